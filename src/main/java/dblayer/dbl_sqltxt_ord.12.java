package dblayer;

public class dbl_sqltxt_ord
{
    public static final String LAB_RECIPEITEM_TABLE_TECH_PDF = "SELECT DISTINCT " +
            "CAST(RT.SEQ AS VARCHAR) AS sorszam, CAST(RT.TY AS VARCHAR) AS type,RT.TXT_VAL AS descript," +
            "CAST(COALESCE(RT.SID_MC,0) AS VARCHAR) AS matter_sid,COALESCE(M.N,'') AS matter,COALESCE(M.CD,'') AS mattercode,"+
            "CAST(ROUND(RT.MVAL ,2) AS VARCHAR)||' {fuv_me_kg}' AS sum_weight,"+
            "CAST(ROUND(RT.MVAL ,2) AS VARCHAR) AS netto,'' AS matter_sarzs_data, COALESCE(CAST(RT.DUR AS VARCHAR),'0') AS duration"+
            ",COALESCE(CAST(CASE WHEN RT.hatoa=0 THEN '' ELSE CAST(ROUND(RT.hatoa,0) AS VARCHAR) END AS VARCHAR)||' '||COALESCE(REG_SI.{lang},''),'') AS hatoanyag," +
            "COALESCE(CAST(ROUND(temp,0) AS VARCHAR)||' {msg_celsius}','') AS homerseklet," +
            "(CASE WHEN RT.chk_txt IS NULL OR RT.TY=2 THEN chk_txt ELSE '' END) AS chk_text," +
            "'' AS matter_sarzs_used_weights,RT.SEQ,CAST(RT.C1 AS VARCHAR) AS isfixnetto " +
            " FROM {session_schema}.LAB_RT RT "+
            "LEFT JOIN (SELECT * FROM {session_schema}.LAB_RI WHERE IV=1) RI ON RI.ID_R=RT.ID_R AND RI.SID_MC=RT.SID_MC "+
            "LEFT JOIN {session_schema}.v_stk_matter_lst M ON RT.SID_MC=M.SID " +
            "LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P "+
            "LEFT JOIN {session_schema}.ALL_REG REG_SI ON REG_SI.ID=P.SI_ID_REG "+
            "WHERE RT.IV = 1 AND RT.ID_R = {id} ORDER BY SEQ";


    public static final String LAB_RECIPE_MATTERDATA =
            "SELECT v_mattername,v_mattersid,ROUND(sum_net-sum_mval,5) AS v_mval,hatoa AS v_hatoa,anet AS v_anet,hatoa_si AS v_hatoasi,v_me FROM "+
                    "(SELECT CAST(RI.SID_MC AS VARCHAR) AS v_mattersid,SUM(1000*COALESCE(RI.NET,0)/100) AS sum_net,"+
                    "(COALESCE(RT.SUM_MVAL,0)) AS sum_mval,COALESCE(REG_P.{lang},' ') AS hatoa,COALESCE(RI.ANET,'0') AS anet,COALESCE(REG_SI.{lang},' ') AS hatoa_si"+
                    ",M.N AS v_mattername,REG_ME.{lang} AS v_me "+
                    "FROM {session_schema}.LAB_RI RI JOIN {session_schema}.LAB_R R ON R.ID=RI.ID_R " +
                    "LEFT JOIN (SELECT ID_R,SID_MC,SUM(MVAL) AS SUM_MVAL FROM {session_schema}.LAB_RT WHERE IV=1 AND " +
                    "(ID<>{id_recipe_tech} OR {id_recipe_tech}=-1) GROUP BY 1,2) RT ON RT.SID_MC=RI.SID_MC AND RT.ID_R=RI.ID_R "+
                    "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC "+
                    "LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P "+
                    "LEFT JOIN {session_schema}.ALL_REG REG_P ON REG_P.ID=P.ID_REG "+
                    " LEFT JOIN {session_schema}.ALL_REG REG_SI ON REG_SI.ID=P.SI_ID_REG "+
                    "LEFT JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME " +
                    "WHERE RI.IV=1 AND RI.ID_R={id} " +
    "GROUP BY 1,3,4,5,6,7,8) A  ORDER BY 1";

