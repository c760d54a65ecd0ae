/*
 * Serves statistics records, advice entries and tooltip texts stored in per-session schema tables.
 * Each public method takes a JDBC connection and a Hashtable of request values and builds SQL by
 * filling {placeholders} from that Hashtable through dbl_sqltxt.decoder. It runs the SQL on a
 * dbl_sqlexecute bound to the session id and reports the outcome in a new QueryResponse. Any
 * exception is caught inside the method and turned into a failed response with status "4" and the
 * exception message, so callers inspect the response instead of catching. Several methods write
 * derived values (id, username, systemdate, price, rate, fnht, language texts) back into the
 * caller's Hashtable before templating, so that Hashtable is shared, mutable state between the
 * caller and the SQL.
 */
package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.ServletContext;

import tools.mailtools;

import utilities.QueryResponse;
import utilities.prov_Connection;
import utilities.prov_Logger;

/**
 * The class works with raw Hashtable values cast to String or String[], which is why unchecked
 * warnings are suppressed for the whole type.
 */
@SuppressWarnings("unchecked")
public class bl_sta_services {
	/**
	 * Shared static logger; new_sta_advise logs the composed mail text and any mail error through
	 * it, and reads it without a null check.
	 */
	static prov_Logger sc;
 
   /**
    * getdata_p_stat description
    * @param c Connection
    * @param ht Hashtable
    * in_id String
    * out_createdate String from ED (datetime) TO_CHAR(ED,'{timeformat}')
    * out_funcname String FN
    * out_userid String ID_U
    * out_username String NU
    * @return QueryResponse qr::description:s,qr::language:s,qr::msg:s,qr::refreshurl:s,qr::responsecode:s,qr::success:b,qr::createdate:m->createdate:s,qr::funcname:m->funcname:s,qr::userid:m->userid:s,qr::username:m->username:s
    */

	public QueryResponse getdata_p_stat(Connection c,Hashtable ht) {
      // Reads one STA_STAT row by id and copies its creation time, function name, user id and user
      // name into the response.
      QueryResponse qr = new QueryResponse();
      String out_createdate=null;
      String out_funcname=null;
      String out_userid=null;
      String out_username=null;      
      // The id is required; a null id throws "empty_parameter", which the catch below reports as
      // the failure message.
      String in_id = (String)ht.get("id");
      
	   try {
	     
   //alapertelmezettek e    
	    if (in_id==null)    throw new Exception("empty_parameter");
 	    
      //adatbaziselem olvasas
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid"));
        // ID and ID_U are cast to VARCHAR and ED is formatted with {timeformat}, so every column
        // comes back as text; {session_schema}, {timeformat} and {id} are all read from ht.
        Hashtable res=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,FN AS funcname,NU AS username,to_char(ED,'{timeformat}') AS ed,CAST(ID_U AS VARCHAR) AS userid FROM {session_schema}.STA_STAT WHERE ID = {id}",ht));               
            
        // Each toString assumes the column is present and non-null; a missing row or null column
        // throws here and the whole call becomes a status "4" failure.
        out_userid=res.get("userid").toString(); 
        out_funcname=res.get("funcname").toString(); 
        out_username=res.get("username").toString(); 
        // The column is aliased "ed" in the query but published under the key "createdate".
        out_createdate=res.get("ed").toString();
        
        qr.addElement("createdate",out_createdate);
        qr.addElement("funcname",out_funcname);
        qr.addElement("userid",out_userid);
        qr.addElement("username",out_username);
       }
      catch (Exception e) {
          qr.setJavaMsg(e.getMessage());
          qr.setSuccess(false);
          qr.setStatus("4");
      } 
      return qr;
	}

