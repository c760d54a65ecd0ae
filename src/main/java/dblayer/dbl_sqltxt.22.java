package dblayer;

public class dbl_sqltxt {
    public static final String OFI_GETDATA_CONNECT = "SELECT CAST(ID AS VARCHAR) AS id,CAST(P_SID AS VARCHAR) AS partnersid,CAST(PM_SID AS VARCHAR) AS partnermatter_id,CAST(M_SID AS VARCHAR) AS matter_sid,CAST(NET AS VARCHAR) AS netto,"
                                                    + "CAST(ID_BH AS VARCHAR) AS billhead_id,CAST(ID_BI AS VARCHAR) AS billitem_id,CAST(ID_OH AS VARCHAR) AS orderhead_id,CAST(ID_OI AS VARCHAR) AS orderitem_id,"
                                                    + "CAST(ID_DH AS VARCHAR) AS delivhead_id,CAST(ID_DI AS VARCHAR) AS delivitem_id,"
                                                    + "CAST(ID_MH AS VARCHAR) AS movehead_id,CAST(ID_MI AS VARCHAR) AS moveitem_id,CAST(ID_FH AS VARCHAR) AS finanhead_id,CAST(ID_FI AS VARCHAR) AS finanitem_id,"
                                                    + "CAST(B_TY AS VARCHAR) AS kezdo_tipus,CAST(IR AS VARCHAR) AS isready FROM {session_schema}.OFI_C WHERE ID = {id} AND MD=to_timestamp('{lastmoddate}','{timeformat}')";

    public static final String OFI_MOD_CONNECT = "UPDATE {session_schema}.OFI_C SET PM_SID = CASE WHEN PM_SID IS NULL THEN {partnermatter_id} ELSE PM_SID END,M_SID = CASE WHEN M_SID IS NULL THEN {matter_sid} ELSE M_SID END ,NET = {netto},"
                                                + "ID_BH = CASE WHEN {doctype}=1 THEN {billhead_id} ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN {billitem_id} ELSE ID_BI END,"
                                                + "ID_OH = CASE WHEN {doctype}=0 THEN {orderhead_id} ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN {orderitem_id} ELSE ID_OI END,"
                                                + "ID_DH = CASE WHEN {doctype}=2 THEN {delivhead_id} ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN {delivitem_id} ELSE ID_DI END,"
                                                + "ID_MH = CASE WHEN {doctype}=3 THEN {movehead_id} ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN {moveitem_id} ELSE ID_MI END,"
                                                + "ID_FH = CASE WHEN {doctype}=4 THEN {finanhead_id} ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN {finanitem_id} ELSE ID_FI END, "
                                                + "MD=to_timestamp('{systemdate}','{timeformat}') WHERE MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";

    public static final String OFI_CONNECT_MODREADY = "UPDATE {session_schema}.OFI_C SET IR = 1 WHERE ID = {id} AND ID_BI IS NOT NULL AND ID_MI IS NOT NULL";

    public static final String OFI_NEW_CONNECT = "INSERT INTO {session_schema}.OFI_C (ID,P_SID,PM_SID,M_SID,NET,ID_BH,ID_BI,ID_OH,ID_OI,ID_DH,ID_DI,ID_MH,ID_MI,ID_FH,ID_FI,ED,B_TY,IR,MD,IV,TY,TY_I) VALUES "
                                            + "(GEN_ID({session_schema}.S_OFI_C),{partnersid},{partnermatter_id},"
                                                + "{matter_sid},{netto},"
                                                + "{billhead_id},{billitem_id},"
                                                + "{orderhead_id},{orderitem_id},"
                                                + "{delivhead_id},{delivitem_id},"
                                                + "{movehead_id},{moveitem_id},"
                                                + "{finanhead_id},{finanitem_id},"
                                                + "to_timestamp('{systemdate}','{timeformat}'),{doctype},{isready},to_timestamp('{systemdate}','{timeformat}'),1,'{ofitype}',{ofiitemtype})";

