package dblayer;

// SQL statement templates for the data layer: datasheet, lock, permission, notification,
// search and partner queries.
public class dbl_sqltxt {

    public static final String P_GET_READYFORMS_LIST_ALLDEPARTMENT = "" +
            "SELECT CAST(A.ID AS VARCHAR) AS ID," +                                //DS-ID
            "C.N AS TITLE," +                                                      //Az ürlap kategóriájának neve ( Cím )
            "B.N AS dsform_frm_formname, " +                                       //Az ürlap neve
            "CAST(B.VR AS VARCHAR) AS dsform_frm_version, " +                      //Az ürlap verziója
            "B.ABR || A.SN AS dsform_frm_serialnumber," +                          //Az ürlap sorszáma
            "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr, " +              //Utolsó módosítás dátuma
            "B.ID AS TAG0 " +                                                      //Az ürlap FID-ja
            "FROM " +
            "(SELECT * FROM {session_schema}.P_DS WHERE ST={status} ) A " +
            "JOIN " +
            "(SELECT * FROM {session_schema}.P_F WHERE IV=1) B " +
            "ON A.ID_F = B.ID " +
            "JOIN {session_schema}.P_CAT C " +
            "ON B.ID_CAT = C.ID";

    //Az adatlap adatainak lekérdezése

    public static final String P_GETDSDATA =
            "SELECT ID_F,DYN,V_STR FROM {session_schema}.P_DATA WHERE ID_LOG=" +
                    "(SELECT ID FROM {session_schema}.P_LOG WHERE ID_DS={dsid} AND LN = " +
                    "(SELECT MAX(LN) FROM {session_schema}.P_LOG WHERE ID_DS={dsid})) ORDER BY 1,2";

    public static final String P_GETDSLOGDATA =
            "SELECT ID_F,DYN,V_STR FROM {session_schema}.P_DATA WHERE ID_LOG=" +
                    "(SELECT ID FROM {session_schema}.P_LOG WHERE ID_DS={dsid} AND LN = {lognum}) ORDER BY 1,2";

    public static final String P_GETEXTRADSDATA =
            "SELECT ID_FLD,CON::bytea,DYN FROM {session_schema}.P_SD WHERE ID_LOG=" +
                    "(SELECT ID FROM {session_schema}.P_LOG WHERE ID_DS={dsid} AND LN = (SELECT MAX(LN) FROM {session_schema}.P_LOG WHERE ID_DS={dsid})) ORDER BY 1";

    public static final String P_GETEXTRADSLOGDATA =
            "SELECT ID_FLD,CON::bytea,DYN FROM {session_schema}.P_SD WHERE ID_LOG=" +
                    "(SELECT ID FROM {session_schema}.P_LOG WHERE ID_DS={dsid} AND LN = {lognum}) ORDER BY 1";

    public static final String P_GET_CLN =
            "SELECT CLN FROM {session_schema}.P_DS WHERE ID={dsid}";

//Lockolás | unlockolás
    public static final String P_CHECK_LOCK =
            "SELECT ID_LU FROM {session_schema}.P_DS WHERE ID={dsid}";

    public static final String P_LOCK =
            "UPDATE {session_schema}.P_DS SET ID_LU = {session_userid}, LT = to_timestamp('{systemdate}','{timeformat}') " +
                    "WHERE ID={dsid}";

    public static final String P_UNLOCK =
            "UPDATE {session_schema}.P_DS SET ID_LU = NULL, LT = NULL WHERE ID={dsid}";

    //Küldési logika

    public static final String P_SEND = "UPDATE {session_schema}.P_DS SET ID_DEP = {id_department} WHERE ID={dsid}";
    public static final String P_READY = "UPDATE {session_schema}.P_DS SET ST = 1 WHERE ID={dsid}";
    public static final String P_READY_UNLOCK = "UPDATE {session_schema}.P_DS SET ST = 1, ID_LU = NULL, LT = NULL WHERE ID={dsid}";

