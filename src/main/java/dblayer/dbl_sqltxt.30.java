package dblayer;

public class dbl_sqltxt {

	public static final String UMA_SEL_PARAM_FORGENBILL  = "SELECT VL FROM {session_schema}.UMA_PAR WHERE IV = 1 AND NM ='{umapar_frm_par_nm}' AND SM = '{umapar_frm_par_sm}' AND LOC<=2";
    
    //szigoru
    public static final String UMA_CREATE_SEQUENCE  = "CREATE SEQUENCE {uma_sequence_name} START 1";
	public static final String UMA_DROP_SEQUENCE  = "DROP SEQUENCE {uma_sequence_name}";
	
	public static final String UMA_NEW_SZIGORU  = "INSERT INTO {session_schema}.UMA_SZG "+
	"(ID,ID_REG,EV,SC,DC,IV,ED,ID_UE,MD,ID_UM) VALUES "+
	"(GEN_ID({session_schema}.S_UMA_SZG),{umaszg_frm_szg_id_reg},{umaszg_frm_szg_ev},'{umaszg_frm_szg_sc}','{umaszg_frm_szg_dc}',{umaszg_frm_szg_iv},"+
	" to_timestamp('{umaszg_frm_szg_ed}','{timeformat} AS TIMESTAMP'),{session_userid}, to_timestamp('{umaszg_frm_szg_md}','{timeformat} AS TIMESTAMP'),{session_userid})";
	
	
	public static final String UMA_NEW_SZIGORU_UJ = "INSERT INTO {session_schema}.UMA_SZG "+
	"(ID,ID_REG,EV,SC,DC,IV,ED,ID_UE,MD,ID_UM) VALUES "+
	"(GEN_ID({session_schema}.S_UMA_SZG),{type_id},{year},'{code}','{desc}',1,"+
	" to_timestamp('{systemdate}','{timeformat}'),{session_userid}, to_timestamp('{systemdate}','{timeformat}'),{session_userid})";
	
	public static final String UMA_MOD_SZIGORU  = "UPDATE {session_schema}.UMA_SZG SET SC = '{umaszg_frm_szg_sc}',DC = '{umaszg_frm_szg_dc}',"+
	" MD= to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {session_userid}"+
	// aktiv, nem hivatkozott es modositasok
	" WHERE ID = {umaszg_frm_szg_id} and MD = to_timestamp('{umaszg_frm_szg_md}','{timeformat}') and IV = 1"+
	" and ID NOT IN (SELECT CS_ID FROM {session_schema}.{uma_tablename} WHERE CS_ID = {umaszg_frm_szg_id})"; 
	
	public static final String UMA_MOD_SZIGORU_UJ = "UPDATE {session_schema}.UMA_SZG SET SC = '{code}',DC = '{desc}',"+
	" MD= to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid}"+
	// aktiv, nem hivatkozott
	" WHERE ID = {id} and IV = 1"+
	" and ID NOT IN (SELECT CS_ID FROM {session_schema}.{uma_tablename} WHERE CS_ID = {id})";
	
	public static final String UMA_SZIGORU_GET_TABLENAME = "SELECT IDC  FROM {session_schema}.ALL_REG WHERE ID={type_id}";
	
	

	 public static final String UMA_SZIGORU_GETDATA_UJ      = "SELECT CAST(SZG.ID AS VARCHAR) AS ID, CAST(SZG.EV  AS VARCHAR) AS year," + 
	 "CAST(ID_REG AS VARCHAR) AS type_id,SC AS code,DC AS desc, to_char(SZG.MD,'{timeformat}') AS MD,REG.IDC AS tablename " + 
	 "FROM {session_schema}.UMA_SZG SZG, {session_schema}.ALL_REG REG " + 
	 "WHERE REG.ID = SZG.ID_REG and SZG.IV = 1 and SZG.ID = {id}";  
		
