package dblayer;

public class dbl_sqltxt
{
    public final static String UMA_LOAD_KIMENOSZAMLA_FEJ_LKP_LST ="SELECT "+
                                                                     "'KP_A_ID_CIM_LKP_LST' AS NAME, "+
                                                                     "ID AS ID, "+
                                                                     "Z||' '||V||' '||U AS VALUE "+
                                                                     "FROM {session_schema}.STK_P_AD "+
                                                                     "WHERE SID_E = {umasskf_frm_sskf_kp_sid} "+
                                                                     "AND IV = 1 "+
                                                                  "UNION "+
                                                                     "(SELECT "+
                                                                         "'KP_T_ID_VAL_LKP_LST' AS NAME, "+
                                                                         "C.ID AS ID, "+
                                                                         "CASE WHEN P.SID<>{umasskf_frm_sskf_kp_sid} THEN C.VAL||' ('||P.N||')' ELSE C.VAL END AS VALUE "+
                                                                         "FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "+
                                                                         "JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND (SID_P={umasskf_frm_sskf_kp_sid} OR SID={umasskf_frm_sskf_kp_sid})) P ON C.SID_E=P.SID "+
                                                                         "WHERE C.IV = 1 "+
                                                                         "AND C.ID_A = B.ID "+
                                                                         "AND B.ID_REG = A.ID "+
                                                                         "AND A.IDC = 'phonenumber' "+
                                                                         "AND C.VAL<>''"+
                                                                     ") "+
                                                                 "UNION "+
                                                                     "(SELECT "+
                                                                         "'KP_SZ_ID_VAL_LKP_LST' AS NAME, "+
                                                                         "C.ID AS ID, "+
                                                                         "C.VAL AS VALUE "+
                                                                         "FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "+
                                                                         "WHERE C.SID_E = {umasskf_frm_sskf_kp_sid} "+
                                                                         "AND C.IV = 1 "+
                                                                         "AND C.ID_A = B.ID "+
                                                                         "AND B.ID_REG = A.ID "+
                                                                         "AND A.IDC = 'banknumber'"+
                                                                         "AND C.VAL<>''"+
                                                                     ") "+
                                                                 "UNION "+
                                                                     "(SELECT "+
                                                                         "'VP_A_ID_CIM_LKP_LST' AS NAME, "+
                                                                         "ID AS ID, "+
                                                                         "Z||' '||V||' '||U AS VALUE "+
                                                                         "FROM {session_schema}.STK_P_AD "+
                                                                         "WHERE SID_E = {umasskf_frm_sskf_vp_sid} "+
                                                                         "AND IV = 1) "+
                                                                 "UNION "+
                                                                     "(SELECT "+
                                                                         "'VP_T_ID_VAL_LKP_LST' AS NAME, "+
                                                                         "C.ID AS ID, "+
                                                                         " CASE WHEN P.SID<>{umasskf_frm_sskf_vp_sid} THEN C.VAL||' ('||P.N||')' ELSE C.VAL END AS VALUE "+
                                                                         "FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "+
                                                                         "JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND (SID_P={umasskf_frm_sskf_vp_sid} OR SID={umasskf_frm_sskf_vp_sid})) P ON C.SID_E=P.SID " +
                                                                         "WHERE C.IV = 1 "+
                                                                         "AND C.ID_A = B.ID "+
                                                                         "AND B.ID_REG = A.ID "+
                                                                         "AND A.IDC = 'phonenumber' "+
                                                                         "AND C.VAL<>''"+
                                                                     ") "+
                                                                  "UNION "+
                                                                     "(SELECT "+
                                                                         "'VP_SZ_ID_VAL_LKP_LST' AS NAME, "+
                                                                         "C.ID AS ID, "+
                                                                         "C.VAL AS VALUE "+
                                                                         "FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "+
                                                                         "WHERE C.SID_E = {umasskf_frm_sskf_vp_sid} "+
                                                                         "AND C.IV = 1 "+
                                                                         "AND C.ID_A = B.ID "+
                                                                         "AND B.ID_REG = A.ID "+
                                                                         "AND A.IDC = 'banknumber' "+
                                                                         "AND C.VAL<>''"+
                                                                         ") "+
                                                                 "ORDER BY 1";