    public static final String OFI_NEW_CONNECT_COPY = "INSERT INTO {session_schema}.OFI_C (ID,P_SID,PM_SID,M_SID,NET,ID_BH,ID_BI,ID_OH,ID_OI,ID_DH,ID_DI,ID_MH,ID_MI,ID_FH,ID_FI,ED,B_TY,IR,MD,IV,TY,TY_I) "
                                            + "SELECT GEN_ID({session_schema}.S_OFI_C),P_SID,PM_SID,M_SID,{netto} AS NET,"
                                                + "ID_BH,ID_BI,"
                                                + "ID_OH,ID_OI,"
                                                + "ID_DH,ID_DI,"
                                                + "ID_MH,ID_MI,"
                                                + "ID_FH,ID_FI,"
                                                + "to_timestamp('{systemdate}','{timeformat}'),B_TY,IR,to_timestamp('{systemdate}','{timeformat}'),1,TY,TY_I FROM {session_schema}.OFI_C WHERE ID = {id} AND MD=to_timestamp('{lastmoddate}','{timeformat}')";

    public static final String OFI_DROP_CONNECTDOC = "UPDATE {session_schema}.OFI_C SET IR=0,"
                                                + "ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,"
                                                + "ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,"
                                                + "ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,"
                                                + "ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,"
                                                + "ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END, "
                                                + "MD=to_timestamp('{systemdate}','{timeformat}') "
                                                + "WHERE {headname}={head_id}";

    public static final String OFI_DROP_CONNECTDOC_ITEM = "UPDATE {session_schema}.OFI_C SET IR=0,"
                                                + "ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,"
                                                + "ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,"
                                                + "ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,"
                                                + "ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,"
                                                + "ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END, "
                                                + "MD=to_timestamp('{systemdate}','{timeformat}') "
                                                + "WHERE {headname}={head_id} AND {itemname}={item_id}";

    public static final String OFI_GET_CONNECTDOC_ITEM = "SELECT ID FROM {session_schema}.OFI_C  "
                                                + "WHERE {headname}={head_id} AND {itemname}={item_id}";

    public static final String OFI_DELETE_NULLCONNECTDOC_ITEM = "DELETE FROM {session_schema}.OFI_C "
                                                + "WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL";

    public static final String OFI_MODPM_CONNECTDOC = "UPDATE {session_schema}.OFI_C SET M_SID={matter_sid}, MD=to_timestamp('{systemdate}','{timeformat}') "
                                                       + "WHERE IR=0 AND PM_SID={partnermatter_sid}  AND P_SID={partner_sid}";

    public static final String OFI_MODPM_CONNECTDOC2 = "UPDATE {session_schema}.OFI_C SET M_SID={matter_sid}, MD=to_timestamp('{systemdate}','{timeformat}') "
                                                       + "WHERE IR=0 AND M_SID={matter_sid} AND P_SID={partner_sid}";

    public static final String OFI_GETBILL_FORSTOREMOVE_LIST = "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,"
                                                                        + "B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, '{docbill}' AS ofiingetconnect_frm_document "
                                                                + " FROM "
                                                                + "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,"
                                                                + "AA.P_ID_SZ AS origdocnumber,"
                                                                + "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0 "
                                                                + " FROM {session_schema}.UMA_SSBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "
                                                                + "WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_C WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "
                                                                + "JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID ORDER BY 6,3";

