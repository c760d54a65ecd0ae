package dblayer;

// SQL query text constants for store stock lists, closed stock lists and store movement inserts and lookups.
public class dbl_sqltxt {

    public static final String STO_STOCK_LIST_OCCUP =
        //Root node: value totals of the store's stock rows (STO_ST, IV=1, IPCK=0)
        "(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,CAST('{menu_store_stock}' AS VARCHAR) AS TITLE,CAST('store' AS VARCHAR) AS ICON_NAME, CAST('' AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1, CAST('' AS VARCHAR) AS TAG2, CAST('0.00' AS VARCHAR) AS TAG3, CAST(ROUND(SUM(NET*PR)/CASE WHEN SUM(NET) = 0 THEN 1 ELSE SUM(NET) END,2) AS VARCHAR) AS TAG4, CAST(ROUND(SUM(NET*PR),2) AS VARCHAR) AS TAG5, CAST('' AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7, CAST('' AS VARCHAR) AS TAG8, CAST('0' AS VARCHAR) AS TAG9, CAST('0' AS VARCHAR) AS TAG10, CAST('' AS VARCHAR) AS TAG11, CAST('' AS VARCHAR) AS TAG12, CAST('' AS VARCHAR) AS TAG13,CAST('' AS VARCHAR) AS TAG14,CAST('' AS VARCHAR) AS TAG15  {store_extended_cols_with_tag_uma} "+
            "FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=0) "+
        "UNION "+
        //Second level: stock totals grouped by B.ME, titled from ALL_REG
        "(SELECT CAST('0top' AS VARCHAR) AS PID,'0top'||CASE WHEN B.ME IS NULL THEN '0' ELSE CAST(B.ME AS VARCHAR) END AS ID,CASE WHEN C.MESTR IS NULL THEN ' ' ELSE C.MESTR END AS TITLE,CAST('prop' AS VARCHAR) AS ICON_NAME, CAST('' AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1, CAST('' AS VARCHAR) AS TAG2, CAST(SUM(A.NET) AS VARCHAR) AS TAG3, CAST(ROUND(SUM(NET*PR)/CASE WHEN SUM(NET) = 0 THEN 1 ELSE SUM(NET) END,2) AS VARCHAR) AS TAG4, CAST(ROUND(SUM(NET*PR),2) AS VARCHAR) AS TAG5, CAST('' AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7, CAST('' AS VARCHAR) AS TAG8, CAST('0' AS VARCHAR) AS TAG9, CAST('0' AS VARCHAR) AS TAG10, CAST('' AS VARCHAR) AS TAG11, CAST('' AS VARCHAR) AS TAG12, CAST('' AS VARCHAR) AS TAG13,CAST('' AS VARCHAR) AS TAG14,CAST('' AS VARCHAR) AS TAG15 {store_extended_cols_with_tag_uma} "+
            "FROM (SELECT * FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=0) A JOIN (SELECT SID,ME FROM {session_schema}.v_stk_matter_lst) B ON A.SID_M=B.SID LEFT JOIN (SELECT ID,{lang} AS MESTR FROM {session_schema}.ALL_REG) C ON B.ME=C.ID GROUP BY 2,3,4,B.ME) "+
        "UNION "+
        //Third level: stock totals per material (SID_M)
        "(SELECT '0top'||CASE WHEN B.ME IS NULL THEN '0' ELSE CAST(B.ME AS VARCHAR) END AS PID,'A'||CAST(SID_M AS VARCHAR) AS ID ,B.N AS TITLE,B.IC AS ICON_NAME,CAST('0' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST('' AS VARCHAR) AS TAG2, CAST(SUM(A.NET) AS VARCHAR)  AS TAG3,CAST(ROUND(SUM(A.NET*A.PR)/CASE WHEN SUM(A.NET)=0 THEN 1 ELSE SUM(A.NET) END,2) AS VARCHAR) AS TAG4, CAST(ROUND(SUM(A.NET*A.PR),2) AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7,CAST('' AS VARCHAR) AS TAG8, CAST('' AS VARCHAR) AS TAG9,CAST('' AS VARCHAR) AS TAG10,CAST('' AS VARCHAR) AS TAG11,CAST('' AS VARCHAR) AS TAG12,CAST('' AS VARCHAR) AS TAG13,CAST('' AS VARCHAR) AS TAG14,CAST('' AS VARCHAR) AS TAG15 {store_extended_cols_with_tag_uma} "+
            "FROM {session_schema}.STO_ST A JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst) B ON A.SID_M=B.SID WHERE A.IV=1 AND A.IPCK=0 AND A.ID_S={storemove_frm_store_id} GROUP BY 2,3,4,B.ME)  "+
        "UNION "+
        //Leaf rows: stock lines with their package rows (IPCK=1) joined in
        "(SELECT 'A'||CAST(SID_M AS VARCHAR) AS PID,'B'||CAST(ID AS VARCHAR) AS ID,TITLE,ICONNAME AS ICON_NAME,CAST('0' AS VARCHAR) AS TAG0,storemove_frm_elem_idc AS TAG1,storemove_frm_elem_quality AS TAG2, CAST(SUM(multielem_frm_netto) AS VARCHAR)  AS TAG3,CAST(ROUND(multielem_frm_price,2) AS VARCHAR)  AS TAG4, CAST(ROUND(SUM(multielem_frm_netto)*multielem_frm_price,2) AS VARCHAR) AS TAG5,store_frm_status_isedit AS TAG6, store_frm_status_ischecking AS TAG7,storemove_frm_elem_pack AS TAG8,CAST(SUM(multielem_frm_packnetto) AS VARCHAR) AS TAG9,CAST(SUM(multielem_frm_packnetto)*multielem_frm_packprice AS VARCHAR) AS TAG10,storemove_frm_elem_packidc AS TAG11,multielem_frm_packqual AS TAG12,CAST(multielem_frm_packprice AS VARCHAR) AS TAG13,multielem_frm_occupproj AS TAG14 ,multielem_frm_onote AS TAG15 {store_extended_cols_with_tag} "+
            "FROM (SELECT CAST(A.IE AS VARCHAR)||',' || CAST(A.SID_M AS VARCHAR)||',' || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||',' || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ',,' || CAST(A.PR AS VARCHAR) || ',' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || ',' || A.IDC || ',' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ',' || A.ICHK  AS ID, A.N AS TITLE,A.SID_M,CASE WHEN A.IE=0 AND A.ICHK=1 THEN A.IC WHEN A.ICHK=1 THEN 'isedit' ELSE 'isnotcheck' END AS ICONNAME,A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,A.NET AS multielem_frm_netto,A.PR AS multielem_frm_price,CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit,CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,D.N AS storemove_frm_elem_pack,D.NET  AS multielem_frm_packnetto,D.IDC AS storemove_frm_elem_packidc,D.QL AS multielem_frm_packqual,D.PR AS multielem_frm_packprice,A.PROJ AS multielem_frm_occupproj,A.OCMT AS multielem_frm_onote {store_extended_cols} "+
                "FROM (SELECT       "+
                "C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ {store_extended_cols} "+
                "FROM "+
                "(SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL {store_extended_cols} "+
                "FROM  (SELECT * FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id} AND IV=1 AND IPCK=0 ) G LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID ) "+
                "C LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst) B ON C.SID_M = B.SID ) A LEFT OUTER JOIN "+
                "(SELECT        "+
                "F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC "+
                "FROM (SELECT "+
                " L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL FROM  (SELECT * FROM {session_schema}.STO_ST WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=1)"+
                " L LEFT JOIN {session_schema}.ALL_REG H ON L.QL_ID_REG = H.ID ) F JOIN (SELECT * FROM {session_schema}.v_stk_matter_lst) K ON F.SID_M = K.SID "+
                ") D ON A.ID_IN=D.ID) X "+
            "GROUP BY ID,TITLE,SID_M,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, multielem_frm_price,store_frm_status_isedit,store_frm_status_ischecking,storemove_frm_elem_pack,storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice,multielem_frm_occupproj ,multielem_frm_onote {extended_cols_group_by}) "+
        "ORDER BY 1,3";

