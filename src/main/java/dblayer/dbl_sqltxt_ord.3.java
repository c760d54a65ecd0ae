package dblayer;

/**
 * This class contains the sql text for all "order" methodes.
 */

public class dbl_sqltxt_ord {

  /**
   * get the info about occupied order items.
   */  
  public static final String ORD_OCCUP_ORDERITEMS 
  = "SELECT * FROM "
  +       "(SELECT CAST(A.ID AS VARCHAR) AS ID,S.N AS TITLE,"
  +               "CASE WHEN A.TYPE=0 THEN 'project' "
  +               "WHEN A.TYPE=1 THEN 'order' ELSE 'empty' END AS ICONNAME,"
  +               "SUM(B.NET) AS storemove_frm_occupnet "
  +       "FROM "
  +       "(SELECT ID,NAME,TYPE FROM {session_schema}.v_project "
  +       "WHERE TYPE=1 AND ID={orderid}) A "
  +       "LEFT JOIN (SELECT AA.*,BB.SID_M AS SID_PACK "
  +                  "FROM {session_schema}.STO_ST AA "
  +                  "LEFT JOIN {session_schema}.STO_ST BB ON AA.ID_IN=BB.ID AND AA.IPCK=0) B ON "
  +                  "B.ID_O=A.ID "
  +                  "AND (B.ID_O,B.SID_M,B.SID_PACK,B.QL_ID_REG) IN "
  +                        "(SELECT ID_OH,SID_M,SID_MPCK,ID_QL FROM {session_schema}.ORD_OIC "
  +                        "WHERE ID_OH={orderid} AND ID={orderitemid}) "
  +       " LEFT JOIN (SELECT {lang} AS N,AA.ID AS ID FROM {session_schema}.STO_S AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID) S ON B.ID_S=S.ID "
  +       "GROUP BY 1,2,3) A "
  +       "WHERE storemove_frm_occupnet IS NOT NULL";
  
 /**
  * update the existing ORDER HEAD values in database. 
  */  
 public static final String ORD_MOD_ORDERHEAD 
 = "UPDATE {session_schema}.{headtablename} SET "
  +"CMT = '{note}',"
 +"MD = to_timestamp('{systemdate}','{timeformat}' ),"
 +"ID_UM = {session_userid},"
 +"FID = '{foreign_id}',"
 +"NR_Y = {number_year},"
 +"NR_C = '{number_code}',"
 +"NR = '{number}',"
 +"NR_D = '{number_def}',"
 +"SID_PO = {sid_partnero},"
 +"ID_PO = {id_partnero},"
 +"ID_FXO = {id_faxo},"
 +"ID_CPO = {id_cpo},"
 +"ID_PHO = {id_phoneo},"
 +"ID_CPOO = {id_cpoo},"
 +"SID_PC = {sid_partnerc},"
 +"ID_PC = {id_partnerc},"
 +"ID_AO = {id_addresso},"
 +"ID_AC = {id_addressc},"
 +"ID_FXC = {id_faxc},"
 +"ID_CPC = {id_cpc},"
 +"ID_PHC = {id_phonec},"
 +"SID_PB = {sid_partnerb},"
 +"ID_PB = {id_partnerb},"
 +"ID_AB = {id_addressb},"
 +"ID_FXB = {id_faxb},"
 +"ID_CPB = {id_cpb},"
 +"ID_PHB = {id_phoneb},"
 +"ID_AG = {sid_agent},"
 +"DOR = to_timestamp('{date_order}','{timeformat}' ),"
 +"DB = to_timestamp('{date_begin}','{dateformat}' ),"
 +"DE = to_timestamp('{date_end}','{dateformat}' ),"
 +"DC = to_timestamp('{date_carry}','{dateformat}' ),"
 +"DR = to_timestamp('{date_receipt}','{dateformat}' ),"
 +"ST = '{status}',"
 +"SID_PS = {sid_partners},"
 +"ID_PS = {id_partners},"
 +"ID_AS = {id_addresss},"
 +"ID_FXS = {id_faxs},"
 +"ID_CPS = {id_cps},"
 +"ID_PHS = {id_phones},"
 +"NR_SC={number_subcode},"
 +"S_NE={sum_netto},"
 +"S_AF={sum_tax},"
 +"S_BR={sum_brutto},"
 +"TY_LOC= {typeloc},"
 +"NPCMT = '{nonpublic_note}',"
 +"VALN_CUR = {netto_value_cur},"
 +"VALT_CUR = {tax_value_cur},"
 +"VALB_CUR = {brutto_value_cur},"
 +"CB = '{cur_bill}',"
 +"CL = '{cur_local}',"
 +"CR = {cur_loc_rate},"
 +"CU = {cur_loc_unit},"
 +"DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"
 +"ID_UDCL = {id_user_dcl},"
 +"IDC_L = '{langidc}',"
 +"C1 = {c1},"
 +"C2 = {c2},"
 +"C3 = {c3},"
 +"C4 = {c4},"
 +"C5 = {c5},"
 +"T1 = '{t1}',"
 +"T2 = '{t2}',"
 +"T3 = '{t3}',"
 +"T4 = '{t4}',"
 +"T5 = '{t5}',"
 +"N1 = {n1},"
 +"N2 = {n2},"
 +"N3 = {n3},"
 +"N4 = {n4},"
 +"N5 = {n5} WHERE IV = 1 AND ID = {id}";

