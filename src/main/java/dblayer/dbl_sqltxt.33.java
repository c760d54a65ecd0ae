package dblayer;

// This file shows one section of the dbl_sqltxt class: SQL text constants for the
// outgoing-shipment (kimenő szállítólevél) screens, covering loading line items, lookup
// data for the header, updates and deletes, and related sales updates.
public class dbl_sqltxt {
      // kimenőszállító tétel form
      public static final String UMA_LOAD_KIMENOSZALLITO_TETEL_LKP = "SELECT " +
              "M.N AS CNAME, " +
              "M.ID AS AT_TID, " +
              "R1.{lang} AS ME_LKP, " +
              "R2.{lang} AS VTSZ_LKP, " +
              "SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , " +
              "R4.{lang} AS ENV_LKP " +
           "FROM {session_schema}.STK_M M " +
              "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  " +
              "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID " +
              "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID " +
              "LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID " +
           "WHERE M.SID = {umaslkt_frm_slkt_at_sid} AND  M.IV=1";

       public static final String UMA_LOAD_KIMENOSZALLITO_TETEL_SUM = "SELECT " +
              "CAST(AK AS VARCHAR)||'%' AS SUM_AK, " +
              "SUM(NERT) AS SUM_NERT, " +
              "SUM(AFA) AS SUM_AFA, " +
              "SUM(BAR) AS SUM_BAR FROM {session_schema}.UMA_SLKT WHERE ID_SZ = {umaslkf_frm_slkf_id} GROUP BY AK ORDER BY AK" ;

       public static final String UMA_MOD_KIMENOSZALLITO_TETEL_IDS = "UPDATE {session_schema}.UMA_SLKT SET " +
              "AT_SID = {umaslkt_frm_slkt_at_sid}, " +
              "AT_TID = {umaslkt_frm_slkt_at_tid}," +
              "KSZN_ID = {umaslkt_frm_slkt_kszn_id}, " +
              "GGYN_ID = {umaslkt_frm_slkt_ggyn_id}, " +
              "MD = to_timestamp('{newmoddate}','{timeformat}') , " +
              "ID_U = {session_userid} " +
           "WHERE " +
              "ID = {umaslkt_frm_slkt_id} AND " +
              "MD = to_timestamp('{umaslkt_frm_slkt_md}','{timeformat}') AND " +
              "ID_SZ IN (SELECT A.ID FROM UMA_SLKF A WHERE A.ID = {umaslkt_frm_slkt_id_sz} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}'))";

       public static final String UMA_DROP_KIMENOSZALLITO_ALL_TETEL = "DELETE FROM {session_schema}.UMA_SLKT WHERE" +
              " ID_SZ = {umaslkf_frm_slkf_id} AND " +
              "ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SLKF A WHERE A.ID = {umaslkf_frm_slkf_id} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}'))";

