package dblayer;

//--------------------------------------------------------------------------------------------------
public class dbl_sqltxt_ord
{
   public static final String  ORD_DROP_ORDERITEMS_ST = "UPDATE {session_schema}.{itemtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},XD=to_timestamp('{systemdate}','{timeformat}' ),ID_UD = {session_userid},IV=0 WHERE IV = 1 AND ID_OH = {id}";
   public static final String  ORD_MOD_ORDERITEMS_RSTORNO = "UPDATE {session_schema}.{itemtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},NETR=NULL,N1=NULL WHERE IV = 1 AND ID_OH = {id}";
   public static final String ORD_GET_ORDERHEAD_SUBCODE = "SELECT CAST(MAX(CASE WHEN NR_SC IS NULL THEN 0 ELSE NR_SC END)+1 AS VARCHAR) AS number_subcode FROM {session_schema}.{headtablename} WHERE NR='{number}' AND NR<>''";
   public static final String ORD_GET_STATUS = "SELECT '-1' AS ID, ' ' AS TITLE, 'a' AS type UNION SELECT IDC AS ID,{lang} AS TITLE,'b' AS type FROM {session_schema}.ALL_REG WHERE IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC = 'ordstatus') ORDER BY 3,1";
   public static final String ORD_GETORDER_CONNECT = "SELECT COUNT(ID) AS connect FROM {session_schema}.{connecttablename} WHERE ID_OH={headid} AND (ID_BH IS NOT NULL OR ID_DH IS NOT NULL OR ID_MH IS NOT NULL)";
   public static final String ORD_NEW_ORDERITEM = "INSERT INTO {session_schema}.{itemtablename} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_OH,SID_M,ID_M,ID_PMTR,PMTR_CD,SID_MPCK,NET_PCK,NETO,NETR,PR,DSCR,DSCV,VALN,VALT,TAXR,VALB,ST,ID_QL,PR_OL,PR_BD,TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_{itemtablename}),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_head},{sid_matter},{id_matter},{id_pmatter},{pmatter_code},{sid_pack},{netto_pack},{netto_order},{netto_receipt},{price},{discount_rate},{discount_value},{value_netto},{value_tax},{tax_rate},{value_brutto},'{status}',{id_quality},{price_origlist},{price_beforediscount},'{tax_label_local}','{tax_label_bill}',{tax_label_id_reg},{typeloc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}'),{id_user_dcl},'{langidc}',{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";
   //same as ORD_NEW_ORDERITEM, but C4 holds the original item id
   public static final String ORD_NEW_ORDERITEM_FORRECEIPT = "INSERT INTO {session_schema}.{itemtablename} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_OH,SID_M,ID_M,ID_PMTR,PMTR_CD,SID_MPCK,NET_PCK,NETO,NETR,PR,DSCR,DSCV,VALN,VALT,TAXR,VALB,ST,ID_QL,PR_OL,PR_BD,TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_{itemtablename}),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_head},{sid_matter},{id_matter},{id_pmatter},{pmatter_code},{sid_pack},{netto_pack},{netto_order},{netto_receipt},{price},{discount_rate},{discount_value},{value_netto},{value_tax},{tax_rate},{value_brutto},'{status}',{id_quality},{price_origlist},{price_beforediscount},'{tax_label_local}','{tax_label_bill}',{tax_label_id_reg},{typeloc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}'),{id_user_dcl},'{langidc}',{c1},{c2},{c3},{orig_itemid},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";
   //copy orderitems
   public static final String ORD_COPY_ORDERITEMS = "INSERT INTO {session_schema}.{itemtablename} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_OH,SID_M,ID_M,ID_PMTR,PMTR_CD,SID_MPCK,NET_PCK,NETO,NETR,PR,DSCR,DSCV,VALN,VALT,TAXR,VALB,ST,ID_QL,PR_OL,PR_BD,TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) "+
                        " SELECT  nextval('{session_schema}.S_ORD_OIC'),CMT,ED,to_timestamp('{systemdate}','{timeformat}'),{exp_date},ID_U,{session_userid},{exp_userid},"+
                        "{isvalid},{id_ref},SID_M,ID_M,ID_PMTR,PMTR_CD,SID_MPCK,NET_PCK,NETO,{copy_netto_receipt},PR,DSCR,DSCV,VALN,VALT,TAXR,VALB,ST,ID_QL,"+
                        "PR_OL,PR_BD,TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,ID,C5,T1,T2,T3,T4,T5,{copy_netto_packreceipt},N2,N3,N4,N5 "+
                        "FROM {session_schema}.{itemtablename} "+
                        "WHERE ID_OH={head_id}";
   //select agent
   public static final String ORD_GET_AGENTS =  "(SELECT CAST('NULL' AS VARCHAR) AS id,CAST('' AS VARCHAR) AS TITLE, CAST('NULL' AS VARCHAR) AS partnerid ) "+
                                                "UNION "+
                                                 "(SELECT CAST(SID AS VARCHAR) AS id,N AS TITLE, CAST(ID AS VARCHAR) AS partnerid FROM {session_schema}.STK_P "+
                                                  "WHERE IV=1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE IV=1 AND ID_G IN "+
                                                    "(SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE IV=1 AND ID_PAR IN "+
                                                    "(SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_AGENT_GROUP')))) "+
                                                    "ORDER BY 2";