    public static final String P_MOD_STARTABLE = "UPDATE {session_schema}.P_DSRF SET S ={startable}, MD = " +
            "to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 " +
            "AND ID_F = {id} AND ID_DSR={id_role}";

    public static final String P_MOD_CLOSABLE = "UPDATE {session_schema}.P_DSRF SET C ={closeable}, MD = " +
            "to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 " +
            "AND ID_F = {id} AND ID_DSR={id_role}";

//Adatlap összes korábbi logjának kiíratása

    public static final String P_GETLOG_LIST = "SELECT CAST(A.LN AS VARCHAR) AS TITLE, " +                             //Log száma
            "CAST(A.ID AS VARCHAR) AS ID," +                                                        //LogID
            "A.CMT AS msg_note_hdr," +                                                              //Megjegyzés
            "to_char(A.ED,'{timeformat}') AS dsform_frm_ed," +                                      //Dátum
            "B.FN AS dsform_frm_fn " +                                                              //Név
            "FROM (SELECT * FROM {session_schema}.P_LOG WHERE ID_DS = {dsid}) A " +                  //1. Datalap logok
            "JOIN LAW_U B ON A.ID_U = B.ID " +
            "ORDER BY LN DESC";


// Permission rendszerhez MOD
//Hidden | Invisible
    public static final String P_GETDATA_DEFVPERMS =
            "SELECT ID, ID_DSR, VPERM FROM {session_schema}.P_DVP WHERE ID_F = {id_form}";

    public static final String P_GETDATA_VPERMS =
            "SELECT ID, ID_FL, ID_DSR, VPERM FROM {session_schema}.P_FFVP WHERE ID_F = {id_form}";

    public static final String P_GETDATA_ALLFLD =
            "SELECT ID FROM {session_schema}.P_FLD WHERE ID_FORM = {id_form}";

    public static final String P_GETDATA_ALLFLDPERMS =
            "SELECT x.id_fl, max(x.vperm) AS vperm " +
                    "FROM ( " +
                    "SELECT p.id_fl, p.id_dsr, p.vperm " +
                    "FROM ( " +
                    "SELECT pp.id_fl, pp.id_dsr, pp.vperm " +
                    //Azon mezőket kéri le, amelyekhez van a felhasználhoz valamilyen rekord
                    "FROM {session_schema}.p_ffvp pp " +
                    "WHERE pp.id_f = {id_form}  AND pp.IV=1 AND pp.id_dsr IN (SELECT ID FROM {session_schema}.v_pudsr WHERE ID_USR={session_userid})" +
                    ") p " +
                    "UNION " +
                    "(" +
                    //Azon mezők ID-i, amelyekhez nem tartozik F,FL,DSR rekord a P_FFVP-ben, ugyanakkor a felhaszánlónak joga van valamilyen DSR-hez
                    "SELECT ff.id AS id_fl, pp.id_dsr,  pp.vperm " +
                    "FROM (SELECT ID,ID_FORM FROM {session_schema}.p_fld WHERE IV=1 AND ID_FORM={id_form} AND ID NOT IN (SELECT pp.id_fl FROM {session_schema}.p_ffvp pp WHERE pp.id_f = {id_form} AND pp.IV=1 AND pp.id_dsr IN (SELECT ID FROM {session_schema}.v_pudsr WHERE ID_USR={session_userid}))) ff " +
                    "JOIN " +
                    "(SELECT ID_DSR ,VPERM,ID_F FROM {session_schema}.P_DVP WHERE IV=1 AND ID_F={id_form} AND ID_DSR IN (SELECT ID FROM {session_schema}.v_pudsr WHERE ID_USR={session_userid})) pp " +
                    "ON ff.ID_FORM=pp.ID_F" +
                    ")" +
                    ") x " +
                    "GROUP BY x.id_fl";

