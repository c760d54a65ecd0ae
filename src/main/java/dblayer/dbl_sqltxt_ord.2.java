package dblayer;

//SQL statement templates for the order and sales-certificate data access.
public class dbl_sqltxt_ord {

    // LAB2
    public static final String LAB2_GETDATA_SERIALNUMBERDATA =
        "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(ID_CH AS VARCHAR) AS id_certificate_head,CAST(ID_CI AS VARCHAR) AS id_certificate_item,SN AS serial_number,CAST(ID_CA AS VARCHAR) AS id_certificate_attrib,CAST(ROUND(VAL,3) AS VARCHAR) AS value,TXTVAL AS text_value,SNLOG AS serial_number_log,CAST(SNNET AS VARCHAR) AS serial_number_netto,SNSI AS serialnumber_si,VALSI AS value_si,NA AS attrname,CAST(TXTVAL_ID_REG AS VARCHAR) AS text_value_id_reg FROM {session_schema}.LAB2_CSN WHERE IV = 1";

    public static final String LAB2_NEW_SERIALNUMBERDATA =
        "INSERT INTO {session_schema}.LAB2_CSN (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_CH,ID_CI,SN,ID_CA,VAL,TXTVAL,SNLOG,SNNET,SNSI,VALSI,NA,TXTVAL_ID_REG) VALUES (GEN_ID({session_schema}.S_LAB2_CSN),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_certificate_head},{id_certificate_item},'{serial_number}',{id_certificate_attrib},{value},'{text_value}','{serial_number_log}',{serial_number_netto},'{serialnumber_si}','{value_si}','{attrname}',{text_value_id_reg})";

    public static final String LAB2_NEW_SALECERTIFICATE =
        "INSERT INTO {session_schema}.STO_SAC (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_MH,ID_CH) VALUES (GEN_ID({session_schema}.S_STO_SAC),'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}', '{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_mh},{id_certhead})";

    public static final String LAB2_DROP_SALECERTIFICATE =
        "UPDATE {session_schema}.STO_SAC  SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";

    public static final String LAB2_DROP_SALECERTIFICATE_FOR_IDMH =
        "UPDATE {session_schema}.STO_SAC  SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_MH = {id}";

    public static final String LAB2_GETDATA_SALECERTIFICATE_MH =
         "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(ID_MH AS VARCHAR) AS id_mh,CAST(ID_CH AS VARCHAR) AS id_certhead FROM {session_schema}.STO_SAC WHERE IV = 1 AND ID_MH = {id_mh} AND ID_CH IN (SELECT ID FROM {session_schema}.LAB2_CH WHERE IV=1)";

    // Rendelések
    public static final String ORD_DROP_CONDITIONDEF =
        "UPDATE {session_schema}.{tablename} SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";

    public static final String ORD_DROP_CONDITIONDEFFORDOC =
        "UPDATE {session_schema}.{tablename} SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_REF = {id}";

    public static final String ORD_GETDATA_CONDITIONDEF =
        "SELECT CAST(ID AS VARCHAR) AS id,PCMT AS paymentnote,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(SID_P AS VARCHAR) AS sid_partner,CAST(ID_PM AS VARCHAR) AS id_paymentmode,CAST(ID_PCUR AS VARCHAR) AS id_paycur,CAST(PLT AS VARCHAR) AS payment_limit,CAST(DINT AS VARCHAR) AS default_interest,CAST(CLT AS VARCHAR) AS creditlimit,CAST(ID_CLTCUR AS VARCHAR) AS id_creditlimit_currency,CAST(ID_BM AS VARCHAR) AS id_boundmode,CAST(ID_S AS VARCHAR) AS id_store,CAST(DDLN AS VARCHAR) AS delivery_hatido,CAST(COTV AS VARCHAR) AS fuvardij,CAST(ID_COTCUR AS VARCHAR) AS id_cotcurrency,DCMT AS delivery_note,CAST(DM AS VARCHAR) AS deliver,SID_A AS sid_agent,CAST(C1 AS VARCHAR) AS C1,CAST(C2 AS VARCHAR) AS C2,CAST(C3 AS VARCHAR) AS C3,CAST(C5 AS VARCHAR) AS C5,CAST(C4 AS VARCHAR) AS C4,T1,T2,T3,T4,T5,CAST(N1 AS VARCHAR) AS N1,CAST(N2 AS VARCHAR) AS N2,CAST(N3 AS VARCHAR) AS N3,CAST(N4 AS VARCHAR) AS N4,CAST(N5 AS VARCHAR) AS N5 FROM {session_schema}.{tablename} WHERE IV = 1 AND (({condtype}=0 AND SID_P = {id}) OR ({condtype}<>0))";