    public static final String OFI_GETDELIVERY_FORSTOREMOVE_LIST = "SELECT DISTINCT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,"
                                                                        + "B.N AS TITLE,CASE WHEN A.ID_SZ IS NULL THEN 'cancel2' ELSE 'empty' END AS ICONNAME, A.TAG0,AD.name AS stkpartner_frm_addr0010,A.S_NE AS orderitem_value_netto,A.billdate AS umassbf_frm_ssbf_d_k, '{docdeliv}' AS ofiingetconnect_frm_document \n"
                                                                + "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_SZ,AA.KP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,"
                                                                    + "AA.P_ID_SZ AS origdocnumber,\n" +
                                                                          "             to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0,AA.KP_A_ID,AA.S_NE \n" +
                                                                    "      FROM {session_schema}.UMA_SLBF AA \n" +
                                                                    "      JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID \n" +
                                                                    "      JOIN {session_schema}.UMA_SLBT T ON T.ID_SZ=AA.ID \n" +
                                                                    "      JOIN  {session_schema}.UMA_PMTR PMTR ON PMTR.ID=T.P_CSZ \n" +
                                                                    "      JOIN {session_schema}.STK_M M ON M.IV=1 AND M.SID=PMTR.M_SID \n" +
                                                                    "      JOIN {session_schema}.STK_MGR_I MGRI ON MGRI.ID_G=2 AND MGRI.IV=1 AND M.SID=MGRI.SID_E \n" +
                                                                    "      JOIN {session_schema}.OFI_C OFI ON OFI.ID_DH=AA.ID AND OFI.ID_MH IS NULL {ofiitemcond} AND OFI.TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR OFI.P_SID = {storemove_frm_comp_sid}) AND OFI.M_SID=M.SID) A \n"
                                                                + "JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID \n"
                                                                + "JOIN {session_schema}.v_stk_address AD ON AD.ID=A.KP_A_ID ORDER BY 8,2";

    public static final String OFI_GET_FORSTOREMOVE_LIST = "("
                                                               + "SELECT DISTINCT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,"
                                                               + "B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, '{docbill}' AS ofiingetconnect_frm_document "
                                                               + " FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,AA.P_ID_SZ AS origdocnumber,"
                                                               + "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0 "
                                                               + " FROM {session_schema}.UMA_SSBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "
                                                               + "WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_C WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "
                                                               + "JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID"
                                                            + ") "
                                                            + "UNION ("
                                                               + "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,"
                                                               + "B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, '{docdeliv}' AS ofiingetconnect_frm_document "
                                                               + "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ,AA.EV||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,AA.P_ID_SZ AS origdocnumber,"
                                                               + "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0 "
                                                               + "FROM {session_schema}.UMA_SLBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "
                                                               + "WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_C WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "
                                                               + "JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID"
                                                             + ") "
                                                             + "UNION ("
                                                               + "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,"
                                                               + "B.N AS TITLE,A.TAG0,A.lastmoddate AS umassbf_frm_ssbf_d_k, '{docorder}' AS ofiingetconnect_frm_document "
                                                               + "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,"
                                                               + "AA.FID AS origdocnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0 "
                                                               + " FROM {session_schema}.ORD_OHS AA  "
                                                               + "WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_C WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "
                                                               + "JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID"
                                                            + ") "
                                                            + "ORDER BY 6,3";

    public static final String OFI_GETDELIVERY_FORBILL_LIST = "SELECT DISTINCT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,"
                                                                        + "B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, '{docdeliv}' AS ofiingetconnect_frm_document "
                                                                + "FROM "
                                                                + "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,AA.P_ID_SZ AS origdocnumber,"
                                                                + "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0 "
                                                                + "FROM {session_schema}.UMA_SLBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "
                                                                + "WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_C WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%'  AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "
                                                                + "JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID ORDER BY 6,3";

    public static final String OFI_GETSTOREMOVE_FORBILL_LIST = "SELECT DISTINCT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.docnumber AS ofiingetconnect_frm_orignumber,"
                                                                        + "B.N AS TITLE,A.TAG0,A.lastmoddate AS msg_lastmoddate_hdr, '{docstoremove}' AS ofiingetconnect_frm_document "
                                                                + "FROM "
                                                                + "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0 "
                                                                + " FROM {session_schema}.STO_MH AA  "
                                                                + "WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_C WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "
                                                                + "JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID ORDER BY 6,3";

}
