package dblayer;

// SQL text constants: query templates for store movement printing, partner and address
// lookups, date-based id lookups, image storage, and organization tree handling.
public class dbl_sqltxt {
    /*store_move queries*/
    public static final String STO2_LOAD_STOREMOVE_PRINT_TETEL_SUM = "SELECT CAST('' AS VARCHAR) AS SUM_AK, "
            + "ROUND(SUM((CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END)*T.PR),2) AS SUM_NERT, "
            + "0::decimal(18,2) AS SUM_AFA, 0::decimal(18,2) AS SUM_BAR "
			+ "FROM (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id}) T "
			+ "JOIN {session_schema}.STK_M M ON T.ID_M = M.ID  "
			+ "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID ORDER BY 1";

    public static final String STO2_LOAD_STOREMOVE_PRINT_TETEL_TAX_SUM_FOR_SALE = "SELECT CAST(ROUND(tax_lkp,0) AS VARCHAR) AS SUM_AK," +
            "SUM(NERT) AS SUM_NERT," +
            "CAST(SUM(taxvalue) AS VARCHAR) AS SUM_AFA," +
            "CAST(SUM(bruttovalue) AS VARCHAR) AS SUM_BAR " +
            "FROM (" +
            "SELECT CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE ROUND(ORDI.PR,2) END AS pr," +
            "CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR,2) ELSE ROUND(OFI.NET*ORDI.PR,2) END END AS nert," +
            "CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR*ORDI.TAXR/100,2) ELSE ROUND(OFI.NET*ORDI.PR*ORDI.TAXR/100,2) END END AS taxvalue," +
            "CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR*((100+ORDI.TAXR)/100),2) ELSE ROUND(OFI.NET*ORDI.PR*((100+ORDI.TAXR)/100),2) END END AS bruttovalue," +
            "{extended_concat}," +
            "M.N AS MNAME,M.CD AS CD, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, " +
            "CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE ORDI.TAXR END AS TAX_LKP, " +
            "T.ID AS ID, T.ID_MH,T.SID_M,T.IDC,CASE WHEN T.NET<0 THEN OFI.NET ELSE OFI.NET END AS net," +
            "CASE WHEN T.BRU<0 THEN -1*T.BRU ELSE T.BRU END AS bru,R4.{lang} AS MNS,D.SID_M AS KSZN_SID," +
            "CASE WHEN D.NET<0 THEN -1*D.NET ELSE D.NET END AS KSZDB" +
            "/*,T.PR,T.PR*(CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END) AS NERT*/," +
            "to_char(T.MD,'{timeformat}') AS MD,T.ID_U AS ID_U,M2.N AS KSZN_ID_LKP,D.ID_M AS KSZN_ID {store_extended_cols} " +
            "FROM (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH = {multihead_frm_id} AND IPCK<>1) T " +
            "LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id} AND IPCK=1) D ON T.ID_IN=D.ID " +
            "JOIN {session_schema}.OFI_OC OFI ON OFI.ID_MI=T.ID "+
            "LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID "+
            "LEFT JOIN {session_schema}.STK_M M2 ON D.ID_M = M2.ID " +
            "JOIN {session_schema}.STK_M M ON T.ID_M = M.ID " +
            "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID " +
            "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID " +
            "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID " +
            "LEFT JOIN {session_schema}.ALL_REG R4 ON T.QL_ID_REG = R4.ID " + ") A GROUP BY tax_lkp ORDER BY tax_lkp ";

