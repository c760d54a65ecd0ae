package dblayer;

// SQL text constants: query strings for outgoing delivery, billing and
// store-movement lists, connection lookups, partner search conditions,
// and offer and dictionary data.
public class dbl_sqltxt {
  
  public static final String OFIOUT_GETSTOREMOVE_FORDELIV_LIST =
      "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,"
        +"B.N AS TITLE,A.TAG0,CASE "
          +"WHEN A.SID_AD IS NULL THEN '' "
          +"ELSE Z||' '||V||' '||U "
        +"END AS stkpartner_frm_address_hdr,"
        +"A.lastmoddate AS msg_lastmoddate_hdr, "
        +"'{docstoremove}' AS ofiingetconnect_frm_document "
      +"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID, AA.SID_AD,AA.ID_CO "
        +",CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D "
          +"AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,"
          +"CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0 "
        +" FROM {session_schema}.STO_MH AA "
        +" WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_OC "
          +"WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' "
          +"AND ({storemove_frm_comp_sid} IS NULL " // comp id
          +"OR P_SID = {storemove_frm_comp_sid}))) " // comp id
      +"A JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID "
        +"LEFT JOIN {session_schema}.STK_P_AD AD ON A.SID_AD=AD.SID_AD AND AD.IV=1 "
      +"ORDER BY 6,3";


  public static final String OFIOUT_GETORDER_FORDELIV_LIST =
      "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,"
        +"B.N AS TITLE,A.TAG0,A.lastmoddate AS msg_lastmoddate_hdr, "
        +"'{docorder}' AS ofiingetconnect_frm_document FROM "
        +"(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO "
          +",CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||"
            +"CASE WHEN AA.NR_SC IS NULL THEN '' "
              +"ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END "
            +"||'/'||AA.NR_D AS docnumber,"
          +"to_char(AA.MD,'{timeformat}') AS lastmoddate,"
          +"CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) "
            +"AS TAG0 "
          +" FROM {session_schema}.ORD_OHC AA "
          +" WHERE AA.IV=1 AND AA.ID IN "
            +"(SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC "
              +"WHERE ID_DH IS NULL  "
              +"{ofiitemcond} AND TY LIKE '__1%' "
              +"AND ({storemove_frm_comp_sid} IS NULL  " // comp sid
              +"OR P_SID = {storemove_frm_comp_sid}))) " // comp sid
        +"A JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID "
        +"ORDER BY 6,3";

  public static final String OFIOUT_GET_FORDELIV_LIST =
      "(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,"
      +"B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, "
      +"'{docbill}' AS ofiingetconnect_frm_document "
        +"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID "
          +",CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||"
          +"CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) "
            +"ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,"
          +"to_char(AA.D_K,'{dateformat}') AS billdate,"
          +"CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0 "
          +" FROM {session_schema}.UMA_SSKF AA "
          +"JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "
          +"WHERE AA.ID IN "
            +"(SELECT DISTINCT ID_BH FROM {session_schema}.OFI_OC "
            +"WHERE ID_DH IS NULL {ofiitemcond} AND "
            +" TY LIKE '__1%' "
            +"AND ({storemove_frm_comp_sid} IS NULL OR " // comp sid
            +"P_SID = {storemove_frm_comp_sid}))) " // comp sid
        +"A JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID) "
      +"UNION "
      +"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,"
        +"B.N AS TITLE,A.TAG0,A.lastmoddate AS msg_lastmoddate_hdr, "
        +"'{docstoremove}' AS ofiingetconnect_frm_document FROM "
        +"(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO "
        +",CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D "
          +"AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,"
          +"CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0 "
          +" FROM {session_schema}.STO_MH AA "
          +" WHERE AA.IV=1 AND AA.ID IN "
            +"(SELECT DISTINCT ID_MH FROM {session_schema}.OFI_OC "
              +"WHERE ID_DH IS NULL {ofiitemcond} AND "
              +" TY LIKE '__1%' "
              +"AND ({storemove_frm_comp_sid} IS NULL " // comp sid
              +"OR P_SID = {storemove_frm_comp_sid}))) " // comp sid
        +"A JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID) "
        +"UNION "
        +"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,"
        +"B.N AS TITLE,A.TAG0,A.lastmoddate AS msg_lastmoddate_hdr, "
        +"'{docorder}' AS ofiingetconnect_frm_document FROM "
        +"(SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO "
          +",CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||"
            +"CASE WHEN AA.NR_SC IS NULL THEN '' "
              +"ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END "
            +"||'/'||AA.NR_D AS docnumber,"
            +"to_char(AA.MD,'{timeformat}') AS lastmoddate,"
            +"CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) "
              +"AS TAG0 "
          +" FROM {session_schema}.ORD_OHC AA "
            +" WHERE AA.IV=1 AND AA.ID IN "
          +"(SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC "
            +"WHERE ID_DH IS NULL {ofiitemcond} AND "
            +" TY LIKE '__1%' "
            +"AND ({storemove_frm_comp_sid} IS NULL " // comp sid
            +"OR P_SID = {storemove_frm_comp_sid}))) " // comp sid
          +"A JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID) "
          +"ORDER BY 6,3";
  
  
  public static final String OFIOUT_GETCONNECTIDS_FORSALE =
      "SELECT CAST(ID_BH AS VARCHAR) AS billhead_id,"
            +"CAST(ID_DH AS VARCHAR) AS delivhead_id "
       +"FROM {session_schema}.OFI_OC "
       +"WHERE ID_MH IS NOT NULL AND (/*ID_BH IS NOT NULL OR*/"
       +" ID_DH IS NOT NULL) AND ID_MH={id}";

