package teltavel;

import datastore.DateTimeUtility;
import java.sql.Connection;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stk_services {
static prov_Logger sc;
public QueryResponse stk_matter_search(Connection c, Hashtable ht) {
    String sqltxt = "";
    ht = getmultiname(ht);
      if(ht.get("name2") == null)
        {
          ht.put("name2",  "%");
          ht.put("search_name2",  "%");
        }
      if (((String)ht.get("search_name")).compareTo("%%") == 0) ht.put("search_name", "%");
      if (((String)ht.get("name")).compareTo("%%") == 0) ht.put("name", "%");
      if (((String)ht.get("name2")).compareTo("%%") == 0)  ht.put("name2",  "%");
      
      if(ht.get("nameonly") == null)
      {
          ht.put("nameonly",  "");
      }
      sqltxt = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid," +
                           
          "CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, " + 
          "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  " +
                           
          "FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG ON STK_M.ME=ALL_REG.ID " +
          "WHERE STK_M.IV = 1 AND ((" + 
          "(UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') " + 
          "AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))" + 
          " {search_condition_new}" +
          ")";


      if(ht.get("isnew") != null && ht.get("newname") != null) {
          
          // every ';'-separated part of the new name longer than one character widens the search by an OR on SN
          String newname = (String)ht.get("newname");
          String[] newnamea = newname.split(";");
          if (newnamea == null || newnamea.length <= 0 && ht.get("search_condition_new")==null) {
              ht.put("search_condition_new", "");
          } else {
              if(newnamea != null && newnamea.length > 0) {
                  String searchcond_new = (String)ht.get("search_condition_new");
                  searchcond_new=(searchcond_new==null) ? "" : searchcond_new;
                  searchcond_new = searchcond_new + " OR (";

                  boolean first = true;
                  for (int i = 0; i < newnamea.length; i++){
                      if (newnamea[i].trim().length() > 1) {
                          searchcond_new = searchcond_new.concat((first) ? " " : " OR ");
                          searchcond_new = searchcond_new.concat(" SN LIKE '%" + newnamea[i].replace("'", "''") + "%' " );
                          first = false;
                      }
                  }
                  searchcond_new = searchcond_new.concat(")");
                  if (searchcond_new.compareTo(" OR ()")==0) searchcond_new="";
                  ht.put("search_condition_new", searchcond_new);
              }
          }
          
      } else {
          if (ht.get("search_condition_new")==null) ht.put("search_condition_new", "");
      }
      
      if(ht.get("nameonly") == null)
      {
          ht.put("nameonly",  ht.get("name"));
      }
      if (ht.get("search_condition_new")==null) ht.put("search_condition_new","") ;

      return stk_entity_search(c, ht, sqltxt, "stkmatter_frm_name");
}

public QueryResponse stk_matterorder_search(Connection c, Hashtable ht) {
    String sqltxt = "";
    ht = getmultiname(ht);
    if (ht.get("name2") == null)
    {
        ht.put("name2",  "%");
        ht.put("search_name2",  "%");
    }
    if (ht.get("nameonly") == null)
    {
        ht.put("nameonly",  ht.get("name"));
    }
    if (ht.get("search_condition_new")==null) ht.put("search_condition_new","") ;
    Hashtable paramht = new Hashtable();
    storeSessionParam(ht,  paramht);
    paramht.put("idc",  "PAR_ORD_ORDERNETTO_MONTH");
    String ordermonth = (String)bl_law_mainservices.getparam_data(c,  paramht).getHt().get("par");
    int iMonth = Integer.valueOf(ordermonth).intValue();
    iMonth *= -1;
    String lang = (String)ht.get("lang");
    String begindate = DateTimeUtility.getCurrDateShift(iMonth, 'M',lang);
    ht.put("begindate", begindate);
    numericParam(ht.get("otherid"));
    Hashtable parht = new Hashtable();
    parht.put("lang", ht.get("lang"));
    parht.put("search_list", "'msg_yes_title','msg_no_title'");
    Hashtable langht = (Hashtable)(bl_law_mainservices.getlang_datalist(c,parht)).get("langht");
    ht.putAll(langht);
    sqltxt = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE," +
    "COALESCE(OI.NETO,0) AS orderitem_netto_order, " + 
    "ALL_REG.{lang} AS stkmatter_mfrm_me," +
    "CASE WHEN RL.ID IS NOT NULL THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS prcprl_frm_name," +
    "STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,CASE WHEN OI.NETO IS NOT NULL OR OI.NETO<>0 THEN 'phonered' WHEN RL.ID IS NOT NULL THEN 'pricerule20' ELSE STK_M.IC END AS ICONNAME,STK_M.SID AS stkmatter_sid," +
    "CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, " + 
    "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  " +
    "FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG " +
    "ON STK_M.ME=ALL_REG.ID LEFT JOIN " + 
    "(SELECT COALESCE(SUM(NETO),0) AS NETO,SID_M FROM {session_schema}.v_orderitem " + 
    "WHERE oh_sid_p={otherid} AND oh_orderdate>=to_timestamp('{begindate}','{dateformat}') " + 
    "GROUP BY SID_M) OI ON OI.SID_M=STK_M.SID " + 
    "LEFT JOIN (SELECT MAX(ID) AS ID, SID_M,SID_P FROM {session_schema}.PRC_RL WHERE SID_P={otherid} AND NOW()>ED AND (XD IS NULL OR NOW()<XD) GROUP BY SID_M,SID_P) RL ON RL.SID_M=STK_M.SID " + 
    "WHERE STK_M.IV = 1 AND ((" +
    "(UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') " + 
    "AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))" + 
    " {search_condition_new}" +
    ") ORDER BY orderitem_netto_order desc,prcprl_frm_name,TITLE";

        QueryResponse qr = stk_entity_search(c, ht, sqltxt,"stkmatter_frm_name");
        if(!qr.isSuccess() )  return qr;
        try {
            qr.addElement("isneedsort",  Boolean.FALSE);
        }
        catch(Exception e)
        {
            prov_Logger.log("error", e);
        }
        return qr;
}

public QueryResponse stk_matter_search_partnermatternotconnected(Connection c, Hashtable ht) {
        String sqltxt = "";
        ht = getmultiname(ht);
        if (ht.get("name2") == null)
        {
            ht.put("name2",  "%");
            ht.put("search_name2",  "%");
        }
        if (ht.get("nameonly") == null)
        {
            ht.put("nameonly",  ht.get("name"));
        }
        if (ht.get("search_condition_new")==null) 
            ht.put("search_condition_new"," AND STK_M.SID NOT IN (SELECT M_SID FROM UMA_PMTR WHERE P_SID="+numericParam(ht.get("otherid"))+")") ;
        sqltxt = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid," +
            "CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, " + 
            "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  " + 
            "FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG " + 
            "ON STK_M.ME=ALL_REG.ID " + 
            "WHERE STK_M.IV = 1 AND ((" +
            "(UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') " + 
            "AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))" + 
            " {search_condition_new}" +
            ")";
        return stk_entity_search(c, ht, sqltxt, "stkmatter_frm_name");
}
public QueryResponse stk_mattergongy_search(Connection c, Hashtable ht)
    {
        String sqltxt = "";
        ht = getmultiname(ht);
        if(ht.get("name2") == null)
        {
            ht.put("name2",  "%");
            ht.put("search_name2",  "%");
        }
        if(ht.get("nameonly") == null)
        {
            ht.put("nameonly",  ht.get("name"));
        }
        if(ht.get("search_condition_new") == null) 
            ht.put("search_condition_new",  "");
        sqltxt = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid," +             
            "CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, " + 
            "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  " +             
            "FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG " + 
            "ON STK_M.ME=ALL_REG.ID " + 
            "WHERE STK_M.IV = 1 AND ((" +
            "(UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') " + 
            "AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))" + 
            " {search_condition_new}" +
            ") AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_MGR_GGY)";
        return stk_entity_search(c, ht, sqltxt, "stkmatter_frm_name");
    }

public QueryResponse stk_matterkisz_search(Connection c, Hashtable ht)
{
    String sqltxt = "";
    ht = getmultiname(ht);
    if(ht.get("name2") == null)
    {
        ht.put("name2",  "%");
        ht.put("search_name2",  "%");
    }
      if(ht.get("nameonly") == null)
      {
          ht.put("nameonly",  ht.get("name"));
      }
      if(ht.get("search_condition_new") == null) 
          ht.put("search_condition_new",  "");
    sqltxt = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid," + 
    "CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, " + 
    "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  " + 
    "FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG " +
    "ON STK_M.ME=ALL_REG.ID " + 
    "WHERE STK_M.IV = 1 AND ((" + 
    "(UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') " + 
    "AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))" + 
    " {search_condition_new}" +
    ") AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ)";
    return stk_entity_search(c, ht, sqltxt, "stkmatter_frm_name");
}

public QueryResponse stk_mattergongy_combo(Connection c, Hashtable ht)
    {
        String sqltxt = "";
        ht = getmultiname(ht);
        if(ht.get("name2") == null)
        {
            ht.put("name2",  "%");
            ht.put("search_name2",  "%");
        }
        if(ht.get("nameonly") == null)
        {
            ht.put("nameonly",  ht.get("name"));
        }
        if(ht.get("search_condition_new") == null) 
            ht.put("search_condition_new",  "");
        sqltxt = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid,"            
             + "CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, " + 
             "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  " +                          
             "FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG " + 
             "ON STK_M.ME=ALL_REG.ID " + 
             "WHERE STK_M.IV = 1 AND ((" +
             "(UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') " + 
             "AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))" + 
             " {search_condition_new}" +
             ") AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_MGR_GGY)";
        return combo_list(c, ht, sqltxt,new String[]{"name", "search_name"} ,"tag0");
    }

public QueryResponse stk_matterrecipe_search(Connection c, Hashtable ht)
{
    String sqltxt = "";
    ht = getmultiname(ht);
    if(ht.get("name2") == null)
    {
        ht.put("name2",  "%");
        ht.put("search_name2",  "%");
    }
      if(ht.get("nameonly") == null)
      {
          ht.put("nameonly",  ht.get("name"));
      }
      if(ht.get("search_condition_new") == null) 
          ht.put("search_condition_new",  "");
    sqltxt = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid," + 
    "CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, " + 
    "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  " + 
    "FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG " +
    "ON STK_M.ME=ALL_REG.ID " + 
    "WHERE STK_M.IV = 1 AND ((" + 
    "(UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') " + 
    "AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))" + 
    " {search_condition_new}" +
    ") AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_STK_MGR_RECIPE)";
    return stk_entity_search(c, ht, sqltxt, "stkmatter_frm_name");
}


public QueryResponse stk_matterhsz_search(Connection c, Hashtable ht)
{
    String sqltxt = "";
    ht = getmultiname(ht);
    if(ht.get("name2") == null)
    {
        ht.put("name2",  "%");
        ht.put("search_name2",  "%");
    }
      if(ht.get("nameonly") == null)
      {
          ht.put("nameonly",  ht.get("name"));
      }
      if(ht.get("search_condition_new") == null) 
          ht.put("search_condition_new",  "");
      ht.put("formname", "menu_lab_standard_nosmatter_list");
    sqltxt = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid," + 
    "CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, " + 
    "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  " + 
    "FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG " +
    "ON STK_M.ME=ALL_REG.ID " + 
    "WHERE STK_M.IV = 1 AND ((" + 
    "(UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') " + 
    "AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))" + 
    " {search_condition_new}" +
    ") AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_STK_MGR_HSZ)"+
    " AND STK_M.SID NOT IN (SELECT SID_M FROM {session_schema}.LAB_HSZ WHERE IV=1)";
    return stk_entity_search(c, ht, sqltxt, "stkmatter_frm_name");
}



public QueryResponse stk_matterrecipecomp_search(Connection c, Hashtable ht)
{
    String sqltxt = "";
    ht = getmultiname(ht);
    if(ht.get("name2") == null)
    {
        ht.put("name2",  "%");
        ht.put("search_name2",  "%");
    }
      if(ht.get("nameonly") == null)
      {
          ht.put("nameonly",  ht.get("name"));
      }
      if(ht.get("search_condition_new") == null) 
          ht.put("search_condition_new",  "");
    sqltxt = "SELECT CAST(STK_M.ID AS VARCHAR) AS ID,STK_M.N AS TITLE,STK_M.CD AS STKMATTER_MFRM_CODE, ALL_REG.{lang} AS stkmatter_mfrm_me,STK_M.CMT AS STKPARTNER_FRM_NOTE_HDR,STK_M.IC AS ICONNAME,STK_M.SID AS stkmatter_sid," + 
    "CAST(STK_M.SID AS VARCHAR) AS TAG0,to_char(STK_M.MD,'{timeformat}') AS TAG1,CAST(STK_M.ME AS VARCHAR) AS TAG2, " + 
    "CAST(CASE WHEN UPPER(N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG3,COALESCE(CD,'???'||CAST(SID AS VARCHAR)) AS TAG4,ALL_REG.{lang} AS TAG5  " + 
    "FROM {session_schema}.STK_M LEFT JOIN {session_schema}.ALL_REG " +
    "ON STK_M.ME=ALL_REG.ID " + 
    "WHERE STK_M.IV = 1 AND ((" + 
    "(UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') " + 
    "AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))" + 
    " {search_condition_new}" +
    ") AND STK_M.SID IN (SELECT SID FROM {session_schema}.V_STK_MGR_RECIPECOMP)"+
    " AND STK_M.SID NOT IN (SELECT SID_MC FROM {session_schema}.LAB_RI WHERE IV=1 AND ID_R={otherid})";
    numericParam(ht.get("otherid"));
    return stk_entity_search(c, ht, sqltxt, "stkmatter_frm_name");
}

private static String numericParam(Object value) {
    if (value == null) return null;
    String s = value.toString().trim();
    Long.parseLong(s);
    return s;
}



}
