package dblayer;

/**
 * SQL text constants used by Make stock recipe and stock operations.
 */
public class dbl_sqltxt_make
{
    public static final String STO_STOCKIDS_FOR_STOCKID =
        "SELECT ID||"
        + " ';;' ||CAST(COALESCE(multielem_frm_netto,0) AS VARCHAR)||"
        + " ';;' ||CAST(COALESCE(multielem_frm_packnetto,0) AS VARCHAR) AS ID"
        + " FROM "
        + " ("
        + " SELECT"
        + " CASE WHEN A.IE IS NULL THEN 'NULL' ELSE CAST(A.IE AS VARCHAR) END||';;'"
        + " || CASE WHEN A.SID_M IS NULL THEN 'NULL' ELSE CAST(A.SID_M AS VARCHAR) END||';;'"
        + " || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||';;'"
        + " || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END ||"
        + " ';;'"
        + " ||/* CASE WHEN  A.PR_SID IS NULL THEN 'NULL' ELSE  CAST(A.PR_SID AS VARCHAR) END*/'NULL' ||"
        + " ';;'"
        + " || CASE WHEN A.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(A.PR,2) AS VARCHAR) END ||"
        + " ';;'"
        + " || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(D.PR,2) AS VARCHAR) END ||"
        + " ';;'"
        + " || CASE WHEN A.IDC IS NULL THEN '' ELSE CAST(A.IDC AS VARCHAR) END||"
        + " ';;'"
        + " || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END ||"
        + " ';;'"
        + " || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END"
        + " || ';;'"
        + " || CASE WHEN A.ICHK IS NULL THEN 'NULL' ELSE CAST(A.ICHK AS VARCHAR) END||';;'||A.store_id"
        + " {store_extended_cols_for_rowid}  AS ID,A.NET AS multielem_frm_netto,D.NET  AS multielem_frm_packnetto"
        + " FROM"
        + " (SELECT C.store_name,C.store_id,ME_REG.{lang} AS MESTR,C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT,"
        + " C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ, C.PR_SID {store_extended_cols} "
        + " FROM (SELECT REG_S.{lang} AS store_name,S.SID_AD AS storeaddress_sid,G.ID_S AS store_id, G.SID_M, G.QL_ID_REG, G.IDC,"
        + " G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL, G.PR_SID  {store_extended_cols} FROM "
        + " (SELECT * FROM {session_schema}.STO_ST  WHERE ID={stockid} AND IV=1 AND IPCK=0 ) G"
        + " JOIN {session_schema}.STO_S S ON G.ID_S=S.ID"
        + " JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID"
        + " LEFT JOIN {session_schema}.ALL_REG H  ON G.QL_ID_REG = H.ID) C"
        + " LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID "
        + " JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID={matter_sid}) B ON C.SID_M = B.SID"
        + " JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=B.ME) A"
        + " LEFT OUTER JOIN "
        + " (SELECT F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC "
        + " FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL "
        + " FROM  (SELECT * "
        + " FROM {session_schema}.STO_ST WHERE IV=1 AND ID IN (SELECT ID_IN FROM {session_schema}.STO_ST WHERE ID={stockid})) L"
        + " LEFT JOIN {session_schema}.ALL_REG H  ON L.QL_ID_REG = H.ID) F"
        + " JOIN  (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K  ON F.SID_M = K.SID ) D "
        + " ON A.ID_IN=D.ID) X ORDER BY 1";

    public static final String STO_GETSTOCKID_FOR_MIID =
        "SELECT CAST(ID_ST AS VARCHAR) AS ID FROM {session_schema}.STO_EST WHERE ID_MI={elemid}";

    public static final String STO_GETMHSTATUS_FOR_HEADID =
        "SELECT CAST(IR AS VARCHAR) AS IR FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}";

    public static final String MAKE_GET_REUSABLE_GYARTAS =
        "SELECT CAST(COALESCE(SUM((-1)*NET),0) AS VARCHAR) FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0 AND ID_MH IN"
        + " (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id} AND TY='M' AND IV=1)";

