package dblayer;

/*
 * SQL statement templates for the freight-transport (FUV) data: reading, adding,
 * splitting and deleting data items and data heads, recalculating totals, and
 * maintaining plan headers and plan mains.
 */
public class dbl_sqltxt_fuv {

    //For FUVAROK
    public static final String FUV_GET_DATAITEM_IN_LEFT="SELECT "+
            "CAST(NET AS VARCHAR) AS NET,"+
            "CAST(DB_PCK AS VARCHAR) AS DB_PCK,"+
            "CAST(WGT AS VARCHAR) AS WGT,"+
            "CAST(WGT_PCK AS VARCHAR) AS WGT_PCK,"+
            "CAST(OWGT AS VARCHAR) AS OWGT,"+
            "CAST(RAKLAP AS VARCHAR) AS RAKLAP "+
            "FROM {session_schema}.FUV_DI "+
            "WHERE ID={id_dataitem_left}";

    public static final String FUV_ADD_LEFT_DATAITEM="UPDATE {session_schema}.FUV_DI "+
            "SET NET=NET+{net},DB_PCK=DB_PCK+{db_pck},WGT=WGT+{wgt},WGT_PCK=WGT_PCK+{wgt_pck},RAKLAP=RAKLAP+{raklap} "+
            "WHERE ID={id_dataitem_left}";

    public static final String FUV_ADD_RIGHT_DATAITEM="UPDATE {session_schema}.FUV_DI "+
           "SET NET=NET+{net},DB_PCK=DB_PCK+{db_pck},WGT=WGT+{wgt},WGT_PCK=WGT_PCK+{wgt_pck},RAKLAP=RAKLAP+{raklap} "+
            "WHERE ID={id_dataitem_right}";

    public static final String FUV_SUBSTRACT_RIGHT_DATAITEM="UPDATE {session_schema}.FUV_DI "+
           "SET NET=NET-{net},DB_PCK=DB_PCK-{db_pck},WGT=WGT-{wgt},WGT_PCK=WGT_PCK-{wgt_pck},RAKLAP=RAKLAP-{raklap} "+
            "WHERE ID={id_dataitem_right}";


    public static final String FUV_NEW_DATAITEM_TOLEFT_SPLIT_FROMRIGHT="INSERT INTO {session_schema}.FUV_DI ("+
            "ID,TF,N,IR,ID_OI,ID_OH,SID_M,MN,M_IC,BMN,PCK_IC,NET,SID_PCK,PCKN,DB_PCK,WGT_PCK,"+
            "WGT,ID_ME,NME,TY,OWGT,RAKLAP,ID_DH,C1,C2,C3,C4,C5,D1,D2,D3,D4,D5,N1,N2,N3,N4,N5,T1,T2,"+
            "T3,T4,T5,NPCMT,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV)"+
            " SELECT GEN_ID({session_schema}.S_FUV_DI),DI.TF,DI.N,DI.IR,DI.ID_OI,DI.ID_OH,DI.SID_M,DI.MN,"+
            "DI.M_IC,DI.BMN,DI.PCK_IC,"+
            "{netto},DI.SID_PCK,DI.PCKN,"+
            "{db_pck},{weight_pck},{weight},DI.ID_ME,DI.NME,DI.TY,DI.OWGT,{raklap},{id_datahead_left},"+
            "DI.C1,DI.C2,DI.C3,DI.C4,DI.C5,DI.D1,DI.D2,"+
            "DI.D3,DI.D4,DI.D5,DI.N1,DI.N2,DI.N3,DI.N4,DI.N5,DI.T1,DI.T2,"+
            "DI.T3,DI.T4,DI.T5,DI.NPCMT,DI.CMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
            "{session_userid},{session_userid},NULL,1 FROM {session_schema}.FUV_DI DI WHERE ID={id_dataitem_right}";

