/*
 * Holds SQL text templates, as string constants, for stock rows (STO_ST, STO_SA), rows in transit
 * (STO_TMP), move heads and items (STO_MH, STO_MI), shelf numbers, minimum stock and daily stock
 * snapshots. Every token in braces, such as {session_schema}, {lang} or {matter_sid}, must be
 * replaced with text before a string is valid SQL. Several templates act in sequence on the same
 * rows: an UPDATE lowers NET on a source row, and an INSERT copies that row with the removed
 * quantity. List queries build composite text keys, and later statements accept those keys back as
 * parameters.
 */
package dblayer;

/**
 * Contains only static final String fields set from constant expressions, so the Java compiler
 * inlines each value into every class that reads it. A changed template reaches those classes only
 * after they are recompiled.
 */
public class dbl_sqltxt3 {

    /**
     * Lists one matter's live item rows (IPCK=0) in store {storemove_frm_store_id}. Each row gets,
     * by LEFT OUTER JOIN, the IPCK=1 row it points to through ID_IN, so a row without one keeps
     * empty pack columns. _rowid joins eleven comma-separated fields and writes a missing value as
     * 'NULL', except A.IDC, which becomes '': IE 0, SID_M 15, PR 2.5, IDC X1, ICHK 1 and nothing
     * else gives "0,15,NULL,NULL,NULL,2.5,NULL,X1,NULL,NULL,1". The extension placeholders appear
     * in the key, the select lists and GROUP BY, and must expand consistently. ORDER BY 8,3,11,12
     * sorts by price, netto, isedit and ischecking; netto is text there, so '10' sorts before '9'.
     */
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
     * Has the same shape as STO_OCCUP_STOCK_LIST but covers every matter in the store, because
     * STK_M is not filtered by SID, and it has no extension columns or PR_SID. This key
     * concatenates IE, SID_M, PR, IDC and ICHK with no NULL guard, so under standard SQL
     * concatenation a row missing any of them gets a NULL ID. Rows that share every grouped value
     * have their quantities summed: NET 4 and NET 6 with the same key give multielem_frm_netto
     * '10'. ORDER BY 2,8,3,11,12 counts output columns and sorts by TITLE, onote, ICONNAME,
     * checking status and pack name, so adding or moving a column changes the sort.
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
     * Variant of STO_STOCK_LIST whose outer ID is the batch code. The matter filter
     * X.SID_M={matter_sid} is applied after all joins, on the SID_M column carried out of the
     * inner select. In PostgreSQL an input column name wins over an output alias in GROUP BY, so
     * grouping uses the inner composite key X.ID. Two rows with the same batch code but, for
     * example, different prices therefore stay separate result rows that show the same ID. The
     * sort positions are the same as in STO_STOCK_LIST.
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
     * Returns the VAL of every STO_PR_ATTR row whose PR_SID appears on any STO_ST row of the
     * matter. Each is keyed by "ATTR_ID;PR_SID", so attribute 4 of PR_SID 900 gives the key
     * "4;900". The subquery checks neither store nor IV, so attributes reached through archived
     * rows or rows in other stores of the same matter are included. IN only tests membership, so a
     * PR_SID repeated in the subquery does not repeat output rows.
     */
    public static final String STO_STOCK_PRSID=
            "SELECT CAST(A.ATTR_ID AS VARCHAR)||';'||CAST(A.PR_SID AS VARCHAR) AS key, A.VAL AS val FROM {session_schema}.STO_PR_ATTR A WHERE " +
                    "A.PR_SID IN (SELECT PR_SID FROM {session_schema}.STO_ST WHERE SID_M = {matter_sid})";
	
	/**
	 * Builds a four-level tree for one store as a UNION of four SELECTs. Each gives PID, ID,
	 * TITLE, ICON_NAME, TAG0..TAG13 and an extension placeholder, which must expand to the same
	 * column count in every branch. Root '0top' sits under '0'. Groups '0top'||ME ('0top0' when ME
	 * is NULL) sit under the root, matters 'A'||SID_M under their group, and leaves 'B'||key under
	 * their matter. TAG4 is a weighted price guarded against a zero total: NET 2 at 10 and NET 3
	 * at 20 give (20+60)/5 = 16.00. The root branch has no GROUP BY, so it returns one row even
	 * for an empty store. ORDER BY 1,3 sorts by PID, then TITLE.
	 */
	public static final String STO_STOCK_LIST_NOOCCUP=
	    "(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,"
			+ "CAST('{menu_store_stock}' AS VARCHAR) AS TITLE,CAST('store' AS VARCHAR) AS ICON_NAME, "
			+ "CAST('' AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1, CAST('' AS VARCHAR) AS TAG2, "
			+ "CAST('0.00' AS VARCHAR) AS TAG3, "
			+ "CAST(ROUND(SUM(NET*PR)/CASE WHEN SUM(NET) = 0 THEN 1 ELSE SUM(NET) END,2) AS VARCHAR) AS TAG4, "
			+ "CAST(ROUND(SUM(NET*PR),2) AS VARCHAR) AS TAG5, "
			+ "CAST('' AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7, CAST('' AS VARCHAR) AS TAG8, "
			+ "CAST('0' AS VARCHAR) AS TAG9, CAST('0' AS VARCHAR) AS TAG10, "
			+ "CAST('' AS VARCHAR) AS TAG11, CAST('' AS VARCHAR) AS TAG12, CAST('' AS VARCHAR) AS TAG13 "
			+ "{store_extended_cols_with_tag_uma} "
            + "FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id} "
            + " AND IV=1 AND IPCK=0) UNION "
            + "(SELECT CAST('0top' AS VARCHAR) AS PID,'0top'||CASE WHEN B.ME IS NULL THEN '0' "
            + "ELSE CAST(B.ME AS VARCHAR) END AS ID,"
            + "CASE WHEN C.MESTR IS NULL THEN ' ' ELSE C.MESTR END AS TITLE,"
			+ "CAST('prop' AS VARCHAR) AS ICON_NAME, "
			+ "CAST('' AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1, CAST('' AS VARCHAR) AS TAG2, "
			+ "CAST(SUM(A.NET) AS VARCHAR) AS TAG3, "
			+ "CAST(ROUND(SUM(NET*PR)/CASE WHEN SUM(NET) = 0 THEN 1 ELSE SUM(NET) END,2) AS VARCHAR) AS TAG4, "
			+ "CAST(ROUND(SUM(NET*PR),2) AS VARCHAR) AS TAG5, "
			+ "CAST('' AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7, CAST('' AS VARCHAR) AS TAG8, "
			+ "CAST('0' AS VARCHAR) AS TAG9, CAST('0' AS VARCHAR) AS TAG10, "
			+ "CAST('' AS VARCHAR) AS TAG11, CAST('' AS VARCHAR) AS TAG12, CAST('' AS VARCHAR) AS TAG13 "
			+ "{store_extended_cols_with_tag_uma} "
            + "FROM (SELECT * FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id} "
            + " AND IV=1 AND IPCK=0) A JOIN "
            + "(SELECT SID,ME FROM {session_schema}.v_stk_matter_lst) B ON A.SID_M=B.SID LEFT JOIN "
            + "(SELECT ID,{lang} AS MESTR FROM {session_schema}.ALL_REG) C ON B.ME=C.ID "
            + "GROUP BY 2,3,4,B.ME) "
            + "UNION "
            + "(SELECT '0top'||CASE WHEN B.ME IS NULL THEN '0' ELSE CAST(B.ME AS VARCHAR) END AS PID,"
            + "'A'||CAST(SID_M AS VARCHAR) AS ID ,B.N AS TITLE,"
            + "B.IC AS ICON_NAME,"
            + "CAST('0' AS VARCHAR) AS TAG0,"
            + "CAST('' AS VARCHAR) AS TAG1,"
            + "CAST('' AS VARCHAR) AS TAG2, "
            + "CAST(SUM(A.NET) AS VARCHAR)  AS TAG3,"
            + "CAST(ROUND(SUM(A.NET*A.PR)/CASE WHEN SUM(A.NET)=0 THEN 1 ELSE SUM(A.NET) END"
            + ",2) AS VARCHAR) AS TAG4, "
            + "CAST(ROUND(SUM(A.NET*A.PR),2) AS VARCHAR) AS TAG5,"
            + "CAST('' AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7,"
            + "CAST('' AS VARCHAR) AS TAG8, CAST('' AS VARCHAR) AS TAG9,"
            + "CAST('' AS VARCHAR) AS TAG10,"
            + "CAST('' AS VARCHAR) AS TAG11,"
            + "CAST('' AS VARCHAR) AS TAG12,"
            + "CAST('' AS VARCHAR) AS TAG13 "
            + " {store_extended_cols_with_tag_uma} "
            + "FROM {session_schema}.STO_ST A JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst) B "
            + "ON A.SID_M=B.SID "
            + "WHERE A.IV=1 AND A.IPCK=0 AND A.ID_S={storemove_frm_store_id} "
            + "GROUP BY 2,3,4,B.ME) "
            + " "
            + "UNION "
            
            + "(SELECT 'A'||CAST(SID_M AS VARCHAR) AS PID,'B'||COALESCE(CAST(ID AS VARCHAR),'0')"
            + "{extended_cols_as_id} AS ID,TITLE,"            
            + "ICONNAME AS ICON_NAME,"
            + "CAST('0' AS VARCHAR) AS TAG0,"
            + "storemove_frm_elem_idc AS TAG1,"
            + "storemove_frm_elem_quality AS TAG2,"
            + " CAST(SUM(multielem_frm_netto) AS VARCHAR)  AS TAG3,"
            + "CAST(ROUND(multielem_frm_price,2) AS VARCHAR)  AS TAG4, "
            + "CAST(ROUND(SUM(multielem_frm_netto)*multielem_frm_price,2) AS VARCHAR) AS TAG5,"
            + "store_frm_status_isedit AS TAG6, "
            + "store_frm_status_ischecking AS TAG7,"
            + "storemove_frm_elem_pack AS TAG8,"
            + "CAST(SUM(multielem_frm_packnetto) AS VARCHAR) AS TAG9,"
            + "CAST(SUM(multielem_frm_packnetto)*multielem_frm_packprice AS VARCHAR) AS TAG10,"
            + "storemove_frm_elem_packidc AS TAG11,"
            + "multielem_frm_packqual AS TAG12,"
            + "CAST(multielem_frm_packprice AS VARCHAR) AS TAG13 "
            + "{store_extended_cols_with_tag} "
            + "FROM (SELECT "
            + "COALESCE(CAST(A.IE AS VARCHAR),'0')||',' || "
            + "COALESCE(CAST(A.SID_M AS VARCHAR),'0')||',' || "
            + "CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||',' || "
            + "CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || "
            + "',,' || "
            + "COALESCE(CAST(A.PR AS VARCHAR),'0') || ',' || "
            + "CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || ',' || "
            + "COALESCE(A.IDC,'') || "
            + "',' || "
            + "CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || "
            + "',' || "
            + "CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ',' || "
            + "COALESCE(CAST(A.ICHK AS VARCHAR),'0') AS ID, A.N AS TITLE,"
            + "A.SID_M,"
            + "CASE WHEN A.IE=0 AND A.ICHK=1 THEN A.IC WHEN A.ICHK=1 THEN 'isedit' ELSE 'isnotcheck' END AS ICONNAME,"
            + "A.IDC AS storemove_frm_elem_idc,"
            + "A.QL AS storemove_frm_elem_quality,"
            + "A.NET AS multielem_frm_netto,"
            + "A.PR AS multielem_frm_price,"
            + "CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' "
            + "WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' "
            + "WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END "
            + "AS store_frm_status_isedit,"
            + "CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,"
            + "D.N AS storemove_frm_elem_pack,"
            + "D.NET  AS multielem_frm_packnetto,"
            + "D.IDC AS storemove_frm_elem_packidc,"
            + "D.QL AS multielem_frm_packqual,"
            + "D.PR AS multielem_frm_packprice,"
            + "A.PROJ AS multielem_frm_occupproj,"
            + "A.OCMT AS multielem_frm_onote "

            + "{store_extended_cols} "

            + "FROM (SELECT " 
            + "      C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ "
            + "{store_extended_cols} "
            + "FROM (SELECT "
            + "G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL "
            + "{store_extended_cols} "
            + "FROM  "
            + "(SELECT * FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id} AND IV=1 AND IPCK=0 ) G "
            + "LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID ) C "
            + "LEFT JOIN V_PROJECT I "
            + "ON C.ID_PRJ=I.ID "
            + "JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst) B ON C.SID_M = B.SID ) A "
            + "LEFT OUTER JOIN (SELECT "
            + "       F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC FROM "
            + "(SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL FROM  "
            + "(SELECT * FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=1) L "
            + "LEFT JOIN {session_schema}.ALL_REG H ON L.QL_ID_REG = H.ID ) F "
            + "JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst) K ON F.SID_M = K.SID ) D ON A.ID_IN=D.ID) X "
            + "GROUP BY ID,TITLE,SID_M,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, "
            + "multielem_frm_price,store_frm_status_isedit,store_frm_status_ischecking,"
            + "storemove_frm_elem_pack,storemove_frm_elem_packidc,multielem_frm_packqual,"
            + "multielem_frm_packprice {extended_cols_group_by}) "
            + "ORDER BY 1,3"
            ;

	
    /**
     * Builds the same four-level tree as STO_STOCK_LIST_NOOCCUP, with two more tags in every
     * branch. TAG14 and TAG15 carry the leaf's project name and OCMT and are also grouped, so one
     * position spread over projects shows as separate leaves. Leaf keys leave the project slot
     * empty (',,'): IE 0, SID_M 15, QL 3, PR 2.5, IDC X1, ICHK 1 and no pack give
     * "0,15,NULL,3,,2.5,NULL,X1,NULL,NULL,1". A leaf shows the matter icon when IE=0 and ICHK=1,
     * 'isedit' when it is checked otherwise, and 'isnotcheck' when it is not checked. UNION also
     * drops rows that are identical in every column.
     */
    public static final String STO_STOCK_LIST_OCCUP=
	    "(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,"
			+ "CAST('{menu_store_stock}' AS VARCHAR) AS TITLE,CAST('store' AS VARCHAR) AS ICON_NAME, "
			+ "CAST('' AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1, CAST('' AS VARCHAR) AS TAG2, "
			+ "CAST('0.00' AS VARCHAR) AS TAG3, "
			+ "CAST(ROUND(SUM(NET*PR)/CASE WHEN SUM(NET) = 0 THEN 1 ELSE SUM(NET) END,2) AS VARCHAR) AS TAG4, "
			+ "CAST(ROUND(SUM(NET*PR),2) AS VARCHAR) AS TAG5, "
			+ "CAST('' AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7, CAST('' AS VARCHAR) AS TAG8, "
			+ "CAST('0' AS VARCHAR) AS TAG9, CAST('0' AS VARCHAR) AS TAG10, "
			+ "CAST('' AS VARCHAR) AS TAG11, CAST('' AS VARCHAR) AS TAG12, CAST('' AS VARCHAR) AS TAG13,"
			    + "CAST('' AS VARCHAR) AS TAG14,CAST('' AS VARCHAR) AS TAG15 "
            + " {store_extended_cols_with_tag_uma} "
            + "FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id} "
            + " AND IV=1 AND IPCK=0) UNION "
            + "(SELECT CAST('0top' AS VARCHAR) AS PID,'0top'||CASE WHEN B.ME IS NULL THEN '0' "
            + "ELSE CAST(B.ME AS VARCHAR) END AS ID,"
            + "CASE WHEN C.MESTR IS NULL THEN ' ' ELSE C.MESTR END AS TITLE,"
			+ "CAST('prop' AS VARCHAR) AS ICON_NAME, "
			+ "CAST('' AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1, CAST('' AS VARCHAR) AS TAG2, "
			+ "CAST(SUM(A.NET) AS VARCHAR) AS TAG3, "
			+ "CAST(ROUND(SUM(NET*PR)/CASE WHEN SUM(NET) = 0 THEN 1 ELSE SUM(NET) END,2) AS VARCHAR) AS TAG4, "
			+ "CAST(ROUND(SUM(NET*PR),2) AS VARCHAR) AS TAG5, "
			+ "CAST('' AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7, CAST('' AS VARCHAR) AS TAG8, "
			+ "CAST('0' AS VARCHAR) AS TAG9, CAST('0' AS VARCHAR) AS TAG10, "
			+ "CAST('' AS VARCHAR) AS TAG11, CAST('' AS VARCHAR) AS TAG12, CAST('' AS VARCHAR) AS TAG13,"
            + "CAST('' AS VARCHAR) AS TAG14,CAST('' AS VARCHAR) AS TAG15 "
            + "{store_extended_cols_with_tag_uma} "
            + "FROM (SELECT * FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id} "
            + " AND IV=1 AND IPCK=0) A JOIN "
            + "(SELECT SID,ME FROM {session_schema}.v_stk_matter_lst) B ON A.SID_M=B.SID LEFT JOIN "
            + "(SELECT ID,{lang} AS MESTR FROM {session_schema}.ALL_REG) C ON B.ME=C.ID "
            + "GROUP BY 2,3,4,B.ME) "
            + "UNION "
            + "(SELECT '0top'||CASE WHEN B.ME IS NULL THEN '0' ELSE CAST(B.ME AS VARCHAR) END AS PID,"
            + "'A'||CAST(SID_M AS VARCHAR) AS ID ,B.N AS TITLE,"
            + "B.IC AS ICON_NAME,"
            + "CAST('0' AS VARCHAR) AS TAG0,"
            + "CAST('' AS VARCHAR) AS TAG1,"
            + "CAST('' AS VARCHAR) AS TAG2, "
            + "CAST(SUM(A.NET) AS VARCHAR)  AS TAG3,"
            + "CAST(ROUND(SUM(A.NET*A.PR)/CASE WHEN SUM(A.NET)=0 THEN 1 ELSE SUM(A.NET) END"
            + ",2) AS VARCHAR) AS TAG4, "
            + "CAST(ROUND(SUM(A.NET*A.PR),2) AS VARCHAR) AS TAG5,"
            + "CAST('' AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7,"
            + "CAST('' AS VARCHAR) AS TAG8, CAST('' AS VARCHAR) AS TAG9,"
            + "CAST('' AS VARCHAR) AS TAG10,"
            + "CAST('' AS VARCHAR) AS TAG11,"
            + "CAST('' AS VARCHAR) AS TAG12,"
            + "CAST('' AS VARCHAR) AS TAG13,"
            + "CAST('' AS VARCHAR) AS TAG14,CAST('' AS VARCHAR) AS TAG15 "
            + "{store_extended_cols_with_tag_uma} "
            + "FROM {session_schema}.STO_ST A JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst) B "
            + "ON A.SID_M=B.SID "
            + "WHERE A.IV=1 AND A.IPCK=0 AND A.ID_S={storemove_frm_store_id} "
            + "GROUP BY 2,3,4,B.ME) "
            + " "
            + "UNION "
            + "(SELECT 'A'||CAST(SID_M AS VARCHAR) AS PID,'B'||CAST(ID AS VARCHAR) AS ID,TITLE,"
            + "ICONNAME AS ICON_NAME,"
            + "CAST('0' AS VARCHAR) AS TAG0,"
            + "storemove_frm_elem_idc AS TAG1,"
            + "storemove_frm_elem_quality AS TAG2,"
            + " CAST(SUM(multielem_frm_netto) AS VARCHAR)  AS TAG3,"
            + "CAST(ROUND(multielem_frm_price,2) AS VARCHAR)  AS TAG4, "
            + "CAST(ROUND(SUM(multielem_frm_netto)*multielem_frm_price,2) AS VARCHAR) AS TAG5,"
            + "store_frm_status_isedit AS TAG6, "
            + "store_frm_status_ischecking AS TAG7,"
            + "storemove_frm_elem_pack AS TAG8,"
            + "CAST(SUM(multielem_frm_packnetto) AS VARCHAR) AS TAG9,"
            + "CAST(SUM(multielem_frm_packnetto)*multielem_frm_packprice AS VARCHAR) AS TAG10,"
            + "storemove_frm_elem_packidc AS TAG11,"
            + "multielem_frm_packqual AS TAG12,"
            + "CAST(multielem_frm_packprice AS VARCHAR) AS TAG13,"
            + "multielem_frm_occupproj AS TAG14 ,"
            + "multielem_frm_onote AS TAG15 "
            + "{store_extended_cols_with_tag} "
            + "FROM (SELECT "
            + "COALESCE(CAST(A.IE AS VARCHAR),'0')||',' || COALESCE(CAST(A.SID_M AS VARCHAR),'0')||',' || "
            + "CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||',' || "
            + "CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || "
            + "',,' || "
            + "COALESCE(CAST(A.PR AS VARCHAR),'0') || ',' || "
            + "CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || ',' || "
            + "COALESCE(A.IDC,'') || "
            + "',' || "
            + "CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || "
            + "',' || "
            + "CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ',' || "
            + "COALESCE(CAST(A.ICHK AS VARCHAR),'0')  AS ID, A.N AS TITLE,"
            + "A.SID_M,"
            + "CASE WHEN A.IE=0 AND A.ICHK=1 THEN A.IC WHEN A.ICHK=1 THEN 'isedit' ELSE 'isnotcheck' END AS ICONNAME,"
            + "A.IDC AS storemove_frm_elem_idc,"
            + "A.QL AS storemove_frm_elem_quality,"
            + "A.NET AS multielem_frm_netto,"
            + "A.PR AS multielem_frm_price,"
            + "CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' "
            + "WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' "
            + "WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END "
            + "AS store_frm_status_isedit,"
            + "CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,"
            + "D.N AS storemove_frm_elem_pack,"
            + "D.NET  AS multielem_frm_packnetto,"
            + "D.IDC AS storemove_frm_elem_packidc,"
            + "D.QL AS multielem_frm_packqual,"
            + "D.PR AS multielem_frm_packprice,"
            + "A.PROJ AS multielem_frm_occupproj,"
            + "A.OCMT AS multielem_frm_onote "
            + "{store_extended_cols} "
            + "FROM (SELECT " 
            + "      C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ "
            + "{store_extended_cols} "
            + "FROM (SELECT "
            + "G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL "
            + "{store_extended_cols} "
            + "FROM  "
            + "(SELECT * FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id} AND IV=1 AND IPCK=0 ) G "
            + "LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID ) C "
            + "LEFT JOIN V_PROJECT I "
            + "ON C.ID_PRJ=I.ID "
            + "JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst) B ON C.SID_M = B.SID ) A "
            + "LEFT OUTER JOIN (SELECT "
            + "       F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC FROM "
            + "(SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL FROM  "
            + "(SELECT * FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=1) L "
            + "LEFT JOIN {session_schema}.ALL_REG H ON L.QL_ID_REG = H.ID ) F "
            + "JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst) K ON F.SID_M = K.SID ) D ON A.ID_IN=D.ID) X "
            + "GROUP BY ID,TITLE,SID_M,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, "
            + "multielem_frm_price,store_frm_status_isedit,store_frm_status_ischecking,"
            + "storemove_frm_elem_pack,storemove_frm_elem_packidc,multielem_frm_packqual,"
            + "multielem_frm_packprice,multielem_frm_occupproj "
            + ",multielem_frm_onote {extended_cols_group_by}) "
            + "ORDER BY 1,3" ;
/**
 * Lists item rows of the stores picked by {store_condition}, which is appended after "IPCK=0" and
 * so must be empty or begin with AND; {pack_store_condition} works the same way for IPCK=1 rows.
 * Store names come through STO_S and ALL_REG. The key ends with a two-character separator followed
 * by A.NET and D.NET, so rows equal in every other part but differing in quantity stay apart.
 * Values stay numeric. msg_value_hdr is ROUND(SUM(NET)*price,2), so NET 3 at 1.234 gives 3.70. The
 * 'B' prefix gives the same leaf ID form as the tree queries.
 */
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
 * Finds item rows whose combination of matter, batch code, pack matter, store and PR_SID occurs
 * more than once among STO_ST rows with a non-empty batch code (HAVING COUNT(*)>1). The counting
 * subquery has no IV, IE or IPCK filter. Each result's ID is "stockID;packID", for example
 * "120;NULL" when ID_IN is empty. A row with no pack has a NULL pack SID, and a row comparison
 * with a NULL part is never true, so such rows never appear. Quantities here are per row, not
 * summed. ORDER BY 2,4 sorts by TITLE, then batch code.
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
    /**
     * Builds a tree from STO_SA rows of one store. Root '0top0', titled {projsale_income}, sums
     * S_NE of the UMA_SSKF rows whose ID appears as ID_UMA_SKF on the store's STO_SA item rows.
     * '0top1' holds stock totals. Matters 'A'||SID_M sit directly under it, with no group level,
     * and leaves 'B'||key sit under the matters. Leaf keys start with a constant '0' and end with
     * a constant '1'. Status, note and project columns are empty, and the icon is the matter icon.
     * Both top branches aggregate without GROUP BY, so each returns exactly one row even when
     * nothing matches, with NULL sums.
     */
    public static final String STO_CLOSEDSTOCK_LIST_NOOCCUP
            =
            "(SELECT " +
            "CAST('0' AS VARCHAR) AS PID," +
            "CAST('0top0' AS VARCHAR) AS ID," +
            "CAST('{projsale_income}' AS VARCHAR) AS TITLE," +
            "CAST('store' AS VARCHAR) AS ICON_NAME, " +
            "CAST('' AS VARCHAR) AS TAG0, " +
            "CAST('' AS VARCHAR) AS TAG1, " +
            "CAST('' AS VARCHAR) AS TAG2, " +
            "CAST('0.00' AS VARCHAR) AS TAG3, " +
            "CAST('0.00' AS VARCHAR) AS TAG4, " +
            "CAST(ROUND(SUM(S_NE),2) AS VARCHAR) AS TAG5, " +
            "CAST('' AS VARCHAR) AS TAG6, " +
            "CAST('' AS VARCHAR) AS TAG7, " +
            "CAST('' AS VARCHAR) AS TAG8, " +
            "CAST('0' AS VARCHAR) AS TAG9, " +
            "CAST('0' AS VARCHAR) AS TAG10, " +
            "CAST('' AS VARCHAR) AS TAG11, " +
            "CAST('' AS VARCHAR) AS TAG12, " +
            "CAST('' AS VARCHAR) AS TAG13 " +
            "{store_extended_cols_with_tag_uma} " +
            "FROM {session_schema}.UMA_SSKF " +
            "WHERE ID IN (SELECT ID_UMA_SKF FROM {session_schema}.STO_SA  WHERE ID_S={storemove_frm_store_id} AND IV=1  AND IPCK=0)) " +
            "UNION (SELECT " +
            "CAST('0top0' AS VARCHAR) AS PID," +
            "CAST('0top1' AS VARCHAR) AS ID," +
            "CAST('{menu_store_stock}' AS VARCHAR) AS TITLE," +
            "CAST('store' AS VARCHAR) AS ICON_NAME, " +
            "CAST('' AS VARCHAR) AS TAG0, " +
            "CAST('' AS VARCHAR) AS TAG1, " +
            "CAST('' AS VARCHAR) AS TAG2, " +
            "CAST('0.00' AS VARCHAR) AS TAG3, " +
            "CAST(ROUND(SUM(NET*PR)/CASE WHEN SUM(NET)=0 THEN 1 ELSE SUM(NET) END ,2) AS VARCHAR) AS TAG4, " +
            "CAST(ROUND(SUM(NET*PR),2) AS VARCHAR) AS TAG5, " +
            "CAST('' AS VARCHAR) AS TAG6, " +
            "CAST('' AS VARCHAR) AS TAG7, " +
            "CAST('' AS VARCHAR) AS TAG8, " +
            "CAST('0' AS VARCHAR) AS TAG9, " +
            "CAST('0' AS VARCHAR) AS TAG10, " +
            "CAST('' AS VARCHAR) AS TAG11, " +
            "CAST('' AS VARCHAR) AS TAG12, " +
            "CAST('' AS VARCHAR) AS TAG13 " +
            "{store_extended_cols_with_tag_uma} " +
            "FROM {session_schema}.STO_SA WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=0) " +
            "UNION " +
            "(SELECT " +
            "CAST('0top1' AS VARCHAR) AS PID," +
            "'A'||CAST(SID_M AS VARCHAR) AS ID ," +
            "B.N AS TITLE,B.IC AS ICON_NAME," +
            "CAST('0' AS VARCHAR) AS TAG0," +
            "CAST('' AS VARCHAR) AS TAG1," +
            "CAST('' AS VARCHAR) AS TAG2, " +
            "CAST(SUM(A.NET) AS VARCHAR)  AS TAG3," +
            "CAST(ROUND(SUM(A.NET*A.PR)/CASE WHEN SUM(A.NET)=0 THEN 1 ELSE SUM(A.NET) END,2) AS VARCHAR) AS TAG4, " +
            "CAST(ROUND(SUM(A.NET*A.PR),2) AS VARCHAR) AS TAG5," +
            "CAST('' AS VARCHAR) AS TAG6, " +
            "CAST('' AS VARCHAR) AS TAG7," +
            "CAST('' AS VARCHAR) AS TAG8, " +
            "CAST('' AS VARCHAR) AS TAG9," +
            "CAST('' AS VARCHAR) AS TAG10," +
            "CAST('' AS VARCHAR) AS TAG11," +
            "CAST('' AS VARCHAR) AS TAG12," +
            "CAST('' AS VARCHAR) AS TAG13 " +
            "{store_extended_cols_with_tag_uma} " +
            "FROM {session_schema}.STO_SA A " +
            "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B " +
            "ON A.SID_M=B.SID WHERE A.IV=1 AND A.IPCK=0 AND A.ID_S={storemove_frm_store_id} GROUP BY 2,3,4) " +
            " " +
            "UNION (SELECT " +
            "'A'||CAST(SID_M AS VARCHAR) AS PID,'B'||CAST(ID AS VARCHAR) AS ID,TITLE,ICONNAME AS ICON_NAME," +
            "CAST('0' AS VARCHAR) AS TAG0," +
            "storemove_frm_elem_idc AS TAG1," +
            "storemove_frm_elem_quality AS TAG2, " +
            "CAST(SUM(multielem_frm_netto) AS VARCHAR)  AS TAG3," +
            "CAST(ROUND(multielem_frm_price,2) AS VARCHAR)  AS TAG4, " +
            "CAST(ROUND(SUM(multielem_frm_netto)*multielem_frm_price,2) AS VARCHAR) AS TAG5," +
            "store_frm_status_isedit AS TAG6, " +
            "store_frm_status_ischecking AS TAG7," +
            "storemove_frm_elem_pack AS TAG8," +
            "CAST(SUM(multielem_frm_packnetto) AS VARCHAR) AS TAG9," +
            "CAST(SUM(multielem_frm_packnetto)*multielem_frm_packprice AS VARCHAR) AS TAG10," +
            "storemove_frm_elem_packidc AS TAG11," +
            "multielem_frm_packqual AS TAG12," +
            "CAST(multielem_frm_packprice AS VARCHAR) AS TAG13 " +
            "{store_extended_cols_with_tag} " +
            "FROM " +
            "(SELECT " +
            "CAST('0' AS VARCHAR)||',' || CAST(A.SID_M AS VARCHAR)||',' || " +
            "CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||',' || " +