    public static final String UMA_SSKF_MOD_STO_SALE = "UPDATE {session_schema}.STO_SA "+
            "SET MD=to_timestamp('{newmoddate}','{timeformat}'),"+
            "ID_UM={session_userid},"+
            "ID_UMA_SKF={umasskf_frm_sskf_id}, "+
            "NR_UMA_SK='{umasskf_frm_sskf_ev}/{umasskf_frm_sskf_cs_id_lkp}/{umasskf_frm_sskf_id_sz}', "+
            "CUR_SA=(SELECT {lang} FROM {session_schema}.ALL_REG WHERE ID={umasskf_frm_sskf_pz_id}) "+
            "WHERE ID_MI IN (SELECT ID_MI FROM {session_schema}.OFI_OC WHERE ID_BH={umasskf_frm_sskf_id})";

    public static final String UMA_SSKT_MOD_STO_SALE = "UPDATE {session_schema}.STO_SA "+
            "SET ID_UMA_SKT=(SELECT MAX(ID_BI) FROM {session_schema}.OFI_OC WHERE ID_BH={umasskf_frm_sskf_id} AND ID_MI={session_schema}.STO_SA.ID_MI AND NET={session_schema}.STO_SA.NET ) "+
            "WHERE ID_UMA_SKF={umasskf_frm_sskf_id}";

    public static final String UMA_SSKT_MOD_STO_SALE_SPR = "UPDATE {session_schema}.STO_SA "+
            "SET SPR=(SELECT NAR FROM {session_schema}.UMA_SSKT WHERE ID={session_schema}.STO_SA.ID_UMA_SKT) "+
            "WHERE ID_UMA_SKF={umasskf_frm_sskf_id}";

    public static final String UMA_KIMENOSZAMLA_FIZMODLIST = "SELECT A.ID AS ID,CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE, "+
                                                                 "to_char(A.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,B.N AS umasskf_frm_sskf_vp_sid_nm_lkp,CASE WHEN A.S_BR IS NULL THEN 0.00 ELSE A.S_BR END AS uma_s_br "+
                                                                 "FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE D_T  BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND VP_F_ID={fizmod_id} AND ST>1) A,{session_schema}.UMA_SZG C,{session_schema}.STK_P B WHERE B.ID = A.VP_TID AND A.CS_ID=C.ID ORDER BY A.EV,C.SC,A.ID_SZ";

    //ID TITLE umassbf_frm_ssbf_d_t umassbf_frm_ssbf_p_id_sz umasskf_frm_sskf_kp_sid_nm_lkp uma_s_br umassbf_frm_ssbf_hnt

    public static final String UMA_BEJOVOSZAMLA_FIZMODLIST = "SELECT A.ID AS ID,CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE, "+
                                                                 "to_char(A.D_T,'{dateformat}') AS umassbf_frm_ssbf_d_t,A.P_ID_SZ AS umassbf_frm_ssbf_p_id_sz,B.N AS umasskf_frm_sskf_kp_sid_nm_lkp,CASE WHEN A.S_BR IS NULL THEN 0.00 ELSE A.S_BR END AS uma_s_br,A.HNT AS umassbf_frm_ssbf_hnt "+
                                                                 "FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE D_T  BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND VP_F_ID={fizmod_id} AND ID_SZ IS NOT NULL) A,{session_schema}.UMA_SZG C,{session_schema}.STK_P B WHERE B.ID = A.KP_TID AND A.CS_ID=C.ID ORDER BY A.EV,C.SC,A.ID_SZ";



