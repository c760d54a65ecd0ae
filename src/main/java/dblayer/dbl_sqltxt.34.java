package dblayer;

public class dbl_sqltxt {

    /* ===== UMA_SLKT operations ===== */

    public static final String NEW_KIMENOSZALLITO_PRODRET_PRICE =
            "INSERT INTO {session_schema}.UMA_SLKT(" +
                    "id," +
                    "id_sz," +
                    "at_sid," +
                    "at_tid," +
                    "c_egy," +
                    "men," +
                    "meb," +
                    "mns," +
                    "kszn_id," +
                    "kszdb," +
                    "ggyn_id," +
                    "ggydb," +
                    "lar," +
                    "bon," +
                    "bsz," +
                    "bert," +
                    "nar," +
                    "nert," +
                    "afa," +
                    "bar," +
                    "hnt," +
                    "md," +
                    "id_u," +
                    "ak," +
                    "kszn_sid," +
                    "ggyn_sid," +
                    "id_mns," +
                    "ty_loc," +
                    "npcmt," +
                    "valn_cur," +
                    "valt_cur," +
                    "valb_cur," +
                    "cb," +
                    "cl," +
                    "cr," +
                    "cu," +
                    "dcl," +
                    "id_udcl," +
                    "taxl_b," +
                    "taxl_l," +
                    "taxl_id_reg," +
                    "idc_l," +
                    "id_msz1," +
                    "valn_msz1," +
                    "valn_cur_msz1," +
                    "id_msz2," +
                    "valn_msz2," +
                    "valn_cur_msz2," +
                    "id_msz3," +
                    "valn_msz3," +
                    "valn_cur_msz3," +
                    "id_msz4," +
                    "valn_msz4," +
                    "valn_cur_msz4," +
                    "mnp," +
                    "mnp_ty," +
                    "c1," +
                    "c2," +
                    "c3," +
                    "c4," +
                    "c5," +
                    "t1," +
                    "t2," +
                    "t3," +
                    "t4," +
                    "t5," +
                    "n1," +
                    "n2," +
                    "n3," +
                    "n4," +
                    "n5" +
                    ") " +
                    "SELECT " +
                    "GEN_ID({session_schema}.S_UMA_SLKT)," +
                    "D.id_sz," +
                    "D.at_sid," +
                    "D.at_tid," +
                    "D.c_egy," +
                    "D.men+{netto_ret}," +  // netto quantity, based on the original item
                    "D.meb+{brutto_ret}," +
                    "D.mns," +
                    "D.kszn_id," +
                    "D.kszdb+{netto_pack_ret}," +
                    "D.ggyn_id," +
                    "D.ggydb," +
                    "D.lar," +
                    "D.bon," +
                    "D.bsz," +
                    "D.bert," +
                    "D.nar," +
                    "D.nar*(D.MEN+{netto_ret})," +
                    "D.nar*(D.MEN+{netto_ret})*D.ak/100," +
                    "(D.nar*(D.MEN+{netto_ret}))+(D.nar*(D.MEN+{netto_ret})*D.ak/100)," +
                    "D.hnt," +
                    "to_timestamp('{systemdate}','{timeformat}')," +
                    "{session_userid}," +
                    "D.ak," +
                    "D.kszn_sid," +
                    "D.ggyn_sid," +
                    "D.id_mns," +
                    "D.ty_loc," +
                    "D.npcmt," +
                    "D.valn_cur," +
                    "D.valt_cur," +
                    "D.valb_cur," +
                    "D.cb," +
                    "D.cl," +
                    "D.cr," +
                    "D.cu," +
                    "D.dcl," +
                    "D.id_udcl," +
                    "D.taxl_b," +
                    "D.taxl_l," +
                    "D.taxl_id_reg," +
                    "D.idc_l," +
                    "D.id_msz1," +
                    "D.valn_msz1," +
                    "D.valn_cur_msz1," +
                    "D.id_msz2," +
                    "D.valn_msz2," +
                    "D.valn_cur_msz2," +
                    "D.id_msz3," +
                    "D.valn_msz3," +
                    "D.valn_cur_msz3," +
                    "D.id_msz4," +
                    "D.valn_msz4," +
                    "D.valn_cur_msz4," +
                    "D.mnp," +
                    "D.mnp_ty," +
                    "D.c1," +
                    "D.c2," +
                    "D.c3," +
                    "D.c4," +
                    "D.c5," +
                    "D.t1," +
                    "D.t2," +
                    "D.t3," +
                    "D.t4," +
                    "D.t5," +
                    "D.n1," +
                    "D.n2," +
                    "D.n3," +
                    "D.n4," +
                    "D.n5 " +
                    "FROM {session_schema}.UMA_SLKT D WHERE ID={deliveryitem_id}";

