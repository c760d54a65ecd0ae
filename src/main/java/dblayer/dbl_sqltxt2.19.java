package dblayer;

// SQL query text constants for store and bill listings; the {...} placeholders are filled in at runtime.
public class dbl_sqltxt2 {
	public static final String UMA_STORENOTINBILL_LIST_1122_WITH_ORDER= "" + 
		"SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};{addresssid};'||CAST(O.M_SID AS VARCHAR)||';' AS ID," + 
		"M.N AS title," + 
		"'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2," + 
		"M.N AS TAG3," + 
		"MI.IDC AS multielem_frm_idc," + 
		"O.NET AS multielem_frm_netto,"+ 
		"ME.{lang} AS stkmatter_mfrm_me," +
		"ROUND(MI.PR,2) AS prc_delivery_price," + 
		"ROUND(MI.PR*O.NET,2) AS uma_elabe," + 
		"'{default_currency}' AS umassbf_frm_ssbf_pz_id," +
		"ROUND(F.PR,2) AS prc_sales_price," + 
		"ROUND(F.PR*O.NET,2) AS orderitem_value_netto," +
		"REG.{lang} AS umasskf_frm_sskf_pz_id," +  
		"CASE WHEN M2.N IS NULL THEN '' ELSE M2.N END AS multielem_frm_pack," + 
		"CASE WHEN MI2.NET IS NULL THEN 0 ELSE  ROUND((MI2.NET/MI.NET*O.NET),2) END AS orditem_frm_kszdb," + 
		"CASE WHEN MI.d1 IS NULL OR to_char(MI.D1,'YYYY.MM.DD')= '0001.01.01' THEN '' ELSE to_char(MI.d1,'{dateformat}') END AS store_d1," + 
		"O.NR_O AS ordc_frm_connectstr," + 
		"O.NR_M AS storesale_connectdocnr," + 
		"to_char(MH.MD,'{dateformat}') AS uma_deliverydate_to_partner "+		 
		"FROM "  +
		"(SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND "+  
		"(ID_BI IS NULL AND ID_OI IS NOT NULL AND ID_MI IS NOT NULL)) O JOIN "+ 
		"{session_schema}.STO_MH MH ON MH.ID=O.ID_MH JOIN "+  
		"{session_schema}.STO_MI MI ON MI.ID=O.ID_MI JOIN "+  
		"{session_schema}.STK_M M ON M.SID=O.M_SID AND M.IV=1  " + 
		"JOIN (SELECT ID,PR,SID_M,ID_OH,ID_PCUR FROM {session_schema}.ORD_OIC OI JOIN (SELECT ID_REF,ID_PCUR FROM {session_schema}.ORD_CNDO WHERE ID_PCUR={curid}) CND ON OI.ID_OH=CND.ID_REF) F ON F.ID=O.ID_OI  " + 
		"LEFT JOIN {session_schema}.STO_MI MI2 ON MI.ID_IN=MI2.ID " +
		"LEFT JOIN {session_schema}.STK_M M2 ON M2.SID=MI2.SID_M AND M2.IV=1 " +
		"LEFT JOIN {session_schema}.ALL_REG ME ON ME.ID=M.ME " +
		"JOIN {session_schema}.ALL_REG REG ON REG.ID=F.ID_PCUR " + 
		"WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') AND MH.SID_CO={partnersid} AND " + 
		"(({addresssid}=-1 AND MH.SID_AD IS NULL) OR ({addresssid}<>-1 AND MH.SID_AD={addresssid}) ) "+
    	"ORDER BY 2";
    	
