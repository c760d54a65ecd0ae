package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_prc_services  {


		 
		static prov_Logger sc;
	
		
      /**
       * A felhasznaloi azonositok aktualizálás miatt helyreallitjuk a valtozatlan azonositokat!
       */
		private static void storeSessionParam(Hashtable src, Hashtable dst) {
			//a fix session parameter beallitasa
			if (src.containsKey("session_userid")) dst.put("session_userid", src.get("session_userid"));
			if (src.containsKey("session_sessionid")) dst.put("session_sessionid", src.get("session_sessionid"));
			if (src.containsKey("lang")) dst.put("lang", src.get("lang"));
			if (src.containsKey("session_schema")) dst.put("session_schema", src.get("session_schema"));
			if (src.containsKey("newmoddate")) dst.put("newmoddate", src.get("newmoddate"));
		}		
  

	
		public QueryResponse prc_termekdij_matter_delete(Connection c, Hashtable ht){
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
									"DELETE FROM {session_schema}.PRC_TDM "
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

		public QueryResponse prc_termekdij_matter_archived_reset(Connection c, Hashtable ht){
				QueryResponse qr = new QueryResponse();
				try {
					if (ht.get("id") == null)
						throw new Exception("empty_parameter id");
		
					//query object
					dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
					long ret = SQLE.executeUpdate(
							dbl_sqltxt.decoder(
							"UPDATE {session_schema}.PRC_TDM "
									+ "SET XD=NULL, MD = to_timestamp('{systemdate}','{timeformat}'),"
									+ "ID_UD = NULL, MD= {session_userid},"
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
				datastore.prc_termekdij_matter data = (datastore.prc_termekdij_matter) ht.get("data");
				ht.putAll(data.getHt());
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
					c.setAutoCommit(false);
					long ret=SQLE.executeInsert(
							dbl_sqltxt.decoder(
							"INSERT INTO {session_schema}.PRC_TDM (ID,VTSZ,NM,ID_TDT,EX,LM1,LM1_MSG,LM2,LM2_MSG,CMT,C1,C2,C3,T1,T2,T3,D1,N1,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES "
							+"(GEN_ID({session_schema}.S_PRC_TDM),'{vtsz}','{name}',{tipus_id},{exclude_id},{limit1},'{limit1_msg}',{limit2},'{limit2_msg}','{note}',{c1},{c2},{c3},'{t1}','{t2}','{t3}',to_timestamp('{d1}','{dateformat}'),{n1},{session_userid},{session_userid},NULL,to_timestamp('{begindate} 00:00:00','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)"
							,ht));
					if(ret<0) throw new  Exception("msg_dbop_failed");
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
		
		
		public QueryResponse prc_termekdij_matter_mod(Connection c, Hashtable ht) {
				QueryResponse qr = new QueryResponse();
				datastore.prc_termekdij_matter data = (datastore.prc_termekdij_matter) ht.get("data");
				ht.putAll(data.getHt());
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
					c.setAutoCommit(false);
					//compares the stored begin date (ED) with the requested begin date
					String issame=(String) SQLE.executeQuery_value(
							dbl_sqltxt.decoder("SELECT CASE WHEN A.ED<to_timestamp('{begindate} 00:00:00','{timeformat}') THEN '-1' " + 
									"WHEN A.ED>to_timestamp('{begindate} 00:00:00','{timeformat}') THEN '1' ELSE '0' END AS issame " + 
									"FROM {session_schema}.PRC_TDM A WHERE ID={id}",ht));
							
					if (issame.compareTo("0") == 0) {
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
					if (isprev.equals("0")==false)
						throw new Exception("prc_termekdij_existbegindate");
					//we need datashift for archiving
					//-1 day for update closedate on previous record
					String enddate =
							datastore.DateTimeUtility.getDateShift
							((String) ht.get("begindate"), -1, 'D', 
									(String) ht.get("lang"),
									(String) ht.get("dateformat"));
					ht.put("enddate", enddate);
					long ret = SQLE.executeUpdate(
							dbl_sqltxt.decoder(
									"UPDATE {session_schema}.PRC_TDM "
											+ "SET XD=to_timestamp('{enddate} 23:59:59','{timeformat}'),ID_UD = {session_userid},IV = 0 "
											+ "WHERE IV = 1 "
											+ "AND "
											+ "   MD=to_timestamp('{md}','{timeformat}') "
											+ "AND ID = {id}",
							ht));
					if (ret < 0)
						throw new Exception("msg_dbop_failed");
							//the big insert
							ret=SQLE.executeInsert(
									dbl_sqltxt.decoder(
									"INSERT INTO {session_schema}.PRC_TDM (ID,VTSZ,NM,ID_TDT,EX,LM1,LM1_MSG,LM2,LM2_MSG,CMT,C1,C2,C3,T1,T2,T3,D1,N1,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES "
									+"(GEN_ID({session_schema}.S_PRC_TDM),'{vtsz}','{name}',{tipus_id},{exclude_id},{limit1},'{limit1_msg}',{limit2},'{limit2_msg}','{note}',{c1},{c2},{c3},'{t1}','{t2}','{t3}',to_timestamp('{d1}','{dateformat}'),{n1},{session_userid},{session_userid},NULL,to_timestamp('{begindate} 00:00:00','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)"
									,ht));
							if(ret<0) throw new  Exception("msg_dbop_failed");
					}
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
					String id = (String) ht.get("id");
					if (id == null)
						throw new Exception("empty_parameter");
			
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
			
					if (dataht == null)
						throw new Exception("msg_dbop_failed");
			
					datastore.prc_termekdij_matter data = new datastore.prc_termekdij_matter();
					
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
				storeSessionParam(ht,tvpht);
				bl_law_mainservices    lawsrv = new bl_law_mainservices();                                                                      
				Vector v_tvp = lawsrv.getdata_tv_props (c, tvpht, "menu_termekdij_matter_archivelist;1");     
				//lang_t 
				Hashtable parht = new Hashtable();
				parht.put("lang", ht.get("lang"));
				parht.put("search_list", "'msg_yes_title','msg_no_title'");
				Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
									  ht.putAll(langht);
					QueryResponse qr;
			
				
					String archive = (String) ht.get("archive");
					if(archive!=null && archive.equals("1")) {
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
									+ "ID_UD = NULL, MD= {session_userid},"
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
				
					datastore.prc_termekdij_type data = (datastore.prc_termekdij_type) ht.get("data");
					sc.log("data=" + data);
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
					if(ret<0) throw new  Exception("msg_dbop_failed");
					c.commit();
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

}
