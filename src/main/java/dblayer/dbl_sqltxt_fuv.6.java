package dblayer;

public class dbl_sqltxt_fuv
{

    // Static constants
    public static final String FUV_GETDATA_PARTNER_ADDRESS_DATA = "SELECT " +
                                                        "CAST(PADD.ID AS VARCHAR) AS id,"+
                                                        "CAST(PADD.SID_P AS VARCHAR) AS sid_partner,"+
                                                        "PH.PN AS partner,"+
                                                        "PH.partner_address AS partner_address,"+
                                                        "CAST(PADD.SID_AD AS VARCHAR) AS sid_address,"+
                                                        "GPS_H AS gps_hosszusag,"+
                                                        "GPS_SZ AS gps_szelesseg,"+
                                                        "HID AS hid,"+
                                                        "UDVAR AS udvar,"+
                                                        "LEJTO AS lejto,"+
                                                        "KAPU AS kapu,"+
                                                        "SULY AS suly,"+
                                                        "CAST(MAX_AM_L AS VARCHAR) AS max_auto_length,"+
                                                        "CAST(MAX_AM_W AS VARCHAR) AS max_auto_width,"+
                                                        "CAST(MAX_AM_H AS VARCHAR) AS max_auto_height,"+
                                                        "CAST(SID_CP AS VARCHAR) AS sid_connect_person,"+
                                                        "OL AS other_limit,"+
                                                        "ARUATV_BT AS aruatv_begin_time,"+
                                                        "ARUATV_ET AS aruatv_end_time,"+
                                                        "CMT AS note,"+
                                                        "to_char(MD,'{timeformat}') AS md "+
                                                        ",U.N AS usermod "+
                                                        "FROM "+
                                                        "{session_schema}.FUV_PADD PADD "+
                                                        "JOIN (SELECT ID,N FROM {session_schema}.LAW_U) U ON U.ID=PADD. ID_UM "+
                                                        "JOIN (SELECT ID, SID_P,PN,SID_AD,COALESCE(Z||' ','')||V||' '||U AS partner_address FROM {session_schema}.FUV_PH WHERE ID={id_allomas}) PH ON PADD.SID_AD=PH.SID_AD AND PH.ID={id_allomas} "+
                                                        "WHERE PADD.IV = 1";                                

    public static final String FUV_PARTNER_ADDRESS_DATA_NEW = "INSERT INTO "+
                                                    "{session_schema}.FUV_PADD("+
                                                    "ID,"+
                                                    "SID_P,"+
                                                    "SID_AD,"+
                                                    "GPS_H,"+
                                                    "GPS_SZ,"+
                                                    "HID,"+
                                                    "UDVAR,"+
                                                    "LEJTO,"+
                                                    "KAPU,"+
                                                    "SULY,"+
                                                    "MAX_AM_L,"+
                                                    "MAX_AM_W,"+
                                                    "MAX_AM_H,"+
                                                    "SID_CP,"+
                                                    "OL,"+
                                                    "ARUATV_BT,"+
                                                    "ARUATV_ET,"+
                                                    "CMT,"+
                                                    "ED,"+
                                                    "MD,"+
                                                    "XD,"+
                                                    "ID_U,"+
                                                    "ID_UM,"+
                                                    "ID_UD,"+
                                                    "IV"+
                                                    ") VALUES ("+
                                                    "GEN_ID({session_schema}.S_FUV_PADD),"+
                                                    "{sid_partner},"+
                                                    "{sid_address},"+
                                                    "'{gps_hosszusag}',"+
                                                    "'{gps_szelesseg}',"+
                                                    "'{hid}',"+
                                                    "'{udvar}',"+
                                                    "'{lejto}',"+
                                                    "'{kapu}',"+
                                                    "'{suly}',"+
                                                    "{max_auto_lenght},"+
                                                    "{max_auto_width},"+
                                                    "{max_auto_height},"+
                                                    "{sid_connect_person},"+
                                                    "'{other_limit}',"+
                                                    "'{aruatv_begin_time}',"+
                                                    "'{aruatv_end_time}',"+
                                                    "'{note}',"+
                                                    "to_timestamp('{systemdate}','{timeformat}'),"+
                                                    "to_timestamp('{systemdate}','{timeformat}'),"+
                                                    "NULL,"+
                                                    "{session_userid},"+
                                                    "{session_userid},"+
                                                    "NULL,"+
                                                    "1"+
                                                    ")";                                                
    public static final String FUV_GETDRIVER1    = "SELECT "+
                                              "COALESCE(CAST(SID_P1 AS VARCHAR),'-1') AS driver_sid,"+
                                              "COALESCE(N_P1,'') AS driver FROM {session_schema}.FUV_PM WHERE ID={id_fuvar}";
    public static final String FUV_GETDRIVER2    = "SELECT "+
                                              "COALESCE(CAST(SID_P2 AS VARCHAR),'-1') AS driver_sid,"+
                                              "COALESCE(N_P2,'') AS driver FROM {session_schema}.FUV_PM WHERE ID={id_fuvar}";
    
