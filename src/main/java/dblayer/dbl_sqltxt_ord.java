/*
 * Holds SQL text for certificate, order, stock movement, measurement, standard and recipe tables
 * as string constants, each with brace-wrapped names that a caller replaces before running the
 * text. Most statements reach their tables through {session_schema}, and many also take the table
 * or column name itself ({tablename}, {headtablename}, {itemtablename}, {address_id}), so one text
 * serves several tables. Reads keep rows where IV = 1. Drop statements set IV to 0 and stamp XD
 * and ID_UD instead of deleting. Many updates also require MD to equal {lastmoddate} or {md}, so a
 * caller holding an older MD changes zero rows. Inserts set ED and MD from {systemdate}, the user
 * columns from {session_userid}, and take the new ID from a per-table sequence.
 */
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

    // LAB2
    public static final String LAB2_GETDATA_SERIALNUMBERDATA =
        "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(ID_CH AS VARCHAR) AS id_certificate_head,CAST(ID_CI AS VARCHAR) AS id_certificate_item,SN AS serial_number,CAST(ID_CA AS VARCHAR) AS id_certificate_attrib,CAST(ROUND(VAL,3) AS VARCHAR) AS value,TXTVAL AS text_value,SNLOG AS serial_number_log,CAST(SNNET AS VARCHAR) AS serial_number_netto,SNSI AS serialnumber_si,VALSI AS value_si,NA AS attrname,CAST(TXTVAL_ID_REG AS VARCHAR) AS text_value_id_reg FROM {session_schema}.LAB2_CSN WHERE IV = 1";

    /**
     * Writes one LAB2_CSN row with the same column layout as LAB_NEW_SERIALNUMBERDATA, with the ID
     * taken from S_LAB2_CSN. {systemdate} fills both ED and MD, XD and ID_UD start as NULL and IV
     * starts as 1. Quoted placeholders become text. Unquoted ones such as {value},
     * {serial_number_netto} and the id placeholders are spliced raw, so the caller must pass a
     * number or the word NULL.
     */
    public static final String LAB2_NEW_SERIALNUMBERDATA =
        "INSERT INTO {session_schema}.LAB2_CSN (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_CH,ID_CI,SN,ID_CA,VAL,TXTVAL,SNLOG,SNNET,SNSI,VALSI,NA,TXTVAL_ID_REG) VALUES (GEN_ID({session_schema}.S_LAB2_CSN),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_certificate_head},{id_certificate_item},'{serial_number}',{id_certificate_attrib},{value},'{text_value}','{serial_number_log}',{serial_number_netto},'{serialnumber_si}','{value_si}','{attrname}',{text_value_id_reg})";

    /**
     * Links a stock movement head ({id_mh}) to a certificate head ({id_certhead}) by adding an
     * STO_SAC row with an empty CMT and IV 1. The ID comes from GEN_ID on S_STO_SAC, and both
     * timestamps come from {systemdate}.
     */
    public static final String LAB2_NEW_SALECERTIFICATE =
        "INSERT INTO {session_schema}.STO_SAC (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_MH,ID_CH) VALUES (GEN_ID({session_schema}.S_STO_SAC),'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}', '{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_mh},{id_certhead})";

    /**
     * Drops one STO_SAC link by ID. It matches only while the row is still IV=1 and its MD equals
     * {lastmoddate}, so a row that is already dropped or was changed since it was read gives zero
     * affected rows.
     */
    public static final String LAB2_DROP_SALECERTIFICATE =
        "UPDATE {session_schema}.STO_SAC  SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";

    /**
     * Drops every active STO_SAC link of one movement head, with no MD check. The {id} placeholder
     * here carries the ID_MH value, not a link ID.
     */
    public static final String LAB2_DROP_SALECERTIFICATE_FOR_IDMH =
        "UPDATE {session_schema}.STO_SAC  SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_MH = {id}";

    /**
     * Lists the active links of movement head {id_mh}. The IN subquery keeps only links whose
     * LAB2_CH certificate head is itself IV=1, so a link to a dropped head is not returned even
     * while the link row is active.
     */
    public static final String LAB2_GETDATA_SALECERTIFICATE_MH =
         "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(ID_MH AS VARCHAR) AS id_mh,CAST(ID_CH AS VARCHAR) AS id_certhead FROM {session_schema}.STO_SAC WHERE IV = 1 AND ID_MH = {id_mh} AND ID_CH IN (SELECT ID FROM {session_schema}.LAB2_CH WHERE IV=1)";

    // Rendelések
    public static final String ORD_DROP_CONDITIONDEF =
        "UPDATE {session_schema}.{tablename} SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";

    /**
     * Drops, with no MD check, every active row of {tablename} whose ID_REF equals {id}, so all
     * condition rows tied to one document go at once.
     */
    public static final String ORD_DROP_CONDITIONDEFFORDOC =
        "UPDATE {session_schema}.{tablename} SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_REF = {id}";

    /**
     * Reads condition rows with their numbers cast to text. The {condtype} switch is spliced as a
     * number. With 0, only rows whose SID_P equals {id} match. With any other value, the partner
     * test is skipped and every active row of {tablename} comes back. For example, condtype 0 and
     * id 42 gives the rows with SID_P=42, while condtype 1 returns all IV=1 rows and ignores {id}.
     */
    public static final String ORD_GETDATA_CONDITIONDEF =
        "SELECT CAST(ID AS VARCHAR) AS id,PCMT AS paymentnote,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(SID_P AS VARCHAR) AS sid_partner,CAST(ID_PM AS VARCHAR) AS id_paymentmode,CAST(ID_PCUR AS VARCHAR) AS id_paycur,CAST(PLT AS VARCHAR) AS payment_limit,CAST(DINT AS VARCHAR) AS default_interest,CAST(CLT AS VARCHAR) AS creditlimit,CAST(ID_CLTCUR AS VARCHAR) AS id_creditlimit_currency,CAST(ID_BM AS VARCHAR) AS id_boundmode,CAST(ID_S AS VARCHAR) AS id_store,CAST(DDLN AS VARCHAR) AS delivery_hatido,CAST(COTV AS VARCHAR) AS fuvardij,CAST(ID_COTCUR AS VARCHAR) AS id_cotcurrency,DCMT AS delivery_note,CAST(DM AS VARCHAR) AS deliver,SID_A AS sid_agent,CAST(C1 AS VARCHAR) AS C1,CAST(C2 AS VARCHAR) AS C2,CAST(C3 AS VARCHAR) AS C3,CAST(C5 AS VARCHAR) AS C5,CAST(C4 AS VARCHAR) AS C4,T1,T2,T3,T4,T5,CAST(N1 AS VARCHAR) AS N1,CAST(N2 AS VARCHAR) AS N2,CAST(N3 AS VARCHAR) AS N3,CAST(N4 AS VARCHAR) AS N4,CAST(N5 AS VARCHAR) AS N5 FROM {session_schema}.{tablename} WHERE IV = 1 AND (({condtype}=0 AND SID_P = {id}) OR ({condtype}<>0))";

    /**
     * Returns only the DM value, as text named deliver, for one active row of {tablename}. A
     * dropped or missing ID gives an empty result.
     */
    public static final String ORD_GETDATA_CONDITIONDEF_DELIVERY =
        "SELECT CAST(DM AS VARCHAR) AS deliver FROM {session_schema}.{tablename} WHERE IV = 1 AND ID={id}";

    /**
     * Finds the ID of the active condition row attached to order {order_id} through ID_REF in
     * {ordcondtablename}. More than one active row gives more than one result.
     */
    public static final String ORD_GET_ORDERCONDITION_ID =
        "SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.{ordcondtablename} WHERE IV = 1 AND ID_REF={order_id}";

    /**
     * Same columns as ORD_GETDATA_CONDITIONDEF plus id_ref. The non-zero {condtype} branch here
     * filters on ID_REF={id} instead of returning everything. Condtype 0 with id 7 matches
     * SID_P=7, and condtype 1 with id 7 matches ID_REF=7.
     */
    public static final String ORD_GETDATA_CONDITIONDEF_REF =
        "SELECT CAST(ID AS VARCHAR) AS id,CAST(id_ref AS VARCHAR) AS id_ref,PCMT AS paymentnote,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(SID_P AS VARCHAR) AS sid_partner,CAST(ID_PM AS VARCHAR) AS id_paymentmode,CAST(ID_PCUR AS VARCHAR) AS id_paycur,CAST(PLT AS VARCHAR) AS payment_limit,CAST(DINT AS VARCHAR) AS default_interest,CAST(CLT AS VARCHAR) AS creditlimit,CAST(ID_CLTCUR AS VARCHAR) AS id_creditlimit_currency,CAST(ID_BM AS VARCHAR) AS id_boundmode,CAST(ID_S AS VARCHAR) AS id_store,CAST(DDLN AS VARCHAR) AS delivery_hatido,CAST(COTV AS VARCHAR) AS fuvardij,CAST(ID_COTCUR AS VARCHAR) AS id_cotcurrency,DCMT AS delivery_note,CAST(DM AS VARCHAR) AS deliver,SID_A AS sid_agent,CAST(C1 AS VARCHAR) AS C1,CAST(C2 AS VARCHAR) AS C2,CAST(C3 AS VARCHAR) AS C3,CAST(C5 AS VARCHAR) AS C5,CAST(C4 AS VARCHAR) AS C4,T1,T2,T3,T4,T5,CAST(N1 AS VARCHAR) AS N1,CAST(N2 AS VARCHAR) AS N2,CAST(N3 AS VARCHAR) AS N3,CAST(N4 AS VARCHAR) AS N4,CAST(N5 AS VARCHAR) AS N5  FROM {session_schema}.{tablename} WHERE IV = 1 AND (({condtype}=0 AND SID_P = {id}) OR ({condtype}<>0 AND ID_REF={id}))";

    /**
     * Moves a condition row to another partner and stamps MD and ID_UM. The row must match both
     * ID={id_cond} and ID_REF={id}, so a condition that belongs to another document is left alone.
     * There is no MD comparison.
     */
    public static final String ORD_MOD_ORDER_CONDITION_PARTNERSID =
        "UPDATE {session_schema}.{condtablename} SET SID_P = {cond_partner_sid},MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid}  WHERE IV = 1 AND ID = {id_cond} AND ID_REF={id}";

    /**
     * {refcol} and {refvalue} sit right after DM and {deliver} with no comma between them. The
     * caller therefore passes either two empty strings or text that starts with a comma, such as
     * ",ID_REF" and ",123". The sequence name is S_ joined to the table name, so table X draws
     * from S_X.
     */
    public static final String ORD_NEW_CONDITIONDEF =
        "INSERT INTO {session_schema}.{tablename} (ID,PCMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM{refcol},SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 ) VALUES (GEN_ID({session_schema}.S_{tablename}),'{paymentnote}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{sid_partner},{id_paymentmode},{id_paycur},{payment_limit},{default_interest},{creditlimit},{id_creditlimit_currency},{id_boundmode},{id_store},{delivery_hatido},{fuvardij},{id_cotcurrency},'{delivery_note}',{deliver}{refvalue},{sid_agent},{c1},{c2},{c3},{c5},{c4},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})";

    /**
     * Copies a partner's active default condition rows from {condtablename} into
     * {ordcondtablename}. Each copy gets a new ID from nextval, ID_REF is set to {id_ref}, and
     * ID_PCUR is replaced by {id_paycur}. All other values are copied. No active default row means
     * nothing is inserted, and two active rows give two copies.
     */
    public static final String ORD_NEW_ORDCONDITIONDEF =
      "INSERT INTO {session_schema}.{ordcondtablename} (ID,PCMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM,SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,ID_REF) SELECT nextval('{session_schema}.S_{ordcondtablename}'),PCMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,SID_P,ID_PM,{id_paycur},PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM,SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,{id_ref}  FROM {session_schema}.{condtablename} WHERE SID_P={partnersid} AND IV=1";

    /**
     * Duplicates the active conditions of document {head_id} inside the same {ordcondtablename},
     * pointing the copies at {id_ref}. Unlike ORD_NEW_ORDCONDITIONDEF, ID_PCUR is kept from the
     * source. Only ED, MD and the user columns are refreshed.
     */
    public static final String ORD_COPY_ORDCONDITIONDEF =
      "INSERT INTO {session_schema}.{ordcondtablename} (ID,PCMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM,SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,ID_REF) SELECT nextval('{session_schema}.S_{ordcondtablename}'),PCMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM,SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,{id_ref}  FROM {session_schema}.{ordcondtablename} WHERE ID_REF={head_id} AND IV=1";

    /**
     * Overwrites every editable column of one active condition row and stamps MD and ID_UM. It
     * matches on IV and ID only, with no MD comparison. Quoted placeholders are the text fields;
     * the rest must be numbers or NULL.
     */
    public static final String ORD_MOD_CONDITIONDEF =
        "UPDATE {session_schema}.{tablename} SET PCMT = '{paymentnote}',MD = to_timestamp('{systemdate}' ,'{timeformat}'),ID_UM = {session_userid},SID_P = {sid_partner},ID_PM = {id_paymentmode},ID_PCUR = {id_paycur},PLT = {payment_limit},DINT = {default_interest},CLT = {creditlimit},ID_CLTCUR = {id_creditlimit_currency},ID_BM = {id_boundmode},ID_S = {id_store},DDLN = {delivery_hatido},COTV = {fuvardij},ID_COTCUR = {id_cotcurrency},DCMT = '{delivery_note}',DM={deliver},SID_A={sid_agent},C1 = {c1},C2 = {c2},C3 = {c3},C5 = {c5},C4 = {c4},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE IV = 1 AND ID = {id}";

    /**
     * Drops one order head in {headtablename} when its MD still equals {lastmoddate}. Items are
     * not touched here; ORD_DROP_ORDERITEMS or ORD_DROP_ORDERITEMS_ST does that through ID_OH.
     */
    public static final String ORD_DROP_ORDERHEAD =
        "UPDATE {session_schema}.{headtablename} SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {headid}";

    /**
     * Drops all active items of head {id} in {itemtablename}, with no MD check on the items.
     */
    public static final String ORD_DROP_ORDERITEMS =
        "UPDATE {session_schema}.{itemtablename} SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_OH = {id}";

    /**
     * Drops a single item, guarded by its MD matching {lastmoddate}.
     */
    public static final String ORD_DROP_ORDERITEM =
        "UPDATE {session_schema}.{itemtablename} SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {itemid}";

    /**
     * Removes an item row for good with DELETE, but only while it is still IV=1 and its MD equals
     * {lastmoddate}. An edited or dropped item is left in place.
     */
    public static final String ORD_DELETE_ORDERITEM =
        "DELETE FROM {session_schema}.{itemtablename} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {itemid}";

    /**
     * Reads one head by ID with no IV filter, so a dropped head is still returned. MD and ED are
     * formatted with {timeformat}, and the order dates with {dateformat}. The three sums are cast
     * to DECIMAL(18,2) and default to 0, so a NULL S_NE reads as 0.
     */
    public static final String ORD_GETDATA_ORDERHEAD =
        "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS ed,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_U AS VARCHAR) AS usercreatid,FID AS foreign_id,CAST(NR_Y AS VARCHAR) AS number_year,NR_C AS number_code,NR AS number,NR_D AS number_def,CAST(SID_PO AS VARCHAR) AS sid_partnero,CAST(ID_PO AS VARCHAR) AS id_partnero,CAST(ID_FXO AS VARCHAR) AS id_faxo,CAST(ID_CPO AS VARCHAR) AS id_cpo,CAST(ID_PHO AS VARCHAR) AS id_phoneo,CAST(ID_CPOO AS VARCHAR) AS id_cpoo,CAST(SID_PC AS VARCHAR) AS sid_partnerc,CAST(ID_PC AS VARCHAR) AS id_partnerc,CAST(ID_AO AS VARCHAR) AS id_addresso,CAST(ID_AC AS VARCHAR) AS id_addressc,CAST(ID_FXC AS VARCHAR) AS id_faxc,CAST(ID_CPC AS VARCHAR) AS id_cpc,CAST(ID_PHC AS VARCHAR) AS id_phonec,CAST(SID_PB AS VARCHAR) AS sid_partnerb,CAST(ID_PB AS VARCHAR) AS id_partnerb,CAST(ID_AB AS VARCHAR) AS id_addressb,CAST(ID_FXB AS VARCHAR) AS id_faxb,CAST(ID_CPB AS VARCHAR) AS id_cpb,CAST(ID_PHB AS VARCHAR) AS id_phoneb,CAST(ID_AG AS VARCHAR) AS sid_agent,to_char(DOR,'{dateformat}') AS date_order,to_char(DB,'{dateformat}') AS date_begin,to_char(DE,'{dateformat}') AS date_end,to_char(DC,'{dateformat}') AS date_carry,to_char(DR,'{dateformat}') AS date_receipt,ST AS status,CAST(SID_PS AS VARCHAR) AS sid_partners,CAST(ID_PS AS VARCHAR) AS id_partners,CAST(ID_AS AS VARCHAR) AS id_addresss,CAST(ID_FXS AS VARCHAR) AS id_faxs,CAST(ID_CPS AS VARCHAR) AS id_cps,CAST(ID_PHS AS VARCHAR) AS id_phones,NR_SC,COALESCE(S_NE::DECIMAL(18,2),0) AS S_NE,COALESCE(S_AF::DECIMAL(18,2),0) AS S_AF,COALESCE(S_BR::DECIMAL(18,2),0) AS S_BR,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.{headtablename} WHERE ID = {headid}";

    /**
     * Returns the matter SID and NETO of one item as text, without checking IV.
     */
    public static final String ORD_GETDATA_ORDERITEM_MSID_NET =
        "SELECT CAST(SID_M AS VARCHAR) AS matter_sid,CAST(NETO AS VARCHAR) AS netto_order FROM {session_schema}.{itemtablename} WHERE ID = {itemid}";

    /**
     * Lists the active items of a head, ordered by item ID. Together the two IN lists accept any
     * of '0' to '8', so rows come back only when {status} is one of those digits. For example, '9'
     * or an empty status gives no rows. {itemwherecond} is spliced after IV=1, so it must be empty
     * or begin with AND.
     */
    public static final String ORD_GETDATA_ORDERITEMS =
        "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_OH AS VARCHAR) AS id_head,CAST(SID_M AS VARCHAR) AS sid_matter,CAST(ID_M AS VARCHAR) AS id_matter,CAST(ID_PMTR AS VARCHAR) AS id_pmatter,CAST(PMTR_CD AS VARCHAR) AS pmatter_code,CAST(SID_MPCK AS VARCHAR) AS sid_pack,CAST(NET_PCK AS VARCHAR) AS netto_pack,CAST(NETO::DECIMAL(18,2) AS VARCHAR) AS netto_order,CAST(NETR::DECIMAL(18,2) AS VARCHAR) AS netto_receipt,CAST(PR::DECIMAL(18,2) AS VARCHAR) AS price,CAST(DSCR AS VARCHAR) AS discount_rate,CAST(DSCV AS VARCHAR) AS discount_value,CAST(VALN::DECIMAL(18,2) AS VARCHAR) AS value_netto,CAST(VALT::DECIMAL(18,2) AS VARCHAR) AS value_tax,CAST(TAXR AS VARCHAR) AS tax_rate,CAST(VALB::DECIMAL(18,2) AS VARCHAR) AS value_brutto,ST AS status,CAST(ID_QL AS VARCHAR) AS id_quality,CAST(PR_OL AS VARCHAR) AS price_origlist,CAST(PR_BD AS VARCHAR) AS price_beforediscount,TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') AS D2,to_char(D3,'{dateformat}') AS D3,to_char(D4,'{dateformat}') AS D4,to_char(D5,'{dateformat}') AS D5 FROM {session_schema}.{itemtablename} OI WHERE ID_OH = {headid} AND (('{status}' IN ('3','4','5','6','7','8')) OR ('{status}' IN ('0','1','2'))) AND IV=1 {itemwherecond} ORDER BY OI.ID";

    /**
     * Returns IDs that satisfy {wherecond}, which appears twice. When {number_subcode} is passed
     * as NULL, that filter alone decides. Otherwise the rows are further limited to those whose
     * NR_SC equals {grp} applied to NR_SC over the rows that match {wherecond}. {grp} is spliced
     * as a function name.
     */
    public static final String ORD_GET_NEXTPREVIOUS_ELEM =
        "SELECT ID FROM {session_schema}.{tablename} WHERE {wherecond} AND ({number_subcode} IS NULL OR ({number_subcode} IS NOT NULL AND NR_SC IN(SELECT {grp}(NR_SC) FROM {session_schema}.{tablename} WHERE {wherecond})))";

  /**
   * get the info about occupied order items.
   */  
  public static final String ORD_OCCUP_ORDERITEMS 
  = "SELECT * FROM "
  +       "(SELECT CAST(A.ID AS VARCHAR) AS ID,S.N AS TITLE,"
  +               "CASE WHEN A.TYPE=0 THEN 'project' "
  +               "WHEN A.TYPE=1 THEN 'order' ELSE 'empty' END AS ICONNAME,"
  +               "SUM(B.NET) AS storemove_frm_occupnet "
  +       "FROM "
  +       "(SELECT ID,NAME,TYPE FROM {session_schema}.v_project "
  +       "WHERE TYPE=1 AND ID={orderid}) A "
  +       "LEFT JOIN (SELECT AA.*,BB.SID_M AS SID_PACK "
  +                  "FROM {session_schema}.STO_ST AA "
  +                  "LEFT JOIN {session_schema}.STO_ST BB ON AA.ID_IN=BB.ID AND AA.IPCK=0) B ON "
  +                  "B.ID_O=A.ID "
  +                  "AND (B.ID_O,B.SID_M,B.SID_PACK,B.QL_ID_REG) IN "
  +                        "(SELECT ID_OH,SID_M,SID_MPCK,ID_QL FROM {session_schema}.ORD_OIC "
  +                        "WHERE ID_OH={orderid} AND ID={orderitemid}) "
  +       " LEFT JOIN (SELECT {lang} AS N,AA.ID AS ID FROM {session_schema}.STO_S AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID) S ON B.ID_S=S.ID "
  +       "GROUP BY 1,2,3) A "
  +       "WHERE storemove_frm_occupnet IS NOT NULL";
  
 /**
  * update the existing ORDER HEAD values in database. 
  */  
 public static final String ORD_MOD_ORDERHEAD 
 = "UPDATE {session_schema}.{headtablename} SET "
  +"CMT = '{note}',"
 +"MD = to_timestamp('{systemdate}','{timeformat}' ),"
 +"ID_UM = {session_userid},"
 +"FID = '{foreign_id}',"
 +"NR_Y = {number_year},"
 +"NR_C = '{number_code}',"
 +"NR = '{number}',"
 +"NR_D = '{number_def}',"
 +"SID_PO = {sid_partnero},"
 +"ID_PO = {id_partnero},"
 +"ID_FXO = {id_faxo},"
 +"ID_CPO = {id_cpo},"
 +"ID_PHO = {id_phoneo},"
 +"ID_CPOO = {id_cpoo},"
 +"SID_PC = {sid_partnerc},"
 +"ID_PC = {id_partnerc},"
 +"ID_AO = {id_addresso},"
 +"ID_AC = {id_addressc},"
 +"ID_FXC = {id_faxc},"
 +"ID_CPC = {id_cpc},"
 +"ID_PHC = {id_phonec},"
 +"SID_PB = {sid_partnerb},"
 +"ID_PB = {id_partnerb},"
 +"ID_AB = {id_addressb},"
 +"ID_FXB = {id_faxb},"
 +"ID_CPB = {id_cpb},"
 +"ID_PHB = {id_phoneb},"
 +"ID_AG = {sid_agent},"
 +"DOR = to_timestamp('{date_order}','{timeformat}' ),"
 +"DB = to_timestamp('{date_begin}','{dateformat}' ),"
 +"DE = to_timestamp('{date_end}','{dateformat}' ),"
 +"DC = to_timestamp('{date_carry}','{dateformat}' ),"
 +"DR = to_timestamp('{date_receipt}','{dateformat}' ),"
 +"ST = '{status}',"
 +"SID_PS = {sid_partners},"
 +"ID_PS = {id_partners},"
 +"ID_AS = {id_addresss},"
 +"ID_FXS = {id_faxs},"
 +"ID_CPS = {id_cps},"
 +"ID_PHS = {id_phones},"
 +"NR_SC={number_subcode},"
 +"S_NE={sum_netto},"
 +"S_AF={sum_tax},"
 +"S_BR={sum_brutto},"
 +"TY_LOC= {typeloc},"
 +"NPCMT = '{nonpublic_note}',"
 +"VALN_CUR = {netto_value_cur},"
 +"VALT_CUR = {tax_value_cur},"
 +"VALB_CUR = {brutto_value_cur},"
 +"CB = '{cur_bill}',"
 +"CL = '{cur_local}',"
 +"CR = {cur_loc_rate},"
 +"CU = {cur_loc_unit},"
 +"DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"
 +"ID_UDCL = {id_user_dcl},"
 +"IDC_L = '{langidc}',"
 +"C1 = {c1},"
 +"C2 = {c2},"
 +"C3 = {c3},"
 +"C4 = {c4},"
 +"C5 = {c5},"
 +"T1 = '{t1}',"
 +"T2 = '{t2}',"
 +"T3 = '{t3}',"
 +"T4 = '{t4}',"
 +"T5 = '{t5}',"
 +"N1 = {n1},"
 +"N2 = {n2},"
 +"N3 = {n3},"
 +"N4 = {n4},"
 +"N5 = {n5} WHERE IV = 1 AND ID = {id}";

 /**
  * update the modification date and user of the existing ORDER HEAD. 
  */  
 public static final String ORD_MOD_ORDERHEAD_MD 
 = "UPDATE {session_schema}.{headtablename} SET "
 +"MD = to_timestamp('{systemdate}','{timeformat}' ),"
 +"ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}"; 

 /**
  * update the existing ORDER HEAD VALUES. 
  */  
 public static final String ORD_MOD_ORDERHEAD_SUM 
 = "UPDATE {session_schema}.{headtablename} SET "
 +"S_NE=(SELECT SUM(VALN) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),"
 +"S_AF=(SELECT SUM(VALT) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),"
 +"S_BR=(SELECT SUM(VALB) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) " //exclude controlled items
 +"WHERE IV = 1 AND ID = {id}";

 /**
  * update the existing ORDER HEAD VALUES. 
  */  
 public static final String ORD_MOD_ORDERHEAD_SUM_ROUND 
 = "UPDATE {session_schema}.{headtablename} SET "
 +"S_NE=(SELECT ROUND(SUM(VALN),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),"
 +"S_AF=(SELECT ROUND(SUM(VALT)) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),"
 +"S_BR=(SELECT ROUND(SUM(VALN),0)+ROUND(SUM(VALT),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) " //exclude controlled items
 +"WHERE IV = 1 AND ID = {id}";

 /**
  * update the existing ORDER HEAD ID-PARTNER VALUES. 
  */  
 public static final String ORD_MOD_ORDERHEAD_IDP 
 = "UPDATE {session_schema}.{headtablename} SET "
 +"ID_PS=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID={session_schema}.{headtablename}.SID_PS) "
 +",ID_PO=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID={session_schema}.{headtablename}.SID_PO)"
 +",ID_PC=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID={session_schema}.{headtablename}.SID_PC)"
 +",ID_PB=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID={session_schema}.{headtablename}.SID_PB)"
 //id cp
 +",ID_CPS=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID=(SELECT SID FROM {session_schema}.STK_P WHERE ID={session_schema}.{headtablename}.ID_CPS))"
 +",ID_CPO=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID=(SELECT SID FROM {session_schema}.STK_P WHERE ID={session_schema}.{headtablename}.ID_CPO))"
 +",ID_CPC=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID=(SELECT SID FROM {session_schema}.STK_P WHERE ID={session_schema}.{headtablename}.ID_CPC))"
 +",ID_CPB=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID=(SELECT SID FROM {session_schema}.STK_P WHERE ID={session_schema}.{headtablename}.ID_CPB))"
 +" WHERE IV = 1 AND ID = {headid} AND ST='0'";
 
 /**
  * update the existing ORDER HEAD phone, fax and address ids. 
  */  
 public static final String ORD_MOD_ORDERHEAD_IDO
 = "UPDATE {session_schema}.{headtablename} SET "
 +"ID_PHS=CASE WHEN ID_PHS IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=3 /*AND (SID_E={session_schema}.{headtablename}.SID_PS OR ID_E={session_schema}.{headtablename}.ID_CPS)*/ AND VAL=" //the phone with same value
 +"(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_PHS)) END"
 +", ID_FXS=CASE WHEN ID_FXS IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=31 /*AND (SID_E={session_schema}.{headtablename}.SID_PS OR ID_E={session_schema}.{headtablename}.ID_CPS)*/ AND VAL="
 +"(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_FXS)) END"
 +",ID_AS=CASE WHEN ID_AS IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.v_stk_addr WHERE SID_E={session_schema}.{headtablename}.SID_PS AND name IN "
                +"(SELECT ((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text ELSE stk_p_ad.n::text || ' '::text END ||"
                +"CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text ELSE stk_p_ad.z::text || ' '::text END) || stk_p_ad.v::text) || ' '::text) || stk_p_ad.u::text) || ' '::text AS name "
                +"FROM {session_schema}.STK_P_AD WHERE  ID={session_schema}.{headtablename}.ID_AS)) END"
 +",ID_PHO=CASE WHEN ID_PHO IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=3 /*AND  (SID_E={session_schema}.{headtablename}.SID_PO OR ID_E={session_schema}.{headtablename}.ID_CPO)*/ AND VAL="
 +"(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_PHO)) END"
 +", ID_FXO=CASE WHEN ID_FXO IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=31 /*AND  (SID_E={session_schema}.{headtablename}.SID_PO OR ID_E={session_schema}.{headtablename}.ID_CPO)*/ AND VAL="
 +"(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_FXO)) END"
 +",ID_AO=CASE WHEN ID_AO IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.v_stk_addr WHERE SID_E={session_schema}.{headtablename}.SID_PO AND name IN "
                +"(SELECT ((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text ELSE stk_p_ad.n::text || ' '::text END ||"
                +"CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text ELSE stk_p_ad.z::text || ' '::text END) || stk_p_ad.v::text) || ' '::text) || stk_p_ad.u::text) || ' '::text AS name "
                +"FROM {session_schema}.STK_P_AD WHERE  ID={session_schema}.{headtablename}.ID_AO)) END"
 +",ID_PHC=CASE WHEN ID_PHC IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=3 /*AND  (SID_E={session_schema}.{headtablename}.SID_PC OR ID_E={session_schema}.{headtablename}.ID_CPC)*/ AND VAL="
 +"(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_PHC)) END"
 +", ID_FXC=CASE WHEN ID_FXC IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=31 /*AND  (SID_E={session_schema}.{headtablename}.SID_PC OR ID_E={session_schema}.{headtablename}.ID_CPC)*/ AND VAL="
 +"(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_FXC)) END"
 +",ID_AC=CASE WHEN ID_AC IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.v_stk_addr WHERE SID_E={session_schema}.{headtablename}.SID_PC AND name IN "
                +"(SELECT ((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text ELSE stk_p_ad.n::text || ' '::text END ||"
                +"CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text ELSE stk_p_ad.z::text || ' '::text END) || stk_p_ad.v::text) || ' '::text) || stk_p_ad.u::text) || ' '::text AS name "
                +"FROM {session_schema}.STK_P_AD WHERE  ID={session_schema}.{headtablename}.ID_AC)) END"
 +",ID_PHB=CASE WHEN ID_PHB IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=3 /*AND (SID_E={session_schema}.{headtablename}.SID_PB OR ID_E={session_schema}.{headtablename}.ID_CPB)*/ AND VAL="
 +"(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_PHB)) END" 
 +", ID_FXB=CASE WHEN ID_FXB IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=31 /*AND (SID_E={session_schema}.{headtablename}.SID_PB OR ID_E={session_schema}.{headtablename}.ID_CPB)*/ AND VAL="
 +"(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_FXB)) END"
 +",ID_AB=CASE WHEN ID_AB IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.v_stk_addr WHERE SID_E={session_schema}.{headtablename}.SID_PB AND name IN "
                +"(SELECT ((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text ELSE stk_p_ad.n::text || ' '::text END ||"
                +"CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text ELSE stk_p_ad.z::text || ' '::text END) || stk_p_ad.v::text) || ' '::text) || stk_p_ad.u::text) || ' '::text AS name "
                +"FROM {session_schema}.STK_P_AD WHERE  ID={session_schema}.{headtablename}.ID_AB)) END"
 //condition
 +" WHERE IV = 1 AND ID = {headid} AND ST='0'";

 /**
  * update the existing ORDER ITEMS in database. 
  */  
 public static final String ORD_MOD_ORDERITEM 
 = "UPDATE {session_schema}.{itemtablename} SET "
 +"CMT = '{note}',"
 +"MD = to_timestamp('{systemdate}','{timeformat}' ),"
 +"ID_UM = {session_userid},"
 +"ID_OH = {id_head},"
 +"SID_M = {sid_matter},"
 +"ID_M = {id_matter},"
 +"ID_PMTR = {id_pmatter},"
 +"PMTR_CD = {pmatter_code},"
 +"SID_MPCK = {sid_pack},"
 +"NET_PCK = {netto_pack},"
 +"NETO = {netto_order},"
 +"NETR = {netto_receipt},"
 +"PR = {price},"
 +"DSCR = {discount_rate},"
 +"DSCV = {discount_value},"
 +"VALN = {value_netto},"
 +"VALT = {value_tax},"
 +"TAXR = {tax_rate},"
 +"VALB = {value_brutto},"
 +"ST = '{status}',"
 +"ID_QL = {id_quality}, "
 +"PR_OL = {price_origlist},"
 +"PR_BD = {price_beforediscount},"
 +"TAXL_L='{tax_label_local}',"
 +"TAXL_B='{tax_label_bill}',"
 +"TAXL_ID_REG={tax_label_id_reg},"
 +"TY_LOC= {typeloc},"
 +"NPCMT = '{nonpublic_note}',"
 +"VALN_CUR = {netto_value_cur},"
 +"VALT_CUR = {tax_value_cur},"
 +"VALB_CUR = {brutto_value_cur},"
 +"CB = '{cur_bill}',"
 +"CL = '{cur_local}',"
 +"CR = {cur_loc_rate},"
 +"CU = {cur_loc_unit},"
 +"DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"
 +"ID_UDCL = {id_user_dcl},"
 +"IDC_L = '{langidc}',"
 +"C1 = {c1},"
 +"C2 = {c2},"
 +"C3 = {c3},"
 +"C4 = {c4},"
 +"C5 = {c5},"
 +"T1 = '{t1}',"
 +"T2 = '{t2}',"
 +"T3 = '{t3}',"
 +"T4 = '{t4}',"
 +"T5 = '{t5}',"
 +"N1 = {n1},"
 +"N2 = {n2},"
 +"N3 = {n3},"
 +"N4 = {n4},"
 +"N5 = {n5},"
 +"D1 = to_timestamp('{d1}','{dateformat}'),"
 +"D2 = to_timestamp('{d2}','{dateformat}'), "
 +"D3 = to_timestamp('{d3}','{dateformat}'), "
 +"D4 = to_timestamp('{d4}','{dateformat}'), "
 +"D5 = to_timestamp('{d5}','{dateformat}') "
 +"WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
 
 /**
  * insert new ORDER HEAD into database. 
  */  
 public static final String ORD_NEW_ORDERHEAD
 = "INSERT INTO {session_schema}.{headtablename} "
 +"(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,FID,NR_Y,NR_C,NR,NR_D,"
 +"SID_PO,ID_PO,ID_FXO,ID_CPO,ID_PHO,ID_CPOO,SID_PC,ID_PC,ID_AO,ID_AC,ID_FXC,ID_CPC,ID_PHC,"
 +"SID_PB,ID_PB,ID_AB,ID_FXB,ID_CPB,ID_PHB,ID_AG,DOR,DB,DE,DC,DR,ST,"
 +"SID_PS,ID_PS,ID_AS,ID_FXS,ID_CPS,ID_PHS,NR_SC,S_NE,S_AF,S_BR,"
 +"TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,"
 +"C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) "
 + "VALUES (GEN_ID({session_schema}.S_{headtablename}),"
 + "'{note}',"
 + "to_timestamp('{systemdate}','{timeformat}'),"
 + "to_timestamp('{systemdate}','{timeformat}' ),"
 + "{exp_date},"
 + "{session_userid},"
 + "{session_userid},"
 + "{exp_userid},"
 + "{isvalid},"
 + "'{foreign_id}',"
 + "{number_year},"
 + "'{number_code}',"
 + "'{number}',"
 + "'{number_def}',"
 + "{sid_partnero},"
 + "{id_partnero},"
 + "{id_faxo},"
 + "{id_cpo},"
 + "{id_phoneo},"
 + "{id_cpoo},"
 + "{sid_partnerc},"
 + "{id_partnerc},"
 + "{id_addresso},"
 + "{id_addressc},"
 + "{id_faxc},"
 + "{id_cpc},"
 + "{id_phonec},"
 + "{sid_partnerb},"
 + "{id_partnerb},"
 + "{id_addressb},"
 + "{id_faxb},"
 + "{id_cpb},"
 + "{id_phoneb},"
 + "{sid_agent},"
 + "to_timestamp('{date_order}','{timeformat}' ),"
 + "to_timestamp('{date_begin}','{timeformat}' ),"
 + "to_timestamp('{date_end}','{timeformat}' ),"
 + "to_timestamp('{date_carry}','{timeformat}' ),"
 + "to_timestamp('{date_receipt}','{timeformat}' ),"
 + "'{status}',"
 + "{sid_partners},"
 + "{id_partners},"
 + "{id_addresss},"
 + "{id_faxs},"
 + "{id_cps},"
 + "{id_phones},"
 + "{number_subcode},"
 + "{sum_netto},"
 + "{sum_tax},"
 + "{sum_brutto}, "
 + "{typeloc},"
 + "'{nonpublic_note}',"
 + "{netto_value_cur},"
 + "{tax_value_cur},"
 + "{brutto_value_cur},"
 + "'{cur_bill}',"
 + "'{cur_local}',"
 + "{cur_loc_rate},"
 + "{cur_loc_unit},"
 + "to_timestamp('{cur_loc_date}','{timeformat}' ),"
 + "{id_user_dcl},"
 + "'{langidc}',"
 + "{c1},"
 + "{c2},"
 + "{c3},"
 + "{c4},"
 + "{c5},"
 + "'{t1}',"
 + "'{t2}',"
 + "'{t3}',"
 + "'{t4}',"
 + "'{t5}',"
 + "{n1},"
 + "{n2},"
 + "{n3},"
 + "{n4},"
 + "{n5})";
 
 
 /**
  * update TYPELOC. 
  */   
 public static final String ORD_MOD_ORDERHEAD_TYPELOC 
 = "UPDATE {session_schema}.ORD_OHC SET"
 + " TY_LOC={type_loc}"
 + " WHERE ID={headid}"
 + " AND MD=to_timestamp('{lastmoddate}','{timeformat}')";
 
 /**
  * update TYPELOC. 
  */   
 public static final String ORD_MOD_ORDERHEAD_SUPPLIER_TYPELOC 
 = "UPDATE {session_schema}.ORD_OHS SET"
 + " TY_LOC={type_loc}"
 + " WHERE ID={headid}"
 + " AND MD=to_timestamp('{lastmoddate}','{timeformat}')";
 
 /**
  * update the existing ORDER ITEM 'IN INVOICE'.
  */    
 public static final String ORD_ORDERITEM_NETTO_RECEIPT 
 = "UPDATE {session_schema}.{itemtablename} SET "
 +"CMT = '{note}',"
 +"MD = to_timestamp('{systemdate}','{timeformat}' ),"
 +"ID_UM = {session_userid},"
 +"NET_PCK = {netto_pack},"
 +"NETO = {netto_order},"
 +"NETR = {netto_receipt},"
 +"N1 = {n1},"
 +"VALN = {value_netto},"
 +"VALT={value_tax},"
 +"VALB={value_brutto},"
 +"IV= CASE WHEN {netto_order}<=0 THEN 0 ELSE 1 END " //invalid if netto order <= 0
 +"WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";   
 
 /**
  * update the existing ORDER HEAD VALUES. 
  */  
 public static final String ORD_MOD_ORDERHEAD_DR 
 = "UPDATE {session_schema}.{headtablename} SET "
 +"MD = to_timestamp('{systemdate}','{timeformat}' ),"
 +"ID_UM = {session_userid},"
 +"DR = to_timestamp('{date_receipt}','{dateformat}'),"
 +"DC = to_timestamp('{date_carry}','{dateformat}'),"
 +"ST = '{status}',"
 +"NR_SC={number_subcode},"
 +"S_NE={sum_netto},"
 +"S_AF={sum_tax},"
 +"S_BR={sum_brutto} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
     
 /**
  * update the status of the existing ORDER HEAD. 
  */  
 public static final String ORD_MOD_ORDERHEAD_ST 
 = "UPDATE {session_schema}.{headtablename} SET "
 +"MD = to_timestamp('{systemdate}','{timeformat}' ),"
 +"ID_UM = {session_userid},"
 +"ST='{newstat}' WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";

 /**
  * set the new status of the ORDER HEAD and mark it as invalid. 
  */    
 public static final String ORD_DROP_ORDERHEAD_ST 
 = "UPDATE {session_schema}.{headtablename} SET "
 +"MD = to_timestamp('{systemdate}','{timeformat}' ),"
 +"ID_UM = {session_userid},"
 +"XD=to_timestamp('{systemdate}','{timeformat}' )," //delete time
 +"ID_UD = {session_userid}," //delete user
 +"ST='{newstat}',"
 +"NPCMT = '{nonpublic_note}',"
 +" IV=0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
   /**
    * Drops every active item of head {id}, writing the same timestamp and user into both the
    * MD/ID_UM pair and the XD/ID_UD pair. It is the item counterpart of ORD_DROP_ORDERHEAD_ST,
    * which needs the head's MD while this statement needs none.
    */
   public static final String  ORD_DROP_ORDERITEMS_ST = "UPDATE {session_schema}.{itemtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},XD=to_timestamp('{systemdate}','{timeformat}' ),ID_UD = {session_userid},IV=0 WHERE IV = 1 AND ID_OH = {id}";
   /**
    * Clears NETR and N1 to NULL on all active items of head {id}, stamping MD and ID_UM.
    * Quantities and values other than these two are unchanged.
    */
   public static final String  ORD_MOD_ORDERITEMS_RSTORNO = "UPDATE {session_schema}.{itemtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},NETR=NULL,N1=NULL WHERE IV = 1 AND ID_OH = {id}";
   /**
    * Computes the next subcode for an order number, counting a NULL NR_SC as 0. Heads numbered 'X'
    * with subcodes NULL and 2 give '3', and a single head with NULL gives '1'. If no head carries
    * that number, MAX is NULL and so is the result. An empty number is excluded by NR<>''.
    */
   public static final String ORD_GET_ORDERHEAD_SUBCODE = "SELECT CAST(MAX(CASE WHEN NR_SC IS NULL THEN 0 ELSE NR_SC END)+1 AS VARCHAR) AS number_subcode FROM {session_schema}.{headtablename} WHERE NR='{number}' AND NR<>''";
   /**
    * Builds a status list. A blank entry with ID '-1' and type 'a' is joined with the registry
    * entries of the dictionary whose IDC is 'ordstatus', which get type 'b'. ORDER BY 3,1 puts the
    * blank first, then sorts by IDC as text. UNION removes duplicate rows.
    */
   public static final String ORD_GET_STATUS = "SELECT '-1' AS ID, ' ' AS TITLE, 'a' AS type UNION SELECT IDC AS ID,{lang} AS TITLE,'b' AS type FROM {session_schema}.ALL_REG WHERE IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC = 'ordstatus') ORDER BY 3,1";
   /**
    * Counts the rows in {connecttablename} for head {headid} that carry at least one of ID_BH,
    * ID_DH or ID_MH. A count above zero shows the head has such rows.
    */
   public static final String ORD_GETORDER_CONNECT = "SELECT COUNT(ID) AS connect FROM {session_schema}.{connecttablename} WHERE ID_OH={headid} AND (ID_BH IS NOT NULL OR ID_DH IS NOT NULL OR ID_MH IS NOT NULL)";
   /**
    * Inserts one item into {itemtablename} using the sequence S_{itemtablename}. D1 to D5 are
    * parsed with {dateformat}, while ED, MD and DCL use {timeformat}. {pmatter_code} is unquoted,
    * so it must be a number or NULL.
    */
   public static final String ORD_NEW_ORDERITEM = "INSERT INTO {session_schema}.{itemtablename} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_OH,SID_M,ID_M,ID_PMTR,PMTR_CD,SID_MPCK,NET_PCK,NETO,NETR,PR,DSCR,DSCV,VALN,VALT,TAXR,VALB,ST,ID_QL,PR_OL,PR_BD,TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_{itemtablename}),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_head},{sid_matter},{id_matter},{id_pmatter},{pmatter_code},{sid_pack},{netto_pack},{netto_order},{netto_receipt},{price},{discount_rate},{discount_value},{value_netto},{value_tax},{tax_rate},{value_brutto},'{status}',{id_quality},{price_origlist},{price_beforediscount},'{tax_label_local}','{tax_label_bill}',{tax_label_id_reg},{typeloc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}'),{id_user_dcl},'{langidc}',{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";
   //same as ORD_NEW_ORDERITEM, but C4 holds the original item id
   public static final String ORD_NEW_ORDERITEM_FORRECEIPT = "INSERT INTO {session_schema}.{itemtablename} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_OH,SID_M,ID_M,ID_PMTR,PMTR_CD,SID_MPCK,NET_PCK,NETO,NETR,PR,DSCR,DSCV,VALN,VALT,TAXR,VALB,ST,ID_QL,PR_OL,PR_BD,TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_{itemtablename}),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_head},{sid_matter},{id_matter},{id_pmatter},{pmatter_code},{sid_pack},{netto_pack},{netto_order},{netto_receipt},{price},{discount_rate},{discount_value},{value_netto},{value_tax},{tax_rate},{value_brutto},'{status}',{id_quality},{price_origlist},{price_beforediscount},'{tax_label_local}','{tax_label_bill}',{tax_label_id_reg},{typeloc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}'),{id_user_dcl},'{langidc}',{c1},{c2},{c3},{orig_itemid},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";
   //copy orderitems
   public static final String ORD_COPY_ORDERITEMS = "INSERT INTO {session_schema}.{itemtablename} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_OH,SID_M,ID_M,ID_PMTR,PMTR_CD,SID_MPCK,NET_PCK,NETO,NETR,PR,DSCR,DSCV,VALN,VALT,TAXR,VALB,ST,ID_QL,PR_OL,PR_BD,TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) "+
                        " SELECT  nextval('{session_schema}.S_ORD_OIC'),CMT,ED,to_timestamp('{systemdate}','{timeformat}'),{exp_date},ID_U,{session_userid},{exp_userid},"+
                        "{isvalid},{id_ref},SID_M,ID_M,ID_PMTR,PMTR_CD,SID_MPCK,NET_PCK,NETO,{copy_netto_receipt},PR,DSCR,DSCV,VALN,VALT,TAXR,VALB,ST,ID_QL,"+
                        "PR_OL,PR_BD,TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,ID,C5,T1,T2,T3,T4,T5,{copy_netto_packreceipt},N2,N3,N4,N5 "+
                        "FROM {session_schema}.{itemtablename} "+
                        "WHERE ID_OH={head_id}";
   //select agent
   public static final String ORD_GET_AGENTS =  "(SELECT CAST('NULL' AS VARCHAR) AS id,CAST('' AS VARCHAR) AS TITLE, CAST('NULL' AS VARCHAR) AS partnerid ) "+
                                                "UNION "+
                                                 "(SELECT CAST(SID AS VARCHAR) AS id,N AS TITLE, CAST(ID AS VARCHAR) AS partnerid FROM {session_schema}.STK_P "+
                                                  "WHERE IV=1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE IV=1 AND ID_G IN "+
                                                    "(SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE IV=1 AND ID_PAR IN "+
                                                    "(SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_AGENT_GROUP')))) "+
                                                    "ORDER BY 2";

   /**
    * TITLE is NR_Y/NR_C/NR/NR_D, with ' - NR_SC' added only when a subcode exists. For example 5,
    * 'A', '12', 2, 'B' gives '5/A/12 - 2/B'. A head matches when DOR or ED falls between
    * {begindate} 00:00:00 and {enddate} 23:59:59. Status '-1' means any status. {search_name} is
    * matched with LIKE against the number without the subcode, so the caller adds % wildcards. The
    * inner joins leave out heads that lack a partner, an address or a status registry row.
    */
   public static final String ORD_SEARCH_ORDERHEAD = "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_PO AS VARCHAR) AS TAG0,"+
                                                     "CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR|| CASE WHEN A.NR_SC IS NULL THEN '' ELSE ' - '||CAST(A.NR_SC AS VARCHAR) END||'/'|| A.NR_D AS TITLE,"+
                                                     "CAST(B.N AS VARCHAR) AS orderfrm_orderpartner,CAST(S.N AS VARCHAR) AS prc_deliver_name,AD.V||' '||AD.U AS stkpartner_frm_addr0010,"+
                                                     "to_char(A.DOR,'{dateformat}') AS date_order,to_char(A.DB,'{dateformat}') AS date_begin,"+
                                                     "to_char(A.DE,'{dateformat}') AS date_end,A.S_NE AS orderitem_value_netto,to_char(A.DC,'{dateformat}') AS date_carry,"+
                                                     "to_char(A.DR,'{dateformat}') AS date_receipt, REG_ST.{lang} AS msg_status,"+
                                                     "A.CMT AS note,to_char(A.MD,'{dateformat}') AS msg_lastmoddate_hdr "+
                                                     "FROM {session_schema}.{headtablename} A JOIN (SELECT N,SID  FROM  {session_schema}.v_stk_partner_lst) B ON A.SID_PO=B.SID JOIN "+
                                                     "(SELECT N,SID  FROM  {session_schema}.v_stk_partner_lst) S ON A.SID_PS=S.SID JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.ID_AC "+
                                                     "JOIN {session_schema}.ALL_REG REG_ST ON REG_ST.IDC=A.ST AND REG_ST.ID_DIC=47 "+
                                                     "WHERE ((A.DOR BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND to_timestamp('{enddate} 23:59:59','{timeformat}')) OR "+
                                                     "(A.ED BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND to_timestamp('{enddate} 23:59:59','{timeformat}'))) "+
                                                     "AND ('{status}'='-1' OR A.ST='{status}') AND A.IV=1 "+
                                                     "AND UPPER(CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR||'/'||COALESCE(A.NR_D,'')) LIKE UPPER( '{search_name}' ) ORDER BY A.DOR";

   /**
    * ID packs head id, status, number, planned date and open quantity, separated by ';'. The open
    * quantity is the rounded NETO sum of active items minus the planned FUV_DI sum: 100.00 and
    * 40.00 give '60.00', and no plan gives the full sum. Only heads with ST '0' or '1' and at
    * least one active item appear. A head with several active FUV_DH rows appears once per row.
    * Status text is matched through REG.O, not IDC.
    */
   public static final String ORD_SEARCH_ORDERHEAD_FORCONFIRM = "SELECT CAST(A.ID AS VARCHAR)||';'||A.ST||';'||CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR|| CASE WHEN A.NR_SC IS NULL THEN '' "+
               "ELSE ' - '||CAST(A.NR_SC AS VARCHAR) END||'/'|| A.NR_D ||';'||COALESCE(to_char(FUV.F_D,'{dateformat}'),'')||';'||COALESCE(CAST(OI.SUMNET-COALESCE(FUV.SUMNET,0) AS VARCHAR),'0') AS id,CAST(A.SID_PO AS VARCHAR) AS TAG0,"+
               "CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR|| CASE WHEN A.NR_SC IS NULL THEN '' ELSE ' - '||CAST(A.NR_SC AS VARCHAR) END||'/'|| A.NR_D AS TITLE,to_char(FUV.F_D,'{dateformat}') AS fuv_planneddate,"+
               "CAST(B.N AS VARCHAR) AS orderfrm_orderpartner,REG.{lang} AS msg_status,OI.SUMNET AS orderitem_netto_order,COALESCE(FUV.SUMNET,0) AS fuv_planned_sumnetto,"+
               "AD.V||' '||AD.U AS stkpartner_frm_addr0010,to_char(A.DOR,'{dateformat}') AS date_order,to_char(A.DB,'{dateformat}') AS date_begin,"+
               "to_char(A.DE,'{dateformat}') AS date_end,A.S_NE AS orderitem_value_netto,to_char(A.DC,'{dateformat}') AS date_carry,"+
               "to_char(A.DR,'{dateformat}') AS date_receipt, A.CMT AS note,to_char(A.MD,'{dateformat}') AS msg_lastmoddate_hdr "+
               "FROM {session_schema}.{headtablename} A JOIN (SELECT N,SID  FROM  {session_schema}.v_stk_partner_lst) B ON A.SID_PO=B.SID JOIN "+
               "(SELECT N,SID  FROM  {session_schema}.v_stk_partner_lst) S ON A.SID_PS=S.SID JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.ID_AC "+
               "JOIN {session_schema}.ALL_REG REG ON CAST(REG.O AS VARCHAR)=A.ST AND REG.ID_DIC=47 "+
               "JOIN (SELECT ID_OH,COALESCE(ROUND(SUM(NETO),2),0) AS SUMNET FROM {session_schema}.{itemtablename} WHERE IV=1 GROUP BY ID_OH) OI ON OI.ID_OH=A.ID "+
               "LEFT JOIN (SELECT DH.ID_OH,DI.SUMNET,PM.F_D FROM {session_schema}.FUV_DH DH JOIN "+
               "(SELECT ID_DH,COALESCE(ROUND(SUM(NET),2),0) AS SUMNET FROM {session_schema}.FUV_DI WHERE IV=1 GROUP BY ID_DH) DI ON DI.ID_DH=DH.ID "+
               "JOIN {session_schema}.FUV_PH PH ON DH.ID_PH=PH.ID AND PH.IV=1 "+
               "LEFT JOIN {session_schema}.FUV_PM PM ON PH.ID_PM=PM.ID AND PM.IV=1 "+
               "WHERE DH.IV=1) FUV ON FUV.ID_OH=A.ID WHERE A.IV=1 AND A.ST IN ('0','1') ORDER BY FUV.F_D,B.N";


   /**
    * Lists order items reached through OFI_OC rows with TY_I=2 whose order heads are also linked
    * to delivery {umaslkf_frm_slkf_id}. The name comes from the matter's attribute
    * {name_to_bill_id} when present, otherwise from the matter name. The unit is '' when it has no
    * registry row.
    */
   public static final String GET_STOREMOVE_PRODRETITEMS_FOR_SLK = "SELECT A.ID,B.SID AS mattersid,COALESCE(AV.VAL,B.N) AS mattername,A.NETO AS nettoorder,CASE WHEN C.{lang} IS NULL THEN '' ELSE C.{lang} END AS me "+
                                                               "FROM (SELECT * FROM {session_schema}.ORD_OIC WHERE ID IN (SELECT ID_OI FROM {session_schema}.OFI_OC WHERE TY_I=2 AND ID_OH "+
                                                               "IN (SELECT ID_OH FROM {session_schema}.OFI_OC  WHERE ID_DH={umaslkf_frm_slkf_id}))) A "+
                                                               "JOIN {session_schema}.v_stk_matter_lst B ON A.SID_M=B.SID "+
                                                               "LEFT JOIN {session_schema}.ALL_REG C ON B.ME=C.ID "+
                                                               "LEFT JOIN {session_schema}.STK_MGR_AV AV ON B.ID = AV.ID_E AND AV.ID_A = {name_to_bill_id} "+
                                                               "ORDER BY 1";

  /**
   * Sets ORD_OHC heads linked to delivery {id} to the {orderfinal} status. A head is skipped if
   * any OFI_OC row anywhere, not only for this delivery, still has an ST_O other than
   * {orderfinal}. A head therefore moves only once all of its link rows are final.
   */
  public static final String ORD_ORDERIN_FINALSTATE = "UPDATE {session_schema}.ORD_OHC SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},ST='{orderfinal}' WHERE IV = 1 AND "+
                                                      "ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_OH IS NOT NULL AND ID_DH={id}) AND "+
                                                      "ID NOT IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_OH IS NOT NULL AND ST_O<>'{orderfinal}')";



  /**
   * Collects the B-side partner, address, phone, contact and agent ids of an ORD_OHC head,
   * together with payment data from its ORD_CNDO row. NULL ids become '0', and the contact name
   * becomes '' when there is no ID_CPB. vp_a_id and id_address both come from ID_AB. Without a
   * condition row, id_paycur and cb are NULL. Several condition rows give several result rows.
   */
  public static final String ORD_GET_VPDATAS_FORBILL = "SELECT  COALESCE(CAST(O.SID_PB AS VARCHAR),'0') AS vp_sid,COALESCE(CAST(O.ID_PB AS VARCHAR),'0') AS vp_tid,"+
                                                       "COALESCE(CAST(O.ID_AB AS VARCHAR),'0') AS vp_a_id,COALESCE(CAST(O.ID_AB AS VARCHAR),'0') AS id_address,CASE WHEN O.ID_PHB IS NULL THEN '0' ELSE "+
                                                       "CAST(O.ID_PHB AS VARCHAR) END AS id_phone,CASE WHEN O.ID_CPB IS NULL THEN '0' ELSE CAST(O.ID_CPB AS VARCHAR) END  AS id_connectperson,"+
                                                       "CASE WHEN O.ID_CPB IS NULL THEN '' ELSE P.N END  AS connectperson,CASE WHEN O.ID_AG IS NULL THEN '0' ELSE CAST(O.ID_AG AS VARCHAR) END AS sid_agent,"+
                                                       "CASE WHEN C.ID_PM IS NULL THEN '0' ELSE CAST(C.ID_PM AS VARCHAR) END AS id_paymentmode, CASE WHEN C.PLT IS NULL THEN '0' ELSE "+
                                                       "CAST(C.PLT AS VARCHAR) END AS payment_limit,CAST(C.ID_PCUR AS VARCHAR) AS id_paycur,REGPCUR.{lang} AS cb "+
                                                       "FROM {session_schema}.ORD_OHC O LEFT JOIN {session_schema}.ORD_CNDO C ON O.ID=C.ID_REF LEFT JOIN "+
                                                       "{session_schema}.STK_P P ON O.ID_CPB=P.ID "+
                                                       "LEFT JOIN {session_schema}.ALL_REG REGPCUR ON REGPCUR.ID=C.ID_PCUR "+
                                                       "WHERE O.ID={orderhead_id}";

  /**
   * Returns the formatted order number and S-side ids of an ORD_OHC head. A missing phone or
   * contact becomes the text 'NULL', which reads as SQL NULL if later spliced unquoted into
   * another template. A missing ID_COTCUR gives pz_id '0' and an empty cb.
   */
  public static final String ORD_GET_KPDATAS_FORBILL = "SELECT  CAST(O.NR_Y AS VARCHAR)||'/'||O.NR_C||'/'||O.NR|| CASE WHEN O.NR_SC IS NULL THEN '' ELSE ' - '||CAST(O.NR_SC AS VARCHAR) END||'/'|| O.NR_D AS order_sn,"+
                                                  "CAST(O.SID_PS AS VARCHAR) AS kp_sid,CAST(O.ID_PS AS VARCHAR) AS kp_tid,CAST(O.ID_AS AS VARCHAR) AS kp_a_id,"+
                                                  "CASE WHEN O.ID_PHS IS NULL THEN 'NULL' ELSE CAST(O.ID_PHS AS VARCHAR) END AS kp_t_id,CASE WHEN O.ID_CPS IS NULL THEN 'NULL' ELSE CAST(O.ID_CPS AS VARCHAR) END  AS k_ui,O.TY_LOC AS ty_loc,"+
                                                  "CASE WHEN C.ID_COTCUR IS NULL THEN CAST(0 AS VARCHAR) ELSE CAST(C.ID_COTCUR AS VARCHAR) END AS pz_id,"+
                                                  "CASE WHEN C.ID_COTCUR IS NULL THEN CAST('' AS VARCHAR) ELSE REG.{lang} END AS cb "+
                                                  "FROM {session_schema}.ORD_OHC O LEFT JOIN {session_schema}.ORD_CNDO C ON O.ID=C.ID_REF LEFT JOIN "+
                                                  "{session_schema}.ALL_REG REG ON C.ID_COTCUR=REG.ID "+
                                                  "WHERE O.ID={orderhead_id}";

  /**
   * Reads the agent, payment limit and payment mode from the partner's active ORD_CND rows,
   * turning NULLs into the text 'NULL'.
   */
  public static final String ORD_GET_CONDDATAS_FORBILL ="SELECT CASE WHEN C.SID_A IS NULL THEN 'NULL' ELSE CAST(C.SID_A AS VARCHAR) END AS sid_agent,"+
                                                        "CASE WHEN C.PLT IS NULL THEN 'NULL' ELSE CAST(C.PLT AS VARCHAR) END AS payment_limit,"+
                                                        "CASE WHEN C.ID_PM IS NULL THEN 'NULL' ELSE CAST(C.ID_PM AS VARCHAR) END AS id_paymentmode "+
                                                        "FROM {session_schema}.ORD_CND C WHERE C.IV=1 AND C.SID_P={partnersid}";

  /**
   * Returns the order head IDs of all OFI_OC rows for one delivery, with no IV filter. Rows whose
   * ID_OH is NULL give NULL IDs.
   */
  public static final String OFI_GET_ORDERHEAD_FROM_DELIV = "SELECT CAST(ID_OH AS VARCHAR) AS ID FROM {session_schema}.OFI_OC WHERE ID_DH={umaslkf_frm_slkf_id}";

  /**
   * Returns the active STK_P_AD rows that share SID_AD with movement head {head_id}. The label
   * joins Z, V and U with single spaces and leaves out NULL parts, so 'a', NULL, 'c' gives 'a c'.
   */
  public static final String STO_GET_VPADDRESS_FORBILL = "SELECT CAST(AD.ID AS VARCHAR) AS vp_carry_address_id, CASE WHEN Z IS NULL THEN '' ELSE Z||' ' END "+
                                                         "||CASE WHEN V IS NULL THEN '' ELSE V||' ' END||CASE WHEN  U IS NULL THEN '' ELSE U END AS vp_carry_address_lkp "+
                                                         "FROM {session_schema}.STK_P_AD AD WHERE IV=1 AND SID_AD IN "+
                                                         "(SELECT SID_AD FROM {session_schema}.STO_MH WHERE ID={head_id})";
    /**
     * Builds a store list in three parts. First comes an 'every' entry with ID '0;1' and O 0. Next
     * come the stores the user holds an STO_SPER permission for under the movement type whose
     * registry IDC is {mozgasnem}, each with suffix ';1' and O 1. Last come all other active
     * stores, with suffix ';0' and O 2. Titles get {projecttitle} in front when ID_PRJ is set.
     * Sorting by O, then by title, keeps the parts in this order.
     */
    public static final String STO_GET_USERSTORE_EVERY =
            "(SELECT CAST('0' AS VARCHAR)||';'||'1' AS ID,'{everytitle}' AS TITLE,'folder' AS ICONNAME,'' AS msg_note_hdr, 0 AS O) "+

            "UNION (SELECT CAST(A.ID AS VARCHAR)||';'||'1' AS ID,CASE WHEN ID_PRJ IS NULL THEN '' ELSE '{projecttitle}' END||A.{lang} "+
            "AS TITLE,A.IC AS ICONNAME,A.CMT AS msg_note_hdr,1 AS O "+
            "FROM {session_schema}.v_store A  "+
            "WHERE A.IV = 1 AND A.ID IN "+
            "(SELECT A.ID_S FROM {session_schema}.STO_SPER A,"+
            "(SELECT C.ID AS ID FROM {session_schema}.STO_MN C, {session_schema}.ALL_REG D "+
            "WHERE C.ID_REG = D.ID AND C.IV=1 AND D.IDC = '{mozgasnem}') B WHERE A.ID_SU={session_userid} AND A.ID_MN = B.ID AND A.IV=1)) "+

            "UNION (SELECT CAST(A.ID AS VARCHAR)||';'||'0' AS ID,CASE WHEN ID_PRJ IS NULL THEN '' ELSE '{projecttitle}' END||A.{lang} AS TITLE,A.IC AS ICONNAME,"+
            "A.CMT AS msg_note_hdr,2 AS O "+
            "FROM {session_schema}.v_store A  "+
            "WHERE A.IV = 1 AND A.ID NOT IN (SELECT A.ID_S FROM {session_schema}.STO_SPER A,"+
            "(SELECT C.ID AS ID FROM {session_schema}.STO_MN C, {session_schema}.ALL_REG D "+
            "WHERE C.ID_REG = D.ID AND C.IV=1 AND D.IDC = '{mozgasnem}') B WHERE A.ID_SU={session_userid} AND A.ID_MN = B.ID AND A.IV=1)) "+
            "ORDER BY O,2";

    /**
     * Same as STO_GET_USERSTORE_EVERY without the leading 'every' entry. Permitted stores carry
     * ';1' and the rest ';0'.
     */
    public static final String STO_GET_USERSTORE_NOEVERY =
            "(SELECT CAST(A.ID AS VARCHAR)||';'||'1' AS ID,CASE WHEN ID_PRJ IS NULL THEN '' ELSE '{projecttitle}' END||A.{lang} "+
            "AS TITLE,A.IC AS ICONNAME,A.CMT AS msg_note_hdr,1 AS O "+
            "FROM {session_schema}.v_store A  "+
            "WHERE A.IV = 1 AND A.ID IN "+
            "(SELECT A.ID_S FROM {session_schema}.STO_SPER A,"+
            "(SELECT C.ID AS ID FROM {session_schema}.STO_MN C, {session_schema}.ALL_REG D "+
            "WHERE C.ID_REG = D.ID AND C.IV=1 AND D.IDC = '{mozgasnem}') B WHERE A.ID_SU={session_userid} AND A.ID_MN = B.ID AND A.IV=1)) "+

            "UNION (SELECT CAST(A.ID AS VARCHAR)||';'||'0' AS ID,CASE WHEN ID_PRJ IS NULL THEN '' ELSE '{projecttitle}' END||A.{lang} AS TITLE,A.IC AS ICONNAME,"+
            "A.CMT AS msg_note_hdr,2 AS O "+
            "FROM {session_schema}.v_store A  "+
            "WHERE A.IV = 1 AND A.ID NOT IN (SELECT A.ID_S FROM {session_schema}.STO_SPER A,"+
            "(SELECT C.ID AS ID FROM {session_schema}.STO_MN C, {session_schema}.ALL_REG D "+
            "WHERE C.ID_REG = D.ID AND C.IV=1 AND D.IDC = '{mozgasnem}') B WHERE A.ID_SU={session_userid} AND A.ID_MN = B.ID AND A.IV=1)) "+
            "ORDER BY O,2";

    /**
     * For each ID_O it takes the v_store row with the smallest ID and keeps it only when that row
     * has TY=1, so an ID_O whose smallest row has another TY is dropped. The returned ID is ID_O.
     * A title gets ' - {msg_deleted_title}' when that row's IV is 0.
     */
    public static final String STO_GET_STORE_EVERYNOPROJ =
            "SELECT CAST(A.ID_O AS VARCHAR) AS ID,A.NAME||CASE WHEN A.IV=0 THEN ' - {msg_deleted_title}' ELSE '' END  AS TITLE "+
            "FROM (SELECT DISTINCT ID_O,{lang} AS NAME, IV, ID FROM {session_schema}.v_store A WHERE TY=1 AND (ID,ID_O) IN "+
            "(SELECT MIN(ID),ID_O FROM {session_schema}.v_store GROUP BY ID_O)) A ORDER BY 2";

    /**
     * Lists non-pack stock rows (IPCK<>1) in store {storeid} with NET above {minnetto}, each with
     * its pack row joined through ID_IN. Passing NULL for {isedit} or {ischeck} turns that filter
     * off. {name} is placed inside '%…%' against UPPER(N), so it must already be upper case. The
     * sort columns mattersid, packsid and net are text, so '10' sorts before '9'.
     */
    public static final String STO2_GET_STOCK_ROWS_FULL_SEARCHMATTER =
            "SELECT A.mattersid,a.qualid,B.packsid,A.idc,CAST(A.net AS VARCHAR) AS net,CAST(A.bru AS VARCHAR) AS bru,A.id,A.typein,A.prsid,A.price,A.note,A.projid,"+
            "A.occupnote,A.occupuserid,A.occupdate,A.lastmoddate,CAST(A.ID_IN AS VARCHAR) AS idin,B.packqualid,B.packidc,CAST(B.packnetto AS VARCHAR) AS packnetto,"+
            "B.packtypein,B.packprsid,B.packprice,B.packnote,B.lastmoddate AS packlastmoddate,A.isedit,A.ischeck FROM "+
            "(SELECT ID_IN, CAST(A.SID_M AS VARCHAR) AS mattersid,CAST(A.QL_ID_REG AS VARCHAR) AS qualid,A.IDC AS IDC,A.net AS NET,A.bru,A.IE AS isedit,"+
            "A.ICHK AS ischeck,CAST(ID AS VARCHAR) AS ID,CAST(TY_IN AS VARCHAR) AS typein,"+
            "CAST(PR_SID AS VARCHAR) AS prsid,CAST(PR AS VARCHAR) AS price, CMT AS note, CAST(ID_PRJ AS VARCHAR) AS projid,"+
            "OCMT AS occupnote,CAST(ID_UO AS VARCHAR) AS occupuserid,"+
            "to_char(OD,'{timeformat}') AS occupdate,to_char(MD,'{timeformat}') AS lastmoddate "+
            "FROM {session_schema}.STO_ST A WHERE A.IPCK<>1 AND A.ID_S={storeid} AND ({isedit} IS NULL OR A.IE={isedit}) "+
            " AND ({ischeck} IS NULL OR A.ICHK={ischeck}) "+
            " AND A.NET > {minnetto} "+
            "AND A.SID_M IN (SELECT SID FROM {session_schema}.STK_M WHERE IV=1 AND (UPPER(N) LIKE '%{name}%' "+
            " OR UPPER(SN) LIKE '%{search_name}%'))) A "+
            "LEFT JOIN "+
            "(SELECT ID, CAST(SID_M AS VARCHAR) AS packsid,CAST(QL_ID_REG AS VARCHAR) AS packqualid,IDC AS packidc,NET AS packnetto,"+
            "CAST(TY_IN AS VARCHAR) AS packtypein,"+
            "CAST(PR_SID AS VARCHAR) AS packprsid,CAST(PR AS VARCHAR) AS packprice, CMT AS packnote,"+
            "to_char(MD,'{timeformat}') AS lastmoddate "+
            " FROM {session_schema}.STO_ST B WHERE B.IPCK=1 AND B.ID_S={storeid}) B ON A.ID_IN=B.ID "+
            " ORDER BY 1,3,26,5";

    public static final String STO_GETSTOREMOVE_ELEMID_SUM="SELECT CAST(SUM(A.PR*MN.I*A.NET) AS VARCHAR) AS VAL FROM {session_schema}.STO_MI A "+
            " JOIN {session_schema}.STO_MH MH ON A.ID_MH=MH.ID JOIN {session_schema}.STO_MN MN ON MH.ID_MN=MN.ID"+
            " WHERE A.ID_MH = {id} AND A.IV=1 AND IPCK=0";

    /**
     * Sets IR of one movement head to {status} and stamps MD and ID_UM, guarded by MD matching
     * {lastmoddate}.
     */
    public static final String STO_STOREMOVE_SALE_STORNO="UPDATE {session_schema}.STO_MH SET IR={status},MD = to_timestamp('{systemdate}','{timeformat}' ),"+
            "ID_UM = {session_userid} WHERE ID={id} AND MD=to_timestamp('{lastmoddate}','{timeformat}')";

    /**
     * Drops all STO_SA rows of movement head {id}. There is no IV filter, so rows that are already
     * dropped get their XD and ID_UD rewritten.
     */
    public static final String STO_STORESALESINFO_STORNO="UPDATE {session_schema}.STO_SA SET IV=0,XD = to_timestamp('{systemdate}','{timeformat}' ),"+
            "ID_UD = {session_userid} WHERE ID_MH={id}";

    /**
     * Deletes the pack stock rows that are named in ID_IN by stock rows whose PR_SID equals
     * {id_mi}. Run it before STO_KESZLET_STORNO: once those rows are deleted, this subquery finds
     * nothing and the pack rows stay.
     */
    public static final String STO_KESZLET_PACK_STORNO="DELETE FROM {session_schema}.STO_ST WHERE ID IN (SELECT ID_IN FROM {session_schema}.STO_ST WHERE PR_SID={id_mi})";

    /**
     * Deletes every stock row created from movement item {id_mi}, whether it is active or not.
     */
    public static final String STO_KESZLET_STORNO="DELETE FROM {session_schema}.STO_ST WHERE PR_SID={id_mi}";

    /**
     * Returns the raw columns, with no text casts, of the active items of a movement head.
     * {ispack} selects IPCK 0 or 1.
     */
    public static final String GET_STOREMOVE_ITEMS="SELECT ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_MI WHERE ID_MH={id} AND IPCK={ispack} AND IV=1";

    /**
     * Reads one movement head by ID, including a dropped one.
     */
    public static final String GET_STOREMOVE_HEAD="SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_K,ID_UW,IIN FROM {session_schema}.STO_MH WHERE ID={id}";

    /**
     * Sums NET of the active stock rows in store {id_store} that came from item {id_mi}. The
     * result is NULL when there are none.
     */
    public static final String GET_STORESTOCK_FOR_IDMI="SELECT SUM(NET) AS net FROM {session_schema}.STO_ST WHERE PR_SID={id_mi} AND ID_S={id_store} AND IV=1";

    /**
     * Returns the OFI_OC rows of a movement head that also carry a bill or delivery id. An empty
     * result means none do.
     */
    public static final String OFIOUT_STOREMOVE_SALE_GETSTORNO="SELECT ID FROM {session_schema}.OFI_OC WHERE ID_MH={id} AND (ID_BH IS NOT NULL OR ID_DH IS NOT NULL)";

    /**
     * Returns the OFI_OC rows of a delivery that carry a bill id.
     */
    public static final String OFIOUT_SZALLITOLEVEL_GETSTORNO="SELECT ID FROM {session_schema}.OFI_OC WHERE ID_DH={umaslkf_frm_slkf_id} AND (ID_BH IS NOT NULL)";

    /**
     * For order head {id}, lists the documents linked through OFI_OC: bills from UMA_SSKF as type
     * '1', deliveries from UMA_SLKF as '2' and movements from STO_MH as '3', each with a title and
     * its NPCMT note. A NULL ID_SZ or NR becomes '' in the title. UNION removes identical rows.
     */
    public static final String OFIOUT_GET_NONPUBLICNOTE0="(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,CAST('1' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.UMA_SSKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_OH={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,CAST('2' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.UMA_SLKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_OH={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,CAST('3' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.STO_MH F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_OH={id}))";

    /**
     * The bill-side version, keyed on ID_BH = {id}. It lists linked deliveries ('2'), movements
     * ('3') and ORD_OHC order heads ('0').
     */
    public static final String OFIOUT_GET_NONPUBLICNOTE1="(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,CAST('2' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.UMA_SLKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_BH={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,CAST('3' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.STO_MH F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_BH={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,CAST('0' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.ORD_OHC F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_BH={id}))";

    /**
     * Keyed on delivery ID_DH = {id}. It lists bills ('1'), movements ('3') and order heads ('0').
     */
    public static final String OFIOUT_GET_NONPUBLICNOTE2="(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,CAST('1' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.UMA_SSKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_DH={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,CAST('3' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.STO_MH F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_DH={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,CAST('0' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.ORD_OHC F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_DH={id}))";

    /**
     * Keyed on movement ID_MH = {id}. It lists bills, deliveries and order heads, plus a fourth
     * part of type '01' that shows each linked order head's FID as title with an empty note.
     */
    public static final String OFIOUT_GET_NONPUBLICNOTE3="(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,CAST('1' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.UMA_SSKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_MH={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,CAST('2' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.UMA_SLKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_MH={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,CAST('0' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.ORD_OHC F WHERE ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_MH={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,COALESCE(F.FID,'') AS TITLE,CAST('01' AS VARCHAR) AS TYPE,'' AS NOTE FROM {session_schema}.ORD_OHC F WHERE ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_MH={id}))";

    /**
     * Same shape as OFIOUT_GET_NONPUBLICNOTE0, but the OFI_OC rows are chosen by order item ID_OI
     * = {id}.
     */
    public static final String OFIOUT_GET_NONPUBLICNOTE0_FORITEM="(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,CAST('1' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.UMA_SSKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_OI={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,CAST('2' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.UMA_SLKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_OI={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,CAST('3' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.STO_MH F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_OI={id}))";

    /**
     * Chooses OFI_OC rows by bill item ID_BI = {id} and lists linked deliveries, movements and
     * order heads.
     */
    public static final String OFIOUT_GET_NONPUBLICNOTE1_FORITEM="(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,CAST('2' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.UMA_SLKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_BI={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,CAST('3' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.STO_MH F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_BI={id})) "+
            "UNION (SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,CAST('0' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE FROM {session_schema}.ORD_OHC F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_BI={id}))";
    /**
     * One declaration holding many constants. OFIOUT texts read OFI_OC with UMA_SSKF, UMA_SLKF and
     * ORD_OHC. OFI and OFIIN texts read OFI_C with UMA_SSBF, UMA_SLBF and ORD_OHS, and add P_ID_SZ
     * in parentheses to titles. Note setters require MD to match {lastmoddate}.
     * UMA_GET_KIMENOSZALLITO_CLOSED treats {state_close} -1 as any state and splices
     * {forbillgen_cond} raw before ORDER BY. UMA_MOD_KIMENOSZALLITO_STATE appends ' {note}' to
     * NPCMT.
     */
    public static final String
    OFIOUT_GET_NONPUBLICNOTE2_FORITEM=
      "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
      "CAST('1' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.UMA_SSKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
      "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ "+
      "F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_DI={id})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
      "CAST('3' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.STO_MH F "+
      "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_DI={id})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
      "CAST('0' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.ORD_OHC F "+
      "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_DI={id}))",


    //param=id_item
    OFIOUT_GET_NONPUBLICNOTE3_FORITEM=
      "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
      "CAST('1' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.UMA_SSKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
      "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ "+
      "F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_MI={id_item})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
      "CAST('2' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.UMA_SLKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
      "WHERE  F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_MI={id_item})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
      "CAST('0' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.ORD_OHC F "+
      "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_MI={id_item}))"
   ,


  //param=id_item
  OFIIN_GET_NONPUBLICNOTE3_FORITEM=
      "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
      "CAST('1' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.UMA_SSBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
      "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ "+
      "F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_C WHERE ID_MI={id_item})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
      "CAST('2' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.UMA_SLBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
      "WHERE F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_C WHERE ID_MI={id_item})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
      "CAST('0' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.ORD_OHS F "+
      "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_C WHERE ID_MI={id_item}))"
  ,


    //1 param=note (its length is not checked here, the caller has to check it)
    //2 param=id
    OFIOUT_MOD_NONPUBLICNOTE0="UPDATE {session_schema}.ORD_OHC SET NPCMT='{note}' WHERE ID={id} AND IV=1 AND MD = to_timestamp('{lastmoddate}','{timeformat}')",
    OFIOUT_MOD_NONPUBLICNOTE1="UPDATE {session_schema}.UMA_SSKF SET NPCMT='{note}' WHERE ID={id} AND MD = to_timestamp('{lastmoddate}','{timeformat}')",
    OFIOUT_MOD_NONPUBLICNOTE2="UPDATE {session_schema}.UMA_SLKF SET NPCMT='{note}' WHERE ID={id} AND MD = to_timestamp('{lastmoddate}','{timeformat}')",
    OFIOUT_MOD_NONPUBLICNOTE3="UPDATE {session_schema}.STO_MH SET NPCMT='{note}' WHERE ID={id} AND IV=1 AND MD = to_timestamp('{lastmoddate}','{timeformat}')",

    //1st param = id_oh
    OFI_GET_NONPUBLICNOTE0=
      "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END"+
      "||' ( '||F.P_ID_SZ||' )' AS TITLE,CAST('1' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.UMA_SSBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
      "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_C WHERE ID_OH={id})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END"+
      "||' ( '||F.P_ID_SZ||' )' AS TITLE,CAST('2' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.UMA_SLBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
      "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN "+
      "(SELECT ID_DH FROM {session_schema}.OFI_C WHERE ID_OH={id})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
      "CAST('3' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.STO_MH F "+
      "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_C WHERE ID_OH={id}))"
   ,

    //1st param = id_bh
    OFI_GET_NONPUBLICNOTE1=
      "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||' ( '||F.P_ID_SZ||' )' AS TITLE,"+
      "CAST('2' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.UMA_SLBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
      "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ "+
      "F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_C WHERE ID_BH={id})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
      "CAST('3' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.STO_MH F "+
     "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_C WHERE ID_BH={id})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
      "CAST('0' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.ORD_OHS F "+
      "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_C WHERE ID_BH={id}))",

    // 1st param = ID_DH
    OFI_GET_NONPUBLICNOTE2=
        "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||' ( '||F.P_ID_SZ||' )' AS TITLE,"+
        "CAST('1' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
        "FROM {session_schema}.UMA_SSBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
        "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_C WHERE ID_DH={id})) "+
        "UNION "+
        "(SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
        "CAST('3' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
        "FROM {session_schema}.STO_MH F "+
        "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_C WHERE ID_DH={id})) "+
        "UNION "+
        "(SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
        "CAST('0' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
        "FROM {session_schema}.ORD_OHS F "+
        "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_C WHERE ID_DH={id}))",

    // 1st param = id_mh
    OFI_GET_NONPUBLICNOTE3=
      "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END"+
      "||' ( '||F.P_ID_SZ||' )' AS TITLE,CAST('1' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.UMA_SSBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
      "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ "+
      "F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_C WHERE ID_MH={id})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END"+
      "||' ( '||F.P_ID_SZ||' )' AS TITLE,CAST('2' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.UMA_SLBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
      "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ "+
      "F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_C WHERE ID_MH={id})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
      "CAST('0' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.ORD_OHS F "+
     "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_C WHERE ID_MH={id}))",

    //1 param=note
    //2 param=id
    OFI_MOD_NONPUBLICNOTE0="UPDATE {session_schema}.ORD_OHS SET NPCMT='{note}' WHERE ID={id} AND IV=1 AND MD = to_timestamp('{lastmoddate}','{timeformat}')",
    OFI_MOD_NONPUBLICNOTE1="UPDATE {session_schema}.UMA_SSBF SET NPCMT='{note}' WHERE ID={id} AND MD = to_timestamp('{lastmoddate}','{timeformat}')",
    OFI_MOD_NONPUBLICNOTE2="UPDATE {session_schema}.UMA_SLBF SET NPCMT='{note}' WHERE ID={id} AND MD = to_timestamp('{lastmoddate}','{timeformat}')",
    OFI_MOD_NONPUBLICNOTE3="UPDATE {session_schema}.STO_MH SET NPCMT='{note}' WHERE ID={id} AND IV=1 AND MD = to_timestamp('{lastmoddate}','{timeformat}')",

   //Kimeno szallitolevelek listazasa.  param: start_date,end_date,state_close
    UMA_GET_KIMENOSZALLITO_CLOSED=
        "SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}') AS ID,CASE WHEN A.EV IS NULL THEN '' ELSE CAST(A.EV AS VARCHAR) END"+
        "||'/'||CASE WHEN C.SC IS NULL THEN '' ELSE C.SC END ||'/'"+
        "||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE,"+
        "CASE WHEN A.ST=1 THEN 'cancel2' ELSE CASE WHEN  D.C1=2 THEN 'prodreturn' WHEN G.C1=3 AND D.C1 IS NULL THEN 'packreturn' ELSE 'empty' END END AS ICONNAME,"+
        "B.N AS uma_partner_name, to_char(A.D_K,'{dateformat}') AS umaslkf_frm_slkf_d_k ,A.S_NE AS uma_sum_ne,"+
        "A.S_AF AS umaslkf_frm_slkf_s_af,A.S_BR AS umaslkf_frm_slkf_s_br,A.HV AS umaslkf_frm_slkf_hv,to_char(A.D_L,'{dateformat}') AS uma_date_create,"+
        "A.NPCMT AS nonpublicnote_doc,ST.name AS umaslkf_frm_slkf_st "+
        "FROM (SELECT * FROM {session_schema}.UMA_SLKF WHERE D_T BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') "+
        "AND ({state_close}=-1 OR ({state_close}<>-1 AND ST={state_close}))) A "+
        "LEFT JOIN (SELECT DISTINCT C1 AS C1,ID_SZ AS ID_DH FROM {session_schema}.UMA_SLKT  WHERE C1=2) D ON A.ID=D.ID_DH  "+
        "LEFT JOIN (SELECT DISTINCT C1 AS C1,ID_SZ AS ID_DH FROM {session_schema}.UMA_SLKT  WHERE C1=3) G ON A.ID=G.ID_DH "+
        "JOIN (SELECT {lang} as name,id as st_id,IDC AS st_idc FROM {session_schema}.ALL_REG WHERE ID_DIC=31) ST ON CAST(A.ST AS VARCHAR)=ST.ST_IDC, "+
        "{session_schema}.STK_P B, {session_schema}.UMA_SZG C  "+
        "WHERE B.IV = 1 AND B.SID = A.VP_SID AND C.ID=A.CS_ID {forbillgen_cond} ORDER BY 2",

    UMA_MOD_KIMENOSZALLITO_STATE="UPDATE {session_schema}.UMA_SLKF SET ST = {state},D_P = to_timestamp('{systemdate}','{dateformat}'),"+
            "NPCMT=NPCMT||' '||'{note}' WHERE ID = {id} AND MD = to_timestamp('{lastmoddate}','{timeformat}')",

    UMA_GET_KIMENOSZALLITO_MISSING_BILL=
        "SELECT DISTINCT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'YYYY.MM.DD HH24:MI:SS.US') AS ID,CASE WHEN A.EV IS NULL THEN '' ELSE CAST(A.EV AS VARCHAR) END"+
        "||'/'||CASE WHEN C.SC IS NULL THEN '' ELSE C.SC END ||'/'"+
        "||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE,"+
        "CASE WHEN A.ST=1 THEN 'cancel2' ELSE CASE WHEN  D.C1=2 THEN 'prodreturn' WHEN D.C1=3 THEN 'packreturn' ELSE 'empty' END END AS ICONNAME,"+
        "B.N AS uma_partner_name, to_char(A.D_T,'YYYY.MM.DD') AS umaslkf_frm_slkf_d_t ,M.N AS stkmatter_frm_name,"+
        "D.MEN AS umaslkt_frm_slkt_men,ME.{lang} AS stkmatter_mfrm_me,D.NAR AS umaslkt_frm_slkt_nar,"+
        "PZ.{lang} AS umaslkf_frm_slkf_pz_id,A.HV AS umaslkf_frm_slkf_hv,to_char(A.D_L,'YYYY.MM.DD') AS uma_date_create,"+
        "A.NPCMT AS nonpublicnote_doc,ST.name AS umaslkf_frm_slkf_st "+
        "FROM (SELECT * FROM {session_schema}.UMA_SLKF WHERE  ST>1) A "+
        "JOIN (SELECT ID,C1 AS C1,ID_SZ AS ID_DH,AT_TID,AT_SID,MEN,NAR FROM {session_schema}.UMA_SLKT) D ON A.ID=D.ID_DH  "+
        "JOIN (SELECT {lang} as name,id as st_id,IDC AS st_idc FROM {session_schema}.ALL_REG WHERE ID_DIC=31) ST ON CAST(A.ST AS VARCHAR)=ST.ST_IDC "+
        "JOIN {session_schema}.STK_P B ON B.ID = A.VP_TID "+
        "JOIN {session_schema}.UMA_SZG C  ON C.ID=A.CS_ID "+
        "JOIN (SELECT DISTINCT M_SID,ID_DH,ID_DI FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL AND TY_I IN (0,2) AND TY LIKE '_1___' AND IV=1) OFI ON OFI.ID_DH=A.ID AND D.ID=OFI.ID_DI "+
        "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=OFI.M_SID "+
        "JOIN {session_schema}.ALL_REG PZ ON PZ.ID=A.PZ_ID "+
        "LEFT JOIN {session_schema}.ALL_REG ME ON ME.ID=M.ME "+
        "ORDER BY 2"
    ;

    // SQL string constants - ORDER
      //incoming delivery items that have no bill linked yet
      public final static String UMA_GET_BEJOVOSZALLITO_MISSING_BILL=""
            +"SELECT DISTINCT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'YYYY.MM.DD HH24:MI:SS.US') AS ID,"
            +"CASE WHEN D.MEN >1000 THEN 'red' ELSE 'green' END AS FGCOLOR,"
                
            +"CASE WHEN A.EV IS NULL THEN '' ELSE CAST(A.EV AS VARCHAR) END||'/'"
            +"||CASE WHEN C.SC IS NULL THEN '' ELSE C.SC END "
            +"||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE,"
            +        "A.P_ID_SZ AS umaslbf_frm_slbf_p_id_sz,B.N AS uma_partner_name, "
            +        "to_char(A.D_T,'YYYY.MM.DD') AS umaslkf_frm_slkf_d_t ,"
            +        "M.N AS stkmatter_frm_name,"
            +        "D.MEN AS umaslkt_frm_slkt_men,"
            +        "ME.{lang} AS stkmatter_mfrm_me,"
            +        "D.NAR AS umaslkt_frm_slkt_nar,"
            +        "PZ.{lang} AS umaslkf_frm_slkf_pz_id,"
            +        "A.HV AS umaslkf_frm_slkf_hv,"
            +        "to_char(A.D_L,'YYYY.MM.DD') AS uma_date_create," 
            +        "A.NPCMT AS nonpublicnote_doc "
            +"FROM {session_schema}.UMA_SLBF A "
            +"JOIN (SELECT ID,ID_SZ AS ID_DH,MEN,NAR FROM {session_schema}.UMA_SLBT) D ON A.ID=D.ID_DH  "
            +"JOIN {session_schema}.STK_P B ON B.ID = A.KP_TID "
            +"JOIN {session_schema}.UMA_SZG C ON C.ID=A.CS_ID "
            +"JOIN (SELECT DISTINCT M_SID,ID_DH,ID_DI FROM {session_schema}.OFI_C WHERE ID_BH IS NULL AND TY LIKE '_1___' AND IV=1) OFI "
            +       "ON OFI.ID_DH=A.ID AND D.ID=OFI.ID_DI "
            +"JOIN {session_schema}.v_stk_matter_lst M ON M.SID=OFI.M_SID "
            +"JOIN {session_schema}.ALL_REG PZ ON PZ.ID=A.PZ_ID "

            +"LEFT JOIN {session_schema}.ALL_REG ME ON ME.ID=M.ME "  
            
            +"ORDER BY 2";
      
      /**
       * Joins two sources. The first is sale rows from STO_SA, each with its pack row, and its ID
       * has the form 'saleid;NULL'. The second is bill items from UMA_SSKT whose ID_BI appears in
       * v_ofi_oc with no movement item, and its ID has the form 'NULL;billitemid'. Quantity is NET
       * minus NETR, and it reads 0 if either is NULL, so NET 10 with NETR NULL gives 0. {packsid}
       * passed as NULL drops the pack filter in the first part and matches KSZN_SID=0 in the
       * second. TAG0 to TAG12 carry ids, with 0 becoming 'NULL' in the second part.
       */
      public final static String STO_SALE_DATA_LIST="SELECT CASE WHEN A.ID IS NULL THEN 'NULL' ELSE CAST(A.ID AS VARCHAR) END||';NULL' AS ID,A.IDC AS TITLE,"
            +"CASE WHEN A.NET-A.NETR IS NULL THEN CAST(0 AS DECIMAL(18,2)) ELSE A.NET-A.NETR END AS multielem_frm_netto,"
            +"CASE WHEN A.BRU-A.BRUR IS NULL THEN CAST(0 AS DECIMAL(18,2)) ELSE A.BRU-A.BRUR END AS multielem_frm_brutto,"
            +"ME.{lang} AS stkmatter_mfrm_me,"
            +"Q.{lang} AS multielem_frm_quality,"
            
            +"DM.N AS multielem_frm_pack,"
            +"D.NET-COALESCE(D.NETR,0) AS multielem_frm_packnetto,"
            +"D.IDC AS multielem_frm_packidc,"
            +"PQ.{lang} AS multielem_frm_packqual,"
            +"CASE WHEN A.PR IS NULL THEN "
            + "CAST(0 AS DECIMAL(18,2)) ELSE A.PR END AS multielem_frm_storeprice,"
            +"A.CUR_ST AS prodret_frm_currency_store,CASE WHEN A.SPR IS NULL THEN CAST(0 AS DECIMAL(18,2)) ELSE  A.SPR END AS multielem_frm_saleprice,"  
            +"A.CUR_SA AS prodret_frm_currency_sale,"
            +"A.NR_STOMH AS ofigetconnect_frm_doctype3,"
            +"A.NR_UMA_SLK AS ofigetconnect_frm_doctype2,A.NR_UMA_SK AS ofigetconnect_frm_doctype1,"
            +"to_char(A.ED,'{dateformat}') AS multielem_frm_saledate,CAST(D.SID_M AS VARCHAR) AS TAG0,"
            
            +"CAST(A.ID_MH AS VARCHAR) AS TAG1,"
            +"CAST(A.ID_MI AS VARCHAR) AS TAG2,"
            +"CAST(A.ID_UMA_SKF AS VARCHAR) AS TAG3,"
            +"CAST(A.ID_UMA_SKT AS VARCHAR) AS TAG4,"
            +"CAST(A.ID_UMA_SLKF AS VARCHAR) AS TAG5,"
            +"CAST(A.ID_UMA_SLKT AS VARCHAR) AS TAG6,"
            
            +"CAST(A.PR_SID AS VARCHAR) AS TAG7,"
            +"CAST(D.PR_SID AS VARCHAR) AS TAG8, "
            +"CAST(A.ID_S AS VARCHAR) AS TAG9,"
            +"CAST(A.QL_ID_REG AS VARCHAR) AS TAG10,"
            +"CAST(D.QL_ID_REG AS VARCHAR) AS TAG11,"
            +"CAST(D.ID AS VARCHAR) AS TAG12 \n"
            +"FROM (SELECT * FROM {session_schema}.STO_SA WHERE ED BETWEEN to_timestamp('{bd} 00:00:00.00000'"
            + ",'{timeformat}') AND "
            +"to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND IPCK=0 AND LOWER(IDC) LIKE LOWER('{name}') AND SID_M={mattersid} AND SID_P={partnersid}) A \n"
            +"LEFT JOIN (SELECT * FROM {session_schema}.STO_SA WHERE ED BETWEEN to_timestamp('{bd} 00:00:00.00000'"
            + ",'{timeformat}') AND "
            +"to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND IPCK=1 AND SID_P={partnersid}) D ON A.ID_IN=D.ID \n"    
            +"LEFT JOIN {session_schema}.ALL_REG Q ON A.QL_ID_REG=Q.ID \n"
            +"LEFT JOIN {session_schema}.ALL_REG PQ ON D.QL_ID_REG=PQ.ID \n"
            
            +"LEFT JOIN {session_schema}.STK_M DM ON D.ID_M=DM.ID \n"
            +"LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID IN (SELECT ME FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattersid})) ME ON A.SID_M={mattersid} \n"
            +"WHERE ({packsid} IS NULL OR D.SID_M={packsid}) \n"
            
            +"UNION \n"
            +"SELECT CAST('NULL;' AS VARCHAR)||CAST(SK.ID AS VARCHAR) AS id, SK.C_EGY AS title,SK.MEN AS multielem_frm_netto,SK.MEB AS multielem_frm_brutto,"
            + "ME.{lang} AS stkmatter_mfrm_me,"
            +"SK.MNS AS  multielem_frm_quality,"
            +"DM.N AS multielem_frm_pack,"
            +"SK.KSZDB AS multielem_frm_packnetto, CAST('' AS VARCHAR) AS multielem_frm_packidc,"
            +"CAST('' AS VARCHAR) AS multielem_frm_packqual,"
            +"CAST('0.00' AS DECIMAL(18,2)) AS multielem_frm_storeprice,"
            +"CAST('' AS VARCHAR) AS prodret_frm_currency_store, "
            +"SK.NAR AS multielem_frm_saleprice,"
            +"CUR.{lang} AS prodret_frm_currency_sale,"
            +"CAST('' AS VARCHAR) AS ofigetconnect_frm_doctype3,CAST('' AS VARCHAR) AS ofigetconnect_frm_doctype2,"
            +"CAST(SKF.EV AS VARCHAR)||'/'||SZG.SC||'/'||CAST(SKF.ID_SZ AS VARCHAR) AS ofigetconnect_frm_doctype1,"
            +"to_char(SKF.D_K,'{dateformat}') AS multielem_frm_saledate,"
            +"CASE WHEN SK.KSZN_SID =0 THEN CAST('NULL' AS VARCHAR) ELSE CAST(SK.KSZN_SID AS VARCHAR) END AS tag0,"
            +"CAST('NULL' AS VARCHAR) AS tag1,"
            +"CAST('NULL' AS VARCHAR) AS tag2,"
            +"CAST(SKF.ID AS VARCHAR) AS tag3,"
            +"CAST(SK.ID AS VARCHAR) AS tag4,"
            +"CAST('NULL' AS VARCHAR) AS tag5,CAST('NULL' AS VARCHAR) AS tag6,"
            +"CAST('NULL' AS VARCHAR) AS tag7,CAST('NULL' AS VARCHAR) AS tag8,CAST('NULL' AS VARCHAR) AS tag9,"
            +"CASE WHEN SK.ID_MNS=0 THEN CAST('NULL' AS VARCHAR) ELSE CAST(SK.ID_MNS AS VARCHAR) END AS tag10,"                    
            +"CAST('NULL' AS VARCHAR) AS tag11,CASE WHEN SK.KSZN_ID=0 THEN CAST('NULL' AS VARCHAR) ELSE CAST(SK.KSZN_ID AS VARCHAR) END AS tag12 \n" 
            
            +"FROM (SELECT * FROM (SELECT * FROM {session_schema}.UMA_SSKT WHERE AT_SID={mattersid} "
            + " AND MEN>0 AND UPPER(C_EGY) LIKE UPPER('{name}') AND (({packsid} IS NULL AND KSZN_SID=0) OR (KSZN_SID={packsid}))) SKT WHERE ID IN (SELECT ID_BI FROM {session_schema}.v_ofi_oc WHERE ID_MI IS  NULL)) SK \n" 
            +"JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE VP_SID={partnersid} AND D_K BETWEEN to_timestamp('{bd} 00:00:00.00000'"
            + ",'{timeformat}') AND to_timestamp('{ed}"
                    + " 23:59:59.99999','{timeformat}')) SKF ON SK.ID_SZ=SKF.ID \n"
            + "LEFT JOIN {session_schema}.STK_M DM ON SK.KSZN_ID=DM.ID \n"  
            + "LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG  WHERE ID IN (SELECT ME FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattersid})) ME ON SK.AT_SID={mattersid} \n" 
            +"JOIN {session_schema}.ALL_REG CUR ON SKF.PZ_ID=CUR.ID \n"  
            +"JOIN {session_schema}.UMA_SZG SZG ON SKF.CS_ID=SZG.ID "
            + "ORDER BY 2";   
            
      /**
       * Adds a reversing copy of one active pack item (IPCK=1) of head {id}. The copy has NET and
       * BRU negated, so NET 5 becomes -5, and keeps ID_IN and the other fields. ED and MD take
       * {systemdate}, and ID_U and ID_UM take {session_userid}.
       */
      public final static String STO_NEW_STOREMOVE_SALE_GETSTORNO_PACK="INSERT INTO {session_schema}.STO_MI ("
                                                                +"ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,"
                                                                +"ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"
                                    +" SELECT GEN_ID({session_schema}.S_STO_MI),ID_MH,ID_M,QL_ID_REG,-1*NET,IDC,ID_IN,PR_SID,CMT,"
            +"-1*BRU,{session_userid},{session_userid},NULL,"                       
            +"to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,IPCK,TY_IN,"
            +"PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5"
            +" FROM {session_schema}.STO_MI A WHERE ID_MH={id} AND IPCK=1  AND ID={itemid} AND IV=1"   ;            
    
      /**
       * The same reversal for a non-pack item. ID_IN is replaced by {idin}, so the reversing row
       * can point at a different pack row, such as one made by
       * STO_NEW_STOREMOVE_SALE_GETSTORNO_PACK.
       */
      public final static String STO_NEW_STOREMOVE_SALE_GETSTORNO_ITEM="INSERT INTO {session_schema}.STO_MI ("
                                                                +"ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,"
                                                                +"ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"
                                    +" SELECT GEN_ID({session_schema}.S_STO_MI),ID_MH,ID_M,QL_ID_REG,-1*NET,IDC,{idin},PR_SID,CMT,"
            +"-1*BRU,{session_userid},{session_userid},NULL,"                       
            +"to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,IPCK,TY_IN,"
            +"PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5"
            +" FROM {session_schema}.STO_MI A WHERE ID_MH={id} AND IPCK=0 AND ID={itemid} AND IV=1"   ;           
         //OHS instead of OHC; OHS is pair with OIS
        //MAX(ID) gives highest id and this is the last order id
      
    public final static String ORD2_GETLAST_HEADDATA="SELECT CIM.name AS address,"
            + "COALESCE(PHONE.val,' ') AS phone,"
            + "COALESCE(FAX.val,' ') AS fax,"
            + "COALESCE(CP.N,' ') AS connectperson,O.T1 AS email1,O.T2 AS email2,"
            + "O.T3 AS openinghour "
            +"FROM {session_schema}.ORD_OHS O "
            +"LEFT JOIN (SELECT stk_p_ad.id, stk_p_ad.sid_e, stk_p_ad.ty,"
            +    "((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text "
            +    "ELSE stk_p_ad.n::text || ' '::text END "
            +    "|| CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text "
            +        "ELSE stk_p_ad.z::text|| ' '  END) || stk_p_ad.v::text) || ' '::text) ||"
            +                    " stk_p_ad.u::text) AS name, stk_p_ad.m, stk_p_ad.o "
            +   "FROM stk_p_ad) CIM ON O.{address_id}=CIM.ID "
            + "LEFT JOIN {session_schema}.STK_PGR_AV PHONE ON PHONE.ID=O.{phone_id} "
            + "LEFT JOIN {session_schema}.STK_PGR_AV FAX ON FAX.ID=O.{fax_id} "
            + "LEFT JOIN {session_schema}.STK_P CP ON CP.ID=O.{connectperson_id}  "
            + "WHERE O.ID={lastid} "
            +"ORDER BY O.MD DESC";          
   
    /**
     * Returns the highest ORD_OHS ID where the column named by {partnersid} equals {sid}.
     * {partnersid} is a column name, not a value. With no match the result is NULL.
     */
    public final static String ORD2_GETLAST_HEADID="SELECT CAST(MAX(O.ID) AS VARCHAR) lastid "
            + "FROM {session_schema}.ORD_OHS O "
            + "WHERE O.{partnersid}={sid}"; 
    
    /**
     * The same lookup over ORD_OHC.
     */
    public final static String ORD_GETLAST_HEADID="SELECT CAST(MAX(O.ID) AS VARCHAR) lastid "
            + "FROM {session_schema}.ORD_OHC O "
            + "WHERE O.{partnersid}={sid}"; 
    
    /**
     * Reads the address, phone, fax, contact and T1 to T3 of head {lastid}. The id columns come
     * from {address_id}, {phone_id}, {fax_id} and {connectperson_id}, so one text serves either
     * partner side. Each address part is trimmed and followed by one space, and NULL parts drop
     * out: 'a', NULL, 'b', 'c' gives 'a b c'. Missing phone, fax or contact becomes a single
     * space.
     */
    public final static String ORD_GETLAST_HEADDATA="SELECT CIM.name AS address,"
            + "COALESCE(PHONE.val,' ') AS phone,"
            + "COALESCE(FAX.val,' ') AS fax,"
            + "COALESCE(CP.N,' ') AS connectperson,O.T1 AS email1,O.T2 AS email2,"
            + "O.T3 AS openinghour "
            +"FROM {session_schema}.ORD_OHC O "
            +"LEFT JOIN (SELECT stk_p_ad.id, stk_p_ad.sid_e, stk_p_ad.ty,"
            +    "COALESCE(TRIM(stk_p_ad.n)||' ','')||COALESCE(TRIM(stk_p_ad.z)||' ','') "
            +                     "|| COALESCE(TRIM(stk_p_ad.v)||' ','') || COALESCE(TRIM(stk_p_ad.u),'') "
            +                     "AS name, stk_p_ad.m, stk_p_ad.o "
            +   "FROM stk_p_ad) CIM ON O.{address_id}=CIM.ID "
            + "LEFT JOIN {session_schema}.STK_PGR_AV PHONE ON PHONE.ID=O.{phone_id} "
            + "LEFT JOIN {session_schema}.STK_PGR_AV FAX ON FAX.ID=O.{fax_id} "
            + "LEFT JOIN {session_schema}.STK_P CP ON CP.ID=O.{connectperson_id}  "
            + "WHERE O.ID={lastid} "
            +"ORDER BY O.MD DESC";           
    
  /**
   * For partner {partner_sid}, takes the newest UMA_PMTR row (highest ID) per matter and partner
   * pair, with each pack option. It adds the order's normal item (C3<>1) and rebate item (C3=1),
   * stock totals, project-occupied stock and a price-list row valid now in {id_currency}. The ID
   * joins seven ';'-separated fields, using -1 for a missing item or rebate and 'NULL' for a
   * missing pack. The price is the item PR when set, otherwise the list PR, rounded to 2 places.
   * Missing stock shows 0.
   */
  public final static String ORD2_GET_UMAPMTR_TABLE="SELECT "
                        +"CAST(CASE WHEN OI.ID IS NULL THEN -1 ELSE OI.ID END AS VARCHAR)||';'|| "
                        +"CAST(CASE WHEN RABAT.ID IS NULL THEN -1 ELSE RABAT.ID END AS VARCHAR)||';'||"
                        +"CAST(PMTR.ID AS VARCHAR)||';'||"
                        +"CAST(PMTR.M_SID AS VARCHAR)||';'||"
                        +"CAST(M.ID AS VARCHAR)||';'||"
                        +"CASE WHEN PACK.SID IS NULL THEN 'NULL' ELSE CAST(PACK.SID AS VARCHAR) END||';'||"
                        +"CASE WHEN PMTR_PCK.ID IS NULL THEN 'NULL' ELSE CAST(PMTR_PCK.ID AS VARCHAR) END "
                        +"AS ID,"
                        +"PMTR.NM AS TITLE,"
                        
                        +"ME.{lang} AS order_frm_prodret_me,"      
                        +"OI.NETO AS orditem_frm_men,"
                        +"RABAT.NETO AS ord_orderitem_rabat,"
                                
                        + "CASE WHEN OI.PR IS NOT NULL THEN ROUND(OI.PR,2) ELSE ROUND(RL.PR,2) END AS stk_purchaseprop_nettoprice,"    
                                
                        +"'{currency}' AS order_frm_pz_id,"
                        +"CASE WHEN ST.NET IS NULL THEN 0 ELSE ST.NET END AS storemove_frm_stock_item_hdr,"
                        +"CASE WHEN OC.NET IS NULL THEN 0 ELSE OC.NET END AS ord_netto_occup,"

                        +"OI.VALN AS orderitem_value_netto,"
                        +"TAX.{lang} AS orderitem_tax_rate,"
                        +"OI.VALT AS orderitem_value_tax,"
                        +"OI.VALB AS orderitem_value_brutto,"

                        +"'{currency}' AS umasskf_frm_sskf_pz_id,"

                        +"CASE WHEN PACK.N IS NULL THEN '' ELSE PACK.N END AS multielem_frm_pack,"
                        +"OI.NET_PCK AS orderitem_netto_pack,"
                        +"RABAT.NET_PCK AS ord_rabat_pack_net,"
                        +"CASE WHEN RL.CMT IS NULL THEN '' ELSE RL.CMT END AS prc_rl_note,"

                        +"CASE WHEN OI.CMT IS NULL THEN '' ELSE OI.CMT END AS msg_note_hdr,"                     
                        +"M.N AS stkmatter_frm_name,"
                        +"to_char(OI.MD,'{timeformat}') AS msg_lastmoddate_hdr \n"
            
                        +"FROM (SELECT * "
                        +        "FROM {session_schema}.UMA_PMTR "
                        +        "WHERE (ID,M_SID,P_SID) IN (SELECT "
                        +        "MAX(ID) AS ID,M_SID,P_SID "
                        +        "      FROM {session_schema}.UMA_PMTR GROUP BY M_SID,P_SID)) PMTR \n"
            
                        +"JOIN {session_schema}.STK_M M ON PMTR.M_SID=M.SID AND M.IV=1 \n"
                        +"JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID \n"
                        +"LEFT JOIN {session_schema}.STK_PACK P ON P.SID_M=PMTR.M_SID AND P.IV=1 \n"
                        +"LEFT JOIN {session_schema}.STK_M PACK ON P.SID_PCK=PACK.SID "
                        +         "AND PACK.IV=1 AND P.IV=1 \n"
            
                        + "LEFT JOIN (SELECT * FROM "
                        + " {session_schema}.ORD_OIS WHERE C3<>1 AND IV=1 AND ID_OH={orderhead_id}) OI ON "
                        + "OI.SID_M=PMTR.M_SID           AND OI.ID_PMTR=PMTR.ID AND "
                        + "(OI.SID_MPCK IS NULL OR (OI.SID_MPCK=PACK.SID)) \n"
                        
                        + "LEFT JOIN (SELECT * FROM "
                        + " {session_schema}.ORD_OIS WHERE C3=1 AND IV=1 AND ID_OH={orderhead_id}) RABAT ON "
                        + "RABAT.SID_M=PMTR.M_SID           AND RABAT.ID_PMTR=PMTR.ID AND "
                        + "(RABAT.SID_MPCK IS NULL OR (RABAT.SID_MPCK=PACK.SID)) \n"
                        
                        + "LEFT JOIN (SELECT A.SID_M,D.SID_M AS PACKSID,SUM(A.NET) AS NET,"
                        + "COALESCE(SUM(D.NET),0.00) AS PACKNET \n"
                        + "           FROM (SELECT * FROM {session_schema}.STO_ST WHERE  "
                        + "IV=1 AND IPCK<>1 AND IE=0) A \n"
                        + "           LEFT JOIN (SELECT * FROM {session_schema}.STO_ST WHERE  "
                        + "IV=1 AND IPCK=1) D ON A.ID_IN=D.ID\n"
                        + "           GROUP BY 1,2) ST ON PMTR.M_SID=ST.SID_M AND PACK.SID=ST.PACKSID\n"
                        
                        + "LEFT JOIN (SELECT SID_M,SUM(A.NET) AS NET FROM (SELECT * FROM {session_schema}.STO_ST WHERE  "
                        + "IV=1 AND IPCK<>1 AND IE=0 AND ID_PRJ IS NOT NULL) A GROUP BY 1) OC ON PMTR.M_SID=OC.SID_M  \n"
            
                        + "LEFT JOIN {session_schema}.PRC_RL_D RL ON RL.SID_P={partner_sid} AND "
                        + "RL.SID_M=PMTR.M_SID AND (RL.ED<=NOW() "
                        + "          AND (RL.XD IS NULL OR RL.XD>NOW())) AND "
                        + "RL.ID_CUR={id_currency} AND (RL.SID_PCK IS NULL OR RL.SID_PCK=PACK.SID) \n"
            
                        +"LEFT JOIN {session_schema}.ALL_REG TAX ON TAX.ID=M.TAX \n"

                        
                        +"LEFT JOIN (select max(ID) AS ID,M_SID,P_SID FROM {session_schema}.UMA_PMTR GROUP BY M_SID,P_SID) PMTR_PCK "
                        +         "ON PMTR_PCK.M_SID=PACK.SID AND PMTR_PCK.P_SID={partner_sid} \n"
            
                        +"WHERE M.IV=1 AND PMTR.P_SID={partner_sid} "
                        +"ORDER BY PMTR.NM,PACK.N";
    //Raktáron lévő cikkek beszerzési listája
    //<editor-fold desc="StoreMatterFor">
    
    public static final String ORD_SALES_FORG="SELECT '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR)||';'|| CAST(A.SID_CO AS VARCHAR) AS ID," +
