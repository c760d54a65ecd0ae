package dblayer;

// Static SQL text constants with {placeholder} parameters, used to read order, bill,
// delivery and store-move connection data for partners and matters.
public class dbl_sqltxt {
    final public static String OFI_GET_FORBILL_LIST = "(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number," + 
        "A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0," + 
        "A.billdate AS umassbf_frm_ssbf_d_k, '{docdeliv}' AS ofiingetconnect_frm_document " +  
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ," + 
        "CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber," + 
        "AA.P_ID_SZ AS origdocnumber,to_char(AA.D_K,'{dateformat}') AS billdate," + 
        "CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0 " +  
        "FROM {session_schema}.UMA_SLBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID " + 
        "WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_C " + 
        "WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID) UNION " + 
        "(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.docnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0," + 
        "A.lastmoddate AS msg_lastmoddate_hdr, '{docstoremove}' AS ofiingetconnect_frm_document " +  
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ," + 
        "CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber," + 
        "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0  " +  
        "FROM {session_schema}.STO_MH AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_C " + 
        "WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID)  " + 
        "UNION  (SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0," + 
        "A.lastmoddate AS umassbf_frm_ssbf_d_k, '{docorder}' AS ofiingetconnect_frm_document " +  
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ," + 
        "CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber," + 
        "AA.FID AS origdocnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0  " +  
        "FROM {session_schema}.ORD_OHS AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_C " + 
        "WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID) " + 
        "ORDER BY 6,3";
    
    final public static String OFI_GETBILL_FORDELIV_LIST = "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number," + 
        "A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0," + 
        "A.billdate AS umassbf_frm_ssbf_d_k, '{docbill}' AS ofiingetconnect_frm_document " +  
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ," + 
        "CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber," + 
        "AA.P_ID_SZ AS origdocnumber,to_char(AA.D_K,'{dateformat}') AS billdate," + 
        "CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0  " +  
        "FROM {session_schema}.UMA_SSBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID " + 
        "WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_C " + 
        "WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID " + 
        "ORDER BY 6,3";
    
    final public static String OFI_GETSTOREMOVE_FORDELIV_LIST = "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.docnumber AS ofiingetconnect_frm_orignumber," + 
        "B.N AS TITLE,A.TAG0,A.lastmoddate AS msg_lastmoddate_hdr, '{docstoremove}' AS ofiingetconnect_frm_document " + 
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ," + 
        "CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber," + 
        "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0  " +  
        "FROM {session_schema}.STO_MH AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_C " + 
        "WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID " + 
        "ORDER BY 6,3";
    
    final public static String OFI_GET_FORDELIV_LIST = "(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0," +
        "A.billdate AS umassbf_frm_ssbf_d_k, '{docbill}' AS ofiingetconnect_frm_document " +  
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ," + 
        "CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber," + 
        "AA.P_ID_SZ AS origdocnumber,to_char(AA.D_K,'{dateformat}') AS billdate," + 
        "CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0  " +  
        "FROM {session_schema}.UMA_SSBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID " + 
        "WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_C " + 
        "WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID) " + 
        "UNION " + 
        "(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.docnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0," + 
        "A.lastmoddate AS msg_lastmoddate_hdr, '{docstoremove}' AS ofiingetconnect_frm_document " + 
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ," + 
        "CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber," + 
        "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0  " +  
        "FROM {session_schema}.STO_MH AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_C " + 
        "WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID) " + 
        "UNION " + 
        "(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0," + 
        "A.lastmoddate AS umassbf_frm_ssbf_d_k, '{docorder}' AS ofiingetconnect_frm_document " +  
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ," + 
        "CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber," + 
        "AA.FID AS origdocnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0  " +  
        "FROM {session_schema}.ORD_OHS AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_C " + 
        "WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID) " + 
        "ORDER BY 6,3";
    
    final public static String OFI_GETORDER_FORBILL_LIST = "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0," + 
        "CASE WHEN A.ID_AS IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr," + 
        "A.S_NE AS orderitem_value_netto,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document " + 
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PS ," + 
        "CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber," + 
        "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PS AS VARCHAR)||';'||CAST(AA.SID_PS AS VARCHAR) AS TAG0,"  +
        "AA.ID_AS,AA.S_NE " + 
        "FROM {session_schema}.ORD_OHS AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_C " + 
        "WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.ID_PS=B.ID " +
        " LEFT JOIN {session_schema}.STK_P_AD AD ON A.ID_AS=AD.ID " +
        "ORDER BY 8,3,2";
    
    final public static String OFI_GETORDER_FORDELIV_LIST = "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0," + 
        "CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr," + 
        "A.S_NE AS orderitem_value_netto,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document " + 
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PS ," + 
        "CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber," + 
        "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PS AS VARCHAR)||';'||CAST(AA.SID_PS AS VARCHAR) AS TAG0,"  +
        "AA.ID_AS,AA.S_NE " + 
        "FROM {session_schema}.ORD_OHS AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_C " + 
        "WHERE ID_DH IS NULL  {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL  OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.ID_PS=B.ID " + 
        "LEFT JOIN {session_schema}.STK_P_AD AD ON A.ID_AS=AD.ID " +
        "ORDER BY 7,3";
    
