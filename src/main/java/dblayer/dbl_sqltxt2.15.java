package dblayer;

/**
 * SQL statement templates, among them those for incoming invoice item (UMA_SSBT) handling:
 * insert, update, delete, lookup, summary, storno and correction queries.
 */
public class dbl_sqltxt2 {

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
    
}
