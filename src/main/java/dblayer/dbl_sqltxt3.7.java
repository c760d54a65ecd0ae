package dblayer;

// Constant SQL statement templates for stock (warehouse) operations: creating and moving
// stock items, reading temporary stock rows, and building stock and sale list queries.
public class dbl_sqltxt3
{

  /*************************************************************************
   ***  STO_ST
   *************************************************************************/

  /////////////////// KESZLET ///////////////////////////////////

  public static final String STO_NEW_KESZLET_FROM_TMP =
		    "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID," +
		    "ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR," +
		    "ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI," +
		    "T1,T2,T3,T4,T5," +
		    "N1,N2,N3,N4,N5," +
		    "D1,D2,D3,D4,D5) " +
		    "SELECT ID,CASE WHEN IE_O=3 THEN SID_CO ELSE ID_S END,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID," +
		    "ID_U,{session_userid},ID_UD,ED,to_timestamp('{systemdate}','{timeformat}'),XD,IV,0,ICHK,PR," +
		    "NULL,NULL,IPCK,NULL,NULL,NULL," +
		    "T1,T2,T3,T4,T5," +
		    "N1,N2,N3,N4,N5," +
		    "D1,D2,D3,D4,D5 " +
		    "FROM {session_schema}.STO_TMP " +
		    "WHERE IV=1 AND IE_IN=1 AND ID_MHIN={multihead_frm_id}";


  public static final String STO_NEW_STOREMOVE_ITEM_FROM_TMP =
		    "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR," +
		    "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
		    "SELECT GEN_ID({session_schema}.S_STO_MI),ID_MHIN,{matter_id},QL_ID_REG,NET,IDC,{idin},PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR," +
		    "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "+
		    " FROM {session_schema}.STO_TMP " +
		    "WHERE IV=1 AND IE_IN=1 AND ID_MHIN={multihead_frm_id} AND ID={id}";

  public static final String STO_DROP_TMP_READY =
		    "DELETE FROM {session_schema}.STO_TMP WHERE IV=1 AND IE_IN=1 AND ID_MHIN={multihead_frm_id}";

  public static final String STO_MOD_TMP_READY =
		    "UPDATE {session_schema}.STO_TMP SET IE_IN=3,IE_O=3,ID_MHIN=NULL, " +
		    "ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') " +
		    "WHERE IV=1 AND IE_IN=-3 AND ID_MHIN={multihead_frm_id}";

  // megadott SID_M aktualis keszlete, ID_S szerint
  public static final String STO_MATTERSTOCK =
		    "SELECT CAST(A.ID_S AS VARCHAR) AS ID,R.IC AS ICONNAME,R.{lang} AS TITLE,SUM(A.NET) AS multielem_frm_netto,"+
		    "ROUND(A.PR,2) AS prc_delivery_price "+
		    "FROM (SELECT * FROM {session_schema}.STO_ST WHERE  IV=1 AND IPCK<>1 AND SID_M={matter_sid} AND ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={kiszolgstoregroup_id})) A "+
		    "JOIN "+
		    "(SELECT S.ID,S.IC,B.{lang} FROM public.STO_S S  JOIN (SELECT ID, {lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=17) B ON S.ID_REG=B.ID AND S.IV=1) R "+
		    "ON A.ID_S=R.ID GROUP BY 1,3,2,5 ORDER BY 3";

  public static final String STO_DROP_TMP_DROPDOC_OUT =
		    "UPDATE {session_schema}.STO_TMP SET IE_IN=IE_O WHERE ID_MHIN={multihead_frm_id}";

  //kiveszi az ID_MHIN-t a STO_TMP vonatkozo sorain
  public static final String STO_DROP_TMP_DROPDOC_IN =
		    "UPDATE {session_schema}.STO_TMP SET ID_MHIN=NULL WHERE ID_MHIN={multihead_frm_id}";

