package teltavel;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

// Builds drill-down lists from SQL queries.
public class bl_list_services  {

  static prov_Logger sc;

  /**
   * Drill-down list of incoming orders.
   * @param c - connection
   * @param ht - parameters:
   *            pars:     parameters delimited by ; . 1st is the begin date, 2nd is the end date,
   *                      the rest are the ids of the rows selected on the previous levels
   *            level:    level;colname;status (built from colname and status when missing)
   *            colname:  the selected date column (4: DC, 3: DR, 2: DB, otherwise DOR)
   *            status:   order status
   *            lang:     language
   *            tag0, tag1, ...: tag values of the selected parent row
   * @return the rows of the list, null for an unknown level,
   *         or a response with status 4 and the error message if something goes wrong
   */
  public QueryResponse orderinlist(Connection c, Hashtable ht) {
      QueryResponse qr=null;
      String level=null;
      String title=null;
      String sqltxt=null;
      String[] par={"pars"};
      String curid=null;
      String bd=null;
      String ed=null;
      try{
          // required parameters
          if (par!=null) for (int i=0;i<par.length;i++) {
            if (ht.get(par[i])==null) {
              throw new Exception("empty_parameter");
            }
          }
          String noagent_title="Nincs \u00fczletk\u00f6t\u0151";
          // translated title for orders without agent
          Hashtable parht=new Hashtable();
          storeSessionParam(ht,parht);
          parht.put("search_list","'umassk_noagent_title'");
          Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
          noagent_title=sqlQuote((String) langht.get("umassk_noagent_title"));
          String in_pars=(String)ht.get("pars");
          String levelcolname=(String)ht.get("level");
          if (levelcolname==null) {
              level="1";
              levelcolname="1;"+ht.get("colname")+";"+ht.get("status");
          }
          in_pars=(String)ht.get("pars");
          String[] sa=in_pars.split(";");
          try {
              level=levelcolname.split(";")[0];
          } catch (Exception ee)  {
              level="1";
              levelcolname="1;"+ht.get("colname");
          }
          String colname;
          try {
              colname=levelcolname.split(";")[1];
          } catch (Exception ee) {
              colname="1";
          }
          String status;
          try {
              status=levelcolname.split(";")[2];
          } catch (Exception ee) {
              status="2";
          }
          if (level==null) level="1";
          if (sa==null) {throw new Exception("empty_parameter");}
          if (sa.length<2) {throw new Exception("empty_parameter");}
          bd=sa[0];
          ed=sa[1];
          if (bd==null || ed==null ) {
              throw new Exception("empty_parameter");
          }
          ht.put("bd",sqlQuote(bd));
          ht.put("ed",sqlQuote(ed));
          ht.put("level",sqlQuote(levelcolname));
          ht.put("datecol",colname.compareTo("4")==0?"DC":colname.compareTo("3")==0?"DR":colname.compareTo("2")==0?"DB":"DOR");
          ht.put("colname",sqlQuote(colname));
          ht.put("status",sqlNumber(status));
          if (ht.get("tag10")==null) ht.put("tag10","");
          for (Object key : new ArrayList(ht.keySet())) {
              if (key instanceof String && ((String)key).startsWith("tag") && ht.get(key) instanceof String) {
                  ht.put(key,sqlQuote((String)ht.get(key)));
              }
          }
          Hashtable tvpht=new Hashtable();
          storeSessionParam(ht,tvpht);
          bl_law_mainservices lawsrv=new bl_law_mainservices();
          Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"orderinlist;"+level);
          // each row ID carries the level and the selected path for the next drill-down request
          if (level.compareTo("1")==0) { // first level
              title="umasskf_frm_sskf_pz_id";
              sqltxt="SELECT '1;{colname};{status}#{bd};{ed};' || CASE WHEN B.ID IS NULL THEN '-1' ELSE CAST(B.ID AS VARCHAR) END AS ID , CASE WHEN B.IDC IS NULL THEN '' ELSE B.IDC END AS TITLE, CASE WHEN B.IDC IS NULL THEN '' ELSE B.IDC END AS TAG0,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM {session_schema}.v_orderin A LEFT JOIN {session_schema}.ALL_REG B ON A.PZ_ID=B.ID WHERE (ST='{status}') AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') GROUP BY 1,2 ORDER BY 1";
          } else if (level.compareTo("11")==0) { // second level
              curid=sa[2];
              ht.put("curid",curid);
              title="stkmatter_frm_code";
              sqltxt="SELECT '11;{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.ME IS NULL THEN 'NULL' ELSE CAST(B.ME AS VARCHAR) END AS ID , CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS TITLE, '{tag0}' AS TAG0,CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS TAG1,SUM(A.NETO) AS orditem_frm_men,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.ID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,AA.NETO FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A LEFT JOIN (SELECT AA.ME,AA.ID,CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS MESTR FROM {session_schema}.STK_M AA LEFT JOIN {session_schema}.ALL_REG BB ON AA.ME=BB.ID) B ON A.ID_M=B.ID  WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2 ORDER BY 1";
          } else if (level.compareTo("111")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("meid",sa[3]);
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE  (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M WHERE ME={meid}) M ON T.SID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) P2 ON T.SID_MPCK = P2.SID WHERE (({status}<3 AND T.IV=1) OR ({status}>=3)) ORDER BY 2";
          } else if (level.compareTo("12")==0) { // second level
              curid=sa[2];
              ht.put("curid",curid);
              title="stkpartner_frm_name";
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,{timeperiod_tagdef} CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT SID,ID,N,IV FROM {session_schema}.v_stk_partner_lst )B ON  A.SID_PO=B.SID  GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("121")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              title="uma_uniq_id";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG2,{timeperiod_tagdef} S_NE AS order_frm_s_ne,S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order,to_char(F.DC,'{dateformat}') AS date_carry,to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND  PZ_ID={curid} AND SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  ORDER BY 2";
          } else if (level.compareTo("122")==0) { // partner data sheet
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              parht=new Hashtable();
              parht.put("lang",ht.get("lang"));
              parht.put("search_name","stkpartner_frm");
              // default labels
              ht.put("stkpartner_frm_name","Partner Name");
              ht.put("stkpartner_frm_addr0000","Address");
              ht.put("stkpartner_frm_addr1111","Address of Head office, Invoice, Carriage, Correspondence");
              ht.put("stkpartner_frm_addr1000","Address of Head office");
              ht.put("stkpartner_frm_addr1100","Address of Head office, Invoice");
              ht.put("stkpartner_frm_addr1010","Address of Head office, Carriage");
              ht.put("stkpartner_frm_addr1001","Address of Head office, Correspondence");
              ht.put("stkpartner_frm_addr1110","Address of Head office, Invoice, Carriage");
              ht.put("stkpartner_frm_addr1011","Address of Head office, Carriage, Correspondence");
              ht.put("stkpartner_frm_addr1101","Address of Head office, Invoice, Correspondence");
              ht.put("stkpartner_frm_addr0100","Address of Invoice");
              ht.put("stkpartner_frm_addr0110","Address of Invoice, Carriage");
              ht.put("stkpartner_frm_addr0101","Address of Invoice, Correspondence");
              ht.put("stkpartner_frm_addr0111","Address of Invoice, Carriage, Correspondence");
              ht.put("stkpartner_frm_addr0010","Address of Carriage");
              ht.put("stkpartner_frm_addr0011","Address of Carriage, Correspondence");
              ht.put("stkpartner_frm_addr0001","Address of Correspondence");
              // translated labels
              Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
              ht.putAll((Hashtable)par_langht.get("langht"));
              title="msg_name_hdr";
              sqltxt="/*partner neve*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_name}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'0' AS TAG0,A.IC AS ICONNAME,'0' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID={partnersid}) UNION "+
                "/*cimek*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,CASE "+
                " WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}' WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}' WHEN B.TY ='0100' THEN '{stkpartner_frm_addr0100}' "+
                "          WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}' WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}' WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}' WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}' WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}' WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}' WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}' WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}' WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}' WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}' "+
                " WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}' ELSE  '{stkpartner_frm_addr0000}' "+
                "  END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,'' AS msg_note_hdr,'1' AS TAG0,'param' AS ICONNAME,'2' AS TAG2 FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid}) UNION "+
                "/*nem peldany skalar*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,"+
                "(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END) || (CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)||')' END) AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0," +
                "B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2 "+
                " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid}) C ON B.ATTR_ID=C.ATTR_ID " +
                " LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID) UNION "+
                "/*dolgozok tulajdonsagai*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2 "+
                " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM  {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid})) C ON B.ATTR_ID=C.ATTR_ID,(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP WHERE CP.SID=C.SID_E) " +
                " UNION /*dolgozok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                "'{stkpartner_frm_conperson}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,A.IC AS ICONNAME,'9' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID_P={partnersid}) " +
                " UNION /*partner csoportok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"+
                "'{stkpartner_frm_pgroup_hdr}' AS TITLE,B.{lang} AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,'folder' AS ICONNAME,'91' AS TAG1  FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2) " +
                "ORDER BY 4,6,2";
          } else if (level.compareTo("1211")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              ht.put("billid",sa[4]);
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt   FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND SID_PO={partnersid} {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("126")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              ht.put("timeperiod",dbl_sqltxt.decoder("to_char({datecol},'{dateformat}')",ht,false));
              title="uma_timeperiod_day";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND BB.SID_PO={partnersid}) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("127")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="uma_timeperiod_week";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND BB.SID_PO={partnersid}) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("128")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              title="uma_timeperiod_mon";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND BB.SID_PO={partnersid}) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("129")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              title="uma_timeperiod_quar";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND BB.SID_PO={partnersid}) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("12A")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              title="uma_timeperiod_year";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND BB.SID_PO={partnersid}) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("13")==0) { // second level
              curid=sa[2];
              ht.put("curid",curid);
              title="stkmatter_frm_name";
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1, SUM(A.NETO) AS orditem_frm_men,CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS stkmatter_mfrm_me,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,{timeperiod_tagdef} SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.ID_M,AA.NETO,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS MESTR,AA.ID,AA.SID,AA.N FROM (SELECT SID,ID,N,ME FROM {session_schema}.v_stk_matter_lst) AA  LEFT JOIN {session_schema}.ALL_REG BB ON AA.ME=BB.ID) B ON A.SID_M=B.SID WHERE (({status}<3 AND A.IV=1) OR ({status}>=3))  GROUP BY 1,2,6 ORDER BY 2";
          } else if (level.compareTo("131")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M WHERE SID=1*{mattersid}) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("132")==0) { // matter data sheet
              curid=sa[2];
              parht=new Hashtable();
              parht.put("lang",ht.get("lang"));
              parht.put("search_name","stkmatter_mfrm");
              // default labels
              ht.put("stkmatter_mfrm_name","Matter Name");
              ht.put("stkmatter_mfrm_me","Unit");
              ht.put("stkmatter_mfrm_tax","Tax Rate");
              ht.put("stkmatter_mfrm_vtsz","Trade Id");
              ht.put("stkmatter_mfrm_code","Article number");
              // translated labels
              Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
              ht.putAll((Hashtable)par_langht.get("langht"));
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              title="msg_name_hdr";
              sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) "+
                      " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "+
                      " WHERE A.SID={mattersid}) "+
                      " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "+
                      " JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "+
                      " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,"+
                      " CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME"+
                      " FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid})"+
                      " UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME "+
                      " FROM {session_schema}.v_stk_matter_lst A "+
                      " JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "+
                      " UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0," +
                      " B.ICON AS ICONNAME " +
                      " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME "+
                      "       FROM {session_schema}.STK_MGR_A AA "+
                      "       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 "+
                      "            AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "+
                      " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL "+
                      "            FROM {session_schema}.STK_MGR_AV "+
                      "            WHERE IV=1 AND SID_E={mattersid} "+
                      "           UNION "+
                      "            SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "+
                      "            FROM {session_schema}.STK_MGR_A_IDV AV "+
                      "           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL "+
                      "           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID "+
                      " ) "+
                      " ORDER BY 4,2";
          } else if (level.compareTo("136")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              ht.put("timeperiod",dbl_sqltxt.decoder("to_char({datecol},'{dateformat}')",ht,false));
              title="uma_timeperiod_day";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{mattersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE AA.SID_M={mattersid} AND (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("137")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="uma_timeperiod_week";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{mattersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE AA.SID_M={mattersid} AND (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("138")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              title="uma_timeperiod_mon";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{mattersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE AA.SID_M={mattersid} AND (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("139")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              title="uma_timeperiod_quar";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{mattersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE AA.SID_M={mattersid} AND (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("13A")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              title="uma_timeperiod_year";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{mattersid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE AA.SID_M={mattersid} AND (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("14")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_A=B.SID GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("141")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("no_agent",noagent_title);
              title="ord_c_sid_agent";
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef}SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_PO=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("1411")==0) { // 4th level
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("no_agent",noagent_title);
              title="ord_c_sid_agent";
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG3,{timeperiod_tagdef} S_NE AS order_frm_s_ne, S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO ORDER BY 2";
          } else if (level.compareTo("14111")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("billid",sa[5]);
              ht.put("no_agent",noagent_title);
              title="ord_c_sid_agent";
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.{datecol},'{dateformat}') AS date_carry, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid}  AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3)) ORDER BY 2";
          } else if (level.compareTo("146")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod",dbl_sqltxt.decoder("to_char({datecol},'{dateformat}')",ht,false));
              title="uma_timeperiod_day";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN (SELECT * FROM {session_schema}.v_orderin  WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid}))) BB ON AA.ID_OH=BB.ID) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("147")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="uma_timeperiod_week";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN (SELECT * FROM {session_schema}.v_orderin  WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid}))) BB ON AA.ID_OH=BB.ID) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("148")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("no_agent",noagent_title);
              title="uma_timeperiod_mon";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN (SELECT * FROM {session_schema}.v_orderin  WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid}))) BB ON AA.ID_OH=BB.ID) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("149")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("no_agent",noagent_title);
              title="uma_timeperiod_quar";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN (SELECT * FROM {session_schema}.v_orderin  WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid}))) BB ON AA.ID_OH=BB.ID) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("14A")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              title="uma_timeperiod_year";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN (SELECT * FROM {session_schema}.v_orderin  WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid}))) BB ON AA.ID_OH=BB.ID) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("15")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              title="uma_uniq_id";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG2,CASE WHEN S_NE IS NULL THEN 0::decimal(18,4) ELSE S_NE END AS order_frm_s_ne,CASE WHEN S_AF IS NULL THEN 0::decimal(18,4) ELSE S_AF END AS orditem_frm_afa, CASE WHEN S_BR IS NULL THEN 0::decimal(18,4) ELSE S_BR END AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, to_char(F.{datecol},'{dateformat}') AS date_carry, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order,to_char(F.DC,'{dateformat}') AS date_carry,to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (ST='{status}')) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO ORDER BY 2";
          } else if (level.compareTo("151")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("billid",sa[3]);
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON T.SID_M = M.SID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3)) ORDER BY 2";
          } else if (level.compareTo("16")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("timeperiod",dbl_sqltxt.decoder("to_char({datecol},'{dateformat}')",ht,false));
              title="uma_timeperiod_day";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,{timeperiod} AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE  (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2 ORDER BY 1";
          } else if (level.compareTo("162")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              title="stkpartner_frm_name";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag1}','{dateformat}') ",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,{timeperiod_tagdef} CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT SID,ID,N,IV FROM {session_schema}.v_stk_partner_lst )B ON  A.SID_PO=B.SID  GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1621")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              title="uma_uniq_id";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",ht,false));
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG2,{timeperiod_tagdef} S_NE AS order_frm_s_ne,S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order,to_char(F.DC,'{dateformat}') AS date_carry,to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND  PZ_ID={curid} AND SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  ORDER BY 2";
          } else if (level.compareTo("16211")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              ht.put("billid",sa[4]);
              title="stkmatter_frm_name";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",ht,false));
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt   FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND SID_PO={partnersid} {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("163")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1, SUM(A.NETO) AS orditem_frm_men,CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS stkmatter_mfrm_me,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,{timeperiod_tagdef} SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.ID_M,AA.NETO,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS MESTR,AA.ID,AA.SID,AA.N FROM (SELECT SID,ID,N,ME FROM {session_schema}.v_stk_matter_lst) AA  LEFT JOIN {session_schema}.ALL_REG BB ON AA.ME=BB.ID) B ON A.SID_M=B.SID WHERE (({status}<3 AND A.IV=1) OR ({status}>=3))  GROUP BY 1,2,6 ORDER BY 2";
          } else if (level.compareTo("1631")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M WHERE SID=1*{mattersid}) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("164")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("no_agent",noagent_title);
              title="ord_c_sid_agent";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag1}','{dateformat}') ",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_A=B.SID GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1641")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef}SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_PO=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("16411")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG3,{timeperiod_tagdef} S_NE AS order_frm_s_ne, S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO ORDER BY 2";
          } else if (level.compareTo("164111")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("billid",sa[5]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol}=to_timestamp('{tag10}','{dateformat}') ",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.{datecol},'{dateformat}') AS date_carry, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid}  AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3)) ORDER BY 2";
          } else if (level.compareTo("17")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="uma_timeperiod_week";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,{timeperiod} AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE  (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2 ORDER BY 1";
          } else if (level.compareTo("172")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              title="stkpartner_frm_name";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,{timeperiod_tagdef} CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT SID,ID,N,IV FROM {session_schema}.v_stk_partner_lst )B ON  A.SID_PO=B.SID  GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1721")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              title="uma_uniq_id";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG2,{timeperiod_tagdef} S_NE AS order_frm_s_ne,S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order,to_char(F.DC,'{dateformat}') AS date_carry,to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND  PZ_ID={curid} AND SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  ORDER BY 2";
          } else if (level.compareTo("17211")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              ht.put("billid",sa[4]);
              title="stkmatter_frm_name";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt   FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND SID_PO={partnersid} {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("173")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1, SUM(A.NETO) AS orditem_frm_men,CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS stkmatter_mfrm_me,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,{timeperiod_tagdef} SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.ID_M,AA.NETO,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS MESTR,AA.ID,AA.SID,AA.N FROM (SELECT SID,ID,N,ME FROM {session_schema}.v_stk_matter_lst) AA  LEFT JOIN {session_schema}.ALL_REG BB ON AA.ME=BB.ID) B ON A.SID_M=B.SID WHERE (({status}<3 AND A.IV=1) OR ({status}>=3))  GROUP BY 1,2,6 ORDER BY 2";
          } else if (level.compareTo("1731")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M WHERE SID=1*{mattersid}) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("174")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("no_agent",noagent_title);
              title="ord_c_sid_agent";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_A=B.SID GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1741")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef}SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_PO=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("17411")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG3,{timeperiod_tagdef} S_NE AS order_frm_s_ne, S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO ORDER BY 2";
          } else if (level.compareTo("174111")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("billid",sa[5]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.{datecol},'{dateformat}') AS date_carry, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid}  AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3)) ORDER BY 2";
          } else if (level.compareTo("18")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              title="uma_timeperiod_mon";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,{timeperiod} AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE  (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2 ORDER BY 1";
          } else if (level.compareTo("182")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              title="stkpartner_frm_name";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,{timeperiod_tagdef} CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT SID,ID,N,IV FROM {session_schema}.v_stk_partner_lst )B ON  A.SID_PO=B.SID  GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1821")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              title="uma_uniq_id";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG2,{timeperiod_tagdef} S_NE AS order_frm_s_ne,S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order,to_char(F.DC,'{dateformat}') AS date_carry,to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND  PZ_ID={curid} AND SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  ORDER BY 2";
          } else if (level.compareTo("18211")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              ht.put("billid",sa[4]);
              title="stkmatter_frm_name";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt   FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND SID_PO={partnersid} {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("183")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1, SUM(A.NETO) AS orditem_frm_men,CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS stkmatter_mfrm_me,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,{timeperiod_tagdef} SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.ID_M,AA.NETO,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS MESTR,AA.ID,AA.SID,AA.N FROM (SELECT SID,ID,N,ME FROM {session_schema}.v_stk_matter_lst) AA  LEFT JOIN {session_schema}.ALL_REG BB ON AA.ME=BB.ID) B ON A.SID_M=B.SID WHERE (({status}<3 AND A.IV=1) OR ({status}>=3))  GROUP BY 1,2,6 ORDER BY 2";
          } else if (level.compareTo("1831")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M WHERE SID=1*{mattersid}) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("184")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("no_agent",noagent_title);
              title="ord_c_sid_agent";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_A=B.SID GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1841")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef}SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_PO=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("18411")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG3,{timeperiod_tagdef} S_NE AS order_frm_s_ne, S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO ORDER BY 2";
          } else if (level.compareTo("184111")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("billid",sa[5]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.{datecol},'{dateformat}') AS date_carry, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid}  AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3)) ORDER BY 2";
          } else if (level.compareTo("19")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              title="uma_timeperiod_quar";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,{timeperiod} AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE  (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2 ORDER BY 1";
          } else if (level.compareTo("192")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              title="stkpartner_frm_name";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,{timeperiod_tagdef} CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT SID,ID,N,IV FROM {session_schema}.v_stk_partner_lst )B ON  A.SID_PO=B.SID  GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1921")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              title="uma_uniq_id";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG2,{timeperiod_tagdef} S_NE AS order_frm_s_ne,S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order,to_char(F.DC,'{dateformat}') AS date_carry,to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND  PZ_ID={curid} AND SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  ORDER BY 2";
          } else if (level.compareTo("19211")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              ht.put("billid",sa[4]);
              title="stkmatter_frm_name";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt   FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND SID_PO={partnersid} {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("193")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1, SUM(A.NETO) AS orditem_frm_men,CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS stkmatter_mfrm_me,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,{timeperiod_tagdef} SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.ID_M,AA.NETO,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS MESTR,AA.ID,AA.SID,AA.N FROM (SELECT SID,ID,N,ME FROM {session_schema}.v_stk_matter_lst) AA  LEFT JOIN {session_schema}.ALL_REG BB ON AA.ME=BB.ID) B ON A.SID_M=B.SID WHERE (({status}<3 AND A.IV=1) OR ({status}>=3))  GROUP BY 1,2,6 ORDER BY 2";
          } else if (level.compareTo("1931")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M WHERE SID=1*{mattersid}) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("194")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("no_agent",noagent_title);
              title="ord_c_sid_agent";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_A=B.SID GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1941")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef}SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_PO=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("19411")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG3,{timeperiod_tagdef} S_NE AS order_frm_s_ne, S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO ORDER BY 2";
          } else if (level.compareTo("194111")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("billid",sa[5]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.{datecol},'{dateformat}') AS date_carry, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid}  AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3)) ORDER BY 2";
          } else if (level.compareTo("1A")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              title="uma_timeperiod_year";
              ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||{timeperiod} AS ID ,{timeperiod}  AS TITLE, '{tag0}' AS TAG0,{timeperiod} AS TAG1,{timeperiod} AS TAG10,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID,BB.{datecol} FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE  (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2 ORDER BY 1";
          } else if (level.compareTo("1A2")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              title="stkpartner_frm_name";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,{timeperiod_tagdef} CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT SID,ID,N,IV FROM {session_schema}.v_stk_partner_lst )B ON  A.SID_PO=B.SID  GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1A21")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              title="uma_uniq_id";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG2,{timeperiod_tagdef} S_NE AS order_frm_s_ne,S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order,to_char(F.DC,'{dateformat}') AS date_carry,to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND  PZ_ID={curid} AND SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  ORDER BY 2";
          } else if (level.compareTo("1A211")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("partnersid",sa[3]);
              ht.put("billid",sa[4]);
              title="stkmatter_frm_name";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt   FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND SID_PO={partnersid} {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("1A3")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1, SUM(A.NETO) AS orditem_frm_men,CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS stkmatter_mfrm_me,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,{timeperiod_tagdef} SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.ID_M,AA.NETO,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS MESTR,AA.ID,AA.SID,AA.N FROM (SELECT SID,ID,N,ME FROM {session_schema}.v_stk_matter_lst) AA  LEFT JOIN {session_schema}.ALL_REG BB ON AA.ME=BB.ID) B ON A.SID_M=B.SID WHERE (({status}<3 AND A.IV=1) OR ({status}>=3))  GROUP BY 1,2,6 ORDER BY 2";
          } else if (level.compareTo("1A31")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M WHERE SID=1*{mattersid}) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          } else if (level.compareTo("1A4")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("no_agent",noagent_title);
              title="ord_c_sid_agent";
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag1}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag1}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '{no_agent}' ELSE B.N END AS TAG1,{timeperiod_tagdef} SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_A=B.SID GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1A41")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG2,{timeperiod_tagdef}SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) A LEFT JOIN (SELECT * FROM {session_schema}.v_stk_partner_lst) B ON A.SID_PO=B.SID  GROUP BY 1,2,3,4 ORDER BY 2";
          } else if (level.compareTo("1A411")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};'||CAST(F.ID AS VARCHAR) AS ID,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TAG3,{timeperiod_tagdef} S_NE AS order_frm_s_ne, S_AF AS orditem_frm_afa, S_BR AS orditem_frm_bar,VP.N AS stkpartner_frm_name, CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS TITLE, F.FID AS foreign_id,to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  SID_PO={partnersid} AND {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO ORDER BY 2";
          } else if (level.compareTo("1A4111")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("agentid",sa[3]);
              ht.put("partnersid",sa[4]);
              ht.put("billid",sa[5]);
              ht.put("no_agent",noagent_title);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag10}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)",ht,false));
              title="ord_c_sid_agent";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{agentid};{partnersid};{billid};'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,M.N AS TAG4,{timeperiod_tagdef} VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.{datecol},'{dateformat}') AS date_carry, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND ID={billid}  AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (({agentid} IS NULL AND SID_A IS NULL) OR ({agentid} IS NOT NULL AND SID_A={agentid})) {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M ) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3)) ORDER BY 2";
          } else if (level.compareTo("1C")==0) {
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              title="umassk_sales_askc";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||CASE WHEN B.M IS NULL OR TRIM(B.M)='' THEN '' ELSE TRIM(B.M) END AS ID , CASE WHEN B.M IS NULL OR TRIM(B.M)='' THEN '' ELSE TRIM(B.M) END AS TITLE, '{tag0}' AS TAG0,{timeperiod_tagdef} CASE WHEN B.M IS NULL OR TRIM(B.M)='' THEN '' ELSE TRIM(B.M) END AS TAG1,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND  {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT id, M  FROM {session_schema}.stk_p_ad) B ON A.ID_AO=B.ID  GROUP BY 1,2 ORDER BY 2";
          } else if (level.compareTo("1C3")==0) {
              curid=sa[2];
              ht.put("curid",curid);
              String s="";
              try {
                  s=sa[3];
              } catch (Exception e) {
                  s="";
              }
              ht.put("addrid",s.replace("'","''"));
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where",dbl_sqltxt.decoder(" AND ID_AO IN (SELECT ID FROM {session_schema}.STK_P_AD WHERE '"+s.replace("'","''")+"' =CASE WHEN M IS NULL OR TRIM(M)='' THEN '' ELSE TRIM(M) END)",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};{addrid};'||CASE WHEN B.SID IS NULL THEN 'NULL' ELSE CAST(B.SID AS VARCHAR) END AS ID , CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TITLE,'{tag0}' AS TAG0,CASE WHEN B.N IS NULL THEN '' ELSE B.N END AS TAG1,'{tag1}' AS TAG10,{timeperiod_tagdef} SUM(A.NETO) AS orditem_frm_men,CASE WHEN B.MESTR IS NULL THEN '' ELSE B.MESTR END AS stkmatter_frm_code,SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.ID_M,AA.NETO,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR, BB.PZ_ID FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT CASE WHEN BB.{lang} IS NULL THEN '' ELSE BB.{lang} END AS MESTR,AA.ID,AA.SID,AA.N FROM (SELECT SID,ID,N,ME FROM {session_schema}.STK_M) AA  LEFT JOIN {session_schema}.ALL_REG BB ON AA.ME=BB.ID) B ON A.ID_M=B.ID WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,7 ORDER BY 2";
          } else if (level.compareTo("1C31")==0) { // drill down
              curid=sa[2];
              ht.put("curid",curid);
              String s="";
              try {
                  s=sa[3];
              } catch (Exception e) {
                  s="";
              }
              ht.put("addrid",s.replace("'","''"));
              ht.put("mattersid",sa[4]);
              ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag10}' AS TAG10,",ht,false));
              ht.put("timeperiod_where",dbl_sqltxt.decoder(" AND ID_AO IN (SELECT ID FROM {session_schema}.STK_P_AD WHERE '"+s.replace("'","''")+"' =CASE WHEN M IS NULL OR TRIM(M)='' THEN '' ELSE TRIM(M) END)",ht,false));
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M WHERE SID=1*{mattersid}) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO  LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3))  ORDER BY 2";
          }
          // labels of the matter code class levels
          if (level.startsWith("1D")) {
              parht=new Hashtable();
              parht.put("lang",ht.get("lang"));
              parht.put("search_name","umassk_sales_askd_title");
              ht.put("umassk_sales_askd_title","Mattercode class");
              Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
              ht.putAll((Hashtable)par_langht.get("langht"));
              parht.put("search_name","msg_nomattercode");
              ht.put("msg_nomattercode","No mattercode");
              par_langht=bl_law_mainservices.getlang_data(c,parht);
              ht.putAll((Hashtable)par_langht.get("langht"));
          }
          if (level.compareTo("1D")==0) {
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              title="umassk_sales_askd_title";
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||B.CDSTR AS ID , '{umassk_sales_askd_title}'||': '||B.CDSTR AS TITLE, '{tag0}' AS TAG0,B.CDSTR AS TAG1,{timeperiod_tagdef} SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.ID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A LEFT JOIN (SELECT CASE WHEN AA.CD IS NULL THEN CAST('{msg_nomattercode}' AS VARCHAR) WHEN TRIM(AA.CD)='' THEN CAST('{msg_nomattercode}' AS VARCHAR) ELSE SUBSTRING(AA.CD,1,1) END AS CDSTR,AA.ID FROM {session_schema}.STK_M AA ) B ON A.ID_M=B.ID WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2,4 ORDER BY 1";
          } else if (level.compareTo("1D3")==0) {
              curid=sa[2];
              ht.put("curid",curid);
              title="stkmatter_frm_name";
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};{curid};'||B.SID AS ID , B.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,B.N AS TAG2,{timeperiod_tagdef} SUM(A.S_NE) AS order_frm_s_ne,SUM(A.S_AF) AS order_frm_s_af,SUM(A.S_BR) AS order_frm_s_br FROM (SELECT AA.SID_M,AA.ID_M,AA.VALN AS S_NE,AA.VALT AS S_AF,AA.VALB AS S_BR,AA.IV, BB.PZ_ID FROM {session_schema}.ORD_OIC AA JOIN {session_schema}.v_orderin BB ON AA.ID_OH=BB.ID WHERE (BB.ST='{status}') AND BB.PZ_ID={curid} AND  BB.{datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) A JOIN (SELECT CASE WHEN AA.CD IS NULL THEN CAST('{msg_nomattercode}' AS VARCHAR) WHEN TRIM(AA.CD)='' THEN CAST('{msg_nomattercode}' AS VARCHAR) ELSE SUBSTRING(AA.CD,1,1) END AS CDSTR,AA.ID,AA.SID,AA.N FROM {session_schema}.STK_M AA WHERE CASE WHEN AA.CD IS NULL THEN CAST('{msg_nomattercode}' AS VARCHAR) WHEN TRIM(AA.CD)='' THEN CAST('{msg_nomattercode}' AS VARCHAR) ELSE SUBSTRING(AA.CD,1,1) END='{tag1}') B ON A.ID_M=B.ID WHERE (({status}<3 AND A.IV=1) OR ({status}>=3)) GROUP BY 1,2 ORDER BY 1";
          } else if (level.compareTo("1D31")==0) {
              curid=sa[2];
              ht.put("curid",curid);
              ht.put("mattersid",sa[3]);
              ht.put("timeperiod_tagdef","");
              ht.put("timeperiod_where","");
              title="stkmatter_frm_name";
              sqltxt="SELECT  '{level};{colname};{status}#{bd};{ed};{curid};'||CAST(M.SID AS VARCHAR) AS ID, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag10}' AS TAG10, M.N AS TAG2, VALN AS orditem_frm_nert, VALT AS orditem_frm_afa, VALB AS orditem_frm_bar, TAXR AS orditem_frm_ak,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE F.NR END AS uma_uniq_id, VP.N AS sid_partnero, to_char(F.DB,'{dateformat}') AS date_begin, F.FID AS foreign_id,  NETO AS orditem_frm_men, CASE WHEN P2.N IS NULL THEN '' ELSE P2.N END AS orditem_frm_kszn, NET_PCK AS orditem_frm_kszdb, PR_OL AS orditem_frm_lar,  DSCR AS orditem_frm_bsz, DSCV AS orditem_frm_bert, PR AS orditem_frm_nar, to_char(F.DOR,'{dateformat}') AS date_order, to_char(F.DC,'{dateformat}') AS date_carry, to_char(F.DR,'{dateformat}') AS date_receipt  FROM {session_schema}.ORD_OIC T  JOIN (SELECT * FROM {session_schema}.v_orderin WHERE  (ST='{status}') AND PZ_ID={curid} AND {datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') {timeperiod_where}) F ON F.ID = T.ID_OH  JOIN (SELECT * FROM  {session_schema}.STK_M AA WHERE CASE WHEN AA.CD IS NULL THEN CAST('{msg_nomattercode}' AS VARCHAR) WHEN TRIM(AA.CD)='' THEN CAST('{msg_nomattercode}' AS VARCHAR) ELSE SUBSTRING(AA.CD,1,1) END='{tag1}' AND SID={mattersid}) M ON T.ID_M = M.ID  LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.SID_PO LEFT JOIN {session_schema}.STK_M P2 ON T.SID_MPCK = P2.SID AND P2.IV=1 WHERE (({status}<3 AND T.IV=1) OR ({status}>=3)) ORDER BY 2";
          }
          if (sqltxt!=null) {
              String[] idkeys={"curid","partnersid","billid","agentid","mattersid","meid"};
              for (int i=0;i<idkeys.length;i++) {
                  Object v=ht.get(idkeys[i]);
                  if (v instanceof String && sqltxt.indexOf("{"+idkeys[i]+"}")>=0) {
                      ht.put(idkeys[i],sqlNumber((String)v));
                  }
              }
              qr=get_table(c,ht,sqltxt,title,null);
              if (v_tvp!=null) qr.addElement("v_tvp",v_tvp);
          }
      } catch(Exception e) {
          sc.log("orderinlist error",e);
          qr=new QueryResponse();
          qr.setStatus("4");
          qr.setSuccess(false);
          qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
          qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
      }
      return qr;
  }

  // doubles the quotes of a value placed inside an SQL string literal
  private static String sqlQuote(String s) {
      return s==null?null:s.replace("'","''");
  }

  // accepts a numeric value or NULL for an SQL number position
  private static String sqlNumber(String s) throws Exception {
      if (s==null || s.trim().equalsIgnoreCase("NULL")) return s;
      try {
          new BigDecimal(s.trim());
      } catch (NumberFormatException e) {
          throw new Exception("invalid_parameter");
      }
      return s;
  }

}
