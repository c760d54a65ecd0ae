package dblayer;

// SQL statement templates with {placeholder} parameters.
public class dbl_sqltxt_ord {
// LAB certificate
    /* param list:
     * {session_schema},{matter_sid},{session_userid},{systemdate},{timeformat},{partnermatter_sid}
     */
    public final static String LAB_MODPM_CERT = "UPDATE "
            + "{session_schema}.LAB_CI "
            + "SET "
            + "SID_M = {matter_sid},"
            + "ID_UM = {session_userid},"
            + "MD = to_timestamp('{systemdate}','{timeformat}') "
            + "WHERE ID_PM={partnermatter_sid}";
    /* param list:
     * {session_schema},{matter_sid},{session_userid},{systemdate},{timeformat},{partnermatter_sid}
     */
    public final static String LAB_MODPM_CERT_PACK = "UPDATE "
            + "{session_schema}.LAB_CI "
            + "SET "
            + "SID_PACK = {matter_sid},"
            + "ID_UM = {session_userid},"
            + "MD = to_timestamp('{systemdate}','{timeformat}') "
            + "WHERE ID_PACKPM={partnermatter_sid}";
    
    /* param list:
     * {session_schema},{session_userid},{systemdate},{timeformat},{lastmoddate},{id}
     * {systemdate} -> XD
     */
    public final static String LAB_DROP_CERTIFICATE_HEAD = "UPDATE "
            + "{session_schema}.LAB_CH "
            + "SET "
            + "XD = to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UD = {session_userid},"
            + "IV = 0 "
            + "WHERE IV = 1 "
            + "AND MD=to_timestamp('{lastmoddate}','{timeformat}') "
            + "AND ID = {id}";
    
    /* param list:
     * {session_schema},{certlang}
     */
    public final static String LAB_GET_LANGNAME_FROMCERTLANG = "SELECT NI FROM {session_schema}.ALL_L "
            + "WHERE IDCN='{certlang}'";
    
    /* param list:
     * {session_schema},{timeformat}
     */
    public final static String LAB_GETDATA_CERTIFICATE_HEAD = "SELECT "
            + "CAST(ID AS VARCHAR) AS id,"
            + "CMT AS note,"
            + "to_char(MD,'{timeformat}') AS md,"
            + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
            + "CAST(SID_P_C AS VARCHAR) AS sid_partnerc,"
            + "N_P_C AS name_partnerc,"
            + "P_AD_C AS address_partnerc,"
            + "CNR AS certdoc_number,"
            + "REF AS ref,"
            + "DN AS deliverynumber,"
            + "CAST(SID_P_S AS VARCHAR) AS sid_partners,"
            + "N_P_S AS name_partners,"
            + "P_AD_S AS address_partners,"
            + "FID_P_S AS fid_partners,"
            + "to_char(GD,'{timeformat}') AS generate_date,"
            + "LN AS langname "
            + "FROM {session_schema}.LAB_CH WHERE IV = 1";
    