 /**
  * update the modification date and user of the existing ORDER HEAD. 
  */  
 public static final String ORD_MOD_ORDERHEAD_MD 
 = "UPDATE {session_schema}.{headtablename} SET "
 +"MD = to_timestamp('{systemdate}','{timeformat}' ),"
 +"ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}"; 

 /**
  * update the existing ORDER HEAD VALUES. 
  */  
 public static final String ORD_MOD_ORDERHEAD_SUM 
 = "UPDATE {session_schema}.{headtablename} SET "
 +"S_NE=(SELECT SUM(VALN) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),"
 +"S_AF=(SELECT SUM(VALT) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),"
 +"S_BR=(SELECT SUM(VALB) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) " //exclude controlled items
 +"WHERE IV = 1 AND ID = {id}";

 /**
  * update the existing ORDER HEAD VALUES. 
  */  
 public static final String ORD_MOD_ORDERHEAD_SUM_ROUND 
 = "UPDATE {session_schema}.{headtablename} SET "
 +"S_NE=(SELECT ROUND(SUM(VALN),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),"
 +"S_AF=(SELECT ROUND(SUM(VALT)) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),"
 +"S_BR=(SELECT ROUND(SUM(VALN),0)+ROUND(SUM(VALT),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) " //exclude controlled items
 +"WHERE IV = 1 AND ID = {id}";

 /**
  * update the existing ORDER HEAD ID-PARTNER VALUES. 
  */  
 public static final String ORD_MOD_ORDERHEAD_IDP 
 = "UPDATE {session_schema}.{headtablename} SET "
 +"ID_PS=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID={session_schema}.{headtablename}.SID_PS) "
 +",ID_PO=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID={session_schema}.{headtablename}.SID_PO)"
 +",ID_PC=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID={session_schema}.{headtablename}.SID_PC)"
 +",ID_PB=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID={session_schema}.{headtablename}.SID_PB)"
 //id cp
 +",ID_CPS=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID=(SELECT SID FROM {session_schema}.STK_P WHERE ID={session_schema}.{headtablename}.ID_CPS))"
 +",ID_CPO=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID=(SELECT SID FROM {session_schema}.STK_P WHERE ID={session_schema}.{headtablename}.ID_CPO))"
 +",ID_CPC=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID=(SELECT SID FROM {session_schema}.STK_P WHERE ID={session_schema}.{headtablename}.ID_CPC))"
 +",ID_CPB=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID=(SELECT SID FROM {session_schema}.STK_P WHERE ID={session_schema}.{headtablename}.ID_CPB))"
 +" WHERE IV = 1 AND ID = {headid} AND ST='0'";
 