    public static final String MOD_KIMENOSZALLITO_PRODRET_PRICE =
            "UPDATE {session_schema}.UMA_SLKT SET "+
                    "MEN=-1*{netto_ret},"+
                    "LAR={price_sale},"+
                    "BON=''," +
                    "BSZ=0," +
                    "BERT=0," +
                    "NAR={price_sale},"+
                    "NERT=-1*{netto_ret}*{price_sale},"+
                    "AFA=-1*{netto_ret}*{price_sale}*AK/100,"+
                    "BAR=(-1*{netto_ret}*{price_sale})+(-1*{netto_ret}*{price_sale}*AK/100),"+
                    "KSZDB=-1*{netto_pack_ret},"+
                    "MEB=-1*{brutto_ret}," +
                    "MD=to_timestamp('{systemdate}','{timeformat}')," +
                    "ID_U={session_userid} "+
                    "WHERE ID={deliveryitem_id}";

    /* ===== OFI_OC operations ===== */
    public static final String MOD_OFIOUT_PRODRET_PRICE =
            "UPDATE {session_schema}.OFI_OC SET " +
                    "ID_DI={new_delivitemid}, "+
                    "MD=to_timestamp('{systemdate}','{timeformat}') "+
                    "WHERE ID_DI={deliveryitem_id} AND ID_MI IS NULL";

    /* ===== UMA_SLBF incoming delivery header operations ===== */

    public static final String UMA_SEARCH_BEJOVOSZALLITO_FEJ =
            "SELECT A.ID AS ID," +
                    "A.ID_SZ AS ID_SZ," +
                    "A.P_ID_SZ AS P_ID_SZ, " +
                    "A.NM AS NM, " +
                    "A.KP_SID AS KP_SID," +
                    "to_char(A.D_L,'{dateformat}') AS D_L, " +
                    "to_char(A.D_K,'{dateformat}') AS D_K," +
                    "A.S_BR AS S_BR ," +
                    "A.EV AS EV," +
                    "A.CS_ID AS CS_ID, " +
                    " B.N AS KP_SID_NM_LKP, " +
                    "C.SC AS CS_ID_LKP, " +
                    "D.{lang} AS NM_LKP "+
                    "FROM {session_schema}.UMA_SLBF A, " +
                    "{session_schema}.STK_P B, " +
                    "{session_schema}.UMA_SZG C, " +
                    "{session_schema}.ALL_REG D " +
                    "WHERE B.IV = 1 AND B.SID = A.KP_SID AND C.ID = A.CS_ID AND D.ID = A.NM ";

    public static final String UMA_LOAD_BEJOVOSZALLITO_FEJ =
            "SELECT "+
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
                    "VP_T_ID,"+
                    "VP_F_ID,"+
                    "V_UI,"+
                    "HV,"+
                    "to_char(D_L,'{dateformat}') AS D_L,"+
                    "to_char(D_K,'{dateformat}') AS D_K,"+
                    "to_char(D_T,'{dateformat}') AS D_T,"+
                    "to_char(D_F,'{dateformat}') AS D_F,"+
                    "to_char(D_P,'{dateformat}') AS D_P,"+
                    "to_char(A.MD,'{timeformat}') AS MD,"+
                    "SIG,"+
                    "A.ID_U,"+
                    "A.HNT,"+
                    "A.S_NE,"+
                    "A.S_AF,"+
                    "A.S_BR,"+
                    "A.EV,"+
                    "A.CS_ID,"+
                    "A.PZ_ID,"+
                    "KIEO,"+
                    "to_char(KIED,'{dateformat}') AS KIED,"+
                    "TY_LOC,"+
                    "NPCMT,"+
                    "VALN_CUR,"+
                    "VALT_CUR,"+
                    "VALB_CUR,"+
                    "CB,"+
                    "CL,"+
                    "CR,"+
                    "CU,"+
                    "to_char(DCL,'{dateformat}') AS DCL,"+
                    "ID_UDCL,"+
                    "IDC_L,"+
                    "C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,"+
                    "SZ.SC AS CS_ID_LKP,"+
                    "B.{lang} AS PZ_ID_LKP "+
                    "FROM {session_schema}.UMA_SLBF A "+
                    "LEFT JOIN {session_schema}.UMA_SZG SZ ON SZ.ID=A.CS_ID AND A.ID = {umaslbf_frm_slbf_id} "+
                    "LEFT JOIN {session_schema}.ALL_REG B ON B.ID=A.PZ_ID AND A.ID = {umaslbf_frm_slbf_id} "+
                    " WHERE A.ID = {umaslbf_frm_slbf_id}";

