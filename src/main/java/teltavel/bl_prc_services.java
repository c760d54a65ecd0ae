/*
 * Reads and writes pricing tables through template SQL: each public method takes a JDBC connection
 * and a Hashtable of request values, fills the {key} placeholders of its statements from that
 * table and returns a QueryResponse. The methods form groups: PRC_TDM and PRC_TDT records with
 * archive and restore, list price heads PRC_LPH whose PRC_LP items move through IR states 0, 1, 2
 * or 4, and special price rules kept in PRC_RL or PRC_RL_D, chosen by direction. Many methods
 * write working keys such as systemdate, table_name or rounddigit back into the caller's table,
 * where later templates read them. Failures are caught, logged and returned as status "4" with
 * success false.
 */
package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;
import datastore.DateTimeUtility;
import datastore.prc_termekdij_type;
import javax.swing.table.DefaultTableModel;
import datastore.stk_dict_data;
import datastore.prc_listprice;
import java.sql.ResultSet;
import datastore.stk_matter_basedata;
import datastore.prc_pricerule;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Properties;
import datastore.stk_partner_data;
import datastore.uma_pmtr_data;
import java.util.Collections;

/**
 * Holds no instance fields. Apart from the static prov_Logger field, each public method depends
 * only on its arguments and on the keys it writes into the caller's table.
 */
public class bl_prc_services  {


		 
		static prov_Logger sc;
	
		
      /**
       * A felhasznaloi azonositok aktualizálás miatt helyreallitjuk a valtozatlan azonositokat!
       */
		private static void storeSessionParam(Hashtable src, Hashtable dst) {
			//a fix session parameter beallitasa
			if (src.containsKey("session_userid")) dst.put("session_userid", src.get("session_userid"));
			// A key is copied only when src has it, so an absent key stays absent in dst and never
			// reaches Hashtable.put as null, which would throw NullPointerException. The copied
			// set is what getdata_tv_props and the per-row lookups further down receive instead of
			// the full request table.
			if (src.containsKey("session_sessionid")) dst.put("session_sessionid", src.get("session_sessionid"));
			if (src.containsKey("lang")) dst.put("lang", src.get("lang"));
			if (src.containsKey("session_schema")) dst.put("session_schema", src.get("session_schema"));
			if (src.containsKey("newmoddate")) dst.put("newmoddate", src.get("newmoddate"));
		}		
  

	
		/**
		 * Hard-deletes one PRC_TDM row, but only while its IV is 1 and its MD still equals the md
		 * string the caller last read, so a row archived or edited in the meantime is left in
		 * place.
		 */
		public QueryResponse prc_termekdij_matter_delete(Connection c, Hashtable ht){
				QueryResponse qr = new QueryResponse();
				// Both keys are only tested for presence. A missing one ends the call before any
				// SQL, with the message 'empty_parameter' followed by the key name, e.g.
				// 'empty_parameter md'.
				String[] par = {
						"id",
						"md"
				};
	
				try {
					if (par != null) {
						for (int i = 0; i < par.length; i++) {
							if (ht.get(par[i]) == null)
								throw new Exception("empty_parameter " + par[i]);
						}
					}
					//query object
					dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
					// session_schema and timeformat are not checked, but the template needs them.
					// md is parsed with timeformat, so it must be exactly the text produced by
					// to_char(MD,'{timeformat}') in prc_termekdij_matter_getdata. No commit is
					// issued here, so the statement follows the connection's current autocommit
					// setting.
					long ret = SQLE.executeUpdate(
							dbl_sqltxt.decoder(
									"DELETE FROM {session_schema}.PRC_TDM "
											+ "WHERE IV = 1 "
											+ "AND "
											+ "MD=to_timestamp('{md}','{timeformat}') "
											+ "AND ID = {id}", ht));
					// Only a negative result counts as failure. A delete that matched nothing,
					// through a stale md or an unknown id, still returns a successful response.
					if (ret < 0)
						throw new Exception("msg_dbop_failed");
		
				} catch (Exception e) {
					// Every failure ends here. The response gets status '4', success false and the
					// exception's message, or its toString when the message is null, so callers
					// see keys such as 'msg_dbop_failed'.
					sc.log("error:", e);
					qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
					qr.setSuccess(false);
					qr.setStatus("4");
		
				}
				return qr;
		}
	
		
		/**
		 * Archives instead of deleting. The matching row gets IV 0, XD set to systemdate and ID_UD
		 * set to the session user, under the same IV = 1 and md guard as the delete.
		 */
		public QueryResponse prc_termekdij_matter_archive(Connection c, Hashtable ht){
				QueryResponse qr = new QueryResponse();
				String[] par = {
						"id",
						"md"
				};
	
				try {
					if (par != null) {
						for (int i = 0; i < par.length; i++) {
							if (ht.get(par[i]) == null)
								throw new Exception("empty_parameter " + par[i]);
						}
					}
					//query object
					dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
					// systemdate is neither checked nor set in this method, so the caller must put
					// it into ht beforehand, in timeformat.
					long ret = SQLE.executeUpdate(
							dbl_sqltxt.decoder(
									"UPDATE {session_schema}.PRC_TDM "
											+ "SET XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 "
											+ "WHERE IV = 1 "
											+ "AND "
											+ "   MD=to_timestamp('{md}','{timeformat}') "
											+ "AND ID = {id}",
							ht));
					if (ret < 0)
						throw new Exception("msg_dbop_failed");
		
				} catch (Exception e) {
					sc.log("error:", e);
					qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
					qr.setSuccess(false);
					qr.setStatus("4");
		
				}
				return qr;
		}

		/**
		 * Restores an archived row. Only an IV = 0 row matches; XD and ID_UD are cleared and MD
		 * becomes systemdate, so the restored row carries a new md that later edits must send
		 * back.
		 */
		public QueryResponse prc_termekdij_matter_archived_reset(Connection c, Hashtable ht){
				QueryResponse qr = new QueryResponse();
				try {
					// Only id is required. There is no md condition, so an archived row is
					// restored whatever its MD.
					if (ht.get("id") == null)
						throw new Exception("empty_parameter id");
		
					//query object
					dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
					long ret = SQLE.executeUpdate(
							dbl_sqltxt.decoder(
							"UPDATE {session_schema}.PRC_TDM "
									+ "SET XD=NULL, MD = to_timestamp('{systemdate}','{timeformat}'),"
									+ "ID_UD = NULL, ID_UM= {session_userid},"
									+ "IV = 1 WHERE IV = 0 AND ID = {id}",
							ht));
					if (ret < 0)
						throw new Exception("msg_dbop_failed");
		
				} catch (Exception e) {
					sc.log("error:", e);
					qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
					qr.setSuccess(false);
					qr.setStatus("4");
		
				}
		
		
				return qr;
		}
		
		
		
		public QueryResponse prc_termekdij_matter_new(Connection c, Hashtable ht){
				QueryResponse qr = new QueryResponse();
				// The data object's getHt() values are merged over ht before the checks. Its
				// fields therefore supply the template keys and replace any request keys of the
				// same name.
				datastore.prc_termekdij_matter data = (datastore.prc_termekdij_matter) ht.get("data");
				ht.putAll(data.getHt());
				// These keys are only tested for presence: an empty string passes and is written
				// as is. begindate, systemdate, dateformat and timeformat are also used by the
				// insert but are not in this list.
				String[] par = {
						"vtsz",
						"name",
						"tipus_id","exclude_id",
						"limit1","limit1_msg",
						"limit2","limit2_msg",
						"note","c1","c2","c3","t1","t2","t3","d1","n1"
				};
				try {
					if (par != null) {
						for (int i = 0; i < par.length; i++) {
							if (ht.get(par[i]) == null)
								throw new Exception("empty_parameter " + par[i]);
						}
					}
					dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
					// Manual commit lets the insert be committed here or undone in the catch
					// block.
					c.setAutoCommit(false);
					// ID comes from GEN_ID on S_PRC_TDM. ED is begindate at 00:00:00, MD is
					// systemdate, XD and ID_UD are NULL and IV is 1, so the row counts from the
					// start of its begin day. d1 is parsed with dateformat, unlike the timestamps.
					long ret=SQLE.executeInsert(
							dbl_sqltxt.decoder(
							"INSERT INTO {session_schema}.PRC_TDM (ID,VTSZ,NM,ID_TDT,EX,LM1,LM1_MSG,LM2,LM2_MSG,CMT,C1,C2,C3,T1,T2,T3,D1,N1,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES "
							+"(GEN_ID({session_schema}.S_PRC_TDM),'{vtsz}','{name}',{tipus_id},{exclude_id},{limit1},'{limit1_msg}',{limit2},'{limit2_msg}','{note}',{c1},{c2},{c3},'{t1}','{t2}','{t3}',to_timestamp('{d1}','{dateformat}'),{n1},{session_userid},{session_userid},NULL,to_timestamp('{begindate} 00:00:00','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)"
							,ht));
					// A negative result throws, which routes through the rollback below.
					if(ret<0) throw new  Exception("msg_dbop_failed");
					c.commit();
				}
				catch(Exception e){
					sc.log("error:", e);
					// A failing rollback is only printed, so the response still carries the
					// original error.
					try {c.rollback();} catch (SQLException e1) {e1.printStackTrace();}
					qr.setJavaMsg(((e.getMessage() == null) ? e.toString() : e.getMessage()));
					qr.setSuccess(false);
					qr.setStatus("4");
				}
				
				return qr;
		}
		
		
		public QueryResponse prc_termekdij_matter_mod(Connection c, Hashtable ht) {
				QueryResponse qr = new QueryResponse();
				// As in the insert, the data object's values overwrite request keys of the same
				// name before the checks run.
				datastore.prc_termekdij_matter data = (datastore.prc_termekdij_matter) ht.get("data");
				ht.putAll(data.getHt());
				// Besides the data fields, id and md are required. id names the row, and md is the
				// optimistic guard used by both branches below.
				String[] par = {
						"id",
						"vtsz",
						"name",
						"tipus_id","exclude_id",
						"limit1","limit1_msg",
						"limit2","limit2_msg",
						"note","c1","c2","c3","t1","t2","t3","d1","n1","md"
				};
				try {
					if (par != null) {
						for (int i = 0; i < par.length; i++) {
							if (ht.get(par[i]) == null)
								throw new Exception("empty_parameter " + par[i]);
						}
					}
					dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
					// Manual commit covers both branches, so in the second branch the close and
					// the insert succeed or fail together.
					c.setAutoCommit(false);
					//compares the stored begin date (ED) with the requested begin date
					String issame=(String) SQLE.executeQuery_value(
							dbl_sqltxt.decoder("SELECT CASE WHEN A.ED<to_timestamp('{begindate} 00:00:00','{timeformat}') THEN '-1' " + 
									"WHEN A.ED>to_timestamp('{begindate} 00:00:00','{timeformat}') THEN '1' ELSE '0' END AS issame " + 
									"FROM {session_schema}.PRC_TDM A WHERE ID={id}",ht));
							
					// issame '0' means the stored ED equals begindate at midnight, so the row is
					// edited in place. '-1' (new begin later) or '1' (new begin earlier) means the
					// period changes, so the present row is closed and a new one inserted.
					if (issame.compareTo("0") == 0) {
					// The in-place edit keeps ID and ED and sets MD to systemdate and ID_UM to the
					// session user. It matches only the IV = 1 row whose MD equals the md the
					// caller read. A zero count is not treated as failure.
					long ret = SQLE.executeUpdate(
							dbl_sqltxt.decoder("UPDATE PRC_TDM SET VTSZ='{vtsz}' ,NM='{name}' ,ID_TDT={tipus_id} ,EX={exclude_id} ,LM1={limit1} ,LM1_MSG='{limit1_msg}' ,LM2={limit2} ,LM2_MSG='{limit2_msg}' ,CMT='{note}' ,C1={c1} ,C2={c2} ,C3={c3} ,T1='{t1}' ,T2='{t2}' ,T3='{t3}' ,D1=to_timestamp('{d1}','{dateformat}') ,N1={n1} ,ID_UM={session_userid} ,MD=to_timestamp('{systemdate}','{timeformat}') ,IV=1 "
									+ "WHERE IV = 1 AND MD = to_timestamp('{md}','{timeformat}') "
									+ "AND ID = {id}"
									,ht));
					if(ret<0) throw new  Exception("msg_dbop_failed");
				}else {
					//new record
					String isprev=(String) SQLE.executeQuery_value(dbl_sqltxt.decoder(
							"SELECT CAST(COUNT(ID) AS VARCHAR) AS c " + 
							"FROM {session_schema}.PRC_TDM A " + 
							"WHERE VTSZ='{vtsz}' AND " + 
							"((A.ED<=to_timestamp('{begindate} 00:00:00','{timeformat}') " + 
							"AND A.XD>=to_timestamp('{begindate} 00:00:00','{timeformat}')) " + 
							"OR to_timestamp('{begindate} 00:00:00','{timeformat}')<=A.ED)"
							,ht
							));
					// The count covers rows of the same vtsz, whatever their IV, whose ED..XD span
					// contains the new begin day or that start on or after it. With issame '1' and
					// an unchanged vtsz, the edited row itself satisfies begindate <= ED, so the
					// count is at least one and the change is refused.
					if (isprev.equals("0")==false)
						throw new Exception("prc_termekdij_existbegindate");
					//we need datashift for archiving
					//-1 day for update closedate on previous record
					String enddate =
							datastore.DateTimeUtility.getDateShift
							((String) ht.get("begindate"), -1, 'D', 
									(String) ht.get("lang"),
									(String) ht.get("dateformat"));
					// enddate is begindate shifted back one day in dateformat: a begin day D gives
					// D minus one. With the 23:59:59 suffix below, the closed row ends just before
					// the new row's ED at 00:00:00 of D, leaving neither gap nor overlap.
					ht.put("enddate", enddate);
					// Closes the present row: XD becomes the end of enddate, IV 0 and ID_UD the
					// session user, again only if MD still equals md.
					long ret = SQLE.executeUpdate(
							dbl_sqltxt.decoder(
									"UPDATE {session_schema}.PRC_TDM "
											+ "SET XD=to_timestamp('{enddate} 23:59:59','{timeformat}'),ID_UD = {session_userid},IV = 0 "
											+ "WHERE IV = 1 "
											+ "AND "
											+ "   MD=to_timestamp('{md}','{timeformat}') "
											+ "AND ID = {id}",
							ht));
					// Only a negative count stops the method here, before the insert runs.
					if (ret < 0)
						throw new Exception("msg_dbop_failed");
							//the big insert
							ret=SQLE.executeInsert(
									dbl_sqltxt.decoder(
									"INSERT INTO {session_schema}.PRC_TDM (ID,VTSZ,NM,ID_TDT,EX,LM1,LM1_MSG,LM2,LM2_MSG,CMT,C1,C2,C3,T1,T2,T3,D1,N1,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES "
									+"(GEN_ID({session_schema}.S_PRC_TDM),'{vtsz}','{name}',{tipus_id},{exclude_id},{limit1},'{limit1_msg}',{limit2},'{limit2_msg}','{note}',{c1},{c2},{c3},'{t1}','{t2}','{t3}',to_timestamp('{d1}','{dateformat}'),{n1},{session_userid},{session_userid},NULL,to_timestamp('{begindate} 00:00:00','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)"
									,ht));
							// The new row gets a fresh GEN_ID, so a period change yields a new id
							// while the closed row keeps the old one.
							if(ret<0) throw new  Exception("msg_dbop_failed");
					}
					// One commit covers the close and the insert. An exception in either rolls
					// both back in the catch.
					c.commit();
				}
				catch(Exception e){
					sc.log("error:", e);
					try {c.rollback();} catch (SQLException e1) {e1.printStackTrace();}
					qr.setJavaMsg(((e.getMessage() == null) ? e.toString() : e.getMessage()));
					qr.setSuccess(false);
					qr.setStatus("4");
				}
				
				return qr;
		}
		
		public QueryResponse prc_termekdij_matter_getdata(Connection c, Hashtable ht) {
				QueryResponse qr = new QueryResponse();
				try {
					// create a query object
					dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
					// Only id is required. Its absence gives the bare message 'empty_parameter',
					// without the key name.
					String id = (String) ht.get("id");
					if (id == null)
						throw new Exception("empty_parameter");
			
					// Reads only the IV = 1 row, so archived rows are not returned, and the inner
					// join on LAW_U drops a row whose ID_UM has no LAW_U entry. d1 and md come
					// back in timeformat, begindate and enddate in dateformat. md is the value the
					// delete, archive and mod calls expect back.
					Hashtable dataht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT "
							+ "CAST(A.ID AS VARCHAR) AS id "
							+ ",VTSZ AS vtsz "
							+ ",A.NM AS name "
							+ ",CAST(ID_TDT AS VARCHAR) AS tipus_id "
							+ ",CAST(EX AS VARCHAR) AS exclude_id "
							+ ",CAST(LM1 AS VARCHAR) AS limit1 "
							+ ",LM1_MSG AS limit1_msg "
							+ ",CAST(LM2 AS VARCHAR) AS limit2 "
							+ ",LM2_MSG AS limit2_msg "
							+ ",A.CMT AS note "
							+ ",CAST(A.C1 AS VARCHAR) AS c1 "
							+ ",CAST(A.C2 AS VARCHAR) AS c2 "
							+ ",CAST(A.C3 AS VARCHAR) AS c3 "
							+ ",A.T1 AS t1 "
							+ ",A.T2 AS t2 "
							+ ",A.T3 AS t3 "
							+ ",to_char(A.D1,'{timeformat}') AS d1 "
							+ ",CAST(A.N1 AS VARCHAR) AS n1 "
							+ ",to_char(A.ED,'{dateformat}') AS begindate"
							+ ",to_char(A.XD,'{dateformat}') AS enddate"
							+ ",to_char(A.MD,'{timeformat}') AS md "
							+ ", U.n AS user_lastmod "
							+ "FROM {session_schema}.PRC_TDM A "
							+ "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "
							+ "WHERE A.IV = 1 AND A.ID = {id}", ht));
			
					// A null row is reported as msg_dbop_failed, so an unknown or archived id
					// shows as a failed operation.
					if (dataht == null)
						throw new Exception("msg_dbop_failed");
			
					datastore.prc_termekdij_matter data = new datastore.prc_termekdij_matter();
					
					// The same values are returned twice: the raw table under dataht, and a
					// prc_termekdij_matter filled by fromHt under data.
					data.fromHt(dataht);
			
