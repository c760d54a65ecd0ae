package dblayer;

/**
 * SQL text constants used for freight, delivery and EKAER-related queries.
 * Placeholders in braces are substituted before execution.
 */
public class dbl_sqltxt_fuv {
    public static final String FUV_GETDATA_PARTNERADDRESS = "SELECT Z AS ZIP,V AS VAROS,U AS UTCA, O AS COUNTRY,CAST(SID_E AS VARCHAR) AS sid_partner FROM {session_schema}.STK_P_AD WHERE IV=1 AND SID_AD={sid_ad}";
    public static final String FUV_GET_COUNTRY_DELIVERYCODE = "SELECT CAST(ID_U AS VARCHAR) FROM {session_schema}.ALL_REG WHERE ID_DIC=86 AND IV=1 AND {lang}='{country_addressc}'";
    public static final String GET_ADDRESS_COUNTRY = "SELECT COALESCE(O,'') AS country FROM {session_schema}.STK_P_AD WHERE ID={id_addressc}";
    public static final String FUV_GET_DATAHEAD_DELIVERY = "SELECT CAST(DEL AS VARCHAR) AS delivery FROM {session_schema}.FUV_DH WHERE ID={id_datahead}";
    public static final String FUV_GET_PLANMAIN_HAS_ROWS = "SELECT CAST(COUNT(ID) AS VARCHAR) As c FROM {session_schema}.FUV_PH WHERE ID_PM={fuvar_id}";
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
                    + ",to_char(A.ED,'{dateformat}') AS begin_time "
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
    public static final String FUV_DELETE_PLANMAIN = "DELETE FROM {session_schema}.FUV_PM WHERE ID={fuvar_id}";
    public static final String FUV_EKAER_XML_ARCHIVE = "UPDATE {session_schema}.FUV_EKAER_XML SET XD=to_timestamp('{systemdate}','{timeformat}')"
                    + ",ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    public static final String FUV_EKAER_XML_DEARCHIVE = "UPDATE {session_schema}.FUV_EKAER_XML SET XD=NULL"
                    + ",MD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = NULL, ID_UM= {session_userid}"
                    + ",IV = 1 WHERE IV = 0 AND ID = {id}";
    public static final String FUV_EKAER_XML_DELETE = "DELETE FROM {session_schema}.FUV_EKAER_XML WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    public static final String FUV_EKAER_XML_NEW = "INSERT INTO {session_schema}.FUV_EKAER_XML(ID,ID_PM,SID_P,F_D,PLT,NR,XMLTXT,XMLTXT_RESP,XSLTN,CMT,"
                    + "C1,C2,C3,T1,T2,T3,D1,N1,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES ("
                    + "GEN_ID({session_schema}.S_FUV_EKAER_XML),{fuvar_id},{partner_sid},to_timestamp('{fuvar_date}','{dateformat}')"
                    + ",'{rendszam}','{ekaer_number}','{xmltext}','{xmltxt_response}','{xslt_name}','{note}'"
                    + ",{c1},{c2},{c3},'{t1}','{t2}','{t3}',to_timestamp('{d1}','{dateformat}'),{n1}"
                    + ",{session_userid},{session_userid},NULL"
                    + ",to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1"
                    + ")";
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
    public static final String FUV_EKAER_XML_MOD_XMLRESP = "UPDATE {session_schema}.FUV_EKAER_XML SET"
                            + " XMLTXT='{xmltext}' "
                            + ",XMLTXT_RESP='{xmltxt_response}' "
                            + ",XSLTN='{xslt_name}' "
                            + ",CMT='{note}'"
                            + " WHERE ID_PM={fuvar_id} AND SID_P={partner_sid} AND F_D=to_timestamp('{fuvar_date}','{dateformat}')";
    public static final String FUV_EKAER_XML_MOD_XML_TCN = "UPDATE {session_schema}.FUV_EKAER_XML SET"
                            + " NR=CASE WHEN NR IS NULL OR NR='' THEN '{ekaer_number}' ELSE NR||',{ekaer_number}' END"
                            + " WHERE ID_PM={fuvar_id} AND SID_P={partner_sid} AND F_D=to_timestamp('{fuvar_date}','{dateformat}')";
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
    public static final String FUV_EKAER_XML_LIST = "SELECT CAST(A.ID AS VARCHAR) AS id "
                    + ",PM.N AS fuv_fuvar "
                    + ",P.N AS partnername "
                    + ",to_char(A.fuvar_date,'{dateformat}') AS msg_date_hdr "
                    + ",A.PLT AS fuv_car_platenumber "
                    + ",A.NR AS fuv_ekaer_number "
                    + ",TRIM(A.XMLTXT, 100) AS fuv_ekaer_xml_upload, TRIM(A.XMLRESP,100 AS fuv_ekaer_xml_resp "
                    + ",A.CMT AS msg_note_hdr "
                    + ",to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr "
                    + ", U.N AS msg_userlastmod_hdr "
                    + "FROM {session_schema}.FUV_EKAER_XML A "
                    + "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "
                    + "WHERE A.IV = 1";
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
    public static final String FUV_EKAER_XML_TCN_NEW = "INSERT INTO {session_schema}.FUV_EKAER_XML_TCN(ID,ID_OH,ID_OI,ID_PM,F_D,TY_O,CMT,"
                        + "C1,C2,C3,T1,T2,TCN,D1,N1,"
                        + "ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES ("
                        + "GEN_ID({session_schema}.S_FUV_EKAER_XML_TCN),{orderhead_id},{orderitem_id}"
                        + ",{fuvar_id},to_timestamp('{fuvar_date}','{dateformat}'),{order_type}"
                        + ",'{note}',{c1},{c2},{c3},'{t1}','{t2}','{tcn}'"
                        + ",to_timestamp('{d1}','{dateformat}'),{n1}"
                        + ",{session_userid},{session_userid},NULL,"
                        + "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)";

    public static final String FUV_CONNECT_NEW = "INSERT INTO {session_schema}.FUV_CON(ID,ID_MI,NET,ID_DI,IDC,NR_MH,CMT,"
                    + "C1,C2,C3,T1,T2,T3,D1,N1,"
                    + "ID_U,ID_UM,ID_UD,ED,MD,XD,IV,ID_OI) VALUES ("
                    + "GEN_ID({session_schema}.S_FUV_CON),{id_storemove_item},{netto},{id_dataitem},'{idc}','{number_storemovehead}','{note}'"
                    + ",{c1},{c2},{c3},'{t1}','{t2}','{t3}',to_timestamp('{d1}','{dateformat}')"
                    + ",{n1},{session_userid},"
                    + "{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1"
                    + ",{id_orderitem})";
    public static final String FUV_CONNECT_DELETE = "DELETE FROM {session_schema}.FUV_CON WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    public static final String FUV_CONNECT_DELETE_FORSTOREMOVEITEM = "DELETE FROM {session_schema}.FUV_CON WHERE IV = 1 AND ID_MI = {id_mi}";
    public static final String FUV_CONNECT_DELETE_FORSTOREMOVEHEAD = "DELETE FROM {session_schema}.FUV_CON WHERE IV = 1 AND ID_MI IN (SELECT ID FROM {session_schema}.STO_MI WHERE ID_MH={multihead_frm_id})";
    public static final String FUV_MOD_CONNECT_STOREMOVEDOCNUMBER = "UPDATE {session_schema}.FUV_CON SET NR_MH='{docnumber}' WHERE C1='{storemove_headid}'";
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
}
