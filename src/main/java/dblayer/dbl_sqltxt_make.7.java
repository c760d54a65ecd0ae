package dblayer;

public class dbl_sqltxt_make {
//ATF EJTES SQL START
// --------------------------------------------------------------------------------------------

// return: PID, ID, ICON_NAME, TITLE, TAG0..TAG7
// input: begindate, enddate
public static final String MAKE_GETTREE_ATFEJTES = 
"SELECT '0' AS PID,'0_1' AS ID,'empty' AS ICON_NAME,'' AS TITLE,"
+ "CAST('' AS VARCHAR) AS TAG0,\n"
+ "CAST('' AS VARCHAR) AS TAG1,\n"
+ "CAST('' AS VARCHAR) AS TAG2,\n"
+ "CAST('' AS VARCHAR) AS TAG3,\n"
+ "CAST('' AS VARCHAR) AS TAG4,\n"
+ "CAST('' AS VARCHAR) AS TAG5,\n"
+ "CAST('' AS VARCHAR) AS TAG6,\n"
+ "CAST('' AS VARCHAR) AS TAG7 \n"
+ "UNION \n"
+ "SELECT '0_1' AS PID,'0_top_'||COALESCE(to_char(A.D,'YYYY.MM.DD'),'') AS ID,\n"
+ "'hc_veny' AS ICON_NAME,to_char(A.D,'YYYY.MM.DD') AS TITLE,\n"
+ "CAST('' AS VARCHAR) AS TAG0,\n"
+ "CAST('' AS VARCHAR) AS TAG1,\n"
+ "CAST('' AS VARCHAR) AS TAG2,\n"
+ "CAST('' AS VARCHAR) AS TAG3,\n"
+ "'' AS TAG4,\n"
+ "CAST('' AS VARCHAR) AS TAG5,\n"
+ "CAST('' AS VARCHAR) AS TAG6,\n"
+ "CAST('' AS VARCHAR) AS TAG7 \n"
+ "FROM (SELECT D_ATF AS D FROM MAKE_ATF UNION SELECT D FROM MAKE_M ) A \n"
+ "      WHERE A.D>=to_timestamp('{begindate}','{dateformat}') \n"
+ "      AND A.D<=to_timestamp('{enddate}','{dateformat}') \n"
+ "UNION \n"
// ATF rekordok listázása
+ "SELECT '0_top_'||to_char(ATF.D_ATF,'{dateformat}') AS PID,'A_'||to_char(ATF.D_ATF,'{dateformat}') AS ID,\n"
+ "'hc_rosafolder' AS ICON_NAME,'{make_atf_atfterv_title}' AS TITLE,\n"
+ "CAST('' AS VARCHAR) AS TAG0,\n"
+ "CAST('' AS VARCHAR) AS TAG1,\n"
+ "CAST('' AS VARCHAR) AS TAG2,\n"
+ "CAST('' AS VARCHAR) AS TAG3,\n"
+ "'' AS TAG4,\n"
+ "CAST(SUM(NEW_NET) AS VARCHAR) AS TAG5,\n"
+ "CAST('' AS VARCHAR) AS TAG6,\n"
+ "CAST('' AS VARCHAR) AS TAG7 \n"
+ "FROM {session_schema}.MAKE_ATF ATF \n"
+ "WHERE ATF.D_ATF>=to_timestamp('{begindate}','{dateformat}') \n"
+ "AND ATF.D_ATF<=to_timestamp('{enddate}','{dateformat}') GROUP BY ATF.D_ATF \n"
+ "UNION\n"
+ "SELECT 'A_'||to_char(ATF.D_ATF,'{dateformat}') AS PID,\n"//PID:anyuka
+ "'ATF_'||LPAD(CAST(ATF.PRI AS VARCHAR),3,'0')||'_'||CAST(ATF.ID AS VARCHAR)||'_'||to_char(ATF.MD,'{timeformat}') AS ID,\n"//ID:azon
+ "CASE WHEN ATF.ST_ID=0 THEN 'hc_lombik' WHEN ATF.ST_ID=1 THEN 'print16' ELSE 'hc_lombik_ok' END AS ICON_NAME,\n"
+ "CAST(ATF.PRI AS VARCHAR)||'. '||ATF.NR||' '||ATF.MN AS TITLE,\n"
+ "CAST('' AS VARCHAR) AS TAG0,\n"
+ "ATF.IDC AS TAG1,\n"
+ "CAST(ATF.ORIG_PCKN AS VARCHAR) AS TAG2,\n"
+ "CAST(ATF.ORIG_PCK_IDC AS VARCHAR) AS TAG3,\n"
+ "ATF.NEW_PCK AS TAG4,"
+ "CAST(ATF.NEW_NET AS VARCHAR) AS TAG5,\n"
+ "REG.{lang} AS TAG6,\n"//6: cimke
+ "CASE WHEN ATF.ID_FUV_PM IS NULL THEN '{make_no_fuvinfo}' ELSE CASE WHEN PM.BT IS NULL THEN '{make_atf_szallinfo}: '||to_char(PM.F_D,'{dateformat}') ELSE '{fuv_rakodaskezdete}: '||SUBSTRING(to_char(PM.BT,'{timeformat}'),1,16) END END AS TAG7 \n"
+ "FROM {session_schema}.MAKE_ATF ATF \n"
+ "LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=ATF.ID_FUV_PM \n"// BT: rakodás kezdete
+ "LEFT JOIN {session_schema}.ALL_REG REG ON REG.ID=ATF.NEW_LBL_REG_ID \n"// cimke
+ "WHERE ATF.D_ATF>=to_timestamp('{begindate}','{dateformat}') \n"
+ "AND ATF.D_ATF<=to_timestamp('{enddate}','{dateformat}') \n"
+ "UNION \n"
// gyártás listázása
+ "SELECT '0_top_'||to_char(GY.D,'{dateformat}') AS PID,\n"
+ "'G_'||to_char(GY.D,'{dateformat}') AS ID,\n"
+ "'hc_greenfolder' AS ICON_NAME,'{make_atf_gyartterv_title}' AS TITLE,\n"
+ "CAST('' AS VARCHAR) AS TAG0,\n"
+ "CAST('' AS VARCHAR) AS TAG1,\n"
+ "CAST('' AS VARCHAR) AS TAG2,\n"
+ "CAST('' AS VARCHAR) AS TAG3,\n"
+ "CAST('' AS VARCHAR) AS TAG4,\n"
+ "CAST(SUM(CASE WHEN GY.NET_R=0 THEN GY.NET ELSE GY.NET_R END) AS VARCHAR) AS TAG5,\n"
+ "'' AS TAG6, \n"
+ "CAST('' AS VARCHAR) AS TAG7 \n"
+ "FROM {session_schema}.v_gyartas_lst GY \n"
+ "WHERE GY.D>=to_timestamp('{begindate}','{dateformat}') AND GY.D<=to_timestamp('{enddate}','{dateformat}') \n"
+ "GROUP BY GY.D \n"
+ "UNION \n"
+ "SELECT 'G_'||to_char(GY.D,'{dateformat}') AS PID,\n"//PID:anyuka
+ "'GY_'||CAST(GY.ID AS VARCHAR) AS ID,\n"//ID:azon
+ "CASE WHEN GY.ST=0 THEN 'hc_hammer' ELSE 'hc_ok' END AS ICON_NAME,\n"
+ "GY.M_N AS TITLE,\n"
+ "'' AS TAG0,\n"
+ "CAST(GY.IDC AS VARCHAR) AS TAG1, \n"
+ "'' AS TAG2, \n"
+ "'' AS TAG3,\n"
+ "CAST('' AS VARCHAR) AS TAG4,\n"
+ "CAST(CASE WHEN GY.NET_R=0 THEN GY.NET ELSE GY.NET_R END AS VARCHAR) AS TAG5, \n"
+ "'' AS TAG6, \n"
+ "CAST('' AS VARCHAR) AS TAG7 \n"
+ "FROM {session_schema}.v_gyartas_lst GY \n"
+ "WHERE GY.D>=to_timestamp('{begindate}','{dateformat}') \n"
+ "AND GY.D<=to_timestamp('{enddate}','{dateformat}')  ORDER BY PID,ID,TITLE";

// input: name (matternév, nr, atfdate, idc szerinti keresés)
public static final String MAKE_ATFEJTES_SEARCH = "SELECT CAST(ID AS VARCHAR) AS id,"
+"CAST(SN AS VARCHAR)||'. '||MN AS title,"
+"CASE WHEN ST=0 THEN 'hc_lombik' WHEN ST=1 THEN 'hc_ok' ELSE 'packmatter' END AS ICONNAME,"
+"CAST(PRI AS VARCHAR) AS make_atf_priority,"
+"SN AS store_frm_name,"
+"NR AS uma_uniq_id,"//nyilvantartási azonosító
+"CASE WHEN ST=0 THEN '{msg_modifiable0}' WHEN ST=1 THEN '{msg_printed_hdr}' ELSE '{make_atf_status_2}' END AS msg_status,"
+"IDC AS make_azonossagiszam,"
+"ORIG_PCKN AS multielem_frm_packname_orig,"
+"CAST(ORIG_NET AS VARCHAR) AS uma_orig_netto,"
+"ORIG_PCK_IDC AS make_atf_orig_packidc,"
+"to_char(D_ATF,'{dateformat}') AS make_atfejtes_date,"
+"NEW_PCK AS make_atf_newpack,"
+"CAST(NEW_NET AS VARCHAR) AS make_atfejtes_newnetto,"
+"ME AS order_frm_prodret_me,"
+"CAST(NEW_PCK_DB AS VARCHAR) AS multielem_frm_packchnetto_new_long,"
+"CAST(NEW_LBL_REG_ID AS VARCHAR) AS make_atf_cimke,"
+"U_ATF AS user_atfejto,"
+"U_ATFKONYV AS user_atfkonyvelo,"
+"NR_MH AS atfejtes_number_storemove,"
+"CMT AS msg_note_hdr,"
+"to_char(MD,'{timeformat}') AS msg_lastmoddate_hdr,"
+"U_T AS user_terv "
+"FROM {session_schema}.MAKE_ATF WHERE UPPER(MN) LIKE UPPER('{name}') OR UPPER(NR) LIKE UPPER('{name}') OR to_char(D_ATF,'{dateformat}') LIKE UPPER('{name}') OR UPPER(IDC) LIKE UPPER('{name}')"; 

// GetMaxPriority
// input: atfejtes_date
public static final String MAKE_ATFEJTES_GETMAXPRI = "SELECT CAST(MAX(PRI) AS VARCHAR) as value FROM {session_schema}.MAKE_ATF WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}')";

// státusz combobox
public static final String MAKE_ATF_STATUS_COMBO = "SELECT '0' AS ID,'{msg_modifiable0}' AS TITLE, '0' AS SID UNION SELECT '1' AS ID ,'{msg_printed_hdr}' AS TITLE,'1' AS SID UNION SELECT '2' AS ID,'{make_atf_status_2}' AS TITLE, '2' AS SID ORDER BY 1";

public static final String MAKE_ATF_GETLIST_ORDER =
"SELECT CAST(A.ID_OI AS VARCHAR) AS id,to_char(A.fuvdate,'{dateformat}') AS fuvdate,A.NR_O AS ordernumber,A.PN AS partnername,A.MN AS mattername,CAST(A.SID_M AS VARCHAR) AS matter_sid,"
+"A.PCKN AS packname,CAST(A.SID_PCK AS VARCHAR) AS pack_sid,A.NET As netto,A.DB_PCK AS packnetto, CASE WHEN B.NET IS NULL OR B.NET=0 THEN 1 ELSE B.NET END AS matterkg FROM v_make_gyartando_termekek A "
+"LEFT JOIN STK_PACK B ON A.SID_M=B.SID_M AND A.SID_PCK=B.SID_PCK "
+"WHERE A.SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={kesztermekgroup_id} AND IV=1) "
+"ORDER BY A.atfdate,A.SID_M,A.SID_PCK" ;

// gyártandó termékek összesítve atfdate, anyag és kiszerelés szerint
public static final String MAKE_ATF_GETLIST_ORDERSUM =
"SELECT '0' AS id,to_char(A.atfdate,'{dateformat}') AS fuvdate,'' AS ordernumber,'585' AS partnername,A.MN AS mattername,CAST(A.SID_M AS VARCHAR) AS matter_sid,"
+"A.PCKN AS packname,CAST(A.SID_PCK AS VARCHAR) AS pack_sid,SUM(A.NET) AS netto,SUM(A.DB_PCK) AS packnetto, CASE WHEN B.NET IS NULL OR B.NET=0 THEN 1 ELSE B.NET END AS matterkg FROM v_make_gyartando_termekek A "
+"LEFT JOIN STK_PACK B ON A.SID_M=B.SID_M AND A.SID_PCK=B.SID_PCK "
+"WHERE A.SID_M IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={kesztermekgroup_id} AND IV=1) "
+"GROUP BY A.atfdate,A.MN,A.PCKN,A.SID_M,A.SID_PCK,matterkg "
+"ORDER BY A.atfdate,A.SID_M,A.SID_PCK" ;

// return: data[] col: 0.id 1.mattername 2.matter_sid 3.matteridc 4.packname 5.pack_sid 6.packidc 7.netto 8.packnetto 9.megbontott
//                      10.storename 11.store_id
public static final String MAKE_ATF_GETLIST_STOCK = "SELECT CAST(A.ID AS VARCHAR) AS ID,"
+"A.MATTERNAME AS mattername,CAST(A.SID_M AS VARCHAR) AS matter_sid,A.IDC AS matteridc,"
+"A.PACKNAME AS packname,"
+"CAST(A.PCK_SID AS VARCHAR) AS pack_sid,"
+"A.PCK_IDC AS packidc,"
+"A.NET AS netto,A.PCK_NET AS packnetto, '0' AS megbontott,A.STORENAME AS storename,CAST(A.ID_S AS VARCHAR) AS store_id "
+"FROM v_storestock A WHERE SID_M IN ({mattersidlist}) AND A.PCK_SID IS NOT NULL AND ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR IN ({atfejtosraktargoup},{kesztermekstoregroup},{gyartoterstoregroup})) ORDER BY A.SID_M,A.IDC"; 

// ATF rekordok listájához (lezártak nélkül)
public static final String MAKE_ATF_GETLIST_ATF = "SELECT CAST(A.ID AS VARCHAR) AS ID,"
+"to_char(A.D_ATF,'{dateformat}') AS atfdate,"
+"A.MN AS mattername,CAST(A.SID_M AS VARCHAR) AS matter_sid,A.IDC AS matteridc,A.ORIG_PCKN AS orig_packname,CAST(A.ORIG_PCK_SID AS VARCHAR) AS orig_pack_sid,"
+"A.ORIG_PCK_IDC AS orig_packidc,A.NEW_NET AS atf_netto,A.NEW_PCK AS new_packname,CAST(A.NEWPCK_SID AS VARCHAR) AS new_pack_sid,"
+"A.NEW_PCK_DB AS new_packnetto,A.NR AS atf_azonosito,CAST(A.new_lbl_reg_id AS VARCHAR) AS cimke_azon,REG.{lang} AS cimke "
+"FROM MAKE_ATF A  JOIN {session_schema}.ALL_REG REG ON REG.ID=A.new_lbl_reg_id "
+"WHERE A.IV=1 AND A.SID_M IN ({mattersidlist}) AND ST_ID<>2 ORDER BY A.D_ATF,A.PRI"; 

// nyomtatott ATF-ekhez
// return: data[] col: 0.id 1.iconname 2.title
public static final String MAKE_ATF_GETLIST_ATF_PRINTED = "SELECT CAST(A.ID AS VARCHAR) AS ID,"
+"'hc_lombik' AS ICONNAME,to_char(A.D_ATF,'{dateformat}') AS TITLE,A.NR AS atf_azonosito,"
+"A.MN AS mattername,CAST(A.SID_M AS VARCHAR) AS TAG0,A.IDC AS matteridc,"
+"A.ORIG_PCKN AS orig_packname,CAST(A.ORIG_PCK_SID AS VARCHAR) AS TAG1,"
+"A.ORIG_PCK_IDC AS orig_packidc,A.NEW_NET AS atf_netto,A.NEW_PCK AS new_packname,"
+"CAST(A.NEWPCK_SID AS VARCHAR) AS TAG2,A.NEW_PCK_DB AS new_packnetto,CAST(A.new_lbl_reg_id AS VARCHAR) AS TAG3,REG.{lang} AS make_atf_cimke "
+"FROM MAKE_ATF A  JOIN {session_schema}.ALL_REG REG ON REG.ID=A.new_lbl_reg_id WHERE A.IV=1 AND ST_ID=1 ORDER BY A.D_ATF,A.PRI";

// return: data[]  0id ANYAG 1kiszatf: 1 idv!
public static final String MAKE_GET_MATTER_KISZATF = "SELECT CAST(SID_E AS VARCHAR) AS mattersid,CAST(IDVAL AS VARCHAr) AS value FROM {session_schema}.STK_MGR_A_IDV WHERE IV=1 AND ID_A={kiszatfpropid}";

// input: id , md
public static final String MAKE_GETDATA_ATFEJTES_FORCLASS = "SELECT SN AS store,CAST(ID_S AS VARCHAR) AS store_id,CAST(PRI AS VARCHAR) AS priority,NR AS number,CAST(A.ID AS VARCHAR) AS id,"
+"CAST(ST_ID AS VARCHAR) AS status_id,MN AS matter,CAST(A.SID_M AS VARCHAR) AS matter_sid,ME AS mennyisegi_egyseg,A.IDC AS sarzsszam,CAST(ORIG_PCK_SID AS VARCHAR) AS orig_pack_sid,ORIG_PCKN AS orig_pack,"
+"CAST(ORIG_NET AS VARCHAR) AS orig_netto,ORIG_PCK_IDC AS orig_pack_idc,to_char(D_ATF,'{timeformat}') AS atfejtes_date,"
+"CAST(NEWPCK_SID AS VARCHAR) AS newpack_sid,NEW_PCK AS new_pack,CAST(NEW_LBL_REG_ID AS VARCHAR) AS new_cimke_id,REG.{lang} AS new_cimke,CAST(NEW_NET AS VARCHAR) AS new_netto,"
+"CAST(NEW_PCK_DB AS VARCHAR) AS new_pack_darab,CAST(ID_U_ATF AS VARCHAR) AS id_user_atfejto,U_ATF AS user_atfejto,CAST(ID_U_ATF_KONYV AS VARCHAR) AS id_user_atfkonyvel,U_ATFKONYV AS user_atfkonyvelo,"
+"CAST(ID_MH AS VARCHAR) AS id_storemovehead,NR_MH AS number_storemove,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,CAST(A.ID_U AS VARCHAR) AS id_user_terv,U_T AS user_terv,CAST(PCK.NET AS VARCHAR) AS kgperpack "
+"FROM {session_schema}.MAKE_ATF A JOIN {session_schema}.ALL_REG REG ON REG.ID=A.NEW_LBL_REG_ID LEFT JOIN {session_schema}.STK_PACK PCK ON PCK.SID_M=A.SID_M AND PCK.SID_PCK=A.NEWPCK_SID AND PCK.IV=1 WHERE A.IV = 1 AND A.ID = {id} AND A.MD=to_timestamp('{md}','{timeformat}')";

public static final String MAKE_MOD_ATFEJTES_PRINTED = "UPDATE {session_schema}.MAKE_ATF SET "
+"ST_ID = {status_id},"
+"ID_U_ATF = {id_user_atfejto},"
+"U_ATF = '{user_atfejto}',"
+"MD = to_timestamp('{systemdate}','{timeformat}'),"
+"ID_UM = {session_userid} "
+"WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";

public static final String MAKE_MOD_ATFEJTES_OK = "UPDATE {session_schema}.MAKE_ATF SET "
+"ST_ID = {status_id},"
+"ID_U_ATF_KONYV = {session_userid},"
+"U_ATFKONYV = '{username}',"
+"MD = to_timestamp('{systemdate}','{timeformat}'),"
+"ID_UM = {session_userid},"
+"CMT='{storemove_nrlist}' "
+"WHERE IV = 1 AND ID = {id}";

// input: matter_sid, tulajdonság azonosítók
public static final String MAKE_ATFEJTES_PRINT_PROPDATAHT = "SELECT CAST(MGRI.ID_A AS VARCHAR) AS ID, REG.{lang} AS value FROM {session_schema}.STK_MGR_A_IDV MGRI JOIN {session_schema}.ALL_REG REG ON REG.ID=MGRI.IDVAL "
+"WHERE MGRI.ID_A IN ({muszakimegnevprop_id},{csomagolasicsopprop_id},{unszamprop_id},{veszelyjelprop_id},"
+"{kupaktipusprop_id},{kannaszinprop_id},{homogenizacio_id},{otlkannatipusprop_id},"
+"{szivattyuprop_id},{vedofelszprop_id},{kemiaitipusprop_id}) AND MGRI.SID_E={matter_sid} AND MGRI.IV=1 "
+"UNION SELECT CAST(MGRI.ID_A AS VARCHAR) AS ID, MGRI.VAL AS value FROM {session_schema}.STK_MGR_AV MGRI WHERE MGRI.ID_A IN "
+"({muszakimegnevprop_id},{csomagolasicsopprop_id},{unszamprop_id},{veszelyjelprop_id},"
+"{kupaktipusprop_id},{kannaszinprop_id},{homogenizacio_id} "
+",{otlkannatipusprop_id},{szivattyuprop_id},{vedofelszprop_id},{kemiaitipusprop_id}) AND MGRI.SID_E={matter_sid} AND MGRI.IV=1";

public static final String MAKE_MOD_ATFEJTES_PRIORITY_1 = "UPDATE {session_schema}.MAKE_ATF SET PRI = 1,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";

public static final String MAKE_MOD_ATFEJTES_PRIORITY_UP = "UPDATE {session_schema}.MAKE_ATF SET PRI = {priority}-1,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";

public static final String MAKE_MOD_ATFEJTES_PRIORITY_DOWN = "UPDATE {session_schema}.MAKE_ATF SET PRI = {priority}+1,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";

public static final String MAKE_MOD_ATFEJTES_PRIORITY_LAST = "UPDATE {session_schema}.MAKE_ATF SET PRI = {max_priority},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";

public static final String MAKE_MOD_ATFEJTES_PRIORITY_BEFORE = "UPDATE MAKE_ATF SET PRI=PRI+1,ID_UM={session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}') AND IV=1 AND PRI<{priority}";

public static final String MAKE_MOD_ATFEJTES_PRIORITY_BEFORE_1 = "UPDATE MAKE_ATF SET PRI=PRI+1,ID_UM={session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}') AND IV=1 AND PRI={priority}-1";

public static final String MAKE_MOD_ATFEJTES_PRIORITY_AFTER_1 = "UPDATE MAKE_ATF SET PRI=PRI-1,ID_UM={session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}') AND IV=1 AND PRI={priority}+1";

//--ATF EJTES SQL END
}
