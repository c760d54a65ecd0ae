package dblayer;

public class dbl_sqltxt_ord {
    /* #region -- Rendelések */
    public static final String ORD_GETPRICERULE_FORORDERITEM="SELECT ID,TAG0,TAG1,TAG2,TAG3,TAG4,TAG5,TAG6,TAG7,TAG8,TAG9,TAG10,TAG11,TAG12,TAG13,TAG14,TAG15,TAG16,TITLE,packname,orditem_frm_men,multielem_frm_packnetto,orditem_frm_nar,price_termekdij,ord_sumprice_nettoval FROM (" +
            "SELECT CAST(RL.SID_M AS VARCHAR)||';'||COALESCE(CAST(RL.SID_PCK AS VARCHAR),'NULL') AS ID," +
            "            CAST(0 AS VARCHAR) AS TAG0/*iemid*/,'{orderhead_id}' aS TAG1, CAST(RL.SID_M AS VARCHAR) AS TAG2, CAST(M.ID AS VARCHAR) AS TAG3," +
            "            M.N AS TAG4,REG_ME.{lang} AS TAG5,CAST(M.ME AS VARCHAR) AS TAG6,COALESCE(CAST(RL.SID_PCK AS VARCHAR),'NULL') AS TAG7," +
            "            COALESCE(CAST(PCK.ID AS VARCHAR),'NULL') AS TAG8, COALESCE(PCK.N,'NULL') AS TAG9, COALESCE(CAST(RL.ID_QL_REG AS VARCHAR),'0') AS TAG10, \n" +
            "            COALESCE(CAST(ROUND(RL.PR,2) AS VARCHAR),'0') AS TAG11,SUBSTRING(REG_TAX.{lang},1,LENGTH(REG_TAX.{lang})-1) AS TAG12, COALESCE(CAST(KG.NET AS VARCHAR),'0') AS TAG13,COALESCE(CAST(ROUND(TD.PR,2) AS VARCHAR),'0') AS TAG14,REG_VTSZ.{lang} AS TAG15,'A' AS TAG16," +
            "            M.N AS TITLE,COALESCE(PCK.N,'') AS packname, \n" +
            "             '' AS orditem_frm_men /*rendelt mennyiseg*/,'' AS multielem_frm_packnetto,COALESCE(CAST(ROUND(RL.PR,2) AS VARCHAR),'0') AS orditem_frm_nar,\n" +
            "            CAST(ROUND(COALESCE(RL.PR,0)+COALESCE(TD.PR,0),2) AS VARCHAR) AS price_termekdij, CAST(0 AS VARCHAR) AS ord_sumprice_nettoval  \n" +
            "            FROM {session_schema}.{priceruletable} RL JOIN {session_schema}.STK_M M ON M.IV=1 AND M.SID=RL.SID_M \n" +
            "            JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME  \n" +
            "            LEFT JOIN {session_schema}.ALL_REG REG_TAX ON REG_TAX.ID=M.TAX  \n" +
            "            LEFT JOIN {session_schema}.ALL_REG REG_VTSZ ON REG_VTSZ.ID=M.VTSZ  \n" +
            "            LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=RL.SID_PCK AND PCK.IV=1  \n" +
            "            LEFT JOIN {session_schema}.STK_PACK KG ON KG.SID_M=RL.SID_M AND KG.SID_PCK=RL.SID_PCK AND KG.IV=1" +
            "            LEFT JOIN {session_schema}.v_termekdij TD ON REG_VTSZ.{lang} LIKE TD.VTSZ||'%' AND (KG.NET IS NULL OR TD.LM1 IS NULL OR (LM1 IS NOT NULL AND KG.NET IS NOT NULL AND KG.NET<TD.LM1))" +
            "            WHERE M.IV=1 AND RL.SID_PCK IS NOT NULL AND RL.SID_P={partner_sid} AND ID_CUR={cur_id} AND RL.ED<=to_timestamp('{dateorder} 23:59:59','{timeformat}') AND (RL.XD IS NULL OR (RL.XD>=to_timestamp('{dateorder} 23:59:59','{timeformat}'))) " +
            "UNION " +
            "SELECT CAST(RL.SID_M AS VARCHAR)||';'||COALESCE(CAST(RL.SID_PCK AS VARCHAR),'NULL') AS ID,\n" +
            "            CAST(0 AS VARCHAR) AS TAG0/*iemid*/,'{orderhead_id}' aS TAG1, CAST(RL.SID_M AS VARCHAR) AS TAG2, CAST(M.ID AS VARCHAR) AS TAG3,\n" +
            "            M.N AS TAG4,REG_ME.{lang} AS TAG5,CAST(M.ME AS VARCHAR) AS TAG6,'NULL' AS TAG7,\n" +
            "            'NULL' AS TAG8, 'NULL' AS TAG9, COALESCE(CAST(RL.ID_QL_REG AS VARCHAR),'0') AS TAG10, \n" +
            "            COALESCE(CAST(ROUND(RL.PR,2) AS VARCHAR),'0') AS TAG11,SUBSTRING(REG_TAX.{lang},1,LENGTH(REG_TAX.{lang})-1) AS TAG12, '0' AS TAG13,COALESCE(CAST(ROUND(TD.PR,2) AS VARCHAR),'0') AS TAG14,REG_VTSZ.{lang} AS TAG15,'B' AS TAG16,\n" +
            "            M.N AS TITLE,'' AS packname, \n" +
            "            '' AS orditem_frm_men /*rendelt mennyiseg*/,'' AS multielem_frm_packnetto,COALESCE(CAST(ROUND(RL.PR,2) AS VARCHAR),'0') AS orditem_frm_nar,\n" +
            "            CAST(ROUND(COALESCE(RL.PR,0)+COALESCE(TD.PR,0),2) AS VARCHAR) AS price_termekdij, CAST(0 AS VARCHAR) AS ord_sumprice_nettoval  \n" +
            "            FROM {session_schema}.{priceruletable} RL JOIN {session_schema}.STK_M M ON M.IV=1 AND M.SID=RL.SID_M \n" +
            "            JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME  \n" +
            "            LEFT JOIN {session_schema}.ALL_REG REG_TAX ON REG_TAX.ID=M.TAX  \n" +
            "            LEFT JOIN {session_schema}.ALL_REG REG_VTSZ ON REG_VTSZ.ID=M.VTSZ  \n" +
            "            LEFT JOIN {session_schema}.v_termekdij TD ON REG_VTSZ.{lang} LIKE TD.VTSZ||'%'" +
            "            WHERE M.IV=1 AND RL.SID_P={partner_sid} AND ID_CUR={cur_id} AND RL.SID_M NOT IN (SELECT SID_M FROM {session_schema}.STK_PACK WHERE IV=1) AND RL.ED<=to_timestamp('{dateorder} 23:59:59','{timeformat}') AND (RL.XD IS NULL OR (RL.XD>=to_timestamp('{dateorder} 23:59:59','{timeformat}')))"+
            ") A WHERE A.ID NOT IN (SELECT CAST(SID_M AS VARCHAR)||';'||COALESCE(CAST(SID_MPCK AS VARCHAR),'NULL') AS ID FROM {session_schema}.{itemtablename} WHERE ID_OH={orderhead_id} AND IV=1)" +
            " ORDER BY 6,11";

