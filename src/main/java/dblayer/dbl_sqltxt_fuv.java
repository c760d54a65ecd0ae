/*
 * Holds SQL statement texts as String constants. Each is a template whose braced placeholders,
 * such as {session_schema}, {id} or {timeformat}, must be filled in before it is valid SQL; the
 * class has no methods and no state. The tables form a chain: FUV_PM rows own FUV_PH rows through
 * ID_PM, those own FUV_DH rows through ID_PH, and those own FUV_DI rows through ID_DH. Tree
 * queries return flat rows whose text pid and id encode that chain. Several updates match MD
 * against a {md} value given in the same {timeformat}. The recalculation statements roll sums up
 * from items to heads, then stations, then plan mains, so they must run in that order.
 */
package dblayer;

/**
 *
 * SQL szöveg gyűjtemény osztály.
 */
public class dbl_sqltxt_fuv {
    
    /**
     * Reads one FUV_C row by {id} for an edit form. Every numeric column is cast to VARCHAR, so
     * all values arrive as text, and MD is formatted with {timeformat}. The inner JOIN to LAW_U on
     * ID_UM means that a car whose ID_UM has no LAW_U row yields no row at all, exactly as a
     * missing or IV = 0 car does. Unlike FUV_GETDATA_CAR, nothing is wrapped in COALESCE, so null
     * columns come back as SQL NULL.
     */
    public final static String FUV_CAR_GETDATA="SELECT "+
    "CAST(A.ID AS VARCHAR) AS id "+
    ",A.PLN AS plate_number "+
    ",A.N AS name "+
    ",A.IC AS iconname "+
    ",CAST(A.TR_RAKLAP AS VARCHAR) AS trailer_raklap "+
    ",CAST(A.TY AS VARCHAR) AS type "+
    ",CAST(A.SID_P1 AS VARCHAR) AS sid_partner1 "+
    ",CAST(A.SID_P2 AS VARCHAR) AS sid_partner2 "+
    ",CAST(A.SID_P3 AS VARCHAR) AS sid_partner3 "+
    ",CAST(A.CAP AS VARCHAR) AS capacity "+
    ",CAST(A.WGT AS VARCHAR) AS weight "+
    ",CAST(A.CAT AS VARCHAR) AS category "+
    ",CAST(A.E_PAY AS VARCHAR) AS epay "+
    ",CAST(A.RAKLAP AS VARCHAR) AS raklap "+
    ",CAST(A.W AS VARCHAR) AS width "+
    ",CAST(A.L AS VARCHAR) AS length "+
    ",CAST(A.H AS VARCHAR) AS height "+
    ",CAST(A.SP AS VARCHAR) AS average_speed "+
    ",CAST(A.AX AS VARCHAR) AS axis "+
    ",CAST(A.PT_F AS VARCHAR) AS packing_time_fix "+
    ",CAST(A.PT_V AS VARCHAR) AS packing_time_variable "+
    ",CAST(A.TR AS VARCHAR) AS trailer "+
    ",A.TR_PLN AS trailer_plate_number "+
    ",CAST(A.TR_CAP AS VARCHAR) AS trailer_capacity "+
    ",CAST(A.TR_WGT AS VARCHAR) AS trailer_weight "+
    ",CAST(A.TR_W AS VARCHAR) AS trailer_width "+
    ",CAST(A.TR_L AS VARCHAR) AS trailer_length "+
    ",CAST(A.TR_H AS VARCHAR) AS trailer_height "+
    ",A.FJ AS felsegjel "+
    ",A.CMT AS note "+
    ",to_char(A.MD,'{timeformat}') AS md "+
    ", U.N AS user_lastmod "+
    "FROM {session_schema}.FUV_C A "+
    "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "+
    "WHERE A.IV = 1 AND A.ID = {id}";
    
    /**
     * Builds the right-hand tree from FUV_DH rows whose DR is not after {enddate}, mostly those
     * with ID_PH NULL and TY_O 0 or 1. It is one UNION whose rows carry pid, id, type, title, icon
     * and eleven tags. Parents are named by text ids: store 5 is '0_3_5' and its inland group is
     * '0_4_5'. An inland head with Z1 '1' and Z2 '11' hangs under '0_8_5_1', then under
     * '0_8_5_11'. Many arms emit one row per head, and UNION removes the duplicates so each node
     * appears once. Every arm sets WGT to 0, so rows are ordered by pid, then id, as text.
     */
    public final static String FUV_GET_RIGHT_TREE=
            "SELECT id ,pid, type,title,icon_name,tag0,tag1,tag2,tag3,tag4,tag5,tag6,tag7,tag8,tag9,tag10 FROM ("+
            "(SELECT '0'   AS pid, '0_0' AS id,'0' AS type,'{delivery_tasks}' AS title, 'empty1' AS ICON_NAME,'0' AS TAG0,'0' AS TAG1,'0' AS TAG2,'0' AS TAG3,'0' AS TAG4,'0' AS TAG5,'0' AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT) UNION\n"+
            "(SELECT '0_0' AS pid, '0_1' AS id,'1' AS type, '{supplier_and_costumer_orders}' AS title, 'empty1' AS ICON_NAME, '0' AS TAG0,'0' AS TAG1,'0' AS TAG2,'0' AS TAG3,'0' AS TAG4,'0' AS TAG5,'0' AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT) UNION\n"+
            "(SELECT '0_0' AS pid, '0_2' AS id,'2' AS type, '{order_delivery_tasks}' AS title, 'empty1' AS ICON_NAME, '0' AS TAG0,'0' AS TAG1,'0' AS TAG2,'0' AS TAG3,'0' AS TAG4,'0' AS TAG5,'0' AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT) UNION\n"+
            "(SELECT '0_1' AS pid, '0_3_'||CAST(FUV.ID_S AS VARCHAR) AS id,'3' AS type, S_REG.{lang} AS title, S.IC AS ICON_NAME, CAST(ID_S AS VARCHAR) AS TAG0,'0' AS TAG1,'0' AS TAG2,'0' AS TAG3,'0' AS TAG4,'0' AS TAG5,'0' AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT FROM {session_schema}.FUV_DH FUV JOIN {session_schema}.STO_S S ON S.ID=FUV.ID_S JOIN {session_schema}.ALL_REG S_REG ON S_REG.ID=S.ID_REG WHERE FUV.DR<=to_timestamp('{enddate}','{dateformat}')  AND FUV.ID_PH IS NULL AND FUV.TY_O IN (0,1)) UNION\n"+
            "(SELECT '0_3_'||CAST(ID_S AS VARCHAR) AS pid, '0_4_'||CAST(ID_S AS VARCHAR) AS id,'4' AS type, '{inland}' AS title, 'doc_green' AS ICON_NAME, '0' AS TAG0,'0' AS TAG1,'0' AS TAG2,'0' AS TAG3,'0' AS TAG4,'0' AS TAG5,'0' AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT FROM {session_schema}.FUV_DH WHERE  DR<=to_timestamp('{enddate}','{dateformat}') AND ID_PH IS NULL AND TY_O IN (0,1)) UNION\n"+
            "(SELECT '0_3_'||CAST(ID_S AS VARCHAR) AS pid, '0_5_'||CAST(ID_S AS VARCHAR) AS id,'5' AS type, '{abroad}' AS title, 'doc_blue_recipe' AS ICON_NAME, '0' AS TAG0,'0' AS TAG1,'0' AS TAG2,'0' AS TAG3,'0' AS TAG4,'0' AS TAG5,'0' AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT FROM {session_schema}.FUV_DH WHERE  DR<=to_timestamp('{enddate}','{dateformat}') AND ID_PH IS NULL AND TY_O IN (0,1)) UNION\n"+
            "(SELECT '0_3_'||CAST(ID_S AS VARCHAR) AS pid, '0_6_'||CAST(ID_S AS VARCHAR) AS id,'6' AS type, '{customer_deliver}' AS title, 'doc_yellow' AS ICON_NAME, '0' AS TAG0,'0' AS TAG1,'0' AS TAG2,'0' AS TAG3,'0' AS TAG4,'0' AS TAG5,'0' AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT FROM {session_schema}.FUV_DH WHERE  DR<=to_timestamp('{enddate}','{dateformat}') AND ID_PH IS NULL AND TY_O IN (0,1)) UNION\n"+
            "(SELECT '0_3_'||CAST(ID_S AS VARCHAR) AS pid, '0_7_'||CAST(ID_S AS VARCHAR) AS id,'7' AS type, '{supplier_deliver}' AS title, 'doc_red' AS ICON_NAME, '0' AS TAG0,'0' AS TAG1,'0' AS TAG2,'0' AS TAG3,'0' AS TAG4,'0' AS TAG5,'0' AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT FROM {session_schema}.FUV_DH WHERE  DR<=to_timestamp('{enddate}','{dateformat}') AND ID_PH IS NULL AND TY_O IN (0,1)) UNION\n"+
            "(SELECT '0_4_'||CAST(ID_S AS VARCHAR) AS pid, '0_8_'||CAST(ID_S AS VARCHAR)||'_'||Z1 AS id,'8' AS type, Z1||' '||I1.N AS title, 'empty1' AS ICON_NAME, Z1 AS TAG0,'0' AS TAG1,'0' AS TAG2,'0' AS TAG3,'0' AS TAG4,'0' AS TAG5,'0' AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT FROM {session_schema}.FUV_DH FUV JOIN {session_schema}.FUV_IRSZ1 I1 ON FUV.Z1=I1.IRSZ1 WHERE  DR<=to_timestamp('{enddate}','{dateformat}') AND TY_LOC=0 AND DEL=0 AND ID_PH IS NULL AND FUV.TY_O IN (0,1)) UNION\n"+
            "(SELECT '0_8_'||CAST(ID_S AS VARCHAR)||'_'||Z1 AS pid, '0_8_'||CAST(ID_S AS VARCHAR)||'_'||Z2 AS id,'8' AS type, Z2||' '||I2.VAROS AS title, 'empty1' AS ICON_NAME, Z2 AS TAG0,'0' AS TAG1,'0' AS TAG2,'0' AS TAG3,'0' AS TAG4,'0' AS TAG5,'0' AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT FROM {session_schema}.FUV_DH FUV JOIN {session_schema}.FUV_IRSZ2 I2 ON FUV.Z2=CAST(I2.IRSZ2 AS VARCHAR) WHERE  DR<=to_timestamp('{enddate}','{dateformat}') AND TY_LOC=0 AND DEL=0 AND ID_PH IS NULL AND FUV.TY_O IN (0,1)) UNION\n"+
            "(SELECT CASE WHEN DEL=0 AND (TY_O=0 OR TY_O=1) THEN '0_8_'||CAST(ID_S AS VARCHAR)||'_'||Z2  WHEN DEL=1 AND TY_O=0 THEN '0_6_'||CAST(ID_S AS VARCHAR) ELSE '0_7_'||CAST(ID_S AS VARCHAR) END AS pid, '0_9_'||CAST(ID_S AS VARCHAR)||'_'||to_char(DR,'{dateformat}')||CASE WHEN DEL=0 THEN Z2 ELSE '__'||CAST(DEL AS VARCHAR) END AS id,'9' AS type, to_char(DR,'{dateformat}') AS title, 'empty1' AS ICON_NAME, to_char(DR,'{dateformat}') AS TAG0,'0' AS TAG1,'0' AS TAG2,'0' AS TAG3,'0' AS TAG4,'0' AS TAG5,'0' AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT FROM {session_schema}.FUV_DH WHERE  DR<=to_timestamp('{enddate}','{dateformat}') AND TY_LOC=0 AND ID_PH IS NULL AND TY_O IN (0,1)) UNION\n"+
            "(SELECT '0_2' AS pid, '1_0_' AS id,'10' AS type, '{supplier_order_in_process}' AS title, 'empty1' AS ICON_NAME, '0' AS TAG0,'0' AS TAG1,'0' AS TAG2,'0' AS TAG3,'0' AS TAG4,'0' AS TAG5,'0' AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT FROM {session_schema}.FUV_DH WHERE  DR<=to_timestamp('{enddate}','{dateformat}') AND TY_LOC=0 AND TY_O IN (0,1)) UNION "+
            "(SELECT '0_9_'||CAST(ID_S AS VARCHAR)||'_'||to_char(DR,'{dateformat}')||CASE WHEN DEL=0 THEN Z2 ELSE '__'||CAST(DEL AS VARCHAR) END AS pid, '1_1_'||CAST(FUV.ID_OH AS VARCHAR) AS id,CASE WHEN DEL=0 THEN '11' WHEN DEL=1 THEN '22' ELSE '32' END AS type, FUV.PN||'__'||FUV.Z||' '||FUV.V||' '||FUV.U||'__('||CAST(FUV.WGT+COALESCE(FUV.WGT_PCK,0) AS VARCHAR)||') '||FUV.NR_O AS title, CASE WHEN DEL=0 AND TY_O=0 THEN 'marker_blue' WHEN DEL=0 AND TY_O=1 THEN 'marker_red' ELSE 'doc' END AS ICON_NAME, CAST(FUV.ID_OH AS VARCHAR) AS TAG0,CAST(FUV.TY_O AS VARCHAR) AS TAG1,CAST(FUV.ID AS VARCHAR) AS TAG2,CAST(FUV.SID_AD AS VARCHAR) AS TAG3,CAST(FUV.SID_P AS VARCHAR) AS TAG4,FUV.PN AS TAG5,CAST(FUV.DEL AS VARCHAR) AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT FROM {session_schema}.FUV_DH FUV WHERE  DR<=to_timestamp('{enddate}','{dateformat}') AND (DEL=1 OR (DEL<>1 AND TY_LOC=0)) AND ID_PH IS NULL  AND FUV.TY_O IN (0,1)) UNION\n"+
            "(SELECT '1_1_'||CAST(FUV.ID_OH AS VARCHAR) AS pid, '1_3_'||CAST(FUV.ID_OH AS VARCHAR) AS id,'13' AS type, '{load_details}' AS title, 'empty1' AS ICON_NAME, '0' AS TAG0,'0' AS TAG1,'0' AS TAG2,'0' AS TAG3,'0' AS TAG4,'0' AS TAG5,'0' AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT FROM {session_schema}.FUV_DH FUV WHERE  DR<=to_timestamp('{enddate}','{dateformat}') AND TY_LOC=0 AND FUV.TY_O IN (0,1) AND ID_PH IS NULL) UNION \n"+
            "(SELECT '0_2' AS pid, '0_4_0_'||CAST(FUV.ID AS VARCHAR) AS id,'40' AS type, FUV.PN||'__'||FUV.Z||' '||FUV.V||' '||FUV.U||'__('||CAST(FUV.WGT+COALESCE(FUV.WGT_PCK,0) AS VARCHAR)||')' AS title, 'marker_yellow' AS ICON_NAME, CAST(FUV.ID_OH AS VARCHAR) AS TAG0,CAST(FUV.TY_O AS VARCHAR) AS TAG1,CAST(FUV.ID AS VARCHAR) AS TAG2,CAST(FUV.SID_AD AS VARCHAR) AS TAG3,CAST(FUV.SID_P AS VARCHAR) AS TAG4,FUV.PN AS TAG5,CAST(FUV.DEL AS VARCHAR) AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT FROM {session_schema}.FUV_DH FUV WHERE  DR<=to_timestamp('{enddate}','{dateformat}') AND TY_LOC=0 AND ID_PH IS NULL  AND FUV.TY_O=2) UNION\n"+
            "(SELECT '0_4_0_'||CAST(FUV.ID AS VARCHAR) AS pid, '0_4_1_'||CAST(FUV.ID AS VARCHAR) AS id,'13' AS type, '{load_details}' AS title, 'empty1' AS ICON_NAME, '0' AS TAG0,'0' AS TAG1,'0' AS TAG2,'0' AS TAG3,'0' AS TAG4,'0' AS TAG5,'0' AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT FROM {session_schema}.FUV_DH FUV WHERE  DR<=to_timestamp('{enddate}','{dateformat}') AND TY_LOC=0 AND FUV.TY_O=2 AND ID_PH IS NULL) UNION \n"+
            "(SELECT '0_5_'||CAST(FUV.ID_S AS VARCHAR) AS pid, '2_2_'||CAST(FUV.ID_OH AS VARCHAR) AS id,CASE WHEN FUV.DEL=0 THEN '11' WHEN FUV.DEL=1 THEN '22' ELSE '32' END AS type, FUV.PN||'__'||FUV.Z||' '||FUV.V||' '||FUV.U||'__('||CAST(FUV.WGT+COALESCE(FUV.WGT_PCK,0) AS VARCHAR)||') '||FUV.NR_O||' '||to_char(FUV.DR,'{dateformat}') AS title, CASE WHEN FUV.DEL=0 AND FUV.TY_O=0 THEN 'marker_blue' WHEN FUV.DEL=0 AND FUV.TY_O=1 THEN 'marker_red' ELSE 'doc' END AS ICON_NAME, CAST(FUV.ID_OH AS VARCHAR) AS TAG0,CAST(FUV.TY_O AS VARCHAR) AS TAG1,CAST(FUV.ID AS VARCHAR) AS TAG2,CAST(FUV.SID_AD AS VARCHAR) AS TAG3,CAST(FUV.SID_P AS VARCHAR) AS TAG4,FUV.PN AS TAG5,CAST(FUV.DEL AS VARCHAR) AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT FROM {session_schema}.FUV_DH FUV WHERE FUV.DR<=to_timestamp('{enddate}','{dateformat}') AND FUV.TY_LOC IN(1,2) AND ID_PH IS NULL AND FUV.TY_O IN (0,1)) UNION \n"+
            "(SELECT '2_2_'||CAST(FUV.ID_OH AS VARCHAR) AS pid, '2_3_'||CAST(FUV.ID_OH AS VARCHAR) AS id,'13' AS type, '{load_details}' AS title, 'empty1' AS ICON_NAME, '0' AS TAG0,'0' AS TAG1,'0' AS TAG2,'0' AS TAG3,'0' AS TAG4,'0' AS TAG5,'0' AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT FROM {session_schema}.FUV_DH FUV WHERE  DR<=to_timestamp('{enddate}','{dateformat}') AND DEL<>1 AND TY_LOC IN (1,2) AND FUV.TY_O IN (0,1) AND ID_PH IS NULL)) A \n"+
            "ORDER BY pid,id,A.WGT";
	// Rows of the transport plan tree: each arm yields pid, id, type, title, progress bar values, icon name and tags.
	public static final String FUV_GET_LEFT_TREE =""
            + "(SELECT '0'   AS pid, '0_0' AS id,'0' AS type,'{fuvterv_date}' AS title,NULL AS pbvalue,NULL AS pbstring,NULL AS pbvalue2,NULL AS pbstring2, 'calendar' AS ICON_NAME,'0' AS TAG0,'' AS TAG1,'' AS TAG2,'' AS TAG3,'' AS TAG4,'' AS TAG5,'' AS TAG6,'' AS TAG7,'' AS TAG8,'' AS TAG9,'' AS TAG10) UNION \n                            "
            + "(SELECT '0_0' AS pid, '0_2_'||CAST(PM.ID AS VARCHAR) AS id,'2' AS type, PM.N||' ('||CAST(CEIL(COALESCE(PM.W_TO,0)) AS VARCHAR)||' {fuv_me_kg} '||CAST(COALESCE(ROUND(PM.RAKLAP,0),0) AS VARCHAR)||' {fuv_raklap_si})' AS title,NULL AS pbvalue,NULL AS pbstring,NULL AS pbvalue2,NULL AS pbstring2, CASE WHEN PM.C1=2 THEN 'flag_red' WHEN PM.C1=1 THEN 'hc_ok' ELSE 'folder' END AS ICON_NAME, CAST(PM.ID AS VARCHAR) AS TAG0,CAST(CEIL(COALESCE(PM.W_TO,0)) AS VARCHAR) AS TAG1,COALESCE(CAST(PM.ID_C AS VARCHAR),'') AS TAG2,'' AS TAG3,'' AS TAG4,'' AS TAG5,'' AS TAG6,'' AS TAG7,'' AS TAG8,PM.N AS TAG9,PM.CMT AS TAG10 FROM {session_schema}.FUV_PM PM  WHERE F_D=to_timestamp('{fuvterv_date}','{dateformat}') AND PM.TY=0 AND PM.IV=1) UNION \n                            "
            + "(SELECT '0_0'   AS pid, '2_0' AS id,'20' AS type,'{customer_deliver}' AS title,NULL AS pbvalue,NULL AS pbstring,NULL AS pbvalue2,NULL AS pbstring2, 'doc_yellow' AS ICON_NAME,'0' AS TAG0,'' AS TAG1,'' AS TAG2,'' AS TAG3,'' AS TAG4,'' AS TAG5,'' AS TAG6,'' AS TAG7,'' AS TAG8,'' AS TAG9,'' AS TAG10) UNION \n                            "
            + "(SELECT '0_0' AS pid, '3_0' AS id,'30' AS type, '{supplier_deliver}' AS title,NULL AS pbvalue,NULL AS pbstring,NULL AS pbvalue2,NULL AS pbstring2, 'doc_red' AS ICON_NAME, '0' AS TAG0,'' AS TAG1,'' AS TAG2,'' AS TAG3,'' AS TAG4,'' AS TAG5,'' AS TAG6,'' AS TAG7,'' AS TAG8,'' AS TAG9,'' AS TAG10) UNION \n                            "
            + "(SELECT '0_2_'||CAST(PM.ID AS VARCHAR) AS pid, '0_3_'||CAST(PM.ID AS VARCHAR)||'_'||COALESCE(CAST(C.ID AS VARCHAR),'NULL') AS id,'3' AS type, COALESCE(COALESCE(C.N||' ','')||C.PLN||' '||COALESCE(CAST(PM.NR_F AS VARCHAR)||'. {fuv_fuvar}',''),'{fuv_no_car}')||COALESCE('  {fuv_driver1}: '||PM.N_P1,'')||COALESCE('  {fuv_driver2}: '||PM.N_P2,'') AS title,CASE WHEN C.CAP=0 THEN '0' ELSE  COALESCE(CAST(ROUND(PM.W_TO/(CASE WHEN PM.IS_TR=1 THEN C.CAP+COALESCE(C.TR_CAP,1) ELSE C.CAP END)*100,0) AS VARCHAR),'0') END AS pbvalue,'{fuv_net_hdr}: '||CASE WHEN C.CAP=0 OR C.CAP IS NULL THEN '0' ELSE  CAST(ROUND(PM.W_TO/(CASE WHEN PM.IS_TR=1 THEN C.CAP + COALESCE(C.TR_CAP,1) ELSE C.CAP END)*100,0) AS VARCHAR) END||' %' AS pbstring,CASE WHEN C.RAKLAP=0 OR C.RAKLAP IS NULL THEN '0' ELSE  CAST(ROUND(PM.RAKLAP/(CASE WHEN PM.IS_TR=1 THEN C.RAKLAP+COALESCE(C.TR_RAKLAP,1) ELSE C.RAKLAP END)*100,0) AS VARCHAR) END AS pbvalue2,'{fuv_raklap_si}: '||CASE WHEN C.RAKLAP=0 OR C.RAKLAP IS NULL THEN '0' ELSE  CAST(ROUND(PM.RAKLAP/(CASE WHEN PM.IS_TR=1 THEN C.RAKLAP+COALESCE(C.TR_RAKLAP,1) ELSE C.RAKLAP END)*100,0) AS VARCHAR) END||' %' AS pbstring2,COALESCE(CASE WHEN PM.IS_TR=1 THEN C.IC||'_tariler' ELSE C.IC END,'auto_yellow') AS ICON_NAME, COALESCE(CAST(C.ID AS VARCHAR),'NULL') AS TAG0,CAST(PM.ID AS VARCHAR) AS TAG1,COALESCE(CAST(C.CAP AS VARCHAR),'100000') AS TAG2,'' AS TAG3,'' AS TAG4,'' AS TAG5,'' AS TAG6,'' AS TAG7,'' AS TAG8,'' AS TAG9,'' AS TAG10 FROM FUV_PM PM LEFT JOIN FUV_C C ON PM.ID_C=C.ID WHERE F_D=to_timestamp('{fuvterv_date}','{dateformat}') AND PM.IV=1 AND PM.TY=0) UNION \n                            "
            + "(SELECT '0_2_'||CAST(PM.ID AS VARCHAR) AS pid, '0_5_'||CAST(PM.ID AS VARCHAR) AS id,'5' AS type, COALESCE(S_REG.{lang},'{fuv_no_store}') AS title,NULL AS pbvalue,NULL AS pbstring,NULL AS pbvalue2,NULL AS pbstring2, COALESCE(S.IC,'raktar_telep_s') AS ICON_NAME, COALESCE(CAST(PM.ID_S AS VARCHAR),'NULL') AS TAG0,'' AS TAG1,'' AS TAG2,'' AS TAG3,'' AS TAG4,'' AS TAG5,'' AS TAG6,'' AS TAG7,'' AS TAG8,'' AS TAG8,'' AS TAG10 FROM {session_schema}.FUV_PM PM LEFT JOIN {session_schema}.STO_S S ON PM.ID_S=S.ID LEFT JOIN {session_schema}.ALL_REG S_REG ON S_REG.ID=S.ID_REG WHERE PM.F_D=to_timestamp('{fuvterv_date}','{dateformat}') AND PM.IV=1 AND PM.TY=0 ) UNION \n                            "
            + "(SELECT '0_2_'||CAST(PM.ID AS VARCHAR) AS pid, '0_6_'||CAST(PM.ID AS VARCHAR) AS id,'6' AS type, '{fuv_rakodaskezdete}: '||COALESCE(SUBSTRING(to_char(PM.BT,'{timeformat}'),1,16),'{fuv_no_appl}') AS title,NULL AS pbvalue,NULL AS pbstring,NULL AS pbvalue2,NULL AS pbstring2, 'empty1' AS ICON_NAME, COALESCE(to_char(PM.BT,'{timeformat}'),'NULL') AS TAG0,CAST(PM.ID AS VARCHAR) AS TAG1,'' AS TAG2,'' AS TAG3,'' AS TAG4,'' AS TAG5,'' AS TAG6,'' AS TAG7,'' AS TAG8,'' AS TAG9,'' AS TAG10 FROM {session_schema}.FUV_PM PM WHERE PM.F_D=to_timestamp('{fuvterv_date}','{dateformat}') AND PM.IV=1 AND PM.TY=0 ) UNION \n                            "
            + "(SELECT '0_2_'||CAST(PH.ID_PM AS VARCHAR) AS pid, '0_7_'||LPAD(CAST(PH.NR_ST AS VARCHAR),2,'0')||CAST(PH.ID AS VARCHAR) AS id,'7' AS type, CAST(PH.NR_ST AS VARCHAR)||'. '||PH.PN||' {fuv_oda}:'||CAST(COALESCE(PH.WGT_TO,0) AS VARCHAR)||' {fuv_onnan}:'||CAST(COALESCE(PH.WGT_FROM,0) AS VARCHAR) AS title,NULL AS pbvalue,NULL AS pbstring,NULL AS pbvalue2,NULL AS pbstring2, 'empty1' AS ICON_NAME, CAST(PH.ID AS VARCHAR) AS TAG0,CAST(WGT_TO AS VARCHAR) AS TAG1,CAST(WGT_FROM AS VARCHAR) AS TAG2,CAST(PH.PL AS VARCHAR) AS TAG3,to_char(PH.BT,'{timeformat}') AS TAG4,to_char(PH.E_T,'{timeformat}') AS TAG5,CAST(PH.NR_ST AS VARCHAR) AS TAG6,CAST(PH.SID_P AS VARCHAR) AS TAG7,CAST(PH.SID_AD AS VARCHAR) AS TAG8,'' AS TAG9,'' AS TAG10 FROM {session_schema}.FUV_PH PH JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM WHERE PM.IV=1 AND PM.F_D=to_timestamp('{fuvterv_date}','{dateformat}') AND PH.IV=1 AND PM.TY=0) UNION \n                            "
            + "(SELECT '0_7_'||LPAD(CAST(PH.NR_ST AS VARCHAR),2,'0')||CAST(DH.ID_PH AS VARCHAR) AS pid, CASE WHEN TY_O IN (0,1) THEN '0_8_'||CAST(DH.ID AS VARCHAR) ELSE '4_0_'||CAST(DH.ID AS VARCHAR) END AS id,CASE WHEN TY_O IN (0,1) THEN '8' ELSE '40' END AS type,COALESCE(DH.Z,'')||' '||COALESCE(DH.V,'')||' '||COALESCE(DH.U,'')||' '||DH.NR_O AS title,NULL AS pbvalue,NULL AS pbstring,NULL AS pbvalue2,NULL AS pbstring2,CASE WHEN DEL=0 AND TY_O=0 THEN 'marker_blue' WHEN DEL=0 AND TY_O=1 THEN 'marker_red' WHEN DEL=0 AND TY_O=2 THEN 'marker_yellow' ELSE 'doc' END AS ICON_NAME, CAST(ID_OH AS VARCHAR) AS TAG0,CAST(DH.ID AS VARCHAR) AS TAG1,CAST(DH.SID_AD AS VARCHAR) AS TAG2,'' AS TAG3,'' AS TAG4,'' AS TAG5,'' AS TAG6,'' AS TAG7,'' AS TAG8,'' AS TAG9,'' AS TAG10 FROM {session_schema}.FUV_DH DH JOIN {session_schema}.FUV_PH PH ON DH.ID_PH=PH.ID WHERE DH.IV=1 AND Ph.IV=1 AND DH.DEL=0 AND DH.ID_PH IS NOT NULL) UNION \n                            "
            + "(SELECT CASE WHEN TY_O IN (0,1) THEN '0_8_'||CAST(DH.ID AS VARCHAR) ELSE '4_0_'||CAST(DH.ID AS VARCHAR) END AS pid, '0_9_'||CAST(DH.ID AS VARCHAR) AS id,'9' AS type, '{fuv_odaszall}:   '||COALESCE(SUM(DI.WGT+DI.WGT_PCK),0)||' {fuv_raklap_si}:'||CAST(DH.RAKLAP AS VARCHAR) AS title,NULL AS pbvalue,NULL AS pbstring,NULL AS pbvalue2,NULL AS pbstring2, 'to' AS ICON_NAME, CAST(DH.ID_OH AS VARCHAR) AS TAG0,CAST(DH.TY_O AS VARCHAR) AS TAG1,CASE WHEN DH.TY_O=0 THEN 'AND TY IN (0,1)' ELSE ' AND TY IN (2,3)' END AS TAG2,CAST(DH.ID AS VARCHAR) AS TAG3,'' AS TAG4,'' AS TAG5,'' AS TAG6,'' AS TAG7,'' AS TAG8,'' AS TAG8,'' AS TAG10 FROM {session_schema}.FUV_DH DH JOIN {session_schema}.FUV_DI DI ON DI.ID_DH=DH.ID WHERE ((DH.TY_O=0 AND (TY=0 OR TY=1)) OR (DH.TY_O=1 AND (TY=2 OR TY=3))) AND  DH.IV=1 AND DI.IV=1 AND DH.DEL=0 AND DH.ID_PH IS NOT NULL GROUP BY DH.ID,DH.ID_OH,DH.TY_O,DH.RAKLAP) UNION \n                            "
            + "(SELECT CASE WHEN TY_O IN (0,1) THEN '0_8_'||CAST(DH.ID AS VARCHAR) ELSE '4_0_'||CAST(DH.ID AS VARCHAR) END AS pid, '1_0_'||CAST(DH.ID AS VARCHAR) AS id,'10' AS type, '{fuv_onnanszall}: '||COALESCE(SUM(DI.WGT+DI.WGT_PCK),0)||' {fuv_raklap_si}:'||CAST(DH.RAKLAP AS VARCHAR) AS title,NULL AS pbvalue,NULL AS pbstring,NULL AS pbvalue2,NULL AS pbstring2, 'from' AS ICON_NAME, CAST(DH.ID_OH AS VARCHAR) AS TAG0,CAST(DH.TY_O AS VARCHAR) AS TAG1,CASE WHEN DH.TY_O=1 THEN 'AND TY IN (0,1)' ELSE ' AND TY IN (2,3)' END AS TAG2,CAST(DH.ID AS VARCHAR) AS TAG3,'' AS TAG4,'' AS TAG5,'' AS TAG6,'' AS TAG7,'' AS TAG8,'' AS TAG8,'' AS TAG10 FROM {session_schema}.FUV_DH DH JOIN {session_schema}.FUV_DI DI ON DI.ID_DH=DH.ID WHERE ((DH.TY_O=0 AND (TY=2 OR TY=3)) OR (DH.TY_O=1 AND (TY=0 OR TY=1))) AND  DH.IV=1 AND DI.IV=1 AND DH.DEL=0 AND DH.ID_PH IS NOT NULL GROUP BY DH.ID,DH.ID_OH,DH.TY_O,DH.RAKLAP) UNION \n                            "
            + "(SELECT '0_9_'||CAST(DH.ID AS VARCHAR) AS pid, '1_3_09_'||CAST(DH.ID AS VARCHAR) AS id,'13' AS type, '{load_details}' AS title,NULL AS pbvalue,NULL AS pbstring,NULL AS pbvalue2,NULL AS pbstring2, 'empty1' AS ICON_NAME, CAST(DH.ID_OH AS VARCHAR) AS TAG0,'' AS TAG1,'' AS TAG2,'' AS TAG3,'' AS TAG4,'' AS TAG5,'' AS TAG6,'' AS TAG7,'' AS TAG8,'' AS TAG8,'' AS TAG10 FROM {session_schema}.FUV_DH DH JOIN {session_schema}.FUV_DI DI ON DI.ID_DH=DH.ID WHERE ((DH.TY_O=0 AND (TY=0 OR TY=1)) OR (DH.TY_O=1 AND (TY=2 OR TY=3))) AND  DH.IV=1 AND DI.IV=1 AND DH.DEL=0 AND DH.ID_PH IS NOT NULL) UNION \n                            "
            + "(SELECT '1_0_'||CAST(DH.ID AS VARCHAR) AS pid, '1_3_10_'||CAST(DH.ID AS VARCHAR) AS id,'13' AS type, '{load_details}' AS title,NULL AS pbvalue,NULL AS pbstring,NULL AS pbvalue2,NULL AS pbstring2, 'empty1' AS ICON_NAME, CAST(DH.ID_OH AS VARCHAR) AS TAG0,''  AS TAG1,'' AS TAG2,'' AS TAG3,'' AS TAG4,'' AS TAG5,'' AS TAG6,'' AS TAG7,'' AS TAG8,'' AS TAG8,'' AS TAG10 FROM {session_schema}.FUV_DH DH JOIN {session_schema}.FUV_DI DI ON DI.ID_DH=DH.ID WHERE ((DH.TY_O=0 AND (TY=2 OR TY=3)) OR (DH.TY_O=1 AND (TY=0 OR TY=1))) AND  DH.IV=1 AND DI.IV=1 AND DH.DEL=0 AND DH.ID_PH IS NOT NULL) UNION    \n                            "
            + "(SELECT '2_0' AS pid, '2_1__'||CAST(PM.ID AS VARCHAR) AS id,'21' AS type, PM.N||' ('||CAST(CEIL(COALESCE(PM.W_TO,0)) AS VARCHAR)||' {fuv_me_kg} '||CAST(COALESCE(ROUND(PM.RAKLAP,0),0) AS VARCHAR)||' {fuv_raklap_si})' AS title,NULL AS pbvalue,NULL AS pbstring,NULL AS pbvalue2,NULL AS pbstring2, CASE WHEN PM.C1=2 THEN 'flag_red' WHEN PM.C1=1 THEN 'hc_ok' ELSE 'folder' END AS ICON_NAME, CAST(PM.ID AS VARCHAR) AS TAG0,CAST(CEIL(COALESCE(PM.W_TO,0)) AS VARCHAR) AS TAG1,COALESCE(CAST(PM.ID_C AS VARCHAR),'') AS TAG2,'' AS TAG3,'' AS TAG4,'' AS TAG5,'' AS TAG6,'' AS TAG7,'' AS TAG8,PM.N AS TAG9,PM.CMT AS TAG10 FROM {session_schema}.FUV_PM PM  WHERE F_D=to_timestamp('{fuvterv_date}','{dateformat}') AND PM.TY=1 AND PM.IV=1) UNION \n                            "
            + "(SELECT '2_1__'||CAST(PH.ID_PM AS VARCHAR) AS pid, '2_1_0_'||LPAD(CAST(PH.NR_ST AS VARCHAR),2,'0')||CAST(PH.ID AS VARCHAR) AS id,'211' AS type, COALESCE(PH.Z||' ','')||COALESCE(PH.V||' ','')||COALESCE(PH.U||' ','')||' {fuv_oda}:'||CAST(COALESCE(PH.WGT_TO,0) AS VARCHAR)||' {fuv_onnan}:'||CAST(COALESCE(PH.WGT_FROM,0) AS VARCHAR) AS title,NULL AS pbvalue,NULL AS pbstring,NULL AS pbvalue2,NULL AS pbstring2, 'empty1' AS ICON_NAME, CAST(PH.ID AS VARCHAR) AS TAG0,CAST(WGT_TO AS VARCHAR) AS TAG1,CAST(WGT_FROM AS VARCHAR) AS TAG2,CAST(PH.PL AS VARCHAR) AS TAG3,to_char(PH.BT,'{timeformat}') AS TAG4,to_char(PH.E_T,'{timeformat}') AS TAG5,CAST(PH.NR_ST AS VARCHAR) AS TAG6,CAST(PH.SID_P AS VARCHAR) AS TAG7,CAST(PH.SID_AD AS VARCHAR) AS TAG8,'' AS TAG9,'' AS TAG10 FROM {session_schema}.FUV_PH PH JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM WHERE PM.IV=1 AND PM.F_D=to_timestamp('{fuvterv_date}','{dateformat}') AND PH.IV=1 AND PM.TY=1) UNION \n                            "
            + "(SELECT '2_1_0_'||LPAD(CAST(PH.NR_ST AS VARCHAR),2,'0')||CAST(DH.ID_PH AS VARCHAR) AS pid, '2_2__'||CAST(DH.ID AS VARCHAR) AS id,'22' AS type,DH.NR_O AS title,NULL AS pbvalue,NULL AS pbstring,NULL AS pbvalue2,NULL AS pbstring2,CASE WHEN DEL=0 AND TY_O=0 THEN 'marker_blue' WHEN DEL=0 AND TY_O=1 THEN 'marker_red' ELSE 'doc' END AS ICON_NAME, CAST(ID_OH AS VARCHAR) AS TAG0,CAST(DH.ID AS VARCHAR) AS TAG1,CAST(DH.SID_AD AS VARCHAR) AS TAG2,CAST(DH.TY_O AS VARCHAR) AS TAG3,'' AS TAG4,'' AS TAG5,'' AS TAG6,'' AS TAG7,'' AS TAG8,'' AS TAG9,'' AS TAG10 FROM {session_schema}.FUV_DH DH JOIN {session_schema}.FUV_PH PH ON DH.ID_PH=PH.ID WHERE DH.IV=1 AND PH.IV=1 AND DH.DEL=1 AND DH.ID_PH IS NOT NULL) UNION \n                            "
            + "(SELECT '2_2__'||CAST(DH.ID AS VARCHAR) AS pid, '1_3_22_'||CAST(DH.ID AS VARCHAR) AS id,'13' AS type, '{load_details}' AS title,NULL AS pbvalue,NULL AS pbstring,NULL AS pbvalue2,NULL AS pbstring2, 'empty1' AS ICON_NAME, CAST(DH.ID_OH AS VARCHAR) AS TAG0,'' AS TAG1,'' AS TAG2,'' AS TAG3,'' AS TAG4,'' AS TAG5,'' AS TAG6,'' AS TAG7,'' AS TAG8,'' AS TAG8,'' AS TAG10 FROM {session_schema}.FUV_DH DH JOIN {session_schema}.FUV_DI DI ON DI.ID_DH=DH.ID WHERE DH.TY_O=0 AND  DH.IV=1 AND DI.IV=1 AND DH.DEL=1 AND DH.ID_PH IS NOT NULL) UNION \n                            "
            + "(SELECT '3_0' AS pid, '3_1__'||CAST(PM.ID AS VARCHAR) AS id,'31' AS type, PM.N AS title,NULL AS pbvalue,NULL AS pbstring,NULL AS pbvalue2,NULL AS pbstring2,CASE WHEN PM.C1=2 THEN 'flag_red' WHEN PM.C1=1 THEN 'hc_ok' ELSE 'folder' END AS ICON_NAME, CAST(PM.ID AS VARCHAR) AS TAG0,CAST(CEIL(COALESCE(PM.W_TO,0)) AS VARCHAR) AS TAG1,COALESCE(CAST(PM.ID_C AS VARCHAR),'') AS TAG2,'' AS TAG3,'' AS TAG4,'' AS TAG5,'' AS TAG6,'' AS TAG7,'' AS TAG8,PM.N AS TAG9,PM.CMT AS TAG10 FROM {session_schema}.FUV_PM PM  WHERE PM.IV=1 AND F_D=to_timestamp('{fuvterv_date}','{dateformat}') AND PM.TY=2) UNION \n                            "
            + "(SELECT '3_1__'||CAST(PH.ID_PM AS VARCHAR) AS pid, '3_1_0_'||LPAD(CAST(PH.NR_ST AS VARCHAR),2,'0')||CAST(PH.ID AS VARCHAR) AS id,'311' AS type, COALESCE(PH.Z||' ','')||COALESCE(PH.V||' ','')||COALESCE(PH.U||' ','')||' {fuv_oda}:'||CAST(COALESCE(PH.WGT_TO,0) AS VARCHAR)||' {fuv_onnan}:'||CAST(COALESCE(PH.WGT_FROM,0) AS VARCHAR) AS title,NULL AS pbvalue,NULL AS pbstring,NULL AS pbvalue2,NULL AS pbstring2, 'empty1' AS ICON_NAME, CAST(PH.ID AS VARCHAR) AS TAG0,CAST(WGT_TO AS VARCHAR) AS TAG1,CAST(WGT_FROM AS VARCHAR) AS TAG2,CAST(PH.PL AS VARCHAR) AS TAG3,to_char(PH.BT,'{timeformat}') AS TAG4,to_char(PH.E_T,'{timeformat}') AS TAG5,CAST(PH.NR_ST AS VARCHAR) AS TAG6,CAST(PH.SID_P AS VARCHAR) AS TAG7,CAST(PH.SID_AD AS VARCHAR) AS TAG8,'' AS TAG9,'' AS TAG10 FROM {session_schema}.FUV_PH PH JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM WHERE  PM.IV=1 AND PM.F_D=to_timestamp('{fuvterv_date}','{dateformat}') AND PH.IV=1 AND PM.TY=2) UNION \n                            "
            + "(SELECT '3_1_0_'||LPAD(CAST(PH.NR_ST AS VARCHAR),2,'0')||CAST(DH.ID_PH AS VARCHAR) AS pid, '3_2__'||CAST(DH.ID AS VARCHAR) AS id,'32' AS type,DH.NR_O AS title,NULL AS pbvalue,NULL AS pbstring,NULL AS pbvalue2,NULL AS pbstring2,CASE WHEN DEL=0 AND TY_O=0 THEN 'marker_blue' WHEN DEL=0 AND TY_O=1 THEN 'marker_red' ELSE 'doc' END AS ICON_NAME, CAST(ID_OH AS VARCHAR) AS TAG0,CAST(DH.ID AS VARCHAR) AS TAG1,CAST(DH.SID_AD AS VARCHAR) AS TAG2,CAST(DH.TY_O AS VARCHAR) AS TAG3,'' AS TAG4,'' AS TAG5,'' AS TAG6,'' AS TAG7,'' AS TAG8,'' AS TAG9,'' AS TAG10 FROM {session_schema}.FUV_DH DH JOIN {session_schema}.FUV_PH PH ON DH.ID_PH=PH.ID WHERE DH.IV=1 AND PH.IV=1 AND DH.DEL=2 AND DH.ID_PH IS NOT NULL) UNION \n                            "
            + "(SELECT '3_2__'||CAST(DH.ID AS VARCHAR) AS pid, '1_3_32_'||CAST(DH.ID AS VARCHAR) AS id,'13' AS type, '{load_details}' AS title,NULL AS pbvalue,NULL AS pbstring,NULL AS pbvalue2,NULL AS pbstring2, 'empty1' AS ICON_NAME, CAST(DH.ID_OH AS VARCHAR) AS TAG0,'' AS TAG1,'' AS TAG2,'' AS TAG3,'' AS TAG4,'' AS TAG5,'' AS TAG6,'' AS TAG7,'' AS TAG8,'' AS TAG8,'' AS TAG10 FROM {session_schema}.FUV_DH DH JOIN {session_schema}.FUV_DI DI ON DI.ID_DH=DH.ID WHERE DH.TY_O=1 AND  DH.IV=1 AND DI.IV=1 AND DH.DEL=2 AND DH.ID_PH IS NOT NULL)  \n                            "
            + "ORDER BY pid,id,title";
    
    
    /**
     * Lists the FUV_DI rows of one head for the tree under an order node. {direction} sits inside
     * IN(...), so it may be a list such as 0,1. {type_cond} is pasted after it and must be empty
     * or start with AND; the TAG2 text of the to and from nodes in FUV_GET_LEFT_TREE has that
     * shape. The icon follows TY: 0 uses M_IC or 'matter', 1 gives 'sample', 2 gives 'prodreturn'
     * and anything else gives 'packreturn'. Because || yields NULL when an operand is NULL, a null
     * WGT_PCK makes the whole title NULL. Rows come lightest first.
     */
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
    
    
    