            "CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' " +
            "ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ',,' || " +

            "COALESCE(CAST(A.PR AS VARCHAR),'0') || ',' || " +
            "CASE WHEN D.PR IS NULL THEN 'NULL' " +
            "ELSE CAST(D.PR AS VARCHAR) END || ',' || COALESCE(A.IDC,'') || ',' || " +
            "CASE WHEN D.IDC IS NULL THEN 'NULL' " +
            "ELSE CAST(D.IDC AS VARCHAR) END || ',' || " +

            "CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' " +
            "ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ',' || CAST('1' AS VARCHAR)  AS ID, " +

            "A.N AS TITLE,A.SID_M,A.IC AS ICONNAME," +
            "A.IDC AS storemove_frm_elem_idc," +
            "A.QL AS storemove_frm_elem_quality," +
            "A.NET AS multielem_frm_netto," +
            "A.PR AS multielem_frm_price," +
            "CAST('' AS VARCHAR) AS store_frm_status_isedit, " +
            "CAST('' AS VARCHAR) AS store_frm_status_ischecking," +
            "D.N AS storemove_frm_elem_pack," +
            "D.NET  AS multielem_frm_packnetto," +
            "D.IDC AS storemove_frm_elem_packidc," +
            "D.QL AS multielem_frm_packqual," +
            "D.PR AS multielem_frm_packprice," +
            "A.PROJ AS multielem_frm_occupproj," +
            "CAST('' AS VARCHAR) AS multielem_frm_onote " +
            "{store_extended_cols} " +
            "FROM "+
            "(SELECT " +
            "      C.SID_M, " +
            "C.QL_ID_REG, " +
            "C.IDC, " +
            "C.NET, " +
            "C.BRU, " +
            "C.PR, " +
            "C.ID_IN, " +
            "C.QL, " +
            "B.N, " +
            "B.IC, " +
            "CAST('' AS VARCHAR) AS PROJ " +
            "{store_extended_cols} " +
            "FROM " +

            "(SELECT " +
            "G.SID_M, " +
            "G.QL_ID_REG, " +
            "G.IDC, " +
            "G.NET, " +
            "G.BRU, " +
            "G.PR, " +
            "G.ID_IN, " +
            "H.{lang} AS QL " +
            "{store_extended_cols} " +
            "FROM  " +
            "(SELECT * FROM {session_schema}.STO_SA WHERE ID_S={storemove_frm_store_id} " +
            "AND IV=1 AND IPCK=0 ) G " +
            "LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID " +
            ") C  " +
            "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B  " +
            " ON C.SID_M = B.SID " +
            ") A " +

            "LEFT OUTER JOIN " +
            "(SELECT " +

            "       F.ID, " +
            "F.SID_M, " +
            "F.QL_ID_REG, " +
            "F.IDC, " +
            "F.NET, " +
            "F.BRU, " +
            "F.PR, " +
            "F.QL, " +
            "K.N, " +
            "K.IC " +

            "FROM " +
            "(SELECT  " +

            "L.ID, " +
            "L.SID_M, " +
            "L.QL_ID_REG, " +
            "L.IDC, " +
            "L.NET, " +
            "L.BRU, " +
            "L.PR, " +
            "H.{lang} AS QL " +
            "FROM  " +
            "(SELECT * FROM {session_schema}.STO_SA WHERE ID_S={storemove_frm_store_id}  " +
            "AND IV=1 AND IPCK=1) L " +

            "LEFT JOIN {session_schema}.ALL_REG H ON L.QL_ID_REG = H.ID ) F " +
            "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K ON F.SID_M = K.SID " +
            ") D " +
            "ON A.ID_IN=D.ID) X " +

            "GROUP BY ID,TITLE,SID_M,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, " +
            "multielem_frm_price,store_frm_status_isedit," +
            "store_frm_status_ischecking,storemove_frm_elem_pack,storemove_frm_elem_packidc,multielem_frm_packqual," +
            "multielem_frm_packprice " +
            "{extended_cols_group_by}) ORDER BY 1,3";

    /**
     * Selects free item rows to take quantity from: IE=0, no project, no ID_IN, and the given
     * price, matter, store and batch code. The quality test "{q} IS NULL OR QL_ID_REG={q}" becomes
     * "NULL IS NULL OR ..." when the parameter is the literal NULL, which accepts every quality;
     * with 7 it requires QL_ID_REG=7. {extcolval_condition} is appended to the WHERE and must be
     * empty or begin with AND. Rows come smallest NET first.
     */
    public static final String STO_OCCUP_STOCKITEM_NOPACK
            =
            "SELECT " +
                    "ID," +
                    "NET," +
                    "PR " +
                    "FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ IS NULL AND " +
                    "PR={multielem_frm_price} AND " +
                    "({multielem_frm_quality} IS NULL OR QL_ID_REG={multielem_frm_quality}) AND " +
                    "SID_M={matter_sid} AND ID_IN IS NULL AND ID_S={storemove_frm_store_id} AND IDC='{multielem_frm_idc}' " +
                    "{extcolval_condition} " +
                    "ORDER BY NET";

    /**
     * Pairs each matching free item row that has ID_IN with the IPCK=1 row it points to. That row
     * must also be free and match the pack price, pack quality, pack matter, store and pack batch
     * code, or the item drops out of the inner join. The six result columns (A.ID, A.NET, D.ID,
     * D.NET, A.PR, D.PR) share names, so they are read by position. Rows are sorted by item NET,
     * ascending.
     */
    public static final String STO_OCCUP_STOCKITEM_PACK
            =
            "SELECT A.ID,A.NET,D.ID,D.NET,A.PR,D.PR FROM " +
                    "(SELECT " +
                    "ID," +
                    "NET," +
                    "ID_IN," +
                    "PR FROM {session_schema}.STO_ST " +
                    "WHERE IE=0 AND ID_PRJ IS NULL AND " +
                    "PR={multielem_frm_price} AND " +
                    "({multielem_frm_quality} IS NULL " +
                    "OR QL_ID_REG={multielem_frm_quality}) " +
                    "AND SID_M={matter_sid} " +
                    "AND ID_IN IS NOT NULL " +
                    "AND ID_S={storemove_frm_store_id} AND IDC='{multielem_frm_idc}' AND IPCK=0 " +
                    "{extcolval_condition}) A " +
                    "JOIN (SELECT ID,NET,PR FROM {session_schema}.STO_ST " +
                    "WHERE IE=0 AND ID_PRJ IS NULL AND " +
                    "PR={multielem_frm_packprice} AND " +
                    "({multielem_frm_packquality} IS NULL OR QL_ID_REG={multielem_frm_packquality})" +
                    " AND SID_M={multielem_frm_packsid} " +
                    "AND ID_S={storemove_frm_store_id} AND IDC='{multielem_frm_packidc}' AND IPCK=1 ) D " +
                    "ON A.ID_IN=D.ID ORDER BY 2";

    /**
     * Puts the whole row {id} on project {umaoffr_id}. It sets ID_PRJ, OCMT, ID_UO, OD and ID_PRJI
     * and stamps ID_UM and MD. NET is not touched, so the row's full quantity is assigned.
     * {multielem_frm_onote} sits inside quotes, so a quote character in the substituted text ends
     * the literal early and the statement fails to parse.
     */
    public static final String STO_NEW_OCCUP_1
            =
            "UPDATE {session_schema}.STO_ST SET " +
                    "ID_PRJ={umaoffr_id}, OCMT='{multielem_frm_onote}'," +
                    "ID_UO={session_userid}, OD=to_timestamp('{storeoccup_frm_date}','{dateformat}'), " +
                    "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI={projitemid} WHERE ID={id}";

    /**
     * Lowers NET of row {id} by {occupnet} and stamps ID_UM and MD; BRU is not touched. This is
     * the source half of a split whose other half is STO_NEW_OCCUP_NOPACK3: NET 10 with occupnet 4
     * leaves 6 here and 4 on the new row. Running only one of the two changes the total. An
     * occupnet larger than NET leaves NET negative.
     */
    public static final String STO_NEW_OCCUP_2
            =
            "UPDATE {session_schema}.STO_ST " +
                    "SET NET=NET-{occupnet}, " +
                    "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}";

    /**
     * Applies the same subtraction as STO_NEW_OCCUP_2 to the IPCK=1 row {packid}, by
     * {occuppacknet}. Its partner is STO_NEW_OCCUPPACK_PACK3, which inserts a copy holding that
     * amount.
     */
    public static final String STO_NEW_OCCUPPACK_2
            =
            "UPDATE {session_schema}.STO_ST " +
                    "SET NET=NET-{occuppacknet}, " +
                    "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={packid}";

    /**
     * Inserts a copy of row {id} under a new ID from GEN_ID(S_STO_ST), with NET set to {occupnet}.
     * The ID_PRJ group gets the project, the note, the session user, the occupation date and the
     * project item. Store, matter, quality, batch code, BRU, ID_IN, PR_SID, price, ICHK, IPCK and
     * T1..D5 are copied. IV becomes 1, IE 0, and ED and MD the system date. BRU is copied whole,
     * not split. If no row has ID={id}, nothing is inserted and no error is raised.
     */
    public static final String STO_NEW_OCCUP_NOPACK3
            =
            "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC," +
                    "NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK," +
                    "PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5," +
                    "D1,D2,D3,D4,D5) " +

                    "SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC," +
                    "{occupnet},BRU,ID_IN,TY_IN,PR_SID," +
                    "{session_userid},{session_userid},NULL," +
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL," +
                    "1,0,ICHK,PR,{umaoffr_id},'{multielem_frm_onote}'," +
                    "IPCK,{session_userid},to_timestamp('{storeoccup_frm_date}','{dateformat}'),{projitemid}," +
                    "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 " +

                    "FROM {session_schema}.STO_ST WHERE ID={id}";

    /**
     * Copies the IPCK=1 row {packid} with NET set to {occuppacknet}. It keeps the row's own ID_PRJ
     * and OCMT, while ID_UO, OD and ID_PRJI become NULL. STO_NEW_OCCUP_PACK3 can point to this
     * copy through {newpack_id}, but this statement does not return the new ID.
     */
    public static final String STO_NEW_OCCUPPACK_PACK3
            =
            "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC," +
                    "NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK," +
                    "PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5," +
                    "D1,D2,D3,D4,D5) " +

                    "SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC," +
                    "{occuppacknet},BRU,ID_IN,TY_IN,PR_SID,{session_userid},{session_userid},NULL," +
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,0,ICHK," +
                    "PR,ID_PRJ,OCMT,IPCK,NULL,NULL,NULL," +
                    "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5," +
                    "D1,D2,D3,D4,D5 " +

                    "FROM {session_schema}.STO_ST " +
                    "WHERE ID={packid}";

    /**
     * Works like STO_NEW_OCCUP_NOPACK3 but sets ID_IN to {newpack_id}, so the occupied item copy
     * points to a separately split IPCK=1 row rather than the original one. IPCK, price, quality
     * and the extension columns still come from row {id}.
     */
    public static final String STO_NEW_OCCUP_PACK3
            =
            "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC," +
                    "NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK," +
                    "PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5," +
                    "D1,D2,D3,D4,D5) " +

                    "SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC," +
                    "{occupnet},BRU,{newpack_id},TY_IN,PR_SID,{session_userid},{session_userid},NULL," +
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,0,ICHK," +
                    "PR,{umaoffr_id},'{multielem_frm_onote}',IPCK,{session_userid}," +
                    "to_timestamp('{storeoccup_frm_date}','{dateformat}'),{projitemid}," +
                    "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5," +
                    "D1,D2,D3,D4,D5 " +

                    "FROM {session_schema}.STO_ST " +
                    "WHERE ID={id}";

    /**
     * Clears the ID_PRJ group (ID_PRJ, OCMT, ID_UO, OD, ID_PRJI) on every row of matter
     * {matter_sid} held by project {umaoffr_id}, in any store and at any IE. Rows split earlier
     * stay split and only lose their project fields, so one position may remain as several rows.
     */
    public static final String STO_DROP_OCCUP_MO
            =
            "UPDATE {session_schema}.STO_ST SET " +
                    "ID_PRJ=NULL, OCMT=NULL," +
                    "ID_UO=NULL, OD=NULL, " +
                    "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}')," +
                    "ID_PRJI=NULL " +
                    "WHERE " +
                    "SID_M={matter_sid} AND " +
                    "ID_PRJ={umaoffr_id}";

    /**
     * Clears the ID_PRJ group, as STO_DROP_OCCUP_MO does, on every row of project {umaoffr_id},
     * whatever the matter or store.
     */
    public static final String STO_DROP_OCCUP_O
            =
            "UPDATE {session_schema}.STO_ST SET " +
                    "ID_PRJ=NULL, OCMT=NULL," +
                    "ID_UO=NULL, OD=NULL, " +
                    "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}')," +
                    "ID_PRJI=NULL " +
                    "WHERE " +
                    "ID_PRJ={umaoffr_id}";

    /**
     * Releases only the rows of project {umaoffr_id} that have the given matter, store, batch code
     * and price. Quality must also match, unless {multielem_frm_quality} is the literal NULL,
     * which accepts any quality.
     */
    public static final String STO_DROP_OCCUP_R
            =
            "UPDATE {session_schema}.STO_ST SET " +
                    "ID_PRJ=NULL, OCMT=NULL," +
                    "ID_UO=NULL, OD=NULL, " +
                    "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}')," +
                    "ID_PRJI=NULL " +
                    "WHERE " +
                    "SID_M={matter_sid} AND ID_PRJ={umaoffr_id} AND ID_S={storemove_frm_store_id} " +
                    "AND IDC='{multielem_frm_idc}' AND PR={multielem_frm_price} AND " +
                    "({multielem_frm_quality} IS NULL OR QL_ID_REG={multielem_frm_quality})";

    /**
     * Sums NET of the IE=0 rows of the matter held by project {umaoffr_id} and returns a
     * quantity-weighted price. For example, NET 4 at 10 and NET 6 at 15 give store_net 10 and
     * store_apr (40+90)/10 = 13. With no matching rows both sums are NULL, so both outputs are
     * NULL.
     */
    public static final String STO_GETOCCUPDATA
            =
            "SELECT CAST(SUM(A.NET) AS VARCHAR) AS store_net,CAST(SUM(A.VAL)/SUM(A.NET) AS VARCHAR) AS store_apr FROM " +
                    "(SELECT " +
                    "NET,PR*NET AS VAL " +
                    "FROM {session_schema}.STO_ST " +
                    "WHERE IE=0 AND ID_PRJ={umaoffr_id} AND SID_M={matter_sid}) A";

    /**
     * Clears the ID_PRJ group only on rows that carry both project {umaoffr_id} and project item
     * {projitemid}, across all matters and stores.
     */
    public static final String STO_DROP_OCCUP_OI
            =
            "UPDATE {session_schema}.STO_ST SET " +
                    "ID_PRJ=NULL, OCMT=NULL," +
                    "ID_UO=NULL, OD=NULL, " +
                    "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}')," +
                    "ID_PRJI=NULL " +
                    "WHERE " +
                    "ID_PRJ={umaoffr_id} AND ID_PRJI={projitemid}";

    /**
     * Works like STO_OCCUP_STOCKITEM_NOPACK without the price and batch-code filters, so free rows
     * of any price and batch of the matter in the store qualify. Rows come smallest NET first.
     */
    public static final String STO_OCCUP_STOCKITEM_NOPACK_ORDER
            =
            "SELECT " +
                    "ID," +
                    "NET," +
                    "PR " +
                    "FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ IS NULL AND " +
                    "({multielem_frm_quality} IS NULL OR QL_ID_REG={multielem_frm_quality}) AND " +
                    "SID_M={matter_sid} AND ID_IN IS NULL AND ID_S={storemove_frm_store_id} " +
                    "{extcolval_condition} " +
                    "ORDER BY NET";

    /**
     * Works like STO_OCCUP_STOCKITEM_PACK without the price and batch-code filters on either side.
     * Only quality, matter and store are matched on the item row and on the IPCK=1 row.
     */
    public static final String STO_OCCUP_STOCKITEM_PACK_ORDER
            =
            "SELECT A.ID,A.NET,D.ID,D.NET,A.PR,D.PR FROM " +
                    "(SELECT " +
                    "ID," +
                    "NET," +
                    "ID_IN," +
                    "PR FROM {session_schema}.STO_ST " +
                    "WHERE IE=0 AND ID_PRJ IS NULL AND " +
                    "({multielem_frm_quality} IS NULL " +
                    "OR QL_ID_REG={multielem_frm_quality}) " +
                    "AND SID_M={matter_sid} " +
                    "AND ID_IN IS NOT NULL " +
                    "AND ID_S={storemove_frm_store_id} AND IPCK=0 " +
                    "{extcolval_condition}) A " +
                    "JOIN (SELECT ID,NET,PR FROM {session_schema}.STO_ST " +
                    "WHERE IE=0 AND ID_PRJ IS NULL AND " +
                    "({multielem_frm_packquality} IS NULL OR QL_ID_REG={multielem_frm_packquality})" +
                    " AND SID_M={multielem_frm_packsid} " +
                    "AND ID_S={storemove_frm_store_id} AND IPCK=1 ) D " +
                    "ON A.ID_IN=D.ID ORDER BY 2";

    /**
     * Has the same text as STO_NEW_OCCUP_1: it sets the ID_PRJ group on the whole row {id} and
     * stamps ID_UM and MD.
     */
    public static final String STO_NEW_OCCUP_1_ORDER
            =
            "UPDATE {session_schema}.STO_ST SET " +
                    "ID_PRJ={umaoffr_id}, OCMT='{multielem_frm_onote}'," +
                    "ID_UO={session_userid}, OD=to_timestamp('{storeoccup_frm_date}','{dateformat}'), " +
                    "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI={projitemid} WHERE ID={id}";

    /**
     * Has the same text as STO_NEW_OCCUP_2. It is the source half of a split whose copy
     * STO_NEW_OCCUP_NOPACK3_ORDER inserts, and it leaves a negative NET if {occupnet} is larger.
     */
    public static final String STO_NEW_OCCUP_2_ORDER
            =
            "UPDATE {session_schema}.STO_ST " +
                    "SET NET=NET-{occupnet}, " +
                    "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}";

    /**
     * Has the same text as STO_NEW_OCCUPPACK_2: it lowers NET of the IPCK=1 row {packid} by
     * {occuppacknet}.
     */
    public static final String STO_NEW_OCCUPPACK_2_ORDER
            =
            "UPDATE {session_schema}.STO_ST " +
                    "SET NET=NET-{occuppacknet}, " +
                    "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={packid}";

    /**
     * Works like STO_NEW_OCCUP_NOPACK3, but its column list ends at ID_PRJI. The new row's T1..T5,
     * N1..N5 and D1..D5 are therefore not copied and take the table's column defaults.
     */
    public static final String STO_NEW_OCCUP_NOPACK3_ORDER
            =
            "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC," +
                    "NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK," +
                    "PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI) " +

                    "SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC," +
                    "{occupnet},BRU,ID_IN,TY_IN,PR_SID," +
                    "{session_userid},{session_userid},NULL," +
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL," +
                    "1,0,ICHK,PR,{umaoffr_id},'{multielem_frm_onote}'," +
                    "IPCK,{session_userid},to_timestamp('{storeoccup_frm_date}','{dateformat}'),{projitemid}" +

                    " FROM {session_schema}.STO_ST WHERE ID={id}";

    /*
     * ******************************************************************************** STOCK ACTIVITIES
     * ********************************************************************************
     */

    public static final String STO_NEW_OCCUPPACK_PACK3_ORDER = "INSERT INTO {session_schema}.STO_ST"
	    + "(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID"
	    + ",ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI) "
	    + "SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{occuppacknet},BRU,ID_IN,TY_IN,PR_SID"
	    + ",{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,0,ICHK,PR,ID_PRJ,OCMT,IPCK,NULL,NULL,NULL"
	    + " FROM {session_schema}.STO_ST WHERE ID={packid}";

    /**
     * Works like STO_NEW_OCCUP_PACK3 without the extension columns. The item copy points to
     * {newpack_id}, and its T, N and D columns take their defaults.
     */
    public static final String STO_NEW_OCCUP_PACK3_ORDER = "INSERT INTO {session_schema}.STO_ST"
	    + "(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID"
	    + ",ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI) "
	    + "SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{occupnet},BRU,{newpack_id},TY_IN,PR_SID"
	    + ",{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,0,ICHK,PR,{umaoffr_id},'{multielem_frm_onote}',IPCK,"
	    + "{session_userid},to_timestamp('{storeoccup_frm_date}','{dateformat}'),{projitemid}"
	    + " FROM {session_schema}.STO_ST WHERE ID={id}";

    /**
     * For each batch code, sums NET of the IE=0 rows of the matter held by one project and project
     * item, and gives a weighted price. Batches X1 (NET 2 at 5) and X2 (NET 3 at 10) give two
     * rows: X1 with 2 and 5, and X2 with 3 and 10. GROUP BY 1 refers to the first output column,
     * IDC.
     */
    public static final String STO_GETOCCUPDATA_ORDER = "SELECT A.IDC AS IDC,CAST(SUM(A.NET) AS VARCHAR) AS store_net,CAST(SUM(A.VAL)/SUM(A.NET) AS VARCHAR) AS store_apr "
	    + "FROM (SELECT NET,PR*NET AS VAL,IDC FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ={umaoffr_id} AND SID_M={matter_sid} AND ID_PRJI={projitemid}) A GROUP BY 1";

    /**
     * Selects free (IE=0), checked (ICHK=1) item rows without ID_IN to move out, matching price,
     * quality, matter, store and batch code. "{multielem_frm_occupproj} IS NULL OR ID_PRJ=..."
     * lets the literal NULL accept rows of any project, including none. PR_SID and BRU come back
     * as text and D1..D5 are formatted with {dateformat}. Rows come smallest NET first.
     */
    public static final String STO_MOVEOUT_STOCKITEM_NOPACK = "SELECT ID,NET,PR,CAST(PR_SID AS VARCHAR),CAST(BRU AS VARCHAR)"
	    + "                 ,T1 AS t1,T2 AS t2,T3 AS t3,T4 AS t4,T5 AS t5,N1 AS n1,N2 AS n2,N3 AS n3,N4 AS n4,N5 AS n5 "
	    + "                 ,to_char(D1,'{dateformat}') AS d1,to_char(d2,'{dateformat}') AS d2,to_char(D3,'{dateformat}') AS d3,"
	    + "      to_char(D4,'{dateformat}') AS d4,  to_char(D5,'{dateformat}') AS d5 FROM "
	    + "               {session_schema}.STO_ST WHERE IE=0 AND ICHK=1 AND ({multielem_frm_occupproj} IS NULL OR ID_PRJ={multielem_frm_occupproj}) AND PR={multielem_frm_price} AND "
	    + "({multielem_frm_quality} IS NULL OR QL_ID_REG={multielem_frm_quality}) AND SID_M={matter_sid} AND ID_IN IS NULL AND ID_S={storemove_frm_store_id} "
	    + "AND IDC='{multielem_frm_idc}' {extcolval_condition} ORDER BY NET";

