package dblayer;

public class dbl_sqltxt2 {
//--------UMA---------------
    public static final String UMA_GETDATA_KIMENOSZALLITO_FEJ_TEXT = "SELECT CAST(ID AS VARCHAR) AS id,DH_NR AS delivery_number,CAST(ID_SLKF AS VARCHAR) AS umaslkf_frm_slkf_id,CSKOD AS bizonylatkod,BIZ_TLT AS umaslkf_frm_slkf_nm_lkp,KP_N AS umaslkf_frm_slkf_kp_sid_nm_lkp,KP_A AS umaslkf_frm_slkf_kp_a_id_cim_lkp,KP_A_U AS umaslkf_frm_slkf_kp_a_id_u_lkp,KP_A_V AS umaslkf_frm_slkf_kp_a_id_v_lkp,KP_A_Z AS umaslkf_frm_slkf_kp_a_id_z_lkp,KP_A_M AS umaslkf_frm_slkf_kp_a_id_m_lkp,KP_A_O AS umaslkf_frm_slkf_kp_a_id_o_lkp,KP_SZ AS umaslkf_frm_slkf_kp_sz_id_val_lkp,KP_T AS umaslkf_frm_slkf_kp_t_id_val_lkp,KP_UI AS umaslkf_frm_slkf_k_ui_lkp,VP_N AS umaslkf_frm_slkf_vp_sid_nm_lkp,VP_A_V AS umaslkf_frm_slkf_vp_a_id_v_lkp,VP_A_M AS umaslkf_frm_slkf_vp_a_id_m_lkp,VP_A_O AS umaslkf_frm_slkf_vp_a_id_o_lkp,VP_A AS umaslkf_frm_slkf_vp_a_id_cim_lkp,VP_A_U AS umaslkf_frm_slkf_vp_a_id_u_lkp,VP_A_Z AS umaslkf_frm_slkf_vp_a_id_z_lkp,VP_SZ AS umaslkf_frm_slkf_vp_sz_id_val_lkp,VP_T AS umaslkf_frm_slkf_vp_t_id_val_lkp,ST AS umaslkf_frm_slkf_st_lkp,SIG AS umaslkf_frm_slkf_sig_lkp,FIZMOD AS umaslkf_frm_slkf_vp_f_id,PZ AS umaslkf_frm_slkf_pz_id_lkp,AG_N_C1 AS agent_name_c1,VPB_N_C2 AS vp_name_szamla_c2,VPB_A_U_C3 AS vp_address_szamla_u_c3,VPB_A_V_C3 AS vp_address_szamla_v_c3,VPB_A_C3 AS vp_address_szamla_c3,VPB_A_Z_C3 AS vp_address_szamla_z_c3,VPB_A_M_C3 AS vp_address_szamla_m_c3,VPB_A_O_C3 AS vp_address_szamla_o_c3,N_C4 AS name_c4,N_C5 AS name_c5,TX1 AS tx1,TX2 AS tx2,TX3 AS tx3,TX4 AS tx4,TX5 AS tx5,ADOSZAM AS umaslkf_frm_slkf_kp_sid_asz_lkp,EU_ADOSZAM AS umaslkf_frm_slkf_kp_sid_kasz_lkp,CJSZAM AS umaslkf_frm_slkf_kp_sid_cjsz_lkp FROM {session_schema}.UMA_SLKF_TX WHERE IV = 1 AND ID_SLKF = {umaslkf_frm_slkf_id}";
    public static final String UMA_GONGYOLEGS_E="select CAST(count(*) AS VARCHAR) as db from {session_schema}.uma_sskt t join {session_schema}.uma_slkf f on f.id=t.id_sz where f.vp_sid={partner_sid} and t.kszn_sid in (select sid_e from {session_schema}.stk_mgr_i where id_g={gongygroup_id} and iv=1)";
    public static final String UMA_GETGONGYTABLE="select DISTINCT ' ' AS umasskt_frm_sskt_ssz_lkp,COALESCE(M.CD,'') AS stkmatter_frm_code,COALESCE(REG_VTSZ.{lang},'') AS umasskt_frm_sskt_at_sid_vtsz_lkp,M.N AS msg_name_hdr,' ' AS uma_medb,COALESCE(AV.VAL,'') as barcaszam from {session_schema}.STK_M M LEFT JOIN {session_schema}.ALL_REG REG_VTSZ ON REG_VTSZ.ID=M.VTSZ LEFT JOIN {session_schema}.STK_MGR_AV AV ON AV.SID_E=M.SID AND AV.ID_A={muszmegnev_id} WHERE  M.IV=1 AND SID in (select sid_e from {session_schema}.stk_mgr_i where id_g IN ({gongygroup_id},{idgroup_raklap}) and iv=1) "+
              "UNION (select '   ' AS umasskt_frm_sskt_ssz_lkp,'' AS stkmatter_frm_code,'' AS umasskt_frm_sskt_at_sid_vtsz_lkp,'' AS msg_name_hdr,' ' AS uma_medb,' ' as barcaszam ) ORDER BY 1,4";
    public static final String GET_UMA_SZG_FORNAME = "select CAST(C.ID AS VARCHAR) from uma_szg C JOIN ALL_REG REG ON REG.ID=C.ID_REG WHERE C.SC='{codename}' AND C.EV={year} AND C.IV=1 and reg.idc='UMA_SLKF'";
    
