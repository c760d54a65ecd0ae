package teltavel;
import java.sql.Connection;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class make_services {
    static prov_Logger sc = null;
    /**
     * AKTUALIS RAKTARKESZLET RAKTARI IGEK EREJEIG
     */
    public QueryResponse getstorestockdata_formake(Connection c, Hashtable ht) {
        QueryResponse qr=new QueryResponse();
        String type=null;

        try {
            if (ht.get("store_id") == null || ht.get("store_id").toString().compareTo("") == 0) {
                throw new Exception("empty_parameter");
            }
            if (ht.get("type") == null || ht.get("type").toString().compareTo("") == 0) {
                throw new Exception("empty_parameter");
            }
            type=(String)ht.get("type");

            String sqltxt;
            if (type.compareTo("M") == 0) {//M - maradekkészlet orignal sqlje
                if (ht.get("matter_sid") == null || ht.get("matter_sid").toString().compareTo("") == 0) {
                    throw new Exception("empty_parameter");
                }
                Hashtable paramht=new Hashtable();
                paramht.put("lang", ht.get("lang"));
                paramht.put("idc", "PAR_STOREGROUP_MARADEKANYAG");
                String maradekstoregroup_id=(String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
                ht.put("maradekstoregroup_id", maradekstoregroup_id);

                sqltxt = "SELECT ID|| ';;' ||CAST(COALESCE(SUM(multielem_frm_netto),0) AS VARCHAR)|| ';;' ||CAST(COALESCE(SUM(multielem_frm_packnetto),0) AS VARCHAR) AS ID,TITLE,ICONNAME,storemove_frm_elem_idc, CAST(SUM(multielem_frm_netto) AS VARCHAR) AS multielem_frm_netto,MESTR AS mb_frm_si,storemove_frm_elem_pack,CAST(ROUND(COALESCE(SUM(multielem_frm_packnetto),0)) AS VARCHAR) AS multielem_frm_packnetto,storemove_frm_elem_packidc,store_name AS storemove_frm_store, multielem_frm_price,storemove_frm_elem_quality,store_frm_status_isedit, store_frm_status_ischecking,multielem_frm_packqual,multielem_frm_packprice  {store_extended_cols_with_langnames}  " +
                        "FROM  ( SELECT A.store_name,A.store_id,MESTR,CASE WHEN A.IE IS NULL THEN 'NULL' ELSE CAST(A.IE AS VARCHAR) END||';;' || " +
                        "CASE WHEN A.SID_M IS NULL THEN 'NULL' ELSE CAST(A.SID_M AS VARCHAR) END||';;' || " +
                        "CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||';;' || " +
                        "CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ';;' ||" +
                        "/* CASE WHEN  A.PR_SID IS NULL THEN 'NULL' ELSE  CAST(A.PR_SID AS VARCHAR) END*/'NULL' || ';;' || " +
                        "CASE WHEN A.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(A.PR,2) AS VARCHAR) END || ';;' || " +
                        "CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(D.PR,2) AS VARCHAR) END || ';;' || " +
                        "CASE WHEN A.IDC IS NULL THEN '' ELSE CAST(A.IDC AS VARCHAR) END|| ';;' || " +
                        "CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ';;' || " +
                        "CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ';;' || " +
                        "CASE WHEN A.ICHK IS NULL THEN 'NULL' ELSE CAST(A.ICHK AS VARCHAR) END||';;'||A.store_id {store_extended_cols_for_rowid}  "+
                        "AS ID, A.N AS TITLE,CASE WHEN A.IE=0 AND A.ID_PRJ IS NULL THEN A.IC WHEN A.IE=0 AND A.ID_PRJ IS NOT NULL " +
                        "THEN CASE WHEN {isoccup}=NULL THEN 'isoccup' ELSE A.IC END " +
                        "WHEN A.IE=1 THEN 'iseditin' " +
                        "WHEN A.IE=-1 THEN 'iseditout' " +
                        "WHEN A.IE=-2 THEN 'iskorrdesc' "+
                        "WHEN A.IE=2 THEN 'iskorrinc' END AS ICONNAME,A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,A.NET AS multielem_frm_netto," +
                        "CAST(ROUND(A.PR,2) AS VARCHAR) AS multielem_frm_price,CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' " +
                        "WHEN A.IE=1 THEN '{store_frm_status_iseditin}' " +
                        "WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' " +
                        "WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' " +
                        "WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' "+
                        "END AS store_frm_status_isedit,CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END " +
                        "AS store_frm_status_ischecking,D.N AS storemove_frm_elem_pack,D.NET  " +
                        "AS multielem_frm_packnetto,D.IDC AS storemove_frm_elem_packidc,D.QL AS multielem_frm_packqual,CAST(ROUND(D.PR) AS VARCHAR) AS multielem_frm_packprice {store_extended_cols}  " +
                        "FROM (SELECT C.store_name,C.store_id,ME_REG.{lang} AS MESTR,C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, " +
                        "C.QL, B.N, B.IC, I.NAME AS PROJ, C.PR_SID {store_extended_cols}  FROM (SELECT REG_S.{lang} AS store_name,S.SID_AD AS storeaddress_sid," +
                        "G.ID_S AS store_id, G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, " +
                        "G.OCMT, G.ICHK, H.{lang} AS QL, G.PR_SID  {store_extended_cols} " +
                        "FROM  (SELECT *         " +
                        "FROM {session_schema}.STO_ST  " +
                        "WHERE ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={maradekstoregroup_id}) " +
                        "AND SID_M={matter_sid} " +
                        "AND IV=1 AND IPCK=0 ) G  " +
                        "JOIN {session_schema}.STO_S S ON G.ID_S=S.ID " +
                        "JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID "+
                        "LEFT JOIN {session_schema}.ALL_REG H  ON G.QL_ID_REG = H.ID  ) C " +
                        "LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID  " +
                        "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID={matter_sid}) B " +
                        "  ON C.SID_M = B.SID " +
                        "JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=B.ME) A  " +
                        "LEFT OUTER JOIN  (SELECT F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC  " +
                        "FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL  " +
                        "FROM  "+
                        "(SELECT *  " +
                        "FROM {session_schema}.STO_ST  " +
                        "WHERE ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={maradekstoregroup_id}) "+
                        "AND IV=1 AND IPCK=1) L  " +
                        "LEFT JOIN {session_schema}.ALL_REG H  ON L.QL_ID_REG = H.ID  ) F JOIN  (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K  ON F.SID_M = K.SID ) D  " +
                        "ON A.ID_IN=D.ID) X  GROUP BY ID,TITLE,ICONNAME,MESTR,store_name,storemove_frm_elem_idc,storemove_frm_elem_quality, " +
                        "multielem_frm_price, store_frm_status_isedit, store_frm_status_ischecking, storemove_frm_elem_pack, storemove_frm_elem_packidc, " +
                        "multielem_frm_packqual, multielem_frm_packprice {store_extended_cols}  ORDER BY 2,4";

            } else if (type.compareTo("A") == 0) {//A - alapstock készlet raktárigék orignal sqlje
                if (ht.get("recept_id") == null || ht.get("recept_id").toString().compareTo("") == 0) {
                    throw new Exception("empty_parameter");
                }

                sqltxt = "SELECT ID|| ';;' ||CAST(COALESCE(SUM(multielem_frm_netto),0) AS VARCHAR)|| ';;' ||CAST(ROUND(COALESCE(SUM(multielem_frm_packnetto),0)) AS VARCHAR) AS ID,TITLE," +
                        "ICONNAME,storemove_frm_elem_idc, CAST(SUM(multielem_frm_netto) AS VARCHAR) AS multielem_frm_netto,MESTR AS mb_frm_si,storemove_frm_elem_pack," +
                        "CAST(ROUND(COALESCE(SUM(multielem_frm_packnetto),0)) AS VARCHAR) AS multielem_frm_packnetto,storemove_frm_elem_packidc,multielem_frm_price," +
                        "storemove_frm_elem_quality,store_frm_status_isedit, store_frm_status_ischecking,multielem_frm_packqual,multielem_frm_packprice  {store_extended_cols_with_langnames}  " +
                        "FROM  ( SELECT MESTR,CASE WHEN A.IE IS NULL THEN 'NULL' ELSE CAST(A.IE AS VARCHAR) END||';;' || CASE WHEN A.SID_M IS NULL THEN 'NULL' ELSE CAST(A.SID_M AS VARCHAR) END||';;' || " +
                        "CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||';;' || " +
                        "CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ';;' || " +
                        "'NULL'/*CASE WHEN  A.PR_SID IS NULL THEN 'NULL' ELSE  CAST(A.PR_SID AS VARCHAR) END*/ || ';;' || " +
                        "CASE WHEN A.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(A.PR,2) AS VARCHAR) END || ';;' || " +
                        "CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(D.PR,2) AS VARCHAR) END || ';;' || " +
                        "CASE WHEN A.IDC IS NULL THEN '' ELSE CAST(A.IDC AS VARCHAR) END|| ';;' || " +
                        "CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ';;' || " +
                        "CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ';;' || " +
                        "CASE WHEN A.ICHK IS NULL THEN 'NULL' ELSE CAST(A.ICHK AS VARCHAR) END {store_extended_cols_for_rowid}  AS ID, A.N AS TITLE," +
                        "CASE WHEN A.IE=0 AND A.ID_PRJ IS NULL THEN A.IC " +
                        "WHEN A.IE=0 AND A.ID_PRJ IS NOT NULL THEN CASE WHEN {isoccup}=NULL THEN 'isoccup' ELSE A.IC END " +
                        "WHEN A.IE=1 THEN 'iseditin' " +
                        "WHEN A.IE=-1 THEN 'iseditout' " +
                        "WHEN A.IE=-2 THEN 'iskorrdesc' "+
                        "WHEN A.IE=2 THEN 'iskorrinc' " +
                        "END AS ICONNAME,A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,A.NET AS multielem_frm_netto," +
                        "CAST(ROUND(A.PR,2) AS VARCHAR) AS multielem_frm_price,CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' " +
                        "WHEN A.IE=1 THEN '{store_frm_status_iseditin}' " +
                        "WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' " +
                        "WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' " +
                        "WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' "+
                        "END AS store_frm_status_isedit,CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' " +
                        "ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,D.N AS storemove_frm_elem_pack,D.NET  " +
                        "AS multielem_frm_packnetto,D.IDC AS storemove_frm_elem_packidc,D.QL AS multielem_frm_packqual,CAST(ROUND(D.PR) AS VARCHAR) AS multielem_frm_packprice {store_extended_cols}  " +
                        "FROM (SELECT    ME_REG.{lang} AS MESTR,C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC,C.PR_SID {store_extended_cols}  " +
                        "FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL, " +
                        "G.PR_SID  {store_extended_cols} " +
                        "FROM  (SELECT *         " +
                        "FROM {session_schema}.STO_ST  " +
                        "WHERE ID_S={store_id} AND IV=1 AND IPCK=0 ) G  " +
                        "LEFT JOIN {session_schema}.ALL_REG H  ON G.QL_ID_REG = H.ID  ) C " +
                        "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (" +
                        "SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G IN (" +
                        "SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM public.ALL_REG WHERE IDC='alapa_mattergroup'))) " +
                        "AND SID IN (SELECT SID_MC FROM {session_schema}.LAB_RI WHERE IV=1 AND ID_R={recept_id})) B " +
                        "  ON C.SID_M = B.SID " +
                        "JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=B.ME) A  " +
                        "LEFT OUTER JOIN  (SELECT F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC  " +
                        "FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL  " +
                        "FROM  (SELECT *  " +
                        "FROM {session_schema}.STO_ST  " +
                        "WHERE ID_S={store_id}  " +
                        "AND IV=1 AND IPCK=1) L  " +
                        "LEFT JOIN {session_schema}.ALL_REG H  ON L.QL_ID_REG = H.ID  ) F JOIN  (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K  ON F.SID_M = K.SID ) D  " +
                        "ON A.ID_IN=D.ID) X  " +
                        "GROUP BY ID,TITLE,ICONNAME,MESTR,storemove_frm_elem_idc,storemove_frm_elem_quality, " +
                        "multielem_frm_price, store_frm_status_isedit, store_frm_status_ischecking, storemove_frm_elem_pack, storemove_frm_elem_packidc," +
                        " multielem_frm_packqual, multielem_frm_packprice {store_extended_cols}  ORDER BY 2,4";
            } else {
                //raktár készlet
                sqltxt = "SELECT ID|| ';;' ||CAST(COALESCE(SUM(multielem_frm_netto),0) AS VARCHAR)|| ';;' ||CAST(COALESCE(SUM(multielem_frm_packnetto),0) AS VARCHAR) AS ID,TITLE,ICONNAME,storemove_frm_elem_idc, " +
                        "CAST(SUM(multielem_frm_netto) AS VARCHAR) AS multielem_frm_netto,MESTR AS mb_frm_si/*,storemove_frm_elem_pack,CAST(COALESCE(SUM(multielem_frm_packnetto),0) AS VARCHAR) " +
                        "AS multielem_frm_packnetto,storemove_frm_elem_packidc*/,multielem_frm_price,storemove_frm_elem_quality,store_frm_status_isedit, store_frm_status_ischecking/*,multielem_frm_packqual,multielem_frm_packprice*/  {store_extended_cols_with_langnames}  " +
                        "FROM  ( SELECT MESTR,CASE WHEN A.IE IS NULL THEN 'NULL' ELSE CAST(A.IE AS VARCHAR) END||';;' || CASE WHEN A.SID_M IS NULL THEN 'NULL' ELSE CAST(A.SID_M AS VARCHAR) END||';;' || " +
                        "CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||';;' || " +
                        "CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ';;' || " +
                        "'NULL'/*CASE WHEN  A.PR_SID IS NULL THEN 'NULL' ELSE  CAST(A.PR_SID AS VARCHAR) END*/ || ';;' || " +
                        "CASE WHEN A.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(A.PR,2) AS VARCHAR) END || ';;' || " +
                        "CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(D.PR,2) AS VARCHAR) END || ';;' || " +
                        "CASE WHEN A.IDC IS NULL THEN '' ELSE CAST(A.IDC AS VARCHAR) END|| ';;' || " +
                        "CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ';;' || " +
                        "CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ';;' || " +
                        "CASE WHEN A.ICHK IS NULL THEN 'NULL' ELSE CAST(A.ICHK AS VARCHAR) END {store_extended_cols_for_rowid}  AS ID, A.N AS TITLE," +
                        "CASE WHEN A.IE=0 AND A.ID_PRJ IS NULL THEN A.IC " +
                        "WHEN A.IE=0 AND A.ID_PRJ IS NOT NULL THEN CASE WHEN {isoccup}=NULL THEN 'isoccup' ELSE A.IC END " +
                        "WHEN A.IE=1 THEN 'iseditin' " +
                        "WHEN A.IE=-1 THEN 'iseditout' " +
                        "WHEN A.IE=-2 THEN 'iskorrdesc' "+
                        "WHEN A.IE=2 THEN 'iskorrinc' " +
                        "END AS ICONNAME,A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,A.NET AS multielem_frm_netto,CAST(ROUND(A.PR,2) AS VARCHAR) " +
                        "AS multielem_frm_price,CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' " +
                        "WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' " +
                        "WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' "+
                        "END AS store_frm_status_isedit," +
                        "CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking," +
                        "D.N AS storemove_frm_elem_pack,D.NET  " +
                        "AS multielem_frm_packnetto,D.IDC AS storemove_frm_elem_packidc,D.QL AS multielem_frm_packqual,CAST(ROUND(D.PR) AS VARCHAR) AS multielem_frm_packprice {store_extended_cols}  " +
                        "FROM (SELECT    ME_REG.{lang} AS MESTR,C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC,C.PR_SID {store_extended_cols}  " +
                        "FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL," +
                        " G.PR_SID  {store_extended_cols} " +
                        "FROM  (SELECT *         "+
                        "FROM {session_schema}.STO_ST  " +
                        "WHERE ID_S={store_id} AND IV=1 AND IPCK=0 ) G  " +
                        "LEFT JOIN {session_schema}.ALL_REG H  ON G.QL_ID_REG = H.ID  ) C " +
                        "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID IN " +
                        "(SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G IN " +
                        "(SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND " +
                        "ID_REG IN (SELECT ID FROM public.ALL_REG WHERE IDC='kiszgongy_mattergroup'))) " +
                        ") B " +
                        "  ON C.SID_M = B.SID "+
                        " JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=B.ME) A  " +
                        "LEFT OUTER JOIN  (SELECT F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC  " +
                        "FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL  " +
                        "FROM  (SELECT *  " +
                        "FROM {session_schema}.STO_ST  " +
                        "WHERE ID_S={store_id}  " +
                        "AND IV=1 AND IPCK=1) L  " +
                        "LEFT JOIN {session_schema}.ALL_REG H  ON L.QL_ID_REG = H.ID  ) F JOIN  (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K  ON F.SID_M = K.SID ) D  " +
                        "ON A.ID_IN=D.ID) X  " +
                        "GROUP BY ID,TITLE,ICONNAME,MESTR,storemove_frm_elem_idc,storemove_frm_elem_quality, " +
                        "multielem_frm_price, store_frm_status_isedit, store_frm_status_ischecking, storemove_frm_elem_pack, storemove_frm_elem_packidc, " +
                        "multielem_frm_packqual, multielem_frm_packprice {store_extended_cols}  ORDER BY 2,4";
            }


            ht.put("search_name", "store_frm_status_isedit");
            String systemdate=getsysdate((String)ht.get("lang"));
            if(systemdate==null){
                systemdate=new String("NOW()");
            }
            qr=bl_sto_services.ht_list(c,ht,"SELECT name,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END AS TITLE FROM {session_schema}.ALL_LN WHERE name LIKE '%{search_name}%' ORDER BY 1",new String[]{"search_name"});
            if (qr.getStatus() != "0" || qr.getHt() == null) {
                throw new Exception("msg_dbop_failed");
            }
            Hashtable lang_ht=null;
            if((lang_ht=(Hashtable)qr.getHt().get("dataht")) !=null){
                ht.putAll(lang_ht);
            }
            ht.put("search_name", "store_frm_status_ischeck");
            qr=bl_sto_services.ht_list(c,ht,"SELECT name,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END AS TITLE FROM {session_schema}.ALL_LN WHERE name LIKE '%{search_name}%' ORDER BY 1",new String[]{"search_name"});
            if (qr.getStatus() != "0" || qr.getHt() == null) {
                throw new Exception("msg_dbop_failed");
            }
            if((lang_ht=(Hashtable)qr.getHt().get("dataht")) !=null){
                ht.putAll(lang_ht);
            }
            ht.put("store_extended_cols_with_langnames",bl_sto_services.get_extended_cols_with_langnames(c,ht));
            ht.put("store_extended_cols",bl_sto_services.get_extended_cols(c,ht));
            ht.put("store_extended_cols_for_rowid",bl_sto_services.get_extended_cols_for_rowid(c,ht,";;"));
            ht.put("isoccup","NULL");
            qr=bl_sto_services.sto_table(c,ht,sqltxt,"storemove_frm_elem_matter",new String[]{"store_id"});
            if(qr.getStatus()== "0"){
                DefaultTableModel model = (DefaultTableModel)qr.getHt().get("dtm");
            }
        } catch (Exception e) {
            prov_Logger sc = make_services.sc;prov_Logger.log("error", e);
            qr.setJavaMsg(e.getMessage() ==null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }




}
