package dblayer;

public class dbl_sqltxt_ord {
    /* LAB_HSZABVANY */
    public static final String LAB_GETDATA_HAZISZABVANY_SEARCH = "" +
            "SELECT " +
            "CAST(HSZ.ID AS VARCHAR) AS ID" +
            ",HSZ.N AS TITLE" +
            ",M.N AS lab_measurable_matter" +
            ",M.CD AS stkmatter_frm_code" +
            ",HSZ.NR AS lab_standard_number" +
            ",CASE WHEN SUM(HSZI.IT)>0 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_has_timehangingprop" +
            ",COALESCE(REG_TUL.{lang},'') AS lab_localstandard_issubs" +
            ",HSZ.ID_W AS lab_homestandard_warranty" +
            ",HSZ.CMT AS msg_note_hdr" +
            ",to_char(HSZ.MD,'{timeformat}') AS msg_lastmoddate_hdr" +
            ",CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr" +
            " FROM {session_schema}.LAB_HSZ HSZ " +
            " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=HSZ.SID_M" +
            " LEFT JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=HSZ.ID AND HSZI.IV=1" +
            " JOIN {session_schema}.LAW_U U ON U.ID=HSZ.ID_UM" +
            " LEFT JOIN {session_schema}.LAB_TUL TUL ON HSZ.C1=TUL.ID" +
            " LEFT JOIN {session_schema}.ALL_REG REG_TUL ON TUL.ID_REG=REG_TUL.ID" +
            " WHERE HSZ.IV = 1 AND (UPPER(M.CD) LIKE UPPER('{name}') OR (UPPER(M.N) LIKE UPPER('{name}'))) " +
            "GROUP BY HSZ.ID,HSZ.N,M.N,HSZ.NR,HSZ.ID_W,HSZ.CMT,HSZ.MD,U.N,M.CD " +
            ",REG_TUL.{lang} ORDER BY HSZ.N,M.N";

    /* LAB_HSZ listázása egy anyaghoz, méréshez */
    public final static String LAB_GETDATA_HAZISZABVANY_SEARCH_FOR_MEASUREMENT = "" +
			"SELECT " +
			"CAST(HSZ.ID AS VARCHAR) AS ID" +
			",HSZ.N AS TITLE" +
			",M.N AS lab_measurable_matter" +
			",HSZ.NR AS lab_standard_number" +
			",HSZ.ID_W AS lab_homestandard_warranty" +
			",HSZ.CMT AS msg_note_hdr" +
			",to_char(HSZ.MD,'{timeformat}') AS msg_lastmoddate_hdr" +
			",CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr" +
			" FROM {session_schema}.LAB_HSZ HSZ JOIN {session_schema}.STK_M M ON M.SID=HSZ.SID_M AND M.IV=1" +
			" JOIN {session_schema}.LAW_U U ON U.ID=HSZ.ID_UM" +
			" WHERE HSZ.IV = 1 AND HSZ.SID_M={matter_sid}";

    public static final String LAB_GETSUBSPROP_HAZISZABVANY = "SELECT COALESCE(CAST(HSZ.C1 AS VARCHAR),'NULL') AS c1,TUL.si_id_reg,COALESCE(REG_SI.{lang},'') AS si," +
			"COALESCE(CAST(HSZI.F AS VARCHAR)||' - '||CAST(HSZI.T AS VARCHAR),'') AS tooltip, HSZ.ID" +
            " FROM " +
            "{session_schema}.LAB_HSZ HSZ JOIN {session_schema}.LAB_TUL TUL ON TUL.ID=HSZ.C1" +
            " LEFT JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=HSZ.ID AND HSZI.ID_PROP=HSZ.C1" +
            " LEFT JOIN {session_schema}.ALL_REG REG_SI ON TUL.SI_ID_REG=REG_SI.ID" +
            " WHERE HSZ.IV = 1 AND (({id_standard} IS NULL AND HSZ.SID_M={sid_matter})" +	   //szűrés anyag vagy szabvány azonosító alapján
			" OR (HSZ.ID = {id_standard} AND {sid_matter} IS NULL))" +
            " AND HSZI.IV=1 ORDER BY HSZ.ID DESC";


    public static final String LAB_GETDATA_HAZISZABVANY_WARRANTY_ID = "SELECT CAST(HSZ.ID_W AS VARCHAR) AS id_warranty FROM " +
            "{session_schema}.LAB_HSZ HSZ WHERE HSZ.IV = 1 AND HSZ.ID = {id_standard}";

