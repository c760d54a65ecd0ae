/*
 * Maintains and reads the OFI_OC connection rows. Each row ties outgoing documents of up to five
 * kinds together: order, bill, delivery, store move and the F columns (labelled financ in the
 * queries). For each kind a row holds a head and item id, a number and a status, plus a netto
 * amount. Writes enter through ofi_connects or ofi_new_connects, which dispatch on the subfunc key
 * to static helpers that report ret and msg; the dispatcher alone commits or rolls back. Read
 * paths such as getconnects, ofi_dtm_list and getfromdocforstoremove turn these rows into document
 * objects, table models or pick lists for a partner. Most methods take a JDBC Connection and a
 * request Hashtable, whose {key} placeholders dbl_sqltxt.decoder fills into SQL text; many write
 * working keys back into that same Hashtable, so callers see those changes.
 */
package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;
import datastore.ofi_outconnectdocs;
import java.util.Vector;
import datastore.ofi_matterdata;
import datastore.ofi_outbilldata;
import datastore.ofi_outdeliverydata;
import datastore.ofi_outorderdata;
import datastore.ofi_outstoremovedata;
import datastore.ofi_partnerdata;
import datastore.ord_order_head;
import datastore.ord_order_item;
import datastore.stk_dict_data;
import datastore.stm_storemove_head;
import datastore.stm_storemove_item;
import datastore.uma_kimenoszallito;
import datastore.uma_kimenoszallito_tetel;
import datastore.uma_kimenoszamla;
import datastore.uma_kimenoszamla_tetel;
import utilities.prov_Servlet;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import javax.swing.table.DefaultTableModel;
import tools.fuvtools;
import datastore.a_TableCellData;

public class bl_ofiout_services 
{
	/**
	 * Logger shared by the static helpers and the instance methods; errors caught anywhere in this
	 * class are reported through it.
	 */
	static prov_Logger sc; 
	
	public void bl_ofi_services()
	{
		
	}

	/**
	 * Returns the current system time text for the given language from DateTimeUtility. The result
	 * may be null, and getconnects replaces null with NOW() before storing it under systemdate.
	 */
	public String getsysdate(String lang)
	{
		String sd= DateTimeUtility.getSysTime(lang);
		return sd;
	}
	
	/**
	 * Accepts any value whose trimmed text parses as a long, sign included: " 42 " and "-7" pass,
	 * while "4.2", "" and null fail. Used to vet ids before they are substituted into SQL text.
	 */
	private static boolean isNumber(Object v)
	{
		if(v == null)
			return false;
		try
		{
			Long.parseLong(v.toString().trim());
			return true;
		}
		catch(NumberFormatException e)
		{
			return false;
		}
	}

	/**
	 * Copies the six session and date keys from ht_in to ht_out, skipping any key the source
	 * lacks, so ht_out never gains an entry the request did not carry. Gives a fresh parameter map
	 * the schema, language, session and date values that dbl_sqltxt.decoder and the services read.
	 */
	private static void storeSessionParam(Hashtable ht_in, Hashtable ht_out)
	{
			if(ht_in.containsKey("session_userid"))
			ht_out.put("session_userid", ht_in.get("session_userid"));
			if(ht_in.containsKey("session_sessionid"))
			ht_out.put("session_sessionid", ht_in.get("session_sessionid"));
			if(ht_in.containsKey("lang"))
			ht_out.put("lang", ht_in.get("lang"));
			if(ht_in.containsKey("session_schema"))
			ht_out.put("session_schema", ht_in.get("session_schema"));
			if(ht_in.containsKey("systemdate"))
			ht_out.put("systemdate", ht_in.get("systemdate"));
			if(ht_in.containsKey("newmoddate"))
			ht_out.put("newmoddate", ht_in.get("newmoddate"));

	}

 	/**
 	 * Runs one connection-changing subfunction inside a manual-commit transaction. A false ret, an
 	 * unknown or missing subfunc, or any exception rolls the connection back and yields status 4
 	 * with the message. Success commits and returns msg, plus newid when the helper supplied one.
 	 * Auto-commit is switched off here and not switched back; ofi_new_connects restores it.
 	 */
 	public QueryResponse ofi_connects(Connection c,Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		String msg="";			
		try
		{
			// Turned off before the helper runs so that all of its statements, including several
			// per condoc in new_connects, commit or roll back together.
			c.setAutoCommit(false);
			Hashtable ans_ht = null;
			// A null subfunc makes this cast-and-compare throw, which lands in the catch below as
			// a failed request.
			if(((String)ht.get("subfunc")).compareTo("new_connects")==0)
			{
				ans_ht=new_connects(c,ht);
			}
			if(((String)ht.get("subfunc")).compareTo("drop_connectfordocitem")==0)
			{
				ans_ht=drop_connectfordocitem(c,ht);
			}
			if(((String)ht.get("subfunc")).compareTo("drop_connectfordoc")==0)
			{
				ans_ht=drop_connectfordoc(c,ht);
			}
			if(((String)ht.get("subfunc")).compareTo("modconnect_for_pm")==0)
			{
				ans_ht=modconnect_for_pm(c,ht);
			}
			
			// No branch matched, so the subfunc value named none of the four operations.
			if(ans_ht==null)
				throw new Exception("missing_ret");
			
			// The helpers catch their own exceptions and signal failure only through ret, so a
			// false ret is turned back into an exception here to reach the rollback path.
			if(!(Boolean)ans_ht.get("ret"))
			{
				if(ans_ht.get("msg") == null)
				throw new Exception("missing_msg");	
				else
				throw new Exception((String)ans_ht.get("msg"));
			}
		   // Commit happens only once ret is true; every earlier exit goes through rollback
		   // instead.
		   c.commit();
				
			//Ok -  baue qr Parameter
			qr.addElement("msg",msg);
			// Of the four helpers only new_connects writes newid. It is "-1" unless an existing
			// connection was split into a copy, in which case it holds the value executeInsert
			// returned for that copy.
			if(ans_ht.get("newid")!=null)
				qr.addElement("newid",ans_ht.get("newid"));
		}
		catch(Exception e)
		{
			// Exceptions created without a message fall back to toString so the caller still
			// receives some text.
			msg = (e.getMessage() == null)?e.toString():e.getMessage();
			qr.setMsg(msg);
	        qr.setStatus("4");
	        qr.setSuccess(false);
	        try
			{
				// Errors from rollback itself are swallowed; the response already carries the
				// original failure.
				c.rollback();
				qr.addElement("msg",msg);
			}
			catch(Exception e1)
			{
			}
		}
		return qr;
	}


    /**
     * Sets the matter (M_SID) on every IR=0 connection row of one partner and partner matter, and
     * stamps MD with the current time. The three ids may be absent, but any present one must be a
     * whole number. A negative update count is a failure, while zero matched rows still counts as
     * success. Returns ret and msg and never throws.
     */
    public static Hashtable modconnect_for_pm(Connection c,Hashtable ht)
	{
	    String[] par = {"partnermatter_sid", "matter_sid", "partner_sid"};
		boolean bret = false;
		String msg = "";
		Hashtable out_ht = new Hashtable();
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	    try
	    {
			for(int i = 0; i < par.length; i++)
			{
				// Null is allowed here; only a present, non-numeric value is rejected, with the
				// key appended to the message, e.g. invalid_parametermatter_sid.
				if (ht.get(par[i]) != null && !isNumber(ht.get(par[i])))
				{
					throw new Exception("invalid_parameter"+ par[i]);
				}
			}
			// The timestamp is written into the caller's ht as systemdate, replacing any earlier
			// value, and is parsed by to_timestamp with the {timeformat} pattern.
			String systemdate = DateTimeUtility.getSysTime(((String)ht.get("lang")));
	        // When no system time is available, the literal text NOW() is substituted.
	        if(systemdate==null)
			systemdate = new String("NOW()");
	        ht.put("systemdate",systemdate);
	
			int ret = 0;
	        // Touches all IR=0 rows that match both PM_SID and P_SID, not one chosen connection.
	        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET M_SID={matter_sid}, MD=to_timestamp('{systemdate}','{timeformat}') WHERE IR=0 AND PM_SID={partnermatter_sid}  AND P_SID={partner_sid}",ht));
	        if(ret < 0)
				throw new Exception("msg_modconnect_pm_failed");
	        	 
	        bret=true;
	    }
	    catch(Exception e)
	    {
	        bl_ofiout_services.sc.log("modconnect_for_pm error",e);
	        msg = (e.getMessage() != null) ? e.getMessage():e.toString();
	        bret=false;
	    }
	    out_ht.put("msg",msg);
		out_ht.put("ret",bret);
	    return out_ht;
	}