    public static final String FUV_CHANGE_DRIVER1 = "UPDATE {session_schema}.FUV_PM SET "+
                                              "SID_P1={id_driver},N_P1='{driver}',"+
                                              "MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE ID={id}";
    public static final String FUV_CHANGE_DRIVER2 = "UPDATE {session_schema}.FUV_PM SET "+
                                              "SID_P2={id_driver},N_P2='{driver}',"+
                                              "MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE ID={id}";
        
    public static final String FUV_CONNECT_PERSONS = "SELECT CAST(P.SID AS VARCHAR) AS ID,P.N AS NAME FROM {session_schema}.STK_P P WHERE P.IV=1 AND SID_P={partner_sid} ORDER BY P.N";

    // Update and recalculate
    public static final String FUV_RECALCULATE_PLANHEAD_WGT_TO = "UPDATE {session_schema}.FUV_PH "+
                                                                 "SET WGT_TO=COALESCE((SELECT SUM(COALESCE(DH.WGT+DH.WGT_PCK,0))"+
                                                                               " FROM {session_schema}.FUV_DH DH"+
                                                                               " WHERE DH.ID_PH=FUV_PH.ID"+
                                                                               " AND DH.TY_O=0"+
                                                                               " AND DH.IV=1),0) WHERE ID={id_station}";
    public static final String FUV_RECALCULATE_PLANHEAD_WGT_FROM = "UPDATE {session_schema}.FUV_PH "+
                                                                 "SET WGT_FROM=COALESCE((SELECT SUM(COALESCE(DH.WGT+DH.WGT_PCK,0))"+
                                                                               " FROM {session_schema}.FUV_DH DH"+
                                                                               " WHERE DH.ID_PH=FUV_PH.ID"+
                                                                               " AND DH.TY_O=1"+
                                                                               " AND DH.IV=1),0) WHERE ID={id_station}";
    public static final String FUV_RECALCULATE_PLANMAIN_WGT_TO = "UPDATE {session_schema}.FUV_PM SET W_TO=COALESCE((SELECT SUM(COALESCE(PH.WGT_TO,0)) FROM {session_schema}.FUV_PH PH WHERE PH.ID_PM=FUV_PM.ID AND PH.IV=1),0) WHERE ID={id_fuvar}";
    public static final String FUV_RECALCULATE_PLANHEAD_RAKLAP = "UPDATE {session_schema}.FUV_PH "+
                                                                 "SET RAKLAP=COALESCE((SELECT CEIL(SUM(COALESCE(DH.RAKLAP,0)))"+
                                                                               " FROM {session_schema}.FUV_DH DH"+
                                                                               " WHERE DH.ID_PH=FUV_PH.ID"+
                                                                               " AND DH.TY_O=0"+
                                                                               " AND DH.IV=1),0) WHERE ID={id_station}";
    public static final String FUV_RECALCULATE_PLANHEAD_RAKLAP_FEL = "UPDATE {session_schema}.FUV_PH "+
                                                                 "SET RAKLAP_FEL=COALESCE((SELECT CEIL(SUM(COALESCE(DH.RAKLAP,0)))"+
                                                                               " FROM {session_schema}.FUV_DH DH"+
                                                                               " WHERE DH.ID_PH=FUV_PH.ID"+
                                                                               " AND DH.TY_O=1"+
                                                                               " AND DH.IV=1),0) WHERE ID={id_station}";
    