    public static final String LAB_GETDATA_RECIPE_TECH_COMBO_MINTAVETEL =
            "(SELECT 'NULL' AS ID,'' AS value,'0' AS IDC,'A' AS TY) UNION (SELECT CAST(ID AS VARCHAR) AS id,{lang} AS value," +
            "IDC,'B' AS TY FROM {session_schema}.ALL_REG " +
            "WHERE ID_DIC=72 AND IV=1) ORDER BY TY,IDC";

    public static final String LAB_GETDATA_RECIPE_TECH_COMBO_YESNO =
            "(SELECT 'NULL' AS ID,'' AS value,'0' AS IDC,'A' AS TY) UNION (SELECT CAST(O AS VARCHAR) AS id,{lang} AS value," +
            "IDC,'B' AS TY FROM {session_schema}.ALL_REG " +
            "WHERE ID_DIC=29 AND IV=1) ORDER BY TY,IDC";

    public static final String LAB_GETLABMATTERPROP_TABLE_ = "(SELECT '{stkmatter_mfrm_name}' AS TITLE,"+
            "A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A "+
            "WHERE SID={mattersid}) UNION (SELECT '{stkmatter_mfrm_code}' AS TITLE,"+
            "CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A " +
            " WHERE A.SID={mattersid}) UNION "+
            "(SELECT  '{stkmatter_mfrm_me}' AS TITLE,"+
            "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME "+
            "FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) UNION " +
            "(SELECT  B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME "+
            " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.ID_G FROM {session_schema}.STK_MGR_A AA JOIN {session_schema}.ALL_REG BB ON "+
            "AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "+
            "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL FROM {session_schema}.v_stk_mattrv_lst WHERE IV=1 AND SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID "+
            "WHERE B.ID_G={laborpropgroup_id}) ORDER BY 4,2";

    public static final String LAB_RECIPECOMPMATTER_COMBO =
            "SELECT CAST(SID AS VARCHAR) AS ID,N AS name,CAST(SID AS VARCHAR) AS SID FROM {session_schema}.v_stk_matter_lst WHERE SID IN "+
                    "(SELECT SID FROM {session_schema}.V_STK_MGR_RECIPECOMP) ORDER BY 2";

    public static final String LAB_RECIPECOMPMATTER_LIST =
            "SELECT '{level};{colname}#{bd};{ed};'||CAST(R.SID_M AS VARCHAR) AS ID," +
                    "M.N||' ({stkmatter_mfrm_code}: '||COALESCE(M.CD,'')||')' AS TITLE,R.N AS make_gyartas_recipe,RI.NET AS lab_recipe_netto," +
                    "COALESCE(REG.{lang},'') AS lab_recipe_prop,ROUND(CAST(RI.ANET AS DECIMAL),2) AS lab_recipe_val " +
                    "FROM {session_schema}.LAB_R R "+
                    "JOIN {session_schema}.LAB_RI RI ON RI.ID_R=R.ID " +
                    "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=R.SID_M " +
                    "LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P "+
                    "LEFT JOIN {session_schema}.ALL_REG REG ON REG.ID=P.ID_REG "+
                    "WHERE RI.IV = 1 AND RI.SID_MC = {sid}";

    public static final String LAB_RECIPE_COMBO = "SELECT CAST(ID AS VARCHAR) AS ID,N AS NAME,CAST(ID AS VARCHAR) AS SID FROM {session_schema}.LAB_R WHERE IV=1 AND SID_M={matter_sid} AND ST=1 ORDER BY 2";