    public static final String P_GETDATA_FLD =
            "SELECT ID FROM {session_schema}.P_FFVP WHERE ID_FL = {id_field} AND ID_DSR = {id_dsr}";

    public static final String P_MOD_FLDVPERM =
            "UPDATE {session_schema}.P_FFVP " +
                    "SET ID_F = {id_form}, " +
                    "ID_DSR = {id_dsr}, " +
                    "VPERM = {vperm}, " +
                    "ID_UM = {session_userid}, " +
                    "MD = TO_TIMESTAMP('{systemdate}', '{timeformat}') " +
                    "WHERE ID_FL = {id_field} " +
                    "AND ID_DSR={id_dsr} " +
                    "AND IV = 1";

    public static final String P_NEW_FLDVPERM =
            "INSERT INTO {session_schema}.P_FFVP (ID, ID_F, ID_FL, ID_DSR, VPERM, ED, MD, ID_U, ID_UM, IV) " +
                    "VALUES (GEN_ID({session_schema}.S_P_FFVP), {id_form}, {id_field}, {id_dsr}, {vperm}," +
                    "TO_TIMESTAMP('{systemdate}', '{timeformat}'), " +
                    "TO_TIMESTAMP('{systemdate}', '{timeformat}'), " +
                    "{session_userid}, " +
                    "{session_userid}, " +
                    "1)";

    public static final String P_GETDATA_DEFVPERM =
            "SELECT ID FROM {session_schema}.P_DVP WHERE ID_F = {id_form} AND ID_DSR = {id_dsr}";

    public static final String P_MOD_DEFVPERM =
            "UPDATE {session_schema}.P_DVP " +
                    "SET ID_F = {id_form}, " +
                    "ID_DSR = {id_dsr}, " +
                    "VPERM = {vperm}, " +
                    "ID_UM = {session_userid}, " +
                    "MD = TO_TIMESTAMP('{systemdate}', '{timeformat}') " +
                    "WHERE ID_F = {id_form} " +
                    "AND ID_DSR = {id_dsr} " +
                    "AND IV = 1";

    public static final String P_NEW_DEFVPERM =
            "INSERT INTO {session_schema}.P_DVP (ID, ID_F, ID_DSR, VPERM, ED, MD, ID_U, ID_UM, IV) " +
                    "VALUES (GEN_ID({session_schema}.S_P_FFVP), " +
                    "{id_form}, " +
                    "{id_dsr}, " +
                    "{vperm}, " +
                    "TO_TIMESTAMP('{systemdate}', '{timeformat}'), " +
                    "TO_TIMESTAMP('{systemdate}', '{timeformat}'), " +
                    "{session_userid}, " +
                    "{session_userid}, " +
                    "1)";


//------------------------------------------------FIND-----------------------------------------------------------------
// TODO : A lekérdezések nem alkalmasak P_SD-ben szereplő adatok kereséséhez
//Adatlap keresés (Adatlap - Mező - keresésiminta)

    //Mezôktől teljesen független lekérdezés !

    public static final String P_FIND_0 =
            "SELECT DISTINCT ID_LOG FROM {session_schema}.P_DATA WHERE ID_LOG IN " +
                    "(SELECT B.ID FROM {session_schema}.P_DS A JOIN {session_schema}.P_LOG B ON A.CLN = B.LN AND B.ID_DS = A.ID " +
                    "WHERE ID_F = {formid})";

    public static final String P_FIND_1 =
            "SELECT DISTINCT ID_LOG FROM {session_schema}.P_DATA " +
                    //Kisbentü \ nagybetüs keresésnél
                    "WHERE ID_FRM = {formid}  AND ID_F = {fieldid} AND V_STR ILIKE '%{pattern}%'";

    // Szűkítés a korábban talált logokra
    public static final String P_FIND_2 =
            "SELECT DISTINCT ID_LOG FROM {session_schema}.P_DATA " +
                    "WHERE ID_LOG IN ({logid_list}) AND ID_F = {fieldid} AND V_STR ILIKE '%{pattern}%'";