    public static final String LAB_GETDATA_RECIPEITEMS =
        "SELECT HSZI.IV,HSZ.IV,CAST(RI.ID AS VARCHAR) AS id,CAST(RI.ID_R AS VARCHAR) AS id_recipe,"
        + "CAST(RI.SID_MC AS VARCHAR) AS sid_mattercomp,M.N AS mattercomp,M.CD AS mattercompcode,"
        + "REG_ME.{lang} AS mattercompme,CAST(RI.NET AS VARCHAR) AS netto,COALESCE(CAST(RI.ID_P AS VARCHAR)"
        + ",'0') AS id_prop,"
        + "COALESCE(CAST(RI.ANET AS VARCHAR),'0') AS value,RI.CMT AS note,"
        + "to_char(RI.MD,'{timeformat}') AS md,CAST(R.SID_M AS VARCHAR) AS sid_matter,"
        + "CAST(HSZI.VAR AS VARCHAR) AS isvariable,CAST(HSZI.IT AS VARCHAR) AS istimedep "
        + "FROM {session_schema}.LAB_RI RI "
        + "JOIN {session_schema}.LAB_R R ON R.ID=RI.ID_R "
        + "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC "
        + "JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME "
        + "LEFT JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.SID_M=RI.SID_MC AND HSZ.IV=1 "
        + "LEFT JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_PROP=RI.ID_P AND HSZI.IV=1 "
        + "AND HSZI.ID_HSZ=HSZ.ID "
        + "WHERE HSZ.IV=1 AND HSZI.IV=1 AND RI.IV = 1 AND RI.SID_MC = {sid_mattercomp} "
        + "AND R.IV=1 AND R.ID={recept_id}";

    public static final String LAB_GETDATA_RECIPETECH_ITEMS =
        "SELECT HSZI.IV,HSZ.IV,CAST(RI.ID AS VARCHAR) AS id,CAST(RI.ID_R AS VARCHAR) AS id_recipe,"
        + "CAST(RI.SID_MC AS VARCHAR) AS sid_mattercomp,M.N AS mattercomp,M.CD AS mattercompcode,"
        + "REG_ME.{lang} AS mattercompme,CAST(RT.MVAL AS VARCHAR) AS netto,COALESCE(CAST(RI.ID_P AS VARCHAR)"
        + ",'0') AS id_prop,"
        + "COALESCE(CAST(RI.ANET AS VARCHAR),'0') AS value,CAST(RT.SEQ AS VARCHAR) AS sorrend,RI.CMT AS note,"
        + "to_char(RI.MD,'{timeformat}') AS md,CAST(R.SID_M AS VARCHAR) AS sid_matter,"
        + "CAST(HSZI.VAR AS VARCHAR) AS isvariable,CAST(HSZI.IT AS VARCHAR) AS istimedep "
        + "FROM {session_schema}.LAB_RI RI "
        + "JOIN {session_schema}.LAB_R R ON R.ID=RI.ID_R  "
        + "JOIN {session_schema}.LAB_RT RT ON RI.SID_MC=RT.SID_MC AND RT.ID_R=RI.ID_R "
        + "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC "
        + "JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME "
        + "LEFT JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.SID_M=RI.SID_MC AND HSZ.IV=1 "
        + "LEFT JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_PROP=RI.ID_P AND HSZI.IV=1 "
        + "AND HSZI.ID_HSZ=HSZ.ID AND HSZ.IV=1 "
        + "WHERE RI.IV = 1 AND RT.IV = 1 AND RI.SID_MC = {sid_mattercomp} "
        + "AND R.IV=1 AND R.ID={recept_id}";

    public static final String LAB_GETDATA_RECIPE_MATTERSID =
        "SELECT CAST(RI.SID_MC AS VARCHAR) AS sid_mattercomp FROM {session_schema}.LAB_RI RI "
        + "WHERE RI.IV = 1 AND SID_MC<>{ioncsviz_sid} "
        + "AND RI.ID_R = {recept_id}";