    public static final String FUV_SUBSTRACT_LEFT_DATAITEM="UPDATE {session_schema}.FUV_DI "+
            "SET NET=NET-{net},DB_PCK=DB_PCK-{db_pck},WGT=WGT-{wgt},WGT_PCK=WGT_PCK-{wgt_pck},RAKLAP=RAKLAP-{raklap} "+
            "WHERE ID={id_dataitem_left}";


    public static final String FUV_NEW_DATAITEM_TORIGHT_SPLIT_FROMLEFT="INSERT INTO {session_schema}.FUV_DI ("+
            "ID,TF,N,IR,ID_OI,ID_OH,SID_M,MN,M_IC,BMN,PCK_IC,NET,SID_PCK,PCKN,DB_PCK,WGT_PCK,"+
            "WGT,ID_ME,NME,TY,OWGT,RAKLAP,ID_DH,C1,C2,C3,C4,C5,D1,D2,D3,D4,D5,N1,N2,N3,N4,N5,T1,T2,"+
            "T3,T4,T5,NPCMT,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV)"+
            " SELECT GEN_ID({session_schema}.S_FUV_DI),DI.TF,DI.N,DI.IR,DI.ID_OI,DI.ID_OH,DI.SID_M,DI.MN,"+
            "DI.M_IC,DI.BMN,DI.PCK_IC,"+
            "{netto},DI.SID_PCK,DI.PCKN,"+
            "{db_pck},{weight_pck},{weight},DI.ID_ME,DI.NME,DI.TY,DI.OWGT,{raklap},{id_datahead_right},"+
            "DI.C1,DI.C2,DI.C3,DI.C4,DI.C5,DI.D1,DI.D2,"+
            "DI.D3,DI.D4,DI.D5,DI.N1,DI.N2,DI.N3,DI.N4,DI.N5,DI.T1,DI.T2,"+
            "DI.T3,DI.T4,DI.T5,DI.NPCMT,DI.CMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
            "{session_userid},{session_userid},NULL,1 FROM {session_schema}.FUV_DI DI WHERE ID={id_dataitem_left}";



     public static final String FUV_GET_DATAITEMDETAIL_LIST="SELECT "+
    "CASE WHEN TF=0 THEN '{fuv_oda}' ELSE '{fuv_vissza}' END AS storemove_frm_irany,"+
    "TY_REG.{lang} AS stostore_frm_type_hdr,"+
    "MN AS store_frm_matter,"+
    "CAST(NET AS VARCHAR)||' '||NME AS multielem_frm_netto,"+
    "COALESCE(PCKN||' '||CAST(DB_PCK AS VARCHAR)||' {msg_me_darab}','') AS mb_frm_pack_title,"+
    "COALESCE(CAST(WGT_PCK AS VARCHAR),'') AS fuv_pack_weight,"+
    "CAST(WGT AS VARCHAR) AS fuv_matter_weight,"+
    "COALESCE(CAST(RAKLAP AS VARCHAR),'0') AS fuv_raklap_si,"+
    "DI.NPCMT AS nonpublicnote_btn,"+
    "DI.CMT AS msg_note_hdr,"+
    "to_char(DI.MD,'{timeformat}') AS msg_lastmoddate_hdr,"+
    "U.N AS msg_userlastmod_hdr "+
    "FROM {session_schema}.FUV_DI DI "+
    "JOIN {session_schema}.ALL_REG TY_REG ON TY_REG.ID_DIC=71 AND TY_REG.O=DI.TY "+
    "LEFT JOIN {session_schema}.LAW_U U ON DI.ID_UM=U.ID "+
    "WHERE DI.IV = 1 "+
    "AND DI.ID = {id_dataitem}";

     public static final String FUV_DELETE_RIGHT_DATAITEM="DELETE FROM {session_schema}.FUV_DI WHERE ID={id_dataitem_right}";

     public static final String FUV_DELETE_LEFT_DATAHEAD="DELETE FROM {session_schema}.FUV_DH WHERE ID={id_datahead_left}";

     public static final String FUV_DELETE_LEFT_DATAITEM="DELETE FROM {session_schema}.FUV_DI WHERE ID={id_dataitem_left}";

