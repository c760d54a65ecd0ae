package dblayer;

public class dbl_sqltxt_ord {
    // Tech
    public static final String LAB_CLONE_RECIPETECH_ITEMS= "INSERT INTO {session_schema}.LAB_RT (ID,ID_R,SEQ,TY,DUR,TXT_VAL,SID_MC,MVAL,HATOA,TEMP,CHK_TXT,C1,C2,C3,D1,D2,D3,T1,T2,T3,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) SELECT nextval('S_LAB_RT'),{newrecipe_id},SEQ,TY,DUR,TXT_VAL,SID_MC,MVAL,HATOA,TEMP,CHK_TXT,C1,C2,C3,D1,D2,D3,T1,T2,T3,CMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1 FROM {session_schema}.LAB_RT WHERE ID_R={id} AND IV=1";


    public static final String LAB_RECIPE_TREE="(SELECT '0' AS PID,'0_'||CAST(R.SID_M AS VARCHAR) AS ID,'matter' AS ICON_NAME,M.N||' # '||M.CD AS TITLE,'' AS TAG0,CAST(NULL AS NUMERIC) AS TAG1,CAST(NULL AS NUMERIC) AS TAG2,'' AS TAG3,'' AS TAG4/*,'' AS TAG5*/ FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON M.SID=R.SID_M WHERE R.SID_M={matter_sid} AND  R.IV = 1) " +
            " /*receptura*/ UNION (SELECT '0_'||CAST(R.SID_M AS VARCHAR)  AS PID,'A_'||CASE WHEN R.IM=1 THEN '0_' ELSE '1_' END||CAST(R.O AS VARCHAR)||'_'||CAST(R.ID AS VARCHAR) AS ID,CASE WHEN IM=1 THEN 'doc_yellow_recipe' ELSE 'doc_blue_recipe' END AS ICON_NAME,R.N AS TITLE,'' AS TAG0,COALESCE(SUM(RI.NET),0.0) AS TAG1,CAST(NULL AS NUMERIC) AS TAG2,'' AS TAG3,'' AS TAG4/*,'' AS TAG5*/ " +
            "FROM   {session_schema}.LAB_R R LEFT JOIN {session_schema}.LAB_RI RI ON RI.ID_R=R.ID " +
            "WHERE R.SID_M={matter_sid} AND  R.IV = 1 AND (RI.IV IS NULL OR RI.IV=1) {mode_condition} " +
            "GROUP BY R.SID_M,R.ID) " +
            "/*receptura tetelek*/ UNION (SELECT 'A_'||CASE WHEN R.IM=1 THEN '0_' ELSE '1_' END||CAST(R.O AS VARCHAR)||'_'||CAST(R.ID AS VARCHAR) AS PID,'J_'||CAST(RI.ID AS VARCHAR) AS ID,'hordo'  AS ICON_NAME,M.N AS TITLE," +
            "'' AS TAG0,RI.NET AS TAG1,RI.ANET AS TAG2,COALESCE(PME_REG.{lang},'') AS TAG3,COALESCE(P_REG.{lang},'') AS TAG4/*,'' AS TAG5*/ " +
            "FROM {session_schema}.LAB_RI RI JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC " +
            "JOIN {session_schema}.LAB_R R ON RI.ID_R=R.ID  " +
            "LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P  " +
            "LEFT JOIN {session_schema}.ALL_REG P_REG ON P_REG.ID=P.ID_REG " +
            "LEFT JOIN {session_schema}.ALL_REG PME_REG ON PME_REG.ID=P.SI_ID_REG " +
            "WHERE RI.IV = 1 AND R.SID_M={matter_sid} AND  R.IV = 1 {mode_condition}) " +
            "ORDER BY 1,2,TAG0 DESC";