    /**
     * Pairs checked free item rows that have ID_IN with the IPCK=1 row they point to, matched on
     * pack price, pack quality, pack matter, store and pack batch code. The IPCK=1 side is not
     * tested for IE, ICHK or project. The result holds both IDs, both NETs, both prices, both
     * PR_SIDs and both BRUs as text, then the item's extension columns. Several names repeat, so
     * columns are read by position.
     */
    public static final String STO_MOVEOUT_STOCKITEM_PACK = "SELECT A.ID,A.NET,D.ID,D.NET,A.PR,D.PR,CAST(A.PR_SID AS VARCHAR),CAST(D.PR_SID AS VARCHAR)"
	    + ",CAST(A.BRU AS VARCHAR),CAST(D.BRU AS VARCHAR),A.T1 AS t1,A.T2 AS t2,A.T3 AS t3,A.T4 AS t4,A.T5 AS t5,A.N1 AS n1,A.N2 AS n2,A.N3 AS n3,A.N4 AS n4,A.N5 AS n5,"
	    + "to_char(A.D1,'{dateformat}') AS d1,to_char(A.d2,'{dateformat}') AS d2,to_char(A.D3,'{dateformat}') AS d3,to_char(A.D4,'{dateformat}') AS d4,to_char(A.D5,'{dateformat}') AS d5 "
	    + "FROM (SELECT * FROM {session_schema}.STO_ST WHERE IE=0 AND ICHK=1 AND ({multielem_frm_occupproj} IS NULL OR ID_PRJ={multielem_frm_occupproj}) "
	    + "AND PR={multielem_frm_price} AND ({multielem_frm_quality} IS NULL OR QL_ID_REG={multielem_frm_quality}) AND SID_M={matter_sid} AND ID_IN IS NOT NULL AND ID_S={storemove_frm_store_id} "
	    + "AND IDC='{multielem_frm_idc}' AND IPCK=0 {extcolval_condition}) A JOIN "
	    + "(SELECT ID,NET,BRU,PR,PR_SID FROM {session_schema}.STO_ST WHERE PR={multielem_frm_packprice} AND ({multielem_frm_packquality} IS NULL OR QL_ID_REG={multielem_frm_packquality}) "
	    + "AND SID_M={multielem_frm_packsid} AND "
	    + "ID_S={storemove_frm_store_id} AND IDC='{multielem_frm_packidc}' AND IPCK=1) D ON A.ID_IN=D.ID ORDER BY 2";

    /**
     * Sets IE to -1 on row {id} and stamps ID_UM and MD; no quantity changes.
     */
    public static final String STO_NEW_MOVEOUT_1 = "UPDATE {session_schema}.STO_ST SET IE=-1, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}";

    /**
     * Sets IE to -1 on the IPCK=1 row {packid} and stamps ID_UM and MD.
     */
    public static final String STO_NEW_MOVEOUT_PACK1 = "UPDATE {session_schema}.STO_ST SET IE=-1, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={packid}";

    /**
     * Subtracts {outnet} from NET and {outbru} from BRU of row {id}. A NULL BRU stays NULL,
     * because NULL minus a number is NULL. STO_NEW_MOVEOUT_NOPACK3 inserts the IE=-1 copy that
     * holds the removed amounts.
     */
    public static final String STO_NEW_MOVEOUT_2 = "UPDATE {session_schema}.STO_ST SET NET=NET-{outnet},BRU=BRU-{outbru}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') "
	    + "WHERE ID={id}";

    /**
     * Subtracts {outpacknet} from NET of row {packid} and also sets BRU from NET. Both right-hand
     * sides read the NET from before the update, so NET 10 and outpacknet 3 give NET 7 and BRU 7,
     * whatever BRU held.
     */
    public static final String STO_NEW_MOVEOUTPACK_2 = "UPDATE {session_schema}.STO_ST SET NET=NET-{outpacknet},BRU=NET-{outpacknet}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') "
	    + "WHERE ID={packid}";

    /**
     * Inserts the moved-out part of row {id} as a new row with NET {outnet}, BRU {outbru} and IE
     * -1. It copies store, matter, quality, batch code, ID_IN, price, the ID_PRJ group and the
     * extension columns, so the moved part keeps any project it had.
     */
    public static final String STO_NEW_MOVEOUT_NOPACK3 = "INSERT INTO {session_schema}.STO_ST"
	    + "(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID"
	    + ",ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI"
	    + ",T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
	    + "SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{outnet},{outbru},ID_IN,TY_IN,PR_SID"
	    + ",{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,-1,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI"
	    + ",T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={id}";

    /**
     * Inserts the moved-out part of IPCK=1 row {packid} with NET and BRU both set to {outpacknet}
     * and IE -1. ID_PRJ and OCMT are copied, while ID_UO, OD and ID_PRJI are NULL.
     */
    public static final String STO_NEW_MOVEOUTPACK_PACK3 = "INSERT INTO {session_schema}.STO_ST"
	    + "(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID"
	    + ",ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI"
	    + ",T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
	    + "SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{outpacknet},{outpacknet},ID_IN,TY_IN,PR_SID"
	    + ",{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,-1,ICHK,PR,ID_PRJ,OCMT,IPCK,NULL,NULL"
	    + ",NULL,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={packid}";

    /**
     * Works like STO_NEW_MOVEOUT_NOPACK3, but the copy's ID_IN is {newpack_id}. This links the
     * moved-out item part to the separately inserted IPCK=1 part.
     */
    public static final String STO_NEW_MOVEOUT_PACK3 = "INSERT INTO {session_schema}.STO_ST"
	    + "(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID"
	    + ",ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI"
	    + ",T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"
	    + " SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{outnet},{outbru},{newpack_id},TY_IN,PR_SID"
	    + ",{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,-1,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI"
	    + ",T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={id}";

    /**
     * Records a move-out item in STO_MI for head {multihead_frm_id} and negates the quantity:
     * netto 5 is stored as NET -5. Brutto 2 is stored as -2, while a NULL brutto stays NULL
     * through the CASE. IPCK is 0. T1..T5 are quoted, so {t1} gives plain text. {n1}..{d5} are
     * pasted unquoted and must be numbers, SQL expressions or NULL.
     */
    public static final String STO_NEW_STOREMOVEOUT_ITEM = "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT"
	    + ",BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR"
	    + ",T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
	    + "VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}'"
	    + ",CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}')"
	    + ",NULL,1,{matter_sid},0,{intype},{multielem_frm_price}"
	    + ",'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})";

    /**
     * Records the IPCK=1 part of a move-out in STO_MI with NET negated, so
     * {multielem_frm_packnetto} 2 is stored as -2. BRU and ID_IN are NULL, CMT is empty, IPCK is 1
     * and TY_IN is 0.
     */
    public static final String STO_NEW_STOREMOVEOUT_PACKITEM = "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT"
	    + ",BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR) "
	    + "VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_packid},{multielem_frm_packquality},-1*{multielem_frm_packnetto},'{multielem_frm_packidc}',NULL,{multielem_frm_pack_pr_sid},''"
	    + ",NULL,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multielem_frm_packsid}"
	    + ",1,0,{multielem_frm_packprice})";

    /**
     * Reads ID_K of head {multihead_frm_id} as text. It returns NULL when ID_K is empty and no row
     * when the head is absent.
     */
    public static final String STO_GETSTOREMOVEHEAD_KORR = "SELECT CAST(ID_K AS VARCHAR) AS korrhead_id FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}";

    /**
     * Creates a new head by copying the store and the numbering fields NR_Y, NR_C, NR, IR, NR_D
     * and SN from head {multihead_frm_id}. The new head gets TY_C 3, type {korrmn_id}, an empty
     * CMT, ID_K NULL and IIN 0. Only a live source head (IV=1) is copied; otherwise nothing is
     * inserted. STO_MOD_STOREMOVE_HEADKORR then stores the new ID in the source's ID_K.
     */
    public static final String STO_NEW_STOREMOVEKORRHEAD = "INSERT INTO {session_schema}.STO_MH "
	    + "(ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM"
	    + ",ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_K,IIN) "
	    + "SELECT GEN_ID({session_schema}.S_STO_MH),ID_S,NULL,NULL,3,{korrmn_id},{session_userid},'',{session_userid},{session_userid}"
	    + ",NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,NR_Y,NR_C,NR,IR,NR_D,SN,NULL,0 "
	    + "FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id} AND IV=1";

    /**
     * Writes {korrhead_id} into ID_K of the live head {multihead_frm_id}, linking it to the head
     * made by STO_NEW_STOREMOVEKORRHEAD. STO_GETSTOREMOVEHEAD_KORR reads the value back.
     */
    public static final String STO_MOD_STOREMOVE_HEADKORR = "UPDATE {session_schema}.STO_MH SET ID_K={korrhead_id},ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') "
	    + "WHERE ID={multihead_frm_id} AND IV=1";

    /**
     * Lists, as text, the ID and ID_IN of live, checked, free item rows of the matter in the
     * store, plus the IPCK=1 rows those items point to. UNION removes duplicates, so an IPCK=1 row
     * shared by several items appears once. ORDER BY 1 sorts the text IDs, so '10' comes before
     * '9'.
     */
    public static final String STO_GET_KORRBASE_LIST = "(SELECT CAST(ID AS VARCHAR) AS ID,CAST(ID_IN AS VARCHAR) AS ID_IN FROM {session_schema}.STO_ST "
	    + "WHERE IV=1 AND ICHK=1 AND IE=0 AND SID_M = {matter_sid} AND ID_S={storemove_frm_store_id} AND IPCK=0) "
	    + "UNION (SELECT CAST(ID AS VARCHAR) AS ID,CAST(ID_IN AS VARCHAR) AS ID_IN FROM {session_schema}.STO_ST WHERE IPCK=1 AND ID IN "
	    + "(SELECT ID_IN FROM {session_schema}.STO_ST WHERE IV=1 AND ICHK=1 AND IE=0 AND SID_M =  {matter_sid} AND ID_S={storemove_frm_store_id} AND IPCK=0)) ORDER BY 1";

    /**
     * Sets IE to -2 on the live row {korrstock_id} and stamps MD and ID_UM.
     */
    public static final String STO_MOD_STOCK_KORR = "UPDATE {session_schema}.STO_ST SET IE=-2, MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} "
	    + "WHERE IV=1 AND ID={korrstock_id}";

    /**
     * Copies the live row {korrstock_id} into STO_MI under head {korrhead_id}, with {movetype}
     * pasted directly before NET and BRU. A '-' makes them -NET and -BRU; an empty string leaves
     * them unchanged. ID_IN comes from {korrstock_idin}. Quality, batch code, PR_SID, IPCK, TY_IN,
     * price and the extension columns come from the stock row.
     */
    public static final String STO_NEW_STOREMOVEKORR_ITEM = "INSERT INTO {session_schema}.STO_MI "
	    + "(ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT"
	    + ",BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR"
	    + ",T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
	    + "SELECT GEN_ID({session_schema}.S_STO_MI),{korrhead_id},{matter_id},QL_ID_REG,{movetype}NET,IDC,{korrstock_idin},PR_SID,''"
	    + ",{movetype}BRU,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}')"
	    + ",NULL,1,SID_M,IPCK,TY_IN,PR"
	    + ",T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5"
	    + " FROM {session_schema}.STO_ST WHERE IV=1 AND ID={korrstock_id}";

    /**
     * Sets IE back to 0 on the live row {stockid} and stamps ID_UM and MD.
     */
    public static final String STO_DROPMOVEOUT_KESZLET = "UPDATE {session_schema}.STO_ST SET IE=0,ID_UM = {session_userid},MD=to_timestamp('{systemdate}','{timeformat}') "
	    + "WHERE IV = 1 AND ID = {stockid}";

    /**
     * Moves every live STO_ST row listed in STO_EST for head {multihead_frm_id} to store
     * {compstore_id} and sets IE to 0.
     */
    public static final String STO_MOD_KESZLET_STOREID = "UPDATE {session_schema}.STO_ST SET IE=0,ID_S={compstore_id},ID_UM = {session_userid},MD=to_timestamp('{systemdate}','{timeformat}') "
	    + "WHERE IV = 1 AND ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";

    /**
     * Clears ID_PRJ, OCMT and ID_PRJI on the live rows listed in STO_EST for the head. ID_UO, OD
     * and the ID_UM and MD stamps keep their values.
     */
    public static final String STO_MOD_KESZLETOCCUP_STOREID = "UPDATE {session_schema}.STO_ST SET ID_PRJ=NULL,OCMT=NULL,ID_PRJI=NULL "
	    + "WHERE IV = 1 AND ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";

    /**
     * Clears ID_PRJ, OCMT and ID_PRJI on the STO_TMP rows attached to head {multihead_frm_id}
     * through ID_MHIN.
     */
    public static final String STO_MOD_TMPOCCUP_STOREID = "UPDATE {session_schema}.STO_TMP SET ID_PRJ=NULL,OCMT=NULL,ID_PRJI=NULL "
	    + "WHERE ID_MHIN={multihead_frm_id}";

    /**
     * Deletes the STO_ST rows listed in STO_EST for the head. The STO_EST rows that name them are
     * not removed here.
     */
    public static final String STO_DROP_KESZLET_READY_OUT = "DELETE FROM {session_schema}.STO_ST WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";

    /**
     * Sets NET to 0 and BRU to 0 (a NULL BRU stays NULL) with IE 0 on the live rows listed in
     * STO_EST for the head, so the rows remain with zero quantity.
     */
    public static final String STO_MOD_STOCK_KORR_READY = "UPDATE {session_schema}.STO_ST SET NET=CAST(0 AS DECIMAL(18,2)),BRU=CASE WHEN BRU IS NULL THEN NULL ELSE CAST(0 AS DECIMAL(18,2)) END"
	    + ",IE=0, MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} "
	    + "WHERE IV=1 AND ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";

    /**
     * Copies the head's listed item rows (IPCK=0) into STO_TMP with ID_S {storemove_frm_comp_sid}
     * and SID_CO {storemove_frm_store_id}, taking IDs from the S_STO_ST sequence. ID_IN and TY_IN
     * come from the STO_TMP row of the same head whose ID_O equals the item's old ID_IN.
     * STO_NEW_UTONLEVO_FROM_KESZLET_PACK must therefore insert the pack copies first; otherwise
     * the left join finds nothing and both are NULL. IE and IE_O both get {iseditable}.
     */
    public static final String STO_NEW_UTONLEVO_FROM_KESZLET = "INSERT INTO {session_schema}.STO_TMP ("
	    + "ID,ID_S,SID_M,BRU,CMT"
	    + ",ED,IDC,ID_IN,TY_IN,ID_MH"
	    + ",ID_U,ID_UD,ID_UM,IV,MD"
	    + ",NET,PR_SID,QL_ID_REG,XD,ID_UW"
	    + ",ID_PRJ,OCMT,ID_UO,OD"
	    + ",SID_CO,TY_C,IE,IE_O,ICHK,IPCK,PR,ID_PRJI"
	    + ",T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
	    + "SELECT nextval('{session_schema}.S_STO_ST'),{storemove_frm_comp_sid},A.SID_M,A.BRU,'{storemove_frm_note}'"
	    + ",to_timestamp('{systemdate}','{timeformat}'),A.IDC,B.ID,B.TY_IN,{multihead_frm_id}"
	    + ",{session_userid},NULL,{session_userid},1,to_timestamp('{systemdate}','{timeformat}')"
	    + ",A.NET,A.PR_SID,A.QL_ID_REG,NULL,{storemove_frm_userway_id}"
	    + ",A.ID_PRJ,A.OCMT,A.ID_UO,A.OD"
	    + ",{storemove_frm_store_id},{comptype},{iseditable},{iseditable},A.ICHK,A.IPCK,A.PR,A.ID_PRJI"
	    + ",T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM "
	    + "(SELECT * FROM {session_schema}.STO_ST WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id}) AND IPCK=0)  A "
	    + "LEFT JOIN (SELECT ID,ID_O,TY_IN FROM {session_schema}.STO_TMP WHERE ID_MH={multihead_frm_id}) B ON A.ID_IN=B.ID_O";

    /**
     * Copies the head's listed IPCK=1 rows into STO_TMP with ID_IN NULL and ID_O set to the
     * original STO_ST ID. STO_NEW_UTONLEVO_FROM_KESZLET looks up that ID_O to link item copies to
     * these rows. All other fields follow that statement.
     */
    public static final String STO_NEW_UTONLEVO_FROM_KESZLET_PACK = "INSERT INTO {session_schema}.STO_TMP ("
	    + "ID,ID_S,SID_M,BRU,CMT"
	    + ",ED,IDC,ID_IN,TY_IN,ID_MH"
	    + ",ID_U,ID_UD,ID_UM,IV,MD"
	    + ",NET,PR_SID,QL_ID_REG,XD,ID_UW"
	    + ",ID_PRJ,OCMT,ID_UO,OD"
	    + ",SID_CO,TY_C,IE,IE_O,ICHK,IPCK,PR"
	    + ",ID_O,ID_PRJI"
	    + ",T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
	    + "SELECT nextval('{session_schema}.S_STO_ST'),{storemove_frm_comp_sid},A.SID_M,A.BRU,'{storemove_frm_note}'"
	    + ",to_timestamp('{systemdate}','{timeformat}'),A.IDC,NULL,A.TY_IN,{multihead_frm_id}"
	    + ",{session_userid},NULL,{session_userid},1,to_timestamp('{systemdate}','{timeformat}')"
	    + ",A.NET,A.PR_SID,A.QL_ID_REG,NULL,{storemove_frm_userway_id}"
	    + ",A.ID_PRJ,A.OCMT,A.ID_UO,A.OD"
	    + ",{storemove_frm_store_id},{comptype},{iseditable},{iseditable},A.ICHK,A.IPCK,A.PR"
	    + ",A.ID,A.ID_PRJI"
	    + ",T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM "
	    + "{session_schema}.STO_ST A WHERE A.ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id}) AND A.IPCK=1";
    /**
     * Returns STO_SPER rows for the session user and store {id} whose move type belongs to a live
     * STO_MN row registered in ALL_REG under the code '{mn}'. An empty result means the user has
     * no such entry for that store.
     */
    public static final String STO_GET_STORE_ISMOVEIN = "SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.STO_SPER WHERE ID_SU={session_userid} AND ID_S={id} AND ID_MN IN (SELECT A.ID FROM {session_schema}.STO_MN A JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC ='{mn}') B ON A.ID_REG = B.ID WHERE A.IV=1)";

    /**
     * Archives every live STO_MI item of head {multihead_frm_id}: IV becomes 0, XD and MD the
     * system date, and ID_UD and ID_UM the user. The rows stay in the table.
     */
    public static final String STO_DROP_RAKTARMOZGAS_TETEL_DROPDOC = "UPDATE {session_schema}.STO_MI SET ID_UM = {session_userid},ID_UD = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_MH = {multihead_frm_id}";

    /**
     * Deletes the STO_ST rows listed in STO_EST for the head; it has the same text as
     * STO_DROP_KESZLET_READY_OUT.
     */
    public static final String STO_DROP_KESZLET_DROPDOC_BUY = "DELETE FROM {session_schema}.STO_ST WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";
    /**
     * Resets IE to 0 on the live STO_ST rows listed in STO_EST for the head and stamps ID_UM and
     * MD.
     */
    public static final String STO_DROP_KESZLET_DROPDOC_OUT = "UPDATE {session_schema}.STO_ST SET IE=0,ID_UM = {session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";
    /**
     * Archives head {multihead_frm_id} the same way STO_DROP_RAKTARMOZGAS_TETEL_DROPDOC archives
     * its items; only a live head changes.
     */
    public static final String STO_DROP_RAKTARIMOZG_FEJ = "UPDATE {session_schema}.STO_MH SET ID_UM = {session_userid},ID_UD = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),XD = to_timestamp('{systemdate}','{timeformat}'),IV=0 WHERE IV = 1 AND ID = {multihead_frm_id}";

    /**
     * Has the same effect as STO_DROP_KESZLET_DROPDOC_OUT: IE goes back to 0 on the listed live
     * rows, with MD and ID_UM stamped.
     */
    public static final String STO_DROP_STOCK_KORR = "UPDATE {session_schema}.STO_ST SET IE=0, MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} WHERE IV=1 AND ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})";

    /**
     * Lists the STO_TMP item rows attached to head {id} through ID_MHIN, with matter and quality.
     * NET is shown as an absolute value, so -5 and 5 both show '5'. The IPCK=1 row is joined by
     * ID_IN only among rows attached to the same head, so a pack row not attached leaves the pack
     * columns empty. IE_IN maps NULL to '', maps 0, 1, 3 and -3 to status placeholders, and maps
     * any other value to NULL. Rows are ordered by text ID.
     */
    public static final String STO_GETSTORETMP_ELEM = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,A.IC AS ICONNAME,A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,CAST(CASE WHEN A.NET<0 THEN -1*A.NET ELSE A.NET END AS VARCHAR) AS storemove_frm_elem_net/*,CAST(A.BRU AS VARCHAR) AS storemove_frm_elem_brutto*/,D.N AS storemove_frm_elem_pack,D.STRNET AS storemove_frm_elem_packnet,D.IDC AS storemove_frm_elem_packidc {store_extended_cols_with_langnames},CASE WHEN A.IE_IN IS NULL THEN '' WHEN A.IE_IN=0 THEN '{store_frm_status_iseditnormal_tmp}' WHEN A.IE_IN=1 THEN '{store_frm_status_iseditin}' WHEN A.IE_IN=3 THEN '{store_frm_status_isedit_denied}'  WHEN A.IE_IN=-3 THEN '{store_frm_status_isedit_denied_ed}' END AS store_frm_status_isedit_in, A.CMT AS msg_note_hdr "
                + "FROM (SELECT C.ID, C.ID_MHIN,  C.SID_M, C.IDC, C.NET, C.BRU, C.ID_IN, C.IE_IN,C.CMT, C.MD, C.QL, B.N, B.IC {store_extended_cols} "
                + "FROM (SELECT G.ID AS ID, G.ID_MHIN AS ID_MHIN, G.SID_M AS SID_M, G.IDC AS IDC, G.NET AS NET, G.BRU AS BRU, G.QL_ID_REG, G.ID_IN AS ID_IN,G.IE_IN, G.CMT AS CMT, G.MD AS MD, H.{lang} AS QL {store_extended_cols} "
                + "FROM (SELECT * FROM {session_schema}.STO_TMP WHERE ID_MHIN={id} AND IV=1 AND IPCK=0 /*AND ID  NOT IN (SELECT ID_IN FROM {session_schema}.STO_TMP WHERE IV=1 AND ID_MHIN={id} AND ID_IN IS NOT NULL)*/) G LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID) C, {session_schema}.STK_M B WHERE B.IV=1 AND C.SID_M = B.SID ) A "
                + "LEFT OUTER JOIN (SELECT F.ID,E.N AS N,F.IDC AS IDC,CAST(CASE WHEN F.NET<0 THEN -1*F.NET ELSE F.NET END AS VARCHAR) AS STRNET "
                + "FROM {session_schema}.STO_TMP F JOIN {session_schema}.STK_M E ON F.SID_M = E.SID "
                + "WHERE F.ID_MHIN = {id} AND F.IV=1 AND E.IV=1 AND IPCK=1) D ON A.ID_IN=D.ID ORDER BY 1";