    /* LAB_HSZ lekérdezése C2 (hchsz_az) alapján */
    public static final String LAB_GETDATA_HAZISZABVANY_FORHCIRAZ = "SELECT CAST(HSZ.ID AS VARCHAR) AS id,CAST(HSZ.SID_M AS VARCHAR) AS sid_matter,M.N AS matter" +
			",M.CD AS mattercode,CAST(HSZ.ID_W AS VARCHAR) AS id_warranty,HSZ.N AS name,HSZ.NR AS number,COALESCE(CAST(HSZ.C1 AS VARCHAR),'NULL') AS c1" +
			",CAST(HSZ.C2 AS VARCHAR) AS c2,CAST(HSZ.D1 AS VARCHAR) AS d1,to_char(HSZ.D2,'{timeformat}') AS d2,HSZ.T1 AS t1,HSZ.T2 AS t2,HSZ.CMT AS note" +
			",to_char(HSZ.MD,'{timeformat}') AS md,CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr" +
			" " +
			"FROM {session_schema}.LAB_HSZ HSZ JOIN {session_schema}.v_stk_matter_lst M ON HSZ.SID_M=M.SID" +
			" JOIN {session_schema}.LAW_U U ON U.ID=HSZ.ID_UM" +
			" WHERE HSZ.C2 = {hchsz_az}";




    public static final String LAB_GETDATA_HAZISZABVANY_ITEM = "SELECT CAST(HSZI.ID AS VARCHAR) AS id,CAST(HSZI.ID_HSZ AS VARCHAR) AS id_standard" +
			",CAST(HSZI.ID_PROP AS VARCHAR) AS id_prop,REG.{lang} AS prop,CAST(HSZI.F AS VARCHAR) AS from,CAST(HSZI.T AS VARCHAR) AS to," +
			"ME_REG.{lang} AS me_si,CAST(HSZI.IT AS VARCHAR) AS istimedep,CAST(HSZI.VAR AS VARCHAR) AS isvar,HSZI.CMT AS note,to_char(HSZI.MD,'{timeformat}') AS md" +
			",U.N AS msg_userlastmod_hdre,CASE WHEN HSZ.C1=HSZI.ID_PROP THEN '1' ELSE '0' END AS issubs" +
			",CAST(PR.IM AS VARCHAR) AS ismeasurable" +
			",CAST(HSZI.c1 AS VARCHAR) AS note_id" +
			",CAST(HSZI.c2 AS VARCHAR) AS c2" +
			",CAST(HSZI.c3 AS VARCHAR) AS c3" +
			",HSZI.T1 AS note2" +
			",HSZI.T2 AS t2" +
			",HSZI.t3 AS t3" +
			" FROM {session_schema}.LAB_HSZI HSZI " +
			" JOIN {session_schema}.LAB_TUL PR ON HSZI.ID_PROP=PR.ID" +
			" JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=HSZI.ID_HSZ" +
			" JOIN {session_schema}.ALL_REG REG ON REG.ID=PR.ID_REG" +
			" JOIN {session_schema}.LAW_U U ON U.ID=HSZI.ID_UM" +
			" LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=PR.SI_ID_REG" +
			" WHERE HSZI.IV = 1 AND HSZI.ID = {id} ";