    /**
     * Reads one IV = 1 FUV_DI row by {id_dataitem}, every value as text, as input for splitting
     * it. NET, DB_PCK, WGT_PCK and WGT pass through COALESCE with 0.00, so a null amount reads as
     * zero instead of NULL. weight_sum adds the two weights after that substitution: WGT 120 with
     * WGT_PCK NULL gives 120 plus 0.00, not NULL. D1 to D5 and MD are formatted with {timeformat}.
     * OWGT and the C and N columns are cast without a default.
     */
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
                      
    
    /**
     * Returns, in TAG0, the ids of the IV = 1 stations of plan main {id_fuvar} that already use
     * address {sid_address}. Nothing makes the result unique: two stations with that address in
     * one plan give two rows, and none gives an empty result that signals a new station is needed.
     */
    public static final String FUV_GET_ALLOMAS_FOR_ORDERHEAD="SELECT "+
                "CAST(PH.ID AS VARCHAR) AS TAG0 "+
                "FROM {session_schema}.FUV_PH PH "+
                "WHERE PH.SID_AD={sid_address} AND PH.ID_PM={id_fuvar} AND IV=1";
                
    
    /**
     * Fetches the next S_FUV_PH value, so the new station id is known before the insert runs;
     * FUV_NEW_PLANHEAD_FROM_DH takes it as {new_ph_id}. The sequence name is not prefixed with
     * {session_schema}, so PostgreSQL resolves it through the search path.
     */
    public static final String FUV_PLANHEADID_NEXTVAL="SELECT nextval('S_FUV_PH')";
    
    
    /**
     * Creates a station for plan main {id_fuvar} from head {id_dh_right}, copying the partner,
     * address, C and T fields and CMT from FUV_DH. GPS values come through a LEFT JOIN on FUV_PADD
     * by SID_AD with IV = 1. A missing address row leaves them NULL, while several matching rows
     * insert several rows carrying the same {new_ph_id}. BT and E_T both start at the plan date
     * and the time columns at 0. WGT_FROM starts at DH.WGT and WGT_TO at 0; the
     * FUV_RECALCULATE_PLANHEAD_* statements later replace these with totals over every head on the
     * station.
     */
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
              
    
    /**
     * Returns id and sid_address, as text, of every IV = 1 head of order {id_orderhead} in
     * direction {direction}. Unlike FUV_GET_RIGHT_DH_ID_FOR_ORDERHEAD it does not look at ID_PH,
     * so heads already on a station and unplanned heads both appear.
     */
    public static final String FUV_GETDATA_DATAHEAD="SELECT "+
                                         "CAST(DH.ID AS VARCHAR) AS id,"+
                                         "CAST(DH.SID_AD AS VARCHAR) AS sid_address "+    
                                        "FROM {session_schema}.FUV_DH DH "+
                                        "WHERE DH.IV = 1 AND ID_OH={id_orderhead}  AND TY_O={direction}";
    
    /**
     * Loads one IV = 1 head by {id} for its edit form, with all numbers cast to text. The country
     * code comes from a LEFT JOIN on ALL_REG whose {lang} column equals the stored country text O
     * and whose ID_DIC is 86. SUBSTRING from position 9 keeps the tail of IDC, so a 10-character
     * IDC yields its last two characters and no match yields NULL. D1 and MD use {timeformat},
     * while D2 to D5 use {dateformat}. ALL_REG is not prefixed with {session_schema} here.
     */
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

    /**
     * Loads one IV = 1 station by {id} for its edit form. Most columns go through COALESCE, so the
     * form gets '' or '0' instead of NULL; for example, path_length is '0' when PL is empty.
     * partner_address joins Z, V and U, each followed by a space only when it is present, so with
     * U NULL the result is Z, a space, V and a space. The country code is derived as in
     * FUV_DATAHEAD_GETDATA. The inner JOIN to LAW_U drops a station whose ID_UM has no user row.
     */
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
    
    /**
     * Saves the edit-form fields of one station. The WHERE clause also requires MD to equal {md}
     * parsed with {timeformat}. FUV_GETDATA_PLANHEAD formats md the same way, so a value read
     * there and passed back matches unless the row was saved in between, in which case no row is
     * updated. On success MD moves to {systemdate`}, so the old md no longer matches. PT_F and
     * PT_V are not set here; FUV_MOD_PLANHEAD_PACKINGTIMES writes them.
     */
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
    
/**
 * Renumbers one station to {station} and stamps MD and ID_UM. It does not compare MD, so it
 * overwrites regardless of concurrent edits. Other stations of the plan keep their numbers, and
 * nothing here keeps NR_ST values distinct within one ID_PM. Tree ids, map order and
 * FUV_GET_MAX_ALLOMAS_FOR_ORDERHEAD all read NR_ST.
 */
public static final String FUV_MOD_PLANHEAD_STATION="UPDATE {session_schema}.FUV_PH SET "+
                   "NR_ST = {station},"+
                   "MD = to_timestamp('{systemdate}','{timeformat}'),"+
                   "ID_UM = {session_userid} "+
                   "WHERE IV = 1 AND ID = {id}";
    


/**
 * Reads the same station row as FUV_GETDATA_PLANHEAD, but without COALESCE defaults and with the
 * address in separate columns, so empty values arrive as NULL. It also returns the last modifier's
 * LAW_U name as user_lastmod and the country code derived from ALL_REG with ID_DIC 86. All times
 * are formatted with {timeformat}.
 */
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
    
   
    /**
     * Returns, in TAG0, the highest NR_ST among the IV = 1 stations of plan main {id_fuvar}, as
     * text. MAX over no rows is NULL, which COALESCE turns into '0'. Stations 1, 2 and 3 give '3'
     * and an empty plan gives '0', so this value plus one is a number not yet in use.
     */
    public static final String FUV_GET_MAX_ALLOMAS_FOR_ORDERHEAD=
            "SELECT CAST(COALESCE(MAX(PH.NR_ST),0) AS VARCHAR) AS TAG0 "+
            "FROM {session_schema}.FUV_PH PH "+
            "WHERE PH.ID_PM={id_fuvar} AND IV=1";
    
    /**
     * Finds the heads of order {id_orderhead} that sit on a station of plan main {id_fuvar} and
     * hold an item of order item {id_orderitem} other than {id_dataitem_right}. Each row gives the
     * head id and, in an unnamed second column, its largest matching item id. FUV_DI is LEFT
     * JOINed, but the DI conditions sit in WHERE, so heads without such an item are dropped. An
     * empty result means no such head exists in that plan.
     */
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
    
    
    /**
     * Counterpart of FUV_GET_ORDERHEADITEM_IN_LEFT for heads in direction {ord_direction},
     * excluding item {id_dataitem_left}. It has no station join, so it matches heads whether or
     * not ID_PH is set. As there, the DI conditions in WHERE keep only heads that hold another
     * item of {id_orderitem}. Each row gives the head id and its largest such item id.
     */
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
    
    
    /**
     * Returns the ids of heads of order {id_orderhead} in direction {direction} that sit on any
     * station of plan main {id_fuvar}. GROUP BY DH.ID folds the repeats, so each head appears
     * once. An empty result means the order has no head in that direction in that plan.
     */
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
  
    
    /**
     * Reads the six amount columns of item {id_dataitem_right} as text: NET, DB_PCK, WGT, WGT_PCK,
     * OWGT and RAKLAP. Unlike FUV_GET_DATAITEM_DETAIL_FOR_SPLITTING, it has neither an IV filter
     * nor COALESCE, so a missing id gives no row and null amounts come back as NULL.
     * FUV_GET_DATAITEM_IN_LEFT reads the same columns for {id_dataitem_left}.
     */
    public static final String FUV_GET_DATAITEM_IN_RIGHT="SELECT "+
                    "CAST(NET AS VARCHAR) AS NET,"+
                    "CAST(DB_PCK AS VARCHAR) AS DB_PCK,"+
                    "CAST(WGT AS VARCHAR) AS WGT,"+
                    "CAST(WGT_PCK AS VARCHAR) AS WGT_PCK,"+
                    "CAST(OWGT AS VARCHAR) AS OWGT,"+
                    "CAST(RAKLAP AS VARCHAR) AS RAKLAP "+
                "FROM {session_schema}.FUV_DI "+
                "WHERE ID={id_dataitem_right}"; 
    
    
        /**
         * Builds the tree of one TY = 0 transport {fuvar_id} from four UNION arms. The root has
         * pid '0' and id '0_2_' plus PM.ID. Each station's id is '0_3_' plus NR_ST padded to two
         * digits plus PH.ID, so NR_ST 3 with PH.ID 41 gives '0_3_0341'; LPAD also cuts longer
         * numbers, so 123 becomes '12'. Under a station hang '0_5_' rows for the items of TY_O = 1
         * heads and '0_4_' rows for heads whose T3 is not empty, with line feeds replaced by
         * spaces. A station row repeats per head, because its title reads DH; UNION keeps one row
         * per distinct title.
         */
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

    /**
     * Adds the given amounts to item {id_dataitem_left} in place: NET 10 with {net} 4 becomes 14,
     * and DB_PCK, WGT, WGT_PCK and RAKLAP change the same way. All five placeholders must be
     * numbers, with 0 for a column that should not change, and a NULL column stays NULL because
     * NULL plus anything is NULL. Head totals in FUV_DH are not touched; the
     * FUV_RECALCULATE_DATAHEAD_* statements bring them back in line.
     */
    public static final String FUV_ADD_LEFT_DATAITEM="UPDATE {session_schema}.FUV_DI "+
            "SET NET=NET+{net},DB_PCK=DB_PCK+{db_pck},WGT=WGT+{wgt},WGT_PCK=WGT_PCK+{wgt_pck},RAKLAP=RAKLAP+{raklap} "+
            "WHERE ID={id_dataitem_left}";

    /**
     * Applies the same addition as FUV_ADD_LEFT_DATAITEM to item {id_dataitem_right}. Paired with
     * FUV_SUBSTRACT_LEFT_DATAITEM and the same five amounts, it moves quantity from a left item
     * into an existing right item while leaving the sum of the two unchanged.
     */
    public static final String FUV_ADD_RIGHT_DATAITEM="UPDATE {session_schema}.FUV_DI "+
           "SET NET=NET+{net},DB_PCK=DB_PCK+{db_pck},WGT=WGT+{wgt},WGT_PCK=WGT_PCK+{wgt_pck},RAKLAP=RAKLAP+{raklap} "+
            "WHERE ID={id_dataitem_right}";

    /**
     * Subtracts the given amounts from item {id_dataitem_right`}: NET 10 minus 4 leaves 6. Nothing
     * here keeps a result from going below zero or removes an item left at zero;
     * FUV_DELETE_RIGHT_DATAITEM removes a row by the same id. Paired with FUV_ADD_LEFT_DATAITEM,
     * it moves quantity from right to left.
     */
    public static final String FUV_SUBSTRACT_RIGHT_DATAITEM="UPDATE {session_schema}.FUV_DI "+
           "SET NET=NET-{net},DB_PCK=DB_PCK-{db_pck},WGT=WGT-{wgt},WGT_PCK=WGT_PCK-{wgt_pck},RAKLAP=RAKLAP-{raklap} "+
            "WHERE ID={id_dataitem_right}";


    /**
     * Splits part of item {id_dataitem_right} into a new item under head {id_datahead_left}. The
     * INSERT ... SELECT copies every descriptive column of the source row, including OWGT, but
     * takes NET, DB_PCK, WGT_PCK, WGT and RAKLAP from placeholders. ED and MD get {systemdate},
     * both user columns get {session_userid} and IV is 1. The source is not reduced here; running
     * FUV_SUBSTRACT_RIGHT_DATAITEM with the same amounts keeps the total, so 10 becomes 4 new plus
     * 6 left. A missing source id inserts nothing.
     */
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

    /**
     * Mirror of FUV_SUBSTRACT_RIGHT_DATAITEM for item {id_dataitem_left}. Together with
     * FUV_NEW_DATAITEM_TORIGHT_SPLIT_FROMLEFT and the same amounts, the sum of the left item and
     * its new right copy equals the left item's old value, for example 10 becoming 7 plus 3.
     */
    public static final String FUV_SUBSTRACT_LEFT_DATAITEM="UPDATE {session_schema}.FUV_DI "+
            "SET NET=NET-{net},DB_PCK=DB_PCK-{db_pck},WGT=WGT-{wgt},WGT_PCK=WGT_PCK-{wgt_pck},RAKLAP=RAKLAP-{raklap} "+
            "WHERE ID={id_dataitem_left}";