    /* param list:
     * {session_schema},{note},{systemdate},{timeformat},{session_userid},{sid_partnerc},{name_partnerc},{address_partnerc}
     * {certdoc_number},{ref},{sid_partners},{name_partners},{address_partners},{fid_partners},{generate_date},{langname},{deliverynumber}
     * {systemdate} -> ED/MD
     */
    public final static String LAB_NEW_CERTIFICATE_HEAD = "INSERT INTO "
            + "{session_schema}.LAB_CH "
            + "(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P_C,N_P_C,P_AD_C,CNR,REF,SID_P_S,N_P_S,P_AD_S,FID_P_S,GD,LN,DN) "
            + "VALUES (GEN_ID({session_schema}.S_LAB_CH),"
            + "'{note}',"
            + "to_timestamp('{systemdate}','{timeformat}'),"
            + "to_timestamp('{systemdate}','{timeformat}'),"
            + "NULL,"
            + "{session_userid},"
            + "{session_userid},"
            + "NULL,"
            + "1,"
            + "{sid_partnerc},"
            + "'{name_partnerc}',"
            + "'{address_partnerc}',"
            + "'{certdoc_number}',"
            + "'{ref}',"
            + "{sid_partners},"
            + "'{name_partners}',"
            + "'{address_partners}',"
            + "'{fid_partners}',"
            + "to_timestamp('{generate_date}','YYYY.MM.DD HH24:MI:SS.US'),"
            + "'{langname}',"
            + "'{deliverynumber}')";
// LAB certificate item
    /* param list:
     * {session_schema},{session_userid},{systemdate},{timeformat},{lastmoddate},{id}
     * {systemdate} -> XD
     */
    public final static String LAB_DROP_CERTFICATE_ITEM = "UPDATE "
            + "{session_schema}.LAB_CI "
            + "SET "
            + "XD = to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UD = {session_userid},"
            + "IV = 0 "
            + "WHERE IV = 1 "
            + "AND MD=to_timestamp('{lastmoddate}','{timeformat}') "
            + "AND ID = {id}";
    
    /* param list:
     * {session_schema},{timeformat}
     */
    public final static String LAB_GETDATA_CERTFICATE_ITEM = "SELECT "
            + "CAST(ID AS VARCHAR) AS id,"
            + "CMT AS note,"
            + "to_char(MD,'{timeformat}') AS md,"
            + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
            + "CAST(ID_PM AS VARCHAR) AS id_partnermatter,"
            + "CSZ_PM AS cikkszam_partnermatter,"
            + "CAST(SID_M AS VARCHAR) AS sid_matter,"
            + "CAST(SID_PACK AS VARCHAR) AS sid_packmatter,"
            + "CAST(ID_PACKPM AS VARCHAR) AS id_pack_partnermatter,"
            + "N_PACK AS name_pack_pm,"
            + "QUAL AS quality,"
            + "QLCD AS quality_code,"
            + "CAST(NET AS VARCHAR) AS netto,"
            + "SI AS me,"
            + "WP AS warranty_period,"
            + "N_PM AS name_partnermatter,"
            + "CAST(ID_CH AS VARCHAR) AS id_certificate_head,"
            + "CAST(QL_ID_REG AS VARCHAR) AS qual_id_reg,"
            + "CAST(SI_ID_REG AS VARCHAR) AS me_id_reg,"
            + "CAST(WP_ID_REG AS VARCHAR) AS warranty_id_reg "
            + "FROM {session_schema}.LAB_CI WHERE IV = 1 ";
    
    /* param list:
     * {session_schema},{note},{systemdate},{timeformat},{session_userid},{id_partnermatter},{cikkszam_partnermatter},{sid_matter},{sid_packmatter},{id_pack_partnermatter},{name_pack_pm},{quality},{quality_code},{netto},{me},{warranty_period},{name_partnermatter},{id_certificate_head},{qual_id_reg},{me_id_reg},{warranty_id_reg}
     * {systemdate} -> ED/MD
     */
    public final static String LAB_NEW_CERTFICATE_ITEM = "INSERT INTO "
            + "{session_schema}.LAB_CI "
            + "(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_PM,CSZ_PM,SID_M,SID_PACK,ID_PACKPM,N_PACK,QUAL,QLCD,NET,SI,WP,N_PM,ID_CH,QL_ID_REG,SI_ID_REG,WP_ID_REG) "
            + "VALUES (GEN_ID({session_schema}.S_LAB_CI),"
            + "'{note}',"
            + "to_timestamp('{systemdate}','{timeformat}'),"
            + "to_timestamp('{systemdate}','{timeformat}'),"
            + "NULL,"
            + "{session_userid},"
            + "{session_userid},"
            + "NULL,"
            + "1,"
            + "{id_partnermatter},"
            + "'{cikkszam_partnermatter}',"
            + "{sid_matter},"
            + "{sid_packmatter},"
            + "{id_pack_partnermatter},"
            + "'{name_pack_pm}',"
            + "'{quality}',"
            + "'{quality_code}',"
            + "{netto},"
            + "'{me}',"
            + "'{warranty_period}',"
            + "'{name_partnermatter}',"
            + "{id_certificate_head},"
            + "{qual_id_reg},"
            + "{me_id_reg},"
            + "{warranty_id_reg})";
    
// LAB certificate attribute
    /* param list:
     * {session_schema},{session_userid},{systemdate},{timeformat},{lastmoddate},{id}
     * {systemdate} -> XD
     */
    public final static String LAB_DROP_CERTIFCATE_ATTRIB = "UPDATE "
            + "{session_schema}.LAB_CA "
            + "SET "
            + "XD = to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UD = {session_userid},"
            + "IV = 0 "
            + "WHERE IV = 1 "
            + "AND MD=to_timestamp('{lastmoddate}','{timeformat}') "
            + "AND ID = {id}";
    