  // ready rows of the temporary table for the given move header, packs first
  public static final String STO_GET_TMP_READY =
	  "SELECT CAST(ID AS VARCHAR) AS ID,CAST(ID_IN AS VARCHAR) AS ID_IN, CAST(IPCK AS VARCHAR) AS IPCK,CAST(SID_M AS VARCHAR) AS SID_M FROM {session_schema}.STO_TMP WHERE IV=1 AND IE_IN=1 AND ID_MHIN={multihead_frm_id} ORDER BY IPCK DESC,ID";


  /////////////////// MOZGATAS ///////////////////////////////////

  //MHID_OUT-hoz IDIN-t rendel es befogadja
  public static final String STO_NEW_STOREMOVE_IN_FROM_OUT =
		    "INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_K,ID_UW,IIN) "+
		    "SELECT GEN_ID({session_schema}.S_STO_MH),ID_CO,ID_S,ID_S,TY_C,{mn_id},{session_userid},CMT,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,NR_Y,'{comp_nr_c}','{comp_nr}',IR,NR_D,'{comp_sn}',NULL,ID_UW,{storemove_frm_ismovein} "+
		    "FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id} AND IV=1";


  public static final String STO_GET_STORESALELIST_FORSLK_NONEED =
		    "(SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||A.serial||';'||CASE WHEN ORDI.ID_OH IS NULL THEN CAST(0 AS VARCHAR) ELSE CAST(ORDI.ID_OH AS VARCHAR) END AS ID,"+
		    "A.serial AS TITLE,OFI.NR_O AS ordc_frm_connectstr,CASE WHEN OFI.NR_B IS NULL THEN '' ELSE OFI.NR_B END AS ofiingetconnect_frm_bill,"+
		    "'empty' AS ICONNAME,A.NR_D AS multihead_frm_numberdef,"+
		    "C.N AS storemove_frm_store,B.N AS msg_partnername_hdr,to_char(A.MD,'{dateformat}') AS umaslbf_frm_slbf_d_k,"+
		    "ROUND(SUM(CASE WHEN ORDI.PR IS NULL THEN CAST(0 AS NUMERIC) ELSE ORDI.PR*OFI.NET END),2) AS uma_sum_ne,"+
		    "A.CMT AS msg_note_hdr "+
		    "FROM (SELECT ID,CAST(NR_Y AS VARCHAR)||'/'||NR_C||'/'||NR AS serial,ID_S,ID_CO,SID_CO,TY_C,NR,NR_C,NR_Y,NR_D,CMT,MD,ED FROM {session_schema}.STO_MH "+
		    "WHERE MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') "+
		    "AND IV=1 AND ID_MN={id_mn} AND IR={status} AND (TY_C=0 OR TY_C=3)) A JOIN {session_schema}.STK_P B ON (A.SID_CO = B.SID AND A.ID_CO = B.ID) "+
		    "JOIN ((SELECT E.ID,F.{lang} AS N FROM {session_schema}.STO_S E JOIN {session_schema}.ALL_REG F ON E.ID_REG = F.ID AND E.TY=1) "+
		    "UNION "+
		    "(SELECT E.ID,F.NAME AS N FROM {session_schema}.STO_S E JOIN {session_schema}.V_PROJECT F ON E.ID_PRJ = F.ID AND F.TYPE=0 AND E.TY=0)) "+
		    "C ON  A.ID_S=C.ID "+
		    "JOIN (SELECT ID,ID_MH,ID_MI,ID_OH,ID_OI,NR_O,NR_B,NET FROM {session_schema}.OFI_OC WHERE ID_MI IS NOT NULL AND ID_DI IS NULL AND TY LIKE '__1__') OFI ON OFI.ID_MH=A.ID "+
		    "LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID "+
		    "GROUP BY A.ID,TITLE,ICONNAME,A.NR_D,B.N,C.N,umaslbf_frm_slbf_d_k,msg_note_hdr,ORDI.ID_OH,A.MD,OFI.NR_O,OFI.NR_B) "+
		    // moves whose counterpart is a store (TY_C=1)
		    "UNION "+
		    "(SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||A.serial||';'||CASE WHEN ORDI.ID_OH IS NULL THEN CAST(0 AS VARCHAR) ELSE CAST(ORDI.ID_OH AS VARCHAR) END AS ID,"+
		    "A.serial AS TITLE,OFI.NR_O AS ordc_frm_connectstr,CASE WHEN OFI.NR_B IS NULL THEN '' ELSE OFI.NR_B END AS ofiingetconnect_frm_bill,"+
		    "'empty' AS ICONNAME,A.NR_D AS multihead_frm_numberdef,"+
		    "C.N AS storemove_frm_store,B.N AS msg_partnername_hdr,to_char(A.MD,'{dateformat}') AS umaslbf_frm_slbf_d_k,"+
		    "ROUND(SUM(CASE WHEN ORDI.PR IS NULL THEN CAST(0 AS NUMERIC) ELSE ORDI.PR*OFI.NET END),2) AS uma_sum_ne,"+
		    "A.CMT AS msg_note_hdr "+
		    "FROM (SELECT ID,CAST(NR_Y AS VARCHAR)||'/'||NR_C||'/'||NR AS serial,ID_S,ID_CO,SID_CO,TY_C,NR,NR_C,NR_Y,NR_D,CMT,MD,ED FROM {session_schema}.STO_MH  "+
		    "WHERE MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') "+
		    "AND IV=1 AND ID_MN={id_mn} AND IR={status} AND TY_C=1) A "+
		    "JOIN ((SELECT E.ID,F.{lang} AS N FROM {session_schema}.STO_S E JOIN {session_schema}.ALL_REG F ON E.ID_REG = F.ID AND E.TY=1) "+
		    "UNION "+
		    "(SELECT E.ID,F.NAME AS N FROM {session_schema}.STO_S E JOIN {session_schema}.V_PROJECT F ON E.ID_PRJ = F.ID AND E.TY=0 AND F.TYPE=0)) "+
		    "B ON A.ID_CO = B.ID "+
		    "JOIN ((SELECT E.ID,F.{lang} AS N FROM {session_schema}.STO_S E JOIN {session_schema}.ALL_REG F ON E.ID_REG = F.ID AND E.TY=1) "+
		    "UNION "+
		    "(SELECT E.ID,F.NAME AS N FROM {session_schema}.STO_S E JOIN {session_schema}.V_PROJECT F ON E.ID_PRJ = F.ID AND E.TY=0 AND F.TYPE=0)) "+
		    "C ON A.ID_S=C.ID  "+
		    "JOIN (SELECT ID,ID_MH,ID_MI,ID_OH,ID_OI,NR_O,NR_B,NET FROM {session_schema}.OFI_OC WHERE ID_MI IS NOT NULL AND ID_DI IS NULL AND TY LIKE '__1__') OFI ON OFI.ID_MH=A.ID "+
		    "LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID "+
		    "GROUP BY A.ID,TITLE,ICONNAME,A.NR_D,B.N,C.N,umaslbf_frm_slbf_d_k,msg_note_hdr,ORDI.ID_OH,A.MD,OFI.NR_O,OFI.NR_B) "+
		    "ORDER BY 7,2";