 	/**
 	 * Detaches every connection row whose head column for the given kind equals head_id. That
 	 * kind's head id, item id, number and status are cleared, IR is reset to 0 and MD restamped;
 	 * then rows left with no head id of any kind are deleted. doctype 0 to 4 selects the O, B, D,
 	 * M or F columns. Both keys are required and numeric. Returns ret and msg.
 	 */
 	public static Hashtable drop_connectfordoc(Connection c,Hashtable ht)
	{
	    String[] par = {"doctype", "head_id"};
		boolean bret = false;
		String msg = "";
		Hashtable out_ht = new Hashtable();
		// Indexed by doctype: 0 order columns, 1 bill, 2 delivery, 3 store move, 4 the F columns.
		// Both arrays keep this order, and the WHERE clause is built from the entry at that index.
		String[] headname = { "ID_OH", "ID_BH", "ID_DH","ID_MH","ID_FH"};
		String[] itemname = { "ID_OI",  "ID_BI", "ID_DI", "ID_MI", "ID_FI" };

		String par_doctype = null;
		int idoctype = 0;
		
	    try
	    {
			// Each required key must be present and parse as a long; the failure message carries
			// the key name, e.g. empty_parameterhead_id.
			if (par!= null)
			{
				for(int i = 0; i < par.length; i++)
				{
					if (ht.get(par[i]) == null)
					{
						throw new Exception("empty_parameter"+ par[i]); 
					}
					if (!isNumber(ht.get(par[i])))
					{
						throw new Exception("invalid_parameter"+ par[i]);
					}
				}							
            }			
			par_doctype = (String)ht.get("doctype");
			// A doctype outside 0..4, such as "7" or "-1", passes isNumber but fails on the array
			// lookups below with an index exception, which is reported as a failed request.
			idoctype = new Integer(par_doctype).intValue();
								
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);


			String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));

			if(systemdate==null)
				systemdate = new String("NOW()");
			
			ht.put("systemdate",systemdate);
			ht.put("headname",headname[idoctype]);
			ht.put("itemname",itemname[idoctype]);
			ht.put("ofitablename","OFI_OC");

	        // Each CASE clears a column only when {doctype} names its kind, so one statement
	        // serves all five kinds. Example: doctype 2 and head_id 81 select rows with ID_DH=81
	        // and null their ID_DH, ID_DI, NR_D and ST_D, while the order, bill, move and F links
	        // stay.
	        int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET " +
			"IR=0," +
			"ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END," +
			"ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END," +
			"NR_B = CASE WHEN {doctype}=1 THEN NULL ELSE NR_B END," +
			"ST_B = CASE WHEN {doctype}=1 THEN NULL ELSE ST_B END," +
			"ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END," +
			"ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END," +
			"NR_O = CASE WHEN {doctype}=0 THEN NULL ELSE NR_O END," +
			"ST_O = CASE WHEN {doctype}=0 THEN NULL ELSE ST_O END," +
			"ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END," +
			"ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END," +
			"NR_D = CASE WHEN {doctype}=2 THEN NULL ELSE NR_D END," +
			"ST_D = CASE WHEN {doctype}=2 THEN NULL ELSE ST_D END," +
			"ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END," +
			"ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END," +
			"NR_M = CASE WHEN {doctype}=3 THEN NULL ELSE NR_M END," +
			"ST_M = CASE WHEN {doctype}=3 THEN NULL ELSE ST_M END," +
			"ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END," +
			"ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END," +
			"NR_F = CASE WHEN {doctype}=4 THEN NULL ELSE NR_F END," +
			"ST_F = CASE WHEN {doctype}=4 THEN NULL ELSE ST_F " +
			" END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE {headname}={head_id}",ht));
	        if(ret < 0)
			throw new Exception("msg_dropconnect_failed");
	        	 
	        // Removes every row in the table that no longer points at any head, not just the rows
	        // touched above. A row still holding a bill link survives when only its delivery link
	        // was dropped.
	        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.OFI_OC WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL"
			,ht));
	        if(ret < 0)
			throw new Exception("msg_dropconnect_failed");
	        	 
	        bret=true;
	    }
	    catch(Exception e)
	    {
	        bl_ofiout_services.sc.log("drop_connectfordoc error",e);
	        msg = (e.getMessage() != null) ? e.getMessage():e.toString();
	        bret=false;
	    }
	    out_ht.put("msg",msg);
		out_ht.put("ret",bret);
	    return out_ht;
	}

 	/**
 	 * Like drop_connectfordoc, but limited to rows that also match item_id in the kind's item
 	 * column, so other items of the same head keep their links. All three keys are required and
 	 * numeric. Returns ret and msg.
 	 */
 	public static Hashtable drop_connectfordocitem(Connection c,Hashtable ht)
	{
	    String[] par = {"doctype", "head_id", "item_id"};
		boolean bret = false;
		String msg = "";
		Hashtable out_ht = new Hashtable();
		String[] headname = { "ID_OH", "ID_BH", "ID_DH","ID_MH","ID_FH"};
		String[] itemname = { "ID_OI",  "ID_BI", "ID_DI", "ID_MI", "ID_FI" };

		String par_doctype = null;
		int idoctype = 0;
		
	    try
	    {
			if (par!= null)
			{
				for(int i = 0; i < par.length; i++)
				{
					if (ht.get(par[i]) == null)
					{
						throw new Exception("empty_parameter"+ par[i]); 
					}
					if (!isNumber(ht.get(par[i])))
					{
						throw new Exception("invalid_parameter"+ par[i]);
					}
				}							
            }			
			par_doctype = (String)ht.get("doctype");
			idoctype = new Integer(par_doctype).intValue();
								
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);


			String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));

			if(systemdate==null)
				systemdate = new String("NOW()");
			
			ht.put("systemdate",systemdate);
			ht.put("headname",headname[idoctype]);
			ht.put("itemname",itemname[idoctype]);

	        // Example: doctype 0, head_id 5 and item_id 9 select rows with ID_OH=5 AND ID_OI=9 and
	        // clear their four order columns.
	        int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET " +
			"IR=0," +
			"ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END," +
			"ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END," +
			"NR_B = CASE WHEN {doctype}=1 THEN NULL ELSE NR_B END," +
			"ST_B = CASE WHEN {doctype}=1 THEN NULL ELSE ST_B END," +
			"ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END," +
			"ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END," +
			"NR_O = CASE WHEN {doctype}=0 THEN NULL ELSE NR_O END," +
			"ST_O = CASE WHEN {doctype}=0 THEN NULL ELSE ST_O END," +
			"ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END," +
			"ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END," +
			"NR_D = CASE WHEN {doctype}=2 THEN NULL ELSE NR_D END," +
			"ST_D = CASE WHEN {doctype}=2 THEN NULL ELSE ST_D END," +
			"ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END," +
			"ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END," +
			"NR_M = CASE WHEN {doctype}=3 THEN NULL ELSE NR_M END," +
			"ST_M = CASE WHEN {doctype}=3 THEN NULL ELSE ST_M END," +
			"ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END," +
			"ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END," +
			"NR_F = CASE WHEN {doctype}=4 THEN NULL ELSE NR_F END," +
			"ST_F = CASE WHEN {doctype}=4 THEN NULL ELSE ST_F " +
			" END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE {headname}={head_id} AND {itemname}={item_id}",ht));
	        	 
	        // The delete covers the whole table: any row that has lost its last head link is
	        // removed, whichever call left it that way.
	        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.OFI_OC WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL"
			,ht));
	        if(ret < 0)
			throw new Exception("msg_dropconnect_failed");
	        	 
	        bret=true;
	    }
	    catch(Exception e)
	    {
	        bl_ofiout_services.sc.log("drop_connectfordocitem error",e);
	        msg = (e.getMessage() != null) ? e.getMessage():e.toString();
	        bret=false;
	    }
	    out_ht.put("msg",msg);
		out_ht.put("ret",bret);
	    return out_ht;
	}

	/**
	 * Detaches one connection row, chosen by its own ID (ofi_id), from the given document kind,
	 * resets IR and MD, then deletes rows that no longer link to any head. doctype, head_id and
	 * item_id must also be present and numeric, though only doctype and ofi_id shape the
	 * statements. An update that matches no row is a failure here.
	 */
	public static Hashtable drop_connectforofiitem(Connection c,Hashtable ht)
	{
	    String[] par = {"doctype", "head_id", "item_id","ofi_id"};
		boolean bret = false;
		String msg = "";
		Hashtable out_ht = new Hashtable();
		String[] headname = { "ID_OH", "ID_BH", "ID_DH","ID_MH","ID_FH"};
		String[] itemname = { "ID_OI",  "ID_BI", "ID_DI", "ID_MI", "ID_FI" };

		String par_doctype = null;
		int idoctype = 0;
		
	    try
	    {
			if (par!= null)
			{
				for(int i = 0; i < par.length; i++)
				{
					if (ht.get(par[i]) == null)
					{
						throw new Exception("empty_parameter"+ par[i]); 
					}
					if (!isNumber(ht.get(par[i])))
					{
						throw new Exception("invalid_parameter"+ par[i]);
					}
				}							
            }			
			par_doctype = (String)ht.get("doctype");
			idoctype = new Integer(par_doctype).intValue();
								
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);


			String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));

			if(systemdate==null)
				systemdate = new String("NOW()");
			
			ht.put("systemdate",systemdate);
			ht.put("headname",headname[idoctype]);
			ht.put("itemname",itemname[idoctype]);

	        int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET " +
			"IR=0," +
			"ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END," +
			"ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END," +
			"NR_B = CASE WHEN {doctype}=1 THEN NULL ELSE NR_B END," +
			"ST_B = CASE WHEN {doctype}=1 THEN NULL ELSE ST_B END," +
			"ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END," +
			"ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END," +
			"NR_O = CASE WHEN {doctype}=0 THEN NULL ELSE NR_O END," +
			"ST_O = CASE WHEN {doctype}=0 THEN NULL ELSE ST_O END," +
			"ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END," +
			"ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END," +
			"NR_D = CASE WHEN {doctype}=2 THEN NULL ELSE NR_D END," +
			"ST_D = CASE WHEN {doctype}=2 THEN NULL ELSE ST_D END," +
			"ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END," +
			"ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END," +
			"NR_M = CASE WHEN {doctype}=3 THEN NULL ELSE NR_M END," +
			"ST_M = CASE WHEN {doctype}=3 THEN NULL ELSE ST_M END," +
			"ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END," +
			"ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END," +
			"NR_F = CASE WHEN {doctype}=4 THEN NULL ELSE NR_F END," +
			"ST_F = CASE WHEN {doctype}=4 THEN NULL ELSE ST_F " +
			" END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE ID={ofi_id}",ht));
	        // Zero rows means ofi_id named no existing row, which is reported as
	        // msg_dropconnect_failed.
	        if(ret <= 0)
			throw new Exception("msg_dropconnect_failed");
	        	 
	        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.OFI_OC WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL"
			,ht));
	        if(ret < 0)
			throw new Exception("msg_dropconnect_failed");
	        	 
	        bret=true;
	    }
	    catch(Exception e)
	    {
	        bl_ofiout_services.sc.log("drop_connectfordocitem error",e);
	        msg = (e.getMessage() != null) ? e.getMessage():e.toString();
	        bret=false;
	    }
	    out_ht.put("msg",msg);
		out_ht.put("ret",bret);
	    return out_ht;
	}

	

	/**
	 * Builds a display label for the delivery linked to a bill (doctype 1) or a store move
	 * (doctype 3): the delivery's number, a date label text and the delivery date. Other doctypes,
	 * a null doctype or id, a non-numeric id, or any SQLException give an empty string. doctype
	 * must parse as an int, because only SQLException is caught here.
	 */
	public String getConnectdoc(Connection c,Hashtable ht,String doctype, String id)
	{
		if(doctype==null||id==null||!isNumber(id))
		return "";
		ResultSet rs = null;
		ResultSet doc_rs = null;
		Hashtable docht = new Hashtable();
		String s;
		String docname = "";
		try
		{
			Hashtable parht = new Hashtable();
			parht.put("lang",ht.get("lang"));
			// The date label is looked up in the language data under this search name, in the
			// request's language.
			parht.put("search_name","umasskf_frm_sskf_d_k_sort");
			ht.put("umasskf_frm_sskf_d_k_sort","Date");
			Hashtable par_langht = bl_law_mainservices.getlang_data(c,parht);
			String short_date = (String)((Hashtable)par_langht.get("langht")).get("umasskf_frm_sskf_d_k_sort");
			// A missing label becomes empty so the concatenation below never prints null.
			short_date =(short_date == null)?"":short_date;
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			// docht starts from the session keys so that {session_schema} and {dateformat}
			// resolve. Its id key is reused: first as the bill or move id, then replaced by the
			// delivery id for the second query.
			storeSessionParam(ht,docht);
			docht.put("id",id);
			switch(new Integer(doctype).intValue())
			{
				case 1:
							// Only the first matching row is used, and rows without a delivery
							// head are excluded in SQL, so a bill linked only to a store move
							// gives an empty label.
							rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID_MH AS VARCHAR) AS storehead_id,CAST(ID_DH AS VARCHAR) AS delivhead_id FROM {session_schema}.OFI_OC WHERE ID_BH IS NOT NULL AND (/*ID_MH IS NOT NULL OR */ ID_DH IS NOT NULL) AND ID_BH={id}",docht));
							if(rs!=null && rs.next())
							{
								s = rs.getString("delivhead_id");
								if(s!=null)
								{
									docht.put("id",s);
									// The number joins EV, the group short code SC and ID_SZ with
									// '/', leaving the last part empty when ID_SZ is null; e.g. EV
									// 5, SC K and no ID_SZ give "5/K/".
									doc_rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.EV AS VARCHAR)||'/'||B.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(A.ID_SZ AS VARCHAR) END AS docnumber, to_char(A.D_K,'{dateformat}') AS docdate FROM {session_schema}.UMA_SLKF A JOIN {session_schema}.UMA_SZG B ON  A.CS_ID=B.ID WHERE A.ID={id}",docht));
									if(doc_rs!=null && doc_rs.next())
									{
										s = doc_rs.getString("docnumber");
										docname = (s==null)?"?":s;
										s=doc_rs.getString("docdate");
										// Example: number 5/K/12, label L and date D give "5/K/12
										// L D". A null number shows as "?" and a null date is left
										// out.
										docname+=(" "+short_date + ((s==null) ? "" : (" "+s)));
									}
									if(doc_rs!=null)
									doc_rs.close();
									
								}
							}
							break;
				case 3:
							rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID_BH AS VARCHAR) AS billhead_id,CAST(ID_DH AS VARCHAR) AS delivhead_id FROM {session_schema}.OFI_OC WHERE ID_MH IS NOT NULL AND (/*ID_BH IS NOT NULL OR*/ ID_DH IS NOT NULL) AND ID_MH={id}",docht));
							// Every matching row is visited and each delivery found overwrites
							// docname, so the label of the last row returned wins.
							while(rs!=null && rs.next())
							{
								s = rs.getString("delivhead_id");
								if(s!=null)
								{
									docht.put("id",s);
									doc_rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.EV AS VARCHAR)||'/'||B.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(A.ID_SZ AS VARCHAR) END AS docnumber, to_char(A.D_K,'{dateformat}') AS docdate FROM {session_schema}.UMA_SLKF A JOIN {session_schema}.UMA_SZG B ON  A.CS_ID=B.ID WHERE A.ID={id}",docht));
									if(doc_rs!=null && doc_rs.next())
									{
										s = doc_rs.getString("docnumber");
										docname = (s==null)?"?":s;
										s=doc_rs.getString("docdate");
										// Here the date is wrapped in brackets: number 5/K/12,
										// label L and date D give "5/K/12 L( D )".
										docname+=(" "+short_date + ((s==null) ? "" : ("( "+s+" )")));
									}
									if(doc_rs!=null)
									doc_rs.close();
								}
							}
							break;
			}
			// The outer result set is closed here; it stays null when the switch matched no case.
			if(rs!=null)
				rs.close();
		}
		catch(SQLException e)
		{
			bl_ofiout_services.sc.log("getConnectdoc error: ",e);
			return "";
		}
		return docname;
	}

    /*
     * Builds connection records between outgoing document items and their source
     * documents (orders, bills, deliveries, store moves), inserting or updating
     * them according to the netto amounts involved.
     */
    public static Hashtable new_connects(Connection c,Hashtable ht)
    {
        // data_ht holds the connection row re-read for the optimistic check; out_ht is the reply
        // carrying ret, msg, newid and lastmoddate.
        Hashtable out_ht=new Hashtable(),data_ht=null;
        String[] par={"doctype","v_condocs"};
        boolean bret=false;
        String msg="",s=null;
        long ret=0;
        double dbnetto=0d,docnetto=0d;
        Vector v_condocs=null;
        String out_newid="-1";
        ofi_outconnectdocs condoc=null;
        String par_doctype=null,doctypestr=null,sqlstr_mod=null,dochead_id=null,docitem_id=null,dochead_number=null,dochead_st=null;
        int v_len,i,doctype;

        try {
            // Only presence is checked here. The doctype is parsed later with Integer.parseInt,
            // and v_condocs must be a Vector of ofi_outconnectdocs.
            if(par!=null)
              for(i=0;i<par.length;i++)
                 if(ht.get(par[i])==null)
                    throw new Exception("empty_parameter"+par[i]);
           par_doctype=(String)ht.get("doctype");
           v_condocs=(Vector)ht.get("v_condocs");
           // An empty list is an error rather than a no-op, so through ofi_connects the request is
           // rolled back instead of committed.
           if((v_len=v_condocs.size())==0) throw new Exception("empty_parameter");
           doctype=Integer.parseInt(par_doctype);
           String readymsg="newitem_denied_ready";
           // ofitype és ofiitemtype ha nincs akkor defaultra lesznek feltéve
           String ofitype=(String)ht.get("ofitype");
           // In getconnects, each TY character position is tested for '1' per target kind (first
           // for order, second for bill, and so on), so "11111" offers the row for all five kinds.
           if(ofitype==null)  ofitype="11111";
           String ofiitemtype=(String)ht.get("ofiitemtype");
           // Item type 0 matches the TY_I IN (0) filter that getconnects builds when no item-type
           // parameter is configured.
           if(ofiitemtype==null) ofiitemtype="0";
           dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
           // a jelen időpillanat, ha nincs akkor NOW()
           String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
           if(systemdate==null) systemdate=new String("NOW()");
           // Written into the shared ht because every INSERT and UPDATE below stamps ED and MD
           // with it. It is also returned as lastmoddate for the caller's next optimistic update.
           ht.put("systemdate",systemdate);
           doctypestr="";
           // Each condoc is handled in turn on the same ht. A failure on one stops the loop, and
           // through ofi_connects it rolls back the writes already made for earlier ones.
           for(i=0;i<v_len;i++)
           {
              condoc=(ofi_outconnectdocs)v_condocs.elementAt(i);
              s="";
              // Each case reads the netto, head and item ids, document number and status of that
              // kind's document, and sets doctypestr, the prefix later used to build the
              // placeholder keys. A case whose document parts are missing throws an
              // empty_parameter_ message naming the kind.
              switch(doctype)
              {
              case 0:
                 if(condoc.order!=null&&condoc.order.headdata!=null&&condoc.order.itemdata!=null&&condoc.order.itemdata.db_netto_receipt!=null)
                 {
                    s=condoc.order.itemdata.db_netto_receipt;
                    dochead_id=condoc.order.headdata.db_id;
                    docitem_id=condoc.order.itemdata.db_id;
                    dochead_number=condoc.order.headdata.getDocnumber();
                    dochead_st=condoc.order.headdata.db_status;
                    doctypestr="order";
                 }
                 else throw new Exception("empty_parameter_order");
                 break;
              case 1:
                 if(condoc.bill!=null&&condoc.bill.headdata!=null&&condoc.bill.itemdata!=null&&condoc.bill.getNetto()!=null)
                 {
                    s=condoc.bill.getNetto();
                    dochead_id=condoc.bill.getId();
                    docitem_id=condoc.bill.getItemId();
                    dochead_number=condoc.bill.getDocnumber();
                    dochead_st=condoc.bill.headdata.get_umasskf_frm_sskf_st();
                    doctypestr="bill";
                 }
                 else throw new Exception("empty_parameter_bill");
                 break;
              case 2:
                 if(condoc.delivery!=null&&condoc.delivery.headdata!=null&&condoc.delivery.itemdata!=null&&condoc.delivery.getNetto()!=null)
                 {
                    s=condoc.delivery.getNetto();
                    dochead_id=condoc.delivery.getId();
                    docitem_id=condoc.delivery.getItemId();
                    dochead_number=condoc.delivery.getDocnumber();
                    dochead_st=condoc.delivery.headdata.get_umaslkf_frm_slkf_st();
                    doctypestr="deliv";
                 }
                 else throw new Exception("empty_parameter_deliv");
                 break;
              case 3:
                 if(condoc.storemove!=null&&condoc.storemove.headdata!=null&&condoc.storemove.itemdata!=null&&condoc.storemove.itemdata.db_netto!=null)
                 {
                    s=condoc.storemove.itemdata.db_netto;
                    dochead_id=condoc.storemove.headdata.id;
                    docitem_id=condoc.storemove.itemdata.id;
                    // Joins db_nr_year, db_nr_char and db_number with '/', using empty parts for
                    // nulls; e.g. 24, R and 7 give "24/R/7", and a null db_nr_char gives "24//7".
                    dochead_number=(condoc.storemove.headdata.db_nr_year==null?"":condoc.storemove.headdata.db_nr_year)+"/"+(condoc.storemove.headdata.db_nr_char==null?"":condoc.storemove.headdata.db_nr_char)+"/"+(condoc.storemove.headdata.db_number==null?"":condoc.storemove.headdata.db_number);
                    // db_isready is turned into text with String.valueOf and stored as the move's
                    // status.
                    dochead_st=String.valueOf(condoc.storemove.headdata.db_isready);
                    doctypestr="move";
                 }
                 else throw new Exception("empty_parameter_storemove");
                 break;
              // Any other doctype leaves s empty, so the netto parse below fails and the request
              // ends with empty_parameter.
              default:
                 break;
              }
              // partnerek adatai
              condoc.fillBasedata(par_doctype);
              // fillBasedata has run just above, before partnerdata and matterdata are read. The
              // netto text must parse as a double, e.g. "1250.5" gives 1250.5; empty or
              // non-numeric text ends the whole request with empty_parameter.
              try {
                 docnetto=Double.valueOf(s);
              }catch(Exception e_netto){ throw new Exception("empty_parameter");}
              // The key name partnersid is the one the INSERT template expects for P_SID.
              ht.put("partnersid",condoc.partnerdata.partner_sid);
              // ha nincs partnermatter_id és matter_sid akkor a NULL értéket illesztjük be
              ht.put("partnermatter_id",condoc.matterdata.partnermatter_id==null?"NULL":condoc.matterdata.partnermatter_id);
              ht.put("matter_sid",condoc.matterdata.matter_sid==null?"NULL":condoc.matterdata.matter_sid);
              // ezzel biztosítjuk hogyha csak ez a doctype érvényes akkor az nem foglalkozik a NULL-lal
              ht.put("billhead_id","NULL");
              ht.put("billitem_id","NULL");
              ht.put("billnumber","");
              ht.put("billst","");
              ht.put("orderhead_id","NULL");
              ht.put("orderitem_id","NULL");
              ht.put("ordernumber","");
              ht.put("orderst","");
              ht.put("delivhead_id","NULL");
              ht.put("delivitem_id","NULL");
              ht.put("delivnumber","");
              ht.put("delivst","");
              ht.put("movehead_id","NULL");
              ht.put("moveitem_id","NULL");
              ht.put("movenumber","");
              ht.put("movest","");
              ht.put("finanhead_id","NULL");
              ht.put("finanitem_id","NULL");
              ht.put("finannumber","");
              ht.put("finanst","");
              // isready 0 makes every row inserted in this method start with IR=0; only the later
              // IR=1 update for existing connections raises it.
              ht.put("isready","0");
              // lastmoddate and id come from the condoc as loaded by getconnects. Together they
              // form the optimistic-lock key of the UPDATEs below, and a null id selects the
              // INSERT path.
              ht.put("lastmoddate",condoc.getLastmoddate()==null?"NULL":condoc.getLastmoddate());
              ht.put("id",condoc.connect_id==null?"NULL":condoc.connect_id);
              // Stored as the parsed double's text, so "100" reaches the SQL as "100.0".
              ht.put("netto",String.valueOf(docnetto));
              // a doctype-hoz tartozó kulcsok (pl. orderhead_id) kitöltése
              String headstr=doctypestr.concat("head_id");
              // Overrides the NULL or empty defaults for the chosen kind only; e.g. doctypestr
              // "deliv" fills delivhead_id, delivitem_id, delivnumber and delivst.
              ht.put(headstr,dochead_id);
              String itemstr=doctypestr.concat("item_id");
              ht.put(itemstr,docitem_id);
              String numberstr=doctypestr.concat("number");
              ht.put(numberstr,dochead_number);
              String ststr=doctypestr.concat("st");
              ht.put(ststr,dochead_st);
              // doctype is written back with the same text so that B_TY in the INSERT and the CASE
              // switches in the UPDATEs read it.
              ht.put("doctype",par_doctype);
              ht.put("ofitype",ofitype);
              ht.put("ofiitemtype",ofiitemtype);
              // ha nincs matter_sid, az UMA_PMTR (ELL=1) bejegyzésből vesszük a partnermatter_id alapján
              Hashtable ansht=null;
              if(((String)ht.get("matter_sid")).compareTo("NULL")==0) 
                 ansht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(M_SID AS VARCHAR) AS matter_sid FROM {session_schema}.UMA_PMTR WHERE ELL=1 AND ID={partnermatter_id}",ht));
              // The lookup result replaces the NULL marker only when it is present and not "0";
              // otherwise M_SID stays NULL.
              if(ansht!=null&&ansht.get("matter_sid")!=null&&((String)ansht.get("matter_sid")).compareTo("0")!=0) ht.put("matter_sid",ansht.get("matter_sid"));
              // newid reports the last condoc only; every path below except the split into a copy
              // resets it to -1.
              out_newid=condoc.connect_id;
              if(condoc.connect_id==null)
              {
                 // New connection: the id comes from the S_OFI_OC generator, IV is 1, ED and MD
                 // both get systemdate and B_TY records the doctype. Every kind other than the
                 // chosen one is written as NULL ids and empty number and status text.
                 ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.OFI_OC (ID,P_SID,PM_SID,M_SID,NET,ID_BH,ID_BI,ID_OH,ID_OI,ID_DH,ID_DI,ID_MH,ID_MI,ID_FH,ID_FI,ED,B_TY,IR,MD,IV,TY,TY_I,NR_O,NR_B,NR_D,NR_M,NR_F,ST_O,ST_B,ST_D,ST_M,ST_F) VALUES (GEN_ID({session_schema}.S_OFI_OC),{partnersid},{partnermatter_id},{matter_sid},{netto},{billhead_id},{billitem_id},{orderhead_id},{orderitem_id},{delivhead_id},{delivitem_id},{movehead_id},{moveitem_id},{finanhead_id},{finanitem_id},to_timestamp('{systemdate}','{timeformat}'),{doctype},{isready},to_timestamp('{systemdate}','{timeformat}'),1,'{ofitype}',{ofiitemtype},'{ordernumber}','{billnumber}','{delivnumber}','{movenumber}','{finannumber}','{orderst}','{billst}','{delivst}','{movest}','{finanst}')",ht));
                 // Only -1 from executeInsert is treated as failure here.
                 if(ret==-1) throw new Exception("msg_newconnect_failed");
                 out_newid="-1"; 
              }
              else
              {
                 // lastmoddate ellenőrzése
                 data_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(P_SID AS VARCHAR) AS partnersid,CAST(PM_SID AS VARCHAR) AS partnermatter_id,CAST(M_SID AS VARCHAR) AS matter_sid,CAST(NET AS VARCHAR) AS netto,CAST(ID_BH AS VARCHAR) AS billhead_id,CAST(ID_BI AS VARCHAR) AS billitem_id,CAST(ID_OH AS VARCHAR) AS orderhead_id,CAST(ID_OI AS VARCHAR) AS orderitem_id,CAST(ID_DH AS VARCHAR) AS delivhead_id,CAST(ID_DI AS VARCHAR) AS delivitem_id,CAST(ID_MH AS VARCHAR) AS movehead_id,CAST(ID_MI AS VARCHAR) AS moveitem_id,CAST(ID_FH AS VARCHAR) AS finanhead_id,CAST(ID_FI AS VARCHAR) AS finanitem_id,CAST(B_TY AS VARCHAR) AS kezdo_tipus,CAST(IR AS VARCHAR) AS isready FROM {session_schema}.OFI_OC WHERE ID = {id} AND MD=to_timestamp('{lastmoddate}','{timeformat}')",ht));
                 // The row is read only if its MD still equals the lastmoddate the caller saw. A
                 // null result means it was deleted or changed since, and the request fails rather
                 // than overwrite that change.
                 if(data_ht==null) throw new Exception("msg_connectdata_not_found");
                 s=(String)data_ht.get("netto");
                 if(s==null) throw new Exception("msg_connectdata_not_found_or_modified");
                 try{
                    dbnetto=Double.valueOf(s);
                 }catch(Exception e_netto){ throw new Exception("msg_connectdata_not_found_or_modified");}
                 // Amounts are compared by absolute value so negative nettos follow the same three
                 // cases, while the subtractions below keep the sign; e.g. -100 against -30 leaves
                 // -70.
                 if(Math.abs(dbnetto)==Math.abs(docnetto))
                 {
                    // Equal amounts: the existing row is linked to this document in place. PM_SID
                    // and M_SID are filled only where still null, and the MD guard makes a
                    // concurrent change fail the update.
                    ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET PM_SID = CASE WHEN PM_SID IS NULL THEN {partnermatter_id} ELSE PM_SID END,M_SID = CASE WHEN M_SID IS NULL THEN {matter_sid} ELSE M_SID END ,NET = {netto},ID_BH = CASE WHEN {doctype}=1 THEN {billhead_id} ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN {billitem_id} ELSE ID_BI END,NR_B = CASE WHEN {doctype}=1 THEN '{billnumber}' ELSE NR_B END,ST_B = CASE WHEN {doctype}=1 THEN '{billst}' ELSE ST_B  END,ID_OH = CASE WHEN {doctype}=0 THEN {orderhead_id} ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN {orderitem_id} ELSE ID_OI END,NR_O = CASE WHEN {doctype}=0 THEN '{ordernumber}' ELSE NR_O END,ST_O = CASE WHEN {doctype}=0 THEN '{orderst}' ELSE ST_O  END,ID_DH = CASE WHEN {doctype}=2 THEN {delivhead_id} ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN {delivitem_id} ELSE ID_DI END,NR_D = CASE WHEN {doctype}=2 THEN '{delivnumber}' ELSE NR_D END,ST_D = CASE WHEN {doctype}=2 THEN '{delivst}' ELSE ST_D  END,ID_MH = CASE WHEN {doctype}=3 THEN {movehead_id} ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN {moveitem_id} ELSE ID_MI END,NR_M = CASE WHEN {doctype}=3 THEN '{movenumber}' ELSE NR_M END,ST_M = CASE WHEN {doctype}=3  THEN '{movest}' ELSE ST_M  END,ID_FH = CASE WHEN {doctype}=4 THEN {finanhead_id} ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN {finanitem_id} ELSE ID_FI END,NR_F = CASE WHEN {doctype}=4 THEN '{finannumber}' ELSE NR_F END,ST_F = CASE WHEN {doctype}=4 THEN '{finanst}' ELSE ST_F  END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
                    // Zero rows means the MD guard no longer matched, so another change happened
                    // after the read above.
                    if(ret<=0) throw new Exception("msg_modconnect_failed");
                    out_newid="-1";
                 }
                 else
                 if(Math.abs(dbnetto)<Math.abs(docnetto))
                 {
                    // Document larger than the connection: the row keeps its own amount and gains
                    // the link, and a new row carries the rest. Example: row 60 and document 100
                    // give the row NET 60 and a new linked row NET 40.
                    ht.put("netto",String.valueOf(dbnetto));
                    // dbnetto értékét kell betenni
                    ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET PM_SID = CASE WHEN PM_SID IS NULL THEN {partnermatter_id} ELSE PM_SID END,M_SID = CASE WHEN M_SID IS NULL THEN {matter_sid} ELSE M_SID END ,NET = {netto},ID_BH = CASE WHEN {doctype}=1 THEN {billhead_id} ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN {billitem_id} ELSE ID_BI END,NR_B = CASE WHEN {doctype}=1 THEN '{billnumber}' ELSE NR_B END,ST_B = CASE WHEN {doctype}=1 THEN '{billst}' ELSE ST_B  END,ID_OH = CASE WHEN {doctype}=0 THEN {orderhead_id} ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN {orderitem_id} ELSE ID_OI END,NR_O = CASE WHEN {doctype}=0 THEN '{ordernumber}' ELSE NR_O END,ST_O = CASE WHEN {doctype}=0 THEN '{orderst}' ELSE ST_O  END,ID_DH = CASE WHEN {doctype}=2 THEN {delivhead_id} ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN {delivitem_id} ELSE ID_DI END,NR_D = CASE WHEN {doctype}=2 THEN '{delivnumber}' ELSE NR_D END,ST_D = CASE WHEN {doctype}=2 THEN '{delivst}' ELSE ST_D  END,ID_MH = CASE WHEN {doctype}=3 THEN {movehead_id} ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN {moveitem_id} ELSE ID_MI END,NR_M = CASE WHEN {doctype}=3 THEN '{movenumber}' ELSE NR_M END,ST_M = CASE WHEN {doctype}=3  THEN '{movest}' ELSE ST_M  END,ID_FH = CASE WHEN {doctype}=4 THEN {finanhead_id} ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN {finanitem_id} ELSE ID_FI END,NR_F = CASE WHEN {doctype}=4 THEN '{finannumber}' ELSE NR_F END,ST_F = CASE WHEN {doctype}=4 THEN '{finanst}' ELSE ST_F  END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
                    if(ret<=0) throw new Exception("msg_modconnect_failed");
                    // The remainder row is inserted from ht, with this document's ids and the NULL
                    // defaults for other kinds, so it carries none of the existing row's other
                    // links.
                    ht.put("netto",String.valueOf(docnetto-dbnetto));
                    ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.OFI_OC (ID,P_SID,PM_SID,M_SID,NET,ID_BH,ID_BI,ID_OH,ID_OI,ID_DH,ID_DI,ID_MH,ID_MI,ID_FH,ID_FI,ED,B_TY,IR,MD,IV,TY,TY_I,NR_O,NR_B,NR_D,NR_M,NR_F,ST_O,ST_B,ST_D,ST_M,ST_F) VALUES (GEN_ID({session_schema}.S_OFI_OC),{partnersid},{partnermatter_id},{matter_sid},{netto},{billhead_id},{billitem_id},{orderhead_id},{orderitem_id},{delivhead_id},{delivitem_id},{movehead_id},{moveitem_id},{finanhead_id},{finanitem_id},to_timestamp('{systemdate}','{timeformat}'),{doctype},{isready},to_timestamp('{systemdate}','{timeformat}'),1,'{ofitype}',{ofiitemtype},'{ordernumber}','{billnumber}','{delivnumber}','{movenumber}','{finannumber}','{orderst}','{billst}','{delivst}','{movest}','{finanst}')",ht));
                    if(ret==-1) throw new Exception("msg_newconnect_failed");
                    out_newid="-1";
                 }
                 else
                 if(Math.abs(dbnetto)>Math.abs(docnetto))
                 {
                    // a maradék összegre másolat készül a meglévő sorból
                    ht.put("netto",String.valueOf(dbnetto-docnetto));
                    // Connection larger than the document: a copy keeps the leftover with all of
                    // the row's links, then the original is cut down and linked. Example: row 100
                    // and document 30 leave a copy at NET 70 and the original at NET 30. The copy
                    // must come first, because its SELECT is guarded by the old MD, which the
                    // UPDATE below replaces with systemdate.
                    ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.OFI_OC (ID,P_SID,PM_SID,M_SID,NET,ID_BH,ID_BI,ID_OH,ID_OI,ID_DH,ID_DI,ID_MH,ID_MI,ID_FH,ID_FI,ED,B_TY,IR,MD,IV,TY,TY_I,NR_O,NR_B,NR_D,NR_M,NR_F,ST_O,ST_B,ST_D,ST_M,ST_F) SELECT GEN_ID({session_schema}.S_OFI_OC),P_SID,PM_SID,M_SID,{netto} AS NET,ID_BH,ID_BI,ID_OH,ID_OI,ID_DH,ID_DI,ID_MH,ID_MI,ID_FH,ID_FI,to_timestamp('{systemdate}','{timeformat}'),B_TY,IR,to_timestamp('{systemdate}','{timeformat}'),1,TY,TY_I,NR_O,NR_B,NR_D,NR_M,NR_F,ST_O,ST_B,ST_D,ST_M,ST_F FROM {session_schema}.OFI_OC WHERE ID = {id} AND MD=to_timestamp('{lastmoddate}','{timeformat}')",ht));
                    if(ret==-1) throw new Exception("msg_newconnect_failed");
                    // Only this split path reports a value other than -1 as newid.
                    out_newid=String.valueOf(ret);
                    ht.put("netto",String.valueOf(docnetto));
                    // Same guarded UPDATE as in the equal case, now with NET set to the document
                    // amount.
                    ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET PM_SID = CASE WHEN PM_SID IS NULL THEN {partnermatter_id} ELSE PM_SID END,M_SID = CASE WHEN M_SID IS NULL THEN {matter_sid} ELSE M_SID END ,NET = {netto},ID_BH = CASE WHEN {doctype}=1 THEN {billhead_id} ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN {billitem_id} ELSE ID_BI END,NR_B = CASE WHEN {doctype}=1 THEN '{billnumber}' ELSE NR_B END,ST_B = CASE WHEN {doctype}=1 THEN '{billst}' ELSE ST_B  END,ID_OH = CASE WHEN {doctype}=0 THEN {orderhead_id} ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN {orderitem_id} ELSE ID_OI END,NR_O = CASE WHEN {doctype}=0 THEN '{ordernumber}' ELSE NR_O END,ST_O = CASE WHEN {doctype}=0 THEN '{orderst}' ELSE ST_O  END,ID_DH = CASE WHEN {doctype}=2 THEN {delivhead_id} ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN {delivitem_id} ELSE ID_DI END,NR_D = CASE WHEN {doctype}=2 THEN '{delivnumber}' ELSE NR_D END,ST_D = CASE WHEN {doctype}=2 THEN '{delivst}' ELSE ST_D  END,ID_MH = CASE WHEN {doctype}=3 THEN {movehead_id} ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN {moveitem_id} ELSE ID_MI END,NR_M = CASE WHEN {doctype}=3 THEN '{movenumber}' ELSE NR_M END,ST_M = CASE WHEN {doctype}=3  THEN '{movest}' ELSE ST_M  END,ID_FH = CASE WHEN {doctype}=4 THEN {finanhead_id} ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN {finanitem_id} ELSE ID_FI END,NR_F = CASE WHEN {doctype}=4 THEN '{finannumber}' ELSE NR_F END,ST_F = CASE WHEN {doctype}=4 THEN '{finanst}' ELSE ST_F  END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
                    if(ret<=0) throw new Exception("msg_modconnect_failed");
                 }
                 // kész jelzés, ha számla és raktármozgás is kapcsolva van
                 ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET IR = 1 WHERE ID = {id} AND ID_BI IS NOT NULL AND ID_MI IS NOT NULL",ht));
                 if(ret<0) throw new Exception("msg_modconnect_failed");
              }
           }
           bret=true;
           // newid and lastmoddate reflect the last condoc processed; lastmoddate equals the MD
           // written to every row changed in this call.
           out_ht.put("newid",out_newid);
           out_ht.put("lastmoddate",systemdate);
       }catch(Exception e){
          // Failures are only logged and reported through ret. No rollback happens here, so a
          // caller other than ofi_connects must roll back the partial writes itself.
          sc.log("newconnects error",e);
          msg=e.getMessage()!=null?e.getMessage():e.toString();
          bret=false;
       }
       out_ht.put("msg",msg);out_ht.put("ret",bret);
       return out_ht;
    } 

    /**
     * Builds the connected-document list for a partner: resolves partner, matter
     * and currency data and gathers the linked order, bill, delivery and
     * store-move records.
     */
    public QueryResponse getconnects(Connection dbcon,Hashtable ht) {
      QueryResponse qr = null;
      ResultSet rs = null;      
      Boolean Bret=null;
      // The four service objects load the bill (ssksrv), delivery (slksrv), store-move (stmsrv)
      // and order (ordsrv) details for each connection row found.
      uma_slk_services slksrv = new uma_slk_services();
      uma_ssk_services ssksrv = new uma_ssk_services();
      bl_stm_services stmsrv = new bl_stm_services();
      bl_ord_services ordsrv = new bl_ord_services();
      
      Vector v_condocs = new Vector();
      String [] par = {"partner_sid", "doctype"};
      String partner_sid = null,partner_id=null,partnername = null;
      String partnermatter_id = null,partnermatter=null,partnermatter_csz=null;
      String matter_sid = null, matter_id = null,mattername = null,matter_code=null;
      String matter_me=null,matter_me_id=null,matter_tax=null,matter_tax_id=null,matter_vtsz=null,matter_vtsz_id=null;
      String storemgroup_id=null;
      String param=null;
      int fromdoctype=-1;
      boolean ismatter=false, ispartnermatter=false;
      // Collects soft problems, such as missing partner or document data, which are returned
      // alongside the list instead of failing the request.
      Vector v_msg = new Vector();
      Hashtable info_ht = null;
      Hashtable order_ht=null,bill_ht=null,deliv_ht=null;

      try {          
          String doctype = (String)ht.get("doctype");
          if(doctype==null) throw new Exception("msg_empty_parameter");

          if (par != null) {
             for (int i = 0; i < par.length; i++) {
                  // Both required keys must be present; the message carries the key, e.g.
                  // empty_parameterpartner_sid.
                  if(ht.get(par[i])==null) throw new Exception("empty_parameter" + par[i]);
             }
          }           

          // Every id that reaches SQL as a bare number is normalised first. A non-numeric value
          // throws and fails the request with status 4, "NULL" passes unchanged, and " 0042"
          // becomes "42".
          String[] idpar = {"partner_sid", "doctype", "matter_sid", "partnermatter_id", "fromdoctype", "fromdoc_id", "address_sid"};
          for (int i = 0; i < idpar.length; i++) {
              if(ht.get(idpar[i])!=null) ht.put(idpar[i], numericValue(ht.get(idpar[i])));
          }
          doctype = (String)ht.get("doctype");

          // Stored as systemdate because the price-rule validity test below compares dates with
          // it.
          String systemdate = getsysdate((String)ht.get("lang"));
          if(systemdate==null) systemdate = new String("NOW()");
          ht.put("systemdate",systemdate);
          
          dbl_sqlexecute SQLE = new dbl_sqlexecute(dbcon);
          SQLE.setSessionid((String)ht.get("session_sessionid")); 
           
          partner_sid = (String)ht.get("partner_sid");
          // sid is a scratch key reused for several lookups; here it holds the partner sid for the
          // STK_P query.
          ht.put("sid",partner_sid);
          //Partner data
          info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}",ht));
          // A missing partner is recorded in v_msg; the rows found later still carry the partner
          // sid, but with a null id and name.
          if(info_ht==null) { v_msg.addElement("msg_partnerdata_not_found");
          } else {
              partner_id = (String)info_ht.get("strid");
              partnername = (String)info_ht.get("n");
          }     
          //Matter data                   
          matter_sid = (String)ht.get("matter_sid");
          // With a matter, the row filter keeps rows of that matter or with no matter. Without
          // one, ismatter 0 switches the filter off and -1 keeps a number in the matter_sid
          // placeholder.
          if(matter_sid!=null) {               
               ismatter = true;
               ht.put("ismatter","1");
          } else {
               ht.put("ismatter","0");
               ht.put("matter_sid","-1");
          }

          // Same scheme for the partner matter: -1 and ispartnermatter 0 switch the PM_SID filter
          // off.
          partnermatter_id = (String)ht.get("partnermatter_id");
          if(partnermatter_id!=null){
              ispartnermatter = true;
              ht.put("ispartnermatter","1");
          } else {
              ht.put("ispartnermatter","0");
              ht.put("partnermatter_id","-1");
          }          
          
          // The text NULL makes "{fromdoctype} IS NULL" true in SQL, which turns off the
          // source-document filter; fromdoc_id gets the same treatment below.
          if(ht.get("fromdoctype")==null) {             
              fromdoctype = -1;
              ht.put("fromdoctype","NULL");             
          }
          
          if(ht.get("fromdoc_id")==null) {        
              ht.put("fromdoc_id","NULL");             
          }
                                    
          // Registry code of the store matter group; isconnect decides below whether rows of that
          // group are kept or excluded.
          ht.put("groupidc","store_mattergroup");
          //check Storematter group
          rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}')",ht));
          // Without the group the request fails, since two of the three queries below need its id.
          if(rs==null || !rs.next() || rs.getString(1)==null) throw new Exception("msg_storemattergroup_missing");
          storemgroup_id = rs.getString(1);
          ht.put("storemattergroup_id",storemgroup_id);
          
          // default item type
          Hashtable paramht = new Hashtable();
          paramht.put("lang",ht.get("lang"));
          String itm = null;
          String[] itemtype_a = null;
          // The configured default item types depend on the target kind: bill (1), delivery (2) or
          // store move (3). A blank or missing parameter leaves ofiitemtype unchanged, and other
          // kinds read no parameter.
          if (doctype.compareTo("1")==0){ //bill
              paramht.put("idc","PAR_BILLOUT_OFIITEMTYPE");
              param = (String)bl_law_mainservices.getparam_data(dbcon,paramht).getHt().get("par");
              if(param!=null && param.trim().length()!=0) { 
                  String defbill_ofiitemtype = param;                  
                  ht.put("ofiitemtype", defbill_ofiitemtype);
              }}  else
              if (doctype.compareTo("2")==0){ //deliv
              paramht.put("idc","PARDELIVOUT_OFIITEMTYPE");
              param = (String)bl_law_mainservices.getparam_data(dbcon,paramht).getHt().get("par");
              if(param!=null && param.trim().length()!=0) { 
                  String defdeliv_ofiitemtype = param;                  
                  ht.put("ofiitemtype", defdeliv_ofiitemtype);
              }}
              else   if (doctype.compareTo("3")==0)  {   //storemove
              paramht.put("idc","PARSTOREMOVEOUT_OFIITEMTYPE");
              param = (String)bl_law_mainservices.getparam_data(dbcon,paramht).getHt().get("par");                           
              if(param!=null && param.trim().length()!=0) {
                  String defstoremove_ofiitemtype = param;
                  ht.put("ofiitemtype", defstoremove_ofiitemtype);
              }
          }       
          // Falls back to item type 0 when neither the request nor a parameter supplied one.
          if (ht.get("ofiitemtype") == null) {
           ht.put("ofiitemtype", "0");
          }
          itm = (String) ht.get("ofiitemtype");

          // The value may list several item types separated by ';'.
          itemtype_a = itm.split(";");
          if (itemtype_a == null) {
              itemtype_a = new String[1];
              itemtype_a[0] = itm;
          }

          // Builds the TY_I filter, e.g. ofiitemtype "2;5" becomes " AND TY_I IN (2,5) ". Each
          // element goes through numericValue, so a non-numeric element fails the request.
          String itemcond = " AND TY_I IN (";
          for (int i = 0; i < itemtype_a.length; i++) {
              itemcond += ((i == 0) ? "" : ",") + numericValue(itemtype_a[i]);
          }
          itemcond += ") ";

          ht.put("ofiitemcond", itemcond);
          //partner&matter&storematter&doctype connectdata
          
          if(ht.get("isconnect")==null) {              
              // Without isconnect, rows are filtered by partner, optional partner matter and
              // matter, item type, target kind and source document. The TY pattern tests the
              // target kind's character, e.g. doctype 2 needs '1' in TY's third place. The target
              // kind's head id must still be null, so only rows not yet tied to that kind are
              // listed. Ordered by matter name, then matter sid and partner-matter name (columns 3
              // and 5).
              rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                      "SELECT CAST(A.ID AS VARCHAR) AS id, CAST(A.P_SID AS VARCHAR) AS partner_sid, CAST(A.M_SID AS VARCHAR) AS matter_sid, CAST(A.PM_SID AS VARCHAR) AS partnermatter_id," +
                      "CAST(B.NM AS VARCHAR) AS partnermatter,B.PCSZ AS partnermatter_csz, CAST(A.NET AS VARCHAR) AS netto, CAST(A.ID_OH AS VARCHAR) AS orderhead_id," +
                      "CAST(ID_OI AS VARCHAR) AS orderitem_id, CAST(A.ID_BH AS VARCHAR) AS billhead_id, CAST(A.ID_BI AS VARCHAR) AS billitem_id," +
                      "CAST(A.ID_DH AS VARCHAR) AS deliveryhead_id,CAST(A.ID_DI AS VARCHAR) AS deliveryitem_id,CAST(A.ID_MH AS VARCHAR) AS storemovehead_id," +
                      "CAST(A.ISM AS VARCHAR) AS isstore, CAST(A.ID_MI AS VARCHAR) AS storemoveitem_id,CAST(A.ID_FH AS VARCHAR) AS financhead_id," +
                      "CAST(A.ID_FI AS VARCHAR) AS financitem_id, to_char(A.ED,'{timeformat}') AS effectdate,to_char(A.MD,'{timeformat}') AS lastmoddate," +
                      "CAST(A.B_TY AS VARCHAR) AS begintype FROM " +
                      "(SELECT * FROM {session_schema}.OFI_OC " + 
                      " WHERE P_SID = {partner_sid} " +
                      "AND (({ispartnermatter} = 1 AND PM_SID = {partnermatter_id}) OR {ispartnermatter}=0) " +
                      "AND (({ismatter} = 1 AND (M_SID = {matter_sid} OR M_SID IS NULL)) OR ({ismatter}=0)) {ofiitemcond} " +
                      " AND (({doctype}=0 AND ID_OH IS NULL "    + "AND TY LIKE '1%') OR "+//order  
                      "({doctype}=1 AND ID_BH IS NULL " + " AND TY LIKE '_1%') OR "+ //bill
                      "({doctype}=2 AND ID_DH IS NULL " + " AND TY LIKE '__1%') OR "+ //delivery    
                      "({doctype}=3 AND ID_MH IS NULL" + " AND TY LIKE '___1%') OR "+ //storemove  
                      "({doctype}=4 AND ID_FH IS NULL" + " AND TY LIKE '____1%')) "+ //financ     
                      "AND ({fromdoctype} IS NULL OR "+
                      "({fromdoctype}=0 AND ID_OH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_OH={fromdoc_id})) OR "+ //order  
                      "({fromdoctype}=1 AND ID_BH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_BH={fromdoc_id})) OR "+ //bill
                      "({fromdoctype}=2 AND ID_DH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_DH={fromdoc_id})) OR "+ //delivery
                      "({fromdoctype}=3 AND ID_MH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_MH={fromdoc_id}))"+ //storemove              
                      ")) " +
                      " A LEFT JOIN (SELECT ID,NM,PCSZ FROM {session_schema}.UMA_PMTR " +
                      "WHERE P_SID = {partner_sid}) B ON A.PM_SID=B.ID " +
                      "LEFT JOIN {session_schema}.STK_M MATTER ON MATTER.SID=A.M_SID AND MATTER.IV=1 " +
                      "ORDER BY MATTER.N,3,5",ht));
          }
          else if(((String)ht.get("isconnect")).compareTo("1") == 0) {    
            // isconnect 1 switches off the matter and partner-matter filters; instead, rows are
            // limited to matters of the store matter group or rows without a matter.
            ht.put("ismatter","0");
            ht.put("ispartnermatter","0");
            
            // optional restriction of the source documents to a delivery address
            if (ht.get("address_sid") != null) {             
                 // address_sid was normalised by numericValue above, so only a number or NULL is
                 // pasted into these subqueries. They keep source documents whose address belongs
                 // to that address sid.
                 ht.put("address_cond_o", " AND ID_OH IN (SELECT ID FROM ORD_OHC WHERE ID_AC IN (SELECT ID FROM STK_P_AD WHERE SID_AD=" + ht.get("address_sid") +")) ");
                 ht.put("address_cond_b", "AND ID_BH IN (SELECT ID FROM UMA_SSKF WHERE VP_A_ID IN (SELECT ID FROM STK_P_AD WHERE SID_AD=" + ht.get("address_sid") +")) ");
                 ht.put("address_cond_d", "AND ID_DH IN (SELECT ID FROM UMA_SLKF WHERE VP_A_ID IN (SELECT ID FROM STK_P_AD WHERE SID_AD=" + ht.get("address_sid") +")) ");
                 ht.put("address_cond_m", "AND ID_MH IN (SELECT ID FROM STO_MH WHERE SID_AD ="+ ht.get("address_sid") + ") ");
                 
            } else {
                // A single space keeps the templates valid when no address filter applies.
                ht.put("address_cond_o", " ");
                ht.put("address_cond_b", " ");
                ht.put("address_cond_d", " ");
                ht.put("address_cond_m", " ");
            }

            // The address conditions sit inside the order, bill and delivery source branches, so
            // when fromdoctype is NULL they are not applied at all.
            rs = SQLE.executeQuery(dbl_sqltxt.decoder(
              "SELECT CAST(A.ID AS VARCHAR) AS id, CAST(A.P_SID AS VARCHAR) AS partner_sid, CAST(A.M_SID AS VARCHAR) AS matter_sid, CAST(A.PM_SID AS VARCHAR) AS partnermatter_id,"+
              "CAST(B.NM AS VARCHAR) AS partnermatter,B.PCSZ AS partnermatter_csz, CAST(A.NET AS VARCHAR) AS netto, CAST(A.ID_OH AS VARCHAR) AS orderhead_id,"+
              "CAST(ID_OI AS VARCHAR) AS orderitem_id, CAST(A.ID_BH AS VARCHAR) AS billhead_id, CAST(A.ID_BI AS VARCHAR) AS billitem_id,"+
              "CAST(A.ID_DH AS VARCHAR) AS deliveryhead_id,CAST(A.ID_DI AS VARCHAR) AS deliveryitem_id,CAST(A.ID_MH AS VARCHAR) AS storemovehead_id,"+
              "CAST(A.ISM AS VARCHAR) AS isstore, CAST(A.ID_MI AS VARCHAR) AS storemoveitem_id,CAST(A.ID_FH AS VARCHAR) AS financhead_id,"+
              "CAST(A.ID_FI AS VARCHAR) AS financitem_id, to_char(A.ED,'{timeformat}') AS effectdate,to_char(A.MD,'{timeformat}') AS lastmoddate,"+
              "CAST(A.B_TY AS VARCHAR) AS begintype FROM "+
              "(SELECT * FROM {session_schema}.OFI_OC "+
              " WHERE P_SID = {partner_sid} "+
              "AND (({ispartnermatter} = 1 AND PM_SID = {partnermatter_id}) OR {ispartnermatter}=0) "+
              "AND (({ismatter} = 1 AND (M_SID = {matter_sid} OR M_SID IS NULL)) OR ({ismatter}=0 AND (M_SID IS NULL OR M_SID IN "+
              "(SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G = {storemattergroup_id})))) {ofiitemcond} "+
              "AND (({doctype}=0 AND ID_OH IS NULL "    + " AND TY LIKE '1%') OR "+//order
              "({doctype}=1 AND ID_BH IS NULL "  + " AND TY LIKE '_1%') OR "+ //bill
              "({doctype}=2 AND ID_DH IS NULL "  + " AND TY LIKE '__1%') OR "+ //delivery               
              "({doctype}=3 AND ID_MH IS NULL "  + " AND TY LIKE '___1%') OR "+//store               
              "({doctype}=4 AND ID_FH IS NULL "  + " AND TY LIKE '____1%')) "+//financ
              "AND ({fromdoctype} IS NULL OR "+
              "({fromdoctype}=0 AND ID_OH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_OH={fromdoc_id}) {address_cond_o}) OR "+
              "({fromdoctype}=1 AND ID_BH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_BH={fromdoc_id}) {address_cond_b}) OR "+
              "({fromdoctype}=2 AND ID_DH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_DH={fromdoc_id}) {address_cond_d})"+
              ")) "+
              " A LEFT JOIN (SELECT ID,NM,PCSZ FROM {session_schema}.UMA_PMTR "+
              "WHERE P_SID = {partner_sid}) B ON A.PM_SID=B.ID  "+
              "LEFT JOIN {session_schema}.STK_M MATTER ON MATTER.SID=A.M_SID AND MATTER.IV=1 "+
              "ORDER BY MATTER.N,3,5",ht));
          }
          else {
            // Any other isconnect value also switches off the matter filters, but excludes matters
            // of the store matter group, the reverse of the isconnect 1 query.
            ht.put("ismatter","0");
            ht.put("ispartnermatter","0");
            
            rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                          "SELECT CAST(A.ID AS VARCHAR) AS id, CAST(A.P_SID AS VARCHAR) AS partner_sid, CAST(A.M_SID AS VARCHAR) AS matter_sid, CAST(A.PM_SID AS VARCHAR) AS partnermatter_id," +
                          "CAST(B.NM AS VARCHAR) AS partnermatter,B.PCSZ AS partnermatter_csz, CAST(A.NET AS VARCHAR) AS netto, CAST(A.ID_OH AS VARCHAR) AS orderhead_id," +
                          "CAST(ID_OI AS VARCHAR) AS orderitem_id, CAST(A.ID_BH AS VARCHAR) AS billhead_id, CAST(A.ID_BI AS VARCHAR) AS billitem_id," +
                          "CAST(A.ID_DH AS VARCHAR) AS deliveryhead_id,CAST(A.ID_DI AS VARCHAR) AS deliveryitem_id,CAST(A.ID_MH AS VARCHAR) AS storemovehead_id," +
                          "CAST(A.ISM AS VARCHAR) AS isstore, CAST(A.ID_MI AS VARCHAR) AS storemoveitem_id,CAST(A.ID_FH AS VARCHAR) AS financhead_id," +
                          "CAST(A.ID_FI AS VARCHAR) AS financitem_id, to_char(A.ED,'{timeformat}') AS effectdate,to_char(A.MD,'{timeformat}') AS lastmoddate," +
                          "CAST(A.B_TY AS VARCHAR) AS begintype FROM "+
                          "(SELECT * FROM {session_schema}.OFI_OC "+
                          " WHERE P_SID = {partner_sid} "+
                          "AND (({ispartnermatter} = 1 AND PM_SID = {partnermatter_id}) OR {ispartnermatter}=0) "+
                          "AND (({ismatter} = 1 AND (M_SID = {matter_sid} OR M_SID IS NULL)) OR ({ismatter}=0 AND (M_SID IS NULL OR M_SID NOT IN "+
                          "(SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G = {storemattergroup_id})))) {ofiitemcond} "+
                          "AND (({doctype}=0 AND ID_OH IS NULL "    + " AND TY LIKE '1%') OR "+//order
                          "({doctype}=1 AND ID_BH IS NULL "  + " AND TY LIKE '_1%') OR "+ //bill
                          "({doctype}=2 AND ID_DH IS NULL "  + " AND TY LIKE '__1%') OR "+ //delivery
                          "({doctype}=3 AND ID_MH IS NULL "  + " AND TY LIKE '___1%') OR "+//store
                          "({doctype}=4 AND ID_FH IS NULL "  + " AND TY LIKE '____1%')) "+//financ
                          "AND ({fromdoctype} IS NULL OR "+
                          "({fromdoctype}=0 AND ID_OH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_OH={fromdoc_id})) OR "+ //order  
                          "({fromdoctype}=1 AND ID_BH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_BH={fromdoc_id})) OR "+ //bill
                          "({fromdoctype}=2 AND ID_DH IS NOT NULL AND ({fromdoc_id} IS NULL OR ID_DH={fromdoc_id}))"+ //delivery
                          ")) "+
                          " A LEFT JOIN (SELECT ID,NM,PCSZ FROM {session_schema}.UMA_PMTR "+
                          "WHERE P_SID = {partner_sid}) B ON A.PM_SID=B.ID  "+
                          "LEFT JOIN {session_schema}.STK_M MATTER ON MATTER.SID=A.M_SID AND MATTER.IV=1 "+
                          "ORDER BY MATTER.N,3,5",ht));
           }
           // An empty result is accepted and yields an empty list; only a null ResultSet is an
           // error.
           if(rs==null) throw new Exception("msg_connectdata_not_found");

           Hashtable orderhead_ht = new Hashtable();
           while(rs.next()) {
               // Matter fields are reset for each row because the later fallbacks fill them only
               // while they are still null.
               matter_id = null;
               matter_sid = null;
               mattername = null;
               partnermatter_id = null;

               ofi_outconnectdocs condoc = new ofi_outconnectdocs();
               condoc.matterdata = new ofi_matterdata();
               condoc.partnerdata = new ofi_partnerdata();
               String orderhead_id = rs.getString("orderhead_id");
               String billhead_id = rs.getString("billhead_id");
               String deliveryhead_id = rs.getString("deliveryhead_id");
               String storemovehead_id = rs.getString("storemovehead_id");
               String financhead_id = rs.getString("financhead_id");               
    
               String orderitem_id = rs.getString("orderitem_id");
               String billitem_id = rs.getString("billitem_id");
               String deliveryitem_id = rs.getString("deliveryitem_id");
               String storemoveitem_id = rs.getString("storemoveitem_id");
               String financitem_id = rs.getString("financitem_id");
               
                             
               matter_sid = rs.getString("matter_sid");
               condoc.matterdata.matter_sid = matter_sid;
               partnermatter_id = rs.getString("partnermatter_id");
               partnermatter = rs.getString("partnermatter");
               partnermatter_csz = rs.getString("partnermatter_csz");
               partnermatter_csz = (partnermatter_csz==null ? "" : partnermatter_csz);

               condoc.connect_id = rs.getString("id");
               condoc.setLastmoddate(rs.getString("lastmoddate"));
               condoc.setEffectdate(rs.getString("effectdate"));
               condoc.begin_type = rs.getString("begintype");
               condoc.netto = rs.getString("netto");
               
               // The partner data read once above is copied into every row.
               condoc.partnerdata.partner_sid = partner_sid;
               condoc.partnerdata.partner_id=partner_id;
               condoc.partnerdata.partnername = partnername;
               //pricecurrencydata:
               Hashtable parht = new Hashtable();
               // storeSessionParam also carries systemdate from ht into parht, which the
               // price-rule validity test in the query below needs.
               bl_ofiout_services.storeSessionParam(ht,parht);
               parht.put("partnersid",partner_sid);
               parht.put("type", "0");
                
               //listprice round systemparameter (for price):
               ht.put("idc", "PAR_LISTPRICEDECFRACT");
               String rounddigit = (String) bl_law_mainservices.getparam_data(dbcon, ht).getHt().get("par");
               parht.put("rounddigit",rounddigit);
               parht.put("group_id", "2");
               parht.put("table_name", "PRC_RL");
               parht.put("view_name", "v_specpricerule");

               // Reads the partner's price rules from the table named by table_name that are in
               // force at systemdate, have TY 0 and point at a valid matter; only the currency of
               // the returned row is used here.
               String sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS id,A.CMT AS note,CAST(A.ID_U AS VARCHAR) AS id_u,CAST(A.ID_UM AS VARCHAR) AS id_um,to_char(A.ED,'{timeformat}') AS ed,"+
               "to_char(A.MD,'{timeformat}') AS md,A.NM AS name,CAST(A.SID_M AS VARCHAR) AS sid_matter,"+
               "CAST(A.ID_MG AS VARCHAR) AS id_mattergroup,CAST(A.SID_P AS VARCHAR) AS sid_partner,CAST(A.ID_PG AS VARCHAR) AS id_partnergroup,"+
               "CAST(A.SID_PCK AS VARCHAR) AS sid_pack,CAST(A.ID_QL_REG AS VARCHAR) AS id_qual,CAST(A.TY AS VARCHAR) AS type,"+
               "CAST(CAST(ROUND(A.PR,{rounddigit}) AS DECIMAL(18,{rounddigit})) AS VARCHAR) AS price,"+
               "to_char(A.BD,'{timeformat}') AS begindate,"+
               "to_char(A.VD,'{timeformat}') AS validdate,to_char(A.XD,'{timeformat}') AS expdate,"+
               "CAST(A.MIQNT AS VARCHAR) AS minquantity,CAST(A.MAQNT AS VARCHAR) AS maxquantity,"+
               "CAST(A.REP_UN AS VARCHAR) AS repeat_unit,CAST(A.REP_INT AS VARCHAR) AS repeat_interval,"+
               "CAST(A.REP_VAL AS VARCHAR) AS repeat_value,"+
               "CAST(A.DIFF_TY AS VARCHAR) AS diff_type,CAST(A.DIFF_VAL AS VARCHAR) AS diff_value,CAST(A.DIFF_FROM AS VARCHAR) AS diff_from,"+
               "CAST(A.IAPPR AS VARCHAR) AS isready,CAST(A.SID_P_APPR AS VARCHAR) AS sid_person_appr,to_char(A.AD,'{dateformat}') AS approve_date,"+
               "CAST(A.SID_P_SIG AS VARCHAR) AS sid_person_sign,to_char(A.SD,'{timeformat}') AS sign_date,to_char(A.REP_BD,'{timeformat}') AS repeat_bdate,"+
               "CAST(A.ID_CUR AS VARCHAR) AS id_currency,CAST(A.DIFF_ID AS VARCHAR) AS diff_id,"+
               "CAST(CUR_REG.ID AS VARCHAR) AS cur_id_reg,CUR_REG.{lang} AS cur_name,CUR_REG.IDC AS cur_idc,"+
               "CAST(CUR_REG.ID_DIC AS VARCHAR) AS cur_id_dict,CUR_DIC.{lang} AS cur_dictname,CUR_DIC.IDC AS cur_dictidc,"+
               "CAST(QUAL_REG.ID AS VARCHAR) AS qual_id_reg,QUAL_REG.{lang} AS qual_name,QUAL_REG.IDC AS qual_idc,"+
               "CAST(QUAL_REG.ID_DIC AS VARCHAR) AS qual_id_dict,QUAL_DIC.{lang} AS qual_dictname,QUAL_DIC.IDC AS qual_dictidc,"+
               "CAST(M.SID AS VARCHAR) AS matter_sid,CAST(M.ID AS VARCHAR) AS matter_id,"+
               "CAST(M.ME AS VARCHAR) AS matter_meid,CAST(M.VTSZ AS VARCHAR) AS matter_vtszid,"+
               "M.N AS matter_name,M.CD AS matter_code,"+
               "ME_REG.{lang} AS matter_me,VTSZ_REG.{lang} AS matter_vtsz,"+
               "CAST(PCK.SID AS VARCHAR) AS pack_sid,CAST(PCK.ID AS VARCHAR) AS pack_id,"+
               "CAST(PCK.ME AS VARCHAR) AS pack_meid,CAST(PCK.VTSZ AS VARCHAR) AS pack_vtszid,"+
               "PCK.N AS pack_name,PCK.CD AS pack_code,"+
               "PCK_ME_REG.{lang} AS pack_me,PCK_VTSZ_REG.{lang} AS pack_vtsz,"+
               "COALESCE(UC.FN,'') AS usercreate_name,COALESCE(UM.FN,'') AS userlastmod_name,"+
               "APPR.N AS person_appr, COALESCE(PMTR.NM,'') AS pmattername,"+
               "COALESCE(PMTR.PCSZ,'') AS pmattercikksz,"+
               "COALESCE(CAST(PMTR.ID AS VARCHAR),'0') AS pmatterid\n"+
               "FROM {session_schema}.{table_name} A \n"+
               "JOIN {session_schema}.ALL_REG CUR_REG ON CUR_REG.ID=A.ID_CUR \n"+
               "JOIN {session_schema}.ALL_DIC CUR_DIC ON CUR_DIC.ID=CUR_REG.ID_DIC \n"+
               "JOIN {session_schema}.STK_M M ON M.SID=A.SID_M AND M.IV=1 \n"+
               "LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME \n"+
               "LEFT JOIN {session_schema}.ALL_REG VTSZ_REG ON VTSZ_REG.ID=M.VTSZ \n"+
               "LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=A.SID_PCK AND PCK.IV=1 \n"+
               "LEFT JOIN {session_schema}.ALL_REG PCK_ME_REG ON PCK_ME_REG.ID=PCK.ME \n"+
               "LEFT JOIN {session_schema}.ALL_REG PCK_VTSZ_REG ON PCK_VTSZ_REG.ID=PCK.VTSZ \n"+
               "LEFT JOIN {session_schema}.ALL_REG QUAL_REG ON QUAL_REG.ID=A.ID_QL_REG \n"+
               "LEFT JOIN {session_schema}.ALL_DIC QUAL_DIC ON QUAL_DIC.ID=QUAL_REG.ID_DIC \n"+
               "LEFT JOIN {session_schema}.LAW_U UC ON UC.ID=A.ID_U \n"+
               "LEFT JOIN {session_schema}.LAW_U UM ON UM.ID=A.ID_UM \n"+
               "LEFT JOIN {session_schema}.STK_P APPR ON APPR.SID=A.SID_P_APPR AND APPR.IV=1 \n"+
               "LEFT JOIN {session_schema}.UMA_PMTR PMTR ON PMTR.M_SID=A.SID_M AND PMTR.P_SID={partnersid}\n"+
               "WHERE /*IV = 1 AND*/ A.SID_P = {partnersid} AND A.ED <=to_timestamp('{systemdate}','{timeformat}') AND (A.XD > to_timestamp('{systemdate}','{timeformat}') OR A.XD IS NULL) AND A.TY=0 AND A.SID_M IN (SELECT SID FROM {session_schema}.STK_M WHERE IV=1) "+
               "ORDER BY A.NM";               
  
               Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt,parht));                
               String id_paycur = null, id_pricerulecur = null;
               boolean isdef = false;
               stk_dict_data paycur = null;
               stk_dict_data pricerulecur = null;

               // Currency choice: the price-rule currency if present and known to the dictionary,
               // else the PAR_DEFAULT_CURRENCY parameter, in which case isdef records that the
               // default was used.
               if(res!=null && res.get("id_currency")!=null) {
                  id_pricerulecur = (String)res.get("id_currency");
                  pricerulecur = bl_dict_services.getdictdataclass(dbcon,parht,(String)parht.get("lang"),(String)id_pricerulecur);              
               }
               if(pricerulecur==null || pricerulecur.id_reg==null) {
                   ResultSet payres = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT {lang} AS par_default_currency,CAST(ID AS VARCHAR) AS par_default_currencyid "+
                                      "FROM {session_schema}.ALL_REG "+
                                      "WHERE ID IN (SELECT ID_PARV AS PAR_DEFAULT_CURRENCY "+
                                      "FROM {session_schema}.LAW_PAR_IDV "+
                                      "WHERE IV = 1 AND ID_PAR IN (SELECT ID "+
                                      "FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='PAR_DEFAULT_CURRENCY'))",ht));
                   if(payres!=null && payres.next()) {
                       id_pricerulecur = payres.getString("par_default_currencyid");
                       if(id_pricerulecur!=null) {
                           pricerulecur = bl_dict_services.getdictdataclass(dbcon,parht,(String)parht.get("lang"),(String)id_pricerulecur);              
                           if(pricerulecur!=null && pricerulecur.id_reg!=null) {
                               isdef = true;
                           }
                       }                       
                   }
               }
               //parameter currencydata:
               parht.put("tablename", "ORD_CND");
               parht.put("condtype", "0");
               parht.put("direction", "0");
               parht.put("id", parht.get("partnersid"));
               sqltxt = "SELECT CAST(ID AS VARCHAR) AS id,PCMT AS paymentnote,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"+
                        "CAST(SID_P AS VARCHAR) AS sid_partner,CAST(ID_PM AS VARCHAR) AS id_paymentmode,CAST(ID_PCUR AS VARCHAR) AS id_paycur,"+
                        "CAST(PLT AS VARCHAR) AS payment_limit,CAST(DINT AS VARCHAR) AS default_interest,CAST(CLT AS VARCHAR) AS creditlimit,"+
                        "CAST(ID_CLTCUR AS VARCHAR) AS id_creditlimit_currency,CAST(ID_BM AS VARCHAR) AS id_boundmode,CAST(ID_S AS VARCHAR) AS id_store,"+
                        "CAST(DDLN AS VARCHAR) AS delivery_hatido,CAST(COTV AS VARCHAR) AS fuvardij,CAST(ID_COTCUR AS VARCHAR) AS id_cotcurrency,"+
                        "DCMT AS delivery_note,CAST(DM AS VARCHAR) AS deliver,SID_A AS sid_agent,CAST(C1 AS VARCHAR) AS C1,"+
                        "CAST(C2 AS VARCHAR) AS C2,CAST(C3 AS VARCHAR) AS C3,CAST(C5 AS VARCHAR) AS C5,CAST(C4 AS VARCHAR) AS C4,T1,T2,T3,T4,T5,"+
                        "CAST(N1 AS VARCHAR) AS N1,CAST(N2 AS VARCHAR) AS N2,CAST(N3 AS VARCHAR) AS N3,CAST(N4 AS VARCHAR) AS N4,CAST(N5 AS VARCHAR) AS N5 "+
                        "FROM {session_schema}.{tablename} WHERE IV = 1 AND (({condtype}=0 AND SID_P = {id}) OR ({condtype}<>0))";
               res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt, parht));
               if(res!=null && res.get("id_paycur")!=null) {
                   id_paycur = (String)res.get("id_paycur");
                   paycur = bl_dict_services.getdictdataclass(dbcon,parht,(String)parht.get("lang"),(String)id_paycur);              
               }
               // Without a usable payment currency, the default currency is used: reused from the
               // price-rule lookup when that already fell back to it (isdef), otherwise fetched
               // again. A currency taken from an actual price rule is never copied into paycur.
               if(paycur==null || paycur.id_reg==null) {
                   if(isdef) {
                       id_paycur = id_pricerulecur;
                       paycur = pricerulecur;
                   } else{
                      ResultSet payres = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT {lang} AS par_default_currency,CAST(ID AS VARCHAR) AS par_default_currencyid "+
                                         "FROM {session_schema}.ALL_REG "+
                                         "WHERE ID IN (SELECT ID_PARV AS PAR_DEFAULT_CURRENCY "+
                                         "FROM {session_schema}.LAW_PAR_IDV "+
                                         "WHERE IV = 1 AND ID_PAR IN (SELECT ID "+
                                         "FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='PAR_DEFAULT_CURRENCY'))",ht)); 
                      if(payres!=null && payres.next()) {
                         id_paycur = payres.getString("par_default_currencyid");
                         if(id_paycur!=null) {
                             paycur = bl_dict_services.getdictdataclass(dbcon,parht,(String)parht.get("lang"),(String)id_paycur);              
                             if(paycur!=null && paycur.id_reg!=null) {
                                 isdef = true;
                             }
                         }                       
                      } 
                   }
               }
              condoc.partnerdata.pricerulecur = pricerulecur;
              condoc.partnerdata.paycur = paycur;

              // Diagnostic output appears only when SQL debugging is switched on.
              if(prov_Servlet.sqldebug)     
                     sc.log("---------------------------------------------------------------------------------------");
              if(prov_Servlet.sqldebug)     
                     sc.log("condoc="+condoc);              
              if(prov_Servlet.sqldebug)     
                     sc.log("---------------------------------------------------------------------------------------");              
              
              // order_ht is a copy of ht with the order-specific keys laid over it, so values in
              // ht cannot replace id, itemid or the other fixed keys.
              if(orderhead_id!=null) {
                  if(info_ht!=null)info_ht.clear();
                  order_ht = new Hashtable();
                  order_ht.putAll(ht);
                  order_ht.put("id", orderhead_id);
                  order_ht.put("itemid", orderitem_id);
                  order_ht.put("direction", "0");
                  order_ht.put("number", "-1");
                  order_ht.put("number_subcode", "-1");
                  order_ht.put("isofi", "1");
                  ord_order_head orderhead = null;
                  // order heads are cached per id across the rows
                  if((orderhead = (ord_order_head)orderhead_ht.get(orderhead_id))==null) {
                      order_ht.put("mode", "normal");
                      qr = ordsrv.getdata_ord_order_quick(dbcon, order_ht);
                      // Any non-zero status from a document service aborts the whole list and
                      // returns that service's response as it is.
                      if(qr.getStatus().compareTo("0")!=0) return qr;
                      orderhead = (ord_order_head)qr.getHt().get("orderdata");
                      if(orderhead!=null) {
                          orderhead_ht.put(orderhead.db_id, orderhead);
                      }                
                  }
                  order_ht.put("orderdata", orderhead);
                  qr = ordsrv.getdata_ord_orderitem(dbcon, order_ht);
                  if(qr.getStatus().compareTo("0")!=0) return qr;
                  Vector orderitem_v = (Vector)qr.getHt().get("v_orderitems");
                  // Only the first item returned is used; when none is returned, the row's order
                  // part stays empty and v_msg gets an entry.
                  if(orderitem_v==null || orderitem_v.size()==0) { 
                       v_msg.addElement("msg_orderdata_not_found");
                  } else {
                      ord_order_item orderitem = (ord_order_item)orderitem_v.elementAt(0);
                      condoc.order = new ofi_outorderdata();
                      condoc.order.headdata = orderhead;
                      condoc.order.itemdata = orderitem;
                  }
              }       

              if(billhead_id!=null) {
                  if(info_ht!=null)info_ht.clear();
                  // Here the ids are put first and ht is copied over them, so a head_id or
                  // detail_id already in ht would take their place; the delivery block below uses
                  // the same order.
                  bill_ht = new Hashtable();
                  bill_ht.put("head_id",billhead_id);
                  bill_ht.put("detail_id",billitem_id);
                  bill_ht.putAll(ht);
                  qr = ssksrv.load_uma_one_detail(dbcon,bill_ht);
                  if(qr.getStatus().compareTo("0")!=0) return qr;                  
                  Hashtable billhead_ht = new Hashtable();
                  Hashtable billitem_ht = new Hashtable();
                  billhead_ht = (Hashtable)qr.getHt().get("head");
                  Vector billitem_v = (Vector)qr.getHt().get("details");
                  // The bill needs both a head and at least one item; the first item is used.
                  if(billhead_ht==null || billitem_v==null || billitem_v.size()==0) {
                          v_msg.addElement("msg_billdata_not_found");
                  } else {
                      billitem_ht = (Hashtable)billitem_v.elementAt(0);
                      condoc.bill = new ofi_outbilldata();
                      condoc.bill.headdata = new uma_kimenoszamla(billhead_ht);
                      condoc.bill.itemdata = new uma_kimenoszamla_tetel(billitem_ht);
                      
                      // The bill group's short code is looked up in UMA_SZG by its group id and
                      // set as the head's lookup text; a missing code leaves an empty string.
                      String umacsopname = "";
                      ht.put("umacsid", condoc.bill.headdata.get_umasskf_frm_sskf_cs_id());
                      Hashtable umaht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT SC AS umacsopname FROM {session_schema}.UMA_SZG WHERE ID={umacsid}",ht));
                      if(umaht!=null && umaht.get("umacsopname")!=null) umacsopname = (String)umaht.get("umacsopname");
                      condoc.bill.headdata.set_umasskf_frm_sskf_cs_id_lkp(umacsopname);
                  }
              }
              if(deliveryhead_id!=null) {
                 if(info_ht!=null)info_ht.clear();
                 deliv_ht = new Hashtable();
                 deliv_ht.put("head_id",deliveryhead_id);
                 deliv_ht.put("detail_id",deliveryitem_id);
                 deliv_ht.putAll(ht);
                 qr = slksrv.load_uma_one_detail(dbcon,deliv_ht);
                 if(qr.getStatus().compareTo("0")!=0) return qr;   
                 Hashtable delivhead_ht = new Hashtable();
                 Hashtable delivitem_ht = new Hashtable();
                 delivhead_ht = (Hashtable)qr.getHt().get("head");
                 Vector delivitem_v= (Vector)qr.getHt().get("details");
                 if(delivhead_ht==null || delivitem_v==null || delivitem_v.size()==0) {
                         v_msg.addElement("msg_deliverydata_not_found");
                 } else { 
                      delivitem_ht = (Hashtable)delivitem_v.elementAt(0);
                      condoc.delivery = new ofi_outdeliverydata(false);
                      condoc.delivery.headdata = new uma_kimenoszallito(delivhead_ht);
                      condoc.delivery.itemdata = new uma_kimenoszallito_tetel(delivitem_ht);
                      
                      String umacsopname = "";
                      ht.put("umacsid", condoc.delivery.headdata.get_umaslkf_frm_slkf_cs_id());
                      Hashtable umaht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT SC AS umacsopname FROM {session_schema}.UMA_SZG WHERE ID={umacsid}",ht));
                      if(umaht!=null && umaht.get("umacsopname")!=null) umacsopname = (String)umaht.get("umacsopname");
                      condoc.delivery.headdata.set_umaslkf_frm_slkf_cs_id_lkp(umacsopname);                    
                 }
              }
              // Store moves need both ids. Head and item are loaded in two steps through stmsrv,
              // reusing ht's id key, and any failure adds a v_msg entry and leaves the move out.
              if(storemovehead_id!=null && storemoveitem_id!=null) {
                  if(info_ht!=null) info_ht.clear();
                  ht.put("id",storemovehead_id);
                  info_ht = stmsrv.get_headdata(dbcon,ht);
                  if(info_ht==null){
                      v_msg.addElement("msg_storemovedata_not_found0");  
                  } else {
                      // get_headdata reports ret and msg. A null ret and a false ret produce
                      // different v_msg entries; a false ret records the service's own message.
                      Bret = (Boolean) info_ht.get("ret");
                      if(Bret==null) {
                          v_msg.addElement("msg_storemovedata_not_found1"); 
                      } else {
                          if (!Bret) {
                              v_msg.addElement((String)info_ht.get("msg"));
                          } else {
                              condoc.storemove = new ofi_outstoremovedata();
                              condoc.storemove.headdata = (stm_storemove_head)info_ht.get("headdata");  
                              if(condoc.storemove.headdata == null) {
                                  v_msg.addElement("msg_storemovedata_not_found2");
                                  condoc.storemove = null;
                              }
                              if(info_ht!=null)info_ht.clear();
                              sc.log("-----------------------------------------------------------2. storemoveitem_id="+storemoveitem_id);
                              ht.put("id",storemoveitem_id);
                              info_ht = stmsrv.get_itemdata(dbcon,ht,true);
                              if(info_ht==null || info_ht.get("ret")==null || !((Boolean)info_ht.get("ret"))|| 
                                  info_ht.get("itemdata")==null) {
                                  v_msg.addElement("msg_storemovedata_not_found3");
                                  condoc.storemove = null;
                              } else {
                                  condoc.storemove.itemdata = (stm_storemove_item)info_ht.get("itemdata");
                                  // Matter data missing from the connection row is taken from the
                                  // move item, but only where still null.
                                  if(matter_sid==null) matter_sid = condoc.storemove.itemdata.db_sid_matter;
                                  if(matter_id==null) matter_id = condoc.storemove.itemdata.db_id_matter;
                                  if(mattername==null) mattername = condoc.storemove.itemdata.mattername;
                              }
                          }
                      }             
                  }
              }
              
              // With no matter yet, the partner matter's M_SID is tried; a value of 0 counts as no
              // matter.
              if(matter_sid==null && partnermatter_id!=null) {
                  if(info_ht!=null)info_ht.clear();
                  ht.put("id",partnermatter_id);
                  ht.put("partnersid",partner_sid);
                  info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(M_SID AS VARCHAR) AS MATTER_SID,"+
                                  "NM AS partnermatter FROM {session_schema}.UMA_PMTR "+
                                  "WHERE ID={id} AND P_SID={partnersid}",ht));  
                  if(info_ht==null) {
                       v_msg.addElement("msg_partnermatterdata_not_found");
                  } else {
                       matter_sid = (String)info_ht.get("matter_sid");
                       if(matter_sid!=null && matter_sid.compareTo("0")==0)matter_sid = null;
                  }
              }             
              // Loads the matter record, then in one UNION query the language texts of its me, tax
              // and vtsz registry entries, each row tagged with its key.
              if(matter_sid!=null) {
                  ht.put("sid",matter_sid);
                  if(info_ht!=null)info_ht.clear();
                  info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N,A.CMT,A.IC,"
                                + "A.CD,A.ME,A.ENV,A.VTSZ, A.TAX,to_char(A.MD,'{timeformat}') AS MD,A.SID,CAST(A.ID AS VARCHAR) AS STRID,CAST(A.SID AS VARCHAR) AS STRSID,CAST(A.FID AS VARCHAR) AS fid,"+
                                "CAST(ID_UM AS VARCHAR) AS lastmoduser_id FROM {session_schema}.v_stk_matter_lst A "+
                                "WHERE A.SID ={sid}",ht));
                  if(info_ht==null)  {
                       v_msg.addElement("msg_matterdata_not_found");
                  } else {
                      matter_sid = (String)info_ht.get("strsid");
                      matter_id = (String)info_ht.get("strid");                     
                      mattername = (String)info_ht.get("n");
                      matter_me_id = String.valueOf(info_ht.get("me"));
                      matter_tax_id = String.valueOf(info_ht.get("tax"));
                      matter_vtsz_id = String.valueOf(info_ht.get("vtsz"));
                      matter_code = (String)info_ht.get("cd");
                  }
                                      
                  // An empty id becomes -1 so the lookup query still gets a number and simply
                  // finds nothing for that entry.
                  ht.put("me", ((matter_me_id.trim().compareTo("")==0 ? "-1" : matter_me_id) ));
                  ht.put("tax", ((matter_tax_id.trim().compareTo("")==0 ? "-1" : matter_tax_id) ));
                  ht.put("vtsz", ((matter_vtsz_id.trim().compareTo("")==0 ? "-1" : matter_vtsz_id) ));
                  ResultSet rsinfo = SQLE.executeQuery(dbl_sqltxt.decoder(
                          "(SELECT B.{lang} AS value,'me' AS key FROM {session_schema}.ALL_REG B WHERE B.ID={me}) UNION "+
                          "(SELECT E.{lang} AS value,'tax' AS key FROM {session_schema}.ALL_REG E WHERE E.ID={tax}) UNION "+
                          "(SELECT D.{lang} AS value,'vtsz' AS key FROM {session_schema}.ALL_REG D WHERE D.ID={vtsz})",ht));
                  if(rsinfo==null) {                
                       v_msg.addElement("msg_matterdata_not_found");
                  } else {
                        if(info_ht!=null)info_ht.clear();
                  }
                  // info_ht is refilled with key-to-text pairs; null texts become empty strings so
                  // the checks below treat them as missing.
                  while(rsinfo.next()) {
                       info_ht.put(rsinfo.getString("key"),(rsinfo.getString("value")==null ? "" : rsinfo.getString("value")));
                  }
                  
                  matter_me = (String)info_ht.get("me");
                  matter_tax = (String)info_ht.get("tax");
                  matter_vtsz = (String)info_ht.get("vtsz");
                 
                  // An empty unit text clears both the text and its id, so a row never carries a
                  // unit id without a name.
                  if((matter_me==null || matter_me.compareTo("")==0)) {
                      matter_me = null;
                      matter_me_id = null;
                  }
                  // tax names carry a trailing percent sign
                  if((matter_tax!=null && matter_tax.compareTo("")!=0)) {
                       // Example: "18%" becomes "18", and text without a % is kept whole.
                       int index = matter_tax.indexOf("%");
                       if (index != -1) matter_tax = matter_tax.substring(0, index);
                  } else {
                      matter_tax = null;
                      matter_tax_id = null;
                  }
                  if((matter_vtsz==null || matter_vtsz.compareTo("")==0)) {
                      matter_vtsz = null;
                      matter_vtsz_id = null;
                  }

              } else  if(matter_sid==null) {
                  // No matter could be found, so all matter fields are cleared.
                  matter_id=null;
                  mattername=null;
                  matter_me=null;
                  matter_me_id=null;
                  matter_tax=null;
                  matter_tax_id=null;
                  matter_vtsz=null;
                  matter_vtsz_id=null;
                  matter_code=null;                                  
              }

              condoc.matterdata.partnermatter_id = partnermatter_id;
              condoc.matterdata.partnermatter = partnermatter;
              condoc.matterdata.partnermatter_csz = partnermatter_csz;
              condoc.matterdata.matter_sid = matter_sid;
              condoc.matterdata.matter_id = matter_id;
              condoc.matterdata.mattername = mattername;
              condoc.matterdata.matter_code = matter_code; 
              condoc.matterdata.mennyisegiegys = matter_me;
              condoc.matterdata.mennyisegiegys_id = matter_me_id;
              condoc.matterdata.tax = matter_tax;
              condoc.matterdata.tax_id = matter_tax_id;
              condoc.matterdata.vtsz = matter_vtsz;
              condoc.matterdata.vtsz_id = matter_vtsz_id;

              // A row whose documents all failed to load is dropped; the reasons remain in v_msg.
              if(condoc.bill!=null || condoc.delivery!=null || condoc.financial!=null || condoc.storemove!=null || condoc.order!=null) {
                  v_condocs.addElement(condoc);
              }
           }
           // A fresh response replaces whatever the document services last returned and holds the
           // rows and the collected messages.
           qr = new QueryResponse();           
           qr.addElement("v_condocs",v_condocs);
           qr.addElement("v_msg",v_msg); 
     } catch (Exception e) {
          sc.log("getconnects error", e);
          // qr may still hold the last document service's response; its status is then overwritten
          // with 4 and its message replaced.
          if(qr==null) qr = new QueryResponse();
          qr.setSuccess(false);
          qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
          qr.setStatus("4");
     }
     return qr;    
 } 

    /**
     * Normalises an id for SQL text. "NULL" in any case passes through; anything else must parse
     * as a long and is printed back, e.g. " 007 " gives "7", while "12a" throws
     * NumberFormatException. A null value prints as "null" through String.valueOf and so also
     * yields "NULL".
     */
    private static String numericValue(Object value) {
        String s = String.valueOf(value).trim();
        if (s.equalsIgnoreCase("NULL")) return "NULL";
        return String.valueOf(Long.parseLong(s));
    }
	/**
	 * Lists the documents connected to one head document, with their non-public notes, as vectors
	 * of title, type code and note. type picks the head's kind: 0 order, 1 bill, 2 delivery, 3
	 * store move. Each query unions the other kinds linked to it through OFI_OC. Errors are only
	 * logged, and whatever was gathered is returned.
	 */
	public Vector getNonPublicNote(Connection c, Hashtable ht, String type, String id) {
		Vector v = new Vector();
		String sqltxt = null;
		try {
			if( type.compareTo("0") == 0 ) {
				// Bill and delivery titles join EV, SC and ID_SZ; store-move and order titles join
				// NR_Y, NR_C and NR; both use '/', e.g. "5/K/12".
				sqltxt = "("+
					 "SELECT DISTINCT F.ID AS ID,"+
					  "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
					  "CAST('1' AS VARCHAR) AS TYPE,"+
					  "F.NPCMT AS NOTE "+
					  "FROM {session_schema}.UMA_SSKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
					  "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_OH=?)"+
					") UNION ("+
					"SELECT DISTINCT F.ID AS ID,"+
					  "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
					  "CAST('2' AS VARCHAR) AS TYPE,"+
					  "F.NPCMT AS NOTE "+
					  "FROM {session_schema}.UMA_SLKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
					  "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_OH=?)"+
					") UNION ("+
					"SELECT DISTINCT F.ID AS ID,"+
					  "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
					  "CAST('3' AS VARCHAR) AS TYPE,"+
					  "F.NPCMT AS NOTE "+ 
					  "FROM {session_schema}.STO_MH F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_OH=?)"+
					")";
			 } else if( type.compareTo("1") == 0 ) {
				 sqltxt = "("+
						 "SELECT DISTINCT F.ID AS ID,"+
						  "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
						  "CAST('2' AS VARCHAR) AS TYPE,"+
						  "F.NPCMT AS NOTE "+
						  "FROM {session_schema}.UMA_SLKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
						  "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_BH=?)"+
						") UNION ("+
						"SELECT DISTINCT F.ID AS ID,"+
						  "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
						  "CAST('3' AS VARCHAR) AS TYPE,"+
						  "F.NPCMT AS NOTE "+ 
						  "FROM {session_schema}.STO_MH F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_BH=?)"+
						") UNION ("+
						"SELECT DISTINCT F.ID AS ID,"+
						  "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
						  "CAST('0' AS VARCHAR) AS TYPE,"+
						  "F.NPCMT AS NOTE "+ 
						  "FROM {session_schema}.ORD_OHC F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_BH=?)"+
						")";

			 } else if( type.compareTo("2") == 0 ) {
				 sqltxt = "("+
						 "SELECT DISTINCT F.ID AS ID,"+
						  "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
						  "CAST('1' AS VARCHAR) AS TYPE,"+
						  "F.NPCMT AS NOTE "+
						  "FROM {session_schema}.UMA_SSKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
						  "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_DH=?)"+
						") UNION ("+
						"SELECT DISTINCT F.ID AS ID,"+
						  "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
						  "CAST('3' AS VARCHAR) AS TYPE,"+
						  "F.NPCMT AS NOTE "+ 
						  "FROM {session_schema}.STO_MH F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_DH=?)"+
						") UNION ("+
						"SELECT DISTINCT F.ID AS ID,"+
						  "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
						  "CAST('0' AS VARCHAR) AS TYPE,"+
						  "F.NPCMT AS NOTE "+ 
						  "FROM {session_schema}.ORD_OHC F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_DH=?)"+
						")";

			 } else if( type.compareTo("3") == 0 ) {
				 // Besides the notes of bills, deliveries and orders, a store move also yields
				 // type 01 rows: each linked order again, titled with its FID and with an empty
				 // note.
				 sqltxt = "("+             
						 "SELECT DISTINCT F.ID AS ID,"+
						  "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
						  "CAST('1' AS VARCHAR) AS TYPE,"+
						  "F.NPCMT AS NOTE "+
						  "FROM {session_schema}.UMA_SSKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
						  "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_MH=?)"+
						") UNION ("+
						"SELECT DISTINCT F.ID AS ID,"+
						  "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
						  "CAST('2' AS VARCHAR) AS TYPE,"+
						  "F.NPCMT AS NOTE "+
						  "FROM {session_schema}.UMA_SLKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
						  "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_MH=?)"+
						") UNION ("+
						"SELECT DISTINCT F.ID AS ID,"+
						  "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
						  "CAST('0' AS VARCHAR) AS TYPE,"+
						  "F.NPCMT AS NOTE "+ 
						  "FROM {session_schema}.ORD_OHC F WHERE ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_MH=?)"+
						") UNION ("+
						"SELECT DISTINCT F.ID AS ID,"+
						  "COALESCE(F.FID,'') AS TITLE,"+
						  "CAST('01' AS VARCHAR) AS TYPE,"+
						  "'' AS NOTE "+ 
						  "FROM {session_schema}.ORD_OHC F WHERE ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_MH=?)"+
						")";

			 }
			// id is also placed in ht, though the statements take it through ? markers.
			ht.put("id",id);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			String decoded = dbl_sqltxt.decoder(sqltxt,ht);
			// The {…} placeholders are filled first, and the id is then bound to every ? marker of
			// the prepared text.
			PreparedStatement ps = c.prepareStatement(decoded);
			// id must be a plain decimal number; anything else throws, is logged, and the empty
			// vector is returned.
			BigDecimal idValue = new BigDecimal(id.trim());
			// The marker count is taken from the decoded text, so the three or four unions bind
			// the same id three or four times. A ? brought in by a substituted value would be
			// counted as well.
			int count = countParameters(decoded);
			for(int i = 1; i <= count; i++)
				ps.setBigDecimal(i, idValue);
			ResultSet rs = ps.executeQuery();
			if(rs == null)
				throw new Exception("1");
			while(rs.next()) {
				Vector v_row = new Vector();
				v_row.addElement(rs.getString("title"));
				v_row.addElement(rs.getString("type"));
				v_row.addElement(rs.getString("note"));
				v.addElement(v_row);
			}
			rs.close();
			ps.close();
		} catch (Exception e) {
			sc.log("getNonPublicNote error",e);
		}
		return v;
	}

	/**
	 * Counts '?' characters in the text, e.g. three in the type 0 query; characters inside string
	 * literals are counted too.
	 */
	private static int countParameters(String sql) {
		int count = 0;
		for(int i = 0; i < sql.length(); i++)
			if(sql.charAt(i) == '?')
				count++;
		return count;
	}
	
	/**
	 * Saves a document's non-public note with an optimistic check. The row is updated only if its
	 * MD still equals lastmoddate, and MD is then set to the current time, which is returned as
	 * newmoddate for the next save. type selects the table: 0 order, 1 bill, 2 delivery, 3 store
	 * move. id, note and type are required, id and type non-blank; an empty note is allowed.
	 */
	public QueryResponse save_nonpublicnote(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			String id = (String)ht.get("id");
			String note = (String)ht.get("note");
			String type = (String)ht.get("type");
			String md = (String)ht.get("lastmoddate");
			String sqltxt = null;
			if( ( id == null )||( note == null )||( type == null )||
				( id.trim().compareTo("") == 0 )||( type.trim().compareTo("") == 0 ) )
				throw new Exception("empty_parameter");
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
			// Falls back to the text NOW when no system time is available; the value is bound as a
			// string for to_timestamp.
			if(systemdate == null)
				systemdate = "NOW";
			ht.put("systemdate",systemdate);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			// Orders and store moves are additionally limited to IV=1 rows.
			if( type.compareTo("0") == 0 )
				sqltxt = "UPDATE {session_schema}.ORD_OHC SET NPCMT=?,MD=to_timestamp(?,'{timeformat}') WHERE ID=? AND IV=1 AND MD = to_timestamp(?,'{timeformat}')";
			else if( type.compareTo("1") == 0 )
                sqltxt = "UPDATE {session_schema}.UMA_SSKF SET NPCMT=?,MD=to_timestamp(?,'{timeformat}') WHERE ID=? AND MD = to_timestamp(?,'{timeformat}')";
            else if( type.compareTo("2") == 0 )
                sqltxt = "UPDATE {session_schema}.UMA_SLKF SET NPCMT=?,MD=to_timestamp(?,'{timeformat}') WHERE ID=? AND MD = to_timestamp(?,'{timeformat}')";
            else if( type.compareTo("3") == 0 )
                sqltxt = "UPDATE {session_schema}.STO_MH SET NPCMT=?,MD=to_timestamp(?,'{timeformat}') WHERE ID=? AND IV=1 AND MD = to_timestamp(?,'{timeformat}')";
			PreparedStatement ps = c.prepareStatement(dbl_sqltxt.decoder(sqltxt,ht));
			// Binding follows the marker order: note, new MD, id, old MD. id must be a plain
			// decimal number.
			ps.setString(1, note);
			ps.setString(2, systemdate);
			ps.setBigDecimal(3, new BigDecimal(id.trim()));
			ps.setString(4, md);
			int ret = ps.executeUpdate();
			ps.close();
            // No updated row means the id is wrong or the document was changed since lastmoddate
            // was read.
            if(ret <= 0)
                throw new Exception("msg_dbopfailed");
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
        * Item-level note lookup: runs getNonPublicNoteForItem with the request's type and id on a
        * new bl_ofiout_services instance and returns the rows as v_npnote.
        */
       public QueryResponse get_connecteddocs_fordetail(Connection c,Hashtable ht)
       {

           QueryResponse qr=new QueryResponse();
           try{

			   String type = (String)ht.get("type");
			   String id = (String)ht.get("id");

				bl_ofiout_services ofisrv = new bl_ofiout_services();

				Vector v_npnote = ofisrv.getNonPublicNoteForItem(c, ht, type, id);

				if (v_npnote != null) {
					qr.addElement("v_npnote", v_npnote);
				} 
				  
           } 
		   catch(Exception e) {
               sc.log(" error ",e);
               qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
               qr.setSuccess(false);
               qr.setStatus("4");
           }
           return qr;
       }



	/**
	 * Lists documents connected to one item, with their non-public notes, as title, type code and
	 * note vectors. type selects the item column: 0 ID_OI, 1 ID_BI, 2 ID_DI, 3 ID_MI matched
	 * against id_item. For type 3, id_mn "1" reads OFI_C with the UMA_SSBF, UMA_SLBF and ORD_OHS
	 * tables; any other value reads OFI_OC with the usual tables. Errors are logged and an empty
	 * or partial vector is returned.
	 */
	public Vector getNonPublicNoteForItem(Connection c, Hashtable ht, String type, String id) {
		Vector v = new Vector();

		String sqltxt = null;
		try {

			// Logs the literal word "type", then its value or "null".
			sc.log("type");
			sc.log(type == null ? "null" : type);

			String id_mn = (String) ht.get("id_mn");

			// {id} and {id_item} are filled in by dbl_sqltxt.decoder from ht
			if (type.compareTo("0") == 0) {

				sqltxt = "(SELECT DISTINCT F.ID AS ID,"+
										   "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
										   "CAST('1' AS VARCHAR) AS TYPE,"+
										   "F.NPCMT AS NOTE "+
								"FROM {session_schema}.UMA_SSKF F "+
								"JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
								"WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_OI={id})) "+
							 "UNION "+
							 "(SELECT DISTINCT F.ID AS ID,"+
										   "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
										   "CAST('2' AS VARCHAR) AS TYPE,"+
										   "F.NPCMT AS NOTE "+
								"FROM {session_schema}.UMA_SLKF F "+
								"JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
								"WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_OI={id})) "+
							 "UNION "+
							 "(SELECT DISTINCT F.ID AS ID,"+
										   "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
										   "CAST('3' AS VARCHAR) AS TYPE,"+
										   "F.NPCMT AS NOTE "+
								"FROM {session_schema}.STO_MH F "+
								"WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_OI={id}))";
			}
			else if (type.compareTo("1") == 0) {
				sqltxt = "(SELECT DISTINCT F.ID AS ID,"+
										   "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
										   "CAST('2' AS VARCHAR) AS TYPE,"+
										   "F.NPCMT AS NOTE "+
								"FROM {session_schema}.UMA_SLKF F "+
								"JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
								"WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_BI={id})) "+
							 "UNION "+
							 "(SELECT DISTINCT F.ID AS ID,"+
										   "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
										   "CAST('3' AS VARCHAR) AS TYPE,"+
										   "F.NPCMT AS NOTE "+
								"FROM {session_schema}.STO_MH F "+
								"WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_BI={id})) "+
							 "UNION "+
							 "(SELECT DISTINCT F.ID AS ID,"+
										   "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
										   "CAST('0' AS VARCHAR) AS TYPE,"+
										   "F.NPCMT AS NOTE "+
								"FROM {session_schema}.ORD_OHC F "+
								"WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_BI={id}))";
			}
			else if (type.compareTo("2") == 0) {
				sqltxt = "(SELECT DISTINCT F.ID AS ID,"+
										   "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
										   "CAST('1' AS VARCHAR) AS TYPE,"+
										   "F.NPCMT AS NOTE "+
								"FROM {session_schema}.UMA_SSKF F "+
								"JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
								"WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_DI={id})) "+
							 "UNION "+
							 "(SELECT DISTINCT F.ID AS ID,"+
										   "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
										   "CAST('3' AS VARCHAR) AS TYPE,"+
										   "F.NPCMT AS NOTE "+
								"FROM {session_schema}.STO_MH F "+
								"WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_DI={id})) "+
							 "UNION "+
							 "(SELECT DISTINCT F.ID AS ID,"+
										   "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
										   "CAST('0' AS VARCHAR) AS TYPE,"+
										   "F.NPCMT AS NOTE "+
								"FROM {session_schema}.ORD_OHC F "+
								"WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_DI={id}))";
			}
			else if(type.compareTo("3") == 0) { // item
				// id_mn must be present for type 3; a null one raises an exception that ends in an
				// empty result.
				if (id_mn.compareTo("1") == 0) {
				    sqltxt = "(SELECT DISTINCT F.ID AS ID,"+
							               "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
							               "CAST('1' AS VARCHAR) AS TYPE,"+
							               "F.NPCMT AS NOTE "+
				            "FROM {session_schema}.UMA_SSBF F "+
				            "JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
				            "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_C WHERE ID_MI={id_item})) "+
				         "UNION "+
				         "(SELECT DISTINCT F.ID AS ID,"+
				               "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
				               "CAST('2' AS VARCHAR) AS TYPE,"+
				               "F.NPCMT AS NOTE "+
				            "FROM {session_schema}.UMA_SLBF F "+
				            "JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
							"WHERE F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_C WHERE ID_MI={id_item})) "+
			         	 "UNION "+
				         "(SELECT DISTINCT F.ID AS ID,"+
							       "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
						           "CAST('0' AS VARCHAR) AS TYPE,"+
						           "F.NPCMT AS NOTE "+
						    "FROM {session_schema}.ORD_OHS F "+
						    "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_C WHERE ID_MI={id_item}))";
				
				}
				else {
				    sqltxt = "(SELECT DISTINCT F.ID AS ID,"+
				                   "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
				                   "CAST('1' AS VARCHAR) AS TYPE,"+
				                   "F.NPCMT AS NOTE "+
				                "FROM {session_schema}.UMA_SSKF F "+
				                "JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
				                "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_MI={id_item})) "+
				             "UNION "+
				             "(SELECT DISTINCT F.ID AS ID,"+
				                   "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
				                   "CAST('2' AS VARCHAR) AS TYPE,"+
				                   "F.NPCMT AS NOTE "+
				                "FROM {session_schema}.UMA_SLKF F "+
				                "JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
				                "WHERE  F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_MI={id_item})) "+
				             "UNION "+
				             "(SELECT DISTINCT F.ID AS ID,"+
				                   "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
				                   "CAST('0' AS VARCHAR) AS TYPE,"+
				                   "F.NPCMT AS NOTE "+
				                "FROM {session_schema}.ORD_OHC F "+
				                "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_MI={id_item}))";
				}
			}
			

			// id is normalised for every type, so it must be numeric even for type 3, whose query
			// reads id_item. A non-numeric or null id ends the call with an empty vector.
			ht.put("id", numericId(id));

			Object id_item = ht.get("id_item");
			if (id_item != null) {
				// id_item is normalised only when present, e.g. " 031" becomes "31".
				ht.put("id_item", numericId(id_item.toString()));
			}

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

			SQLE.setSessionid((String) ht.get("session_sessionid"));
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt, ht));

			if (rs == null)throw new Exception("1");

			while (rs.next()) {
				Vector v_row = new Vector();

				v_row.addElement(rs.getString("title"));
				v_row.addElement(rs.getString("type"));
				v_row.addElement(rs.getString("note"));

				v.addElement(v_row);
			}

			rs.close();

		}
		catch (Exception e) {
			sc.log("getNonPublicNote error", e);
		}

		return v;
	}

	/**
	 * Returns null for null; otherwise the trimmed value is parsed as a long and printed back, and
	 * non-numbers throw NumberFormatException.
	 */
	private static String numericId(String value) {
		return value == null ? null : Long.toString(Long.parseLong(value.trim()));
	}
	/**
	 * Builds a text summary of one store-move item's connections from table models rendered by
	 * fuvtools.getDocFromDtm. For id_mn "1" or "18", only the OFI_C rows with ID_MI equal to
	 * id_item are shown. For other values, the OFI_C rows whose ID_MI is the PR_SID of the STO_MI
	 * row id_item are shown; for "2" the item's own OFI_OC rows come first. Failures give status
	 * 4.
	 */
	public QueryResponse get_connecteddocs_forstoredetail(Connection c, Hashtable ht){
		QueryResponse qr=new QueryResponse();
		String txt="";
		DefaultTableModel dtm=null;
		try{
			String id_mn=(String)ht.get("id_mn");
			// as in getNonPublicNoteForItem, only the parsed long form of the item id reaches {id_item}
			if (ht.get("id_item") != null) ht.put("id_item", numericId(ht.get("id_item").toString()));
			fuvtools ft=new fuvtools();
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			// id_mn must be present; a null makes this comparison throw and the call reports
			// status 4.
			if(id_mn.compareTo("1")!=0 && id_mn.compareTo("18")!=0){
				if(id_mn.compareTo("2")==0){
					// Columns hold the linked order, bill, delivery and store-move numbers with
					// dates in brackets, the matter name with its code, and NET rounded to 2
					// places followed by the unit name. Only rows with '1' in the fourth place of
					// TY are included.
					dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT ' ' AS nonpublicnote_cdoc"
							+ ",CAST(ORD.NR_Y AS VARCHAR)||'/'||COALESCE(ORD.NR_C,'')||'/'"
							+ "||CASE WHEN ORD.NR IS NULL THEN '' ELSE CAST(ORD.NR AS VARCHAR) END"
							+ "||' ('||to_char(ORD.DOR,'{dateformat}')||')'  AS ofigetconnect_frm_doctype0"
							+ ",CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'"
							+ "||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END"
							+ "||' ('||to_char(F.D_T,'{dateformat}')||')'  AS ofigetconnect_frm_doctype1"
							+ ",CAST(D.EV AS VARCHAR)||'/'||CS.SC||'/'"
							+ "||CASE WHEN D.ID_SZ IS NULL THEN '' ELSE CAST(D.ID_SZ AS VARCHAR) END"
							+ "||' ('||to_char(D.D_T,'{dateformat}')||')'  AS ofigetconnect_frm_doctype2"
							+ ",CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'"
							+ "||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END"
							+ "||' ('||to_char(S.MD,'{dateformat}')||')'  AS ofigetconnect_frm_doctype3"
							+ ", M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name"
							+ ",CAST(ROUND(O.NET,2) AS VARCHAR)||' '"
							+ "||COALESCE(Q.{lang},'') AS multielem_frm_netto FROM "
							+ "(SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1"
							+ " AND TY LIKE '___1%'"
							+ " AND ID_MI={id_item}) O"
							+ " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ,D_T FROM {session_schema}.UMA_SSKF) F ON F.ID=O.ID_BH"
							+ " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ,D_T FROM {session_schema}.UMA_SLKF) D ON D.ID=O.ID_DH "
							+ " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID "
							+ " LEFT JOIN {session_schema}.UMA_SZG CS ON CS.ID=D.CS_ID"
							+ " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR,DOR FROM {session_schema}.ORD_OHC) ORD ON ORD.ID=O.ID_OH "
							+ " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR,MD FROM {session_schema}.STO_MH) S ON S.ID=O.ID_MH"
							+ " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID" 
							+ " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME",ht));
					txt=ft.getDocFromDtm(c, (String)ht.get("lang"), dtm);
				}
				// The OFI_C connections of the item referenced by the STO_MI row's PR_SID, joined
				// to the UMA_SSBF, UMA_SLBF and ORD_OHS tables.
				dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT ' ' AS multielem_frm_packch_purchase"
						+      ",CAST(ORD.NR_Y AS VARCHAR)||'/'||COALESCE(ORD.NR_C,'')||'/'"
						+      "||CASE WHEN ORD.NR IS NULL THEN '' ELSE CAST(ORD.NR AS VARCHAR) END"
						+      "||' ('||to_char(ORD.DOR,'{dateformat}')||')'  AS ofigetconnect_frm_indoctype0"
						+      ",CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'"
						+      "||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END"
						+      "||' ('||to_char(F.D_T,'{dateformat}')||')'  AS ofigetconnect_frm_indoctype1"
						+      ",CAST(D.EV AS VARCHAR)||'/'||CS.SC||'/'"
						+      "||CASE WHEN D.ID_SZ IS NULL THEN '' ELSE CAST(D.ID_SZ AS VARCHAR) END"
						+      "||' ('||to_char(D.D_T,'{dateformat}')||')'  AS ofigetconnect_frm_indoctype2"
						+      ",CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'"
						+      "||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END"
						+      "||' ('||to_char(S.MD,'{dateformat}')||')'  AS ofigetconnect_frm_indoctype3"
						+      ", M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name"
						+      ",CAST(ROUND(O.NET,2) AS VARCHAR)||' '"
						+      "||COALESCE(Q.{lang},'') AS multielem_frm_netto FROM "
						+      "(SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_C WHERE IV=1"
						+      " AND TY LIKE '___1%'"
						+      " AND ID_MI=(SELECT PR_SID FROM {session_schema}.STO_MI WHERE ID={id_item})) O"
						+      " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ,D_T FROM {session_schema}.UMA_SSBF) F ON F.ID=O.ID_BH"
						+      " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ,D_T FROM {session_schema}.UMA_SLBF) D ON D.ID=O.ID_DH "
						+      " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID "
						+      " LEFT JOIN {session_schema}.UMA_SZG CS ON CS.ID=D.CS_ID"
						+      " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR,DOR FROM {session_schema}.ORD_OHS) ORD ON ORD.ID=O.ID_OH "
						+      " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR,MD FROM {session_schema}.STO_MH) S ON S.ID=O.ID_MH"
						+      " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"
						+      " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME",ht));
				// The two parts are separated by a blank line; when the first query did not run,
				// txt starts with the two newlines.
				txt=txt+"\n\n"+ft.getDocFromDtm(c, (String)ht.get("lang"), dtm);
			} else {
				dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT ' ' AS multielem_frm_packch_purchase"
						+      ",CAST(ORD.NR_Y AS VARCHAR)||'/'||COALESCE(ORD.NR_C,'')||'/'"
						+      "||CASE WHEN ORD.NR IS NULL THEN '' ELSE CAST(ORD.NR AS VARCHAR) END"
						+      "||' ('||to_char(ORD.DOR,'{dateformat}')||')'  AS ofigetconnect_frm_indoctype0"
						+      ",CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'"
						+      "||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END"
						+      "||' ('||to_char(F.D_T,'{dateformat}')||')'  AS ofigetconnect_frm_indoctype1"
						+      ",CAST(D.EV AS VARCHAR)||'/'||CS.SC||'/'"
						+      "||CASE WHEN D.ID_SZ IS NULL THEN '' ELSE CAST(D.ID_SZ AS VARCHAR) END"
						+      "||' ('||to_char(D.D_T,'{dateformat}')||')'  AS ofigetconnect_frm_indoctype2"
						+      ",CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'"
						+      "||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END"
						+      "||' ('||to_char(S.MD,'{dateformat}')||')'  AS ofigetconnect_frm_indoctype3"
						+      ", M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name"
						+      ",CAST(ROUND(O.NET,2) AS VARCHAR)||' '"
						+      "||COALESCE(Q.{lang},'') AS multielem_frm_netto FROM "
						+      "(SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_C WHERE IV=1"
						+      " AND TY LIKE '___1%'"
						+      " AND ID_MI={id_item}) O"
						+      " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ,D_T FROM {session_schema}.UMA_SSBF) F ON F.ID=O.ID_BH"
						+      " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ,D_T FROM {session_schema}.UMA_SLBF) D ON D.ID=O.ID_DH "
						+      " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID "
						+      " LEFT JOIN {session_schema}.UMA_SZG CS ON CS.ID=D.CS_ID"
						+      " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR,DOR FROM {session_schema}.ORD_OHS) ORD ON ORD.ID=O.ID_OH "
						+      " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR,MD FROM {session_schema}.STO_MH) S ON S.ID=O.ID_MH"
						+      " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"
						+      " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME",ht));
				// For id_mn 1 and 18 this single rendering is the whole result.
				txt=ft.getDocFromDtm(c, (String)ht.get("lang"), dtm);
			}
			qr.addElement("txt", txt);
	}catch(Exception e){
	  sc.log(" error ",e);
	  qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
	  qr.setSuccess(false);
	  qr.setStatus("4");
	}
  return qr;		
	}
	