    public static final String FUV_RECALCULATE_PLANMAIN_RAKLAP = "UPDATE {session_schema}.FUV_PM SET RAKLAP=COALESCE((SELECT SUM(COALESCE(PH.RAKLAP,0)) FROM {session_schema}.FUV_PH PH WHERE PH.ID_PM=FUV_PM.ID AND PH.IV=1),0) WHERE ID={id_fuvar}";
    public static final String FUV_MOD_PARTNER_ADDRESS_DATA = "UPDATE {session_schema}.FUV_PADD SET "+
                                                    "GPS_H = '{gps_hosszusag}',"+
                                                    "GPS_SZ = '{gps_szelesseg}',"+
                                                    "HID = '{hid}',"+
                                                    "UDVAR = '{udvar}',"+
                                                    "LEJTO = '{lejto}',"+
                                                    "KAPU = '{kapu}',"+
                                                    "SULY = '{suly}',"+
                                                    "MAX_AM_L = {max_auto_length},"+
                                                    "MAX_AM_W = {max_auto_width},"+
                                                    "SID_CP = {connect_person_id},"+
                                                    "MAX_AM_H = {max_auto_height},"+
                                                    "OL = '{other_limit}',"+
                                                    "ARUATV_BT = '{aruatv_begin_time}',"+
                                                    "ARUATV_ET = '{aruatv_end_time}',"+
                                                    "CMT = '{note}',"+
                                                    "MD = to_timestamp('{systemdate}','{timeformat}'),"+
                                                    "ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}')"+
                                                    " AND SID_AD = {sid_ad}";                                               
    public static final String FUV_GET_RIGHT_DH_ID_FOR_ORDERHEAD = "SELECT CAST(DH.ID AS VARCHAR) AS ID FROM {session_schema}.FUV_DH DH WHERE DH.ID_PH IS NULL AND ID_OH={id_orderhead} AND TY_O={direction} AND IV=1";
    public static final String FUV_GETDIRECTION_FROMDATAHEAD = "SELECT CAST(DH.TY_O AS VARCHAR) AS direction FROM {session_schema}.FUV_DH DH WHERE ID={id_datahead}";
    public static final String FUV_GET_DATAITEM_COUNT = "SELECT CAST(COUNT(ID) AS VARCHAR) FROM {session_schema}.FUV_DI WHERE IV=1 AND ID_DH={id_datahead}";
    public static final String FUV_SET_DATAHEAD_READ   = "UPDATE {session_schema}.FUV_DH SET N=0,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE ID={id_datahead}";
    public static final String FUV_SET_DATAITEMS_READ   = "UPDATE {session_schema}.FUV_DI SET N=0,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE ID_DH={id_datahead}";