    public static final String P_FIND_ONLYMAINFIELD =
            "SELECT  MAX(ID),ID_DS FROM {session_schema}.P_LOG WHERE IV=1 AND " +
                    "ID_DS IN (SELECT ID  FROM {session_schema}.P_DS WHERE ID_F = {formid} " +
                    "{fieldwherecond} AND IV=1) GROUP BY 2";
    //Az Eredményt ki kell íratni

    public static final String P_GET_FINDRESULT =
            "SELECT B.ABR|| A.SN AS TITLE," + //Az űrlap formál neve , aztán sorszáma
                    "A.CMT AS msg_note_hdr, " +                      //Adatlap megjegyzése
                    "SUBSTRING(to_char(A.MD,'{timeformat}'),1,19) AS dsform_frm_md, " +
                    "F.V_STR,G.V_STR, H.V_STR," +
                    "A.ID AS ID, A.ID_F AS TAG0 " +
                    "FROM (SELECT CLN,SN,CMT,MD,ID,ID_F FROM {session_schema}.P_DS WHERE ID IN (SELECT ID_DS FROM {session_schema}.P_LOG WHERE ID IN ({logid_list}))) A " +

                    //Sorszám és neve az ürlapnak (A - DS)"
                    "JOIN {session_schema}.P_F B ON A.ID_F=B.ID  " +
                    //Megfelelő Log az adott Datasheetnél

                    "LEFT JOIN {session_schema}.P_MF AS DD ON DD.ID_F = A.ID_F  " +  //Belekét a P_MF az aktuális formról - DS-re Fentiekben szúrtam -> DD
                    "LEFT JOIN {session_schema}.P_LOG AS E ON E.ID_DS=A.ID AND A.CLN=E.LN " +  //Megfelelőb LOG A DS-ből ID_DS +

                    "LEFT JOIN (SELECT * FROM {session_schema}.P_DATA WHERE (ID_LOG,ID_F,DYN) IN (SELECT ID_LOG,ID_F,MAX(DYN) FROM {session_schema}.P_DATA GROUP BY ID_LOG,ID_F)) AS F ON F.ID_LOG=E.ID AND F.ID_F=DD.ID_FLD1 " +//ID_LOG -> DATA ID_LOG + Az adott érték bekétésének a legutolsó iterációja !
                    "LEFT JOIN (SELECT * FROM {session_schema}.P_DATA WHERE (ID_LOG,ID_F,DYN) IN (SELECT ID_LOG,ID_F,MAX(DYN) FROM {session_schema}.P_DATA GROUP BY ID_LOG,ID_F)) AS G ON G.ID_LOG=E.ID AND G.ID_F=DD.ID_FLD2 " +
                    "LEFT JOIN (SELECT * FROM {session_schema}.P_DATA WHERE (ID_LOG,ID_F,DYN) IN (SELECT ID_LOG,ID_F,MAX(DYN) FROM {session_schema}.P_DATA GROUP BY ID_LOG,ID_F)) AS H ON H.ID_LOG=E.ID AND H.ID_F=DD.ID_FLD3";

    public static final String P_GET_FINDRESULT_ONLYMAINFIELD =
            "SELECT B.ABR|| A.SN AS TITLE," + //Az űrlap formál neve , aztán sorszáma
                    "A.CMT AS msg_note_hdr, " +                      //Adatlap megjegyzése
                    "SUBSTRING(to_char(A.MD,'{timeformat}'),1,19) AS dsform_frm_md, " +
                    "A.I1,A.I2,A.I3," +
                    "A.ID AS ID, A.ID_F AS TAG0 " +

                    //A - Adatlapokból lekéri az 1,2,3 oszlopokat
                    "FROM (SELECT CLN,SN,CMT,MD,ID,ID_F,I1,I2,I3 FROM {session_schema}.P_DS WHERE ID IN (SELECT ID_DS FROM {session_schema}.P_LOG WHERE ID IN ({logid_list}))) A " +

