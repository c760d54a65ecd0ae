package dblayer;

/**
 * Változók, amelyek az SQL scriptet tartalmazzák, szamlazasi program
 *
 */
public class dbl_sqltxt2
{

   /**
    * KIMENŐSZÁLLÍTÓLEVÉL fej összegeinek frissítése a tételekből
    * paraméterek: deliveryhead_id, umaslkf_frm_slkf_pz_id, forint_curid, umaslkf_frm_slkf_vp_f_id, cash_paymode
    * forintos készpénzes fizetésnél a bruttó összeg 5-re kerekítve, egyébként forintnál egészre, más pénznemnél 2 tizedesre
    */
   public static final String MOD_KIMENOSZALLITOFEJ_SUM =
           "UPDATE {session_schema}.UMA_SLKF SET S_NE=(SELECT SUM(NERT) FROM {session_schema}.UMA_SLKT WHERE ID_SZ={deliveryhead_id}), " +
           "S_AF=(SELECT SUM(AFA) FROM {session_schema}.UMA_SLKT WHERE ID_SZ={deliveryhead_id})," +
           "S_BR=(SELECT CASE WHEN {umaslkf_frm_slkf_pz_id}={forint_curid} AND {umaslkf_frm_slkf_vp_f_id}={cash_paymode} " +
           "THEN  CASE WHEN MOD(SUM(BAR),5)>2.5 THEN SUM(BAR)+(5-MOD(SUM(BAR),5)) " +
           "ELSE SUM(BAR)-(MOD(SUM(BAR),5)) END " +
           "WHEN {umaslkf_frm_slkf_pz_id}={forint_curid} THEN ROUND(SUM(BAR),0) " +
           "ELSE ROUND(SUM(BAR),2) END FROM {session_schema}.UMA_SLKT WHERE ID_SZ={deliveryhead_id}) " +
           "WHERE ID={deliveryhead_id}";




   // ################################### KORREKCIO ################################

   /**
    * KORREKCIÓ - tételösszegek lekérése
    * paraméterek: newheadid
    * fieldname: nert, afa, bar
    * NERT, AFA, BAR - összegek
    * (tárgysor) NEWHEADID -  KIMENŐSZÁLLÍTÓLEVÉL azonosítója
    */
   public static final String UMA_GETCORRECTSUM_KIMENOSZALLITO_DETAILS =
           "SELECT CAST(SUM(NERT) AS VARCHAR) AS nert," +
           "CAST(SUM(AFA) AS VARCHAR) AS afa," +
           "CAST(SUM(BAR) AS VARCHAR) AS bar " +
           "FROM {session_schema}.UMA_SLKT " +
           "WHERE ID_SZ = {newheadid}";


   /**
    * KORREKCIÓ - összegek beállítása a kimenő szállítólevél fejben
    * paraméterek:newheadid,newnert,newafa,newbar
    * (tárgysor) NEWHEADID -  KIMENŐSZÁLLÍTÓLEVÉL azonosítója
    * (tárgysor) NEWNERT - nettó összeg
    * (tárgysor) NEWAFA - áfa összeg
    * (tárgysor) NEWBAR - bruttó összeg
    */
   public static final String UMA_CORRECTSUM_KIMENOSZALLITO_FEJ =
           "UPDATE {session_schema}.UMA_SLKF SET S_NE = {newnert}, S_AF = {newafa}, S_BR = {newbar} " +
           "WHERE ID = {newheadid} ";



   /**
    * KIMENŐSZÁLLÍTÓLEVÉL kiválasztott tételeinek negált másolata a korrekciós fejhez
    * paraméterek oldheadid,idlist,session_userid,newmoddate,umaslkf_frm_slkf_id
    * (tárgysor) OLDHEADID -  korrekció eredeti szállítólevél azonosítója
    * (tárgysor) IDLIST - kiválasztott részletek listája
    * (tárgysor) SESSION_USERID - user azonosítója
    * (tárgysor) NEWMODDATE - aktuális dátum
    * (tárgysor) UMASLKF_FRM_SLKF_ID - a korrekciós fej azonosítója
    */
   public static final String UMA_CORRECT_KIMENOSZALLITO_DETAILS =
   "INSERT INTO {session_schema}.UMA_SLKT "
      +"SELECT NEXTVAL('{session_schema}.S_UMA_SLKT'),{umaslkf_frm_slkf_id}, AT_SID,AT_TID,C_EGY,-MEN,-MEB,MNS,KSZN_ID,-KSZDB,GGYN_ID,-GGYDB,LAR,BON,BSZ,BERT,NAR,-NERT,-AFA,-BAR,HNT, "
     +"to_timestamp('{newmoddate}','{timeformat}'),{session_userid},AK,KSZN_SID,GGYN_SID "
      +"FROM {session_schema}.UMA_SLKT WHERE ID_SZ = {oldheadid} AND ID IN ({idlist})";