    // FUV_C data
    public static final String FUV_GET_CARDATA_LIST = "SELECT "+
                                            "COALESCE(PLN,'') AS fuv_car_platenumber,"+
                                            "COALESCE(A.N,'') AS msg_name_hdr,"+
                                            "TY.{lang} AS fuv_car_type,"+
                                            "COALESCE(SID_P1.N,'') AS fuv_car_driver1,"+
                                            "COALESCE(SID_P2.N,'') AS fuv_car_driver2,"+
                                            "COALESCE(SID_P3.N,'') AS fuv_car_driver3,"+
                                            "COALESCE(CAST(CAP AS VARCHAR),'') AS fuv_car_capacity,"+
                                            "COALESCE(CAST(WGT AS VARCHAR)||' {fuv_me_kg}','') AS fuv_car_weight,"+
                                            "CASE WHEN A.CAT=1 THEN '{msg_yes}' ELSE '{msg_no}' END AS fuv_car_category,"+
                                            "CASE WHEN A.E_PAY=1 THEN '{msg_yes}' ELSE '{msg_no}' END AS fuv_car_etoll,"+
                                            "COALESCE(CAST(RAKLAP AS VARCHAR),'0') AS fuv_car_raklap,"+
                                            "COALESCE(CAST(W AS VARCHAR)||' {fuv_me_cm}','') AS fuv_car_widht,"+
                                            "COALESCE(CAST(L AS VARCHAR)||' {fuv_me_cm}','') AS fuv_car_length,"+
                                            "COALESCE(CAST(H AS VARCHAR)||' {fuv_me_cm}','') AS fuv_car_height,"+
                                            "COALESCE(CAST(SP AS VARCHAR)||' {fuv_me_kmh}','') AS fuv_car_speed,"+
                                            "COALESCE(CAST(AX AS VARCHAR),'') AS fuv_car_axis,"+
                                            "COALESCE(CAST(PT_F AS VARCHAR)||' {fuv_time_minute}','') AS fuv_car_packingtime_fix,"+
                                            "COALESCE(CAST(PT_V AS VARCHAR)||' {fuv_time_minute}','') AS fuv_car_packingtime_var,"+
                                            "CASE WHEN A.TR=1 THEN '{msg_yes}' ELSE '{msg_no}' END AS fuv_car_istrailer,"+
                                            "COALESCE(TR_PLN,'') AS fuv_car_trailer_platenumber,"+
                                            "COALESCE(CAST(TR_CAP AS VARCHAR),'') AS fuv_car_trailer_capacity,"+
                                            "COALESCE(CAST(TR_RAKLAP AS VARCHAR),'0') AS fuv_trailer_raklap,"+
                                            "COALESCE(CAST(TR_WGT AS VARCHAR),'') AS fuv_car_trailer_weight,"+
                                            "COALESCE(CAST(TR_W AS VARCHAR),'') AS fuv_car_trailer_width,"+
                                            "COALESCE(CAST(TR_L AS VARCHAR),'') AS fuv_car_trailer_length,"+
                                            "COALESCE(CAST(TR_H AS VARCHAR),'') AS fuv_car_trailer_height,"+
                                            "A.CMT AS msg_note_hdr,"+
                                            "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,"+
                                            "U.N AS msg_userlastmod_hdr "+
                                            "FROM {session_schema}.FUV_C A JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID "+
                                            "LEFT JOIN {session_schema}.v_stk_partner_lst SID_P1 ON A.SID_P1=SID_P1.SID "+
                                            "LEFT JOIN {session_schema}.v_stk_partner_lst SID_P2 ON A.SID_P2=SID_P2.SID  "+
                                            "LEFT JOIN {session_schema}.v_stk_partner_lst SID_P3 ON A.SID_P3=SID_P3.SID "+
                                            "LEFT JOIN {session_schema}.ALL_REG TY ON A.TY=TY.O AND TY.ID_DIC=69 "+
                                            "WHERE A.IV = 1 AND A.ID = {id_car}";                                                
    // FUV_PM list
    public static final String FUV_GET_FUVARID_FOR_PARTNERSID_FORVEVOSZALLIT = "SELECT CAST(PM.ID AS VARCHAR) AS fuvar_id FROM {session_schema}.FUV_PM PM JOIN {session_schema}.FUV_PH PH ON PH.ID_PM=PM.ID WHERE PM.F_D=to_timestamp('{fuvterv_date}','{dateformat}') AND PH.SID_P={partner_sid} AND PM.IV=1 AND PH.IV=1 AND PM.TY=1";
	public static final String FUV_GET_FUVARID_FOR_PARTNERSID_FORSZALLITOSZALLIT = "SELECT CAST(PM.ID AS VARCHAR) AS fuvar_id FROM {session_schema}.FUV_PM PM JOIN {session_schema}.FUV_PH PH ON PH.ID_PM=PM.ID WHERE PM.F_D=to_timestamp('{fuvterv_date}','{dateformat}') AND PH.SID_P={partner_sid} AND PM.IV=1 AND PH.IV=1 AND PM.TY=2";
    
