package dblayer;

// *********************************************************************************
//
//				OFFICE
//
// SQL statements for handling office connection
//                            
// *********************************************************************************		

public class dbl_sqltxt {
      
	public static final String OFIOUT_GETDELIVERY_FORSTOREMOVE_LIST =
	"SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,"+
	"A.billdate AS umassbf_frm_ssbf_d_k, "+
	"'{docdeliv}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,"+
	  "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,VP_A_ID "+
	  "FROM {session_schema}.UMA_SLKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "+
	  "WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_d})) A "+
	  "JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID "+
	  "JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.VP_A_ID "+
	  "ORDER BY 7,2";
				
	public static final String OFIOUT_GETORDER_FORSTOREMOVE_LIST =
	"SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,"+
	"A.lastmoddate AS msg_lastmoddate_hdr, "+
	"'{docorder}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,"+
			   "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0,ID_AC  "+ 
		"FROM {session_schema}.ORD_OHC AA  "+   
		"WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_o})) A "+
	"JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID "+
	"JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.ID_AC "+
	"ORDER BY 7,2";
	
	public static final String OFIOUT_GET_FORSTOREMOVE_LIST = 	  
	"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,"+
	"A.billdate AS umassbf_frm_ssbf_d_k,'{docbill}' AS ofiingetconnect_frm_document  "+
	 "FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,"+
	  "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,VP_A_ID "+
	  "FROM {session_schema}.UMA_SSKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "+
	  "WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_b})) A "+
	"JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID "+
	"JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.VP_A_ID) "+
	 
	  "UNION "+

	 "(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,"+
	"A.billdate AS umassbf_frm_ssbf_d_k, "+
	"'{docdeliv}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,"+
	  "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,VP_A_ID "+
	  "FROM {session_schema}.UMA_SLKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "+
	  "WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%'  AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_d})) A "+
	  "JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID "+
	  "JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.VP_A_ID) "+

	"UNION "+

	"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,"+
	"A.lastmoddate AS msg_lastmoddate_hdr, "+
	"'{docorder}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,"+
			   "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0,ID_AC  "+ 
		"FROM {session_schema}.ORD_OHC AA  "+   
		"WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%'  AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_o})) A "+
	"JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID "+
	"JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.ID_AC) "+		
	
	"ORDER BY 7,2";
		
	//CONNECTION TO STORE MOVE BILL
	public static final String OFIOUT_MOD_CONNECT_BILLST = 
	"UPDATE {session_schema}.OFI_OC SET NR_B = '{number}',ST_B = '{umasskf_frm_sskf_st}' WHERE ID_BH={umasskf_frm_sskf_id}";

	public static final String OFIOUT_STORNO_BILLITEMS =
	"UPDATE {session_schema}.OFI_OC SET ID_BH=NULL,ID_BI=NULL,NR_B='',ST_B='' WHERE ID_BI IN ({idlist})";
	
	public static final String OFIOUT_CORRECT_BILLITEMS =
	"UPDATE {session_schema}.OFI_OC SET ID_BH={newheadid},ID_BI={newitemid},NR_B='',ST_B='' WHERE ID_BI={itemid}";
	
	
	//CONNECTION TO ORDER  
	public static final String OFIOUT_MOD_CONNECT_ORDERST =
	"UPDATE {session_schema}.{ofitablename} SET NR_O = '{number}',ST_O = '{newstat}' WHERE ID_OH={head_id}";
	
	public static final String OFIOUT_MOD_CONNECT_DELIVST =
	"UPDATE {session_schema}.OFI_OC SET NR_D = '{number}',ST_D = '{umaslkf_frm_slkf_st}' WHERE ID_DH={umaslkf_frm_slkf_id}";

	public static final String OFIOUT_MOD_CONNECT_DELIVST_SEL =
	"UPDATE OFI_OC "+
	"SET NR_D=(SELECT CAST(UMA_SLKF.EV AS VARCHAR)||'/'||UMA_SZG.SC||'/'||CAST(UMA_SLKF.ID_SZ AS VARCHAR) "+
	          "FROM UMA_SLKF JOIN UMA_SZG ON UMA_SLKF.CS_ID=UMA_SZG.ID WHERE UMA_SLKF.ID=OFI_OC.ID_DH),"+
	"ST_D=(SELECT CAST(ST AS VARCHAR) FROM UMA_SLKF WHERE ID=OFI_OC.ID_DH) "+
	"WHERE ID_DH={id}"; 

	public static final String OFIOUT_STORNO_DELIVITEMS =
	"UPDATE {session_schema}.OFI_OC SET ID_DH=NULL,ID_DI=NULL,NR_D='',ST_D=''  WHERE ID_DI IN ({idlist})";

