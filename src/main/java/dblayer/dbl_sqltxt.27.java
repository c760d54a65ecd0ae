package dblayer;

public class dbl_sqltxt {
	
	public static final String UMA_LOAD_KIMENOSZAMLA_FEJ = 
			"SELECT " 
			+"A.ID,ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,"
			+"VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID," 
			+"V_UI,HV,to_char(D_L,'{dateformat}') AS D_L,to_char(D_K,'{dateformat}') AS D_K,to_char(D_T,'{dateformat}') AS D_T,to_char(D_F,'{dateformat}') AS D_F,"
			+"to_char(D_P,'{dateformat}') AS D_P,to_char(A.MD,'{timeformat}') AS MD,"
			+"ST,SIG,A.ID_U,HNT,S_NE,S_AF,S_BR,A.EV,CS_ID,PZ_ID,to_char(PR_D,'{dateformat}') AS PR_D,PR_ID_U,PR_P,KIEO,to_char(KIED,'{dateformat}') AS KIED,"
			+"CAST(TY_LOC AS VARCHAR) AS ty_loc,NPCMT,ROUND(VALN_CUR,2) AS VALN_CUR,ROUND(VALT_CUR,2) AS VALT_CUR,"
			+ "ROUND(VALB_CUR,2) AS VALB_CUR,CB,CL,"
			+ "ROUND(CR,2) AS CR,ROUND(CU,0) AS CU,to_char(DCL,'{dateformat}') AS DCL,"
			+ "ID_UDCL,VALT_CURF,VALN_CURF,ROUND(VALB_CURF,2) AS VALB_CURF,CRF,to_char(DCLF,'{dateformat}') AS DCLF,"
			+ "ID_UDCLF,IDC_L,C1,C2,C3,C4,C5,"
			+ "T1,T2,T3,T4,T5,"
			+ "N1,N2,N3,N4,N5,"
			+ "D1,D2,D3,D4,D5,"
			+"CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN ID_SZ IS NULL THEN '' ELSE CAST(ID_SZ AS VARCHAR) END AS umasskf_frm_fullid,"
			+"C.SC FROM "
			+"(SELECT * FROM {session_schema}.UMA_SSKF WHERE ID = {umasskf_frm_sskf_id}) A "
			+"LEFT JOIN "
			+"{session_schema}.UMA_SZG C "
			+"ON A.CS_ID=C.ID"; 	
	public static final String UMA_SEARCH_KIMENOSZAMLA_FEJ = "" 
			+"SELECT A.ID AS ID,"
			+"A.ID_SZ AS ID_SZ,"
			+"A.NM AS NM, "
			+"A.VP_SID AS VP_SID,"
			+"to_char(A.D_L,'{dateformat}') AS D_L, "
			+"to_char(A.D_K,'{dateformat}') AS D_K,"
			+"A.S_BR AS S_BR ,"
			+"A.EV AS EV,"
			+"A.CS_ID AS CS_ID,"
			+"A.ST AS ST,  "
			
