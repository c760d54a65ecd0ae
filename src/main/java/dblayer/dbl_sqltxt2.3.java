package dblayer;

/**
 * SQL statement templates; the {placeholders} are substituted before execution.
 */
public class dbl_sqltxt2
{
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
}