"CASE WHEN A.ID_MN=2 THEN 'green' ELSE 'black' END AS FGCOLOR," +
"P.N AS stkpartnertable_frm_name," +
"COALESCE(AD.name,'') AS stkpartner_frm_addr0010," +
"M.N AS TITLE,to_char(A.MD,'{dateformat}') AS msg_date_hdr," +
"MN_REG.{lang} AS store_frm_mn," +
"ROUND(COALESCE(COALESCE(OFIO.NET,OFI.NET),MI.NET)) AS store_frm_netto," +
"CASE WHEN A.ID_MN<>2 THEN COALESCE(BSZT.NAR,MI.PR) ELSE CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END END AS umassbt_frm_ssbt_nar," +
"CASE WHEN A.ID_MN<>2 THEN COALESCE(BSZ_REG.{lang},'{defcur}') ELSE COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) END AS umasskf_frm_sskf_pz_id," +
"CASE WHEN A.ID_MN<>2 THEN CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR)||' ('||BSZ.P_ID_SZ||')' ELSE OFIO.NR_B END AS umasskf_frm_belsosorszam," +
"CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR AS multihead_frm_numberdef FROM " +
"(SELECT * FROM {session_schema}.STO_MH WHERE ID_MN IN (2,1,18) AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A " +
"JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK<>1) MI ON MI.ID_MH=A.ID "+ 
"JOIN {session_schema}.STO_MN MN ON A.ID_MN=MN.ID " +
"JOIN {session_schema}.ALL_REG MN_REG ON MN_REG.ID=MN.ID_REG " +
"JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 {matter_cond} "+
"LEFT JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID AND A.ID_MN=2 " +
"LEFT JOIN {session_schema}.OFI_C OFI ON OFI.ID_MI=MI.ID AND A.ID_MN IN (1,19) " +
"LEFT JOIN {session_schema}.STK_P P ON A.SID_CO=P.SID AND P.IV=1 {partner_cond} "+
"LEFT JOIN {session_schema}.v_stk_address AD ON A.SID_AD=AD.SID_AD " +
"LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH " +
"LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID " +
"LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI " +
"LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID " +
"LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI " +
"LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ " +
"LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID " +
"LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH " +
"LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID " +
"LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID " +
"ORDER BY A.MD,M.N,P.N";
    
    /**
     * Gives one row per active non-pack item of active movement heads with IR=1 and MD between
     * {bd} 0:00:00 and {ed} end of day. The ID encodes
     * '{level};{colname}#{bd};{ed};matter;partner'. Pack count is item NET divided by pack NET,
     * rounded to 2 places, so 100 and 8 give 12.50; a pack NET of 0 or no pack gives 0. When
     * ID_MN<>2 the price is the bill item NAR, else the movement PR. When ID_MN=2 it is the
     * outgoing bill NAR unless that is NULL or KSZF.C2=1, in which case the order item price is
     * used. {matter_cond} is spliced into the join, so it must be empty or begin with AND.
     */
    public static final String ORD_STOREMATTER_FORG=""