    public static final String UMA_NEW_BEJOVOSZALLITO_FEJ =
            "INSERT INTO {session_schema}.UMA_SLBF "+
                    "(ID,ID_SZ,P_ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,"+
                    "VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,SIG,"+
                    "ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,NPCMT,"+
                    "TY_LOC,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,"+
                    "C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5"+
                    ") VALUES (GEN_ID({session_schema}.S_UMA_SLBF),"+
                    "null,'{umaslbf_frm_slbf_p_id_sz}',{umaslbf_frm_slbf_nm},"+
                    "{umaslbf_frm_slbf_kp_sid},{umaslbf_frm_slbf_kp_tid},{umaslbf_frm_slbf_kp_a_id},"+
                    "{umaslbf_frm_slbf_kp_sz_id},{umaslbf_frm_slbf_kp_t_id},'{umaslbf_frm_slbf_k_ui}',"+
                    "{umaslbf_frm_slbf_vp_sid},{umaslbf_frm_slbf_vp_tid},{umaslbf_frm_slbf_vp_a_id},{umaslbf_frm_slbf_vp_sz_id},"+
                    "{umaslbf_frm_slbf_vp_t_id},{umaslbf_frm_slbf_vp_f_id},{umaslbf_frm_slbf_v_ui},"+
                    "'{umaslbf_frm_slbf_hv}',to_timestamp('{umaslbf_frm_slbf_d_l}','{timeformat}'),"+
                    "to_timestamp('{umaslbf_frm_slbf_d_k}','{dateformat}'),"+
                    "to_timestamp('{umaslbf_frm_slbf_d_t}','{dateformat}'),"+
                    "to_timestamp('{umaslbf_frm_slbf_d_f}','{dateformat}'),"+
                    "to_timestamp('{umaslbf_frm_slbf_d_p}','{dateformat}'),"+
                    "to_timestamp('{newmoddate}','{timeformat}'),"+
                    "'{umaslbf_frm_slbf_sig}',{session_userid},"+
                    "'{umaslbf_frm_slbf_hnt}',{umaslbf_frm_slbf_s_ne},"+
                    "{umaslbf_frm_slbf_s_af}, {umaslbf_frm_slbf_s_br},"+
                    "{umaslbf_frm_slbf_ev},{umaslbf_frm_slbf_cs_id}, "+
                    "{umaslbf_frm_slbf_pz_id},{umaslbf_frm_slbf_kieo},"+
                    "to_timestamp('{umaslbf_frm_slbf_kied}','{dateformat}'),"+
                    "'{nonpublic_note}',{type_loc},{netto_value_cur},{tax_value_cur},{brutto_value_cur},"+
                    "'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},"+
                    "to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl},"+
                    "'{langidc}',{c1},{c2},{c3},{c4},{c5},"+
                    "'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})";

