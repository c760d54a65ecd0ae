package dblayer;

/**
 * Ebben a rétegben kerülnek meghatározásra azok a SQL szövegek, melyek a rendszer minden alrendszeréhez tartoznak.
 */
public class dbl_sqltxt {

    /**
     * Listák
     */
    public static final String OFIOUT_GETCONNECT_FROM_PARTNER_SM = "SELECT CAST(A.ID AS VARCHAR) AS id, CAST(A.P_SID AS VARCHAR) AS partner_sid, CAST(A.M_SID AS VARCHAR) AS matter_sid, CAST(A.PM_SID AS VARCHAR) AS partnermatter_id,CAST(B.NM AS VARCHAR) AS partnermatter,B.PCSZ AS partnermatter_csz, CAST(A.NET AS VARCHAR) AS netto, CAST(A.ID_OH AS VARCHAR) AS orderhead_id,CAST(ID_OI AS VARCHAR) AS orderitem_id, CAST(A.ID_BH AS VARCHAR) AS billhead_id, CAST(A.ID_BI AS VARCHAR) AS billitem_id,CAST(A.ID_DH AS VARCHAR) AS deliveryhead_id,CAST(A.ID_DI AS VARCHAR) AS deliveryitem_id,CAST(A.ID_MH AS VARCHAR) AS storemovehead_id,CAST(A.ISM AS VARCHAR) AS isstore, CAST(A.ID_MI AS VARCHAR) AS storemoveitem_id,CAST(A.ID_FH AS VARCHAR) AS financhead_id,CAST(A.ID_FI AS VARCHAR) AS financitem_id, to_char(A.ED,'{timeformat}') AS effectdate,to_char(A.MD,'{timeformat}') AS lastmoddate,CAST(A.B_TY AS VARCHAR) AS begintype"
            + " FROM (SELECT *"
            + " FROM {session_schema}.OFI_OC "
            + " WHERE P_SID = {partner_sid} AND (({ispartnermatter} = 1 AND PM_SID = {partnermatter_id}) OR {ispartnermatter}=0) AND (({ismatter} = 1 AND (M_SID = {matter_sid} OR M_SID IS NULL)) OR ({ismatter}=0 AND (M_SID IS NULL OR M_SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G = {storemattergroup_id})))) {ofiitemcond} AND (({doctype}=0 AND ID_OH IS NULL  AND TY LIKE '1%') OR ({doctype}=1 AND ID_BH IS NULL  AND TY LIKE '_1%') OR ({doctype}=2 AND ID_DH IS NULL  AND TY LIKE '__1%') OR ({doctype}=3 AND ID_MH IS NULL  AND TY LIKE '___1%') OR ({doctype}=4 AND ID_FH IS NULL  AND TY LIKE '____1%')) "
            + "AND ({fromdoctype} IS NULL OR ({fromdoctype}=0 AND ID_OH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_OH={fromdoc_id}) {address_cond_o}) OR ({fromdoctype}=1 AND ID_BH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_BH={fromdoc_id}) {address_cond_b}) OR ({fromdoctype}=2 AND ID_DH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_DH={fromdoc_id}) {address_cond_d})))  A"
            + " LEFT JOIN (SELECT ID,NM,PCSZ FROM {session_schema}.UMA_PMTR WHERE P_SID = {partner_sid}) B ON A.PM_SID=B.ID "
            + " LEFT JOIN {session_schema}.STK_M MATTER ON MATTER.SID=A.M_SID AND MATTER.IV=1 ORDER BY MATTER.N,3,5";
    public static final String OFIOUT_GETCONNECT_FROM_PARTNER_CM = "SELECT CAST(A.ID AS VARCHAR) AS id, CAST(A.P_SID AS VARCHAR) AS partner_sid, CAST(A.M_SID AS VARCHAR) AS matter_sid, CAST(A.PM_SID AS VARCHAR) AS partnermatter_id,CAST(B.NM AS VARCHAR) AS partnermatter,B.PCSZ AS partnermatter_csz, CAST(A.NET AS VARCHAR) AS netto, CAST(A.ID_OH AS VARCHAR) AS orderhead_id,CAST(ID_OI AS VARCHAR) AS orderitem_id, CAST(A.ID_BH AS VARCHAR) AS billhead_id, CAST(A.ID_BI AS VARCHAR) AS billitem_id,CAST(A.ID_DH AS VARCHAR) AS deliveryhead_id,CAST(A.ID_DI AS VARCHAR) AS deliveryitem_id,CAST(A.ID_MH AS VARCHAR) AS storemovehead_id,CAST(A.ISM AS VARCHAR) AS isstore, CAST(A.ID_MI AS VARCHAR) AS storemoveitem_id,CAST(A.ID_FH AS VARCHAR) AS financhead_id,CAST(A.ID_FI AS VARCHAR) AS financitem_id, to_char(A.ED,'{timeformat}') AS effectdate,to_char(A.MD,'{timeformat}') AS lastmoddate,CAST(A.B_TY AS VARCHAR) AS begintype"
            + " FROM (SELECT *"
            + " FROM {session_schema}.OFI_OC "
            + " WHERE P_SID = {partner_sid} AND (({ispartnermatter} = 1 AND PM_SID = {partnermatter_id}) OR {ispartnermatter}=0) AND (({ismatter} = 1 AND (M_SID = {matter_sid} OR M_SID IS NULL)) OR ({ismatter}=0 AND (M_SID IS NULL OR M_SID NOT IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G = {storemattergroup_id})))) {ofiitemcond} AND (({doctype}=0 AND ID_OH IS NULL  AND TY LIKE '1%') OR ({doctype}=1 AND ID_BH IS NULL  AND TY LIKE '_1%') OR ({doctype}=2 AND ID_DH IS NULL  AND TY LIKE '__1%') OR ({doctype}=3 AND ID_MH IS NULL  AND TY LIKE '___1%') OR ({doctype}=4 AND ID_FH IS NULL  AND TY LIKE '____1%')) "
            + "AND ({fromdoctype} IS NULL OR ({fromdoctype}=0 AND ID_OH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_OH={fromdoc_id})) OR ({fromdoctype}=1 AND ID_BH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_BH={fromdoc_id})) OR ({fromdoctype}=2 AND ID_DH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_DH={fromdoc_id}))))  A"
            + " LEFT JOIN (SELECT ID,NM,PCSZ FROM {session_schema}.UMA_PMTR WHERE P_SID = {partner_sid}) B ON A.PM_SID=B.ID "
            + " LEFT JOIN {session_schema}.STK_M MATTER ON MATTER.SID=A.M_SID AND MATTER.IV=1 ORDER BY MATTER.N,3,5";