+" SELECT '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR)||';'|| CAST(A.SID_CO AS VARCHAR) AS ID,\n"
+"CASE WHEN A.ID_MN=2 THEN 'green' ELSE 'black' END AS FGCOLOR,\n"
+"P.N AS stkpartnertable_frm_name,\n"
+"COALESCE(AD.name,'') AS stkpartner_frm_addr0010,\n"
+"M.N AS TITLE,to_char(A.MD,'{dateformat}') AS msg_date_hdr,\n"
+"MN_REG.{lang} AS store_frm_mn,\n"
+"ROUND(COALESCE(COALESCE(OFIO.NET,OFI.NET),MI.NET)) AS store_frm_netto,\n"
+"COALESCE(PCKM.N,'') As packname,\n"
+"PCK.NET AS packnetto,\n"
+"CASE WHEN PCK.NET=0 THEN 0 ELSE COALESCE(ROUND(MI.NET/PCK.NET,2),0) END fuv_net_hdr,\n"
+"CASE WHEN A.ID_MN<>2 THEN COALESCE(BSZT.NAR,MI.PR) ELSE CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END END AS umassbt_frm_ssbt_nar,\n"
+"CASE WHEN A.ID_MN<>2 THEN COALESCE(BSZ_REG.{lang},'{defcur}') ELSE COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) END AS umasskf_frm_sskf_pz_id,\n"
+"CASE WHEN A.ID_MN<>2 THEN CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR)||' ('||BSZ.P_ID_SZ||')' ELSE OFIO.NR_B END AS umasskf_frm_belsosorszam,\n"
+"CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR AS multihead_frm_numberdef,COALESCE(OFIO.NR_O,'') AS ordc_frm_connectstr\n"
+"            FROM (SELECT * FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A \n"
+"            JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID \n"
+"            JOIN {session_schema}.STO_MN MN ON A.ID_MN=MN.ID \n"
+"            JOIN {session_schema}.ALL_REG MN_REG ON MN_REG.ID=MN.ID_REG \n"
+"            JOIN {session_schema}.v_stk_matter_lst M ON MI.SID_M=M.SID {matter_cond} \n"
+"            LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=1) PCK ON PCK.ID=MI.ID_IN \n"
+"            LEFT JOIN {session_schema}.v_stk_matter_lst PCKM ON PCK.SID_M=PCKM.SID\n"
+"            LEFT JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID AND A.ID_MN=2 \n"
+"            LEFT JOIN {session_schema}.OFI_C OFI ON OFI.ID_MI=MI.ID AND A.ID_MN IN (1,19) \n"
+"            LEFT JOIN {session_schema}.STK_P P ON A.SID_CO=P.SID AND P.IV=1 AND A.ID_MN IN (1,2,19)\n"
+"            LEFT JOIN {session_schema}.STO_S S_CO ON A.SID_CO=S_CO.ID AND A.ID_MN NOT IN (1,2,19)\n"
+"            LEFT JOIN {session_schema}.v_stk_address AD ON A.SID_AD=AD.SID_AD \n"
+"            LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH \n"
+"            LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID \n"
+"            LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI \n"
+"            LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID \n"
+"            LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI \n"
+"            LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ \n"
+"            LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID \n"
+"            LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH \n"
+"            LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID \n"
+"            LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID ORDER BY A.MD,M.N,P.N";
//</editor-fold>
     