    /**
     * Mirror of FUV_NEW_DATAITEM_TOLEFT_SPLIT_FROMRIGHT. It copies item {id_dataitem_left} into a
     * new item under head {id_datahead_right}, with the five amounts taken from placeholders and
     * fresh audit columns. The source keeps its full amounts until FUV_SUBSTRACT_LEFT_DATAITEM
     * runs with the same values.
     */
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



     /**
      * Lists one IV = 1 item for a detail table. TF 0 shows the {fuv_oda} text and any other TF
      * the {fuv_vissza} text. The type name comes from ALL_REG with ID_DIC 71 and O equal to TY
      * through an inner JOIN, so an item whose TY has no such row is not listed. With PCKN NULL
      * the pack concatenation is NULL and COALESCE turns it into ''. The last modifier comes
      * through a LEFT JOIN, so a missing user gives NULL instead of dropping the row.
      */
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

     /**
      * Removes item {id_dataitem_right} outright. Head totals keep their old values until a
      * recalculation runs. A head left without items stays until
      * FUV_DELETE_RIGHT_DATAHEAD_WHEN_EMPTY removes it.
      */
     public static final String FUV_DELETE_RIGHT_DATAITEM="DELETE FROM {session_schema}.FUV_DI WHERE ID={id_dataitem_right}";

     /**
      * Removes head {id_datahead_left} without looking at its items; nothing here moves or deletes
      * them. The ..._WHEN_EMPTY variants delete a head only when no FUV_DI row references it.
      */
     public static final String FUV_DELETE_LEFT_DATAHEAD="DELETE FROM {session_schema}.FUV_DH WHERE ID={id_datahead_left}";

     /**
      * Removes item {id_dataitem_left} outright, the left-side twin of FUV_DELETE_RIGHT_DATAITEM.
      * The FUV_DH totals of its head are not recalculated here.
      */
     public static final String FUV_DELETE_LEFT_DATAITEM="DELETE FROM {session_schema}.FUV_DI WHERE ID={id_dataitem_left}";

     /**
      * Moves one item to head {id_datahead_left} by rewriting ID_DH, without stamping MD or ID_UM.
      * FUV_MOD_DATAITEM_ID_DH makes the same move limited to IV = 1 and with the audit stamp.
      */
     public static final String FUV_CHANGE_RIGHTHEADID_IN_DATAITEM="UPDATE {session_schema}.FUV_DI SET ID_DH={id_datahead_left} WHERE ID={id_dataitem_right}";

     /**
      * Moves every item of head {id_datahead_left} to head {id_datahead_right} in one statement,
      * IV = 0 items included, leaving the left head with no FUV_DI references.
      * FUV_DELETE_LEFT_DATAHEAD_WHEN_EMPTY can then remove the left head, because its delete needs
      * exactly that.
      */
     public static final String FUV_CHANGE_LEFTHEADID_IN_DATAITEM_HEADID="UPDATE {session_schema}.FUV_DI SET ID_DH={id_datahead_right} WHERE ID_DH={id_datahead_left}";

     /**
      * Moves the single item {id_dataitem_left} to head {id_datahead_right}. Unlike
      * FUV_CHANGE_LEFTHEADID_IN_DATAITEM_HEADID, the other items of the left head stay where they
      * are, so that head is not emptied.
      */
     public static final String FUV_CHANGE_LEFTHEADID_IN_DATAITEM_ITEMID="UPDATE {session_schema}.FUV_DI SET ID_DH={id_datahead_right} WHERE ID={id_dataitem_left}";

     /**
      * Fetches the next S_FUV_DH value, so the new head id is known before the insert;
      * FUV_NEW_DATAHEAD_FROM_RIGHT_DH and FUV_NEW_DATAHEAD_FROM_LEFT_DH take it as {new_dh_id}.
      * Like FUV_PLANHEADID_NEXTVAL, the sequence name is resolved through the search path.
      */
     public static final String FUV_DATAHEADID_NEXTVAL="SELECT nextval('S_FUV_DH')";

     /**
      * Copies head {id_datahead_right} to a new head {new_dh_id} placed on station {id_allomas}.
      * All data columns are copied as they are, including WGT, WGT_PCK and RAKLAP, so the new head
      * shows the source totals until items are moved and a recalculation runs. Only ED, MD, XD and
      * the user columns are reset, to {systemdate}, NULL and {session_userid}, and IV becomes 1.
      */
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

     /**
      * Copies head {id_datahead_left} to a new head {new_dh_id} with ID_PH NULL, that is, on no
      * station. That is the state the ID_PH IS NULL arms of FUV_GET_RIGHT_TREE and
      * FUV_GET_RIGHT_DH_ID_FOR_ORDERHEAD select. Totals are copied unchanged, as in
      * FUV_NEW_DATAHEAD_FROM_RIGHT_DH.
      */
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

    /**
     * Makes the same copy as FUV_NEW_DATAHEAD_FROM_LEFT_DH, but the id comes from
     * nextval('S_FUV_DH') inside the statement, so this text does not report the new id.
     * FUV_GET_RIGHT_DH_ID_FOR_ORDERHEAD returns the id of the unplanned IV = 1 head of an order
     * and direction.
     */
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

    /**
     * Deletes every head in the table that no FUV_DI row references, not just one head. The
     * subquery has no IV filter, so items with IV = 0 still count as references. Under NOT IN, a
     * single FUV_DI row with a NULL ID_DH makes the test unknown for every head, so nothing is
     * deleted.
     */
    public static final String FUV_DELETE_RIGHT_DATAHEADID_WHEN_EMPTY="DELETE FROM {session_schema}.FUV_DH WHERE ID NOT IN (SELECT ID_DH FROM {session_schema}.FUV_DI)";

    /**
     * Deletes head {id_datahead_right} only when no FUV_DI row references it. It can therefore run
     * after every move and leaves a head that still has items in place. The NOT IN rule of
     * FUV_DELETE_RIGHT_DATAHEADID_WHEN_EMPTY applies here too: an item with a NULL ID_DH blocks
     * the delete.
     */
    public static final String FUV_DELETE_RIGHT_DATAHEAD_WHEN_EMPTY="DELETE FROM {session_schema}.FUV_DH WHERE ID NOT IN (SELECT ID_DH FROM {session_schema}.FUV_DI) AND ID ={id_datahead_right}";

    /**
     * Left-side twin of FUV_DELETE_RIGHT_DATAHEAD_WHEN_EMPTY for {id_datahead_left}. It deletes
     * the head only when no FUV_DI row, of any IV, still references it.
     */
    public static final String FUV_DELETE_LEFT_DATAHEAD_WHEN_EMPTY="DELETE FROM {session_schema}.FUV_DH WHERE ID NOT IN (SELECT ID_DH FROM {session_schema}.FUV_DI) AND ID ={id_datahead_left}";

    /**
     * Deletes plan main {id_fuvar} only when no FUV_PH row references it and its TY is not 0. A TY
     * = 0 plan main therefore stays even without stations, while the TY 1 and 2 kinds made by
     * FUV_NEW_PLANMAIN_VEVO and FUV_NEW_PLANMAIN_SZALLITO disappear with their last station.
     * FUV_PH.ID_PM is not filtered for NULL, so a single station with a NULL ID_PM blocks the
     * delete.
     */
    public static final String FUV_DELETE_LEFT_PLANMAIN_WHEN_EMPTY="DELETE FROM {session_schema}.FUV_PM WHERE ID NOT IN (SELECT ID_PM FROM {session_schema}.FUV_PH) AND TY<>0 AND ID={id_fuvar}";

    /**
     * Counts the stations of plan main {id_fuvar} as text in fuvcount, IV = 0 rows included. The
     * IN subquery selects only ids equal to {id_fuvar}, so it counts the rows that
     * FUV_GET_PLANMAIN_HAS_ROWS counts; '0' means the plan main has no station rows.
     */
    public static final String FUV_GETCOUNT_LEFT_PLANMAIN="SELECT CAST(COUNT(ID) AS VARCHAR) as fuvcount FROM {session_schema}.FUV_PH WHERE ID_PM IN (SELECT ID FROM {session_schema}.FUV_PM WHERE ID={id_fuvar})";
    
    //Recalculate weights and pallets of datahead
    public static final String FUV_RECALCULATE_DATAHEAD_WGT="UPDATE {session_schema}.FUV_DH SET "+
    "WGT=(SELECT COALESCE(SUM(DI.WGT),0) FROM {session_schema}.FUV_DI DI WHERE DI.ID_DH=FUV_DH.ID) "+
    "WHERE ID_OH in ({orderhead_list}) AND TY_O IN ({ord_direction})";

    /**
     * Rewrites WGT_PCK of every head of the listed orders and directions with the sum of its
     * items' WGT_PCK; COALESCE makes it 0 for a head without items. {orderhead_list} and
     * {ord_direction} are pasted into IN(...), so they must be comma-separated numbers such as
     * 12,15 and 0,1. Items with IV = 0 are summed as well.
     */
    public static final String FUV_RECALCULATE_DATAHEAD_WGT_PCK="UPDATE {session_schema}.FUV_DH SET "+
    "WGT_PCK=(SELECT COALESCE(SUM(DI.WGT_PCK),0) FROM {session_schema}.FUV_DI DI WHERE DI.ID_DH=FUV_DH.ID) "+
    "WHERE ID_OH in ({orderhead_list}) AND TY_O IN ({ord_direction})";
    
    /**
     * Rolls item RAKLAP up into head RAKLAP in the same way, so items with 1.5 and 0.5 give the
     * head 2, and a head without items gets 0. It must run before FUV_RECALCULATE_PLANHEAD_RAKLAP
     * and FUV_RECALCULATE_PLANHEAD_RAKLAP_FEL, which read these head values.
     */
    public static final String FUV_RECALCULATE_DATAHEAD_RAKLAP="UPDATE {session_schema}.FUV_DH SET "+
    "RAKLAP=(SELECT COALESCE(SUM(DI.RAKLAP),0) FROM {session_schema}.FUV_DI DI WHERE DI.ID_DH=FUV_DH.ID) "+
    "WHERE ID_OH in ({orderhead_list}) AND TY_O IN ({ord_direction})";
    
    /*Set GPS coordinates of the plan head stations at the given address*/
    public static final String FUV_MOD_PLANHEAD_GPS="UPDATE {session_schema}.FUV_PH SET "+
    "GPS_H='{gps_hosszusag}',GPS_SZ='{gps_szelesseg}' WHERE SID_AD={sid_address} /*AND ID_PM={id_fuvar}*/";

    /**
     * Returns, as id_prevstation, the largest ID among the IV = 1 stations of {id_fuvar} numbered
     * below {number_station}. It picks by ID, not by NR_ST, so the result is the station numbered
     * just before only when ids grow with the numbering. For the first station, MAX sees no rows
     * and yields NULL.
     */
    public static final String FUV_GETPREV_STATION_PLANHEAD="SELECT "+
    "CAST(MAX(ID) AS VARCHAR) AS id_prevstation "+
    "FROM {session_schema}.FUV_PH "+
    "WHERE NR_ST<{number_station} AND ID_PM={id_fuvar} AND IV=1";
   
    /**
     * Stores {path_length} on station {id_allomas} and stamps MD and ID_UM without comparing MD.
     * Because MD changes, a later FUV_MOD_PLANHEAD with an md read before this update no longer
     * matches and updates nothing.
     */
    public static final String FUV_MOD_PLANHEAD_PATHLENGTH="UPDATE {session_schema}.FUV_PH "+
    "SET PL={path_length} ,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "+
    "WHERE IV = 1 AND ID = {id_allomas}";

    /**
     * Stores the fixed and variable packing times on station {id_allomas}. Like
     * FUV_MOD_PLANHEAD_PATHLENGTH, it stamps MD without comparing it, which invalidates any md
     * read earlier for FUV_MOD_PLANHEAD.
     */
    public static final String FUV_MOD_PLANHEAD_PACKINGTIMES="UPDATE {session_schema}.FUV_PH "+
    "SET PT_F={packing_time_fix},PT_V={packing_time_var},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "+
    "WHERE IV = 1 AND ID = {id_allomas}";
    
    /**
     * Moves item {id_dataitem_right} to head {id_datahead_left} and stamps MD and ID_UM. The IV =
     * 1 condition leaves an IV = 0 item where it is, and the totals of both heads need a
     * recalculation afterwards.
     */
    public static final String FUV_MOD_DATAITEM_ID_DH="UPDATE {session_schema}.FUV_DI "+
    "SET ID_DH={id_datahead_left},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "+
    "WHERE IV = 1 AND ID = {id_dataitem_right}";

    /**
     * Moves every IV = 1 item of head {id_datahead_right} to head {id_datahead_left} with an MD
     * stamp, the opposite direction to FUV_CHANGE_LEFTHEADID_IN_DATAITEM_HEADID. IV = 0 items stay
     * behind, and they still keep the right head from counting as empty in the ..._WHEN_EMPTY
     * deletes.
     */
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

    /**
     * Sets the car and first driver of plan main {id_fuvar} and stamps MD and ID_UM. ID_C is given
     * in quotes and converted to the column type by PostgreSQL. N_P1 stores the driver's name
     * beside SID_P1, so trees and titles show the name as saved even if the partner record changes
     * later.
     */
    public static final String FUV_MOD_PLANMAIN_CAR="UPDATE {session_schema}.FUV_PM SET "+
    "ID_C = '{id_car}',SID_P1={sid_partner1}, N_P1='{name_partner1}' "+
    ",MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "+
    "WHERE IV = 1 AND ID = {id_fuvar}";

    /**
     * Returns the plan date F_D of {id_fuvar} in {dateformat}, limited to IV = 1. That format is
     * the one FUV_NEW_PLANHEAD_FROM_DH parses for {fuvarterv_date}.
     */
    public static final String FUV_GETDATA_PLANMAIN_DATE="SELECT "+
    "to_char(F_D,'{dateformat}') AS fuvar_date "+
    "FROM {session_schema}.FUV_PM "+
    "WHERE IV = 1 AND ID = {id_fuvar}";

    /**
     * Reads the store of plan main {id_fuvar}: its name from ALL_REG in {lang}, address parts from
     * STK_P_AD, and the store address id and GPS values kept on FUV_PM itself. STK_P_AD is LEFT
     * JOINed, but WHERE requires AD.IV = 1, so a store without an address row yields no row at
     * all. The STO_S and ALL_REG joins are inner as well.
     */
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
    "FROM {session_schema}.FUV_PM PM "+
    "JOIN {session_schema}.STO_S S ON PM.ID_S=S.ID "+
    "LEFT JOIN {session_schema}.STK_P_AD AD ON S.SID_AD=AD.SID_AD "+
    "JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG "+
    "WHERE PM.ID={id_fuvar} AND AD.IV=1";

/* STORE */
public static final String FUV_STORE_COMBO = "SELECT CAST(S.ID AS VARCHAR) AS ID, "
    +"COALESCE(REG.{lang},'')||' - '"
    +"||COALESCE(AD.Z||' ','')||COALESCE(AD.V||' ','')||COALESCE(AD.U,'') "
    +"FROM {session_schema}.STO_S S "
    +"JOIN {session_schema}.STK_P_AD AD ON S.SID_AD=AD.SID_AD "
    +"JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG "
    +"WHERE AD.IV=1 AND S.IV=1";

/**
 * Reads store {id_store} with its name and address parts, each COALESCEd to ''. Its address id
 * comes back as sid_address_store, the name FUV_NEW_PLANMAIN uses for that placeholder. The inner
 * joins drop a store that has no IV = 1 address row or no registry row.
 */
public static final String FUV_GET_STORE_DATA = "SELECT CAST(S.ID AS VARCHAR) AS ID, "
    +"COALESCE(REG.{lang},'') AS store_name,COALESCE(AD.O,'') AS country_store,"
    +"COALESCE(AD.Z,'') AS zip_store,COALESCE(AD.V,'') AS city_store,COALESCE(AD.U,'') AS street_store,"
    +"CAST(S.SID_AD AS VARCHAR) AS sid_address_store FROM {session_schema}.STO_S S  "
    +"JOIN {session_schema}.STK_P_AD AD ON S.SID_AD=AD.SID_AD "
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

/**
 * Sets RP of plan main {id_fuvar} and stamps MD and ID_UM without comparing MD. Because MD
 * changes, an md read earlier for the plan main no longer reflects the row.
 */
public static final String FUV_MOD_PLANMAIN_RETURNPATH = "UPDATE {session_schema}.FUV_PM "+
        "SET RP={return_path} "+
        ",MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID = {id_fuvar}";

/**
 * Saves the edit form of plan main {id} and stamps MD and ID_UM. Unlike FUV_MOD_PLANHEAD it does
 * not compare MD, so the last save wins. {number_fuvar}, {store_id}, {address_store_id} and
 * {is_trailer_id} are pasted unquoted and must be numbers or NULL. FST is parsed with
 * {timeformat}, the format in which FUV_GETDATA_PLANMAIN returns first_station_time.
 */
public static final String FUV_MOD_PLANMAIN = "UPDATE {session_schema}.FUV_PM SET RP = {return_path},FST = to_timestamp('{first_station_time}','{timeformat}' ),N = '{name}',NR_F = {number_fuvar},ID_S = {store_id},SID_AD_S = {address_store_id},GPS_SZ_S = '{gps_szelesseg}',GPS_H_S = '{gps_hosszusag}',IS_TR = {is_trailer_id},CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID = {id}";

/**
 * Finds the plan main, its car and the station that hold head {id_datahead_left}, all as text. The
 * subquery takes that head's ID_PH and keeps only an IV = 1 station, so a head with ID_PH NULL, or
 * one on an IV = 0 station or under an IV = 0 plan main, gives no row.
 */
public static final String FUV_GETDATA_PLANMAIN_FOR_DATAHEAD = "SELECT CAST(PM.ID AS VARCHAR) AS id_fuvar, CAST(PM.ID_C AS VARCHAR) AS id_car,CAST(PH.ID AS VARCHAR) AS id_station "+
    "FROM {session_schema}.FUV_PM PM "+
    "JOIN (SELECT ID,ID_PM FROM {session_schema}.FUV_PH WHERE IV=1 AND ID IN (SELECT ID_PH FROM {session_schema}.FUV_DH WHERE ID={id_datahead_left})) PH ON PM.ID=PH.ID_PM "+
    "WHERE PM.IV=1";

/**
 * Deletes every TY = 1 plan main that no station references. The IS NOT NULL filter in the
 * subquery keeps a NULL ID_PM from turning NOT IN into unknown. FUV_PLANMAIN_FOR_VEVOSZALLIT
 * counts the same rows.
 */
public static final String FUV_DELETE_PLANMAIN_FOR_VEVOSZALLIT ="DELETE FROM {session_schema}.FUV_PM WHERE TY=1 AND ID NOT IN (SELECT ID_PM FROM {session_schema}.FUV_PH WHERE ID_PM IS NOT NULL)";

/**
 * Performs the same cleanup as FUV_DELETE_PLANMAIN_FOR_VEVOSZALLIT for plan mains of TY = 2. Plan
 * mains of TY = 0 are never touched by it.
 */
public static final String FUV_DELETE_PLANMAIN_FOR_SZALLITOSZALLIT ="DELETE FROM {session_schema}.FUV_PM WHERE TY=2 AND ID NOT IN (SELECT ID_PM FROM {session_schema}.FUV_PH WHERE ID_PM IS NOT NULL)";

/**
 * Counts, as text, the TY = 1 plan mains without any station, the rows
 * FUV_DELETE_PLANMAIN_FOR_VEVOSZALLIT would remove; '0' means that delete would change nothing.
 */
public static final String FUV_PLANMAIN_FOR_VEVOSZALLIT ="SELECT CAST(COUNT(*) AS VARCHAR) FROM {session_schema}.FUV_PM WHERE TY=1 AND ID NOT IN (SELECT ID_PM FROM {session_schema}.FUV_PH WHERE ID_PM IS NOT NULL)";

/**
 * Writes {first_station_time} into AT of station number 1 of plan main {id_fuvar} and stamps MD.
 * The table name is not prefixed with {session_schema}. There is no IV filter, so an IV = 0
 * station numbered 1 is changed too.
 */
public static final String FUV_MOD_PLANHEAD_ARRIVETIME = "UPDATE FUV_PH SET AT=to_timestamp('{first_station_time}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE ID_PM={id_fuvar} AND NR_ST=1";

/**
 * Sets FST of plan main {id_fuvar} from {first_station_time}, parsed with {timeformat}.
 * FUV_GET_PLANHEAD_FIRSTDATE returns a column of that name, and FUV_MOD_PLANHEAD_ARRIVETIME writes
 * the same value into station 1.
 */
public static final String FUV_MOD_PLANMAIN_FIRSTDATE = "UPDATE FUV_PM SET FST=to_timestamp('{first_station_time}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE ID={id_fuvar}";


/**
 * Returns, as first_station_time, the smallest ARUATV_BT among the IV = 1 FUV_PADD rows for the
 * address of the IV = 1 station numbered 1 of {id_fuvar}. With no such station or no address data,
 * MIN yields NULL. The column name matches the placeholder of FUV_MOD_PLANMAIN_FIRSTDATE and
 * FUV_MOD_PLANHEAD_ARRIVETIME.
 */
public static final String FUV_GET_PLANHEAD_FIRSTDATE = "SELECT MIN(ARUATV_BT) AS first_station_time FROM {session_schema}.FUV_PADD WHERE FUV_PADD.IV=1 AND FUV_PADD.SID_AD IN (SELECT SID_AD FROM {session_schema}.FUV_PH WHERE ID_PM={id_fuvar} AND NR_ST=1 AND IV=1)";

/**
 * Deletes station {id_allomas} only when no IV = 1 head points to it; heads with IV = 0 do not
 * keep it. The IS NOT NULL filter keeps unplanned heads, whose ID_PH is NULL, from making the NOT
 * IN test unknown.
 */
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

/**
 * Returns one row of defaults under the same column names as FUV_GETDATA_CAR, so a new-car form
 * fills the same way. id is '-1' and average_speed is '60', matching the COALESCE default of
 * FUV_GETDATA_CAR. The partner ids are the text 'NULL' and the other numbers '0'. FUV_NEW_CAR
 * pastes the partner ids unquoted, so 'NULL' there becomes an SQL NULL.
 */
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



/**
 * Retires car {id} without deleting it: IV becomes 0, XD gets {systemdate} and ID_UD the session
 * user. The car queries here filter on IV = 1, so the car drops out of lists, while FUV_PM rows
 * keep their ID_C. The IV = 1 condition means a second call changes nothing.
 */
public static final String FUV_DROP_CAR = "UPDATE {session_schema}.FUV_C SET XD = to_timestamp('{systemdate}','{timeformat}'), "+
        "ID_UD = {session_userid},IV = 0  "+
        "WHERE IV = 1 AND ID = {id}";

/**
 * Saves the car edit form. Numbers are pasted unquoted, so each must be a number or the word NULL,
 * which is how FUV_GETDATA_CAR returns empty partner ids. WHERE also compares MD with {md}, so
 * saving over a row changed since it was read updates nothing. TR_RAKLAP is not among the columns
 * set here.
 */
public static final String FUV_MOD_CAR = "UPDATE {session_schema}.FUV_C SET N = '{name}',PLN = '{plate_number}',TY = {type_id},IC='{iconname}', "+
            "SID_P1 = {sid_partner1_sid},SID_P2 = {sid_partner2_sid},SID_P3 = {sid_partner3_sid},  "+
            "CAP = {capacity},WGT = {weight},CAT = {category_id},E_PAY = {e_pay_id},RAKLAP = {raklap},W = {width},L = {length},H = {height}, "+
            "SP = {average_speed},AX = {axis}, "+
            "PT_F = {packing_time_fix},PT_V = {packing_time_variable},  "+
            "TR = {trailer_id},TR_PLN = '{trailer_plate_number}',TR_CAP = {trailer_capacity},TR_WGT = {trailer_weight}, "+
            "TR_W = {trailer_width},TR_L = {trailer_length},TR_H = {trailer_height},  "+
            "CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "+
            "WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";

/**
 * Inserts a car whose ID comes from GEN_ID on S_FUV_C. ED and MD are both {systemdate}, ID_U and
 * ID_UM the session user, and IV is 1. Placeholder names follow the columns of
 * FUV_GETDATA_CAR_EMPTY. Numeric slots are unquoted and text slots quoted, and TR_RAKLAP is not
 * part of the column list.
 */
public static final String FUV_NEW_CAR = "INSERT INTO {session_schema}.FUV_C (ID,N,PLN,IC,TY,SID_P1,SID_P2,SID_P3,CAP,WGT,CAT,E_PAY,RAKLAP,W,L,H,SP,AX,PT_F,PT_V,TR,TR_PLN,TR_CAP,TR_WGT,TR_W,TR_L,TR_H,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
            "VALUES (GEN_ID({session_schema}.S_FUV_C),'{name}','{plate_number}','{iconname}',{type_id},{sid_partner1_sid},{sid_partner2_sid},{sid_partner3_sid},{capacity}, "+
            " {weight},{category_id},{e_pay_id},{raklap},{width},{length}, "+
            "{height},{average_speed},{axis},{packing_time_fix},{packing_time_variable},{trailer_id},'{trailer_plate_number}',{trailer_capacity},{trailer_weight},{trailer_width}, "+
            "{trailer_length},{trailer_height},'{note}',"+
            "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}')," +
            "NULL,{session_userid},{session_userid},NULL,1)";

/**
 * Lists IV = 1 cars for a table, with the plate as TITLE. The type name comes from ALL_REG with
 * ID_DIC 69 through an inner JOIN, so a car whose TY has no such row is missing from the list.
 * CAT, E_PAY and TR show {msg_yes} only for the value 1 and {msg_no} for anything else, NULL
 * included.
 */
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
/**
 * Puts head {id_datahead_left} on station {id_allomas}; FUV_SETALLOMAS_IN_DATAHEAD_RIGHT does the
 * same for the right head. Neither stamps MD. Station and plan main totals change only after the
 * FUV_RECALCULATE_PLANHEAD_* and FUV_RECALCULATE_PLANMAIN_* statements run.
 */
public static final String FUV_SETALLOMAS_IN_DATAHEAD_LEFT = "UPDATE {session_schema}.FUV_DH SET ID_PH={id_allomas} WHERE ID={id_datahead_left}";
/**
 * Takes head {id_datahead_left} off its station by setting ID_PH to NULL, which lets the ID_PH IS
 * NULL arms of FUV_GET_RIGHT_TREE select it again. The station itself stays;
 * FUV_DELETE_PLANHEAD_EMPTY removes it once no IV = 1 head points there.
 */
public static final String FUV_SETALLOMAS_NULL_IN_DATAHEAD_LEFT = "UPDATE {session_schema}.FUV_DH SET ID_PH=NULL WHERE ID={id_datahead_left}";

/* MAP */
public static final String FUV_GET_ALLOMASOK_FOR_MAP = "SELECT CAST(NR_ST AS VARCHAR) AS nr_st,PN AS pn,GPS_H,GPS_SZ,O,V,U, "+
                "CASE WHEN WGT_TO>WGT_FROM THEN 'marker_blue' else 'marker_red' END AS icon  "+
            "FROM {session_schema}.FUV_PH WHERE ID_PM={id_fuvar} ORDER BY NR_ST";

/**
 * Returns map data for address {sid_address}, with nr_st set to '', GPS taken from FUV_PADD, and
 * marker_blue for TY_O 0 or marker_red otherwise. DH.ID_PH IS NULL sits in the LEFT JOIN, not in
 * WHERE, so a planned head still yields a row, only with NULL GPS. DISTINCT folds heads with equal
 * values into one row.
 */
public static final String FUV_GET_ADDRESSDATAS_FOR_MAP_FROM_SID_ADDRESS = "SELECT DISTINCT '' AS nr_st,DH.PN AS pn,PAD.GPS_H,PAD.GPS_SZ,DH.O,DH.V,DH.U,CASE WHEN DH.TY_O=0 THEN 'marker_blue' else 'marker_red' END AS icon "+
            "FROM {session_schema}.FUV_DH DH  LEFT JOIN {session_schema}.FUV_PADD PAD ON DH.SID_AD=PAD.SID_AD AND PAD.IV=1 AND DH.ID_PH IS NULL AND DH.SID_AD={sid_address} WHERE DH.SID_AD={sid_address}";

/**
 * Lists IV = 1 cars with a non-empty plate, sorted by plate. tooltip joins the type name and the
 * capacity inside COALESCE: with CAP 3500 it reads the name followed by (3500), and when either is
 * NULL the inner text becomes '' and the result is just ')'.
 */
public static final String FUV_GET_CARS = "SELECT C.PLN,COALESCE(REG.{lang}||' ('||CAST(C.CAP AS VARCHAR),'')||')' AS tooltip,CAST(C.ID AS VARCHAR) AS ID FROM {session_schema}.FUV_C C JOIN {session_schema}.ALL_REG REG ON REG.ID_DIC=69 AND REG.O=C.TY WHERE C.IV=1  AND C.PLN<>'' AND C.PLN IS NOT NULL ORDER BY 1";
/**
 * Returns begin and end times of the plan mains that use car {id_car} on a plan date. A plan
 * matches when {fuvterv_date_hu}, compared as YYYY.MM.DD text, lies between BT and RT, or when BT
 * or RT is missing and F_D equals {fuvterv_date}. The text comparison works because that
 * fixed-width form sorts like the date, so {fuvterv_date_hu} must use exactly that form. A missing
 * BT falls back to F_D, and a missing RT to the date plus ' 23:59:59.00000', so an open plan
 * covers the whole day.
 */
public static final String FUV_GET_CARTIMES = "SELECT to_char(COALESCE(PM.BT,PM.F_D),'{timeformat}') AS bt,COALESCE(to_char(PM.RT,'{timeformat}'),to_char(PM.F_D,'{dateformat}')||' 23:59:59.00000') AS et FROM {session_schema}.FUV_PM PM WHERE PM.ID_C={id_car} AND ((to_char(PM.BT,'YYYY.MM.DD')<='{fuvterv_date_hu}' AND to_char(PM.RT,'YYYY.MM.DD')>='{fuvterv_date_hu}') OR ((PM.BT IS NULL OR PM.RT IS NULL) AND (PM.F_D=to_timestamp('{fuvterv_date}','{dateformat}')))) ORDER BY 1";

/* GPS */
public static final String FUV_GETGPS_FROMPARTNERADDRESS_DATA = "SELECT COALESCE(GPS_H,'') AS GPS_H,COALESCE(GPS_SZ,'') AS GPS_SZ FROM {session_schema}.FUV_PADD WHERE IV=1 AND SID_AD={sid_ad}";

/**
 * Lists the IV = 1 stations of {id_fuvar} in NR_ST order. Titles look like '3. ' followed by the
 * {fuv_allomas} text, and weights are rounded to whole numbers. The address column uses plain ||,
 * so a NULL Z, V, U or PN makes that whole column NULL.
 */
public static final String FUV_GET_STATION_LIST = "SELECT  CAST(PH.ID AS VARCHAR) AS ID,CAST(PH.NR_ST AS VARCHAR)||'. {fuv_allomas}' AS TITLE, "+
            "ROUND(PH.WGT_TO,0) AS fuv_oda,ROUND(PH.WGT_FROM,0) AS fuv_onnan,PH.Z||' '||PH.V||' '||PH.U||' ('||PH.PN||')' AS stkpartner_frm_addr0010  "+
            "FROM {session_schema}.FUV_PH PH WHERE PH.IV=1 AND PH.ID_PM={id_fuvar} ORDER BY PH.NR_ST";

/**
 * Writes GPS values into every FUV_PADD row of address {sid_address}, IV = 0 rows included,
 * without stamping MD. FUV_NEW_PARTNERADDRESS_DATA_GPS inserts a row instead, and
 * FUV_PARTNER_ADDRESS_DATACOUNT shows whether a row for a partner and address already exists.
 */
public static final String FUV_MOD_PARTNERADDRESS_DATA_GPS = "UPDATE {session_schema}.FUV_PADD SET GPS_H='{gps_hosszusag}',GPS_SZ='{gps_szelesseg}' WHERE SID_AD={sid_address}";

/**
 * Inserts a full FUV_PADD row with its ID from GEN_ID on S_FUV_PADD. The three size limits and the
 * contact person are pasted unquoted, so empty values must be given as NULL, while the text fields
 * are quoted. SID_CP comes before MAX_AM_H in both the column list and the VALUES list, so the two
 * stay aligned.
 */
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

/**
 * Inserts an FUV_PADD row that holds only the partner, the address and the GPS values. The text
 * columns get '' and the size and contact columns NULL, so FUV_MOD_PARTNER_ADDRESS_DATA can fill
 * them later. ED and MD both get {systemdate}.
 */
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