    public static final String LAB_GETRECIPE_COMPHT =
            "SELECT CAST(SID_MC AS VARCHAR) AS matter_sid," +
                    "CAST(ROUND(SUM(NET*10),2) AS VARCHAR) AS netto " +
                    "FROM {session_schema}.LAB_RI " +
                    "WHERE ID_R={id} AND IV=1 GROUP BY SID_MC ORDER BY SID_MC";

    public static final String LAB_GETRECIPETECH_COMPHT =
            "SELECT CAST(COALESCE(SID_MC,0) AS VARCHAR) AS matter_sid," +
                    "CAST(ROUND(SUM(COALESCE(MVAL,0)*(CASE WHEN HATOA IS NULL OR HATOA=0 THEN 100 ELSE HATOA END)/100),2) AS VARCHAR) AS netto " +
                    "FROM {session_schema}.LAB_RT " +
                    "WHERE ID_R={id} AND IV=1 GROUP BY SID_MC ORDER BY SID_MC";

    public static final String LAB_GETRECIPE_COMPHT_FORCOMPMATTER =
            "SELECT CAST(SID_MC AS VARCHAR) AS matter_sid," +
                    "CAST(ROUND(SUM(NET*(CASE WHEN ANET IS NULL OR ANET=0 THEN 100 ELSE ANET END)/10),2) AS VARCHAR) AS netto " +
                    "FROM {session_schema}.LAB_RI " +
                    "WHERE ID_R={id_recipe} AND IV=1 AND SID_MC={sid_mattercomp} GROUP BY SID_MC ORDER BY SID_MC";

    public static final String LAB_GETRECIPETECH_COMPHT_FORCOMPMATTER =
            "SELECT CAST(COALESCE(SID_MC,0) AS VARCHAR) AS matter_sid," +
                    "CAST(ROUND(SUM(COALESCE(MVAL,0)*(CASE WHEN HATOA IS NULL OR HATOA=0 THEN 100 ELSE HATOA END)/100),2) AS VARCHAR) AS netto " +
                    "FROM {session_schema}.LAB_RT " +
                    "WHERE ID_R={id_recipe} AND IV=1 AND SID_MC={sid_mattercomp} GROUP BY SID_MC ORDER BY SID_MC";

    public static final String LAB_MEASURE_RELEASE_STORE_COMBO = "SELECT CAST(S.ID AS VARCHAR),REG.{lang} AS name,CASE WHEN S.ID={store_id} THEN 0 ELSE 1 END AS NR " +
    "from {session_schema}.STO_S S JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG WHERE S.IV=1 " +
    "AND (S.ID={store_id} OR S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR " +
    "IN (SELECT ID_CO FROM {session_schema}.STO_LIM WHERE ID_S={store_id} AND ID_MN=4 AND IV=1))) " +
    "AND S.ID NOT IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR " +
    "IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV " +
    "WHERE ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_STOREGROUP_KARANTENS'))) ORDER BY 3";

    public static final String LAB_MEASURE_KARANTEN_STORE_COMBO = "SELECT CAST(S.ID AS VARCHAR),REG.{lang} AS name,CASE WHEN S.ID={store_id} THEN 0 ELSE 1 END AS NR " +
            "from {session_schema}.STO_S S JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG WHERE S.IV=1 " +
            "AND (S.ID={store_id} OR S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR " +
            "IN (SELECT ID_CO FROM {session_schema}.STO_LIM WHERE ID_S={store_id} AND ID_MN=4 AND IV=1))) " +
            "AND S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR " +
            "IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV " +
            "WHERE ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_STOREGROUP_KARANTENS'))) ORDER BY 3";

