package dblayer;

// SQL text templates for order, store and laboratory queries. The {name} markers are
// placeholders that are filled in before a statement is run.
public class dbl_sqltxt_ord
{
    //Raktáron lévő cikkek beszerzési listája
    //<editor-fold desc="StoreMatterFor">
    
    public static final String ORD_SALES_FORG="SELECT '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR)||';'|| CAST(A.SID_CO AS VARCHAR) AS ID," +
"CASE WHEN A.ID_MN=2 THEN 'green' ELSE 'black' END AS FGCOLOR," +
"P.N AS stkpartnertable_frm_name," +
"COALESCE(AD.name,'') AS stkpartner_frm_addr0010," +
"M.N AS TITLE,to_char(A.MD,'{dateformat}') AS msg_date_hdr," +
"MN_REG.{lang} AS store_frm_mn," +
"ROUND(COALESCE(COALESCE(OFIO.NET,OFI.NET),MI.NET)) AS store_frm_netto," +
"CASE WHEN A.ID_MN<>2 THEN COALESCE(BSZT.NAR,MI.PR) ELSE CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END END AS umassbt_frm_ssbt_nar," +
"CASE WHEN A.ID_MN<>2 THEN COALESCE(BSZ_REG.{lang},'{defcur}') ELSE COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) END AS umasskf_frm_sskf_pz_id," +
"CASE WHEN A.ID_MN<>2 THEN CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR)||' ('||BSZ.P_ID_SZ||')' ELSE OFIO.NR_B END AS umasskf_frm_belsosorszam," +
"CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR AS multihead_frm_numberdef FROM " +
"(SELECT * FROM {session_schema}.STO_MH WHERE ID_MN IN (2,1,18) AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A " +
"JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK<>1) MI ON MI.ID_MH=A.ID "+ 
"JOIN {session_schema}.STO_MN MN ON A.ID_MN=MN.ID " +
"JOIN {session_schema}.ALL_REG MN_REG ON MN_REG.ID=MN.ID_REG " +
"JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 {matter_cond} "+
"LEFT JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID AND A.ID_MN=2 " +
"LEFT JOIN {session_schema}.OFI_C OFI ON OFI.ID_MI=MI.ID AND A.ID_MN IN (1,19) " +
"LEFT JOIN {session_schema}.STK_P P ON A.SID_CO=P.SID AND P.IV=1 {partner_cond} "+
"LEFT JOIN {session_schema}.v_stk_address AD ON A.SID_AD=AD.SID_AD " +
"LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH " +
"LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID " +
"LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI " +
"LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID " +
"LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI " +
"LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ " +
"LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID " +
"LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH " +
"LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID " +
"LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID " +
"ORDER BY A.MD,M.N,P.N";
    