	 public static final String UMA_SZIGORU_GETTABLE         = "SELECT CAST(SZG.ID AS VARCHAR) AS ID,"
	 + "CAST(ID_REG AS VARCHAR) AS TAG0,"
	 + "CASE WHEN REG.IDC='UMA_SSKF' THEN 'uma_kimenoszamla' WHEN REG.IDC='UMA_SSBF' THEN 'uma_bejovoszamla' "
	 + "WHEN REG.IDC='UMA_SLKF' THEN 'delivery' WHEN REG.IDC='UMA_SLBF' THEN 'uma_bejovoszallito' "
	 + "WHEN REG.IDC='ORD_OHC' THEN 'phonered' WHEN REG.IDC='ORD_OHS' THEN 'phone' ELSE 'doc' END AS ICONNAME,"
	 + "REG.{lang} AS TITLE/*,CAST(SZG.EV  AS VARCHAR) AS msg_year*/,SC AS umaszg_frm_szg_sc,DC AS umaszg_frm_szg_dc "
	 + "FROM {session_schema}.UMA_SZG SZG JOIN {session_schema}.ALL_REG REG ON REG.ID = SZG.ID_REG "
	 + "WHERE SZG.IV = 1 and SZG.EV = {year} ORDER BY 4,5"; 
	 
	 public static final String UMA_SZIGORU_GETCOMBO         = "SELECT CAST(REG.ID AS VARCHAR)AS ID,"
	 + "REG.{lang} AS name,REG.IDC AS sid "
	 + "FROM {session_schema}.ALL_REG REG JOIN {session_schema}.ALL_DIC DIC ON REG.ID_DIC=DIC.ID "
	 + "WHERE DIC.IDC='UMA_CS_ID' AND REG.IV=1"; 
	
	public static final String UMA_DROP_SZIGORU  = "UPDATE {session_schema}.UMA_SZG SET DD = to_timestamp('{newmoddate}','{timeformat}'),ID_UD = {session_userid}, IV = 0 "+
	// aktiv, nem hivatkozott es modositasok
	"WHERE  ID = {umaszg_frm_szg_id} and MD = to_timestamp('{umaszg_frm_szg_md}','{timeformat}') and IV = 1"+
	" and ID NOT IN (SELECT CS_ID FROM {session_schema}.{uma_tablename} WHERE CS_ID = {umaszg_frm_szg_id})"; 
	
	
	public static final String UMA_DROP_SZIGORU_UJ  = "UPDATE {session_schema}.UMA_SZG SET DD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},"+
	" IV = 0 "+
	// aktiv, nem hivatkozott
	"WHERE  ID = {id} and IV = 1"+
	" and ID NOT IN (SELECT CS_ID FROM {session_schema}.{uma_tablename} WHERE CS_ID = {id})"; 
	
	public static final String UMA_GETDATA_SZIGORU_DICT = "SELECT REG.ID AS ID_REG, REG.{lang} AS REG_DESC ,REG.IDC AS REG_IDC "
	+ "FROM {session_schema}.ALL_DIC DIC, {session_schema}.ALL_REG REG WHERE DIC.IDC= 'UMA_CS_ID' and DIC.ID = REG.ID_DIC";
	
	public static final String UMA_GETDATA_SZIGORU = "SELECT SZG.ID AS ID, EV, ID_REG,SC,DC,SZG.ED AS ED,"
	+ "SZG.ID_UE AS ID_UE, to_char(SZG.MD,'{timeformat}') AS MD, SZG.ID_UM AS ID_UM,SZG.DD AS DD,SZG.ID_UD AS ID_UD "
	+ "FROM {session_schema}.UMA_SZG SZG, {session_schema}.ALL_REG REG " + 
	// aktiv es= evszam,  regi dic rekord kiválasztása
	"WHERE REG.IDC= '{umaszg_frm_szg_reg_idc}' and REG.ID = SZG.ID_REG and SZG.IV = 1 and SZG.EV = {umaszg_frm_szg_ev} ";
	
