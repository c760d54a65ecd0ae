package dblayer;

/**
 * SQL statement templates for the outgoing delivery (UMA_SLKF, UMA_OFFT,
 * UMA_SSKT) tables: inserts, updates, searches and sums.
 */
public class dbl_sqltxt {

    // ---------------------------------------------------------- A. Outgoing Delivery-------------------------------------------------------------------------------------------------

    //------------------------------------------------------- 1. Kimenő Szállító Fej


    public final static String UMA_LOAD_KIMENOSZALLITO_FEJ = "SELECT A.ID,ID_SZ,NM,CASE WHEN REG.{lang} IS NULL THEN '' ELSE REG.{lang} END AS NM_LKP," +
    "KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,to_char(D_L,'{dateformat}') AS D_L,to_char(D_K,'{dateformat}') AS D_K,to_char(D_T,'{dateformat}') AS D_T,to_char(D_F,'{dateformat}') AS D_F,to_char(D_P,'{dateformat}') AS D_P," +
    "to_char(A.MD,'{timeformat}') AS MD,ST,SIG,A.ID_U,HNT,S_NE,S_AF,S_BR,A.EV,CS_ID,PZ_ID,to_char(PR_D,'{timeformat}') AS PR_D," +
    "PR_ID_U,PR_P,KIEO,to_char(KIED,'{dateformat}') AS KIED,TY_LOC,NPCMT," +
    "VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,to_char(DCL,'{dateformat}') AS DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN ID_SZ IS NULL THEN '' ELSE CAST(ID_SZ AS VARCHAR) END AS umaslkf_frm_fullid " +
    "FROM (SELECT * FROM {session_schema}.UMA_SLKF WHERE ID = {umaslkf_frm_slkf_id}) A JOIN {session_schema}.UMA_SZG C ON A.CS_ID=C.ID  LEFT JOIN {session_schema}.ALL_REG REG ON A.NM=REG.ID";

    public final static String UMA_SEARCH_KIMENOSZALLITO_FEJ = "SELECT A.ID AS ID,A.ID_SZ AS ID_SZ,A.NM AS NM, A.VP_SID AS VP_SID,to_char(A.D_L,'{dateformat}') AS D_L, to_char(A.D_K,'{dateformat}') AS D_K,A.S_BR AS S_BR ," +
    "A.EV AS EV,A.CS_ID AS CS_ID,A.ST AS ST,  B.N AS VP_SID_NM_LKP, C.SC AS CS_ID_LKP, D.{lang} AS NM_LKP, E2.{lang} AS ST_LKP FROM {session_schema}.UMA_SLKF A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_REG D, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 WHERE B.IV = 1 AND B.SID = A.VP_SID AND C.ID = A.CS_ID AND D.ID = A.NM AND E1.ID = E2.ID_DIC AND E1.IDC = 'umaslkf_st' AND E2.IDC = CAST(A.ST AS VARCHAR)";

    public final static String UMA_NEW_KIMENOSZALLITO_FEJ = "INSERT INTO {session_schema}.UMA_SLKF (ID,ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD," +
    "ST,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,PR_D,PR_ID_U,PR_P,KIEO,KIED,NPCMT,TY_LOC,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)" +
    " VALUES (GEN_ID({session_schema}.S_UMA_SLKF),null,{umaslkf_frm_slkf_nm},{umaslkf_frm_slkf_kp_sid},{umaslkf_frm_slkf_kp_tid},{umaslkf_frm_slkf_kp_a_id},{umaslkf_frm_slkf_kp_sz_id},{umaslkf_frm_slkf_kp_t_id},{umaslkf_frm_slkf_k_ui}," +
    "{umaslkf_frm_slkf_vp_sid},{umaslkf_frm_slkf_vp_tid},{umaslkf_frm_slkf_vp_a_id},{umaslkf_frm_slkf_vp_sz_id},{umaslkf_frm_slkf_vp_t_id},{umaslkf_frm_slkf_vp_f_id},'{umaslkf_frm_slkf_v_ui}'" +
    ",'{umaslkf_frm_slkf_hv}',to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}'),to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}')," +
    "to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}'),to_timestamp('{newmoddate}','{timeformat}'),{UMA_CONST_KSZ_STATE_START}," +
    "{umaslkf_frm_slkf_sig},{session_userid},'{umaslkf_frm_slkf_hnt}',{umaslkf_frm_slkf_s_ne},{umaslkf_frm_slkf_s_af}," +
    " {umaslkf_frm_slkf_s_br},{umaslkf_frm_slkf_ev},{umaslkf_frm_slkf_cs_id}, {umaslkf_frm_slkf_pz_id}," +
    "to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}'), {umaslkf_frm_slkf_pr_id_u},{umaslkf_frm_slkf_pr_p},{umaslkf_frm_slkf_kieo},to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}'),'{nonpublic_note}'," +
    "{type_loc},{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl}," +
    "'{langidc}',{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})";