    public static final String FUV_GETDATA_ADDRESS_FOR_STORE_TO = "SELECT CAST(AD.SID_AD AS VARCHAR) AS sid_address,REG.{lang} AS to_name,COALESCE(AD.O,'{default_country}') AS to_country,COALESCE(AD.Z,'') AS to_zip,COALESCE(AD.V,'') AS to_city,COALESCE(AD.U,'') AS to_street,COALESCE(FUV_AD.GPS_H,'') AS to_gps_h,COALESCE(FUV_AD.GPS_SZ,'') AS to_gps_sz "+
                                                          "FROM {session_schema}.STO_S S JOIN {session_schema}.STK_P_AD AD ON S.SID_AD=AD.SID_AD AND AD.IV=1 AND S.ID={to_store} AND S.IV=1 "+
                                                          "JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG "+
                                                          "LEFT JOIN {session_schema}.FUV_PADD FUV_AD ON FUV_AD.SID_AD=S.SID_AD AND FUV_AD.IV=1";
    public static final String FUV_GETDATA_ADDRESS_FOR_STORE_FROM = "SELECT CAST(AD.SID_AD AS VARCHAR) AS sid_address,REG.{lang} AS from_name,COALESCE(AD.O,'{default_country}') AS from_country,COALESCE(AD.Z,'') AS from_zip,COALESCE(AD.V,'') AS from_city,COALESCE(AD.U,'') AS from_street,COALESCE(FUV_AD.GPS_H,'') AS from_gps_h,COALESCE(FUV_AD.GPS_SZ,'') AS from_gps_sz "+
                                                          "FROM {session_schema}.STO_S S JOIN {session_schema}.STK_P_AD AD ON S.SID_AD=AD.SID_AD AND AD.IV=1 AND S.ID={from_store} AND S.IV=1 "+
                                                          "JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG "+
                                                          "LEFT JOIN {session_schema}.FUV_PADD FUV_AD ON FUV_AD.SID_AD=S.SID_AD AND FUV_AD.IV=1";
    
    public static final String FUV_NEW_DATAITEM_OTHER_FROM    = "INSERT INTO {session_schema}.FUV_DI (ID,TF,N,IR,ID_OI,ID_OH,SID_M,MN,M_IC,BMN,PCK_IC,NET,SID_PCK,PCKN,DB_PCK,WGT_PCK,WGT,ID_ME,NME,TY,OWGT,RAKLAP,ID_DH,C1,C2,C3,C4,C5,D1,D2,D3,D4,D5,N1,N2,N3,N4,N5,T1,T2,T3,T4,T5,NPCMT,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_FUV_DI),0,0,1,-1,-1,-1,'{matter_name}','quality','{matter_name}','',{netto},-1,'{pack_name}',{darab_pack},{weight_pck},{weight},-1,'{name_me}',0,{weight},{raklap},{datahead_id},0,0,0,0,0,NULL,NULL,NULL,NULL,NULL,0,0,0,0,0,'','','','','','','',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
    public static final String FUV_NEW_DATAITEM_OTHER_TO      = "INSERT INTO {session_schema}.FUV_DI (ID,TF,N,IR,ID_OI,ID_OH,SID_M,MN,M_IC,BMN,PCK_IC,NET,SID_PCK,PCKN,DB_PCK,WGT_PCK,WGT,ID_ME,NME,TY,OWGT,RAKLAP,ID_DH,C1,C2,C3,C4,C5,D1,D2,D3,D4,D5,N1,N2,N3,N4,N5,T1,T2,T3,T4,T5,NPCMT,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_FUV_DI),1,0,1,-1,-1,-1,'{matter_name}','quality','{matter_name}','',{netto},-1,'{pack_name}',{darab_pack},{weight_pck},{weight},-1,'{name_me}',0,{weight},{raklap},{datahead_id},0,0,0,0,0,NULL,NULL,NULL,NULL,NULL,0,0,0,0,0,'','','','','','','',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
    public static final String FUV_NEW_DATA_HEAD_OTHER_FROM   = "INSERT INTO {session_schema}.FUV_DH (ID,ID_PH,WGT,DR,DB,DE,ID_OH,TY_LOC,DEL,TY_O,WGT_PCK,ID_S,SID_P,SID_AD,Z1,Z2,Z,O,M,V,U,NR_O,PN,RAKLAP,N,IR,NPCMT,C1,C2,C3,C4,C5,C6,C7,C8,C9,C10,D1,D2,D3,D4,D5,N1,N2,N3,N4,N5,T1,T2,T3,T4,T5,T6,T7,T8,T9,T10,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_FUV_DH),NULL,{thing_weight},to_timestamp('{enddate}','{timeformat}' ),to_timestamp('{begindate}','{timeformat}' ),to_timestamp('{enddate}','{timeformat}' ),-1,0,0,2,{pack_weight},{store_to},-1,(-1)*GEN_ID({session_schema}.S_FUV_DH),SUBSTRING('{from_zip}',1,1),SUBSTRING('{from_zip}',1,2),'{from_zip}','{from_country}','','{from_city}','{from_street}','','{from_name}',{thing_raklap},0,1,'',0,0,0,0,0,0,0,0,0,0,NULL,NULL,NULL,NULL,NULL,0,0,0,0,0,'','','','','','','','','','','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
    public static final String FUV_NEW_DATA_HEAD_OTHER_TO     = "INSERT INTO {session_schema}.FUV_DH (ID,ID_PH,WGT,DR,DB,DE,ID_OH,TY_LOC,DEL,TY_O,WGT_PCK,ID_S,SID_P,SID_AD,Z1,Z2,Z,O,M,V,U,NR_O,PN,RAKLAP,N,IR,NPCMT,C1,C2,C3,C4,C5,C6,C7,C8,C9,C10,D1,D2,D3,D4,D5,N1,N2,N3,N4,N5,T1,T2,T3,T4,T5,T6,T7,T8,T9,T10,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_FUV_DH),NULL,{thing_weight},to_timestamp('{enddate}','{timeformat}' ),to_timestamp('{begindate}','{timeformat}' ),to_timestamp('{enddate}','{timeformat}' ),(-1)*{connect_id},0,0,2,{pack_weight},{store_from},-1,(-1)*GEN_ID({session_schema}.S_FUV_DH),SUBSTRING('{to_zip}',1,1),SUBSTRING('{to_zip}',1,2),'{to_zip}','{to_country}','','{to_city}','{to_street}','','{to_name}',{thing_raklap},0,1,'',0,0,0,0,0,0,0,0,0,0,NULL,NULL,NULL,NULL,NULL,0,0,0,0,0,'','','','','','','','','','','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