//Áru számlázási adatok
//<editor-fold desc="GET_HEAD_DATAS_FORBILL">
    public static final String ORD_GETHEAD_DATA_FORBILL="SELECT "
            +"DISTINCT CAST(OH.ID AS VARCHAR) AS order_id,"
            +"COALESCE(OH.FID,'') AS order_fid,"
            +"COALESCE(OFI.NR_O,'') AS order_number "
            +"FROM {session_schema}.OFI_OC OFI "
            +"JOIN {session_schema}.ORD_OHC OH ON OFI.ID_OH=OH.ID AND OFI.ID_BH={umasskf_frm_sskf_id}";
//</editor-fold>

//Vevői rendelések havi összesítése
//<editor-fold desc="ORD_VEVOI_HAVIFORG">
    public static final String ORD_VEVOI_HAVIFORG="SELECT CAST(extract(YEAR FROM B.OD) AS VARCHAR)||'/'||CAST(TRIM(to_char(extract(MONTH FROM OD),'00'))  AS VARCHAR)  AS TITLE, "+
"ROUND(SUM(CASE WHEN CND.id_pcur<>{id_defcur} THEN CASE WHEN SSKF.CL IS NOT NULL AND SSKF.CL<>'' THEN OI.VALN ELSE B.S_NE END END),0) AS value "+
"FROM {session_schema}.ORD_OHC B "+
"JOIN {session_schema}.ORD_CND CND ON CND.ID_OH=B.ID "+
"JOIN {session_schema}.OFI_C OFI ON OFI.ID_OH=B.ID "+
"JOIN {session_schema}.ORD_OIC OI ON OI.ID_OH=B.ID AND OI.IV=1 "+
"LEFT JOIN {session_schema}.UMA_SSKF SSKF ON SSKF.ID=OFI.ID_B "+
"WHERE B.IV=1 AND OI.IV=1 AND B.ST IN ('1','2','6','7') "+
" AND  B.OD BETWEEN to_timestamp('{bd}','{timeformat}') AND to_timestamp('{ed}','{timeformat}') "+
"GROUP BY 1 ORDER BY 1";
    
    /**
     * Totals S_NE per year and month of DOR for active ORD_OHC heads with ST 1, 2, 6 or 7, rounded
     * to whole units. The month is zero-padded with to_char '00' and trimmed, so month 3 gives
     * '03'. The inner join to ORD_CNDO drops heads without a condition row and counts a head once
     * per condition row. {bd} and {ed} get day-start and day-end times appended.
     */
    public static final String ORD_VEVOI_HAVIFORG2="SELECT CAST(extract(YEAR FROM B.DOR) AS VARCHAR)||'/'||CAST(TRIM(to_char(extract(MONTH FROM DOR),'00'))  AS VARCHAR)  AS TITLE, "+
"ROUND(SUM(B.S_NE),0) AS value "+
"FROM {session_schema}.ORD_OHC B "+
"JOIN {session_schema}.ORD_CNDO CND ON CND.ID_REF=B.ID "+
"WHERE B.IV=1 " +
" AND B.ST IN ('1','2','6','7')" +
" AND  B.DOR BETWEEN to_timestamp('{bd} 00:00:00','YYYY.MM.DD HH24:MI.SS') AND to_timestamp('{ed} 23:59:59','YYYY.MM.DD HH24:MI.SS') GROUP BY 1 ORDER BY 1";
//</editor-fold>
//<editor-fold desc="LAB_TULAJDONSAG">
    public static final String LAB_DROP_TULAJDONSAG="UPDATE {session_schema}.LAB_TUL SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    /**
     * Reads one active property with its registry name in {lang} and the name of the user who last
     * modified it. Inner joins make a missing registry or user row give no result. measurable is
     * selected twice from IM.
     */
    public static final String LAB_GETDATA_TULAJDONSAG="SELECT CAST(LT.ID AS VARCHAR) AS id,REG.{lang} AS name,CAST(LT.ID_REG AS VARCHAR) AS name_id,CAST(LT.SI_ID_REG AS VARCHAR) AS si,CAST(LT.IM AS VARCHAR) AS measurable,CAST(C2 AS VARCHAR) AS c2,CAST(C1 AS VARCHAR) AS c1,to_char(D1,'{timeformat}') AS d1,CAST(IM AS VARCHAR) AS measurable,to_char(D2,'{timeformat}') AS d2,T1 AS t1,T2 AS t2,LT.CMT AS note,to_char(LT.MD,'{timeformat}') AS md,U.N AS moduser FROM {session_schema}.LAB_TUL LT JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID  JOIN {session_schema}.LAW_U U ON U.ID=LT.ID_UM WHERE LT.IV = 1 AND LT.ID = {id}";
    
    /**
     * The same columns as LAB_GETDATA_TULAJDONSAG for every active property, with no sort order.
     */
    public static final String LAB_GETLIST_TULAJDONSAG= ""
            +"SELECT CAST(LT.ID AS VARCHAR) AS id,"
            +"REG.{lang} AS name,"
            +"CAST(LT.ID_REG AS VARCHAR) AS name_id,"
            +"CAST(LT.SI_ID_REG AS VARCHAR) AS si,"
            +"CAST(LT.IM AS VARCHAR) AS measurable,"
            +"CAST(C2 AS VARCHAR) AS c2,"
            +"CAST(C1 AS VARCHAR) AS c1,"
            +"to_char(D1,'{timeformat}') AS d1,"
            +"CAST(IM AS VARCHAR) AS measurable,"
            +"to_char(D2,'{timeformat}') AS d2,"
            +"T1 AS t1,"
            +"T2 AS t2,"
            +"LT.CMT AS note,"
            +"to_char(LT.MD,'{timeformat}') AS md,"
            +"U.N AS moduser "
            +"FROM {session_schema}.LAB_TUL LT "
            +"JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "
            +" JOIN {session_schema}.LAW_U U ON U.ID=LT.ID_UM "
            +"WHERE LT.IV = 1";
    
    /**
     * Lists active properties for a table. The unit name comes through a LEFT JOIN and is NULL
     * when absent. Measurability is shown as the {msg_yes_title} or {msg_no_title} text.
     */
    public static final String LAB_GETDATA_TULAJDONSAG_LIST= ""
            +"SELECT CAST(LT.ID AS VARCHAR) AS id,"
            +"REG.{lang} AS TITLE,"
            +"CAST(LT.SI_ID_REG AS VARCHAR) AS TAG0,"
            +"REG_SI.{lang} AS lab_standard_propsi,"
            +"CASE WHEN LT.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_measurable,"
            +"LT.CMT AS msg_note_hdr,"
            +"to_char(LT.MD,'{timeformat}') AS msg_lastmoddate_hdr,"
            +"U.N AS msg_userlastmod_hdr "
            +"FROM {session_schema}.LAB_TUL LT JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "
            +"LEFT JOIN {session_schema}.ALL_REG REG_SI ON LT.SI_ID_REG=REG_SI.ID "
            +"JOIN {session_schema}.LAW_U U ON U.ID=LT.ID_UM "
            +"WHERE LT.IV = 1";
    
    /**
     * Builds a combo list: a blank option with ID 'NULL' and ty 'A', followed by active properties
     * with ty 'B'. ORDER BY 3,2 keeps the blank first, then sorts by name.
     */
    public static final String LAB_GETDATA_TULAJDONSAG_LISTCOMBO=""
            +"(SELECT 'NULL' AS ID, ' ' AS TITLE,'A' AS ty ) UNION ("
            +"SELECT CAST(LT.ID AS VARCHAR) AS id,"
            +"REG.{lang} AS TITLE,'B' AS ty "
            +"FROM {session_schema}.LAB_TUL LT JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "
            +"WHERE LT.IV = 1 ) ORDER BY 3,2";
    
    /**
     * Lists active properties not yet used by an active item of standard {id_standard}.
     * lab_standard_propsi packs 'unit;IM', for example 'u;1', with '' for a missing unit. As with
     * any NOT IN, a NULL ID_PROP among those items would make the list empty.
     */
    public static final String LAB_GETDATA_TULAJDONSAG_LIST_NOTIN_HAZISZABVANY=""
            +"SELECT CAST(LT.ID AS VARCHAR) AS id,"
            +"REG.{lang} AS TITLE,"
            +"CAST(LT.SI_ID_REG AS VARCHAR) AS TAG0,"
            +"COALESCE(REG_SI.{lang},'')||';'||CAST(LT.IM AS VARCHAR) AS lab_standard_propsi,"
            +"CASE WHEN LT.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_measurable,"
            +"LT.CMT AS msg_note_hdr,"
            +"to_char(LT.MD,'{timeformat}') AS msg_lastmoddate_hdr,"
            +"U.N AS msg_userlastmod_hdr "
            +"FROM {session_schema}.LAB_TUL LT JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "
            +"LEFT JOIN {session_schema}.ALL_REG REG_SI ON LT.SI_ID_REG=REG_SI.ID "
            +"JOIN {session_schema}.LAW_U U ON U.ID=LT.ID_UM "
            +"WHERE LT.IV = 1 AND LT.ID NOT IN (SELECT ID_PROP FROM {session_schema}.LAB_HSZI WHERE IV=1 AND ID_HSZ={id_standard}) "
            +" ORDER BY REG.{lang}";
    
    /**
     * Searches active properties by registry name without regard to case; the caller adds any
     * wildcards. TAG0 carries the name's registry id. TAG1 carries MD as {timeformat} text, the
     * form that LAB_MOD_TULAJDONSAG compares through {md}.
     */
    public static final String LAB_GETDATA_TULAJDONSAG_SEARCH=""
            +"SELECT CAST(LT.ID AS VARCHAR) AS ID,"
            +"REG.{lang} AS TITLE,"
            +"CAST(LT.ID_REG AS VARCHAR) AS TAG0,"
            +"to_char(LT.MD,'{timeformat}') AS TAG1,"
            +"REG_SI.{lang} AS lab_standard_propsi,"
            +"CASE WHEN LT.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_measurable,"
            +"LT.CMT AS msg_note_hdr,"
            +"to_char(LT.MD,'{timeformat}') AS msg_lastmoddate_hdr,"
            +"CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr FROM {session_schema}.LAB_TUL LT JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "
            +"LEFT JOIN {session_schema}.ALL_REG REG_SI ON LT.SI_ID_REG=REG_SI.ID "
            +"JOIN {session_schema}.LAW_U U ON U.ID=LT.ID_UM "
            +"WHERE LT.IV = 1 AND UPPER(REG.{lang}) LIKE UPPER('{name}') ORDER BY 2";
    
//<editor-fold desc="Leírás keresése">
    public static final String LAB_GETDATA_LEIRAS_SEARCH=""
            +"SELECT  CAST(REG.ID AS VARCHAR) AS ID,"
            +"REG.{lang} AS TITLE,"
            +"CAST(REG.ID AS VARCHAR) AS TAG0,"
            +"'' AS TAG1,"
            +"to_char(REG.MD,'{timeformat}') AS tag2 "
            +"FROM {session_schema}.ALL_REG REG "
            +"WHERE REG.IV=1 AND ID_DIC={localstandard_proptxtdic_id} AND UPPER(REG.{lang}) LIKE UPPER('%{name}%') ORDER BY 2";
//</editor-fold>
    
    public static final String LAB_MOD_TULAJDONSAG="UPDATE {session_schema}.LAB_TUL SET IM = {measurable},C2 = {c2},C1 = {c1},D1 = {d1},D2 = {d2},T1 = '{t1}',"
            + "T2 = '{t2}',CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} "
            + "WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    
    /**
     * Adds a property with its IDs from S_LAB_TUL. D1 and D2 are parsed from text with
     * {timeformat}. {si_id_reg}, {name_id_reg}, {c1}, {c2} and {measurable} are spliced raw.
     */
    public static final String LAB_NEW_TULAJDONSAG="INSERT INTO {session_schema}.LAB_TUL (ID,SI_ID_REG,ID_REG,C2,C1,D1,IM,D2,T1,T2,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "
            + "(GEN_ID({session_schema}.S_LAB_TUL),{si_id_reg},{name_id_reg},{c2},{c1},to_timestamp('{d1}','{timeformat}' ),{measurable},to_timestamp('{d2}','{timeformat}' ),'{t1}','{t2}','{note}',to_timestamp('{systemdate}','{timeformat}'),"
            + "to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)";
    
    //</editor-fold>