    public static final String ORD_GETDATA_CONDITIONDEF_DELIVERY =
        "SELECT CAST(DM AS VARCHAR) AS deliver FROM {session_schema}.{tablename} WHERE IV = 1 AND ID={id}";

    public static final String ORD_GET_ORDERCONDITION_ID =
        "SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.{ordcondtablename} WHERE IV = 1 AND ID_REF={order_id}";

    public static final String ORD_GETDATA_CONDITIONDEF_REF =
        "SELECT CAST(ID AS VARCHAR) AS id,CAST(id_ref AS VARCHAR) AS id_ref,PCMT AS paymentnote,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(SID_P AS VARCHAR) AS sid_partner,CAST(ID_PM AS VARCHAR) AS id_paymentmode,CAST(ID_PCUR AS VARCHAR) AS id_paycur,CAST(PLT AS VARCHAR) AS payment_limit,CAST(DINT AS VARCHAR) AS default_interest,CAST(CLT AS VARCHAR) AS creditlimit,CAST(ID_CLTCUR AS VARCHAR) AS id_creditlimit_currency,CAST(ID_BM AS VARCHAR) AS id_boundmode,CAST(ID_S AS VARCHAR) AS id_store,CAST(DDLN AS VARCHAR) AS delivery_hatido,CAST(COTV AS VARCHAR) AS fuvardij,CAST(ID_COTCUR AS VARCHAR) AS id_cotcurrency,DCMT AS delivery_note,CAST(DM AS VARCHAR) AS deliver,SID_A AS sid_agent,CAST(C1 AS VARCHAR) AS C1,CAST(C2 AS VARCHAR) AS C2,CAST(C3 AS VARCHAR) AS C3,CAST(C5 AS VARCHAR) AS C5,CAST(C4 AS VARCHAR) AS C4,T1,T2,T3,T4,T5,CAST(N1 AS VARCHAR) AS N1,CAST(N2 AS VARCHAR) AS N2,CAST(N3 AS VARCHAR) AS N3,CAST(N4 AS VARCHAR) AS N4,CAST(N5 AS VARCHAR) AS N5  FROM {session_schema}.{tablename} WHERE IV = 1 AND (({condtype}=0 AND SID_P = {id}) OR ({condtype}<>0 AND ID_REF={id}))";

    public static final String ORD_MOD_ORDER_CONDITION_PARTNERSID =
        "UPDATE {session_schema}.{condtablename} SET SID_P = {cond_partner_sid},MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid}  WHERE IV = 1 AND ID = {id_cond} AND ID_REF={id}";

    public static final String ORD_NEW_CONDITIONDEF =
        "INSERT INTO {session_schema}.{tablename} (ID,PCMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM{refcol},SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 ) VALUES (GEN_ID({session_schema}.S_{tablename}),'{paymentnote}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{sid_partner},{id_paymentmode},{id_paycur},{payment_limit},{default_interest},{creditlimit},{id_creditlimit_currency},{id_boundmode},{id_store},{delivery_hatido},{fuvardij},{id_cotcurrency},'{delivery_note}',{deliver}{refvalue},{sid_agent},{c1},{c2},{c3},{c5},{c4},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})";