    public static final String LAB_GETDATA_RECIPETECH_MATTERSID =
        "SELECT CAST(RI.SID_MC AS VARCHAR)||';'||CAST(RI.SEQ AS VARCHAR) AS sid_mattercomp FROM {session_schema}.LAB_RT RI "
        + "WHERE RI.IV = 1 AND SID_MC<>{ioncsviz_sid} "
        + "AND RI.ID_R = {recept_id}";

    public static final String LAB_GETDATA_RECIPE_MATTERSIDLIST =
        "SELECT CAST(R.SID_M AS VARCHAR) AS mattersid,CAST(RI.SID_MC AS VARCHAR) AS mattercomp_sid,"
        + "M.N AS mattername,M.CD AS cikkszam,CAST(RI.NET AS VARCHAR) AS mattercomp_netto "
        + "FROM {session_schema}.LAB_RI RI "
        + "JOIN {session_schema}.LAB_R R ON R.ID=RI.ID_R "
        + "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC "
        + "WHERE R.ST=1 AND R.IV=1 AND R.IM=1 AND RI.IV = 1 "
        + "AND RI.SID_MC<>{ioncsviz_sid} "
        + "AND R.SID_M<>RI.SID_MC AND R.SID_M IN ({mattersidlist})";

    public static final String STO_STOCKDATA_FOR_RECIPEMATTER =
        "SELECT CAST(ST.ID AS VARCHAR) AS ID, CAST(REG_S.{lang} AS VARCHAR) AS store_name,"
        + "CAST(ST.ID_S AS VARCHAR) store_id,ME_REG.{lang} AS MESTR,"
        + "CAST(ST.SID_M AS VARCHAR) AS mattercomp_sid, CAST(ST.QL_ID_REG AS VARCHAR) AS ql_id_reg, ST.IDC AS idc,"
        + " CAST(ST.NET AS VARCHAR) AS netto, CAST(ST.BRU AS VARCHAR) AS brutto, CAST(ST.PR AS VARCHAR) AS price,"
        + " CAST(ST.ID_IN AS VARCHAR) AS id_in, CAST(ST.IE AS VARCHAR) AS iseditable,"
        + " CAST(ST.ID_PRJ AS VARCHAR) AS id_proj, ST.OCMT AS occupnote, CAST(ST.ICHK AS VARCHAR) AS ischeck,"
        + " REG_QL.{lang} AS quality, M.N AS mattercomp_name, M.CD AS mattercomp_code,"
        + " CAST(ST.PR_SID AS VARCHAR) AS pr_sid,PCK.SID_M AS packsid,MPCK.N AS packname,"
        + "CAST(PCK.NET AS VARCHAR) AS packnetto,PCK.IDC AS packidc {store_extended_cols} "
        + "FROM (SELECT * FROM {session_schema}.STO_ST WHERE SID_M={mattercomp_sid} AND IPCK=0) ST "
        + "JOIN {session_schema}.STO_S S ON ST.ID_S=S.ID "
        + "JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID "
        + "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattercomp_sid}) M ON ST.SID_M = M.SID "
        + "JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME  "
        + "LEFT JOIN {session_schema}.ALL_REG REG_QL ON ST.QL_ID_REG = REG_QL.ID "
        + "LEFT OUTER JOIN (SELECT * FROM {session_schema}.STO_ST WHERE IV=1 AND IPCK=1) PCK ON PCK.ID=ST.ID_IN  "
        + "LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) MPCK  ON PCK.SID_M = MPCK.SID  "
        + "WHERE ST.SID_M={mattercomp_sid} AND ST.ID_S={store_id} AND ST.IE=0 "
        + "ORDER BY ST.IDC";