  public static final String OFIOUT_GETCONNECTIDS_FORBILL =
      "SELECT CAST(ID_MH AS VARCHAR) AS storehead_id,"
            +"CAST(ID_DH AS VARCHAR) AS delivhead_id "
       +"FROM {session_schema}.OFI_OC "
       +"WHERE ID_BH IS NOT NULL AND (/*ID_MH IS NOT NULL OR */"
       +" ID_DH IS NOT NULL) AND ID_BH={id}";        


  public static final String OFIOUT_GETCONNECTDOC_FORBILL =
      "SELECT CAST(A.EV AS VARCHAR)||'/'||B.SC||'/'||"
        +"CASE WHEN A.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE "
        +"CAST(A.ID_SZ AS VARCHAR) END "
        +"AS docnumber, to_char(A.D_K,'{dateformat}') AS docdate "
        +"FROM {session_schema}.UMA_SLKF A "
        +"JOIN {session_schema}.UMA_SZG B ON "
        +" A.CS_ID=B.ID "
        +"WHERE A.ID={id}";


  public static final String OFI_GET_UMADOCCSOPNAME =
      "SELECT SC AS umacsopname "
        +"FROM {session_schema}.UMA_SZG WHERE ID={umacsid}";
  
  public static final String OFI_PARTNER_SEARCH_INOFI_COND =
      " AND SID IN (SELECT DISTINCT P_SID "
        +"FROM {session_schema}.OFI_C "
        +"WHERE (ID_BH IS NOT NULL OR ID_DH IS NOT NULL) AND ID_MH IS NULL "
        +"AND M_SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={storegroupid}))";  // store group id

  public static final String OFI_PARTNER_SEARCH_OUTOFI_COND_PRODRET =
      " AND SID IN (SELECT DISTINCT P_SID "
        +"FROM {session_schema}.OFI_OC "
        +"WHERE (ID_BH IS NOT NULL OR ID_DH IS NOT NULL) AND ID_MH IS NULL "
        +"AND TY LIKE '___1%' AND TY_I=2)";

  public static final String OFI_PARTNER_SEARCH_OUTOFI_COND_PACKRET =
      " AND SID IN (SELECT DISTINCT P_SID "
        +"FROM {session_schema}.OFI_OC "
        +"WHERE (ID_BH IS NOT NULL OR ID_DH IS NOT NULL) AND ID_MH IS NULL "
        +"AND TY LIKE '___1%' AND TY_I=3)";
  
  public static final String STK_PARTNER_SEARCH_INBILL_COND =
      " AND SID IN (SELECT DISTINCT KP_SID FROM {session_schema}.UMA_SSBF)";
  
