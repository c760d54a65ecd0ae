package dblayer;

// Static SQL text constants for the partner, matter, address, phone and fax searches and listings,
// with placeholder tokens that are filled in at run time.
public class dbl_sqltxt {

  // name of the matter with the given SID
  public static final String STK_GETMATTERNAME_FORSID = 
      "SELECT N FROM {session_schema}.v_stk_matter_lst WHERE SID={matter_sid}";
            
  /* STKP_GET_PARTNERS_CUST 
  valid partners that are members of group 2 */
  public static final String STKP_GET_PARTNERS_CUST=
      "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,CAST(A.SID AS VARCHAR) AS SID "+
      "FROM {session_schema}.STK_P A "+ 
      "WHERE A.IV=1 AND A.SID IN (SELECT SID_E FROM {session_schema}.STK_PGRI WHERE IV=1 AND ID_G=2) "+
      "ORDER BY 2";

    /* STK_PARTNERMATTER_SEARCH
  partner matters of one partner matching the name or the search name */
  public static final String STK_PARTNERMATTER_SEARCH = 
    "SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS stksearch_pmatter_catnumber,A.MEEGYS AS umapmtr_frm_pmtr_meegys_id_lkp,B.N AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2,CAST(B.ID AS VARCHAR) AS TAG3 "+
    "FROM (SELECT C.*, D.{lang} AS MEEGYS FROM {session_schema}.UMA_PMTR C LEFT JOIN {session_schema}.ALL_REG D ON C.MEEGYS_ID=D.ID WHERE (UPPER(C.NM) LIKE UPPER('{name}') OR UPPER(C.SNM) LIKE UPPER('{search_name}') AND C.P_SID={otherid})) A LEFT JOIN (SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1) B ON A.M_SID = B.SID "+
    "WHERE A.P_SID={otherid}  "+
    "ORDER BY 2";
  
  public static final String STK_PARTNERMATTER_SEARCHEQ = 
    "SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS stksearch_pmatter_catnumber,A.MEEGYS AS umapmtr_frm_pmtr_meegys_id_lkp,B.N AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2 "+
    "FROM (SELECT C.*, D.{lang} AS MEEGYS FROM {session_schema}.UMA_PMTR C LEFT JOIN {session_schema}.ALL_REG D ON C.MEEGYS_ID=D.ID WHERE (UPPER(C.NM) = UPPER('{name}')) AND C.P_SID={otherid}) A LEFT JOIN (SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1) B ON A.M_SID = B.SID "+
    "WHERE A.P_SID={otherid}  "+
    "ORDER BY 2";
  
  /* STK_PARTNERMATTERGONGY_SEARCH
  partner matters linked to matters in V_MGR_GGY, plus the unlinked ones */
  public static final String STK_PARTNERMATTERGONGY_SEARCH = 
    "(SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,B.N AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2 "+
    "FROM (SELECT * FROM {session_schema}.UMA_PMTR  WHERE UPPER(NM) LIKE UPPER('{name}') AND P_SID = {otherid}) A JOIN (SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID FROM {session_schema}.V_MGR_GGY)) B ON A.M_SID = B.SID) "+
    "UNION (SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,CAST('' AS VARCHAR) AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST(A.MEEGYS_ID AS VARCHAR) AS TAG2 "+ 
    "FROM {session_schema}.UMA_PMTR A WHERE UPPER(A.NM) LIKE UPPER('{name}') AND A.P_SID = {otherid} AND M_SID=0) "+
    "ORDER BY 2";
  
    /* STK_PARTNERMATTERKISZ_SEARCH
  partner matters linked to matters in V_MGR_KSZ, plus the unlinked ones */
  public static final String STK_PARTNERMATTERKISZ_SEARCH = 
    "(SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,B.N AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2 "+
    "FROM (SELECT * FROM {session_schema}.UMA_PMTR  WHERE UPPER(NM) LIKE UPPER('{name}') AND P_SID = {otherid}) A JOIN (SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ)) "+ 
    " B ON A.M_SID = B.SID) "+
    "UNION (SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,CAST('' AS VARCHAR) AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST(A.MEEGYS_ID AS VARCHAR) AS TAG2 "+ 
    "FROM {session_schema}.UMA_PMTR A WHERE UPPER(A.NM) LIKE UPPER('{name}') AND A.P_SID = {otherid} AND M_SID=0) "+
    "ORDER BY 2";
  
