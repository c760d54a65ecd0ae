package dblayer;

// This class contains SQLtext
public class dbl_sqltxt2 {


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


}