    /* param list:
     * {session_schema},{timeformat}
     */
    public final static String LAB_GETDATA_CERTIFCATE_ATTRIB = "SELECT "
            + "CAST(ID AS VARCHAR) AS id,"
            + "CMT AS note,"
            + "to_char(MD,'{timeformat}') AS md,"
            + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
            + "CAST(ID_CH AS VARCHAR) AS id_certificate_head,"
            + "CAST(ID_CI AS VARCHAR) AS id_certificate_item,"
            + "N AS attrname,"
            + "CAST(MIN AS VARCHAR) AS attrmin,"
            + "CAST(MAX AS VARCHAR) AS attrmax,"
            + "TXT AS attrtext,"
            + "SI AS attrme,"
            + "CAST(TXT_ID_REG AS VARCHAR) AS text_id_reg,"
            + "CAST(SI_ID_REG AS VARCHAR) AS attrme_id_reg,"
            + "CAST(N_ID_REG AS VARCHAR) AS attrname_id_reg "
            + "FROM {session_schema}.LAB_CA WHERE IV = 1";
    
    /* param list:
     * {session_schema},{note},{systemdate},{timeformat},{session_userid},{id_certificate_head},{id_certificate_item},{attrname},{attrmin},{attrmax},{attrtext},{attrme},{text_id_reg},{attrme_id_reg},{attrname_id_reg}
     * {systemdate} -> ED/MD
     */
    public final static String LAB_NEW_CERTIFCATE_ATTRIB = "INSERT INTO "
            + "{session_schema}.LAB_CA "
            + "(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_CH,ID_CI,N,MIN,MAX,TXT,SI,TXT_ID_REG,SI_ID_REG,N_ID_REG) "
            + "VALUES (GEN_ID({session_schema}.S_LAB_CA),"
            + "'{note}',"
            + "to_timestamp('{systemdate}','{timeformat}'),"
            + "to_timestamp('{systemdate}','{timeformat}'),"
            + "NULL,"
            + "{session_userid},"
            + "{session_userid},"
            + "NULL,"
            + "1,"
            + "{id_certificate_head},"
            + "{id_certificate_item},"
            + "'{attrname}',"
            + "{attrmin},"
            + "{attrmax},"
            + "'{attrtext}',"
            + "'{attrme}',"
            + "{text_id_reg},"
            + "{attrme_id_reg},"
            + "{attrname_id_reg})";

// LAB serialnumber data
    /* param list:
     * {session_schema},{session_userid},{systemdate},{timeformat},{lastmoddate},{id}
     * {systemdate} -> XD
     */
    public final static String LAB_DROP_SERIALNUMBERDATA = "UPDATE "
            + "{session_schema}.LAB_CSN "
            + "SET "
            + "XD = to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UD = {session_userid},"
            + "IV = 0 "
            + "WHERE IV = 1 "
            + "AND MD=to_timestamp('{lastmoddate}','{timeformat}') "
            + "AND ID = {id}";
    