    /**
     * Inserts a full FUV_PADD row from the edit form, with the same data as
     * FUV_NEW_PARTNER_ADDRESS_DATA but with MAX_AM_H before SID_CP in both lists. The size limits
     * and {sid_connect_person} are unquoted and need a number or NULL. ARUATV_BT and ARUATV_ET are
     * stored from quoted text as given.
     */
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
                                                    "{max_auto_length},"+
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
    /**
     * Returns driver 1 of plan main {id_fuvar}: SID_P1 as text, or '-1' when it is null, and the
     * stored name N_P1, or '' when it is null. There is no IV filter, so a retired plan main still
     * answers.
     */
    public static final String FUV_GETDRIVER1    = "SELECT "+
                                              "COALESCE(CAST(SID_P1 AS VARCHAR),'-1') AS driver_sid,"+
                                              "COALESCE(N_P1,'') AS driver FROM {session_schema}.FUV_PM WHERE ID={id_fuvar}";
    /**
     * Returns driver 2 of plan main {id_fuvar} in the same shape as FUV_GETDRIVER1: SID_P2 as text
     * or '-1', and N_P2 or ''.
     */
    public static final String FUV_GETDRIVER2    = "SELECT "+
                                              "COALESCE(CAST(SID_P2 AS VARCHAR),'-1') AS driver_sid,"+
                                              "COALESCE(N_P2,'') AS driver FROM {session_schema}.FUV_PM WHERE ID={id_fuvar}";
    
    /**
     * Sets driver 1 of plan main {id}, writing both SID_P1 and the name N_P1 that the trees
     * display, and stamps MD. {id_driver} is unquoted and may be NULL. FUV_GETDRIVERS offers
     * 'NULL' as the id of its empty choice, which becomes an SQL NULL in this slot.
     */
    public static final String FUV_CHANGE_DRIVER1 = "UPDATE {session_schema}.FUV_PM SET "+
                                              "SID_P1={id_driver},N_P1='{driver}',"+
                                              "MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE ID={id}";
    /**
     * Sets driver 2 of plan main {id} the same way as FUV_CHANGE_DRIVER1, writing SID_P2 and N_P2
     * and stamping MD; an empty choice passes NULL.
     */
    public static final String FUV_CHANGE_DRIVER2 = "UPDATE {session_schema}.FUV_PM SET "+
                                              "SID_P2={id_driver},N_P2='{driver}',"+
                                              "MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE ID={id}";
        
    /**
     * Lists the IV = 1 STK_P rows whose SID_P equals {partner_sid}, ordered by name. Their SID is
     * the value that FUV_PADD.SID_CP holds and that FUV_GET_ADDRESSDATA_LIST looks up as the
     * contact person.
     */
    public static final String FUV_CONNECT_PERSONS = "SELECT CAST(P.SID AS VARCHAR) AS ID,P.N AS NAME FROM {session_schema}.STK_P P WHERE P.IV=1 AND SID_P={partner_sid} ORDER BY P.N";

    // Update and recalculate
    public static final String FUV_RECALCULATE_PLANHEAD_WGT_TO = "UPDATE {session_schema}.FUV_PH "+
                                                                 "SET WGT_TO=COALESCE((SELECT SUM(COALESCE(DH.WGT+DH.WGT_PCK,0))"+
                                                                               " FROM {session_schema}.FUV_DH DH"+
                                                                               " WHERE DH.ID_PH=FUV_PH.ID"+
                                                                               " AND DH.TY_O=0"+
                                                                               " AND DH.IV=1),0) WHERE ID={id_station}";
    /**
     * Sets WGT_FROM of station {id_station} to the sum of WGT plus WGT_PCK over its IV = 1 heads
     * with TY_O 1. COALESCE applies per head, so heads with 400 and 20, and with 300 and NULL,
     * give 420, and a station without such heads gets 0. FUV_RECALCULATE_PLANHEAD_WGT_TO does the
     * same for TY_O 0.
     */
    public static final String FUV_RECALCULATE_PLANHEAD_WGT_FROM = "UPDATE {session_schema}.FUV_PH "+
                                                                 "SET WGT_FROM=COALESCE((SELECT SUM(COALESCE(DH.WGT+DH.WGT_PCK,0))"+
                                                                               " FROM {session_schema}.FUV_DH DH"+
                                                                               " WHERE DH.ID_PH=FUV_PH.ID"+
                                                                               " AND DH.TY_O=1"+
                                                                               " AND DH.IV=1),0) WHERE ID={id_station}";
    /**
     * Sets W_TO of plan main {id_fuvar} to the sum of WGT_TO over its IV = 1 stations, or 0 when
     * there are none. It reads station values, so FUV_RECALCULATE_PLANHEAD_WGT_TO must run first
     * for every changed station. WGT_FROM is not included.
     */
    public static final String FUV_RECALCULATE_PLANMAIN_WGT_TO = "UPDATE {session_schema}.FUV_PM SET W_TO=COALESCE((SELECT SUM(COALESCE(PH.WGT_TO,0)) FROM {session_schema}.FUV_PH PH WHERE PH.ID_PM=FUV_PM.ID AND PH.IV=1),0) WHERE ID={id_fuvar}";
    /**
     * Sets RAKLAP of station {id_station} to the ceiling of the summed RAKLAP of its IV = 1 heads
     * with TY_O 0. Rounding happens once on the total, so heads with 1.5 and 1.2 give 3, not 4. A
     * station without such heads gets 0.
     */
    public static final String FUV_RECALCULATE_PLANHEAD_RAKLAP = "UPDATE {session_schema}.FUV_PH "+
                                                                 "SET RAKLAP=COALESCE((SELECT CEIL(SUM(COALESCE(DH.RAKLAP,0)))"+
                                                                               " FROM {session_schema}.FUV_DH DH"+
                                                                               " WHERE DH.ID_PH=FUV_PH.ID"+
                                                                               " AND DH.TY_O=0"+
                                                                               " AND DH.IV=1),0) WHERE ID={id_station}";
    /**
     * Applies the rule of FUV_RECALCULATE_PLANHEAD_RAKLAP to heads with TY_O 1 and stores the
     * result in RAKLAP_FEL. For example, a single head with 0.4 gives 1.
     */
    public static final String FUV_RECALCULATE_PLANHEAD_RAKLAP_FEL = "UPDATE {session_schema}.FUV_PH "+
                                                                 "SET RAKLAP_FEL=COALESCE((SELECT CEIL(SUM(COALESCE(DH.RAKLAP,0)))"+
                                                                               " FROM {session_schema}.FUV_DH DH"+
                                                                               " WHERE DH.ID_PH=FUV_PH.ID"+
                                                                               " AND DH.TY_O=1"+
                                                                               " AND DH.IV=1),0) WHERE ID={id_station}";
    
    /**
     * Sets RAKLAP of plan main {id_fuvar} to the sum of station RAKLAP over its IV = 1 stations.
     * RAKLAP_FEL is not included. It must run after FUV_RECALCULATE_PLANHEAD_RAKLAP, whose rounded
     * values it adds, so three stations with 3, 2 and 1 give 6.
     */
    public static final String FUV_RECALCULATE_PLANMAIN_RAKLAP = "UPDATE {session_schema}.FUV_PM SET RAKLAP=COALESCE((SELECT SUM(COALESCE(PH.RAKLAP,0)) FROM {session_schema}.FUV_PH PH WHERE PH.ID_PM=FUV_PM.ID AND PH.IV=1),0) WHERE ID={id_fuvar}";
    /**
     * Saves the address data of every IV = 1 FUV_PADD row with SID_AD {sid_ad} whose MD equals
     * {md}; a stale md updates nothing. The contact person comes in {connect_person_id}, a
     * different name from the {sid_connect_person} field that FUV_GETDATA_PARTNER_ADDRESS_DATA
     * returns. The size limits are unquoted and must be numbers or NULL.
     */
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
    /**
     * Returns the id of the unplanned IV = 1 head of order {id_orderhead} in direction
     * {direction}. If several such heads exist, each appears; none gives an empty result.
     */
    public static final String FUV_GET_RIGHT_DH_ID_FOR_ORDERHEAD = "SELECT CAST(DH.ID AS VARCHAR) AS ID FROM {session_schema}.FUV_DH DH WHERE DH.ID_PH IS NULL AND ID_OH={id_orderhead} AND TY_O={direction} AND IV=1";
    /**
     * Returns TY_O of head {id_datahead} as text, with no IV filter. The value can be passed as
     * {direction} to the order-level statements here, such as FUV_GETDATA_DATAHEAD.
     */
    public static final String FUV_GETDIRECTION_FROMDATAHEAD = "SELECT CAST(DH.TY_O AS VARCHAR) AS direction FROM {session_schema}.FUV_DH DH WHERE ID={id_datahead}";
    /**
     * Counts the IV = 1 items of head {id_datahead} as text. This count ignores IV = 0 items,
     * while the ..._WHEN_EMPTY deletes count every FUV_DI row, so '0' here does not by itself mean
     * those deletes will act.
     */
    public static final String FUV_GET_DATAITEM_COUNT = "SELECT CAST(COUNT(ID) AS VARCHAR) FROM {session_schema}.FUV_DI WHERE IV=1 AND ID_DH={id_datahead}";
    /**
     * Sets N to 0 on head {id_datahead} and stamps MD. FUV_GET_UNREADABLE_ORDERS joins only on
     * DH.N = 1 and DI.N = 1, so this alone takes the head off that list. FUV_MOD_DATA_HEAD_CUST
     * and FUV_MOD_DATA_HEAD_SUPPL set N back to 1.
     */
    public static final String FUV_SET_DATAHEAD_READ   = "UPDATE {session_schema}.FUV_DH SET N=0,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE ID={id_datahead}";
    /**
     * Sets N to 0 on every item of head {id_datahead} and stamps MD. Since
     * FUV_GET_UNREADABLE_ORDERS needs DI.N = 1 as well, this also hides the head there even if the
     * head keeps N = 1.
     */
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
	/**
	 * Returns the ids of IV = 1 plan mains of TY = 2 dated {fuvterv_date} that have an IV = 1
	 * station for partner {partner_sid}. A plan main with two such stations appears twice. The
	 * query above does the same for TY = 1.
	 */
	public static final String FUV_GET_FUVARID_FOR_PARTNERSID_FORSZALLITOSZALLIT = "SELECT CAST(PM.ID AS VARCHAR) AS fuvar_id FROM {session_schema}.FUV_PM PM JOIN {session_schema}.FUV_PH PH ON PH.ID_PM=PM.ID WHERE PM.F_D=to_timestamp('{fuvterv_date}','{dateformat}') AND PH.SID_P={partner_sid} AND PM.IV=1 AND PH.IV=1 AND PM.TY=2";
    
    /**
     * Reads the address, name and GPS of target store {to_store}, with to_ aliases that match the
     * to_ placeholders of FUV_NEW_DATA_HEAD_OTHER_TO. A null country becomes {default_country},
     * and GPS comes through a LEFT JOIN on FUV_PADD, giving '' when missing. The store filter sits
     * in an inner join condition, so only that store is returned.
     */
    public static final String FUV_GETDATA_ADDRESS_FOR_STORE_TO = "SELECT CAST(AD.SID_AD AS VARCHAR) AS sid_address,REG.{lang} AS to_name,COALESCE(AD.O,'{default_country}') AS to_country,COALESCE(AD.Z,'') AS to_zip,COALESCE(AD.V,'') AS to_city,COALESCE(AD.U,'') AS to_street,COALESCE(FUV_AD.GPS_H,'') AS to_gps_h,COALESCE(FUV_AD.GPS_SZ,'') AS to_gps_sz "+
                                                          "FROM {session_schema}.STO_S S JOIN {session_schema}.STK_P_AD AD ON S.SID_AD=AD.SID_AD AND AD.IV=1 AND S.ID={to_store} AND S.IV=1 "+
                                                          "JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG "+
                                                          "LEFT JOIN {session_schema}.FUV_PADD FUV_AD ON FUV_AD.SID_AD=S.SID_AD AND FUV_AD.IV=1";
    /**
     * Reads the source store {from_store} the same way as FUV_GETDATA_ADDRESS_FOR_STORE_TO, with
     * from_ aliases matching the from_ placeholders of FUV_NEW_DATA_HEAD_OTHER_FROM.
     */
    public static final String FUV_GETDATA_ADDRESS_FOR_STORE_FROM = "SELECT CAST(AD.SID_AD AS VARCHAR) AS sid_address,REG.{lang} AS from_name,COALESCE(AD.O,'{default_country}') AS from_country,COALESCE(AD.Z,'') AS from_zip,COALESCE(AD.V,'') AS from_city,COALESCE(AD.U,'') AS from_street,COALESCE(FUV_AD.GPS_H,'') AS from_gps_h,COALESCE(FUV_AD.GPS_SZ,'') AS from_gps_sz "+
                                                          "FROM {session_schema}.STO_S S JOIN {session_schema}.STK_P_AD AD ON S.SID_AD=AD.SID_AD AND AD.IV=1 AND S.ID={from_store} AND S.IV=1 "+
                                                          "JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG "+
                                                          "LEFT JOIN {session_schema}.FUV_PADD FUV_AD ON FUV_AD.SID_AD=S.SID_AD AND FUV_AD.IV=1";
    
    /**
     * Inserts an item with TF 0 under head {datahead_id} that is tied to no order: ID_OI, ID_OH,
     * SID_M, SID_PCK and ID_ME are -1, and OWGT copies {weight}. N is 0, so
     * FUV_GET_UNREADABLE_ORDERS, which joins on DI.N = 1, does not list it. IR is 1 and all C and
     * N columns are 0.
     */
    public static final String FUV_NEW_DATAITEM_OTHER_FROM    = "INSERT INTO {session_schema}.FUV_DI (ID,TF,N,IR,ID_OI,ID_OH,SID_M,MN,M_IC,BMN,PCK_IC,NET,SID_PCK,PCKN,DB_PCK,WGT_PCK,WGT,ID_ME,NME,TY,OWGT,RAKLAP,ID_DH,C1,C2,C3,C4,C5,D1,D2,D3,D4,D5,N1,N2,N3,N4,N5,T1,T2,T3,T4,T5,NPCMT,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_FUV_DI),0,0,1,-1,-1,-1,'{matter_name}','quality','{matter_name}','',{netto},-1,'{pack_name}',{darab_pack},{weight_pck},{weight},-1,'{name_me}',0,{weight},{raklap},{datahead_id},0,0,0,0,0,NULL,NULL,NULL,NULL,NULL,0,0,0,0,0,'','','','','','','',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
    /**
     * Inserts the same kind of free item as FUV_NEW_DATAITEM_OTHER_FROM, but with TF 1.
     * FUV_GET_DATAITEMDETAIL_LIST shows TF 0 under the {fuv_oda} text and any other TF under
     * {fuv_vissza}.
     */
    public static final String FUV_NEW_DATAITEM_OTHER_TO      = "INSERT INTO {session_schema}.FUV_DI (ID,TF,N,IR,ID_OI,ID_OH,SID_M,MN,M_IC,BMN,PCK_IC,NET,SID_PCK,PCKN,DB_PCK,WGT_PCK,WGT,ID_ME,NME,TY,OWGT,RAKLAP,ID_DH,C1,C2,C3,C4,C5,D1,D2,D3,D4,D5,N1,N2,N3,N4,N5,T1,T2,T3,T4,T5,NPCMT,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_FUV_DI),1,0,1,-1,-1,-1,'{matter_name}','quality','{matter_name}','',{netto},-1,'{pack_name}',{darab_pack},{weight_pck},{weight},-1,'{name_me}',0,{weight},{raklap},{datahead_id},0,0,0,0,0,NULL,NULL,NULL,NULL,NULL,0,0,0,0,0,'','','','','','','',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
    /**
     * Inserts a head with ID_PH NULL, ID_OH -1, TY_O 2, TY_LOC 0 and ID_S {store_to}; SID_AD is
     * minus a GEN_ID value. Z1 and Z2 take the first one and two characters of {from_zip}, so
     * '1117' gives '1' and '11'. DR and DE both get {enddate}. With TY_O 2, FUV_GET_RIGHT_TREE
     * shows it under '0_2' as a type 40 node with a yellow marker.
     */
    public static final String FUV_NEW_DATA_HEAD_OTHER_FROM   = "INSERT INTO {session_schema}.FUV_DH (ID,ID_PH,WGT,DR,DB,DE,ID_OH,TY_LOC,DEL,TY_O,WGT_PCK,ID_S,SID_P,SID_AD,Z1,Z2,Z,O,M,V,U,NR_O,PN,RAKLAP,N,IR,NPCMT,C1,C2,C3,C4,C5,C6,C7,C8,C9,C10,D1,D2,D3,D4,D5,N1,N2,N3,N4,N5,T1,T2,T3,T4,T5,T6,T7,T8,T9,T10,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_FUV_DH),NULL,{thing_weight},to_timestamp('{enddate}','{timeformat}' ),to_timestamp('{begindate}','{timeformat}' ),to_timestamp('{enddate}','{timeformat}' ),-1,0,0,2,{pack_weight},{store_to},-1,(-1)*GEN_ID({session_schema}.S_FUV_DH),SUBSTRING('{from_zip}',1,1),SUBSTRING('{from_zip}',1,2),'{from_zip}','{from_country}','','{from_city}','{from_street}','','{from_name}',{thing_raklap},0,1,'',0,0,0,0,0,0,0,0,0,0,NULL,NULL,NULL,NULL,NULL,0,0,0,0,0,'','','','','','','','','','','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
    /**
     * Inserts the matching target head, with ID_OH set to minus {connect_id}, ID_S {store_from}
     * and the to_ address fields. With {connect_id} 56, ID_OH is -56. FUV_GETDATA_OTHER_DATAHEAD
     * multiplies by -1 again and reports id_connect '56'.
     */
    public static final String FUV_NEW_DATA_HEAD_OTHER_TO     = "INSERT INTO {session_schema}.FUV_DH (ID,ID_PH,WGT,DR,DB,DE,ID_OH,TY_LOC,DEL,TY_O,WGT_PCK,ID_S,SID_P,SID_AD,Z1,Z2,Z,O,M,V,U,NR_O,PN,RAKLAP,N,IR,NPCMT,C1,C2,C3,C4,C5,C6,C7,C8,C9,C10,D1,D2,D3,D4,D5,N1,N2,N3,N4,N5,T1,T2,T3,T4,T5,T6,T7,T8,T9,T10,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_FUV_DH),NULL,{thing_weight},to_timestamp('{enddate}','{timeformat}' ),to_timestamp('{begindate}','{timeformat}' ),to_timestamp('{enddate}','{timeformat}' ),(-1)*{connect_id},0,0,2,{pack_weight},{store_from},-1,(-1)*GEN_ID({session_schema}.S_FUV_DH),SUBSTRING('{to_zip}',1,1),SUBSTRING('{to_zip}',1,2),'{to_zip}','{to_country}','','{to_city}','{to_street}','','{to_name}',{thing_raklap},0,1,'',0,0,0,0,0,0,0,0,0,0,NULL,NULL,NULL,NULL,NULL,0,0,0,0,0,'','','','','','','','','','','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

    /**
     * Reads the address data of {sid_address} for a detail table, driven by the FUV_PADD subquery,
     * so no IV = 1 row means no result. The partner name and address come from head {id_datahead}
     * through a LEFT JOIN on the same SID_AD, so a head with another address leaves them ''. The
     * contact person comes from STK_P by SID_CP.
     */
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

    /**
     * Reads one IV = 1 head {id_datahead} of a free pair for editing. {irany} and {irany_ford} are
     * pasted into column aliases: with 'from' and 'to' the columns become from_zip, from_city and
     * to_store, the names FUV_NEW_DATA_HEAD_OTHER_FROM uses. id_connect is minus ID_OH, so -57
     * gives '57'.
     */
    public static final String FUV_GETDATA_OTHER_DATAHEAD="SELECT CAST(ID AS VARCHAR) AS id," +
            "CAST((-1)*ID_OH AS VARCHAR) AS id_connect," +
            "CAST(WGT AS VARCHAR) AS thing_weight," +
            "to_char(DB,'{dateformat}') AS begindate," +
            "to_char(DE,'{dateformat}') AS enddate," +
            "CAST(WGT_PCK AS VARCHAR) AS pack_weight," +
            "CAST(ID_S AS VARCHAR) AS {irany_ford}_store," +
            "COALESCE(Z,'') AS {irany}_zip," +
            "COALESCE(O,'') AS {irany}_country," +
            "COALESCE(V,'') AS {irany}_city," +
            "COALESCE(U,'') AS {irany}_street," +
            "COALESCE(PN,'') AS {irany}_name," +
            "CAST(RAKLAP AS VARCHAR) AS thing_raklap," +
            "COALESCE(CMT,'') AS note," +
            "to_char(MD,'{timeformat}') AS md " +
                "FROM {session_schema}.FUV_DH WHERE IV = 1 AND ID = {id_datahead}";

    /**
     * Reads the linked head {id_connect}, prefixing every alias, including the store, with
     * {irany}. Combined with FUV_GETDATA_OTHER_DATAHEAD under the opposite value, the two heads
     * fill both sides of the form, for example to_store and to_zip beside from_zip.
     */
    public static final String FUV_GETDATA_OTHER_DATAHEAD_CONNECT="SELECT CAST(ID AS VARCHAR) AS id_connect," +
            "CAST(ID_S AS VARCHAR) AS {irany}_store," +
            "COALESCE(Z,'') AS {irany}_zip," +
            "COALESCE(O,'') AS {irany}_country," +
            "COALESCE(V,'') AS {irany}_city," +
            "COALESCE(U,'') AS {irany}_street," +
            "COALESCE(PN,'') AS {irany}_name " +
                "FROM {session_schema}.FUV_DH WHERE IV = 1 AND ID = {id_connect}";

    /**
     * Reads the IV = 1 items of head {id_datahead}. Their aliases match the placeholder names of
     * FUV_NEW_DATAITEM_OTHER_FROM and FUV_NEW_DATAITEM_OTHER_TO, so each row can feed an insert
     * once {datahead_id} is set. direction returns TF, which tells the two inserts apart.
     */
    public static final String FUV_GETDATA_OTHER_DATAITEMS="SELECT CAST(TF AS VARCHAR) AS direction," +
            "COALESCE(MN,'') AS matter_name," +
            "CAST(NET AS VARCHAR) AS netto," +
            "NME AS name_me," +
            "PCKN AS pack_name," +
            "CAST(DB_PCK AS VARCHAR) AS darab_pack," +
            "CAST(WGT AS VARCHAR) AS weight," +
            "CAST(WGT_PCK AS VARCHAR) AS weight_pck," +
            "CAST(RAKLAP AS VARCHAR) AS raklap " +
            "FROM {session_schema}.FUV_DI WHERE IV = 1 AND ID_DH = {id_datahead}";

    /**
     * Writes the reverse link into head {connect_id}: its ID_OH becomes minus {connect2_id}. If
     * source head 56 and target head 57 were inserted, the target holding -56, this gives the
     * source -57. Each head then holds the other's id negated, which FUV_GETDATA_OTHER_DATAHEAD
     * turns back into id_connect.
     */
    public static final String FUV_MOD_DATAHEAD_OTHER_FROM_CONNECTID="UPDATE {session_schema}.FUV_DH SET ID_OH=(-1)*{connect2_id} WHERE ID={connect_id}";

    /**
     * Deletes head {id} outright, with no IV or item check. FUV_DROP_DATAITEMS_OTHER uses the same
     * {id} value to remove its items. Running that item delete first means no item refers to a
     * head that no longer exists between the two statements.
     */
    public static final String FUV_DROP_DATAHEAD_OTHER="DELETE FROM {session_schema}.FUV_DH  WHERE ID={id}";

    /**
     * Deletes every item of head {id}, IV = 0 ones included. It shares the {id} value with
     * FUV_DROP_DATAHEAD_OTHER, which removes the head itself.
     */
    public static final String FUV_DROP_DATAITEMS_OTHER="DELETE FROM {session_schema}.FUV_DI  WHERE ID_DH={id}";