//<editor-fold desc="LAB_HAZISZABVANY">
    public static final String LAB_DROP_HAZISZABVANY="UPDATE {session_schema}.LAB_HSZ SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    /**
     * Drops every standard of matter {sid_matter}, with no IV or MD test, so standards already
     * dropped are stamped again. Items in LAB_HSZI are not touched.
     */
    public static final String LAB_DROP_HAZISZABVANY_MATTERSID="UPDATE {session_schema}.LAB_HSZ SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE SID_M={sid_matter}";
    
    /**
     * Removes every row of LAB_HSZ in the schema, because there is no WHERE clause.
     */
    public static final String LAB_DROP_HAZISZABVANY_OSSZES="DELETE FROM {session_schema}.LAB_HSZ";
    /**
     * Removes every row of LAB_HSZI in the schema.
     */
    public static final String LAB_DROP_HAZISZABVANYTETEL_OSSZES="DELETE FROM {session_schema}.LAB_HSZI";
    
    /**
     * Drops one standard item by ID with no MD comparison.
     */
    public static final String LAB_DROP_HAZISZABVANY_ITEM="UPDATE {session_schema}.LAB_HSZI SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID = {id}";
    
    /**
     * Reads one active standard with its matter name and code and the modifying user. A NULL C1
     * comes back as the text 'NULL'. D1 is a plain cast, while D2 and MD use {timeformat}.
     */
    public static final String LAB_GETDATA_HAZISZABVANY=""
            +"SELECT CAST(HSZ.ID AS VARCHAR) AS id,"
            +"CAST(HSZ.SID_M AS VARCHAR) AS sid_matter,"
            +"M.N AS matter,"
            +"M.CD AS mattercode,"
            +"CAST(HSZ.ID_W AS VARCHAR) AS id_warranty,"
            +"HSZ.N AS name,"
            +"HSZ.NR AS number,"
            +"COALESCE(CAST(HSZ.C1 AS VARCHAR),'NULL') AS c1,"
            +"CAST(HSZ.C2 AS VARCHAR) AS c2,"
            +"CAST(HSZ.D1 AS VARCHAR) AS d1,"
            +"to_char(HSZ.D2,'{timeformat}') AS d2,"
            +"HSZ.T1 AS t1,"
            +"HSZ.T2 AS t2,"
            +"HSZ.CMT AS note,"
            +"to_char(HSZ.MD,'{timeformat}') AS md,"
            +"CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr "
            +"FROM {session_schema}.LAB_HSZ HSZ "
            +"JOIN {session_schema}.v_stk_matter_lst M ON HSZ.SID_M=M.SID "
            +"JOIN {session_schema}.LAW_U U ON U.ID=HSZ.ID_UM "
            +"WHERE HSZ.IV = 1 AND HSZ.ID = {id}";
    /* LAB_HSZABVANY */
    public static final String LAB_GETDATA_HAZISZABVANY_SEARCH = "" +
            "SELECT " +
            "CAST(HSZ.ID AS VARCHAR) AS ID" +
            ",HSZ.N AS TITLE" +
            ",M.N AS lab_measurable_matter" +
            ",M.CD AS stkmatter_frm_code" +
            ",HSZ.NR AS lab_standard_number" +
            ",CASE WHEN SUM(HSZI.IT)>0 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_has_timehangingprop" +
            ",COALESCE(REG_TUL.{lang},'') AS lab_localstandard_issubs" +
            ",HSZ.ID_W AS lab_homestandard_warranty" +
            ",HSZ.CMT AS msg_note_hdr" +
            ",to_char(HSZ.MD,'{timeformat}') AS msg_lastmoddate_hdr" +
            ",CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr" +
            " FROM {session_schema}.LAB_HSZ HSZ " +
            " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=HSZ.SID_M" +
            " LEFT JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=HSZ.ID AND HSZI.IV=1" +
            " JOIN {session_schema}.LAW_U U ON U.ID=HSZ.ID_UM" +
            " LEFT JOIN {session_schema}.LAB_TUL TUL ON HSZ.C1=TUL.ID" +
            " LEFT JOIN {session_schema}.ALL_REG REG_TUL ON TUL.ID_REG=REG_TUL.ID" +
            " WHERE HSZ.IV = 1 AND (UPPER(M.CD) LIKE UPPER('{name}') OR (UPPER(M.N) LIKE UPPER('{name}'))) " +
            "GROUP BY HSZ.ID,HSZ.N,M.N,HSZ.NR,HSZ.ID_W,HSZ.CMT,HSZ.MD,U.N,M.CD " +
            ",REG_TUL.{lang} ORDER BY HSZ.N,M.N";

    /* LAB_HSZ listázása egy anyaghoz, méréshez */
    public final static String LAB_GETDATA_HAZISZABVANY_SEARCH_FOR_MEASUREMENT = "" +
			"SELECT " +
			"CAST(HSZ.ID AS VARCHAR) AS ID" +
			",HSZ.N AS TITLE" +
			",M.N AS lab_measurable_matter" +
			",HSZ.NR AS lab_standard_number" +
			",HSZ.ID_W AS lab_homestandard_warranty" +
			",HSZ.CMT AS msg_note_hdr" +
			",to_char(HSZ.MD,'{timeformat}') AS msg_lastmoddate_hdr" +
			",CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr" +
			" FROM {session_schema}.LAB_HSZ HSZ JOIN {session_schema}.STK_M M ON M.SID=HSZ.SID_M AND M.IV=1" +
			" JOIN {session_schema}.LAW_U U ON U.ID=HSZ.ID_UM" +
			" WHERE HSZ.IV = 1 AND HSZ.SID_M={matter_sid}";

    /**
     * Reads the property held in a standard's C1 with its unit and 'F - T' range. Pass NULL for
     * {id_standard} to search by matter, or NULL for {sid_matter} to search by standard ID;
     * passing both values matches nothing. Because HSZI.IV=1 sits in WHERE, a standard with no
     * item for its C1 property is dropped. Newest ID first.
     */
    public static final String LAB_GETSUBSPROP_HAZISZABVANY = "SELECT COALESCE(CAST(HSZ.C1 AS VARCHAR),'NULL') AS c1,TUL.si_id_reg,COALESCE(REG_SI.{lang},'') AS si," +
			"COALESCE(CAST(HSZI.F AS VARCHAR)||' - '||CAST(HSZI.T AS VARCHAR),'') AS tooltip, HSZ.ID" +
            " FROM " +
            "{session_schema}.LAB_HSZ HSZ JOIN {session_schema}.LAB_TUL TUL ON TUL.ID=HSZ.C1" +
            " LEFT JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=HSZ.ID AND HSZI.ID_PROP=HSZ.C1" +
            " LEFT JOIN {session_schema}.ALL_REG REG_SI ON TUL.SI_ID_REG=REG_SI.ID" +
            " WHERE HSZ.IV = 1 AND (({id_standard} IS NULL AND HSZ.SID_M={sid_matter})" +	   //szűrés anyag vagy szabvány azonosító alapján
			" OR (HSZ.ID = {id_standard} AND {sid_matter} IS NULL))" +
            " AND HSZI.IV=1 ORDER BY HSZ.ID DESC";


    /**
     * Returns the ID_W of one active standard as text.
     */
    public static final String LAB_GETDATA_HAZISZABVANY_WARRANTY_ID = "SELECT CAST(HSZ.ID_W AS VARCHAR) AS id_warranty FROM " +
            "{session_schema}.LAB_HSZ HSZ WHERE HSZ.IV = 1 AND HSZ.ID = {id_standard}";

    /* LAB_HSZ lekérdezése C2 (hchsz_az) alapján */
    public static final String LAB_GETDATA_HAZISZABVANY_FORHCIRAZ = "SELECT CAST(HSZ.ID AS VARCHAR) AS id,CAST(HSZ.SID_M AS VARCHAR) AS sid_matter,M.N AS matter" +
			",M.CD AS mattercode,CAST(HSZ.ID_W AS VARCHAR) AS id_warranty,HSZ.N AS name,HSZ.NR AS number,COALESCE(CAST(HSZ.C1 AS VARCHAR),'NULL') AS c1" +
			",CAST(HSZ.C2 AS VARCHAR) AS c2,CAST(HSZ.D1 AS VARCHAR) AS d1,to_char(HSZ.D2,'{timeformat}') AS d2,HSZ.T1 AS t1,HSZ.T2 AS t2,HSZ.CMT AS note" +
			",to_char(HSZ.MD,'{timeformat}') AS md,CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr" +
			" " +
			"FROM {session_schema}.LAB_HSZ HSZ JOIN {session_schema}.v_stk_matter_lst M ON HSZ.SID_M=M.SID" +
			" JOIN {session_schema}.LAW_U U ON U.ID=HSZ.ID_UM" +
			" WHERE HSZ.C2 = {hchsz_az}";




    /**
     * Reads one active standard item with its property name, unit, measurability (IM) and issubs.
     * issubs is '1' when the item's property is the standard's C1 and '0' otherwise. Inner joins
     * drop items whose property, standard, registry or user row is missing.
     */
    public static final String LAB_GETDATA_HAZISZABVANY_ITEM = "SELECT CAST(HSZI.ID AS VARCHAR) AS id,CAST(HSZI.ID_HSZ AS VARCHAR) AS id_standard" +
			",CAST(HSZI.ID_PROP AS VARCHAR) AS id_prop,REG.{lang} AS prop,CAST(HSZI.F AS VARCHAR) AS from,CAST(HSZI.T AS VARCHAR) AS to," +
			"ME_REG.{lang} AS me_si,CAST(HSZI.IT AS VARCHAR) AS istimedep,CAST(HSZI.VAR AS VARCHAR) AS isvar,HSZI.CMT AS note,to_char(HSZI.MD,'{timeformat}') AS md" +
			",U.N AS msg_userlastmod_hdre,CASE WHEN HSZ.C1=HSZI.ID_PROP THEN '1' ELSE '0' END AS issubs" +
			",CAST(PR.IM AS VARCHAR) AS ismeasurable" +
			",CAST(HSZI.c1 AS VARCHAR) AS note_id" +
			",CAST(HSZI.c2 AS VARCHAR) AS c2" +
			",CAST(HSZI.c3 AS VARCHAR) AS c3" +
			",HSZI.T1 AS note2" +
			",HSZI.T2 AS t2" +
			",HSZI.t3 AS t3" +
			" FROM {session_schema}.LAB_HSZI HSZI " +
			" JOIN {session_schema}.LAB_TUL PR ON HSZI.ID_PROP=PR.ID" +
			" JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=HSZI.ID_HSZ" +
			" JOIN {session_schema}.ALL_REG REG ON REG.ID=PR.ID_REG" +
			" JOIN {session_schema}.LAW_U U ON U.ID=HSZI.ID_UM" +
			" LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=PR.SI_ID_REG" +
			" WHERE HSZI.IV = 1 AND HSZI.ID = {id} ";

    /**
     * Returns the active items of standard {id_standard} that use property {id_prop}. A non-empty
     * result means the property is already on the standard.
     */
    public static final String LAB_GETDATA_HAZISZABVANYITEM_SAMEIDPROP =
            "SELECT CAST(ID AS VARCHAR) AS id,CAST(ID_HSZ AS VARCHAR) AS id_standard,CAST(ID_PROP AS VARCHAR) AS id_prop,CAST(F AS VARCHAR) AS from" +
                    ",CAST(T AS VARCHAR) AS to,IT AS istimedep,CAST(VAR AS VARCHAR) AS isvar,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr FROM {session_schema}.LAB_HSZI WHERE IV = 1" +
                    " AND ID_PROP = {id_prop} AND ID_HSZ={id_standard}";
    /**
     * Adds a standard with its ID from S_LAB_HSZ. {d1} and {d2} are spliced raw, so the caller
     * supplies a full SQL expression or NULL. The text placeholders are quoted.
     */
    public static final String LAB_NEW_HAZISZABVANY = "INSERT INTO {session_schema}.LAB_HSZ (ID,N,SID_M,ID_W,NR,C1,C2,D1,D2,T1,T2,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV)" +
            " VALUES (GEN_ID({session_schema}.S_LAB_HSZ),'{name}',{sid_matter},{id_warranty},'{number}',{c1},{c2},{d1},{d2},'{t1}','{t2}','{note}',to_timestamp('{systemdate}','{timeformat}')" +
            ",to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)";
    /**
     * Adds a standard item. F, T, IT, VAR and C1 to C3 are spliced raw, and T1 to T3 and CMT are
     * quoted.
     */
    public static final String LAB_NEW_HAZISZABVANY_ITEM = "INSERT INTO {session_schema}.LAB_HSZI (ID,ID_HSZ,ID_PROP,F,T,IT,VAR,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,C1,C2,C3,T1,T2,T3)" +
            " VALUES (GEN_ID({session_schema}.S_LAB_HSZI),{id_standard},{id_prop},{from},{to},{istimedep},{isvar},'{note}',to_timestamp('{systemdate}','{timeformat}')" +
            ",to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1,{c1},{c2},{c3},'{t1}','{t2}','{t3}')";
    /**
     * Changes only ID_W, NR and CMT and stamps MD and ID_UM. The other assignments sit inside an
     * SQL comment and have no effect. MD must match {md}.
     */
    public static final String LAB_MOD_HAZISZABVANY = "UPDATE {session_schema}.LAB_HSZ SET ID_W = {id_warranty},NR = '{number}'/*,C1 = {c1},C2 = {c2},D1 = {d1},D2 = {d2},T1 = '{t1}',T2 = '{t2}'*/" +
            ",CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
	/**
	 * Sets C1 of one standard, stamping MD and ID_UM, when MD still equals {md}.
	 */
	public static final String LAB_MOD_HAZISZABVANY_HATOATULID = "UPDATE {session_schema}.LAB_HSZ SET C1 = {c1}" +
			", MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid}" +
			" WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    /**
     * Sets C1 with no MD check and without touching MD, so a later update guarded by the old MD
     * still matches.
     */
    public static final String LAB_MOD_HAZISZABVANY_SUBS = "UPDATE {session_schema}.LAB_HSZ SET C1 = {c1}" +
            " WHERE IV = 1 AND ID = {id_standard}"; //update subs only.
    /**
     * Updates CMT, C1 to C3 and T1 to T3 of one item, guarded by {md}. F, T, IT and VAR are left
     * as they are.
     */
    public static final String LAB_MOD_HAZISZABVANY_ITEM = "UPDATE {session_schema}.LAB_HSZI SET CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),C1 = {c1}" +
            ",C2 = {c2},C3 = {c3},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    /**
     * Drops one measurement head when its MD equals {md}. Its items are dropped separately by
     * LAB_DROP_MERES_TETEL.
     */
    public static final String LAB_DROP_MERES_FEJ = "UPDATE {session_schema}.LAB_MSH SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    /**
     * Drops all active items of measurement head {id}, with no MD check.
     */
    public static final String LAB_DROP_MERES_TETEL = "UPDATE {session_schema}.LAB_MSI SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid}" +
            ",IV = 0 WHERE IV = 1 AND ID_MSH = {id}";
    /**
     * Lists the active items of standard {id} with range, unit, time-dependent, variable and
     * issubs flags shown as yes or no texts, sorted by property name in {lang}.
     */
    public static final String LAB_GETDATA_HAZISZABVANY_ITEMTABLE = "SELECT CAST(HSZI.ID AS VARCHAR) AS id,REG.{lang} AS TITLE" +
            ",CAST(F AS VARCHAR) AS lab_standard_from" +
            ",CAST(T AS VARCHAR) AS lab_standard_to" +
            ",COALESCE(SI_REG.{lang},'') AS lab_standard_propsi" +
            ", HSZI.CMT AS umaszg_frm_szg_dc" +
            ",CASE WHEN HSZI.IT=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_timedependent" +
            ",CASE WHEN HSZI.VAR=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_variable" +
            ",CASE WHEN HSZ.C1=HSZI.ID_PROP THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_localstandard_issubs" +
            ",to_char(HSZI.MD,'{timeformat}') AS msg_lastmoddate_hdr" +
            ",U.N AS msg_userlastmod_hdr" +
            ",HSZI.T1 AS msg_note_hdr" +
            " FROM {session_schema}.LAB_HSZI HSZI JOIN {session_schema}.LAB_TUL PR ON HSZI.ID_PROP=PR.ID" +
            " JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=HSZI.ID_HSZ" +
            " JOIN {session_schema}.ALL_REG REG ON REG.ID=PR.ID_REG" +
            " LEFT JOIN {session_schema}.ALL_REG SI_REG ON SI_REG.ID=PR.SI_ID_REG" +
            " JOIN {session_schema}.LAW_U U ON U.ID=HSZI.ID_UM" +
            " WHERE HSZI.IV = 1 AND HSZI.ID_HSZ = {id} ORDER BY REG.{lang}";

    /* LAB_MSH (fejléc) */
    public static final String LAB_GETDATA_MERES_FEJ = "SELECT CAST(MSH.ID AS VARCHAR) AS id,CAST(ID_S AS VARCHAR) AS store_id,S_REG.{lang} AS storename,CAST(MSH.ID_W AS VARCHAR) AS warranty_id" +
            ",CAST(MSH.ID_W AS VARCHAR) AS warranty,CAST(MSH.ID_HSZ AS VARCHAR) AS id_standard,HSZ.N AS standardname,MSH.CD AS mattercode,CAST(MSH.SID_M AS VARCHAR) AS matter_sid" +
            ",M.N AS mattername,MSH.IDC AS idc,MSH.LOGNR AS log_number,to_char(MSH.LD,'{timeformat}') AS date,CAST(MSH.QUAL AS VARCHAR) AS quality_id" +
            ",to_char(MSH.D2,'{timeformat}') AS d2,to_char(MSH.D1,'{timeformat}') AS d1,CAST(MSH.C2 AS VARCHAR) AS c2,CAST(MSH.C1 AS VARCHAR) AS c1,MSH.T2 AS t2" +
            ",MSH.T1 AS t1,MSH.CMT AS note,to_char(MSH.MD,'{timeformat}') AS md,CAST(MSH.ID_UM AS VARCHAR) AS lastmod_userid,U.N AS mdu,S.NR_C AS storechar" +
            " FROM {session_schema}.LAB_MSH MSH " +
            " JOIN {session_schema}.STO_S S ON S.ID=MSH.ID_S " +
            " JOIN {session_schema}.ALL_REG S_REG ON S_REG.ID=S.ID_REG" +
            " JOIN {session_schema}.STK_M M ON  M.SID=MSH.SID_M AND M.IV=1 " +
            " JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=MSH.ID_HSZ" +
            " JOIN {session_schema}.LAW_U U ON U.ID=MSH.ID_UM " +
            " WHERE MSH.IV = 1 AND MSH.ID = {id}";

    /* LAB_MERES összefoglaló, anyagnév szerinti keresés */
    public final static String LAB_MERES_SEARCH = "" +
            "SELECT CAST(MSH.ID AS VARCHAR) AS ID" +
            ",M.N AS TITLE" +
            ",CASE WHEN MSH.C1=1 THEN '{msg_modifiable1}' ELSE '{msg_modifiable0}' END AS msg_status" +
            ",to_char(MSH.LD,'{dateformat}') AS lab_measurment_date" +
            ",MSH.IDC AS mb_frm_gysz" +
            ",CASE WHEN SUM(HSZI.IT)>0 THEN '{msg_yes}' ELSE '{msg_no}' END AS lab_has_timehangingprop" +
            ",HSZ.N AS lab_standard_name" +
            ",MSH.CD AS stkmatter_frm_code" +
            ",S_REG.{lang} AS storemove_frm_store" +
            ",MSH.ID_W AS lab_homestandard_warranty" +
            ",COALESCE(QUAL.{lang},'') AS mb_frm_qual" +
            ",MSH.CMT AS msg_note_hdr" +
            ",to_char(MSH.MD,'{timeformat}') AS msg_lastmoddate_hdr" +
            ",U.N AS msg_userlastmod_hdr" +
            " " +
            "FROM {session_schema}.LAB_MSH MSH " +
            " JOIN {session_schema}.STO_S S ON S.ID=MSH.ID_S " +
            " JOIN {session_schema}.ALL_REG S_REG ON S_REG.ID=S.ID_REG" +
            " JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=MSH.ID_HSZ" +
            " JOIN {session_schema}.STK_M M ON  M.SID=MSH.SID_M AND M.IV=1 " +
            " JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=MSH.ID_HSZ" +
            " JOIN {session_schema}.LAW_U U ON U.ID=MSH.ID_UM" +
            " LEFT JOIN {session_schema}.ALL_REG QUAL ON QUAL.ID=MSH.QUAL" +
            " WHERE MSH.IV = 1 AND UPPER(M.N) LIKE UPPER('{name}')" +
            " GROUP BY MSH.ID,M.N,HSZ.N,S_REG.{lang},HSZ.ID_W,U.N,QUAL.{lang}  ORDER BY MSH.LD DESC";
    /**
     * Like LAB_MERES_SEARCH, but keeps a head only when its LD equals the latest LD among all
     * LAB_MSH rows, active or not, with the same matter and IDC. If that latest head is dropped,
     * the pair shows nothing. Joining HSZI repeats each head once per item, and GROUP BY folds
     * them back. A SUM of IT above 0 shows {msg_yes}.
     */
    public final static String LAB_MERES_LAST_SEARCH = "" +
            "SELECT CAST(MSH.ID AS VARCHAR) AS ID" +
            ",M.N AS TITLE" +
            ",CASE WHEN MSH.C1=1 THEN '{msg_modifiable1}' ELSE '{msg_modifiable0}' END AS msg_status" +
            ",to_char(MSH.LD,'{dateformat}') AS lab_measurment_date" +
            ",MSH.IDC AS mb_frm_gysz" +
            ",CASE WHEN SUM(HSZI.IT)>0 THEN '{msg_yes}' ELSE '{msg_no}' END AS lab_has_timehangingprop" +
            ",HSZ.N AS lab_standard_name" +
            ",MSH.CD AS stkmatter_frm_code" +
            ",S_REG.{lang} AS storemove_frm_store" +
            ",MSH.ID_W AS lab_homestandard_warranty" +
            ",COALESCE(QUAL.{lang},'') AS mb_frm_qual" +
            ",MSH.CMT AS msg_note_hdr" +
            ",to_char(MSH.MD,'{timeformat}') AS msg_lastmoddate_hdr" +
            ",U.N AS msg_userlastmod_hdr" +
            " " +
            "FROM {session_schema}.LAB_MSH MSH " +
            " JOIN {session_schema}.STO_S S ON S.ID=MSH.ID_S " +
            " JOIN {session_schema}.ALL_REG S_REG ON S_REG.ID=S.ID_REG" +
            " JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=MSH.ID_HSZ" +
            " JOIN {session_schema}.STK_M M ON  M.SID=MSH.SID_M AND M.IV=1 " +
            " JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=MSH.ID_HSZ" +
            " JOIN {session_schema}.LAW_U U ON U.ID=MSH.ID_UM" +
            " LEFT JOIN {session_schema}.ALL_REG QUAL ON QUAL.ID=MSH.QUAL" +
            " WHERE MSH.IV = 1 AND UPPER(M.N) LIKE UPPER('{name}') AND MSH.LD=(SELECT MAX(MSH2.LD) FROM {session_schema}.LAB_MSH MSH2 WHERE MSH2.SID_M=MSH.SID_M AND MSH2.IDC=MSH.IDC)" +
            " GROUP BY MSH.ID,M.N,HSZ.N,S_REG.{lang},HSZ.ID_W,U.N,QUAL.{lang}  ORDER BY MSH.LD DESC";
    /**
     * Updates the date, quality, C1, C2, D1, D2, T1, T2 and CMT of a measurement head, parsing
     * {date}, {d1} and {d2} with {timeformat}. MD must match {md}.
     */
    public static final String LAB_MOD_MERES_FEJ = "UPDATE {session_schema}.LAB_MSH SET LD = to_timestamp('{date}','{timeformat}' )" +
            ",QUAL = {quality_id},T1 = '{t1}',D2 = to_timestamp('{d2}','{timeformat}' ),D1 = to_timestamp('{d1}','{timeformat}' ),C2 = {c2},C1 = {c1},T2 = '{t2}'" +
            ",CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";

    /* LAB_MERES (Méréstétel - táblázat szegmens)*/
    public static final String LAB_GETDATA_MERES_TETEL = "SELECT CAST(ID AS VARCHAR) AS id,CAST(ID_MSH AS VARCHAR) AS id_meres_fej,CAST(idc AS VARCHAR) AS idc,CAST(T AS VARCHAR) AS to" +
            ",CAST(ID_PROP AS VARCHAR) AS id_prop,CAST(F AS VARCHAR) AS from,CAST(ME AS VARCHAR) AS me,CAST(VAL AS VARCHAR) AS value,CAST(ISU AS VARCHAR) AS issuitable,CMT AS note,to_char(MD,'{timeformat}') AS md" +
            ",CAST(ID_UM AS VARCHAR) AS session_userid" +
            " FROM {session_schema}.LAB_MSI WHERE IV = 1 AND ID = {id_meres_tetel}";
    /**
     * Lists the active items of measurement head {id} ordered by property ID. NULL range or value
     * shows '', a NULL ISU shows '0', and a missing unit id shows 'NULL' in TAG1. TAG0 is the
     * property ID, TAG2 is MD text and TAG3 is the property's IM flag.
     */
    public static final String LAB_GETDATA_MERES_TETEL_TABLE = "SELECT PROP.{lang} AS lab_standard_propname" +
            ",COALESCE(CAST(MSI.F AS VARCHAR),'') AS lab_standard_from" +
            ",COALESCE(CAST(MSI.T AS VARCHAR),'') AS lab_standard_to" +
            ",COALESCE(CAST(MSI.VAL AS VARCHAR),'') AS  lab_standard_value" +
            ",ME.{lang} AS stkmatter_mfrm_me" +
            ",COALESCE(CAST(ISU AS VARCHAR),'0') AS lab_standard_isapp" +
            ",MSI.CMT AS umaszg_frm_szg_dc" +
            ",COALESCE(CAST(MSI.ID AS VARCHAR),'-1') AS id" +
            ",CAST(PR.ID AS VARCHAR) AS TAG0" +
            ",COALESCE(CAST(ME.ID AS VARCHAR),'NULL') AS TAG1" +
            ",COALESCE(to_char(MSI.MD,'{timeformat}'),'') AS TAG2" +
            ",CAST(PR.IM AS VARCHAR) AS TAG3" +
            " FROM {session_schema}.LAB_MSH MSH" +
            " JOIN {session_schema}.LAB_MSI MSI ON MSI.ID_MSH=MSH.ID AND MSI.ID_MSH={id}" +
            " LEFT JOIN {session_schema}.LAB_TUL PR ON PR.ID=MSI.ID_PROP" +
            " LEFT JOIN {session_schema}.ALL_REG PROP ON PROP.ID=PR.ID_REG" +
            " LEFT JOIN {session_schema}.ALL_REG ME ON ME.ID=MSI.ME" +
            " WHERE MSI.IV=1 ORDER BY PR.ID" ;
    /**
     * Records a measured value: sets VAL, ISU and CMT, stamping MD, when MD equals {md}. {value}
     * and {issuitable} are raw numbers or NULL.
     */
    public static final String LAB_MOD_MERES_TETEL = 
             "UPDATE {session_schema}.LAB_MSI SET VAL={value}," 
            + "ISU = {issuitable},"
            + "CMT = '{note}',"
            + "MD = to_timestamp('{systemdate}','{timeformat}' ),"
            + "ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id_meres_tetel}";

   /**
    * Adds a measurement head with its ID from S_LAB_MSH. {date}, {d1} and {d2} are parsed with
    * {timeformat}, and IDC, log number and code are quoted.
    */
   public static final String LAB_NEW_MERES_FEJ = 
           "INSERT INTO {session_schema}.LAB_MSH (ID,ID_W,ID_S,ID_HSZ,CD,SID_M,IDC,LOGNR," 
            + "LD,QUAL,T1,D2,D1,C2,C1,T2," 
            + "CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
            + "VALUES (GEN_ID({session_schema}.S_LAB_MSH),{warranty_id},{store_id},{id_standard},'{mattercode}',{matter_sid},'{idc}','{log_number}',"
            + "to_timestamp('{date}','{timeformat}' ),{quality_id},'{t1}',to_timestamp('{d2}','{timeformat}' ),to_timestamp('{d1}','{timeformat}' ),{c2},{c1},'{t2}',"
            + "'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)";
    
  /**
   * Adds one measurement item. {idc} is unquoted here, so the caller must pass a literal that SQL
   * can read.
   */
  public static final String LAB_NEW_MERES_TETEL = 
           "INSERT INTO {session_schema}.LAB_MSI (ID,ID_MSH,IDC,T,ID_PROP,F,ME,VAL,ISU," 
            + "CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
            + "VALUES (GEN_ID({session_schema}.S_LAB_MSI),{id_meres_fej},{idc},{to},{id_prop},{from},{me},{value},{issuitable},"   
            + "'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)";        
 
 /**
  * Creates one measurement item for each active item of standard {id_standard} whose property is
  * active. It copies F, T, ID_PROP and the property's unit, and leaves VAL and ISU NULL.
  * nextval('S_LAB_MSI') has no schema prefix, so the sequence is found through the search path.
  */
 public static final String LAB_NEW_MERES_TETEL_FROM_HAZISZABVANY = 
        "INSERT INTO {session_schema}.LAB_MSI (ID,ID_MSH,IDC,T,ID_PROP,F,ME,VAL,ISU," 
        +"CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
        +"SELECT nextval('S_LAB_MSI'),{id_meres_fej},'{idc}',T,ID_PROP,F,PR.si_id_reg,NULL,NULL,"
        +"HSZI.CMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1 "
        +"FROM {session_schema}.LAB_HSZI HSZI "
        +"JOIN {session_schema}.LAB_TUL PR ON PR.ID=HSZI.ID_PROP AND PR.IV=1 "
        +"WHERE HSZI.ID_HSZ={id_standard} AND PR.IV=1 AND HSZI.IV=1";
     
 /**
  * Returns the code of the active matter with SID {matter_sid}.
  */
 public static final String LAB_STK_MATTER_CODE = "SELECT CD FROM {session_schema}.STK_M WHERE IV=1 AND SID={matter_sid}";

 /**
  * Groups the non-pack stock rows of a store whose matter has an active standard, counting LAB_MSH
  * heads with the same matter and IDC. Dropped heads are counted too. The join repeats a stock row
  * once per head, so sums are divided by the count: NET 50 with 2 heads gives 100/2 = 50. With no
  * head the plain sum is used. The latest head MD is shown, and the icon follows ICHK.
  */
 public static final String LAB_STOCK_LIST_FORMATTER = 
         "SELECT storemove_frm_elem_idc AS ID"
    +" ,TITLE,ICONNAME,CAST(X.SID_M AS VARCHAR) AS TAG0,storemove_frm_elem_idc,COUNT(MSH_ID) AS lab_measure_count" 
    + ",to_char(MAX(MSH_MD),'{timeformat}') AS lab_measure_last_analize, "
    + "CAST(CASE WHEN COUNT(MSH_ID)<>0 THEN ROUND(SUM(multielem_frm_netto)/COUNT(MSH_ID),2) ELSE SUM(multielem_frm_netto) END AS VARCHAR) AS multielem_frm_netto,            "
    
    + "storemove_frm_elem_pack,multielem_frm_packidc"
    + ",CAST(CASE WHEN COUNT(MSH_ID)<>0 THEN ROUND(SUM(multielem_frm_packnetto)/COUNT(MSH_ID),2) ELSE SUM(multielem_frm_packnetto) END AS VARCHAR) AS multielem_frm_packnetto"
    + ",store_frm_status_ischecking,store_frm_status_isedit"
    + ",storemove_frm_elem_quality "
    + "            FROM  ( SELECT MSH_ID, MSH_MD, A.SID_M,"
    + "CAST(A.IE AS VARCHAR)||',' || CAST(A.SID_M AS VARCHAR)||',' "
    + "|| CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||"
    + "',' || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || "
    + "',' || CASE WHEN A.ID_PRJ IS NULL THEN 'NULL' ELSE CAST(A.ID_PRJ AS VARCHAR) END || ',' || CAST(A.PR AS VARCHAR) || "
    + "',' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || "
    + "',' || A.IDC || ',' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END "
    + "|| ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END "
    + "|| ',' || CAST(A.ICHK AS VARCHAR) AS ID," 
    + "             A.N AS TITLE,"
    + "            CASE WHEN A.ICHK=1 THEN 'okmini' ELSE 'cancel2' END AS ICONNAME,"  
    + "            A.IDC AS storemove_frm_elem_idc,"
    + "            A.QL AS storemove_frm_elem_quality,"
    + "            A.NET AS multielem_frm_netto,"
    + "            CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,"
    + "            CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' "
    + "WHEN A.IE=1 THEN '{store_frm_status_iseditin}' "
    + "WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' "
    + "WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' "
    + "WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' "
    + "END AS store_frm_status_isedit,"
    + "            D.N AS storemove_frm_elem_pack,"      
    + "            D.NET  AS multielem_frm_packnetto,"  
    + "            D.IDC  AS multielem_frm_packidc "
    + "            FROM (SELECT      "
    + " C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC "
    + "             FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL "            
    + "            FROM  (SELECT *            "
    + " FROM {session_schema}.STO_ST          "
    + "   WHERE ID_S={storemove_frm_store_id} AND IV=1 AND IPCK=0 ) G "         
    + "            LEFT JOIN {session_schema}.ALL_REG H "         
    + "            ON G.QL_ID_REG = H.ID "
    + "            ) C "
    + "            JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B   ON C.SID_M = B.SID "
    + ") A   "
    + "LEFT JOIN (SELECT ID AS MSH_ID,MD AS MSH_MD,IDC AS MSH_IDC,SID_M AS MSH_SID_M FROM {session_schema}.LAB_MSH) MSH "
    + "ON A.SID_M=MSH.MSH_SID_M AND A.IDC=MSH.MSH_IDC\n"   

    + "            LEFT OUTER JOIN            "
    + " (SELECT        F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC            "
    + " FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL            "
    + " FROM  (SELECT *            "
    + " FROM {session_schema}.STO_ST             "
    + "WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=1) L        "
    + "     LEFT JOIN {session_schema}.ALL_REG H       "
    + "      ON L.QL_ID_REG = H.ID             ) F          "      
    + "    JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K           "  
    + "  ON F.SID_M = K.SID ) D           "
    + "  ON A.ID_IN=D.ID WHERE A.SID_M IN (SELECT SID_M FROM {session_schema}.LAB_HSZ WHERE IV=1)) X         "     
    + "     GROUP BY storemove_frm_elem_idc,TITLE,ICONNAME,SID_M,storemove_frm_elem_idc,storemove_frm_elem_quality,"
    + " store_frm_status_ischecking,store_frm_status_isedit,storemove_frm_elem_pack,x.multielem_frm_packidc        "
    + "     ORDER BY 2,8,3";  
   
 /**
  * Drops one recipe when its MD equals {md}. MD is not changed, so LAB_RESET_RECIPE can later
  * match the same value.
  */
 public static final String LAB_DROP_RECIPE=
      
 "UPDATE {session_schema}.LAB_R SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
  
  /**
   * Undoes a recipe drop. A row with IV 0 and the same MD gets IV 1 back, and XD and ID_UD are
   * cleared.
   */
  public static final String LAB_RESET_RECIPE=
       
 "UPDATE {session_schema}.LAB_R SET XD = NULL,ID_UD = NULL,IV = 1 WHERE IV = 0 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
  

  /**
   * Removes a recipe row for good, guarded by IV=1 and MD. Run LAB_DELETE_RECIPEITEMS first,
   * because its subquery needs this recipe row to still exist.
   */
  public static final String LAB_DELETE_RECIPE=
       
 "DELETE FROM {session_schema}.LAB_R WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
 

 /**
  * Reads one active recipe with its matter and modifying user. C3 is returned both as c3 and as
  * days. homogenic is the registry text whose O equals C1 in dictionary 29.
  */
 public static final String LAB_GETDATA_RECIPE=
      
 "SELECT CAST(R.ID AS VARCHAR) AS id,CAST(R.ST AS VARCHAR) AS status,M.N AS mattername,M.CD AS mattercode,CAST(R.SID_M AS VARCHAR) AS sid_matter"
 +",CAST(R.SID AS VARCHAR) AS sid_recipe,CAST(R.IM AS VARCHAR) AS ismain,R.N AS name,CAST(R.W AS VARCHAR) AS water,CAST(R.REU AS VARCHAR) AS reusable,CAST(R.O AS VARCHAR) AS sorszam"
 +",CAST(C3 AS VARCHAR) AS c3,CAST(C3 AS VARCHAR) AS days,CAST(C2 AS VARCHAR) AS c2,CAST(C1 AS VARCHAR) AS c1,REG.{lang} AS homogenic"
 +",to_char(D1,'{timeformat}') AS d1,to_char(D2,'{timeformat}') AS d2,to_char(D3,'{timeformat}') AS d3,T1 AS t1,T2 AS t2,T3 AS t3,R.CMT AS note"
 +",to_char(R.MD,'{timeformat}') AS md,U.N AS moduser "
 +"FROM {session_schema}.LAB_R R "
 +"JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID  "
 +"JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM "
 +"LEFT JOIN {session_schema}.ALL_REG REG ON REG.O=R.C1 AND REG.ID_DIC=29 "
 +"WHERE R.IV = 1 AND R.ID = {id}";
 
  /**
   * Finds active recipes by C2 = {id}, which can return several rows. Here homogenic is joined on
   * registry ID = C1, not on O as in LAB_GETDATA_RECIPE.
   */
  public static final String LAB_GETDATA_RECIPE_FORHCIRAZ=
      
 "SELECT CAST(R.ID AS VARCHAR) AS id,CAST(R.ST AS VARCHAR) AS status,M.N AS mattername,M.CD AS mattercode,CAST(R.SID_M AS VARCHAR) AS sid_matter"
 +",CAST(R.SID AS VARCHAR) AS sid_recipe,CAST(R.IM AS VARCHAR) AS ismain,R.N AS name,CAST(R.W AS VARCHAR) AS water,CAST(R.REU AS VARCHAR) AS reusable,CAST(R.O AS VARCHAR) AS sorszam"
 +",CAST(C3 AS VARCHAR) AS c3,CAST(C2 AS VARCHAR) AS c2,CAST(C1 AS VARCHAR) AS c1,REG.{lang} AS homogenic"
 +",to_char(D1,'{timeformat}') AS d1,to_char(D2,'{timeformat}') AS d2,to_char(D3,'{timeformat}') AS d3,T1 AS t1,T2 AS t2,T3 AS t3,R.CMT AS note"
 +",to_char(R.MD,'{timeformat}') AS md,U.N AS moduser "
 +"FROM {session_schema}.LAB_R R "
 +"JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID  "
 +"JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM "
 +"LEFT JOIN {session_schema}.ALL_REG REG ON REG.ID=R.C1 "
 +"WHERE R.IV = 1 AND R.C2 = {id}";
 
 /**
  * Returns the matter SID of one active recipe.
  */
 public static final String LAB_GETMATTERSID_RECIPE=
      
 "SELECT CAST(R.SID_M AS VARCHAR) AS sid FROM {session_schema}.LAB_R R WHERE R.IV = 1 AND R.ID = {id}";
   
 /**
  * Updates a recipe's name, flags, water, reuse, C1 to C3, D1 to D3 and text fields, parsing dates
  * with {timeformat}. MD must match {md}.
  */
 public static final String LAB_MOD_RECIPE=
      
 "UPDATE {session_schema}.LAB_R SET N = '{name}',IM={ismain},W = {water},REU = {reusable},C1 = {c1},C3 = {c3},C2 = {c2},D1 = to_timestamp('{d1}','{timeformat}' )"
 +",D2 = to_timestamp('{d2}','{timeformat}' ),D3 = to_timestamp('{d3}','{timeformat}' ),T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}')"
 +",ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
 
 /**
  * When {ismain} is 1, clears IM on the matter's other active recipes. With any other value the
  * WHERE clause is false and nothing changes. The matter is found from recipe {id}.
  */
 public static final String LAB_MOD_RECIPEMAIN_TO_NO=
     
 "UPDATE {session_schema}.LAB_R SET IM=0 WHERE {ismain}=1 AND  IV = 1 AND ID<>{id} AND SID_M=(SELECT SID_M FROM {session_schema}.LAB_R WHERE ID={id})";
 
 /**
  * Sets IM to 1 on one recipe and stamps MD, guarded by {md}. ID_UM is not changed.
  */
 public static final String LAB_MOD_RECIPEMAIN_TO_YES=
      
 "UPDATE {session_schema}.LAB_R SET IM=1,MD=to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID={id} AND MD=to_timestamp('{md}','{timeformat}')";
 

  /**
   * Sets REU of one recipe, stamping MD and ID_UM, when MD equals {md}.
   */
  public static final String LAB_MOD_RECIPE_REUSABLE=
      
 "UPDATE {session_schema}.LAB_R SET REU = {reusable},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";


  /**
   * Adds a recipe with its ID from S_LAB_R. {d1}, {d2} and {d3} are spliced raw, so they must be
   * SQL expressions or NULL.
   */
  public static final String LAB_NEW_RECIPE=
      
 "INSERT INTO {session_schema}.LAB_R (ID,ST,SID_M,SID,IM,N,W,REU,O,C1,C3,C2,D1,D2,D3,T1,T2,T3,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
 +"VALUES (GEN_ID({session_schema}.S_LAB_R),{status},{sid_matter},{sid_recipe},{ismain},'{name}',{water},{reusable},{sorszam},{c1},{c3},{c2},{d1},{d2},{d3},'{t1}','{t2}','{t3}','{note}',to_timestamp('{systemdate}','{timeformat}'),"
 +"to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
          
  /**
   * Clones recipe {id}, guarded by {md}. The copy keeps SID_M, W, REU and CMT from the source and
   * takes status, SID, main flag, name, order and C and D values from placeholders. The source is
   * not filtered on IV.
   */
  public static final String LAB_CLONE_RECIPE=
      
  "INSERT INTO {session_schema}.LAB_R (ID,ST,SID_M,SID,IM,N,W,REU,O,C1,C3,C2,D1,D2,D3,T1,T2,T3,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
  +"SELECT GEN_ID({session_schema}.S_LAB_R),{status},R.SID_M,{sid_recipe},{ismain},'{name}',R.W,R.REU,{sorszam},{c1},{c3},{c2},{d1},{d2},{d3},'{t1}','{t2}','{t3}',CMT,to_timestamp('{systemdate}','{timeformat}'),"
  +"to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 "
  +"FROM {session_schema}.LAB_R R WHERE R.ID={id} AND MD=to_timestamp('{md}','{timeformat}')";
           
              
 /**
  * Returns the next order number for a matter: the highest O among its active recipes plus 1. With
  * no recipes the result is NULL.
  */
 public static final String LAB_RECIPE_NEXTSORSZAM=
      
 "SELECT CAST(MAX(O)+1 AS VARCHAR) AS maxsorszam FROM {session_schema}.LAB_R WHERE SID_M={sid_matter} AND IV=1";
 
 /**
  * Returns '1' when the matter has no active recipe with IM=1 and '0' otherwise. No recipes at all
  * gives COALESCE 0, so '1'.
  */
 public static final String LAB_RECIPE_HASMAIN=
     
 "SELECT CASE WHEN ismain=0 THEN '1' ELSE '0' END AS main FROM (SELECT COALESCE(MAX(IM),0) AS ismain FROM {session_schema}.LAB_R WHERE SID_M={sid_matter} AND IV=1) A";
          
 /**
  * Drops the items of recipe {id} only while the recipe is active and its MD equals {md}. Run it
  * before LAB_DROP_RECIPE, since afterwards the IV=1 subquery no longer finds the recipe.
  */
 public static final String LAB_DROP_RECIPEITEMS=
      
 "UPDATE {session_schema}.LAB_RI SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0  "
 +"WHERE ID_R IN (SELECT ID FROM {session_schema}.LAB_R WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id})";
  
 
 /**
  * Removes the items of recipe {id} for good under the same guard. Run it before
  * LAB_DELETE_RECIPE.
  */
 public static final String LAB_DELETE_RECIPEITEMS=
       
  "DELETE FROM  {session_schema}.LAB_RI WHERE ID_R IN (SELECT ID FROM {session_schema}.LAB_R WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id})";
   
            
  /**
   * Closes a recipe by setting ST to 1. It replaces CMT with {note} and stamps MD and ID_UM,
   * guarded by {md}.
   */
  public static final String LAB_CLOSE_RECIPE=
       
  "UPDATE {session_schema}.LAB_R SET ST=1,CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
   
  
  /**
   * Removes one active recipe item with DELETE, by ID only.
   */
  public static final String LAB_DROP_RECIPEITEM=
       
 "DELETE FROM {session_schema}.LAB_RI WHERE IV = 1 AND ID = {id}";


 /**
  * Reads one active recipe item with its component name and the SID of the recipe's matter. A
  * missing ANET shows ''.
  */
 public static final String LAB_GETDATA_RECIPEITEM=
      
 "SELECT CAST(RI.ID AS VARCHAR) AS id,CAST(RI.ID_R AS VARCHAR) AS id_recipe,CAST(RI.SID_MC AS VARCHAR) AS sid_mattercomp,M.N AS mattercomp"
 +",CAST(RI.NET AS VARCHAR) AS netto,CAST(RI.ID_P AS VARCHAR) AS id_prop,COALESCE(CAST(RI.ANET AS VARCHAR),'') AS value,RI.CMT AS note,to_char(RI.MD,'{timeformat}') AS md,CAST(R.SID_M AS VARCHAR) AS sid_matter "
 +"FROM {session_schema}.LAB_RI RI "
 +"JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC "
 +"JOIN {session_schema}.LAB_R R ON R.ID=RI.ID_R "
 +"WHERE RI.IV = 1 AND RI.ID = {id}";
 
 /**
  * Updates NET, ID_P, ANET and CMT of an item, guarded by {md}.
  */
 public static final String LAB_MOD_RECIPEITEM=
      
 "UPDATE {session_schema}.LAB_RI SET NET = {netto},ID_P = {id_prop},ANET = {value},CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}')"
 +",ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
 
 /**
  * Adds a recipe item with its ID from S_LAB_RI. {netto}, {id_prop} and {value} are raw.
  */
 public static final String LAB_NEW_RECIPEITEM=
      
 "INSERT INTO {session_schema}.LAB_RI (ID,ID_R,SID_MC,NET,ID_P,ANET,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
 +"VALUES (GEN_ID({session_schema}.S_LAB_RI),{id_recipe},{sid_mattercomp},{netto},{id_prop},{value},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

 
  /**
   * Lists the active items of recipe {id} with the earliest active technology step that uses the
   * same component. lab_tech_order shows 99 when no step exists, but sorting uses RT.SEQ itself,
   * which PostgreSQL places last when NULL in ascending order.
   */
  public static final String LAB_RECIPEITEM_TABLE=
      
 "SELECT CAST(RI.ID AS VARCHAR) AS ID,M.N AS TITLE,M.CD AS umassk_mattercode,RI.NET AS lab_recipe_netto,REG.{lang} AS lab_recipe_prop"
 +",RI.ANET AS lab_recipe_val,RI.CMT AS msg_note_hdr,COALESCE(RT.SEQ,99) AS lab_tech_order FROM {session_schema}.LAB_RI RI LEFT JOIN (SELECT MIN(SEQ) AS SEQ,SID_MC,ID_R FROM {session_schema}.LAB_RT WHERE IV=1 GROUP BY 2,3) RT ON RT.SID_MC=RI.SID_MC AND RT.ID_R=RI.ID_R "
 +"JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC "
 +"LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P "
 +"LEFT JOIN {session_schema}.ALL_REG REG ON REG.ID=P.ID_REG WHERE RI.IV = 1 AND RI.ID_R = {id} ORDER BY RT.SEQ";
              
 /**
  * Sums NET of the recipe's active items, rounded to 2 places, and returns '0' when there are
  * none.
  */
 public static final String LAB_RECIPEITEM_TABLE_SUM=
      
 "SELECT COALESCE(CAST(ROUND(SUM(RI.NET),2) AS VARCHAR),'0') AS lab_recipe_netto FROM {session_schema}.LAB_RI RI WHERE RI.IV = 1 AND RI.ID_R = {id}";
 
 
 /**
  * Copies the active items of recipe {id} to {newrecipe_id} with fresh timestamps.
  * nextval('S_LAB_RI') is resolved without a schema prefix.
  */
 public static final String LAB_CLONE_RECIPEITEMS=
       
 "INSERT INTO {session_schema}.LAB_RI (ID,ID_R,SID_MC,NET,ID_P,ANET,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
 +"SELECT nextval('S_LAB_RI'),{newrecipe_id},SID_MC,NET,ID_P,ANET,CMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 FROM {session_schema}.LAB_RI "
 +"WHERE ID_R={id} AND IV=1";
    // Tech
    public static final String LAB_CLONE_RECIPETECH_ITEMS= "INSERT INTO {session_schema}.LAB_RT (ID,ID_R,SEQ,TY,DUR,TXT_VAL,SID_MC,MVAL,HATOA,TEMP,CHK_TXT,C1,C2,C3,D1,D2,D3,T1,T2,T3,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) SELECT nextval('S_LAB_RT'),{newrecipe_id},SEQ,TY,DUR,TXT_VAL,SID_MC,MVAL,HATOA,TEMP,CHK_TXT,C1,C2,C3,D1,D2,D3,T1,T2,T3,CMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1 FROM {session_schema}.LAB_RT WHERE ID_R={id} AND IV=1";


    /**
     * Builds a tree of PID and ID pairs for matter {matter_sid}. The root is '0_<sid>'. Recipe
     * nodes are 'A_<0|1>_<O>_<ID>', with 0 for a main recipe so it sorts first; for example main
     * recipe O 3, ID 17 gives 'A_0_3_17'. Item nodes are 'J_<itemid>'. The root row repeats per
     * recipe, and UNION folds it into one. TAG1 is the recipe's NET sum. {mode_condition} is
     * spliced raw.
     */
    public static final String LAB_RECIPE_TREE="(SELECT '0' AS PID,'0_'||CAST(R.SID_M AS VARCHAR) AS ID,'matter' AS ICON_NAME,M.N||' # '||M.CD AS TITLE,'' AS TAG0,CAST(NULL AS NUMERIC) AS TAG1,CAST(NULL AS NUMERIC) AS TAG2,'' AS TAG3,'' AS TAG4/*,'' AS TAG5*/ FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON M.SID=R.SID_M WHERE R.SID_M={matter_sid} AND  R.IV = 1) " +
            " /*receptura*/ UNION (SELECT '0_'||CAST(R.SID_M AS VARCHAR)  AS PID,'A_'||CASE WHEN R.IM=1 THEN '0_' ELSE '1_' END||CAST(R.O AS VARCHAR)||'_'||CAST(R.ID AS VARCHAR) AS ID,CASE WHEN IM=1 THEN 'doc_yellow_recipe' ELSE 'doc_blue_recipe' END AS ICON_NAME,R.N AS TITLE,'' AS TAG0,COALESCE(SUM(RI.NET),0.0) AS TAG1,CAST(NULL AS NUMERIC) AS TAG2,'' AS TAG3,'' AS TAG4/*,'' AS TAG5*/ " +
            "FROM   {session_schema}.LAB_R R LEFT JOIN {session_schema}.LAB_RI RI ON RI.ID_R=R.ID " +
            "WHERE R.SID_M={matter_sid} AND  R.IV = 1 AND (RI.IV IS NULL OR RI.IV=1) {mode_condition} " +
            "GROUP BY R.SID_M,R.ID) " +
            "/*receptura tetelek*/ UNION (SELECT 'A_'||CASE WHEN R.IM=1 THEN '0_' ELSE '1_' END||CAST(R.O AS VARCHAR)||'_'||CAST(R.ID AS VARCHAR) AS PID,'J_'||CAST(RI.ID AS VARCHAR) AS ID,'hordo'  AS ICON_NAME,M.N AS TITLE," +
            "'' AS TAG0,RI.NET AS TAG1,RI.ANET AS TAG2,COALESCE(PME_REG.{lang},'') AS TAG3,COALESCE(P_REG.{lang},'') AS TAG4/*,'' AS TAG5*/ " +
            "FROM {session_schema}.LAB_RI RI JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC " +
            "JOIN {session_schema}.LAB_R R ON RI.ID_R=R.ID  " +
            "LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P  " +
            "LEFT JOIN {session_schema}.ALL_REG P_REG ON P_REG.ID=P.ID_REG " +
            "LEFT JOIN {session_schema}.ALL_REG PME_REG ON PME_REG.ID=P.SI_ID_REG " +
            "WHERE RI.IV = 1 AND R.SID_M={matter_sid} AND  R.IV = 1 {mode_condition}) " +
            "ORDER BY 1,2,TAG0 DESC";

    /**
     * Builds the tree of recipes that use component {sid} under a blank '0top' root. Matter nodes
     * are '0_<sid>'. Recipe IDs also carry the matter SID ('A_<sid>_<0|1>_<O>_<ID>'), so recipes
     * of different matters never share a node key. Only recipes with active items appear.
     */
    public static final String LAB_RECIPE_TREE_FORCOMPMATTER="(SELECT '0' AS PID,'0top'  AS ID,'empty' AS ICON_NAME,'' AS TITLE,'' AS TAG0,CAST(NULL AS NUMERIC) AS TAG1,CAST(NULL AS NUMERIC) AS TAG2,'' AS TAG3,'' AS TAG4 ) " +
            "UNION (SELECT '0top' AS PID,'0_'||CAST(M.SID AS VARCHAR) AS ID,'matter' AS ICON_NAME,M.N||' # '||M.CD AS TITLE,'' AS TAG0,CAST(NULL AS NUMERIC) AS TAG1,CAST(NULL AS NUMERIC) AS TAG2,'' AS TAG3,'' AS TAG4/*,'' AS TAG5*/ FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON M.SID=R.SID_M WHERE R.IV=1 AND R.ID IN (SELECT ID_R FROM {session_schema}.LAB_RI WHERE IV=1 AND SID_MC={sid})) " +
            "/*receptura*/ UNION (SELECT '0_'||CAST(R.SID_M AS VARCHAR)  AS PID,'A_'||CAST(R.SID_M AS VARCHAR)||'_'||CASE WHEN R.IM=1 THEN '0_' ELSE '1_' END||CAST(R.O AS VARCHAR)||'_'||CAST(R.ID AS VARCHAR) AS ID," +
            "CASE WHEN IM=1 THEN 'doc_yellow_recipe' ELSE 'doc_blue_recipe' END AS ICON_NAME,R.N AS TITLE,'' AS TAG0,COALESCE(SUM(RI.NET),0.0) AS TAG1,CAST(NULL AS NUMERIC) AS TAG2,'' AS TAG3,'' AS TAG4/*,'' AS TAG5*/ " +
            "FROM {session_schema}.LAB_R R JOIN {session_schema}.LAB_RI RI ON RI.ID_R=R.ID JOIN {session_schema}.v_stk_matter_lst M ON M.SID=R.SID_M " +
            "WHERE R.IV = 1 AND RI.IV=1 AND R.ID IN (SELECT ID_R FROM {session_schema}.LAB_RI WHERE IV=1 AND SID_MC={sid}) " +
            "GROUP BY R.SID_M,R.N,R.IM,R.O,R.ID) " +
            "/*receptura tetelek*/ UNION (SELECT 'A_'||CAST(R.SID_M AS VARCHAR)||'_'||CASE WHEN R.IM=1 THEN '0_' ELSE '1_' END||CAST(R.O AS VARCHAR)||'_'||CAST(R.ID AS VARCHAR) AS PID,'J_'||CAST(RI.ID AS VARCHAR) AS ID,'hordo'  AS ICON_NAME,M.N AS TITLE," +
            "'' AS TAG0,RI.NET AS TAG1,RI.ANET AS TAG2,COALESCE(PME_REG.{lang},'') AS TAG3,COALESCE(P_REG.{lang},'') AS TAG4/*,'' AS TAG5*/ " +
            "FROM {session_schema}.LAB_RI RI JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC " +
            "JOIN {session_schema}.LAB_R R ON RI.ID_R=R.ID  " +
            "LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P  " +
            "LEFT JOIN {session_schema}.ALL_REG P_REG ON P_REG.ID=P.ID_REG " +
            "LEFT JOIN {session_schema}.ALL_REG PME_REG ON PME_REG.ID=P.SI_ID_REG " +
            "WHERE R.IV = 1 AND RI.IV=1 AND R.ID IN (SELECT ID_R FROM {session_schema}.LAB_RI WHERE IV=1 AND SID_MC={sid})) " +
            "ORDER BY 1,2,TAG0 DESC";

    /**
     * Searches active recipes by upper-cased matter name, by short name or by code, with
     * {search_name} compared as given. REU is rounded and shown with '%', C3 is followed by
     * {msg_day}, and main and homogenic are shown as yes or no texts.
     */
    public static final String STK_RECIPE_SEARCH="SELECT CAST(R.ID AS VARCHAR) AS id,M.N AS TITLE,M.CD AS umassk_mattercode,CASE WHEN R.IM=1 THEN 'doc_yellow_recipe' ELSE 'doc_blue_recipe' END AS ICONNAME," +
            "CASE WHEN R.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_main," +
            "R.N AS lab_recipe_name," +
            "CASE WHEN R.ST=1 THEN '{msg_modifiable1}' ELSE '{msg_modifiable0}' END AS msg_status,"+
            "CAST(ROUND(R.REU,0) AS VARCHAR)||'%' AS make_reusable_netto,CASE WHEN R.C1=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_tech_homogenic," +
            "T3 AS lab_recipe_tech_mintavetel,T1 AS lab_recipe_tech_code," +
            "T2 AS lab_recipe_tech_valtozatszam,CAST(R.C3 AS VARCHAR)||' {msg_day}' AS lab_gyartasnap, to_char(R.MD,'{timeformat}') AS msg_lastmoddate_hdr,U.N AS  msg_userlastmod_hdr " +
            "FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID  JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM WHERE R.IV = 1 AND (UPPER(M.N) LIKE UPPER('{name}') OR M.SN LIKE '{search_name}' OR M.CD LIKE '{name}') " +
            "ORDER BY M.N,R.IM DESC,R.N";

    /**
     * The same search, but the ID packs 'id;md' so the caller gets the MD needed by the guarded
     * updates.
     */
    public static final String STK_RECIPE_LIST_LIVE="SELECT CAST(R.ID AS VARCHAR)||';'||to_char(R.MD,'{timeformat}') AS id,M.N AS TITLE,M.CD AS umassk_mattercode,CASE WHEN R.IM=1 THEN 'doc_yellow_recipe' ELSE 'doc_blue_recipe' END AS ICONNAME," +
            "CASE WHEN R.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_main," +
            "R.N AS lab_recipe_name," +
            "CASE WHEN R.ST=1 THEN '{msg_modifiable1}' ELSE '{msg_modifiable0}' END AS msg_status,"+
            "CAST(ROUND(R.REU,0) AS VARCHAR)||'%' AS make_reusable_netto,CASE WHEN R.C1=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_tech_homogenic," +
            "T3 AS lab_recipe_tech_mintavetel,T1 AS lab_recipe_tech_code," +
            "T2 AS lab_recipe_tech_valtozatszam,CAST(R.C3 AS VARCHAR)||' {msg_day}' AS lab_gyartasnap, to_char(R.MD,'{timeformat}') AS msg_lastmoddate_hdr,U.N AS  msg_userlastmod_hdr " +
            "FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID  JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM WHERE R.IV = 1 AND (UPPER(M.N) LIKE UPPER('{name}') OR M.SN LIKE '{search_name}' OR M.CD LIKE '{name}') " +
            "ORDER BY M.N,R.IM DESC,R.N";
    /**
     * Lists dropped recipes (IV=0), showing XD and the user in ID_UD. The inner join on ID_UD
     * leaves out rows with no dropping user.
     */
    public static final String STK_RECIPE_LIST_ARCHIVE="SELECT CAST(R.ID AS VARCHAR)||';'||to_char(R.MD,'{timeformat}') AS id,M.N AS TITLE,M.CD AS umassk_mattercode,CASE WHEN R.IM=1 THEN 'doc_yellow_recipe' ELSE 'doc_blue_recipe' END AS ICONNAME," +
            "CASE WHEN R.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_main," +
            "R.N AS lab_recipe_name," +
            "CASE WHEN R.ST=1 THEN '{msg_modifiable1}' ELSE '{msg_modifiable0}' END AS msg_status,"+
            "CAST(ROUND(R.REU,0) AS VARCHAR)||'%' AS make_reusable_netto,CASE WHEN R.C1=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_tech_homogenic," +
            "T3 AS lab_recipe_tech_mintavetel,T1 AS lab_recipe_tech_code," +
            "T2 AS lab_recipe_tech_valtozatszam,CAST(R.C3 AS VARCHAR)||' {msg_day}' AS lab_gyartasnap, to_char(R.XD,'{timeformat}') AS msg_archive_date,U.N AS  msg_archive_username " +
            "FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID  JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UD WHERE R.IV = 0 AND (UPPER(M.N) LIKE UPPER('{name}') OR M.SN LIKE '{search_name}' OR M.CD LIKE '{name}') " +
            "ORDER BY M.N,R.IM DESC,R.N";

    // Tech

    public static final String LAB_DROP_RECIPE_TECH="DELETE FROM {session_schema}.LAB_RT WHERE IV = 1 AND ID = {id}";
    /**
     * Moves later technology steps of recipe {id_recipe} up by one, reading the SEQ of step {id}.
     * Steps 1 to 4 with step 2 removed become 1, 2, 3. Run it before LAB_DROP_RECIPE_TECH deletes
     * that step, or the subquery finds no SEQ and nothing shifts.
     */
    public static final String LAB_RECALC_SEQ_RECIPE_TECH="UPDATE {session_schema}.LAB_RT SET SEQ=SEQ-1,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID_R={id_recipe} AND SEQ>(SELECT SEQ FROM {session_schema}.LAB_RT WHERE ID={id})";
    /**
     * Reads one active technology step with its component name. The LEFT JOIN keeps steps that
     * have no component.
     */
    public static final String LAB_GETDATA_RECIPE_TECH="SELECT CAST(RT.ID AS VARCHAR) AS id,CAST(RT.ID_R AS VARCHAR) AS id_recipe_head,CAST(RT.SEQ AS VARCHAR) AS seq,CAST(RT.TY AS VARCHAR) AS type,CAST(RT.DUR AS VARCHAR) AS duration,RT.TXT_VAL AS text_value,CAST(RT.SID_MC AS VARCHAR) AS matter_sid,M.N AS mattername,CAST(RT.MVAL AS VARCHAR) AS mval,CAST(RT.HATOA AS VARCHAR) AS hato,CAST(RT.TEMP AS VARCHAR) AS temperature,RT.CHK_TXT AS check_txt,CAST(RT.C1 AS VARCHAR) AS c1,CAST(RT.C2 AS VARCHAR) AS c2,CAST(RT.C3 AS VARCHAR) AS c3,to_char(RT.D1,'{timeformat}') AS d1,to_char(RT.D2,'{timeformat}') AS d2,to_char(RT.D3,'{timeformat}') AS d3,RT.T1 AS t1,RT.T2 AS t2,RT.T3 AS t3,RT.CMT AS note,to_char(RT.MD,'{timeformat}') AS md FROM {session_schema}.LAB_RT RT LEFT JOIN {session_schema}.v_stk_matter_lst M ON RT.SID_MC=M.SID  WHERE RT.IV = 1 AND RT.ID = {id}";
    /**
     * Reads every active step of recipe {id_recipe_head} with the same columns as
     * LAB_GETDATA_RECIPE_TECH, in no fixed order.
     */
    public static final String LAB_GETDATA_RECIPE_TECH_FORRECIPE="SELECT CAST(RT.ID AS VARCHAR) AS id,CAST(RT.ID_R AS VARCHAR) AS id_recipe_head,CAST(RT.SEQ AS VARCHAR) AS seq,CAST(RT.TY AS VARCHAR) AS type,CAST(RT.DUR AS VARCHAR) AS duration,RT.TXT_VAL AS text_value,CAST(RT.SID_MC AS VARCHAR) AS matter_sid,M.N AS mattername,CAST(RT.MVAL AS VARCHAR) AS mval,CAST(RT.HATOA AS VARCHAR) AS hato,CAST(RT.TEMP AS VARCHAR) AS temperature,RT.CHK_TXT AS check_txt,CAST(RT.C1 AS VARCHAR) AS c1,CAST(RT.C2 AS VARCHAR) AS c2,CAST(RT.C3 AS VARCHAR) AS c3,to_char(RT.D1,'{timeformat}') AS d1,to_char(RT.D2,'{timeformat}') AS d2,to_char(RT.D3,'{timeformat}') AS d3,RT.T1 AS t1,RT.T2 AS t2,RT.T3 AS t3,RT.CMT AS note,to_char(RT.MD,'{timeformat}') AS md FROM {session_schema}.LAB_RT RT LEFT JOIN {session_schema}.v_stk_matter_lst M ON RT.SID_MC=M.SID WHERE RT.IV = 1 AND RT.ID_R = {id_recipe_head}";
    /**
     * Overwrites all fields of one step and stamps MD. There is no MD comparison. D1 to D3 are
     * parsed with {timeformat}.
     */
    public static final String LAB_MOD_RECIPE_TECH="UPDATE {session_schema}.LAB_RT SET ID_R = {id_recipe_head},SEQ = {seq},TY = {type},DUR = {duration},TXT_VAL = '{text_value}',SID_MC = {matter_sid},MVAL = {mval},HATOA = {hato},TEMP = {temperature},CHK_TXT = '{check_txt}',C1 = {c1},C2 = {c2},C3 = {c3},D1 = to_timestamp('{d1}','{timeformat}' ),D2 = to_timestamp('{d2}','{timeformat}' ),D3 = to_timestamp('{d3}','{timeformat}' ),T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} WHERE IV = 1 AND ID = {id}";
    /**
     * Sets only SEQ of one step. MD and ID_UM are not touched.
     */
    public static final String LAB_MOD_RECIPE_TECH_SEQ="UPDATE {session_schema}.LAB_RT SET SEQ = {seq} WHERE IV = 1 AND ID = {id}";
    /**
     * Adds a technology step with its ID from S_LAB_RT. Numbers are raw, and text and dates are
     * quoted.
     */
    public static final String LAB_NEW_RECIPE_TECH="INSERT INTO {session_schema}.LAB_RT (ID,ID_R,SEQ,TY,DUR,TXT_VAL,SID_MC,MVAL,HATOA,TEMP,CHK_TXT,C1,C2,C3,D1,D2,D3,T1,T2,T3,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_LAB_RT),{id_recipe_head},{seq},{type},{duration},'{text_value}',{matter_sid},{mval},{hato},{temperature},'{check_txt}',{c1},{c2},{c3},to_timestamp('{d1}','{timeformat}' ),to_timestamp('{d2}','{timeformat}' ),to_timestamp('{d3}','{timeformat}' ),'{t1}','{t2}','{t3}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)";
    /**
     * Lists the active steps of a recipe by SEQ. TY 0, 1 and 2 map to the three
     * {msg_tech_typelist*} texts, and any other TY maps to ''.
     */
    public static final String LAB_RECIPEITEM_TABLE2="SELECT CAST(RT.ID AS VARCHAR) AS ID, RT.SEQ AS TITLE,COALESCE(M.N,'') AS order_frm_prodret_matter,RT.MVAL AS lab_tech_netto,CASE WHEN RT.TY=0 THEN '{msg_tech_typelist1}' WHEN RT.TY=1 THEN '{msg_tech_typelist2}'  WHEN RT.TY=2 THEN '{msg_tech_typelist3}' ELSE '' END AS lab_tech_type, CAST(RT.DUR AS VARCHAR) AS lab_tech_time, RT.TXT_VAL AS msg_tech_descrip FROM {session_schema}.LAB_RT RT LEFT JOIN {session_schema}.v_stk_matter_lst M ON RT.SID_MC=M.SID WHERE RT.IV = 1 AND RT.ID_R = {id} ORDER BY SEQ";
    /**
     * Sums MVAL of the active steps, rounded to 2 places, and returns '0' when there are none.
     */
    public static final String LAB_RECIPEITEM_TABLE2_SUM="SELECT COALESCE(CAST(ROUND(SUM(RT.MVAL),2) AS VARCHAR),'0') AS lab_tech_netto FROM {session_schema}.LAB_RT RT WHERE RT.IV = 1 AND RT.ID_R = {id}";
    /**
     * Turns DUR seconds into HH:MM:SS, each part padded to two digits: 3725 gives '01:02:05'.
     * ord_frm_dated joins the active-agent amount with its unit, the temperature in C and, for
     * TY=2, the check text. A hatoa of 0 becomes NULL and drops its part, and NULL parts vanish
     * through COALESCE.
     */
    public static final String LAB_RECIPEITEM_TABLE_TECH_PRINT= "SELECT " +
            "CAST(RT.ID AS VARCHAR) AS ID, " +
            "RT.SEQ AS TITLE, " +
            "RT.TXT_VAL AS make_bemeresieloiras," +
            "COALESCE(M.N,'') AS make_alapanyagneve," +
            "RT.MVAL AS lab_tech_netto," +
            "CASE WHEN RT.TY=0 THEN " +
            "'{msg_tech_typelist1}' WHEN RT.TY=1 THEN '{msg_tech_typelist2}'  WHEN RT.TY=2 THEN '{msg_tech_typelist3}' ELSE '' END AS lab_tech_type, " +
            " " +
            "LPAD(CAST(ROUND(RT.DUR/3600) AS VARCHAR),2,'0')||':'||LPAD(CAST(ROUND((RT.DUR-ROUND(RT.DUR/3600)*3600)/60) AS VARCHAR),2,'0')||':'||LPAD(CAST(MOD(RT.DUR,60) AS VARCHAR),2,'0')  AS lab_tech_time,COALESCE('{lab_tech_hato}: '||CAST(CASE WHEN RT.hatoa=0 THEN NULL ELSE hatoa END AS VARCHAR)||' '||COALESCE(REG_SI.{lang}||' ',''),'')||COALESCE('{lab_tech_temp}: '||CAST(temp AS VARCHAR)||' C','')||(CASE WHEN RT.chk_txt IS NOT NULL AND RT.TY=2 THEN ' {lab_tech_chktxt}: '||chk_txt ELSE '' END) AS ord_frm_dated " +
            "FROM {session_schema}.LAB_RT RT " +
            "LEFT JOIN {session_schema}.LAB_RI RI ON RI.ID_R=RT.ID_R AND RI.SID_MC=RT.SID_MC " +
            "LEFT JOIN {session_schema}.v_stk_matter_lst M ON RT.SID_MC=M.SID " +
            "LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P " +
            "LEFT JOIN {session_schema}.ALL_REG REG_SI ON REG_SI.ID=P.SI_ID_REG " +
            "WHERE RT.IV = 1 AND RT.ID_R = {id} ORDER BY SEQ";
    /**
     * Gives step rows for a document, with DISTINCT removing duplicates from the item join. Weight
     * is MVAL rounded plus {fuv_me_kg}. chk_text is the check text when TY=2, NULL when there is
     * none, and '' otherwise. A missing component shows SID '0' and empty names.
     */
    public static final String LAB_RECIPEITEM_TABLE_TECH_PDF = "SELECT DISTINCT " +
            "CAST(RT.SEQ AS VARCHAR) AS sorszam, CAST(RT.TY AS VARCHAR) AS type,RT.TXT_VAL AS descript," +
            "CAST(COALESCE(RT.SID_MC,0) AS VARCHAR) AS matter_sid,COALESCE(M.N,'') AS matter,COALESCE(M.CD,'') AS mattercode,"+
            "CAST(ROUND(RT.MVAL ,2) AS VARCHAR)||' {fuv_me_kg}' AS sum_weight,"+
            "CAST(ROUND(RT.MVAL ,2) AS VARCHAR) AS netto,'' AS matter_sarzs_data, COALESCE(CAST(RT.DUR AS VARCHAR),'0') AS duration"+
            ",COALESCE(CAST(CASE WHEN RT.hatoa=0 THEN '' ELSE CAST(ROUND(RT.hatoa,0) AS VARCHAR) END AS VARCHAR)||' '||COALESCE(REG_SI.{lang},''),'') AS hatoanyag," +
            "COALESCE(CAST(ROUND(temp,0) AS VARCHAR)||' {msg_celsius}','') AS homerseklet," +
            "(CASE WHEN RT.chk_txt IS NULL OR RT.TY=2 THEN chk_txt ELSE '' END) AS chk_text," +
            "'' AS matter_sarzs_used_weights,RT.SEQ,CAST(RT.C1 AS VARCHAR) AS isfixnetto " +
            " FROM {session_schema}.LAB_RT RT "+
            "LEFT JOIN (SELECT * FROM {session_schema}.LAB_RI WHERE IV=1) RI ON RI.ID_R=RT.ID_R AND RI.SID_MC=RT.SID_MC "+
            "LEFT JOIN {session_schema}.v_stk_matter_lst M ON RT.SID_MC=M.SID " +
            "LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P "+
            "LEFT JOIN {session_schema}.ALL_REG REG_SI ON REG_SI.ID=P.SI_ID_REG "+
            "WHERE RT.IV = 1 AND RT.ID_R = {id} ORDER BY SEQ";


    /**
     * For each component of recipe {id}, the amount still to place is NET×10 (written
     * 1000*NET/100) minus the MVAL already set in active steps. NET 25 with steps summing to 100
     * leaves 150. Step {id_recipe_tech} is left out of that sum, and -1 leaves out nothing.
     */
    public static final String LAB_RECIPE_MATTERDATA =
            "SELECT v_mattername,v_mattersid,ROUND(sum_net-sum_mval,5) AS v_mval,hatoa AS v_hatoa,anet AS v_anet,hatoa_si AS v_hatoasi,v_me FROM "+
                    "(SELECT CAST(RI.SID_MC AS VARCHAR) AS v_mattersid,SUM(1000*COALESCE(RI.NET,0)/100) AS sum_net,"+
                    "(COALESCE(RT.SUM_MVAL,0)) AS sum_mval,COALESCE(REG_P.{lang},' ') AS hatoa,COALESCE(RI.ANET,'0') AS anet,COALESCE(REG_SI.{lang},' ') AS hatoa_si"+
                    ",M.N AS v_mattername,REG_ME.{lang} AS v_me "+
                    "FROM {session_schema}.LAB_RI RI JOIN {session_schema}.LAB_R R ON R.ID=RI.ID_R " +
                    "LEFT JOIN (SELECT ID_R,SID_MC,SUM(MVAL) AS SUM_MVAL FROM {session_schema}.LAB_RT WHERE IV=1 AND " +
                    "(ID<>{id_recipe_tech} OR {id_recipe_tech}=-1) GROUP BY 1,2) RT ON RT.SID_MC=RI.SID_MC AND RT.ID_R=RI.ID_R "+
                    "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC "+
                    "LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P "+
                    "LEFT JOIN {session_schema}.ALL_REG REG_P ON REG_P.ID=P.ID_REG "+
                    " LEFT JOIN {session_schema}.ALL_REG REG_SI ON REG_SI.ID=P.SI_ID_REG "+
                    "LEFT JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME " +
                    "WHERE RI.IV=1 AND RI.ID_R={id} " +
    "GROUP BY 1,3,4,5,6,7,8) A  ORDER BY 1";

    /**
     * Builds a combo: a blank option, then active registry entries of dictionary 72, sorted blank
     * first and then by IDC.
     */
    public static final String LAB_GETDATA_RECIPE_TECH_COMBO_MINTAVETEL =
            "(SELECT 'NULL' AS ID,'' AS value,'0' AS IDC,'A' AS TY) UNION (SELECT CAST(ID AS VARCHAR) AS id,{lang} AS value," +
            "IDC,'B' AS TY FROM {session_schema}.ALL_REG " +
            "WHERE ID_DIC=72 AND IV=1) ORDER BY TY,IDC";

    /**
     * The same combo for dictionary 29, but using the registry O value as the ID.
     */
    public static final String LAB_GETDATA_RECIPE_TECH_COMBO_YESNO =
            "(SELECT 'NULL' AS ID,'' AS value,'0' AS IDC,'A' AS TY) UNION (SELECT CAST(O AS VARCHAR) AS id,{lang} AS value," +
            "IDC,'B' AS TY FROM {session_schema}.ALL_REG " +
            "WHERE ID_DIC=29 AND IV=1) ORDER BY TY,IDC";

    /**
     * Builds a matter card: name, code and unit rows (TAG0 0, 1, 2), then attribute rows (TAG0 9)
     * of group {laborpropgroup_id} taken from groups the matter belongs to, with '' for unset
     * values. ORDER BY 4,2 sorts by icon name and then by value.
     */
    public static final String LAB_GETLABMATTERPROP_TABLE_ = "(SELECT '{stkmatter_mfrm_name}' AS TITLE,"+
            "A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A "+
            "WHERE SID={mattersid}) UNION (SELECT '{stkmatter_mfrm_code}' AS TITLE,"+
            "CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A " +
            " WHERE A.SID={mattersid}) UNION "+
            "(SELECT  '{stkmatter_mfrm_me}' AS TITLE,"+
            "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME "+
            "FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) UNION " +
            "(SELECT  B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME "+
            " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.ID_G FROM {session_schema}.STK_MGR_A AA JOIN {session_schema}.ALL_REG BB ON "+
            "AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "+
            "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL FROM {session_schema}.v_stk_mattrv_lst WHERE IV=1 AND SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID "+
            "WHERE B.ID_G={laborpropgroup_id}) ORDER BY 4,2";

    /**
     * Lists matters that appear in V_STK_MGR_RECIPECOMP, sorted by name.
     */
    public static final String LAB_RECIPECOMPMATTER_COMBO =
            "SELECT CAST(SID AS VARCHAR) AS ID,N AS name,CAST(SID AS VARCHAR) AS SID FROM {session_schema}.v_stk_matter_lst WHERE SID IN "+
                    "(SELECT SID FROM {session_schema}.V_STK_MGR_RECIPECOMP) ORDER BY 2";

    /**
     * Lists recipes that have an active item with component {sid}, with that item's NET, property
     * and rounded ANET. The ID uses the same '{level};{colname}#{bd};{ed};' prefix, followed by
     * the recipe's matter SID. Recipe IV is not checked.
     */
    public static final String LAB_RECIPECOMPMATTER_LIST =
            "SELECT '{level};{colname}#{bd};{ed};'||CAST(R.SID_M AS VARCHAR) AS ID," +
                    "M.N||' ({stkmatter_mfrm_code}: '||COALESCE(M.CD,'')||')' AS TITLE,R.N AS make_gyartas_recipe,RI.NET AS lab_recipe_netto," +
                    "COALESCE(REG.{lang},'') AS lab_recipe_prop,ROUND(CAST(RI.ANET AS DECIMAL),2) AS lab_recipe_val " +
                    "FROM {session_schema}.LAB_R R "+
                    "JOIN {session_schema}.LAB_RI RI ON RI.ID_R=R.ID " +
                    "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=R.SID_M " +
                    "LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P "+
                    "LEFT JOIN {session_schema}.ALL_REG REG ON REG.ID=P.ID_REG "+
                    "WHERE RI.IV = 1 AND RI.SID_MC = {sid}";

    /**
     * Lists active recipes with ST=1 for a matter, sorted by name.
     */
    public static final String LAB_RECIPE_COMBO = "SELECT CAST(ID AS VARCHAR) AS ID,N AS NAME,CAST(ID AS VARCHAR) AS SID FROM {session_schema}.LAB_R WHERE IV=1 AND SID_M={matter_sid} AND ST=1 ORDER BY 2";

    /**
     * Sums NET×10 per component over the recipe's active items, rounded to 2 places, so NET 25
     * gives '250.00'.
     */
    public static final String LAB_GETRECIPE_COMPHT =
            "SELECT CAST(SID_MC AS VARCHAR) AS matter_sid," +
                    "CAST(ROUND(SUM(NET*10),2) AS VARCHAR) AS netto " +
                    "FROM {session_schema}.LAB_RI " +
                    "WHERE ID_R={id} AND IV=1 GROUP BY SID_MC ORDER BY SID_MC";

    /**
     * Sums MVAL × HATOA / 100 per component over active steps, treating a NULL or 0 HATOA as 100:
     * MVAL 200 with HATOA 50 gives '100.00'. Steps with no component are grouped under '0'.
     */
    public static final String LAB_GETRECIPETECH_COMPHT =
            "SELECT CAST(COALESCE(SID_MC,0) AS VARCHAR) AS matter_sid," +
                    "CAST(ROUND(SUM(COALESCE(MVAL,0)*(CASE WHEN HATOA IS NULL OR HATOA=0 THEN 100 ELSE HATOA END)/100),2) AS VARCHAR) AS netto " +
                    "FROM {session_schema}.LAB_RT " +
                    "WHERE ID_R={id} AND IV=1 GROUP BY SID_MC ORDER BY SID_MC";

    /**
     * For one component, sums NET × ANET / 10, with a NULL or 0 ANET counting as 100, which makes
     * NET 25 give 250.00. NET 25 with ANET 40 gives 100.00.
     */
    public static final String LAB_GETRECIPE_COMPHT_FORCOMPMATTER =
            "SELECT CAST(SID_MC AS VARCHAR) AS matter_sid," +
                    "CAST(ROUND(SUM(NET*(CASE WHEN ANET IS NULL OR ANET=0 THEN 100 ELSE ANET END)/10),2) AS VARCHAR) AS netto " +
                    "FROM {session_schema}.LAB_RI " +
                    "WHERE ID_R={id_recipe} AND IV=1 AND SID_MC={sid_mattercomp} GROUP BY SID_MC ORDER BY SID_MC";

    /**
     * The one-component form of LAB_GETRECIPETECH_COMPHT, with the same HATOA default of 100.
     */
    public static final String LAB_GETRECIPETECH_COMPHT_FORCOMPMATTER =
            "SELECT CAST(COALESCE(SID_MC,0) AS VARCHAR) AS matter_sid," +
                    "CAST(ROUND(SUM(COALESCE(MVAL,0)*(CASE WHEN HATOA IS NULL OR HATOA=0 THEN 100 ELSE HATOA END)/100),2) AS VARCHAR) AS netto " +
                    "FROM {session_schema}.LAB_RT " +
                    "WHERE ID_R={id_recipe} AND IV=1 AND SID_MC={sid_mattercomp} GROUP BY SID_MC ORDER BY SID_MC";

    /**
     * Lists active stores reachable from {store_id}: the store itself, plus stores in groups named
     * by its active STO_LIM rows with ID_MN=4. Stores in groups listed under the
     * PAR_STOREGROUP_KARANTENS parameter are removed, including {store_id} itself if it is in one.
     * NR 0 puts the current store first.
     */
    public static final String LAB_MEASURE_RELEASE_STORE_COMBO = "SELECT CAST(S.ID AS VARCHAR),REG.{lang} AS name,CASE WHEN S.ID={store_id} THEN 0 ELSE 1 END AS NR " +
    "from {session_schema}.STO_S S JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG WHERE S.IV=1 " +
    "AND (S.ID={store_id} OR S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR " +
    "IN (SELECT ID_CO FROM {session_schema}.STO_LIM WHERE ID_S={store_id} AND ID_MN=4 AND IV=1))) " +
    "AND S.ID NOT IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR " +
    "IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV " +
    "WHERE ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_STOREGROUP_KARANTENS'))) ORDER BY 3";

    /**
     * Same reach as LAB_MEASURE_RELEASE_STORE_COMBO, but keeps only stores in the
     * PAR_STOREGROUP_KARANTENS groups.
     */
    public static final String LAB_MEASURE_KARANTEN_STORE_COMBO = "SELECT CAST(S.ID AS VARCHAR),REG.{lang} AS name,CASE WHEN S.ID={store_id} THEN 0 ELSE 1 END AS NR " +
            "from {session_schema}.STO_S S JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG WHERE S.IV=1 " +
            "AND (S.ID={store_id} OR S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR " +
            "IN (SELECT ID_CO FROM {session_schema}.STO_LIM WHERE ID_S={store_id} AND ID_MN=4 AND IV=1))) " +
            "AND S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR " +
            "IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV " +
            "WHERE ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_STOREGROUP_KARANTENS'))) ORDER BY 3";

    /**
     * Groups one matter's stock rows in a store by a comma-joined key made of IE, matter, pack
     * matter, quality, project, prices, IDC, pack IDC, pack quality, ICHK and any extended
     * columns. Only rows with IDC {idc} whose first 19 OCMT characters equal {systemdate} are
     * kept. These are rows stamped by the STO_STOCK_SETISCHECK updates with that value, provided
     * it is at most 19 characters. The {store_extended_*} placeholders are spliced raw.
     */
    public static final String STO_STOCK_FOR_MERES_IDC_MATTERSID =
        "SELECT ID AS _rowid,TITLE AS storemove_frm_elem_matter,ICONNAME AS _ICONNAME, " +
        "CAST(SUM(multielem_frm_netto) AS VARCHAR) AS multielem_frm_netto,"+
        "CAST('' AS VARCHAR) AS storemove_frm_occupnetreq,CAST('' AS VARCHAR) AS storemove_frm_outnetreq,"+
        "multielem_frm_occupproj,multielem_frm_onote,multielem_frm_price,storemove_frm_elem_idc,storemove_frm_elem_quality,store_frm_status_isedit, "+
        "store_frm_status_ischecking,"+
        "storemove_frm_elem_pack,CAST(SUM(multielem_frm_packnetto) AS VARCHAR) AS multielem_frm_packnetto,"+
        "CAST('' AS VARCHAR) AS storemove_frm_outpacknetreq,storemove_frm_elem_packidc,multielem_frm_packqual,"+
        "multielem_frm_packprice {store_extended_cols_with_langnames}, _TAG0 "+

        " FROM "+
        " ( "+
        "SELECT CASE WHEN A.IE IS NULL THEN 'NULL' ELSE CAST(A.IE AS VARCHAR) END||','"+
        " || CASE WHEN A.SID_M IS NULL THEN 'NULL' ELSE CAST(A.SID_M AS VARCHAR) END||',' "+
        "|| CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||',' "+
        "|| CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ',' "+
        "|| CASE WHEN A.ID_PRJ IS NULL THEN 'NULL' ELSE CAST(A.ID_PRJ AS VARCHAR) END || ',' "+
        "|| CASE WHEN A.PR IS NULL THEN 'NULL' ELSE CAST(A.PR AS VARCHAR) END || ',' "+
        "|| CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || ',' "+
        "|| CASE WHEN A.IDC IS NULL THEN '' ELSE CAST(A.IDC AS VARCHAR) END|| ',' " +
        "|| CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ',' "+
        "|| CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ',' "+
        "|| CASE WHEN A.ICHK IS NULL THEN 'NULL' ELSE CAST(A.ICHK AS VARCHAR) END {store_extended_cols_for_rowid} "+

        " AS ID, " +
        "A.N AS TITLE," +
        "CASE WHEN A.IE=0 AND A.ID_PRJ IS NULL THEN A.IC "+
        "WHEN A.IE=0 AND A.ID_PRJ IS NOT NULL THEN CASE WHEN {isoccup}=NULL THEN 'isoccup' ELSE A.IC END "+
        "WHEN A.IE=1 THEN 'iseditin' "+
        "WHEN A.IE=-1 THEN 'iseditout' "+
        "WHEN A.IE=-2 THEN 'iskorrdesc' "+
        "WHEN A.IE=2 THEN 'iskorrinc' "+
        "END AS ICONNAME"+
        ",A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,"+
        "A.NET AS multielem_frm_netto,CAST(A.PR AS VARCHAR) AS multielem_frm_price,"+

        "CASE WHEN A.IE=0 THEN "+
        "'{store_frm_status_iseditnormal}' "+
        "WHEN A.IE=1 THEN '{store_frm_status_iseditin}' "+
        "WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' "+
        "WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' "+
        "WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' "+
        "END AS "+
        "store_frm_status_isedit,CASE WHEN A.ICHK=1 THEN "+
        "'{store_frm_status_ischeck}' "+
        "ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,D.N AS storemove_frm_elem_pack,D.NET  AS multielem_frm_packnetto,"+
        "D.IDC AS storemove_frm_elem_packidc,"+
        "D.QL AS multielem_frm_packqual,CAST(D.PR AS VARCHAR) AS multielem_frm_packprice,"+
        "A.PROJ AS multielem_frm_occupproj,SUBSTR(A.OCMT,1,19) AS multielem_frm_onote {store_extended_cols}, "+
        "CAST(A.PR_SID AS VARCHAR) AS _TAG0 "+

        " FROM (SELECT       "+
        "C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ, C.PR_SID {store_extended_cols} "+
        " FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL, G.PR_SID  {store_extended_cols} "+
        "FROM  (SELECT *         "+
        "FROM {session_schema}.STO_ST " +
        " WHERE ID_S={storemove_frm_store_id} AND SID_M={matter_sid} AND IV=1 AND IPCK=0 ) "+
        "G  LEFT JOIN {session_schema}.ALL_REG H  ON G.QL_ID_REG = H.ID "
        + " ) " +
        "C LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID  "+
        "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID={matter_sid}) B  "+
        " ON C.SID_M = B.SID "+
        ") A  LEFT OUTER JOIN  (SELECT "+
        "       F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC "+
        " FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL  "+
        "FROM  (SELECT * "+
        " FROM {session_schema}.STO_ST "+
        " WHERE ID_S={storemove_frm_store_id} "+
        " AND IV=1 AND IPCK=1) L  LEFT JOIN {session_schema}.ALL_REG H  ON L.QL_ID_REG = H.ID "+
        " ) F JOIN  (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K " +
        " ON F.SID_M = K.SID "+
        ") D  "+
        "ON A.ID_IN=D.ID" +
        ") X WHERE storemove_frm_elem_idc='{idc}' AND multielem_frm_onote='{systemdate}' GROUP BY "+
        "ID,TITLE,ICONNAME,storemove_frm_elem_idc,storemove_frm_elem_quality,multielem_frm_price,"+
        "store_frm_status_isedit,store_frm_status_ischecking,multielem_frm_occupproj,multielem_frm_onote,"+
        "storemove_frm_elem_pack,storemove_frm_elem_packidc,multielem_frm_packqual,multielem_frm_packprice {store_extended_cols},_TAG0 "+
        " ORDER BY 8,3,11,12"
    ;

    /**
     * Finds the stock rows with a given IDC and matter whose OCMT equals {systemdate} exactly,
     * largest NET first. A missing pack gives packid '0'.
     */
    public static final String STO_STOCKID_FOR_RELEASE =
            "SELECT CAST(A.ID AS VARCHAR) AS id_st,COALESCE(CAST(A.ID_IN AS VARCHAR),'0') AS packid," +
                    "CAST(A.PR AS VARCHAR) AS price,CAST(D.PR AS VARCHAR) AS packprice "+
                    "FROM {session_schema}.STO_ST A " +
                    "LEFT JOIN {session_schema}.STO_ST D ON A.ID_IN=D.ID "+
                    "WHERE A.IV=1 AND A.ID_S={store_id} AND A.IDC='{idc}' AND A.SID_M={matter_sid} AND A.OCMT='{systemdate}' " +
                    "ORDER BY A.NET DESC";

    /**
     * Marks every active stock row of that IDC and matter in the store with ICHK=1 and stamps OCMT
     * with {systemdate}, the value the release queries later match on.
     */
    public static final String STO_STOCK_SETISCHECK_RELEASE =
            "UPDATE {session_schema}.STO_ST SET ICHK=1,OCMT='{systemdate}' "+
                    "WHERE IV=1 AND ID_S={store_id} AND IDC='{idc}' AND SID_M={matter_sid}";

    /**
     * Same as the release stamp but sets ICHK=0.
     */
    public static final String STO_STOCK_SETISCHECK_KARANTEN =
            "UPDATE {session_schema}.STO_ST SET ICHK=0,OCMT='{systemdate}' "+
                    "WHERE IV=1 AND ID_S={store_id} AND IDC='{idc}' AND SID_M={matter_sid}";

    /**
     * Returns the stock IDs recorded in STO_EST for movement head {multihead_frm_id}.
     */
    public static final String STO_GETSTOCKID_FROMEDITSTOCK = "SELECT CAST(ID_ST AS VARCHAR) AS id_st FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MH={multihead_frm_id}";

    /**
     * Returns stock rows whose NET equals {partnetto} exactly, with no IV filter.
     */
    public static final String STO_GETSTOCKID_FORPARTRELEASE_EQUALS =
            "SELECT CAST(ID AS VARCHAR) AS id_st FROM {session_schema}.STO_ST WHERE ID_S={store_id} AND IDC='{idc}' AND SID_M={matter_sid} AND NET={partnetto}";

    /**
     * Lists active, unchecked (ICHK=0) stock rows of an IDC and matter, largest NET first, with
     * pack id and pack NET defaulting to '0'.
     */
    public static final String STO_GETSTOCKID_FORPARTRELEASE_LIST =
            "SELECT CAST(A.ID AS VARCHAR) AS id_st,CAST(A.net AS VARCHAR) AS netto," +
                    "COALESCE(CAST(A.ID_IN AS VARCHAR),'0') AS packid,COALESCE(CAST(D.net AS VARCHAR),'0') AS packnetto "+
                    "FROM {session_schema}.STO_ST A " +
                    "LEFT JOIN {session_schema}.STO_ST D ON A.ID_IN=D.ID "+
                    "WHERE A.IV=1 AND A.ID_S={store_id} AND A.IDC='{idc}' AND A.SID_M={matter_sid} AND A.ICHK=0 " +
                    "ORDER BY A.NET DESC";
	/**
	 * Marks one stock row as checked and stamps its OCMT. It matches only if the store, IDC and
	 * matter also agree.
	 */
	public final static String STO_STOCK_SETISCHECK_RELEASE_FORSTOCKID="UPDATE {session_schema}.STO_ST SET ICHK=1,OCMT='{systemdate}' WHERE ID={stock_id} AND IV=1 AND ID_S={store_id} AND IDC='{idc}' AND SID_M={matter_sid}";
	/**
	 * Splits {partnetto} off stock row {stock_id} into a new row with IE -1, ICHK 1 and OCMT
	 * {systemdate}. BRU scales as bru/net × part: 110, 100 and 20 give 22. Run it before
	 * STO_MODSTOCK_PARTRELEASE lowers NET, or the scale would use the reduced NET. A NET of 0 with
	 * non-NULL BRU makes the division fail.
	 */
	public final static String STO_NEWSTOCK_PARTRELEASE="INSERT INTO {session_schema}.sto_st(id,id_s,ql_id_reg,idc,net,bru,id_in,pr_sid,s_sid,pr,ie,ichk,id_u,id_um,id_ud,ed,md,xd,iv,sid_m,ty_in,id_prj,ocmt,id_o,ipck,od,id_uo,cmt,id_prji,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5,d1,d2,d3,d4,d5) SELECT GEN_ID({session_schema}.S_STO_ST),id_s,ql_id_reg,idc,{partnetto},CASE WHEN bru IS NOT NULL THEN bru/net*{partnetto} ELSE NULL END,{newstockpackid},pr_sid,s_sid,pr,-1,1,id_u,id_um,id_ud,ed,md,xd,iv,sid_m,ty_in,id_prj,'{systemdate}',id_o,ipck,od,id_uo,cmt,id_prji,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5,d1,d2,d3,d4,d5 FROM {session_schema}.STO_ST WHERE ID={stock_id} AND IDC='{idc}' AND SID_M={matter_sid}";
	/**
	 * Does the same split for pack row {stockpack_id}, keeping IE and ID_IN and scaling BRU by
	 * {partpacknetto}.
	 */
	public final static String STO_NEWSTOCK_PARTRELEASE_PACK="INSERT INTO {session_schema}.sto_st(id,id_s,ql_id_reg,idc,net,bru,id_in,pr_sid,s_sid,pr,ie,ichk,id_u,id_um,id_ud,ed,md,xd,iv,sid_m,ty_in,id_prj,ocmt,id_o,ipck,od,id_uo,cmt,id_prji,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5,d1,d2,d3,d4,d5) SELECT GEN_ID({session_schema}.S_STO_ST),id_s,ql_id_reg,idc,{partpacknetto},CASE WHEN bru IS NOT NULL THEN bru/net*{partpacknetto} ELSE NULL END,id_in,pr_sid,s_sid,pr,ie,1,id_u,id_um,id_ud,ed,md,xd,iv,sid_m,ty_in,id_prj,'{systemdate}',id_o,ipck,od,id_uo,cmt,id_prji,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5,d1,d2,d3,d4,d5 FROM {session_schema}.STO_ST WHERE ID={stockpack_id}";
	/**
	 * Takes {partnetto} off the source row's NET. Pairs with STO_NEWSTOCK_PARTRELEASE.
	 */
	public final static String STO_MODSTOCK_PARTRELEASE="UPDATE {session_schema}.sto_st SET NET=NET-{partnetto} WHERE ID={stock_id}";
	/**
	 * Takes {partpacknetto} off the pack row's NET.
	 */
	public final static String STO_MODSTOCK_PARTRELEASE_PACK="UPDATE {session_schema}.sto_st SET NET=NET-{partpacknetto} WHERE ID={stockpack_id}";
	/**
	 * Sets C1 to 1 on a measurement head, with no MD check and no MD stamp.
	 */
	public final static String LAB_MERES_FEJ_CLOSE="UPDATE {session_schema}.LAB_MSH SET C1=1 WHERE ID={id}";
	/**
	 * Creates a movement item under head {id} from stock row {stock_id}, with ID_M from the active
	 * STK_M row of its SID and ID_IN from {id_in}. A NULL ty_in becomes '0'. The source table
	 * STO_ST has no schema prefix.
	 */
	public final static String STO_NEWSTOREMOVEITEM_PARTRELEASE="INSERT INTO {session_schema}.sto_mi (id,id_mh,id_m,sid_m,ql_id_reg,idc,net,bru,id_in,ty_con,pr_sid,cmt,id_u,id_um,id_ud,ed,md,xd,iv,ipck,ty_in,pr,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5,d1,d2,d3,d4,d5) SELECT GEN_ID({session_schema}.S_STO_MI),{id},M.id,A.sid_m,A.ql_id_reg,A.idc,A.net,A.bru,{id_in},NULL,A.pr_sid,A.cmt,{session_userid},{session_userid},A.id_ud,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),A.xd,A.iv,A.ipck,CASE WHEN A.ty_in IS NULL THEN '0' ELSE A.ty_in END,A.pr,A.t1,A.t2,A.t3,A.t4,A.t5,A.n1,A.n2,A.n3,A.n4,A.n5,A.d1,A.d2,A.d3,A.d4,A.d5 FROM STO_ST A JOIN (SELECT ID,SID FROM {session_schema}.STK_M WHERE IV=1) M ON A.SID_M=M.SID WHERE A.ID={stock_id}";
	/**
	 * The pack version of STO_NEWSTOREMOVEITEM_PARTRELEASE, reading {stockpack_id} and leaving
	 * ID_IN NULL.
	 */
	public final static String STO_NEWSTOREMOVEITEM_PARTRELEASE_PACK="INSERT INTO {session_schema}.sto_mi (id,id_mh,id_m,sid_m,ql_id_reg,idc,net,bru,id_in,ty_con,pr_sid,cmt,id_u,id_um,id_ud,ed,md,xd,iv,ipck,ty_in,pr,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5,d1,d2,d3,d4,d5) SELECT GEN_ID({session_schema}.S_STO_MI),{id},M.id,A.sid_m,A.ql_id_reg,A.idc,A.net,A.bru,NULL,NULL,A.pr_sid,A.cmt,{session_userid},{session_userid},A.id_ud,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),A.xd,A.iv,A.ipck,CASE WHEN A.ty_in IS NULL THEN '0' ELSE A.ty_in END,A.pr,A.t1,A.t2,A.t3,A.t4,A.t5,A.n1,A.n2,A.n3,A.n4,A.n5,A.d1,A.d2,A.d3,A.d4,A.d5 FROM STO_ST A JOIN (SELECT ID,SID FROM {session_schema}.STK_M WHERE IV=1) M ON A.SID_M=M.SID WHERE  A.ID={stockpack_id}";
	/**
	 * Records an STO_EST row linking item {id_mi}, stock row {stock_id} and head {id} with {price}
	 * and the fixed currency text 'HUF'.
	 */
	public final static String STO_NEWEDITSTOCK_PARTRELEASE="INSERT INTO {session_schema}.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) VALUES ( GEN_ID({session_schema}.S_STO_EST),{id_mi},{stock_id},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{id},1,{price},'HUF')";
	/**
	 * The pack counterpart of STO_NEWEDITSTOCK_PARTRELEASE, using {id_mi_pack}, {stockpack_id} and
	 * {pack_price}.
	 */
	public final static String STO_NEWEDITSTOCKPACK_PARTRELEASE="INSERT INTO {session_schema}.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) VALUES ( GEN_ID({session_schema}.S_STO_EST),{id_mi_pack},{stockpack_id},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{id},1,{pack_price},'HUF')";
	/**
	 * Returns the name of the partner with SID {sid}.
	 */
	public final static String STK_GET_PARTNERNAME="SELECT N FROM {session_schema}.v_stk_partner_lst WHERE SID={sid}";
	//ORD_ 
	public final static String ORD_GET_ORDERCOUNT_FOR_HCIRAZ="SELECT CAST(COUNT(*) AS VARCHAR) FROM {session_schema}.ORD_OHC WHERE C5={hcir_megrendeles_az} AND IV=1 AND ST<>'5'";
	/**
	 * Counts, as text, the active ORD_OIC items whose C5 equals {hcir_megrendtetel_az}.
	 */
	public final static String ORD_GET_ORDERITEMCOUNT_FOR_HCIRAZ="SELECT CAST(COUNT(*) AS VARCHAR) FROM {session_schema}.ORD_OIC WHERE C5={hcir_megrendtetel_az} AND IV=1";
	/**
	 * Returns ID and NR of active ORD_OHC heads whose C5 matches and whose ST is not '5'.
	 */
	public final static String ORD_GET_ORDERID_FOR_HCIRAZ="SELECT CAST(ID AS VARCHAR) AS ID,NR AS number FROM {session_schema}.ORD_OHC WHERE C5={hcir_megrendeles_az} AND IV=1 AND ST<>'5'";
	/**
	 * Reads v_make_gyartando_termekek rows for matter {matter_sid} whose NR_O is in
	 * {ordernumberlist}. That list is spliced inside IN(), so it must be comma-separated quoted
	 * literals. The icon depends on ISFUV.
	 */
	public final static String ORD_GETORDERDATA_FORNNUMBERSMATTERSID="SELECT CAST(MP.ID AS VARCHAR) AS ID,DH.PN AS TITLE,CASE WHEN MP.ISFUV=1 THEN 'auto_blue3' ELSE 'empty' END AS ICONNAME,MP.NR_O AS ordc_frm_connectstr,to_char(MP.modfuvdate,'{dateformat}') AS make_manufacturing_date,to_char(MP.fuvtervdate,'{dateformat}') AS fuv_planneddate,MP.NET AS multielem_frm_netto,NME AS order_frm_prodret_me,MP.pckn AS mb_frm_pack_title FROM {session_schema}.v_make_gyartando_termekek MP JOIN {session_schema}.FUV_DH DH ON DH.ID=MP.ID_DH WHERE MP.NR_O IN ({ordernumberlist}) AND MP.SID_M={matter_sid} ORDER BY 2";
	//LAB_
	public final static String LAB_GETDATA_HAZISZABVANY_ITEM_SZAVHONAP="SELECT CAST(ID_W AS VARCHAR) AS szavho FROM {session_schema}.LAB_HSZ WHERE SID_M={matter_sid} AND IV=1";
	/**
	 * Adds {szavhonap} months to {gydate} through an INTERVAL and formats the result with
	 * {dateformat}. It returns one row per active standard of the matter, so two standards give
	 * two rows.
	 */
	public final static String LAB_GETDATA_HAZISZABVANY_ITEM_SZAVIDO="SELECT to_char(to_date('{gydate}','{dateformat}')+INTERVAL '{szavhonap} month','{dateformat}') AS szavido FROM {session_schema}.LAB_HSZ WHERE SID_M={matter_sid} AND IV=1";
	/**
	 * Builds a combo: a blank 'NULL' option (type 'A') followed by active registry entries of the
	 * 'standardvalues' dictionary (type 'B'), sorted by type and then text.
	 */
	public final static String LAB_HAZISZABVANY_PROPTXTVAL_COMBO="(SELECT CAST('NULL' AS VARCHAR) AS ID, '' AS VAL,'A' AS TYPE ) UNION (SELECT CAST(REG.ID AS VARCHAR) AS ID, REG.{lang} AS VAL,'B' AS TYPE FROM {session_schema}.ALL_REG REG WHERE IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='standardvalues')) ORDER BY 3,2";
	/**
	 * Inserts one ALL_REG row per ALL_DIC row with IDC {dict_idc}, putting {note} in every
	 * language column. IDC is '{dict_idc}_' followed by currval of S_ALL_REG, and O is 99.
	 */
	public final static String STK_ALL_REG_NEW_STANDARD_PROPTXTVAL="INSERT INTO {session_schema}.ALL_REG (id, id_dic, hun, eng, ger, ip, ed, md, id_u, id_um, iv, idc, id_ud, xd, o, ukr, rom, slk) SELECT GEN_ID(S_ALL_REG),DIC.ID,'{note}','{note}','{note}',1,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1,'{dict_idc}_'||CAST(currval('S_ALL_REG') AS VARCHAR),NULL,NULL,99,'{note}','{note}','{note}' FROM {session_schema}.ALL_DIC DIC WHERE IDC='{dict_idc}'";
	/**
	 * Finds active 'standardvalues' registry entries whose {lang} text equals {note} exactly.
	 */
	public final static String STK_GETDATA_REGID_PROPTXTVAL="SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.ALL_REG WHERE {lang}='{note}' AND IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='standardvalues')";
	/**
	 * Returns a property's IM flag as text.
	 */
	public final static String LAB_GETIM_PROP="SELECT CAST(IM AS VARCHAR) AS ismeasurable FROM {session_schema}.LAB_TUL WHERE ID={id_prop}";
	/**
	 * Lists active dictionaries whose TN and CN are both set and non-empty, sorted by name.
	 */
	public final static String STK_GETDICT_FORTABLEDATAMOD_COMBO="SELECT  CAST(ID AS VARCHAR) AS ID,{lang} AS name,CAST(ID AS VARCHAR) AS SID FROM {session_schema}.ALL_DIC WHERE TN IS NOT NULL AND TN<>'' AND CN IS NOT NULL AND CN<>'' AND IV=1 ORDER BY {lang}";
	/**
	 * Lists active registry entries of dictionary {id}, sorted by text and then ID.
	 */
	public final static String STK_GETDICT_FORTABLEDATAMOD_TABLE_FORDICTID="SELECT CAST(ID AS VARCHAR) AS ID,CAST(ID AS VARCHAR) AS msg_advise_tidc,{lang} AS TITLE FROM {session_schema}.ALL_REG WHERE ID_DIC={id} AND IV=1 ORDER BY {lang},ID";
	/**
	 * Returns the dictionary that owns registry entry {id}, with NULL table or column names shown
	 * as ''.
	 */
	public final static String STK_GETDICT_TABLENAME="SELECT CAST(ID AS VARCHAR) AS ID,{lang} AS name,COALESCE(TN,'') AS tablename,COALESCE(CN,'') AS colname FROM {session_schema}.ALL_DIC WHERE IV=1 AND ID IN (SELECT ID_DIC FROM {session_schema}.ALL_REG WHERE ID={id})";
	/**
	 * Appends {note} directly to NPCMT of head {id}, with no separator and no MD check.
	 */
	public final static String ORD_ORDERHEAD_SET_NONPUBLICNOTE_EMAIL="UPDATE {session_schema}.{headtablename} SET NPCMT=NPCMT||'{note}' WHERE ID={id}";
	/**
	 * Returns the status text of a head by matching the trimmed registry IDC to the trimmed ST in
	 * dictionary 47. No registry match gives NULL.
	 */
	public final static String ORD_ORDERHEAD_GET_STATUS="SELECT REG.{lang} AS status FROM {session_schema}.{headtablename} O LEFT JOIN {session_schema}.ALL_REG REG ON TRIM(REG.IDC)=TRIM(O.ST) AND REG.ID_DIC=47 WHERE O.ID={id}";
	/**
	 * Lists the partner's people (SID or SID_P equal to {partner_sid}). Only persons with an
	 * active ID_A=3 attribute row appear, one row per such value. Sorted by address and then name.
	 */
	public final static String ORD_ORDER_PHONES_LIST="SELECT P.N AS TITLE, PH.VAL AS stk_phone,JB_REG.{lang} AS stk_beosztas,AD.NAME AS id_addresso FROM {session_schema}.STK_P P JOIN {session_schema}.STK_PGR_AV PH ON PH.SID_E=P.SID AND PH.IV=1 AND PH.ID_A=3  LEFT JOIN {session_schema}.STK_PGR_A_IDV JB  ON   JB.SID_E=P.SID AND JB.IV=1  AND  JB.ID_A=53 LEFT JOIN {session_schema}.ALL_REG JB_REG ON JB_REG.ID=JB.IDVAL LEFT JOIN {session_schema}.v_stk_addr AD ON AD.ID=P.ID_PAD WHERE P.IV=1 AND (P.SID={partner_sid} OR P.SID_P={partner_sid}) ORDER BY AD.NAME,P.N";
	/**
	 * Returns SID_PO of one ORD_OHC head as text.
	 */
	public final static String ORD_ORDERHEAD_GETPARTNERSID="SELECT CAST(SID_PO AS VARCHAR) FROM {session_schema}.ORD_OHC WHERE ID={id}";
	/**
	 * Sets SID_A on all active condition rows of order {order_id}.
	 */
	public final static String ORD_ORDERCONDITION_MOD_SIDAGENT="UPDATE {session_schema}.{ordcondtablename} SET SID_A={sid_agent} WHERE ID_REF={order_id} AND IV=1";
	/**
	 * Lists partners used as SID_PO of active heads, with a row count for each, sorted by name.
	 */
	public final static String ORD_GETORDERPARTNER_COMBO="SELECT CAST(OH.SID_PO AS VARCHAR) AS ID ,P.N AS name, CAST(P.SID AS VARCHAR) AS SID,count(P.SID) as c FROM {session_schema}.ORD_OHC OH JOIN {session_schema}.v_stk_partner_lst P ON P.SID=OH.SID_PO WHERE OH.IV=1 GROUP BY P.SID,P.N,OH.SID_PO ORDER BY P.N";
	/**
	 * Lists matters used in active ORD_OIC items. n2 replaces spaces with 'A' and is the sort key,
	 * so 'a b' sorts as 'aAb'.
	 */
	public final static String ORD_GETORDERMATTER_COMBO="SELECT CAST(OI.SID_M AS VARCHAR) AS ID ,M.N AS name, CAST(M.SID AS VARCHAR) AS SID,count(M.SID) as c,REPLACE(M.N,' ','A') AS n2  FROM {session_schema}.ORD_OIC OI JOIN {session_schema}.v_stk_matter_lst M ON M.SID=OI.SID_M WHERE OI.IV=1 GROUP BY M.SID,M.N,OI.SID_M ORDER BY n2";
	/**
	 * Returns '1' only when the head's ID_PS, ID_PO, ID_PC and ID_PB all point to active STK_P
	 * rows. Each part has its own label, so UNION keeps four rows. Any missing or inactive one
	 * leaves fewer than four and gives '0'.
	 */
	public final static String ORD_ISVALID_SID_P="SELECT CASE COUNT(ID) WHEN 4 THEN '1' ELSE '0' END AS val  FROM ((SELECT 'PS' as p, ID as id FROM {session_schema}.STK_P WHERE IV=1 AND ID=(SELECT ID_PS FROM {session_schema}.{headtablename} WHERE ID={headid})) UNION (SELECT 'PO' as p, ID as id FROM {session_schema}.STK_P WHERE IV=1 AND ID=(SELECT ID_PO FROM {session_schema}.{headtablename} WHERE ID={headid})) UNION (SELECT 'PC' as p, ID as id FROM {session_schema}.STK_P WHERE IV=1 AND ID=(SELECT ID_PC FROM {session_schema}.{headtablename} WHERE ID={headid})) UNION (SELECT 'PB' as p, ID as id FROM {session_schema}.STK_P WHERE IV=1 AND ID=(SELECT ID_PB FROM {session_schema}.{headtablename} WHERE ID={headid}))) A";
	/**
	 * Returns the raw ST of one head.
	 */
	public final static String ORD_GET_ORDERHEAD_STATUS="SELECT ST AS STATUS FROM {session_schema}.{headtablename} WHERE ID = {headid}";
	/**
	 * For active rows whose {idcolname} equals {id}, writes {value} into {txtcolname} and stamps
	 * MD and ID_UM. The id column is set to the value it already has.
	 */
	public final static String STK_MOD_DICT_CONNECTTABLE_IDTXT="UPDATE {session_schema}.{tablename} SET {idcolname}={id},{txtcolname}='{value}',ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE IV=1 AND {idcolname}={id}";
	/**
	 * Moves active rows whose {idcolname} is in {idlist} to {id}. It appends the old id to CMT;
	 * PostgreSQL evaluates SET expressions on the row before the update, so the CAST reads the old
	 * value.
	 */
	public final static String STK_MOD_DICT_CONNECTTABLE_ID="UPDATE {session_schema}.{tablename} SET {idcolname}={id},ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}'),CMT=CMT||'Eredeti {idcolname}='||CAST({idcolname} AS VARCHAR) WHERE IV=1 AND {idcolname} IN ({idlist})";
	/**
	 * Drops the active registry entries whose IDs are in {idlist}.
	 */
	public final static String STK_DROP_DICTREG_CONNECTTABLE_ID="UPDATE {session_schema}.ALL_REG SET IV=0,ID_UD={session_userid},XD=to_timestamp('{systemdate}','{timeformat}') WHERE IV=1 AND ID IN ({idlist})";
	/**
	 * Returns the smallest active recipe ID as text, or NULL when there are none.
	 */
	public final static String LAB_GETDATA_RECIPE_MIN="SELECT CAST(MIN(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_R WHERE IV=1";
	/**
	 * Returns the largest active recipe ID.
	 */
	public final static String LAB_GETDATA_RECIPE_MAX="SELECT CAST(MAX(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_R WHERE IV=1";
	/**
	 * Returns the next active recipe ID: the smallest one greater than {id}. It is NULL past the
	 * end.
	 */
	public final static String LAB_GETDATA_RECIPE_NEXT="SELECT CAST(MIN(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_R WHERE IV=1 AND ID>{id}";
	/**
	 * Returns the previous active recipe ID: the largest one below {id}. It is NULL before the
	 * start.
	 */
	public final static String LAB_GETDATA_RECIPE_PREV="SELECT CAST(MAX(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_R WHERE IV=1 AND ID<{id}";
	/**
	 * Returns the smallest active measurement head ID.
	 */
	public final static String LAB_GETDATA_MEASURE_MIN="SELECT CAST(MIN(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_MSH WHERE IV=1";
	/**
	 * Returns the largest active measurement head ID.
	 */
	public final static String LAB_GETDATA_MEASURE_MAX="SELECT CAST(MAX(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_MSH WHERE IV=1";
	/**
	 * Returns the next active measurement head after {id}, or NULL at the end.
	 */
	public final static String LAB_GETDATA_MEASURE_NEXT="SELECT CAST(MIN(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_MSH WHERE IV=1 AND ID>{id}";
	/**
	 * Returns the previous active measurement head before {id}, or NULL at the start.
	 */
	public final static String LAB_GETDATA_MEASURE_PREV="SELECT CAST(MAX(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_MSH WHERE IV=1 AND ID<{id}";
	/**
	 * Lists v_forbid_order rows with partner names, sorted by DE. Views are named without a schema
	 * prefix.
	 */
	public final static String ORD_ORDER_PERMISSION_LIST="SELECT CAST(FO.ID AS VARCHAR) AS ID,P.N AS TITLE,FO.OH_NR AS order_frm_szs_lkp,CAST(FO.ORDER_VAL AS VARCHAR) AS orderitem_value_brutto,FO.ORDER_VALUTA AS order_frm_pz_id,to_char(FO.DE,'YYYY.MM.DD') AS msg_dateend,CAST(FO.DIFF AS VARCHAR) AS uma_ssk_outstand_sum,CAST(FO.CREDITLIMIT AS VARCHAR) AS ordc_frm_creditlimit FROM v_forbid_order FO JOIN V_stk_partner_lst P ON P.SID=FO.SID_P ORDER BY FO.DE";
	/**
	 * Reads one v_forbid_order row by ID with the same fields as the list.
	 */
	public final static String ORD_ORDER_PERMISSION_DATA="SELECT CAST(FO.ID AS VARCHAR) AS ID,P.N AS packret_custsig_hdr,FO.OH_NR AS order_frm_szs_lkp,CAST(FO.ORDER_VAL AS VARCHAR) AS orderitem_value_brutto,FO.ORDER_VALUTA AS order_frm_pz_id,to_char(FO.DE,'YYYY.MM.DD') AS msg_dateend,CAST(FO.DIFF AS VARCHAR) AS uma_ssk_outstand_sum,CAST(FO.CREDITLIMIT AS VARCHAR) AS ordc_frm_creditlimit FROM v_forbid_order FO JOIN v_stk_partner_lst P ON P.SID=FO.SID_P WHERE FO.ID={id}";
	/**
	 * Gives one text line per outstanding item of the partner: 'HV: amount currency (D_F)'. The
	 * amount uses to_char with grouping and two decimals and is left-padded to 15 characters, and
	 * NULL counts as 0. Sorted by date and then HV.
	 */
	public final static String ORD_ORDER_OUTSTANDING_DATA="select hv ||': '|| LPAD(to_char(COALESCE(DIFF,0) ,'FM999,999,999,990D00'),15,' ')||' '||VALUTA ||' ('||to_char(D_F,'YYYY.MM.DD')||')' from v_kintlevoseg_reszletes where sid_p={partner_sid} ORDER BY D_F,HV";
    /* #region -- Rendelések */
    public static final String ORD_GETPRICERULE_FORORDERITEM="SELECT ID,TAG0,TAG1,TAG2,TAG3,TAG4,TAG5,TAG6,TAG7,TAG8,TAG9,TAG10,TAG11,TAG12,TAG13,TAG14,TAG15,TAG16,TITLE,packname,orditem_frm_men,multielem_frm_packnetto,orditem_frm_nar,price_termekdij,ord_sumprice_nettoval FROM (" +
            "SELECT CAST(RL.SID_M AS VARCHAR)||';'||COALESCE(CAST(RL.SID_PCK AS VARCHAR),'NULL') AS ID," +
            "            CAST(0 AS VARCHAR) AS TAG0/*iemid*/,'{orderhead_id}' aS TAG1, CAST(RL.SID_M AS VARCHAR) AS TAG2, CAST(M.ID AS VARCHAR) AS TAG3," +
            "            M.N AS TAG4,REG_ME.{lang} AS TAG5,CAST(M.ME AS VARCHAR) AS TAG6,COALESCE(CAST(RL.SID_PCK AS VARCHAR),'NULL') AS TAG7," +
            "            COALESCE(CAST(PCK.ID AS VARCHAR),'NULL') AS TAG8, COALESCE(PCK.N,'NULL') AS TAG9, COALESCE(CAST(RL.ID_QL_REG AS VARCHAR),'0') AS TAG10, \n" +
            "            COALESCE(CAST(ROUND(RL.PR,2) AS VARCHAR),'0') AS TAG11,SUBSTRING(REG_TAX.{lang},1,LENGTH(REG_TAX.{lang})-1) AS TAG12, COALESCE(CAST(KG.NET AS VARCHAR),'0') AS TAG13,COALESCE(CAST(ROUND(TD.PR,2) AS VARCHAR),'0') AS TAG14,REG_VTSZ.{lang} AS TAG15,'A' AS TAG16," +
            "            M.N AS TITLE,COALESCE(PCK.N,'') AS packname, \n" +
            "             '' AS orditem_frm_men /*rendelt mennyiseg*/,'' AS multielem_frm_packnetto,COALESCE(CAST(ROUND(RL.PR,2) AS VARCHAR),'0') AS orditem_frm_nar,\n" +
            "            CAST(ROUND(COALESCE(RL.PR,0)+COALESCE(TD.PR,0),2) AS VARCHAR) AS price_termekdij, CAST(0 AS VARCHAR) AS ord_sumprice_nettoval  \n" +
            "            FROM {session_schema}.{priceruletable} RL JOIN {session_schema}.STK_M M ON M.IV=1 AND M.SID=RL.SID_M \n" +
            "            JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME  \n" +
            "            LEFT JOIN {session_schema}.ALL_REG REG_TAX ON REG_TAX.ID=M.TAX  \n" +
            "            LEFT JOIN {session_schema}.ALL_REG REG_VTSZ ON REG_VTSZ.ID=M.VTSZ  \n" +
            "            LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=RL.SID_PCK AND PCK.IV=1  \n" +
            "            LEFT JOIN {session_schema}.STK_PACK KG ON KG.SID_M=RL.SID_M AND KG.SID_PCK=RL.SID_PCK AND KG.IV=1" +
            "            LEFT JOIN {session_schema}.v_termekdij TD ON REG_VTSZ.{lang} LIKE TD.VTSZ||'%' AND (KG.NET IS NULL OR TD.LM1 IS NULL OR (LM1 IS NOT NULL AND KG.NET IS NOT NULL AND KG.NET<TD.LM1))" +
            "            WHERE M.IV=1 AND RL.SID_PCK IS NOT NULL AND RL.SID_P={partner_sid} AND ID_CUR={cur_id} AND RL.ED<=to_timestamp('{dateorder} 23:59:59','{timeformat}') AND (RL.XD IS NULL OR (RL.XD>=to_timestamp('{dateorder} 23:59:59','{timeformat}'))) " +
            "UNION " +
            "SELECT CAST(RL.SID_M AS VARCHAR)||';'||COALESCE(CAST(RL.SID_PCK AS VARCHAR),'NULL') AS ID,\n" +
            "            CAST(0 AS VARCHAR) AS TAG0/*iemid*/,'{orderhead_id}' aS TAG1, CAST(RL.SID_M AS VARCHAR) AS TAG2, CAST(M.ID AS VARCHAR) AS TAG3,\n" +
            "            M.N AS TAG4,REG_ME.{lang} AS TAG5,CAST(M.ME AS VARCHAR) AS TAG6,'NULL' AS TAG7,\n" +
            "            'NULL' AS TAG8, 'NULL' AS TAG9, COALESCE(CAST(RL.ID_QL_REG AS VARCHAR),'0') AS TAG10, \n" +
            "            COALESCE(CAST(ROUND(RL.PR,2) AS VARCHAR),'0') AS TAG11,SUBSTRING(REG_TAX.{lang},1,LENGTH(REG_TAX.{lang})-1) AS TAG12, '0' AS TAG13,COALESCE(CAST(ROUND(TD.PR,2) AS VARCHAR),'0') AS TAG14,REG_VTSZ.{lang} AS TAG15,'B' AS TAG16,\n" +
            "            M.N AS TITLE,'' AS packname, \n" +
            "            '' AS orditem_frm_men /*rendelt mennyiseg*/,'' AS multielem_frm_packnetto,COALESCE(CAST(ROUND(RL.PR,2) AS VARCHAR),'0') AS orditem_frm_nar,\n" +
            "            CAST(ROUND(COALESCE(RL.PR,0)+COALESCE(TD.PR,0),2) AS VARCHAR) AS price_termekdij, CAST(0 AS VARCHAR) AS ord_sumprice_nettoval  \n" +
            "            FROM {session_schema}.{priceruletable} RL JOIN {session_schema}.STK_M M ON M.IV=1 AND M.SID=RL.SID_M \n" +
            "            JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME  \n" +
            "            LEFT JOIN {session_schema}.ALL_REG REG_TAX ON REG_TAX.ID=M.TAX  \n" +
            "            LEFT JOIN {session_schema}.ALL_REG REG_VTSZ ON REG_VTSZ.ID=M.VTSZ  \n" +
            "            LEFT JOIN {session_schema}.v_termekdij TD ON REG_VTSZ.{lang} LIKE TD.VTSZ||'%'" +
            "            WHERE M.IV=1 AND RL.SID_P={partner_sid} AND ID_CUR={cur_id} AND RL.SID_M NOT IN (SELECT SID_M FROM {session_schema}.STK_PACK WHERE IV=1) AND RL.ED<=to_timestamp('{dateorder} 23:59:59','{timeformat}') AND (RL.XD IS NULL OR (RL.XD>=to_timestamp('{dateorder} 23:59:59','{timeformat}')))"+
            ") A WHERE A.ID NOT IN (SELECT CAST(SID_M AS VARCHAR)||';'||COALESCE(CAST(SID_MPCK AS VARCHAR),'NULL') AS ID FROM {session_schema}.{itemtablename} WHERE ID_OH={orderhead_id} AND IV=1)" +
            " ORDER BY 6,11";

    /**
     * Returns formatted order numbers, with subcode when present, for the heads in
     * {orderheadlist}, which is spliced inside IN().
     */
    public static final String GET_ORDER_HEADNR="SELECT CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR|| " +
            "CASE WHEN A.NR_SC IS NULL THEN '' ELSE ' - '||CAST(A.NR_SC AS VARCHAR) END||'/'|| A.NR_D AS ordernumber " +
            "FROM {session_schema}.ORD_OHC A WHERE ID IN ({orderheadlist})";
    /* #endregion */

