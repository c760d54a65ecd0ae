package dblayer;


public class dbl_sqltxt2 {

	public static final String PROBA = "SELECT * FROM X";

	public static final String UMA_LOAD_OFFR =  
"SELECT A.ID,A.EV,CS_ID,UMA_SZG.SC AS cs_id_lkp,ID_SZ,NMS,ST,P_SID,P_TID,to_char(DLD,'{dateformat}') AS DLD,to_char(A.ED,'{timeformat}') AS ED,A.ID_UE,"+
" to_char(A.MD,'{timeformat}') AS MD,A.ID_UM,S_ERT,CMT, ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID,ID_RD,ID_SD,ID_AD,ID_RFD,ID_WD,ID_FD,ID_PD, to_char(RD,'{timeformat}') AS RD"+
" , to_char(SD,'{timeformat}') AS SD ,to_char(AD,'{timeformat}') AS AD , to_char(RFD,'{timeformat}') AS RFD , to_char(WD,'{timeformat}') AS WD , to_char(FD,'{timeformat}') AS FD , to_char(PD,'{timeformat}') AS PD"+
", ID_KIV_TID, P_ST, P_KTSG, to_char(P_DLD,'{dateformat}') AS P_DLD, VER, ID_SSKF, STO_ACT FROM {session_schema}.UMA_OFFR A JOIN {session_schema}.UMA_SZG ON A.CS_ID=UMA_SZG.ID WHERE A.ID = {umaoffr_frm_offr_id}";
							

	public static final String UMA_LOAD_OFFR_OPEN_LKP =  
"SELECT KP1.ID AS P_TID,KP1.N AS KP_SID_NM_LKP,KP2.ID AS ID_KIV_TID,KP2.FN AS ID_KIV_LKP,KP3.FN AS ID_MAN_LKP,L1.ID AS ID_UE,L2.FN AS ID_RD_LKP, L3.FN AS ID_SD_LKP, L4.FN AS ID_AD_LKP, L5.FN AS ID_RFD_LKP, L6.FN AS ID_WD_LKP, L7.FN AS ID_FD_LKP, L8.FN AS ID_PD_LKP, L9.FN AS ID_UM_LKP "+ 
" FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaoffr_frm_offr_p_sid}) AS KP1 ON D.DM=KP1.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_kiv}) AS KP2 ON D.DM=KP2.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_man}) AS KP3 ON D.DM=KP3.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_ue}) AS L1 ON D.DM=L1.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_rd}) AS L2 ON D.DM=L2.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_sd}) AS L3 ON D.DM=L3.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_ad}) AS L4 ON D.DM=L4.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_rfd}) AS L5 ON D.DM=L5.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_wd}) AS L6 ON D.DM=L6.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_fd}) AS L7 ON D.DM=L7.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_pd}) AS L8 ON D.DM=L8.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_um}) AS L9 ON D.DM=L9.DM ";

	public static final String UMA_LOAD_OFFR_CLOSE_LKP =  
"SELECT KP1.ID AS P_TID,KP1.N AS KP_SID_NM_LKP,KP2.ID AS ID_KIV_TID,KP2.FN AS ID_KIV_LKP,KP3.FN AS ID_MAN_LKP,L1.ID AS ID_UE,L2.FN AS ID_RD_LKP, L3.FN AS ID_SD_LKP, L4.FN AS ID_AD_LKP, L5.FN AS ID_RFD_LKP, L6.FN AS ID_WD_LKP, L7.FN AS ID_FD_LKP, L8.FN AS ID_PD_LKP, L9.FN AS ID_UM_LKP "+ 
" FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {umaoffr_frm_offr_p_tid}) AS KP1 ON D.DM=KP1.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_kiv}) AS KP2 ON D.DM=KP2.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_man}) AS KP3 ON D.DM=KP3.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_ue}) AS L1 ON D.DM=L1.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_rd}) AS L2 ON D.DM=L2.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_sd}) AS L3 ON D.DM=L3.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_ad}) AS L4 ON D.DM=L4.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_rfd}) AS L5 ON D.DM=L5.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_wd}) AS L6 ON D.DM=L6.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_fd}) AS L7 ON D.DM=L7.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_pd}) AS L8 ON D.DM=L8.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_um}) AS L9 ON D.DM=L9.DM ";

	public static final String UMA_SEARCH_OFFR = "SELECT A.ID AS ID,A.EV AS EV,A.CS_ID AS CS_ID,A.ID_SZ AS ID_SZ,A.NMS AS NMS,A.ST AS ST,A.P_SID AS P_SID,A.P_TID AS P_TID,to_char(A.DLD,'YYYY.MM.DD') AS DLD,A.ED AS ED,A.ID_UE AS ID_UE,to_char(A.MD, 'YYYY.MM.DD') AS MD,A.ID_UM AS ID_UM, A.S_ERT AS S_ERT, A.CMT AS CMT, A.VER AS VER, B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, E2.hun AS ST_LKP FROM public.UMA_OFFR A, public.STK_P B, public.UMA_SZG C, public.ALL_DIC E1, public.ALL_REG E2 WHERE B.IV = 1 AND B.SID = A.P_SID AND C.ID = A.CS_ID AND E1.ID = E2.ID_DIC AND E1.IDC = 'umaoffr_st' AND E2.IDC = CAST(A.ST AS VARCHAR)";


	public static final String UMA_SEARCH_OFFR_PRO = "SELECT A.ID AS ID,A.EV AS EV,A.CS_ID AS CS_ID,A.ID_SZ AS ID_SZ,A.NMS AS NMS,A.P_ST AS P_ST,A.P_SID AS P_SID,A.P_TID AS P_TID,to_char(A.DLD,'{dateformat}') AS DLD,A.ED AS ED,A.ID_UE AS ID_UE,to_char(A.MD, '{timeformat}') AS MD,A.ID_UM AS ID_UM, A.S_ERT AS S_ERT, A.CMT AS CMT, B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, E2.{lang} AS P_ST_LKP FROM {session_schema}.UMA_OFFR A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 WHERE B.IV = 1 AND B.SID = A.P_SID AND C.ID = A.CS_ID AND E1.ID = E2.ID_DIC AND E1.IDC = 'umaoffr_p_st' AND E2.IDC = CAST(A.P_ST AS VARCHAR)";

	public static final String UMA_SEARCH_OFFR_PRO_CLOSE = "SELECT A.ID AS ID,A.EV AS EV,A.CS_ID AS CS_ID,A.ID_SZ AS ID_SZ,A.NMS AS NMS,A.P_ST AS P_ST,A.P_SID AS P_SID,A.P_TID AS P_TID,to_char(A.DLD,'{dateformat}') AS DLD,A.ED AS ED,A.ID_UE AS ID_UE,A.MD AS MD,A.ID_UM AS ID_UM, A.S_ERT AS S_ERT, A.CMT AS CMT, B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, E2.{lang} AS P_ST_LKP FROM {session_schema}.UMA_OFFR A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 WHERE B.IV = 1 AND B.SID = A.P_SID AND C.ID = A.CS_ID AND E1.ID = E2.ID_DIC AND E1.IDC = 'umaoffr_p_st' AND E2.IDC = CAST(A.P_ST AS VARCHAR) AND A.P_ST>40 AND A.P_ST<>70";


	public static final String UMA_SEARCH_OFFR_GROUP = "SELECT ID,EV,CS_ID,ID_SZ,NMS,ST,P_SID,P_TID,to_char(DLD,'{dateformat}') AS DLD,to_char(ED,'{timeformat}') AS ED,ID_UE, to_char(MD,'{timeformat}') AS MD,ID_UM,S_ERT,CMT, ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID,ID_RD,ID_SD,ID_AD,ID_RFD,ID_WD,ID_FD,ID_PD, to_char(RD,'{timeformat}') AS RD"+
" , to_char(SD,'{timeformat}') AS SD ,to_char(AD,'{timeformat}') AS AD , to_char(RFD,'{timeformat}') AS RFD , to_char(WD,'{timeformat}') AS WD , to_char(FD,'{timeformat}') AS FD , to_char(PD,'{timeformat}') AS PD"+
", ID_KIV_TID, P_ST, P_KTSG, to_char(P_DLD,'{dateformat}') AS P_DLD, VER, ID_SSKF, STO_ACT FROM {session_schema}.UMA_OFFR WHERE EV = {umaoffr_frm_offr_ev} AND CS_ID = {umaoffr_frm_offr_cs_id} AND ID_SZ = {umaoffr_frm_offr_id_sz}";

	public static final String UMA_NEW_OFFR = "INSERT INTO {session_schema}.UMA_OFFR (ID,EV,CS_ID,ID_SZ,NMS,ST,P_SID,P_TID,DLD,ED,ID_UE,MD,ID_UM,"+
       "S_ERT,CMT ,ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID,RD,ID_RD,SD,ID_SD,AD,ID_AD,RFD,ID_RFD,WD,ID_WD,FD,ID_FD,PD,ID_PD, ID_KIV_TID, P_ST, P_KTSG, P_DLD, VER, ID_SSKF, STO_ACT )"+
       " VALUES (GEN_ID({session_schema}.S_UMA_OFFR),{umaoffr_frm_offr_ev},{umaoffr_frm_offr_cs_id},null,'{umaoffr_frm_offr_nms}',{umaoffr_frm_offr_st},{umaoffr_frm_offr_p_sid},{umaoffr_frm_offr_p_tid},to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),to_timestamp('{newmoddate}','{timeformat}'),{umaoffr_frm_offr_id_ue},to_timestamp('{newmoddate}','{timeformat}'),{umaoffr_frm_offr_id_um},"+
	   "{umaoffr_frm_offr_s_ert},'{umaoffr_frm_offr_cmt}',{umaoffr_frm_offr_id_man},{umaoffr_frm_offr_id_kiv},{umaoffr_frm_offr_s_per},{umaoffr_frm_offr_id_store},{umaoffr_frm_offr_p_a_id},{umaoffr_frm_offr_p_sz_id},{umaoffr_frm_offr_p_t_id},to_timestamp('{umaoffr_frm_offr_rd}','{timeformat}'),{umaoffr_frm_offr_id_rd},"+
	   "to_timestamp('{umaoffr_frm_offr_sd}','{timeformat}'),{umaoffr_frm_offr_id_sd},to_timestamp('{umaoffr_frm_offr_ad}','{timeformat}'),{umaoffr_frm_offr_id_ad},to_timestamp('{umaoffr_frm_offr_rfd}','{timeformat}'),{umaoffr_frm_offr_id_rfd},"+
	   "to_timestamp('{umaoffr_frm_offr_wd}','{timeformat}'),{umaoffr_frm_offr_id_wd},to_timestamp('{umaoffr_frm_offr_fd}','{timeformat}'),{umaoffr_frm_offr_id_fd},to_timestamp('{umaoffr_frm_offr_pd}','{timeformat}'),"+
	   "{umaoffr_frm_offr_id_pd},{umaoffr_frm_offr_id_kiv_tid},{umaoffr_frm_offr_p_st},{umaoffr_frm_offr_p_ktsg},to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), {umaoffr_frm_offr_ver}, {umaoffr_frm_offr_id_sskf}, {umaoffr_frm_offr_sto_act} )";

	public static final String UMA_MOD_OFFR = "UPDATE {session_schema}.UMA_OFFR SET ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},"+
    "CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid},"+
    "P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}' "+ 
" ,ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store},P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id}"+ 
",RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad}"+ 
",RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd}"+ 
",PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd},ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} ,P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act}"+ 
" WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ";

	public static final String UMA_OFFR_UC_MNS = "SELECT 1 FROM {session_schema}.UMA_OFFR WHERE NMS = '{umaoffr_frm_offr_nms}'";

	public static final String UMA_DROP_OFFR = "DELETE FROM {session_schema}.UMA_OFFR WHERE MD="+
   "to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') AND ID = {umaoffr_frm_offr_id} AND ID NOT IN (SELECT A.ID_SZ FROM {session_schema}.UMA_OFFT A WHERE A.ID_SZ = {umaoffr_frm_offr_id})";

	public static final String UMA_OFFR_GEN_ID = "UPDATE {session_schema}.UMA_OFFR SET ID_SZ = {umaoffr_frm_offr_id_sz}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_UM = {session_userid} WHERE ID = {umaoffr_frm_offr_id} AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}')";

	public static final String UMA_LOAD_OFFR_TETEL_FULL_SUM = "SELECT ROUND(SUM(S_ERT)) AS S_ERT FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaoffr_frm_offr_id}";
	
	public static final String UMA_LOAD_OFFT_OPEN = "SELECT O.NET AS RA_ME, M.N AS CNAME, M.ID AS AT_TID, R1.{lang} AS ME_LKP, T.ID AS ID, ID_SZ,AT_SID,AT_TID,P_SID,P_TID,T.ME AS ME,ERT,SZ_ERT,RA_ERT,SZ_ID,RA_ID,T.MD AS MD, T.ID_UM AS ID_UM, S_ERT, PC, KERT, T.CMT, B.N AS KP_SID_NM_LKP FROM {session_schema}.UMA_OFFT T LEFT JOIN {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.v_stk_partner_lst B ON B.SID = T.P_SID AND B.IV = 1 LEFT JOIN {session_schema}.V_OCST O ON O.UMAOFFR_ID = {umaoffr_frm_offr_id} AND O.MATTER_SID = AT_SID WHERE T.ID_SZ = {umaoffr_frm_offr_id} ";


	public static final String UMA_LOAD_OFFT_CLOSED = "SELECT O.NET AS RA_ME, M.N AS CNAME, M.ID AS AT_TID, R1.{lang} AS ME_LKP, T.ID AS ID, ID_SZ,AT_SID,AT_TID,P_SID,P_TID,T.ME AS ME,ERT,SZ_ERT,RA_ERT,SZ_ID,RA_ID,T.MD AS MD, T.ID_UM AS ID_UM, S_ERT, PC, KERT, T.CMT , B.N AS KP_SID_NM_LKP FROM {session_schema}.UMA_OFFT T LEFT JOIN {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.v_stk_partner_lst B ON B.ID = T.P_TID LEFT JOIN {session_schema}.V_OCST O ON O.UMAOFFR_ID = {umaoffr_frm_offr_id} AND O.MATTER_SID = AT_SID WHERE T.ID_SZ = {umaoffr_frm_offr_id} ";

    //**     UMA_OFFT: Árajánlati tételek

    //** UMA_OFFT --- Insert
    public final static String UMA_NEW_OFFT =       "INSERT INTO {session_schema}.UMA_OFFT (ID,ID_SZ,AT_SID,AT_TID,P_SID,P_TID,ME,ERT,SZ_ERT,RA_ERT,MD,ID_UM,SZ_ID,RA_ID, S_ERT, PC, KERT, CMT) VALUES (GEN_ID({session_schema}.S_UMA_OFFT),{umaofft_frm_offt_id_sz},{umaofft_frm_offt_at_sid},{umaofft_frm_offt_at_tid},{umaofft_frm_offt_p_sid},{umaofft_frm_offt_p_tid},{umaofft_frm_offt_me},{umaofft_frm_offt_ert}, {umaofft_frm_offt_sz_ert}, {umaofft_frm_offt_ra_ert},  to_timestamp('{newmoddate}','{timeformat}'), {session_userid}, {umaofft_frm_offt_sz_id}, {umaofft_frm_offt_ra_id}, {umaofft_frm_offt_s_ert}, {umaofft_frm_offt_pc}, {umaofft_frm_offt_kert} , '{umaofft_frm_offt_cmt}' )";
    //** UMA_OFFT --- Update
    public final static String UMA_MOD_OFFT=        "UPDATE {session_schema}.UMA_OFFT SET ID = {umaofft_frm_offt_id},ID_SZ = {umaofft_frm_offt_id_sz},AT_SID = {umaofft_frm_offt_at_sid},AT_TID = {umaofft_frm_offt_at_tid},P_SID = {umaofft_frm_offt_p_sid},P_TID = {umaofft_frm_offt_p_tid},ME = {umaofft_frm_offt_me},ERT = {umaofft_frm_offt_ert}, SZ_ERT = {umaofft_frm_offt_sz_ert}, RA_ERT = {umaofft_frm_offt_ra_ert}, MD = to_timestamp('{newmoddate}','{timeformat}'),SZ_ID = {umaofft_frm_offt_sz_id},RA_ID = {umaofft_frm_offt_ra_id}, S_ERT = {umaofft_frm_offt_s_ert} , ID_UM = {session_userid} , PC = {umaofft_frm_offt_pc}, KERT = {umaofft_frm_offt_kert}, CMT = '{umaofft_frm_offt_cmt}' WHERE ID = {umaofft_frm_offt_id}  AND MD = to_timestamp('{umaofft_frm_offt_md}','{timeformat}')";
    //** UMA_OFFT --- Uniqueness check
    public final static String UMA_OFFT_UC_AT_SID = "SELECT 1 FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaofft_frm_offt_id_sz} AND AT_SID = {umaofft_frm_offt_at_sid}";
    //** UMA_OFFT --- Delete
    public final static String UMA_DROP_OFFT =          "DELETE FROM {session_schema}.UMA_OFFT WHERE MD=to_timestamp('{umaofft_frm_offt_md}','{timeformat}') AND ID = {umaofft_frm_offt_id}";
    public final static String UMA_DROP_OFFT_ALL =          "DELETE FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaoffr_frm_offr_id} AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_OFFR A WHERE A.ID = {umaoffr_frm_offr_id} AND A.MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}'))";

    //** UMA_SSBF / UMA_SSBT: search and load
    public final static String UMA_SEARCH_SSBF_SSBT =       "SELECT F.ID AS FID, F.KP_SID AS KP_SID, F.KP_TID AS KP_TID, KP.N AS KP_SID_NM_LKP, to_char(F.D_K,'{dateformat}') AS D_K, M.N AS CNAME, M.ID AS AT_TID, P.M_SID AS AT_SID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, T.ID AS ID, T.ID_SZ AS ID_SZ ,P_CSZ,P_KAT, P.NM AS P_CN, P.PCSZ AS P_PCSZ, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,T.HNT AS HNT,to_char(T.MD,'{timeformat}') AS MD,T.ID_U,AK FROM {session_schema}.UMA_SSBT T LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID AND P.M_SID <> 0 LEFT JOIN {session_schema}.STK_M M ON P.M_SID = M.SID AND  M.IV=1 LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1 WHERE ";
    public final static String UMA_SEARCH_SSBF_SSBT_DTM =       "SELECT CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CAST(F.ID_SZ AS VARCHAR) AS TITLE, KP.N AS umassbf_frm_ssbf_kp_sid_nm_lkp, to_char(F.D_K,'{dateformat}') AS umassbf_frm_ssbf_d_k, F.HV AS umassbf_frm_ssbf_hv, P.NM AS umassbt_frm_ssbt_p_cn, P.PCSZ AS umapmtr_frm_pmtr_pcsz, T.HNT AS umassbt_frm_ssbt_hnt, M.N AS umassbt_frm_ssbt_at_sid_nm_lkp, R1.{lang} AS umassbt_frm_ssbt_at_sid_megy_lkp, R2.{lang} AS umassbt_frm_ssbt_at_sid_vtsz_lkp, R4.{lang} AS umassbt_frm_ssbt_at_sid_env_lkp, C_EGY AS umassbt_frm_ssbt_c_egy, MEN AS umassbt_frm_ssbt_men, MEB AS umassbt_frm_ssbt_meb, MNS AS umassbt_frm_ssbt_mns, P2.NM AS umassbt_frm_ssbt_kszn, KSZDB AS umassbt_frm_ssbt_kszdb, P3.NM AS umassbt_frm_ssbt_ggyn, GGYDB AS umassbt_frm_ssbt_ggydb, LAR AS umassbt_frm_ssbt_lar, BON AS umassbt_frm_ssbt_bon, BSZ AS umassbt_frm_ssbt_bsz, BERT AS umassbt_frm_ssbt_bert, NAR AS umassbt_frm_ssbt_nar, NERT AS umassbt_frm_ssbt_nert, AFA AS umassbt_frm_ssbt_afa, BAR AS umassbt_frm_ssbt_bar, AK AS umassbt_frm_ssbt_ak FROM {session_schema}.UMA_SSBT T LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID/* AND P.M_SID <> 0*/ LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON P.M_SID = M.SID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1 LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID LEFT JOIN {session_schema}.UMA_PMTR P3 ON T.GGYN_ID = P3.ID WHERE ";
    public final static String UMA_SEARCH_SSBF_SSBT_DTM2 = "SELECT CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CAST(F.ID_SZ AS VARCHAR) AS TITLE, KP.N AS umassbf_frm_ssbf_kp_sid_nm_lkp, to_char(F.D_K,'{dateformat}') AS umassbf_frm_ssbf_d_k, F.P_ID_SZ AS umassbf_frm_ssbf_id_sz,"
            + "F.HV AS umassbf_frm_ssbf_hv, P.NM AS umassbt_frm_ssbt_p_cn, P.PCSZ AS umapmtr_frm_pmtr_pcsz, T.HNT AS umassbt_frm_ssbt_hnt, M.N AS umassbt_frm_ssbt_at_sid_nm_lkp, R1.{lang} AS umassbt_frm_ssbt_at_sid_megy_lkp, R2.{lang} AS umassbt_frm_ssbt_at_sid_vtsz_lkp, R4.{lang} AS umassbt_frm_ssbt_at_sid_env_lkp,"
            + " C_EGY AS umassbt_frm_ssbt_c_egy, MEN AS umassbt_frm_ssbt_men, MEB AS umassbt_frm_ssbt_meb, MNS AS umassbt_frm_ssbt_mns, P2.NM AS umassbt_frm_ssbt_kszn, KSZDB AS umassbt_frm_ssbt_kszdb, P3.NM AS umassbt_frm_ssbt_ggyn, GGYDB AS umassbt_frm_ssbt_ggydb,"
            + " LAR AS umassbt_frm_ssbt_lar, BON AS umassbt_frm_ssbt_bon, BSZ AS umassbt_frm_ssbt_bsz, BERT AS umassbt_frm_ssbt_bert, NAR AS umassbt_frm_ssbt_nar, NERT AS umassbt_frm_ssbt_nert, AFA AS umassbt_frm_ssbt_afa, BAR AS umassbt_frm_ssbt_bar, AK AS umassbt_frm_ssbt_ak"
            + " FROM {session_schema}.UMA_SSBT T LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID/* AND P.M_SID <> 0*/ LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON P.M_SID = M.SID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "
            + "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1 LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID LEFT JOIN {session_schema}.UMA_PMTR P3 ON T.GGYN_ID = P3.ID"
            + " WHERE  F.D_T >= to_timestamp('{umassbf_frm_ssbf_d_k_start}','{dateformat}')  AND "
            + " F.D_T <= to_timestamp('{umassbf_frm_ssbf_d_k_end}','{dateformat}')  AND "
            + " UPPER(T.HNT) LIKE UPPER('%{umassbt_frm_ssbt_hnt}%') AND "
            + " (P.SPCSZ IS NULL OR UPPER(P.SPCSZ) LIKE UPPER('%{umapmtr_frm_pmtr_pcsz}%')) AND "
            + " UPPER(P.SNM) LIKE UPPER('%{umassbt_frm_ssbt_p_cn}%') AND "
            + "({umassbt_frm_ssbt_nar_start} =-1 OR t.nar >= {umassbt_frm_ssbt_nar_start}) "
            + " AND ({umassbt_frm_ssbt_nar_end}=-1 OR t.nar <= {umassbt_frm_ssbt_nar_end}) "
            + " ORDER BY F.EV,C.SC,F.ID_SZ";
    public final static String UMA_LOAD_SSBF_SSBT =     "SELECT F.ID AS FID, F.KP_SID AS KP_SID, F.KP_TID AS KP_TID, KP.N AS KP_SID_NM_LKP, to_char(F.D_K,'{dateformat}') AS D_K, M.N AS CNAME, M.ID AS AT_TID, P.M_SID AS AT_SID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, T.ID AS ID, T.ID_SZ AS ID_SZ ,P_CSZ,P_KAT, P.NM AS P_CN, P.PCSZ AS P_PCSZ, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,T.HNT AS HNT,to_char(T.MD,'{timeformat}') AS MD,T.ID_U,AK FROM {session_schema}.UMA_SSBT T LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID AND P.M_SID <> 0 LEFT JOIN {session_schema}.STK_M M ON P.M_SID = M.SID AND  M.IV=1 LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1 WHERE   T.ID = {umassbt_frm_ssbt_id}";



    public final static String UMA_CLONE_OFFR =               "INSERT INTO {session_schema}.UMA_OFFR SELECT"
                                            + "  {umaoffr_frm_offr_new_id}," //ID
                                            + "EV," //EV
                                            + "CS_ID," //CS_ID
                                            + "null," //ID_SZ
                                            + "'{umaoffr_frm_offr_nms}'," //NMS
                                            + "10," //ST
                                            + "P_SID," //P_SID
                                            + "P_TID," //P_TID
                                            + "DLD," //DLD
                                            + "to_timestamp('{newmoddate}','{timeformat}')," //ED
                                            + "{session_userid}," //ID_UE
                                            + "to_timestamp('{newmoddate}','{timeformat}')," //MD
                                            + "{session_userid}," //ID_UM
                                            + "S_ERT, CMT, 0, 0, 0, 0,0,0,0, null,0,null,0,null,0,null,0,null,0,null,0,null,0,0,0,null,0,1,0,1 "
                                            + "FROM {session_schema}.UMA_OFFR "
                                            + "WHERE ID = {umaoffr_frm_offr_id}";

    public final static String UMA_NEW_VERSION_OFFR = "INSERT INTO {session_schema}.UMA_OFFR SELECT"
                                            + "  {umaoffr_frm_offr_new_id}," //ID
                                            + "EV," //EV
                                            + "CS_ID," //CS_ID
                                            + "ID_SZ," //ID_SZ
                                            + "NMS," //NMS
                                            + "ST," //ST
                                            + "P_SID," //P_SID
                                            + "P_TID," //P_TID
                                            + "DLD," //DLD
                                            + "ED," //ED
                                            + "ID_UE," //ID_UE
                                            + "MD," //MD
                                            + "ID_UM," //ID_UM
                                            + "S_ERT, CMT, ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID,RD,ID_RD,SD,ID_SD,AD,ID_AD,RFD,ID_RFD,WD,ID_WD,FD,ID_FD,PD,ID_PD, ID_KIV_TID, P_ST, P_DLD, P_KTSG,  VER, ID_SSKF, 0 "
                                            + "FROM {session_schema}.UMA_OFFR "
                                            + "WHERE ID = {umaoffr_frm_offr_id}";


    public final static String UMA_CLONE_OFFT =         "INSERT INTO {session_schema}.UMA_OFFT SELECT "
                                            + " NEXTVAL('{session_schema}.S_UMA_OFFT')," //ID
                                            + "{umaoffr_frm_offr_new_id}," //ID_SZ
                                            + "AT_SID," //AT_SID
                                            + "AT_TID," //AT_TID
                                            + "P_SID," //P_SID
                                            + "P_TID," //P_TID
                                            + "ME," //ME
                                            + "ERT," //ERT
                                            + "to_timestamp('{newmoddate}','{timeformat}')," //MD
                                            + "{session_userid}," //ID_UM
                                            + "SZ_ERT," //SZ_ERT
                                            + "RA_ERT," //RA_ERT
                                            + "SZ_ID," //SZ_ID
                                            + "RA_ID," //RA_ID
                                            + "S_ERT, PC, KERT, CMT " //S_ERT,PC,KERT,CMT
                                            + " FROM {session_schema}.UMA_OFFT "
                                            + "WHERE ID_SZ = {umaoffr_frm_offr_id} ";


    public final static String UMA_CHANGE_STATE_OFFT        = "UPDATE {session_schema}.UMA_OFFR SET ST = {umaoffr_frm_offr_st}, MD = to_timestamp('{newmoddate}','{timeformat}'), {datefield} = to_timestamp('{newactdate}','{timeformat}'), {datefielduser} = {session_userid} ,ID_UM = {umaoffr_frm_offr_id_um} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}')";
    public final static String UMA_CHANGE_STATE_OFFT_PRO    = "UPDATE {session_schema}.UMA_OFFR SET P_ST = {umaoffr_frm_offr_p_st}, MD = to_timestamp('{newmoddate}','{timeformat}'), {datefield} = to_timestamp('{newactdate}','{timeformat}'), {datefielduser} = {session_userid} ,ID_UM = {umaoffr_frm_offr_id_um} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}')";

    //** UMA_SSKT: invoice item totals; cash payments in the local currency are rounded to 5
    public final static String UMA_LOAD_KIMENOSZAMLA_TETEL_FULL_SUM = "SELECT SUM(NERT) AS S_NE, SUM(AFA) AS S_AF,CASE WHEN {umasskf_frm_sskf_pz_id}={forint_curid} AND {umasskf_frm_sskf_vp_f_id}={cash_paymode} THEN  CASE WHEN MOD(SUM(BAR),5)>2.5 THEN SUM(BAR)+(5-MOD(SUM(BAR),5)) ELSE SUM(BAR)-(MOD(SUM(BAR),5)) END WHEN {umasskf_frm_sskf_pz_id}={forint_curid} THEN ROUND(SUM(BAR),0) ELSE ROUND(SUM(BAR),2) END AS S_BR,CASE WHEN CL='HUF' THEN ROUND(SUM(VALN_CUR),0) ELSE SUM(VALN_CUR) END AS VALN_CUR,CASE WHEN CL='HUF' THEN ROUND(SUM(VALT_CUR),0) ELSE SUM(VALT_CUR) END AS VALT_CUR,CASE WHEN CL='HUF' THEN ROUND(SUM(VALB_CUR),0) ELSE SUM(VALB_CUR) END AS VALB_CUR FROM {session_schema}.UMA_SSKT WHERE ID_SZ = {umasskf_frm_sskf_id} GROUP BY CL";
    //** UMA_SSKT: fill in the default currency where it is missing
    public final static String UMA_KIMENOSZAMLA_SET_LOCALCURRENCY = "UPDATE UMA_SSKT SET CL='{defcurrency}' WHERE (CL IS NULL OR CL='') AND ID_SZ={umasskf_frm_sskf_id}";
    //** UMA_SSKF: number of other unsaved invoices after the begin date
    public final static String UMA_KIMENOSZAMLA_CHECKUNSAVED = "SELECT CAST(COUNT(*) AS VARCHAR) AS DB FROM {session_schema}.UMA_SSKF WHERE D_K >to_timestamp('{begindate}','{dateformat}') AND ST=1 AND ID<>{umasskf_frm_sskf_id}";
    //** Net, tax and gross totals of the project's stock items priced from the offer
    public final static String UMA_NEW_DETAILS_FROM_STO_SUM = "SELECT COALESCE(SUM(V.MEN * (V.LAR + V.LAR * P.PC /100)),'0') AS NERT, COALESCE(SUM(V.MEN * (V.LAR + V.LAR * P.PC/100)/100*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99')),'0') AS AFA , COALESCE(SUM(V.MEN * (V.LAR + V.LAR * P.PC /100) + (V.MEN * (V.LAR + V.LAR * P.PC/100))/100*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99')),'0') AS BAR FROM {session_schema}.V_PRJ_BL V LEFT JOIN {session_schema}.UMA_OFFT P ON V.ID_PROJ = P.ID_SZ AND V.AT_SID = P.AT_SID LEFT JOIN {session_schema}.STK_M M ON M.SID = V.AT_SID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID WHERE V.ID_PROJ = {umasskt_frm_sskt_id_sz} AND M.IV=1";
    //** UMA_OFFR: total of the offer items
    public final static String UMA_SUM_OFFT = "UPDATE {session_schema}.UMA_OFFR SET S_ERT = (SELECT SUM(S_ERT) AS S_ERT FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaoffr_frm_offr_id}) WHERE ID = {umaoffr_frm_offr_id}";
    //** UMA_OFFT: copy the items whose quantity exceeds what the project already booked, with the remaining quantity
    public final static String UMA_NEW_DETAILS_DIFF_FROM_STO = "INSERT INTO {session_schema}.UMA_OFFT SELECT NEXTVAL('S_UMA_OFFT'),{umaoffr_frm_offr_new_id},A.AT_SID,AT_TID,P_SID,P_TID, (A.ME-COALESCE(B.MEN,0)) AS ME,ERT,to_timestamp('{newmoddate}','{timeformat}'),{session_userid},SZ_ERT,RA_ERT,SZ_ID,RA_ID, ((A.ME-COALESCE(B.MEN,0)) * KERT) AS S_ERT, PC, KERT, A.CMT  FROM {session_schema}.UMA_OFFT A LEFT JOIN (SELECT AT_SID, SUM(MEN) AS MEN FROM V_PRJ_BL WHERE ID_PROJ = {umaoffr_frm_offr_id} GROUP BY AT_SID) B ON A.AT_SID = B.AT_SID WHERE A.ID_SZ = {umaoffr_frm_offr_id} AND A.ME > COALESCE(B.MEN,0)";
    public static final String 
   
            /** UMAssKt - new record from STO import */
            UMA_NEW_DETAILS_FROM_STO = "INSERT INTO {session_schema}.UMA_SSKT (ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,ID_MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) "
                    + "SELECT NEXTVAL('{session_schema}.S_UMA_SSKT'), {umasskt_frm_sskt_id_sz_new} AS ID_SZ, V.AT_SID AS AT_SID, V.AT_TID AS  AT_TID, COALESCE(V.C_EGY,'') AS C_EGY, COALESCE(V.MEN, '0') AS MEN, COALESCE(V.MEB,0) AS MEB, '' AS MNS,COALESCE(V.MNS_ID,0),COALESCE(V.KSZN_ID,'0') AS KSZN_ID, COALESCE(V.KSZDB,0) AS KSZDB, COALESCE(V.GGYN_ID,'0') AS GGYN_ID, COALESCE(V.GGYDB,0) AS GGYDB, "
                    + "COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) / 100 AS LAR,"
                    + " 0 AS BON,"
                    + " 0 AS BSZ,"
                    + " 0 AS BERT,"
                    + " COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) / 100 AS NAR,"
                    + " COALESCE(V.MEN, '0') * (COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) /100) AS NERT,"
                    + " (COALESCE(V.MEN, '0') * (COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) /100))/100*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99') AS AFA,"
                    + " (COALESCE(V.MEN, '0') * (COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0)/100)) + (COALESCE(V.MEN, '0') * (COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) /100))/100*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99') AS BAR,"
                    + " '' AS HNT,"
                    + " to_timestamp('{newmoddate}','{timeformat}') AS MD,"
                    + " {session_userid} AS ID_U,"
                    + " to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99') AS AK,"
                    + " COALESCE(V.KSZ_SID,0) AS KSZN_SID,"
                    + " COALESCE(V.GGYN_SID,0) AS GGYN_SID,"
                    + " {umasskf_frm_typeloc},"
                    + "'',"
                    + "{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},{id_user_dcl},to_timestamp('{cur_loc_date}','{timeformat}' ),"
                    + " {netto_value_curf},{tax_value_curf},{brutto_value_curf},{cur_loc_rate_f},0,to_timestamp('{cur_loc_date_f}','{timeformat}' ),0,0,0,0,'{langidc}',"
                    + " 0,0,0,0,0,0,0,0,0,0,0,0,0,0,{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5}"
                    + " FROM {session_schema}.V_PRJ_BL V"
                    + " LEFT JOIN {session_schema}.UMA_OFFT P ON V.ID_PROJ = P.ID_SZ AND V.AT_SID = P.AT_SID"
                    + " LEFT JOIN {session_schema}.STK_M M ON M.SID = V.AT_SID"
                    + " LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID"
                    + " WHERE V.ID_PROJ = {umasskt_frm_sskt_id_sz} AND M.IV=1",
            
            /** UMASLBF - key search of UMA_SLBF */
            UMA_SEARCH_BEJOVOSZALLITO_FEJ = "SELECT A.ID AS ID,A.ID_SZ AS ID_SZ,A.P_ID_SZ AS P_ID_SZ, A.NM AS NM, A.KP_SID AS KP_SID,to_char(A.D_L,'{dateformat}') AS D_L, to_char(A.D_K,'{dateformat}') AS D_K,A.S_BR AS S_BR ,A.EV AS EV,A.CS_ID AS CS_ID,  B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, D.{lang} AS NM_LKP FROM {session_schema}.UMA_SLBF A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_REG D WHERE B.IV = 1 AND B.SID = A.KP_SID AND C.ID = A.CS_ID AND D.ID = A.NM ",
   
            /** UMASLBF - load UMA_SLBF */
            UMA_LOAD_BEJOVOSZALLITO_FEJ = "SELECT A.ID,A.ID_SZ,A.P_ID_SZ,A.NM,A.KP_SID,A.KP_TID,A.KP_A_ID,A.KP_SZ_ID,A.KP_T_ID,A.K_UI,A.VP_SID,A.VP_TID,A.VP_A_ID,A.VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,to_char(D_L,'{dateformat}') AS D_L,to_char(D_K,'{dateformat}') AS D_K,to_char(D_T,'{dateformat}') AS D_T,to_char(D_F,'{dateformat}') AS D_F,to_char(D_P,'{dateformat}') AS D_P,to_char(A.MD,'{timeformat}') AS MD,SIG,A.ID_U,A.HNT,A.S_NE,A.S_AF,A.S_BR,A.EV,A.CS_ID,A.PZ_ID,KIEO,to_char(KIED,'{dateformat}') AS KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,to_char(DCL,'{dateformat}') AS DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,SZ.SC AS CS_ID_LKP,B.{lang} AS PZ_ID_LKP"
                + " FROM {session_schema}.UMA_SLBF A"
                + " LEFT JOIN {session_schema}.UMA_SZG SZ ON SZ.ID=A.CS_ID AND A.ID = {umaslbf_frm_slbf_id}"
                + " LEFT JOIN {session_schema}.ALL_REG B ON B.ID=A.PZ_ID AND A.ID = {umaslbf_frm_slbf_id} "
                + " WHERE A.ID = {umaslbf_frm_slbf_id}",