    public static final String OFIOUT_GETDATA_CONNECT = "SELECT "
            + "CAST(ID AS VARCHAR) AS id,"
            + "CAST(P_SID AS VARCHAR) AS partnersid,"
            + "CAST(PM_SID AS VARCHAR) AS partnermatter_id,"
            + "CAST(M_SID AS VARCHAR) AS matter_sid,"
            + "CAST(NET AS VARCHAR) AS netto,"
            + "CAST(ID_BH AS VARCHAR) AS billhead_id,"
            + "CAST(ID_BI AS VARCHAR) AS billitem_id,"
            + "CAST(ID_OH AS VARCHAR) AS orderhead_id,"
            + "CAST(ID_OI AS VARCHAR) AS orderitem_id,"
            + "CAST(ID_DH AS VARCHAR) AS delivhead_id,"
            + "CAST(ID_DI AS VARCHAR) AS delivitem_id,"
            + "CAST(ID_MH AS VARCHAR) AS movehead_id,"
            + "CAST(ID_MI AS VARCHAR) AS moveitem_id,"
            + "CAST(ID_FH AS VARCHAR) AS finanhead_id,"
            + "CAST(ID_FI AS VARCHAR) AS finanitem_id,"
            + "CAST(B_TY AS VARCHAR) AS kezdo_tipus,"
            + "CAST(IR AS VARCHAR) AS isready"
            + " FROM {session_schema}.OFI_OC "
            + "WHERE ID = {id} "
            + "AND MD=to_timestamp('{lastmoddate}','{timeformat}')";