    public static final String STO_STOCK_FOR_MERES_IDC_MATTERSID =
        "SELECT ID AS _rowid,TITLE AS storemove_frm_elem_matter,ICONNAME AS _ICONNAME, " +
        "CAST(SUM(multielem_frm_netto) AS VARCHAR) AS multielem_frm_netto,"+
        "CAST('' AS VARCHAR) AS storemove_frm_occupnetreq,CAST('' AS VARCHAR) AS storemove_frm_outnetreq,"+
        "multielem_frm_occupproj,multielem_frm_onote,multielem_frm_price,storemove_frm_elem_idc,storemove_frm_elem_quality,store_frm_status_isedit, "+
        "store_frm_status_ischecking,"+
        "storemove_frm_elem_pack,CAST(SUM(multielem_frm_packnetto) AS VARCHAR) AS multielem_frm_packnetto,"+
        "CAST('' AS VARCHAR) AS storemove_frm_outpacknetreq,storemove_frm_elem_packidc,multielem_frm_packqual,"+
        "multielem_frm_packprice {store_extended_cols_with_langnames}, _TAG0 "+

        " FROM "+
        " ( "+
        "SELECT CASE WHEN A.IE IS NULL THEN 'NULL' ELSE CAST(A.IE AS VARCHAR) END||','"+
        " || CASE WHEN A.SID_M IS NULL THEN 'NULL' ELSE CAST(A.SID_M AS VARCHAR) END||',' "+
        "|| CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||',' "+
        "|| CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ',' "+
        "|| CASE WHEN A.ID_PRJ IS NULL THEN 'NULL' ELSE CAST(A.ID_PRJ AS VARCHAR) END || ',' "+
        "|| CASE WHEN A.PR IS NULL THEN 'NULL' ELSE CAST(A.PR AS VARCHAR) END || ',' "+
        "|| CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || ',' "+
        "|| CASE WHEN A.IDC IS NULL THEN '' ELSE CAST(A.IDC AS VARCHAR) END|| ',' " +
        "|| CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ',' "+
        "|| CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ',' "+
        "|| CASE WHEN A.ICHK IS NULL THEN 'NULL' ELSE CAST(A.ICHK AS VARCHAR) END {store_extended_cols_for_rowid} "+

        " AS ID, " +
        "A.N AS TITLE," +
        "CASE WHEN A.IE=0 AND A.ID_PRJ IS NULL THEN A.IC "+
        "WHEN A.IE=0 AND A.ID_PRJ IS NOT NULL THEN CASE WHEN {isoccup}=NULL THEN 'isoccup' ELSE A.IC END "+
        "WHEN A.IE=1 THEN 'iseditin' "+
        "WHEN A.IE=-1 THEN 'iseditout' "+
        "WHEN A.IE=-2 THEN 'iskorrdesc' "+
        "WHEN A.IE=2 THEN 'iskorrinc' "+
        "END AS ICONNAME"+
        ",A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,"+
        "A.NET AS multielem_frm_netto,CAST(A.PR AS VARCHAR) AS multielem_frm_price,"+

        "CASE WHEN A.IE=0 THEN "+
        "'{store_frm_status_iseditnormal}' "+
        "WHEN A.IE=1 THEN '{store_frm_status_iseditin}' "+
        "WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' "+
        "WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' "+
        "WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' "+
        "END AS "+
        "store_frm_status_isedit,CASE WHEN A.ICHK=1 THEN "+
        "'{store_frm_status_ischeck}' "+
        "ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,D.N AS storemove_frm_elem_pack,D.NET  AS multielem_frm_packnetto,"+
        "D.IDC AS storemove_frm_elem_packidc,"+
        "D.QL AS multielem_frm_packqual,CAST(D.PR AS VARCHAR) AS multielem_frm_packprice,"+
        "A.PROJ AS multielem_frm_occupproj,SUBSTR(A.OCMT,1,19) AS multielem_frm_onote {store_extended_cols}, "+
        "CAST(A.PR_SID AS VARCHAR) AS _TAG0 "+