        // Header lookups for an open document: only valid (IV=1) records, keyed by SID
        public static final String UMA_LOAD_KIMENOSZALLITO_FEJ_OPEN_LKP =
            "SELECT " +
               "L1.ID AS K_UI," +
               "L1.FN AS K_UI_LKP," +
               "L2.FN AS ID_U_LKP," +
               "L3.FN AS PR_ID_U_LKP," +
               "L4.ID AS SIG," +
               "L4.FN AS SIG_LKP," +
               "KP1.ID AS KP_TID," +
               "KP1.N AS KP_SID_NM_LKP," +
               "KT1.VAL AS KP_SID_ASZ_LKP," +
               "KT2.VAL AS KP_SID_CJSZ_LKP," +
               "KT3.VAL AS KP_SID_KASZ_LKP," +
               "KTA1.ID AS KP_A_ID," +
               "KTA1.Z AS KP_A_ID_Z_LKP," +
               "KTA1.V AS KP_A_ID_V_LKP," +
               "KTA1.U AS KP_A_ID_U_LKP," +
               "KTA1.O AS KP_A_ID_O_LKP," +
               "KTA1.M AS KP_A_ID_M_LKP," +
               "KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP," +
               "KTT1.ID AS KP_SZ_ID," +
               "KTT1.VAL AS KP_SZ_ID_VAL_LKP," +
               "KTT2.ID AS KP_T_ID," +
               "KTT2.VAL AS KP_T_ID_VAL_LKP," +
               "VP1.ID AS VP_TID," +
               "VP1.N AS VP_SID_NM_LKP," +
               "VT1.VAL AS VP_SID_ASZ_LKP," +
               "VT2.VAL AS VP_SID_CJSZ_LKP," +
               "VT3.VAL AS VP_SID_KASZ_LKP," +
               "VTA1.ID AS VP_A_ID," +
               "VTA1.Z AS VP_A_ID_Z_LKP," +
               "VTA1.V AS VP_A_ID_V_LKP," +
               "VTA1.U AS VP_A_ID_U_LKP," +
               "VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP," +
               "VTT1.ID AS VP_SZ_ID," +
               "VTT1.VAL AS VP_SZ_ID_VAL_LKP," +
               "VTT2.ID AS VP_T_ID," +
               "VTT2.VAL AS VP_T_ID_VAL_LKP " +
            "FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D " +
               "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaslkf_frm_slkf_k_ui}) AS L1 ON D.DM=L1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_id_u}) AS L2 ON D.DM=L2.DM " +
               "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_pr_id_u}) AS L3 ON D.DM=L3.DM " +
               "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaslkf_frm_slkf_sig}) AS L4 ON D.DM=L4.DM " +
               "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaslkf_frm_slkf_kp_sid}) AS KP1 ON D.DM=KP1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM " +
               "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM " +
               "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaslkf_frm_slkf_vp_sid}) AS VP1 ON D.DM=VP1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM " +
               "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM ";

        // Header lookups for a closed document: the stored record ids, without validity filters
        public static final String UMA_LOAD_KIMENOSZALLITO_FEJ_CLOSE_LKP =
            "SELECT " +
               "L1.FN AS K_UI_LKP," +
               "L2.FN AS ID_U_LKP," +
               "L3.FN AS PR_ID_U_LKP," +
               "L4.FN AS SIG_LKP," +
               "KP1.N AS KP_SID_NM_LKP," +
               "KT1.VAL AS KP_SID_ASZ_LKP," +
               "KT2.VAL AS KP_SID_CJSZ_LKP," +
               "KT3.VAL AS KP_SID_KASZ_LKP," +
               "KTA1.Z AS KP_A_ID_Z_LKP," +
               "KTA1.V AS KP_A_ID_V_LKP," +
               "KTA1.U AS KP_A_ID_U_LKP," +
               "KTA1.O AS KP_A_ID_O_LKP," +
               "KTA1.M AS KP_A_ID_M_LKP," +
               "KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP," +
               "KTT1.VAL AS KP_SZ_ID_VAL_LKP," +
               "KTT2.VAL AS KP_T_ID_VAL_LKP," +
               "VP1.N AS VP_SID_NM_LKP," +
               "VT1.VAL AS VP_SID_ASZ_LKP," +
               "VT2.VAL AS VP_SID_CJSZ_LKP," +
               "VT3.VAL AS VP_SID_KASZ_LKP," +
               "VTA1.Z AS VP_A_ID_Z_LKP," +
               "VTA1.V AS VP_A_ID_V_LKP," +
               "VTA1.U AS VP_A_ID_U_LKP," +
               "VTA1.M AS VP_A_ID_M_LKP," +
               "VTA1.O AS VP_A_ID_O_LKP," +
               "VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP," +
               "VTT1.VAL AS VP_SZ_ID_VAL_LKP," +
               "VTT2.VAL AS VP_T_ID_VAL_LKP " +
               "FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) D " +
               "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_k_ui}) L1 ON D.DM=L1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_id_u}) L2 ON D.DM=L2.DM " +
               "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_pr_id_u}) L3 ON D.DM=L3.DM " +
               "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_sig}) L4 ON D.DM=L4.DM " +
               "LEFT JOIN (SELECT 1 AS DM, N FROM {session_schema}.STK_P WHERE ID = {umaslkf_frm_slkf_kp_tid}) KP1 ON D.DM=KP1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umaslkf_frm_slkf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') KT1 ON D.DM=KT1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umaslkf_frm_slkf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') KT2 ON D.DM=KT2.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umaslkf_frm_slkf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') KT3 ON D.DM=KT3.DM " +
               "LEFT JOIN (SELECT 1 AS DM, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE ID = {umaslkf_frm_slkf_kp_a_id}) KTA1 ON D.DM=KTA1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_kp_sz_id}) KTT1 ON D.DM=KTT1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_kp_t_id}) KTT2 ON D.DM=KTT2.DM " +
               "LEFT JOIN (SELECT 1 AS DM, N FROM {session_schema}.STK_P WHERE ID = {umaslkf_frm_slkf_vp_tid}) VP1 ON D.DM=VP1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umaslkf_frm_slkf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') VT1 ON D.DM=VT1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umaslkf_frm_slkf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') VT2 ON D.DM=VT2.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umaslkf_frm_slkf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') VT3 ON D.DM=VT3.DM " +
               "LEFT JOIN (SELECT 1 AS DM, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE ID = {umaslkf_frm_slkf_vp_a_id}) VTA1 ON D.DM=VTA1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_vp_sz_id}) VTT1 ON D.DM=VTT1.DM " +
               "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_vp_t_id}) VTT2 ON D.DM=VTT2.DM";

