package dblayer;

// SQL statement templates for the transport-planning data: stores, plan headers and lines,
// cars, partner addresses and related map and list queries. The templates use placeholders in braces.
public class dbl_sqltxt_fuv {

/* STORE */
public static final String FUV_STORE_COMBO = "SELECT CAST(S.ID AS VARCHAR) AS ID, "
    +"COALESCE(REG.{lang},'')||' - '"
    +"||COALESCE(AD.Z||' ','')||COALESCE(AD.V||' ','')||COALESCE(AD.U,'') "
    +"FROM {session_schema}.STO_S S "
    +"JOIN public.STK_P_AD AD ON S.SID_AD=AD.SID_AD "
    +"JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG "
    +"WHERE AD.IV=1 AND S.IV=1";

public static final String FUV_GET_STORE_DATA = "SELECT CAST(S.ID AS VARCHAR) AS ID, "
    +"COALESCE(REG.{lang},'') AS store_name,COALESCE(AD.O,'') AS country_store,"
    +"COALESCE(AD.Z,'') AS zip_store,COALESCE(AD.V,'') AS city_store,COALESCE(AD.U,'') AS street_store,"
    +"CAST(S.SID_AD AS VARCHAR) AS sid_address_store FROM {session_schema}.STO_S S  "
    +"JOIN public.STK_P_AD AD ON S.SID_AD=AD.SID_AD "
    +"JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG "
    +"WHERE AD.IV=1 AND S.ID={id_store}";

/* PLANMAIN */
public static final String FUV_GETDATA_PLANMAIN = "SELECT CAST(PM.ID AS VARCHAR) AS id, CAST(TY_LOC AS VARCHAR) AS type_loc, "
    +"COALESCE(to_char(FST,'{timeformat}'),'') AS first_station_time, "
    +"CAST(PM.TY AS VARCHAR) AS type_id, REG_TY.{lang} AS type , "
    +"to_char(F_D,'{dateformat}') AS fuvar_date, PM.N AS name,COALESCE(PM.N_P1,'') AS driver1,CAST(ID_C AS VARCHAR) AS id_car, "
    +"COALESCE(C.N||' ','')||COALESCE(C.PLN,'') AS fuvar_car,CAST(PM.SID_P2 AS VARCHAR) AS driver2_id,COALESCE(PM.N_P2,'') AS driver2, "
    +"CAST(PM.SID_P1 AS VARCHAR) AS driver1_id, "
    +"COALESCE(CAST(NR_F AS VARCHAR),'') AS number_fuvar, "
    +"CAST(SID_AD_S AS VARCHAR) AS address_store_id,CAST(ID_S AS VARCHAR) AS store_id,COALESCE(CAST(GPS_SZ_S AS VARCHAR),'') AS gps_szelesseg, "    
    +"COALESCE(CAST(GPS_H_S AS VARCHAR),'') AS gps_hosszusag, "
    +"COALESCE(CAST(RP AS VARCHAR),'0') AS return_path,COALESCE(CAST(IS_TR AS VARCHAR),'0') AS is_trailer_id, "
    +"CAST(C1 AS VARCHAR) AS c1,COALESCE(to_char(BT,'{timeformat}'),'') AS begin_time,CAST(C2 AS VARCHAR) AS c2,CAST(C3 AS VARCHAR) AS c3, "
    +"COALESCE(to_char(RT,'{timeformat}'),'') AS return_time,CAST(C4 AS VARCHAR) AS c4,CAST(C5 AS VARCHAR) AS c5, "
    +"to_char(D1,'{timeformat}') AS d1,to_char(D2,'{timeformat}') AS d2,to_char(D3,'{timeformat}') AS d3, to_char(D4,'{timeformat}') AS d4,to_char(D5,'{timeformat}') AS d5, "
    +"T1 AS t1,T2 AS t2,T3 AS t3,T4 AS t4,T5 AS t5 , "
    +"COALESCE(CAST(C.PT_F AS VARCHAR),'0') AS packing_time_fix,COALESCE(CAST(C.PT_V AS VARCHAR),'0') AS packing_time_var,PM.CMT AS note,to_char(PM.MD,'{timeformat}') AS md,U.N AS usermod "+
    "FROM {session_schema}.FUV_PM PM JOIN {session_schema}.ALL_REG REG_TY ON PM.TY=REG_TY.O AND REG_TY.ID_DIC=70 "+
    "JOIN {session_schema}.LAW_U U ON U.ID=PM.ID_UM  "+
    "LEFT JOIN {session_schema}.FUV_C C ON C.ID=PM.ID_C "+
    "LEFT JOIN {session_schema}.v_stk_addr_short AD ON AD.SID_AD=PM.SID_AD_S "+
    "WHERE PM.IV = 1 AND PM.ID = {id}";

public static final String FUV_MOD_PLANMAIN_RETURNPATH = "UPDATE {session_schema}.FUV_PM "+
        "SET RP={return_path} "+
        ",MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID = {id_fuvar}";

public static final String FUV_MOD_PLANMAIN = "UPDATE {session_schema}.FUV_PM SET RP = {return_path},FST = to_timestamp('{first_station_time}','{timeformat}' ),N = '{name}',NR_F = {number_fuvar},ID_S = {store_id},SID_AD_S = {address_store_id},GPS_SZ_S = '{gps_szelesseg}',GPS_H_S = '{gps_hosszusag}',IS_TR = {is_trailer_id},CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID = {id}";

public static final String FUV_GETDATA_PLANMAIN_FOR_DATAHEAD = "SELECT CAST(PM.ID AS VARCHAR) AS id_fuvar, CAST(PM.ID_C AS VARCHAR) AS id_car,CAST(PH.ID AS VARCHAR) AS id_station "+
    "FROM {session_schema}.FUV_PM PM "+
    "JOIN (SELECT ID,ID_PM FROM {session_schema}.FUV_PH WHERE IV=1 AND ID IN (SELECT ID_PH FROM {session_schema}.FUV_DH WHERE ID={id_datahead_left})) PH ON PM.ID=PH.ID_PM "+
    "WHERE PM.IV=1";

public static final String FUV_DELETE_PLANMAIN_FOR_VEVOSZALLIT ="DELETE FROM {session_schema}.FUV_PM WHERE TY=1 AND ID NOT IN (SELECT ID_PM FROM {session_schema}.FUV_PH WHERE ID_PM IS NOT NULL)";

public static final String FUV_DELETE_PLANMAIN_FOR_SZALLITOSZALLIT ="DELETE FROM {session_schema}.FUV_PM WHERE TY=2 AND ID NOT IN (SELECT ID_PM FROM {session_schema}.FUV_PH WHERE ID_PM IS NOT NULL)";

public static final String FUV_PLANMAIN_FOR_VEVOSZALLIT ="SELECT CAST(COUNT(*) AS VARCHAR) FROM {session_schema}.FUV_PM WHERE TY=1 AND ID NOT IN (SELECT ID_PM FROM {session_schema}.FUV_PH WHERE ID_PM IS NOT NULL)";

public static final String FUV_MOD_PLANHEAD_ARRIVETIME = "UPDATE FUV_PH SET AT=to_timestamp('{first_station_time}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE ID_PM={id_fuvar} AND NR_ST=1";

public static final String FUV_MOD_PLANMAIN_FIRSTDATE = "UPDATE FUV_PM SET FST=to_timestamp('{first_station_time}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE ID={id_fuvar}";


public static final String FUV_GET_PLANHEAD_FIRSTDATE = "SELECT MIN(ARUATV_BT) AS first_station_time FROM {session_schema}.FUV_PADD WHERE FUV_PADD.IV=1 AND FUV_PADD.SID_AD IN (SELECT SID_AD FROM {session_schema}.FUV_PH WHERE ID_PM={id_fuvar} AND NR_ST=1 AND IV=1)";

public static final String FUV_DELETE_PLANHEAD_EMPTY="DELETE FROM {session_schema}.FUV_PH WHERE ID={id_allomas} AND ID NOT IN (SELECT ID_PH FROM {session_schema}.FUV_DH WHERE IV=1 AND ID_PH IS NOT NULL)";


/*CAR*/
public static final String FUV_GETDATA_CAR = "SELECT CAST(A.ID AS VARCHAR) AS id, PLN AS plate_number,A.IC AS iconname,A.N AS name,CAST(A.TY AS VARCHAR) AS type_id, "
    +"COALESCE(SID_P1.N,'') AS sid_partner1,COALESCE(SID_P2.N,'') AS sid_partner2, COALESCE(SID_P3.N,'') AS sid_partner3, "
    +"COALESCE(CAST(SID_P1 AS VARCHAR),'NULL') AS sid_partner1_sid, COALESCE(CAST(SID_P2 AS VARCHAR),'NULL') AS sid_partner2_sid, COALESCE(CAST(A.SID_P3 AS VARCHAR),'NULL') AS sid_partner3_sid, "
    +"COALESCE(CAST(CAP AS VARCHAR),'0') AS capacity,COALESCE(CAST(WGT AS VARCHAR),'0') AS weight,COALESCE(CAST(CAT AS VARCHAR),'0') AS category_id,COALESCE(CAST(E_PAY AS VARCHAR),'0') AS e_pay_id,COALESCE(CAST(RAKLAP AS VARCHAR),'0') AS raklap, "
    +"COALESCE(CAST(W AS VARCHAR),'0') AS width,COALESCE(CAST(L AS VARCHAR),'0') AS length,COALESCE(CAST(H AS VARCHAR),'0') AS height, "
    +"COALESCE(CAST(SP AS VARCHAR),'60') AS average_speed,COALESCE(CAST(AX AS VARCHAR),'0') AS axis, "
    +"COALESCE(CAST(PT_F AS VARCHAR),'0') AS packing_time_fix,COALESCE(CAST(PT_V AS VARCHAR),'0') AS packing_time_variable,COALESCE(CAST(PT_V AS VARCHAR),'0') AS packing_time_var, "
    +"COALESCE(CAST(TR AS VARCHAR),'0') AS trailer_id,COALESCE(TR_PLN,'') AS trailer_plate_number, COALESCE(CAST(TR_CAP AS VARCHAR),'') AS trailer_capacity,  COALESCE(CAST(TR_RAKLAP AS VARCHAR),'0') AS trailer_raklap, "
    +"COALESCE(CAST(TR_WGT AS VARCHAR),'') AS trailer_weight, "
    +"COALESCE(CAST(TR_W AS VARCHAR),'') AS trailer_width,COALESCE(CAST(TR_L AS VARCHAR),'') AS trailer_length,COALESCE(CAST(TR_H AS VARCHAR),'') AS trailer_height, "
    +"A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,U.N AS moduser "
    +"FROM {session_schema}.FUV_C A  JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID  "
    +"LEFT JOIN {session_schema}.v_stk_partner_lst SID_P1 ON A.SID_P1=SID_P1.SID  "
    +"LEFT JOIN {session_schema}.v_stk_partner_lst SID_P2 ON A.SID_P2=SID_P2.SID  "
    +"LEFT JOIN {session_schema}.v_stk_partner_lst SID_P3 ON A.SID_P3=SID_P3.SID "
    +"WHERE A.IV = 1 AND A.ID = {id}";

public static final String FUV_GETDATA_CAR_EMPTY = "SELECT '-1' AS id, "
    +"'' AS plate_number, "
    +"'' AS name,'0' AS type_id, "
    +"'NULL' AS sid_partner1_sid, "
    +"'' AS sid_partner1, "
    +"'NULL' AS sid_partner2_sid, "
    +"'' AS sid_partner2, "
    +"'' AS sid_partner3, "
    +"'NULL' AS sid_partner3_sid, "
    +"'0' AS capacity, "
    +"'0' AS weight, "
    +"'0' AS category_id, "
    +"'0' AS e_pay_id, "
    +"'0' AS raklap, "
    +"'0' AS width, "
    +"'0' AS length, "
    +"'0' AS height, "
    +"'60' AS average_speed, "
    +"'0' AS axis, "
    +"'0' AS packing_time_fix, "
    +"'0' AS packing_time_variable, "
    +"'0' AS packing_time_var, "
    +"'0' AS trailer_id, "
    +"'' AS trailer_plate_number, "
    +"'' AS trailer_capacity,  "
    + "'' AS trailer_weight, " +
    "'' AS trailer_width, "
    +"'' AS trailer_length, "
    +"'' AS trailer_height, "
    