    public static final String ORD_STOREMATTER_FORG=""
+" SELECT '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR)||';'|| CAST(A.SID_CO AS VARCHAR) AS ID,\n"
+"CASE WHEN A.ID_MN=2 THEN 'green' ELSE 'black' END AS FGCOLOR,\n"
+"P.N AS stkpartnertable_frm_name,\n"
+"COALESCE(AD.name,'') AS stkpartner_frm_addr0010,\n"
+"M.N AS TITLE,to_char(A.MD,'{dateformat}') AS msg_date_hdr,\n"
+"MN_REG.{lang} AS store_frm_mn,\n"
+"ROUND(COALESCE(COALESCE(OFIO.NET,OFI.NET),MI.NET)) AS store_frm_netto,\n"
+"COALESCE(PCKM.N,'') As packname,\n"
+"PCK.NET AS packnetto,\n"
+"CASE WHEN PCK.NET=0 THEN 0 ELSE COALESCE(ROUND(MI.NET/PCK.NET,2),0) END fuv_net_hdr,\n"
+"CASE WHEN A.ID_MN<>2 THEN COALESCE(BSZT.NAR,MI.PR) ELSE CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END END AS umassbt_frm_ssbt_nar,\n"
+"CASE WHEN A.ID_MN<>2 THEN COALESCE(BSZ_REG.{lang},'{defcur}') ELSE COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) END AS umasskf_frm_sskf_pz_id,\n"
+"CASE WHEN A.ID_MN<>2 THEN CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR)||' ('||BSZ.P_ID_SZ||')' ELSE OFIO.NR_B END AS umasskf_frm_belsosorszam,\n"
+"CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR AS multihead_frm_numberdef,COALESCE(OFIO.NR_O,'') AS ordc_frm_connectstr\n"
+"            FROM (SELECT * FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A \n"
+"            JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID \n"
+"            JOIN {session_schema}.STO_MN MN ON A.ID_MN=MN.ID \n"
+"            JOIN {session_schema}.ALL_REG MN_REG ON MN_REG.ID=MN.ID_REG \n"
+"            JOIN {session_schema}.v_stk_matter_lst M ON MI.SID_M=M.SID {matter_cond} \n"
+"            LEFT JOIN (SELECT * FROM public.STO_MI WHERE IV=1 AND IPCK=1) PCK ON PCK.ID=MI.ID_IN \n"
+"            LEFT JOIN {session_schema}.v_stk_matter_lst PCKM ON PCK.SID_M=PCKM.SID\n"
+"            LEFT JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID AND A.ID_MN=2 \n"
+"            LEFT JOIN {session_schema}.OFI_C OFI ON OFI.ID_MI=MI.ID AND A.ID_MN IN (1,19) \n"
+"            LEFT JOIN {session_schema}.STK_P P ON A.SID_CO=P.SID AND P.IV=1 AND A.ID_MN IN (1,2,19)\n"
+"            LEFT JOIN {session_schema}.STO_S S_CO ON A.SID_CO=S_CO.ID AND A.ID_MN NOT IN (1,2,19)\n"
+"            LEFT JOIN {session_schema}.v_stk_address AD ON A.SID_AD=AD.SID_AD \n"
+"            LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH \n"
+"            LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID \n"
+"            LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI \n"
+"            LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID \n"
+"            LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI \n"
+"            LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ \n"
+"            LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID \n"
+"            LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH \n"
+"            LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID \n"
+"            LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID ORDER BY A.MD,M.N,P.N";
//</editor-fold>
     
//Áru számlázási adatok
//<editor-fold desc="GET_HEAD_DATAS_FORBILL">
    public static final String ORD_GETHEAD_DATA_FORBILL="SELECT "
            +"DISTINCT CAST(OH.ID AS VARCHAR) AS order_id,"
            +"COALESCE(OH.FID,'') AS order_fid,"
            +"COALESCE(OFI.NR_O,'') AS order_number "
            +"FROM {session_schema}.OFI_OC OFI "
            +"JOIN {session_schema}.ORD_OHC OH ON OFI.ID_OH=OH.ID AND OFI.ID_BH={umasskf_frm_sskf_id}";
//</editor-fold>

//Vevői rendelések havi összesítése
//<editor-fold desc="ORD_VEVOI_HAVIFORG">
    public static final String ORD_VEVOI_HAVIFORG="SELECT CAST(extract(YEAR FROM B.OD) AS VARCHAR)||'/'||CAST(TRIM(to_char(extract(MONTH FROM OD),'00'))  AS VARCHAR)  AS TITLE, "+
"ROUND(SUM(CASE WHEN CND.id_pcur<>{id_defcur} THEN CASE WHEN SSKF.CL IS NOT NULL AND SSKF.CL<>'' THEN OI.VALN ELSE B.S_NE END),0) AS value "+
"FROM {session_schema}.ORD_OHC B "+
"JOIN {session_schema}.ORD_CND CND ON CND.ID_OH=B.ID "+
"JOIN {session_schema}.OFI_C OFI ON OFI.ID_OH=B.ID "+
"JOIN {session_schema}.ORD_OIC OI ON OI.ID_OH=B.ID AND OI.IV=1 "+
"LEFT JOIN {session_schema}.UMA_SSKF SSKF ON SSKF.ID=OFI.ID_B "+
"WHERE B.IV=1 AND OI.IV=1 AND B.ST IN ('1','2','6','7') "+
" AND  B.OD BETWEEN to_timestamp('{bd}','{timeformat}') AND to_timestamp('{ed}','{timeformat}') "+
"GROUP BY 1 ORDER BY 1";
    
    public static final String ORD_VEVOI_HAVIFORG2="SELECT CAST(extract(YEAR FROM B.DOR) AS VARCHAR)||'/'||CAST(TRIM(to_char(extract(MONTH FROM DOR),'00'))  AS VARCHAR)  AS TITLE, "+
"ROUND(SUM(B.S_NE),0) AS value "+
"FROM public.ORD_OHC B "+
"JOIN public.ORD_CNDO CND ON CND.ID_REF=B.ID "+
"WHERE B.IV=1 " +
" AND B.ST IN ('1','2','6','7')" +
" AND  B.DOR BETWEEN to_timestamp('{bd} 00:00:00','YYYY.MM.DD HH24:MI.SS') AND to_timestamp('{ed} 23:59:59','YYYY.MM.DD HH24:MI.SS') GROUP BY 1 ORDER BY 1";
//</editor-fold>
//<editor-fold desc="LAB_TULAJDONSAG">
    public static final String LAB_DROP_TULAJDONSAG="UPDATE {session_schema}.LAB_TUL SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    public static final String LAB_GETDATA_TULAJDONSAG="SELECT CAST(LT.ID AS VARCHAR) AS id,REG.{lang} AS name,CAST(LT.ID_REG AS VARCHAR) AS name_id,CAST(LT.SI_ID_REG AS VARCHAR) AS si,CAST(LT.IM AS VARCHAR) AS measurable,CAST(C2 AS VARCHAR) AS c2,CAST(C1 AS VARCHAR) AS c1,to_char(D1,'{timeformat}') AS d1,CAST(IM AS VARCHAR) AS measurable,to_char(D2,'{timeformat}') AS d2,T1 AS t1,T2 AS t2,LT.CMT AS note,to_char(LT.MD,'{timeformat}') AS md,U.N AS moduser FROM {session_schema}.LAB_TUL LT JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID  JOIN {session_schema}.LAW_U U ON U.ID=LT.ID_UM WHERE LT.IV = 1 AND LT.ID = {id}";
    