 /**
  * update the existing ORDER HEAD phone, fax and address ids. 
  */  
 public static final String ORD_MOD_ORDERHEAD_IDO
 = "UPDATE {session_schema}.{headtablename} SET "
 +"ID_PHS=CASE WHEN ID_PHS IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=3 /*AND (SID_E={session_schema}.{headtablename}.SID_PS OR ID_E={session_schema}.{headtablename}.ID_CPS)*/ AND VAL=" //the phone with same value
 +"(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_PHS)) END"
 +", ID_FXS=CASE WHEN ID_FXS IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=31 /*AND (SID_E={session_schema}.{headtablename}.SID_PS OR ID_E={session_schema}.{headtablename}.ID_CPS)*/ AND VAL="
 +"(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_FXS)) END"
 +",ID_AS=CASE WHEN ID_AS IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.v_stk_addr WHERE SID_E={session_schema}.{headtablename}.SID_PS AND name IN "
                +"(SELECT ((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text ELSE stk_p_ad.n::text || ' '::text END ||"
                +"CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text ELSE stk_p_ad.z::text || ' '::text END) || stk_p_ad.v::text) || ' '::text) || stk_p_ad.u::text) || ' '::text AS name "
                +"FROM {session_schema}.STK_P_AD WHERE  ID={session_schema}.{headtablename}.ID_AS)) END"
 +",ID_PHO=CASE WHEN ID_PHO IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=3 /*AND  (SID_E={session_schema}.{headtablename}.SID_PO OR ID_E={session_schema}.{headtablename}.ID_CPO)*/ AND VAL="
 +"(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_PHO)) END"
 +", ID_FXO=CASE WHEN ID_FXO IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=31 /*AND  (SID_E={session_schema}.{headtablename}.SID_PO OR ID_E={session_schema}.{headtablename}.ID_CPO)*/ AND VAL="
 +"(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_FXO)) END"
 +",ID_AO=CASE WHEN ID_AO IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.v_stk_addr WHERE SID_E={session_schema}.{headtablename}.SID_PO AND name IN "
                +"(SELECT ((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text ELSE stk_p_ad.n::text || ' '::text END ||"
                +"CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text ELSE stk_p_ad.z::text || ' '::text END) || stk_p_ad.v::text) || ' '::text) || stk_p_ad.u::text) || ' '::text AS name "
                +"FROM {session_schema}.STK_P_AD WHERE  ID={session_schema}.{headtablename}.ID_AO)) END"
 +",ID_PHC=CASE WHEN ID_PHC IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=3 /*AND  (SID_E={session_schema}.{headtablename}.SID_PC OR ID_E={session_schema}.{headtablename}.ID_CPC)*/ AND VAL="
 +"(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_PHC)) END"
 +", ID_FXC=CASE WHEN ID_FXC IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=31 /*AND  (SID_E={session_schema}.{headtablename}.SID_PC OR ID_E={session_schema}.{headtablename}.ID_CPC)*/ AND VAL="
 +"(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_FXC)) END"
 +",ID_AC=CASE WHEN ID_AC IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.v_stk_addr WHERE SID_E={session_schema}.{headtablename}.SID_PC AND name IN "
                +"(SELECT ((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text ELSE stk_p_ad.n::text || ' '::text END ||"
                +"CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text ELSE stk_p_ad.z::text || ' '::text END) || stk_p_ad.v::text) || ' '::text) || stk_p_ad.u::text) || ' '::text AS name "
                +"FROM {session_schema}.STK_P_AD WHERE  ID={session_schema}.{headtablename}.ID_AC)) END"
 +",ID_PHB=CASE WHEN ID_PHB IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=3 /*AND (SID_E={session_schema}.{headtablename}.SID_PB OR ID_E={session_schema}.{headtablename}.ID_CPB)*/ AND VAL="
 +"(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_PHB)) END" 
 +", ID_FXB=CASE WHEN ID_FXB IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=31 /*AND (SID_E={session_schema}.{headtablename}.SID_PB OR ID_E={session_schema}.{headtablename}.ID_CPB)*/ AND VAL="
 +"(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_FXB)) END"
 +",ID_AB=CASE WHEN ID_AB IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.v_stk_addr WHERE SID_E={session_schema}.{headtablename}.SID_PB AND name IN "
                +"(SELECT ((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text ELSE stk_p_ad.n::text || ' '::text END ||"
                +"CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text ELSE stk_p_ad.z::text || ' '::text END) || stk_p_ad.v::text) || ' '::text) || stk_p_ad.u::text) || ' '::text AS name "
                +"FROM {session_schema}.STK_P_AD WHERE  ID={session_schema}.{headtablename}.ID_AB)) END"
 //condition
 +" WHERE IV = 1 AND ID = {headid} AND ST='0'";