     public static final String FUV_CHANGE_RIGHTHEADID_IN_DATAITEM="UPDATE {session_schema}.FUV_DI SET ID_DH={id_datahead_left} WHERE ID={id_dataitem_right}";

     public static final String FUV_CHANGE_LEFTHEADID_IN_DATAITEM_HEADID="UPDATE {session_schema}.FUV_DI SET ID_DH={id_datahead_right} WHERE ID_DH={id_datahead_left}";

     public static final String FUV_CHANGE_LEFTHEADID_IN_DATAITEM_ITEMID="UPDATE {session_schema}.FUV_DI SET ID_DH={id_datahead_right} WHERE ID={id_dataitem_left}";

     public static final String FUV_DATAHEADID_NEXTVAL="SELECT nextval('S_FUV_DH')";

     public static final String FUV_NEW_DATAHEAD_FROM_RIGHT_DH="INSERT INTO {session_schema}.FUV_DH ("+
      "ID,DR,ID_PH,WGT,DB,DE,ID_OH,TY_LOC,DEL,TY_O,WGT_PCK,"+
      "ID_S,SID_P,SID_AD,Z1,Z2,Z,O,M,V,U,NR_O,PN,"+
      "RAKLAP,IR,N,NPCMT,C1,C2,C3,C4,C5,C6,C7,C8,"+
      "C9,C10,D1,D2,D3,D4,D5,N1,N2,N3,N4,N5,T1,T2,"+
      "T3,T4,T5,T6,T7,T8,T9,T10,CMT,ED,MD,XD,ID_U,"+
      "ID_UM,ID_UD,IV) "+
      "SELECT {new_dh_id},DR,{id_allomas},WGT,DB,DE,ID_OH,TY_LOC,DEL,TY_O,WGT_PCK,"+
      "ID_S,SID_P,SID_AD,Z1,Z2,Z,O,M,V,U,NR_O,PN,"+
      "RAKLAP,IR,N,NPCMT,C1,C2,C3,C4,C5,C6,C7,C8,"+
      "C9,C10,D1,D2,D3,D4,D5,N1,N2,N3,N4,N5,T1,T2,"+
      "T3,T4,T5,T6,T7,T8,T9,T10,CMT,"+
      "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
      "{session_userid},{session_userid},NULL,1 FROM {session_schema}.FUV_DH WHERE ID={id_datahead_right}";

     public static final String FUV_NEW_DATAHEAD_FROM_LEFT_DH="INSERT INTO {session_schema}.FUV_DH ("+
      "ID,DR,ID_PH,WGT,DB,DE,ID_OH,TY_LOC,DEL,TY_O,WGT_PCK,"+
      "ID_S,SID_P,SID_AD,Z1,Z2,Z,O,M,V,U,NR_O,PN,"+
      "RAKLAP,IR,N,NPCMT,C1,C2,C3,C4,C5,C6,C7,C8,"+
      "C9,C10,D1,D2,D3,D4,D5,N1,N2,N3,N4,N5,T1,T2,"+
      "T3,T4,T5,T6,T7,T8,T9,T10,CMT,ED,MD,XD,ID_U,"+
      "ID_UM,ID_UD,IV) "+
      "SELECT {new_dh_id},DR,NULL,WGT,DB,DE,ID_OH,TY_LOC,DEL,TY_O,WGT_PCK,"+
      "ID_S,SID_P,SID_AD,Z1,Z2,Z,O,M,V,U,NR_O,PN,"+
      "RAKLAP,IR,N,NPCMT,C1,C2,C3,C4,C5,C6,C7,C8,"+
      "C9,C10,D1,D2,D3,D4,D5,N1,N2,N3,N4,N5,T1,T2,"+
      "T3,T4,T5,T6,T7,T8,T9,T10,CMT,"+
      "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
      "{session_userid},{session_userid},NULL,1 FROM {session_schema}.FUV_DH WHERE ID={id_datahead_left}";