  public static final String STK_PARTNER_SEARCH_OUTBILL_COND =
      " AND SID IN (SELECT DISTINCT KP_SID FROM {session_schema}.UMA_SSKF)";
  
  public static final String STK_PARTNER_SEARCH_EMPLOYEEAGENT_COND =
      " AND SID_P=1 OR SID IN "
      + "(SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE IV=1"      // isvalid
          + " AND ID_G IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV "
          + "WHERE IV=1"         // isvalid
          + " AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_AGENT_GROUP')))";      // iddict param
  
  public static final String STM_GETDATA_STOREMOVE_HEAD =
      "SELECT CAST(ID AS VARCHAR) AS id,CAST(ID_S AS VARCHAR) AS id_store,CAST(ID_CO AS VARCHAR) AS id_comp,CAST(TY_C AS VARCHAR) AS type_comp,CAST(ID_MN AS VARCHAR) AS id_mozgasnem,CAST(ID_UR AS VARCHAR) AS id_userresp,CMT AS note,CAST(ID_U AS VARCHAR) AS id_usercreat,CAST(ID_UM AS VARCHAR) AS id_usermod,CAST(ID_UD AS VARCHAR) AS id_userdel,to_char(ED,'{timeformat}') AS effectdate,to_char(MD,'{timeformat}') AS lastmoddate,to_char(XD,'{timeformat}') AS expdate,CAST(IV AS VARCHAR) AS isvalid,CAST(NR_Y AS VARCHAR) AS nr_year,NR_C AS nr_char,NR AS db_number,CAST(IR AS VARCHAR) AS isready,NR_D AS nr_shortdef,SN AS search_name,CAST(SID_CO AS VARCHAR) AS sid_comp,CAST(ID_K AS VARCHAR) AS id_korrhead,CAST(ID_UW AS VARCHAR) AS id_userway,CAST(IIN AS VARCHAR) AS isin FROM {session_schema}.STO_MH WHERE IV = 1 AND ID = {id}";
  
  public static final String STM_GETDATA_STOREMOVE_ITEM =
      "SELECT CAST(ID AS VARCHAR) AS id,CAST(ID_MH AS VARCHAR) AS id_head,CAST(ID_M AS VARCHAR) AS id_matter,CAST(QL_ID_REG AS VARCHAR) AS id_quality,CAST(CASE WHEN NET<0 THEN -1*NET ELSE NET END AS VARCHAR) AS netto,IDC AS serialnumber,CAST(ID_IN AS VARCHAR) AS id_in,CAST(PR_SID AS VARCHAR) AS id_beszinfok,CMT AS note,CAST(CASE WHEN BRU<0 THEN -1*BRU ELSE BRU END AS VARCHAR) AS brutto,CAST(ID_U AS VARCHAR) AS id_usercreat,CAST(ID_UM AS VARCHAR) AS id_usermod,CAST(ID_UD AS VARCHAR) AS id_userdel,to_char(ED,'{timeformat}') AS effectdate,to_char(MD,'{timeformat}') AS lastmoddate,to_char(XD,'{timeformat}') AS expdate,CAST(IV AS VARCHAR) AS isvalid,CAST(SID_M AS VARCHAR) AS sid_matter,CAST(TY_IN AS VARCHAR) AS type_in,CAST(PR AS VARCHAR) AS price,CAST(IPCK AS VARCHAR) AS ispack {store_extended_cols_with_langnames} FROM {session_schema}.STO_MI WHERE IV = 1 AND ID = {id}";
  
  
  public static final String UMA_OFFR_LIST =
      "SELECT CAST(A.ID AS VARCHAR) AS ID,NAME AS TITLE,"
        +"B.N AS stkpartner_frm_name,"
        +"CASE WHEN RD IS NULL OR RD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(RD,'{dateformat}') END "
          +"AS umaoffr_frm_offr_rd,"
        +"CASE WHEN SD IS NULL OR SD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(SD,'{dateformat}') END  "
          +"AS umaoffr_frm_offr_sd,"
        +"CASE WHEN AD IS NULL OR AD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(AD,'{dateformat}') END  "
          +"AS umaoffr_frm_offr_ad,"
        +"CASE WHEN RFD IS NULL OR RFD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(RFD,'{dateformat}') END  "
          +"AS umaoffr_frm_offr_rfd,"
        +"CASE WHEN WD IS NULL "
          +"OR WD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(WD,'{dateformat}') END  "
          +"AS umaoffr_frm_offr_wd,"
        +"CASE WHEN FD IS NULL OR FD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(FD,'{dateformat}') END  "
          +"AS umaoffr_frm_offr_fd,"
        +"CAST(COST AS VARCHAR) AS umaoffr_frm_offr_p_ktsg "
        +"FROM (SELECT * FROM {session_schema}.v_project WHERE TYPE=0) A "
        +"JOIN {session_schema}.STK_P B ON A.P_TID=B.ID "
        +"ORDER BY 2";


