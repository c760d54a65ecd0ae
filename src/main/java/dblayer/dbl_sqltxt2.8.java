package dblayer;

public class dbl_sqltxt2
{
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


}