                    //Sorszám és neve az ürlapnak (A - DS)"
                    "JOIN {session_schema}.P_F B ON A.ID_F=B.ID  " +
                    //Megfelelő Log az adott Datasheetnél

                    "LEFT JOIN {session_schema}.P_MF AS DD ON DD.ID_F = A.ID_F " +
                    "LEFT JOIN {session_schema}.P_LOG AS E ON E.ID_DS=A.ID AND E.LN=A.CLN";

    public static final String P_GETMAINCOLS = "SELECT CAST(ID_FLD1 AS VARCHAR) AS ID_FLD1,CAST(ID_FLD2 AS VARCHAR) AS ID_FLD2,CAST(ID_FLD3 AS VARCHAR) AS ID_FLD3 FROM {session_schema}.P_MF WHERE ID_F={formid}";
    //Mentés
    //I1 mentés

    public static final String P_UPDATE_IMPORTANTFIELD1 =
            "UPDATE {session_schema}.P_DS SET I1=(" +
                    "SELECT CASE WHEN D.V_STR IS NULL THEN CAST('' AS VARCHAR)" +
                    " ELSE D.V_STR END " +

                    "FROM (SELECT ID FROM {session_schema}.P_LOG AS LOG WHERE LOG.ID_DS=P_DS.ID AND LOG.LN=P_DS.CLN) LOG " +
                    "LEFT JOIN (SELECT DA.V_STR,DA.ID_F,DA.ID_LOG FROM {session_schema}.P_DATA DA WHERE (DA.ID_LOG,DA.ID_F,DA.DYN) IN (SELECT MDA.ID_LOG,MDA.ID_F,MAX(MDA.DYN) FROM {session_schema}.P_DATA MDA GROUP BY ID_LOG,ID_F)) D " +
                    "ON D.ID_LOG=LOG.ID  " +
                    "JOIN (SELECT * FROM {session_schema}.P_MF WHERE P_MF.ID_F = P_DS.ID_F) AS MF " +
                    "ON MF.ID_FLD1=D.ID_F" +
                    ") " +
                    "WHERE P_DS.ID={id_datasheet}";

    //I2 mentés

    public static final String P_UPDATE_IMPORTANTFIELD2 =
            "UPDATE {session_schema}.P_DS SET I2=(" +
                    "SELECT CASE WHEN D.V_STR IS NULL THEN CAST('' AS VARCHAR)" +
                    " ELSE D.V_STR END " +

                    "FROM (SELECT ID FROM {session_schema}.P_LOG AS LOG WHERE LOG.ID_DS=P_DS.ID AND LOG.LN=P_DS.CLN) LOG " +
                    "LEFT JOIN (SELECT DA.V_STR,DA.ID_F,DA.ID_LOG FROM {session_schema}.P_DATA DA WHERE (DA.ID_LOG,DA.ID_F,DA.DYN) IN (SELECT MDA.ID_LOG,MDA.ID_F,MAX(MDA.DYN) FROM {session_schema}.P_DATA MDA GROUP BY ID_LOG,ID_F)) D " +
                    "ON D.ID_LOG=LOG.ID  " +
                    "JOIN (SELECT * FROM {session_schema}.P_MF WHERE P_MF.ID_F = P_DS.ID_F) AS MF " +
                    "ON MF.ID_FLD2=D.ID_F" +
                    ") " +
                    "WHERE P_DS.ID={id_datasheet}";

    //I3 mentés

    public static final String P_UPDATE_IMPORTANTFIELD3 =
            "UPDATE {session_schema}.P_DS SET I3=(" +
                    "SELECT CASE WHEN D.V_STR IS NULL THEN CAST('' AS VARCHAR)" +
                    " ELSE D.V_STR END " +