    public static final String STK_PARTNERMATTERKISZ_SEARCHC = 
    "(SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,B.N AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2 "+
    "FROM (SELECT * FROM {session_schema}.UMA_PMTR  WHERE UPPER(NM) LIKE UPPER('{name}') AND P_SID = {otherid}) A JOIN (SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID FROM {session_schema}.V_MGR_KSZ)) "+ 
    " B ON A.M_SID = B.SID) "+
    "UNION (SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,CAST('' AS VARCHAR) AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST(A.MEEGYS_ID AS VARCHAR) AS TAG2 "+ 
    "FROM {session_schema}.UMA_PMTR A WHERE UPPER(A.NM) LIKE UPPER('{name}') AND A.P_SID = {otherid} AND M_SID=0) "+
    "ORDER BY 2";
    
  public static final String STK_PARTNERMATTERBYP_LIST  = 
    "SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,B.IC AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,A.MESTR AS stkpartnermatter_mename,B.N AS stkmatter_frm_name,B.MESTR AS stkmatter_mename, C.N AS stkpartner_frm_name,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,D.N AS msg_userlastmod_hdr, CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1 "+
    "FROM (SELECT F.*, G.{lang} AS MESTR FROM (SELECT * FROM {session_schema}.UMA_PMTR WHERE P_SID={otherid}) F LEFT JOIN {session_schema}.ALL_REG G ON F.MEEGYS_ID = G.ID) A JOIN (SELECT F.*,G.{lang} AS MESTR FROM (SELECT ID,SID,N,IC,ME FROM {session_schema}.STK_M WHERE IV=1) F LEFT JOIN {session_schema}.ALL_REG G ON F.ME=G.ID) B ON A.M_SID = B.SID JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID={otherid}) C ON A.P_SID=C.SID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID "+
    "ORDER BY 2";
  
  
  public static final String STK_PARTNERMATTERBYM_LIST  = 
    "SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,B.IC AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,A.MESTR AS stkpartnermatter_mename, C.N AS stkpartner_frm_name,B.N AS stkmatter_frm_name,B.MESTR AS stkmatter_mename,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,D.N AS msg_userlastmod_hdr, CAST(A.M_SID AS VARCHAR) AS TAG0,CAST(B.ID AS VARCHAR) AS TAG1 "+
    "FROM (SELECT F.*, G.{lang} AS MESTR FROM (SELECT * FROM {session_schema}.UMA_PMTR WHERE M_SID={otherid}) F LEFT JOIN {session_schema}.ALL_REG G ON F.MEEGYS_ID = G.ID) A JOIN (SELECT F.*,G.{lang} AS MESTR FROM (SELECT ID,SID,N,IC,ME FROM {session_schema}.STK_M WHERE IV=1 AND SID={otherid}) F LEFT JOIN {session_schema}.ALL_REG G ON F.ME=G.ID) B ON A.M_SID = B.SID JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1) C ON A.P_SID=C.SID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID "+
    "ORDER BY 2";

  public static final String STK_PARTNERMATTERNOTCONNECT_LIST = 
    "SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,A.MESTR AS stkpartnermatter_mename,C.N AS stkpartner_frm_name,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,D.N AS msg_userlastmod_hdr, CAST(A.M_SID AS VARCHAR) AS TAG0 "+
    "FROM (SELECT F.*, G.{lang} AS MESTR FROM (SELECT * FROM {session_schema}.UMA_PMTR WHERE M_SID=0) F LEFT JOIN {session_schema}.ALL_REG G ON F.MEEGYS_ID = G.ID) A  JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1) C ON A.P_SID=C.SID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID "+
    "ORDER BY 2";
    
  public static final String STK_PARTNERMATTER_LIST = 
    "SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS umapmtr_frm_pmtr_pcsz,A.MESTR AS stkpartnermatter_mename,C.N AS stkpartner_frm_name,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,D.N AS msg_userlastmod_hdr, CAST(A.M_SID AS VARCHAR) AS TAG0 "+
    "FROM (SELECT F.*, G.{lang} AS MESTR FROM (SELECT * FROM {session_schema}.UMA_PMTR) F LEFT JOIN {session_schema}.ALL_REG G ON F.MEEGYS_ID = G.ID) A  JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1) C ON A.P_SID=C.SID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID "+
    "ORDER BY 2";

