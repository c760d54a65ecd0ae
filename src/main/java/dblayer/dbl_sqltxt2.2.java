package dblayer;

// SQL statement templates for the UMA tables, such as offer and offer-item
// inserts, updates, deletes, searches, clones and sums.
public class dbl_sqltxt2 {

    //**     UMA_OFFT: Árajánlati tételek

    //** UMA_OFFT --- Insert
    public final static String UMA_NEW_OFFT =       "INSERT INTO {session_schema}.UMA_OFFT (ID,ID_SZ,AT_SID,AT_TID,P_SID,P_TID,ME,ERT,SZ_ERT,RA_ERT,MD,ID_UM,SZ_ID,RA_ID, S_ERT, PC, KERT, CMT) VALUES (GEN_ID({session_schema}.S_UMA_OFFT),{umaofft_frm_offt_id_sz},{umaofft_frm_offt_at_sid},{umaofft_frm_offt_at_tid},{umaofft_frm_offt_p_sid},{umaofft_frm_offt_p_tid},{umaofft_frm_offt_me},{umaofft_frm_offt_ert}, {umaofft_frm_offt_sz_ert}, {umaofft_frm_offt_ra_ert},  to_timestamp('{newmoddate}','{timeformat}'), {session_userid}, {umaofft_frm_offt_sz_id}, {umaofft_frm_offt_ra_id}, {umaofft_frm_offt_s_ert}, {umaofft_frm_offt_pc}, {umaofft_frm_offt_kert} , '{umaofft_frm_offt_cmt}' )";
    //** UMA_OFFT --- Update
    public final static String UMA_MOD_OFFT=        "UPDATE {session_schema}.UMA_OFFT SET ID = {umaofft_frm_offt_id},ID_SZ = {umaofft_frm_offt_id_sz},AT_SID = {umaofft_frm_offt_at_sid},AT_TID = {umaofft_frm_offt_at_tid},P_SID = {umaofft_frm_offt_p_sid},P_TID = {umaofft_frm_offt_p_tid},ME = {umaofft_frm_offt_me},ERT = {umaofft_frm_offt_ert}, SZ_ERT = {umaofft_frm_offt_sz_ert}, RA_ERT = {umaofft_frm_offt_ra_ert}, MD = to_timestamp('{newmoddate}','{timeformat}'),SZ_ID = {umaofft_frm_offt_sz_id},RA_ID = {umaofft_frm_offt_ra_id}, S_ERT = {umaofft_frm_offt_s_ert} , ID_UM = {session_userid} , PC = {umaofft_frm_offt_pc}, KERT = {umaofft_frm_offt_kert}, CMT = '{umaofft_frm_offt_cmt}' WHERE ID = {umaofft_frm_offt_id}  AND MD = to_timestamp('{umaofft_frm_offt_md}','{timeformat}')";
    //** UMA_OFFT --- Uniqueness check
    public final static String UMA_OFFT_UC_AT_SID = "SELECT 1 FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaofft_frm_offt_id_sz} AND AT_SID = {umaofft_frm_offt_at_sid}";
    //** UMA_OFFT --- Delete
    public final static String UMA_DROP_OFFT =          "DELETE FROM {session_schema}.UMA_OFFT WHERE MD=to_timestamp('{umaofft_frm_offt_md}','{timeformat}') AND ID = {umaofft_frm_offt_id}";
    public final static String UMA_DROP_OFFT_ALL =          "DELETE FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaoffr_frm_offr_id} AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_OFFR A WHERE A.ID = {umaoffr_frm_offr_id} AND A.MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}'))";