                    "FROM (SELECT ID FROM {session_schema}.P_LOG AS LOG WHERE LOG.ID_DS=P_DS.ID AND LOG.LN=P_DS.CLN) LOG " +
                    "LEFT JOIN (SELECT DA.V_STR,DA.ID_F,DA.ID_LOG FROM {session_schema}.P_DATA DA WHERE (DA.ID_LOG,DA.ID_F,DA.DYN) IN (SELECT MDA.ID_LOG,MDA.ID_F,MAX(MDA.DYN) FROM {session_schema}.P_DATA MDA GROUP BY ID_LOG,ID_F)) D " +
                    "ON D.ID_LOG=LOG.ID  " +
                    "JOIN (SELECT * FROM {session_schema}.P_MF WHERE P_MF.ID_F = P_DS.ID_F) AS MF " +
                    "ON MF.ID_FLD3=D.ID_F" +
                    ") " +
                    "WHERE P_DS.ID={id_datasheet}";

    //Értesítés
    //Megjegyzés, érintet (Szervezet 1), rögzítő (Szervezet 2), flag, DS

    public static final String P_NEW_NOTIFY =
            "INSERT INTO {session_schema}.P_N (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_DS,ID_DEP,ID_DEP_S,F)" +
                    " VALUES (GEN_ID({session_schema}.S_P_N)," +
                    "'{note}'," +
                    "to_timestamp('{systemdate}','{timeformat}')," +
                    "to_timestamp('{systemdate}','{timeformat}')," +
                    "NULL,{session_userid},{session_userid},NULL," +
                    "1," +
                    "{id_datasheet}," +
                    "{id_department}," +
                    "{id_department_from}," +
                    "{flag})";

    public static final String P_GET_NOTIFY_LIST =
            "SELECT O.N AS TITLE, N.ID_DS AS ID, F.ID AS TAG0, F.N AS notify_frm_formname ," +
                    "F.ABR || D.SN AS notify_frm_serialnumber, N.CMT AS notify_frm_note, to_char(N.ED,'{timeformat}') AS notify_frm_date " +
                    "FROM (SELECT * FROM {session_schema}.P_N WHERE ID_DEP = {id_dep}) AS N JOIN {session_schema}.ORG_O AS O ON O.ID = N.ID_DEP_S " +
                    "JOIN {session_schema}.P_DS AS D ON D.ID = N.ID_DS JOIN {session_schema}.P_F AS F ON F.ID = D.ID_F";

    // Utolsó módosító ( A táblázatba ki kell íratni )

    public static final String P_GET_LAST_USER = "SELECT A.FN || ' ( ' || B.N || ' )' FROM " +
            "(SELECT * FROM {session_schema}.LAW_U WHERE ID = (SELECT ID_UM FROM {session_schema}.P_DS WHERE ID={dsid})) A " +
            "LEFT JOIN (SELECT AA.ID_USR,BB.N FROM {session_schema}.ORG_OI AA JOIN {session_schema}.ORG_O BB ON AA.ID_O=BB.ID WHERE AA.IV=1 AND BB.IV=1) B " +
            "ON  A.ID=B.ID_USR";

    //Lezárás vizsgálata
    public static final String P_GET_FCLOSABLE =
            "SELECT DISTINCT C FROM {session_schema}.P_DSRF WHERE ID_DSR IN (SELECT A.ID FROM  {session_schema}.P_DSR A JOIN  (SELECT C.ID_DSR,D.TY FROM {session_schema}.P_DSRORG  C JOIN {session_schema}.ORG_OI D ON C.ID_ORG = D.ID_O WHERE C.IV=1 AND D.IV=1 AND  ID_USR={session_userid})B ON A.ID=B.ID_DSR WHERE A.IV = 1 AND ((B.TY=0 AND A.TY=0)  OR (B.TY=1)) ) " +
            "AND ID_F = {id_form} AND C=1";