   /**
    * KORREKCIÓ - KIMENŐSZÁLLÍTÓLEVÉL korrekció törzszint kezelése
    * paraméterek newmoddate,timeformat, session_userid, umaslkf_frm_slkf_id, umaslkf_frm_slkf_md
    * fieldname:
    * (tárgysor) NEWMODDATE - aktuális dátum
    * (tárgysor) TIMEFORMAT - időformátum
    * (tárgysor) SESSION_USERID - user azonosítója
    * (tárgysor) UMASLKF_FRM_SLKF_ID - számla azonosítója
    * (tárgysor) UMASLKF_FRM_SLKF_MD - számla módosítás ideje
    */
   public static final String UMA_CORRECT_KIMENOSZALLITO_FEJ =
           "UPDATE {session_schema}.UMA_SLKF SET ST = {UMA_CONST_KSZ_STATE_CORRECT}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} " +
           "WHERE ID = {umaslkf_frm_slkf_id} AND ST = {UMA_CONST_KSZ_STATE_CLOSED} " +
           "AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}') ";


   /**
    * KORREKCIÓ - KIMENŐSZÁLLÍTÓLEVÉL korrekciót lezáró gomb
    * paraméterek newmoddate,timeformat,session_userid,umaslkf_frm_slkf_id_sz,umaslkf_frm_slkf_id
    * fieldname:
    * (tárgysor) NEWMODDATE- aktuális dátum
    * (tárgysor) TIMEFORMAT- időformátum
    * (tárgysor) SESSION_USERID- user azonosítója
    * (tárgysor) UMASLKF_FRM_SLKF_ID_SZ - számla azonosítója
    * (tárgysor) UMASLKF_FRM_SLKF_ID - korrekcionált számlaazonosító
    */
   public static final String UMA_CORRECTCLOSE_KIMENOSZALLITO_FEJ =
           "UPDATE {session_schema}.UMA_SLKF SET ID_SZ = {umaslkf_frm_slkf_id_sz}, ST = {UMA_CONST_KSZ_STATE_REPAIR}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} " +
           "WHERE ID = {umaslkf_frm_slkf_id} ";





   


   // ################################### PARTNERANYAG TÖRZS ####################################



   /**
    * ÚJ PARTNERANYAG
    */
   public static final String UMA_NEW_PARTNER_MATTER =
      "INSERT INTO {session_schema}.UMA_PMTR (ID,P_SID,M_SID,NM," +
      "ED,ID_UE,MD,ID_UM,ELL,ELL_ID,ELL_ED,SNM,PCSZ,SPCSZ,MEEGYS_ID) " +
      "VALUES (GEN_ID({session_schema}.S_UMA_PMTR),{umapmtr_frm_pmtr_p_sid}," +
           "{umapmtr_frm_pmtr_m_sid},'{umapmtr_frm_pmtr_nm}'," +
           "to_timestamp('{umapmtr_frm_pmtr_ed}','{timeformat}'),{session_userid}," +
           "to_timestamp('{umapmtr_frm_pmtr_md}','{timeformat}'),{session_userid},0,null,null," +
           "'{umapmtr_frm_pmtr_snm}','{umapmtr_frm_pmtr_pcsz}','{umapmtr_frm_pmtr_spcsz}', " +
              "{umapmtr_frm_pmtr_meegys_id})";

   
   /**
    * PARTNERANYAG módosítása, csak ha a módosítás ideje (MD) nem változott
    */
   public final static String UMA_MOD_PARTNER_MATTER =
            "UPDATE {session_schema}.UMA_PMTR " +
            "SET P_SID = {umapmtr_frm_pmtr_p_sid}," +
            "M_SID = {umapmtr_frm_pmtr_m_sid}," +
            "NM = '{umapmtr_frm_pmtr_nm}'," +
            "SNM = '{umapmtr_frm_pmtr_snm}'," +
            "PCSZ = '{umapmtr_frm_pmtr_pcsz}'," +
            "SPCSZ = '{umapmtr_frm_pmtr_spcsz}', " +
            "MEEGYS_ID = {umapmtr_frm_pmtr_meegys_id}, " +
            "MD = to_timestamp('{newmoddate}','{timeformat}')," +
            "ID_UM = {session_userid} " +
            "WHERE MD=to_timestamp('{umapmtr_frm_pmtr_md}','{timeformat}') AND ID = {umapmtr_frm_pmtr_id}";