   /**
    * new_p_stat description
    * @param c Connection
    * @param ht Hashtable
    * in_funcname String
    * in_userid String
    * out_newid String 
    * @return QueryResponse qr::success:b
    */
	public QueryResponse new_p_stat(Connection c,Hashtable ht) {
		// Inserts one STA_STAT usage record for a function name and user, storing the user's login
		// name as looked up in LAW_U at insert time.
		QueryResponse qr = new QueryResponse();
  	    String out_newid=null;
	    String in_funcname = (String)ht.get("funcname");
	    String in_userid = (String)ht.get("userid");

	    String username="";		    
	    try {
	    	 
      //alapertelmezettek e 
       if (in_userid== null)    throw new Exception("empty_parameter");
       // Both userid and funcname are required before anything touches the database.
       if (in_funcname== null)    throw new Exception("empty_parameter");
       
       // Autocommit makes the insert permanent as soon as executeInsert returns, with no separate
       // commit step.
       c.setAutoCommit(true);

       dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
       SQLE.setSessionid((String)ht.get("session_sessionid"));
         
       // Overwrites the caller's "id" entry with the user id so that the {id} placeholder in the
       // LAW_U lookup selects the user; any earlier id in ht is lost.
       ht.put("id",ht.get("userid"));
       Hashtable userht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT ID_P AS ID_PARTNER,N AS LOGINNAME,P AS PWD,FN AS FULLNAME,CMT AS NOTE,IFORB AS ISFORBIDDEN FROM {session_schema}.LAW_U WHERE IV = 1 AND ID = {id}",ht));
        
       // When the user is not found or has no login name, username stays "" and the insert stores
       // an empty NU value.
       if ((userht!=null)&&(userht.get("loginname")!=null)) {
        	username=(String)userht.get("loginname");
       }  
        
      ht.put("username",username);    
        
       // Gets the current time as text for the request language; a null result falls back to the
       // literal NOW(), which is then placed into the {systemdate} placeholder.
       String systemdate = datastore.DateTimeUtility.getSysTime((String)ht.get("lang"));
       if (systemdate==null) systemdate=new String("NOW()");
                  
       ht.put("systemdate",systemdate);
      //adatbaziselem beszurasa 
	       
        String sq=dbl_sqltxt.decoder("INSERT INTO {session_schema}.STA_STAT (ID,ED,ID_U,FN,NU) VALUES ("+
    		   		"GEN_ID({session_schema}.S_STA_STAT),"+
					"to_timestamp('{systemdate}','{timeformat}'),"+
     				"{userid},'{funcname}','{username}')",ht); 
                
		// executeInsert signals failure with -1; any other return value is treated as success.
		long ret = SQLE.executeInsert(sq);  
	       	if (ret!=-1) {
                qr.setSuccess(true); 
            }
            else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }    
       	    out_newid=String.valueOf(ret);
	       }
	      catch (Exception e) {
	            qr.setJavaMsg(e.getMessage());
	            qr.setSuccess(false);
	            qr.setStatus("4");
	      }
      return qr;
   }

   /**
    * new_p_stat2 description
    * @param c Connection
    * @param ht Hashtable
    * in_funcname String
    * in_userid String
    * out_newid String
    * in_qtime String
    * @return QueryResponse qr::success:b
    */
	public QueryResponse new_p_stat2(Connection c,Hashtable ht) {
		// Records a priced usage entry in STA_STAT2: it does the same user lookup and timestamp
		// preparation as new_p_stat, then works out rate, currency and price from parameters and
		// the function table. It also collects per-partner usage counts for the function and may
		// switch off caching when STA_STAT is large. The work runs in order and each step adds its
		// values to ht, and the final INSERT template reads them back from ht.
		QueryResponse qr = new QueryResponse();
  	    String out_newid=null;
	    String in_funcname = (String)ht.get("funcname");
	    String in_userid = (String)ht.get("userid");
	    String username="";		    
	    try {
	    	 
      //alapertelmezettek e 
       if (in_userid== null)    throw new Exception("empty_parameter");
       // Both userid and funcname are required; qtime is not checked here and goes into the SQL
       // unquoted.
       if (in_funcname== null)    throw new Exception("empty_parameter");
       
       c.setAutoCommit(true);
       
       dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
       SQLE.setSessionid((String)ht.get("session_sessionid"));
       
       // As in new_p_stat, "id" in the caller's Hashtable is replaced by the user id for the LAW_U
       // lookup.
       ht.put("id",ht.get("userid"));
       Hashtable userht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT ID_P AS ID_PARTNER,N AS LOGINNAME,P AS PWD,FN AS FULLNAME,CMT AS NOTE,IFORB AS ISFORBIDDEN FROM {session_schema}.LAW_U WHERE IV = 1 AND ID = {id}",ht));
        
       if ((userht!=null)&&(userht.get("loginname")!=null)) {
         username=(String)userht.get("loginname");
       }           
      ht.put("username",username);    
        
       String systemdate = datastore.DateTimeUtility.getSysTime((String)ht.get("lang"));
       if (systemdate==null) systemdate=new String("NOW()");
                  
       ht.put("systemdate",systemdate);
       
       //ar kiszamitasa
       Hashtable paramht=new Hashtable();
       paramht.put("lang", ht.get("lang"));
       paramht.put("idc", "PAR_DIKEFN_EXCHANGERATE");
       String rate=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

       paramht.put("idc", "PAR_DIKEFN_BILLCUR");
       String cur=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
       
       paramht.put("idc", "PAR_DIKEFN_MINEURPRICE");
       String minprice=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
       
       // Hashtable.put rejects null values, so a parameter that is not configured throws
       // NullPointerException here and the method fails before any insert.
       ht.put("rate",rate);
       ht.put("cur",cur);
       ht.put("minprice",minprice);
      
       // COALESCE substitutes the minimum price text when PR is null, and CAST makes the price a
       // string.
       String price=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT COALESCE(CAST(PR AS VARCHAR),'{minprice}') AS price FROM {session_schema}.dIKE_FN WHERE F='{funcname}'",ht));
       
       
       // When the lookup gives null or "" (for example no dIKE_FN row for the function), the price
       // falls back to minprice, so price always holds some value for the insert.
       if ( (price==null)||(price.compareTo("")==0) ) {
      	  price=minprice;
       }
       
       ht.put("price",price);
       
       // Counts STA_STAT rows for this function grouped by partner name, function and user login,
       // most frequent first; the result goes only into ht under "fnht" and is not added to the
       // response.
       Hashtable fnht=SQLE.executeQuery_ht_vov(dbl_sqltxt.decoder("SELECT p.n,count(*) as db,s.fn,u.n from {session_schema}.STA_STAT s join {session_schema}.law_u u on s.id_u=u.id join {session_schema}.stk_p p on p.sid=u.id_p and p.iv=1 where s.fn='{funcname}' group by p.n,s.fn,u.n order by 2 desc",ht));   
       
       ht.put("fnht",fnht);
       
       // Counts all STA_STAT rows except ID 1; a null count would become the string "null" and
       // Long.valueOf would throw NumberFormatException, ending in the catch.
       String strdb=String.valueOf(SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT COUNT(*) AS db FROM {session_schema}.STA_STAT WHERE ID<>1",ht)));
       long db=Long.valueOf(strdb).longValue();
       // Above one million rows, the servlet context attribute "cache" is set to "no"; it is
       // application-wide and nothing in this class sets it back.
       if (db>1_000_000) {
         	 ServletContext sco=prov_Connection.getInstance(null).getSc();
         	 sco.setAttribute("cache", "no");       	 
       }
       
       //adatbaziselem beszurasa 
	       String sq=dbl_sqltxt.decoder("INSERT INTO {session_schema}.STA_STAT2 (ID,ED,ID_U,FN,NU,QT,PR,RT,CUR) VALUES ("+
    		   		"GEN_ID({session_schema}.S_STA_STAT2),"+
					"to_timestamp('{systemdate}','{timeformat}'),"+
     				"{userid},'{funcname}','{username}',{qtime},{price},{rate},'{cur}')",ht); 
                
          // The STA_STAT2 insert writes qtime, price and rate unquoted and cur quoted, so qtime,
          // price and rate must be numeric text for the statement to be valid.
          long ret = SQLE.executeInsert(sq);
	       	if (ret!=-1) {
                qr.setSuccess(true); 
            }
            else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }
	       	out_newid=String.valueOf(ret);
	       }
	      catch (Exception e) {
	    	  qr.setJavaMsg(e.getMessage());
	          qr.setSuccess(false);
	          qr.setStatus("4");
	      }
      return qr;
   }
	
   /**
    * drop_sta_advise description
    * @param c Connection
    * @param ht Hashtable
    * in_ids String[]
    * @return QueryResponse qr::success:b
    */
	public QueryResponse drop_sta_advise(Connection c,Hashtable ht) {
		// Soft-deletes one STA_ADV row by setting IV to 0 and recording the delete time (XD) and
		// deleting user (ID_UD) instead of removing it.
		QueryResponse qr = new QueryResponse();
      String[] in_ids = (String[])ht.get("ids");
		try {
  		 
      c.setAutoCommit(true);   
      
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      
      // The row is changed only if it is still active and its MD equals {lastmoddate}; if someone
      // modified it after the client read it, no row matches.
      int ret= SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STA_ADV SET XD"+
       							" = to_timestamp('{systemdate}','{timeformat}'),ID_UD"+
       							" = {session_userid},IV"+
	   			                " = 0 WHERE IV = 1 AND MD="+
	   			                "to_timestamp('{lastmoddate}','{timeformat}') AND ID = "
       							+"{id}", ht));
      // A count of zero, whether from a stale lastmoddate, an unknown id or a row already deleted,
      // is reported as msg_dbopfailed.
      if (ret>0){
           qr.setSuccess(true); 
      }
      else {
           qr.setMsg("msg_dbopfailed");
           qr.setSuccess(false);
      }
      }
   catch (Exception e) {
       qr.setJavaMsg(e.getMessage());
       qr.setSuccess(false);
       qr.setStatus("4");
   }
      return qr;
	}

   /**
    * getdata_sta_advise description
    * @param c Connection
    * @param ht Hashtable
    * @return QueryResponse
    */
	public QueryResponse getdata_sta_advise(Connection c,Hashtable ht) {
		// Lists the advice entries through bl_sto_services.sto_table; the QueryResponse created
		// here is replaced by the one sto_table returns.
		QueryResponse qr = new QueryResponse();
		// Only active rows with IR 0 or null are listed. COL 1 or 2 maps to red, 3 to 5 to blue
		// and anything else (including null) to black; a null icon becomes 'empty'. Rows are
		// ordered by COL and then by title.
		qr=bl_sto_services.sto_table(c,
				  ht,
				  "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.ID AS VARCHAR) AS title,A.TLT AS msg_advise_title,coalesce(A.IC,'empty') AS ICONNAME,CASE WHEN A.COL IN (1,2) THEN 'red' ELSE CASE WHEN A.COL IN (3,4,5) THEN 'blue' ELSE 'black' END END AS FGCOLOR, A.TXT AS msg_advise_text,A.CMT AS msg_note_hdr,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,CAST(B.N AS VARCHAR) AS msg_usercreate_hdr/*,CASE WHEN LN.{lang} IS NULL THEN A.TIDC ELSE LN.{lang} END AS msg_advise_tidc*/,A.col AS msg_priority FROM {session_schema}.STA_ADV A LEFT JOIN {session_schema}.LAW_U B ON A.ID_U=B.ID LEFT JOIN {session_schema}.ALL_LN LN ON LN.NAME=A.TIDC WHERE A.IV = 1 AND (A.IR=0 OR A.IR IS NULL) ORDER BY A.COL,A.TLT",			   	   
				  "msg_advise_tidc",
				  null);
		return qr;
	}

   /**
    * getnote_sta_advise description
    * @param c Connection
    * @param ht Hashtable
    * in_id String
    * @return QueryResponse qr::note:m->note:s,qr::text:m->text:s
    */
	public QueryResponse getnote_sta_advise(Connection c,Hashtable ht) {
		// Returns the note and text of one active advice row.
		QueryResponse qr = new QueryResponse();
    	String out_note=null;
    	String out_text=null;
		String in_id          = (String)ht.get("id");
        try {
          //adatbaziselem olvasas 
       	    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
       	    SQLE.setSessionid((String)ht.get("session_sessionid"));
       	    Hashtable res=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,FRM AS formname,TLT AS title,TIDC AS title_idc,TXT AS text,ST AS stacktrace FROM {session_schema}.STA_ADV WHERE IV = 1 AND ID = {id}",ht)); 
			  // Null note or text becomes "", so the response always carries both keys, even for a
			  // row that has only one of them filled.
			  out_note=(String)res.get("note");
			  if (out_note==null) {
				  out_note="";
			  }
			  out_text=(String)res.get("text");
			  if (out_text==null) {
				  out_text="";
			  }
		  	  qr.addElement("note",out_note);
		  	  qr.addElement("text",out_text);
        }
	    catch (Exception e) {
	            qr.setJavaMsg(e.getMessage());
	            qr.setSuccess(false);
	            qr.setStatus("4");
	    } 
      return qr;
   }
   /**
    * mod_sta_advise description
    * @param c Connection
    * @param ht Hashtable
    * in_id String
    * in_note String
    * @return QueryResponse qr::success:b
    */
	public QueryResponse mod_sta_advise(Connection c,Hashtable ht) {
		// Replaces the note of one active advice row and stamps MD and ID_UM with the current time
		// and session user.
		QueryResponse qr = new QueryResponse();
		String in_id          = (String)ht.get("id");
		String in_note        = (String)ht.get("note");
		
        try {
        	c.setAutoCommit(true);
        	//adatbaziselem modositasa 
       	    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
       	    SQLE.setSessionid((String)ht.get("session_sessionid"));
       	    // Unlike drop_sta_advise, there is no MD check here, and because this sets MD a client
       	    // must re-read the last-modified time before a later drop, or the drop matches no row.
       	    int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STA_ADV SET "+
		              					"CMT = '{note}',"+
	              						"MD = to_timestamp('{systemdate}','{timeformat}' ),"+
	              						"ID_UM = {session_userid} "+
	              						"WHERE IV = 1 "+
	              						"AND ID = {id}",ht));
                // Zero updated rows means the id is unknown or the row is no longer active.
                if (ret>0) {
                    qr.setSuccess(true); 
                }
                else {
                    qr.setMsg("msg_dbopfailed");
                    qr.setSuccess(false);
                }
	    } 
        catch (Exception e) {
	            qr.setJavaMsg(e.getMessage());
	            qr.setSuccess(false);
	            qr.setStatus("4");
	    }
      return qr;
   }

   /**
    * new_sta_advise description
    * @param c Connection
    * @param ht Hashtable
    * in_formname String
    * in_stacktrace String
    * in_text String
    * in_title String
    * in_title_idc String
    * out_newid String
    * @return QueryResponse qr::success:b,qr::newid:m->newid:s
    */
	public QueryResponse new_sta_advise(Connection c,Hashtable ht) {
		// Inserts a new active advice row and then mails its details to each developer address in
		// a configured parameter.
		QueryResponse qr = new QueryResponse();
        String out_newid=null;
        String in_formname=(String)ht.get("formname");
        String in_stacktrace=(String)ht.get("stacktrace");
        String in_text=(String)ht.get("text");
        String in_title=(String)ht.get("title");
        String in_title_idc=(String)ht.get("title_idc");
		
        try {
        	//adatbaziselem beszurasa 
       	    c.setAutoCommit(true);
       	    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
       	    SQLE.setSessionid((String)ht.get("session_sessionid"));
       	    // ED and MD both get the same {systemdate}; XD and ID_UD start NULL and IV starts at
       	    // 1. The note is taken from ht["note"] even though it is not read into a local
       	    // variable.
       	    long ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STA_ADV (ID,CMT,ED,MD"+
       	  				",XD,ID_U,ID_UM,ID_UD,IV"+
       	  				",FRM,TLT,TIDC,TXT,ST) VALUES ("+
       	     	        "GEN_ID({session_schema}.S_STA_ADV),'{note}'," +
      					"to_timestamp('{systemdate}','{timeformat}'),"+
      					"to_timestamp('{systemdate}','{timeformat}' )," +
      					"NULL,{session_userid},{session_userid},NULL," +
      	  				"1,'{formname}','{title}','{title_idc}','{text}','{stacktrace}')",ht));	        
            	if (ret!=-1) {
            		qr.setSuccess(true); 
            	}
            	else {
            		qr.setMsg("msg_dbopfailed");
            		qr.setSuccess(false);
            	}
            	// The id is computed whether or not the insert succeeded, so a failed insert
            	// yields "-1".
            	out_newid=String.valueOf(ret);
            	
            	//mail kuldese a developereknek form nevevel, menupont nevevel
           	    Hashtable userht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT COALESCE(U.N,'')||' ('||COALESCE(U.FN,'')||')' AS name,'email: '||COALESCE(AV.VAL,'') AS email FROM {session_schema}.LAW_U U LEFT JOIN {session_schema}.STK_PGR_AV AV ON AV.SID_E=ID_P AND AV.IV=1 AND AV.ID_A=4 WHERE U.ID={session_userid}",ht));
           	    	    
                Hashtable paramht=new Hashtable();
                paramht.put("lang", ht.get("lang"));
                paramht.put("idc", "PAR_DEVELOPER_EMAIL");
                // PAR_DEVELOPER_EMAIL holds the recipients separated by semicolons; a null value
                // makes the split below throw and the outer catch report failure, although the
                // advice row is already committed.
                String emails=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
                  
                Hashtable parht=new Hashtable();
                parht=new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_list", "'msg_advise_text'");
                // Fetches the translated "msg_advise_text" for the request language and merges all
                // returned texts into ht, overwriting same-named keys; that text becomes the mail
                // subject.
                Hashtable par_langht=bl_law_mainservices.getlang_datalist(c,parht);
                ht.putAll((Hashtable)par_langht.get("langht"));
                	
                String msg="";
                String subject=(String)ht.get("msg_advise_text");

                msg+="form: "+in_formname+"\n";
                msg+="title: "+in_title+"\n";
                msg+="menu: "+in_title_idc+"\n";
                msg+="text: "+in_text+"\n";
                msg+="user: "+userht.get("name")+" "+userht.get("email")+"\n";
                msg+="session_userid: "+ht.get("session_userid")+"\n";
                // The note is appended last under "values", so the body ends with whatever the
                // client sent as note.
                msg+="values:\n"+ht.get("note");
                
                sc.log("msg="+msg);

	            String[] recips_a=emails.split(";");
	            // The whole send loop sits in one try, so the first failing recipient stops mail
	            // to the remaining ones.
	            try {
	            	for (int j=0;j<recips_a.length;j++) {
	            		String recipient=recips_a[j];
	            		String sender="noreply@sender.example";
	            		// Mail properties are rebuilt for every recipient with the same SMTP host
	            		// and local host name.
	            		Hashtable p=new Hashtable();
	            		p.put("mail.smtp.host", "smtp.mailhost.example");
	            		p.put("mail.smtp.localhost","localhost");
	            		
	            		Properties props = new Properties();
	            		props.putAll(p);		
	            		// The subject is the translated text followed by " azon:" and the new id,
	            		// e.g. new id 57 ends the subject with " azon:57".
	            		mailtools.sendEmail(recipient,
	     			       		 				sender,
	     			       		 				subject+" azon:"+out_newid,
	     			       		 				msg,
	     			       		 				props);
	                }
	            }
	            catch(Exception e) { 
	            	// A mail failure marks the response failed with status "4" but does not undo
	            	// the insert, and newid is still added below.
	            	sc.log("emteszt error ",e);
	                qr.setStatus("4");
	                qr.setSuccess(false);
	            } 
            	// newid is added only if no exception escaped to the outer catch.
            	qr.addElement("newid",out_newid);        	
	    } 
	                   
	    catch (Exception e) {
	            qr.setJavaMsg(e.getMessage());
	            qr.setSuccess(false);
	            qr.setStatus("4");
	    } 
	    return qr;
	}

   /**
    * drop_sta_tooltipmsg description
    * @param c Connection
    * @param ht Hashtable
    * in_ids String[]
    * @return QueryResponse qr::success:b
    */
	public QueryResponse drop_sta_tooltipmsg(Connection c,Hashtable ht) {
		// Soft-deletes one tooltip row in STA_TTM with the same IV, XD, ID_UD and MD-match pattern
		// as drop_sta_advise.
		QueryResponse qr = new QueryResponse();
     	  String[] in_ids = (String[])ht.get("ids");
 		  try {
 			   c.setAutoCommit(true);
             
 			   dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
 			   SQLE.setSessionid((String)ht.get("session_sessionid"));
 			   int ret= SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STA_TTM SET XD"+
 			       									" = to_timestamp('{systemdate}','{timeformat}'),ID_UD"+
 			       									" = {session_userid},IV"+
 	 			                                    " = 0 WHERE IV = 1 AND MD="+
 	 			                                    "to_timestamp('{lastmoddate}','{timeformat}') AND ID = "
 			       									+"{id}", ht));
 		       // Zero rows means the id is unknown, the row is already inactive or its MD no
 		       // longer matches {lastmoddate}.
 		       if (ret>0){
 			          qr.setSuccess(true); 
 		      }
 		      else {
 			          qr.setMsg("msg_dbopfailed");
 			          qr.setSuccess(false);
 		      }
 		   }
 		   catch (Exception e) {
 		           qr.setJavaMsg(e.getMessage());
 		           qr.setSuccess(false);
 		           qr.setStatus("4");
 		   }    
 		    return qr;
   } //drop_sta_tooltipmsg

   /**
    * getdata_sta_tooltipmsg description
    * @param c Connection
    * @param ht Hashtable
    * in_id String
    * out_btnidc String BTNIDC
    * out_formname String FRM
    * out_key String KEY
    * out_md String MD
    * out_text String {lang}
    * out_titleidc String TLTIDC
    * @return QueryResponse qr::description:s,qr::language:s,qr::msg:s,qr::refreshurl:s,qr::responsecode:s,qr::success:b,qr::btnidc:m->btnidc:s,qr::formname:m->formname:s,qr::key:m->key:s,qr::md:m->md:s,qr::text:m->text:s,qr::titleidc:m->titleidc:s
    */

	public QueryResponse getdata_sta_tooltipmsg(Connection c,Hashtable ht) {
      // Reads one active tooltip row; the text comes from the column whose name is the request
      // language code {lang}.
      QueryResponse qr = new QueryResponse();
      String out_btnidc=null;
      String out_formname=null;
      String out_key=null;
      String out_md=null;
      String out_text=null;      
      String out_titleidc=null;
      String in_id = (String)ht.get("id");
      
	   try {
	   //adatbaziselem olvasas 
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid"));
        Hashtable res=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS  md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,KEY AS key,{lang} AS text,FRM AS  formname,TLTIDC AS titleidc,BTNIDC AS btnidc FROM {session_schema}.STA_TTM WHERE IV  = 1 AND ID = {id}",ht));               
         
        // Every field is converted with toString, so a null in any of them (e.g. no text yet for
        // this language) makes the whole read fail with status "4".
        out_md=res.get("md").toString(); 
        out_key=res.get("key").toString(); 
        out_text=res.get("text").toString(); 
        out_formname=res.get("formname").toString();
        out_titleidc=res.get("titleidc").toString();
        out_btnidc=res.get("btnidc").toString();
        
        qr.addElement("btnidc",out_btnidc);
        qr.addElement("formname",out_formname);
        qr.addElement("key",out_key);
        qr.addElement("md",out_md);
        qr.addElement("text",out_text);
        qr.addElement("titleidc",out_titleidc);
	   		    
	   }
	   catch (Exception e) {
	            qr.setJavaMsg(e.getMessage());
	            qr.setSuccess(false);
	            qr.setStatus("4");
	   } 
    
       return qr;
  }

   /**
    * mod_sta_tooltipmsg description
    * @param c Connection
    * @param ht Hashtable
    * in_btnidc String
    * in_formname String
    * in_id String
    * in_key String
    * in_text String
    * in_titleidc String
    * @return QueryResponse qr::success:b
    */

	public QueryResponse mod_sta_tooltipmsg(Connection c,Hashtable ht) {
		// Updates the text for the request language, resets CMT to '' and stamps MD and ID_UM.
		QueryResponse qr = new QueryResponse();	 	
		String in_btnidc      = (String)ht.get("btnidc");
	    String in_formname    = (String)ht.get("formname");
	    String in_id          = (String)ht.get("id");
	    String in_key         = (String)ht.get("key");
	    String in_text        = (String)ht.get("text");
	    String in_titleidc    = (String)ht.get("titleidc");

 	  try {
 		 c.setAutoCommit(true);
 	  //adatbaziselem modositasa 
 		 dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
 		 SQLE.setSessionid((String)ht.get("session_sessionid"));
		 // Rows are matched by title code, button code and form name rather than by id, so every
		 // active row with that combination is updated.
		 int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STA_TTM SET "+
				"CMT = '',"+
				"MD = to_timestamp('{systemdate}','{timeformat}'),"+
				"ID_UM = {session_userid},"+
				"{lang} = '{text}' "+
				"WHERE IV = 1 AND TLTIDC = '{titleidc}' AND BTNIDC='{btnidc}' "+
				"AND FRM='{formname}'",ht));
 		 if (ret>0){
 			 qr.setSuccess(true);
 		 }
 		 else {
 			 qr.setMsg("msg_dbopfailed");
 			 qr.setSuccess(false);
 		 }
 	  }
 	  catch (Exception e) {
 		  qr.setJavaMsg(e.getMessage());
		  qr.setSuccess(false);
		  qr.setStatus("4");
 	  } 
       return qr;
  }
	
   /**
    * new_sta_tooltipmsg description
    * @param c Connection
    * @param ht Hashtable
    * in_btnidc String
    * in_formname String
    * out_newid String
    * in_key String
    * in_text String
    * in_titleidc String
    * @return QueryResponse qr::success:b
    */
	public QueryResponse new_sta_tooltipmsg(Connection c,Hashtable ht) {
		// Inserts an active tooltip row with its text stored only in the {lang} column; other
		// language columns are left to their database defaults.
		QueryResponse qr = new QueryResponse();
  	    String out_newid=null;
 	    String in_btnidc   = (String)ht.get("btnidc");
	    String in_formname = (String)ht.get("formname");
	    String in_key      = (String)ht.get("key");
	    String in_text     = (String)ht.get("text");
	    String in_titleidc = (String)ht.get("titleidc");

	    try {
	       c.setAutoCommit(true);
	       dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	       SQLE.setSessionid((String)ht.get("session_sessionid"));
     

	        long ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STA_TTM (ID,CMT,ED,MD"+
	        		",XD,ID_U,ID_UM,ID_UD,IV"+
	        		",KEY,{lang},FRM,TLTIDC,BTNIDC"+
    				") VALUES ("+
    		   		"GEN_ID({session_schema}.S_STA_TTM)," +
					"'',to_timestamp('{systemdate}','{timeformat}'),"+
					"to_timestamp('{systemdate}','{timeformat}'),NULL,"+
     			    "{session_userid},{session_userid},NULL,1,'{key}'," +
    				"'{text}'," +
     				"'{formname}','{titleidc}','{btnidc}')",ht));
	       	 	if (ret!=-1) {
		        	 qr.setSuccess(true); 
		         }
		         else {
		             qr.setMsg("msg_dbopfailed");
		             qr.setSuccess(false);
		         }    
	       	    // The id text is built from the insert result, which is -1 when the insert fails.
	       	    out_newid=String.valueOf(ret);
		 }
		 catch (Exception e) {
	            qr.setJavaMsg(e.getMessage());
	            qr.setSuccess(false);
	            qr.setStatus("4");
		 }
	     return qr;
	}
	
   /**
    * gettooltiptable description
    * @param c Connection
    * @param ht Hashtable
    * @return QueryResponse qr::tooltipht:m->tooltipht:ht
    */
	public QueryResponse gettooltiptable(Connection c,Hashtable ht) {
		// Builds a map from "TLTIDC.BTNIDC" to the tooltip text for the request language, falling
		// back to the HUN column when that language's text is null.
		QueryResponse qr = new QueryResponse();
		try {
	       dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	       SQLE.setSessionid((String)ht.get("session_sessionid"));
	       Hashtable ansht=new Hashtable();
	       // For example, TLTIDC "menu1" with BTNIDC "save" gives the key "menu1.save".
	       ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT TLTIDC||'.'||BTNIDC AS key,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END AS value FROM {session_schema}.STA_TTM WHERE IV = 1",ht));
	       if (rs!=null) {
		       while (rs.next()) {
		           // A later row with the same key overwrites an earlier one; a null key or value
		           // (both texts null) makes Hashtable.put throw, and the whole map is lost to the
		           // catch.
		           ansht.put(rs.getString(1),rs.getString(2));
		       }
		       rs.close();
	       }
	       // The map is added even when the query returned no ResultSet, in which case it is
	       // empty.
	       qr.addElement("tooltipht",ansht);
		}
		catch (Exception e) {
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
		}
	    return qr;
	}
	
} //class: bl_sta_services