    public static final String LAB_GETDATA_HAZISZABVANYITEM_SAMEIDPROP =
            "SELECT CAST(ID AS VARCHAR) AS id,CAST(ID_HSZ AS VARCHAR) AS id_standard,CAST(ID_PROP AS VARCHAR) AS id_prop,CAST(F AS VARCHAR) AS from" +
                    ",CAST(T AS VARCHAR) AS to,IT AS istimedep,CAST(VAR AS VARCHAR) AS isvar,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr FROM {session_schema}.LAB_HSZI WHERE IV = 1" +
                    " AND ID_PROP = {id_prop} AND ID_HSZ={id_standard}";
    public static final String LAB_NEW_HAZISZABVANY = "INSERT INTO {session_schema}.LAB_HSZ (ID,N,SID_M,ID_W,NR,C1,C2,D1,D2,T1,T2,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV)" +
            " VALUES (GEN_ID({session_schema}.S_LAB_HSZ),'{name}',{sid_matter},{id_warranty},'{number}',{c1},{c2},{d1},{d2},'{t1}','{t2}','{note}',to_timestamp('{systemdate}','{timeformat}')" +
            ",to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)";
    public static final String LAB_NEW_HAZISZABVANY_ITEM = "INSERT INTO {session_schema}.LAB_HSZI (ID,ID_HSZ,ID_PROP,F,T,IT,VAR,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,C1,C2,C3,T1,T2,T3)" +
            " VALUES (GEN_ID({session_schema}.S_LAB_HSZI),{id_standard},{id_prop},{from},{to},{istimedep},{isvar},'{note}',to_timestamp('{systemdate}','{timeformat}')" +
            ",to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1,{c1},{c2},{c3},'{t1}','{t2}','{t3}')";
    public static final String LAB_MOD_HAZISZABVANY = "UPDATE {session_schema}.LAB_HSZ SET ID_W = {id_warranty},NR = '{number}'/*,C1 = {c1},C2 = {c2},D1 = {d1},D2 = {d2},T1 = '{t1}',T2 = '{t2}'*/" +
            ",CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
	public static final String LAB_MOD_HAZISZABVANY_HATOATULID = "UPDATE {session_schema}.LAB_HSZ SET C1 = {c1}" +
			", MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid}" +
			" WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    public static final String LAB_MOD_HAZISZABVANY_SUBS = "UPDATE {session_schema}.LAB_HSZ SET C1 = {c1}" +
            " WHERE IV = 1 AND ID = {id_standard}"; //update subs only.
    public static final String LAB_MOD_HAZISZABVANY_ITEM = "UPDATE {session_schema}.LAB_HSZI SET CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),C1 = {c1}" +
            ",C2 = {c2},C3 = {c3},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    public static final String LAB_DROP_MERES_FEJ = "UPDATE {session_schema}.LAB_MSH SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    public static final String LAB_DROP_MERES_TETEL = "UPDATE {session_schema}.LAB_MSI SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid}" +
            ",IV = 0 WHERE IV = 1 AND ID_MSH = {id}";
    public static final String LAB_GETDATA_HAZISZABVANY_ITEMTABLE = "SELECT CAST(HSZI.ID AS VARCHAR) AS id,REG.{lang} AS TITLE" +
            ",CAST(F AS VARCHAR) AS lab_standard_from" +
            ",CAST(T AS VARCHAR) AS lab_standard_to" +
            ",COALESCE(SI_REG.{lang},'') AS lab_standard_propsi" +
            ", HSZI.CMT AS umaszg_frm_szg_dc" +
            ",CASE WHEN HSZI.IT=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_timedependent" +
            ",CASE WHEN HSZI.VAR=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_variable" +
            ",CASE WHEN HSZ.C1=HSZI.ID_PROP THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_localstandard_issubs" +
            ",to_char(HSZI.MD,'{timeformat}') AS msg_lastmoddate_hdr" +
            ",U.N AS msg_userlastmod_hdr" +
            ",HSZI.T1 AS msg_note_hdr" +
            " FROM {session_schema}.LAB_HSZI HSZI JOIN {session_schema}.LAB_TUL PR ON HSZI.ID_PROP=PR.ID" +
            " JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=HSZI.ID_HSZ" +
            " JOIN {session_schema}.ALL_REG REG ON REG.ID=PR.ID_REG" +
            " LEFT JOIN {session_schema}.ALL_REG SI_REG ON SI_REG.ID=PR.SI_ID_REG" +
            " JOIN {session_schema}.LAW_U U ON U.ID=HSZI.ID_UM" +
            " WHERE HSZI.IV = 1 AND HSZI.ID_HSZ = {id} ORDER BY REG.{lang}";