    public static final String STO_CLOSEDSTOCK_LIST_NOOCCUP =
        //Root node: sum of S_NE from the UMA_SSKF rows linked to the store's STO_SA rows (IV=1, IPCK=0)
        "(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top0' AS VARCHAR) AS ID,CAST('{projsale_income}' AS VARCHAR) AS TITLE,CAST('store' AS VARCHAR) AS ICON_NAME, CAST('' AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1, CAST('' AS VARCHAR) AS TAG2, CAST('0.00' AS VARCHAR) AS TAG3, "+
            "CAST('0.00' AS VARCHAR) AS TAG4, CAST(ROUND(SUM(S_NE),2) AS VARCHAR) AS TAG5, CAST('' AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7, CAST('' AS VARCHAR) AS TAG8, CAST('0' AS VARCHAR) AS TAG9, CAST('0' AS VARCHAR) AS TAG10, CAST('' AS VARCHAR) AS TAG11, CAST('' AS VARCHAR) AS TAG12, CAST('' AS VARCHAR) AS TAG13 {store_extended_cols_with_tag_uma} "+
            "FROM {session_schema}.UMA_SSKF WHERE ID IN (SELECT ID_UMA_SKF FROM {session_schema}.STO_SA  WHERE ID_S={storemove_frm_store_id} AND IV=1  AND IPCK=0)) "+
        "UNION "+
        //Second level: value totals of the store's STO_SA rows (IV=1, IPCK=0)
        "(SELECT CAST('0top0' AS VARCHAR) AS PID,CAST('0top1' AS VARCHAR) AS ID,CAST('{menu_store_stock}' AS VARCHAR) AS TITLE,CAST('store' AS VARCHAR) AS ICON_NAME, CAST('' AS VARCHAR) AS TAG0, CAST('' AS VARCHAR) AS TAG1, CAST('' AS VARCHAR) AS TAG2, CAST('0.00' AS VARCHAR) AS TAG3, CAST(ROUND(SUM(NET*PR)/CASE WHEN SUM(NET)=0 THEN 1 ELSE SUM(NET) END ,2) AS VARCHAR) AS TAG4, CAST(ROUND(SUM(NET*PR),2) AS VARCHAR) AS TAG5, CAST('' AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7, CAST('' AS VARCHAR) AS TAG8, CAST('0' AS VARCHAR) AS TAG9, CAST('0' AS VARCHAR) AS TAG10, CAST('' AS VARCHAR) AS TAG11, CAST('' AS VARCHAR) AS TAG12, CAST('' AS VARCHAR) AS TAG13 {store_extended_cols_with_tag_uma} "+
            "FROM {session_schema}.STO_SA WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=0) "+
        "UNION "+
        //Third level: totals per material (SID_M)
        "(SELECT CAST('0top1' AS VARCHAR) AS PID,'A'||CAST(SID_M AS VARCHAR) AS ID ,B.N AS TITLE,B.IC AS ICON_NAME,CAST('0' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST('' AS VARCHAR) AS TAG2, CAST(SUM(A.NET) AS VARCHAR)  AS TAG3,CAST(ROUND(SUM(A.NET*A.PR)/CASE WHEN SUM(A.NET)=0 THEN 1 ELSE SUM(A.NET) END,2) AS VARCHAR) AS TAG4, CAST(ROUND(SUM(A.NET*A.PR),2) AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6, CAST('' AS VARCHAR) AS TAG7,CAST('' AS VARCHAR) AS TAG8, CAST('' AS VARCHAR) AS TAG9,CAST('' AS VARCHAR) AS TAG10,CAST('' AS VARCHAR) AS TAG11,CAST('' AS VARCHAR) AS TAG12,CAST('' AS VARCHAR) AS TAG13 {store_extended_cols_with_tag_uma} "+
            "FROM {session_schema}.STO_SA A JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B ON A.SID_M=B.SID WHERE A.IV=1 AND A.IPCK=0 AND A.ID_S={storemove_frm_store_id} GROUP BY 2,3,4)  "+
        "UNION "+
        //Leaf rows: STO_SA lines with their package rows (IPCK=1) joined in
        "(SELECT 'A'||CAST(SID_M AS VARCHAR) AS PID,'B'||CAST(ID AS VARCHAR) AS ID,TITLE,ICONNAME AS ICON_NAME,CAST('0' AS VARCHAR) AS TAG0,storemove_frm_elem_idc AS TAG1,storemove_frm_elem_quality AS TAG2, CAST(SUM(multielem_frm_netto) AS VARCHAR)  AS TAG3,CAST(ROUND(multielem_frm_price,2) AS VARCHAR)  AS TAG4, CAST(ROUND(SUM(multielem_frm_netto)*multielem_frm_price,2) AS VARCHAR) AS TAG5,store_frm_status_isedit AS TAG6, store_frm_status_ischecking AS TAG7,storemove_frm_elem_pack AS TAG8,CAST(SUM(multielem_frm_packnetto) AS VARCHAR) AS TAG9,CAST(SUM(multielem_frm_packnetto)*multielem_frm_packprice AS VARCHAR) AS TAG10,storemove_frm_elem_packidc AS TAG11,multielem_frm_packqual AS TAG12,CAST(multielem_frm_packprice AS VARCHAR) AS TAG13 {store_extended_cols_with_tag} "+
            "FROM (SELECT CAST('0' AS VARCHAR)||',' || CAST(A.SID_M AS VARCHAR)||',' || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||',' || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ',,' || CAST(A.PR AS VARCHAR) || ',' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || ',' || A.IDC || ',' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ',' || CAST('1' AS VARCHAR)  AS ID, A.N AS TITLE,A.SID_M,A.IC AS ICONNAME,A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,A.NET AS multielem_frm_netto,A.PR AS multielem_frm_price,CAST('' AS VARCHAR) AS store_frm_status_isedit, CAST('' AS VARCHAR) AS store_frm_status_ischecking,D.N AS storemove_frm_elem_pack,D.NET  AS multielem_frm_packnetto,D.IDC AS storemove_frm_elem_packidc,D.QL AS multielem_frm_packqual,D.PR AS multielem_frm_packprice,A.PROJ AS multielem_frm_occupproj,CAST('' AS VARCHAR) AS multielem_frm_onote {store_extended_cols} "+
                "FROM (SELECT       "+
                "C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.QL, B.N, B.IC, CAST('' AS VARCHAR) AS PROJ {store_extended_cols} "+ //PROJ is not applicable, OCMT is not applicable
                "FROM "+
                "(SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, H.{lang} AS QL {store_extended_cols} "+
                "FROM  (SELECT * FROM {session_schema}.STO_SA WHERE ID_S={storemove_frm_store_id} AND IV=1 AND IPCK=0 ) G LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID ) "+
                "C  JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B   ON C.SID_M = B.SID ) A LEFT OUTER JOIN "+
                "(SELECT        "+
                "F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.QL, K.N, K.IC "+
                "FROM (SELECT "+
                " L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, H.{lang} AS QL FROM  (SELECT * FROM {session_schema}.STO_SA WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=1)"+
                " L LEFT JOIN {session_schema}.ALL_REG H ON L.QL_ID_REG = H.ID ) F JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K ON F.SID_M = K.SID "+
                ") D ON A.ID_IN=D.ID) X "+
            "GROUP BY ID,TITLE,SID_M,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality, multielem_frm_price,store_frm_status_isedit,store_frm_status_ischecking,storemove_frm_elem_pack,storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice {extended_cols_group_by}) "+
        "ORDER BY 1,3";

    public static final String STO_NEW_STOREMOVE_IN_FROM_OUT =
        "INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,"+
            "ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_K,ID_UW,IIN) "+
                "SELECT GEN_ID({session_schema}.S_STO_MH),ID_CO,ID_S,ID_S,TY_C,{mn_id},{session_userid},CMT,"+
                "{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}')"+
                ",NULL,1,NR_Y,'{comp_nr_c}','{comp_nr}',IR,NR_D,'{comp_sn}',NULL,ID_UW,{storemove_frm_ismovein}"+
            " FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id} AND IV=1";

    public static final String STO_GET_STORE_EVERYNOPROJ =
            "SELECT CAST(A.ID_O AS VARCHAR) AS ID,A.NAME||CASE WHEN A.IV=0 THEN ' - {msg_deleted_title}' ELSE '' END  AS TITLE "+
                "FROM ("+
                "SELECT DISTINCT ID_O,{lang} AS NAME, IV, ID FROM {session_schema}.v_store A "+
                "WHERE TY=1 AND (ID,ID_O) IN (SELECT MIN(ID),ID_O FROM {session_schema}.v_store GROUP BY ID_O)) A "+ //one row per ID_O: the one with the smallest ID
                    "ORDER BY 2";


}