    /**
     * Módositás
     */
    public static final String OFIOUT_MOD_CONNECT = "UPDATE {session_schema}.OFI_OC SET"
            + " PM_SID = CASE WHEN PM_SID IS NULL THEN {partnermatter_id} ELSE PM_SID END,"
            + "M_SID = CASE WHEN M_SID IS NULL THEN {matter_sid} ELSE M_SID END ,"
            + "NET = {netto},"
            + "ID_BH = CASE WHEN {doctype}=1 THEN {billhead_id} ELSE ID_BH END,"
            + "ID_BI = CASE WHEN {doctype}=1 THEN {billitem_id} ELSE ID_BI END,"
            + "NR_B = CASE WHEN {doctype}=1 THEN '{billnumber}' ELSE NR_B END,"
            + "ST_B = CASE WHEN {doctype}=1 THEN '{billst}' ELSE ST_B  END,"
            + "ID_OH = CASE WHEN {doctype}=0 THEN {orderhead_id} ELSE ID_OH END,"
            + "ID_OI = CASE WHEN {doctype}=0 THEN {orderitem_id} ELSE ID_OI END,"
            + "NR_O = CASE WHEN {doctype}=0 THEN '{ordernumber}' ELSE NR_O END,"
            + "ST_O = CASE WHEN {doctype}=0 THEN '{orderst}' ELSE ST_O  END,"
            + "ID_DH = CASE WHEN {doctype}=2 THEN {delivhead_id} ELSE ID_DH END,"
            + "ID_DI = CASE WHEN {doctype}=2 THEN {delivitem_id} ELSE ID_DI END,"
            + "NR_D = CASE WHEN {doctype}=2 THEN '{delivnumber}' ELSE NR_D END,"
            + "ST_D = CASE WHEN {doctype}=2 THEN '{delivst}' ELSE ST_D  END,"
            + "ID_MH = CASE WHEN {doctype}=3 THEN {movehead_id} ELSE ID_MH END,"
            + "ID_MI = CASE WHEN {doctype}=3 THEN {moveitem_id} ELSE ID_MI END,"
            + "NR_M = CASE WHEN {doctype}=3 THEN '{movenumber}' ELSE NR_M END,"
            + "ST_M = CASE WHEN {doctype}=3  THEN '{movest}' ELSE ST_M  END,"
            + "ID_FH = CASE WHEN {doctype}=4 THEN {finanhead_id} ELSE ID_FH END,"
            + "ID_FI = CASE WHEN {doctype}=4 THEN {finanitem_id} ELSE ID_FI END,"
            + "NR_F = CASE WHEN {doctype}=4 THEN '{finannumber}' ELSE NR_F END,"
            + "ST_F = CASE WHEN {doctype}=4 THEN '{finanst}' ELSE ST_F  END,"
            + " MD=to_timestamp('{systemdate}','{timeformat}') "
            + "WHERE MD=to_timestamp('{lastmoddate}','{timeformat}') "
            + "AND ID = {id}";
    public static final String OFIOUT_CONNECT_MODREADY = "UPDATE {session_schema}.OFI_OC SET IR = 1 WHERE ID = {id} AND ID_BI IS NOT NULL AND ID_MI IS NOT NULL";

    /**
     * Rögzités
     */
    public static final String OFIOUT_NEW_CONNECT = "INSERT INTO {session_schema}.OFI_OC ("
            + "ID,P_SID,PM_SID,M_SID,"
            + "NET,ID_BH,ID_BI,ID_OH,"
            + "ID_OI,ID_DH,ID_DI,ID_MH,"
            + "ID_MI,ID_FH,ID_FI,ED,"
            + "B_TY,IR,MD,IV,"
            + "TY,TY_I,NR_O,NR_B,"
            + "NR_D,NR_M,NR_F,"
            + "ST_O,ST_B,ST_D,ST_M,ST_F) VALUES ("
            + "GEN_ID({session_schema}.S_OFI_OC),{partnersid},{partnermatter_id},{matter_sid},"
            + "{netto},{billhead_id},{billitem_id},{orderhead_id},"
            + "{orderitem_id},{delivhead_id},{delivitem_id},{movehead_id},"
            + "{moveitem_id},{finanhead_id},{finanitem_id},to_timestamp('{systemdate}','{timeformat}'),"
            + "{doctype},{isready},to_timestamp('{systemdate}','{timeformat}'),1,"
            + "'{ofitype}',{ofiitemtype},'{ordernumber}','{billnumber}',"
            + "'{delivnumber}','{movenumber}','{finannumber}',"
            + "'{orderst}','{billst}','{delivst}','{movest}','{finanst}'"
            + ")";
    /**
     * A megadott ID-jű OFI_OC sort másolja új sorba, az új sor NET értéke a {netto} paraméter lesz.
     */
    public static final String OFIOUT_NEW_CONNECT_COPY = "INSERT INTO {session_schema}.OFI_OC ("
            + "ID,P_SID,PM_SID,M_SID,"
            + "NET,ID_BH,ID_BI,ID_OH,"
            + "ID_OI,ID_DH,ID_DI,ID_MH,"
            + "ID_MI,ID_FH,ID_FI,ED,"
            + "B_TY,IR,MD,IV,"
            + "TY,TY_I,NR_O,NR_B,"
            + "NR_D,NR_M,NR_F,"
            + "ST_O,ST_B,ST_D,ST_M,ST_F)"
            + " SELECT GEN_ID({session_schema}.S_OFI_OC),P_SID,PM_SID,M_SID,"
            + "{netto} AS NET,ID_BH,ID_BI,ID_OH,"
            + "ID_OI,ID_DH,ID_DI,ID_MH,"
            + "ID_MI,ID_FH,ID_FI,to_timestamp('{systemdate}','{timeformat}'),"
            + "B_TY,IR,to_timestamp('{systemdate}','{timeformat}'),1,"
            + "TY,TY_I,NR_O,NR_B,"
            + "NR_D,NR_M,NR_F,"
            + "ST_O,ST_B,ST_D,ST_M,ST_F "
            + "FROM {session_schema}.OFI_OC "
            + "WHERE ID = {id} AND MD=to_timestamp('{lastmoddate}','{timeformat}')";

