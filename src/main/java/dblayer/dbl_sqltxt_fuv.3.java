package dblayer;

// SQL text constants used for the FUV (transport) queries: tree items, data items, plan heads and data heads.
public class dbl_sqltxt_fuv
{
    
    
    public static final String FUV_GET_RIGHT_TREE_ITEM="SELECT "+
                                        "FUVI.BMN||' ('||CAST(FUVI.WGT+FUVI.WGT_PCK AS VARCHAR)||' {fuv_me_kg}) '||COALESCE(PCKN,'') AS TITLE,"+
                                        "CASE WHEN FUVI.TY=0 THEN COALESCE(FUVI.M_IC,'matter') "+
                                        "WHEN FUVI.TY='1' THEN 'sample' "+   
                                        "WHEN FUVI.TY=2 THEN 'prodreturn' "+   
                                        "ELSE 'packreturn' END AS ICON_NAME, "+
                                        "CAST(FUVI.ID AS VARCHAR) AS TAG0,"+
                                        "CAST(FUVI.ID_OI AS VARCHAR) AS TAG1,"+
                                        "CAST(FUVI.ID_OH AS VARCHAR) AS TAG2,"+
                                        "CAST(FUV.SID_AD AS VARCHAR) AS TAG3,"+
                                        "CAST(FUV.TY_O AS VARCHAR) AS TAG4,"+
                                        "CAST(FUV.ID AS VARCHAR) AS TAG5,"+
                                        "CAST(FUV.SID_P AS VARCHAR) AS TAG6,"+
                                        "FUV.PN AS TAG7 "+
                "FROM {session_schema}.FUV_DI FUVI "+
                    "JOIN {session_schema}.FUV_DH FUV "+
                    "ON FUV.ID=FUVI.ID_DH "+
                "WHERE FUVI.ID_OH={id_orderhead} "+
                " AND TY_O IN ({direction}) {type_cond} "+
                    "AND ID_DH={id_datahead} " +
                "ORDER BY FUVI.WGT";
    
    
    