    /**
     * Lists every STO_TMP item row with TY_C=1 that has a head. TITLE names the store behind
     * SID_CO, storemove_frm_to names the store behind ID_S, and the head number is NR_Y/NR_C/NR,
     * such as 7/A/15. Pack data come from the IPCK=1 row linked by ID_IN, and a missing pack
     * quantity or price shows 0.00. ORDER BY 4,5,6,8,9 sorts by head number, destination store,
     * matter, quantity and quality.
     */
    public static final String STO_GETSTORETMP_LIST = "SELECT CAST(X.ID AS VARCHAR) AS ID,X.honnan AS TITLE,X.IC AS ICONNAME,X.MH_NR AS  multihead_frm_number, X.hova AS storemove_frm_to,X.mit AS multielem_frm_m,X.IDC AS  multielem_frm_idc,X.NET AS multielem_frm_netto,X.minoseg AS  multielem_frm_quality,X.PR AS multielem_frm_price,Y.mit AS  storemove_frm_elem_pack,Y.IDC AS storemove_frm_elem_packidc,CASE WHEN Y.NET IS NULL  THEN 0.00 ELSE Y.NET END AS multielem_frm_packnetto,Y.minoseg AS  multielem_frm_packqual,CASE WHEN Y.PR IS NULL THEN 0.00 ELSE Y.PR END AS  multielem_frm_packprice {store_extended_cols_with_langnames}, to_char(X.ED,'{timeformat}') AS storemove_outdate,CASE  WHEN X.IE IS NULL THEN '' WHEN X.IE=0 THEN '{store_frm_status_iseditnormal_tmp}'  WHEN X.IE=1 THEN '{store_frm_status_iseditin}' END AS store_frm_status_isedit,CASE  WHEN X.IE_IN IS NULL THEN '' WHEN X.IE_IN=0 THEN  '{store_frm_status_iseditnormal_tmp}' WHEN X.IE_IN=1 THEN  '{store_frm_status_iseditin}' WHEN X.IE_IN=3 THEN  '{store_frm_status_isedit_denied}'  WHEN X.IE_IN=-3 THEN  '{store_frm_status_isedit_denied_ed}' END AS store_frm_status_isedit_in,CASE WHEN  X.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END  AS store_frm_status_ischecking,X.CMT AS multielem_frm_note FROM (SELECT A.ID AS  ID,A.MH_NR,B.N AS honnan,E.N As hova ,A.N AS mit,A.QL AS  minoseg,A.IDC,A.NET,A.BRU,A.ID_IN,A.PR,A.IC,A.IE,A.IE_IN,A.ICHK,A.CMT,A.ED {store_extended_cols} FROM  (SELECT C.ID,D.{lang} AS N FROM {session_schema}.STO_S C JOIN  {session_schema}.ALL_REG D ON C.ID_REG = D.ID) B, (SELECT C.ID,D.{lang} AS N FROM  {session_schema}.STO_S C JOIN {session_schema}.ALL_REG D ON C.ID_REG =  D.ID)E,(SELECT G.*,F.IC,F.SID,F.N FROM {session_schema}.v_stk_matter_lst F JOIN  (SELECT H.*,I.{lang} AS QL FROM (SELECT T.*,CAST(MH.NR_Y AS VARCHAR)||'/'||MH.NR_C||'/'||MH.NR AS  MH_NR FROM {session_schema}.STO_TMP T JOIN (SELECT ID,NR_Y,NR_C,NR FROM  {session_schema}.STO_MH WHERE ID IN (SELECT ID_MH FROM {session_schema}.STO_TMP))  MH ON T.ID_MH=MH.ID) H LEFT JOIN {session_schema}.ALL_REG I ON H.QL_ID_REG=I.ID  WHERE H.IPCK=0) G ON G.SID_M=F.SID) A WHERE A.ID_S=E.ID AND A.SID_CO=B.ID AND  TY_C=1) X LEFT JOIN  (SELECT A.ID AS ID,B.N AS honnan,E.N As hova ,A.N AS mit,A.QL  AS minoseg,A.IDC,A.NET,A.BRU,A.ID_IN,A.PR,A.IE,A.ICHK,A.CMT,A.ED,A.IE_IN FROM  (SELECT C.ID,D.{lang} AS N FROM {session_schema}.STO_S C JOIN  {session_schema}.ALL_REG D ON C.ID_REG = D.ID) B, (SELECT C.ID,D.{lang} AS N FROM  {session_schema}.STO_S C JOIN {session_schema}.ALL_REG D ON C.ID_REG =  D.ID)E,(SELECT G.*,F.IC,F.SID,F.N FROM {session_schema}.STK_M F JOIN (SELECT  H.*,I.{lang} AS QL FROM {session_schema}.STO_TMP H LEFT JOIN  {session_schema}.ALL_REG I ON H.QL_ID_REG=I.ID WHERE H.IPCK=1) G ON G.SID_M=F.SID  WHERE F.IV=1) A WHERE A.ID_S=E.ID AND A.SID_CO=B.ID AND TY_C=1) Y ON X.ID_IN=Y.ID  ORDER BY 4,5,6,8,9";
    /**
     * Lists one matter's STO_TMP items that move between {storemove_frm_store_id} and
     * {storemove_frm_comp_id}. It takes rows going from store to comp that are unassigned (IE_IN
     * NULL) or assigned to head {multihead_frm_id} with IE_IN other than 3, plus rows with IE_IN 3
     * going the other way. _rowid is "ID,ID_IN,IE_O", for example "55,NULL,0". The status text
     * depends on IE_IN and IE_O together; IE_IN 1 with IE_O other than 0 or 3 gives NULL. Pack
     * quality reads the HUN column, not {lang}.
     */
    public static final String STO_GETSTOREINTMP_LIST = "SELECT CAST(X.ID AS VARCHAR) AS _rowid,'matter' AS _iconname,X.IDC AS  multielem_frm_idc,CAST(X.NET AS VARCHAR) AS multielem_frm_netto,X.minoseg AS  multielem_frm_quality,CAST(X.PR AS VARCHAR) AS multielem_frm_price,Y.mit AS  storemove_frm_elem_pack,Y.IDC AS storemove_frm_elem_packidc,CAST(Y.NET AS VARCHAR)  AS multielem_frm_packnetto {store_extended_cols_with_langnames},Y.minoseg AS multielem_frm_packqual, CAST(Y.PR AS  VARCHAR) AS multielem_frm_packprice, to_char(X.ED,'{timeformat}') AS  storemove_outdate ,CASE WHEN X.IE IS NULL THEN '' WHEN X.IE=0 THEN  '{store_frm_status_iseditnormal_tmp}'       WHEN X.IE=1 THEN  '{store_frm_status_iseditin}' END AS store_frm_status_isedit, CASE WHEN X.IE_IN IS  NULL THEN '' WHEN X.IE_IN=0 THEN '{store_frm_status_iseditnormal_tmp}'      WHEN  X.IE_IN=1 AND X.IE_O=0 THEN '{store_frm_status_iseditin}'       WHEN X.IE_IN=1 AND  X.IE_O=3 THEN '{store_frm_status_iseditinref}'      WHEN X.IE_IN=3  AND X.IE_O=0 THEN  '{store_frm_status_isedit_denied}'      WHEN X.IE_IN=3  AND X.IE_O=3 THEN  '{store_frm_status_isedit_deniedref}'        WHEN X.IE_IN=-3 THEN  '{store_frm_status_isedit_denied_ed}' END AS store_frm_status_isedit_in, CASE WHEN  X.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END  AS store_frm_status_ischecking, X.CMT AS multielem_frm_note,X.PROJ AS  multielem_frm_occupproj, X.OCMT AS multielem_frm_onote, X.MH_NR AS  multielem_frm_number   FROM (SELECT CAST(A.ID AS VARCHAR) || ',' || CASE WHEN ID_IN  IS NULL THEN 'NULL' ELSE CAST(A.ID_IN AS VARCHAR) END || ',' || CAST(A.IE_O AS  VARCHAR) AS ID,A.QL AS  minoseg,A.IDC,A.NET,A.BRU,A.ID_IN,A.PR,A.IE,A.IE_IN,A.IE_O,A.ICHK,A.CMT,A.ED,A.OCMT ,B.NAME AS PROJ,A.MH_NR FROM (SELECT H.*,I.{lang} AS  QL,CAST(MH.NR_Y AS VARCHAR)||'/'||MH.NR_C||'/'||MH.NR AS MH_NR FROM ( SELECT * FROM  {session_schema}.STO_TMP WHERE TY_C=1 AND SID_M={matter_sid} AND IPCK=0 AND  (((IE_IN IS NULL OR (IE_IN<>3 AND IE_IN IS NOT NULL AND  ID_MHIN={multihead_frm_id})) AND ID_S={storemove_frm_store_id} AND  SID_CO={storemove_frm_comp_id}) OR (IE_IN =3 AND ID_S={storemove_frm_comp_id} AND  SID_CO={storemove_frm_store_id}))) H LEFT JOIN {session_schema}.ALL_REG I ON  H.QL_ID_REG=I.ID JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.STO_MH WHERE ID  IN (SELECT ID_MH FROM {session_schema}.STO_TMP)) MH ON H.ID_MH=MH.ID) A LEFT JOIN  {session_schema}.V_PROJECT B ON A.ID_PRJ=B.ID) X LEFT JOIN (SELECT A.ID AS ID,A.N  AS mit,A.QL AS  minoseg,A.IDC,A.NET,A.BRU,A.ID_IN,A.PR,A.IE,A.ICHK,A.CMT,A.ED,A.IE_IN FROM (SELECT  G.*,F.IC,F.SID,F.N FROM {session_schema}.STK_M F JOIN (SELECT H.*,I.HUN AS QL FROM  {session_schema}.STO_TMP H LEFT JOIN {session_schema}.ALL_REG I ON H.QL_ID_REG=I.ID  WHERE H.IPCK=1) G ON G.SID_M=F.SID WHERE F.IV=1) A) Y ON X.ID_IN=Y.ID ORDER BY  3,4,5,7,8";
    /**
     * Lists STO_TMP items for store {store_id} across all matters: unassigned rows whose ID_S is
     * the store, and rows with IE_IN 3 whose SID_CO is the store. TAG0 and TAG1 hold item and pack
     * NET as text, with '0' when missing; TAG2 holds the matter SID, or '-1'; TAG3 holds the batch
     * code. The ID has the "ID,ID_IN,IE_O" form of STO_GETSTOREINTMP_LIST. storemove_frm_from
     * names the SID_CO store. Rows are sorted by matter name, then batch code.
     */
    public static final String STO_GETSTOREINTMP_LIST_NOMATTERSID = "SELECT CAST(X.ID AS VARCHAR) AS id,'matter' AS iconname,M.N AS title,X.IDC AS  multielem_frm_idc,COALESCE(CAST(X.NET AS VARCHAR),'0') AS TAG0,COALESCE(CAST(X.SID_M AS VARCHAR),'-1') AS TAG2,X.IDC AS TAG3,\n            COALESCE(CAST(Y.NET AS VARCHAR),'0') AS TAG1,CAST(X.NET AS VARCHAR) AS multielem_frm_netto,X.storename AS storemove_frm_from,X.minoseg AS  multielem_frm_quality,\n            CAST(X.PR AS VARCHAR) AS multielem_frm_price \n             {store_extended_cols_with_langnames},\n            Y.mit AS  storemove_frm_elem_pack,Y.IDC AS storemove_frm_elem_packidc,CAST(Y.NET AS VARCHAR)  AS multielem_frm_packnetto \n            ,Y.minoseg AS multielem_frm_packqual, CAST(Y.PR AS  VARCHAR) AS multielem_frm_packprice,\n             to_char(X.ED,'{timeformat}') AS  storemove_outdate,\n            CASE WHEN X.IE IS NULL THEN '' WHEN X.IE=0 THEN  '{store_frm_status_iseditnormal_tmp}' WHEN X.IE=1 THEN  '{store_frm_status_iseditin}' END AS store_frm_status_isedit,\n            CASE WHEN X.IE_IN IS  NULL THEN '' WHEN X.IE_IN=0 THEN '{store_frm_status_iseditnormal_tmp}' WHEN  X.IE_IN=1 AND X.IE_O=0 THEN '{store_frm_status_iseditin}'  WHEN X.IE_IN=1 AND  X.IE_O=3 THEN '{store_frm_status_iseditinref}' WHEN X.IE_IN=3  AND X.IE_O=0 THEN  '{store_frm_status_isedit_denied}' WHEN X.IE_IN=3  AND X.IE_O=3 THEN  '{store_frm_status_isedit_deniedref}'   WHEN X.IE_IN=-3 THEN  '{store_frm_status_isedit_denied_ed}' END AS store_frm_status_isedit_in,\n            CASE WHEN  X.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END  AS store_frm_status_ischecking,X.CMT AS multielem_frm_note,X.MH_NR AS  stostoredoc_frm_title  \n            FROM (SELECT A.SID_M {store_extended_cols},S_REG.{lang} AS storename,CAST(A.ID AS VARCHAR) || ',' || CASE WHEN ID_IN  IS NULL THEN 'NULL' ELSE CAST(A.ID_IN AS VARCHAR) END || ',' || CAST(A.IE_O AS  VARCHAR) AS ID,\n                  A.QL AS  minoseg,A.IDC,A.NET,A.BRU,A.ID_IN,A.PR,A.IE,A.IE_IN,A.IE_O,A.ICHK,A.CMT,A.ED,A.OCMT,A.MH_NR \n                  FROM (SELECT H.*,I.{lang} AS  QL,CAST(MH.NR_Y AS VARCHAR)||'/'||MH.NR_C||'/'||MH.NR AS MH_NR \n                       FROM ( SELECT * FROM  {session_schema}.STO_TMP \n                              WHERE TY_C=1 AND IPCK=0 AND  ((IE_IN IS NULL AND ID_S={store_id}) OR (IE_IN=3 AND SID_CO={store_id}))) H \n                       LEFT JOIN STO_MH MH ON MH.ID=H.ID_MH  \n                       LEFT JOIN {session_schema}.ALL_REG I ON  H.QL_ID_REG=I.ID \n                       ) A \n                  JOIN {session_schema}.STO_S S ON S.ID=A.SID_CO\n                  JOIN {session_schema}.ALL_REG S_REG ON S_REG.ID=S.ID_REG) X \n            JOIN v_stk_matter_lst M ON m.SID=x.SID_M\n            LEFT JOIN (SELECT A.ID AS ID,A.N  AS mit,A.QL AS  minoseg,A.IDC,A.NET,A.BRU,A.ID_IN,A.PR,A.IE,A.ICHK,A.CMT,A.ED,A.IE_IN \n                       FROM (SELECT  G.*,F.IC,F.SID,F.N \n                             FROM {session_schema}.STK_M F \n                             JOIN (SELECT H.*,I.HUN AS QL \n                                   FROM  {session_schema}.STO_TMP H \n                                   LEFT JOIN {session_schema}.ALL_REG I ON H.QL_ID_REG=I.ID  \n                                   WHERE H.IPCK=1) G ON G.SID_M=F.SID WHERE F.IV=1) A\n                       ) Y ON X.ID_IN=Y.ID ORDER BY  3,4";

    /**
     * Sums NET per matter over the live item rows of one store, limited to matters listed in
     * STK_MGR_I for group {storemattergroup_id}. TAG0 is the matter SID as text and ID is the
     * STK_M ID. GROUP BY 3,2,1,5 and ORDER BY 3 count output columns, so the sort is by TITLE.
     */
    public static final String STO_GETSTOCKMATTER_LIST = "SELECT CAST(A.SID_M AS VARCHAR) AS TAG0,B.IC AS ICONNAME,B.N AS TITLE,SUM(A.NET) AS multielem_frm_netto,CAST(B.ID AS VARCHAR) AS ID FROM "
				+ "(SELECT * FROM {session_schema}.STO_ST "
                                    + "WHERE  IV=1 AND IPCK=0 AND "
                                    + " ID_S={storemove_frm_store_id} "
                                + ") A "
				+ "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID IN  (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G = {storemattergroup_id})) "
                                + "B ON A.SID_M=B.SID GROUP BY 3,2,1,5 ORDER BY 3";

    /**
     * Makes the same per-matter sums over STO_TMP item rows across all matters. It reuses the
     * two-direction filter of STO_GETSTOREINTMP_LIST for the store pair and head
     * {multihead_frm_id}.
     */
    public static final String STO_GETTMPMATTER_LIST = "SELECT CAST(A.SID_M AS VARCHAR) AS TAG0,B.IC AS ICONNAME,B.N AS TITLE,SUM(A.NET) AS multielem_frm_netto,CAST(B.ID AS VARCHAR) AS ID FROM "
				+ "(SELECT * FROM {session_schema}.STO_TMP "
                                    + "WHERE  IV=1 AND IPCK=0 "
                                    + "AND (((IE_IN IS NULL OR (IE_IN IS NOT NULL AND IE_IN<>3 AND ID_MHIN={multihead_frm_id})) "
                                    + "AND ID_S={storemove_frm_store_id} AND SID_CO={storemove_frm_comp_id}) "
                                    + "OR (IE_IN=3 AND ID_S={storemove_frm_comp_id} AND SID_CO={storemove_frm_store_id}))"
                                + ") A "
				+ "JOIN "
                                    + "(SELECT * FROM {session_schema}.STK_M WHERE IV=1) "
                                + "B ON A.SID_M=B.SID GROUP BY 3,2,1,5 ORDER BY 3";

    /**
     * Sets IE_IN to {db_isperson}, CMT to '{msg}' and ID_MHIN to the head on STO_TMP row {id},
     * stamping MD and ID_UM. STO_NEW_STOREMOVE_ITEM_FROM_TMP, STO_DROP_TMP_READY and
     * STO_GET_TMP_READY read rows with IE_IN 1 and this ID_MHIN.
     */
    public static final String STO_MOD_TMP_IEIN = "UPDATE {session_schema}.STO_TMP SET IE_IN={db_isperson}, CMT='{msg}',ID_MHIN={multihead_frm_id}, MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} WHERE ID={id}";

  /*************************************************************************
   ***  STO_ST
   *************************************************************************/

  /////////////////// KESZLET ///////////////////////////////////

  public static final String STO_NEW_KESZLET_FROM_TMP =
		    "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID," +
		    "ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR," +
		    "ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI," +
		    "T1,T2,T3,T4,T5," +
		    "N1,N2,N3,N4,N5," +
		    "D1,D2,D3,D4,D5) " +
		    "SELECT ID,CASE WHEN IE_O=3 THEN SID_CO ELSE ID_S END,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID," +
		    "ID_U,{session_userid},ID_UD,ED,to_timestamp('{systemdate}','{timeformat}'),XD,IV,0,ICHK,PR," +
		    "NULL,NULL,IPCK,NULL,NULL,NULL," +
		    "T1,T2,T3,T4,T5," +
		    "N1,N2,N3,N4,N5," +
		    "D1,D2,D3,D4,D5 " +
		    "FROM {session_schema}.STO_TMP " +
		    "WHERE IV=1 AND IE_IN=1 AND ID_MHIN={multihead_frm_id}";


  /**
   * Copies the ready STO_TMP row {id} of head {multihead_frm_id} (IE_IN 1) into STO_MI under head
   * ID_MHIN. {matter_id} and {idin} are supplied from outside, and the new ID comes from S_STO_MI.
   * Unlike the other item inserts, it copies ID_U, ID_UM, ID_UD, ED, MD and XD from the temporary
   * row. It must run before STO_DROP_TMP_READY deletes the ready rows.
   */
  public static final String STO_NEW_STOREMOVE_ITEM_FROM_TMP =
		    "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR," +
		    "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
		    "SELECT GEN_ID({session_schema}.S_STO_MI),ID_MHIN,{matter_id},QL_ID_REG,NET,IDC,{idin},PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR," +
		    "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "+
		    " FROM {session_schema}.STO_TMP " +
		    "WHERE IV=1 AND IE_IN=1 AND ID_MHIN={multihead_frm_id} AND ID={id}";

  /**
   * Deletes the head's ready STO_TMP rows (IV 1, IE_IN 1). STO_NEW_KESZLET_FROM_TMP and
   * STO_NEW_STOREMOVE_ITEM_FROM_TMP select exactly these rows, so they must run first or they find
   * nothing.
   */
  public static final String STO_DROP_TMP_READY =
		    "DELETE FROM {session_schema}.STO_TMP WHERE IV=1 AND IE_IN=1 AND ID_MHIN={multihead_frm_id}";

  /**
   * Turns the head's STO_TMP rows with IE_IN -3 into IE_IN 3 and IE_O 3 and detaches them (ID_MHIN
   * NULL). They then match the IE_IN=3 branches of STO_GETSTOREINTMP_LIST and
   * STO_GETTMPMATTER_LIST.
   */
  public static final String STO_MOD_TMP_READY =
		    "UPDATE {session_schema}.STO_TMP SET IE_IN=3,IE_O=3,ID_MHIN=NULL, " +
		    "ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') " +
		    "WHERE IV=1 AND IE_IN=-3 AND ID_MHIN={multihead_frm_id}";

  // megadott SID_M aktualis keszlete, ID_S szerint
  public static final String STO_MATTERSTOCK =
		    "SELECT CAST(A.ID_S AS VARCHAR) AS ID,R.IC AS ICONNAME,R.{lang} AS TITLE,SUM(A.NET) AS multielem_frm_netto,"+
		    "ROUND(A.PR,2) AS prc_delivery_price "+
		    "FROM (SELECT * FROM {session_schema}.STO_ST WHERE  IV=1 AND IPCK<>1 AND SID_M={matter_sid} AND ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={kiszolgstoregroup_id})) A "+
		    "JOIN "+
		    "(SELECT S.ID,S.IC,B.{lang} FROM {session_schema}.STO_S S  JOIN (SELECT ID, {lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=17) B ON S.ID_REG=B.ID AND S.IV=1) R "+
		    "ON A.ID_S=R.ID GROUP BY 1,3,2,5 ORDER BY 3";

  /**
   * Restores IE_IN from IE_O on every STO_TMP row attached to the head. ID_MHIN stays set;
   * STO_DROP_TMP_DROPDOC_IN clears it separately.
   */
  public static final String STO_DROP_TMP_DROPDOC_OUT =
		    "UPDATE {session_schema}.STO_TMP SET IE_IN=IE_O WHERE ID_MHIN={multihead_frm_id}";

  //kiveszi az ID_MHIN-t a STO_TMP vonatkozo sorain
  public static final String STO_DROP_TMP_DROPDOC_IN =
		    "UPDATE {session_schema}.STO_TMP SET ID_MHIN=NULL WHERE ID_MHIN={multihead_frm_id}";

  // ready rows of the temporary table for the given move header, packs first
  public static final String STO_GET_TMP_READY =
	  "SELECT CAST(ID AS VARCHAR) AS ID,CAST(ID_IN AS VARCHAR) AS ID_IN, CAST(IPCK AS VARCHAR) AS IPCK,CAST(SID_M AS VARCHAR) AS SID_M FROM {session_schema}.STO_TMP WHERE IV=1 AND IE_IN=1 AND ID_MHIN={multihead_frm_id} ORDER BY IPCK DESC,ID";


  /////////////////// MOZGATAS ///////////////////////////////////

  //MHID_OUT-hoz IDIN-t rendel es befogadja
  public static final String STO_NEW_STOREMOVE_IN_FROM_OUT =
		    "INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_K,ID_UW,IIN) "+
		    "SELECT GEN_ID({session_schema}.S_STO_MH),ID_CO,ID_S,ID_S,TY_C,{mn_id},{session_userid},CMT,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,NR_Y,'{comp_nr_c}','{comp_nr}',IR,NR_D,'{comp_sn}',NULL,ID_UW,{storemove_frm_ismovein} "+
		    "FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id} AND IV=1";


  /**
   * Lists live move heads of type {id_mn} and status {status} modified from {bd} 00:00:00 to {ed}
   * 23:59:59. A head needs an OFI_OC link that has an item, has no ID_DI and has a five-character
   * TY with '1' in third place. One branch names a partner (TY_C 0 or 3), the other a store (TY_C
   * 1). Stores are named from ALL_REG when TY=1 and from V_PROJECT when TY=0. The ID joins head
   * ID, formatted MD, serial and order head (0 if none) with ';'. ORDER BY 7,2 sorts by store
   * name, then serial.
   */
  public static final String STO_GET_STORESALELIST_FORSLK_NONEED =
		    "(SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||A.serial||';'||CASE WHEN ORDI.ID_OH IS NULL THEN CAST(0 AS VARCHAR) ELSE CAST(ORDI.ID_OH AS VARCHAR) END AS ID,"+
		    "A.serial AS TITLE,OFI.NR_O AS ordc_frm_connectstr,CASE WHEN OFI.NR_B IS NULL THEN '' ELSE OFI.NR_B END AS ofiingetconnect_frm_bill,"+
		    "'empty' AS ICONNAME,A.NR_D AS multihead_frm_numberdef,"+
		    "C.N AS storemove_frm_store,B.N AS msg_partnername_hdr,to_char(A.MD,'{dateformat}') AS umaslbf_frm_slbf_d_k,"+
		    "ROUND(SUM(CASE WHEN ORDI.PR IS NULL THEN CAST(0 AS NUMERIC) ELSE ORDI.PR*OFI.NET END),2) AS uma_sum_ne,"+
		    "A.CMT AS msg_note_hdr "+
		    "FROM (SELECT ID,CAST(NR_Y AS VARCHAR)||'/'||NR_C||'/'||NR AS serial,ID_S,ID_CO,SID_CO,TY_C,NR,NR_C,NR_Y,NR_D,CMT,MD,ED FROM {session_schema}.STO_MH "+
		    "WHERE MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') "+
		    "AND IV=1 AND ID_MN={id_mn} AND IR={status} AND (TY_C=0 OR TY_C=3)) A JOIN {session_schema}.STK_P B ON (A.SID_CO = B.SID AND A.ID_CO = B.ID) "+
		    "JOIN ((SELECT E.ID,F.{lang} AS N FROM {session_schema}.STO_S E JOIN {session_schema}.ALL_REG F ON E.ID_REG = F.ID AND E.TY=1) "+
		    "UNION "+
		    "(SELECT E.ID,F.NAME AS N FROM {session_schema}.STO_S E JOIN {session_schema}.V_PROJECT F ON E.ID_PRJ = F.ID AND F.TYPE=0 AND E.TY=0)) "+
		    "C ON  A.ID_S=C.ID "+
		    "JOIN (SELECT ID,ID_MH,ID_MI,ID_OH,ID_OI,NR_O,NR_B,NET FROM {session_schema}.OFI_OC WHERE ID_MI IS NOT NULL AND ID_DI IS NULL AND TY LIKE '__1__') OFI ON OFI.ID_MH=A.ID "+
		    "LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID "+
		    "GROUP BY A.ID,TITLE,ICONNAME,A.NR_D,B.N,C.N,umaslbf_frm_slbf_d_k,msg_note_hdr,ORDI.ID_OH,A.MD,OFI.NR_O,OFI.NR_B) "+
		    // moves whose counterpart is a store (TY_C=1)
		    "UNION "+
		    "(SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||A.serial||';'||CASE WHEN ORDI.ID_OH IS NULL THEN CAST(0 AS VARCHAR) ELSE CAST(ORDI.ID_OH AS VARCHAR) END AS ID,"+
		    "A.serial AS TITLE,OFI.NR_O AS ordc_frm_connectstr,CASE WHEN OFI.NR_B IS NULL THEN '' ELSE OFI.NR_B END AS ofiingetconnect_frm_bill,"+
		    "'empty' AS ICONNAME,A.NR_D AS multihead_frm_numberdef,"+
		    "C.N AS storemove_frm_store,B.N AS msg_partnername_hdr,to_char(A.MD,'{dateformat}') AS umaslbf_frm_slbf_d_k,"+
		    "ROUND(SUM(CASE WHEN ORDI.PR IS NULL THEN CAST(0 AS NUMERIC) ELSE ORDI.PR*OFI.NET END),2) AS uma_sum_ne,"+
		    "A.CMT AS msg_note_hdr "+
		    "FROM (SELECT ID,CAST(NR_Y AS VARCHAR)||'/'||NR_C||'/'||NR AS serial,ID_S,ID_CO,SID_CO,TY_C,NR,NR_C,NR_Y,NR_D,CMT,MD,ED FROM {session_schema}.STO_MH  "+
		    "WHERE MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') "+
		    "AND IV=1 AND ID_MN={id_mn} AND IR={status} AND TY_C=1) A "+
		    "JOIN ((SELECT E.ID,F.{lang} AS N FROM {session_schema}.STO_S E JOIN {session_schema}.ALL_REG F ON E.ID_REG = F.ID AND E.TY=1) "+
		    "UNION "+
		    "(SELECT E.ID,F.NAME AS N FROM {session_schema}.STO_S E JOIN {session_schema}.V_PROJECT F ON E.ID_PRJ = F.ID AND E.TY=0 AND F.TYPE=0)) "+
		    "B ON A.ID_CO = B.ID "+
		    "JOIN ((SELECT E.ID,F.{lang} AS N FROM {session_schema}.STO_S E JOIN {session_schema}.ALL_REG F ON E.ID_REG = F.ID AND E.TY=1) "+
		    "UNION "+
		    "(SELECT E.ID,F.NAME AS N FROM {session_schema}.STO_S E JOIN {session_schema}.V_PROJECT F ON E.ID_PRJ = F.ID AND E.TY=0 AND F.TYPE=0)) "+
		    "C ON A.ID_S=C.ID  "+
		    "JOIN (SELECT ID,ID_MH,ID_MI,ID_OH,ID_OI,NR_O,NR_B,NET FROM {session_schema}.OFI_OC WHERE ID_MI IS NOT NULL AND ID_DI IS NULL AND TY LIKE '__1__') OFI ON OFI.ID_MH=A.ID "+
		    "LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID "+
		    "GROUP BY A.ID,TITLE,ICONNAME,A.NR_D,B.N,C.N,umaslbf_frm_slbf_d_k,msg_note_hdr,ORDI.ID_OH,A.MD,OFI.NR_O,OFI.NR_B) "+
		    "ORDER BY 7,2";



