package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;

import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

public class bl_stk_services {
  
  static prov_Logger sc;

  public QueryResponse stk_partnersupplier_search(Connection c, Hashtable ht) {
    ht.put("search_condition", " AND SID <> 1 AND (PS = 0 OR PS IS NULL) AND SID IN (SELECT SID_E FROM STK_PGR_I WHERE ID_G=9)");
    return partner_search(c, ht);
  }

  public QueryResponse stk_partnerperson_search(Connection c, Hashtable ht) {
    ht.put("search_condition", " AND SID <> 1 ");
    return partner_search(c, ht);
  }

  public QueryResponse stk_conperson_search(Connection c, Hashtable ht) {
    Object otherid = ht.get("otherid");
    ht.put("search_condition", " AND SID_P="+(otherid == null ? "NULL" : "'"+dbl_sqltxt.transform(String.valueOf(otherid))+"'")+" AND PS = 1 ");
    return partner_search(c, ht);
  }

  public QueryResponse stk_partnercurrentuser_search(Connection c, Hashtable ht) {
    String list = null;
    QueryResponse qr = get_agentpartners_sid(c, ht);
    if (!qr.isSuccess()) {return qr;}
    list = (String)qr.getHt().get("list");
    if (list == null || list.length() == 0) {list = "-1";}
    ht.put("search_condition", " AND SID IN ("+list+")");
    return partner_search(c, ht);
  }
  