    /* LAB_MSH (fejléc) */
    public static final String LAB_GETDATA_MERES_FEJ = "SELECT CAST(MSH.ID AS VARCHAR) AS id,CAST(ID_S AS VARCHAR) AS store_id,S_REG.{lang} AS storename,CAST(MSH.ID_W AS VARCHAR) AS warranty_id" +
            ",CAST(MSH.ID_W AS VARCHAR) AS warranty,CAST(MSH.ID_HSZ AS VARCHAR) AS id_standard,HSZ.N AS standardname,MSH.CD AS mattercode,CAST(MSH.SID_M AS VARCHAR) AS matter_sid" +
            ",M.N AS mattername,MSH.IDC AS idc,MSH.LOGNR AS log_number,to_char(MSH.LD,'{timeformat}') AS date,CAST(MSH.QUAL AS VARCHAR) AS quality_id" +
            ",to_char(MSH.D2,'{timeformat}') AS d2,to_char(MSH.D1,'{timeformat}') AS d1,CAST(MSH.C2 AS VARCHAR) AS c2,CAST(MSH.C1 AS VARCHAR) AS c1,MSH.T2 AS t2" +
            ",MSH.T1 AS t1,MSH.CMT AS note,to_char(MSH.MD,'{timeformat}') AS md,CAST(MSH.ID_UM AS VARCHAR) AS lastmod_userid,U.N AS mdu,S.NR_C AS storechar" +
            " FROM {session_schema}.LAB_MSH MSH " +
            " JOIN {session_schema}.STO_S S ON S.ID=MSH.ID_S " +
            " JOIN {session_schema}.ALL_REG S_REG ON S_REG.ID=S.ID_REG" +
            " JOIN {session_schema}.STK_M M ON  M.SID=MSH.SID_M AND M.IV=1 " +
            " JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=MSH.ID_HSZ" +
            " JOIN {session_schema}.LAW_U U ON U.ID=MSH.ID_UM " +
            " WHERE MSH.IV = 1 AND MSH.ID = {id}";

    /* LAB_MERES összefoglaló, anyagnév szerinti keresés */
    public final static String LAB_MERES_SEARCH = "" +
            "SELECT CAST(MSH.ID AS VARCHAR) AS ID" +
            ",M.N AS TITLE" +
            ",CASE WHEN MSH.C1=1 THEN '{msg_modifiable1}' ELSE '{msg_modifiable0}' END AS msg_status" +
            ",to_char(MSH.LD,'{dateformat}') AS lab_measurment_date" +
            ",MSH.IDC AS mb_frm_gysz" +
            ",CASE WHEN SUM(HSZI.IT)>0 THEN '{msg_yes}' ELSE '{msg_no}' END AS lab_has_timehangingprop" +
            ",HSZ.N AS lab_standard_name" +
            ",MSH.CD AS stkmatter_frm_code" +
            ",S_REG.{lang} AS storemove_frm_store" +
            ",MSH.ID_W AS lab_homestandard_warranty" +
            ",COALESCE(QUAL.{lang},'') AS mb_frm_qual" +
            ",MSH.CMT AS msg_note_hdr" +
            ",to_char(MSH.MD,'{timeformat}') AS msg_lastmoddate_hdr" +
            ",U.N AS msg_userlastmod_hdr" +
            " " +
            "FROM {session_schema}.LAB_MSH MSH " +
            " JOIN {session_schema}.STO_S S ON S.ID=MSH.ID_S " +
            " JOIN {session_schema}.ALL_REG S_REG ON S_REG.ID=S.ID_REG" +
            " JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=MSH.ID_HSZ" +
            " JOIN {session_schema}.STK_M M ON  M.SID=MSH.SID_M AND M.IV=1 " +
            " JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=MSH.ID_HSZ" +
            " JOIN {session_schema}.LAW_U U ON U.ID=MSH.ID_UM" +
            " LEFT JOIN {session_schema}.ALL_REG QUAL ON QUAL.ID=MSH.QUAL" +
            " WHERE MSH.IV = 1 AND UPPER(M.N) LIKE UPPER('{name}')" +
            " GROUP BY MSH.ID,M.N,HSZ.N,S_REG.{lang},HSZ.ID_W,U.N,QUAL.{lang}  ORDER BY MSH.LD DESC";
    public final static String LAB_MERES_LAST_SEARCH = "" +
            "SELECT CAST(MSH.ID AS VARCHAR) AS ID" +
            ",M.N AS TITLE" +
            ",CASE WHEN MSH.C1=1 THEN '{msg_modifiable1}' ELSE '{msg_modifiable0}' END AS msg_status" +
            ",to_char(MSH.LD,'{dateformat}') AS lab_measurment_date" +
            ",MSH.IDC AS mb_frm_gysz" +
            ",CASE WHEN SUM(HSZI.IT)>0 THEN '{msg_yes}' ELSE '{msg_no}' END AS lab_has_timehangingprop" +
            ",HSZ.N AS lab_standard_name" +
            ",MSH.CD AS stkmatter_frm_code" +
            ",S_REG.{lang} AS storemove_frm_store" +
            ",MSH.ID_W AS lab_homestandard_warranty" +
            ",COALESCE(QUAL.{lang},'') AS mb_frm_qual" +
            ",MSH.CMT AS msg_note_hdr" +
            ",to_char(MSH.MD,'{timeformat}') AS msg_lastmoddate_hdr" +
            ",U.N AS msg_userlastmod_hdr" +
            " " +
            "FROM {session_schema}.LAB_MSH MSH " +
            " JOIN {session_schema}.STO_S S ON S.ID=MSH.ID_S " +
            " JOIN {session_schema}.ALL_REG S_REG ON S_REG.ID=S.ID_REG" +
            " JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=MSH.ID_HSZ" +
            " JOIN {session_schema}.STK_M M ON  M.SID=MSH.SID_M AND M.IV=1 " +
            " JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=MSH.ID_HSZ" +
            " JOIN {session_schema}.LAW_U U ON U.ID=MSH.ID_UM" +
            " LEFT JOIN {session_schema}.ALL_REG QUAL ON QUAL.ID=MSH.QUAL" +
            " WHERE MSH.IV = 1 AND UPPER(M.N) LIKE UPPER('{name}') AND MSH.LD=(SELECT MAX(MSH2.LD) FROM {session_schema}.LAB_MSH MSH2 WHERE MSH2.SID_M=MSH.SID_M AND MSH2.IDC=MSH.IDC)" +
            " GROUP BY MSH.ID,M.N,HSZ.N,S_REG.{lang},HSZ.ID_W,U.N,QUAL.{lang}  ORDER BY MSH.LD DESC";
    public static final String LAB_MOD_MERES_FEJ = "UPDATE {session_schema}.LAB_MSH SET LD = to_timestamp('{date}','{timeformat}' )" +
            ",QUAL = {quality_id},T1 = '{t1}',D2 = to_timestamp('{d2}','{timeformat}' ),D1 = to_timestamp('{d1}','{timeformat}' ),C2 = {c2},C1 = {c1},T2 = '{t2}'" +
            ",CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";