  /**
   * Gives the same two-branch head list as STO_GET_STORESALELIST_FORSLK_NONEED, with two
   * differences. The OFI_OC link must lack both ID_BI and ID_DI, and TY is not tested. It sums
   * VALN, VALT and VALB of the order items, counting a missing item as 0. ICONNAME is 'cancel2'
   * where VALN is NULL; because the icon is grouped, one head can give both a 'cancel2' row and an
   * 'empty' row. ORDER BY 7,2 sorts by partner name, then serial.
   */
  public static final String STO_GET_STORESALELIST_FORBILLGEN =
		    "(SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||A.serial||';'||CASE WHEN ORDI.ID_OH IS NULL THEN CAST(0 AS VARCHAR) ELSE CAST(ORDI.ID_OH AS VARCHAR) END AS ID,"+
		    "A.serial AS TITLE,OFI.NR_O AS ordc_frm_connectstr,CASE WHEN ORDI.VALN IS NULL THEN 'cancel2' ELSE 'empty' END AS ICONNAME,A.NR_D AS multihead_frm_numberdef,"+
		    "C.N AS storemove_frm_store,B.N AS msg_partnername_hdr,to_char(A.MD,'{dateformat}') AS umaslbf_frm_slbf_d_k,"+
		    "SUM(CASE WHEN ORDI.VALN IS NULL THEN CAST(0 AS NUMERIC) ELSE ORDI.VALN END) AS uma_sum_ne,"+
		    "SUM(CASE WHEN ORDI.VALT IS NULL THEN  CAST(0 AS NUMERIC) ELSE ORDI.VALT END) AS umassbf_frm_ssbf_s_af,"+
		    "SUM(CASE WHEN ORDI.VALB IS NULL THEN CAST(0 AS NUMERIC) ELSE ORDI.VALB END) AS uma_sum_br, to_char(A.ED,'{dateformat}') AS uma_date_create,"+
		    "A.CMT AS msg_note_hdr "+
		    "FROM (SELECT ID,CAST(NR_Y AS VARCHAR)||'/'||NR_C||'/'||NR AS serial,ID_S,ID_CO,SID_CO,TY_C,NR,NR_C,NR_Y,NR_D,CMT,MD,ED FROM {session_schema}.STO_MH "+
		    "WHERE MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') "+
		    "AND IV=1 AND ID_MN={id_mn} AND IR={status} AND (TY_C=0 OR TY_C=3)) A JOIN {session_schema}.STK_P B ON (A.SID_CO = B.SID AND A.ID_CO = B.ID) "+
		    "JOIN ((SELECT E.ID,F.{lang} AS N FROM {session_schema}.STO_S E JOIN {session_schema}.ALL_REG F ON E.ID_REG = F.ID AND E.TY=1) "+
		    "UNION "+
		    "(SELECT E.ID,F.NAME AS N FROM {session_schema}.STO_S E JOIN {session_schema}.V_PROJECT F ON E.ID_PRJ = F.ID AND F.TYPE=0 AND E.TY=0)) "+
		    "C ON  A.ID_S=C.ID "+
		    "JOIN (SELECT ID,ID_MH,ID_MI,ID_OH,ID_OI,NR_O FROM {session_schema}.OFI_OC WHERE ID_MI IS NOT NULL AND ID_BI IS NULL AND ID_DI IS NULL) OFI ON OFI.ID_MH=A.ID "+
		    "LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID "+
		    "GROUP BY A.ID,TITLE,ICONNAME,A.NR_D,B.N,C.N,umaslbf_frm_slbf_d_k,uma_date_create,msg_note_hdr,ORDI.ID_OH,A.MD,OFI.NR_O) "+
		    // moves whose counterpart is a store (TY_C=1)
		    "UNION "+
		    "(SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||A.serial||';'||CASE WHEN ORDI.ID_OH IS NULL THEN CAST(0 AS VARCHAR) ELSE CAST(ORDI.ID_OH AS VARCHAR) END AS ID,"+
		    "A.serial AS TITLE,OFI.NR_O AS ordc_frm_connectstr,CASE WHEN ORDI.VALN IS NULL THEN 'cancel2' ELSE 'empty' END AS ICONNAME,A.NR_D AS multihead_frm_numberdef,"+
		    "C.N AS storemove_frm_store,B.N AS msg_partnername_hdr,to_char(A.MD,'{dateformat}') AS umaslbf_frm_slbf_d_k,"+
		    "SUM(CASE WHEN ORDI.VALN IS NULL THEN CAST(0 AS NUMERIC) ELSE ORDI.VALN END) AS uma_sum_ne,"+
		    "SUM(CASE WHEN ORDI.VALT IS NULL THEN  CAST(0 AS NUMERIC) ELSE ORDI.VALT END) AS umassbf_frm_ssbf_s_af,"+
		    "SUM(CASE WHEN ORDI.VALB IS NULL THEN CAST(0 AS NUMERIC) ELSE ORDI.VALB END) AS uma_sum_br, to_char(A.ED,'{dateformat}') AS uma_date_create,"+
		    "A.CMT AS msg_note_hdr "+
		    "FROM (SELECT ID,CAST(NR_Y AS VARCHAR)||'/'||NR_C||'/'||NR AS serial,ID_S,ID_CO,SID_CO,TY_C,NR,NR_C,NR_Y,NR_D,CMT,MD,ED FROM {session_schema}.STO_MH  "+
		    "WHERE MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') "+
		    "AND IV=1 AND ID_MN={id_mn} AND IR={status} AND TY_C=1) A "+
		    "JOIN ((SELECT E.ID,F.{lang} AS N FROM {session_schema}.STO_S E JOIN {session_schema}.ALL_REG F ON E.ID_REG = F.ID AND E.TY=1) "+
		    "UNION "+
		    "(SELECT E.ID,F.NAME AS N FROM {session_schema}.STO_S E JOIN {session_schema}.V_PROJECT F ON E.ID_PRJ = F.ID AND E.TY=0 AND F.TYPE=0)) "+
		    "B ON A.ID_CO = B.ID "+
		    "JOIN ((SELECT E.ID,F.{lang} AS N FROM {session_schema}.STO_S E JOIN {session_schema}.ALL_REG F ON E.ID_REG = F.ID AND E.TY=1) "+
		    "UNION "+
		    "(SELECT E.ID,F.NAME AS N FROM {session_schema}.STO_S E JOIN {session_schema}.V_PROJECT F ON E.ID_PRJ = F.ID AND E.TY=0 AND F.TYPE=0)) "+
		    "C ON A.ID_S=C.ID  "+
		    "JOIN (SELECT ID,ID_MH,ID_MI,ID_OH,ID_OI,NR_O FROM {session_schema}.OFI_OC WHERE ID_MI IS NOT NULL AND ID_BI IS NULL AND ID_DI IS NULL) OFI ON OFI.ID_MH=A.ID "+
		    "LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID "+
		    "GROUP BY A.ID,TITLE,ICONNAME,A.NR_D,B.N,C.N,umaslbf_frm_slbf_d_k,uma_date_create,msg_note_hdr,ORDI.ID_OH,A.MD,OFI.NR_O) "+
		    "ORDER BY 7,2";

  //---------- RAKTARKESZLET --------------------------
  public static final String STORE_STOCKLIST_D1 =
		    "SELECT '{level};{colname}#{bd};{ed};'||CAST(TERMEK.SID AS VARCHAR) AS ID,RAKTAR.{lang} AS TITLE,TERMEK.N AS store_frm_matter," +
		    "ST.NET AS store_frm_netto,ME.{lang} AS stkmatter_mfrm_me," +
		    "CASE WHEN KISZ.N IS NULL THEN '' ELSE KISZ.N END AS multielem_frm_pack," +
		    "CASE WHEN ST_KISZ.NET IS NULL THEN 0 ELSE ROUND(ST_KISZ.NET,0) END AS orditem_frm_kszdb,"+
		    "CASE WHEN ST.D1 IS NULL THEN '' ELSE to_char(ST.D1,'{dateformat}') END AS store_d1 "+
		    "FROM {session_schema}.STO_ST ST JOIN  {session_schema}.STO_S S ON ST.ID_S=S.ID "+
		    "JOIN  {session_schema}.ALL_REG RAKTAR ON S.ID_REG=RAKTAR.ID  "+
		    "JOIN {session_schema}.STK_M TERMEK ON ST.SID_M=TERMEK.SID AND TERMEK.IV=1 "+
		    "JOIN {session_schema}.ALL_REG ME ON TERMEK.ME=ME.ID "+
		    "LEFT JOIN {session_schema}.STO_ST ST_KISZ ON ST.ID_IN=ST_KISZ.ID "+
		    "LEFT JOIN {session_schema}.STK_M KISZ ON ST_KISZ.SID_M=KISZ.SID AND KISZ.IV=1 "+
		    "WHERE TERMEK.IV=1 AND ST.IV=1 AND (KISZ.IV IS NULL OR KISZ.IV=1) AND (ST_KISZ IS NULL OR ST_KISZ.IV=1) "+
		    "AND ST.D1 IS NOT NULL AND ST.D1 <= to_timestamp('{ed} 23:59:59','{timeformat}') "+
		    "ORDER BY ST.D1, RAKTAR.{lang},TERMEK.N";

        /**
         * Sums quantities sold on heads with ID_MN 2 per year, month, customer, address and
         * matter. NET is negated and rounded, so -7.4 gives 7. Each sale item's PR_SID must point
         * to an earlier item whose head has ID_MN 1 or 18 and SID_CO {sid_co}. MIBE and MHBE are
         * left joins, but the WHERE tests on their IV and ID_MN drop rows where either is missing.
         * Address parts get a trailing space when present and '' when NULL. GROUP BY 13,14 means
         * year and month.
         */
        public static final String STORE_STORESALE_LIST_PMTR =
            "SELECT " +
                "TERMEK.N AS TITLE," +
                "TERMEK.CD AS stkmatter_frm_code," +
                "PARTNERTERMEK.PCSZ AS mb_frm_csz_pm," +
                "ROUND(SUM(MIKI.NET*-1),0) AS msg_saled_netto," +
                "ME.HUN AS stkmatter_mfrm_me," +
                "VEVO.N AS umassbf_frm_ssbf_vp_sid_nm_lkp," +
                "CAST(VEVO.SID AS VARCHAR) AS vevokod," +
                "CIM.Z AS stkadress_frm_zip," +
                "CIM.V AS stkaddress_frm_telepules," +
                "CIM.U AS stkadress_frm_utca," +
                "CIM.M AS stkadress_frm_megye," +
                "CAST(CIM.SID_AD AS VARCHAR) AS vevocimkod," +
                "CAST(EXTRACT(YEAR FROM MIKI.MD) AS BIGINT) AS number_year," +
                "CAST(EXTRACT(MONTH FROM MIKI.MD) AS BIGINT) AS msg_month " +

            " FROM " +
                "{session_schema}.STO_MI MIKI " +
                    "JOIN {session_schema}.STO_MH MHKI ON " +
                        "MIKI.ID_MH=MHKI.ID AND MHKI.ID_MN=2 " +
                    "JOIN {session_schema}.STK_P VEVO ON " +
                        "MHKI.SID_CO=VEVO.SID AND VEVO.IV=1 " +
                    "JOIN {session_schema}.STK_M TERMEK ON " +
                        "MIKI.SID_M=TERMEK.SID AND TERMEK.IV=1 " +
                        "LEFT JOIN {session_schema}.ALL_REG ME  " +
                            " ON TERMEK.ME=ME.ID " +
                    "LEFT JOIN {session_schema}.STO_MI MIBE ON " +
                        "MIKI.PR_SID=MIBE.ID " +
                    "LEFT JOIN {session_schema}.STO_MH MHBE ON " +
                        "MIBE.ID_MH=MHBE.ID " +
                    "JOIN {session_schema}.UMA_PMTR PARTNERTERMEK ON " +
                        "PARTNERTERMEK.P_SID=MHBE.SID_CO AND M_SID=MIKI.SID_M " +
                "LEFT JOIN (SELECT " +
                            "CASE WHEN CIM.Z IS NULL THEN '' ELSE CIM.Z||' ' END AS Z," +
                            "CIM.V AS V," +
                            "CASE WHEN CIM.U IS NULL THEN '' ELSE CIM.U||' ' END AS U," +
                            "CASE WHEN CIM.M IS NULL THEN '' ELSE CIM.M||' ' END AS M, " +
                            "SID_AD FROM {session_schema}.STK_P_AD CIM WHERE IV = 1) CIM ON " +
                    "MHKI.SID_AD=CIM.SID_AD " +
            "WHERE " +
                "(MHBE.ID_MN=1 OR MHBE.ID_MN=18) AND " +
                "MIKI.IPCK=0 AND " +
                "MIKI.IV=1 AND " +
                "MIBE.IV=1 AND " +
                "MHKI.IV=1 AND " +
                "MHBE.IV=1 AND " +
                "VEVO.IV=1 AND " +
                "TERMEK.IV=1 AND " +
                "MHBE.SID_CO = {sid_co} AND " +
                "MIKI.MD >= to_timestamp('{bd}','{dateformat}') AND " +
                "MIKI.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') " +
             "GROUP BY "+
                "13,14, " +
                "VEVO.N," +
                "VEVO.SID," +
                "CIM.Z," +
                "CIM.V," +
                "CIM.U," +
                "CIM.M," +
                "TERMEK.N," +
                "CIM.SID_AD, " +
                "MIKI.SID_M," +
                "PARTNERTERMEK.PCSZ," +
                "TERMEK.CD," +
                "ME.HUN " +
            "ORDER BY 13,14,VEVO.N,CIM.V,CIM.U,TERMEK.N,ME.HUN";

        /**
         * Sums quantities per customer, address and matter on sale heads (ID_MN 2) of customer
         * {sid_co} modified from {bd} to {ed}, negated and rounded. UMA_PMTR must match both the
         * origin head's SID_CO and the sale item's matter. That join is inner, so a sale item with
         * no origin head through PR_SID drops out. The address name comes from V_STK_ADDRESS and
         * may be NULL.
         */
        public static final String STORE_STORESALE_LIST_VEVO=
        "SELECT " +
           	"TERMEK.N AS TITLE," +
        	"TERMEK.CD AS stkmatter_frm_code," +
        	"ROUND(SUM(MIKI.NET*-1),0) AS msg_saled_netto," +
        	"ME.HUN AS stkmatter_mfrm_me," +
        	"VEVO.N AS umassbf_frm_ssbf_vp_sid_nm_lkp," +
        	"CIM.NAME AS stkpartner_frm_addr0010 " +
        "FROM " +
        	"{session_schema}.STO_MI MIKI " +
        		"JOIN {session_schema}.STO_MH MHKI ON " +
        		   "MIKI.ID_MH=MHKI.ID AND MHKI.ID_MN=2 " +
        		"JOIN {session_schema}.STK_P VEVO ON " +
        			"MHKI.SID_CO=VEVO.SID AND VEVO.IV=1 " +
        		"JOIN {session_schema}.v_stk_matter_lst TERMEK ON " +
        			"MIKI.SID_M=TERMEK.SID " +
        		    "LEFT JOIN {session_schema}.ALL_REG ME " +
        			   "ON TERMEK.ME=ME.ID " +
        			"LEFT JOIN {session_schema}.STO_MI MIBE ON " +
        			"MIKI.PR_SID=MIBE.ID " +
        				"LEFT JOIN {session_schema}.STO_MH MHBE ON " +
        					"MIBE.ID_MH=MHBE.ID " +
        					"JOIN {session_schema}.UMA_PMTR PARTNERTERMEK ON " +
        					"PARTNERTERMEK.P_SID=MHBE.SID_CO AND PARTNERTERMEK.M_SID=MIKI.SID_M " +
        					"LEFT JOIN (SELECT NAME, SID_AD FROM {session_schema}.V_STK_ADDRESS CIM) CIM ON " +
        					"MHKI.SID_AD=CIM.SID_AD " +
        "WHERE " +
        	"MIKI.IPCK=0 AND "+
        	"MIKI.IV=1 AND "+
        	"MHKI.IV=1 AND "+
        	"VEVO.IV=1 AND "+
        	"TERMEK.IV=1 AND "+
        	"MHKI.MD >= to_timestamp('{bd} 00:00:00','{timeformat}') AND "+
        	"MHKI.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') AND "+
        	"MHKI.SID_CO={sid_co} "+
        "GROUP BY "+
        	"VEVO.N,"+
        	"VEVO.SID,"+
        	"CIM.NAME,"+
        	"TERMEK.N," +
        	"CIM.SID_AD, "+
        	"MHKI.SID_AD," +
        	"MIKI.SID_M,"+
        	"PARTNERTERMEK.PCSZ,"+
        	"TERMEK.CD,"+
        	"ME.HUN "+

        "ORDER BY "+
        	"VEVO.N,"+
        	"CIM.NAME,"+
        	"TERMEK.N,"+
        	"ME.HUN";



        /**
         * Appends {nonpublicnote} to NPCMT of head {id_mh}, separated by one space: 'a' followed
         * by 'b' gives 'a b'. A NULL NPCMT becomes just the new note.
         */
        public static final String STO_SET_DELIVERY_NO_NEED_CAUSE=
                "UPDATE {session_schema}.STO_MH " +
                "SET " +
                    "NPCMT=CASE WHEN NPCMT IS NULL THEN '' ELSE NPCMT||' ' END||'{nonpublicnote}' " +
                "WHERE ID={id_mh}";


        /**
         * Lists UMA_SSBT items linked through OFI_C by ID_BI with no ID_DI (first branch) and
         * UMA_SLBT items linked by ID_DI (second branch). Both need no ID_MI, a TY matching
         * '___1_', and a matter in STK_MGR_I group 2. The package count is scaled to the linked
         * quantity: KSZDB 10, MEN 100, NET 30 gives 3. The WHERE on M.SID makes the left join to M
         * act as an inner one. UNION drops identical rows. ORDER BY 10 sorts by the date text, so
         * the order follows {dateformat} as a string.
         */
        public static final String STO_GET_OFI_NEED_STOREIN=
                "SELECT "+
                    "PMTR.NM AS TITLE,"+
                    "M.N AS stkmatter_frm_name,"+
                    "P.N AS prc_deliver_name,"+
                    "BSZT.c_egy AS umassbt_frm_ssbt_c_egy,"+
                    "OFI.NET AS umassbt_frm_ssbt_men,"+
                    "COALESCE(KISZ.N,' ') AS umassbt_frm_ssbt_kszn_id_lkp," +
                    "ROUND(BSZT.KSZDB/BSZT.MEN*OFI.NET,0) AS umassbt_frm_ssbt_kszdb," +
                    "BSZT.NAR AS umassbt_frm_ssbt_nar,"+
                    "BSZ.PZ_ID AS umassbf_frm_ssbf_pz_id, "+
                    "to_char(BSZ.D_T,'{dateformat}') AS umassbf_frm_ssbf_d_t,"+
                    "CAST(BSZ.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN BSZ.ID_SZ IS NULL THEN ' ' ELSE CAST(BSZ.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype1,"+
                    "CASE WHEN BSZ.P_ID_SZ IS NULL THEN '' ELSE BSZ.P_ID_SZ END AS umassbf_frm_ssbf_p_id_sz,"+
                    "'' AS ofigetconnect_frm_doctype2," +
                    "'' AS mb_frm_deliverynumber " +
                " FROM {session_schema}.UMA_SSBT BSZT "+
                     "JOIN {session_schema}.OFI_C OFI ON "+
                     "OFI.ID_BI=BSZT.ID AND OFI.ID_DI IS NULL AND OFI.ID_MI IS NULL AND OFI.TY LIKE '___1_'JOIN  " +
                     "{session_schema}.UMA_SSBF BSZ ON BSZ.ID=BSZT.ID_SZ " +
                     "JOIN {session_schema}.UMA_SZG C ON C.ID=BSZ.CS_ID " +
                     " JOIN {session_schema}.STK_P P ON "+
                     "BSZ.KP_TID=P.ID "+
                     "JOIN {session_schema}.UMA_PMTR PMTR ON BSZT.P_CSZ=PMTR.ID "+

                 "LEFT JOIN {session_schema}.STK_M KISZ ON " +
                    "KISZ.SID =BSZT.KSZN_ID AND KISZ.IV=1 " +
                "LEFT JOIN {session_schema}.STK_M M ON "+

                "M.SID=PMTR.M_SID AND M.IV=1 WHERE M.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G=2 AND IV=1)"+
                " UNION "+
                "SELECT "+
                    "PMTR.NM AS TITLE,"+
                    "M.N AS stkmatter_frm_name,"+
                    "P.N AS prc_deliver_name,"+
                    "BSZT.c_egy AS umassbt_frm_ssbt_c_egy,"+
                    "OFI.NET AS umassbt_frm_ssbt_men,"+
                    "COALESCE(KISZ.N,' ') AS umassbt_frm_ssbt_kszn_id_lkp," +
                    "ROUND(BSZT.KSZDB/BSZT.MEN*OFI.NET,0) AS umassbt_frm_ssbt_kszdb," +
                    "BSZT.NAR AS umassbt_frm_ssbt_nar,"+
                    "BSZ.PZ_ID AS umassbf_frm_ssbf_pz_id, "+
                    "to_char(COALESCE(BSZ.D_T,BSZL.D_T),'{dateformat}')  AS umassbf_frm_ssbf_d_t,"+
                    "CASE WHEN BSZ.ID_SZ IS NULL THEN ' ' ELSE CAST(BSZ.EV AS VARCHAR)||'/'||C.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype1," +
                    "CASE WHEN BSZ.P_ID_SZ IS NULL THEN '' ELSE BSZ.P_ID_SZ END AS umassbf_frm_ssbf_p_id_sz," +
                    "CAST(BSZL.EV AS VARCHAR)||'/'||SZLC.SC||'/'||CASE WHEN BSZL.ID_SZ IS NULL THEN ' ' ELSE "+
                    "CAST(BSZL.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype2,"+
                    "BSZL.P_ID_SZ AS mb_frm_deliverynumber "+
                "FROM {session_schema}.UMA_SLBT BSZT "+
                    "JOIN {session_schema}.OFI_C OFI ON "+
                    "OFI.ID_DI=BSZT.ID AND OFI.ID_MI IS NULL AND OFI.TY LIKE '___1_' "+
                    "JOIN {session_schema}.UMA_SLBF BSZL ON "+
                    "BSZL.ID=OFI.ID_DH "+
                        "JOIN {session_schema}.UMA_SZG SZLC ON "+
                        "SZLC.ID=BSZL.CS_ID "+
                        "JOIN {session_schema}.STK_P P ON "+
                        "BSZL.KP_TID=P.ID "+
                        "JOIN {session_schema}.UMA_PMTR PMTR ON "+
                        "BSZT.P_CSZ=PMTR.ID "+
                        "LEFT JOIN {session_schema}.STK_M KISZ ON " +
                        "KISZ.SID =BSZT.KSZN_ID AND KISZ.IV=1 "+
                        " LEFT JOIN  {session_schema}.UMA_SSBF BSZ ON "+
                        "BSZ.ID=OFI.ID_BH "+
                        "LEFT JOIN {session_schema}.UMA_SZG C ON "+
                "C.ID=BSZ.CS_ID "+
                "LEFT JOIN {session_schema}.STK_M M ON "+
                 "M.SID=PMTR.M_SID AND M.IV=1 WHERE M.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G=2 AND IV=1) ORDER BY 10";

        /**
         * Reads every column of the live STO_ST row {stockid} as text, writing the literal 'NULL'
         * for a missing value and formatting timestamps with {timeformat}; T1..T5 come back raw
         * and may be NULL. The output names match the parameters of STO_GETDATA_SAME_STOCKROW.
         * There, quality_id 'NULL' becomes "(NULL IS NULL AND A.ql_id_reg IS NULL)" and matches
         * rows without a quality. A missing or archived ID returns no row.
         */
        public static final String STO_GETDATA_STOCKROW = "" +
                "SELECT " +
                "COALESCE(CAST(id AS VARCHAR),'NULL') AS stockid," +
                "COALESCE(CAST(id_s AS VARCHAR),'NULL') AS storeid," +
                "COALESCE(CAST(ql_id_reg AS VARCHAR),'NULL') AS quality_id," +
                "idc," +
                "COALESCE(CAST(net AS VARCHAR),'NULL') AS netto," +
                "COALESCE(CAST(bru AS VARCHAR),'NULL') AS brutto," +
                "COALESCE(CAST(id_in AS VARCHAR),'NULL') AS idin," +
                "COALESCE(CAST(pr_sid AS VARCHAR),'NULL') AS prsid," +
                "COALESCE(CAST(s_sid AS VARCHAR),'NULL') AS storesid," +
                "COALESCE(CAST(pr AS VARCHAR),'NULL') AS price," +
                "COALESCE(CAST(ie AS VARCHAR),'NULL') AS isedit," +
                "COALESCE(CAST(ichk AS VARCHAR),'NULL') AS ischeck," +
                "COALESCE(CAST(id_u AS VARCHAR),'NULL') AS iduser," +
                "COALESCE(CAST(id_um AS VARCHAR),'NULL') AS idusermod," +
                "COALESCE(CAST(id_ud AS VARCHAR),'NULL') AS iduserdel," +
                "COALESCE(to_char(ed,'{timeformat}'),'NULL') AS createdate," +
                "COALESCE(to_char(md,'{timeformat}'),'NULL') AS lastmoddate," +
                "COALESCE(to_char(xd,'{timeformat}'),'NULL') AS deldate," +
                "COALESCE(CAST(sid_m AS VARCHAR),'NULL') AS mattersid," +
                "COALESCE(CAST(ty_in AS VARCHAR),'NULL') AS typein," +
                "COALESCE(CAST(id_prj AS VARCHAR),'NULL') AS projid," +
                "COALESCE(ocmt,'NULL') AS occupnote," +
                "COALESCE(CAST(id_o AS VARCHAR),'NULL') AS id_occup," +
                "COALESCE(CAST(ipck AS VARCHAR),'NULL') AS ispack," +
                "COALESCE(to_char(od,'{timeformat}'),'NULL') occupdate," +
                "COALESCE(CAST(id_uo AS VARCHAR),'NULL') AS iduseroccup," +
                "COALESCE(cmt,'NULL') AS note," +
                "COALESCE(CAST(id_prji AS VARCHAR),'NULL') AS projitemid," +
                "t1 AS store_t1," +
                "t2 AS store_t2," +
                "t3 AS store_t3," +
                "t4 AS store_t4," +
                "t5 AS store_t5," +
                "COALESCE(CAST(n1 AS VARCHAR),'NULL') AS store_n1," +
                "COALESCE(CAST(n2 AS VARCHAR),'NULL') AS  store_n2," +
                "COALESCE(CAST(n3 AS VARCHAR),'NULL') AS  store_n3," +
                "COALESCE(CAST(n4 AS VARCHAR),'NULL') AS  store_n4," +
                "COALESCE(CAST(n5 AS VARCHAR),'NULL') AS store_n5 ," +
                "COALESCE(to_char(d1,'{timeformat}'),'NULL') AS store_d1," +
                "COALESCE(to_char(d2,'{timeformat}'),'NULL') AS store_d2," +
                "COALESCE(to_char(d3,'{timeformat}'),'NULL') AS store_d3," +
                "COALESCE(to_char(d4,'{timeformat}'),'NULL') AS store_d4," +
                "COALESCE(to_char(d5,'{timeformat}'),'NULL') AS store_d5 " +
                "FROM {session_schema}.STO_ST WHERE IV=1 AND ID={stockid}";