    final public static String OFI_GETORDER_FORSTOREMOVE_LIST = "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0," + 
        "CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr," + 
        "A.S_NE AS orderitem_value_netto,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document " + 
        "FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PS ," + 
        "CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber," + 
        "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PS AS VARCHAR)||';'||CAST(AA.SID_PS AS VARCHAR) AS TAG0,"  +
        "AA.ID_AS,AA.S_NE " + 
        " FROM {session_schema}.ORD_OHS AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_C " + 
        "WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A " + 
        "JOIN {session_schema}.STK_P B ON A.ID_PS=B.ID " + 
        "JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.ID_AS " +
        "ORDER BY 8,2";
    
    final public static String OFI_GET_MATTERSID_FROMPM = "SELECT CAST(M_SID AS VARCHAR) AS matter_sid FROM {session_schema}.UMA_PMTR " + 
        "WHERE ELL=1 AND ID={partnermatter_id}";
    
    final public static String OFI_GET_PARTNERMATTERID_FROMPM = "SELECT CAST(ID AS VARCHAR) AS partnermatter_id,NM AS partnermatter_name," + 
        "CAST(PCSZ AS VARCHAR) AS partnermatter_csz " + 
        "FROM {session_schema}.UMA_PMTR " + 
        "WHERE ELL=1 AND M_SID={matter_sid} AND P_SID={partner_sid}";
    
    final public static String OFI_GET_QUALITY = "SELECT {lang} AS quality FROM {session_schema}.ALL_REG " + 
        "WHERE IV=1 AND (HUN='{qual}' OR ENG='{qual}' OR GER='{qual}' " + 
        "OR ROM='{qual}' OR UKR='{qual}' OR SLK='{qual}') " + 
        "AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='matterquality')";
    
    final public static String OFIOUT_GETCONNECT_FROM_PARTNER = "SELECT CAST(A.ID AS VARCHAR) AS id, "+
        "CAST(A.P_SID AS VARCHAR) AS partner_sid, "+
        "CAST(A.M_SID AS VARCHAR) AS matter_sid, "+
        "CAST(A.PM_SID AS VARCHAR) AS partnermatter_id,"+
        "CAST(B.NM AS VARCHAR) AS partnermatter,"+
        "B.PCSZ AS partnermatter_csz, "+
        "CAST(A.NET AS VARCHAR) AS netto, "+
        "CAST(A.ID_OH AS VARCHAR) AS orderhead_id,"+        
        "CAST(ID_OI AS VARCHAR) AS orderitem_id, "+
        "CAST(A.ID_BH AS VARCHAR) AS billhead_id, "+
        "CAST(A.ID_BI AS VARCHAR) AS billitem_id,"+        
        "CAST(A.ID_DH AS VARCHAR) AS deliveryhead_id,"+      
        "CAST(A.ID_DI AS VARCHAR) AS deliveryitem_id,"+
        "CAST(A.ID_MH AS VARCHAR) AS storemovehead_id,"+
        "CAST(A.ISM AS VARCHAR) AS isstore, "+
        "CAST(A.ID_MI AS VARCHAR) AS storemoveitem_id,"+
        "CAST(A.ID_FH AS VARCHAR) AS financhead_id,"+
        "CAST(A.ID_FI AS VARCHAR) AS financitem_id, "+        
        "to_char(A.ED,'{timeformat}') AS effectdate,"+
        "to_char(A.MD,'{timeformat}') AS lastmoddate,"+
        "CAST(A.B_TY AS VARCHAR) AS begintype "+        
        "FROM "+
        "(SELECT * FROM {session_schema}.OFI_OC "+ 
        " WHERE P_SID = {partner_sid} AND (({ispartnermatter} = 1 AND PM_SID = {partnermatter_id}) OR {ispartnermatter}=0) AND (({ismatter} = 1 AND (M_SID = {matter_sid} OR M_SID IS NULL)) OR ({ismatter}=0)) " +
        "{ofiitemcond} "+
        " AND (({doctype}=0 AND ID_OH IS NULL AND TY LIKE '1%') OR ({doctype}=1 AND ID_BH IS NULL "+
        " AND TY LIKE '_1%') OR ({doctype}=2 AND ID_DH IS NULL "+
        " AND TY LIKE '__1%') OR ({doctype}=3 AND ID_MH IS NULL AND TY LIKE '___1%') OR ({doctype}=4 AND ID_FH IS NULL AND TY LIKE '____1%')) "+
        "AND ({fromdoctype} IS NULL OR ({fromdoctype}=0 AND ID_OH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_OH={fromdoc_id}))" +
        " OR ({fromdoctype}=1 AND ID_BH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_BH={fromdoc_id})) "+
        "OR ({fromdoctype}=2 AND ID_DH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_DH={fromdoc_id})) "+
        "OR ({fromdoctype}=3 AND ID_MH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_MH={fromdoc_id})))) "+
        " A LEFT JOIN (SELECT ID,NM,PCSZ FROM {session_schema}.UMA_PMTR WHERE P_SID = {partner_sid}) B ON A.PM_SID=B.ID "+
        "LEFT JOIN {session_schema}.STK_M MATTER ON MATTER.SID=A.M_SID AND MATTER.IV=1 ORDER BY MATTER.N,3,5";    
        
}