  public static final String UMA_OFFRFORPARTNER_LIST =
      "SELECT CAST(A.ID AS VARCHAR) AS ID,NAME AS TITLE,"
        +"B.N AS stkpartner_frm_name,"
        +"CASE WHEN RD IS NULL OR RD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(RD,'{dateformat}') END "
          +"AS umaoffr_frm_offr_rd,"
        +"CASE WHEN SD IS NULL OR SD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(SD,'{dateformat}') END  "
          +"AS umaoffr_frm_offr_sd,"
        +"CASE WHEN AD IS NULL OR AD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(AD,'{dateformat}') END  "
          +"AS umaoffr_frm_offr_ad,"
        +"CASE WHEN RFD IS NULL OR RFD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(RFD,'{dateformat}') END  "
          +"AS umaoffr_frm_offr_rfd,"
        +"CASE WHEN WD IS NULL "
          +"OR WD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(WD,'{dateformat}') END  "
          +"AS umaoffr_frm_offr_wd,"
        +"CASE WHEN FD IS NULL OR FD<to_timestamp('1000.01.01','{dateformat}') "
          +"THEN CAST('' AS VARCHAR) ELSE to_char(FD,'{dateformat}') END  "
          +"AS umaoffr_frm_offr_fd,"
        +"CAST(COST AS VARCHAR) AS umaoffr_frm_offr_p_ktsg "
        +"FROM (SELECT * FROM {session_schema}.v_project WHERE TYPE=0) A "
        +"JOIN (SELECT * FROM {session_schema}.STK_P WHERE SID={partner_sid}) B ON A.P_TID=B.ID " // PartnerSid
        +"ORDER BY 2";
  
  public static final String UMA_SEARCH_OFFRPROJ =
          "SELECT CAST(A.ID AS VARCHAR) AS ID,NAME AS TITLE,"
            +"B.N AS umaoffr_frm_offr_kp_sid_nm_lkp, "
            +"CAST(B.SID AS VARCHAR) AS TAG0, "
            +"CAST('' AS VARCHAR) AS TAG1 "
            +"FROM (SELECT * FROM {session_schema}.v_project WHERE TYPE=0) A "
            +"JOIN {session_schema}.STK_P B ON A.P_TID=B.ID "
            +"WHERE name LIKE '{name}' ORDER BY 2";

  public static final String UMA_SEARCH_OFFRPROJ_ELIND =
      "SELECT CAST(A.ID AS VARCHAR) AS ID,NAME AS TITLE,"
        +"B.N AS umaoffr_frm_offr_kp_sid_nm_lkp, "
        +"CAST(B.SID AS VARCHAR) AS TAG0, "
        +"CAST('' AS VARCHAR) AS TAG1 "
        +"FROM (SELECT * FROM {session_schema}.v_project WHERE TYPE=0 "
        + "AND WD IS NOT NULL AND FD IS NULL) A " // WD set, FD not yet set
        +"JOIN {session_schema}.STK_P B ON A.P_TID=B.ID "
        +"WHERE name LIKE '{name}' ORDER BY 2";
  