        /**
         * Reads the row named by {idin} the same way STO_GETDATA_STOCKROW does, with every output
         * name prefixed "pack" to fit the pack parameters of STO_GETDATA_SAME_STOCKROW. If {idin}
         * is the text 'NULL', the condition is ID=NULL, which matches nothing.
         */
        public static final String STO_GETDATA_PACKSTOCKROW = "SELECT " +
                "COALESCE(CAST(id AS VARCHAR),'NULL') AS packid," +
                "COALESCE(CAST(id_s AS VARCHAR),'NULL') AS packstoreid," +
                "COALESCE(CAST(ql_id_reg AS VARCHAR),'NULL') AS packquality_id," +
                "idc AS packidc," +
                "COALESCE(CAST(net AS VARCHAR),'NULL') AS packnetto," +
                "COALESCE(CAST(bru AS VARCHAR),'NULL') AS packbrutto," +
                "COALESCE(CAST(id_in AS VARCHAR),'NULL') AS packidin," +
                "COALESCE(CAST(pr_sid AS VARCHAR),'NULL') AS packprsid," +
                "COALESCE(CAST(s_sid AS VARCHAR),'NULL') AS packstoresid," +
                "COALESCE(CAST(pr AS VARCHAR),'NULL') AS packprice," +
                "COALESCE(CAST(ie AS VARCHAR),'NULL') AS packisedit," +
                "COALESCE(CAST(ichk AS VARCHAR),'NULL') AS packischeck," +
                "COALESCE(CAST(id_u AS VARCHAR),'NULL') AS packiduser," +
                "COALESCE(CAST(id_um AS VARCHAR),'NULL') AS packidusermod," +
                "COALESCE(CAST(id_ud AS VARCHAR),'NULL') AS packiduserdel," +
                "COALESCE(to_char(ed,'{timeformat}'),'NULL')AS packcreatedate," +
                "COALESCE(to_char(md,'{timeformat}'),'NULL') AS packlastmoddate," +
                "COALESCE(to_char(xd,'{timeformat}'),'NULL') AS packdeldate," +
                "COALESCE(CAST(sid_m AS VARCHAR),'NULL') AS packmattersid," +
                "COALESCE(CAST(ty_in AS VARCHAR),'NULL') AS packtypein," +
                "COALESCE(CAST(id_prj AS VARCHAR),'NULL') AS packprojid," +
                "COALESCE(ocmt,'NULL') AS packoccupnote," +

                "COALESCE(CAST(id_o AS VARCHAR),'NULL') AS packid_occup," +

                "COALESCE(CAST(ipck AS VARCHAR),'NULL') AS packispack," +
                "COALESCE(to_char(od,'{timeformat}'),'NULL') packoccupdate," +
                "COALESCE(CAST(id_uo AS VARCHAR),'NULL') AS packiduseroccup," +
                "COALESCE(cmt,'NULL') AS packnote," +
                "COALESCE(CAST(id_prji AS VARCHAR),'NULL') AS packprojitemid," +
                "t1 AS packstore_t1," +
                "t2 AS packstore_t2," +
                "t3 AS packstore_t3," +
                "t4 AS packstore_t4," +
                "t5 AS packstore_t5," +
                "COALESCE(CAST(n1 AS VARCHAR),'NULL') AS packstore_n1," +
                "COALESCE(CAST(n2 AS VARCHAR),'NULL') AS  packstore_n2," +
                "COALESCE(CAST(n3 AS VARCHAR),'NULL') AS  packstore_n3," +
                "COALESCE(CAST(n4 AS VARCHAR),'NULL') AS  packstore_n4," +
                "COALESCE(CAST(n5 AS VARCHAR),'NULL') AS packstore_n5 ," +
                "COALESCE(to_char(d1,'{timeformat}'),'NULL') AS packstore_d1," +
                "COALESCE(to_char(d2,'{timeformat}'),'NULL') AS packstore_d2," +
                "COALESCE(to_char(d3,'{timeformat}'),'NULL') AS packstore_d3," +
                "COALESCE(to_char(d4,'{timeformat}'),'NULL') AS packstore_d4," +
                "COALESCE(to_char(d5,'{timeformat}'),'NULL') AS packstore_d5 " +
                "FROM {session_schema}.STO_ST WHERE IV=1 AND ID={idin}";

    // ----------------------------------------------------------
    // Azonos stockrow lekérdezése
    // STO_ST
    // INPARAMS:
    // quality_id, stockid, storeid, idc, prsid, storesid, price, mattersid, typein, projid, id_occup,occupdate,
    // projitemid, store_t1, store_t2, store_t3, store_t4,store_t5, store_n1, store_n2, store_n3,
    // store_n4, store_n5, store_d1, store_d2, store_d3, store_d4, store_d5,
    // packquality_id, packidc, packprsid, packprice, packmattersid, timeformat
    // OUTPUTS:
    // id, packid, netto, packnetto, brutto, packbrutto
    // ----------------------------------------------------------
    public static final String STO_GETDATA_SAME_STOCKROW = "SELECT CAST(A.ID AS VARCHAR) AS id, COALESCE(CAST(D.ID AS VARCHAR),'NULL') AS packid,COALESCE(CAST(A.NET AS VARCHAR),'0') AS netto,COALESCE(CAST(D.NET AS VARCHAR),'0') AS packnetto,COALESCE(CAST(A.BRU AS VARCHAR),'NULL') AS brutto,COALESCE(CAST(D.BRU AS VARCHAR),'NULL') AS packbrutto  FROM {session_schema}.STO_ST A LEFT JOIN {session_schema}.STO_ST D ON A.ID_IN=D.ID WHERE A.IPCK=0 AND A.IV=1 AND A.ID<>{stockid} AND A.IE=0 AND A.id_s={storeid} AND (({quality_id} IS NULL AND A.ql_id_reg IS NULL) OR A.ql_id_reg={quality_id}) AND A.idc='{idc}' AND (({prsid} IS NULL AND A.pr_sid IS NULL) OR A.pr_sid={prsid}) AND (({storesid} IS NULL AND A.s_sid IS NULL) OR A.s_sid={storesid}) AND A.pr={price} AND A.ie=0 AND A.ichk=1 AND A.sid_m={mattersid} AND (({typein} IS NULL AND A.ty_in IS NULL) OR A.ty_in={typein}) AND (({projid} IS NULL AND A.id_prj IS NULL) OR A.id_prj={projid}) AND (({id_occup} IS NULL AND A.id_o IS NULL) OR A.id_o={id_occup}) AND A.ipck=0 AND (('{occupdate}'='NULL' AND A.od IS NULL) OR A.od=to_timestamp('{occupdate}','{timeformat}')) /*AND (({iduseroccup} IS NULL AND A.id_uo IS NULL) OR A.id_uo={iduseroccup}) AND (('{note}' IS NULL AND A.cmt IS NULL) OR A.cmt='{note}')*/ AND (({projitemid} IS NULL AND A.id_prji IS NULL) OR A.id_prji={projitemid}) AND A.t1='{store_t1}' AND A.t2='{store_t2}' AND A.t3='{store_t3}' AND A.t4='{store_t4}' AND A.t5='{store_t5}' \nAND (({store_n1} IS NULL AND (A.n1 IS NULL OR A.n1=0)) OR A.n1={store_n1} OR ({store_n1}=0 AND A.N1 IS NULL)) \nAND (({store_n2} IS NULL AND (A.n2 IS NULL OR A.n2=0)) OR A.n2={store_n2} OR ({store_n2}=0 AND A.N2 IS NULL)) \nAND (({store_n3} IS NULL AND (A.n3 IS NULL OR A.n3=0)) OR A.n3={store_n3} OR ({store_n3}=0 AND A.N3 IS NULL)) \nAND (({store_n4} IS NULL AND (A.n4 IS NULL OR A.n4=0)) OR A.n4={store_n4} OR ({store_n4}=0 AND A.N4 IS NULL)) \nAND (({store_n5} IS NULL AND (A.n5 IS NULL OR A.n5=0)) OR A.n5={store_n5} OR ({store_n5}=0 AND A.N5 IS NULL)) \nAND (('{store_d1}'='NULL' AND A.D1 IS NULL) OR A.d1=to_timestamp('{store_d1}','{timeformat}')) AND (('{store_d2}'='NULL' AND A.d2 IS NULL) OR A.d2=to_timestamp('{store_d2}','{timeformat}')) AND (('{store_d3}'='NULL' AND A.d3 IS NULL) OR A.d3=to_timestamp('{store_d3}','{timeformat}')) AND (('{store_d4}'='NULL' AND A.d4 IS NULL) OR A.d4=to_timestamp('{store_d4}','{timeformat}')) AND (('{store_d5}'='NULL' AND A.d5 IS NULL) OR A.d5=to_timestamp('{store_d5}','{timeformat}')) AND (({packquality_id} IS NULL AND D.ql_id_reg IS NULL) OR D.ql_id_reg={packquality_id}) AND (('{packidc}'='NULL' AND D.idc IS NULL) OR D.idc='{packidc}') AND (({packprsid} IS NULL AND D.pr_sid IS NULL) OR D.pr_sid={packprsid}) AND (({packprice} IS NULL AND D.pr IS NULL) OR D.pr={packprice}) AND (({packmattersid} IS NULL AND D.SID_M IS NULL) OR D.SID_M={packmattersid})";

    // ----------------------------------------------------------
    // Azonos stockrow lekérdezése csomag és prsid nélkül
    // STO_ST
    // INPARAMS:
    // quality_id, stockid, storeid, idc, storesid, mattersid, typein, projid, occupnote, id_occup,occupdate,
    // projitemid, store_t1, store_t2, store_t3, store_t4,store_t5, store_n1, store_n2, store_n3,
    // store_n4, store_n5, store_d1, store_d2, store_d3, store_d4, store_d5, timeformat
    // OUTPUTS:
    // id, packid, netto, packnetto, brutto, packbrutto
    // ----------------------------------------------------------
    public static final String STO_GETDATA_SAME_STOCKROW_NOPACK_NOPRSID = "SELECT CAST(A.ID AS VARCHAR) AS id, COALESCE(CAST(D.ID AS VARCHAR),'NULL') AS packid,COALESCE(CAST(A.NET AS VARCHAR),'0') AS netto,COALESCE(CAST(D.NET AS VARCHAR),'0') AS packnetto,COALESCE(CAST(A.BRU AS VARCHAR),'NULL') AS brutto,COALESCE(CAST(D.BRU AS VARCHAR),'NULL') AS packbrutto  FROM {session_schema}.STO_ST A LEFT JOIN {session_schema}.STO_ST D ON A.ID_IN=D.ID WHERE A.IPCK=0 AND A.IV=1 AND A.ID<>{stockid} AND A.IE=0 AND A.id_s={storeid} AND (({quality_id} IS NULL AND A.ql_id_reg IS NULL) OR A.ql_id_reg={quality_id}) AND A.idc='{idc}' AND (({storesid} IS NULL AND A.s_sid IS NULL) OR A.s_sid={storesid}) AND A.ie=0 AND A.ichk=1 AND A.sid_m={mattersid} AND (({typein} IS NULL AND A.ty_in IS NULL) OR A.ty_in={typein}) AND (({projid} IS NULL AND A.id_prj IS NULL) OR A.id_prj={projid}) AND (({occupnote} IS NULL AND A.ocmt IS NULL) OR A.ocmt='{occupnote}') AND (({id_occup} IS NULL AND A.id_o IS NULL) OR A.id_o={id_occup}) AND A.ipck=0 AND (('{occupdate}'='NULL' AND A.od IS NULL) OR A.od=to_timestamp('{occupdate}','{timeformat}')) /*AND (({iduseroccup} IS NULL AND A.id_uo IS NULL) OR A.id_uo={iduseroccup})*/ AND (({projitemid} IS NULL AND A.id_prji IS NULL) OR A.id_prji={projitemid}) AND A.t1='{store_t1}' AND A.t2='{store_t2}' AND A.t3='{store_t3}' AND A.t4='{store_t4}' AND A.t5='{store_t5}' AND (({store_n1} IS NULL AND A.n1 IS NULL) OR A.n1={store_n1}) AND (({store_n2} IS NULL AND A.n2 IS NULL) OR A.n2={store_n2}) AND (({store_n3} IS NULL AND A.n3 IS NULL) OR A.n3={store_n3}) AND (({store_n4} IS NULL AND A.n4 IS NULL) OR A.n4={store_n4}) AND (({store_n5} IS NULL AND A.n5 IS NULL) OR A.n5={store_n5}) AND (('{store_d1}'='NULL' AND A.D1 IS NULL) OR A.d1=to_timestamp('{store_d1}','{timeformat}')) AND (('{store_d2}'='NULL' AND A.d2 IS NULL) OR A.d2=to_timestamp('{store_d2}','{timeformat}')) AND (('{store_d3}'='NULL' AND A.d3 IS NULL) OR A.d3=to_timestamp('{store_d3}','{timeformat}')) AND (('{store_d4}'='NULL' AND A.d4 IS NULL) OR A.d4=to_timestamp('{store_d4}','{timeformat}')) AND (('{store_d5}'='NULL' AND A.d5 IS NULL) OR A.d5=to_timestamp('{store_d5}','{timeformat}')) AND D.SID_M IS NULL";

    // ----------------------------------------------------------
    // Azonos készletsor törlése
    // STO_ST
    // INPARAMS:
    // other_id
    // ----------------------------------------------------------
    public static final String STO_DROP_SAME_STOCKROW = "DELETE FROM {session_schema}.STO_ST WHERE ID={other_id}";


    /**
     * Deletes the pack row {otherpack_id} of a duplicate found by STO_GETDATA_SAME_STOCKROW. Its
     * quantities are merged separately by STO_UPDATE_FORSAME_PACKSTOCKROW, and once the row is
     * deleted they can no longer be read from it.
     */
    public static final String STO_DROP_SAME_PACKSTOCKROW = "DELETE FROM {session_schema}.STO_ST WHERE ID={otherpack_id}";
    /**
     * Adds another row's quantities to row {stockid}: NET 5 plus othernetto 3 gives 8. A NULL BRU
     * takes {otherbrutto} directly, and BRU 2 plus 3 gives 5. If {otherbrutto} is the text NULL,
     * as the same-row query returns for a missing brutto, BRU ends up NULL even when it held a
     * number.
     */
    public static final String STO_UPDATE_FORSAME_STOCKROW = "UPDATE {session_schema}.STO_ST SET NET=NET+{othernetto},BRU=CASE WHEN BRU IS NULL THEN {otherbrutto} ELSE BRU+{otherbrutto} END WHERE ID={stockid}";
    /**
     * Merges quantities into the pack row {packstockid} the same way STO_UPDATE_FORSAME_STOCKROW
     * does, with the same NULL handling for BRU.
     */
    public static final String STO_UPDATE_FORSAME_PACKSTOCKROW = "UPDATE {session_schema}.STO_ST SET NET=NET+{otherpacknetto},BRU=CASE WHEN BRU IS NULL THEN {otherpackbrutto} ELSE BRU+{otherpackbrutto} END WHERE ID={packstockid} ";


    /**
     * Reads the NR_C code of the live store {store_id}. A missing or archived store returns no
     * row.
     */
    public static final String STO_GET_STORE_DOCCHAR = "SELECT NR_C FROM {session_schema}.STO_S WHERE ID={store_id} AND IV=1";

    // ----------------------------------------------------------
    // Ideiglenes készletmozgás lista
    // STO_TMP
    // INPARAMS:
    // lang, session_userid
    // OUTPUTS:
    // ID,title,sto_store_tarhely,lab_measurable_matter,storemove_frm_to,reserved
    // ----------------------------------------------------------
    public static final String STO_UTONLEVO_LIST_FORAPP = "SELECT CAST(TMP.ID AS VARCHAR) AS ID,SF_REG.{lang} AS TITLE,TMP.T2 AS sto_store_tarhely,M.N AS lab_measurable_matter,ST_REG.{lang} AS storemove_frm_to, CASE WHEN id_uo is null THEN '' WHEN id_uo = {session_userid} THEN '1' ELSE '0' END AS reserved FROM {session_schema}.STO_TMP TMP JOIN {session_schema}.STK_M M ON M.SID=TMP.SID_M JOIN STO_S SF ON SF.ID=TMP.ID_S JOIN {session_schema}.ALL_REG SF_REG ON SF_REG.ID=SF.ID_REG  JOIN STO_S ST ON ST.ID=TMP.SID_CO JOIN {session_schema}.ALL_REG ST_REG ON ST_REG.ID=ST.ID_REG WHERE TMP.IV=1 AND M.IV=1 AND TMP.IPCK=0 ORDER BY SF_REG.{lang},TMP.T2,M.N";

    // ----------------------------------------------------------
    // Ideiglenes készletmozgás lista elem beolvasás
    // STO_TMP
    // INPARAMS:
    // lang, id
    // OUTPUTS:
    // ID,title,sto_store_tarhely,storemove_frm_to,lab_measurable_matter,sto_store_sarzs,umassk_netto,packname,sto_store_packazon,sto_store_packdb
    // ----------------------------------------------------------
    public static final String STO_UTONLEVO_LISTELEM_FORAPP = "SELECT CAST(TMP.ID AS VARCHAR) AS ID,SF_REG.{lang} AS TITLE,TMP.T2 AS sto_store_tarhely,ST_REG.{lang} AS storemove_frm_to,M.N AS lab_measurable_matter,TMP.IDC AS sto_store_sarzs,CAST(ROUND(TMP.NET,0) AS VARCHAR)||' '||REG_ME.{lang} AS umassk_netto,COALESCE(M_PCK.N,'') AS packname,COALESCE(TMP_PCK.IDC,'') AS sto_store_packazon,COALESCE(CAST(ROUND(TMP_PCK.NET,0) AS VARCHAR),'') AS sto_store_packdb FROM {session_schema}.STO_TMP TMP JOIN {session_schema}.STK_M M ON M.SID=TMP.SID_M JOIN STO_S SF ON SF.ID=TMP.ID_S JOIN {session_schema}.ALL_REG SF_REG ON SF_REG.ID=SF.ID_REG  JOIN STO_S ST ON ST.ID=TMP.SID_CO JOIN {session_schema}.ALL_REG ST_REG ON ST_REG.ID=ST.ID_REG JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME LEFT JOIN {session_schema}.STO_TMP TMP_PCK ON TMP_PCK.ID=TMP.ID_IN LEFT JOIN {session_schema}.STK_M M_PCK ON M_PCK.SID=TMP_PCK.SID_M AND M_PCK.IV=1 WHERE TMP.IV=1 AND M.IV=1 AND TMP.IPCK=0 AND TMP.ID={id}";


    /**
     * Deletes the STO_TMP row that row {id} points to through ID_IN. It reads that ID_IN, so it
     * must run before STO_UTONLEVO_LISTELEM_DROPMATTER_FORAPP deletes row {id}. Unlike that
     * statement, it does not check id_uo.
     */
    public static final String STO_UTONLEVO_LISTELEM_DROPPACK_FORAPP = "DELETE FROM {session_schema}.STO_TMP WHERE ID IN (SELECT ID_IN FROM {session_schema}.STO_TMP WHERE ID={id})";
    /**
     * Deletes STO_TMP row {id} only when no user holds it or the session user holds it. A row held
     * by another user is left, and zero rows are affected.
     */
    public static final String STO_UTONLEVO_LISTELEM_DROPMATTER_FORAPP = "DELETE FROM {session_schema}.STO_TMP WHERE ID={id} AND (id_uo is null OR id_uo = {session_userid})";


    // Sor lefoglalása, illetve felszabadítása a bejelentkezett felhasználó számára
    public static final String STO_UTONLEVO_LISTELEM_GRABMATTER_FORAPP = "UPDATE {session_schema}.STO_TMP SET id_uo = {session_userid} WHERE ID={id} AND id_uo is null";
    /**
     * Clears id_uo on row {id} only if the session user holds it.
     * STO_UTONLEVO_LISTELEM_GRABMATTER_FORAPP sets id_uo only when it is empty, so the first grab
     * wins and a second user's grab affects no rows.
     */
    public static final String STO_UTONLEVO_LISTELEM_RELEASEMATTER_FORAPP = "UPDATE {session_schema}.STO_TMP SET id_uo = null WHERE ID={id} AND id_uo={session_userid}";


    /**
     * Returns id_uo of STO_TMP row {id} as text, or NULL when no user holds it.
     */
    public static final String STO_UTONLEVO_LISTELEM_GRABEDMATTER_FORAPP = "SELECT CAST(id_uo AS VARCHAR) as id_uo from {session_schema}.STO_TMP WHERE ID={id}";


    // ----------------------------------------------------------
    // Ideiglenes készletmozgás lista elem beolvasás app mentéshez
    // STO_TMP
    // INPARAMS:
    // timeformat, id
    // OUTPUTS:
    // ID_IN,DEST_STORE_ID,SOURCE_STORE_ID,LASTMODDATE,DOC_CHAR
    // ----------------------------------------------------------
    public static final String STO_UTONLEVO_LISTELEM_FORAPP_SAVE = "SELECT COALESCE(CAST(TMP.ID_IN AS VARCHAR),'NULL') AS ID_IN, CAST(TMP.SID_CO AS VARCHAR) AS DEST_STORE_ID, CAST(TMP.ID_S AS VARCHAR) AS SOURCE_STORE_ID, TO_CHAR(TMP.MD,'{timeformat}') AS LASTMODDATE, STORE.NR_C AS DOC_CHAR FROM {session_schema}.STO_TMP TMP JOIN {session_schema}.STO_S STORE ON STORE.ID=TMP.SID_CO  WHERE TMP.IV=1 AND TMP.IPCK=0 AND TMP.ID={id}";


    /**
     * Writes {barkod} into T2 of STO_TMP row {id}, without checking IV or id_uo.
     */
    public static final String STO_UTONLEVO_LISTELEM_FORAPP_UPDATE_BARCODE = "UPDATE STO_TMP SET T2='{barkod}' WHERE ID={id}";


    // ----------------------------------------------------------
    // Mozgatás fej módosítás dátum beolvasása
    // STO_MH
    // INPARAMS:
    // id_mh, timeformat
    // OUTPUTS:
    // md
    // ----------------------------------------------------------
    public static final String GET_STOREMOVEHEAD_MD = "SELECT to_char(MD,'{timeformat}') AS md FROM {session_schema}.STO_MH WHERE ID={id_mh}";

    /**
     * Returns the NR_Y/NR_C/NR number of each head in {idlist}. The list is pasted into IN (...),
     * so it must be comma-separated, such as 3,8,11, and an empty list makes the SQL invalid. No
     * ORDER BY is given, so the rows come in no fixed order.
     */
    public static final String GET_STOREMOVE_HEADNR = "SELECT CAST(MH.NR_Y AS VARCHAR)||'/'||MH.NR_C||'/'||MH.NR AS  MH_NR FROM {session_schema}.STO_MH MH WHERE MH.ID IN ({idlist}) ";

    // ----------------------------------------------------------
    // Helyrajzi szám archiválás
    // STO_SHLN
    // INPARAMS:
    //		id, session_userid, systemdate, timeformat
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_ARCHIVE = "UPDATE {session_schema}.STO_SHLN SET XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID = {id}";

    // ----------------------------------------------------------
    // Helyrajzi szám archiválás raktár ID-re
    // STO_SHLN
    // INPARAMS:
    //		id_store, session_userid, systemdate, timeformat
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_ARCHIVE_FORSTOREID = "UPDATE {session_schema}.STO_SHLN SET XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_S = {id_store}";

    // ----------------------------------------------------------
    // Helyrajzi szám dearchiválás
    // STO_SHLN
    // INPARAMS:
    //		id, session_userid, systemdate, timeformat
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_DEARCHIVE = "UPDATE {session_schema}.STO_SHLN SET XD=NULL,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = NULL, ID_UM= {session_userid},IV = 1 WHERE IV = 0 AND ID = {id}";

    // ----------------------------------------------------------
    // Helyrajzi szám törlése
    // STO_SHLN
    // INPARAMS:
    //		id
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_DELETE = "DELETE FROM {session_schema}.STO_SHLN WHERE IV = 1 AND ID = {id}";

    // ----------------------------------------------------------
    // Helyrajzi szám INSERT
    // STO_SHLN
    // INPARAMS:
    // name,store_id,ismain,note,c1,c2,c3,t1,t2,t3,d1(datestring),dateformat,n1, session_userid,systemdate,timeformat
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_NEW = "INSERT INTO {session_schema}.STO_SHLN(ID,N,ID_S,IM,CMT,C1,C2,C3,T1,T2,T3,D1,N1,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES (GEN_ID({session_schema}.S_STO_SHLN),'{name}',{store_id},{ismain},'{note}',{c1},{c2},{c3},'{t1}','{t2}','{t3}',to_timestamp('{d1}','{dateformat}'),{n1},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)";

    // ----------------------------------------------------------
    // Helyrajzi szám MODIFY
    // STO_SHLN
    // INPARAMS:
    //		id,
    // name,store_id,note,c1,c2,c3,t1,t2,t3,d1(datestring),dateformat,n1, session_userid,systemdate,timeformat
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_MOD = "UPDATE {session_schema}.STO_SHLN SET N='{name}' ,ID_S={store_id} ,CMT='{note}' ,C1={c1} ,C2={c2} ,C3={c3} ,T1='{t1}' ,T2='{t2}' ,T3='{t3}' ,D1=to_timestamp('{d1}','{dateformat}') ,N1={n1} ,ID_UM={session_userid} ,MD=to_timestamp('{systemdate}','{timeformat}') ,IV=1  WHERE IV = 1 AND ID = {id}";

    // ----------------------------------------------------------
    // Helyrajzi szám alapértelmezettnek jelölése a raktáron belül
    // STO_SHLN
    // INPARAMS:
    //		id, session_userid, systemdate, timeformat
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_SET_DEF = "UPDATE {session_schema}.STO_SHLN SET IM=CASE WHEN ID={id} THEN 1 ELSE 0 END, ID_UM={session_userid}, MD=to_timestamp('{systemdate}','{timeformat}') ,IV=1  WHERE IV = 1 AND ID_S IN (SELECT ID_S FROM {session_schema}.STO_SHLN WHERE ID={id})";

    // ----------------------------------------------------------
    // Helyrajzi szám getdata
    // STO_SHLN
    // INPARAMS:
    //		id, timeformat
    //	OUTPUTS:
    // id,name,store_id,ismain,note,c1,c2,c3,t1,t2,t3,d1,n1,md,user_lastmod
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_GETDATA = "SELECT CAST(A.ID AS VARCHAR) AS id ,A.N AS name ,CAST(A.ID_S AS VARCHAR) AS store_id ,CAST(A.IM AS VARCHAR) AS ismain ,A.CMT AS note ,CAST(A.C1 AS VARCHAR) AS c1 ,CAST(A.C2 AS VARCHAR) AS c2 ,CAST(A.C3 AS VARCHAR) AS c3 ,A.T1 AS t1 ,A.T2 AS t2 ,A.T3 AS t3 ,to_char(A.D1,'{timeformat}') AS d1 ,CAST(A.N1 AS VARCHAR) AS n1 ,to_char(A.MD,'{timeformat}') AS md , U.N AS user_lastmod FROM {session_schema}.STO_SHLN A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM WHERE A.IV = 1 AND A.ID = {id}";

