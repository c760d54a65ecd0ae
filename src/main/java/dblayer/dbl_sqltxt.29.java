package dblayer;

// SQL text templates; the {name} tokens are placeholders for values filled in at run time.
public class dbl_sqltxt {
    public static final String UMA_LOAD_BEJOVOSZAMLA_FEJ_LKP_LST = "SELECT 'KP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umassbf_frm_ssbf_kp_sid} AND IV = 1 " +
            "UNION (SELECT 'KP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber') " +
            "UNION (SELECT 'KP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber') " +
            "UNION (SELECT 'VP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umassbf_frm_ssbf_vp_sid} AND IV = 1) " +
            "UNION (SELECT 'VP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber') " +
            "UNION (SELECT 'VP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber') " +
            "ORDER BY 1";

    public static final String UMA_MOD_BEJOVOSZAMLA_FEJCURRENCY = "UPDATE {session_schema}.UMA_SSBF "
            +"SET MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},"
            +"VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},"
            +"CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},"
            +"DCL = to_timestamp('{cur_loc_date}','{timeformat}' ) "
            +"WHERE ID = {umassbf_frm_ssbf_id} "
            +"AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')";

    public static final String UMA_NEW_BEJOVOSZAMLA_TETEL = "INSERT INTO {session_schema}.UMA_SSBT (ID,"
            +"ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,"
            +"TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,"
            +"TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,"
            +"VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
            +"VALUES (GEN_ID({session_schema}.S_UMA_SSBT),"
            +"{umassbt_frm_ssbt_id_sz},{umassbt_frm_ssbt_p_csz},'{umassbt_frm_ssbt_p_kat}','{umassbt_frm_ssbt_c_egy}',{umassbt_frm_ssbt_men},"
            +"{umassbt_frm_ssbt_meb},'{umassbt_frm_ssbt_mns}',{umassbt_frm_ssbt_kszn_id},"
            +"{umassbt_frm_ssbt_kszdb},{umassbt_frm_ssbt_ggyn_id},{umassbt_frm_ssbt_ggydb},{umassbt_frm_ssbt_lar},"
            +"'{umassbt_frm_ssbt_bon}',{umassbt_frm_ssbt_bsz},{umassbt_frm_ssbt_bert},"
            +"{umassbt_frm_ssbt_nar},{umassbt_frm_ssbt_nert},{umassbt_frm_ssbt_afa},{umassbt_frm_ssbt_bar},"
            +"'{umassbt_frm_ssbt_hnt}',to_timestamp('{newmoddate}','{timeformat}'),"
            +"{session_userid},{umassbt_frm_ssbt_ak},{type_loc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}',"
            +"'{cur_local}',{cur_loc_rate},{cur_loc_unit},{id_user_dcl},to_timestamp('{cur_loc_date}','{timeformat}' ),"
            +"{netto_value_curf},{tax_value_curf},{brutto_value_curf},{cur_loc_rate_f},{cur_loc_unit_f},to_timestamp('{cur_loc_date_f}','{timeformat}' ),{id_userdclf}"
            +",'{tax_label_bill}','{tax_label_loc}',{tax_label_idreg},'{langidc}',{id_msz1},{netto_value_msz1},{netto_value_cur_msz1},{id_msz2},{netto_value_msz2},{netto_value_cur_msz2},{id_msz3}"
            +",{netto_value_msz3},{netto_value_cur_msz3},{value_netto_msz4},{id_msz4},{netto_value_cur_msz4},'{mattername_print}',{mnp_type},{c1},{c2},{c3},{c5},{c4},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}')"
            +",to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";