   /**
    * PARTNERANYAG MEEGYS_ID mezőjének módosítása
    */
   public final static String UMA_MOD_PARTNER_MATTER_MEEGYS =
            "UPDATE {session_schema}.UMA_PMTR " +
            "SET MEEGYS_ID = {umapmtr_frm_pmtr_meegys_id}, " +
            "MD = to_timestamp('{newmoddate}','{timeformat}')," +
            "ID_UM = {session_userid} " +
            "WHERE ID = {umapmtr_frm_pmtr_id}";

   /**
    * PARTNERANYAG törlése, ha nem hivatkozik rá UMA_SSBT vagy UMA_SLBT tétel
    */
   public final static String UMA_DROP_PARTNER_MATTER =  
            "DELETE FROM {session_schema}.UMA_PMTR " +
            "WHERE MD=to_timestamp('{umapmtr_frm_pmtr_md}','{timeformat}') AND ID = {umapmtr_frm_pmtr_id}" +
            " AND ID NOT IN (SELECT A.P_CSZ FROM {session_schema}.UMA_SSBT A WHERE A.P_CSZ = {umapmtr_frm_pmtr_id})" +
            " AND ID NOT IN (SELECT A.P_CSZ FROM {session_schema}.UMA_SLBT A WHERE A.P_CSZ = {umapmtr_frm_pmtr_id}) ";


   /**
    * Ilyen partneranyag rekord megtalálása?
    */
   public static final String UMA_PMTR_SEARCH =
           "SELECT CAST(COUNT(ID) AS VARCHAR) AS pmattercount " +
           "FROM {session_schema}.UMA_PMTR " +
           "WHERE M_SID={umapmtr_frm_pmtr_m_sid} AND P_SID={umapmtr_frm_pmtr_p_sid}";

   /**
    * Ilyen partneranyag rekord megtalálása? (a módosított rekord kivételével)
    */
   public static final String UMA_PMTR_SEARCH_MOD =
           "SELECT CAST(COUNT(ID) AS VARCHAR) AS pmattercount " +
           "FROM {session_schema}.UMA_PMTR " +
           "WHERE M_SID={umapmtr_frm_pmtr_m_sid} AND P_SID={umapmtr_frm_pmtr_p_sid} AND ID<>{umapmtr_frm_pmtr_id}";



   /**
    * UMA_GETDATA_PARTNER_MATTER - PARTNERANYAG TÖRZS
    * paraméterek timeformat, lang, session_schema
    */
   public final static String UMA_GETDATA_PARTNER_MATTER =
            "SELECT A.ID,A.P_SID,A.M_SID,A.NM,A.SNM, A.PCSZ, A.SPCSZ, A.MEEGYS_ID, A.ED,A.ID_UE,to_char(A.MD,'{timeformat}') AS MD,A.ID_UM, M.N AS M_NM_LKP, " +
            "P.N AS P_NM_LKP, A.ELL, A.ELL_ID, to_char(A.ELL_ED,'{timeformat}') AS ELL_ED , L1.FN AS ELL_ID_LKP, R1.{lang} AS MEEGYS_ID_LKP " +
            "FROM {session_schema}.UMA_PMTR A " +
            "LEFT JOIN (SELECT 1 AS DM, ID, FN " +
            "FROM {session_schema}.LAW_U WHERE IV=1) L1 ON A.ELL_ID=L1.ID " +
            // raktári lekérdezések
            "LEFT JOIN (SELECT 1 AS DM, SID, N FROM {session_schema}.STK_M " +
            "WHERE IV = 1) M ON A.M_SID = M.SID " +
            "LEFT JOIN (SELECT 1 AS DM, SID, N FROM {session_schema}.STK_P " +
            "WHERE IV = 1) P ON A.P_SID = P.SID " +
            "LEFT JOIN {session_schema}.ALL_REG R1 ON A.MEEGYS_ID = R1.ID " +
            " WHERE 1 = 1 ";