    public static final String LAB_RECIPE_TREE_FORCOMPMATTER="(SELECT '0' AS PID,'0top'  AS ID,'empty' AS ICON_NAME,'' AS TITLE,'' AS TAG0,CAST(NULL AS NUMERIC) AS TAG1,CAST(NULL AS NUMERIC) AS TAG2,'' AS TAG3,'' AS TAG4 ) " +
            "UNION (SELECT '0top' AS PID,'0_'||CAST(M.SID AS VARCHAR) AS ID,'matter' AS ICON_NAME,M.N||' # '||M.CD AS TITLE,'' AS TAG0,CAST(NULL AS NUMERIC) AS TAG1,CAST(NULL AS NUMERIC) AS TAG2,'' AS TAG3,'' AS TAG4/*,'' AS TAG5*/ FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON M.SID=R.SID_M WHERE R.IV=1 AND R.ID IN (SELECT ID_R FROM {session_schema}.LAB_RI WHERE IV=1 AND SID_MC={sid})) " +
            "/*receptura*/ UNION (SELECT '0_'||CAST(R.SID_M AS VARCHAR)  AS PID,'A_'||CAST(R.SID_M AS VARCHAR)||'_'||CASE WHEN R.IM=1 THEN '0_' ELSE '1_' END||CAST(R.O AS VARCHAR)||'_'||CAST(R.ID AS VARCHAR) AS ID," +
            "CASE WHEN IM=1 THEN 'doc_yellow_recipe' ELSE 'doc_blue_recipe' END AS ICON_NAME,R.N AS TITLE,'' AS TAG0,COALESCE(SUM(RI.NET),0.0) AS TAG1,CAST(NULL AS NUMERIC) AS TAG2,'' AS TAG3,'' AS TAG4/*,'' AS TAG5*/ " +
            "FROM {session_schema}.LAB_R R JOIN {session_schema}.LAB_RI RI ON RI.ID_R=R.ID JOIN {session_schema}.v_stk_matter_lst M ON M.SID=R.SID_M " +
            "WHERE R.IV = 1 AND RI.IV=1 AND R.ID IN (SELECT ID_R FROM {session_schema}.LAB_RI WHERE IV=1 AND SID_MC={sid}) " +
            "GROUP BY R.SID_M,R.N,R.IM,R.O,R.ID) " +
            "/*receptura tetelek*/ UNION (SELECT 'A_'||CAST(R.SID_M AS VARCHAR)||'_'||CASE WHEN R.IM=1 THEN '0_' ELSE '1_' END||CAST(R.O AS VARCHAR)||'_'||CAST(R.ID AS VARCHAR) AS PID,'J_'||CAST(RI.ID AS VARCHAR) AS ID,'hordo'  AS ICON_NAME,M.N AS TITLE," +
            "'' AS TAG0,RI.NET AS TAG1,RI.ANET AS TAG2,COALESCE(PME_REG.{lang},'') AS TAG3,COALESCE(P_REG.{lang},'') AS TAG4/*,'' AS TAG5*/ " +
            "FROM {session_schema}.LAB_RI RI JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC " +
            "JOIN {session_schema}.LAB_R R ON RI.ID_R=R.ID  " +
            "LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P  " +
            "LEFT JOIN {session_schema}.ALL_REG P_REG ON P_REG.ID=P.ID_REG " +
            "LEFT JOIN {session_schema}.ALL_REG PME_REG ON PME_REG.ID=P.SI_ID_REG " +
            "WHERE R.IV = 1 AND RI.IV=1 AND R.ID IN (SELECT ID_R FROM {session_schema}.LAB_RI WHERE IV=1 AND SID_MC={sid})) " +
            "ORDER BY 1,2,TAG0 DESC";