  public static final String UMA_SEARCH_OFFRJOBNUMBER =
          "SELECT CAST(A.ID AS VARCHAR) AS ID,NAME||' ( '||B.N||' )' AS TITLE,"
            +"B.N AS umaoffr_frm_offr_kp_sid_nm_lkp, "
            +"CAST(A.ID AS VARCHAR) AS TAG0, "
            +"CAST('' AS VARCHAR) AS TAG1 "
            +"FROM (SELECT A.ID,A.P_TID"+
            ",CAST(A.EV AS VARCHAR)"+
        " || '/'|| B.SC || '/' || substr(CAST((COALESCE(A.ID_SZ, 0) + 1000000) AS VARCHAR), 2, 6)"+
        "|| '/' || A.NMS AS NAME "+
            " FROM {session_schema}.UMA_OFFR a,{session_schema}.UMA_SZG B "+
            " WHERE A.CS_ID = B.ID) A "+
            "JOIN {session_schema}.STK_P B ON A.P_TID=B.ID "+
            "WHERE name LIKE '{name}' ORDER BY 2";
    
  public static final String STK_ORDERINSEARCH =
      "SELECT CAST(A.ID AS VARCHAR) AS id,"
        +"CAST(A.ID AS VARCHAR) AS TAG0,"
        +"CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR"
        +"|| CASE WHEN A.NR_SC IS NULL THEN '' "
        +"ELSE ' - '||CAST(A.NR_SC AS VARCHAR) END"
        +"||'  ('||B.N||' )' AS TITLE,"
        +"B.N AS orderfrm_orderpartner,"
        +"to_char(DOR,'{dateformat}') AS date_order,"
        +"to_char(DB,'{dateformat}') AS date_begin,"
        +"to_char(DE,'{dateformat}') AS date_end,"
        +" CMT AS note "
      
      +"FROM {session_schema}.ORD_OHC A JOIN (SELECT N,SID "
                    +" FROM  {session_schema}.v_stk_partner_lst WHERE LOWER(N) LIKE LOWER('{name2}')) B"
      +" ON A.SID_PO=B.SID WHERE A.IV=1 AND "
       +"(LOWER(CAST(A.NR_Y AS VARCHAR)||A.NR_C||NR) LIKE '{search_name}') ORDER BY ED";
  // 1. Field - partner name, 2. Field - order number

    
  public static final String UMA_OFFRMATTER_LIST =
      "SELECT CAST(A.UMAOFFR_ID AS VARCHAR) AS ID,MATTER_NAME AS TITLE,"
        +"CAST(A.PRO_ME AS VARCHAR) AS list_frm_pro_me,"
        +"CAST(A.RA_ME AS VARCHAR) AS list_frm_ra_me,"
        +"CAST(A.OCST_ME AS VARCHAR) AS list_frm_ocst_me,"
        +"CAST(A.MISS_ME AS VARCHAR) AS list_frm_miss_me,"
        +"A.CMT AS msg_note_hdr "
      +"FROM {session_schema}.v_prj_me A WHERE UMAOFFR_ID={offr_id} ORDER BY 2";
  
  
  public static final String UMA_PMTR_GETDATA_IDLIST =
      "SELECT CAST(ID AS VARCHAR) AS umapmtr_frm_pmtr_id, "
       +"NM AS umapmtr_frm_pmtr_nm,"
       +"CAST(P_SID AS VARCHAR) AS umapmtr_frm_pmtr_p_sid,"
       +"CAST(M_SID AS VARCHAR) AS umapmtr_frm_pmtr_m_sid "
        +"FROM {session_schema}.UMA_PMTR WHERE ID IN {idlist}";
  
  
  
  public static final String UMA_LOAD_DICT_DATA =
      "SELECT A.IDC AS DICIDC, "
          +"B.{lang} AS DESC, "
          +"B.ID AS ID, "
          +"B.IDC AS REGIDC "
          +"FROM {session_schema}.ALL_DIC A, "
          +"{session_schema}.ALL_REG B "
        +"WHERE A.ID = B.ID_DIC AND A.IV=1 AND B.IV=1 "
        +"ORDER BY 1,2,4";

  public static final String UMA_LOAD_LOB_DATA = 
      "SELECT MDL, IDC, CMT, LOB FROM {session_schema}.ALL_LOB WHERE ID = {lob_id} AND IV=1";



  
}
