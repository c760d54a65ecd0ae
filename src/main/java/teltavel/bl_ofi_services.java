package teltavel;

import datastore.DateTimeUtility;
import datastore.a_TableCellData;
import datastore.ofi_inbilldata;
import datastore.ofi_inconnectdocs;
import datastore.ofi_indeliverydata;
import datastore.ofi_inorderdata;
import datastore.ofi_instoremovedata;
import datastore.ofi_matterdata;
import datastore.ofi_partnerdata;
import datastore.ord_order_head;
import datastore.ord_order_item;
import datastore.stm_storemove_head;
import datastore.stm_storemove_item;
import datastore.uma_bejovoszallito;
import datastore.uma_bejovoszallito_tetel;
import datastore.uma_bejovoszamla;
import datastore.uma_bejovoszamla_tetel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

/**
 * Holds no instance state of its own: each method builds a fresh dbl_sqlexecute on the Connection
 * it is given, so a caller can create a new instance per request without sharing anything between
 * calls.
 */
public class bl_ofi_services {
	static prov_Logger sc;
	
	/**
	 * Declared with a void return type, so Java treats this as an ordinary method named like the
	 * class, not as a constructor; new bl_ofi_services() uses the implicit default constructor and
	 * never runs this body.
	 */
	public void bl_ofi_services() {}
	
	/**
	 * returns system date
	 * @return date string
	 */
	public String getsysdate(String lang) {
		// Callers that get null back from this substitute the text NOW() (or NOW in
		// save_nonpublicnote) before putting the value into the table as systemdate.
		return  DateTimeUtility.getSysTime(lang);
	}
	
	/**
	 * Copies only the session keys that are present, because Hashtable rejects null values and a
	 * plain put of a missing key would throw. This gives sub-queries a small table holding schema,
	 * language, user and session ids without carrying over the caller's other keys such as id or
	 * matter_sid.
	 */
	private static void storeSessionParam(Hashtable source,Hashtable dest) {
		if (source.containsKey("session_userid"))
			dest.put("session_userid",source.get("session_userid"));
			
		if (source.containsKey("session_sessionid"))
			dest.put("session_sessionid",source.get("session_sessionid"));
			
		if (source.containsKey("lang"))
			dest.put("lang",source.get("lang"));
			
		if (source.containsKey("session_schema"))
			dest.put("session_schema",source.get("session_schema"));
			
		if (source.containsKey("newmoddate"))
			dest.put("newmoddate",source.get("newmoddate"));
			
	}
	
	/**
	 * Runs one write subfunction as a single transaction: auto-commit off, dispatch on the subfunc
	 * key, commit only when the returned table holds ret true, rollback on any exception or false
	 * ret. A failure comes back as status 4 with success false and the message of the subfunction,
	 * so the caller can show the subfunction's own message key.
	 */
	public QueryResponse ofi_connects(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		Hashtable ans_ht;		
		String msg = "";
		
		try { 
			// Auto-commit off makes the several UPDATE, INSERT and DELETE statements of one
			// subfunction commit or roll back together; this method never turns it back on, which
			// ofi_new_connects does in its finally block.
			c.setAutoCommit(false);
			
			ans_ht = null;
			// A missing subfunc makes the cast-and-compare throw a NullPointerException, which the
			// catch below turns into a failed response like any other error. Only one of the four
			// comparisons can match, and an unknown name leaves ans_ht null.
			if (((String)ht.get("subfunc")).compareTo("new_connects") == 0) ans_ht = new_connects(c,ht);
			if (((String)ht.get("subfunc")).compareTo("drop_connectfordocitem") == 0) ans_ht = drop_connectfordocitem(c,ht);
			if (((String)ht.get("subfunc")).compareTo("drop_connectfordoc") == 0) ans_ht = drop_connectfordoc(c,ht);
			if (((String)ht.get("subfunc")).compareTo("modconnect_for_pm") == 0) ans_ht = modconnect_for_pm(c,ht);
			
			// ret and msg are the keys each of the four subfunctions puts in its result table, so
			// a null table here means the subfunc name matched none of them.
			if (ans_ht == null) throw new Exception("missing_ret");
			// A false ret is turned into an exception so that the single rollback path below
			// handles it; the subfunction's own msg becomes the response message, and an absent
			// msg is reported as missing_msg instead.
			if (!(Boolean) ans_ht.get("ret")) {
				if (ans_ht.get("msg") == null) throw new Exception("missing_msg");
				throw new Exception((String) ans_ht.get("msg"));
			}
			
			// The commit is reached only after the subfunction has reported success, so partial
			// work of a failed subfunction is never made permanent here.
			c.commit();
			// On the success path msg is still the empty string, so the response carries an empty
			// msg element.
			qr.addElement("msg",msg);				
		}
			
		catch(Exception e) { 
			// Uses the exception message, or toString when there is none, as happens for a
			// NullPointerException from a missing key.
			msg = (e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setMsg(msg);
			qr.setStatus("4");
			qr.setSuccess(false);
			
			// A failing rollback is ignored on purpose so that the response still reports the
			// original error instead of the rollback error.
			try {
				c.rollback();
				qr.addElement("msg",msg);
			} catch (Exception e1) {}
		}		
		
		return qr;
	}
		
	/**
	 * modifies matter for connected partnermatter
	 * @param c connection
	 * @param ht Hashtable
	 * @return HashTable with keys: msg, ret:boolean
	 * 
	 * Parameters:
	 * 		matter_sid 
	 * 		partnermatter_sid 
	 * 		partner_sid 
	 * 		
	 */
	public Hashtable modconnect_for_pm(Connection c,Hashtable ht) {
		String[] par = {"partnermatter_sid","matter_sid","partner_sid"};
		String sqltxt;
		String systemdate;
		String msg;
		boolean bret;
		
		Hashtable pmht;
		
		Hashtable out_ht = new Hashtable();
		dbl_sqlexecute SQLE;
		
		msg = "";
		bret = false;
		pmht = null;
		
		// Debug logging of the whole parameter table happens only when prov_Servlet.sqldebug is
		// set.
		if (prov_Servlet.sqldebug) sc.log("modconnect_for_pm ht="+ht);
		SQLE = new dbl_sqlexecute(c);
		
		try {
			// systemdate is put into the caller's table so that the {systemdate} placeholders of
			// all three UPDATEs and of modconnect_for_m get the same timestamp.
			systemdate = getsysdate(( String ) ht.get("lang"));
			if (systemdate == null) systemdate = new String("NOW()");
			ht.put("systemdate",systemdate);	
			
			// Re-points the connections of this partner matter and partner to the new matter and
			// stamps MD; only rows with IR=0 are changed, rows with any other IR value keep their
			// old matter.
			sqltxt = "UPDATE {session_schema}.OFI_C SET M_SID={matter_sid}, "+
				 "MD=to_timestamp('{systemdate}','{timeformat}') "+
				 "WHERE IR=0 AND PM_SID={partnermatter_sid} "+
				 " AND P_SID={partner_sid}"; 
				
			int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
			
			// A negative count counts as failure; zero matching rows is accepted, so a partner
			// matter without connections is not an error.
			if (ret < 0) throw new Exception("msg_modconnect_pm_failed");						
			
			// modconnect_for_m receives the same table, so partnermatter_sid is already set and
			// its own UMA_PMTR lookup is skipped; it then runs its OFI_C update over the IR=0 rows
			// of this matter_sid and partner_sid.
			pmht = modconnect_for_m(c,ht);
			// Null result, missing ret and false ret all raise the same message; the caller's
			// rollback then also undoes the OFI_C update above.
			if (pmht == null) throw new Exception("msg_modconnect_pm_failed");
			if (pmht.get("ret") == null) throw new Exception("msg_modconnect_pm_failed");
			if (!(Boolean)pmht.get("ret")) throw new Exception("msg_modconnect_pm_failed");
			
			// LAB_CI rows that reference the partner matter through ID_PM take the new matter in
			// SID_M; ID_UM is set from session_userid, which must therefore be in the table.
			sqltxt = "UPDATE {session_schema}.LAB_CI SET SID_M = {matter_sid},"+
					"ID_UM = {session_userid},"+
					"MD = to_timestamp('{systemdate}','{timeformat}') "+
					"WHERE ID_PM={partnermatter_sid}";
			
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
			
			if (ret < 0) throw new Exception("msg_modconnect_pm_failed");
			
			// Same change for LAB_CI rows that reference the partner matter through ID_PACKPM,
			// written into SID_PACK instead.
			sqltxt = "UPDATE {session_schema}.LAB_CI SET SID_PACK = {matter_sid},"+
					"ID_UM = {session_userid},"+
					"MD = to_timestamp('{systemdate}','{timeformat}') "+ 
					"WHERE ID_PACKPM={partnermatter_sid}";
				
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
						
			if (ret < 0) throw new Exception("msg_modconnect_pm_failed");
			
			// Reached only when all three UPDATEs and the nested call passed their checks.
			bret = true;			
		} catch (Exception e) {
			 // No rollback happens here; the method only reports ret false and leaves rollback to
			 // ofi_connects, which owns the transaction.
			 sc.log("modconnect_for_pm error",e);
			 msg = (e.getMessage() != null ? e.getMessage() : e.toString());
			 bret = false;
		}
		
		out_ht .put("msg",msg);
		// The result always holds both keys, msg empty on success, which is what ofi_connects
		// checks.
		out_ht .put("ret",new Boolean(bret));		
		
		return out_ht;
	}
	
	/**
	 * modifies matter for connected partnermatter
	 * @param c connection
	 * @param ht Hashtable
	 * @return HashTable with keys: msg, ret:boolean
	 * 
	 * Parameters:
	 * 		matter_sid 
	 * 		partner_sid 
	 * 		
	 */
	public static Hashtable modconnect_for_m(Connection c,Hashtable ht) {		
		String[] par = {"matter_sid","partner_sid"};
		
		String sqltxt;
		String systemdate;
		String msg;
		Hashtable pm_ht;
		boolean bret;
		
		Hashtable out_ht = new Hashtable();
		dbl_sqlexecute SQLE;
		
		systemdate = null;
		sqltxt = null;
		msg = "";
		bret = false;
		pm_ht = null;
		
		SQLE = new dbl_sqlexecute(c); 
		
		try {	
			// systemdate is put into the caller's table, overwriting any value an outer call such
			// as modconnect_for_pm already put there.
			systemdate  = DateTimeUtility.getSysTime(( String ) ht .get( "lang" ));
			if (systemdate == null) systemdate = new String("NOW()");
			ht.put("systemdate",systemdate);	
				
			// Only when the caller gave no partnermatter_sid is it looked up in UMA_PMTR among
			// rows with ELL=1 for this matter and partner.
			if (ht.get("partnermatter_sid") == null) {
				// The row is read back through the lower-case alias partnermatter_id; the other
				// two columns are selected but not copied out.
				sqltxt = "SELECT CAST(ID AS VARCHAR) AS partnermatter_id,NM AS partnermatter_name,"+
							"CAST(PCSZ AS VARCHAR) AS partnermatter_csz FROM {session_schema}.UMA_PMTR "+
							"WHERE ELL=1 AND M_SID={matter_sid}"+
							" AND P_SID={partner_sid}";
							
				pm_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt,ht));
				
				if (pm_ht!=null) {
					// The found id is written into the caller's table, so it stays visible to the
					// caller after this method returns.
					if (pm_ht.get("partnermatter_id") != null) 
						ht.put("partnermatter_sid",pm_ht.get("partnermatter_id"));
				}
			}
			
			// Without a partner matter, from the caller or from the lookup, no update runs and the
			// method still reports success.
			if (ht.get("partnermatter_sid") != null) {
				// The update touches only rows with IR=0 of this matter and partner, and stamps MD
				// with systemdate.
				sqltxt = "UPDATE {session_schema}.OFI_C SET M_SID={matter_sid}, "+
						"MD=to_timestamp('{systemdate}','{timeformat}') "+
						"WHERE IR=0"+
						" AND M_SID={matter_sid} AND P_SID={partner_sid}"; 
							
				int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
						
				// A negative count is failure; zero rows is accepted.
				if (ret < 0) throw new Exception("msg_modconnect_pm_failed");					
			}
			
			bret = true;
				
		} catch (Exception e) {
			// Logs under the modconnect_for_pm label and returns ret false with the message; the
			// transaction is left to the caller.
			sc.log("modconnect_for_pm error",e);
			msg = (e.getMessage() != null ? e.getMessage() : e.toString());
			bret = false;
		}
		
		out_ht.put("msg",msg);
		out_ht.put("ret",new Boolean(bret));
		