  public static final String STO_GET_STORESALELIST_FORBILLGEN =
		    "(SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||A.serial||';'||CASE WHEN ORDI.ID_OH IS NULL THEN CAST(0 AS VARCHAR) ELSE CAST(ORDI.ID_OH AS VARCHAR) END AS ID,"+
		    "A.serial AS TITLE,OFI.NR_O AS ordc_frm_connectstr,CASE WHEN ORDI.VALN IS NULL THEN 'cancel2' ELSE 'empty' END AS ICONNAME,A.NR_D AS multihead_frm_numberdef,"+
		    "C.N AS storemove_frm_store,B.N AS msg_partnername_hdr,to_char(A.MD,'{dateformat}') AS umaslbf_frm_slbf_d_k,"+
		    "SUM(CASE WHEN ORDI.VALN IS NULL THEN CAST(0 AS NUMERIC) ELSE ORDI.VALN END) AS uma_sum_ne,"+
		    "SUM(CASE WHEN ORDI.VALT IS NULL THEN  CAST(0 AS NUMERIC) ELSE ORDI.VALT END) AS umassbf_frm_ssbf_s_af,"+
		    "SUM(CASE WHEN ORDI.VALB IS NULL THEN CAST(0 AS NUMERIC) ELSE ORDI.VALB END) AS uma_sum_br, to_char(A.ED,'{dateformat}') AS uma_date_create,"+
		    "A.CMT AS msg_note_hdr "+
		    "FROM (SELECT ID,CAST(NR_Y AS VARCHAR)||'/'||NR_C||'/'||NR AS serial,ID_S,ID_CO,SID_CO,TY_C,NR,NR_C,NR_Y,NR_D,CMT,MD,ED FROM {session_schema}.STO_MH "+
		    "WHERE MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') "+
		    "AND IV=1 AND ID_MN={id_mn} AND IR={status} AND (TY_C=0 OR TY_C=3)) A JOIN {session_schema}.STK_P B ON (A.SID_CO = B.SID AND A.ID_CO = B.ID) "+
		    "JOIN ((SELECT E.ID,F.{lang} AS N FROM {session_schema}.STO_S E JOIN {session_schema}.ALL_REG F ON E.ID_REG = F.ID AND E.TY=1) "+
		    "UNION "+
		    "(SELECT E.ID,F.NAME AS N FROM {session_schema}.STO_S E JOIN {session_schema}.V_PROJECT F ON E.ID_PRJ = F.ID AND F.TYPE=0 AND E.TY=0)) "+
		    "C ON  A.ID_S=C.ID "+
		    "JOIN (SELECT ID,ID_MH,ID_MI,ID_OH,ID_OI,NR_O FROM {session_schema}.OFI_OC WHERE ID_MI IS NOT NULL AND ID_BI IS NULL AND ID_DI IS NULL) OFI ON OFI.ID_MH=A.ID "+
		    "LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID "+
		    "GROUP BY A.ID,TITLE,ICONNAME,A.NR_D,B.N,C.N,umaslbf_frm_slbf_d_k,uma_date_create,msg_note_hdr,ORDI.ID_OH,A.MD,OFI.NR_O) "+
		    // moves whose counterpart is a store (TY_C=1)
		    "UNION "+
		    "(SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||A.serial||';'||CASE WHEN ORDI.ID_OH IS NULL THEN CAST(0 AS VARCHAR) ELSE CAST(ORDI.ID_OH AS VARCHAR) END AS ID,"+
		    "A.serial AS TITLE,OFI.NR_O AS ordc_frm_connectstr,CASE WHEN ORDI.VALN IS NULL THEN 'cancel2' ELSE 'empty' END AS ICONNAME,A.NR_D AS multihead_frm_numberdef,"+
		    "C.N AS storemove_frm_store,B.N AS msg_partnername_hdr,to_char(A.MD,'{dateformat}') AS umaslbf_frm_slbf_d_k,"+
		    "SUM(CASE WHEN ORDI.VALN IS NULL THEN CAST(0 AS NUMERIC) ELSE ORDI.VALN END) AS uma_sum_ne,"+
		    "SUM(CASE WHEN ORDI.VALT IS NULL THEN  CAST(0 AS NUMERIC) ELSE ORDI.VALT END) AS umassbf_frm_ssbf_s_af,"+
		    "SUM(CASE WHEN ORDI.VALB IS NULL THEN CAST(0 AS NUMERIC) ELSE ORDI.VALB END) AS uma_sum_br, to_char(A.ED,'{dateformat}') AS uma_date_create,"+
		    "A.CMT AS msg_note_hdr "+
		    "FROM (SELECT ID,CAST(NR_Y AS VARCHAR)||'/'||NR_C||'/'||NR AS serial,ID_S,ID_CO,SID_CO,TY_C,NR,NR_C,NR_Y,NR_D,CMT,MD,ED FROM {session_schema}.STO_MH  "+
		    "WHERE MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') "+
		    "AND IV=1 AND ID_MN={id_mn} AND IR={status} AND TY_C=1) A "+
		    "JOIN ((SELECT E.ID,F.{lang} AS N FROM {session_schema}.STO_S E JOIN {session_schema}.ALL_REG F ON E.ID_REG = F.ID AND E.TY=1) "+
		    "UNION "+
		    "(SELECT E.ID,F.NAME AS N FROM {session_schema}.STO_S E JOIN {session_schema}.V_PROJECT F ON E.ID_PRJ = F.ID AND E.TY=0 AND F.TYPE=0)) "+
		    "B ON A.ID_CO = B.ID "+
		    "JOIN ((SELECT E.ID,F.{lang} AS N FROM {session_schema}.STO_S E JOIN {session_schema}.ALL_REG F ON E.ID_REG = F.ID AND E.TY=1) "+
		    "UNION "+
		    "(SELECT E.ID,F.NAME AS N FROM {session_schema}.STO_S E JOIN {session_schema}.V_PROJECT F ON E.ID_PRJ = F.ID AND E.TY=0 AND F.TYPE=0)) "+
		    "C ON A.ID_S=C.ID  "+
		    "JOIN (SELECT ID,ID_MH,ID_MI,ID_OH,ID_OI,NR_O FROM {session_schema}.OFI_OC WHERE ID_MI IS NOT NULL AND ID_BI IS NULL AND ID_DI IS NULL) OFI ON OFI.ID_MH=A.ID "+
		    "LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID "+
		    "GROUP BY A.ID,TITLE,ICONNAME,A.NR_D,B.N,C.N,umaslbf_frm_slbf_d_k,uma_date_create,msg_note_hdr,ORDI.ID_OH,A.MD,OFI.NR_O) "+
		    "ORDER BY 7,2";