    public final static String UMA_MOD_KIMENOSZALLITO_FEJ = "UPDATE {session_schema}.UMA_SLKF SET NM = {umaslkf_frm_slkf_nm},KP_SID = {umaslkf_frm_slkf_kp_sid},KP_TID = {umaslkf_frm_slkf_kp_tid},"+
    "KP_A_ID = {umaslkf_frm_slkf_kp_a_id},KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id},KP_T_ID = {umaslkf_frm_slkf_kp_t_id},K_UI = {umaslkf_frm_slkf_k_ui},VP_SID = {umaslkf_frm_slkf_vp_sid}," +
    "VP_TID = {umaslkf_frm_slkf_vp_tid},VP_A_ID = {umaslkf_frm_slkf_vp_a_id},VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id},VP_T_ID = {umaslkf_frm_slkf_vp_t_id},VP_F_ID = {umaslkf_frm_slkf_vp_f_id},V_UI = '{umaslkf_frm_slkf_v_ui}'," +
    "HV = '{umaslkf_frm_slkf_hv}',D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}')," +
    "D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}')," +
    "D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ,ST = {umaslkf_frm_slkf_st},SIG = {umaslkf_frm_slkf_sig},HNT = '{umaslkf_frm_slkf_hnt}'," +
    "S_NE = {umaslkf_frm_slkf_s_ne},S_AF = {umaslkf_frm_slkf_s_af},S_BR = {umaslkf_frm_slkf_s_br},EV = {umaslkf_frm_slkf_ev}," +
    "CS_ID = {umaslkf_frm_slkf_cs_id},PZ_ID = {umaslkf_frm_slkf_pz_id},PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') " +
    ",PR_ID_U = {umaslkf_frm_slkf_pr_id_u},PR_P = {umaslkf_frm_slkf_pr_p},KIEO = {umaslkf_frm_slkf_kieo}," +
    "KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') , ID_SZ = null ,MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5}" +
    " WHERE ID = {umaslkf_frm_slkf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')";
    
       
    public final static String UMA_MOD_KIMENOSZALLITO_FEJ_RETURN = "UPDATE {session_schema}.UMA_SLKF SET NM = {umaslkf_frm_slkf_nm},KP_SID = {umaslkf_frm_slkf_kp_sid},KP_TID = {umaslkf_frm_slkf_kp_tid},"+
    "KP_A_ID = {umaslkf_frm_slkf_kp_a_id},KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id},KP_T_ID = {umaslkf_frm_slkf_kp_t_id},K_UI = {umaslkf_frm_slkf_k_ui},VP_SID = {umaslkf_frm_slkf_vp_sid}," +
    "VP_TID = {umaslkf_frm_slkf_vp_tid},VP_A_ID = {umaslkf_frm_slkf_vp_a_id},VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id},VP_T_ID = {umaslkf_frm_slkf_vp_t_id},VP_F_ID = {umaslkf_frm_slkf_vp_f_id},V_UI = '{umaslkf_frm_slkf_v_ui}'," +
    "HV = '{umaslkf_frm_slkf_hv}',D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}')," +
    "D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}')," +
    "D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ,ST = {umaslkf_frm_slkf_st},SIG = {umaslkf_frm_slkf_sig},HNT = '{umaslkf_frm_slkf_hnt}'," +
    "S_NE = {umaslkf_frm_slkf_s_ne},S_AF = {umaslkf_frm_slkf_s_af},S_BR = {umaslkf_frm_slkf_s_br},EV = {umaslkf_frm_slkf_ev}," +
    "CS_ID = {umaslkf_frm_slkf_cs_id},PZ_ID = {umaslkf_frm_slkf_pz_id},PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') " +
    ",PR_ID_U = {umaslkf_frm_slkf_pr_id_u},PR_P = {umaslkf_frm_slkf_pr_p},KIEO = {umaslkf_frm_slkf_kieo}," +
    "KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') ," +
    "MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5}" +
    " WHERE ID = {umaslkf_frm_slkf_id} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')";
    
    
    

    public final static String UMA_CHECKED_KIMENOSZALLITO_FEJ = "UPDATE {session_schema}.UMA_SLKF SET ST = {UMA_CONST_KSZ_STATE_CHECKED}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid}" +
    " WHERE ID = {umaslkf_frm_slkf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}') ";

    public final static String UMA_CLOSE_KIMENOSZALLITO_FEJ = "UPDATE {session_schema}.UMA_SLKF SET ID_SZ = {umaslkf_frm_slkf_id_sz}, ST = {UMA_CONST_KSZ_STATE_CLOSED}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid}" +
    " WHERE ID = {umaslkf_frm_slkf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')";

    public final static String UMA_PRINT_KIMENOSZALLITO_FEJ = "UPDATE {session_schema}.UMA_SLKF SET PR_D = to_timestamp('{newmoddate}','{timeformat}'),PR_ID_U = {session_userid},PR_P = PR_P + 1" +
            " WHERE ID = {umaslkf_frm_slkf_id} AND ST >= {UMA_CONST_KSZ_STATE_CLOSED} ";

    //------------------------------------------------------- KIMENŐ SZÁLLÍTÓLEVÉL TÉTELEK TÖMEGES LÉTREHOZÁSA RAKTÁRKÉSZLETBŐL

