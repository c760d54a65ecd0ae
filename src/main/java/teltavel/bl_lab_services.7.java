package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_lab_services
{
  static prov_Logger   sc;
  
  
  
  
  
  
  public QueryResponse localstandard_search(Connection origc, Hashtable ht)
  {
    
    Hashtable parht=new Hashtable();
    parht.put("lang", ht.get("lang"));
    parht.put("search_list", "'msg_yes_title','msg_no_title'");
    Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(origc, parht).get("langht");
    ht.putAll(langht);
    ht.put("formname", "menu_lab_standard_local_list");
  
    
    return bl_sto_services.sto_table(origc, ht,
        "SELECT CAST(HSZ.ID AS VARCHAR) AS ID,HSZ.N AS TITLE,M.N AS lab_measurable_matter,M.CD AS stkmatter_frm_code,HSZ.NR AS lab_standard_number,"
        +"CASE WHEN SUM(HSZI.IT)>0 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_has_timehangingprop,"
        +"COALESCE(REG_TUL.{lang},'') AS lab_localstandard_issubs,HSZ.ID_W AS lab_homestandard_warranty,"
        + "HSZ.CMT AS msg_note_hdr,to_char(HSZ.MD,'{timeformat}') AS msg_lastmoddate_hdr,CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr "
        + "FROM {session_schema}.LAB_HSZ HSZ  "
        + "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=HSZ.SID_M "
        + "LEFT JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=HSZ.ID AND HSZI.IV=1 "
        +"JOIN {session_schema}.LAW_U U ON U.ID=HSZ.ID_UM "
        +"LEFT JOIN {session_schema}.LAB_TUL TUL ON HSZ.C1=TUL.ID "
        + "LEFT JOIN {session_schema}.ALL_REG REG_TUL ON TUL.ID_REG=REG_TUL.ID "
        + "WHERE HSZ.IV = 1 AND (UPPER(M.CD) LIKE UPPER('{name}') OR (UPPER(M.N) LIKE UPPER('{name}'))) GROUP BY HSZ.ID,HSZ.N,M.N,"
            + "HSZ.NR,HSZ.ID_W,HSZ.CMT,HSZ.MD,U.N,M.CD ,REG_TUL.{lang} ORDER BY HSZ.N,M.N","lab_standard_name",new String[] {"name"});
    
  }

  
  public QueryResponse measure_search(Connection origc, Hashtable ht)
  {
    
    Hashtable parht=new Hashtable();
    parht.put("lang", ht.get("lang"));
    parht.put("search_list", "'msg_yes','msg_no','msg_modifiable0','msg_modifiable1'");
    Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(origc, parht).get("langht");
    ht.putAll(langht);
  
    return bl_sto_services.sto_table(origc, ht,
        "SELECT CAST(MSH.ID AS VARCHAR) AS ID,M.N AS TITLE,"
            +"CASE WHEN MSH.C1=1 THEN '{msg_modifiable1}' ELSE '{msg_modifiable0}' END AS msg_status,"
            +"to_char(MSH.LD,'{dateformat}') AS lab_measurment_date,MSH.IDC AS mb_frm_gysz,"
            +"CASE WHEN SUM(HSZI.IT)>0 THEN '{msg_yes}' ELSE '{msg_no}' END AS lab_has_timehangingprop,"
            +"HSZ.N AS lab_standard_name,MSH.CD AS stkmatter_frm_code,"
            +"S_REG.{lang} AS storemove_frm_store,"
            +"MSH.ID_W AS lab_homestandard_warranty,"
            +"COALESCE(QUAL.{lang},'') AS mb_frm_qual,MSH.CMT AS msg_note_hdr,to_char(MSH.MD,'{timeformat}') AS msg_lastmoddate_hdr,U.N AS msg_userlastmod_hdr "
        +"FROM {session_schema}.LAB_MSH MSH  "
            +"JOIN {session_schema}.STO_S S ON S.ID=MSH.ID_S  "
            +"JOIN {session_schema}.ALL_REG S_REG ON S_REG.ID=S.ID_REG "
        +"JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=MSH.ID_HSZ "
        +"JOIN {session_schema}.STK_M M ON  M.SID=MSH.SID_M AND M.IV=1  "
        +"JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=MSH.ID_HSZ "
        +"JOIN {session_schema}.LAW_U U ON U.ID=MSH.ID_UM "
        +"LEFT JOIN {session_schema}.ALL_REG QUAL ON QUAL.ID=MSH.QUAL "
        +"WHERE MSH.IV = 1 AND UPPER(M.N) LIKE UPPER('{name}') "
            +"GROUP BY MSH.ID,M.N,HSZ.N,"
            +"S_REG.{lang},"
            +"HSZ.ID_W,U.N,QUAL.{lang}  ORDER BY MSH.LD DESC","lab_measurable_matter",new String[] {"name"});
    
  }
  public QueryResponse measurelast_search(Connection origc, Hashtable ht)
  {
    
    Hashtable parht=new Hashtable();
    parht.put("lang", ht.get("lang"));
    parht.put("search_list", "'msg_yes','msg_no','msg_modifiable0','msg_modifiable1'");
    ht.put("formname", "menu_lab_standard_measure_list");
    Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(origc, parht).get("langht");
    ht.putAll(langht);


    return bl_sto_services.sto_table(origc, ht,
        "SELECT CAST(MSH.ID AS VARCHAR) AS ID,M.N AS TITLE,"
            +"CASE WHEN MSH.C1=1 THEN '{msg_modifiable1}' ELSE '{msg_modifiable0}' END AS msg_status,"
            +"to_char(MSH.LD,'{dateformat}') AS lab_measurment_date,MSH.IDC AS mb_frm_gysz,"
            +"CASE WHEN SUM(HSZI.IT)>0 THEN '{msg_yes}' ELSE '{msg_no}' END AS lab_has_timehangingprop,"
            +"HSZ.N AS lab_standard_name,MSH.CD AS stkmatter_frm_code,"
            +"S_REG.{lang} AS storemove_frm_store,"
            +"MSH.ID_W AS lab_homestandard_warranty,"
            +"COALESCE(QUAL.{lang},'') AS mb_frm_qual,MSH.CMT AS msg_note_hdr,to_char(MSH.MD,'{timeformat}') AS msg_lastmoddate_hdr,U.N AS msg_userlastmod_hdr "
        +"FROM {session_schema}.LAB_MSH MSH  "
            +"JOIN {session_schema}.STO_S S ON S.ID=MSH.ID_S  "
            +"JOIN {session_schema}.ALL_REG S_REG ON S_REG.ID=S.ID_REG "
        +"JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=MSH.ID_HSZ "
        +"JOIN {session_schema}.STK_M M ON  M.SID=MSH.SID_M AND M.IV=1  "
        +"JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=MSH.ID_HSZ "
        +"JOIN {session_schema}.LAW_U U ON U.ID=MSH.ID_UM "
        +"LEFT JOIN {session_schema}.ALL_REG QUAL ON QUAL.ID=MSH.QUAL "
        +"WHERE MSH.IV = 1 AND UPPER(M.N) LIKE UPPER('{name}') AND MSH.LD=(SELECT MAX(MSH2.LD) FROM {session_schema}.LAB_MSH MSH2 "
            + "WHERE MSH2.SID_M=MSH.SID_M AND MSH2.IDC=MSH.IDC)"
                  + " GROUP BY MSH.ID,M.N,HSZ.N,"
            +"S_REG.{lang},"
            +"HSZ.ID_W,U.N,QUAL.{lang}  ORDER BY MSH.LD DESC","lab_measurable_matter",new String[] {"name"});
    
  }

  public QueryResponse localstandard_proptxtval_combo(Connection c, Hashtable ht)  throws Exception
  {
    return  bl_sto_services.combo_list(c, ht, "(SELECT CAST('NULL' AS VARCHAR) AS ID, '' AS VAL,'A' AS TYPE ) UNION "
        + "(SELECT CAST(REG.ID AS VARCHAR) AS ID, REG.{lang} AS VAL,'B' AS TYPE FROM {session_schema}.ALL_REG REG WHERE IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='standardvalues')) "
        + "ORDER BY 3,2",null, "id");    
    
  }
  
  public QueryResponse localstandard_list (Connection origc, Hashtable ht)
  {

    return bl_sto_services.sto_table(origc, ht, 
        "SELECT CAST(HSZ.ID AS VARCHAR) AS ID,HSZ.N AS TITLE,M.N AS lab_measurable_matter,M.CD AS stkmatter_frm_code,HSZ.NR AS lab_standard_number,"
        +"CASE WHEN SUM(HSZI.IT)>0 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_has_timehangingprop,"
        +"COALESCE(REG_TUL.{lang},'') AS lab_localstandard_issubs,HSZ.ID_W AS lab_homestandard_warranty,"
        + "HSZ.CMT AS msg_note_hdr,to_char(HSZ.MD,'{timeformat}') AS msg_lastmoddate_hdr,CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr "
        + "FROM {session_schema}.LAB_HSZ HSZ  "
        + "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=HSZ.SID_M "
        + "LEFT JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=HSZ.ID AND HSZI.IV=1 "
        + 
        "JOIN {session_schema}.LAW_U U ON U.ID=HSZ.ID_UM "
                  + 
                  "LEFT JOIN {session_schema}.LAB_TUL TUL ON HSZ.C1=TUL.ID "
                  + "LEFT JOIN {session_schema}.ALL_REG REG_TUL ON TUL.ID_REG=REG_TUL.ID "
                  + "WHERE HSZ.IV = 1 AND (UPPER(M.CD) LIKE UPPER('{name}') OR (UPPER(M.N) LIKE UPPER('{name}'))) GROUP BY HSZ.ID,HSZ.N,M.N,"
                  + "HSZ.NR,HSZ.ID_W,HSZ.CMT,HSZ.MD,U.N,M.CD ,REG_TUL.{lang} ORDER BY HSZ.N,M.N", 
                  "lab_standard_name", new String[] {"name"});
    
  }

  public QueryResponse localstandarditem_table (Connection origc, Hashtable ht)
  {
    Hashtable parht=new Hashtable();
    parht.put("lang", ht.get("lang"));
    parht.put("search_list", "'msg_yes_title','msg_no_title'");
    Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(origc, parht).get("langht");
    ht.putAll(langht);

    return bl_sto_services.sto_table(origc, ht, 
        "SELECT CAST(HSZI.ID AS VARCHAR) AS id,"
        + "REG.{lang} AS TITLE,CAST(F AS VARCHAR) AS lab_standard_from,CAST(T AS VARCHAR) AS lab_standard_to,"
        + "COALESCE(SI_REG.{lang},'') AS lab_standard_propsi, "
        + "HSZI.CMT AS umaszg_frm_szg_dc,CASE WHEN HSZI.IT=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_timedependent,"
        + "CASE WHEN HSZI.VAR=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_variable,"
        + "CASE WHEN HSZ.C1=HSZI.ID_PROP THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_localstandard_issubs,"
        + "to_char(HSZI.MD,'{timeformat}') AS msg_lastmoddate_hdr,U.N AS msg_userlastmod_hdr,HSZI.T1 AS msg_note_hdr "
        + "FROM {session_schema}.LAB_HSZI HSZI JOIN {session_schema}.LAB_TUL PR ON HSZI.ID_PROP=PR.ID "
        + "JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=HSZI.ID_HSZ JOIN {session_schema}.ALL_REG REG ON REG.ID=PR.ID_REG "
        + "LEFT JOIN {session_schema}.ALL_REG SI_REG ON SI_REG.ID=PR.SI_ID_REG "
        + "JOIN {session_schema}.LAW_U U ON U.ID=HSZI.ID_UM "
        + "WHERE HSZI.IV = 1 AND HSZI.ID_HSZ = {id} "
        + "ORDER BY REG.{lang}", 
        "lab_standard_propname", new String[] {"id"});
    
  }


  
  public QueryResponse measure_gyartszam_table (Connection origc, Hashtable ht)
  {
    
    Hashtable parht=new Hashtable();
    parht.put("lang", ht.get("lang"));
    parht.put("search_list", "'store_frm_status_iseditnormal','store_frm_status_iseditin','store_frm_status_iseditout','store_frm_status_iseditkorrinc',"
        + "'store_frm_status_iseditkorrdesc','store_frm_status_ischeck','store_frm_status_ischecknot'");
    Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(origc, parht).get("langht");
    ht.putAll(langht);
    
    ht.put("isoccup", "NULL");


    
    return bl_sto_services.sto_table(origc, ht, 
        "SELECT storemove_frm_elem_idc AS ID ,TITLE,ICONNAME,CAST(X.SID_M AS VARCHAR) AS TAG0,"
            + "storemove_frm_elem_idc,"
            + "COUNT(MSH_ID) AS lab_measure_count,to_char(MAX(MSH_MD),'{timeformat}') AS lab_measure_last_analize, "
            + "CAST(CASE WHEN COUNT(MSH_ID)<>0 THEN ROUND(SUM(multielem_frm_netto)/COUNT(MSH_ID),2) ELSE SUM(multielem_frm_netto) END AS VARCHAR) AS multielem_frm_netto,"
            + "           "
            + " storemove_frm_elem_pack,multielem_frm_packidc,CAST(CASE WHEN COUNT(MSH_ID)<>0 THEN ROUND(SUM(multielem_frm_packnetto)/COUNT(MSH_ID),2) ELSE SUM(multielem_frm_packnetto) END AS VARCHAR) AS multielem_frm_packnetto,"
                      + "store_frm_status_ischecking,"
            + "store_frm_status_isedit,"
                      + "storemove_frm_elem_quality      "
        + "       FROM  ( SELECT MSH_ID, MSH_MD, A.SID_M,"
            + "CAST(A.IE AS VARCHAR)||',' || CAST(A.SID_M AS VARCHAR)||',' || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||',' || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ',' || CASE WHEN A.ID_PRJ IS NULL THEN 'NULL' ELSE CAST(A.ID_PRJ AS VARCHAR) END || ',' || CAST(A.PR AS VARCHAR) || ',' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || ',' || A.IDC || ',' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ',' || CAST(A.ICHK AS VARCHAR) AS ID, "
        + "            A.N AS TITLE,"
        + "           CASE WHEN A.ICHK=1 THEN 'okmini' ELSE 'cancel2' END AS ICONNAME, "
        + "           A.IDC AS storemove_frm_elem_idc, "
        + "           A.QL AS storemove_frm_elem_quality, "
        + "           A.NET AS multielem_frm_netto, "
        + "           CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking, "
        + "           CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit, "
        + "           D.N AS storemove_frm_elem_pack, "
        + "           D.NET  AS multielem_frm_packnetto, "
        + "           D.IDC  AS multielem_frm_packidc  "
        + "           FROM (SELECT       C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC "
        + "             FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL "
        + "            FROM  (SELECT * "
        + "            FROM {session_schema}.STO_ST "
        + "            WHERE ID_S={storemove_frm_store_id} AND IV=1 AND IPCK=0 ) G "
        + "            LEFT JOIN {session_schema}.ALL_REG H "
        + "            ON G.QL_ID_REG = H.ID "
        + "            ) C "
        + "            JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B   "
        + "ON C.SID_M = B.SID ) A   "
        + "LEFT JOIN (SELECT ID AS MSH_ID,MD AS MSH_MD,IDC AS MSH_IDC,SID_M AS MSH_SID_M FROM {session_schema}.LAB_MSH) MSH ON A.SID_M=MSH.MSH_SID_M AND A.IDC=MSH.MSH_IDC\n" 
        + "            LEFT OUTER JOIN "
        + "            (SELECT        F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC "
        + "            FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL "
        + "            FROM  (SELECT * "
        + "            FROM {session_schema}.STO_ST "
        + "            WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=1) L "
        + "            LEFT JOIN {session_schema}.ALL_REG H "
        + "            ON L.QL_ID_REG = H.ID "
        + "            ) F "
        + "             JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K "
        + "            ON F.SID_M = K.SID ) D "
        + "            ON A.ID_IN=D.ID WHERE A.SID_M IN (SELECT SID_M FROM {session_schema}.LAB_HSZ WHERE IV=1)) X "
        + "             GROUP BY storemove_frm_elem_idc,TITLE,ICONNAME,SID_M,storemove_frm_elem_idc,"
                  + "storemove_frm_elem_quality, "
        + "store_frm_status_ischecking,"
                  + "store_frm_status_isedit,"
                  + "storemove_frm_elem_pack,x.multielem_frm_packidc "
                  + "            ORDER BY 2,8,3",  "stkmatter_frm_name", null);
    
  }

  public QueryResponse localstandarditem_getdata (Connection origc, Hashtable ht)
  {

    
    QueryResponse qr = new QueryResponse();
        DefaultTableModel out_dtm=null;
        Vector dtv=null;
        String[] par=new String[] {"id"};
        dtv=new Vector();
        Hashtable retht=null;
        try
        {
    // PARAM CHK
    if (par!=null)     for (int i=0;i<par.length;i++)      if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
    dbl_sqlexecute SQLE=new dbl_sqlexecute(origc);
    
    SQLE.setSessionid((String)ht.get("session_sessionid"));

    retht=SQLE.executeQuery_row(dbl_sqltxt.decoder(
        "SELECT CAST(HSZI.ID AS VARCHAR) AS id,CAST(HSZI.ID_HSZ AS VARCHAR) AS id_standard,CAST(HSZI.ID_PROP AS VARCHAR) AS id_prop,REG.{lang} AS prop,CAST(HSZI.F AS VARCHAR) AS from,"
            + "CAST(HSZI.T AS VARCHAR) AS to,ME_REG.{lang} AS me_si,CAST(HSZI.IT AS VARCHAR) AS istimedep,CAST(HSZI.VAR AS VARCHAR) AS isvar,HSZI.CMT AS note,"
            + "to_char(HSZI.MD,'{timeformat}') AS md,U.N AS msg_userlastmod_hdre,"
            + "CASE WHEN HSZ.C1=HSZI.ID_PROP THEN '1' ELSE '0' END AS issubs,CAST(PR.IM AS VARCHAR) AS ismeasurable,"
            + "CAST(HSZI.c1 AS VARCHAR) AS note_id,CAST(HSZI.c2 AS VARCHAR) AS c2,CAST(HSZI.c3 AS VARCHAR) AS c3,HSZI.T1 AS note2,"
            + "HSZI.T2 AS t2,HSZI.t3 AS t3 "
            + "FROM {session_schema}.LAB_HSZI HSZI "
            + " JOIN {session_schema}.LAB_TUL PR ON HSZI.ID_PROP=PR.ID "
            + "JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=HSZI.ID_HSZ " 
            + "JOIN {session_schema}.ALL_REG REG ON REG.ID=PR.ID_REG "
            + "JOIN {session_schema}.LAW_U U ON U.ID=HSZI.ID_UM "
            + "LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=PR.SI_ID_REG "
            + "WHERE HSZI.IV = 1 AND HSZI.ID = {id} ", ht));  
    if (retht==null) throw new Exception("msg_dbop_failed");
    qr.addElement("itemht", retht);
      } catch (Exception ex)
        {
           sc.log("localstandard_getdata error:", ex);
            qr.setJavaMsg(ex.getMessage()==null?ex.toString():ex.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
    return qr;
  }


  
  
}