        " FROM (SELECT       "+
        "C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ, C.PR_SID {store_extended_cols} "+
        " FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL, G.PR_SID  {store_extended_cols} "+
        "FROM  (SELECT *         "+
        "FROM {session_schema}.STO_ST " +
        " WHERE ID_S={storemove_frm_store_id} AND SID_M={matter_sid} AND IV=1 AND IPCK=0 ) "+
        "G  LEFT JOIN {session_schema}.ALL_REG H  ON G.QL_ID_REG = H.ID "
        + " ) " +
        "C LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID  "+
        "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID={matter_sid}) B  "+
        " ON C.SID_M = B.SID "+
        ") A  LEFT OUTER JOIN  (SELECT "+
        "       F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC "+
        " FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL  "+
        "FROM  (SELECT * "+
        " FROM {session_schema}.STO_ST "+
        " WHERE ID_S={storemove_frm_store_id} "+
        " AND IV=1 AND IPCK=1) L  LEFT JOIN {session_schema}.ALL_REG H  ON L.QL_ID_REG = H.ID "+
        " ) F JOIN  (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K " +
        " ON F.SID_M = K.SID "+
        ") D  "+
        "ON A.ID_IN=D.ID" +
        ") X WHERE storemove_frm_elem_idc='{idc}' AND multielem_frm_onote='{systemdate}' GROUP BY "+
        "ID,TITLE,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality,multielem_frm_price,"+
        "store_frm_status_isedit,store_frm_status_ischecking,multielem_frm_occupproj,multielem_frm_onote,"+
        "storemove_frm_elem_pack,storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice {store_extended_cols},_TAG0 "+
        " ORDER BY 8,3,11,12"
    ;

    public static final String STO_STOCKID_FOR_RELEASE =
            "SELECT CAST(A.ID AS VARCHAR) AS id_st,COALESCE(CAST(A.ID_IN AS VARCHAR),'0') AS packid," +
                    "CAST(A.PR AS VARCHAR) AS price,CAST(D.PR AS VARCHAR) AS packprice "+
                    "FROM {session_schema}.STO_ST A " +
                    "LEFT JOIN {session_schema}.STO_ST D ON A.ID_IN=D.ID "+
                    "WHERE A.IV=1 AND A.ID_S={store_id} AND A.IDC='{idc}' AND A.SID_M={matter_sid} AND A.OCMT='{systemdate}' " +
                    "ORDER BY A.NET DESC";

    public static final String STO_STOCK_SETISCHECK_RELEASE =
            "UPDATE {session_schema}.STO_ST SET ICHK=1,OCMT='{systemdate}' "+
                    "WHERE IV=1 AND ID_S={store_id} AND IDC='{idc}' AND SID_M={matter_sid}";

    public static final String STO_STOCK_SETISCHECK_KARANTEN =
            "UPDATE {session_schema}.STO_ST SET ICHK=0,OCMT='{systemdate}' "+
                    "WHERE IV=1 AND ID_S={store_id} AND IDC='{idc}' AND SID_M={matter_sid}";

    public static final String STO_GETSTOCKID_FROMEDITSTOCK = "SELECT CAST(ID_ST AS VARCHAR) AS id_st FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MH={multihead_frm_id}";

    public static final String STO_GETSTOCKID_FORPARTRELEASE_EQUALS =
            "SELECT CAST(ID AS VARCHAR) AS id_st FROM {session_schema}.STO_ST WHERE ID_S={store_id} AND IDC='{idc}' AND SID_M={matter_sid} AND NET={partnetto}";

    public static final String STO_GETSTOCKID_FORPARTRELEASE_LIST =
            "SELECT CAST(A.ID AS VARCHAR) AS id_st,CAST(A.net AS VARCHAR) AS netto," +
                    "COALESCE(CAST(A.ID_IN AS VARCHAR),'0') AS packid,COALESCE(CAST(D.net AS VARCHAR),'0') AS packnetto "+
                    "FROM {session_schema}.STO_ST A " +
                    "LEFT JOIN {session_schema}.STO_ST D ON A.ID_IN=D.ID "+
                    "WHERE A.IV=1 AND A.ID_S={store_id} AND A.IDC='{idc}' AND A.SID_M={matter_sid} AND A.ICHK=0 " +
                    "ORDER BY A.NET DESC";

}