    public static final String FUV_NEW_DATAHEAD_FROM_LEFT_DH_NEXTVAL="INSERT INTO {session_schema}.FUV_DH ("+
      "ID,DR,ID_PH,WGT,DB,DE,ID_OH,TY_LOC,DEL,TY_O,WGT_PCK,"+
      "ID_S,SID_P,SID_AD,Z1,Z2,Z,O,M,V,U,NR_O,PN,"+
      "RAKLAP,IR,N,NPCMT,C1,C2,C3,C4,C5,C6,C7,C8,"+
      "C9,C10,D1,D2,D3,D4,D5,N1,N2,N3,N4,N5,T1,T2,"+
      "T3,T4,T5,T6,T7,T8,T9,T10,CMT,ED,MD,XD,ID_U,"+
      "ID_UM,ID_UD,IV) "+
      "SELECT nextval('S_FUV_DH'),DR,NULL,WGT,DB,DE,ID_OH,TY_LOC,DEL,TY_O,WGT_PCK,"+
      "ID_S,SID_P,SID_AD,Z1,Z2,Z,O,M,V,U,NR_O,PN,"+
      "RAKLAP,IR,N,NPCMT,C1,C2,C3,C4,C5,C6,C7,C8,"+
      "C9,C10,D1,D2,D3,D4,D5,N1,N2,N3,N4,N5,T1,T2,"+
      "T3,T4,T5,T6,T7,T8,T9,T10,CMT,"+
      "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
      "{session_userid},{session_userid},NULL,1 FROM {session_schema}.FUV_DH WHERE ID={id_datahead_left}";

    public static final String FUV_DELETE_RIGHT_DATAHEADID_WHEN_EMPTY="DELETE FROM {session_schema}.FUV_DH WHERE ID NOT IN (SELECT ID_DH FROM {session_schema}.FUV_DI)";

    public static final String FUV_DELETE_RIGHT_DATAHEAD_WHEN_EMPTY="DELETE FROM {session_schema}.FUV_DH WHERE ID NOT IN (SELECT ID_DH FROM {session_schema}.FUV_DI) AND ID ={id_datahead_right}";

    public static final String FUV_DELETE_LEFT_DATAHEAD_WHEN_EMPTY="DELETE FROM {session_schema}.FUV_DH WHERE ID NOT IN (SELECT ID_DH FROM {session_schema}.FUV_DI) AND ID ={id_datahead_left}";

    public static final String FUV_DELETE_LEFT_PLANMAIN_WHEN_EMPTY="DELETE FROM {session_schema}.FUV_PM WHERE ID NOT IN (SELECT ID_PM FROM {session_schema}.FUV_PH) AND TY<>0 AND ID={id_fuvar}";

    public static final String FUV_GETCOUNT_LEFT_PLANMAIN="SELECT CAST(COUNT(ID) AS VARCHAR) as fuvcount FROM {session_schema}.FUV_PH WHERE ID_PM IN (SELECT ID FROM {session_schema}.FUV_PM WHERE ID={id_fuvar})";
    
    //Recalculate weights and pallets of datahead
    public static final String FUV_RECALCULATE_DATAHEAD_WGT="UPDATE {session_schema}.FUV_DH SET "+
    "WGT=(SELECT COALESCE(SUM(DI.WGT),0) FROM {session_schema}.FUV_DI DI WHERE DI.ID_DH=FUV_DH.ID) "+
    "WHERE ID_OH in ({orderhead_list}) AND TY_O IN ({ord_direction})";

    public static final String FUV_RECALCULATE_DATAHEAD_WGT_PCK="UPDATE {session_schema}.FUV_DH SET "+
    "WGT_PCK=(SELECT COALESCE(SUM(DI.WGT_PCK),0) FROM {session_schema}.FUV_DI DI WHERE DI.ID_DH=FUV_DH.ID) "+
    "WHERE ID_OH in ({orderhead_list}) AND TY_O IN ({ord_direction})";
    
