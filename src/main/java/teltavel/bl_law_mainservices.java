/*
 * Server-side services behind a form-driven client. Most public methods take a JDBC connection and
 * a Hashtable of request values, fill the {name} placeholders of their SQL text from that table
 * through dbl_sqltxt.decoder, run the SQL through dbl_sqlexecute and pack the rows or an error
 * status into a QueryResponse. The groups cover print column layouts, saved table-view settings,
 * e-mail logging and sending, help-page generation, language texts, program parameters, users,
 * roles, rights and substitutions. The request table is shared state: many methods write derived
 * keys such as id, idc, level or systemdate into it before decoding, so callers see those keys
 * afterwards. Write methods mostly switch the connection to manual commit and roll back on any
 * exception, while a few switch it to auto-commit instead.
 */
package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import tools.Tools;
import tools.mailtools;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;
import utilities.prov_Session;

/**
 * Apart from the static logger the class keeps no fields, so one instance can serve any request
 * and nothing carries over between calls.
 */
public class bl_law_mainservices {

    /**
     * Logger for the catch blocks and trace lines in this class; it is static, so every instance
     * writes to the same one.
     */
    static prov_Logger sc;

    /**
     * Current time as text formatted for the given language. The insert statements feed it to
     * to_timestamp with {timeformat}, so the two formats have to agree.
     */
    public static String getsysdate(String lang) {
        return DateTimeUtility.getSysTime(lang);
    }

    /**
     * Copies only the session and formatting keys from the request table into a fresh one. Each
     * key is tested first because a Hashtable never holds null: a missing key is left out rather
     * than put as null, which Hashtable would reject with a NullPointerException.
     */
    private static void storeSessionParam(Hashtable source, Hashtable dest)
    {
            if ( source.containsKey("session_userid") ) dest.put("session_userid",source.get("session_userid"));
            if ( source.containsKey("session_sessionid")) dest.put("session_sessionid",source.get("session_sessionid"));
            if ( source.containsKey("lang")) dest.put("lang",source.get("lang"));
            if ( source.containsKey("session_schema")) dest.put("session_schema",source.get("session_schema"));
            if ( source.containsKey("newmoddate")) dest.put("newmoddate",source.get("newmoddate"));
            if ( source.containsKey("systemdate")) dest.put("systemdate",source.get("systemdate"));
            if ( source.containsKey("dateformat")) dest.put("dateformat",source.get("dateformat"));
            if ( source.containsKey("timeformat")) dest.put("timeformat",source.get("timeformat"));
    }

    /**
     * Turns a comma-separated list into SQL string literals for an IN clause. Each item is
     * trimmed, one pair of surrounding quotes is dropped, doubled quotes are collapsed and every
     * quote is then doubled again. Example: a, 'b',c''d gives 'a','b','c''d'. An empty list yields
     * the single literal ''.
     */
    private static String sqlQuotedList(String list) {
        StringBuffer sb = new StringBuffer();
        String[] items = list.split(",");
        for (int i = 0; i < items.length; i++) {
            String s = items[i].trim();
            // The length check keeps a lone quote (length 1) from being taken as both the opening
            // and the closing quote.
            if (s.length() >= 2 && s.startsWith("'") && s.endsWith("'")) s = s.substring(1, s.length() - 1);
            if (i > 0) sb.append(',');
            // Collapsing before doubling makes the step give the same result for escaped and
            // unescaped input: both c'd and c''d come out as 'c''d'.
            sb.append('\'').append(s.replace("''", "'").replace("'", "''")).append('\'');
        }
        return sb.toString();
    }