  /* STK_ADDRESS_SEARCH
  addresses of one partner matching the name in any of their parts */
  public static final String STK_ADDRESS_SEARCH = 
      "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N||': '||Z||' '||V||' '||U AS TITLE,'address' AS ICONNAME,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, '1' AS TAG2,CAST(A.ID_P AS VARCHAR) AS TAG3,to_char(B.MD,'{timeformat}') AS TAG4 "+  
      "FROM {session_schema}.STK_P_AD A JOIN (SELECT SID,MD FROM {session_schema}.STK_P WHERE SID={otherid} AND IV=1) B ON A.SID_E=B.SID "+
      "WHERE A.IV = 1 AND (UPPER(A.N) LIKE UPPER('{name}') OR UPPER(Z) LIKE UPPER('{name}') OR UPPER(V) LIKE UPPER('{name}') OR UPPER(U) LIKE UPPER('{name}')) AND SID_E={otherid}";
    
    public static final String STK_ADDRESS_SID_SEARCH = 
      "SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.SID_AD AS VARCHAR) AS SID,A.N||': '||Z||' '||V||' '||U AS TITLE,'address' AS ICONNAME,"+
      "CASE WHEN TY LIKE '1___' THEN '{stkpartner_frm_addr1000}, ' ELSE '' END||CASE WHEN TY LIKE '_1__' THEN '{stkpartner_frm_addr0100}, ' ELSE '' END||CASE WHEN TY LIKE '__1_' THEN '{stkpartner_frm_addr0010}, ' ELSE '' END||CASE WHEN TY LIKE '___1' THEN '{stkpartner_frm_addr0001}, ' ELSE '' END  AS stkadress_frm_type_hdr,"+
      "CAST(A.SID_AD AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, '1' AS TAG2,CAST(A.ID_P AS VARCHAR) AS TAG3,to_char(B.MD,'{timeformat}') AS TAG4 "+  
      "FROM {session_schema}.STK_P_AD A JOIN (SELECT SID,MD FROM {session_schema}.STK_P WHERE SID={otherid} AND IV=1) B ON A.SID_E=B.SID "+
      "WHERE A.IV = 1 AND (UPPER(A.N) LIKE UPPER('{name}') OR UPPER(Z) LIKE UPPER('{name}') OR UPPER(V) LIKE UPPER('{name}') OR UPPER(U) LIKE UPPER('{name}')) AND SID_E={otherid}";
	  
	/* STK_PHONE_SEARCH
  phone numbers of one partner matching the name */
  public static final String STK_PHONE_SEARCH = 
    "SELECT CAST(A.ID AS VARCHAR) AS ID, A.VAL AS TITLE,CAST('phone16' AS VARCHAR) AS ICONNAME, A.CMT AS msg_note_hdr,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, '1' AS TAG2, CAST(B.ID AS VARCHAR) AS TAG3,to_char(B.MD,'{timeformat}') AS TAG4 "+
    "FROM (SELECT *  FROM {session_schema}.STK_PGR_AV A WHERE IV=1AND UPPER(VAL) LIKE UPPER('{name}') AND SID_E={otherid} AND ID_A IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR  IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_PHONEPROP'))) A  JOIN {session_schema}.STK_P B ON A.SID_E=B.SID AND B.IV=1";
    
  /* STK_FAX_SEARCH
  fax numbers of one partner matching the name */
  public static final String STK_FAX_SEARCH = 
    "SELECT CAST(A.ID AS VARCHAR) AS ID, A.VAL AS TITLE,CAST('fax16' AS VARCHAR) AS ICONNAME, A.CMT AS msg_note_hdr,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, '1' AS TAG2, CAST(B.ID AS VARCHAR) AS TAG3,to_char(B.MD,'{timeformat}') AS TAG4 "+
    "FROM (SELECT *  FROM {session_schema}.STK_PGR_AV A WHERE IV=1AND UPPER(VAL) LIKE UPPER('{name}') AND SID_E={otherid} AND ID_A IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR  IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_FAXPROP'))) A  JOIN {session_schema}.STK_P B ON A.SID_E=B.SID AND B.IV=1";