    public static final String LAB_GETLIST_TULAJDONSAG= ""
            +"SELECT CAST(LT.ID AS VARCHAR) AS id,"
            +"REG.{lang} AS name,"
            +"CAST(LT.ID_REG AS VARCHAR) AS name_id,"
            +"CAST(LT.SI_ID_REG AS VARCHAR) AS si,"
            +"CAST(LT.IM AS VARCHAR) AS measurable,"
            +"CAST(C2 AS VARCHAR) AS c2,"
            +"CAST(C1 AS VARCHAR) AS c1,"
            +"to_char(D1,'{timeformat}') AS d1,"
            +"CAST(IM AS VARCHAR) AS measurable,"
            +"to_char(D2,'{timeformat}') AS d2,"
            +"T1 AS t1,"
            +"T2 AS t2,"
            +"LT.CMT AS note,"
            +"to_char(LT.MD,'{timeformat}') AS md,"
            +"U.N AS moduser "
            +"FROM {session_schema}.LAB_TUL LT "
            +"JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "
            +" JOIN {session_schema}.LAW_U U ON U.ID=LT.ID_UM "
            +"WHERE LT.IV = 1";
    
    public static final String LAB_GETDATA_TULAJDONSAG_LIST= ""
            +"SELECT CAST(LT.ID AS VARCHAR) AS id,"
            +"REG.{lang} AS TITLE,"
            +"CAST(LT.SI_ID_REG AS VARCHAR) AS TAG0,"
            +"REG_SI.{lang} AS lab_standard_propsi,"
            +"CASE WHEN LT.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_measurable,"
            +"LT.CMT AS msg_note_hdr,"
            +"to_char(LT.MD,'{timeformat}') AS msg_lastmoddate_hdr,"
            +"U.N AS msg_userlastmod_hdr "
            +"FROM {session_schema}.LAB_TUL LT JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "
            +"LEFT JOIN {session_schema}.ALL_REG REG_SI ON LT.SI_ID_REG=REG_SI.ID "
            +"JOIN {session_schema}.LAW_U U ON U.ID=LT.ID_UM "
            +"WHERE LT.IV = 1";
    
    public static final String LAB_GETDATA_TULAJDONSAG_LISTCOMBO=""
            +"(SELECT 'NULL' AS ID, ' ' AS TITLE,'A' AS ty ) UNION ("
            +"SELECT CAST(LT.ID AS VARCHAR) AS id,"
            +"REG.{lang} AS TITLE,'B' AS ty "
            +"FROM {session_schema}.LAB_TUL LT JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "
            +"WHERE LT.IV = 1 ) ORDER BY 3,2";
    
    public static final String LAB_GETDATA_TULAJDONSAG_LIST_NOTIN_HAZISZABVANY=""
            +"SELECT CAST(LT.ID AS VARCHAR) AS id,"
            +"REG.{lang} AS TITLE,"
            +"CAST(LT.SI_ID_REG AS VARCHAR) AS TAG0,"
            +"COALESCE(REG_SI.{lang},'')||';'||CAST(LT.IM AS VARCHAR) AS lab_standard_propsi,"
            +"CASE WHEN LT.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_measurable,"
            +"LT.CMT AS msg_note_hdr,"
            +"to_char(LT.MD,'{timeformat}') AS msg_lastmoddate_hdr,"
            +"U.N AS msg_userlastmod_hdr "
            +"FROM {session_schema}.LAB_TUL LT JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "
            +"LEFT JOIN {session_schema}.ALL_REG REG_SI ON LT.SI_ID_REG=REG_SI.ID "
            +"JOIN {session_schema}.LAW_U U ON U.ID=LT.ID_UM "
            +"WHERE LT.IV = 1 AND LT.ID NOT IN (SELECT ID_PROP FROM {session_schema}.LAB_HSZI WHERE IV=1 AND ID_HSZ={id_standard}) "
            +" ORDER BY REG.{lang}";
    
