/*
 * Keeps one process-wide registry of logged-in user sessions, keyed by random hex session ids. The
 * single instance reads its settings from the servlet context, owns one database connection for
 * login and language lookups, and opens one more connection per session through prov_Connection.
 * startsession logs the user in over the instance's own connection, builds a session_ record and
 * stores it in the sessions table. Request handling calls checkSID before the work and sessionout
 * after it, which set and clear the busy flag and record query times. stopsession, end and
 * killexpiredsessions close per-session connections and remove the records.
 */
package utilities;

import teltavel.bl_login;

import datastore.DateTimeUtility;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class prov_Session {
	private static prov_Session ourInstance = null;

	private javax.servlet.ServletContext sc = null;

	/**
	 * Maps each session id string to its session_ record; session_counter goes up by one on each
	 * insert and down by one on each removal.
	 */
	private java.util.Hashtable sessions;
	private long session_counter;

	/**
	 * PC hands out connections by id; CID is the id of the instance's own connection, and
	 * ownconnection is that connection, used only by useownconnection.
	 */
	private prov_Connection PC;
	private java.sql.Connection ownconnection;
	private java.lang.Long CID;

	/**
	 * orandom is a SecureRandom; random is rebuilt from one of its longs for every new id.
	 */
	private java.util.Random orandom;
	private java.util.Random random;
	private byte[] key1Bytes;
	private byte[] key2Bytes;
	/**
	 * Byte lengths of the two id parts, each raised to at least 2.
	 */
	private int key1Len;
	private int key2Len;

	/**
	 * Idle limit in milliseconds, measured from a session's last checked query.
	 */
	private long expiredinterval=0;

	/**
	 * Per-login record holding identity, language and format settings, query timing and status
	 * flags.
	 */
	private class session_ {
		public String sessionid;
		public String loginname;
		public String fullname;
		public String lang;
		public String timeformat;
		public String dateformat;
		public String javadateformat;
		public String datedelimiter;
		public String langtitle;
		public java.lang.Long userid;
		public java.lang.Long connid;
		public long startdate;
		public long stopdate;
		public long lastquerydate;
		public long lastquerydateend;
		public boolean lawsystemchg;
		public boolean forbidden;
		public boolean inserver;
		public String lasterror;
		public String lastfuncname;

		public session_(String sessionid, Long userid) {
			this.sessionid = sessionid;
			this.userid = userid;
			this.startdate = System.currentTimeMillis();
			// -1 means "not yet" for the three times: killexpiredsessions skips a lastquerydate of
			// -1, and getsessionqtime reports -1 while lastquerydateend is -1.
			this.stopdate = -1;
			this.lastquerydate = -1;
			this.lastquerydateend = -1;
			this.forbidden=false;
			this.inserver=false;
			this.lasterror=null;
			this.lang=null;
			this.timeformat=null;
			this.dateformat=null;
			this.javadateformat=null;
			this.datedelimiter=null;
			this.langtitle=null;
			this.loginname=null;
			this.fullname=null;
			this.lawsystemchg =false;
		}

		/**
		 * One line per session for getInfo, ending in a <br> break.
		 */
		public String toString() {
			java.util.Calendar c = java.util.Calendar.getInstance();
			c.setTimeInMillis(this.startdate);
			String s =
					"sessionid=" + sessionid +
					"  userid=" + userid +
					"  connid=" + connid +
					"  startdate=" + startdate +
					" " + c.getTime() +
					" fullname="+this.fullname+
					" forbidden="+this.forbidden+
                    " lang="+this.lang+
                    " loginname=" + this.loginname +
					"<br>";
			return s;
		}

		/**
		 * One table row for getshortInfo, with six cells matching the header that getshortInfo
		 * writes.
		 */
		public String shortinfo()  {
			String s =
					"<tr><td>"+this.fullname+
					"<td>"+ DateTimeUtility.getDate(new java.util.Date(startdate),'t',true,0,0,0,this.lang)  +
					"<td>"+ DateTimeUtility.getDate(new java.util.Date(this.lastquerydate),'t',true,0,0,0,this.lang)   +
					"<td>"+ this.langtitle+
					"<td>"+ this.lasterror+
					"<td>"+ this.lastfuncname;
			return s;
		}

	}

	/**
	 * Synchronized, so concurrent first calls build only one instance; later calls ignore their sc
	 * argument.
	 */
	public static synchronized prov_Session getInstance(javax.servlet.ServletContext sc) {
		if (ourInstance==null)
			ourInstance = new prov_Session(sc);
		return ourInstance;
	}

	private prov_Session(javax.servlet.ServletContext sc) {
		this.sc = sc;

		try {
			// The init parameter is in minutes, e.g. 30 gives 30*60*1000 = 1,800,000 ms; a missing
			// or non-numeric value falls back to 28800*1000 ms, which is eight hours.
			expiredinterval = Integer.parseInt(sc.getInitParameter("expiredinterval"));
			expiredinterval = expiredinterval * 60L * 1000L;
		} catch ( Exception e ) {
			expiredinterval = 28800 * 1000L;
		}

		// An exception in this block is only logged and construction goes on, so fields after the
		// failing step keep their defaults.
		try {
			orandom = new java.security.SecureRandom();
			key1Len = Integer.parseInt(sc.getInitParameter("key1len"));
			// With 2 bytes per part, the shortest id is (2+2)*2 = 8 hex characters.
			if (key1Len<2) {
				key1Len=2; }
			key2Len = Integer.parseInt(sc.getInitParameter("key2len"));
			if (key2Len<2) {
				key2Len=2; }
			key1Bytes = new byte[key1Len];
			key2Bytes = new byte[key2Len];
			PC = prov_Connection.getInstance(sc);
			// createConnection returns an id, and getConnection resolves that id to the live
			// connection.
			CID =  new Long(PC.createConnection());
			ownconnection = PC.getConnection(CID);
			sessions = new Hashtable();
			session_counter = 0;
		}
		catch (Exception e) { sc.log("cc hiba" +e.getMessage());} 
		catch (Error e) { sc.log("cc error"); }
		// The Java version is read only for the startup log line; "Empty" stands in when the
		// property is null.
		String jversion;
		try {
			jversion=System.getProperty ("java.version");
		}
		catch (Exception e) { jversion = "Nem igy kell hivni";
		}
		if (jversion==null) {
			jversion = "Empty";
		}
		sc.log("Logistic module started! Version: " + prov_Servlet.version+"Servlet java version: "+jversion);
	}

	/**
	 * Closes every session's connection and removes its record, then closes the own connection and
	 * shuts down PC; failures are logged and not rethrown.
	 */
	public synchronized void end() {
		try {
			Enumeration e = sessions.keys();
			while (e.hasMoreElements()) {
				String key = (String) e.nextElement();
				session_ o = (session_)sessions.get(key);
				PC.closeConnection(o.connid);
				sessions.remove(key);
				session_counter--;
			}
			PC.closeConnection(CID);
			PC.end();
		} catch ( Exception e ) { sc.log("hiba", e); } catch ( Error e ) { sc.log("hiba", e); }
	}

	/**
	 * Runs the login (function 0) and returns its response unchanged on failure. On success it
	 * makes an id, reads userid and fullname from the response, opens the session's connection and
	 * copies the language and format values from function 2. The userid key is swapped for
	 * sessionid and status is set to "0". Any exception or error is logged and gives status "3",
	 * with a fresh response if login produced none.
	 */
	public synchronized QueryResponse startsession(Hashtable parht) {
		QueryResponse r=null,r2=null;
		try {
		r = useownconnection(0,parht);
		if (!r.isSuccess())	{ return r; }
		String sessionid = generateSID();
		if (sessionid==null) {
			throw new Exception ("no sessionid");
		}
		//Itt r tartalmazza a userid-t
		String s = r.getHt().get("userid").toString();
		session_ newsession = new session_(sessionid, new Long(s));
		newsession.fullname = (String)r.getHt().get("fullname");
		newsession.connid =  new Long(PC.createConnection());
		newsession.loginname=(String)parht.get("loginfrm_usr_input");
		r2 = useownconnection(2, parht);
		newsession.lang = (String)r2.getHt().get("lang");
		newsession.timeformat = (String)r2.getHt().get("timeformat");
		newsession.dateformat = (String)r2.getHt().get("dateformat");
		newsession.javadateformat = (String)r2.getHt().get("javadateformat");
		newsession.datedelimiter = (String)r2.getHt().get("datedelimiter");
		newsession.langtitle = (String)r2.getHt().get("langtitle");
		// Only the sessionid is handed back to the caller; the numeric userid stays inside the
		// record.
		r.removeElement("userid");
		session_counter+=1;
		sessions.put(sessionid, newsession);
		r.addElement("sessionid",sessionid);
		r.setStatus("0");

		}
		catch (Exception e) { sc.log("PS hiba",e); if (r==null) { r = new QueryResponse(); } r.setStatus("3"); }
		catch (Error e) { sc.log("PS error",e); if (r==null) { r = new QueryResponse(); } r.setStatus("3"); }
		return r;
	}

	/**
	 * Returns null for an unknown id, and also when the lookup throws.
	 */
	public synchronized java.sql.Connection getConnection(String sessionid) {
		try {
				if (!sessions.containsKey(sessionid)) {
				return null; }
				return PC.getConnection(((session_)(sessions.get(sessionid))).connid);
		}
		catch (Exception e) { sc.log(" error ", e); return null; }
		catch (Error e) { sc.log(" error ", e); return null; }
	}

	public synchronized boolean check_SID(String sessionid) {
		if (sessions.containsKey(sessionid)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns null when the request may go ahead, otherwise an error code, checked in this order:
	 * null id, unknown id, previous query still running, forbidden. On success it stamps the start
	 * time, clears the end time and the last error, and marks the session busy, so sessionout must
	 * follow or the next call returns not_finishes_last_query.
	 */
	public synchronized String checkSID(String sessionid,String funcname) {
		if (sessionid==null) {
			return "empty_sid_error";
		}
		if (!sessions.containsKey(sessionid)) {
			return "no_sid_error";
		}
		session_ cursession = (session_)(sessions.get(sessionid));
		if (cursession.inserver) {
			return "not_finishes_last_query";
		}
		if (cursession.forbidden) {
			return "forbidden";
		}
		cursession.lastquerydate = System.currentTimeMillis();
		cursession.lastquerydateend = -1;
		cursession.inserver=true;
		cursession.lasterror=null;
		cursession.lastfuncname = funcname;
		return null;
	}

	/**
	 * Sets only the busy flag; the query times stay unchanged.
	 */
	public synchronized void sessionin(String sessionid) {
		if (sessions.containsKey(sessionid)) {
			((session_)(sessions.get(sessionid))).inserver=true;  }
	}

	/**
	 * Ends the bracket opened by checkSID: clears the busy flag and stamps the end time.
	 */
	public synchronized void sessionout(String sessionid) {
		if (sessions.containsKey(sessionid)) {
			session_ s = (session_)(sessions.get(sessionid));
			s.inserver = false;
			s.lastquerydateend = System.currentTimeMillis();
	    	}
	}

	/**
	 * Gives the length of the last finished query in ms, e.g. start 1000 and end 1250 give 250. It
	 * gives -1 while a query runs or before any has ended, and 0 for an unknown id.
	 */
	public synchronized long getsessionqtime(String sessionid) {
		if (sessions.containsKey(sessionid)) {
			session_ s = (session_)(sessions.get(sessionid));
			if (s.lastquerydateend<0) {
				return -1;
			}
			return s.lastquerydateend - s.lastquerydate ;
	    	}
		return 0;
	}

	public synchronized void setlasterror(String sessionid,String lasterror) {
		if (sessions.containsKey(sessionid)) {
			((session_)(sessions.get(sessionid))).lasterror = lasterror; }
	}

	public synchronized String getlasterror(String sessionid) {
		return ((session_)(sessions.get(sessionid))).lasterror;
	}

	/**
	 * Status "1" for a null or unknown id, "0" after the connection is closed and the record
	 * removed, "3" when closing throws.
	 */
	public synchronized QueryResponse stopsession(String sessionid) {
		QueryResponse r = new QueryResponse();
		try {
			if (sessionid==null) {
				r.setStatus("1");
				return r;
			}
			if (sessions.containsKey(sessionid)) {
				PC.closeConnection(((session_)(sessions.get(sessionid))).connid);
				sessions.remove(sessionid);
				session_counter-=1;
				r.setStatus("0");
			}
			else {
				r.setStatus("1");
			}
		}
        catch ( Exception e ) { sc.log(" error ", e); r.setStatus("3"); }
		catch ( Error e ) { sc.log(" error ", e); r.setStatus("3"); }
		       return r;
	}

	/**
	 * Function 1 with an empty parameter table returns the language list from bl_login.
	 */
	public synchronized QueryResponse langinfo() {
		QueryResponse r = new QueryResponse();
		r = useownconnection(1,new Hashtable());
		return r;
	}

	/**
	 * -1 marks an unknown session.
	 */
	public synchronized Long getuserid(String sessionid) {
		if (sessions.containsKey(sessionid)) {
			return ((session_)(sessions.get(sessionid))).userid;
	    	}
		return new Long(-1);
	}

	/**
	 * Gives the userid as decimal text, or "" for an unknown session.
	 */
	public synchronized String getuseridstr(String sessionid) {
		if (sessions.containsKey(sessionid)) {
			return String.valueOf((((session_)(sessions.get(sessionid))).userid).longValue());
		}
		return "";
	}


	/**
	 * Called only from startsession, whose lock guards the shared key arrays. The first part is
	 * raw SecureRandom bytes and the second comes from a Random seeded by a SecureRandom long. The
	 * loop repeats until it finds an id not already in use; e.g. 8+8 bytes give a 32-character id.
	 */
	private String generateSID() {
		do {
			orandom.nextBytes(key1Bytes);
			random = new java.util.Random( orandom.nextLong());
			random.nextBytes( key2Bytes );
			String s = toHexString(key1Bytes)+toHexString(key2Bytes);
			// Each byte becomes two hex characters, so any other length makes this return null,
			// which startsession turns into status "3".
			if ( s.length() != (key1Len+key2Len)*2) {
				return null;
			}
			if (!sessions.containsKey(s) ) {
				return s;
			}
		} while (true);
	}

	/**
	 * Reads each byte as unsigned 0–255 and pads values below 16 with a zero, e.g. {0x0A, 0xFF}
	 * gives "0aff"; an empty array gives "".
	 */
	public static String toHexString( byte[] array ) {
		String str="";
		try {
			DataInputStream is = new DataInputStream(new ByteArrayInputStream( array ));
			int i;
			while ( is.available() > 0 )  {
				i = is.readUnsignedByte();
				if (i<16 ) { str+="0"; }
				str += Integer.toHexString(i);
		  }
		}
		catch ( IOException e ) { str = null; }
		return str.toLowerCase();
	}

	public long getSession_counter() {
		return session_counter;
	}

	public String getInfo() {
		String str="";
		Enumeration e = sessions.keys();
		while (e.hasMoreElements()) {
			String o = (String)e.nextElement();
               session_ s = (session_)(sessions.get(o));
			str+=s.toString();
		}
		return str;
	}

	public String getshortInfo() {
		// The header row has six columns, matching the six cells written by shortinfo.
		String str="<table border=\"1\" cellpadding=\"2\"><tr><td>Felhasznalo neve<td>Belepes datuma<td>Utolso aktivitas datuma<td>Nyelv<td>Utolso hiba<td>Utolso funkcio";
		Enumeration e = sessions.keys();
		while (e.hasMoreElements()) {
			String o = (String)e.nextElement();
			session_ s = (session_)(sessions.get(o));
			str+=s.shortinfo();
		}
		str+="</table>";
		return str;
	}

	/**
	 * Total id length in bytes; the hex id is twice this long.
	 */
	public long getkeyinfo() {
		return key1Len + key2Len;
	}

	/**
	 * This getter and the ones below return "" for an unknown id, but may return null for a known
	 * session whose lookup lacked that value.
	 */
	public String getlang(String sessionid) {
		if (sessions.containsKey(sessionid)) {
			return ((session_)(sessions.get(sessionid))).lang;
		}
		return "";
	}

	public String gettimeformat(String sessionId) {
		if (sessions.containsKey(sessionId)) {
 			return ((session_)(sessions.get(sessionId))).timeformat;
    	}
		return "";
	}

	public String getdateformat(String sessionId) {
		if (sessions.containsKey(sessionId)) {
			return ((session_)(sessions.get(sessionId))).dateformat;
		}
		return "";
	}

	public String getjavadateformat(String sessionId) {
		if (sessions.containsKey(sessionId)) {
			return ((session_)(sessions.get(sessionId))).javadateformat;
		}
		return "";
	}

	public String getdatedelimiter(String sessionId) {
		if (sessions.containsKey(sessionId)) {
			return ((session_)(sessions.get(sessionId))).datedelimiter;
		}
		return "";
	}

	public String getlangtitle(String sessionId) {
		if (sessions.containsKey(sessionId)) {
			return ((session_)(sessions.get(sessionId))).langtitle;
		}
		return "";
	}

	/**
	 * Adds session_schema to the caller's table, then dispatches: 0 logs in, 1 lists languages, 2
	 * reads language and format columns. Any other code returns null.
	 */
	private synchronized QueryResponse useownconnection(int function,Hashtable parht) {
		QueryResponse r=null;
		parht.put("session_schema",prov_Servlet.session_schema);
		switch (function) {
			case 0:
				String username = (String)parht.get("loginfrm_usr_input");
				String password = (String)parht.get("loginfrm_pwd_input");
				// For this one login name a second concurrent session is refused with
				// alreadyyet_error before the password is checked.
				if (username.compareTo("rendszergazda")==0 &&
					isanother(username) ) {
						r=new QueryResponse();
						r.setMsg("alreadyyet_error");
						r.setSuccess(false);
						return r;
				}
				r=new bl_login().doLogin(ownconnection,username,password,parht);
				break;
			case 1:
				r = new bl_login().getlanginfo(ownconnection,parht);
				break;
			case 2:
				r = new bl_login().getlangcolname(ownconnection,parht);
				break;
		}
		return r;
	}

	/**
	 * Checks each stored session for an exact, case-sensitive match on the login name.
	 */
	private boolean isanother(String loginname) {
		Enumeration e = sessions.keys();
		while (e.hasMoreElements()) {
			String o = (String)e.nextElement();
			session_ s = (session_)(sessions.get(o));
			if (s.loginname.compareTo(loginname)==0) { return true; }
		}
		return false;
	}

	/**
	 * Sessions that never passed checkSID are not expired. Otherwise, with the eight-hour default,
	 * a last query at time t is stopped once now passes t + 28,800,000 ms; stopsession closes its
	 * connection and removes it.
	 */
	public void killexpiredsessions() {
		long now = System.currentTimeMillis();
		Enumeration e = sessions.keys();
		while (e.hasMoreElements()) {
			String o = (String)e.nextElement();
			session_ s = (session_)(sessions.get(o));
			if (s.lastquerydate!=-1) {
				if (s.lastquerydate + expiredinterval < now) {
					stopsession(s.sessionid);
				}
			}
		}
	}
}