public static final String LAB_SERIALNUMBER_SEARCH_INMEASURE="SELECT CAST(COUNT(ID) AS VARCHAR) AS mcount " +
        "FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH={id} AND IDC<>'' AND IDC IS NOT NULL " +
        "AND (SID_M,IDC) IN (SELECT SID_M,IDC FROM {session_schema}.LAB_MSH WHERE IV=1 AND IDC<>'' AND IDC IS NOT NULL)";

/**
 * Returns the IDs of the partner's active default condition rows in {tablename}.
 */
public static final String ORD_GETDEFAULTCONDITION_FOR_PARTNERSID="SELECT CAST(ID AS VARCHAR) AS defcond_id FROM {session_schema}.{tablename} WHERE SID_P={partner_sid} AND IV=1";
/**
 * Returns PLT of the partner's condition rows, including dropped ones, since there is no IV
 * filter.
 */
public static final String ORD_ORDERCODITION_GETPAYMENTDATE="SELECT CAST(PLT AS VARCHAR) AS paymentlimit FROM {session_schema}.{tablename} WHERE SID_P={partnersid}";
/**
 * Returns the payment currency text of the active condition row tied to document {id} through
 * ID_REF.
 */
public static final String ORD_GETDATA_CONDITIONDEF_PAYCUR="SELECT REG.{lang} as paycur FROM {session_schema}.{condtablename} CND JOIN {session_schema}.ALL_REG REG ON REG.ID=CND.ID_PCUR WHERE CND.IV=1 AND CND.ID_REF={id}";