    public static final String FUV_GET_ADDRESSDATA_LIST ="SELECT "+
                                                        "COALESCE(DH.PN,'') AS msg_partnername_hdr,"+
                                                        "COALESCE(DH.Z||' ','')||COALESCE(DH.V||' ','')||COALESCE(DH.U,'') AS stkpartner_frm_address_hdr,"+
                                                        "COALESCE(CP.N,'') AS stkpartner_frm_conperson,"+
                                                        "COALESCE(GPS_SZ,'') AS fuv_gps_szelesseg,"+
                                                        "COALESCE(GPS_H,'') AS fuv_gps_hosszusag,"+
                                                        "COALESCE(HID,'') AS fuv_hid,"+
                                                        "COALESCE(UDVAR,'') AS fuv_udvar,"+
                                                        "COALESCE(LEJTO,'') AS fuv_lejto,"+
                                                        "COALESCE(KAPU,'') AS fuv_kapu,"+
                                                        "COALESCE(SULY,'') AS fuv_suly,"+
                                                        "COALESCE(CAST(MAX_AM_L AS VARCHAR)||' {fuv_me_cm}','') AS fuv_max_auto_length,"+
                                                        "COALESCE(CAST(MAX_AM_W AS VARCHAR)||' {fuv_me_cm}','') AS fuv_max_auto_width,"+
                                                        "COALESCE(CAST(MAX_AM_H AS VARCHAR)||' {fuv_me_cm}','') AS fuv_max_auto_height,"+
                                                        "COALESCE(OL,'') AS fuv_other_limit,"+
                                                        "COALESCE(ARUATV_BT,'') AS fuv_aruatv_begin_time,"+
                                                        "COALESCE(ARUATV_ET,'') AS fuv_aruatv_end_time,"+
                                                        "COALESCE(PAD.CMT,'') AS msg_note_hdr,"+
                                                        "to_char(PAD.MD,'{timeformat}') AS msg_lastmoddate_hdr,"+
                                                        "U.N AS msg_userlastmod_hdr "+
                                                        "FROM (SELECT * FROM {session_schema}.FUV_PADD WHERE IV=1 AND SID_AD={sid_address}) PAD "+
                                                        "LEFT JOIN {session_schema}.FUV_DH DH ON DH.SID_AD=PAD.SID_AD AND DH.ID={id_datahead} "+
                                                        "LEFT JOIN {session_schema}.STK_P CP ON CP.SID=PAD.SID_CP AND CP.IV=1 "+
                                                        "LEFT JOIN {session_schema}.LAW_U U ON U.ID=PAD.ID_UM";
    
}