    /**
     * Reads all IV = 1 heads of an order and direction, with the plan main's name and date through
     * LEFT JOINs. Unplanned heads get NULL fuvname and fuvdate and the text 'NULL' as id_planhead;
     * that text fits FUV_NEW_DATA_HEAD_CUST, which pastes {id_planhead} unquoted. ORDER BY ID_PH
     * DESC puts NULLs first in PostgreSQL, so unplanned heads come before planned ones, which
     * follow by station id in descending order.
     */
    public static final String FUV_GETDATA_DATA_HEAD="SELECT CAST(DH.ID AS VARCHAR) AS id," +
                "CAST(DH.WGT AS VARCHAR) AS weight," +
                "COALESCE(CAST(DH.ID_PH AS VARCHAR),'NULL') AS id_planhead," +
                "to_char(DH.DR,'{dateformat}') AS confirm_date," +
                "to_char(DH.DB,'{dateformat}') AS begin_date," +
                "to_char(DH.DE,'{dateformat}') AS end_date," +
                "CAST(DH.ID_OH AS VARCHAR) AS id_orderhead," +
                "CAST(DH.TY_LOC AS VARCHAR) AS type_loc," +
                "CAST(DH.DEL AS VARCHAR) AS who_delivery," +
                "CAST(DH.TY_O AS VARCHAR) AS direction," +
                "CAST(DH.WGT_PCK AS VARCHAR) AS weight_pack," +
                "CAST(DH.ID_S AS VARCHAR) AS id_store," +
                "CAST(DH.SID_P AS VARCHAR) AS sid_partner," +
                "CAST(DH.SID_AD AS VARCHAR) AS sid_address," +
                "DH.Z1 AS zip1," +
                "DH.Z2 AS zip2," +
                "DH.Z AS zip," +
                "DH.O AS country," +
                "DH.M AS megye,"+
                "DH.V AS city," +
                "DH.U AS street," +
                "DH.NR_O AS number_order," +
                "DH.PN AS partner_name," +
                "CAST(DH.RAKLAP AS VARCHAR) AS raklap," +
                "CAST(DH.N AS VARCHAR) AS isnew,"+
                "CAST(DH.IR AS VARCHAR) AS isready,"+
                "DH.NPCMT AS nonpublic_note,"+
                "CAST(DH.C1 AS VARCHAR) AS c1,"+
                "CAST(DH.C2 AS VARCHAR) AS c2,"+
                "CAST(DH.C3 AS VARCHAR) AS c3,"+
                "CAST(DH.C4 AS VARCHAR) AS c4,"+
                "CAST(DH.C5 AS VARCHAR) AS c5,"+
                "CAST(DH.C6 AS VARCHAR) AS c6,"+
                "CAST(DH.C7 AS VARCHAR) AS c7,"+
                "CAST(DH.C8 AS VARCHAR) AS c8,"+
                "CAST(DH.C9 AS VARCHAR) AS c9,"+
                "CAST(DH.C10 AS VARCHAR) AS c10,"+
                "to_char(DH.D1,'{timeformat}') AS d1,"+
                "to_char(DH.D2,'{timeformat}') AS d2,"+
                "to_char(DH.D3,'{timeformat}') AS d3,"+
                "to_char(DH.D4,'{timeformat}') AS d4,"+
                "to_char(DH.D5,'{timeformat}') AS d5,"+
                "CAST(DH.N1 AS VARCHAR) AS n1,"+
                "CAST(DH.N2 AS VARCHAR) AS n2,"+
                "CAST(DH.N3 AS VARCHAR) AS n3,"+
                "CAST(DH.N4 AS VARCHAR) AS n4,"+
                "CAST(DH.N5 AS VARCHAR) AS n5,"+
                "DH.T1 AS t1,"+
                "DH.T2 AS t2,"+
                "DH.T3 AS t3,"+
                "DH.T4 AS t4,"+
                "DH.T5 AS t5,"+
                "DH.T6 AS t6,"+
                "DH.T7 AS t7,"+
                "DH.T8 AS t8,"+
                "DH.T9 AS t9,"+
                "DH.T10 AS t10,"+
                "DH.CMT AS note,"+
                "to_char(DH.MD,'{timeformat}') AS MD,"+
                "PM.N AS fuvname,"+
                "to_char(PM.F_D,'{timeformat}') AS fuvdate "+
                "FROM {session_schema}.FUV_DH DH "+
                "LEFT JOIN {session_schema}.FUV_PH PH ON DH.ID_PH=PH.ID "+
                "LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM "+
                "WHERE DH.IV = 1 AND DH.ID_OH={id_orderhead} AND DH.TY_O={direction} ORDER BY DH.ID_PH DESC";

    /**
     * Updates every head of order {id_orderhead} in direction {direction}, planned or not and of
     * any IV, from the customer side of the order form. DR and DE both get {date_end}, T1 comes
     * from {emailo} and N is reset to 1, which can list the heads again in
     * FUV_GET_UNREADABLE_ORDERS. There is no MD check, so the last save wins, and the amount
     * columns are left for the recalculation statements.
     */
    public static final String FUV_MOD_DATA_HEAD_CUST="UPDATE {session_schema}.FUV_DH SET "+
            "DR = to_timestamp('{date_end}','{timeformat}' ),"+
            "DB = to_timestamp('{date_begin}','{timeformat}' ),"+
            "DE = to_timestamp('{date_end}','{timeformat}' ),"+
            "TY_LOC = {typeloc},"+
            "SID_P = {sid_partnerc},"+
            "PN='{name_partnerc}',"+
            "SID_AD = {sid_addressc},"+
            "Z1 = '{zip1_addressc}',"+
            "Z2 = '{zip2_addressc}',"+
            "Z = '{zip_addressc}',"+
            "O = '{country_addressc}',"+
            "M = '{county_addressc}',"+
            "V = '{city_addressc}',"+
            "U = '{street_addressc}',"+
            "NR_O = '{order_frm_fullid}',"+
            "DEL={who_delivery},"+
            "NPCMT = '{nonpublic_note}',"+
            "CMT = '{note}',"+
            "T1='{emailo}',"+
            "T3='{t3}',"+
            "MD = to_timestamp('{systemdate}','{timeformat}'),"+
            "ID_UM = {session_userid},"+
            "N=1 "+
            "WHERE ID_OH = {id_orderhead} AND TY_O={direction}";

    /**
     * Supplier counterpart of FUV_MOD_DATA_HEAD_CUST, with placeholders ending in s, such as
     * {sid_partners} and {zip_addresss}. T1 receives {t2} and T2 receives {t1}, the same crossing
     * that FUV_NEW_DATA_HEAD_SUPPL uses, so both statements put a given form field into the same
     * column. N is reset to 1.
     */
    public static final String FUV_MOD_DATA_HEAD_SUPPL="UPDATE {session_schema}.FUV_DH SET "+
            "DR = to_timestamp('{date_end}','{timeformat}' ),"+
            "DB = to_timestamp('{date_begin}','{timeformat}' ),"+
            "DE = to_timestamp('{date_end}','{timeformat}' ),"+
            "TY_LOC = {typeloc},"+
            "SID_P = {sid_partners},"+
            "PN='{name_partners}',"+
            "SID_AD = {sid_addresss},"+
            "Z1 = '{zip1_addresss}',"+
            "Z2 = '{zip2_addresss}',"+
            "Z = '{zip_addresss}',"+
            "O = '{country_addresss}',"+
            "M = '{county_addresss}',"+
            "V = '{city_addresss}',"+
            "U = '{street_addresss}',"+
            "NR_O = '{order_frm_fullid}',"+
            "DEL={who_delivery},"+
            "NPCMT = '{nonpublic_note}',"+
            "CMT = '{note}',"+
            "T1='{t2}',"+
            "T2='{t1}',"+
            "T3='{t3}',"+
            "MD = to_timestamp('{systemdate}','{timeformat}'),"+
            "ID_UM = {session_userid},"+
            "N=1 "+
            "WHERE ID_OH = {id_orderhead} AND TY_O={direction}";

    /**
     * Inserts a customer head with its ID from GEN_ID on S_FUV_DH, so this statement does not
     * report the id. FUV_GET_RIGHT_DH_ID_FOR_ORDERHEAD or FUV_GETDATA_DATAHEAD can find the head
     * by order and direction. DR and DE both get {date_end}. C and N values are unquoted and must
     * be numbers or NULL, and each D goes through to_timestamp with {timeformat}. The 'NULL' that
     * FUV_GETDATA_DATA_HEAD returns for id_planhead fits {id_planhead}.
     */
    public static final String FUV_NEW_DATA_HEAD_CUST="INSERT INTO {session_schema}.FUV_DH ("+
            "ID,"+
            "ID_PH,"+
            "DR,"+
            "WGT,"+
            "DB,"+
            "DE,"+
            "ID_OH,"+
            "TY_LOC,"+
            "DEL,"+
            "TY_O,"+
            "WGT_PCK,"+
            "ID_S,"+
            "SID_P,"+
            "SID_AD,"+
            "Z1,"+
            "Z2,"+
            "Z,"+
            "O,"+
            "M,"+
            "V,"+
            "U,"+
            "NR_O,"+
            "PN,"+
            "RAKLAP,"+
            "N,"+
            "IR,"+
            "NPCMT,"+
            "C1,"+
            "C2,"+
            "C3,"+
            "C4,"+
            "C5,"+
            "C6,"+
            "C7,"+
            "C8,"+
            "C9,"+
            "C10,"+
            "D1,"+
            "D2,"+
            "D3,"+
            "D4,"+
            "D5,"+
            "N1,"+
            "N2,"+
            "N3,"+
            "N4,"+
            "N5,"+
            "T1,"+
            "T2,"+
            "T3,"+
            "T4,"+
            "T5,"+
            "T6,"+
            "T7,"+
            "T8,"+
            "T9,"+
            "T10,"+
            "CMT,"+
            "ED,"+
            "MD,"+
            "XD,"+
            "ID_U,"+
            "ID_UM,"+
            "ID_UD,"+
            "IV"+
            ") VALUES ("+
            "GEN_ID({session_schema}.S_FUV_DH),"+
            "{id_planhead},"+
            "to_timestamp('{date_end}','{timeformat}' ),"+
            "{weight},"+
            "to_timestamp('{date_begin}','{timeformat}' ),"+
            "to_timestamp('{date_end}','{timeformat}' ),"+
            "{id_orderhead},"+
            "{typeloc},"+
            "{who_delivery},"+
            "{direction},"+
            "{weight_pack},"+
            "{id_store},"+
            "{sid_partnerc},"+
            "{sid_addressc},"+
            "'{zip1_addressc}',"+
            "'{zip2_addressc}',"+
            "'{zip_addressc}',"+
            "'{country_addressc}',"+
            "'{county_addressc}',"+
            "'{city_addressc}',"+
            "'{street_addressc}',"+
            "'{order_frm_fullid}',"+
            "'{name_partnerc}',"+
            "{raklap},"+
            "{isnew},"+
            "{isready},"+
            "'{nonpublic_note}',"+
            "{c1},"+
            "{c2},"+
            "{c3},"+
            "{c4},"+
            "{c5},"+
            "{c6},"+
            "{c7},"+
            "{c8},"+
            "{c9},"+
            "{c10},"+
            "to_timestamp('{d1}','{timeformat}' ),"+
            "to_timestamp('{d2}','{timeformat}' ),"+
            "to_timestamp('{d3}','{timeformat}' ),"+
            "to_timestamp('{d4}','{timeformat}' ),"+
            "to_timestamp('{d5}','{timeformat}' ),"+
            "{n1},"+
            "{n2},"+
            "{n3},"+
            "{n4},"+
            "{n5},"+
            "'{t1}',"+
            "'{t2}',"+
            "'{t3}',"+
            "'{t4}',"+
            "'{t5}',"+
            "'{t6}',"+
            "'{t7}',"+
            "'{t8}',"+
            "'{t9}',"+
            "'{t10}',"+
            "'{note}',"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "NULL,"+
            "{session_userid},"+
            "{session_userid},"+
            "NULL,"+
            "1)";

    /**
     * Supplier counterpart of FUV_NEW_DATA_HEAD_CUST, with s-suffixed partner and address
     * placeholders. T1 receives {t2} and T2 receives {t1}, matching FUV_MOD_DATA_HEAD_SUPPL, so
     * insert and update keep the two fields in the same columns. The ID comes from GEN_ID.
     */
    public static final String FUV_NEW_DATA_HEAD_SUPPL="INSERT INTO {session_schema}.FUV_DH ("+
            "ID,"+
            "ID_PH,"+
            "DR,"+
            "WGT,"+
            "DB,"+
            "DE,"+
            "ID_OH,"+
            "TY_LOC,"+
            "DEL,"+
            "TY_O,"+
            "WGT_PCK,"+
            "ID_S,"+
            "SID_P,"+
            "SID_AD,"+
            "Z1,"+
            "Z2,"+
            "Z,"+
            "O,"+
            "M,"+
            "V,"+
            "U,"+
            "NR_O,"+
            "PN,"+
            "RAKLAP,"+
            "N,"+
            "IR,"+
            "NPCMT,"+
            "C1,"+
            "C2,"+
            "C3,"+
            "C4,"+
            "C5,"+
            "C6,"+
            "C7,"+
            "C8,"+
            "C9,"+
            "C10,"+
            "D1,"+
            "D2,"+
            "D3,"+
            "D4,"+
            "D5,"+
            "N1,"+
            "N2,"+
            "N3,"+
            "N4,"+
            "N5,"+
            "T1,"+
            "T2,"+
            "T3,"+
            "T4,"+
            "T5,"+
            "T6,"+
            "T7,"+
            "T8,"+
            "T9,"+
            "T10,"+
            "CMT,"+
            "ED,"+
            "MD,"+
            "XD,"+
            "ID_U,"+
            "ID_UM,"+
            "ID_UD,"+
            "IV"+
            ") VALUES ("+
            "GEN_ID({session_schema}.S_FUV_DH),"+
            "{id_planhead},"+
            "to_timestamp('{date_end}','{timeformat}' ),"+
            "{weight},"+
            "to_timestamp('{date_begin}','{timeformat}' ),"+
            "to_timestamp('{date_end}','{timeformat}' ),"+
            "{id_orderhead},"+
            "{typeloc},"+
            "{who_delivery},"+
            "{direction},"+
            "{weight_pack},"+
            "{id_store},"+
            "{sid_partners},"+
            "{sid_addresss},"+
            "'{zip1_addresss}',"+
            "'{zip2_addresss}',"+
            "'{zip_addresss}',"+
            "'{country_addresss}',"+
            "'{county_addresss}',"+
            "'{city_addresss}',"+
            "'{street_addresss}',"+
            "'{order_frm_fullid}',"+
            "'{name_partners}',"+
            "{raklap},"+
            "{isnew},"+
            "{isready},"+
            "'{nonpublic_note}',"+
            "{c1},"+
            "{c2},"+
            "{c3},"+
            "{c4},"+
            "{c5},"+
            "{c6},"+
            "{c7},"+
            "{c8},"+
            "{c9},"+
            "{c10},"+
            "to_timestamp('{d1}','{timeformat}' ),"+
            "to_timestamp('{d2}','{timeformat}' ),"+
            "to_timestamp('{d3}','{timeformat}' ),"+
            "to_timestamp('{d4}','{timeformat}' ),"+
            "to_timestamp('{d5}','{timeformat}' ),"+
            "{n1},"+
            "{n2},"+
            "{n3},"+
            "{n4},"+
            "{n5},"+
            "'{t2}',"+
            "'{t1}',"+
            "'{t3}',"+
            "'{t4}',"+
            "'{t5}',"+
            "'{t6}',"+
            "'{t7}',"+
            "'{t8}',"+
            "'{t9}',"+
            "'{t10}',"+
            "'{note}',"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "NULL,"+
            "{session_userid},"+
            "{session_userid},"+
            "NULL,"+
            "1)";

    /**
     * Lists the heads of order {id_orderhead} that are on no station, in any direction and of any
     * IV. The plan main LEFT JOINs can find nothing through a NULL ID_PH, so every row has fuvname
     * '' and fuvdate NULL.
     */
    public static final String FUV_GET_DATAHEAD_DATA_FORORDID_NOT_PLANNED="SELECT CAST(DH.ID AS VARCHAR) AS ID," +
            "COALESCE(PM.N,'') AS fuvname,"+
            "to_char(PM.F_D,'{timeformat}') AS fuvdate "+
            "FROM {session_schema}.FUV_DH DH "+
            "LEFT JOIN {session_schema}.FUV_PH PH ON DH.ID_PH=PH.ID "+
            "LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM "+
            "WHERE DH.ID_OH={id_orderhead} AND ID_PH IS NULL";

    /**
     * Counterpart of FUV_GET_DATAHEAD_DATA_FORORDID_PLANNED's unplanned sibling: heads of the
     * order that are on a station, each with its plan main name and F_D in {timeformat}. A station
     * without a matching plan main still yields the head, with name ''. No direction or IV filter
     * applies.
     */
    public static final String FUV_GET_DATAHEAD_DATA_FORORDID_PLANNED="SELECT CAST(DH.ID AS VARCHAR) AS ID," +
            "COALESCE(PM.N,'') AS fuvname,"+
            "to_char(PM.F_D,'{timeformat}') AS fuvdate "+
            "FROM {session_schema}.FUV_DH DH "+
            "LEFT JOIN {session_schema}.FUV_PH PH ON DH.ID_PH=PH.ID "+
            "LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM "+
            "WHERE DH.ID_OH={id_orderhead} AND ID_PH IS NOT NULL";

    /**
     * Takes every head of order {id_orderhead}, in all directions, off its station. Stations left
     * without heads remain until FUV_DELETE_PLANHEAD_EMPTY or FUV_DELETE_PLANHEAD_FORORDERSTORNO
     * runs, and station and plan main totals keep their values until recalculated.
     */
    public static final String FUV_DROP_FROM_PLAN_DATA_HEAD="UPDATE {session_schema}.FUV_DH SET ID_PH=NULL WHERE ID_OH={id_orderhead}";

    /**
     * Saves an item edit form, but WHERE matches on ID_OI = {id_orderitem}, IV = 1 and MD =
     * {lastmoddate}, not on the item id. Every item of that order item whose MD equals the given
     * value receives the same values, ID_DH and amounts included. Items with a different MD, for
     * example ones split off later, are left alone.
     */
    public static final String FUV_MOD_DATAITEM="UPDATE {session_schema}.FUV_DI SET TF = {to_from},N = {isnew},IR = {isready},ID_OH = {id_orderhead},"+
            "ID_OI = {id_orderitem},SID_M = {sid_matter},M_IC = '{matter_iconname}',MN = '{matter}',"+
            "PCK_IC = '{pack_iconname}',BMN = '{bill_matter_name}',NET = {netto_order},SID_PCK = {sid_pack},PCKN = '{pack}',"+
            "DB_PCK = {netto_pack},WGT_PCK = {weight_pck},WGT = {weight},ID_ME = {id_mennyisegiegys},NME = '{name_me}',"+
            "TY = {item_type},OWGT = {orig_weight},RAKLAP = {raklap},ID_DH = {id_fuvdatahead},C1 = {c1},C2 = {c2},C3 = {c3},"+
            "C4 = {c4},C5 = {c5},D1 = to_timestamp('{d1}','{timeformat}' ),D2 = to_timestamp('{d2}','{timeformat}' ),D3 = to_timestamp('{d3}','{timeformat}' ),"+
            "D4 = to_timestamp('{d4}','{timeformat}' ),D5 = to_timestamp('{d5}','{timeformat}' ),N1 = {n1},N2 = {n2},N3 = {n3},"+
            "N4 = {n4},N5 = {n5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',NPCMT = '{nonpublic_note}',CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID_OI = {id_orderitem}";

    /**
     * Inserts an item from the full form, with its ID from GEN_ID on S_FUV_DI. The column list
     * names ID_OH before ID_OI and M_IC before MN, and the VALUES list follows that order. Each D
     * value goes through to_timestamp with {timeformat}, and the numbers are unquoted.
     */
    public static final String FUV_NEW_DATAITEM="INSERT INTO {session_schema}.FUV_DI "+
            "(ID,TF,N,IR,ID_OH,ID_OI,SID_M,M_IC,MN,PCK_IC,BMN,NET,SID_PCK,PCKN,DB_PCK,WGT_PCK,WGT,ID_ME,NME,TY,OWGT,RAKLAP,ID_DH,C1,C2,C3,C4,C5,D1,D2,D3,D4,D5,N1,N2,N3,N4,N5,T1,T2,T3,T4,T5,NPCMT,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
            "VALUES (GEN_ID({session_schema}.S_FUV_DI),"+
            "{to_from},"+
            "{isnew},"+
            "{isready},"+
            "{id_orderhead},"+
            "{id_orderitem},"+
            "{sid_matter},"+
            "'{matter_iconname}',"+
            "'{matter}',"+
            "'{pack_iconname}',"+
            "'{bill_matter_name}',"+
            "{netto_order},"+
            "{sid_pack},"+
            "'{pack}',"+
            "{netto_pack},"+
            "{weight_pck},"+
            "{weight},"+
            "{id_mennyisegiegys},"+
            "'{name_me}',"+
            "{item_type},"+
            "{orig_weight},"+
            "{raklap},"+
            "{id_fuvdatahead},"+
            "{c1},"+
            "{c2},"+
            "{c3},"+
            "{c4},"+
            "{c5},"+
            "to_timestamp('{d1}','{timeformat}' ),"+
            "to_timestamp('{d2}','{timeformat}' ),"+
            "to_timestamp('{d3}','{timeformat}' ),"+
            "to_timestamp('{d4}','{timeformat}' ),"+
            "to_timestamp('{d5}','{timeformat}' ),"+
            "{n1},"+
            "{n2},"+
            "{n3},"+
            "{n4},"+
            "{n5},"+
            "'{t1}',"+
            "'{t2}',"+
            "'{t3}',"+
            "'{t4}',"+
            "'{t5}',"+
            "'{nonpublic_note}',"+
            "'{note}',"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "NULL,"+
            "{session_userid},"+
            "{session_userid},"+
            "NULL,"+
            "1)";

    /**
     * Updates the descriptive fields of every item of order item {id_orderitem}, in any head and
     * of any IV, without touching MD or ID_UM. Amounts and head links stay as they are, so no
     * recalculation is needed afterwards.
     */
    public static final String FUV_MOD_DATAITEM_ID_OH="UPDATE {session_schema}.FUV_DI SET MN='{matter}', M_IC='{matter_iconname}',BMN='{bill_matter_name}',CMT='{note}',C2={c2},C3={c3},t1='{t1}',T5='{t5}',n5={n5} WHERE ID_OI={id_orderitem}";

    public static final String FUV_GET_DATAITEM_PACKSID="SELECT FROM {session_schema}.FUV_DI WHERE ID_OI=";

    /**
     * Reads IV = 1 item {id} with computed value and brutto. The inner JOIN to the derived DH
     * keeps only items whose head has TY_O 0 and an IV = 1 ORD_CNDO row whose ID_PCUR is found in
     * ALL_REG. value is NET times N5 when the currency text T11 is 'HUF', otherwise also times the
     * last rate CR, or 1 when there is none: NET 10, N5 2.5 and CR 400 give 10000. brutto adds
     * WGT_PCK to WGT, or WGT times 0.08 when PCKN is non-empty and WGT_PCK is 0, so 250 becomes
     * 270.
     */
    public static final String FUV_DATAITEM_GETDATA="SELECT CAST(A.ID AS VARCHAR) AS id ,CAST(A.TF AS VARCHAR) AS to_from ,CAST(A.IR AS VARCHAR) AS isready ,CAST(A.N AS VARCHAR) AS isnew ,CAST(A.ID_OH AS VARCHAR) AS id_orderhead ,CAST(A.ID_OI AS VARCHAR) AS id_orderitem ,\n"+
        "CAST(A.SID_M AS VARCHAR) AS sid_matter ,A.MN AS matter ,A.M_IC AS matter_iconname ,A.BMN AS bill_matter_name ,A.PCK_IC AS pack_iconname ,CAST(A.NET AS VARCHAR) AS netto_order ,CAST(A.SID_PCK AS VARCHAR) AS sid_pack ,\n"+
        "A.PCKN AS pack ,CAST(A.DB_PCK AS VARCHAR) AS netto_pack ,CAST(A.WGT_PCK AS VARCHAR) AS weight_pck ,CAST(A.WGT AS VARCHAR) AS weight ,CAST(A.ID_ME AS VARCHAR) AS id_mennyisegiegys ,A.NME AS name_me ,CAST(A.TY AS VARCHAR) AS item_type ,\n"+
        "CAST(A.OWGT AS VARCHAR) AS orig_weight ,CAST(A.RAKLAP AS VARCHAR) AS raklap ,CAST(A.ID_DH AS VARCHAR) AS id_fuvdatahead ,\n"+
        "CAST(A.C1 AS VARCHAR) AS c1 ,CAST(A.C2 AS VARCHAR) AS c2 ,CAST(A.C3 AS VARCHAR) AS c3 ,CAST(A.C4 AS VARCHAR) AS c4 ,CAST(A.C5 AS VARCHAR) AS c5 ,\n"+
        "to_char(A.D1,'{timeformat}') AS d1 ,to_char(A.d2,'{dateformat}') AS d2 ,to_char(A.d3,'{dateformat}') AS d3 ,to_char(A.d4,'{dateformat}') AS d4 ,to_char(A.d5,'{dateformat}') AS d5 ,\n"+
        "CAST(A.N1 AS VARCHAR) AS n1 ,CAST(A.N2 AS VARCHAR) AS n2 ,CAST(A.N3 AS VARCHAR) AS n3 ,CAST(A.N4 AS VARCHAR) AS n4 ,CAST(A.N5 AS VARCHAR) AS n5 ,\n"+
        "A.T1 AS t1 ,A.T2 AS t2 ,A.T3 AS t3 ,A.T4 AS t4 ,A.T5 AS t5 ,\n"+
        "A.NPCMT AS nonpublic_note ,A.CMT AS note ,to_char(A.MD,'{timeformat}') AS md , U.N AS user_lastmod, \n"+
        "COALESCE(UN.unszam4,'') AS unnumber4, COALESCE(UN.unszam,'') AS unnumber, \n"+
        "CAST(ROUND(CASE WHEN DH.T11='HUF' THEN A.NET*A.N5 ELSE A.NET*A.N5*COALESCE(LD.CR,1) END,0) AS VARCHAR) as value,\n"+
        "CAST(ROUND(A.WGT+(CASE WHEN A.PCKN<>'' AND A.WGT_PCK=0 THEN A.WGT*0.08 ELSE A.WGT_PCK END),0) AS VARCHAR) AS brutto \n"+
        "FROM {session_schema}.FUV_DI A \n"+
        "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM \n"+
        "JOIN (SELECT REG.{lang} AS T11,CND.ID_PCUR,A.* FROM {session_schema}.FUV_DH A JOIN {session_schema}.ORD_CNDO CND ON CND.ID_REF=A.ID_OH AND CND.IV=1 JOIN {session_schema}.ALL_REG REG ON REG.ID=CND.ID_PCUR WHERE TY_O=0) DH ON DH.ID=A.ID_DH \n"+
        "LEFT JOIN v_stk_matter_unszamok UN ON UN.SID_M=A.SID_M \n"+
        "LEFT JOIN v_stk_devisa_lastrate LD ON LD.CD=DH.T11 \n"+
        "WHERE A.IV = 1 AND A.ID = {id}";

    /**
     * Lists the items of order item {id_orderitem} in order {id_orderhead} whose C5 equals
     * {direction} and whose head has no station, largest NET first. Here C5 on the item, not the
     * head's TY_O, decides the direction. Plan main columns come through LEFT JOINs on a NULL
     * ID_PH, so they are '' and NULL. Neither items nor heads are filtered by IV.
     */
    public static final String FUV_GET_DATAITEM_FORIDOI_NOT_PLANNED="SELECT CAST(DI.ID AS VARCHAR) AS id_dataitem,"+
                    "CAST(DH.ID AS VARCHAR) AS id_datahead,"+
                    "CAST(DH.SID_AD AS VARCHAR) AS sid_address,"+
                    "COALESCE(DH.NR_O,'') AS order_number,"+
                    "COALESCE(PM.N,'') AS fuvname,"+
                    "to_char(PM.F_D,'{timeformat}') AS fuvdate,"+
                    "COALESCE(DI.MN,'') AS mattername,"+
                    "CAST(DI.NET AS VARCHAR) AS netto,"+
                    "COALESCE(PCKN,'') AS packname " +
            "FROM {session_schema}.FUV_DI DI "+
            "JOIN {session_schema}.FUV_DH DH ON DH.ID=DI.ID_DH "+
            "LEFT JOIN {session_schema}.FUV_PH PH ON DH.ID_PH=PH.ID "+
            "LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM "+
                         " WHERE DI.C5={direction} AND DI.ID_OI={id_orderitem} AND DI.ID_OH={id_orderhead} AND DH.ID_PH IS NULL ORDER BY DI.NET DESC";




    /** Előtervezett FUV tételek lekérdezése konkrét ODI-hoz */
    public static final String FUV_GET_DATAITEM_FORIDOI_PLANNED = "SELECT CAST(DI.ID AS VARCHAR) AS id_dataitem,"+
            "CAST(DH.ID AS VARCHAR) AS id_datahead,CAST(PH.ID AS VARCHAR) AS id_planhead,CAST(PM.ID AS VARCHAR) AS id_planmain,"+
            "CAST(DH.SID_AD AS VARCHAR) AS sid_address,COALESCE(DH.NR_O,'') AS order_number,COALESCE(PM.N,'') AS fuvname,"+
            "to_char(PM.F_D,'{dateformat}') AS fuvdate,COALESCE(DI.MN,'') AS mattername,CAST(DI.NET AS VARCHAR) AS netto,"+
            "COALESCE(PCKN,'') AS packname FROM {session_schema}.FUV_DI DI JOIN {session_schema}.FUV_DH DH ON DH.ID=DI.ID_DH "+
            "LEFT JOIN {session_schema}.FUV_PH PH ON DH.ID_PH=PH.ID "+
            "LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM "+
            " WHERE DI.C5={direction} AND DI.ID_OI={id_orderitem} AND DI.ID_OH={id_orderhead} AND DH.ID_PH IS NOT NULL ORDER BY DI.NET";