    public static final String UMA_STORENOTINBILL_LIST_1122_WITHOUT_ORDER= "" + 
		"SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};{addresssid};'||CAST(O.M_SID AS VARCHAR)||';' AS ID," + 
		"M.N AS title," + 
		"'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2," + 
		"M.N AS TAG3," + 
		"O.NET AS multielem_frm_netto,"+ 
		"ME.{lang} AS stkmatter_mfrm_me," +
		"0 AS orderitem_value_netto," +
		"ROUND(MI.PR,2) AS prc_delivery_price," + 
		"ROUND(MI.PR*O.NET,2) AS uma_elabe," + 
		"'{default_currency}' AS umassbf_frm_ssbf_pz_id," + 
	    "CASE WHEN M2.N IS NULL THEN '' ELSE M2.N END AS multielem_frm_pack," + 
		"CASE WHEN MI2.NET IS NULL THEN 0 ELSE  ROUND((MI2.NET/MI.NET*O.NET),2) END AS orditem_frm_kszdb," + 
		"CASE WHEN MI.d1 IS NULL OR to_char(MI.D1,'YYYY.MM.DD')= '0001.01.01' THEN '' ELSE to_char(MI.d1,'{dateformat}') END AS store_d1," + 
		"'{ordernr_missing}' AS ordc_frm_connectstr," + 
		"O.NR_M AS storesale_connectdocnr," + 
		"to_char(MH.MD,'{dateformat}') AS uma_deliverydate_to_partner "+		 
		"FROM "  +
		"(SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND "+  
		"(ID_BI IS NULL AND ID_OI IS NULL AND ID_MI IS NOT NULL)) O JOIN "+ 
		"{session_schema}.STO_MH MH ON MH.ID=O.ID_MH JOIN "+  
		"{session_schema}.STO_MI MI ON MI.ID=O.ID_MI JOIN "+  
		"{session_schema}.STK_M M ON M.SID=O.M_SID AND M.IV=1  " + 
		"LEFT JOIN {session_schema}.STO_MI MI2 ON MI.ID_IN=MI2.ID " +
		"LEFT JOIN {session_schema}.STK_M M2 ON M2.SID=MI2.SID_M AND M2.IV=1 " +
		"LEFT JOIN {session_schema}.ALL_REG ME ON ME.ID=M.ME " +
		"WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') AND MH.SID_CO={partnersid} AND " + 
		"(({addresssid}=-1 AND MH.SID_AD IS NULL) OR ({addresssid}<>-1 AND MH.SID_AD={addresssid})) "+
    	"ORDER BY 2";
    	
    public static final String UMA_STOREINBILL_LIST_1 = "SELECT '{level};{colname}#{bd};{ed};'||CAST(PZ.ID AS VARCHAR) AS ID," + 
		"PZ.{lang}  AS TITLE," + 
		"PZ.{lang} AS TAG0,"+ 
		"'' AS TAG1,'' AS TAG2,'' AS TAG3,'' AS TAG4," +
		"SUM(ROUND(CASE WHEN F.PR IS NULL THEN 0 ELSE F.PR END *O.NET,2)) AS value_netto_in_store "+ 
		"FROM "+  
		"(SELECT ID,ID_MI,ID_BH,ID_BI,ID_OI,ID_MH,NET,M_SID,TY_I,NR_O,NR_B,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND "+  
		"(ID_BI  IS NOT NULL  AND ID_MI IS NOT NULL)) O JOIN "+ 
		"{session_schema}.UMA_SSKF SZ ON O.ID_BH=SZ.ID JOIN "+  
		"{session_schema}.STO_MH MH ON O.ID_MH=MH.ID " +		 
		"JOIN {session_schema}.ALL_REG PZ ON PZ.ID=SZ.PZ_ID " +
		"LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI  " +
		"WHERE SZ.C2=1 AND MH.MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') " +
		"GROUP BY PZ.ID,PZ.{lang} "+
		"ORDER BY 2";
		
	public static final String UMA_STOREINBILL_LIST_11 = "SELECT '{level};{colname}#{bd};{ed};{curid};'||CAST(P.SID AS VARCHAR) AS ID," + 
		"P.N  AS TITLE," +
		"'{tag0}' AS TAG0,"+ 
		"P.N AS TAG1,'' AS TAG2,'' AS TAG3,'' AS TAG4,"+
		"SUM(ROUND(CASE WHEN F.PR IS NULL THEN 0 ELSE F.PR END *O.NET,2)) AS value_netto_in_store,"+ 
		"'{tag0}' AS umasskf_frm_sskf_pz_id " +
		"FROM "+  
		"(SELECT ID,ID_MI,ID_BH,ID_BI,ID_OI,ID_MH,NET,M_SID,TY_I,NR_O,NR_B,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND "+  
		"(ID_BI  IS NOT NULL  AND ID_MI IS NOT NULL)) O "+  
		"JOIN {session_schema}.UMA_SSKF SZ ON O.ID_BH=SZ.ID JOIN "+ 
		"{session_schema}.STO_MH MH ON O.ID_MH=MH.ID " + 
		"JOIN {session_schema}.STK_P P ON P.SID=SZ.VP_SID AND P.IV=1 " +
		"LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI  " +
		"WHERE SZ.C2=1 AND "+ 
		" MH.MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') "+
		"AND SZ.PZ_ID={curid}  " +
		"GROUP BY P.N,P.SID "+
		"ORDER BY 2";
		
