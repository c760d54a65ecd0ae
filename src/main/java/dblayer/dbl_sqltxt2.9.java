package dblayer;

//SQL text constants for loading and changing outgoing delivery headers, lines and prices.
public class dbl_sqltxt2
{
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

}