    /**
     * Returns the servlet version constant under ServletVersion and never touches the connection
     * or the request.
     */
    public QueryResponse getVersion(Connection c,Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            qr.addElement("ServletVersion",prov_Servlet.version);
        }
        catch(Exception e) {
            sc.log("getVersion error: ",e);
        }
        return qr;
    }

    /**
     * Renders the dataht table as HTML with Tools.printHtToHtml and writes it to a new file in the
     * temporary directory. Errors are only logged, so the caller gets the same empty response
     * whether or not the file was written.
     */
    public QueryResponse savehtToHtml(Connection c,Hashtable ht) {
            QueryResponse qr = new QueryResponse();
            Hashtable dataht = (Hashtable) ht.get("dataht");
            String filename_prefix = (String) ht.get("prefix");
            try {
                String txt = Tools.printHtToHtml(dataht);
                String dir = all_services.getTmpDir();
                // Slashes and backslashes in the prefix become underscores and the nanosecond
                // clock is appended, so prefix a/b gives a_b_<nanos>.html. A null prefix becomes
                // the text null through String.valueOf.
                String sFileName = String.valueOf(filename_prefix).replaceAll("[/\\\\]", "_") + "_" + System.nanoTime() + ".html";
                Tools.writeToFile(dir + sFileName,txt);
            }
            catch(Exception e) {
                sc.log("savehtToHtml error: ",e);
            }

            return qr;
    }

    /**
     * Looks up the display title of the person linked to user user_id by joining STK_P to LAW_U on
     * the person SID. Only the session keys and id go into the query table, so the placeholders
     * can draw on nothing else. Returns an empty string when the row has no title.
     */
    public String getUserName(Connection c,Hashtable ht,String user_id) {
		Hashtable parht = new Hashtable();
        storeSessionParam(ht,parht);
		parht.put("id",user_id);

		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		Hashtable userht = SQLE.executeQuery_row(
			dbl_sqltxt.decoder("SELECT CAST(B.ID AS VARCHAR) AS ID,A.N AS TITLE,A.IC AS ICONNAME,A.CMT AS msg_noote_hdr,"
                +"to_char(A.MD,'{timeformat}') AS TAG0 "
        		+"FROM {session_schema}.STK_P A " +
        		"JOIN {session_schema}.LAW_U B ON A.SID = B.ID_P AND A.IV=1 AND B.ID={id}",parht));

        // The alias TITLE is read back as title; the same lower-case lookup of row keys is used
        // throughout this class.
        String name = (String) userht.get("title");
        if(name == null) return "";
        return name;
    }

    /**
     * Language-name search. It delegates to bl_sto_services.sto_table with name as the one listed
     * parameter, matching name anywhere in the current language's column case-insensitively
     * (ILIKE) and ordering the rows by that column.
     */
    public QueryResponse search_langnames_list(Connection c,Hashtable ht) {
        return bl_sto_services.sto_table(c,ht,
        "SELECT LN.NAME AS ID, LN.NAME AS TITLE,LN.{lang}  AS umaszg_frm_szg_dc "
        +"FROM {session_schema}.ALL_LN LN " +
        "WHERE LN.{lang} ILIKE '%{name}%' " +
		"ORDER BY LN.{lang}","msg_advise_tidc",
        new String [] {"name"});
    }

    /**
     * Loads the session user's saved column order for the print layout named listname and returns
     * it as one semicolon-separated string under cols. The same SELECT appears twice in a UNION
     * tagged A and B, and ORDER BY 1,2 puts the A copy first.
     */
    public QueryResponse getdata_law_tvparprint(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
        String out_col1 = null,out_col2 = null,out_col3 = null,out_col4 = null,out_col5 = null;
        String out_col6 = null,out_col7 = null,out_col8 = null,out_col9 = null,out_col10 = null;
        String out_col11 = null,out_col12 = null,out_col13 = null,out_col14 = null,out_col15 = null;
        String out_name = null;
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable res = SQLE.executeQuery_row(
            dbl_sqltxt.decoder("(SELECT 'A' AS sor,CAST(ID AS VARCHAR) AS id,NM AS name,COALESCE(CAST(COL1 AS VARCHAR),'') AS col1,COALESCE(CAST(COL2 AS VARCHAR),'') AS col2,COALESCE(CAST(COL3 AS VARCHAR),'') AS col3,COALESCE(CAST(COL4 AS VARCHAR),'') AS col4,COALESCE(CAST(COL5 AS VARCHAR),'') AS col5,COALESCE(CAST(COL6 AS VARCHAR),'') AS col6,COALESCE(CAST(COL7 AS VARCHAR),'') AS col7,COALESCE(CAST(COL8 AS VARCHAR),'') AS col8,COALESCE(CAST(COL9 AS VARCHAR),'') AS col9,COALESCE(CAST(COL10 AS VARCHAR),'') AS col10,COALESCE(CAST(COL11 AS VARCHAR),'') AS col11,COALESCE(CAST(COL12 AS VARCHAR),'') AS col12,COALESCE(CAST(COL13 AS VARCHAR),'') AS col13,COALESCE(CAST(COL14 AS VARCHAR),'') AS col14,COALESCE(CAST(COL15 AS VARCHAR),'') AS col15 " +
            "FROM {session_schema}.LAW_TVPP WHERE IV = 1 AND ID_U = {session_userid} AND NM='{listname}') " +
            "UNION (SELECT 'B' AS sor,CAST(ID AS VARCHAR) AS id,NM AS name,COALESCE(CAST(COL1 AS VARCHAR),'') AS col1,COALESCE(CAST(COL2 AS VARCHAR),'') AS col2,COALESCE(CAST(COL3 AS VARCHAR),'') AS col3,COALESCE(CAST(COL4 AS VARCHAR),'') AS col4,COALESCE(CAST(COL5 AS VARCHAR),'') AS col5,COALESCE(CAST(COL6 AS VARCHAR),'') AS col6,COALESCE(CAST(COL7 AS VARCHAR),'') AS col7,COALESCE(CAST(COL8 AS VARCHAR),'') AS col8,COALESCE(CAST(COL9 AS VARCHAR),'') AS col9,COALESCE(CAST(COL10 AS VARCHAR),'') AS col10,COALESCE(CAST(COL11 AS VARCHAR),'') AS col11,COALESCE(CAST(COL12 AS VARCHAR),'') AS col12,COALESCE(CAST(COL13 AS VARCHAR),'') AS col13,COALESCE(CAST(COL14 AS VARCHAR),'') AS col14,COALESCE(CAST(COL15 AS VARCHAR),'') AS col15 " +
            "FROM {session_schema}.LAW_TVPP WHERE IV = 1 AND ID_U = {session_userid} AND NM='{listname}') ORDER BY 1,2",ht));

            // The string starts with a semicolon, and each column adds its trimmed value plus a
            // semicolon. Stored columns 3 and 1 followed by thirteen empty ones give ;3;1;
            // followed by thirteen more semicolons.
            out_name = ";";
            if(res != null) {
                // COALESCE in the query turns NULL columns into empty strings, so toString() has a
                // value for every column of a found row.
                out_col1 = res.get("col1").toString();
                out_name = out_name + (out_col1 == null ? "" : out_col1.trim() + ";");
                out_col2 = res.get("col2").toString();
                out_name = out_name + (out_col2 == null ? "" : out_col2.trim() + ";");
                out_col3 = res.get("col3").toString();
                out_name = out_name + (out_col3 == null ? "" : out_col3.trim() + ";");
                out_col4 = res.get("col4").toString();
                out_name = out_name + (out_col4 == null ? "" : out_col4.trim() + ";");
                out_col5 = res.get("col5").toString();
                out_name = out_name + (out_col5 == null ? "" : out_col5.trim() + ";");
                out_col6 = res.get("col6").toString();
                out_name = out_name + (out_col6 == null ? "" : out_col6.trim() + ";");
                out_col7 = res.get("col7").toString();
                out_name = out_name + (out_col7 == null ? "" : out_col7.trim() + ";");
                out_col8 = res.get("col8").toString();
                out_name = out_name + (out_col8 == null ? "" : out_col8.trim() + ";");
                out_col9 = res.get("col9").toString();
                out_name = out_name + (out_col9 == null ? "" : out_col9.trim() + ";");
                out_col10 = res.get("col10").toString();
                out_name = out_name + (out_col10 == null ? "" : out_col10.trim() + ";");
                out_col11 = res.get("col11").toString();
                out_name = out_name + (out_col11 == null ? "" : out_col11.trim() + ";");
                out_col12 = res.get("col12").toString();
                out_name = out_name + (out_col12 == null ? "" : out_col12.trim() + ";");
                out_col13 = res.get("col13").toString();
                out_name = out_name + (out_col13 == null ? "" : out_col13.trim() + ";");
                out_col14 = res.get("col14").toString();
                out_name = out_name + (out_col14 == null ? "" : out_col14.trim() + ";");
                out_col15 = res.get("col15").toString();
                out_name = out_name + (out_col15 == null ? "" : out_col15.trim() + ";");
            }
            else {
                // Without a saved layout the default is the sequence 0 to 15 in natural order.
                out_name = ";0;1;2;3;4;5;6;7;8;9;10;11;12;13;14;15";
            }
            qr.addElement("cols",out_name);

		}
        catch(Exception e) {
            sc.log("error",e);
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
    
    /**
     * Saves a print layout: cols is a semicolon list of column numbers and listname names the
     * layout. All fifteen slots start as the SQL word NULL. The session user's live row of that
     * name is then updated, or a new row is inserted when none exists.
     */
    public QueryResponse mod_law_tvparprint(Connection c,Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();
        String in_cols = (String) ht.get("cols");
        String in_name = (String) ht.get("listname");
        long ret = 0;
        // The text NULL is placed into the SQL unquoted, so slots the input does not fill are
        // stored as database NULL.
        ht.put("col1","NULL");
        ht.put("col2","NULL");
        ht.put("col3","NULL");
        ht.put("col4","NULL");
        ht.put("col5","NULL");
        ht.put("col6","NULL");
        ht.put("col7","NULL");
        ht.put("col8","NULL");
        ht.put("col9","NULL");
        ht.put("col10","NULL");
        ht.put("col11","NULL");
        ht.put("col12","NULL");
        ht.put("col13","NULL");
        ht.put("col14","NULL");
        ht.put("col15","NULL");      
        
         try {
             dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
             SQLE.setSessionid((String) ht.get("session_sessionid"));
             // Token i fills slot i+1, and a token that is not an integer leaves its slot NULL.
             // Example: 3;1;x sets col1=3 and col2=1 and keeps col3 NULL. Tokens past the
             // fifteenth create keys that the statements never read. A null cols makes split
             // throw, which ends in the error response.
             String cols_a[] = in_cols.split(";");
             int i,col;

        	 for(i = 0;i < cols_a.length;i++) {
        		 try {
        			 col = (new Integer(cols_a[i].trim())).intValue();
        			 ht.put("col" + (i + 1),String.valueOf(col));
        		 } catch(NumberFormatException nfe) { }
        	 }

        	 // systemdate is read only by the INSERT branch, for its entry and modification
        	 // timestamps.
        	 ht.put("systemdate",getsysdate((String) ht.get("lang")));

        	 Hashtable res = SQLE.executeQuery_row(
        			 dbl_sqltxt.decoder("(SELECT 'A' AS sor,CAST(ID AS VARCHAR) AS id,NM AS name,COALESCE(CAST(COL1 AS VARCHAR),'') AS col1,COALESCE(CAST(COL2 AS VARCHAR),'') AS col2,COALESCE(CAST(COL3 AS VARCHAR),'') AS col3,COALESCE(CAST(COL4 AS VARCHAR),'') AS col4,COALESCE(CAST(COL5 AS VARCHAR),'') AS col5,COALESCE(CAST(COL6 AS VARCHAR),'') AS col6,COALESCE(CAST(COL7 AS VARCHAR),'') AS col7,COALESCE(CAST(COL8 AS VARCHAR),'') AS col8,COALESCE(CAST(COL9 AS VARCHAR),'') AS col9,COALESCE(CAST(COL10 AS VARCHAR),'') AS col10,COALESCE(CAST(COL11 AS VARCHAR),'') AS col11,COALESCE(CAST(COL12 AS VARCHAR),'') AS col12,COALESCE(CAST(COL13 AS VARCHAR),'') AS col13,COALESCE(CAST(COL14 AS VARCHAR),'') AS col14,COALESCE(CAST(COL15 AS VARCHAR),'') AS col15 " +
        					 "FROM {session_schema}.LAW_TVPP WHERE IV = 1 AND ID_U = {session_userid} AND NM='{listname}') " +
        					 "UNION (SELECT 'B' AS sor,CAST(ID AS VARCHAR) AS id,NM AS name,COALESCE(CAST(COL1 AS VARCHAR),'') AS col1,COALESCE(CAST(COL2 AS VARCHAR),'') AS col2,COALESCE(CAST(COL3 AS VARCHAR),'') AS col3,COALESCE(CAST(COL4 AS VARCHAR),'') AS col4,COALESCE(CAST(COL5 AS VARCHAR),'') AS col5,COALESCE(CAST(COL6 AS VARCHAR),'') AS col6,COALESCE(CAST(COL7 AS VARCHAR),'') AS col7,COALESCE(CAST(COL8 AS VARCHAR),'') AS col8,COALESCE(CAST(COL9 AS VARCHAR),'') AS col9,COALESCE(CAST(COL10 AS VARCHAR),'') AS col10,COALESCE(CAST(COL11 AS VARCHAR),'') AS col11,COALESCE(CAST(COL12 AS VARCHAR),'') AS col12,COALESCE(CAST(COL13 AS VARCHAR),'') AS col13,COALESCE(CAST(COL14 AS VARCHAR),'') AS col14,COALESCE(CAST(COL15 AS VARCHAR),'') AS col15 " +
        					 "FROM {session_schema}.LAW_TVPP WHERE IV = 1 AND ID_U = {session_userid} AND NM='{listname}') ORDER BY 1,2",ht));

        	 // Auto-commit is switched on here, so the following UPDATE or INSERT commits by
        	 // itself and no commit call follows.
        	 c.setAutoCommit(true);

        	 // A non-null row means a live layout with this name already exists for the session
        	 // user, so it is overwritten in place instead of a second row being added.
        	 if(res != null) {
        		 ret = SQLE.executeUpdate(
        				 dbl_sqltxt.decoder("UPDATE {session_schema}.LAW_TVPP SET COL1 = {col1},COL2 = {col2},COL3 = {col3},COL4 = {col4},COL5 = {col5},COL6 = {col6},COL7 = {col7},COL8 = {col8},COL9 = {col9},COL10 = {col10},COL11 = {col11},COL12 = {col12},COL13 = {col13},COL14 = {col14},COL15 = {col15},ID_UM = {session_userid} " +
        						 "WHERE IV = 1 AND NM='{listname}' AND ID_U = {session_userid}",ht));

        	 }
        	 else {
        		 ret = SQLE.executeInsert(
        				 dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAW_TVPP (ID,NM,COL1,COL2,COL3,COL4,COL5,COL6,COL7,COL8,COL9,COL10,COL11,COL12,COL13,COL14,COL15,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) " +
        						 "VALUES (GEN_ID({session_schema}.S_LAW_TVPP),'{listname}',{col1},{col2},{col3},{col4},{col5},{col6},{col7},{col8},{col9},{col10},{col11},{col12},{col13},{col14},{col15},'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
        	 }

         	// Both branches count ret > 0 as success, whether ret is an updated-row count or the
         	// value returned by executeInsert.
         	if(ret > 0) qr.setSuccess(true);
         	else {
         		qr.setMsg("msg_dbopfailed");
         		qr.setSuccess(false);
         	}
         }
         catch(Exception e) {
             qr.setJavaMsg(e.getMessage());
             qr.setSuccess(false);
             qr.setStatus("4");
         }
         
         return qr;
    }    

    /**
     * Inserts a new print layout from the col1..col15 and listname values already in the request
     * and returns the insert result as newid. The col values go into the SQL unquoted, so each
     * must be a number or the word NULL. systemdate and timeformat are read from the request as
     * given, and this method does not set them.
     */
    public QueryResponse new_law_tvparprint(Connection c,Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String out_newid = null;
        String in_col1 = (String)ht.get("col1");
        String in_col2 = (String)ht.get("col2");
        String in_col3 = (String)ht.get("col3");
        String in_col4 = (String)ht.get("col4");
        String in_col5 = (String)ht.get("col5");
        String in_col6 = (String)ht.get("col6");
        String in_col7 = (String)ht.get("col7");
        String in_col8 = (String)ht.get("col8");
        String in_col9 = (String)ht.get("col9");
        String in_col10 = (String)ht.get("col10");
        String in_col11 = (String)ht.get("col11");
        String in_col12 = (String)ht.get("col12");
        String in_col13 = (String)ht.get("col13");
        String in_col14 = (String)ht.get("col14");
        String in_col15 = (String)ht.get("col15");
        String in_name = (String)ht.get("listname");
		try {
			// Auto-commit makes the single insert commit at once.
			c.setAutoCommit(true);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			long ret = SQLE.executeInsert
            (
            dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAW_TVPP "+
            "(ID,NM,COL1,COL2,COL3,COL4,COL5,COL6,COL7,COL8,COL9,COL10,COL11,COL12,COL13,COL14,COL15,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) " +
            "VALUES (GEN_ID({session_schema}.S_LAW_TVPP),'{listname}',{col1},{col2},{col3},{col4},{col5},{col6},{col7},{col8},{col9},{col10},{col11},{col12},{col13},{col14},{col15}," +
            "'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht
            ));

         	// Only -1 counts as failure; any other value, zero included, is success.
         	if(ret != -1) qr.setSuccess(true);
         	else {
         		qr.setMsg("msg_dbopfailed");
         		qr.setSuccess(false);
         	}

         	// newid is added even on failure, and in that case it holds -1.
         	out_newid = String.valueOf(ret);
         	qr.addElement("newid",out_newid);

		}
		catch(Exception e) {
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
        }
		return qr;
	}

    /**
     * Tells whether a live LAW_EMAIL row exists for this address and function name with an entry
     * time within the current day. It writes email_address, funcname and systemdate into the
     * caller's table. Any exception is logged and yields false.
     */
    public static boolean getdata_email(Connection c, Hashtable ht, String email_address, String funcname)
    {
        try
        {

            ht.put("email_address", email_address);
            ht.put("funcname", funcname);
            // The date-only getSysDate is used here because the query appends 00:00:00 and
            // 23:59:59 to form the first and last second of the day.
            ht.put("systemdate", DateTimeUtility.getSysDate((String)ht.get("lang")));

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            String sql = dbl_sqltxt.decoder("SELECT "+
            		"CAST(ID AS VARCHAR) AS id,A AS email_address,FN AS funcname,CMT AS note,to_char(MD,'{timeformat}') AS md " +
                    "FROM {session_schema}.LAW_EMAIL WHERE IV = 1 "+ 
                    "AND ED BETWEEN to_timestamp('{systemdate} 00:00:00','{timeformat}') "
                    + "AND to_timestamp('{systemdate} 23:59:59','{timeformat}') "+ "AND A='{email_address}' AND FN='{funcname}'",ht);
             // The SQL is logged after one decoding pass and then passed through the decoder once
             // more when it runs.
             sc.log("sql=" + sql);

             ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(sql, ht));
             // One matching row is enough: the result set is closed and true is returned. A null
             // result set counts as no row.
             if ((null != rs) && (rs.next()))
             {
				sc.log("------------- true");
				rs.close();
				return true;
             }
        }
        catch (Exception e) {
            sc.log("error", e);
        }
		sc.log("------------- false");
		return false;
    }

    /**
     * Records a sent mail by inserting a LAW_EMAIL row for the address and function name, stamped
     * with the current time. It writes its values into the caller's table. It returns true for any
     * non-negative insert result, and false for a negative result or an exception.
     */
    public static boolean new_email(Connection c,Hashtable ht,String email_address,String funcname) {
        try {
            ht.put("email_address",email_address);
            ht.put("funcname",funcname);
            ht.put("systemdate",getsysdate((String)ht.get("lang")));
            // When no session user is present, user 1 is written as creator and modifier so the
            // insert still has both ID values.
            if(ht.get("session_userid") == null) ht.put("session_userid","1");
            ht.put("note","");

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            long lret = SQLE.executeInsert(
            dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAW_EMAIL (ID,A,FN,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (" +
            "GEN_ID({session_schema}.S_LAW_EMAIL),'{email_address}','{funcname}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));

            if(lret >= 0) return true;
            else return false;
        }
        catch (Exception e) {
            sc.log("error", e);
        }
		return false;
    }

   /**
    * Sends one message to each address in the parameter named emailParname, whose value is a
    * semicolon list. The parameter must have a value, because the list is split before the try
    * block. Empty entries are skipped. The first send that throws stops the loop and returns
    * false, after the earlier recipients have already been sent to.
    */
   public static boolean sendemail(Connection c,Hashtable ht,String emailParname,String emailSubject,String emailText)
	{

     sc.log("------------email");

      Hashtable paramht = new Hashtable();
      paramht.put("lang",ht.get("lang"));
      paramht.put("idc",emailParname);

      // The address list is the par value that getparam_data reads from LAW_PAR_V or LAW_PAR_IDV.
      String emails = (String) getparam_data(c,paramht).getHt().get("par");

      Hashtable parht = new Hashtable();
      parht = new Hashtable();

      String subject = emailSubject;
      String msg = emailText;

      String[] email_a = emails.split(";");
      try
      {

	   for (int j = 0; (null != email_a) && (j < email_a.length); j++)
             {
                 String recipient = email_a[j];

                  if ((null == recipient) || (0 == recipient.length()))
                  	 continue;

                  String sender = "noreply@mailer.example";

                  // The mail properties are rebuilt for every recipient, holding the SMTP host and
                  // the local host name to announce, and are passed to mailtools.sendEmail.
                  Hashtable p = new Hashtable();
                  p.put("mail.smtp.host", "smtp.netra.hu");
                  p.put("mail.smtp.localhost", "localhost");
                  Properties props = new Properties();
                  props.putAll(p);

                  sc.log("------------email " + recipient + " "  + subject + " " + msg);
                  mailtools.sendEmail(recipient, sender, subject, msg, props);
              }
         }
      catch (Exception ex)
      {
          sc.log("emteszt error ", ex);
          return false;
      }

    	return true;
	}

   /**
    * Generates one static HTML help page per menu entry of LAW_M joined to its ALL_LN text, in
    * menu-name order. Each file is named after the menu name and holds the translated title, the
    * note and, when the entry's module has one, a link to that module's page. The connection is
    * put in manual commit and committed or rolled back around what is only a query.
    */
   public QueryResponse savehelpfile(Connection c,Hashtable ht) {
        QueryResponse qr = new QueryResponse();
         String sqltxt = "";
	try
	{
			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			try
			{
				// The CASE picks the target page by module code and, for some modules, also by
				// menu name. A row that matches no branch gets a NULL link and no anchor. The
				// outer SELECT adds the link text only when a link exists.
				ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT menuname,title,note,link,CASE WHEN link IS NOT NULL THEN '\ufffdltal\ufffdnos le\ufffdr\ufffds' ELSE '' END AS linkstr FROM (" +
                "SELECT A.idname AS menuname,B.HUN AS title,B.CMT AS note,CASE "+
                "WHEN A.IDMODULE='LAW' THEN 'ba_law.html' "+
                "WHEN A.IDMODULE='STK' AND A.IDNAME<>'menu_loadpdatas' THEN 'ba_torzs.html' "+
                "WHEN A.IDMODULE='STK' AND A.IDNAME='menu_loadpdatas' THEN 'xml_process_doc.html' "+
                "WHEN A.IDMODULE='LAW' THEN 'ba_law.html' "+
                "WHEN A.IDMODULE='OFI' THEN 'connectbase.html' "+
                "WHEN A.IDMODULE='PRJ' THEN 'project.html' "+
                "WHEN A.IDMODULE='STO' THEN 'ba_store.html' "+
                "WHEN A.IDMODULE='UMA' AND A.IDNAME='menu_arajanlat' THEN 'arajanlatok.html' "+
                "WHEN A.IDMODULE='UMA' AND A.IDNAME='menu_umaszg' THEN 'sorszamcsoport.html' "+
                "WHEN A.IDMODULE='UMA' AND (A.IDNAME LIKE '%pmtr%' OR A.IDNAME LIKE '%pmatter%') THEN 'partneranyagok.html' "+
                "WHEN A.IDMODULE='UMA' AND A.IDNAME<>'menu_arajanlat' AND A.IDNAME<>'menu_umaszg' AND NOT (A.IDNAME LIKE '%pmtr%' OR A.IDNAME LIKE '%pmatter%') THEN 'dokumentumok.html' "+
                "ELSE NULL END AS link "+
                "FROM public.LAW_M A JOIN public.ALL_LN B ON A.IDNAME=B.NAME) A ORDER BY menuname ",ht));
				if (null == rs )	throw new Exception("msg_dbopfailed");

 				while (rs.next())
				{
                    String s = rs.getString("menuname");
                    // The output directory is fixed, and each row creates or overwrites its own
                    // file. A missing directory raises FileNotFoundException.
                    String outfilename = "/usr/lib/jakarta-tomcat-5.0.28/webapps/bf/WEB-INF/doc/" + s + ".html";

                    FileOutputStream out = new FileOutputStream(outfilename);
                    out.write(new String("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">\n").getBytes("utf-8"));
                    out.write(new String("<html>").getBytes("utf-8"));
                    out.write(new String("<head><META content=\"text/html; charset=UTF-8\""+" http-equiv=Content-Type>\n").getBytes("utf-8"));
                    // A null title becomes empty so the heading does not print the word null
                    // through string concatenation.
                    String title = rs.getString("title");
                    title = title == null ? "" : title;
                    // The page title element holds the menu name, while the visible heading holds
                    // the translated title.
                    out.write(new String(" <title>" + s + "</title>\n").getBytes("utf-8"));
                    out.write(new String("<meta name=\"GENERATOR\" content=\"Quanta Plus\">\n").getBytes("utf-8"));
                    out.write(new String("</head>\n").getBytes("utf-8"));
                    out.write(new String("<body>\n").getBytes("utf-8"));
                    out.write(new String(" <h2><font color=#f4a00e>" + title + "</font></h2>\n").getBytes("utf-8"));
                    // s is reused from here on, first for the note and then for the link.
                    s = rs.getString("note");
                    s = s == null ? "" : s;
                    out.write(new String("<p>" + s + "</p>\n").getBytes("utf-8"));
                    s = rs.getString("link");
                    if(s != null) {
                        out.write(new String("<a href=\"" + s + "\">" + rs.getString("linkstr") + "</a>\n").getBytes("utf-8"));
                    }
                    out.write(new String("</body>\n").getBytes("utf-8"));
                    out.write(new String("</html>\n").getBytes("utf-8"));
                    out.close();
                }
			}
            catch (FileNotFoundException e) {
                try
                {
                    c.rollback();
                }
                catch (SQLException sqle){}
                sc.log("error",e);
                throw new Exception("filenotfound");
			}
            catch (IOException e) {
                try
                {
                    c.rollback();
                }
                catch (SQLException sqle){}
                sc.log("error",e);
                throw new Exception("IOException");
			} 
			// The commit is reached only after every row has been written.
			c.commit();

		} catch (Exception e)
		{
			sc.log("savehelpfile error", e);
			try{ c.rollback(); } catch (SQLException sqle) { }
			qr.setJavaMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

     /**
      * Builds one help file from the HLP_H template selected by filename, filling its placeholders
      * with the HLP_I texts for the request language. The file is written to doc/<lang in lower
      * case>/<filename>.html under a directory derived from the init parameter kimenoeszamladir.
      * When there is no template row nothing is written and no error is reported.
      */
     public QueryResponse savehelpfile_fromdb(Connection c,Hashtable ht) {
        QueryResponse qr = new QueryResponse();
         String sqltxt = "";
         String outfilename = "";
	try
	{
			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			try
			{
           		ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT txt FROM public.HLP_H WHERE FN='{filename}'",ht));
				if (null == rs )	throw new Exception("msg_dbopfailed");
				if ( rs.next())
				{
                    String txt = rs.getString("txt");
                    String dir = prov_Logger.getInitParameter("kimenoeszamladir");
                    // Two path segments are cut off: /a/b/c/d becomes /a/b/c and then /a/b, so
                    // output goes under /a/b/doc. A value with fewer than two slashes makes
                    // substring throw.
                    int lidx = dir.lastIndexOf("/");
                    dir = dir.substring(0,lidx);
                    lidx = dir.lastIndexOf("/");
                    dir = dir.substring(0,lidx);

                    // Example: lang HUN and filename intro give .../doc/hun/intro.html. The lang
                    // key must be present, or toLowerCase throws.
                    outfilename = dir + "/doc/" + ((String)ht.get("lang")).toLowerCase() + "/" + ht.get("filename") + ".html";
                    FileOutputStream out = new FileOutputStream(outfilename);

                    String s;
                    // Each key maps to its text in the request language, falling back to the HUN
                    // column when that is NULL. A NULL result is stored as an empty string because
                    // Hashtable refuses null values.
                    ResultSet rs_i = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT N AS key,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END AS val FROM public.HLP_I WHERE IDC_H='{filename}'",ht));
                    if (null == rs_i )	throw new Exception("msg_dbopfailed");
                    Hashtable valht = new Hashtable();
                    while(rs_i.next())
                    {
                        s = rs_i.getString("val");
                        valht.put(rs_i.getString("key"),(s == null ? "" : s));
                    }
                    // The template is decoded against valht rather than the request table, so its
                    // placeholders draw on the HLP_I keys.
                    s = dbl_sqltxt.decoder(txt,valht,false);

                    out.write(s.getBytes("utf-8"));
                    out.close();
				}
			}
            catch (FileNotFoundException e) {
                try
                {
                    c.rollback();
                }
                catch (SQLException sqle){}
                sc.log("filename=" + outfilename);
                sc.log("error",e);
                throw new Exception("filenotfound");
			}
            catch (IOException e) {
                sc.log("filename=" + outfilename);
                sc.log("error",e);
                try
                {
                    c.rollback();
                }
                catch (SQLException sqle){}
                throw new Exception("IOException");
			} 
			c.commit();

		} catch (Exception e)
		{
			sc.log("savehelpfile error", e);
			try{ c.rollback(); } catch (SQLException sqle) { }
			qr.setJavaMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

    /**
     * Replaces the table-view settings stored for the session user and the view named level with
     * one row per column of v. All old rows for that level are deleted first, then each column is
     * inserted, and the whole set commits together. Any exception rolls it back and returns null
     * instead of a response.
     */
    public QueryResponse save_tv_props(Connection c,Hashtable ht)
   {
       QueryResponse qr = new QueryResponse();
        String sqltxt = "";
    try
    {
            Vector v = (Vector)ht.get("v");
            // Both level and the column vector are required, and a missing one ends in the null
            // return.
            if((ht.get("level") == null)||(v == null)) throw new Exception("empty_parameter");

            // p1..p5 and note are written as empty strings on every row.
            ht.put("p1","");
            ht.put("p2","");
            ht.put("p3","");
            ht.put("p4","");
            ht.put("p5","");

            ht.put("note","");

            sqltxt = "INSERT INTO {session_schema}.LAW_TVP "
          +"(ID,L,HV,O,W,P2,P3,P4,P5,P1,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "
          +"(GEN_ID({session_schema}.S_LAW_TVP),'{level}','{hv}','{order}','{width}','{p2}','{p3}','{p4}','{p5}','{p1}','{note}',"
          +"to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

            c.setAutoCommit(false);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

            SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.LAW_TVP "+
                                 "WHERE IV = 1 AND ID_U = {session_userid} AND L='{level}'",ht));
            Hashtable rowht;
            String s;
            Integer w;

            // Each element of v is a Hashtable with hv (the header), w (an Integer width) and
            // sorted. The header defaults to msg_empty_hdr and the width to 0.
            for(int i = 0; i < v.size();i++)
            {
                rowht = (Hashtable) v.get(i);
                s = (String) rowht.get("hv");
                ht.put("hv",(s == null ? "msg_empty_hdr" : s));
                w = (Integer) rowht.get("w");
                // ht-ban nemkell int,csak String
                ht.put("width",(w == null ? "0" : String.valueOf(w)));
                s = (String) rowht.get("sorted");
                // Only a and d are kept as sort directions; anything else, or no value, is stored
                // as an empty string.
                ht.put("order",(s != null && (s.compareTo("a") == 0 || s.compareTo("d") == 0) ? s : ""));

                SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,ht));
            }
            c.commit();
    }
    catch(Exception e) {
        sc.log("save_tv_props error",e);
        try
        {
            c.rollback();
        }
        catch (SQLException sqle){}
        return null;
    }
	return qr;
   }

   /**
    * Reads back the settings that save_tv_props writes for the given level, as a Vector of
    * Hashtables with the same keys hv, w and sorted, so the data round-trips. It writes level into
    * the caller's table. Any exception, including a width that does not parse as an integer, makes
    * it return null.
    */
   public Vector getdata_tv_props(Connection c,Hashtable ht,String level)
   {
    QueryResponse qr = new QueryResponse();
    Vector v = new Vector();
    String s;
    try
    {
         dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
         ht.put("level",level);
         ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT "+
                     "CAST(ID AS VARCHAR) AS id,L AS level,HV AS hv,O AS order,"+
                     "W AS width,P2 AS p2,P3 AS p3,P4 AS p4,P5 AS p5,P1 AS p1,CMT AS note,to_char(MD,'{timeformat}') AS md "+
                     "FROM {session_schema}.LAW_TVP WHERE IV = 1 AND ID_U ={session_userid} AND L='{level}'",ht));
         Hashtable rowht;
         Integer w;
        while ((rs != null)&&(rs.next()))
        {
            rowht = new Hashtable();
            s = rs.getString("hv");
            rowht.put("hv",(s == null ? "msg_empty_hdr" : s));
            w = new Integer(rs.getString("width"));
            rowht.put("w",(w == null ? new Integer("0") : w));
            s = rs.getString("order");
            // sorted is put only when it is non-empty, which matches save_tv_props storing an
            // empty string when there is no sort.
            if(s != null && s.compareTo("") != 0) rowht.put("sorted",s);
            v.addElement(rowht);
        }
        return v;
    }
    catch(Exception e) {
        sc.log("save_tv_props error",e);
        return null;
    }
   }

   /**
    * Wraps getdata_tv_props for the form named formname and returns the vector as v_tvp. Without
    * formname, or when the read fails, the response simply has no v_tvp.
    */
   public QueryResponse getdata_tvprops(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
        Vector v_tvp = null;
        try {
            if(ht.get("formname") != null)
                v_tvp = getdata_tv_props(c,ht,(String)ht.get("formname"));

            if (v_tvp != null) {
                qr.addElement("v_tvp",v_tvp);
            }
		}
		catch(Exception e) {
            sc.log("error",e);
			qr.setJavaMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
            qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}

    /**
     * Builds a map with one key per language column listed in ALL_L: the prefix plus the trimmed,
     * lower-cased column name, each mapped to value. Example: prefix note_ and column name " HUN "
     * give note_hun. Rows without a column name are skipped. A null value or any query error
     * returns null, since Hashtable refuses null values.
     */
    public Hashtable createlangcols(Connection c,Hashtable ht,String prefix,String value) {
       Hashtable parht = new Hashtable();
       String colname;
       try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            ResultSet rs = SQLE.executeQuery(
            dbl_sqltxt.decoder("SELECT ID,NL AS LANGNAME,NI AS ICONNAME,CN AS COLNAME,TF,DF,JDF,DD,IDCN FROM {session_schema}.ALL_L ORDER BY ID",ht));
            while(rs.next()) {
                colname = rs.getString("colname");
                if(colname == null) continue;
                parht.put(prefix.concat(colname.trim().toLowerCase()),value);
            }
            rs.close();
            return parht;
        }
        catch(Exception e) {
            sc.log("createlangcols error",e);
        }
        return null;
   }

    /**
     * Translates a comma list of text names (search_list) into a map from name to title in the
     * request language, falling back to the HUN column. The result holds langht, msg and ret. On
     * success msg is empty and ret is true; on failure langht is absent, msg holds the error and
     * ret is false.
     */
    public static Hashtable getlang_datalist(Connection c, Hashtable ht) {
        Hashtable out_ht = new Hashtable();
        String in_search_name = (String) ht.get("search_list");
        Hashtable langht = null;

        String msg = "";
        boolean bret = true;

        try {
            if(in_search_name == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // The copy leaves the caller's search_list unchanged while the quoted form goes into
            // the IN clause.
            Hashtable parht = new Hashtable(ht);
            parht.put("search_list", sqlQuotedList(in_search_name));
            ResultSet rs = SQLE.executeQuery(
            dbl_sqltxt.decoder("SELECT name,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END AS TITLE "+
            "FROM {session_schema}.ALL_LN WHERE name IN ({search_list}) ORDER BY 2",parht,false));

            langht = new Hashtable();
            if(rs == null) throw new Exception("msg_missing_langelem");

            // Rows are read by position, name first and title second. A name that is not in ALL_LN
            // simply gets no entry.
            while (rs.next()) {
                langht.put(rs.getString(1),rs.getString(2));
            }
            out_ht.put("langht",langht);
        }
        catch(Exception e)
        {
            sc.log("getlang_datalist",e);
            msg = (e.getMessage() == null ? e.toString() : e.getMessage());
            bret = false;
        }
        out_ht.put("msg",msg);
        out_ht.put("ret",new Boolean(bret));
        return out_ht;
    }


    /**
     * Same shape as getlang_datalist, but it reads JAS_D through executeQuery_combobox.
     * search_list goes into the IN clause as given, not through sqlQuotedList, so it must already
     * be a list of SQL literals.
     */
    public static Hashtable getdoclang_datalist(Connection c, Hashtable ht) {
        Hashtable out_ht = new Hashtable();
        String in_search_name = (String) ht.get("search_list");
        Hashtable langht = null;

        String msg = "";
        boolean bret = true;

        try {
            if(in_search_name == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable combo_ht = SQLE.executeQuery_combobox(
            dbl_sqltxt.decoder("SELECT name,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END AS TITLE "+
            "FROM {session_schema}.JAS_D WHERE name IN ({search_list}) ORDER BY 2",ht,false),null);

            langht = new Hashtable();
            if(combo_ht == null) throw new Exception("msg_missing_langelem");

            Vector v_id = (Vector) combo_ht.get("attrib");
            Vector v_name = (Vector) combo_ht.get("name");

            // Entry i of the attrib vector becomes the key for entry i of the name vector.
            for(int i = 0; i < v_id.size(); i++) {
                langht.put(v_id.elementAt(i),v_name.elementAt(i));
            }
            out_ht.put("langht",langht);
        }
        catch(Exception e)
        {
            sc.log("getlang_datalist",e);
            msg = (e.getMessage() == null ? e.toString() : e.getMessage());
            bret = false;
        }
        out_ht.put("msg",msg);
        out_ht.put("ret",new Boolean(bret));
        return out_ht;
    }

    /**
     * Returns the value of the parameter coded idc as text. The value comes from the text table
     * LAW_PAR_V or, for id-valued parameters, from the id in LAW_PAR_IDV cast to text. It returns
     * null when idc is missing, when no value exists or when the query fails, and the failure is
     * logged.
     */
    public static String  getparamvalue(Connection c,Hashtable ht)
    {

		QueryResponse qr = new QueryResponse();
        String in_id = (String) ht.get("idc");
		try {
            if(in_id == null) throw new Exception("empty_parameter");

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			Hashtable ans = SQLE.executeQuery_row(
            dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 "+
            "AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') "+
            "UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 "+
            "AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",ht));
            if(ans == null || ans.get("val") == null) return null;

            return ans.get("val").toString();
		}
		catch(Exception e) {
            sc.log("error",e);
			qr.setJavaMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return null;
    }

    /**
     * Shortcut to getparam_data that takes only a language and a code. It returns the par value,
     * or null when none was found.
     */
    public static String getparam_value(Connection c, String lang,String idc)
    {
      Hashtable paramht = new Hashtable();
      paramht.put("lang",lang);
      paramht.put("idc",idc);
      String attrval = (String) getparam_data(c,paramht).getHt().get("par");
      return attrval;
   }
   /**
    * Same lookup as getparamvalue, but it returns a response: on a hit the value is added under
    * both par and val. A missing idc or a query error gives the error status, and the request
    * table and the SQL template are logged.
    */
   public static QueryResponse getparam_data(Connection c,Hashtable ht)
   {
		QueryResponse qr = new QueryResponse();
        String in_id = (String) ht.get("idc");
		try {
            if(in_id == null) throw new Exception("empty_parameter");

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			Hashtable ans = SQLE.executeQuery_row(
            dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 "+
            "AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') "+
            "UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 "+
            "AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",ht));
            if(ans != null && ans.get("val") != null) {
                qr.addElement("par", ans.get("val"));
                qr.addElement("val", ans.get("val"));
            }
		}
		catch(Exception e) {
            sc.log("error",e);
            sc.log("ht=" + ht);
            sc.log("sql=" + "SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 "+
            "AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') "+
            "UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 "+
            "AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')");
            qr.setJavaMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;

   }

   /**
    * Looks up several parameters at once. idclist is a comma list of codes, quoted through
    * sqlQuotedList, and the result maps each code to its value. Rows come ordered by PRI and each
    * put overwrites the previous one, so a code with several values keeps the last one read. Null
    * values are skipped, and on failure the map holds whatever was read before the error.
    */
   public static Hashtable getparam_datalist(Connection c, Hashtable ht)
   {
	  Hashtable htOut = new Hashtable();
      String in_search_name = (String) ht.get("idclist");
      Hashtable paramht = null;

	  String msg = "";
	  boolean bret = true;

	  try
	  {
	    if(in_search_name == null) throw new Exception("empty_parameter");
	    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	    SQLE.setSessionid((String) ht.get("session_sessionid"));

	    Hashtable parht = new Hashtable(ht);
	    parht.put("idclist", sqlQuotedList(in_search_name));
	    ResultSet rs = SQLE.executeQuery(
	    dbl_sqltxt.decoder("SELECT A.VAL AS VAL,B.IDC,B.PRI " +
	     "FROM {session_schema}.LAW_PAR_V A " +
	     "JOIN (SELECT ID,IDC_N AS IDC,PRI  FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N IN ({idclist})) B ON A.ID_PAR=B.ID AND A.IV=1 " +
	     "UNION SELECT CAST(A.ID_PARV AS VARCHAR) AS VAL,B.IDC,B.PRI " +
	     "FROM {session_schema}.LAW_PAR_IDV A " +
	     "JOIN (SELECT ID,IDC_N AS IDC,PRI FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N IN ({idclist})) B ON A.ID_PAR=B.ID AND A.IV=1 ORDER BY 3",parht,false));

	    paramht = new Hashtable();
	    if(rs == null) throw new Exception("msg_missing_langelem");

	    while(rs.next())
	    {

		  String sIdc = rs.getString("idc");
		  String sVal = rs.getString("val");

		  if(sVal != null) htOut.put(sIdc, sVal);
	    }


	  }
	  catch(Exception e)
	  {
	    sc.log("getparam_datalist",e);
	    msg = (e.getMessage() == null ? e.toString() : e.getMessage());
	    bret = false;
	  }

	  return htOut;
   }

   /**
    * Table of all live public parameters (IP=1). TITLE is the translated name or else the code,
    * TAG1 is the type, and TAG3 joins TN and CN with an underscore only when CN is non-empty, so T
    * and C give T_C and T with an empty CN gives T. The LEFT JOIN to the union of both value
    * tables yields one row per value, and a NULL VAL for a parameter with none.
    */
   public static QueryResponse getparameters(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
        try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			DefaultTableModel dtm = SQLE.executeQuery_tableview
			(
			dbl_sqltxt.decoder("SELECT A.ID AS ID, "+
		    "CASE WHEN B.{lang} IS NULL THEN A.IDC_N ELSE B.{lang} END  AS TITLE,'' AS TAG0,A.TY AS TAG1, B.CMT AS TAG2,"+
		    "COALESCE(A.TN,'')||CASE WHEN A.CN IS NOT NULL AND A.CN<>'' THEN '_' ELSE '' END ||COALESCE(A.CN,'') AS TAG3,V.VAL AS VAL,A.IDC_N AS CODE "+
           "FROM {session_schema}.LAW_PAR A "+
		    "LEFT OUTER JOIN {session_schema}.ALL_LN B ON A.IDC_N=B.NAME  "+
            "LEFT JOIN (SELECT VAL AS VAL,ID_PAR FROM {session_schema}.LAW_PAR_V  WHERE IV=1 "+
            "UNION SELECT  CAST(ID_PARV AS VARCHAR) AS VAL,ID_PAR FROM {session_schema}.LAW_PAR_IDV WHERE IV=1) "+
            "V ON A.ID=V.ID_PAR "+
		    "WHERE "+
		    "A.IV = 1 AND A.IP=1 "+
		    "ORDER BY TITLE",ht),"msg_title_hdr");
			qr.addElement("dtm", dtm);
		}
		catch(Exception e) {
			qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Builds combo data for the view named by idc: a leading empty entry whose id is the text
	 * NULL, followed by the view's rows ordered by name. Only letters, digits and underscores are
	 * accepted, because idc becomes part of the view name V_<idc>; other input is refused as
	 * empty_parameter.
	 */
	public static QueryResponse getparcombo(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
        Hashtable combo_ht = new Hashtable();
        String in_viewname = (String) ht.get("idc");
		try {
            if(in_viewname == null || !in_viewname.matches("[A-Za-z0-9_]*")) throw new Exception("empty_parameter");

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
            ht.put("viewname",in_viewname);
            // If the leading entry is chosen, its id NULL is written unquoted by saveparameters,
            // so the stored ID_PARV becomes NULL.
            combo_ht = SQLE.executeQuery_combobox(dbl_sqltxt.decoder(
                    "(SELECT CAST('NULL' AS VARCHAR) AS ID,'' AS name ,CAST('NULL' AS VARCHAR) AS SID,'A' AS type ) " +
                    "UNION (SELECT CAST(ID AS VARCHAR) AS ID,NM AS name ,CAST(ID AS VARCHAR) AS SID,'B' AS type FROM V_{viewname}) ORDER BY type,name", ht), null);

            // If the view query fails, the combo falls back to the single empty entry so the form
            // still gets a list.
            if(combo_ht == null) {
                combo_ht = SQLE.executeQuery_combobox(dbl_sqltxt.decoder(
                    "SELECT CAST('NULL' AS VARCHAR) AS ID,'' AS name ,CAST('NULL' AS VARCHAR) AS SID,'A' AS type ", ht), null);
            }

			Vector v_id = (Vector) combo_ht.get("attrib");
			Vector v_name = (Vector) combo_ht.get("name");

            qr.addElement("comboht", combo_ht);
        } catch(Exception e) {
			qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Saves parameter values from mitht, a map from parameter code to value. A combo input arrives
	 * as three keys (code, code_id and code_sid) and is reduced to the code mapped to the chosen
	 * id. Each code is then looked up in LAW_PAR: non-public parameters are skipped, text
	 * parameters update or insert LAW_PAR_V, and all others update or insert LAW_PAR_IDV. An
	 * unknown code throws and ends the loop without undoing earlier statements. Failed writes only
	 * set msg. systemdate and timeformat must be in the request table.
	 */
	public static QueryResponse saveparameters(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
        Hashtable mitht,mitht2;

        // ht-ban lesznek az attributumok
        String key,keynoid,msg = null;
        dbl_sqlexecute SQLE;

		try {

            if(ht.get("mitht") == null) throw new Exception("empty_parameter");
            mitht = (Hashtable)ht.get("mitht");

            mitht2 = new Hashtable();
            // elmentem az itt maradt kulcsokat
            mitht2.putAll(mitht);

            SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

            Enumeration keys=mitht.keys();
            // kiegeszitem mitht2-t _id -val vegzodo compo keyekkel, ezek id-t fognak tartalmazni(combo bol valasztott adat adatbazisbeli ID_PAR-ja)
            while(keys.hasMoreElements())
            {
                key=(String)keys.nextElement();

                // Example: a=text, a_id=42 and a_sid=9 in mitht leave just a=42 in mitht2. Keys
                // are read from mitht, and only mitht2 is changed.
                if(key.endsWith("_id")) {
                    sc.log("key="+key);
                    keynoid = key.substring(0,key.length()-3);
                    sc.log("keynoid="+keynoid);
                    mitht2.remove(keynoid);
                    mitht2.remove(keynoid + "_sid");
                    mitht2.put(keynoid,mitht.get(key));
                    mitht2.remove(key);
                }
            }

            keys=mitht2.keys();
            //iteralok mitht2-n es updatelem az adatbazis megfelelo sorait.
			while(keys.hasMoreElements())
			{
                key=(String)keys.nextElement();
                // idc is overwritten for each key, so after the call the request table holds the
                // last code processed.
                ht.put("idc",key);

                Hashtable ans = SQLE.executeQuery_row(
                dbl_sqltxt.decoder("SELECT ID,IP,TY FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}'",ht));
                if(ans == null) throw new Exception("msg_dbopfailed");
                if(ans.get("id") == null || ans.get("ip") == null || ans.get("ty") == null)
                    throw new Exception("msg_dbopfailed");

                String idpar = ans.get("id").toString();
                String ispublic = ans.get("ip").toString();
                String type = ans.get("ty").toString();

                // getparameters lists only IP=1 parameters, and a parameter with IP 0 is skipped
                // here without any message.
                if(ispublic.compareTo("0") == 0) continue;

                // Type 0 is a text value and is quoted in the SQL; any other type holds a row id
                // and goes in unquoted.
                if(type.compareTo("0") == 0) {
                     ht.put("idpar",idpar);
                     ht.put("val",mitht2.get(key));
                     // The update runs first. Zero changed rows means no live value row exists
                     // yet, so one is inserted with a new id from the sequence.
                     int iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAW_PAR_V SET VAL='{val}', ED=to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID_PAR={idpar}",ht));
                     if(iret < 0) {
                         msg = "msg_dbopfailed";
                         sc.log("------------------- nem sikerult iret=" + iret);
                     }
                     else if(iret == 0) {
                         long lret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAW_PAR_V (id, id_par, val, ed, xd, iv) VALUES (GEN_ID({session_schema}.S_LAW_PAR_V), {idpar}, '{val}',to_timestamp('{systemdate}','{timeformat}'), NULL, 1)",ht));
                         if(lret < 0) {
                             msg = "msg_dbopfailed";
                            sc.log("------------------- nem sikerult az Insert iret=" + iret);
                         }
                     }
            }
            else {
                 ht.put("idpar",idpar);
                 ht.put("val",mitht2.get(key));
                 // The id goes into the SQL unquoted, so it must be numeric or the word NULL, as
                 // the empty combo entry supplies.
                 int iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAW_PAR_IDV SET ID_PARV={val}, ED=to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID_PAR={idpar}",ht));
                 if(iret < 0) {
                     msg = "msg_dbopfailed";
                     sc.log("------------------- nem sikerult iret=" + iret);
                 }
                 else if(iret == 0) {
                     long lret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAW_PAR_IDV (id, id_par, id_parv, ed, xd, iv) VALUES (GEN_ID({session_schema}.S_LAW_PAR_IDV), {idpar}, {val},to_timestamp('{systemdate}','{timeformat}'), NULL, 1)",ht));
                     if(lret < 0) {
                         msg = "msg_dbopfailed";
                        sc.log("------------------- nem sikerult az Insert iret=" + iret);
                     }
                 }
            }

            // msg is never reset, so once it is set it is added again for every later key and
            // reaches the caller even when later writes succeed.
            if(msg != null) qr.addElement("msg",msg);
          }
		} catch(Exception e) {
            sc.log("error: ",e);
            qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

     /**
      * Finds every ALL_LN name that contains search_name and maps it to its title in the request
      * language, with the HUN fallback. It returns langht, msg and ret in the same way as
      * getlang_datalist. Errors here are not logged.
      */
     public static Hashtable getlang_data(Connection c, Hashtable ht) {
        Hashtable out_ht = new Hashtable();
        String in_search_name = (String) ht.get("search_name");
        Hashtable langht = null;

        String msg = "";
        boolean bret = true;

        try {
			if(in_search_name == null) throw new Exception("empty_parameter");
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			Hashtable combo_ht = SQLE.executeQuery_combobox(
            dbl_sqltxt.decoder("SELECT name,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END AS TITLE "+
            "FROM {session_schema}.ALL_LN WHERE name LIKE '%{search_name}%' ORDER BY 1",ht),null);

			langht = new Hashtable();
            if(combo_ht == null) throw new Exception("msg_missing_langelem");

            Vector v_id = (Vector) combo_ht.get("attrib");
            Vector v_name = (Vector) combo_ht.get("name");

            for(int i = 0; i < v_id.size(); i++) {
                langht.put(v_id.elementAt(i),v_name.elementAt(i));
            }
            out_ht.put("langht",langht);
		}
        catch(Exception e)
        {
            msg = (e.getMessage() == null ? e.toString() : e.getMessage());
            bret = false;
        }
        out_ht.put("msg",msg);
        out_ht.put("ret",new Boolean(bret));
        return out_ht;
     }

	// **************************** USER MANAGEMENT ****************************************

    public QueryResponse changepwdadmintool(Connection c,Hashtable ht) {
        // Copies the admin form fields into the keys that changeuserpwd checks, so the password of
        // user id is set without the old password.
        ht.put("newpwd",ht.get("lawuser_frm_pwd"));
        ht.put("confirmpwd",ht.get("lawuser_frm_pwdconfirm"));
        return changeuserpwd(c,ht,
        "UPDATE {session_schema}.LAW_U SET P = '{newpwd}' WHERE IV = 1 AND ID = {id}",
        new String[]{"newpwd","confirmpwd","id"});
    }


	/**
	 * Self-service change. The update also requires the session user, IFORB not equal to 1 and a
	 * stored password equal to oldpwd, so a wrong old password updates no row and reports
	 * msg_changepwd_failed.
	 */
	public QueryResponse changepwd(Connection c,Hashtable ht) {
        return changeuserpwd(c,ht,
        "UPDATE {session_schema}.LAW_U SET P = '{newpwd}' WHERE IV = 1 AND IFORB <> 1 AND ID = {session_userid} AND P = '{oldpwd}'",
        new String[]{"newpwd","confirmpwd","oldpwd"});
    }

	/**
	 * Shared password-change step. Every key in par must be present and newpwd must equal
	 * confirmpwd; then sqltxt runs, and one or more changed rows means success. Both callers list
	 * newpwd and confirmpwd in par, so the comparison never sees null. The transaction commits
	 * whether or not a row changed and rolls back on any exception.
	 */
	public QueryResponse changeuserpwd(Connection c,Hashtable ht,String sqltxt,String[] par) {
		QueryResponse qr = new QueryResponse();
		String in_confirmpwd = (String) ht.get("confirmpwd");
		String in_newpwd = (String) ht.get("newpwd");

		try {
			for(int i = 0; i < par.length; i++) {
				if(ht.get(par[i]) == null) throw new Exception("empty_parameter");
			}

			if (in_newpwd.compareTo(in_confirmpwd) != 0)
				throw new Exception("not_equal");

			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));

			if(ret > 0) {
				qr.setSuccess(true);
                qr.addElement("msg","msg_changepwd_success");
            }
			else {
				qr.setMsg("msg_changepwd_failed");
                qr.setSuccess(false);
			}
			// The commit also runs when no row changed, and in that case nothing was written.
			c.commit();
		} catch (Exception e)
		{
			try{ c.rollback(); } catch (SQLException sqle) { };
            qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Creates a public role (IP 1) from name and note, both required, and returns the insert
	 * result as newid.
	 */
	public QueryResponse newrole(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
        String out_roleid = null;
        String in_lawrole_frm_note = (String)ht.get("note");
        String in_lawrole_frm_rolename = (String)ht.get("name");
		try {
			if(in_lawrole_frm_note == null || in_lawrole_frm_rolename == null)
				throw new Exception("empty_parameter");
			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
            long ret = SQLE.executeInsert
            (
            dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAW_R (ID,N,CMT,ED,XD,IV,IP) VALUES (GEN_ID(S_LAW_R),'{name}','{note}','NOW',NULL,1,1)",ht));

			// Only -1 counts as failure, and newid is added either way.
			if(ret != -1) qr.setSuccess(true);
			else {
				qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
			}
			out_roleid = String.valueOf(ret);
			qr.addElement("newid",out_roleid);

            c.commit();
		} catch (Exception e)
		{
			try{ c.rollback(); } catch (SQLException sqle) { };
            qr.setJavaMsg(e.getMessage());
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Renames a role and replaces its note. id, name and note are all required. Zero updated rows
	 * is reported as failure, but the commit still runs.
	 */
	public QueryResponse modrole(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
        String in_id = (String)ht.get("id");
		String in_lawrole_frm_rolename = (String)ht.get("name");
		String in_lawrole_frm_note = (String)ht.get("note");
		try {
			if(in_id == null || in_lawrole_frm_note == null || in_lawrole_frm_rolename == null)
				throw new Exception("empty_parameter");
			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
            int ret = SQLE.executeUpdate
            (
            dbl_sqltxt.decoder("UPDATE {session_schema}.LAW_R SET N = '{name}',CMT = '{note}' WHERE IV = 1 AND ID = {id}",ht));
			if(ret > 0) qr.setSuccess(true);
			else {
				qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
			}
			c.commit();
		} catch (Exception e)
		{
			try{ c.rollback(); } catch (SQLException sqle) { };
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}

	/**
	 * Soft-deletes each role in ids by setting IV to 0 and the end time XD. The loop stops at the
	 * first null entry. Every id is attempted: success reflects the last id, and msg_dbopfailed
	 * stays set once any id has failed. All updates commit together.
	 */
	public QueryResponse droprole(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String[] in_roleids = (String[]) ht.get("ids");
		try {
			if(in_roleids == null) throw new Exception("empty_parameter");
			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

            for(int i = 0; i < in_roleids.length && in_roleids[i] != null; i++) {
            	ht.put("id",in_roleids[i]);
            	int ret = SQLE.executeUpdate
            	(
            	dbl_sqltxt.decoder("UPDATE {session_schema}.LAW_R SET XD = 'NOW',IV = 0 WHERE IV = 1 AND ID = {id}",ht));

                if(ret > 0) qr.setSuccess(true);
                else {
                    qr.setMsg("msg_dbopfailed");
                    qr.setSuccess(false);
                }
            }
			c.commit();
		} catch (Exception e)
		{
			try{ c.rollback(); } catch (SQLException sqle) { };
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Grants menu rights to role id. ids holds LAW_M menu ids, the ones listed under otherdtm by
	 * rolerights2t_list, and one LAW_RI row is inserted for each.
	 */
	public QueryResponse roleattachrights(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String in_id = (String) ht.get("id");
		String in_rightsids[] = (String[]) ht.get("ids");

		try {
			if(in_rightsids == null || in_id == null) throw new Exception("empty_parameter");

			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

            for(int i = 0;i < in_rightsids.length && in_rightsids[i] != null; i++)
            {
            	ht.put("id_menu",in_rightsids[i]);
            	long ret = SQLE.executeInsert
            	(
            	dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAW_RI (ID,ID_R,ID_M,ED,XD,IV) VALUES (GEN_ID(S_LAW_RI),{id},{id_menu},'NOW',NULL,1)",ht));

            	if(ret != -1) qr.setSuccess(true);
            	else {
            		qr.setMsg("msg_dbopfailed");
            		qr.setSuccess(false);
            	}
            }
			c.commit();
		} catch (Exception e)
		{
			try{ c.rollback(); } catch (SQLException sqle) { };
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Revokes rights from role id. ids holds LAW_RI row ids (those listed under dtm by
	 * rolerights2t_list), not menu ids, and the ID_R condition limits the update to rows of that
	 * role.
	 */
	public QueryResponse roledeattachrights(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String in_id = (String) ht.get("id");
		String in_rightsids[] = (String[]) ht.get("ids");

		try {
			if(in_rightsids == null || in_id == null)
				throw new Exception("empty_parameter");
			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

            for(int i = 0;i < in_rightsids.length && in_rightsids[i] != null; i++)
            {
            	ht.put("id_item",in_rightsids[i]);
            	int ret = SQLE.executeUpdate
            	(
            	dbl_sqltxt.decoder("UPDATE {session_schema}.LAW_RI SET XD = 'NOW',IV = 0 WHERE IV = 1 AND ID = {id_item} AND ID_R={id}",ht));
            	if(ret > 0)
            		qr.setSuccess(true);
            	else {
            		qr.setMsg("msg_dbopfailed");
            		qr.setSuccess(false);
            	}
            }
			c.commit();
		} catch (Exception e)
		{
			try{ c.rollback(); } catch (SQLException sqle) { };
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Table of live public roles for the role list, each with its name as title and a fixed role
	 * icon.
	 */
	public QueryResponse rolet_list(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_role_dtm = null;
		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

            out_role_dtm = SQLE.executeQuery_tableview(
            dbl_sqltxt.decoder("SELECT ID,N AS TITLE,'role' AS ICONNAME,CMT AS LAWROLE_FRM_NOTE FROM {session_schema}.LAW_R "+
            "WHERE IV = 1 AND IP = 1 ORDER BY 2",ht),"lawrole_frm_role_title");
			qr.addElement("dtm", out_role_dtm);
		}
        catch(Exception e)
		{
			qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Two tables for role id. dtm lists the rights the role has, keyed by LAW_RI row id. otherdtm
	 * lists the public menu items (MENUTYPE '0') of public modules that the role lacks, keyed by
	 * menu id. These are the ids that roledeattachrights and roleattachrights expect.
	 */
	public QueryResponse rolerights2t_list(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_otherrights_dtm = null;
		DefaultTableModel out_rights_dtm = null;

		String in_id = (String) ht.get("id");
		ResultSet rs = null;

        String lang = null;

		try {
            if (in_id == null) throw new Exception("empty_parameter");

            // The language is taken from the session, not the request, and overwrites lang in the
            // request so both queries use the session's language column.
            lang = prov_Session.getInstance(null).getlang((String)ht.get("session_sessionid"));

            if (lang == null) throw new Exception("empty_language");
            ht.put("lang", lang);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

                out_rights_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(
                        "SELECT D.ID AS ID, B.{lang} AS TITLE,C.{lang} AS LAWROLE_FRM_MODULE_TITLE,A.ICON AS ICONNAME " +
                        "FROM {session_schema}.LAW_M A,{session_schema}.ALL_LN B,{session_schema}.ALL_LN C," +
                        "{session_schema}.LAW_RI D " +
                        "WHERE A.IDNAME=B.NAME AND A.IDMODULE=C.NAME AND A.ID=D.ID_M AND A.IP=1 AND D.ID_R = {id} AND A.MENUTYPE='0'" +
                        " AND A.IV = 1 AND C.IV = 1 AND B.IV = 1 AND D.IV=1 " +
                        "AND IDMODULE IN (SELECT IDC FROM {session_schema}.LAW_MOD WHERE IP=1 AND IV=1) "+
                        "ORDER BY 3,2", ht), "lawrole_frm_rolerights_title");

                out_otherrights_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(
                        "SELECT A.ID AS ID, B.{lang} AS TITLE,C.{lang} AS LAWROLE_FRM_MODULE_TITLE,A.ICON AS ICONNAME " +
                        "FROM {session_schema}.LAW_M A,{session_schema}.ALL_LN B,{session_schema}.ALL_LN C " +
                        "WHERE A.IDNAME=B.NAME AND A.IDMODULE=C.NAME AND A.MENUTYPE='0' AND A.IV = 1 AND C.IV = 1 AND B.IV = 1 " +
                        "AND IDMODULE IN (SELECT IDC FROM {session_schema}.LAW_MOD WHERE IP=1 AND IV=1) " +
                        "AND A.IP=1 AND A.ID NOT IN (SELECT ID_M FROM {session_schema}.LAW_RI WHERE IV=1 AND ID_R = {id}) " +
                        "ORDER BY 3,2", ht), "lawrole_frm_otherrights_title");

				qr.addElement("otherdtm",out_otherrights_dtm);
				qr.addElement("dtm",out_rights_dtm);

		} catch (Exception e) {
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Returns the name and note of live role id. A missing role makes ans null, so the lookup
	 * throws and the error response is returned.
	 */
	public QueryResponse getrole_data(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
        String out_note = null,out_rolename = null;
		String in_id = (String) ht.get("id");

		try {
            if (in_id == null) throw new Exception("empty_parameter");

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			Hashtable ans = SQLE.executeQuery_row(
                dbl_sqltxt.decoder("SELECT N AS ROLENAME,CMT AS NOTE FROM {session_schema}.LAW_R WHERE IV = 1 AND ID = {id}",ht));

			qr.addElement("note",ans.get("note"));
            qr.addElement("name",ans.get("rolename"));
		}
        catch(Exception e) {
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Creates a login for an existing person. All form fields are required, the login name and the
	 * forbidden flag must not be blank, and the two passwords must match and not be blank. The
	 * user row and its default role links are written in one transaction and rolled back together
	 * if either insert returns -1. Errors go to setMsg here rather than setJavaMsg.
	 */
	public QueryResponse newuser(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
        String out_newuser = null;

		String in_lawuser_frm_forbidden = (String)ht.get("lawuser_frm_forbidden");
		String in_lawuser_frm_fullname = (String)ht.get("lawuser_frm_personname");
		String in_lawuser_frm_loginname = (String)ht.get("lawuser_frm_loginname");
		String in_lawuser_frm_note = (String)ht.get("lawuser_frm_note");
		String in_lawuser_frm_person = (String)ht.get("lawuser_frm_personname_id");
		String in_lawuser_frm_pwd = (String)ht.get("lawuser_frm_pwd");
		String in_lawuser_frm_pwdconfirm = (String)ht.get("lawuser_frm_pwdconfirm");
		try {
			if(in_lawuser_frm_forbidden == null || in_lawuser_frm_fullname == null || in_lawuser_frm_loginname == null ||
				in_lawuser_frm_note == null || in_lawuser_frm_person == null ||	in_lawuser_frm_pwd == null ||
				in_lawuser_frm_pwdconfirm == null || in_lawuser_frm_loginname.trim().compareTo("") == 0 ||
				in_lawuser_frm_forbidden.trim().compareTo("") == 0)
			{
				throw new Exception("empty_parameter");
			}

            if (in_lawuser_frm_pwd.compareTo(in_lawuser_frm_pwdconfirm) != 0 || in_lawuser_frm_pwd.trim().compareTo("") == 0)
				throw new Exception("pwd_not_equal_or_empty");

            String systemdate = getsysdate((String)ht.get("lang"));
  		    // If no time text is available, the SQL text NOW() is used in its place.
  		    if(systemdate == null) systemdate = new String("NOW()");
            ht.put("systemdate",systemdate);
			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
            long ret = SQLE.executeInsert(dbl_sqltxt.decoder(
                "INSERT INTO {session_schema}.LAW_U (ID,ID_P,N,P,FN,CMT,IFORB,ED,MD,XD,IV) VALUES "+
                "(GEN_ID(S_LAW_U),{lawuser_frm_personname_id},'{lawuser_frm_loginname}','{lawuser_frm_pwd}',"+
                "'{lawuser_frm_personname}','{lawuser_frm_note}',{lawuser_frm_forbidden},'NOW',NULL,NULL,1)",ht));

			if(ret == -1)
                throw new Exception("msg_dbopfailed");

			out_newuser = String.valueOf(ret);
            // The id returned by the user insert becomes id_user for the role-link insert.
            ht.put("id_user",out_newuser);

            // beletesszuk az uj felhasznalot erre a szerepkorre. Szerepkor IP oszlopa = 20
            ret = SQLE.executeInsert(dbl_sqltxt.decoder(
                "INSERT INTO {session_schema}.LAW_UR (ID,ID_R,ID_U,ED,XD,IV) SELECT "+
                "GEN_ID(S_LAW_UR),ID,{id_user},to_timestamp('{systemdate}','{timeformat}'),NULL,1 FROM {session_schema}.LAW_R WHERE IP=20",ht));

			// The INSERT ... SELECT adds one LAW_UR row for each role with IP 20, and only a
			// result of -1 is treated as failure.
			if(ret == -1)
                throw new Exception("msg_dbopfailed");

			qr.addElement("newid",out_newuser);
            c.commit();
		}
        catch (Exception e)
		{
			qr.setMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
			try{ c.rollback(); } catch (SQLException sqle) { };
		}
		return qr;
	}

	/**
	 * Updates the note and forbidden flag of user id. Zero updated rows throws, so the rollback
	 * runs.
	 */
	public QueryResponse moduser(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String in_id = (String)ht.get("id");
        String in_lawuser_frm_forbidden = (String)ht.get("lawuser_frm_forbidden");
		String in_lawuser_frm_note = (String)ht.get("lawuser_frm_note");
		try {
            if (in_id == null || in_lawuser_frm_forbidden == null || in_lawuser_frm_note == null)
				throw new Exception("empty_parameter");
			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.LAW_U SET CMT = '{lawuser_frm_note}',IFORB = {lawuser_frm_forbidden} WHERE IV = 1 AND ID = {id}",ht));
			if(ret > 0) qr.setSuccess(true);
			else throw new Exception("msg_dbopfailed");

			c.commit();
		} catch (Exception e)
		{
			try{ c.rollback(); } catch (SQLException sqle) { };
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}

	/**
	 * Sets the password of user id after checking that both entries match. Zero updated rows
	 * throws msg_dbopfailed and rolls back.
	 */
	public QueryResponse moduserpwd(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
        String in_id = (String)ht.get("id");
		String in_lawuser_frm_pwd = (String)ht.get("lawuser_frm_pwd");
		String in_lawuser_frm_pwdconfirm = (String)ht.get("lawuser_frm_pwdconfirm");
		try {
            if (in_lawuser_frm_pwd == null || in_lawuser_frm_pwdconfirm == null)
				throw new Exception("empty_parameter");

			if (in_lawuser_frm_pwd.compareTo(in_lawuser_frm_pwdconfirm) != 0)
				throw new Exception("not_equal");

			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                "UPDATE {session_schema}.LAW_U SET P = '{lawuser_frm_pwd}' WHERE IV = 1 AND ID = {id}",ht));

			if(ret > 0) qr.setSuccess(true);
			else
			{
				throw new Exception("msg_dbopfailed");
			}
			c.commit();
		} catch (Exception e)
		{
			try{ c.rollback(); } catch (SQLException sqle) { };
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}

	/**
	 * Soft-deletes each user in ids. Unlike droprole, the first id that updates no row throws and
	 * rolls back all of them.
	 */
	public QueryResponse dropuser(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String in_userids[] = (String[]) ht.get("ids");
		try {
			if(in_userids == null) throw new Exception("empty_parameter");

			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

            for(int i = 0;i < in_userids.length && in_userids[i] != null; i++) {
            	ht.put("id",in_userids[i]);
                int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAW_U SET XD = 'NOW',IV = 0 WHERE IV = 1 AND ID = {id}",ht));

                if(ret > 0) qr.setSuccess(true);
                else
                {
                    throw new Exception("msg_dbopfailed");
                }
            }
			c.commit();
		} catch (Exception e)
		{
			try{ c.rollback(); } catch (SQLException sqle) { };
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Adds user id to each role in ids, which are the LAW_R ids listed under otherdtm by
	 * userrole2t_list.
	 */
	public QueryResponse userattachrole(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String in_id = (String) ht.get("id");
		String in_roleids[] = (String[]) ht.get("ids");
		try {
			if(in_roleids == null || in_id == null)
				throw new Exception("empty_parameter");
			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

            for(int i = 0; i < in_roleids.length && in_roleids[i] != null; i++) {
            	ht.put("id_role",in_roleids[i]);
            	long ret = SQLE.executeInsert(dbl_sqltxt.decoder(
            	"INSERT INTO {session_schema}.LAW_UR (ID,ID_R,ID_U,ED,XD,IV) VALUES "+
            	"(GEN_ID(S_LAW_UR),{id_role},{id},'NOW',NULL,1)",ht));

            	if(ret != -1) qr.setSuccess(true);
            	else
            	{
            		qr.setMsg("msg_dbopfailed");
            		qr.setSuccess(false);
            	}
            }

			c.commit();
		} catch (Exception e)
		{
			try{ c.rollback(); } catch (SQLException sqle) { };
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Removes roles from user id. ids holds the LAW_UR row ids listed under dtm by
	 * userrole2t_list, and the ID_U condition keeps the update to that user's links. Any id that
	 * updates nothing rolls back all of them.
	 */
	public QueryResponse userdeattachrole(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String in_id = (String) ht.get("id");
		String in_roleids[] = (String[]) ht.get("ids");

		try {
			if(in_roleids == null || in_id == null)
				throw new Exception("empty_parameter");

			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

            for(int i = 0;i < in_roleids.length && in_roleids[i] != null; i++) {
            	ht.put("id_item",in_roleids[i]);
                int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                    "UPDATE {session_schema}.LAW_UR SET XD = 'NOW',IV = 0 WHERE IV = 1 AND ID = {id_item} AND ID_U={id}",ht));

                if(ret > 0) qr.setSuccess(true);
                else
                {
                	throw new Exception("msg_dbopfailed");
                }
            }
			c.commit();
		} catch (Exception e)
		{
			try{ c.rollback(); } catch (SQLException sqle) { };
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Table of live users, except those with IFORB 2, each with an icon chosen from ALL_IC by its
	 * IFORB value. A user whose IFORB value has no ALL_IC row is left out by the join.
	 */
	public QueryResponse usertlist(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_user_dtm = null;
		ResultSet rs = null;
		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));


			out_user_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(
            "SELECT A.ID AS ID,A.N AS TITLE,B.NI AS ICONNAME,A.FN AS LAWUSER_FRM_PERSONNAME FROM {session_schema}.LAW_U A,ALL_IC B "+
            "WHERE B.CC='IFORB' AND B.CV=A.IFORB AND (A.IV = 1) AND (A.IFORB <> 2)",ht),"LAWUSER_FRM_USER_TITLE");

			qr.addElement("dtm", out_user_dtm);

		} catch (Exception e) {
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Two tables for user id. otherdtm lists the public roles the user lacks, keyed by role id.
	 * dtm lists the user's current role links, keyed by LAW_UR row id, with the role name as
	 * title.
	 */
	public QueryResponse userrole2t_list(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_otherrole_dtm = null;
		DefaultTableModel out_role_dtm = null;

		String in_id = (String) ht.get("id");

		try {
            if (in_id == null) throw new Exception("empty_parameter");

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			out_otherrole_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(
                "SELECT ID,N AS TITLE,'role' AS ICONNAME FROM {session_schema}.LAW_R WHERE IV = 1 "+
                "AND IP=1 AND (ID NOT IN (SELECT ID_R FROM {session_schema}.LAW_UR WHERE ID_U = {id} AND IV = 1))",ht),"LAWUSER_FRM_OTHERROLE_TITLE");

			out_role_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(
                "SELECT A.ID AS ID,B.N AS TITLE,'role' AS ICONNAME FROM {session_schema}.LAW_UR A,LAW_R B "+
                "WHERE A.IV = 1 AND A.ID_R=B.ID AND A.ID_U = {id} AND B.IV = 1 AND B.IP=1",ht),"LAWUSER_FRM_USERROLE_TITLE");

			qr.addElement("otherdtm",out_otherrole_dtm);
			qr.addElement("dtm",out_role_dtm);
		} catch (Exception e) {
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Creates a person named lawuser_frm_fullname and adds it to the person group configured by
	 * the parameter PAR_LAW_UPERSON, in one transaction. A missing group throws empty_tmp_data and
	 * undoes the person insert.
	 */
	public QueryResponse newpersonname(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String out_newperson = null;

		String in_lawuser_frm_fullname = (String)ht.get("lawuser_frm_fullname");
		try {
            if (in_lawuser_frm_fullname == null) throw new Exception("empty_parameter");
			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

           long ret = SQLE.executeInsert
           (
           dbl_sqltxt.decoder("INSERT INTO STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES (GEN_ID(S_STK_P),'{lawuser_frm_fullname}','','person',{session_userid},{session_userid},NULL,'NOW','NOW',NULL,1)",ht));
			if(ret == -1) throw new Exception("msg_dbopfailed");

			qr.setSuccess(true);
			out_newperson = String.valueOf(ret);
            if(out_newperson == null) throw new Exception("empty_tmp_data_new_person");
            ht.put("id_newperson",out_newperson);

            // The result is cast to Long, so the ID must come back as a Long; any other type
            // throws and rolls back.
            Long groupid = (Long) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.STK_PGR WHERE ID IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N ='PAR_LAW_UPERSON'))",ht));

            if(groupid == null) throw new Exception("empty_tmp_data");
            ht.put("id_group",groupid.toString());

            ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO STK_PGR_I (ID,ID_G,ID_E,ID_U,ID_UD,ED,XD,IV) VALUES (GEN_ID(S_STK_PGR_I),{id_group},{id_newperson},{session_userid},NULL,'NOW',NULL,1)",ht));
            if(ret == -1) throw new Exception("msg_dbopfailed");

			qr.setSuccess(true);
			c.commit();
			qr.addElement("newperson",out_newperson);
		} catch (Exception e)
		{
			try{ c.rollback(); } catch (SQLException sqle) { };
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Table of persons in the PAR_LAW_UPERSON group that are not yet linked to a live user. ID
	 * holds the person SID, which is the value LAW_U.ID_P is matched against, and TAG0 holds the
	 * row ID.
	 */
	public QueryResponse userpnamec_list(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		Vector v1 = new Vector();
		Vector v2 = new Vector();
		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			DefaultTableModel out_dtm = SQLE.executeQuery_tableview(
            dbl_sqltxt.decoder("SELECT CAST(SID AS VARCHAR) AS ID,N AS TITLE,IC AS ICONNAME,CAST(ID AS VARCHAR)AS TAG0 "+
            "FROM {session_schema}.STK_P WHERE IV=1 "+
            "AND SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE IV=1 AND ID_G "+
            "IN (SELECT ID FROM {session_schema}.STK_PGR WHERE ID IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV "+
            "WHERE ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N ='PAR_LAW_UPERSON')))) "+
            "AND SID NOT IN (SELECT ID_P FROM {session_schema}.LAW_U WHERE IV = 1)",ht),"lawuser_frm_personname");
			if(out_dtm == null) throw new Exception("msg_dbopfailed");

			qr.addElement("dtm", out_dtm);
		} catch (Exception e)
		{
			qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

    /**
     * The same person list as userpnamec_list, returned as combo data through combo_list; the
     * request must contain id.
     */
    public QueryResponse userpnamecombo_list(Connection c,Hashtable ht) {
        return combo_list(c,ht,
        	"SELECT CAST(SID AS VARCHAR) AS ID,N AS TITLE,IC AS ICONNAME,CAST(ID AS VARCHAR)AS TAG0 "+
        	"FROM {session_schema}.STK_P WHERE IV=1 "+
        	"AND SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE IV=1 AND ID_G "+
        	"IN (SELECT ID FROM {session_schema}.STK_PGR WHERE ID IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV "+
        	"WHERE ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N ='PAR_LAW_UPERSON')))) "+
        	"AND SID NOT IN (SELECT ID_P FROM {session_schema}.LAW_U WHERE IV = 1)",new String[] {"id"},null);
    }

    /**
     * Every person in the PAR_LAW_UPERSON group, including those already linked to users, sorted
     * by name.
     */
    public QueryResponse getfirmpersons(Connection c,Hashtable ht) {
        return combo_list(c,ht,
        	"SELECT CAST(SID AS VARCHAR) AS ID,N AS TITLE,IC AS ICONNAME,CAST(ID AS VARCHAR)AS TAG0 "+
        	"FROM {session_schema}.STK_P WHERE IV=1 "+
        	"AND SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE IV=1 AND ID_G "+
        	"IN (SELECT ID FROM {session_schema}.STK_PGR WHERE ID IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV "+
        	"WHERE ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N ='PAR_LAW_UPERSON')))) "+
        	"ORDER BY N",new String[] {"id"},null);
    }

    /**
     * Live users with their person names. Unlike the lists above, ID is the LAW_U user id and TAG0
     * is the person row id.
     */
    public QueryResponse getpersonscombo(Connection c,Hashtable ht) {
        return combo_list(c,ht,
        	"SELECT CAST(U.ID AS VARCHAR) AS ID,P.N AS TITLE,P.IC AS ICONNAME,CAST(P.ID AS VARCHAR)AS TAG0 "+
			"FROM {session_schema}.STK_P P JOIN {session_schema}.LAW_U U ON U.ID_P=P.SID AND P.IV=1 WHERE U.IV=1 AND P.IV=1 ORDER BY P.N",
			new String[] {"id"},null);
    }

    /**
     * Common combo loader. It checks that every key in par is present, decodes sqltxt against the
     * request and passes sidname to executeQuery_combobox. A null result becomes msg_dbopfailed,
     * and errors are logged with the SQL template.
     */
    public static QueryResponse combo_list(Connection c,Hashtable ht,String sqltxt,String par[],String sidname) {
        QueryResponse qr = new QueryResponse();
        Hashtable out_ht;
        try {
            if(par != null) {
                for(int i = 0; i < par.length; i++)
                {
                    if(ht.get(par[i]) == null) throw new Exception("empty_parameter");
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            out_ht = SQLE.executeQuery_combobox(dbl_sqltxt.decoder(sqltxt,ht),sidname);
            if(out_ht == null) throw new Exception("msg_dbopfailed");
            qr.addElement("comboht",out_ht);
        } catch (Exception e)
        {
            sc.log("error "+sqltxt,e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Formats a user from getuser_data as login (full name). It returns null when either part is
     * missing or the lookup fails. Only id and lang are passed on.
     */
    public static String getusername(String userid,Connection c,Hashtable ht) {
        Hashtable userht = new Hashtable();
        userht.put("id",userid);
        userht.put("lang",ht.get("lang"));

        QueryResponse dqr = getuser_data(c,userht);

        if(dqr != null && dqr.getHt() != null && dqr.getHt().get("lawuser_frm_loginname") != null && dqr.getHt().get("lawuser_frm_personname") != null) {
            String s = (String) dqr.getHt().get("lawuser_frm_loginname");
            s = s.concat(" (");
            s = s.concat((String) dqr.getHt().get("lawuser_frm_personname"));
            s = s.concat(")");
            return s;
        }
        return null;
    }

    /**
     * Returns only the full name, under the same condition as getusername that both the login and
     * the name are present.
     */
    public static String getuserpersonname(String userid,Connection c,Hashtable ht) {
        Hashtable userht = new Hashtable();
        userht.put("id",userid);
        userht.put("lang",ht.get("lang"));

        QueryResponse dqr = getuser_data(c,userht);

        if(dqr != null && dqr.getHt() != null && dqr.getHt().get("lawuser_frm_loginname") != null && dqr.getHt().get("lawuser_frm_personname") != null) {
            String s = (String) dqr.getHt().get("lawuser_frm_personname");
            return s;
        }
        return null;
    }

    /**
     * Returns the user's ID_P, the linked person SID, as text, or null.
     */
    public static String getuserperson_sid(String userid,Connection c,Hashtable ht) {
        Hashtable userht = new Hashtable();
        userht.put("id",userid);
        userht.put("lang",ht.get("lang"));

        QueryResponse dqr = getuser_data(c,userht);

        if(dqr != null && dqr.getHt() != null && dqr.getHt().get("lawuser_frm_partner_sid") != null) {
            String s = (String) dqr.getHt().get("lawuser_frm_partner_sid");
            return s;
        }
        return null;
    }

    /* user adatainak lekerdezese */

	public static QueryResponse getuser_data(Connection c,Hashtable ht) {
		// The query has no IV filter, so soft-deleted users are found as well. msg first holds the
		// id and is replaced by the error text on failure. A missing user makes ans null, so the
		// first lookup throws.
		QueryResponse qr = new QueryResponse();
        Integer out_forbidden = null;
        String out_loginname = null,out_note = null;
		String in_id = (String) ht.get("id");

		try {
            if (in_id == null) throw new Exception("empty_parameter");

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            qr.setMsg(in_id);
			Hashtable ans = SQLE.executeQuery_row(
            dbl_sqltxt.decoder("SELECT ID_P AS ID_PARTNER,N AS LOGINNAME,P AS PWD,FN AS FULLNAME," +
            "CMT AS NOTE,IFORB AS ISFORBIDDEN FROM {session_schema}.LAW_U WHERE ID = {id}",ht));

			qr.addElement("lawuser_frm_partner_sid",ans.get("id_partner").toString());
            qr.addElement("lawuser_frm_forbidden",ans.get("isforbidden").toString());
            qr.addElement("lawuser_frm_loginname",ans.get("loginname"));
            qr.addElement("lawuser_frm_personname",ans.get("fullname"));
            qr.addElement("lawuser_frm_note",ans.get("note"));
		}
        catch(Exception e) {
            qr.setMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	// **************************************** SUBSTITUTION MANAGEMENT *****************************************************

	public QueryResponse subswhoc_list(Connection c,Hashtable ht) {
		// Users who may be chosen for the ID_U_W side: live, not forbidden and not currently on
		// the ID_U_WM side of a live substitution. They are returned as parallel arrays of ids and
		// login names.
		QueryResponse qr = new QueryResponse();
		String out_subswhoc[] = null,out_subswhocid[] = null;
		ResultSet rs = null;
        Vector v_id_partner = new Vector();
		Vector v_loginname = new Vector();

		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

            rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT ID AS ID_USER,N AS LOGINNAME FROM {session_schema}.LAW_U WHERE IV = 1 "+
                "AND IFORB=0 AND ID NOT IN (SELECT ID_U_WM FROM {session_schema}.LAW_S WHERE IV=1)",ht));

            while(rs.next())
			{
				// Ids are read with getLong and turned into text, so both arrays hold strings.
				v_id_partner.addElement(String.valueOf(rs.getLong(1)));
				v_loginname.addElement(rs.getString(2));
			}
			rs.close();

			out_subswhocid = (String[]) v_id_partner.toArray(new String[0]);
			out_subswhoc = (String[]) v_loginname.toArray(new String[0]);

			qr.addElement("subswhoc",out_subswhoc);
            qr.addElement("subswhocid",out_subswhocid);

		} catch (Exception e) {
		    qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	public QueryResponse subswhomc_list(Connection c,Hashtable ht) {
		// Candidates for the ID_U_WM side. Like subswhoc_list, but users on the ID_U_W side of a
		// live substitution are excluded as well, so nobody already involved appears.
		QueryResponse qr = new QueryResponse();
		String out_subswhomc[] = null,out_subswhomcid[] = null;
		ResultSet rs = null;
        Vector v_id_partner = new Vector();
		Vector v_loginname = new Vector();

		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

            rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT ID AS ID_USER,N AS LOGINNAME FROM {session_schema}.LAW_U WHERE IV = 1 AND IFORB=0 "+
                "AND ID NOT IN (SELECT ID_U_WM FROM {session_schema}.LAW_S WHERE IV=1) "+
                "AND ID NOT IN (SELECT ID_U_W FROM {session_schema}.LAW_S WHERE IV=1)",ht));

            while(rs.next())
			{
				v_id_partner.addElement(String.valueOf(rs.getLong(1)));
				v_loginname.addElement(rs.getString(2));
			}
			rs.close();

			out_subswhomcid = (String[]) v_id_partner.toArray(new String[0]);
			out_subswhomc = (String[]) v_loginname.toArray(new String[0]);

			qr.addElement("subswhomc",out_subswhomc);
            qr.addElement("subswhomcid",out_subswhomcid);

		} catch (Exception e) {
		    qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Table of live substitutions. The ID_U_W user's login is the title, followed by the ID_U_WM
	 * user's login, the start time ED and the note.
	 */
	public QueryResponse subst_list(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
        DefaultTableModel out_subst = null;
		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			out_subst = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(
                "SELECT A.ID AS ID,B.N AS TITLE,'subs' AS ICONNAME,C.N AS LAWSUBS_FRM_WHOM,A.ED AS LAWSUBS_FRM_FROM,A.CMT AS LAWSUBS_FRM_NOTE "+
                "FROM {session_schema}.LAW_S A,LAW_U B,LAW_U C WHERE A.ID_U_W=b.ID AND A.ID_U_WM=C.ID AND A.IV = 1",ht),"LAWSUBS_FRM_WHO");

            qr.addElement("subst", out_subst);

		} catch (Exception e) {
		    qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Starts a substitution between two different users: who goes to ID_U_W and whom to ID_U_WM,
	 * and SD and ED are set by the database from the literal 'NOW'.
	 */
	public QueryResponse subsstart(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String in_lawsubs_frm_note = (String)ht.get("lawsubs_frm_note");
		String in_lawsubs_frm_who = (String)ht.get("lawsubs_frm_who");
		String in_lawsubs_frm_whom = (String)ht.get("lawsubs_frm_whom");
		try {
			if(in_lawsubs_frm_note == null || in_lawsubs_frm_who == null || in_lawsubs_frm_whom == null) throw new Exception("msg_empty_parameter");
			if(in_lawsubs_frm_who.equals(in_lawsubs_frm_whom)) throw new Exception("msg_who_equals_to_whom");

			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

            long ret = SQLE.executeInsert(dbl_sqltxt.decoder(
            "INSERT INTO {session_schema}.LAW_S (ID,ID_U_W,ID_U_WM,CMT,SD,ED,RD,XD,IV) VALUES " +
			    "(GEN_ID(S_LAW_S),{lawsubs_frm_who},{lawsubs_frm_whom},'{lawsubs_frm_note}','NOW','NOW',NULL,NULL,1)",ht));

			if(ret == -1) throw new Exception("msg_dbopfailed");
            qr.setSuccess(true);
			c.commit();
		} catch (Exception e)
		{
			try{ c.rollback(); } catch (SQLException sqle) { };
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Ends each substitution in subsids by clearing IV and setting XD and RD to now. Any id that
	 * updates nothing rolls back all of them.
	 */
	public QueryResponse stopsubs(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
        String in_subsids[] = (String[]) ht.get("subsids");
		try {
            if(in_subsids == null) throw new Exception("msg_empty_parameter");
			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

            for(int i = 0; i < in_subsids.length && in_subsids[i] != null; i++) {
            	ht.put("id",in_subsids[i]);
                int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAW_S SET IV=0,XD='NOW',RD='NOW' WHERE IV = 1 AND ID = {id}",ht));
                if(ret > 0) qr.setSuccess(true);
                else throw new Exception("msg_dbopfailed");
            }
			c.commit();
		} catch (Exception e)
		{
			try{ c.rollback(); } catch (SQLException sqle) { };
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}

	// ************************************ MODULES AND PARAMETERS (administration) ******************************
	// New SQL takes its values as JDBC parameters; only {session_schema}, {lang} and {timeformat} are filled by the decoder.

	// A table view of the rows as executeQuery_tableview builds it: the first column holds ID and TITLE.
	private static DefaultTableModel law_tableview(ResultSet rs, String firstcoltitle) throws SQLException {
		// Columns 1 and 2 (id and title) go into one a_TableCellData cell with one empty tag slot,
		// and every later column becomes a string column named by its lower-cased column name.
		// Example: a select of ID, TITLE, code, type, val gives the columns firstcoltitle, code,
		// type and val. The result set is closed before returning.
		java.sql.ResultSetMetaData md = rs.getMetaData();
		DefaultTableModel dtm = new DefaultTableModel();
		dtm.addColumn(firstcoltitle.toLowerCase());
		for (int i = 3; i <= md.getColumnCount(); i++) dtm.addColumn(md.getColumnName(i).toLowerCase());
		while (rs.next()) {
			Vector v = new Vector();
			datastore.a_TableCellData tcd = new datastore.a_TableCellData();
			tcd.setTags(new String[1]);
			tcd.setId(rs.getString(1));
			tcd.setTitle(rs.getString(2));
			v.addElement(tcd);
			for (int i = 3; i <= md.getColumnCount(); i++) v.addElement(rs.getString(i));
			dtm.addRow(v);
		}
		rs.close();
		return dtm;
	}

	/** The modules of the program for a combo: modulec the names, modulecid their codes (LAW_MOD.IDC). */
	public QueryResponse modulec_list(Connection c,Hashtable ht) {
		// A name falls back to the module code when no ALL_LN text exists. The two arrays stay
		// parallel, sorted by name and then by code. Closing the statement in finally also closes
		// its result set.
		QueryResponse qr = new QueryResponse();
		Vector v_id = new Vector();
		Vector v_name = new Vector();
		try {
			java.sql.PreparedStatement ps = c.prepareStatement(dbl_sqltxt.decoder(
				"SELECT A.IDC,COALESCE(B.{lang},A.IDC) FROM {session_schema}.LAW_MOD A LEFT JOIN {session_schema}.ALL_LN B ON A.IDC=B.NAME "+
				"WHERE A.IV=1 AND A.IP=1 ORDER BY 2,1",ht));
			try {
				ResultSet rs = ps.executeQuery();
				while (rs.next()) {
					v_id.addElement(rs.getString(1));
					v_name.addElement(rs.getString(2));
				}
			} finally { ps.close(); }
			qr.addElement("modulec",(String[]) v_name.toArray(new String[0]));
			qr.addElement("modulecid",(String[]) v_id.toArray(new String[0]));
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/** The public parameters as a table (part): name, code, type (0 text, else an id) and the value. */
	public QueryResponse part_list(Connection c,Hashtable ht) {
		// val joins all live values of a parameter from both value tables with commas in ID order,
		// so values a then b give a,b, and a parameter with no values gets NULL. This relies on
		// string_agg with ORDER BY, a PostgreSQL aggregate.
		QueryResponse qr = new QueryResponse();
		try {
			java.sql.PreparedStatement ps = c.prepareStatement(dbl_sqltxt.decoder(
				"SELECT CAST(A.ID AS VARCHAR) AS ID,COALESCE(B.{lang},A.IDC_N) AS TITLE,A.IDC_N AS code,A.TY AS type,"+
				"(SELECT string_agg(V.VAL,',' ORDER BY V.ID) FROM (SELECT ID,VAL FROM {session_schema}.LAW_PAR_V WHERE IV=1 AND ID_PAR=A.ID "+
				"UNION ALL SELECT ID,CAST(ID_PARV AS VARCHAR) FROM {session_schema}.LAW_PAR_IDV WHERE IV=1 AND ID_PAR=A.ID) V) AS val "+
				"FROM {session_schema}.LAW_PAR A LEFT JOIN {session_schema}.ALL_LN B ON A.IDC_N=B.NAME WHERE A.IV=1 AND A.IP=1 ORDER BY 2,1",ht));
			try {
				qr.addElement("part", law_tableview(ps.executeQuery(), "msg_title_hdr"));
			} finally { ps.close(); }
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/** The valid values of the parameter id as a table (parlistvaluet): value row id, value, since. */
	public QueryResponse parlistvaluet_list(Connection c,Hashtable ht) {
		// The id is trimmed and parsed before any SQL runs, so a non-numeric id fails with a
		// NumberFormatException message. Both placeholders take the same id. ORDER BY 1 sorts the
		// ID as text, so 10 comes before 9.
		QueryResponse qr = new QueryResponse();
		try {
			if (ht.get("id") == null) throw new Exception("empty_parameter");
			Long id = Long.valueOf(((String) ht.get("id")).trim());
			java.sql.PreparedStatement ps = c.prepareStatement(dbl_sqltxt.decoder(
				"SELECT CAST(ID AS VARCHAR) AS ID,VAL AS TITLE,to_char(ED,'{timeformat}') AS msg_datebegin FROM {session_schema}.LAW_PAR_V WHERE IV=1 AND ID_PAR=? "+
				"UNION ALL SELECT CAST(ID AS VARCHAR),CAST(ID_PARV AS VARCHAR),to_char(ED,'{timeformat}') FROM {session_schema}.LAW_PAR_IDV WHERE IV=1 AND ID_PAR=? ORDER BY 1",ht));
			try {
				ps.setLong(1, id);
				ps.setLong(2, id);
				qr.addElement("parlistvaluet", law_tableview(ps.executeQuery(), "msg_value_hdr"));
			} finally { ps.close(); }
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/** Sets the value of the parameter id to val, as saveparameters does for its code. */
	public QueryResponse parmod(Connection c,Hashtable ht) {
		// Looks up the code of parameter id and passes a one-entry mitht to saveparameters, which
		// applies its type and public checks. A non-public parameter is skipped there without a
		// msg, so the call reports success. A msg from saveparameters is turned into a failure
		// carrying that text.
		QueryResponse qr = new QueryResponse();
		try {
			if (ht.get("id") == null || ht.get("val") == null) throw new Exception("empty_parameter");
			String idc = null;
			java.sql.PreparedStatement ps = c.prepareStatement(dbl_sqltxt.decoder(
				"SELECT IDC_N FROM {session_schema}.LAW_PAR WHERE IV=1 AND ID=?",ht));
			try {
				// A non-numeric id throws here, before anything is written.
				ps.setLong(1, Long.valueOf(((String) ht.get("id")).trim()));
				ResultSet rs = ps.executeQuery();
				if (rs.next()) idc = rs.getString(1);
			} finally { ps.close(); }
			// When no live parameter has this id, the call fails with msg_no_data.
			if (idc == null) throw new Exception("msg_no_data");
			Hashtable mitht = new Hashtable();
			mitht.put(idc, ht.get("val"));
			ht.put("mitht", mitht);
			// Auto-commit makes each statement inside saveparameters commit on its own.
			c.setAutoCommit(true);
			qr = saveparameters(c, ht);
			if (qr.getHt() != null && qr.getHt().get("msg") != null) {
				qr.setSuccess(false);
				qr.setStatus("4");
				qr.setJavaMsg((String) qr.getHt().get("msg"));
			}
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
}