    /** Előtervezett FUV tételek lekérdezése konkrét fejhez */
    public static final String FUV_GET_DATAITEM_FORIDOH_PLANNED = "SELECT CAST(DI.ID AS VARCHAR) AS id_dataitem,"+
            "CAST(DH.ID AS VARCHAR) AS id_datahead,CAST(PH.ID AS VARCHAR) AS id_planhead,CAST(PM.ID AS VARCHAR) AS id_planmain,"+
            "CAST(DH.SID_AD AS VARCHAR) AS sid_address,COALESCE(DH.NR_O,'') AS order_number,COALESCE(PM.N,'') AS fuvname,"+
            "to_char(PM.F_D,'{dateformat}') AS fuvdate,COALESCE(DI.MN,'') AS mattername,CAST(DI.NET AS VARCHAR) AS netto,"+
            "COALESCE(PCKN,'') AS packname FROM {session_schema}.FUV_DI DI JOIN {session_schema}.FUV_DH DH ON DH.ID=DI.ID_DH "+
            "LEFT JOIN {session_schema}.FUV_PH PH ON DH.ID_PH=PH.ID "+
            "LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=PH.ID_PM "+
            " WHERE DI.ID_OH={id_orderhead} AND DH.ID_PH IS NOT NULL "+
            "AND ID_DH IN (SELECT ID FROM {session_schema}.FUV_DH WHERE  TY_O={direction} AND ID_OH={id_orderhead}) "+
            "ORDER BY DI.NET";

    /** Konkrét ODI-hoz tartozó összes FUV tétel törlése */
    public static final String FUV_DROP_DATAITEM_FORIDOI = "DELETE FROM {session_schema}.FUV_DI WHERE ID_OI={id_orderitem} AND ID_OH={id_orderhead}"+
            " AND ID_DH IN (SELECT ID FROM {session_schema}.FUV_DH WHERE  TY_O={direction} AND ID_OH={id_orderhead})";

    /** Konkrét ODH-hoz tartozó összes FUV tétel törlése */
    public static final String FUV_DROP_DATAITEM_FORIDOH = "DELETE FROM {session_schema}.FUV_DI WHERE ID_OH={id_orderhead}"+
            " AND ID_DH IN (SELECT ID FROM {session_schema}.FUV_DH WHERE  TY_O={direction} AND ID_OH={id_orderhead})";
    /** Konkrét ODH-hoz tartozó összes FUV FEJ törlése */
    public static final String FUV_DROP_DATAHEAD_FORIDOH = "DELETE FROM {session_schema}.FUV_DH WHERE TY_O={direction} AND ID_OH={id_orderhead}";

    /** Konkrét ODI-hoz tartozó csomagolási sorszám lekérdezése */
    public static final String FUV_GET_DATAITEM_PACKSID_FORIDOI = "SELECT CAST(SID_PCK AS VARCHAR) AS PACK_SID FROM {session_schema}.FUV_DI WHERE C5={direction} AND ID_OI={id_orderitem} AND ID_OH={id_orderhead}";

    /** Konkrét ODI-hoz tartozó oresztett nettó lekérdezése */
    public static final String FUV_GET_DATAITEM_SUMNETTO_FORIDOI = "SELECT CAST(SUM(NET) AS VARCHAR) FROM {session_schema}.FUV_DI WHERE C5={direction} AND ID_OI={id_orderitem} AND ID_OH={id_orderhead}";

    /** Konkrét ODI-hoz tartozó csomag darabszám összeg lekérdezése */
    public static final String FUV_GET_DATAITEM_SUMPACKNETTO_FORIDOI = "SELECT COALESCE(CAST(SUM(DB_PCK) AS VARCHAR),'0') as packnetto FROM {session_schema}.FUV_DI WHERE C5={direction} AND ID_OI={id_orderitem} AND ID_OH={id_orderhead}";

    /** Konkrét ODI tétel modosítása; netto,csomag, raklap */
    public static final String FUV_MOD_DATAITEM_NETTO_PLUS = "UPDATE {session_schema}.FUV_DI SET NET=NET+{netto},DB_PCK=DB_PCK+{pack_netto},WGT=WGT+{weight},WGT_PCK=WGT_PCK+{pack_weight},RAKLAP=RAKLAP+{raklap} WHERE ID={id_dataitem}";

    /** ODH slyalak es raklap ujrsámolás */
    public static final String FUV_DATAHEAD_RECALC_WGT_RAKLAP = "UPDATE {session_schema}.FUV_DH SET WGT=(SELECT SUM(WGT) FROM {session_schema}.FUV_DI WHERE ID_DH={id_fuvdatahead}), "+
            "WGT_PCK=(SELECT SUM(WGT_PCK) FROM {session_schema}.FUV_DI WHERE ID_DH={id_fuvdatahead}),"+
            "RAKLAP=(SELECT SUM(RAKLAP) FROM {session_schema}.FUV_DI WHERE ID_DH={id_fuvdatahead}) "+
            "WHERE ID={id_fuvdatahead}";
    /** FUV Statusz lekérdezése */
    public static final String FUV_GET_FUVAR_PLAINMAIN_STATUS = "SELECT COALESCE(CAST(C1 AS VARCHAR),'0') AS status FROM {session_schema}.FUV_PM WHERE ID={fuvar_id} AND IV=1";
    /** Fuvar statusz módositós */
    public static final String FUV_MOD_FUVAR_PLANMAIN_STATUS = "UPDATE {session_schema}.FUV_PM SET C1={status}, MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} WHERE ID={fuvar_id} AND IV=1";

    /** Kisvolgálo táraolok a rendelt FUV fejekből */

public static final String FUV_KISZOLG_STORE_COMBO_old = "SELECT CAST(DH.ID_S AS VARCHAR) AS ID,REG.{lang} AS NAME,COUNT(DH.ID_S) As C FROM {session_schema}.FUV_DH DH "+
             "JOIN {session_schema}.STO_S S ON S.ID=DH.ID_S JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG WHERE DH.IV=1 AND S.IV=1 GROUP BY DH.ID_S,REG.{lang} ORDER BY 2";

    /** Kiszolgáló raktárak a kiszolgáló raktárcsoport paraméter alapján */
public static final String FUV_KISZOLG_STORE_COMBO = "SELECT CAST(S.ID AS VARCHAR) AS ID,REG.{lang} AS NAME,1 As C FROM {session_schema}.STO_SGRI SGRI "+
             "JOIN {session_schema}.STO_S S ON S.ID=SGRI.ID_S JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG WHERE SGRI.IV=1 AND S.IV=1 "+
             "AND SGRI.ID_SGR IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_STOREGROUP_KISZOLGALORAKTAR')) "+
             "ORDER BY 2";
 
    /** FUVARNEVEK LEKERDEZESE DATUM SZERINT */

    public static final String FUV_FUVNAMEFORDATE_COMBO = "(SELECT '-1' AS ID,'{fuv_everytransport}' AS name,'A' AS TY,NULL AS BT)"+
             " UNION (SELECT CAST(PM.ID AS VARCHAR) AS ID,COALESCE(C.N,'') ||' '||PM.N||' '||COALESCE(to_char(PM.BT,'{timeformat}'),to_char(PM.F_D,'{dateformat}')) AS name,'B' AS TY,PM.BT FROM {session_schema}.FUV_PM PM JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n" +
            "JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n" +
            "JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n" +
            "LEFT JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI AND (CON.C2 IS NULL OR CON.C2=0)\n" +
            "LEFT JOIN {session_schema}.FUV_C C ON PM.ID_C=C.ID WHERE PM.F_D<=to_timestamp('{fuvdate} 23:59:59','{timeformat}') AND PM.C1=1)"+
              " ORDER BY TY,BT,name";



 // --- EKAER
    /** EKAER tétel törlése */
    public static final String FUV_EKAER_DELETE = "DELETE FROM {session_schema}.FUV_EKAER WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    /** EKAER tétel létrehozás */
    public static final String FUV_EKAER_NEW = "INSERT INTO {session_schema}.FUV_EKAER(ID,VTSZ,NM,TY,EX,LIMV,LIMQ,CMT,C1,C2,C3,T1,T2,T3,D1,N1,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES (GEN_ID({session_schema}.S_FUV_EKAER),'{vtsz}','{name}',{type},'{exclude}',{limit_value},{limit_quantity},'{note}',{c1},{c2},{c3},'{t1}','{t2}','{t3}',to_timestamp('{d1}','{dateformat}'),{n1},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)";
    /** EKAER tétel módositás */
    public static final String FUV_EKAER_MOD = "UPDATE {session_schema}.FUV_EKAER SET VTSZ='{vtsz}' ,NM='{name}' ,TY={type} ,EX='{exclude}' ,LIMV={limit_value} ,LIMQ={limit_quantity} ,CMT='{note}' ,C1={c1} ,C2={c2} ,C3={c3} ,T1='{t1}' ,T2='{t2}' ,T3='{t3}' ,D1=to_timestamp('{d1}','{dateformat}') ,N1={n1} ,ID_UM={session_userid} ,MD=to_timestamp('{systemdate}','{timeformat}') ,IV=1  WHERE IV = 1 AND MD = to_timestamp('{md}','{timeformat}') AND ID = {id}";
    /** EKAER tétel adatainak lekérdezése */
    public static final String FUV_EKAER_GETDATA = "SELECT CAST(A.ID AS VARCHAR) AS id ,A.VTSZ AS vtsz ,A.NM AS name ,CAST(A.TY AS VARCHAR) AS type ,A.EX AS exclude ,CAST(A.LIMV AS VARCHAR) AS limit_value "+
                    ",CAST(A.LIMQ AS VARCHAR) AS limit_quantity ,A.CMT AS note ,CAST(A.C1 AS VARCHAR) AS c1 ,CAST(A.C2 AS VARCHAR) AS c2 ,CAST(A.C3 AS VARCHAR) AS c3 ,A.T1 AS t1 ,A.T2 AS t2 ,A.T3 AS t3 ,to_char(A.D1,'{timeformat}') AS d1 ,"+
                    "CAST(A.N1 AS VARCHAR) AS n1 ,to_char(A.MD,'{timeformat}') AS md , U.n AS user_lastmod FROM {session_schema}.FUV_EKAER A "+
                    "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM WHERE A.IV = 1 AND A.ID = {id}";

    /** EKAER tétel LISTA */
    public static final String FUV_EKAER_LIST = "SELECT CAST(A.ID AS VARCHAR) AS id ,A.NM AS TITLE ,A.VTSZ AS store_frm_mattervtsz,"+
            "CAST(A.TY AS VARCHAR) AS fuv_fuvartype ,A.EX AS prc_termekdij_exclude ,A.LIMV AS fuv_limit_value ,A.LIMQ AS limit_quantity ,A.CMT AS msg_note_hdr ,"+
            "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr , U.n AS msg_userlastmod_hdr FROM {session_schema}.FUV_EKAER A "+
            "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM WHERE A.IV = 1";
    /** EKAER bejelentéshez tartozó rendelés lista (üres) */
    public static final String FUV_EKAER_GET_BEJELENTES_ORDERLIST = "";

    /** Kiemelt termékcsoportba tartozó termékek listája */
    public static final String FUV_EKAER_GET_FIRSTMATTERLIST = "SELECT CAST(M.ID AS VARCHAR) AS ID,M.N AS TITLE,M.CD AS stkmatter_frm_code,REG.{lang} AS store_frm_mattervtsz "+
            "FROM {session_schema}.STK_M M LEFT JOIN {session_schema}.ALL_REG REG ON REG.ID=M.VTSZ "+
            "WHERE M.IV=1 AND M.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G={firstmattergroup_id}) ORDER BY M.N";

    /** Hiányzó vagy túl rövid VTSZ-ű termékek listája */
    public static final String FUV_EKAER_GET_MISSINGVTSZLIST = "SELECT CAST(M.ID AS VARCHAR) AS ID,M.N AS TITLE,M.CD AS stkmatter_frm_code,REG.{lang} AS store_frm_mattervtsz "+
            "FROM {session_schema}.STK_M M LEFT JOIN {session_schema}.ALL_REG REG ON REg.ID=M.VTSZ "+
            "WHERE M.IV=1 AND (M.VTSZ IS NULL OR REG.{lang} IS NULL OR LENGTH(TRIM(REG.{lang}))<3) ORDER BY M.N";

    /** EKAER tételek VTSZ prefix szerint illeszkedő termékei, kiemelt termék jelzéssel */
    public static final String FUV_EKAER_GET_MYRISKMATTERLIST = "SELECT CAST(A.ID AS VARCHAR) AS id ,A.NM AS TITLE,M.N AS mattername,M.CD AS stkmatter_frm_code,A.VTSZ AS store_frm_mattervtsz,"+
            "CASE WHEN MGRI.ID IS NOT NULL THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS fuv_ekaer_firstmatter,"+
            "CAST(A.TY AS VARCHAR) AS fuv_fuvartype ,A.EX AS prc_termekdij_exclude ,A.LIMV AS fuv_limit_value,A.LIMQ AS limit_quantity,A.CMT AS msg_note_hdr ,"+
            "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr , U.n AS msg_userlastmod_hdr FROM {session_schema}.FUV_EKAER A "+
            "JOIN {session_schema}.ALL_REG REG ON REG.{lang} LIKE A.VTSZ||'%' "+
            "JOIN {session_schema}.STK_M M ON M.IV=1 AND M.VTSZ=REG.ID "+
            "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "+
            "LEFT JOIN {session_schema}.STK_MGR_I MGRI ON MGRI.SID_E=M.SID AND MGRI.IV=1 AND ID_G={firstmattergroup_id} "+
            "WHERE A.IV=1";
    // Tree rows (PID, ID, TITLE, ICON_NAME, FGCOLOR, TAG0): transports, their stations, orders, items and the stored lots of each item
    public static final String FUV_MEGRKISZOLG_TREE =
            "SELECT '0' AS PID, '0_top' AS ID, '{fuv_fuvarlevel}' AS TITLE,'folder' AS ICON_NAME,'black' AS FGCOLOR,'0' AS TAG0 \n" +
            "UNION  SELECT '0_top' AS PID, 'A_'||CAST(PM.ID AS VARCHAR) AS ID,PM.N||' '||COALESCE(C.PLN,'')||' '||COALESCE(to_char(PM.BT,'{timeformat}'),to_char(PM.F_D,'{dateformat}')) AS TITLE, 'auto_red3' AS ICON_NAME,'black' AS FGCOLOR,'0' AS TAG0 \n"+
            " FROM {session_schema}.FUV_PM PM \n"+
            " JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM " +
            " JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH " +
            " JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH " +
            " LEFT JOIN {session_schema}.FUV_C C ON PM.ID_C=C.ID " +
            " LEFT JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI "+
            " WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND (PM.F_D<=to_timestamp('{fuvdate}','{dateformat}'))\n"+
            "AND (CON.ID IS NULL OR CON.C3 IS NULL OR CON.C3=0)\n"+
            "UNION\n"+
            "SELECT 'A_'||CAST(PM.ID AS VARCHAR) AS PID,\n" +
            "       'B_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(COALESCE(CON.C2,0) AS VARCHAR) AS ID,"+
            "       CAST(PH.NR_ST AS VARCHAR)||'. {fuv_allomas} '||PH.PN||' '||PH.V||' '||PH.U"+
            "||CASE WHEN CON.C2<>0 AND CON.C2 IS NOT NULL THEN '{storemove_buy_fromdoc_delivery}:'|| CON.T2 ELSE '' END"+
            "  AS TITLE,'partner' AS ICON_NAME,'blue' AS FGCOLOR,'0' AS TAG0  \n" +
            " FROM {session_schema}.FUV_PM PM\n" +
            " JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM " +
            " JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH " +
            " JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n" +
            " LEFT JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI\n"+
            " WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1)  AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D<=to_timestamp('{fuvdate}','{dateformat}')\n"+
            "AND (CON.ID IS NULL OR CON.C3 IS NULL OR CON.C3=0)\n"+
            "UNION\n" +
            " SELECT 'B_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(COALESCE(CON.C2,0) AS VARCHAR) AS PID,\n" +
            "       'C_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)||'_'||CAST(DH.ID_OH AS VARCHAR)||'_'||to_char(PM.F_D,'{dateformat}')||'_'||COALESCE(CAST(DH.IR AS VARCHAR),'0')||'_'||COALESCE(DH.NR_O,'///')||'_'||COALESCE(CAST(CON.C2 AS VARCHAR),'0') AS ID,\n" +
            "        '{storemove_buy_fromdoc_order}: '||DH.NR_O||'  ('||CASE WHEN DH.IR=0 THEN '{msg_ordstat0}' WHEN DH.IR=1 THEN '{msg_ordstat1}' WHEN DH.IR=2 THEN '{msg_ordstat2}' WHEN DH.IR=3 THEN '{msg_ordstat3}' WHEN DH.IR=4 THEN '{msg_ordstat4}' WHEN DH.IR=5 THEN '{msg_ordstat5}' ELSE '{msg_ordstat6}' END||')'||' ##  {ordc_frm_store}:'||COALESCE(REG_S.{lang},'')"+
            " AS TITLE,CASE WHEN DH.IR=2 OR DH.IR=6 OR DH.IR=7 THEN 'orderin' ELSE 'cancel2' END AS ICON_NAME,'green' AS FGCOLOR ,COALESCE(CAST(DH.ID_S AS VARCHAR),'0') AS TAG0 \n"+
            "FROM {session_schema}.FUV_PM PM\n" +
            "JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n" +
            "JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n" +
            "JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n" +
            "LEFT JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI\n" +
            "LEFT JOIN {session_schema}.STO_S S ON DH.ID_S=S.ID\n"+
            "LEFT JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID\n"+
            "WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D<=to_timestamp('{fuvdate}','{dateformat}')\n"+
            "AND (CON.ID IS NULL OR CON.C3 IS NULL OR CON.C3=0)\n"+
            "UNION\n" +
            "SELECT 'C_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)||'_'||CAST(DH.ID_OH AS VARCHAR)||'_'||to_char(PM.F_D,'{dateformat}')||'_'||COALESCE(CAST(DH.IR AS VARCHAR),'0')||'_'||COALESCE(DH.NR_O,'///')||'_'||COALESCE(CAST(CON.C2 AS VARCHAR),'0') AS PID,\n" +
            " 'D_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)||'_'||CAST(DH.ID_OH AS VARCHAR) "+
            "||'_'||COALESCE(CAST(DI.ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.ID_OI AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.SID_M AS VARCHAR),'0')||'_'"+
            "||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||'_'||COALESCE(CAST(PH.SID_AD AS VARCHAR),'0')"+
            "||'_'||CAST(DI.TY AS VARCHAR) AS ID,"+
            "        DI.MN ||' ('||CAST(DI.NET AS VARCHAR)||' '||DI.NME||') '||COALESCE(DI.PCKN,'')"+
            "||' '"+
            "||COALESCE(' ('||CAST(ROUND(DI.DB_PCK,0) AS VARCHAR)||' {fuv_me_db})','')"+
            "  AS TITLE, CASE WHEN DI.TY=1 THEN 'sample' ELSE 'matter' END AS ICON_NAME,'black' AS FGCOLOR ,'0' AS TAG0 \n"+
            "FROM {session_schema}.FUV_PM PM\n" +
            "JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n" +
            "JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n" +
            "JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n" +
            "LEFT JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI\n" +
            " WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND DI.TY IN (0,1) AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D<=to_timestamp('{fuvdate}','{dateformat}')\n"+
            "AND (CON.ID IS NULL OR CON.C3 IS NULL OR CON.C3=0)\n"+
            "UNION\n" +
            "SELECT 'D_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)"+"||'_'||CAST(DH.ID_OH AS VARCHAR) "+
            "||'_'||CAST(DI.ID AS VARCHAR)"+
            "||'_'||CAST(DI.ID_OI AS VARCHAR)"+"||'_'||CAST(DI.SID_M AS VARCHAR)||'_'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')"+
            "||'_'||CAST(PH.SID_AD AS VARCHAR)"+
            "||'_'||CAST(DI.TY AS VARCHAR) AS PID,\n" +
            "                   'E_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)"+"||'_'||CAST(DH.ID AS VARCHAR)"+"||'_'||CAST(DH.ID_OH AS VARCHAR) "+
            "||'_'||CAST(DI.ID AS VARCHAR)"+
            "||'_'||CAST(DI.ID_OI AS VARCHAR)"+"||'_'||CAST(DI.SID_M AS VARCHAR)||'_'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')"+
            "||'_'||CAST(PH.SID_AD AS VARCHAR)"+
            "||'_'||COALESCE(CAST(MI.ID_MH AS VARCHAR),'0')"+
            "||'_'||COALESCE(CAST(MI.ID AS VARCHAR),'0')"+
            "||'_'||CAST(COALESCE(DI.TY,0) AS VARCHAR) AS ID,\n" +
            "                    COALESCE(MI.IDC,'') ||' ('||COALESCE(CAST(ROUND(OFI.NET,2) AS VARCHAR),'0')"+
            "||' '||DI.NME||') '||COALESCE(DI.PCKN,'')"+
            "||' '"+
            "||COALESCE(' ('||CAST(ROUND((-1)*PCK.NET,0) AS VARCHAR)||' {fuv_me_db})','')"+
            "|| ' {sto_shelfnumber}: '||MI.T2 "+
            "||' {make_atf_storemove_nr}:'||CAST(OFI.NR_M AS VARCHAR)"+
            "||' ## {storename}:'||COALESCE(REG_S.{lang},'')"+
            " AS TITLE\n" +
            "            ,'occup' AS ICON_NAME,'red' AS FGCOLOR ,COALESCE(CAST(MH.ID_S AS VARCHAR),'0') AS TAG0 \n"+
            "            FROM {session_schema}.FUV_PM PM\n"+
            "            JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n" +
            "            JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n" +
            "            JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n" +
            "            JOIN {session_schema}.OFI_OC OFI ON DI.ID_OI=OFI.ID_OI AND DH.TY_O=0\n" +
            "            JOIN {session_schema}.STO_MI MI ON MI.ID=OFI.ID_MI AND MI.IV=1\n" +
            "            LEFT JOIN {session_schema}.STO_MI PCK ON PCK.ID=MI.ID_IN AND PCK.IV=1\n" +
            "            LEFT JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI\n"+
            "            LEFT JOIN {session_schema}.STO_MH MH ON MH.ID=MI.ID_MH AND MH.IV=1\n"+
            "            LEFT JOIN {session_schema}.STO_S S ON MH.ID_S=S.ID\n"+
            "            LEFT JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID\n"+
            "            WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND DI.IV=1 AND PM.F_D<=to_timestamp('{fuvdate}','{dateformat}')\n" +
            "            AND (CON.ID IS NULL OR CON.C3 IS NULL OR CON.C3=0)\n" +
            "order by id \n";
    // Tree for the given delivery date only, with store names and a TAG0 column holding the store id.
    public static final String FUV_MEGRKISZOLG_TREE_EVERY="SELECT '0' AS PID, '0_top' AS ID, '{fuv_fuvarlevel}' AS TITLE,'folder' AS ICON_NAME,'black' AS FGCOLOR,'0' AS TAG0 \n"+
                     "UNION  SELECT '0_top' AS PID, 'A_'||CAST(PM.ID AS VARCHAR) AS ID,PM.N||' '||COALESCE(C.PLN,'')||' '||COALESCE(to_char(PM.BT,'{timeformat}'),to_char(PM.F_D,'{dateformat}')) AS TITLE, 'auto_red3' AS ICON_NAME,'black' AS FGCOLOR,'0' AS TAG0 \n"+
                     " FROM {session_schema}.FUV_PM PM \n"+
                     " JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM "+
                     " JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH "+
                     " LEFT JOIN {session_schema}.FUV_C C ON PM.ID_C=C.ID"+
                     " WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND (PM.F_D=to_timestamp('{fuvdate}','{dateformat}'))\n"+
                     "UNION\n"+
                     "SELECT 'A_'||CAST(PM.ID AS VARCHAR) AS PID,\n"+
                     "       'B_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(COALESCE(CON.C2,0) AS VARCHAR) AS ID,"+
                     "       CAST(PH.NR_ST AS VARCHAR)||'. {fuv_allomas} '||PH.PN||' '||PH.V||' '||PH.U||CASE WHEN CON.C2<>0 AND CON.C2 IS NOT NULL THEN '  ## {storemove_buy_fromdoc_delivery}:'|| CON.T2 ELSE '' END  AS TITLE,'partner' AS ICON_NAME,'blue' AS FGCOLOR,'0' AS TAG0  \n"+
                     "FROM {session_schema}.FUV_PM PM\n"+
                     "JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n"+
                     "LEFT JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI\n"+
                     "WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1)  AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D=to_timestamp('{fuvdate}','{dateformat}')\n"+
                     "UNION\n"+
                     "SELECT 'B_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(COALESCE(CON.C2,0) AS VARCHAR) AS PID,\n"+
                     "       'C_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)||'_'||CAST(DH.ID_OH AS VARCHAR)||'_'||to_char(PM.F_D,'{dateformat}')||'_'||COALESCE(CAST(DH.IR AS VARCHAR),'0')||'_'||COALESCE(DH.NR_O,'///')||'_'||COALESCE(CAST(CON.C2 AS VARCHAR),'0') AS ID,\n"+
                     "        '{storemove_buy_fromdoc_order}: '||DH.NR_O||'  ('||CASE WHEN DH.IR=0 THEN '{msg_ordstat0}' WHEN DH.IR=1 THEN '{msg_ordstat1}' WHEN DH.IR=2 THEN '{msg_ordstat2}' WHEN DH.IR=3 THEN '{msg_ordstat3}' WHEN DH.IR=4 THEN '{msg_ordstat4}' WHEN DH.IR=5 THEN '{msg_ordstat5}' ELSE '{msg_ordstat6}' END||')'||' ##  {ordc_frm_store}:'||COALESCE(REG_S.{lang},'') AS TITLE,CASE WHEN DH.IR=2 OR DH.IR=6 OR DH.IR=7 THEN 'orderin' ELSE 'cancel2' END AS ICON_NAME,'green' AS FGCOLOR,COALESCE(CAST(DH.ID_S AS VARCHAR),'0') AS TAG0  \n"+
                     "FROM {session_schema}.FUV_PM PM\n"+
                     "JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n"+
                     "JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n"+
                     "JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n"+
                     "LEFT JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI\n"+
                     "LEFT JOIN {session_schema}.STO_S S ON DH.ID_S=S.ID\n"+
                     "LEFT JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID\n"+
                     "WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D=to_timestamp('{fuvdate}','{dateformat}')\n"+
                     