    /* LAB_MERES (Méréstétel - táblázat szegmens)*/
    public static final String LAB_GETDATA_MERES_TETEL = "SELECT CAST(ID AS VARCHAR) AS id,CAST(ID_MSH AS VARCHAR) AS id_meres_fej,CAST(idc AS VARCHAR) AS idc,CAST(T AS VARCHAR) AS to" +
            ",CAST(ID_PROP AS VARCHAR) AS id_prop,CAST(F AS VARCHAR) AS from,CAST(ME AS VARCHAR) AS me,CAST(VAL AS VARCHAR) AS value,CAST(ISU AS VARCHAR) AS issuitable,CMT AS note,to_char(MD,'{timeformat}') AS md" +
            ",CAST(ID_UM AS VARCHAR) AS session_userid" +
            " FROM {session_schema}.LAB_MSI WHERE IV = 1 AND ID = {id_meres_tetel}";
    public static final String LAB_GETDATA_MERES_TETEL_TABLE = "SELECT PROP.{lang} AS lab_standard_propname" +
            ",COALESCE(CAST(MSI.F AS VARCHAR),'') AS lab_standard_from" +
            ",COALESCE(CAST(MSI.T AS VARCHAR),'') AS lab_standard_to" +
            ",COALESCE(CAST(MSI.VAL AS VARCHAR),'') AS  lab_standard_value" +
            ",ME.{lang} AS stkmatter_mfrm_me" +
            ",COALESCE(CAST(ISU AS VARCHAR),'0') AS lab_standard_isapp" +
            ",MSI.CMT AS umaszg_frm_szg_dc" +
            ",COALESCE(CAST(MSI.ID AS VARCHAR),'-1') AS id" +
            ",CAST(PR.ID AS VARCHAR) AS TAG0" +
            ",COALESCE(CAST(ME.ID AS VARCHAR),'NULL') AS TAG1" +
            ",COALESCE(to_char(MSI.MD,'{timeformat}'),'') AS TAG2" +
            ",CAST(PR.IM AS VARCHAR) AS TAG3" +
            " FROM {session_schema}.LAB_MSH MSH" +
            " JOIN {session_schema}.LAB_MSI MSI ON MSI.ID_MSH=MSH.ID AND MSI.ID_MSH={id}" +
            " LEFT JOIN {session_schema}.LAB_TUL PR ON PR.ID=MSI.ID_PROP" +
            " LEFT JOIN {session_schema}.ALL_REG PROP ON PROP.ID=PR.ID_REG" +
            " LEFT JOIN {session_schema}.ALL_REG ME ON ME.ID=MSI.ME" +
            " WHERE MSI.IV=1 ORDER BY PR.ID" ;
}