   /**
    * UMA_GETDATA_PARTNER_MATTER_FORMSID - PARTNERANYAG TÖRZS
    * paraméterek mattersid,timeformat
    */
   public final static String UMA_GETDATA_PARTNER_MATTER_FORMSID =
            "SELECT A.ID,A.P_SID,A.M_SID,A.NM,A.SNM, A.PCSZ, A.SPCSZ, A.MEEGYS_ID, A.ED,A.ID_UE,to_char(A.MD,'{timeformat}') AS MD,A.ID_UM " +
            "FROM {session_schema}.UMA_PMTR A " +
            "WHERE M_SID={mattersid}";

   /**
    * UMA_ENG_PARTNER_MATTER
    * paraméterek: idlist, newmoddate,timeformat, session_userid
    * fieldname:
    * (tárgysor) IDLIST - kiválasztott rekordok listája
    * (tárgysor) NEWMODDATE- aktuális dátum
    * (tárgysor) TIMEFORMAT- időformátum
    * (tárgysor) SESSION_USERID- user azonosítója
    */
     public static final String UMA_ENG_PARTNER_MATTER =
             "UPDATE {session_schema}.UMA_PMTR SET ELL = 1, ELL_ED = to_timestamp('{newmoddate}','{timeformat}'), ELL_ID = {session_userid} " +
             "WHERE " +
             "ID IN ({idlist}) AND ELL = 0 AND M_SID <> 0";












   // ##################################### KIMENŐSZÁMLA ######################################


   /**
    * KIMENŐSZÁMLA FEJ
    * paraméterek timeformat, dateformat, umasskf_frm_sskf_id, session_schema
    */
   public static final String UMA_LOAD_KIMENOSZAMLA_FEJ =
           "SELECT A.ID,ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV," +
           "to_char(D_L,'{dateformat}') AS D_L,to_char(D_K,'{dateformat}') AS D_K,to_char(D_T,'{dateformat}') AS D_T,to_char(D_F,'{dateformat}') AS D_F,to_char(D_P,'{dateformat}') AS D_P," +
           "to_char(A.MD,'{timeformat}') AS MD,ST,SIG,A.ID_U,HNT,S_NE,S_AF,S_BR,A.EV,CS_ID,PZ_ID,to_char(PR_D,'{dateformat}') AS PR_D,PR_ID_U,PR_P," +
           "KIEO,to_char(KIED,'{dateformat}') AS KIED,CAST(TY_LOC AS VARCHAR) AS ty_loc,NPCMT,ROUND(VALN_CUR,2) AS VALN_CUR,ROUND(VALT_CUR,2) AS VALT_CUR,ROUND(VALB_CUR,2) AS VALB_CUR," +
           "CB,CL,ROUND(CR,2) AS CR,ROUND(CU,0) AS CU,to_char(DCL,'{dateformat}') AS DCL,ID_UDCL,VALT_CURF,VALN_CURF,ROUND(VALB_CURF,2) AS VALB_CURF,CRF," +
           "to_char(DCLF,'{dateformat}') AS DCLF,ID_UDCLF,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5," +
           "CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN ID_SZ IS NULL THEN '' ELSE CAST(ID_SZ AS VARCHAR) END AS umasskf_frm_fullid,C.SC " +
           "FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID = {umasskf_frm_sskf_id}) A " +
           "LEFT JOIN {session_schema}.UMA_SZG C ON A.CS_ID=C.ID";