    public static final String FUV_RECALCULATE_DATAHEAD_RAKLAP="UPDATE {session_schema}.FUV_DH SET "+
    "RAKLAP=(SELECT COALESCE(SUM(DI.RAKLAP),0) FROM {session_schema}.FUV_DI DI WHERE DI.ID_DH=FUV_DH.ID) "+
    "WHERE ID_OH in ({orderhead_list}) AND TY_O IN ({ord_direction})";
    
    /*Set GPS coordinates of the plan head stations at the given address*/
    public static final String FUV_MOD_PLANHEAD_GPS="UPDATE {session_schema}.FUV_PH SET "+
    "GPS_H='{gps_hosszusag}',GPS_SZ='{gps_szelesseg}' WHERE SID_AD={sid_address} /*AND ID_PM={id_fuvar}*/";

    public static final String FUV_GETPREV_STATION_PLANHEAD="SELECT "+
    "CAST(MAX(ID) AS VARCHAR) AS id_prevstation "+
    "FROM {session_schema}.FUV_PH "+
    "WHERE NR_ST<{number_station} AND ID_PM={id_fuvar} AND IV=1";
   
    public static final String FUV_MOD_PLANHEAD_PATHLENGTH="UPDATE {session_schema}.FUV_PH "+
    "SET PL={path_length} ,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "+
    "WHERE IV = 1 AND ID = {id_allomas}";

    public static final String FUV_MOD_PLANHEAD_PACKINGTIMES="UPDATE {session_schema}.FUV_PH "+
    "SET PT_F={packing_time_fix},PT_V={packing_time_var},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "+
    "WHERE IV = 1 AND ID = {id_allomas}";
    
    public static final String FUV_MOD_DATAITEM_ID_DH="UPDATE {session_schema}.FUV_DI "+
    "SET ID_DH={id_datahead_left},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "+
    "WHERE IV = 1 AND ID = {id_dataitem_right}";

    public static final String FUV_MOD_DATAITEMS_ID_DH="UPDATE {session_schema}.FUV_DI "+
    "SET ID_DH={id_datahead_left},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "+
    "WHERE IV = 1 AND ID_DH = {id_datahead_right}";

    /*
     * Get orders whose data heads are not yet assigned to a plan head station
     */
    public static final String FUV_GET_UNREADABLE_ORDERS=
    "SELECT '1_1_'||CAST(DH.ID_OH AS VARCHAR) AS id,"+
    "COALESCE(DH.Z||' ','')||COALESCE(DH.V||' ','')||COALESCE(DH.U||' ','') AS TITLE, "+
    "CASE WHEN DEL=0 AND TY_O=0 THEN 'marker_blue' WHEN DEL=0 AND TY_O=1 THEN 'marker_red' ELSE 'doc' END AS ICONNAME,"+
    "COALESCE(DH.PN||' ','') AS stkpartnertable_frm_name,"+
    "COALESCE(DH.NR_O||' ','') AS ofigetconnect_frm_doctype0, "+
    "SUM(DI.WGT+DI.WGT_PCK) AS fuv_sumnet,"+
    "to_char(DH.ED,'{dateformat}') AS msg_dateend,"+
    "COUNT(DI.ID) AS fuv_unreadable_count,"+
    "CAST(DH.ID_OH AS VARCHAR) AS TAG0,"+
    "CAST(DH.ID AS VARCHAR) AS TAG1 "+
    "FROM {session_schema}.FUV_DH DH JOIN {session_schema}.FUV_DI DI ON DI.ID_DH=DH.ID AND DI.N=1 AND DH.N=1 AND DH.IV=1 AND DI.IV=1 "+
    "WHERE  DH.DR<=to_timestamp('{enddate}','{dateformat}') AND DH.ID_PH IS NULL "+
    " GROUP BY DH.ID,DH.Z,DH.V,DH.U,DH.PN,DH.NR_O,DH.ID_OH,DH.ED,DH.DEL,DH.TY_O ORDER BY DH.ED";
    
