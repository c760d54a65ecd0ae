package dblayer;

public class dbl_sqltxt {

//SSK modul Sql text
public static final String UMA_GET_SSKF_KIEGY_LIST="SELECT CAST(A.ID AS VARCHAR) AS ID,\n"
            +"to_char(A.D_K,'{dateformat}') AS TITLE,\n"
            +"B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )' AS stkpartnertable_frm_name,\n"
            +"to_char(A.D_T,'{dateformat}') AS umaskbf_frm_sskf_d_t,\n"
            +"to_char(A.D_F,'{dateformat}') AS umaskbf_frm_sskf_d_f,\n"
            +"A.HV AS umasskf_frm_sskf_hv,\n"
            +"CAST(A.S_BR-A.KIEO AS VARCHAR) AS umasskf_frm_fizosszeg,\n"
            +"CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umasskf_frm_belsosorszam,\n"
            +"CAST(A.S_BR AS VARCHAR) AS umasskf_frm_sskf_s_br,\n"
            +"PZ.PZNAME AS umasskf_frm_sskf_pz_id,\n"
            +"CAST(A.KIEO AS VARCHAR) AS umasskf_frm_sskf_kieo,\n"
            +"CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,\n"
            +"A.FIZMOD AS umasskf_frm_sskf_vp_f_id,\n"
            +"A.HNT AS msg_note_hdr \n"
            +"FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD \n"
            +"      FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND ({curid}=-1  OR PZ_ID={curid}) AND D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR)) AND C4=0) AA \n"
            +"     JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID \n"
            +"     LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A \n"
            +"JOIN (SELECT BB.N,BB.SID FROM {session_schema}.v_stk_partner_lst BB) B ON A.VP_SID = B.SID \n"
            +"LEFT JOIN {session_schema}.STK_P_AD C ON C.ID=A.VP_A_ID \n"
            +"JOIN (SELECT {lang} AS PZNAME,ID FROM {session_schema}.ALL_REG WHERE ID_DIC=7) PZ ON A.PZ_ID=PZ.ID ORDER BY 3,A.D_F,A.EV,A.SC,A.ID_SZ"; 

public static final String UMA_GET_SSKF_KIEGY_LIST_NUM="SELECT CAST(A.ID AS VARCHAR) AS ID,to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )'  AS TITLE,A.HV AS umasskf_frm_sskf_hv,A.S_BR-A.KIEO AS umasskf_frm_fizosszeg,A.CB AS umasskf_frm_sskf_pz_id,A.FIZMOD AS umasskf_frm_sskf_vp_f_id,CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umasskf_frm_belsosorszam,A.S_BR AS umasskf_frm_sskf_s_br,A.KIEO AS umasskf_frm_sskf_kieo,CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,COALESCE(A.T5,'') AS msg_details_title,A.HNT AS msg_note_hdr FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND  D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR))) AA JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A JOIN {session_schema}.v_stk_partner_lst B ON A.VP_SID = B.SID LEFT JOIN {session_schema}.STK_P_AD C ON A.VP_A_ID=C.ID ORDER BY 3,A.D_F";

public static final String UMA_GET_SSKF_KIEGY_LIST_NUM_SUBVENTION="SELECT CAST(A.ID AS VARCHAR) AS ID,to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )'  AS TITLE,A.HV AS umasskf_frm_sskf_hv,A.S_BR-A.KIEO AS umasskf_frm_fizosszeg,A.CB AS umasskf_frm_sskf_pz_id,A.FIZMOD AS umasskf_frm_sskf_vp_f_id,CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umasskf_frm_belsosorszam,A.S_BR AS umasskf_frm_sskf_s_br,A.KIEO AS umasskf_frm_sskf_kieo,CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,SUB.ERTEK AS uma_subvention_val,COALESCE(A.T5,'') AS msg_details_title,A.HNT AS msg_note_hdr "
                                                + "FROM (SELECT AA.ID AS ID_SSKF,AA.*,CC.SC,BB.{lang} AS FIZMOD FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND  D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR))) AA JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A JOIN {session_schema}.v_stk_partner_lst B ON A.VP_SID = B.SID "
                                                + "LEFT JOIN {session_schema}.UMA_SUB_I SUB ON SUB.ID_SSKF=A.ID_SSKF "
                                                + "LEFT JOIN {session_schema}.STK_P_AD C ON A.VP_A_ID=C.ID ORDER BY 3,A.D_F";

public static final String UMA_GET_SSKF_ISKIEGY_LIST="SELECT CAST(A.ID AS VARCHAR) AS ID,\n"
                            +"to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f\n"
                            +",B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )' AS TITLE,\n"
                            +"A.HV AS umasskf_frm_sskf_hv,\n"
                            +"A.FIZMOD AS umasskf_frm_sskf_vp_f_id,\n"
                            +"CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umasskf_frm_belsosorszam,\n"
                            +"A.S_BR AS umasskf_frm_sskf_s_br,\n"
                            +"PZ.PZNAME AS umasskf_frm_sskf_pz_id,\n"
                            +"A.KIEO AS umasskf_frm_sskf_kieo,\n"
                            +"CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,\n"
                            +"V.ptype AS uma_ssk_kiegy_paymenttype,\n"
                            +"A.T1 AS uma_ssk_kiegy_checknr,\n"
                            +"to_char(A.D1,'YYYY.MM.DD') AS uma_ssk_kiegy_checkexp,\n"
                            +"to_char(A.D2,'YYYY.MM.DD') AS uma_ssk_kiegy_checkpaiddate,\n"
                            +"A.HNT AS msg_note_hdr,A.NPCMT AS nonpublicnote_doc\n"
                            +" FROM (SELECT AA.*,CC.SC,BB.{lang} AS fizmod \n"
                            +"      FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND ({curid}=-1 OR PZ_ID={curid}) AND  D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((KIEO>=S_BR AND S_BR>=0) OR (KIEO<=S_BR AND S_BR<0))  AND (C4=0 OR (C4<>0 AND D2 IS NOT NULL))) AA       JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID \n"
                            +"      LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A \n"
                            +"JOIN {session_schema}.v_stk_partner_lst B ON A.VP_SID = B.SID \n"
                            +"LEFT JOIN {session_schema}.STK_P_AD C ON A.VP_A_ID=C.ID \n"
                            +"JOIN (SELECT {lang} AS PZNAME,ID FROM {session_schema}.ALL_REG WHERE ID_DIC=7) PZ ON A.PZ_ID=PZ.ID \n"
                            +"LEFT JOIN (SELECT ID,HUN AS ptype FROM public.ALL_REG WHERE ID_DIC=51) V ON A.C4=V.ID ORDER BY 3,A.D_F,A.EV,A.SC,A.ID_SZ";

public static final String UMA_GET_SSKF_FOLYKIEGY_LIST="SELECT CAST(A.ID AS VARCHAR) AS ID,to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f," +
                            "B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )' AS TITLE,A.HV AS umasskf_frm_sskf_hv,A.FIZMOD AS umasskf_frm_sskf_vp_f_id," +
                            "CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umasskf_frm_belsosorszam,A.S_BR AS umasskf_frm_sskf_s_br," +
                            "PZ.PZNAME AS umasskf_frm_sskf_pz_id,A.KIEO AS umasskf_frm_sskf_kieo,CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied," +
                            "V.ptype AS uma_ssk_kiegy_paymenttype," +
                            "A.T1 AS uma_ssk_kiegy_checknr,to_char(A.D1,'{dateformat}') AS uma_ssk_kiegy_checkexp," +
                            "A.HNT AS msg_note_hdr,A.NPCMT AS nonpublicnote_doc " +
                            "FROM (SELECT AA.*,CC.SC,BB.{lang} AS fizmod FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND  D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((KIEO>=S_BR AND S_BR>=0) OR (KIEO<=S_BR AND S_BR<0)) AND (C4<>0 AND D2 IS NULL)) AA " +
                            "JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID " +
                            "LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A " +
                            "JOIN {session_schema}.v_stk_partner_lst B ON A.VP_SID = B.SID " +
                            "LEFT JOIN {session_schema}.STK_P_AD C ON A.VP_A_ID=C.ID " +
                            "JOIN (SELECT {lang} AS PZNAME,ID FROM {session_schema}.ALL_REG WHERE ID_DIC=7) PZ ON A.PZ_ID=PZ.ID  " +
                            "LEFT JOIN (SELECT ID,{lang} AS ptype FROM {session_schema}.ALL_REG WHERE ID_DIC=51) V ON A.C4=V.ID ORDER BY 3,A.D_F";

public static final String UMA_SSK_SET_KIEGY="UPDATE {session_schema}.UMA_SSKF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},KIED=to_timestamp('{kiegydate}','{timeformat}'),D_P=to_timestamp('{kiegydate}','{timeformat}'),KIEO={kiegyosszeg},T5=T5||' '||'{kiegydate}'||': '||CAST(ROUND({kiegyosszeg}-COALESCE(KIEO,0),0) AS VARCHAR)||', ' WHERE ID={id}";
public static final String UMA_SSK_REVOKE_KIEGY="UPDATE {session_schema}.UMA_SSKF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},KIED=NULL,D_P=NULL,KIEO=0,C4=0,D1=NULL,D2=NULL,T1=NULL WHERE ID={id}";
public static final String UMA_SSK_REVOKE_KIEGY_CHECK="UPDATE {session_schema}.UMA_SSKF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},KIED=NULL,D_P=NULL,KIEO=0,C4=0,D1=NULL,D2=NULL,T1=NULL,NPCMT='{np_cmt}' WHERE ID={id}";
public static final String UMA_PARTNER_OUTSTAND="SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE,to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,A.S_BR-A.KIEO AS umasskf_frm_fizosszeg,A.CB AS umasskf_frm_sskf_pz_id,A.FIZMOD AS umasskf_frm_sskf_vp_f_id,A.S_BR AS umasskf_frm_sskf_s_br,A.KIEO AS umasskf_frm_sskf_kieo,CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,A.HV AS umasskf_frm_sskf_hv FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR)) AND VP_SID={partner_sid}) AA JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A  ORDER BY A.D_F";
public static final String UMA_PARTNER_DEBT="SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE,to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,A.S_BR-A.KIEO AS umasskf_frm_fizosszeg,A.CB AS umasskf_frm_sskf_pz_id,A.FIZMOD AS umasskf_frm_sskf_vp_f_id,A.S_BR AS umasskf_frm_sskf_s_br,A.KIEO AS umasskf_frm_sskf_kieo,CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,A.HV AS umasskf_frm_sskf_hv FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR)) AND VP_SID={partner_sid}) AA JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A  ORDER BY A.D_F";
public static final String UMA_SSK_SET_KIEGY_CHECK="UPDATE {session_schema}.UMA_SSKF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},KIED=to_timestamp('{kiegydate}','{timeformat}'),D_P=to_timestamp('{kiegydate}','{timeformat}'),KIEO={kiegyosszeg},C4={c4},D1=to_timestamp('{d1}','{timeformat}'),D2=to_timestamp('{d2}','{timeformat}'),T1='{t1}',NPCMT=NPCMT||' {np_cmt}' WHERE ID={id}";
public static final String UMA_SSK_SET_KIEGY_PAYCHECK="UPDATE {session_schema}.UMA_SSKF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},D2=to_timestamp('{d2}','{timeformat}'),NPCMT='{np_cmt}' WHERE ID={id}";

//partner Sql text
public static final String STK_PARTNER_GETDATA="SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}";
public static final String STK_PARTNERBANK_GETDATA="SELECT CAST(ID AS VARCHAR) AS ID,N,CAST(SID AS VARCHAR) AS SID,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE ID_G IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_BANK_GROUP')))";
public static final String STK_USER_SEARCH="SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,A.CMT AS STKPARTNER_FRM_NOTE_HDR,'user' AS ICONNAME,B.N AS LAWUSER_FRM_PERSONNAME,CAST(B.SID AS VARCHAR) AS TAG0 ,to_char(A.MD,'{timeformat}') AS TAG1 FROM {session_schema}.LAW_U A JOIN {session_schema}.STK_P B ON A.ID_P=B.SID WHERE A.IV = 1 AND A.IFORB = 0 AND B.IV = 1 AND UPPER(A.N) LIKE UPPER('{name}') ORDER BY 2";

}