    public static final String ORD_NEW_ORDCONDITIONDEF =
      "INSERT INTO {session_schema}.{ordcondtablename} (ID,PCMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM,SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,ID_REF) SELECT nextval('{session_schema}.S_{ordcondtablename}'),PCMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,SID_P,ID_PM,{id_paycur},PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM,SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,{id_ref}  FROM {session_schema}.{condtablename} WHERE SID_P={partnersid} AND IV=1";

    public static final String ORD_COPY_ORDCONDITIONDEF =
      "INSERT INTO {session_schema}.{ordcondtablename} (ID,PCMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM,SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,ID_REF) SELECT nextval('{session_schema}.S_{ordcondtablename}'),PCMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,SID_P,ID_PM,ID_PCUR,PLT,DINT,CLT,ID_CLTCUR,ID_BM,ID_S,DDLN,COTV,ID_COTCUR,DCMT,DM,SID_A,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,{id_ref}  FROM {session_schema}.{ordcondtablename} WHERE ID_REF={head_id} AND IV=1";

    public static final String ORD_MOD_CONDITIONDEF =
        "UPDATE {session_schema}.{tablename} SET PCMT = '{paymentnote}',MD = to_timestamp('{systemdate}' ,'{timeformat}'),ID_UM = {session_userid},SID_P = {sid_partner},ID_PM = {id_paymentmode},ID_PCUR = {id_paycur},PLT = {payment_limit},DINT = {default_interest},CLT = {creditlimit},ID_CLTCUR = {id_creditlimit_currency},ID_BM = {id_boundmode},ID_S = {id_store},DDLN = {delivery_hatido},COTV = {fuvardij},ID_COTCUR = {id_cotcurrency},DCMT = '{delivery_note}',DM={deliver},SID_A={sid_agent},C1 = {c1},C2 = {c2},C3 = {c3},C5 = {c5},C4 = {c4},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE IV = 1 AND ID = {id}";

    public static final String ORD_DROP_ORDERHEAD =
        "UPDATE {session_schema}.{headtablename} SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {headid}";

    public static final String ORD_DROP_ORDERITEMS =
        "UPDATE {session_schema}.{itemtablename} SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_OH = {id}";

    public static final String ORD_DROP_ORDERITEM =
        "UPDATE {session_schema}.{itemtablename} SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {itemid}";

    public static final String ORD_DELETE_ORDERITEM =
        "DELETE FROM {session_schema}.{itemtablename} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {itemid}";