    public static final String STK_RECIPE_SEARCH="SELECT CAST(R.ID AS VARCHAR) AS id,M.N AS TITLE,M.CD AS umassk_mattercode,CASE WHEN R.IM=1 THEN 'doc_yellow_recipe' ELSE 'doc_blue_recipe' END AS ICONNAME," +
            "CASE WHEN R.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_main," +
            "R.N AS lab_recipe_name," +
            "CASE WHEN R.ST=1 THEN '{msg_modifiable1}' ELSE '{msg_modifiable0}' END AS msg_status,"+
            "CAST(ROUND(R.REU,0) AS VARCHAR)||'%' AS make_reusable_netto,CASE WHEN R.C1=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_tech_homogenic," +
            "T3 AS lab_recipe_tech_mintavetel,T1 AS lab_recipe_tech_code," +
            "T2 AS lab_recipe_tech_valtozatszam,CAST(R.C3 AS VARCHAR)||' {msg_day}' AS lab_gyartasnap, to_char(R.MD,'{timeformat}') AS msg_lastmoddate_hdr,U.N AS  msg_userlastmod_hdr " +
            "FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID  JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM WHERE R.IV = 1 AND (UPPER(M.N) LIKE UPPER('{name}') OR M.SN LIKE '{search_name}' OR M.CD LIKE '{name}') " +
            "ORDER BY M.N,R.IM DESC,R.N";

    public static final String STK_RECIPE_LIST_LIVE="SELECT CAST(R.ID AS VARCHAR)||';'||to_char(R.MD,'{timeformat}') AS id,M.N AS TITLE,M.CD AS umassk_mattercode,CASE WHEN R.IM=1 THEN 'doc_yellow_recipe' ELSE 'doc_blue_recipe' END AS ICONNAME," +
            "CASE WHEN R.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_main," +
            "R.N AS lab_recipe_name," +
            "CASE WHEN R.ST=1 THEN '{msg_modifiable1}' ELSE '{msg_modifiable0}' END AS msg_status,"+
            "CAST(ROUND(R.REU,0) AS VARCHAR)||'%' AS make_reusable_netto,CASE WHEN R.C1=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_tech_homogenic," +
            "T3 AS lab_recipe_tech_mintavetel,T1 AS lab_recipe_tech_code," +
            "T2 AS lab_recipe_tech_valtozatszam,CAST(R.C3 AS VARCHAR)||' {msg_day}' AS lab_gyartasnap, to_char(R.MD,'{timeformat}') AS msg_lastmoddate_hdr,U.N AS  msg_userlastmod_hdr " +
            "FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID  JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM WHERE R.IV = 1 AND (UPPER(M.N) LIKE UPPER('{name}') OR M.SN LIKE '{search_name}' OR M.CD LIKE '{name}') " +
            "ORDER BY M.N,R.IM DESC,R.N";
    public static final String STK_RECIPE_LIST_ARCHIVE="SELECT CAST(R.ID AS VARCHAR)||';'||to_char(R.MD,'{timeformat}') AS id,M.N AS TITLE,M.CD AS umassk_mattercode,CASE WHEN R.IM=1 THEN 'doc_yellow_recipe' ELSE 'doc_blue_recipe' END AS ICONNAME," +
            "CASE WHEN R.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_main," +
            "R.N AS lab_recipe_name," +
            "CASE WHEN R.ST=1 THEN '{msg_modifiable1}' ELSE '{msg_modifiable0}' END AS msg_status,"+
            "CAST(ROUND(R.REU,0) AS VARCHAR)||'%' AS make_reusable_netto,CASE WHEN R.C1=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_tech_homogenic," +
            "T3 AS lab_recipe_tech_mintavetel,T1 AS lab_recipe_tech_code," +
            "T2 AS lab_recipe_tech_valtozatszam,CAST(R.C3 AS VARCHAR)||' {msg_day}' AS lab_gyartasnap, to_char(R.XD,'{timeformat}') AS msg_archive_date,U.N AS  msg_archive_username " +
            "FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID  JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UD WHERE R.IV = 0 AND (UPPER(M.N) LIKE UPPER('{name}') OR M.SN LIKE '{search_name}' OR M.CD LIKE '{name}') " +
            "ORDER BY M.N,R.IM DESC,R.N";

    // Tech

