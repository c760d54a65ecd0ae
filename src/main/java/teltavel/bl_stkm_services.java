/*
 * Service methods for stock items (matters), their group lists, pack links, currency-rate records
 * (STK_D) and tax rates (STK_TAX). Every public method takes a JDBC Connection and a Hashtable
 * that carries the request values and the session values (schema, user, language, formats). Most
 * methods fill brace placeholders in SQL text from that table through dbl_sqltxt.decoder, run the
 * SQL through dbl_sqlexecute, and pack the results into a QueryResponse. Failures are caught,
 * logged through the static logger sc, and returned as success false with status "4". Many methods
 * also write keys such as group_id, mattersid or ids into the caller's Hashtable, and later calls
 * in the same flow read those keys, so a shared table changes as it passes through.
 */
package teltavel;

import datastore.DateTimeUtility;
import datastore.stk_deviza;
import datastore.stk_matter_basedata;
import datastore.stk_matter_fulldata;
import datastore.stk_partner_data;
import datastore.stk_property;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stkm_services {
	
	/**
	 * Shared logger used by every catch block and by some success paths. It has no initializer
	 * here, so it must be assigned before any of these methods logs; otherwise the log call itself
	 * throws NullPointerException.
	 */
	static prov_Logger sc;
	
/**
 * Gives the current system time as a string for the given language. loadmatterfulldata uses it for
 * the partner-matter dates, while most other writers read {systemdate} from the request table.
 */
private String getsysdate(String lang) {
		return DateTimeUtility.getSysTime(lang);
	}
	
	/**
	 * Copies only the session keys that are present. A Hashtable rejects null values, so the
	 * containsKey guards keep put from throwing when a key is missing in the source. Keys that are
	 * absent from the source also stay absent in the destination.
	 */
	private static void storeSessionParam(Hashtable source,Hashtable dest) {
		if (source.containsKey("session_userid")) dest.put("session_userid", source.get("session_userid"));
		if (source.containsKey("session_sessionid")) dest.put("session_sessionid", source.get("session_sessionid"));
		if (source.containsKey("lang")) dest.put("lang", source.get("lang"));
		if (source.containsKey("session_schema")) dest.put("session_schema", source.get("session_schema"));
		if (source.containsKey("timeformat")) dest.put("timeformat", source.get("timeformat"));
		if (source.containsKey("dateformat")) dest.put("dateformat", source.get("dateformat"));
		if (source.containsKey("systemdate")) dest.put("systemdate", source.get("systemdate"));
		if (source.containsKey("newmoddate")) dest.put("newmoddate", source.get("newmoddate"));
	}
	
	/**
	 * Supplier and customer lists differ only in the parameter code that names the partner group.
	 * get_storeablematters does the same for matters.
	 */
	public static QueryResponse get_suppliers(Connection c,Hashtable ht) {
		return get_partnersofgroup(c, ht, "PAR_SUPPLIER_PGROUP");
	}
	
	public static QueryResponse get_customers(Connection c,Hashtable ht) {
		return get_partnersofgroup(c, ht, "PAR_CUSTOMER_PGROUP");
	}
	
	public static QueryResponse get_storeablematters(Connection c,Hashtable ht) {
		return get_mattersofgroup(c, ht, "PAR_STOREABLEMATTER");
	}
	
	
	
	/**
	 * Runs in two steps. First it resolves the parameter code to a group id, reading the text
	 * value from LAW_PAR_V or the id value from LAW_PAR_IDV, joined with UNION. It then lists the
	 * active STK_M items whose SID is a member of that group in STK_MGR_I, ordered by name. A
	 * missing parameter row or a null value stops the method before the list query runs.
	 */
	public static QueryResponse get_mattersofgroup(Connection c,Hashtable ht,String parname) {
		QueryResponse qr = new QueryResponse();
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		Hashtable inpardef_ht;
		Hashtable pardef_ht;
		String supplpgroupid;
		try {
			inpardef_ht = new Hashtable();
			// The parameter query uses a fresh table that holds only session values plus idc, so
			// request keys in ht cannot change the SQL.
			bl_stkm_services.storeSessionParam(ht, inpardef_ht);
			// {idc} appears twice in the query text, once in each branch of the UNION, and both
			// copies take this value.
			inpardef_ht.put("idc", parname);
			pardef_ht = (Hashtable) SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN " +
					"(SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') " +
					"UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN " +
					"(SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')", inpardef_ht));
			if (pardef_ht==null) throw new Exception("msg_missing_par_supplgroup");
			// Only the first row that executeQuery_row returns is read. If both parameter tables
			// hold a value, just one of them is used.
			supplpgroupid = (String) pardef_ht.get("val");
			if (supplpgroupid==null) throw new Exception("msg_missing_par_supplgroup");
			// Stored in the caller's table so that combo_list can fill {group_id}. The key stays
			// in ht after the call returns.
			ht.put("group_id", supplpgroupid);
			// No required keys are listed, because group_id and the session schema are already in
			// ht at this point.
			return bl_law_mainservices.combo_list(c, ht,
					"SELECT CAST(SID AS VARCHAR) AS ID,N,CAST(SID AS VARCHAR) AS SID FROM {session_schema}.STK_M WHERE IV = 1 AND " +
					"SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={group_id} AND IV=1) " +
					"ORDER BY N",
					new String [] {}, "sid");
		} catch (Exception e) {
			// Uses the same log label as get_partnersofgroup.
			sc.log("get_suppliers error:", e);
			// Exceptions such as NullPointerException have no message, so toString supplies the
			// text for the response.
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");

			return qr;
		}
		
	}
	
	/**
	 * Returns the net weight of one matter–pack link as a string under "kg", reading it from
	 * matter_sid and pack_sid. For example, a NET of 2.5 gives "2.5", while a missing row, a NULL
	 * NET or an empty string gives "0".
	 */
	public QueryResponse getpacklinkkg(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String kg;

		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			// The session id is handed to the executor before each query. Every method that sets
			// it does so here, before its first statement.
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			kg = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(NET AS VARCHAR) FROM {session_schema}.STK_PACK WHERE IV=1 AND SID_M={matter_sid} AND SID_PCK={pack_sid}",ht));
			qr.addElement("kg",(kg!=null?(kg.compareTo("")!=0?kg:"0"):"0"));

		} catch (Exception e) {
			sc.log("error", e);
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	/**
	 * Lists the pack items linked to sid_matter. STK_M is joined on the pack SID, so each title is
	 * the pack's own name, and ORDER BY 2 sorts by that title.
	 */
	public QueryResponse get_packcombo(Connection c,Hashtable ht) {
		return bl_sto_services.combo_list(c, ht,
				"SELECT CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,CAST(M.SID AS VARCHAR) AS SID FROM {session_schema}.STK_M M JOIN {session_schema}.STK_PACK PCK ON M.SID=PCK.SID_PCK WHERE M.IV=1"+
				" AND PCK.IV=1 AND SID_M={sid_matter} ORDER BY 2",
				new String [] {"sid_matter"}, "sid");

	}
	
	/**
	 * Builds a table model of the active items that belong to group 7 and labels it with the key
	 * "mb_frm_name_pack_m". A null model is reported as msg_dbopfailed.
	 */
	public QueryResponse gettv_stk_pack(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		DefaultTableModel dtm;

		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE FROM {session_schema}.STK_M M WHERE M.IV=1"+
						" AND M.SID IN (SELECT SID_E FROM STK_MGR_I WHERE ID_G=7 AND IV=1) ORDER BY 2",ht)
										  ,"mb_frm_name_pack_m");
			if (dtm==null) throw new Exception("msg_dbopfailed");
			qr.addElement("dtm", dtm);

		} catch (Exception e) {
			sc.log("error", e);
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	
	//stk_pack
		public QueryResponse gettree_stk_pack(Connection c,Hashtable ht) {
			// Builds a three-level tree from one UNION query. A root node '0top' has parent '0'
			// and a localized title from ALL_REG. Each item of group 17 sits under the root as
			// 'C'+SID. Each active STK_PACK link sits under its matter as 'E'+ID. For example,
			// link 5 from matter 12 to pack 30 with NET 2.5 and CMT 'box' gives parent 'C12', id
			// 'E5', a title of the pack name followed by "( 2.5 kg - box )", and tags '12', '30',
			// '2.5', 'box'. ORDER BY 1,3,2 sorts by parent, then title, then id.
			QueryResponse qr = new QueryResponse();
			DefaultTableModel dtm;

			try {
				dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
				SQLE.setSessionid((String) ht.get("session_sessionid"));
				dtm = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.{lang} AS TITLE,'folder' AS ICON_NAME,"+
						"CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1, '' AS TAG2,'' AS TAG3 "+//pack nodes
						"FROM {session_schema}.ALL_REG A WHERE A.IDC='mattergroup_prodinpack') "+
						"UNION (SELECT CAST('0top' AS VARCHAR) AS PID,'C'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE,A.IC AS ICON_NAME,"+
						"CAST(A.SID AS VARCHAR) AS TAG0,'' AS TAG1, '' AS TAG2,'' AS TAG3 "+
						"FROM {session_schema}.STK_M A WHERE A.IV = 1 AND A.SID IN (SELECT SID_E FROM STK_MGR_I WHERE ID_G=17 AND IV=1)) "+
						"UNION (SELECT 'C'||CAST(A.SID_M AS VARCHAR) AS PID,'E'||CAST(A.ID AS VARCHAR) AS ID, M.N||'     ( ' || COALESCE(CAST(A.NET AS VARCHAR),'0') ||' kg' "+//pack connection leafs
						"||CASE WHEN A.CMT IS NOT NULL AND A.CMT<>'' THEN ' - ' ||COALESCE(A.CMT,'') ELSE '' END||"+
						"' )                    ' AS TITLE,'empty' AS ICON_NAME,CAST(A.SID_M AS VARCHAR) AS TAG0,CAST(A.SID_PCK AS VARCHAR) AS TAG1,COALESCE(CAST(A.NET AS VARCHAR),'0') AS TAG2,COALESCE(A.CMT,'') AS TAG3 "+
						"FROM {session_schema}.STK_PACK A JOIN {session_schema}.STK_M M ON M.SID=A.SID_PCK WHERE A.IV=1 AND M.IV=1) ORDER BY 1,3,2",ht));
				// A null model means the tree query failed; it is turned into the msg_dbopfailed
				// message key.
				if (dtm==null) throw new Exception("msg_dbopfailed");
				qr.addElement("dtm", dtm);

			} catch (Exception e) {
				sc.log("error", e);
				qr.setJavaMsg(e.getMessage());
				qr.setSuccess(false);
				qr.setStatus("4");
			}
			return qr;
			
		}
		
	
		
		/**
		 * Deletes the active link rows between a matter and a pack. The rows are removed outright
		 * rather than flagged with IV=0. With auto-commit on, the delete is final as soon as it
		 * runs. Zero deleted rows is reported as msg_dbopfailed, and this catch does not log.
		 */
		public QueryResponse drop_stk_pack(Connection c,Hashtable ht) {
			QueryResponse qr = new QueryResponse();
			int ret;

			try {
				
				// The UI sends id_main for the matter and id_sub for the pack; the SQL reads them
				// as sid_matter and sid_pack.
				ht.put("sid_matter", ht.get("id_main"));
				ht.put("sid_pack", ht.get("id_sub"));
				
				c.setAutoCommit(true);
				dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
				SQLE.setSessionid((String) ht.get("session_sessionid"));
				
				
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STK_PACK WHERE IV = 1 AND " +
						"SID_M = {sid_matter} AND SID_PCK={sid_pack}", ht));
				if (ret>0) qr.setSuccess(true); else {qr.setMsg("msg_dbopfailed");qr.setSuccess(false);}

			} catch (Exception e) {
				qr.setJavaMsg(e.getMessage());
				qr.setSuccess(false);
				qr.setStatus("4");
			}
			return qr;
		}
		
		/**
		 * Creates a link between a matter and a pack after checking that no active link already
		 * exists. The new row's CMT is always empty. The response carries newid as the text of
		 * executeInsert's return value, so a failed insert still yields newid "-1" next to success
		 * false.
		 */
		public QueryResponse new_stk_pack(Connection c,Hashtable ht) {
			QueryResponse qr = new QueryResponse();
			long ret;
			String out_newid=null;

			try {
				
				ht.put("sid_matter", ht.get("id_main"));
				ht.put("sid_pack", ht.get("id_sub"));
				
				// Forces an empty comment, so any note sent by the caller is ignored on insert.
				ht.put("note", "");
				c.setAutoCommit(true);
				dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
				SQLE.setSessionid((String) ht.get("session_sessionid"));
				// The duplicate check reads id_main and id_sub directly, which hold the same
				// values as the mapped keys.
				Object val=SQLE.executeQuery_value(dbl_sqltxt.decoder(
					"SELECT SID_M FROM {session_schema}.STK_PACK WHERE SID_M={id_main} AND SID_PCK={id_sub} AND IV=1",ht));
				if (val!=null) throw new Exception("stk_pack_connect_already");
				
				// ED and MD both take {systemdate} in {timeformat}, and both user columns take the
				// session user. systemdate, timeformat and session_userid must therefore already
				// be in ht.
				ret = SQLE.executeInsert(dbl_sqltxt.decoder(
						"INSERT INTO {session_schema}.STK_PACK " +
						"(ID,SID_M,SID_PCK,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) " +
						"VALUES (GEN_ID({session_schema}.S_STK_PACK),{sid_matter},{sid_pack},'{note}',to_timestamp('{systemdate}','{timeformat}'),"+
						"to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)" , ht));
				if (ret==-1) {qr.setMsg("msg_dbopfailed");qr.setSuccess(false);}
				else
					qr.setSuccess(true);
				
				out_newid = String.valueOf(ret);
				qr.addElement("newid", out_newid);
				

			} catch (Exception e) {
				sc.log("error", e);
				qr.setJavaMsg(e.getMessage());
				qr.setSuccess(false);
				qr.setStatus("4");
			}
			return qr;
		}
		
		/**
		 * Updates the weight and comment of an existing link: m becomes NET and b becomes CMT. The
		 * update runs only if an active link exists. Success is never set explicitly here, and
		 * zero updated rows is not treated as an error.
		 */
		public QueryResponse mod_stk_pack(Connection c,Hashtable ht) {
			QueryResponse qr = new QueryResponse();
			long ret;
			String out_newid=null;
			String[] par={"id_main","id_sub","m","b"};

			try {
				// Stops at the first missing key and names it. For example, a request without m
				// fails with "empty_parameter m".
				if (par!=null) for (int i=0;i<par.length;i++) if (ht.get(par[i])==null) throw new Exception("empty_parameter "+par[i]);
				ht.put("matter_sid", ht.get("id_main"));
				ht.put("pack_sid", ht.get("id_sub"));
				ht.put("note", ht.get("b"));
				ht.put("weight", ht.get("m"));
				c.setAutoCommit(true);
				dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
				SQLE.setSessionid((String) ht.get("session_sessionid"));
				Object val=SQLE.executeQuery_value(dbl_sqltxt.decoder(
					"SELECT SID_M FROM {session_schema}.STK_PACK WHERE SID_M={id_main} AND SID_PCK={id_sub} AND IV=1",ht));
				// With no active link there is nothing to update, so the method fails with
				// stk_matterpack_noconnect.
				if (val==null) throw new Exception("stk_matterpack_noconnect");
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
						"UPDATE {session_schema}.STK_PACK SET NET={weight},CMT='{note}', "+
						"MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "+
						"WHERE IV = 1 AND SID_M = {matter_sid} AND SID_PCK={pack_sid}",ht));
				// Only a negative result counts as failure; a count of 0 passes.
				if (ret<0) throw new Exception("msg_dbopfailed");


			} catch (Exception e) {
				sc.log("error", e);
				qr.setJavaMsg(e.getMessage());
				qr.setSuccess(false);
				qr.setStatus("4");
			}
			return qr;
		}
			

	/**
	 * Same two-step flow as get_mattersofgroup, but the group members are partners from STK_P,
	 * listed through STK_PGR_I.
	 */
	public static QueryResponse get_partnersofgroup(Connection c,Hashtable ht,String parname) {
		QueryResponse qr = new QueryResponse();
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		Hashtable inpardef_ht;
		Hashtable pardef_ht;
		String supplpgroupid;
		try {
			inpardef_ht = new Hashtable();
			bl_stkm_services.storeSessionParam(ht, inpardef_ht);
			inpardef_ht.put("idc", parname);
			pardef_ht = (Hashtable) SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN " +
					"(SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') " +
					"UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN " +
					"(SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')", inpardef_ht));
			if (pardef_ht==null) throw new Exception("msg_missing_par_supplgroup");
			supplpgroupid = (String) pardef_ht.get("val");
			if (supplpgroupid==null) throw new Exception("msg_missing_par_supplgroup");
			ht.put("group_id", supplpgroupid);
			return bl_law_mainservices.combo_list(c, ht,
					"SELECT CAST(SID AS VARCHAR) AS ID,N,CAST(SID AS VARCHAR) AS SID FROM {session_schema}.STK_P " +
                    "WHERE IV = 1 AND " +
					"SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE ID_G={group_id} AND IV=1) " +
					"ORDER BY N",
					new String [] {}, "sid");
		} catch (Exception e) {
			sc.log("get_suppliers error:", e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");

			return qr;
		}
		
	}
	
    /**
     * Convenience wrapper that returns the stk_matter_basedata object itself. It returns null when
     * the load fails or produces no data.
     */
    public static stk_matter_basedata getmatterdata(String sid,Connection c,Hashtable ht) {

        QueryResponse qr;
        Hashtable matterht;
        matterht = new Hashtable();
        // Works on a copy, so the mattersid and user_id written during the load do not land in the
        // caller's table.
        matterht.putAll(ht);
        matterht.put("mattersid", sid);
        
        qr = getmatterdata(c,matterht);
        if (qr!=null && qr.getHt()!=null && qr.getHt().get("matterdata")!=null)
            return (stk_matter_basedata) qr.getHt().get("matterdata");
        else return null;
    }
	
    /**
     * Loads one matter by SID from v_stk_matter_lst into a stk_matter_basedata object. It then
     * resolves the localized names of the ME and VTSZ registry ids, the pack type, the bill name
     * and the last modifier's user data. Partner-matter data is added as well when partnersid is
     * given. Any missing lookup row ends the load with msg_matterdata_not_found.
     */
    public static QueryResponse getmatterdata(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
        stk_matter_basedata matterdata = new stk_matter_basedata();
        Hashtable matterht;
        Hashtable pans;
        Hashtable info_ht;
        String sqltxt;
        String[] par={"mattersid"};

		try {
			// mattersid is the only required key; the others are read as they are.
			if (par!=null) for (int i=0;i<par.length;i++) if (ht.get(par[i])==null) throw new Exception("empty_parameter");
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			matterht = new Hashtable();
			info_ht=null;
			bl_stkm_services.storeSessionParam(ht, matterht);
			matterht.put("lang", ht.get("lang"));
			matterht.put("sid",ht.get("mattersid"));
	        if (info_ht!=null) info_ht.clear();
	        sqltxt=dbl_sqltxt.decoder(
	        		"SELECT CAST(A.ID AS VARCHAR) AS ID,A.N,A.CMT,A.IC,A.CD,A.ME,A.ENV,A.VTSZ, A.TAX," +
	        		"to_char(A.MD,'{timeformat}') AS MD," +
	        		"A.SID,CAST(A.ID AS VARCHAR) AS STRID,CAST(A.SID AS VARCHAR) AS STRSID,CAST(A.FID AS VARCHAR) AS fid," +
	        		"CAST(ID_UM AS VARCHAR) AS lastmoduser_id " +
	        		"FROM {session_schema}.v_stk_matter_lst A " +
	        		"WHERE A.SID ={sid}", matterht)
	        		;
	        // Row keys are read in lower case, so the aliases STRSID and N are fetched as strsid
	        // and n.
	        info_ht = (Hashtable) SQLE.executeQuery_row(sqltxt);
	        // The SQL text is logged here because the catch block skips its own log for this
	        // message key.
	        if (info_ht==null) {sc.log("error okozo sql_"+sqltxt);throw new Exception("msg_matterdata_not_found");}
	        matterdata.matter_sid=(String) info_ht.get("strsid");
	        matterdata.matter_id=(String) info_ht.get("strid");
	        matterdata.mattername=(String) info_ht.get("n");
	        matterdata.mennyisegiegys_id=String.valueOf(info_ht.get("me"));
	        matterdata.cikksz=(String) info_ht.get("cd");
			matterdata.vtsz_id=String.valueOf(info_ht.get("vtsz"));
			matterdata.iconname=String.valueOf(info_ht.get("ic"));
	        matterdata.md=String.valueOf(info_ht.get("md"));
	        matterdata.id_userlastmod=(String) info_ht.get("lastmoduser_id"); 


			if (info_ht!=null) info_ht.clear();

			// The registry lookup runs only for a non-empty id. An empty one clears both the id
			// and the name, so callers see null rather than "".
			if (matterdata.mennyisegiegys_id!=null && matterdata.mennyisegiegys_id.compareTo("")!=0) {
				matterht.put("me", matterdata.mennyisegiegys_id);
				info_ht = (Hashtable) SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT B.{lang} AS ME FROM {session_schema}.ALL_REG B WHERE B.ID={me}", matterht));
				if (info_ht==null) throw new Exception("msg_matterdata_not_found");
				matterdata.mennyisegiegys=(String) info_ht.get("me");
			}
				else {matterdata.mennyisegiegys=null; matterdata.mennyisegiegys_id=null;}

			if (matterdata.vtsz_id!=null && matterdata.vtsz_id.compareTo("")!=0) {
				matterht.put("vtsz", matterdata.vtsz_id);
				info_ht = (Hashtable) SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT D.{lang} AS VTSZ FROM {session_schema}.ALL_REG D WHERE D.ID={vtsz}", matterht));
				if (info_ht==null) throw new Exception("msg_matterdata_not_found");
				matterdata.vtsz=(String) info_ht.get("vtsz");
			}
				else {matterdata.vtsz=null; matterdata.vtsz_id=null;}

            // The caller's mattersid is overwritten with the loaded SID before getPackType reads
            // it.
            ht.put("mattersid", matterdata.matter_sid);
            matterdata.ispack=bl_stkm_services.getPackType(c, ht);

            //billname
            
            Hashtable paramht = new Hashtable();
            bl_stkm_services.storeSessionParam(ht, paramht);
            paramht.put("lang", ht.get("lang"));
            // Parameter code for the attribute whose value serves as the bill name.
            paramht.put("idc","PAR_MATTERPROP_NAMETOBILL");
            String name_to_bill_id;
            pans = (Hashtable) bl_law_mainservices.getparam_data(c, paramht).getHt();
            // A missing or empty parameter becomes "-1", so the attribute query below still has a
            // numeric id to compare against.
            if (pans.containsKey("par")) name_to_bill_id = (String) pans.get("par");
            else name_to_bill_id="-1";
            if (name_to_bill_id.length()==0) name_to_bill_id="-1";
            matterht.put("name_to_bill_id", name_to_bill_id);
            matterht.put("id", matterdata.matter_id);
            info_ht = (Hashtable) SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT D.VAL AS BILLNAME FROM {session_schema}.STK_MGR_AV D WHERE D.ID_E={id} AND D.ID_A={name_to_bill_id}", matterht));
            if (info_ht==null) {
            	matterdata.billname=matterdata.mattername;
            } else matterdata.billname = (String) info_ht.get("billname");
            // A null or blank bill name falls back to the item name. For example, an attribute
            // value of "   " trims to "" and yields mattername.
            matterdata.billname = (matterdata.billname!=null ? (matterdata.billname.trim().compareTo("")!=0 ? matterdata.billname : matterdata.mattername) : matterdata.mattername);

            //user data
            
            bl_stk_services stksrv = new bl_stk_services();
            // User data is loaded for the last modifier, or for the session user when the row has
            // no modifier.
            ht.put("user_id", (matterdata.id_userlastmod==null) ? ht.get("session_userid") : matterdata.id_userlastmod);
            matterdata.userdata = stksrv.loaduserdata(c, ht);

            qr.addElement("matterdata", matterdata);
            
            //pmtr data
            if (ht.get("partnersid")!=null) {
                uma_pmtr pmtrsrv = new uma_pmtr();
            	QueryResponse pmtr_qr = pmtrsrv.getclassdata_umapmtr(c,ht);//opening partnermatter data
                if (pmtr_qr.isSuccess() && pmtr_qr.getHt()!=null && pmtr_qr.getHt().get("pmtrdata")!=null) qr.addElement("pmtrdata",pmtr_qr.getHt().get("pmtrdata"));    
            }

		} catch (Exception e) {
			// msg_matterdata_not_found is an expected outcome and is not logged with a stack
			// trace; all other errors are.
			if (e.getMessage()==null || e.getMessage().compareTo("msg_matterdata_not_found")!=0) sc.log("getmatterdata error:", e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");

			return qr;

		}
		return qr;
	}
    
	/**
	 * Same load as getmatterdata, but it reads STK_M directly and needs both matterid and
	 * mattersid to match. The query has no IV filter. Unlike getmatterdata it loads no user data
	 * and no partner-matter data.
	 */
	public static QueryResponse getmatterdatafromid(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
        stk_matter_basedata matterdata = new stk_matter_basedata();
        Hashtable matterht;
        Hashtable info_ht;
        String[] par={"mattersid","matterid"};

		try {
			if (par!=null) for (int i=0;i<par.length;i++) if (ht.get(par[i])==null) throw new Exception("empty_parameter");
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			matterht = new Hashtable();
			info_ht=null;
			bl_stkm_services.storeSessionParam(ht, matterht);
			matterht.put("lang", ht.get("lang"));
			matterht.put("sid",ht.get("mattersid"));
			matterht.put("id",ht.get("matterid"));
	        if (info_ht!=null) info_ht.clear();
	        // The name column is aliased NAME and is therefore read back as "name", not "n".
	        info_ht = (Hashtable) SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT A.ID,A.N AS NAME,A.CMT,A.IC,A.CD,A.ME,A.ENV,A.VTSZ, A.TAX,to_char(A.MD,'{timeformat}') AS MD,A.SID,CAST(A.ID AS VARCHAR) AS STRID,CAST(A.SID AS VARCHAR) AS STRSID FROM {session_schema}.STK_M A WHERE ID = {id} AND A.SID ={sid}", matterht));
	        if (info_ht==null) throw new Exception("msg_matterdata_not_found");
	        matterdata.matter_sid=(String) info_ht.get("strsid");
	        matterdata.matter_id=(String) info_ht.get("strid");
	        matterdata.mattername=(String) info_ht.get("name");
	        matterdata.mennyisegiegys_id=String.valueOf(info_ht.get("me"));
	        matterdata.cikksz=(String) info_ht.get("cd");
			matterdata.vtsz_id=String.valueOf(info_ht.get("vtsz"));
			matterdata.iconname=String.valueOf(info_ht.get("ic"));


			if (info_ht!=null) info_ht.clear();

			if (matterdata.mennyisegiegys_id!=null && matterdata.mennyisegiegys_id.compareTo("")!=0) {
				matterht.put("me", matterdata.mennyisegiegys_id);
				info_ht = (Hashtable) SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT B.{lang} AS ME FROM {session_schema}.ALL_REG B WHERE B.ID={me}", matterht));
				if (info_ht==null) throw new Exception("msg_matterdata_not_found");
				matterdata.mennyisegiegys=(String) info_ht.get("me");
			}
				else {matterdata.mennyisegiegys=null; matterdata.mennyisegiegys_id=null;}

			if (matterdata.vtsz_id!=null && matterdata.vtsz_id.compareTo("")!=0) {
				matterht.put("vtsz", matterdata.vtsz_id);
				info_ht = (Hashtable) SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT D.{lang} AS VTSZ FROM {session_schema}.ALL_REG D WHERE D.ID={vtsz}", matterht));
				if (info_ht==null) throw new Exception("msg_matterdata_not_found");
				matterdata.vtsz=(String) info_ht.get("vtsz");
			}
				else {matterdata.vtsz=null; matterdata.vtsz_id=null;}

            ht.put("mattersid", matterdata.matter_sid);
            matterdata.ispack=bl_stkm_services.getPackType(c, ht);

//          billname
            
            Hashtable paramht = new Hashtable();
            bl_stkm_services.storeSessionParam(ht, paramht);
            paramht.put("lang", ht.get("lang"));
            paramht.put("idc","PAR_MATTERPROP_NAMETOBILL");
            String name_to_bill_id;
            Hashtable pans = (Hashtable) bl_law_mainservices.getparam_data(c, paramht).getHt();
            if (pans.containsKey("par")) name_to_bill_id = (String) pans.get("par");
            else name_to_bill_id="-1";
            if (name_to_bill_id.length()==0) name_to_bill_id="-1";
            matterht.put("name_to_bill_id", name_to_bill_id);
            matterht.put("id", matterdata.matter_id);
            info_ht = (Hashtable) SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT D.VAL AS BILLNAME FROM {session_schema}.STK_MGR_AV D WHERE D.ID_E={id} AND D.ID_A={name_to_bill_id}", matterht));
            if (info_ht==null) {
            	matterdata.billname=matterdata.mattername;
            } else matterdata.billname = (String) info_ht.get("billname");
            matterdata.billname = (matterdata.billname!=null ? (matterdata.billname.trim().compareTo("")!=0 ? matterdata.billname : matterdata.mattername) : matterdata.mattername);

            qr.addElement("matterdata", matterdata);

		} catch (Exception e) {
			sc.log("getmatterdata error:", e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");

			return qr;

		}
		return qr;
	}
	
	/**
	 * Finds an active item by exact name and fills the SID, ID, name, unit and icon, plus the
	 * unit's localized name and the pack type. When several active items share the name, only the
	 * first returned row is used.
	 */
	public static QueryResponse getmatterdatafromname(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
        stk_matter_basedata matterdata = new stk_matter_basedata();
        Hashtable matterht;
        Hashtable info_ht;
        String[] par={"mattername"};

		try {
			if (par!=null) for (int i=0;i<par.length;i++) if (ht.get(par[i])==null) throw new Exception("empty_parameter");
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			matterht = new Hashtable();
			info_ht=null;
			matterht.put("lang", ht.get("lang"));
			matterht.put("mattername",ht.get("mattername"));
	        if (info_ht!=null) info_ht.clear();
	        info_ht = (Hashtable) SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT A.ID,A.N,A.CMT,A.IC,A.CD,A.ME,A.ENV,A.VTSZ, A.TAX,to_char(A.MD,'{timeformat}') AS MD,A.SID,CAST(A.ID AS VARCHAR) AS STRID,CAST(A.SID AS VARCHAR) AS STRSID,CAST(A.FID AS VARCHAR) AS fid FROM {session_schema}.STK_M A WHERE IV=1 AND A.N ='{mattername}'", matterht));
	        if (info_ht==null) throw new Exception("msg_matterdata_not_found");
	        matterdata.matter_sid=(String) info_ht.get("strsid");
	        matterdata.matter_id=(String) info_ht.get("strid");
	        matterdata.mattername=(String) info_ht.get("n");
	        matterdata.mennyisegiegys_id=String.valueOf(info_ht.get("me"));
			matterdata.iconname=String.valueOf(info_ht.get("ic"));


			if (info_ht!=null) info_ht.clear();

			if (matterdata.mennyisegiegys_id!=null && matterdata.mennyisegiegys_id.compareTo("")!=0) {
				matterht.put("me", matterdata.mennyisegiegys_id);
				info_ht = (Hashtable) SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT B.{lang} AS ME FROM {session_schema}.ALL_REG B WHERE B.ID={me}", matterht));
				if (info_ht==null) throw new Exception("msg_matterdata_not_found");
				matterdata.mennyisegiegys=(String) info_ht.get("me");
			}
				else {matterdata.mennyisegiegys=null; matterdata.mennyisegiegys_id=null;}


            // getPackType reads mattersid from the caller's table, so that key is overwritten with
            // the found SID.
            ht.put("mattersid", matterdata.matter_sid);
            matterdata.ispack=bl_stkm_services.getPackType(c, ht);

            qr.addElement("matterdata", matterdata);

		} catch (Exception e) {
			sc.log("getmatterdatafromname error:", e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");

			return qr;

		}
		return qr;
	}
	
    /**
     * Classifies a matter by group membership. It returns "0" when the matter belongs to a group
     * registered as kiszerelo_mattergroup, "1" for gongy_mattergroup, and null when it belongs to
     * neither. Errors are only logged, and null is returned.
     */
    public static String getPackType(Connection c,Hashtable ht) {
        String mattersid = null;
        String s = null;
        try {
            if (ht.get("mattersid")==null) throw new Exception("empty_parameter");
            mattersid = (String) ht.get("mattersid");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            //innerpack?
            ht.put("groupidc", "kiszerelo_mattergroup");
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I "+
                    "WHERE IV=1 AND SID_E={mattersid} "+
                    "AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 "+
                    "AND ID_REG IN "+
                    "(SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))", ht));
            // The first check wins, so a matter in both groups gets "0" and the second query never
            // runs.
            if (rs.next()) {s="0";rs.close();/*common*/}
            else {rs.close(); /*? supply, or product*/
            ht.put("groupidc", "gongy_mattergroup");
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I "+
                    "WHERE IV=1 AND SID_E={mattersid} "+
                    "AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 "+
                    "AND ID_REG IN "+
                    "(SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))", ht));
            if (rs.next()) s="1"; 
            rs.close();
            }//supply group
        } catch (Exception e) {
            sc.log("getPackType error:", e);
        }
        return s;
    }
	
	/**
	 * Maps an anyag_az code to a matter SID through STK_M_HCIR. A stored SID_M of -1 is resolved
	 * by the item's name, and the result is written back to that row. After that path the
	 * connection is left in manual-commit mode.
	 */
	public QueryResponse get_mattersid_foranyagaz(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();

		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			String anyag_az = (String)ht.get("anyag_az");
			if (anyag_az==null) throw new Exception("empty_parameter");
			
			Hashtable dataht = (Hashtable) SQLE.executeQuery_row(dbl_sqltxt.decoder(
					"SELECT CAST(A.ID AS VARCHAR) AS id ,"+
					"CAST(A.SID_M AS VARCHAR) AS matter_sid ,"+
					"CAST(A.ANYAG_AZ AS VARCHAR) AS anyag_az ,"+
					"A.HCIR_CIKK_AZ AS hcir_cikk_az ,"+
					"A.N AS mattername ,"+
					"CAST(A.ME AS VARCHAR) AS me ,"+
					"CAST(A.VTSZ AS VARCHAR) AS vtsz ,"+
					"CAST(A.TAX AS VARCHAR) AS tax ,"+
					"CAST(A.MIGYART AS VARCHAR) AS iskesztermek "+
					"FROM {session_schema}.STK_M_HCIR A "+
					" WHERE  A.ANYAG_AZ = {anyag_az}", ht));
			if (dataht==null) throw new Exception("msg_dbop_failed");
			String matter_sid = (String) dataht.get("matter_sid");
			// Only the "-1" value starts the name lookup; any other stored SID is returned as it
			// is.
			if (matter_sid.equals("-1")) {
				
				String name = (String) dataht.get("mattername");
				// The search name is derived from the HCIR name; get_mattersid_forname uses it
				// when no exact-name match exists.
				String search_name = Tools.getsearchname(name,false,"hun");
				ht.put("name", name);
				ht.put("search_name",search_name);
				qr = get_mattersid_forname(c, ht);
				// A failed name lookup is returned unchanged, and no update is made.
				if (!qr.isSuccess()) return qr;
				matter_sid = (String) qr.getHt().get("matter_sid");
				ht.put("matter_sid", matter_sid);
				// The write-back runs in its own transaction and is committed right away.
				c.setAutoCommit(false);
				SQLE.executeUpdate(dbl_sqltxt.decoder(
						"UPDATE {session_schema}.STK_M_HCIR SET SID_M={matter_sid} WHERE ANYAG_AZ={anyag_az}", ht));
				c.commit();
				
			}
			
			qr.addElement("matter_sid", matter_sid);
		} catch (Exception e) {
			sc.log("error", e);
			// The rollback runs on every failure. Its own SQLException is ignored, so the original
			// error still reaches the response.
			try {c.rollback();} catch (SQLException e1) {}
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Finds an active item's SID by exact name first. If that fails, it matches on the search
	 * name, but only when exactly one active item has it. For example, two items sharing an SN
	 * give count "2", so matter_sid stays null and the call fails with msg_dbop_failed.
	 */
	public QueryResponse get_mattersid_forname(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		
		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			String name = (String)ht.get("name");
			if (name==null) throw new Exception("empty_parameter");
			String search_name = (String)ht.get("search_name");
			if (search_name==null) throw new Exception("empty_parameter");
			String matter_sid=(String) SQLE.executeQuery_value(dbl_sqltxt.decoder(
					"SELECT CAST(SID AS VARCHAR) AS matter_sid FROM {session_schema}.STK_M WHERE IV=1 AND N='{name}'", ht));
			if (matter_sid==null) {//search by search name:
				String count=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
						"SELECT CAST(COUNT(*) AS VARCHAR) AS DB FROM {session_schema}.STK_M WHERE IV=1 AND SN='{search_name}'", ht));
				// The count comes back as text, so it is compared with the string "1".
				if (count!=null && "1".equals(count)) {
				matter_sid=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
						"SELECT CAST(SID AS VARCHAR) AS matter_sid FROM {session_schema}.STK_M WHERE IV=1 AND SN='{search_name}'", ht));
				}
			}
			if (matter_sid==null) throw new Exception("msg_dbop_failed");
			qr.addElement("matter_sid", matter_sid);
		} catch (Exception e) {
			sc.log("error", e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	/**
	 * Returns the SID of an active item with the given item code (CD). With several matches, the
	 * first returned value is used.
	 */
	public QueryResponse get_mattersid_forcode(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		
		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			String name = (String)ht.get("code");
			if (name==null) throw new Exception("empty_parameter");
			String matter_sid=(String) SQLE.executeQuery_value(dbl_sqltxt.decoder(
					"SELECT CAST(SID AS VARCHAR) AS matter_sid FROM {session_schema}.STK_M WHERE IV=1 AND CD='{code}' ", ht));
			if (matter_sid==null) throw new Exception("msg_dbop_failed");
			qr.addElement("matter_sid", matter_sid);
		} catch (Exception e) {
			sc.log("error", e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	
	/*stk matter data loading*/
	public QueryResponse loadmatterfulldata(Connection c,Hashtable ht) {
		// Imports one stk_matter_fulldata in stages. An existing active item with the same name is
		// dropped together with its partner matters. Registry ids for the unit, environment, VTSZ
		// and tax are obtained through new_reg_item, the item is created through new_stk_matter,
		// and its properties are stored. When a purchaser is given, a partner matter and a price
		// rule are also inserted. newid is returned only when every stage completes.
		QueryResponse qr = new QueryResponse();
		Hashtable dictht = new Hashtable();
		String[] par={"matterdata"};

		try {
			if (par!=null) for (int i=0;i<par.length;i++) if (ht.get(par[i])==null) throw new Exception("empty_parameter");
			stk_matter_fulldata matterdata = (stk_matter_fulldata) ht.get("matterdata");
			
			String newid = null;
			String lastmd = null;
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

			ht.put("mattername", matterdata.db_name);
			
			// Only the first row with the name is read and replaced.
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT A.ID,A.N,A.CMT,A.IC,A.CD,A.ME,A.ENV,A.VTSZ, A.TAX,to_char(A.MD,'{timeformat}') AS MD,A.SID,CAST(A.ID AS VARCHAR) AS STRID,CAST(A.SID AS VARCHAR) AS STRSID,CAST(A.FID AS VARCHAR) AS fid FROM {session_schema}.STK_M A WHERE IV=1 AND A.N ='{mattername}'", ht));
			if (rs!=null && rs.next()) {
				ht.put("matterid", rs.getString("id"));
				ht.put("mattersid", rs.getString("sid"));
				ht.put("mattermd", rs.getString("md"));
				sc.log("anyagtorles sid:"+ht.get("mattersid"));
				rs.close();
				QueryResponse qrdm = bl_stk_services.drop_stk_matter(c, ht);
				// A failed drop returns the drop's response immediately, before anything new is
				// created.
				if (!qrdm.isSuccess()) { sc.log("ANYAGTORLESHIBA: "+qrdm.getMsg()); return qrdm; }
				uma_pmtr pmtrsrv = new uma_pmtr();
				qrdm = pmtrsrv.drop_uma_pmtr_for_msid(c,ht);
				if (!qrdm.isSuccess()) { sc.log("PARTNERANYAGTORLESHIBA: "+qrdm.getJavaMsg()); return qrdm; }
			}

			
			// The form keys that new_stk_matter reads are filled from the import object, with null
			// turned into "".
			ht.put("stkpartner_frm_name",matterdata.db_name==null?"":matterdata.db_name);
			ht.put("search_name",matterdata.db_searchname==null?"":matterdata.db_searchname);
			ht.put("stkpartner_frm_note",matterdata.db_note==null?"":matterdata.db_note);
			ht.put("stkpartner_frm_icon",matterdata.db_iconname==null?"":matterdata.db_iconname);
			ht.put("cikkszam",matterdata.db_cikksz==null?"":matterdata.db_cikksz);
			ht.put("fid",matterdata.db_fid==null?"":matterdata.db_fid);
			
			
			if (matterdata.qu!=null && matterdata.qu.name!=null) {//mennyisegi egyseg

		        dictht.put("lang", ht.get("lang"));
		        dictht.put("session_userid",ht.get("session_userid"));
		        dictht.put("idc","mennyisegi_egys");
		        dictht.put("name",matterdata.qu.name);
		        dictht.put("dictname","mennyisegi_egys");
		        QueryResponse dqr = bl_dict_services.new_reg_item(c,dictht);
		        // new_reg_item must return the registry id under newid; without it the import
		        // stops.
		        if (dqr==null || dqr.getHt()==null || dqr.getHt().get("newid")==null) throw new Exception("msg_dbopfailed");
		        else matterdata.qu.id_reg=(String) dqr.getHt().get("newid");
				// The text NULL is placed into the SQL as a literal, so a missing unit is stored
				// as SQL NULL.
				ht.put("mennyisegi_egys", (matterdata.qu.id_reg==null?"NULL":matterdata.qu.id_reg));
			} else ht.put("mennyisegi_egys", "NULL");
			
			if (matterdata.env!=null && matterdata.env.name!=null) {//kornyezetv
		        dictht.put("lang", ht.get("lang"));
		        dictht.put("session_userid",ht.get("session_userid"));
		        dictht.put("idc","kornyezetv");
		        dictht.put("name",matterdata.env.name);
		        dictht.put("dictname","kornyezetv");
		        QueryResponse dqr = bl_dict_services.new_reg_item(c,dictht);
		        if (dqr==null || dqr.getHt()==null || dqr.getHt().get("newid")==null) throw new Exception("msg_dbopfailed");
		        else matterdata.env.id_reg=(String) dqr.getHt().get("newid");
				ht.put("kornyezetv", (matterdata.env.id_reg==null?"":matterdata.env.id_reg));
			} else ht.put("kornyezetv", "NULL");
			
			if (matterdata.vtsz!=null) {//vtsz

		        dictht.put("lang", ht.get("lang"));
		        dictht.put("session_userid",ht.get("session_userid"));
		        dictht.put("idc","vtsz");
		        // With no VTSZ name, "?" is registered as the name.
		        dictht.put("name",matterdata.vtsz!=null && matterdata.vtsz.name!=null?matterdata.vtsz.name:"?");
		        dictht.put("dictname","vtsz");
		        QueryResponse dqr = bl_dict_services.new_reg_item(c,dictht);
		        if (dqr==null || dqr.getHt()==null || dqr.getHt().get("newid")==null) throw new Exception("msg_dbopfailed");
		        else matterdata.vtsz.id_reg=(String) dqr.getHt().get("newid");
				ht.put("vtsz", (matterdata.vtsz.id_reg==null?"":matterdata.vtsz.id_reg));
			} else ht.put("vtsz", "NULL");
			
			
			dictht.put("lang", ht.get("lang"));
	        dictht.put("session_userid",ht.get("session_userid"));
	        dictht.put("idc","tax");
	        // A tax entry is always registered. When the import has no tax name, the name "27%" is
	        // used.
	        String deftaxname="27%";
	        dictht.put("name",matterdata.tax!=null && matterdata.tax.name!=null?matterdata.tax.name:deftaxname);
	        dictht.put("dictname","tax");
	        QueryResponse dqr = bl_dict_services.new_reg_item(c,dictht);
	        if (dqr==null || dqr.getHt()==null || dqr.getHt().get("newid")==null) throw new Exception("msg_dbopfailed");
	        else matterdata.tax.id_reg=(String) dqr.getHt().get("newid");
	        ht.put("tax", (matterdata.tax.id_reg==null?"":matterdata.tax.id_reg));
	        
	        // Each type flag is set only for "1"; otherwise the key is left as it was in ht.
	        if (matterdata.ismatter!=null && matterdata.ismatter.compareTo("1")==0) ht.put("isalapa", "1");
	        
	        if (matterdata.isproduct!=null && matterdata.isproduct.compareTo("1")==0) ht.put("istermek", "1");
	        
	        if (matterdata.isboundle!=null && matterdata.isboundle.compareTo("1")==0) ht.put("isgongy", "1");
	        
	        if (matterdata.ispack!=null && matterdata.ispack.compareTo("1")==0) ht.put("iskisz", "1");
	        
	        if (matterdata.isstoreable!=null && matterdata.isstoreable.compareTo("1")==0) ht.put("isstoreable", "1");
	        
	        
	        
	        
	        //parameter for matter edit
	        qr = bl_stk_services.new_stk_matter(c,ht);
	        // A null response is turned into an exception so that the rollback in the catch block
	        // runs.
	        if (qr==null) {
	            throw new Exception("msg_dbopfailed");
	        }
	        // Any status other than "0" from new_stk_matter is returned unchanged to the caller.
	        if (qr.getStatus().compareTo("0")!=0) return qr;
	        
	            // When both newid and lastmd come back, nothing more is needed here; otherwise
	            // matterid is set to newid.
	            if (qr.getHt()!=null && (newid=((String) qr.getHt().get("newid")).trim())!=null && (lastmd=(String) qr.getHt().get("lastmd"))!=null) ; //Ok
	            else ht.put("matterid", newid);

	        //mindegyik:
	        ht.put("mattersid", newid);
	        // mattersid, mattermd and the three iseq flags are set as inputs for the
	        // mod_matter_attr call below.
	        ht.put("mattermd", lastmd);
	        ht.put("iseq",new Boolean(false));
	        ht.put("iseqattr",new Boolean(true));
	        ht.put("iseqgroup",new Boolean(false));

	        if (matterdata.properties!=null) {
	            // Each property becomes a seven-element row: NULL, the attribute id, NULL, the
	            // value, NULL, the note and "". mod_matter_attr receives the whole list under
	            // attr_v.
	            Vector v_attr = new Vector();
	            for (int i=0;i<matterdata.properties.size();i++) {
	                stk_property prop = (stk_property) matterdata.properties.get(i);
	                Vector v = new Vector();
	                v.addElement("NULL");
	                v.addElement(prop.db_id_attr);
	                v.addElement("NULL");
	                v.addElement(prop.db_value);
	                v.addElement("NULL");
	                v.addElement(prop.db_note);
	                v.addElement("");
	                v_attr.addElement(v);
	            }
	            ht.put("attr_v", v_attr);
	            // The attribute result replaces qr. The steps below still run, and their newid is
	            // added to this same response.
	            qr = bl_stk_services.mod_matter_attr(c, ht);
	        }//matterdata.properties!=null

	        // From here on, writes are grouped into explicit transactions on this connection.
	        c.setAutoCommit(false);
	        
	        if (matterdata.purchaser!=null) {//create partnermatter and pricerule data, if needed
	        
	        //get partner sid
	        ht.put("name", matterdata.purchaser.pmatter.partner.db_name);
	        // The partner is looked up by exact name among active STK_P rows; only its SID is used
	        // afterwards.
	        Hashtable out_ht = (Hashtable) SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT "+
                    ",IC,CAST(SID AS VARCHAR) AS SID,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,"+
                    "to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,"+
                    "CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,"+
                    "CAST(SID_P AS VARCHAR) AS SID_P,CAST(ID_PAD AS VARCHAR) AS ID_PAD,CD AS stkpartner_frm_fid,fid AS stkpartner_frm_foreignkey "+
                    "FROM {session_schema}.STK_P WHERE N = '{name}' AND IV=1", ht));
	        // A missing partner puts partner_missing in the Java message. The exception carries
	        // the partner's name, which the catch block then writes as the message.
	        if (out_ht==null) {qr.setJavaMsg("partner_missing");throw new Exception(matterdata.purchaser.pmatter.partner.db_name);}
	        matterdata.purchaser.pmatter.partner.db_sid=(String) out_ht.get("sid");
			
	        //add new partnermatter
	        String systemdate=getsysdate((String) ht.get("lang"));
	        ht.put("umapmtr_frm_pmtr_p_sid", matterdata.purchaser.pmatter.partner.db_sid);
	        ht.put("umapmtr_frm_pmtr_m_sid",newid);
	        ht.put("umapmtr_frm_pmtr_nm",matterdata.purchaser.pmatter.partnermattername);
	        ht.put("umapmtr_frm_pmtr_ed",systemdate);
	        ht.put("umapmtr_frm_pmtr_md",systemdate);
	        ht.put("umapmtr_frm_pmtr_snm",matterdata.purchaser.pmatter.searchname);
	        ht.put("umapmtr_frm_pmtr_pcsz",matterdata.purchaser.pmatter.partnermattercikksz);
	        ht.put("umapmtr_frm_pmtr_spcsz",matterdata.purchaser.pmatter.searchname_cikkszam);
	        ht.put("umapmtr_frm_pmtr_meegys_id",matterdata.qu.id_reg);
            long lRet = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_PMTR "+ 
                    "(ID,P_SID,M_SID,NM,ED,ID_UE,MD,ID_UM,ELL,ELL_ID,ELL_ED,SNM,PCSZ,SPCSZ,MEEGYS_ID) VALUES "+
                    "(GEN_ID({session_schema}.S_UMA_PMTR),{umapmtr_frm_pmtr_p_sid},"+
                    "{umapmtr_frm_pmtr_m_sid},'{umapmtr_frm_pmtr_nm}',"+
                    "to_timestamp('{umapmtr_frm_pmtr_ed}','{timeformat}'),"+
                    "{session_userid},to_timestamp('{umapmtr_frm_pmtr_md}','{timeformat}'),"+
                    "{session_userid},0,null,null,"+
                    "'{umapmtr_frm_pmtr_snm}','{umapmtr_frm_pmtr_pcsz}','{umapmtr_frm_pmtr_spcsz}', {umapmtr_frm_pmtr_meegys_id})", ht));
            if (lRet<0) {throw new Exception("partnermatter_new_error");}
            // This commit makes the partner matter permanent, so a later failure in the price-rule
            // step cannot roll it back.
            c.commit();
            
            //add pricerule if needed
            ht.put("note", "");
            ht.put("name", matterdata.purchaser.pricerule_name);
            ht.put("sid_matter", newid);
            ht.put("sid_partner", matterdata.purchaser.pmatter.partner.db_sid);
            ht.put("price", matterdata.purchaser.price);
	        // A currency registry id is looked up only when the purchaser has a currency;
	        // otherwise the price rule stores NULL.
	        if (matterdata.purchaser.currency!=null) {//currency if there is pricecalc
                dictht.put("lang", ht.get("lang"));
                dictht.put("session_userid",ht.get("session_userid"));
                dictht.put("idc","penznemkod");
                dictht.put("name",matterdata.purchaser.currency);
                dictht.put("dictname","penznemkod");
                dqr = bl_dict_services.new_reg_item(c,dictht);
                if (dqr==null || dqr.getHt()==null || dqr.getHt().get("newid")==null) throw new Exception("msg_dbopfailed");
                else ht.put("id_currency", dqr.getHt().get("newid"));
	        } else ht.put("id_currency", "NULL");

	        c.setAutoCommit(false);
	        
	        // The price rule uses {systemdate} from ht for ED and MD, and the purchaser's price
	        // goes in unquoted as a number.
	        lRet = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.PRC_RL_D (" +
	                "ID,CMT,ED,MD,ID_U,ID_UM,IV,NM," +
	                "SID_M,SID_P,PR,ID_CUR) VALUES (GEN_ID({session_schema}.S_PRC_RL),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}')," +
	                "{session_userid},{session_userid},1,'{name}'," +
	                "{sid_matter},{sid_partner},{price},{id_currency})" , ht));
	        if (lRet<0) {throw new Exception("pricerule_new_error");}
	        
	        }//purchaser!=null
	        // Commits the price rule, or any pending work when there is no purchaser.
	        c.commit();
	        qr.addElement("newid", newid);

			
		} catch (Exception e) {
			// Rollback undoes only work since the last commit, so items already committed stay in
			// place.
			try {c.rollback();} catch (SQLException e1) {}
			sc.log("4loadmatterfulldata error:", e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}
	
	/*********deviza***************/
	
	
public QueryResponse drop_stk_deviza(Connection c,Hashtable ht) {
		
		// Soft-deletes a set of currency-rate records. It sets XD, ID_UD and IV=0 in one UPDATE
		// over an id list, and fails when no active row matches.
		QueryResponse qr = new QueryResponse();
		
		String[] in_ids = (String[]) ht.get("ids");
		
		
		int ret;
        String ids="(";
		String systemdate=null;
		
		try {
			sc.log("ids="+in_ids);
			c.setAutoCommit(true);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
            // Joins the ids into an SQL list. For example, {"4","9"} becomes "(4,9)".
            for (int i=0;i<in_ids.length;i++) ids=ids.concat((i==0?"":",")+in_ids[i]);
            ids=ids.concat(")");
            // Replaces the caller's String[] under "ids" with the list text that the SQL reads.
            ht.put("ids", ids);
            sc.log("ids="+in_ids);
            
            systemdate=DateTimeUtility.getSysDate((String) ht.get("lang"));//systemdate munt current_timestamp
            // When no system date is available, the text NOW is passed to to_timestamp instead.
            if (systemdate==null) systemdate="NOW";
            ht.put("systemdate", systemdate);

             ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_D SET XD = to_timestamp('{systemdate}','{timeformat}'),"+
            		"ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND  ID IN {ids}", ht));
			if (ret<=0) throw new Exception("msg_dbopfailed");
			
		} catch (Exception e) {
			sc.log("drop_stk_deviza error:", e);
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
/**
 * Reads one active STK_D row by id and copies its fields into the response as strings. A missing
 * row or a null field raises NullPointerException through toString, which the catch block turns
 * into a failed response without logging.
 */
public QueryResponse getdata_stk_deviza(Connection c,Hashtable ht) {

			QueryResponse qr = new QueryResponse();
			String out_cur_idc = null;
	        String out_note = null;
	        String out_cur_loc = null;
	        String out_cur_loc_rate= null;
	        String out_cur_loc_unit = null;
	        String out_cur_loc_userid = null;
	        String out_id_bank = null;
	        String out_md = null;
	        String out_sid_bank = null;
	        String out_type_deviza = null;
	        String out_type_rate = null;
	        String in_id= (String)ht.get("id");
			try {
				dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	            SQLE.setSessionid((String) ht.get("session_sessionid"));

				Hashtable res = (Hashtable) SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id," +
	                    "CAST(SID_B AS VARCHAR) AS sid_bank," +
	                    "CAST(ID_B AS VARCHAR) AS id_bank," +
	                    "CD AS cur_idc," +
	                    "CAST(CU AS VARCHAR) AS cur_loc_unit," +
	                    "CL AS cur_loc," +
	                    "CAST(CR AS VARCHAR) AS cur_loc_rate," +
	                    "CAST(ID_UDCL AS VARCHAR) AS cur_loc_userid," +
	                    "CAST(TY_D AS VARCHAR) AS type_deviza," +
	                    "CAST(TY_R AS VARCHAR) AS type_rate," +
	                    "to_char(DCL,'{timeformat}') AS cur_loc_date," +
	                    "CMT AS note,to_char(MD,'{timeformat}') AS MD " +
	                    "FROM {session_schema}.STK_D WHERE IV = 1 AND ID={id}", ht));
				
				out_note = res.get("cmt").toString();
					
				
				out_md = res.get("md").toString();
				out_sid_bank = res.get("sid_b").toString();
				out_id_bank = res.get("id_b").toString();
				out_cur_idc = res.get("cd").toString();
				out_cur_loc = res.get("cl").toString();
				out_cur_loc_unit = res.get("cu").toString();
				out_cur_loc_rate= res.get("cr").toString();
				out_cur_loc_userid = res.get("id_udcl").toString();
				out_type_deviza = res.get("ty_d").toString();
				out_type_rate = res.get("ty_r").toString();
				
				qr.addElement("cur_idc", out_cur_idc);
				qr.addElement("cur_loc", out_cur_loc);
				qr.addElement("cur_loc_rate", out_cur_loc_rate);
				qr.addElement("cur_loc_unit", out_cur_loc_unit);
				qr.addElement("cur_loc_userid", out_cur_loc_userid);
				qr.addElement("id_bank", out_id_bank);
				qr.addElement("md", out_md);
				qr.addElement("sid_bank", out_sid_bank);
				qr.addElement("type_deviza", out_type_deviza);
				qr.addElement("type_rate", out_type_rate);
				
			}
			catch (Exception e) {
				qr.setJavaMsg(e.getMessage());
				qr.setSuccess(false);
				qr.setStatus("4");
			}
			return qr;
		}

	/**
	 * Needs cur_loc_date, type_deviza, type_rate and cur_idc. It returns the average rate of
	 * cur_idc over the window that ends on that day, and the record that has exactly that DCL
	 * date. The record query uses inner joins to bank, both type dictionaries and the user, so a
	 * record missing any of these is not returned, and only the first match is read.
	 */
	public QueryResponse getdata_stk_devizaclass(Connection c,Hashtable ht) {
			QueryResponse qr = new QueryResponse();
			String[] par={"cur_loc_date","type_deviza","type_rate","cur_idc"};
			try {
				if (par!=null) for (int i=0;i<par.length;i++) if (ht.get(par[i])==null) throw new Exception("empty_parameter");
				dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	            SQLE.setSessionid((String) ht.get("session_sessionid"));
	            String match_date=DateTimeUtility.getDateShift((String) ht.get("cur_loc_date"), -30, 'D',(String) ht.get("lang"),(String) ht.get("javadateformat"));//tavolsag 30 nap
	            ht.put("match_date",match_date);
	            // The window reaches to the last moment of cur_loc_date, so the whole day is
	            // included.
	            String avgrate = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(AVG(A.CR) AS VARCHAR) AS avg_rate " +
	                    "FROM {session_schema}.STK_D A " +
	                    "WHERE IV = 1 " +
	                    "AND DCL BETWEEN to_timestamp('{match_date}','{dateformat}') AND to_timestamp('{cur_loc_date} 23:59:59.99999','{timeformat}') "+//nap van, ido nincs
	                    " AND CD='{cur_idc}'", ht));
	            // With no rates in the window, the average is reported as -1.
	            avgrate = (avgrate==null?"-1":avgrate);
	            BigDecimal d_avgrate = new BigDecimal(avgrate);
	            // Rounded half-up to four places. For example, 301.123456 becomes 301.1235, and -1
	            // becomes -1.0000.
	            d_avgrate = d_avgrate.setScale(4,BigDecimal.ROUND_HALF_UP);
	            qr.addElement("avgrate", String.valueOf(d_avgrate));

	            ResultSet rs= SQLE.executeQuery(dbl_sqltxt.decoder(
	            		"SELECT CAST(A.ID AS VARCHAR) AS id,"+ 
	                    "CAST(A.SID_B AS VARCHAR) AS sid_bank,"+ 
	                    "CAST(A.ID_B AS VARCHAR) AS id_bank,"+ 
	                    "B.N AS bankname,"+ 
	                    "A.CD AS cur_idc,"+ 
	                    "CAST(A.CU AS VARCHAR) AS cur_loc_unit,"+ 
	                    "A.CL AS cur_loc,"+ 
	                    "CAST(A.CR AS VARCHAR) AS cur_loc_rate,"+ 
	                    "CAST(A.ID_UDCL AS VARCHAR) AS cur_loc_userid,"+ 
	                    "CAST(A.TY_D AS VARCHAR) AS type_deviza,"+ 
	                    "C.{lang} AS type_deviza_name,"+ 
	                    "D.{lang} AS type_rate_name,"+ 
	                    "CAST(A.TY_R AS VARCHAR) AS type_rate,"+ 
	                    "to_char(A.DCL,'{timeformat}') AS cur_loc_date,"+ 
	                    "A.CMT AS note,"+ 
	                    "to_char(A.MD,'{timeformat}') AS lastmoddate,"+ 
	                    "CAST(A.ID_UDCL AS VARCHAR) AS cur_loc_userid,"+ 
	                    "E.N AS cur_loc_username "+ 
	                    "FROM "+ 
	                    "(SELECT * "+ 
	                    "FROM {session_schema}.STK_D "+ 
	                    "WHERE IV = 1 "+ 
	                    "AND DCL = to_timestamp('{cur_loc_date}','{dateformat}') AND CD='{cur_idc}') A "+ 
	                    "JOIN {session_schema}.v_stk_partner_lst B ON A.SID_B=B.SID "+ 
	                    "JOIN "+ 
	                    "(SELECT * "+ 
	                    "FROM {session_schema}.ALL_REG "+ 
	                    "WHERE ID_DIC IN "+ 
	                    "(SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='currencytype')) C "+ 
	                    "ON A.TY_D=C.O "+ 
	                    "JOIN "+ 
	                    "(SELECT * "+ 
	                    "FROM {session_schema}.ALL_REG "+ 
	                    "WHERE ID_DIC IN "+ 
	                    "(SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='curratetype')) D "+ 
	                    "ON A.TY_R=D.O JOIN {session_schema}.LAW_U E ON A.ID_UDCL=E.ID",ht));
	            if (rs!=null && rs.next()) {
			        stk_deviza curdata;
			        curdata= new stk_deviza();
			        curdata.db_id=rs.getString("id");
			        curdata.db_note=rs.getString("note");
			        curdata.db_lastmoddate=rs.getString("lastmoddate");
			        curdata.bank=new stk_partner_data();
			        curdata.bank.db_sid=rs.getString("sid_bank");
			        curdata.bank.db_id=rs.getString("id_bank");
			        curdata.db_cur_idc=rs.getString("cur_idc");
			        curdata.db_cur_loc=rs.getString("cur_loc");
			        curdata.db_cur_loc_date=rs.getString("cur_loc_date");
			        // Keeps only the first ten characters of the formatted date.
			        curdata.db_cur_loc_date=curdata.db_cur_loc_date!=null?curdata.db_cur_loc_date.substring(0,10):"";
			        curdata.db_cur_loc_unit=rs.getString("cur_loc_unit");
			        curdata.db_cur_loc_rate=rs.getString("cur_loc_rate");
			        // toString on a null column throws, which turns the whole call into a failure.
			        curdata.db_cur_loc_userid=rs.getString("cur_loc_userid").toString();
			        curdata.db_type_deviza=rs.getString("type_deviza").toString();
			        curdata.db_type_deviza_name=rs.getString("type_deviza_name").toString();
			        curdata.db_type_rate=rs.getString("type_rate").toString();
			        curdata.db_type_rate_name=rs.getString("type_rate_name").toString();
			        curdata.db_type_rate_name=rs.getString("type_rate_name").toString();
			        curdata.db_cur_loc_userid=rs.getString("cur_loc_userid").toString();
			        curdata.cur_loc_username=rs.getString("cur_loc_username").toString();
	                qr.addElement("curdata", curdata);
	            }
			}
			catch (Exception e) {
				sc.log("drop_stk_deviza error", e);
				qr.setJavaMsg(e.getMessage());
				qr.setSuccess(false);
				qr.setStatus("4");
			}
			return qr;
		}
	
	/**
	 * Updates one currency-rate record from the curdata fields. The WHERE clause requires MD to
	 * equal lastmoddate, so a record changed since it was read, or one that does not exist,
	 * updates no row and yields msg_dbopfailed.
	 */
	public QueryResponse mod_stk_deviza(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		
			try {
		        stk_deviza curdata = (stk_deviza) ht.get("curdata");
		        // The record's field map is merged into the request table, so its keys override
		        // any of the same name.
		        ht.putAll(curdata.getHt());
		        
		c.setAutoCommit(true);
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		String systemdate=DateTimeUtility.getSysDate((String) ht.get("lang"));//systemdate munt current_timestamp
        if (systemdate==null) systemdate="NOW";
        ht.put("systemdate", systemdate);
		SQLE.setSessionid((String) ht.get("session_sessionid"));
		
		int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_D SET SID_B = {sid_bank},ID_B = {id_bank},CD = '{cur_idc}',CU = {cur_loc_unit},CL = '{cur_loc}',CR = {cur_loc_rate}," +
				"ID_UDCL = {cur_loc_userid},TY_D = {type_deviza},TY_R = {type_rate},DCL = to_timestamp('{cur_loc_date}','{timeformat}' )," +
				"CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} " +
				"WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}" ,ht));
		if (ret<=0) throw new Exception("msg_dbopfailed");
		qr.addElement("newid",curdata.db_id);
		qr.addElement("userid", ht.get("session_userid"));

			}
	catch (Exception e) {
		sc.log("mod_stk_deviza error", e);
		qr.setJavaMsg(e.getMessage());
		qr.setSuccess(false);
		qr.setStatus("4");
	}
	return qr;
}
	
	/**
	 * Inserts a currency-rate record from curdata. The creator and the ID_UDCL column both take
	 * the session user. newid and userid are returned on success.
	 */
	public QueryResponse new_stk_deviza(Connection c,Hashtable ht) {
		
		QueryResponse qr = new QueryResponse();
		
		// curdata must be present. These lines sit outside the try block, so an exception here
		// reaches the caller instead of becoming a failed response.
		stk_deviza curdata = (stk_deviza) ht.get("curdata");
        ht.putAll(curdata.getHt());
        
        String systemdate=null;

		try {
			c.setAutoCommit(true);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			systemdate=DateTimeUtility.getSysDate((String) ht.get("lang"));//systemdate munt current_timestamp
	        if (systemdate==null) systemdate="NOW";
	        ht.put("systemdate", systemdate);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			
			long ret = SQLE.executeInsertUnique(dbl_sqltxt.decoder(
                  
                    "INSERT INTO {session_schema}.STK_D (" +
                    "ID,SID_B,ID_B,CD,CU,CL,CR,ID_UDCL,TY_D,TY_R,DCL," +
                    "CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (" +
                    "GEN_ID({session_schema}.S_STK_D),{sid_bank},{id_bank},'{cur_idc}',{cur_loc_unit},'{cur_loc}',{cur_loc_rate},{session_userid}," +
                    "{type_deviza},{type_rate},to_timestamp('{cur_loc_date}','{timeformat}' ),'{note}'," +
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL," +
                    "1)" , ht));
			// -2 from executeInsertUnique is reported as an existing record and -1 as a general
			// failure; both set status "4".
			if (ret==-1 || ret==-2) {
				if (ret==-2) qr.setMsg("msg_already_dezizaexists");else qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                qr.setStatus("4");
                c.rollback();
			} else {
				qr.setSuccess(true);
				String out_newid = String.valueOf(ret);
				qr.addElement("newid", out_newid);
				qr.addElement("userid", ht.get("session_userid"));
			}
		} catch (Exception e) {
			sc.log("new_stk_deviza error", e);
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	
	/***************currency orederitem data********************/
	public QueryResponse getdevizalistvector(Connection c,Hashtable ht) {
		// Lists the active currency-rate records that have a currency code and a DCL between bd
		// and the end of day ed, ordered by DCL. Each row becomes a stk_deviza, and the list is
		// returned under v_deviza. Left joins keep a record even when its users or bank are
		// missing.
		QueryResponse qr = new QueryResponse();
		Vector v = new Vector();
		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			
			String systemdate=DateTimeUtility.getSysDate((String) ht.get("lang"));//systemdate munt current_timestamp
	        if (systemdate==null) systemdate="NOW";
	        ht.put("systemdate", systemdate);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			// The localized dictionary texts are merged into ht so that the CASE expressions can
			// fill {currencytype0}, {currencytype1} and {curratetype0} through {curratetype2}.
			Hashtable par_langht = (Hashtable)bl_dict_services.getdict_dataht(c,"currencytype", (String) ht.get("lang"));
           	ht.putAll((Hashtable) par_langht.get("langht"));
            par_langht = (Hashtable) bl_dict_services.getdict_dataht(c,"curratetype", (String) ht.get("lang"));
           	ht.putAll((Hashtable) par_langht.get("langht"));
           	
			// Any TY_D other than 0 shows the currencytype1 text, and any TY_R other than 0 or 1
			// shows the curratetype2 text.
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
					"SELECT  CAST(A.ID AS VARCHAR) AS ID,"+
					"to_char(A.DCL,'{dateformat}') AS TITLE, "+
					"A.ID_UDCL AS TAG0, "+
					"A.ID_UM AS TAG1, "+
					"A.TY_D AS TAG2, "+
					"A.TY_R AS TAG3, "+
					"A.ID_B AS TAG4, "+
					"A.SID_B AS TAG5,"+
					"A.CD AS orderitem_frm_cur_loc_cur_doc,"+ //oderitem (item) 
					"A.CR AS orderitem_cur_loc_rate,"+ 
					"A.CU AS orderitem_cur_loc_unit,"+
					"CASE WHEN A.TY_D = 0 THEN '{currencytype0}' ELSE '{currencytype1}' END AS orderitem_frm_cur_type,"+
					"CASE WHEN A.TY_R=0 THEN '{curratetype0}' WHEN TY_R=1 THEN '{curratetype1}' ELSE '{curratetype2}' END  AS orderitem_frm_cur_rate_type,"+
					"B.N AS orderitem_cur_loc_userid," +
					"P.N AS umasskf_frm_bankname,"+//penzintezet orderitem_cur_loc_userid
					"to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,"+		//mod datum
					"C.N AS msg_userlastmod_hdr,"+		//utolso modosito
					"A.CL AS orderitem_cur_loc,"+
					"A.CMT AS msg_note_hdr,"+ 
					"CU.FN AS tag6 "+
					"FROM "+
					"(SELECT * FROM {session_schema}.STK_D WHERE IV=1 AND CD IS NOT NULL AND  DCL  BETWEEN to_timestamp('{bd}','{dateformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A "+
					"LEFT JOIN {session_schema}.LAW_U B ON A.ID_UDCL=B.ID " +
					"LEFT JOIN {session_schema}.LAW_U  C ON A.ID_UM=C.ID " +
					"LEFT JOIN {session_schema}.LAW_U  CU ON A.ID_U=CU.ID " +
					"LEFT JOIN {session_schema}.v_stk_partner_lst P ON A.SID_B=P.SID  " +
					" ORDER BY DCL", ht));
			stk_deviza deviza_data;
			while (rs!=null && rs.next()) {
				deviza_data = new stk_deviza();
				// Visible columns use form-label aliases, while the hidden ids travel in the TAG
				// columns. The field mapping below follows those aliases.
				deviza_data.db_id=rs.getString("id");
				deviza_data.cur_loc_username=rs.getString("orderitem_cur_loc_userid");//userid name
				deviza_data.db_cur_idc=rs.getString("orderitem_frm_cur_loc_cur_doc");//cur_loc currency doc
				deviza_data.db_cur_loc=rs.getString("orderitem_cur_loc");//cur loc
				deviza_data.db_cur_loc_date=rs.getString("title");//cur loc date
				deviza_data.db_cur_loc_rate=rs.getString("orderitem_cur_loc_rate");
				deviza_data.db_cur_loc_unit=rs.getString("orderitem_cur_loc_unit");
				//hidden col
				deviza_data.db_cur_loc_userid=rs.getString("tag0");
				deviza_data.db_id_usermod=rs.getString("tag1");
				deviza_data.usermod=rs.getString("msg_userlastmod_hdr");
				deviza_data.db_lastmoddate=rs.getString("msg_lastmoddate_hdr");
				deviza_data.db_note=rs.getString("msg_note_hdr");
				deviza_data.db_type_deviza=rs.getString("tag2");
				deviza_data.db_type_deviza_name=rs.getString("orderitem_frm_cur_type");
				deviza_data.db_type_rate=rs.getString("tag3");
				deviza_data.db_type_rate_name=rs.getString("orderitem_frm_cur_rate_type");
				deviza_data.bank=new stk_partner_data();
				deviza_data.bank.db_sid=rs.getString("tag5");
				deviza_data.bank.db_id=rs.getString("tag4");
				deviza_data.bank.db_name=rs.getString("umasskf_frm_bankname");
				deviza_data.usercreat = rs.getString("tag6");
				deviza_data.usermod=rs.getString("msg_userlastmod_hdr");
					v.addElement(deviza_data);
			}
			qr.addElement("v_deviza", v);
		} catch (Exception e) {
			sc.log("getdevizalistvector error", e);
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/*********tax rates (STK_TAX, datastore.stk_tax in taxdata)***************/
	// New SQL takes its values as JDBC parameters; only {session_schema} and {timeformat} are filled
	// by the decoder. The "NULL" and "" of stk_tax.getHt() are written as SQL NULL.

	private static Object tax_val(Hashtable dataht, String key, boolean number) {
		// Treats null, blank and the text "NULL" as no value: null for a numeric column, "" for a
		// text column. Numbers are trimmed and parsed, so " 27 " becomes BigDecimal 27, while
		// non-numeric text throws NumberFormatException.
		String s = (String) dataht.get(key);
		if (s == null || s.trim().length() == 0 || s.trim().compareTo("NULL") == 0) return number ? null : "";
		return number ? (Object) new BigDecimal(s.trim()) : (Object) s;
	}

	// name, short name, type, rate, percentage flag, outer code, note, C1-C5, T1-T5, N1-N5
	private static Object[] tax_values(datastore.stk_tax taxdata) {
		// The 22 values follow TAX_COLS and the insert column order. Index 0–6 hold the name
		// through the note, 7–11 hold C1–C5, 12–16 hold T1–T5 and 17–21 hold N1–N5. For i=1 this
		// sets v[7]=c1, v[12]=t1 and v[17]=n1.
		Hashtable d = taxdata.getHt();
		Object[] v = new Object[22];
		v[0] = tax_val(d, "name", false);
		v[1] = tax_val(d, "short_name", false);
		v[2] = tax_val(d, "type", true);
		v[3] = tax_val(d, "tax_rate", true);
		v[4] = tax_val(d, "is_ptax_rate", true);
		v[5] = tax_val(d, "fid", false);
		v[6] = tax_val(d, "note", false);
		for (int i = 1; i <= 5; i++) {
			v[6 + i] = tax_val(d, "c" + i, true);
			// T values are passed on without trimming; only a missing key becomes "".
			v[11 + i] = d.get("t" + i) == null ? "" : d.get("t" + i);
			v[16 + i] = tax_val(d, "n" + i, true);
		}
		return v;
	}

	private static int tax_update(Connection c, Hashtable ht, String sql, Object[] v) throws SQLException {
		// The decoder fills only brace placeholders. The values are bound by position starting at
		// 1, so their order must match the question marks. The finally block closes the statement
		// even when binding or execution throws.
		java.sql.PreparedStatement ps = c.prepareStatement(dbl_sqltxt.decoder(sql, ht));
		try {
			for (int i = 0; i < v.length; i++) ps.setObject(i + 1, v[i]);
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	/**
	 * Holds 22 placeholders in the same order as tax_values. TY, IPT and C1–C5 are cast to INTEGER
	 * from the BigDecimal binds.
	 */
	private static final String TAX_COLS = "N=?,SN=?,TY=CAST(? AS INTEGER),TR=?,IPT=CAST(? AS INTEGER),FID=?,CMT=?,"
		+ "C1=CAST(? AS INTEGER),C2=CAST(? AS INTEGER),C3=CAST(? AS INTEGER),C4=CAST(? AS INTEGER),C5=CAST(? AS INTEGER),"
		+ "T1=?,T2=?,T3=?,T4=?,T5=?,N1=?,N2=?,N3=?,N4=?,N5=?";

	/** New tax rate from taxdata (stk_tax); newid and userid back. */
	public QueryResponse new_stk_tax(Connection c,Hashtable ht) {
		// Takes an id from the S_STK_TAX sequence first, then inserts with 28 bound values: id,
		// registry id, the 22 tax values, the session user twice and systemdate twice for ED and
		// MD.
		QueryResponse qr = new QueryResponse();
		try {
			datastore.stk_tax taxdata = (datastore.stk_tax) ht.get("taxdata");
			if (taxdata == null) throw new Exception("empty_parameter");
			// session_userid must parse as a long. Because this check comes before the sequence
			// call, a bad user id consumes no new id.
			Long userid = Long.valueOf(String.valueOf(ht.get("session_userid")));
			c.setAutoCommit(true);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			long newid = SQLE.generateId(dbl_sqltxt.decoder("{session_schema}.S_STK_TAX", ht));
			if (newid == -1) throw new Exception("msg_dbopfailed");
			Object[] v = tax_values(taxdata);
			Object[] all = new Object[v.length + 6];
			all[0] = Long.valueOf(newid);
			// A missing, blank or "NULL" registry id is bound as SQL NULL; otherwise it is parsed
			// as a long.
			all[1] = taxdata.db_id_reg == null || taxdata.db_id_reg.id_reg == null || taxdata.db_id_reg.id_reg.trim().length() == 0
				|| taxdata.db_id_reg.id_reg.trim().compareTo("NULL") == 0 ? null : Long.valueOf(taxdata.db_id_reg.id_reg.trim());
			System.arraycopy(v, 0, all, 2, v.length);
			all[v.length + 2] = userid;
			all[v.length + 3] = userid;
			// systemdate must already be in ht in timeformat; unlike the currency methods, there
			// is no fallback here.
			all[v.length + 4] = ht.get("systemdate");
			all[v.length + 5] = ht.get("systemdate");
			int ret = tax_update(c, ht, "INSERT INTO {session_schema}.STK_TAX (ID,ID_REG,N,SN,TY,TR,IPT,FID,CMT,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,"
				+ "ID_U,ID_UM,ED,MD,IV) VALUES (?,?,?,?,CAST(? AS INTEGER),?,CAST(? AS INTEGER),?,?,CAST(? AS INTEGER),CAST(? AS INTEGER),CAST(? AS INTEGER),"
				+ "CAST(? AS INTEGER),CAST(? AS INTEGER),?,?,?,?,?,?,?,?,?,?,?,?,to_timestamp(?,'{timeformat}'),to_timestamp(?,'{timeformat}'),1)", all);
			if (ret <= 0) throw new Exception("msg_dbopfailed");
			qr.addElement("newid", String.valueOf(newid));
			qr.addElement("userid", ht.get("session_userid"));
		} catch (Exception e) {
			sc.log("new_stk_tax error", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/** Changes the tax rate taxdata.db_id; taxdata.db_lastmoddate is its last change as read. */
	public QueryResponse mod_stk_tax(Connection c,Hashtable ht) {
		// Updates one active tax rate with 26 binds: the 22 values, then ID_UM, the new MD, the
		// id, and the last-change text as read. The old MD is compared as to_char text, so a rate
		// changed in the meantime matches no row and fails with msg_dbopfailed.
		QueryResponse qr = new QueryResponse();
		try {
			datastore.stk_tax taxdata = (datastore.stk_tax) ht.get("taxdata");
			if (taxdata == null || taxdata.db_id == null || taxdata.db_lastmoddate == null) throw new Exception("empty_parameter");
			c.setAutoCommit(true);
			Object[] v = tax_values(taxdata);
			Object[] all = new Object[v.length + 4];
			System.arraycopy(v, 0, all, 0, v.length);
			all[v.length] = Long.valueOf(String.valueOf(ht.get("session_userid")));
			all[v.length + 1] = ht.get("systemdate");
			all[v.length + 2] = Long.valueOf(taxdata.db_id.trim());
			all[v.length + 3] = taxdata.db_lastmoddate;
			int ret = tax_update(c, ht, "UPDATE {session_schema}.STK_TAX SET " + TAX_COLS + ",ID_UM=?,MD=to_timestamp(?,'{timeformat}') "
				+ "WHERE IV=1 AND ID=? AND to_char(MD,'{timeformat}')=?", all);
			if (ret <= 0) throw new Exception("msg_dbopfailed");
			qr.addElement("newid", taxdata.db_id);
			qr.addElement("userid", ht.get("session_userid"));
		} catch (Exception e) {
			sc.log("mod_stk_tax error", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/** Drops the tax rates ids. */
	public QueryResponse drop_stk_tax(Connection c,Hashtable ht) {
		// Soft-deletes tax rates one id at a time, setting XD, MD, ID_UD and IV=0. Each update
		// commits on its own, so rates already dropped stay dropped if a later id fails.
		QueryResponse qr = new QueryResponse();
		try {
			String[] in_ids = (String[]) ht.get("ids");
			if (in_ids == null || in_ids.length == 0) throw new Exception("empty_parameter");
			c.setAutoCommit(true);
			int ret = 0;
			// The loop stops at the first null entry. For example, {"3","8",null,"11"} processes
			// only 3 and 8, and if just 8 is found the total of 1 still counts as success.
			for (int i = 0; i < in_ids.length && in_ids[i] != null; i++)
				ret += tax_update(c, ht, "UPDATE {session_schema}.STK_TAX SET XD=to_timestamp(?,'{timeformat}'),MD=to_timestamp(?,'{timeformat}'),ID_UD=?,IV=0 WHERE IV=1 AND ID=?",
					new Object[] {ht.get("systemdate"), ht.get("systemdate"), Long.valueOf(String.valueOf(ht.get("session_userid"))), Long.valueOf(in_ids[i].trim())});
			if (ret <= 0) throw new Exception("msg_dbopfailed");
		} catch (Exception e) {
			sc.log("drop_stk_tax error", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
}