                     "UNION\n"+
                     "SELECT 'C_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)||'_'||CAST(DH.ID_OH AS VARCHAR)||'_'||to_char(PM.F_D,'{dateformat}')||'_'||COALESCE(CAST(DH.IR AS VARCHAR),'0')||'_'||COALESCE(DH.NR_O,'///')||'_'||COALESCE(CAST(CON.C2 AS VARCHAR),'0') AS PID,\n"+
                     " 'D_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)||'_'||CAST(DH.ID_OH AS VARCHAR) "+
                     "||'_'||COALESCE(CAST(DI.ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.ID_OI AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.SID_M AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||'_'||COALESCE(CAST(PH.SID_AD AS VARCHAR),'0')||'_'||CAST(DI.TY AS VARCHAR) AS ID,"+
                     "        DI.MN ||' ('||CAST(DI.NET AS VARCHAR)||' '||DI.NME||') '||COALESCE(DI.PCKN,'')||' '||COALESCE(' ('||CAST(ROUND(DI.DB_PCK,0) AS VARCHAR)||' {fuv_me_db})','')  AS TITLE,  CASE WHEN DI.TY=1 THEN 'sample' ELSE 'matter' END AS ICON_NAME,'black' AS FGCOLOR ,'0' AS TAG0 \n"+
                     " FROM {session_schema}.FUV_PM PM\n"+
                     " JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n"+
                     " JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n"+
                     " JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n"+
                     " LEFT JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI\n"+
                     " WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND DI.TY IN (0,1) AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D=to_timestamp('{fuvdate}','{dateformat}')\n"+
                     " UNION\n"+
                     "SELECT 'D_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)||'_'||CAST(DH.ID_OH AS VARCHAR) "+
                     "||'_'||CAST(DI.ID AS VARCHAR)||'_'||CAST(DI.ID_OI AS VARCHAR)||'_'||CAST(DI.SID_M AS VARCHAR)||'_'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||'_'||CAST(PH.SID_AD AS VARCHAR)||'_'||CAST(DI.TY AS VARCHAR) AS PID,\n"+
                     "                   'E_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)||'_'||CAST(DH.ID_OH AS VARCHAR) "+
                     "||'_'||CAST(DI.ID AS VARCHAR)||'_'||CAST(DI.ID_OI AS VARCHAR)||'_'||CAST(DI.SID_M AS VARCHAR)||'_'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||'_'||CAST(PH.SID_AD AS VARCHAR)||'_'||COALESCE(CAST(MI.ID_MH AS VARCHAR),'0')||'_'||COALESCE(CAST(MI.ID AS VARCHAR),'0')||'_'||CAST(COALESCE(DI.TY,0) AS VARCHAR) AS ID,\n"+
                     "                    COALESCE(MI.IDC,'') ||' ('||COALESCE(CAST(ROUND(OFI.NET,2) AS VARCHAR),'0')||' '||DI.NME||') '||COALESCE(DI.PCKN,'')||' '||COALESCE(' ('||CAST(ROUND((-1)*PCK.NET,0) AS VARCHAR)||' {fuv_me_db})','')|| ' {sto_shelfnumber}: '||MI.T2 ||' {make_atf_storemove_nr}:'||CAST(OFI.NR_M AS VARCHAR)||' ## {storename}:'||COALESCE(REG_S.{lang},'') AS TITLE\n"+
                     "            ,'occup' AS ICON_NAME,'red' AS FGCOLOR ,COALESCE(CAST(MH.ID_S AS VARCHAR),'0') AS TAG0 \n"+
                     "            FROM {session_schema}.FUV_PM PM\n"+
                     "            JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n"+
                     "            JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n"+
                     "            JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n"+
                     "            JOIN {session_schema}.OFI_OC OFI ON DI.ID_OI=OFI.ID_OI AND DH.TY_O=0\n"+
                     "            JOIN {session_schema}.STO_MI MI ON MI.ID=OFI.ID_MI AND MI.IV=1\n"+
                     "            LEFT JOIN {session_schema}.STO_MI PCK ON PCK.ID=MI.ID_IN AND PCK.IV=1\n"+
                        "            LEFT JOIN {session_schema}.STO_MH MH ON MH.ID=MI.ID_MH AND MH.IV=1\n"+
                     "            LEFT JOIN {session_schema}.STO_S S ON MH.ID_S=S.ID\n"+
                     "            LEFT JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID\n"+
                     "            WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND DI.IV=1 AND PM.F_D=to_timestamp('{fuvdate}','{dateformat}')\n"+
                     "order by id \n";
    
     // Tree for all deliveries up to and including the given date, without store names and TAG0.
     public static final String FUV_MEGRKISZOLG_TREE_ORIG="SELECT '0' AS PID, '0_top' AS ID, '{fuv_fuvarlevel}' AS TITLE,'folder' AS ICON_NAME,'black' AS FGCOLOR \n"+
                      "UNION  SELECT '0_top' AS PID, 'A_'||CAST(PM.ID AS VARCHAR) AS ID,PM.N||' '||COALESCE(C.PLN,'')||' '||COALESCE(to_char(PM.BT,'{timeformat}'),to_char(PM.F_D,'{dateformat}')) AS TITLE, 'auto_red3' AS ICON_NAME,'black' AS FGCOLOR \n"+
                      " FROM {session_schema}.FUV_PM PM \n"+
                      " JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM "+
                      " JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH "+
                      " LEFT JOIN {session_schema}.FUV_C C ON PM.ID_C=C.ID"+
                      " WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND (PM.F_D<=to_timestamp('{fuvdate}','{dateformat}'))\n"+
                      "UNION\n"+
                      "SELECT 'A_'||CAST(PM.ID AS VARCHAR) AS PID,\n"+
                      "       'B_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(COALESCE(CON.C2,0) AS VARCHAR) AS ID,"+
                      "       CAST(PH.NR_ST AS VARCHAR)||'. {fuv_allomas} '||PH.PN||' '||PH.V||' '||PH.U||CASE WHEN CON.C2<>0 AND CON.C2 IS NOT NULL THEN '{storemove_buy_fromdoc_delivery}:'|| CON.T2 ELSE '' END  AS TITLE,'partner' AS ICON_NAME,'blue' AS FGCOLOR  \n"+
                      "FROM {session_schema}.FUV_PM PM\n"+
                      "JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n"+
                      "LEFT JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI\n"+
                      "WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1)  AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D<=to_timestamp('{fuvdate}','{dateformat}')\n"+
                      "UNION\n"+
                      "SELECT 'B_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(COALESCE(CON.C2,0) AS VARCHAR) AS PID,\n"+
                      "       'C_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)||'_'||CAST(DH.ID_OH AS VARCHAR)||'_'||to_char(PM.F_D,'{dateformat}')||'_'||COALESCE(CAST(DH.IR AS VARCHAR),'0')||'_'||COALESCE(DH.NR_O,'///')||'_'||COALESCE(CAST(CON.C2 AS VARCHAR),'0') AS ID,\n"+
                      "        '{storemove_buy_fromdoc_order}: '||DH.NR_O||'  ('||CASE WHEN DH.IR=0 THEN '{msg_ordstat0}' WHEN DH.IR=1 THEN '{msg_ordstat1}' WHEN DH.IR=2 THEN '{msg_ordstat2}' WHEN DH.IR=3 THEN '{msg_ordstat3}' WHEN DH.IR=4 THEN '{msg_ordstat4}' WHEN DH.IR=5 THEN '{msg_ordstat5}' ELSE '{msg_ordstat6}' END||')' AS TITLE,CASE WHEN DH.IR=2 OR DH.IR=6 OR DH.IR=7 THEN 'orderin' ELSE 'cancel2' END AS ICON_NAME,'green' AS FGCOLOR  \n"+
                      "FROM {session_schema}.FUV_PM PM\n"+
                      "JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n"+
                      "JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n"+
                      "JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n"+
                      "LEFT JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI\n"+
                      "WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D<=to_timestamp('{fuvdate}','{dateformat}')\n"+
                      "UNION\n"+
                      "SELECT 'C_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)||'_'||CAST(DH.ID_OH AS VARCHAR)||'_'||to_char(PM.F_D,'{dateformat}')||'_'||COALESCE(CAST(DH.IR AS VARCHAR),'0')||'_'||COALESCE(DH.NR_O,'///')||'_'||COALESCE(CAST(CON.C2 AS VARCHAR),'0') AS PID,\n"+
                      " 'D_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)||'_'||CAST(DH.ID_OH AS VARCHAR) "+
                      "||'_'||COALESCE(CAST(DI.ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.ID_OI AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.SID_M AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||'_'||COALESCE(CAST(PH.SID_AD AS VARCHAR),'0')||'_'||CAST(DI.TY AS VARCHAR) AS ID,"+                     
                      "        DI.MN ||' ('||CAST(DI.NET AS VARCHAR)||' '||DI.NME||') '||COALESCE(DI.PCKN,'')||' '||COALESCE(' ('||CAST(ROUND(DI.DB_PCK,0) AS VARCHAR)||' {fuv_me_db})','')  AS TITLE, CASE WHEN DI.TY=1 THEN 'sample' ELSE 'matter' END AS ICON_NAME,'black' AS FGCOLOR  \n"+
                      "FROM {session_schema}.FUV_PM PM\n"+
                      "JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n"+
                      "JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n"+
                      "JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n"+
                      "LEFT JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI\n"+
                      "WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND DI.TY IN (0,1) AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D<=to_timestamp('{fuvdate}','{dateformat}')\n"+
                      "UNION\n"+
                      "SELECT 'D_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)||'_'||CAST(DH.ID_OH AS VARCHAR) "+
                      "||'_'||CAST(DI.ID AS VARCHAR)||'_'||CAST(DI.ID_OI AS VARCHAR)||'_'||CAST(DI.SID_M AS VARCHAR)||'_'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||'_'||CAST(PH.SID_AD AS VARCHAR)||'_'||CAST(DI.TY AS VARCHAR) AS PID,\n"+
                      "                   'E_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)||'_'||CAST(DH.ID_OH AS VARCHAR) "+
                      "||'_'||CAST(DI.ID AS VARCHAR)||'_'||CAST(DI.ID_OI AS VARCHAR)||'_'||CAST(DI.SID_M AS VARCHAR)||'_'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||'_'||CAST(PH.SID_AD AS VARCHAR)||'_'||COALESCE(CAST(MI.ID_MH AS VARCHAR),'0')||'_'||COALESCE(CAST(MI.ID AS VARCHAR),'0')||'_'||CAST(COALESCE(DI.TY,0) AS VARCHAR) AS ID,\n"+
                      "                    COALESCE(MI.IDC,'') ||' ('||COALESCE(CAST(ROUND(OFI.NET,2) AS VARCHAR),'0')||' '||DI.NME||') '||COALESCE(DI.PCKN,'')||' '||COALESCE(' ('||CAST(ROUND((-1)*PCK.NET,0) AS VARCHAR)||' {fuv_me_db})','')|| ' {sto_shelfnumber}: '||MI.T2 ||' {make_atf_storemove_nr}:'||CAST(OFI.NR_M AS VARCHAR) AS TITLE\n"+
                      "            ,'occup' AS ICON_NAME,'red' AS FGCOLOR  \n"+
                      "            FROM {session_schema}.FUV_PM PM\n"+
                      "            JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n"+
                      "            JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n"+
                      "            JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n"+
                      "            JOIN {session_schema}.OFI_OC OFI ON DI.ID_OI=OFI.ID_OI AND DH.TY_O=0\n"+
                      "            JOIN {session_schema}.STO_MI MI ON MI.ID=OFI.ID_MI AND MI.IV=1\n"+
                      "            LEFT JOIN {session_schema}.STO_MI PCK ON PCK.ID=MI.ID_IN AND PCK.IV=1\n"+
                         
                      "            WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND DI.IV=1 AND PM.F_D<=to_timestamp('{fuvdate}','{dateformat}')\n"+
                      "order by id \n";
    /**
     * Reads address {sid_ad} from STK_P_AD with IV = 1, returning the partner SID_E as text.
     * Several IV = 1 rows for one SID_AD give several rows.
     */
    public static final String FUV_GETDATA_PARTNERADDRESS = "SELECT Z AS ZIP,V AS VAROS,U AS UTCA, O AS COUNTRY,CAST(SID_E AS VARCHAR) AS sid_partner FROM {session_schema}.STK_P_AD WHERE IV=1 AND SID_AD={sid_ad}";
    /**
     * Returns, as text, ID_U of the IV = 1 ALL_REG row with ID_DIC 86 whose {lang} column equals
     * {country_addressc}. This is the same matching the GETDATA queries use for country_code; no
     * match gives no row.
     */
    public static final String FUV_GET_COUNTRY_DELIVERYCODE = "SELECT CAST(ID_U AS VARCHAR) FROM {session_schema}.ALL_REG WHERE ID_DIC=86 AND IV=1 AND {lang}='{country_addressc}'";
    /**
     * Returns the country text of the address row whose ID is {id_addressc}, or '' when it is
     * null. It selects by ID, not SID_AD, and has no IV filter.
     */
    public static final String GET_ADDRESS_COUNTRY = "SELECT COALESCE(O,'') AS country FROM {session_schema}.STK_P_AD WHERE ID={id_addressc}";
    /**
     * Returns DEL of head {id_datahead} as text, with no IV filter. DEL 0, 1 and other values
     * decide where FUV_GET_RIGHT_TREE and FUV_GET_LEFT_TREE hang the head.
     */
    public static final String FUV_GET_DATAHEAD_DELIVERY = "SELECT CAST(DEL AS VARCHAR) AS delivery FROM {session_schema}.FUV_DH WHERE ID={id_datahead}";
    /**
     * Counts every station of {fuvar_id}, IV = 0 included. '0' means FUV_DELETE_PLANMAIN would
     * leave no station pointing at the deleted plan main.
     */
    public static final String FUV_GET_PLANMAIN_HAS_ROWS = "SELECT CAST(COUNT(ID) AS VARCHAR) As c FROM {session_schema}.FUV_PH WHERE ID_PM={fuvar_id}";
    /**
     * Reads plan main {id} with IV = 1 and an existing LAW_U row, returning raw values without
     * COALESCE. FST, BT and RT are formatted with {dateformat} here, so they carry only the date,
     * while D1 and MD use {timeformat}.
     */
    public static final String FUV_PLANMAIN_GETDATA = "SELECT CAST(A.ID AS VARCHAR) AS id "
                    + ",CAST(A.TY AS VARCHAR) AS type "
                    + ",to_char(A.F_D,'{dateformat}') AS fuvar_date "
                    + ",CAST(A.TY_LOC AS VARCHAR) AS type_loc "
                    + ",to_char(A.FST,'{dateformat}') AS first_station_time "
                    + ",A.N AS name "
                    + ",CAST(A.ID_C AS VARCHAR) AS id_car "
                    + ",CAST(A.SID_P1 AS VARCHAR) AS partner1_sid "
                    + ",CAST(A.SID_P2 AS VARCHAR) AS partner2_sid "
                    + ",A.N_P1 AS name_partner1 "
                    + ",A.N_P2 AS name_partner2 "
                    + ",CAST(A.IS_TR AS VARCHAR) AS is_trailer_id "
                    + ",CAST(A.W_TO AS VARCHAR) AS weight_to "
                    + ",CAST(A.RAKLAP AS VARCHAR) AS raklap "
                    + ",CAST(A.NR_F AS VARCHAR) AS number_fuvar "
                    + ",CAST(A.ID_S AS VARCHAR) AS store_id "
                    + ",CAST(A.SID_AD_S AS VARCHAR) AS address_store_id "
                    + ",A.GPS_H_S AS gps_hosszusag "
                    + ",A.GPS_SZ_S AS gps_szelesseg "
                    + ",to_char(A.BT,'{dateformat}') AS begin_time "
                    + ",to_char(A.RT,'{dateformat}') AS return_time "
                    + ",CAST(A.C1 AS VARCHAR) AS c1 "
                    + ",CAST(A.C2 AS VARCHAR) AS c2 "
                    + ",CAST(A.C3 AS VARCHAR) AS c3 "
                    + ",CAST(A.C4 AS VARCHAR) AS c4 "
                    + ",CAST(A.C5 AS VARCHAR) AS c5 "
                    + ",to_char(A.D1,'{timeformat}') AS d1 "
                    + ",to_char(A.d2,'{dateformat}') AS d2 "
                    + ",to_char(A.d3,'{dateformat}') AS d3 "
                    + ",to_char(A.d4,'{dateformat}') AS d4 "
                    + ",to_char(A.d5,'{dateformat}') AS d5 "
                    + ",A.T1 AS t1 "
                    + ",A.T2 AS t2 "
                    + ",A.T3 AS t3 "
                    + ",A.T4 AS t4 "
                    + ",A.T5 AS t5 "
                    + ",A.CMT AS note "
                    + ",to_char(A.MD,'{timeformat}') AS md "
                    + ", U.N AS user_lastmod "
                    + "FROM {session_schema}.FUV_PM A "
                    + "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "
                    + "WHERE A.IV = 1 AND A.ID = {id}";
    /**
     * Deletes plan main {fuvar_id} outright, whatever its TY and IV. Its stations are not touched
     * here; FUV_GET_PLANMAIN_HAS_ROWS returning '0' shows that none would be left behind.
     */
    public static final String FUV_DELETE_PLANMAIN = "DELETE FROM {session_schema}.FUV_PM WHERE ID={fuvar_id}";
    /**
     * Archives one EKAER XML row: IV becomes 0 and XD and ID_UD are filled, but only when MD still
     * equals {md}. MD itself is not changed. FUV_EKAER_XML_DEARCHIVE later matches by IV = 0 and
     * id alone.
     */
    public static final String FUV_EKAER_XML_ARCHIVE = "UPDATE {session_schema}.FUV_EKAER_XML SET XD=to_timestamp('{systemdate}','{timeformat}')"
                    + ",ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    /**
     * Restores an archived row: XD and ID_UD go back to NULL, IV becomes 1 and MD is stamped.
     * There is no MD check; the IV = 0 condition makes it change nothing on a row that is already
     * active.
     */
    public static final String FUV_EKAER_XML_DEARCHIVE = "UPDATE {session_schema}.FUV_EKAER_XML SET XD=NULL"
                    + ",MD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = NULL, ID_UM= {session_userid}"
                    + ",IV = 1 WHERE IV = 0 AND ID = {id}";
    /**
     * Deletes one EKAER XML row when it is active and its MD equals {md}. A stale md or an
     * archived row leaves the table unchanged.
     */
    public static final String FUV_EKAER_XML_DELETE = "DELETE FROM {session_schema}.FUV_EKAER_XML WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    /**
     * Inserts an EKAER XML row with its ID from GEN_ID. ID_PM, SID_P and F_D form the key that
     * FUV_EKAER_XML_MOD_XMLRESP, FUV_EKAER_XML_MOD_XML_TCN and FUV_EKAER_XML_GETDATA_FORFUVAR
     * match on. {xmltext} and {xmltxt_response} sit inside single quotes, so any single quote in
     * them must be doubled, or the literal ends early.
     */
    public static final String FUV_EKAER_XML_NEW = "INSERT INTO {session_schema}.FUV_EKAER_XML(ID,ID_PM,SID_P,F_D,PLT,NR,XMLTXT,XMLTXT_RESP,XSLTN,CMT,"
                    + "C1,C2,C3,T1,T2,T3,D1,N1,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES ("
                    + "GEN_ID({session_schema}.S_FUV_EKAER_XML),{fuvar_id},{partner_sid},to_timestamp('{fuvar_date}','{dateformat}')"
                    + ",'{rendszam}','{ekaer_number}','{xmltext}','{xmltxt_response}','{xslt_name}','{note}'"
                    + ",{c1},{c2},{c3},'{t1}','{t2}','{t3}',to_timestamp('{d1}','{dateformat}'),{n1}"
                    + ",{session_userid},{session_userid},NULL"
                    + ",to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1"
                    + ")";
    /**
     * Saves every field of one active EKAER XML row when MD equals {md}. The aliases of
     * FUV_EKAER_XML_GETDATA match these placeholders, and its md uses the same {timeformat}, so a
     * row read there can be saved back unchanged.
     */
    public static final String FUV_EKAER_XML_MOD = "UPDATE {session_schema}.FUV_EKAER_XML SET"
                            + " ID_PM={fuvar_id} "
                            + ",SID_P={partner_sid} "
                            + ",F_D=to_timestamp('{fuvar_date}','{dateformat}') "
                            + ",PLT='{rendszam}' "
                            + ",NR='{ekaer_number}' "
                            + ",XMLTXT='{xmltext}' "
                            + ",XMLTXT_RESP='{xmltxt_response}' "
                            + ",XSLTN='{xslt_name}' "
                            + ",CMT='{note}' "
                            + ",C1={c1} "
                            + ",C2={c2} "
                            + ",C3={c3} "
                            + ",T1='{t1}' "
                            + ",T2='{t2}' "
                            + ",T3='{t3}' "
                            + ",D1=to_timestamp('{d1}','{dateformat}') "
                            + ",N1={n1} "
                            + ",ID_UM={session_userid}"
                            + " ,MD=to_timestamp('{systemdate}','{timeformat}') "
                            + ",IV=1  "
                            + "WHERE IV = 1 AND MD = to_timestamp('{md}','{timeformat}') AND ID = {id}";
    /**
     * Replaces the XML text, the response, the XSLT name and the note on every row with the given
     * plan main, partner and date, of any IV, without stamping MD. F_D is parsed with {dateformat}
     * as in FUV_EKAER_XML_NEW, so the same date text matches the stored value.
     */
    public static final String FUV_EKAER_XML_MOD_XMLRESP = "UPDATE {session_schema}.FUV_EKAER_XML SET"
                            + " XMLTXT='{xmltext}' "
                            + ",XMLTXT_RESP='{xmltxt_response}' "
                            + ",XSLTN='{xslt_name}' "
                            + ",CMT='{note}'"
                            + " WHERE ID_PM={fuvar_id} AND SID_P={partner_sid} AND F_D=to_timestamp('{fuvar_date}','{dateformat}')";
    /**
     * Appends {ekaer_number} to NR on every row with the given key. A NULL or empty NR becomes the
     * number itself; otherwise a comma and the number are added, so 'A1' plus 'B2' gives 'A1,B2'.
     * Running it twice with the same number appends it twice.
     */
    public static final String FUV_EKAER_XML_MOD_XML_TCN = "UPDATE {session_schema}.FUV_EKAER_XML SET"
                            + " NR=CASE WHEN NR IS NULL OR NR='' THEN '{ekaer_number}' ELSE NR||',{ekaer_number}' END"
                            + " WHERE ID_PM={fuvar_id} AND SID_P={partner_sid} AND F_D=to_timestamp('{fuvar_date}','{dateformat}')";
    /**
     * Reads one active EKAER XML row by {id}, every value as text, with aliases equal to the
     * placeholder names of FUV_EKAER_XML_MOD. md is formatted with {timeformat}, the form that
     * statement compares.
     */
    public static final String FUV_EKAER_XML_GETDATA = "SELECT CAST(A.ID AS VARCHAR) AS id "
                    + ",CAST(A.ID_PM AS VARCHAR) AS fuvar_id "
                    + ",CAST(A.SID_P AS VARCHAR) AS partner_sid "
                    + ",to_char(A.F_D,'{dateformat}') AS fuvar_date "
                    + ",A.PLT AS rendszam "
                    + ",A.NR AS ekaer_number "
                    + ",A.XMLTXT AS xmltext "
                    + ",A.XMLTXT_RESP AS xmltxt_response "
                    + ",A.XSLTN AS xslt_name "
                    + ",A.CMT AS note "
                    + ",CAST(A.C1 AS VARCHAR) AS c1 "
                    + ",CAST(A.C2 AS VARCHAR) AS c2 "
                    + ",CAST(A.C3 AS VARCHAR) AS c3 "
                    + ",A.T1 AS t1 "
                    + ",A.T2 AS t2 "
                    + ",A.T3 AS t3 "
                    + ",to_char(A.D1,'{timeformat}') AS d1 "
                    + ",CAST(A.N1 AS VARCHAR) AS n1 "
                    + ",to_char(A.MD,'{timeformat}') AS md "
                    + ", U.n AS user_lastmod "
                    + "FROM {session_schema}.FUV_EKAER_XML A "
                    + "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "
                    + "WHERE A.IV = 1 AND A.ID = {id}";
    /**
     * Returns the same columns as FUV_EKAER_XML_GETDATA for active rows with the given plan main,
     * partner and date. Nothing makes that triple unique, so several rows may come back.
     */
    public static final String FUV_EKAER_XML_GETDATA_FORFUVAR = "SELECT CAST(A.ID AS VARCHAR) AS id "
                    + ",CAST(A.ID_PM AS VARCHAR) AS fuvar_id "
                    + ",CAST(A.SID_P AS VARCHAR) AS partner_sid "
                    + ",to_char(A.F_D,'{dateformat}') AS fuvar_date "
                    + ",A.PLT AS rendszam "
                    + ",A.NR AS ekaer_number "
                    + ",A.XMLTXT AS xmltext "
                    + ",A.XMLTXT_RESP AS xmltxt_response "
                    + ",A.XSLTN AS xslt_name "
                    + ",A.CMT AS note "
                    + ",CAST(A.C1 AS VARCHAR) AS c1 "
                    + ",CAST(A.C2 AS VARCHAR) AS c2 "
                    + ",CAST(A.C3 AS VARCHAR) AS c3 "
                    + ",A.T1 AS t1 "
                    + ",A.T2 AS t2 "
                    + ",A.T3 AS t3 "
                    + ",to_char(A.D1,'{timeformat}') AS d1 "
                    + ",CAST(A.N1 AS VARCHAR) AS n1 "
                    + ",to_char(A.MD,'{timeformat}') AS md "
                    + ", U.n AS user_lastmod "
                    + "FROM {session_schema}.FUV_EKAER_XML A "
                    + "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "
                    + "WHERE A.IV = 1 AND ID_PM={fuvar_id} AND SID_P={partner_sid} AND F_D=to_timestamp('{fuvar_date}','{dateformat}')";
    /**
     * Lists active EKAER XML rows for a table, showing only the first 100 characters of the XML
     * and the response. The plan main and partner are LEFT JOINed, so a row whose plan main was
     * deleted stays in the list with fuv_fuvar NULL.
     */
    public static final String FUV_EKAER_XML_LIST = "SELECT CAST(A.ID AS VARCHAR) AS id "
                    + ",PM.N AS fuv_fuvar "
                    + ",P.N AS partnername "
                    + ",to_char(A.F_D,'{dateformat}') AS msg_date_hdr "
                    + ",A.PLT AS fuv_car_platenumber "
                    + ",A.NR AS fuv_ekaer_number "
                    + ",SUBSTRING(A.XMLTXT,1,100) AS fuv_ekaer_xml_upload, SUBSTRING(A.XMLTXT_RESP,1,100) AS fuv_ekaer_xml_resp "
                    + ",A.CMT AS msg_note_hdr "
                    + ",to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr "
                    + ", U.N AS msg_userlastmod_hdr "
                    + "FROM {session_schema}.FUV_EKAER_XML A "
                    + "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "
                    + "LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=A.ID_PM "
                    + "LEFT JOIN {session_schema}.v_stk_partner_lst P ON P.SID=A.SID_P "
                    + "WHERE A.IV = 1";
    /**
     * Reads the EKAER user settings of the session user from FUV_EKAER_U, matching U_ID to
     * {session_userid} with IV = 1. The inner JOIN to LAW_U on ID_UM drops a row whose last
     * modifier has no user row.
     */
    public static final String FUV_EKAER_USER_GETDATA= "SELECT CAST(A.ID AS VARCHAR) AS id "
                    + ",CAST(A.U_ID AS VARCHAR) AS user_id "
                    + ",A.UN  AS ekaer_username "
                    + ",A.JM AS jelmondat "
                    + ",A.CMT AS note "
                    + ",CAST(A.C1 AS VARCHAR) AS c1 "
                    + ",CAST(A.C2 AS VARCHAR) AS c2 "
                    + ",CAST(A.C3 AS VARCHAR) AS c3 "
                    + ",A.T1 AS t1 "
                    + ",A.T2 AS t2 "
                    + ",A.T3 AS t3 "
                    + ",to_char(A.D1,'{timeformat}') AS d1 "
                    + ",CAST(A.N1 AS VARCHAR) AS n1 "
                    + ",to_char(A.MD,'{timeformat}') AS md "
                    + ", U.N AS user_lastmod "
                    + "FROM {session_schema}.FUV_EKAER_U A "
                    + "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "
                    + "WHERE A.IV = 1 AND A.U_ID = {session_userid}";
    /**
     * Inserts a TCN row that links order head, order item, plan main, plan date and order type
     * with the text {tcn}. Its ID comes from GEN_ID. F_D and D1 are parsed with {dateformat}, and
     * C1 to C3 and N1 are unquoted.
     */
    public static final String FUV_EKAER_XML_TCN_NEW = "INSERT INTO {session_schema}.FUV_EKAER_XML_TCN(ID,ID_OH,ID_OI,ID_PM,F_D,TY_O,CMT,"
                        + "C1,C2,C3,T1,T2,TCN,D1,N1,"
                        + "ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES ("
                        + "GEN_ID({session_schema}.S_FUV_EKAER_XML_TCN),{orderhead_id},{orderitem_id}"
                        + ",{fuvar_id},to_timestamp('{fuvar_date}','{dateformat}'),{order_type}"
                        + ",'{note}',{c1},{c2},{c3},'{t1}','{t2}','{tcn}'"
                        + ",to_timestamp('{d1}','{dateformat}'),{n1}"
                        + ",{session_userid},{session_userid},NULL,"
                        + "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)";

