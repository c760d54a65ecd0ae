package teltavel;
import datastore.sto_stock_fulldata;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

public class bl_sto2_services {

  static prov_Logger sc;

  public QueryResponse new_openst(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    String[] par={"storeid","lastmoddate","details"};

    try {
      if (par!=null) {
        for (int i=0;i<par.length;i++) {
          if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
        }
      }
      if (prov_Servlet.sqldebug) sc.log("ht="+ht);
      Vector v_details = (Vector)ht.get("details");

      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      long ret=-1;

      // read required parameters
      String systemdate = (String)ht.get("lastmoddate");
      if (systemdate==null) { systemdate = new String("NOW()"); }

      // ----------------- INITIALIZE PARAMETERS -----------------

      // MH
      ht.put("systemdate",systemdate);
      ht.put("storemove_frm_store_id",ht.get("storeid") );
      ht.put("storemove_frm_comp_id","NULL" );
      ht.put("storemove_frm_comp_sid","NULL" );
      ht.put("comptype","3" );
      ht.put("multihead_frm_type_id","15" );
      ht.put("storemove_frm_user_id",ht.get("session_userid") );
      ht.put("storemove_frm_note","Generated from XML" );
      String year          = (String)ht.get("year");
      ht.put("multihead_frm_nr_year",year );
      String docchar       = (String)ht.get("storechar");
      ht.put("multihead_frm_char", docchar );

      // generate document number here...
      String lang          = (String)ht.get("lang");
      String docnumber     = bl_sto_services.getDocNumber(c,ht,lang,SQLE);
      ht.put("multihead_frm_number", docnumber );
      ht.put("multihead_frm_status_id","1" );
      String def           = "Opening stock";
      ht.put("multihead_frm_numberdef", def );
      ht.put("search_name", year+"/"+docchar.toLowerCase()+"/"+docnumber+"/openingstock" );
      ht.put("storemove_frm_userway_id","NULL" );
      ht.put("storemove_frm_ismovein","NULL" );
      ht.put("id_correct","NULL");
      if (ht.get("storemove_frm_comp_address_sid")==null) { ht.put("storemove_frm_comp_address_sid","NULL" ); }

      ret = SQLE.executeInsert(
	    		              	dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,"+
		                                  	         "ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD) "+
		                                  	         "VALUES (GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},{storemove_frm_comp_id},{storemove_frm_comp_sid},{comptype},"+
		                                      	     "{multihead_frm_type_id},{storemove_frm_user_id},'{storemove_frm_note}',{session_userid},{session_userid},NULL,"+
		                                      	     "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multihead_frm_nr_year},'{multihead_frm_char}',"+
							     							 "'{multihead_frm_number}',{multihead_frm_status_id},'{multihead_frm_numberdef}','{search_name}',{storemove_frm_userway_id},{storemove_frm_ismovein},{id_correct},{storemove_frm_comp_address_sid})",ht));

      if (ret<0) throw new Exception("msg_dbopfailed");
      ht.put("multihead_frm_id",String.valueOf(ret));

      Vector v_newids = new Vector();
      for (int i=0;i<v_details.size();i++) {
		  c.setAutoCommit(false);
		  sto_stock_fulldata stockdata=(sto_stock_fulldata)v_details.get(i);
		  if (stockdata==null || stockdata.matter==null || stockdata.matter.matter_sid==null || stockdata.matter.matter_id==null
		  		|| stockdata.db_netto==null || stockdata.db_price==null ) {
			  throw new Exception("msg_empty_parameter");
		  }
		  String inid="NULL";
		  String instockid="NULL";

		  if (stockdata.indata!=null) {

			  // Check if input data exists for this stock item!!!

			  ht.put("multielem_frm_pack_id",stockdata.indata.matter.matter_id);
			  ht.put("multielem_frm_packqual_id","NULL");
			  ht.put("multielem_frm_packnetto",stockdata.indata.db_netto);
			  ht.put("multielem_frm_packidc",stockdata.indata.db_serialnumber==null ? "" : stockdata.indata.db_serialnumber);
			  ht.put("inid","NULL");
              ht.put("multielem_frm_packpr_sid","0");
			  ht.put("multielem_frm_note","Generated from XML");
			  ht.put("multielem_frm_packbrutto",stockdata.indata.db_netto!=null ? stockdata.indata.db_netto : "NULL");
			  ht.put("multielem_frm_pack_sid",stockdata.indata.matter.matter_sid);
			  ht.put("intype","1");
			  ht.put("multielem_frm_packprice",stockdata.indata.db_price==null ? "0.00" : stockdata.indata.db_price);
			  //Insert pack details
			  ht.put("pack_pr_sid",dbl_sqltxt.decoder("GEN_ID({session_schema}.S_STO_MI)",ht,false));
			  ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,"+
 		             	  "ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR) "+
 		             	  "VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_pack_id},{multielem_frm_packqual_id},{multielem_frm_packnetto},"+
		                  "'{multielem_frm_packidc}',NULL,"+
		                  "{pack_pr_sid}"+
		                  ",'',null,"+
		                  "{session_userid},{session_userid},NULL,"+
		                  "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,"+
		                  "{multielem_frm_pack_sid},1,0,{multielem_frm_packprice})",ht));
			  if (ret<0) {
				  c.rollback();
			      continue;
			  }
			  inid=String.valueOf(ret);

			  ht.put("multihead_frm_store_id",ht.get("storeid"));
			  ht.put("inid","NULL");
			  ht.put("intype","1");
			  ht.put("iseditable","0");
			  ht.put("ischeck","1");

			  ht.put("multielem_frm_occupproj_id","NULL" );
			  ht.put("multielem_frm_onote","NULL");
			  ht.put("multielem_frm_occupdate","NULL");
			  ht.put("multielem_frm_occupuserid","NULL");

			  ht.put("t1",""); ht.put("t2",""); ht.put("t3",""); ht.put("t4",""); ht.put("t5","");
			  ht.put("n1","NULL"); ht.put("n2","NULL"); ht.put("n3","NULL"); ht.put("n4","NULL"); ht.put("n5","NULL");
			  ht.put("d1","NULL"); ht.put("d2","NULL"); ht.put("d3","NULL"); ht.put("d4","NULL"); ht.put("d5","NULL");
			  ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,"+
											"ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_PRJI) "+
											"VALUES (GEN_ID(S_STO_ST),{multihead_frm_store_id},{multielem_frm_pack_sid},"+
											"{multielem_frm_packqual_id},"+
											"'{multielem_frm_packidc}',"+
											"{multielem_frm_packnetto},"+
											"{multielem_frm_packbrutto},"+
											"NULL,{intype},"+
											"{multielem_frm_packpr_sid},"+
											"{session_userid},{session_userid},"+
											"NULL,"+"to_timestamp('{systemdate}','{timeformat}'),"+
											"to_timestamp('{systemdate}','{timeformat}'),"+
											"NULL,1,{iseditable},{ischeck},"+
											"{multielem_frm_packprice},"+
											"NULL,"+
											"NULL,"+
											"1,NULL)",ht));

			  if (ret<0) {
				  c.rollback();
			      continue;
			  }
			  instockid=String.valueOf(ret);
		  }

		  ht.put("multielem_frm_m_id",stockdata.matter.matter_id);
		  ht.put("multielem_frm_quality_id",stockdata.quality==null || stockdata.quality.id_reg==null ? "NULL" : stockdata.quality.id_reg );
		  ht.put("multielem_frm_netto",stockdata.db_netto );
		  ht.put("multielem_frm_idc",stockdata.db_serialnumber==null ? "" : stockdata.db_serialnumber);
		  ht.put("inid",inid);
		  ht.put("multielem_frm_pr_sid",dbl_sqltxt.decoder("GEN_ID({session_schema}.S_STO_MI)",ht));
		  ht.put("multielem_frm_note","Generated from XML");
		  ht.put("multielem_frm_brutto", stockdata.db_brutto!=null ? stockdata.db_brutto : "NULL" );
		  ht.put("multielem_frm_m_sid",stockdata.matter.matter_sid);
		  ht.put("intype","0");
		  ht.put("multielem_frm_price",stockdata.db_price);
		  ht.put("multielem_frm_price_si",ht.get("currency"));
		  ht.put("t1",""); ht.put("t2",""); ht.put("t3",""); ht.put("t4",""); ht.put("t5","");
		  ht.put("n1","NULL"); ht.put("n2","NULL"); ht.put("n3","NULL"); ht.put("n4","NULL"); ht.put("n5","NULL");
		  ht.put("d1","NULL"); ht.put("d2","NULL"); ht.put("d3","NULL"); ht.put("d4","NULL"); ht.put("d5","NULL");

		  //Insert item
		  ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,"+
	             	  "ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_m_id},"+
	             	  "{multielem_frm_quality_id},{multielem_frm_netto},'{multielem_frm_idc}',{inid},"+
	                  "{multielem_frm_pr_sid},'{multielem_frm_note}',"+"{multielem_frm_brutto},"+
	                  "{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,"+
			          "{multielem_frm_m_sid},0,{intype},{multielem_frm_price},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),"+
			          "to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))",ht));

		  if (ret<0) {
		      c.rollback();
		  } else {
			  String multielem_frm_id = String.valueOf(ret);
			  ht.put("multielem_frm_pr_sid",String.valueOf(ret));
			  ht.put("multihead_frm_store_id",ht.get("storeid"));
			  ht.put("inid",instockid);
			  ht.put("intype","0");
			  ht.put("iseditable","0");
			  ht.put("ischeck","1");

			  ht.put("multielem_frm_occupproj_id","NULL" );

			  ht.put("multielem_frm_onote","NULL" );
			  ht.put("multielem_frm_occupdate","NULL" );
			  ht.put("multielem_frm_occupuserid","NULL" );

			  if (ht.get("projitemid")==null) { ht.put("projitemid","NULL"); }
			  ht.put("t1",""); ht.put("t2",""); ht.put("t3",""); ht.put("t4",""); ht.put("t5","");
			  ht.put("n1","NULL"); ht.put("n2","NULL"); ht.put("n3","NULL"); ht.put("n4","NULL"); ht.put("n5","NULL");
			  ht.put("d1","NULL"); ht.put("d2","NULL"); ht.put("d3","NULL"); ht.put("d4","NULL"); ht.put("d5","NULL");

			  if (ht.get("multielem_frm_occupdate")==null) { ht.put("multielem_frm_occupdate","NULL"); }
			  if (ht.get("multielem_frm_occupuserid")==null) { ht.put("multielem_frm_occupuserid","NULL"); }
			  if (ht.get("multielem_frm_occupproj_id")==null) { ht.put("multielem_frm_occupproj_id","NULL"); }
			  if (ht.get("multielem_frm_onote")==null)  { ht.put("multielem_frm_onote",""); };
			  if (ht.get("projitemid")==null)  { ht.put("projitemid","NULL"); }

			  ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,"+
			  "ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,CMT,IPCK,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
			  "VALUES (GEN_ID(S_STO_ST),{multihead_frm_store_id},{multielem_frm_m_sid},"+
			  "{multielem_frm_quality_id},"+
			  "'{multielem_frm_idc}',"+
			  "{multielem_frm_netto},"+
			  "{multielem_frm_brutto},"+
			  "{inid},{intype},{multielem_frm_pr_sid},"+
			  "{session_userid},{session_userid},"+
			  "NULL,"+
			  "to_timestamp('{systemdate}','{timeformat}'),"+
			  "to_timestamp('{systemdate}','{timeformat}'),"+
			  "NULL,1,{iseditable},{ischeck},"+
			  "{multielem_frm_price},"+
			  "{multielem_frm_occupproj_id},CASE WHEN {multielem_frm_occupproj_id} IS NOT NULL THEN '{multielem_frm_onote}' ELSE NULL END,to_timestamp('{multielem_frm_occupdate}','{timeformat}'),/*CASE WHEN {multielem_frm_occupproj_id} IS NOT NULL THEN {multielem_frm_occupuserid} ELSE NULL END*/{multielem_frm_occupuserid},"+
              "'{multielem_frm_note}',0,{projitemid},"+
              "'{t1}','{t2}','{t3}','{t4}','{t5}',"+
              "{n1},{n2},{n3},{n4},{n5},"+
              "{d1},{d2},{d3},{d4},{d5}"+
              ")",ht,false));

			  if (ret<0) {
			      c.rollback();
			  } else {
			      v_newids.addElement(String.valueOf(ret));

			      // item attributes

			      // purchase price
			      String s= (String)ht.get("multielem_frm_price");
			      // set to remembering multielem_frm_id
			      ht.put("multielem_frm_id",multielem_frm_id);
				  if (s.trim().compareTo("")==0) { s="0"; } // no price entered .. -> 0
				  ht.put("charvalue",s);
				  ht.put("info",((String)ht.get("currency")).trim());
				  ht.put("paridc","PAR_MATTER_FLATERATE_PROP");
				  ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_PR_ATTR (ID,ID_MH,ATTR_ID,VAL,CMT,"+
				     "ID_U,ID_UM,ID_UD,ED,MD,XD,IV,PR_SID,ID_MI,IR,INF) SELECT GEN_ID({session_schema}.S_STO_PR_ATTR),"+
					 "{multihead_frm_id},IDVAL,'{charvalue}','',"+
				     "{session_userid},{session_userid},NULL,"+
					 "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,"+
				     "{multielem_frm_pr_sid},{multielem_frm_id},0,'{info}' AS INF FROM {session_schema}.V_PARS WHERE IDC_PAR='{paridc}'",ht));

				  // purchase date
				  s= systemdate.substring(0,10);
				  s= (String)ht.get("multielem_frm_price");
				  if (s.trim().compareTo("")==0) { s="0"; } // no price entered .. -> 0
				  ht.put("charvalue",s);
				  ht.put("info","");
				  ht.put("paridc","PAR_MATTER_PURCHASEDATE_PROP");
				  ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_PR_ATTR (ID,ID_MH,ATTR_ID,VAL,CMT,"+
						     "ID_U,ID_UM,ID_UD,ED,MD,XD,IV,PR_SID,ID_MI,IR,INF) SELECT GEN_ID({session_schema}.S_STO_PR_ATTR),"+
							 "{multihead_frm_id},IDVAL,'{charvalue}','',"+
						     "{session_userid},{session_userid},NULL,"+
							 "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,"+
						     "{multielem_frm_pr_sid},{multielem_frm_id},0,'{info}' AS INF FROM {session_schema}.V_PARS WHERE IDC_PAR='{paridc}'",ht));
				  c.commit();
			  }
		  }
      }
      qr.addElement("newids",v_newids);
      if (prov_Servlet.sqldebug) sc.log("after commit .. level 8");
    } catch (Exception e) {
      sc.log("new_openst error:",e);
      try { c.rollback(); } catch (Exception e1) { }
      qr.setJavaMsg( (e.getMessage() == null ? e.toString() : e.getMessage()) );
      qr.setSuccess(false);
      qr.setStatus("4");
      if (prov_Servlet.sqldebug) sc.log("in CATCH .. level 9");
    }
    return qr;
	}
}