   /**
    * KIMENŐSZÁMLA TÖBB REKORDOS HELYZET FEJ
    * paraméterek lang, session_schema, dateformat
    */
  public final static String UMA_SEARCH_KIMENOSZAMLA_FEJ =
             "SELECT A.ID AS ID,A.ID_SZ AS ID_SZ,A.NM AS NM, A.VP_SID AS VP_SID,to_char(A.D_L,'{dateformat}') AS D_L, to_char(A.D_K,'{dateformat}') AS D_K," +
           "A.S_BR AS S_BR ,A.EV AS EV,A.CS_ID AS CS_ID,A.ST AS ST, "
              + " B.N AS VP_SID_NM_LKP, C.SC AS CS_ID_LKP, D.{lang} AS NM_LKP, E2.{lang} AS ST_LKP " +
             "FROM {session_schema}.UMA_SSKF A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_REG D, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 WHERE "
              + "B.IV = 1 "
              + "AND B.SID = A.VP_SID "
              + "AND C.ID = A.CS_ID "
              + "AND D.ID = A.NM "
              + "AND E1.ID = E2.ID_DIC "
              + "AND E1.IDC = 'umasskf_st' "
              + "AND E2.IDC = CAST(A.ST  AS VARCHAR)";




    /**
    * KIMENŐSZÁMLA FEJ INSERT, kezdő állapotban, ID_SZ nélkül
    * paraméterek umasskf_frm_sskf_cs_id,umasskf_frm_sskf_nm,session_userid,umasskf_frm_sskf_sig,newmoddate,...
    * fieldname: cs_id,nm,md,id_u,sig,...
    * CS_ID,NM,MD,ID_U,SIG - megfelelő mezők
    * (tárgysor)UMASSKF_FRM_SSKF_CS_ID - csoport azonosítója
    * (tárgysor)UMASSKF_FRM_SSKF_NM - számla megnevezés azonosítója
    * (tárgysor)SESSION_USERID - user azonosítója
    * (tárgysor)NEWMODDATE - aktuális dátum
    */
   public final static String UMA_NEW_KIMENOSZAMLA_FEJ = 
           "INSERT INTO {session_schema}.UMA_SSKF (ID,ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID," +
           "VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,ST,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,PR_D,PR_ID_U,PR_P," +
           "KIEO,KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,VALT_CURF,VALN_CURF,VALB_CURF,CRF,DCLF," +
           "ID_UDCLF,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) " +
           "VALUES (GEN_ID({session_schema}.S_UMA_SSKF),null," +
           "{umasskf_frm_sskf_nm},{umasskf_frm_sskf_kp_sid}," +
           "{umasskf_frm_sskf_kp_tid},{umasskf_frm_sskf_kp_a_id}," +
           "{umasskf_frm_sskf_kp_sz_id},{umasskf_frm_sskf_kp_t_id}," +
           "{umasskf_frm_sskf_k_ui},{umasskf_frm_sskf_vp_sid}," +
           "{umasskf_frm_sskf_vp_tid},{umasskf_frm_sskf_vp_a_id}," +
           "{umasskf_frm_sskf_vp_sz_id},{umasskf_frm_sskf_vp_t_id}," +
           "{umasskf_frm_sskf_vp_f_id},'{umasskf_frm_sskf_v_ui}'," +
           "'{umasskf_frm_sskf_hv}',to_timestamp('{umasskf_frm_sskf_d_l}','{timeformat}')," +
           "to_timestamp('{umasskf_frm_sskf_d_k}','{dateformat}')," +
           "to_timestamp('{umasskf_frm_sskf_d_t}','{dateformat}')," +
           "to_timestamp('{umasskf_frm_sskf_d_f}','{dateformat}'),to_timestamp('{umasskf_frm_sskf_d_p}','{dateformat}')," +
           "to_timestamp('{newmoddate}','{timeformat}'),{UMA_CONST_KSZ_STATE_START},{umasskf_frm_sskf_sig},{session_userid}," +
           "'{umasskf_frm_sskf_hnt}',{umasskf_frm_sskf_s_ne},{umasskf_frm_sskf_s_af}, " +
           "{umasskf_frm_sskf_s_br},{umasskf_frm_sskf_ev},{umasskf_frm_sskf_cs_id}, " +
           "{umasskf_frm_sskf_pz_id},to_timestamp('{umasskf_frm_sskf_pr_d}','{dateformat}'), " +
           "{umasskf_frm_sskf_pr_id_u},{umasskf_frm_sskf_pr_p},{umasskf_frm_sskf_kieo}," +
           "to_timestamp('{umasskf_frm_sskf_kied}','{dateformat}'),{umasskf_frm_typeloc},'{nonpublic_note}'," +
           "{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit}," +
           "to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl},{tax_value_curf},{netto_value_curf},{brutto_value_curf}," +
           "{cur_loc_rate_f},to_timestamp('{cur_loc_date_f}','{timeformat}' ),{id_userdclf},'{langidc}'," +
           "{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5}," +
           "to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}')," +
           "to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";