    //** UMA_SSBF / UMA_SSBT: search and load
    public final static String UMA_SEARCH_SSBF_SSBT =       "SELECT F.ID AS FID, F.KP_SID AS KP_SID, F.KP_TID AS KP_TID, KP.N AS KP_SID_NM_LKP, to_char(F.D_K,'{dateformat}') AS D_K, M.N AS CNAME, M.ID AS AT_TID, P.M_SID AS AT_SID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, T.ID AS ID, T.ID_SZ AS ID_SZ ,P_CSZ,P_KAT, P.NM AS P_CN, P.PCSZ AS P_PCSZ, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,T.HNT AS HNT,to_char(T.MD,'{timeformat}') AS MD,T.ID_U,AK FROM {session_schema}.UMA_SSBT T LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID AND P.M_SID <> 0 LEFT JOIN {session_schema}.STK_M M ON P.M_SID = M.SID AND  M.IV=1 LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1 WHERE ";
    public final static String UMA_SEARCH_SSBF_SSBT_DTM =       "SELECT CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CAST(F.ID_SZ AS VARCHAR) AS TITLE, KP.N AS umassbf_frm_ssbf_kp_sid_nm_lkp, to_char(F.D_K,'{dateformat}') AS umassbf_frm_ssbf_d_k, F.HV AS umassbf_frm_ssbf_hv, P.NM AS umassbt_frm_ssbt_p_cn, P.PCSZ AS umapmtr_frm_pmtr_pcsz, T.HNT AS umassbt_frm_ssbt_hnt, M.N AS umassbt_frm_ssbt_at_sid_nm_lkp, R1.{lang} AS umassbt_frm_ssbt_at_sid_megy_lkp, R2.{lang} AS umassbt_frm_ssbt_at_sid_vtsz_lkp, R4.{lang} AS umassbt_frm_ssbt_at_sid_env_lkp, C_EGY AS umassbt_frm_ssbt_c_egy, MEN AS umassbt_frm_ssbt_men, MEB AS umassbt_frm_ssbt_meb, MNS AS umassbt_frm_ssbt_mns, P2.NM AS umassbt_frm_ssbt_kszn, KSZDB AS umassbt_frm_ssbt_kszdb, P3.NM AS umassbt_frm_ssbt_ggyn, GGYDB AS umassbt_frm_ssbt_ggydb, LAR AS umassbt_frm_ssbt_lar, BON AS umassbt_frm_ssbt_bon, BSZ AS umassbt_frm_ssbt_bsz, BERT AS umassbt_frm_ssbt_bert, NAR AS umassbt_frm_ssbt_nar, NERT AS umassbt_frm_ssbt_nert, AFA AS umassbt_frm_ssbt_afa, BAR AS umassbt_frm_ssbt_bar, AK AS umassbt_frm_ssbt_ak FROM {session_schema}.UMA_SSBT T LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID/* AND P.M_SID <> 0*/ LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON P.M_SID = M.SID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1 LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID LEFT JOIN {session_schema}.UMA_PMTR P3 ON T.GGYN_ID = P3.ID WHERE ";
    public final static String UMA_SEARCH_SSBF_SSBT_DTM2 = "SELECT CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CAST(F.ID_SZ AS VARCHAR) AS TITLE, KP.N AS umassbf_frm_ssbf_kp_sid_nm_lkp, to_char(F.D_K,'{dateformat}') AS umassbf_frm_ssbf_d_k, F.P_ID_SZ AS umassbf_frm_ssbf_id_sz,"
            + "F.HV AS umassbf_frm_ssbf_hv, P.NM AS umassbt_frm_ssbt_p_cn, P.PCSZ AS umapmtr_frm_pmtr_pcsz, T.HNT AS umassbt_frm_ssbt_hnt, M.N AS umassbt_frm_ssbt_at_sid_nm_lkp, R1.{lang} AS umassbt_frm_ssbt_at_sid_megy_lkp, R2.{lang} AS umassbt_frm_ssbt_at_sid_vtsz_lkp, R4.{lang} AS umassbt_frm_ssbt_at_sid_env_lkp,"
            + " C_EGY AS umassbt_frm_ssbt_c_egy, MEN AS umassbt_frm_ssbt_men, MEB AS umassbt_frm_ssbt_meb, MNS AS umassbt_frm_ssbt_mns, P2.NM AS umassbt_frm_ssbt_kszn, KSZDB AS umassbt_frm_ssbt_kszdb, P3.NM AS umassbt_frm_ssbt_ggyn, GGYDB AS umassbt_frm_ssbt_ggydb,"
            + " LAR AS umassbt_frm_ssbt_lar, BON AS umassbt_frm_ssbt_bon, BSZ AS umassbt_frm_ssbt_bsz, BERT AS umassbt_frm_ssbt_bert, NAR AS umassbt_frm_ssbt_nar, NERT AS umassbt_frm_ssbt_nert, AFA AS umassbt_frm_ssbt_afa, BAR AS umassbt_frm_ssbt_bar, AK AS umassbt_frm_ssbt_ak"
            + " FROM {session_schema}.UMA_SSBT T LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID/* AND P.M_SID <> 0*/ LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON P.M_SID = M.SID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "
            + "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1 LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID LEFT JOIN {session_schema}.UMA_PMTR P3 ON T.GGYN_ID = P3.ID"
            + " WHERE  F.D_T >= to_timestamp('{umassbf_frm_ssbf_d_k_start}','{dateformat}')  AND "
            + " F.D_T <= to_timestamp('{umassbf_frm_ssbf_d_k_end}','{dateformat}')  AND "
            + " UPPER(T.HNT) LIKE UPPER('%{umassbt_frm_ssbt_hnt}%') AND "
            + " (P.SPCSZ IS NULL OR UPPER(P.SPCSZ) LIKE UPPER('%{umapmtr_frm_pmtr_pcsz}%')) AND "
            + " UPPER(P.SNM) LIKE UPPER('%{umassbt_frm_ssbt_p_cn}%') AND "
            + "({umassbt_frm_ssbt_nar_start} =-1 OR t.nar >= {umassbt_frm_ssbt_nar_start}) "
            + " AND ({umassbt_frm_ssbt_nar_end}=-1 OR t.nar <= {umassbt_frm_ssbt_nar_end}) "
            + " ORDER BY F.EV,C.SC,F.ID_SZ";
    public final static String UMA_LOAD_SSBF_SSBT =     "SELECT F.ID AS FID, F.KP_SID AS KP_SID, F.KP_TID AS KP_TID, KP.N AS KP_SID_NM_LKP, to_char(F.D_K,'{dateformat}') AS D_K, M.N AS CNAME, M.ID AS AT_TID, P.M_SID AS AT_SID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, T.ID AS ID, T.ID_SZ AS ID_SZ ,P_CSZ,P_KAT, P.NM AS P_CN, P.PCSZ AS P_PCSZ, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,T.HNT AS HNT,to_char(T.MD,'{timeformat}') AS MD,T.ID_U,AK FROM {session_schema}.UMA_SSBT T LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID AND P.M_SID <> 0 LEFT JOIN {session_schema}.STK_M M ON P.M_SID = M.SID AND  M.IV=1 LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1 WHERE   T.ID = {umassbt_frm_ssbt_id}";



