package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class make_services  {
static prov_Logger sc;

public QueryResponse atfejtes_get_cimke_combo(Connection c, Hashtable ht) {

  String sql;
  sql = "(SELECT 'NULL' AS ID,'' AS NAME,'NULL' AS SID,'A' AS TY,0 AS O) UNION " +
        "(SELECT CAST(REG.ID AS VARCHAR) AS ID,REG.{lang} AS NAME,CAST(ID AS VARCHAR) AS SID ,'B' AS TY,O FROM {session_schema}.ALL_REG REG WHERE IV=1 " +
        "AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='pack_cimke')) " +
        "ORDER BY TY,O,ID";
  return bl_sto_services.combo_list(c, ht, sql, null, "sid");
  
}

public QueryResponse atfejtes_get_kiszereles_combo(Connection c, Hashtable ht) throws Exception {

  String sql;
  if (ht.get("matter_sid") == null) {
    throw new Exception("empty_parameter matter_sid");
  }
  sql = "(SELECT 'NULL' AS ID,'' AS NAME,'NULL' AS SID,'A' AS TY) UNION " +
         "(SELECT CAST(M.SID AS VARCHAR) AS ID,M.N AS NAME,CAST(M.SID AS VARCHAR) AS SID,'B' AS TY FROM {session_schema}.STK_M M " +
         "WHERE M.IV=1 AND M.SID IN (SELECT SID_PCK FROM {session_schema}.STK_PACK WHERE SID_M={matter_sid})) " +
        "ORDER BY TY,2";

  return bl_sto_services.combo_list(c, ht, sql, null, "sid");
  
}
public QueryResponse atfejtes_stock_table(Connection c, Hashtable ht) {

  String sql;  

  Hashtable parht = new Hashtable();
  parht.put("lang", ht.get("lang"));
  parht.put("search_list", "'store_frm_status_iseditnormal','store_frm_status_iseditin','store_frm_status_iseditout','store_frm_status_iseditkorrinc','store_frm_status_iseditkorrdesc'," +
                                     "'store_frm_status_ischeck','store_frm_status_ischecknot'");
  Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
  ht.putAll(langht);
  ht.put("isoccup", "NULL");

  sql = "SELECT ID||','||CAST(SUM(multielem_frm_netto) AS VARCHAR) AS ID ,TITLE,ICONNAME,CAST(X.SID_M AS VARCHAR) AS TAG0,storemove_frm_elem_idc, SUM(multielem_frm_netto) AS multielem_frm_netto,store_frm_status_ischecking,store_frm_status_isedit,storemove_frm_elem_quality,\n"
    + "                       storemove_frm_elem_pack,storemove_frm_packelem_idc,SUM(multielem_frm_packnetto) AS multielem_frm_packnetto,umassk_mattercode \n"
    + "                       FROM  ( SELECT  A.SID_M,CAST(A.IE AS VARCHAR)||',' || CAST(A.SID_M AS VARCHAR)||',' || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||',' || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ',' || CASE WHEN A.ID_PRJ IS NULL THEN 'NULL' ELSE CAST(A.ID_PRJ AS VARCHAR) END || ',' || CAST(A.PR AS VARCHAR) || ',' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || ',' || A.IDC || ',' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ',' || CAST(A.ICHK AS VARCHAR)||','||A.CD AS ID, \n"
    + "                       A.N AS TITLE,\n"
    + "                       CASE WHEN A.IE<>0 THEN 'cancel2' ELSE CASE WHEN A.ICHK=1 THEN 'okmini' ELSE 'empty' END END AS ICONNAME,\n"
    + "                       A.IDC AS storemove_frm_elem_idc,\n"
    + "                       A.QL AS storemove_frm_elem_quality,\n"
    + "                       A.NET AS multielem_frm_netto,\n"
    + "                       CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,\n"
    + "                       CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit,\n"
    + "                       D.N AS storemove_frm_elem_pack,\n"
    + "                       D.NET  AS multielem_frm_packnetto,\n"
    + "                       D.IDC AS storemove_frm_packelem_idc,A.CD AS umassk_mattercode\n"
    + "                       FROM (SELECT       C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, B.CD  \n"
    + "                       FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL \n"
    + "                       FROM  (SELECT * \n"
    + "                       FROM {session_schema}.STO_ST \n"
    + "                       WHERE ID_S={storemove_frm_store_id} AND IV=1 AND IPCK=0 ) G \n"
    + "                       LEFT JOIN {session_schema}.ALL_REG H \n"
    + "                       ON G.QL_ID_REG = H.ID \n"
    + "                       ) C \n"
    + "                       JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B "
    + "  ON C.SID_M = B.SID ) A \n"
    + "                                    LEFT OUTER JOIN \n"
    + "                       (SELECT        F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC \n"
    + "                       FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL \n"
    + "                       FROM  (SELECT * \n"
    + "                       FROM {session_schema}.STO_ST \n"
    + "                       WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=1) L \n"
    + "                       LEFT JOIN {session_schema}.ALL_REG H \n"
    + "                       ON L.QL_ID_REG = H.ID \n"
    + "                       ) F  \n"
    + "                       JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K \n"
    + "                       ON F.SID_M = K.SID ) D \n"
    + "                       ON A.ID_IN=D.ID WHERE A.SID_M IN (SELECT SID_M FROM {session_schema}.LAB_HSZ WHERE IV=1)) X \n"
    + "                        GROUP BY storemove_frm_elem_idc,TITLE,ICONNAME,SID_M,storemove_frm_elem_idc,storemove_frm_elem_quality, store_frm_status_ischecking,store_frm_status_isedit,storemove_frm_elem_pack,storemove_frm_packelem_idc,X.ID,umassk_mattercode \n"
    + "                       ORDER BY 2,8,3";
    return bl_sto_services.sto_table(c, ht, sql, "stkmatter_frm_name", null);
}

public QueryResponse atfejtes_drop(Connection c, Hashtable ht) {
  QueryResponse qr = new QueryResponse();
  String[] par = {"id", "md"};
  int ret = 0;
  try {
    if (par != null) {
      for (int i = 0; i < par.length; i++) {
        if (ht.get(par[i]) == null) {
          throw new Exception("empty_parameter " + par[i]);
        }
      }
    }
    c.setAutoCommit(false);
    
    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
    
    SQLE.setSessionid((String) ht.get("session_sessionid"));
    ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.MAKE_ATF WHERE IV = 1 AND ID = {id}  AND MD=to_timestamp('{md}','{timeformat}')", ht));
    if (ret > 0) {
      qr.setSuccess(true);
    } else {
      qr.setMsg("msg_dbopfailed");
      qr.setSuccess(false);
    }
    c.commit();
    
  }  catch (Exception e) {
    sc.log("error", e);
    try {
      c.rollback();
    } catch (SQLException e1) {
    }
    qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
    qr.setSuccess(false);
    qr.setStatus("4");
  }
  
  return qr;
}


}