  private QueryResponse get_agentpartners_sid(Connection c, Hashtable ht){
    QueryResponse qr = new QueryResponse();
    ResultSet rs = null;
    String list = "";
    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
    SQLE.setSessionid((String)ht.get("session_sessionid"));
    try{
       rs = SQLE.executeQuery(
         dbl_sqltxt.decoder("SELECT SID FROM " + ht.get("session_schema") + ".STK_P WHERE IV=1 AND SID IN (SELECT SID_P FROM " + ht.get("session_schema") + ".ORD_CND WHERE IV=1 AND SID_A IN (SELECT ID_P FROM " + ht.get("session_schema") + ".LAW_U WHERE ID=" + ht.get("session_userid") + "))", ht, false)
       );
       if (rs != null){
         while(rs.next()) {
           list = list + rs.getString(1) + ",";
         }
         if (list.length() > 1) {list = list.substring(0, list.length() - 1);}
         qr.addElement("list", list);
       }else{
         throw new Exception("msg_dbopfailed");
       }
    }catch(Exception e){
      sc.log("get_agentpartners_sid error", e);
      qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }

  public QueryResponse partner_search(Connection c, Hashtable ht) {
    boolean istax = false;
    String sqltxt = "";
    String lang = (String)ht.get("lang");
    if (prov_Servlet.sqldebug) sc.log("ht="+ht);
    String orig_search_condition = (String)ht.get("search_condition");

    if (ht.get("name2") != null) {
      String name2 = (String)ht.get("name2");
      String taxnumberlen = bl_law_mainservices.getparam_value(c, lang, "PAR_STK_TAXNUMBER_LENGTH");
      int iTaxNumberLen = 0;
      try {iTaxNumberLen = new Integer(taxnumberlen).intValue();} catch (NumberFormatException e) {iTaxNumberLen = name2.length();}
      if ((!name2.toString().equals("%%"))&& name2.startsWith("%")) {
        name2 = name2.substring(1, (iTaxNumberLen+1<name2.length())?(iTaxNumberLen+1):name2.length()) + "%";
      }
      sc.log("name2="+name2);
      istax = (name2.substring(0,1).compareTo("%") != 0);
      ht.put("name2", name2);
    }else{
      ht.put("name2", "%");
      ht.put("search_name2", "%");
    }
    if (ht.get("nameonly") == null) {ht.put("nameonly", "");}
    ht.put("nameonly", dbl_sqltxt.transform((String)ht.get("nameonly")));

    Hashtable paramht = new Hashtable();
    paramht.put("lang", ht.get("lang"));
    paramht.put("idc", "PAR_PARTNER_TAXPROP");
    String tax_attrid = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
    if (tax_attrid == null) tax_attrid = "1";
    ht.put("tax_attrid", tax_attrid);
    
    paramht.put("idc", "PAR_PARTNERSEARCH_EXCEPT");
    String except = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
    String[] excepta = null;
    if (except == null) {
      excepta = new String[0];
    }else{
      excepta = except.split(";");
    }
    if (excepta == null) {
      excepta = new String[0];
    }
    
    paramht.put("idc", "PAR_PARTNERSEARCH_PLUSPROP");
    String plusprop = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
    String plusporp_name = "stkpgrattr_frm_name";
    ht.put("plusprop_id", plusprop);
    if (plusprop.compareTo("7")==0) {plusporp_name = "stk_traderegister";}
    else if (plusprop.compareTo("1")==0) {plusporp_name = "stk_taxnumber";}
    else if (plusprop.compareTo("10")==0) {plusporp_name = "uma_sub_mvh_reg_nr";}
    else if (plusprop.compareTo("11")==0) {plusporp_name = "stk_subventioned_partner";}
    ht.put("plusprop_name", plusporp_name);
    
    String newname;
    if (ht.get("isnew") != null && ht.get("newname") != null) {
      newname = (String)ht.get("newname");
    }else{
      newname = (String)ht.get("name");
      ht.put("search_condition_new", "");
      if (istax)sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N||CASE WHEN D.N IS NULL THEN '' ELSE ' ( '||D.N||' )' END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME,CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,CASE WHEN PROP.VAL IS NULL THEN '' ELSE PROP.VAL END AS {plusprop_name},A.SID AS stkpartner_sid,CAST(A.SID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,CAST(D.ID AS VARCHAR) AS TAG3,to_char(D.MD,'{timeformat}') AS TAG4  FROM (SELECT * FROM {session_schema}.STK_P  WHERE IV = 1 AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new})) A LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' GROUP BY NAME,SID_E) B ON A.SID=B.SID_E "+
                  "JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid} AND ('{name2}' = '' OR UPPER(VAL) LIKE UPPER('{name2}'))) C ON C.SID_E = A.SID "+
                  "LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={plusprop_id} ) PROP ON PROP.SID_E = A.SID "+
                  " LEFT JOIN {session_schema}.STK_P D ON A.SID_P=D.SID AND D.IV=1"
                ;
                
      else            sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N||CASE WHEN D.N IS NULL THEN '' ELSE ' ( '||D.N||' )' END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME,CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,CASE WHEN PROP.VAL IS NULL THEN '' ELSE PROP.VAL END AS {plusprop_name},A.SID AS stkpartner_sid,CAST(A.SID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,CAST(D.ID AS VARCHAR) AS TAG3,to_char(D.MD,'{timeformat}') AS TAG4 FROM (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new})) A LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' GROUP BY NAME,SID_E) B ON A.SID=B.SID_E  LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid} ) C ON C.SID_E = A.SID "+
                               "LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={plusprop_id} ) PROP ON PROP.SID_E = A.SID "+
                               "LEFT JOIN {session_schema}.STK_P D ON A.SID_P=D.SID AND D.IV=1"
                                ;
    }
    newname = newname.replace("%","");
    String[] newnamea=newname.split("_");
    if (newnamea != null && newnamea.length > 0){
      // every name part that is not in the exception list must occur in the search name
      String searchcond_new = " AND (";
      boolean b_found = false;
      for (int i=0; i < newnamea.length; i++) {
        b_found = false;
        if (excepta != null && excepta.length != 0 ){
          for (int j=0; j < excepta.length; j++) {
            if (excepta[j].trim().compareToIgnoreCase(newnamea[i].trim()) == 0 ) {b_found = true;}
          }
        }
        if (!b_found) {
          searchcond_new = searchcond_new.concat((!searchcond_new.equals(" AND ("))?" AND ":" ");
          searchcond_new = searchcond_new.concat(" SN LIKE '%"+dbl_sqltxt.transform(Tools.getsearchname(newnamea[i], false, lang))+"%' ");
        }
      }
      searchcond_new = searchcond_new.concat(")");
      ht.put("search_condition_new", searchcond_new);
      if (istax)sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N||CASE WHEN D.N IS NULL THEN '' ELSE ' ( '||D.N||' )' END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME,CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,CASE WHEN PROP.VAL IS NULL THEN '' ELSE PROP.VAL END AS {plusprop_name},A.SID AS stkpartner_sid,CAST(A.SID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,CAST(D.ID AS VARCHAR) AS TAG3,to_char(D.MD,'{timeformat}') AS TAG4  FROM (SELECT * FROM {session_schema}.STK_P  WHERE IV = 1 AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new})) A LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' GROUP BY NAME,SID_E) B ON A.SID=B.SID_E "+
                  "JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid} AND ('{name2}' = '' OR UPPER(VAL) LIKE UPPER('{name2}'))) C ON C.SID_E = A.SID "+
                  "LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={plusprop_id} ) PROP ON PROP.SID_E = A.SID "+
                  " LEFT JOIN {session_schema}.STK_P D ON A.SID_P=D.SID AND D.IV=1"
                ;
                