	// comboboxok toltse
	public static final String UMA_GETDATA_SZIGORU_COMBO = "SELECT SZG.ID AS ID, SC FROM {session_schema}.UMA_SZG SZG, {session_schema}.ALL_REG REG " + 
			// aktiv es= evszam,  regi dic rekord kiválasztása
			"WHERE REG.IDC= '{umaszg_frm_szg_reg_idc}' and REG.ID = SZG.ID_REG and SZG.IV = 1 and SZG.EV = {umaszg_frm_szg_ev} ";

	//partner matter
	public static final String UMA_MOD_PARTNER_MATTER  = "UPDATE {session_schema}.UMA_PMTR SET P_SID = {umapmtr_frm_pmtr_p_sid},"+
	"M_SID = {umapmtr_frm_pmtr_m_sid},NM = '{umapmtr_frm_pmtr_nm}',SNM = '{umapmtr_frm_pmtr_snm}',"+
	"PCSZ = '{umapmtr_frm_pmtr_pcsz}',SPCSZ = '{umapmtr_frm_pmtr_spcsz}', MEEGYS_ID = {umapmtr_frm_pmtr_meegys_id}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {session_userid} "+
	"WHERE MD=to_timestamp('{umapmtr_frm_pmtr_md}','{timeformat}') AND ID = {umapmtr_frm_pmtr_id}"; 
	
	public static final String UMA_MOD_PARTNER_MATTER_MEEGYS  = "UPDATE {session_schema}.UMA_PMTR SET"+
			" MEEGYS_ID = {umapmtr_frm_pmtr_meegys_id}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {session_userid} "+
			"WHERE ID = {umapmtr_frm_pmtr_id}"; 
	
	// drop feltetel: ID <> P_CSZ szamlakon (kezelt tipusu ugyfel, szallito)
	
	public static final String UMA_DROP_PARTNER_MATTER  = "DELETE FROM {session_schema}.UMA_PMTR "+ 
	 "WHERE MD=to_timestamp('{umapmtr_frm_pmtr_md}','{timeformat}') AND ID = {umapmtr_frm_pmtr_id} "+ 
	 "AND ID NOT IN (SELECT A.P_CSZ FROM {session_schema}.UMA_SSBT A WHERE A.P_CSZ = {umapmtr_frm_pmtr_id}) "+
	 "AND ID NOT IN (SELECT A.P_CSZ FROM {session_schema}.UMA_SLBT A WHERE A.P_CSZ = {umapmtr_frm_pmtr_id}) "; 	
	
	// lookup: meegyezesi cimkek lekerdezese: adat lookup

	public static final String UMA_GETDATA_PARTNER_MATTER          = "SELECT A.ID,A.P_SID,A.M_SID,A.NM,A.SNM, A.PCSZ, A.SPCSZ, A.MEEGYS_ID, A.ED,A.ID_UE,to_char(A.MD,'{timeformat}') AS MD,A.ID_UM, "+
											"M.N AS M_NM_LKP, P.N AS P_NM_LKP, A.ELL, A.ELL_ID, to_char(A.ELL_ED,'{timeformat}') AS ELL_ED "+
											", L1.FN AS ELL_ID_LKP, R1.{lang} AS MEEGYS_ID_LKP "+
											"FROM {session_schema}.UMA_PMTR A "+
											"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1) L1 ON A.ELL_ID=L1.ID "+ 
							
											"LEFT JOIN (SELECT 1 AS DM, SID, N FROM {session_schema}.STK_M WHERE IV = 1) M "+ 
											"ON A.M_SID = M.SID "+
											"LEFT JOIN (SELECT 1 AS DM, SID, N FROM {session_schema}.STK_P WHERE IV = 1) P "+ 
											"ON A.P_SID = P.SID " +
											"LEFT JOIN {session_schema}.ALL_REG R1 ON A.MEEGYS_ID = R1.ID " +
											" WHERE 1 = 1 ";
	// engedelyezes 1 db tetelre vagy halmazra
	public static final String UMA_ENG_PARTNER_MATTER  = "UPDATE {session_schema}.UMA_PMTR SET ELL = 1,"+
	" ELL_ED = to_timestamp('{newmoddate}','{timeformat}'), ELL_ID = {session_userid} "+
	"WHERE ID IN ({idlist}) AND ELL = 0 AND M_SID <> 0"; 
	