            /** UMASLBF - new_record - save UMA_SLBF */
            UMA_NEW_BEJOVOSZALLITO_FEJ = "INSERT INTO {session_schema}.UMA_SLBF (ID,ID_SZ,P_ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,NPCMT,TY_LOC,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) VALUES (GEN_ID({session_schema}.S_UMA_SLBF),null,'{umaslbf_frm_slbf_p_id_sz}',"
            + "{umaslbf_frm_slbf_nm},{umaslbf_frm_slbf_kp_sid},{umaslbf_frm_slbf_kp_tid},{umaslbf_frm_slbf_kp_a_id},{umaslbf_frm_slbf_kp_sz_id},{umaslbf_frm_slbf_kp_t_id},'{umaslbf_frm_slbf_k_ui}',{umaslbf_frm_slbf_vp_sid},{umaslbf_frm_slbf_vp_tid},{umaslbf_frm_slbf_vp_a_id},{umaslbf_frm_slbf_vp_sz_id},{umaslbf_frm_slbf_vp_t_id},{umaslbf_frm_slbf_vp_f_id},{umaslbf_frm_slbf_v_ui},"
            + "'{umaslbf_frm_slbf_hv}',to_timestamp('{umaslbf_frm_slbf_d_l}','{timeformat}'),to_timestamp('{umaslbf_frm_slbf_d_k}','{dateformat}'),to_timestamp('{umaslbf_frm_slbf_d_t}','{dateformat}'),to_timestamp('{umaslbf_frm_slbf_d_f}','{dateformat}'),to_timestamp('{umaslbf_frm_slbf_d_p}','{dateformat}'),"
            + "to_timestamp('{newmoddate}','{timeformat}'),'{umaslbf_frm_slbf_sig}',{session_userid},'{umaslbf_frm_slbf_hnt}',{umaslbf_frm_slbf_s_ne},{umaslbf_frm_slbf_s_af}, {umaslbf_frm_slbf_s_br},{umaslbf_frm_slbf_ev},{umaslbf_frm_slbf_cs_id}, {umaslbf_frm_slbf_pz_id},{umaslbf_frm_slbf_kieo},to_timestamp('{umaslbf_frm_slbf_kied}','{dateformat}'),'{nonpublic_note}',{type_loc},"
            + "{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl},'{langidc}',{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})",
            
            /** UMASLBF - modify_record - update whole UMA_SLBF */
            UMA_MOD_BEJOVOSZALLITO_FEJ = "UPDATE {session_schema}.UMA_SLBF SET P_ID_SZ = '{umaslbf_frm_slbf_p_id_sz}', NM = {umaslbf_frm_slbf_nm},KP_SID = {umaslbf_frm_slbf_kp_sid},KP_TID = {umaslbf_frm_slbf_kp_tid},KP_A_ID = {umaslbf_frm_slbf_kp_a_id},KP_SZ_ID = {umaslbf_frm_slbf_kp_sz_id},KP_T_ID = {umaslbf_frm_slbf_kp_t_id},"
            + "K_UI = '{umaslbf_frm_slbf_k_ui}',VP_SID = {umaslbf_frm_slbf_vp_sid},VP_TID = {umaslbf_frm_slbf_vp_tid},VP_A_ID = {umaslbf_frm_slbf_vp_a_id},VP_SZ_ID = {umaslbf_frm_slbf_vp_sz_id},VP_T_ID = {umaslbf_frm_slbf_vp_t_id},VP_F_ID = {umaslbf_frm_slbf_vp_f_id},"
            + "V_UI = {umaslbf_frm_slbf_v_ui},HV = '{umaslbf_frm_slbf_hv}',D_L = to_timestamp('{umaslbf_frm_slbf_d_l}','{timeformat}') , D_K = to_timestamp('{umaslbf_frm_slbf_d_k}','{dateformat}'),D_T = to_timestamp('{umaslbf_frm_slbf_d_t}','{dateformat}') ,"
            + "D_F = to_timestamp('{umaslbf_frm_slbf_d_f}','{dateformat}'),D_P = to_timestamp('{umaslbf_frm_slbf_d_p}','{dateformat}') ,SIG = '{umaslbf_frm_slbf_sig}',HNT = '{umaslbf_frm_slbf_hnt}',S_NE = {umaslbf_frm_slbf_s_ne},S_AF = {umaslbf_frm_slbf_s_af},"
            + "S_BR = {umaslbf_frm_slbf_s_br},EV = {umaslbf_frm_slbf_ev},CS_ID = {umaslbf_frm_slbf_cs_id},PZ_ID = {umaslbf_frm_slbf_pz_id},KIEO = {umaslbf_frm_slbf_kieo},KIED = to_timestamp('{umaslbf_frm_slbf_kied}','{dateformat}') , ID_SZ = null ,MD = to_timestamp('{newmoddate}','{timeformat}') ,"
            + "ID_U = {session_userid},NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},"
            + "CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} "
            + "WHERE ID = {umaslbf_frm_slbf_id} AND MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}')",

            /** UMASLBF - drop record */
            UMA_DROP_BEJOVOSZALLITO_FEJ = "DELETE FROM {session_schema}.UMA_SLBF WHERE ID = {umaslbf_frm_slbf_id} AND MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}') AND ID_SZ NOT IN (SELECT A.ID_SZ FROM {session_schema}.UMA_SLBT A WHERE A.ID_SZ = {umaslbf_frm_slbf_id})",

            /** UMASLBF - modify_record - set only ID_SZ */
            UMA_BEJOVOSZALLITO_FEJ_GEN_ID = "UPDATE {session_schema}.UMA_SLBF SET ID_SZ = {umaslbf_frm_slbf_id_sz}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} WHERE ID = {umaslbf_frm_slbf_id} AND MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}')",

            /** UMASLBF - items with a package whose item or package UMA_PMTR has no material */
            UMA_BEJOVOSZALLITO_FEJ_GET_NOTCONNECTEDPMTR = "select pm.nm as pmtr_matter_name,count(pm.nm) \n"
                + "from {session_schema}.uma_slbt t \n"
                + "LEFT join {session_schema}.uma_pmtr pckpm on pckpm.id=t.kszn_id \n"
                + "LEFT join {session_schema}.uma_pmtr pm on pm.id=t.p_csz \n"
                + "WHERE (pckpm.m_sid is null or pm.m_sid is null) and (kszn_id<>0 and kszn_id is not null)\n"
                + "AND t.id_sz={umaslbf_frm_slbf_id} group by 1 order by 1",
            
            /** UMASLBF - items without a package whose material requires one */
            UMA_BEJOVOSZALLITO_FEJ_GET_NOREQPACK = "select pm.nm as pmtr_matter_name,count(pm.nm)\n"
                + "from {session_schema}.uma_slbt t \n"
                + "join {session_schema}.uma_pmtr pm on pm.id=t.p_csz \n"
                + "join {session_schema}.STK_PACK CON ON CON.SID_M=pm.m_sid\n"
                + "WHERE (kszn_id=0 or kszn_id is null) AND (con.sid_pck is not null AND con.sid_pck<>0)\n"
                + "AND t.id_sz={umaslbf_frm_slbf_id}\n"
                + "group by 1 order by 1",
 
            /** UMASLBF - load LKPs by record - LKPs for UMA_SLBF */
            UMA_LOAD_BEJOVOSZALLITO_FEJ_OPEN_LKP = "SELECT L1.ID AS V_UI,L1.FN AS V_UI_LKP,L2.FN AS ID_U_LKP,KP1.ID AS KP_TID,KP1.N AS KP_SID_NM_LKP,"
                + "KT1.VAL AS KP_SID_ASZ_LKP,KT2.VAL AS KP_SID_CJSZ_LKP,KT3.VAL AS KP_SID_KASZ_LKP,KTA1.ID AS KP_A_ID,KTA1.Z AS KP_A_ID_Z_LKP,KTA1.V AS KP_A_ID_V_LKP,KTA1.U AS KP_A_ID_U_LKP,"
                + "KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP,KTT1.ID AS KP_SZ_ID,KTT1.VAL AS KP_SZ_ID_VAL_LKP,KTT2.ID AS KP_T_ID,KTT2.VAL AS KP_T_ID_VAL_LKP,VP1.ID AS VP_TID,"
                + "VP1.N AS VP_SID_NM_LKP,VT1.VAL AS VP_SID_ASZ_LKP,VT2.VAL AS VP_SID_CJSZ_LKP,VT3.VAL AS VP_SID_KASZ_LKP,VTA1.ID AS VP_A_ID,VTA1.Z AS VP_A_ID_Z_LKP,"
                + "VTA1.V AS VP_A_ID_V_LKP,VTA1.U AS VP_A_ID_U_LKP,VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP,VTT1.ID AS VP_SZ_ID,"
                + "VTT1.VAL AS VP_SZ_ID_VAL_LKP,VTT2.ID AS VP_T_ID,VTT2.VAL AS VP_T_ID_VAL_LKP "
                + "FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D "
                + "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaslbf_frm_slbf_v_ui}) AS L1 ON D.DM=L1.DM "
                + "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslbf_frm_slbf_id_u}) AS L2 ON D.DM=L2.DM "
                + "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.v_stk_partner_lst WHERE SID = {umaslbf_frm_slbf_kp_sid}) AS KP1 ON D.DM=KP1.DM "
                + "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM "
                + "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM "
                + "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM "
                + "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umaslbf_frm_slbf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM "
                + "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM "
                + "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM "
                + "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.v_stk_partner_lst WHERE SID = {umaslbf_frm_slbf_vp_sid}) AS VP1 ON D.DM=VP1.DM "
                + "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM "
                + "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM "
                + "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM "
                + "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umaslbf_frm_slbf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM "
                + "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM "
                + "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV  WHERE ID = {umaslbf_frm_slbf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM "
            ;


    public static final String UMA_LOAD_BEJOVOSZALLITO_FEJ_LKP_LST
            = "SELECT 'KP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD "
            + "WHERE SID_E = {umaslbf_frm_slbf_kp_sid} "
            + "AND IV = 1 "
            + "UNION "
            + "(SELECT 'KP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE "
            + "FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
            + "WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} "
            + "AND C.IV = 1 "
            + "AND C.ID_A = B.ID "
            + "AND B.ID_REG = A.ID "
            + "AND A.IDC = 'phonenumber') "
            + "UNION "
            + "(SELECT 'KP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE "
            + "FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
            + "WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} "
            + "AND C.IV = 1 "
            + "AND C.ID_A = B.ID "
            + "AND B.ID_REG = A.ID "
            + "AND A.IDC = 'banknumber') "
            + "UNION "
            + "(SELECT 'VP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD "
            + "WHERE SID_E = {umaslbf_frm_slbf_vp_sid} "
            + "AND IV = 1) "
            + "UNION "
            + "(SELECT 'VP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE "
            + "FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
            + "WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} "
            + "AND C.IV = 1 "
            + "AND C.ID_A = B.ID "
            + "AND B.ID_REG = A.ID "
            + "AND A.IDC = 'phonenumber') "
            + "UNION "
            + "(SELECT 'VP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE "
            + "FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
            + "WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} "
            + "AND C.IV = 1 "
            + "AND C.ID_A = B.ID "
            + "AND B.ID_REG = A.ID "
            + "AND A.IDC = 'banknumber') "
            + "ORDER BY 1";








    public static final String UMA_NEW_BEJOVOSZALLITO_TETEL
            = "INSERT INTO {session_schema}.UMA_SLBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
            + "VALUES (GEN_ID({session_schema}.S_UMA_SLBT),{umaslbt_frm_slbt_id_sz},{umaslbt_frm_slbt_p_csz},'{umaslbt_frm_slbt_p_kat}','{umaslbt_frm_slbt_c_egy}',{umaslbt_frm_slbt_men},{umaslbt_frm_slbt_meb},'{umaslbt_frm_slbt_mns}',{umaslbt_frm_slbt_kszn_id},{umaslbt_frm_slbt_kszdb},{umaslbt_frm_slbt_ggyn_id},{umaslbt_frm_slbt_ggydb},{umaslbt_frm_slbt_lar},'{umaslbt_frm_slbt_bon}',{umaslbt_frm_slbt_bsz},{umaslbt_frm_slbt_bert},{umaslbt_frm_slbt_nar},{umaslbt_frm_slbt_nert},{umaslbt_frm_slbt_afa},{umaslbt_frm_slbt_bar},'{umaslbt_frm_slbt_hnt}',to_timestamp('{newmoddate}','{timeformat}'),{session_userid},{umaslbt_frm_slbt_ak},{type_loc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},{id_user_dcl},to_timestamp('{cur_loc_date}','{timeformat}' ),'{tax_label_bill}','{tax_label_loc}',{tax_label_idreg},'{langidc}',{id_msz1},{netto_value_msz1},{netto_value_cur_msz1},{id_msz2},{netto_value_msz2},{netto_value_cur_msz2},{id_msz3},{netto_value_msz3},{netto_value_cur_msz3},{value_netto_msz4},{id_msz4},{netto_value_cur_msz4},'{mattername_print}',{mnp_type},{c1},{c2},{c3},{c5},{c4},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";


    public static final String UMA_MOD_BEJOVOSZALLITO_TETEL
            = "UPDATE {session_schema}.UMA_SLBT SET P_CSZ = {umaslbt_frm_slbt_p_csz},P_KAT = '{umaslbt_frm_slbt_p_kat}',C_EGY = '{umaslbt_frm_slbt_c_egy}',MEN = {umaslbt_frm_slbt_men},MEB = {umaslbt_frm_slbt_meb},MNS = '{umaslbt_frm_slbt_mns}' ,KSZN_ID = {umaslbt_frm_slbt_kszn_id},KSZDB = {umaslbt_frm_slbt_kszdb},GGYN_ID = {umaslbt_frm_slbt_ggyn_id},GGYDB = {umaslbt_frm_slbt_ggydb},LAR = {umaslbt_frm_slbt_lar},BON = '{umaslbt_frm_slbt_bon}',BSZ = {umaslbt_frm_slbt_bsz},BERT = {umaslbt_frm_slbt_bert},NAR = {umaslbt_frm_slbt_nar},NERT = {umaslbt_frm_slbt_nert},AFA = {umaslbt_frm_slbt_afa},BAR = {umaslbt_frm_slbt_bar},HNT = '{umaslbt_frm_slbt_hnt}',MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},AK = {umaslbt_frm_slbt_ak},TY_LOC={type_loc},NPCMT = '{nonpublic_note}',VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),TAXL_B = '{tax_label_bill}',TAXL_L = '{tax_label_loc}',TAXL_ID_REG = {tax_label_idreg},IDC_L = '{langidc}',ID_MSZ1 = {id_msz1},VALN_MSZ1 = {netto_value_msz1},VALN_CUR_MSZ1 = {netto_value_cur_msz1},ID_MSZ2 = {id_msz2},VALN_MSZ2 = {netto_value_msz2},VALN_CUR_MSZ2 = {netto_value_cur_msz2},ID_MSZ3 = {id_msz3},VALN_MSZ3 = {netto_value_msz3},VALN_CUR_MSZ3 = {netto_value_cur_msz3},VALN_MSZ4 = {value_netto_msz4},ID_MSZ4 = {id_msz4},VALN_CUR_MSZ4 = {netto_value_cur_msz4},MNP = '{mattername_print}',MNP_TY = {mnp_type},C1 = {c1},C2 = {c2},C3 = {c3},C5 = {c5},C4 = {c4},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5},D1 = to_timestamp('{d1}','{dateformat}'),D2 = to_timestamp('{d2}','{dateformat}'), D3 = to_timestamp('{d3}','{dateformat}'), D4 = to_timestamp('{d4}','{dateformat}'), D5 = to_timestamp('{d5}','{dateformat}')  "
            + "WHERE ID = {umaslbt_frm_slbt_id} "
            + "AND MD = to_timestamp('{umaslbt_frm_slbt_md}','{timeformat}') "
            + "AND ID_SZ IN (SELECT A.ID FROM UMA_SLBF A "
            + "WHERE A.ID = {umaslbt_frm_slbt_id_sz} "
            + "AND A.MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}'))";


    public static final String UMA_DROP_BEJOVOSZALLITO_TETEL
            = "DELETE FROM {session_schema}.UMA_SLBT "
            + "WHERE ID = {umaslbt_frm_slbt_id} "
            + "AND MD = to_timestamp('{umaslbt_frm_slbt_md}','{timeformat}') "
            + "AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SLBF A "
            + "WHERE A.ID = {umaslbf_frm_slbf_id} "
            + "AND A.MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}'))";


    public static final String UMA_DROP_BEJOVOSZALLITO_ALL_TETEL
            = "DELETE FROM {session_schema}.UMA_SLBT "
            + "WHERE ID_SZ = {umaslbf_frm_slbf_id} "
            + "AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SLBF A "
            + "WHERE A.ID = {umaslbf_frm_slbf_id} "
            + "AND A.MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}'))";


    public static final String UMA_LOAD_BEJOVOSZALLITO_TETEL_OPEN
            = "SELECT M.N AS CNAME, M.ID AS AT_TID,M.CD AS CODE_LKP, P.M_SID AS AT_SID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP,\n"
            + " T.ID AS ID, ID_SZ,P_CSZ,P_KAT, P.NM AS P_CN, P.PCSZ AS P_PCSZ, P.MEEGYS_ID AS MEEGYS_ID, P2.NM AS KSZN_ID_LKP, P2.NM AS GGYN_ID_LKP, P.ID AS PMTR_ID,"
            + "P2.M_SID AS pack_sid,PCK.ID AS pack_id,PCK.N AS packname,\n C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,to_char(T.MD,'{timeformat}') AS MD,T.ID_U,AK, TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,\n"
            + "to_char(DCL,'{dateformat}') AS DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,\n"
            + "VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') AS D2,to_char(D3,'{dateformat}') AS D3,\n"
            + "to_char(D4,'{dateformat}') AS D4,to_char(D5,'{dateformat}') AS D5 \n"
            + "FROM {session_schema}.UMA_SLBT T \n"
            + "LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID \n"
            + "LEFT JOIN {session_schema}.v_stk_matter_lst M ON P.M_SID = M.SID \n"
            + "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  \n"
            + "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID \n"
            + "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID \n"
            + "LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID \n"
            + "LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID \n"
            + "LEFT JOIN {session_schema}.v_stk_matter_lst PCK ON P2.M_SID = PCK.SID \n"
            + "WHERE T.ID_SZ = {umaslbf_frm_slbf_id} ";


    public static final String UMA_LOAD_BEJOVOSZALLITO_TETEL_LKP
            = "SELECT M.N AS CNAME, M.ID AS AT_TID,M.CD AS CODE_LKP, P.M_SID AS AT_SID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, P.NM AS P_CN, P.PCSZ AS P_PCSZ, P.MEEGYS_ID AS MEEGYS_ID  "
            + "FROM {session_schema}.UMA_PMTR P "
            + "LEFT JOIN {session_schema}.STK_M M ON M.SID = P.M_SID AND  M.IV=1 "
            + "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  "
            + "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "
            + "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "
            + "LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID "
            + "WHERE P.ID = {umaslbt_frm_slbt_p_csz} ";


    public static final String UMA_LOAD_BEJOVOSZALLITO_TETEL_FULL_SUM
            = "SELECT SUM(NERT) AS S_NE, SUM(AFA) AS S_AF, "
            + "CASE WHEN {umaslbf_frm_slbf_pz_id}={forint_curid} AND {umaslbf_frm_slbf_vp_f_id}={cash_paymode} THEN  "
            + "CASE WHEN MOD(SUM(BAR),5)>2.5 THEN SUM(BAR)+(5-MOD(SUM(BAR),5)) "
            + "ELSE SUM(BAR)-(MOD(SUM(BAR),5)) END "
            + "WHEN {umaslbf_frm_slbf_pz_id}={forint_curid} THEN ROUND(SUM(BAR),0) "
            + "ELSE ROUND(SUM(BAR),2) END AS S_BR "
            + "FROM {session_schema}.UMA_SLBT WHERE ID_SZ = {umaslbf_frm_slbf_id}";


    public static final String UMA_BEJOVOSZALLITO_STORNO_OFI = "UPDATE {session_schema}.OFI_C SET ID_DH=NULL,ID_DI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}')  WHERE ID_DH={head_id}";


    public static final String UMA_BEJOVOSZALLITO_CORRECT_OFI_BILLNULL = "UPDATE {session_schema}.OFI_C SET ID_DH=NULL,ID_DI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}')  WHERE ID={id_ofi}";


    public static final String UMA_BEJOVOSZALLITO_CORRECT_TETEL_OFI = "UPDATE {session_schema}.OFI_C SET ID_DH={id_correct_head},ID_DI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item}";
    public static final String UMA_BEJOVOSZALLITO_CORRECT_TETEL_OFI_FOROFIID = "UPDATE {session_schema}.OFI_C SET ID_DH={id_correct_head},ID_DI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item} AND ID={id_ofi}";
    public static final String UMA_BEJOVOSZALLITO_CORRECT_TETEL_OFINETTO_FOROFIID = "UPDATE {session_schema}.OFI_C SET NET=NET-{netto_part},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item} AND ID={id_ofi}";
    public static final String UMA_BEJOVOSZALLITO_CORRECT_NEW_OFI_FOROFIID = "INSERT INTO public.ofi_c (id,p_sid,pm_sid,m_sid,net,id_oh,id_oi,ID_DH,ID_DI,id_bh,id_bi,id_mh,id_mi,id_fh,id_fi,ed,b_ty,ism,md,ir,iv,ty,ty_i,nr_o,st_o)"
            + " SELECT nextval('S_OFI_C'),p_sid,pm_sid,m_sid,{netto_part},id_oh,id_oi,{id_correct_head},{id_item_new},id_bh,id_bi,id_mh,id_mi,id_fh,id_fi,ed,b_ty,ism,to_timestamp('{systemdate}','{timeformat}'),ir,iv,ty,ty_i,nr_o,st_o"
            + " FROM {session_schema}.OFI_C WHERE ID= {id_ofi} AND ID_DI={id_item}";


    public static final String UMA_BEJOVOSZALLITO_STORNO_FEJ_NEW
            = "INSERT INTO {session_schema}.UMA_SLBF (ID,ID_SZ,P_ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) "
            + "SELECT GEN_ID({session_schema}.S_UMA_SLBF),NULL,'',NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV||' {umasskf_frm_stornonumber}: '||P_ID_SZ,to_timestamp('{systemdate}','{timeformat}'),NULL,D_T,D_F,D_P,to_timestamp('{systemdate}','{timeformat}'),SIG,ID_U,HNT,(-1)*S_NE,(-1)*S_AF,(-1)*S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.UMA_SLBF WHERE ID={head_id}";


    public static final String UMA_BEJOVOSZALLITO_CORRECT_FEJ_NEW
            = "INSERT INTO {session_schema}.UMA_SLBF (ID,ID_SZ,P_ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) "
            + "SELECT GEN_ID({session_schema}.S_UMA_SLBF),NULL,'',NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV||' {umasskf_frm_correctnumber}: '||P_ID_SZ,to_timestamp('{systemdate}','{timeformat}'),NULL,D_T,D_F,D_P,to_timestamp('{systemdate}','{timeformat}'),SIG,ID_U,HNT,(-1)*S_NE,(-1)*S_AF,(-1)*S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.UMA_SLBF WHERE ID={head_id}";
	  public final static String UMA_BEJOVOSZALLITO_STORNO_TETEL_NEW
	  = "INSERT INTO {session_schema}.UMA_SLBT "
	     + "(ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,"
	     +"VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,"
	     +"VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
	     +"SELECT nextval('S_UMA_SLBT'),{new_head_id},P_CSZ, P_KAT, C_EGY,(-1)*MEN, (-1)*MEB,MNS,KSZN_ID,(-1)*KSZDB,GGYN_ID,"
	     +"GGYDB,LAR,BON,BSZ,BERT,NAR,(-1)*NERT,(-1)*AFA,(-1)*BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,CB,CL,CR,CU,"
	     +"ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,"
	     +"VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SLBT WHERE ID_SZ={head_id}";
	     
	  public final static String UMA_BEJOVOSZALLITO_CORRECT_TETEL_NEW_NEG
	  = "INSERT INTO {session_schema}.UMA_SLBT "
	     + "(ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,"
	     +"VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,"
	     +"VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
	     +"SELECT nextval('S_UMA_SLBT'),{id_correct_head},P_CSZ, P_KAT, C_EGY,(-1)*MEN, (-1)*MEB,MNS,KSZN_ID,(-1)*KSZDB,GGYN_ID,"
	     +"GGYDB,LAR,BON,BSZ,BERT,NAR,(-1)*NERT,(-1)*AFA,(-1)*BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,CB,CL,CR,CU,"
	     +"ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,"
	     +"VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SLBT WHERE ID={id_item}";
	     
	public final static String UMA_BEJOVOSZALLITO_CORRECT_TETEL_NEW_NEG_PARTNETTO
	= "INSERT INTO {session_schema}.UMA_SLBT "
	  + "(ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,"
	  +"VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,"
	  +"VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
	  +"SELECT nextval('S_UMA_SLBT'),{id_correct_head},P_CSZ, P_KAT, C_EGY,(-1)*{netto_part},"
	  +" ROUND((-1)*MEB*{netto_part}/MEN,2),MNS,KSZN_ID,ROUND((-1)*KSZDB*{netto_part}/MEN,0),GGYN_ID,"
	  +"GGYDB,LAR,BON,BSZ,BERT,NAR,"
	  +"ROUND((-1)*{netto_part}*NAR,2),"
	  +"ROUND((-1)*{netto_part}*NAR*AK/100,2),"
	  + "ROUND((-1)*{netto_part}*NAR,2)+ROUND((-1)*{netto_part}*NAR*AK/100,2),"
	  + "HNT,MD,ID_U,AK,TY_LOC,NPCMT,"
	  + "ROUND((-1)*VALN_CUR*{netto_part}/MEN,2),"
	  + "ROUND((-1)*VALT_CUR*{netto_part}/MEN,2),"
	  + "ROUND((-1)*VALB_CUR*{netto_part}/MEN,2),"
	  + "CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,"
	  +"VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SLBT WHERE ID={id_item}";

public final static String UMA_BEJOVOSZALLITO_CORRECT_TETEL_WHOLE_NETTO
= "INSERT INTO {session_schema}.UMA_SLBT "
  + "(ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,"
  +"VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,"
  +"VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
  +"SELECT GEN_ID({session_schema}.S_UMA_SLBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,MEN, MEB,MNS,KSZN_ID,"
  +"KSZDB,GGYN_ID,GGYDB,"
  +"CASE WHEN BERT IS NOT NULL AND BERT<>0 THEN LAR ELSE {right_price} END,"
  +"BON,"
  +"CASE WHEN BSZ IS NOT NULL AND BSZ<>0 THEN ROUND(({right_price}-LAR)*100/LAR,2) ELSE 0 END,"
  +"CASE WHEN BERT IS NOT NULL AND BERT<>0 THEN ROUND({right_price}-LAR,2) ELSE 0 END,"
  + "{right_price},ROUND({right_price}*MEN,2),ROUND({right_price}*MEN*AK/100,2),ROUND({right_price}*MEN,2)+ROUND({right_price}*MEN*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,"
  +"ROUND(VALN_CUR*{right_price}/NAR,2),"
  +"ROUND(VALT_CUR*{right_price}/NAR,2),"
  +"ROUND(VALB_CUR*{right_price}/NAR,2),"
  +"CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,"
  +"VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,{id_item},{id_head},C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SLBT WHERE ID={id_item}";
  
public final static String UMA_BEJOVOSZALLITO_CORRECT_TETEL_PART_NETTO
= "INSERT INTO {session_schema}.UMA_SLBT "
  + "(ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,"
  +"VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,"
  +"VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
  +"SELECT GEN_ID({session_schema}.S_UMA_SLBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,{netto_part},"
  +" ROUND(MEB*{netto_part}/MEN,2),MNS,KSZN_ID,"
  +"KSZDB,"
  +"GGYN_ID,"
  +"GGYDB,"
  +"CASE WHEN BERT IS NOT NULL AND BERT<>0 THEN LAR ELSE {right_price} END,"
  +"BON,"
  +"CASE WHEN BSZ IS NOT NULL AND BSZ<>0 THEN ROUND(({right_price}-LAR)*100/LAR,0) ELSE 0 END,"
  + "CASE WHEN BERT IS NOT NULL AND BERT<>0 THEN {right_price}-LAR ELSE 0 END,"
  + "{right_price},ROUND({right_price}*{netto_part},2),ROUND({right_price}*{netto_part}*AK/100,2),ROUND({right_price}*{netto_part},2)+ROUND({right_price}*{netto_part}*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,"
  +"ROUND(VALN_CUR*{right_price}/NAR*{netto_part}/MEN,2),"
  +"ROUND(VALT_CUR*{right_price}/NAR*{netto_part}/MEN,2),"
  +"ROUND(VALB_CUR*{right_price}/NAR*{netto_part}/MEN,2),"
  +"CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,"
  +"VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,{id_item},{id_head},C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SLBT WHERE ID={id_item}";

public final static String UMA_BEJOVOSZALLITO_CORRECT_TETEL_NEW_CHANGENETTO
= "INSERT INTO {session_schema}.UMA_SLBT "
  + "(ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,"
  +"VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,"
  +"VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
  +"SELECT GEN_ID(S_UMA_SLBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,{change_netto},"
  +" MEB/MEN*{change_netto},MNS,KSZN_ID,"
  +"ROUND(KSZDB/MEN*{change_netto},0),"
  +"GGYN_ID,"
  +"GGYDB,"
  +"LAR,"
  +"BON,BSZ,BERT,NAR,"
  +"ROUND({change_netto}*NAR,2),"
  +"ROUND({change_netto}*NAR*AK/100,2),"
  + "ROUND({change_netto}*NAR,2)+ROUND({change_netto}*NAR*AK/100,2),"
  + "HNT,MD,ID_U,AK,TY_LOC,NPCMT,"
  + "VALN_CUR/MEN*{change_netto},"
  + "VALT_CUR/MEN*{change_netto},"
  + "VALB_CUR/MEN*{change_netto},"
  + "CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,"
  +"VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,{id_head},{id_item},C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SLBT WHERE ID={id_item}";

public final static String UMA_BEJOVOSZALLITO_CORRECT_TETEL_NEW_POS
= "INSERT INTO {session_schema}.UMA_SLBT "
  + "(ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,"
  +"VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,"
  +"VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
  +"SELECT GEN_ID({session_schema}.S_UMA_SLBT),{new_head_id},P_CSZ, P_KAT, C_EGY,{correct_netto}, MEB/MEN*{correct_netto},MNS,KSZN_ID,"
  + "{correct_kszdb},"
  +"GGYN_ID,"
  +"GGYDB,"
  +"LAR,"
  +"BON,BSZ,BERT,"
  + "{correct_price},"
  + "{correct_netto}*{correct_price},"
  + "{correct_netto}*{correct_price}*AK/100,"
  + "{correct_netto}*{correct_price}*(1+AK/100),"
  + "HNT,MD,ID_U,AK,TY_LOC,NPCMT,"
  + "VALN_CUR/NERT*{correct_netto}*{correct_price},"
  + "VALT_CUR/TAX*{correct_netto}*{correct_price},"
  + "VALB_CUR/NERT*{correct_netto}*{correct_price},"
  + "CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,"
  +"VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SLBT WHERE ID={tetel_id}";
	public final static String UMA_GET_BEJOVOSZALLITO_STATE
	= "SELECT CASE WHEN ID_SZ IS NULL THEN '0' ELSE '1' END FROM {session_schema}.UMA_SLBF "
	   +"WHERE ID={head_id}";

	public final static String UMA_MOD_BEJOVOSZALLITO_CORRECT_FEJ_SUM = "UPDATE {session_schema}.UMA_SLBF "
	    +"SET "
	    +"S_NE = {umassbf_frm_ssbf_s_ne},"
	    +"S_AF = {umassbf_frm_ssbf_s_af},"
	    +"S_BR = {umassbf_frm_ssbf_s_br},"
	    +"MD = to_timestamp('{systemdate}','{timeformat}') "
	    +"WHERE ID = {id_correct_head}";
	    
	public final static String UMA_GET_BEJOVOSZALLITO_CORRECT_TETEL_SUM
	= "SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne, CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af,"
	  +"CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br  FROM  {session_schema}.UMA_SLBT "
	  +"WHERE ID_SZ = {id_correct_head}";
	  
	public final static String UMA_GET_BEJOVOSZALLITO_CORRECT_OFI_EQ_NETTO
	= "SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE NET>={netto_part} AND ID_DI={id_item} "
	  +"ORDER BY NET";
	  
	public final static String UMA_GET_BEJOVOSZALLITO_CORRECT_OFI
	= "SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE ID_DI={id_item} "
	  +"ORDER BY NET DESC";
	  
	public final static String UMA_MOD_BEJOVOSZALLITO_OFI_CORRECT = "UPDATE {session_schema}.OFI_C "
	    +"SET "
	    +"ID_DH={id_billhead},"
	    +"ID_DI={id_billitem},"
	    +"MD = to_timestamp('{newmoddate}','{timeformat}') "
	    +"WHERE ID_DI={umaslbt_frm_slbt_id}";
	public final static String UMA_MOD_BEJOVOSZALLITO_OFI_DELETE = "UPDATE {session_schema}.OFI_C "
			    +"SET "
			    +"ID_DH=NULL,"
			    +"ID_DI=NULL,"
			    +"MD = to_timestamp('{newmoddate}','{timeformat}') "
			    +"WHERE ID_DI={umaslbt_frm_slbt_id}";
	
	public final static String UMA_BEJOVOSZALLITO_GETITEMDATA
	= "SELECT CAST(MEN AS VARCHAR) AS netto FROM {session_schema}.UMA_SLBT "
	   + "WHERE ID={id_item}";
    public static final String UMA_SLB_LIST_FORNR="SELECT CAST(A.ID AS VARCHAR) AS ID,A.P_ID_SZ AS TITLE, CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(A.ID_SZ AS VARCHAR) ,'') AS umassbf_frm_belsosorszam, B.N AS uma_partner_name,PC.address AS umassbf_frm_ssbf_kp_a_id_cim_lkp,to_char(A.D_T,'{dateformat}') AS umassbf_frm_ssbf_d_t,CASE WHEN A.S_BR IS NULL THEN 0.00 ELSE A.S_BR END AS uma_sum_br FROM {session_schema}.UMA_SLBF A LEFT JOIN (SELECT CASE WHEN Z IS NULL THEN '' ELSE Z||' ' END||CASE WHEN V IS NULL THEN '' ELSE V||' ' END || CASE WHEN U IS NULL THEN '' ELSE U END AS address,ID FROM {session_schema}.STK_P_AD) PC ON A.KP_A_ID=PC.ID JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID JOIN {session_schema}.UMA_SZG C ON C.ID=A.CS_ID  WHERE A.D_K >= to_timestamp('{bd} 00:00:00','{timeformat}') AND (UPPER(CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(A.ID_SZ AS VARCHAR) ,'')) LIKE UPPER('%{searchname}%') OR UPPER(A.P_ID_SZ) LIKE UPPER('%{searchname}%')) AND A.ID_SZ IS NOT NULL AND KP_SID={partner_sid} ORDER BY A.D_T";
    public static final String UMA_SLBT_LIST_FORNR="SELECT CAST(T.ID AS VARCHAR) AS ID,M.N AS TITLE, CASE WHEN H.C1 IS NULL THEN 'empty' ELSE 'isedit' END AS ICONNAME,M.CD AS store_frm_mattercode, T.MEN AS umassbt_frm_ssbt_men,R1.HUN AS umassbt_frm_ssbt_at_sid_megy_lkp, T.NAR AS umassbt_frm_ssbt_nar, T.NERT AS umassbt_frm_ssbt_nert,T.AFA AS umassbt_frm_ssbt_afa, T.BAR AS umassbt_frm_ssbt_bar,PZ.{lang} AS umassbf_frm_ssbf_pz_id, T.AK AS umassbt_frm_ssbt_ak, T.MNS AS umassbt_frm_ssbt_mns, P2.NM AS umassbt_frm_ssbt_kszn, T.KSZDB AS umassbt_frm_ssbt_kszdb, T.C_EGY AS umassbt_frm_ssbt_c_egy,T.LAR AS umassbt_frm_ssbt_lar, T.BON AS umassbt_frm_ssbt_bon, T.BSZ AS umassbt_frm_ssbt_bsz, T.BERT AS umassbt_frm_ssbt_bert,F.HV AS umassbf_frm_ssbf_hv, T.HNT AS umassbt_frm_ssbt_hnt, P.NM AS umassbt_frm_ssbt_p_cn FROM {session_schema}.UMA_SLBT T LEFT JOIN {session_schema}.UMA_SLBF F ON F.ID = T.ID_SZ LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON P.M_SID = M.SID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID  JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID   LEFT JOIN {session_schema}.UMA_SLBT H ON T.ID=H.C1 WHERE F.ID={id} ORDER BY M.N";
    public static final String UMA_SLBT_LIST_HEADNR="SELECT CAST(T.ID AS VARCHAR) AS ID,M.N AS TITLE,T.C_EGY AS umassbt_frm_ssbt_c_egy, CASE WHEN H.C1 IS NULL THEN 'empty' ELSE 'isedit' END AS ICONNAME,M.CD AS store_frm_mattercode, T.MEN AS umassbt_frm_ssbt_men,R1.HUN AS umassbt_frm_ssbt_at_sid_megy_lkp, T.NAR AS umassbt_frm_ssbt_nar, T.NERT AS umassbt_frm_ssbt_nert,T.AFA AS umassbt_frm_ssbt_afa, T.BAR AS umassbt_frm_ssbt_bar,PZ.{lang} AS umassbf_frm_ssbf_pz_id, T.AK AS umassbt_frm_ssbt_ak, T.MNS AS umassbt_frm_ssbt_mns, P2.NM AS umassbt_frm_ssbt_kszn, T.KSZDB AS umassbt_frm_ssbt_kszdb,T.LAR AS umassbt_frm_ssbt_lar, T.BON AS umassbt_frm_ssbt_bon, T.BSZ AS umassbt_frm_ssbt_bsz, T.BERT AS umassbt_frm_ssbt_bert,F.HV AS umassbf_frm_ssbf_hv, T.HNT AS umassbt_frm_ssbt_hnt, P.NM AS umassbt_frm_ssbt_p_cn FROM {session_schema}.UMA_SLBT T JOIN {session_schema}.UMA_SLBF F ON F.ID = T.ID_SZ JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON P.M_SID = M.SID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID  JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID   LEFT JOIN {session_schema}.UMA_SLBT H ON T.ID=H.C1 WHERE CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(F.ID_SZ AS VARCHAR) ,'XXX')='{number}' ORDER BY M.N";
    public static final String UMA_SSBT_LIST_HEADNR="SELECT CAST(T.ID AS VARCHAR) AS ID,M.N AS TITLE, T.C_EGY AS umassbt_frm_ssbt_c_egy,M.CD AS store_frm_mattercode, T.MEN AS umassbt_frm_ssbt_men,R1.HUN AS umassbt_frm_ssbt_at_sid_megy_lkp, T.NAR AS umassbt_frm_ssbt_nar, T.NERT AS umassbt_frm_ssbt_nert,T.AFA AS umassbt_frm_ssbt_afa, T.BAR AS umassbt_frm_ssbt_bar,PZ.{lang} AS umassbf_frm_ssbf_pz_id, T.AK AS umassbt_frm_ssbt_ak, T.MNS AS umassbt_frm_ssbt_mns, P2.NM AS umassbt_frm_ssbt_kszn, T.KSZDB AS umassbt_frm_ssbt_kszdb,T.LAR AS umassbt_frm_ssbt_lar, T.BON AS umassbt_frm_ssbt_bon, T.BSZ AS umassbt_frm_ssbt_bsz, T.BERT AS umassbt_frm_ssbt_bert,F.HV AS umassbf_frm_ssbf_hv, T.HNT AS umassbt_frm_ssbt_hnt, P.NM AS umassbt_frm_ssbt_p_cn FROM {session_schema}.UMA_SSBT T JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON P.M_SID = M.SID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID  JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID WHERE CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(F.ID_SZ AS VARCHAR) ,'XXX')='{number}' ORDER BY M.N";