      else            sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N||CASE WHEN D.N IS NULL THEN '' ELSE ' ( '||D.N||' )' END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME,CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,CASE WHEN PROP.VAL IS NULL THEN '' ELSE PROP.VAL END AS {plusprop_name},A.SID AS stkpartner_sid,CAST(A.SID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,CAST(D.ID AS VARCHAR) AS TAG3,to_char(D.MD,'{timeformat}') AS TAG4 FROM (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new})) A LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' GROUP BY NAME,SID_E) B ON A.SID=B.SID_E  LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid} ) C ON C.SID_E = A.SID "+
                               "LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={plusprop_id} ) PROP ON PROP.SID_E = A.SID "+
                               "LEFT JOIN {session_schema}.STK_P D ON A.SID_P=D.SID AND D.IV=1"
                                ;
    }else{
      if (istax)sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N||CASE WHEN D.N IS NULL THEN '' ELSE ' ( '||D.N||' )' END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME,CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,CASE WHEN PROP.VAL IS NULL THEN '' ELSE PROP.VAL END AS {plusprop_name},A.SID AS stkpartner_sid,CAST(A.SID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,CAST(D.ID AS VARCHAR) AS TAG3,to_char(D.MD,'{timeformat}') AS TAG4  FROM (SELECT * FROM {session_schema}.STK_P  WHERE IV = 1 AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new})) A LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' GROUP BY NAME,SID_E) B ON A.SID=B.SID_E JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid} AND ('{name2}' = '' OR UPPER(VAL) LIKE UPPER('{name2}'))) C ON C.SID_E = A.SID "+
                  "LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={plusprop_id} ) PROP ON PROP.SID_E = A.SID "+
" LEFT JOIN {session_schema}.STK_P D ON A.SID_P=D.SID AND D.IV=1";
                
      else            sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N||CASE WHEN D.N IS NULL THEN '' ELSE ' ( '||D.N||' )' END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME,CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,CASE WHEN PROP.VAL IS NULL THEN '' ELSE PROP.VAL END AS {plusprop_name},A.SID AS stkpartner_sid,CAST(A.SID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,CAST(D.ID AS VARCHAR) AS TAG3,to_char(D.MD,'{timeformat}') AS TAG4 FROM (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new})) A LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' GROUP BY NAME,SID_E) B ON A.SID=B.SID_E "+
                               " LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid} ) C ON C.SID_E = A.SID "+
                               "LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={plusprop_id} ) PROP ON PROP.SID_E = A.SID "+
"LEFT JOIN {session_schema}.STK_P D ON A.SID_P=D.SID AND D.IV=1"
;
    }

      String name = (String)ht.get("name");
      ht.put("name", name.replace("_","%"));
     return stk_entity_search(c, ht, sqltxt + " ORDER BY TAG2,TITLE", "stkpartner_frm_name");
  }

  public QueryResponse stk_partnerfirmnoperson_search(Connection c, Hashtable ht) {
    ht.put("search_condition", " AND (PS = 0 OR PS IS NULL)");
    return partner_search(c, ht);
  }

    public QueryResponse stk_partnerfirm_search(Connection c, Hashtable ht) {
    ht.put("search_condition", "");
    return partner_search(c, ht);
  }

  public QueryResponse stk_search_partneremployeeagent(Connection c, Hashtable ht) {
    ht.put("search_condition", dbl_sqltxt.decoder(" AND SID_P=1 OR SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE IV=1 AND ID_G IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE IV=1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_AGENT_GROUP')))", ht));
    return partner_search(c, ht);
  }

  public QueryResponse stk_partner_inofi_search(Connection c, Hashtable ht) {
    ht.put("storegroupid", "2");
    ht.put("search_condition", dbl_sqltxt.decoder(" AND SID IN (SELECT DISTINCT P_SID FROM {session_schema}.OFI_C WHERE (ID_BH IS NOT NULL OR ID_DH IS NOT NULL) AND ID_MH IS NULL AND M_SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={storegroupid}))", ht));
    return partner_search(c, ht);
  }

  public QueryResponse stk_partner_outofi_search_prodret(Connection c, Hashtable ht) {
    ht.put("search_condition", dbl_sqltxt.decoder(" AND SID IN (SELECT DISTINCT P_SID FROM {session_schema}.OFI_OC WHERE (ID_BH IS NOT NULL OR ID_DH IS NOT NULL) AND ID_MH IS NULL AND TY LIKE '___1%' AND TY_I=2)", ht));
    return partner_search(c, ht);
  }

  public QueryResponse stk_partner_outofi_search_packret(Connection c, Hashtable ht) {
    ht.put("search_condition", dbl_sqltxt.decoder(" AND SID IN (SELECT DISTINCT P_SID FROM {session_schema}.OFI_OC WHERE (ID_BH IS NOT NULL OR ID_DH IS NOT NULL) AND ID_MH IS NULL AND TY LIKE '___1%' AND TY_I=3)", ht));
    return partner_search(c, ht);
  }
  
  public QueryResponse stk_partner_inbill_search(Connection c, Hashtable ht) {
   ht.put("search_condition", dbl_sqltxt.decoder(" AND SID IN (SELECT DISTINCT KP_SID FROM {session_schema}.UMA_SSBF)", ht));
    return partner_search(c, ht);
  }
}