	public static final String OFIOUT_MOD_CONNECT_ORDERFINALST_SEL = 
	"UPDATE OFI_OC SET ST_O='{orderfinal}' WHERE ID_DH={id}";	


	//CONNECT STORMOVE TO BILL    
	public static final String OFIOUT_MOD_CONNECT_MOVEST =
	"UPDATE {session_schema}.OFI_OC SET NR_M = '{docnumber}',ST_M = '{multihead_frm_status_id}' WHERE ID_MH={multihead_frm_id}";

	public static final String OFIOUT_MOD_NR_M_CONNECTDOC =
	"UPDATE {session_schema}.OFI_OC SET NR_M= '{multihead_frm_nr_year}/{multihead_frm_char}/{multihead_frm_number}', MD=to_timestamp('{systemdate}','{timeformat}'),ST_M=1 WHERE ID_MH={multihead_frm_id}";

	public static final String OFIOUT_GET_MATTERSID_FROMPM = 
	"SELECT CAST(M_SID AS VARCHAR) AS matter_sid FROM {session_schema}.UMA_PMTR WHERE ELL=1 AND ID={partnermatter_id}";
	
	//BILL 	
	public static final String OFIOUT_GETDELIVERY_FORBILL_LIST =
	"SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN A.VP_A_ID IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,"+
	"A.billdate AS umassbf_frm_ssbf_d_k, "+
	"'{docdeliv}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,"+
	  "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,AA.VP_A_ID "+
	  "FROM {session_schema}.UMA_SLKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "+
	  "WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "+
	"JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID  "+ 
	"LEFT JOIN {session_schema}.STK_P_AD AD ON A.VP_A_ID=AD.ID  "+
	"ORDER BY 7,3,2";
		
	public static final String OFIOUT_GETSTOREMOVE_FORBILL_LIST = 
	"SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN A.SID_AD IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,"+
	"A.lastmoddate AS msg_lastmoddate_hdr, "+
	"'{docstoremove}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber," +
	          "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0, SID_AD          " +         
	  "FROM {session_schema}.STO_MH AA  "+
	  "WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "+
	"JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID  "+ 
	"LEFT JOIN {session_schema}.STK_P_AD AD ON A.SID_AD=AD.SID_AD AND AD.IV=1 ORDER BY 7,2";
			
	public static final String OFIOUT_GETORDER_FORBILL_LIST = 
	"SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN A.ID_AC IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,"+
	"A.lastmoddate AS msg_lastmoddate_hdr, "+
	"'{docorder}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,"+
	         "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0,AA.ID_AC "+
	"FROM {session_schema}.ORD_OHC AA  "+
	"WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "+
	"JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID  "+
	"LEFT JOIN {session_schema}.STK_P_AD AD ON A.ID_AC=AD.ID ORDER BY 7,3,2";

	public static final String OFIOUT_GET_FORBILL_LIST = 	  
	"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN A.VP_A_ID IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,"+
	"A.billdate AS umassbf_frm_ssbf_d_k, "+
	"'{docdeliv}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,"+
	  "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,AA.VP_A_ID "+
	  "FROM {session_schema}.UMA_SLKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "+
	  "WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%'  AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "+
	"JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID "+
	"LEFT JOIN {session_schema}.STK_P_AD AD ON A.VP_A_ID=AD.ID ) "+

	  "UNION "+

	"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN A.SID_AD IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,"+
	"A.lastmoddate AS msg_lastmoddate_hdr, "+
	"'{docstoremove}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber,"+
	   "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0,AA.SID_AD  "+
	    "FROM {session_schema}.STO_MH AA  "+   
		"WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "+
	  "JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID "+
	  "LEFT JOIN {session_schema}.STK_P_AD AD ON A.SID_AD=AD.SID_AD AND AD.IV=1)  "+
	  "UNION "+
	  
	"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"CASE WHEN A.ID_AC IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,"+
	"A.lastmoddate AS msg_lastmoddate_hdr, "+
	"'{docorder}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,"+
			   "to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0,AA.ID_AC  "+
		"FROM {session_schema}.ORD_OHC AA  "+   
	    "WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "+
	  "JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID "+
	  "LEFT JOIN {session_schema}.STK_P_AD AD ON A.ID_AC=AD.ID ) "+

	  "ORDER BY 7,3,2";
	
	
	//BILL->DELIV  
	public static final String OFIOUT_GETBILL_FORDELIV_LIST =
	"SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,"+
	"A.billdate AS umassbf_frm_ssbf_d_k, "+
	"'{docbill}' AS ofiingetconnect_frm_document "+
	"FROM "+
	  "(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,"+
	         "to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0  "+ 
	 "FROM {session_schema}.UMA_SSKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "+
	  "WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_OC WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A "+
	"JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID "+
	"ORDER BY 6,3";
		

    
		
} // End class