    public final static String UMA_NEW_DETAILS_FROM_STO ="INSERT INTO {session_schema}.UMA_SSKT "
        + "(ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,ID_MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU" +
        ",ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) "
        + "SELECT NEXTVAL('{session_schema}.S_UMA_SSKT'), {umasskt_frm_sskt_id_sz_new} AS ID_SZ, V.AT_SID AS AT_SID, V.AT_TID AS  AT_TID, COALESCE(V.C_EGY,'') AS C_EGY, COALESCE(V.MEN, '0') AS MEN, COALESCE(V.MEB,0) AS MEB, '' AS MNS,"
        + "COALESCE(V.MNS_ID,0),COALESCE(V.KSZN_ID,'0') AS KSZN_ID, COALESCE(V.KSZDB,0) AS KSZDB, COALESCE(V.GGYN_ID,'0') AS GGYN_ID, COALESCE(V.GGYDB,0) AS GGYDB, "
        + "COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) / 100 AS LAR, 0 AS BON, 0 AS BSZ, 0 AS BERT, COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) / 100 AS NAR, "
        + "COALESCE(V.MEN, '0') * (COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) /100) AS NERT, "        
        + "(COALESCE(V.MEN, '0') * (COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) /100))/100*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99') AS AFA, "
        + "(COALESCE(V.MEN, '0') * (COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0)/100)) + (COALESCE(V.MEN, '0') * (COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) /100))/100"
        + "*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99') AS BAR, '' AS HNT, to_timestamp('{newmoddate}','{timeformat}') AS MD, {session_userid} AS ID_U, "
        + "to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99') AS AK, "
        + "COALESCE(V.KSZ_SID,0) AS KSZN_SID, COALESCE(V.GGYN_SID,0) AS GGYN_SID, "
        + "{umasskf_frm_typeloc},'',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},{id_user_dcl}," 
        + "to_timestamp('{cur_loc_date}','{timeformat}' ), {netto_value_curf},{tax_value_curf},{brutto_value_curf},{cur_loc_rate_f},0,to_timestamp('{cur_loc_date_f}','{timeformat}' ),0,0,0,0,'{langidc}', "
        + "0,0,0,0,0,0,0,0,0,0,0,0,0,0,{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5} "
        + "FROM {session_schema}.V_PRJ_BL V "
        + "LEFT JOIN {session_schema}.UMA_OFFT P ON V.ID_PROJ = P.ID_SZ AND V.AT_SID = P.AT_SID "
        + "LEFT JOIN {session_schema}.STK_M M ON M.SID = V.AT_SID "
        + "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "
        + "WHERE V.ID_PROJ = {umasskt_frm_sskt_id_sz} AND M.IV=1";
    
    public final static String UMA_NEW_DETAILS_FROM_STO_SUM ="SELECT COALESCE(SUM(V.MEN * (V.LAR + V.LAR * P.PC /100)),'0') AS NERT, "
    + "COALESCE(SUM(V.MEN * (V.LAR + V.LAR * P.PC/100)/100*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99')),'0') AS AFA , "
    + "COALESCE(SUM(V.MEN * (V.LAR + V.LAR * P.PC /100) + (V.MEN * (V.LAR + V.LAR * P.PC/100))/100*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99')),'0') AS BAR "  
    + "FROM {session_schema}.V_PRJ_BL V "
    + "LEFT JOIN {session_schema}.UMA_OFFT P ON V.ID_PROJ = P.ID_SZ AND V.AT_SID = P.AT_SID "
    + "LEFT JOIN {session_schema}.STK_M M ON M.SID = V.AT_SID "
    + "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "
    + "WHERE V.ID_PROJ = {umasskt_frm_sskt_id_sz} AND M.IV=1";
    
    public final static String UMA_NEW_DETAILS_DIFF_FROM_STO = "INSERT INTO {session_schema}.UMA_OFFT "
           + "SELECT NEXTVAL('S_UMA_OFFT'),{umaoffr_frm_offr_new_id},"
            + "A.AT_SID,AT_TID,P_SID,P_TID, (A.ME-COALESCE(B.MEN,0)) AS ME,"
            + "ERT,to_timestamp('{newmoddate}','{timeformat}'),{session_userid},SZ_ERT,RA_ERT,SZ_ID,RA_ID, "
            + "((A.ME-COALESCE(B.MEN,0)) * KERT) AS S_ERT, PC, KERT, A.CMT  "
            + "FROM {session_schema}.UMA_OFFT A "
            + "LEFT JOIN "
            + "(SELECT AT_SID, SUM(MEN) AS MEN FROM V_PRJ_BL WHERE ID_PROJ = {umaoffr_frm_offr_id} GROUP BY AT_SID) B "
            + "ON A.AT_SID = B.AT_SID "
            + "WHERE A.ID_SZ = {umaoffr_frm_offr_id} AND A.ME > COALESCE(B.MEN,0)";
   
    public final static String UMA_SUM_OFFT = "UPDATE {session_schema}.UMA_OFFR SET S_ERT = " +
    "(SELECT SUM(S_ERT) AS S_ERT FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaoffr_frm_offr_id}) WHERE ID = {umaoffr_frm_offr_id}";
}