/**
 * Reads one active standard with its modifying user. D1 and MD are formatted with {timeformat}, D2
 * with {dateformat}.
 */
public static final String LAB_LOCALSTANDARD_GETDATA= "SELECT CAST(A.ID AS VARCHAR) AS id ,CAST(A.SID_M AS VARCHAR) AS sid_matter "+
",A.N AS name ,CAST(A.ID_W AS VARCHAR) AS id_warranty ,A.NR AS number ,CAST(A.C1 AS VARCHAR) AS c1 "+
",CAST(A.C2 AS VARCHAR) AS c2 ,to_char(A.D1,'{timeformat}') AS d1 ,to_char(A.D2,'{dateformat}') AS d2 "+
",A.T1 AS t1 ,A.T2 AS t2 ,A.CMT AS note ,to_char(A.MD,'{timeformat}') AS md , U.N AS user_lastmod "+
"FROM {session_schema}.LAB_HSZ A "+
"JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "+
"WHERE A.IV = 1 AND A.ID = {id}";

/**
 * Reads one active standard item with its property name and unit. An empty range or missing unit
 * shows ''.
 */
public static final String LAB_LOCALSTANDARD_ITEM_GETDATA= "SELECT CAST(A.ID AS VARCHAR) AS id ,CAST(A.ID_HSZ AS VARCHAR) AS id_standard ,CAST(A.ID_PROP AS VARCHAR) AS id_prop "+
",COALESCE(CAST(A.F AS VARCHAR),'') AS from ,COALESCE(CAST(A.T AS VARCHAR),'') AS to ,CAST(A.VAR AS VARCHAR) AS isvar ,CAST(A.IT AS VARCHAR) AS istimedep "+
",CAST(A.C1 AS VARCHAR) AS c1 ,CAST(A.C2 AS VARCHAR) AS c2 ,A.T1 AS t1 ,A.T2 AS t2,A.CMT AS note ,to_char(A.MD,'{timeformat}') AS md "+
", U.N AS user_lastmod,TULREG.{lang} AS propname,COALESCE(SI_REG.{lang},'') AS siname FROM {session_schema}.LAB_HSZI A "+
"JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "+
"JOIN {session_schema}.LAB_TUL TUL ON TUL.ID=A.ID_PROP "+
"JOIN {session_schema}.ALL_REG TULREG ON TULREG.ID=TUL.ID_REG "+
"LEFT JOIN {session_schema}.ALL_REG SI_REG ON SI_REG.ID=TUL.SI_ID_REG "+
"WHERE A.IV = 1 AND A.ID = {id}";