    public static final String STO2_LOAD_STOREMOVE_PRINT_TETEL_SUM_FOR_SALE = "SELECT CAST(SUM(NERT) AS VARCHAR) AS store_frm_nettosum," +
            "CAST(SUM(taxvalue) AS VARCHAR) AS store_frm_taxsum," +
            "CAST(SUM(bruttovalue) AS VARCHAR) AS store_frm_bruttosum FROM (" +
            "SELECT CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE ROUND(ORDI.PR,2) END AS pr," +
            "CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR,2) ELSE ROUND(OFI.NET*ORDI.PR,2) END END AS nert," +
            "CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR*ORDI.TAXR/100,2) ELSE ROUND(OFI.NET*ORDI.PR*ORDI.TAXR/100,2) END END AS taxvalue," +
            "CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE CASE WHEN T.NET<0 THEN ROUND(OFI.NET*ORDI.PR*((100+ORDI.TAXR)/100),2) ELSE ROUND(OFI.NET*ORDI.PR*((100+ORDI.TAXR)/100),2) END END AS bruttovalue," +
            "{extended_concat}," +
            "M.N AS MNAME,M.CD AS CD, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, " +
            "CASE WHEN ORDI.PR IS NULL THEN 0::DECIMAL(18,2) ELSE ORDI.TAXR END AS TAX_LKP, " +
            "T.ID AS ID, T.ID_MH,T.SID_M,T.IDC,CASE WHEN T.NET<0 THEN OFI.NET ELSE OFI.NET END AS net," +
            "CASE WHEN T.BRU<0 THEN -1*T.BRU ELSE T.BRU END AS bru,R4.{lang} AS MNS,D.SID_M AS KSZN_SID," +
            "CASE WHEN D.NET<0 THEN -1*D.NET ELSE D.NET END AS KSZDB" +
            "/*,T.PR,T.PR*(CASE WHEN T.NET<0 THEN -1*T.NET ELSE T.NET END) AS NERT*/," +
            "to_char(T.MD,'{timeformat}') AS MD,T.ID_U AS ID_U,M2.N AS KSZN_ID_LKP,D.ID_M AS KSZN_ID {store_extended_cols} " +
            "FROM (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH = {multihead_frm_id} AND IPCK<>1) T " +
            "LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id} AND IPCK=1) D ON T.ID_IN=D.ID " +
            "JOIN {session_schema}.OFI_OC OFI ON OFI.ID_MI=T.ID "+
            "LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID "+
            "LEFT JOIN {session_schema}.STK_M M2 ON D.ID_M = M2.ID " +
            "JOIN {session_schema}.STK_M M ON T.ID_M = M.ID " +
            "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID " +
            "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID " +
            "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID " +
            "LEFT JOIN {session_schema}.ALL_REG R4 ON T.QL_ID_REG = R4.ID " + ") A";

    public static final String STO2_LOAD_STOREMOVE_PRINT_FEJ_CIM_LKP_INS ="SELECT CAST(A.IR AS VARCHAR) AS store_frm_st,"
            + "R1.AD  AS store_frm_kp_address,COALESCE(AD1.V,'') AS store_frm_kp_city,"
            + "COALESCE(AD1.U,'') AS store_frm_kp_street,COALESCE(AD1.Z,'') AS store_frm_kpzip,R1.M AS store_frm_kp_county,R1.O AS store_frm_kp_country,"
            + "R2.AD  AS store_frm_vp_address,COALESCE(AD2.V,'') AS store_frm_vp_city,COALESCE(AD2.U,'') AS store_frm_vp_street,"
            + "COALESCE(AD2.Z,'') AS store_frm_vpzip,R2.M AS store_frm_vp_county,R2.O AS store_frm_vp_country,REG1.{lang} AS storename,"
            + "REG2.{lang} AS storename_comp "
            + "FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}) A "
            + "JOIN {session_schema}.STO_S R1 ON A.ID_CO=R1.ID_O AND R1.ID={compiddate} "
            + "JOIN {session_schema}.STO_S R2 ON A.ID_S=R2.ID_O AND R2.ID={storeiddate} "
            + "JOIN {session_schema}.ALL_REG REG1 ON REG1.ID=R1.ID_REG  "
            + "JOIN {session_schema}.ALL_REG REG2 ON REG2.ID=R2.ID_REG  "
            + "LEFT JOIN {session_schema}.v_stk_address_lst AD1 ON AD1.SID_AD=R1.SID_AD AND AD1.IV=1 "
            + "LEFT JOIN {session_schema}.v_stk_address_lst AD2 ON AD2.SID_AD=R2.SID_AD AND AD2.IV=1 ";

    public static final String STO2_LOAD_STOREMOVE_PRINT_FEJ_CIM_LKP_OUTS = "SELECT CAST(A.IR AS VARCHAR) AS store_frm_st,"
            + "R1.AD  AS store_frm_kp_address,COALESCE(AD1.V,'') AS store_frm_kp_city,COALESCE(AD1.U,'') AS store_frm_kp_street,"
            + "COALESCE(AD1.Z,'') AS store_frm_kpzip,R1.M AS store_frm_kp_county,R1.O AS store_frm_kp_country,R2.AD  AS store_frm_vp_address,"
            + "COALESCE(AD2.V,'') AS store_frm_vp_city,COALESCE(AD2.U,'') AS store_frm_vp_street,COALESCE(AD2.Z,'') AS store_frm_vpzip,"
            + "R2.M AS store_frm_vp_county,R2.O AS store_frm_vp_country, "
            + "REG1.{lang} AS storename,REG2.{lang} AS storename_comp "
            + " FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}) A "
            + " JOIN {session_schema}.STO_S R1 ON A.ID_S=R1.ID_O AND R1.ID={storeiddate} "
            + " JOIN {session_schema}.STO_S R2 ON A.ID_CO=R2.ID_O AND R2.ID={compiddate} "
            + " JOIN {session_schema}.ALL_REG REG1 ON REG1.ID=R1.ID_REG  "
            + " JOIN {session_schema}.ALL_REG REG2 ON REG2.ID=R2.ID_REG  "
            + " LEFT JOIN {session_schema}.v_stk_address_lst AD1 ON AD1.SID_AD=R1.SID_AD AND AD1.IV=1 "
            + " LEFT JOIN {session_schema}.v_stk_address_lst AD2 ON AD2.SID_AD=R2.SID_AD AND AD2.IV=1 ";