    public static final String LAB_DROP_RECIPE_TECH="DELETE FROM {session_schema}.LAB_RT WHERE IV = 1 AND ID = {id}";
    public static final String LAB_RECALC_SEQ_RECIPE_TECH="UPDATE {session_schema}.LAB_RT SET SEQ=SEQ-1,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID_R={id_recipe} AND SEQ>(SELECT SEQ FROM {session_schema}.LAB_RT WHERE ID={id})";
    public static final String LAB_GETDATA_RECIPE_TECH="SELECT CAST(RT.ID AS VARCHAR) AS id,CAST(RT.ID_R AS VARCHAR) AS id_recipe_head,CAST(RT.SEQ AS VARCHAR) AS seq,CAST(RT.TY AS VARCHAR) AS type,CAST(RT.DUR AS VARCHAR) AS duration,RT.TXT_VAL AS text_value,CAST(RT.SID_MC AS VARCHAR) AS matter_sid,M.N AS mattername,CAST(RT.MVAL AS VARCHAR) AS mval,CAST(RT.HATOA AS VARCHAR) AS hato,CAST(RT.TEMP AS VARCHAR) AS temperature,RT.CHK_TXT AS check_txt,CAST(RT.C1 AS VARCHAR) AS c1,CAST(RT.C2 AS VARCHAR) AS c2,CAST(RT.C3 AS VARCHAR) AS c3,to_char(RT.D1,'{timeformat}') AS d1,to_char(RT.D2,'{timeformat}') AS d2,to_char(RT.D3,'{timeformat}') AS d3,RT.T1 AS t1,RT.T2 AS t2,RT.T3 AS t3,RT.CMT AS note,to_char(RT.MD,'{timeformat}') AS md FROM {session_schema}.LAB_RT RT LEFT JOIN {session_schema}.v_stk_matter_lst M ON RT.SID_MC=M.SID  WHERE RT.IV = 1 AND RT.ID = {id}";
    public static final String LAB_GETDATA_RECIPE_TECH_FORRECIPE="SELECT CAST(RT.ID AS VARCHAR) AS id,CAST(RT.ID_R AS VARCHAR) AS id_recipe_head,CAST(RT.SEQ AS VARCHAR) AS seq,CAST(RT.TY AS VARCHAR) AS type,CAST(RT.DUR AS VARCHAR) AS duration,RT.TXT_VAL AS text_value,CAST(RT.SID_MC AS VARCHAR) AS matter_sid,M.N AS mattername,CAST(RT.MVAL AS VARCHAR) AS mval,CAST(RT.HATOA AS VARCHAR) AS hato,CAST(RT.TEMP AS VARCHAR) AS temperature,RT.CHK_TXT AS check_txt,CAST(RT.C1 AS VARCHAR) AS c1,CAST(RT.C2 AS VARCHAR) AS c2,CAST(RT.C3 AS VARCHAR) AS c3,to_char(RT.D1,'{timeformat}') AS d1,to_char(RT.D2,'{timeformat}') AS d2,to_char(RT.D3,'{timeformat}') AS d3,RT.T1 AS t1,RT.T2 AS t2,RT.T3 AS t3,RT.CMT AS note,to_char(RT.MD,'{timeformat}') AS md FROM {session_schema}.LAB_RT RT LEFT JOIN {session_schema}.v_stk_matter_lst M ON RT.SID_MC=M.SID WHERE RT.IV = 1 AND RT.ID_R = {id_recipe_head}";
    public static final String LAB_MOD_RECIPE_TECH="UPDATE {session_schema}.LAB_RT SET ID_R = {id_recipe_head},SEQ = {seq},TY = {type},DUR = {duration},TXT_VAL = '{text_value}',SID_MC = {matter_sid},MVAL = {mval},HATOA = {hato},TEMP = {temperature},CHK_TXT = '{check_txt}',C1 = {c1},C2 = {c2},C3 = {c3},D1 = to_timestamp('{d1}','{timeformat}' ),D2 = to_timestamp('{d2}','{timeformat}' ),D3 = to_timestamp('{d3}','{timeformat}' ),T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} WHERE IV = 1 AND ID = {id}";
    public static final String LAB_MOD_RECIPE_TECH_SEQ="UPDATE {session_schema}.LAB_RT SET SEQ = {seq} WHERE IV = 1 AND ID = {id}";
    public static final String LAB_NEW_RECIPE_TECH="INSERT INTO {session_schema}.LAB_RT (ID,ID_R,SEQ,TY,DUR,TXT_VAL,SID_MC,MVAL,HATOA,TEMP,CHK_TXT,C1,C2,C3,D1,D2,D3,T1,T2,T3,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_LAB_RT),{id_recipe_head},{seq},{type},{duration},'{text_value}',{matter_sid},{mval},{hato},{temperature},'{check_txt}',{c1},{c2},{c3},to_timestamp('{d1}','{timeformat}' ),to_timestamp('{d2}','{timeformat}' ),to_timestamp('{d3}','{timeformat}' ),'{t1}','{t2}','{t3}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)";
    public static final String LAB_RECIPEITEM_TABLE2="SELECT CAST(RT.ID AS VARCHAR) AS ID, RT.SEQ AS TITLE,COALESCE(M.N,'') AS order_frm_prodret_matter,RT.MVAL AS lab_tech_netto,CASE WHEN RT.TY=0 THEN '{msg_tech_typelist1}' WHEN RT.TY=1 THEN '{msg_tech_typelist2}'  WHEN RT.TY=2 THEN '{msg_tech_typelist3}' ELSE '' END AS lab_tech_type, CAST(RT.DUR AS VARCHAR) AS lab_tech_time, RT.TXT_VAL AS msg_tech_descrip FROM {session_schema}.LAB_RT RT LEFT JOIN {session_schema}.v_stk_matter_lst M ON RT.SID_MC=M.SID WHERE RT.IV = 1 AND RT.ID_R = {id} ORDER BY SEQ";
    public static final String LAB_RECIPEITEM_TABLE2_SUM="SELECT COALESCE(CAST(ROUND(SUM(RT.MVAL),2) AS VARCHAR),'0') AS lab_tech_netto FROM {session_schema}.LAB_RT RT WHERE RT.IV = 1 AND RT.ID_R = {id}";
    public static final String LAB_RECIPEITEM_TABLE_TECH_PRINT= "SELECT " +
            "CAST(RT.ID AS VARCHAR) AS ID, " +
            "RT.SEQ AS TITLE, " +
            "RT.TXT_VAL AS make_bemeresieloiras," +
            "COALESCE(M.N,'') AS make_alapanyagneve," +
            "RT.MVAL AS lab_tech_netto," +
            "CASE WHEN RT.TY=0 THEN " +
            "'{msg_tech_typelist1}' WHEN RT.TY=1 THEN '{msg_tech_typelist2}'  WHEN RT.TY=2 THEN '{msg_tech_typelist3}' ELSE '' END AS lab_tech_type, " +
            " " +
            "LPAD(CAST(ROUND(RT.DUR/3600) AS VARCHAR),2,'0')||':'||LPAD(CAST(ROUND((RT.DUR-ROUND(RT.DUR/3600)*3600)/60) AS VARCHAR),2,'0')||':'||LPAD(CAST(MOD(RT.DUR,60) AS VARCHAR),2,'0')  AS lab_tech_time,COALESCE('{lab_tech_hato}: '||CAST(CASE WHEN RT.hatoa=0 THEN NULL ELSE hatoa END AS VARCHAR)||' '||COALESCE(REG_SI.{lang}||' ',''),'')||COALESCE('{lab_tech_temp}: '||CAST(temp AS VARCHAR)||' C','')||(CASE WHEN RT.chk_txt IS NULL OR RT.TY=2 THEN ' {lab_tech_chktxt}: '||chk_txt ELSE '' END) AS ord_frm_dated " +
            "FROM {session_schema}.LAB_RT RT " +
            "LEFT JOIN {session_schema}.LAB_RI RI ON RI.ID_R=RT.ID_R AND RI.SID_MC=RT.SID_MC " +
            "LEFT JOIN {session_schema}.v_stk_matter_lst M ON RT.SID_MC=M.SID " +
            "LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P " +
            "LEFT JOIN {session_schema}.ALL_REG REG_SI ON REG_SI.ID=P.SI_ID_REG " +
            "WHERE RT.IV = 1 AND RT.ID_R = {id} ORDER BY SEQ";
}