    public static final String UMA_SEARCH_BEJOVOSZAMLA_FEJ = "SELECT "+
                                                                 "A.ID AS ID,"+
                                                                 "A.ID_SZ AS ID_SZ,"+
                                                                 "A.P_ID_SZ AS P_ID_SZ, "+
                                                                 "A.NM AS NM, "+
                                                                 "A.KP_SID AS KP_SID,"+
                                                                 "to_char(A.D_L,'{dateformat}') AS D_L, "+
                                                                 "to_char(A.D_K,'{dateformat}') AS D_K,"+
                                                                 "A.S_BR AS S_BR ,"+
                                                                 "A.EV AS EV,"+
                                                                 "A.CS_ID AS CS_ID,  "+
                                                                 "B.N AS KP_SID_NM_LKP, "+
                                                                 "C.SC AS CS_ID_LKP, "+
                                                                 "D.{lang} AS NM_LKP "+
                                                             "FROM {session_schema}.UMA_SSBF A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_REG D "+
                                                             "WHERE B.IV = 1 AND B.SID = A.KP_SID AND C.ID = A.CS_ID AND D.ID = A.NM ";



    public static final String UMA_LOAD_BEJOVOSZAMLA_FEJ = "SELECT "+
                                                               "A.ID,"+
                                                               "A.ID_SZ,"+
                                                               "A.P_ID_SZ,"+
                                                               "A.NM,"+
                                                               "A.KP_SID,"+
                                                               "A.KP_TID,"+
                                                               "A.KP_A_ID,"+
                                                               "A.KP_SZ_ID,"+
                                                               "A.KP_T_ID,"+
                                                               "A.K_UI,"+
                                                               "A.VP_SID,"+
                                                               "A.VP_TID,"+
                                                               "A.VP_A_ID,"+
                                                               "A.VP_SZ_ID,"+
                                                               "A.VP_T_ID,"+
                                                               "A.VP_F_ID,"+
                                                               "A.V_UI,"+
                                                               "A.HV,"+
                                                               "to_char(A.D_L,'{dateformat}') AS D_L,"+
                                                               "to_char(A.D_K,'{dateformat}') AS D_K,"+
                                                               "to_char(A.D_T,'{dateformat}') AS D_T,"+
                                                               "to_char(A.D_F,'{dateformat}') AS D_F,"+
                                                               "to_char(A.D_P,'{dateformat}') AS D_P,"+
                                                               "to_char(A.MD,'{timeformat}') AS MD,"+
                                                               "A.SIG,"+
                                                               "A.ID_U,"+
                                                               "A.HNT,"+
                                                               "A.S_NE,"+
                                                               "A.S_AF,"+
                                                               "A.S_BR,"+
                                                               "A.EV,"+
                                                               "A.CS_ID,"+
                                                               "A.PZ_ID,"+
                                                               "A.KIEO,"+
                                                               "to_char(A.KIED,'{dateformat}') AS KIED,"+
                                                               "TY_LOC,"+
                                                               "NPCMT,"+
                                                               "VALN_CUR,"+
                                                               "VALT_CUR,"+
                                                               "VALB_CUR,"+
                                                               "CB,"+
                                                               "CL,"+
                                                               "CR,"+
                                                               "CU,"+
                                                               "ID_UDCL,"+
                                                               "to_char(DCL,'{dateformat}') AS DCL,"+
                                                               "VALN_CURF,"+
                                                               "VALT_CURF,"+
                                                               "VALB_CURF,"+
                                                               "CRF,"+
                                                               "to_char(DCLF,'{dateformat}') AS DCLF,"+
                                                               "IDC_L,"+
                                                               "ID_UDCLF,"+
                                                               "C1,C2,C3,C5,C4,"+
                                                               "T1,T2,T3,T4,T5,"+
                                                               "N1,N2,N3,N4,N5 ,"+
                                                               "SZ.SC AS CS_ID_LKP,"+
                                                               "B.{lang} AS PZ_ID_LKP "+
                                                           "FROM {session_schema}.UMA_SSBF A "+
                                                           "LEFT JOIN {session_schema}.UMA_SZG SZ ON SZ.ID=A.CS_ID AND A.ID = {umassbf_frm_ssbf_id} "+
                                                           "LEFT JOIN {session_schema}.ALL_REG B ON B.ID=A.PZ_ID AND A.ID = {umassbf_frm_ssbf_id} "+
                                                           "WHERE  A.ID = {umassbf_frm_ssbf_id}";


