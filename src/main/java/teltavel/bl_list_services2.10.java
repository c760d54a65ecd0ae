package teltavel;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services2 {
   static prov_Logger sc;
 
 
public  QueryResponse pricerule_customer_archive(Connection ctx, Hashtable ht_in) {
    QueryResponse respti = null;

    String direction = null;
    String sqltxt = null;
    try {
      respti = new QueryResponse();

 direction = (String)ht_in.get("direction");

 String in_pars  =  (String)ht_in.get("pars"); 

String[] rc = in_pars.split(";");
String level  =  (String)ht_in.get("level");
if ( level == null  ) {
  level = "1";
  ht_in.put("level",level);
}

// only the first ';'-separated part of the level is used
try {
 level = level.split(";")[0];
} catch (Exception e2) {
  level = "1";
}

    if ( level == null  ) {
      level = "1";
    }



if ( rc  == null  ) 
{
throw new Exception("empty_parameter");
}

if ( rc.length < 2 ) 
{
throw new Exception("empty_parameter");
}

 Hashtable ht_tvp = new Hashtable();
 storeSessionParam(ht_in, ht_tvp);
 bl_law_mainservices blc = new bl_law_mainservices();
 Vector v_tvp = blc.getdata_tv_props(ctx, ht_tvp,"menu_pricerule_archives;" + level);

if (level.compareTo("1") == 0) { 

 try {

  if ( rc  == null  ) 
 {
   throw new Exception("empty_parameter");
 }

  if ( rc.length < 2 ) 
  {
    throw new Exception("empty_parameter");
  }
  String bd = rc[0];
  String ed = null;
  try {
     ed = rc[1];
  } catch (Exception e2) {
  ed = "";
  }

  if ( bd == null ) {
      throw new Exception("empty_parameter");
  }

 ht_in.put("bd",sqlText(bd));
 ht_in.put("ed",sqlText(ed));

      ht_in.put("tag0","");
      ht_in.put("tag1","");
      ht_in.put("tag2","");
      ht_in.put("tag3","");
      ht_in.put("tag4","");

 if (direction.compareTo("0") == 0 ) {
          if ( ht_in.get("partner_sid") != null ) {
 ht_in.put("partner_cond", " AND SID_P=" + ht_in.get("partner_sid"));
 sqltxt =
 "SELECT ALL '{level};{colname}#{bd};{ed};' || CAST(A.SID_M AS VARCHAR) AS ID " +
 ", M.N AS TITLE" +
 ",M.CD AS umassk_mattercode" +
 ",ROUND(A.PR,2) AS prc_sales_price" +
 ",CASE WHEN PZ.{lang} IS NULL THEN '-1' ELSE PZ.{lang} END AS umassbf_frm_ssbf_pz_id" +
 ",SUBSTRING(to_char(A.ED,'{timeformat}'), 1,19) AS msg_datebegin" +
 ",CASE WHEN A.XD IS NULL THEN '' ELSE SUBSTRING(to_char(A.XD,'{timeformat}'),1,19) END AS msg_dateend" +
 ",CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack" +
 ",CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality" +
 ",A.CMT AS msg_note_hdr " +
 " FROM {session_schema}.PRC_RL A " +
 "JOIN {session_schema}.STK_M M ON A.SID_M=M.SID AND M.IV=1 " +
 "LEFT JOIN {session_schema}.ALL_REG PZ ON A.ID_CUR=PZ.ID  " +
 "LEFT JOIN {session_schema}.STK_M PCK ON A.SID_PCK=PCK.SID AND PCK.IV=1 " +
 "LEFT JOIN {session_schema}.ALL_REG Q ON A.ID_QL_REG=Q.ID " +
 "WHERE (A.ED >= to_timestamp('{bd} 0:00:00','{timeformat}') OR (A.XD IS NULL OR A.XD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}'))) {partner_cond} " +
 "ORDER BY PZ.{lang},M.N,A.ED";
        }
        else {
 sqltxt =
 "SELECT '{level};{colname}#{bd};{ed};' || CAST(A.SID_M AS VARCHAR)||';' || CAST(A.SID_P AS VARCHAR) AS ID " +
 ", M.N AS TITLE" +
 ",M.CD AS umassk_mattercode" +
 ", '{tag0}' AS TAG0" +
 ",ROUND(A.PR,2) AS prc_sales_price" +
 ",CASE WHEN PZ.{lang} IS NULL THEN '-1' ELSE PZ.{lang} END AS umassbf_frm_ssbf_pz_id" +
 ",P.N AS umasskf_frm_sskf_vp_sid_nm_lkp" +
 ",SUBSTRING(to_char(A.ED,'{timeformat}'), 1,19) AS msg_datebegin" +
 ",CASE WHEN A.XD IS NULL THEN '' ELSE SUBSTRING(to_char(A.XD,'{timeformat}'),1,19) END AS msg_dateend" +
 ",CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack" +
 ",CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality" +
 ",A.CMT AS msg_note_hdr " +
 " FROM {session_schema}.PRC_RL A " +
 "JOIN {session_schema}.STK_M M ON A.SID_M=M.SID AND M.IV=1 " +
 "LEFT JOIN {session_schema}.ALL_REG PZ ON A.ID_CUR=PZ.ID  " +
 "LEFT JOIN {session_schema}.STK_M PCK ON A.SID_PCK=PCK.SID AND PCK.IV=1 " +
 "LEFT JOIN {session_schema}.ALL_REG Q ON A.ID_QL_REG=Q.ID " +
 "JOIN {session_schema}.STK_P P ON A.SID_P=P.SID AND P.IV=1 " +


 "WHERE (A.ED >= to_timestamp('{bd} 0:00:00','{timeformat}') OR (A.XD IS NULL OR A.XD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))  " +
 "ORDER BY P.N,PZ.{lang},M.N,A.ED";
        }
      }
      else {
      if (  ht_in.get("partner_sid") != null ) {
 ht_in.put("partner_cond", " AND SID_P=" + ht_in.get("partner_sid"));
 sqltxt =
 "SELECT ALL '{level};{colname}#{bd};{ed};' || CAST(A.SID_M AS VARCHAR) AS ID " +
 ", M.N AS TITLE" +
 ",M.CD AS umassk_mattercode" +
 ",ROUND(A.PR,2) AS prc_sales_price" +
 ",CASE WHEN PZ.{lang} IS NULL THEN '-1' ELSE PZ.{lang} END AS umassbf_frm_ssbf_pz_id" +
 ",SUBSTRING(to_char(A.ED,'{timeformat}'), 1,19) AS msg_datebegin" +
 ",CASE WHEN A.XD IS NULL THEN '' ELSE SUBSTRING(to_char(A.XD,'{timeformat}'),1,19) END AS msg_dateend" +
 ",CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack" +
 ",CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality" +
 ",A.CMT AS msg_note_hdr " +
 "FROM {session_schema}.PRC_RL_D A " +
 "JOIN {session_schema}.STK_M M ON A.SID_M=M.SID AND M.IV=1 " +
 "LEFT JOIN {session_schema}.ALL_REG PZ ON A.ID_CUR=PZ.ID " +
 " LEFT JOIN {session_schema}.STK_M PCK ON A.SID_PCK=PCK.SID AND PCK.IV=1 " +
 "LEFT JOIN {session_schema}.ALL_REG Q ON A.ID_QL_REG=Q.ID " +
 "WHERE (A.ED >= to_timestamp('{bd} 0:00:00','{timeformat}') OR (A.XD IS NULL OR A.XD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}'))) {partner_cond} " +
 "ORDER BY PZ.{lang},M.N,A.ED";

          }
        else {
        sqltxt =
 "SELECT '{level};{colname}#{bd};{ed};' || CAST(A.SID_M AS VARCHAR)||';' || CAST(A.SID_P AS VARCHAR) AS ID " +
 ", M.N AS TITLE" +
 ", M.CD AS umassk_mattercode" +
 ", '{tag0}' AS TAG0" +
 ",ROUND(A.PR,2) AS prc_sales_price" +
 ",CASE WHEN PZ.{lang} IS NULL THEN '-1' ELSE PZ.{lang} END AS umassbf_frm_ssbf_pz_id" +
 ",P.N AS prc_deliver_name" +
 ",SUBSTRING(to_char(A.ED,'{timeformat}'), 1,19) AS msg_datebegin" +
 ",CASE WHEN A.XD IS NULL THEN '' ELSE SUBSTRING(to_char(A.XD,'{timeformat}'),1,19) END AS msg_dateend" +
 ",CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack" +
 ",CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality" +
 ",A.CMT AS msg_note_hdr " +
 " FROM {session_schema}.PRC_RL_D A " +
 "JOIN {session_schema}.STK_M M ON A.SID_M=M.SID AND M.IV=1 " +
 "LEFT JOIN {session_schema}.ALL_REG PZ ON A.ID_CUR=PZ.ID " +
 " LEFT JOIN {session_schema}.STK_M PCK ON A.SID_PCK=PCK.SID AND PCK.IV=1 " +
 "LEFT JOIN {session_schema}.ALL_REG Q ON A.ID_QL_REG=Q.ID " +
 "JOIN {session_schema}.STK_P P ON A.SID_P=P.SID AND P.IV=1 " +


 "WHERE (A.ED >= to_timestamp('{bd} 0:00:00','{timeformat}') OR (A.XD IS NULL OR A.XD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))  " +
 "ORDER BY P.N,PZ.{lang},M.N,A.ED";
        }
      }

 } catch (Exception e) {
   respti = new QueryResponse();
   respti.setJavaMsg(e.getMessage());
   respti.setSuccess(false);
   respti.setStatus("4");
  return respti;
 }


  respti = bl_sto_services.sto_table(ctx,  ht_in, sqltxt  ,"multielem_frm_m",null);

}
else if (level.compareTo("11") == 0) { 
 Hashtable lang_ht = new Hashtable();
 lang_ht.put("lang",ht_in.get("lang"));
 lang_ht.put("search_name","stkmatter_mfrm");
 ht_in.put("stkmatter_mfrm_name","Matter Name");
 ht_in.put("stkmatter_mfrm_me","Unit");
 ht_in.put("stkmatter_mfrm_tax","Tax Rate");
 ht_in.put("stkmatter_mfrm_vtsz","Trade Id");
 ht_in.put("stkmatter_mfrm_code","Article number");

Hashtable htlang  = bl_law_mainservices.getlang_data(ctx, lang_ht);
ht_in.putAll((Hashtable)htlang.get("langht")); 

ht_in.put("bd", "");
 ht_in.put("ed", "");
 ht_in.put("curid", "");
 ht_in.put("mattersid", sqlText(rc[2]));


 String title = "msg_name_hdr";

sqltxt = "" +
"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0" +
",A.IC AS ICONNAME " +
" FROM {session_schema}.v_stk_matter_lst A WHERE SID='{mattersid}') UNION " + 
"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME " +
"FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID='{mattersid}') UNION " + 
"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME " +
"FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID='{mattersid}') UNION " +
"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0" +
",'param' AS ICONNAME " + 
" FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID='{mattersid}') UNION "+
"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0" +
",'prop' AS ICONNAME " + 
" FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID='{mattersid}') UNION "+

// attribute rows of the matter's groups with their values
"(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE " +
",CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0" +
",B.ICON AS ICONNAME " +
" FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME "+
"      FROM {session_schema}.STK_MGR_A AA " +
"      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN "+
"(SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = '{mattersid}')) B " +
"LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL "+
"           FROM {session_schema}.STK_MGR_AV "+
"           WHERE IV=1 AND SID_E='{mattersid}' "+
"          UNION "+
"           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "+
"           FROM {session_schema}.STK_MGR_A_IDV AV "+
"          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL " +
"          WHERE AV.IV=1 AND AV.SID_E='{mattersid}') C ON B.ATTR_ID=C.ATTR_ID ) "+

"ORDER BY 4,2";

  if (sqltxt != null) {
    respti = bl_sto_services.sto_table(ctx,ht_in, sqltxt, title,null);
  }

}

    if (respti != null) {
       if (v_tvp != null)
            respti.addElement("v_tvp",v_tvp);
    }
  } catch (Exception e) {
    sc.log("pricerule_customer_archive error", e);
    respti = new QueryResponse();
    respti.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
    respti.setSuccess(false);
    respti.setStatus("4");
  }
  return respti;
}

private static String sqlText(String s) {
  return s == null ? null : s.replace("'", "''");
}
}