    // ----------------------------------------------------------
    // Helyrajzi szám combo
    // STO_SHLN
    // INPARAMS:
    //		storeid
    //	OUTPUTS:
    // id,name
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_COMBO = "SELECT CAST(A.ID AS VARCHAR) AS id ,A.N AS name FROM {session_schema}.STO_SHLN A WHERE A.IV = 1 AND A.ID_S = {storeid} ORDER BY IM DESC,N";

    // ----------------------------------------------------------
    // Helyrajzi szám list
    // STO_SHLN
    /*
     * INPARAMS: lang, msg_yes, msg_no, timeformat
     * OUTPUTS:
     * id,title,iconname,storemove_frm_store,msg_isdef,msg_note_hdr,msg_lastmoddate_hdr,msg_userlastmod_hdr
     */
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_LIST = "SELECT CAST(A.ID AS VARCHAR) AS id ,A.N AS title,CASE WHEN A.IM=1 THEN 'inbox2' ELSE 'inbox' END AS iconname,S_REG.{lang} AS storemove_frm_store,CASE WHEN A.IM=1 THEN '{msg_yes}' ELSE '{msg_no}' END AS msg_isdef ,A.CMT AS msg_note_hdr ,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr , U.N AS msg_userlastmod_hdr FROM {session_schema}.STO_SHLN A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM JOIN {session_schema}.STO_S S ON A.ID_S=S.ID JOIN {session_schema}.ALL_REG S_REG ON S.ID_REG=S_REG.ID WHERE A.IV = 1 ORDER BY 4,2";

    // ----------------------------------------------------------
    // Helyrajzi szám fa
    // STO_SHLN
    /*
     * INPARAMS: storemove_frm_store, lang
     * OUTPUTS:
     * pid,id,title,icon_name,tag0,tag1
     */
    // ----------------------------------------------------------
    public static final String STO_SHELFNUMBER_TREE = "SELECT '0' AS pid, '0top' AS id,'{storemove_frm_store}' AS title,'folder' AS icon_name,'0' AS tag0,'0' AS tag1\n" +
"UNION\n" +
"SELECT '0top' AS pid,'A_'||CAST(S.ID AS VARCHAR) AS id, S_REG.{lang} AS title,S.IC AS icon_name,'A' AS tag0,'' AS tag1\n" +
"FROM {session_schema}.STO_S S JOIN {session_schema}.ALL_REG S_REG ON S.ID_REG=S_REG.ID\n" +
"WHERE S.IV=1\n" +
"UNION\n" +
"SELECT 'A_'||CAST(S.ID AS VARCHAR) AS pid,'B_'||CAST(S.ID AS VARCHAR)||'_'||CAST(P.ID AS VARCHAR) AS id,P.N AS title,CASE WHEN P.IM=1 THEN 'inbox2' ELSE 'inbox' END AS icon_name,'B' AS tag0,CAST(P.IM AS VARCHAR) AS tag1\n" +
"FROM  {session_schema}.STO_S S JOIN {session_schema}.ALL_REG S_REG ON S.ID_REG=S_REG.ID JOIN {session_schema}.STO_SHLN P ON P.ID_S=S.ID\n" +
"WHERE S.IV=1 AND P.IV=1\n" +
"UNION\n" +
"SELECT 'B_'||CAST(S.ID AS VARCHAR)||'_'||CAST(P.ID AS VARCHAR) AS pid,'C_'||CAST(S.ID AS VARCHAR)||'_'||CAST(P.ID AS VARCHAR) AS id,P.CMT AS title,'comment' AS icon_name,'C' AS tag0,'' AS tag1\n" +
"FROM  {session_schema}.STO_S S JOIN {session_schema}.ALL_REG S_REG ON S.ID_REG=S_REG.ID JOIN {session_schema}.STO_SHLN P ON P.ID_S=S.ID\n" +
"WHERE S.IV=1 AND P.IV=1 AND P.CMT IS NOT NULL AND P.CMT<>''\n" +
"ORDER BY tag0,title";
// LAW_EXTENSION_TYPE
    public static final String LAW_EXTENDED_COLS_GETDATA =
        "SELECT CAST(A.ID AS VARCHAR) AS id "
       +",A.N AS name "
       +",A.CODESTR AS codestr "
       +",A.EDT AS editable "
       +",A.VIS AS visible "
       +",A.VIST AS visible_table "
       +",A.VISMG AS visible_mattergroup "
       +",CAST(A.TY AS VARCHAR) AS type "
       +",A.CMBF AS combo_function "
       +",A.FSBM AS fstartbox_method "
       +",A.CMT AS note "
       +",CAST(A.C1 AS VARCHAR) AS c1 "
       +",CAST(A.C2 AS VARCHAR) AS c2 "
       +",CAST(A.C3 AS VARCHAR) AS c3 "
       +",A.T1 AS t1 "
       +",A.T2 AS t2 "
       +",A.T3 AS t3 "
       +",to_char(A.D1,'{timeformat}') AS d1 "
       +",CAST(A.N1 AS VARCHAR) AS n1 "
       +",to_char(A.MD,'{timeformat}') AS md "
       +",A.SI_ME AS sibox_unit "
       +", U.N AS user_lastmod FROM {session_schema}.LAW_EXTC A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "
       +"WHERE A.IV = 1 AND A.ID = {id}";

    /**
     * Reads the live LAW_EXTC definitions whose name is in {extcols_list}. N is text, so the list
     * must hold quoted names such as 'color','size'. Rows are sorted by name and carry the last
     * modifier's name from LAW_U, so a definition whose ID_UM matches no user is omitted.
     */
    public static final String LAW_EXTENDED_COLS_FORNAMELIST =
        "SELECT CAST(A.ID AS VARCHAR) AS id "
       +",A.N AS name "
       +",A.CODESTR AS codestr "
       +",A.EDT AS editable, A.VIS AS visible"
       +",A.VIST AS visible_table "
       +",A.VISMG AS visible_mattergroup "
       +",CAST(A.TY AS VARCHAR) AS type "
       +",A.CMBF AS combo_function "
       +",A.FSBM AS fstartbox_method "
       +",A.CMT AS note "
       +",CAST(A.C1 AS VARCHAR) AS c1 "
       +",CAST(A.C2 AS VARCHAR) AS c2 "
       +",CAST(A.C3 AS VARCHAR) AS c3 "
       +",A.T1 AS t1 "
       +",A.T2 AS t2 "
       +",A.T3 AS t3 "
       +",to_char(A.D1,'{timeformat}') AS d1 "
       +",CAST(A.N1 AS VARCHAR) AS n1 "
       +",to_char(A.MD,'{timeformat}') AS md "
       +",A.SI_ME AS sibox_unit "
       +", U.N AS user_lastmod FROM {session_schema}.LAW_EXTC A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "
       +"WHERE A.IV = 1 AND A.N IN ({extcols_list}) "
       +"ORDER BY A.N";


// STO_STOCK
    public static final String STO_GET_STOREMOVEITEM_POLCSZAM =
        "SELECT COALESCE(T2,'') AS polcszam FROM {session_schema}.STO_MI WHERE ID={storemoveitem_id}";

    /**
     * Builds one title per head in {storemove_idlist}: the move type's registry name, ': ', then
     * NR_Y/NR_C/NR/NR_D, for example "Name: 7/A/15/2". A NULL part makes the whole title NULL.
     * Titles are ordered by head ID.
     */
    public static final String STO_GET_NR_FORIDLIST =
        "SELECT REG.{lang}||': '||(((((a.nr_y::text || '/'::text) || a.nr_c::text) || '/'::text) || a.nr::text) || '/'::text) || a.nr_d::text AS title " +
        "FROM {session_schema}.sto_mh a JOIN {session_schema}.STO_MN MN ON MN.ID=A.ID_MN JOIN {session_schema}.ALL_REG REG ON REG.ID=MN.ID_REG "+
        "WHERE A.ID IN ({storemove_idlist}) ORDER BY A.ID";

    /**
     * Searches the live item rows of store {store_id} using LIKE on batch code, T2, and matter
     * name or code. '%' matches any non-NULL value, so rows with NULL T2 or IDC never match. The
     * ID is "ID;MD", with MD formatted by {timeformat}, which is the form STO_MODSTOCK_SHELFNUMBER
     * checks. Price is rounded to two decimals, and pack price and pack quantity to whole numbers.
     * ORDER BY 2,4 sorts by title, then batch code.
     */
    public static final String STO_STOCK_FOR_SHELFNUMBER =
       "SELECT CAST(ID AS VARCHAR)||';'||MD AS ID,TITLE,ICONNAME,storemove_frm_elem_idc,CD AS stkmatter_frm_code," +
       "CAST(multielem_frm_netto AS VARCHAR) AS multielem_frm_netto,\n MESTR AS mb_frm_si,storemove_frm_elem_pack," +
       "CAST(ROUND(COALESCE(multielem_frm_packnetto,0)) AS VARCHAR) AS multielem_frm_packnetto,\n storemove_frm_elem_packidc," +
       "store_name AS storemove_frm_store, multielem_frm_price,storemove_frm_elem_quality,store_frm_status_isedit, \n store_frm_status_ischecking," +
       "multielem_frm_packqual,multielem_frm_packprice  {store_extended_cols_with_langnames}  \n " +
       "   FROM  ( SELECT A.ID,A.MD,A.CD,A.store_name,A.store_id,MESTR,A.N AS TITLE,\n " +
       "         CASE WHEN A.IE=0 AND A.ID_PRJ IS NULL THEN A.IC \n " +
       "         WHEN A.IE=0 AND A.ID_PRJ IS NOT NULL THEN CASE WHEN {isoccup}=NULL THEN 'isoccup' ELSE A.IC END \n " +
       "         WHEN A.IE=1 THEN 'iseditin' \n " +
       "         WHEN A.IE=-1 THEN 'iseditout' \n " +
       "         WHEN A.IE=-2 THEN 'iskorrdesc' \n " +
       "         WHEN A.IE=2 THEN 'iskorrinc' END AS ICONNAME,\n " +
       "         A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,A.NET AS multielem_frm_netto," +
       "CAST(ROUND(A.PR,2) AS VARCHAR) AS multielem_frm_price,\n " +
       "         CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' \n " +
       "         WHEN A.IE=1 THEN '{store_frm_status_iseditin}' \n " +
       "         WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' \n " +
       "         WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' \n " +
       "         WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit,\n " +
       "         CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,\n " +
       "         D.N AS storemove_frm_elem_pack,D.NET  AS multielem_frm_packnetto,D.IDC AS storemove_frm_elem_packidc,D.QL AS multielem_frm_packqual,\n " +
       "         CAST(ROUND(D.PR) AS VARCHAR) AS multielem_frm_packprice {store_extended_cols}  \n " +
       "         FROM (SELECT C.ID AS ID,B.CD,to_char(C.MD,'{timeformat}') AS MD,C.store_name,C.store_id,ME_REG.{lang} AS MESTR,C.SID_M, " +
       "C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE,\n " +
       "               C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ, C.PR_SID {store_extended_cols}  \n " +
       "               FROM (SELECT G.ID,G.MD,REG_S.{lang} AS store_name,S.SID_AD AS storeaddress_sid,G.ID_S AS store_id, G.SID_M, G.QL_ID_REG, G.IDC, \n " +
       "                     G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL, G.PR_SID  {store_extended_cols} \n " +
       "                   FROM (SELECT * FROM {session_schema}.STO_ST " +
       " WHERE ID_S={store_id} AND IV=1 AND IPCK=0 AND IDC LIKE '{serialnumber}'                           AND T2 LIKE '{old_shelfnumber}') G  \n " +
       "                   JOIN {session_schema}.STO_S S ON G.ID_S=S.ID \n " +
       "                   JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID \n " +
       "                   LEFT JOIN {session_schema}.ALL_REG H  ON G.QL_ID_REG = H.ID\n " +
       "                   ) C \n " +
       "               LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID  \n " +
       "               JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND (N LIKE '{mattername}' OR CD LIKE '{mattername}')) B   ON C.SID_M = B.SID \n " +
       "               JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=B.ME\n " +
       "           ) A  \n " +
       "           LEFT OUTER JOIN  (SELECT F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC  \n " +
       "                           FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL  \n " +
       "                               FROM  (SELECT *  FROM {session_schema}.STO_ST  WHERE ID_S={store_id}  AND IV=1 AND IPCK=1) L  \n " +
       "                               LEFT JOIN {session_schema}.ALL_REG H  ON L.QL_ID_REG = H.ID\n " +
       "                               ) F \n " +
       "                           JOIN  (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K  ON F.SID_M = K.SID\n " +
       "                           ) D  ON A.ID_IN=D.ID\n " +
       "   ) X  ORDER BY 2,4";


    /**
     * Returns the move type with ID 5 and its registry name, giving the ID twice: as the type id
     * and as the type sid.
     */
    public static final String STO_GET_MN_FOR_STOREMOVEIN=
        "Select reg.{lang} AS multihead_frm_type,CAST(MN.ID AS VARCHAR) AS multihead_frm_type_id \n" +
        ",CAST(MN.ID AS VARCHAR) AS multihead_frm_type_sid FROM STO_MN MN JOIN ALL_REG REG ON REg.ID=MN.ID_REG\n"+
        "    WHERE MN.ID=5\n";


    /**
     * Fills a store-in form from the STO_TMP row whose key "ID,packID or NULL,IE_O" equals '{id}',
     * the key form STO_GETSTOREINTMP_LIST produces, such as "55,56,0". Store and comp fields come
     * from ID_S and SID_CO, user fields from {session_userid}, and the year from NOW().
     * search_name is the year, the lowercase NR_C of the SID_CO store and '//': NR_C 'AB' gives
     * "<year>/ab//".
     */
    public static final String STO_GET_DATAS_FOR_STOREMOVEIN =
        "select CAST(TMP.ID AS VARCHAR)||','||COALESCE(CAST(TMPPCK.ID AS VARCHAR),'NULL')||','||CAST(TMP.IE_O AS VARCHAR) AS IDS,\n" +
        "       CAST(TMP.ID_S AS VARCHAR) AS storemove_frm_store_id,CAST(TMP.ID_S AS VARCHAR) AS storemove_frm_store_sid,\n" +
        "       CAST(TMP.SID_CO AS VARCHAR) AS storemove_frm_comp_id,CAST(TMP.SID_CO AS VARCHAR) AS storemove_frm_comp_sid,\n" +
        "       '{session_userid}' AS storemove_frm_user_id,'{session_userid}' ASstoremove_frm_user_sid,\n" +
        "       '' AS storemove_frm_note,\n" +
        "       '0' AS multihead_frm_status_id,'0' AS multihead_frm_status_sid,\n" +
        "       '' AS multihead_frm_number,CAST(EXTRACT(YEAR FROM NOW()) AS VARCHAR) AS multihead_frm_nr_year,\n" +
        "       STCOMP.NR_C AS multihead_frm_char,'' AS multihead_frm_date,'' AS multihead_frm_numberdef,\n" +
        "       CAST(EXTRACT(YEAR FROM NOW()) AS VARCHAR)||'/'||LOWER(STCOMP.NR_C)||'//' AS search_name,\n" +
        "       TMP.CMT AS multielem_frm_itemnote,TMP.SID_M AS matter_sid,M.ID AS matter_id,\n" +
        "       M.N AS matter\n" +
        "       FROM STO_TMP AS TMP\n" +
        "       JOIN STO_S STCOMP ON STCOMP.ID=TMP.SID_CO\n" +
        "       JOIN v_stk_matter_lst M ON TMP.SID_M=M.SID\n" +
        "       LEFT JOIN STO_TMP TMPPCK ON TMPPCK.ID=TMP.ID_IN\n" +
        "WHERE TMP.IV=1 AND CAST(TMP.ID AS VARCHAR)||','||COALESCE(CAST(TMPPCK.ID AS VARCHAR),'NULL')||','||CAST(TMP.IE_O AS VARCHAR)='{id}'";

    /**
     * Writes {polcszam} into T2 of STO_TMP row {tmp_id}, with no IV check.
     */
    public static final String STO_UTONLEVO_SETPOLCSZAM =
        "UPDATE {session_schema}.STO_TMP SET T2='{polcszam}' WHERE ID={tmp_id}";

    /**
     * Sets T2 of row {stockid} only if MD still equals '{md}', the value read earlier, as in the
     * ID of STO_STOCK_FOR_SHELFNUMBER. If another update changed MD in between, no row changes.
     * The new MD then also blocks retries that use the old value.
     */
    public static final String STO_MODSTOCK_SHELFNUMBER =
        "UPDATE {session_schema}.STO_ST SET T2='{new_shelfnumber}',MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "
        +"WHERE ID={stockid} AND MD=to_timestamp('{md}','{timeformat}')";
    /**
     * Counts live shelf numbers named exactly {docchar_w2} followed by '0000', so 'AB' looks for
     * 'AB0000'. The count comes back as text.
     */
    public static final String STO_GET_SAMESHELFNUMBERCOUNT =
           "SELECT CAST(COUNT(ID) AS VARCHAR) FROM {session_schema}.STO_SHLN WHERE N='{docchar_w2}0000' AND IV=1";
    /**
     * Returns the live default shelf number (IM 1) of the store of head {multihead_frm_id}.
     * Several defaults give several rows; none gives no row.
     */
    public static final String STO_GET_STOREDEFAULT_SHELFNUMBER=
        "select N as shelfnumber from {session_schema}.sto_shln where im=1 AND IV=1 AND ID_S IN (SELECT ID_S FROM {session_schema}.STO_MH WHERE ID = {multihead_frm_id})";
    /**
     * Returns the distinct order numbers and FID values linked to head {multihead_frm_id}, with ''
     * in place of NULL.
     */
    public static final String STO_STOREMOVESALE_GETORDERDOC =
           "SELECT DISTINCT COALESCE(OFI.NR_O,'') AS v_ordernumber,COALESCE(OH.FID,'') AS v_orderfidnumber FROM {session_schema}.OFI_OC OFI "
           +"JOIN {session_schema}.ORD_OHC OH ON OFI.ID_OH=OH.ID WHERE OFI.ID_MH={multihead_frm_id}";

    /**
     * Returns the contact name and phone of orders linked to the head. It prefers the ID_CPC and
     * ID_PHC values, falls back to ID_CPO and ID_PHO, and otherwise gives ''. DISTINCT can still
     * return several rows when the linked orders differ.
     */
    public static final String STO_GET_CONNECTEDORDER_VPDATA =
           "SELECT DISTINCT COALESCE(UIC.N,COALESCE(UIO.N,'')) AS order_vp_ui,COALESCE(AVC.VAL,COALESCE(AVO.VAL,'')) AS order_vp_phone FROM {session_schema}.OFI_OC OFI \n" +
           "            JOIN {session_schema}.STO_MH MH ON MH.ID=OFI.ID_MH \n" +
           "            JOIN {session_schema}.ORD_OHC OH ON OH.ID=OFI.ID_OH \n" +
           "            LEFT JOIN {session_schema}.STK_P UIC ON UIC.ID=OH.ID_CPC \n" +
           "            LEFT JOIN {session_schema}.STK_P UIO ON UIO.ID=OH.ID_CPO \n" +
           "            LEFT JOIN {session_schema}.STK_PGR_AV AVC ON AVC.ID=OH.ID_PHC \n" +
           "            LEFT JOIN {session_schema}.STK_PGR_AV AVO ON AVO.ID=OH.ID_PHO \n" +
           "            WHERE MH.ID={multihead_frm_id};\n";

    /**
     * Returns the carrier of orders linked to the head. When CND.DM is 0 it is the
     * {ordc_frm_deliv0} text. Otherwise it is the partner from PM.SID_P1, else the partner from
     * the FUV_C row's SID_P1, else ''. An order without an ORD_CNDO row drops out of the inner
     * join.
     */
    public static final String STO_GET_CONNECTEDORDER_FUVARTERV_FUVAROZO =
           "SELECT DISTINCT CASE WHEN CND.DM=0 THEN '{ordc_frm_deliv0}'" +
           " ELSE COALESCE(P.N,COALESCE(P1.N,'')) END AS fuvarozo FROM {session_schema}.OFI_OC OFI \n" +
           "\n" +
           "                        JOIN {session_schema}.STO_MH MH ON MH.ID=OFI.ID_MH \n" +
           "                        JOIN {session_schema}.ORD_CNDO CND ON CND.ID_REF=OFI.ID_OH \n" +
           "                        LEFT JOIN {session_schema}.FUV_DH DH ON DH.ID_OH=OFI.ID_OH AND TY_O=0 AND DH.IV=1\n" +
           "                        LEFT JOIN {session_schema}.FUV_PH PH ON PH.ID=DH.ID_PH AND PH.IV=1 \n" +
           "                        LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM AND PM.IV=1 \n" +
           "                        LEFT JOIN {session_schema}.STK_P P ON P.SID=PM.SID_P1 AND P.IV=1 \n" +
           "                        LEFT JOIN {session_schema}.FUV_C C ON C.ID=PM.ID_C \n" +
           "                        LEFT JOIN {session_schema}.STK_P P1 ON P1.SID=C.SID_P1 AND P1.IV=1 \n" +
           "                        WHERE MH.ID={multihead_frm_id}";

    /**
     * Reads one STO_MN move type by {typeid}, with its name in {lang} and its numeric fields as
     * text.
     */
    public static final String STO_GETDATA_STOREMOVE_TYPE =
        "SELECT CAST(A.ID AS VARCHAR) AS ID, CAST(A.I AS VARCHAR) AS direction, CAST(A.ID_REG AS VARCHAR) AS id_reg, CAST(A.TY_C AS VARCHAR) AS type_comp,"
        +"CAST(A.IP AS VARCHAR) AS ispublic,A.CMT AS note, REG.{lang} AS name FROM {session_schema}.STO_MN A "
        +"JOIN {session_schema}.ALL_REG REG ON REG.ID=A.ID_REG WHERE A.ID={typeid}";
    /**
     * Reads the move type the same way STO_GETDATA_STOREMOVE_TYPE does, but for the type of head
     * {multihead_frm_id}.
     */
    public static final String STO_GETDATA_STOREMOVE_TYPE_FROMSTOREMOVE =
        "SELECT CAST(A.ID AS VARCHAR) AS ID, CAST(A.I AS VARCHAR) AS direction, CAST(A.ID_REG AS VARCHAR) AS id_reg, CAST(A.TY_C AS VARCHAR) AS type_comp,"
        +"CAST(A.IP AS VARCHAR) AS ispublic,A.CMT AS note, REG.{lang} AS name FROM {session_schema}.STO_MN A "
        +"JOIN {session_schema}.ALL_REG REG ON REG.ID=A.ID_REG WHERE A.ID IN (SELECT ID_MN FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id})";
    /**
     * Lists v_stock_today rows of store {store_id} with value ROUND(netto*price,2), so 4 at 2.5
     * gives 10.00. The ID is '1#', {bd}, ';', {ed}, ';' and the matter SID, so several rows of one
     * matter share an ID. {status} and {defcurrency} are echoed as constants.
     */
    public static final String STO_STORESTOCK_LIST3 =
        "select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,matteridc,netto,mename,prc_delivery_price, "
      + "      ROUND(netto*prc_delivery_price,2) AS order_frm_s_ne,'{defcurrency}' AS currency, \n"
      + "       packname,packmattercode,packidc,packnetto,packme,store_frm_status_isedit,store_frm_status_ischeck,\n"
      + "       msg_note_hdr,quality,packprice,packquality,storename {store_extended_cols_with_langnames}\n"
      + "       from v_stock_today"
      + "       WHERE store_id={store_id}"
      + "       order by mattername,packname ";

    /**
     * Gives the same list taken from v_stock_timed at the earliest stodate after the end of day
     * {bd}. That date is chosen across all stores, so if this store has no rows on it the result
     * is empty.
     */
    public static final String STO_STORESTOCK_TIMED_LIST3 =
        "select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,matteridc,netto,mename,prc_delivery_price,\n"
      + "       ROUND(netto*prc_delivery_price,2) AS order_frm_s_ne,'{defcurrency}' AS currency, \n"
      + "       packname,packmattercode,packidc,packnetto,packme,store_frm_status_isedit,store_frm_status_ischeck,\n"
      + "       msg_note_hdr,quality,packprice,packquality,storename {store_extended_cols_with_langnames}\n"
      + "       from v_stock_timed "
      + "       WHERE store_id={store_id} AND stodate=(SELECT MIN(stodate) from v_stock_timed where stodate>to_timestamp('{bd} 23:59:59','{timeformat}'))"
      + "       order by mattername,packname ";

    /**
     * Aggregates v_stock_today per matter and pack for store {store_id}. The price column is an
     * unweighted average of rounded prices: netto 1 at 10 and netto 9 at 20 give 15.00, while
     * order_frm_s_ne is 190.00.
     */
    public static final String STO_STORESTOCK_LIST2 =
        "select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,SUM(netto) AS netto,mename,ROUND(AVG(ROUND(prc_delivery_price,2)),2) AS umaofft_frm_offt_ra_ert,\n"
      + "       ROUND(SUM(netto*prc_delivery_price),2) AS order_frm_s_ne,'{defcurrency}' AS currency, \n"
      + "       packname,packmattercode,SUM(packnetto) AS packnetto,packme,storename \n"
      + "       from v_stock_today "
      + "       WHERE store_id={store_id} "
      + "       group by mattername,mattercode,mename,packname,packmattercode,packme,storename,matter_sid"
      + "       order by mattername,packname ";

    /**
     * Aggregates like STO_STORESTOCK_LIST2, but over v_stock_timed at the snapshot date chosen as
     * in STO_STORESTOCK_TIMED_LIST3.
     */
    public static final String STO_STORESTOCK_TIMED_LIST2 =
        "select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,SUM(netto) AS netto,mename,ROUND(AVG(ROUND(prc_delivery_price,2)),2) AS umaofft_frm_offt_ra_ert,\n"
      + "       ROUND(SUM(netto*prc_delivery_price),2) AS order_frm_s_ne,'{defcurrency}' AS currency, \n"
      + "       packname,packmattercode,SUM(packnetto) AS packnetto,packme,storename \n"
      + "       from v_stock_timed "
      + "       WHERE store_id={store_id} AND stodate=(SELECT MIN(stodate) from v_stock_timed where stodate>to_timestamp('{bd} 23:59:59','{timeformat}'))"
      + "       group by mattername,mattercode,mename,packname,packmattercode,packme,storename,matter_sid"
      + "       order by mattername,packname ";


    /**
     * Aggregates v_stock_today per matter only, merging all packs. The price is the unweighted
     * average described for STO_STORESTOCK_LIST2.
     */
    public static final String STO_STORESTOCK_LIST1 =
        "select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,SUM(netto) AS netto,mename,ROUND(AVG(ROUND(prc_delivery_price,2)),2) AS umaofft_frm_offt_ra_ert, "
       +"       ROUND(SUM(netto*prc_delivery_price),2) AS order_frm_s_ne,'{defcurrency}' AS currency \n"
       +"       from v_stock_today "
       +"       WHERE store_id={store_id}"
       +"       group by mattername,mattercode,mename,matter_sid "
       +"       order by mattername ";