    public static final String UMA_NEW_BEJOVOSZAMLA_FEJ = "INSERT INTO {session_schema}.UMA_SSBF (ID,ID_SZ,P_ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,VALT_CURF,VALN_CURF,VALB_CURF,CRF,DCLF,ID_UDCLF,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) "+
                                                            "VALUES (GEN_ID({session_schema}.S_UMA_SSBF),null,"+
                                                            "'{umassbf_frm_ssbf_p_id_sz}',"+
                                                            "{umassbf_frm_ssbf_nm},"+
                                                            "{umassbf_frm_ssbf_kp_sid},"+
                                                            "{umassbf_frm_ssbf_kp_tid},"+
                                                            "{umassbf_frm_ssbf_kp_a_id},"+
                                                            "{umassbf_frm_ssbf_kp_sz_id},"+
                                                            "{umassbf_frm_ssbf_kp_t_id},'"+
                                                            "{umassbf_frm_ssbf_k_ui}',"+
                                                            "{umassbf_frm_ssbf_vp_sid},"+
                                                            "{umassbf_frm_ssbf_vp_tid},"+
                                                            "{umassbf_frm_ssbf_vp_a_id},"+
                                                            "{umassbf_frm_ssbf_vp_sz_id},"+
                                                            "{umassbf_frm_ssbf_vp_t_id},"+
                                                            "{umassbf_frm_ssbf_vp_f_id},"+
                                                            "{umassbf_frm_ssbf_v_ui},"+
                                                            "'{umassbf_frm_ssbf_hv}',"+
                                                            "to_timestamp('{umassbf_frm_ssbf_d_l}','{timeformat}'),"+
                                                            "to_timestamp('{umassbf_frm_ssbf_d_k}','{dateformat}'),"+
                                                            "to_timestamp('{umassbf_frm_ssbf_d_t}','{dateformat}'),"+
                                                            "to_timestamp('{umassbf_frm_ssbf_d_f}','{dateformat}'),"+
                                                            "to_timestamp('{umassbf_frm_ssbf_d_p}','{dateformat}'),"+
                                                            "to_timestamp('{newmoddate}','{timeformat}'),"+
                                                            "'{umassbf_frm_ssbf_sig}',"+
                                                            "{session_userid},"+
                                                            "'{umassbf_frm_ssbf_hnt}',"+
                                                            "{umassbf_frm_ssbf_s_ne},"+
                                                            "{umassbf_frm_ssbf_s_af}, "+
                                                            "{umassbf_frm_ssbf_s_br},"+
                                                            "{umassbf_frm_ssbf_ev},"+
                                                            "{umassbf_frm_ssbf_cs_id}, "+
                                                            "{umassbf_frm_ssbf_pz_id},"+
                                                            "{umassbf_frm_ssbf_kieo},"+
                                                            "to_timestamp('{umassbf_frm_ssbf_kied}','{dateformat}'),"+
                                                            "{type_loc},'{nonpublic_note}',"+
                                                            "{netto_value_cur},"+
                                                            "{tax_value_cur},"+
                                                            "{brutto_value_cur},"+
                                                            "'{cur_bill}',"+
                                                            "'{cur_local}',"+
                                                            "{cur_loc_rate},"+
                                                            "{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),"+
                                                            "{id_user_dcl},"+
                                                            "{tax_value_curf},"+
                                                            "{netto_value_curf},"+
                                                            "{brutto_value_curf},"+
                                                            "{cur_loc_rate_f},to_timestamp('{cur_loc_date_f}','{timeformat}' ),"+
                                                            "{id_userdclf},"+
                                                            "'{langidc}',"+
                                                            "{c1},"+
                                                            "{c2},"+
                                                            "{c3},"+
                                                            "{c4},"+
                                                            "{c5},"+
                                                            "'{t1}',"+
                                                            "'{t2}',"+
                                                            "'{t3}',"+
                                                            "'{t4}',"+
                                                            "'{t5}',"+
                                                            "{n1},"+
                                                            "{n2},"+
                                                            "{n3},"+
                                                            "{n4},"+
                                                            "{n5})";

