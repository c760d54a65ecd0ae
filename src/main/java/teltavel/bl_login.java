/*
 * Handles login-time work for a client. It checks a login name and password against the user
 * tables, loads the language list with each language's date and time formats, and builds localized
 * label tables and the role-filtered menu; it also stores client error reports. Most methods copy
 * or build a Hashtable of parameters and pass SQL templates to dbl_sqltxt.decoder; the
 * brace-wrapped names in those templates are keys of that table. The statements run through
 * dbl_sqlexecute or a PreparedStatement, and failures are reported in the returned QueryResponse's
 * success flag and message instead of being thrown. doLogin replaces the static prov_Servlet.dfht
 * and prov_Servlet.tfht tables and writes session values back into the caller's parht.
 */
package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

public class bl_login{

	/**
	 * Static logger shared by every instance; every catch block in the class reports through it.
	 */
	static prov_Logger sc;


	/**
	 * Packs the arguments and the servlet's schema into a parameter table under fixed keys and
	 * passes it to bl_sta_services.new_p_stat. The session id goes under the key
	 * session_sessionid.
	 */
	public QueryResponse doStat(Connection c, String funcname, String userid, String sessionid, String lang) {
		Hashtable ht = new Hashtable();
		ht.put("funcname",funcname);
		ht.put("userid",userid);
		ht.put("session_sessionid",sessionid);
		ht.put("lang",lang);
		ht.put("session_schema",prov_Servlet.session_schema);
		return (new bl_sta_services().new_p_stat(c,ht));
	}

	/**
	 * Same as doStat, but also stores qtime as a decimal string (1500 becomes "1500") and calls
	 * new_p_stat2.
	 */
	public QueryResponse doStat2(Connection c, String funcname, String userid, String sessionid, String lang, long qtime) {
		Hashtable ht = new Hashtable();
		ht.put("funcname",funcname);
		ht.put("userid",userid);
		ht.put("session_sessionid",sessionid);
		ht.put("lang",lang);
		ht.put("session_schema",prov_Servlet.session_schema);
		ht.put("qtime",new Long(qtime).toString());
		return (new bl_sta_services().new_p_stat2(c,ht));
	}

	/**
	 * Binds the login name as a parameter and joins the LAW_U row to its STK_P partner row,
	 * skipping users whose IFORB is 1 or whose IV is not 1. The open ResultSet is returned, so the
	 * caller must close its statement. ht must carry session_schema.
	 */
	private static ResultSet queryUser(Connection c, Hashtable ht, String username) throws Exception {
		PreparedStatement ps = c.prepareStatement(dbl_sqltxt.decoder("SELECT A.P AS PWD,A.ID AS ID_USER,B.N AS FULLNAME,CAST(B.SID AS VARCHAR) AS SID,A.CMT AS note FROM (SELECT * FROM {session_schema}.LAW_U WHERE N=? AND IFORB <> 1 AND IV = 1) A JOIN {session_schema}.STK_P B ON A.ID_P=B.SID AND B.IV=1",ht));
		ps.setString(1,username);
		return ps.executeQuery();
	}

	/**
	 * Returns the ID_USER of the first matching row as a string. It returns null when no row
	 * matches or when any exception occurs. As a side effect it puts username into the caller's
	 * ht.
	 */
	public static String getuserid(Connection c, Hashtable ht, String username){
		String userid=null;
		try{
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			ht.put("username",username);
			ResultSet rs = queryUser(c,ht,username);
			if (rs!=null && rs.next()) userid=rs.getObject("id_user").toString();
			// Closing the statement also closes its ResultSet under JDBC rules.
			if (rs!=null) rs.getStatement().close();
			return userid;
		} catch (Exception e){return null;}
	}

	/**
	 * Same lookup as getuserid, but it returns the FULLNAME column. It yields null when there is
	 * no match or on any error.
	 */
	public static String getuserpartnername(Connection c, Hashtable ht, String username){
		String userpartnername=null;
		try{
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			ht.put("username",username);
			ResultSet rs = queryUser(c,ht,username);
			if (rs!=null && rs.next()) userpartnername=rs.getObject("fullname").toString();
			if (rs!=null) rs.getStatement().close();
			return userpartnername;
		} catch (Exception e){return null;}
	}