  //---------- RAKTARKESZLET --------------------------
  public static final String STORE_STOCKLIST_D1 =
		    "SELECT '{level};{colname}#{bd};{ed};'||CAST(TERMEK.SID AS VARCHAR) AS ID,RAKTAR.{lang} AS TITLE,TERMEK.N AS store_frm_matter," +
		    "ST.NET AS store_frm_netto,ME.{lang} AS stkmatter_mfrm_me," +
		    "CASE WHEN KISZ.N IS NULL THEN '' ELSE KISZ.N END AS multielem_frm_pack," +
		    "CASE WHEN ST_KISZ.NET IS NULL THEN 0 ELSE ROUND(ST_KISZ.NET,0) END AS orditem_frm_kszdb,"+
		    "CASE WHEN ST.D1 IS NULL THEN '' ELSE to_char(ST.D1,'{dateformat}') END AS store_d1 "+
		    "FROM {session_schema}.STO_ST ST JOIN  {session_schema}.STO_S S ON ST.ID_S=S.ID "+
		    "JOIN  {session_schema}.ALL_REG RAKTAR ON S.ID_REG=RAKTAR.ID  "+
		    "JOIN {session_schema}.STK_M TERMEK ON ST.SID_M=TERMEK.SID AND TERMEK.IV=1 "+
		    "JOIN {session_schema}.ALL_REG ME ON TERMEK.ME=ME.ID "+
		    "LEFT JOIN {session_schema}.STO_ST ST_KISZ ON ST.ID_IN=ST_KISZ.ID "+
		    "LEFT JOIN {session_schema}.STK_M KISZ ON ST_KISZ.SID_M=KISZ.SID AND KISZ.IV=1 "+
		    "WHERE TERMEK.IV=1 AND ST.IV=1 AND (KISZ.IV IS NULL OR KISZ.IV=1) AND (ST_KISZ IS NULL OR ST_KISZ.IV=1) "+
		    "AND ST.D1 IS NOT NULL AND ST.D1 <= to_timestamp('{ed} 23:59:59','{timeformat}') "+
		    "ORDER BY ST.D1, RAKTAR.{lang},TERMEK.N";

}
