package dblayer;

/**
 * Holds SQL templates, not runnable SQL. Every {name} token (schema, language column, store id,
 * matter id, label texts, extra column lists) must be replaced by the caller before execution. The
 * braces are not valid SQL, so an unreplaced token fails the statement.
 */
public class dbl_sqltxt3 {

    public static final String STO_OCCUP_STOCK_LIST=
            "SELECT ID AS _rowid,/*TITLE AS storemove_frm_elem_matter,*/ICONNAME AS _ICONNAME, " +
            "CAST(SUM(multielem_frm_netto) AS VARCHAR) AS multielem_frm_netto,CAST('' AS VARCHAR) AS storemove_frm_occupnetreq,CAST('' AS VARCHAR) AS storemove_frm_outnetreq," +
            "multielem_frm_occupproj,multielem_frm_onote,multielem_frm_price,storemove_frm_elem_idc,storemove_frm_elem_quality," +
            "store_frm_status_isedit, store_frm_status_ischecking," +
            "storemove_frm_elem_pack,CAST(SUM(multielem_frm_packnetto) AS VARCHAR) AS multielem_frm_packnetto," +
            "CAST('' AS VARCHAR) AS storemove_frm_outpacknetreq," +
            "storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice {store_extended_cols_with_langnames}, _TAG0  " +
            "FROM  " +
            "( SELECT " +
            "CASE WHEN A.IE IS NULL THEN 'NULL' ELSE CAST(A.IE AS VARCHAR) END||',' || CASE WHEN A.SID_M IS NULL THEN 'NULL' ELSE CAST(A.SID_M AS VARCHAR) END||',' || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||',' || " +
            "CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END ||"+
                " ',' || CASE WHEN A.ID_PRJ IS NULL THEN 'NULL' ELSE CAST(A.ID_PRJ AS VARCHAR) END || ',' || CASE WHEN A.PR IS NULL THEN 'NULL' ELSE CAST(A.PR AS VARCHAR) END || ',' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || ',' || " +
            "CASE WHEN A.IDC IS NULL THEN '' ELSE CAST(A.IDC AS VARCHAR) END|| ',' || " +
            "CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || "+
                     "',' || CASE WHEN A.ICHK IS NULL THEN 'NULL' ELSE CAST(A.ICHK AS VARCHAR) END {store_extended_cols_for_rowid}  " +
            "AS ID, " +
            "A.N AS TITLE," +
            "CASE WHEN A.IE=0 AND A.ID_PRJ IS NULL THEN A.IC WHEN A.IE=0 AND A.ID_PRJ IS NOT NULL THEN CASE WHEN {isoccup}=NULL THEN 'isoccup' ELSE A.IC END "+
                "WHEN A.IE=1 THEN 'iseditin' WHEN A.IE=-1 THEN 'iseditout' WHEN A.IE=-2 THEN 'iskorrdesc' WHEN A.IE=2 THEN 'iskorrinc' END AS ICONNAME,"+
            "A.IDC AS storemove_frm_elem_idc," +
            "A.QL AS storemove_frm_elem_quality," +
            "A.NET AS multielem_frm_netto," +
            "CAST(A.PR AS VARCHAR) AS multielem_frm_price," +
            "CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' "+
               "WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit," +
            "CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking," +
            "D.N AS storemove_frm_elem_pack," +
            "D.NET  AS multielem_frm_packnetto," +
            "D.IDC AS storemove_frm_elem_packidc," +
            "D.QL AS multielem_frm_packqual," +
            "CAST(D.PR AS VARCHAR) AS multielem_frm_packprice," +
            "A.PROJ AS multielem_frm_occupproj," +
            "A.OCMT AS multielem_frm_onote {store_extended_cols}, CAST(A.PR_SID AS VARCHAR) AS _TAG0  " +
            "FROM (SELECT       " +
            "C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ, C.PR_SID {store_extended_cols}  " +
            "FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL, G.PR_SID  {store_extended_cols} " +
            "FROM  (SELECT *         FROM {session_schema}.STO_ST " +
                " WHERE ID_S={storemove_frm_store_id} AND SID_M={matter_sid} AND IV=1 AND IPCK=0 ) G  " +
            "LEFT JOIN {session_schema}.ALL_REG H  ON G.QL_ID_REG = H.ID  ) C " +
            "LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID  " +
            "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID={matter_sid}) B   ON C.SID_M = B.SID ) A  " +
            "LEFT OUTER JOIN  " +
            "(SELECT        F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC  " +
            "FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL  " +
            "FROM  (SELECT *  FROM {session_schema}.STO_ST " +
                " WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=1) L  " +
            "LEFT JOIN {session_schema}.ALL_REG H  ON L.QL_ID_REG = H.ID  ) F " +
            "JOIN  (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K  ON F.SID_M = K.SID ) D  ON A.ID_IN=D.ID) X  " +
            "GROUP BY ID,TITLE,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, " +
            "multielem_frm_price,store_frm_status_isedit,store_frm_status_ischecking,multielem_frm_occupproj,multielem_frm_onote,storemove_frm_elem_pack,storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice {store_extended_cols},_TAG0  "+
            "ORDER BY 8,3,11,12";