    public static final String UMA_DROP_BEJOVOSZAMLA_FEJ = "DELETE FROM {session_schema}.UMA_SSBF "+
                                                               "WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}') "+
                                                               "AND ID_SZ NOT IN (SELECT A.ID_SZ FROM {session_schema}.UMA_SSBT A WHERE A.ID_SZ = {umassbf_frm_ssbf_id})";

    public static final String UMA_BEJOVOSZAMLA_FEJ_GEN_ID = "UPDATE {session_schema}.UMA_SSBF SET "+
                                                                 "ID_SZ = {umassbf_frm_ssbf_id_sz}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} "+
                                                                 "WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')";


    public static final String UMA_LOAD_BEJOVOSZAMLA_FEJ_OPEN_LKP = "SELECT "+
                                                                        "L1.ID AS V_UI,"+
                                                                        "L1.FN AS V_UI_LKP,"+
                                                                        "L2.FN AS ID_U_LKP,"+
                                                                        "KP1.ID AS KP_TID,"+
                                                                        "KP1.N AS KP_SID_NM_LKP,"+
                                                                        "KT1.VAL AS KP_SID_ASZ_LKP,"+
                                                                        "KT2.VAL AS KP_SID_CJSZ_LKP,"+
                                                                        "KT3.VAL AS KP_SID_KASZ_LKP,"+
                                                                        "KTA1.ID AS KP_A_ID,"+
                                                                        "KTA1.Z AS KP_A_ID_Z_LKP,"+
                                                                        "KTA1.V AS KP_A_ID_V_LKP,"+
                                                                        "KTA1.U AS KP_A_ID_U_LKP,"+
                                                                        "KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP,"+
                                                                        "KTT1.ID AS KP_SZ_ID,"+
                                                                        "KTT1.VAL AS KP_SZ_ID_VAL_LKP,"+
                                                                        "KTT2.ID AS KP_T_ID,"+
                                                                        "KTT2.VAL AS KP_T_ID_VAL_LKP,"+
                                                                        "VP1.ID AS VP_TID,"+
                                                                        "VP1.N AS VP_SID_NM_LKP,"+
                                                                        "VT1.VAL AS VP_SID_ASZ_LKP,"+
                                                                        "VT2.VAL AS VP_SID_CJSZ_LKP,"+
                                                                        "VT3.VAL AS VP_SID_KASZ_LKP,"+
                                                                        "VTA1.ID AS VP_A_ID,"+
                                                                        "VTA1.Z AS VP_A_ID_Z_LKP,"+
                                                                        "VTA1.V AS VP_A_ID_V_LKP,"+
                                                                        "VTA1.U AS VP_A_ID_U_LKP,"+
                                                                        "VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP,"+
                                                                        "VTT1.ID AS VP_SZ_ID,"+
                                                                        "VTT1.VAL AS VP_SZ_ID_VAL_LKP,"+
                                                                        "VTT2.ID AS VP_T_ID,"+
                                                                        "VTT2.VAL AS VP_T_ID_VAL_LKP "+
                                                                    "FROM "+
                                                                            "(SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umassbf_frm_ssbf_v_ui}) AS L1 ON D.DM=L1.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umassbf_frm_ssbf_id_u}) AS L2 ON D.DM=L2.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umassbf_frm_ssbf_kp_sid}) AS KP1 ON D.DM=KP1.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umassbf_frm_ssbf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umassbf_frm_ssbf_vp_sid}) AS VP1 ON D.DM=VP1.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umassbf_frm_ssbf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM "+
                                                                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM ";


}