			+"B.N AS VP_SID_NM_LKP, "
			+"C.SC AS CS_ID_LKP, "
			+"D.{lang} AS NM_LKP, "
			+"E2.{lang} AS ST_LKP "
			+ "FROM "
			+"{session_schema}.UMA_SSKF A, "
			+"{session_schema}.STK_P B, "
			+"{session_schema}.UMA_SZG C, "
			+"{session_schema}.ALL_REG D, "
			+"{session_schema}.ALL_DIC E1, "
			+"{session_schema}.ALL_REG E2 "
			+"WHERE B.IV = 1 AND "
			+"B.SID = A.VP_SID AND "
			+"C.ID = A.CS_ID AND "
			+"D.ID = A.NM AND "
			+"E1.ID = E2.ID_DIC AND E1.IDC = 'umasskf_st' AND E2.IDC = CAST(A.ST  AS VARCHAR)";		
	public static final String UMA_KIMENOSZAMLA_GETDELIV = "SELECT " +
			"A.ID AS ID,"+
			"CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN ID_SZ IS NULL THEN '' ELSE CAST(ID_SZ AS VARCHAR) END AS TITLE," +
			"S_NE,S_AF,S_BR FROM "
			+ "(SELECT * FROM {session_schema}.UMA_SLKF WHERE "
			+ "ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_DH IS NOT NULL AND ID_BH={umasskf_frm_sskf_id})) A "
			+"JOIN "
			+ "{session_schema}.UMA_SZG C "
			+ "ON A.CS_ID=C.ID";			
	public static final String UMA_KIMENOSZALLITO_GETBILL = "SELECT " +
			"A.ID AS ID,"+
			"CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN ID_SZ IS NULL THEN '' ELSE CAST(ID_SZ AS VARCHAR) END AS TITLE," +
			"S_NE,S_AF,S_BR FROM "
			+ "(SELECT * FROM {session_schema}.UMA_SSKF WHERE "
			+ "ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_BH IS NOT NULL AND ID_DH={umaslkf_frm_slkf_id})) A "
			+"JOIN "
			+ "{session_schema}.UMA_SZG C "
			+ "ON A.CS_ID=C.ID";	
	public static final String UMA_MOD_KIMENOSZAMLA_TYPELOC = "UPDATE {session_schema}.UMA_SSKF SET TY_LOC={type_loc} WHERE "
			+ "ID={umassk_headid} AND MD=to_timestamp('{lastmoddate}','{timeformat}')";	
	public static final String UMA_MOD_KIMENOSZALLITO_TYPELOC= "UPDATE {session_schema}.UMA_SLKF SET TY_LOC={type_loc} WHERE "
			+ "ID={umaslk_headid} AND MD=to_timestamp('{lastmoddate}','{timeformat}')";		
	public static final String UMA_MOD_KIMENOSZAMLA_FEJ = "UPDATE {session_schema}.UMA_SSKF SET " +
			"NM = {umasskf_frm_sskf_nm}," +
			"KP_SID = {umasskf_frm_sskf_kp_sid}," +
			"KP_TID = {umasskf_frm_sskf_kp_tid}," +
			"KP_A_ID = {umasskf_frm_sskf_kp_a_id}," +
			"KP_SZ_ID = {umasskf_frm_sskf_kp_sz_id}," +		
			"KP_T_ID = {umasskf_frm_sskf_kp_t_id}," +					
			"K_UI = {umasskf_frm_sskf_k_ui}," +	
			"VP_SID = {umasskf_frm_sskf_vp_sid}," +
			"VP_TID = {umasskf_frm_sskf_vp_tid}," +
			"VP_A_ID = {umasskf_frm_sskf_vp_a_id}," +
			"VP_SZ_ID = {umasskf_frm_sskf_vp_sz_id}," +						
			"VP_T_ID = {umasskf_frm_sskf_vp_t_id}," +
			"VP_F_ID = {umasskf_frm_sskf_vp_f_id}," +				
			"V_UI = '{umasskf_frm_sskf_v_ui}'," +
			"HV = '{umasskf_frm_sskf_hv}'," +		
			"D_L = to_timestamp('{umasskf_frm_sskf_d_l}','{timeformat}') , " +
			"D_K = to_timestamp('{umasskf_frm_sskf_d_k}','{dateformat}')," +
			"D_T = to_timestamp('{umasskf_frm_sskf_d_t}','{dateformat}') ," +
			"D_F = to_timestamp('{umasskf_frm_sskf_d_f}','{dateformat}')," +
			"D_P = to_timestamp('{umasskf_frm_sskf_d_p}','{dateformat}') ," +
			"ST = {umasskf_frm_sskf_st}," +	
			"SIG = {umasskf_frm_sskf_sig}," +
			"HNT = '{umasskf_frm_sskf_hnt}'," +		
			"S_NE = {umasskf_frm_sskf_s_ne}," +	
			"S_AF = {umasskf_frm_sskf_s_af}," +
			"S_BR = {umasskf_frm_sskf_s_br}," +	
			"EV = {umasskf_frm_sskf_ev}," +	
			"CS_ID = {umasskf_frm_sskf_cs_id}," +	
			"PZ_ID = {umasskf_frm_sskf_pz_id}," +	
			"PR_D = to_timestamp('{umasskf_frm_sskf_pr_d}','{dateformat}') ," +
			"PR_ID_U = {umasskf_frm_sskf_pr_id_u}," +
			"PR_P = {umasskf_frm_sskf_pr_p}," +
			"KIEO = {umasskf_frm_sskf_kieo}," +
			"KIED = to_timestamp('{umasskf_frm_sskf_kied}','{dateformat}') , " +
			"ID_SZ = null ," +
			"MD = to_timestamp('{newmoddate}','{timeformat}') ," +
			"ID_U = {session_userid}," +
			"NPCMT = '{nonpublic_note}'," +
			"VALN_CUR = {netto_value_cur}," +
			"VALT_CUR = {tax_value_cur}," +
			"VALB_CUR = {brutto_value_cur}," +
			"CB = '{cur_bill}'," +
			"CL = '{cur_local}'," +
			"CR = {cur_loc_rate}," +
			"CU = {cur_loc_unit}," +
			"DCL = to_timestamp('{cur_loc_date}','{timeformat}' )," +
			"ID_UDCL = {id_user_dcl}," +
			"VALT_CURF = {tax_value_curf}," +
			"VALN_CURF = {netto_value_curf}," +
			"VALB_CURF = {brutto_value_curf}," +
			"CRF = {cur_loc_rate_f}," +
			"DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' )," +
			"ID_UDCLF = {id_userdclf}," +
			"IDC_L = '{langidc}'," +
			"C1 = {c1}," +
			"C2 = {c2}," +		
			"C3 = {c3}," +
			"C4 = {c4}," +							
			"C5 = {c5}," +
			"T1 = '{t1}'," +
			"T2 = '{t2}'," +
			"T3 = '{t3}'," +
			"T4 = '{t4}'," +
			"T5 = '{t5}'," +
			"N1 = {n1}," +
			"N2 = {n2}," +
			"N3 = {n3}," +
			"N4 = {n4}," +
			"N5 = {n5}," +
		    "D1 = to_timestamp('{d1}','{dateformat}')," +
			"D2 = to_timestamp('{d2}','{dateformat}'), "+
			"D3 = to_timestamp('{d3}','{dateformat}'), "+
			"D4 = to_timestamp('{d4}','{dateformat}'), "+
			"D5 = to_timestamp('{d5}','{dateformat}')"+
			" WHERE " +
		    "ID = {umasskf_frm_sskf_id} AND " +
		    "ST < {UMA_CONST_KSZ_STATE_CLOSED} AND " +
		    "MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}')";    
	public static final String UMA_DROP_KIMENOSZAMLA_FEJ = "DELETE FROM {session_schema}.UMA_SSKF " +
			"WHERE " +
			"ID = {umasskf_frm_sskf_id} " +
			"AND " +
			"ST < {UMA_CONST_KSZ_STATE_CLOSED} "+
			"AND " +
			"MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}') AND " 
			+"ID NOT IN (SELECT A.ID_SZ FROM {session_schema}.UMA_SSKT A WHERE A.ID_SZ = {umasskf_frm_sskf_id})";