 /**
  * update the existing ORDER ITEMS in database. 
  */  
 public static final String ORD_MOD_ORDERITEM 
 = "UPDATE {session_schema}.{itemtablename} SET "
 +"CMT = '{note}',"
 +"MD = to_timestamp('{systemdate}','{timeformat}' ),"
 +"ID_UM = {session_userid},"
 +"ID_OH = {id_head},"
 +"SID_M = {sid_matter},"
 +"ID_M = {id_matter},"
 +"ID_PMTR = {id_pmatter},"
 +"PMTR_CD = {pmatter_code},"
 +"SID_MPCK = {sid_pack},"
 +"NET_PCK = {netto_pack},"
 +"NETO = {netto_order},"
 +"NETR = {netto_receipt},"
 +"PR = {price},"
 +"DSCR = {discount_rate},"
 +"DSCV = {discount_value},"
 +"VALN = {value_netto},"
 +"VALT = {value_tax},"
 +"TAXR = {tax_rate},"
 +"VALB = {value_brutto},"
 +"ST = '{status}',"
 +"ID_QL = {id_quality}, "
 +"PR_OL = {price_origlist},"
 +"PR_BD = {price_beforediscount},"
 +"TAXL_L='{tax_label_local}',"
 +"TAXL_B='{tax_label_bill}',"
 +"TAXL_ID_REG={tax_label_id_reg},"
 +"TY_LOC= {typeloc},"
 +"NPCMT = '{nonpublic_note}',"
 +"VALN_CUR = {netto_value_cur},"
 +"VALT_CUR = {tax_value_cur},"
 +"VALB_CUR = {brutto_value_cur},"
 +"CB = '{cur_bill}',"
 +"CL = '{cur_local}',"
 +"CR = {cur_loc_rate},"
 +"CU = {cur_loc_unit},"
 +"DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"
 +"ID_UDCL = {id_user_dcl},"
 +"IDC_L = '{langidc}',"
 +"C1 = {c1},"
 +"C2 = {c2},"
 +"C3 = {c3},"
 +"C4 = {c4},"
 +"C5 = {c5},"
 +"T1 = '{t1}',"
 +"T2 = '{t2}',"
 +"T3 = '{t3}',"
 +"T4 = '{t4}',"
 +"T5 = '{t5}',"
 +"N1 = {n1},"
 +"N2 = {n2},"
 +"N3 = {n3},"
 +"N4 = {n4},"
 +"N5 = {n5},"
 +"D1 = to_timestamp('{d1}','{dateformat}'),"
 +"D2 = to_timestamp('{d2}','{dateformat}'), "
 +"D3 = to_timestamp('{d3}','{dateformat}'), "
 +"D4 = to_timestamp('{d4}','{dateformat}'), "
 +"D5 = to_timestamp('{d5}','{dateformat}') "
 +"WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
 
 /**
  * insert new ORDER HEAD into database. 
  */  
 public static final String ORD_NEW_ORDERHEAD
 = "INSERT INTO {session_schema}.{headtablename} "
 +"(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,FID,NR_Y,NR_C,NR,NR_D,"
 +"SID_PO,ID_PO,ID_FXO,ID_CPO,ID_PHO,ID_CPOO,SID_PC,ID_PC,ID_AO,ID_AC,ID_FXC,ID_CPC,ID_PHC,"
 +"SID_PB,ID_PB,ID_AB,ID_FXB,ID_CPB,ID_PHB,ID_AG,DOR,DB,DE,DC,DR,ST,"
 +"SID_PS,ID_PS,ID_AS,ID_FXS,ID_CPS,ID_PHS,NR_SC,S_NE,S_AF,S_BR,"
 +"TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,"
 +"C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) "
 + "VALUES (GEN_ID({session_schema}.S_{headtablename}),"
 + "'{note}',"
 + "to_timestamp('{systemdate}','{timeformat}'),"
 + "to_timestamp('{systemdate}','{timeformat}' ),"
 + "{exp_date},"
 + "{session_userid},"
 + "{session_userid},"
 + "{exp_userid},"
 + "{isvalid},"
 + "'{foreign_id}',"
 + "{number_year},"
 + "'{number_code}',"
 + "'{number}',"
 + "'{number_def}',"
 + "{sid_partnero},"
 + "{id_partnero},"
 + "{id_faxo},"
 + "{id_cpo},"
 + "{id_phoneo},"
 + "{id_cpoo},"
 + "{sid_partnerc},"
 + "{id_partnerc},"
 + "{id_addresso},"
 + "{id_addressc},"
 + "{id_faxc},"
 + "{id_cpc},"
 + "{id_phonec},"
 + "{sid_partnerb},"
 + "{id_partnerb},"
 + "{id_addressb},"
 + "{id_faxb},"
 + "{id_cpb},"
 + "{id_phoneb},"
 + "{sid_agent},"
 + "to_timestamp('{date_order}','{timeformat}' ),"
 + "to_timestamp('{date_begin}','{timeformat}' ),"
 + "to_timestamp('{date_end}','{timeformat}' ),"
 + "to_timestamp('{date_carry}','{timeformat}' ),"
 + "to_timestamp('{date_receipt}','{timeformat}' ),"
 + "'{status}',"
 + "{sid_partners},"
 + "{id_partners},"
 + "{id_addresss},"
 + "{id_faxs},"
 + "{id_cps},"
 + "{id_phones},"
 + "{number_subcode},"
 + "{sum_netto},"
 + "{sum_tax},"
 + "{sum_brutto}, "
 + "{typeloc},"
 + "'{nonpublic_note}',"
 + "{netto_value_cur},"
 + "{tax_value_cur},"
 + "{brutto_value_cur},"
 + "'{cur_bill}',"
 + "'{cur_local}',"
 + "{cur_loc_rate},"
 + "{cur_loc_unit},"
 + "to_timestamp('{cur_loc_date}','{timeformat}' ),"
 + "{id_user_dcl},"
 + "'{langidc}',"
 + "{c1},"
 + "{c2},"
 + "{c3},"
 + "{c4},"
 + "{c5},"
 + "'{t1}',"
 + "'{t2}',"
 + "'{t3}',"
 + "'{t4}',"
 + "'{t5}',"
 + "{n1},"
 + "{n2},"
 + "{n3},"
 + "{n4},"
 + "{n5})";
 
 
 /**
  * update TYPELOC. 
  */   
 public static final String ORD_MOD_ORDERHEAD_TYPELOC 
 = "UPDATE {session_schema}.ORD_OHC SET"
 + " TY_LOC={type_loc}"
 + " WHERE ID={headid}"
 + " AND MD=to_timestamp('{lastmoddate}','{timeformat}')";
 
