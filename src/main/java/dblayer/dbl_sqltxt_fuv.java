package dblayer;

/**
 *
 * SQL szöveg gyűjtemény osztály.
 */
public class dbl_sqltxt_fuv {
    
    /**
     * Returns one active (IV = 1) vehicle row by {id}, with every numeric column cast to VARCHAR
     * so the caller reads all values as text. {session_schema}, {timeformat} and {id} are
     * placeholders substituted as plain text before execution, so {id} must already be a number
     * and not user text. The inner JOIN to LAW_U means a vehicle whose ID_UM has no matching user
     * row returns no row at all, not a row with an empty user_lastmod.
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
     * Builds a tree as a flat list of (id, pid) rows, where each row's pid must equal some other
     * row's id; the root is '0_0' with pid '0'. Ids are prefixed strings, so a child is found by
     * rebuilding the parent's prefix from the same columns. For example, an order with ID_S 5, DEL
     * 0 and Z2 '12' sits under '0_9_5_<date>12', which is derived from the same row as its type-9
     * date node. Any change to an id formula must be mirrored in every pid built from it, or the
     * nodes are orphaned.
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
            "(SELECT '0_4_0_'||CAST(FUV.ID AS VARCHAR) AS pid, '0_4_1'||CAST(FUV.ID AS VARCHAR) AS id,'13' AS type, '{load_details}' AS title, 'empty1' AS ICON_NAME, '0' AS TAG0,'0' AS TAG1,'0' AS TAG2,'0' AS TAG3,'0' AS TAG4,'0' AS TAG5,'0' AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT FROM {session_schema}.FUV_DH FUV WHERE  DR<=to_timestamp('{enddate}','{dateformat}') AND TY_LOC=0 AND FUV.TY_O=2 AND ID_PH IS NULL) UNION \n"+
            "(SELECT '0_5_'||CAST(FUV.ID_S AS VARCHAR) AS pid, '2_2_'||CAST(FUV.ID_OH AS VARCHAR) AS id,CASE WHEN FUV.DEL=0 THEN '11' WHEN FUV.DEL=1 THEN '22' ELSE '32' END AS type, FUV.PN||'__'||FUV.Z||' '||FUV.V||' '||FUV.U||'__('||CAST(FUV.WGT+COALESCE(FUV.WGT_PCK,0) AS VARCHAR)||') '||FUV.NR_O||' '||to_char(FUV.DR,'{dateformat}') AS title, CASE WHEN FUV.DEL=0 AND FUV.TY_O=0 THEN 'marker_blue' WHEN FUV.DEL=0 AND FUV.TY_O=1 THEN 'marker_red' ELSE 'doc' END AS ICON_NAME, CAST(FUV.ID_OH AS VARCHAR) AS TAG0,CAST(FUV.TY_O AS VARCHAR) AS TAG1,CAST(FUV.ID AS VARCHAR) AS TAG2,CAST(FUV.SID_AD AS VARCHAR) AS TAG3,CAST(FUV.SID_P AS VARCHAR) AS TAG4,FUV.PN AS TAG5,CAST(FUV.DEL AS VARCHAR) AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT FROM {session_schema}.FUV_DH FUV WHERE FUV.DR<=to_timestamp('{enddate}','{dateformat}') AND FUV.TY_LOC IN(1,2) AND ID_PH IS NULL AND FUV.TY_O IN (0,1)) UNION \n"+
            "(SELECT '2_2_'||CAST(FUV.ID_OH AS VARCHAR) AS pid, '2_3_'||CAST(FUV.ID_OH AS VARCHAR) AS id,'13' AS type, '{load_details}' AS title, 'empty1' AS ICON_NAME, '0' AS TAG0,'0' AS TAG1,'0' AS TAG2,'0' AS TAG3,'0' AS TAG4,'0' AS TAG5,'0' AS TAG6,'0' AS TAG7,'0' AS TAG8,'0' AS TAG9,'0' AS TAG10,0 AS WGT FROM {session_schema}.FUV_DH FUV WHERE  DR<=to_timestamp('{enddate}','{dateformat}') AND DEL<>1 AND TY_LOC IN (1,2) AND FUV.TY_O IN (0,1) AND ID_PH IS NULL)) A \n"+
            "ORDER BY pid,id,A.WGT";
            
    
    
    
    
}