    public static final String STO2_LOAD_STOREMOVE_PRINT_FEJ_CIM_LKP_INP = "SELECT CAST(A.IR AS VARCHAR) AS store_frm_st,"
            + "SN.{lang} AS store_frm_storename,"
            + "CAST(P.V||' '||P.U AS VARCHAR) AS store_frm_kp_address, P.V AS store_frm_kp_city,P.U AS store_frm_kp_street,P.Z AS store_frm_kpzip,"
            + "R2.AD  AS store_frm_vp_address,COALESCE(AD2.V,'') AS store_frm_vp_city,COALESCE(AD2.U,'') AS store_frm_vp_street,"
            + "COALESCE(AD2.Z,'') AS store_frm_vpzip,CAST(P.M AS VARCHAR) AS store_frm_kp_county,CAST(P.O AS VARCHAR) AS store_frm_kp_country,"
            + "R2.M AS store_frm_vp_county,R2.O AS store_frm_vp_country, '' AS storename,SN.{lang} AS storename_comp "
            + " FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}) A "
            + " JOIN {session_schema}.STO_S S ON A.ID_S=S.ID "
            + " JOIN {session_schema}.ALL_REG SN ON S.ID_REG=SN.ID "
            + " JOIN {session_schema}.STO_S R2 ON A.ID_S=R2.ID_O AND R2.ID={storeiddate} "
            + " LEFT JOIN {session_schema}.STK_P_AD P ON P.ID_P=A.ID_CO "
            + " LEFT JOIN {session_schema}.v_stk_address_lst AD2 ON AD2.SID_AD=R2.SID_AD AND AD2.IV=1 ";

    public static final String STO2_LOAD_STOREMOVE_PRINT_FEJ_CIM_LKP_OUTP = "SELECT DISTINCT CAST(A.IR AS VARCHAR) AS store_frm_st,"
            + "SN.{lang} AS store_frm_storename,"
            + "R1.AD  AS store_frm_kp_address,COALESCE(AD1.V,'') AS store_frm_kp_city,COALESCE(AD1.U,'') AS store_frm_kp_street,COALESCE(AD1.Z,'') AS store_frm_kpzip,R1.M AS store_frm_kp_county,R1.O AS store_frm_kp_country,"
            + "P.V AS store_frm_vp_city,P.U AS store_frm_vp_street,P.Z AS store_frm_vpzip,CAST(P.V||' '||P.U AS VARCHAR)  AS store_frm_vp_address," + "CAST(P.M AS VARCHAR) AS store_frm_vp_county,CAST(P.O AS VARCHAR) AS store_frm_vp_country,"
            + "AD.V AS store_frm_vp_city2,AD.U AS store_frm_vp_street2,AD.Z AS store_frm_vpzip2,CAST(AD.V||' '||AD.U AS VARCHAR)  AS store_frm_vp_address2,CAST(AD.M AS VARCHAR) AS store_frm_vp_county2,CAST(AD.O AS VARCHAR) AS store_frm_vp_country2 "
            + " FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}) A "
            + " JOIN {session_schema}.STO_S S ON A.ID_S=S.ID "
            + " JOIN {session_schema}.ALL_REG SN ON S.ID_REG=SN.ID "
            + " JOIN {session_schema}.STO_S R1 ON A.ID_S=R1.ID_O AND R1.ID={storeiddate} "
            + " LEFT JOIN {session_schema}.v_stk_address_lst AD1 ON AD1.SID_AD=R1.SID_AD AND AD1.IV=1 "
            + " LEFT JOIN {session_schema}.STK_P_AD P ON P.ID_P=A.ID_CO "
            + " LEFT JOIN {session_schema}.STK_P_AD AD ON AD.SID_AD=A.SID_AD AND AD.IV=1";