 /**
  * update TYPELOC. 
  */   
 public static final String ORD_MOD_ORDERHEAD_SUPPLIER_TYPELOC 
 = "UPDATE {session_schema}.ORD_OHS SET"
 + " TY_LOC={type_loc}"
 + " WHERE ID={headid}"
 + " AND MD=to_timestamp('{lastmoddate}','{timeformat}')";
 
 /**
  * update the existing ORDER ITEM 'IN INVOICE'.
  */    
 public static final String ORD_ORDERITEM_NETTO_RECEIPT 
 = "UPDATE {session_schema}.{itemtablename} SET "
 +"CMT = '{note}',"
 +"MD = to_timestamp('{systemdate}','{timeformat}' ),"
 +"ID_UM = {session_userid},"
 +"NET_PCK = {netto_pack},"
 +"NETO = {netto_order},"
 +"NETR = {netto_receipt},"
 +"N1 = {n1},"
 +"VALN = {value_netto},"
 +"VALT={value_tax},"
 +"VALB={value_brutto},"
 +"IV= CASE WHEN {netto_order}<=0 THEN 0 ELSE 1 END " //invalid if netto order <= 0
 +"WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";   
 
 /**
  * update the existing ORDER HEAD VALUES. 
  */  
 public static final String ORD_MOD_ORDERHEAD_DR 
 = "UPDATE {session_schema}.{headtablename} SET "
 +"MD = to_timestamp('{systemdate}','{timeformat}' ),"
 +"ID_UM = {session_userid},"
 +"DR = to_timestamp('{date_receipt}','{dateformat}'),"
 +"DC = to_timestamp('{date_carry}','{dateformat}'),"
 +"ST = '{status}',"
 +"NR_SC={number_subcode},"
 +"S_NE={sum_netto},"
 +"S_AF={sum_tax},"
 +"S_BR={sum_brutto} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
     
 /**
  * update the status of the existing ORDER HEAD. 
  */  
 public static final String ORD_MOD_ORDERHEAD_ST 
 = "UPDATE {session_schema}.{headtablename} SET "
 +"MD = to_timestamp('{systemdate}','{timeformat}' ),"
 +"ID_UM = {session_userid},"
 +"ST='{newstat}' WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";

 /**
  * set the new status of the ORDER HEAD and mark it as invalid. 
  */    
 public static final String ORD_DROP_ORDERHEAD_ST 
 = "UPDATE {session_schema}.{headtablename} SET "
 +"MD = to_timestamp('{systemdate}','{timeformat}' ),"
 +"ID_UM = {session_userid},"
 +"XD=to_timestamp('{systemdate}','{timeformat}' )," //delete time
 +"ID_UD = {session_userid}," //delete user
 +"ST='{newstat}',"
 +"NPCMT = '{nonpublic_note}',"
 +" IV=0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";        

}