    public static final String FUV_GET_DATAITEM_DETAIL_FOR_SPLITTING="SELECT "+
                        "CAST(ID AS VARCHAR) AS id,"+
                        "CAST(TF AS VARCHAR) AS to_from,"+
                        "CAST(N AS VARCHAR) AS isnew,"+
                        "CAST(IR AS VARCHAR) AS isready,"+
                        "CAST(ID_OI AS VARCHAR) AS id_orderitem,"+
                        "CAST(ID_OH AS VARCHAR) AS id_orderhead,"+
                        "CAST(SID_M AS VARCHAR) AS sid_matter,"+
                        "M_IC AS matter_iconname,"+
                        "MN AS name,"+
                        "PCK_IC AS pack_iconname,"+
                        "BMN AS bill_matter_name,"+
                        "CAST(COALESCE(NET,0.00) AS VARCHAR) AS suly,"+
                        "CAST(SID_PCK AS VARCHAR) AS sid_pack,"+
                        "PCKN AS sikisz,"+
                        "CAST(COALESCE(DB_PCK,0.00) AS VARCHAR) AS kisz,"+
                        "CAST(COALESCE(WGT_PCK,0.00) AS VARCHAR) AS weight_pck,"+
                        "CAST(COALESCE(WGT,0.00) AS VARCHAR) AS weight,"+
                        "CAST(COALESCE(WGT,0.00)+COALESCE(WGT_PCK,0.00) AS VARCHAR) AS weight_sum,"+
                        "CAST(ID_ME AS VARCHAR) AS id_mennyisegiegys,"+
                        "COALESCE(NME,'') AS si,"+
                        "CAST(TY AS VARCHAR) AS item_type,"+
                        "CAST(OWGT AS VARCHAR) AS orig_weight,"+
                        "CAST(COALESCE(RAKLAP,0) AS VARCHAR) AS raklap,"+
                        "CAST(ID_DH AS VARCHAR) AS id_fuvdatahead,"+
                        "CAST(C1 AS VARCHAR) AS c1,"+
                        "CAST(C2 AS VARCHAR) AS c2,"+
                        "CAST(C3 AS VARCHAR) AS c3,"+
                        "CAST(C4 AS VARCHAR) AS c4,"+
                        "CAST(C5 AS VARCHAR) AS c5,"+
                        "to_char(D1,'{timeformat}') AS d1,"+
                        "to_char(D2,'{timeformat}') AS d2,"+
                        "to_char(D3,'{timeformat}') AS d3,"+
                        "to_char(D4,'{timeformat}') AS d4,"+
                        "to_char(D5,'{timeformat}') AS d5,"+
                        "CAST(N1 AS VARCHAR) AS n1,"+
                        "CAST(N2 AS VARCHAR) AS n2,"+
                        "CAST(N3 AS VARCHAR) AS n3,"+
                        "CAST(N4 AS VARCHAR) AS n4,"+
                        "CAST(N5 AS VARCHAR) AS n5,"+
                        "T1 AS t1,"+
                        "T2 AS t2,"+
                        "T3 AS t3,"+
                        "T4 AS t4,"+
                        "T5 AS t5,"+
                        "NPCMT AS nonpublic_note,"+
                        "CMT AS note,"+
                        "to_char(MD,'{timeformat}') AS md "+
                "FROM {session_schema}.FUV_DI "+
                "WHERE IV = 1 AND ID = {id_dataitem}";
                      
    
    public static final String FUV_GET_ALLOMAS_FOR_ORDERHEAD="SELECT "+
                "CAST(PH.ID AS VARCHAR) AS TAG0 "+
                "FROM {session_schema}.FUV_PH PH "+
                "WHERE PH.SID_AD={sid_address} AND PH.ID_PM={id_fuvar} AND IV=1";
                
    
    public static final String FUV_PLANHEADID_NEXTVAL="SELECT nextval('S_FUV_PH')";
    
    
    public static final String FUV_NEW_PLANHEAD_FROM_DH="INSERT INTO {session_schema}.FUV_PH (ID,ID_PM,NR_ST,BT,U_T,PT_F,PT_V,P_T,E_T,O_T,PL,PN,SID_P,SID_AD,Z,O,M,V,U,GPS_H,WGT_FROM,RAKLAP,GPS_SZ,WGT_TO,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
            "SELECT {new_ph_id},"+ //ID
            "{id_fuvar},"+  //ID_PM
            "{number_station},"+ //NR_ST
            "to_timestamp('{fuvarterv_date}','{dateformat}'),"+ //BT
            "0,"+ //U_T
            "0,"+ //PT_F
            "0,"+ //PT_V
            "0,"+ //P_T
            "to_timestamp('{fuvarterv_date}','{dateformat}'),"+ //E_T
            "0,"+ //O_T
            "0,"+ //PL
            "DH.PN,"+ //PN
            "DH.SID_P,"+ //SID_P
            "DH.SID_AD,"+ //SID_AD
            "DH.Z,"+ //Z
            "DH.O,"+ //O
            "DH.M,"+ //M
            "DH.V,"+ //V
            "DH.U,"+ //U
            "PADD.GPS_H,"+ //GPS_H
            "DH.WGT,"+ //WGT_FROM
            "DH.RAKLAP,"+ //RAKLAP
            "PADD.GPS_SZ,"+ //GPS_SZ
            "0,"+ //WGT_TO
            ""+
            "DH.C1,"+  //C1
            "DH.C2,"+  //C2
            "DH.C3,"+  //C3
            "DH.C4,"+  //C4
            "DH.C5,"+  //C5
            "DH.T1,"+  //T1
            "DH.T2,"+  //T2
            "DH.T3,"+  //T3
            "DH.T4,"+  //T4
            "DH.T5,"+  //T5
            "DH.CMT,"+  //CMT
            ""+    
            "to_timestamp('{systemdate}','{timeformat}'),"+  //ED
            "to_timestamp('{systemdate}','{timeformat}'),"+ //MD
            "NULL,"+ //XD
            "{session_userid},"+  //ID_U
            "{session_userid},"+ //ID_UM
            "NULL,"+ //ID_UD
            "1 "+ //IV
            "FROM {session_schema}.FUV_DH DH "+
            "LEFT JOIN {session_schema}.FUV_PADD PADD ON PADD.SID_AD=DH.SID_AD AND PADD.IV=1 "+
            "WHERE DH.ID={id_dh_right}";
              
    
    public static final String FUV_GETDATA_DATAHEAD="SELECT "+
                                         "CAST(DH.ID AS VARCHAR) AS id,"+
                                         "CAST(DH.SID_AD AS VARCHAR) AS sid_address "+    
                                        "FROM {session_schema}.FUV_DH DH "+
                                        "WHERE DH.IV = 1 AND ID_OH={id_orderhead}  AND TY_O={direction}";
    