    public static final String UMA_MOD_BEJOVOSZAMLA_TETEL = "UPDATE {session_schema}.UMA_SSBT "
            +"SET P_CSZ = {umassbt_frm_ssbt_p_csz},"
            +"P_KAT = '{umassbt_frm_ssbt_p_kat}',C_EGY = '{umassbt_frm_ssbt_c_egy}',"
            +"MEN = {umassbt_frm_ssbt_men},MEB = {umassbt_frm_ssbt_meb},MNS = '{umassbt_frm_ssbt_mns}',"
            +"KSZN_ID = {umassbt_frm_ssbt_kszn_id}, KSZDB = {umassbt_frm_ssbt_kszdb},GGYN_ID = {umassbt_frm_ssbt_ggyn_id},"
            +"GGYDB = {umassbt_frm_ssbt_ggydb},LAR = {umassbt_frm_ssbt_lar},BON = '{umassbt_frm_ssbt_bon}',BSZ = {umassbt_frm_ssbt_bsz},"
            +"BERT = {umassbt_frm_ssbt_bert},NAR = {umassbt_frm_ssbt_nar},NERT = {umassbt_frm_ssbt_nert},"
            +"AFA = {umassbt_frm_ssbt_afa},BAR = {umassbt_frm_ssbt_bar},HNT = '{umassbt_frm_ssbt_hnt}',"
            +"MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},AK = {umassbt_frm_ssbt_ak},"
            +"TY_LOC={type_loc},NPCMT = '{nonpublic_note}',"
            +"VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},"
            +"CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},"
            +"DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"
            +"VALN_CURF = {netto_value_curf},VALT_CURF = {tax_value_curf},VALB_CURF = {brutto_value_curf},"
            +"CRF = {cur_loc_rate_f},CUF = {cur_loc_unit_f},DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' ),"
            +"ID_UDCLF = {id_userdclf},"
            +"TAXL_B = '{tax_label_bill}',"
            +"TAXL_L = '{tax_label_loc}',TAXL_ID_REG = {tax_label_idreg},"
            +"IDC_L = '{langidc}',"
            +"ID_MSZ1 = {id_msz1},VALN_MSZ1 = {netto_value_msz1},VALN_CUR_MSZ1 = {netto_value_cur_msz1},"
            +"ID_MSZ2 = {id_msz2},VALN_MSZ2 = {netto_value_msz2},VALN_CUR_MSZ2 = {netto_value_cur_msz2},"
            +"ID_MSZ3 = {id_msz3},VALN_MSZ3 = {netto_value_msz3},VALN_CUR_MSZ3 = {netto_value_cur_msz3},"
            +"VALN_MSZ4 = {value_netto_msz4},ID_MSZ4 = {id_msz4},VALN_CUR_MSZ4 = {netto_value_cur_msz4},MNP = '{mattername_print}',MNP_TY = {mnp_type},"
            +"C1 = {c1},C2 = {c2},C3 = {c3},C5 = {c5},C4 = {c4},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5},"
            +"D1 = to_timestamp('{d1}','{dateformat}'),D2 = to_timestamp('{d2}','{dateformat}'), D3 = to_timestamp('{d3}','{dateformat}'), D4 = to_timestamp('{d4}','{dateformat}'), D5 = to_timestamp('{d5}','{dateformat}')"
            +" WHERE ID = {umassbt_frm_ssbt_id} "
            +"AND MD = to_timestamp('{umassbt_frm_ssbt_md}','{timeformat}') "
            +"AND ID_SZ IN (SELECT A.ID FROM UMA_SSBF A "
            +"WHERE A.ID = {umassbt_frm_ssbt_id_sz} AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))";

    public static final String UMA_MOD_BEJOVOSZAMLA_TETELCURRENCY = "UPDATE {session_schema}.UMA_SSBT "
            +"SET MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},"
            +"AK = {umassbt_frm_ssbt_ak},"
            +"VALN_CUR = {netto_value_cur},"
            +"VALT_CUR = {tax_value_cur},"
            +"VALB_CUR = {brutto_value_cur},"
            +"CB = '{cur_bill}',"
            +"CL = '{cur_local}',"
            +"CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ) "
            +"WHERE ID = {umassbt_frm_ssbt_id} AND MD = to_timestamp('{umassbt_frm_ssbt_md}','{timeformat}') "
            +"AND ID_SZ IN (SELECT A.ID FROM UMA_SSBF A "
            +"WHERE A.ID = {umassbt_frm_ssbt_id_sz} AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))";

    public static final String UMA_DROP_BEJOVOSZAMLA_TETEL = "DELETE FROM {session_schema}.UMA_SSBT "
            +"WHERE ID = {umassbt_frm_ssbt_id} AND MD = to_timestamp('{umassbt_frm_ssbt_md}','{timeformat}') "
            +"AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SSBF A "
            +"WHERE A.ID = {umassbf_frm_ssbf_id} AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))";