    public static final String UMA_GEN_DELIVITEM_FROM_STORESALE="INSERT INTO {session_schema}.UMA_SLKT (ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,ID_MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) "+
	"SELECT GEN_ID({session_schema}.S_UMA_SLKT),{szallitoid},MI.SID_M,MI.ID_M,MI.IDC,OFI.NET,MI.BRU/MI.NET*OFI.NET," +
	"CASE WHEN QL.{lang} IS NULL THEN '' ELSE QL.{lang} END," +
	"MI.QL_ID_REG,IIN.ID_M," +
	"CASE WHEN IIN.NET IS NULL THEN CAST(0 AS DECIMAL(18,2)) ELSE IIN.NET/MI.NET*OFI.NET END,0,0," +
	"(O.PR-O.DSCV),0,O.DSCR,O.DSCV,O.PR,(O.PR*OFI.NET),(O.PR*OFI.NET*(O.TAXR/100)),(O.PR*OFI.NET*((100+O.TAXR)/100))," +
        "{extended_concat},to_timestamp('{systemdate}','YYYY.MM.DD'),{session_userid},CAST(O.TAXR AS SMALLINT),IIN.SID_M,0,O.TY_LOC,O.NPCMT,(O.PR*OFI.NET),(O.PR*OFI.NET*(O.TAXR/100)),(O.PR*OFI.NET*((100+O.TAXR)/100)),'{cur_bill}','{uma_defcur}',0,0,0,to_timestamp(NULL,'YYYY.MM.DD'),0,0,0,'',0,0,0,0," +
        "0,0,0,0,0,0,0,0,'',0,0,0,0,0,0,'','','','','',0,0,0,0,0 " +
	"FROM (SELECT * FROM {session_schema}.STO_MI WHERE ID={itemid} AND IV=1) " +
	"MI LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH={head_id} AND IV=1 AND IPCK=1) IIN "+
	"ON MI.ID_IN=IIN.ID JOIN (SELECT * FROM {session_schema}.OFI_OC WHERE ID={connect_id} AND TY LIKE '__1__')OFI ON OFI.ID_MI=MI.ID "+
	"JOIN {session_schema}.ORD_OIC O ON O.ID=OFI.ID_OI LEFT JOIN {session_schema}.ALL_REG QL ON MI.QL_ID_REG=QL.ID "+
	"JOIN (SELECT SID,ME AS ID_REG FROM {session_schema}.STK_M WHERE IV=1) M ON M.SID=MI.SID_M";
    
    
    public static final String UMA_GET_KIMENOSZALLITOITEM_SUM = "SELECT COALESCE(CAST(SUM(NERT) AS VARCHAR),'0') AS umasskf_frm_sskf_s_ne,COALESCE(CAST(SUM(AFA) AS VARCHAR),'0') AS  umasskf_frm_sskf_s_af, CASE WHEN {umasskf_frm_sskf_pz_id}={forint_curid} AND {umasskf_frm_sskf_vp_f_id}={cash_paymode} THEN  CASE WHEN MOD(SUM(BAR),5)>2.5 THEN COALESCE(CAST(SUM(BAR)+(5-MOD(SUM(BAR),5)) AS VARCHAR),'0') ELSE COALESCE(CAST(SUM(BAR)-(MOD(SUM(BAR),5)) AS VARCHAR),'0') END WHEN {umasskf_frm_sskf_pz_id}={forint_curid} THEN COALESCE(CAST(ROUND(SUM(BAR),0) AS VARCHAR),'0') ELSE COALESCE(CAST(ROUND(SUM(BAR),2) AS VARCHAR),'0') END AS umasskf_frm_sskf_s_br FROM {session_schema}.UMA_SLKT WHERE ID_SZ = {szallitoid}";    
    public static final String UMA_MOD_KIMENOSZALLITO_FEJ_SUM = "UPDATE {session_schema}.UMA_SLKF SET S_NE = {umasskf_frm_sskf_s_ne},S_AF = {umasskf_frm_sskf_s_af},S_BR = {umasskf_frm_sskf_s_br},VALN_CUR = {umasskf_frm_sskf_s_ne},VALT_CUR = {umasskf_frm_sskf_s_af},VALB_CUR = {umasskf_frm_sskf_s_br}  WHERE ID = {szallitoid} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')";