    public static final String FUV_DATAHEAD_GETDATA="SELECT "+
                "CAST(A.ID AS VARCHAR) AS id ,"+
                "to_char(A.DR,'{dateformat}') AS confirm_date ,"+
                "CAST(A.WGT AS VARCHAR) AS weight ,"+
                "CAST(A.ID_PH AS VARCHAR) AS id_planhead ,"+
                "to_char(A.DB,'{dateformat}') AS begin_date ,"+
                "to_char(A.DE,'{dateformat}') AS end_date ,"+
                "CAST(A.ID_OH AS VARCHAR) AS id_orderhead ,"+
                "CAST(A.TY_LOC AS VARCHAR) AS type_loc ,"+
                "CAST(A.DEL AS VARCHAR) AS who_delivery ,"+
                "CAST(A.TY_O AS VARCHAR) AS direction ,"+
                "CAST(A.WGT_PCK AS VARCHAR) AS weight_pack ,"+
                "CAST(A.ID_S AS VARCHAR) AS id_store ,"+
                "CAST(A.SID_P AS VARCHAR) AS sid_partner ,"+
                "CAST(A.SID_AD AS VARCHAR) AS sid_address ,"+
                "A.Z1 AS zip1 ,"+
                "A.Z2 AS zip2 ,"+
                "A.Z AS zip ,"+
                "A.O AS country ,"+
                "A.M AS megye ,"+
                "A.V AS city ,"+
                "A.U AS street ,"+
                "A.NR_O AS number_order ,"+
                "A.PN AS partner_name ,"+
                "CAST(A.RAKLAP AS VARCHAR) AS raklap ,"+
                "CAST(A.IR AS VARCHAR) AS isready ,"+
                "CAST(A.N AS VARCHAR) AS isnew ,"+
                "A.NPCMT AS nonpublic_note ,"+
                "CAST(A.C1 AS VARCHAR) AS c1 ,"+
                "CAST(A.C2 AS VARCHAR) AS c2 ,"+
                "CAST(A.C3 AS VARCHAR) AS c3 ,"+
                "CAST(A.C4 AS VARCHAR) AS c4 ,"+
                "CAST(A.C5 AS VARCHAR) AS c5 ,"+
                "CAST(A.C6 AS VARCHAR) AS c6 ,"+
                "CAST(A.C7 AS VARCHAR) AS c7 ,"+
                "CAST(A.C8 AS VARCHAR) AS c8 ,"+
                "CAST(A.C9 AS VARCHAR) AS c9 ,"+
                "CAST(A.C10 AS VARCHAR) AS c10 ,"+
                "to_char(A.D1,'{timeformat}') AS d1 ,"+
                "to_char(A.d2,'{dateformat}') AS d2 ,"+
                "to_char(A.d3,'{dateformat}') AS d3 ,"+
                "to_char(A.d4,'{dateformat}') AS d4 ,"+
                "to_char(A.d5,'{dateformat}') AS d5 ,"+
                "CAST(A.N1 AS VARCHAR) AS n1 ,"+
                "CAST(A.N2 AS VARCHAR) AS n2 ,"+
                "CAST(A.N3 AS VARCHAR) AS n3 ,"+
                "CAST(A.N4 AS VARCHAR) AS n4 ,"+
                "CAST(A.N5 AS VARCHAR) AS n5 ,"+
                "A.T1 AS t1 ,"+
                "A.T2 AS t2 ,"+
                "A.T3 AS t3 ,"+
                "A.T4 AS t4 ,"+
                "A.T5 AS t5 ,"+
                "A.T6 AS t6 ,"+
                "A.T7 AS t7 ,"+
                "A.T8 AS t8 ,"+
                "A.T9 AS t9 ,"+
                "A.T10 AS t10 ,"+
                "A.CMT AS note ,"+
                "to_char(A.MD,'{timeformat}') AS md , "+
                "U.N AS user_lastmod," +
                "SUBSTRING(REG_CC.IDC,9,LENGTH(REG_CC.IDC)) AS country_code "+
                        "FROM {session_schema}.FUV_DH A "+
                        "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "+
                        "LEFT JOIN ALL_REG REG_CC ON REG_CC.{lang}=A.O AND REG_CC.ID_DIC=86 "+
                        "WHERE A.IV = 1 AND A.ID = {id}";