    public final static String UMA_CLONE_OFFR =               "INSERT INTO {session_schema}.UMA_OFFR SELECT"
                                            + "  {umaoffr_frm_offr_new_id}," //ID
                                            + "EV," //EV
                                            + "CS_ID," //CS_ID
                                            + "null," //ID_SZ
                                            + "'{umaoffr_frm_offr_nms}'," //NMS
                                            + "10," //ST
                                            + "P_SID," //P_SID
                                            + "P_TID," //P_TID
                                            + "DLD," //DLD
                                            + "to_timestamp('{newmoddate}','{timeformat}')," //ED
                                            + "{session_userid}," //ID_UE
                                            + "to_timestamp('{newmoddate}','{timeformat}')," //MD
                                            + "{session_userid}," //ID_UM
                                            + "S_ERT, CMT, 0, 0, 0, 0,0,0,0, null,0,null,0,null,0,null,0,null,0,null,0,null,0,0,0,null,0,1,0,1 "
                                            + "FROM {session_schema}.UMA_OFFR "
                                            + "WHERE ID = {umaoffr_frm_offr_id}";

    public final static String UMA_NEW_VERSION_OFFR = "INSERT INTO {session_schema}.UMA_OFFR SELECT"
                                            + "  {umaoffr_frm_offr_new_id}," //ID
                                            + "EV," //EV
                                            + "CS_ID," //CS_ID
                                            + "ID_SZ," //ID_SZ
                                            + "NMS," //NMS
                                            + "ST," //ST
                                            + "P_SID," //P_SID
                                            + "P_TID," //P_TID
                                            + "DLD," //DLD
                                            + "ED," //ED
                                            + "ID_UE," //ID_UE
                                            + "MD," //MD
                                            + "ID_UM," //ID_UM
                                            + "S_ERT, CMT, ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID,RD,ID_RD,SD,ID_SD,AD,ID_AD,RFD,ID_RFD,WD,ID_WD,FD,ID_FD,PD,ID_PD, ID_KIV_TID, P_ST, P_DLD, P_KTSG,  VER, ID_SSKF, 0 "
                                            + "FROM {session_schema}.UMA_OFFR "
                                            + "WHERE ID = {umaoffr_frm_offr_id}";