/**
 * Returns the IDs of the matter's active standards.
 */
public static final String LAB_GET_HAZISZABVANY_FORMATTERSID="SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.LAB_HSZ WHERE SID_M={mattersid} AND IV=1";

/**
 * Returns the IDs of a standard's active items.
 */
public static final String LAB_HAZISZABVANY_GETITEMIDS="SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.LAB_HSZI WHERE IV=1 AND ID_HSZ={id}";


/**
 * Returns the customer partner SID and the SID_AD of the ID_AC address of an ORD_OHC head.
 */
public static final String ORD_GET_PARTNERADDRESS_CUST="SELECT CAST(OH.SID_PC AS VARCHAR) AS partner_sid, CAST(AD.SID_AD AS VARCHAR) AS address_sid " +
        "FROM {session_schema}.ORD_OHC OH JOIN {session_schema}.STK_P_AD AD ON AD.ID=OH.ID_AC WHERE OH.ID={id_orderhead}";
/**
 * Returns the supplier partner SID and the SID_AD of the ID_AS address of an ORD_OHS head.
 */
public static final String ORD_GET_PARTNERADDRESS_SUPPL="SELECT CAST(OH.SID_PS AS VARCHAR) AS partner_sid, CAST(AD.SID_AD AS VARCHAR) AS address_sid " +
        "FROM {session_schema}.ORD_OHS OH JOIN {session_schema}.STK_P_AD AD ON AD.ID=OH.ID_AS WHERE OH.ID={id_orderhead}";

/**
 * Lists heads whose ST is in {statuslista}, with no IV filter, since that test is commented out.
 * {direction} 0 selects PO-side partner name and address and CPOO and CPS contacts; any other
 * value selects the supplier, CPS and CPO. date_telj is the FUV_PM date when a plan exists,
 * otherwise ED. Tables have no schema prefix.
 */
public static final String ORD_GET_AKTIV_MEGRENDELES_FEJ="select "+
"to_char(OH.DOR,'{dateformat}') AS date_order,\n" +
"to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n"+
"oh.st as order_status,\n" +
"oh.ID as order_ID,\n" +
"cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n" +
"CASE WHEN {direction}=0 THEN COALESCE(PV.N,'')||' '||COALESCE(AV.name,'') ELSE COALESCE(PS.N,'') END As partner_neve,\n" +
"CASE WHEN {direction}=0 THEN COALESCE(OOP.N,'') ELSE COALESCE(SP.N,'') END AS order_leado,\n" +
"CASE WHEN {direction}=0 THEN COALESCE(SP.N,'') ELSE COALESCE(OP.N,'') END AS order_sajat,\n" +
"REPLACE(OH.NPCMT,chr(10),' ') order_info\n" +
"from {headtablename} oh\n"+
"join v_stk_partner_lst PV ON PV.SID=OH.SID_PO\n" +
"join v_stk_partner_lst PS ON PS.SID=OH.SID_PS\n" +
"left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n" +
"left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n" +
"left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n" +
"left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n" +
"left join STK_P SP ON SP.ID=OH.ID_CPS\n" +
"left join STK_P OP ON OP.ID=OH.ID_CPO\n" +
"left join (SELECT ID,COALESCE(N||' ','')||COALESCE(Z||' ','')||COALESCE(V||' ','')||COALESCE(U,'') AS name FROM STK_P_AD) AV ON AV.ID=OH.ID_AC\n" +
"where /*oh.iv=1 and*/ oh.st in ({statuslista})";

/**
 * Lists the active items of those heads with their link rows from {ofitable}. When the linked NET
 * differs from NETO, pack count scales by NET_PCK × OFI.NET / NETO, rounded: 10, 40 and 100 give
 * 4, followed by {fuv_me_db}. The three document numbers are joined into orderitem_info, with
 * their labels.
 */
public static final String ORD_GET_AKTIV_MEGRENDELES_TETEL="select "+ 
"to_char(OH.DOR,'{dateformat}') AS date_order,\n" +
"to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n" +
"oh.st as order_status,\n" +
"oh.id as order_id,\n" +
"cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n" +
"REPLACE(OH.NPCMT,chr(10),' ') order_info,\n" +
"CASE WHEN OFI.NR_M IS NOT NULL AND OFI.NR_M<>'' THEN '{ofigetconnect_frm_doctype3}: '||OFI.NR_M||', ' ELSE ' ' END||\n" +
"CASE WHEN OFI.NR_D IS NOT NULL AND OFI.NR_D<>'' THEN '{ofigetconnect_frm_doctype2}: '||OFI.NR_D||', ' ELSE ' ' END||\n" +
"COALESCE(CASE WHEN OFI.NR_B IS NOT NULL AND OFI.NR_B<>'' THEN '{ofigetconnect_frm_doctype1}: '||OFI.NR_B||', ' ELSE ' ' END,'') AS orderitem_info,\n" +
"COALESCE(M.N,'') AS mattername,\n" +
"COALESCE(M.CD,'') AS mattercode,\n" +
"OI.ID as oi_id,\n" +
"OFI.ID AS ofi_id,\n" +
"COALESCE(ROUND(OFI.NET,2) ,OI.NETO)AS ordernetto,\n" +
"OFI.NET as ofi_netto,\n" +
"OI.NETO AS orig_order_netto,\n" +
"COALESCE(ME_REG.{lang},'') as me,\n" +
"OI.C1 AS order_itemtype,\n" +
"COALESCE(PCK.N,'') AS packname,\n" +
"COALESCE(CASE WHEN OFI.NET IS NULL THEN OI.NET_PCK WHEN OFI.NET<>OI.NETO THEN CAST(ROUND(OI.NET_PCK*OFI.NET/OI.NETO,0) AS INTEGER) ELSE OI.NET_PCK END||' {fuv_me_db}' ,' ') AS pack_netto,\n"+
"OI.NET_PCK AS orig_pack_netto\nfrom {headtablename} oh\n" +
"join {itemtablename} oi on oi.id_oh=oh.id and oi.iv=1\n" +
"join v_stk_matter_lst M ON M.SID=OI.SID_M\n" +
"left join {ofitable} ofi on ofi.id_oh=oh.id AND ofi.ID_OI=OI.id AND OFI.IV=1\n" +
"left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n" +
"left join STK_P SP ON SP.ID=OH.ID_CPS\n" +
"left join STK_P OP ON OP.ID=OH.ID_CPO\n" +
"left join ALL_REG ME_REG ON ME_REG.id=M.ME\n" +
"left join v_stk_matter_lst PCK ON PCK.SID=OI.SID_MPCK\n" +
"left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n" +
"left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n" +
"left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n" +
"where /*oh.iv=1 and*/ oh.st in ({statuslista}) and oi.iv=1 \n" +
"order by order_number,mattername";

    /**
     * Builds a four-level tree from the same data. The root '0top' holds one node per order date
     * with its head count in TAG0. Each order node ('date_orderid') gets an icon chosen by status
     * '0' to '7'. Each item node ('date_itemid_itemid') gets an icon chosen by C1, with a title
     * showing matter, quantity, pack and linked documents. The whole result is sorted by ID as
     * text.
     */
    public static final String ORD_GET_AKTIV_MEGRENDELES_DTYPE_ORDER =
            "SELECT CAST('0'    AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID," +
                    "CASE WHEN {direction}=0 THEN 'orderin' ELSE 'order' END AS ICON_NAME," +
                    "'{orderinfo_orderdate}' AS TITLE,CAST(0 AS INTEGER) AS TAG0 \n" +

                    "UNION \n" +
                    "SELECT CAST('0top' AS VARCHAR) AS PID,date_order              AS ID,'calendar'  AS ICON_NAME," +
                    "date_order    AS TITLE,COUNT(date_order) AS TAG0 FROM (" +

                    "select to_char(OH.DOR,'{dateformat}') AS date_order,\n" +
                    "to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n" +
                    "oh.st as order_status,\n" +
                    "oh.ID as order_ID,\n" +
                    "cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(PV.N,'')||' '||COALESCE(AV.name,'') ELSE COALESCE(PS.N,'') END As partner_neve,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(OOP.N,'') ELSE COALESCE(SP.N,'') END AS order_leado,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(SP.N,'') ELSE COALESCE(OP.N,'') END AS order_sajat,\n" +
                    "REPLACE(OH.NPCMT,chr(10),' ') order_info\n" +
                    "from {headtablename} oh\n" +
                    "join v_stk_partner_lst PV ON PV.SID=OH.SID_PO\n" +
                    "join v_stk_partner_lst PS ON PS.SID=OH.SID_PS\n" +
                    "left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n" +
                    "left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n" +
                    "left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n" +
                    "left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n" +
                    "left join STK_P SP ON SP.ID=OH.ID_CPS\n" +
                    "left join STK_P OP ON OP.ID=OH.ID_CPO\n" +
                    "left join (SELECT ID,COALESCE(N||' ','')||COALESCE(Z||' ','')||COALESCE(V||' ','')||COALESCE(U,'') AS name FROM STK_P_AD) AV ON AV.ID=OH.ID_AC\n" +
                    "where /*oh.iv=1 and*/ oh.st in ({statuslista})) A  GROUP BY 1,2,3\n" +


                    "UNION \n" +
                    "SELECT date_order           AS PID,date_order||'_'||CAST(order_id AS VARCHAR) AS ID," +
                    "CASE WHEN order_status='0' THEN 'mod16' \n" +
                    "WHEN order_status='1' THEN 'docok16'\n" +
                    "WHEN order_status='2' THEN 'final24'\n" +
                    "WHEN order_status='3' THEN 'drop_new'\n" +
                    "WHEN order_status='4' THEN 'finalnot24'\n" +
                    "WHEN order_status='5' THEN 'drop16'\n" +
                    "WHEN order_status='6' THEN 'okmini'\n" +
                    "WHEN order_status='7' THEN 'okmini'\n" +
                    "ELSE 'qmark' END AS ICON_NAME,\n" +

                    "partner_neve||' ; '||order_number||' ; '||date_order ||' ; '|| order_leado" +
                    " ||' ('|| order_sajat ||') {nonpublicnote_btn}: '|| order_info AS TITLE,'2' AS TAG0 FROM (" +
                    "select to_char(OH.DOR,'{dateformat}') AS date_order,\n" +
                    "to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n" +
                    "oh.st as order_status,\n" +
                    "oh.ID as order_ID,\n" +
                    "cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(PV.N,'')||' '||COALESCE(AV.name,'') ELSE COALESCE(PS.N,'') END As partner_neve,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(OOP.N,'') ELSE COALESCE(SP.N,'') END AS order_leado,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(SP.N,'') ELSE COALESCE(OP.N,'') END AS order_sajat,\n" +
                    "REPLACE(OH.NPCMT,chr(10),' ') order_info\n" +
                    "from {headtablename} oh\n" +
                    "join v_stk_partner_lst PV ON PV.SID=OH.SID_PO\n" +
                    "join v_stk_partner_lst PS ON PS.SID=OH.SID_PS\n" +
                    "left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n" +
                    "left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n" +
                    "left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n" +
                    "left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n" +
                    "left join STK_P SP ON SP.ID=OH.ID_CPS\n" +
                    "left join STK_P OP ON OP.ID=OH.ID_CPO\n" +
                    "left join (SELECT ID,COALESCE(N||' ','')||COALESCE(Z||' ','')||COALESCE(V||' ','')||COALESCE(U,'') AS name FROM STK_P_AD) AV ON AV.ID=OH.ID_AC\n" +
                    "where /*oh.iv=1 and*/ oh.st in ({statuslista})) B\n" +

                    "UNION \n" +
                    "SELECT C.date_order||'_'||CAST(order_id AS VARCHAR) AS PID,date_order||'_'||CAST(oi_id AS VARCHAR)||'_'||CAST(oi_id AS VARCHAR) AS ID,\n" +

                    "CASE WHEN order_itemtype=0 THEN 'matter' \n" +
                    "     WHEN order_itemtype=1 THEN 'sample' \n" +
                    "     WHEN order_itemtype=2 THEN 'prodreturn' \n" +
                    "     WHEN order_itemtype=3 THEN 'packreturn' \n" +
                    "     ELSE 'qmark' END AS ICON_NAME," +

                    "mattername||' ; '||mattercode||' ; '||CAST(ROUND(ordernetto,2) AS VARCHAR)||' '||me|| \n" +
                    "CASE WHEN packname='' THEN '' ELSE ' ## '||packname||' '||pack_netto||'' END||' {nonpublicnote_btn}: '||orderitem_info  " +
                    "AS TITLE,CAST(3 AS INTEGER) AS TAG0 FROM (" +

                    "select to_char(OH.DOR,'{dateformat}') AS date_order,\n" +
                    "to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n" +
                    "oh.st as order_status,\n" +
                    "oh.id as order_id,\n" +
                    "cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n" +
                    "REPLACE(OH.NPCMT,chr(10),' ') order_info,\n" +
                    "CASE WHEN OFI.NR_M IS NOT NULL AND OFI.NR_M<>'' THEN '{ofigetconnect_frm_doctype3}: '||OFI.NR_M||', ' ELSE ' ' END||\n" +
                    "CASE WHEN OFI.NR_D IS NOT NULL AND OFI.NR_D<>'' THEN '{ofigetconnect_frm_doctype2}: '||OFI.NR_D||', ' ELSE ' ' END||\n" +
                    "COALESCE(CASE WHEN OFI.NR_B IS NOT NULL AND OFI.NR_B<>'' THEN '{ofigetconnect_frm_doctype1}: '||OFI.NR_B||', ' ELSE ' ' END,'') AS orderitem_info,\n" +
                    "COALESCE(M.N,'') AS mattername,\n" +
                    "COALESCE(M.CD,'') AS mattercode,\n" +
                    "OI.ID as oi_id,\n" +
                    "OFI.ID AS ofi_id,\n" +
                    "COALESCE(ROUND(OFI.NET,2) ,OI.NETO)AS ordernetto,\n" +
                    "OFI.NET as ofi_netto,\n" +
                    "OI.NETO AS orig_order_netto,\n" +
                    "COALESCE(ME_REG.{lang},'') as me,\n" +
                    "OI.C1 AS order_itemtype,\n" +
                    "COALESCE(PCK.N,'') AS packname,\n" +
                    "COALESCE(CASE WHEN OFI.NET IS NULL THEN OI.NET_PCK WHEN OFI.NET<>OI.NETO THEN CAST(ROUND(OI.NET_PCK*OFI.NET/OI.NETO,0) AS INTEGER) ELSE OI.NET_PCK END||' {fuv_me_db}' ,' ') AS pack_netto,\n" +
                    "OI.NET_PCK AS orig_pack_netto\n" +

                    "from {headtablename} oh\n" +
                    "join {itemtablename} oi on oi.id_oh=oh.id and oi.iv=1\n" +
                    "join v_stk_matter_lst M ON M.SID=OI.SID_M\n" +
                    "left join {ofitable} ofi on ofi.id_oh=oh.id AND ofi.ID_OI=OI.id AND OFI.IV=1\n" +
                    "left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n" +
                    "left join STK_P SP ON SP.ID=OH.ID_CPS\n" +
                    "left join STK_P OP ON OP.ID=OH.ID_CPO\n" +
                    "left join ALL_REG ME_REG ON ME_REG.id=M.ME\n" +
                    "left join v_stk_matter_lst PCK ON PCK.SID=OI.SID_MPCK\n" +
                    "left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n" +
                    "left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n" +
                    "left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n" +
                    "where /*oh.iv=1 and*/ oh.st in ({statuslista}) and oi.iv=1 \n" +
                    "order by order_number,mattername)C  ORDER BY ID\n";


    /**
     * The same tree keyed on date_telj, keeping at each level only rows whose date_telj falls
     * between {bd} 00:00:00 and {ed} 23:59:59. The root title shows that range.
     */
    public static final String ORD_GET_AKTIV_MEGRENDELES_DTYPE_TEJLDATE =
            "SELECT CAST('0'    AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,'auto_blue'    AS ICON_NAME,'{orderinfo_teljdate}: {bd}-{ed}' AS TITLE,CAST(0 AS INTEGER) AS TAG0 \n" +
                    "UNION \n" +
                    "SELECT CAST('0top' AS VARCHAR) AS PID,date_telj              AS ID,'calendar'  AS ICON_NAME," +
                    "date_telj    AS TITLE,COUNT(date_telj) AS TAG0 FROM (" +

                    "select to_char(OH.DOR,'{dateformat}') AS date_order,\n" +
                    "to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n" +
                    "oh.st as order_status,\n" +
                    "oh.ID as order_ID,\n" +
                    "cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(PV.N,'')||' '||COALESCE(AV.name,'') ELSE COALESCE(PS.N,'') END As partner_neve,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(OOP.N,'') ELSE COALESCE(SP.N,'') END AS order_leado,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(SP.N,'') ELSE COALESCE(OP.N,'') END AS order_sajat,\n" +
                    "REPLACE(OH.NPCMT,chr(10),' ') order_info\n" +
                    "from {headtablename} oh\n" +
                    "join v_stk_partner_lst PV ON PV.SID=OH.SID_PO\n" +
                    "join v_stk_partner_lst PS ON PS.SID=OH.SID_PS\n" +
                    "left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n" +
                    "left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n" +
                    "left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n" +
                    "left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n" +
                    "left join STK_P SP ON SP.ID=OH.ID_CPS\n" +
                    "left join STK_P OP ON OP.ID=OH.ID_CPO\n" +
                    "left join (SELECT ID,COALESCE(N||' ','')||COALESCE(Z||' ','')||COALESCE(V||' ','')||COALESCE(U,'') AS name FROM STK_P_AD) AV ON AV.ID=OH.ID_AC\n" +
                    "where /*oh.iv=1 and*/ oh.st in ({statuslista})) A  " +
                    "WHERE to_timestamp(A.date_telj,'{timeformat}')>=to_timestamp('{bd} 00:00:00','{timeformat}') AND   to_timestamp(A.date_telj,'{timeformat}')<=to_timestamp('{ed} 23:59:59','{timeformat}')\n" +

                    "GROUP BY 1,2,3\n" +
                    "UNION \n" +
                    "SELECT date_telj           AS PID,date_telj||'_'||CAST(order_id AS VARCHAR) AS ID," +
                    "CASE WHEN order_status='0' THEN 'mod16' \n" +
                    "WHEN order_status='1' THEN 'docok16'\n" +
                    "WHEN order_status='2' THEN 'final24'\n" +
                    "WHEN order_status='3' THEN 'drop_new'\n" +
                    "WHEN order_status='4' THEN 'finalnot24'\n" +
                    "WHEN order_status='5' THEN 'drop16'\n" +
                    "WHEN order_status='6' THEN 'okmini'\n" +
                    "WHEN order_status='7' THEN 'okmini'\n" +
                    "ELSE 'qmark' END AS ICON_NAME,\n" +

                    "partner_neve||' ; '||order_number||' ; '||date_order ||' ; '|| order_leado" +
                    " ||' ('|| order_sajat ||') {nonpublicnote_btn}: '|| order_info AS TITLE,'2' AS TAG0 FROM (" +
                    "select to_char(OH.DOR,'{dateformat}') AS date_order,\n" +
                    "to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n" +
                    "oh.st as order_status,\n" +
                    "oh.ID as order_ID,\n" +
                    "cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(PV.N,'')||' '||COALESCE(AV.name,'') ELSE COALESCE(PS.N,'') END As partner_neve,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(OOP.N,'') ELSE COALESCE(SP.N,'') END AS order_leado,\n" +
                    "CASE WHEN {direction}=0 THEN COALESCE(SP.N,'') ELSE COALESCE(OP.N,'') END AS order_sajat,\n" +
                    "REPLACE(OH.NPCMT,chr(10),' ') order_info\n" +
                    "from {headtablename} oh\n" +
                    "join v_stk_partner_lst PV ON PV.SID=OH.SID_PO\n" +
                    "join v_stk_partner_lst PS ON PS.SID=OH.SID_PS\n" +
                    "left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n" +
                    "left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n" +
                    "left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n" +
                    "left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n" +
                    "left join STK_P SP ON SP.ID=OH.ID_CPS\n" +
                    "left join STK_P OP ON OP.ID=OH.ID_CPO\n" +
                    "left join (SELECT ID,COALESCE(N||' ','')||COALESCE(Z||' ','')||COALESCE(V||' ','')||COALESCE(U,'') AS name FROM STK_P_AD) AV ON AV.ID=OH.ID_AC\n" +
                    "where /*oh.iv=1 and*/ oh.st in ({statuslista})) B WHERE  to_timestamp(B.date_telj,'{timeformat}')>=to_timestamp('{bd} 00:00:00','{timeformat}') AND    to_timestamp(B.date_telj,'{timeformat}')<=to_timestamp('{ed} 23:59:59','{timeformat}')\n" +

                    "UNION \n" +
                    "SELECT C.date_telj||'_'||CAST(order_id AS VARCHAR) AS PID,date_telj||'_'||CAST(oi_id AS VARCHAR)||'_'||CAST(oi_id AS VARCHAR) AS ID,\n" +

                    "CASE WHEN order_itemtype=0 THEN 'matter' \n" +
                    "     WHEN order_itemtype=1 THEN 'sample' \n" +
                    "     WHEN order_itemtype=2 THEN 'prodreturn' \n" +
                    "     WHEN order_itemtype=3 THEN 'packreturn' \n" +
                    "     ELSE 'qmark' END AS ICON_NAME," +

                    "mattername||' ; '||mattercode||' ; '||CAST(ROUND(ordernetto,2) AS VARCHAR)||' '||me|| \n" +
                    "CASE WHEN packname='' THEN '' ELSE ' ## '||packname||' '||pack_netto||'' END ||' {nonpublicnote_btn}: '||orderitem_info   " +
                    "AS TITLE,CAST(3 AS INTEGER) AS TAG0 FROM (" +

                    "select to_char(OH.DOR,'{dateformat}') AS date_order,\n" +
                    "to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n" +
                    "oh.st as order_status,\n" +
                    "oh.id as order_id,\n" +
                    "cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n" +
                    "REPLACE(OH.NPCMT,chr(10),' ') order_info,\n" +
                    "CASE WHEN OFI.NR_M IS NOT NULL AND OFI.NR_M<>'' THEN '{ofigetconnect_frm_doctype3}: '||OFI.NR_M||', ' ELSE ' ' END||\n" +
                    "CASE WHEN OFI.NR_D IS NOT NULL AND OFI.NR_D<>'' THEN '{ofigetconnect_frm_doctype2}: '||OFI.NR_D||', ' ELSE ' ' END||\n" +
                    "COALESCE(CASE WHEN OFI.NR_B IS NOT NULL AND OFI.NR_B<>'' THEN '{ofigetconnect_frm_doctype1}: '||OFI.NR_B||', ' ELSE ' ' END,'') AS orderitem_info,\n" +
                    "COALESCE(M.N,'') AS mattername,\n" +
                    "COALESCE(M.CD,'') AS mattercode,\n" +
                    "OI.ID as oi_id,\n" +
                    "OFI.ID AS ofi_id,\n" +
                    "COALESCE(ROUND(OFI.NET,2) ,OI.NETO)AS ordernetto,\n" +
                    "OFI.NET as ofi_netto,\n" +
                    "OI.NETO AS orig_order_netto,\n" +
                    "COALESCE(ME_REG.{lang},'') as me,\n" +
                    "OI.C1 AS order_itemtype,\n" +
                    "COALESCE(PCK.N,'') AS packname,\n" +
                    "COALESCE(CASE WHEN OFI.NET IS NULL THEN OI.NET_PCK WHEN OFI.NET<>OI.NETO THEN CAST(ROUND(OI.NET_PCK*OFI.NET/OI.NETO,0) AS INTEGER) ELSE OI.NET_PCK END||' {fuv_me_db}' ,' ') AS pack_netto,\n" +
                    "OI.NET_PCK AS orig_pack_netto\n" +

                    "from {headtablename} oh\n" +
                    "join {itemtablename} oi on oi.id_oh=oh.id and oi.iv=1\n" +
                    "join v_stk_matter_lst M ON M.SID=OI.SID_M\n" +
                    "left join {ofitable} ofi on ofi.id_oh=oh.id AND ofi.ID_OI=OI.id AND OFI.IV=1\n" +
                    "left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n" +
                    "left join STK_P SP ON SP.ID=OH.ID_CPS\n" +
                    "left join STK_P OP ON OP.ID=OH.ID_CPO\n" +
                    "left join ALL_REG ME_REG ON ME_REG.id=M.ME\n" +
                    "left join v_stk_matter_lst PCK ON PCK.SID=OI.SID_MPCK\n" +
                    "left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n" +
                    "left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n" +
                    "left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n" +
                    "where /*oh.iv=1 and*/ oh.st in ({statuslista}) and oi.iv=1 \n" +
                    "order by order_number,mattername)C  \n" +

                    "WHERE  to_timestamp(C.date_telj,'{timeformat}')>=to_timestamp('{bd} 00:00:00','{timeformat}')\n" +
                    "AND    to_timestamp(C.date_telj,'{timeformat}')<=to_timestamp('{ed} 23:59:59','{timeformat}')\n" +
                    "ORDER BY ID\n";}