    public static final String FUV_GETDATA_PLANHEAD="SELECT "+
                            "CAST(A.ID AS VARCHAR) AS id," +
                            "CAST(NR_ST AS VARCHAR) AS number_station," +
                            "CAST(ID_PM AS VARCHAR) AS id_planmain," +
                            
                            "COALESCE(to_char(BT,'{timeformat}'),'') AS begin_time," +
                            "COALESCE(CAST(U_T AS VARCHAR),'0') AS ut_time," +
                            "COALESCE(CAST(PT_F AS VARCHAR),'0') AS packingtime_fix," +
                            "COALESCE(CAST(PT_V AS VARCHAR),'0') AS packingtime_var," +
                            "COALESCE(CAST(P_T AS VARCHAR),'0') AS piheno_time,"+
                            
                            "COALESCE(to_char(E_T,'{timeformat}'),'') AS end_time,"+
                            "COALESCE(to_char(AT,'{timeformat}'),'') AS arrive_time,"+   
                            "COALESCE(CAST(O_T AS VARCHAR),'0') AS other_time," +
                            "COALESCE(CAST(PL AS VARCHAR),'0') AS path_length," +
                            "CAST(A.SID_P AS VARCHAR) AS sid_partner, " +
                            "A.PN AS partner," +
                            
                            "CAST(A.SID_AD AS VARCHAR) AS sid_ad,"+
                            "COALESCE(A.Z||' ','')||COALESCE(A.V||' ','')||COALESCE(A.U,'') "+
                                                                        "AS partner_address,"+
                            "COALESCE(A.O,'') AS country,"+
                            "COALESCE(A.Z,'') AS zip,"+
                            "COALESCE(A.M,'') AS megye,"+
                            "COALESCE(A.V,'') AS varos,"+
                            "COALESCE(A.U,'') AS utca," +
                            
                            "COALESCE(CAST(RAKLAP_FEL AS VARCHAR),'0') AS raklap_fel," +
                            "COALESCE(CAST(RAKLAP AS VARCHAR),'0') AS raklap," +
                            "COALESCE(CAST(WGT_FROM AS VARCHAR),'0') AS weight_from," +
                            "GPS_SZ AS gps_szelesseg," +
                            "COALESCE(CAST(WGT_TO AS VARCHAR),'0') AS weight_to," +
                            "GPS_H AS gps_hosszusag," +
                            
                            "CAST(C1 AS VARCHAR) AS c1," +
                            "CAST(C2 AS VARCHAR) AS c2," +
                            "CAST(C3 AS VARCHAR) AS c3," +
                            "CAST(C4 AS VARCHAR) AS c4," +
                            "CAST(C5 AS VARCHAR) AS c5," +
                            "T1 AS t1," +
                            "T2 AS t2," +
                            "T3 AS t3," +
                            "T4 AS t4," +
                            "T5 AS t5," +
                            "A.CMT AS note," +
                            "to_char(A.MD,'{timeformat}') AS md,"+
                            "U.N AS usermod," +
                            "SUBSTRING(REG_CC.IDC,9,LENGTH(REG_CC.IDC)) AS country_code "+        
                            "FROM {session_schema}.FUV_PH A "+
                        "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "+
                            "LEFT JOIN ALL_REG REG_CC ON REG_CC.{lang}=A.O AND REG_CC.ID_DIC=86 "+
                        "WHERE A.IV = 1 AND A.ID = {id}";
    