        /*Create TERV FUVAROK*/
    public static final String FUV_NEW_PLANMAIN=
    "INSERT INTO {session_schema}.FUV_PM (ID,TY,F_D,N,ID_S,"+
    "SID_AD_S,GPS_SZ_S,GPS_H_S,FST,CMT,"+
    "ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES ("+
    "GEN_ID({session_schema}.S_FUV_PM),0,to_timestamp('{fuvterv_date}','{timeformat}' ),"+
    "'{name}',{id_store},{sid_address_store},'{gps_szelesseg_store}','{gps_hosszusag_store}',"+
    "to_timestamp('{fuvterv_date}','{dateformat}'),'',to_timestamp('{systemdate}','{timeformat}'),"+
    "to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
    
    /*Create VEVŐ FUVAROK*/
    public static final String FUV_NEW_PLANMAIN_VEVO="INSERT INTO {session_schema}.FUV_PM (ID,TY,F_D,N,ID_S,"+
    "SID_AD_S,GPS_SZ_S,GPS_H_S,FST,CMT,"+
    "ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES ("+
    "GEN_ID({session_schema}.S_FUV_PM),1,to_timestamp('{fuvterv_date}','{timeformat}' ),"+
    "'{name}',{id_store},{sid_address_store},'{gps_szelesseg_store}','{gps_hosszusag_store}',"+
    "to_timestamp('{fuvterv_date}','{dateformat}'),'',to_timestamp('{systemdate}','{timeformat}'),"+
    "to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

    /*Create BEVÉTELEZŐ FUVAROK*/
    public static final String FUV_NEW_PLANMAIN_SZALLITO="INSERT INTO {session_schema}.FUV_PM (ID,TY,F_D,N,ID_S,"+
    "SID_AD_S,GPS_SZ_S,GPS_H_S,FST,CMT,"+
    "ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES ("+
    "GEN_ID({session_schema}.S_FUV_PM),2,to_timestamp('{fuvterv_date}','{timeformat}' ),"+
    "'{name}',{id_store},{sid_address_store},'{gps_szelesseg_store}','{gps_hosszusag_store}',"+
    "to_timestamp('{fuvterv_date}','{dateformat}'),'',to_timestamp('{systemdate}','{timeformat}'),"+
    "to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

        /*Change Name and note of FUVAR*/
    public static final String FUV_MOD_PLANMAIN_NAME="UPDATE {session_schema}.FUV_PM SET "+
    "N = '{name}',CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "+
    "WHERE IV = 1 AND ID = {id}";

    public static final String FUV_MOD_PLANMAIN_CAR="UPDATE {session_schema}.FUV_PM SET "+
    "ID_C = '{id_car}',SID_P1={sid_partner1}, N_P1='{name_partner1}' "+
    ",MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "+
    "WHERE IV = 1 AND ID = {id_fuvar}";

    public static final String FUV_GETDATA_PLANMAIN_DATE="SELECT "+
    "to_char(F_D,'{dateformat}') AS fuvar_date "+
    "FROM {session_schema}.FUV_PM "+
    "WHERE IV = 1 AND ID = {id_fuvar}";

    public static final String FUV_STOREDATA_FROM_PLANMAIN="SELECT "+
    "CAST(PM.ID_S AS VARCHAR) AS id_store,"+
    "COALESCE(REG.{lang},'') AS store_name,"+
    "COALESCE(AD.O,'') AS country_store,"+
    "COALESCE(AD.Z,'') AS zip_store,"+
    "COALESCE(AD.V,'') as city_store,"+
    "COALESCE(AD.U,'') AS street_store,"+
    "CAST(sid_ad_s AS VARCHAR) AS sid_address,"+
    "gps_sz_s AS gps_szelesseg,"+
    "gps_h_s AS gps_hosszusag "+
    "FROM public.FUV_PM PM "+
    "JOIN {session_schema}.STO_S S ON PM.ID_S=S.ID "+
    "LEFT JOIN {session_schema}.STK_P_AD AD ON S.SID_AD=AD.SID_AD "+
    "JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG "+
    "WHERE PM.ID={id_fuvar} AND AD.IV=1";

}