    public final static String UMA_CLONE_OFFT =         "INSERT INTO {session_schema}.UMA_OFFT SELECT "
                                            + " NEXTVAL('{session_schema}.S_UMA_OFFT')," //ID
                                            + "{umaoffr_frm_offr_new_id}," //ID_SZ
                                            + "AT_SID," //AT_SID
                                            + "AT_TID," //AT_TID
                                            + "P_SID," //P_SID
                                            + "P_TID," //P_TID
                                            + "ME," //ME
                                            + "ERT," //ERT
                                            + "to_timestamp('{newmoddate}','{timeformat}')," //MD
                                            + "{session_userid}," //ID_UM
                                            + "SZ_ERT," //SZ_ERT
                                            + "RA_ERT," //RA_ERT
                                            + "SZ_ID," //SZ_ID
                                            + "RA_ID," //RA_ID
                                            + "S_ERT, PC, KERT, CMT " //S_ERT,PC,KERT,CMT
                                            + " FROM {session_schema}.UMA_OFFT "
                                            + "WHERE ID_SZ = {umaoffr_frm_offr_id} ";


    public final static String UMA_CHANGE_STATE_OFFT        = "UPDATE {session_schema}.UMA_OFFR SET ST = {umaoffr_frm_offr_st}, MD = to_timestamp('{newmoddate}','{timeformat}'), {datefield} = to_timestamp('{newactdate}','{timeformat}'), {datefielduser} = {session_userid} ,ID_UM = {umaoffr_frm_offr_id_um} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}')";
    public final static String UMA_CHANGE_STATE_OFFT_PRO    = "UPDATE {session_schema}.UMA_OFFR SET P_ST = {umaoffr_frm_offr_p_st}, MD = to_timestamp('{newmoddate}','{timeformat}'), {datefield} = to_timestamp('{newactdate}','{timeformat}'), {datefielduser} = {session_userid} ,ID_UM = {umaoffr_frm_offr_id_um} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}')";