    public static final String UMA_MOD_BEJOVOSZALLITO_FEJ =
            "UPDATE {session_schema}.UMA_SLBF SET P_ID_SZ = '{umaslbf_frm_slbf_p_id_sz}', NM = {umaslbf_frm_slbf_nm},"+
                    "KP_SID = {umaslbf_frm_slbf_kp_sid},KP_TID = {umaslbf_frm_slbf_kp_tid},"+
                    "KP_A_ID = {umaslbf_frm_slbf_kp_a_id},KP_SZ_ID = {umaslbf_frm_slbf_kp_sz_id},"+
                    "KP_T_ID = {umaslbf_frm_slbf_kp_t_id},K_UI = '{umaslbf_frm_slbf_k_ui}',"+
                    "VP_SID = {umaslbf_frm_slbf_vp_sid},VP_TID = {umaslbf_frm_slbf_vp_tid},"+
                    "VP_A_ID = {umaslbf_frm_slbf_vp_a_id},VP_SZ_ID = {umaslbf_frm_slbf_vp_sz_id},"+
                    "VP_T_ID = {umaslbf_frm_slbf_vp_t_id},VP_F_ID = {umaslbf_frm_slbf_vp_f_id},"+
                    "V_UI = {umaslbf_frm_slbf_v_ui},HV = '{umaslbf_frm_slbf_hv}',"+
                    "D_L = to_timestamp('{umaslbf_frm_slbf_d_l}','{timeformat}') ,"+
                    " D_K = to_timestamp('{umaslbf_frm_slbf_d_k}','{dateformat}'),"+
                    "D_T = to_timestamp('{umaslbf_frm_slbf_d_t}','{dateformat}') ,"+
                    "D_F = to_timestamp('{umaslbf_frm_slbf_d_f}','{dateformat}'),"+
                    "D_P = to_timestamp('{umaslbf_frm_slbf_d_p}','{dateformat}') ,"+
                    "SIG = '{umaslbf_frm_slbf_sig}',"+
                    "HNT = '{umaslbf_frm_slbf_hnt}',S_NE = {umaslbf_frm_slbf_s_ne},"+
                    "S_AF = {umaslbf_frm_slbf_s_af},S_BR = {umaslbf_frm_slbf_s_br},"+
                    "EV = {umaslbf_frm_slbf_ev},CS_ID = {umaslbf_frm_slbf_cs_id},"+
                    "PZ_ID = {umaslbf_frm_slbf_pz_id},"+
                    "KIEO = {umaslbf_frm_slbf_kieo},KIED = to_timestamp('{umaslbf_frm_slbf_kied}','{dateformat}') , "+
                    "ID_SZ = null ,MD = to_timestamp('{newmoddate}','{timeformat}') ,"+
                    "ID_U = {session_userid},NPCMT = '{nonpublic_note}',"+
                    "TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},"+
                    "CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},"+
                    "IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},"+
                    "T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},"+
                    "N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} "+
                    "WHERE ID = {umaslbf_frm_slbf_id} AND MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}')";

    public static final String UMA_DROP_BEJOVOSZALLITO_FEJ =
            "DELETE FROM {session_schema}.UMA_SLBF WHERE ID = {umaslbf_frm_slbf_id} "+
                    "AND MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}') AND ID_SZ NOT IN ("+
                    "SELECT A.ID_SZ FROM {session_schema}.UMA_SLBT A WHERE A.ID_SZ = {umaslbf_frm_slbf_id})";

    public static final String UMA_LOAD_BEJOVOSZALLITO_FEJ_OPEN_LKP =
            "SELECT " +
                    "L1.ID AS V_UI," +
                    "L1.FN AS V_UI_LKP," +
                    "L2.FN AS ID_U_LKP," +
                    "KP1.ID AS KP_TID," +
                    "KP1.N AS KP_SID_NM_LKP," +
                    "KT1.VAL AS KP_SID_ASZ_LKP," +
                    "KT2.VAL AS KP_SID_CJSZ_LKP," +
                    "KT3.VAL AS KP_SID_KASZ_LKP," +
                    "KTA1.ID AS KP_A_ID," +
                    "KTA1.Z AS KP_A_ID_Z_LKP," +
                    "KTA1.V AS KP_A_ID_V_LKP," +
                    "KTA1.U AS KP_A_ID_U_LKP," +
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
                    "FROM " +
                    "(SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D " +
                    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaslbf_frm_slbf_v_ui}) AS L1 ON D.DM=L1.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslbf_frm_slbf_id_u}) AS L2 ON D.DM=L2.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.v_stk_partner_lst WHERE SID = {umaslbf_frm_slbf_kp_sid}) AS KP1 ON D.DM=KP1.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umaslbf_frm_slbf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.v_stk_partner_lst WHERE SID = {umaslbf_frm_slbf_vp_sid}) AS VP1 ON D.DM=VP1.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umaslbf_frm_slbf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM " +
                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV  WHERE ID = {umaslbf_frm_slbf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM ";

    public static final String UMA_LOAD_BEJOVOSZALLITO_FEJ_LKP_LST =
            "SELECT 'KP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD "+
                    "WHERE SID_E = {umaslbf_frm_slbf_kp_sid} AND IV = 1 "+
                    "UNION (SELECT 'KP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "+
                    "WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber') "+
                    "UNION (SELECT 'KP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "+
                    "WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber') "+
                    "UNION (SELECT 'VP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umaslbf_frm_slbf_vp_sid} AND IV = 1) "+
                    "UNION (SELECT 'VP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "+
                    "WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber') "+
                    "UNION (SELECT 'VP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "+
                    "WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber') "+
                    "ORDER BY 1";
}