    public static final String UMA_PARTNER_MATTER_CHECK_ME="SELECT CASE WHEN M.ME<>PMTR.MEEGYS_ID THEN '0' ELSE '1' END AS me_egyezik FROM {session_schema}.UMA_PMTR PMTR JOIN {session_schema}.STK_M M ON M.IV=1 AND M.SID={umapmtr_frm_pmtr_m_sid} AND PMTR.ID={umapmtr_frm_pmtr_id}";
    
    public static final String UMA_BEJOVOSZAMLA_CHECKKULSOSORSZAM="SELECT CAST(COUNT(ID) AS VARCHAR) AS c FROM {session_schema}.UMA_SSBF WHERE EV={ev} AND KP_SID={partnersid} AND P_ID_SZ='{kulsosorszam}' AND ID<>{id} AND P_ID_SZ<>'-'";
    public static final String UMA_BEJOVOSZALLITO_CHECKKULSOSORSZAM="SELECT CAST(COUNT(ID) AS VARCHAR) AS c FROM {session_schema}.UMA_SLBF WHERE EV={ev} AND KP_SID={partnersid} AND P_ID_SZ='{kulsosorszam}' AND ID<>{id} AND P_ID_SZ<>'-'";
    public static final String UMA_BEJOVOSZALLITO_GETNEXTSERIALNUMBER="SELECT MAX(COALESCE(SUBSTRING(C_EGY,LENGTH('{idc}')+1,2) ,'0')) FROM {session_schema}.UMA_SLBT WHERE C_EGY LIKE '{idc}%'";
    
    
    public static final String UMA_BEJOVOSZAMLA_SET_VALUE_FOR_CASHPAY="UPDATE {session_schema}.UMA_SSBF SET KIEO = {umassbf_frm_ssbf_kieo}, KIED = to_timestamp('{umassbf_frm_ssbf_kied}','{dateformat}') WHERE ID = {umassbf_frm_ssbf_id}";
}
