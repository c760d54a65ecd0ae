package dblayer;

// SQL statement templates for reserving and releasing store stock against projects and orders.
public class dbl_sqltxt3 {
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

            "CAST(A.PR AS VARCHAR) || ',' || " +
            "CASE WHEN D.PR IS NULL THEN 'NULL' " +
            "ELSE CAST(D.PR AS VARCHAR) END || ',' || A.IDC || ',' || " +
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

    public static final String STO_NEW_OCCUP_1
            =
            "UPDATE {session_schema}.STO_ST SET " +
                    "ID_PRJ={umaoffr_id}, OCMT='{multielem_frm_onote}'," +
                    "ID_UO={session_userid}, OD=to_timestamp('{storeoccup_frm_date}','{dateformat}'), " +
                    "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI={projitemid} WHERE ID={id}";

    public static final String STO_NEW_OCCUP_2
            =
            "UPDATE {session_schema}.STO_ST " +
                    "SET NET=NET-{occupnet}, " +
                    "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}";

    public static final String STO_NEW_OCCUPPACK_2
            =
            "UPDATE {session_schema}.STO_ST " +
                    "SET NET=NET-{occuppacknet}, " +
                    "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={packid}";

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

    public static final String STO_DROP_OCCUP_O
            =
            "UPDATE {session_schema}.STO_ST SET " +
                    "ID_PRJ=NULL, OCMT=NULL," +
                    "ID_UO=NULL, OD=NULL, " +
                    "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}')," +
                    "ID_PRJI=NULL " +
                    "WHERE " +
                    "ID_PRJ={umaoffr_id}";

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

    public static final String STO_GETOCCUPDATA
            =
            "SELECT CAST(SUM(A.NET) AS VARCHAR) AS store_net,CAST(SUM(A.VAL)/SUM(A.NET) AS VARCHAR) AS store_apr FROM " +
                    "(SELECT " +
                    "NET,PR*NET AS VAL " +
                    "FROM {session_schema}.STO_ST " +
                    "WHERE IE=0 AND ID_PRJ={umaoffr_id} AND SID_M={matter_sid}) A";

    public static final String STO_DROP_OCCUP_OI
            =
            "UPDATE {session_schema}.STO_ST SET " +
                    "ID_PRJ=NULL, OCMT=NULL," +
                    "ID_UO=NULL, OD=NULL, " +
                    "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}')," +
                    "ID_PRJI=NULL " +
                    "WHERE " +
                    "ID_PRJ={umaoffr_id} AND ID_PRJI={projitemid}";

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

    public static final String STO_NEW_OCCUP_1_ORDER
            =
            "UPDATE {session_schema}.STO_ST SET " +
                    "ID_PRJ={umaoffr_id}, OCMT='{multielem_frm_onote}'," +
                    "ID_UO={session_userid}, OD=to_timestamp('{storeoccup_frm_date}','{dateformat}'), " +
                    "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI={projitemid} WHERE ID={id}";

    public static final String STO_NEW_OCCUP_2_ORDER
            =
            "UPDATE {session_schema}.STO_ST " +
                    "SET NET=NET-{occupnet}, " +
                    "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}";

    public static final String STO_NEW_OCCUPPACK_2_ORDER
            =
            "UPDATE {session_schema}.STO_ST " +
                    "SET NET=NET-{occuppacknet}, " +
                    "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={packid}";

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
}