	//OFFERS
	
	public static final String UMA_LOAD_OFFR = "SELECT A.ID,A.EV,CS_ID,UMA_SZG.SC AS cs_id_lkp,ID_SZ,NMS,ST,P_SID,P_TID,to_char(DLD,'{dateformat}') AS DLD,to_char(A.ED,'{timeformat}') AS ED,A.ID_UE, "
			+ "to_char(A.MD,'{timeformat}') AS MD,A.ID_UM,S_ERT,CMT, ID_MAN,ID_KIV,"
			+ "S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID,ID_RD,ID_SD,ID_AD,ID_RFD,ID_WD,ID_FD,ID_PD, "
			+ "to_char(RD,'{timeformat}') AS RD , to_char(SD,'{timeformat}') AS SD ,to_char(AD,'{timeformat}') AS AD , "
			+ "to_char(RFD,'{timeformat}') AS RFD , to_char(WD,'{timeformat}') AS WD , to_char(FD,'{timeformat}') AS FD , "
			+ "to_char(PD,'{timeformat}') AS PD, ID_KIV_TID, P_ST, P_KTSG, to_char(P_DLD,'{dateformat}') AS P_DLD, VER, ID_SSKF, STO_ACT "
			+ "FROM {session_schema}.UMA_OFFR A JOIN {session_schema}.UMA_SZG ON A.CS_ID=UMA_SZG.ID "
			+ "WHERE A.ID = {umaoffr_frm_offr_id}";
	