    public static final String UMA_SLBF_LIST_HEADNR="SELECT CAST(F.ID AS VARCHAR) AS ID FROM {session_schema}.UMA_SLBF F JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID WHERE CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(F.ID_SZ AS VARCHAR) ,'XXX')='{number}'";
    public static final String UMA_SLKF_LIST_HEADNR="SELECT CAST(F.ID AS VARCHAR) AS ID FROM {session_schema}.UMA_SLKF F JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID WHERE CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(F.ID_SZ AS VARCHAR) ,'XXX')='{number}'";
    public static final String UMA_SSBF_LIST_HEADNR="SELECT CAST(F.ID AS VARCHAR) AS ID FROM {session_schema}.UMA_SSBF F JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID WHERE CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(F.ID_SZ AS VARCHAR) ,'XXX')='{number}'";
    public static final String UMA_SSKF_LIST_HEADNR="SELECT CAST(F.ID AS VARCHAR) AS ID FROM {session_schema}.UMA_SSKF F JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID WHERE CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(F.ID_SZ AS VARCHAR) ,'XXX')='{number}'";
    public static final String ORD_OUT_LIST_HEADNR="SELECT CAST(T.ID AS VARCHAR) AS ID,M.N AS TITLE, M.CD AS store_frm_mattercode, T.NETO AS umassbt_frm_ssbt_men,R1.HUN AS umassbt_frm_ssbt_at_sid_megy_lkp, T.PR AS umassbt_frm_ssbt_nar, T.VALN AS umassbt_frm_ssbt_nert,T.VALT AS umassbt_frm_ssbt_afa, T.VALB AS umassbt_frm_ssbt_bar,PZ.{lang} AS umassbf_frm_ssbf_pz_id, T.TAXR AS umassbt_frm_ssbt_ak, COALESCE(QL.{lang},'') AS umassbt_frm_ssbt_mns, M2.N AS umassbt_frm_ssbt_kszn, T.NET_PCK AS umassbt_frm_ssbt_kszdb, T.PR_OL AS umassbt_frm_ssbt_lar, ROUND(COALESCE(CASE WHEN T.PR_OL=0 OR T.PR_OL IS NULL THEN 0 ELSE T.PR_BD*100/T.PR_OL END,0),0) AS umassbt_frm_ssbt_bsz, T.PR_BD AS umassbt_frm_ssbt_bert,T.CMT AS umassbt_frm_ssbt_hnt FROM {session_schema}.ORD_OIC T JOIN {session_schema}.ORD_OHC F ON F.ID = T.ID_OH LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON T.SID_M = M.SID LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M2 ON T.SID_MPCK = M2.SID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ORD_CNDO CND ON F.ID=CND.ID_REF LEFT JOIN {session_schema}.ALL_REG PZ ON PZ.ID=CND.ID_PCUR LEFT JOIN  {session_schema}.ALL_REG QL ON QL.ID=T.ID_QL WHERE CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||COALESCE(CAST(F.NR AS VARCHAR) ,'XXX')='{number}' ORDER BY M.N";

    public static final String UMA_LOAD_KIMENOSZALLITO_FEJ="SELECT A.ID,"+"ID_SZ,NM,CASE WHEN REG.{lang} IS NULL THEN '' ELSE REG.{lang} END AS NM_LKP,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,"+"VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,to_char(D_L,'{dateformat}') AS D_L,to_char(D_K,'{dateformat}') AS D_K,to_char(D_T,'{dateformat}') AS D_T,"+"to_char(D_F,'{dateformat}') AS D_F,to_char(D_P,'{dateformat}') AS D_P,to_char(A.MD,'{timeformat}') AS MD,ST,SIG,A.ID_U,HNT,S_NE,S_AF,S_BR,"+"A.EV,CS_ID,PZ_ID,to_char(PR_D,'{timeformat}') AS PR_D,PR_ID_U,PR_P,KIEO,to_char(KIED,'{dateformat}') AS KIED,"+"TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,to_char(DCL,'{dateformat}') AS DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,"+"N1,N2,N3,N4,N5,CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN ID_SZ IS NULL THEN '' ELSE CAST(ID_SZ AS VARCHAR) END AS umaslkf_frm_fullid FROM "+
            "(SELECT * FROM {session_schema}.UMA_SLKF WHERE ID = {umaslkf_frm_slkf_id}) A "+"JOIN {session_schema}.UMA_SZG C ON A.CS_ID=C.ID  "+
            "LEFT JOIN {session_schema}.ALL_REG REG ON A.NM=REG.ID";
    public static final String UMA_SEARCH_KIMENOSZALLITO_FEJ="SELECT A.ID AS ID,A.ID_SZ AS ID_SZ,A.NM AS NM, A.VP_SID AS VP_SID,to_char(A.D_L,'{dateformat}') AS D_L, to_char(A.D_K,'{dateformat}') AS D_K,"+"A.S_BR AS S_BR ,A.EV AS EV,A.CS_ID AS CS_ID,A.ST AS ST, "+
            " B.N AS VP_SID_NM_LKP, C.SC AS CS_ID_LKP, D.{lang} AS NM_LKP, E2.{lang} AS ST_LKP "+
            "FROM {session_schema}.UMA_SLKF A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_REG D, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 "+
            "WHERE B.IV = 1 AND B.SID = A.VP_SID AND C.ID = A.CS_ID AND D.ID = A.NM AND E1.ID = E2.ID_DIC AND E1.IDC = 'umaslkf_st' AND E2.IDC = CAST(A.ST AS VARCHAR)";
    public static final String UMA_NEW_KIMENOSZALLITO_FEJ="INSERT INTO {session_schema}.UMA_SLKF (ID,ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,"+
            "VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,ST,SIG,ID_U,HNT,S_NE,S_AF,S_BR,"+
            "EV,CS_ID,PZ_ID,PR_D,PR_ID_U,PR_P,KIEO,KIED,NPCMT,TY_LOC,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) "+
            "VALUES (GEN_ID({session_schema}.S_UMA_SLKF),null,{umaslkf_frm_slkf_nm},{umaslkf_frm_slkf_kp_sid},{umaslkf_frm_slkf_kp_tid},{umaslkf_frm_slkf_kp_a_id},{umaslkf_frm_slkf_kp_sz_id},{umaslkf_frm_slkf_kp_t_id},{umaslkf_frm_slkf_k_ui},"+
            "{umaslkf_frm_slkf_vp_sid},{umaslkf_frm_slkf_vp_tid},{umaslkf_frm_slkf_vp_a_id},{umaslkf_frm_slkf_vp_sz_id},{umaslkf_frm_slkf_vp_t_id},{umaslkf_frm_slkf_vp_f_id},'{umaslkf_frm_slkf_v_ui}','{umaslkf_frm_slkf_hv}',"+
            "to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}'),to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}'),to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}'),"+
            "to_timestamp('{newmoddate}','{timeformat}'),{UMA_CONST_KSZ_STATE_START},{umaslkf_frm_slkf_sig},{session_userid},'{umaslkf_frm_slkf_hnt}',{umaslkf_frm_slkf_s_ne},{umaslkf_frm_slkf_s_af}, {umaslkf_frm_slkf_s_br},"+
            "{umaslkf_frm_slkf_ev},{umaslkf_frm_slkf_cs_id}, {umaslkf_frm_slkf_pz_id},"+
            "to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}'), {umaslkf_frm_slkf_pr_id_u},{umaslkf_frm_slkf_pr_p},"+
            "{umaslkf_frm_slkf_kieo},to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}'),'{nonpublic_note}',{type_loc},{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl},'{langidc}',{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})";

    public static final String UMA_MOD_KIMENOSZALLITO_FEJ="UPDATE {session_schema}.UMA_SLKF SET NM = {umaslkf_frm_slkf_nm},KP_SID = {umaslkf_frm_slkf_kp_sid},"+
            "KP_TID = {umaslkf_frm_slkf_kp_tid},KP_A_ID = {umaslkf_frm_slkf_kp_a_id},KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id},"+
            "KP_T_ID = {umaslkf_frm_slkf_kp_t_id},K_UI = {umaslkf_frm_slkf_k_ui},VP_SID = {umaslkf_frm_slkf_vp_sid},"+
            "VP_TID = {umaslkf_frm_slkf_vp_tid},VP_A_ID = {umaslkf_frm_slkf_vp_a_id},VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id},"+
            "VP_T_ID = {umaslkf_frm_slkf_vp_t_id},VP_F_ID = {umaslkf_frm_slkf_vp_f_id},V_UI = '{umaslkf_frm_slkf_v_ui}',HV = '{umaslkf_frm_slkf_hv}',"+
            "D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),"+
            "D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),"+
            "D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ,ST = {umaslkf_frm_slkf_st},"+
            "SIG = {umaslkf_frm_slkf_sig},HNT = '{umaslkf_frm_slkf_hnt}',"+
            "S_NE = {umaslkf_frm_slkf_s_ne},S_AF = {umaslkf_frm_slkf_s_af},S_BR = {umaslkf_frm_slkf_s_br},"+
            "EV = {umaslkf_frm_slkf_ev},CS_ID = {umaslkf_frm_slkf_cs_id},PZ_ID = {umaslkf_frm_slkf_pz_id},"+
            "PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') ,"+
            "PR_ID_U = {umaslkf_frm_slkf_pr_id_u},PR_P = {umaslkf_frm_slkf_pr_p},KIEO = {umaslkf_frm_slkf_kieo},KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') ,"+
            " ID_SZ = null ,MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},"+
            "CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',"+
            "C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} "+
            "WHERE ID = {umaslkf_frm_slkf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} "+
            "AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')";

    public static final String UMA_MOD_KIMENOSZALLITO_FEJ_RETURN = "UPDATE {session_schema}.UMA_SLKF SET NM = {umaslkf_frm_slkf_nm},KP_SID = {umaslkf_frm_slkf_kp_sid},KP_TID = {umaslkf_frm_slkf_kp_tid},KP_A_ID = {umaslkf_frm_slkf_kp_a_id},KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id},KP_T_ID = {umaslkf_frm_slkf_kp_t_id},K_UI = {umaslkf_frm_slkf_k_ui},VP_SID = {umaslkf_frm_slkf_vp_sid},VP_TID = {umaslkf_frm_slkf_vp_tid},VP_A_ID = {umaslkf_frm_slkf_vp_a_id},VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id},VP_T_ID = {umaslkf_frm_slkf_vp_t_id},VP_F_ID = {umaslkf_frm_slkf_vp_f_id},V_UI = '{umaslkf_frm_slkf_v_ui}',HV = '{umaslkf_frm_slkf_hv}',D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ,ST = {umaslkf_frm_slkf_st},SIG = {umaslkf_frm_slkf_sig},HNT = '{umaslkf_frm_slkf_hnt}',S_NE = {umaslkf_frm_slkf_s_ne},S_AF = {umaslkf_frm_slkf_s_af},S_BR = {umaslkf_frm_slkf_s_br},EV = {umaslkf_frm_slkf_ev},CS_ID = {umaslkf_frm_slkf_cs_id},PZ_ID = {umaslkf_frm_slkf_pz_id},PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') ,PR_ID_U = {umaslkf_frm_slkf_pr_id_u},PR_P = {umaslkf_frm_slkf_pr_p},KIEO = {umaslkf_frm_slkf_kieo},KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') ,MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE ID = {umaslkf_frm_slkf_id} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')";

    public static final String UMA_DROP_KIMENOSZALLITO_FEJ = "DELETE FROM {session_schema}.UMA_SLKF WHERE ID = {umaslkf_frm_slkf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}') "
            +   "AND ID NOT IN (SELECT A.ID_SZ FROM {session_schema}.UMA_SLKT A WHERE A.ID_SZ = {umaslkf_frm_slkf_id})";
    
    public static final String UMA_CHECKED_KIMENOSZALLITO_FEJ = "UPDATE {session_schema}.UMA_SLKF SET ST = {UMA_CONST_KSZ_STATE_CHECKED}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} WHERE ID = {umaslkf_frm_slkf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}') ";

    public static final String UMA_CLOSE_KIMENOSZALLITO_FEJ = "UPDATE {session_schema}.UMA_SLKF SET ID_SZ = {umaslkf_frm_slkf_id_sz}, ST = {UMA_CONST_KSZ_STATE_CLOSED}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} WHERE ID = {umaslkf_frm_slkf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')";

    public static final String UMA_STORNO_KIMENOSZALLITO_FEJ = "UPDATE {session_schema}.UMA_SLKF SET ST = {UMA_CONST_KSZ_STATE_STORNO}, HNT='{umaslkf_frm_slkf_hnt} {umaslkf_frm_storno_st} ({systemdate})', MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} WHERE ID = {umaslkf_frm_slkf_id} AND ST = {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}') ";
            
    public static final String UMA_PRINT_KIMENOSZALLITO_FEJ = "UPDATE {session_schema}.UMA_SLKF SET PR_D = to_timestamp('{newmoddate}','{timeformat}'),PR_ID_U = {session_userid},PR_P = PR_P + 1 WHERE ID = {umaslkf_frm_slkf_id} AND ST >= {UMA_CONST_KSZ_STATE_CLOSED} ";

    public static final String UMA_NEW_KIMENOSZALLITO_FEJ_FOR_STORNO = "INSERT INTO {session_schema}.UMA_SLKF (ID,ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,ST,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,PR_D,PR_ID_U,PR_P,KIEO,KIED,NPCMT,TY_LOC,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) SELECT GEN_ID({session_schema}.S_UMA_SLKF),NULL,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV||' {umaslkf_frm_storno_nr}: '||CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CAST(ID_SZ AS VARCHAR),D_L,to_timestamp('{systemdate}','{dateformat}'),D_T,D_F,D_P,to_timestamp('{systemdate}','{dateformat}'),1,SIG,{session_userid},HNT,(-1)*S_NE,(-1)*S_AF,(-1)*S_BR,A.EV,CS_ID,PZ_ID,PR_D,PR_ID_U,PR_P,KIEO,KIED,NPCMT,TY_LOC,(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.UMA_SLKF A JOIN {session_schema}.UMA_SZG C ON A.CS_ID=C.ID "
            + " WHERE A.ID={umaslkf_frm_slkf_id} AND ST = {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')";
    public static final String UMA_NEW_KIMENOSZALLITO_TETEL_FOR_STORNO = "INSERT INTO {session_schema}.UMA_SLKT (ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,ID_MNS,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) SELECT nextval('S_UMA_SLKT'),{new_head_id},AT_SID,AT_TID,C_EGY,(-1)*MEN,(-1)*MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,(-1)*NERT,(-1)*AFA,(-1)*BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,ID_MNS,NPCMT,(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.UMA_SLKT WHERE ID_SZ={umaslkf_frm_slkf_id}";

    
    public static final String UMA_LOAD_KIMENOSZALLITO_TETEL_OPEN = "SELECT M.N AS CNAME, M.CD AS CD, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, T.ID AS ID, ID_SZ,AT_SID,C_EGY,MEN,MEB,MNS,KSZN_SID,KSZDB,GGYN_SID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,to_char(T.MD,'{timeformat}') AS MD,T.ID_U,AK, M2.N AS KSZN_ID_LKP, COALESCE(M2.ID,0) AS KSZN_ID, M3.N AS GGYN_ID_LKP, COALESCE(M3.ID,0) AS GGYN_ID ,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,to_char(DCL,'{dateformat}') AS DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') AS D2,to_char(D3,'{dateformat}') AS D3,to_char(D4,'{dateformat}') AS D4,to_char(D5,'{dateformat}') AS D5  FROM {session_schema}.UMA_SLKT T LEFT JOIN {session_schema}.STK_M M2 ON T.KSZN_SID = M2.SID AND M2.IV=1 LEFT JOIN {session_schema}.STK_M M3 ON T.GGYN_SID = M3.SID AND M3.IV=1, {session_schema}.STK_M M "
            + "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID  "
            + "WHERE T.AT_SID = M.SID AND T.ID_SZ = {umaslkf_frm_slkf_id} AND M.IV=1";
    public static final String UMA_LOAD_KIMENOSZALLITO_TETEL_CLOSED = "SELECT M.N AS CNAME, M.CD AS CD, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, T.ID AS ID, ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,KSZN_SID,KSZDB,GGYN_SID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,to_char(T.MD,'{timeformat}') AS MD,T.ID_U,AK, M2.N AS KSZN_ID_LKP, KSZN_ID, M3.N AS GGYN_ID_LKP, GGYN_ID ,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,to_char(DCL,'{dateformat}') AS DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') AS D2,to_char(D3,'{dateformat}') AS D3,to_char(D4,'{dateformat}') AS D4,to_char(D5,'{dateformat}') AS D5 FROM {session_schema}.UMA_SLKT T LEFT JOIN {session_schema}.STK_M M2 ON T.KSZN_ID = M2.ID LEFT JOIN {session_schema}.STK_M M3 ON T.GGYN_ID = M3.ID , {session_schema}.STK_M M "
            + "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID  "
            + "WHERE T.AT_TID = M.ID AND T.ID_SZ = {umaslkf_frm_slkf_id}";
    
    public static final String UMA_LOAD_KIMENOSZALLITO_PRINT_TETEL_OPEN = "SELECT COALESCE(AV.VAL,M.N) AS CNAME, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, T.ID AS ID, T.ID_SZ,AT_SID,C_EGY,MEN,MEB,MNS,KSZN_SID,KSZDB,GGYN_SID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,COALESCE('{stk_partnermattercust_inpdf}: '||PMTRC.PMCD||', ','')||COALESCE(PMTRC.PMN,'')||COALESCE(CHR(13)||T.HNT,'') AS HNT,to_char(T.MD,'{timeformat}') AS MD,T.ID_U,AK, M2.N AS KSZN_ID_LKP, KSZN_ID, M3.N AS GGYN_ID_LKP, GGYN_ID ,COALESCE(CAST(PCK.NET AS VARCHAR)||' '||R1.{lang}||' / '||M2.N,'') AS weight "
                            + "FROM {session_schema}.UMA_SLKT T "
                            + "JOIN {session_schema}.UMA_SLKF F ON F.ID=T.ID_SZ \n"
                            + "                            JOIN {session_schema}.STK_M M ON T.AT_TID = M.ID \n"
                            + "LEFT JOIN {session_schema}.STK_M M2 ON T.KSZN_ID = M2.ID LEFT JOIN {session_schema}.STK_M M3 ON T.GGYN_ID = M3.ID " 
                            + " LEFT JOIN {session_schema}.STK_PMTRC PMTRC ON PMTRC.P_SID=F.VP_SID AND PMTRC.IV=1 AND PMTRC.M_SID=T.AT_SID AND (PMTRC.PCK_SID IS NULL OR (PMTRC.PCK_SID=M2.SID))\n"
                            + "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID "                            
                            + "LEFT JOIN {session_schema}.STK_MGR_AV AV ON M.ID = AV.ID_E AND AV.ID_A = {name_to_bill_id}"
                            + "LEFT JOIN {session_schema}.STK_PACK PCK ON PCK.SID_M = M.SID AND PCK.SID_PCK= M2.SID\n"
                            + "WHERE T.ID_SZ = {umaslkf_frm_slkf_id} ORDER BY T.ID";
    
    public static final String UMA_LOAD_KIMENOSZALLITO_PRINT_TETEL_CLOSED = "SELECT COALESCE(AV.VAL,M.N) AS CNAME, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, T.ID AS ID, T.ID_SZ,AT_SID,T.AT_TID,T.C_EGY,T.MEN,T.MEB,T.MNS,T.KSZN_SID,T.KSZDB,T.GGYN_SID,T.GGYDB,T.LAR,T.BON,T.BSZ,T.BERT,T.NAR,T.NERT,T.AFA,T.BAR,COALESCE('{stk_partnermattercust_inpdf}: '||PMTRC.PMCD||', ','')||COALESCE(PMTRC.PMN,'')||COALESCE(CHR(13)||T.HNT,'') AS HNT,to_char(T.MD,'{timeformat}') AS MD,T.ID_U,AK, M2.N AS KSZN_ID_LKP, KSZN_ID, M3.N AS GGYN_ID_LKP, GGYN_ID ,COALESCE(CAST(PCK.NET AS VARCHAR)||' '||R1.{lang}||' / '||M2.N,'') AS weight\n"
                            + "\n"
                            + "                            FROM {session_schema}.UMA_SLKT T \n"
                            + "                            JOIN {session_schema}.UMA_SLKF F ON F.ID=T.ID_SZ \n"
                            + "                            JOIN {session_schema}.STK_M M ON T.AT_TID = M.ID \n"
                            + "                            LEFT JOIN {session_schema}.STK_M M2 ON T.KSZN_ID = M2.ID \n"
                            + "                            LEFT JOIN {session_schema}.STK_M M3 ON T.GGYN_ID = M3.ID \n"
                            + "                            LEFT JOIN {session_schema}.STK_PMTRC PMTRC ON PMTRC.P_SID=F.VP_SID AND PMTRC.IV=1 AND PMTRC.M_SID=T.AT_SID AND (PMTRC.PCK_SID IS NULL OR (PMTRC.PCK_SID=M2.SID))\n"
                            + "                            \n"
                            + "                            LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID \n"
                            + "                            LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID \n"
                            + "                            LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID \n"
                            + "                            LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID \n"
                            + "                            LEFT JOIN {session_schema}.STK_MGR_AV AV ON M.ID = AV.ID_E AND AV.ID_A = {name_to_bill_id}\n"
                            + "                            LEFT JOIN {session_schema}.STK_PACK PCK ON PCK.SID_M = M.SID AND PCK.SID_PCK= M2.SID\n"
                            + "                            \n"
                            + "                            WHERE T.ID_SZ = {umaslkf_frm_slkf_id} ORDER BY T.ID";
    
    public static final String UMA_LOAD_KIMENOSZALLITO_TETEL_LKP = "SELECT M.N AS CNAME, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP FROM {session_schema}.STK_M M "
            + "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID "
            + "WHERE M.SID = {umaslkt_frm_slkt_at_sid} AND  M.IV=1";
    public static final String UMA_LOAD_KIMENOSZALLITO_TETEL_SUM =
    "SELECT CAST(AK AS VARCHAR)||'%' AS SUM_AK, SUM(NERT) AS SUM_NERT, SUM(AFA) AS SUM_AFA, SUM(BAR) AS SUM_BAR FROM {session_schema}.UMA_SLKT WHERE ID_SZ = {umaslkf_frm_slkf_id} GROUP BY AK ORDER BY AK";

    public static final String UMA_LOAD_KIMENOSZALLITO_DANGERPACKSUM =
    "SELECT COALESCE(REG.{lang},'') AS dangerpackname_ve, COALESCE(CAST(SUM(T.MEN) AS VARCHAR),'0') AS dangerpacksumnetto_ve,COALESCE(ME_REG.{lang},'') AS dangerpackme_ve,\n" +
    "CASE WHEN SUBSTRING(REG.{lang},1,1)='1' THEN '50' WHEN SUBSTRING(REG.{lang},1,1)='2' THEN '3' WHEN SUBSTRING(REG.{lang},1,1)='3' THEN '1' ELSE '0' END AS dangerpackszorzo_ve,\n" +
    "CAST(COALESCE(CASE WHEN SUBSTRING(REG.{lang},1,1)='1' THEN 50 WHEN SUBSTRING(REG.{lang},1,1)='2' THEN 3 WHEN SUBSTRING(REG.{lang},1,1)='3' THEN 1 ELSE 0 END*SUM(T.MEN),0) AS VARCHAR) AS dangerpackadr_ve,'A' As type\n" +
    "                        FROM {session_schema}.UMA_SLKT T \n" +
    "                        JOIN {session_schema}.STK_M M ON T.AT_SID = M.SID AND M.IV=1 \n" +
    "                        JOIN {session_schema}.STK_MGR_A_IDV AV ON M.SID = AV.SID_E AND AV.ID_A = {danger_propid} AND AV.IV=1 \n" +
    "                        JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL \n" +
    "                        LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME\n" +
    "                        WHERE T.AT_SID = M.SID AND M.IV=1 AND T.ID_SZ = {umaslkf_frm_slkf_id} \n" +
    "                        GROUP BY REG.{lang},ME_REG.{lang} \n" +
    "UNION\n" +
    "SELECT '{msg_adr_sum}' AS dangerpackname_ve, '' AS dangerpacksumnetto_ve,'' AS dangerpackme_ve,\n" +
    "'' AS dangerpackszorzo_ve,\n" +
    "CAST(COALESCE(SUM(CASE WHEN SUBSTRING(REG.{lang},1,1)='1' THEN 50 WHEN SUBSTRING(REG.{lang},1,1)='2' THEN 3 WHEN SUBSTRING(REG.{lang},1,1)='3' THEN 1 ELSE 0 END*(T.MEN)),0) AS VARCHAR) AS dangerpackadr_ve,'B' As type\n" +
    "                        FROM {session_schema}.UMA_SLKT T \n" +
    "                        JOIN {session_schema}.STK_M M ON T.AT_SID = M.SID AND M.IV=1 \n" +
    "                        JOIN {session_schema}.STK_MGR_A_IDV AV ON M.SID = AV.SID_E AND AV.ID_A = {danger_propid} AND AV.IV=1 \n" +
    "                        JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL \n" +
    "                        LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME\n" +
    "                        WHERE T.AT_SID = M.SID AND M.IV=1 AND T.ID_SZ = {umaslkf_frm_slkf_id} \n" +
    "ORDER BY 6,1";

    public static final String UMA_LOAD_STOREMOVESALE_DANGERPACKSUM =
    "SELECT COALESCE(REG.{lang},'') AS dangerpackname_ve, COALESCE(CAST(SUM(MN.I*T.NET) AS VARCHAR),'0') AS dangerpacksumnetto_ve,COALESCE(ME_REG.{lang},'') AS dangerpackme_ve,\n" +
    "CASE WHEN SUBSTRING(REG.{lang},1,1)='1' THEN '50' WHEN SUBSTRING(REG.{lang},1,1)='2' THEN '3' WHEN SUBSTRING(REG.{lang},1,1)='3' THEN '1' ELSE '0' END AS dangerpackszorzo_ve,\n" +
    "CAST(COALESCE(CASE WHEN SUBSTRING(REG.{lang},1,1)='1' THEN 50 WHEN SUBSTRING(REG.{lang},1,1)='2' THEN 3 WHEN SUBSTRING(REG.{lang},1,1)='3' THEN 1 ELSE 0 END*SUM(MN.I*T.NET),0) AS VARCHAR) AS dangerpackadr_ve,'A' As type\n" +
    "                        FROM {session_schema}.STO_MI T \n" +
    "                        JOIN {session_schema}.STK_M M ON T.SID_M = M.SID AND M.IV=1 \n" +
    "                        JOIN {session_schema}.STK_MGR_A_IDV AV ON M.SID = AV.SID_E AND AV.ID_A = {danger_propid} AND AV.IV=1 \n" +
    "                        JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL \n" +
    "                        JOIN {session_schema}.STO_MH MH ON  MH.ID=T.ID_MH " +
    "                        JOIN {session_schema}.STO_MN MN ON  MN.ID=MH.ID_MN " +
    "                        LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME\n" +
    "                        WHERE T.SID_M = M.SID AND M.IV=1 AND T.ID_MH = {multihead_frm_id} \n" +
    "                        GROUP BY REG.{lang},ME_REG.{lang} \n" +
    "UNION\n" +
    "SELECT '{msg_adr_sum}' AS dangerpackname_ve, '' AS dangerpacksumnetto_ve,'' AS dangerpackme_ve,\n" +
    "'' AS dangerpackszorzo_ve,\n" +
    "CAST(COALESCE(SUM(CASE WHEN SUBSTRING(REG.{lang},1,1)='1' THEN 50 WHEN SUBSTRING(REG.{lang},1,1)='2' THEN 3 WHEN SUBSTRING(REG.{lang},1,1)='3' THEN 1 ELSE 0 END*(MN.I*T.NET)),0) AS VARCHAR) AS dangerpackadr_ve,'B' As type\n" +
    "                        FROM {session_schema}.STO_MI T \n" +
    "                        JOIN {session_schema}.STK_M M ON T.SID_M = M.SID AND M.IV=1 \n" +
    "                        JOIN {session_schema}.STK_MGR_A_IDV AV ON M.SID = AV.SID_E AND AV.ID_A = {danger_propid} AND AV.IV=1 \n" +
    "                        JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL \n" +
    "                        JOIN {session_schema}.STO_MH MH ON  MH.ID=T.ID_MH " +
    "                        JOIN {session_schema}.STO_MN MN ON  MN.ID=MH.ID_MN " +
    "                        LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME\n" +
    "                        WHERE T.SID_M = M.SID AND M.IV=1 AND T.ID_MH = {multihead_frm_id} \n" +
    "ORDER BY 6,1";

    public static final String UMA_LOAD_KIMENOSZALLITO_DANGERPACKSUM_ROW =
    "SELECT CAST(COALESCE(SUM(CASE WHEN SUBSTRING(REG.{lang},1,1)='1' THEN 50 WHEN SUBSTRING(REG.{lang},1,1)='2' THEN 3 WHEN SUBSTRING(REG.{lang},1,1)='3' THEN 1 ELSE 0 END*(T.MEN)),0) AS VARCHAR) AS dangerpackadr_ve \n" +
    "                        FROM {session_schema}.UMA_SLKT T \n" +
    "                        JOIN {session_schema}.STK_M M ON T.AT_SID = M.SID AND M.IV=1 \n" +
    "                        JOIN {session_schema}.STK_MGR_A_IDV AV ON M.SID = AV.SID_E AND AV.ID_A = {danger_propid} AND AV.IV=1 \n" +
    "                        JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL \n" +
    "                        LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME\n" +
    "                        WHERE T.AT_SID = M.SID AND M.IV=1 AND T.ID_SZ = {umaslkf_frm_slkf_id} \n";

    public static final String UMA_NEW_KIMENOSZALLITO_TETEL =
    "INSERT INTO {session_schema}.UMA_SLKT (ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,ID_MNS,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES "+
    "(GEN_ID({session_schema}.S_UMA_SLKT),{umaslkt_frm_slkt_id_sz},{umaslkt_frm_slkt_at_sid},{umaslkt_frm_slkt_at_tid},'{umaslkt_frm_slkt_c_egy}',{umaslkt_frm_slkt_men},{umaslkt_frm_slkt_meb},'{umaslkt_frm_slkt_mns}',"+
    "{umaslkt_frm_slkt_kszn_id},{umaslkt_frm_slkt_kszdb},{umaslkt_frm_slkt_ggyn_id},{umaslkt_frm_slkt_ggydb},{umaslkt_frm_slkt_lar},'{umaslkt_frm_slkt_bon}',{umaslkt_frm_slkt_bsz},"+
    "{umaslkt_frm_slkt_bert},{umaslkt_frm_slkt_nar},{umaslkt_frm_slkt_nert},{umaslkt_frm_slkt_afa},{umaslkt_frm_slkt_bar},'{umaslkt_frm_slkt_hnt}',"+
    "to_timestamp('{newmoddate}','{timeformat}'),{session_userid},{umaslkt_frm_slkt_ak},{umaslkt_frm_slkt_kszn_sid},{umaslkt_frm_slkt_ggyn_sid},{type_loc},{umaslkt_frm_slkt_mns_id},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},{id_user_dcl},to_timestamp('{cur_loc_date}','{timeformat}' ),'{tax_label_bill}','{tax_label_loc}',{tax_label_idreg},'{langidc}',{id_msz1},{netto_value_msz1},{netto_value_cur_msz1},{id_msz2},{netto_value_msz2},{netto_value_cur_msz2},{id_msz3},{netto_value_msz3},{netto_value_cur_msz3},{value_netto_msz4},{id_msz4},{netto_value_cur_msz4},'{mattername_print}',{mnp_type},{c1},{c2},{c3},{c5},{c4},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";

    public static final String UMA_MOD_KIMENOSZALLITO_TETEL =
    "UPDATE {session_schema}.UMA_SLKT SET AT_SID = {umaslkt_frm_slkt_at_sid},AT_TID = {umaslkt_frm_slkt_at_tid},C_EGY = '{umaslkt_frm_slkt_c_egy}',MEN = {umaslkt_frm_slkt_men},MEB = {umaslkt_frm_slkt_meb},MNS = '{umaslkt_frm_slkt_mns}',KSZN_ID = {umaslkt_frm_slkt_kszn_id}, KSZN_SID = {umaslkt_frm_slkt_kszn_sid},KSZDB = {umaslkt_frm_slkt_kszdb},GGYN_ID = {umaslkt_frm_slkt_ggyn_id},GGYN_SID = {umaslkt_frm_slkt_ggyn_sid},GGYDB = {umaslkt_frm_slkt_ggydb},LAR = {umaslkt_frm_slkt_lar},BON = '{umaslkt_frm_slkt_bon}',BSZ = {umaslkt_frm_slkt_bsz}," +
    "BERT = {umaslkt_frm_slkt_bert},NAR = {umaslkt_frm_slkt_nar},NERT = {umaslkt_frm_slkt_nert},AFA = {umaslkt_frm_slkt_afa},BAR = {umaslkt_frm_slkt_bar},HNT = '{umaslkt_frm_slkt_hnt}',MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},AK = {umaslkt_frm_slkt_ak},TY_LOC = {type_loc},ID_MNS = {umaslkt_frm_slkt_mns_id},NPCMT = '{nonpublic_note}',VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),TAXL_B = '{tax_label_bill}',TAXL_L = '{tax_label_loc}',TAXL_ID_REG = {tax_label_idreg},IDC_L = '{langidc}',ID_MSZ1 = {id_msz1},VALN_MSZ1 = {netto_value_msz1},VALN_CUR_MSZ1 = {netto_value_cur_msz1},ID_MSZ2 = {id_msz2},VALN_MSZ2 = {netto_value_msz2},VALN_CUR_MSZ2 = {netto_value_cur_msz2},ID_MSZ3 = {id_msz3},VALN_MSZ3 = {netto_value_msz3},VALN_CUR_MSZ3 = {netto_value_cur_msz3},VALN_MSZ4 = {value_netto_msz4},ID_MSZ4 = {id_msz4},VALN_CUR_MSZ4 = {netto_value_cur_msz4},MNP = '{mattername_print}',MNP_TY = {mnp_type},C1 = {c1},C2 = {c2},C3 = {c3},C5 = {c5},C4 = {c4},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5}, " +
    "D1 = to_timestamp('{d1}','{dateformat}'),D2 = to_timestamp('{d2}','{dateformat}'), D3 = to_timestamp('{d3}','{dateformat}'), D4 = to_timestamp('{d4}','{dateformat}'), D5 = to_timestamp('{d5}','{dateformat}') WHERE ID = {umaslkt_frm_slkt_id} AND MD = to_timestamp('{umaslkt_frm_slkt_md}','{timeformat}') AND (C1 NOT IN (0,1) OR ID_SZ IN (SELECT A.ID FROM UMA_SLKF A WHERE A.ID = {umaslkt_frm_slkt_id_sz} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')))";

    public static final String UMA_MOD_KIMENOSZALLITO_TETEL_IDS =
    "UPDATE {session_schema}.UMA_SLKT SET AT_SID = {umaslkt_frm_slkt_at_sid}, AT_TID = {umaslkt_frm_slkt_at_tid},KSZN_ID = {umaslkt_frm_slkt_kszn_id}, GGYN_ID = {umaslkt_frm_slkt_ggyn_id}, MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid} WHERE ID = {umaslkt_frm_slkt_id} AND MD = to_timestamp('{umaslkt_frm_slkt_md}','{timeformat}') AND ID_SZ IN (SELECT A.ID FROM UMA_SLKF A WHERE A.ID = {umaslkt_frm_slkt_id_sz} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}'))";

    public static final String UMA_DROP_KIMENOSZALLITO_TETEL =
    "DELETE FROM {session_schema}.UMA_SLKT WHERE ID = {umaslkt_frm_slkt_id} AND MD = to_timestamp('{umaslkt_frm_slkt_md}','{timeformat}') AND (C1 NOT IN (0,1) OR ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SLKF A WHERE A.ID = {umaslkf_frm_slkf_id} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')))";

    public static final String UMA_DROP_KIMENOSZALLITO_ALL_TETEL =
    "DELETE FROM {session_schema}.UMA_SLKT WHERE ID_SZ = {umaslkf_frm_slkf_id} AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SLKF A WHERE A.ID = {umaslkf_frm_slkf_id} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}'))";

    public static final String UMA_GET_OFI_DATA_FOR_UMA_SLKT =
    "SELECT COUNT(*) AS micount FROM {session_schema}.OFI_OC WHERE ID_DI={umaslkt_frm_slkt_id} AND ID_MI IS NOT NULL";