        public static final String UMA_LOAD_KIMENOSZALLITO_FEJ_LKP_LST =
                "SELECT 'KP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umaslkf_frm_slkf_kp_sid} AND IV = 1 " +
                "UNION " +
                "(SELECT 'KP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber'AND C.VAL<>'') " +
                "UNION " +
                "(SELECT 'KP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber'AND C.VAL<>'') " +
                "UNION " +
                "(SELECT 'VP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umaslkf_frm_slkf_vp_sid} AND IV = 1) " +
                "UNION " +
                "(SELECT 'VP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber'AND C.VAL<>'') " +
                "UNION " +
                "(SELECT 'VP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber'AND C.VAL<>'') " +
                        "ORDER BY 1";

        // Szállítólevél
          public static final String UMA_SLKF_MOD_STO_SALE =
              "UPDATE {session_schema}.STO_SA SET MD=to_timestamp('{newmoddate}','{timeformat}'),ID_UM={session_userid},ID_UMA_SLKF={umaslkf_frm_slkf_id}, NR_UMA_SLK='{umaslkf_frm_slkf_ev}/{umaslkf_frm_slkf_cs_id_lkp}/{umaslkf_frm_slkf_id_sz}' WHERE ID_MI IN (SELECT ID_MI FROM {session_schema}.OFI_OC WHERE ID_DH={umaslkf_frm_slkf_id})";
          public static final String UMA_SLKT_MOD_STO_SALE = "UPDATE {session_schema}.STO_SA SET ID_UMA_SLKT=(SELECT MAX(ID_DI) FROM {session_schema}.OFI_OC WHERE ID_DH={umaslkf_frm_slkf_id} AND ID_MI={session_schema}.STO_SA.ID_MI AND NET={session_schema}.STO_SA.NET ) WHERE ID_UMA_SLKF={umaslkf_frm_slkf_id}";
          public static final String UMA_GET_OFI_DATA_FOR_UMA_SLKT = "SELECT COUNT(*) AS micount FROM {session_schema}.OFI_OC WHERE ID_DI={umaslkt_frm_slkt_id} AND ID_MI IS NOT NULL";
}