   public static final String ORD_SEARCH_ORDERHEAD = "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_PO AS VARCHAR) AS TAG0,"+
                                                     "CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR|| CASE WHEN A.NR_SC IS NULL THEN '' ELSE ' - '||CAST(A.NR_SC AS VARCHAR) END||'/'|| A.NR_D AS TITLE,"+
                                                     "CAST(B.N AS VARCHAR) AS orderfrm_orderpartner,CAST(S.N AS VARCHAR) AS prc_deliver_name,AD.V||' '||AD.U AS stkpartner_frm_addr0010,"+
                                                     "to_char(A.DOR,'{dateformat}') AS date_order,to_char(A.DB,'{dateformat}') AS date_begin,"+
                                                     "to_char(A.DE,'{dateformat}') AS date_end,A.S_NE AS orderitem_value_netto,to_char(A.DC,'{dateformat}') AS date_carry,"+
                                                     "to_char(A.DR,'{dateformat}') AS date_receipt, REG_ST.{lang} AS msg_status,"+
                                                     "A.CMT AS note,to_char(A.MD,'{dateformat}') AS msg_lastmoddate_hdr "+
                                                     "FROM {session_schema}.{headtablename} A JOIN (SELECT N,SID  FROM  {session_schema}.v_stk_partner_lst) B ON A.SID_PO=B.SID JOIN "+
                                                     "(SELECT N,SID  FROM  {session_schema}.v_stk_partner_lst) S ON A.SID_PS=S.SID JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.ID_AC "+
                                                     "JOIN {session_schema}.ALL_REG REG_ST ON REG_ST.IDC=A.ST AND REG_ST.ID_DIC=47 "+
                                                     "WHERE ((A.DOR BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND to_timestamp('{enddate} 23:59:59','{timeformat}')) OR "+
                                                     "(A.ED BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND to_timestamp('{enddate} 23:59:59','{timeformat}'))) "+
                                                     "AND ('{status}'='-1' OR A.ST='{status}') AND A.IV=1 "+
                                                     "AND UPPER(CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR||'/'||COALESCE(A.NR_D,'')) LIKE UPPER( '{search_name}' ) ORDER BY A.DOR";