    public static final String STO_STOCKDATA_FOR_RECIPEMATTER_ALAPASTOCK =
        "SELECT CAST(ST.ID AS VARCHAR) AS ID, CAST(REG_S.{lang} AS VARCHAR) AS store_name,"
        + "CAST(ST.ID_S AS VARCHAR) store_id,ME_REG.{lang} AS MESTR,"
        + "CAST(ST.SID_M AS VARCHAR) AS mattercomp_sid, CAST(ST.QL_ID_REG AS VARCHAR) AS ql_id_reg, ST.IDC AS idc, "
        + "CAST(ST.NET AS VARCHAR) AS netto, CAST(ST.BRU AS VARCHAR) AS brutto, CAST(ST.PR AS VARCHAR) AS price, "
        + "CAST(ST.ID_IN AS VARCHAR) AS id_in, CAST(ST.IE AS VARCHAR) AS iseditable, "
        + "CAST(ST.ID_PRJ AS VARCHAR) AS id_proj, ST.OCMT AS occupnote, CAST(ST.ICHK AS VARCHAR) AS ischeck, "
        + "REG_QL.{lang} AS quality, M.N AS mattercomp_name, M.CD AS mattercomp_code, "
        + "CAST(ST.PR_SID AS VARCHAR) AS pr_sid,PCK.SID_M AS packsid,MPCK.N AS packname,"
        + "CAST(PCK.NET AS VARCHAR) AS packnetto,PCK.IDC AS packidc {store_extended_cols}"
        + " FROM (SELECT * FROM {session_schema}.STO_ST WHERE SID_M={mattercomp_sid} AND IPCK=0) ST "
        + "JOIN {session_schema}.STO_S S ON ST.ID_S=S.ID "
        + "JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID "
        + "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattercomp_sid}) M ON ST.SID_M = M.SID "
        + "JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME  "
        + "LEFT JOIN {session_schema}.ALL_REG REG_QL ON ST.QL_ID_REG = REG_QL.ID "
        + "LEFT OUTER JOIN "
        + " (SELECT * FROM {session_schema}.STO_ST WHERE IV=1 AND IPCK=1) PCK ON PCK.ID=ST.ID_IN "
        + "LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) MPCK  ON PCK.SID_M = MPCK.SID  "
        + "WHERE ST.SID_M={mattercomp_sid} AND ST.IE=0 "
        + "AND ST.ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE IV=1 AND "
        + "ID_SGR IN (SELECT ID_SGR_A FROM {session_schema}.MAKE_GYTC WHERE IV=1 "
        + "AND ID_GYT={store_id})) "
        + "ORDER BY ST.IDC ";

    public static final String STO_STOCKDATA_FOR_RECIPEMATTER_STATUS =
        "SELECT CAST(COUNT(ID) AS VARCHAR) AS darab FROM {session_schema}.LAB_MSH "
        + "WHERE SID_M={mattercomp_sid} AND IDC='{idc}' "
        + "AND LD >= to_timestamp('{datum}','{dateformat}') AND C1=1";

    public static final String LAB_MEASUREMENT_FOR_RECIPEMATTER_HATOA =
        "SELECT COALESCE(CAST(MSI.VAL AS VARCHAR),'0') AS value "
        + "FROM {session_schema}.LAB_MSH MSH "
        + "JOIN {session_schema}.LAB_MSI MSI ON MSI.ID_MSH=MSH.ID "
        + "WHERE MSH.SID_M={mattercomp_sid} AND MSH.IDC='{idc}' AND MSH.C1=1 "
        + "AND MSI.ID_PROP={id_prop}";

    public static final String STO_GETGYTERCONNECT_STOREGROUP_LIST =
        "(SELECT '-1' AS ID, ' ' AS name, 'A' AS type) "
        + "UNION "
        + "(SELECT CAST(SGR.ID AS VARCHAR) AS ID,REG.{lang} AS name,'B' AS type FROM "
        + "{session_schema}.STO_SGR SGR JOIN {session_schema}.ALL_REG REG ON SGR.ID_REG=REG.ID "
        + "WHERE SGR.IV=1 AND SGR.ID<>{gyartotergroup_id}) "
        + "ORDER BY type,name";

    public static final String MAKE_DROP_GYARTOTER_CONNECT =
        "UPDATE {session_schema}.MAKE_GYTC SET XD = "
        + "to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 "
        + "WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";