    public static final String STO2_LOAD_STOREMOVE_PRINT_FEJ_PARTNER_LKP = "SELECT KP1.N AS name,"
            + "KT1.VAL AS tax,"
            + "KT2.VAL AS trade,"
            + "KT3.VAL AS eutax "
            + "FROM (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {id}) AS KP1 "
            + "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON KP1.DM=KT1.DM "
            + "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON KP1.DM=KT2.DM "
            + "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON KP1.DM=KT3.DM ";

    public static final String STO2_LOAD_STOREMOVE_PRINT_FEJ_PARTNER_LKP_KIEG = "SELECT KP1.N AS name,"
            + "CASE WHEN KT1.VAL IS NULL THEN '' ELSE KT1.VAL END AS bank,"
            + "CASE WHEN KT2.VAL IS NULL THEN '' ELSE KT2.VAL END AS iban,"
            + "CASE WHEN KT3.VAL IS NULL THEN '' ELSE KT3.VAL END AS mvhreg "
            + "FROM (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {id}) AS KP1 "
            + "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber') AS KT1 ON KP1.DM=KT1.DM "
            + "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'stkprop_iban') AS KT2 ON KP1.DM=KT2.DM "
            + "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {id} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'mvhregnumber') AS KT3 ON KP1.DM=KT3.DM ";

    public static final String STK_PARTNER_GETIDFROMDATE_LKP = "(SELECT CAST(ID AS VARCHAR) AS ID,MD "
            + "FROM {session_schema}.STK_P "
            + "WHERE to_timestamp('{date}','{timeformat}')<=MD AND SID={sid}) "
            + "UNION (SELECT CAST(ID AS VARCHAR) AS ID,MD FROM {session_schema}.STK_P WHERE SID={sid} AND IV=1) "
            + "ORDER BY MD";

    public static final String STO_STORE_GETIDFROMDATE_LKP = "(SELECT CAST(ID AS VARCHAR) AS ID,MD "
            + "FROM {session_schema}.STO_S "
            + "WHERE to_timestamp('{date}','{timeformat}')<=MD AND ID_O={storeid}) "
            + "UNION (SELECT CAST(ID AS VARCHAR) AS ID,MD FROM {session_schema}.STO_S WHERE ID_O={storeid} AND IV=1) "
            + "ORDER BY MD,ID DESC";

    /*IMAGE saver*/
    public static final String ALL_NEW_IMAGE = "INSERT INTO {session_schema}.ALL_IM (ID,CMT,TY,FN,IM,ID_U,ID_UD,ED,XD) "
            + "VALUES (GEN_ID({session_schema}.S_ALL_IM),'{comment}',{db_isperson},'{fn}','{bytea}'::bytea,{session_userid},"
            + "NULL,to_timestamp('{systemdate}','{timeformat}'),NULL)";

    /*IMAGE GET*/
    public static final String ALL_GETDATA_IMAGE = "SELECT ID,CMT,TY,FN,IM FROM {session_schema}.ALL_IM WHERE ID = {id}";

    /*START - ORGTREE*/
    public static final String ORG_NEW_ORGANIZATION_ITEM = "INSERT INTO {session_schema}.ORG_OI (ID,ID_O,ID_USR,TY,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
            + "VALUES (GEN_ID({session_schema}.S_ORG_OI),{groupid},{entityid},0,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

    public static final String ORG_DROP_USER_FROMORG = "UPDATE {session_schema}.ORG_OI SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_USR = {entityid}";

    public static final String ORG_DROP_ORGANIZATION_ITEM = "UPDATE {session_schema}.ORG_OI SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 "
            + "WHERE IV = 1 AND MD=to_timestamp('{attr_lastmd}','{timeformat}') AND ID_USR = {attrid}";

    public static final String ORG_GETORGTREE = "(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.N AS TITLE,"
            + "A.IC AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1 "
            + "FROM {session_schema}.ORG_O A WHERE A.IV = 1 AND A.ID=0) UNION "
            + "(SELECT CASE WHEN A.ID_P=0 THEN CAST('0top' AS VARCHAR) ELSE 'C'||CAST(A.ID_P AS VARCHAR)  END AS PID,'C'||CAST(A.ID AS VARCHAR) AS ID,"
            + "A.N AS TITLE,A.IC AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,"
            + "CAST(A.IP AS VARCHAR) AS TAG1 FROM {session_schema}.ORG_O A WHERE A.IV = 1 AND A.IP<>2 AND ID>0) ORDER BY 1,3,2";
    /*END - ORGTREE*/

}