   public static final String ORD_SEARCH_ORDERHEAD_FORCONFIRM = "SELECT CAST(A.ID AS VARCHAR)||';'||A.ST||';'||CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR|| CASE WHEN A.NR_SC IS NULL THEN '' "+
               "ELSE ' - '||CAST(A.NR_SC AS VARCHAR) END||'/'|| A.NR_D ||';'||COALESCE(to_char(FUV.F_D,'{dateformat}'),'')||';'||COALESCE(CAST(OI.SUMNET-COALESCE(FUV.SUMNET,0) AS VARCHAR),'0') AS id,CAST(A.SID_PO AS VARCHAR) AS TAG0,"+
               "CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR|| CASE WHEN A.NR_SC IS NULL THEN '' ELSE ' - '||CAST(A.NR_SC AS VARCHAR) END||'/'|| A.NR_D AS TITLE,to_char(FUV.F_D,'{dateformat}') AS fuv_planneddate,"+
               "CAST(B.N AS VARCHAR) AS orderfrm_orderpartner,REG.{lang} AS msg_status,OI.SUMNET AS orderitem_netto_order,COALESCE(FUV.SUMNET,0) AS fuv_planned_sumnetto,"+
               "AD.V||' '||AD.U AS stkpartner_frm_addr0010,to_char(A.DOR,'{dateformat}') AS date_order,to_char(A.DB,'{dateformat}') AS date_begin,"+
               "to_char(A.DE,'{dateformat}') AS date_end,A.S_NE AS orderitem_value_netto,to_char(A.DC,'{dateformat}') AS date_carry,"+
               "to_char(A.DR,'{dateformat}') AS date_receipt, A.CMT AS note,to_char(A.MD,'{dateformat}') AS msg_lastmoddate_hdr "+
               "FROM {session_schema}.{headtablename} A JOIN (SELECT N,SID  FROM  {session_schema}.v_stk_partner_lst) B ON A.SID_PO=B.SID JOIN "+
               "(SELECT N,SID  FROM  {session_schema}.v_stk_partner_lst) S ON A.SID_PS=S.SID JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.ID_AC "+
               "JOIN {session_schema}.ALL_REG REG ON CAST(REG.O AS VARCHAR)=A.ST AND REG.ID_DIC=47 "+
               "JOIN (SELECT ID_OH,COALESCE(ROUND(SUM(NETO),2),0) AS SUMNET FROM {session_schema}.{itemtablename} WHERE IV=1 GROUP BY ID_OH) OI ON OI.ID_OH=A.ID "+
               "LEFT JOIN (SELECT DH.ID_OH,DI.SUMNET,PM.F_D FROM {session_schema}.FUV_DH DH JOIN "+
               "(SELECT ID_DH,COALESCE(ROUND(SUM(NET),2),0) AS SUMNET FROM {session_schema}.FUV_DI WHERE IV=1 GROUP BY ID_DH) DI ON DI.ID_DH=DH.ID "+
               "JOIN {session_schema}.FUV_PH PH ON DH.ID_PH=PH.ID AND PH.IV=1 "+
               "LEFT JOIN {session_schema}.FUV_PM PM ON PH.ID_PM=PM.ID AND PM.IV=1 "+
               "WHERE DH.IV=1) FUV ON FUV.ID_OH=A.ID WHERE A.IV=1 AND A.ST IN ('0','1') ORDER BY FUV.F_D,B.N";


   public static final String GET_STOREMOVE_PRODRETITEMS_FOR_SLK = "SELECT A.ID,B.SID AS mattersid,COALESCE(AV.VAL,B.N) AS mattername,A.NETO AS nettoorder,CASE WHEN C.{lang} IS NULL THEN '' ELSE C.{lang} END AS me "+
                                                               "FROM (SELECT * FROM {session_schema}.ORD_OIC WHERE ID IN (SELECT ID_OI FROM {session_schema}.OFI_OC WHERE TY_I=2 AND ID_OH "+
                                                               "IN (SELECT ID_OH FROM {session_schema}.OFI_OC  WHERE ID_DH={umaslkf_frm_slkf_id}))) A "+
                                                               "JOIN {session_schema}.v_stk_matter_lst B ON A.SID_M=B.SID "+
                                                               "LEFT JOIN {session_schema}.ALL_REG C ON B.ME=C.ID "+
                                                               "LEFT JOIN {session_schema}.STK_MGR_AV AV ON B.ID = AV.ID_E AND AV.ID_A = {name_to_bill_id} "+
                                                               "ORDER BY 1";

  public static final String ORD_ORDERIN_FINALSTATE = "UPDATE {session_schema}.ORD_OHC SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},ST='{orderfinal}' WHERE IV = 1 AND "+
                                                      "ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_OH IS NOT NULL AND ID_DH={id}) AND "+
                                                      "ID NOT IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_OH IS NOT NULL AND ST_O<>'{orderfinal}')";