    public static final String FUV_MOD_PLANHEAD="UPDATE {session_schema}.FUV_PH SET "+
                                        "BT = to_timestamp('{begin_time}','{timeformat}' ),"+
                                        "U_T = {ut_time},"+
                                        "P_T = {piheno_time},"+
                                        "E_T = to_timestamp('{end_time}','{timeformat}' ),"+
                                        "O_T = {other_time},"+
                                        "PL = {path_length},"+
                                        "GPS_SZ = '{gps_szelesseg}',"+
                                        "GPS_H = '{gps_hosszusag}',"+
                        "CMT = '{note}',"+
                        
                        "MD = to_timestamp('{systemdate}','{timeformat}'),"+ 
                        "ID_UM = {session_userid} "+
                        "WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    
public static final String FUV_MOD_PLANHEAD_STATION="UPDATE {session_schema}.FUV_PH SET "+
                   "NR_ST = {station},"+
                   "MD = to_timestamp('{systemdate}','{timeformat}'),"+
                   "ID_UM = {session_userid} "+
                   "WHERE IV = 1 AND ID = {id}";
    


public static final String FUV_PLANHEAD_GETDATA="SELECT "+
                         "CAST(A.ID AS VARCHAR) AS id ,"+
                         "CAST(A.NR_ST AS VARCHAR) AS number_station ,"+
                         "CAST(A.ID_PM AS VARCHAR) AS id_planmain ,"+
                         "to_char(A.AT,'{timeformat}') AS arrive_time ,"+
                         "to_char(A.BT,'{timeformat}') AS begin_time ,"+
                         "CAST(A.U_T AS VARCHAR) AS ut_time ,"+
                         "CAST(A.PT_F AS VARCHAR) AS packingtime_fix ,"+
                         "CAST(A.PT_V AS VARCHAR) AS packingtime_var ,"+
                         "CAST(A.P_T AS VARCHAR) AS piheno_time ,"+
                         "CAST(A.O_T AS VARCHAR) AS other_time ,"+
                         "to_char(A.E_T,'{timeformat}') AS end_time ,"+
                         "CAST(A.PL AS VARCHAR) AS path_length ,"+
                         "CAST(A.SID_P AS VARCHAR) AS sid_partner ,"+
                         "A.PN AS partner_name ,"+
                         "A.O AS country ,"+
                         "CAST(A.SID_AD AS VARCHAR) AS sid_address ,"+
                         "A.Z AS zip ,"+
                         "A.M AS megye ,"+
                         "A.V AS varos ,"+
                         "A.U AS utca ,"+
                         "CAST(A.WGT_TO AS VARCHAR) AS weight_to ,"+
                         "A.GPS_H AS gps_hosszusag ,"+
                         "A.GPS_SZ AS gps_szelesseg ,"+
                         "CAST(A.WGT_FROM AS VARCHAR) AS weight_from ,"+
                         "CAST(A.RAKLAP AS VARCHAR) AS raklap ,"+
                         "CAST(A.RAKLAP_FEL AS VARCHAR) AS raklap_fel ,"+
                         "CAST(A.C1 AS VARCHAR) AS c1 ,"+
                         "CAST(A.C2 AS VARCHAR) AS c2 ,"+
                         "CAST(A.C3 AS VARCHAR) AS c3 ,"+
                         "CAST(A.C4 AS VARCHAR) AS c4 ,"+
                         "CAST(A.C5 AS VARCHAR) AS c5 ,"+
                         "A.T1 AS t1 ,"+
                         "A.T2 AS t2 ,"+
                         "A.T3 AS t3 ,"+
                         "A.T4 AS t4 ,"+
                         "A.T5 AS t5 ,"+
                         "A.CMT AS note ,"+
                         "to_char(A.MD,'{timeformat}') AS md , "+
                         "U.N AS user_lastmod,"+
                         "SUBSTRING(REG_CC.IDC,9,LENGTH(REG_CC.IDC)) AS country_code "+
                         "FROM {session_schema}.FUV_PH A "+
                        "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "+
                         "LEFT JOIN ALL_REG REG_CC ON REG_CC.{lang}=A.O AND REG_CC.ID_DIC=86 "+
                         "WHERE A.IV = 1 AND A.ID = {id}";
    
   
    public static final String FUV_GET_MAX_ALLOMAS_FOR_ORDERHEAD=
            "SELECT CAST(COALESCE(MAX(PH.NR_ST),0) AS VARCHAR) AS TAG0 "+
            "FROM {session_schema}.FUV_PH PH "+
            "WHERE PH.ID_PM={id_fuvar} AND IV=1";
    