    /**
     * Visszáru esetén új OFI_OC sort hoz létre a {id} raktármozgás tételre mutató sorból: a NET negativ,
     * a rendelés, számla és szállitó hivatkozások üresek, a movehead_id és moveitem_id pedig az új
     * ({id_correct_head}, {tetel_id}) tételre mutat.
     */
    public static final String OFIOUT_NEW_CONNECT_PRODRET_IFBILL = "INSERT INTO {session_schema}.OFI_OC ("
            + "ID,P_SID,PM_SID,M_SID,"
            + "NET,ID_BH,ID_BI,ID_OH,"
            + "ID_OI,ID_DH,ID_DI,ID_MH,"
            + "ID_MI,ID_FH,ID_FI,ED,"
            + "B_TY,IR,MD,IV,"
            + "TY,TY_I,NR_O,NR_B,"
            + "NR_D,NR_M,NR_F,"
            + "ST_O,ST_B,ST_D,ST_M,ST_F) "
            + "SELECT nextval('S_OFI_OC'),OFI.P_SID,OFI.PM_SID,OFI.M_SID,"
            + "-1*{netto} AS NET,NULL,NULL,NULL,"
            + "NULL,NULL,NULL,{id_correct_head},"
            + "{tetel_id},OFI.ID_FH,OFI.ID_FI,to_timestamp('{systemdate}','{timeformat}'),"
            + "OFI.B_TY,OFI.IR,to_timestamp('{systemdate}','{timeformat}'),1,"
            + "OFI.TY,OFI.TY_I,'','',"
            + "'','','',"
            + "'','','','','' "
            + "FROM {session_schema}.OFI_OC OFI "
            + "WHERE OFI.ID_MI = {id} ";

    /**
     * Törlések. A {doctype} szerinti dokumentum fej és tétel hivatkozásait üriti azokban a sorokban,
     * ahol a {headname} mező értéke {head_id}.
     */
    public static final String OFIOUT_DROP_CONNECTDOC = "UPDATE {session_schema}.OFI_OC "
            + "SET IR=0,"
            + "ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,"
            + "ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,"
            + "NR_B = CASE WHEN {doctype}=1 THEN NULL ELSE NR_B END,"
            + "ST_B = CASE WHEN {doctype}=1 THEN NULL ELSE ST_B END,"
            + "ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,"
            + "ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,"
            + "NR_O = CASE WHEN {doctype}=0 THEN NULL ELSE NR_O END,"
            + "ST_O = CASE WHEN {doctype}=0 THEN NULL ELSE ST_O END,"
            + "ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,"
            + "ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,"
            + "NR_D = CASE WHEN {doctype}=2 THEN NULL ELSE NR_D END,"
            + "ST_D = CASE WHEN {doctype}=2 THEN NULL ELSE ST_D END,"
            + "ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,"
            + "ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,"
            + "NR_M = CASE WHEN {doctype}=3 THEN NULL ELSE NR_M END,"
            + "ST_M = CASE WHEN {doctype}=3 THEN NULL ELSE ST_M END,"
            + "ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,"
            + "ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END,"
            + "NR_F = CASE WHEN {doctype}=4 THEN NULL ELSE NR_F END,"
            + "ST_F = CASE WHEN {doctype}=4 THEN NULL ELSE ST_F  END,"
            + " MD=to_timestamp('{systemdate}','{timeformat}') "
            + "WHERE {headname}={head_id}";