    /* param list:
     * {session_schema},{timeformat}
     */
    public final static String LAB_GETDATA_SERIALNUMBERDATA = "SELECT "
            + "CAST(ID AS VARCHAR) AS id,"
            + "CMT AS note,"
            + "to_char(MD,'{timeformat}') AS md,"
            + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
            + "CAST(ID_CH AS VARCHAR) AS id_certificate_head,"
            + "CAST(ID_CI AS VARCHAR) AS id_certificate_item,"
            + "SN AS serial_number,"
            + "CAST(ID_CA AS VARCHAR) AS id_certificate_attrib,"
            + "CAST(VAL AS VARCHAR) AS value,"
            + "TXTVAL AS text_value,"
            + "SNLOG AS serial_number_log,"
            + "CAST(SNNET AS VARCHAR) AS serial_number_netto,"
            + "SNSI AS serialnumber_si,"
            + "VALSI AS value_si,"
            + "NA AS attrname,"
            + "CAST(TXTVAL_ID_REG AS VARCHAR) AS text_value_id_reg "
            + "FROM {session_schema}.LAB_CSN WHERE IV = 1";
    
    /* param list:
     * {session_schema},{matter_sid},{serialnumber},{systemdate},{session_userid},{netto},{lang}
     */
    public final static String LAB_GETDATA_SERIALNUMBERDATA_FROMMEASURE = "SELECT "
            + "COALESCE(CAST(TUL.SI_ID_REG AS VARCHAR),'NULL') AS value_si_id,"
            + "COALESCE(CAST(TUL.ID AS VARCHAR),'NULL') AS attrname_id,"
            + "COALESCE(CAST(HSZI.F AS VARCHAR),'') AS min,"
            + "COALESCE(CAST(HSZI.T AS VARCHAR),'') AS max, "
            + "CAST(-1 AS VARCHAR) AS id,"
            + "MSH.CMT AS note,"
            + "'{systemdate}' AS md,"
            + "CAST({session_userid} AS VARCHAR) AS msg_userlastmod_hdr,"
            + "CAST(-1 AS VARCHAR) AS id_certificate_head,"
            + "CAST(-1 AS VARCHAR) AS id_certificate_item,"
            + "MSH.IDC AS serial_number,"
            + "COALESCE(CAST(HSZ.ID_W AS VARCHAR),'12') AS warranty,"
            + "CAST(-1 AS VARCHAR) AS id_certificate_attrib,"
            + "CAST(MSI.VAL AS VARCHAR) AS value,"
            + "MSI.CMT AS text_value,"
            + "REG_M.{lang} AS serialnumber_si,"
            + "COALESCE(MSH.LOGNR,'') AS serial_number_log,"
            + "COALESCE(MSH.CD,'') AS mattercode,"
            + "COALESCE(MSH.QUAL,'0') AS quality_id,"
            + "COALESCE(REG_Q.{lang},'') AS quality,"
            + "'{netto}' AS serial_number_netto,"
            + "REG_M.{lang} AS serialnumber_si,"
            + "REG_TULSI.{lang} AS value_si,"
            + "REG_TUL.{lang} AS attrname,"
            + "CAST(/*TXTVAL_ID_REG*/-1 AS VARCHAR) AS text_value_id_reg "
            + "FROM (SELECT * FROM {session_schema}.LAB_MSH WHERE ID IN "
            +   "(SELECT MAX(ID) FROM {session_schema}.LAB_MSH WHERE IV=1 AND IDC='{serialnumber}')) MSH "
            + "JOIN {session_schema}.LAB_MSI MSI ON "
            +   "MSI.ID_MSH=MSH.ID "
            + "JOIN {session_schema}.LAB_TUL TUL ON "
            +   "TUL.ID=MSI.ID_PROP AND TUL.IV=1 "
            + "JOIN {session_schema}.LAB_HSZ HSZ ON "
            +   "MSH.ID_HSZ=HSZ.ID AND HSZ.IV=1 "
            + "JOIN {session_schema}.LAB_HSZI HSZI ON "
            +   " HSZI.ID_HSZ=HSZ.ID AND HSZI.ID_PROP=TUL.ID AND HSZI.IV=1 "
            + "JOIN {session_schema}.ALL_REG REG_TUL ON "
            +   "REG_TUL.ID=TUL.ID_REG "
            + "JOIN {session_schema}.v_stk_matter_lst M ON "
            +   "M.SID=MSH.SID_M  "
            + "JOIN {session_schema}.ALL_REG REG_M ON "
            +   "REG_M.ID=M.ME "
            + "LEFT JOIN {session_schema}.ALL_REG REG_TULSI ON "
            +   "REG_TULSI.ID=TUL.SI_ID_REG "
            + "LEFT JOIN {session_schema}.ALL_REG REG_Q ON "
            +   "REG_Q.ID=MSH.QUAL "
            + "WHERE TUL.IV=1 AND HSZ.IV=1 AND MSH.IV=1 AND MSH.SID_M={matter_sid} "
            + "ORDER BY HSZI.ID";
    