	public static final String UMA_STOREINBILL_LIST_111 = "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||CAST(AD.SID_AD AS VARCHAR) AS ID," + 
		"AD.title  AS TITLE," +
		"'{tag0}' AS TAG0,"+ 
		"'{tag1}' AS TAG1,"+ 
		"AD.title AS TAG2,'' AS TAG3,'' AS TAG4,"+
		"SUM(ROUND(CASE WHEN F.PR IS NULL THEN 0 ELSE F.PR END *O.NET,2)) AS value_netto_in_store,"+ 
		"'{tag0}' AS umasskf_frm_sskf_pz_id " +
		"FROM "+  
		"(SELECT ID,ID_MI,ID_BH,ID_BI,ID_OI,ID_MH,NET,M_SID,TY_I,NR_O,NR_B,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND "+  
		"(ID_BI  IS NOT NULL  AND ID_MI IS NOT NULL)) O"+  
		" JOIN {session_schema}.UMA_SSKF SZ ON O.ID_BH=SZ.ID JOIN "+ 
		"{session_schema}.STO_MH MH ON O.ID_MH=MH.ID " + 
		"JOIN (SELECT ((((CASE WHEN C.n ='' OR C.n IS NULL THEN '' ELSE C.n || ' ' END || CASE WHEN C.z = '' THEN '' ELSE C.z || ' ' END) || C.v) || ' ') || C.u) AS title,ID,SID_AD FROM  {session_schema}.STK_P_AD C) AD ON AD.ID=SZ.VP_A_ID "+
		"LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI  " +
		"WHERE SZ.C2=1 AND "+ 
		"MH.MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') "+
		"AND SZ.PZ_ID={curid} AND SZ.VP_SID={partnersid}  " +
		"GROUP BY AD.title,AD.SID_AD "+
		"ORDER BY 2";
		
	public static final String UMA_STOREINBILL_LIST_1111 = "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};{addresssid};'||CAST(O.ID_BH AS VARCHAR) AS ID," + 	
		" CAST(SZ.EV AS VARCHAR)||'/'||C.SC||'/'||SUBSTR(CAST((COALESCE(SZ.ID_SZ, -1000000) + 1000000) AS VARCHAR),2, 6) AS TITLE," +
		"'{tag0}' AS TAG0," +
		"'{tag1}' AS TAG1," +
		"'{tag2}' AS TAG2," +
		"CAST(SZ.EV AS VARCHAR)||'/'||C.SC||'/'||SUBSTR(CAST((COALESCE(SZ.ID_SZ, -1000000) + 1000000)  AS VARCHAR),2, 6) AS TAG3," +
		"'' AS TAG4," +
		"ST.{lang} AS umasskf_frm_sskf_st," +
		"SZ.S_NE AS value_netto_in_bill," +
		"SUM(ROUND(CASE WHEN F.PR IS NULL THEN 0 ELSE F.PR END*O.NET,2))  AS value_netto_in_store," +
		"'{tag0}' AS umasskf_frm_sskf_pz_id,"+
		"to_char(SZ.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t " + 
		"FROM "+  
		"(SELECT ID,ID_MI,ID_BH,ID_BI,ID_OI,ID_MH,NET,M_SID,TY_I,NR_O,NR_B,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND "+  
		"(ID_BI IS NOT NULL AND ID_MI IS NOT NULL)) O JOIN "+ 
		"{session_schema}.UMA_SSKF SZ ON O.ID_BH=SZ.ID JOIN "+
		"{session_schema}.UMA_SZG C ON C.ID = SZ.CS_ID JOIN "+		
		"{session_schema}.ALL_REG ST ON ST.ID_DIC=10 AND CAST(ST.IDC AS SMALLINT)=SZ.ST JOIN "+
		"{session_schema}.STO_MH MH ON O.ID_MH=MH.ID "+
		"JOIN {session_schema}.STK_P_AD AD ON AD.ID=SZ.VP_A_ID " + 
		"LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI  " +
		"WHERE SZ.C2=1 AND MH.MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') "+ 
		"AND SZ.PZ_ID={curid} AND SZ.VP_SID={partnersid} AND AD.SID_AD={addresssid} " +
		"GROUP BY SZ.ID,ID_BH,SZ.S_NE,SZ.EV,SZ.ID_SZ,SZ.D_T,C.SC,ST.{lang} ORDER BY 2";