    public static final String GET_ORDER_HEADNR="SELECT CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR|| " +
            "CASE WHEN A.NR_SC IS NULL THEN '' ELSE ' - '||CAST(A.NR_SC AS VARCHAR) END||'/'|| A.NR_D AS ordernumber " +
            "FROM {session_schema}.ORD_OHC A WHERE ID IN ({orderheadlist})";
    /* #endregion */

public static final String LAB_SERIALNUMBER_SEARCH_INMEASURE="SELECT CAST(COUNT(ID) AS VARCHAR) AS mcount " +
        "FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH={id} AND IDC<>'' AND IDC IS NOT NULL " +
        "AND (SID_M,IDC) IN (SELECT SID_M,IDC FROM {session_schema}.LAB_MSH WHERE IV=1 AND IDC<>'' AND IDC IS NOT NULL)";

public static final String ORD_GETDEFAULTCONDITION_FOR_PARTNERSID="SELECT CAST(ID AS VARCHAR) AS defcond_id FROM {session_schema}.{tablename} WHERE SID_P={partner_sid} AND IV=1";
public static final String ORD_ORDERCODITION_GETPAYMENTDATE="SELECT CAST(PLT AS VARCHAR) AS paymentlimit FROM {session_schema}.{tablename} WHERE SID_P={partnersid}";
public static final String ORD_GETDATA_CONDITIONDEF_PAYCUR="SELECT REG.{lang} as paycur FROM {session_schema}.{condtablename} CND JOIN {session_schema}.ALL_REG REG ON REG.ID=CND.ID_PCUR WHERE CND.IV=1 AND CND.ID_REF={id}";

public static final String LAB_LOCALSTANDARD_GETDATA= "SELECT CAST(A.ID AS VARCHAR) AS id ,CAST(A.SID_M AS VARCHAR) AS sid_matter "+
",A.N AS name ,CAST(A.ID_W AS VARCHAR) AS id_warranty ,A.NR AS number ,CAST(A.C1 AS VARCHAR) AS c1 "+
",CAST(A.C2 AS VARCHAR) AS c2 ,to_char(A.D1,'{timeformat}') AS d1 ,to_char(A.D2,'{dateformat}') AS d2 "+
",A.T1 AS t1 ,A.T2 AS t2 ,A.CMT AS note ,to_char(A.MD,'{timeformat}') AS md , U.N AS user_lastmod "+
"FROM {session_schema}.LAB_HSZ A "+
"JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "+
"WHERE A.IV = 1 AND A.ID = {id}";

public static final String LAB_LOCALSTANDARD_ITEM_GETDATA= "SELECT CAST(A.ID AS VARCHAR) AS id ,CAST(A.ID_HSZ AS VARCHAR) AS id_standard ,CAST(A.ID_PROP AS VARCHAR) AS id_prop "+
",COALESCE(CAST(A.F AS VARCHAR),'') AS from ,COALESCE(CAST(A.T AS VARCHAR),'') AS to ,CAST(A.VAR AS VARCHAR) AS isvar ,CAST(A.IT AS VARCHAR) AS istimedep "+
",CAST(A.C1 AS VARCHAR) AS c1 ,CAST(A.C2 AS VARCHAR) AS c2 ,A.T1 AS t1 ,A.T2 AS t2,A.CMT AS note ,to_char(A.MD,'{timeformat}') AS md "+
", U.N AS user_lastmod,TULREG.{lang} AS propname,COALESCE(SI_REG.{lang},'') AS siname FROM {session_schema}.LAB_HSZI A "+
"JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "+
"JOIN {session_schema}.LAB_TUL TUL ON TUL.ID=A.ID_PROP "+
"JOIN {session_schema}.ALL_REG TULREG ON TULREG.ID=TUL.ID_REG "+
"LEFT JOIN {session_schema}.ALL_REG SI_REG ON SI_REG.ID=TUL.SI_ID_REG "+
"WHERE A.IV = 1 AND A.ID = {id}";

public static final String LAB_GET_HAZISZABVANY_FORMATTERSID="SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.LAB_HSZ WHERE SID_M={mattersid} AND IV=1";

public static final String LAB_HAZISZABVANY_GETITEMIDS="SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.LAB_HSZI WHERE IV=1 AND ID_HSZ={id}";


public static final String ORD_GET_PARTNERADDRESS_CUST="SELECT CAST(OH.SID_PC AS VARCHAR) AS partner_sid, CAST(AD.SID_AD AS VARCHAR) AS address_sid " +
        "FROM {session_schema}.ORD_OHC OH JOIN {session_schema}.STK_P_AD AD ON AD.ID=OH.ID_AC WHERE OH.ID={id_orderhead}";
public static final String ORD_GET_PARTNERADDRESS_SUPPL="SELECT CAST(OH.SID_PS AS VARCHAR) AS partner_sid, CAST(AD.SID_AD AS VARCHAR) AS address_sid " +
        "FROM {session_schema}.ORD_OHS OH JOIN {session_schema}.STK_P_AD AD ON AD.ID=OH.ID_AS WHERE OH.ID={id_orderhead}";

public static final String ORD_GET_AKTIV_MEGRENDELES_FEJ="select "+
"to_char(OH.DOR,'{dateformat}') AS date_order,\n" +
"to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n"+
"oh.st as order_status,\n" +
"oh.ID as order_ID,\n" +
"cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n" +
"CASE WHEN {direction}=0 THEN COALESCE(PV.N,'')||' '||COALESCE(AV.name,'') ELSE COALESCE(PS.N,'') END As partner_neve,\n" +
"CASE WHEN {direction}=0 THEN COALESCE(OOP.N,'') ELSE COALESCE(SP.N,'') END AS order_leado,\n" +
"CASE WHEN {direction}=0 THEN COALESCE(SP.N,'') ELSE COALESCE(OP.N,'') END AS order_sajat,\n" +
"REPLACE(OH.NPCMT,chr(10),' ') order_info\n" +
"from {headtablename} oh\n"+
"join v_stk_partner_lst PV ON PV.SID=OH.SID_PO\n" +
"join v_stk_partner_lst PS ON PS.SID=OH.SID_PS\n" +
"left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n" +
"left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n" +
"left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n" +
"left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n" +
"left join STK_P SP ON SP.ID=OH.ID_CPS\n" +
"left join STK_P OP ON OP.ID=OH.ID_CPO\n" +
"left join (SELECT ID,COALESCE(N||' ','')||COALESCE(Z||' ','')||COALESCE(V||' ','')||COALESCE(U,'') AS name FROM STK_P_AD) AV ON AV.ID=OH.ID_AC\n" +
"where /*oh.iv=1 and*/ oh.st in ({statuslista})";

public static final String ORD_GET_AKTIV_MEGRENDELES_TETEL="select "+ 
"to_char(OH.DOR,'{dateformat}') AS date_order,\n" +
"to_char(coalesce(pm.f_d,oh.ed),'{dateformat}') as date_telj,\n" +
"oh.st as order_status,\n" +
"oh.id as order_id,\n" +
"cast(oh.NR_Y AS varchar)||'/'||OH.NR_C ||'/'||OH.NR||COALESCE(' - '||OH.NR_SC,'')||'/'||COALESCE(OH.NR_D,'') order_number,\n" +
"REPLACE(OH.NPCMT,chr(10),' ') order_info,\n" +
"CASE WHEN OFI.NR_M IS NOT NULL AND OFI.NR_M<>'' THEN '{ofigetconnect_frm_doctype3}: '||OFI.NR_M||', ' ELSE ' ' END||\n" +
"CASE WHEN OFI.NR_D IS NOT NULL AND OFI.NR_D<>'' THEN '{ofigetconnect_frm_doctype2}: '||OFI.NR_D||', ' ELSE ' ' END||\n" +
"COALESCE(CASE WHEN OFI.NR_B IS NOT NULL AND OFI.NR_B<>'' THEN '{ofigetconnect_frm_doctype1}: '||OFI.NR_B||', ' ELSE ' ' END,'') AS orderitem_info,\n" +
"COALESCE(M.N,'') AS mattername,\n" +
"COALESCE(M.CD,'') AS mattercode,\n" +
"OI.ID as oi_id,\n" +
"OFI.ID AS ofi_id,\n" +
"COALESCE(ROUND(OFI.NET,2) ,OI.NETO)AS ordernetto,\n" +
"OFI.NET as ofi_netto,\n" +
"OI.NETO AS orig_order_netto,\n" +
"COALESCE(ME_REG.{lang},'') as me,\n" +
"OI.C1 AS order_itemtype,\n" +
"COALESCE(PCK.N,'') AS packname,\n" +
"COALESCE(CASE WHEN OFI.NET IS NULL THEN OI.NET_PCK WHEN OFI.NET<>OI.NETO THEN CAST(ROUND(OI.NET_PCK*OFI.NET/OI.NETO,0) AS INTEGER) ELSE OI.NET_PCK END||' {fuv_me_db}' ,' ') AS pack_netto,\n"+
"OI.NET_PCK AS orig_pack_netto\nfrom {headtablename} oh\n" +
"join {itemtablename} oi on oi.id_oh=oh.id and oi.iv=1\n" +
"join v_stk_matter_lst M ON M.SID=OI.SID_M\n" +
"left join {ofitable} ofi on ofi.id_oh=oh.id AND ofi.ID_OI=OI.id AND OFI.IV=1\n" +
"left join STK_P OOP ON OOP.ID=OH.ID_CPOO\n" +
"left join STK_P SP ON SP.ID=OH.ID_CPS\n" +
"left join STK_P OP ON OP.ID=OH.ID_CPO\n" +
"left join ALL_REG ME_REG ON ME_REG.id=M.ME\n" +
"left join v_stk_matter_lst PCK ON PCK.SID=OI.SID_MPCK\n" +
"left join fuv_dh dh on dh.id_oh=oh.id and dh.ty_o={direction} and dh.iv=1\n" +
"left join fuv_ph ph on dh.id_ph=ph.id and ph.iv=1\n" +
"left join fuv_pm pm on ph.id_pm=pm.id and pm.iv=1\n" +
"where /*oh.iv=1 and*/ oh.st in ({statuslista}) and oi.iv=1 \n" +
"order by order_number,mattername";


}