  /* STK_MATTER_LIST_ARCHIVE 
  archived matters (IV = 0) matching the name and code filters, with their attribute values */
  public static final String STK_MATTER_LIST_ARCHIVE = 
      "SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE,CASE WHEN A.CD IS NULL THEN CAST('' AS VARCHAR) ELSE A.CD END AS STKMATTER_MFRM_CODE, "+
          "ME.{lang} AS stkmatter_mfrm_me,TAX.{lang} AS stkmatter_mfrm_tax,VTSZ.{lang} AS stkmatter_mfrm_vtsz,A.IC AS ICONNAME,"+
          "CASE WHEN CG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE CG.VAL END AS stkmatter_frm_costgroup,"+
          "CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS stkmatter_frm_costtype,"+
          "CASE WHEN UN.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UN.VAL END AS stkmatter_frm_un,"+
          "CASE WHEN I.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE I.VAL END AS stkmatter_frm_unname,"+
          "CASE WHEN UG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UG.VAL END AS stkmatter_frm_ungroup, A.CMT AS STKPARTNER_FRM_NOTE_HDR,"+
          "CAST(A.SID AS VARCHAR) AS stkmatter_sid,CAST(A.N AS VARCHAR) AS TAG0 "+
      "FROM (SELECT * FROM {session_schema}.v_stk_matter_lst STK_M  WHERE STK_M.IV = 0 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}'))) {search_condition_new})) A "+
      "LEFT JOIN {session_schema}.ALL_REG ME ON A.ME=ME.ID "+
      "LEFT JOIN {session_schema}.ALL_REG TAX ON A.TAX=TAX.ID "+
      "LEFT JOIN {session_schema}.ALL_REG VTSZ ON A.VTSZ=VTSZ.ID   " + 
      

      "LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costgroup_attrid} GROUP BY 1) CG ON CG.SID_E=A.SID   " +
      "LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costtype_attrid} GROUP BY 1) C ON C.SID_E=A.SID  " +
      "LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={un_attrid} GROUP BY 1) UN ON UN.SID_E=A.SID   " + 
      "LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={unname_attrid} GROUP BY 1) I ON I.SID_E=A.SID   " + 
      "LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={ungroup_attrid} GROUP BY 1) UG ON UG.SID_E=A.SID "+
      "ORDER BY A.N";
  
  public static final String STK_MATTER_LIST_FOR_ATTR = 
      "SELECT '11;{groupid}#{bd};{ed};' ||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,M.IC AS ICONNAME," +
      "A_R.{lang} AS stkpartnertable_frm_attrname,AV.VAL AS msg_value_hdr, G_R.{lang} AS TAG0,M.N AS TAG1, '' AS TAG2, '' AS TAG3, '' AS TAG4 "+
      "FROM (SELECT * FROM  {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={groupid} AND IV=1)) M JOIN ((SELECT ID,VAL,SID_E,ID_A,IV FROM {session_schema}.STK_MGR_AV WHERE IV=1) "+
          "UNION (SELECT IDV.ID,REG.{lang} AS VAL,IDV.SID_E,IDV.ID_A,IDV.IV FROM {session_schema}.STK_MGR_A_IDV IDV JOIN {session_schema}.ALL_REG REG ON IDV.IDVAL=REG.ID WHERE IDV.IV=1)) AV ON  AV.SID_E=M.SID AND AV.IV=1 " +
      "JOIN {session_schema}.STK_MGR_A A ON  A.ID=AV.ID_A AND A.IV=1 " +
      "JOIN  {session_schema}.STK_MGR G ON A.ID_G=G.ID AND G.IV=1 " +
      "JOIN       {session_schema}.ALL_REG  A_R ON A_R.ID=A.ID_REG " +
      "JOIN {session_schema}.ALL_REG  G_R ON G_R.ID=G.ID_REG "+
      "WHERE ID_G={groupid} {attr_cond} ORDER BY TITLE,stkpartnertable_frm_attrname,msg_value_hdr";
  
}