    public static final String LAB_GETDATA_TULAJDONSAG_SEARCH=""
            +"SELECT CAST(LT.ID AS VARCHAR) AS ID,"
            +"REG.{lang} AS TITLE,"
            +"CAST(LT.ID_REG AS VARCHAR) AS TAG0,"
            +"to_char(LT.MD,'{timeformat}') AS TAG1,"
            +"REG_SI.{lang} AS lab_standard_propsi,"
            +"CASE WHEN LT.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_measurable,"
            +"LT.CMT AS msg_note_hdr,"
            +"to_char(LT.MD,'{timeformat}') AS msg_lastmoddate_hdr,"
            +"CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr FROM {session_schema}.LAB_TUL LT JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "
            +"LEFT JOIN {session_schema}.ALL_REG REG_SI ON LT.SI_ID_REG=REG_SI.ID "
            +"JOIN {session_schema}.LAW_U U ON U.ID=LT.ID_UM "
            +"WHERE LT.IV = 1 AND UPPER(REG.{lang}) LIKE UPPER('{name}') ORDER BY 2";
    
//<editor-fold desc="Leírás keresése">
    public static final String LAB_GETDATA_LEIRAS_SEARCH=""
            +"SELECT  CAST(REG.ID AS VARCHAR) AS ID,"
            +"REG.{lang} AS TITLE,"
            +"CAST(REG.ID AS VARCHAR) AS TAG0,"
            +"'' AS TAG1,"
            +"to_char(REG.MD,'{timeformat}') AS tag2 "
            +"FROM {session_schema}.ALL_REG REG "
            +"WHERE REG.IV=1 AND ID_DIC={localstandard_proptxtdic_id} AND UPPER(REG.{lang}) LIKE UPPER('%{name}%') ORDER BY 2";
//</editor-fold>
    
    public static final String LAB_MOD_TULAJDONSAG="UPDATE {session_schema}.LAB_TUL SET IM = {measurable},C2 = {c2},C1 = {c1},D1 = {d1},D2 = {d2},T1 = '{t1}',"
            + "T2 = '{t2}',CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} "
            + "WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    
    public static final String LAB_NEW_TULAJDONSAG="INSERT INTO {session_schema}.LAB_TUL (ID,SI_ID_REG,ID_REG,C2,C1,D1,IM,D2,T1,T2,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "
            + "(GEN_ID({session_schema}.S_LAB_TUL),{si_id_reg},{name_id_reg},{c2},{c1},to_timestamp('{d1}','{timeformat}' ),{measurable},to_timestamp('{d2}','{timeformat}' ),'{t1}','{t2}','{note}',to_timestamp('{systemdate}','{timeformat}'),"
            + "to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)";
    
    //</editor-fold>
//<editor-fold desc="LAB_HAZISZABVANY">
    public static final String LAB_DROP_HAZISZABVANY="UPDATE {session_schema}.LAB_HSZ SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}";
    public static final String LAB_DROP_HAZISZABVANY_MATTERSID="UPDATE {session_schema}.LAB_HSZ SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE SID_M={sid_matter}";
    
    public static final String LAB_DROP_HAZISZABVANY_OSSZES="DELETE FROM {session_schema}.LAB_HSZ";
    public static final String LAB_DROP_HAZISZABVANYTETEL_OSSZES="DELETE FROM {session_schema}.LAB_HSZI";
    
    public static final String LAB_DROP_HAZISZABVANY_ITEM="UPDATE {session_schema}.LAB_HSZI SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID = {id}";
    
    public static final String LAB_GETDATA_HAZISZABVANY=""
            +"SELECT CAST(HSZ.ID AS VARCHAR) AS id,"
            +"CAST(HSZ.SID_M AS VARCHAR) AS sid_matter,"
            +"M.N AS matter,"
            +"M.CD AS mattercode,"
            +"CAST(HSZ.ID_W AS VARCHAR) AS id_warranty,"
            +"HSZ.N AS name,"
            +"HSZ.NR AS number,"
            +"COALESCE(CAST(HSZ.C1 AS VARCHAR),'NULL') AS c1,"
            +"CAST(HSZ.C2 AS VARCHAR) AS c2,"
            +"CAST(HSZ.D1 AS VARCHAR) AS d1,"
            +"to_char(HSZ.D2,'{timeformat}') AS d2,"
            +"HSZ.T1 AS t1,"
            +"HSZ.T2 AS t2,"
            +"HSZ.CMT AS note,"
            +"to_char(HSZ.MD,'{timeformat}') AS md,"
            +"CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr "
            +"FROM {session_schema}.LAB_HSZ HSZ "
            +"JOIN {session_schema}.v_stk_matter_lst M ON HSZ.SID_M=M.SID "
            +"JOIN {session_schema}.LAW_U U ON U.ID=HSZ.ID_UM "
            +"WHERE HSZ.IV = 1 AND HSZ.ID = {id}";
}
