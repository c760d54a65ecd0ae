package dblayer;

/**
 * SQL templates for stock lists. Every {name} placeholder must be replaced with text before a
 * template is valid SQL. {store_condition} and {pack_store_condition} follow "IV=1 AND IPCK=…"
 * inside a WHERE, so their text has to continue that clause.
 */
public class dbl_sqltxt3 {
public static final String STO_STOCK_ITEM_LIST = "(SELECT 'B'||CAST(ID AS VARCHAR) AS ID,TITLE,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, SUM(multielem_frm_netto) AS multielem_frm_netto,"
  +"ROUND(multielem_frm_price,2) AS multielem_frm_price, "
  +"ROUND(SUM(multielem_frm_netto)*multielem_frm_price,2) AS msg_value_hdr,storemove_frm_store,store_frm_status_isedit,store_frm_status_ischecking,storemove_frm_elem_pack,SUM(multielem_frm_packnetto) as multielem_frm_packnetto,"
  +"storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice,ROUND(SUM(multielem_frm_packnetto)*multielem_frm_packprice,2) AS msg_packvalue {store_extended_cols_with_tag} "
  +"FROM "
  +"(SELECT CAST(A.IE AS VARCHAR)||',' || CAST(A.SID_M AS VARCHAR)||',' || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||',' "
  +"|| CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ',NULL,' || CAST(A.PR AS VARCHAR) || ',' "
  +"|| CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || ',' || A.IDC || ',' "
  +"|| CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ',' || A.ICHK " // 11 egyenlõre
  +" {store_extended_cols_for_rowid}"
  +"||'ĐĐ'||COALESCE(CAST(A.NET AS VARCHAR),'0')||','||COALESCE(CAST(D.NET AS VARCHAR),'0') AS ID,"
  +"A.N AS TITLE,A.SID_M,"
  +"CASE WHEN A.IE=0 AND A.ICHK=1 THEN A.IC WHEN A.ICHK=1 THEN 'isedit' ELSE 'isnotcheck' END AS ICONNAME,A.IDC AS storemove_frm_elem_idc,"
  +"A.QL AS storemove_frm_elem_quality,A.NET AS multielem_frm_netto,A.PR AS multielem_frm_price,"
  +"CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}'"
  +" WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit,"
  +"CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,"
  +"D.N AS storemove_frm_elem_pack,D.NET  AS multielem_frm_packnetto,D.IDC AS storemove_frm_elem_packidc,"
  +"D.QL AS multielem_frm_packqual,D.PR AS multielem_frm_packprice,A.PROJ AS multielem_frm_occupproj,A.OCMT AS multielem_frm_onote,STORE_REG.{lang} AS storemove_frm_store {store_extended_cols} "
  +"FROM (SELECT       C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ,C.ID_S {store_extended_cols} "
  +"FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK,"
  +" H.{lang} AS QL,G.ID_S {store_extended_cols} FROM "
  +" (SELECT * FROM {session_schema}.STO_ST WHERE IV=1 AND IPCK=0 {store_condition} ) G "
  +"LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID ) C "
  +"LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID "
  +"JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst) B ON C.SID_M = B.SID ) A "
  +"JOIN STO_S S ON S.ID=A.ID_S "
  +"JOIN ALL_REG STORE_REG ON STORE_REG.ID=S.ID_REG "
  +"LEFT OUTER JOIN (SELECT        F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC "
+  "FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL "
+  "FROM  (SELECT * FROM {session_schema}.STO_ST WHERE IV=1 AND IPCK=1 {pack_store_condition} ) L "
+  "LEFT JOIN {session_schema}.ALL_REG H ON L.QL_ID_REG = H.ID ) F "
+  "JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst) K ON F.SID_M = K.SID ) D ON A.ID_IN=D.ID) X "
  +"GROUP BY ID,TITLE,SID_M,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, "
  +"multielem_frm_price,storemove_frm_store,store_frm_status_isedit,"
  +"store_frm_status_ischecking,storemove_frm_elem_pack,storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice,multielem_frm_occupproj ,multielem_frm_onote {extended_cols_group_by}"
+  ") ORDER BY 1,3";

/**
 * One row per stock item with no grouping. ID is "stockid;stockpackid", with 'NULL' when there is
 * no pack. The WHERE keeps only items whose (matter, IDC, pack matter, store, PR_SID) combination
 * occurs more than once in STO_ST with a non-empty IDC. That count reads STO_ST unqualified and
 * without the IV=1 filter. The tuple IN is never true when the pack matter is null, so unpacked
 * items are not listed. Values are per row, e.g. netto 3 at price 2 gives msg_value_hdr 6.00.
 * ORDER BY 2,4 sorts by TITLE, then IDC.
 */
public static final String STO_STOCK_ITEM_LIST_PACK = 
       "SELECT CAST(stockid AS VARCHAR)||';'||COALESCE(CAST(stockpackid AS VARCHAR),'NULL') AS ID,TITLE,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, "
       + "multielem_frm_netto AS multielem_frm_netto,"
       + "ROUND(multielem_frm_price,2) AS multielem_frm_price, "
       + "ROUND(multielem_frm_netto*multielem_frm_price,2) AS msg_value_hdr,"
    + "storemove_frm_store,store_frm_status_isedit,store_frm_status_ischecking,storemove_frm_elem_pack,multielem_frm_packnetto as multielem_frm_packnetto,"
    + "storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice,ROUND(multielem_frm_packnetto*multielem_frm_packprice,2) AS msg_packvalue {store_extended_cols_with_tag} \n" 
    + "       FROM (SELECT A.PR_SID,A.ID_S,CAST(A.stockid AS VARCHAR) AS stockid, CAST(A.stockpackid AS VARCHAR) AS stockpackid,"
    + "A.N AS TITLE,A.SID_M,CASE WHEN A.IE=0 AND A.ICHK=1 THEN A.IC WHEN A.ICHK=1 THEN 'isedit' ELSE 'isnotcheck' END AS ICONNAME,"
    + "A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,A.NET AS multielem_frm_netto,A.PR AS multielem_frm_price,"
    + "CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' "
    + "WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit,"
    + "CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,"
    + "D.N AS storemove_frm_elem_pack,D.SID_M AS storemove_frm_elem_packsid,D.NET  AS multielem_frm_packnetto,D.IDC AS storemove_frm_elem_packidc,D.QL AS multielem_frm_packqual,"
    + "D.PR AS multielem_frm_packprice,A.PROJ AS multielem_frm_occupproj,A.OCMT AS multielem_frm_onote,STORE_REG.{lang} AS storemove_frm_store {store_extended_cols} \n" 
    + "              FROM (SELECT      C.PR_SID,C.stockid ,C.stockpackid,C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL," +
"                     B.N, B.IC, I.NAME AS PROJ,C.ID_S {store_extended_cols} \n" +
"                    FROM (SELECT G.PR_SID,G.ID as stockid,g.id_in as stockpackid,G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ," +
"                           G.OCMT, G.ICHK, H.{lang} AS QL,G.ID_S {store_extended_cols} \n" +
"                          FROM  (SELECT * FROM {session_schema}.STO_ST WHERE IV=1 AND IPCK=0 {store_condition} ) G    \n" +
"                        LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID ) C \n" +
"                        LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID \n" +
"                        JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst) B ON C.SID_M = B.SID ) A \n" +
"                   JOIN STO_S S ON S.ID=A.ID_S \n" +
"                   JOIN ALL_REG STORE_REG ON STORE_REG.ID=S.ID_REG \n" +
"                   LEFT OUTER JOIN (SELECT F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC \n" +
"                                               FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL \n" +
"                                                     FROM  (SELECT * FROM {session_schema}.STO_ST WHERE IV=1 AND IPCK=1 {pack_store_condition} ) L \n" +
"                                                     LEFT JOIN {session_schema}.ALL_REG H ON L.QL_ID_REG = H.ID ) F \n" +
"                    JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst) K ON F.SID_M = K.SID ) D ON A.ID_IN=D.ID) X \n" +
"                    WHERE (X.SID_M,X.storemove_frm_elem_idc,X.storemove_frm_elem_packsid,X.ID_S,X.PR_SID) IN (SELECT ST.SID_M,ST.IDC,PCK.SID_M,ST.ID_S,ST.PR_SID FROM STO_ST ST LEFT JOIN STO_ST PCK ON ST.ID_IN=PCK.ID WHERE ST.IDC IS NOT NULL AND ST.IDC<>'' GROUP BY ST.SID_M,ST.IDC,PCK.SID_M,ST.ID_S,ST.PR_SID HAVING COUNT(*)>1) \n" +
"                    ORDER BY 2,4\n";

//koltsegcsoport kateg. fanezet lista
public static final String STKUMA_SSBT_CSTGROUP_LIST ="SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,CAST('' AS  VARCHAR) AS VAL,CAST('' AS VARCHAR) AS NM,CAST('' AS VARCHAR) AS PCSZ,"
      +"CAST('' AS  VARCHAR) AS N,CAST(SUM(A.men) AS VARCHAR) as mennyiseg,CAST(SUM(A.men*A.nar) AS  VARCHAR) as netto_ertek FROM {session_schema}.UMA_SSBT A "
      +" WHERE A.MD BETWEEN  to_timestamp('{begindate}','{timeformat}') AND  to_timestamp('{enddate}','{timeformat}') GROUP BY 1,2,3,4,5,6 UNION SELECT  "  
//ktsgc.csop egyenleg (N h.kat szintje)
    +"CAST('0top' AS VARCHAR) AS PID,CAST(B.IDVAL AS VARCHAR) AS ID,B.VAL,CAST('' AS  VARCHAR) AS NM,CAST('' AS VARCHAR) AS PCSZ,CAST('' AS "
    +"VARCHAR) AS N,CAST(SUM(A.men)  AS VARCHAR) as mennyiseg,CAST(SUM(A.men*A.nar) AS VARCHAR) as netto_ertek FROM  {session_schema}.UMA_SSBT A JOIN "+
      "(SELECT D.SID,C.ID,C.NM,C.PCSZ,D.N,D.VAL,D.IDVAL  FROM {session_schema}.UMA_PMTR C LEFT JOIN"+
      " (SELECT E.SID,E.N,F.VAL,F.ID AS IDVAL  FROM (SELECT * FROM {session_schema}.STK_M WHERE IV=1)E LEFT JOIN (SELECT * FROM  "+
      "{session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={koltsegcsoport_id}) F ON E.SID =  "+
       "F.SID_E) D ON C.M_SID=D.SID) B ON A.P_CSZ=B.ID  WHERE A.MD BETWEEN  to_timestamp('{begindate}','{timeformat}') AND  to_timestamp('{enddate}','{timeformat}') GROUP BY 1,2,3,4,5,6 UNION SELECT  "+
      "CAST(B.IDVAL AS VARCHAR) AS PID,CAST(A.ID AS VARCHAR) AS  ID,B.VAL,B.NM,B.PCSZ,B.N,CAST(A.men AS VARCHAR) as mennyiseg,CAST(A.men*A.nar AS  VARCHAR) as netto_ertek FROM {session_schema}.UMA_SSBT A JOIN "+
        "(SELECT  D.SID,C.ID,C.NM,C.PCSZ,D.N,D.VAL,D.IDVAL FROM {session_schema}.UMA_PMTR C LEFT JOIN "+
       " (SELECT E.SID,E.N,F.VAL,F.ID AS IDVAL FROM (SELECT * FROM {session_schema}.STK_M  "+
       "WHERE IV=1)E LEFT JOIN (SELECT * FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND  "+
       "ID_A={koltsegcsoport_id}) F ON E.SID = F.SID_E) D ON C.M_SID=D.SID) B ON  "+
       "A.P_CSZ=B.ID  WHERE A.MD BETWEEN to_timestamp('{begindate}','{timeformat}') AND  "+
       "to_timestamp('{enddate}','{timeformat}') ORDER BY 1,4,2,6 DESC";
}