    /* param list:
     * {session_schema},{serialnumber},{lang}
     */
    public final static String LAB_GETDATA_CERTDATA_FROMMEASURE = "SELECT "
            + "COALESCE(REG_Q.{lang},'') AS quality,"
            + "COALESCE(CAST(MSH.QUAL AS VARCHAR),'NULL') AS quality_id,"
            + "COALESCE(REG_M.{lang},'') AS mattersi,"
            + "CAST(M.ME AS VARCHAR) AS mattersi_id,"
            + "COALESCE(CAST(HSZ.ID_W AS VARCHAR),'12') AS warranty,"
            + "M.CD AS mattercode "
            + "FROM {session_schema}.LAB_HSZ HSZ "
            + "JOIN (SELECT * FROM {session_schema}.LAB_MSH WHERE ID IN "
            +   "(SELECT MAX(ID) FROM {session_schema}.LAB_MSH WHERE IV=1 AND IDC='{serialnumber}')) MSH ON "
            +   "MSH.ID_HSZ=HSZ.ID "
            + "JOIN {session_schema}.v_stk_matter_lst M ON "
            +   "M.SID=HSZ.SID_M "
            +   "AND M.SID=MSH.SID_M "
            + "JOIN {session_schema}.ALL_REG REG_M ON "
            +   "REG_M.ID=M.ME "
            + "LEFT JOIN {session_schema}.ALL_REG REG_Q ON "
            +   "REG_Q.ID=MSH.QUAL "
            + "WHERE HSZ.IV=1 AND MSH.IV=1";
    
    /* param list:
     * {session_schema},{note},{systemdate},{timeformat},{session_userid},{id_certificate_head},{id_certificate_item},{serial_number},{id_certificate_attrib},{value},{text_value},{serial_number_log},{serial_number_netto},{serialnumber_si},{value_si},{attrname},{text_value_id_reg}
     * {systemdate} -> ED/MD
     */
    public final static String LAB_NEW_SERIALNUMBERDATA = "INSERT INTO "
            + "{session_schema}.LAB_CSN "
            + "(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_CH,ID_CI,SN,ID_CA,VAL,TXTVAL,SNLOG,SNNET,SNSI,VALSI,NA,TXTVAL_ID_REG) "
            + "VALUES (GEN_ID({session_schema}.S_LAB_CSN),"
            + "'{note}',"
            + "to_timestamp('{systemdate}','{timeformat}'),"
            + "to_timestamp('{systemdate}','{timeformat}'),"
            + "NULL,"
            + "{session_userid},"
            + "{session_userid},"
            + "NULL,"
            + "1,"
            + "{id_certificate_head},"
            + "{id_certificate_item},"
            + "'{serial_number}',"
            + "{id_certificate_attrib},"
            + "{value},"
            + "'{text_value}',"
            + "'{serial_number_log}',"
            + "{serial_number_netto},"
            + "'{serialnumber_si}',"
            + "'{value_si}',"
            + "'{attrname}',"
            + "{text_value_id_reg})";