    /**
     * Aggregates per matter over the v_stock_timed snapshot chosen as in
     * STO_STORESTOCK_TIMED_LIST3.
     */
    public static final String STO_STORESTOCK_TIMED_LIST1 =
        "select '1#{bd};{ed};'||CAST(matter_sid AS VARCHAR) AS ID,mattername AS TITLE,mattername AS TAG0,'{status}' AS TAG1,mattercode,SUM(netto) AS netto,mename,ROUND(AVG(ROUND(prc_delivery_price,2)),2) AS umaofft_frm_offt_ra_ert, "
       +"       ROUND(SUM(netto*prc_delivery_price),2) AS order_frm_s_ne,'{defcurrency}' AS currency \n"
       +"       from v_stock_timed "
       +"       WHERE store_id={store_id} AND stodate=(SELECT MIN(stodate) from v_stock_timed where stodate>to_timestamp('{bd} 23:59:59','{timeformat}'))"
       +"       group by mattername,mattercode,mename,matter_sid "
       +"       order by mattername ";

    /**
     * Returns the earliest snapshot date in v_stock_timed formatted with {dateformat}, or NULL
     * when the view is empty.
     */
    public static final String STO_STOCK_TIMED_FIRSTDATE =
       "SELECT to_char(MIN(stodate),'{dateformat}') as firstdate FROM v_stock_timed";
    /**
     * Counts the sto_st_d rows dated today. NOW() is formatted with {dateformat} and parsed back,
     * which drops the time part when the format holds only a date.
     */
    public static final String STO_STOCK_TIMED_TODAYCOUNT =
       "SELECT CAST(COUNT(db) AS VARCHAR) as todaycount "
      + "       FROM sto_st_d "
      + "       WHERE db=to_timestamp(to_char(NOW(),'{dateformat}'),'{dateformat}')";

/**
 * Writes a snapshot of current live item stock into public.sto_st_d, dated today. It makes one row
 * per store, quality, batch, price, IE, ICHK, matter, note, extension values and pack data. T1..T5
 * are blanked, N1..N5 default to 0, and a note that is NULL or 'NULL' becomes ''. Groups whose NET
 * sums to zero are skipped. Nothing here checks for an earlier snapshot the same day;
 * STO_STOCK_TIMED_TODAYCOUNT counts those rows.
 */
public static final String STO_NEW_STOCK_TIMED =
        "INSERT INTO public.sto_st_d(\n" +
                "            db, id_s, sn, ql_id_reg, ql, idc, net, pr, ie, ichk, sid_m, mn, \n" +
                "            me, mcd, cmt, t1, t2, t3, t4, t5, n1, n2, n3, n4, n5, d1, d2, \n" +
                "            d3, d4, d5, pck_ql_id_reg, pck_qr, pck_idc, pck_net, pck_pr, \n" +
                "            pck_sid_m, pck_mn, pck_me, pck_mcd, pr_sid, pr_old)\n" +
                "select to_timestamp(to_char(NOW(),'{dateformat}'),'{dateformat}') as stodate,\n" +
                "st.id_s as store_id,\n" +
                "s_reg.hun AS storename,\n" +
                "st.ql_id_reg as qual_id,\n" +
                "COALESCE(Q_REG.hun,'') AS quality,\n" +
                "COALESCE(st.idc,'') matteridc,\n" +
                "sum(st.net) as netto,\n" +
                "ST.PR AS prc_delivery_price,\n" +
                "ST.IE store_frm_status_isedit,\n" +
                "ST.ichk AS store_frm_status_ischeck,\n" +
                "st.sid_m as matter_sid,\n" +
                "m.n as mattername,\n" +
                "m_reg.hun as mename,\n" +
                "m.cd as mattercode,\n" +
                "st.cmt as msg_note_hdr,\n" +
                "ST.T1,ST.T2,ST.t3,ST.t4,st.t5,\n" +
                "st.n1,st.n2,st.n3,st.n4,st.n5,\n" +
                "st.d1,st.d2,st.d3,st.d4,st.d5,\n" +
                "pck.ql_id_reg as packqual_id,\n" +
                "COALESCE(pck_q_reg.hun,'') as packquality,\n" +
                "COALESCE(pck.idc,'') as packidc,\n" +
                "SUM(COALESCE(pck.net,0.00)) packnetto,\n" +
                "COALESCE(PCK.PR,0.00) AS packprice,\n" +
                "COALESCE(pck.sid_m,0) as pack_sid,\n" +
                "COALESCE(pck_m.n,'') as packname,\n" +
                "COALESCE(pck_me_reg.hun,'') as packme,\n" +
                "COALESCE(pck_m.cd,'') as packmattercode, \n" +
                "st.pr_sid, \n" +
                "st.pr_old \n" +
                "from (select ql_id_reg,idc,net,pr,sid_m,id_in,CASE WHEN cmt='NULL' OR cmt IS NULL THEN '' ELSE cmt END AS cmt,\n" +
                "  CAST('' AS VARCHAR) AS t1,CAST('' AS VARCHAR) AS T2,CAST('' AS VARCHAR) AS t3,CAST('' AS VARCHAR) AS t4,CAST('' AS VARCHAR) AS t5,COALESCE(n1,0.00) as n1,COALESCE(n2,0.00) as n2,COALESCE(n3,0.00) as n3,COALESCE(n4,0.00) as n4,COALESCE(n5,0.00) as n5,d1,d2,d3,d4,d5,md,\n" +
                "      id_s,ie,ichk,pr_sid,pr as pr_old\n" +
                "      from sto_st  \n" +
                "      where iv=1 and ipck<>1) st\n" +
                "join v_stk_matter_lst m on st.sid_m=m.sid\n" +
                "join sto_s s on s.id=st.id_s\n" +
                "join all_reg m_reg on m_reg.id=m.me\n" +
                "join all_reg s_reg on s_reg.id=s.id_reg\n" +
                "left join (select * from sto_st where iv=1 and ipck=1) pck on pck.id=st.id_in\n" +
                "left join v_stk_matter_lst pck_m on pck_m.sid=pck.sid_m \n" +
                "left join all_reg q_reg on q_reg.id=st.ql_id_reg\n" +
                "left join all_reg pck_q_reg on pck_q_reg.id=pck.ql_id_reg\n" +
                "left join all_reg pck_me_reg on pck_me_reg.id=pck_m.me\n" +
                "group by st.id_s,s_reg.hun,st.ql_id_reg,Q_REG.hun,st.idc,\n" +
                "ST.PR,ST.IE,ST.ichk,st.sid_m,m.n,m_reg.hun,m.cd,st.cmt,\n" +
                "ST.T1,ST.T2,ST.t3,ST.t4,st.t5,st.n1,st.n2,st.n3,st.n4,st.n5,\n" +
                "st.d1,st.d2,st.d3,st.d4,st.d5,pck.ql_id_reg,pck_q_reg.hun,\n" +
                "pck.idc,PCK.PR,pck.sid_m,pck_m.n,pck_me_reg.hun,pck_m.cd,st.pr_sid,st.pr_old\n" +
                "having sum(st.net)<>0\n";

public static final String STO_NEW_STOCK_TIMED_FROMSTOREMOVE = " INSERT INTO public.sto_st_d(\n" +
"                        db, id_s, sn, ql_id_reg, ql, idc, net, pr, ie, ichk, sid_m, mn, \n" +
"                        me, mcd, cmt, t1, t2, t3, t4, t5, n1, n2, n3, n4, n5, d1, d2, \n" +
"                        d3, d4, d5, pck_ql_id_reg, pck_qr, pck_idc, pck_net, pck_pr, \n" +
"                        pck_sid_m, pck_mn, pck_me, pck_mcd, pr_sid)"+
"select to_timestamp('{stodate}','{dateformat}') as stodate,\n" +
"            st.id_s as store_id,\n" +
"            s_reg.hun as storename,\n" +
"            st.ql_id_reg as qual_id,\n" +
"            COALESCE(Q_REG.hun,'') as quality,\n" +
"            COALESCE(st.idc,'') as matteridc,\n" +
"            sum(st.net) as netto,\n" +
"            ST.PR as prc_delivery_price,\n" +
"            ST.IE as store_frm_status_isedit,\n" +
"            ST.ichk as store_frm_status_ischeck,\n" +
"            st.sid_m as matter_sid,\n" +
"            m.n as mattername,\n" +
"            m_reg.hun as mename,\n" +
"            m.cd as mattercode,\n" +
"            st.cmt as msg_note_hdr,\n" +
"            ST.T1,\n" +
"            ST.T2,ST.t3,ST.t4,st.t5,\n" +
"            st.n1,st.n2,st.n3,st.n4,st.n5,\n" +
"            st.d1,st.d2,st.d3,st.d4,st.d5,\n" +
"            pck.ql_id_reg as packqual_id,\n" +
"            COALESCE(pck_q_reg.hun,'') as packquality,\n" +
"            COALESCE(pck.idc,'') as packidc,\n" +
"            SUM(COALESCE(pck.net,0.00)) as packnetto,\n" +
"            COALESCE(PCK.PR,0.00) as packprice,\n" +
"            COALESCE(pck.sid_m,0) as pack_sid,\n" +
"            COALESCE(pck_m.n,'') as packname,\n" +
"            COALESCE(pck_me_reg.hun,'') as packme,\n" +
"            COALESCE(pck_m.cd,'') as packmattercode,\n" +
"            ST.PR_SID \n" +
"            from (select mi.ql_id_reg,COALESCE(mi.idc,'') AS idc,mi.net,COALESCE(ssbt.nar,mi.pr) as pr,mi.sid_m,mi.id_in,mi.cmt,\n" +
"                  COALESCE(mi.t1,'') as t1,CAST('' AS VARCHAR) as t2,COALESCE(mi.t3,'') as t3,CAST('' AS VARCHAR)  as t4,CAST('' AS VARCHAR)  as t5,\n" +
"                  COALESCE(mi.n1,0.00) as n1,COALESCE(mi.n2,0.00) as n2,COALESCE(mi.n3,0.00) as n3,COALESCE(mi.n4,0.00) as n4,COALESCE(mi.n5,0.00) as n5,\n" +
"                  mi.d1,mi.d2,mi.d3,mi.d4,mi.d5,mh.md,\n" +
"                  mh.id_s,case when mh.ir=0 then mn.i else 0 end as ie,1 as ichk,pr_sid  \n" +
"                  from sto_mi mi \n" +
"                  join sto_mh mh on mh.id=mi.id_mh \n" +
"                  join sto_mn mn on mh.id_mn=mn.id \n" +
"                  left join ofi_c ofi on ofi.id_mi=mi.pr_sid\n" +
"                  left join uma_ssbt ssbt on ofi.id_bi=ssbt.id \n" +
"                  where mi.iv=1 and mi.ipck<>1) st\n" +
"            join v_stk_matter_lst m on st.sid_m=m.sid\n" +
"            join sto_s s on s.id=st.id_s\n" +
"            join all_reg m_reg on m_reg.id=m.me\n" +
"            join all_reg s_reg on s_reg.id=s.id_reg\n" +
"            left join (select mi.*,mh.id_s from sto_mi mi join sto_mh mh on mh.id=mi.id_mh where mi.iv=1 and mi.ipck=1) pck on pck.id=st.id_in\n" +
"            left join v_stk_matter_lst pck_m on pck_m.sid=pck.sid_m \n" +
"            left join all_reg q_reg on q_reg.id=st.ql_id_reg\n" +
"            left join all_reg pck_q_reg on pck_q_reg.id=pck.ql_id_reg\n" +
"            left join all_reg pck_me_reg on pck_me_reg.id=pck_m.me\n" +
"            where \n" +
"             st.md<=to_timestamp('{stodate} 00:00:00','{timeformat}')\n" +
"            group by st.id_s,s_reg.hun,st.ql_id_reg,Q_REG.hun,st.idc,\n" +
"            ST.PR,ST.IE,ST.ichk,st.sid_m,m.n,m_reg.hun,m.cd,st.cmt,\n" +
"            ST.T1,\n" +
"            ST.T2,ST.t3,ST.t4,st.t5,\n" +
"            st.n1,st.n2,st.n3,st.n4,st.n5,\n" +
"            st.d1,st.d2,st.d3,st.d4,st.d5,\n" +
"            pck.ql_id_reg,pck_q_reg.hun,\n" +
"            pck.idc,PCK.PR,pck.sid_m,pck_m.n,pck_me_reg.hun,pck_m.cd,st.pr_sid\n" +
"            having sum(st.net)<>0\n" +
"            order by m_reg.hun,m.n";

    /**
     * Archives minimum-stock row {id} only if MD still equals '{md}'. A row changed in between is
     * left, and zero rows are updated.
     */
    public static final String STK_MINSTOCK_ARCHIVE = "UPDATE {session_schema}.STK_MINST SET XD=to_timestamp('{systemdate}','{timeformat}')," +
            "ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    /**
     * Restores the archived row {id}: it clears XD and ID_UD and stamps MD and ID_UM. Only a row
     * with IV 0 changes.
     */
    public static final String STK_MINSTOCK_DEARCHIVE = "UPDATE {session_schema}.STK_MINST SET XD=NULL,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = NULL, ID_UM= {session_userid},IV = 1" +
            " WHERE IV = 0 AND ID = {id}";
    /**
     * Deletes the live row {id} only when MD still equals '{md}'; otherwise nothing is deleted.
     */
    public static final String STK_MINSTOCK_DELETE = "DELETE FROM {session_schema}.STK_MINST WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    /**
     * Inserts a minimum-stock row for a matter, pack and store group, with quantity, note and
     * extra C, T, D and N values. The T values are quoted. The others are pasted raw and must be
     * numbers or NULL, and {d1} must parse with {dateformat}.
     */
    public static final String STK_MINSTOCK_NEW = "INSERT INTO {session_schema}.STK_MINST(ID,M_SID,PCK_SID,SGR_ID,NET,CMT,C1,C2,C3,T1,T2,T3,D1,N1,ID_U,ID_UM,ID_UD,ED,MD,XD,IV)" +
            " VALUES (GEN_ID({session_schema}.S_STK_MINST),{matter_sid},{pack_sid},{storegroup_id},{netto},'{note}',{c1},{c2},{c3},'{t1}','{t2}','{t3}',to_timestamp('{d1}','{dateformat}'),{n1},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)";
    /**
     * Updates the live row {id} only when MD equals '{md}'. It replaces every field and stamps a
     * new MD, so a second editor still holding the old MD then updates nothing.
     */
    public static final String STK_MINSTOCK_MOD = "UPDATE {session_schema}.STK_MINST SET " +
            "M_SID={matter_sid} " +
            ",PCK_SID={pack_sid} " +
            ",SGR_ID={storegroup_id} " +
            ",NET={netto} " +
            ",CMT='{note}' " +
            ",C1={c1} " +
            ",C2={c2} " +
            ",C3={c3} " +
            ",T1='{t1}' " +
            ",T2='{t2}' " +
            ",T3='{t3}' " +
            ",D1=to_timestamp('{d1}','{dateformat}') " +
            ",N1={n1} " +
            ",ID_UM={session_userid} " +
            ",MD=to_timestamp('{systemdate}','{timeformat}') " +
            ",IV=1  WHERE IV = 1 AND MD = to_timestamp('{md}','{timeformat}') AND ID = {id}";
    /**
     * Reads one live minimum-stock row, with numbers as text and the last modifier's name. A row
     * whose ID_UM matches no LAW_U user is not returned.
     */
    public static final String STK_MINSTOCK_GETDATA = "SELECT CAST(A.ID AS VARCHAR) AS id " +
            ",CAST(A.M_SID AS VARCHAR) AS matter_sid " +
            ",CAST(A.PCK_SID AS VARCHAR) AS pack_sid " +
            ",CAST(A.SGR_ID AS VARCHAR) AS storegroup_id " +
            ",CAST(A.NET AS VARCHAR) AS netto " +
            ",A.CMT AS note " +
            ",CAST(A.C1 AS VARCHAR) AS c1 " +
            ",CAST(A.C2 AS VARCHAR) AS c2 " +
            ",CAST(A.C3 AS VARCHAR) AS c3 " +
            ",A.T1 AS t1 " +
            ",A.T2 AS t2 " +
            ",A.T3 AS t3 " +
            ",to_char(A.D1,'{timeformat}') AS d1 " +
            ",CAST(A.N1 AS VARCHAR) AS n1 " +
            ",to_char(A.MD,'{timeformat}') AS md " +
            ", U.N AS user_lastmod " +
            "FROM {session_schema}.STK_MINST A " +
            "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM " +
            "WHERE A.IV = 1 AND A.ID = {id}";
    /**
     * For store group {groupid}, lists the matters reachable through the group's stores and their
     * matter groups that have a minimum in STK_MINST, with stock summed over the group's stores.
     * FGCOLOR is red below the minimum, black at it and green above it. TAG0 puts 'A', 'B' or 'C'
     * before the code padded with '0' to ten characters, so shortfalls sort first: minimum 10,
     * stock 7 and code 'X12' give -3, red and 'AX120000000'. The stock join has no IV or IPCK
     * filter.
     */
    public static final String STK_MINSTOCK_LIST = "SELECT ID,title,CASE WHEN matterstock<minstock THEN 'red' WHEN matterstock=minstock THEN 'black'  ELSE 'green' END AS FGCOLOR," +
                 "mattercode,packname,minstock,matterstock, matterstock-minstock AS msg_difference," +
                 "order_frm_prodret_me,msg_lastmoddate_hdr,msg_userlastmod_hdr,CASE WHEN matterstock-minstock<0 THEN 'A' WHEN matterstock-minstock=0 THEN 'B' ELSE 'C' END|| RPAD(mattercode,10,'0') AS TAG0  \n" +
            "\n" +
            "                         FROM (SELECT DISTINCT COALESCE(CAST(A.ID AS VARCHAR),'NULL')||';'||CAST(M.SID AS VARCHAR)||';'||COALESCE(CAST(PCK.SID AS VARCHAR),'NULL')||';'||M.N AS id ,\n" +
                                    "                                    M.N AS title," +
                                    "M.CD as mattercode," +
                                    "COALESCE(PCK.N,'') AS packname ," +
                                    "COALESCE(ROUND(A.NET,2),0.00) AS minstock," +
                                    "ME_REG.{lang} AS order_frm_prodret_me," +
                                    " COALESCE(ROUND(SUM(STOCK.NET),2),0.00) AS matterstock," +
                                    "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr ," +
                                    " U.N AS msg_userlastmod_hdr \n" +
                                    "                                     FROM (SELECT MGRI.SID_E,COUNT(MGRI.SID_E) \n" +
                                           "                                           FROM {session_schema}.STO_SGR SGR \n" +
                                           "                                           JOIN {session_schema}.STO_SGRI SGRI ON SGRI.ID_SGR=SGR.ID\n" +
                                           "                                           JOIN {session_schema}.STO_S S ON S.ID=SGRI.ID_S AND S.IV=1\n" +
                                           "                                           JOIN {session_schema}.STO_SM SM ON SM.ID_S=S.ID AND SM.IV=1\n" +
                                           "                                           JOIN {session_schema}.STK_MGR MGR ON SM.ID_MGR=MGR.ID AND MGR.IV=1\n" +
                                           "                                           JOIN {session_schema}.STK_MGR_I  MGRI ON MGRI.ID_G=MGR.ID AND MGRI.IV=1\n" +
                                           "                                           WHERE SGR.ID={groupid} AND SGRI.ID_SGR={groupid} AND SGR.IV=1 AND SGRI.IV=1 AND SM.IV=1 AND S.IV=1 AND MGR.IV=1 AND MGRI.IV=1\n" +
                                           "                                           GROUP BY 1) MGI\n" +
                                                 "                                                 JOIN {session_schema}.STK_M M ON M.SID=MGI.SID_E AND M.IV=1\n" +
                                                 "                                                 LEFT JOIN {session_schema}.STK_PACK PACK ON M.SID=PACK.SID_M AND PACK.IV=1\n" +
                                                 "                                                 LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=PACK.SID_PCK AND PCK.IV=1\n" +
                                                 "                                                 LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME \n" +
                                                 "                                                 JOIN {session_schema}.STK_MINST A ON A.M_SID=M.SID AND ((A.PCK_SID IS NULL) OR (A.PCK_SID=PACK.SID_PCK)) AND A.IV=1 AND A.SGR_ID={groupid} \n" +
                                                 "                                                 LEFT JOIN (SELECT ST.ID_S,ST.SID_M,STIN.SID_M AS SID_PCK,ST.NET \n" +
                                                       "                                                       FROM {session_schema}.STO_ST ST\n" +
                                                       "                                                       LEFT JOIN {session_schema}.STO_ST STIN ON STIN.ID=ST.ID_IN\n" +
                                                       "                                                       WHERE ST.ID_S IN (SELECT ID_S FROM STO_SGRI WHERE ID_SGR={groupid}AND IV=1)) STOCK ON STOCK.SID_M=M.SID " +
                                                                                 "                                                       AND ( STOCK.SID_PCK IS NULL OR (STOCK.SID_PCK=PACK.SID_PCK ))\n" +
                                                 "                                                 LEFT JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM\n" +
                                                 "                                                 WHERE M.IV=1 \n" +
                                                 "                                                 GROUP BY 1,2,3,4,5,6,8,9) A ORDER BY TAG0,2";
    /**
     * Lists every live matter reachable through store group {groupid}, with its minimum if any
     * (0.00 otherwise) and the net ordered quantity of the last month. It also gives a three-month
     * monthly average: C1 0 or 1 adds and C1 2 subtracts, so 30 added and 6 subtracted give
     * (30-6)/3 = 8.00. The ID joins minimum ID, matter SID, pack SID and MD, each 'NULL' when
     * missing, with the name. uma_orig_netto repeats the minimum.
     */
    public static final String STK_MINSTOCK_DTM = " SELECT DISTINCT COALESCE(CAST(A.ID AS VARCHAR),'NULL')||';'||CAST(M.SID AS VARCHAR)||';'||COALESCE(CAST(PCK.SID AS VARCHAR),'NULL')||';'||COALESCE(to_char(A.MD,'{timeformat}'),'NULL')||';'||M.N AS id,\n" +
            "            M.N AS mattername," +
            "M.CD as mattercode," +
            "COALESCE(PCK.N,'') AS packname ," +
            "CAST(COALESCE(ROUND(A.NET,2),0.00) AS VARCHAR) AS minstock," +
            "ME_REG.{lang} AS order_frm_prodret_me,\n" +
            "            CAST(COALESCE(sumnetto2,0.00) AS VARCHAR) AS ordernetto_lastmonth," +
            "CAST(COALESCE(sumnetto,0.00) AS VARCHAR) AS ordernetto_monthly," +
            "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr , U.N AS msg_userlastmod_hdr,A.CMT AS msg_note_hdr,CAST(COALESCE(ROUND(A.NET,2),0.00) AS VARCHAR) AS uma_orig_netto \n" +
            "                         FROM (SELECT MGRI.SID_E,COUNT(MGRI.SID_E) \n" +
            "                               FROM {session_schema}.STO_SGR SGR \n" +
            "                               JOIN {session_schema}.STO_SGRI SGRI ON SGRI.ID_SGR=SGR.ID\n" +
            "                               JOIN {session_schema}.STO_S S ON S.ID=SGRI.ID_S AND S.IV=1\n" +
            "                               JOIN {session_schema}.STO_SM SM ON SM.ID_S=S.ID AND SM.IV=1\n" +
            "                               JOIN {session_schema}.STK_MGR MGR ON SM.ID_MGR=MGR.ID AND MGR.IV=1\n" +
            "                               JOIN {session_schema}.STK_MGR_I  MGRI ON MGRI.ID_G=MGR.ID AND MGRI.IV=1\n" +
            "                               WHERE SGR.ID={groupid} AND SGRI.ID_SGR={groupid} AND SGR.IV=1 AND SGRI.IV=1 AND SM.IV=1 AND S.IV=1 AND MGR.IV=1 AND MGRI.IV=1\n" +
            "                               GROUP BY 1) MGI\n" +
            "                         JOIN {session_schema}.STK_M M ON M.SID=MGI.SID_E AND M.IV=1\n" +
            "                         JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME \n" +
            "                         LEFT JOIN {session_schema}.STK_PACK PACK ON M.SID=PACK.SID_M AND PACK.IV=1\n" +
            "                         LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=PACK.SID_PCK AND PCK.IV=1\n" +
            "                         LEFT JOIN {session_schema}.STK_MINST A ON A.M_SID=M.SID AND ((A.PCK_SID IS NULL) OR (A.PCK_SID=PACK.SID_PCK)) AND A.IV=1 AND A.SGR_ID={groupid}\n" +
            "                         LEFT JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM\n" +
            "                         LEFT JOIN (SELECT I.SID_M,I.SID_MPCK, ROUND(SUM(CASE WHEN I.C1 IN (0,1) THEN I.NETO ELSE -1*I.NETO END)/3,2) AS sumnetto \n" +
            "                                    FROM {session_schema}.ORD_OIC I \n" +
            "                                    JOIN {session_schema}.ORD_OHC OH ON I.ID_OH=OH.ID AND OH.IV=1 AND OH.DOR > NOW() - interval '3 month' AND I.IV=1 AND I.C1 IN (0,1,2)\n" +
            "                                    GROUP BY 1,2) OI ON OI.SID_M=M.SID AND (OI.SID_MPCK IS NULL OR OI.SID_MPCK=PACK.SID_PCK) \n" +
            "                         LEFT JOIN (SELECT I2.SID_M,I2.SID_MPCK, ROUND(SUM(CASE WHEN I2.C1 IN (0,1) THEN I2.NETO ELSE -1*I2.NETO END),2) AS sumnetto2 \n" +
            "                                    FROM {session_schema}.ORD_OIC I2 \n" +
            "                                    JOIN {session_schema}.ORD_OHC OH ON I2.ID_OH=OH.ID AND OH.IV=1 AND OH.DOR > NOW() - interval '1 month' AND I2.IV=1 AND I2.C1 IN (0,1,2)\n" +
            "                                    GROUP BY 1,2) OI2 ON OI2.SID_M=M.SID AND (OI2.SID_MPCK IS NULL OR OI2.SID_MPCK=PACK.SID_PCK) \n" +
            "                         WHERE M.IV=1 \n" +
            "                         ORDER BY 2,4";
    /**
     * Lists live store groups with their name in {lang}, returning the ID twice, as ID and as SID,
     * sorted by name.
     */
    public static final String STO_STOREGROUP_SEARCH = "SELECT CAST(SGR.ID AS VARCHAR) AS ID,REG.{lang} AS name,CAST(SGR.ID AS VARCHAR) AS SID FROM {session_schema}.STO_SGR SGR" +
            " JOIN {session_schema}.ALL_REG REG ON SGR.ID_REG=REG.ID WHERE SGR.IV=1 " +
            "ORDER BY 2";}