    public static final String ORD_GETDATA_ORDERHEAD =
        "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS ed,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_U AS VARCHAR) AS usercreatid,FID AS foreign_id,CAST(NR_Y AS VARCHAR) AS number_year,NR_C AS number_code,NR AS number,NR_D AS number_def,CAST(SID_PO AS VARCHAR) AS sid_partnero,CAST(ID_PO AS VARCHAR) AS id_partnero,CAST(ID_FXO AS VARCHAR) AS id_faxo,CAST(ID_CPO AS VARCHAR) AS id_cpo,CAST(ID_PHO AS VARCHAR) AS id_phoneo,CAST(ID_CPOO AS VARCHAR) AS id_cpoo,CAST(SID_PC AS VARCHAR) AS sid_partnerc,CAST(ID_PC AS VARCHAR) AS id_partnerc,CAST(ID_AO AS VARCHAR) AS id_addresso,CAST(ID_AC AS VARCHAR) AS id_addressc,CAST(ID_FXC AS VARCHAR) AS id_faxc,CAST(ID_CPC AS VARCHAR) AS id_cpc,CAST(ID_PHC AS VARCHAR) AS id_phonec,CAST(SID_PB AS VARCHAR) AS sid_partnerb,CAST(ID_PB AS VARCHAR) AS id_partnerb,CAST(ID_AB AS VARCHAR) AS id_addressb,CAST(ID_FXB AS VARCHAR) AS id_faxb,CAST(ID_CPB AS VARCHAR) AS id_cpb,CAST(ID_PHB AS VARCHAR) AS id_phoneb,CAST(ID_AG AS VARCHAR) AS sid_agent,to_char(DOR,'{dateformat}') AS date_order,to_char(DB,'{dateformat}') AS date_begin,to_char(DE,'{dateformat}') AS date_end,to_char(DC,'{dateformat}') AS date_carry,to_char(DR,'{dateformat}') AS date_receipt,ST AS status,CAST(SID_PS AS VARCHAR) AS sid_partners,CAST(ID_PS AS VARCHAR) AS id_partners,CAST(ID_AS AS VARCHAR) AS id_addresss,CAST(ID_FXS AS VARCHAR) AS id_faxs,CAST(ID_CPS AS VARCHAR) AS id_cps,CAST(ID_PHS AS VARCHAR) AS id_phones,NR_SC,COALESCE(S_NE::DECIMAL(18,2),0) AS S_NE,COALESCE(S_AF::DECIMAL(18,2),0) AS S_AF,COALESCE(S_BR::DECIMAL(18,2),0) AS S_BR,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.{headtablename} WHERE ID = {headid}";

    public static final String ORD_GETDATA_ORDERITEM_MSID_NET =
        "SELECT CAST(SID_M AS VARCHAR) AS matter_sid,CAST(NETO AS VARCHAR) AS netto_order FROM {session_schema}.{itemtablename} WHERE ID = {itemid}";

    public static final String ORD_GETDATA_ORDERITEMS =
        "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_OH AS VARCHAR) AS id_head,CAST(SID_M AS VARCHAR) AS sid_matter,CAST(ID_M AS VARCHAR) AS id_matter,CAST(ID_PMTR AS VARCHAR) AS id_pmatter,CAST(PMTR_CD AS VARCHAR) AS pmatter_code,CAST(SID_MPCK AS VARCHAR) AS sid_pack,CAST(NET_PCK AS VARCHAR) AS netto_pack,CAST(NETO::DECIMAL(18,2) AS VARCHAR) AS netto_order,CAST(NETR::DECIMAL(18,2) AS VARCHAR) AS netto_receipt,CAST(PR::DECIMAL(18,2) AS VARCHAR) AS price,CAST(DSCR AS VARCHAR) AS discount_rate,CAST(DSCV AS VARCHAR) AS discount_value,CAST(VALN::DECIMAL(18,2) AS VARCHAR) AS value_netto,CAST(VALT::DECIMAL(18,2) AS VARCHAR) AS value_tax,CAST(TAXR AS VARCHAR) AS tax_rate,CAST(VALB::DECIMAL(18,2) AS VARCHAR) AS value_brutto,ST AS status,CAST(ID_QL AS VARCHAR) AS id_quality,CAST(PR_OL AS VARCHAR) AS price_origlist,CAST(PR_BD AS VARCHAR) AS price_beforediscount,TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') AS D2,to_char(D3,'{dateformat}') AS D3,to_char(D4,'{dateformat}') AS D4,to_char(D5,'{dateformat}') AS D5 FROM {session_schema}.{itemtablename} OI WHERE ID_OH = {headid} AND (('{status}' IN ('3','4','5','6','7','8')) OR ('{status}' IN ('0','1','2'))) AND IV=1 {itemwherecond} ORDER BY OI.ID";

    public static final String ORD_GET_NEXTPREVIOUS_ELEM =
        "SELECT ID FROM {session_schema}.{tablename} WHERE {wherecond} AND ({number_subcode} IS NULL OR ({number_subcode} IS NOT NULL AND NR_SC IN(SELECT {grp}(NR_SC) FROM {session_schema}.{tablename} WHERE {wherecond}))))";

}