    public static final String UMA_LOAD_KIMENOSZALLITO_FEJ_CIM_OPEN =
    "SELECT CAST(KP_A_ID AS VARCHAR) AS umaslkf_frm_slkf_kp_a_id FROM {session_schema}.UMA_SLKF WHERE ID={umaslkf_frm_slkf_id}";
/*return query contain the info:
0 K_UI
1 K_UI_LKP
2 ID_U_LKP
3 PR_ID_U_LKP
4 SIG
5 SIG_LKP
6 KP_TID
7 KP_SID_NM_LKP
8 KP_SID_ASZ_LKP
9 KP_SID_CJSZ_LKP
10 KP_SID_KASZ_LKP
11 KP_A_ID
12 KP_A_ID_Z_LKP
13 KP_A_ID_V_LKP
14 KP_A_ID_U_LKP
15 KP_A_ID_O_LKP
16 KP_A_ID_M_LKP
17 KP_A_ID_CIM_LKP
18 KP_SZ_ID
19 KP_SZ_ID_VAL_LKP
20 KP_T_ID
21 KP_T_ID_VAL_LKP
22 VP_TID
23 VP_SID_NM_LKP
24 VP_SID_ASZ_LKP
25 VP_SID_CJSZ_LKP
26 VP_SID_KASZ_LKP
27 VP_A_ID
28 VP_A_ID_Z_LKP
29 VP_A_ID_V_LKP
30 VP_A_ID_U_LKP
31 VP_A_ID_CIM_LKP
32 VP_SZ_ID
33 VP_SZ_ID_VAL_LKP
34 VP_T_ID
35 VP_T_ID_VAL_LKP*/
public static final String UMA_LOAD_KIMENOSZALLITO_FEJ_OPEN_LKP = "SELECT "
+ "L1.ID AS K_UI,"  //0
+ "L1.FN AS K_UI_LKP,"  //1
+ "L2.FN AS ID_U_LKP,"  //2
+ "L3.FN AS PR_ID_U_LKP,"  //3
+ "L4.ID AS SIG,"  //4
+ "L4.FN AS SIG_LKP,"  //5
+ "KP1.ID AS KP_TID,"  //6
+ "KP1.N AS KP_SID_NM_LKP,"  //7
+ "KT1.VAL AS KP_SID_ASZ_LKP,"  //8
+ "KT2.VAL AS KP_SID_CJSZ_LKP,"  //9
+ "KT3.VAL AS KP_SID_KASZ_LKP,"  //10
+ "KTA1.ID AS KP_A_ID,"  //11
+ "KTA1.Z AS KP_A_ID_Z_LKP,"  //12
+ "KTA1.V AS KP_A_ID_V_LKP,"  //13
+ "KTA1.U AS KP_A_ID_U_LKP,"  //14
+ "KTA1.O AS KP_A_ID_O_LKP,"  //15
+ "KTA1.M AS KP_A_ID_M_LKP,"  //16
+ "KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP,"  //17
+ "KTT1.ID AS KP_SZ_ID,"  //18
+ "KTT1.VAL AS KP_SZ_ID_VAL_LKP,"  //19
+ "KTT2.ID AS KP_T_ID,"  //20
+ "KTT2.VAL AS KP_T_ID_VAL_LKP,"  //21
+ "VP1.ID AS VP_TID,"  //22
+ "VP1.N AS VP_SID_NM_LKP,"  //23
+ "VT1.VAL AS VP_SID_ASZ_LKP,"  //24
+ "VT2.VAL AS VP_SID_CJSZ_LKP,"  //25
+ "VT3.VAL AS VP_SID_KASZ_LKP,"  //26
+ "VTA1.ID AS VP_A_ID,"  //27
+ "VTA1.Z AS VP_A_ID_Z_LKP,"  //28
+ "VTA1.V AS VP_A_ID_V_LKP,"  //29
+ "VTA1.U AS VP_A_ID_U_LKP,"  //30
+ "VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP,"  //31
+ "VTT1.ID AS VP_SZ_ID,"  //32
+ "VTT1.VAL AS VP_SZ_ID_VAL_LKP,"  //33
+ "VTT2.ID AS VP_T_ID,"  //34
+ "VTT2.VAL AS VP_T_ID_VAL_LKP"  //35
+ " FROM "
+ "(SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D "
//{umaslkf_frm_slkf_k_ui}
+ "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaslkf_frm_slkf_k_ui}) AS L1 ON D.DM=L1.DM "
//{umaslkf_frm_slkf_id_u}
+ "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_id_u}) AS L2 ON D.DM=L2.DM "
//{umaslkf_frm_slkf_pr_id_u}
+ "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_pr_id_u}) AS L3 ON D.DM=L3.DM "
//{umaslkf_frm_slkf_sig}
+ "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaslkf_frm_slkf_sig}) AS L4 ON D.DM=L4.DM "
//{umaslkf_frm_slkf_kp_sid}
+ "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaslkf_frm_slkf_kp_sid}) AS KP1 ON D.DM=KP1.DM "
+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, "
+ "{session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
//{umaslkf_frm_slkf_kp_sid}
+ "WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM "
+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, "
+ "{session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
//{umaslkf_frm_slkf_kp_sid}
+ "WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM "
+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, "
+ "{session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
//{umaslkf_frm_slkf_kp_sid}
+ "WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM "
+ "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM "
//{umaslkf_frm_slkf_kp_sz_id}
+ "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM "
//{umaslkf_frm_slkf_kp_t_id}
+ "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM "
//{umaslkf_frm_slkf_vp_sid}
+ "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaslkf_frm_slkf_vp_sid}) AS VP1 ON D.DM=VP1.DM "
+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, "
+ "{session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
//{umaslkf_frm_slkf_vp_sid}
+ "WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM "
+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, "
+ "{session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
//{umaslkf_frm_slkf_vp_sid}
+ "WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM "
+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, "
+ "{session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
//{umaslkf_frm_slkf_vp_sid}
+ "WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM "
+ "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM "
//{umaslkf_frm_slkf_vp_sz_id}
+ "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM "
//{umaslkf_frm_slkf_vp_t_id}
+ "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM ";

/*return query contain the info:
0 K_UI_LKP,
1 ID_U_LKP,
2 PR_ID_U_LKP,
3 SIG_LKP,
4 KP_SID_NM_LKP,
5 KP_SID_ASZ_LKP,
6 KP_SID_CJSZ_LKP,
7 KP_SID_KASZ_LKP,
8 KP_A_ID_Z_LKP,
9 KP_A_ID_V_LKP,
10 KP_A_ID_U_LKP,
11 KP_A_ID_O_LKP,
12 KP_A_ID_M_LKP,
13 KP_A_ID_CIM_LKP,
14 KP_SZ_ID_VAL_LKP,
15 KP_T_ID_VAL_LKP,
16 VP_SID_NM_LKP,
17 VP_SID_ASZ_LKP,
18 VP_SID_CJSZ_LKP,
19 VP_SID_KASZ_LKP,
20 VP_A_ID_Z_LKP,
21 VP_A_ID_V_LKP,
22 VP_A_ID_U_LKP,
23 VP_A_ID_M_LKP,
24 VP_A_ID_O_LKP,
25 VP_A_ID_CIM_LKP,
26 VP_SZ_ID_VAL_LKP,
27 VP_T_ID_VAL_LKP*/
public static final String UMA_LOAD_KIMENOSZALLITO_FEJ_CLOSE_LKP = "SELECT "
+ "L1.FN AS K_UI_LKP,"  //0
+ "L2.FN AS ID_U_LKP,"  //1
+ "L3.FN AS PR_ID_U_LKP,"  //2
+ "L4.FN AS SIG_LKP,"  //3
+ "KP1.N AS KP_SID_NM_LKP,"  //4
+ "KT1.VAL AS KP_SID_ASZ_LKP,"  //5
+ "KT2.VAL AS KP_SID_CJSZ_LKP,"  //6
+ "KT3.VAL AS KP_SID_KASZ_LKP,"  //7
+ "KTA1.Z AS KP_A_ID_Z_LKP,"  //8
+ "KTA1.V AS KP_A_ID_V_LKP,"  //9
+ "KTA1.U AS KP_A_ID_U_LKP,"  //10
+ "KTA1.O AS KP_A_ID_O_LKP,"  //11
+ "KTA1.M AS KP_A_ID_M_LKP,"  //12
+ "KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP,"  //13
+ "KTT1.VAL AS KP_SZ_ID_VAL_LKP,"  //14
+ "KTT2.VAL AS KP_T_ID_VAL_LKP,"  //15
+ "VP1.N AS VP_SID_NM_LKP,"  //16
+ "VT1.VAL AS VP_SID_ASZ_LKP,"  //17
+ "VT2.VAL AS VP_SID_CJSZ_LKP,"  //18
+ "VT3.VAL AS VP_SID_KASZ_LKP,"  //19
+ "VTA1.Z AS VP_A_ID_Z_LKP,"  //20
+ "VTA1.V AS VP_A_ID_V_LKP,"  //21
+ "VTA1.U AS VP_A_ID_U_LKP,"  //22
+ "VTA1.M AS VP_A_ID_M_LKP,"  //23
+ "VTA1.O AS VP_A_ID_O_LKP,"  //24
+ "VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP,"  //25
+ "VTT1.VAL AS VP_SZ_ID_VAL_LKP,"  //26
+ "VTT2.VAL AS VP_T_ID_VAL_LKP"  //27
+ " FROM "
+ "(SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) D "
//{umaslkf_frm_slkf_k_ui}
+ "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_k_ui}) L1 ON D.DM=L1.DM "
//{umaslkf_frm_slkf_id_u}
+ "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_id_u}) L2 ON D.DM=L2.DM "
//{umaslkf_frm_slkf_pr_id_u}
+ "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_pr_id_u}) L3 ON D.DM=L3.DM "
//{umaslkf_frm_slkf_sig}
+ "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_sig}) L4 ON D.DM=L4.DM "
//{umaslkf_frm_slkf_kp_tid}
+ "LEFT JOIN (SELECT 1 AS DM, N FROM {session_schema}.STK_P WHERE ID = {umaslkf_frm_slkf_kp_tid}) KP1 ON D.DM=KP1.DM "
+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, "
+ "{session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
//{umaslkf_frm_slkf_kp_tid}
+ "WHERE C.ID_E = {umaslkf_frm_slkf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') KT1 ON D.DM=KT1.DM "
+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, "
+ "{session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
//{umaslkf_frm_slkf_kp_tid}
+ "WHERE C.ID_E = {umaslkf_frm_slkf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') KT2 ON D.DM=KT2.DM "
+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, "
+ "{session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
//{umaslkf_frm_slkf_kp_tid}
+ "WHERE C.ID_E = {umaslkf_frm_slkf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') KT3 ON D.DM=KT3.DM "
+ "LEFT JOIN (SELECT 1 AS DM, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE ID = {umaslkf_frm_slkf_kp_a_id}) KTA1 ON D.DM=KTA1.DM "
//{umaslkf_frm_slkf_kp_sz_id}
+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_kp_sz_id}) KTT1 ON D.DM=KTT1.DM "
//{umaslkf_frm_slkf_kp_t_id}
+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_kp_t_id}) KTT2 ON D.DM=KTT2.DM "
//{umaslkf_frm_slkf_vp_tid}
+ "LEFT JOIN (SELECT 1 AS DM, N FROM {session_schema}.STK_P WHERE ID = {umaslkf_frm_slkf_vp_tid}) VP1 ON D.DM=VP1.DM "
+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, "
+ "{session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
//{umaslkf_frm_slkf_vp_tid}
+ "WHERE C.ID_E = {umaslkf_frm_slkf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') VT1 ON D.DM=VT1.DM "
+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, "
+ "{session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
//{umaslkf_frm_slkf_vp_tid}
+ "WHERE C.ID_E = {umaslkf_frm_slkf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') VT2 ON D.DM=VT2.DM "
+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, "
+ "{session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
//{umaslkf_frm_slkf_vp_tid}
+ "WHERE C.ID_E = {umaslkf_frm_slkf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') VT3 ON D.DM=VT3.DM "
+ "LEFT JOIN (SELECT 1 AS DM, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE ID = {umaslkf_frm_slkf_vp_a_id}) VTA1 ON D.DM=VTA1.DM "
//{umaslkf_frm_slkf_vp_sz_id}
+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_vp_sz_id}) VTT1 ON D.DM=VTT1.DM "
//{umaslkf_frm_slkf_vp_t_id}
+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_vp_t_id}) VTT2 ON D.DM=VTT2.DM";

//{umaslkf_frm_slkf_kp_sid}
public static final String UMA_LOAD_KIMENOSZALLITO_FEJ_LKP_LST = "SELECT 'KP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umaslkf_frm_slkf_kp_sid} AND IV = 1 "
+ "UNION (SELECT 'KP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, "
+ "{session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
+ "WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber'" + "AND C.VAL<>'') "
+ "UNION (SELECT 'KP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, "
+ "{session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
+ "WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber'" + "AND C.VAL<>'') "
//{umaslkf_frm_slkf_vp_sid}
+ "UNION (SELECT 'VP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umaslkf_frm_slkf_vp_sid} AND IV = 1) "
+ "UNION (SELECT 'VP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, "
+ "{session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
+ "WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber'" + "AND C.VAL<>'') "
+ "UNION (SELECT 'VP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, "
+ "{session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
+ "WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber'" + "AND C.VAL<>'') "
+ "ORDER BY 1";


public static final String UMA_LOAD_KIMENOSZALLITO_TETEL_FULL_SUM = ""
+ "SELECT SUM(NERT) AS S_NE, SUM(AFA) AS S_AF, "
   //cash payment in forint rounds the brutto sum to 5, other forint sums to whole numbers
+ "CASE WHEN {umaslkf_frm_slkf_pz_id}={forint_curid} AND {umaslkf_frm_slkf_vp_f_id}={cash_paymode} THEN "
+ " CASE WHEN MOD(SUM(BAR),5)>2.5 THEN SUM(BAR)+(5-MOD(SUM(BAR),5)) ELSE SUM(BAR)-(MOD(SUM(BAR),5)) END "
+ "WHEN {umaslkf_frm_slkf_pz_id}={forint_curid} THEN ROUND(SUM(BAR),0) "
+ "ELSE ROUND(SUM(BAR),2) END AS S_BR "
+ "FROM {session_schema}.UMA_SLKT WHERE ID_SZ = {umaslkf_frm_slkf_id}";


  /*** stock change on the outgoing product external header level OPERATIONS ***/
public static final String UMA_SLKF_MOD_STO_SALE = ""
+ "UPDATE {session_schema}.STO_SA SET MD=to_timestamp('{newmoddate}','{timeformat}'),ID_UM={session_userid},"
+ "ID_UMA_SLKF={umaslkf_frm_slkf_id}, "
+ "NR_UMA_SLK='{umaslkf_frm_slkf_ev}/{umaslkf_frm_slkf_cs_id_lkp}/{umaslkf_frm_slkf_id_sz}' "
+ "WHERE ID_MI IN (SELECT ID_MI FROM {session_schema}.OFI_OC WHERE ID_DH={umaslkf_frm_slkf_id})";

 /*** stock change on the outgoing product external line level OPERATIONS ***/
public static final String UMA_SLKT_MOD_STO_SALE = ""
+ "UPDATE {session_schema}.STO_SA SET ID_UMA_SLKT="
+ "(SELECT MAX(ID_DI) FROM {session_schema}.OFI_OC WHERE ID_DH={umaslkf_frm_slkf_id} "
+ "AND ID_MI={session_schema}.STO_SA.ID_MI AND NET={session_schema}.STO_SA.NET ) "
+ "WHERE ID_UMA_SLKF={umaslkf_frm_slkf_id}";

 /*Insert new material return line for the product outgoing delivery*/
public static final String NEW_KIMENOSZALLITO_PRODRET_PRICE = ""
+ "INSERT INTO {session_schema}.UMA_SLKT"
+ "(id,id_sz,at_sid,at_tid,c_egy,men,meb,mns,kszn_id,kszdb,ggyn_id,ggydb,lar,bon,bsz,bert,nar,"
+ "nert,afa,bar,hnt,md,id_u,ak,kszn_sid,ggyn_sid,id_mns,"
+ "ty_loc,npcmt,valn_cur,valt_cur,valb_cur,cb,cl,cr,cu,dcl,id_udcl,taxl_b,taxl_l,"
+ "taxl_id_reg,idc_l,id_msz1,valn_msz1,valn_cur_msz1,"
+ "id_msz2,valn_msz2,valn_cur_msz2,id_msz3,valn_msz3,valn_cur_msz3,id_msz4,valn_msz4,valn_cur_msz4,"
+ "mnp,mnp_ty,c1,c2,c3,c4,c5,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5)"

+ " SELECT GEN_ID({session_schema}.S_UMA_SLKT),D.id_sz,D.at_sid,D.at_tid,"
+ "D.c_egy,D.men+{netto_ret},D.meb+{brutto_ret},D.mns,D.kszn_id,D.kszdb+{netto_pack_ret},D.ggyn_id,D.ggydb,"
+ "D.lar,D.bon,D.bsz,D.bert,D.nar,D.nar*(D.MEN+{netto_ret}),D.nar*(D.MEN+{netto_ret})*D.ak/100,"
+ "(D.nar*(D.MEN+{netto_ret}))+(D.nar*(D.MEN+{netto_ret})*D.ak/100),D.hnt,"
+ "to_timestamp('{systemdate}','{timeformat}'),{session_userid},D.ak,D.kszn_sid,D.ggyn_sid,D.id_mns,D.ty_loc,D.npcmt,"
+ "D.valn_cur,D.valt_cur,D.valb_cur,D.cb,D.cl,D.cr,D.cu,D.dcl,D.id_udcl,D.taxl_b,D.taxl_l,D.taxl_id_reg,D.idc_l,"
+ "D.id_msz1,D.valn_msz1,D.valn_cur_msz1,"
+ "D.id_msz2,D.valn_msz2,D.valn_cur_msz2,D.id_msz3,D.valn_msz3,D.valn_cur_msz3,D.id_msz4,D.valn_msz4,D.valn_cur_msz4,"
+ "D.mnp,D.mnp_ty,D.c1,D.c2,D.c3,D.c4,D.c5,D.t1,D.t2,D.t3,D.t4,D.t5,D.n1,D.n2,D.n3,D.n4,D.n5 "
+ "FROM {session_schema}.UMA_SLKT D WHERE ID={deliveryitem_id}";

 /*Modify sales material return line for the product outgoing delivery*/
public static final String MOD_KIMENOSZALLITO_PRODRET_PRICE = ""
+ "UPDATE {session_schema}.UMA_SLKT SET MEN=-1*{netto_ret},LAR={price_sale},BON='',BSZ=0,BERT=0,NAR={price_sale},"
+ "NERT=-1*{netto_ret}*{price_sale},AFA=-1*{netto_ret}*{price_sale}*AK/100,"
+ "BAR=(-1*{netto_ret}*{price_sale})+(-1*{netto_ret}*{price_sale}*AK/100),KSZDB=-1*{netto_pack_ret},MEB=-1*{brutto_ret},"
+ "MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid} "
+ "WHERE ID={deliveryitem_id}";

 /*Modify outgoing stock link to the new delivery item id for the product outgoing delivery*/