    /* certificate head by delivery number and supplier partner; param list:
     * {session_schema},{timeformat},{delivheadnr},{partnersid}
    */
    public final static String LAB_GETCERTREFID = "SELECT "
            + "CAST(ID AS VARCHAR) AS id,"
            + "CMT AS note,"
            + "to_char(MD,'{timeformat}') AS md,"
            + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
            + "CAST(SID_P_C AS VARCHAR) AS sid_partnerc,"
            + "N_P_C AS name_partnerc,"
            + "P_AD_C AS address_partnerc,"
            + "CNR AS certdoc_number,"
            + "REF AS ref,"
            + "DN AS deliverynumber,"
            + "CAST(SID_P_S AS VARCHAR) AS sid_partners,"
            + "N_P_S AS name_partners,"
            + "P_AD_S AS address_partners,"
            + "FID_P_S AS fid_partners,"
            + "to_char(GD,'{timeformat}') AS generate_date,"
            + "LN AS langname "
            + "FROM {session_schema}.LAB_CH  WHERE DN='{delivheadnr}' "
            + "AND SID_P_S = {partnersid} "
            + "AND IV=1";

// LAB2 certificate head
    /* param list:
     * {session_schema},{session_userid},{systemdate},{timeformat},{lastmoddate},{id}
     * {systemdate} -> XD
     */
    public final static String LAB2_DROP_CERTIFICATE_HEAD = "UPDATE "
            + "{session_schema}.LAB2_CH "
            + "SET "
            + "XD = to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UD = {session_userid},"
            + "IV = 0 "
            + "WHERE IV = 1 "
            + "AND MD=to_timestamp('{lastmoddate}','{timeformat}') "
            + "AND ID = {id}";
    
    /* param list:
     * {session_schema},{timeformat}
     */
    public final static String LAB2_GETDATA_CERTIFICATE_HEAD = "SELECT "
            + "CAST(ID AS VARCHAR) AS id,"
            + "CMT AS note,"
            + "to_char(MD,'{timeformat}') AS md,"
            + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
            + "CAST(SID_P_C AS VARCHAR) AS sid_partnerc,"
            + "N_P_C AS name_partnerc,"
            + "P_AD_C AS address_partnerc,"
            + "CNR AS certdoc_number,"
            + "REF AS ref,"
            + "DN AS deliverynumber,"
            + "CAST(SID_P_S AS VARCHAR) AS sid_partners,"
            + "N_P_S AS name_partners,"
            + "P_AD_S AS address_partners,"
            + "FID_P_S AS fid_partners,"
            + "to_char(GD,'{timeformat}') AS generate_date,"
            + "LN AS langname,"
            + "CAST(ID_DH AS VARCHAR) AS id_deliv,"
            + "CAST(ID_MH AS VARCHAR) AS id_storemove,"
            + "CAST(ID_SA AS VARCHAR) AS id_sale "
            + "FROM {session_schema}.LAB2_CH WHERE IV = 1";
    