    public static final String FUV_GET_ORDERHEADITEM_IN_LEFT="SELECT "+
                    "CAST(DH.ID AS VARCHAR) AS dh_id,"+
                    "CAST(COALESCE(MAX(DI.ID),0) AS VARCHAR) "+
                "FROM {session_schema}.FUV_DH DH "+
                "JOIN {session_schema}.FUV_PH PH "+
                    "ON DH.ID_PH=PH.ID "+
                "LEFT JOIN {session_schema}.FUV_DI DI "+
                    "ON DI.ID_DH=DH.ID "+
                "WHERE DH.IV=1 "+
                    "AND DH.ID_OH={id_orderhead} "+
                    "AND PH.ID_PM={id_fuvar} "+
                    "AND DI.ID_OI={id_orderitem} "+
                    "AND DI.ID<>{id_dataitem_right} "+
                "GROUP BY DH.ID";
    
    
    public static final String FUV_GET_ORDERHEADITEM_IN_RIGHT="SELECT "+
                    "CAST(DH.ID AS VARCHAR) AS dh_id,"+
                    "CAST(COALESCE(MAX(DI.ID),0) AS VARCHAR) "+
                "FROM {session_schema}.FUV_DH DH "+
                "LEFT JOIN {session_schema}.FUV_DI DI "+
                    "ON DI.ID_DH=DH.ID "+
                "WHERE DH.IV=1 "+
                    "AND DH.ID_OH={id_orderhead} "+
                    "AND DI.ID_OI={id_orderitem} "+
                    "AND DI.ID<>{id_dataitem_left} "+
                    "AND DH.TY_O={ord_direction} "+
                "GROUP BY DH.ID";
    
    
    public static final String FUV_GET_ORDERHEAD_IN_LEFT="SELECT "+
                    "CAST(DH.ID AS VARCHAR) AS dh_id "+
                "FROM {session_schema}.FUV_DH DH "+
                "JOIN {session_schema}.FUV_PH PH "+
                    "ON DH.ID_PH=PH.ID "+
                "WHERE DH.IV=1 "+
                    "AND DH.ID_OH={id_orderhead} "+
                    "AND PH.ID_PM={id_fuvar} "+
                    "AND DH.TY_O={direction} "+
                "GROUP BY DH.ID";
  
    
    public static final String FUV_GET_DATAITEM_IN_RIGHT="SELECT "+
                    "CAST(NET AS VARCHAR) AS NET,"+
                    "CAST(DB_PCK AS VARCHAR) AS DB_PCK,"+
                    "CAST(WGT AS VARCHAR) AS WGT,"+
                    "CAST(WGT_PCK AS VARCHAR) AS WGT_PCK,"+
                    "CAST(OWGT AS VARCHAR) AS OWGT,"+
                    "CAST(RAKLAP AS VARCHAR) AS RAKLAP "+
                "FROM {session_schema}.FUV_DI "+
                "WHERE ID={id_dataitem_right}"; 
    
    
        public static final String FUV_FUVUTASITAS_TREE="(SELECT " +
                " '0' AS pid, " +
                "'0_2_'||CAST(PM.ID AS VARCHAR) AS id, \n " +
                "COALESCE(C.N,'{fuv_no_car}')||'_'||COALESCE(PM.N_P1,'')|| ' {fuv_rakodaskezdete}: '||COALESCE(SUBSTRING(to_char(PM.BT,'{timeformat}'),1,16),to_char(PM.F_D,'{dateformat}')) AS title \n " +
                "FROM FUV_PM PM " +
                " LEFT JOIN FUV_C C ON PM.ID_C=C.ID " +
                " WHERE PM.ID={fuvar_id} AND PM.TY=0) \n" +
            " UNION \n "+
            "(SELECT "+
            "'0_2_'||CAST(PH.ID_PM AS VARCHAR) AS pid, "+
            "'0_3_'||LPAD(CAST(PH.NR_ST AS VARCHAR),2,'0')||CAST(PH.ID AS VARCHAR) AS id, \n "+
            "CAST(PH.NR_ST AS VARCHAR)||'. {fuv_allomas} (' || CASE WHEN DH.TY_O=0 THEN '{fuv_lerako}' ELSE '{fuv_felvevo}' END|| '): '||':'||" +
            "COALESCE(DH.Z,'')||' '||COALESCE(UPPER(DH.V),'')||' '||COALESCE(DH.U,'')||', '||PH.PN AS title \n "+
            "FROM {session_schema}.FUV_PH PH \n "+
            "JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM \n "+
            "JOIN {session_schema}.FUV_DH DH ON DH.ID_PH=PH.ID AND DH.IV=1 \n "+
            "WHERE PM.IV=1 AND PM.ID={fuvar_id} AND PH.IV=1 AND PM.TY=0) \n"+
            " UNION \n " +
            "(SELECT "+
            "'0_3_'||LPAD(CAST(PH.NR_ST AS VARCHAR),2,'0')||CAST(PH.ID AS VARCHAR) AS pid, "+    
            "'0_5_'||LPAD(CAST(PH.NR_ST AS VARCHAR),2,'0')||CAST(PH.ID AS VARCHAR)||'_'||CAST(DI.ID AS VARCHAR) AS id,\n "+
            "CAST(CASE WHEN DI.NET=ROUND(DI.NET,0) THEN ROUND(DI.NET,0) ELSE DI.NET END AS VARCHAR)||' '||DI.NME||' '||DI.MN|| CASE WHEN DI.PCKN IS NOT NULL AND DI.PCKN<>'' THEN (' / '||DI.PCKN||' ('||CAST(DI.DB_PCK AS VARCHAR)||' {fuv_me_db})') ELSE '' END  AS title \n "+
            "FROM {session_schema}.FUV_PH PH \n "+
            "JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM \n "+
            "JOIN {session_schema}.FUV_DH DH ON DH.ID_PH=PH.ID AND DH.IV=1 \n "+
            "JOIN {session_schema}.FUV_DI DI ON DI.ID_DH=DH.ID AND DI.IV=1 \n "+
            "WHERE PM.IV=1 AND PM.ID={fuvar_id} AND PH.IV=1 AND PM.TY=0 AND DH.TY_O=1) \n"+
            
            
            " UNION \n " +
            "(SELECT DISTINCT "+
            "'0_3_'||LPAD(CAST(PH.NR_ST AS VARCHAR),2,'0')||CAST(PH.ID AS VARCHAR) AS pid, "+
            "'0_4_'||LPAD(CAST(PH.NR_ST AS VARCHAR),2,'0')||CAST(PH.ID AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR) AS id,\n "+
            "DH.NR_O||': '||'{fuv_fuvarosmsg}: '||REPLACE(DH.T3,CHR(10),' ')  AS title \n "+
            "FROM {session_schema}.FUV_PH PH \n "+
            "JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM \n "+
            "JOIN {session_schema}.FUV_DH DH ON DH.ID_PH=PH.ID AND DH.IV=1 \n "+
            "WHERE PM.IV=1 AND PM.ID={fuvar_id} AND PH.IV=1 AND PM.TY=0 AND LENGTH(DH.T3)>0) \n"+
            
            " ORDER BY pid,id,title";
    
    
}