   /**
    * KIMENŐSZÁMLA FEJ UPDATE
    * paraméterek timeformat,dateformat,umasskf_frm_sskf_st,umasskf_frm_sskf_id,
    * umasskf_frm_sskf_md ,umasskf_frm_sskf_pr_d,umasskf_frm_sskf_nm,...
    * fieldname: nm,kp_sid,kp_tid,kp_a_id,kp_sz_id,kp_t_id,k_ui,vp_sid,vp_tid,vp_a_id,vp_sz_id,vp_t_id,
    * vp_f_id,v_ui,hv,d_l,d_k,d_t,d_f,d_p,st,sig,id,hnt,ev,cs_id,pz_id,pr_d,pr_id_u,pr_p,kieo,kied
    * NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV -
    * mezők számlaazonosítókkal
    * paraméterek:
    * D_L,D_K,D_T,D_F,D_P - UMA_SSKF mezők
    * ST,SIG,ID -UMA_SSKF mezők
    * (tárgysor)UMASSKF_FRM_SSKF_ST - számla státusza
    * (tárgysor)UMASSKF_FRM_SSKF_ID - számla azonosítója
    * (tárgysor)UMASSKF_FRM_SSKF_MD - számla módosítás ideje
    * (tárgysor)UMASSKF_FRM_SSKF_PR_D - számla nyomtató dátuma
    * (tárgysor)UMASSKF_FRM_SSKF_NM - számla megnevezés azonosítója
    * ...
    */
   public final static String UMA_MOD_KIMENOSZAMLA_FEJ =
           "UPDATE {session_schema}.UMA_SSKF SET NM = {umasskf_frm_sskf_nm},KP_SID = {umasskf_frm_sskf_kp_sid},KP_TID = {umasskf_frm_sskf_kp_tid}," +
           "KP_A_ID = {umasskf_frm_sskf_kp_a_id},KP_SZ_ID = {umasskf_frm_sskf_kp_sz_id},KP_T_ID = {umasskf_frm_sskf_kp_t_id},K_UI = {umasskf_frm_sskf_k_ui}," +
           "VP_SID = {umasskf_frm_sskf_vp_sid},VP_TID = {umasskf_frm_sskf_vp_tid},VP_A_ID = {umasskf_frm_sskf_vp_a_id}," +
           "VP_SZ_ID = {umasskf_frm_sskf_vp_sz_id},VP_T_ID = {umasskf_frm_sskf_vp_t_id},VP_F_ID = {umasskf_frm_sskf_vp_f_id},V_UI = '{umasskf_frm_sskf_v_ui}'," +
           "HV = '{umasskf_frm_sskf_hv}',D_L = to_timestamp('{umasskf_frm_sskf_d_l}','{timeformat}') , D_K = to_timestamp('{umasskf_frm_sskf_d_k}','{dateformat}')," +
           "D_T = to_timestamp('{umasskf_frm_sskf_d_t}','{dateformat}') ,D_F = to_timestamp('{umasskf_frm_sskf_d_f}','{dateformat}')," +
           "D_P = to_timestamp('{umasskf_frm_sskf_d_p}','{dateformat}') ,ST = {umasskf_frm_sskf_st},SIG = {umasskf_frm_sskf_sig},HNT = '{umasskf_frm_sskf_hnt}'," +
           "S_NE = {umasskf_frm_sskf_s_ne},S_AF = {umasskf_frm_sskf_s_af},S_BR = {umasskf_frm_sskf_s_br},EV = {umasskf_frm_sskf_ev},CS_ID = {umasskf_frm_sskf_cs_id}," +
           "PZ_ID = {umasskf_frm_sskf_pz_id},PR_D = to_timestamp('{umasskf_frm_sskf_pr_d}','{dateformat}') ,PR_ID_U = {umasskf_frm_sskf_pr_id_u},PR_P = {umasskf_frm_sskf_pr_p}," +
           "KIEO = {umasskf_frm_sskf_kieo},KIED = to_timestamp('{umasskf_frm_sskf_kied}','{dateformat}') , ID_SZ = null ," +
           "MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},NPCMT = '{nonpublic_note}'," +
           "VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}'," +
           "CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl}," +
           "VALT_CURF = {tax_value_curf},VALN_CURF = {netto_value_curf},VALB_CURF = {brutto_value_curf},CRF = {cur_loc_rate_f}," +
           "DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' ),ID_UDCLF = {id_userdclf},IDC_L = '{langidc}'," +
           "C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1}," +
           "N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5},D1 = to_timestamp('{d1}','{dateformat}'),D2 = to_timestamp('{d2}','{dateformat}'), D3 = to_timestamp('{d3}','{dateformat}'), D4 = to_timestamp('{d4}','{dateformat}'), D5 = to_timestamp('{d5}','{dateformat}') " +
           "WHERE ID = {umasskf_frm_sskf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}')";