    public static final String P_GET_UPDATED_FILES_IDS =
            "SELECT CAST(ID AS VARCHAR) FROM {session_schema}.P_SD WHERE ID>={par_wrong_fileupd_min} AND ID<={par_wrong_fileupd_max}";
    public static final String P_GETEXTRADSLOGDATA_FROM_ID =
            "SELECT CAST(length(CON) AS VARCHAR) as len,CON::bytea AS con FROM {session_schema}.P_SD WHERE ID={id} AND CON IS NOT NULL";
    public static final String P_MOD_EXTRADSLOGDATA_FROM_ID_SAVE =
            "UPDATE {session_schema}.P_SD SET CON=(SELECT CON FROM {session_schema}.P_SD WHERE ID={id}) WHERE id=-2";

    public static final String P_MOD_EXTRADSLOGDATA_FROM_ID =
            "UPDATE {session_schema}.P_SD SET CON=E'{content}'::bytea WHERE id={id}";

//-------------------------- Firm -----------------------------

    public static final String STK_GETFIRMDATAS = "SELECT CAST(P.ID AS VARCHAR) AS partner_id,P.N AS partner_name,CAST(AD.ID AS VARCHAR) AS address_id FROM " +
            "{session_schema}.STK_P P JOIN {session_schema}.STK_P_AD AD ON P.SID=AD.SID_E AND P.IV=1 AND AD.IV=1 AND P.SID=1";

    public static final String STK_GETPARTNERDATAS = "SELECT CAST(P.ID AS VARCHAR) AS partner_id,CAST(P.SID AS VARCHAR) AS partner_sid FROM " +
            "{session_schema}.v_stk_partner_lst P WHERE P.CD='{partnerkod}'";

    public static final String STK_GETPARTNERDATAS_FORNAME = "SELECT CAST(P.ID AS VARCHAR) AS partner_id,CAST(P.SID AS VARCHAR) AS partner_sid FROM " +
            "{session_schema}.v_stk_partner_lst P WHERE P.N='{partnernev}'";

    public static final String STK_GETFIRMEMPDATAS = "SELECT CAST(P.ID AS VARCHAR) AS partner_id,CAST(P.SID AS VARCHAR) AS partner_sid FROM " +
            "{session_schema}.v_stk_partner_lst P WHERE P.SID_P=1 AND (UPPER(N)=UPPER('{partnernev}') OR SN='{search_name}')";

    public static final String STK_GETPARTNEREMPDATAS = "SELECT CAST(P.ID AS VARCHAR) AS partner_id,CAST(P.SID AS VARCHAR) AS partner_sid FROM " +
            "{session_schema}.STK_P P WHERE (UPPER(N)=UPPER('{partnernev}') OR SN='{search_name}') AND P.SID_P IN (SELECT SID FROM {session_schema}.v_stk_partner_lst WHERE FID='{partnerkod}')";

    public static final String STK_GETPARTNEREMPDATAS_FOREMPSID = "SELECT CAST(P.ID AS VARCHAR) AS partner_id,CAST(P.SID AS VARCHAR) AS partner_sid FROM " +
            "{session_schema}.STK_P P WHERE (UPPER(N)=UPPER('{szemelynev}') OR SN='{search_name}') AND P.SID_P={partner_sid}";

    public static final String STK_NEW_PARTNERDATA =
            "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) " +
                    "VALUES(GEN_ID(S_STK_P),'{partnernev}','','partner'," +
                    "{session_userid},{session_userid},NULL," +
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}')," +
                    "NULL,1,GEN_ID(S_STK_P),'{search_name}',0,NULL,NULL,{partnerkod},{partnerkod})";

    public static final String STK_NEW_PARTNERDATA_PARTNERDOLGOZO =
            "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) " +
                    "VALUES(GEN_ID(S_STK_P),'{szemelynev}','','{picture}'," +
                    "{session_userid},{session_userid},NULL," +
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}')," +
                    "NULL,1,GEN_ID(S_STK_P),'{search_name}',1,{address_id},{partner_sid},NULL,NULL)";

}