		return out_ht;
	}
	
	/**
	 * Removes the connections of a document head of the given doctype
	 * and deletes the OFI_C rows left without any document
	 * @param c Connection
	 * @param ht Hashtable with keys:
	 * 							doctype
	 * 							head_id
	 * 						 
	 * @return Hashtable with keys: msg, ret:boolean
	 */
	public static Hashtable drop_connectfordoc(Connection c,Hashtable ht) {		
		String[] par = {"doctype","head_id"};	
		// Both arrays are indexed by doctype: 0 order, 1 bill, 2 delivery, 3 store move, 4
		// financial, the same numbering as the CASE branches of the UPDATE below.
		String[] headname = {"ID_OH","ID_BH","ID_DH","ID_MH","ID_FH"};
		String[] itemname = {"ID_OI","ID_BI","ID_DI","ID_MI","ID_FI"};
		String sqltxt, systemdate, msg;		
		String par_doctype;
		int ret, idoctype;
		
		boolean bret;
		
		Hashtable out_ht = new Hashtable();
		dbl_sqlexecute SQLE;
		
		sqltxt = null;
		msg = "";
		par_doctype = null;
		idoctype = 0;
		bret = false;
		
		try {
			 
			// Each key named in par must be present; the failure message is empty_parameter
			// followed directly by the missing key's name, e.g. empty_parameterhead_id.
			if (par != null)
				for (int i = 0; i < par.length; i ++)
					if (ht .get( par[ i ] ) == null)
						throw new Exception("empty_parameter"+par[i]);
					 
			par_doctype = (String) ht .get( "doctype" );
			// doctype must be an integer text from 0 to 4: a non-number throws
			// NumberFormatException, and any other number throws ArrayIndexOutOfBoundsException at
			// the array lookups; both end as ret false.
			idoctype = new Integer(par_doctype).intValue();
			
			SQLE = new dbl_sqlexecute(c); 
			
			systemdate  = DateTimeUtility.getSysTime(( String ) ht .get( "lang" ));
			if (systemdate == null) systemdate = new String("NOW()");
			ht.put("systemdate",systemdate);	
			// headname and itemname go into the table so the SQL can use them as column names;
			// doctype 2 gives WHERE ID_DH={head_id}.
			ht.put("headname",headname[idoctype]);
			ht.put("itemname",itemname[idoctype]);
			
			// On every connection of this head, only the head and item columns of the given
			// doctype become NULL, links to other documents stay, and IR is reset to 0. For
			// doctype 1 only ID_BH and ID_BI are cleared.
			sqltxt = "UPDATE {session_schema}.OFI_C SET IR=0,"+
					"ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,"+
					"ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,"+
					"ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,"+
					"ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,"+
					"ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,"+
					"ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,"+
					"ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,"+
					"ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,"+
					"ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,"+
					"ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END, "+
					"MD=to_timestamp('{systemdate}','{timeformat}')"+
					" WHERE {headname}={head_id}";			
			
			// A negative count is failure; a head without connections updates zero rows and still
			// succeeds.
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
						
			if (ret < 0) throw new Exception("msg_dropconnect_failed");									
			
			// Rows whose five head columns are all NULL no longer link any document and are
			// deleted; the condition covers the whole table, not only the rows just cleared, so
			// any such row left by earlier operations goes too.
			sqltxt = "DELETE FROM {session_schema}.OFI_C WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL";
						
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
						
			if (ret < 0) throw new Exception("msg_dropconnect_failed");
			
			bret = true;	
		} catch (Exception e) {
			sc.log("drop_connectfordoc error",e);
			msg = (e.getMessage() != null ? e.getMessage() : e.toString());
			bret = false;
		}
		
		out_ht .put("msg",msg);
		out_ht .put("ret",new Boolean(bret));
					
		return out_ht;
	}	
	
	/**
	 * Deletes doctype and docitem 
	 * @param c Connection
	 * @param ht Hashtable with keys: doctype,head_id,item_id 
	 * @return Hashtable with keys: msg, ret:boolean
	 */
	public static Hashtable drop_connectfordocitem(Connection c,Hashtable ht) {
		// Same checks and array lookups as drop_connectfordoc, with item_id also required.
		String[] par = {"doctype","head_id","item_id"};	
		String[] headname = {"ID_OH","ID_BH","ID_DH","ID_MH","ID_FH"};
		String[] itemname = {"ID_OI","ID_BI","ID_DI","ID_MI","ID_FI"};		
		String sqltxt, systemdate, msg;
		String par_doctype;
		int ret, idoctype; 
		
		boolean bret;
					
		Hashtable out_ht = new Hashtable();
		dbl_sqlexecute SQLE;
		Object val;
		
		sqltxt = null;
		msg = "";
		bret = false;
		par_doctype = null;
		idoctype = 0;
		
		try {
						
			if (par != null)
				for (int i = 0; i < par.length; i ++)
					if (ht.get(par[i]) == null)
						throw new Exception("empty_parameter"+par[i]);	
			
			par_doctype = (String) ht .get( "doctype" );
			// doctype must parse and lie between 0 and 4 for the array lookups below, otherwise
			// the call ends with ret false.
			idoctype = new Integer(par_doctype).intValue();				
					 
			SQLE = new dbl_sqlexecute(c); 
	
			systemdate  = DateTimeUtility.getSysTime(( String ) ht .get( "lang" ));
			if (systemdate == null) systemdate = new String("NOW()");
			ht.put("systemdate",systemdate);	
			ht.put("headname",headname[idoctype]);
			ht.put("itemname",itemname[idoctype]);	
			
			// Checks first whether a connection for this head and item exists; when none does,
			// nothing changes and ret is still true.
			sqltxt = "SELECT ID FROM {session_schema}.OFI_C "+
					" WHERE {headname}={head_id} AND {itemname}={item_id}";
			
			// executeQuery_value yields a single value; only whether it is null is used to decide.
			val = SQLE.executeQuery_value(dbl_sqltxt.decoder(sqltxt,ht));
						
			if (val != null)	{
				
				sc.log("rs NEM null");
				
				sc.log("rs els\ufffd eleme"+val);				
				
				// Same clearing as in drop_connectfordoc, limited to the rows of this one head and
				// item; IR goes back to 0 and MD gets systemdate.
				sqltxt = "UPDATE {session_schema}.OFI_C SET IR=0,"+
						"ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,"+
						"ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,"+
						"ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,"+
						"ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,"+
						"ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,"+
						"ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,"+
						"ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,"+
						"ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,"+
						"ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,"+
						"ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END, "+
						"MD=to_timestamp('{systemdate}','{timeformat}') "+
						"WHERE {headname}={head_id} AND {itemname}={item_id}"; 
				
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
												
				// Here zero updated rows is a failure (<= 0), unlike in drop_connectfordoc,
				// because the SELECT above has just found at least one matching row.
				if (ret <= 0) throw new Exception("msg_dropconnect_failed");
				
				// delete if all docitem is null
				
				sqltxt = "DELETE FROM {session_schema}.OFI_C WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL";
				
				// Removes every row left with no head at all, including the one just cleared when
				// it linked only this document.
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
				
				if (ret < 0) throw new Exception("msg_dropconnect_failed");
				
			} else sc.log("rs null");
			
			bret = true;
				
		} catch (Exception e) {
			 sc.log("drop_connectfordocitem error",e);
			 msg = (e.getMessage() != null ? e.getMessage() : e.toString());
			 bret = false;
		}	
		
		out_ht .put("msg",msg);
		out_ht .put("ret",new Boolean(bret));
		
		return out_ht;
	}
		
		
	/**
	 * new or modify connect
	  @param c Connection
	  @param ht Hashtable with keys: 
	  				doctype,
	  				v_condocs:Vector(ofi_inconnectdocs),
	  				ofitype,
	  				ofiitemtype,
	  				lang
	 * @return Hashtable with keys: msg, ret:boolean, on split: id+connect id, md 						
	 */
	public static Hashtable new_connects(Connection c,Hashtable ht) {
		// doctype and v_condocs are required; every other value is taken from each element of
		// v_condocs.
		String[] par = {"doctype","v_condocs"};
		String par_doctype,doctypestr,sqltxt,systemdate;
		String headstr,itemstr,msg, readymsg, ofitype,ofiitemtype;
		
		int ret,v_len,doctype;
		long lret;
		
		String netto;
		String docitem_id,dochead_id;
		
		boolean bret;
				
		Hashtable out_ht = new Hashtable();
		Hashtable data_ht;
		dbl_sqlexecute SQLE;
		
		double dbnetto,docnetto;
		
		ofi_inconnectdocs condoc;
		Vector v_condocs; 
		
		dbnetto = 0.0;
		docnetto = 0.0;
		
		par_doctype = null;
		doctypestr = null;
		sqltxt = null;
		dochead_id = null;
		docitem_id = null;
		bret = false;
		msg = "";
		v_condocs = null;
				
		try {		 
			 // A missing key fails with empty_parameter followed by the key name.
			 if (par != null)
				for (int i = 0; i < par.length; i ++)
					if (ht.get(par[i]) == null)
						throw new Exception("empty_parameter"+par[i]);	
			 
			par_doctype = (String) ht .get( "doctype" );
			// v_condocs must be a Vector of ofi_inconnectdocs; an empty vector fails with
			// empty_parameter.
			v_condocs = (Vector) ht .get( "v_condocs" );
			sc.log("doctype="+par_doctype);
			sc.log("v_condocs="+v_condocs);
			
			if ((v_len = v_condocs.size()) == 0) throw new Exception("empty_parameter");
						
			// doctype selects the switch branch below and is also pasted into the SQL as
			// {doctype}.
			doctype = Integer.parseInt(par_doctype);			
			
			 readymsg = "newitem_denied_ready";
			 ofitype = (String) ht .get( "ofitype");
			// ofitype is stored in TY of new rows. getconnects tests TY by position with LIKE
			// patterns such as '_1%' for doctype 1, so the default 11111 makes a new row eligible
			// for every document type.
			if (ofitype == null) ofitype = "11111";
			ofiitemtype = (String) ht .get( "ofiitemtype");
			// ofiitemtype is stored unquoted in TY_I; getconnects filters with TY_I IN (...),
			// whose own default is also 0.
			if (ofiitemtype == null) ofiitemtype = "0";		
			
			SQLE = new dbl_sqlexecute(c); 			
			
			systemdate  = DateTimeUtility.getSysTime(( String ) ht .get( "lang" ));
			if (systemdate == null) systemdate = new String("NOW()");
			// One timestamp is used for ED and MD of every row written in this call.
			ht.put("systemdate",systemdate);	
			
			doctypestr = "";			
			
			// Elements are processed in order; an exception on any element stops the loop, and the
			// false ret makes ofi_connects roll back the elements already written as well.
			for (int i = 0; i < v_len; i++) {
				condoc = (ofi_inconnectdocs) v_condocs.elementAt(i);
				
				netto = "";
				// The switch picks, per doctype, where the net amount and the head and item ids
				// come from. Doctype 4 and other values match no case, so netto stays the empty
				// string and cannot be parsed below.
				switch (doctype) {
					case 0:
						if (condoc.order == null) throw new Exception("empty_parameter_order");
						if (condoc.order.headdata == null) throw new Exception("empty_parameter_order");
						if (condoc.order.itemdata == null) throw new Exception("empty_parameter_order");
						if (condoc.order.itemdata.db_netto_receipt == null) throw new Exception("empty_parameter_order");
				
						netto = condoc.order.itemdata.db_netto_receipt;
						dochead_id = condoc.order.headdata.db_id;
						docitem_id = condoc.order.itemdata.db_id;
						// doctypestr is the prefix of the table keys for head and item id: order
						// gives orderhead_id and orderitem_id, the names used as placeholders in
						// the SQL.
						doctypestr = "order";
					break;
					case 1:
						if (condoc.bill == null) throw new Exception("empty_parameter_bill");
						if (condoc.bill.headdata == null) throw new Exception("empty_parameter_bill");
						if (condoc.bill.itemdata == null) throw new Exception("empty_parameter_bill");
						if (condoc.bill.getNetto() == null) throw new Exception("empty_parameter_bill");
				
						netto = condoc.bill.getNetto();
						dochead_id = condoc.bill.getId();
						docitem_id = condoc.bill.getItemId();
						// Bills are read through accessor methods rather than fields; any null
						// among them fails with empty_parameter_bill.
						doctypestr = "bill";
					break;
					case 2:
						if (condoc.delivery == null) throw new Exception("empty_parameter_deliv");
						if (condoc.delivery.headdata == null) throw new Exception("empty_parameter_deliv");
						if (condoc.delivery.itemdata == null) throw new Exception("empty_parameter_deliv");
						if (condoc.delivery.getNetto() == null) throw new Exception("empty_parameter_deliv");
				
						netto = condoc.delivery.getNetto();
						dochead_id = condoc.delivery.getId();
						docitem_id = condoc.delivery.getItemId();
						doctypestr = "deliv";
					break;
					case 3:
						if (condoc.storemove == null) throw new Exception("empty_parameter_storemove");
						if (condoc.storemove.headdata == null) throw new Exception("empty_parameter_storemove");
						if (condoc.storemove.itemdata == null) throw new Exception("empty_parameter_storemove");
						if (condoc.storemove.itemdata.db_netto == null) throw new Exception("empty_parameter_storemove");
				
						netto = condoc.storemove.itemdata.db_netto;
						dochead_id = condoc.storemove.headdata.id;
						docitem_id = condoc.storemove.itemdata.id;
						// The prefix move matches the movehead_id and moveitem_id placeholders.
						doctypestr = "move";
					break;
				}	
						
				// condoc.partnerdata and condoc.matterdata are read right after this call.
				condoc.fillBasedata(par_doctype);
				
				try {
					// The net amount must be a number; a non-numeric or empty value fails with
					// empty_parameter.
					docnetto = Double.valueOf(netto).doubleValue();
				} catch (Exception e_netto) {
					throw new Exception("empty_parameter");
				}				
				
				// Every placeholder of the INSERT is reset on each element, so ids of the previous
				// element cannot leak into this one; only the current doctype's head and item keys
				// are overwritten further down.
				ht.put("partnersid",condoc.partnerdata.partner_sid);
				// Missing matter or partner matter become the text NULL, because the values are
				// pasted into the SQL and must form the SQL literal.
				ht.put("partnermatter_id",(condoc.matterdata.partnermatter_id == null ? "NULL" : condoc.matterdata.partnermatter_id));
				ht.put("matter_sid",(condoc.matterdata.matter_sid == null ? "NULL" : condoc.matterdata.matter_sid));
				ht.put("billhead_id","NULL");
				ht.put("billitem_id","NULL");
				ht.put("orderhead_id","NULL");
				ht.put("orderitem_id","NULL");
				ht.put("delivhead_id","NULL");
				ht.put("delivitem_id","NULL");
				ht.put("movehead_id","NULL");
				ht.put("moveitem_id","NULL");
				ht.put("finanhead_id","NULL");
				ht.put("finanitem_id","NULL");
				ht.put("isready","0");
				// lastmoddate is the MD the caller read; the modify branch changes the row only
				// while MD still equals it.
				ht.put("lastmoddate",(condoc.getLastmoddate() == null ? "NULL" : condoc.getLastmoddate()));
				// id is NULL for a new connection; otherwise it names the row to read and change.
				ht.put("id",(condoc.connect_id == null ? "NULL" : condoc.connect_id));
				// netto is re-rendered from the parsed double, so "12" becomes "12.0" in the SQL.
				ht.put("netto",String.valueOf(docnetto));				
				
				// e.g. bill plus head_id gives the key billhead_id, overwriting the NULL set
				// above.
				headstr = doctypestr.concat("head_id");
				ht.put(headstr,dochead_id);
				itemstr = doctypestr.concat("item_id");
				ht.put(itemstr,docitem_id);
				// doctype is also the B_TY value and the selector of the CASE branches in the
				// UPDATEs.
				ht.put("doctype",par_doctype);
				ht.put("ofitype",ofitype);
				ht.put("ofiitemtype",ofiitemtype);	
												
				
				Hashtable ansht = null;
				
				// With no matter on the element, the matter is looked up from the partner matter;
				// when partnermatter_id is also NULL the query compares ID=NULL and finds no row.
				if ( ((String)ht.get("matter_sid")).compareTo("NULL") == 0) {
					sqltxt = "SELECT CAST(M_SID AS VARCHAR) AS matter_sid FROM {session_schema}.UMA_PMTR WHERE ELL=1 AND ID={partnermatter_id}";
					ansht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt,ht));
				}	
								
				// A found matter_sid of 0 is ignored and the literal NULL stays.
				if (ansht != null && ansht.get("matter_sid") != null && ((String)ansht.get("matter_sid")).compareTo("0") != 0 ) ht.put("matter_sid",ansht.get("matter_sid"));
						
				// No connect_id means a new connection row; otherwise the existing row is changed,
				// and possibly split in two.
				if (condoc.connect_id == null) {									
					// GEN_ID on the S_OFI_C sequence supplies the ID. ED and MD get systemdate,
					// B_TY the doctype, IR the isready value 0, IV 1; TY is inserted as quoted
					// text and TY_I unquoted.
					sqltxt = "INSERT INTO {session_schema}.OFI_C (ID,P_SID,PM_SID,M_SID,NET,ID_BH,ID_BI,"+
							"ID_OH,ID_OI,ID_DH,ID_DI,ID_MH,ID_MI,ID_FH,ID_FI,ED,B_TY,IR,MD,IV,TY,TY_I) "+
							"VALUES "+															
							"(GEN_ID({session_schema}.S_OFI_C),"+
							"{partnersid},"+
							"{partnermatter_id},"+
							"{matter_sid},"+
							"{netto},"+
							"{billhead_id},"+
							"{billitem_id},"+
							"{orderhead_id},"+
							"{orderitem_id},"+
							"{delivhead_id},"+							
							"{delivitem_id},"+
							"{movehead_id},"+
							"{moveitem_id},"+
							"{finanhead_id},"+
							"{finanitem_id},"+
							"to_timestamp('{systemdate}','{timeformat}'),"+
							"{doctype},"+
							"{isready},"+
							"to_timestamp('{systemdate}','{timeformat}'),"+
							"1,'{ofitype}',{ofiitemtype})";				
					
					// -1 from executeInsert is failure.
					lret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,ht)); 
					
					if (lret == -1) throw new Exception("msg_newconnect_failed");
			
				} else {
					// modify connect
					sqltxt = "SELECT CAST(ID AS VARCHAR) AS id,CAST(P_SID AS VARCHAR) AS partnersid,CAST(PM_SID AS VARCHAR) AS partnermatter_id,"+
							"CAST(M_SID AS VARCHAR) AS matter_sid,CAST(NET AS VARCHAR) AS netto,CAST(ID_BH AS VARCHAR) AS billhead_id,"+ 
							"CAST(ID_BI AS VARCHAR) AS billitem_id,CAST(ID_OH AS VARCHAR) AS orderhead_id,CAST(ID_OI AS VARCHAR) AS orderitem_id,"+
							"CAST(ID_DH AS VARCHAR) AS delivhead_id,CAST(ID_DI AS VARCHAR) AS delivitem_id,CAST(ID_MH AS VARCHAR) AS movehead_id,CAST(ID_MI AS VARCHAR) AS moveitem_id,"+
							"CAST(ID_FH AS VARCHAR) AS finanhead_id,CAST(ID_FI AS VARCHAR) AS finanitem_id,CAST(B_TY AS VARCHAR) AS kezdo_tipus,CAST(IR AS VARCHAR) AS isready "+														
							"FROM {session_schema}.OFI_C WHERE ID = {id} "+
							"AND MD=to_timestamp('{lastmoddate}','{timeformat}')";																										
					// The stored row is read only if its MD still equals the lastmoddate the
					// caller holds; when the row has changed since, no row comes back and the call
					// fails.
					data_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt,ht));		
					
					if (data_ht == null) throw new Exception("msg_connectdata_not_found");
					
					netto = (String) data_ht.get("netto");
					
					// A row without NET cannot be compared with the document amount and is treated
					// like a changed row.
					if (netto == null) throw new Exception("msg_connectdata_not_found_or_modified");

					try {
						dbnetto = Double.valueOf(netto).doubleValue();
					} catch (Exception e_netto) {
						throw new Exception("msg_connectdata_not_found_or_modified");
					}
					
					
					// Compares the stored NET with the document item's net. Equal: the row just
					// gains this document's ids. Stored less: the row keeps its amount and a new
					// row takes the rest. Stored more: a copy takes the leftover and the original
					// is narrowed to the document amount. Doubles are compared exactly.
					if (dbnetto == docnetto) {
						// PM_SID and M_SID are filled only where still NULL, so an existing
						// partner matter or matter is kept; only this doctype's head and item pair
						// is set; MD moves to systemdate under the lastmoddate check, so a
						// concurrent change makes the count 0 and the call fail.
						sqltxt = "UPDATE {session_schema}.OFI_C "+
								 "SET PM_SID = CASE WHEN PM_SID IS NULL THEN {partnermatter_id} ELSE PM_SID END,"+
								 "M_SID = CASE WHEN M_SID IS NULL THEN {matter_sid} ELSE M_SID END ,"+
								 "NET = {netto},"+
								 "ID_BH = CASE WHEN {doctype}=1 THEN {billhead_id} ELSE ID_BH END,"+
								 "ID_BI = CASE WHEN {doctype}=1 THEN {billitem_id} ELSE ID_BI END,"+
								 "ID_OH = CASE WHEN {doctype}=0 THEN {orderhead_id} ELSE ID_OH END,"+
								 "ID_OI = CASE WHEN {doctype}=0 THEN {orderitem_id} ELSE ID_OI END,"+
								 "ID_DH = CASE WHEN {doctype}=2 THEN {delivhead_id} ELSE ID_DH END,"+
								 "ID_DI = CASE WHEN {doctype}=2 THEN {delivitem_id} ELSE ID_DI END,"+
								 "ID_MH = CASE WHEN {doctype}=3 THEN {movehead_id} ELSE ID_MH END,"+
								 "ID_MI = CASE WHEN {doctype}=3 THEN {moveitem_id} ELSE ID_MI END,"+
								 "ID_FH = CASE WHEN {doctype}=4 THEN {finanhead_id} ELSE ID_FH END,"+
								 "ID_FI = CASE WHEN {doctype}=4 THEN {finanitem_id} ELSE ID_FI END, "+
								 "MD=to_timestamp('{systemdate}','{timeformat}') "+
								 "WHERE MD=to_timestamp('{lastmoddate}','{timeformat}') "+
								 "AND ID = {id}";	
						
						ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
									
						if (ret <= 0) throw new Exception("msg_modconnect_failed");																
	
					} else if (dbnetto < docnetto){
						// Example: stored 60, document 100. This row keeps NET 60 and gets the
						// document's ids.
						ht.put("netto",String.valueOf(dbnetto));
						
						sqltxt = "UPDATE {session_schema}.OFI_C "+
								 "SET PM_SID = CASE WHEN PM_SID IS NULL THEN {partnermatter_id} ELSE PM_SID END,"+
								 "M_SID = CASE WHEN M_SID IS NULL THEN {matter_sid} ELSE M_SID END ,"+
								 "NET = {netto},"+
								 "ID_BH = CASE WHEN {doctype}=1 THEN {billhead_id} ELSE ID_BH END,"+
								 "ID_BI = CASE WHEN {doctype}=1 THEN {billitem_id} ELSE ID_BI END,"+
								 "ID_OH = CASE WHEN {doctype}=0 THEN {orderhead_id} ELSE ID_OH END,"+
								 "ID_OI = CASE WHEN {doctype}=0 THEN {orderitem_id} ELSE ID_OI END,"+
								 "ID_DH = CASE WHEN {doctype}=2 THEN {delivhead_id} ELSE ID_DH END,"+
								 "ID_DI = CASE WHEN {doctype}=2 THEN {delivitem_id} ELSE ID_DI END,"+
								 "ID_MH = CASE WHEN {doctype}=3 THEN {movehead_id} ELSE ID_MH END,"+
								 "ID_MI = CASE WHEN {doctype}=3 THEN {moveitem_id} ELSE ID_MI END,"+
								 "ID_FH = CASE WHEN {doctype}=4 THEN {finanhead_id} ELSE ID_FH END,"+
								 "ID_FI = CASE WHEN {doctype}=4 THEN {finanitem_id} ELSE ID_FI END, "+
								 "MD=to_timestamp('{systemdate}','{timeformat}') "+
								 "WHERE MD=to_timestamp('{lastmoddate}','{timeformat}') "+
								 "AND ID = {id}";			
					
						// Zero rows means the row changed since it was read, and the call fails.
						ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
						
						if (ret <= 0) throw new Exception("msg_modconnect_failed");	
						
						// The remainder, 100 − 60 = 40 in the example, goes into a new row. Unlike
						// the original, the new row links only this doctype's document, because
						// every other head and item placeholder in the table is NULL.
						ht.put("netto",String.valueOf(docnetto - dbnetto));
						
						// Same column list as the new-connection INSERT, with netto now the
						// remainder.
						sqltxt = "INSERT INTO {session_schema}.OFI_C (ID,P_SID,PM_SID,M_SID,NET,ID_BH,ID_BI,"+
								"ID_OH,ID_OI,ID_DH,ID_DI,ID_MH,ID_MI,ID_FH,ID_FI,ED,B_TY,IR,MD,IV,TY,TY_I) "+
								"VALUES "+											
								"(GEN_ID({session_schema}.S_OFI_C),"+
								"{partnersid},"+
								"{partnermatter_id},"+
								"{matter_sid},"+
								"{netto},"+
								"{billhead_id},"+
								"{billitem_id},"+
								"{orderhead_id},"+
								"{orderitem_id},"+
								"{delivhead_id},"+							
								"{delivitem_id},"+
								"{movehead_id},"+
								"{moveitem_id},"+
								"{finanhead_id},"+
								"{finanitem_id},"+
								"to_timestamp('{systemdate}','{timeformat}'),"+
								"{doctype},"+
								"{isready},"+
								"to_timestamp('{systemdate}','{timeformat}'),"+
								"1,'{ofitype}',{ofiitemtype})";					
						
						lret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,ht)); 								
	
						if (lret == -1) throw new Exception("msg_newconnect_failed");
						
						
					} else if (dbnetto > docnetto) {
						
						// Example: stored 100, document 60. The copy gets NET 40.
						ht.put("netto",String.valueOf(dbnetto - docnetto));						
						
						// INSERT ... SELECT copies every link, type and flag of the original row
						// with a new ID and the leftover NET, and only while the original's MD
						// still equals lastmoddate.
						sqltxt =  "INSERT INTO {session_schema}.OFI_C (ID,P_SID,PM_SID,M_SID,NET,ID_BH,ID_BI,"+
						        "ID_OH,ID_OI,ID_DH,ID_DI,ID_MH,ID_MI,ID_FH,ID_FI,ED,B_TY,IR,MD,IV,TY,TY_I) "+
						        "SELECT "+
						        "GEN_ID({session_schema}.S_OFI_C),P_SID,PM_SID,M_SID,{netto} AS NET,ID_BH,ID_BI,"+
						        "ID_OH,ID_OI,ID_DH,ID_DI,ID_MH,ID_MI,ID_FH,ID_FI,"+
						        "to_timestamp('{systemdate}','{timeformat}'),B_TY,IR,to_timestamp('{systemdate}','{timeformat}'),1,TY,TY_I "+
						        "FROM {session_schema}.OFI_C WHERE ID = {id}"+
						        " AND MD=to_timestamp('{lastmoddate}','{timeformat}')";	
						
						lret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,ht));											
	
						if (lret == -1) throw new Exception("msg_newconnect_failed");
						
						// The value executeInsert returned for the copy is reported under "id"
						// followed by the original connection id, e.g. id57, with the new MD, so
						// the caller can refer to the split-off row.
						out_ht.put("id"+ht.get("id"),String.valueOf(lret));
						out_ht.put("md",systemdate);
						
						// The original row is narrowed to the document amount, 60 in the example,
						// and gets this document's ids.
						ht.put("netto",String.valueOf(docnetto));						
						
						// Must run after the copy: the copy's SELECT matches on the original MD,
						// which this UPDATE replaces with systemdate.
						sqltxt = "UPDATE {session_schema}.OFI_C "+
								 "SET PM_SID = CASE WHEN PM_SID IS NULL THEN {partnermatter_id} ELSE PM_SID END,"+
								 "M_SID = CASE WHEN M_SID IS NULL THEN {matter_sid} ELSE M_SID END ,"+
								 "NET = {netto},"+
								 "ID_BH = CASE WHEN {doctype}=1 THEN {billhead_id} ELSE ID_BH END,"+
								 "ID_BI = CASE WHEN {doctype}=1 THEN {billitem_id} ELSE ID_BI END,"+
								 "ID_OH = CASE WHEN {doctype}=0 THEN {orderhead_id} ELSE ID_OH END,"+
								 "ID_OI = CASE WHEN {doctype}=0 THEN {orderitem_id} ELSE ID_OI END,"+
								 "ID_DH = CASE WHEN {doctype}=2 THEN {delivhead_id} ELSE ID_DH END,"+
								 "ID_DI = CASE WHEN {doctype}=2 THEN {delivitem_id} ELSE ID_DI END,"+
								 "ID_MH = CASE WHEN {doctype}=3 THEN {movehead_id} ELSE ID_MH END,"+
								 "ID_MI = CASE WHEN {doctype}=3 THEN {moveitem_id} ELSE ID_MI END,"+
								 "ID_FH = CASE WHEN {doctype}=4 THEN {finanhead_id} ELSE ID_FH END,"+
								 "ID_FI = CASE WHEN {doctype}=4 THEN {finanitem_id} ELSE ID_FI END, "+
								 "MD=to_timestamp('{systemdate}','{timeformat}') "+
								 "WHERE MD=to_timestamp('{lastmoddate}','{timeformat}') "+
								 "AND ID = {id}";	
						
						ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
									
						if (ret <= 0) throw new Exception("msg_modconnect_failed");		
					}
					
					// IR becomes 1 on the changed connection once it holds both a bill item and a
					// store-move item. Only the modify branch runs this, so new rows stay at IR 0,
					// and the split-off copy keeps the IR of the original.
					sqltxt = "UPDATE {session_schema}.OFI_C SET IR = 1 WHERE ID = {id} AND ID_BI IS NOT NULL AND ID_MI IS NOT NULL";
											
					ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
						
					if (ret < 0) throw new Exception("msg_modconnect_failed");
					
				}	
								
			} 			
			
			// Reached only when every element was written; the caller commits only on this ret.
			bret = true;
				
		} catch (Exception e) {
			 sc.log("newconnects error",e);
			 msg = (e.getMessage() != null ? e.getMessage() : e.toString());
			 bret = false;
		}
		
		
		out_ht .put("msg",msg);
		out_ht .put("ret",new Boolean(bret));	
		
		return out_ht;
	}	
		
	/**
	 *  Get doc's connected docs
	 * @param c Connection
	 * @param ht Hashtable with keys: 
	 *    				fromdoctype,
	 *    				fromdoc_id,
	 *    				doctype,
	 *    				partnermatter_id,
	 *    				partner_sid,
	 *    				matter_sid,
	 *    				isconnect
	 * @return QueryReponse. on succes keys: v_condocs: Vector of ofi_inconnectdocs
	 */
	public QueryResponse getconnects(Connection c,Hashtable ht) {				
		// Stays null until a response exists; a failing sub-service response is returned as it is,
		// ending the row loop early.
		QueryResponse qr = null;	
		ResultSet rs = null;	
		Boolean Bret = null;	
		
		// These services load the linked bills, deliveries and store moves; orders use a
		// bl_ord_services made per row.
		uma_slb_services slbsrv = new uma_slb_services();
		uma_ssb_services ssbsrv = new uma_ssb_services();
		bl_stm_services stmsrv = new bl_stm_services();	
		
		Vector v_condocs = new Vector();
		
		// partner_sid and doctype are checked after fromdoctype has already been read and parsed.
		String[] par = {"partner_sid","doctype"};
		
		String partner_sid = null;
		String partner_id = null;
		String partnername = null;
			
		String partnermatter_id = null;			
		String partnermatter = null;
		String partnermatter_csz = null;
		String matter_sid = null;
		String matter_id = null;
		String mattername = null;
		String matter_me = null;
		String matter_me_id = null;
		String matter_code = null;
		 
		String storemgroup_id;
		int fromdoctype = -1;	
		
		boolean ismatter,ispartnermatter;
		
		Vector v_msg;
		
		ismatter = false;
		ispartnermatter = false;
		storemgroup_id = null;
		v_msg = new Vector();
					
		try {		 
			if (prov_Servlet.sqldebug) sc.log("bl_ofi_services.getconnects ht="+ht);
			String doctype = (String) ht.get("doctype");
			String sFromDocType = (String) ht.get("fromdoctype"); 
			// fromdoctype is required and must parse as an integer; without it the call fails with
			// empty_parameter fromdoctype.
			if (sFromDocType == null) throw new Exception("empty_parameter fromdoctype");
			fromdoctype = Integer.parseInt(sFromDocType);
			if (doctype == null) throw new Exception("msg_empty_parameter");
			
			if (par != null)				
				for (int i = 0; i < par.length; i++)
				{
					if (ht.get(par[i]) == null)
					{
						throw new Exception("empty_parameter"+par[i]);
					}
				}
			String systemdate = getsysdate(( String ) ht .get( "lang" ));	
			if (systemdate == null) systemdate = new String("NOW()");
			// Some sub-services receive copies of this table, so systemdate is set before any of
			// them run.
			ht.put("systemdate",systemdate);
			
			String sqltxt = null;	
						
			Hashtable info_ht = null;	
			 
		    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		    // The session id goes to every query of this call.
		    SQLE.setSessionid((String)ht.get("session_sessionid"));	
			
			partner_sid = (String)ht.get("partner_sid");
			// sid is the placeholder of the partner query; the partner's id string and name are
			// copied into each document. A missing partner only adds a message and the listing
			// continues.
			ht.put("sid",partner_sid);
						
			sqltxt = "SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}";
			
			info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt,ht));
			
			if (info_ht == null) {
				v_msg.addElement("msg_partnerdata_not_found");
			} else {
				partner_id = (String) info_ht.get("strid");
				partnername = (String) info_ht.get("n");	
			}	
			
			// ismatter and ispartnermatter become 1/0 flags pasted into the SQL; when a filter is
			// not given, -1 fills the id placeholder so the SQL text stays complete, and the 0
			// flag makes that comparison irrelevant.
			matter_sid = (String)ht.get("matter_sid");
			
			
			if (matter_sid != null) {
				ismatter = true;
				ht.put("ismatter","1");
			} else {
				ht.put("ismatter","0");
				ht.put("matter_sid","-1");
			}	
			
			partnermatter_id = (String)ht.get("partnermatter_id");
			
			
			if (partnermatter_id != null){
				ispartnermatter = true;
				ht.put("ispartnermatter","1");
			} else {
				ht.put("ispartnermatter","0");
				ht.put("partnermatter_id","-1");
			}	
			
			if (ht.get("fromdoctype") == null) {
				fromdoctype = -1;
				ht.put("fromdoctype","NULL");
			}	
			
			// A NULL fromdoc_id makes the test "NULL IS NULL" true in the SQL, so rows of any
			// document of the fromdoctype kind are accepted.
			if (ht.get("fromdoc_id") == null) {
				ht.put("fromdoc_id","NULL");
			}
			
			// Finds the store matter group: the STK_MGR row whose ID_REG is the ALL_REG entry with
			// IDC store_mattergroup. Without one the whole call fails; the first row found is
			// used.
			ht.put("groupidc","store_mattergroup");	
			sqltxt = "SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}')";
			
			rs = SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
			
			if (rs == null) throw new Exception("msg_storemattergroup_missing");
			if (!rs.next()) throw new Exception("msg_storemattergroup_missing");
			if (rs.getString(1) == null) throw new Exception("msg_storemattergroup_missing");
			
			storemgroup_id = rs.getString(1);
			
			ht.put("storemattergroup_id",storemgroup_id);
			
			String itemtype;
			String defbill_ofiitemtype;
			String defdeliv_ofiitemtype;
			String defstoremove_ofiitemtype;
			
			Hashtable paramht = new Hashtable();
			paramht.put("lang",ht.get("lang")); 
			String param = null;
			
			// For bill (1), delivery (2) and store move (3), a non-blank parameter from
			// bl_law_mainservices.getparam_data replaces ofiitemtype in the table; other doctypes
			// keep the caller's value or the default 0.
			if (doctype.compareTo("1") == 0) { 
				// bill
				paramht.put("idc","PAR_BILLIN_OFIITEMTYPE"); 
				param = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				
				if (param != null) {
					if (param.trim().length() != 0) {
						defbill_ofiitemtype = param;
						ht.put("ofiitemtype",defbill_ofiitemtype); 
					}
				}	
			} else if (doctype.compareTo("2") == 0) { 
				// deliv		
				paramht.put("idc","PARDELIVIN_OFIITEMTYPE");
				param = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				
				if (param != null) { 
					if (param.trim().length() != 0) {
						defdeliv_ofiitemtype = param;
						ht.put("ofiitemtype",defdeliv_ofiitemtype); 
					}		
				}	
								
			} else if (doctype.compareTo("3") == 0) { 
				//storemove
				paramht.put("idc","PARSTOREMOVEIN_OFIITEMTYPE");
				param = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				
				if (param != null) { 
					if (param.trim().length() != 0) {
						defstoremove_ofiitemtype = param;
						ht.put("ofiitemtype",defstoremove_ofiitemtype); 
					}		
				}
			}	
			
			if (ht.get("ofiitemtype") == null) ht.put("ofiitemtype","0");
			
			itemtype = (String) ht.get("ofiitemtype");

			// A semicolon-separated list becomes the IN list, e.g. "1;3" gives " AND TY_I IN (1,3)
			// "; the values are pasted in unquoted.
			String[] itemtype_a = itemtype.split(";");
			if (itemtype_a == null) {
				itemtype_a = new String[1];
				itemtype_a[0] = itemtype;
			}
			
			String itemcond = " AND TY_I IN (";
			
			// Only the first value has no leading comma.
			for (int i=0;i<itemtype_a.length;i++) itemcond += (i==0?"":",")+itemtype_a[i];
			
			itemcond += ") ";
			
			ht.put("ofiitemcond",itemcond);
			
			
			
			// Without isconnect the matter and partner-matter filters apply as given. A row
			// qualifies when it lacks this doctype's head and has a 1 at position doctype+1 of TY,
			// e.g. doctype 2 needs TY LIKE '__1%'. With fromdoctype it must carry a head of that
			// kind, and fromdoc_id when given. ORDER BY 5 sorts by partner matter name.
			if (ht.get("isconnect") == null) {	
				//0:order, 1: bill, 2: deliv, 3:movement, 4:financ
				sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS id, "+
								 "CAST(A.P_SID AS VARCHAR) AS partner_sid, "+
								 "CAST(A.M_SID AS VARCHAR) AS matter_sid, "+
								 "CAST(A.PM_SID AS VARCHAR) AS partnermatter_id,"+
								 "CAST(B.NM AS VARCHAR) AS partnermatter,"+
								 "B.PCSZ AS partnermatter_csz, "+
								 "CAST(A.NET AS VARCHAR) AS netto, "+								 
								 "CAST(A.ID_OH AS VARCHAR) AS orderhead_id,"+
								 "CAST(ID_OI AS VARCHAR) AS orderitem_id, "+
								 "CAST(A.ID_BH AS VARCHAR) AS billhead_id, "+
								 "CAST(A.ID_BI AS VARCHAR) AS billitem_id,"+
								 "CAST(A.ID_DH AS VARCHAR) AS deliveryhead_id,"+
								 "CAST(A.ID_DI AS VARCHAR) AS deliveryitem_id,"+
								 "CAST(A.ID_MH AS VARCHAR) AS storemovehead_id,"+
								 "CAST(A.ISM AS VARCHAR) AS isstore, "+
								 "CAST(A.ID_MI AS VARCHAR) AS storemoveitem_id,"+
								 "CAST(A.ID_FH AS VARCHAR) AS financhead_id,"+
								 "CAST(A.ID_FI AS VARCHAR) AS financitem_id, "+
								 "to_char(A.ED,'{timeformat}') AS effectdate,"+
								 "to_char(A.MD,'{timeformat}') AS lastmoddate,"+
								 "CAST(A.B_TY AS VARCHAR) AS begintype "+				 
								 "FROM (SELECT * FROM {session_schema}.OFI_C "+
								 " WHERE P_SID = {partner_sid} "+
								 "AND (({ispartnermatter} = 1 AND PM_SID = {partnermatter_id}) OR {ispartnermatter}=0) "+
								 "AND (({ismatter} = 1 AND (M_SID = {matter_sid} OR M_SID IS NULL)) OR ({ismatter}=0)) "+
								 "{ofiitemcond} "+
								 "AND (({doctype}=0 AND ID_OH IS NULL AND TY LIKE '1%') "+
			                     "OR ({doctype}=1 AND ID_BH IS NULL AND TY LIKE '_1%') "+
			                     "OR ({doctype}=2 AND ID_DH IS NULL AND TY LIKE '__1%') "+
			                     "OR ({doctype}=3 AND ID_MH IS NULL AND TY LIKE '___1%') "+
			                     "OR ({doctype}=4 AND ID_FH IS NULL AND TY LIKE '____1%')) "+
			                     "AND ({fromdoctype} IS NULL OR "+
			                     "({fromdoctype}=0 AND ID_OH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_OH={fromdoc_id})) OR "+	
			                     "({fromdoctype}=1 AND ID_BH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_BH={fromdoc_id})) OR "+
			                     "({fromdoctype}=2 AND ID_DH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_DH={fromdoc_id})) OR "+
			                     "({fromdoctype}=3 AND ID_MH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_MH={fromdoc_id})))"+		
								 ") A "+
								 "LEFT JOIN (SELECT ID,NM,PCSZ FROM {session_schema}.UMA_PMTR WHERE P_SID = {partner_sid}) B ON A.PM_SID=B.ID ORDER BY 5";	
										 			
				// ht keeps all keys written above, including the -1 placeholders, after the call.
				rs = SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
			} else {
				if (((String)ht.get("isconnect")).compareTo("1") == 0) {
					// matters in the store matter group
					//0:order, 1: bill, 2: deliv, 3:movement, 4:financ
					ht.put("ismatter","0");
					ht.put("ispartnermatter","0");
					
					// Keeps rows with no matter or with a matter in the store matter group
					// (STK_MGR_I rows with IV=1 of that group). The from-document conditions here
					// cover kinds 0 to 2 only.
					sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS id, "+
									 "CAST(A.P_SID AS VARCHAR) AS partner_sid, "+
									 "CAST(A.M_SID AS VARCHAR) AS matter_sid, "+
									 "CAST(A.PM_SID AS VARCHAR) AS partnermatter_id,"+
									 "CAST(B.NM AS VARCHAR) AS partnermatter,"+
									 "B.PCSZ AS partnermatter_csz, "+
									 "CAST(A.NET AS VARCHAR) AS netto, "+								 
									 "CAST(A.ID_OH AS VARCHAR) AS orderhead_id,"+
									 "CAST(ID_OI AS VARCHAR) AS orderitem_id, "+
									 "CAST(A.ID_BH AS VARCHAR) AS billhead_id, "+
									 "CAST(A.ID_BI AS VARCHAR) AS billitem_id,"+
									 "CAST(A.ID_DH AS VARCHAR) AS deliveryhead_id,"+
									 "CAST(A.ID_DI AS VARCHAR) AS deliveryitem_id,"+
									 "CAST(A.ID_MH AS VARCHAR) AS storemovehead_id,"+
									 "CAST(A.ISM AS VARCHAR) AS isstore, "+
									 "CAST(A.ID_MI AS VARCHAR) AS storemoveitem_id,"+
									 "CAST(A.ID_FH AS VARCHAR) AS financhead_id,"+
									 "CAST(A.ID_FI AS VARCHAR) AS financitem_id, "+
									 "to_char(A.ED,'{timeformat}') AS effectdate,"+
									 "to_char(A.MD,'{timeformat}') AS lastmoddate,"+
									 "CAST(A.B_TY AS VARCHAR) AS begintype "+				 
									 "FROM (SELECT * FROM {session_schema}.OFI_C "+
									 " WHERE P_SID = {partner_sid} "+
									 "AND (({ispartnermatter} = 1 AND PM_SID = {partnermatter_id}) OR {ispartnermatter}=0) "+
									 "AND (({ismatter} = 1 AND (M_SID = {matter_sid} OR M_SID IS NULL)) OR ({ismatter}=0 AND (M_SID IS NULL OR M_SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G = {storemattergroup_id})))) "+
									 "{ofiitemcond} "+
									 "AND (({doctype}=0 AND ID_OH IS NULL AND TY LIKE '1%') "+
				                     "OR ({doctype}=1 AND ID_BH IS NULL AND TY LIKE '_1%') "+
				                     "OR ({doctype}=2 AND ID_DH IS NULL AND TY LIKE '__1%') "+
				                     "OR ({doctype}=3 AND ID_MH IS NULL AND TY LIKE '___1%') "+
				                     "OR ({doctype}=4 AND ID_FH IS NULL AND TY LIKE '____1%')) "+
				                     "AND ({fromdoctype} IS NULL OR "+
				                     "({fromdoctype}=0 AND ID_OH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_OH={fromdoc_id})) OR "+	
				                     "({fromdoctype}=1 AND ID_BH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_BH={fromdoc_id})) OR "+
				                     "({fromdoctype}=2 AND ID_DH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_DH={fromdoc_id})))"+		
									 ")  A "+
									 "LEFT JOIN (SELECT ID,NM,PCSZ FROM {session_schema}.UMA_PMTR WHERE P_SID = {partner_sid}) B ON A.PM_SID=B.ID ORDER BY 5";	
				
					// Same ordering as the default variant.
					rs = SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
					
				} else {
					// matters outside the store matter group
					//0:order, 1: bill, 2: deliv, 3:movement, 4:financ
					ht.put("ismatter","0");
					// Same forcing of both flags to 0 as in the isconnect 1 branch.
					ht.put("ispartnermatter","0");
					
					// Keeps rows with no matter or with a matter outside the store matter group,
					// and orders by connection id instead of partner matter name. The
					// from-document conditions cover kinds 0 to 2 only.
					sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS id, "+
								 "CAST(A.P_SID AS VARCHAR) AS partner_sid, "+
								 "CAST(A.M_SID AS VARCHAR) AS matter_sid, "+
								 "CAST(A.PM_SID AS VARCHAR) AS partnermatter_id,"+
								 "CAST(B.NM AS VARCHAR) AS partnermatter,"+
								 "B.PCSZ AS partnermatter_csz, "+
								 "CAST(A.NET AS VARCHAR) AS netto, "+								 
								 "CAST(A.ID_OH AS VARCHAR) AS orderhead_id,"+
								 "CAST(ID_OI AS VARCHAR) AS orderitem_id, "+
								 "CAST(A.ID_BH AS VARCHAR) AS billhead_id, "+
								 "CAST(A.ID_BI AS VARCHAR) AS billitem_id,"+
								 "CAST(A.ID_DH AS VARCHAR) AS deliveryhead_id,"+
								 "CAST(A.ID_DI AS VARCHAR) AS deliveryitem_id,"+
								 "CAST(A.ID_MH AS VARCHAR) AS storemovehead_id,"+
								 "CAST(A.ISM AS VARCHAR) AS isstore, "+
								 "CAST(A.ID_MI AS VARCHAR) AS storemoveitem_id,"+
								 "CAST(A.ID_FH AS VARCHAR) AS financhead_id,"+
								 "CAST(A.ID_FI AS VARCHAR) AS financitem_id, "+
								 "to_char(A.ED,'{timeformat}') AS effectdate,"+
								 "to_char(A.MD,'{timeformat}') AS lastmoddate,"+
								 "CAST(A.B_TY AS VARCHAR) AS begintype "+				 
								 "FROM (SELECT * FROM {session_schema}.OFI_C        WHERE P_SID = {partner_sid} "+
								 "AND (({ispartnermatter} = 1 AND PM_SID = {partnermatter_id}) OR {ispartnermatter}=0)             "+
								 "AND (({ismatter} = 1 AND (M_SID = {matter_sid} OR M_SID IS NULL)) OR ({ismatter}=0 AND (M_SID IS NULL OR M_SID NOT IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G = {storemattergroup_id})))) "+
								 "{ofiitemcond} "+
								 "AND (({doctype}=0 AND ID_OH IS NULL AND TY LIKE '1%') "+
			                     "OR ({doctype}=1 AND ID_BH IS NULL  AND TY LIKE '_1%') "+
			                     "OR ({doctype}=2 AND ID_DH IS NULL AND TY LIKE '__1%') "+
			                     "OR ({doctype}=3 AND ID_MH IS NULL AND TY LIKE '___1%') "+
			                     "OR ({doctype}=4 AND ID_FH IS NULL AND TY LIKE '____1%')) "+
			                     "AND ({fromdoctype} IS NULL OR "+
			                     "({fromdoctype}=0 AND ID_OH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_OH={fromdoc_id})) OR "+	
			                     "({fromdoctype}=1 AND ID_BH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_BH={fromdoc_id})) OR "+
			                     "({fromdoctype}=2 AND ID_DH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_DH={fromdoc_id})))"+		
								 ")  A "+
								 "LEFT JOIN (SELECT ID,NM,PCSZ FROM {session_schema}.UMA_PMTR WHERE P_SID = {partner_sid}) B ON A.PM_SID=B.ID ORDER BY A.ID";
				
					rs = SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
				}
			}

			// A null result set means the query itself failed.
			if (rs == null) throw new Exception("msg_connectdata_not_found");						

			// Each OFI_C row becomes one ofi_inconnectdocs; order, bill, delivery and store move
			// are loaded in that order, and each can fill a matter or partner matter the row left
			// empty.
			while (rs.next())
			{	
				// Reset per row so values of the previous row cannot carry over.
				matter_sid = null;
				matter_id = null;
				mattername = null;
				partnermatter_id = null;
				
				ofi_inconnectdocs condoc = new ofi_inconnectdocs();
				condoc.matterdata = new ofi_matterdata();
				condoc.partnerdata = new ofi_partnerdata();
				
				String orderhead_id = rs.getString("orderhead_id");
				String billhead_id = rs.getString("billhead_id");
				String deliveryhead_id = rs.getString("deliveryhead_id");
				String storemovehead_id = rs.getString("storemovehead_id");
				rs.getString("financhead_id");
				
				String orderitem_id = rs.getString("orderitem_id");
				String billitem_id = rs.getString("billitem_id");
				String deliveryitem_id = rs.getString("deliveryitem_id");
				String storemoveitem_id = rs.getString("storemoveitem_id");
				
				sc.log("-----------------------------------------------------------2. storemoveitem_id="+storemoveitem_id);
				
				rs.getString("financitem_id");
				
				matter_sid = rs.getString("matter_sid");
				partnermatter_id = rs.getString("partnermatter_id");
				partnermatter = rs.getString("partnermatter");
				partnermatter_csz = rs.getString("partnermatter_csz");
				// A missing partner-matter code is shown as the empty string.
				partnermatter_csz = (partnermatter_csz == null ? "" : partnermatter_csz);
				
				// connect_id and lastmoddate are what new_connects later needs to change this row
				// under its MD check.
				condoc.connect_id = rs.getString("id");
				condoc.setLastmoddate(rs.getString("lastmoddate"));
				condoc.setEffectdate(rs.getString("effectdate"));
				condoc.begin_type = rs.getString("begintype");
				condoc.netto = rs.getString("netto");
				
				condoc.partnerdata.partner_sid = partner_sid;
				condoc.partnerdata.partner_id = partner_id;
				condoc.partnerdata.partnername = partnername;
				
				Hashtable orderhead_ht = new Hashtable();
				
				if (orderhead_id != null) {
					if (info_ht != null) info_ht.clear();
					
					// order_ht copies the whole table and adds the keys the order service reads:
					// head id, item id and the direction, number, number_subcode and isofi values
					// set here.
					Hashtable order_ht = new Hashtable();
					order_ht.putAll(ht);
					order_ht.put("id",orderhead_id);
					order_ht.put("itemid",orderitem_id);
					order_ht.put("direction","1");
					order_ht.put("number","-1");
					order_ht.put("number_subcode","-1");					
					order_ht.put("isofi","1");	
					
					bl_ord_services ordsrv = new bl_ord_services();
					ord_order_head orderhead;
					
					if ((orderhead = (ord_order_head)orderhead_ht.get(orderhead_id)) == null) {
						order_ht.put("mode","ofi");
						
						qr = ordsrv.getdata_ord_order_quick(c,order_ht);
						
						// A non-zero status from the order service is returned at once as this
						// call's response, dropping the documents built so far.
						if (qr.getStatus().compareTo("0") != 0) return qr;
						
						orderhead = (ord_order_head) qr.getHt().get("orderdata");
						
						if (orderhead!= null) orderhead_ht.put(orderhead.db_id,orderhead);
					} 
					
					order_ht.put("orderdata",orderhead);										
					
					qr = ordsrv.getdata_ord_orderitem(c,order_ht);
					
					if (qr.getStatus().compareTo("0") != 0) return qr;
					
					Vector orderitem_v = (Vector)qr.getHt().get("v_orderitems");
					ord_order_item orderitem;
										
					// Only the first returned order item is used.
					if (orderitem_v == null || orderitem_v.size() == 0) { 
						v_msg.addElement("msg_orderdata_not_found");						
					} else {
						orderitem = (ord_order_item) orderitem_v.elementAt(0);
						condoc.order = new ofi_inorderdata();
						condoc.order.headdata = orderhead;
						condoc.order.itemdata = orderitem;
					}
					
					// A pack quantity is worked out only when get_orditem_frm_kszdb is set and not
					// "", "0" or "NULL"; otherwise packnetto is "0".
					if (condoc.order != null && condoc.order.itemdata.get_orditem_frm_kszdb() != null && condoc.order.itemdata.get_orditem_frm_kszdb().compareTo("") != 0 && condoc.order.itemdata.get_orditem_frm_kszdb().compareTo("0") != 0 && condoc.order.itemdata.get_orditem_frm_kszdb().compareToIgnoreCase("NULL") != 0) {
						// Listing order rows for a store move from an order (fromdoctype 0,
						// doctype 3) gives the remaining packs: the item's pack quantity minus the
						// packs of store-move items already connected to this order item; 10 packs
						// with 4 moved leaves 6. Otherwise getKiszDb scales the pack quantity by
						// this connection's netto.
						if (sFromDocType.equals("0") && doctype.equals("3")) {
							// remaining pack quantity: original minus the packs already moved
							ht.put("orderitem_id", condoc.order.itemdata.db_id);		
							// Connected store-move items (MI) are joined to their source rows
							// through ID_IN (PCK); only MI rows with IV=1 count.
							sqltxt = "SELECT COALESCE(CAST(SUM(MI.NET) AS VARCHAR),'0') AS sumnetto,"+
								"COALESCE(CAST(SUM(PCK.NET) AS VARCHAR),'0') AS sumpacknetto  "+
								"FROM {session_schema}.OFI_C OFI "+
								"JOIN {session_schema}.STO_MI MI ON MI.ID=OFI.ID_MI "+
								"JOIN {session_schema}.STO_MI PCK ON PCK.ID=MI.ID_IN "+
								"WHERE "+
								"OFI.ID_OH={fromdoc_id} "+
								"AND OFI.ID_OI={orderitem_id} "+
								"AND OFI.ID_MI IS NOT NULL "+
								" AND MI.IV=1";
							// COALESCE makes both sums '0' when nothing has been moved yet, so
							// BigDecimal always gets a number; the remainder uses sumpacknetto.
							Hashtable sumnettoht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt,ht));
							String sumpacknetto = (String)sumnettoht.get("sumpacknetto");
							BigDecimal bdSumpackNetto = new BigDecimal(sumpacknetto);
							BigDecimal bdOrigPackNetto = new BigDecimal(condoc.order.itemdata.get_orditem_frm_kszdb());
							condoc.packnetto = bdOrigPackNetto.subtract(bdSumpackNetto).toString();
						} else {
							condoc.packnetto = getKiszDb(condoc.order.itemdata.get_orditem_frm_kszdb(),condoc.netto,condoc.order.itemdata.get_orditem_frm_men());
						}
					} else {
						condoc.packnetto = "0";
					}
				}	
				
				if (billhead_id != null) {					
					if (info_ht != null) info_ht.clear();
					
					Hashtable bill_ht = new Hashtable();					
					// putAll runs after these two puts, so head_id or detail_id keys already
					// present in ht would replace the bill ids.
					bill_ht.put("head_id",billhead_id);
					bill_ht.put("detail_id",billitem_id);
					bill_ht.putAll(ht);
					
					qr = ssbsrv.load_uma_one_detail(c,bill_ht);

					// A non-zero status from the bill service is returned at once, like the order
					// case.
					if (qr.getStatus().compareTo("0") != 0) return qr;					
					
					Hashtable billhead_ht = new Hashtable();
					Hashtable billitem_ht = new Hashtable();
					billhead_ht = (Hashtable) qr.getHt().get("head");
					Vector billitem_v = (Vector) qr.getHt().get("details");
										
					if (billhead_ht == null || billitem_v == null || billitem_v.size() == 0) {
						v_msg.addElement("msg_billdata_not_found");
					} else {
						billitem_ht = (Hashtable) billitem_v.elementAt(0);
						condoc.bill = new ofi_inbilldata();
						condoc.bill.headdata = new uma_bejovoszamla(billhead_ht);
						condoc.bill.itemdata = new uma_bejovoszamla_tetel(billitem_ht);						
							
						// A row without a partner matter takes the bill's; when the bill's is the
						// empty string, the bill is dropped from this document.
						if (partnermatter_id == null) {
							partnermatter_id = condoc.bill.getPartnermatter_id();
							
							if (partnermatter_id.compareTo("") == 0) {
								v_msg.addElement("msg_billdata_not_found");
								condoc.bill = null;
							}							
						}	
						
						// A bill's quality text, stored in any of the six language columns, is
						// looked up in the matterquality dictionary and replaced by the entry in
						// the column named by lang.
						if (condoc.bill != null && condoc.bill.getQuality() != null && condoc.bill.getQuality().trim().compareTo("") != 0) {
							Hashtable q_ht = new Hashtable();
							storeSessionParam(ht,q_ht);
							q_ht.put("qual",condoc.bill.getQuality());
							
							ResultSet q_rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT {lang} AS quality FROM {session_schema}.ALL_REG WHERE IV=1 AND (HUN='{qual}' OR ENG='{qual}' OR GER='{qual}' OR ROM='{qual}' OR UKR='{qual}' OR SLK='{qual}') AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='matterquality')",q_ht));

							String qual = null;
							// A failed read leaves the quality as stored.
							try {
								if (q_rs.next()) qual = q_rs.getString("quality");
							} catch (SQLException epq) {}

							if (qual != null) condoc.bill.setQuality(qual);
						}	
							
						if (condoc.bill != null && condoc.bill.itemdata.get_umassbt_frm_ssbt_kszdb() != null && condoc.bill.itemdata.get_umassbt_frm_ssbt_kszdb().compareTo("") != 0 && condoc.bill.itemdata.get_umassbt_frm_ssbt_kszdb().compareTo("0") != 0 && condoc.bill.itemdata.get_umassbt_frm_ssbt_kszdb().compareToIgnoreCase("NULL") != 0) {
							// Same remaining-pack calculation as for orders, for bill rows listed
							// for a store move from a bill (fromdoctype 1, doctype 3).
							if (sFromDocType.equals("1") && doctype.equals("3")) {
								// remaining pack quantity: original minus the packs already moved
								ht.put("billitem_id", condoc.bill.itemdata.get_umassbt_frm_ssbt_id());		
								sqltxt = "SELECT COALESCE(CAST(SUM(MI.NET) AS VARCHAR),'0') AS sumnetto,"+
									"COALESCE(CAST(SUM(PCK.NET) AS VARCHAR),'0') AS sumpacknetto  "+
									"FROM {session_schema}.OFI_C OFI "+
									"JOIN {session_schema}.STO_MI MI ON MI.ID=OFI.ID_MI "+
									"JOIN {session_schema}.STO_MI PCK ON PCK.ID=MI.ID_IN "+
									"WHERE "+
									"OFI.ID_BH={fromdoc_id} "+
									"AND OFI.ID_BI={billitem_id} "+
									"AND OFI.ID_MI IS NOT NULL "+
									" AND MI.IV=1";
								Hashtable sumnettoht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt,ht));
								String sumpacknetto = (String)sumnettoht.get("sumpacknetto");
								BigDecimal bdSumpackNetto = new BigDecimal(sumpacknetto);
								BigDecimal bdOrigPackNetto = new BigDecimal(condoc.bill.itemdata.get_umassbt_frm_ssbt_kszdb());
								condoc.packnetto = bdOrigPackNetto.subtract(bdSumpackNetto).toString();
							} else {
								// Otherwise the bill item's pack quantity is scaled by this
								// connection's netto against the item's net.
								condoc.packnetto = getKiszDb(condoc.bill.itemdata.get_umassbt_frm_ssbt_kszdb(),condoc.netto,condoc.bill.itemdata.get_umassbt_frm_ssbt_men());
							}
						} else if (condoc.bill != null) {
							condoc.packnetto = "0";
						}							
					}
				}	
								
				if (deliveryhead_id != null) {					
					if (info_ht != null) info_ht.clear();
					
					Hashtable deliv_ht = new Hashtable();					
					deliv_ht.put("head_id",deliveryhead_id);
					deliv_ht.put("detail_id",deliveryitem_id);
					// As with bills, keys already in ht override the head_id and detail_id set
					// just above.
					deliv_ht.putAll(ht);
					
					qr = slbsrv.load_uma_one_detail(c,deliv_ht);

					// A non-zero status from the delivery service is returned at once.
					if (qr.getStatus().compareTo("0") != 0) return qr;					
					
					Hashtable delivhead_ht = new Hashtable();
					Hashtable delivitem_ht = new Hashtable();
					delivhead_ht = (Hashtable) qr.getHt().get("head");
					Vector delivitem_v = (Vector) qr.getHt().get("details");
										
					if (delivhead_ht == null || delivitem_v == null || delivitem_v.size() == 0) {
						v_msg.addElement("msg_deliverydata_not_found");
					} else {
						delivitem_ht = (Hashtable) delivitem_v.elementAt(0);
						condoc.delivery = new ofi_indeliverydata(false);
						condoc.delivery.headdata = new uma_bejovoszallito(delivhead_ht);
						condoc.delivery.itemdata = new uma_bejovoszallito_tetel(delivitem_ht);
								
						// A row without partner matter takes the delivery's; an empty one drops
						// the delivery from this document.
						if (partnermatter_id == null) {
							partnermatter_id = condoc.delivery.getPartnermatter_id();
							
							if (partnermatter_id.compareTo("") == 0) {
								v_msg.addElement("msg_deliverydata_not_found");
								condoc.delivery = null;
							}
						}		
						
						// Unlike the bill, the delivery's quality is translated only when the
						// delivery has a pack quantity.
						if (condoc.delivery != null && condoc.delivery.itemdata.get_umaslbt_frm_slbt_kszdb() != null && condoc.delivery.itemdata.get_umaslbt_frm_slbt_kszdb().compareTo("") != 0 && condoc.delivery.itemdata.get_umaslbt_frm_slbt_kszdb().compareTo("0") != 0 && condoc.delivery.itemdata.get_umaslbt_frm_slbt_kszdb().compareToIgnoreCase("NULL") != 0) {
							if (condoc.delivery.getQuality() != null && condoc.delivery.getQuality().trim().compareTo("") != 0) {
								Hashtable q_ht = new Hashtable();
								storeSessionParam(ht,q_ht);
								q_ht.put("qual",condoc.delivery.getQuality());
								
								ResultSet q_rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT {lang} AS quality FROM {session_schema}.ALL_REG WHERE IV=1 AND (HUN='{qual}' OR ENG='{qual}' OR GER='{qual}' OR ROM='{qual}' OR UKR='{qual}' OR SLK='{qual}') AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='matterquality')",q_ht));

								String qual = null;
								try {
									if (q_rs.next()) qual = q_rs.getString("quality");
								} catch (SQLException epq) {}

								if (qual != null) condoc.delivery.setQuality(qual);
							}
							
							// Same remaining-pack calculation for delivery rows listed for a store
							// move from a delivery (fromdoctype 2, doctype 3).
							if (sFromDocType.equals("2") && doctype.equals("3")) {
								// remaining pack quantity: original minus the packs already moved
								ht.put("delivitem_id", condoc.delivery.itemdata.get_umaslbt_frm_slbt_id());		
								sqltxt = "SELECT COALESCE(CAST(SUM(MI.NET) AS VARCHAR),'0') AS sumnetto,"+
									"COALESCE(CAST(SUM(PCK.NET) AS VARCHAR),'0') AS sumpacknetto  "+
									"FROM {session_schema}.OFI_C OFI "+
									"JOIN {session_schema}.STO_MI MI ON MI.ID=OFI.ID_MI "+
									"JOIN {session_schema}.STO_MI PCK ON PCK.ID=MI.ID_IN "+
									"WHERE "+
									"OFI.ID_DH={fromdoc_id} "+
									"AND OFI.ID_DI={delivitem_id} "+
									"AND OFI.ID_MI IS NOT NULL "+
									" AND MI.IV=1";
								Hashtable sumnettoht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt,ht));
								String sumpacknetto = (String)sumnettoht.get("sumpacknetto");
								BigDecimal bdSumpackNetto = new BigDecimal(sumpacknetto);
								BigDecimal bdOrigPackNetto = new BigDecimal(condoc.delivery.itemdata.get_umaslbt_frm_slbt_kszdb());
								condoc.packnetto = bdOrigPackNetto.subtract(bdSumpackNetto).toString();
							} else {
								condoc.packnetto = getKiszDb(condoc.delivery.itemdata.get_umaslbt_frm_slbt_kszdb(),condoc.netto,condoc.delivery.itemdata.get_umaslbt_frm_slbt_men());
							}
						} else if (condoc.delivery != null) {
							condoc.packnetto = "0";
						}							
					}
				}
				
				// Needs both head and item ids: the head comes from get_headdata and the item from
				// get_itemdata, each reporting ret and msg; a failure adds a message and drops the
				// store move from this document.
				if (storemovehead_id != null && storemoveitem_id != null) {
					if (info_ht != null) info_ht.clear();
					
					// ht's id key is overwritten for each lookup and stays set for the following
					// rows and for the caller.
					ht.put("id",storemovehead_id);
	
					info_ht = stmsrv.get_headdata(c,ht);
					
					if (info_ht == null) {
						v_msg.addElement("msg_storemovedata_not_found0");
					} else {
						Bret = (Boolean) info_ht.get("ret");
						
						if (Bret == null) {
							v_msg.addElement("msg_storemovedata_not_found1");
						} else if (!Bret.booleanValue()) {
							v_msg.addElement((String) info_ht.get("msg"));
						} else {							
							condoc.storemove = new ofi_instoremovedata();							
							condoc.storemove.headdata = (stm_storemove_head) info_ht.get("headdata");
							
							if (condoc.storemove.headdata == null) {
								v_msg.addElement("msg_storemovedata_not_found2");
								condoc.storemove = null;
							}							
							
							if (info_ht != null) info_ht.clear();
							ht.put("id",storemoveitem_id);
							
							info_ht = stmsrv.get_itemdata(c,ht,false);
							
							if (info_ht == null) {
								v_msg.addElement("msg_storemovedata_not_found3");
								condoc.storemove = null;
							} else {
								Bret = (Boolean) info_ht.get("ret");
								if (Bret == null) {
									v_msg.addElement("msg_storemovedata_not_found4");
									condoc.storemove = null;
								} else if (!Bret.booleanValue()) {
									v_msg.addElement((String) info_ht.get("msg"));
									condoc.storemove = null;
								} else {
									condoc.storemove.itemdata = (stm_storemove_item) info_ht.get("itemdata");
									
									if (condoc.storemove.itemdata == null) {
										v_msg.addElement("msg_storemovedata_not_found5");
										condoc.storemove = null;
									} else {										
										// Matter fields still empty are filled from the store-move
										// item, which also makes the matter-name lookup below
										// unnecessary.
										if (matter_sid == null) matter_sid = condoc.storemove.itemdata.db_sid_matter;
										if (matter_id == null) matter_id = condoc.storemove.itemdata.db_id_matter;
										if (mattername == null) mattername = condoc.storemove.itemdata.mattername;
									}	
								}
							}
						}
					}			
					
					// Without a source row (db_id_in), packnetto is 0; otherwise the source row's
					// net is scaled by this connection's netto against the item's net.
					if (condoc.storemove != null && condoc.storemove.itemdata.db_id_in == null) {
						condoc.packnetto = "0";
					} else if (condoc.storemove != null) {
						condoc.packnetto = getKiszDb(condoc.storemove.itemdata.db_id_in.db_netto,condoc.netto,condoc.storemove.itemdata.db_netto);
					}						
				}		

				// When neither the row nor its documents gave a matter but a partner matter is
				// known, the matter comes from UMA_PMTR; a stored 0 means no matter.
				if (matter_sid == null && partnermatter_id != null) {	
					if (info_ht != null) info_ht.clear();
					
					ht.put("id",partnermatter_id);
					ht.put("partnersid",partner_sid);
					
					info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(M_SID AS VARCHAR) AS MATTER_SID,NM AS partnermatter FROM {session_schema}.UMA_PMTR WHERE ID={id} AND P_SID={partnersid}",ht));
											
					if (info_ht == null) {
						v_msg.addElement("msg_partnermatterdata_not_found");
						info_ht = new Hashtable();
					}											
					
					// The key is the lower-case form of the MATTER_SID alias.
					matter_sid = (String)info_ht.get("matter_sid");
					
					if (matter_sid != null) {
						if (matter_sid.compareTo("0") == 0) matter_sid = null;
					}										
				}	
				
				// Matter details are loaded from v_stk_matter_lst only when a matter is known but
				// its name is not yet set.
				if (matter_sid != null && mattername == null) {	
					ht.put("sid",matter_sid);
					
					if (info_ht != null) info_ht.clear();
					
					info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N,A.CMT,A.IC,A.CD,A.ME,A.ENV,A.VTSZ, A.TAX,to_char(A.MD,'{timeformat}') AS MD,A.SID,CAST(A.ID AS VARCHAR) AS STRID,CAST(A.SID AS VARCHAR) AS STRSID,CAST(A.FID AS VARCHAR) AS fid,CAST(ID_UM AS VARCHAR) AS lastmoduser_id FROM {session_schema}.v_stk_matter_lst A WHERE A.SID ={sid}",ht));
					
					if (info_ht == null) {
						v_msg.addElement("msg_matterdata_not_found");							
					} else {
						matter_sid = (String) info_ht.get("strsid");
						matter_id = (String) info_ht.get("strid");
						mattername = (String) info_ht.get("n");
						matter_me_id = String.valueOf(info_ht.get("me"));
						matter_code = (String) info_ht.get("cd");
					}		
										
					if (info_ht != null) info_ht.clear();
					
					if (matter_me_id != null && matter_me_id.compareTo("") != 0) {
						ht.put("me",matter_me_id);
						// The unit name is read from the ALL_REG column named by lang.
						info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT B.{lang} AS ME FROM {session_schema}.ALL_REG B WHERE B.ID={me}",ht));
						
						if (info_ht  == null) {
							v_msg.addElement("msg_matterdata_not_found");							
						} else {
							matter_me = (String) info_ht.get("me");
						}							
					} else {
						matter_me = null;
						matter_me_id = null;
					}	
				} else {
					// Without a matter all matter fields are cleared, so nothing left from a
					// lookup is shown.
					if (matter_sid == null) {
						matter_id = null;
						mattername = null;
						matter_me = null;
						matter_me_id = null;
						matter_code = null;						
					}	
				}
				
				if (matter_sid != null) {
					ht.put("matter_sid",matter_sid);
					info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS partnermatter_id,NM AS partnermatter_name,CAST(PCSZ AS VARCHAR) AS partnermatter_csz FROM {session_schema}.UMA_PMTR WHERE ELL=1 AND M_SID={matter_sid} AND P_SID={partner_sid}",ht));
					if (info_ht !=null)
						if (info_ht.get("partnermatter_csz") != null)
							condoc.matterdata.partnermatter_csz = (String) info_ht.get("partnermatter_csz");
				} 				
				
				// Copied last, after every fallback above has had its chance to fill a value.
				condoc.matterdata.partnermatter_id = partnermatter_id;
				condoc.matterdata.partnermatter = partnermatter;
				condoc.matterdata.partnermatter_csz = partnermatter_csz;
				condoc.matterdata.matter_sid = matter_sid;
				condoc.matterdata.matter_id = matter_id;
				condoc.matterdata.mattername = mattername;
				condoc.matterdata.mennyisegiegys = matter_me;
				condoc.matterdata.mennyisegiegys_id = matter_me_id;
				condoc.matterdata.matter_code = matter_code;

				// A row is listed only if at least one linked document was loaded; rows whose
				// documents all failed are left out.
				if (condoc.bill != null || condoc.delivery != null || condoc.financial != null || condoc.storemove != null || condoc.order != null) {
					v_condocs.addElement(condoc);
				}	
				
			}

			// A new response is made here, so statuses set by sub-service calls inside the loop
			// are not carried over.
			qr = new QueryResponse();
			qr.addElement("v_condocs",v_condocs);
				
		} catch(Exception e) {
			sc.log("getconnects error", e);
			if (qr == null) qr = new QueryResponse();
			qr.setSuccess(false);
			qr.setMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
			qr.setStatus("4");
		}
		
		return qr;	
	}	
	
	/**
	 * Collects the NPCMT notes of documents linked through OFI_C to document id of the given type.
	 * Type codes follow the CAST values: 0 order (ORD_OHS), 1 bill (UMA_SSBF), 2 delivery
	 * (UMA_SLBF), 3 store move (STO_MH). Each result entry is a Vector of title, type and note;
	 * errors are only logged and give an empty or partial vector.
	 */
	public Vector getNonPublicNote(Connection c,Hashtable ht,String type,String id) {
		Vector v = new Vector();
		String sqltxt = null;
		
		try {
			if (type.compareTo("0") == 0) {		
					
				// For an order, its linked bills, deliveries and store moves are collected; UNION
				// removes duplicates. Bill and delivery titles join EV, the UMA_SZG SC code and
				// ID_SZ, with P_ID_SZ in parentheses; store moves join NR_Y, NR_C and NR.
				sqltxt=	"(SELECT DISTINCT F.ID AS ID,"+
						"CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||' ( '||F.P_ID_SZ||' )' AS TITLE,"+
						"CAST('1' AS VARCHAR) AS TYPE,"+
						"F.NPCMT AS NOTE "+
						"FROM {session_schema}.UMA_SSBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
						"WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN "+
						
						//order - bill
						"(SELECT ID_BH FROM {session_schema}.OFI_C "+
						"WHERE ID_OH={id})) "+
						
						//order - deliv
						"UNION (SELECT DISTINCT F.ID AS ID,"+
						"CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||' ( '||F.P_ID_SZ||' )' AS TITLE,"+
						"CAST('2' AS VARCHAR) AS TYPE,"+
						"F.NPCMT AS NOTE "+
						"FROM {session_schema}.UMA_SLBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
						"WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN "+
						"(SELECT ID_DH FROM {session_schema}.OFI_C "+
						"WHERE ID_OH={id})) "+
						
						//order - move
						"UNION (SELECT DISTINCT F.ID AS ID,"+
						"CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
						"CAST('3' AS VARCHAR) AS TYPE,"+
						"F.NPCMT AS NOTE "+
						"FROM {session_schema}.STO_MH F "+
						"WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN "+
						"(SELECT ID_MH FROM {session_schema}.OFI_C "+
						"WHERE ID_OH={id}))";				
								
				} else if (type.compareTo("1") == 0) {
							
					// For a bill, its linked deliveries, store moves and orders; order titles join
					// NR_Y, NR_C and NR like store moves.
					sqltxt=	"(SELECT DISTINCT F.ID AS ID,"+
							"CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||' ( '||F.P_ID_SZ||' )' AS TITLE,"+
							"CAST('2' AS VARCHAR) AS TYPE,"+
							"F.NPCMT AS NOTE "+
							"FROM {session_schema}.UMA_SLBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
							"WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN "+
							
							//bill - deliv
							"(SELECT ID_DH FROM {session_schema}.OFI_C "+
							"WHERE ID_BH={id})) "+
							
							//bill - move
							"UNION (SELECT DISTINCT F.ID AS ID,"+
							"CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
							"CAST('3' AS VARCHAR) AS TYPE,"+
							"F.NPCMT AS NOTE "+
							"FROM {session_schema}.STO_MH F "+
							"WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN "+
							"(SELECT ID_MH FROM {session_schema}.OFI_C "+
							"WHERE ID_BH={id})) "+
							
							//bill - order
							"UNION (SELECT DISTINCT F.ID AS ID,"+
							"CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
							"CAST('0' AS VARCHAR) AS TYPE,"+
							"F.NPCMT AS NOTE "+
							"FROM {session_schema}.ORD_OHS F "+
							"WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN "+
							"(SELECT ID_OH FROM {session_schema}.OFI_C "+
							"WHERE ID_BH={id}))";
					
				} else if (type.compareTo("2") == 0) {
						
					// For a delivery, its linked bills, store moves and orders.
					sqltxt=	"(SELECT DISTINCT F.ID AS ID,"+
							"CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||' ( '||F.P_ID_SZ||' )' AS TITLE,"+
							"CAST('1' AS VARCHAR) AS TYPE,"+
							"F.NPCMT AS NOTE "+
							"FROM {session_schema}.UMA_SSBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
							"WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN "+
							
							//deliv - bill
							"(SELECT ID_BH FROM {session_schema}.OFI_C "+
							"WHERE ID_DH={id})) "+
							
							//deliv - move
							"UNION (SELECT DISTINCT F.ID AS ID,"+
							"CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
							"CAST('3' AS VARCHAR) AS TYPE,"+
							"F.NPCMT AS NOTE "+
							"FROM {session_schema}.STO_MH F "+
							"WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN "+
						
							"(SELECT ID_MH FROM {session_schema}.OFI_C "+
							"WHERE ID_DH={id})) "+
							
							//deliv - order
							"UNION (SELECT DISTINCT F.ID AS ID,"+
							"CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
							"CAST('0' AS VARCHAR) AS TYPE,"+
							"F.NPCMT AS NOTE "+
							"FROM {session_schema}.ORD_OHS F "+
							"WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN "+
							"(SELECT ID_OH FROM {session_schema}.OFI_C "+
							"WHERE ID_DH={id}))";
							
				} else if (type.compareTo("3") == 0) {
					
					// For a store move, its linked bills, deliveries and orders.
					sqltxt=	"(SELECT DISTINCT F.ID AS ID,"+
							"CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||' ( '||F.P_ID_SZ||' )' AS TITLE,"+
							"CAST('1' AS VARCHAR) AS TYPE,"+
							"F.NPCMT AS NOTE "+
							"FROM {session_schema}.UMA_SSBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
							"WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN "+
							
							//move - bill
							"(SELECT ID_BH FROM {session_schema}.OFI_C "+
							"WHERE ID_MH={id})) "+
							
							//move - deliv
							"UNION (SELECT DISTINCT F.ID AS ID,"+
							"CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||' ( '||F.P_ID_SZ||' )' AS TITLE,"+
							"CAST('2' AS VARCHAR) AS TYPE,"+
							"F.NPCMT AS NOTE "+
							"FROM {session_schema}.UMA_SLBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
							"WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN "+
							"(SELECT ID_DH FROM {session_schema}.OFI_C "+
							"WHERE ID_MH={id})) "+
							
							//move - order
							"UNION (SELECT DISTINCT F.ID AS ID,"+
							"CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
							"CAST('0' AS VARCHAR) AS TYPE,"+
							"F.NPCMT AS NOTE "+
							"FROM {session_schema}.ORD_OHS F "+
							"WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN "+
							"(SELECT ID_OH FROM {session_schema}.OFI_C "+
							"WHERE ID_MH={id}))";
				}
				
				// id is written into the caller's table as the {id} placeholder.
				ht.put("id",id);
				dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			    SQLE.setSessionid((String)ht.get("session_sessionid"));	
				ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht));	
				
				if (rs == null) throw new Exception("1");
				
				while ( rs.next() ) {
					Vector v_row = new Vector();
					v_row.addElement(rs.getString("title"));
					v_row.addElement(rs.getString("type"));
					v_row.addElement(rs.getString("note"));
					v.addElement(v_row);
				}
				
				// The result set is closed only when the loop finishes without an exception.
				rs.close();					
					
		} catch (Exception e) {
			sc.log("getNonPublicNote error",e);
		} 
		
		return v;
	}
	
	/**
	 * Writes a note into NPCMT of one document, picked by type (0 order, 1 bill, 2 delivery, 3
	 * store move), under an MD check, and returns the new MD as newmoddate.
	 */
	public QueryResponse save_nonpublicnote(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		
		try {
			 String id = (String)ht.get("id");
			 String note = (String)ht.get("note");
			 String type = (String)ht.get("type");	 
			 String md = (String)ht.get("lastmoddate");

			 String sqltxt = null;
			 
			 // id and type must be non-blank; an empty note is allowed, only a null one is
			 // rejected.
			 if (id == null || note == null || type == null || id.trim().compareTo("") == 0 || type.trim().compareTo("") == 0) throw new Exception("empty_parameter");

			 dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			 String systemdate  = DateTimeUtility.getSysTime(( String ) ht .get( "lang" ));
			 // Fallback text when DateTimeUtility gives no time, bound as the new MD value.
			 if (systemdate == null) systemdate = "NOW";
			 ht.put("systemdate",systemdate);
			 sc.log("systemdate:"+systemdate);		 
			 SQLE.setSessionid((String)ht.get("session_sessionid"));	
			 
			 // Orders and store moves must also have IV=1; bills and deliveries are matched on ID
			 // and MD only.
			 if (type.compareTo("0")==0) {
				 sqltxt = "UPDATE {session_schema}.ORD_OHS SET NPCMT=?,MD=to_timestamp(?,'{timeformat}') WHERE ID=? AND IV=1 AND MD = to_timestamp(?,'{timeformat}')";
			 } else if (type.compareTo("1")==0) {
				 sqltxt = "UPDATE {session_schema}.UMA_SSBF SET NPCMT=?,MD=to_timestamp(?,'{timeformat}') WHERE ID=? AND MD = to_timestamp(?,'{timeformat}')";
			 } else if (type.compareTo("2")==0) {
				 sqltxt = "UPDATE {session_schema}.UMA_SLBF SET NPCMT=?,MD=to_timestamp(?,'{timeformat}') WHERE ID=? AND MD = to_timestamp(?,'{timeformat}')";					 
			 } else if (type.compareTo("3")==0) {
				 sqltxt = "UPDATE {session_schema}.STO_MH SET NPCMT=?,MD=to_timestamp(?,'{timeformat}') WHERE ID=? AND IV=1 AND MD = to_timestamp(?,'{timeformat}')";					 
			 }
			 
			 int ret;
			 // Note, new date, id and old MD are bound as parameters; only schema and timeformat
			 // come from the placeholders.
			 PreparedStatement ps = c.prepareStatement(dbl_sqltxt.decoder(sqltxt,ht));
			 try {
				 ps.setString(1,note);
				 ps.setString(2,systemdate);
				 // id must parse as a long, otherwise the NumberFormatException ends the call with
				 // status 4.
				 ps.setLong(3,Long.parseLong(id.trim()));
				 // md is the MD the caller read; if the row changed since, no row matches, ret is
				 // 0 and msg_dbopfailed is raised.
				 ps.setString(4,md);
				 ret = ps.executeUpdate();
			 } finally {
				 // The statement is closed even when the update throws.
				 ps.close();
			 }
			
			 if (ret <= 0) throw new Exception("msg_dbopfailed");
			 
			sc.log("systemdate2:"+systemdate);	
			 
			// Returning the new MD lets the caller pass it as lastmoddate on its next save.
			qr.addElement("newmoddate",systemdate);
		 
		 } catch (Exception e) {
			sc.log("save_nonpublicnote error",e);
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		 }
		return qr;
	}
	
	/**
	 * Get data of goods
	 * @param c Connection
	 * @param ht Hashtable with keys: lang, session_sessionid and the session parameters
	 * @param matter_sid String
	 * @param partner_sid String
	 * @return ofi_matterdata or null
	 */
	public static ofi_matterdata getMatterDataFromMattersid(Connection c,Hashtable ht,String matter_sid,String partner_sid) {
		String mattername = null;
		String matter_id = null;
		String matter_me_id = null;
		String matter_me = null;
		String matter_code = null;
		String partnermatter_id = null;
		String partnermatter = null;		
		String partnermatter_csz = null;
		
		Hashtable info_ht = null;
		Hashtable m_ht = new Hashtable();
		ofi_matterdata matterdata = new ofi_matterdata();
		
		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		    SQLE.setSessionid((String)ht.get("session_sessionid")); 
		    
		    // Lookups use m_ht, a new table with the session keys plus partnersid and sid, so the
		    // caller's table is not changed.
		    storeSessionParam(ht,m_ht);
		    m_ht.put("lang", (String)ht.get("lang"));
			m_ht.put("partnersid",partner_sid);
			m_ht.put("sid",matter_sid);
			
			// Looks up the partner matter for this partner and matter without the ELL=1 filter
			// used elsewhere; a missing row leaves the partner-matter fields null.
			if (partnermatter_id == null) {
				if (info_ht != null) info_ht.clear();
				
				info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS PARTNERMATTER_ID, NM AS PARTNERMATTER,PCSZ AS PARTNERMATTER_CSZ FROM {session_schema}.UMA_PMTR WHERE P_SID={partnersid} AND M_SID={sid}",m_ht));
				
				if (info_ht != null) {									
					partnermatter_id = (String) info_ht.get("partnermatter_id");				
					partnermatter = (String) info_ht.get("partnermatter");										
					// String.valueOf turns a missing PCSZ into the text "null".
					partnermatter_csz = String.valueOf(info_ht.get("partnermatter_csz"));
				}	
			}
			
			// With a matter sid, the matter row and, when it has one, its unit are required: a
			// missing row throws and the method returns null instead of partial data.
			if (matter_sid != null && mattername == null) {
				if (info_ht != null) info_ht.clear();
				
				info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N,A.CMT,A.IC,A.CD,A.ME,A.ENV,A.VTSZ, A.TAX,to_char(A.MD,'{timeformat}') AS MD,A.SID,CAST(A.ID AS VARCHAR) AS STRID,CAST(A.SID AS VARCHAR) AS STRSID,CAST(A.FID AS VARCHAR) AS fid,CAST(ID_UM AS VARCHAR) AS lastmoduser_id FROM {session_schema}.v_stk_matter_lst A WHERE A.SID ={sid}",m_ht));
					
				if (info_ht == null) {
					throw new Exception("msg_matterdata_not_found");
				} else {
					matter_sid = (String) info_ht.get("strsid");
					matter_id = (String) info_ht.get("strid");
					mattername = (String) info_ht.get("n");
					// String.valueOf turns a missing ME into the text "null", which then passes
					// the non-empty test below.
					matter_me_id = String.valueOf(info_ht.get("me"));
					matter_code = (String) info_ht.get("cd");
				}		
									
				if (info_ht != null) info_ht.clear();
				
				if (matter_me_id != null && matter_me_id.compareTo("") != 0) {
					m_ht.put("me",matter_me_id);
					info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT B.{lang} AS ME FROM {session_schema}.ALL_REG B WHERE B.ID={me}",m_ht));
					
					if (info_ht  == null) throw new Exception("msg_matterdata_not_found");
					matter_me = (String) info_ht.get("me");						
				} else {
					matter_me = null;
					matter_me_id = null;
				}	
			} else if (matter_sid == null) {
					matter_id = null;
					mattername = null;
					matter_me = null;
					matter_me_id = null;
					matter_code = null;						
			}
			
			matterdata.partnermatter_id = partnermatter_id;
			matterdata.partnermatter = partnermatter;
			matterdata.partnermatter_csz = partnermatter_csz;
			matterdata.matter_sid = matter_sid;
			matterdata.matter_id = matter_id;
			matterdata.matter_code = matter_code;
			matterdata.mattername = mattername;
			matterdata.mennyisegiegys = matter_me;
			matterdata.mennyisegiegys_id = matter_me_id;
			
										
		} catch (Exception e) {
			sc.log("getMatterDataFromMattersid error", e);
			// Any failure, including a missing matter, gives null rather than a partly filled
			// object.
			matterdata = null;
		}
		
		return matterdata;
		
	}	
	
	/**
	 * Lists documents that a new document of kind doctype can be built from: heads with OFI_C rows
	 * that lack this kind's head and have a 1 at its position in TY, limited by item type and
	 * optionally by partner and source kind. The table comes from get_table.
	 */
	public QueryResponse getfromdocforstoremove(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();	
		
		String[] par = {"fromdoctype","doctype"};
		String s = (String)ht.get("fromdoctype");
		// fromdoctype arrives as kind;partner sid, e.g. "2;15" for delivery sources of partner 15,
		// or ";15" for all kinds; the split limit of 2 keeps any further semicolons in the partner
		// part.
		String[] sa = s.split(";",2);
		String fromdoctype = sa[0]; 
		String partner_sid = sa[1];
		try {
			String doctype = (String)ht.get("doctype");
			if (doctype == null) throw new Exception("emty_parameterdoctype");
			
			Hashtable paramht = new Hashtable();
			paramht.put("lang",ht.get("lang")); 
			String param = null;
			
			// Same item-type override as in getconnects: a non-blank parameter replaces
			// ofiitemtype for doctypes 1, 2 and 3.
			if (doctype.compareTo("1") == 0) { 
				// bill
				paramht.put("idc","PAR_BILLIN_OFIITEMTYPE"); 
				param = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				
				if (param != null) {
					if (param.trim().length() != 0) {
						String defbill_ofiitemtype = param;
						ht.put("ofiitemtype",defbill_ofiitemtype); 
					}
				}	
			} else if (doctype.compareTo("2") == 0) { 
				// deliv		
				paramht.put("idc","PARDELIVIN_OFIITEMTYPE");
				param = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				
				if (param != null) { 
					if (param.trim().length() != 0) {
						String defdeliv_ofiitemtype = param;
						ht.put("ofiitemtype",defdeliv_ofiitemtype); 
					}		
				}	
								
			} else if (doctype.compareTo("3") == 0) { 
				//storemove
				paramht.put("idc","PARSTOREMOVEIN_OFIITEMTYPE");
				param = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				
				if (param != null) { 
					if (param.trim().length() != 0) {
						String defstoremove_ofiitemtype = param;
						ht.put("ofiitemtype",defstoremove_ofiitemtype); 
					}		
				}
			}	

			Hashtable langht ;
			
			String langdocbill = "";
			String langdocdeliv = "";
			String langdocstoremove = "";
			String langdocorder = "";
			int idoctype = Integer.parseInt(doctype);
			
			// An empty partner part becomes the literal NULL, which makes "NULL IS NULL" true in
			// the SQL and disables the partner filter.
			if (partner_sid.compareTo("") == 0) {
				ht.put("storemove_frm_comp_sid", "NULL"); 
			} else {
				ht.put("storemove_frm_comp_sid", partner_sid);
			}	
			
			if (ht.get("ofiitemtype") == null) ht.put("ofiitemtype","0");
			String itemtype = (String) ht.get("ofiitemtype");

			String[] itemtype_a = itemtype.split(";");
			if (itemtype_a == null) {
				itemtype_a = new String[1];
				itemtype_a[0] = itemtype;
			}
			
			String itemcond = " AND TY_I IN (";
			// e.g. "1;3" becomes " AND TY_I IN (1,3) ", pasted unquoted into every query below.
			for (int i=0;i<itemtype_a.length;i++) itemcond += (i==0?"":",")+itemtype_a[i];
			itemcond += ") ";
			ht.put("ofiitemcond",itemcond);

			// The localized names ofigetconnect_frm_doctype0 to 3 fill the document-kind column of
			// each result row; missing bill, delivery and store-move names become empty strings.
			// Each branch that follows returns get_table's response directly, and a combination
			// with no branch, such as doctype 0, falls through.
			ht.put("search_name","ofigetconnect_frm_doctype%");
			langht = bl_law_mainservices.getlang_data(c,ht);
			if (langht != null)
				if (langht.get("langht") != null) {
					langht = (Hashtable) langht.get("langht");
					langdocorder = (String) langht.get("ofigetconnect_frm_doctype0");
					langdocbill = (String) langht.get("ofigetconnect_frm_doctype1");
					langdocdeliv = (String) langht.get("ofigetconnect_frm_doctype2");
					langdocstoremove = (String) langht.get("ofigetconnect_frm_doctype3");
					langdocbill = langdocbill == null ? "" : langdocbill;
					langdocdeliv = langdocdeliv == null ? "" : langdocdeliv;
					langdocstoremove = langdocstoremove == null ? "" : langdocstoremove;
					ht.put("docorder",langdocorder);
					ht.put("docbill",langdocbill);
					ht.put("docdeliv",langdocdeliv);
					// These keys are quoted into the SQL, e.g. '{docbill}', as a constant column
					// of each row.
					ht.put("docstoremove",langdocstoremove);
				}	
			
			// Order - bill - deliv - storemove
			//0		  - 1	 - 2		- 3		
			
			
			//BILL, from all
				if (fromdoctype.compareTo("") == 0 && idoctype == 1)	
					return get_table(c,ht,
					"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, '{docdeliv}' AS ofiingetconnect_frm_document "+
					"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,AA.P_ID_SZ AS origdocnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0 FROM {session_schema}.UMA_SLBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_C WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID) "+
					"UNION (SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.docnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0,A.lastmoddate AS msg_lastmoddate_hdr, '{docstoremove}' AS ofiingetconnect_frm_document "+
					"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0 "+ 
					" FROM {session_schema}.STO_MH AA "+
					" WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_C WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID) "+
					" UNION  "+
					"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0,A.lastmoddate AS umassbf_frm_ssbf_d_k, '{docorder}' AS ofiingetconnect_frm_document "+
					"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,AA.FID AS origdocnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0 "+
					" FROM {session_schema}.ORD_OHS AA "+
					" WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_C WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID) "+
					"ORDER BY 6,3",
					"msg_partnername_hdr",par); 	
				// move
				if (fromdoctype.compareTo("3") == 0 && idoctype == 1)	
					return get_table(c,ht,
					"SELECT DISTINCT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.docnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0,A.lastmoddate AS msg_lastmoddate_hdr, '{docstoremove}' AS ofiingetconnect_frm_document "+
					"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0 "+ 
					" FROM {session_schema}.STO_MH AA "+
					" WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_C WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID "+
					"ORDER BY 6,3",
					"msg_partnername_hdr",par); 	
				// deliv
				if (fromdoctype.compareTo("2") == 0 && idoctype == 1)
					return get_table(c,ht,
					"SELECT DISTINCT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, '{docdeliv}' AS ofiingetconnect_frm_document "+
					"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,AA.P_ID_SZ AS origdocnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0 "+ 
					"FROM {session_schema}.UMA_SLBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_C WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%'  AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID "+
					"ORDER BY 6,3",
					"msg_partnername_hdr",par); 	
				// order
				if (fromdoctype.compareTo("0") == 0 && idoctype == 1)	
					return get_table(c,ht,
					"SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN A.ID_AS IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,A.S_NE AS orderitem_value_netto,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document "+
					"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PS ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PS AS VARCHAR)||';'||CAST(AA.SID_PS AS VARCHAR) AS TAG0,AA.ID_AS,AA.S_NE "+
					"FROM {session_schema}.ORD_OHS AA "+
					" WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_C WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_PS=B.ID "+
					" LEFT JOIN {session_schema}.STK_P_AD AD ON A.ID_AS=AD.ID ORDER BY 8,3,2",
					"msg_partnername_hdr",par);						
				
			//DELIV, from all
				if (fromdoctype.compareTo("") == 0 && idoctype == 2)
					return get_table(c,ht, 
					"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, '{docbill}' AS ofiingetconnect_frm_document "+
					"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,AA.P_ID_SZ AS origdocnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0 "+ 
					" FROM {session_schema}.UMA_SSBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_C WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID) "+
					"UNION "+
					"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.docnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0,A.lastmoddate AS msg_lastmoddate_hdr, '{docstoremove}' AS ofiingetconnect_frm_document "+
					"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0 "+ 
					" FROM {session_schema}.STO_MH AA "+
					" WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_C WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID) "+
					"UNION "+
					"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0,A.lastmoddate AS umassbf_frm_ssbf_d_k, '{docorder}' AS ofiingetconnect_frm_document "+
					"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,AA.FID AS origdocnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0 "+ 
					" FROM {session_schema}.ORD_OHS AA "+
					" WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_C WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID) "+
					"ORDER BY 6,3",					
					"msg_partnername_hdr",par);
				// move
				if (fromdoctype.compareTo("3") == 0 && idoctype == 2)
					return get_table(c,ht, 
					"SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.docnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0,A.lastmoddate AS msg_lastmoddate_hdr, '{docstoremove}' AS ofiingetconnect_frm_document "+
					"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0 "+ 
					" FROM {session_schema}.STO_MH AA "+
					" WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_C WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID "+
					"ORDER BY 6,3",					
					"msg_partnername_hdr",par);
				// bill
				if (fromdoctype.compareTo("1") == 0 && idoctype == 2)
					return get_table(c,ht, 
					"SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, '{docbill}' AS ofiingetconnect_frm_document "+
					"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,AA.P_ID_SZ AS origdocnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0 "+ 
					" FROM {session_schema}.UMA_SSBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID "+
					"WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_C WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID "+
					"ORDER BY 6,3",					
					"msg_partnername_hdr",par);
				// order
				if (fromdoctype.compareTo("0") == 0 && idoctype == 2)
					return get_table(c,ht, 
					"SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,A.S_NE AS orderitem_value_netto,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document "+
					"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PS ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PS AS VARCHAR)||';'||CAST(AA.SID_PS AS VARCHAR) AS TAG0,AA.ID_AS,AA.S_NE "+
					"FROM {session_schema}.ORD_OHS AA "+
					" WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_C WHERE ID_DH IS NULL  {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL  OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_PS=B.ID "+
					"LEFT JOIN {session_schema}.STK_P_AD AD ON A.ID_AS=AD.ID ORDER BY 7,3",
					"msg_partnername_hdr",par);				
										
				
				//STOREMOVE, from all	
				if (fromdoctype.compareTo("") == 0 && idoctype == 3)
					return get_table(c,ht,  
					"(SELECT DISTINCT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, '{docbill}' AS ofiingetconnect_frm_document  "+
					"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,AA.P_ID_SZ AS origdocnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0  "+ 
					"FROM {session_schema}.UMA_SSBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_C WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID) "+
					"UNION "+
					"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, '{docdeliv}' AS ofiingetconnect_frm_document "+
					"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ,AA.EV||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,AA.P_ID_SZ AS origdocnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0 "+
					"FROM {session_schema}.UMA_SLBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_C WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID) "+
					"UNION "+
					"(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0,A.lastmoddate AS umassbf_frm_ssbf_d_k, '{docorder}' AS ofiingetconnect_frm_document "+
					"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,AA.FID AS origdocnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0 "+ 
					" FROM {session_schema}.ORD_OHS AA "+
					" WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_C WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID) "+
					"ORDER BY 6,3",					
					"msg_partnername_hdr",par);	
				// bill
				if (fromdoctype.compareTo("1") == 0 && idoctype == 3)
					return get_table(c,ht, 
					"SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, '{docbill}' AS ofiingetconnect_frm_document  "+
					"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.KP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,AA.P_ID_SZ AS origdocnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0  "+ 
					"FROM {session_schema}.UMA_SSBF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_C WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID "+
					"ORDER BY 6,3",					
					"msg_partnername_hdr",par);
				// deliv
				if (fromdoctype.compareTo("2") == 0 && idoctype == 3)	
					return get_table(c,ht,
					"SELECT DISTINCT A.ID,A.docnumber AS ofiingetconnect_frm_number,A.origdocnumber AS ofiingetconnect_frm_orignumber,B.N AS TITLE,CASE WHEN A.ID_SZ IS NULL THEN 'cancel2' ELSE 'empty' END AS ICONNAME, A.TAG0,AD.name AS stkpartner_frm_addr0010,A.S_NE AS orderitem_value_netto,A.billdate AS umassbf_frm_ssbf_d_k, '{docdeliv}' AS ofiingetconnect_frm_document \n"+
					"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_SZ,AA.KP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,AA.P_ID_SZ AS origdocnumber,\n"+
					"             to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.KP_TID AS VARCHAR)||';'||CAST(KP_SID AS VARCHAR) AS TAG0,AA.KP_A_ID,AA.S_NE \n"+
					"      FROM {session_schema}.UMA_SLBF AA \n"+
					"      JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID \n"+
					"      JOIN {session_schema}.UMA_SLBT T ON T.ID_SZ=AA.ID \n"+
					"      JOIN  {session_schema}.UMA_PMTR PMTR ON PMTR.ID=T.P_CSZ \n"+
					"      JOIN {session_schema}.STK_M M ON M.IV=1 AND M.SID=PMTR.M_SID \n"+
					"      JOIN {session_schema}.STK_MGR_I MGRI ON MGRI.ID_G=2 AND MGRI.IV=1 AND M.SID=MGRI.SID_E \n"+
					"      JOIN {session_schema}.OFI_C OFI ON OFI.ID_DH=AA.ID AND OFI.ID_MH IS NULL {ofiitemcond} AND OFI.TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR OFI.P_SID = {storemove_frm_comp_sid}) AND OFI.M_SID=M.SID) A \n"+
					"JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID \n"+
					"JOIN {session_schema}.v_stk_address AD ON AD.ID=A.KP_A_ID ORDER BY 8,2",
					"msg_partnername_hdr",par);
				// 0-order
				if (fromdoctype.compareTo("0") == 0 && idoctype == 3)
					return get_table(c,ht, 
					"SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,A.S_NE AS orderitem_value_netto,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document "+
					"FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PS ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PS AS VARCHAR)||';'||CAST(AA.SID_PS AS VARCHAR) AS TAG0,AA.ID_AS,AA.S_NE  "+
					"FROM {session_schema}.ORD_OHS AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_C WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_PS=B.ID "+
					"JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.ID_AS ORDER BY 8,2",
					"msg_partnername_hdr",par);				
		} catch (Exception e) {		
			// Parse errors of doctype and errors before the branches end here as status 4.
			sc.log("getfromdocforstoremove error", e);	
			if (qr == null) qr = new QueryResponse();
			qr.setMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
			qr.setStatus("4");
			qr.setSuccess(false);
		}		
		
		// Reached when no branch matched, returning a response with nothing added, or after an
		// exception.
		return qr;
	}
	
	/**
	 * Returns the five localized document-kind names, index 0 to 4 in the doctype numbering, or
	 * null when the language lookup fails; a missing name is added as null.
	 */
	public Vector get_docnames(Connection c,Hashtable ht) {
		Vector v_docnames = new Vector();
		Hashtable dataht;
		
		// search_name is written into the caller's table and stays there.
		ht.put("search_name","ofigetconnect_frm_doctype%");
		dataht = bl_law_mainservices.getlang_data(c,ht);
		if (dataht == null) return null;
		if (!(Boolean) dataht.get("ret")) return null;
		if (dataht.get("langht") == null) return null;
		
		for (int i = 0; i < 5; i++)
			v_docnames.addElement(((Hashtable) dataht.get("langht")).get("ofigetconnect_frm_doctype".concat(String.valueOf(i))));
		
		return v_docnames;
	} 
	
	/**
	 * Builds a DefaultTableModel from getconnects: one row per listed document shown as a delivery
	 * or a bill, with localized yes/no and message texts; on success the response holds dtm and,
	 * when formname is given, v_tvp.
	 */
	public QueryResponse ofi_dtm_list(Connection c,Hashtable ht) {
		QueryResponse qr = null;
		DefaultTableModel dtm = new DefaultTableModel();
		a_TableCellData tcd = null;
		
		String fromdoctype = (String)ht.get("fromdoctype");
		// Without doctype the store-move layout (3) is used.
		int idoctype = (ht.get("doctype")==null ? 3 : 
			new Integer((String)ht.get("doctype")).intValue());
		try {
	
			Hashtable connect_ht = new Hashtable();
			 
			storeSessionParam(ht,connect_ht);			
			
			connect_ht.put("partner_sid",ht.get("partner_sid"));
			connect_ht.put("doctype",ht.get("doctype"));
			connect_ht.put("isconnect",ht.get("isconnect"));
			connect_ht.put("lang",(String)ht.get("lang"));

			// getconnects is given ht itself and writes into it (systemdate, ismatter,
			// ofiitemtype, id and more), so the later lookups here receive the changed table.
			qr = getconnects(c,ht);			
			
			Vector v_docnames = get_docnames(c,ht);
			// Five empty names keep the lookups at index 1 and 2 valid.
			if (v_docnames == null) {
				v_docnames = new Vector();
				for (int i = 0; i < 5; i++) v_docnames.addElement("");
			}	

			Hashtable langht;
			Hashtable out_ht;
			Hashtable dataht;
			
			langht = new Hashtable();
			storeSessionParam(ht,langht);
			
			langht.put("lang",(String)ht.get("lang"));
			langht.put("search_name","msg_yes");
			// Three language lookups follow; any missing table or text ends the call with
			// msg_missing_langelem.
			out_ht = bl_law_mainservices.getlang_data(c,langht);
			if (out_ht == null) throw new Exception("msg_missing_langelem");
			dataht = (Hashtable) out_ht.get("langht");
			if (dataht == null) throw new Exception("msg_missing_langelem");
			
			String isedit_yes = (String) dataht.get("msg_yes");
			if (isedit_yes == null) throw new Exception("msg_missing_langelem");	
			
			langht.put("search_name","msg_no");
			out_ht = bl_law_mainservices.getlang_data(c,langht);
			if (out_ht == null) throw new Exception("msg_missing_langelem");
			dataht = (Hashtable) out_ht.get("langht");
			if (dataht == null) throw new Exception("msg_missing_langelem");
			
			String isedit_no = (String) dataht.get("msg_no");
			if (isedit_no == null) throw new Exception("msg_missing_langelem");	
			
			Hashtable msg_ht = new Hashtable();
			langht.put("search_name","msg_ofilist_%");
			out_ht = bl_law_mainservices.getlang_data(c,langht);
			if (out_ht == null) throw new Exception("msg_missing_langelem");
			dataht = (Hashtable) out_ht.get("langht");
			if (dataht == null) throw new Exception("msg_missing_langelem");
			msg_ht .putAll(dataht);
			// msg_ht maps the message keys found in the row to localized texts; the empty key maps
			// to an empty text.
			msg_ht.put("","");
						
			if (qr == null) {
				qr = new QueryResponse();
				qr.setMsg("msg_dbopfailed");
				qr.setStatus("4");
				qr.setSuccess(false);
			} else {
				
				if (qr.getStatus().compareTo("0") == 0) {
					
					// Positions inside a row vector after its first three elements have been
					// replaced by one title cell: the document-kind name, the yes/no text and the
					// localized message go there.
					int index_doctype = 19; 
					int index_isedit = 22;
					int index_msg = 23;
					//dtm
					Hashtable tvpht = new Hashtable();
					Vector v_tvp;
					String s;
					storeSessionParam(ht,tvpht);
					
					bl_law_mainservices lawsrv = new bl_law_mainservices();
					
					v_tvp = null;
					
					// Table view properties are read for the form name with the suffix ;1 only
					// when formname is given.
					if (ht.get("formname") != null)
						v_tvp = lawsrv.getdata_tv_props(c,tvpht,ht.get("formname")+";1");
					
					Vector v_condocs = (Vector) qr.getHt().get("v_condocs");
					// A successful getconnects always puts v_condocs, so null here means an
					// unexpected response.
					if (v_condocs == null) throw new Exception("msg_dbopfailed");
					int condocs_size = v_condocs.size();
					
					ofi_inconnectdocs condoc;
					
					// Column identifiers come from ofi_inconnectdocs.getDtmHead.
					Vector v_head = new ofi_inconnectdocs().getDtmHead();
					
					dtm.setColumnIdentifiers(v_head);
					
					Vector v_deliv,v_bill;
					String pmattername;
					String iconname;					
				
					for (int i=0;i<condocs_size;i++) {
						condoc = (ofi_inconnectdocs) v_condocs.elementAt(i);
						
						// With no fromdoctype, a document with both a delivery and a bill is shown
						// as delivery only; fromdoctype 2 or 1 shows only that kind, and any other
						// value adds no rows.
						if ((fromdoctype != null && fromdoctype.compareTo("2")==0 && condoc.delivery != null) || (fromdoctype == null && condoc.delivery != null)) {
							// deliv
							Hashtable data_ht = condoc.getDeliverytoDtm((idoctype == 3),String.valueOf(idoctype),new Hashtable());
							
							v_deliv = (Vector) data_ht.get("v_deliv");
							if (v_deliv == null) throw new Exception("msg_dbopfailed");
							
							pmattername = (String)v_deliv.get(0);
							
							iconname = data_ht.get("icon") == null ? "empty" : (String) data_ht.get("icon");
							
							// The first three elements are removed and one a_TableCellData, titled
							// with the first element and carrying the icon name, is inserted, so a
							// row of n elements becomes n − 2 before the positions above are
							// applied.
							v_deliv.remove(0);v_deliv.remove(0);v_deliv.remove(0); 
							tcd = new a_TableCellData();
							tcd.setTitle(pmattername);
							tcd.setIconname(iconname);
							v_deliv.add(0,tcd);									
							s = (String)v_docnames.get(2);
							v_deliv.setElementAt(s,index_doctype);
							// The row carries isedit as the text "true" or other; it is replaced
							// by the localized yes or no.
							v_deliv.setElementAt((((String)v_deliv.get(index_isedit)).compareTo("true")==0)?isedit_yes:isedit_no,index_isedit);
							v_deliv.setElementAt(msg_ht.get(v_deliv.get(index_msg)),index_msg);
							
							dtm.addRow(v_deliv);			
						} else if ((fromdoctype != null && fromdoctype.compareTo("1")==0 && condoc.bill != null) || (fromdoctype == null && condoc.bill != null)) {
							// bill
							Hashtable data_ht = condoc.getBilltoDtm((idoctype == 3),new Hashtable());
							
							// The bill row vector is read from the same key v_deliv as the
							// delivery row.
							v_bill = (Vector) data_ht.get("v_deliv");
							if (v_bill == null) throw new Exception("msg_dbopfailed");
							
							pmattername = (String)v_bill.get(0);
							
							iconname = data_ht.get("icon") == null ? "empty" : (String) data_ht.get("icon");
							
							v_bill.remove(0);v_bill.remove(0);v_bill.remove(0); 
							tcd = new a_TableCellData();
							tcd.setTitle(pmattername);
							tcd.setIconname(iconname);
							v_bill.add(0,tcd);		
							s = (String)v_docnames.get(1);
							v_bill.setElementAt(s,index_doctype);
							v_bill.setElementAt((((String)v_bill.get(index_isedit)).compareTo("true")==0)?isedit_yes:isedit_no,index_isedit);
							v_bill.setElementAt(msg_ht.get(v_bill.get(index_msg)),index_msg);
							
							dtm.addRow(v_bill);			
						}
					}
					
					// The getconnects response is replaced, so only dtm and v_tvp are returned.
					qr = new QueryResponse();
					qr.addElement("dtm",dtm);
					if (v_tvp != null) qr.addElement("v_tvp",v_tvp);
				}
			}		
			
		} catch (Exception e) {
			sc.log("ofi_dtm_list error", e);
			if (qr == null) qr = new QueryResponse();
			qr.setMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
			qr.setStatus("4");
			qr.setSuccess(false);
		}	
		
		return qr;
	}
	
	/**
	 * Get dtm
	 * @param c Connecton
	 * @param ht Hashtable
	 * @param sqltxt String
	 * @return QueryResponse. on success qr.dtm
	 */
	public QueryResponse get_table(Connection c,Hashtable ht,String sqltxt,String title,String[] par) {
		QueryResponse qr = new QueryResponse();	
		DefaultTableModel out_dtm = null;
		
		try {
			if (par != null)
				for (int i = 0; i < par.length; i ++)
					if (ht .get( par[ i ] ) == null)
					 throw new Exception("empty_parameter"+par[i]);
					 
					 
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		    // The session id goes to the query, as in the other read methods.
		    SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			out_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,ht),title);
			
			qr.addElement("dtm",out_dtm);
									
		} catch (Exception e) {
			qr.setJavaMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		
		return qr;
	}	
	
	/**
	 * Multiplies the original pack quantity by the ratio of the new and the original netto, rounded to whole packs
	 * @return "0" if the original pack quantity is zero
	 */
	private String getKiszDb(String origpacknetto,String newnetto,String orignetto) {
		String newpacknetto = "";
		
		BigDecimal bdOrigPackNetto = new BigDecimal(origpacknetto);
		// compareTo is used instead of equals so that "0.00" counts as zero too; BigDecimal.equals
		// also compares scale.
		if (bdOrigPackNetto.compareTo(BigDecimal.ZERO) == 0) return "0";
		BigDecimal bdOrigNetto = new BigDecimal(orignetto);
		BigDecimal bdNewNetto = new BigDecimal(newnetto);		
	
		// Example: 10 packs for net 250, new net 100: 10 × 100 / 250 = 4. Net 112.5 gives 4.5,
		// rounded half up to 5. A zero orignetto makes divide throw ArithmeticException, which
		// ends getconnects with status 4.
		BigDecimal bdNewPackNetto = bdOrigPackNetto.multiply(bdNewNetto).divide(bdOrigNetto,0,BigDecimal.ROUND_HALF_UP);
		
		return bdNewPackNetto.toString();
	}	

	/**
	 * Connects the incoming documents: the rows of v_condocs (doctype the document kind) become new
	 * OFI_C connections or change the ones they name, as ofi_connects with subfunc new_connects,
	 * in one transaction; the session connection is given back in auto-commit.
	 */
	public QueryResponse ofi_new_connects(Connection c, Hashtable ht) {
		// Overwrites any subfunc the caller set.
		ht.put("subfunc", "new_connects");
		try {
			return ofi_connects(c, ht);
		} finally {
			// Restores auto-commit after commit, rollback or an exception, since ofi_connects
			// leaves it off; a failure to restore is ignored.
			try { c.setAutoCommit(true); } catch (Exception e) {}
		}
	}
}