    /**
     * Inserts an FUV_CON row tying storemove item {id_storemove_item} and amount {netto} to item
     * {id_dataitem} and order item {id_orderitem}. C2 and C3 are unquoted. Rows with C3 NULL or 0
     * are the ones FUV_MEGRKISZOLG_TREE shows, and rows with C2 NULL or 0 the ones
     * FUV_SZALLUT_FUVAR_TABLE lists.
     */
    public static final String FUV_CONNECT_NEW = "INSERT INTO {session_schema}.FUV_CON(ID,ID_MI,NET,ID_DI,IDC,NR_MH,CMT,"
                    + "C1,C2,C3,T1,T2,T3,D1,N1,"
                    + "ID_U,ID_UM,ID_UD,ED,MD,XD,IV,ID_OI) VALUES ("
                    + "GEN_ID({session_schema}.S_FUV_CON),{id_storemove_item},{netto},{id_dataitem},'{idc}','{number_storemovehead}','{note}'"
                    + ",{c1},{c2},{c3},'{t1}','{t2}','{t3}',to_timestamp('{d1}','{dateformat}')"
                    + ",{n1},{session_userid},"
                    + "{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1"
                    + ",{id_orderitem})";
    /**
     * Deletes one active connection row when its MD equals {md}; a stale md deletes nothing.
     */
    public static final String FUV_CONNECT_DELETE = "DELETE FROM {session_schema}.FUV_CON WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    /**
     * Deletes every active connection of storemove item {id_mi}, with no MD check.
     */
    public static final String FUV_CONNECT_DELETE_FORSTOREMOVEITEM = "DELETE FROM {session_schema}.FUV_CON WHERE IV = 1 AND ID_MI = {id_mi}";
    /**
     * Deletes the active connections of every item of storemove head {multihead_frm_id}, found
     * through STO_MI.ID_MH. STO_MI is not filtered by IV, so connections of retired items go as
     * well.
     */
    public static final String FUV_CONNECT_DELETE_FORSTOREMOVEHEAD = "DELETE FROM {session_schema}.FUV_CON WHERE IV = 1 AND ID_MI IN (SELECT ID FROM {session_schema}.STO_MI WHERE ID_MH={multihead_frm_id})";
    /**
     * Writes {docnumber} into NR_MH of the connections whose C1 equals {storemove_headid},
     * compared as quoted text. FUV_CONNECT_NEW_FROM_STOREMOVE stores mi.id_mh in C1, so C1 holds
     * the storemove head id.
     */
    public static final String FUV_MOD_CONNECT_STOREMOVEDOCNUMBER = "UPDATE {session_schema}.FUV_CON SET NR_MH='{docnumber}' WHERE C1='{storemove_headid}'";
    /**
     * Builds the EKAER tree for plan date {fuvdate}. It has a root, one HEAD node per plan main
     * and partner from v_fuv_ekaer_sum with its EKAER number, and under each HEAD an items group
     * and a VTSZ group. Items of TY 2 or 3 are left out. An item is red when the view row is red
     * or a VTSZ sum matches its prefix; otherwise it is blue for isekaer 1, green for 0 and black
     * for anything else. TAG3 and TAG4 follow the brutto and value rules of FUV_DATAITEM_GETDATA,
     * rounded to two places; the VTSZ sums test DH.T10 against 'HUF'.
     */
    public final static String FUV_GETTREE_EKAER = "" +
            "SELECT '0' AS PID,'0top' AS ID,\n" +
            "  'black' AS fgcolor, '{fuv_fuvar}' AS TITLE,'-1' AS TAG0, '' AS TAG1,'' AS TAG2, \n" +
            "  NULL AS TAG3, NULL AS TAG4, '' AS TAG5,'' AS TAG6,'folder' AS ICON_NAME\n" +
            "UNION \n" +
            "SELECT '0top' AS PID,'HEAD_'||fuvar_id ||'_'||partner_sid AS ID,\n" +
            "\n" +
            "              fgcolor,auto AS TITLE, '-1' AS TAG0, rakodas_kezdete AS TAG1,partnername AS TAG2, \n" +
            "              sumq AS TAG3, sumv AS TAG4, fuvarnote AS TAG5,CASE WHEN XML.NR IS NOT NULL AND XML.NR<>'' THEN  '{fuv_ekaer_number}: '||XML.NR ELSE '' END AS TAG6," +
            "              CASE WHEN auto=' - ' THEN 'qmark' ELSE 'auto_yellow2' END AS ICON_NAME\n" +
            "            FROM v_fuv_ekaer_sum es \n" +
            "            LEFT JOIN {session_schema}.FUV_EKAER_XML XML ON XML.SID_P=ES.partner_sid AND XML.ID_PM=ES.fuvar_id\n" +
            "            WHERE ES.F_D=to_timestamp('{fuvdate}','{dateformat}')\n" +
            "UNION \n" +
            "SELECT 'HEAD_'||fuvar_id ||'_'||partner_sid AS PID,'HEADSUB_'||fuvar_id ||'_'||partner_sid AS ID,\n" +
            "  'black' AS fgcolor, '{ordfrm_items}' AS TITLE,'-1' AS TAG0, '' AS TAG1,'' AS TAG2, \n" +
            "  NULL AS TAG3, NULL AS TAG4, '' AS TAG5,'' AS TAG6,'empty' AS ICON_NAME\n" +
            "FROM v_fuv_ekaer_sum\n" +
            "WHERE F_D=to_timestamp('{fuvdate}','{dateformat}')\n" +
            "UNION \n" +
            "SELECT 'HEAD_'||fuvar_id ||'_'||partner_sid AS PID,'HEADVTSZ_'||fuvar_id ||'_'||partner_sid AS ID,\n" +
            "  'black' AS fgcolor,'{store_frm_mattervtsz}' AS TITLE, '-1' AS TAG0, '' AS TAG1,'' AS TAG2, \n" +
            "  NULL AS TAG3, NULL AS TAG4, '' AS TAG5,'' AS TAG6,'empty' AS ICON_NAME\n" +
            "FROM v_fuv_ekaer_sum\n" +
            "WHERE F_D=to_timestamp('{fuvdate}','{dateformat}')"+

            "UNION\n" +
            "SELECT 'HEADSUB_'||COALESCE(CAST(fe.fuvar_id AS VARCHAR),'0') ||'_'||COALESCE(CAST(fe.partner_sid AS VARCHAR),'0') AS PID,'ITEM_'||COALESCE(CAST(PM.ID AS VARCHAR),'0') ||'_'||COALESCE(CAST(PH.ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.ID_DH AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.ID AS VARCHAR),'0') AS ID,\n" +
            "CASE WHEN fe.fgcolor='red' OR VS.VTSZ IS NOT NULL THEN 'red' WHEN em.isekaer=1 THEN 'blue' WHEN em.isekaer=0 THEN 'green' ELSE 'black' END FGCOLOR, \n" +
            "DI.MN AS TITLE,\n" +
            "CASE WHEN fe.fgcolor='red' OR em.isekaer=1 THEN '1' ELSE '0' END TAG0, DI.T4 AS TAG1,DI.PCKN AS TAG2,\n" +
            "ROUND(DI.WGT+(CASE WHEN DI.PCKN<>'' AND DI.WGT_PCK=0 THEN DI.WGT*0.08 ELSE DI.WGT_PCK END),2) AS TAG3,\n" +
            "  ROUND(CASE WHEN DH.T11='HUF' THEN DI.NET*DI.N5 ELSE DI.NET*DI.N5*COALESCE(LD.CR,1) END,2) AS TAG4, \n" +
            "  '   '||DH.NR_O AS TAG5,COALESCE(UN.unszam4,'') AS TAG6,'empty' AS ICON_NAME\n" +
            "FROM FUV_DI DI\n" +
            "JOIN  (SELECT REG.{lang} AS T11,CND.ID_PCUR,A.* FROM {session_schema}.FUV_DH A JOIN {session_schema}.ORD_CNDO CND ON CND.ID_REF=A.ID_OH AND CND.IV=1 JOIN {session_schema}.ALL_REG REG ON REG.ID=CND.ID_PCUR WHERE TY_O=0) DH ON DH.ID=DI.ID_DH\n" +
            "JOIN FUV_PH PH ON PH.ID=DH.ID_PH\n" +
            "JOIN FUV_PM PM ON PM.ID=PH.ID_PM\n" +
            "LEFT JOIN v_ekaermatter EM ON EM.SID_M=DI.SID_M\n" +
            "LEFT JOIN v_fuv_ekaer_sum fe ON PM.ID=fe.fuvar_id AND PH.SID_P=fe.partner_sid AND PM.F_D=fe.F_D\n" +
            "LEFT JOIN v_stk_devisa_lastrate LD ON LD.CD=DH.T11 \n" +
            "LEFT JOIN v_stk_matter_unszamok UN ON UN.SID_M=DI.SID_M\n" +
            "LEFT JOIN v_ekaer_vtsz_sum VS ON VS.fuvar_id=PM.ID AND VS.f_d=PM.F_D AND PH.SID_P=VS.partner_sid AND EM.VTSZ LIKE VS.VTSZ||'%'\n" +
            "WHERE DI.TY NOT IN (2,3) AND PM.F_D=to_timestamp('{fuvdate}','{dateformat}') AND DH.ID_PH IS NOT NULL \n" +
            "UNION\n" +

            "            SELECT 'HEADVTSZ_'||COALESCE(CAST(fe.fuvar_id AS VARCHAR),'0') ||'_'||COALESCE(CAST(fe.partner_sid AS VARCHAR),'0') AS PID,\n" +
            "            'VTSZ_'||COALESCE(CAST(PM.ID AS VARCHAR),'0') ||'_'||COALESCE(CAST(PH.ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.T4 AS VARCHAR),'0') AS ID,\n" +
            "            CASE WHEN fe.fgcolor='red' OR VS.VTSZ IS NOT NULL THEN 'red' WHEN em.isekaer=1 THEN 'blue' WHEN em.isekaer=0 THEN 'green' ELSE 'black' END FGCOLOR, \n" +
            "            DI.T4 AS TITLE,\n" +
            "            '-1' AS TAG0, '' AS TAG1,'' AS TAG2,\n" +
            "            ROUND(SUM(DI.WGT+(CASE WHEN DI.PCKN<>'' AND DI.WGT_PCK=0 THEN DI.WGT*0.08 ELSE DI.WGT_PCK END)),2) AS TAG3,\n" +
            "              ROUND(SUM(CASE WHEN DH.T10='HUF' THEN DI.NET*DI.N5 ELSE DI.NET*DI.N5*COALESCE(LD.CR,1) END),2) AS TAG4, \n" +
            "              '' AS TAG5,COALESCE(UN.unszam4,'') AS TAG6,'empty' AS ICON_NAME\n" +
            "            FROM FUV_DI DI\n" +
            "            JOIN FUV_DH DH ON DH.ID=DI.ID_DH\n" +
            "            JOIN FUV_PH PH ON PH.ID=DH.ID_PH\n" +
            "            JOIN FUV_PM PM ON PM.ID=PH.ID_PM\n" +
            "            LEFT JOIN v_ekaermatter EM ON EM.SID_M=DI.SID_M\n" +
            "            LEFT JOIN v_fuv_ekaer_sum fe ON PM.ID=fe.fuvar_id AND PH.SID_P=fe.partner_sid AND PM.F_D=fe.F_D\n" +
            "            LEFT JOIN v_stk_devisa_lastrate LD ON LD.CD=DH.T10 \n" +
            "            LEFT JOIN v_stk_matter_unszamok UN ON UN.SID_M=DI.SID_M\n" +
            "            LEFT JOIN v_ekaer_vtsz_sum VS ON VS.fuvar_id=PM.ID AND VS.f_d=PM.F_D AND PH.SID_P=VS.partner_sid AND EM.VTSZ LIKE VS.VTSZ||'%'\n" +
            "            WHERE DI.TY NOT IN (2,3) AND PM.F_D=to_timestamp('{fuvdate}','{dateformat}') AND DH.ID_PH IS NOT NULL \n" +
            "             GROUP BY PM.ID,PH.SID_P,PH.ID,DI.T4,FE.FGCOLOR,VS.VTSZ ,fe.fuvar_id,fe.partner_sid,em.isekaer,UN.unszam4 ORDER BY ID";

    // Fuvarozás szokásos összetevői
    // F modul

    // Szolgáltatási bizonylat állapotváltozása.
    public final static  String FUV_MOD_DATAHEAD_ORDERST                = "UPDATE {session_schema}.FUV_DH SET IR={newstat} WHERE ID_OH={id} AND TY_O={direction}";
    // Szolg.bizonylat fejlécekben a szolgáltatási bizonylat ID-juk visszaírása
    public final static  String FUV_MOD_DATAHEAD_FORORDERRECEIPTSTORNO  = "UPDATE {session_schema}.FUV_DH SET ID_OH={id_ref} ,IR=0 WHERE TY_O={direction} AND ID_OH={id}";
    // Szolg.bizonylatok adattartalmának megfelelő visszaírása
    public final static  String FUV_MOD_DATAITEM_FORORDERRECEIPTSTORNO  = "UPDATE {session_schema}.FUV_DI SET ID_OH={id_ref} ,ID_OI=(SELECT ID FROM {session_schema}.{itemtablename} WHERE C4=FUV_DI.ID_OI AND ID_OH={id_ref}) WHERE C5={direction} AND ID_OH={id}";
    // Szolgáltatási bizonylat törlés a fejléce alapján
    public final static  String FUV_DEL_DATAHEAD_FORORDERSTORNO         = "DELETE FROM {session_schema}.FUV_DH WHERE TY_O={direction} AND ID_OH={id}";
    // TÖrlés: a szolg.bizonylatok sorainak adataira állománnyekezdéssel
    public final static  String FUV_DEL_DATAITEM_FORORDERSTORNO          = "DELETE FROM {session_schema}.FUV_DI WHERE ID_OH={id} AND ID_DH IN (SELECT ID FROM {session_schema}.FUV_DH WHERE TY_O={direction} AND ID_OH={id})";
    // Fuvarozási állomáshoz tartozó bizonylatok, kapcsolt elemek maradékának törlése, ha nincs több kapcsolatban iv-ben (is)!!!
    public final static  String FUV_DELETE_PLANHEAD_FORORDERSTORNO       = "DELETE FROM {session_schema}.FUV_PH WHERE ID NOT IN (SELECT ID_PH FROM {session_schema}.FUV_DH WHERE IV=1 AND ID_PH IS NOT NULL)";

    // Nettó mennyiség checkből származó mennyiség módosítása és a bruttó számítása a súly arány megadásával
    public final static  String FUV_MODNETTO_DATAITEM_FORORDERRECEIPT    = "UPDATE {session_schema}.FUV_DI SET WGT=CASE WHEN NET<>0 AND NET IS NOT NULL THEN WGT*(NET-{new_netto})/NET ELSE WGT-{new_netto} END,WGT_PCK=CASE WHEN NET<>0 AND NET IS NOT NULL THEN WGT_PCK*(NET-{new_netto})/NET ELSE WGT_PCK END,NET=NET-{new_netto} WHERE C5={direction} AND ID_OI={orig_itemid}";

    // Adatfa nyitása után: Nem nyomtatott, zárt fuvarokból nyomtatható lista (FUV F mod)
    public final static  String FUV_SZALLUT_TREE = "SELECT DISTINCT PID,ID,TITLE,ICON_NAME,FGCOLOR FROM\n" +
            "                        (SELECT '0' AS PID, '0_top' AS ID, '{fuv_fuvarlevel}' AS TITLE,\n" +
            "                        'folder' AS ICON_NAME,'black' AS FGCOLOR \n" +
            "                        UNION \n" +
            "                        SELECT '0_top' AS PID, 'A_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR) AS ID,PM.N||' '||COALESCE(C.PLN,'')||' '||COALESCE(to_char(PM.BT,'{timeformat}'),to_char(PM.F_D,'{dateformat}')) AS TITLE,\n" +
            "                        'auto_red3' AS ICON_NAME,'black' AS FGCOLOR \n" +
            "                        FROM {session_schema}.FUV_PM PM \n" +
            "                        JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM \n" +
            "                        JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH \n" +
            "                        JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n" +
            "                        JOIN {session_schema}.OFI_OC OFI ON DI.ID_OI=OFI.ID_OI AND DH.TY_O=0\n" +
            "                        LEFT JOIN {session_schema}.FUV_C C ON PM.ID_C=C.ID \n" +
            "                        WHERE (({onlynonprint}=1 AND OFI.ID_DH IS NULL) OR {onlynonprint}=0) AND PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D=to_timestamp('{fuvdate}','{dateformat}')\n" +
            "                        UNION\n" +
            "                        SELECT  'A_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR) AS PID,\n" +
            "                               'B_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR) AS ID,\n" +
            "                                PH.PN||' ('||COALESCE(CAST(ROUND(DH.WGT,0) AS VARCHAR),'0')||'{fuv_me_kg} ), '||COALESCE(DH.NR_O,'')||' {fuv_delivery}:'||COALESCE(OFI.NR_D,'-')||' '||CASE WHEN OFI.NR_D IS NOT NULL AND OFI.NR_D<>'' THEN COALESCE(PH.V,'') ELSE '' END||', '||COALESCE(PH.T3,'')  AS TITLE,CASE WHEN OFI.ID_DH IS NULL THEN 'partner' ELSE 'delivery' END AS ICON_NAME,'green' AS FGCOLOR  \n" +
            "                        FROM {session_schema}.FUV_PM PM\n" +
            "                        JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM \n" +
            "                        JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH \n" +
            "                        JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n" +
            "                        JOIN {session_schema}.OFI_OC OFI ON DI.ID_OI=OFI.ID_OI AND DH.TY_O=0\n" +
            "                        WHERE  PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1)  AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D=to_timestamp('{fuvdate} ','{dateformat}')\n" +
            "                        UNION\n" +
            "                        SELECT  'B_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR) AS PID,\n" +
            "                         'D_'||CAST(PM.ID AS VARCHAR)||'_'||CAST(PH.NR_ST AS VARCHAR)||'_'||CAST(PH.SID_P AS VARCHAR)||'_'||CAST(DH.ID AS VARCHAR)||'_'||CAST(DH.ID_OH AS VARCHAR) ||'_'||COALESCE(CAST(DI.ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.ID_OI AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.SID_M AS VARCHAR),'0')||'_'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||'_'||COALESCE(CAST(PH.SID_AD AS VARCHAR),'0') AS ID,\n" +
            "                                DI.MN ||' ('||CAST(DI.NET AS VARCHAR)||DI.NME||') ' AS TITLE,\n" +
            "                               'matter' AS ICON_NAME,'black' AS FGCOLOR  \n" +
            "                        FROM {session_schema}.FUV_PM PM\n" +
            "                        JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n" +
            "                        JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n" +
            "                        JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n" +
            "                        JOIN {session_schema}.OFI_OC OFI ON DI.ID_OI=OFI.ID_OI AND DH.TY_O=0\n" +
            "                        WHERE  PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND DI.TY IN (0,1) AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D=to_timestamp('{fuvdate}','{dateformat}')\n" +
            "                        UNION\n" +
            "                        SELECT 'D_'||COALESCE(CAST(PM_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_NR_ST AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_SID_P AS VARCHAR),'0')||'_'||COALESCE(CAST(DH_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DH_ID_OH AS VARCHAR),'0') ||'_'||COALESCE(CAST(DI_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_ID_OI AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_SID_M AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_SID_PCK AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_SID_AD AS VARCHAR),'0') AS PID,\n" +
            "                               'E_'||COALESCE(CAST(PM_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_NR_ST AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_SID_P AS VARCHAR),'0')||'_'||COALESCE(CAST(DH_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DH_ID_OH AS VARCHAR),'0') ||'_'||COALESCE(CAST(DI_ID AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_ID_OI AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_SID_M AS VARCHAR),'0')||'_'||COALESCE(CAST(DI_SID_PCK AS VARCHAR),'0')||'_'||COALESCE(CAST(PH_SID_AD AS VARCHAR),'0')||'_'||COALESCE(CAST(OFI_ID_DH AS VARCHAR),'0')||'_'||COALESCE(CAST(OFI_ID_MI AS VARCHAR),'0') AS ID,\n" +
            "                               COALESCE(MI_IDC,'') ||' ('||COALESCE(CAST(-1*MI_NET AS VARCHAR),'0')||DI_NME||') '||COALESCE(DI_PCKN,'')||' '||COALESCE(' ('||CAST(ROUND(-1*PCK_NET,0) AS VARCHAR)||' {fuv_me_db})','')|| ' {sto_shelfnumber}: '||MI_T2||CASE WHEN PCK_IDC IS NULL OR PCK_IDC='' THEN '' ELSE ' {multielem_frm_packidc2}: '||PCK_IDC END  AS TITLE\n" +
            "                        ,'occup' AS ICON_NAME,'red' AS FGCOLOR  \n" +
            "                        FROM v_szallut\n" +
            "                        WHERE (PM_ID={fuvar_id} OR {fuvar_id}=-1) AND PM_F_D=to_timestamp('{fuvdate}','{dateformat}')\n" +
            "                        ) A\n" +
            "                        order by 2";

    // Tárolómozgások kapcsolati soraiba a szállítólevél azonosító és szám beírása
    public final static  String FUV_CONNECT_MOD_DELIVERYID = "UPDATE {session_schema}.FUV_CON SET C2={szallitoid}, T2='{szallitonr}' , C3=NULL WHERE C1 IN ({storemoveidlist}) AND N1=0";

    // Fuvar tételek listája címzettel, anyaggal és polcszámmal a szállítólevélhez még nem kötött kapcsolati sorokból
    public final static  String FUV_SZALLUT_FUVAR_TABLE    = "SELECT '{fuv_fuvar_car}:'||COALESCE(C.N,'{fuv_no_appl}')||' '||COALESCE(to_char(PM.BT,'{listtimeformat}'),to_char(PM.F_D,'{dateformat}')) AS fuv_fuvar_car,COALESCE(PH.Z||' ','')||COALESCE(PH.V||' ','')||COALESCE(PH.U,'') AS id_addressc,DI.MN AS mattername, COALESCE(CON.IDC,'') AS matteridc,COALESCE(CAST(CON.NET AS VARCHAR),'0')||' '||DI.NME AS netto, COALESCE(CAST(ROUND(DI.DB_PCK,0) AS VARCHAR)||' {fuv_me_db} ','')|| COALESCE(DI.PCKN,'')|| ' {sto_shelfnumber}: '||CON.T3 AS packname\n" +
            "                        FROM {session_schema}.FUV_PM PM\n" +
            "                        JOIN {session_schema}.FUV_PH PH ON PM.ID=PH.ID_PM\n" +
            "                        JOIN {session_schema}.FUV_DH DH ON PH.ID=DH.ID_PH\n" +
            "                        JOIN {session_schema}.FUV_DI DI ON DH.ID=DI.ID_DH\n" +
            "                        JOIN {session_schema}.FUV_CON CON ON DI.ID=CON.ID_DI\n" +
            "                        LEFT JOIN {session_schema}.FUV_C  C  ON PM.ID_C=C.ID\n" +
            "                        WHERE PM.C1=1 AND (PM.ID={fuvar_id} OR {fuvar_id}=-1) AND DH.TY_O=0 AND PM.IV=1 AND PH.IV=1 AND DH.IV=1 AND PM.F_D<=to_timestamp('{fuvdate}','{dateformat}') AND (CON.C2 IS NULL OR CON.C2=0)\n" +
            "                        order by C.N,DI.MN";

    // Új kapcsolati sorok felvétele egy tárolómozgás még be nem kötött tételeiből
  public final static  String FUV_CONNECT_NEW_FROM_STOREMOVE = "INSERT INTO {session_schema}.fuv_con(id, id_di, \n" +
          " id_mi, net, id_oi, idc, \n" +
          " nr_mh, cmt,\n" +
          " c1, \n" +
          " c2, c3,\n" +
          " t1, t2, t3, \n" +
          " d1, n1, \n" +
          " id_u, id_um, id_ud, ed, md, xd, iv) \n" +
          " select nextval('S_FUV_CON') AS id, di.id as id_di,\n" +
          " mi.id as id_mi, (-1)*mi.net as net, di.id_oi as id_oi,mi.idc,\n" +
          " mh.nr_y||'/'||mh.nr_c||'/'||CAST(mh.nr AS varchar) as nr_mh,mi.cmt as cmt,\n" +
          " mi.id_mh as c1,\n" +
          " OFI.ID_DH as c2,NULL as c3,\n" +
          " '' AS t1,COALESCE(OFI.NR_D,'') as t2, mi.t2 AS t3,\n" +
          " NULL as d1, di.ty as n1,\n" +
          " 1 as id_u,1 as id_um,NULL as id_ud,\n" +
          " NOW(),NOW(),NULL,1 \n" +
          " from {session_schema}.fuv_di di\n" +
          " join {session_schema}.fuv_dh dh on di.id_dh=dh.id\n" +
          " join {session_schema}.ofi_oc ofi on ofi.id_oi=di.id_oi\n" +
          " join {session_schema}.sto_mi mi on mi.id=ofi.id_mi\n" +
          " join {session_schema}.sto_mh mh on mh.id=mi.id_mh\n" +
          " where di.iv=1 and dh.iv=1 and dh.id_ph is not null\n" +
          " and (mi.id,ofi.id_oi,di.id) not in (select A.id_mi,A.id_oi,A.id_di from fuv_con A) and mi.id_mh={multihead_frm_id}";

   /**
    * Sets C2 and T2 to delivery {delivery_id} and {delivery_nr} on every connection whose ID_MI
    * appears in an OFI_OC row of that delivery. Unlike FUV_CONNECT_MOD_DELIVERYID, it neither
    * clears C3 nor filters on N1, so rows of every N1 are marked.
    */
   public final static  String FUV_CONNECT_UPDATE_FROM_DELIVERY = "update {session_schema}.fuv_con set c2={delivery_id} ,t2='{delivery_nr}'\n" +
              "where id_mi in (select id_mi from {session_schema}.ofi_oc where id_dh={delivery_id})";



    /**
     * Applies the marking of FUV_CONNECT_UPDATE_FROM_DELIVERY only to connections whose storemove
     * item belongs to delivery item {delivery_itemid}, so other items of the delivery keep their
     * C2.
     */
    public final static  String FUV_CONNECT_UPDATE_FROM_DELIVERYITEM = "update {session_schema}.fuv_con set c2={delivery_id} ,t2='{delivery_nr}'\n" +
            "where id_mi in (select id_mi from {session_schema}.ofi_oc where id_di={delivery_itemid})";

    /**
     * Undoes FUV_CONNECT_UPDATE_FROM_DELIVERYITEM: C2 and C3 become NULL and T2 becomes ''. The
     * rows then show again in FUV_SZALLUT_FUVAR_TABLE, which wants C2 NULL or 0, and in
     * FUV_MEGRKISZOLG_TREE, which wants C3 NULL or 0.
     */
    public final static  String FUV_CONNECT_DELETE_FROM_DELIVERYITEM = "update {session_schema}.fuv_con set c2=NULL ,t2='',C3=NULL\n" +
            "where id_mi in (select id_mi from {session_schema}.ofi_oc where id_di={delivery_itemid})";

    /**
     * Applies the same reset to every connection whose C2 equals {umaslkf_frm_slkf_id}, so a whole
     * delivery is released through the id stored in C2 rather than through OFI_OC.
     */
    public final static  String FUV_CONNECT_DELETE_FROM_DELIVERY = "update {session_schema}.fuv_con set c2=NULL ,t2='',C3=NULL\n" +
            "where c2={umaslkf_frm_slkf_id}";
    // Szállítólevél nyomtatás kapcsolat jelölése: c3 = 1

    public final static  String FUV_CONNECT_MOD_DELIVERY_PRINT =  "update {session_schema}.fuv_con set c3=1\n" +
            "where c2={delivery_id} AND N1=0";
    // Mozgáslista nyomtatás nyomtatás kapcsolat jelölése
    public final static  String FUV_CONNECT_MOD_STOREMOVE_PRINT =  "update {session_schema}.fuv_con set c3=1\n" +
            " where c1={storemove_id} AND N1=1";


    // Ellenőrzés, hogy van e ilyen címzett szállításkezelési adatsorának
    public final static  String FUV_PARTNER_ADDRESS_DATACOUNT        = "SELECT CAST(COUNT(ID) AS VARCHAR) AS paddrcount FROM {session_schema}.FUV_PADD WHERE IV=1 AND SID_P={partner_sid} AND SID_AD={address_sid}";

    // Címzett megjegyzés fuvar adatsorának módosítása
    public final static  String FUV_MOD_PARTNER_ADDRESS_DATA_FUVAROSMSG = "UPDATE {session_schema}.FUV_PADD SET CMT='{note}' WHERE IV=1 AND SID_P={partner_sid} AND SID_AD={address_sid}";

    // Lekérdezés a fuvaros utasítás adatokat leválogatja!!!
    public final static  String FUV_GETFUVAROSUZENET = "select CASE WHEN ID_A={aruatvetelpropid} THEN '{stk_openinghours}: '|| VAL ELSE VAL END AS VAL \n" +
            "from stk_pgr_av \n" +
            "where id_ad in (select id from STK_P_AD WHERE SID_AD={address_sid})\n" +
            "AND ID_A IN ({aruatvetelpropid},{fuvuzenetpropid}) AND IV=1\n" +
            "order by id_a";

    // Beszállítói változat: csak az áruátvételi adatot válogatja le
    public final static  String FUV_GETFUVAROSUZENET_SUPPLIER = "select CASE WHEN ID_A={aruatvetelpropid} THEN '{order_suppl_openinghours}: '|| VAL ELSE VAL END AS VAL \n" +
            "from stk_pgr_av \n" +
            "where id_ad in (select id from STK_P_AD WHERE SID_AD={address_sid})\n" +
            "AND ID_A IN ({aruatvetelpropid}) AND IV=1\n" +
            "order by id_a";

    // Állomás törlése, ha nincs bizonylathoz kötve
    public final static  String FUV_DROP_ALLOMAS = "DELETE FROM public.FUV_PH WHERE ID NOT IN (SELECT ID_PH FROM FUV_DH WHERE ID_PH IS NOT NULL)";}