    /**
     * A {doctype} szerinti dokumentum hivatkozásait üriti a {head_id} fejhez és {item_id} tételhez tartozó sorokban.
     */
    public static final String OFIOUT_DROP_CONNECTDOC_ITEM = "UPDATE {session_schema}.OFI_OC "
            + "SET IR=0,"
            + "ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,"
            + "ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,"
            + "NR_B = CASE WHEN {doctype}=1 THEN NULL ELSE NR_B END,"
            + "ST_B = CASE WHEN {doctype}=1 THEN NULL ELSE ST_B END,"
            + "ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,"
            + "ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,"
            + "NR_O = CASE WHEN {doctype}=0 THEN NULL ELSE NR_O END,"
            + "ST_O = CASE WHEN {doctype}=0 THEN NULL ELSE ST_O END,"
            + "ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,"
            + "ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,"
            + "NR_D = CASE WHEN {doctype}=2 THEN NULL ELSE NR_D END,"
            + "ST_D = CASE WHEN {doctype}=2 THEN NULL ELSE ST_D END,"
            + "ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,"
            + "ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,"
            + "NR_M = CASE WHEN {doctype}=3 THEN NULL ELSE NR_M END,"
            + "ST_M = CASE WHEN {doctype}=3 THEN NULL ELSE ST_M END,"
            + "ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,"
            + "ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END,"
            + "NR_F = CASE WHEN {doctype}=4 THEN NULL ELSE NR_F END,"
            + "ST_F = CASE WHEN {doctype}=4 THEN NULL ELSE ST_F  END,"
            + " MD=to_timestamp('{systemdate}','{timeformat}') "
            + "WHERE {headname}={head_id} AND {itemname}={item_id}";

    /**
     * A {doctype} szerinti dokumentum hivatkozásait üriti az {ofi_id} azonositójú sorban.
     */
    public static final String OFIOUT_DROP_CONNECTDOC_FOROFIITEM = "UPDATE {session_schema}.OFI_OC "
            + "SET IR=0,"
            + "ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,"
            + "ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,"
            + "NR_B = CASE WHEN {doctype}=1 THEN NULL ELSE NR_B END,"
            + "ST_B = CASE WHEN {doctype}=1 THEN NULL ELSE ST_B END,"
            + "ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,"
            + "ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,"
            + "NR_O = CASE WHEN {doctype}=0 THEN NULL ELSE NR_O END,"
            + "ST_O = CASE WHEN {doctype}=0 THEN NULL ELSE ST_O END,"
            + "ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,"
            + "ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,"
            + "NR_D = CASE WHEN {doctype}=2 THEN NULL ELSE NR_D END,"
            + "ST_D = CASE WHEN {doctype}=2 THEN NULL ELSE ST_D END,"
            + "ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,"
            + "ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,"
            + "NR_M = CASE WHEN {doctype}=3 THEN NULL ELSE NR_M END,"
            + "ST_M = CASE WHEN {doctype}=3 THEN NULL ELSE ST_M END,"
            + "ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,"
            + "ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END,"
            + "NR_F = CASE WHEN {doctype}=4 THEN NULL ELSE NR_F END,"
            + "ST_F = CASE WHEN {doctype}=4 THEN NULL ELSE ST_F  END,"
            + " MD=to_timestamp('{systemdate}','{timeformat}') "
            + "WHERE ID={ofi_id}";

    /**
     * Törli az OFI_OC azon sorait, amelyekben egyik dokumentum fej hivatkozás sincs kitöltve.
     */
    public static final String OFIOUT_DELETE_NULLCONNECTDOC_ITEM = "DELETE FROM {session_schema}.OFI_OC "
            + "WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL";

    /**
     * A partner és partner cikk szerinti, még nem kész sorokban beállitja a cikk azonositót.
     */
    public static final String OFIOUT_MODPM_CONNECTDOC = "UPDATE {session_schema}.OFI_OC SET "
            + "M_SID={matter_sid},"
            + " MD=to_timestamp('{systemdate}','{timeformat}') "
            + "WHERE IR=0 AND PM_SID={partnermatter_sid}  AND P_SID={partner_sid}";

    /**
     * Számla lista raktármozgáshoz: azok a számlák, amelyekhez még nincs raktármozgás kapcsolva.
     */
    public static final String OFIOUT_GETBILL_FORSTOREMOVE_LIST = "SELECT A.ID,"
            + "A.docnumber AS ofiingetconnect_frm_number,"
            + "B.N AS TITLE,"
            + "A.TAG0,"
            + "CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,"
            + "A.billdate AS umassbf_frm_ssbf_d_k, '{docbill}' AS ofiingetconnect_frm_document  "
            + "FROM "
            + "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||"
            + "CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,"
            + "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,VP_A_ID  FROM {session_schema}.UMA_SSKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "
            + "WHERE AA.ID IN "
            + "(SELECT DISTINCT ID_BH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' "
            + "AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_b})) A "
            + "JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.VP_A_ID "
            + "ORDER BY 7,2";

}
