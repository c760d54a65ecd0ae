/*
 * Service methods that read and write partner records, their addresses, contact persons, phone,
 * fax and e-mail attribute values, and a separate partner–matter table. Each takes a JDBC
 * Connection and a Hashtable of request and session values and answers with a QueryResponse. Reads
 * fill datastore objects from SQL templates whose {…} keys are looked up in that Hashtable;
 * failures are logged and returned with success false and, in most methods, status "4". Partner
 * writes go through newmoddrop, which invalidates the current partner row, inserts a new version,
 * copies addresses and attribute values onto it and applies per-item statements in one
 * transaction.
 */
package teltavel;

import datastore.DateTimeUtility;
import datastore.partnermatter_cust;
import datastore.stk_partner_utility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;
import datastore.fuv_fuvarelem;
import datastore.stk_partner_data;
import datastore.stk_partner_fulldata;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;
import datastore.stk_address;
import datastore.stk_conperson;
import datastore.stk_phone;
import datastore.stk_property;
import datastore.ord_order_head;
import datastore.a_TableCellData;
import javax.swing.table.DefaultTableModel;
import datastore.stk_addrent;
import datastore.stk_entity;
import java.util.Arrays;
import java.util.Enumeration;
import utilities.prov_Servlet;

public class bl_stkp_services {
	static prov_Logger sc;
	/**
	 * Shared by every request because it is static. The full-data loaders call its getAddress with
	 * an address id and the address vector already loaded for the partner, and treat a null result
	 * as "no address". drop_partner_phones uses its getConPersonObject to find a contact person's
	 * last-modified date.
	 */
	static stk_partner_utility putil=new stk_partner_utility();
	
	/**
	 * Wraps DateTimeUtility.getSysTime for the given language. newmoddrop calls it once per change
	 * and stores the result as "systemdate", so every row written in that change gets the same ED,
	 * MD or XD text.
	 */
	private String getsysdate(String lang)
	{
		return DateTimeUtility.getSysTime(lang);
	}
	