    /* param list:
     * {session_schema},{note},{systemdate},{timeformat},{session_userid},{sid_partnerc},{name_partnerc},{address_partnerc}
     * {certdoc_number},{ref},{sid_partners},{name_partners},{address_partners},{fid_partners},{generate_date},{langname},{id_deliv},{id_storemove},{id_sale}
     * {systemdate} -> ED/MD
     */
    public final static String LAB2_NEW_CERTIFICATE_HEAD = "INSERT INTO "
            + "{session_schema}.LAB2_CH "
            + "(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P_C,N_P_C,P_AD_C,CNR,REF,SID_P_S,N_P_S,P_AD_S,FID_P_S,GD,LN,ID_DH,ID_MH,ID_SA) "
            + "VALUES (GEN_ID({session_schema}.S_LAB2_CH),"
            + "'{note}',"
            + "to_timestamp('{systemdate}','{timeformat}'),"
            + "to_timestamp('{systemdate}','{timeformat}'),"
            + "NULL,"
            + "{session_userid},"
            + "{session_userid},"
            + "NULL,"
            + "1,"
            + "{sid_partnerc},"
            + "'{name_partnerc}',"
            + "'{address_partnerc}',"
            + "'{certdoc_number}',"
            + "'{ref}',"
            + "{sid_partners},"
            + "'{name_partners}',"
            + "'{address_partners}',"
            + "'{fid_partners}',"
            + "to_timestamp('{generate_date}','{timeformat}'),"
            + "'{langname}',"
            + "{id_deliv},{id_storemove},{id_sale}"
            + ")";

// LAB2 certificate item
    /* param list:
     * {session_schema},{session_userid},{systemdate},{timeformat},{lastmoddate},{id}
     * {systemdate} -> XD
     */
    public final static String LAB2_DROP_CERTFICATE_ITEM = "UPDATE "
            + "{session_schema}.LAB2_CI "
            + "SET "
            + "XD = to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UD = {session_userid},"
            + "IV = 0 "
            + "WHERE IV = 1 "
            + "AND MD=to_timestamp('{lastmoddate}','{timeformat}') "
            + "AND ID = {id}";
    
    /* param list:
     * {session_schema},{timeformat}
     */
    public final static String LAB2_GETDATA_CERTFICATE_ITEM = "SELECT "
            + "CAST(ID AS VARCHAR) AS id,"
            + "CMT AS note,"
            + "to_char(MD,'{timeformat}') AS md,"
            + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
            + "CAST(ID_PM AS VARCHAR) AS id_partnermatter,"
            + "CSZ_PM AS cikkszam_partnermatter,"
            + "CAST(SID_M AS VARCHAR) AS sid_matter,"
            + "CAST(SID_PACK AS VARCHAR) AS sid_packmatter,"
            + "CAST(ID_PACKPM AS VARCHAR) AS id_pack_partnermatter,"
            + "N_PACK AS name_pack_pm,"
            + "QUAL AS quality,"
            + "QLCD AS quality_code,"
            + "CAST(ROUND(NET,2) AS VARCHAR) AS netto,"
            + "SI AS me,"
            + "WP AS warranty_period,"
            + "N_PM AS name_partnermatter,"
            + "CAST(ID_CH AS VARCHAR) AS id_certificate_head,"
            + "CAST(QL_ID_REG AS VARCHAR) AS qual_id_reg,"
            + "CAST(SI_ID_REG AS VARCHAR) AS me_id_reg,"
            + "CAST(WP_ID_REG AS VARCHAR) AS warranty_id_reg "
            + "FROM {session_schema}.LAB2_CI WHERE IV = 1 ";
    
    /* param list:
     * {session_schema},{note},{systemdate},{timeformat},{session_userid},{id_partnermatter},{cikkszam_partnermatter},{sid_matter},{sid_packmatter},{id_pack_partnermatter},{name_pack_pm},{quality},{quality_code},{netto},{me},{warranty_period},{name_partnermatter},{id_certificate_head},{qual_id_reg},{me_id_reg},{warranty_id_reg}
     * {systemdate} -> ED/MD
     */
    public final static String LAB2_NEW_CERTFICATE_ITEM = "INSERT INTO "
            + "{session_schema}.LAB2_CI "
            + "(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_PM,CSZ_PM,SID_M,SID_PACK,ID_PACKPM,N_PACK,QUAL,QLCD,NET,SI,WP,N_PM,ID_CH,QL_ID_REG,SI_ID_REG,WP_ID_REG) "
            + "VALUES (GEN_ID({session_schema}.S_LAB2_CI),"
            + "'{note}',"
            + "to_timestamp('{systemdate}','{timeformat}'),"
            + "to_timestamp('{systemdate}','{timeformat}'),"
            + "NULL,"
            + "{session_userid},"
            + "{session_userid},"
            + "NULL,"
            + "1,"
            + "{id_partnermatter},"
            + "'{cikkszam_partnermatter}',"
            + "{sid_matter},"
            + "{sid_packmatter},"
            + "{id_pack_partnermatter},"
            + "'{name_pack_pm}',"
            + "'{quality}',"
            + "'{quality_code}',"
            + "{netto},"
            + "'{me}',"
            + "'{warranty_period}',"
            + "'{name_partnermatter}',"
            + "{id_certificate_head},"
            + "{qual_id_reg},"
            + "{me_id_reg},"
            + "{warranty_id_reg})";
    
// LAB2 certificate attribute
    /* param list:
     * {session_schema},{session_userid},{systemdate},{timeformat},{lastmoddate},{id}
     * {systemdate} -> XD
     */
    public final static String LAB2_DROP_CERTIFCATE_ATTRIB = "UPDATE "
            + "{session_schema}.LAB2_CA "
            + "SET "
            + "XD = to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UD = {session_userid},"
            + "IV = 0 "
            + "WHERE IV = 1 "
            + "AND MD=to_timestamp('{lastmoddate}','{timeformat}') "
            + "AND ID = {id}";
    