	public static final String UMA_STOREINBILL_LIST_11111 = "SELECT "+  
		"'{level};{colname}#{bd};{ed};{curid};{partnersid};{addresssid};{szamlaid};'||CAST(SZT.AT_SID AS VARCHAR)||';'||CAST(SZT.ID AS VARCHAR)||';' AS ID, "+
		"M.N AS TITLE," + 
		"CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+  
		"'{tag0}' AS TAG0,"+ 
		"'{tag1}' AS TAG1,"+ 
		"'{tag2}' AS TAG2,"+ 
		"'{tag3}' AS TAG3,"+ 
		"'{tag4}' AS TAG4,"+
		"M.N AS TAG5,"+
		"SZT.MEN AS umasskt_frm_sskt_men,"+
		"Q.{lang} AS stkmatter_mfrm_me,"+
		"SZT.NERT AS value_netto_in_bill,"+
		"SUM(ROUND(CASE WHEN F.PR IS NULL THEN 0 ELSE F.PR END *O.NET,2)) AS value_netto_in_store,"+ 
		"'{tag0}' AS umasskf_frm_sskf_pz_id " +
		"FROM "+
		"(SELECT ID,ID_MI,ID_BH,ID_BI,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND "+  
		"(ID_BH ={szamlaid} AND ID_MI IS NOT NULL)) O JOIN "+ 
		"{session_schema}.UMA_SSKF SZ ON O.ID_BH=SZ.ID JOIN "+
		"public.UMA_SSKT SZT ON O.ID_BI=SZT.ID "+
		"LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "+	
		"JOIN {session_schema}.STK_M M ON M.SID=SZT.AT_SID AND M.IV=1 "+
		"LEFT JOIN public.ALL_REG Q ON Q.ID=M.ME "+ 
		"GROUP BY SZT.ID,SZT.MEN,SZT.NERT,M.N,O.TY_I,Q.{lang},SZT.AT_SID ORDER BY 2";
		
	public static final String UMA_STOREINBILL_LIST_111111 = "SELECT "+  
		"CAST(A.ID AS VARCHAR) AS id,"+ 
		"JOGCIMKOD AS TITLE,"+ 
		"JOGCIM_MEGNEV AS uma_subvention_codename,"+ 
		"CAST(SZORZO AS VARCHAR) AS uma_subvention_multiplicator,"+ 
		"TAMOGATAS_MEGNEV AS uma_subvention_name,"+ 
		"CAST(DB AS VARCHAR) AS uma_subvention_animalscount,"+ 
		"DB_ME AS uma_subvention_unit,"+ 
		"CAST(TAMOGATAS_MENNY AS VARCHAR) AS uma_subvention_netto,"+ 
		"TAMOGATAS_ME AS uma_subvention_unit,"+ 
		"CAST(TAMOGATAS_EGYS_AR AS VARCHAR) AS uma_subvention_price,"+ 
		"CAST(ERTEK AS VARCHAR) AS uma_subvention_value,"+ 
		"A.CMT AS note,"+
		"to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr " +
		"FROM {session_schema}.UMA_SUB_I A "+
		"WHERE "+
		"A.IV = 1 AND A.ID_SSKT= {szamlatetelid}";
		