    /**
     * Same shape as STO_OCCUP_STOCK_LIST, but covers every matter in the store and has no
     * extra-column or _TAG0 tokens. A.IE, A.SID_M, A.PR, A.IDC and A.ICHK enter the key without a
     * NULL guard, so they must be non-null or the whole ID is null. Here the ordinals mean 2
     * title, 8 note, 3 icon name, 11 check status, 12 pack name.
     */
    public static final String STO_STOCK_LIST=
            "SELECT ID ,TITLE,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, " +
            "CAST(SUM(multielem_frm_netto) AS VARCHAR) AS multielem_frm_netto,multielem_frm_occupproj,multielem_frm_onote,multielem_frm_price," +
            "store_frm_status_isedit, store_frm_status_ischecking," +
            "storemove_frm_elem_pack,CAST(SUM(multielem_frm_packnetto) AS VARCHAR) AS multielem_frm_packnetto," +
            "CAST('' AS VARCHAR) AS storemove_frm_outpacknetreq," +
            "storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice " +
            "FROM  " +
            "( SELECT " +
            "CAST(A.IE AS VARCHAR)||',' || CAST(A.SID_M AS VARCHAR)||',' || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||',' || " +
            "CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END ||"+
                " ',' || CASE WHEN A.ID_PRJ IS NULL THEN 'NULL' ELSE CAST(A.ID_PRJ AS VARCHAR) END || ',' || CAST(A.PR AS VARCHAR) || ',' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || ',' || A.IDC || ',' || " +
            "CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || "+
                     "',' || CAST(A.ICHK AS VARCHAR) " +
            "AS ID, " +
            "A.N AS TITLE," +
            "CASE WHEN A.IE=0 AND A.ID_PRJ IS NULL THEN A.IC WHEN A.IE=0 AND A.ID_PRJ IS NOT NULL THEN CASE WHEN {isoccup}=NULL THEN 'isoccup' ELSE A.IC END "+
                "WHEN A.IE=1 THEN 'iseditin' WHEN A.IE=-1 THEN 'iseditout' WHEN A.IE=-2 THEN 'iskorrdesc' WHEN A.IE=2 THEN 'iskorrinc' END AS ICONNAME,"+
            "A.IDC AS storemove_frm_elem_idc," +
            "A.QL AS storemove_frm_elem_quality," +
            "A.NET AS multielem_frm_netto," +
            "CAST(A.PR AS VARCHAR) AS multielem_frm_price," +
            "CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' "+
               "WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit," +
            "CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking," +
            "D.N AS storemove_frm_elem_pack," +
            "D.NET  AS multielem_frm_packnetto," +
            "D.IDC AS storemove_frm_elem_packidc," +
            "D.QL AS multielem_frm_packqual," +
            "CAST(D.PR AS VARCHAR) AS multielem_frm_packprice," +
            "A.PROJ AS multielem_frm_occupproj," +
            "A.OCMT AS multielem_frm_onote " +
            "FROM (SELECT       " +
            "C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ " +
            "FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL " +
            "FROM  (SELECT * FROM {session_schema}.STO_ST " +
                "WHERE ID_S={storemove_frm_store_id} AND IV=1 AND IPCK=0 ) G " +
            "LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID ) C " +
            "LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID " +
            "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B   ON C.SID_M = B.SID ) A " +
            "LEFT OUTER JOIN " +
            "(SELECT        F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC " +
            "FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL " +
            "FROM  (SELECT * FROM {session_schema}.STO_ST " +
                "WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=1) L " +
            "LEFT JOIN {session_schema}.ALL_REG H ON L.QL_ID_REG = H.ID ) F " +
            "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K ON F.SID_M = K.SID ) D ON A.ID_IN=D.ID) X " +
            "GROUP BY ID,TITLE,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, " +
            "multielem_frm_price,store_frm_status_isedit,store_frm_status_ischecking,multielem_frm_occupproj,multielem_frm_onote,storemove_frm_elem_pack,storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice "+
            "ORDER BY 2,8,3,11,12";