public static final String MOD_OFIOUT_PRODRET_PRICE = ""
+ "UPDATE {session_schema}.OFI_OC SET ID_DI={new_delivitemid}, MD=to_timestamp('{systemdate}','{timeformat}') WHERE ID_DI={deliveryitem_id} AND ID_MI IS NULL";

   /**
    * KIMENŐSZÁLLÍTÓLEVÉL fej összegeinek frissítése a tételekből
    * paraméterek: deliveryhead_id, umaslkf_frm_slkf_pz_id, forint_curid, umaslkf_frm_slkf_vp_f_id, cash_paymode
    * forintos készpénzes fizetésnél a bruttó összeg 5-re kerekítve, egyébként forintnál egészre, más pénznemnél 2 tizedesre
    */
   public static final String MOD_KIMENOSZALLITOFEJ_SUM =
           "UPDATE {session_schema}.UMA_SLKF SET S_NE=(SELECT SUM(NERT) FROM {session_schema}.UMA_SLKT WHERE ID_SZ={deliveryhead_id}), " +
           "S_AF=(SELECT SUM(AFA) FROM {session_schema}.UMA_SLKT WHERE ID_SZ={deliveryhead_id})," +
           "S_BR=(SELECT CASE WHEN {umaslkf_frm_slkf_pz_id}={forint_curid} AND {umaslkf_frm_slkf_vp_f_id}={cash_paymode} " +
           "THEN  CASE WHEN MOD(SUM(BAR),5)>2.5 THEN SUM(BAR)+(5-MOD(SUM(BAR),5)) " +
           "ELSE SUM(BAR)-(MOD(SUM(BAR),5)) END " +
           "WHEN {umaslkf_frm_slkf_pz_id}={forint_curid} THEN ROUND(SUM(BAR),0) " +
           "ELSE ROUND(SUM(BAR),2) END FROM {session_schema}.UMA_SLKT WHERE ID_SZ={deliveryhead_id}) " +
           "WHERE ID={deliveryhead_id}";




   // ################################### KORREKCIO ################################

   /**
    * KORREKCIÓ - tételösszegek lekérése
    * paraméterek: newheadid
    * fieldname: nert, afa, bar
    * NERT, AFA, BAR - összegek
    * (tárgysor) NEWHEADID -  KIMENŐSZÁLLÍTÓLEVÉL azonosítója
    */
   public static final String UMA_GETCORRECTSUM_KIMENOSZALLITO_DETAILS =
           "SELECT CAST(SUM(NERT) AS VARCHAR) AS nert," +
           "CAST(SUM(AFA) AS VARCHAR) AS afa," +
           "CAST(SUM(BAR) AS VARCHAR) AS bar " +
           "FROM {session_schema}.UMA_SLKT " +
           "WHERE ID_SZ = {newheadid}";


   /**
    * KORREKCIÓ - összegek beállítása a kimenő szállítólevél fejben
    * paraméterek:newheadid,newnert,newafa,newbar
    * (tárgysor) NEWHEADID -  KIMENŐSZÁLLÍTÓLEVÉL azonosítója
    * (tárgysor) NEWNERT - nettó összeg
    * (tárgysor) NEWAFA - áfa összeg
    * (tárgysor) NEWBAR - bruttó összeg
    */
   public static final String UMA_CORRECTSUM_KIMENOSZALLITO_FEJ =
           "UPDATE {session_schema}.UMA_SLKF SET S_NE = {newnert}, S_AF = {newafa}, S_BR = {newbar} " +
           "WHERE ID = {newheadid} ";



   /**
    * KIMENŐSZÁLLÍTÓLEVÉL kiválasztott tételeinek negált másolata a korrekciós fejhez
    * paraméterek oldheadid,idlist,session_userid,newmoddate,umaslkf_frm_slkf_id
    * (tárgysor) OLDHEADID -  korrekció eredeti szállítólevél azonosítója
    * (tárgysor) IDLIST - kiválasztott részletek listája
    * (tárgysor) SESSION_USERID - user azonosítója
    * (tárgysor) NEWMODDATE - aktuális dátum
    * (tárgysor) UMASLKF_FRM_SLKF_ID - a korrekciós fej azonosítója
    */
   public static final String UMA_CORRECT_KIMENOSZALLITO_DETAILS =
   "INSERT INTO {session_schema}.UMA_SLKT "
      +"SELECT NEXTVAL('{session_schema}.S_UMA_SLKT'),{umaslkf_frm_slkf_id}, AT_SID,AT_TID,C_EGY,-MEN,-MEB,MNS,KSZN_ID,-KSZDB,GGYN_ID,-GGYDB,LAR,BON,BSZ,BERT,NAR,-NERT,-AFA,-BAR,HNT, "
     +"to_timestamp('{newmoddate}','{timeformat}'),{session_userid},AK,KSZN_SID,GGYN_SID "
      +"FROM {session_schema}.UMA_SLKT WHERE ID_SZ = {oldheadid} AND ID IN ({idlist})";



   /**
    * KORREKCIÓ - KIMENŐSZÁLLÍTÓLEVÉL korrekció törzszint kezelése
    * paraméterek newmoddate,timeformat, session_userid, umaslkf_frm_slkf_id, umaslkf_frm_slkf_md
    * fieldname:
    * (tárgysor) NEWMODDATE - aktuális dátum
    * (tárgysor) TIMEFORMAT - időformátum
    * (tárgysor) SESSION_USERID - user azonosítója
    * (tárgysor) UMASLKF_FRM_SLKF_ID - számla azonosítója
    * (tárgysor) UMASLKF_FRM_SLKF_MD - számla módosítás ideje
    */
   public static final String UMA_CORRECT_KIMENOSZALLITO_FEJ =
           "UPDATE {session_schema}.UMA_SLKF SET ST = {UMA_CONST_KSZ_STATE_CORRECT}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} " +
           "WHERE ID = {umaslkf_frm_slkf_id} AND ST = {UMA_CONST_KSZ_STATE_CLOSED} " +
           "AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}') ";


   /**
    * KORREKCIÓ - KIMENŐSZÁLLÍTÓLEVÉL korrekciót lezáró gomb
    * paraméterek newmoddate,timeformat,session_userid,umaslkf_frm_slkf_id_sz,umaslkf_frm_slkf_id
    * fieldname:
    * (tárgysor) NEWMODDATE- aktuális dátum
    * (tárgysor) TIMEFORMAT- időformátum
    * (tárgysor) SESSION_USERID- user azonosítója
    * (tárgysor) UMASLKF_FRM_SLKF_ID_SZ - számla azonosítója
    * (tárgysor) UMASLKF_FRM_SLKF_ID - korrekcionált számlaazonosító
    */
   public static final String UMA_CORRECTCLOSE_KIMENOSZALLITO_FEJ =
           "UPDATE {session_schema}.UMA_SLKF SET ID_SZ = {umaslkf_frm_slkf_id_sz}, ST = {UMA_CONST_KSZ_STATE_REPAIR}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} " +
           "WHERE ID = {umaslkf_frm_slkf_id} ";





   


   // ################################### PARTNERANYAG TÖRZS ####################################



   /**
    * ÚJ PARTNERANYAG
    */
   public static final String UMA_NEW_PARTNER_MATTER =
      "INSERT INTO {session_schema}.UMA_PMTR (ID,P_SID,M_SID,NM," +
      "ED,ID_UE,MD,ID_UM,ELL,ELL_ID,ELL_ED,SNM,PCSZ,SPCSZ,MEEGYS_ID) " +
      "VALUES (GEN_ID({session_schema}.S_UMA_PMTR),{umapmtr_frm_pmtr_p_sid}," +
           "{umapmtr_frm_pmtr_m_sid},'{umapmtr_frm_pmtr_nm}'," +
           "to_timestamp('{umapmtr_frm_pmtr_ed}','{timeformat}'),{session_userid}," +
           "to_timestamp('{umapmtr_frm_pmtr_md}','{timeformat}'),{session_userid},0,null,null," +
           "'{umapmtr_frm_pmtr_snm}','{umapmtr_frm_pmtr_pcsz}','{umapmtr_frm_pmtr_spcsz}', " +
              "{umapmtr_frm_pmtr_meegys_id})";

   
   /**
    * PARTNERANYAG módosítása, csak ha a módosítás ideje (MD) nem változott
    */
   public final static String UMA_MOD_PARTNER_MATTER =
            "UPDATE {session_schema}.UMA_PMTR " +
            "SET P_SID = {umapmtr_frm_pmtr_p_sid}," +
            "M_SID = {umapmtr_frm_pmtr_m_sid}," +
            "NM = '{umapmtr_frm_pmtr_nm}'," +
            "SNM = '{umapmtr_frm_pmtr_snm}'," +
            "PCSZ = '{umapmtr_frm_pmtr_pcsz}'," +
            "SPCSZ = '{umapmtr_frm_pmtr_spcsz}', " +
            "MEEGYS_ID = {umapmtr_frm_pmtr_meegys_id}, " +
            "MD = to_timestamp('{newmoddate}','{timeformat}')," +
            "ID_UM = {session_userid} " +
            "WHERE MD=to_timestamp('{umapmtr_frm_pmtr_md}','{timeformat}') AND ID = {umapmtr_frm_pmtr_id}";


   /**
    * PARTNERANYAG MEEGYS_ID mezőjének módosítása
    */
   public final static String UMA_MOD_PARTNER_MATTER_MEEGYS =
            "UPDATE {session_schema}.UMA_PMTR " +
            "SET MEEGYS_ID = {umapmtr_frm_pmtr_meegys_id}, " +
            "MD = to_timestamp('{newmoddate}','{timeformat}')," +
            "ID_UM = {session_userid} " +
            "WHERE ID = {umapmtr_frm_pmtr_id}";

   /**
    * PARTNERANYAG törlése, ha nem hivatkozik rá UMA_SSBT vagy UMA_SLBT tétel
    */
   public final static String UMA_DROP_PARTNER_MATTER =  
            "DELETE FROM {session_schema}.UMA_PMTR " +
            "WHERE MD=to_timestamp('{umapmtr_frm_pmtr_md}','{timeformat}') AND ID = {umapmtr_frm_pmtr_id}" +
            " AND ID NOT IN (SELECT A.P_CSZ FROM {session_schema}.UMA_SSBT A WHERE A.P_CSZ = {umapmtr_frm_pmtr_id})" +
            " AND ID NOT IN (SELECT A.P_CSZ FROM {session_schema}.UMA_SLBT A WHERE A.P_CSZ = {umapmtr_frm_pmtr_id}) ";


   /**
    * Ilyen partneranyag rekord megtalálása?
    */
   public static final String UMA_PMTR_SEARCH =
           "SELECT CAST(COUNT(ID) AS VARCHAR) AS pmattercount " +
           "FROM {session_schema}.UMA_PMTR " +
           "WHERE M_SID={umapmtr_frm_pmtr_m_sid} AND P_SID={umapmtr_frm_pmtr_p_sid}";

   /**
    * Ilyen partneranyag rekord megtalálása? (a módosított rekord kivételével)
    */
   public static final String UMA_PMTR_SEARCH_MOD =
           "SELECT CAST(COUNT(ID) AS VARCHAR) AS pmattercount " +
           "FROM {session_schema}.UMA_PMTR " +
           "WHERE M_SID={umapmtr_frm_pmtr_m_sid} AND P_SID={umapmtr_frm_pmtr_p_sid} AND ID<>{umapmtr_frm_pmtr_id}";



   /**
    * UMA_GETDATA_PARTNER_MATTER - PARTNERANYAG TÖRZS
    * paraméterek timeformat, lang, session_schema
    */
   public final static String UMA_GETDATA_PARTNER_MATTER =
            "SELECT A.ID,A.P_SID,A.M_SID,A.NM,A.SNM, A.PCSZ, A.SPCSZ, A.MEEGYS_ID, A.ED,A.ID_UE,to_char(A.MD,'{timeformat}') AS MD,A.ID_UM, M.N AS M_NM_LKP, " +
            "P.N AS P_NM_LKP, A.ELL, A.ELL_ID, to_char(A.ELL_ED,'{timeformat}') AS ELL_ED , L1.FN AS ELL_ID_LKP, R1.{lang} AS MEEGYS_ID_LKP " +
            "FROM {session_schema}.UMA_PMTR A " +
            "LEFT JOIN (SELECT 1 AS DM, ID, FN " +
            "FROM {session_schema}.LAW_U WHERE IV=1) L1 ON A.ELL_ID=L1.ID " +
            // raktári lekérdezések
            "LEFT JOIN (SELECT 1 AS DM, SID, N FROM {session_schema}.STK_M " +
            "WHERE IV = 1) M ON A.M_SID = M.SID " +
            "LEFT JOIN (SELECT 1 AS DM, SID, N FROM {session_schema}.STK_P " +
            "WHERE IV = 1) P ON A.P_SID = P.SID " +
            "LEFT JOIN {session_schema}.ALL_REG R1 ON A.MEEGYS_ID = R1.ID " +
            " WHERE 1 = 1 ";


   /**
    * UMA_GETDATA_PARTNER_MATTER_FORMSID - PARTNERANYAG TÖRZS
    * paraméterek mattersid,timeformat
    */
   public final static String UMA_GETDATA_PARTNER_MATTER_FORMSID =
            "SELECT A.ID,A.P_SID,A.M_SID,A.NM,A.SNM, A.PCSZ, A.SPCSZ, A.MEEGYS_ID, A.ED,A.ID_UE,to_char(A.MD,'{timeformat}') AS MD,A.ID_UM " +
            "FROM {session_schema}.UMA_PMTR A " +
            "WHERE M_SID={mattersid}";

   /**
    * UMA_ENG_PARTNER_MATTER
    * paraméterek: idlist, newmoddate,timeformat, session_userid
    * fieldname:
    * (tárgysor) IDLIST - kiválasztott rekordok listája
    * (tárgysor) NEWMODDATE- aktuális dátum
    * (tárgysor) TIMEFORMAT- időformátum
    * (tárgysor) SESSION_USERID- user azonosítója
    */
     public static final String UMA_ENG_PARTNER_MATTER =
             "UPDATE {session_schema}.UMA_PMTR SET ELL = 1, ELL_ED = to_timestamp('{newmoddate}','{timeformat}'), ELL_ID = {session_userid} " +
             "WHERE " +
             "ID IN ({idlist}) AND ELL = 0 AND M_SID <> 0";












   // ##################################### KIMENŐSZÁMLA ######################################


   /**
    * KIMENŐSZÁMLA FEJ
    * paraméterek timeformat, dateformat, umasskf_frm_sskf_id, session_schema
    */
   public static final String UMA_LOAD_KIMENOSZAMLA_FEJ =
           "SELECT A.ID,ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV," +
           "to_char(D_L,'{dateformat}') AS D_L,to_char(D_K,'{dateformat}') AS D_K,to_char(D_T,'{dateformat}') AS D_T,to_char(D_F,'{dateformat}') AS D_F,to_char(D_P,'{dateformat}') AS D_P," +
           "to_char(A.MD,'{timeformat}') AS MD,ST,SIG,A.ID_U,HNT,S_NE,S_AF,S_BR,A.EV,CS_ID,PZ_ID,to_char(PR_D,'{dateformat}') AS PR_D,PR_ID_U,PR_P," +
           "KIEO,to_char(KIED,'{dateformat}') AS KIED,CAST(TY_LOC AS VARCHAR) AS ty_loc,NPCMT,ROUND(VALN_CUR,2) AS VALN_CUR,ROUND(VALT_CUR,2) AS VALT_CUR,ROUND(VALB_CUR,2) AS VALB_CUR," +
           "CB,CL,ROUND(CR,2) AS CR,ROUND(CU,0) AS CU,to_char(DCL,'{dateformat}') AS DCL,ID_UDCL,VALT_CURF,VALN_CURF,ROUND(VALB_CURF,2) AS VALB_CURF,CRF," +
           "to_char(DCLF,'{dateformat}') AS DCLF,ID_UDCLF,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5," +
           "CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN ID_SZ IS NULL THEN '' ELSE CAST(ID_SZ AS VARCHAR) END AS umasskf_frm_fullid,C.SC " +
           "FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID = {umasskf_frm_sskf_id}) A " +
           "LEFT JOIN {session_schema}.UMA_SZG C ON A.CS_ID=C.ID";


   /**
    * KIMENŐSZÁMLA TÖBB REKORDOS HELYZET FEJ
    * paraméterek lang, session_schema, dateformat
    */
  public final static String UMA_SEARCH_KIMENOSZAMLA_FEJ =
             "SELECT A.ID AS ID,A.ID_SZ AS ID_SZ,A.NM AS NM, A.VP_SID AS VP_SID,to_char(A.D_L,'{dateformat}') AS D_L, to_char(A.D_K,'{dateformat}') AS D_K," +
           "A.S_BR AS S_BR ,A.EV AS EV,A.CS_ID AS CS_ID,A.ST AS ST, "
              + " B.N AS VP_SID_NM_LKP, C.SC AS CS_ID_LKP, D.{lang} AS NM_LKP, E2.{lang} AS ST_LKP " +
             "FROM {session_schema}.UMA_SSKF A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_REG D, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 WHERE "
              + "B.IV = 1 "
              + "AND B.SID = A.VP_SID "
              + "AND C.ID = A.CS_ID "
              + "AND D.ID = A.NM "
              + "AND E1.ID = E2.ID_DIC "
              + "AND E1.IDC = 'umasskf_st' "
              + "AND E2.IDC = CAST(A.ST  AS VARCHAR)";




    /**
    * KIMENŐSZÁMLA FEJ INSERT, kezdő állapotban, ID_SZ nélkül
    * paraméterek umasskf_frm_sskf_cs_id,umasskf_frm_sskf_nm,session_userid,umasskf_frm_sskf_sig,newmoddate,...
    * fieldname: cs_id,nm,md,id_u,sig,...
    * CS_ID,NM,MD,ID_U,SIG - megfelelő mezők
    * (tárgysor)UMASSKF_FRM_SSKF_CS_ID - csoport azonosítója
    * (tárgysor)UMASSKF_FRM_SSKF_NM - számla megnevezés azonosítója
    * (tárgysor)SESSION_USERID - user azonosítója
    * (tárgysor)NEWMODDATE - aktuális dátum
    */
   public final static String UMA_NEW_KIMENOSZAMLA_FEJ = 
           "INSERT INTO {session_schema}.UMA_SSKF (ID,ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID," +
           "VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,ST,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,PR_D,PR_ID_U,PR_P," +
           "KIEO,KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,VALT_CURF,VALN_CURF,VALB_CURF,CRF,DCLF," +
           "ID_UDCLF,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) " +
           "VALUES (GEN_ID({session_schema}.S_UMA_SSKF),null," +
           "{umasskf_frm_sskf_nm},{umasskf_frm_sskf_kp_sid}," +
           "{umasskf_frm_sskf_kp_tid},{umasskf_frm_sskf_kp_a_id}," +
           "{umasskf_frm_sskf_kp_sz_id},{umasskf_frm_sskf_kp_t_id}," +
           "{umasskf_frm_sskf_k_ui},{umasskf_frm_sskf_vp_sid}," +
           "{umasskf_frm_sskf_vp_tid},{umasskf_frm_sskf_vp_a_id}," +
           "{umasskf_frm_sskf_vp_sz_id},{umasskf_frm_sskf_vp_t_id}," +
           "{umasskf_frm_sskf_vp_f_id},'{umasskf_frm_sskf_v_ui}'," +
           "'{umasskf_frm_sskf_hv}',to_timestamp('{umasskf_frm_sskf_d_l}','{timeformat}')," +
           "to_timestamp('{umasskf_frm_sskf_d_k}','{dateformat}')," +
           "to_timestamp('{umasskf_frm_sskf_d_t}','{dateformat}')," +
           "to_timestamp('{umasskf_frm_sskf_d_f}','{dateformat}'),to_timestamp('{umasskf_frm_sskf_d_p}','{dateformat}')," +
           "to_timestamp('{newmoddate}','{timeformat}'),{UMA_CONST_KSZ_STATE_START},{umasskf_frm_sskf_sig},{session_userid}," +
           "'{umasskf_frm_sskf_hnt}',{umasskf_frm_sskf_s_ne},{umasskf_frm_sskf_s_af}, " +
           "{umasskf_frm_sskf_s_br},{umasskf_frm_sskf_ev},{umasskf_frm_sskf_cs_id}, " +
           "{umasskf_frm_sskf_pz_id},to_timestamp('{umasskf_frm_sskf_pr_d}','{dateformat}'), " +
           "{umasskf_frm_sskf_pr_id_u},{umasskf_frm_sskf_pr_p},{umasskf_frm_sskf_kieo}," +
           "to_timestamp('{umasskf_frm_sskf_kied}','{dateformat}'),{umasskf_frm_typeloc},'{nonpublic_note}'," +
           "{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit}," +
           "to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl},{tax_value_curf},{netto_value_curf},{brutto_value_curf}," +
           "{cur_loc_rate_f},to_timestamp('{cur_loc_date_f}','{timeformat}' ),{id_userdclf},'{langidc}'," +
           "{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5}," +
           "to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}')," +
           "to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";


   /**
    * KIMENŐSZÁMLA FEJ UPDATE
    * paraméterek timeformat,dateformat,umasskf_frm_sskf_st,umasskf_frm_sskf_id,
    * umasskf_frm_sskf_md ,umasskf_frm_sskf_pr_d,umasskf_frm_sskf_nm,...
    * fieldname: nm,kp_sid,kp_tid,kp_a_id,kp_sz_id,kp_t_id,k_ui,vp_sid,vp_tid,vp_a_id,vp_sz_id,vp_t_id,
    * vp_f_id,v_ui,hv,d_l,d_k,d_t,d_f,d_p,st,sig,id,hnt,ev,cs_id,pz_id,pr_d,pr_id_u,pr_p,kieo,kied
    * NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV -
    * mezők számlaazonosítókkal
    * paraméterek:
    * D_L,D_K,D_T,D_F,D_P - UMA_SSKF mezők
    * ST,SIG,ID -UMA_SSKF mezők
    * (tárgysor)UMASSKF_FRM_SSKF_ST - számla státusza
    * (tárgysor)UMASSKF_FRM_SSKF_ID - számla azonosítója
    * (tárgysor)UMASSKF_FRM_SSKF_MD - számla módosítás ideje
    * (tárgysor)UMASSKF_FRM_SSKF_PR_D - számla nyomtató dátuma
    * (tárgysor)UMASSKF_FRM_SSKF_NM - számla megnevezés azonosítója
    * ...
    */
   public final static String UMA_MOD_KIMENOSZAMLA_FEJ =
           "UPDATE {session_schema}.UMA_SSKF SET NM = {umasskf_frm_sskf_nm},KP_SID = {umasskf_frm_sskf_kp_sid},KP_TID = {umasskf_frm_sskf_kp_tid}," +
           "KP_A_ID = {umasskf_frm_sskf_kp_a_id},KP_SZ_ID = {umasskf_frm_sskf_kp_sz_id},KP_T_ID = {umasskf_frm_sskf_kp_t_id},K_UI = {umasskf_frm_sskf_k_ui}," +
           "VP_SID = {umasskf_frm_sskf_vp_sid},VP_TID = {umasskf_frm_sskf_vp_tid},VP_A_ID = {umasskf_frm_sskf_vp_a_id}," +
           "VP_SZ_ID = {umasskf_frm_sskf_vp_sz_id},VP_T_ID = {umasskf_frm_sskf_vp_t_id},VP_F_ID = {umasskf_frm_sskf_vp_f_id},V_UI = '{umasskf_frm_sskf_v_ui}'," +
           "HV = '{umasskf_frm_sskf_hv}',D_L = to_timestamp('{umasskf_frm_sskf_d_l}','{timeformat}') , D_K = to_timestamp('{umasskf_frm_sskf_d_k}','{dateformat}')," +
           "D_T = to_timestamp('{umasskf_frm_sskf_d_t}','{dateformat}') ,D_F = to_timestamp('{umasskf_frm_sskf_d_f}','{dateformat}')," +
           "D_P = to_timestamp('{umasskf_frm_sskf_d_p}','{dateformat}') ,ST = {umasskf_frm_sskf_st},SIG = {umasskf_frm_sskf_sig},HNT = '{umasskf_frm_sskf_hnt}'," +
           "S_NE = {umasskf_frm_sskf_s_ne},S_AF = {umasskf_frm_sskf_s_af},S_BR = {umasskf_frm_sskf_s_br},EV = {umasskf_frm_sskf_ev},CS_ID = {umasskf_frm_sskf_cs_id}," +
           "PZ_ID = {umasskf_frm_sskf_pz_id},PR_D = to_timestamp('{umasskf_frm_sskf_pr_d}','{dateformat}') ,PR_ID_U = {umasskf_frm_sskf_pr_id_u},PR_P = {umasskf_frm_sskf_pr_p}," +
           "KIEO = {umasskf_frm_sskf_kieo},KIED = to_timestamp('{umasskf_frm_sskf_kied}','{dateformat}') , ID_SZ = null ," +
           "MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},NPCMT = '{nonpublic_note}'," +
           "VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}'," +
           "CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl}," +
           "VALT_CURF = {tax_value_curf},VALN_CURF = {netto_value_curf},VALB_CURF = {brutto_value_curf},CRF = {cur_loc_rate_f}," +
           "DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' ),ID_UDCLF = {id_userdclf},IDC_L = '{langidc}'," +
           "C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1}," +
           "N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5},D1 = to_timestamp('{d1}','{dateformat}'),D2 = to_timestamp('{d2}','{dateformat}'), D3 = to_timestamp('{d3}','{dateformat}'), D4 = to_timestamp('{d4}','{dateformat}'), D5 = to_timestamp('{d5}','{dateformat}') " +
           "WHERE ID = {umasskf_frm_sskf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}')";

       /**
    * KIMENŐSZÁMLA FEJ devizás értékeinek módosítása, csak lezáratlan fejnél
    */
   public final static String UMA_MOD_KIMENOSZAMLA_FEJ_CURBILL = "UPDATE {session_schema}.UMA_SSKF " +
            "SET VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}'," +
            "CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl} " +
            "WHERE ID = {umasskf_frm_sskf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED}";

   /**
    * KIMENŐSZÁMLA TÉTEL devizás értékeinek módosítása
    */
   public final static String UMA_MOD_KIMENOSZAMLA_TETEL_CURBILL = "UPDATE {session_schema}.UMA_SSKT " +
            "SET VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}'," +
            "CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl} " +
            "WHERE ID = {umasskt_frm_sskt_id}";

   /**
    * KIMENŐSZÁMLA FEJ TÖRLÉS, ha nincs tétele
    */
   public final static String UMA_DROP_KIMENOSZAMLA_FEJ =
            "DELETE FROM {session_schema}.UMA_SSKF " +
            "WHERE ID = {umasskf_frm_sskf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}') " +
            "AND ID NOT IN (SELECT A.ID_SZ FROM {session_schema}.UMA_SSKT A WHERE A.ID_SZ = {umasskf_frm_sskf_id})";


   /**
    * KÉSZRE JELENTÉS - KIMENŐSZÁMLA törzszint kezelése
    * paraméterek newmoddate,timeformat, session_userid, umasskf_frm_sskf_id, umasskf_frm_sskf_md
    * fieldname:
    * (tárgysor) NEWMODDATE - aktuális dátum
    * (tárgysor) TIMEFORMAT - időformátum
    * (tárgysor) SESSION_USERID - user azonosítója
    * (tárgysor) UMASSKF_FRM_SSKF_ID - számla azonosítója
    * (tárgysor) UMASSKF_FRM_SSKF_MD - számla módosítás ideje
    */
   public static final String UMA_CHECKED_KIMENOSZAMLA_FEJ =
           "UPDATE {session_schema}.UMA_SSKF SET ST = {UMA_CONST_KSZ_STATE_CHECKED}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} " +
           "WHERE ID = {umasskf_frm_sskf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} " +
           "AND MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}') ";


   /**
    * LEZÁRÁS - KIMENŐSZÁMLA FEJ lezárása
    * paraméterek newmoddate,timeformat,session_userid,umasskf_frm_sskf_id_sz,umasskf_frm_sskf_id,umasskf_frm_sskf_md
    * fieldname:
    * (tárgysor) NEWMODDATE- aktuális dátum
    * (tárgysor) TIMEFORMAT- időformátum
    * (tárgysor) SESSION_USERID- user azonosítója
    * (tárgysor) UMASSKF_FRM_SSKF_ID_SZ - a beállítandó ID_SZ érték
    * (tárgysor) UMASSKF_FRM_SSKF_ID - számla azonosítója
    * (tárgysor) UMASSKF_FRM_SSKF_MD - számla módosítás ideje
    */
   public static final String UMA_CLOSE_KIMENOSZAMLA_FEJ =
           "UPDATE {session_schema}.UMA_SSKF SET ID_SZ = {umasskf_frm_sskf_id_sz}, ST = {UMA_CONST_KSZ_STATE_CLOSED}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} " +
           "WHERE ID = {umasskf_frm_sskf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} " +
           "AND MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}')";

	public static final String UMA_STORNO_KIMENOSZAMLA_FEJ = ""
			+ "UPDATE {session_schema}.UMA_SSKF SET "
			+ "ST = {UMA_CONST_KSZ_STATE_STORNO}, "
			+ "MD = to_timestamp('{newmoddate}','{timeformat}') ,"
			+ "ID_U = {session_userid} " + "WHERE ID = {umasskf_frm_sskf_id} "
			+ "AND ST = {UMA_CONST_KSZ_STATE_CLOSED} "
			+ "AND MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}') ";

	public static final String UMA_CORRECT_KIMENOSZAMLA_FEJ = ""
			+ "UPDATE {session_schema}.UMA_SSKF SET "
			+ "ST = {UMA_CONST_KSZ_STATE_CORRECT}, "
			+ "MD = to_timestamp('{newmoddate}','{timeformat}') ,"
			+ "ID_U = {session_userid} " + "WHERE ID = {umasskf_frm_sskf_id} "
			+ "AND ST = {UMA_CONST_KSZ_STATE_CLOSED} "
			+ "AND MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}') ";

	public static final String UMA_PRINT_KIMENOSZAMLA_FEJ = ""
			+ "UPDATE {session_schema}.UMA_SSKF SET "
			+ "PR_D = to_timestamp('{newmoddate}','{timeformat}'),"
			+ "PR_ID_U = {session_userid}," + "PR_P = {umasskf_frm_sskf_pr_p} "
			+ "WHERE ID = {umasskf_frm_sskf_id} ";

	public static final String UMA_GET_MAX_SZAMLA_DATE = ""
			+ "SELECT CASE WHEN D_K > to_timestamp('{actdate}','{dateformat}') "
			+ "THEN '1' ELSE '0' END " + "FROM {session_schema}.UMA_SSKF "
			+ "WHERE ID_SZ = " + "(SELECT MAX(ID_SZ) "
			+ "FROM {session_schema}.UMA_SSKF " + "WHERE EV = "
			+ "{umasskf_frm_sskf_ev} " + "AND CS_ID = "
			+ "{umasskf_frm_sskf_cs_id} " + "AND ST = "
			+ "{UMA_CONST_KSZ_STATE_CLOSED}) " + "AND  EV = "
			+ "{umasskf_frm_sskf_ev} " + "AND CS_ID = "
			+ "{umasskf_frm_sskf_cs_id} " + "AND ST = "
			+ "{UMA_CONST_KSZ_STATE_CLOSED}";

	public static final String UMA_KIMENOSZAMLA_GETDELIV = "SELECT A.ID AS ID,CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN ID_SZ IS NULL THEN '' ELSE CAST(ID_SZ AS VARCHAR) END AS TITLE,S_NE,S_AF,S_BR FROM "
			+ "(SELECT * FROM {session_schema}.UMA_SLKF WHERE ID IN "
			+ "(SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_DH IS NOT NULL AND ID_BH={umasskf_frm_sskf_id})"
			+ ") A JOIN {session_schema}.UMA_SZG C ON A.CS_ID=C.ID";

	public static final String UMA_KIMENOSZALLITO_GETBILL = "SELECT A.ID AS ID,CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN ID_SZ IS NULL THEN '' ELSE CAST(ID_SZ AS VARCHAR) END AS TITLE,S_NE,S_AF,S_BR FROM "
			+ "(SELECT * FROM {session_schema}.UMA_SSKF " + ""
			+ "WHERE ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC "
			+ "WHERE ID_BH IS NOT NULL " + "AND ID_DH={umaslkf_frm_slkf_id}"
			+ ")" + ") A JOIN {session_schema}.UMA_SZG C ON A.CS_ID=C.ID";

	public static final String UMA_GET_CODE_BILL = ""
			+ "SELECT '-1' AS ID,' ' AS name UNION "
			+ "SELECT CAST(A.ID AS VARCHAR) AS ID,A.SC AS name "
			+ "FROM {session_schema}.UMA_SZG A "
			+ "JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID "
			+ "WHERE A.IV=1 AND A.EV={year} AND B.IDC='UMA_SSKF' "
			+ "ORDER BY 1";

	public static final String UMA_GET_DELIVITEMID = "SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.UMA_SLKT WHERE ID_SZ={umaslkf_frm_slkf_id}";

	public static final String UMA_GEN_BILLITEM_FROM_DELIV = ""
			+ "INSERT INTO {session_schema}.UMA_SSKT ("
			+ "ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,ID_MNS,KSZN_ID,KSZDB,GGYN_ID,"
			+ "GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,"
			+ "GGYN_SID,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,"
			+ "DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,"
			+ "TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,"
			+ "VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,"
			+ "MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)"
			+ " SELECT "
			+ "GEN_ID({session_schema}.S_UMA_SSKT),"
			+ "{szamlaid},"
			+ "AT_SID,"
			+ "AT_TID,"
			+ "C_EGY,"
			+ "MEN,"
			+ "MEB,"
			+ "MNS,"
			+ "ID_MNS,"
			+ "KSZN_ID,"
			+ "KSZDB,"
			+ "GGYN_ID,"
			+ "GGYDB,"
			+ "LAR,"
			+ "BON,"
			+ "BSZ,"
			+ "BERT,"
			+ "NAR,"
			+ "NERT,"
			+ "AFA,"
			+ "BAR,"
			+ "HNT,"
			+ "to_timestamp('{systemdate}','YYYY.MM.DD'),"
			+ "ID_U,"
			+ "AK,"
			+ "KSZN_SID,"
			+ "GGYN_SID,"
			+ "TY_LOC,"
			+ "NPCMT,"
			+ "NERT,"
			+ "AFA,"
			+ "BAR,"
			+ "'{slk_cur}','{uma_defcur}',"
			+ "1,1,"
			+ "ID_UDCL,"
			+ "DCL,0,0,0,0,0,NULL,0,TAXL_B,TAXL_L,"
			+ "TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,"
			+ "VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,"
			+ "MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 "
			+ "FROM {session_schema}.UMA_SLKT "
			+ "WHERE ID_SZ={umaslkf_frm_slkf_id} "
			+ "AND ID={delivitemid}";

	public static final String MOD_OFIOUT_BILL = ""
			+ "UPDATE {session_schema}.OFI_OC "
			+ "SET ID_BH={szamlaid},ID_BI={szamlatetelid}, MD=to_timestamp('{systemdate}','{timeformat}') "
			+ "WHERE ID_DI={delivitemid} AND "
			+ "ID_BI IS NULL";

	public static final String UMA_GET_STORESALEITEMID = "SELECT CAST(MI.ID AS VARCHAR) AS ID,CAST(OFI.ID AS VARCHAR) AS connect_id FROM "
			+ "(SELECT * FROM {session_schema}.STO_MI WHERE ID_MH={head_id} AND IV=1 AND IPCK=0) MI "
			+ "JOIN "
			+ "(SELECT ID_MI,ID FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL AND ID_MI IS NOT NULL AND ID_MH={head_id}) OFI "
			+ "ON MI.ID=OFI.ID_MI";

	public static final String UMA_GET_STORESALEITEMID_FORHEADLIST_FORDELIV = ""
			+ "SELECT CAST(MI.ID AS VARCHAR) AS ID,CAST(OFI.ID AS VARCHAR) AS connect_id, CAST(OFI.ID_MH AS VARCHAR) AS head_id "
			+ " FROM "
			+ "(SELECT * FROM {session_schema}.STO_MI "
			+ "       WHERE ID_MH IN ({head_idlist}) AND IV=1 AND IPCK=0) MI "
			+ " JOIN "
			+ "(SELECT ID_MI,ID,ID_MH FROM {session_schema}.OFI_OC "
			+ "       WHERE ID_DH IS NULL AND ID_MI IS NOT NULL AND ID_MH IN ({head_idlist}) AND TY LIKE '1_1__' ) OFI "
			+ "ON MI.ID=OFI.ID_MI";

	public static final String UMA_GEN_BILLITEM_FROM_STORESALE = ""
			+ "INSERT INTO {session_schema}.UMA_SSKT ("
			+ "ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,ID_MNS,KSZN_ID,KSZDB,GGYN_ID,"
			+ "GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,"
			+ "GGYN_SID,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,"
			+ "DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,"
			+ "TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,"
			+ "VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,"
			+ "MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)"
			+ " SELECT "
			+ "GEN_ID({session_schema}.S_UMA_SSKT),"
			+ "{szamlaid},"
			+ "MI.SID_M,"
			+ // AT_SID
			"MI.ID_M,"
			+ // AT_TID
			"M.ID_REG," // ME
			+ "OFI.NET,"
			+ "MI.BRU/MI.NET*OFI.NET,"
			+ // MEB
			"CASE WHEN QL.{lang} IS NULL THEN '' ELSE QL.{lang} END," // MNS
			+ "MI.QL_ID_REG,IIN.ID_M," // ID_MNS
			+ "CASE WHEN IIN.NET IS NULL THEN CAST(0 AS DECIMAL(18,2)) ELSE IIN.NET/MI.NET*OFI.NET END,"
			+ "0,0,(O.PR-O.DSCV),0,O.DSCR,O.DSCV,O.PR,(O.PR*OFI.NET),(O.PR*OFI.NET*(O.TAXR/100)),(O.PR*OFI.NET*((100+O.TAXR)/100)),"
			+ "{extended_concat},"
			+ "to_timestamp('{systemdate}','YYYY.MM.DD'),"
			+ "{session_userid},"
			+ "CAST(O.TAXR AS SMALLINT),"
			+ "IIN.SID_M,"
			+ // KSZN_SID
			"0,"
			+ "O.TY_LOC,"
			+ "O.NPCMT,"
			+ "(O.PR*OFI.NET),(O.PR*OFI.NET*(O.TAXR/100)),(O.PR*OFI.NET*((100+O.TAXR)/100)),'{cur_bill}','{uma_defcur}',"
			+ "0,0,0,to_timestamp(NULL,'YYYY.MM.DD'),0,0,0,0,0,to_timestamp(NULL,'YYYY.MM.DD'),0,0,0,0,'',0,0,0,0,0,0,0,0,0,0,0,0,'',0,0,0,0,0,0,'','','','','',0,0,0,0,0"
			+ " FROM "
			+ "(SELECT * FROM {session_schema}.STO_MI WHERE ID={itemid} AND IV=1) MI "
			+ "LEFT JOIN "
			+ "(SELECT * FROM {session_schema}.STO_MI WHERE ID_MH={head_id} AND IV=1 AND IPCK=1) IIN "
			+ "ON MI.ID_IN=IIN.ID "
			+ "JOIN "
			+ "(SELECT * FROM {session_schema}.OFI_OC WHERE ID={connect_id})"
			+ "OFI "
			+ "ON OFI.ID_MI=MI.ID "

			+ "JOIN {session_schema}.ORD_OIC O ON O.ID=OFI.ID_OI "
			+ "LEFT JOIN {session_schema}.ALL_REG QL ON MI.QL_ID_REG=QL.ID "
			+ "JOIN (SELECT SID,ME AS ID_REG FROM {session_schema}.STK_M WHERE IV=1) M "
			+ "ON M.SID=MI.SID_M";

	public static final String MOD_OFIOUT_BILL_FORSTOREMOVE = ""
			+ "UPDATE {session_schema}.OFI_OC "
			+ "SET ID_BH={szamlaid},ID_BI={szamlatetelid}, MD=to_timestamp('{systemdate}','{timeformat}') "
			+ "WHERE ID_MI={itemid} AND " + "ID_BI IS NULL";

	public static final String MOD_OFIOUT_DELIV_FORSTOREMOVE = ""
			+ "UPDATE {session_schema}.OFI_OC "
			+ "SET ID_DH={szallitoid},ID_DI={szallitotetelid}, MD=to_timestamp('{systemdate}','{timeformat}') "
			+ "WHERE ID_MI={itemid} AND " + "ID_DI IS NULL";

	public static final String UMA_GET_KIMENOSZAMLAITEM_SUM = "SELECT CAST(SUM(NERT) AS VARCHAR) AS umasskf_frm_sskf_s_ne,"
			+ "CAST(SUM(AFA) AS VARCHAR) AS  umasskf_frm_sskf_s_af, "
			+ "CASE WHEN {umasskf_frm_sskf_pz_id}={forint_curid} AND {umasskf_frm_sskf_vp_f_id}={cash_paymode} THEN "
			+ " CASE WHEN MOD(SUM(BAR),5)>2.5 THEN CAST(SUM(BAR)+(5-MOD(SUM(BAR),5)) AS VARCHAR) "
			+ "ELSE CAST(SUM(BAR)-(MOD(SUM(BAR),5)) AS VARCHAR) END WHEN "
			+ "{umasskf_frm_sskf_pz_id}={forint_curid} THEN CAST(ROUND(SUM(BAR),0) AS VARCHAR) ELSE CAST(ROUND(SUM(BAR),2) AS VARCHAR) END AS "
			+ "umasskf_frm_sskf_s_br FROM {session_schema}.UMA_SSKT " +
			"WHERE ID_SZ = {szamlaid}";

	public static final String UMA_MOD_KIMENOSZAMLA_FEJ_SUM = ""
			+ "UPDATE {session_schema}.UMA_SSKF SET "
			+ "S_NE = {umasskf_frm_sskf_s_ne},"
			+ "S_AF = {umasskf_frm_sskf_s_af},"
			+ "S_BR = {umasskf_frm_sskf_s_br}," + "VALN_CUR = "
			+ "{umasskf_frm_sskf_s_ne}," + "VALT_CUR = "
			+ "{umasskf_frm_sskf_s_af}," + "VALB_CUR = "
			+ "{umasskf_frm_sskf_s_br} "
			+ " WHERE ID = {szamlaid} "
			+ "AND ST < {UMA_CONST_KSZ_STATE_CLOSED} "
			+ "AND MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}')";

	public static final String UMA_LOAD_KIMENOSZAMLA_TETEL_OPEN = "SELECT M.N AS CNAME, M.CD AS CD, "
			+ "M.ID AS AT_TID, "
			+ "R1.{lang} AS ME_LKP, "
			+ "R2.{lang} AS VTSZ_LKP, "
			+ "SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , "
			+ "R4.{lang} AS ENV_LKP, "
			+ "T.ID AS ID, "
			+ "ID_SZ,AT_SID,C_EGY,MEN,MEB,MNS,ID_MNS,KSZN_SID,KSZDB,GGYN_SID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,"
			+ "to_char(T.MD, '{timeformat}') AS MD,T.ID_U,AK, M2.N AS KSZN_ID_LKP, "
			+ "COALESCE(M2.ID,0) "
			+ "AS KSZN_ID, M3.N AS GGYN_ID_LKP, "
			+ "COALESCE(M3.ID,0) "
			+ "AS GGYN_ID ,"
			+ "TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,to_char(DCL,'{dateformat}') AS DCL,"
			+ "VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,to_char(DCLF,'{dateformat}') AS DCLF,ID_UDCLF,TAXL_B,TAXL_L,"
			+ "TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,"
			+ "VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,"
			+ "VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 "
			+ "FROM "
			+ "{session_schema}.UMA_SSKT T "
			+ "LEFT JOIN {session_schema}.STK_M M2 ON T.KSZN_SID = M2.SID AND M2.IV=1 "
			+ "LEFT JOIN {session_schema}.STK_M M3 ON T.GGYN_SID = M3.SID AND M3.IV=1"
			+ ", "
			+ "{session_schema}.STK_M M "
			+ "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  "
			+ "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "
			+ "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "
			+ "LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID  "
			+ "WHERE T.AT_SID = M.SID AND T.ID_SZ = {umasskf_frm_sskf_id} "
			+ "AND M.IV=1";

	public static final String UMA_LOAD_KIMENOSZAMLA_TETEL_CLOSED = "SELECT M.N AS CNAME, M.CD AS CD, "
			+ "/*M.ID AS AT_TID,*/ "
			+ "R1.{lang} AS ME_LKP, "
			+ "R2.{lang} AS VTSZ_LKP, "
			+ "SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , "
			+ "R4.{lang} AS ENV_LKP, "
			+ "T.ID AS ID, "
			+ "ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,ID_MNS,KSZN_SID,KSZDB,GGYN_SID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,"
			+ "to_char(T.MD, '{timeformat}') AS MD,T.ID_U,AK, M2.N AS KSZN_ID_LKP, "
			+ "KSZN_ID, "
			+ "M3.N AS GGYN_ID_LKP, "
			+ "GGYN_ID ,"
			+ "TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,to_char(DCL,'{dateformat}') AS DCL,"
			+ "VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,to_char(DCLF,'{dateformat}') AS DCLF,ID_UDCLF,TAXL_B,TAXL_L,"
			+ "TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,"
			+ "VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,"
			+ "VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 "
			+ "FROM "
			+ "{session_schema}.UMA_SSKT T "
			+ "LEFT JOIN {session_schema}.STK_M M2 ON T.KSZN_ID = M2.ID "
			+ "LEFT JOIN {session_schema}.STK_M M3 ON T.GGYN_ID = M3.ID "
			+ ", "
			+ "{session_schema}.STK_M M "
			+ "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  "
			+ "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "
			+ "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "
			+ "LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID  "
			+ "WHERE T.AT_TID = M.ID AND T.ID_SZ = {umasskf_frm_sskf_id}";

	public static final String UMA_LOAD_KIMENOSZAMLA_PRINT_TETEL_OPEN = "SELECT COALESCE(AV.VAL,M.N) AS CNAME, M.CD AS CODE_LKP, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, T.ID AS ID, "
			+ "T.ID_SZ,AT_SID,C_EGY,MEN,MEB,MNS,ID_MNS,KSZN_SID,KSZDB,GGYN_SID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,"
			+ "COALESCE('{stk_partnermattercust_inpdf}: '||PMTRC.PMCD||', ','')||COALESCE(PMTRC.PMN,'')||COALESCE(CHR(13)||T.HNT,'') AS HNT,"
			+ "to_char(T.MD, '{timeformat}') AS MD,T.ID_U,AK, M2.N AS KSZN_ID_LKP, KSZN_ID, M3.N AS GGYN_ID_LKP, GGYN_ID "
			+ "FROM "
			+ "{session_schema}.UMA_SSKT T JOIN {session_schema}.UMA_SSKF F ON F.ID=T.ID_SZ "
			+ " LEFT JOIN {session_schema}.STK_M M2 ON T.KSZN_ID = M2.ID "
			+ "LEFT JOIN {session_schema}.STK_M M3 ON T.GGYN_ID = M3.ID "
			+ "LEFT JOIN {session_schema}.STK_PMTRC PMTRC ON PMTRC.P_SID=F.VP_SID AND PMTRC.IV=1 AND PMTRC.M_SID=T.AT_SID AND (PMTRC.PCK_SID IS NULL OR (PMTRC.PCK_SID=M2.SID))\n"
			+ ", "
			+ "{session_schema}.STK_M M "
			+ "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID "
			+ "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "
			+ "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "
			+ "LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID "
			+ "LEFT JOIN {session_schema}.STK_MGR_AV AV ON M.ID = AV.ID_E AND AV.ID_A = {name_to_bill_id} "
			+ "WHERE "
			+ "T.AT_SID = M.SID "
			+ "AND M.IV=1 "
			+ "AND T.ID_SZ = {umasskf_frm_sskf_id} ORDER BY T.ID";

    public static final String UMA_LOAD_KIMENOSZAMLA_PRINT_TETEL_CLOSED = "SELECT COALESCE(AV.VAL,M.N) AS CNAME,M.CD AS CODE_LKP, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, T.ID AS ID, T.ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,ID_MNS,KSZN_SID,KSZDB,GGYN_SID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,"
            + "COALESCE('{stk_partnermattercust_inpdf}: '||PMTRC.PMCD||', ','')||COALESCE(PMTRC.PMN,'')||COALESCE(CHR(13)||T.HNT,'') AS HNT,to_char(T.MD, '{timeformat}') AS MD,T.ID_U,AK, M2.N AS KSZN_ID_LKP, KSZN_ID, M3.N AS GGYN_ID_LKP, GGYN_ID FROM {session_schema}.UMA_SSKT T JOIN {session_schema}.UMA_SSKF F ON F.ID=T.ID_SZ "
            + " LEFT JOIN {session_schema}.STK_M M2 ON T.KSZN_ID = M2.ID LEFT JOIN {session_schema}.STK_M M3 ON T.GGYN_ID = M3.ID LEFT JOIN {session_schema}.STK_PMTRC PMTRC ON PMTRC.P_SID=F.VP_SID AND PMTRC.IV=1 AND PMTRC.M_SID=T.AT_SID AND (PMTRC.PCK_SID IS NULL OR (PMTRC.PCK_SID=M2.SID))\n"
            + ",{session_schema}.STK_M M LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID LEFT JOIN {session_schema}.STK_MGR_AV AV ON M.ID = AV.ID_E AND AV.ID_A = {name_to_bill_id} "
            + "WHERE T.AT_TID = M.ID AND T.ID_SZ = {umasskf_frm_sskf_id} ORDER BY T.ID";
    
    public static final String UMA_LOAD_KIMENOSZAMLA_TETEL_LKP = "SELECT M.N AS CNAME, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP FROM {session_schema}.STK_M M LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID "
                    + " LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID WHERE M.SID = {umasskt_frm_sskt_at_sid} AND  M.IV=1";
    
    public static final String UMA_LOAD_KIMENOSZAMLA_TETEL_SUM = "SELECT CAST(AK AS VARCHAR)||'%' AS SUM_AK, SUM(NERT) AS SUM_NERT, SUM(AFA) AS SUM_AFA, SUM(BAR) AS SUM_BAR FROM {session_schema}.UMA_SSKT WHERE ID_SZ = {umasskf_frm_sskf_id} GROUP BY AK ORDER BY AK";
    
    public static final String UMA_NEW_KIMENOSZAMLA_TETEL = "INSERT INTO {session_schema}.UMA_SSKT (ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,ID_MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES"
            + " (GEN_ID({session_schema}.S_UMA_SSKT),{umasskt_frm_sskt_id_sz},{umasskt_frm_sskt_at_sid},{umasskt_frm_sskt_at_tid},'{umasskt_frm_sskt_c_egy}',{umasskt_frm_sskt_men},{umasskt_frm_sskt_meb},'{umasskt_frm_sskt_mns}',{umasskt_frm_sskt_mns_id},{umasskt_frm_sskt_kszn_id},{umasskt_frm_sskt_kszdb},{umasskt_frm_sskt_ggyn_id},{umasskt_frm_sskt_ggydb},{umasskt_frm_sskt_lar},'{umasskt_frm_sskt_bon}',{umasskt_frm_sskt_bsz},{umasskt_frm_sskt_bert},{umasskt_frm_sskt_nar},{umasskt_frm_sskt_nert},{umasskt_frm_sskt_afa},{umasskt_frm_sskt_bar},'{umasskt_frm_sskt_hnt}',to_timestamp('{newmoddate}','{timeformat}'),{session_userid},{umasskt_frm_sskt_ak},{umasskt_frm_sskt_kszn_sid},{umasskt_frm_sskt_ggyn_sid},{umasskf_frm_typeloc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},{id_user_dcl},to_timestamp('{cur_loc_date}','{timeformat}' ),{netto_value_curf},{tax_value_curf},{brutto_value_curf},{cur_loc_rate_f},{cur_loc_unit_f},to_timestamp('{cur_loc_date_f}','{timeformat}' ),{id_userdclf},'{tax_label_bill}','{tax_label_loc}',{tax_label_idreg},'{langidc}',{id_msz1},{netto_value_msz1},{netto_value_cur_msz1},{id_msz2},{netto_value_msz2},{netto_value_cur_msz2},{id_msz3},{netto_value_msz3},{netto_value_cur_msz3},{value_netto_msz4},{id_msz4},{netto_value_cur_msz4},'{mattername_print}',{mnp_type},{c1},{c2},{c3},{c5},{c4},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";
    
    public static final String UMA_MOD_KIMENOSZAMLA_TETEL = "UPDATE {session_schema}.UMA_SSKT SET AT_SID = {umasskt_frm_sskt_at_sid},AT_TID = {umasskt_frm_sskt_at_tid},C_EGY = '{umasskt_frm_sskt_c_egy}',MEN = {umasskt_frm_sskt_men},MEB = {umasskt_frm_sskt_meb},MNS = '{umasskt_frm_sskt_mns}',ID_MNS = {umasskt_frm_sskt_mns_id},KSZN_ID = {umasskt_frm_sskt_kszn_id},KSZN_SID = {umasskt_frm_sskt_kszn_sid},KSZDB = {umasskt_frm_sskt_kszdb},GGYN_ID = {umasskt_frm_sskt_ggyn_id},GGYN_SID = {umasskt_frm_sskt_ggyn_sid},GGYDB = {umasskt_frm_sskt_ggydb},LAR = {umasskt_frm_sskt_lar},BON = '{umasskt_frm_sskt_bon}',BSZ = {umasskt_frm_sskt_bsz},BERT = {umasskt_frm_sskt_bert},NAR = {umasskt_frm_sskt_nar},NERT = {umasskt_frm_sskt_nert},AFA = {umasskt_frm_sskt_afa},BAR = {umasskt_frm_sskt_bar},HNT = '{umasskt_frm_sskt_hnt}',MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},AK = {umasskt_frm_sskt_ak},NPCMT = '{nonpublic_note}',"
            + "VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),VALN_CURF = {netto_value_curf},VALT_CURF = {tax_value_curf},VALB_CURF = {brutto_value_curf},CRF = {cur_loc_rate_f},CUF = {cur_loc_unit_f},DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' ),ID_UDCLF = {id_userdclf},TAXL_B = '{tax_label_bill}',TAXL_L = '{tax_label_loc}',TAXL_ID_REG = {tax_label_idreg},IDC_L = '{langidc}',"
            + "ID_MSZ1 = {id_msz1},VALN_MSZ1 = {netto_value_msz1},VALN_CUR_MSZ1 = {netto_value_cur_msz1},"
            + "ID_MSZ2 = {id_msz2},VALN_MSZ2 = {netto_value_msz2},VALN_CUR_MSZ2 = {netto_value_cur_msz2},"
            + "ID_MSZ3 = {id_msz3},VALN_MSZ3 = {netto_value_msz3},VALN_CUR_MSZ3 = {netto_value_cur_msz3},"
            + "VALN_MSZ4 = {value_netto_msz4},ID_MSZ4 = {id_msz4},VALN_CUR_MSZ4 = {netto_value_cur_msz4},"
            + "MNP = '{mattername_print}',MNP_TY = {mnp_type},C1 = {c1},C2 = {c2},C3 = {c3},C5 = {c5},C4 = {c4},"
            + "T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5},D1 = to_timestamp('{d1}','{dateformat}'),D2 = to_timestamp('{d2}','{dateformat}'), D3 = to_timestamp('{d3}','{dateformat}'), D4 = to_timestamp('{d4}','{dateformat}'), D5 = to_timestamp('{d5}','{dateformat}') "
            + "WHERE ID = {umasskt_frm_sskt_id} AND MD = to_timestamp('{umasskt_frm_sskt_md}','{timeformat}') AND ID_SZ IN (SELECT A.ID FROM UMA_SSKF A WHERE A.ID = {umasskt_frm_sskt_id_sz} AND A.ST < 3 AND A.MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}'))";
    
    public static final String UMA_MOD_KIMENOSZAMLA_TETEL_IDS = "UPDATE {session_schema}.UMA_SSKT SET AT_SID = {umasskt_frm_sskt_at_sid}, AT_TID = {umasskt_frm_sskt_at_tid},"
            + "KSZN_ID = {umasskt_frm_sskt_kszn_id}, GGYN_ID = {umasskt_frm_sskt_ggyn_id}, MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid} "
            + "WHERE ID = {umasskt_frm_sskt_id} AND MD = to_timestamp('{umasskt_frm_sskt_md}','{timeformat}') AND ID_SZ IN (SELECT A.ID FROM UMA_SSKF A WHERE A.ID = {umasskt_frm_sskt_id_sz} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}'))";
    
    public static final String UMA_DROP_KIMENOSZAMLA_TETEL = "DELETE FROM {session_schema}.UMA_SSKT WHERE ID = {umasskt_frm_sskt_id} AND MD = to_timestamp('{umasskt_frm_sskt_md}','{timeformat}') AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SSKF A WHERE A.ID = {umasskf_frm_sskf_id} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}'))";
    
    public static final String UMA_DROP_KIMENOSZAMLA_ALL_TETEL = "DELETE FROM {session_schema}.UMA_SSKT WHERE ID_SZ = {umasskf_frm_sskf_id} AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SSKF A WHERE A.ID = {umasskf_frm_sskf_id} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}'))";
    
    public static final String UMA_LOAD_KIMENOSZAMLA_FEJ_CIM_OPEN = "SELECT CAST(KP_A_ID AS VARCHAR) AS umasskf_frm_sskf_kp_a_id FROM {session_schema}.UMA_SSKF WHERE ID={umasskf_frm_sskf_id}";
    
    public static final String UMA_LOAD_KIMENOSZAMLA_FEJ_OPEN_LKP = "SELECT L1.ID AS K_UI,L1.FN AS K_UI_LKP,L2.FN AS ID_U_LKP,L3.FN AS PR_ID_U_LKP,L4.ID AS SIG,L4.FN AS SIG_LKP,KP1.ID AS KP_TID,KP1.N AS KP_SID_NM_LKP,KT1.VAL AS KP_SID_ASZ_LKP,KT2.VAL AS KP_SID_CJSZ_LKP,KT3.VAL AS KP_SID_KASZ_LKP,"
            + "KTA1.ID AS KP_A_ID,KTA1.Z AS KP_A_ID_Z_LKP,KTA1.V AS KP_A_ID_V_LKP,KTA1.U AS KP_A_ID_U_LKP,KTA1.O AS KP_A_ID_O_LKP,KTA1.M AS KP_A_ID_M_LKP,KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP,KTT1.ID AS KP_SZ_ID,KTT1.VAL AS KP_SZ_ID_VAL_LKP,KTT2.ID AS KP_T_ID,KTT2.VAL AS KP_T_ID_VAL_LKP,"
            + "VP1.ID AS VP_TID,VP1.N AS VP_SID_NM_LKP,VT1.VAL AS VP_SID_ASZ_LKP,VT2.VAL AS VP_SID_CJSZ_LKP,VT3.VAL AS VP_SID_KASZ_LKP,"
            + "VTA1.ID AS VP_A_ID,VTA1.Z AS VP_A_ID_Z_LKP,VTA1.V AS VP_A_ID_V_LKP,VTA1.U AS VP_A_ID_U_LKP,VTA1.O AS VP_A_ID_O_LKP,VTA1.M AS VP_A_ID_M_LKP,VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP,VTT1.ID AS VP_SZ_ID,VTT1.VAL AS VP_SZ_ID_VAL_LKP,VTT2.ID AS VP_T_ID,VTT2.VAL AS VP_T_ID_VAL_LKP"
            + " FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D"
            + " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umasskf_frm_sskf_k_ui}) AS L1 ON D.DM=L1.DM LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umasskf_frm_sskf_id_u}) AS L2 ON D.DM=L2.DM LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umasskf_frm_sskf_pr_id_u}) AS L3 ON D.DM=L3.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umasskf_frm_sskf_sig}) AS L4 ON D.DM=L4.DM"
            + " LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umasskf_frm_sskf_kp_sid}) AS KP1 ON D.DM=KP1.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umasskf_frm_sskf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umasskf_frm_sskf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umasskf_frm_sskf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM" // EU
            + " LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umasskf_frm_sskf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM"
            + " LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umasskf_frm_sskf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umasskf_frm_sskf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM"
            + " LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umasskf_frm_sskf_vp_sid}) AS VP1 ON D.DM=VP1.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umasskf_frm_sskf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umasskf_frm_sskf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umasskf_frm_sskf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM" // EU
            + " LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umasskf_frm_sskf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM"
            + " LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umasskf_frm_sskf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umasskf_frm_sskf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM ";

	/***** UMA SALE KIMENŐ SZÁMLA FEJ ************************************************************************************** */
		
	/*
	 * Beolvassa a kimenő számla kiválasztott mezőinek LKP értékeit mezőnként 1 db sorba
	 * paraméterei a fejléc formba kerülő azonosítók.
	 */
	public final static String UMA_LOAD_KIMENOSZAMLA_FEJ_CLOSE_LKP="" +			
			"SELECT " +
				"L1.FN AS K_UI_LKP,L2.FN AS ID_U_LKP,L3.FN AS PR_ID_U_LKP,L4.FN AS SIG_LKP," +
				"KP1.N AS KP_SID_NM_LKP,KT1.VAL AS KP_SID_ASZ_LKP,KT2.VAL AS KP_SID_CJSZ_LKP,KT3.VAL AS KP_SID_KASZ_LKP,KTA1.Z AS KP_A_ID_Z_LKP,KTA1.V AS KP_A_ID_V_LKP,KTA1.U AS KP_A_ID_U_LKP,KTA1.O AS KP_A_ID_O_LKP,KTA1.M AS KP_A_ID_M_LKP,KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP,KTT1.VAL AS KP_SZ_ID_VAL_LKP,KTT2.VAL AS KP_T_ID_VAL_LKP," +
				"VP1.N AS VP_SID_NM_LKP,VT1.VAL AS VP_SID_ASZ_LKP,VT2.VAL AS VP_SID_CJSZ_LKP,VT3.VAL AS VP_SID_KASZ_LKP,VTA1.Z AS VP_A_ID_Z_LKP,VTA1.V AS VP_A_ID_V_LKP,VTA1.U AS VP_A_ID_U_LKP,VTA1.O AS VP_A_ID_O_LKP,VTA1.M AS VP_A_ID_M_LKP,VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP,VTT1.VAL AS VP_SZ_ID_VAL_LKP,VTT2.VAL AS VP_T_ID_VAL_LKP "+
			"FROM "+
				"(SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) D " +
					"LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umasskf_frm_sskf_k_ui}) L1 ON D.DM=L1.DM " +
					"LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umasskf_frm_sskf_id_u}) L2 ON D.DM=L2.DM " +
					"LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umasskf_frm_sskf_pr_id_u}) L3 ON D.DM=L3.DM " +
					"LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umasskf_frm_sskf_sig}) L4 ON D.DM=L4.DM " +
					"LEFT JOIN (SELECT 1 AS DM, N FROM {session_schema}.STK_P WHERE ID = {umasskf_frm_sskf_kp_tid}) KP1 ON D.DM=KP1.DM " +
					"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umasskf_frm_sskf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') KT1 ON D.DM=KT1.DM " +		
					"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umasskf_frm_sskf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') KT2 ON D.DM=KT2.DM " +
					"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umasskf_frm_sskf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') KT3 ON D.DM=KT3.DM " +				
					"LEFT JOIN (SELECT 1 AS DM, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE ID = {umasskf_frm_sskf_kp_a_id}) KTA1 ON D.DM=KTA1.DM " +
					"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umasskf_frm_sskf_kp_sz_id}) KTT1 ON D.DM=KTT1.DM " +
					"LEFT JOIN (SELECT 1 AS DM, CASE WHEN AV.SID_E<>{umasskf_frm_sskf_kp_sid} THEN AV.VAL||' ('||PU.N||')' ELSE AV.VAL END AS VAL FROM (SELECT * FROM {session_schema}.STK_PGR_AV WHERE ID = {umasskf_frm_sskf_kp_t_id}) AV LEFT JOIN (SELECT * FROM {session_schema}.STK_P WHERE SID_P={umasskf_frm_sskf_kp_sid}) PU ON PU.ID=AV.ID_E) KTT2 ON D.DM=KTT2.DM " +
				"LEFT JOIN (SELECT 1 AS DM, N FROM {session_schema}.STK_P WHERE ID = {umasskf_frm_sskf_vp_tid}) VP1 ON D.DM=VP1.DM " +			
				"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umasskf_frm_sskf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') VT1 ON D.DM=VT1.DM " +		
				"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umasskf_frm_sskf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') VT2 ON D.DM=VT2.DM " +
				"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umasskf_frm_sskf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') VT3 ON D.DM=VT3.DM " +				
				"LEFT JOIN (SELECT 1 AS DM, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE ID = {umasskf_frm_sskf_vp_a_id}) VTA1 ON D.DM=VTA1.DM " +
				"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umasskf_frm_sskf_vp_sz_id}) VTT1 ON D.DM=VTT1.DM "+
				"LEFT JOIN (SELECT 1 AS DM, CASE WHEN AV.SID_E<>{umasskf_frm_sskf_vp_sid} THEN AV.VAL||' ('||PU.N||')' ELSE AV.VAL END AS VAL FROM (SELECT * FROM {session_schema}.STK_PGR_AV WHERE ID = {umasskf_frm_sskf_vp_t_id}) AV LEFT JOIN (SELECT * FROM {session_schema}.STK_P WHERE SID_P={umasskf_frm_sskf_vp_sid}) PU ON PU.ID=AV.ID_E) VTT2 ON D.DM=VTT2.DM";

	/*
	 * Beolvassa a kimenő számla a saját szerződő partnerének a címét és bankszámláját egy-egy sorban 
	 * paraméterei:
	 * Partner SID: umasskf_frm_sskf_kp_sid
	 * Partner Gcím SID:  umasskf_frm_sskf_vp_sid
	 */
	public final static String UMA_LOAD_KIMENOSZAMLA_FEJ_LKP_LST="" +				
			"SELECT 'KP_A_ID_CIM_LKP_LST' AS NAME, " +
				"ID AS ID, " +
				"Z||' '||V||' '||U AS VALUE " +
			"FROM {session_schema}.STK_P_AD " +
			"WHERE SID_E = {umasskf_frm_sskf_kp_sid} " +
				"AND IV = 1 " +
			"UNION " +
			"(SELECT 'KP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, CASE WHEN P.SID<>{umasskf_frm_sskf_kp_sid} THEN C.VAL||' ('||P.N||')' ELSE C.VAL END AS VALUE FROM " +
				"{session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND (SID_P={umasskf_frm_sskf_kp_sid} OR SID={umasskf_frm_sskf_kp_sid})) P ON C.SID_E=P.SID " +
			"WHERE C.IV = 1 " +
				"AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber' " +
				"AND C.VAL<>'') " +
			"UNION (SELECT 'KP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM " +
				"{session_schema}.ALL_REG A, " +
				"{session_schema}.STK_PGR_A B, " +
				"{session_schema}.STK_PGR_AV C " +
			"WHERE C.SID_E = {umasskf_frm_sskf_kp_sid} " +
				"AND C.IV = 1 " +
				"AND C.ID_A = B.ID " +
				"AND B.ID_REG = A.ID " +
				"AND A.IDC = 'banknumber'" +
				"AND C.VAL<>'') " +
			"UNION (SELECT 'VP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE " +
			"FROM {session_schema}.STK_P_AD WHERE " +
				"SID_E = {umasskf_frm_sskf_vp_sid} " +
				"AND IV = 1) " +
			"UNION (SELECT 'VP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID,  CASE WHEN P.SID<>{umasskf_frm_sskf_vp_sid} THEN C.VAL||' ('||P.N||')' ELSE C.VAL END AS VALUE FROM " +
				"{session_schema}.ALL_REG A, " +
				"{session_schema}.STK_PGR_A B, " +
				"{session_schema}.STK_PGR_AV C JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND (SID_P={umasskf_frm_sskf_vp_sid} OR SID={umasskf_frm_sskf_vp_sid})) P ON C.SID_E=P.SID " +
				"WHERE C.IV = 1 " +
					"AND C.ID_A = B.ID " +
					"AND B.ID_REG = A.ID " +
					"AND A.IDC = 'phonenumber' " +
					"AND C.VAL<>'') " +
			"UNION (SELECT 'VP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM " +
				"{session_schema}.ALL_REG A, " +
				"{session_schema}.STK_PGR_A B, " +
				"{session_schema}.STK_PGR_AV C " +
				"WHERE C.SID_E = {umasskf_frm_sskf_vp_sid} " +
					"AND C.IV = 1 " +
					"AND C.ID_A = B.ID " +
					"AND B.ID_REG = A.ID " +
					"AND A.IDC = 'banknumber' AND C.VAL<>'') ORDER BY 1";

	/*
	 * az új szatmlafej beírása utáni árbizonylat módosítás
	 * paraméterei a fejléc formba kerülő azonosítók.
	 */
	public final static String UMA_SSKF_MOD_STO_SALE =""+
			"UPDATE {session_schema}.STO_SA "+
			"SET MD=to_timestamp('{newmoddate}','{timeformat}'),ID_UM={session_userid},ID_UMA_SKF={umasskf_frm_sskf_id}, "+
			"NR_UMA_SK='{umasskf_frm_sskf_ev}/{umasskf_frm_sskf_cs_id_lkp}/{umasskf_frm_sskf_id_sz}', "+
			"CUR_SA=(SELECT {lang} FROM {session_schema}.ALL_REG WHERE ID={umasskf_frm_sskf_pz_id}) "+
			"WHERE ID_MI IN (SELECT ID_MI FROM {session_schema}.OFI_OC WHERE ID_BH={umasskf_frm_sskf_id})";

	/* aktuális feladat számát beállítja az árbizonylatos tételeknél */
	public final static String UMA_SSKT_MOD_STO_SALE =""+
			"UPDATE {session_schema}.STO_SA "+
			"SET ID_UMA_SKT=(SELECT MAX(ID_BI) FROM {session_schema}.OFI_OC WHERE ID_BH={umasskf_frm_sskf_id} AND ID_MI={session_schema}.STO_SA.ID_MI AND NET={session_schema}.STO_SA.NET ) "+
			"WHERE ID_UMA_SKF={umasskf_frm_sskf_id}";

	/* Aktuális feladatszövegek beállítása a számlatételek szövegével */
	public final static String UMA_SSKT_MOD_STO_SALE_SPR =""+
			"UPDATE {session_schema}.STO_SA "+
			"SET SPR=(SELECT NAR FROM {session_schema}.UMA_SSKT WHERE ID={session_schema}.STO_SA.ID_UMA_SKT) "+
			"WHERE ID_UMA_SKF={umasskf_frm_sskf_id}";

	/* Déltáblába listázza a fizetési módnak megfelelő kiállított számlákat
	 * 1. paraméter: dátumtől
	 * 2. paraméter dátumig
	 * 3. paraméter: fizetési mód azonosítója
	 */
	public final static String UMA_KIMENOSZAMLA_FIZMODLIST=""+
			"SELECT A.ID AS ID,CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE, to_char(A.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,B.N AS umasskf_frm_sskf_vp_sid_nm_lkp,CASE WHEN A.S_BR IS NULL THEN 0.00 ELSE A.S_BR END AS uma_s_br " +
			"FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE D_T  BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND VP_F_ID={fizmod_id} AND ST>1) A,{session_schema}.UMA_SZG C,{session_schema}.STK_P B " +
			"WHERE B.ID = A.VP_TID AND A.CS_ID=C.ID " +
			"ORDER BY A.EV,C.SC,A.ID_SZ";

	/* Déltáblába listázza a fizetési módnak megfelelő bejövő számlákat
	 * 1. paraméter: dátumtől
	 * 2. paraméter dátumig
	 * 3. paraméter: fizetési mód azonosítója
	 */
	public final static String UMA_BEJOVOSZAMLA_FIZMODLIST=""+
	"SELECT A.ID AS ID,CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE, to_char(A.D_T,'{dateformat}') AS umassbf_frm_ssbf_d_t,A.P_ID_SZ AS umassbf_frm_ssbf_p_id_sz,B.N AS umasskf_frm_sskf_kp_sid_nm_lkp,CASE WHEN A.S_BR IS NULL THEN 0.00 ELSE A.S_BR END AS uma_s_br,A.HNT AS umassbf_frm_ssbf_hnt " +
	"FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE D_T  BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND VP_F_ID={fizmod_id} AND ID_SZ IS NOT NULL) A,{session_schema}.UMA_SZG C,{session_schema}.STK_P B " +
	"WHERE B.ID = A.KP_TID AND A.CS_ID=C.ID " +
	"ORDER BY A.EV,C.SC,A.ID_SZ";
	
	/*
	 * Beolvassa a bejövő számlák listáját
	 */
	public final static String UMA_SEARCH_BEJOVOSZAMLA_FEJ=""+		
			"SELECT"+
			" A.ID AS ID,A.ID_SZ AS ID_SZ,A.P_ID_SZ AS P_ID_SZ, A.NM AS NM, A.KP_SID AS KP_SID,to_char(A.D_L,'{dateformat}') AS D_L, to_char(A.D_K,'{dateformat}') AS D_K,A.S_BR AS S_BR ,A.EV AS EV,A.CS_ID AS CS_ID, "+ 
			" B.N AS KP_SID_NM_LKP,"+
			" C.SC AS CS_ID_LKP,"+
			" D.{lang} AS NM_LKP"+
			" FROM {session_schema}.UMA_SSBF A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_REG D"+
			" WHERE B.IV = 1 AND B.SID = A.KP_SID AND C.ID = A.CS_ID AND D.ID = A.NM ";

	/*
	 * Beolvassa a beejövő számla fejlécét
	 * Paraméterek:
	 * ID a fejlécnek
	 * 
	 */
	public final static String UMA_LOAD_BEJOVOSZAMLA_FEJ =""+
			"SELECT"+
			" A.ID,A.ID_SZ,A.P_ID_SZ,A.NM,A.KP_SID,A.KP_TID,A.KP_A_ID,A.KP_SZ_ID,A.KP_T_ID,A.K_UI,A.VP_SID,A.VP_TID,A.VP_A_ID,A.VP_SZ_ID,A.VP_T_ID,A.VP_F_ID,A.V_UI,A.HV,"+ 
			"to_char(A.D_L,'{dateformat}') AS D_L,to_char(A.D_K,'{dateformat}') AS D_K,to_char(A.D_T,'{dateformat}') AS D_T,to_char(A.D_F,'{dateformat}') AS D_F,to_char(A.D_P,'{dateformat}') AS D_P,to_char(A.MD,'{timeformat}') AS MD,"+
			"A.SIG,A.ID_U,A.HNT,A.S_NE,A.S_AF,A.S_BR,A.EV,A.CS_ID,A.PZ_ID,A.KIEO,to_char(A.KIED,'{dateformat}') AS KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,to_char(DCL,'{dateformat}') AS DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,to_char(DCLF,'{dateformat}') AS DCLF,IDC_L,ID_UDCLF,"+
			"C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 "+
			",SZ.SC AS CS_ID_LKP"+
			",B.{lang} AS PZ_ID_LKP"+
			" FROM {session_schema}.UMA_SSBF A"+
			" LEFT JOIN {session_schema}.UMA_SZG SZ ON SZ.ID=A.CS_ID AND A.ID = {umassbf_frm_ssbf_id}"+
			" LEFT JOIN {session_schema}.ALL_REG B ON B.ID=A.PZ_ID AND A.ID = {umassbf_frm_ssbf_id}"+
			" WHERE  A.ID = {umassbf_frm_ssbf_id}";
	
	/*
	 * Beszúr egy új bejövő számlát
	 * Paraméterek:
	 * parancs kiadója:session_userid
	 * modosítási idő most:newmoddate
	 * 
	 */
	public final static String UMA_NEW_BEJOVOSZAMLA_FEJ =""+ //teljes végüegesen töltött
			"INSERT INTO {session_schema}.UMA_SSBF "+
			"(ID,ID_SZ,P_ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI"+
				",VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV"+
				",D_L,D_K,D_T,D_F,D_P,MD,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,KIEO,KIED"+
			",TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL"+
			",VALT_CURF,VALN_CURF,VALB_CURF,CRF,DCLF,ID_UDCLF,IDC_L"+
			",C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)"+
			" VALUES ("+
			"GEN_ID({session_schema}.S_UMA_SSBF),null,'{umassbf_frm_ssbf_p_id_sz}',{umassbf_frm_ssbf_nm},{umassbf_frm_ssbf_kp_sid},{umassbf_frm_ssbf_kp_tid},{umassbf_frm_ssbf_kp_a_id},{umassbf_frm_ssbf_kp_sz_id},{umassbf_frm_ssbf_kp_t_id},'{umassbf_frm_ssbf_k_ui}'"+
			",{umassbf_frm_ssbf_vp_sid},{umassbf_frm_ssbf_vp_tid},{umassbf_frm_ssbf_vp_a_id},{umassbf_frm_ssbf_vp_sz_id},{umassbf_frm_ssbf_vp_t_id},{umassbf_frm_ssbf_vp_f_id},{umassbf_frm_ssbf_v_ui},'{umassbf_frm_ssbf_hv}'"+
			",to_timestamp('{umassbf_frm_ssbf_d_l}','{timeformat}'),to_timestamp('{umassbf_frm_ssbf_d_k}','{dateformat}'),to_timestamp('{umassbf_frm_ssbf_d_t}','{dateformat}'),to_timestamp('{umassbf_frm_ssbf_d_f}','{dateformat}'),to_timestamp('{umassbf_frm_ssbf_d_p}','{dateformat}')"+
			",to_timestamp('{newmoddate}','{timeformat}'),'{umassbf_frm_ssbf_sig}',{session_userid},'{umassbf_frm_ssbf_hnt}',{umassbf_frm_ssbf_s_ne},{umassbf_frm_ssbf_s_af}, {umassbf_frm_ssbf_s_br},{umassbf_frm_ssbf_ev},{umassbf_frm_ssbf_cs_id}, {umassbf_frm_ssbf_pz_id},{umassbf_frm_ssbf_kieo},to_timestamp('{umassbf_frm_ssbf_kied}','{dateformat}')"+
			",{type_loc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl}"+
			",{tax_value_curf},{netto_value_curf},{brutto_value_curf},{cur_loc_rate_f},to_timestamp('{cur_loc_date_f}','{timeformat}' ),{id_userdclf},'{langidc}'"+
			",{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})";
   
  // --- UMA_BEJOV_FEJ ---

  public static final String UMA_MOD_BEJOVOSZAMLA_FEJ =
  "UPDATE {session_schema}.UMA_SSBF "
  +"SET P_ID_SZ = SUBSTRING('{umassbf_frm_ssbf_p_id_sz}',1,40), "
  +"NM = {umassbf_frm_ssbf_nm},"
  +"KP_SID = {umassbf_frm_ssbf_kp_sid},"
  +"KP_TID = {umassbf_frm_ssbf_kp_tid},"
  +"KP_A_ID = {umassbf_frm_ssbf_kp_a_id},"
  +"KP_SZ_ID = {umassbf_frm_ssbf_kp_sz_id},"
  +"KP_T_ID = {umassbf_frm_ssbf_kp_t_id},"
  +"K_UI = '{umassbf_frm_ssbf_k_ui}',"
  +"VP_SID = {umassbf_frm_ssbf_vp_sid},"
  +"VP_TID = {umassbf_frm_ssbf_vp_tid},"
  +"VP_A_ID = {umassbf_frm_ssbf_vp_a_id},"
  +"VP_SZ_ID = {umassbf_frm_ssbf_vp_sz_id},"
  +"VP_T_ID = {umassbf_frm_ssbf_vp_t_id},"
  +"VP_F_ID = {umassbf_frm_ssbf_vp_f_id},"
  +"V_UI = {umassbf_frm_ssbf_v_ui},"
  +"HV = '{umassbf_frm_ssbf_hv}',"
  +"D_L = to_timestamp('{umassbf_frm_ssbf_d_l}','{timeformat}') ,"
  +" D_K = to_timestamp('{umassbf_frm_ssbf_d_k}','{dateformat}'),"
  +"D_T = to_timestamp('{umassbf_frm_ssbf_d_t}','{dateformat}') ,"
  +"D_F = to_timestamp('{umassbf_frm_ssbf_d_f}','{dateformat}'),"
  +"D_P = to_timestamp('{umassbf_frm_ssbf_d_p}','{dateformat}') ,"
  +"SIG = '{umassbf_frm_ssbf_sig}',"
  +"HNT = '{umassbf_frm_ssbf_hnt}',"
  +"S_NE = {umassbf_frm_ssbf_s_ne},"
  +"S_AF = {umassbf_frm_ssbf_s_af},"
  +"S_BR = {umassbf_frm_ssbf_s_br},"
  +"EV = {umassbf_frm_ssbf_ev},"
  +"CS_ID = {umassbf_frm_ssbf_cs_id},"
  +"PZ_ID = {umassbf_frm_ssbf_pz_id},"
  +"KIEO = {umassbf_frm_ssbf_kieo},"
  +"KIED = to_timestamp('{umassbf_frm_ssbf_kied}','{dateformat}')/* "
  +", ID_SZ = null*/ "
  +",MD = to_timestamp('{newmoddate}','{timeformat}') "
  +",ID_U = {session_userid}"
  +",TY_LOC={type_loc}"
  +",NPCMT = '{nonpublic_note}'"
  +",VALN_CUR = {netto_value_cur}"
  +",VALT_CUR = {tax_value_cur}"
  +",VALB_CUR = {brutto_value_cur}"
  +",CB = '{cur_bill}'"
  +",CL = '{cur_local}'"
  +",CR = {cur_loc_rate}"
  +",CU = {cur_loc_unit}"
  +",ID_UDCL = {id_user_dcl}"
  +",DCL = to_timestamp('{cur_loc_date}','{timeformat}' )"
  +",VALN_CURF = {netto_value_curf}"
  +",VALT_CURF = {tax_value_curf}"
  +",VALB_CURF = {brutto_value_curf}"
  +",CRF = {cur_loc_rate_f}"
  +",DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' )"
  +",ID_UDCLF = {id_userdclf}"
  +",C1 = {c1}"
  +",C2 = {c2}"
  +",C3 = {c3}"
  +",C5 = {c5}"
  +",C4 = {c4}"
  +",T1 = '{t1}'"
  +",T2 = '{t2}'"
  +",T3 = '{t3}'"
  +",T4 = '{t4}'"
  +",T5 = '{t5}'"
  +",N1 = {n1}"
  +",N2 = {n2}"
  +",N3 = {n3}"
  +",N4 = {n4}"
  +",N5 = {n5}"

  +" WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')";

  public static final String UMA_MOD_BEJOVOSZAMLA_FEJ_SUM =
  "UPDATE {session_schema}.UMA_SSBF "
  +"SET S_NE = {umassbf_frm_ssbf_s_ne},"
  +"S_AF = {umassbf_frm_ssbf_s_af},"
  +"S_BR = {umassbf_frm_ssbf_s_br},"
  +"C2 = {c2}"

  +" WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')";

  public static final String UMA_DROP_BEJOVOSZAMLA_FEJ =
   "DELETE FROM {session_schema}.UMA_SSBF WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')"
  +" AND ID_SZ NOT IN (SELECT A.ID_SZ FROM {session_schema}.UMA_SSBT A WHERE A.ID_SZ = {umassbf_frm_ssbf_id}"
  +")";

  public static final String UMA_BEJOVOSZAMLA_FEJ_GEN_ID =
   "UPDATE {session_schema}.UMA_SSBF SET ID_SZ = {umassbf_frm_ssbf_id_sz}"
  +", MD = to_timestamp('{newmoddate}','{timeformat}') "
  +",ID_U = {session_userid}"

  +" WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')";

  public static final String UMA_LOAD_BEJOVOSZAMLA_FEJ_OPEN_LKP =
  "SELECT"
 +" L1.ID AS V_UI"
 +",L1.FN AS V_UI_LKP"
 +",L2.FN AS ID_U_LKP"
 +",KP1.ID AS KP_TID"
 +",KP1.N AS KP_SID_NM_LKP"
 +",KT1.VAL AS KP_SID_ASZ_LKP"
 +",KT2.VAL AS KP_SID_CJSZ_LKP"
 +",KT3.VAL AS KP_SID_KASZ_LKP"
 +",KTA1.ID AS KP_A_ID"
 +",KTA1.Z AS KP_A_ID_Z_LKP"
 +",KTA1.V AS KP_A_ID_V_LKP"
 +",KTA1.U AS KP_A_ID_U_LKP"
 +",KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP"
 +",KTT1.ID AS KP_SZ_ID"
 +",KTT1.VAL AS KP_SZ_ID_VAL_LKP"
 +",KTT2.ID AS KP_T_ID"
 +",KTT2.VAL AS KP_T_ID_VAL_LKP"
 +",VP1.ID AS VP_TID"
 +",VP1.N AS VP_SID_NM_LKP"
 +",VT1.VAL AS VP_SID_ASZ_LKP"
 +",VT2.VAL AS VP_SID_CJSZ_LKP"
 +",VT3.VAL AS VP_SID_KASZ_LKP"
 +",VTA1.ID AS VP_A_ID"
 +",VTA1.Z AS VP_A_ID_Z_LKP"
 +",VTA1.V AS VP_A_ID_V_LKP"
 +",VTA1.U AS VP_A_ID_U_LKP"
 +",VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP"
 +",VTT1.ID AS VP_SZ_ID"
 +",VTT1.VAL AS VP_SZ_ID_VAL_LKP"
 +",VTT2.ID AS VP_T_ID"
 +",VTT2.VAL AS VP_T_ID_VAL_LKP"
 +" FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D"
 +" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umassbf_frm_ssbf_v_ui}) AS L1 ON D.DM=L1.DM"
 +" LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umassbf_frm_ssbf_id_u}) AS L2 ON D.DM=L2.DM"
 +" LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umassbf_frm_ssbf_kp_sid}) AS KP1 ON D.DM=KP1.DM"

 +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
 +" WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM"
 +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
 +" WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM"
 +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
 +" WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM"
 +" LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umassbf_frm_ssbf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM"
 +" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM"
 +" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM"

 +" LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umassbf_frm_ssbf_vp_sid}) AS VP1 ON D.DM=VP1.DM"
 +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
 +" WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM"
 +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
 +" WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM"
 +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
 +" WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM"
 +" LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umassbf_frm_ssbf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM"
 +" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM"
 +" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM ";

  public static final String UMA_LOAD_BEJOVOSZAMLA_FEJ_CLOSE_LKP =
  "SELECT"
 +" L1.ID AS V_UI"
 +",L1.FN AS V_UI_LKP"
 +",L2.FN AS ID_U_LKP"
 +",KP1.ID AS KP_TID"
 +",KP1.N AS KP_SID_NM_LKP"
 +",KT1.VAL AS KP_SID_ASZ_LKP"
 +",KT2.VAL AS KP_SID_CJSZ_LKP"
 +",KT3.VAL AS KP_SID_KASZ_LKP"
 +",KTA1.ID AS KP_A_ID"
 +",KTA1.Z AS KP_A_ID_Z_LKP"
 +",KTA1.V AS KP_A_ID_V_LKP"
 +",KTA1.U AS KP_A_ID_U_LKP"
 +",KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP"
 +",KTT1.ID AS KP_SZ_ID"
 +",KTT1.VAL AS KP_SZ_ID_VAL_LKP"
 +",KTT2.ID AS KP_T_ID"
 +",KTT2.VAL AS KP_T_ID_VAL_LKP"
 +",VP1.ID AS VP_TID"
 +",VP1.N AS VP_SID_NM_LKP"
 +",VT1.VAL AS VP_SID_ASZ_LKP"
 +",VT2.VAL AS VP_SID_CJSZ_LKP"
 +",VT3.VAL AS VP_SID_KASZ_LKP"
 +",VTA1.ID AS VP_A_ID"
 +",VTA1.Z AS VP_A_ID_Z_LKP"
 +",VTA1.V AS VP_A_ID_V_LKP"
 +",VTA1.U AS VP_A_ID_U_LKP"
 +",VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP"
 +",VTT1.ID AS VP_SZ_ID"
 +",VTT1.VAL AS VP_SZ_ID_VAL_LKP"
 +",VTT2.ID AS VP_T_ID"
 +",VTT2.VAL AS VP_T_ID_VAL_LKP"
 +" FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D"
 +" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umassbf_frm_ssbf_v_ui}) AS L1 ON D.DM=L1.DM"
 +" LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umassbf_frm_ssbf_id_u}) AS L2 ON D.DM=L2.DM"
 +" LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {umassbf_frm_ssbf_kp_tid}) AS KP1 ON D.DM=KP1.DM"
 
 +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
 +" WHERE C.ID_E = {umassbf_frm_ssbf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM"
 +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
 +" WHERE C.ID_E = {umassbf_frm_ssbf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM"
 +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
 +" WHERE C.ID_E = {umassbf_frm_ssbf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM"
 +" LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umassbf_frm_ssbf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM"
 +" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umassbf_frm_ssbf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM"
 +" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umassbf_frm_ssbf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM"
 
 +" LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {umassbf_frm_ssbf_vp_tid}) AS VP1 ON D.DM=VP1.DM"
 +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
 +" WHERE C.ID_E = {umassbf_frm_ssbf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM"
 +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
 +" WHERE C.ID_E = {umassbf_frm_ssbf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM"
 +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
 +" WHERE C.ID_E = {umassbf_frm_ssbf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM"
 +" LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umassbf_frm_ssbf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM"
 +" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umassbf_frm_ssbf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM"
 +" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umassbf_frm_ssbf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM ";

  public static final String UMA_LOAD_BEJOVOSZAMLA_FEJ_LKP_LST =
         "SELECT 'KP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE"
      +" FROM {session_schema}.STK_P_AD"
      +" WHERE SID_E = {umassbf_frm_ssbf_kp_sid} AND IV = 1"
      
      +" UNION (SELECT 'KP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
      +" WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber')"

      +" UNION (SELECT 'KP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
      +" WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber')"
      
      +" UNION (SELECT 'VP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE"
      +" FROM {session_schema}.STK_P_AD"
      +" WHERE SID_E = {umassbf_frm_ssbf_vp_sid} AND IV = 1)"

      +" UNION (SELECT 'VP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
      +" WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber')"

      +" UNION (SELECT 'VP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
      +" WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber')"

    +" ORDER BY 1";
  
  public static final String UMA_MOD_BEJOVOSZAMLA_FEJCURRENCY =
  "UPDATE {session_schema}.UMA_SSBF "
  +"SET MD = to_timestamp('{newmoddate}','{timeformat}') "
  +", ID_U = {session_userid}"
  +",VALN_CUR = {netto_value_cur}"
  +",VALT_CUR = {tax_value_cur}"
  +",VALB_CUR = {brutto_value_cur}"
  +",CB = '{cur_bill}'"
  +",CL = '{cur_local}'"
  +",CR = {cur_loc_rate}"
  +",CU = {cur_loc_unit}"
  +",ID_UDCL = {id_user_dcl}"
  +",DCL = to_timestamp('{cur_loc_date}','{timeformat}' )"
  +" WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')";

    public static final String UMA_NEW_BEJOVOSZAMLA_TETEL="INSERT INTO {session_schema}.UMA_SSBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
   "VALUES (GEN_ID({session_schema}.S_UMA_SSBT),{umassbt_frm_ssbt_id_sz},{umassbt_frm_ssbt_p_csz},'{umassbt_frm_ssbt_p_kat}','{umassbt_frm_ssbt_c_egy}',{umassbt_frm_ssbt_men},{umassbt_frm_ssbt_meb},'{umassbt_frm_ssbt_mns}',{umassbt_frm_ssbt_kszn_id},{umassbt_frm_ssbt_kszdb},{umassbt_frm_ssbt_ggyn_id},{umassbt_frm_ssbt_ggydb},{umassbt_frm_ssbt_lar},'{umassbt_frm_ssbt_bon}',{umassbt_frm_ssbt_bsz},{umassbt_frm_ssbt_bert},{umassbt_frm_ssbt_nar},{umassbt_frm_ssbt_nert},{umassbt_frm_ssbt_afa},{umassbt_frm_ssbt_bar},'{umassbt_frm_ssbt_hnt}',to_timestamp('{newmoddate}','{timeformat}'),{session_userid},{umassbt_frm_ssbt_ak},{type_loc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},{id_user_dcl},to_timestamp('{cur_loc_date}','{timeformat}' ),{netto_value_curf},{tax_value_curf},{brutto_value_curf},{cur_loc_rate_f},{cur_loc_unit_f},to_timestamp('{cur_loc_date_f}','{timeformat}' ),{id_userdclf},'{tax_label_bill}','{tax_label_loc}',{tax_label_idreg},'{langidc}',{id_msz1},{netto_value_msz1},{netto_value_cur_msz1},{id_msz2},{netto_value_msz2},{netto_value_cur_msz2},{id_msz3},{netto_value_msz3},{netto_value_cur_msz3},{value_netto_msz4},{id_msz4},{netto_value_cur_msz4},'{mattername_print}',{mnp_type},{c1},{c2},{c3},{c5},{c4},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";
   public static final String UMA_MOD_BEJOVOSZAMLA_TETEL="UPDATE {session_schema}.UMA_SSBT SET P_CSZ = {umassbt_frm_ssbt_p_csz},P_KAT = '{umassbt_frm_ssbt_p_kat}',C_EGY = '{umassbt_frm_ssbt_c_egy}',MEN = {umassbt_frm_ssbt_men},MEB = {umassbt_frm_ssbt_meb},MNS = '{umassbt_frm_ssbt_mns}',KSZN_ID = {umassbt_frm_ssbt_kszn_id}, KSZDB = {umassbt_frm_ssbt_kszdb},GGYN_ID = {umassbt_frm_ssbt_ggyn_id},GGYDB = {umassbt_frm_ssbt_ggydb},LAR = {umassbt_frm_ssbt_lar},BON = '{umassbt_frm_ssbt_bon}',BSZ = {umassbt_frm_ssbt_bsz},BERT = {umassbt_frm_ssbt_bert},NAR = {umassbt_frm_ssbt_nar},NERT = {umassbt_frm_ssbt_nert},AFA = {umassbt_frm_ssbt_afa},BAR = {umassbt_frm_ssbt_bar},HNT = '{umassbt_frm_ssbt_hnt}',MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},AK = {umassbt_frm_ssbt_ak},TY_LOC={type_loc},NPCMT = '{nonpublic_note}',VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),VALN_CURF = {netto_value_curf},VALT_CURF = {tax_value_curf},VALB_CURF = {brutto_value_curf},CRF = {cur_loc_rate_f},CUF = {cur_loc_unit_f},DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' ),ID_UDCLF = {id_userdclf},TAXL_B = '{tax_label_bill}',TAXL_L = '{tax_label_loc}',TAXL_ID_REG = {tax_label_idreg},IDC_L = '{langidc}',ID_MSZ1 = {id_msz1},VALN_MSZ1 = {netto_value_msz1},VALN_CUR_MSZ1 = {netto_value_cur_msz1},ID_MSZ2 = {id_msz2},VALN_MSZ2 = {netto_value_msz2},VALN_CUR_MSZ2 = {netto_value_cur_msz2},ID_MSZ3 = {id_msz3},VALN_MSZ3 = {netto_value_msz3},VALN_CUR_MSZ3 = {netto_value_cur_msz3},VALN_MSZ4 = {value_netto_msz4},ID_MSZ4 = {id_msz4},VALN_CUR_MSZ4 = {netto_value_cur_msz4},MNP = '{mattername_print}',MNP_TY = {mnp_type},C1 = {c1},C2 = {c2},C3 = {c3},C5 = {c5},C4 = {c4},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5},D1 = to_timestamp('{d1}','{dateformat}'),D2 = to_timestamp('{d2}','{dateformat}'), D3 = to_timestamp('{d3}','{dateformat}'), D4 = to_timestamp('{d4}','{dateformat}'), D5 = to_timestamp('{d5}','{dateformat}') " +
  "WHERE ID = {umassbt_frm_ssbt_id} AND MD = to_timestamp('{umassbt_frm_ssbt_md}','{timeformat}') AND ID_SZ IN (SELECT A.ID FROM UMA_SSBF A WHERE A.ID = {umassbt_frm_ssbt_id_sz} AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))";
  
   public static final String UMA_GET_SSB_OFI_CONNECT_DELIV=
     "SELECT CAST(OFI.ID_DI AS VARCHAR) AS ID FROM {session_schema}.UMA_SSBT SSBT "+
     "JOIN {session_schema}.OFI_C OFI ON OFI.ID_BI=SSBT.ID "+
     "JOIN {session_schema}.UMA_SLBT SLBT ON OFI.ID_DI=SLBT.ID "+
     "WHERE SSBT.ID={umassbt_frm_ssbt_id} AND SLBT.NAR<>SSBT.NAR";
   
  public static final String UMA_MOD_BEJOVOSZAMLA_TETELCURRENCY= "UPDATE {session_schema}.UMA_SSBT SET MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},AK = {umassbt_frm_ssbt_ak},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ) " +
          "WHERE ID = {umassbt_frm_ssbt_id} AND MD = to_timestamp('{umassbt_frm_ssbt_md}','{timeformat}') AND ID_SZ IN (SELECT A.ID FROM UMA_SSBF A WHERE A.ID = {umassbt_frm_ssbt_id_sz} AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))";

  public static final String UMA_DROP_BEJOVOSZAMLA_TETEL="DELETE FROM {session_schema}.UMA_SSBT WHERE ID = {umassbt_frm_ssbt_id} AND MD = to_timestamp('{umassbt_frm_ssbt_md}','{timeformat}') " +
  "AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SSBF A WHERE A.ID = {umassbf_frm_ssbf_id} AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))";
  
    public static final String UMA_DROP_BEJOVOSZAMLA_ALL_TETEL="DELETE FROM {session_schema}.UMA_SSBT WHERE ID_SZ = {umassbf_frm_ssbf_id} " +
  "AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SSBF A WHERE A.ID = {umassbf_frm_ssbf_id} AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))";
  
    public static final String UMA_LOAD_BEJOVOSZAMLA_TETEL_OPEN="SELECT M.N AS CNAME, M.ID AS AT_TID,M.CD AS CODE_LKP, P.M_SID AS AT_SID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, "+
       "SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, "+
       "T.ID AS ID, ID_SZ,P_CSZ,P_KAT, P.NM AS P_CN, P.PCSZ AS P_PCSZ, P.MEEGYS_ID AS MEEGYS_ID, P2.NM AS KSZN_ID_LKP, P3.NM AS GGYN_ID_LKP, "+
       "C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,to_char(T.MD, '{timeformat}') AS MD,T.ID_U,AK ,"+
       "TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,to_char(DCL,'{dateformat}') AS DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,"+
       "to_char(DCLF,'{dateformat}') AS DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,"+
       "VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') AS D2,"+
       "to_char(D3,'{dateformat}') AS D3,to_char(D4,'{dateformat}') AS D4,to_char(D5,'{dateformat}') AS D5 "+
    "FROM {session_schema}.UMA_SSBT T LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID "+
    "LEFT JOIN {session_schema}.STK_M M ON P.M_SID = M.SID AND  M.IV=1 "+
    "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  "+
    "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "+
    "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "+
    "LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID "+
    "LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID "+
    "LEFT JOIN {session_schema}.UMA_PMTR P3 ON T.GGYN_ID = P3.ID "+
    "WHERE T.ID_SZ = {umassbf_frm_ssbf_id} ";
     
    public static final String UMA_LOAD_BEJOVOSZAMLA_TETEL_LKP="SELECT M.N AS CNAME, M.ID AS AT_TID,M.CD AS CODE_LKP,P.M_SID AS AT_SID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, "+
       "SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, P.NM AS P_CN, P.PCSZ AS P_PCSZ, P.MEEGYS_ID AS MEEGYS_ID "+
    "FROM {session_schema}.UMA_PMTR P LEFT JOIN {session_schema}.STK_M M ON M.SID = P.M_SID AND  M.IV=1 "+
    "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  "+
    "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "+
    "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "+
    "LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID WHERE P.ID = {umassbt_frm_ssbt_p_csz} ";
    
    public static final String UMA_LOAD_BEJOVOSZAMLA_TETEL_SUM="SELECT CAST(AK AS VARCHAR)||'%' AS SUM_AK, SUM(NERT) AS SUM_NERT, SUM(AFA) AS SUM_AFA, SUM(BAR) AS SUM_BAR FROM {session_schema}.UMA_SSBT WHERE ID_SZ = {umassbf_frm_ssbf_id} GROUP BY AK ORDER BY AK";
    
    public static final String UMA_LOAD_BEJOVOSZAMLA_TETEL_FULL_SUM="SELECT SUM(NERT) AS S_NE,"+
            "CASE WHEN {umassbf_frm_ssbf_pz_id}={forint_curid} THEN SUM(ROUND(AFA,0)) ELSE SUM(AFA) END AS S_AF,"+
            "CASE WHEN {umassbf_frm_ssbf_pz_id}={forint_curid} AND {umassbf_frm_ssbf_vp_f_id}={cash_paymode} THEN  "+
            "CASE WHEN MOD(SUM(BAR),5)>2.5 THEN SUM(BAR)+(5-MOD(SUM(BAR),5)) ELSE SUM(BAR)-(MOD(SUM(BAR),5)) END "+
            "WHEN {umassbf_frm_ssbf_pz_id}={forint_curid} THEN ROUND(SUM(BAR),0) ELSE ROUND(SUM(BAR),2) END AS S_BR "+
            "FROM {session_schema}.UMA_SSBT WHERE ID_SZ = {umassbf_frm_ssbf_id}";
    
    public static final String UMA_BEJOVOSZAMLA_GETITEMS="SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.P_CSZ AS VARCHAR) AS "+ 
        "id_partnermatter,CAST(B.M_SID AS VARCHAR) AS sid_matter,CASE WHEN A.VALN_CUR<>0 THEN A.VALN_CUR ELSE A.NERT END AS sum_netto_value "+
        "FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID WHERE ID_SZ={umassbf_frm_ssbf_id}";
    
    
    public static final String UMA_BEJOVOSZAMLA_GETITEMS_SSBT="SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.P_CSZ AS VARCHAR) AS "+ 
        "id_partnermatter,CAST(B.M_SID AS VARCHAR) AS sid_matter,CASE WHEN A.VALN_CUR<>0 THEN A.VALN_CUR ELSE A.NERT END AS sum_netto_value "+
        "FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID WHERE A.ID={umassbt_frm_ssbt_id}";
    
    public static final String UMA_BEJOVOSZAMLA_GETITEMS_CUR="SELECT CAST(A.ID AS VARCHAR) AS ID,B.NM AS TITLE,M.N AS orditem_frm_at_sid_nm_lkp,A.MEN AS umassbt_frm_ssbt_men,A.CR AS umassbf_currate,"+
       "A.VALN_CUR AS umassbt_frm_ssbt_nert,"+
       "A.VALT_CUR AS umassbt_frm_ssbt_afa,"+
       "A.VALB_CUR AS umassbt_frm_ssbt_bar FROM {session_schema}.UMA_SSBT A JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID JOIN {session_schema}.v_stk_matter_lst M ON B.M_SID=M.SID "
        + "WHERE ID_SZ={umassbf_frm_ssbf_id} ORDER BY A.ID";
    
    public static final String UMA_BEJOVOSZAMLA_CHECKUNSAVED="SELECT CAST(COUNT(*) AS VARCHAR) AS DB FROM {session_schema}.UMA_SSBF WHERE D_K >to_timestamp('{begindate}','{dateformat}') AND ID_SZ IS NULL AND ID<>{umassbf_frm_ssbf_id}";
    
    public static final String UMA_BEJOVOSZAMLA_STORNO_OFI="UPDATE {session_schema}.OFI_C SET ID_BH=NULL,ID_BI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}')  WHERE ID_BH={head_id}";
    public static final String UMA_BEJOVOSZAMLA_CORRECT_OFI_BILLNULL="UPDATE {session_schema}.OFI_C SET ID_BH=NULL,ID_BI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}')  WHERE ID={id_ofi}";
    public static final String UMA_BEJOVOSZAMLA_CORRECT_TETEL_OFI="UPDATE {session_schema}.OFI_C SET ID_BH={id_correct_head},ID_BI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={id_item}";
    public static final String UMA_BEJOVOSZAMLA_CORRECT_TETEL_OFI_FOROFIID="UPDATE {session_schema}.OFI_C SET ID_BH={id_correct_head},ID_BI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={id_item} AND ID={id_ofi}";
    public static final String UMA_BEJOVOSZAMLA_CORRECT_TETEL_OFINETTO_FOROFIID="UPDATE {session_schema}.OFI_C SET NET=NET-{netto_part},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={id_item} AND ID={id_ofi}";
    
    public static final String UMA_BEJOVOSZAMLA_CORRECT_NEW_OFI_FOROFIID="INSERT INTO public.ofi_c "+
            "(id,p_sid,pm_sid,m_sid,net,id_oh,id_oi,id_bh,id_bi,id_dh,id_di,id_mh,id_mi,id_fh,id_fi,ed,b_ty,ism,md,ir,iv,ty,ty_i,nr_o,st_o) "+
            "SELECT nextval('S_OFI_C'),p_sid,pm_sid,m_sid,{netto_part},id_oh,id_oi,{id_correct_head},{id_item_new},id_dh,id_di,id_mh,id_mi,"+
            "id_fh,id_fi,ed,b_ty,ism,to_timestamp('{systemdate}','{timeformat}'),ir,iv,ty,ty_i,nr_o,st_o FROM {session_schema}.OFI_C WHERE ID= {id_ofi} AND ID_BI={id_item}";
    
    public static final String UMA_BEJOVOSZAMLA_STORNO_FEJ_NEW="INSERT INTO {session_schema}.UMA_SSBF (ID,ID_SZ,P_ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,VALT_CURF,VALN_CURF,VALB_CURF,CRF,DCLF,ID_UDCLF,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) "+ 
    "SELECT GEN_ID({session_schema}.S_UMA_SSBF),NULL,'',479,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV||' {umasskf_frm_stornonumber}: '||P_ID_SZ,to_timestamp('{systemdate}','{timeformat}'),"+
    "NULL,D_T,D_F,D_P,to_timestamp('{systemdate}','{timeformat}'),SIG,ID_U,HNT,(-1)*S_NE,(-1)*S_AF,(-1)*S_BR,EV,CS_ID,PZ_ID,0,"+
    "NULL,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,"+
    "VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,"+
    "(-1)*VALT_CURF,(-1)*VALN_CURF,(-1)*VALB_CURF,"+
    "CRF,DCLF,ID_UDCLF,IDC_L,C1,C2,C3,C4,C5,"+
    "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.UMA_SSBF WHERE ID={head_id}";


 //-------REGION - Bejovo szamla javitas (bejovo)-------

    /*Pattern:
        1. {session_schema}: Session schema name
        2. {umasskf_frm_correctnumber}: Lang string for correct number
        3. {systemdate}: System date
        4. {timeformat}: Time format
        5. {head_id}: The user requested correct header id
    */
    public static final String UMA_BEJOVOSZAMLA_CORRECT_FEJ_NEW = "INSERT INTO {session_schema}.UMA_SSBF " +
            "(ID,ID_SZ,P_ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,VALT_CURF,VALN_CURF,VALB_CURF,CRF,DCLF,ID_UDCLF,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) " +
            "SELECT GEN_ID({session_schema}.S_UMA_SSBF),NULL,'',NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV||' {umasskf_frm_correctnumber}: '||P_ID_SZ," +
            "to_timestamp('{systemdate}','{timeformat}')," +
            "NULL,D_T,D_F,D_P," +
            "to_timestamp('{systemdate}','{timeformat}')," +
            "SIG,ID_U,HNT,(-1)*S_NE,(-1)*S_AF,(-1)*S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,VALT_CURF,VALN_CURF,VALB_CURF,CRF,DCLF,ID_UDCLF,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 " +
            "FROM {session_schema}.UMA_SSBF WHERE ID={head_id}";

    public static final String UMA_BEJOVOSZAMLA_STORNO_TETEL_NEW =
            "INSERT INTO {session_schema}.UMA_SSBT " +
                    "(ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) " +
                    "SELECT nextval('S_UMA_SSBT'),{new_head_id},P_CSZ, P_KAT, C_EGY,(-1)*MEN, (-1)*MEB,MNS,KSZN_ID,(-1)*KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,(-1)*NERT,(-1)*AFA,(-1)*BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 " +
                    "FROM {session_schema}.UMA_SSBT WHERE ID_SZ={head_id}";

    public static final String UMA_BEJOVOSZAMLA_CORRECT_TETEL_NEW_NEG =
            "INSERT INTO {session_schema}.UMA_SSBT " +
                    "(ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) " +
                    "SELECT nextval('S_UMA_SSBT'),{id_correct_head},P_CSZ, P_KAT, C_EGY,(-1)*MEN, (-1)*MEB,MNS,KSZN_ID,(-1)*KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,(-1)*NERT,(-1)*AFA,(-1)*BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 " +
                    "FROM {session_schema}.UMA_SSBT WHERE ID={id_item}";

    public static final String UMA_BEJOVOSZAMLA_CORRECT_TETEL_NEW_NEG_PARTNETTO =
            "INSERT INTO {session_schema}.UMA_SSBT " +
                    "(ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) " +
                    "SELECT nextval('S_UMA_SSBT'),{id_correct_head},P_CSZ, P_KAT, C_EGY,(-1)*{netto_part}, ROUND((-1)*MEB*{netto_part}/MEN,2),MNS,KSZN_ID,ROUND((-1)*KSZDB*{netto_part}/MEN,0),GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,ROUND((-1)*{netto_part}*NAR,2),ROUND((-1)*{netto_part}*NAR*AK/100,2),ROUND((-1)*{netto_part}*NAR,2)+ROUND((-1)*{netto_part}*NAR*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,ROUND((-1)*VALN_CUR*{netto_part}/MEN,2),ROUND((-1)*VALT_CUR*{netto_part}/MEN,2),ROUND((-1)*VALB_CUR*{netto_part}/MEN,2),CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 " +
                    "FROM {session_schema}.UMA_SSBT WHERE ID={id_item}";

    public static final String UMA_BEJOVOSZAMLA_CORRECT_TETEL_WHOLE_NETTO =  "INSERT INTO {session_schema}.UMA_SSBT " +
            "(ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) " +
            "SELECT GEN_ID({session_schema}.S_UMA_SSBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,MEN, MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,CASE WHEN BERT IS NOT NULL AND BERT<>0 THEN LAR ELSE {right_price} END,BON,CASE WHEN BSZ IS NOT NULL AND BSZ<>0 THEN ROUND(({right_price}-LAR)*100/LAR,2) ELSE 0 END,CASE WHEN BERT IS NOT NULL AND BERT<>0 THEN ROUND({right_price}-LAR,2) ELSE 0 END,{right_price},ROUND({right_price}*MEN,2),ROUND({right_price}*MEN*AK/100,2),ROUND({right_price}*MEN,2)+ROUND({right_price}*MEN*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,ROUND({right_price}*MEN*CR,2),ROUND({right_price}*MEN*AK/100*CR,2),ROUND({right_price}*MEN*(100+AK)/100,2),CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,{id_item},{id_head},C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 " +
            "FROM {session_schema}.UMA_SSBT WHERE ID={id_item}";


        public static final String UMA_BEJOVOSZAMLA_CORRECT_TETEL_PART_NETTO = "INSERT INTO {session_schema}.UMA_SSBT " +
                "(ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) " +
                "SELECT GEN_ID({session_schema}.S_UMA_SSBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,{netto_part}, ROUND(MEB*{netto_part}/MEN,2),MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,CASE WHEN BERT IS NOT NULL AND BERT<>0 THEN LAR ELSE {right_price} END,BON,CASE WHEN BSZ IS NOT NULL AND BSZ<>0 THEN ROUND(({right_price}-LAR)*100/LAR,0) ELSE 0 END,CASE WHEN BERT IS NOT NULL AND BERT<>0 THEN {right_price}-LAR ELSE 0 END,{right_price},ROUND({right_price}*{netto_part},2),ROUND({right_price}*{netto_part}*AK/100,2),ROUND({right_price}*{netto_part},2)+ROUND({right_price}*{netto_part}*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,ROUND(VALN_CUR*{right_price}/NAR*{netto_part}/MEN,2),ROUND(VALT_CUR*{right_price}/NAR*{netto_part}/MEN,2),ROUND(VALB_CUR*{right_price}/NAR*{netto_part}/MEN,2),CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,{id_item},{id_head},C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 " +
                "FROM {session_schema}.UMA_SSBT WHERE ID={id_item}";


        public static final String UMA_BEJOVOSZAMLA_CORRECT_TETEL_NEW_CHANGENETTO =  "INSERT INTO {session_schema}.UMA_SSBT " +
                "(ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) " +
                "SELECT GEN_ID(S_UMA_SSBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,{change_netto}, MEB/MEN*{change_netto},MNS,KSZN_ID,ROUND(KSZDB/MEN*{change_netto},0),GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,ROUND({change_netto}*NAR,2),ROUND({change_netto}*NAR*AK/100,2),ROUND({change_netto}*NAR,2)+ROUND({change_netto}*NAR*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR/MEN*{change_netto},VALT_CUR/MEN*{change_netto},VALB_CUR/MEN*{change_netto},CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,{id_head},{id_item},C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 " +
                "FROM {session_schema}.UMA_SSBT WHERE ID={id_item}";


        public static final String UMA_BEJOVOSZAMLA_CORRECT_TETEL_NEW_POS = "INSERT INTO {session_schema}.UMA_SSBT " +
                "(ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) " +
                "SELECT GEN_ID({session_schema}.S_UMA_SSBT),{new_head_id},P_CSZ, P_KAT, C_EGY,{correct_netto}, MEB/MEN*{correct_netto},MNS,KSZN_ID,{correct_kszdb},GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,{correct_price},{correct_netto}*{correct_price},{correct_netto}*{correct_price}*AK/100,{correct_netto}*{correct_price}*(1+AK/100),HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR/NERT*{correct_netto}*{correct_price},VALT_CUR/TAX*{correct_netto}*{correct_price},VALB_CUR/NERT*{correct_netto}*{correct_price},CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 " +
                "FROM {session_schema}.UMA_SSBT WHERE ID={tetel_id}";

        /*Pattern:
        1. {session_schema}: Session schema name
        2. {head_id}: The user requested head_id.
     */
        public static final String UMA_GET_BEJOVOSZAMLA_STATE = "SELECT CASE WHEN ID_SZ IS NULL THEN '0' ELSE '1' END FROM {session_schema}.UMA_SSBF WHERE ID={head_id}";

    //-------regionEND - Bejovo szamla javitas (bejovo)-------


    