    +"'' AS note, "
    +"'' AS md, "
    +"'' AS moduser, "
    + "'0' AS trailer_raklap";



public static final String FUV_DROP_CAR = "UPDATE {session_schema}.FUV_C SET XD = to_timestamp('{systemdate}','{timeformat}'), "+
        "ID_UD = {session_userid},IV = 0  "+
        "WHERE IV = 1 AND ID = {id}";

public static final String FUV_MOD_CAR = "UPDATE {session_schema}.FUV_C SET N = '{name}',PLN = '{plate_number}',TY = {type_id},IC='{iconname}', "+
            "SID_P1 = {sid_partner1_sid},SID_P2 = {sid_partner2_sid},SID_P3 = {sid_partner3_sid},  "+
            "CAP = {capacity},WGT = {weight},CAT = {category_id},E_PAY = {e_pay_id},RAKLAP = {raklap},W = {width},L = {length},H = {height}, "+
            "SP = {average_speed},AX = {axis}, "+
            "PT_F = {packing_time_fix},PT_V = {packing_time_variable},  "+
            "TR = {trailer_id},TR_PLN = '{trailer_plate_number}',TR_CAP = {trailer_capacity},TR_WGT = {trailer_weight}, "+
            "TR_W = {trailer_width},TR_L = {trailer_length},TR_H = {trailer_height},  "+
            "CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "+
            "WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";

public static final String FUV_NEW_CAR = "INSERT INTO {session_schema}.FUV_C (ID,N,PLN,IC,TY,SID_P1,SID_P2,SID_P3,CAP,WGT,CAT,E_PAY,RAKLAP,W,L,H,SP,AX,PT_F,PT_V,TR,TR_PLN,TR_CAP,TR_WGT,TR_W,TR_L,TR_H,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
            "VALUES (GEN_ID({session_schema}.S_FUV_C),'{name}','{plate_number}','{iconname}',{type_id},{sid_partner1_sid},{sid_partner2_sid},{sid_partner3_sid},{capacity}, "+
            " {weight},{category_id},{e_pay_id},{raklap},{width},{length}, "+
            "{height},{average_speed},{axis},{packing_time_fix},{packing_time_variable},{trailer_id},'{trailer_plate_number}',{trailer_capacity},{trailer_weight},{trailer_width}, "+
            "{trailer_length},{trailer_height},'{note}',"+
            "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}')," +
            "NULL,{session_userid},{session_userid},NULL,1)";

public static final String FUV_GETTABLE_CAR = "SELECT CAST(A.ID AS VARCHAR) AS ID, "+
                "PLN AS TITLE,A.IC AS ICONNAME,A.N AS fuv_carname,TY_REG.{lang} AS fuv_car_type,"+
                "COALESCE(SID_P1.N,'') AS fuv_car_driver1, CAST(CAP AS VARCHAR) AS fuv_car_capacity, "+
                "CAST(WGT AS VARCHAR) AS fuv_car_weight, CASE WHEN CAT=1 THEN '{msg_yes}' ELSE '{msg_no}' END AS fuv_car_category, "+
                "CASE WHEN E_PAY=1 THEN '{msg_yes}' ELSE '{msg_no}' END AS fuv_car_etoll,CAST(RAKLAP AS VARCHAR) AS fuv_car_raklap, "+
                "CAST(W AS VARCHAR) AS fuv_car_widht,CAST(L AS VARCHAR) AS fuv_car_length, "+
                "CAST(H AS VARCHAR) AS fuv_car_height, CAST(SP AS VARCHAR) AS fuv_car_speed, "+
                "CAST(AX AS VARCHAR) AS fuv_car_axis, CASE WHEN TR=1 THEN '{msg_yes}' ELSE '{msg_no}' END AS fuv_car_istrailer, "+
                "A.CMT AS msg_note_hdr, "+
                "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,U.N AS msg_userlastmod_hdr "+
                "FROM {session_schema}.FUV_C A  "+
                "JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID  "+
                "JOIN {session_schema}.ALL_REG TY_REG ON TY_REG.ID_DIC=69 AND TY_REG.O=A.TY  "+
                "LEFT JOIN {session_schema}.v_stk_partner_lst SID_P1 ON SID_P1.SID=A.SID_P1  "+
            "WHERE A.IV = 1";

/* DRIVER */
public static final String FUV_GETDRIVERS = "(SELECT 'NULL' AS ID, '' AS TITLE,'empty' AS ICONNAME)  "+
            "UNION  "+
            "(SELECT CAST(P.SID AS VARCHAR) AS ID, P.N AS TITLE,P.IC AS ICONNAME  "+
            "FROM {session_schema}.v_stk_partner_lst P JOIN {session_schema}.STK_PGR_I PGRI ON PGRI.SID_E=P.SID AND PGRI.ID_G=16 AND PGRI.IV=1) ORDER BY 2";

/* DATAHEAD */
public static final String FUV_SETALLOMAS_IN_DATAHEAD_RIGHT = "UPDATE {session_schema}.FUV_DH SET ID_PH={id_allomas} WHERE ID={id_datahead_right}";
public static final String FUV_SETALLOMAS_IN_DATAHEAD_LEFT = "UPDATE {session_schema}.FUV_DH SET ID_PH={id_allomas} WHERE ID={id_datahead_left}";
public static final String FUV_SETALLOMAS_NULL_IN_DATAHEAD_LEFT = "UPDATE {session_schema}.FUV_DH SET ID_PH=NULL WHERE ID={id_datahead_left}";

/* MAP */
public static final String FUV_GET_ALLOMASOK_FOR_MAP = "SELECT CAST(NR_ST AS VARCHAR) AS nr_st,PN AS pn,GPS_H,GPS_SZ,O,V,U, "+
                "CASE WHEN WGT_TO>WGT_FROM THEN 'marker_blue' else 'marker_red' END AS icon  "+
            "FROM {session_schema}.FUV_PH WHERE ID_PM={id_fuvar} ORDER BY NR_ST";

public static final String FUV_GET_ADDRESSDATAS_FOR_MAP_FROM_SID_ADDRESS = "SELECT DISTINCT '' AS nr_st,DH.PN AS pn,PAD.GPS_H,PAD.GPS_SZ,DH.O,DH.V,DH.U,CASE WHEN DH.TY_O=0 THEN 'marker_blue' else 'marker_red' END AS icon "+
            "FROM {session_schema}.FUV_DH DH  LEFT JOIN {session_schema}.FUV_PADD PAD ON DH.SID_AD=PAD.SID_AD AND PAD.IV=1 AND DH.ID_PH IS NULL AND DH.SID_AD={sid_address} WHERE DH.SID_AD={sid_address}";

public static final String FUV_GET_CARS = "SELECT C.PLN,COALESCE(REG.{lang}||' ('||CAST(C.CAP AS VARCHAR),'')||')' AS tooltip,CAST(C.ID AS VARCHAR) AS ID FROM {session_schema}.FUV_C C JOIN {session_schema}.ALL_REG REG ON REG.ID_DIC=69 AND REG.O=C.TY WHERE C.IV=1  AND C.PLN<>'' AND C.PLN IS NOT NULL ORDER BY 1";
public static final String FUV_GET_CARTIMES = "SELECT to_char(COALESCE(PM.BT,PM.F_D),'{timeformat}') AS bt,COALESCE(to_char(PM.RT,'{timeformat}'),to_char(PM.F_D,'{dateformat}')||' 23:59:59.00000') AS et FROM {session_schema}.FUV_PM PM WHERE PM.ID_C={id_car} AND ((to_char(PM.BT,'YYYY.MM.DD')<='{fuvterv_date_hu}' AND to_char(PM.RT,'YYYY.MM.DD')>='{fuvterv_date_hu}') OR ((PM.BT IS NULL OR PM.RT IS NULL) AND (PM.F_D=to_timestamp('{fuvterv_date}','{dateformat}')))) ORDER BY 1";

/* GPS */
public static final String FUV_GETGPS_FROMPARTNERADDRESS_DATA = "SELECT COALESCE(GPS_H,'') AS GPS_H,COALESCE(GPS_SZ,'') AS GPS_SZ FROM {session_schema}.FUV_PADD WHERE IV=1 AND SID_AD={sid_ad}";

public static final String FUV_GET_STATION_LIST = "SELECT  CAST(PH.ID AS VARCHAR) AS ID,CAST(PH.NR_ST AS VARCHAR)||'. {fuv_allomas}' AS TITLE, "+
            "ROUND(PH.WGT_TO,0) AS fuv_oda,ROUND(PH.WGT_FROM,0) AS fuv_onnan,PH.Z||' '||PH.V||' '||PH.U||' ('||PH.PN||')' AS stkpartner_frm_addr0010  "+
            "FROM {session_schema}.FUV_PH PH WHERE PH.IV=1 AND PH.ID_PM={id_fuvar} ORDER BY PH.NR_ST";

public static final String FUV_MOD_PARTNERADDRESS_DATA_GPS = "UPDATE {session_schema}.FUV_PADD SET GPS_H='{gps_hosszusag}',GPS_SZ='{gps_szelesseg}' WHERE SID_AD={sid_address}";

public static final String FUV_NEW_PARTNER_ADDRESS_DATA = "INSERT INTO {session_schema}.FUV_PADD (ID,SID_P,SID_AD,GPS_H,GPS_SZ,HID,UDVAR,LEJTO, "+
            "KAPU,SULY,MAX_AM_L,MAX_AM_W,SID_CP,MAX_AM_H,OL,  "+
            "ARUATV_BT,ARUATV_ET,CMT,ED,MD,XD, "+
            "ID_U,ID_UM,ID_UD,IV)  "+
            "VALUES (GEN_ID({session_schema}.S_FUV_PADD),{sid_partner},{sid_address},'{gps_hosszusag}','{gps_szelesseg}','{hid}',  "+
            "'{udvar}','{lejto}','{kapu}', "+
            "'{suly}',{max_auto_length},{max_auto_width},{sid_connect_person},{max_auto_height},'{other_limit}',  "+
            "'{aruatv_begin_time}','{aruatv_end_time}','{note}', "+
            "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),  "+
            "NULL,{session_userid},{session_userid},NULL,1) ";

public static final String FUV_NEW_PARTNERADDRESS_DATA_GPS = "INSERT INTO {session_schema}.FUV_PADD (ID,SID_P,SID_AD,GPS_H,GPS_SZ,HID,UDVAR,LEJTO, "+
            "KAPU,SULY,MAX_AM_L,MAX_AM_W,SID_CP,MAX_AM_H,OL,  "+
            "ARUATV_BT,ARUATV_ET,CMT,ED,MD,XD, "+
            "ID_U,ID_UM,ID_UD,IV)  "+
            "VALUES (GEN_ID({session_schema}.S_FUV_PADD),{sid_partner},{sid_address},'{gps_hosszusag}','{gps_szelesseg}','',  "+
            "'','','', "+
            "'',NULL,NULL,NULL,NULL,'',  "+
            "'','','', "+
            "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),  "+
            "NULL,{session_userid},{session_userid},NULL,1) ";

}