    public static final String UMA_DROP_BEJOVOSZAMLA_ALL_TETEL = "DELETE FROM {session_schema}.UMA_SSBT "
            +"WHERE ID_SZ = {umassbf_frm_ssbf_id} AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SSBF A "
            +"WHERE A.ID = {umassbf_frm_ssbf_id} AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))";

    public static final String UMA_LOAD_BEJOVOSZAMLA_TETEL_OPEN = "SELECT M.N AS CNAME, M.ID AS AT_TID,M.CD AS CODE_LKP, P.M_SID AS AT_SID,"
            +" R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP,"
            +" SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, T.ID AS ID, ID_SZ,P_CSZ,P_KAT,"
            +" P.NM AS P_CN, P.PCSZ AS P_PCSZ, P.MEEGYS_ID AS MEEGYS_ID, P2.NM AS KSZN_ID_LKP, P3.NM AS GGYN_ID_LKP,"
            +" C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,to_char(T.MD, '{timeformat}') AS MD,T.ID_U,AK ,"
            +"TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,to_char(DCL,'{dateformat}') AS DCL,"
            +"VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,to_char(DCLF,'{dateformat}') AS DCLF,"
            +"ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,"
            +"VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,"
            +"C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') "
            +"AS D2,to_char(D3,'{dateformat}') AS D3,to_char(D4,'{dateformat}') AS D4,to_char(D5,'{dateformat}') AS D5 "
            +"FROM {session_schema}.UMA_SSBT T "
            +"LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID "
            +"LEFT JOIN {session_schema}.STK_M M ON P.M_SID = M.SID AND  M.IV=1 "
            +"LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  "
            +"LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "
            +"LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "
            +"LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID "
            +"LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID "
            +"LEFT JOIN {session_schema}.UMA_PMTR P3 ON T.GGYN_ID = P3.ID "
            +"WHERE T.ID_SZ = {umassbf_frm_ssbf_id} " ;
    public static final String UMA_LOAD_BEJOVOSZAMLA_TETEL_LKP = "SELECT M.N AS CNAME, M.ID AS AT_TID,M.CD AS CODE_LKP,"
            +"P.M_SID AS AT_SID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, "
            +"P.NM AS P_CN, P.PCSZ AS P_PCSZ, P.MEEGYS_ID AS MEEGYS_ID "
            +"FROM {session_schema}.UMA_PMTR P "
            +"LEFT JOIN {session_schema}.STK_M M ON M.SID = P.M_SID AND  M.IV=1 "
            +"LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  "
            +"LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "
            +"LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "
            +"LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID "
            +"WHERE P.ID = {umassbt_frm_ssbt_p_csz} ";

    public static final String UMA_LOAD_BEJOVOSZAMLA_TETEL_SUM = "SELECT CAST(AK AS VARCHAR)||'%' AS SUM_AK,"
            +" SUM(NERT) AS SUM_NERT, SUM(AFA) AS SUM_AFA, SUM(BAR) AS SUM_BAR "
            +"FROM {session_schema}.UMA_SSBT WHERE ID_SZ = {umassbf_frm_ssbf_id} "
            +"GROUP BY AK ORDER BY AK";

    public static final String UMA_BEJOVOSZAMLA_GETITEMS="SELECT CAST(A.ID AS VARCHAR) AS ID,"
            + "CAST(A.P_CSZ AS VARCHAR) AS id_partnermatter,"
            + "CAST(B.M_SID AS VARCHAR) AS sid_matter,"
            + "CASE WHEN A.VALN_CUR<>0 THEN A.VALN_CUR ELSE A.NERT END AS sum_netto_value "
            + "FROM {session_schema}.UMA_SSBT A "
            + "JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID "
            + "WHERE ID_SZ={umassbf_frm_ssbf_id}";

     public static final String UMA_BEJOVOSZAMLA_GETITEMS_SSBT="SELECT CAST(A.ID AS VARCHAR) AS ID,"
            + "CAST(A.P_CSZ AS VARCHAR) AS id_partnermatter,"
            + "CAST(B.M_SID AS VARCHAR) AS sid_matter,"
            + "CASE WHEN A.VALN_CUR<>0 THEN A.VALN_CUR ELSE A.NERT END AS sum_netto_value "
            + "FROM {session_schema}.UMA_SSBT A "
            + "JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID "
            + "WHERE A.ID={umassbt_frm_ssbt_id}";