       /**
    * KIMENŐSZÁMLA FEJ devizás értékeinek módosítása, csak lezáratlan fejnél
    */
   public final static String UMA_MOD_KIMENOSZAMLA_FEJ_CURBILL = "UPDATE {session_schema}.UMA_SSKF " +
            "SET VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}'," +
            "CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl} " +
            "WHERE ID = {umasskf_frm_sskf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED}";

   /**
    * KIMENŐSZÁMLA TÉTEL devizás értékeinek módosítása
    */
   public final static String UMA_MOD_KIMENOSZAMLA_TETEL_CURBILL = "UPDATE {session_schema}.UMA_SSKT " +
            "SET VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}'," +
            "CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl} " +
            "WHERE ID = {umasskt_frm_sskt_id}";

   /**
    * KIMENŐSZÁMLA FEJ TÖRLÉS, ha nincs tétele
    */
   public final static String UMA_DROP_KIMENOSZAMLA_FEJ =
            "DELETE FROM {session_schema}.UMA_SSKF " +
            "WHERE ID = {umasskf_frm_sskf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}') " +
            "AND ID NOT IN (SELECT A.ID_SZ FROM {session_schema}.UMA_SSKT A WHERE A.ID_SZ = {umasskf_frm_sskf_id})";


   /**
    * KÉSZRE JELENTÉS - KIMENŐSZÁMLA törzszint kezelése
    * paraméterek newmoddate,timeformat, session_userid, umasskf_frm_sskf_id, umasskf_frm_sskf_md
    * fieldname:
    * (tárgysor) NEWMODDATE - aktuális dátum
    * (tárgysor) TIMEFORMAT - időformátum
    * (tárgysor) SESSION_USERID - user azonosítója
    * (tárgysor) UMASSKF_FRM_SSKF_ID - számla azonosítója
    * (tárgysor) UMASSKF_FRM_SSKF_MD - számla módosítás ideje
    */
   public static final String UMA_CHECKED_KIMENOSZAMLA_FEJ =
           "UPDATE {session_schema}.UMA_SSKF SET ST = {UMA_CONST_KSZ_STATE_CHECKED}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} " +
           "WHERE ID = {umasskf_frm_sskf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} " +
           "AND MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}') ";


   /**
    * LEZÁRÁS - KIMENŐSZÁMLA FEJ lezárása
    * paraméterek newmoddate,timeformat,session_userid,umasskf_frm_sskf_id_sz,umasskf_frm_sskf_id,umasskf_frm_sskf_md
    * fieldname:
    * (tárgysor) NEWMODDATE- aktuális dátum
    * (tárgysor) TIMEFORMAT- időformátum
    * (tárgysor) SESSION_USERID- user azonosítója
    * (tárgysor) UMASSKF_FRM_SSKF_ID_SZ - a beállítandó ID_SZ érték
    * (tárgysor) UMASSKF_FRM_SSKF_ID - számla azonosítója
    * (tárgysor) UMASSKF_FRM_SSKF_MD - számla módosítás ideje
    */
   public static final String UMA_CLOSE_KIMENOSZAMLA_FEJ =
           "UPDATE {session_schema}.UMA_SSKF SET ID_SZ = {umasskf_frm_sskf_id_sz}, ST = {UMA_CONST_KSZ_STATE_CLOSED}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} " +
           "WHERE ID = {umasskf_frm_sskf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} " +
           "AND MD = to_timestamp('{umasskf_frm_sskf_md}','{timeformat}')";




}