/**
 * Builds an ofi_matterdata for a matter sid and partner sid: the partner-matter row from UMA_PMTR
 * (id, name, PCSZ), then the matter record and the language text of its unit. A missing
 * partner-matter row leaves those fields null. A missing matter or unit row, or any other error,
 * makes the method return null.
 */
public static ofi_matterdata getMatterDataFromMattersid(Connection c, Hashtable ht,
        String matter_sid, String partner_sid) {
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
        SQLE.setSessionid((String) ht.get("session_sessionid"));
        // m_ht starts from the session keys so the schema and formats resolve; lang is set even
        // when the request lacks it.
        storeSessionParam(ht, m_ht);
        m_ht.put("lang", ht.get("lang"));
        m_ht.put("partnersid", partner_sid);
        m_ht.put("sid", matter_sid);
        // partnermatter_id is still null here, so the UMA_PMTR lookup always runs.
        if (partnermatter_id == null) {
            if (info_ht != null)
                info_ht.clear();
            info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS PARTNERMATTER_ID"
                    + ", NM AS PARTNERMATTER"
                    + ",PCSZ AS PARTNERMATTER_CSZ"
                    + " FROM {session_schema}.UMA_PMTR WHERE P_SID={partnersid} AND M_SID={sid}", m_ht));
            if (info_ht != null) {
                partnermatter_id = (String) info_ht.get("partnermatter_id");
                partnermatter = (String) info_ht.get("partnermatter");
                // String.valueOf turns a null PCSZ into the text "null".
                partnermatter_csz = String.valueOf(info_ht
                        .get("partnermatter_csz"));
            }
        }
        // mattername is null at this point, so the matter record is read whenever matter_sid is
        // given; the strsid read back replaces the sid passed in.
        if (matter_sid != null && mattername == null) {
            if (info_ht != null)
                info_ht.clear();
            info_ht = SQLE
                    .executeQuery_row(dbl_sqltxt
                            .decoder("SELECT CAST(A.ID AS VARCHAR) AS ID"
                                            + ",A.N,A.CMT"
                                            + ",A.IC,A.CD,A.ME,A.ENV,A.VTSZ"
                                            + ", A.TAX"
                                            + ",to_char(A.MD,'{timeformat}') AS MD"
                                            + ",A.SID,CAST(A.ID AS VARCHAR) AS STRID,CAST(A.SID AS VARCHAR) AS STRSID,CAST(A.FID AS VARCHAR) AS fid," + 
                                            "CAST(ID_UM AS VARCHAR) AS lastmoduser_id"
                                            + " FROM {session_schema}.v_stk_matter_lst A WHERE A.SID ={sid}",
                                    m_ht));
            if (info_ht == null)
                throw new Exception("msg_matterdata_not_found");
            matter_sid = (String) info_ht.get("strsid");
            matter_id = (String) info_ht.get("strid");
            mattername = (String) info_ht.get("n");
            matter_me_id = String.valueOf(info_ht.get("me"));
            matter_code = (String) info_ht.get("cd");

            if (info_ht != null)
                info_ht.clear();
            // The unit text is looked up only for a non-empty unit id; otherwise both unit fields
            // stay null.
            if (matter_me_id != null && matter_me_id.compareTo("") != 0) {
                m_ht.put("me", matter_me_id);
                info_ht = SQLE
                        .executeQuery_row(dbl_sqltxt
                                .decoder("SELECT B.{lang} AS ME"
                                        + " FROM {session_schema}.ALL_REG B WHERE B.ID={me}",
                                        m_ht));
                if (info_ht == null)
                    throw new Exception("msg_matterdata_not_found");
                matter_me = (String) info_ht.get("me");
            } else {
                matter_me = null;
                matter_me_id = null;
            }
        } else if (matter_sid == null) {
            // Without a matter sid every matter field is null, though the partner-matter lookup
            // above has still run.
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
        matterdata.mattername = mattername;
        matterdata.matter_code = matter_code;
        matterdata.mennyisegiegys = matter_me;
        matterdata.mennyisegiegys_id = matter_me_id;
    } catch (Exception e) {
        sc.log("getMatterDataFromMattersid error", e);
        matterdata = null;
    }
    return matterdata;
}

    /**
     * Returns the pick list of source documents from which a new outgoing document of kind doctype
     * can be built. These are documents linked to OFI_OC rows not yet tied to that kind,
     * optionally limited to one source kind, one partner and the configured item types, and for
     * store moves also one address. Each list comes from get_table as a table model titled
     * msg_partnername_hdr. Combinations not handled below return the empty response created here.
     */
    public QueryResponse getfromdocforstoremove(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        // Passed to get_table, which rejects the request if either key is missing from ht.
        String[] par = {"fromdoctype", "doctype"};
        // "fromdoctype" holds the source document type and the partner sid, separated by ';'
        String fromdoctype = ((String) ht.get("fromdoctype")).split(";", 2)[0];
        // Both splits run before the try, so a missing fromdoctype, or one without ';', throws to
        // the caller. Example: "3;1042" gives source kind 3 and partner 1042, while ";" gives no
        // source kind and no partner.
        String partner_sid = ((String) ht.get("fromdoctype")).split(";", 2)[1];
        try {
            sc.log("getfromdocforstoremove ht=" + ht);
            String doctype = (String) ht.get("doctype");
            // A missing doctype fails with status 4 and the message emty_parameterdoctype.
            if (doctype == null) {
                throw new Exception("emty_parameterdoctype");
            }
            Hashtable paramht = new Hashtable();
            paramht.put("lang", ht.get("lang"));
            String address_sid = (String) ht.get("address_sid");
            sc.log("---- orig address_sid=" + address_sid);
            // Per-kind defaults for ofiitemtype, as in getconnects: bill 1, delivery 2, store move
            // 3. A blank parameter keeps the request's value.
            if (doctype.compareTo("1") == 0) {
                paramht.put("idc", "PAR_BILLOUT_OFIITEMTYPE");
                String param = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
                if (!(param == null || param.trim().length() == 0)) {
                    String defbill_ofiitemtype = param;
                    ht.put("ofiitemtype", defbill_ofiitemtype);
                }
            } else if (doctype.compareTo("2") == 0) {
                paramht.put("idc", "PARDELIVOUT_OFIITEMTYPE");
                String param = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
                if (!(param == null || param.trim().length() == 0)) {
                    String defdeliv_ofiitemtype = param;
                    ht.put("ofiitemtype", defdeliv_ofiitemtype);
                }

            } else if (doctype.compareTo("3") == 0) {
                paramht.put("idc", "PARSTOREMOVEOUT_OFIITEMTYPE");
                String param = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
                if (!(param == null || param.trim().length() == 0)) {
                    String defstoremove_ofiitemtype = param;
                    ht.put("ofiitemtype", defstoremove_ofiitemtype);
                }
            }

            String langdocbill = "";
            String langdocdeliv = "";
            String langdocstoremove = "";
            String langdocorder = "";

            if (prov_Servlet.sqldebug)
                sc.log("doctype=" + doctype);
            if (prov_Servlet.sqldebug)
                sc.log("fromdoctype=" + fromdoctype);
            // doctype must parse as an int; otherwise the request fails with status 4.
            int idoctype = Integer.parseInt(doctype);

            // An empty partner sid becomes NULL, which makes "{storemove_frm_comp_sid} IS NULL"
            // true and lists documents of every partner.
            if (partner_sid.compareTo("") == 0) {
                ht.put("storemove_frm_comp_sid", "NULL");
            } else {
                ht.put("storemove_frm_comp_sid", sqlNumber(partner_sid));
            }

            // Item type 0 applies when neither the request nor a parameter set one.
            if (ht.get("ofiitemtype") == null)
                ht.put("ofiitemtype", "0");
            String itemtype = (String) ht.get("ofiitemtype");
            // Example: "2;5" becomes " AND TY_I IN (2,5) ". Unlike numericValue, sqlNumber also
            // rejects the text NULL.
            String[] itemtype_a = itemtype.split(";");
            if (itemtype_a == null) {
                itemtype_a = new String[1];
                itemtype_a[0] = itemtype;
            }
            String itemcond = " AND TY_I IN (";
            for (int i = 0; i < itemtype_a.length; i++) {
                itemcond = itemcond + (i == 0 ? "" : ",") + sqlNumber(itemtype_a[i]);
            }
            itemcond = itemcond + ") ";
            ht.put("ofiitemcond", itemcond);


            // Loads the labels ofigetconnect_frm_doctype0 to 3, which are pasted as quoted text
            // into each list's document column. Labels missing from the result become empty
            // strings.
            ht.put("search_name", "ofigetconnect_frm_doctype%");
            Hashtable langht = bl_law_mainservices.getlang_data(c, ht);
            if ((langht != null) && (langht.get("langht") != null)) {
                langht = (Hashtable) langht.get("langht");
                langdocorder = (String) langht.get("ofigetconnect_frm_doctype0");
                langdocbill = (String) langht.get("ofigetconnect_frm_doctype1");
                langdocdeliv = (String) langht.get("ofigetconnect_frm_doctype2");
                langdocstoremove = (String) langht.get("ofigetconnect_frm_doctype3");
                langdocorder = (langdocorder == null ? "" : langdocorder);
                langdocbill = (langdocbill == null ? "" : langdocbill);
                langdocdeliv = (langdocdeliv == null ? "" : langdocdeliv);
                langdocstoremove = (langdocstoremove == null ? "" : langdocstoremove);
                ht.put("docorder", langdocorder);
                ht.put("docbill", langdocbill);
                ht.put("docdeliv", langdocdeliv);
                ht.put("docstoremove", langdocstoremove);
            }


            // Target bill (1) from any source: deliveries, store moves and orders whose OFI_OC
            // rows lack a bill link and have '1' in TY's second place. The three are unioned and
            // ordered by document label, partner name and number (columns 7, 3, 2). TAG0 joins two
            // partner columns of each document with ';'.
            if (fromdoctype.compareTo("") == 0 && idoctype == 1) {
                return get_table(c, ht, "(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN A.VP_A_ID IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,A.billdate AS umassbf_frm_ssbf_d_k, '{docdeliv}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,AA.VP_A_ID FROM {session_schema}.UMA_SLKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%'  AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID LEFT JOIN {session_schema}.STK_P_AD AD ON A.VP_A_ID=AD.ID ) UNION (SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN A.SID_AD IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,A.lastmoddate AS msg_lastmoddate_hdr, '{docstoremove}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0,AA.SID_AD  FROM {session_schema}.STO_MH AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID LEFT JOIN {session_schema}.STK_P_AD AD ON A.SID_AD=AD.SID_AD AND AD.IV=1)  UNION (SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN A.ID_AC IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0,AA.ID_AC  FROM {session_schema}.ORD_OHC AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID LEFT JOIN {session_schema}.STK_P_AD AD ON A.ID_AC=AD.ID ) ORDER BY 7,3,2", "msg_partnername_hdr", par);
            }

            // Target bill from store moves only. The address text puts the address name and ': '
            // before Z, V and U when a name exists.
            if (fromdoctype.compareTo("3") == 0 && idoctype == 1) {//STO
                return get_table(c, ht, "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN A.SID_AD IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,A.lastmoddate AS msg_lastmoddate_hdr, '{docstoremove}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0, SID_AD          FROM {session_schema}.STO_MH AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID  LEFT JOIN {session_schema}.STK_P_AD AD ON A.SID_AD=AD.SID_AD AND AD.IV=1 ORDER BY 7,2", "msg_partnername_hdr", par);
            }

            // Target bill from deliveries only, listing deliveries whose OFI_OC rows lack a bill
            // link.
            if (fromdoctype.compareTo("2") == 0 && idoctype == 1)
            {
                return get_table(c, ht, "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN A.VP_A_ID IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,A.billdate AS umassbf_frm_ssbf_d_k, '{docdeliv}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,AA.VP_A_ID FROM {session_schema}.UMA_SLKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID  LEFT JOIN {session_schema}.STK_P_AD AD ON A.VP_A_ID=AD.ID  ORDER BY 7,3,2", "msg_partnername_hdr", par);
            }


            // Target bill from orders only. Order numbers add NR_SC after ' - ' when present, e.g.
            // NR_Y 24, NR_C A, NR 5, NR_SC 2, NR_D X give "24/A/5 - 2/X".
            if (fromdoctype.compareTo("0") == 0 && idoctype == 1) // order to deliv
            {
                return get_table(c, ht, "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN A.ID_AC IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0,AA.ID_AC FROM {session_schema}.ORD_OHC AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID  LEFT JOIN {session_schema}.STK_P_AD AD ON A.ID_AC=AD.ID ORDER BY 7,3,2", "msg_partnername_hdr", par);
            }


            // Target delivery (2) from any source: bills, store moves and orders whose OFI_OC rows
            // lack a delivery link and have '1' in TY's third place. These six-column lists carry
            // no address and are sorted by document label, then partner name (columns 6, 3).
            if (fromdoctype.compareTo("") == 0 && idoctype == 2) {
                return get_table(c, ht, "(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, '{docbill}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0  FROM {session_schema}.UMA_SSKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_OC WHERE ID_DH IS NULL {ofiitemcond} AND  TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID) UNION (SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,A.lastmoddate AS msg_lastmoddate_hdr, '{docstoremove}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0  FROM {session_schema}.STO_MH AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_OC WHERE ID_DH IS NULL {ofiitemcond} AND  TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID) UNION (SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0  FROM {session_schema}.ORD_OHC AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC WHERE ID_DH IS NULL {ofiitemcond} AND  TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID) ORDER BY 6,3", "msg_partnername_hdr", par);
            }

            // Target delivery from store moves only; the address column shows Z, V and U without
            // the address name.
            if (fromdoctype.compareTo("3") == 0 && idoctype == 2) {
                return get_table(c, ht, "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN A.SID_AD IS NULL THEN '' ELSE Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,A.lastmoddate AS msg_lastmoddate_hdr, '{docstoremove}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID, AA.SID_AD,AA.ID_CO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0  FROM {session_schema}.STO_MH AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_OC WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID LEFT JOIN {session_schema}.STK_P_AD AD ON A.SID_AD=AD.SID_AD AND AD.IV=1 ORDER BY 6,3", "msg_partnername_hdr", par);
            }
            // Target delivery from bills only.
            if (fromdoctype.compareTo("1") == 0 && idoctype == 2) {
                return get_table(c, ht, "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, '{docbill}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0  FROM {session_schema}.UMA_SSKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_OC WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID ORDER BY 6,3", "msg_partnername_hdr", par);
            }
            // Target delivery from orders only.
            if (fromdoctype.compareTo("0") == 0 && idoctype == 2) {
                return get_table(c, ht, "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0  FROM {session_schema}.ORD_OHC AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC WHERE ID_DH IS NULL  {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL  OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID ORDER BY 6,3", "msg_partnername_hdr", par);
            }


            // address filters used by the queries below
            if (address_sid != null) {
                // address_sid is parsed and printed back as a long before being pasted into SQL.
                // These filters are set only here, after the bill and delivery cases have
                // returned, because only the store-move queries read them.
                address_sid = sqlNumber(address_sid);
                ht.put("address_cond_o", " AND ID_OH IN (SELECT ID FROM ORD_OHC WHERE ID_AC IN (SELECT ID FROM STK_P_AD WHERE SID_AD=" + address_sid + ")) ");
                ht.put("address_cond_b", " AND ID_BH IN (SELECT ID FROM UMA_SSKF WHERE VP_A_ID IN (SELECT ID FROM STK_P_AD WHERE SID_AD=" + address_sid + ")) ");
                ht.put("address_cond_d", " AND ID_DH IN (SELECT ID FROM UMA_SLKF WHERE VP_A_ID IN (SELECT ID FROM STK_P_AD WHERE SID_AD=" + address_sid + ")) ");
                ht.put("address_cond_m", " AND ID_MH IN (SELECT ID FROM STO_MH WHERE SID_AD =" + address_sid + ") ");
            } else {
                ht.put("address_cond_o", " ");
                ht.put("address_cond_b", " ");
                ht.put("address_cond_d", " ");
                ht.put("address_cond_m", " ");
            }


            // Target store move (3) from any source: bills, deliveries and orders whose OFI_OC
            // rows lack a store-move link and have '1' in TY's fourth place, each limited by its
            // address filter. The inner join to STK_P_AD leaves out documents without an address.
            if (fromdoctype.compareTo("") == 0 && idoctype == 3) {
                return get_table(c, ht, "(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,A.billdate AS umassbf_frm_ssbf_d_k,'{docbill}' AS ofiingetconnect_frm_document  FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,VP_A_ID FROM {session_schema}.UMA_SSKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_b})) A JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.VP_A_ID) UNION (SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,A.billdate AS umassbf_frm_ssbf_d_k, '{docdeliv}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,VP_A_ID FROM {session_schema}.UMA_SLKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%'  AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_d})) A JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.VP_A_ID) UNION (SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0,ID_AC  FROM {session_schema}.ORD_OHC AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%'  AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_o})) A JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.ID_AC) ORDER BY 7,2", "msg_partnername_hdr", par);
            }

            // Target store move from bills only, with the bill address filter.
            if (fromdoctype.compareTo("1") == 0 && idoctype == 3) {
                return get_table(c, ht, "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,A.billdate AS umassbf_frm_ssbf_d_k, '{docbill}' AS ofiingetconnect_frm_document  FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,VP_A_ID  FROM {session_schema}.UMA_SSKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_b})) A JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.VP_A_ID ORDER BY 7,2", "msg_partnername_hdr", par);
            }

            // Target store move from deliveries only, with the delivery address filter.
            if (fromdoctype.compareTo("2") == 0 && idoctype == 3) {
                return get_table(c, ht, "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,A.billdate AS umassbf_frm_ssbf_d_k, '{docdeliv}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,VP_A_ID FROM {session_schema}.UMA_SLKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_d})) A JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.VP_A_ID ORDER BY 7,2", "msg_partnername_hdr", par);
            }

            // Target store move from orders only, with the order address filter.
            if (fromdoctype.compareTo("0") == 0 && idoctype == 3) {
                return get_table(c, ht, "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0,ID_AC  FROM {session_schema}.ORD_OHC AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_o})) A JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.ID_AC ORDER BY 7,2", "msg_partnername_hdr", par);
            }
        } catch (Exception e) {
            // Errors raised inside the try end as status 4 with the exception's message.
            sc.log("getfromdocforstoremove error", e);
            if (qr == null) {
                qr = new QueryResponse();
            }
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setStatus("4");
            qr.setSuccess(false);
            return qr;
        }
        return qr;
    }

    /**
     * Parses the trimmed text as a long and prints it back, e.g. " 0015" gives "15"; null or
     * non-numeric input throws.
     */
    private static String sqlNumber(String value) {
        return String.valueOf(Long.parseLong(value.trim()));
    }

    /**
     * Returns the five document-kind labels ofigetconnect_frm_doctype0 to 4 in index order, so
     * position i holds kind i's label; a label missing from the lookup becomes a null element.
     * Returns null when the lookup fails, reports ret false, or has no langht.
     */
    public Vector get_docnames(Connection c, Hashtable ht) {
        Vector v_docnames = new Vector();

        ht.put("search_name","ofigetconnect_frm_doctype%");
        Hashtable dataht = teltavel.bl_law_mainservices.getlang_data(c, ht);
        if (dataht == null) {
            return null;
        }
        if (!((Boolean) dataht.get("ret")).booleanValue()) {
            return null;
        }
        if ((Hashtable) dataht.get("langht")==null) {
           return null;
        }
        for (int i = 0; i < 5; i++) {
            v_docnames.addElement(((Hashtable) dataht.get("langht")).get("ofigetconnect_frm_doctype".concat(String.valueOf(i))));
        }

        return v_docnames;
    }


    /**
     * Builds the table model of connectable deliveries and bills for a partner: rows come from
     * getconnects and are turned into table rows with label texts. fromdoctype "2" lists delivery
     * rows and "1" bill rows; other values list none. With no fromdoctype each row is listed by
     * its delivery, or by its bill when it has none. A failed getconnects response is returned as
     * is; on success only dtm is returned, without v_msg.
     */
    public QueryResponse ofi_dtm_list(Connection c, Hashtable ht) {
        QueryResponse qr = null;
        DefaultTableModel dtm = new DefaultTableModel();
        a_TableCellData tcd = null;

        String fromdoctype = (String) ht.get("fromdoctype");
        // Without doctype the store-move kind (3) is assumed; it only sets the flag passed to
        // getDeliverytoDtm and getBilltoDtm.
        int idoctype = ((ht.get("doctype") == null) ? 3 : (new Integer((String) ht.get("doctype"))).intValue());

        try{

           Hashtable connect_ht=new Hashtable();
           connect_ht.put("partner_sid",ht.get("partner_sid"));
           connect_ht.put("doctype",ht.get("doctype"));
           connect_ht.put("isconnect",ht.get("isconnect"));
           connect_ht.put("lang",ht.get("lang"));

           // getconnects receives the request's own ht, so its working keys (systemdate, ismatter,
           // address conditions and others) remain in ht for the calls below.
           qr = getconnects(c, ht);

           Vector v_docnames = get_docnames(c, ht);
           // Five empty labels are used when the document names cannot be loaded, so the lookups
           // at index 1 and 2 below still succeed.
           if (v_docnames == null) {
               v_docnames = new Vector();
               for (int i = 0; i < 5; i++) {
                   v_docnames.addElement("");
               }
           }
           Hashtable langht = new Hashtable();
           langht.put("lang", ht.get("lang") );
           langht.put("search_name", "msg_yes");

           // The yes and no labels replace the edit flag text; a missing label fails the whole
           // request.
           Hashtable out_ht = bl_law_mainservices.getlang_data(c,langht);
           if (out_ht == null) {
                 throw new Exception("msg_missing_langelem");
           }
           Hashtable dataht = (Hashtable) out_ht.get("langht");
           if (dataht==null) {
                  throw new Exception("msg_missing_langelem");
           }
           String isedit_yes=(String)dataht.get("msg_yes");
           if (isedit_yes==null) {
               throw new Exception("msg_missing_langelem");
           }

           langht.put("search_name", "msg_no");
           out_ht = bl_law_mainservices.getlang_data(c, langht);
           if (out_ht == null) {
               throw new Exception("msg_missing_langelem");
           }
           dataht = (Hashtable) out_ht.get("langht");
           if (dataht == null) {
               throw new Exception("msg_missing_langelem");
           }
           String isedit_no = (String) dataht.get("msg_no");
           if (isedit_no == null) {
               throw new Exception("msg_missing_langelem");
           }


           // msg_ht maps each status code to its msg_ofilist_ label; the extra "" entry maps an
           // empty status to empty text.
           Hashtable msg_ht=new Hashtable();
           langht.put("search_name", "msg_ofilist_%");
           out_ht = bl_law_mainservices.getlang_data(c, langht);
           if (out_ht == null) {
               throw new Exception("msg_missing_langelem");
           }
           dataht = (Hashtable) out_ht.get("langht");
           if (dataht == null) {
               throw new Exception("msg_missing_langelem");
           }
           msg_ht.putAll(dataht);
           msg_ht.put("","");


           if (qr == null) {
				  qr = new QueryResponse();
				  qr.setMsg("msg_dbopfailed" );
				  qr.setStatus( "4");
				  qr.setSuccess(false);
           } else if (qr.getStatus().compareTo("0")==0) {

						 // Column positions in the reshaped row, after the three leading values
						 // have been replaced by one cell: 20 document kind, 23 edit flag, 24 row
						 // status.
						 int index_doctype=20;
                         int index_isedit=23;
                         int index_msg=24;

                         Vector v_condocs =(Vector) qr.getHt().get("v_condocs");
                         if (v_condocs==null) {
                             throw new Exception("msg_dbopfailed");
                         }
                         int condocs_size=v_condocs.size();

                         Vector v_head = new ofi_outconnectdocs().getDtmHead();
                         dtm.setColumnIdentifiers( v_head );

                         for (int i=0;i<condocs_size;i++) {
                             ofi_outconnectdocs condoc = (ofi_outconnectdocs) v_condocs.elementAt(i);

                             // Delivery rows are taken when the source is a delivery or no source
                             // kind is given. Because of the else-if, with no source kind a row
                             // that has both a delivery and a bill is listed once, by its
                             // delivery.
                             if ((fromdoctype!=null && fromdoctype.compareTo("2")==0 && condoc.delivery!=null) ||
                                 (fromdoctype==null && condoc.delivery!=null)) {
                                 Hashtable data_ht=condoc.getDeliverytoDtm(idoctype==3);
								 Vector v_deliv=(Vector)data_ht.get("v_deliv");
                                 if (v_deliv==null) {
                                     throw new Exception("msg_dbopfailed");
                                 }
                                 // The first of the three leading values is the partner-matter
                                 // name. All three are removed and replaced by one a_TableCellData
                                 // holding that name and the icon, or "empty" when no icon was
                                 // given.
                                 String pmattername=(String) v_deliv.get(0);
                                 String iconname=(data_ht.get("icon")==null) ? "empty": (String) data_ht.get("icon");
                                 v_deliv.remove(0);
                                 v_deliv.remove(0);
                                 v_deliv.remove(0);

                                 tcd = new a_TableCellData();
                                 tcd.setTitle(pmattername);
                                 tcd.setIconname(iconname);
                                 v_deliv.add(0,tcd);


                                 String s=(String)v_docnames.get(2);
                                 // Index 2 of v_docnames is the delivery label,
                                 // ofigetconnect_frm_doctype2.
                                 v_deliv.setElementAt(s, index_doctype);

                                 //isedit
                                 v_deliv.setElementAt((((String) v_deliv.get(index_isedit)).compareTo("true")==0 ? isedit_yes : isedit_no), index_isedit);

                                 //sorstátusz
                                 v_deliv.setElementAt(msg_ht.get(v_deliv.get(index_msg)), index_msg);


                                 dtm.addRow(v_deliv);
                             } else if ((fromdoctype!=null && fromdoctype.compareTo("1")==0 && condoc.bill!=null) ||
                                        (fromdoctype==null && condoc.bill!=null)) {
							     // Bill rows follow the delivery handling. getBilltoDtm also
							     // returns its vector under v_deliv, and index 1 of v_docnames
							     // holds the bill label.
							     Hashtable data_ht = condoc.getBilltoDtm(idoctype==3);
								 Vector v_bill=(Vector)data_ht.get("v_deliv");
                                 if (v_bill==null) {
                                      throw new Exception("msg_dbopfailed");
                                 }
                                 String pmattername = (String) v_bill.get(0);
                                 String iconname = (data_ht.get("icon") == null) ? "empty" : (String) data_ht.get("icon");
                                 v_bill.remove(0);
                                 v_bill.remove(0);
                                 v_bill.remove(0);

                                 tcd = new a_TableCellData();
                                 tcd.setTitle(pmattername);
                                 tcd.setIconname(iconname);
                                 v_bill.add(0,tcd);

                                 String s=(String)v_docnames.get(1);
                                 v_bill.setElementAt(s,index_doctype);

                                 //isedit
                                 v_bill.setElementAt((((String) v_bill.get(index_isedit)).compareTo("true") == 0 ? isedit_yes : isedit_no), index_isedit);

                                 //sorstátusz
                                 v_bill.setElementAt(msg_ht.get(v_bill.get(index_msg)), index_msg);


                                 dtm.addRow(v_bill);
                             }
                         }

																 // The final response holds only the table model.
																 qr = new QueryResponse();
																 qr.addElement("dtm",dtm);
				  }

		   } catch (Exception e) {
				 sc.log("ofi_dtm_list error",e);
				 if (qr == null) {
						 qr = new QueryResponse();
				 }
				 qr.setMsg(e.getMessage()==null ? e.toString():e.getMessage());
				 qr.setStatus("4");
				 qr.setSuccess(false);
		   }


		 	 return qr;
    }

	/**
	 * Runs a decoded query into a table model titled by title and returns it as dtm. Every name in
	 * par must be present in ht, otherwise the result is status 4 with empty_parameter plus the
	 * name. SQL errors also give status 4 and are not logged here.
	 */
	public QueryResponse get_table(Connection c, Hashtable ht,String sqltxt,String title,String par[]) {
       QueryResponse qr = new QueryResponse();
       DefaultTableModel out_dtm = null;

		 try {

		     if (par!=null) {
				 for (int i = 0; i < par.length; i++) {
					 if (ht.get(par[i]) == null) {
						 throw new Exception("empty_parameter" + par[i]);
					 }
				 }
		     }
			 dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		     SQLE.setSessionid((String)ht.get("session_sessionid"));
			 out_dtm=SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,ht),title);
			 qr.addElement("dtm",out_dtm );

		 } catch (Exception e) {
		     qr.setJavaMsg(e.getMessage()==null ? e.toString():e.getMessage());
			 qr.setSuccess(false);
		     qr.setStatus("4");
		 }

		 return qr;
	}

	/**
	 * Merges the connection rows of one order item that are linked to no other item: their nettos
	 * are summed into the row with the highest id and the others are deleted, in one transaction.
	 * Example: rows 10, 12 and 15 with NET 30, 20 and 50 leave row 15 with NET 100. All eight
	 * listed keys are required, though only fromdoc_itemid and partner_sid reach the SQL.
	 */
	public QueryResponse osszevonas(Connection c, Hashtable ht)  {
           QueryResponse qr=new QueryResponse();
           Hashtable  maxrowht;
       	   BigDecimal bdCount;
           String maxid,sqltxt;
           String par[]={"fromdoctype","doctype","address_sid",
		     					"ofiitemtype","partner_sid","fromdoc_id","fromdoc_itemid","isconnect"};
           int ret;

		   try {

				if (par!=null) {
					  for (int i=0;i<par.length;i++) {
							if (ht.get(par[i])==null) {
									throw new Exception("empty_parameter " + par[i]);
							}
					  }
				}

				dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
                SQLE.setSessionid((String)ht.get("session_sessionid"));
		   		// SUM, MAX and COUNT over the rows with ID_OI equal to the item and P_SID equal to
		   		// the partner whose bill, delivery, store-move and F item columns are all null.
		   		sqltxt="SELECT CAST(SUM(NET) AS VARCHAR) AS sumnetto,CAST(MAX(ID) AS VARCHAR) AS maxid,CAST(COUNT(ID) AS VARCHAR) AS countnr FROM {session_schema}"+
      		 					".OFI_OC WHERE ID_MI IS NULL AND ID_DI IS NULL AND ID_BI IS NULL AND ID_FI IS NULL AND ID_OI=? AND P_SID=?";

		   	    PreparedStatement ps=c.prepareStatement(dbl_sqltxt.decoder(sqltxt,ht));
		   	    ps.setBigDecimal(1,new BigDecimal(ht.get("fromdoc_itemid").toString().trim()));
		   	    ps.setBigDecimal(2,new BigDecimal(ht.get("partner_sid").toString().trim()));
		   	    ResultSet rs=ps.executeQuery();
		   	    maxrowht=new Hashtable();
		   	    // Column names are lowercased and null values stored as "", so when no rows match,
		   	    // maxid is empty and the merge is skipped.
		   	    if (rs.next())
		   	        for (int i=1;i<=rs.getMetaData().getColumnCount();i++)
		   	            maxrowht.put(rs.getMetaData().getColumnName(i).toLowerCase(),rs.getString(i)==null ? "" : rs.getString(i));
		   	    ps.close();
     	    	// bdCount comes from the "rowcount" key and becomes zero when that key is missing
     	    	// or not a number.
     	    	try {bdCount=new BigDecimal((String)maxrowht.get("rowcount"));}catch(Exception e) {bdCount=new BigDecimal(0);}
     	    	maxid=(String)maxrowht.get("maxid");
     	    	// The merge runs when bdCount is below one and a maxid exists.
     	    	if (BigDecimal.ONE.compareTo(bdCount)>0 && maxid!=null && !"".equals(maxid)) {
                    Hashtable     parht=new Hashtable();
                    storeSessionParam(ht,parht);
                    sc.log("maxrowht=" + maxrowht);
                    parht.putAll(maxrowht);
                    parht.put("fromdoc_itemid",ht.get("fromdoc_itemid"));
                    parht.put("partner_sid",ht.get("partner_sid"));
                    parht.put("maxofi_id",maxid);
                    sc.log("parht=" + parht);

					//csak ha a új rekord update-e nem volt hiba akkor törölünk
                    c.setAutoCommit(false);

                    sqltxt="UPDATE {session_schema}.OFI_OC SET NET=? WHERE ID=?";
                    ps=c.prepareStatement(dbl_sqltxt.decoder(sqltxt,parht));
                    // The summed netto is written to the row with the highest id.
                    ps.setBigDecimal(1,new BigDecimal((String)parht.get("sumnetto")));
                    ps.setBigDecimal(2,new BigDecimal(maxid));
 					ret=ps.executeUpdate();
                    ps.close();
                    // Nothing is deleted unless the update changed a row.
                    if (ret > 0) {
					  	sqltxt="DELETE FROM {session_schema}.OFI_OC "+
		  			     		 "WHERE ID<>? AND ID_MI IS NULL AND ID_DI IS NULL AND ID_BI IS NULL AND ID_FI IS NULL AND ID_OI=? AND P_SID=?";
                        ps=c.prepareStatement(dbl_sqltxt.decoder(sqltxt,parht));
                        ps.setBigDecimal(1,new BigDecimal(maxid));
                        ps.setBigDecimal(2,new BigDecimal(ht.get("fromdoc_itemid").toString().trim()));
                        ps.setBigDecimal(3,new BigDecimal(ht.get("partner_sid").toString().trim()));
 					    ret=ps.executeUpdate();
                        ps.close();
					}
                    // The commit covers both the update and the delete; an exception before it
                    // rolls both back.
                    c.commit();
		       }
		   } catch (Exception e) {
				sc.log("error",e);
				qr.setJavaMsg(e.getMessage()==null ? e.toString():e.getMessage());

				try { c.rollback(); } catch(java.sql.SQLException sqle){ }

				qr.setSuccess(false);
				qr.setStatus("4");
		   }

        return qr;
	}

	/**
	 * Connects the outgoing documents: the rows of v_condocs (doctype the document kind) become new
	 * OFI_C connections or change the ones they name, as ofi_connects with subfunc new_connects,
	 * in one transaction; the session connection is given back in auto-commit.
	 */
	public QueryResponse ofi_new_connects(Connection c, Hashtable ht) {
		// Sets subfunc in the caller's ht, so ofi_connects routes to new_connects whatever the
		// request carried.
		ht.put("subfunc", "new_connects");
		try {
			return ofi_connects(c, ht);
		} finally {
			// Runs after success and failure alike, because ofi_connects switches auto-commit off
			// and leaves it off; errors while restoring it are ignored.
			try { c.setAutoCommit(true); } catch (Exception e) {}
		}
	}
}
