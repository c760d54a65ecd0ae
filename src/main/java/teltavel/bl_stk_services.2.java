package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stk_services {
	static prov_Logger sc;
	
	
	public QueryResponse mattercodecat_drop(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			String par[]=new String[]{"id"};
			
			if (par!=null) {
		        for(int i=0;i<par.length;i++){
		        	String s=(String)ht.get(par[i]);
		        	if (s==null) {
		        		throw new Exception("empty_parameter"+par[i]);
		        	} else if (s.trim().compareTo("")==0) {
		        		throw new Exception("empty_parameter"+par[i]);
		        	}
		        }
		     }
			
			dbl_sqlexecute SQLE =new dbl_sqlexecute(c);
			c.setAutoCommit(false);
			ht.put("cikkcsopkat_id", "50");
			
			Hashtable oright=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT COALESCE(CAST(O AS VARCHAR),'0') AS pri,{lang} AS name,CAST(IV AS VARCHAR) AS isvalid "
					+ "FROM {session_schema}.ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND ID={id}", ht));
			String origisvalid=(String)oright.get("isvalid");
			if ("0".equals(origisvalid)) {
				throw new Exception("stk_mattercodecat_archiverror");
			}
			
			int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ALL_REG SET IV=0, "
					+ "ID_UD = {session_userid}, XD = TO_TIMESTAMP('{systemdate}', '{timeformat}') "
					+ "WHERE ID={id} AND ID_DIC={cikkcsopkat_id}", ht));
			if (ret<0) {
				throw new Exception("msg_dbop_failed");
			}
			
			c.commit();
		} catch (Exception e) {
			sc.log("mattercodecat_mod error: ",e);
			try {
				c.rollback();
			} catch (Exception e1) {
			}
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}	
	
	
	public QueryResponse mattercodecat_dearchive(Connection c,Hashtable ht){
		QueryResponse qr = new QueryResponse();
		try {
			String par[]=new String[]{"id"};
			
			if (par!=null) {
		        for(int i=0;i<par.length;i++){
		        	String s=(String)ht.get(par[i]);
		        	if (s==null) {
		        		throw new Exception("empty_parameter"+par[i]);
		        	} else if (s.trim().compareTo("")==0) {
		        		throw new Exception("empty_parameter"+par[i]);
		        	}
		        }
		     }
			
			dbl_sqlexecute SQLE =new dbl_sqlexecute(c);
			c.setAutoCommit(false);
			ht.put("cikkcsopkat_id", "50");
			
			Hashtable oright=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT COALESCE(CAST(O AS VARCHAR),'0') AS pri,{lang} AS name,CAST(IV AS VARCHAR) AS isvalid "
					+ "FROM {session_schema}.ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND ID={id}", ht));
			String origisvalid=(String)oright.get("isvalid");
			if ("1".equals(origisvalid)) {
				throw new Exception("stk_mattercodecat_dearchiverror");
			}
			
			int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ALL_REG SET IV=1, "
					+ "ID_UD = NULL, XD = NULL "
					+ "WHERE ID={id} AND ID_DIC={cikkcsopkat_id}", ht));
			
			if (ret<0) {
				throw new Exception("msg_dbop_failed");
			}
			
			c.commit();
		} catch (Exception e) {
			sc.log("mattercodecat_mod error: ",e);
			try {
				c.rollback();
			} catch (Exception e1) {
			}
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	public QueryResponse mattercodecat_up(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			String par[]=new String[]{"id"};
			
			if (par!=null) {
		        for(int i=0;i<par.length;i++){
		        	String s=(String)ht.get(par[i]);
		        	if (s==null) {
		        		throw new Exception("empty_parameter"+par[i]);
		        	} else if (s.trim().compareTo("")==0) {
		        		throw new Exception("empty_parameter"+par[i]);
		        	}
		        }
		     }
			
			dbl_sqlexecute SQLE =new dbl_sqlexecute(c);
			ht.put("cikkcsopkat_id", "50");
			
			String maxpri=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT COALESCE(CAST(MAX(O) AS VARCHAR),'0') AS pri "
					+ "FROM {session_schema}.ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND {lang}<>''", ht));
			
			Hashtable oright=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT COALESCE(CAST(O AS VARCHAR),'0') AS pri,{lang} AS name,CAST(IV AS VARCHAR) AS isvalid "
					+ "FROM {session_schema}.ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND ID={id}", ht));
			String origpri=(String)oright.get("pri");
			String origname=(String)oright.get("name");
			String origisvalid=(String)oright.get("isvalid");
			
			sc.log("----- oright="+oright);
			
			if ("0".equals(origisvalid)) {
				throw new Exception("stk_mattercodecat_archiverror");
			}
			
			if (origname.trim().length()!=0) {
				ht.put("orig_priority",origpri);
				ht.put("priority",String.valueOf(Integer.valueOf(origpri)-1));
			} else {
				ht.put("orig_priority",origpri);
				ht.put("priority",origpri);
			}
			
			
			
			sc.log("----- ht="+ht);
			
			c.setAutoCommit(false);
			
			// move the entry to the new priority, then give the entry that held it the old one
			int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ALL_REG SET O={priority}  "
					+ "WHERE ID={id} AND ID_DIC={cikkcsopkat_id}", ht));
			if (ret<0) {
				throw new Exception("msg_dbop_failed");
			}
			
			ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ALL_REG SET O={orig_priority}  "
					+ "WHERE ID<>{id} AND O={priority} AND ID_DIC={cikkcsopkat_id}", ht));
			if (ret<0) {
				throw new Exception("msg_dbop_failed");
			}
			
			c.commit();
		} catch (Exception e) {
			sc.log("mattercodecat_up error: ",e);
			try {
				c.rollback();
			} catch (Exception e1) {
			}
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	
	public QueryResponse mattercodecat_down(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			
			dbl_sqlexecute SQLE =new dbl_sqlexecute(c);
			ht.put("cikkcsopkat_id", "50");
			
			String issame=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COUNT(O) AS VARCHAR) AS c FROM {session_schema}.ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND ID<>{id} AND {lang}='{name}'", ht));
			
			String maxpri=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT COALESCE(CAST(MAX(O) AS VARCHAR),'0') AS pri "
					+ "FROM {session_schema}.ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND {lang}<>''", ht));
			
			Hashtable oright=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT COALESCE(CAST(O AS VARCHAR),'0') AS pri,{lang} AS name,CAST(IV AS VARCHAR) AS isvalid "
					+ "FROM {session_schema}.ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND ID={id}", ht));
			String origpri=(String)oright.get("pri");
			String origname=(String)oright.get("name");
			String origisvalid=(String)oright.get("isvalid");
			
			if ("0".equals(origisvalid)) {
				throw new Exception("stk_mattercodecat_archiverror");
			}
			
			if (origname.trim().length()!=0) {
				ht.put("orig_priority",origpri);
				ht.put("priority",String.valueOf(Integer.valueOf(origpri)+1));
			} else {
				ht.put("orig_priority",origpri);
				ht.put("priority",origpri);
			}
			
			c.setAutoCommit(false);
			
			int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ALL_REG SET O={priority}  "
					+ "WHERE ID={id} AND ID_DIC={cikkcsopkat_id}", ht));
			if (ret<0) {
				throw new Exception("msg_dbop_failed");
			}
			
			ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ALL_REG SET O={orig_priority}  "
					+ "WHERE ID<>{id} AND O={priority} AND ID_DIC={cikkcsopkat_id}", ht));
			if (ret<0) {
				throw new Exception("msg_dbop_failed");
			}
			
			c.commit();
		} catch (Exception e) {
			sc.log("mattercodecat_down error: ",e);
			try {
				c.rollback();
			} catch (Exception e1) {
			}
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	
	public QueryResponse mattercodecat_combo(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			ht.put("cikkcsopkat_id", "50");
			return bl_sto_services.combo_list(c, ht, "SELECT SUBSTRING(IDC,1,1) AS id,SUBSTRING(IDC,1,1)||' ('||{lang}||')' AS name,CAST(ID AS VARCHAR) AS sid,O AS msg_priority "
					+ "FROM ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND {lang}<>'' AND IV=1 ORDER BY O,{lang}", null, "sid");
		} catch (Exception e) {
			sc.log("stk_partner_htmllist error: ",e);
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	
	public QueryResponse dict_getmodifytablecombo(Connection c, Hashtable ht) {
		Hashtable parht = new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list", "'msg_yes_title','msg_no_title'");
		Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
		
		ht.putAll(langht);
		
		return bl_sto_services.combo_list(c, ht,
				"SELECT  CAST(ID AS VARCHAR) AS ID,{lang} AS name,CAST(ID AS VARCHAR) AS SID "
				+ "FROM {session_schema}.ALL_DIC WHERE TN IS NOT NULL AND TN<>'' AND CN IS NOT NULL AND CN<>'' "
				+ "AND IV=1 ORDER BY {lang}", null, "sid");
		
		
	}
	
	public QueryResponse dict_getmodifytablelist(Connection c, Hashtable ht) {
		Hashtable parht = new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list", "'msg_yes_title','msg_no_title'");
		Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
		
		ht.putAll(langht);
		
		return bl_sto_services.sto_table(c, ht,
				"SELECT CAST(ID AS VARCHAR) AS ID,CAST(ID AS VARCHAR) AS msg_advise_tidc,{lang} AS TITLE FROM {session_schema}.ALL_REG "
				+ "WHERE ID_DIC={id} AND IV=1 ORDER BY {lang},ID", "msg_value_hdr", new String[] { "id" });
		
	}
	
	
	public QueryResponse getyesnocombo(Connection c, Hashtable ht) {
		QueryResponse qr=new QueryResponse();
		bl_sto_services stocomb = new bl_sto_services();
		Hashtable parht = new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list", "'msg_yes_title','msg_no_title'");
		Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
		
		ht.putAll(langht);
		
		return bl_sto_services.combo_list(c, ht,
				"SELECT '1' AS ID,'{msg_yes_title}' AS TITLE UNION SELECT '0' AS ID,'{msg_no_title}' AS TITLE ORDER BY ID", null, null);

		
	}


	public QueryResponse dict_saveidstotable(Connection c, Hashtable ht) {
		QueryResponse qr=new QueryResponse();
		try {
			String id = (String) ht.get("id");
			String value = (String) ht.get("value");
			Vector v_ids = (Vector) ht.get("v_ids");
			
			if (id==null || v_ids==null || value==null) {
				throw new Exception("empty_parameter");
			}
			String idlist = Tools.vectorkeystoTxt(v_ids, false, true);
			ht.put("idlist", idlist);
			
			String sqltxt = null;
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			Hashtable dictdataht = SQLE.executeQuery_row(dbl_sqltxt
					.decoder("SELECT CAST(ID AS VARCHAR) AS ID,{lang} AS name,COALESCE(TN,'') AS tablename,COALESCE(CN,'') AS colname "
							+ "FROM {session_schema}.ALL_DIC WHERE IV=1 AND ID IN (SELECT ID_DIC FROM {session_schema}.ALL_REG WHERE ID={id})", ht));
			String tablename = (String) dictdataht.get("tablename");
			String colname = (String) dictdataht.get("colname");
			if (tablename.compareTo("") == 0 || colname.compareTo("") == 0) {
				throw new Exception("msg_connectedinfo_missing");
			} else {
				// colname holds the id column, optionally followed by ';' and a text column
				String[] colnames_a = colname.split(";");
				
				ht.put("tablename", tablename);
				ht.put("idcolname", colnames_a[0]);
				
				
				if (colnames_a.length > 1) {
					ht.put("txtcolname", colnames_a[1]);
					sqltxt = "UPDATE {session_schema}.{tablename} "
							+ "SET {idcolname}={id},{txtcolname}='{value}',ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') " +
							"WHERE IV=1 AND {idcolname}={id}";
				} else {
					sqltxt = "UPDATE {session_schema}.{tablename} "
							+ "SET {idcolname}={id},ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}'),"
							+"CMT=CMT||'Eredeti {idcolname}='||CAST({idcolname} AS VARCHAR) " +
							"WHERE IV=1 AND {idcolname} IN ({idlist})";
				}
				int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht));
				if (ret < 0) {
					throw new Exception("msg_dbop_failed");
				}
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ALL_REG SET IV=0,ID_UD={session_userid},XD=to_timestamp('{systemdate}','{timeformat}') WHERE IV=1 AND ID IN ({idlist})", ht));
				c.commit();
			}
		} catch (Exception e) {
			sc.log("error",e);
			try {
				c.rollback();
			} catch (SQLException e1) {
			}
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	///////////////////////////
	//cimadatok (adatlap törzsadatok)
	///////////////////////////
	
	/**
	 * partner address table for front-end
	 */
	public QueryResponse get_stk_address(Connection c,Hashtable ht){
		QueryResponse qr=new QueryResponse();
		try {
			Hashtable parht = new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_name", "stkpartner_frm");
			ht.put("stkpartner_frm_name", "Partner Name");
			ht.put("stkpartner_frm_addr0000", "Address");
			ht.put("stkpartner_frm_addr1111", "Address of Head office, Invoice, Carriage, Correspondence");
			ht.put("stkpartner_frm_addr1000", "Address of Head office");
			ht.put("stkpartner_frm_addr1100", "Address of Head office, Invoice");
			ht.put("stkpartner_frm_addr1010", "Address of Head office, Carriage");
			ht.put("stkpartner_frm_addr1001", "Address of Head office, Correspondence");
			ht.put("stkpartner_frm_addr1110", "Address of Head office, Invoice, Carriage");
			ht.put("stkpartner_frm_addr1011", "Address of Head office, Carriage, Correspondence");
			ht.put("stkpartner_frm_addr1101", "Address of Head office, Invoice, Correspondence");
			ht.put("stkpartner_frm_addr0100", "Address of Invoice");
			ht.put("stkpartner_frm_addr0110", "Address of Invoice, Carriage");
			ht.put("stkpartner_frm_addr0101", "Address of Invoice, Correspondence");
			ht.put("stkpartner_frm_addr0111", "Address of Invoice, Carriage, Correspondence");
			ht.put("stkpartner_frm_addr0010", "Address of Carriage");
			ht.put("stkpartner_frm_addr0011", "Address of Carriage, Correspondence");
			ht.put("stkpartner_frm_addr0001", "Address of Correspondence");
			Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
			ht.putAll((Hashtable) par_langht.get("langht"));
		
			dbl_sqlexecute SQLE 	= new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			DefaultTableModel dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID"
					+",CASE WHEN A.NAME IS NULL THEN '' ELSE A.NAME END || CASE WHEN A.M IS NULL THEN '' ELSE ', '||A.M END AS TITLE,"
					+" CASE WHEN A.TY='0000' THEN '{stkpartner_frm_addr0000},'" 
					+" WHEN A.TY='0001' THEN '{stkpartner_frm_addr0001},'"
					+" WHEN A.TY='0010' THEN '{stkpartner_frm_addr0010},'"
					+" WHEN A.TY ='0011' THEN '{stkpartner_frm_addr0011}' "
					+" WHEN A.TY ='0100' THEN '{stkpartner_frm_addr0100}' "
					+" WHEN A.TY ='0101' THEN '{stkpartner_frm_addr0101}' "
					+" WHEN A.TY ='0110' THEN '{stkpartner_frm_addr0110}' "
					+" WHEN A.TY ='0111' THEN '{stkpartner_frm_addr0111}' "
					+" WHEN A.TY ='1000' THEN '{stkpartner_frm_addr1000}' "
					+" WHEN A.TY ='1001' THEN '{stkpartner_frm_addr1001}' "
					+" WHEN A.TY ='1010' THEN '{stkpartner_frm_addr1010}' "
					+" WHEN A.TY ='1011' THEN '{stkpartner_frm_addr1011}' "
					+" WHEN A.TY ='1100' THEN '{stkpartner_frm_addr1100}' "
					+" WHEN A.TY ='1101' THEN '{stkpartner_frm_addr1101}' "
					+" WHEN A.TY ='1110' THEN '{stkpartner_frm_addr1110}' "
					+" WHEN A.TY ='1111' THEN '{stkpartner_frm_addr1111}' ELSE '' END AS stostore_frm_type_hdr"
					+" FROM {session_schema}.V_STK_ADDR A WHERE A.SID_E={partner_sid} AND A.SID_E  IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1) ORDER BY 1", ht), "stk_address");
			
			if (dtm==null) {
				throw new Exception("msg_dbopfailed");
			}
			qr.addElement("dtm", dtm);
		} catch (Exception e) {
			sc.log("error",e);
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	
	/**
	 * address sid of a partner address for front-end
	 */
	public QueryResponse stk_get_address_sid(Connection c,Hashtable ht){
		QueryResponse qr=new QueryResponse();
		try {
			Hashtable address_ht=new Hashtable();
			
			
			
			dbl_sqlexecute SQLE 	= new dbl_sqlexecute(c);
			Object o=SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(A.SID_AD AS VARCHAR) AS SID_ad"
					+" FROM {session_schema}.STK_P_AD A WHERE A.ID={id}"
					  ,ht));
			
			if (o==null) {
				throw new Exception("msg_dbopfailed");
			}
			qr.addElement("address_sid", o.toString());
			
		} catch (Exception e) {
			sc.log("stk_get_address_sid",e);
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	
	
	
}