    /**
     * Same query as STO_STOCK_LIST, with two differences. A.SID_M is carried into X so the matter
     * filter can be applied after the pack join. The returned ID is the item IDC, not the
     * composite key, so two result rows can share an ID. The sort ordinals match STO_STOCK_LIST
     * because the outer select list has the same column order.
     */
    public static final String STO_STOCK_LIST_FORMATTER=
            "SELECT storemove_frm_elem_idc AS ID ,TITLE,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, " +
                    "CAST(SUM(multielem_frm_netto) AS VARCHAR) AS multielem_frm_netto,multielem_frm_occupproj,multielem_frm_onote,multielem_frm_price," +
                    "store_frm_status_isedit, store_frm_status_ischecking," +
                    "storemove_frm_elem_pack,CAST(SUM(multielem_frm_packnetto) AS VARCHAR) AS multielem_frm_packnetto," +
                    "CAST('' AS VARCHAR) AS storemove_frm_outpacknetreq," +
                    "storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice " +
                    "FROM  " +
                    "( SELECT " +
                    "A.SID_M," +
                    "CAST(A.IE AS VARCHAR)||',' || CAST(A.SID_M AS VARCHAR)||',' || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||',' || " +
                    "CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END ||"+
                    " ',' || CASE WHEN A.ID_PRJ IS NULL THEN 'NULL' ELSE CAST(A.ID_PRJ AS VARCHAR) END || ',' || CAST(A.PR AS VARCHAR) || ',' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || ',' || A.IDC || ',' || " +
                    "CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || "+
                    "',' || CAST(A.ICHK AS VARCHAR) " +
                    "AS ID, " +
                    "A.N AS TITLE," +
                    "CASE WHEN A.IE=0 AND A.ID_PRJ IS NULL THEN A.IC WHEN A.IE=0 AND A.ID_PRJ IS NOT NULL THEN CASE WHEN {isoccup}=NULL THEN 'isoccup' ELSE A.IC END "+
                    "WHEN A.IE=1 THEN 'iseditin' WHEN A.IE=-1 THEN 'iseditout' WHEN A.IE=-2 THEN 'iskorrdesc' WHEN A.IE=2 THEN 'iskorrinc' END AS ICONNAME,"+
                    "A.IDC AS storemove_frm_elem_idc," +
                    "A.QL AS storemove_frm_elem_quality," +
                    "A.NET AS multielem_frm_netto," +
                    "CAST(A.PR AS VARCHAR) AS multielem_frm_price," +
                    "CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' "+
                    "WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit," +
                    "CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking," +
                    "D.N AS storemove_frm_elem_pack," +
                    "D.NET  AS multielem_frm_packnetto," +
                    "D.IDC AS storemove_frm_elem_packidc," +
                    "D.QL AS multielem_frm_packqual," +
                    "CAST(D.PR AS VARCHAR) AS multielem_frm_packprice," +
                    "A.PROJ AS multielem_frm_occupproj," +
                    "A.OCMT AS multielem_frm_onote " +
                    "FROM (SELECT       " +
                    "C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ " +
                    "FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL " +
                    "FROM  (SELECT * FROM {session_schema}.STO_ST " +
                    "WHERE ID_S={storemove_frm_store_id} AND IV=1 AND IPCK=0 ) G " +
                    "LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID ) C " +
                    "LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID " +
                    "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B   ON C.SID_M = B.SID ) A " +
                    "LEFT OUTER JOIN " +
                    "(SELECT        F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC " +
                    "FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL " +
                    "FROM  (SELECT * FROM {session_schema}.STO_ST " +
                    "WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=1) L " +
                    "LEFT JOIN {session_schema}.ALL_REG H ON L.QL_ID_REG = H.ID ) F " +
                    "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K ON F.SID_M = K.SID ) D ON A.ID_IN=D.ID) X "+
                    "WHERE X.SID_M={matter_sid} " +
                    "GROUP BY ID,TITLE,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, " +
                    "multielem_frm_price,store_frm_status_isedit,store_frm_status_ischecking,multielem_frm_occupproj,multielem_frm_onote,storemove_frm_elem_pack,storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice "+
                    "ORDER BY 2,8,3,11,12";


    /**
     * Returns the attribute values for every PR_SID used by the matter's stock rows, in any store.
     * The key is "ATTR_ID;PR_SID" joined by a semicolon, e.g. ATTR_ID 4 and PR_SID 90 give "4;90".
     * PR_SID is the same value that STO_OCCUP_STOCK_LIST returns as text in _TAG0.
     */
    public static final String STO_STOCK_PRSID=
            "SELECT CAST(A.ATTR_ID AS VARCHAR)||';'||CAST(A.PR_SID AS VARCHAR) AS key, A.VAL AS val FROM {session_schema}.STO_PR_ATTR A WHERE " +
                    "A.PR_SID IN (SELECT PR_SID FROM {session_schema}.STO_ST WHERE SID_M = {matter_sid})";
}