	public static final String UMA_CHECKED_KIMENOSZAMLA_FEJ = "UPDATE {session_schema}.UMA_SSKF SET " +
			"ST = {UMA_CONST_KSZ_STATE_CHECKED}, " +
			"MD = to_timestamp('{newmoddate}','{timeformat}') ," +
			"ID_U = {session_userid} WHERE " +
			"ID = {umasskf_frm_sskf_id} " +
			"AND " +
			"ST < {UMA_CONST_KSZ_STATE_CLOSED} "+
			"AND " +
			"MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}') ";
	public static final String UMA_CLOSE_KIMENOSZAMLA_FEJ = "UPDATE {session_schema}.UMA_SSKF SET " +
			"ID_SZ = {umasskf_frm_sskf_id_sz}, " +
			"ST = {UMA_CONST_KSZ_STATE_CLOSED}, " +
			"MD = to_timestamp('{newmoddate}','{timeformat}') ," +
			"ID_U = {session_userid} WHERE " +
			"ID = {umasskf_frm_sskf_id} " +
			"AND " +
			"ST < {UMA_CONST_KSZ_STATE_CLOSED} "+
			"AND " +
			"MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}')";
	public static final String UMA_STORNO_KIMENOSZAMLA_FEJ = "UPDATE {session_schema}.UMA_SSKF SET " +
			"ST = {UMA_CONST_KSZ_STATE_STORNO}, " +
			"MD = to_timestamp('{newmoddate}','{timeformat}') ," +
			"ID_U = {session_userid} WHERE " +
			"ID = {umasskf_frm_sskf_id} " +
			"AND " +
			"ST = {UMA_CONST_KSZ_STATE_CLOSED} "+
			"AND " +
			"MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}') ";
	public static final String UMA_LOAD_KIMENOSZAMLA_TETEL_LKP = 
			"SELECT M.N AS CNAME, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP "
			+ "FROM {session_schema}.STK_M M LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  "
			+ "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "
			+ "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "
			+ "LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID WHERE "
			+ "M.SID = {umasskt_frm_sskt_at_sid} AND  M.IV=1";
	public static final String UMA_LOAD_KIMENOSZAMLA_TETEL_SUM = 
			"SELECT CAST(AK AS VARCHAR)||'%' AS SUM_AK, SUM(NERT) AS SUM_NERT, SUM(AFA) AS SUM_AFA, SUM(BAR) AS SUM_BAR "
			+ "FROM {session_schema}.UMA_SSKT "
			+ "WHERE ID_SZ = {umasskf_frm_sskf_id} GROUP BY AK ORDER BY AK";
	public static final String UMA_NEW_KIMENOSZAMLA_TETEL = "INSERT INTO {session_schema}.UMA_SSKT (ID," +
			"ID_SZ," +
			"AT_SID," +
			"AT_TID," +
			"C_EGY," +
			"MEN," +
			"MEB," +
			"MNS," +
			"ID_MNS," +
			"KSZN_ID," +
			"KSZDB," +
			"GGYN_ID," +
			"GGYDB," +
			"LAR," +
			"BON," +
			"BSZ," +
			"BERT," +
			"NAR," +
			"NERT," +
			"AFA," +
			"BAR," +
			"HNT," +
			"MD," +
			"ID_U," +
			"AK," +
			"KSZN_SID," +	
			"GGYN_SID,"+
			"TY_LOC," +
			"NPCMT," +
			"VALN_CUR," +
			"VALT_CUR," +
			"VALB_CUR," +
			"CB," +
			"CL," +
			"CR," +
			"CU," +
			"ID_UDCL," +
			"DCL," +
			"VALN_CURF," +
			"VALT_CURF," +
			"VALB_CURF," +
			"CRF," +
			"CUF," +
			"DCLF," +
			"ID_UDCLF," +
			"TAXL_B," +
			"TAXL_L," +
			"TAXL_ID_REG," +
			"IDC_L," +
			"ID_MSZ1,"+
			"VALN_MSZ1,"+
			"VALN_CUR_MSZ1,"+	
			"ID_MSZ2,"+
			"VALN_MSZ2,"+
			"VALN_CUR_MSZ2,"+			
			"ID_MSZ3,"+
			"VALN_MSZ3,"+
			"VALN_CUR_MSZ3,"+	
			"VALN_MSZ4,"+
			"ID_MSZ4,"+
			"VALN_CUR_MSZ4,"+			
			"MNP," +
			"MNP_TY,"+
			"C1,"+
			"C2,"+		
			"C3,"+
			"C5,"+			
			"C4,"+		
			"T1,"+	
			"T2,"+			
			"T3,"+	
			"T4,"+				
			"T5,"+
			"N1,"+		
			"N2,"+		
			"N3,"+
			"N4,"+	
			"N5,"+			
			"D1," +
			"D2," +
			"D3," +
			"D4," +
			"D5"+
			") VALUES (" +
			"GEN_ID({session_schema}.S_UMA_SSKT)," +
			"{umasskt_frm_sskt_id_sz}," +
			"{umasskt_frm_sskt_at_sid}," +
			"{umasskt_frm_sskt_at_tid}," +
			"'{umasskt_frm_sskt_c_egy}'," +
			"{umasskt_frm_sskt_men}," +
			"{umasskt_frm_sskt_meb}," +
			"'{umasskt_frm_sskt_mns}'," +
			"{umasskt_frm_sskt_mns_id},"+
			"{umasskt_frm_sskt_kszn_id}," +
			"{umasskt_frm_sskt_kszdb}," +
			"{umasskt_frm_sskt_ggyn_id}," +
			"{umasskt_frm_sskt_ggydb}," +
			"{umasskt_frm_sskt_lar}," +
			"'{umasskt_frm_sskt_bon}'," +
			"{umasskt_frm_sskt_bsz}," +
			"{umasskt_frm_sskt_bert}," +
			"{umasskt_frm_sskt_nar}," +
			"{umasskt_frm_sskt_nert}," +
			"{umasskt_frm_sskt_afa}," +
			"{umasskt_frm_sskt_bar}," +
			"'{umasskt_frm_sskt_hnt}'," +
			"to_timestamp('{newmoddate}','{timeformat}')," +
			"{session_userid}," +
			"{umasskt_frm_sskt_ak}," +
			"{umasskt_frm_sskt_kszn_sid}," +			
			"{umasskt_frm_sskt_ggyn_sid},"+
			"{umasskf_frm_typeloc}," +
			"'{nonpublic_note}'," +
			"{netto_value_cur}," +
			"{tax_value_cur}," +
			"{brutto_value_cur}," +
			"'{cur_bill}'," +
			"'{cur_local}'," +
			"{cur_loc_rate}," +
			"{cur_loc_unit}," +
			"{id_user_dcl}," +
			"to_timestamp('{cur_loc_date}','{timeformat}' )," +
			"{netto_value_curf}," +
			"{tax_value_curf}," +
			"{brutto_value_curf}," +
			"{cur_loc_rate_f}," +
			"{cur_loc_unit_f}," +
			"to_timestamp('{cur_loc_date_f}','{timeformat}' )," +
			"{id_userdclf},"+
			"'{tax_label_bill}'," +
			"'{tax_label_loc}'," +
			"{tax_label_idreg}," +
			"'{langidc}',"+
			"{id_msz1}," +
			"{netto_value_msz1}," +
			"{netto_value_cur_msz1}," +			
			"{id_msz2}," +
			"{netto_value_msz2}," +
			"{netto_value_cur_msz2},"+				
			"{id_msz3}," +
			"{netto_value_msz3}," +
			"{netto_value_cur_msz3}," +	
			"{value_netto_msz4}," +
			"{id_msz4}," +
			"{netto_value_cur_msz4}," +			
			"'{mattername_print}'," +
			"{mnp_type}," +
			"{c1},"+
			"{c2},"+		
			"{c3},"+
			"{c5},"+				
			"{c4},"+ 		
			"'{t1}',"+
			"'{t2}',"+
			"'{t3}',"+
			"'{t4}',"+				
			"'{t5}',"+
			"{n1}," +
			"{n2}," +
			"{n3}," +
			"{n4}," +
			"{n5}," +			
		    "to_timestamp('{d1}','{dateformat}')," +
			"to_timestamp('{d2}','{dateformat}'),"+
			"to_timestamp('{d3}','{dateformat}'),"+
			"to_timestamp('{d4}','{dateformat}'),"+
			"to_timestamp('{d5}','{dateformat}')"+
               ")";
	public static final String UMA_MOD_KIMENOSZAMLA_TETEL = "UPDATE {session_schema}.UMA_SSKT SET " +
	        "AT_SID = {umasskt_frm_sskt_at_sid}," +
	        "AT_TID = {umasskt_frm_sskt_at_tid}," +
			"C_EGY = '{umasskt_frm_sskt_c_egy}'," +
			"MEN = {umasskt_frm_sskt_men}," +
			"MEB = {umasskt_frm_sskt_meb}," +
			"MNS = '{umasskt_frm_sskt_mns}'," +
			"ID_MNS = {umasskt_frm_sskt_mns_id}," +
			"KSZN_ID = {umasskt_frm_sskt_kszn_id}," +
			"KSZN_SID = {umasskt_frm_sskt_kszn_sid}," +
			"KSZDB = {umasskt_frm_sskt_kszdb}," +
			"GGYN_ID = {umasskt_frm_sskt_ggyn_id}," +
			"GGYN_SID = {umasskt_frm_sskt_ggyn_sid},"+
			"GGYDB = {umasskt_frm_sskt_ggydb}," +				
			"LAR = {umasskt_frm_sskt_lar}," +
			"BON = '{umasskt_frm_sskt_bon}'," +
			"BSZ = {umasskt_frm_sskt_bsz}," +
			"BERT = {umasskt_frm_sskt_bert}," +
			"NAR = {umasskt_frm_sskt_nar}," +
			"NERT = {umasskt_frm_sskt_nert}," +
			"AFA = {umasskt_frm_sskt_afa}," +
			"BAR = {umasskt_frm_sskt_bar}," +
			"HNT = '{umasskt_frm_sskt_hnt}'," +
			"MD = to_timestamp('{newmoddate}','{timeformat}')" +
			" , " +
			"ID_U = {session_userid}," +			
			"AK = {umasskt_frm_sskt_ak}," +
			"NPCMT = '{nonpublic_note}'," +
			"VALN_CUR = {netto_value_cur}," +
			"VALT_CUR = {tax_value_cur}," +
			"VALB_CUR = {brutto_value_cur}," +
			"CB = '{cur_bill}'," +
			"CL = '{cur_local}'," +
			"CR = {cur_loc_rate}," +
			"CU = {cur_loc_unit}," +
			"ID_UDCL = {id_user_dcl}," +
			"DCL = to_timestamp('{cur_loc_date}','{timeformat}' )," +
			"VALN_CURF = {netto_value_curf}," +
			"VALT_CURF = {tax_value_curf}," +
			"VALB_CURF = {brutto_value_curf}," +
			"CRF = {cur_loc_rate_f}," +
			"CUF = {cur_loc_unit_f}," +
			"DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' )," +
			"ID_UDCLF = {id_userdclf},"+
			"TAXL_B = '{tax_label_bill}'," +
			"TAXL_L = '{tax_label_loc}'," +
			"TAXL_ID_REG = {tax_label_idreg}," +
			"IDC_L = '{langidc}'," +
			"ID_MSZ1 = {id_msz1}," +
			"VALN_MSZ1 = {netto_value_msz1}," +	
			"VALN_CUR_MSZ1 = {netto_value_cur_msz1}," +			
			"ID_MSZ2 = {id_msz2}," +
			"VALN_MSZ2 = {netto_value_msz2},"+
			"VALN_CUR_MSZ2 = {netto_value_cur_msz2},"+				
			"ID_MSZ3 = {id_msz3}," +	
			"VALN_MSZ3 = {netto_value_msz3}," +			
			"VALN_CUR_MSZ3 = {netto_value_cur_msz3}," +
			"VALN_MSZ4 = {value_netto_msz4}," +	
			"ID_MSZ4 = {id_msz4}," +	
			"VALN_CUR_MSZ4 = {netto_value_cur_msz4}," +			
			"MNP = '{mattername_print}'," +
			"MNP_TY = {mnp_type}," +
			"C1 = {c1},"+
			"C2 = {c2},"+		
			"C3 = {c3},"+
			"C5 = {c5},"+		
			"C4 = {c4},"+		
			"T1 = '{t1}',"+
			"T2 = '{t2}',"+
			"T3 = '{t3}',"+
			"T4 = '{t4}',"+
			"T5 = '{t5}',"+		
			"N1 = {n1}," +
			"N2 = {n2}," +
			"N3 = {n3}," +
			"N4 = {n4}," +							
			"N5 = {n5}," +				
		    "D1 = to_timestamp('{d1}','{dateformat}')," +
			"D2 = to_timestamp('{d2}','{dateformat}'), "+
			"D3 = to_timestamp('{d3}','{dateformat}'), "+
			"D4 = to_timestamp('{d4}','{dateformat}'), "+
			"D5 = to_timestamp('{d5}','{dateformat}')"+	
		    " WHERE "+ 
		    "ID = {umasskt_frm_sskt_id} AND "+
		    "MD = to_timestamp('{umasskt_frm_sskt_md}','{timeformat}') AND "+
		    "ID_SZ IN (SELECT A.ID FROM UMA_SSKF A WHERE A.ID = {umasskt_frm_sskt_id_sz} AND A.ST < 3 AND A.MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}'))";
	public static final String UMA_MOD_KIMENOSZAMLA_TETEL_IDS = "UPDATE {session_schema}.UMA_SSKT SET " +
	        "AT_SID = {umasskt_frm_sskt_at_sid}, " +
	        "AT_TID = {umasskt_frm_sskt_at_tid}," +
	        "KSZN_ID = {umasskt_frm_sskt_kszn_id}, " +
	        "GGYN_ID = {umasskt_frm_sskt_ggyn_id}, " +
			"MD = to_timestamp('{newmoddate}','{timeformat}')" +
			" , " +
			"ID_U = {session_userid}"+ 	
		    " WHERE "+ 
		    "ID = {umasskt_frm_sskt_id} AND "+
		    "MD = to_timestamp('{umasskt_frm_sskt_md}','{timeformat}') AND "+
		    "ID_SZ IN (SELECT A.ID FROM UMA_SSKF A WHERE A.ID = {umasskt_frm_sskt_id_sz} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}'))";	
	public static final String UMA_DROP_KIMENOSZAMLA_TETEL = "DELETE FROM {session_schema}.UMA_SSKT " +
			"WHERE " +
			"ID = {umasskt_frm_sskt_id} " +
			"AND " +
			"MD = to_timestamp('{umasskt_frm_sskt_md}','{timeformat}') AND "+
			"ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SSKF A WHERE A.ID = {umasskf_frm_sskf_id} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}'))";	
	public static final String UMA_DROP_KIMENOSZAMLA_ALL_TETEL = "DELETE FROM {session_schema}.UMA_SSKT " +
			"WHERE " +
			"ID_SZ = {umasskf_frm_sskf_id} " +
			"AND " +
			"ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SSKF A WHERE A.ID = {umasskf_frm_sskf_id} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}'))";	
	



}