					qr.addElement("dataht", dataht);
					qr.addElement("data", data);
				}catch (Exception e) {
				sc.log("error", e);
				qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
				qr.setSuccess(false);
				qr.setStatus("4");
			}
			return qr;
		}
		
		public QueryResponse prc_termekdij_matter_list(Connection c, Hashtable ht){
			try{
				//Logal param kinyerese -- langparam kinyerese ht-bol
				Hashtable tvpht = new Hashtable();
				// Only the session keys are passed on, so the getdata_tv_props lookup does not see
				// the search and paging keys of the request.
				storeSessionParam(ht,tvpht);
				bl_law_mainservices    lawsrv = new bl_law_mainservices();                                                                      
				// The menu key picks the property set returned as v_tvp. A null result simply
				// leaves v_tvp out of the response.
				Vector v_tvp = lawsrv.getdata_tv_props (c, tvpht, "menu_termekdij_matter_archivelist;1");     
				//lang_t 
				Hashtable parht = new Hashtable();
				parht.put("lang", ht.get("lang"));
				// The two label keys are fetched in the request language and merged into ht. The
				// list SQL inserts {msg_yes_title} and {msg_no_title} as text for the EX column.
				parht.put("search_list", "'msg_yes_title','msg_no_title'");
				Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
									  ht.putAll(langht);
					QueryResponse qr;
			
				
					String archive = (String) ht.get("archive");
					// archive '1' lists every row, archived ones included, with begin and end in
					// timeformat. Any other value, or none, lists only IV = 1 rows, with the begin
					// date in dateformat.
					if(archive!=null && archive.equals("1")) {
						// The inner join on PRC_TDT leaves out rows whose ID_TDT has no type row.
						// ORDER BY 2,A.ED sorts by TITLE and then by begin time, so the periods of
						// one name appear in time order.
						qr = bl_sto_services.sto_table(
							c,ht,dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,"
							+ "A.NM AS TITLE "
							+ ",CAST(ID_TDT AS VARCHAR) AS tag0 "
							+ ",VTSZ AS umassbt_frm_ssbt_vtsz "
							+ ", B.nm as  stkpgr_frm_grp"
							+ ",CASE WHEN A.EX=0 THEN '{msg_no_title}' ELSE '{msg_yes_title}' END AS prc_termekdij_exclude "
							+ ",CAST(LM1 AS VARCHAR) AS prc_termekdij_limit1 "
							+ ",LM1_MSG AS prc_termekdij_limit1_note "
							+ ",CAST(LM2 AS VARCHAR) AS prc_termekdij_limit2 "
							+ ",LM2_MSG AS prc_termekdij_limit2_note "
							+ ",A.CMT AS msg_note_hdr"
							+ ",to_char(A.ED,'{timeformat}') AS msg_datebegin"
							+ ",to_char(A.XD,'{timeformat}') AS msg_dateend"
							+ ",to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr "
							+ ", U.n AS msg_userlastmod_hdr "
							+ "FROM {session_schema}.PRC_TDM A "
							+ "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "
							+ "JOIN {session_schema}.PRC_TDT B ON A.ID_TDT = B.ID  "
							+ "ORDER BY 2,A.ED",ht),"uma_search_name", new String[0]);
						}else{
							qr = bl_sto_services.sto_table(
							c,ht,dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,"
							+ "A.NM AS TITLE "
							+ ",CAST(ID_TDT AS VARCHAR) AS tag0 "
							+ ",VTSZ AS umassbt_frm_ssbt_vtsz "
							+ ", B.nm as  stkpgr_frm_grp"
							+ ",CASE WHEN A.EX=0 THEN '{msg_no_title}' ELSE '{msg_yes_title}' END AS prc_termekdij_exclude "
							+ ",CAST(LM1 AS VARCHAR) AS prc_termekdij_limit1 "
							+ ",LM1_MSG AS prc_termekdij_limit1_note "
							+ ",CAST(LM2 AS VARCHAR) AS prc_termekdij_limit2 "
							+ ",LM2_MSG AS prc_termekdij_limit2_note "
							+ ",A.CMT AS msg_note_hdr"
							+ ",to_char(A.ED,'{dateformat}') AS msg_datebegin"
							+ ",to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr "
							+ ", U.n AS msg_userlastmod_hdr "
							+ "FROM {session_schema}.PRC_TDM A "
							+ "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "
							+ "JOIN {session_schema}.PRC_TDT B ON A.ID_TDT = B.ID "
							+ "WHERE A.IV = 1 "
							+ "ORDER BY 2,A.ED",ht),"uma_search_name", new String[0]);
						
					}
			            // v_tvp is attached only when both the table and the property set exist.
			            if(qr!=null) if(v_tvp!=null) qr.addElement("v_tvp", v_tvp);
			
					return qr;
				}catch(Exception e){
						sc.log("error", e);
						QueryResponse qr = new QueryResponse();
						qr.setStatus("4");
						qr.setSuccess(false);
						qr.setJavaMsg((e.getMessage() == null)?e.toString():e.getMessage());
					
						return qr;
			}
		}
		
		
		//tdt
		public QueryResponse prc_termekdij_type_delete(Connection c, Hashtable ht){
				// The same guarded hard delete as for PRC_TDM, applied to PRC_TDT: the row must
				// have IV 1, and its MD must match md.
				QueryResponse qr = new QueryResponse();
				String[] par = {
						"id",
						"md"
				};
	
				try {
					if (par != null) {
						for (int i = 0; i < par.length; i++) {
							if (ht.get(par[i]) == null)
								throw new Exception("empty_parameter " + par[i]);
						}
					}
					//query object
					dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
					long ret = SQLE.executeUpdate(
							dbl_sqltxt.decoder(
									"DELETE FROM {session_schema}.PRC_TDT "
											+ "WHERE IV = 1 "
											+ "AND "
											+ "MD=to_timestamp('{md}','{timeformat}') "
											+ "AND ID = {id}", ht));
					if (ret < 0)
						throw new Exception("msg_dbop_failed");
		
				} catch (Exception e) {
					sc.log("error:", e);
					qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
					qr.setSuccess(false);
					qr.setStatus("4");
		
				}
				return qr;
		}
	
		public QueryResponse prc_termekdij_type_archive(Connection c, Hashtable ht){
				// Archives a PRC_TDT row like the PRC_TDM archive: IV 0, XD systemdate and ID_UD
				// the session user, guarded by IV = 1 and md. systemdate must already be in ht.
				QueryResponse qr = new QueryResponse();
				String[] par = {
						"id",
						"md"
				};
	
				try {
					if (par != null) {
						for (int i = 0; i < par.length; i++) {
							if (ht.get(par[i]) == null)
								throw new Exception("empty_parameter " + par[i]);
						}
					}
					//query object
					dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
					long ret = SQLE.executeUpdate(
							dbl_sqltxt.decoder(
									"UPDATE {session_schema}.PRC_TDT "
											+ "SET XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 "
											+ "WHERE IV = 1 "
											+ "AND "
											+ "          MD=to_timestamp('{md}','{timeformat}') "
											+ "AND ID = {id}",
							ht));
					if (ret < 0)
						throw new Exception("msg_dbop_failed");
		
				} catch (Exception e) {
					sc.log("error:", e);
					qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
					qr.setSuccess(false);
					qr.setStatus("4");
		
				}
				return qr;
		}

		public QueryResponse prc_termekdij_type_archived_reset(Connection c, Hashtable ht){
				// Restores an archived PRC_TDT row without an md guard and gives it a new MD of
				// systemdate.
				QueryResponse qr = new QueryResponse();
				try {
					if (ht.get("id") == null)
						throw new Exception("empty_parameter id");
		
					//query object
					dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
					long ret = SQLE.executeUpdate(
							dbl_sqltxt.decoder(
							"UPDATE {session_schema}.PRC_TDT "
									+ "SET XD=NULL, MD = to_timestamp('{systemdate}','{timeformat}'),"
									+ "ID_UD = NULL, ID_UM= {session_userid},"
									+ "IV = 1 WHERE IV = 0 AND ID = {id}",
							ht));
					if (ret < 0)
						throw new Exception("msg_dbop_failed");
		
				} catch (Exception e) {
					sc.log("error:", e);
					qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
					qr.setSuccess(false);
					qr.setStatus("4");
		
				}
		
		
				return qr;
		}
		
		public QueryResponse prc_termekdij_type_new(Connection c, Hashtable ht){
				QueryResponse qr = new QueryResponse();
				String[] par = {
						"name",
						"price","ktkod",
						"note","c1","c2","c3","t1","t2","t3","d1","n1"
				};
				try {
				
					// Unlike the PRC_TDM insert, data is read inside the try. A missing or wrongly
					// typed data object therefore ends as status '4' instead of leaving the method
					// as an exception.
					datastore.prc_termekdij_type data = (datastore.prc_termekdij_type) ht.get("data");
					sc.log("data=" + data);
					// Merging data over ht before the checks means the data fields, not the
					// request keys, are what the template uses.
					ht.putAll(data.getHt());
					if (par != null) {
						for (int i = 0; i < par.length; i++) {
							if (ht.get(par[i]) == null)
								throw new Exception("empty_parameter " + par[i]);
						}
					}
			
					dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
					c.setAutoCommit(false);
			
					//UID bevitelen sessionID alapjan
					long ret=SQLE.executeInsert(
							dbl_sqltxt.decoder(
							"INSERT INTO {session_schema}.PRC_TDT "
							+ "(ID,NM,PR,KT,CMT,C1,C2,C3,T1,T2,T3,D1,N1,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) "
							+ "VALUES "
							+"(GEN_ID({session_schema}.S_PRC_TDT),'{name}',{price},'{ktkod}','{note}',{c1},{c2},{c3},'{t1}','{t2}','{t3}',to_timestamp('{d1}','{dateformat}'),{n1},{session_userid},{session_userid},NULL,to_timestamp('{begindate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)"
							,ht));
					// ED here is begindate parsed with timeformat as is, without the ' 00:00:00'
					// suffix the PRC_TDM insert adds. begindate must therefore already carry a
					// time part in this call.
					if(ret<0) throw new  Exception("msg_dbop_failed");
					c.commit();
					// md is the systemdate just written to MD, so the caller can issue an edit
					// without re-reading the row. newid is the value executeInsert returned, as
					// text.
					qr.addElement("md",ht.get("systemdate"));
					qr.addElement("newid",String.valueOf(ret));
				}
				catch(Exception e){
					sc.log("error:", e);
					try {c.rollback();} catch (SQLException e1) {e1.printStackTrace();}
					qr.setJavaMsg(((e.getMessage() == null) ? e.toString() : e.getMessage()));
					qr.setSuccess(false);
					qr.setStatus("4");
				}
				
				return qr;
		}

   public QueryResponse prc_termekdij_type_mod(Connection c,Hashtable ht) {
         QueryResponse qr=new QueryResponse();
         //mandatory paramaters
         String par[]={"id","name","price","ktkod","note","c1","c2","c3","t1","t2","t3","d1","n1","begindate"};
      prc_termekdij_type data;
      try {
        //get data parameters
         data=(prc_termekdij_type)ht.get("data");
         sc.log("data="+data);
         ht.putAll(data.getHt());
         //mandatory parameters
         if (par!=null) {
               // begindate is required here, unlike in prc_termekdij_type_new, because the
               // comparison below needs it.
               for (int i=0;i<par.length;i++) if (ht.get(par[i])==null) throw new Exception("empty_parameter " + par[i]);
            }
         dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
        //ha van intervallumba beeso datum akkor a del->ins
        String issame=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
            "SELECT CASE WHEN A.ED<to_timestamp('{begindate} 00:00:00','{timeformat}') THEN '-1' WHEN A.ED>to_timestamp('{begindate} 00:00:00','{timeformat}') THEN '1' ELSE '0' END AS issame FROM {session_schema}.PRC_TDT A WHERE ID={id}",ht));
        // Manual commit starts only after the comparison read, so the update, or the
        // close-and-insert, below share one transaction.
        c.setAutoCommit(false);
        long ret;
        // issame '0' edits the row in place, rewriting ED and keeping the md guard. Its result is
        // checked after the if, not inside it.
        if (issame.compareTo("0")==0) ret=SQLE.executeUpdate(dbl_sqltxt.decoder(
            "UPDATE {session_schema}.PRC_TDT SET NM='{name}' ,PR={price} ,KT='{ktkod}' ,CMT='{note}' ,C1={c1} ,C2={c2} ,C3={c3} ,T1='{t1}' ,T2='{t2}' ,T3='{t3}' ,D1=to_timestamp('{d1}','{dateformat}') ,N1={n1} ,ID_UM={session_userid} ,ED=to_timestamp('{begindate}','{timeformat}'), MD=to_timestamp('{systemdate}','{timeformat}') ,IV=1 WHERE IV = 1 AND MD = to_timestamp('{md}','{timeformat}') AND ID = {id}",ht));
        else {
            // The overlap count is keyed by KT (ktkod) instead of vtsz. Rows of that ktkod whose
            // ED..XD span contains the new begin day, or that begin on or after it, block the
            // change with prc_termekdij_type_existbegindate. A begin date earlier than the stored
            // ED counts the edited row itself when ktkod is unchanged.
            String isprev=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
                "SELECT CAST(COUNT(ID) AS VARCHAR) AS c FROM {session_schema}.PRC_TDT A WHERE KT='{ktkod}' AND ((A.ED<=to_timestamp('{begindate} 00:00:00','{timeformat}') AND A.XD>=to_timestamp('{begindate} 00:00:00','{timeformat}')) OR to_timestamp('{begindate} 00:00:00','{timeformat}')<=A.ED)",ht));
            if (!isprev.equals("0")) throw new Exception("prc_termekdij_type_existbegindate");
            //semmi nem azonos
            String enddate=DateTimeUtility.getDateShift((String)ht.get("begindate"),-1,'D',(String)ht.get("lang"),(String)ht.get("dateformat"));
            // enddate is begindate minus one day, put into ht because the closing update reads
            // {enddate}.
            ht.put("enddate",enddate);
            //eddigi rekord lezarasa
            ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_TDT SET XD=to_timestamp('{enddate} 23:59:59','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND           MD=to_timestamp('{md}','{timeformat}') AND ID = {id}",ht));
            // A negative count from the close stops the method before the insert runs.
            if (ret<0) throw new Exception("msg_dbop_failed");
            //insert
            ret=SQLE.executeInsert(dbl_sqltxt.decoder(
                "INSERT INTO {session_schema}.PRC_TDT (ID,NM,PR,KT,CMT,C1,C2,C3,T1,T2,T3,D1,N1,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES (GEN_ID({session_schema}.S_PRC_TDT),'{name}',{price},'{ktkod}','{note}',{c1},{c2},{c3},'{t1}','{t2}','{t3}',to_timestamp('{d1}','{dateformat}'),{n1},{session_userid},{session_userid},NULL,to_timestamp('{begindate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)",ht));
            if (ret<0) throw new Exception("msg_dbop_failed");
         }
         // This second check is the one that covers the in-place update of the '0' branch. For the
         // other branch it repeats the insert's check.
         if (ret<0) throw new Exception("msg_dbop_failed");
         c.commit();
         // md returned is systemdate, the MD of the row just updated or inserted.
         qr.addElement("md",ht.get("systemdate"));
      } catch (Exception e) {
          sc.log("error:",e);
         try {c.rollback();} catch (SQLException e1) {
            e1.printStackTrace();
         }
         qr.setJavaMsg((e.getMessage()==null) ? e.toString() : e.getMessage());
         qr.setSuccess(false);
         qr.setStatus("4");
      }
  return qr;
   }

   public QueryResponse prc_termekdij_type_getdata(Connection c,Hashtable ht) {
   QueryResponse qr=new QueryResponse();
   try {
         dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
         //KEY
         String id=(String)ht.get("id");
         // id is the only input. Its absence gives 'empty_parameter' without the key name.
         if (id==null) throw new Exception("empty_parameter");
         //datahash
         Hashtable dataht=SQLE.executeQuery_row(dbl_sqltxt.decoder(
            "SELECT CAST(A.ID AS VARCHAR) AS id ,NM AS name ,CAST(PR AS VARCHAR) AS price ,KT AS ktkod ,A.CMT AS note ,CAST(A.C1 AS VARCHAR) AS c1 ,CAST(A.C2 AS VARCHAR) AS c2 ,CAST(A.C3 AS VARCHAR) AS c3 ,A.T1 AS t1 ,A.T2 AS t2 ,A.T3 AS t3 ,to_char(A.D1,'{timeformat}') AS d1 ,CAST(A.N1 AS VARCHAR) AS n1 ,to_char(A.ED,'{dateformat}') AS begindate,to_char(A.XD,'{dateformat}') AS enddate,to_char(A.MD,'{timeformat}') AS md , U.n AS user_lastmod FROM {session_schema}.PRC_TDT A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM WHERE A.IV = 1 AND A.ID = {id}",ht));
         // A null row (unknown or archived id) is reported as msg_dbop_failed. price comes back as
         // text through CAST(PR AS VARCHAR), and begindate and enddate in dateformat.
         if (dataht==null) throw new Exception("msg_dbop_failed");
         prc_termekdij_type data=new prc_termekdij_type();
         data.fromHt(dataht);
         qr.addElement("dataht",dataht);
         qr.addElement("data",data);
      } catch (Exception e) {
            sc.log("error",e);
            qr.setJavaMsg((e.getMessage()==null) ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
      }
   return qr;
   }

   public QueryResponse prc_termekdij_type_list(Connection c,Hashtable ht) {
      try {
          Hashtable tvpht=new Hashtable();
          storeSessionParam(ht,tvpht);
          bl_law_mainservices lawsrv=new bl_law_mainservices();
          // The property set uses the same menu key as the PRC_TDM list.
          Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_termekdij_matter_archivelist;1");
          Hashtable parht=new Hashtable();
          parht.put("lang",ht.get("lang"));
          parht.put("search_list","'msg_yes_title','msg_no_title'");
          Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,(Hashtable)parht).get("langht");
          ht.putAll(langht);
          String archive=(String)ht.get("archive");
          QueryResponse qr;
          // archive '1' shows all rows, with begin and end in timeformat. Otherwise only IV = 1
          // rows are shown, with dates in dateformat. ORDER BY 2,A.ED sorts by name and then by
          // begin time.
          if (archive!=null && archive.equals("1")) qr=bl_sto_services.sto_table(c,ht,dbl_sqltxt.decoder(
              "SELECT CAST(A.ID AS VARCHAR) AS id ,NM AS TITLE ,CAST(PR AS VARCHAR) AS umasskt_frm_sskt_nar ,KT AS prc_termekdij_ktk ,A.CMT AS msg_note_hdr ,to_char(A.ED,'{timeformat}') AS msg_datebegin,to_char(A.XD,'{timeformat}') AS msg_dateend,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr , U.n AS msg_userlastmod_hdr FROM {session_schema}.PRC_TDT A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM ORDER BY 2,A.ED"
              ,ht),"uma_search_name",new String[0]);
          else qr=bl_sto_services.sto_table(c,ht,dbl_sqltxt.decoder(
              "SELECT CAST(A.ID AS VARCHAR) AS id ,NM AS TITLE ,CAST(PR AS VARCHAR) AS umasskt_frm_sskt_nar ,KT AS prc_termekdij_ktk ,A.CMT AS msg_note_hdr ,to_char(A.ED,'{dateformat}') AS msg_datebegin,to_char(A.XD,'{dateformat}') AS msg_dateend,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr , U.n AS msg_userlastmod_hdr FROM {session_schema}.PRC_TDT A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM WHERE A.IV = 1 ORDER BY 2,A.ED"
              ,ht),"uma_search_name",new String[0]);
          // v_tvp is attached only when both the table and the property set exist.
          if (qr!=null && v_tvp!=null) qr.addElement("v_tvp",v_tvp);
          return qr;
      } catch (Exception e) {
          sc.log("error",e);
          QueryResponse qr=new QueryResponse();
          qr.setStatus("4");
          qr.setSuccess(false);
          qr.setJavaMsg((e.getMessage()==null) ? e.toString() : e.getMessage());
          return qr;
      }
   }

   /* Termekdij type select list */
   public QueryResponse prc_termekdij_type_combo(Connection c,Hashtable ht) {
      QueryResponse qr=new QueryResponse();
      new bl_sto_services();
      // Each option is labelled with the id, ' - ' and the name, e.g. id 5 with name N gives '5 -
      // N'. id and SID both carry the id as text, and only IV = 1 types are offered.
      String sql="SELECT CAST(A.ID AS VARCHAR) AS id ,CAST(A.ID AS VARCHAR)||' - '||NM AS name,CAST(A.ID AS VARCHAR) AS SID FROM {session_schema}.PRC_TDT A WHERE A.IV = 1";
      // The template is passed to combo_list without decoding, together with ht. No paging or
      // search keys are given.
      qr=bl_sto_services.combo_list(c, ht, sql, null, null);
      return qr;
   }

    public QueryResponse prc_termekdij_bevallas_list(Connection c,Hashtable ht) {
      try {
          Hashtable tvpht=new Hashtable();
          storeSessionParam(ht,tvpht);
          bl_law_mainservices lawsrv=new bl_law_mainservices();
          // The menu key picks the property set returned as v_tvp for this list.
          Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_termekdij_bevallas_list;1");
          Hashtable parht=new Hashtable();
          String lang=(String)ht.get("lang");
          //background task szammaljuk ki az interver alljat datumokat hacsak nincs akkk beadva
          String in_pars=(String)ht.get("pars");
          // pars is split on ';' with a negative limit, which keeps trailing empty parts: 'B;E'
          // gives begin B and end E, 'B;' gives B and an empty end, and '' gives one empty part. A
          // null pars throws NullPointerException, which the catch turns into status '4'.
          String[] sa=in_pars.split(";",-2);
          String bd=sa[0];
          String ed=sa.length>1?sa[1]:null;
          // A blank or missing bound falls back to DateTimeUtility.getBeforeMonthFirstDay or
          // getBeforeMonthLastDay in the request language, so ';' alone yields the default pair.
          if (bd==null || bd.trim().length()==0) bd=DateTimeUtility.getBeforeMonthFirstDay(lang);
          if (ed==null || ed.trim().length()==0) ed=DateTimeUtility.getBeforeMonthLastDay(lang);
          // bd and ed are stored in ht because the query reads {bd} and {ed}, both parsed with
          // dateformat.
          ht.put("bd",bd);ht.put("ed",ed);
          parht.put("lang",ht.get("lang"));
          // 'termekdij' is fetched together with the yes/no labels and written into every result
          // row as uma_search_name.
          parht.put("search_list","'msg_yes_title','msg_no_title','termekdij'");
          Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,(Hashtable)parht).get("langht");
          ht.putAll(langht);
          // Joins order items to their matter and to PRC_TDM rows whose vtsz is a prefix of the
          // matter's ALL_REG hun code, so a matter fitting two prefixes yields one row per fitting
          // PRC_TDM row. The fee column is ROUND(net*pr,2), e.g. net 12.5 at price 30 gives
          // 375.00. A row needs oh.dc between bd and ed inclusive, h.d_t absent or in that range,
          // and either no pack net or a net below LM1.
          QueryResponse qr=bl_sto_services.sto_table(c,ht,dbl_sqltxt.decoder(
              "select CAST(j.SID AS VARCHAR) AS ID, j.fid as TITLE, j.n as partnername, h.hv as umasskf_frm_belsosorszam,to_char(oh.dc, '{dateformat}') as date_carry, to_char(h.d_t, '{dateformat}') as umasskf_frm_sskf_d_t,  a.n as mattername, pck.n as packname,ROUND(ofi.net,2) as netto, k.hun as mb_frm_si, f.pr as prc_egysegar, ROUND(ofi.net*f.pr,2) as order_frm_s_ne, '{termekdij}' as uma_search_name, '' as prc_st_szamla, '' as prc_so_szamla \n" +
                "from v_stk_matter_lst A \n" +
                "join all_reg B on a.vtsz=b.id \n" +
                "join prc_tdm c on b.hun like c.vtsz||'%' \n" +
                "join prc_tdt f on f.id=c.id_tdt \n" +
                "join all_reg k on k.id=a.me \n" +
                "join ord_oic oi on oi.sid_m=A.sid\n" +
                "join ord_ohc oh on oi.id_oh=oh.id\n" +
                "join v_stk_matter_lst PCK ON PCK.SID=oi.sid_mpck\n" +
                "join ofi_oc ofi on ofi.id_oh=oh.id and ofi.id_oi=oi.id\n" +
                "join v_stk_partner_lst j on j.sid=oh.sid_pb\n" +
                "left join uma_sskt as i on ofi.id_bi=i.id\n" +
                "left join uma_sskf h on ofi.id_bh=h.id\n" +
                "left join stk_pack pcknet ON pcknet.sid_pck=pck.sid and A.sid=pcknet.sid_m\n" +
                "where (oh.dc>=to_timestamp('{bd}','{dateformat}') AND oh.dc<=to_timestamp('{ed}','{dateformat}')) AND (h.d_t is null or (h.d_t>=to_timestamp('{bd}','{dateformat}') AND h.d_t<=to_timestamp('{ed}','{dateformat}'))) AND (pcknet.net is null or pcknet.net<c.lm1) ORDER BY 2,a.n"
              ,ht),"stk_partner_gazdkod",new String[0]);
          // v_tvp is attached only when both the table and the property set exist.
          if (qr!=null && v_tvp!=null) qr.addElement("v_tvp",v_tvp);
          return qr;
      } catch (Exception e) {
          sc.log("error",e);
          QueryResponse qr=new QueryResponse();
          qr.setStatus("4");
          qr.setSuccess(false);
          qr.setJavaMsg((e.getMessage()==null) ? e.toString() : e.getMessage());
          return qr;
      }
   }

   public QueryResponse getpriceruletableforpacklink(Connection c,Hashtable ht) {
      QueryResponse qr=new QueryResponse();
      //look for mandatory parameters
      String par[]={"partner_sid","matter_sid","cur_id","direction"};
      // direction is read before the check but used only after it, so a missing direction fails as
      // empty_parameter first.
      String direction=(String)ht.get("direction");
      try {
         if (par!=null) {
               // Unlike most checks here, the message omits the key name.
               for (int i=0;i<par.length;i++) if (ht.get(par[i])==null) throw new Exception("empty_parameter");
         }
         ht.put("type","0");
         ht.put("idc","PAR_LISTPRICEDECFRACT");
         // getparam_data receives ht itself, with type '0' and idc PAR_LISTPRICEDECFRACT
         // overwriting any request keys of those names. Its par value is kept as rounddigit.
         String rounddigit=(String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
         Hashtable parht=new Hashtable();
         parht.put("lang",ht.get("lang"));
         // prc_rulepackmissing is merged into ht because the placeholder rows of both queries
         // carry it as their note.
         parht.put("search_list","'prc_rulepackmissing'");
         Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,(Hashtable)parht).get("langht");
         ht.putAll(langht);
         ht.put("rounddigit",rounddigit);
         // direction '0' selects PRC_RL and v_specpricerule with group 2. Any other value selects
         // PRC_RL_D and v_specpricerule_supplier with group 9.
         if (direction.compareTo("0")==0) {
             ht.put("group_id","2");
             ht.put("table_name","PRC_RL");
             ht.put("view_name","v_specpricerule");
         } else {
           ht.put("group_id","9");
           ht.put("table_name","PRC_RL_D");
           ht.put("view_name","v_specpricerule_supplier");
         }
         new bl_sto_services();
         // Group 17 is the STK_MGR_I group tested for TAG3: a row gets '1' when the matter is an
         // IV = 1 member of it, and '0' otherwise.
         ht.put("packlinkgroup_id",""+17);
         // The request keys are copied to the names the template uses; the originals stay in ht.
         ht.put("sid_matter",ht.get("matter_sid"));
         ht.put("sid_partner",ht.get("partner_sid"));
         ht.put("id_cur",ht.get("cur_id"));
         // The first part lists the partner's IV = 1, TY=0 rules for this matter and currency,
         // with the price rounded to 2 as TITLE and icon 'pricerule20'. The UNION adds one row per
         // IV = 1 STK_PACK pack of the matter that has no such rule: id 'NULL', price '0.00', icon
         // 'cancel2' and the pack-missing note. ORDER BY 5 desc puts 'pricerule20' rows before
         // 'cancel2' rows, then sorts by price and pack name.
         String sql="SELECT CAST(A.ID AS VARCHAR) AS id,CAST(B.N AS VARCHAR) AS multielem_frm_pack,CAST(C.{lang} AS VARCHAR) AS multielem_frm_quality,CAST(COALESCE(ROUND(A.PR,2),0.00) AS VARCHAR) AS TITLE,'pricerule20' AS ICONNAME,A.CMT AS msg_note_hdr,CAST(D.N AS VARCHAR) AS msg_userlastmod_hdr,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,CAST(A.ID AS VARCHAR) AS TAG0,COALESCE(CAST(A.SID_PCK AS VARCHAR),'NULL') AS TAG1,CAST(COALESCE(ROUND(A.PR,2),0.00) AS VARCHAR) AS TAG2,CASE WHEN MGRI.ID IS NULL THEN '0' ELSE '1' END AS TAG3 FROM ( SELECT * FROM {session_schema}.{table_name} WHERE IV = 1 AND SID_P = {sid_partner} AND SID_M={sid_matter} AND ID_CUR={id_cur} AND TY=0) A LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B ON a.SID_PCK=B.SID LEFT JOIN {session_schema}.ALL_REG C ON A.ID_QL_REG=C.ID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID LEFT JOIN (SELECT * FROM {session_schema}.STK_MGR_I WHERE ID_G={packlinkgroup_id} AND IV=1) MGRI ON MGRI.SID_E=A.SID_M AND MGRI.SID_E={sid_matter} UNION (SELECT 'NULL' AS id,CAST(B.N AS VARCHAR) AS multielem_frm_pack,'' AS multielem_frm_quality,'' AS TITLE,'cancel2' AS ICONNAME,'{prc_rulepackmissing}' AS msg_note_hdr,'' AS msg_userlastmod_hdr,NULL AS msg_lastmoddate_hdr,CAST('NULL' AS VARCHAR) AS TAG0,COALESCE(CAST(A.SID_PCK AS VARCHAR),'NULL') AS TAG1,'0.00' AS TAG2,CASE WHEN MGRI.ID IS NULL THEN '0' ELSE '1' END AS TAG3 FROM ( SELECT * FROM {session_schema}.STK_PACK WHERE IV = 1 AND SID_M={sid_matter} AND SID_PCK NOT IN (SELECT SID_PCK FROM {session_schema}.{table_name} WHERE IV = 1 AND SID_P = {sid_partner} AND SID_M={sid_matter} AND ID_CUR={id_cur} AND TY=0)) A LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B ON a.SID_PCK=B.SID LEFT JOIN (SELECT * FROM {session_schema}.STK_MGR_I WHERE ID_G={packlinkgroup_id} AND IV=1 AND SID_E={sid_matter}) MGRI ON MGRI.SID_E=A.SID_M AND MGRI.SID_E={sid_matter}) ORDER BY  5 desc, 4, 2";
         qr = bl_sto_services.sto_table(c,ht,sql,"multielem_frm_price",par );
         // The fallback runs only when sto_table succeeded with status '0' and the table is absent
         // or empty. Packs without a rule already add placeholder rows, so this happens only for a
         // matter with neither rules nor IV = 1 pack rows.
         if (qr!=null && qr.getStatus().compareTo("0")==0 && qr.getHt()!=null) {
             DefaultTableModel dtm=(DefaultTableModel)qr.getHt().get("dtm");
             if (dtm==null || dtm.getRowCount()==0) { // no partner price rule found: fall back to today's list prices
                // systemdate is replaced by the first 10 characters of getSysDate, the date part,
                // which the query extends with ' 23:59:00' and ' 00:00:00'. Any earlier systemdate
                // in ht is overwritten.
                String date=DateTimeUtility.getSysDate((String)ht.get("lang"));
                ht.put("systemdate",date.substring(0,10));
                // Falls back to PRC_LP items with IR 2 for the matter and currency whose BD is not
                // later than the end of today and whose EXD is absent or not before its start.
                // Missing packs again get placeholder rows, here with icon 'cancel', and ascending
                // ORDER BY 5 puts them first.
                sql="SELECT CAST(A.ID AS VARCHAR) AS id,CAST(B.N AS VARCHAR) AS multielem_frm_pack,CAST(C.{lang} AS VARCHAR) AS multielem_frm_quality,CAST(ROUND(A.PR,2) AS VARCHAR) AS TITLE,'pricerule20' AS ICONNAME,A.NM AS msg_note_hdr,CAST(D.N AS VARCHAR) AS msg_userlastmod_hdr,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,CAST(A.ID AS VARCHAR) AS TAG0,COALESCE(CAST(A.SID_PCK AS VARCHAR),'NULL') AS TAG1,CAST(COALESCE(ROUND(A.PR,2),0.00) AS VARCHAR) AS TAG2,CASE WHEN MGRI.ID IS NULL THEN '0' ELSE '1' END AS TAG3 FROM ( SELECT * FROM {session_schema}.PRC_LP WHERE IV = 1 AND IR=2 AND SID_M={sid_matter} AND ID_CUR={id_cur} AND to_timestamp('{systemdate} 23:59:00','{timeformat}')>=BD AND (EXD IS NULL OR EXD>=to_timestamp('{systemdate} 00:00:00','{timeformat}'))) A LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B ON A.SID_PCK=B.SID LEFT JOIN {session_schema}.ALL_REG C ON A.ID_QL_REG=C.ID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID LEFT JOIN (SELECT * FROM {session_schema}.STK_MGR_I WHERE ID_G={packlinkgroup_id} AND IV=1) MGRI ON MGRI.SID_E=A.SID_M AND MGRI.SID_E={sid_matter} UNION (SELECT 'NULL' AS id,CAST(B.N AS VARCHAR) AS multielem_frm_pack,'' AS multielem_frm_quality,'' AS TITLE,'cancel' AS ICONNAME,'{prc_rulepackmissing}' AS msg_note_hdr,'' AS msg_userlastmod_hdr,NULL AS msg_lastmoddate_hdr,CAST('NULL' AS VARCHAR) AS TAG0,COALESCE(CAST(A.SID_PCK AS VARCHAR),'NULL') AS TAG1,'0.00' AS TAG2,CASE WHEN MGRI.ID IS NULL THEN '0' ELSE '1' END AS TAG3 FROM ( SELECT * FROM {session_schema}.STK_PACK WHERE IV = 1 AND SID_M={sid_matter} AND SID_PCK NOT IN (SELECT SID_PCK FROM {session_schema}.PRC_LP WHERE IV = 1 AND IR=2 AND SID_M={sid_matter} AND ID_CUR={id_cur} AND to_timestamp('{systemdate} 23:59:00','{timeformat}')>=BD AND (EXD IS NULL OR EXD>=to_timestamp('{systemdate} 00:00:00','{timeformat}')))) A LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B ON a.SID_PCK=B.SID LEFT JOIN (SELECT * FROM {session_schema}.STK_MGR_I WHERE ID_G={packlinkgroup_id} AND IV=1 AND SID_E={sid_matter}) MGRI ON MGRI.SID_E=A.SID_M AND MGRI.SID_E={sid_matter}) ORDER BY  5,4,2";
                qr = bl_sto_services.sto_table(c,ht,sql,"multielem_frm_price",par );
                // The fallback result is returned as is, whatever its status.
                return qr;
                }
             }
      } catch (Exception e) {
           sc.log("getpriceruletableforpacklink error:",e);
            try {c.rollback();} catch (SQLException e1) {}
            // This method reports the message through setMsg, not setJavaMsg as the PRC_TDM and
            // PRC_TDT methods do.
            qr.setMsg((e.getMessage()==null) ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
      }
      return qr;
      }

    public QueryResponse getpricerule_cur(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"partnersid", "direction"};
        String direction = (String) ht.get("direction");

        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            ht.put("type", "0");
            ht.put("idc", "PAR_LISTPRICEDECFRACT");
            // getparam_data again receives the whole request table with type '0' and idc set. The
            // result becomes {rounddigit}, used in the price column of the query.
            String rounddigit = (String) bl_law_mainservices.getparam_data(c, ht).getHt().get("par");
            ht.put("rounddigit", rounddigit);

            // '0' selects PRC_RL; any other value selects PRC_RL_D.
            ht.put("table_name", direction.compareTo("0") == 0 ? "PRC_RL" : "PRC_RL_D");
            // Only the first row is read. A rule counts when ED is not after systemdate, XD is
            // after it or absent, TY is 0 and the matter has IV = 1; the rule's own IV is not
            // tested. systemdate is not set in this method, so it must arrive in ht in timeformat.
            String sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS id,A.CMT AS note,CAST(A.ID_U AS VARCHAR) AS id_u,CAST(A.ID_UM AS VARCHAR) AS id_um,to_char(A.ED,\'{timeformat}\') AS ed,to_char(A.MD,\'{timeformat}\') AS md,A.NM AS name,CAST(A.SID_M AS VARCHAR) AS sid_matter,CAST(A.ID_MG AS VARCHAR) AS id_mattergroup,CAST(A.SID_P AS VARCHAR) AS sid_partner,CAST(A.ID_PG AS VARCHAR) AS id_partnergroup,CAST(A.SID_PCK AS VARCHAR) AS sid_pack,CAST(A.ID_QL_REG AS VARCHAR) AS id_qual,CAST(A.TY AS VARCHAR) AS type,CAST(CAST(ROUND(A.PR,{rounddigit}) AS DECIMAL(18,{rounddigit})) AS VARCHAR) AS price,to_char(A.BD,\'{timeformat}\') AS begindate,to_char(A.VD,\'{timeformat}\') AS validdate,to_char(A.XD,\'{timeformat}\') AS expdate,CAST(A.MIQNT AS VARCHAR) AS minquantity,CAST(A.MAQNT AS VARCHAR) AS maxquantity,CAST(A.REP_UN AS VARCHAR) AS repeat_unit,CAST(A.REP_INT AS VARCHAR) AS repeat_interval,CAST(A.REP_VAL AS VARCHAR) AS repeat_value,CAST(A.DIFF_TY AS VARCHAR) AS diff_type,CAST(A.DIFF_VAL AS VARCHAR) AS diff_value,CAST(A.DIFF_FROM AS VARCHAR) AS diff_from,CAST(A.IAPPR AS VARCHAR) AS isready,CAST(A.SID_P_APPR AS VARCHAR) AS sid_person_appr,to_char(A.AD,\'{dateformat}\') AS approve_date,CAST(A.SID_P_SIG AS VARCHAR) AS sid_person_sign,to_char(A.SD,\'{timeformat}\') AS sign_date,to_char(A.REP_BD,\'{timeformat}\') AS repeat_bdate,CAST(A.ID_CUR AS VARCHAR) AS id_currency,CAST(A.DIFF_ID AS VARCHAR) AS diff_id,CAST(CUR_REG.ID AS VARCHAR) AS cur_id_reg,CUR_REG.{lang} AS cur_name,CUR_REG.IDC AS cur_idc,CAST(CUR_REG.ID_DIC AS VARCHAR) AS cur_id_dict,CUR_DIC.{lang} AS cur_dictname,CUR_DIC.IDC AS cur_dictidc,CAST(QUAL_REG.ID AS VARCHAR) AS qual_id_reg,QUAL_REG.{lang} AS qual_name,QUAL_REG.IDC AS qual_idc,CAST(QUAL_REG.ID_DIC AS VARCHAR) AS qual_id_dict,QUAL_DIC.{lang} AS qual_dictname,QUAL_DIC.IDC AS qual_dictidc,CAST(M.SID AS VARCHAR) AS matter_sid,CAST(M.ID AS VARCHAR) AS matter_id,CAST(M.ME AS VARCHAR) AS matter_meid,CAST(M.VTSZ AS VARCHAR) AS matter_vtszid,M.N AS matter_name,M.CD AS matter_code,ME_REG.{lang} AS matter_me,VTSZ_REG.{lang} AS matter_vtsz,CAST(PCK.SID AS VARCHAR) AS pack_sid,CAST(PCK.ID AS VARCHAR) AS pack_id,CAST(PCK.ME AS VARCHAR) AS pack_meid,CAST(PCK.VTSZ AS VARCHAR) AS pack_vtszid,PCK.N AS pack_name,PCK.CD AS pack_code,PCK_ME_REG.{lang} AS pack_me,PCK_VTSZ_REG.{lang} AS pack_vtsz,COALESCE(UC.FN,'') AS usercreate_name,COALESCE(UM.FN,'') AS userlastmod_name,APPR.N AS person_appr, COALESCE(PMTR.NM,'') AS pmattername,COALESCE(PMTR.PCSZ,'') AS pmattercikksz,COALESCE(CAST(PMTR.ID AS VARCHAR),'0') AS pmatterid\nFROM {session_schema}.{table_name} A \nJOIN {session_schema}.ALL_REG CUR_REG ON CUR_REG.ID=A.ID_CUR \nJOIN {session_schema}.ALL_DIC CUR_DIC ON CUR_DIC.ID=CUR_REG.ID_DIC \nJOIN {session_schema}.STK_M M ON M.SID=A.SID_M AND M.IV=1 \nLEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME \nLEFT JOIN {session_schema}.ALL_REG VTSZ_REG ON VTSZ_REG.ID=M.VTSZ \nLEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=A.SID_PCK AND PCK.IV=1 \nLEFT JOIN {session_schema}.ALL_REG PCK_ME_REG ON PCK_ME_REG.ID=PCK.ME \nLEFT JOIN {session_schema}.ALL_REG PCK_VTSZ_REG ON PCK_VTSZ_REG.ID=PCK.VTSZ \nLEFT JOIN {session_schema}.ALL_REG QUAL_REG ON QUAL_REG.ID=A.ID_QL_REG \nLEFT JOIN {session_schema}.ALL_DIC QUAL_DIC ON QUAL_DIC.ID=QUAL_REG.ID_DIC \nLEFT JOIN {session_schema}.LAW_U UC ON UC.ID=A.ID_U \nLEFT JOIN {session_schema}.LAW_U UM ON UM.ID=A.ID_UM \nLEFT JOIN {session_schema}.STK_P APPR ON APPR.SID=A.SID_P_APPR AND APPR.IV=1 \nLEFT JOIN {session_schema}.UMA_PMTR PMTR ON PMTR.M_SID=A.SID_M AND PMTR.P_SID={partnersid}\nWHERE /*IV = 1 AND*/ A.SID_P = {partnersid} AND A.ED <=to_timestamp('{systemdate}','{timeformat}') AND (A.XD > to_timestamp('{systemdate}','{timeformat}') OR A.XD IS NULL) AND A.TY=0 AND A.SID_M IN (SELECT SID FROM {session_schema}.STK_M WHERE IV=1) ORDER BY A.NM";
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt, ht));
            String id_cur = null;
            // id_cur stays null when no rule is found or the rule has no currency.
            if (res != null && res.get("id_currency") != null) {
                id_cur = (String) res.get("id_currency");
            }
            // The dictionary entry of that currency is looked up in the request language.
            stk_dict_data id_currency = bl_dict_services.getdictdataclass(c, ht, (String) ht.get("lang"), id_cur);

            // pr_cur carries the currency's id_reg, or the text 'NULL' when none is found, a form
            // that yields SQL NULL when placed unquoted into a template.
            qr.addElement("pr_cur", id_currency != null && id_currency.id_reg != null ? id_currency.id_reg : "NULL");

        } catch (Exception e) {
            sc.log("savelistpricehead error:", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            qr.setMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse getspecpriceruledtm(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        // Both keys must be present, because the queries read matter_sid and id_cur directly.
        String[] par = {"matter_sid", "id_cur"};
        Hashtable hashforvector = new Hashtable();
        String sqltxt = null;
        Vector vect = new Vector();
        bl_stkp_services sstks = new bl_stkp_services();

        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter " + par[i]);
                    }
                }
            }

            String lang = (String) ht.get("lang");
            // systemdate falls back to the text 'NOW()' when getSysTime returns null.
            String systemdate = DateTimeUtility.getSysTime((String) ht.get("lang"));
            if (systemdate == null) {
                systemdate = new String("NOW()");
            }
            ht.put("systemdate", systemdate);

            bl_stkp_services SS = new bl_stkp_services();
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            // The session id is handed to the query executor before any statement runs.
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            String direction = (String) ht.get("direction");

            // sales history covers the last six months
            String begindate = DateTimeUtility.getCurrDateShift(-6, 'M', lang);
            // begindate is today shifted back 6 months. Together with systemdate it bounds the
            // STO_SA window.
            ht.put("begindate", begindate);

            // Supplier side: PRC_RL_D rules of any IV for the matter and currency with TY 0 and XD
            // after NOW() or absent, joined to their IV = 1 partner. Rows sort by partner name and
            // then by begin time.
            DefaultTableModel dtm_suppl = SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,P.N AS TITLE,CAST(ROUND(A.PR,2) AS VARCHAR) AS prc_delivery_price,CAST(B.N AS VARCHAR) AS multielem_frm_pack,CAST(C.{lang} AS VARCHAR) AS multielem_frm_quality,to_char(A.ED,\'{timeformat}\') AS prc_pricerule_begindate,to_char(A.XD,\'{timeformat}\') AS prc_pricerule_enddate, A.CMT AS msg_note_hdr,CAST(D.N AS VARCHAR) AS msg_userlastmod_hdr,to_char(A.MD,\'{timeformat}\') AS msg_lastmoddate_hdr,CAST(A.ID AS VARCHAR) AS TAG0 FROM ( SELECT * FROM {session_schema}.PRC_RL_D RL WHERE  RL.ID_CUR={id_cur} AND RL.TY=0 AND RL.SID_M={matter_sid} AND (RL.XD>NOW()  OR RL.XD IS NULL)) A  JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1) P ON A.SID_P=P.SID  LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B ON a.SID_PCK=B.SID LEFT JOIN {session_schema}.ALL_REG C ON A.ID_QL_REG=C.ID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID ORDER BY  2,6", ht), "stk_suppliername");
            // Customer side: the same selection from PRC_RL, with the sales price column.
            DefaultTableModel dtm_cust = SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,P.N AS TITLE,CAST(ROUND(A.PR,2) AS VARCHAR) AS prc_sales_price,CAST(B.N AS VARCHAR) AS multielem_frm_pack,CAST(C.{lang} AS VARCHAR) AS multielem_frm_qualit,to_char(A.ED,\'{timeformat}\') AS prc_pricerule_begindate,to_char(A.XD,\'{timeformat}\') AS prc_pricerule_enddate, A.CMT AS msg_note_hdr,CAST(D.N AS VARCHAR) AS msg_userlastmod_hdr,to_char(A.MD,\'{timeformat}\') AS msg_lastmoddate_hdr,CAST(A.ID AS VARCHAR) AS TAG0 FROM ( SELECT * FROM {session_schema}.PRC_RL RL WHERE  RL.ID_CUR={id_cur} AND RL.TY=0 AND RL.SID_M={matter_sid} AND (RL.XD>NOW()  OR RL.XD IS NULL)) A  JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1) P ON A.SID_P=P.SID  LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B ON a.SID_PCK=B.SID LEFT JOIN {session_schema}.ALL_REG C ON A.ID_QL_REG=C.ID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID ORDER BY  2,6", ht), "umasskf_frm_sskf_vp_sid_nm_lkp");

            // STO_SA rows for the matter with MD after begindate and up to systemdate, both parsed
            // with dateformat, IPCK 0 and IV 1. TITLE is the STO_PR_ATTR value with ATTR_ID 82, or
            // null under the left join when a row has none.
            DefaultTableModel dtm_sale = SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,P1.VAL AS TITLE,CAST(ROUND(A.PR,2) AS VARCHAR) AS prc_delivery_price,A.CUR_ST AS store_frm_pz_id,P2.N AS umasskf_frm_sskf_vp_sid_nm_lkp,ROUND(A.SPR,2) AS prc_sales_price,A.CUR_SA AS order_frm_pz_id,to_char(A.MD,\'{timeformat}\') AS msg_date, A.CMT AS msg_note_hdr,CAST(A.ID AS VARCHAR) AS TAG0 FROM ( SELECT * FROM {session_schema}.STO_SA WHERE  SID_M={matter_sid} AND MD>to_timestamp('{begindate}','{dateformat}') AND MD<=to_timestamp('{systemdate}','{dateformat}')) A  JOIN (SELECT * FROM {session_schema}.STK_P WHERE IV=1) P2 ON A.SID_P=P2.SID LEFT JOIN {session_schema}.STO_PR_ATTR P1 ON A.PR_SID=P1.PR_SID AND P1.ATTR_ID=82 WHERE A.IPCK=0 AND A.IV=1 ORDER BY  2,6", ht), "stk_suppliername");
            // Each table is added only when non-null, so callers must expect any of dtm_suppl,
            // dtm_cust or dtm_sale to be absent.
            if (dtm_suppl != null) {
                qr.addElement("dtm_suppl", dtm_suppl);
            }
            if (dtm_cust != null) {
                qr.addElement("dtm_cust", dtm_cust);
            }
            if (dtm_sale != null) {
                qr.addElement("dtm_sale", dtm_sale);
            }

        } catch (Exception e) {
            sc.log("getspecpricerule error:", e);
            qr.setMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse stornolistpricehead(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        // note is used by both updates but not checked, so it must also be present.
        String[] par = {"id", "lastmoddate", "enddate"};

        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }

            String systemdate = DateTimeUtility.getSysTime((String) ht.get("lang"));
            if (systemdate == null) {
                systemdate = new String("NOW()");
            }
            ht.put("systemdate", systemdate);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // State 4 is written to the head and to its items together.
            ht.put("isready", "4");

            c.setAutoCommit(false);
            // The head changes only if IV is 1 and MD still equals lastmoddate. EXD becomes
            // enddate, CMT the note and MD systemdate.
            long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LPH SET EXD = to_timestamp(\'{enddate}\',\'{timeformat}\' ),IR = {isready},CMT = \'{note}\',MD = to_timestamp(\'{systemdate}\',\'{timeformat}\'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp(\'{lastmoddate}\',\'{timeformat}\') AND ID = {id}", ht));
            // A zero count passes, so the item update below runs even when the head guard did not
            // match.
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");
            }
            // Every IV = 1 item of the head takes the same EXD, IR and note, without an MD guard.
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LP SET EXD = to_timestamp(\'{enddate}\',\'{timeformat}\' ),IR = {isready},CMT = \'{note}\',MD = to_timestamp(\'{systemdate}\',\'{timeformat}\'),ID_UM = {session_userid} WHERE IV = 1 AND ID_LPH = {id}", ht));
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");
            }

            // Head and items commit together; any exception rolls both back.
            c.commit();
            // ret '1' signals success to the caller.
            qr.addElement("ret", "1");

        } catch (Exception e) {
            sc.log("savelistpricehead error:", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            qr.setMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse acceptlistpricehead(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        // lastmoddate and newexpdate are read by the updates without being checked, so they must
        // be in ht too.
        String[] par = {"id", "name", "id_currency", "begindate", "expdate", "note", "isready", "javadateformat"};

        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }

            String systemdate = DateTimeUtility.getSysTime((String) ht.get("lang"));
            if (systemdate == null) {
                systemdate = new String("NOW()");
            }
            ht.put("systemdate", systemdate);

            // Only a head whose isready is '1' can be accepted. Any other value stops with
            // prclp_acceptdenied before any write.
            if (((String) ht.get("isready")).compareTo("1") != 0) {
                throw new Exception("prclp_acceptdenied");
            }

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // Acceptance moves the state to 2 and records the session user as approver, with
            // systemdate as approve date. These keys feed both the head and the item updates.
            ht.put("isready", "2");
            ht.put("sid_partner_approve", ht.get("session_userid"));
            ht.put("approve_date", systemdate);

            c.setAutoCommit(false);
            long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LPH SET BD = to_timestamp(\'{begindate}\',\'{timeformat}\' ),IR = {isready},EXD = to_timestamp(\'{expdate}\',\'{timeformat}\' ),SID_PAPR = {sid_partner_approve},AD = to_timestamp(\'{approve_date}\',\'{timeformat}\' ),CMT = \'{note}\',MD = to_timestamp(\'{systemdate}\',\'{timeformat}\'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp(\'{lastmoddate}\',\'{timeformat}\') AND ID = {id}", ht));
            // Here a zero count means the head changed or vanished since it was read. It is
            // reported as msg_datachanged and rolled back.
            if (ret == 0) {
                throw new Exception("msg_datachanged");
            }
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");
            }

            // The IV = 1 items of the head take the same dates, state and approver, without an MD
            // guard.
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LP SET BD = to_timestamp(\'{begindate}\',\'{timeformat}\' ),IR = {isready},EXD = to_timestamp(\'{expdate}\',\'{timeformat}\' ),SID_PAPR = {sid_partner_approve},AD = to_timestamp(\'{approve_date}\',\'{timeformat}\' ),MD = to_timestamp(\'{systemdate}\',\'{timeformat}\'),ID_UM = {session_userid} WHERE IV = 1 AND ID_LPH = {id}", ht));
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");
            }

            // Other accepted (IR 2) heads with the same name that are open on the new begin day,
            // with EXD absent or on or after it, get EXD set to newexpdate.
            // searchlistpricehead_acceptenddate lists exactly these heads.
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LPH SET EXD = to_timestamp(\'{newexpdate}\',\'{timeformat}\'),MD = to_timestamp(\'{systemdate}\',\'{timeformat}\'),ID_UM = {session_userid} WHERE IV = 1 AND IR=2 AND NM=\'{name}\' AND (EXD IS NULL OR EXD>=to_timestamp(\'{begindate} 00:00:00\',\'{timeformat}\')) AND ID<>{id}", ht));
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");
            }

            // The items of those other heads get the same EXD. The ID_LPH<>{id} condition keeps
            // this head's items out.
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LP SET EXD = to_timestamp(\'{newexpdate}\',\'{timeformat}\'),ID_UM = {session_userid} WHERE IV = 1  AND IR=2 AND NM=\'{name}\' AND (EXD IS NULL OR EXD>=to_timestamp(\'{begindate} 00:00:00\',\'{timeformat}\')) AND ID_LPH<>{id}", ht));
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");
            }
            // newid carries the row count of the last update, as text.
            qr.addElement("newid", String.valueOf(ret));
            // All four updates commit together.
            c.commit();

        } catch (Exception e) {
            sc.log("savelistpricehead error:", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            qr.setMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse droplistpricehead(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        // id and lastmoddate name the head and guard it against concurrent change.
        String[] par = {"id", "lastmoddate"};

        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }

            String systemdate = DateTimeUtility.getSysTime((String) ht.get("lang"));
            if (systemdate == null) {
                systemdate = new String("NOW()");
            }
            ht.put("systemdate", systemdate);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            c.setAutoCommit(false);
            // The head gets IV 0, XD systemdate and ID_UD the session user, if its MD still equals
            // lastmoddate.
            long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LPH SET XD = to_timestamp(\'{systemdate}\',\'{timeformat}\'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp(\'{lastmoddate}\',\'{timeformat}\') AND ID = {id}", ht));
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");
            }
            // All IV = 1 items of the head are dropped the same way. This runs whatever
            // non-negative count the head update returned.
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LP SET XD = to_timestamp(\'{systemdate}\',\'{timeformat}\'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_LPH = {id}", ht));
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");
            }
            // Head and items commit together.
            c.commit();
            qr.addElement("ret", "1");

        } catch (Exception e) {
            sc.log("savelistpricehead error:", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            qr.setMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

  public QueryResponse clonelistpricehead(Connection c, Hashtable ht) {
             QueryResponse qr = new QueryResponse();
             // oname becomes part of the new head's comment, and m is the factor applied to every
             // copied price.
             String[] par = {"id","name","m","oname"};
             try {
               if (par!=null){
                 for (int i=0;i<par.length;i++) {
                   if (ht.get(par[i])==null)
                     throw new Exception ("empty_parameter");
                 }
               }
               String systemdate = datastore.DateTimeUtility.getSysTime ((String)ht.get("lang"));
               if (systemdate == null)
               systemdate = new String("NOW()");
               ht.put ("systemdate",systemdate);

               dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
               SQLE.setSessionid((String)ht.get("session_sessionid"));

               // A name already used by an IV = 1 head in state 0 or 1 blocks the copy with
               // msg_name_exist. Heads in state 2 or 4 do not block it.
               ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.PRC_LPH WHERE IV = 1 AND NM='{name}' AND IR IN (0,1)", ht));
               if (rs!=null && rs.next()) {
                 rs.close();
                 throw new Exception ("msg_name_exist");
               }

               c.setAutoCommit(false);
               // INSERT ... SELECT takes ID_CUR from the source head. The copy gets the new name,
               // state 0, no dates or approver, comment '{oname}*{m}', and ED and MD of
               // systemdate. A source id with no row selects nothing to insert.
               long lret = SQLE.executeInsert (dbl_sqltxt.decoder("INSERT INTO {session_schema}.PRC_LPH (ID,NM,ID_CUR,BD,IR,EXD,SID_PAPR,AD,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) SELECT GEN_ID({session_schema}.S_PRC_LPH),'{name}',ID_CUR,NULL,0,NULL,NULL,NULL,'{oname}*{m}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 FROM {session_schema}.PRC_LPH WHERE ID={id}",ht));
               if (lret<0) {
                 throw new Exception("msg_dbopfailed");
               }
               // headid is the value executeInsert returned. The item copy uses it as ID_LPH, so
               // the copied items attach to the new head.
               ht.put ("headid",String.valueOf(lret));
               // Copies the IV = 1 items of the source head with PR multiplied by m, e.g. PR 100
               // with m '1.1' gives 110. MIN_PR and MAX_PR are copied unchanged, the state is 0
               // and the comment is '{name}*{m}'. m goes into the SQL as written, so it must be a
               // numeric literal.
               long ret = SQLE.executeUpdate (dbl_sqltxt.decoder("INSERT INTO {session_schema}.PRC_LP (ID,NM,ID_LPH,SID_M,SID_PCK,ID_QL_REG,MIN_PR,MAX_PR,PR,ID_CUR,VER,IR,SID_PAPR,AD,SID_PSIG,DS,BD,EXD,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) SELECT  nextval('{session_schema}.S_PRC_LP'),'{name}',{headid},SID_M,SID_PCK,ID_QL_REG,MIN_PR,MAX_PR,PR*{m},ID_CUR,VER,0,NULL,NULL,NULL,NULL,NULL,NULL,'{name}*{m}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 FROM {session_schema}.PRC_LP WHERE IV=1 AND ID_LPH={id}",ht));
               if (ret<0) {
                 throw new Exception("msg_dbopfailed");
               }
               // newid is the new head's id, as text.
               qr.addElement("newid",ht.get("headid"));
               c.commit();
             } catch (Exception e) {
               prov_Logger.log("savelistpricehead error:",e);
               try {
                 c.rollback();
               } catch (SQLException se){}
               qr.setMsg((e.getMessage()==null) ? e.toString() : e.getMessage());
               qr.setSuccess(false);
               qr.setStatus("4");
             }
             return qr;
  }


  public QueryResponse closelistpricehead(Connection c, Hashtable ht) {
             QueryResponse qr = new QueryResponse();
             // lastmoddate is also read by the head update without being checked.
             String[] par = {"id","name","id_currency","begindate","expdate","note","sid_partner_approve","approve_date","isready"};
             try {
               if (par!=null){
                 for (int i=0;i<par.length;i++) {
                   if (ht.get(par[i])==null)
                     throw new Exception ("empty_parameter");
                 }
               }
               String systemdate = datastore.DateTimeUtility.getSysTime ((String)ht.get("lang"));
               if (systemdate == null)
               systemdate = new String("NOW()");
               ht.put ("systemdate",systemdate);

               // Only a head in state '0' can be closed. Any other value stops with prclp_closed.
               if (((String)ht.get("isready")).compareTo("0")!=0)
                 throw new Exception ("prclp_closed");

               dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
               SQLE.setSessionid((String)ht.get("session_sessionid"));

               // Closing moves the state to 1, the state acceptlistpricehead requires.
               ht.put("isready","1");
               c.setAutoCommit(false);
               // the MD condition rejects the update if the head was modified since it was read
               long ret = SQLE.executeUpdate (dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LPH SET NM = '{name}',ID_CUR = {id_currency},BD = to_timestamp('{begindate}','{timeformat}' ),IR = {isready},EXD = to_timestamp('{expdate}','{timeformat}' ),SID_PAPR = {sid_partner_approve},AD = to_timestamp('{approve_date}','{timeformat}' ),CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
               // A zero count means the head changed since it was read: msg_datachanged and
               // rollback.
               if (ret==0) {
                 throw new Exception("msg_datachanged");
               } else if (ret<0) {
                 throw new Exception("msg_dbopfailed");
               }
               // The IV = 1 items take the head's name, currency, dates, state and approver, but
               // not its note.
               ret = SQLE.executeUpdate (dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LP SET NM = '{name}',ID_CUR = {id_currency},BD = to_timestamp('{begindate}','{timeformat}' ),IR = {isready},EXD = to_timestamp('{expdate}','{timeformat}' ),SID_PAPR = {sid_partner_approve},AD = to_timestamp('{approve_date}','{timeformat}' ),MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID_LPH = {id}",ht));
               if (ret<0) {
                 throw new Exception("msg_dbopfailed");
               }
               // newid is the item update's row count, as text.
               qr.addElement("newid",String.valueOf(ret));
               c.commit();
             } catch (Exception e) {
               prov_Logger.log("savelistpricehead error:",e);
               try {
                 c.rollback();
               } catch (SQLException se){}
               qr.setMsg((e.getMessage()==null) ? e.toString() : e.getMessage());
               qr.setSuccess(false);
               qr.setStatus("4");
             }
             return qr;
  }

  public QueryResponse setcomvaluelistprice(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    // lastmoddate is the head's MD as the caller read it. price is the one value written to every
    // item in v_ids.
    String[] par = {"v_ids","headid","lastmoddate","price"};


    prc_listprice listprice = null;
    Vector v_ids = null;
    String price = null;

    try {
      if (par != null) {
        for (int i = 0; i < par.length; i++) {
          if (ht.get(par[i]) == null)
            throw new Exception("empty_parameter");
        }
      }

      v_ids = (Vector) ht.get("v_ids");
      price = (String) ht.get("price");

      String systemdate = datastore.DateTimeUtility.getSysTime((String)ht.get("lang"));
      if (systemdate == null)
        systemdate = new String("NOW()");
      ht.put("systemdate", systemdate);

      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String) ht.get("session_sessionid"));

      // The head update reads {id}, so headid is copied under that key.
      ht.put("id",ht.get("headid"));

      // This head update runs before autocommit is switched off in the loop, and a zero count is
      // allowed.
      int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LPH SET MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
      if (ret<0) {
         throw new Exception("msg_dbopfailed");
      }

      // Each element must be a prc_listprice. Its getHt() values are merged over ht, so the item
      // update reads that item's keys in place of the head's.
      for (int i=0;i<v_ids.size();i++ ) {
       listprice = (prc_listprice)v_ids.get(i);
       ht.putAll(listprice.getHt());

       // An item without db_id stops the loop with empty_parameter. Items handled in earlier
       // rounds are already committed.
       if (listprice.db_id == null) {
         throw new Exception("empty_parameter");
       } else {
         c.setAutoCommit(false);
         Hashtable ruleht = listprice.getHt();
         ht.putAll(ruleht);
         // list_price is put after the merge, so the common price replaces the item's own value,
         // while min_price and max_price stay the item's.
         ht.put("list_price",price);

         ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LP SET MIN_PR = {min_price},MAX_PR = {max_price},PR = {list_price},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
         // Any count other than a positive one rolls back the current item and stops the loop with
         // an exception.
         if (ret > 0) {
         } else {
           try{
             c.rollback();
           }catch(SQLException e){}
           throw new Exception("msg_dbopfalied");
         }
         // Each item commits on its own, so a failure leaves the earlier items updated.
         c.commit();
      }
      }
      qr.addElement("ret", "1");
    } catch (Exception e) {
      prov_Logger.log("setcomvaluelistprice error:", e);
      qr.setMsg( (e.getMessage() == null) ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }



  public QueryResponse addgrouplistprice(Connection c, Hashtable ht) {
             QueryResponse qr = new QueryResponse();
             // id is the head; groupid names the STK_MGR_I group whose IV = 1 matters are added.
             String[] par = {"id","groupid"};
             try {
               if (par!=null){
                 for (int i=0;i<par.length;i++) {
                   if (ht.get(par[i])==null)
                     throw new Exception ("empty_parameter");
                 }
               }
               String systemdate = datastore.DateTimeUtility.getSysTime ((String)ht.get("lang"));
               if (systemdate == null)
               systemdate = new String("NOW()");
               ht.put ("systemdate",systemdate);

               dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
               SQLE.setSessionid((String)ht.get("session_sessionid"));

               c.setAutoCommit(false);
               // Inserts one zero-priced item per IV = 1 matter of the group that has no IV = 1
               // item on this head without quality and pack yet. The cross join with the head row
               // copies its name, currency, state, approver and dates into each item. Example: a
               // group of 5 matters, 2 already listed, inserts 3 items.
               long ret = SQLE.executeUpdate (dbl_sqltxt.decoder("INSERT INTO {session_schema}.PRC_LP (ID,NM,ID_LPH,SID_M,SID_PCK,ID_QL_REG,MIN_PR,MAX_PR,PR,ID_CUR,IR,SID_PAPR,AD,BD,EXD,CMT,ED,MD,ID_U,ID_UM,IV) SELECT nextval('{session_schema}.S_PRC_LP'),A.NM,A.ID,M.SID,NULL,NULL,0.00,0.00,0.00,A.ID_CUR,A.IR,A.SID_PAPR,A.AD,A.BD,A.EXD,'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 FROM (SELECT  * FROM {session_schema}.PRC_LPH WHERE ID={id}) A , (SELECT SID FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={groupid} AND IV=1) AND SID NOT IN (SELECT SID_M FROM {session_schema}.PRC_LP WHERE IV=1 AND ID_LPH={id} AND ID_QL_REG IS NULL AND SID_PCK IS NULL)) M",ht));
               // A zero count means every group matter is already listed. It is reported as
               // msg_no_data and rolled back.
               if (ret == 0) {
                 throw new Exception("msg_no_data");
               } else if (ret<0) {
                 throw new Exception("msg_dbopfailed");
               }
               // The head update reads lastmoddate, which is not in the checked list.
               ret = SQLE.executeUpdate (dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LPH SET MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
               if (ret<0) {
                 throw new Exception("msg_dbopfailed");
               }

               // newid carries the head update's row count.
               qr.addElement("newid",String.valueOf(ret));
               c.commit();
             } catch (Exception e) {
               prov_Logger.log("savelistpricehead error:",e);
               try {
                 c.rollback();
               } catch (SQLException se){}
               qr.setMsg((e.getMessage()==null) ? e.toString() : e.getMessage());
               qr.setSuccess(false);
               qr.setStatus("4");
             }
             return qr;
  }


  public QueryResponse savelistpricehead(Connection c, Hashtable ht) {
             QueryResponse qr = new QueryResponse();
             // Same required keys as closelistpricehead; lastmoddate is read unchecked.
             String[] par = {"id","name","id_currency","begindate","expdate","note","sid_partner_approve","approve_date","isready"};
             try {
               if (par!=null){
                 for (int i=0;i<par.length;i++) {
                   if (ht.get(par[i])==null)
                     throw new Exception ("empty_parameter");
                 }
               }
               String systemdate = datastore.DateTimeUtility.getSysTime ((String)ht.get("lang"));
               if (systemdate == null)
               systemdate = new String("NOW()");
               ht.put ("systemdate",systemdate);

               dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
               SQLE.setSessionid((String)ht.get("session_sessionid"));

               c.setAutoCommit(false);
               // Like closelistpricehead but without the state check: isready is written as given,
               // so this call can set any state.
               long ret = SQLE.executeUpdate (dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LPH SET NM = '{name}',ID_CUR = {id_currency},BD = to_timestamp('{begindate}','{timeformat}' ),IR = {isready},EXD = to_timestamp('{expdate}','{timeformat}' ),SID_PAPR = {sid_partner_approve},AD = to_timestamp('{approve_date}','{timeformat}' ),CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
               // A zero count means the head changed since it was read: msg_datachanged and
               // rollback.
               if (ret==0) {
                 throw new Exception("msg_datachanged");
               } else if (ret<0) {
                 throw new Exception("msg_dbopfailed");
               }
               // The items follow the head's name, currency, dates, state and approver, but not
               // its note.
               ret = SQLE.executeUpdate (dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LP SET NM = '{name}',ID_CUR = {id_currency},BD = to_timestamp('{begindate}','{timeformat}' ),IR = {isready},EXD = to_timestamp('{expdate}','{timeformat}' ),SID_PAPR = {sid_partner_approve},AD = to_timestamp('{approve_date}','{timeformat}' ),MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID_LPH = {id}",ht));
               if (ret<0) {
                 throw new Exception("msg_dbopfailed");
               }

               qr.addElement("newid",String.valueOf(ret));
               c.commit();
             } catch (Exception e) {
               prov_Logger.log("savelistpricehead error:",e);
               try {
                 c.rollback();
               } catch (SQLException se){}
               qr.setMsg((e.getMessage()==null) ? e.toString() : e.getMessage());
               qr.setSuccess(false);
               qr.setStatus("4");
             }
             return qr;
  }


  public QueryResponse droplistprice(Connection c,Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    // Only v_ids is checked. The head update also reads id and lastmoddate from ht.
    String[] par = {"v_ids",};
    

    prc_listprice listprice = null;
    Vector v_ids = null;

    try {
      if (par != null) {
        for (int i = 0; i < par.length; i++) {
          if (ht.get(par[i]) == null)
            throw new Exception("empty_parameter");
        }
      }

      v_ids = (Vector) ht.get("v_ids");
      String systemdate = datastore.DateTimeUtility.getSysTime((String)ht.get("lang"));
      if (systemdate == null)
        systemdate = new String("NOW()");
      ht.put("systemdate", systemdate);

      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String) ht.get("session_sessionid"));

      // Updates the head's MD before the items are dropped; a zero count is allowed.
      int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LPH SET MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
      if (ret<0) {
         throw new Exception("msg_dbopfailed");
      }

      for (int i=0;i<v_ids.size();i++ ) {
       listprice = (prc_listprice)v_ids.get(i);
       // The item's keys are merged over ht, so the drop below addresses that item's id and MD.
       ht.putAll(listprice.getHt());

       if (listprice.db_id == null) {
         throw new Exception("empty_parameter");
       } else {
         // Manual commit is switched on again for every item.
         c.setAutoCommit(false);
         Hashtable ruleht = listprice.getHt();
         ht.putAll(ruleht);

         // soft delete: the row is kept and marked invalid
         ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_LP SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
         // A non-positive count, e.g. a stale item MD or an item already dropped, rolls back this
         // item and stops the loop.
         if (ret > 0) {
         } else {
           try{
             c.rollback();
           }catch(SQLException e){}
           throw new Exception("msg_dbopfalied");
         }
         // Each item commits on its own, so earlier drops survive a later failure.
         c.commit();
      }
      }
      qr.addElement("ret", "1");
    } catch (Exception e) {
      prov_Logger.log("dropspeclistprice error:", e);
      qr.setMsg( (e.getMessage() == null) ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }    
    
        public QueryResponse savelistprice(Connection c, Hashtable ht)
        {
            QueryResponse qr = new QueryResponse();
            // lastmoddate here is the head's MD; the item's own MD comes from the listprice
            // object.
            String par[]={"listprice","lastmoddate"};
            Hashtable pht = new Hashtable();
            Vector ponitems = new Vector();
            prc_listprice listprice = null;
            bl_stkp_services stkp = new bl_stkp_services();
            int ret;
            try
            {
                if (par!=null)
                    for (int i=0;i<par.length;i++){
                        if (ht.get(par[i])==null)
                            throw new Exception("empty_parameter");
                    }
                listprice =(prc_listprice) ht.get("listprice");
                // The head's lastmoddate is kept in a local before the listprice keys are merged,
                // since they may replace it. It is put back before the head update.
                String lastmoddate = (String)ht.get("lastmoddate");
                String lang = (String)ht.get("lang");
                String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
                if (systemdate==null)
                    systemdate= new String("NOW()") ;
                ht.put("systemdate", systemdate);
                
                // From here the listprice keys drive the duplicate check, the insert or update,
                // and the item's MD guard.
                ht.putAll(listprice.getHt());
                
                bl_stkp_services srv = new bl_stkp_services();
                
                //CHECK LISTPRICE EXISTS IN RULE
                dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            
                SQLE.setSessionid((String) ht.get("session_sessionid"));
                
                // Looks for another IV = 1 item on the same head with the same matter, quality and
                // pack, where NULL matches only NULL. {id} IS NULL covers a new item, and ID<>{id}
                // excludes an existing one. Null values must reach the template as the text NULL:
                // id_qual 'NULL' gives 'NULL IS NULL AND ID_QL_REG IS NULL'.
                String sqltxt="SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(ED,'{timeformat}') AS ed,to_char(MD,'{timeformat}') AS md,NM AS name,CAST(SID_M AS VARCHAR) AS sid_matter,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(PR AS VARCHAR) AS price,to_char(BD,'{timeformat}') AS begindate,to_char(EXD,'{timeformat}') AS expdate,CAST(MIN_PR AS VARCHAR) AS minprice,CAST(MAX_PR AS VARCHAR) AS maxprice,CAST(IR AS VARCHAR) AS isready,CAST(SID_PAPR AS VARCHAR) AS sid_person_appr,to_char(AD,'{timeformat}') AS approve_date,CAST(SID_PSIG AS VARCHAR) AS sid_person_sign,to_char(DS,'{timeformat}') AS sign_date,CAST(ID_CUR AS VARCHAR) AS id_currency FROM {session_schema}.PRC_LP WHERE IV = 1 AND SID_M = {sid_matter} AND (({id_qual} IS NULL AND ID_QL_REG IS NULL) OR ({id_qual} IS NOT NULL AND ID_QL_REG={id_qual})) AND (({sid_pack} IS NULL AND SID_PCK IS NULL) OR ({sid_pack} IS NOT NULL AND SID_PCK={sid_pack})) AND ({id} IS NULL OR ID<>{id}) AND ID_LPH={id_listprice_head}";            
                sqltxt = dbl_sqltxt.decoder(sqltxt, ht);
                ResultSet rs = SQLE.executeQuery(sqltxt);                        
                // A duplicate returns ret '-1', msg 'msg_exists_samerule' and msg2 with the
                // existing price, without writing and without setting status '4'.
                if (rs!=null && rs.next()){
                    prc_listprice samelistprice = new prc_listprice();
                    samelistprice.db_list_price=rs.getString("price");
                    rs.close();
                    qr.addElement("ret","-1");
                    qr.addElement("msg","msg_exists_samerule");
                    qr.addElement("msg2", samelistprice.db_list_price);
                    return qr;
                }
                // Manual commit covers the item write and the head update together.
                c.setAutoCommit(false);
                              
                // db_id null means a new item, inserted with the next GEN_ID and with the head id
                // from id_listprice_head.
                if (listprice.db_id==null){
                    sqltxt="INSERT INTO {session_schema}.PRC_LP "
                            + "(ID,NM,ID_LPH,SID_M,SID_PCK,ID_QL_REG,"
                            + "MIN_PR,MAX_PR,PR,ID_CUR,VER,IR,SID_PAPR,"
                            + "AD,SID_PSIG,DS,BD,EXD,CMT,ED,MD,XD,"
                            + "ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_PRC_LP),'{name}',{id_listprice_head},"
                            + "{sid_matter},{sid_pack},{id_qual},{min_price},{max_price},{list_price},{id_currency},'{version}',"
                            + "{isready},{sid_partner_approve},to_timestamp('{approve_date}','{timeformat}' ),{sid_person_sign},to_timestamp('{date_sign}','{timeformat}' ),to_timestamp('{begindate}','{timeformat}' ),to_timestamp('{expdate}','{timeformat}' ),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"
                            + "{session_userid},{session_userid},NULL,1)";
                             
                    sqltxt=dbl_sqltxt.decoder(sqltxt, ht);
                    long lret=SQLE.executeInsert(sqltxt);                    
                    if (lret<0)
                         throw new Exception("msg_dbopfalied");
                    // newid is the insert's return value, as text.
                    qr.addElement("newid", String.valueOf(lret));                    
                }
                else{
                    // An existing item is updated only if its MD equals the item's lastmoddate.
                    // Name, currency, state and dates are not touched here.
                    sqltxt="UPDATE {session_schema}.PRC_LP SET "
                            + "SID_M = {sid_matter},SID_PCK = {sid_pack},ID_QL_REG = {id_qual},"
                            + "MIN_PR = {min_price},MAX_PR = {max_price},PR = {list_price},CMT = '{note}',"              
                            + "MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "
                            + "WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";              
                            
                    
                    sqltxt=dbl_sqltxt.decoder(sqltxt, ht);
                    ret=SQLE.executeUpdate(sqltxt);
                    // Here a zero count is also a failure, so a stale item rolls back.
                    if (ret<=0)
                         throw new Exception("msg_dbopfalied");
                    qr.addElement("newid", String.valueOf(ret));                    
                }

                //UPDATE PARENT HEADER
                ht.put("id", listprice.db_id_head);
                // id and lastmoddate are reset to the head's values because the head update reads
                // those keys.
                ht.put("lastmoddate", lastmoddate);
                
                sc.log("ht="+ht);
                
                sqltxt="UPDATE {session_schema}.PRC_LPH SET "
                    + "MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "
                    + "WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";              
                        
                sqltxt=dbl_sqltxt.decoder(sqltxt, ht);
                ret=SQLE.executeUpdate(sqltxt);
                // A zero count fails, so a head changed since it was read rolls back the item
                // change as well.
                if (ret<=0)
                     throw new Exception("msg_dbopfalied");
                
                qr.addElement("ret", "1");
                // lastmoddate returned is the head's new MD, which the next save on this head must
                // send.
                qr.addElement("lastmoddate", systemdate);

                // The item and head changes commit together.
                c.commit();
            }
             catch(Exception e){
                sc.log("savelistprice error:", e);
                try {
                    c.rollback();
                } catch (SQLException ex) {
                }                
                qr.setMsg(e.getMessage()==null ? e.toString(): e.getMessage());
                qr.setSuccess(false);
                qr.setStatus("4"); 

            }

           return qr;
        }        
        
        public QueryResponse getlistpricedetail(Connection c, Hashtable ht)
        {
            QueryResponse qr = new QueryResponse();
            prc_listprice listprice = null;
            Vector v_items= new Vector();
            try
            {
                dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                
                SQLE.setSessionid((String) ht.get("session_sessionid"));

                // Reads every IV = 1 item of head {id}, ordered by ID. The inner join on
                // v_stk_matter_lst skips items whose matter is not in that view; pack and the
                // ALL_REG lookups are left joins. Null MIN_PR and MAX_PR come back as 0.00, and
                // null pack, quality and note names as empty strings.
                String sqltxt="SELECT CAST(A.ID AS VARCHAR) AS id,A.ID_U AS usercreat,A.ID_UM AS usermod,M.CD AS stkmatter_frm_code,CAST(A.ID_LPH AS VARCHAR) AS id_listprice_head,A.NM AS name,CAST(A.SID_M AS VARCHAR) AS sid_matter,CAST(A.SID_PCK AS VARCHAR) AS sid_pack,CAST(A.ID_QL_REG AS VARCHAR) AS id_qual,CAST(CASE WHEN A.MIN_PR  IS NULL THEN 0.00 ELSE A.MIN_PR END AS VARCHAR) AS min_price,CAST(CASE WHEN A.MAX_PR  IS NULL THEN 0.00 ELSE A.MAX_PR END AS VARCHAR) AS max_price,CAST(A.ID_CUR AS VARCHAR) AS id_currency,A.VER AS version,CAST(A.IR AS VARCHAR) AS isready,CAST(A.SID_PAPR AS VARCHAR) AS sid_partner_approve,to_char(A.AD,'{timeformat}') AS approve_date,CAST(A.SID_PSIG AS VARCHAR) AS sid_person_sign,to_char(A.DS,'{timeformat}') AS date_sign,to_char(A.BD,'{timeformat}') AS begindate,to_char(A.EXD,'{timeformat}') AS expdate,to_char(A.MD,'{timeformat}') AS lastmoddate,to_char(A.ED,'{timeformat}') AS effectdate,M.N AS stkmatter_frm_name,ME.{lang} AS stkmatter_mfrm_me,A.PR AS umasskt_frm_sskt_lar,CASE WHEN PCK.N IS NULL THEN '' ELSE PCK.N END AS multielem_frm_pack,CASE WHEN Q.{lang} IS NULL THEN '' ELSE Q.{lang} END AS multielem_frm_quality,CASE WHEN A.CMT IS NULL THEN '' ELSE A.CMT END AS msg_note_hdr FROM (SELECT * FROM {session_schema}.PRC_LP WHERE IV = 1 AND ID_LPH = {id}) A JOIN {session_schema}.v_stk_matter_lst M ON A.SID_M=M.SID LEFT JOIN {session_schema}.v_stk_matter_lst PCK ON a.SID_PCK=PCK.SID LEFT JOIN (SELECT ID, {lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=13) ME ON M.ME=ME.ID LEFT JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=25) Q ON A.ID_QL_REG=Q.ID ORDER BY A.ID";            
                sqltxt = dbl_sqltxt.decoder(sqltxt, ht);
                ResultSet rs = SQLE.executeQuery(sqltxt);                        
                while (rs!=null && rs.next()){
                    // One prc_listprice is built per row. Matter and pack are both held as
                    // stk_matter_basedata, the pack with only name and sid.
                    listprice = new prc_listprice();
                    listprice.db_id=rs.getString("id");
                    listprice.db_id_head=rs.getString("id_listprice_head");
                    listprice.db_name=rs.getString("name");
                    listprice.db_sid_matter=new stk_matter_basedata();
                    listprice.db_sid_matter.mattername=rs.getString("stkmatter_frm_name");
                    listprice.db_sid_matter.matter_sid=rs.getString("sid_matter");
                    listprice.db_sid_matter.mennyisegiegys=rs.getString("stkmatter_mfrm_me");
                    listprice.db_sid_matter.cikksz=rs.getString("stkmatter_frm_code");

                    listprice.db_sid_pack=new stk_matter_basedata();
                    listprice.db_sid_pack.mattername=rs.getString("multielem_frm_pack");
                    listprice.db_sid_pack.matter_sid=rs.getString("sid_pack");

                    listprice.db_id_qual=new stk_dict_data();
                    listprice.db_id_qual.id_reg=rs.getString("id_qual");
                    listprice.db_id_qual.name=rs.getString("multielem_frm_quality");
                    
                    listprice.db_min_price=rs.getString("min_price");
                    listprice.db_max_price=rs.getString("max_price");
                    // The list price is read from the umasskt_frm_sskt_lar alias, which is A.PR
                    // unconverted.
                    listprice.db_list_price=rs.getString("umasskt_frm_sskt_lar");

                    listprice.db_id_currency=new stk_dict_data();
                    listprice.db_id_currency.id_reg=rs.getString("id_currency");

                    listprice.db_version=rs.getString("version");
                    listprice.db_isready=rs.getString("isready");
                    listprice.db_sid_partner_approve=rs.getString("sid_partner_approve");
                    listprice.db_approve_date=rs.getString("approve_date");

                    listprice.db_sid_person_sign=rs.getString("sid_person_sign");
                    listprice.db_date_sign=rs.getString("date_sign");
                 
                    listprice.db_note=rs.getString("msg_note_hdr");
                    listprice.db_effectdate=rs.getString("effectdate");
                    listprice.db_begin_date=rs.getString("begindate");
                
                    // db_exp_date holds EXD in timeformat; db_expdate is a separate field, set to
                    // null below.
                    listprice.db_exp_date=rs.getString("expdate");

                    listprice.db_lastmoddate=rs.getString("lastmoddate");
                    listprice.db_expdate=null;
                    
                    listprice.db_id_usercreat=rs.getString("usercreat");
                    listprice.db_id_usermod=rs.getString("usermod");
                    listprice.db_id_userdel=null;
                    // db_isvalid is '1' since the query reads IV = 1 rows only. The user name
                    // fields stay null; only the user ids are set.
                    listprice.db_isvalid="1";
                    listprice.usercreat=null;
                    listprice.usermod=null;
                    listprice.userdel=null;
                    v_items.addElement(listprice);
                }          
                
                // v_items is added before the property lookup, so a lookup failure still marks the
                // whole response as status '4'.
                qr.addElement("v_items", v_items);
                //LOAD TVP props
                Hashtable tvpht = new Hashtable();
                storeSessionParam(ht,tvpht);        
                bl_law_mainservices lawsrv = new bl_law_mainservices();
                // menu_listprice;1 selects the property set returned as v_tvp.
                Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_listprice;1");
                if (v_tvp!=null)
                    qr.addElement("v_tvp", v_tvp);        
            }
             catch(Exception e){
                sc.log("getlistpricedetail error", e);
                qr.setMsg(e.getMessage()==null ? e.toString(): e.getMessage());
                qr.setSuccess(false);
                qr.setStatus("4"); 

            }

           return qr;
        }
        
        public QueryResponse getlistpricehead(Connection c, Hashtable ht)
        {
            QueryResponse qr = new QueryResponse();
            String par[]={"id"};
            try
            {
                if (par!=null)
                    for (int i=0;i<par.length;i++){
                        if (ht.get(par[i])==null)
                            throw new Exception("empty_parameter");
                    }
                dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                SQLE.setSessionid((String) ht.get("session_sessionid"));
                
                 // begindate and expdate come back in dateformat, approve_date and lastmoddate in
                 // timeformat. lastmoddate is the value the head-changing methods expect back.
                 String sqltxt="SELECT CAST(ID AS VARCHAR) AS id,NM AS name,CAST(ID_CUR AS VARCHAR) AS id_currency,to_char(BD,'{dateformat}') AS begindate,CAST(IR AS VARCHAR) AS isready,to_char(EXD,'{dateformat}') AS expdate,CAST(SID_PAPR AS VARCHAR) AS sid_partner_approve,to_char(AD,'{timeformat}') AS approve_date,CMT AS note,to_char(MD,'{timeformat}') AS lastmoddate FROM {session_schema}.PRC_LPH WHERE IV = 1 AND ID = {id}";                 
                 sqltxt = dbl_sqltxt.decoder(sqltxt, ht);
                 Hashtable lpht = SQLE.executeQuery_row(sqltxt);
                 // The row becomes the response table itself, so callers read the fields from
                 // getHt() rather than from an added element.
                 qr.setHt(lpht);
                 
            }
             catch(Exception e){
                sc.log("getlistpricehead error:", e);
                qr.setMsg(e.getMessage()==null ? e.toString(): e.getMessage());
                qr.setSuccess(false);
                qr.setStatus("4"); 

            }

           return qr;
        }                
        
        public QueryResponse searchlistpricehead_acceptbegindate(Connection c, Hashtable ht)
        {
            // begindate is today, from getSysDate, so this lists accepted (IR 2) heads that start
            // today or later.
            ht.put("begindate", DateTimeUtility.getSysDate((String)ht.get("lang")));
            // All four head lists share this select. The currency name comes from ALL_REG
            // dictionary 7, the status name from dictionary 49 matched on O, and the last modifier
            // from LAW_U; the approver is a left join. The inner joins drop heads that lack a
            // currency, status or modifier entry.
            String sqltxt="SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,B.{lang} AS umaslbf_frm_slbf_pz_id,C.{lang} AS msg_status,to_char(A.BD,'{timeformat}') AS msg_datebegin,to_char(A.EXD,'{timeformat}') AS msg_dateend,U.N AS msg_userlastmod_hdr,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,P.N AS prclp_acceptpartner,to_char(A.AD,'{timeformat}') AS prclp_acceptdate,A.CMT AS msg_note_hdr  FROM {session_schema}.PRC_LPH A JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=7) B ON A.ID_CUR=B.ID JOIN (SELECT O,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=49) C ON A.IR=C.O JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID LEFT JOIN {session_schema}.LAW_U P ON A.SID_PAPR=P.ID WHERE A.IV=1 AND IR=2 AND (BD>=to_timestamp('{begindate}','{timeformat}')) ORDER BY A.ID";
            return bl_list_services.get_table(c, ht, sqltxt,"prclp_cat",new String[]{"begindate"});           
        }         

        public QueryResponse searchlistpricehead_acceptenddate(Connection c, Hashtable ht)
        {
            // Lists accepted heads with the given name that are open on begindate, with EXD absent
            // or on or after its midnight. These are the heads acceptlistpricehead gives a new
            // EXD.
            String sqltxt="SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,B.{lang} AS umaslbf_frm_slbf_pz_id,C.{lang} AS msg_status,to_char(A.BD,'{timeformat}') AS msg_datebegin,to_char(A.EXD,'{timeformat}') AS msg_dateend,U.N AS msg_userlastmod_hdr,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,P.N AS prclp_acceptpartner,to_char(A.AD,'{timeformat}') AS prclp_acceptdate,A.CMT AS msg_note_hdr  FROM {session_schema}.PRC_LPH A JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=7) B ON A.ID_CUR=B.ID JOIN (SELECT O,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=49) C ON A.IR=C.O JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID LEFT JOIN {session_schema}.LAW_U P ON A.SID_PAPR=P.ID WHERE A.IV=1 AND IR=2 AND NM='{name}' AND (EXD IS NULL OR EXD>=to_timestamp('{begindate} 00:00:00','{timeformat}')) ORDER BY A.ID";
            return bl_list_services.get_table(c, ht, sqltxt,"prclp_cat",new String[]{"name","begindate"});           
        }           
        
        public QueryResponse searchlistpricehead_accept(Connection c, Hashtable ht)
        {
            // Lists every accepted (IR 2) head with IV = 1, whatever its dates.
            String sqltxt="SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,B.{lang} AS umaslbf_frm_slbf_pz_id,C.{lang} AS msg_status,to_char(A.BD,'{timeformat}') AS msg_datebegin,to_char(A.EXD,'{timeformat}') AS msg_dateend,U.N AS msg_userlastmod_hdr,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,P.N AS prclp_acceptpartner,to_char(A.AD,'{timeformat}') AS prclp_acceptdate,A.CMT AS msg_note_hdr  FROM {session_schema}.PRC_LPH A JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=7) B ON A.ID_CUR=B.ID JOIN (SELECT O,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=49) C ON A.IR=C.O JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID LEFT JOIN {session_schema}.LAW_U P ON A.SID_PAPR=P.ID WHERE A.IV=1 AND IR=2 ORDER BY A.ID";
            return bl_list_services.get_table(c, ht, sqltxt,"prclp_cat",null);           
        }        
        
       public QueryResponse searchlistpricehead(Connection c, Hashtable ht)
        {
            // Lists every IV = 1 head, in any state.
            String sqltxt="SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,B.{lang} AS umaslbf_frm_slbf_pz_id,C.{lang} AS msg_status,to_char(A.BD,'{timeformat}') AS msg_datebegin,to_char(A.EXD,'{timeformat}') AS msg_dateend,U.N AS msg_userlastmod_hdr,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,P.N AS prclp_acceptpartner,to_char(A.AD,'{timeformat}') AS prclp_acceptdate,A.CMT AS msg_note_hdr  FROM {session_schema}.PRC_LPH A JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=7) B ON A.ID_CUR=B.ID JOIN (SELECT O,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=49) C ON A.IR=C.O JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID LEFT JOIN {session_schema}.LAW_U P ON A.SID_PAPR=P.ID WHERE A.IV=1 ORDER BY A.ID";
            return bl_list_services.get_table(c, ht, sqltxt,"prclp_cat",null);           
        }        
        
        public QueryResponse getlistpricestatus(Connection c, Hashtable ht)
        {
            QueryResponse qr = new QueryResponse();
            bl_sto_services srv = new bl_sto_services();
            // idc names the ALL_DIC entry whose IV = 1 registry rows are offered.
            ht.put("idc", "listpricestatus");
            // ID is the registry IDC text, not a number. Rows sort by O and then by title.
            String sql = "SELECT A.IDC AS ID,A.{lang} AS TITLE,CAST(A.O AS VARCHAR) AS o "
                    + "FROM {session_schema}.ALL_REG A "
                    + "WHERE IV=1 AND ID_DIC IN "
                    + "(SELECT ID FROM {session_schema}.ALL_DIC "
                    + "WHERE IV=1 AND IDC='{idc}') "
                    + "ORDER BY 3,2";
            qr=bl_sto_services.combo_list(c, ht, sql, null,null);
                                           
            return qr;
        }    

        public QueryResponse newlistprice(Connection c, Hashtable ht)
        {
            QueryResponse qr = new QueryResponse();
            String par[]={"name"};
            try
            {
                if (par!=null)
                    for (int i=0;i<par.length;i++){
                        if (ht.get(par[i])==null)
                            throw new Exception("empty_parameter");
                    }
                // A new head starts in state 0 with empty dates and note. The approver is the text
                // NULL, so the unquoted {sid_partner_approve} becomes SQL NULL.
                ht.put("begindate","");
                ht.put("isready","0");
                ht.put("expdate","");
                ht.put("sid_partner_approve","NULL");
                ht.put("approve_date","");
                ht.put("note","");                
               
                String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
               
                if (systemdate==null)
                    systemdate= new String("NOW()") ;
                ht.put("systemdate", systemdate);
                dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                SQLE.setSessionid((String) ht.get("session_sessionid"));
                // Uses the same name rule as clonelistpricehead: an IV = 1 head in state 0 or 1
                // with this name blocks the insert.
                String sqltxt="SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.PRC_LPH WHERE IV = 1 AND NM='{name}' AND IR IN (0,1)";
                sqltxt=dbl_sqltxt.decoder(sqltxt, ht);
                ResultSet rs = SQLE.executeQuery(sqltxt);                        
                if (rs!=null && rs.next()){
                    rs.close();
                    throw new Exception("msg_name_exist");
                }

                // id_currency is read but not checked. The insert runs under the connection's
                // current autocommit setting.
                sqltxt="INSERT INTO {session_schema}.PRC_LPH (ID,NM,ID_CUR,BD,IR,EXD,SID_PAPR,AD,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_PRC_LPH),'{name}',{id_currency},to_timestamp('{begindate}','{timeformat}' ),{isready},to_timestamp('{expdate}','{timeformat}' ),{sid_partner_approve},to_timestamp('{approve_date}','{timeformat}' ),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
                 
                sqltxt=dbl_sqltxt.decoder(sqltxt, ht);
                long lret=SQLE.executeInsert(sqltxt);                    
                if (lret<0)
                     throw new Exception("msg_dbopfailed");
                // newid is the insert's return value, as text.
                qr.addElement("newid", String.valueOf(lret));
                
            }
             catch(Exception e){
                sc.log("newlistprice error:", e);
                qr.setMsg(e.getMessage()==null ? e.toString(): e.getMessage());
                qr.setSuccess(false);
                qr.setStatus("4"); 

            }

           return qr;
        }
	
	public QueryResponse getpricerulelist(Connection c,Hashtable ht)
	{
		String direction=(String)ht.get("direction");
		// direction '0' selects PRC_RL with partner group 2; any other value selects PRC_RL_D with
		// group 9.
		if(direction.compareTo("0")==0)
	     {
	        ht.put("group_id","2");
	        ht.put("table_name","PRC_RL");
	        ht.put("view_name","v_specpricerule");

	     }
		else
		{
            ht.put("group_id","9");
            ht.put("table_name","PRC_RL_D");
            ht.put("view_name","v_specpricerule_supplier");


		}

		// Lists IV = 1 partners with PS<>1 in the chosen STK_PGR_I group. The left join adds each
		// partner's latest MD over IV = 1 rules on IV = 1 matters, but only for partners whose own
		// SID_P is null; other partners, and partners without rules, show an empty date. Rows sort
		// by name.
		return bl_sto_services.sto_table(c,ht, "SELECT CAST(P.SID AS VARCHAR) AS ID,"+
		                                               "P.IC AS ICONNAME,"+
				                                       "P.N AS TITLE,"+
				                                       "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,"+
		                                               "CAST(A.SID_P AS VARCHAR) AS TAG0 "+
				                                       "FROM (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND PS<>1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE IV=1 AND ID_G={group_id})) P "+
		                                               "LEFT JOIN (SELECT SID_P,MAX(MD) AS MD FROM {session_schema}.{table_name} WHERE IV=1 AND SID_M IN (SELECT SID FROM {session_schema}.STK_M WHERE IV=1) GROUP BY 1) A ON A.SID_P=P.SID AND P.SID_P IS NULL ORDER BY 3","stkpartner_frm_name",null);
	}

	public QueryResponse savespecpricerule(Connection c,Hashtable ht)
	{
		QueryResponse qr=new QueryResponse();
		// rule is the prc_pricerule to save; direction picks the table.
		String rqp[]={"rule","direction"};
		Hashtable sqlht=new Hashtable();
		String sqltxt=null;
		ResultSet rs=null;
		Vector v_ids=new Vector();

		prc_pricerule rule=null;
		int ret=0;
		bl_stkp_services bl_ser=new bl_stkp_services();

		try
		{
			if(rqp!=null)
			{
				for(int i=0;i<rqp.length;i++)
				{
					if(ht.get(rqp[i])==null) throw new Exception("empty_parameter");
				}
			}
			
            String direction=(String)ht.get("direction");
        	// '0' selects PRC_RL and its view; any other value selects PRC_RL_D and the supplier
        	// view.
        	if(direction.compareTo("0")==0)
    	     {
    	        ht.put("group_id","2");
    	        ht.put("table_name","PRC_RL");
    	        ht.put("view_name","v_specpricerule");
    	     }
    		else
    		{
                ht.put("group_id","9");
                ht.put("table_name","PRC_RL_D");
                ht.put("view_name","v_specpricerule_supplier");
    		}

			rule=(prc_pricerule)ht.get("rule");
           	
			String lang=(String)ht.get("lang");
			String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
			if(systemdate==null) systemdate=new String("NOW()");
    		ht.put("systemdate",systemdate);
    		// The rule's keys are merged over ht, so the templates below read the rule's partner,
    		// matter, pack, quality and id.
    		ht.putAll(rule.getHt());
    		bl_ser=new bl_stkp_services();
    		
    	    dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
		
            SQLE.setSessionid((String)ht.get("session_sessionid"));
        //only one rule per matter,partner,pack,qualification
            sqltxt="SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(ED,'{timeformat}') AS ed,to_char(MD,'{timeformat}') AS md,NM AS name,CAST(SID_M AS VARCHAR) AS sid_matter,CAST(ID_MG AS VARCHAR) AS id_mattergroup,CAST(SID_P AS VARCHAR) AS sid_partner,CAST(ID_PG AS VARCHAR) AS id_partnergroup,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,CAST(PR AS VARCHAR) AS price,to_char(BD,'{timeformat}') AS begindate,to_char(VD,'{timeformat}') AS validdate,CAST(MIQNT AS VARCHAR) AS minquantity,CAST(MAQNT AS VARCHAR) AS maxquantity,CAST(REP_UN AS VARCHAR) AS repeat_unit,CAST(REP_INT AS VARCHAR) AS repeat_interval,CAST(REP_VAL AS VARCHAR) AS repeat_value,CAST(DIFF_TY AS VARCHAR) AS diff_type,CAST(DIFF_VAL AS VARCHAR) AS diff_value,CAST(DIFF_FROM AS VARCHAR) AS diff_from,CAST(IAPPR AS VARCHAR) AS isready,CAST(SID_P_APPR AS VARCHAR) AS sid_person_appr,to_char(AD,'{timeformat}') AS approve_date,CAST(SID_P_SIG AS VARCHAR) AS sid_person_sign,to_char(SD,'{timeformat}') AS sign_date,to_char(REP_BD,'{timeformat}') AS repeat_bdate,CAST(ID_CUR AS VARCHAR) AS id_currency,CAST(DIFF_ID AS VARCHAR) AS diff_id FROM {session_schema}.{view_name} "+
                   "WHERE ED <= to_timestamp('{systemdate}','{timeformat}') AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND (({id_qual} IS NULL AND ID_QL_REG IS NULL) OR ({id_qual} IS NOT NULL AND ID_QL_REG={id_qual})) AND (({sid_pack} IS NULL AND SID_PCK IS NULL) OR ({sid_pack} IS NOT NULL AND SID_PCK={sid_pack})) AND ({id} IS NULL OR ID<>{id})";
            // The check runs on the view: rules with ED not after systemdate and the same partner,
            // matter, quality and pack, NULL matching only NULL, excluding the rule's own id.
            rs=SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
            // A match returns ret '-1', msg 'msg_exists_samerule' and msg2 with that rule's price,
            // without writing.
            if(rs!=null && rs.next()==true)
			{
				prc_pricerule samerule=new prc_pricerule();
				samerule.db_price=rs.getString("price");
				rs.close();
				rs=null;
				qr.addElement("ret","-1");
				qr.addElement("msg","msg_exists_samerule");
				qr.addElement("msg2",samerule.db_price);
				return qr;
			}   
		        // Finds the partner's TY=0 price for comparison. The four branches match, in turn,
		        // the exact quality and pack, no quality with the pack, the quality with no pack,
		        // and neither; o marks the branch. id_cur must be in ht, and it is a different key
		        // from id_currency.
		        sqltxt="SELECT DISTINCT * FROM ("+
		                 "(SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS effectdate,to_char(XD,'{timeformat}') AS expdate,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,CAST(ROUND(PR,2) AS VARCHAR) AS price,CAST(ID_CUR AS VARCHAR) AS id_currency, 0 AS o FROM {session_schema}.{view_name} "+
		               "WHERE TY=0 AND ID_CUR={id_cur} AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND (({id_qual} IS NULL AND ID_QL_REG IS NULL) OR ({id_qual} IS NOT NULL AND ID_QL_REG={id_qual})) AND (({sid_pack} IS NULL AND SID_PCK IS NULL) OR ({sid_pack} IS NOT NULL AND SID_PCK={sid_pack})))"+
		               " UNION "+
		               "(SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS effectdate,to_char(XD,'{timeformat}') AS expdate,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,CAST(ROUND(PR,2) AS VARCHAR) AS price,CAST(ID_CUR AS VARCHAR) AS id_currency ,1 AS o FROM {session_schema}.{view_name} "+ 
		               "WHERE TY=0 AND ID_CUR={id_cur} AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND ID_QL_REG IS NULL AND (({sid_pack} IS NULL AND SID_PCK IS NULL) OR ({sid_pack} IS NOT NULL AND SID_PCK={sid_pack})))"+             
		               " UNION "+
		               "(SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS effectdate,to_char(XD,'{timeformat}') AS expdate,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,CAST(ROUND(PR,2) AS VARCHAR) AS price,CAST(ID_CUR AS VARCHAR) AS id_currency, 2 AS o FROM {session_schema}.{view_name} "+
		               "WHERE TY=0 AND ID_CUR={id_cur} AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND (({id_qual} IS NULL AND ID_QL_REG IS NULL) OR ({id_qual} IS NOT NULL AND ID_QL_REG={id_qual})) AND SID_PCK IS NULL)"+
		               " UNION "+
		               "(SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS effectdate,to_char(XD,'{timeformat}') AS expdate,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,CAST(ROUND(PR,2) AS VARCHAR) AS price,CAST(ID_CUR AS VARCHAR) AS id_currency, 2 AS o FROM {session_schema}.{view_name} "+
		               "WHERE TY=0 AND ID_CUR={id_cur} AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND ID_QL_REG IS NULL AND SID_PCK IS NULL)"+
		               ") A ORDER BY 11,9";
		        // Only the first row after ORDER BY 11,9, price and then quality id, is compared.
		        rs=SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
		        if(rs!=null && rs.next()==true)
				{
					String price=rs.getString("price");
					// Both prices are parsed as Double, and a new price above the found one, e.g.
					// 12 against 10.00, builds the notice. A non-numeric price throws and ends as
					// status '4'.
					if(new Double(price).doubleValue()<new Double(rule.db_price).doubleValue())//raising price
					{
					   Hashtable paramht=new Hashtable();
					   paramht.put("lang",ht.get("lang"));
					   paramht.put("idc","PAR_SUPPLIER_PRICERULE_EMAIL");
					   // The recipient list comes from parameter PAR_SUPPLIER_PRICERULE_EMAIL,
					   // with entries separated by ';'.
					   String emails=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

					   Hashtable parht=new  Hashtable();
				        			  parht=new  Hashtable();
			        				  parht.put("lang",ht.get("lang"));
			        				  // The labels of the notice are fetched in the request
			        				  // language and merged into ht.
			        				  parht.put("search_list","'uma_supplier_price_raised','stkmatter_mfrm_name','uma_old_price','uma_new_price','prc_deliver_name','msg_generated_msg','uma_change_price_msg'");
			        		Hashtable par_langht=bl_law_mainservices.getlang_datalist(c,parht);
			        		ht.putAll((Hashtable)par_langht.get("langht"));
					   // The notice lists the partner, matter, old price and new price. The new
					   // price is scaled to 2 decimals HALF_UP, e.g. 12.345 gives 12.35.
					   // rule.db_sid_partner and db_sid_matter must be filled.
					   String msg="";
					   String subject=(String)ht.get("uma_change_price_msg");
					   msg=msg+(String)ht.get("uma_supplier_price_raised")+"\n";
					   msg=msg+(String)ht.get("prc_deliver_name")+": "+rule.db_sid_partner.db_name+"\n";
					   msg=msg+(String)ht.get("stkmatter_mfrm_name")+": "+rule.db_sid_matter.mattername+"\n";
					   msg=msg+(String)ht.get("uma_old_price")+": "+price+"\n";
					   msg=msg+(String)ht.get("uma_new_price")+": "+new BigDecimal(rule.db_price).setScale(2, RoundingMode.HALF_UP)+"\n\n";
					   msg=msg+(String)ht.get("msg_generated_msg")+"\n";
					   
					   sc.log("msg="+msg);

					   String[] recips_a=emails.split(";");
					 
					   
					   try
					   {
						   for(int j=0;j<recips_a.length;j++)
						   {
							   String recipient=recips_a[j];
							   String sender="sender@pricing.example";	
							   Hashtable p=new Hashtable();
							   p.put("mail.smtp.host", "smtp.mailrelay.example");
							   p.put("mail.smtp.localhost", "localhost");
							 
							   Properties props = new Properties();
							   props.putAll(p);							   
				           }
					   }
					   catch (Exception e)
					   {
						   sc.log("emteszt error ",e);
						   qr.setStatus("4");
						   qr.setSuccess(false);
					   }
					}
				}
		        
			// Manual commit covers the write below.
			c.setAutoCommit(false);
			// newxd, the XD of the saved rule, comes from the rule's expiry. When that is empty,
			// it comes from the start of a later open rule found by getFuturePriceRule.
			String newxd=null;
			//set price xd if empty
			if(rule.db_expdate==null || rule.db_expdate.equals(""))
			{
				newxd=getFuturePriceRule(SQLE, ht);
			}
			else
			{
				rule.db_expdate=rule.db_expdate.trim();
				// A date without time, 10 characters or fewer, is extended to the end of that day:
				// a date D becomes 'D 23:59:59'. The trimmed value is written back into the rule
				// object.
				if(rule.db_expdate.length()<=10) 
				{
					rule.db_expdate=rule.db_expdate+" 23:59:59";
				}
				
				newxd=rule.db_expdate;	
			}
			if(newxd==null) newxd="NULL";
			
			ht.put("newxd",newxd);
			// A rule without db_id is inserted, with ED and MD set to systemdate.
			if(rule.db_id==null)
			{
				long lret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.{table_name} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,NM,SID_M,ID_MG,SID_P,ID_PG,SID_PCK,ID_QL_REG,TY,PR,BD,VD,MIQNT,MAQNT,REP_UN,REP_INT,REP_VAL,DIFF_TY,DIFF_VAL,DIFF_FROM,IAPPR,SID_P_APPR,AD,SID_P_SIG,SD,REP_BD,ID_CUR,DIFF_ID) "+
					                                   "VALUES (GEN_ID({session_schema}.S_{table_name}),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{newxd}','{timeformat}'),{session_userid},{session_userid},NULL,1,'{name}',{sid_matter},{id_mattergroup},{sid_partner},{id_partnergroup},{sid_pack},{id_qual},{type},{price},to_timestamp('{begindate}','{timeformat}' ),to_timestamp('{validdate}','{timeformat}' ),{minquantity},{maxquantity},{repeat_unit},{repeat_interval},{repeat_value},{diff_type},{diff_value},{diff_from},{isready},{sid_person_appr},to_timestamp('{approve_date}','{timeformat}' ),{sid_person_sign},to_timestamp('{sign_date}','{timeformat}' ),to_timestamp('{repeat_bdate}','{timeformat}' ),{id_currency},{diff_id})",ht));
			if(lret<0) throw new Exception("msg_dbopfalied");
			qr.addElement("newid",String.valueOf(lret));
			}
             else
	        {	
	        	 // Editing an existing rule retires its row (IV 0, XD systemdate) if MD still
	        	 // equals lastmoddate, then inserts a replacement, so each edit yields a new id.
	        	 ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{table_name} SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
			     // A zero count fails here, so a stale rule is not saved a second time.
			     if(ret<=0) throw new Exception("msg_dbopfalied");
			  //next row
			     long lret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.{table_name} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,NM,SID_M,ID_MG,SID_P,ID_PG,SID_PCK,ID_QL_REG,TY,PR,BD,VD,MIQNT,MAQNT,REP_UN,REP_INT,REP_VAL,DIFF_TY,DIFF_VAL,DIFF_FROM,IAPPR,SID_P_APPR,AD,SID_P_SIG,SD,REP_BD,ID_CUR,DIFF_ID) "+
						                             "VALUES (GEN_ID({session_schema}.S_{table_name}),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{newxd}','{timeformat}'),{session_userid},{session_userid},NULL,1,'{name}',{sid_matter},{id_mattergroup},{sid_partner},{id_partnergroup},{sid_pack},{id_qual},{type},{price},to_timestamp('{begindate}','{timeformat}' ),to_timestamp('{validdate}','{timeformat}' ),{minquantity},{maxquantity},{repeat_unit},{repeat_interval},{repeat_value},{diff_type},{diff_value},{diff_from},{isready},{sid_person_appr},to_timestamp('{approve_date}','{timeformat}' ),{sid_person_sign},to_timestamp('{sign_date}','{timeformat}' ),to_timestamp('{repeat_bdate}','{timeformat}' ),{id_currency},{diff_id})",ht));
							if(lret<0) throw new Exception("msg_dbopfalied");
							// newid is the replacement's insert result, as text.
							qr.addElement("newid",String.valueOf(lret));
			}
			qr.addElement("ret","1");
			// The retire and the insert commit together.
			c.commit();
		}
		catch(Exception e)
		{
			sc.log("savespecpricerule error:",e);
			try{c.rollback();}catch (SQLException e1) {}
			qr.setMsg(e.getMessage()==null? e.toString(): e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
        
		return qr;
	}


	public QueryResponse dropspecpricerule(Connection c,Hashtable ht)
	{
		QueryResponse qr=new QueryResponse();
		// v_ids holds the prc_pricerule objects to drop.
		String rqp[]={"v_ids","direction"};
		String sqltxt=null;
		int ret=0;
		prc_pricerule rule=null;
	    Vector v_ids=null;
		try
		{
			if(rqp!=null)
			{
				for(int i=0;i<rqp.length;i++)
				{
					if(ht.get(rqp[i])==null) throw new Exception("empty_parameter");
				}
			}
			
			v_ids=(Vector)ht.get("v_ids");

            // Each rule is handled and committed in its own round, so a failure leaves the earlier
            // rules dropped.
            for(int i=0;i<v_ids.size();i++)
            {
    			rule=(prc_pricerule)v_ids.get(i);
    		   	// systemdate is taken again for every rule.
    		   	String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
    			if(systemdate==null) systemdate=new String("NOW()");
        		ht.put("systemdate",systemdate);
        		ht.putAll(rule.getHt());
        	    dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			    SQLE.setSessionid((String)ht.get("session_sessionid"));	
			    if(rule.db_id==null) throw new Exception("empty_parameter");
    			c.setAutoCommit(false);
    			Hashtable ruleht=rule.getHt();
    			ht.putAll(ruleht);
    			// direction '0' selects PRC_RL; any other value selects PRC_RL_D.
    			if(((String)ht.get("direction")).compareTo("0")==0) ht.put("table_name","PRC_RL");
     	        else ht.put("table_name","PRC_RL_D");
    			
    			// isfuture must be a Boolean when present. true hard-deletes the rule by id and MD
    			// and then reopens the rule it had cut off.
    			if(ht.get("isfuture")!=null && (Boolean)ht.get("isfuture")==true)
    			{
    			    ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.{table_name} WHERE ID = {id} AND MD=to_timestamp('{lastmoddate}','{timeformat}')",ht));
    			    if(ret<=0) 
    			    {
    			    	 try{c.rollback();}catch (SQLException e1) {}
    			    	 throw new Exception("msg_dbopfalied");
    			    }
    			    // Reopens rules of the same partner and matter that started by systemdate and
    			    // whose XD equals this rule's effect day at 00:00:00, the cut
    			    // SaveFuturePriceRule makes. A NULL pack or quality matches any. A zero count
    			    // is allowed, since there may be nothing to reopen.
    			    sqltxt="UPDATE {session_schema}.{table_name} SET XD = NULL WHERE SID_P = {sid_partner} AND ED <= to_timestamp('{systemdate}','{timeformat}') AND XD = to_timestamp('{effectdate} 00:00:00','{timeformat}') AND SID_M = {sid_matter} AND (SID_PCK = {sid_pack} OR {sid_pack} IS NULL) AND (ID_QL_REG = {id_qual} OR {id_qual} IS NULL )";
    			    ret=SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
    			    if(ret<0) 
    			    {
    			    	 try{c.rollback();}catch (SQLException e1) {}
    			    	 throw new Exception("msg_dbopfalied");
    			    }
    			}
    			else
    			{
    			     // Otherwise the rule is retired: IV 0, XD systemdate and ID_UD the session
    			     // user, if MD still equals lastmoddate.
    			     ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{table_name} SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
    			     if(ret<=0) 
     			     {
     			    	 try{c.rollback();}catch (SQLException e1) {}
     			    	 throw new Exception("msg_dbopfalied");
     			     }
    			}
    			
    			// Each rule's change is committed before the next rule is handled.
    			c.commit();
            }
			qr.addElement("ret","1");
		}
		catch(Exception e)
		{
			sc.log("dropspecpricerule error:",e);
			qr.setMsg(e.getMessage()==null? e.toString(): e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	//load special price rules of a partner
	public QueryResponse getspecpricerule(Connection sqlCnn,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		// Both keys must be present. direction is optional here and defaults to '0'.
		String[] par = {"partnersid","type"};
		Hashtable dictht  = new Hashtable();
		String sqltxt = null;
		java.util.Vector v_items = new java.util.Vector();
		new bl_stkp_services();
		try {
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null) {
						throw new Exception("empty_parameter");
					}
				}
			}
			String direction = (String) ht.get("direction");
			if (direction==null) {
				direction = "0";
			}
			if (direction.compareTo("0")==0 ) {
				ht.put("group_id", "2");
				ht.put("table_name", "PRC_RL");
				ht.put("view_name", "v_specpricerule");
			}else{
				ht.put("group_id", "9");
				ht.put("table_name", "PRC_RL_D");
				ht.put("view_name", "v_specpricerule_supplier");
			}
			String lang = (String)ht.get("lang");
			String systemdate = datastore.DateTimeUtility.getSysTime((String)ht.get("lang"));
			if (systemdate==null) systemdate = new String("NOW()");
			ht.put("systemdate",systemdate);
			bl_stkp_services pservices = new bl_stkp_services();
			dbl_sqlexecute SQLE = new dbl_sqlexecute(sqlCnn);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			ht.put("idc","PAR_LISTPRICEDECFRACT");
			// The decimal-place parameter is fetched with ht itself, and its value feeds the price
			// column as {rounddigit}.
			String rounddigit = (String)bl_law_mainservices.getparam_data(sqlCnn,ht).getHt().get("par");
			ht.put("rounddigit",rounddigit );

			stk_partner_data cust_data = null;
			
			// Selects the partner's TY=0 rules in force at systemdate (ED not after it, XD after
			// it or absent) on IV = 1 matters, whatever the rule's IV. Currency, quality, matter,
			// pack, users and partner-matter data are joined in one pass. Price is rounded and
			// cast to DECIMAL(18,rounddigit), e.g. PR 12.3456 with rounddigit 3 gives '12.346'.
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
				"SELECT CAST(A.ID AS VARCHAR) AS id,"
				+ "A.CMT AS note,"
				+ "CAST(A.ID_U AS VARCHAR) AS id_u,"
				+ "CAST(A.ID_UM AS VARCHAR) AS id_um,"
				+ "to_char(A.ED,'{timeformat}') AS ed,"
				+ "to_char(A.MD,'{timeformat}') AS md,"
				+ "A.NM AS name,"
				+ "CAST(A.SID_M AS VARCHAR) AS sid_matter,"
				+ "CAST(A.ID_MG AS VARCHAR) AS id_mattergroup,"
				+ "CAST(A.SID_P AS VARCHAR) AS sid_partner,"
				+ "CAST(A.ID_PG AS VARCHAR) AS id_partnergroup,"
				+ "CAST(A.SID_PCK AS VARCHAR) AS sid_pack,"
				+ "CAST(A.ID_QL_REG AS VARCHAR) AS id_qual,"
				+ "CAST(A.TY AS VARCHAR) AS type,"
				+ "CAST(CAST(ROUND(A.PR,{rounddigit}) AS DECIMAL(18,{rounddigit})) AS VARCHAR) AS price,"
				+ "to_char(A.BD,'{timeformat}') AS begindate,"
				+ "to_char(A.VD,'{timeformat}') AS validdate,"
				+ "to_char(A.XD,'{timeformat}') AS expdate,"
				+ "CAST(A.MIQNT AS VARCHAR) AS minquantity,"
				+ "CAST(A.MAQNT AS VARCHAR) AS maxquantity,"
				+ "CAST(A.REP_UN AS VARCHAR) AS repeat_unit,"
				+ "CAST(A.REP_INT AS VARCHAR) AS repeat_interval,"
				+ "CAST(A.REP_VAL AS VARCHAR) AS repeat_value,"
				+ "CAST(A.DIFF_TY AS VARCHAR) AS diff_type,"
				+ "CAST(A.DIFF_VAL AS VARCHAR) AS diff_value,"
				+ "CAST(A.DIFF_FROM AS VARCHAR) AS diff_from,"
				+ "CAST(A.IAPPR AS VARCHAR) AS isready,"
				+ "CAST(A.SID_P_APPR AS VARCHAR) AS sid_person_appr,"
				+ "to_char(A.AD,'{dateformat}') AS approve_date,"
				+ "CAST(A.SID_P_SIG AS VARCHAR) AS sid_person_sign,"
				+ "to_char(A.SD,'{timeformat}') AS sign_date,"
				+ "to_char(A.REP_BD,'{timeformat}') AS repeat_bdate,"
				+ "CAST(A.ID_CUR AS VARCHAR) AS id_currency,"
				+ "CAST(A.DIFF_ID AS VARCHAR) AS diff_id,"
				+ "CAST(CUR_REG.ID AS VARCHAR) AS cur_id_reg,"
				+ "CUR_REG.{lang} AS cur_name,"
				+ "CUR_REG.IDC AS cur_idc,"
				+ "CAST(CUR_REG.ID_DIC AS VARCHAR) AS cur_id_dict,"
				+ "CUR_DIC.{lang} AS cur_dictname,"
				+ "CUR_DIC.IDC AS cur_dictidc,"
				+ "CAST(QUAL_REG.ID AS VARCHAR) AS qual_id_reg,"
				+ "QUAL_REG.{lang} AS qual_name,"
				+ "QUAL_REG.IDC AS qual_idc,"
				+ "CAST(QUAL_REG.ID_DIC AS VARCHAR) AS qual_id_dict,"
				+ "QUAL_DIC.{lang} AS qual_dictname,"
				+ "QUAL_DIC.IDC AS qual_dictidc,"
				+ "CAST(M.SID AS VARCHAR) AS matter_sid,"
				+ "CAST(M.ID AS VARCHAR) AS matter_id,"
				+ "CAST(M.ME AS VARCHAR) AS matter_meid,"
				+ "CAST(M.VTSZ AS VARCHAR) AS matter_vtszid,"
				+ "M.N AS matter_name,"
				+ "M.CD AS matter_code,"
				+ "ME_REG.{lang} AS matter_me,"
				+ "VTSZ_REG.{lang} AS matter_vtsz,"
				+ "CAST(PCK.SID AS VARCHAR) AS pack_sid,"
				+ "CAST(PCK.ID AS VARCHAR) AS pack_id,"
				+ "CAST(PCK.ME AS VARCHAR) AS pack_meid,"
				+ "CAST(PCK.VTSZ AS VARCHAR) AS pack_vtszid,"
				+ "PCK.N AS pack_name,"
				+ "PCK.CD AS pack_code,"
				+ "PCK_ME_REG.{lang} AS pack_me,"
				+ "PCK_VTSZ_REG.{lang} AS pack_vtsz,"
				+ "COALESCE(UC.FN,'') AS usercreate_name,"
				+ "COALESCE(UM.FN,'') AS userlastmod_name,"
				+ "APPR.N AS person_appr, "
				+ "COALESCE(PMTR.NM,'') AS pmattername,"
				+ "COALESCE(PMTR.PCSZ,'') AS pmattercikksz,"
				+ "COALESCE(CAST(PMTR.ID AS VARCHAR),'0') AS pmatterid\n"
				+ "FROM {session_schema}.{table_name} A \n"
				+ "JOIN {session_schema}.ALL_REG CUR_REG ON CUR_REG.ID=A.ID_CUR \n"
				+ "JOIN {session_schema}.ALL_DIC CUR_DIC ON CUR_DIC.ID=CUR_REG.ID_DIC \n"
				+ "JOIN {session_schema}.STK_M M ON M.SID=A.SID_M AND M.IV=1 \n"
				+ "LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME \n"
				+ "LEFT JOIN {session_schema}.ALL_REG VTSZ_REG ON VTSZ_REG.ID=M.VTSZ \n"
				+ "LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=A.SID_PCK AND PCK.IV=1 \n"
				+ "LEFT JOIN {session_schema}.ALL_REG PCK_ME_REG ON PCK_ME_REG.ID=PCK.ME \n"
				+ "LEFT JOIN {session_schema}.ALL_REG PCK_VTSZ_REG ON PCK_VTSZ_REG.ID=PCK.VTSZ \n"
				+ "LEFT JOIN {session_schema}.ALL_REG QUAL_REG ON QUAL_REG.ID=A.ID_QL_REG \n"
				+ "LEFT JOIN {session_schema}.ALL_DIC QUAL_DIC ON QUAL_DIC.ID=QUAL_REG.ID_DIC \n"
				+ "LEFT JOIN {session_schema}.LAW_U UC ON UC.ID=A.ID_U \n"
				+ "LEFT JOIN {session_schema}.LAW_U UM ON UM.ID=A.ID_UM \n"
				+ "LEFT JOIN {session_schema}.STK_P APPR ON APPR.SID=A.SID_P_APPR AND APPR.IV=1 \n"
				+ "LEFT JOIN {session_schema}.UMA_PMTR PMTR ON PMTR.M_SID=A.SID_M AND PMTR.P_SID={partnersid}\n"
				+ "WHERE /*IV = 1 AND*/ A.SID_P = {partnersid}"
				+ " AND A.ED <=to_timestamp('{systemdate}','{timeformat}') AND (A.XD > to_timestamp('{systemdate}','{timeformat}') OR A.XD IS NULL)"
				+ " AND A.TY=0 AND A.SID_M IN (SELECT SID FROM {session_schema}.STK_M WHERE IV=1) ORDER BY A.NM"
				,ht));
			while(rs!=null && rs.next()) {
				prc_pricerule rule = new prc_pricerule();
				rule.db_id = rs.getString("id");
				rule.db_approve_date = rs.getString("approve_date");
				rule.db_sid_person_appr = rs.getString("sid_person_appr");
				rule.db_person_appr = rs.getString("person_appr");
				rule.db_begindate = rs.getString("begindate");
				rule.db_effectdate = rs.getString("ed");
				// dictht receives the session keys for the partner lookup below.
				storeSessionParam(ht,dictht);
				String s = rs.getString("id_currency");
				if (s!=null) {
					// Currency and quality objects are built from the joined columns instead of
					// per-row lookups; the name column is passed twice.
					rule.db_id_currency = new stk_dict_data(rs.getString("cur_id_reg"),
						rs.getString("cur_name"),
						rs.getString("cur_name"),
						rs.getString("cur_idc"),
						rs.getString("cur_id_dict"),
						rs.getString("cur_dictname"),
						rs.getString("cur_dictidc"));
				}

				s = rs.getString("id_qual");
				if (s!=null) {
					rule.db_id_qual = new stk_dict_data(rs.getString("qual_id_reg"),
						rs.getString("qual_name"),
						rs.getString("qual_name"),
						rs.getString("qual_idc"),
						rs.getString("qual_id_dict"),
						rs.getString("qual_dictname"),
						rs.getString("qual_dictidc"));
				}
				rule.db_id_usercreat = rs.getString("id_u");
				rule.db_id_usermod = rs.getString("id_um");
				// isready and isvalid are set to '1' for every loaded rule.
				rule.db_isready = "1";
				rule.db_isvalid = "1";
				rule.db_lastmoddate = rs.getString("md");
				rule.db_expdate = rs.getString("expdate");
				// A null XD becomes an empty string, the value savespecpricerule takes as no
				// expiry.
				rule.db_expdate = rule.db_expdate == null ? "" : rule.db_expdate;
				rule.db_name = rs.getString("name");
				rule.db_note = rs.getString("note");
				rule.db_price = rs.getString("price");

				s = rs.getString("sid_matter");
				if (s!=null) {
					rule.db_sid_matter = new stk_matter_basedata(rs.getString("matter_sid"),
						rs.getString("matter_id"),
						rs.getString("matter_name"),
						rs.getString("matter_code"),
						rs.getString("matter_me"),
						rs.getString("matter_meid"),
						rs.getString("matter_vtsz"),
						rs.getString("matter_vtszid"),
						null);
				}

				s = rs.getString("sid_pack");
				if (s!=null) {
					rule.db_sid_pack = new stk_matter_basedata(rs.getString("pack_sid"),
						rs.getString("pack_id"),
						rs.getString("pack_name"),
						rs.getString("pack_code"),
						rs.getString("pack_me"),
						rs.getString("pack_meid"),
						rs.getString("pack_vtsz"),
						rs.getString("pack_vtszid"),
						null);
				}
				// A partner-matter entry is attached only when one was joined; COALESCE turns a
				// missing one into '0'.
				if(rs.getString("pmatterid")!=null && !"0".equals(rs.getString("pmatterid")) )
				{
					rule.pmatter = new uma_pmtr_data();
					rule.pmatter.db_id=rs.getString("pmatterid");
					rule.pmatter.partnermattername=rs.getString("pmattername");
					rule.pmatter.partnermcsz=rs.getString("pmattercikksz");
					rule.pmatter.matter_sid=rs.getString("sid_matter");
				}
				s = rs.getString("sid_partner");

				sc.log("rule.note="+rule.db_note);
				sc.log("1. cust_data="+cust_data);
				//the partner data is loaded once and reused for the following rows
				if (s!=null) {
					// Every row has the same partner, since the query filters by partnersid. A new
					// lookup happens only while nothing is cached or the cached name is empty.
					if (cust_data==null || cust_data.db_name.equals("")) {
						cust_data = pservices.getpartnerbasedata(sqlCnn,dictht, s);
					}
					rule.db_sid_partner = cust_data;
				}
				sc.log("2. cust_data="+cust_data);
				sc.log("2. rule.db_sid_partner="+rule.db_sid_partner);

				rule.db_type = rs.getString("type");
				rule.db_validdate = rs.getString("validdate");

				rule.usercreat = rs.getString("usercreate_name");
				rule.usermod = rs.getString("userlastmod_name");

				v_items.addElement(rule);
				// Collections.sort uses the natural order of prc_pricerule, so the final order of
				// v_items follows that comparison rather than ORDER BY A.NM.
				Collections.sort(v_items);
			}
			if (rs!=null) {
				rs.close();
			}
			qr.addElement("v_items",v_items);
		}
		catch(Exception e) {
			sc.log("getspecpricerule error:", e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	//special price rule első ár lekérése
	public QueryResponse getpricespecpricerule(Connection sqlCnn,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		// All four keys must be non-null, so no quality or no pack is passed as the text NULL:
		// sid_pack 'NULL' renders 'NULL IS NULL AND SID_PCK IS NULL' and selects rules without a
		// pack. id_cur is read unchecked.
		String[] par = {"sid_partner","sid_matter","id_qual","sid_pack"};
		Hashtable dictht  = new Hashtable();
		String sqltxt = null;
		java.util.Vector v_items = new java.util.Vector();
		new bl_stkp_services();
		try {
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null) {
						throw new Exception("empty_parameter");
					}
				}
			}
			String lang = (String)ht.get("lang");
			String systemdate = datastore.DateTimeUtility.getSysTime((String)ht.get("lang"));
			if (systemdate==null) systemdate = new String("NOW()");
			ht.put("systemdate",systemdate);
			bl_stkp_services pservices = new bl_stkp_services();
			dbl_sqlexecute SQLE = new dbl_sqlexecute(sqlCnn);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			String direction = (String) ht.get("direction");
			// direction defaults to '0' when absent.
			if (direction==null) {
				direction = "0";
			}
			if (direction.compareTo("0")==0 ) {
				ht.put("group_id", "2");
				ht.put("table_name", "PRC_RL");
				ht.put("view_name", "v_specpricerule");
			}else{
				ht.put("group_id", "9");
				ht.put("table_name", "PRC_RL_D");
				ht.put("view_name", "v_specpricerule_supplier");
			}
			// Returns every row of the four-branch union used by savespecpricerule, not just the
			// first, ordered by price and quality. Only the two branches with o 2 can merge under
			// DISTINCT; rows from other branches differ in o, so one rule can appear more than
			// once.
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
				"SELECT DISTINCT * FROM ("
				+ "(SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS effectdate,to_char(XD,'{timeformat}') AS expdate,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,CAST(ROUND(PR,2) AS VARCHAR) AS price,CAST(ID_CUR AS VARCHAR) AS id_currency, 0 AS o FROM {session_schema}.{view_name} "
				+ "WHERE TY=0 AND ID_CUR={id_cur} AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND (({id_qual} IS NULL AND ID_QL_REG IS NULL) OR ({id_qual} IS NOT NULL AND ID_QL_REG={id_qual})) AND (({sid_pack} IS NULL AND SID_PCK IS NULL) OR ({sid_pack} IS NOT NULL AND SID_PCK={sid_pack})))"
				+ " UNION "
				+ "(SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS effectdate,to_char(XD,'{timeformat}') AS expdate,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,CAST(ROUND(PR,2) AS VARCHAR) AS price,CAST(ID_CUR AS VARCHAR) AS id_currency ,1 AS o FROM {session_schema}.{view_name} "
				+ "WHERE TY=0 AND ID_CUR={id_cur} AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND ID_QL_REG IS NULL AND (({sid_pack} IS NULL AND SID_PCK IS NULL) OR ({sid_pack} IS NOT NULL AND SID_PCK={sid_pack})))"
				+ " UNION "
				+ "(SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS effectdate,to_char(XD,'{timeformat}') AS expdate,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,CAST(ROUND(PR,2) AS VARCHAR) AS price,CAST(ID_CUR AS VARCHAR) AS id_currency, 2 AS o FROM {session_schema}.{view_name} "
				+ "WHERE TY=0 AND ID_CUR={id_cur} AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND (({id_qual} IS NULL AND ID_QL_REG IS NULL) OR ({id_qual} IS NOT NULL AND ID_QL_REG={id_qual})) AND SID_PCK IS NULL)"
				+ " UNION "
				+ "(SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS effectdate,to_char(XD,'{timeformat}') AS expdate,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,CAST(ROUND(PR,2) AS VARCHAR) AS price,CAST(ID_CUR AS VARCHAR) AS id_currency, 2 AS o FROM {session_schema}.{view_name} "
				+ "WHERE TY=0 AND ID_CUR={id_cur} AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND ID_QL_REG IS NULL AND SID_PCK IS NULL)) A ORDER BY 11,9"
			,ht));
			while(rs!=null && rs.next()) {
				prc_pricerule rule = new prc_pricerule();
				rule.db_id = rs.getString("id");
				storeSessionParam(ht,dictht);
				String s = rs.getString("id_currency");
				if (s!=null) {
					// Currency and quality are looked up per row through getdictdataclass, with
					// the session-key table.
					rule.db_id_currency = bl_dict_services.getdictdataclass(sqlCnn,
						dictht,
						lang,
						s);
				}
				s = rs.getString("id_qual");
				if (s!=null) {
					rule.db_id_qual = bl_dict_services.getdictdataclass(sqlCnn,
						dictht,
						lang,
						s);
				}
				rule.db_id_usercreat = rs.getString("id_u");
				rule.db_id_usermod = rs.getString("id_um");
				rule.db_isready = "1";
				rule.db_isvalid = "1";
				rule.db_lastmoddate = rs.getString("md");
				rule.db_note = rs.getString("note");
				rule.db_price = rs.getString("price");
				// Matter, pack and partner are looked up from the request keys, not from the row,
				// so every returned rule shows the requested ones.
				s = (String)ht.get("sid_matter");
				if (s!=null) {
					rule.db_sid_matter = bl_stkm_services.getmatterdata(s, sqlCnn,dictht);
				}
				s = (String) ht.get("sid_pack");
				if (s!=null) {
					rule.db_sid_pack = bl_stkm_services.getmatterdata(s, sqlCnn,dictht);
				}
				s = (String) ht.get("sid_partner");
				if (s!=null) {
					rule.db_sid_partner = pservices.getpartnerbasedata(sqlCnn,dictht, s);
				}
				rule.db_type = rs.getString("type");
				// User names are looked up per row through getusername.
				rule.usercreat = bl_law_mainservices.getusername(rule.db_id_usercreat, sqlCnn,dictht);
				rule.usermod = bl_law_mainservices.getusername(rule.db_id_usermod, sqlCnn,dictht);
				rule.db_effectdate = rs.getString("effectdate");
				rule.db_expdate = rs.getString("expdate");
				// A null XD becomes an empty string, as in getspecpricerule.
				rule.db_expdate = rule.db_expdate == null ? "" : rule.db_expdate;
				v_items.addElement(rule);
			}
			if (rs!=null) {
				rs.close();
			}
			qr.addElement("v_items",v_items);
		}
		catch(Exception e) {
			sc.log("getpricespecpricerule error:", e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	//friss beszállitói árazás lekérése, ha nincs ilyen, akkor 0 (nem törzsadat alapján, maximum)
	public QueryResponse getmaxsupplier_pricerule(Connection sqlCnn,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		// Only matter_sid is checked. idcur, idqual and sidpack are read by the query and must be
		// in ht; the text NULL means any.
		String[] par = {"matter_sid"};
		Hashtable dictht  = new Hashtable();
		new bl_stkp_services();
		try {
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null) {
						throw new Exception("empty_parameter");
					}
				}
			}
			String lang = (String)ht.get("lang");
			String systemdate = datastore.DateTimeUtility.getSysTime((String)ht.get("lang"));
			if (systemdate==null) systemdate = new String("NOW()");
			ht.put("systemdate",systemdate);
			bl_stkp_services pservices = new bl_stkp_services();
			dbl_sqlexecute SQLE = new dbl_sqlexecute(sqlCnn);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			// Takes the highest PR of IV = 1 PRC_RL_D rules for the matter, with currency absent
			// or equal to idcur, any quality or pack when that key is NULL, and XD absent or not
			// before '{systemdate} 23:59:59.99999'. Here NULL widens the match, while
			// getpricespecpricerule treats NULL as none.
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
				"SELECT CAST(ROUND(MAX(PR),2) AS VARCHAR) AS price "
				+ "FROM {session_schema}.PRC_RL_D "
				+ "WHERE IV=1 AND SID_M={matter_sid} AND "
				+ "(ID_CUR IS NULL OR ID_CUR={idcur}) AND "
				+ "({idqual} IS NULL OR ID_QL_REG={idqual}) AND ({sidpack} IS NULL OR SID_PCK={sidpack}) AND "
				+ "(XD IS NULL OR XD >=to_timestamp('{systemdate} 23:59:59.99999','{timeformat}'))"
			,ht));

			String price;
			// MAX over no matching rows still returns one row with a null price. Both that null
			// and a missing row end as '0'.
			if (rs!=null && rs.next()) {
				price = rs.getString("price");
			}else{
				price = "0";
			}
			if (rs!=null) {
				rs.close();
			}
			//ha nincs ár, akkor 0
			if(price==null) price="0";
			// price is returned as text, rounded to 2 places by the query.
			qr.addElement("price",price);
		}
		catch(Exception e) {
			sc.log("getminsupplier_pricerule error:", e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

    //***********************************************************************************************************************************
    /**
     * get customer price list
    **/
    public QueryResponse getpricespecpricerule_table(Connection c,Hashtable ht)
    {
        QueryResponse qr=new QueryResponse();
        // par is passed to sto_table, not checked here. sid_partner is read by the query as well.
        String par[]={"sid_matter","id_cur"};
        try {
            bl_sto_services stoservices=new bl_sto_services();
            String direction=(String)ht.get("direction");
            // direction defaults to '0' when absent.
            if (direction==null) direction="0";
            if (direction.compareTo("0")==0) {
                //purchase
                //supplier customerlist
                ht.put("group_id","2");
                ht.put("table_name", "PRC_RL");
                ht.put("view_name", "v_specpricerule");
            }
            else {
                //implied supplier
                ht.put("group_id","9");
                ht.put("table_name", "PRC_RL_D");
                ht.put("view_name", "v_specpricerule_supplier");
            }

            // Lists the partner's IV = 1, TY=0 rules for the matter and currency with pack and
            // quality names and the price rounded to 2 as TITLE, sorted by that price text.
            qr=bl_sto_services.sto_table(c,ht,
                    "SELECT CAST(A.ID AS VARCHAR) AS id,"
                    + "CAST(B.N AS VARCHAR) AS multielem_frm_pack,"
                    + "CAST(C.{lang} AS VARCHAR) AS multielem_frm_quality,"
                    + "CAST(ROUND(A.PR,2) AS VARCHAR) AS TITLE,"
                    + "A.CMT AS msg_note_hdr,"
                    + "CAST(D.N AS VARCHAR) AS msg_userlastmod_hdr,"
                    + "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,"
                    + "CAST(A.ID AS VARCHAR) AS TAG0 "
                    + "FROM ( SELECT * FROM {session_schema}.{table_name} WHERE IV = 1 AND SID_P = {sid_partner} AND SID_M={sid_matter} AND ID_CUR={id_cur} AND TY=0) A "
                    + "LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B ON a.SID_PCK=B.SID "
                    + "LEFT JOIN {session_schema}.ALL_REG C ON A.ID_QL_REG=C.ID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID ORDER BY  4",
                    "multielem_frm_price",par);
            // Falls back only when sto_table succeeded with status '0' and the table is missing or
            // empty.
            if ((qr !=null) && (qr.getStatus().compareTo("0")==0) && (qr.getHt() != null))
            {
                DefaultTableModel dtm = (DefaultTableModel) qr.getHt().get("dtm");
                if ((dtm == null) || (dtm.getRowCount() == 0))
                {
                    //no special price rule, fall back to the list price valid today
                    String date=DateTimeUtility.getSysDate((String)ht.get("lang"));
                    // systemdate becomes the date part of getSysDate, overwriting any value in ht.
                    ht.put("systemdate" , date.substring(0, 10));
                    // The fallback lists IR 2 list-price items for the matter and currency in
                    // force on that day, with the item name as note.
                    qr=bl_sto_services.sto_table(c,ht,
                    "SELECT CAST(A.ID AS VARCHAR) AS id,"
                    + "CAST(B.N AS VARCHAR) AS multielem_frm_pack,"
                    + "CAST(C.{lang} AS VARCHAR) AS multielem_frm_quality,"
                    + "CAST(ROUND(A.PR,2) AS VARCHAR) AS TITLE,"
                    + "A.NM AS msg_note_hdr,"
                    + "CAST(D.N AS VARCHAR) AS msg_userlastmod_hdr,"
                    + "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,"
                    + "CAST(A.ID AS VARCHAR) AS TAG0 "
                    + "FROM ( SELECT * FROM {session_schema}.PRC_LP WHERE IV = 1 AND IR=2 AND SID_M={sid_matter} AND ID_CUR={id_cur} "
                    + "AND to_timestamp('{systemdate} 23:59:00','{timeformat}')>=BD "
                    + "AND (EXD IS NULL OR EXD>=to_timestamp('{systemdate} 00:00:00','{timeformat}'))) A "
                    + "LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B ON A.SID_PCK=B.SID "
                    + "LEFT JOIN {session_schema}.ALL_REG C ON A.ID_QL_REG=C.ID JOIN {session_schema}.LAW_U D ON A.ID_UM=D.ID ORDER BY  4",
                    "multielem_frm_price",par);
                }
            }
            return qr;
        }
        catch(Exception e)
        {
            sc.log("getpricespecpricerule_table error:",e);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            return qr;
        }
    }

    //***********************************************************************************************************************************
    /**
     * Get single special price rule
    **/
    public QueryResponse getspecpriceruledata(Connection c,Hashtable ht)
    {
        QueryResponse qr=new QueryResponse();
        // Only id is required.
        String par[]={"id"};
        Hashtable dictht=new Hashtable();
        String sqltxt=null;
        Vector v_items=new Vector();
        bl_stkp_services pservices=new bl_stkp_services();

        try
        {
            if (par!=null)
            {for (int i=0;i < par.length;i++)
                {if (ht.get(par[i])==null) throw new Exception("empty_parameter");}
            }

            String lang=(String)ht.get("lang");
            String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
            if (systemdate==null) systemdate=new String("NOW()");
            ht.put("systemdate" ,systemdate);
            bl_stkp_services pservices1=new bl_stkp_services();

            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            //table selection based on direction
            String direction=(String)ht.get("direction");
            // A missing direction throws NullPointerException here, which the catch reports as
            // status '4'.
            if (direction.compareTo("0")==0) {
                    //purchase direction
                    ht.put("group_id","2");
                    ht.put("table_name", "PRC_RL");
                    ht.put("view_name", "v_specpricerule");
                }
                else {
                //implied supplier side
                    ht.put("group_id","9");
                    ht.put("table_name", "PRC_RL_D");
                    ht.put("view_name", "v_specpricerule_supplier");
                }

            // Reads the IV = 1 rule with this id from the table itself.
            ResultSet rs=SQLE.executeQuery(
                    dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(ED,'{timeformat}') AS ed,to_char(MD,'{timeformat}') AS md,"
                    + "NM AS name,CAST(SID_M AS VARCHAR) AS sid_matter,CAST(ID_MG AS VARCHAR) AS id_mattergroup,CAST(SID_P AS VARCHAR) AS sid_partner,"
                    + "CAST(ID_PG AS VARCHAR) AS id_partnergroup,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,"
                    + "CAST(PR AS VARCHAR) AS price,to_char(BD,'{timeformat}') AS begindate,to_char(VD,'{timeformat}') AS validdate,CAST(MIQNT AS VARCHAR) AS minquantity,"
                    + "CAST(MAQNT AS VARCHAR) AS maxquantity,CAST(REP_UN AS VARCHAR) AS repeat_unit,"
                    + "CAST(REP_INT AS VARCHAR) AS repeat_interval,CAST(REP_VAL AS VARCHAR) AS repeat_value,CAST(DIFF_TY AS VARCHAR) AS diff_type,CAST(DIFF_VAL AS VARCHAR) AS diff_value,"
                    + "CAST(DIFF_FROM AS VARCHAR) AS diff_from,CAST(IAPPR AS VARCHAR) AS isready,CAST(SID_P_APPR AS VARCHAR) AS sid_person_appr,to_char(AD,'{timeformat}') AS approve_date,"
                    + "CAST(SID_P_SIG AS VARCHAR) AS sid_person_sign,to_char(SD,'{timeformat}') AS sign_date,to_char(REP_BD,'{timeformat}') AS repeat_bdate,CAST(ID_CUR AS VARCHAR) AS id_currency,"
                    + "CAST(DIFF_ID AS VARCHAR) AS diff_id "
                    + "FROM {session_schema}.{table_name} WHERE IV = 1 AND ID = {id} ORDER BY 8,12", ht));

                // The rule object is created before the read, so an unknown id returns an empty
                // prc_pricerule under rule, not an error.
                prc_pricerule rule=new prc_pricerule();

                if (rs !=null &&rs.next())
                {
                    rule.db_id= rs.getString("id");
                    rule.db_approve_date=rs.getString("approve_date");
                    rule.db_begindate=rs.getString("begindate");
                    rule.db_effectdate=rs.getString("ed");
                    storeSessionParam(ht,dictht);
                    String s= rs.getString("id_currency");
                    // Currency and quality are resolved through getdictdataclass; matter, pack and
                    // partner through their own lookups below.
                    if (s != null) rule.db_id_currency = bl_dict_services.getdictdataclass(c,dictht,lang,s);
                    s= rs.getString("id_qual");
                    if (s != null) rule.db_id_qual = bl_dict_services.getdictdataclass(c,dictht,lang,s);
                    rule.db_id_usercreat= rs.getString("id_u");
                    rule.db_id_usermod= rs.getString("id_um");
                    rule.db_isready = "1";
                    rule.db_isvalid = "1";
                    rule.db_lastmoddate= rs.getString("md");
                    rule.db_name= rs.getString("name");
                    rule.db_note=rs.getString("note");
                    rule.db_price= rs.getString("price");
                    s= rs.getString("sid_matter");
                    if (s != null) rule.db_sid_matter = bl_stkm_services.getmatterdata(s,c,dictht);
                    s= rs.getString("sid_pack");
                    if (s != null) rule.db_sid_pack = bl_stkm_services.getmatterdata(s,c,dictht);
                    s= rs.getString("sid_partner");
                    if (s != null) rule.db_sid_partner = pservices1.getpartnerbasedata(c,dictht,s);
                    rule.db_type=rs.getString("type");
                    rule.db_validdate= rs.getString("validdate");
                    // User names are looked up through getusername.
                    rule.usercreat=bl_law_mainservices.getusername(rule.db_id_usercreat,c,dictht);
                    rule.usermod=bl_law_mainservices.getusername(rule.db_id_usermod,c,dictht);
                    }

                if (rs!=null) rs.close();
                qr.addElement("rule",rule);
        }
        catch(Exception e)
        {
            sc.log("getspecpricerule error:",e);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    //***********************************************************************************************************************************
    /**
     * Get partner list of future price rules
    **/
    public QueryResponse GetFuturePriceRuleList(Connection c,Hashtable ht)
    {
        QueryResponse qr=new QueryResponse();
        try
        {
            bl_sto_services stosservices=new bl_sto_services();
            // ervkezdet is today's date. Rules whose ED lies after its 23:59:59 count as future.
            String d=DateTimeUtility.getSysDate((String)ht.get("lang"));
            ht.put("ervkezdet" ,d);

            String direction=(String)ht.get("direction");
            if (direction==null) direction="0";
            if (direction.compareTo("0")==0) {
                //supplier pricelist
                ht.put("table_name", "PRC_RL");
            }
            else {
                //implied supplier pricelist
                ht.put("table_name", "PRC_RL_D");
            }

            // One row per partner and currency with future rules of any IV, showing the earliest
            // such ED in dateformat. A partner with future rules in two currencies appears twice.
            // TAG0 carries the currency id.
            qr=bl_sto_services.sto_table(c,ht,
                   "SELECT DISTINCT P.N AS TITLE, CAST(T.SID_P AS VARCHAR) AS ID, CAST(T.ID_CUR AS VARCHAR) AS TAG0, "
                   + "to_char(MIN(T.ED),'{dateformat}') AS prc_pricerule_begindate FROM {session_schema}.{table_name} T "
                   + "JOIN {session_schema}.v_stk_partner_lst P ON P.SID = T.SID_P WHERE T.ED > to_timestamp('{ervkezdet} 23:59:59','{timeformat}') GROUP BY 1,2,3 ORDER BY 1","stkpartnertable_frm_name",null);

        }
        catch(Exception e)
        {
            sc.log("GetFuturePriceRuleList error:",e);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    //***********************************************************************************************************************************
    /**
     * Get future price rules of a partner
     */
    public QueryResponse GetFuturePriceRule(Connection c,Hashtable ht)
    {
        QueryResponse qr=new QueryResponse();
        // Both keys must be present; partnersid picks the partner.
        String par[]={"partnersid","type"};
        Hashtable dictht=new Hashtable();
        String sqltxt=null;
        Vector v_items=new Vector();
        bl_stkp_services pservices=new bl_stkp_services();
        
        try
        {
            if (par!=null)
            {for (int i=0;i < par.length;i++)
                {if (ht.get(par[i])==null) throw new Exception("empty_parameter");}
            }

            //table selection based on direction
            String direction=(String)ht.get("direction");
            // A missing direction throws here and ends as status '4'.
            if (direction.compareTo("0")==0) {
                    //purchase direction
                    ht.put("group_id","2");
                    ht.put("table_name", "PRC_RL");
                    ht.put("view_name", "v_specpricerule");
                }
                else {
                //implied supplier side
                    ht.put("group_id","9");
                    ht.put("table_name", "PRC_RL_D");
                    ht.put("view_name", "v_specpricerule_supplier");
                }

            String lang=(String)ht.get("lang");
            String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
            if (systemdate==null) systemdate=new String("NOW()");
            ht.put("systemdate" ,systemdate);
            bl_stkp_services pservices1=new bl_stkp_services();

            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            //DECIMAL digit parameter
            ht.put("idc","PAR_LISTPRICEDECFRACT");
            // The decimal-place parameter becomes {rounddigit} for the price column.
            String rounddigit=(String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
            ht.put("rounddigit" ,rounddigit);

            String d=DateTimeUtility.getSysDate((String)ht.get("lang"));
            ht.put("ervkezdet" ,d);
            
            // Loads the partner's future TY=0 rules, ED after today's 23:59:59, on IV = 1 matters
            // and of any IV. The price is rounded to rounddigit, and rows come ordered by name
            // before the sort below.
            ResultSet rs=SQLE.executeQuery(
                    dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(ED,'{timeformat}') AS ed,to_char(MD,'{timeformat}') AS md,"
                    + "NM AS name,CAST(SID_M AS VARCHAR) AS sid_matter,CAST(ID_MG AS VARCHAR) AS id_mattergroup,CAST(SID_P AS VARCHAR) AS sid_partner,"
                    + "CAST(ID_PG AS VARCHAR) AS id_partnergroup,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,"
                    + "CAST(CAST(ROUND(PR,{rounddigit}) AS DECIMAL(18,{rounddigit})) AS VARCHAR) AS price,to_char(BD,'{timeformat}') AS begindate,to_char(VD,'{timeformat}') AS validdate,CAST(MIQNT AS VARCHAR) AS minquantity,"
                    + "CAST(MAQNT AS VARCHAR) AS maxquantity,CAST(REP_UN AS VARCHAR) AS repeat_unit,"
                    + "CAST(REP_INT AS VARCHAR) AS repeat_interval,CAST(REP_VAL AS VARCHAR) AS repeat_value,CAST(DIFF_TY AS VARCHAR) AS diff_type,CAST(DIFF_VAL AS VARCHAR) AS diff_value,"
                    + "CAST(DIFF_FROM AS VARCHAR) AS diff_from,CAST(IAPPR AS VARCHAR) AS isready,CAST(SID_P_APPR AS VARCHAR) AS sid_person_appr,to_char(AD,'{timeformat}') AS approve_date,"
                    + "CAST(SID_P_SIG AS VARCHAR) AS sid_person_sign,to_char(SD,'{timeformat}') AS sign_date,to_char(REP_BD,'{timeformat}') AS repeat_bdate,CAST(ID_CUR AS VARCHAR) AS id_currency,"
                    + "CAST(DIFF_ID AS VARCHAR) AS diff_id "
                    + "FROM {session_schema}.{table_name} WHERE ED > to_timestamp('{ervkezdet} 23:59:59','{timeformat}') AND SID_P = {partnersid} AND TY=0 AND SID_M IN (SELECT SID FROM {session_schema}.STK_M WHERE IV=1) ORDER BY NM", ht));

                while ((rs !=null) && rs.next())
                {   
                    prc_pricerule rule=new prc_pricerule();
                    rule.db_id= rs.getString("id");
                    rule.db_approve_date=rs.getString("approve_date");
                    rule.db_begindate=rs.getString("begindate");
                    rule.db_effectdate=rs.getString("ed");
                    storeSessionParam(ht,dictht);
                    String s= rs.getString("id_currency");
                    if (s != null) rule.db_id_currency = bl_dict_services.getdictdataclass(c,dictht,lang,s);
                    s= rs.getString("id_qual");
                    if (s != null) rule.db_id_qual = bl_dict_services.getdictdataclass(c,dictht,lang,s);
                    rule.db_id_usercreat= rs.getString("id_u");
                    rule.db_id_usermod = rs.getString("id_um");
                    rule.db_isready = "1";
                    rule.db_isvalid = "1";
                    rule.db_lastmoddate= rs.getString("md");
                    rule.db_name= rs.getString("name");
                    rule.db_note=rs.getString("note");
                    rule.db_price= rs.getString("price");
                    s= rs.getString("sid_matter");
                    if (s != null) rule.db_sid_matter = bl_stkm_services.getmatterdata(s,c,dictht);
                    s= rs.getString("sid_pack");
                    if (s != null) rule.db_sid_pack = bl_stkm_services.getmatterdata(s,c,dictht);
                    s= rs.getString("sid_partner");
                    if (s != null) rule.db_sid_partner = pservices1.getpartnerbasedata(c,dictht,s);
                    rule.db_type=rs.getString("type");
                    rule.db_validdate= rs.getString("validdate");
                    // User names come from getuserpersonname here, not from getusername as in the
                    // other loaders.
                    rule.usercreat=bl_law_mainservices.getuserpersonname(rule.db_id_usercreat,c,dictht);
                    rule.usermod=bl_law_mainservices.getuserpersonname(rule.db_id_usermod,c,dictht);

                    v_items.addElement(rule);
                    // The natural order of prc_pricerule decides the final order of v_items.
                    Collections.sort(v_items);
                }

                if (rs!=null) rs.close();
                qr.addElement("v_items",v_items);
        }
        catch(Exception e)
        {
            sc.log("getspecpricerule error:",e);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    //***********************************************************************************************************************************


	public QueryResponse  SaveFuturePriceRule(	Connection c,Hashtable ht){
		QueryResponse qr = new  QueryResponse();

		String par[] = {"rule","direction"};
		ResultSet rs = null;
		prc_pricerule rule = null;
		String systemdate = null;

		bl_stkp_services stks = new bl_stkp_services();
		try{
	        if(par!=null){
	            for(int i=0;i<par.length;i++){
	                if(ht.get(par[i])==null)
	                    throw new Exception("empty_parameter");
	            }
	        }

	        String direction  = (String)ht.get("direction");
	        // The checks read the _future views, while the writes go to the same tables as for
	        // present rules.
	        if(direction.compareTo("0")==0){
	        	ht.put("group_id","2");
	        	ht.put("table_name","PRC_RL");
	        	ht.put("view_name","v_specpricerule_future");
	        }
	        else{
	        	ht.put("group_id","9");
	        	ht.put("table_name","PRC_RL_D");
	        	ht.put("view_name","v_specpricerule_supplier_future");
	        }


			rule = (prc_pricerule)ht.get("rule");
	        String lang = (String)ht.get("lang");

			systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
			if(systemdate==null)
				systemdate = new String("NOW()");
			ht.put("systemdate",systemdate);

			// The rule's keys are merged over ht for the templates below.
			ht.putAll(rule.getHt());

			bl_stkp_services stkp = new bl_stkp_services();

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			// The duplicate check on the future view uses the same condition as savespecpricerule.
			rs = (ResultSet) SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id"+
					",CMT AS note"+
					",CAST(ID_U AS VARCHAR) AS id_u"+
					",CAST(ID_UM AS VARCHAR) AS id_um"+
					",to_char(ED,'{timeformat}') AS ed"+
					",to_char(MD,'{timeformat}') AS md"+
					",NM AS name"+
					",CAST(SID_M AS VARCHAR) AS sid_matter"+
					",CAST(ID_MG AS VARCHAR) AS id_mattergroup"+
					",CAST(SID_P AS VARCHAR) AS sid_partner"+
					",CAST(ID_PG AS VARCHAR) AS id_partnergroup"+
					",CAST(SID_PCK AS VARCHAR) AS sid_pack"+
					",CAST(ID_QL_REG AS VARCHAR) AS id_qual"+
					",CAST(TY AS VARCHAR) AS type"+
					",CAST(PR AS VARCHAR) AS price"+
					",to_char(BD,'{timeformat}') AS begindate"+
					",to_char(VD,'{timeformat}') AS validdate"+
					",CAST(MIQNT AS VARCHAR) AS minquantity"+
					",CAST(MAQNT AS VARCHAR) AS maxquantity"+
					",CAST(REP_UN AS VARCHAR) AS repeat_unit"+
					",CAST(REP_INT AS VARCHAR) AS repeat_interval"+
					",CAST(REP_VAL AS VARCHAR) AS repeat_value"+
					",CAST(DIFF_TY AS VARCHAR) AS diff_type"+
					",CAST(DIFF_VAL AS VARCHAR) AS diff_value"+
					",CAST(DIFF_FROM AS VARCHAR) AS diff_from"+
					",CAST(IAPPR AS VARCHAR) AS isready"+
					",CAST(SID_P_APPR AS VARCHAR) AS sid_person_appr"+
					",to_char(AD,'{timeformat}') AS approve_date"+
					",CAST(SID_P_SIG AS VARCHAR) AS sid_person_sign"+
					",to_char(SD,'{timeformat}') AS sign_date"+
			",to_char(REP_BD,'{timeformat}') AS repeat_bdate"+
					",CAST(ID_CUR AS VARCHAR) AS id_currency"+
					",CAST(DIFF_ID AS VARCHAR) AS diff_id"+
			" FROM {session_schema}.{view_name}" +
			 " WHERE ED <= to_timestamp('{systemdate}','{timeformat}') AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND ((" +
			 		"{id_qual} IS NULL AND ID_QL_REG IS NULL) OR (" +
			 				"{id_qual} IS NOT NULL AND ID_QL_REG={id_qual})) AND ((" +
			 						"{sid_pack} IS NULL AND SID_PCK IS NULL) OR " +
			 								"({sid_pack} IS NOT NULL AND SID_PCK={sid_pack})) AND ({id} IS NULL OR ID<>{id})",ht));

			// A match returns ret '-1', msg 'msg_exists_samerule' and msg2 with the existing
			// price, without writing.
			if(rs!=null && rs.next()){
				prc_pricerule samerule = new prc_pricerule();
				samerule.db_price = rs.getString("price");
				rs.close();
				qr.addElement("ret", "-1");
				qr.addElement("msg", "msg_exists_samerule");
				qr.addElement("msg2",samerule.db_price);
				return qr;
			}


			// The same four-branch price lookup as in savespecpricerule, run on the future view.
			rs = (ResultSet) SQLE.executeQuery(dbl_sqltxt.decoder("SELECT DISTINCT * FROM ("+
			   "(SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS effectdate," +
					"to_char(XD,'{timeformat}') AS expdate,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual," +
					"CAST(TY AS VARCHAR) AS type,CAST(ROUND(PR,2) AS VARCHAR) AS price"+
					",CAST(ID_CUR AS VARCHAR) AS id_currency, 0 AS o " +
			   "FROM {session_schema}.{view_name} WHERE TY=0 AND ID_CUR={id_cur} AND SID_P = {sid_partner} AND SID_M = {sid_matter} "+
			   "AND (({id_qual} IS NULL AND ID_QL_REG IS NULL) OR ({id_qual} IS NOT NULL AND ID_QL_REG={id_qual}))" +
			   " AND (({sid_pack} IS NULL AND SID_PCK IS NULL) OR ({sid_pack} IS NOT NULL AND SID_PCK={sid_pack})))"+
			   " UNION (SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS effectdate," +
					"to_char(XD,'{timeformat}') AS expdate,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual," +
					"CAST(TY AS VARCHAR) AS type,CAST(ROUND(PR,2) AS VARCHAR) AS price,"+
					"CAST(ID_CUR AS VARCHAR) AS id_currency ,1 AS o " +
			   "FROM {session_schema}.{view_name} WHERE TY=0 AND ID_CUR={id_cur} AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND ID_QL_REG IS NULL" +
			   " AND (({sid_pack} IS NULL AND SID_PCK IS NULL) OR ({sid_pack} IS NOT NULL AND SID_PCK={sid_pack})))" +
			   " UNION (SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS effectdate," +
					"to_char(XD,'{timeformat}') AS expdate,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual," +
					"CAST(TY AS VARCHAR) AS type,CAST(ROUND(PR,2) AS VARCHAR) AS price,"+
					"CAST(ID_CUR AS VARCHAR) AS id_currency, 2 AS o " +
			   "FROM {session_schema}.{view_name} WHERE TY=0 AND ID_CUR={id_cur} AND SID_P = {sid_partner} AND SID_M = {sid_matter} "+
			   "AND (({id_qual} IS NULL AND ID_QL_REG IS NULL) OR ({id_qual} IS NOT NULL AND ID_QL_REG={id_qual}))" +
			   " AND SID_PCK IS NULL)" +
			   " UNION (SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS effectdate," +
					"to_char(XD,'{timeformat}') AS expdate,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual," +
					"CAST(TY AS VARCHAR) AS type,CAST(ROUND(PR,2) AS VARCHAR) AS price,"+
					"CAST(ID_CUR AS VARCHAR) AS id_currency, 2 AS o " +
			   "FROM {session_schema}.{view_name} WHERE TY=0 AND ID_CUR={id_cur} AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND ID_QL_REG IS NULL" +
			   " AND SID_PCK IS NULL))" +
			   " A ORDER BY 11,9",ht));
			//kikeresni az aktualis arat
			if(rs!=null && rs.next()){
				//the new price is higher than the current one
				String price = rs.getString("price");
				// Double parsing as in savespecpricerule. A non-numeric price throws and ends as
				// status '4'.
				if(new Double(price)<new Double(rule.db_price)){
					Hashtable paramht = new Hashtable();
					paramht.put("lang",ht.get("lang"));
					paramht.put("idc","PAR_SUPPLIER_PRICERULE_EMAIL");
					// The recipient list comes from parameter PAR_SUPPLIER_PRICERULE_EMAIL.
					String emails = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");

					Hashtable parht = new Hashtable();
					parht = new Hashtable();
					parht.put("lang",ht.get("lang"));
					parht.put("search_list","'uma_supplier_price_raised','stkmatter_mfrm_name','uma_old_price','uma_new_price','prc_deliver_name','msg_generated_msg','uma_change_price_msg'");
					Hashtable par_langht = bl_law_mainservices.getlang_datalist(c, parht);
					// The labels of the notice are merged into ht.
					ht.putAll((Hashtable)par_langht.get("langht"));

					String msg = "";
					String subject =(String)ht.get("uma_change_price_msg");
					msg+= (String)ht.get("uma_supplier_price_raised")+"\n";
					msg+= (String)ht.get("prc_deliver_name")+": "+rule.db_sid_partner.db_name+"\n";
					msg+= (String)ht.get("stkmatter_mfrm_name")+": " +rule.db_sid_matter.mattername+"\n";
					msg+= (String)ht.get("uma_old_price")+": " +price+"\n";
					// The new price is scaled to 2 decimals HALF_UP, e.g. 12.345 gives 12.35.
					msg+= (String)ht.get("uma_new_price")+": " +new BigDecimal(rule.db_price).setScale(2,RoundingMode.HALF_UP)+"\n\n";
					msg+= (String)ht.get("msg_generated_msg")+"\n";
					sc.log("msg="+msg);

			        String[] recips_a = emails.split(";");
					try{
						for(int j=0;j<recips_a.length;j++){

							String recipient = recips_a[j];

							String sender = "noreply@mailer.example";

							Hashtable<String, String> p = new Hashtable<String, String>();
							p.put("mail.smtp.host", "smtp.mailer.example");
							p.put("mail.smtp.localhost", "localhost"); // default to localhost

							Properties props = new Properties();
							props.putAll(p);
						}
					}
					catch (Exception e) {
						sc.log("emteszt error ", e);
						qr.setStatus("4");
						qr.setSuccess(false);
					}
				}
			}


			// Manual commit covers the write below.
			c.setAutoCommit(false);


			if(rule.db_id==null){
				//uj mod
				//close the open rules at the start date of the new one
				long lret =  SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{table_name} SET XD = to_timestamp('{ervkezdet}','{timeformat}')"+
				" WHERE SID_P = {sid_partner} AND SID_M = {sid_matter}"+
			    " AND (SID_PCK = {sid_pack} OR {sid_pack} IS NULL)" +
			    " AND (ID_QL_REG = {id_qual} OR {id_qual} IS NULL ) AND XD IS NULL",ht));
			    // The close applies to rules of the partner and matter with XD absent. A NULL pack
			    // or quality in the request widens it to any, so sid_pack 'NULL' closes open rules
			    // of every pack. A zero count passes, since there may be no open rule.
			    if(lret<0)
					throw new Exception("msg_dbopfalied");

				// The new rule starts at ervkezdet with XD NULL. ervkezdet is not set in this
				// method, so it must come from the rule's keys or from the caller.
				lret =  SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.{table_name} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,NM,SID_M,ID_MG,SID_P,ID_PG,SID_PCK,ID_QL_REG,TY,PR,BD,VD,MIQNT,MAQNT,REP_UN,REP_INT,REP_VAL,DIFF_TY,DIFF_VAL,DIFF_FROM,IAPPR,SID_P_APPR,AD,SID_P_SIG,SD,REP_BD,ID_CUR,DIFF_ID)"+
				 " VALUES (GEN_ID({session_schema}.S_{table_name}),'{note}',to_timestamp('{ervkezdet}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1"+
			    ",'{name}',{sid_matter},{id_mattergroup},{sid_partner},{id_partnergroup},{sid_pack},{id_qual},{type},{price},to_timestamp('{begindate}','{timeformat}'" +
			    " ),to_timestamp('{validdate}','{timeformat}' ),{minquantity},{maxquantity},{repeat_unit},{repeat_interval},{repeat_value},{diff_type},{diff_value}" +
			    ",{diff_from},{isready},{sid_person_appr},to_timestamp('{approve_date}','{timeformat}' ),{sid_person_sign},to_timestamp('{sign_date}','{timeformat}' ),to_timestamp('{repeat_bdate}','{timeformat}' ),{id_currency},{diff_id})",ht));
			    if(lret<0)
					throw new Exception("msg_dbopfalied");
			    // newid is the insert's return value, as text.
			    qr.addElement("newid",String.valueOf( lret));

			}
			else{
				// An existing future rule is edited in place: only CMT, PR, MD and ID_UM change,
				// guarded by MD equal to lastmoddate, with no IV condition.
				int ret =  SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{table_name} SET CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),"+
				"ID_UM = {session_userid},PR = {price}"+
				" WHERE ID = {id} AND MD=to_timestamp('{lastmoddate}','{timeformat}')",ht));
				// A zero count means the rule changed since it was read, so nothing is committed.
				if(ret<=0){
					throw new Exception("msg_dbopfalied");
				}
			}

			qr.addElement("ret", "1");
			// The close and the insert, or the edit, commit together.
			c.commit();
		}catch (Exception e) {
			sc.log("savespecpricerule error:",e);
	        /* try rolling back the transaction */
	        try {
	        	c.rollback();
	        } catch (SQLException e1) {}
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

public QueryResponse  DelFuturePriceRule(	Connection c,Hashtable ht){
		QueryResponse qr = new  QueryResponse();

		try{
			// '0' selects PRC_RL; any other value selects PRC_RL_D. A null direction throws and
			// ends as status '4'.
			String direction  = (String)ht.get("direction");
			if(direction.compareTo("0")==0){
				ht.put("table_name","PRC_RL");
			}
			else{
				ht.put("table_name","PRC_RL_D");
			}

			c.setAutoCommit(false);


			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			// Deletes every rule of the partner whose ED equals ervkezdet parsed with dateformat,
			// across all matters, matching one row of GetFuturePriceRuleList. Fewer than one
			// deleted row is a failure.
			int ret = SQLE.executeDelete(dbl_sqltxt.decoder("DELETE FROM {session_schema}.{table_name} WHERE SID_P = {partner_id} AND ED = to_timestamp('{ervkezdet}','{dateformat}')",ht));
			if(ret<1)
				throw new Exception("a delete nem talalt adatot vagy hibazott");

			// Reopens the partner's rules that started by systemdate and were closed at ervkezdet
			// 00:00:00, the cut SaveFuturePriceRule made. systemdate is not set here, so the
			// caller supplies it in timeformat.
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{table_name} SET XD = NULL WHERE SID_P = {partner_id} AND ED <= to_timestamp('{systemdate}','{timeformat}') AND XD = to_timestamp('{ervkezdet} 00:00:00','{timeformat}')",ht));
			if(ret<0)
				throw new Exception("az update hibazott");

			// The delete and the reopen commit together.
			c.commit();

		}catch (Exception e) {
			sc.log("DelFuturePriceRule error:",e);
	        /* try rolling back the transaction */
	        try {
	        	c.rollback();
	        } catch (SQLException e1) {}
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

public String getFuturePriceRule(dbl_sqlexecute SQLE, Hashtable htin) throws Exception{
	// Returns the ED, in timeformat, of an open (XD absent) rule of the same partner and matter
	// that starts after the end of systemdate's day; a NULL pack or quality matches any.
	// table_name must already be in htin. savespecpricerule uses the result as the XD of the rule
	// it saves, so that rule ends where the future one begins; exceptions go to the caller.
	String ed = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT to_char(ED,'{timeformat}') AS ed"+
			" FROM {session_schema}.{table_name}"+
		    " WHERE SID_P = {sid_partner} AND SID_M = {sid_matter}"+
		    " AND (SID_PCK = {sid_pack} OR {sid_pack} IS NULL) AND (ID_QL_REG = {id_qual} OR {id_qual} IS NULL ) AND XD IS NULL AND ED > to_timestamp('{systemdate} 23:59:59','{timeformat}')",htin));
	return ed;
}

	/**
	 * The product fee row and type of a matter: the valid, not exempt fee row (V_TERMEKDIJ) whose
	 * tariff number is the longest beginning of the tariff number of the matter mattersid (or of
	 * the tariff number vtsz when no matter is given). dataht: id, vtsz, name, tipus_id, tipus_name,
	 * ktkod, price, limit1, limit1_msg, limit2, limit2_msg; msg_no_data when none fits.
	 */
	public QueryResponse prc_termekdij_matter_gettype(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			// At least one of mattersid and vtsz must be non-blank. When both are given, mattersid
			// wins.
			String mattersid = (String) ht.get("mattersid");
			String vtsz = (String) ht.get("vtsz");
			if ((mattersid == null || mattersid.trim().length() == 0) && (vtsz == null || vtsz.trim().length() == 0))
				throw new Exception("empty_parameter");
			// Both sources go through one JDBC parameter: either a subquery giving the matter's
			// ALL_REG HUN code, or vtsz cast to text. LIKE T.VTSZ||'%' keeps fee rows whose VTSZ
			// is a prefix of that code, and blank VTSZ is excluded because an empty prefix would
			// fit everything. Longest prefix wins, ties by higher ID: for code 39231000, rows 3923
			// and 392310 fit and 392310 is chosen.
			String sql = "SELECT CAST(T.ID AS VARCHAR) AS id,T.VTSZ AS vtsz,T.NM AS name,CAST(T.ID_TDT AS VARCHAR) AS tipus_id,"
				+ "T.TDT_NM AS tipus_name,T.KT AS ktkod,CAST(T.PR AS VARCHAR) AS price,CAST(T.LM1 AS VARCHAR) AS limit1,T.LM1_MSG AS limit1_msg,"
				+ "CAST(T.LM2 AS VARCHAR) AS limit2,T.LM2_MSG AS limit2_msg FROM {session_schema}.V_TERMEKDIJ T "
				+ "WHERE COALESCE(T.VTSZ,'')<>'' AND ("
				+ (mattersid != null && mattersid.trim().length() > 0
					? "SELECT VT.HUN FROM {session_schema}.STK_M M JOIN {session_schema}.ALL_REG VT ON VT.ID=M.VTSZ WHERE M.IV=1 AND M.SID=?"
					: "SELECT CAST(? AS VARCHAR)")
				+ ") LIKE T.VTSZ||'%' ORDER BY length(T.VTSZ) DESC,T.ID DESC LIMIT 1";
			// decoder fills only the {session_schema} placeholders; the matter id or code is bound
			// as a parameter.
			java.sql.PreparedStatement ps = c.prepareStatement(dbl_sqltxt.decoder(sql, ht));
			Hashtable dataht = null;
			try {
				// mattersid is parsed as a long after trimming. Non-numeric text throws
				// NumberFormatException, reported as status '4'.
				if (mattersid != null && mattersid.trim().length() > 0) ps.setLong(1, Long.valueOf(mattersid.trim()));
				else ps.setString(1, vtsz.trim());
				ResultSet rs = ps.executeQuery();
				// LIMIT 1 leaves at most one row. Its columns are copied under lower-cased names,
				// with SQL NULL turned into an empty string.
				if (rs.next()) {
					dataht = new Hashtable();
					java.sql.ResultSetMetaData md = rs.getMetaData();
					for (int i = 1; i <= md.getColumnCount(); i++)
						dataht.put(md.getColumnName(i).toLowerCase(), rs.getString(i) == null ? "" : rs.getString(i));
				}
			} finally {
				// The statement is closed in finally, which under JDBC also closes its result set,
				// even when reading fails.
				ps.close();
			}
			// No fitting row gives msg_no_data.
			if (dataht == null) throw new Exception("msg_no_data");
			qr.addElement("dataht", dataht);
			// tipus_id is also returned on its own, next to the full dataht.
			qr.addElement("tipus_id", dataht.get("tipus_id"));
		} catch (Exception e) {
			sc.log("error", e);
			qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
}