    /* param list:
     * {session_schema},{timeformat}
     */
    public final static String LAB2_GETDATA_CERTIFCATE_ATTRIB = "SELECT "
            + "CAST(ID AS VARCHAR) AS id,"
            + "CMT AS note,"
            + "to_char(MD,'{timeformat}') AS md,"
            + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
            + "CAST(ID_CH AS VARCHAR) AS id_certificate_head,"
            + "CAST(ID_CI AS VARCHAR) AS id_certificate_item,"
            + "N AS attrname,"
            + "CAST(ROUND(MIN,3) AS VARCHAR) AS attrmin,"
            + "CAST(ROUND(MAX,3) AS VARCHAR) AS attrmax,"
            + "TXT AS attrtext,"
            + "SI AS attrme,"
            + "CAST(TXT_ID_REG AS VARCHAR) AS text_id_reg,"
            + "CAST(SI_ID_REG AS VARCHAR) AS attrme_id_reg,"
            + "CAST(N_ID_REG AS VARCHAR) AS attrname_id_reg "
            + "FROM {session_schema}.LAB2_CA WHERE IV = 1";
    
    /* param list:
     * {session_schema},{note},{systemdate},{timeformat},{session_userid},{id_certificate_head},{id_certificate_item},{attrname},{attrmin},{attrmax},{attrtext},{attrme},{text_id_reg},{attrme_id_reg},{attrname_id_reg}
     * {systemdate} -> ED/MD
     */
    public final static String LAB2_NEW_CERTIFCATE_ATTRIB = "INSERT INTO "
            + "{session_schema}.LAB2_CA "
            + "(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_CH,ID_CI,N,MIN,MAX,TXT,SI,TXT_ID_REG,SI_ID_REG,N_ID_REG) "
            + "VALUES (GEN_ID({session_schema}.S_LAB2_CA),"
            + "'{note}',"
            + "to_timestamp('{systemdate}','{timeformat}'),"
            + "to_timestamp('{systemdate}','{timeformat}'),"
            + "NULL,"
            + "{session_userid},"
            + "{session_userid},"
            + "NULL,"
            + "1,"
            + "{id_certificate_head},"
            + "{id_certificate_item},"
            + "'{attrname}',"
            + "{attrmin},"
            + "{attrmax},"
            + "'{attrtext}',"
            + "'{attrme}',"
            + "{text_id_reg},"
            + "{attrme_id_reg},"
            + "{attrname_id_reg})";

// LAB2 serialnumber data
    /* param list:
     * {session_schema},{session_userid},{systemdate},{timeformat},{lastmoddate},{id}
     * {systemdate} -> XD
     */
    public final static String LAB2_DROP_SERIALNUMBERDATA = "UPDATE "
            + "{session_schema}.LAB2_CSN "
            + "SET "
            + "XD = to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UD = {session_userid},"
            + "IV = 0 "
            + "WHERE IV = 1 "
            + "AND MD=to_timestamp('{lastmoddate}','{timeformat}') "
            + "AND ID = {id}";
    
}