    //** UMA_SSKT: invoice item totals; cash payments in the local currency are rounded to 5
    public final static String UMA_LOAD_KIMENOSZAMLA_TETEL_FULL_SUM = "SELECT SUM(NERT) AS S_NE, SUM(AFA) AS S_AF,CASE WHEN {umasskf_frm_sskf_pz_id}={forint_curid} AND {umasskf_frm_sskf_vp_f_id}={cash_paymode} THEN  CASE WHEN MOD(SUM(BAR),5)>2.5 THEN SUM(BAR)+(5-MOD(SUM(BAR),5)) ELSE SUM(BAR)-(MOD(SUM(BAR),5)) END WHEN {umasskf_frm_sskf_pz_id}={forint_curid} THEN ROUND(SUM(BAR),0) ELSE ROUND(SUM(BAR),2) END AS S_BR,CASE WHEN CL='HUF' THEN ROUND(SUM(VALN_CUR),0) ELSE SUM(VALN_CUR) END AS VALN_CUR,CASE WHEN CL='HUF' THEN ROUND(SUM(VALT_CUR),0) ELSE SUM(VALT_CUR) END AS VALT_CUR,CASE WHEN CL='HUF' THEN ROUND(SUM(VALB_CUR),0) ELSE SUM(VALB_CUR) END AS VALB_CUR FROM {session_schema}.UMA_SSKT WHERE ID_SZ = {umasskf_frm_sskf_id} GROUP BY CL";
    //** UMA_SSKT: fill in the default currency where it is missing
    public final static String UMA_KIMENOSZAMLA_SET_LOCALCURRENCY = "UPDATE UMA_SSKT SET CL='{defcurrency}' WHERE (CL IS NULL OR CL='') AND ID_SZ={umasskf_frm_sskf_id}";
    //** UMA_SSKF: number of other unsaved invoices after the begin date
    public final static String UMA_KIMENOSZAMLA_CHECKUNSAVED = "SELECT CAST(COUNT(*) AS VARCHAR) AS DB FROM {session_schema}.UMA_SSKF WHERE D_K >to_timestamp('{begindate}','{dateformat}') AND ST=1 AND ID<>{umasskf_frm_sskf_id}";
    //** Net, tax and gross totals of the project's stock items priced from the offer
    public final static String UMA_NEW_DETAILS_FROM_STO_SUM = "SELECT COALESCE(SUM(V.MEN * (V.LAR + V.LAR * P.PC /100)),'0') AS NERT, COALESCE(SUM(V.MEN * (V.LAR + V.LAR * P.PC/100)/100*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99')),'0') AS AFA , COALESCE(SUM(V.MEN * (V.LAR + V.LAR * P.PC /100) + (V.MEN * (V.LAR + V.LAR * P.PC/100))/100*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99')),'0') AS BAR FROM {session_schema}.V_PRJ_BL V LEFT JOIN {session_schema}.UMA_OFFT P ON V.ID_PROJ = P.ID_SZ AND V.AT_SID = P.AT_SID LEFT JOIN {session_schema}.STK_M M ON M.SID = V.AT_SID LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID WHERE V.ID_PROJ = {umasskt_frm_sskt_id_sz} AND M.IV=1";
    //** UMA_OFFR: total of the offer items
    public final static String UMA_SUM_OFFT = "UPDATE {session_schema}.UMA_OFFR SET S_ERT = (SELECT SUM(S_ERT) AS S_ERT FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaoffr_frm_offr_id}) WHERE ID = {umaoffr_frm_offr_id}";
    //** UMA_OFFT: copy the items whose quantity exceeds what the project already booked, with the remaining quantity
    public final static String UMA_NEW_DETAILS_DIFF_FROM_STO = "INSERT INTO {session_schema}.UMA_OFFT SELECT NEXTVAL('S_UMA_OFFT'),{umaoffr_frm_offr_new_id},A.AT_SID,AT_TID,P_SID,P_TID, (A.ME-COALESCE(B.MEN,0)) AS ME,ERT,to_timestamp('{newmoddate}','{timeformat}'),{session_userid},SZ_ERT,RA_ERT,SZ_ID,RA_ID, ((A.ME-COALESCE(B.MEN,0)) * KERT) AS S_ERT, PC, KERT, A.CMT  FROM {session_schema}.UMA_OFFT A LEFT JOIN (SELECT AT_SID, SUM(MEN) AS MEN FROM V_PRJ_BL WHERE ID_PROJ = {umaoffr_frm_offr_id} GROUP BY AT_SID) B ON A.AT_SID = B.AT_SID WHERE A.ID_SZ = {umaoffr_frm_offr_id} AND A.ME > COALESCE(B.MEN,0)";

}
