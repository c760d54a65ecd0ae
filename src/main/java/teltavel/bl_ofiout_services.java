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

public class bl_ofiout_services 
{
	static prov_Logger sc; 
	
	public void bl_ofi_services()
	{
		
	}

	public String getsysdate(String lang)
	{
		String sd= DateTimeUtility.getSysTime(lang);
		return sd;
	}
	
	/**
	 * Accepts anything whose trimmed text parses as a long, so " 42" and "-7" pass. Null and
	 * decimals do not.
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
	 * Copies only the session keys that are present. An absent key stays absent in ht_out rather
	 * than being stored as null, which a Hashtable would reject anyway.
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
 	 * Dispatches on the value of subfunc and commits only if the chosen method returned ret=true.
 	 * Any failure rolls back the whole transaction and sets status 4. A missing subfunc makes the
 	 * cast yield null, and the compareTo call then throws NullPointerException, which is reported
 	 * like any other error. drop_connectforofiitem cannot be reached from here.
 	 */
 	public QueryResponse ofi_connects(Connection c,Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		String msg="";			
		try
		{
			c.setAutoCommit(false);
			Hashtable ans_ht = null;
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
			
			// An unknown subfunc leaves ans_ht null and is reported as missing_ret.
			if(ans_ht==null)
				throw new Exception("missing_ret");
			
			if(!(Boolean)ans_ht.get("ret"))
			{
				if(ans_ht.get("msg") == null)
				throw new Exception("missing_msg");	
				else
				throw new Exception((String)ans_ht.get("msg"));
			}
		   c.commit();
				
			//Ok -  baue qr Parameter
			qr.addElement("msg",msg);
			if(ans_ht.get("newid")!=null)
				qr.addElement("newid",ans_ht.get("newid"));
		}
		catch(Exception e)
		{
			// Some exceptions carry no message, such as a NullPointerException. toString() keeps
			// at least the class name.
			msg = (e.getMessage() == null)?e.toString():e.getMessage();
			qr.setMsg(msg);
	        qr.setStatus("4");
	        qr.setSuccess(false);
	        try
			{
				c.rollback();
				qr.addElement("msg",msg);
			}
			catch(Exception e1)
			{
			}
		}
		return qr;
	}


    public static Hashtable modconnect_for_pm(Connection c,Hashtable ht)
	{
	    String[] par = {"partnermatter_sid", "matter_sid", "partner_sid"};
		boolean bret = false;
		String msg = "";
		Hashtable out_ht = new Hashtable();
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	    try
	    {
			// The check here is optional per key. A null value is allowed, and only a present but
			// non-integer value is rejected.
			for(int i = 0; i < par.length; i++)
			{
				if (ht.get(par[i]) != null && !isNumber(ht.get(par[i])))
				{
					throw new Exception("invalid_parameter"+ par[i]);
				}
			}
			String systemdate = DateTimeUtility.getSysTime(((String)ht.get("lang")));
	        // When no formatted time is available, the text NOW() is used instead. It still goes
	        // into the quoted to_timestamp('{systemdate}',...) literal, so the statement receives
	        // the text rather than a call.
	        if(systemdate==null)
			systemdate = new String("NOW()");
	        ht.put("systemdate",systemdate);
	
			int ret = 0;
	        // Both filters must match, so a row already marked with IR other than 0 is left
	        // untouched. A missing matter_sid, partnermatter_sid or partner_sid passes the check
	        // above and reaches the SQL text as it is.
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

 	public static Hashtable drop_connectfordoc(Connection c,Hashtable ht)
	{
	    String[] par = {"doctype", "head_id"};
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
			// isNumber accepts long-range values, but this parse needs an int. A value such as
			// 3000000000 passes the check and then throws NumberFormatException here.
			idoctype = new Integer(par_doctype).intValue();
								
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);


			String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));

			if(systemdate==null)
				systemdate = new String("NOW()");
			
			ht.put("systemdate",systemdate);
			// idoctype indexes both name arrays, so doctype must be 0 to 4. Any other value throws
			// ArrayIndexOutOfBoundsException, which the catch below turns into a failed result.
			ht.put("headname",headname[idoctype]);
			ht.put("itemname",itemname[idoctype]);
			ht.put("ofitablename","OFI_OC");

	        // Each CASE clears only the column group that belongs to the given doctype and leaves
	        // the other four groups as they were. For example, doctype 2 nulls ID_DH, ID_DI, NR_D
	        // and ST_D. IR is reset to 0 for every matched row.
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
	        	 
	        // This must run after the update. Once the update has cleared the last head column of
	        // a row, the row links nothing and is removed. The delete covers the whole table, not
	        // only the rows touched just now, and a count of 0 is not an error.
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

	        // This update's count is never checked. It is overwritten by the delete below, so a
	        // failed or empty update still reports success if the delete succeeds.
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
	        // Unlike the other drop methods, this one treats zero updated rows as a failure, so an
	        // unknown ofi_id gives msg_dropconnect_failed.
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
	 * Returns an empty string for a non-numeric id or on an SQL error. Only doctypes 1 and 3 are
	 * looked up, and any other value returns an empty name.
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
			parht.put("search_name","umasskf_frm_sskf_d_k_sort");
			// This puts the default label into the caller's table, not into parht.
			ht.put("umasskf_frm_sskf_d_k_sort","Date");
			Hashtable par_langht = bl_law_mainservices.getlang_data(c,parht);
			String short_date = (String)((Hashtable)par_langht.get("langht")).get("umasskf_frm_sskf_d_k_sort");
			// A missing label becomes an empty string, so the name still reads as number, space,
			// date.
			short_date =(short_date == null)?"":short_date;
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			storeSessionParam(ht,docht);
			docht.put("id",id);
			// A doctype that is not an integer throws NumberFormatException. That is not a
			// SQLException, so it is not caught here and reaches the caller.
			switch(new Integer(doctype).intValue())
			{
				case 1:
							// For doctype 1 only the first linked row is used.
							rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID_MH AS VARCHAR) AS storehead_id,CAST(ID_DH AS VARCHAR) AS delivhead_id FROM {session_schema}.OFI_OC WHERE ID_BH IS NOT NULL AND (/*ID_MH IS NOT NULL OR */ ID_DH IS NOT NULL) AND ID_BH={id}",docht));
							if(rs!=null && rs.next())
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
										docname+=(" "+short_date + ((s==null) ? "" : (" "+s)));
									}
									// doc_rs is closed after each lookup. rs itself is closed only
									// on the normal path, not when a SQLException occurs.
									if(doc_rs!=null)
									doc_rs.close();
									
								}
							}
							break;
				case 3:
							rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID_BH AS VARCHAR) AS billhead_id,CAST(ID_DH AS VARCHAR) AS delivhead_id FROM {session_schema}.OFI_OC WHERE ID_MH IS NOT NULL AND (/*ID_BH IS NOT NULL OR*/ ID_DH IS NOT NULL) AND ID_MH={id}",docht));
							// For doctype 3 every linked row is read. Each document found
							// overwrites docname, so the last one wins.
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
										// This case wraps the date in "( ... )", unlike case 1.
										docname+=(" "+short_date + ((s==null) ? "" : ("( "+s+" )")));
									}
									if(doc_rs!=null)
									doc_rs.close();
								}
							}
							break;
			}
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

}