     public static final String UMA_BEJOVOSZAMLA_GETITEMS_CUR="SELECT CAST(A.ID AS VARCHAR) AS ID,"
            + "B.NM AS TITLE,"
            + "M.N AS orditem_frm_at_sid_nm_lkp,"
            + "A.MEN AS umassbt_frm_ssbt_men,"
            + "A.CR AS umassbf_currate,"
            + "A.VALN_CUR AS umassbt_frm_ssbt_nert,"
            + "A.VALT_CUR AS umassbt_frm_ssbt_afa,"
            + "A.VALB_CUR AS umassbt_frm_ssbt_bar "
            + "FROM {session_schema}.UMA_SSBT A "
            + "JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID "
            + "JOIN {session_schema}.v_stk_matter_lst M ON B.M_SID=M.SID "
            + "WHERE ID_SZ={umassbf_frm_ssbf_id} "
            + "ORDER BY A.ID";

/*Paraméter Management funkciók ----------------------------------------------------------- */

    public static final String UMA_NEW_PARAM = "INSERT INTO {session_schema}.UMA_PAR (ID,SM,NM,VL,DC,LOC,IV,IM,ED,ID_UE,MD,ID_UM)"
            +" VALUES (GEN_ID({session_schema}.S_UMA_PAR),'{umapar_frm_par_sm}','{umapar_frm_par_nm}','{umapar_frm_par_vl}',"
            +"'{umapar_frm_par_dc}', '{umapar_frm_par_loc}', 1 ,{umapar_frm_par_im},'NOW',{session_userid},'NOW',{session_userid})";

    public static final String UMA_QMOD_PARAM = "UPDATE {session_schema}.UMA_PAR SET "
            +" VL = '{umapar_frm_par_vl}', MD = 'NOW' ,ID_UM = {session_userid}"
            +" WHERE NM = '{umapar_frm_par_nm}' AND IV = 1 AND SM = '{umapar_frm_par_sm}'";

    public static final String UMA_SEL_PARAM = "SELECT ID,SM,NM,VL,DC,LOC,IV,IM,ED,ID_UE,MD,ID_UM "
            +"FROM {session_schema}.UMA_PAR WHERE IV = 1 AND LOC {umapar_frm_par_loc} AND SM = '{umapar_frm_par_sm}' AND NOT(NM LIKE '%P_SZ_ID' OR NM LIKE '%P_T_ID')";

    public static final String UMA_SEL_PARAM_ADDRESS = "SELECT A.ID,A.SM,A.NM,CASE WHEN ADNEW.ID IS NOT NULL THEN CAST(ADNEW.ID AS VARCHAR) ELSE A.VL END"
            + ",A.DC,A.LOC,A.IV,A.IM,A.ED,A.ID_UE,A.MD,A.ID_UM FROM {session_schema}.UMA_PAR A"
            + " JOIN {session_schema}.STK_P_AD AD ON CAST(A.VL AS BIGINT)=AD.ID"
            + " LEFT JOIN {session_schema}.STK_P_AD ADNEW ON ADNEW.SID_AD=AD.SID_AD AND ADNEW.IV=1"
            +" WHERE A.IV = 1 AND A.LOC {umapar_frm_par_loc}"
            + " AND A.SM = '{umapar_frm_par_sm}' AND NM LIKE '%P_A_ID'";

    public static final String UMA_SEL_PARAM_ATTRIB = "SELECT A.ID,A.SM,A.NM,CASE WHEN AVNEW.ID IS NOT NULL THEN CAST(AVNEW.ID AS VARCHAR) ELSE A.VL END"
            + ",A.DC,A.LOC,A.IV,A.IM,A.ED,A.ID_UE,A.MD,A.ID_UM"
            + " FROM public.UMA_PAR A"
            + " JOIN {session_schema}.STK_PGR_AV AV ON CAST(A.VL AS BIGINT)=AV.ID"
            + " LEFT JOIN  {session_schema}.STK_PGR_AV AVNEW ON AVNEW.VAL LIKE AV.VAL||'%' AND AVNEW.IV=1 AND AVNEW.ID_A IN (2,3)"
            + " WHERE A.IV = 1 AND A.LOC {umapar_frm_par_loc} AND A.SM = '{umapar_frm_par_sm}' AND (NM LIKE '%P_SZ_ID' OR NM LIKE '%P_T_ID')";
}