	/**
	 * Copies only the session and formatting keys that are present into option_ht: user id,
	 * session id, lang, schema, newmoddate, systemdate, dateformat and timeformat. Parameter
	 * queries are decoded against this small map instead of the whole request Hashtable. A missing
	 * key is skipped rather than stored, so option_ht never gains an entry the request did not
	 * have.
	 */
	private static void storeSessionParam(Hashtable htin,Hashtable option_ht)
	{
		if (htin.containsKey("session_userid")) option_ht.put("session_userid",htin.get("session_userid"));
		if (htin.containsKey("session_sessionid")) option_ht.put("session_sessionid",htin.get("session_sessionid"));
		if (htin.containsKey("lang")) option_ht.put("lang",htin.get("lang"));
		if (htin.containsKey("session_schema")) option_ht.put("session_schema",htin.get("session_schema"));
		if (htin.containsKey("newmoddate")) option_ht.put("newmoddate",htin.get("newmoddate"));
		if (htin.containsKey("systemdate")) option_ht.put("systemdate",htin.get("systemdate"));
		if (htin.containsKey("dateformat")) option_ht.put("dateformat",htin.get("dateformat"));
		if (htin.containsKey("timeformat")) option_ht.put("timeformat",htin.get("timeformat"));		
	}
	
	
	/*----------------------- partner matter customer combo  ------------------------------*/
	public static QueryResponse get_custpartners(Connection c,Hashtable htin)
	{
		// Builds the customer combo list. The query selects partners with IV=1 whose SID appears
		// as SID_E in active STK_PGR_I rows with ID_G=2, ordered by the second column, the title.
		// The template is passed to bl_law_mainservices.combo_list undecoded, together with htin,
		// an empty array and "sid".
		QueryResponse qr=new QueryResponse();
		try
		{
			//nyelvi
			Hashtable parht=new Hashtable();
			parht.put("lang",htin.get("lang"));
			parht.put("search_list","'msg_osszes'");
			Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
			// The ID, TITLE and SID columns are cast to VARCHAR so that combo_list receives every
			// column as text.
			qr=bl_law_mainservices.combo_list(c,htin,"SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,CAST(A.SID AS VARCHAR) AS SID FROM {session_schema}.STK_P A WHERE A.IV=1"+
				     " AND A.SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE IV=1 AND ID_G=2)"+			     
				      " ORDER BY 2",new String[]{},"sid");
			if (qr.isSuccess())
			{
		    	Hashtable comboht=(Hashtable)qr.getHt().get("comboht");
			}
		} 
		catch (Exception e)
		{
			sc.log("get_custpartners error",e);
			// When the exception has no message, for example a NullPointerException thrown without
			// text, its toString is used instead. The caller therefore receives the exception
			// class name rather than a null message.
			qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	} 
	/*------------------------END customer combo-----------------------*/	

	/*------------------------ partnermatter notes customer -----------------------*/
	public QueryResponse partnermatter_cust_delete(Connection c, Hashtable htin)
	{
		// Hard-deletes one STK_PMTRC row. The request must carry a partnermatter_cust under
		// "data"; its getHt values are merged into htin, after which "id" and "md" must both be
		// non-null. The DELETE matches IV=1, the ID and the MD timestamp parsed with {timeformat}.
		// A row whose MD differs from the supplied text is therefore left in place.
		QueryResponse qr=new QueryResponse();
		String[] par={
		"id","md"};
		try
		{	
			datastore.partnermatter_cust rd;
			// ht is the same object as htin, not a copy. The putAll below therefore adds the data
			// object's keys to the caller's Hashtable, where they remain after the call.
			Hashtable<String,String> ht=htin;
			// The data object is required even though only id and md are used. A request without
			// it fails with "empty_parameter data" before any database work is done.
			if (htin.get("data")==null) throw new Exception("empty_parameter data");
			rd=(datastore.partnermatter_cust)htin.get("data");
			ht.putAll(rd.getHt());
			// Each listed key must be non-null after the merge. The first missing one aborts with
			// its name in the message; for example, a record without md gives "empty_parameter
			// md".
			if (par!=null)
			{
				for (int i=0;i<par.length;i++)
					if (ht.get(par[i])==null) throw new Exception("empty_parameter "+par[i]);
			}
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STK_PMTRC WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}",ht));
			// Only a negative count from executeUpdate is treated as failure. A count of zero, as
			// when id or md match no active row, still returns a successful response.
			if (ret<0) throw new Exception("msg_dbop_failed");
		} catch (Exception e)
		{
			sc.log("error:",e);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		} 
		return qr;
	}
	public QueryResponse partnermatter_cust_archive(Connection c, Hashtable htin)
	{
		// Soft-deletes one STK_PMTRC row. It sets XD to {systemdate}, writes {session_userid} into
		// ID_UD and sets IV to 0, only for the IV=1 row with the given ID and MD. Unlike the
		// delete, "id" and "md" are read directly from htin; no "data" object is merged.
		QueryResponse qr=new QueryResponse();
		String[] par={
		"id","md"};
		try
		{	
			Hashtable<String,String> ht=htin;
			if (par!=null)
			{
				for (int i=0;i<par.length;i++)
					if (ht.get(par[i])==null) throw new Exception("empty_parameter "+par[i]);
			}
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			// {systemdate}, {timeformat} and {session_userid} are not set by this method. They
			// must already be in htin for the template to decode into valid SQL.
			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_PMTRC SET XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}",ht));
			if (ret<0) throw new Exception("msg_dbop_failed");
		} catch (Exception e)
		{
			sc.log("error:",e);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		} 
		return qr;
	}	
	public QueryResponse partnermatter_cust_archived_reset(Connection c, Hashtable htin)
	{
		// Restores an archived row. For the given id, rows with IV=0 get IV=1, XD and ID_UD are
		// cleared, and MD and ID_UM are set from {systemdate} and {session_userid}. No md is
		// compared, so every archived row with that ID is restored in one statement.
		QueryResponse qr=new QueryResponse();
		try
		{	
			Hashtable<String,String> ht=htin;
			// Only the id is required here. The message names the key, as in the other
			// partner–matter methods.
			if (ht.get("id")==null) throw new Exception("empty_parameter id");
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_PMTRC SET XD=NULL,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = NULL, ID_UM= {session_userid},IV = 1 WHERE IV = 0 AND ID = {id}",ht));
			if (ret<0) throw new Exception("msg_dbop_failed");
		} catch (Exception e)
		{
			sc.log("error:",e);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		} 
		return qr;
	}	
	public QueryResponse partnermatter_cust_new(Connection c, Hashtable htin)
	{
		// Creates one STK_PMTRC row after a duplicate check. All fourteen keys from partner_sid to
		// n1 must be non-null after merging the "data" object. An optional numeric field therefore
		// has to arrive as a literal such as NULL rather than be missing. On success the response
		// carries "md", the {systemdate} used for ED and MD, and "newid", the value executeInsert
		// returned.
		QueryResponse qr=new QueryResponse();
		String[] par={
		"partner_sid","matter_sid","pack_sid","partnermatter_name","partnermatter_code","note","c1","c2","c3","t1","t2","t3","d1","n1"};
		try
		{	
			datastore.partnermatter_cust rd;
			Hashtable<String,String> ht=htin;
			// The data object supplies the field values; without it the method stops with
			// "empty_parameter data" before the duplicate check.
			if (htin.get("data")==null) throw new Exception("empty_parameter data");
			rd=(datastore.partnermatter_cust)htin.get("data");
			ht.putAll(rd.getHt());
			if (par!=null)
			{
				for (int i=0;i<par.length;i++)
					if (ht.get(par[i])==null) throw new Exception("empty_parameter "+par[i]);
			}
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			//dupl ellenőrzés
			String count=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COUNT(ID) AS VARCHAR) AS c FROM {session_schema}.STK_PMTRC WHERE P_SID={partner_sid} AND M_SID={matter_sid} AND (({pack_sid} IS NULL AND PCK_SID IS NULL) OR PCK_SID={pack_sid})",ht));			
			// The count is compared as text because the query casts it to VARCHAR. Any value other
			// than "0", for example "1", throws stk_partnermattercust_duplerror before auto-commit
			// is switched off.
			if (!count.equals("0")) throw new Exception("stk_partnermattercust_duplerror");			
			// The transaction starts only after the duplicate check and spans the insert and its
			// commit. The insert quotes the text fields and D1, leaves ids and numbers unquoted,
			// parses D1 with {dateformat} and ED and MD with {timeformat}, and takes ID from
			// GEN_ID on S_STK_PMTRC. ID_U and ID_UM both get the session user.
			c.setAutoCommit(false);
			//insert
			long ret=SQLE.executeInsert(
					dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_PMTRC(ID,P_SID,M_SID,PCK_SID,PMN,PMCD,CMT,C1,C2,C3,T1,T2,T3,D1,N1,ID_U,ID_UM,ID_UD,ED,MD,XD,IV)"+							
							" VALUES (GEN_ID({session_schema}.S_STK_PMTRC),{partner_sid},{matter_sid},{pack_sid},'{partnermatter_name}','{partnermatter_code}','{note}',{c1},{c2},{c3},'{t1}','{t2}','{t3}',to_timestamp('{d1}','{dateformat}'),{n1},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)",ht)
					);
			if (ret<0) throw new Exception("msg_dbop_failed");
			// Reached only when the insert returned a non-negative value. Any exception rolls back
			// in the catch block, and a SQLException from that rollback is only printed.
			c.commit();
			// "md" is the raw {systemdate} text. The caller can send it back as "md" for a later
			// mod, archive or delete of this row.
			qr.addElement("md",ht.get("systemdate"));
			qr.addElement("newid",String.valueOf(ret));			
		} catch (Exception e)
		{
			sc.log("error:",e);
			try {c.rollback();} catch (SQLException e1) {e1.printStackTrace();}
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		} 
		return qr;
	}
	public QueryResponse partnermatter_cust_mod(Connection c, Hashtable htin)
	{
		// Rewrites all editable columns of one STK_PMTRC row in a transaction. Sixteen keys are
		// required: the fourteen of partnermatter_cust_new plus id and md. The WHERE clause
		// matches IV=1, the ID and the old MD. MD is moved to {systemdate}, and the response
		// returns that text as the new "md".
		QueryResponse qr=new QueryResponse();
		String[] par={
		"id","partner_sid","matter_sid","pack_sid","partnermatter_name","partnermatter_code","note","c1","c2","c3","t1","t2","t3","d1","n1","md"};
		try
		{	
			datastore.partnermatter_cust rd;
			Hashtable<String,String> ht=htin;
			if (htin.get("data")==null) throw new Exception("empty_parameter data");
			rd=(datastore.partnermatter_cust)htin.get("data");
			ht.putAll(rd.getHt());
			if (par!=null)
			{
				for (int i=0;i<par.length;i++)
					if (ht.get(par[i])==null) throw new Exception("empty_parameter "+par[i]);
			}
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			// Auto-commit is turned off before the update, so the update and its commit form the
			// transaction. A failure rolls back in the catch block.
			c.setAutoCommit(false);
			
			// D1 is parsed with {dateformat} and MD with {timeformat}, the same formats
			// partnermatter_cust_new uses. IV is written as 1 again, which leaves the row active.
			long ret=SQLE.executeUpdate(
					dbl_sqltxt.decoder("UPDATE {session_schema}.STK_PMTRC SET P_SID={partner_sid} "+
										",M_SID={matter_sid} "+
										",PCK_SID={pack_sid} "+
										",PMN='{partnermatter_name}' "+
										 ",PMCD='{partnermatter_code}' "+
										 ",CMT='{note}' "+
										 ",C1={c1} "+
										 ",C2={c2} "+
										 ",C3={c3} "+
										 ",T1='{t1}' "+
										 ",T2='{t2}' "+
										 ",T3='{t3}' "+
										 ",D1=to_timestamp('{d1}','{dateformat}') "+
										 ",N1={n1} "+										 
										 ",ID_UM={session_userid} "+
										 ",MD=to_timestamp('{systemdate}','{timeformat}') "+
										 ",IV=1 "+										 
										" WHERE IV = 1 AND MD = to_timestamp('{md}','{timeformat}') AND ID = {id}",ht)
					);
			// Only a negative count fails. An update that matched no row, for example because md
			// is stale, still commits and returns a new md.
			if (ret<0) throw new Exception("msg_dbop_failed");
			c.commit();
			qr.addElement("md",ht.get("systemdate"));			
		} catch (Exception e)
		{
			sc.log("error:",e);
			try {c.rollback();} catch (SQLException e1) {e1.printStackTrace();}
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		} 
		return qr;
	}	
	public QueryResponse partnermatter_cust_getdata(Connection c, Hashtable htin)
	{
		// Loads one active STK_PMTRC row by "id" and returns it in two forms: the raw column
		// Hashtable under "dataht", and a partnermatter_cust filled by fromHt under "data". The
		// inner join with LAW_U on ID_UM means a row whose last modifier is missing from LAW_U is
		// not found.
		QueryResponse qr=new QueryResponse();		
		try
		{
			datastore.partnermatter_cust d=null;
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			String id=(String)htin.get("id");
			// A missing id throws a bare "empty_parameter" without the key name, unlike the write
			// methods of this group.
			if (id==null) throw new Exception("empty_parameter");
				
		    // Column aliases match the keys that new and mod read back from a partnermatter_cust,
		    // for example PMN becomes partnermatter_name. MD is formatted with {timeformat}, so
		    // the returned md text can be passed straight to mod, archive or delete.
		    Hashtable dataht=SQLE.executeQuery_row(
		    		dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id "+
		    							",CAST(A.P_SID AS VARCHAR) AS partner_sid "+
		    							",CAST(A.M_SID AS VARCHAR) AS matter_sid "+
		    							",CAST(A.PCK_SID AS VARCHAR) AS pack_sid "+
		    							",A.PMN AS partnermatter_name "+ 
		    							",A.PMCD AS partnermatter_code "+
		    							",A.CMT AS note "+
		    							",CAST(A.C1 AS VARCHAR) AS c1 "+
		    							",CAST(A.C2 AS VARCHAR) AS c2 "+
		    							",CAST(A.C3 AS VARCHAR) AS c3 "+
		    							",A.T1 AS t1 "+
		    							",A.T2 AS t2 "+
		    							",A.T3 AS t3 "+
		    							",to_char(A.D1,'{timeformat}') AS d1 "+
		    							",CAST(A.N1 AS VARCHAR) AS n1 " +		  									  
		    							",to_char(A.MD,'{timeformat}') AS md "+ 
		    							", U.N AS user_lastmod"+
		    							" FROM {session_schema}.STK_PMTRC A"+ 
		    							" JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM"+
		    							" WHERE A.IV = 1 AND A.ID = {id}"
		    							,htin));
		    	// No row, whether the id is unknown, the row is inactive or the join fails,
		    	// surfaces as msg_dbop_failed.
		    	if (dataht==null) throw new Exception("msg_dbop_failed");
			d=new datastore.partnermatter_cust();
			d.fromHt(dataht);	
			qr.addElement("dataht",dataht);
			qr.addElement("data",d); 
		} catch (Exception e)
		{
			sc.log("error",e);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	public QueryResponse partnermatter_cust_list(Connection c, Hashtable htin)
	{
		try
		{
			// Hands an already decoded query to bl_sto_services.sto_table together with
			// "msg_customer_name" and an empty array. id and TAG0 to TAG3 carry the row id, the
			// partner, matter and pack SIDs and the last-modified time. The LEFT JOIN keeps rows
			// without a pack, and their packname is then null. The inner joins drop rows whose
			// partner or matter is missing from the list views.
			return bl_sto_services.sto_table(
					c
					,htin
					,dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id "+
										",CAST(A.P_SID AS VARCHAR) AS TAG0 "+
										",CAST(A.M_SID AS VARCHAR) AS TAG1 "+
										",CAST(A.PCK_SID AS VARCHAR) AS TAG2"+
										",to_char(A.MD,'{timeformat}') AS TAG3"+
										",P.N AS title"+
										",M.N AS mattername"+
										",M.CD as mattercode"+
			     						", PCK.N AS packname"+
										",A.PMN AS orderitem_id_pmatter "+ 
										",A.PMCD AS orderitem_pmatter_code "+
										",A.CMT AS msg_note_hdr "+
										",to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr "+ 
										", U.N AS msg_userlastmod_hdr"+
			     						" FROM {session_schema}.STK_PMTRC A"+ 
			     						" JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM"+
			     						" JOIN {session_schema}.v_stk_partner_lst P ON P.SID=A.P_SID"+
			     						" JOIN {session_schema}.v_stk_matter_lst M ON M.SID=A.M_SID"+
			     						" LEFT JOIN {session_schema}.v_stk_matter_lst PCK ON PCK.SID=A.PCK_SID"+
			     						" WHERE A.IV = 1",htin)
			     	,"msg_customer_name"
			     	,new String[]{});
		} 
		catch (Exception e)
		{
			sc.log("error",e);
			QueryResponse qr=new QueryResponse();
			qr.setStatus("4");
			qr.setSuccess(false);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			return qr;
		}		
	}	
	public QueryResponse partnermatter_cust_tv(Connection c, Hashtable htin)
	{
		try
		{
			// Same listing as partnermatter_cust_list narrowed to one partner by {partner_sid}.
			// The title is the matter name instead of the partner name, and "mattername" is passed
			// to sto_table as the second argument.
			return bl_sto_services.sto_table(
					c
					,htin
					,dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id "+
			     						",CAST(A.P_SID AS VARCHAR) AS TAG0 "+
			     						",CAST(A.M_SID AS VARCHAR) AS TAG1 "+
			     						",CAST(A.PCK_SID AS VARCHAR) AS TAG2"+
			     						",to_char(A.MD,'{timeformat}') AS TAG3"+
			     						",M.N AS title"+
			     						",M.CD as mattercode"+
			     						", PCK.N AS packname"+
			     						",A.PMN AS orderitem_id_pmatter "+ 
			     						",A.PMCD AS orderitem_pmatter_code "+
			     						",A.CMT AS msg_note_hdr "+
			     						",to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr "+ 
			     						", U.N AS msg_userlastmod_hdr"+
			     						" FROM {session_schema}.STK_PMTRC A"+ 
			     						" JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM"+
			     						" JOIN {session_schema}.v_stk_partner_lst P ON P.SID=A.P_SID"+
			     						" JOIN {session_schema}.v_stk_matter_lst M ON M.SID=A.M_SID"+
			     						" LEFT JOIN {session_schema}.v_stk_matter_lst PCK ON PCK.SID=A.PCK_SID"+
			     						" WHERE A.IV = 1 AND P_SID={partner_sid}",htin)
			     	,"mattername"
			     	,new String[]{});
		} 
		catch (Exception e)
		{
			sc.log("error",e);
			QueryResponse qr=new QueryResponse();
			qr.setStatus("4");
			qr.setSuccess(false);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			return qr;
		}		
	}
	/*-------------------- END partnermatter notes -----------------------*/	

	public static QueryResponse getpartnerfromname(Connection c, Hashtable htin)
	{
		// Looks up an active STK_P row by exact equality with {name} and returns only its "sid".
		// The selected columns match those of the base-data loader, but only SID is read from the
		// row.
		QueryResponse qr=new QueryResponse();
		try
		{		
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
    		Hashtable out_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT "+
    				",IC,CAST(SID AS VARCHAR) AS SID,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,"+
                  "CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(SID_P AS VARCHAR) AS SID_P,CAST(ID_PAD AS VARCHAR) AS ID_PAD,"+
                  "CD AS stkpartner_frm_fid,fid AS stkpartner_frm_foreignkey FROM {session_schema}.STK_P WHERE N = '{name}' AND IV=1",htin));
    	    // executeQuery_row returns null when no row matches. The method then answers with the
    	    // message partner_missing and status "4".
    	    if (out_ht==null) throw new Exception ("partner_missing");
    	    // The key is read in lower case although the SELECT aliases are upper case. The other
    	    // loaders in this class read their row keys the same way.
    	    qr.addElement("sid",out_ht.get("sid"));
		}
		catch (Exception e)
		{
			sc.log("getpartnerfromname error",e);
			qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	public static String getpartnerpropvalueformid(Connection c, Hashtable session_ht,String id,String attrid)
	{
		// Returns the VAL of the STK_PGR_AV row for entity {partner_id} and attribute {attr_id},
		// or "" when executeQuery_value yields null. The query has no IV filter, so inactive
		// values are considered too. Exceptions from the query layer are not caught here.
		String val="";
		Hashtable pht=new Hashtable();
		// The session Hashtable is copied so that attr_id and partner_id are added to a private
		// map; session_ht itself is not changed.
		pht.putAll(session_ht);				
		pht.put("attr_id",attrid);
		pht.put("partner_id",id);		
		dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
		SQLE.setSessionid((String)session_ht.get("session_sessionid"));		
		// The query selects both VAL and CMT, but only the single value executeQuery_value returns
		// is kept.
		val=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT VAL,CMT FROM {session_schema}.STK_PGR_AV WHERE ID_E={partner_id} AND ID_A={attr_id}",pht));
		val=(val==null)?"":val;
		return  val;
	} 	
	public static String[] getpartnerpropvaluenoteformid(Connection c, Hashtable session_ht,String id,String attrid)
	{
		// Same lookup as getpartnerpropvalueformid, returning {value, note} from the first row. No
		// row, a SQLException or a null column each give "" in that slot. For example, a row with
		// VAL '123' and CMT NULL gives {"123", ""}.
		String val="";
		String note="";
		Hashtable pht=new Hashtable();
		pht.putAll(session_ht);				
		pht.put("attr_id",attrid);
		pht.put("partner_id",id);		
		dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
		SQLE.setSessionid((String)session_ht.get("session_sessionid"));		
		try {
			ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT VAL,CMT FROM {session_schema}.STK_PGR_AV WHERE ID_E={partner_id} AND ID_A={attr_id}",pht));
				// Only the first row is read. When the entity has several values of the attribute,
				// the rest are ignored.
				if (rs!=null&&rs.next())
				{
					val=rs.getString(1);
					note=rs.getString(2);
				}				
		} catch (SQLException e) {
			// A database error is reported to the caller only as two empty strings; nothing is
			// logged.
			val="";note="";
		}
		val=(val==null)?"":val;
		note=(note==null)?"":note;
		return  new String[]{val,note};
	}
	public static String[] getpartnerpropvaluenoteformsid(Connection c, Hashtable session_ht,String sid,String attrid)
	{
		// Reads value and note from the v_stk_pattrv view by partner SID (SID_E) and attribute
		// (ID_A), restricted to IV=1, taking the first row. Missing data and SQL errors both give
		// "".
		String val="";
		String note="";
		Hashtable pht=new Hashtable();
		pht.putAll(session_ht);				
		pht.put("attr_id",attrid);
		// The attribute id is stored under both attr_id and propid; the query uses {propid}.
		pht.put("propid",attrid);
		pht.put("partner_sid",sid);		
		dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
		SQLE.setSessionid((String)session_ht.get("session_sessionid"));		
		try {
			ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT VAL,CMT FROM {session_schema}.v_stk_pattrv WHERE SID_E={partner_sid} "+
			"AND ID_A={propid} AND IV=1",pht));
				if (rs!=null&&rs.next())
				{
					val=rs.getString(1);
					note=rs.getString(2);
				}				
		} catch (SQLException e) {
			val="";note="";
		}
		val=(val==null)?"":val;
		note=(note==null)?"":note;
		return  new String[]{val,note};
	}
	public static String[] getpartnerpropvaluenoteformpropid(Connection c, Hashtable session_ht,String sid,String propid)
	{
		// Unlike the SID variant, propid is matched against the ID column of STK_PGR_AV, so it
		// selects one value row by its own id within the partner's SID. There is no IV filter.
		String val="";
		String note="";
		Hashtable pht=new Hashtable();
		pht.putAll(session_ht);				
		pht.put("attr_id",propid);
		pht.put("propid",propid);
		pht.put("partner_sid",sid);		
		dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
		SQLE.setSessionid((String)session_ht.get("session_sessionid"));		
		try {
			ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT VAL,CMT FROM {session_schema}.STK_PGR_AV WHERE SID_E={partner_sid} "+
			"AND ID={propid}",pht));
				if (rs!=null&&rs.next())
				{
					val=rs.getString(1);
					note=rs.getString(2);
				}				
		} catch (SQLException e) {
			val="";note="";
		}
		val=(val==null)?"":val;
		note=(note==null)?"":note;
		return  new String[]{val,note};
	}

	public static String getpartnerpropvalueformsid(Connection c, Hashtable ht, String sid, String attrid) {
		// Single-value counterpart of getpartnerpropvaluenoteformsid. It returns VAL for the
		// partner SID and attribute from v_stk_pattrv with IV=1, or "" when nothing is found.
		String val = "";

		Hashtable pht = new Hashtable();
		pht.putAll(ht);

		pht.put("attr_id", attrid);
		pht.put("propid", attrid);
		pht.put("partner_sid", sid);

		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		SQLE.setSessionid((String) ht.get("session_sessionid"));

		val = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT VAL,CMT FROM {session_schema}.v_stk_pattrv WHERE SID_E={partner_sid} AND ID_A={propid} AND IV=1", pht));

		val = val == null ? "" : val;

		return val;
	}

	public static String getpartnerpropvalueformuserid(Connection c, Hashtable ht, String id, String attrid) {
		// Finds a value of attrid for the entity tied to a user. The subquery takes ID_P from
		// LAW_U rows with ID={user_id} and compares it with SID_E, so ID_P must hold a SID value
		// for a row to match. Only active values count, and "" is returned when none is found.
		String val = "";

		Hashtable pht = new Hashtable();
		pht.putAll(ht);

		pht.put("attr_id", attrid);
		pht.put("user_id", id);

		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		SQLE.setSessionid((String) ht.get("session_sessionid"));

		val = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT VAL,CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={attr_id} AND SID_E IN (SELECT ID_P FROM {session_schema}.LAW_U WHERE ID={user_id})", pht));

		val = val == null ? "" : val;

		return val;
	}

	public QueryResponse get_fuvar2(Connection c, Hashtable ht)
	{
		// Reads FUVAR rows joined to FUVAR_IRSZ2 and returns them as fuv_fuvarelem objects under
		// "v_elemek". Each id joins DATUM, KOCSI and SORSZ with ';'. The second field is '1' for
		// IRSZ below 2000 and the first two digits otherwise. Only rows with IRSZ below 10000
		// whose first two digits equal some IRSZ2 are kept.
		QueryResponse qr = new QueryResponse();
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		String prev_id = "";
		Vector<fuv_fuvarelem> v = new Vector<fuv_fuvarelem>();
		Vector elek = new Vector();
		try
		{
			// Worked cases: IRSZ 6723 yields '67' and joins the FUVAR_IRSZ2 row with IRSZ2 67;
			// IRSZ 1134 yields '1' but still joins on its first two digits '11'. Both tables are
			// named without {session_schema}, so they are resolved through the connection's
			// default schema.
			ResultSet rs = SQLE
					.executeQuery("SELECT \"DATUM\"||';'||CAST(\"KOCSI\" AS VARCHAR)||';'||CAST(\"SORSZ\" AS VARCHAR) AS ID,CASE WHEN \"IRSZ\"<2000 THEN '1' ELSE SUBSTRING(CAST(\"IRSZ\" AS VARCHAR),1,2) END AS IRSZ2,B.VAROS FROM FUVAR A,FUVAR_IRSZ2 B WHERE (SUBSTRING(CAST(\"IRSZ\" AS VARCHAR),1,2)=CAST(B.IRSZ2 AS VARCHAR) AND \"IRSZ\"<10000)  ORDER BY 1,2,3");
			while ((rs != null) && (rs.next()))
			{
				// Rows come ordered by id, then the IRSZ field, then the city, and are appended to
				// the vector in that order.
				String id = rs.getString(1);
				String irszam = rs.getString(2);
				String varos = rs.getString(3);
				fuv_fuvarelem elem = new fuv_fuvarelem(id, irszam, varos);
				v.add(elem);
			}
			rs.close();
			qr.addElement("v_elemek", v);
		}
		catch (Exception e)
		{
			sc.log("error:", e);
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
		}
		return qr;
	}

	public QueryResponse get_fuvar(Connection c, Hashtable ht)
	{
		// Unjoined form of get_fuvar2. It returns every FUVAR row with the same DATUM;KOCSI;SORSZ
		// id, IRSZ as text and VAROS, ordered by those three columns. On failure only success and
		// the message are set, not status "4".
		QueryResponse qr = new QueryResponse();
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		String prev_id = "";
		Vector<fuv_fuvarelem> v = new Vector<fuv_fuvarelem>();
		Vector elek = new Vector();
		try
		{
			ResultSet rs = SQLE.executeQuery("SELECT \"DATUM\"||';'||CAST(\"KOCSI\" AS VARCHAR)||';'||CAST(\"SORSZ\" AS VARCHAR) AS ID,CAST(\"IRSZ\" AS VARCHAR),\"VAROS\" FROM FUVAR ORDER BY 1,2,3");
			while ((rs != null) && (rs.next()))
			{
				String id = rs.getString(1);
				String irszam = rs.getString(2);
				String varos = rs.getString(3);
				fuv_fuvarelem elem = new fuv_fuvarelem(id, irszam, varos);
				v.add(elem);
			}
			rs.close();
			qr.addElement("v_elemek", v);
		}
		catch (Exception e)
		{
			sc.log("error:", e);
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
		}
		return qr;
	}

	public QueryResponse get_addressmaps(Connection c, Hashtable ht)
	{
		// Writes a fixed HTML page into the temporary directory and returns only its file name
		// under "htmlname". The page content does not depend on ht or on the database.
		QueryResponse qr = new QueryResponse();
		try
		{
			String dir=null;
			dir = all_services.getTmpDir();


			// The name is "map_" plus System.nanoTime() plus ".html", so it changes from one call
			// to the next.
			String sFileName="map_"+System.nanoTime()+".html";
			// dir and the name are concatenated without a separator. getTmpDir's value must
			// therefore end with one for the file to land inside that directory.
			File f=new File(dir+sFileName) ;
			// The page loads the Google Maps JavaScript API, centres a roadmap at zoom 8 and
			// places two markers with info windows. All coordinates and texts are literals.
			String sHtmlText="<!DOCTYPE html>\n<html>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n" +
					"<head>\n<script\nsrc=\"http://maps.googleapis.com/maps/api/js?key=&sensor=false\">\n" +
					"</script>\n\n<script>\nfunction initialize()\n{\nvar mapProp = {\n  center:new google.maps.LatLng(47.0517,19.6419),\n  " +
					"zoom:8,\n  mapTypeId:google.maps.MapTypeId.ROADMAP\n  };\nvar map=new google.maps.Map(document.getElementById(\"googleMap\""+
					"),mapProp);\n\nvar hc=new google.maps.LatLng(47.9806409,21.5928661);\n\n" +
					"var newIcon = MapIconMaker.createMarkerIcon({width: 20, height: 34, primaryColor: \"#0000FF\", cornercolor:\"#0000FF\"});\n" +
					"var marker=new google.maps.Marker({\n  position:hc,\n icon: newIcon,  });\n\nmarker.setMap(map);\n\nvar infowindow = new google.maps.InfoWindow({\n" +
					"  content:\"HC\"\n  });\n\ninfowindow.open(map,marker);\n\nvar hc2=new google.maps.LatLng(47.9806409,21.7928661);\n" +
					"marker=new google.maps.Marker({\n  position:hc2,\n  });\n\nmarker.setMap(map);\n\nvar infowindow2 = new google.maps.InfoWindow({\n" +
					"  content:\"Pazonyi \ufffdrv\ufffdzt\ufffdr\ufffd t\ufffdk\ufffdrf\ufffdr\ufffdg\ufffdp Kft.\"\n  });\n\ninfowindow2.open(map,marker);\n\n\n}\n\ngoogle.maps.event.addDomListener(window, 'load', initialize);\n" +
					"</script>\n</head>\n\n<body>\n<div id=\"googleMap\" style=\"width:1200px;height:850px;\"></div>\n\n</body>\n</html>";
			FileOutputStream fOut=new FileOutputStream(f) ;
			// The text is encoded as UTF-8, matching the charset declared in the page's meta tag.
			fOut.write(sHtmlText.getBytes("UTF-8"));
			fOut.close();
			qr.addElement("htmlname",sFileName);

		}
		catch (Exception e)
		{
			sc.log("get_addressmaps error: ", e);
			// Only getMessage is passed on here, so a response can carry a null message.
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}



	/**
	 * Puts sid into the caller's ht, replacing any earlier "sid", and returns the stk_partner_data
	 * built by stkp_getpartnerbasedata. When that call fails, a new empty stk_partner_data is
	 * returned instead of null, so callers never receive null from this method.
	 */
	public stk_partner_data getpartnerbasedata(Connection c, Hashtable ht, String sid) {
		//partnerbasedata
		ht.put("sid",sid);
		QueryResponse pqr = stkp_getpartnerbasedata(c,ht);	
		if (pqr!=null && pqr.getHt()!=null && pqr.getHt().get("partnerdata")!=null) {			
			return (stk_partner_data) pqr.getHt().get("partnerdata"); 
		} else {
			return new stk_partner_data(); 
		}

	}
	
	/**
	 * Same wrapper for stkp_getpartnerfulldata. It returns its "partnerdata" object, or an empty
	 * stk_partner_fulldata when the load failed at any stage.
	 */
	public stk_partner_fulldata getpartnerfulldata(Connection c, Hashtable ht, String sid) {
		//partnerfulldata
		ht.put("sid",sid);
		QueryResponse pqr = stkp_getpartnerfulldata(c,ht);	
		if (pqr!=null && pqr.getHt()!=null && pqr.getHt().get("partnerdata")!=null) {			
			return (stk_partner_fulldata) pqr.getHt().get("partnerdata"); 
		} else {
			return new stk_partner_fulldata(); 
		}

	}
	
	public QueryResponse stkp_getpartnerbasedata(Connection c,Hashtable ht) {
		// Loads one active STK_P row into stk_partner_data. With sid "-1" it searches by the CD
		// column equal to "fid", which then becomes required. Any other sid searches by SID, with
		// a self-join that fills name_p from the active row whose SID equals SID_P. The LEFT OUTER
		// JOIN keeps partners without such a parent. No row throws msg_dbopfailed after the
		// decoded query is logged.
		QueryResponse qr = new QueryResponse();
		Hashtable out_ht = null;
		stk_partner_data out_pdata = new stk_partner_data();
		String[] par= new String[]{"sid"};
		
		try {
			// "sid" is the only key required up front. A null value aborts with empty_parameter
			// before a query runs.
			if (par!=null) { for (int i=0;i<par.length;i++) { if (ht.get(par[i])==null) {throw new Exception("empty_parameter");}}}
			
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			
			String old_sid=(String) ht.get("sid");
			
			// toString allows a non-String sid. Exactly "-1" selects the lookup by CD, and every
			// other value, including "-2", is used as a SID.
			if (ht.get("sid").toString().compareTo("-1")==0) {
				// In the CD branch the CD column is returned under the alias stkpartner_frm_fid
				// and the fid column under stkpartner_frm_foreignkey. Below, db_code therefore
				// receives CD and db_fid receives fid. name_p is not selected in this branch.
				if (ht.get("fid")==null) {throw new Exception("empty_parameter");}
				// idegen kulcs alapján
				out_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,CAST(SID AS VARCHAR) AS SID,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(SID_P AS VARCHAR) AS SID_P,CAST(ID_PAD AS VARCHAR) AS ID_PAD,CD AS stkpartner_frm_fid,fid AS stkpartner_frm_foreignkey FROM {session_schema}.STK_P WHERE IV = 1 AND CD = '{fid}'", ht));
				if (out_ht==null) {
					// On a miss the decoded statement is logged before the common null check
					// throws, so the logs show the exact SQL that found nothing.
					sc.log(" error :"+dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,CAST(SID AS VARCHAR) AS SID,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(SID_P AS VARCHAR) AS SID_P,CAST(ID_PAD AS VARCHAR) AS ID_PAD,CD AS stkpartner_frm_fid,fid AS stkpartner_frm_foreignkey FROM {session_schema}.STK_P WHERE IV = 1 AND CD = '{fid}'", ht));
				}
				
			} else {
				// sid alapján
				out_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N,A.CMT ,A.IC,CAST(A.SID AS VARCHAR) AS SID,to_char(A.ED,'{timeformat}') AS ED,to_char(A.MD,'{timeformat}') AS MD,to_char(A.XD,'{timeformat}') AS XD,CAST(A.ID_U AS VARCHAR) AS ID_U,CAST(A.ID_UM AS VARCHAR) AS ID_UM,CAST(A.ID_UD AS VARCHAR) AS ID_UD,CASE WHEN A.PS IS NULL THEN '0' WHEN A.PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(A.SID_P AS VARCHAR) AS SID_P,B.N As name_p,CAST(A.ID_PAD AS VARCHAR) AS ID_PAD,A.CD AS stkpartner_frm_fid,A.fid AS stkpartner_frm_foreignkey FROM {session_schema}.STK_P A LEFT OUTER JOIN {session_schema}.STK_P B ON A.SID_P=B.SID AND B.IV=1 WHERE A.IV = 1 AND A.SID = {sid} ", ht));
				if (out_ht==null) {
					sc.log(" error :"+dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N,A.CMT ,A.IC,CAST(A.SID AS VARCHAR) AS SID,to_char(A.ED,'{timeformat}') AS ED,to_char(A.MD,'{timeformat}') AS MD,to_char(A.XD,'{timeformat}') AS XD,CAST(A.ID_U AS VARCHAR) AS ID_U,CAST(A.ID_UM AS VARCHAR) AS ID_UM,CAST(A.ID_UD AS VARCHAR) AS ID_UD,CASE WHEN A.PS IS NULL THEN '0' WHEN A.PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(A.SID_P AS VARCHAR) AS SID_P,B.N As name_p,CAST(A.ID_PAD AS VARCHAR) AS ID_PAD,A.CD AS stkpartner_frm_fid,A.fid AS stkpartner_frm_foreignkey FROM {session_schema}.STK_P A LEFT OUTER JOIN {session_schema}.STK_P B ON A.SID_P=B.SID AND B.IV=1 WHERE A.IV = 1 AND A.SID = {sid} ", ht));
				}

			}
			if (out_ht==null) {throw new Exception("msg_dbopfailed");}

			// ret adatok betöltése
			out_pdata.db_id=(String) out_ht.get("id");
			// Row keys are read in lower case although the aliases are upper case, for example
			// "sid" for SID.
			out_pdata.db_sid=(String) out_ht.get("sid");
			out_pdata.db_name=(String) out_ht.get("n");
			out_pdata.db_note= (String) out_ht.get("cmt");
			out_pdata.db_iconname=(String) out_ht.get("ic");
			// isperson is always '0' or '1' because of the CASE in the query: PS NULL or 0 gives
			// 0, and any other PS gives 1. parseInt therefore sees only those two texts for a
			// found row.
			out_pdata.db_isperson=Integer.parseInt((String) out_ht.get("isperson"));
			out_pdata.db_sid_partner=(String) out_ht.get("sid_p");
			// In the CD branch there is no name_p column, so db_name_partner gets whatever the row
			// map returns for an absent key.
			out_pdata.db_name_partner=(String) out_ht.get("name_p");
			out_pdata.db_id_partneraddress=(String) out_ht.get("id_pad");
			out_pdata.db_effectdate=(String) out_ht.get("ed");
			out_pdata.db_lastmoddate=(String) out_ht.get("md");

			// For XD, ID_UD, CD and fid, an empty string is stored as null, while the other
			// columns keep their text. For example, a partner without an expiry date gets
			// db_expdate null. The code relies on executeQuery_row returning "" rather than null
			// for NULL columns.
			String s = (String) out_ht.get("xd");
			out_pdata.db_expdate=(s.compareTo("")==0) ? null: s;
			out_pdata.db_id_usercreat=(String) out_ht.get("id_u");
			out_pdata.db_id_usermod=(String) out_ht.get("id_um");

			s = (String) out_ht.get("id_ud");
			out_pdata.db_id_userdel=(s.compareTo("")==0) ? null: s;
			
			s = (String) out_ht.get("stkpartner_frm_fid");
			out_pdata.db_code=(s.compareTo("")==0) ? null: s;
		
			s = (String) out_ht.get("stkpartner_frm_foreignkey");
			out_pdata.db_fid=(s.compareTo("")==0) ? null: s;
			
			
			qr.addElement("partnerdata", out_pdata);
		} catch (Exception e) { 
			sc.log("stkp_getpartnerbasedata error: ", e);
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false); qr.setStatus("4");
		}
		return qr;
	}
	
	public QueryResponse stkp_getpartnerbasedatafromId(Connection c,Hashtable ht) {
		// Addresses a specific row version by both id and sid, with no IV filter in that branch,
		// so an inactive version can be read as well. Both keys are required. Only when both are
		// "-1" does it fall back to the active row whose CD equals fid. It does not fill name_p,
		// db_code or db_fid, but it loads the last modifier's user data.
		QueryResponse qr = new QueryResponse();
		Hashtable out_ht = null;
		stk_partner_data out_pdata = new stk_partner_data();
		String[] par= new String[]{"sid","id"};
		
		try {
			if (par!=null) { for (int i=0;i<par.length;i++) { if (ht.get(par[i])==null) {throw new Exception("empty_parameter");}}}
			
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			
			String old_sid=(String) ht.get("sid");

			String old_id=(String) ht.get("id");
			
			// Both values must be exactly "-1" for the CD lookup. A single "-1" still searches by
			// ID and SID and then finds nothing.
			if (  ((ht.get("sid").toString().compareTo("-1")==0) && (ht.get("id").toString().compareTo("-1")==0) )) {
				if (ht.get("fid")==null) {throw new Exception("empty_parameter");}
				// idegen kulcs alapján
				out_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,CAST(SID AS VARCHAR) AS SID,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(SID_P AS VARCHAR) AS SID_P,CAST(ID_PAD AS VARCHAR) AS ID_PAD,CD AS stkpartner_frm_fid,fid AS stkpartner_frm_foreignkey FROM {session_schema}.STK_P WHERE IV = 1 AND CD = '{fid}'", ht));
				
			} else {
				// id és sid alapján
				out_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,CAST(SID AS VARCHAR) AS SID,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(SID_P AS VARCHAR) AS SID_P,CAST(ID_PAD AS VARCHAR) AS ID_PAD,CD AS stkpartner_frm_fid,fid AS stkpartner_frm_foreignkey FROM {session_schema}.STK_P WHERE ID = {id} AND SID = {sid}", ht));
			}
			// No row means the id and sid do not belong to the same STK_P row, or CD matched
			// nothing in the fallback.
			if (out_ht==null) {throw new Exception("msg_dbopfailed");}

			// ret adatok betöltése
			out_pdata.db_id=(String) out_ht.get("id");
			out_pdata.db_sid=(String) out_ht.get("sid");
			out_pdata.db_name=(String) out_ht.get("n");
			out_pdata.db_note= (String) out_ht.get("cmt");
			out_pdata.db_iconname=(String) out_ht.get("ic");
			// As in the SID loader, the CASE in the query guarantees '0' or '1' here.
			out_pdata.db_isperson=Integer.parseInt((String) out_ht.get("isperson"));
			out_pdata.db_sid_partner=(String) out_ht.get("sid_p");
			out_pdata.db_id_partneraddress=(String) out_ht.get("id_pad");
			out_pdata.db_effectdate=(String) out_ht.get("ed");
			out_pdata.db_lastmoddate=(String) out_ht.get("md");

			String s = (String) out_ht.get("xd");
			out_pdata.db_expdate=(s.compareTo("")==0) ? null: s;
			out_pdata.db_id_usercreat=(String) out_ht.get("id_u");
			out_pdata.db_id_usermod=(String) out_ht.get("id_um");
			// loaduserdata reads the user id from ht. "user_id" is therefore overwritten in the
			// caller's Hashtable with this row's ID_UM before the call, and it keeps that value
			// afterwards.
			bl_stk_services stksrv =new bl_stk_services();
			ht.put("user_id",out_pdata.db_id_usermod);
			out_pdata.userdata=stksrv.loaduserdata(c,ht);
			
			s = (String) out_ht.get("id_ud");
			// An empty ID_UD becomes null, as in stkp_getpartnerbasedata.
			out_pdata.db_id_userdel=(s.compareTo("")==0) ? null: s;
			
			
			
			qr.addElement("partnerdata", out_pdata);
		} catch (Exception e) { 
			sc.log("stkp_getpartnerbasedata error: ", e);
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false); qr.setStatus("4");
		}
		return qr;
	}	

    public QueryResponse stkp_getpartnerfulldata(Connection c, Hashtable ht) {
	// Builds stk_partner_fulldata for one partner SID in stages. First the base data, then five
	// parameter ids and two title property ids, then all active addresses, then active contact
	// persons, then the partner's attribute values split into phones, base properties and other
	// properties, and last each contact person's phones, e-mails and beosztas. Any stage that
	// returns nothing throws, so the response holds either the complete object or a failure.
	QueryResponse qr = new QueryResponse();

	Hashtable out_ht = null;
        stk_partner_fulldata out_pdata = new stk_partner_fulldata();
	
			
	String par[] = {"sid"};
	
	String id_defgroup=null;
	String id_billgroup=null;
	String id_phoneprop=null;
	String id_faxprop=null;
	String id_emailprop=null;

	try
	{
	   // "sid" is required. The numeric and lang checks that follow run before any query.
	   if (par != null) { for (int i = 0; i < par.length; i++) { if (ht.get(par[i]) == null) throw new Exception("empty_parameter"); } }
	   
	   //a sid numerikus azonosito, a lang oszlopnev
	   if (!String.valueOf(ht.get("sid")).trim().matches("-?\\d+")) throw new Exception("empty_parameter");
	   // The sid has just been checked to be an optionally signed integer. Storing the trimmed
	   // text means a value such as " 42 " reaches every query as 42.
	   ht.put("sid", String.valueOf(ht.get("sid")).trim());
	   // lang is substituted as a column name in REG_CC.{lang} and D.{lang}, so it must be a plain
	   // identifier of letters, digits and underscores. A null lang skips the check, and a value
	   // such as "hu-HU" is rejected with empty_parameter.
	   if (ht.get("lang") != null && !String.valueOf(ht.get("lang")).matches("[A-Za-z_][A-Za-z0-9_]*")) throw new Exception("empty_parameter");
		
	   dbl_sqlexecute SQLE = new dbl_sqlexecute(c); 
           SQLE.setSessionid( (String) ht.get("session_sessionid") );
           
           String old_sid=(String)ht.get("sid");
           
           //első lépésben ugyanazt az adatot szedem ki, mint az általánosban
           QueryResponse pqr=stkp_getpartnerbasedata(c,ht);
           // The base data is loaded first because its db_id and db_sid become the owner ids of
           // the contact persons, phones and properties built below. Its failure ends the whole
           // load with msg_dbopfailed.
           if((pqr!=null) && (pqr.getHt()!=null) && (pqr.getHt().get("partnerdata")!=null) )
            out_pdata.setPartnerdata((stk_partner_data)pqr.getHt().get("partnerdata")); //teljes adat: tartalmazza a básikusokat is 
           else
            throw new Exception("msg_dbopfailed");
           
           //paraméterek lekérése
           
           Hashtable inpardef_ht = new Hashtable();	       
           // inpardef_ht receives only the session keys, so decoding the parameter query cannot
           // pick up unrelated request values. The same map is reused with a new idc for each of
           // the five lookups.
           storeSessionParam(ht,inpardef_ht);
           inpardef_ht.put("idc","PAR_PARTNER_DEFGROUP");
           // Each parameter comes from LAW_PAR_V values united with LAW_PAR_IDV id values, for
           // active LAW_PAR rows whose IDC_N equals {idc}. The first row executeQuery_row returns
           // supplies "val"; no row throws msg_missing_dbparameter.
           Hashtable pardef_ht = SQLE.executeQuery_row(
           dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
           if(pardef_ht!=null)
            id_defgroup=(String)pardef_ht.get("val");
           else
            throw new Exception("msg_missing_dbparameter");
            
	   inpardef_ht.put("idc","PAR_PARTNER_BILLGROUP");
           pardef_ht = SQLE.executeQuery_row(
           dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
           if(pardef_ht!=null)
            id_billgroup=(String)pardef_ht.get("val");
           else
            throw new Exception("msg_missing_dbparameter");
            
	   // The phone and fax ids decide which attribute rows become stk_phone objects, for the
	   // partner and for contact persons alike. The e-mail id decides which contact-person values
	   // become e-mail properties.
	   inpardef_ht.put("idc","PAR_PARTNER_PHONEPROP");
           pardef_ht = SQLE.executeQuery_row(
           dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
           if(pardef_ht!=null)
            id_phoneprop=(String)pardef_ht.get("val");
           else
            throw new Exception("msg_missing_dbparameter");
            
	   inpardef_ht.put("idc","PAR_PARTNER_FAXPROP");
           pardef_ht = SQLE.executeQuery_row(
           dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
           if(pardef_ht!=null)
            id_faxprop=(String)pardef_ht.get("val");
           else
            throw new Exception("msg_missing_dbparameter");
            
	   inpardef_ht.put("idc","PAR_PARTNER_EMAILPROP");
           pardef_ht = SQLE.executeQuery_row(
           dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
           if(pardef_ht!=null)
            id_emailprop=(String)pardef_ht.get("val");
           else
            throw new Exception("msg_missing_dbparameter");
            
            // The two beosztas property ids are resolved through
            // bl_law_mainservices.getparam_data. The last parameter row, pardef_ht, is reused as
            // its request after lang and idc are set in it. A null "par" in either result throws
            // msg_missing_dbparameter.
            pardef_ht.put("lang",ht.get("lang"));
            pardef_ht.put("idc","PAR_PARTNER_TITULUS_PROP");
            String firmbeosztas_propid=(String)bl_law_mainservices.getparam_data(c, pardef_ht).getHt().get("par");
            if(firmbeosztas_propid==null)
             throw new Exception("msg_missing_dbparameter");
             
            pardef_ht.put("lang",ht.get("lang"));
            pardef_ht.put("idc","PAR_PARTNERPERSON_TITULUS_PROP");
            String partnerbeosztas_propid=(String)bl_law_mainservices.getparam_data(c, pardef_ht).getHt().get("par");
            if(partnerbeosztas_propid==null)
             throw new Exception("msg_missing_dbparameter");
           
           //cimadatok lekerdezese
	   ResultSet rs = SQLE.executeQuery( 
	    dbl_sqltxt.decoder("SELECT CAST(AD.ID AS VARCHAR) AS ID,CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS,CAST(AD.ID_P AS VARCHAR) AS IDPARTNER,AD.N AS ADDRNAME,AD.Z AS ZIP,AD.V AS CITY,AD.U AS STREET,AD.O AS COUNTRY,AD.M AS COUNTY,AD.S AS STATE,AD.CMT AS NOTE,to_char(AD.ED,'{timeformat}') AS ED,to_char(AD.MD,'{timeformat}') AS MD,to_char(AD.XD,'{timeformat}') AS XD,CAST(AD.ID_U AS VARCHAR) AS ID_U,CAST(AD.ID_UM AS VARCHAR) AS ID_UM,CAST(AD.ID_UD AS VARCHAR) AS ID_UD, CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER,CAST(AD.SID_AD AS VARCHAR) AS SID_AD,substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code FROM {session_schema}.STK_P_AD AD LEFT JOIN {session_schema}.ALL_REG REG_CC ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O WHERE AD.IV = 1 AND AD.SID_E = {sid} ORDER BY 5,4", ht) );
	   if(rs!=null) 
	   { 
	    // The vector is filled before contact persons, phones and properties are built. getAddress
	    // resolves their address ids against it.
	    out_pdata.addresses=new Vector();
	    while (rs.next())
	    {
		stk_address stkaddress=new stk_address();
		
		stkaddress.db_id=rs.getString("id");
	        //azonosito
	        stkaddress.db_sid_address=rs.getString("sid_ad");
	        
	        //partner id a belso azonosito
	        stkaddress.db_id_partner = rs.getString("idpartner");
	        
	        //particiokod
	        stkaddress.db_sid_partner = rs.getString("sidpartner");
	        
	        //cimnevek: neve, cime, irsz, utca, ...
	        stkaddress.db_addrname = rs.getString("addrname");
                // Text fields are normalised from null to "". The date and user columns further
                // down are left exactly as returned.
                stkaddress.db_addrname = stkaddress.db_addrname==null?"":stkaddress.db_addrname;
                
                stkaddress.db_note = rs.getString("note");
                stkaddress.db_note = stkaddress.db_note==null?"":stkaddress.db_note;
	        
	        stkaddress.db_zip = rs.getString("zip");
	        stkaddress.db_zip = stkaddress.db_zip==null?"":stkaddress.db_zip;
	        
	        stkaddress.db_city = rs.getString("city");
	        stkaddress.db_city = stkaddress.db_city==null?"":stkaddress.db_city;
	        
	        stkaddress.db_street = rs.getString("street");
	        stkaddress.db_street = stkaddress.db_street==null?"":stkaddress.db_street;
	        
	        stkaddress.db_county = rs.getString("county");
	        stkaddress.db_county = stkaddress.db_county==null?"":stkaddress.db_county;
	        
	        stkaddress.db_country = rs.getString("country");
	        stkaddress.db_country = stkaddress.db_country==null?"":stkaddress.db_country;
	        
	        stkaddress.db_state = rs.getString("state");
	        stkaddress.db_state = stkaddress.db_state==null?"":stkaddress.db_state;
	        
	        //cim a partner jellemzoje vagy sem
	        stkaddress.db_iscomp = rs.getString("iscomp");
	        stkaddress.db_iscomp = stkaddress.db_iscomp==null?"":stkaddress.db_iscomp;
	        
	        //cim szallitasi cim vagy sem
	        stkaddress.db_iscarry = rs.getString("iscarry");
	        stkaddress.db_iscarry = stkaddress.db_iscarry==null?"":stkaddress.db_iscarry;
	        
	        //cim szamlazasi cim vagy sem
	        stkaddress.db_isbill = rs.getString("isbill");
	        stkaddress.db_isbill = stkaddress.db_isbill==null?"":stkaddress.db_isbill;
	        
	        //cim levelezesi cim vagy sem
	        stkaddress.db_ismail = rs.getString("ismail");
	        stkaddress.db_ismail = stkaddress.db_ismail==null?"":stkaddress.db_ismail;
	    
                //letrehozasi ideje
	        stkaddress.db_effectdate = rs.getString("ed");
                //mod ideje
	        stkaddress.db_lastmoddate = rs.getString("md");
                //lejarati ideje
	        stkaddress.db_expdate = rs.getString("xd");
	        
	        //hozzaado felhasznalo
	        stkaddress.db_id_usercreat = rs.getString("id_u");
	        //modosito felhasznalo
	        stkaddress.db_id_usermod = rs.getString("id_um");
	        //torolo felhasznalo
	        stkaddress.db_id_userdel = rs.getString("id_ud");
	            
	            //country kód
	            stkaddress.db_country_code = rs.getString("country_code");
	            
		out_pdata.addresses.add(stkaddress);
	    }
	   }
	   else
           {
                throw new Exception("msg_dbopfailed");
            }
	   rs.close();
	    
	   //kapcsolattartok lekerdezese
	   rs = SQLE.executeQuery( 
	    dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,SN,CAST(SID AS VARCHAR) AS SID,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(SID_P AS VARCHAR) AS SID_P,CAST(ID_PAD AS VARCHAR) AS ID_PAD FROM {session_schema}.STK_P WHERE IV = 1 AND PS=1 AND SID_P = {sid} ORDER BY 2", ht) );
	   if(rs!=null) 
	   { 
	    // Contact persons are the active STK_P rows with PS=1 whose SID_P is the partner's SID,
	    // ordered by the N column. A partner without persons gets an empty vector, not null.
	    out_pdata.conpersons=new Vector();
	    while(rs.next())
	    {
		stk_conperson person=new stk_conperson();
		
		//elsődleges azonosító
	        person.db_id = rs.getString("id");
		
	        person.db_sid = rs.getString("sid");
                person.db_name = rs.getString("n");
	        person.db_name = person.db_name==null?"":person.db_name;
                
	        // emails starts as null and is set in the contact-person pass at the end. A person for
	        // whom that pass returns no rows keeps null.
	        person.emails=null;
		
                person.db_note = rs.getString("cmt");
                person.db_note = person.db_note==null?"":person.db_note;
                
                person.db_iconname = rs.getString("ic");
                // A null icon or a null search name both default to "person".
                person.db_iconname = person.db_iconname==null?"person":person.db_iconname;
                
                person.db_searchname = rs.getString("sn");
                person.db_searchname = person.db_searchname==null?"person":person.db_searchname;
		
		//total body refs. to the parent data and its address
                person.db_id_partner = out_pdata.db_id;
                // The person's owner ids are the partner's row id and SID taken from the base
                // data, not columns of the person row.
                person.db_sid_partner = out_pdata.db_sid;
                
                person.db_id_address = (rs.getString("id_pad"));
                // Address ids are normalised so that null, "-1" and "" all become "-1". For
                // example, "" becomes "-1" while "17" stays "17". getAddress then receives this
                // value together with the already loaded addresses.
                person.db_id_address = person.db_id_address==null?"-1":(((person.db_id_address.compareTo("-1")!=0) && (person.db_id_address.compareTo("")!=0))?person.db_id_address:"-1");
		person.address = putil.getAddress(person.db_id_address,out_pdata.addresses);
		
	        person.db_effectdate = rs.getString("ed");
	        person.db_lastmoddate = rs.getString("md");
	        person.db_expdate = rs.getString("xd");
	        person.db_id_usercreat = rs.getString("id_u");
	        person.db_id_usermod = rs.getString("id_um");
	        person.db_id_userdel = rs.getString("id_ud");
                
		out_pdata.conpersons.add(person);
		
	    }
	   }
	   else
           {
                throw new Exception("msg_dbopfailed");
            }	
	   rs.close();
           
           //adatlap tulajdonságainak lekérdezése
           rs = SQLE.executeQuery(
	   dbl_sqltxt.decoder("SELECT C.IDATTR,C.ATTRNAME,C.ICON,CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS VAL, C.ATTRIDC,CASE WHEN C.IDVAL IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.IDVAL AS VARCHAR) END AS IDVAL,C.ATTRTYPE,C.ATTRPRI,CAST(C.IDGROUP AS VARCHAR)AS IDGROUP,C.VALNOTE,CAST(C.IAD AS VARCHAR) AS ISADDR,CAST(C.ID_AD AS VARCHAR) AS IDADDR,C.ATTRVFN,C.ATTRVFNP,C.MD,C.ED,C.XD,C.ID_U,C.ID_UM,C.ID_UD,C.IP,C.ATTRNOTE ,C.langval\n"+
"FROM (SELECT CAST(B.ATTRID AS VARCHAR) AS IDATTR,B.ATTRNAME,B.ICON,A.VAL,B.ATTRIDC,CAST(B.IP AS VARCHAR) AS IP,B.CMT AS ATTRNOTE, A.ID AS IDVAL,CAST(B.ATTRTY AS VARCHAR) AS ATTRTYPE,\n"+
"     CAST(B.PRI AS VARCHAR) AS ATTRPRI,A.CMT AS VALNOTE,to_char(A.MD,'{timeformat}') AS MD,to_char(A.ED,'{timeformat}') AS ED,to_char(A.XD,'{timeformat}') AS XD, CAST(A.ID_U AS VARCHAR) AS ID_U,\n"+
"     CAST(A.ID_UM AS VARCHAR) AS ID_UM, CAST(A.ID_UD AS VARCHAR) AS ID_UD, B.V_FN AS ATTRVFN,B.V_FN_P AS ATTRVFNP,B.IAD,A.ID_AD,B.IDGROUP,COALESCE(REG.{lang},'') AS langval\n"+
"      FROM (SELECT CAST(C.ID_G AS VARCHAR) AS IDGROUP,CAST(C.ID AS VARCHAR) AS ATTRID,CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON,C.IP,C.CMT, D.{lang} AS ATTRNAME,C.PRI,C.IAD,C.ID AS ATTRID_NUM \n"+
"            FROM {session_schema}.STK_PGR_A C \n"+
"            JOIN {session_schema}.V_STK_PATTRN D ON C.ID_REG=D.ID \n"+
"            WHERE C.IV=1 /*AND C.TY<3*/ AND ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE SID_E={sid} AND IV=1)\n"+
"            ) B \n"+
"            LEFT OUTER JOIN (SELECT * FROM {session_schema}.V_STK_PATTRV WHERE SID_E={sid}) A ON B.ATTRID_NUM=A.ID_A\n"+
"            LEFT OUTER JOIN {session_schema}.ALL_REG REG ON A.IDVAL=REG.ID\n"+
"     ) C  ORDER BY 8,7,2", ht) );

	   if(rs!=null) 
	   {
	    // The three vectors are created only when the query succeeded. Each attribute row goes
	    // into exactly one of them, or is skipped when it is an empty phone or fax.
	    out_pdata.baseproperties=new Vector(); //alapertelmezett es szamlazasi csoport tulajdonsagai
	    out_pdata.properties=new Vector();
	    out_pdata.phones=new Vector(); //telefonok- es fax-ok kulon vektorban

	    while(rs.next())
	    {
	    	    // idgroup and idattr are compared as text with the parameter ids, so they must be
	    	    // written the same way to match.
	    	    String idgroup=rs.getString("idgroup");
                    String idprop=rs.getString("idattr");
                    sc.log("------------id_prop="+idprop+" id_phoneprop="+id_phoneprop);
                    
                    //külön kezelés a fax- és telefonszámokra
                    if ((idprop.compareTo(id_phoneprop)==0) || (idprop.compareTo(id_faxprop)==0))
                    {
                        // Phone and fax attributes without a stored value are skipped. Attributes
                        // that exist only through group membership therefore do not produce empty
                        // phone entries.
                        if(rs.getString("val").compareTo("")==0) 
                            continue;
                        
			stk_phone stkphone=new stk_phone();
		    
			//telefonszam belso azonositoja
			stkphone.db_id=rs.getString("idval");
		    
                        //partner belso azonosito, particiokod
			stkphone.db_id_partner = out_pdata.db_id; 
			stkphone.db_sid_partner = out_pdata.db_sid; 
                                
			//szam
			stkphone.db_number=rs.getString("val");
			// The note is the attribute name when the number is empty and the value's own note
			// otherwise. Because empty numbers were skipped above, this branch always takes the
			// value note.
			stkphone.db_number=stkphone.db_number==null?"":stkphone.db_number;
		    
			//telefon leirasa
			stkphone.db_note=stkphone.db_number==null?rs.getString("attrname"):(stkphone.db_number.compareTo("")==0?rs.getString("attrname"):rs.getString("valnote"));
                        
                        //fax vagy sem
			if(idprop.compareTo(id_faxprop)==0)
			 stkphone.isfax = "1";
			else
			 stkphone.isfax = "0";
		 
			//a partner sajat telefonja, nem kapcsolattartohoz tartozik, azert isperson fals
			stkphone.db_isperson="0";
			// These are the partner's own numbers, so no person name is attached.
			stkphone.personname=null;
                        
			stkphone.db_id_address = rs.getString("idaddr");
                        // db_id_address is normalised to "-1" for null, "" or "-1".
                        // db_id_origaddress maps only null to "-1", so an empty id stays "" there.
                        // For example, an IDADDR of "" gives db_id_address "-1" and
                        // db_id_origaddress "".
                        stkphone.db_id_address = stkphone.db_id_address==null?"-1":(((stkphone.db_id_address.compareTo("-1")!=0) && (stkphone.db_id_address.compareTo("")!=0))?stkphone.db_id_address:"-1");
                        
			stkphone.db_id_origaddress = rs.getString("idaddr");
			stkphone.db_id_origaddress = stkphone.db_id_origaddress==null?"-1":stkphone.db_id_origaddress;
			stkphone.address = putil.getAddress(stkphone.db_id_address,out_pdata.addresses);
			// db_isaddress is "1" only when the id resolved to one of this partner's loaded
			// addresses. An id pointing elsewhere gives "0".
			stkphone.db_isaddress = stkphone.address==null?"0":"1"; //van-e hozza cim
		            
			//datumok
                        //letrehozasi ideje
			stkphone.db_effectdate = rs.getString("ed");
			//mod ideje
			stkphone.db_lastmoddate = rs.getString("md");
                        //lejarati ideje
			stkphone.db_expdate = rs.getString("xd");
		    
			//hozzaado felhasznalo
			stkphone.db_id_usercreat = rs.getString("id_u");
			//modosito felhasznalo
			stkphone.db_id_usermod = rs.getString("id_um");
			//torolo felhasznalo
			stkphone.db_id_userdel = rs.getString("id_ud");
                        
                        out_pdata.phones.add(stkphone);
                    }   
                    //a default és számlázási csoportokban szereplő tulajdonságok
                    else if(idgroup.compareTo(id_defgroup)==0 || idgroup.compareTo(id_billgroup)==0)
                    {
                        // Attributes of the default or billing group go to baseproperties, and all
                        // others go to properties. Both branches fill stk_property field for field
                        // in the same way.
                        stk_property stkprop=new stk_property();

                        //elsődleges azonosító
                        stkprop.db_id=rs.getString("idval");
                        //partner belső azonosítója és partícióazonosítója, amelyre hivatkozik
                        stkprop.db_id_entity=out_pdata.db_id;
                        stkprop.db_sid_entity=out_pdata.db_sid;
                        //tulajdonsag azonosítója
                        stkprop.db_id_attr=(rs.getString("idattr"));
                        stkprop.db_id_attr=stkprop.db_id_attr==null?"":stkprop.db_id_attr;
                        //tulajdonsag neve
                        stkprop.db_attrname=rs.getString("attrname");
                        stkprop.db_attrname=stkprop.db_attrname==null?"":stkprop.db_attrname;
                        //tulajdonsag ikonjanak neve
                        stkprop.db_attricon=(rs.getString("icon"));
                        stkprop.db_attricon=stkprop.db_attricon==null?"":stkprop.db_attricon;
                        //tulajdonsag ertek
                        stkprop.db_value=(rs.getString("val"));
                        stkprop.db_value=stkprop.db_value==null?"":stkprop.db_value;
                        //tulajdonsag kodja
                        stkprop.db_attridc=rs.getString("attridc");
                        stkprop.db_attridc=stkprop.db_attridc==null?"":stkprop.db_attridc;
                        //tulajdonsag tipusa
                        stkprop.db_type=rs.getString("attrtype");
                        // A missing type becomes "0", and a missing isaddress flag also becomes
                        // "0", while the other text fields default to "".
                        stkprop.db_type=stkprop.db_type==null?"0":stkprop.db_type;
                        //tulajdonsag elsődleges vagy sem
                        stkprop.db_attrpri=rs.getString("attrpri");
                        stkprop.db_attrpri=stkprop.db_attrpri==null?"":stkprop.db_attrpri;
                        //leiras
                        stkprop.db_note=rs.getString("valnote");
                        stkprop.db_note=stkprop.db_note==null?"":stkprop.db_note;
                        //ellenőrző vagy értékfüggvény
                        stkprop.db_attr_validfn=rs.getString("attrvfn");
                        stkprop.db_attr_validfn=stkprop.db_attr_validfn==null?"":stkprop.db_attr_validfn;
                        stkprop.db_attr_validfnp=rs.getString("attrvfnp");
                        stkprop.db_attr_validfnp=stkprop.db_attr_validfnp==null?"":stkprop.db_attr_validfnp;
                        //ha a címhez köthető a tulajdonság
                        stkprop.db_isaddress=rs.getString("isaddr");
                        stkprop.db_isaddress=stkprop.db_isaddress==null?"0":stkprop.db_isaddress;
                        //a címazonosító, amelyre hivatkozik, ha a tulajdonság címhez kötődő
                        stkprop.db_id_address=(rs.getString("idaddr"));
                        stkprop.db_id_address=stkprop.db_id_address==null?"-1":(((stkprop.db_id_address.compareTo("-1")!=0) && (stkprop.db_id_address.compareTo("")!=0))?stkprop.db_id_address:"-1");
                        //mely csoportból jött a tulajdonság
                        stkprop.db_id_group=(rs.getString("idgroup"));
                        // A null group becomes the text "NULL". The group name is left empty here.
                        stkprop.db_id_group=stkprop.db_id_group==null?"NULL":stkprop.db_id_group;
                        //csoport neve itt nem kerül kitöltésre
                        stkprop.db_groupname="";

                        //datumok
                        //letrehozasi ideje
                        stkprop.db_effectdate=rs.getString("ed");
                        //mod ideje
                        stkprop.db_lastmoddate=rs.getString("md");
                        //lejarati ideje
                        stkprop.db_expdate=(rs.getString("xd"));
                        //hozzaado felhasznalo
                        stkprop.db_id_usercreat=(rs.getString("id_u"));
                        //modosito felhasznalo
                        stkprop.db_id_usermod=(rs.getString("id_um"));
                        //torolo felhasznalo
                        stkprop.db_id_userdel=(rs.getString("id_ud"));
                        //a hivatkozott cim
                        stkprop.address=putil.getAddress(stkprop.db_id_address,out_pdata.addresses);
                        // value is left null. Only the db_ text fields are filled from the query.
                        stkprop.value=null;

                        out_pdata.baseproperties.add(stkprop);
                    }
                    //normál tulajdonság-érték feltöltés az adatlapon
                    else
                    {
                        stk_property stkprop=new stk_property();

                        //elsődleges azonosító
                        stkprop.db_id=rs.getString("idval");
                        //partner belső azonosítója és partícióazonosítója, amelyre hivatkozik
                        stkprop.db_id_entity=out_pdata.db_id;
                        stkprop.db_sid_entity=out_pdata.db_sid;
                        //tulajdonsag azonosítója
                        stkprop.db_id_attr=(rs.getString("idattr"));
                        stkprop.db_id_attr=stkprop.db_id_attr==null?"":stkprop.db_id_attr;
                        //tulajdonsag neve
                        stkprop.db_attrname=rs.getString("attrname");
                        stkprop.db_attrname=stkprop.db_attrname==null?"":stkprop.db_attrname;
                        //tulajdonsag ikonjanak neve
                        stkprop.db_attricon=(rs.getString("icon"));
                        stkprop.db_attricon=stkprop.db_attricon==null?"":stkprop.db_attricon;
                        //tulajdonsag ertek
                        stkprop.db_value=(rs.getString("val"));
                        stkprop.db_value=stkprop.db_value==null?"":stkprop.db_value;
                        //tulajdonsag kodja
                        stkprop.db_attridc=rs.getString("attridc");
                        stkprop.db_attridc=stkprop.db_attridc==null?"":stkprop.db_attridc;
                        //tulajdonsag tipusa
                        stkprop.db_type=rs.getString("attrtype");
                        stkprop.db_type=stkprop.db_type==null?"0":stkprop.db_type;
                        //tulajdonsag elsődleges vagy sem
                        stkprop.db_attrpri=rs.getString("attrpri");
                        stkprop.db_attrpri=stkprop.db_attrpri==null?"":stkprop.db_attrpri;
                        //leiras
                        stkprop.db_note=rs.getString("valnote");
                        stkprop.db_note=stkprop.db_note==null?"":stkprop.db_note;
                        //ellenőrző vagy értékfüggvény
                        stkprop.db_attr_validfn=rs.getString("attrvfn");
                        stkprop.db_attr_validfn=stkprop.db_attr_validfn==null?"":stkprop.db_attr_validfn;
                        stkprop.db_attr_validfnp=rs.getString("attrvfnp");
                        stkprop.db_attr_validfnp=stkprop.db_attr_validfnp==null?"":stkprop.db_attr_validfnp;
                        //ha a címhez köthető a tulajdonság
                        stkprop.db_isaddress=rs.getString("isaddr");
                        stkprop.db_isaddress=stkprop.db_isaddress==null?"0":stkprop.db_isaddress;
                        //a címazonosító, amelyre hivatkozik, ha a tulajdonság címhez kötődő
                        stkprop.db_id_address=(rs.getString("idaddr"));
                        stkprop.db_id_address=stkprop.db_id_address==null?"-1":(((stkprop.db_id_address.compareTo("-1")!=0) && (stkprop.db_id_address.compareTo("")!=0))?stkprop.db_id_address:"-1");
                        //mely csoportból jött a tulajdonság
                        stkprop.db_id_group=(rs.getString("idgroup"));
                        stkprop.db_id_group=stkprop.db_id_group==null?"NULL":stkprop.db_id_group;
                        //csoport neve itt nem kerül kitöltésre
                        stkprop.db_groupname="";

                        //datumok
                        //letrehozasi ideje
                        stkprop.db_effectdate=rs.getString("ed");
                        //mod ideje
                        stkprop.db_lastmoddate=rs.getString("md");
                        //lejarati ideje
                        stkprop.db_expdate=(rs.getString("xd"));
                        //hozzaado felhasznalo
                        stkprop.db_id_usercreat=(rs.getString("id_u"));
                        //modosito felhasznalo
                        stkprop.db_id_usermod=(rs.getString("id_um"));
                        //torolo felhasznalo
                        stkprop.db_id_userdel=(rs.getString("id_ud"));
                        //a hivatkozott cim
                        stkprop.address=putil.getAddress(stkprop.db_id_address,out_pdata.addresses);
                        stkprop.value=null;

                        out_pdata.properties.add(stkprop);
                    }                   
	    }
	   }
	   else
           {
                throw new Exception("msg_dbopfailed");
           }
	   rs.close();
           
           //kapcsolattartok tulajdonságainak (telefon, email, beosztás) lekérdezése
	   for(int i=0;i<out_pdata.conpersons.size();i++)
	   {
		    // Contact-person pass. ht's "sid" is overwritten with each person's SID before the
		    // same attribute query runs. After the loop the caller's Hashtable holds the last
		    // person's SID rather than the partner's.
		    Vector v_emails=new Vector();
	      	   
                    //a lekérdezés a kapcsolattartó sid-jével fut
                    ht.put("sid", ((stk_conperson)out_pdata.conpersons.get(i)).db_sid);
                    
		    rs = SQLE.executeQuery( 
		    dbl_sqltxt.decoder("SELECT C.IDATTR,C.ATTRNAME,C.ICON,CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS VAL, C.ATTRIDC,CASE WHEN C.IDVAL IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.IDVAL AS VARCHAR) END AS IDVAL,C.ATTRTYPE,C.ATTRPRI,CAST(C.IDGROUP AS VARCHAR)AS IDGROUP,C.VALNOTE,CAST(C.IAD AS VARCHAR) AS ISADDR,CAST(C.ID_AD AS VARCHAR) AS IDADDR,C.ATTRVFN,C.ATTRVFNP,C.MD,C.ED,C.XD,C.ID_U,C.ID_UM,C.ID_UD,C.IP,C.ATTRNOTE ,C.langval\n"+
"FROM (SELECT CAST(B.ATTRID AS VARCHAR) AS IDATTR,B.ATTRNAME,B.ICON,A.VAL,B.ATTRIDC,CAST(B.IP AS VARCHAR) AS IP,B.CMT AS ATTRNOTE, A.ID AS IDVAL,CAST(B.ATTRTY AS VARCHAR) AS ATTRTYPE,\n"+
"     CAST(B.PRI AS VARCHAR) AS ATTRPRI,A.CMT AS VALNOTE,to_char(A.MD,'{timeformat}') AS MD,to_char(A.ED,'{timeformat}') AS ED,to_char(A.XD,'{timeformat}') AS XD, CAST(A.ID_U AS VARCHAR) AS ID_U,\n"+
"     CAST(A.ID_UM AS VARCHAR) AS ID_UM, CAST(A.ID_UD AS VARCHAR) AS ID_UD, B.V_FN AS ATTRVFN,B.V_FN_P AS ATTRVFNP,B.IAD,A.ID_AD,B.IDGROUP,COALESCE(REG.{lang},'') AS langval\n"+
"      FROM (SELECT CAST(C.ID_G AS VARCHAR) AS IDGROUP,CAST(C.ID AS VARCHAR) AS ATTRID,CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON,C.IP,C.CMT, D.{lang} AS ATTRNAME,C.PRI,C.IAD,C.ID AS ATTRID_NUM \n"+
"            FROM {session_schema}.STK_PGR_A C \n"+
"            JOIN {session_schema}.V_STK_PATTRN D ON C.ID_REG=D.ID \n"+
"            WHERE C.IV=1 /*AND C.TY<3*/ AND ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE SID_E={sid} AND IV=1)\n"+
"            ) B \n"+
"            LEFT OUTER JOIN (SELECT * FROM {session_schema}.V_STK_PATTRV WHERE SID_E={sid}) A ON B.ATTRID_NUM=A.ID_A\n"+
"            LEFT OUTER JOIN {session_schema}.ALL_REG REG ON A.IDVAL=REG.ID\n"+
"     ) C  ORDER BY 8,7,2", ht) );
		    if(rs!=null) 
		    { 
		        while(rs.next())
		        {
                            String idprop=rs.getString("idattr");
                            // Phone and fax values become stk_phone entries in the partner's
                            // phones vector, marked db_isperson "1" and carrying the person's name
                            // and ids. E-mail values become stk_property objects collected in
                            // v_emails. A row of either beosztas attribute sets the person's
                            // beosztas from langval. After every row the person's emails is set to
                            // v_emails.
                            if ((idprop.compareTo(id_phoneprop)==0) || (idprop.compareTo(id_faxprop)==0))
                            {
                                // As for the partner, empty phone and fax values are skipped.
                                if(rs.getString("val").compareTo("")==0) 
                                    continue;
                            
                                stk_phone stkphone=new stk_phone();

                                //telefonszam belso azonositoja
                                stkphone.db_id=rs.getString("idval");

                                //kapcsolattarto belso azonosito, particiokod
                                stkphone.db_id_partner = ((stk_conperson)out_pdata.conpersons.get(i)).db_id; 
                                stkphone.db_sid_partner = ((stk_conperson)out_pdata.conpersons.get(i)).db_sid; 
                                
                                //szam
                                stkphone.db_number=rs.getString("val");
                                stkphone.db_number=stkphone.db_number==null?"":stkphone.db_number;
                                //telefon leirasa
                                stkphone.db_note=stkphone.db_number==null?rs.getString("attrname"):(stkphone.db_number.compareTo("")==0?rs.getString("attrname"):rs.getString("valnote"));
                                
                                //fax vagy sem
                                if(idprop.compareTo(id_faxprop)==0)
                                 stkphone.isfax = "1";
                                else
                                 stkphone.isfax = "0";
                                
                                //kapcsolattartohoz tartozo telefon
                                stkphone.db_isperson="1";
                                // personname lets the combined phones vector show whose number
                                // each entry is.
                                stkphone.personname=((stk_conperson)out_pdata.conpersons.get(i)).db_name;
                        
                                stkphone.db_id_address = rs.getString("idaddr");
                                stkphone.db_id_address = stkphone.db_id_address==null?"-1":(((stkphone.db_id_address.compareTo("-1")!=0) && (stkphone.db_id_address.compareTo("")!=0))?stkphone.db_id_address:"-1");
                        
                                stkphone.db_id_origaddress = rs.getString("idaddr");
                                stkphone.db_id_origaddress = stkphone.db_id_origaddress==null?"-1":stkphone.db_id_origaddress;
                                // Person phones are resolved against the partner's addresses,
                                // because only the partner's addresses were loaded.
                                stkphone.address=putil.getAddress(stkphone.db_id_address,out_pdata.addresses);
                                stkphone.db_isaddress=stkphone.address==null?"0":"1"; //van-e hozza cim
                        
                                //datumok
                                //letrehozasi ideje
                                stkphone.db_effectdate = rs.getString("ed");
                                //mod ideje
                                stkphone.db_lastmoddate = rs.getString("md");
                                //lejarati ideje
                                stkphone.db_expdate = rs.getString("xd");
                        
                                //hozzaado felhasznalo
                                stkphone.db_id_usercreat = rs.getString("id_u");
                                //modosito felhasznalo
                                stkphone.db_id_usermod = rs.getString("id_um");
                                //torolo felhasznalo
                                stkphone.db_id_userdel = rs.getString("id_ud");
                                
                                if(stkphone.db_isaddress.compareTo("1")==0)
                                {
                                }
                        
                                out_pdata.phones.add(stkphone);
                            }
                            else if (idprop.compareTo(id_emailprop)==0)
                            {
                                //Email cím, mint tulajdonság
                                stk_property stkprop=new stk_property();
                                
                                //elsődleges azonosító
                                stkprop.db_id=rs.getString("idval");
                                //partner belső azonosítója és partícióazonosítója, amelyre hivatkozik
                                stkprop.db_id_entity=out_pdata.db_id;
                                // E-mail properties take the partner's id and SID as their entity,
                                // while the phones above carry the person's ids.
                                stkprop.db_sid_entity=out_pdata.db_sid;
                                //tulajdonsag azonosítója
                                stkprop.db_id_attr=(rs.getString("idattr"));
                                stkprop.db_id_attr=stkprop.db_id_attr==null?"":stkprop.db_id_attr;
                                //tulajdonsag neve
                                stkprop.db_attrname=(rs.getString("attrname"));
                                stkprop.db_attrname=stkprop.db_attrname==null?"":stkprop.db_attrname;
                                //tulajdonsag ikonjanak neve
                                stkprop.db_attricon=(rs.getString("icon"));
                                stkprop.db_attricon=stkprop.db_attricon==null?"":stkprop.db_attricon;
                                //tulajdonsag ertek
                                stkprop.db_value=(rs.getString("val"));
                                stkprop.db_value=stkprop.db_value==null?"":stkprop.db_value;
                                //tulajdonsag kodja
                                stkprop.db_attridc=rs.getString("attridc");
                                stkprop.db_attridc=stkprop.db_attridc==null?"":stkprop.db_attridc;
                                //tulajdonsag tipusa
                                stkprop.db_type=(rs.getString("attrtype"));
                                stkprop.db_type=stkprop.db_type==null?"0":stkprop.db_type;
                                //tulajdonsag elsődleges vagy sem
                                stkprop.db_attrpri=(rs.getString("attrpri"));
                                stkprop.db_attrpri=stkprop.db_attrpri==null?"":stkprop.db_attrpri;
                                //leiras
                                stkprop.db_note=(rs.getString("valnote"));
                                stkprop.db_note=stkprop.db_note==null?"":stkprop.db_note;
                                
                                //ellenőrző vagy értékfüggvény
                                stkprop.db_attr_validfn=rs.getString("attrvfn");
                                stkprop.db_attr_validfn=stkprop.db_attr_validfn==null?"":stkprop.db_attr_validfn;
                                stkprop.db_attr_validfnp=rs.getString("attrvfnp");
                                stkprop.db_attr_validfnp=stkprop.db_attr_validfnp==null?"":stkprop.db_attr_validfnp;
                    
                                //ha a címhez köthető a tulajdonság
                                stkprop.db_isaddress=rs.getString("isaddr");
                                stkprop.db_isaddress=stkprop.db_isaddress==null?"0":stkprop.db_isaddress;
                                //a címazonosító, amelyre hivatkozik, ha a tulajdonság címhez kötődő
                                stkprop.db_id_address=(rs.getString("idaddr"));
                                stkprop.db_id_address=stkprop.db_id_address==null?"-1":(((stkprop.db_id_address.compareTo("-1")!=0) && (stkprop.db_id_address.compareTo("")!=0))?stkprop.db_id_address:"-1");

                                //mely csoportból jött a tulajdonság
                                stkprop.db_id_group=(rs.getString("idgroup"));
                                stkprop.db_id_group=stkprop.db_id_group==null?"NULL":stkprop.db_id_group;

                                //datumok
                                //letrehozasi ideje
                                stkprop.db_effectdate=rs.getString("ed");
                                //mod ideje
                                stkprop.db_lastmoddate=rs.getString("md");
                                //lejarati ideje
                                stkprop.db_expdate=(rs.getString("xd"));
                                //hozzaado felhasznalo
                                stkprop.db_id_usercreat=(rs.getString("id_u"));
                                //modosito felhasznalo
                                stkprop.db_id_usermod=(rs.getString("id_um"));
                                //torolo felhasznalo
                                stkprop.db_id_userdel=(rs.getString("id_ud"));
                                //a hivatkozott cim
                                stkprop.address=putil.getAddress(stkprop.db_id_address,out_pdata.addresses);
                                stkprop.value=null;

                                //tulajdonsag hozzadasa az email vectorhoz
                                v_emails.addElement(stkprop);
                            }
                            //beosztás
                            else if ((idprop.compareTo(partnerbeosztas_propid)==0) || (idprop.compareTo(firmbeosztas_propid)==0))
                            {
                                ((stk_conperson)out_pdata.conpersons.get(i)).beosztas=rs.getString("langval");
                            }
                            ((stk_conperson)out_pdata.conpersons.get(i)).emails=v_emails;
                       }
	            }
		        else
		        {
		             throw new Exception("msg_dbopfailed");
		        }
		        // Each person's result set is closed before the next person's query runs on the
		        // same SQLE.
		        rs.close();
	   }
           
           // The parameter ids are returned beside the data so callers that save phones or e-mails
           // can map entries back to attribute ids.
           qr.addElement("partnerdata",out_pdata); //teljes fulldata
           qr.addElement("phonepropid",id_phoneprop);
           qr.addElement("faxpropid",id_faxprop);
           qr.addElement("emailpropid",id_emailprop);
	}
	catch(Exception e)
	{
	   sc.log("stkp_getpartnerfulldata error: ", e);
           qr.setJavaMsg(e.getMessage());
           qr.setSuccess(false);
           qr.setStatus("4");
        }

	return qr;
    }

	/**
	 * Returns ids unchanged after checking its trimmed form. The text must be empty or a
	 * comma-separated list of optionally negative integers, with optional spaces around the
	 * commas. "12, -3,40" passes and "12;3" throws msg_dbopfailed. It guards the order's phone and
	 * fax id lists before they are inserted into an IN list.
	 */
	private static String idlist(String ids) throws Exception {
		String t = ids.trim();
		if (t.length() > 0 && !t.matches("-?\\d+(\\s*,\\s*-?\\d+)*")) {
			throw new Exception("msg_dbopfailed");
		}
		return ids;
	}

	/**
	 * Builds the full partner record referenced by an order: addresses, contact
	 * persons, properties, phones and user data, returned under "partnerdata".
	 */
	public QueryResponse stkp_getpartnerfulldatafrom_orderdata(Connection c, Hashtable ht, ord_order_head orderdata, String type) {

		// The type letter selects which order fields are used: "s", "o" and "c" pick their own
		// fields, and any other letter falls to the "b" fields for the address and the contact
		// person. Only the one address and the contact person or persons named by the order are
		// loaded. Attribute values come from STK_PGR_AV filtered to the value ids the order
		// references.
		QueryResponse qr = new QueryResponse();
		Hashtable out_ht = null;
		stk_partner_fulldata out_pdata = new stk_partner_fulldata();
		String pars[] = {"sid", "id"};
		String id_defgroup = null; 	// ID_G  where IDC=PAR_PARTNER_DEFGROUP
		String id_billgroup = null;	// ID_G  where IDC=PAR_PARTNER_BILLGROUP

		String id_phoneprop = null; //PAR_PARTNER_PHONEPROP,
		String id_faxprop = null; //PAR_PARTNER_FAXPROP
		String id_emailprop = null; //PAR_PARTNER_EMAILPROP,
		String id_taxprop = null; //PAR_PARTNER_TAXPROP
		try {
			if (pars != null) {
				for (int i = 0; i < pars.length; i++) {
					if (ht.get(pars[i]) == null) {
						throw new Exception("empty_parameter");
					}
				}
			}
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			String old_sid = (String) ht.get("sid");
			//- 1. lekerdezzuk a partner kozponti adatait  : company id
			QueryResponse pqr = stkp_getpartnerbasedatafromId(c, ht);
			// The base record is read by id and sid together, so the exact partner version the
			// order refers to is used, even when it is no longer active.
			if (pqr == null || pqr.getHt() == null || pqr.getHt().get("partnerdata") == null) {
				throw new Exception("msg_dbopfailed");
			}
			out_pdata.setPartnerdata((stk_partner_data) pqr.getHt().get("partnerdata"));
			//- 2. partner parameters: default group, bill group, phone, fax, email and tax properties
			Hashtable inpardef_ht = new Hashtable();

			// Only session keys are copied, so idclist is the only other key the parameter query
			// can see.
			storeSessionParam(ht, inpardef_ht);

			String idclist = "'PAR_PARTNER_DEFGROUP'"
					+ ",'PAR_PARTNER_BILLGROUP'"
					+ ",'PAR_PARTNER_PHONEPROP'"
					+ ",'PAR_PARTNER_FAXPROP'"
					+ ",'PAR_PARTNER_EMAILPROP'"
					+ ",'PAR_PARTNER_TAXPROP'";
			inpardef_ht.put("idclist", idclist);
			Hashtable propht = new Hashtable();

			// All six parameters are fetched in one UNION query keyed by IDC. A parameter stored
			// twice keeps whichever row the loop sees last.
			ResultSet rsprop = SQLE.executeQuery(
					dbl_sqltxt.decoder(
							"SELECT A.VAL AS VAL,B.IDC FROM {session_schema}.LAW_PAR_V A JOIN "
							+ "(SELECT ID,IDC_N AS IDC FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N IN ({idclist})) B ON A.ID_PAR=B.ID AND A.IV=1 "
							+ "UNION SELECT CAST(A.ID_PARV AS VARCHAR) AS VAL,B.IDC FROM {session_schema}.LAW_PAR_IDV A JOIN "
							+ "(SELECT ID,IDC_N AS IDC FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N IN ({idclist})) B ON A.ID_PAR=B.ID AND A.IV=1"
							, inpardef_ht, false
					)
			);
			while (rsprop != null && rsprop.next()) {
				propht.put(rsprop.getString("idc"), rsprop.getString("val"));
			}
			if (rsprop != null) {
				rsprop.close();
			}
			id_defgroup = (String) propht.get("PAR_PARTNER_DEFGROUP");
			id_billgroup = (String) propht.get("PAR_PARTNER_BILLGROUP");
			id_phoneprop = (String) propht.get("PAR_PARTNER_PHONEPROP");
			id_faxprop = (String) propht.get("PAR_PARTNER_FAXPROP");
			id_emailprop = (String) propht.get("PAR_PARTNER_EMAILPROP");
			id_taxprop = (String) propht.get("PAR_PARTNER_TAXPROP");
			// Missing group, phone, fax and e-mail parameters default to "-1" instead of failing.
			// No attribute row has that id, so the matching branch is simply never taken.
			id_defgroup = id_defgroup == null ? "-1" : id_defgroup;
			id_billgroup = id_billgroup == null ? "-1" : id_billgroup;
			id_phoneprop = id_phoneprop == null ? "-1" : id_phoneprop;
			id_faxprop = id_faxprop == null ? "-1" : id_faxprop;
			id_emailprop = id_emailprop == null ? "-1" : id_emailprop;
			// attrlist restricts the property query to these attribute ids. For example, phone,
			// fax, e-mail and tax ids 11 to 14 give "11,12,13,14".
			String attrlist = id_phoneprop + "," + id_faxprop + "," + id_emailprop + "," + id_taxprop;
			// Type "s" takes db_id_addresss, "o" takes db_id_addresso, "c" takes db_id_addressc,
			// and anything else takes db_id_addressb.
			String idaddress = type.compareTo("s")==0?orderdata.db_id_addresss:(type.compareTo("o")==0?orderdata.db_id_addresso:(type.compareTo("c")==0?orderdata.db_id_addressc:orderdata.db_id_addressb));
			// With no address id on the order, out_pdata.addresses keeps the value
			// stk_partner_fulldata created it with.
			if (idaddress != null ) {
				ht.put("idaddress", idaddress);
				// The address is selected by the partner SID and its ID with no IV filter. The
				// address stored on the order is therefore found even after its row was set
				// inactive.
				ResultSet rs = SQLE.executeQuery(
						dbl_sqltxt.decoder(
								"SELECT "
								+ "CAST(AD.ID AS VARCHAR) AS ID,"
								+ "CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS,"
								+ "CAST(AD.ID_P AS VARCHAR) AS IDPARTNER,"
								+ "AD.N AS ADDRNAME,AD.Z AS ZIP,AD.V AS CITY,AD.U AS STREET,AD.O AS COUNTRY,AD.M AS COUNTY,AD.S AS STATE,AD.CMT AS NOTE,"
								+ "to_char(AD.ED,'{timeformat}') AS ED,to_char(AD.MD,'{timeformat}') AS MD,to_char(AD.XD,'{timeformat}') AS XD,"
								+ "CAST(AD.ID_U AS VARCHAR) AS ID_U,CAST(AD.ID_UM AS VARCHAR) AS ID_UM,CAST(AD.ID_UD AS VARCHAR) AS ID_UD, "
								+ "CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,"
								+ "CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,"
								+ "CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,"
								+ "CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,"
								+ "CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER,"
								+ "CAST(AD.SID_AD AS VARCHAR) AS SID_AD,"
								+ "substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code "
								+ "FROM {session_schema}.STK_P_AD AD "
								+ "LEFT JOIN {session_schema}.ALL_REG REG_CC ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O  "
								+ "WHERE AD.SID_E = {sid} AND AD.ID = {idaddress} "
								+ "ORDER BY 5,4", ht));
				if (rs == null) {
					throw new Exception("msg_dbopfailed");
				}
				out_pdata.addresses = new Vector<stk_address>();
				while (rs.next()) {
					stk_address stkaddress = new stk_address();
					stkaddress.db_id = rs.getString("id");
					stkaddress.db_sid_address = rs.getString("sid_ad");
					stkaddress.db_id_partner = rs.getString("idpartner");
					stkaddress.db_sid_partner = rs.getString("sidpartner");
					stkaddress.db_addrname = rs.getString("addrname");
					stkaddress.db_addrname = stkaddress.db_addrname == null ? "" : stkaddress.db_addrname;
					stkaddress.db_note = rs.getString("note");
					stkaddress.db_note = stkaddress.db_note == null ? "" : stkaddress.db_note;
					stkaddress.db_zip = rs.getString("zip");
					stkaddress.db_zip = stkaddress.db_zip == null ? "" : stkaddress.db_zip;
					stkaddress.db_city = rs.getString("city");
					stkaddress.db_city = stkaddress.db_city == null ? "" : stkaddress.db_city;
					stkaddress.db_street = rs.getString("street");
					stkaddress.db_street = stkaddress.db_street == null ? "" : stkaddress.db_street;
					stkaddress.db_county = rs.getString("county");
					stkaddress.db_county = stkaddress.db_county == null ? "" : stkaddress.db_county;
					stkaddress.db_country = rs.getString("country");
					stkaddress.db_country = stkaddress.db_country == null ? "" : stkaddress.db_country;
					stkaddress.db_state = rs.getString("state");
					stkaddress.db_state = stkaddress.db_state == null ? "" : stkaddress.db_state;
					stkaddress.db_iscomp = rs.getString("iscomp");
					stkaddress.db_iscomp = stkaddress.db_iscomp == null ? "" : stkaddress.db_iscomp;
					stkaddress.db_iscarry = rs.getString("iscarry");
					stkaddress.db_iscarry = stkaddress.db_iscarry == null ? "" : stkaddress.db_iscarry;
					stkaddress.db_isbill = rs.getString("isbill");
					stkaddress.db_isbill = stkaddress.db_isbill == null ? "" : stkaddress.db_isbill;
					stkaddress.db_ismail = rs.getString("ismail");
					stkaddress.db_ismail = stkaddress.db_ismail == null ? "" : stkaddress.db_ismail;
					stkaddress.db_effectdate = rs.getString("ed");
					stkaddress.db_lastmoddate = rs.getString("md");
					stkaddress.db_expdate = rs.getString("xd");
					stkaddress.db_id_usercreat = rs.getString("id_u");
					stkaddress.db_id_usermod = rs.getString("id_um");
					stkaddress.db_id_userdel = rs.getString("id_ud");
					stkaddress.db_country_code = rs.getString("country_code");
					out_pdata.addresses.add(stkaddress);
				}
				rs.close();
			}
			// The contact person is chosen by the same type mapping: db_id_cps, db_id_cpo,
			// db_id_cpc, or db_id_cpb for anything else.
			String idconperson = type.compareTo("s")==0?orderdata.db_id_cps:(type.compareTo("o")==0?orderdata.db_id_cpo:(type.compareTo("c")==0?orderdata.db_id_cpc:orderdata.db_id_cpb));
			if (idconperson != null) {
				ht.put("idconperson", idconperson);
				// As with the address, there is no IV filter. PS=1 and SID_P={sid} ensure the id
				// names a contact person of this partner.
				ResultSet rs = SQLE.executeQuery(
						dbl_sqltxt.decoder(
								"SELECT "
								+ "CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,SN,CAST(SID AS VARCHAR) AS SID,"
								+ "to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,"
								+ "CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,"
								+ "CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,"
								+ "CAST(SID_P AS VARCHAR) AS SID_P,"
								+ "CAST(ID_PAD AS VARCHAR) AS ID_PAD "
								+ "FROM {session_schema}.STK_P "
								+ "WHERE PS=1 AND SID_P = {sid} AND ID ={idconperson} "
								+ "ORDER BY 2"
								, ht));
				if (rs == null) {
					throw new Exception("msg_dbopfailed");
				}
				out_pdata.conpersons = new Vector<stk_conperson>();

				while (rs.next()) {
					stk_conperson person = new stk_conperson();
					person.db_id = rs.getString("id");
					person.db_sid = rs.getString("sid");
					person.db_name = rs.getString("n");
					person.db_name = person.db_name == null ? "" : person.db_name;
					person.emails = null;
					person.db_note = rs.getString("cmt");
					person.db_note = person.db_note == null ? "" : person.db_note;
					person.db_iconname = rs.getString("ic");
					person.db_iconname = person.db_iconname == null ? "person" : person.db_iconname;
					person.db_searchname = rs.getString("sn");
					person.db_searchname = person.db_searchname == null ? "person" : person.db_searchname;
					person.db_id_partner = out_pdata.db_id;
					person.db_sid_partner = out_pdata.db_sid;
					person.db_id_address = rs.getString("id_pad");
					// Same normalisation as elsewhere, written as the opposite test: "-1" or ""
					// gives "-1", and any other id is kept.
					person.db_id_address = person.db_id_address == null ? "-1" : ((person.db_id_address.compareTo("-1") == 0 || person.db_id_address.compareTo("") == 0) ? "-1" : person.db_id_address);
					person.address = putil.getAddress(person.db_id_address, out_pdata.addresses);
					person.db_effectdate = rs.getString("ed");
					person.db_lastmoddate = rs.getString("md");
					person.db_expdate = rs.getString("xd");
					person.db_id_usercreat = rs.getString("id_u");
					person.db_id_usermod = rs.getString("id_um");
					person.db_id_userdel = rs.getString("id_ud");
					out_pdata.conpersons.add(person);
				}
				rs.close();
			}
			// for type "o" the contact person in db_id_cpoo is loaded as well
			if (type.compareTo("o") == 0 && (idconperson = orderdata.db_id_cpoo) != null) {
				// For type "o" the second person from db_id_cpoo is appended to the same vector.
				// The vector is created here when the first lookup had no id.
				ht.put("idconperson", idconperson);
				ResultSet rs = SQLE.executeQuery(
						dbl_sqltxt.decoder(
								"SELECT "
								+ "CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,SN,CAST(SID AS VARCHAR) AS SID,"
								+ "to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,"
								+ "CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,"
								+ "CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,"
								+ "CAST(SID_P AS VARCHAR) AS SID_P,"
								+ "CAST(ID_PAD AS VARCHAR) AS ID_PAD "
								+ "FROM {session_schema}.STK_P "
								+ "WHERE PS=1 AND SID_P = {sid} AND ID ={idconperson} "
								+ "ORDER BY 2"
								, ht));
				if (rs == null) {
					throw new Exception("msg_dbopfailed");
				}
				if (out_pdata.conpersons == null) {
					out_pdata.conpersons = new Vector<stk_conperson>();
				}

				while (rs.next()) {
					stk_conperson person = new stk_conperson();
					person.db_id = rs.getString("id");
					person.db_sid = rs.getString("sid");
					person.db_name = rs.getString("n");
					person.db_name = person.db_name == null ? "" : person.db_name;
					person.emails = null;
					person.db_note = rs.getString("cmt");
					person.db_note = person.db_note == null ? "" : person.db_note;
					person.db_iconname = rs.getString("ic");
					person.db_iconname = person.db_iconname == null ? "person" : person.db_iconname;
					person.db_searchname = rs.getString("sn");
					person.db_searchname = person.db_searchname == null ? "person" : person.db_searchname;
					person.db_id_partner = out_pdata.db_id;
					person.db_sid_partner = out_pdata.db_sid;
					person.db_id_address = rs.getString("id_pad");
					person.db_id_address = person.db_id_address == null ? "-1" : ((person.db_id_address.compareTo("-1") == 0 || person.db_id_address.compareTo("") == 0) ? "-1" : person.db_id_address);
					person.address = putil.getAddress(person.db_id_address, out_pdata.addresses);
					person.db_effectdate = rs.getString("ed");
					person.db_lastmoddate = rs.getString("md");
					person.db_expdate = rs.getString("xd");
					person.db_id_usercreat = rs.getString("id_u");
					person.db_id_usermod = rs.getString("id_um");
					person.db_id_userdel = rs.getString("id_ud");
					out_pdata.conpersons.add(person);
				}
				rs.close();
			}
			// filter for the phone/fax values referenced by the order
			String attrids = "";
			// Builds the value filter. For "s" the phone and fax id lists are joined; for example,
			// phones "5,6" and fax "9" give " ID IN (5,6,9) ". When db_t1 is set, its text is
			// added as an alternative, giving "( ID IN (5,6,9)  OR VAL='x') ", or " VAL='x' " when
			// there are no ids. Quotes in the text are doubled first.
			if (type.compareTo("s")==0) {
				if (orderdata.db_id_phones != null) {
					attrids += idlist(orderdata.db_id_phones);
				}
				if (orderdata.db_id_faxs != null) {
					attrids += (attrids.length() > 0 ? "," : "") + idlist(orderdata.db_id_faxs);
				}
				attrids = (attrids.length() > 0 ? " ID IN (" + attrids + ") " : "");
				if (orderdata.db_t1 != null && orderdata.db_t1.trim().length() > 0) {
					attrids = (attrids.length() > 0 ? "(" + attrids + " OR VAL='" : " VAL='") + orderdata.db_t1.replace("'", "''") + (attrids.length() > 0 ? "') " : "' ");
				}
			} else
			if (type.compareTo("o")==0) {
				// Type "o" builds the same filter from db_id_phoneo, db_id_faxo and db_t2.
				if (orderdata.db_id_phoneo != null) {
					attrids += idlist(orderdata.db_id_phoneo);
				}
				if (orderdata.db_id_faxo != null) {
					attrids += (attrids.length() > 0 ? "," : "") + idlist(orderdata.db_id_faxo);
				}
				attrids = (attrids.length() > 0 ? " ID IN (" + attrids + ") " : "");
				if (orderdata.db_t2 != null && orderdata.db_t2.trim().length() > 0) {
					attrids = (attrids.length() > 0 ? "(" + attrids + " OR VAL='" : " VAL='") + orderdata.db_t2.replace("'", "''") + (attrids.length() > 0 ? "') " : "' ");
				}
			}
			else
			if (type.compareTo("c")==0) {
				// Types "c" and "b" use only their id lists, with no text alternative.
				if (orderdata.db_id_phonec != null) {
					attrids += idlist(orderdata.db_id_phonec);
				}
				if (orderdata.db_id_faxc != null) {
					attrids += (attrids.length() > 0 ? "," : "") + idlist(orderdata.db_id_faxc);
				}
				attrids = (attrids.length() > 0 ? " ID IN (" + attrids + ") " : "");
			}
			else
			if (type.compareTo("b")==0) {
				if (orderdata.db_id_phoneb != null) {
					attrids += idlist(orderdata.db_id_phoneb);
				}
				if (orderdata.db_id_faxb != null) {
					attrids += (attrids.length() > 0 ? "," : "") + idlist(orderdata.db_id_faxb);
				}
				attrids = (attrids.length() > 0 ? " ID IN (" + attrids + ") " : "");
			}
			// An empty filter becomes ID IN (0). The left join then still lists every attribute
			// but with empty values, so no phones are produced while e-mail and tax attributes
			// appear as empty properties.
			if (attrids.length() == 0) attrids = " ID IN (0) ";
			ht.put("attrlist", attrlist);
			ht.put("attridlist", attrids);

			bl_stk_services stksrv = new bl_stk_services();
			// user_id in the caller's ht is set to the base row's ID_UM, so loaduserdata loads the
			// last modifier of that version.
			ht.put("user_id", out_pdata.db_id_usermod);

			out_pdata.userdata = stksrv.loaduserdata(c, ht);

			// Lists only attributes in {attrlist} with TY below 3, joined to STK_PGR_AV rows
			// matching {attridlist}. The attribute name comes from ALL_REG by ID_REG, and no
			// langval column is selected. Both this template and the parameter query are decoded
			// with the extra false argument.
			ResultSet rs = SQLE.executeQuery(
					dbl_sqltxt.decoder(
							"SELECT "
							+ "C.IDATTR,C.ATTRNAME,C.ICON,CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS VAL, C.ATTRIDC,"
							+ "CASE WHEN C.IDVAL IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.IDVAL AS VARCHAR) END AS IDVAL,"
							+ "C.ATTRTYPE,C.ATTRPRI,CAST(C.IDGROUP AS VARCHAR)AS IDGROUP,C.VALNOTE,CAST(C.IAD AS VARCHAR) AS ISADDR,"
							+ "CAST(C.ID_AD AS VARCHAR) AS IDADDR,C.ATTRVFN,C.ATTRVFNP,"
							+ "C.MD,C.ED,C.XD,C.ID_U,C.ID_UM,C.ID_UD,C.IP,C.ATTRNOTE "
							+ "FROM (SELECT CAST(B.ATTRID AS VARCHAR) AS IDATTR,B.ATTRNAME,B.ICON,A.VAL,B.ATTRIDC,CAST(B.IP AS VARCHAR) AS IP,"
							+ "B.CMT AS ATTRNOTE, A.ID AS IDVAL,CAST(B.ATTRTY AS VARCHAR) AS ATTRTYPE,CAST(B.PRI AS VARCHAR) AS ATTRPRI,A.CMT AS VALNOTE,"
							+ "to_char(A.MD,'{timeformat}') AS MD,to_char(A.ED,'{timeformat}') AS ED,"
							+ "to_char(A.XD,'{timeformat}') AS XD, CAST(A.ID_U AS VARCHAR) AS ID_U, "
							+ "CAST(A.ID_UM AS VARCHAR) AS ID_UM, CAST(A.ID_UD AS VARCHAR) AS ID_UD, "
							+ "B.V_FN AS ATTRVFN,B.V_FN_P AS ATTRVFNP,B.IAD,A.ID_AD,B.IDGROUP "
							+ "FROM (SELECT CAST(C.ID_G AS VARCHAR) AS IDGROUP,CAST(C.ID AS VARCHAR) AS ATTRID,"
							+ "CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON,C.IP,C.CMT, "
							+ "D.{lang} AS ATTRNAME,C.PRI,C.IAD,C.ID AS ATTRID_NUM "
							+ "FROM {session_schema}.STK_PGR_A C JOIN {session_schema}.ALL_REG D ON C.ID_REG=D.ID "
							+ "WHERE C.TY<3 AND C.ID IN ({attrlist})) B "
							+ "LEFT OUTER JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE {attridlist}) A ON B.ATTRID_NUM=A.ID_A) C  "
							+ "ORDER BY 8,7,2", ht, false));
			if (rs == null) {
				throw new Exception("msg_dbopfailed");
			}
			out_pdata.baseproperties = new Vector<stk_property>();
			out_pdata.properties = new Vector<stk_property>();
			out_pdata.phones = new Vector<stk_phone>();

			while (rs.next()) {
				String idgroup = rs.getString("idgroup");
				String idprop = rs.getString("idattr");
				// There is no separate e-mail branch here. E-mail and tax values land in
				// properties or baseproperties depending on their group, and only phone and fax
				// values become stk_phone entries.
				if ((idprop.compareTo(id_phoneprop) == 0 || idprop.compareTo(id_faxprop) == 0)) {
					// empty phone/fax values are skipped
					if (rs.getString("val").compareTo("") == 0) {
						continue;
					}
					stk_phone stkphone = new stk_phone();
					stkphone.db_id = rs.getString("idval");
					stkphone.db_id_partner = out_pdata.db_id;
					stkphone.db_sid_partner = out_pdata.db_sid;
					stkphone.db_number = rs.getString("val");
					stkphone.db_number = stkphone.db_number == null ? "" : stkphone.db_number;
					stkphone.db_note = stkphone.db_number == null ? rs.getString("attrname") : (stkphone.db_number.compareTo("") == 0 ? rs.getString("attrname") : rs.getString("valnote"));
					if (idprop.compareTo(id_faxprop) == 0) {
						stkphone.isfax = "1";
					} else {
						stkphone.isfax = "0";
					}
					stkphone.db_isperson = "0";
					stkphone.personname = null;
					stkphone.db_id_address = rs.getString("idaddr");
					stkphone.db_id_address = stkphone.db_id_address == null ? "-1" : ((stkphone.db_id_address.compareTo("-1") == 0 || stkphone.db_id_address.compareTo("") == 0) ? "-1" : stkphone.db_id_address);
					stkphone.db_id_origaddress = rs.getString("idaddr");
					stkphone.db_id_origaddress = stkphone.db_id_origaddress == null ? "-1" : stkphone.db_id_origaddress;
					// The phone's address is resolved against the single order address when one
					// was loaded, so any other id gives db_isaddress "0".
					stkphone.address = putil.getAddress(stkphone.db_id_address, out_pdata.addresses);
					stkphone.db_isaddress = stkphone.address == null ? "0" : "1";
					stkphone.db_effectdate = rs.getString("ed");
					stkphone.db_lastmoddate = rs.getString("md");
					stkphone.db_expdate = rs.getString("xd");
					stkphone.db_id_usercreat = rs.getString("id_u");
					stkphone.db_id_usermod = rs.getString("id_um");
					stkphone.db_id_userdel = rs.getString("id_ud");
					out_pdata.phones.add(stkphone);

				} else {
					// default and bill group attributes are base properties
					if (idgroup.compareTo(id_defgroup) == 0 || idgroup.compareTo(id_billgroup) == 0) {
						// Values of default or billing group attributes are stored as base
						// properties, with the same field defaults as the full loader.
						stk_property stkprop = new stk_property();
						stkprop.db_id = rs.getString("idval");
						stkprop.db_id_entity = out_pdata.db_id;
						stkprop.db_sid_entity = out_pdata.db_sid;
						stkprop.db_id_attr = rs.getString("idattr");
						stkprop.db_id_attr = stkprop.db_id_attr == null ? "" : stkprop.db_id_attr;
						stkprop.db_attrname = rs.getString("attrname");
						stkprop.db_attrname = stkprop.db_attrname == null ? "" : stkprop.db_attrname;
						stkprop.db_attricon = rs.getString("icon");
						stkprop.db_attricon = stkprop.db_attricon == null ? "" : stkprop.db_attricon;
						stkprop.db_value = rs.getString("val");
						stkprop.db_value = stkprop.db_value == null ? "" : stkprop.db_value;
						stkprop.db_attridc = rs.getString("attridc");
						stkprop.db_attridc = stkprop.db_attridc == null ? "" : stkprop.db_attridc;
						stkprop.db_type = rs.getString("attrtype");
						stkprop.db_type = stkprop.db_type == null ? "0" : stkprop.db_type;
						stkprop.db_attrpri = rs.getString("attrpri");
						stkprop.db_attrpri = stkprop.db_attrpri == null ? "" : stkprop.db_attrpri;
						stkprop.db_note = rs.getString("valnote");
						stkprop.db_note = stkprop.db_note == null ? "" : stkprop.db_note;
						stkprop.db_attr_validfn = rs.getString("attrvfn");
						stkprop.db_attr_validfn = stkprop.db_attr_validfn == null ? "" : stkprop.db_attr_validfn;
						stkprop.db_attr_validfnp = rs.getString("attrvfnp");
						stkprop.db_attr_validfnp = stkprop.db_attr_validfnp == null ? "" : stkprop.db_attr_validfnp;
						stkprop.db_isaddress = rs.getString("isaddr");
						stkprop.db_isaddress = stkprop.db_isaddress == null ? "0" : stkprop.db_isaddress;
						stkprop.db_id_address = rs.getString("idaddr");
						stkprop.db_id_address = stkprop.db_id_address == null ? "-1" : ((stkprop.db_id_address.compareTo("-1") == 0 || stkprop.db_id_address.compareTo("") == 0) ? "-1" : stkprop.db_id_address);
						stkprop.db_id_group = rs.getString("idgroup");
						stkprop.db_id_group = stkprop.db_id_group == null ? "NULL" : stkprop.db_id_group;
						stkprop.db_groupname = "";
						stkprop.db_effectdate = rs.getString("ed");
						stkprop.db_lastmoddate = rs.getString("md");
						stkprop.db_expdate = rs.getString("xd");
						stkprop.db_id_usercreat = rs.getString("id_u");
						stkprop.db_id_usermod = rs.getString("id_um");
						stkprop.db_id_userdel = rs.getString("id_ud");
						stkprop.address = putil.getAddress(stkprop.db_id_address, out_pdata.addresses);
						stkprop.value = null;
						out_pdata.baseproperties.add(stkprop);

					} else {
						stk_property stkprop = new stk_property();
						stkprop.db_id = rs.getString("idval");
						stkprop.db_id_entity = out_pdata.db_id;
						stkprop.db_sid_entity = out_pdata.db_sid;
						stkprop.db_id_attr = rs.getString("idattr");
						stkprop.db_id_attr = stkprop.db_id_attr == null ? "" : stkprop.db_id_attr;
						stkprop.db_attrname = rs.getString("attrname");
						stkprop.db_attrname = stkprop.db_attrname == null ? "" : stkprop.db_attrname;
						stkprop.db_attricon = rs.getString("icon");
						stkprop.db_attricon = stkprop.db_attricon == null ? "" : stkprop.db_attricon;
						stkprop.db_value = rs.getString("val");
						stkprop.db_value = stkprop.db_value == null ? "" : stkprop.db_value;
						stkprop.db_attridc = rs.getString("attridc");
						stkprop.db_attridc = stkprop.db_attridc == null ? "" : stkprop.db_attridc;
						stkprop.db_type = rs.getString("attrtype");
						stkprop.db_type = stkprop.db_type == null ? "0" : stkprop.db_type;
						stkprop.db_attrpri = rs.getString("attrpri");
						stkprop.db_attrpri = stkprop.db_attrpri == null ? "" : stkprop.db_attrpri;
						stkprop.db_note = rs.getString("valnote");
						stkprop.db_note = stkprop.db_note == null ? "" : stkprop.db_note;
						stkprop.db_attr_validfn = rs.getString("attrvfn");
						stkprop.db_attr_validfn = stkprop.db_attr_validfn == null ? "" : stkprop.db_attr_validfn;
						stkprop.db_attr_validfnp = rs.getString("attrvfnp");
						stkprop.db_attr_validfnp = stkprop.db_attr_validfnp == null ? "" : stkprop.db_attr_validfnp;
						stkprop.db_isaddress = rs.getString("isaddr");
						stkprop.db_isaddress = stkprop.db_isaddress == null ? "0" : stkprop.db_isaddress;
						stkprop.db_id_address = rs.getString("idaddr");
						stkprop.db_id_address = stkprop.db_id_address == null ? "-1" : ((stkprop.db_id_address.compareTo("-1") == 0 || stkprop.db_id_address.compareTo("") == 0) ? "-1" : stkprop.db_id_address);
						stkprop.db_id_group = rs.getString("idgroup");
						stkprop.db_id_group = stkprop.db_id_group == null ? "NULL" : stkprop.db_id_group;
						stkprop.db_groupname = "";
						stkprop.db_effectdate = rs.getString("ed");
						stkprop.db_lastmoddate = rs.getString("md");
						stkprop.db_expdate = rs.getString("xd");
						stkprop.db_id_usercreat = rs.getString("id_u");
						stkprop.db_id_usermod = rs.getString("id_um");
						stkprop.db_id_userdel = rs.getString("id_ud");
						stkprop.address = putil.getAddress(stkprop.db_id_address, out_pdata.addresses);
						stkprop.value = null;
						out_pdata.properties.add(stkprop);
					}
				}
			}
			rs.close();
			// Only partnerdata is returned; the parameter ids are not added to the response here.
			qr.addElement("partnerdata", out_pdata);
		} catch (Exception e) {
			sc.log("stkp_getpartnerfulldata from orderdata error: ", e);
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
/*************************************************************************
 * Partner teljes adatainak lekérdezése /id alapjan/
 * Kötelező paraméterek a ht-ben: sid, id
 *************************************************************************/
public QueryResponse stkp_getpartnerfulldatafromId_quick(Connection c,Hashtable ht,String idaddress,String email,String idconperson)
{	
	// Takes the address id, an e-mail text and a contact person id as arguments. Only that address
	// and that person are loaded, and attribute values are read for the partner's exact id and
	// SID. The person's e-mails can be limited to one exact value. sid, id and the two optional
	// ids are checked as integers before any of them reaches a query.
	QueryResponse qr = new QueryResponse();
	Hashtable out_ht = null; 
	stk_partner_fulldata out_pdata = new stk_partner_fulldata();
	String par[]={"sid","id"},id_defgroup=null,id_billgroup=null,id_phoneprop=null,id_faxprop=null,id_emailprop=null,id_taxprop=null;
	try{
		if (par!=null) for (int i=0;i<par.length;i++) if (ht.get(par[i])==null) throw new Exception ("empty_parameter");
		// checkNumericId throws empty_parameter for null and NumberFormatException for anything
		// Long.parseLong rejects, such as "12a". Both end in the catch with status "4".
		checkNumericId(ht.get("sid"));
		checkNumericId(ht.get("id"));
		if (idaddress!=null) checkNumericId(idaddress);
		if (idconperson!=null) checkNumericId(idconperson);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c); SQLE.setSessionid((String)ht.get("session_sessionid"));
			String old_sid = (String)ht.get("sid");
		//STK_P adatainak lekérdezése
		QueryResponse pqr = stkp_getpartnerbasedatafromId(c,ht);
		// The base record comes from stkp_getpartnerbasedatafromId, which also loads the last
		// modifier's user data and sets "user_id" in ht.
		if (pqr==null||pqr.getHt()==null||pqr.getHt().get("partnerdata")==null) throw new Exception ("msg_dbopfailed");
		out_pdata.setPartnerdata((stk_partner_data)pqr.getHt().get("partnerdata"));
		//paraméterek lekérdezése
		ResultSet rsprop;
		Hashtable inpardef_ht = new Hashtable(); storeSessionParam(ht,inpardef_ht);
		String idclist="'PAR_PARTNER_DEFGROUP',"+
		"'PAR_PARTNER_BILLGROUP',"+
		"'PAR_PARTNER_PHONEPROP',"+
		"'PAR_PARTNER_FAXPROP',"+
		"'PAR_PARTNER_EMAILPROP',"+
		"'PAR_PARTNER_TAXPROP'";
		inpardef_ht.put("idclist",idclist);Hashtable propht = new Hashtable();
		// Same one-query lookup of the six parameters as the order variant, keyed by IDC in
		// propht.
		rsprop =SQLE.executeQuery(dbl_sqltxt.decoder("SELECT A.VAL AS VAL,B.IDC FROM {session_schema}.LAW_PAR_V A JOIN (SELECT ID,IDC_N AS IDC FROM {session_schema}."+
		"LAW_PAR WHERE IV=1 AND IDC_N IN ({idclist})) B ON A.ID_PAR=B.ID AND A.IV=1 UNION SELECT CAST(A.ID_PARV AS VARCHAR) AS VAL,B.IDC FROM {session_schema}."+
		"LAW_PAR_IDV A JOIN (SELECT ID,IDC_N AS IDC FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N IN ({idclist})) B ON A.ID_PAR=B.ID AND A.IV=1",inpardef_ht,false));			
		while (rsprop!=null&&rsprop.next()) propht.put(rsprop.getString("idc"),rsprop.getString("val"));
		if (rsprop!=null) rsprop.close();
		id_defgroup		=( String )propht.get("PAR_PARTNER_DEFGROUP");			
		id_billgroup	=( String )propht.get("PAR_PARTNER_BILLGROUP");
		id_phoneprop	=( String )propht.get("PAR_PARTNER_PHONEPROP");
		id_faxprop		=( String )propht.get("PAR_PARTNER_FAXPROP");
		id_emailprop	=( String )propht.get("PAR_PARTNER_EMAILPROP");
		id_taxprop			=( String )propht.get("PAR_PARTNER_TAXPROP");
		ResultSet rs;
		// Missing parameters default to "-1" so the comparisons below never see null for these
		// five ids.
		id_defgroup					=id_defgroup==null?					"-1":id_defgroup;
		id_billgroup				=id_billgroup==null?				"-1":id_billgroup;
		id_phoneprop				=id_phoneprop==null?				"-1":id_phoneprop;
		id_faxprop					=id_faxprop==null?					"-1":id_faxprop;
		id_emailprop				=id_emailprop==null?				"-1":id_emailprop;
		String attrlist=id_phoneprop+","+id_faxprop+","+id_emailprop+","+id_taxprop;
		////////////////////////////////////////////////////////////////////////////////////////////////
		if (idaddress!=null) {ht.put("idaddress",idaddress);
		////////címek összegyüjtése
					rs=SQLE.executeQuery(dbl_sqltxt.decoder(	//address
		"SELECT CAST(AD.ID AS VARCHAR) AS ID,"+
		"CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS,"+
		"CAST(AD.ID_P AS VARCHAR) AS IDPARTNER,"+
		"AD.N AS ADDRNAME,"+
		"AD.Z AS ZIP,"+
		"AD.V AS CITY,"+
		"AD.U AS STREET,"+
		"AD.O AS COUNTRY,"+
		"AD.M AS COUNTY,"+
		"AD.S AS STATE,"+
		"AD.CMT AS NOTE,"+
		"to_char(AD.ED,'{timeformat}') AS ED,"+ //effectdate
		"to_char(AD.MD,'{timeformat}') AS MD,"+ //lastmoddate
		"to_char(AD.XD,'{timeformat}') AS XD,"+ //expdate
		"CAST(AD.ID_U AS VARCHAR) AS ID_U,"+
		"CAST(AD.ID_UM AS VARCHAR) AS ID_UM,"+
		"CAST(AD.ID_UD AS VARCHAR) AS ID_UD, "+
		"CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,"+ 
		"CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,"+
		"CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,"+
		"CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,"+
		"CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER,"+
		"CAST(AD.SID_AD AS VARCHAR) AS SID_AD,"+
		"substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code "+
		"FROM {session_schema}.STK_P_AD AD "+
		"LEFT JOIN {session_schema}.ALL_REG REG_CC ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O "+
		" WHERE AD.SID_E = {sid} AND AD.ID = {idaddress} ORDER BY 5,4",ht));
		// This runs only when idaddress was given. Otherwise no address query runs and
		// out_pdata.addresses keeps its initial value.
		if (rs==null) throw new Exception ("msg_dbopfailed");
		out_pdata.addresses = new Vector();
		// The query selects by ID, so at most one address is loaded, with no IV filter.
		while (rs.next()) {
			stk_address stkaddress = new stk_address();
			stkaddress.db_id				=		rs.getString("id");
			stkaddress.db_sid_address		=		rs.getString("sid_ad");
			stkaddress.db_id_partner		=		rs.getString("idpartner");
			stkaddress.db_sid_partner		=		rs.getString("sidpartner");
			stkaddress.db_addrname			=		rs.getString("addrname");		stkaddress.db_addrname			= stkaddress.db_addrname			==null?"":stkaddress.db_addrname;
			stkaddress.db_note				=		rs.getString("note");			stkaddress.db_note				= stkaddress.db_note				==null?"":stkaddress.db_note;
			stkaddress.db_zip				=		rs.getString("zip");				stkaddress.db_zip				= stkaddress.db_zip 				==null?"":stkaddress.db_zip;
			stkaddress.db_city				=		rs.getString("city");			stkaddress.db_city				= stkaddress.db_city				==null?"":stkaddress.db_city;
			stkaddress.db_street			=		rs.getString("street");			stkaddress.db_street			= stkaddress.db_street				==null?"":stkaddress.db_street;
			stkaddress.db_county			=		rs.getString("county");			stkaddress.db_county			= stkaddress.db_county				==null?"":stkaddress.db_county;
			stkaddress.db_country			=		rs.getString("country");			stkaddress.db_country			= stkaddress.db_country				==null?"":stkaddress.db_country;
			stkaddress.db_state				=		rs.getString("state");			stkaddress.db_state				= stkaddress.db_state				==null?"":stkaddress.db_state;
			stkaddress.db_iscomp			= rs.getString("iscomp");			stkaddress.db_iscomp			= stkaddress.db_iscomp 					==null?"":stkaddress.db_iscomp;
			stkaddress.db_iscarry			= rs.getString("iscarry");			stkaddress.db_iscarry			= stkaddress.db_iscarry 				==null?"":stkaddress.db_iscarry;
			stkaddress.db_isbill			= rs.getString("isbill");			stkaddress.db_isbill			= stkaddress.db_isbill 					==null?"":stkaddress.db_isbill;
			stkaddress.db_ismail			= rs.getString("ismail");			stkaddress.db_ismail			= stkaddress.db_ismail 					==null?"":stkaddress.db_ismail;
			stkaddress.db_effectdate		=		rs.getString("ed");
			stkaddress.db_lastmoddate		=		rs.getString("md");
			stkaddress.db_expdate			=		rs.getString("xd");
			stkaddress.db_id_usercreat		=		rs.getString("id_u");
			stkaddress.db_id_usermod		=		rs.getString("id_um");
			stkaddress.db_id_userdel		=		rs.getString("id_ud");
			stkaddress.db_country_code		=		rs.getString("country_code");
			out_pdata.addresses.add(stkaddress);}rs.close();
		//////////kontakt személyek összegyüjtése
		}if (idconperson!=null) {ht.put("idconperson",idconperson);
		// The person is selected by id with PS=1 under the partner's SID, without an IV filter.
		rs=SQLE.executeQuery(dbl_sqltxt.decoder(
		"SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,SN,CAST(SID AS VARCHAR) AS SID,"+
		"to_char(ED,'{timeformat}') AS ED,"+ //keletkezés dátuma
		"to_char(MD,'{timeformat}') AS MD,"+ //utolsó módosítás dátuma
		"to_char(XD,'{timeformat}') AS XD,"+ //érvényesség vége
		"CAST(ID_U AS VARCHAR) AS ID_U,"+
		"CAST(ID_UM AS VARCHAR) AS ID_UM,"+
		"CAST(ID_UD AS VARCHAR) AS ID_UD,"+
		"CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,"+
		"CAST(SID_P AS VARCHAR) AS SID_P,"+
		"CAST(ID_PAD AS VARCHAR) AS ID_PAD "+
		"FROM {session_schema}.STK_P WHERE PS=1 AND SID_P = {sid} AND ID ={idconperson} ORDER BY 2",ht));
		if (rs==null) throw new Exception ("msg_dbopfailed");
		out_pdata.conpersons = new Vector();
		while (rs.next()) {
			stk_conperson person = new stk_conperson();
			person.db_id				= 		rs.getString("id");
			person.db_sid				= 		rs.getString("sid");
			person.db_name 				=		rs.getString("n");				          person.db_name 				  = person.db_name 				   ==null?"": person.db_name;
			person.emails 				= null;
			person.db_note				= 		rs.getString("cmt");			        person.db_note				  = person.db_note				   ==null?"": person.db_note;
			person.db_iconname 			=		rs.getString("ic");			          person.db_iconname 			  = person.db_iconname 			   ==null?"person":person.db_iconname;
			person.db_searchname 		= 		rs.getString("sn");			          person.db_searchname 	    = person.db_searchname   		 ==null?"person": person.db_searchname;
			person.db_id_partner		=		out_pdata.db_id;		
			person.db_sid_partner		=		out_pdata.db_sid;
			person.db_id_address		=		rs.getString("id_pad");
			// null, "-1" and "" all become "-1" before the address lookup.
			person.db_id_address  		= 		person.db_id_address==null?"-1":(person.db_id_address.compareTo("-1")!=0&&person.db_id_address.compareTo("")!=0)?person.db_id_address:"-1";
			person.address					= 		putil.getAddress(person.db_id_address,out_pdata.addresses);
			person.db_effectdate		= 		rs.getString("ed");
			person.db_lastmoddate		= 		rs.getString("md");
			person.db_expdate				=		rs.getString("xd");
			person.db_id_usercreat	=		rs.getString("id_u");
			person.db_id_usermod		=		rs.getString("id_um");
			person.db_id_userdel		=		rs.getString("id_ud");
			out_pdata.conpersons.add(person);}rs.close();}
			////////partner properties
			ht.put("attrlist",attrlist);
			// Attributes are restricted to {attrlist} with TY below 3. Values come from STK_PGR_AV
			// for this exact ID_E and SID_E, so values attached to other versions of the partner
			// are not mixed in.
			rs=SQLE.executeQuery(dbl_sqltxt.decoder(
		"SELECT C.IDATTR,C.ATTRNAME,C.ICON,"+
		"CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS VAL, "+
		"C.ATTRIDC,"+
		"CASE WHEN C.IDVAL IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.IDVAL AS VARCHAR) END AS IDVAL,"+
		"C.ATTRTYPE,C.ATTRPRI,CAST(C.IDGROUP AS VARCHAR)AS IDGROUP,C.VALNOTE,"+
		"CAST(C.IAD AS VARCHAR) AS ISADDR,CAST(C.ID_AD AS VARCHAR) AS IDADDR,C.ATTRVFN,C.ATTRVFNP,C.MD,C.ED,C.XD,C.ID_U,C.ID_UM,C.ID_UD,C.IP,C.ATTRNOTE "+
		"FROM (SELECT CAST(B.ATTRID AS VARCHAR) AS IDATTR,B.ATTRNAME,B.ICON,A.VAL,B.ATTRIDC,CAST(B.IP AS VARCHAR) AS IP,B.CMT AS ATTRNOTE, "+
		"A.ID AS IDVAL,CAST(B.ATTRTY AS VARCHAR) AS ATTRTYPE,CAST(B.PRI AS VARCHAR) AS ATTRPRI,A.CMT AS VALNOTE,"+
		"to_char(A.MD,'{timeformat}') AS MD,"+
		"to_char(A.ED,'{timeformat}') AS ED,"+
		"to_char(A.XD,'{timeformat}') AS XD, "+
		"CAST(A.ID_U AS VARCHAR) AS ID_U, "+
		"CAST(A.ID_UM AS VARCHAR) AS ID_UM, "+
		"CAST(A.ID_UD AS VARCHAR) AS ID_UD, "+
		"B.V_FN AS ATTRVFN,B.V_FN_P AS ATTRVFNP,B.IAD,A.ID_AD,B.IDGROUP FROM (SELECT CAST(C.ID_G AS VARCHAR) AS IDGROUP,CAST(C.ID AS VARCHAR) AS ATTRID,"+
		"CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON,C.IP,C.CMT, D.{lang} AS ATTRNAME,C.PRI,C.IAD,C.ID AS ATTRID_NUM "+
		" FROM {session_schema}.STK_PGR_A C JOIN {session_schema}.ALL_REG D ON C.ID_REG=D.ID WHERE C.TY<3 AND C.ID IN ({attrlist})) B "+
		"LEFT OUTER JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE ID_E={id} AND SID_E={sid}) A ON B.ATTRID_NUM=A.ID_A) C  ORDER BY 8,7,2",ht));
			if (rs==null) throw new Exception ("msg_dbopfailed");
			out_pdata.baseproperties=new Vector(); out_pdata.properties = new Vector(); out_pdata.phones = new Vector();
			
			String idgroup,idprop;
			while (rs.next()) {
				idgroup=rs.getString("idgroup");
				idprop=rs.getString("idattr");
				// Non-phone attributes are tested first, but the split is the same as in the other
				// loaders: default or billing group to baseproperties, other groups to properties,
				// and non-empty phone or fax values to phones.
				if (	(idprop.compareTo(id_phoneprop)!=0)&&
							(idprop.compareTo(id_faxprop)!=0))	//nem telefon és nem fax
					{
						////////////BASE PROPERTIES
						if ((idgroup.compareTo(id_defgroup)==0)||(idgroup.compareTo(id_billgroup)==0))//baseproperties
							{	
								stk_property stkprop = new stk_property();
								stkprop.db_id					= rs.getString("idval");
								stkprop.db_id_entity			= out_pdata.db_id;
								stkprop.db_sid_entity			= out_pdata.db_sid;
								stkprop.db_id_attr				= rs.getString("idattr");		stkprop.db_id_attr			=stkprop.db_id_attr			== null ? "" : stkprop.db_id_attr;
								stkprop.db_attrname				= rs.getString("attrname");		stkprop.db_attrname			=stkprop.db_attrname		== null ? "" : stkprop.db_attrname;
								stkprop.db_attricon				= rs.getString("icon");			stkprop.db_attricon			=stkprop.db_attricon 		== null ? "" : stkprop.db_attricon;
								stkprop.db_value				= rs.getString("val");			stkprop.db_value			=stkprop.db_value			== null ? "" : stkprop.db_value;
								stkprop.db_attridc				= rs.getString("attridc");		stkprop.db_attridc			=stkprop.db_attridc 		== null ? "" : stkprop.db_attridc;
								stkprop.db_type					= rs.getString("attrtype");		stkprop.db_type				=stkprop.db_type 			== null ? "0" : stkprop.db_type;
								stkprop.db_attrpri				= rs.getString("attrpri");		stkprop.db_attrpri 		 	=stkprop.db_attrpri 		== null ? "" : stkprop.db_attrpri;
								stkprop.db_note					= rs.getString("valnote");		stkprop.db_note 		 	=stkprop.db_note 			== null ? "" : stkprop.db_note;
								stkprop.db_attr_validfn			= rs.getString("attrvfn");		stkprop.db_attr_validfn 	=stkprop.db_attr_validfn 	== null ? "" : stkprop.db_attr_validfn;
								stkprop.db_attr_validfnp		= rs.getString("attrvfnp");		stkprop.db_attr_validfnp 	=stkprop.db_attr_validfnp 	== null ? "" : stkprop.db_attr_validfnp;
								stkprop.db_isaddress			= rs.getString("isaddr");		stkprop.db_isaddress 		= stkprop.db_isaddress 		== null ? "0" : stkprop.db_isaddress;
								// Same "-1" normalisation of the address id as in the other
								// loaders.
								stkprop.db_id_address			= rs.getString("idaddr");		stkprop.db_id_address			= 		stkprop.db_id_address==null?"-1":(stkprop.db_id_address.compareTo("-1")!=0&&stkprop.db_id_address.compareTo("")!=0)?stkprop.db_id_address:"-1";					
								stkprop.db_id_group				= rs.getString("idgroup");		stkprop.db_id_group			= stkprop.db_id_group 	    == null ? "NULL" : stkprop.db_id_group;
								stkprop.db_groupname			="";
								stkprop.db_effectdate			= rs.getString("ed");
								stkprop.db_lastmoddate			= rs.getString("md");
								stkprop.db_expdate				= rs.getString("xd");
								stkprop.db_id_usercreat			= rs.getString("id_u");
								stkprop.db_id_usermod			= rs.getString("id_um");
								stkprop.db_id_userdel			= rs.getString("id_ud");
								stkprop.address					= putil.getAddress(stkprop.db_id_address,out_pdata.addresses);
								stkprop.value					=null;
								out_pdata.baseproperties.add(stkprop);
								
							}else{
									//masik csoport
									//other properties
									stk_property stkprop = new stk_property();
									stkprop.db_id					= rs.getString("idval");
									stkprop.db_id_entity			= out_pdata.db_id;
									stkprop.db_sid_entity			= out_pdata.db_sid;
									stkprop.db_id_attr				= rs.getString("idattr");		stkprop.db_id_attr			=stkprop.db_id_attr			== null ? "" : stkprop.db_id_attr;
									stkprop.db_attrname				= rs.getString("attrname");		stkprop.db_attrname			=stkprop.db_attrname		== null ? "" : stkprop.db_attrname;
									stkprop.db_attricon				= rs.getString("icon");			stkprop.db_attricon			=stkprop.db_attricon 		== null ? "" : stkprop.db_attricon;
									stkprop.db_value				= rs.getString("val");			stkprop.db_value			=stkprop.db_value			== null ? "" : stkprop.db_value;
									stkprop.db_attridc				= rs.getString("attridc");		stkprop.db_attridc			=stkprop.db_attridc 		== null ? "" : stkprop.db_attridc;
									stkprop.db_type					= rs.getString("attrtype");		stkprop.db_type				=stkprop.db_type 			== null ? "0" : stkprop.db_type;
									stkprop.db_attrpri				= rs.getString("attrpri");		stkprop.db_attrpri 		 	=stkprop.db_attrpri 		== null ? "" : stkprop.db_attrpri;
									stkprop.db_note					= rs.getString("valnote");		stkprop.db_note 		 	=stkprop.db_note 			== null ? "" : stkprop.db_note;
									stkprop.db_attr_validfn			= rs.getString("attrvfn");		stkprop.db_attr_validfn 	=stkprop.db_attr_validfn 	== null ? "" : stkprop.db_attr_validfn;
									stkprop.db_attr_validfnp		= rs.getString("attrvfnp");		stkprop.db_attr_validfnp 	=stkprop.db_attr_validfnp 	== null ? "" : stkprop.db_attr_validfnp;
									stkprop.db_isaddress			= rs.getString("isaddr");		stkprop.db_isaddress 		=stkprop.db_isaddress 		== null ? "0" : stkprop.db_isaddress;
									stkprop.db_id_address			= rs.getString("idaddr");		stkprop.db_id_address			= 		stkprop.db_id_address==null?"-1":(stkprop.db_id_address.compareTo("-1")!=0&&stkprop.db_id_address.compareTo("")!=0)?stkprop.db_id_address:"-1";					
									stkprop.db_id_group				= rs.getString("idgroup");		stkprop.db_id_group			=stkprop.db_id_group 	    == null ? "NULL" : stkprop.db_id_group;
									stkprop.db_groupname			="";
									stkprop.db_effectdate			= rs.getString("ed");
									stkprop.db_lastmoddate			= rs.getString("md");
									stkprop.db_expdate				= rs.getString("xd");
									stkprop.db_id_usercreat			= rs.getString("id_u");
									stkprop.db_id_usermod			= rs.getString("id_um");
									stkprop.db_id_userdel			= rs.getString("id_ud");
									stkprop.address					= putil.getAddress(stkprop.db_id_address,out_pdata.addresses);
									stkprop.value					=null;
									out_pdata.properties.add(stkprop);
								}	
					
					
					}
				else
					{					
					//telefon vagy fax, csak ha van szám
							if (rs.getString("val").compareTo("")!=0) {
								stk_phone stkphone 			= new stk_phone();
								stkphone.db_id				= rs.getString("idval");
								stkphone.db_id_partner		= out_pdata.db_id;
								stkphone.db_sid_partner		= out_pdata.db_sid;	
								stkphone.db_number			= rs.getString("val");					stkphone.db_number			= stkphone.db_number==null?"":stkphone.db_number;	
								// The note becomes the attribute name only for an empty number,
								// which cannot occur inside this branch.
								stkphone.db_note			= stkphone.db_number==null?rs.getString("attrname"):(stkphone.db_number.compareTo("")==0)?rs.getString("attrname"):rs.getString("valnote");
								if (idprop.compareTo(id_faxprop)==0)	stkphone.isfax			=	"1";else stkphone.isfax	="0";
								stkphone.db_isperson		= "0";
								stkphone.personname			= null;
								stkphone.db_id_address		= rs.getString("idaddr");
								stkphone.db_id_address 		= 		stkphone.db_id_address==null?"-1":(stkphone.db_id_address.compareTo("-1")!=0&&stkphone.db_id_address.compareTo("")!=0)?stkphone.db_id_address:"-1";					
								stkphone.db_id_origaddress	= rs.getString("idaddr"); 				stkphone.db_id_origaddress	= stkphone.db_id_origaddress 	== null ? "-1" : stkphone.db_id_origaddress;
								stkphone.address			= putil.getAddress(stkphone.db_id_address,out_pdata.addresses);//cím objektum hozzárendelése
								stkphone.db_isaddress		= (stkphone.address==null) ? "0":"1";
								stkphone.db_effectdate		= rs.getString("ed");
								stkphone.db_lastmoddate		= rs.getString("md");
								stkphone.db_expdate			= rs.getString("xd");
								stkphone.db_id_usercreat	= rs.getString("id_u");
								stkphone.db_id_usermod		= rs.getString("id_um");
								stkphone.db_id_userdel		= rs.getString("id_ud");
								out_pdata.phones.add(stkphone);} 
								}
				}rs.close();
				/////////////////kontakt személyek email címei
				if (idconperson!=null) {
				// The e-mail pass runs only when a person id was given. ht's sid is replaced with
				// the person's SID, and values are read with ID_E={idconperson}, so the person's
				// own values are used.
				for (int i=0;i<out_pdata.conpersons.size();i++) {
				Vector v_emails = new Vector();
				ht.put("sid",((stk_conperson)out_pdata.conpersons.get(i)).db_sid);
				rs=SQLE.executeQuery(dbl_sqltxt.decoder(
				"SELECT C.IDATTR,C.ATTRNAME,C.ICON,"+
				"CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS VAL, "+
				"C.ATTRIDC,"+
				"CASE WHEN C.IDVAL IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.IDVAL AS VARCHAR) END AS IDVAL,"+
				"C.ATTRTYPE,C.ATTRPRI,CAST(C.IDGROUP AS VARCHAR)AS IDGROUP,C.VALNOTE,"+
				"CAST(C.IAD AS VARCHAR) AS ISADDR,CAST(C.ID_AD AS VARCHAR) AS IDADDR,C.ATTRVFN,C.ATTRVFNP,C.MD,C.ED,C.XD,C.ID_U,C.ID_UM,C.ID_UD,C.IP,C.ATTRNOTE "+
				"FROM (SELECT CAST(B.ATTRID AS VARCHAR) AS IDATTR,B.ATTRNAME,B.ICON,A.VAL,B.ATTRIDC,CAST(B.IP AS VARCHAR) AS IP,B.CMT AS ATTRNOTE, "+
				"A.ID AS IDVAL,CAST(B.ATTRTY AS VARCHAR) AS ATTRTYPE,CAST(B.PRI AS VARCHAR) AS ATTRPRI,A.CMT AS VALNOTE,"+
				"to_char(A.MD,'{timeformat}') AS MD,"+
				"to_char(A.ED,'{timeformat}') AS ED,"+
				"to_char(A.XD,'{timeformat}') AS XD, "+
				"CAST(A.ID_U AS VARCHAR) AS ID_U, "+
				"CAST(A.ID_UM AS VARCHAR) AS ID_UM, "+
				"CAST(A.ID_UD AS VARCHAR) AS ID_UD, "+
				"B.V_FN AS ATTRVFN,B.V_FN_P AS ATTRVFNP,B.IAD,A.ID_AD,B.IDGROUP FROM (SELECT CAST(C.ID_G AS VARCHAR) AS IDGROUP,CAST(C.ID AS VARCHAR) AS ATTRID,"+
				"CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON,C.IP,C.CMT, D.{lang} AS ATTRNAME,C.PRI,C.IAD,C.ID AS ATTRID_NUM "+
				"FROM {session_schema}.STK_PGR_A C JOIN {session_schema}.ALL_REG D ON C.ID_REG=D.ID WHERE C.TY<3 AND C.ID IN ({attrlist})) B "+
				"LEFT OUTER JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE SID_E={sid} AND ID_E={idconperson}) A ON B.ATTRID_NUM=A.ID_A) C  ORDER BY 8,7,2",ht));
				if (rs==null) throw new Exception ("msg_dbopfailed");
				while (rs.next()) {
					idprop=rs.getString("idattr");
					if (	(idprop.compareTo(id_phoneprop)!=0)&&	//ha nem telefon vagy fax
								(idprop.compareTo(id_faxprop)!=0))
								{
									///////////EMAIL
										if (idprop.compareTo(id_emailprop)==0)//ez email 
										if ((email==null)||((email!=null)&&(email.compareTo(rs.getString("val"))==0))){
											stk_property stkprop = new stk_property();
											stkprop.db_id					= rs.getString("idval");
											stkprop.db_id_entity			= out_pdata.db_id;
											stkprop.db_sid_entity			= out_pdata.db_sid;	
											stkprop.db_id_attr				= rs.getString("idattr");				stkprop.db_id_attr				=stkprop.db_id_attr			== null ? "" : stkprop.db_id_attr;
											stkprop.db_attrname				= rs.getString("attrname");				stkprop.db_attrname				=stkprop.db_attrname		== null ? "" : stkprop.db_attrname;
											stkprop.db_attricon				= rs.getString("icon");					stkprop.db_attricon				=stkprop.db_attricon 		== null ? "" : stkprop.db_attricon;
											stkprop.db_value				= rs.getString("val");					stkprop.db_value				=stkprop.db_value			== null ? "" : stkprop.db_value;
											stkprop.db_attridc				= rs.getString("attridc");				stkprop.db_attridc				=stkprop.db_attridc 		== null ? "" : stkprop.db_attridc;
											stkprop.db_type					= rs.getString("attrtype");				stkprop.db_type				=stkprop.db_type 				== null ? "0" : stkprop.db_type;
											stkprop.db_attrpri				= rs.getString("attrpri");		stkprop.db_attrpri 		 	=stkprop.db_attrpri 		== null ? "" : stkprop.db_attrpri;
											stkprop.db_note					= rs.getString("valnote");		stkprop.db_note 		 		=stkprop.db_note 				== null ? "" : stkprop.db_note;
											stkprop.db_attr_validfn			= rs.getString("attrvfn");		stkprop.db_attr_validfn 	=stkprop.db_attr_validfn 	== null ? "" : stkprop.db_attr_validfn;
											stkprop.db_attr_validfnp		= rs.getString("attrvfnp");		stkprop.db_attr_validfnp 	=stkprop.db_attr_validfnp 	== null ? "" : stkprop.db_attr_validfnp;
											stkprop.db_isaddress			= rs.getString("isaddr");			stkprop.db_isaddress 			= stkprop.db_isaddress 		== null ? "0" : stkprop.db_isaddress;
											stkprop.db_id_address			= rs.getString("idaddr");							stkprop.db_id_address	= 		stkprop.db_id_address==null?"-1":(stkprop.db_id_address.compareTo("-1")!=0&&stkprop.db_id_address.compareTo("")!=0)?stkprop.db_id_address:"-1";					
											stkprop.db_id_group				= rs.getString("idgroup");			stkprop.db_id_group			=stkprop.db_id_group 	    == null ? "NULL" : stkprop.db_id_group;
											stkprop.db_effectdate			= rs.getString("ed");
											stkprop.db_lastmoddate			= rs.getString("md");
											stkprop.db_expdate				= rs.getString("xd");
											stkprop.db_id_usercreat			= rs.getString("id_u");
											stkprop.db_id_usermod			= rs.getString("id_um");
											stkprop.db_id_userdel			= rs.getString("id_ud");
											stkprop.address					= putil.getAddress(stkprop.db_id_address,out_pdata.addresses);//cím objektum hozzárendelése,ha nem -1
											stkprop.value=null;
											v_emails.addElement(stkprop);
											}
								}
								else
								{
									//ez telefon esetleg fax, üres szám esetén a sort kihagyjuk
									if (rs.getString("val").compareTo("")==0) continue;
											// Person phones and faxes join the partner's phones
											// vector with db_isperson "1", the person's name and
											// the person's ids.
											stk_phone stkphone 			= new stk_phone();
											stkphone.db_id				= rs.getString("idval");
											stkphone.db_id_partner		= ((stk_conperson)out_pdata.conpersons.get(i)).db_id;
											stkphone.db_sid_partner		= ((stk_conperson)out_pdata.conpersons.get(i)).db_sid;	
											stkphone.db_number			= rs.getString("val");					stkphone.db_number			= stkphone.db_number	==	null	?	""	:	stkphone.db_number;	
											stkphone.db_note			= stkphone.db_number==null?	rs.getString("attrname"):(stkphone.db_number.compareTo("")==0)?rs.getString("attrname"):rs.getString("valnote");
											if (idprop.compareTo(id_faxprop)==0)	stkphone.isfax			=	"1";else stkphone.isfax	="0";
											stkphone.db_isperson		= "1";
											stkphone.personname			= ((stk_conperson)out_pdata.conpersons.get(i)).db_name;
											stkphone.db_id_address		= rs.getString("idaddr");
											stkphone.db_id_address 		= 		stkphone.db_id_address==null?"-1":(stkphone.db_id_address.compareTo("-1")!=0&&stkphone.db_id_address.compareTo("")!=0)?stkphone.db_id_address:"-1";					
											stkphone.db_id_origaddress	= rs.getString("idaddr");				stkphone.db_id_origaddress	= stkphone.db_id_origaddress 	== null ? "-1" : stkphone.db_id_origaddress;
											stkphone.address			= putil.getAddress(stkphone.db_id_address,out_pdata.addresses);//cím objektum hozzárendelése
											stkphone.db_isaddress		= (stkphone.address==null) ? "0":"1";
											stkphone.db_effectdate		= rs.getString("ed");
											stkphone.db_lastmoddate		= rs.getString("md");
											stkphone.db_expdate			= rs.getString("xd");
											stkphone.db_id_usercreat	= rs.getString("id_u");
											stkphone.db_id_usermod		= rs.getString("id_um");
											stkphone.db_id_userdel		= rs.getString("id_ud");
											if (stkphone.db_isaddress.compareTo("1")==0)
												{
												}
											out_pdata.phones.add(stkphone);
								}
										  ((stk_conperson)out_pdata.conpersons.get(i)).emails = v_emails;//emailek beállitása
										  }
										  // The person's emails is set after each row, so it is
										  // non-null whenever the query returned any row.
										  rs.close();}}
				// The response carries only partnerdata; the parameter ids are not returned by
				// this variant.
				qr.addElement("partnerdata",out_pdata);}catch(Exception e){sc.log("stkp_getpartnerfulldata error: ",e);qr.setJavaMsg(e.getMessage());qr.setSuccess(false);qr.setStatus("4");} return qr;
}
/*************************************************************************
 * Azonosító ellenőrzése: csak egész szám kerülhet az SQL szövegbe
 *************************************************************************/
private static void checkNumericId(Object value) throws Exception
{
	// Ensures that only a whole number is written into SQL text. The trimmed input must parse as a
	// long, so " 42 " passes, while "4.2" and "" throw NumberFormatException and null throws
	// empty_parameter. The parsed value is discarded and callers keep using the original string.
	if (value==null) throw new Exception ("empty_parameter");
	Long.parseLong(String.valueOf(value).trim());
}
    /**
     * Builds the address table model of the partner given by "sid", also including
     * the address with the given id.
     */
    public QueryResponse stkp_get_address_table_and_id(Connection c, Hashtable ht, String address_id) {

        // Produces a six-column DefaultTableModel. The first column holds an a_TableCellData with
        // the address id and the text "zip city street"; the others hold the country and four
        // Boolean flags in the order bill, company, carry, mail. Besides the partner's active
        // addresses, it also returns the row whose ID equals address_id, even when that row is
        // inactive or belongs to another partner.
        QueryResponse qr = new QueryResponse();
        ResultSet rs = null;
        // parameters
        String[] par = new String[]{"sid", "addrtype"};
        // "sid" and "addrtype" are required. address_id is not checked here.
        try {
            // checking whether any required parameter is missing
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // fills the {address_id} placeholder of the query
            ht.put("address_id", address_id);
            // address_id is first stored in the caller's ht; a null argument makes Hashtable.put
            // throw, which the catch reports. Rows sort by the column named in {addrtype},
            // descending, then by zip and name. For example, with addrtype ISBILL the rows whose
            // bill flag is '1' come before those with '0'.
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT "
                    + "CAST(ID AS VARCHAR) AS ID,"
                    + "CAST(SID_AD AS VARCHAR) AS TAG0,"
                    + "CAST(ID_P AS VARCHAR) AS IDPARTNER,"
                    + "N AS ADDRNAME,"
                    + "Z AS ZIP,"
                    + "V AS CITY,"
                    + "U AS STREET,"
                    + "O AS COUNTRY,"
                    + "M AS COUNTY,"
                    + "S AS STATE,"
                    + "CMT AS NOTE,"
                    + "to_char(ED,'{timeformat}') AS ED,"
                    + "to_char(MD,'{timeformat}') AS MD,"
                    + "to_char(XD,'{timeformat}') AS XD,"
                    + "CAST(ID_U AS VARCHAR) AS ID_U,"
                    + "CAST(ID_UM AS VARCHAR) AS ID_UM,"
                    + "CAST(ID_UD AS VARCHAR) AS ID_UD"
                    + ", CASE WHEN TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP"
                    + ",CASE WHEN TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL"
                    + ",CASE WHEN TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY"
                    + ",CASE WHEN TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL"
                    + ",CAST(SID_E AS VARCHAR) AS SIDPARTNER"
                    + " FROM {session_schema}.STK_P_AD WHERE (IV = 1 AND SID_E = {sid}) OR ID={address_id} ORDER BY {addrtype} DESC,5,4", ht));
            if (rs == null) {
                throw new Exception("msg_dbopfailed");
            }
            String[] columns = {"stk_address", "stkadress_frm_orszag", "stkadress_frm_bill_hdr", "stkadress_frm_company_hdr", "stkadress_frm_carry_hdr", "stkadress_frm_mail_hdr"};
            DefaultTableModel dtm = new DefaultTableModel(columns, 0);
            Vector v = new Vector();
            while (rs.next()) {
                stk_address address = new stk_address();
                String id = rs.getString("id");
                String zip = rs.getString("zip");
                zip = zip == null ? "" : zip;
                String city = rs.getString("city");
                city = city == null ? "" : city;
                String street = rs.getString("street");
                street = street == null ? "" : street;
                String country = rs.getString("country");
                country = country == null ? "" : country;
                String county = rs.getString("county");
                county = county == null ? "" : county;
                String comp = rs.getString("iscomp");
                // Each flag is TRUE only when its text starts with "1", and a null text gives
                // FALSE. So '1' becomes TRUE and '0' becomes FALSE.
                Boolean iscomp = comp != null && (comp == null || comp.startsWith("1")) ? Boolean.TRUE : Boolean.FALSE;
                String carry = rs.getString("iscarry");
                Boolean iscarry = carry != null && (carry == null || carry.startsWith("1")) ? Boolean.TRUE : Boolean.FALSE;
                String bill = rs.getString("isbill");
                Boolean isbill = bill != null && (bill == null || bill.startsWith("1")) ? Boolean.TRUE : Boolean.FALSE;
                String mail = rs.getString("ismail");
                Boolean ismail = mail != null && (mail == null || mail.startsWith("1")) ? Boolean.TRUE : Boolean.FALSE;
                String tag0 = rs.getString("tag0");
                // The cell's tags keep SID_AD (or the row id when that is null), zip, city,
                // street, county and country, for code that reads the selected cell.
                a_TableCellData cell = new a_TableCellData(id, zip + " " + city + " " + street);
                cell.setTags(new String[]{tag0 == null ? id : tag0, zip, city, street, county, country});
                // The column order of the row must match the columns array: the flag for ISBILL
                // goes under the bill header, and so on.
                dtm.addRow(new Object[]{cell, country, isbill, iscomp, iscarry, ismail});
            }
            rs.close();
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            sc.log("stkp_get_address_table error: ", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Builds the address table model of the partner given by "sid".
     */
    public QueryResponse stkp_get_address_table(Connection c, Hashtable ht) {
        // Same table model as stkp_get_address_table_and_id, restricted to the partner's active
        // addresses and without the extra id.
        QueryResponse qr = new QueryResponse();
        ResultSet rs = null;
        // parameters
        String[] par = new String[]{"sid", "addrtype"};
        try {
            // checking whether any required parameter is missing
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // The ORDER BY inserts {addrtype} as given, so it must name a selected column or
            // expression for the query to run.
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT "
                    + "CAST(ID AS VARCHAR) AS ID,"
                    + "CAST(SID_AD AS VARCHAR) AS TAG0,"
                    + "CAST(ID_P AS VARCHAR) AS IDPARTNER,"
                    + "N AS ADDRNAME,"
                    + "Z AS ZIP,"
                    + "V AS CITY,"
                    + "U AS STREET,"
                    + "O AS COUNTRY,"
                    + "M AS COUNTY,"
                    + "S AS STATE,"
                    + "CMT AS NOTE,"
                    + "to_char(ED,'{timeformat}') AS ED,"
                    + "to_char(MD,'{timeformat}') AS MD,"
                    + "to_char(XD,'{timeformat}') AS XD,"
                    + "CAST(ID_U AS VARCHAR) AS ID_U,"
                    + "CAST(ID_UM AS VARCHAR) AS ID_UM,"
                    + "CAST(ID_UD AS VARCHAR) AS ID_UD"
                    + ", CASE WHEN TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP"
                    + ",CASE WHEN TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL"
                    + ",CASE WHEN TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY"
                    + ",CASE WHEN TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL"
                    + ",CAST(SID_E AS VARCHAR) AS SIDPARTNER"
                    + " FROM {session_schema}.STK_P_AD WHERE IV = 1 AND SID_E = {sid} ORDER BY {addrtype} DESC,5,4", ht));
            if (rs == null) {
                throw new Exception("msg_dbopfailed");
            }
            String[] columns = {"stk_address", "stkadress_frm_orszag", "stkadress_frm_bill_hdr", "stkadress_frm_company_hdr", "stkadress_frm_carry_hdr", "stkadress_frm_mail_hdr"};
            DefaultTableModel dtm = new DefaultTableModel(columns, 0);
            Vector v = new Vector();
            while (rs.next()) {
                stk_address address = new stk_address();
                String id = rs.getString("id");
                String zip = rs.getString("zip");
                zip = zip == null ? "" : zip;
                String city = rs.getString("city");
                city = city == null ? "" : city;
                String street = rs.getString("street");
                street = street == null ? "" : street;
                String country = rs.getString("country");
                country = country == null ? "" : country;
                String county = rs.getString("county");
                county = county == null ? "" : county;
                String comp = rs.getString("iscomp");
                Boolean iscomp = comp != null && (comp == null || comp.startsWith("1")) ? Boolean.TRUE : Boolean.FALSE;
                String carry = rs.getString("iscarry");
                Boolean iscarry = carry != null && (carry == null || carry.startsWith("1")) ? Boolean.TRUE : Boolean.FALSE;
                String bill = rs.getString("isbill");
                Boolean isbill = bill != null && (bill == null || bill.startsWith("1")) ? Boolean.TRUE : Boolean.FALSE;
                String mail = rs.getString("ismail");
                Boolean ismail = mail != null && (mail == null || mail.startsWith("1")) ? Boolean.TRUE : Boolean.FALSE;
                String tag0 = rs.getString("tag0");
                a_TableCellData cell = new a_TableCellData(id, zip + " " + city + " " + street);
                cell.setTags(new String[]{tag0 == null ? id : tag0, zip, city, street, county, country});
                dtm.addRow(new Object[]{cell, country, isbill, iscomp, iscarry, ismail});
            }
            rs.close();
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            sc.log("stkp_get_address_table error: ", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse stkp_get_addresses(Connection c, Hashtable ht) {

        // Returns the partner's active addresses as stk_address objects under "v_addresses",
        // ordered by zip and name. The TY flags and country_code are worked out as in the
        // full-data loader. db_sid_address is read from the SID_ADDRESS alias.
        QueryResponse qr = new QueryResponse();
        ResultSet rs = null;
        // parameters
        String[] par = new String[]{"sid"};
        try {
            // checking whether any required parameter is missing
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT "
                    + "CAST(AD.ID AS VARCHAR) AS ID,"
                    + "CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS,"
                    + "CAST(AD.ID_P AS VARCHAR) AS IDPARTNER,"
                    + "AD.N AS ADDRNAME,"
                    + "AD.Z AS ZIP,"
                    + "AD.V AS CITY,"
                    + "AD.U AS STREET,"
                    + "AD.O AS COUNTRY,"
                    + "AD.M AS COUNTY,"
                    + "AD.S AS STATE,"
                    + "AD.CMT AS NOTE,"
                    + "to_char(AD.ED,'{timeformat}') AS ED,"
                    + "to_char(AD.MD,'{timeformat}') AS MD,"
                    + "to_char(AD.XD,'{timeformat}') AS XD,"
                    + "CAST(AD.ID_U AS VARCHAR) AS ID_U,"
                    + "CAST(AD.ID_UM AS VARCHAR) AS ID_UM,"
                    + "CAST(AD.ID_UD AS VARCHAR) AS ID_UD"
                    + ", CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP"
                    + ",CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL"
                    + ",CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY"
                    + ",CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL"
                    + ",CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER"
                    + ",CAST(AD.SID_AD AS VARCHAR) AS SID_AD"
                    + ",substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code"
                    + " FROM {session_schema}.STK_P_AD AD"
                    + " LEFT JOIN {session_schema}.ALL_REG REG_CC"
                    + " ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O"
                    + " WHERE AD.IV = 1 AND AD.SID_E = {sid} ORDER BY 5,4", ht));
            if (rs == null) {
                throw new Exception("msg_dbopfailed");
            }
            // An empty vector is returned when the partner has no active address; that is not an
            // error.
            Vector v_addresses = new Vector();
            while (rs.next()) {
                stk_address stkaddress = new stk_address();
                stkaddress.db_id = rs.getString("id");
                stkaddress.db_id_partner = rs.getString("idpartner");
                stkaddress.db_sid_partner = rs.getString("sidpartner");
                stkaddress.db_addrname = rs.getString("addrname");
                stkaddress.db_addrname = stkaddress.db_addrname == null ? "" : stkaddress.db_addrname;
                stkaddress.db_note = rs.getString("note");
                stkaddress.db_note = stkaddress.db_note == null ? "" : stkaddress.db_note;
                stkaddress.db_zip = rs.getString("zip");
                stkaddress.db_zip = stkaddress.db_zip == null ? "" : stkaddress.db_zip;
                stkaddress.db_city = rs.getString("city");
                stkaddress.db_city = stkaddress.db_city == null ? "" : stkaddress.db_city;
                stkaddress.db_street = rs.getString("street");
                stkaddress.db_street = stkaddress.db_street == null ? "" : stkaddress.db_street;
                stkaddress.db_county = rs.getString("county");
                stkaddress.db_county = stkaddress.db_county == null ? "" : stkaddress.db_county;
                stkaddress.db_country = rs.getString("country");
                stkaddress.db_country = stkaddress.db_country == null ? "" : stkaddress.db_country;
                stkaddress.db_state = rs.getString("state");
                stkaddress.db_state = stkaddress.db_state == null ? "" : stkaddress.db_state;
                stkaddress.db_iscomp = rs.getString("iscomp");
                stkaddress.db_iscomp = stkaddress.db_iscomp == null ? "" : stkaddress.db_iscomp;
                stkaddress.db_iscarry = rs.getString("iscarry");
                stkaddress.db_iscarry = stkaddress.db_iscarry == null ? "" : stkaddress.db_iscarry;
                stkaddress.db_isbill = rs.getString("isbill");
                stkaddress.db_isbill = stkaddress.db_isbill == null ? "" : stkaddress.db_isbill;
                stkaddress.db_ismail = rs.getString("ismail");
                stkaddress.db_ismail = stkaddress.db_ismail == null ? "" : stkaddress.db_ismail;

                stkaddress.db_effectdate = rs.getString("ed");
                stkaddress.db_lastmoddate = rs.getString("md");
                stkaddress.db_expdate = rs.getString("xd");
                stkaddress.db_id_usercreat = rs.getString("id_u");
                stkaddress.db_id_usermod = rs.getString("id_um");
                stkaddress.db_id_userdel = rs.getString("id_ud");
                stkaddress.db_sid_address = rs.getString("sid_address");
                stkaddress.db_country_code = rs.getString("country_code");
                v_addresses.add(stkaddress);
            }
            rs.close();
            qr.addElement("v_addresses", v_addresses);
        } catch (Exception e) {
            sc.log("stkp_get_addresses error: ", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }



    public static QueryResponse get_companyaddress(Connection c, Hashtable ht) {
        // Static form of stkp_get_addresses that keeps only addresses whose TY starts with '1',
        // the ISCOMP position. For example, TY '1001' is included and '0101' is not.
        QueryResponse qr = new QueryResponse();
        ResultSet rs = null;
        // parameters
        String[] par = new String[]{"sid"};
        try {
            // checking whether any required parameter is missing
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // The filter AD.TY LIKE '1___' needs TY to be exactly four characters, since each
            // underscore matches one character.
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT "
                    + "CAST(AD.ID AS VARCHAR) AS ID,"
                    + "CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS,"
                    + "CAST(AD.ID_P AS VARCHAR) AS IDPARTNER,"
                    + "AD.N AS ADDRNAME,"
                    + "AD.Z AS ZIP,"
                    + "AD.V AS CITY,"
                    + "AD.U AS STREET,"
                    + "AD.O AS COUNTRY,"
                    + "AD.M AS COUNTY,"
                    + "AD.S AS STATE,"
                    + "AD.CMT AS NOTE,"
                    + "to_char(AD.ED,'{timeformat}') AS ED,"
                    + "to_char(AD.MD,'{timeformat}') AS MD,"
                    + "to_char(AD.XD,'{timeformat}') AS XD,"
                    + "CAST(AD.ID_U AS VARCHAR) AS ID_U,"
                    + "CAST(AD.ID_UM AS VARCHAR) AS ID_UM,"
                    + "CAST(AD.ID_UD AS VARCHAR) AS ID_UD"
                    + ", CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP"
                    + ",CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL"
                    + ",CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY"
                    + ",CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL"
                    + ",CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER"
                    + ",CAST(AD.SID_AD AS VARCHAR) AS SID_AD"
                    + ",substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code"
                    + " FROM {session_schema}.STK_P_AD AD"
                    + " LEFT JOIN {session_schema}.ALL_REG REG_CC"
                    + " ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O"
                    + " WHERE AD.IV = 1 AND AD.SID_E = {sid} AND AD.TY LIKE '1___' ORDER BY 5,4", ht));
            if (rs == null) {
                throw new Exception("msg_dbopfailed");
            }
            Vector v_addresses = new Vector();
            while (rs.next()) {
                stk_address stkaddress = new stk_address();
                stkaddress.db_id = rs.getString("id");
                stkaddress.db_id_partner = rs.getString("idpartner");
                stkaddress.db_sid_partner = rs.getString("sidpartner");
                stkaddress.db_addrname = rs.getString("addrname");
                stkaddress.db_addrname = stkaddress.db_addrname == null ? "" : stkaddress.db_addrname;
                stkaddress.db_note = rs.getString("note");
                stkaddress.db_note = stkaddress.db_note == null ? "" : stkaddress.db_note;
                stkaddress.db_zip = rs.getString("zip");
                stkaddress.db_zip = stkaddress.db_zip == null ? "" : stkaddress.db_zip;
                stkaddress.db_city = rs.getString("city");
                stkaddress.db_city = stkaddress.db_city == null ? "" : stkaddress.db_city;
                stkaddress.db_street = rs.getString("street");
                stkaddress.db_street = stkaddress.db_street == null ? "" : stkaddress.db_street;
                stkaddress.db_county = rs.getString("county");
                stkaddress.db_county = stkaddress.db_county == null ? "" : stkaddress.db_county;
                stkaddress.db_country = rs.getString("country");
                stkaddress.db_country = stkaddress.db_country == null ? "" : stkaddress.db_country;
                stkaddress.db_state = rs.getString("state");
                stkaddress.db_state = stkaddress.db_state == null ? "" : stkaddress.db_state;
                stkaddress.db_iscomp = rs.getString("iscomp");
                stkaddress.db_iscomp = stkaddress.db_iscomp == null ? "" : stkaddress.db_iscomp;
                stkaddress.db_iscarry = rs.getString("iscarry");
                stkaddress.db_iscarry = stkaddress.db_iscarry == null ? "" : stkaddress.db_iscarry;
                stkaddress.db_isbill = rs.getString("isbill");
                stkaddress.db_isbill = stkaddress.db_isbill == null ? "" : stkaddress.db_isbill;
                stkaddress.db_ismail = rs.getString("ismail");
                stkaddress.db_ismail = stkaddress.db_ismail == null ? "" : stkaddress.db_ismail;

                stkaddress.db_effectdate = rs.getString("ed");
                stkaddress.db_lastmoddate = rs.getString("md");
                stkaddress.db_expdate = rs.getString("xd");
                stkaddress.db_id_usercreat = rs.getString("id_u");
                stkaddress.db_id_usermod = rs.getString("id_um");
                stkaddress.db_id_userdel = rs.getString("id_ud");
                stkaddress.db_sid_address = rs.getString("sid_address");
                stkaddress.db_country_code = rs.getString("country_code");
                v_addresses.add(stkaddress);
            }
            rs.close();
            qr.addElement("v_addresses", v_addresses);
        } catch (Exception e) {
            sc.log("stkp_get_addresses error: ", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

	 public QueryResponse get_address(Connection c,Hashtable ht){
		// Loads one active address by its SID_AD value. When several rows match, only the first is
		// used. With no row, the response still carries a new, empty stk_address rather than a
		// failure.
		QueryResponse qr = new  QueryResponse();
        String par[]={"sid_ad"};
        String strsqlSelect = "";
		stk_address stkaddress=new stk_address();



        try {
		    if (par != null)
		        for (int i=0;i<par.length;i++){
		            if (ht.get(par[i]) == null)
		            throw new Exception("empty_parameter");
		        }

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
             SQLE.setSessionid((String)ht.get("session_sessionid"));
             strsqlSelect ="SELECT CAST(AD.ID AS VARCHAR) AS ID,"+
                    "CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS,"+
                    "CAST(AD.ID_P AS VARCHAR) AS IDPARTNER,"+
                    "AD.N AS ADDRNAME,"+
                    "AD.Z AS ZIP,"+
                    "AD.V AS CITY,"+
                    "AD.U AS STREET,"+
                    "AD.O AS COUNTRY,"+
                    "AD.M AS COUNTY,"+
                    "AD.S AS STATE,"+
                    "AD.CMT AS NOTE,"+
                    "to_char(AD.ED,'{timeformat}') AS ED,"+
                    "to_char(AD.MD,'{timeformat}') AS MD,"+
                    "to_char(AD.XD,'{timeformat}') AS XD," +
                    "CAST(AD.ID_U AS VARCHAR) AS ID_U,"+
                    "CAST(AD.ID_UM AS VARCHAR) AS ID_UM,"+
                    "CAST(AD.ID_UD AS VARCHAR) AS ID_UD, "+
                    "CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,"+
                    "CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,"+
                    "CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,"+
                    "CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,"+
                    "CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER,"+
                    "CAST(AD.SID_AD AS VARCHAR) AS SID_AD,"+
                    "substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code "+
                "FROM {session_schema}.STK_P_AD AD "+
                "LEFT JOIN {session_schema}.ALL_REG REG_CC ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O "+
                "WHERE AD.IV = 1 AND AD.SID_AD = {sid_ad} "+
                "ORDER BY 5,4";
             // The template is decoded into strsqlSelect before execution, so {sid_ad}, {lang} and
             // the format keys all come from ht.
             strsqlSelect=dbl_sqltxt.decoder(strsqlSelect,ht);
            ResultSet rs = SQLE.executeQuery(strsqlSelect);
            if (rs == null)
                throw new Exception("msg_dbopfailed");
            Vector<String> vresBuffer = new Vector<String>();
            if (rs.next())
            {
                stkaddress.db_id=rs.getString("id");
                stkaddress.db_id_partner=rs.getString("idpartner");
                stkaddress.db_sid_partner=rs.getString("sidpartner");
                stkaddress.db_addrname=rs.getString("addrname"); stkaddress.db_addrname=(stkaddress.db_addrname!=null) ? stkaddress.db_addrname:"";
                stkaddress.db_note=rs.getString("note"); stkaddress.db_note=(stkaddress.db_note!=null) ? stkaddress.db_note:"";
                stkaddress.db_zip=rs.getString("zip"); stkaddress.db_zip=(stkaddress.db_zip!=null) ? stkaddress.db_zip:"";
                stkaddress.db_city=rs.getString("city"); stkaddress.db_city=(stkaddress.db_city!=null) ? stkaddress.db_city:"";
                stkaddress.db_street=rs.getString("street"); stkaddress.db_street=(stkaddress.db_street!=null) ? stkaddress.db_street:"";
                stkaddress.db_county=rs.getString("county"); stkaddress.db_county=(stkaddress.db_county!=null) ? stkaddress.db_county:"";
                stkaddress.db_country=rs.getString("country"); stkaddress.db_country=(stkaddress.db_country!=null) ? stkaddress.db_country:"";
                stkaddress.db_state=rs.getString("state"); stkaddress.db_state=(stkaddress.db_state!=null) ? stkaddress.db_state:"";
                stkaddress.db_iscomp=rs.getString("iscomp"); stkaddress.db_iscomp=(stkaddress.db_iscomp!=null) ? stkaddress.db_iscomp:"";
                stkaddress.db_iscarry=rs.getString("iscarry"); stkaddress.db_iscarry=(stkaddress.db_iscarry!=null) ? stkaddress.db_iscarry:"";
                stkaddress.db_isbill=rs.getString("isbill"); stkaddress.db_isbill=(stkaddress.db_isbill!=null) ? stkaddress.db_isbill:"";
                stkaddress.db_ismail=rs.getString("ismail") ;stkaddress.db_ismail=(stkaddress.db_ismail!=null) ? stkaddress.db_ismail:"";
                stkaddress.db_effectdate=rs.getString("ed");
                stkaddress.db_lastmoddate=rs.getString("md");
                stkaddress.db_expdate=rs.getString("xd") ;
                stkaddress.db_id_usercreat=rs.getString("id_u");
                stkaddress.db_id_usermod=rs.getString("id_um");
                stkaddress.db_id_userdel=rs.getString("id_ud");
                stkaddress.db_sid_address=rs.getString("sid_address");
                stkaddress.db_country_code=rs.getString("country_code");
            }
            rs.close();
            qr.addElement("address",stkaddress);
        }catch (Exception e) {
            sc.log("get_address error: ",e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
         }
      return qr;
    }

    public QueryResponse stkp_getgrouppartner_addrent(Connection c,Hashtable ht){
		// Builds a Hashtable from partner SID to stk_addrent for each active STK_P row whose SID
		// appears as SID_E in STK_MGR_I rows with ID={groupid}. Each entry pairs an stk_entity
		// with that partner's active addresses.
		QueryResponse qr = new  QueryResponse();
		Hashtable<String, stk_addrent> out_ht = new Hashtable<String, stk_addrent>();
        stk_addrent addrent=null;
        stk_entity entity=null;stk_address stkaddress;Vector addresses=null;
        String par[]={"groupid"};
		String strsql = "";
		String id_defgroup = null;
		String id_billgroup = null;
		String id_phoneprop = null;
		String id_faxprop = null;
		String id_emailprop = null;




        try {
		    if (par != null)
		        for (int i=0;i<par.length;i++){
		            if (ht.get(par[i]) == null)
		            throw new Exception("empty_parameter");
		        }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			strsql="SELECT CAST(ID AS VARCHAR) AS ID," +
                    "N," +
                    "CMT ," +
                    "IC," +
                    "CAST(SID AS VARCHAR) AS SID," +
                    "to_char(ED,'{timeformat}') AS ED," +
                    "to_char(MD,'{timeformat}') AS MD," +
                    "to_char(XD,'{timeformat}') AS XD," +
                    "CAST(ID_U AS VARCHAR) AS ID_U," +
                    "CAST(ID_UM AS VARCHAR) AS ID_UM," +
                    "CAST(ID_UD AS VARCHAR) AS ID_UD," +
                    "CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON," +
                    "CAST(SID_P AS VARCHAR) AS SID_P," +
                    "CAST(ID_PAD AS VARCHAR) AS ID_PAD " +
                "FROM {session_schema}.STK_P WHERE IV = 1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID = {groupid})";
            strsql=dbl_sqltxt.decoder(strsql,ht);
            ResultSet rsp = SQLE.executeQuery(strsql);
            if (out_ht == null)
                throw new Exception("msg_dbopfailed");

            // For each partner row, a second query loads its addresses on the same SQLE while the
            // partner result set is still open.
            while (rsp.next()) {
                entity=new stk_entity();
                entity.db_id=rsp.getString("id");
                entity.db_sid=rsp.getString("sid");
                entity.db_name=rsp.getString("n");
                entity.db_note=rsp.getString("cmt");
                entity.db_iconname=rsp.getString("ic");
                entity.db_effectdate=rsp.getString("ed");
                entity.db_lastmoddate=rsp.getString("md");
                // The expiry date and the deleting user become null for null or empty text. The
                // other entity fields keep what the row returned.
                String s=rsp.getString("xd"); entity.db_expdate=(s == null || s.compareTo("")==0) ? null:s;
                entity.db_id_usercreat=rsp.getString("id_u");
                entity.db_id_usermod=rsp.getString("id_um");
                s=rsp.getString("id_ud"); entity.db_id_userdel=(s == null || s.compareTo("")==0) ? null:s;

                // ht's "sid" is overwritten for each partner so the address query decodes for that
                // partner. Afterwards it holds the last partner's SID.
                ht.put("sid",entity.db_sid);
                ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(AD.ID AS VARCHAR) AS ID," +
                                    "CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS," +
                                    "CAST(AD.ID_P AS VARCHAR) AS IDPARTNER," +
                                    "AD.N AS ADDRNAME," +
                                    "AD.Z AS ZIP," +
                                    "AD.V AS CITY," +
                                    "AD.U AS STREET," +
                                    "AD.O AS COUNTRY," +
                                    "AD.M AS COUNTY," +
                                    "AD.S AS STATE," +
                                    "AD.CMT AS NOTE," +
                                    "to_char(AD.ED,'{timeformat}') AS ED," +
                                    "to_char(AD.MD,'{timeformat}') AS MD," +
                                    "to_char(AD.XD,'{timeformat}') AS XD," +
                                    "CAST(AD.ID_U AS VARCHAR) AS ID_U," +
                                    "CAST(AD.ID_UM AS VARCHAR) AS ID_UM," +
                                    "CAST(AD.ID_UD AS VARCHAR) AS ID_UD, " +
                                    "CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP," +
                                    "CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL," +
                                    "CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY," +
                                    "CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL," +
                                    "CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER," +
                                    "CAST(AD.SID_AD AS VARCHAR) AS SID_AD," +
                                    "substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code " +
                                "FROM {session_schema}.STK_P_AD AD " +
                                "LEFT JOIN {session_schema}.ALL_REG REG_CC ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O " +
                                "WHERE AD.IV = 1 AND AD.SID_E = {sid} "+
                                "ORDER BY 5,4",ht));
                if (rs == null)
                            throw new Exception("msg_dbopfailed");
                            // A fresh vector is created for every partner, so each stk_addrent
                            // holds only its own partner's addresses.
                            addresses = new Vector();
                while (rs.next()) {
                    stkaddress = new stk_address();
                    stkaddress.db_id=rs.getString("id");
                    stkaddress.db_sid_address=rs.getString("sid_ad");
                    stkaddress.db_id_partner=rs.getString("idpartner");
                    stkaddress.db_sid_partner=rs.getString("sidpartner");
                    stkaddress.db_addrname=rs.getString("addrname"); stkaddress.db_addrname=(stkaddress.db_addrname!=null) ? stkaddress.db_addrname:"";
                    stkaddress.db_note=rs.getString("note"); stkaddress.db_note=(stkaddress.db_note!=null) ? stkaddress.db_note:"";
                    stkaddress.db_zip=rs.getString("zip"); stkaddress.db_zip=(stkaddress.db_zip!=null) ? stkaddress.db_zip:"";
                    stkaddress.db_city=rs.getString("city"); stkaddress.db_city=(stkaddress.db_city!=null) ? stkaddress.db_city:"";
                    stkaddress.db_street=rs.getString("street"); stkaddress.db_street=(stkaddress.db_street!=null) ? stkaddress.db_street:"";
                    stkaddress.db_county=rs.getString("county"); stkaddress.db_county=(stkaddress.db_county!=null) ? stkaddress.db_county:"";
                    stkaddress.db_country=rs.getString("country"); stkaddress.db_country=(stkaddress.db_country!=null) ? stkaddress.db_country:"";
                    stkaddress.db_state=rs.getString("state"); stkaddress.db_state=(stkaddress.db_state!=null) ? stkaddress.db_state:"";
                    stkaddress.db_iscomp=rs.getString("iscomp"); stkaddress.db_iscomp=(stkaddress.db_iscomp!=null) ? stkaddress.db_iscomp:"";
                    stkaddress.db_iscarry=rs.getString("iscarry"); stkaddress.db_iscarry=(stkaddress.db_iscarry!=null) ? stkaddress.db_iscarry:"";
                    stkaddress.db_isbill=rs.getString("isbill"); stkaddress.db_isbill=(stkaddress.db_isbill!=null) ? stkaddress.db_isbill:"";
                    stkaddress.db_ismail=rs.getString("ismail") ;stkaddress.db_ismail=(stkaddress.db_ismail!=null) ? stkaddress.db_ismail:"";
                    stkaddress.db_effectdate=rs.getString("ed");
                    stkaddress.db_lastmoddate=rs.getString("md");
                    stkaddress.db_expdate=rs.getString("xd") ;
                    stkaddress.db_id_usercreat=rs.getString("id_u");
                    stkaddress.db_id_usermod=rs.getString("id_um");
                    stkaddress.db_id_userdel=rs.getString("id_ud");
                    stkaddress.db_country_code=rs.getString("country_code");
                    addresses.add(stkaddress);
                }
                rs.close();
                addrent = new stk_addrent();
                addrent.ent = entity;
                addrent.addresses = addresses;
                // Entries are keyed by SID, so a SID returned twice keeps only the later entry.
                out_ht.put(entity.db_sid, addrent);
            }
            rsp.close();
            qr.addElement("partnerdata",out_ht);

        }catch (Exception e) {
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

  public QueryResponse save_partner_prop(Connection c, Hashtable ht) {
    // Saves new and modified property values of one partner. It builds a Hashtable and an SQL
    // template for each item, then calls newmoddrop with type 3, which versions the partner row,
    // copies addresses and values onto the new version and applies the templates there. A new or
    // changed tax value is skipped, with stk_taxnumber_exists recorded, when
    // bl_stk_services.isTaxnumberExists reports the number as already used.
    QueryResponse qr = new QueryResponse();
    Vector v_msg = new Vector();

    stk_partner_data partnerdata = (stk_partner_data)ht.get("partnerdata");
    Vector v_newprop = (Vector)ht.get("newprops");
    Vector v_modprop = (Vector)ht.get("modprops");
    String lang = (String)ht.get("lang");

    // Missing partner data or a missing vector stops the method before any database work, with the
    // message empty_parameter.
    if(partnerdata==null || v_newprop==null || v_modprop==null ) {
      qr.setSuccess(false);
      qr.setMsg("empty_parameter");
      qr.setStatus("4");
      return qr;
    }

    Vector v_newdatas = null;
    Vector v_moddatas = null;
    Vector v_newsql = null;
    Vector v_modsql = null;
    try {

      v_newdatas = new Vector();
      v_moddatas = new Vector();
      v_newsql = new Vector();
      v_modsql = new Vector();

      // Partner fields are put into ht under the keys TXT_PARTNER_MOD uses. code and fid are
      // quoted here: a code ABC becomes 'ABC', and a missing one becomes the literal NULL.
      ht.put("stkpartner_frm_name",partnerdata.db_name);
      ht.put("stkpartner_frm_note",(partnerdata.db_note==null)?("") :(partnerdata.db_note));
      ht.put("stkpartner_frm_icon",(partnerdata.db_iconname==null)?"partner":(partnerdata.db_iconname));
      ht.put("search_name",partnerdata.db_searchname);
      ht.put("partnersid",partnerdata.db_sid);
      ht.put("partnerid",partnerdata.db_id);
      ht.put("partnermd",partnerdata.db_lastmoddate);
      ht.put("code",(partnerdata.db_code==null)?("NULL") :("'"+partnerdata.db_code+"'"));
      ht.put("fid",(partnerdata.db_fid==null)?("NULL") :("'"+partnerdata.db_fid+"'"));

      // These defaults are written only when the keys are absent, so values already in the request
      // are kept.
      if(ht.get("isperson")==null) ht.put("isperson","0");
      if(ht.get("firmsid")==null) ht.put("firmsid","NULL");
      if(ht.get("firmaddressid")==null) ht.put("firmaddressid","NULL");

      // The tax attribute id is read through the parameter service once and compared with each
      // item's db_id_attr.
      String tax_attrid = bl_law_mainservices.getparam_value(c,lang,"PAR_PARTNER_TAXPROP");
      Hashtable attrht;
      for(int i=0;i<v_newprop.size();i++) {
        attrht = new Hashtable();
        stk_property prop = (stk_property)v_newprop.get(i);
        if(prop.db_id_attr.compareTo(tax_attrid)==0 && bl_stk_services.isTaxnumberExists(c,ht,tax_attrid,prop.db_value,partnerdata.db_sid)) {
          v_msg.add("stk_taxnumber_exists");
          continue;
        }

        attrht.put("attrvalue",prop.db_value);
        attrht.put("attrnote",(prop.db_note==null)?("") :(prop.db_note));
        // An address id that is null, "" or "NULL" becomes "-1", which newmoddrop treats as "no
        // address". Any other id is later mapped through TXT_ADDRESS_NEWID to the matching copied
        // address of the new version.
        attrht.put("addressid",(prop.db_id_address==null)?("-1") :( (prop.db_id_address.compareTo("")!=0 && prop.db_id_address.compareTo("NULL")!=0 )?prop.db_id_address:"-1" ) );
        attrht.put("attrid",prop.db_id_attr);
        v_newdatas.addElement(attrht);
        // types 5, 7 and 8 hold id values
        if(prop.db_type.compareTo("5")==0 || prop.db_type.compareTo("7")==0 || prop.db_type.compareTo("8")==0 ) {
          sc.log("NEW----IDVAL "+attrht+" "+
                 "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O)" +
                 " VALUES (GEN_ID({session_schema}.S_STK_PGR_A_IDV)," +
                 "{attrvalue},{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,"+
                 "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
                 "NULL,1,{partnersid},{addressid},-1)");

          // Values of types 5, 7 and 8 go into STK_PGR_A_IDV with attrvalue unquoted as IDVAL;
          // other values go into STK_PGR_AV quoted as VAL. Both use {newentityid}, the new partner
          // row id that newmoddrop sets before running these templates, and ID_O -1.
          v_newsql.addElement("INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O)" +
                            " VALUES (GEN_ID({session_schema}.S_STK_PGR_A_IDV)," +
                            "{attrvalue},{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,"+
                            "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
                            "NULL,1,{partnersid},{addressid},-1)");
        }
        else {
          sc.log("NEW----nem IDVAL "+attrht);
          v_newsql.addElement("INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O)" +
                            " VALUES (GEN_ID({session_schema}.S_STK_PGR_AV)," +
                            "'{attrvalue}',{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,"+
                            "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
                            "NULL,1,{partnersid},{addressid},-1)");
        }
      }

      for(int i=0;i<v_modprop.size();i++) {
        attrht = new Hashtable();
        stk_property prop = (stk_property)v_modprop.get(i);
        if(prop.db_id_attr.compareTo(tax_attrid)==0 && bl_stk_services.isTaxnumberExists(c,ht,tax_attrid,prop.db_value,partnerdata.db_sid)) {
          v_msg.add("stk_taxnumber_exists");
          continue;
        }

        // attrvalid is the id of the value being changed, or "NULL" when absent. After newmoddrop
        // has copied the values, the update finds the copy on the new version through
        // ID_O={attrvalid}.
        attrht.put("attrvalid",(prop.db_id==null)?("NULL") :(prop.db_id));
        attrht.put("attrvalue",prop.db_value);
        attrht.put("attrnote",prop.db_note);

        attrht.put("addressid",(prop.db_id_address==null)?("-1") :( (prop.db_id_address.compareTo("")!=0 && prop.db_id_address.compareTo("NULL")!=0 )?prop.db_id_address:"-1") );

        v_moddatas.addElement(attrht);
        if(prop.db_type.compareTo("5")==0 || prop.db_type.compareTo("7")==0 || prop.db_type.compareTo("8")==0) {
          sc.log("MOD----IDVAL "+attrht+" "+
                 "UPDATE {session_schema}.STK_PGR_A_IDV SET IDVAL = {attrvalue},"+
                 "CMT = '{attrnote}', ID_AD = {addressid}, ID_UM = {session_userid},"+
                 "MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={attrvalid}");

          v_modsql.addElement("UPDATE {session_schema}.STK_PGR_A_IDV SET IDVAL = {attrvalue},"+
                            "CMT = '{attrnote}', ID_AD = {addressid}, ID_UM = {session_userid},"+
                            "MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={attrvalid}");
        }
        else {
          sc.log("MOD----nem IDVAL "+attrht);
          // The update is limited to active values of the new version (ID_E={newentityid}), so the
          // old version's rows are not touched.
          v_modsql.addElement("UPDATE {session_schema}.STK_PGR_AV SET VAL = '{attrvalue}',"+
                            "CMT = '{attrnote}', ID_AD = {addressid}, ID_UM = {session_userid},"+
                            "MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={attrvalid}");
        }

      }

      qr.addElement(v_msg,v_msg);

    }
    catch(Exception e) {
      sc.log("save_partner_prop error:",e);
      qr.setSuccess(false);
      qr.setMsg("msg_dbopfailed");
      qr.setStatus("4");
      return qr;
    }

    // newmoddrop first invalidates the old partner row, but only while its MD still equals
    // partnermd. It then inserts a copy as the new version, applies TXT_PARTNER_MOD, copies and
    // invalidates addresses, repoints contact persons' ID_PAD, copies and invalidates STK_PGR_AV
    // and STK_PGR_A_IDV values, and runs the new and modified item templates. partnerid and
    // partnersid are the required keys.
    QueryResponse mqr = newmoddrop(c,
                      ht,
                      3,
                      "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID)"+
                      " SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID"+
                      " FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",

                      "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),"+
                      "ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",

                      "INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD)"+
                      " SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,"+
                      "to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD"+
                      " FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",

                      "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
                      "MD=to_timestamp('{systemdate}','{timeformat}'),"+
                      "ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",

                      "UPDATE {session_schema}.STK_P SET ID_PAD = "+
                      "(SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD)"+
                      " WHERE IV=1 AND PS=1 AND SID_P={partnersid}",

                      // partner attribute values
                      "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O)"+

                      " ("+
                      "(SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,"+
                      "A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,"+
                      "to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,"+
                      "A.SID_E,B.ID AS ID_AD,A.ID AS ID_O"+
                      " FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B"+
                      " WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1"+
                      ")"+
                      " UNION "+
                      "(SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,"+
                      "CMT,ID_U,{session_userid} AS ID_UM,"+
                      "ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,"+
                      "ID_AD,ID AS ID_O"+
                      " FROM {session_schema}.STK_PGR_AV"+
                      " WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1"+
                      ")"+
                      ")",

                      "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
                      "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},"+
                      "ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",

                      "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O)"+
                      " ("+
                      "(SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,"+
                      "A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,"+
                      "to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O"+
                      " FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B"+
                      " WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1"+
                      ")"+
                      " UNION "+
                      "(SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,"+
                      "CMT,ID_U,{session_userid} AS ID_UM,"+
                      "ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O"+
                      " FROM {session_schema}.STK_PGR_A_IDV"+
                      " WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1"+
                      ")"+
                      ")",

                      "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
                      "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",

                      "SELECT ID FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID_O = {addressid}",
                      null,
                      new String[]{"partnerid","partnersid"},
                      null,
                      "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),"+
                      "ID_UM={session_userid}, N='{stkpartner_frm_name}',"+
                      "CMT='{stkpartner_frm_note}',"+
                      "IC='{stkpartner_frm_icon}', SN='{search_name}',"+
                      "CD={code},FID={fid}"+
                      "/*, PS ={isperson}, SID_P={firmsid}, ID_PAD={firmaddressid}*/"+
                      " WHERE SID={partnersid} AND IV=1  AND id={newentityid}",
                      v_newdatas,
                      v_moddatas,
                      v_newsql,
                      v_modsql,
                      null,null,
                      null);
    // The tax messages are added to newmoddrop's response, so values skipped for an existing tax
    // number are reported even when the save itself succeeded.
    mqr.addElement(v_msg,v_msg);
    return mqr;

  }
	
	/*
	 * Saves the new ("newaddrs") and modified ("modaddrs") addresses of a partner.
	 * Hungarian addresses must have a four-digit zip code.
	 */	 
	public QueryResponse save_partner_address(Connection c,Hashtable ht)  
	{
		// Builds insert and update templates for new and modified addresses of one partner, checks
		// zip codes, and then applies everything through newmoddrop type 3 on a new partner
		// version.
		QueryResponse qr=new QueryResponse();
		
		Vector v_newaddrs=(Vector)ht.get("newaddrs");
		Vector v_modaddrs=(Vector)ht.get("modaddrs");
		
		// Both vectors are required, even when one of them is empty.
		if(v_newaddrs==null || v_modaddrs==null){	
			qr.setSuccess(false);qr.setMsg("empty_parameter");qr.setStatus("4");return qr;
		}		

		Vector 	v_newdatas	=new Vector();
		Vector 	v_moddatas	=new Vector();
		Vector 	v_newsql	=new Vector();
		Vector 	v_modsql	=new Vector();

		try
		{
			int i;
			for(i=0;i<v_newaddrs.size();i++){
				Hashtable addrht=new Hashtable();
				stk_address address=(stk_address)v_newaddrs.get(i);
				// getType supplies the TY text stored with the address and later read back as the
				// four flag positions.
				addrht.put("stkadress_frm_type"		,address.getType());
				addrht.put("stkadress_frm_name"		,(address.db_addrname==null?"":address.db_addrname));
				addrht.put("stkadress_frm_zip"		,(address.db_zip		==null?"":address.db_zip));
				addrht.put("stkadress_frm_varos"	,(address.db_city		==null?"":address.db_city));
				addrht.put("stkadress_frm_utca"		,(address.db_street		==null?"":address.db_street));
				addrht.put("stkadress_frm_megye"	,(address.db_county		==null?"":address.db_county));
				addrht.put("stkadress_frm_state"	,(address.db_state		==null?"":address.db_state));
				addrht.put("stkadress_frm_orszag"	,(address.db_country	==null?"":address.db_country));
				addrht.put("stkadress_frm_note"		,address.db_note		);
				
				v_newdatas.addElement(addrht);
				
				// New addresses belong to the new partner version ({newentityid}) and get ID_O -1,
				// since they are not copies. SID_AD comes from a further GEN_ID call on the same
				// generator as ID.
				v_newsql.addElement("INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) VALUES (GEN_ID({session_schema}.S_STK_P_AD),{newentityid},'{stkadress_frm_name}','{stkadress_frm_zip}','{stkadress_frm_varos}','{stkadress_frm_utca}','{stkadress_frm_orszag}','{stkadress_frm_megye}','{stkadress_frm_state}',NULL,to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},NULL,1,'{stkadress_frm_type}',to_timestamp('{systemdate}','{timeformat}'),'{partnersid}',-1,'{stkadress_frm_note}',GEN_ID({session_schema}.S_STK_P_AD))");
				
				// Addresses whose country text starts with "Magyar" need a zip that parses as an
				// integer from 1000 to 9999. "1134" passes; "999", "abc" and " 1134" (a leading
				// space cannot be parsed) each raise stk_zipcode_format_error. The check throws
				// before newmoddrop runs, so nothing is written.
				if(address.db_country!=null && address.db_country.startsWith("Magyar")){
					if(		address.db_zip.trim().equals(""))		{throw new Exception("stk_zipcode_format_error");} else {
					try{	
						// The inner catch turns every parse or range failure into the same
						// stk_zipcode_format_error, so the outer catch can recognise it.
						int irszam=new Integer(address.db_zip);
						if (irszam<1000 || irszam>9999) {
							throw new Exception("stk_zipcode_format_error");
						}
					}catch (Exception e_format){
							throw new Exception("stk_zipcode_format_error");
					}
					}
				}
				
			}
			for(i=0;i<v_modaddrs.size();i++){
				Hashtable addrht=new Hashtable();
				stk_address address=(stk_address)v_modaddrs.get(i);
				addrht.put("addressid"				,address.db_id);
				addrht.put("stkadress_frm_type"		,address.getType());
				addrht.put("stkadress_frm_name"		,(address.db_addrname==null?"":address.db_addrname));
				addrht.put("stkadress_frm_zip"		,(address.db_zip		==null?"":address.db_zip));
				addrht.put("stkadress_frm_varos"	,(address.db_city		==null?"":address.db_city));
				addrht.put("stkadress_frm_utca"		,(address.db_street		==null?"":address.db_street));
				addrht.put("stkadress_frm_megye"	,(address.db_county 	==null?"":address.db_county));
				addrht.put("stkadress_frm_state"	,(address.db_state		==null?"":address.db_state));
				addrht.put("stkadress_frm_orszag"	,(address.db_country	==null?"":address.db_country));
				addrht.put("stkadress_frm_note"		,address.db_note		);
				v_moddatas.addElement(addrht);
				// The update finds the new version's copy of the address through ID_O={addressid},
				// where addressid is the id the caller loaded. This works because newmoddrop
				// copies addresses before running modified-item templates.
				v_modsql.addElement("UPDATE {session_schema}.STK_P_AD SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},N = '{stkadress_frm_name}',Z = '{stkadress_frm_zip}',V = '{stkadress_frm_varos}',U = '{stkadress_frm_utca}',O = '{stkadress_frm_orszag}',M = '{stkadress_frm_megye}',S = '{stkadress_frm_state}',TY = '{stkadress_frm_type}',CMT='{stkadress_frm_note}' WHERE ID_P={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={addressid}");

				if(address.db_country!=null && address.db_country.startsWith("Magyar")){
					if(		address.db_zip.trim().equals(""))		{throw new Exception("stk_zipcode_format_error");} else {	
					try{
						int irszam=new Integer(address.db_zip);	
						if (irszam<1000 || irszam>9999) {
							throw new Exception("stk_zipcode_format_error");
						}
					}catch (Exception e_format){
						throw new Exception("stk_zipcode_format_error");
					}
					}
				}	
			}
			
		}catch(Exception e){sc.log("save_partner_address error:",e);qr.setSuccess(false);qr.setMsg(("stk_zipcode_format_error".equals(e.getMessage())?e.getMessage():"msg_dbopfailed"));qr.setStatus("4");return qr;}

		// The catch above keeps only the zip error's own message; any other exception is reported
		// as msg_dbopfailed. This call passes null for TXT_PARTNER_MOD, so the partner's own
		// columns are copied unchanged, and null for TXT_ADDRESS_NEWID, because addresses are
		// matched through ID_O directly.
		return newmoddrop(c,ht,3,
			"INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
			"UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
			"INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
			"UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
			"UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
			"INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))", 
			"UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}", 
			"INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))", 
			"UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}", 
			null,null,new String[]{"partnerid","partnersid"},null,null,v_newdatas,v_moddatas,v_newsql,v_modsql,null,null,null);
	}

	/**
	 * Función para guardar el teléfono de la sociedad y
	 * sus personas de contacto
	 *
	 * @param c, conexión a la bbdd
	 * @param ht, request processed parameters, including 'newphones' and 'modphones' keys with phone objects
	 * @return QueryResponse
	 */
	@SuppressWarnings("unchecked")
	public QueryResponse save_partner_phones(Connection c, Hashtable ht) {
		// Saves phones in two groups. The partner's own new and modified phones go through one
		// newmoddrop call. Contact-person phones are then grouped by person SID, and each person
		// gets its own newmoddrop call. A failed call does not stop the later ones; the last
		// failure seen is returned instead of the final response.
		QueryResponse qr = new QueryResponse();
		stk_phone phone = null;
		String faxpropid = null;
		String phonepropid = null;
		Vector v_newphones = (Vector)ht.get("newphones");
		Vector v_modphones = (Vector)ht.get("modphones");
		Vector v_newconperson_phones = (Vector)ht.get("newconperson_phones");
		Vector v_modconperson_phones = (Vector)ht.get("modconperson_phones");
		// partnermds maps a SID to the MD text the old version must still have. Each newmoddrop
		// call takes partnermd from it.
		Hashtable md_ht = (Hashtable)ht.get("partnermds");
		Hashtable id_ht = new Hashtable();
		QueryResponse failqr = null;
		
		// All four vectors are required, even when empty; otherwise nothing is read from the
		// database.
		if(v_newphones==null || v_modphones==null || v_newconperson_phones==null || v_modconperson_phones==null) {
			qr.setSuccess(false);
			qr.setMsg("empty_parameter");
			qr.setStatus("4");
		} else {
			dbl_sqlexecute SQLE = null;
			
			try {
				{
					//company id and sids from concerned people
					for (int i=0; i < v_newconperson_phones.size(); i++){
						String sid = ((stk_phone)v_newconperson_phones.get(i)).db_sid_partner;
						String id = ((stk_phone)v_newconperson_phones.get(i)).db_id_partner;
						// id_ht maps each contact person SID to that person's row id, with null
						// parts replaced by "-1". When several phones name the same SID, the last
						// id wins.
						id_ht.put(sid==null?"-1":sid,id==null?"-1":id);
					}
					
					for (int i=0; i < v_modconperson_phones.size(); i++){
						String sid = ((stk_phone)v_modconperson_phones.get(i)).db_sid_partner;
						String id = ((stk_phone)v_modconperson_phones.get(i)).db_id_partner;
						id_ht.put(sid==null?"-1":sid,id==null?"-1":id);
					}
					
					Vector v_newdatas = new Vector(); //newconpersonphones
					Vector v_moddatas = new Vector(); //modconpersonphones
					Vector v_newsql = new Vector();
					Vector v_modsql = new Vector();
					SQLE = new dbl_sqlexecute(c);
					SQLE.setSessionid((String)ht.get("session_sessionid"));
					
					//Se busca el id de la propiedad para buscar en la BBDD
					Hashtable inpardef_ht = new Hashtable();
					Hashtable pardef_ht = new Hashtable();

					storeSessionParam(ht, inpardef_ht);
					inpardef_ht.put("idc","PAR_PARTNER_PHONEPROP");
					
					// The phone and fax attribute ids are read from the parameter tables. Either
					// one missing aborts with msg_missing_dbparameter before anything is written.
					pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
					if (pardef_ht == null) throw new Exception("msg_missing_dbparameter");
					
					phonepropid = (String)pardef_ht.get("val");
					if (phonepropid == null) throw new Exception("msg_missing_dbparameter");
					inpardef_ht.put("idc","PAR_PARTNER_FAXPROP");
					pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
					if (pardef_ht == null) throw new Exception("msg_missing_dbparameter");
					
					faxpropid = (String)pardef_ht.get("val");
					if (faxpropid == null) throw new Exception("msg_missing_dbparameter");
					
					//telefonos nuevos de la sociedad --> se insertan en la tabla STK_PGR_AV
					for (int i=0; i < v_newphones.size(); i++) {
						Hashtable attrht = new Hashtable();
						phone = (stk_phone)v_newphones.get(i);

						// partnerid, partnersid and partnermd are overwritten for every phone. The
						// single newmoddrop call below therefore uses the values of the last phone
						// handled, so all phones in these two lists must belong to one partner.
						ht.put("partnerid",phone.db_id_partner);
						ht.put("partnersid",phone.db_sid_partner);
						ht.put("partnermd",md_ht.get(phone.db_sid_partner));

						attrht.put("attrvalue",phone.db_number);
						attrht.put("attrnote",phone.db_note);
						attrht.put("addressid",phone.db_id_address==null?"-1":(phone.db_id_address.compareTo("")!=0 && phone.db_id_address.compareTo("NULL")!=0?phone.db_id_address:"-1")); //direccion vacia o "NULL" -> -1
						// isfax "1" maps the phone to the fax attribute id; any other value maps
						// it to the phone attribute id.
						attrht.put("attrid",phone.isfax.compareTo("1")==0?faxpropid:phonepropid);
						
						v_newdatas.addElement(attrht);
						
						// New phones are inserted on the new version with the addressid of the
						// item, which newmoddrop translates to the copied address when it is not
						// "-1".
						v_newsql.addElement("INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "+
							"VALUES (GEN_ID({session_schema}.S_STK_PGR_AV),'{attrvalue}',{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)");
					}

					//telefonos modificados de la sociedad --> se actualizan en la tabla STK_PGR_AV
					for (int i=0; i < v_modphones.size(); i++) {
						Hashtable attrht = new Hashtable();
						phone = (stk_phone)v_modphones.get(i);

						ht.put("partnerid",phone.db_id_partner);
						ht.put("partnersid",phone.db_sid_partner);
						ht.put("partnermd",md_ht.get(phone.db_sid_partner));

						attrht.put("attrvalid",phone.db_id);
						attrht.put("attrvalue",phone.db_number);
						attrht.put("attrnote",phone.db_note);
						attrht.put("addressid",phone.db_id_address==null?"-1":(phone.db_id_address.compareTo("")!=0 && phone.db_id_address.compareTo("NULL")!=0?phone.db_id_address:"-1")); //direccion vacia o "NULL" -> -1
						attrht.put("attrid",phone.isfax.compareTo("1")==0?faxpropid:phonepropid);
						
						v_moddatas.addElement(attrht);
						
						v_modsql.addElement("UPDATE {session_schema}.STK_PGR_AV SET VAL = '{attrvalue}',CMT = '{attrnote}', ID_AD = {addressid}, "+
							"ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={attrvalid}");
					}
					
					// The partner's own version is created only when there is at least one own
					// phone to add or change.
					if(v_newdatas.size()>0 || v_moddatas.size()>0) {
						//Copia las direcciones existentes al registro nuevo y asigna los telefonos
						qr = newmoddrop(
							c,
							ht,
							3,
							"INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) "+
							"SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,"+
							"ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID "+
							"FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
							"UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 "+
							"WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
							"INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) "+
							"SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD "+
							"FROM {session_schema}.STK_P_AD "+
							"WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
							"UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 "+
							"WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
							"UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) "+
							"WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
							"INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "+
							"((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,"+ 
							"A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') "+
							"AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B "+ 
							"WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) "+
							"UNION "+
							"(SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,"+ 
							"CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') "+
							"AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV "+ 
							"WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
							"UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
							"WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
							"INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "+
							"((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,"+ 
							"A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') "+
							"AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B "+ 
							"WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) "+
							"UNION "+
							"(SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,"+ 
							"CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') "+
							"AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV "+ 
							"WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
							"UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
							"WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
							"SELECT ID FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID_O = {addressid}",
							null,
							new String[] {"partnerid","partnersid"},
							null,
							null,
							v_newdatas,
							v_moddatas,
							v_newsql,
							v_modsql,
							null,
							null,
							null
						);
						// The failure is remembered but does not stop the contact-person calls
						// below.
						if (!qr.isSuccess()) failqr = qr;
						
					}
					
					//telefonos nuevos de las personas de contacto, agrupados por sociedad

					String prevsid = "";
					
					v_newdatas = new Vector(); //newconpersonphones
					v_newsql = new Vector();
					v_moddatas = new Vector(); //modconpersonphones
					v_modsql = new Vector();
					
					Hashtable newconpersonphone_ht = new Hashtable();
					if (prov_Servlet.sqldebug) sc.log("v_newconperson_phones="+v_newconperson_phones);
					//agrupar personas de contacto por sociedad
					
					//sorting to have the phone for the same contact person
					stk_phone[] phones = (stk_phone[])v_newconperson_phones.toArray(new stk_phone[0]);
					// Sorting uses stk_phone's natural order, which must group phones of the same
					// person so the loop below sees each SID in one run. If a SID appeared in two
					// runs, its first batch would be replaced in newconpersonphone_ht.
					java.util.Arrays.sort(phones);
					v_newconperson_phones = new Vector(Arrays.asList(phones));
					if (prov_Servlet.sqldebug) sc.log("v_newconperson_phones sort utan="+v_newconperson_phones);

					for (int i=0; i < v_newconperson_phones.size(); i++){
						Hashtable newattrht = new Hashtable();
						phone = (stk_phone)v_newconperson_phones.get(i);

						// Whenever the SID changes, the batch for the previous SID is stored under
						// that SID and new vectors are started. For SIDs A, A, B the map gets A
						// with two items here, and B with one item after the loop.
						if(prevsid.compareTo("")!=0) {
							//es un partner diferente
							if(phone.db_sid_partner.compareTo(prevsid)!=0) {
								//actualiza el vector del partner anterior únicamente si tiene telefonos asignados
								if(v_newdatas.size()>0) {
									Vector v_new = new Vector();
									v_new.addElement(v_newdatas);
									v_new.addElement(v_newsql);
									newconpersonphone_ht.put(prevsid,v_new);
								}
								
								//se remueven los vectores para crear los nuevos para el proximo partner
								v_newdatas = new Vector();
								v_newsql = new Vector();
								
							}

						}
						
						newattrht.put("attrvalue",phone.db_number);
						newattrht.put("attrnote",phone.db_note);
						// Contact-person phones are always stored without an address ("-1"),
						// whatever db_id_address the phone carries.
						newattrht.put("addressid","-1");
						newattrht.put("attrid",phone.isfax.compareTo("1")==0?faxpropid:phonepropid);
						
						v_newdatas.addElement(newattrht);
						
						v_newsql.addElement("INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "+
							"VALUES (GEN_ID({session_schema}.S_STK_PGR_AV),'{attrvalue}',{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)");
						
						prevsid = phone.db_sid_partner;
					}
					
					if(prov_Servlet.sqldebug) sc.log("newconpersonphone_ht="+newconpersonphone_ht);
					//vector del ultimo partner
					if(v_newdatas.size()>0) {
						//actualiza el vector del partner anterior únicamente si tiene telefonos asignados
						Vector v_new = new Vector();
						v_new.addElement(v_newdatas);
						v_new.addElement(v_newsql);
						newconpersonphone_ht.put(prevsid,v_new);
					}

					if(prov_Servlet.sqldebug) sc.log("newconpersonphone_ht="+newconpersonphone_ht);
					
					//telefonos modificados de las personas de contacto, agrupados por sociedad

					prevsid = "";
					// Modified contact-person phones are not sorted, so phones of the same person
					// must already be adjacent in the input to form one batch.
					v_moddatas = new Vector(); //modconpersonphones
					v_modsql = new Vector();
					Hashtable modconpersonphone_ht = new Hashtable();

					for (int i=0; i < v_modconperson_phones.size(); i++){
						Hashtable modattrht = new Hashtable();
						phone = (stk_phone)v_modconperson_phones.get(i);

						if(prevsid.compareTo("")!=0) {
							//es un partner diferente
							if(phone.db_sid_partner.compareTo(prevsid)!=0) {
								//actualiza el vector del partner anterior únicamente si tiene telefonos asignados
								if(v_moddatas.size()>0) {
									Vector v_mod = new Vector();
									v_mod.addElement(v_moddatas);
									v_mod.addElement(v_modsql);
									modconpersonphone_ht.put(prevsid,v_mod);
								}
								
								//se remueven los vectores para crear los nuevos para el proximo partner
								v_moddatas = new Vector();
								v_modsql = new Vector();
								
							}

						}
						
						modattrht.put("attrvalid",phone.db_id);
						modattrht.put("attrvalue",phone.db_number);
						modattrht.put("attrnote",phone.db_note);
						modattrht.put("addressid","-1");
						modattrht.put("attrid",phone.isfax.compareTo("1")==0?faxpropid:phonepropid);
						
						v_moddatas.addElement(modattrht);
						
						v_modsql.addElement("UPDATE {session_schema}.STK_PGR_AV SET VAL = '{attrvalue}',CMT = '{attrnote}', ID_AD = {addressid}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={attrvalid}");
						
						prevsid = phone.db_sid_partner;
					}
					//vector del ultimo partner
					if(v_moddatas.size()>0) {
						//actualiza el vector del partner anterior únicamente si tiene telefonos asignados
						Vector v_mod = new Vector();
						v_mod.addElement(v_moddatas);
						v_mod.addElement(v_modsql);
						modconpersonphone_ht.put(prevsid,v_mod);
					}
					if(prov_Servlet.sqldebug) sc.log("modconpersonphone_ht="+modconpersonphone_ht);
					
					//partner process (new and mod on each iteration)					
					Enumeration newkeys = newconpersonphone_ht.keys();
					// The keys of both maps are merged so that a person with only new or only
					// modified phones still gets one call that handles both lists.
					Enumeration modkeys = modconpersonphone_ht.keys();
					//key union
					Hashtable key_ht = new Hashtable();
					while(newkeys.hasMoreElements()) {
						key_ht.put(newkeys.nextElement(),"1");
					}
					while(modkeys.hasMoreElements()) {
						key_ht.put(modkeys.nextElement(),"1");
					}
					
					if(prov_Servlet.sqldebug) sc.log("newkeys="+newkeys);
					if(prov_Servlet.sqldebug) sc.log("modkeys="+modkeys);
					
					String key = "";
					Enumeration keys = key_ht.keys();
					if(prov_Servlet.sqldebug) sc.log("keys union="+keys);
					// Each person is processed separately, so one person's stale MD fails only
					// that person's call.
					while(keys.hasMoreElements()) {
						key = (String)keys.nextElement();
						if(prov_Servlet.sqldebug) sc.log("key="+key);
						Vector v_new = (Vector)newconpersonphone_ht.get(key);
						Vector v_mod = (Vector)modconpersonphone_ht.get(key);
						if(prov_Servlet.sqldebug) sc.log("v_new="+v_new);
						if(prov_Servlet.sqldebug) sc.log("v_mod="+v_mod);

						v_newdatas = null;
						v_moddatas = null;
						v_newsql = null;
						v_modsql = null;
						
						if(v_new!=null) {
							v_newdatas = (Vector)v_new.get(0);
							v_newsql = (Vector)v_new.get(1);
						}
						if(v_mod!=null) {
							v_moddatas = (Vector)v_mod.get(0);
							v_modsql = (Vector)v_mod.get(1);
						}
						if(prov_Servlet.sqldebug) sc.log("v_newdatas="+v_newdatas);
						if(prov_Servlet.sqldebug) sc.log("v_moddatas="+v_moddatas);
	
						// Before each call, ht gets the person's row id from id_ht, the SID, and
						// that person's MD from partnermds.
						ht.put("partnerid",id_ht.get(key));
						ht.put("partnersid",key);
						ht.put("partnermd",md_ht.get(key));
						
						// TXT_ADDRESS_NEWID is null in this call, which matches the fixed "-1"
						// address of contact-person phones.
						if(v_newdatas!=null || v_moddatas!=null) {
							//Copia las direcciones existentes al registro nuevo y asigna los telefonos
							qr = newmoddrop(
								c,
								ht,
								3,
								"INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) "+
								"SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,"+
								"ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID "+
								"FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
								"UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 "+
								"WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
								"INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) "+
								"SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD "+
								"FROM {session_schema}.STK_P_AD "+
								"WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
								"UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 "+
								"WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
								"UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) "+
								"WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
								"INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "+
								"((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,"+ 
								"A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') "+
								"AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B "+ 
								"WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) "+
								"UNION "+
								"(SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,"+ 
								"CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') "+
								"AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV "+ 
								"WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
								"UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
								"WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
								"INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "+
								"((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,"+ 
								"A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') "+
								"AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B "+ 
								"WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) "+
								"UNION "+
								"(SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,"+ 
								"CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') "+
								"AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV "+ 
								"WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
								"UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
								"WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
								null,
								null,
								new String[] {"partnerid","partnersid"},
								null,
								null,
								v_newdatas,
								v_moddatas,
								v_newsql,
								v_modsql,
								null,
								null,
								null
							);
							if (!qr.isSuccess()) failqr = qr;
						}
					}
					
					
					// A failure from any call overrides the final response, so the caller sees a
					// failure even if later calls succeeded. With several failures, the last one
					// is kept.
					if (failqr != null) qr = failqr;
				}
			} catch (Exception e) {
				sc.log("save_partner_phone error:",e);
				qr.setSuccess(false);
				qr.setMsg("msg_dbopfailed");
				qr.setStatus("4");
			}
		}
		return qr;
	}

    public QueryResponse save_partner_conperson(Connection c, Hashtable ht)
    {
        // Creates new contact persons and modifies existing ones. Six parameter ids are resolved
        // first, and any missing one aborts. Each new person is created through
        // bl_stk_services.new_stk_partner, attached to groups, and gets its e-mails and beosztas
        // through newmoddrop. Each modified person goes through mod_stk_partner, then newmoddrop
        // replaces its e-mails and adds beosztas, and ID_PAD is repointed when a firm address id
        // is given.
        QueryResponse     qr=new QueryResponse();
        String            emailpropid=null;
        String            id_employee_group=null, id_partneremployee_group=null, id_bill_group=null, id_user_group=null;

        Vector v_newconpersons = (Vector)ht.get("newconpersons");
        Vector v_modconpersons = (Vector)ht.get("modconpersons");

        try
        {
            // The same paramht is reused with a new idc for each lookup. An empty "par" counts as
            // missing just like null.
            Hashtable paramht=new Hashtable();
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_LAW_UPERSON");
            id_user_group=(String)(bl_law_mainservices.getparam_data(c, paramht).getHt().get("par"));
            if(id_user_group==null || "".equals(id_user_group)) throw new Exception("msg_missing_dbparameter");

            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_FIRM_EMPLOYEE_GROUP");
            id_employee_group=(String)(bl_law_mainservices.getparam_data(c, paramht).getHt().get("par"));
            if(id_employee_group==null || "".equals(id_employee_group)) throw new Exception("msg_missing_dbparameter");

            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_PARTNER_BILLGROUP");
            id_bill_group=(String)(bl_law_mainservices.getparam_data(c, paramht).getHt().get("par"));
            if(id_bill_group==null || "".equals(id_bill_group))	 throw new Exception("msg_missing_dbparameter");

            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_PARTNER_EMPLOYEE_GROUP");
            id_partneremployee_group=(String)(bl_law_mainservices.getparam_data(c, paramht).getHt().get("par"));
          if(id_partneremployee_group==null || "".equals(id_partneremployee_group))  throw new Exception("msg_missing_dbparameter");

          paramht.put("lang",ht.get("lang"));
          paramht.put("idc","PAR_PARTNER_TITULUS_PROP");
          String firmbeosztas_propid=(String)(bl_law_mainservices.getparam_data(c, paramht).getHt().get("par"));
          if(firmbeosztas_propid==null || "".equals(firmbeosztas_propid)) throw new Exception("msg_missing_dbparameter");

          paramht.put("lang",ht.get("lang"));
          paramht.put("idc","PAR_PARTNERPERSON_TITULUS_PROP");
          String partnerbeosztas_propid=(String)(bl_law_mainservices.getparam_data(c, paramht).getHt().get("par"));
          if(partnerbeosztas_propid==null || "".equals(partnerbeosztas_propid)) throw new Exception("msg_missing_dbparameter");

          // The input vectors are checked only after the six lookups, so a missing parameter is
          // reported before a missing vector.
          if(v_newconpersons==null || v_modconpersons==null)
          {
            qr.setSuccess(false);
            qr.setMsg("empty_parameter");
            qr.setStatus("4");
            return qr;
          }

          Vector v_newdatas=new Vector(), v_moddatas=new Vector(), v_newsql=new Vector(), v_modsql=new Vector();
          dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
          SQLE.setSessionid((String)ht.get("session_sessionid"));

          Hashtable inpardef_ht=new Hashtable();
          storeSessionParam(ht, inpardef_ht);
          inpardef_ht.put("idc","PAR_PARTNER_EMAILPROP");
          // The e-mail attribute id comes from the parameter tables, like the phone ids in
          // save_partner_phones.
          Hashtable pardef_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder(
            "SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",
              inpardef_ht
          ));
          if(pardef_ht==null) throw new Exception("msg_missing_dbparameter");
          emailpropid=(String)pardef_ht.get("val");
          if(emailpropid==null) throw new Exception("msg_missing_dbparameter");

          for(int i=0;i<v_newconpersons.size();i++)
          {
            Hashtable cpersonht=new Hashtable();
            stk_conperson conperson=(stk_conperson)v_newconpersons.get(i);
            cpersonht.put("stkpartner_frm_name",conperson.db_name==null?"":conperson.db_name);
            cpersonht.put("stkpartner_frm_icon",conperson.db_iconname==null?"":conperson.db_iconname);
            cpersonht.put("stkpartner_frm_note",conperson.db_note==null?"":conperson.db_note);
            cpersonht.put("search_name",conperson.db_searchname==null?"":conperson.db_searchname);
            cpersonht.put("isperson","1");
            cpersonht.put("firmsid",conperson.db_sid_partner==null?"":conperson.db_sid_partner);
            cpersonht.put("firmaddressid",conperson.db_id_address==null?"":conperson.db_id_address);
            // The person's fields are merged into the shared ht. Later persons and the newmoddrop
            // calls see keys left by earlier ones unless those keys are overwritten.
            ht.putAll(cpersonht);
            qr=bl_stk_services.new_stk_partner(c, ht);

            // The new person's id is used as both partnerid and partnersid, and partnermd is the
            // MD that new_stk_partner returned. The newmoddrop call below therefore versions the
            // row that was just created.
            String newid=(String)qr.getHt().get("newid");
            String newmd=(String)qr.getHt().get("newmd");
            ht.put("partnersid",newid);
            ht.put("partnerid",newid);
            ht.put("partnermd",newmd);

            Hashtable groupht=new Hashtable();
            groupht.put("lang",ht.get("lang"));
            groupht.put("session_userid",ht.get("session_userid"));
            groupht.put("entityids",new String[]{newid});
            bl_stk_services stkserv=new bl_stk_services();
            // A person whose partner SID is "1" is attached to the employee and user groups and
            // passed to stk_grdeattachentity with the billing group. Any other person is attached
            // to the partner-employee group.
            if(conperson.db_sid_partner.compareTo("1")==0)
            {
              groupht.put("groupid",id_employee_group);
              stkserv.stk_grattachentity(c, groupht, "INSERT INTO {session_schema}.STK_PGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) VALUES (GEN_ID({session_schema}.S_STK_PGR_I),{groupid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{entityid})");
              groupht.put("groupid",id_user_group);

              stkserv.stk_grattachentity(c, groupht, "INSERT INTO {session_schema}.STK_PGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) VALUES (GEN_ID({session_schema}.S_STK_PGR_I),{groupid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{entityid})");

              groupht.put("groupid",id_bill_group);
              stkserv.stk_grdeattachentity(c, groupht, "INSERT INTO {session_schema}.STK_PGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) VALUES (GEN_ID({session_schema}.S_STK_PGR_I),{groupid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{entityid})",null,null);

            } else
            {
                groupht.put("groupid",id_partneremployee_group);
                stkserv.stk_grattachentity(c, groupht, "INSERT INTO {session_schema}.STK_PGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) VALUES (GEN_ID({session_schema}.S_STK_PGR_I),{groupid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{entityid})");
            }

            v_newdatas=new Vector(); v_newsql=new Vector();
            // Every e-mail becomes an STK_PGR_AV insert on the new version, with an empty note and
            // no address.
            for(int j=0;j<conperson.emails.size();j++)
            {
              Hashtable attrht=new Hashtable();
              stk_property prop=(stk_property)conperson.emails.get(j);
              attrht.put("attrvalue",prop.db_value);
              attrht.put("attrnote","");
              attrht.put("addressid","-1");
              attrht.put("attrid",emailpropid);
              v_newdatas.addElement(attrht);
              v_newsql.addElement("INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) VALUES (GEN_ID({session_schema}.S_STK_PGR_AV),'{attrvalue}',{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)");
            }
            // beosztas is stored as an id value in STK_PGR_A_IDV only when it is neither null,
            // "-1" nor "". The attribute is the firm beosztas property for partner SID "1" and the
            // partner-person one otherwise.
            if(conperson.beosztas != null && conperson.beosztas.compareTo("-1")!=0 && conperson.beosztas.compareTo("")!=0)
            {
              Hashtable attrht=new Hashtable();
              attrht.put("attrvalue",conperson.beosztas);
              attrht.put("attrnote","");
              attrht.put("addressid","-1");
              attrht.put("attrid",conperson.db_sid_partner.compareTo("1")==0?firmbeosztas_propid:partnerbeosztas_propid);
              v_newdatas.addElement(attrht);
              v_newsql.addElement("INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) VALUES (GEN_ID({session_schema}.S_STK_PGR_A_IDV),{attrvalue},{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)");
            }
            // newmoddrop runs only when there is something to add, so a new person without e-mails
            // or beosztas keeps the single version new_stk_partner created.
            if(v_newdatas.size()>0)
            {
              qr=newmoddrop(
                c,
                ht,
                3,
                "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
                "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
                "INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
                "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
                "UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
                "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
                "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
                "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
                "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
                null,
                null,
                new String[]{"partnerid","partnersid"},
                null,
                null,
                v_newdatas,
                v_moddatas,
                v_newsql,
                v_modsql,
                null,
                null,
                null
              );
            }
          }

          for(int i=0;i<v_modconpersons.size();i++)
          {
            Hashtable cpersonht=new Hashtable();
            stk_conperson conperson=(stk_conperson)v_modconpersons.get(i);
            cpersonht.put("partnerid",conperson.db_id);
            cpersonht.put("partnersid",conperson.db_sid);
            cpersonht.put("partnermd",conperson.db_lastmoddate);
            cpersonht.put("stkpartner_frm_name",conperson.db_name==null?"":conperson.db_name);
            cpersonht.put("stkpartner_frm_icon",conperson.db_iconname==null?"":conperson.db_iconname);
            cpersonht.put("stkpartner_frm_note",conperson.db_note==null?"":conperson.db_note);
            cpersonht.put("search_name",conperson.db_searchname==null?"":conperson.db_searchname);
            cpersonht.put("isperson","1");
            cpersonht.put("firmsid",conperson.db_sid_partner==null?"":conperson.db_sid_partner);
            cpersonht.put("firmaddressid",conperson.db_id_address==null?"":conperson.db_id_address);
            // code and fid are set to the NULL literal for contact persons, since mod_stk_partner
            // receives them through ht.
            cpersonht.put("code","NULL");
            cpersonht.put("fid","NULL");

            ht.putAll(cpersonht);
            // mod_stk_partner returns the new version's id and MD, which the newmoddrop call below
            // uses as the version to replace.
            qr=bl_stk_services.mod_stk_partner(c, ht);

            v_newdatas=new Vector(); v_newsql=new Vector();
            String newid=(String)qr.getHt().get("newid");
            String newmd=(String)qr.getHt().get("newmd");
            // After mod_stk_partner, partnerid becomes the returned newid, while partnersid stays
            // the person's SID.
            ht.put("partnersid", conperson.db_sid);
            ht.put("partnerid",newid);
            ht.put("partnermd",newmd);
            if(conperson.emails!=null) {
              for(int j=0; j < conperson.emails.size(); j++) {
                Hashtable attrht=new Hashtable();
                stk_property prop=(stk_property)conperson.emails.get(j);
                attrht.put("attrvalue",prop.db_value);
                attrht.put("attrnote","");
                attrht.put("addressid","-1");
                attrht.put("attrid",emailpropid);
                v_newdatas.addElement(attrht);
                v_newsql.addElement("INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) VALUES (GEN_ID({session_schema}.S_STK_PGR_AV),'{attrvalue}',{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)");
              }
              // emailattrid is read by the TXT_DROPPROPS template passed below, which invalidates
              // the e-mails of the new version.
              ht.put("emailattrid",emailpropid);
            }

            if(conperson.beosztas != null && conperson.beosztas.compareTo("-1")!=0 && conperson.beosztas.compareTo("")!=0)
            {
              Hashtable attrht=new Hashtable();
              // attrht receives the session keys because it is decoded directly by executeUpdate
              // below, not through newmoddrop.
              storeSessionParam(ht, attrht);
              attrht.put("attrvalue",conperson.beosztas);
              attrht.put("attrnote","");
              attrht.put("addressid","-1");
              attrht.put("partnersid",ht.get("partnersid"));
              attrht.put("attrid",(conperson.db_sid_partner.compareTo("1")==0?firmbeosztas_propid:partnerbeosztas_propid));
              v_newdatas.addElement(attrht);
              v_newsql.addElement("INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) VALUES (GEN_ID({session_schema}.S_STK_PGR_A_IDV),{attrvalue},{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)");
              // Before beosztas is re-added, every active value of that attribute for the person's
              // SID is invalidated directly, outside newmoddrop's transaction.
              int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE STK_PGR_A_IDV SET IV=0, ID_UD={session_userid}, XD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_A={attrid} AND SID_E={partnersid} AND IV=1",attrht));
              if(ret < 0) throw new Exception("msg_dbop_failed");
            }

            // When emails is non-null, TXT_DROPPROPS invalidates every e-mail value of the new
            // version before the new e-mails are inserted. The vector therefore replaces the
            // stored list, and an empty vector clears it.
            if(conperson.emails!=null || v_newdatas.size()>0)
            {
              qr=newmoddrop(
                c,
                ht,
                3,
                "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
                "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
                "INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
                "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
                "UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
                "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
                "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
                "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
                "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
                null,
                null,
                new String[]{"partnerid","partnersid"},
                null,
                null,
                v_newdatas,
                v_moddatas,
                v_newsql,
                v_modsql,
                conperson.emails==null?null:"UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_A={emailattrid}",
                null,
                null
              );
            }
            // When firmaddressid is set, meaning neither "" nor NULL in any letter case, ID_PAD
            // becomes the highest STK_P_AD id whose ID or ID_O equals it. That is the largest id
            // among the address and its copies.
            if(!"".equals(ht.get("firmaddressid").toString()) && ht.get("firmaddressid").toString().compareToIgnoreCase("NULL")!=0)
            {

              int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT MAX(ID) FROM {session_schema}.STK_P_AD WHERE ID_O = {firmaddressid} OR ID = {firmaddressid}) WHERE IV=1 AND SID={partnersid}",ht));
              if(ret < 0) throw new Exception("msg_dbop_failed");
            }
          }
        } catch (Exception e)  {
            sc.log("save_partner_conperson error:",e);
            qr.setSuccess(false);
            qr.setMsg("msg_dbopfailed");
            qr.setStatus("4");
        }
    return qr;
  } 
	
	public QueryResponse drop_partner(Connection c, Hashtable ht) {
		
		// Dropping a partner is delegated unchanged to bl_stk_services.drop_stk_partner with the
		// same request.
		return bl_stk_services.drop_stk_partner(c,ht);
	}
	
	/**
	 * Drops the addresses listed in ht's "ids" (a String array), with partnerid, partnersid and
	 * partnermd required. With type 2, SQL_TXT runs for each id under "addressid" right after the
	 * new version exists and before the address copy. The listed addresses are set inactive first
	 * and then left out of the copy. Attribute values tied to them find no copied address in the
	 * join and are not carried over.
	 */
	public QueryResponse drop_partner_addresses(Connection c, Hashtable ht) {
        return newmoddrop(c, ht,
        		2,
    			"INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}", 
    			"UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
    			"INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
    			"UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}", 
    	    	"UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
    		    //update the attr values
    			"INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
    			"UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
    			//update the attrVALIndexValues
    			"INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
    			"UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
    			null,
    			"UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM='{session_userid}',ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid} AND ID={addressid}",
    		    new String[] { "partnerid","partnersid","partnermd", "ids" }, 
    			"addressid",null,
    			null,null,null,null,null,
    			null,null);
	}
	 
	public QueryResponse drop_partner_phones(Connection c, Hashtable ht) {
		// Drops phones in two rounds. First the partner's own phones in one newmoddrop call, then,
		// for each entry of conphones_ht, that contact person's phones in a call of their own.
		// Each call uses type 2 with "attrvalid" as the drop key. isok records whether any call
		// ended with a status other than "0".
		QueryResponse qr=new QueryResponse();
		//conphones_ht holds the phone vectors of the contact persons
		Vector v_phone=(Vector)ht.get("v_phones");
		Hashtable conphone_ht=(Hashtable)ht.get("conphones_ht");
		Vector v_persons=(Vector)ht.get("v_persons");
		boolean isok=true;
		Vector v_conphone= null;
		Vector v_ids=new  Vector();
		try{
		// All three inputs are required; the request is logged when sqldebug is on.
		if (v_phone==null || conphone_ht==null || v_persons==null) {
			qr.setSuccess(false);
			if (prov_Servlet.sqldebug) 
			sc.log("ht"+ht);
			qr.setMsg("empty_parameter");
			qr.setStatus("4");
			return qr;
		}
		
		int i;
        // partnersid and partnerid come from the last phone in the list, so all listed phones must
        // belong to one partner. partnermd is not set here and must already be in ht for the old
        // version to be invalidated.
        for(i=0;i<v_phone.size();i++) {
        	stk_phone phone=(stk_phone)v_phone.get(i);
        	ht.put("partnersid", phone.db_sid_partner);
        	ht.put("partnerid", phone.db_id_partner);
          v_ids.addElement(phone.db_id);	
        }
        // The partner call runs only when v_phones is non-empty.
        if (i>0) {
        	ht.put("ids", v_ids.toArray(new String[]{}));
            // SQL_TXT runs before the value copy, so the listed values are invalidated on the old
            // version. The copy takes only IV=1 rows and therefore leaves them out.
            qr=newmoddrop(c, ht,
            		2,
        			"INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}", 
        			"UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
        			"INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
        			"UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}", 
        	    	"UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
        		    //update the attr values
        			"INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
        			"UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
        			//update the attrVALIndexValues
        			"INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
        			"UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
        			null,
        			"UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM='{session_userid}',ID_UD='{session_userid}',IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID={attrvalid}",
        		    new String[] { "ids","partnerid","partnersid"}, 
        			"attrvalid",null,
        			null,null,null,null,null,
        			null,
        			null);	
            if (qr.getStatus().compareTo("0")!=0) 
                isok=false;
        }
        // same for the contact persons' phones
        Enumeration keys=conphone_ht.keys();
        // Each conphones_ht entry is handled on its own, with fresh ids.
        while(keys.hasMoreElements()) {
        	v_conphone=(Vector)conphone_ht.get(keys.nextElement());
        	v_ids=new Vector();
        	if (prov_Servlet.sqldebug) 
        	sc.log("v_conphone"+v_conphone);
            for(i=0;i<v_conphone.size();i++) {
            	stk_phone phone=(stk_phone)v_conphone.get(i);
            	ht.put("partnersid", phone.db_sid_partner);
            	ht.put("partnerid", phone.db_id_partner);
            	ht.put("attrvalid", phone.db_id);
            	// A contact person's partnermd is that person's last-modified date, found by
            	// putil.getConPersonObject among v_persons by the phone's partner id.
            	ht.put("partnermd", putil.getConPersonObject(phone.db_id_partner,v_persons).db_lastmoddate);
              v_ids.addElement(phone.db_id);	
            }
            if (i>0) {
            	if (prov_Servlet.sqldebug) 
            	sc.log("v_ids"+v_ids);
                ht.put("ids", v_ids.toArray(new String[]{}));
                qr=newmoddrop(c, ht,
                		2,
            			"INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}", 
            			"UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
            			"INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
                        "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}", 
            	    	"UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
            		    //update the attr values
            			"INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
            			"UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
            			//update the attrVALIndexValues
            			"INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
            			"UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
            			null,
            			"UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM='{session_userid}',ID_UD='{session_userid}',IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID={attrvalid}",
            		    new String[] { "ids","partnerid","partnersid"}, 
            			"attrvalid",null,
            			null,null,null,null,null,
            			null,
            			null);	
                if (qr.getStatus().compareTo("0")!=0) 
                    isok=false;
            }
        }	
     // A single failed round turns the final response into msg_dbopfailed, even when the last
     // round succeeded.
     if (!isok) {
        	qr.setSuccess(false);
        	qr.setMsg("msg_dbopfailed");
        	qr.setStatus("4");
        }    
		
		
		}catch(Exception e){
			sc.log("drop_partner_phones error:", e);
			qr.setSuccess(false);
        	qr.setMsg("msg_dbopfailed");
        	qr.setStatus("4");
		}
		return qr;
	}
    /**
     * Drops every contact person listed in "v_persons" as a stock partner; reports a failed
     * database operation if any of the drops does not end with status "0".
     */
  public QueryResponse drop_partner_conpersons(Connection c,Hashtable ht){
     QueryResponse qr = new QueryResponse();
     Vector v_persons = (Vector)ht.get("v_persons");
     boolean isok=true;
     try{
       if (v_persons == null){
          qr.setSuccess(false);
          qr.setMsg("empty_parameter");
          qr.setStatus("4");
          return qr;
       }
       for (int i=0;i<v_persons.size();i++){
           stk_conperson person =  (stk_conperson)v_persons.get(i);
           // Each person's SID, id and MD are written into the shared ht before
           // bl_stk_services.drop_stk_partner runs. The response is that of the last person unless
           // any drop failed, in which case it becomes msg_dbopfailed.
           ht.put("partnersid",person.db_sid);
           ht.put("partnerid",person.db_id);
           ht.put("partnermd",person.db_lastmoddate);
           qr =  bl_stk_services.drop_stk_partner(c,ht);
           if (qr.getStatus().compareTo("0")!=0) isok=false;
       }
       if (!isok) {
         qr.setSuccess(false);
         qr.setMsg("msg_dbopfailed");
         qr.setStatus("4");
       }
     }catch (Exception e) {
            sc.log("drop_partner_conpersons error:",e);
            qr.setSuccess(false);
            qr.setMsg("msg_dbopfailed");
            qr.setStatus("4");
     }
     return qr;
   }
    /**
     * Drops the partner attribute values listed in "ids": the current partner row is invalidated,
     * a new version is inserted with its addresses and attribute values copied over, and the
     * selected attribute values of the new version are then invalidated.
     */
  public QueryResponse drop_partner_props(Connection c,Hashtable ht){
        // Expects "ids" as a String array of STK_PGR_AV value ids, with partnerid and partnersid
        // required. partnermd is not in the required list, but the entity drop compares it. Only
        // STK_PGR_AV values are dropped by id; STK_PGR_A_IDV values are copied unchanged.
        return newmoddrop(c, ht, 2,
                      "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
                      "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
                      "INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
                      "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
                      "UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
                      "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
                      "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
                      "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
                      "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
                      null,
                      "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM='{session_userid}',ID_UD='{session_userid}',IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID={attrvalid}",
                      new String[] { "ids", "partnerid", "partnersid" },
                      "attrvalid",
                      null, null,null, null,
                      null,
                      null,
                      null,
                      null);
   }
   /**
    * Runs one versioned change of a partner as a single transaction on c. type selects the item
    * phase: 2 runs SQL_TXT, 0 only the new-item templates, 1 only the modified-item templates and
    * 3 both. A failing statement, or an entity drop that changes no row, rolls back everything and
    * returns at once. Otherwise the change is committed and the response carries "newid".
    */
   private QueryResponse newmoddrop(Connection c, Hashtable ht,int type,
                                      String TXT_ENTITY_SAVE,String TXT_ENTITY_DROP,
                                      String TXT_ADDRESS_SAVE,String TXT_ADDRESS_DROP,
                                      String TXT_PERSONADDRESS_MOD,
                                      String TXT_ATTVAL_SAVE,String TXT_ATTVAL_DROP,
                                      String TXT_ATTIDVAL_SAVE,String TXT_ATTIDVAL_DROP,
                                      String TXT_ADDRESS_NEWID,
                                      String SQL_TXT,
                                      String[] PAR,
                                      String droptitle,
                                      String TXT_PARTNER_MOD,
                                      Vector v_newdatas,
                                      Vector v_moddatas,
                                      Vector v_newsql,
                                      Vector v_modsql,
                                      String TXT_DROPPROPS,
                                      String TXT_ADDGROUP_1, String TXT_ADDGROUP_2) {
        QueryResponse qr = new QueryResponse();
        String out_newid = null;
        String in_addressid = "-1";
        try{
          if (prov_Servlet.sqldebug) sc.log("newmoddrop ht"+ht);
          //check parameter
          int i=0;
          // Every key named in PAR must be non-null in ht before any statement runs.
          for ( i=0;i<PAR.length ;i++ ) {
               if(ht.get( PAR[i]) == null) throw new Exception("empty_parameter");
          }
          //get addressid
          if (ht.get("addressid")!=null)
                    in_addressid = (String)ht.get("addressid");
          //start
          c.setAutoCommit(false);
          // Auto-commit is turned off before the first statement, so the drop, copies and item
          // statements form one transaction ended by the commit or by one of the rollbacks.
          dbl_sqlexecute sqlexecute = new dbl_sqlexecute(c);
          sqlexecute.setSessionid((String)ht.get("session_sessionid"));
          // One timestamp text is taken for the whole call and stored as "systemdate", so every
          // row written here gets the same ED, MD or XD. When none is available, the text NOW() is
          // stored instead.
          String systemdate = getsysdate((String)ht.get("lang"));
          if (systemdate == null) systemdate = new String("NOW()");
          ht.put("systemdate",systemdate);
          //try to drop entity
          if (TXT_ENTITY_DROP != null) {
                 // The entity drop invalidates the current row only when its MD still equals
                 // partnermd. Zero rows means the data changed since it was read; that is reported
                 // as msg_data_changed and everything is rolled back.
                 int iret = sqlexecute.executeUpdate( dbl_sqltxt.decoder(TXT_ENTITY_DROP,ht));
                 if (iret <= 0) {
                     sc.log("Servlet error -25");
                     qr.setMsg("msg_data_changed");
                     qr.setSuccess(false);
                     c.rollback();
                     return qr;
                  }
                 qr.setSuccess(true);
          }
          //save entity
          long ret = 0;
          if (TXT_ENTITY_SAVE != null){
            // The entity insert copies the row just set to IV=0, so it must run after the drop.
            // Its return value becomes newentityid for every later template.
            ret = sqlexecute.executeInsert(dbl_sqltxt.decoder(TXT_ENTITY_SAVE, ht));
          }
          if (ret==-1) {
            sc.log("Servlet error 6");
            qr.setMsg("msg_data_changed");
            qr.setSuccess(false);
            c.rollback();
            return qr;
          }
          qr.setSuccess(true);
          out_newid = String.valueOf(ret);
          //try to update entity
          if (out_newid != null) {
             // newentityid is the key all copy and item templates use to attach rows to the new
             // version.
             ht.put("newentityid",out_newid);
             qr.addElement("newid", out_newid);
             if (TXT_PARTNER_MOD != null){
               //check for empty values
               if (((String)ht.get("code")).trim().equals("")     ) ht.put("code","NULL");
               // When TXT_PARTNER_MOD is given, code and fid must be present. A value that is
               // empty after trimming is replaced by the SQL literal NULL.
               if (((String)ht.get("fid")).trim().equals("")      ) ht.put("fid","NULL");
               int iret = sqlexecute.executeUpdate(dbl_sqltxt.decoder(TXT_PARTNER_MOD, ht,false));
               if (iret<0) {
                 sc.log("Servlet error -3");
                 qr.setMsg("msg_dbopfailed");
                 qr.setSuccess(false);
                 c.rollback();
                 return qr;
               }
               qr.setSuccess(true);
             }
             // In type 2, SQL_TXT runs after the new version exists and before addresses and
             // attribute values are copied. Rows it sets inactive on the old version are therefore
             // left out of the copies.
             if (type==2 ){
               if (SQL_TXT != null  && droptitle!=null ){
                 // ids must then be a String array. Each element is put under the droptitle key;
                 // for example, ids {"31","32"} with droptitle "attrvalid" runs the statement
                 // twice, with attrvalid 31 and then 32.
                 String[] ids = (String[])ht.get("ids");
                 for (i=0;i<ids.length;i++ ) {
                     ht.put(droptitle,ids[i]);
                     int iret = sqlexecute.executeUpdate( dbl_sqltxt.decoder(SQL_TXT,ht));
                     if (iret >=0) {
                       qr.setSuccess(true);
                     }
                     else {
                       sc.log("Servlet error -4");
                       qr.setMsg("msg_dbopfailed");
                       qr.setSuccess(false);
                       c.rollback();
                       return qr;
                     }
                 }
               }

               // Without droptitle, SQL_TXT runs once, decoded with ht as it stands.
               if (SQL_TXT != null  && droptitle==null ){
                     int iret = sqlexecute.executeUpdate(dbl_sqltxt.decoder(SQL_TXT,ht));
                     if (iret >=0) {
                       qr.setSuccess(true);
                     }
                     else {
                       sc.log("Servlet error -4");
                       qr.setMsg("msg_dbopfailed");
                       qr.setSuccess(false);
                       c.rollback();
                       return qr;
                     }
               }
             }
            //try to add address
            if (TXT_ADDRESS_SAVE != null) {
              // The copy steps fail only on a negative count; copying zero addresses or values is
              // normal.
              int iret   = sqlexecute.executeUpdate(
                                    dbl_sqltxt.decoder(TXT_ADDRESS_SAVE,ht)
                                   );
             if (iret>=0) {
                qr.setSuccess(true);
             } else{
                sc.log("Servlet error -3");
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                c.rollback();
                return qr;
             }
            }
            //try to drop address
            if (TXT_ADDRESS_DROP != null) {
              // Address invalidation follows the copy because the copy selects the very IV=1 rows
              // this statement invalidates. In the opposite order nothing would be copied.
              int iret   = sqlexecute.executeUpdate(
                                    dbl_sqltxt.decoder(TXT_ADDRESS_DROP,ht)
                                   );
              if (iret>=0) {
                qr.setSuccess(true);
              }else{
                sc.log("Servlet error -2");
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                c.rollback();
                return qr;
              }
            }
            //try to modify personaddress
            if (TXT_PERSONADDRESS_MOD != null) {
              // Contact persons of the partner (PS=1, SID_P equal to the partner SID) get ID_PAD
              // set to the copy whose ID_O equals their old ID_PAD. A person whose address has no
              // copy gets NULL.
              int iret   = sqlexecute.executeUpdate(
                                    dbl_sqltxt.decoder(TXT_PERSONADDRESS_MOD,ht)
                                   );
              if (iret>=0) {
                qr.setSuccess(true);
              }else{
                sc.log("Servlet error -2");
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                c.rollback();
                return qr;
              }
            }
            //try to add atttribute values
            if (TXT_ATTVAL_SAVE != null) {
              // A value tied to an address is copied with ID_AD moved to the copied address,
              // through the join B.ID_O = A.ID_AD. Values without an address keep ID_AD -1. In
              // both cases ID_O records the source value's id.
              int iret   = sqlexecute.executeUpdate(
                                    dbl_sqltxt.decoder(TXT_ATTVAL_SAVE,ht)
                                   );
              if (iret>=0) {
                qr.setSuccess(true);
              }else{
                sc.log("Servlet error -1");
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                c.rollback();
                return qr;
              }
            }
            //try to drop attrbitute values
            if (TXT_DROPPROPS != null ){
              // TXT_DROPPROPS runs after the value copy and before the old values are invalidated,
              // and it acts on the new version's copies through {newentityid}.
              int iret   = sqlexecute.executeUpdate(
                                    dbl_sqltxt.decoder(TXT_DROPPROPS,ht)
                                   );
              if (iret>=0) {
                qr.setSuccess(true);
              }else{
                sc.log("Servlet error 0");
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                c.rollback();
                return qr;
              }
            }
            // The old version's values are invalidated only after they have been copied, for the
            // same reason as the addresses.
            if (TXT_ATTVAL_DROP != null ){
              int iret   = sqlexecute.executeUpdate(
                                    dbl_sqltxt.decoder(TXT_ATTVAL_DROP,ht)
                                   );
              if (iret>=0) {
                qr.setSuccess(true);
              }else{
                sc.log("Servlet error 0");
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                c.rollback();
                return qr;
              }
            }
            //try to add multiple atttribute values
            if (TXT_ATTIDVAL_SAVE != null ){
              // Id-typed values follow the same copy-then-invalidate order in STK_PGR_A_IDV.
              int iret   = sqlexecute.executeUpdate(
                                    dbl_sqltxt.decoder(TXT_ATTIDVAL_SAVE,ht)
                                   );
              if (iret>=0) {
                qr.setSuccess(true);
              }else{
                sc.log("Servlet error 1");
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                c.rollback();
                return qr;
              }
            }
            //try to drop multiple atttribute values
            if (TXT_ATTIDVAL_DROP != null ){
              int iret   = sqlexecute.executeUpdate( dbl_sqltxt.decoder(TXT_ATTIDVAL_DROP,ht)
              );
              if (iret>=0) {
                qr.setSuccess(true);
              } else{
                sc.log("Servlet error 2");
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                c.rollback();
                return qr;
              }
            }
            //get new addressid
            if ((TXT_ADDRESS_NEWID!=null) && (in_addressid.compareTo("-1")!=0)){
                // A request-level addressid other than "-1" is translated once to the id of its
                // active copy. When no such row exists, the whole change is rolled back.
                Hashtable res = sqlexecute.executeQuery_row(dbl_sqltxt.decoder(TXT_ADDRESS_NEWID,ht));
                if (res==null){
                   sc.log("Servlet error 3.");
                   qr.setMsg("msg_dbopfailed");
                   qr.setSuccess(false);
                   c.rollback();
                   return qr;
                }else{
                   if (res.get("id")==null) {
                       sc.log("Servlet error 3");
                       qr.setMsg("msg_dbopfailed");
                       qr.setSuccess(false);
                       c.rollback();
                       return qr;
                   } else{
                      ht.put("addressid",res.get("id").toString());
                   }
                }
            }
            if (prov_Servlet.sqldebug) sc.log("v_newdatas"+v_newdatas);
	    // Each new-item Hashtable is merged into ht before its template is decoded, so keys from
	    // an earlier item stay in ht unless the next item overwrites them. addressid is translated
	    // per item through TXT_ADDRESS_NEWID when it is not "-1".
	    if ((type==0 || type==3) && v_newdatas!=null && v_newsql!=null){
              for ( i=0;i<v_newdatas.size();i++ ) {
                 Hashtable new_ht = (Hashtable)v_newdatas.get(i);
                 ht.putAll(new_ht);
                 in_addressid = (String)ht.get("addressid");
                 String sqlnewtxt = (String)v_newsql.get(i);
                 if (prov_Servlet.sqldebug) sc.log("sqlnewtxt"+sqlnewtxt);
                 //get new addressid
                 if ((TXT_ADDRESS_NEWID!=null) && (in_addressid.compareTo("-1")!=0)){
                    Hashtable res = sqlexecute.executeQuery_row(dbl_sqltxt.decoder(TXT_ADDRESS_NEWID,ht));
                    if (res==null){
                       sc.log("Servlet error 3.");
	               qr.setMsg("msg_dbopfailed");
                       qr.setSuccess(false);
                       c.rollback();
                       return qr;
                    }else{
                      if (res.get("id")==null) {
                         sc.log("Servlet error 3");
                         qr.setMsg("msg_dbopfailed");
                         qr.setSuccess(false);
                         c.rollback();
                         return qr;
                      } else{
                        ht.put("addressid",res.get("id").toString());
                      }
                    }
                 }
                 // executeInsert's return becomes entityid for the optional group inserts, which
                 // take their group ids from group1id and group2id in ht.
                 ret = sqlexecute.executeInsert(dbl_sqltxt.decoder(sqlnewtxt, ht));
                 if (ret!=-1) {
                   qr.setSuccess(true);
                   out_newid = String.valueOf(ret);
                   //add group 1
                   if (TXT_ADDGROUP_1!=null) {
                      ht.put("entityid",out_newid);
                      ht.put("groupid",ht.get("group1id"));
                      ret = sqlexecute.executeInsert( dbl_sqltxt.decoder(TXT_ADDGROUP_1, ht));
                      if (ret==-1) {
                        sc.log("Servlet error 4.1");
	                qr.setMsg("msg_dbopfailed");
                        qr.setSuccess(false);
                        c.rollback();
                        return qr;
                      }
                      qr.setSuccess(true);
                   }
                   //add group 2
                   if (TXT_ADDGROUP_2!=null) {
                      ht.put("entityid",out_newid);
                      ht.put("groupid",ht.get("group2id"));
                      ret = sqlexecute.executeInsert( dbl_sqltxt.decoder(TXT_ADDGROUP_2, ht));
                      if (ret==-1) {
                        sc.log("Servlet error 4.2");
	                qr.setMsg("msg_dbopfailed");
                        qr.setSuccess(false);
                        c.rollback();
                        return qr;
                      }
                      qr.setSuccess(true);
                   }
                 }
                 else{
                   sc.log("Servlet error 4");
	           qr.setMsg("msg_dbopfailed");
                   qr.setSuccess(false);
                   c.rollback();
                   return qr;
                 }
              }
            }
            // Modified items get the same address translation and are then updated. A negative
            // count rolls back the whole change.
            if ((type==1 || type==3) && v_moddatas!=null && v_modsql!=null){
              for ( i=0;i<v_moddatas.size();i++ ) {
                 Hashtable mod_ht = (Hashtable)v_moddatas.get(i);
                 ht.putAll(mod_ht);
                 in_addressid = (String)ht.get("addressid");
                 String sqlmodtxt = (String)v_modsql.get(i);
                 //get new addressid
                 if ((TXT_ADDRESS_NEWID!=null) && (in_addressid.compareTo("-1")!=0)){
                    Hashtable res = sqlexecute.executeQuery_row(
                                         dbl_sqltxt.decoder(TXT_ADDRESS_NEWID,ht)
                                      );
                    if (res==null){
                       sc.log("Servlet error 3.");
	               qr.setMsg("msg_dbopfailed");
                       qr.setSuccess(false);
                       c.rollback();
                       return qr;
                    }else{
                      if (res.get("id")==null) {
                        sc.log("Servlet error 3");
	                qr.setMsg("msg_dbopfailed");
                        qr.setSuccess(false);
                        c.rollback();
                        return qr;
                      } else{
                        ht.put("addressid",res.get("id").toString());
                      }
                    }
                 }
                 int iret = sqlexecute.executeUpdate( dbl_sqltxt.decoder(sqlmodtxt, ht));
                 if (iret>=0) {
                   qr.setSuccess(true);
                 }
                 else{
                   sc.log("Servlet error 5");
	           qr.setMsg("msg_dbopfailed");
                   qr.setSuccess(false);
                   c.rollback();
                   return qr;
                 }
              }
            }
          }
          // The commit is reached only when no step returned early, so partial changes are never
          // committed.
          c.commit();
        }catch (Exception e) {
               sc.log("Servlet error",e);
               qr.setJavaMsg(e.getMessage());
               qr.setSuccess(false);
               qr.setStatus("4");
               //rollback
               try{
                 // A failure in the rollback itself is ignored; the response already carries the
                 // original error.
                 c.rollback();
               }catch (SQLException e1) {}
        }
        return qr;
   }

  public static String[] getpartnerpropvectornoteformid_likeothernum(Connection c, Hashtable ht, String tid, String idprop, String otherpropstr)
  {
    // Returns the first value of attribute idprop for entity tid whose text, with spaces and
    // dashes removed, contains the digits of otherpropstr, together with its note; otherwise it
    // returns {"", ""}. For example, "(12) 345-6789" reduces to "123456789", and a stored "12
    // 345-6789" also reduces to "123456789" and matches. Without any digits in otherpropstr the
    // first value matches.
    String[] sa = new String[2];

    // keep only the digits of otherpropstr
    String othernum = "";
    for (int i=0; i < otherpropstr.length(); i++)
    { String s = otherpropstr.substring(i,i+1);
      // Digits are kept one character at a time. Everything else, including spaces, plus signs and
      // parentheses, is dropped from otherpropstr.
      if ( (s.compareTo("0")==0) || (s.compareTo("1")==0) || (s.compareTo("2")==0) || (s.compareTo("3")==0) || (s.compareTo("4")==0)
          || (s.compareTo("5")==0) || (s.compareTo("6")==0) || (s.compareTo("7")==0) || (s.compareTo("8")==0) || (s.compareTo("9")==0) )
      { othernum = othernum.concat(s);
      }
    }

    Hashtable pht = new Hashtable();
              pht.putAll(ht);
              pht.put("attr_id", idprop);
              pht.put("propid", idprop);
              pht.put("partner_id", tid);

    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                   SQLE.setSessionid((String)ht.get("session_sessionid"));
    Hashtable convtable = new Hashtable();
              convtable.put("val", "v_val");
              convtable.put("cmt", "v_cmt");
    // convtable renames the val and cmt columns to v_val and v_cmt, so index i of both vectors
    // refers to the same row.
    Hashtable dataht = SQLE.executeQuery_cols(dbl_sqltxt.decoder("SELECT VAL,CMT FROM {session_schema}.STK_PGR_AV WHERE ID_E={partner_id} AND ID_A={attr_id}",pht), convtable);

    // first value whose digits (spaces and dashes removed) contain othernum
    Vector v_val = (Vector)dataht.get("v_val");
    Vector v_cmt = (Vector)dataht.get("v_cmt");
    for (int i=0; i < v_val.size(); i++)
    { String val = (String)v_val.get(i);
      // Stored values lose only spaces and dashes. A value with parentheses, such as "(12) 345",
      // becomes "(12)345" and does not match digits that span the bracket.
      String num_val = val.replace(" ","").replace("-","");
      if (num_val.indexOf(othernum) > -1)
      { sa[0] = val;
        sa[1] = (String)v_cmt.get(i);
        return sa;
      }
    }

    sa[0] = "";
    sa[1] = "";

    return sa;
  }

  public static String[] getpartnerpropvectornoteformsid_likeothernum(Connection c, Hashtable ht, String sid, String idprop, String otherpropstr)
  {
    // Same digit search by partner SID, over active rows of the v_stk_pattrv view.
    String[] sa = new String[2];

    // keep only the digits of otherpropstr
    String othernum = "";
    for (int i=0; i < otherpropstr.length(); i++)
    { String s = otherpropstr.substring(i,i+1);
      if ( (s.compareTo("0")==0) || (s.compareTo("1")==0) || (s.compareTo("2")==0) || (s.compareTo("3")==0) || (s.compareTo("4")==0)
          || (s.compareTo("5")==0) || (s.compareTo("6")==0) || (s.compareTo("7")==0) || (s.compareTo("8")==0) || (s.compareTo("9")==0) )
      { othernum = othernum.concat(s);
      }
    }

    Hashtable pht = new Hashtable();
              pht.putAll(ht);
              pht.put("attr_id", idprop);
              pht.put("propid", idprop);
              pht.put("partner_sid", sid);

    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                   SQLE.setSessionid((String)ht.get("session_sessionid"));
    Hashtable convtable = new Hashtable();
              convtable.put("val", "v_val");
              convtable.put("cmt", "v_cmt");
    // The search reads every active value of the attribute and keeps the first match in the order
    // returned.
    Hashtable dataht = SQLE.executeQuery_cols(dbl_sqltxt.decoder("SELECT VAL,CMT FROM {session_schema}.v_stk_pattrv WHERE SID_E={partner_sid} AND ID_A={propid} AND IV=1",pht), convtable);

    // first value whose digits (spaces and dashes removed) contain othernum
    Vector v_val = (Vector)dataht.get("v_val");
    Vector v_cmt = (Vector)dataht.get("v_cmt");
    for (int i=0; i < v_val.size(); i++)
    { String val = (String)v_val.get(i);
      String num_val = val.replace(" ","").replace("-","");
      if (num_val.indexOf(othernum) > -1)
      { sa[0] = val;
        sa[1] = (String)v_cmt.get(i);
        return sa;
      }
    }

    sa[0] = "";
    sa[1] = "";

    return sa;
  }

  public String get_companytaxnumber(Connection c, Hashtable ht)
  { String sTaxNumber = null;

    // The partner SID is read from "sid". The result is the VAL of the active tax attribute, or
    // the query layer's null when there is none, since it is not replaced by "".
    String partner_sid = (String)ht.get("sid");

    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

    String taxnumber_propid = null;
    Hashtable paramht = new Hashtable();
              storeSessionParam(ht, paramht);
              paramht.put("idc", "PAR_PARTNER_TAXPROP");
    // The tax attribute id comes from the PAR_PARTNER_TAXPROP parameter and is left in the
    // caller's ht as taxnumber_propid for the query below.
    taxnumber_propid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
    ht.put("taxnumber_propid", taxnumber_propid);
    sTaxNumber = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT VAL AS value FROM {session_schema}.STK_PGR_AV WHERE SID_E={sid} AND ID_A={taxnumber_propid} AND IV=1",ht));

    return sTaxNumber;
  }}