	public static final String UMA_LOAD_OFFR_OPEN_LKP = "SELECT KP1.ID AS P_TID,KP1.N AS KP_SID_NM_LKP,KP2.ID AS ID_KIV_TID,KP2.FN AS ID_KIV_LKP,"+
    "KP3.FN AS ID_MAN_LKP,L1.ID AS ID_UE,L2.FN AS ID_RD_LKP, L3.FN AS ID_SD_LKP, L4.FN AS ID_AD_LKP, "+
    "L5.FN AS ID_RFD_LKP, L6.FN AS ID_WD_LKP, L7.FN AS ID_FD_LKP, L8.FN AS ID_PD_LKP, "+
    "L9.FN AS ID_UM_LKP  "+
    "FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D "+
    "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaoffr_frm_offr_p_sid}) AS KP1 "+
    "ON D.DM=KP1.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_kiv}) AS KP2 ON D.DM=KP2.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_man}) AS KP3 ON D.DM=KP3.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_ue}) AS L1 ON D.DM=L1.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_rd}) AS L2 ON D.DM=L2.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_sd}) AS L3 ON D.DM=L3.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_ad}) AS L4 ON D.DM=L4.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_rfd}) AS L5 ON D.DM=L5.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_wd}) AS L6 ON D.DM=L6.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_fd}) AS L7 ON D.DM=L7.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_pd}) AS L8 ON D.DM=L8.DM "+
    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_um}) AS L9 ON D.DM=L9.DM "; 

	public static final String UMA_LOAD_OFFR_CLOSE_LKP = "SELECT KP1.ID AS P_TID,KP1.N AS KP_SID_NM_LKP,KP2.ID AS ID_KIV_TID,KP2.FN AS ID_KIV_LKP,"+
	"KP3.FN AS ID_MAN_LKP,L1.ID AS ID_UE,L2.FN AS ID_RD_LKP, L3.FN AS ID_SD_LKP, L4.FN AS ID_AD_LKP, "+
	"L5.FN AS ID_RFD_LKP, L6.FN AS ID_WD_LKP, L7.FN AS ID_FD_LKP, L8.FN AS ID_PD_LKP, "+
	"L9.FN AS ID_UM_LKP  "+
	"FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D "+
	"LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {umaoffr_frm_offr_p_tid}) AS KP1 "+
	"ON D.DM=KP1.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_kiv}) AS KP2 ON D.DM=KP2.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_man}) AS KP3 ON D.DM=KP3.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_ue}) AS L1 ON D.DM=L1.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_rd}) AS L2 ON D.DM=L2.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_sd}) AS L3 ON D.DM=L3.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_ad}) AS L4 ON D.DM=L4.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_rfd}) AS L5 ON D.DM=L5.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_wd}) AS L6 ON D.DM=L6.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_fd}) AS L7 ON D.DM=L7.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_pd}) AS L8 ON D.DM=L8.DM "+
	"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_um}) AS L9 ON D.DM=L9.DM "; 
	
	public static final String UMA_SEARCH_OFFR = "SELECT A.ID AS ID,A.EV AS EV,A.CS_ID AS CS_ID,A.ID_SZ AS ID_SZ,A.NMS AS NMS,"+
			"A.ST AS ST,A.P_SID AS P_SID,A.P_TID AS P_TID,to_char(A.DLD,'YYYY.MM.DD') AS DLD,A.ED AS ED,A.ID_UE AS ID_UE,to_char(A.MD, 'YYYY.MM.DD') AS MD,A.ID_UM AS ID_UM, "+
			"A.S_ERT AS S_ERT, A.CMT AS CMT, A.VER AS VER, B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, E2.hun AS ST_LKP "+
			"FROM public.UMA_OFFR A, public.STK_P B, public.UMA_SZG C, public.ALL_DIC E1, public.ALL_REG E2 "+
			"WHERE B.IV = 1 AND B.SID = A.P_SID AND C.ID = A.CS_ID AND E1.ID = E2.ID_DIC AND E1.IDC = 'umaoffr_st' AND E2.IDC = CAST(A.ST AS VARCHAR)";
	
	public static final String UMA_SEARCH_OFFR_PRO_CLOSE = "SELECT A.ID AS ID,A.EV AS EV,A.CS_ID AS CS_ID,A.ID_SZ AS ID_SZ,A.NMS AS NMS,"+
			"A.P_ST AS P_ST,A.P_SID AS P_SID,A.P_TID AS P_TID,to_char(A.DLD,'{dateformat}') AS DLD,A.ED AS ED,A.ID_UE AS ID_UE,A.MD AS MD,A.ID_UM AS ID_UM, "+
			"A.S_ERT AS S_ERT, A.CMT AS CMT, B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, E2.{lang} AS P_ST_LKP "+
			"FROM {session_schema}.UMA_OFFR A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 "+
			"WHERE B.IV = 1 AND B.SID = A.P_SID AND C.ID = A.CS_ID AND E1.ID = E2.ID_DIC AND E1.IDC = 'umaoffr_p_st' AND E2.IDC = CAST(A.P_ST AS VARCHAR) "+
			"AND A.P_ST>40 AND A.P_ST<>70"; 
	
	public static final String UMA_SEARCH_OFFR_PRO = "SELECT A.ID AS ID,A.EV AS EV,A.CS_ID AS CS_ID,A.ID_SZ AS ID_SZ,A.NMS AS NMS,"+
			"A.P_ST AS P_ST,A.P_SID AS P_SID,A.P_TID AS P_TID,to_char(A.DLD,'{dateformat}') AS DLD,A.ED AS ED,A.ID_UE AS ID_UE,to_char(A.MD, '{timeformat}') AS MD,A.ID_UM AS ID_UM, "+
			"A.S_ERT AS S_ERT, A.CMT AS CMT, B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, E2.{lang} AS P_ST_LKP "+
			"FROM {session_schema}.UMA_OFFR A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 "+
			"WHERE B.IV = 1 AND B.SID = A.P_SID AND C.ID = A.CS_ID AND E1.ID = E2.ID_DIC AND E1.IDC = 'umaoffr_p_st' AND E2.IDC = CAST(A.P_ST AS VARCHAR)"; 
	
}