	public static final String UMA_STOREINBILL_LIST_111112= "SELECT "+  
		"'{level};{colname}#{bd};{ed};{curid};{partnersid};{addresssid};{szamlaid};{szamlatetelid};'||CAST(O.M_SID AS VARCHAR)||';' AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"+
		"CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+   
		"'{tag0}' AS TAG0,"+ 
		"'{tag1}' AS TAG1,"+ 
		"'{tag2}' AS TAG2,"+ 
		"'{tag3}' AS TAG3,"+ 
		"'{tag4}' AS TAG4,"+
		"O.NET AS multielem_frm_netto,"+ 
		"Q.{lang} AS stkmatter_mfrm_me,"+
		"MI.IDC AS multielem_frm_idc,"+ 
		"ROUND(MI.PR,2) AS prc_delivery_price,"+ 
		"ROUND(MI.PR*O.NET,2) AS uma_elabe,"+
		"CASE WHEN F.PR IS NULL THEN 0 ELSE ROUND(F.PR,2) END AS orditem_frm_nar," +
		"CASE WHEN F.PR IS NULL THEN 0 ELSE ROUND(F.PR*O.NET,2) END AS orderitem_value_netto," +
		"'{tag0}' AS umasskf_frm_sskf_pz_id," +
		"KISZ_M.N AS multielem_frm_pack,"+ 
		"ROUND(KISZ.NET/MI.NET*O.NET,2) AS orditem_frm_kszdb,"+ 
		"CASE WHEN MI.D2 IS NULL THEN '' ELSE to_char(MI.D2,'{dateformat}') END AS store_d1 ,"+ 
		"CASE WHEN O.ID_OH IS NULL THEN '{ordernr_missing}' ELSE O.NR_O END AS ordc_frm_connectstr,"+
		"O.NR_M AS storesale_connectdocnr,"+
		"to_char(MI.MD,'{dateformat}') AS uma_deliverydate_to_partner "+
		"FROM "+
		"(SELECT ID,ID_MI,ID_BH,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND "+  
		"(ID_BI ={szamlatetelid} AND ID_MI IS NOT NULL)) O JOIN "+ 
		"{session_schema}.UMA_SSKF SZ ON O.ID_BH=SZ.ID " +
		"LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "+	
		"JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI AND MI.IV=1 "+
		"LEFT JOIN {session_schema}.STO_MI KISZ ON MI.ID_IN=KISZ.ID "+
		"JOIN {session_schema}.STK_M M ON M.SID=O.M_SID AND M.IV=1 "+
		"LEFT JOIN {session_schema}.STK_M KISZ_M ON KISZ_M.SID=KISZ.SID_M AND KISZ_M.IV=1 "+ 
		"LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 2";
		
	public static final String OFI_SET_DELIVERY_NO_NEED = "UPDATE {session_schema}.OFI_OC SET TY=SUBSTRING(TY,1,2)||'0'||SUBSTRING(TY,4,2) WHERE ID_MH={id_mh} AND ID_DI IS NULL";
	
	public static final String UMA_MATTERPROP_SALES_LIST = "SELECT "+  
		"COALESCE(AV.VAL,'?') AS TITLE,"+
		"TERMEK.N AS order_frm_prodret_matter,"+
		"COALESCE(M_KISZ.N,'' ) AS mb_frm_pack_title,"+
		"ROUND(SUM(A.NET)) AS uma_sales_volumen,"+
		"ME.{lang} AS stkmatter_mfrm_me "+
		"FROM "+
		"(SELECT CASE WHEN KSZF.C2<>1 THEN KSZT.AT_SID ELSE MIKI.SID_M END AS SID_M,CASE WHEN KSZF.C2<>1 THEN KSZT.KSZN_SID ELSE KISZ.SID_M END AS KISZ_SID,CASE WHEN KSZF.C2<>1 THEN KSZT.MEN ELSE OFI.NET END AS NET FROM "+
		"(SELECT * FROM {session_schema}.UMA_SSKF WHERE D_T >= to_timestamp('{bd} 00:00:00','{timeformat}') AND D_T <=to_timestamp('{ed} 23:59:59','{timeformat}'))KSZF "+
		"JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID_SZ=KSZF.ID JOIN {session_schema}.OFI_OC OFI ON OFI.ID_BI=KSZT.ID "+
		"LEFT JOIN {session_schema}.STO_MI MIKI ON OFI.ID_MI=MIKI.ID "+
		"LEFT JOIN {session_schema}.STO_MI KISZ ON KISZ.ID=MIKI.ID_IN) A "+
		"JOIN {session_schema}.v_stk_matter_lst TERMEK ON A.SID_M=TERMEK.SID "+
		"LEFT JOIN {session_schema}.ALL_REG ME   ON TERMEK.ME=ME.ID "+
		"LEFT JOIN {session_schema}.STK_MGR_AV AV ON AV.SID_E=TERMEK.SID AND AV.ID_A={propid} AND AV.IV=1 "+
		"LEFT JOIN {session_schema}.v_stk_matter_lst M_KISZ ON A.KISZ_SID=M_KISZ.SID "+
		"WHERE "+
		"TERMEK.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_A WHERE ID={propid})) "+
		"GROUP BY AV.VAL,TERMEK.N,ME.{lang},mb_frm_pack_title "+
		"ORDER BY AV.VAL,TERMEK.N,mb_frm_pack_title";
}