    public static final String MAKE_GETDATA_GYARTOTER_CONNECT =
        "SELECT CAST(GYTC.ID AS VARCHAR) AS id,CAST(GYTC.ID_GYT AS VARCHAR) AS id_gyter,"
        + "CAST(GYTC.ID_SGR_A AS VARCHAR) AS id_alapa,"
        + "CAST(GYTC.ID_SGR_K AS VARCHAR) AS id_ktermek,"
        + "COALESCE(CAST(GYTC.ID_SGR_M AS VARCHAR),'-1') AS id_maradeka,"
        + "COALESCE(GYTC.CMT,'') AS note,"
        + "to_char(GYTC.MD,'{timeformat}') AS md,COALESCE(CAST(GYTC.NET AS VARCHAR),'0') AS netto,"
        + "COALESCE(CAST(GYTC.C1 AS VARCHAR),'NULL') AS C1,"
        + "COALESCE(CAST(GYTC.C2 AS VARCHAR),'NULL') AS C2,"
        + "COALESCE(GYTC.T1,'') AS T1,"
        + "COALESCE(GYTC.T2,'') AS T2 "
        + "FROM {session_schema}.MAKE_GYTC GYTC "
        + "WHERE GYTC.IV = 1 "
        + "AND GYTC.ID_GYT = {id_gyter}";

    public static final String MAKE_MOD_GYARTOTER_CONNECT =
        "UPDATE {session_schema}.MAKE_GYTC SET ID_SGR_A = {id_alapa},"
        + "ID_SGR_K = {id_ktermek},ID_SGR_M = {id_maradeka},"
        + "CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),"
        + "ID_UM = {session_userid},NET={netto},C1={c1},C2={c2},T1='{t1}',T2='{t2}' "
        + "WHERE IV = 1 AND ID_GYT = {id_gyter}";

    public static final String MAKE_NEW_GYARTOTER_CONNECT =
        "INSERT INTO {session_schema}.MAKE_GYTC (ID,ID_GYT,ID_SGR_A,"
        + "ID_SGR_K,ID_SGR_M,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,NET,C1,C2,T1,T2) "
        + "VALUES (GEN_ID({session_schema}.S_MAKE_GYTC),{id_gyter},{id_alapa},{id_ktermek},{id_maradeka},"
        + "'{note}',to_timestamp('{systemdate}','{timeformat}'),"
        + "to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,"
        + "1,{netto},{c1},{c2},'{t1}','{t2}')";

    public static final String MAKE_GETCOMMODITYSTORES_GYARTOTER_CONNECT =
        "SELECT CAST(S.ID AS VARCHAR) AS id, CAST(REG_S.{lang} AS VARCHAR) AS store_name "
        + "FROM {session_schema}.STO_S S "
        + "JOIN {session_schema}.ALL_REG REG_S ON REG_S.ID=S.ID_REG "
        + "WHERE S.IV=1 AND S.ID IN "
        + "(SELECT SGRA.ID_S FROM {session_schema}.STO_SGRI SGRA "
        + "WHERE SGRA.IV=1 AND SGRA.ID_SGR IN "
        + "(SELECT ID_SGR_A FROM {session_schema}.MAKE_GYTC WHERE IV=1 AND ID_GYT={store_id})) "
        + "ORDER BY REG_S.{lang}";

    public static final String MAKE_NEXT_GYARTASINDEX =
        "SELECT CAST(COUNT(ID)+1 AS VARCHAR) AS index FROM  {session_schema}.MAKE_M "
        + "WHERE C1<>0 AND D=(SELECT D FROM {session_schema}.MAKE_M WHERE ID={id})";

    public static final String MAKE_GYARTAS_STO_MH_NEW =
        "INSERT INTO {session_schema}.STO_MH ("
        + "ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,"
        + "IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD) "
        + "VALUES (GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},{storemove_frm_comp_id},"
        + "{storemove_frm_comp_sid},{comptype},{multihead_frm_type_id},{storemove_frm_user_id},"
        + "'{storemove_frm_note}',{session_userid},{session_userid},NULL,"
        + "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"
        + "1,{multihead_frm_nr_year},'{multihead_frm_char}',"
        + "'{multihead_frm_number}',{multihead_frm_status_id},'{multihead_frm_numberdef}',"
        + "'{search_name}',{storemove_frm_userway_id},{storemove_frm_ismovein},"
        + "{id_correct},{storemove_frm_comp_address_sid})";
}