	/**
	* doLogin login lekerdezes 
	* @return QueryResponse
	*
	*/
	public QueryResponse doLogin(Connection c, String username, String password,Hashtable parht) {
		// The steps run in a fixed order: reload the language format tables, find the user,
		// compare passwords, check LAW_S, and read the firm name. After that it refreshes stock
		// data for ordinary users. Only an unknown login name returns early; a wrong password or a
		// LAW_S match marks the response as failed while the later steps still run. Any uncaught
		// exception ends with status "4".
		String passFromTable = null;
		QueryResponse qr = new QueryResponse();
		String userid=null;
		String usernote="";
		// A copy of parht, so keys added here for the SQL templates stay out of the caller's
		// table; parht itself is written later, in the stock refresh step.
		Hashtable ht = new Hashtable();
		//Milyen javaverzioval jelentkezett a gep
		ht.putAll(parht);

		ht.put("username",username);
		String javaversion= (String)ht.get("jv");
		// When the client sent no jv key, the log line shows this fixed text instead.
		javaversion=((javaversion==null) ? "Nem jott at" : javaversion);
		try { sc.log("login:"+username+" java version= "+javaversion);} catch(Exception e){sc.log("error",e);}
		try{
			// langicon defaults to "hun" and is later used as the session language and as the key
			// for the format lookups.
			if (ht.get("langicon")==null) ht.put("langicon","hun");

			c.setAutoCommit(true);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			String sql_r;
			sql_r= new String("");
			ResultSet rs = null;
			//Kell a datumformatum az usertol fuggoen

				rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID,NL AS LANGNAME,NI AS ICONNAME,CN AS COLNAME,TF,DF,JDF,DD,IDCN,L_ISO3166,C_ISO639 FROM {session_schema}.ALL_L WHERE IV=1 ORDER BY ID",ht));
				// A null result raises an exception whose message becomes the response's Java
				// message in the outer catch.
				if (rs==null) throw new Exception("msg_missing_dateformat");
				else{
					// Both static tables are replaced, not merged, and are keyed by the CN column.
					// For example, a row with CN "HUN" maps "HUN" to its DF value in dfht and to
					// its TF value in tfht.
					prov_Servlet.dfht=new Hashtable();
					prov_Servlet.tfht=new Hashtable();
					while (rs.next()) {
						prov_Servlet.dfht.put(rs.getString("colname"),rs.getString("df"));
						prov_Servlet.tfht.put(rs.getString("colname"),rs.getString("tf"));
					}
					rs.close();
				}
		
			//A parameterkent elkuldott loginnev-hez tartozo user keresese
			rs = queryUser(c,ht,username);
			// Only the first matching row is used.
			if (rs.next()) {
				passFromTable = rs.getString("PWD");
				// The id is stored twice: as a string under session_userid2 and as a Long under
				// userid. The LAW_S query below fills {userid} from this table, and the refresh
				// step reads it.
				ht.put("session_userid2",rs.getObject("ID_USER").toString());
				ht.put("userid",new Long(rs.getLong("ID_USER")));
				qr.addElement("userid",new Long(rs.getLong("ID_USER")));
				qr.addElement("fullname",rs.getString("FULLNAME"));
				userid=String.valueOf(rs.getLong("ID_USER"));
				usernote=rs.getString("note");

				usernote=(usernote==null?"":usernote);
			} else {
				// An unknown name stops here with no_loginname, so no later step runs.
				qr.setMsg("no_loginname");
				qr.setSuccess(false);
				rs.getStatement().close();
				return qr;
			}
			rs.getStatement().close();
			//A megadott jelszot osszehasonlitja
			if (password.equals(passFromTable)) {
				qr.setSuccess(true);
			} else {
				qr.setSuccess(false);
				qr.setMsg("wrong_pwd");
				qr.removeElement("userid");
				qr.removeElement("fullname");
			}

			rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID_U_W FROM {session_schema}.LAW_S WHERE ID_U_WM={userid} AND IV=1",ht));
			// Any active LAW_S row with this user as ID_U_WM fails the login, even after a correct
			// password.
			if (rs!=null && rs.next()){
				qr.setSuccess(false);
				qr.setMsg("msg_loginfailed_user_insubs");
				qr.removeElement("userid");
				qr.removeElement("fullname");
			}
			rs.close();

			//ceg neve
			ht.put("sid","1");
			// Firm data is always read for SID 1, with a fixed to_char format.
			ht.put("timeformat","YYYY.MM.DD");
			rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}",ht));
			if (rs!=null && rs.next()){
				qr.addElement("firmname",rs.getString("n"));
			} else qr.addElement("firmname","");
			rs.close();

			//A belepett user stock tablainak frissitese
			try{
				// The language is uppercased before the format lookup, so "hun" looks up "HUN". If
				// no key matches, Hashtable.put gets a null value and throws NullPointerException,
				// and the refresh below is skipped.
				String lang=(String)ht.get("langicon");
				String sessionUserid=ht.get("userid").toString();
				parht.put("session_userid",ht.get("userid"));
				parht.put("lang",lang);
				parht.put("dateformat",prov_Servlet.dfht.get(lang.toUpperCase()));
				parht.put("timeformat",prov_Servlet.tfht.get(lang.toUpperCase()));
				sc.log("parht="+parht);
				sc.log("!sessionUserid.equals(\"1\")="+!sessionUserid.equals("1") );
				//Az 1-es, 2-es es a mobil user-eknel nincs frissites
				if (!sessionUserid.equals("1") && !sessionUserid.equals("2") && usernote.toLowerCase().indexOf("mobil")==-1 ){
					all_services srv = new all_services();
					srv.forgadatokemail(c,parht);
					bl_sto2_services.stocktimednew(c,parht);
				}
			} catch (Exception e){sc.log("forgadatokemail",e);}

			// Replaces the Long userid element with its string form. Because userid is set
			// whenever a row was found, the element is present again even after a wrong password
			// removed it.
			if (userid!=null) qr.addElement("userid",userid);

		}catch (Exception e) {
			sc.log("doLogin error: ",e);
			// Falls back to toString when the exception has no message.
			qr.setJavaMsg((e.getMessage()==null?e.toString():e.getMessage()));
			qr.setMsg("msg_loginservlet_error");
			qr.setStatus("4");
		}
		return(qr);
	}

	/**
	 * Returns three parallel vectors under ttt (language names), id and icon, all in ALL_L ID
	 * order. It then adds one entry per LOGIN-module label, keyed by NAME, holding that label's
	 * text in every language. Array position j matches position j of the three vectors.
	 */
	public QueryResponse getlanginfo(Connection c,Hashtable parht){
		QueryResponse qr = new QueryResponse();
		try{

			ResultSet rs = null;
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			Hashtable ansht=null;
			Hashtable ht = new Hashtable();
			ht.putAll(parht);
			rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID,NL AS LANGNAME,NI AS ICONNAME,CN AS COLNAME,TF,DF,JDF,DD,IDCN,L_ISO3166,C_ISO639 FROM {session_schema}.ALL_L WHERE IV=1 ORDER BY ID",ht));
			Vector v_id=new Vector();
			Vector v_langname=new Vector();
			Vector v_iconname=new Vector();
			Vector v_colname=new Vector();
			while (rs.next()) {
				v_id.addElement(String.valueOf(rs.getLong("ID")));
				v_langname.addElement(rs.getString("LANGNAME"));
				v_iconname.addElement(rs.getString("ICONNAME"));
				v_colname.addElement(rs.getString("COLNAME"));
			}
			rs.close();
			ansht=new Hashtable();
			ansht.put("ttt",v_langname);
			ansht.put("id",v_id);
			ansht.put("icon",v_iconname);

				ht.put("module","LOGIN");
				// For columns HUN and ENG this becomes "HUN,CASE WHEN ENG IS NULL THEN HUN ELSE
				// ENG END", so a missing translation falls back to the HUN text.
				ht.put("lang",makecollistnull(v_colname));
				rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT NAME,{lang} FROM {session_schema}.ALL_LN WHERE IV=1 AND MODUL='{module}'",ht));
				while (rs.next()){
					int len=v_colname.size();
					String [] l=new String[len];
					for (int i=0;i<len;i++) l[i]=rs.getString((String)v_colname.elementAt(i));
					ansht.put(rs.getString("NAME"),l);
				}
				rs.close();

			qr.setHt(ansht);
		}catch (Exception e)
		{
			sc.log("error",e);
			qr.setSuccess(false);
			qr.setMsg(e.toString());
		}
		return(qr);
	}

	/**
	 * Joins the names with commas and no trailing comma: [HUN, ENG] gives "HUN,ENG", and an empty
	 * vector gives "".
	 */
	private String makecollist(Vector v_colname){
		StringBuffer strb=null ;
		try{
			strb=new StringBuffer();
			int len=v_colname.size();
			for (int i=0;i<len;i++){
				strb.append((String)v_colname.elementAt(i));
				if (i!=len-1) strb.append(",");
			}
		}catch (Exception e){sc.log("error",e);}
		return(strb.toString());
	}

	/**
	 * Like makecollist, but it wraps every column except HUN in a CASE expression that falls back
	 * to HUN. The HUN comparison is case-sensitive, so "hun" would be wrapped too.
	 */
	private String makecollistnull(Vector v_colname){
		StringBuffer strb=null ;
		try{
			strb=new StringBuffer();
			int len=v_colname.size();
			for (int i=0;i<len;i++){
				String s=(String)v_colname.elementAt(i);
				//ha nem a hun nyelv
				if (s.compareTo("HUN")!=0) {strb.append("CASE WHEN ");strb.append(s);strb.append(" IS NULL THEN HUN ELSE ");strb.append(s);strb.append(" END");}
				else strb.append(s);
				
				if (i!=len-1) strb.append(",");
			}
		}catch (Exception e){sc.log("error",e);}
		return(strb.toString());
	}

	/**
	 * Finds the ALL_L row whose NI equals ht's langicon and returns its column name and formats
	 * under fixed keys. An unknown icon gives empty strings for all six keys rather than a
	 * failure.
	 */
	public QueryResponse getlangcolname(Connection c,Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		try{

			ResultSet rs=null;
			Hashtable ansht=new Hashtable();
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID,JDF,DD,DF,TF,NL FROM {session_schema}.ALL_L WHERE NI='{langicon}' AND IV=1",ht));
			if (rs!=null && rs.next()){
				ansht.put("lang",rs.getString("colname"));
				ansht.put("timeformat",rs.getString("tf"));
				ansht.put("dateformat",rs.getString("df"));
				ansht.put("javadateformat",rs.getString("jdf"));
				ansht.put("datedelimiter",rs.getString("dd"));
				ansht.put("langtitle",rs.getString("nl"));
			}else{
				ansht.put("lang","");
				ansht.put("timeformat","");
				ansht.put("dateformat","");
				ansht.put("javadateformat","");
				ansht.put("datedelimiter","");
				ansht.put("langtitle","");
			}
			rs.close();
			qr.setHt(ansht);
		}catch (Exception e){
			sc.log("getlangcolname error",e);
			qr.setSuccess(false);
			qr.setMsg(e.toString());
		}
		return qr;
	}

	/**
	 * Returns three arrays that share one index: module codes, icon names, and for each module its
	 * label in every ALL_L language column. Each module's labels are in the same column order as
	 * ALL_L, so langnames[k][j] is module k in language j. It overwrites lang in the caller's ht.
	 */
	public QueryResponse moduleinfo(Connection c,Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		try{

			ResultSet rs=null;
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

			rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID,NL AS LANGNAME,NI AS ICONNAME,CN AS COLNAME,TF,DF,JDF,DD,IDCN,L_ISO3166,C_ISO639 FROM {session_schema}.ALL_L WHERE IV=1 ORDER BY ID",ht));
			Vector v_colname=new Vector();
			while (rs.next()) v_colname.addElement(rs.getString("COLNAME"));
			rs.close();
			ht.put("lang",makecollist(v_colname));

			rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT A.IDC AS MODULE, A.PIC AS ICONNAME,{lang} FROM {session_schema}.LAW_MOD A,{session_schema}.ALL_LN B WHERE A.IDC = B.NAME AND A.IV = 1",ht));
			Vector v_mcodestr = new Vector();
			Vector v_iconname=new Vector();
			Vector v_colnames=new Vector();
			while (rs.next()) {
				v_mcodestr.addElement(rs.getString("MODULE"));
				v_iconname.addElement(rs.getString("ICONNAME"));
				Vector v_langs=new Vector();
				// Columns 1 and 2 are MODULE and ICONNAME, so the language texts start at column
				// 3.
				for (int i=3;i<=rs.getMetaData().getColumnCount();i++){
					v_langs.addElement(rs.getString(i));
				}
				String[] st = (String[])v_langs.toArray(new String[0]);
				v_colnames.addElement(st);
			}
			rs.close();
			Hashtable ansht = new Hashtable();
			String[] m = (String[])v_mcodestr.toArray(new String[0]);
			String[] i = (String[])v_iconname.toArray(new String[0]);
			String[][] l = (String[][])v_colnames.toArray(new String[0][]);
			ansht.put("codenames",m);
			ansht.put("iconnames",i);
			ansht.put("langnames",l);
			qr.setHt(ansht);
		}catch (Exception e)
		{
			sc.log("error",e);
			qr.setSuccess(false);
			qr.setMsg(e.toString());
		}
		return qr;
	}

	/**
	 * Maps every label NAME to its text in the column named by ht's lang, falling back to HUN. A
	 * null name is stored as "??" and a null text as "???". When two rows share a name, the later
	 * row wins.
	 */
	public QueryResponse getlangtable(Connection c,Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		try{
			ResultSet rs=null;
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT NAME,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END FROM {session_schema}.ALL_LN WHERE IV=1",ht));
			Hashtable ansht = new Hashtable();
			while (rs.next()) {
				String s1=rs.getString(1);String s2=rs.getString(2);
				ansht.put(s1==null?"??":s1,s2==null?"???":rs.getString(2));
			}
			rs.close();
			qr.setHt(ansht);
		}catch (Exception e)
		{
			sc.log("getlangtable error",e);
			qr.setSuccess(false); qr.setStatus("4");qr.setMsg(e.toString());
		}
		return(qr);
	}

	/**
	 * Collects menu rows reachable through the roles of the session user, or of any user linked to
	 * them as ID_U_WM in an active LAW_S row where they are ID_U_W. It adds every type 2 row and
	 * the type 1 rows at level 0 or parenting a permitted item. Each output entry is the string
	 * "parent,id,order,type,name,icon,1".
	 */
	public QueryResponse getmenu(Connection c,Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		boolean prevsep=false;
		String prevrow="";
		String sor="";
		try{
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT DISTINCT COALESCE(IDMENU,'0') AS IDMENU,COALESCE(IDPARENTMENU,'0') AS IDPARENTMENU,COALESCE(IDNAME,'') AS IDNAME,COALESCE(CAST(MENUORDER AS VARCHAR),'0') AS MENUORDER,COALESCE(CAST(MENUTYPE AS VARCHAR),'0') AS MENUTYPE,ACK,ACM,COALESCE(ICON,'') AS ICON,COALESCE(CAST(L AS VARCHAR),'') AS LEVEL,MENUORDER AS O FROM {session_schema}.LAW_M WHERE IV = 1 AND ID IN (SELECT ID_M FROM {session_schema}.LAW_RI WHERE IV=1 AND ID_R IN (SELECT ID_R FROM {session_schema}.LAW_UR WHERE IV=1 AND (ID_U = {session_userid} OR ID_U IN (SELECT ID_U_WM FROM {session_schema}.LAW_S WHERE ID_U_W={session_userid} AND IV=1)))) UNION SELECT COALESCE(IDMENU,'0') AS IDMENU,COALESCE(IDPARENTMENU,'0') AS IDPARENTMENU,COALESCE(IDNAME,'') AS IDNAME,COALESCE(CAST(MENUORDER AS VARCHAR),'0') AS MENUORDER,COALESCE(CAST(MENUTYPE AS VARCHAR),'0') AS MENUTYPE,ACK,ACM,COALESCE(ICON,'') AS ICON,COALESCE(CAST(L AS VARCHAR),'') AS LEVEL,MENUORDER AS O FROM {session_schema}.LAW_M WHERE (MENUTYPE='2' AND IV=1) OR (MENUTYPE='1' AND IV=1 AND (L=0 OR IDMENU IN (SELECT IDPARENTMENU FROM {session_schema}.LAW_M WHERE IV = 1 AND ID IN (SELECT ID_M FROM {session_schema}.LAW_RI WHERE IV=1 AND ID_R IN (SELECT ID_R FROM {session_schema}.LAW_UR WHERE IV= 1 AND (ID_U = {session_userid} OR ID_U IN (SELECT ID_U_WM FROM {session_schema}.LAW_S WHERE ID_U_W={session_userid} AND IV=1))))))) ORDER BY LEVEL,IDPARENTMENU,O,IDNAME",ht));

			Hashtable ansht = new Hashtable();
			Vector v = new Vector();
			// A type 2 row is held back and emitted only just before the next type 0 row. A type 1
			// row discards it, and one left at the end is dropped. For example, the types 2,0 give
			// the separator then the item, while 2,1 give only the item. Rows of other types are
			// ignored.
			while (rs.next()) {
				if (rs.getString("MENUTYPE").compareTo("0")==0){
					//kirakja az elozo szeparatort, kiveve az elso szeparatort
					if (prevsep) {v.addElement(prevrow);prevrow="";prevsep=false;}
					sor=rs.getString("IDPARENTMENU")+","+rs.getString("IDMENU")+","+rs.getString("MENUORDER")+","+rs.getString("MENUTYPE")+","+rs.getString("IDNAME")+","+rs.getString("ICON")+",1";
					v.addElement(sor);
				}else{
					//menupont
					if (rs.getString("MENUTYPE").compareTo("1")==0){
						if (prevsep) {prevrow="";prevsep=false;}
							sor=rs.getString("IDPARENTMENU")+","+rs.getString("IDMENU")+","+rs.getString("MENUORDER")+","+rs.getString("MENUTYPE")+","+rs.getString("IDNAME")+","+rs.getString("ICON")+",1";
							v.addElement(sor);
					}else{
						//szeparator
						if (rs.getString("MENUTYPE").compareTo("2")==0){
							prevrow=rs.getString("IDPARENTMENU")+","+rs.getString("IDMENU")+","+rs.getString("MENUORDER")+","+rs.getString("MENUTYPE")+","+rs.getString("IDNAME")+","+rs.getString("ICON")+",1";
							prevsep=true;
						}
					}
				}
			}
			rs.close();

			String[] st=(String[])v.toArray(new String[0]);
			ansht.put("menuarray",st);
			qr.setHt(ansht);
			//Stocktablak frissitese
			bl_stk_services stkser = new bl_stk_services();
			// Runs after the menu is stored, so an exception here marks the response failed even
			// though menuarray is already set.
			stkser.init_address_sid(c,ht);

		}catch (Exception e) {
			sc.log("error",e);
			qr.setSuccess(false); qr.setMsg(e.toString());
		}
		return qr;
	}

	//Futtat-e
	public QueryResponse doRuncheck(Connection c, String userid, String funcname)
	{
		QueryResponse qr = new QueryResponse();
		try{
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			Hashtable ht = new Hashtable();
			ht.put("session_schema",prov_Servlet.session_schema);
		} catch (Exception e) {
			sc.log("error",e);
			qr.setSuccess(false); qr.setMsg(e.toString());
		}
		return qr;
	}

	/**
	 * Expects ht's errorlist to hold an info table, which is joined into "key = value" lines, and
	 * a data table mapping error text to an Integer count. It inserts one STA_ERR row per error,
	 * with the joined info as note, using ht's lang, timeformat and session_userid. Each insert
	 * has its own try, so one failure does not stop the rest.
	 */
	public QueryResponse error_report(Connection c, Hashtable ht){
		QueryResponse qr = new QueryResponse();
		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			Hashtable errht=(Hashtable)ht.get("errorlist");
			Hashtable parht=new Hashtable();
			parht.put("session_schema",prov_Servlet.session_schema);

			Hashtable iht=(Hashtable)errht.get("info");
			Enumeration e = iht.keys();
		    StringBuffer sb = new StringBuffer(400);
			while (e.hasMoreElements()){
				String infostr=(String)e.nextElement();
				String infovalstr=(String)iht.get(infostr);
				sb.append(infostr);sb.append(" = ");sb.append(infovalstr);sb.append("\n");
			}
			String info=sb.toString();

			Hashtable eht=(Hashtable)errht.get("data");
		    e = eht.keys();
			while (e.hasMoreElements()){
				try{
					String errorstr=(String)e.nextElement();
					Integer db=(Integer)eht.get(errorstr);
					// Text longer than 2000 characters is cut, so 2500 characters keep the first
					// 2000; a null count is stored as 0.
					ht.put("error_text",errorstr.substring(0,Math.min(2000,errorstr.length())));
					ht.put("error_count",String.valueOf((db==null?new Integer(0):db)));
					ht.put("systemdate",DateTimeUtility.getSysDate((String)ht.get("lang")));
					ht.put("note",info);
					SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STA_ERR (ID,TXT,NR,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_STA_ERR),'{error_text}',{error_count},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
				}catch (Exception e1){sc.log("error",e1);}
			}
		}catch (Exception e){sc.log("error",e);qr.setSuccess(false); qr.setMsg(e.toString());}
		return qr;
	}

	/**
	 * Runs the full doLogin, including its side effects, with a fixed jv value, and returns its
	 * success flag. When the response table holds session_userid2, the response's userid is copied
	 * into pht under that key.
	 */
	public boolean check_u_p(Connection c, String u,String p,Hashtable pht){
		Hashtable ht = new Hashtable();
		ht.put("jv","Java Script");
		ht.put("lang","hun");
		QueryResponse qr = doLogin(c,u,p,ht);
		if (qr.getHt().get("session_userid2")!=null) pht.put("session_userid2",qr.getHt().get("userid"));
		if (qr.isSuccess()) return true;
		else return false;
	}

}