  public static final String ORD_GET_VPDATAS_FORBILL = "SELECT  COALESCE(CAST(O.SID_PB AS VARCHAR),'0') AS vp_sid,COALESCE(CAST(O.ID_PB AS VARCHAR),'0') AS vp_tid,"+
                                                       "COALESCE(CAST(O.ID_AB AS VARCHAR),'0') AS vp_a_id,COALESCE(CAST(O.ID_AB AS VARCHAR),'0') AS id_address,CASE WHEN O.ID_PHB IS NULL THEN '0' ELSE "+
                                                       "CAST(O.ID_PHB AS VARCHAR) END AS id_phone,CASE WHEN O.ID_CPB IS NULL THEN '0' ELSE CAST(O.ID_CPB AS VARCHAR) END  AS id_connectperson,"+
                                                       "CASE WHEN O.ID_CPB IS NULL THEN '' ELSE P.N END  AS connectperson,CASE WHEN O.ID_AG IS NULL THEN '0' ELSE CAST(O.ID_AG AS VARCHAR) END AS sid_agent,"+
                                                       "CASE WHEN C.ID_PM IS NULL THEN '0' ELSE CAST(C.ID_PM AS VARCHAR) END AS id_paymentmode, CASE WHEN C.PLT IS NULL THEN '0' ELSE "+
                                                       "CAST(C.PLT AS VARCHAR) END AS payment_limit,CAST(C.ID_PCUR AS VARCHAR) AS id_paycur,REGPCUR.{lang} AS cb "+
                                                       "FROM {session_schema}.ORD_OHC O LEFT JOIN {session_schema}.ORD_CNDO C ON O.ID=C.ID_REF LEFT JOIN "+
                                                       "{session_schema}.STK_P P ON O.ID_CPB=P.ID "+
                                                       "LEFT JOIN {session_schema}.ALL_REG REGPCUR ON REGPCUR.ID=C.ID_PCUR "+
                                                       "WHERE O.ID={orderhead_id}";

  public static final String ORD_GET_KPDATAS_FORBILL = "SELECT  CAST(O.NR_Y AS VARCHAR)||'/'||O.NR_C||'/'||O.NR|| CASE WHEN O.NR_SC IS NULL THEN '' ELSE ' - '||CAST(O.NR_SC AS VARCHAR) END||'/'|| O.NR_D AS order_sn,"+
                                                  "CAST(O.SID_PS AS VARCHAR) AS kp_sid,CAST(O.ID_PS AS VARCHAR) AS kp_tid,CAST(O.ID_AS AS VARCHAR) AS kp_a_id,"+
                                                  "CASE WHEN O.ID_PHS IS NULL THEN 'NULL' ELSE CAST(O.ID_PHS AS VARCHAR) END AS kp_t_id,CASE WHEN O.ID_CPS IS NULL THEN 'NULL' ELSE CAST(O.ID_CPS AS VARCHAR) END  AS k_ui,O.TY_LOC AS ty_loc,"+
                                                  "CASE WHEN C.ID_COTCUR IS NULL THEN CAST(0 AS VARCHAR) ELSE CAST(C.ID_COTCUR AS VARCHAR) END AS pz_id,"+
                                                  "CASE WHEN C.ID_COTCUR IS NULL THEN CAST('' AS VARCHAR) ELSE REG.{lang} END AS cb "+
                                                  "FROM {session_schema}.ORD_OHC O LEFT JOIN {session_schema}.ORD_CNDO C ON O.ID=C.ID_REF LEFT JOIN "+
                                                  "{session_schema}.ALL_REG REG ON C.ID_COTCUR=REG.ID "+
                                                  "WHERE O.ID={orderhead_id}";

  public static final String ORD_GET_CONDDATAS_FORBILL ="SELECT CASE WHEN C.SID_A IS NULL THEN 'NULL' ELSE CAST(C.SID_A AS VARCHAR) END AS sid_agent,"+
                                                        "CASE WHEN C.PLT IS NULL THEN 'NULL' ELSE CAST(C.PLT AS VARCHAR) END AS payment_limit,"+
                                                        "CASE WHEN C.ID_PM IS NULL THEN 'NULL' ELSE CAST(C.ID_PM AS VARCHAR) END AS id_paymentmode "+
                                                        "FROM {session_schema}.ORD_CND C WHERE C.IV=1 AND C.SID_P={partnersid}";

  public static final String OFI_GET_ORDERHEAD_FROM_DELIV = "SELECT CAST(ID_OH AS VARCHAR) AS ID FROM {session_schema}.OFI_OC WHERE ID_DH={umaslkf_frm_slkf_id}";

  public static final String STO_GET_VPADDRESS_FORBILL = "SELECT CAST(AD.ID AS VARCHAR) AS vp_carry_address_id, CASE WHEN Z IS NULL THEN '' ELSE Z||' ' END "+
                                                         "||CASE WHEN V IS NULL THEN '' ELSE V||' ' END||CASE WHEN  U IS NULL THEN '' ELSE U END AS vp_carry_address_lkp "+
                                                         "FROM {session_schema}.STK_P_AD AD WHERE IV=1 AND SID_AD IN "+
                                                         "(SELECT SID_AD FROM {session_schema}.STO_MH WHERE ID={head_id})";
}
//--------------------------------------------------------------------------------------------------