//==============================================================================
//CORRECTION INVOICE
//==============================================================================
public final static String UMA_MOD_BEJOVOSZAMLA_CORRECT_FEJ_SUM = "UPDATE {session_schema}.UMA_SSBF SET S_NE = {umassbf_frm_ssbf_s_ne},S_AF = {umassbf_frm_ssbf_s_af},S_BR = {umassbf_frm_ssbf_s_br},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID = {id_correct_head}";
public final static String UMA_GET_BEJOVOSZAMLA_CORRECT_TETEL_SUM = "SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne, CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af,CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br  FROM  {session_schema}.UMA_SSBT WHERE ID_SZ = {id_correct_head}";
public final static String UMA_GET_BEJOVOSZAMLA_CORRECT_OFI_EQ_NETTO = "SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE NET>={netto_part} AND ID_BI={id_item} ORDER BY NET";
public final static String UMA_GET_BEJOVOSZAMLA_CORRECT_OFI ="SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE ID_BI={id_item} ORDER BY NET DESC";
public final static String UMA_MOD_BEJOVOSZAMLA_OFI_CORRECT =  "UPDATE {session_schema}.OFI_C SET ID_BH={id_billhead},ID_BI={id_billitem},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={umassbt_frm_ssbt_id}";
public final static String UMA_MOD_BEJOVOSZAMLA_OFI_DELETE =  "UPDATE {session_schema}.OFI_C SET ID_BH=NULL,ID_BI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={umassbt_frm_ssbt_id}";
public final static String UMA_BEJOVOSZAMLA_GETITEMDATA = "SELECT CAST(MEN AS VARCHAR) AS netto FROM {session_schema}.UMA_SSBT WHERE ID={id_item}";
//==============================================================================
//PROJECT NAME
//==============================================================================
public final static String UMA_SELECT_V_PROJECT = "SELECT NAME FROM {session_schema}.V_PROJECT WHERE ID = {umaoffr_frm_offr_id} ";
//==============================================================================
//MAINK/MAIN SELECT STATEMENT
//==============================================================================
public final static String UMA_MAINK_LIST = "SELECT  CASE WHEN A.NM=479 THEN 'red' else 'black' END AS FGCOLOR,CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE, B.N AS uma_partner_name,PC.address AS umasskf_frm_sskf_vp_a_id_cim_lkp,BSZ.bszamla AS umasskf_frm_sskf_kp_sz_id_val_lkp,FM.{lang} AS umasskf_frm_sskf_vp_f_id ,to_char(A.D_L,'{dateformat}') AS uma_date_create, to_char(A.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k , to_char(A.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,CASE WHEN A.S_NE IS NULL THEN 0.0 ELSE A.S_NE END AS uma_sum_ne,CASE WHEN A.S_AF IS NULL THEN 0.00 ELSE A.S_AF END AS umasskf_frm_sskf_s_af,CASE WHEN A.S_BR IS NULL THEN 0.00 ELSE A.S_BR END AS uma_sum_br,PZ.{lang} AS umasskf_frm_sskf_pz_id,A.V_UI AS umasskf_frm_sskf_v_ui,A.HV AS umasskf_frm_sskf_hv,D.{lang} AS uma_doc_subname,E2.{lang} AS uma_doc_state,A.PR_P AS umasskf_frm_sskf_pr_p,A.HNT AS umasskf_frm_sskf_hnt,COALESCE(to_char(A.KIED,'{dateformat}'),'') AS umassbf_frm_ssbf_kied,COALESCE(A.KIEO,0.00) AS umassbf_frm_ssbf_kieo,A.NPCMT AS nonpublicnote_doc FROM (SELECT * FROM {session_schema}.{uma_doc_table_name} WHERE PZ_ID={cur_id}) A LEFT JOIN (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=5) FM ON A.VP_F_ID=FM.ID  LEFT JOIN (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=7) PZ ON A.PZ_ID=PZ.ID LEFT JOIN (SELECT CASE WHEN Z IS NULL THEN '' ELSE Z||' ' END||CASE WHEN V IS NULL THEN '' ELSE V||' ' END || CASE WHEN U IS NULL THEN '' ELSE U END AS address,ID FROM {session_schema}.STK_P_AD) PC ON A.VP_A_ID=PC.ID LEFT JOIN (SELECT VAL AS bszamla,ID FROM {session_schema}.STK_PGR_AV WHERE ID_A=2) BSZ ON A.VP_SZ_ID=BSZ.ID, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_REG D, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 WHERE B.IV = 1 AND B.SID = A.{uma_doc_partner_column} AND C.ID = A.CS_ID AND D.ID = A.NM AND E1.ID = E2.ID_DIC AND E1.IDC = '{uma_doc_state_coderef}' AND E2.IDC = CAST(A.ST  AS VARCHAR)";
public final static String UMA_MAINB_LIST = "SELECT CASE WHEN A.NM=479 THEN 'red' else 'black' END AS FGCOLOR,A.P_ID_SZ AS TITLE, CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(A.ID_SZ AS VARCHAR) ,'') AS umassbf_frm_belsosorszam, B.N AS uma_partner_name,PC.address AS umassbf_frm_ssbf_kp_a_id_cim_lkp,BSZ.bszamla AS umassbf_frm_ssbf_kp_sz_id_val_lkp,FM.{lang} AS umassbf_frm_ssbf_vp_f_id ,to_char(A.D_L,'{dateformat}') AS uma_date_create, to_char(A.D_K,'{dateformat}') AS umassbf_frm_ssbf_d_k , to_char(A.D_T,'{dateformat}') AS umassbf_frm_ssbf_d_t, to_char(A.D_F,'{dateformat}') AS umassbf_frm_ssbf_d_f,CASE WHEN A.S_NE IS NULL THEN 0.0 ELSE A.S_NE END AS uma_sum_ne,CASE WHEN A.S_AF IS NULL THEN 0.00 ELSE A.S_AF END AS umassbf_frm_ssbf_s_af,CASE WHEN A.S_BR IS NULL THEN 0.00 ELSE A.S_BR END AS uma_sum_br,PZ.{lang} AS umassbf_frm_ssbf_pz_id,A.K_UI AS umassbf_frm_ssbf_k_ui,A.HV AS umassbf_frm_ssbf_hv,D.{lang} AS uma_doc_subname,A.HNT AS umassbf_frm_ssbf_hnt,COALESCE(to_char(A.KIED,'{dateformat}'),'') AS umassbf_frm_ssbf_kied,COALESCE(A.KIEO,0.00) AS umassbf_frm_ssbf_kieo,A.NPCMT AS nonpublicnote_doc FROM (SELECT * FROM {session_schema}.{uma_doc_table_name} WHERE PZ_ID={cur_id}) A LEFT JOIN (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=5) FM ON A.VP_F_ID=FM.ID  LEFT JOIN (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=7) PZ ON A.PZ_ID=PZ.ID LEFT JOIN (SELECT CASE WHEN Z IS NULL THEN '' ELSE Z||' ' END||CASE WHEN V IS NULL THEN '' ELSE V||' ' END || CASE WHEN U IS NULL THEN '' ELSE U END AS address,ID FROM {session_schema}.STK_P_AD) PC ON A.KP_A_ID=PC.ID LEFT JOIN (SELECT VAL AS bszamla,ID FROM {session_schema}.STK_PGR_AV WHERE ID_A=2) BSZ ON A.KP_SZ_ID=BSZ.ID JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID JOIN {session_schema}.UMA_SZG C ON C.ID=A.CS_ID JOIN {session_schema}.ALL_REG D ON D.ID = A.NM ";
public final static String UMA_SSB_LIST_FORNR = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.P_ID_SZ AS TITLE, CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(A.ID_SZ AS VARCHAR) ,'') AS umassbf_frm_belsosorszam, B.N AS uma_partner_name,PC.address AS umassbf_frm_ssbf_kp_a_id_cim_lkp,to_char(A.D_T,'{dateformat}') AS umassbf_frm_ssbf_d_t,CASE WHEN A.S_BR IS NULL THEN 0.00 ELSE A.S_BR END AS uma_sum_br FROM {session_schema}.UMA_SSBF A /*LEFT JOIN (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=5) FM ON A.VP_F_ID=FM.ID*/ LEFT JOIN (SELECT CASE WHEN Z IS NULL THEN '' ELSE Z||' ' END||CASE WHEN V IS NULL THEN '' ELSE V||' ' END || CASE WHEN U IS NULL THEN '' ELSE U END AS address,ID FROM {session_schema}.STK_P_AD) PC ON A.KP_A_ID=PC.ID JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID JOIN {session_schema}.UMA_SZG C ON C.ID=A.CS_ID /*JOIN {session_schema}.ALL_REG D ON D.ID = A.NM */ WHERE A.D_K >= to_timestamp('{bd} 00:00:00','{timeformat}') AND (UPPER(CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(A.ID_SZ AS VARCHAR) ,'')) LIKE UPPER('%{searchname}%') OR UPPER(A.P_ID_SZ) LIKE UPPER('%{searchname}%')) AND A.ID_SZ IS NOT NULL AND KP_SID={partner_sid} ORDER BY A.D_T";
public final static String UMA_SSBT_LIST_FORNR = "SELECT CAST(T.ID AS VARCHAR) AS ID,M.N AS TITLE, CASE WHEN H.C1 IS NULL THEN 'empty' ELSE 'isedit' END AS ICONNAME,M.CD AS store_frm_mattercode, T.MEN AS umassbt_frm_ssbt_men,R1.HUN AS umassbt_frm_ssbt_at_sid_megy_lkp, T.NAR AS umassbt_frm_ssbt_nar, T.NERT AS umassbt_frm_ssbt_nert,T.AFA AS umassbt_frm_ssbt_afa, T.BAR AS umassbt_frm_ssbt_bar,PZ.{lang} AS umassbf_frm_ssbf_pz_id, T.AK AS umassbt_frm_ssbt_ak, T.MNS AS umassbt_frm_ssbt_mns, P2.NM AS umassbt_frm_ssbt_kszn, T.KSZDB AS umassbt_frm_ssbt_kszdb, T.C_EGY AS umassbt_frm_ssbt_c_egy,T.LAR AS umassbt_frm_ssbt_lar, T.BON AS umassbt_frm_ssbt_bon, T.BSZ AS umassbt_frm_ssbt_bsz, T.BERT AS umassbt_frm_ssbt_bert,F.HV AS umassbf_frm_ssbf_hv, T.HNT AS umassbt_frm_ssbt_hnt, P.NM AS umassbt_frm_ssbt_p_cn FROM {session_schema}.UMA_SSBT T LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON P.M_SID = M.SID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID  JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID   LEFT JOIN {session_schema}.UMA_SSBT H ON T.ID=H.C1 WHERE F.ID={id} ORDER BY M.N";
//==============================================================================
//REPAIR
//==============================================================================
public final static String UMA_CLONE_HEAD = "INSERT INTO {session_schema}.{storeHead} SELECT {newheadid},{year},0,{cs_id},{nm},KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI, HV,to_timestamp('{newmoddate}','{timeformat}'),to_timestamp('{newmoddate}','{timeformat}'),D_T,D_F,D_P,to_timestamp('{newmoddate}','{timeformat}'),{status},SIG,{session_userid}, HNT,S_NE,S_AF,S_BR, PZ_ID,PR_D,PR_ID_U,PR_P,KIEO,KIED FROM {session_schema}.{baseHead} WHERE ID = {oldheadid}";
public final static String UMA_CLONE_DETAIL = "INSERT INTO {session_schema}.{storeDetail} SELECT NEXTVAL('{session_schema}.{pSequenceDetail}'),{newheadid}, AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT, to_timestamp('{newmoddate}','{timeformat}'),{session_userid},AK,KSZN_SID,GGYN_SID FROM {session_schema}.{baseDetail} WHERE ID_SZ = {oldheadid} ";
public final static String UMA_REPAIR_KIMENOSZAMLA_DETAILS = "INSERT INTO {session_schema}.UMA_SSKT SELECT NEXTVAL('{session_schema}.S_UMA_SSKT'),{umasskf_frm_sskf_id}, AT_SID,AT_TID,C_EGY,-MEN,-MEB,MNS,KSZN_ID,-KSZDB,GGYN_ID,-GGYDB,LAR,BON,BSZ,BERT,NAR,-NERT,-AFA,-BAR,HNT, to_timestamp('{newmoddate}','{timeformat}'),{session_userid},AK,KSZN_SID,GGYN_SID FROM {session_schema}.UMA_SSKT WHERE ID_SZ = {oldheadid} ";
public final static String UMA_REPAIR_KIMENOSZAMLA_FEJ = "UPDATE {session_schema}.UMA_SSKF SET ID_SZ = {umasskf_frm_sskf_id_sz}, ST = {UMA_CONST_KSZ_STATE_REPAIR}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} WHERE ID = {umasskf_frm_sskf_id} ";
//==============================================================================
//CORRECT CLOSING
//==============================================================================
public final static String UMA_CORRECTCLOSE_KIMENOSZAMLA_FEJ = "UPDATE {session_schema}.UMA_SSKF SET ID_SZ = {umasskf_frm_sskf_id_sz}, ST = {UMA_CONST_KSZ_STATE_REPAIR}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} WHERE ID = {umasskf_frm_sskf_id} ";
public final static String UMA_CORRECT_KIMENOSZAMLA_DETAILS = "INSERT INTO {session_schema}.UMA_SSKT SELECT NEXTVAL('{session_schema}.S_UMA_SSKT'),{umasskf_frm_sskf_id}, AT_SID,AT_TID,C_EGY,-MEN,-MEB,MNS,KSZN_ID,-KSZDB,GGYN_ID,-GGYDB,LAR,BON,BSZ,BERT,NAR,-NERT,-AFA,-BAR,HNT, to_timestamp('{newmoddate}','{timeformat}'),{session_userid},AK,KSZN_SID,GGYN_SID FROM {session_schema}.UMA_SSKT WHERE ID_SZ = {oldheadid} AND ID IN ({idlist})";
public final static String UMA_CORRECT_KIMENOSZAMLA_DETAIL = "INSERT INTO {session_schema}.UMA_SSKT SELECT GEN_ID({session_schema}.S_UMA_SSKT),{umasskf_frm_sskf_id}, AT_SID,AT_TID,C_EGY,-MEN,-MEB,MNS,KSZN_ID,-KSZDB,GGYN_ID,-GGYDB,LAR,BON,BSZ,BERT,NAR,-NERT,-AFA,-BAR,HNT, to_timestamp('{newmoddate}','{timeformat}'),{session_userid},AK,KSZN_SID,GGYN_SID FROM {session_schema}.UMA_SSKT WHERE ID_SZ = {oldheadid} AND ID ={itemid}";
public final static String UMA_CORRECT_PLUS_KIMENOSZAMLA_DETAIL = "INSERT INTO {session_schema}.UMA_SSKT SELECT GEN_ID({session_schema}.S_UMA_SSKT),{umasskf_frm_sskf_id}, AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT, to_timestamp('{newmoddate}','{timeformat}'),{session_userid},AK,KSZN_SID,GGYN_SID FROM {session_schema}.UMA_SSKT WHERE ID_SZ = {oldheadid} AND ID ={itemid}";
public final static String UMA_GETCORRECTSUM_KIMENOSZ_DETAILS = "SELECT CAST(SUM(NERT) AS VARCHAR) AS nert,CAST(SUM(AFA) AS VARCHAR) AS afa,CAST(SUM(BAR) AS VARCHAR) AS bar FROM {session_schema}.UMA_SSKT WHERE ID_SZ = {newheadid}";
public final static String UMA_CORRECTSUM_KIMENOSZAMLA_FEJ = "UPDATE {session_schema}.UMA_SSKF SET S_NE = {newnert}, S_AF = {newafa}, S_BR = {newbar} WHERE ID = {newheadid} ";
//==============================================================================
//NEXT AND PREVIOUS BUTTONS ACCESS
//==============================================================================
public final static String UMA_GET_NEXTPREVIOUS_ID = "SELECT {grp}(id) FROM {session_schema}.{tablename} WHERE ID {rel} {oldid} {wherecond}"; //#rel <,>
//==============================================================================
//SEARCH
//==============================================================================
public final static String UMA_SEARCH_DETAILS= " A.ID IN (SELECT ID_SZ FROM {session_schema}.{tablename} T WHERE 1=1 ";
//==============================================================================
//SUBVENTION QUERIES
//==============================================================================
public final static String UMA_SZG_GETDATA = "SELECT SC FROM {session_schema}.UMA_SZG WHERE ID={id}";
public final static String UMA_NEW_SUBVENTION_ITEM = "INSERT INTO {session_schema}.UMA_SUB_I (ID,JOGCIMKOD,JOGCIM_MEGNEV,SZORZO,TAMOGATAS_MEGNEV,DB_ME,TAMOGATAS_ME,TAMOGATAS_EGYS_AR,DB,TAMOGATAS_MENNY,ERTEK,ID_SSKF,ID_SSKT,SID_P,SID_AD,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_UMA_SUB_I),'{jogcimkod}','{jogcim_megnev}',{szorzo},'{tamogatas_megnev}','{darab_menny_egys}','{tamogatas_me}',{tamogatas_egys_ar},{darab},{tamogatas_menny},{ertek},{id_szamla_fej},{id_szamla_tetel},{sid_partner},{address_sid},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{md}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)";  
public final static String UMA_NEW_SUBVENTION_PARAMETERS = "INSERT INTO {session_schema}.UMA_SUB_P (ID,JOGCIMKOD,JOGCIM_MEGNEV,SZORZO,JOGCIM_ME,TAMOGATAS_MEGNEV,TAMOGATAS_ME,TAMOGATAS_EGYS_AR,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_UMA_SUB_P),'{jogcimkod}','{allatnev}',{szorzo},'{jogcim_menyegys}','{tamogatas_megnev}','{tamogatas_me}',{tamogatas_egys_ar},{tipus},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
public final static String UMA_NEW_MINUS_SUBVENTIONITEMS = "INSERT INTO uma_sub_i (id,jogcimkod,jogcim_megnev,szorzo,tamogatas_megnev,db_me,tamogatas_me,tamogatas_egys_ar,db,tamogatas_menny,ertek,id_sskf,id_sskt,sid_p,sid_ad,cmt,ed,md,xd,id_u,id_um,id_ud,iv) SELECT nextval('S_UMA_SUB_I'),jogcimkod,jogcim_megnev,szorzo,tamogatas_megnev,db_me,tamogatas_me,tamogatas_egys_ar,db,-1*tamogatas_menny,-1*ertek,{umasskf_frm_sskf_id},{umasskt_frm_sskt_id},sid_p,sid_ad,cmt,ed,md,xd,id_u,id_um,id_ud,iv FROM public.uma_sub_i WHERE id_sskf={oldheadid}";

  public static final String UMA_MOD_SUBVENTION_ITEM="UPDATE {session_schema}.UMA_SUB_I "+
                                                     "SET JOGCIMKOD = '{jogcimkod}',"+
                                                     "JOGCIM_MEGNEV = '{jogcim_megnev}',"+
                                                     "SZORZO = {szorzo},"+
                                                     "TAMOGATAS_MEGNEV = '{tamogatas_megnev}',"+
                                                     "DB_ME = '{darab_menny_egys}',"+
                                                     "TAMOGATAS_ME = '{tamogatas_me}',"+
                                                     "TAMOGATAS_EGYS_AR = {tamogatas_egys_ar},"+
                                                     "DB = {darab},"+
                                                     "TAMOGATAS_MENNY = {tamogatas_menny},"+
                                                     "ERTEK = {ertek},"+
                                                     "ID_SSKF = {id_szamla_fej},"+
                                                     "ID_SSKT = {id_szamla_tetel},"+
                                                     "SID_P = {sid_partner},"+
                                                     "SID_AD = {address_sid},"+
                                                     "CMT = '{note}',"+
                                                     "MD = to_timestamp('{md}','{timeformat}' ),"+
                                                     "ID_UM = {session_userid} "+
                                                     "WHERE IV = 1 "+
                                                     "AND ID_SSKT = {id_szamla_tetel}";

  public static final String UMA_MOD_SUBVENTION_PARAMETERS="UPDATE {session_schema}.UMA_SUB_P "+
                                                           "SET JOGCIMKOD = '{jogcimkod}',"+
                                                           "JOGCIM_MEGNEV = '{allatnev}',"+//Jogosultság megnevezése
                                                           "SZORZO = {szorzo},"+
                                                           "TAMOGATAS_MEGNEV = '{tamogatas_megnev}',"+//Tétel megnevezése (UMA_SUB_I.TAMOGATAS_MEGNEV)
                                                           "TAMOGATAS_ME = '{tamogatas_me}',"+
                                                           "TAMOGATAS_EGYS_AR = {tamogatas_egys_ar},"+
                                                           "CMT = '{note}',"+
                                                           "MD = to_timestamp('{systemdate}','{timeformat}'),"+
                                                           "ID_UM = {session_userid} "+
                                                           "WHERE IV = 1 "+
                                                           "AND ID_SSKT = {id_szamla_tetel}";


  public static final String UMA_GETDATA_SUBVENTION_ITEM_FOR_SSKT="SELECT CAST(A.ID AS VARCHAR) AS id,"+/*1*/
                                                                   "JOGCIMKOD AS jogcimkod,"+
                                                                   "JOGCIM_MEGNEV AS jogcim_megnev,"+
                                                                   "CASE WHEN A.SID_AD IS NULL THEN 'NULL' ELSE CAST(AD.ID AS VARCHAR) END AS address_id,"+
                                                                   "CASE WHEN A.SID_AD IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS address_title,"+
                                                                   "CAST(SZORZO AS VARCHAR) AS szorzo,"+
                                                                   "TAMOGATAS_MEGNEV AS tamogatas_megnev,"+
                                                                   "DB_ME AS darab_menny_egys,"+
                                                                   "TAMOGATAS_ME AS tamogatas_me,"+
                                                                   "CAST(TAMOGATAS_EGYS_AR AS VARCHAR) AS tamogatas_egys_ar,"+//Tétel ÉLE =TAMOGATAS_EGYS_AR
                                                                   "CAST(DB AS VARCHAR) AS darab,"+//Vendégek száma
                                                                   "CAST(TAMOGATAS_MENNY AS VARCHAR) AS tamogatas_menny,"+
                                                                   "CAST(ERTEK AS VARCHAR) AS ertek,"+
                                                                   "CAST(ID_SSKF AS VARCHAR) AS id_szamla_fej,"+
                                                                   "CAST(ID_SSKT AS VARCHAR) AS id_szamla_tetel,"+
                                                                   "CAST(SID_P AS VARCHAR) AS sid_partner,"+
                                                                   "CASE WHEN A.SID_AD IS NULL THEN 'NULL' ELSE CAST(A.SID_AD AS VARCHAR) END AS address_sid,"+
                                                                   "A.CMT AS note,"+
                                                                   "to_char(A.MD,'{timeformat}') AS md "+
                                                                   "FROM {session_schema}.UMA_SUB_I A "+
                                                                   "LEFT JOIN {session_schema}.STK_P_AD AD ON A.SID_AD=AD.SID_AD AND AD.IV=1 "+
                                                                   "WHERE A.IV = 1 "+
                                                                   "AND A.ID_SSKT= {id_szamla_tetel}";


  public static final String UMA_GETDATA_SUBVENTION_ITEM="SELECT CAST(A.ID AS VARCHAR) AS id,"+/*1*/
                                                         "JOGCIMKOD AS jogcimkod,"+
                                                         "JOGCIM_MEGNEV AS jogcim_megnev,"+
                                                         "CASE WHEN A.SID_AD IS NULL THEN 'NULL' ELSE CAST(AD.ID AS VARCHAR) END AS address_id,"+
                                                         "CASE WHEN A.SID_AD IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS address_title,"+
                                                         "CAST(SZORZO AS VARCHAR) AS szorzo,"+
                                                         "TAMOGATAS_MEGNEV AS tamogatas_megnev,"+
                                                         "DB_ME AS darab_menny_egys,"+
                                                         "TAMOGATAS_ME AS tamogatas_me,"+
                                                         "CAST(TAMOGATAS_EGYS_AR AS VARCHAR) AS tamogatas_egys_ar,"+//Tétel ÉLE =TAMOGATAS_EGYS_AR
                                                         "CAST(DB AS VARCHAR) AS darab,"+//Vendégek száma
                                                         "CAST(TAMOGATAS_MENNY AS VARCHAR) AS tamogatas_menny,"+
                                                         "CAST(ERTEK AS VARCHAR) AS ertek,"+
                                                         "CAST(ID_SSKF AS VARCHAR) AS id_szamla_fej,"+
                                                         "CAST(ID_SSKT AS VARCHAR) AS id_szamla_tetel,"+
                                                         "CAST(SID_P AS VARCHAR) AS sid_partner,"+
                                                         "CASE WHEN A.SID_AD IS NULL THEN 'NULL' ELSE CAST(A.SID_AD AS VARCHAR) END AS address_sid,"+
                                                         "A.CMT AS note,"+
                                                         "to_char(A.MD,'{timeformat}') AS md "+
                                                         "FROM {session_schema}.UMA_SUB_I A "+
                                                         "LEFT JOIN {session_schema}.STK_P_AD AD ON A.SID_AD=AD.SID_AD AND AD.IV=1 "+
                                                         "WHERE A.IV = 1 "+
                                                         "AND A.ID_SSKF= {id_szamla_fej}";


  public static final String UMA_GETDATA_SUBVENTION_PARAMETERS_LIST="SELECT CAST(SP.ID AS VARCHAR) AS id,"+
                                                                    "JOGCIMKOD AS TITLE,"+
                                                                    "JOGCIM_MEGNEV||'{fieldsep}'||CAST(ROUND(SZORZO,4) AS VARCHAR)||'{fieldsep}'||"+
                                                                     "TAMOGATAS_MEGNEV||'{fieldsep}'||JOGCIM_ME||'{fieldsep}'||TAMOGATAS_ME||'{fieldsep}'||CAST(TAMOGATAS_EGYS_AR AS VARCHAR)||'{fieldsep}' AS TAG0,"+/*Ez adja a listába, a nyilak közé kerülő szöveget*/
                                                                    "JOGCIM_MEGNEV AS uma_subvention_codename,"+/*aJogosultság megnevezése (kódolva: UMA_SUB_I.JOGCIM_MEGNEV)*/
                                                                    "CAST(ROUND(SZORZO,4) AS VARCHAR) AS uma_subvention_multiplicator,"+/*Szorzó (kódolva: UMA_SUB_I.SZORZO)*/
                                                                    "TAMOGATAS_MEGNEV||' '||CASE WHEN JOGCIM_ME IS NULL THEN ' ' ELSE  '('||JOGCIM_ME||')' END AS uma_subvention_name,"+/*Tétel megnevezése (UMA_SUB_I.TAMOGATAS_MEGNEV)*/
                                                                    "TAMOGATAS_ME AS uma_subvention_unit,"+/*Tétel mennyiségi egysége (UMA_SUB_I.TAMOGATAS_ME)*/
                                                                    "CAST(TAMOGATAS_EGYS_AR AS VARCHAR) AS uma_subvention_price,"+/*Tétel ÉLE (UMA_SUB_I.TAMOGATAS_EGYS_AR)*/
                                                                    "R.{lang} AS umasskf_frm_sskf_pz_id "+//"Devizanem"
                                                                    "FROM {session_schema}.UMA_SUB_P SP "+
                                                                    "JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID IN (SELECT ID_PARV AS PAR_DEFAULT_CURRENCY FROM public.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM public.LAW_PAR WHERE IV=1 AND IDC_N='PAR_DEFAULT_CURRENCY'))) R ON R.ID<>0 "+//Currency
                                                                    "WHERE SP.IV=1 AND UPPER(JOGCIMKOD||' '||JOGCIM_MEGNEV) LIKE UPPER('{name}')";

  public static final String UMA_GETDATA_SUBVENTION_PARAMETERS="SELECT CAST(ID AS VARCHAR) AS id,"+//1
                                                               "JOGCIMKOD AS jogcimkod,"+
                                                               "JOGCIM_MEGNEV AS allatnev,"+
                                                               "CAST(SZORZO AS VARCHAR) AS szorzo,"+
                                                               "JOGCIM_ME AS jogcim_menyegys,"+
                                                               "TAMOGATAS_MEGNEV AS tamogatas_megnev,"+
                                                               "TAMOGATAS_ME AS tamogatas_me,"+
                                                               "CAST(TAMOGATAS_EGYS_AR AS VARCHAR) AS tamogatas_egys_ar,"+
                                                               "CAST(TY AS VARCHAR) AS tipus,"+
                                                               "CMT AS note,"+
                                                               "to_char(MD,'{timeformat}') AS md "+
                                                               "FROM {session_schema}.UMA_SUB_P "+
                                                               "WHERE IV = 1 "+
                                                               "AND ID = {id}";

  public static final String UMA_DROP_SUBVENTION_ITEM="DELETE FROM {session_schema}.UMA_SUB_I WHERE ID_SSKT = {umasskt_frm_sskt_id}";//számlafej tételeinek törlése
  public static final String UMA_DROP_SUBVENTION_PARAMETERS="UPDATE {session_schema}.UMA_SUB_P SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";

  public static final String UMA_SUB_GET_CONNECTED_OFI_ITEM_LIST="SELECT CAST(O.ID AS VARCHAR) AS ID, "+
                                                                  "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"+
                                                                  "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+
                                                                  "O.NET AS multielem_frm_netto,"+/*Felhasznált mennyiség = OFI_OC.NET*/
                                                                  "Q.{lang} AS stkmatter_mfrm_me,"+/*Mennyegys = STK_M. ME*/
                                                                  "CASE WHEN F.PR IS NULL THEN 0 ELSE ROUND(F.PR,2) END AS orditem_frm_nar,"+/*Nettó é. ár = ORD_OIC.PR*/
                                                                  "CASE WHEN F.PR IS NULL THEN 0 ELSE ROUND(F.PR*O.NET,2) END AS orderitem_value_netto,"+
                                                                  "KISZ_M.N AS multielem_frm_pack,"+/*Kódja = STK_M.N*/
                                                                  "ROUND(KISZ.NET/MI.NET*O.NET,2) AS orditem_frm_kszdb,"+/*Oszlop érték = ROUND( KISZ.NET / MI.NET * OFI_OC.NET)*/
                                                                  "CASE WHEN MI.D2 IS NULL THEN '' ELSE to_char(MI.D2,'{dateformat}') END AS store_d1 ,"+/*Szavatosság = STO_MI.D2*/
                                                                  "O.NR_O AS ordc_frm_connectstr,"+/*Megrendelés sorszáma = OFI_OC.NR_O*/
                                                                  "O.NR_M AS storesale_connectdocnr "+/*Raktárkészlet csökkenés sorszáma = OFI_OC.NR_M*/
                                                                  "FROM "+
                                                                  "(SELECT ID,ID_MI,ID_BI,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI ={id_szamla_tetel} AND ID_MI IS NOT NULL)) O "+
                                                                  "LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "+
                                                                  "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
                                                                  "LEFT JOIN {session_schema}.STO_MI KISZ ON MI.ID_IN=KISZ.ID "+
                                                                  "JOIN {session_schema}.STK_M M ON M.SID=O.M_SID AND M.IV=1 "+
                                                                  "LEFT JOIN {session_schema}.STK_M KISZ_M ON KISZ_M.SID=KISZ.SID_M AND KISZ_M.IV=1 "+
                                                                  "LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME "+
                                                                  "ORDER BY 1";

  public static final String UMA_SUB_GET_CONNECTED_OFI_ITEM_SUM="SELECT ROUND(SUM(F.PR*O.NET),2) AS orderitem_value_netto FROM "+
                                                                 "(SELECT ID,ID_MI,ID_BI,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI ={id_szamla_tetel} AND ID_MI IS NOT NULL)) O "+
                                                                 "LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "+
                                                                 "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
                                                                 "LEFT JOIN {session_schema}.STO_MI KISZ ON MI.ID_IN=KISZ.ID "+
                                                                 "JOIN {session_schema}.STK_M M ON M.SID=O.M_SID AND M.IV=1 "+
                                                                 "LEFT JOIN {session_schema}.STK_M KISZ_M ON KISZ_M.SID=KISZ.SID_M AND KISZ_M.IV=1 "+
                                                                 "LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME";

  //{bd} : begindate
  //{ed} : enddate
  public static final String UMA_STORENOTINBILL_LIST_1="SELECT '{level};{colname}#{bd};{ed};'||CAST(REG.ID AS VARCHAR)||';' AS ID,"+
                                                        "REG.{lang} AS title,"+/* Számla pénzneme vagy partner neve vagy keltezés hónap */
                                                        "REG.{lang} AS TAG0,"+/* Számla pénzneme */
                                                        "'' AS TAG1,"+/* Partner neve vagy '' */
                                                        "'' AS TAG2,"+/* Keltezés hónap vagy '' */
                                                        "'' AS TAG3,"+/* SZey napja vagy '' */

                                                        "ROUND(SUM(F.PR*O.NET),2) AS orderitem_value_netto,"+

                                                        "REG.{lang} AS umasskf_frm_sskf_pz_id "+//"Devizanem"
                                                        "FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NOT NULL AND ID_MI IS NOT NULL)) O "+
                                                        "JOIN (SELECT ID_REF,ID_PCUR FROM {session_schema}.ORD_CNDO) CND ON O.ID_OH=CND.ID_REF "+
                                                        "JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "+
                                                        "JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
                                                        "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
                                                        "JOIN {session_schema}.ALL_REG REG ON REG.ID=CND.ID_PCUR "+
                                                        "WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') "+
                                                        "GROUP BY REG.ID,REG.{lang},REG.ID  "+
                                                        " UNION "+
                                                        "SELECT ID,title,TAG0,TAG1,TAG2,TAG3,ROUND(SUM(orderitem_value_netto),0) AS orderitem_value_netto, umasskf_frm_sskf_pz_id FROM  "+

                                                        "(SELECT '{level};{colname}#{bd};{ed};-1;' AS ID,"+
                                                        "'{ordernr_missing}' AS title,"+/* Számla pénzneme vagy partner neve vagy keltezés hónap */
                                                        "'{ordernr_missing}' AS TAG0,"+/* Számla pénzneme */
                                                        "'' AS TAG1,"+/* Partner neve vagy '' */
                                                        "'' AS TAG2,"+/* Keltezés hónap vagy '' */
                                                        "'' AS TAG3,"+/* SZey napja vagy '' */
                                                        "SUM(O.NET*MI.PR) AS orderitem_value_netto,"+
                                                        "'{uma_me_item}' AS umasskf_frm_sskf_pz_id "+
                                                        "FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NULL AND ID_MI IS NOT NULL)) O "+
                                                        "JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
                                                        "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
                                                        "JOIN {session_schema}.STK_P P ON O.P_SID=P.SID AND P.IV=1 "+
                                                        "WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') "+
                                                        "UNION  "+
                                                        "SELECT '{level};{colname}#{bd};{ed};-1;' AS ID,"+
                                                        "'{ordernr_missing}' AS title,"+/* Számla pénzneme vagy partner neve vagy keltezés hónap */
                                                        "'{ordernr_missing}' AS TAG0,"+/* Számla pénzneme */
                                                        "'' AS TAG1,"+/* Partner neve vagy '' */
                                                        "'' AS TAG2,"+/* Keltezés hónap vagy '' */
                                                        "'' AS TAG3,"+/* SZev napja vagy '' */
                                                        "SUM((-1)*MI.NET*MI.PR) AS orderitem_value_netto,"+
                                                        "'{uma_me_item}' AS umasskf_frm_sskf_pz_id "+
                                                        "FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NULL AND ID_MI IS NOT NULL)) O "+
                                                        "JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
                                                        "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
                                                        "JOIN {session_schema}.STK_P P ON O.P_SID=P.SID AND P.IV=1 "+
                                                        "WHERE MH.ID_MN=26 AND MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}')"+
                                                        ") A "+
                                                        "GROUP BY ID,title,TAG0,TAG1,TAG2,TAG3, umasskf_frm_sskf_pz_id "+
                                                        "ORDER BY 1";

  //Ez a select csak a "11_1"-el kezdődő szállítószámlák és egyben van megrendelésük is.
  public static final String UMA_STORENOTINBILL_LIST_11_WITH_ORDER="SELECT '{level};{colname}#{bd};{ed};{curid};'||CAST(P.SID AS VARCHAR)||';' AS ID,"+
                                                                    "P.N AS title,"+/* Számla pénzneme vagy partner neve vagy keltezés év */
                                                                    "'{tag0}' AS TAG0,"+/* Számla pénzneme */
                                                                    "P.N AS TAG1,"+/* Partner neve vagy '' */
                                                                    "'' AS TAG2,"+/* Keltezés év vagy '' */
                                                                    "'' AS TAG3,"+/* SZey napja vagy '' */
                                                                    "ROUND(SUM(F.PR*O.NET),2) AS orderitem_value_netto,"+
                                                                    "REG.{lang} AS umasskf_frm_sskf_pz_id FROM "+//"Devizanem"
                                                                    "(SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NOT NULL AND ID_MI IS NOT NULL)) O "+
                                                                    "JOIN (SELECT ID_REF,ID_PCUR FROM {session_schema}.ORD_CNDO) CND ON O.ID_OH=CND.ID_REF "+
                                                                    "JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "+
                                                                    "JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
                                                                    "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
                                                                    "JOIN {session_schema}.STK_P P ON P.SID=O.P_SID AND P.IV=1 "+
                                                                    "JOIN {session_schema}.ALL_REG REG ON REG.ID=CND.ID_PCUR "+
                                                                    "WHERE CND.ID_PCUR={curid} "+
                                                                    "AND MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') "+
                                                                    "GROUP BY P.SID,P.N,REG.{lang},REG.ID "+
                                                                    "ORDER BY 2";

  //Ez a select csak a "11_1"-el kezdődő szállítószámlák és egyben nincsen megrendelésük.
  public static final String UMA_STORENOTINBILL_LIST_11_WITHOUT_ORDER="SELECT '{level};{colname}#{bd};{ed};{curid};'||CAST(P.SID AS VARCHAR)||';' AS ID,"+
                                                                       "P.N AS title,"+/* Számla pénzneme vagy partner neve vagy keltezés év */
                                                                       "'{tag0}' AS TAG0,"+/* Számla pénzneme */
                                                                       "P.N AS TAG1,"+/* Partner neve vagy ''*/
                                                                       "'' AS TAG2,"+/* Keltezés év vagy '' */
                                                                       "'' AS TAG3,"+/* SZev napja vagy '' */
                                                                       "COUNT(*) AS orderitem_value_netto,"+
                                                                       "'{uma_me_item}' AS umasskf_frm_sskf_pz_id "+
                                                                       "FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NULL AND ID_MI IS NOT NULL)) O "+
                                                                       "JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
                                                                       "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
                                                                       "JOIN {session_schema}.STK_P P ON P.SID=O.P_SID AND P.IV=1 "+
                                                                       "WHERE O.ID_OI IS NULL "+
                                                                       "AND MH.MD <=to_timestamp('{ed}','{dateformat}') "+
                                                                       "GROUP BY P.SID,P.N "+
                                                                       "ORDER BY 2";

  //{bd} : begindate
  //{ed} : enddate
  public static final String UMA_STORENOTINBILL_LIST_112_WITH_ORDER="SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||"+
                                                                      "CASE WHEN MH.SID_AD IS NULL THEN '-1' ELSE CAST(MH.SID_AD AS VARCHAR) END AS ID,"+
                                                                      "CASE WHEN MH.SID_AD IS NULL THEN '{address_not_applied}' ELSE  ((((CASE WHEN C.n ='' OR C.n IS NULL THEN '' ELSE C.n || ' ' END || CASE WHEN C.z = '' THEN '' ELSE C.z || ' ' END) || C.v) || ' ') || C.u) END AS title,"+
                                                                       "'{tag0}' AS TAG0,"+// Számla pénzneme vagy partner neve vagy keltezés év
                                                                       "'{tag1}' AS TAG1,"+// SZey napja
                                                                       "'{tag2}' AS TAG2,"+
                                                                       "'{tag3}' AS TAG3,"+// Keltezés év
                                                                      "ROUND(SUM(F.PR*O.NET),2) AS orderitem_value_netto,"+
                                                                      "REG.{lang} AS umasskf_frm_sskf_pz_id FROM "+//"Devizanem"
                                                                      "(SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_MI IS NOT NULL)) O "+
                                                                      "LEFT JOIN (SELECT ID_REF,ID_PCUR FROM {session_schema}.ORD_CNDO) CND ON O.ID_OH=CND.ID_REF "+
                                                                      "LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "+
                                                                      "JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
                                                                      "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
                                                                      "LEFT JOIN {session_schema}.STK_P_AD C ON C.SID_AD=MH.SID_AD AND C.IV=1 "+
                                                                      "JOIN {session_schema}.ALL_REG REG ON REG.ID=CND.ID_PCUR "+
                                                                      "WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') "+
                                                                      "AND MH.SID_CO={partnersid} "+
                                                                      "AND ID_PCUR={curid} "+
                                                                      "GROUP BY 1,2,8 "+
                                                                      "ORDER BY 2";

  //{bd} : begindate
  //{ed} : enddate
  public static final String UMA_STORENOTINBILL_LIST_112_WITHOUT_ORDER="SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||"+
                                                                        "CASE WHEN MH.SID_AD IS NULL THEN '-1' ELSE CAST(MH.SID_AD AS VARCHAR) END AS ID,"+
                                                                        "CASE WHEN MH.SID_AD IS NULL THEN '{address_not_applied}' ELSE  C.title END  AS title,"+
                                                                        "'{tag0}' AS TAG0,"+/* Számla pénzneme vagy parner neve */
                                                                        "'{tag1}' AS TAG1,"+/* Szeypontok napja */
                                                                        "CASE WHEN MH.SID_AD IS NULL THEN '{address_not_applied}' ELSE  C.title END AS TAG2,"+/* Partner neve vagy '{address_not_applied}'*/
                                                                        "'' AS TAG3,"+
                                                                        "count(*) AS orderitem_value_netto,"+
                                                                        "'{uma_me_item}' AS umasskf_frm_sskf_pz_id "+
                                                                        "FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS   NULL AND ID_MI IS NOT NULL)) O "+
                                                                        "JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
                                                                        "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
                                                                        "LEFT JOIN (SELECT SID_AD,((((CASE WHEN C.n ='' OR C.n IS NULL THEN '' ELSE C.n || ' ' END || CASE WHEN C.z = '' THEN '' ELSE C.z || ' ' END) || C.v) || ' ') || C.u)  AS title,IV FROM {session_schema}.STK_P_AD C WHERE IV=1) C ON C.SID_AD=MH.SID_AD AND C.IV=1 "+
                                                                        "WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') "+
                                                                        "AND MH.SID_CO={partnersid} "+
                                                                        "GROUP BY MH.SID_AD,C.title "+//TAG2 oszlop ugyanaz lesz mint a title
                                                                        "ORDER BY 2";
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
    
    public static final String UMA_MATTERPROP_SALES_LIST_PARTNER="SELECT COALESCE(AV.VAL,'?') AS TITLE,"+
    "TERMEK.N AS order_frm_prodret_matter,"+
    "A.partnername AS mb_frm_cust,"+
    "COALESCE(M_KISZ.N,'' ) AS mb_frm_pack_title,"+
    "ROUND(SUM(A.NET)) AS uma_sales_volumen,"+
    "ME.{lang} AS stkmatter_mfrm_me "+
    "FROM "+
    "(SELECT P.N as partnername,CASE WHEN KSZF.C2<>1 THEN KSZT.AT_SID ELSE MIKI.SID_M END AS SID_M,CASE WHEN KSZF.C2<>1 THEN KSZT.KSZN_SID ELSE KISZ.SID_M END AS KISZ_SID,"+
    "CASE WHEN KSZF.C2<>1 THEN KSZT.MEN ELSE OFI.NET END AS NET "+
    "FROM "+
    "(SELECT * FROM {session_schema}.UMA_SSKF WHERE D_T >= to_timestamp('{bd} 00:00:00','{timeformat}') AND D_T <=to_timestamp('{ed} 23:59:59','{timeformat}')) KSZF "+  
    "JOIN {session_schema}.v_stk_partner_lst P ON P.SID=KSZF.VP_SID "+
    "JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID_SZ=KSZF.ID "+
    "JOIN {session_schema}.OFI_OC OFI ON OFI.ID_BI=KSZT.ID "+
    "LEFT JOIN {session_schema}.STO_MI MIKI ON OFI.ID_MI=MIKI.ID "+      
    "LEFT JOIN {session_schema}.STO_MI KISZ ON KISZ.ID=MIKI.ID_IN) A "+
    "JOIN {session_schema}.v_stk_matter_lst TERMEK ON A.SID_M=TERMEK.SID "+
    "LEFT JOIN {session_schema}.ALL_REG ME   ON TERMEK.ME=ME.ID "+
    "LEFT JOIN ((SELECT ID,VAL,SID_E,ID_A,IV FROM {session_schema}.STK_MGR_AV WHERE IV=1) "+
                "UNION "+
                "(SELECT IDV.ID,REG.{lang} AS VAL,IDV.SID_E,IDV.ID_A,IDV.IV FROM {session_schema}.STK_MGR_A_IDV IDV "+
                "JOIN {session_schema}.ALL_REG REG ON IDV.IDVAL=REG.ID WHERE IDV.IV=1)) AV ON AV.SID_E=TERMEK.SID AND AV.ID_A={propid} AND AV.IV=1 "+ 
    "LEFT JOIN {session_schema}.v_stk_matter_lst M_KISZ ON A.KISZ_SID=M_KISZ.SID "+
    "WHERE TERMEK.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_A WHERE ID={propid}))"+
    " GROUP BY a.partnername,AV.VAL,TERMEK.N,ME.{lang},mb_frm_pack_title ORDER BY AV.VAL,TERMEK.N,mb_frm_pack_title";
    
    
    public static final String UMA_BEJOVOSZAMLA_FROMSZOLGI_ID="SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.UMA_SSBF WHERE C3={nsorszam} ORDER BY ID DESC";    
    
    public static final String UMA_KIMENOSZAMLA_FROMSZOLGI_ID="SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.UMA_SSKF WHERE C4={nsorszam} ORDER BY ID DESC";    
    
    public static final String UMA_KIMENOSZAMLA_FROMSZOLGI_COUNTITEMS="SELECT CAST(COUNT(*) AS VARCHAR) AS C FROM {session_schema}.UMA_SSKT WHERE C4={tetelsorszam}";  
    
    public static final String UMA_BEJOVOSZAMLA_DELETESZOLGI="DELETE FROM {session_schema}.uma_ssbf where c3 is not null and c3<>0";
    
    public static final String UMA_BEJOVOSZAMLA_FROMSZOLGI_COUNTITEMS="SELECT CAST(COUNT(*) AS VARCHAR) AS C FROM {session_schema}.UMA_SSBT WHERE C4={tetelsorszam}";
         
    public static final String UMA_BEJOVOSZAMLATETEL_DELETESZOLGI="DELETE FROM uma_ssbt where id_sz in (SELECT ID FROM UMA_SSBF WHERE c3 is not null and c3<>0)";    
             
    public static final String UMA_KIMENOSZAMLA_DELETESZOLGI="DELETE FROM {session_schema}.uma_sskf where c4 is not null and c4<>0";
    
    public static final String UMA_KIMENOSZAMLATETEL_DELETESZOLGI="DELETE FROM uma_sskt where id_sz in (SELECT ID FROM UMA_SSKF WHERE c4 is not null and c4<>0)";            
    
    
    public static final String UMA_GETBEJOVOSZAMLAFEJ_SZOLGI="SELECT CAST(ID AS VARCHAR) AS id,CAST(C3 aS VARCHAR) AS nsorszam FROM {session_schema}.UMA_SSBF WHERE c3 is not null and c3<>0 AND ID_SZ IS NULL ORDER BY D_K";
    
    public static final String UMA_GETKIMENOSZAMLAFEJ_SZOLGI="SELECT CAST(ID AS VARCHAR) AS id,CAST(C4 AS VARCHAR) AS nsorszam FROM {session_schema}.UMA_SSKF WHERE c4 is not null AND ID_SZ IS NULL  and c4 IN (SELECT CAST(NSORSZAM AS BIGINT) FROM {session_schema}.UMA_SZOLGISZLA_FEJ) ORDER BY D_K";
     
    public static final String UMA_NEW_SZOLGISZLAFEJ="INSERT INTO uma_szolgiszla_fej VALUES ('{fej0}', '{fej1}', '{fej2}', '{fej3}', '{fej4}', '{fej5}', '{fej6}', '{fej7}', '{fej8}', '{fej9}', '{fej10}', '{fej11}', '{fej12}', '{fej13}', '{fej14}', '{fej15}', '{fej16}', '{fej17}', '{fej18}', '{fej19}', '{fej20}', '{fej21}', '{fej22}', '{fej23}', '{fej24}', '{fej25}', '{fej26}', '{fej27}', '{fej28}', '{fej29}', '{fej30}', '{fej31}', '{fej32}')";
    
    public static final String UMA_NEW_SZOLGISZLATETEL="INSERT INTO uma_szolgiszla_tetel VALUES ('{tetel0}', '{tetel1}', '{tetel2}', '{tetel3}', '{tetel4}', '{tetel5}', '{tetel6}', '{tetel7}', '{tetel8}', '{tetel9}', '{tetel10}', '{tetel11}', '{tetel12}', '{tetel13}', '{tetel14}', '{tetel15}', '{tetel16}')";
    
    public static final String UMA_NEW_SZOLGISZLAFEJ_TMP="INSERT INTO uma_szolgiszla_fej_tmp VALUES ('{fej0}', '{fej1}', '{fej2}', '{fej3}', '{fej4}', '{fej5}', '{fej6}', '{fej7}', '{fej8}', '{fej9}', '{fej10}', '{fej11}', '{fej12}', '{fej13}', '{fej14}', '{fej15}', '{fej16}', '{fej17}', '{fej18}', '{fej19}', '{fej20}', '{fej21}', '{fej22}', '{fej23}', '{fej24}', '{fej25}', '{fej26}', '{fej27}', '{fej28}', '{fej29}', '{fej30}', '{fej31}', '{fej32}',1)";
    
    public static final String UMA_NEW_SZOLGISZLATETEL_TMP="INSERT INTO uma_szolgiszla_tetel_tmp VALUES ('{tetel0}', '{tetel1}', '{tetel2}', '{tetel3}', '{tetel4}', '{tetel5}', '{tetel6}', '{tetel7}', '{tetel8}', '{tetel9}', '{tetel10}', '{tetel11}', '{tetel12}', '{tetel13}', '{tetel14}', '{tetel15}', '{tetel16}',1)";
    
    public static final String UMA_DROP_SZOLGISZLAFEJ="DELETE FROM UMA_SZOLGISZLA_FEJ";
    public static final String UMA_DROP_SZOLGISZLATETEL="DELETE FROM UMA_SZOLGISZLA_TETEL";
    public static final String UMA_DROP_SZOLGISZLAFEJ_TMP="DELETE FROM UMA_SZOLGISZLA_FEJ_TMP";
    public static final String UMA_DROP_SZOLGISZLATETEL_TMP="DELETE FROM UMA_SZOLGISZLA_TETEL_TMP";
    
    public static final String UMA_GET_SSK_FIRST_ITEMID="SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.UMA_SSKT WHERE ID_SZ={umasskf_frm_sskf_id} ORDER BY ID";
    
    public static final String UMA_GET_SZOLGISZLA_FEJ="SELECT NSORSZAM,NAPLOJEL,PARTNERKOD,ADOSZAM,TELEPHELYKOD,ORSZAGKOD,NEVE,IRSZAM,HELYSEGNEV,UTCA,BANKSZAMLASZAM,SZAMLASORSZAM,"+
    "BELSOBIZSZAM,KONYVDATUM,TELJDATUM,SZAMLADATUM,FIZMOD,PENZNEM,FIZHATARIDO,TIPUS,EREDETI_ARFOLYAM,ARFOLYAM,ARF_ERT_DATUM,"+
    "SZAMLAOSSZEG,KIFIZOSSZEG,DEVKIFIZOSSZEG,DEVUTALTOSSZEG,DEVSZAMLAOSSZEG,ROGZDATUM,SZLA_TIPUS,SZLA_STATUSZ,STORNOZOTT_SZAMLA,STORNO_SORSZAM FROM UMA_SZOLGISZLA_FEJ ORDER BY NSORSZAM";

    public static final String UMA_COUNT_SZOLGISZLA_FEJ="SELECT CAST(COUNT(*) AS VARCHAR) AS C FROM UMA_SZOLGISZLA_FEJ";
    
     public static final String UMA_GET_SZOLGISZLA_TETEL="SELECT SORSZAM,NAPLOJEL,NSORSZAM,CIKKSZAM,KSHSZAM,MEGNEVEZES,MENNYISEG,MERTEKEGYSEG,EGYSEGAR,ADOALAP,AFAKULCS,AFA,DEVADOALAP,DEVAFA,TETELSORSZAM,STRN_SORSZAM,MEGJEGYZES  FROM UMA_SZOLGISZLA_TETEL ORDER BY NSORSZAM,SORSZAM";
     
    public static final String UMA_COUNT_SZOLGISZLA_TETEL="SELECT CAST(COUNT(*) AS VARCHAR) AS C FROM UMA_SZOLGISZLA_TETEL";
    

    public static final String UMA_KIMENOSZAMLA_GETDETAILCOUNT="SELECT CAST(COUNT(*) AS VARCHAR) AS C FROM {session_schema}.UMA_SSKT WHERE ID_SZ={umasskf_frm_sskf_id}";
    
    public static final String UMA_BEJOVOSZAMLA_GETDETAILCOUNT="SELECT CAST(COUNT(*) AS VARCHAR) AS C FROM {session_schema}.UMA_SSBT WHERE ID_SZ={umassbf_frm_ssbf_id}";
    
    public static final String UMA_BEJOVOSZAMLA_GETDATA_FORCLOSE="SELECT CAST(F.ID AS VARCHAR) AS ID,CAST(F.EV AS VARCHAR) AS EV,CS.SC AS bizonylatkod, to_char(F.MD,'{dateformat}') AS md FROM UMA_SSBF F JOIN UMA_SZG CS ON F.CS_ID=CS.ID WHERE F.ID={umassbf_frm_ssbf_id}";
    
     public static final String UMA_KIMENOSZAMLA_GETDATA_FORCLOSE="SELECT CAST(F.ID AS VARCHAR) AS ID,CAST(F.EV AS VARCHAR) AS EV,CS.SC AS bizonylatkod, to_char(F.MD,'{dateformat}') AS md FROM UMA_SSKF F JOIN UMA_SZG CS ON F.CS_ID=CS.ID WHERE F.ID={umasskf_frm_sskf_id}";
    
    
    public static final String UMA_KIMENOSZAMLA_SETBRUTTOVAL_FROMSZOLGI="UPDATE {session_schema}.UMA_SSKF SET S_BR=N1 WHERE C4 IN (SELECT CAST(NSORSZAM AS BIGINT) FROM {session_schema}.UMA_SZOLGISZLA_FEJ WHERE NAPLOJEL='VV')";
    
    public static final String UMA_KIMENOSZAMLA_SORSZAM_FROMSZOLGI="UPDATE {session_schema}.UMA_SSKF SET ID_SZ={umasskf_frm_sskf_id_sz},MD = to_timestamp('{newmoddate}','{timeformat}'),ST=3 WHERE ID={umasskf_frm_sskf_id}";
    
    public static final String UMA_BEJOVOSZAMLA_SORSZAM_FROMSZOLGI="UPDATE {session_schema}.UMA_SSBF SET ID_SZ={umassbf_frm_ssbf_id_sz},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID={umassbf_frm_ssbf_id}";
    
    
    public static final String UMA_BEJOVOSZAMLA_SETBRUTTOVAL_FROMSZOLGI="UPDATE {session_schema}.UMA_SSBF SET S_BR=N1 WHERE C3 IN (SELECT CAST(NSORSZAM AS BIGINT) FROM {session_schema}.UMA_SZOLGISZLA_FEJ WHERE NAPLOJEL='VS')";
    
    public static final String UMA_KIMENOSZAMLA_FROMSZOLGINSORSZAM="SELECT CAST(ID AS VARCHAR) AS ID,CAST(s_br AS VARCHAR) AS s_br,"+
    "CAST(kieo AS VARCHAR),to_char(kied,'{dateformat}') AS kied,CAST(cr AS VARCHAR) AS cur_loc_rate,"+
    "CB AS cur_bill,"+
    "CAST(VALB_CUR AS VARCHAR) AS brutto_value_cur FROM {session_schema}.UMA_SSKF WHERE C4={nsorszam}";
    
    public static final String UMA_KIMENOSZAMLA_SET_STORNOSTATUS="UPDATE UMA_SSKF SET ST=5  WHERE T2 LIKE 'Stornozott szamla:%'";
    
    public static final String UMA_KIMENOSZAMLA_SET_STORNOZOTTSTATUS="UPDATE UMA_SSKF SET ST=4  WHERE T2 LIKE 'Storno sorszam:%'";
    
    public static final String UMA_KIMENOSZAMLA_GET_BIZKODMAXNR="SELECT A.ID,A.SC,MAX(ID_SZ) AS ID_SZ FROM {session_schema}.UMA_SZG A JOIN {session_schema}.ALL_REG REG ON REG.ID=A.ID_REG JOIN {session_schema}.UMA_SSKF F ON F.CS_ID=A.ID WHERE REG.IDC='UMA_SSKF' AND F.EV={year} GROUP BY A.ID,A.SC ORDER BY A.SC";
    
    public static final String UMA_SZOLGISZLA_TETELEKSZAMA="SELECT CAST(COUNT(*) AS VARCHAR) AS C FROM UMA_SZOLGISZLA_TETEL WHERE NSORSZAM='{nsorszam}'";
    
    public static final String UMA_BEJOVOSZAMLA_FROMSZOLGINSORSZAM="SELECT CAST(ID AS VARCHAR) AS ID,CAST(s_br AS VARCHAR) AS s_br,CAST(kieo AS VARCHAR),to_char(kied,'{dateformat}') AS kied,CAST(cr AS VARCHAR) AS cur_loc_rate,CB AS cur_bill,CAST(VALB_CUR AS VARCHAR) AS brutto_value_cur FROM {session_schema}.UMA_SSBF WHERE C3={nsorszam}";
     
    public static final String UMA_KIMENOSZALLITO_GETORDERDOC="SELECT DISTINCT COALESCE(OFI.NR_O,'') AS v_ordernumber,COALESCE(OH.FID,'') AS v_orderfidnumber FROM {session_schema}.OFI_OC OFI JOIN {session_schema}.ORD_OHC OH ON OFI.ID_OH=OH.ID WHERE OFI.ID_DH={umaslkf_frm_slkf_id}"; 
 
    public static final String UMA_KIMENOSZALLITO_GETBILLUGYINTEZO="SELECT DISTINCT COALESCE(P.N,'') bill_ui FROM {session_schema}.OFI_OC OFI LEFT JOIN {session_schema}.ORD_OHC OH ON OFI.ID_OH=OH.ID LEFT JOIN {session_schema}.v_stk_partner_lst P ON p.ID=OH.ID_CPB WHERE OFI.ID_DH={umaslkf_frm_slkf_id}";
    
    public static final String UMA_KIMENOSZALLITO_GETBILLPHONE="SELECT DISTINCT COALESCE(AV.VAL,'') bill_phone FROM {session_schema}.OFI_OC OFI LEFT JOIN {session_schema}.ORD_OHC OH ON OFI.ID_OH=OH.ID LEFT JOIN {session_schema}.STK_PGR_AV AV ON AV.ID=OH.ID_PHB WHERE OFI.ID_DH={umaslkf_frm_slkf_id}";
    
    public static final String UMA_KIMENOSZAMLA_GETORDERDOC="SELECT DISTINCT COALESCE(OFI.NR_O,'') AS v_ordernumber,COALESCE(OH.FID,'') AS v_orderfidnumber FROM {session_schema}.OFI_OC OFI JOIN {session_schema}.ORD_OHC OH ON OFI.ID_OH=OH.ID WHERE OFI.ID_BH={umasskf_frm_sskf_id}"; 
 
    public static final String UMA_KIMENOSZAMLA_GETBILLUGYINTEZO="SELECT DISTINCT COALESCE(P.N,'') bill_ui FROM {session_schema}.OFI_OC OFI LEFT JOIN {session_schema}.ORD_OHC OH ON OFI.ID_OH=OH.ID LEFT JOIN {session_schema}.v_stk_partner_lst P ON p.ID=OH.ID_CPB WHERE OFI.ID_DH={umaslkf_frm_slkf_id}";
    
    public static final String UMA_KIMENOSZAMLA_GETNAVSZLA_DATUM="SELECT CAST(ID AS VARCHAR) AS ID,CAST(CS_ID AS VARCHAR),CAST(ID_SZ AS VARCHAR) AS NR FROM {session_schema}.UMA_SSKF "+
    "WHERE EV={year} AND D_K>=to_timestamp('{start}','{dateformat}') AND D_K<=to_timestamp('{stop}','{dateformat}') AND ID_SZ IS NOT NULL ORDER BY 2,ID_SZ";
    
    public static final String UMA_KIMENOSZAMLA_GETNAVSZLA_SORSZAM="SELECT CAST(ID AS VARCHAR) AS ID,CAST(CS_ID AS VARCHAR),CAST(ID_SZ AS VARCHAR) AS NR FROM {session_schema}.UMA_SSKF WHERE EV={year} AND CS_ID={bizkod_id} AND ID_SZ>={start} AND ID_SZ<={stop} AND ID_SZ IS NOT NULL ORDER BY 2,ID_SZ";
    
    public static final String UMA_KIMENOSZAMLA_GETNAVSZLA_MINMAXSORSZAM_FORDATUM="SELECT CAST(MIN(ID_SZ) AS VARCHAR) AS MINNR,CAST(MAX(ID_SZ) AS VARCHAR) MAXNR FROM {session_schema}.UMA_SSKF WHERE EV={year} AND CS_ID={bizkod} AND D_K>=to_timestamp('{start}','{dateformat}') AND D_K<=to_timestamp('{stop}','{dateformat}') AND ID_SZ IS NOT NULL";

    public static final String UMA_KIMENOSZAMLA_GETNAVSZLA_MINMAXDATUM_FORSORSZAM="SELECT to_char(MIN(D_T),'{dateformat}') AS MINDATE,to_char(MAX(D_T),'{dateformat}') MAXDATE FROM {session_schema}.UMA_SSKF WHERE EV={year} AND CS_ID={bizkod} AND ID_SZ>={start} AND ID_SZ<={stop} AND ID_SZ IS NOT NULL";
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
    
    
    public static final String UMA_BEJOVOSZAMLA_SET_VALUE_FOR_CASHPAY="UPDATE {session_schema}.UMA_SSBF SET KIEO = {umassbf_frm_ssbf_kieo}, KIED = to_timestamp('{umassbf_frm_ssbf_kied}','{dateformat}') WHERE ID = {umassbf_frm_ssbf_id}";}
