/*
 * Serves one HTTP endpoint that branches on the request parameter "function". Without it, the
 * response is a small HTML status page. With it, done_func_no_pwd first tries its own set of
 * names, which include file downloads, invoice uploads and closing, a stock snapshot rebuild and
 * bulk loads. Any other name goes to done_functions only after checkpwd accepts either a session
 * id or a user name and password. doGet copies the request parameters into one Hashtable, pht,
 * which the handlers read. Most handlers open a connection through prov_Connection, build a second
 * Hashtable of session and format values, call a service class, close the connection by its id and
 * write the returned text line by line.
 */
import teltavel.android_services;
import teltavel.bl_load_hcir_services;
import teltavel.bl_load_hcir_services2;
import teltavel.bl_loadszolgi_services;
import teltavel.bl_login;
import teltavel.jelentes_services;
import teltavel.sh_services;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Connection;
import utilities.prov_Logger;
import utilities.prov_Servlet;

/**
 * threadin, threadout, dlog, PS and PSE are used here unqualified and come through BaseServlet.
 * One servlet instance serves every request, so per-request state lives only in locals and
 * Hashtables, apart from the static counter below.
 */
public class InfoServlet extends BaseServlet {
	static prov_Logger sc;
	
	/**
	 * Shared by every request and incremented by both szolex upload handlers before they validate
	 * input. The running value is handed to the upload service with each call.
	 */
	static int szolgicount=0;
	
	/**
	 * super.init() runs first so the base class is set up before the level-5 log line uses it.
	 */
	public void init() throws ServletException {
        super.init();
        dlog(5,"initializing "+getServletName());
    }


    /**
     * Logs while the servlet is still fully set up, then hands teardown to the base class.
     */
    public void destroy() {
    	dlog(5,"destroying "+getServletName());
        super.destroy();
    }


    /**
     * POST and GET take the same path, so parameters are read the same way whether they arrive in
     * the body or the query string.
     */
    protected void doPost(HttpServletRequest httpServletRequest,
                  HttpServletResponse httpServletResponse)
        throws ServletException, IOException {
    	dlog(6,"called InfoServlet doPost -> doGet name="+getServletName());
        doGet(httpServletRequest, httpServletResponse);
    }

    
    /**
     * Brackets all work between threadin/PSE.runservlet and PSE.runoutservlet/threadout. In
     * between, it fills pht from the request and either dispatches on "function" or writes the
     * status page.
     */
    protected void doGet(HttpServletRequest httpServletRequest,                                 
                         HttpServletResponse httpServletResponse)
        throws ServletException, IOException {
    	// num identifies this call and must reach PSE.runoutservlet unchanged at the end of the
    	// method, so the in and out bookkeeping stays paired.
    	int num=threadin();
        PSE.runservlet(getServletName(),num);
        // The returned instance is discarded; each handler calls getInstance again to get its own
        // connection.
        prov_Connection.getInstance(getServletContext());
        Hashtable pht= new Hashtable();
        
        try{
        	// Must run before the first getParameter call, because the container fixes the
        	// parameter decoding when parameters are first read. Without it, accented input would
        	// decode with the container default.
        	httpServletRequest.setCharacterEncoding("UTF-8");
            // Copies each parameter name with its first value only. Repeated parameters such as
            // a=1&a=2 keep just "1".
            for (Enumeration e = httpServletRequest.getParameterNames(); e.hasMoreElements(); ) {
                String key = (String) e.nextElement();
                String val = httpServletRequest.getParameter(key);
                if (val==null){
                	log("---------------------------------------------------------------------- InfoServlet----------------------------------- key="+ key+ " val="+ val);
                }
                // Hashtable rejects null values, so a null val would throw here. The catch below
                // would log it and stop copying the remaining parameters.
                pht.put(key, val);
            }  
            
        }catch(Exception e){
        	log("infoservlet",e);
        }
        // A request without "function" gets the status page. With "function", the order is:
        // password-free handlers first, then the credential check, then the protected handlers.
        if (pht.containsKey("function")){
        	try{
            	// A true result means the function name was handled by that method, even when the
            	// response was left empty. A false result means the name is not one of its names.
            	if(done_func_no_pwd(httpServletResponse,pht)){
            		
            	}else if (checkpwd(pht)){
            		// Reached only after checkpwd accepts either the sessionid or the u/p pair.
            		done_functions(httpServletResponse,pht);
            	}else{
            		// Written when the function name is not handled without a password and
            		// checkpwd rejects the request, including when u or p is missing.
            		httpServletResponse.setContentType("text/html; charset=UTF-8");
                    PrintWriter out = httpServletResponse.getWriter();
                    out.println("<html>");
                    out.println("<head>");
                    out.println("<title>Info</title>");
                    out.println("</head>");
                    out.println("<body>");
                    out.println("<h1>"+"Ervenytelen keres"+"</h1>");
                    out.println("</body>");
                    out.println("</html>");
            	}
        	}catch(Exception e){
        		log("infoservlet",e);
        	}
        }else{
            try{
                // Status page shown when no "function" parameter is sent. It shows the session
                // count from PS, the servlet version and PS.getshortInfo().
                httpServletResponse.setContentType("text/html; charset=UTF-8");
                PrintWriter out = httpServletResponse.getWriter();
                out.println("<html>");
                out.println("<head>");
                out.println("<title>Login Info Version: "+prov_Servlet.version+"</title>");
                out.println("</head>");
                out.println("<body>");
                out.println("<h1>"+"Bejelentkezett felhasznalok:"+"</h1>");
                out.println(" Felhasznalok szama= "+PS.getSession_counter());
                out.println("<br>Servlet verzio: "+prov_Servlet.version+"<br><br>"+PS.getshortInfo());
                out.println("</body>");
                out.println("</html>");
              }catch(Exception e){
          		log("infoservlet",e);
          	}
        }

    	
        // Reached on every branch because each branch above catches Exception, so the PSE and
        // thread counters stay balanced.
        PSE.runoutservlet(getServletName(),num);
        threadout();
    }
    
    
    /**
     * Compares the function name against a fixed list. For any non-null string, equals and
     * compareTo(...)==0 give the same answer. "function" is known to be present because doGet
     * checked containsKey before calling.
     */
    private boolean done_func_no_pwd(HttpServletResponse httpServletResponse, Hashtable pht) {
    	String f=pht.get("function").toString();
        if ("echo".equals(f)) {
            try {
            // A missing "s" makes toString throw NullPointerException. That exception is not an
            // IOException, so it reaches doGet's catch, gets logged and leaves the response empty.
            String s=pht.get("s").toString();
            log("++++++++++++++echo+++++++++++++++++++++++++++++++++");
            log(s);
            log("+++++++++++++++++++++++++++++++++++++++++++++++++++");
            httpServletResponse.setContentType("text/html; charset=UTF-8");
            PrintWriter out = httpServletResponse.getWriter();
            // The value goes into the log unchanged but is HTML-escaped before it is written back
            // to the response.
            out.println(escapeHtml(s));
            } catch (IOException e) {
              log("done_func_no_pwd", e);
            }
            return true;
            }else if(f.compareTo("getPdf")==0){
    			// docid may be null. String concatenation then turns it into the file name "null",
    			// which fails to open and is only logged.
    			loadPdf((String)pht.get("docid"),httpServletResponse);	
    			return true;
    		}else if(f.compareTo("getHtml")==0){
    			loadHtml((String)pht.get("docid"),httpServletResponse);	
    			return true;
    		}else if(f.compareTo("loadEmailPdf")==0){
    			loadEmailPdf((String)pht.get("docid"),httpServletResponse);	
    			return true;
    		}else if("gylap".equals(f)){
    			loadGylapPdf(httpServletResponse,pht);	
    			return true;
    		}else if(f.compareTo("szolexteszt")==0){
    			szolextest(httpServletResponse);	
    			return true;
    		}else if(f.compareTo("szolexlezar")==0){
    			szolexlezar(httpServletResponse);	
    			return true;
    		}else if(f.compareTo("szolexupload")==0){
    			// startflag, type and data go through untouched. The upload handler itself checks
    			// type and data for null.
    			szolexupload((String)pht.get("startflag"),(String)pht.get("type"),(String)pht.get("data"),httpServletResponse);	
    			return true;
    		}else if(f.compareTo("szolexnyitoupload")==0){
    			szolex_nyitoupload((String)pht.get("startflag"),(String)pht.get("type"),(String)pht.get("data"),httpServletResponse);	
    			return true;
    		}else if(f.compareTo("loadreceptura")==0){
    			return true;
    		}else if(f.compareTo("loadhchsz")==0){
    			return true;
    		}else if(f.compareTo("loadmrendeles")==0){
    			loadmrendeles(httpServletResponse);	
    			return true;
    		}else if(f.compareTo("loadlabortul")==0){
    			return true;
    		}else if(f.compareTo("loadszemelytul")==0){
    			return true;
    		}else if(f.compareTo("loadanyagkisz")==0){
    			return true;
    		}else if("loadpartneremail".equals(f)){
    			return true;
    		}else if("loadpartnerphone".equals(f)){
    			return true;
    		}else if("loadagents".equals(f)){
    			return true;
    		}else if("loadarkarton".equals(f)){
    			return true;
    		}else if("loadanyagaz".equals(f)){
    			// Receives pht and f, but the handler only uses the response and a fresh
    			// connection.
    			loaadanyagaz(httpServletResponse,pht,f);	
    			return true;
    		}else if("repairpartner".equals(f)){
    			return true;
    		}else if("repairraktarkeszlet".equals(f)){
    			// The only name here that needs credentials. When checkpwd fails, this method
    			// still returns true, so doGet writes no error page and the response stays empty.
    			if (checkpwd(pht)) repairraktarkeszlet(httpServletResponse,pht,f);	
    			return true;
    		}
             
		// false tells doGet to try checkpwd and then done_functions.
		return false;
	}


	/**
	 * Rebuilds the sto_st_d snapshot table by inserting one aggregated stock set per day between
	 * two fixed days set in code. It writes each processed day to the response, then "ok". On any
	 * exception it logs, writes a fixed error line and returns false.
	 */
	private boolean repairraktarkeszlet(HttpServletResponse httpServletResponse, Hashtable pht, String f) {
		// Stays null if getWriter fails, because that IOException is swallowed just below.
		PrintWriter out =null;
		try {
			httpServletResponse.setContentType("text/html; charset=UTF-8");
			out = httpServletResponse.getWriter();
		} catch (IOException e1) {
		}
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			// The connection is taken by the id that createConnection returns and is released by
			// the same id at the end.
			Long CID=new Long(PC.createConnection());
			Connection c=PC.getConnection(CID);
			// The end day is read from this Calendar into now. Calendar.set months are zero-based,
			// and the time of day stays as getInstance left it.
			Calendar ca=Calendar.getInstance();
			ca.set(2017, 3, 20);
			Date now=ca.getTime();
			// A fresh Calendar holds the start day. This same ca is then advanced one day per loop
			// pass, so d always mirrors ca.
			ca=Calendar.getInstance();
			ca.set(2017, 0, 16);
			Date d=ca.getTime();
			// rebuild the daily stock snapshot for every day of the fixed range
			while(!now.before(d)){
				// A new parameter table is built each day. The session values are fixed, and only
				// stodate changes from one pass to the next.
				Hashtable ht=new Hashtable();
				ht.put("session_userid","1");
				ht.put("lang","hun");
				ht.put("session_schema","public");  
				ht.put("dateformat",		"YYYY.MM.DD");	
				ht.put("timeformat",		"YYYY.MM.DD HH24:MI:SS.US");	
				ht.put("session_sessionid","123456");
				ht.put("systemdate",DateTimeUtility.getSysDate("hun"));
				ht.put("newmoddate",DateTimeUtility.getSysDate("hun"));

				// The {stodate}, {dateformat} and {timeformat} placeholders in the SQL below name
				// keys of ht, and ht is passed to decoder together with the text.
				String stodate=DateTimeUtility.dateToString(d, "HUN");
				ht.put("stodate",	stodate);

				
				// A new executor is created each pass, but all passes share connection c.
				dbl_sqlexecute SQLE= new dbl_sqlexecute(c);
				
				// Autocommit is off, so each day's insert becomes its own transaction, committed
				// at the end of the pass. Days that finished before a later failure stay stored.
				c.setAutoCommit(false);
				// The inner query st takes valid non-packing item rows (iv=1, ipck<>1) together
				// with their header store and date. It prefers an offer price over the item price.
				// The packing row whose id equals the item's id_in is joined as pck. Only rows
				// dated at or before midnight of stodate are summed. Each
				// store/material/quality/price/free-field combination becomes one row, and
				// combinations with zero net are dropped by the having clause.
				SQLE.executeUpdate(dbl_sqltxt.decoder(
						  " INSERT INTO public.sto_st_d(\n" + 
						  "                        db, id_s, sn, ql_id_reg, ql, idc, net, pr, ie, ichk, sid_m, mn, \n" + 
						  "                        me, mcd, cmt, t1, t2, t3, t4, t5, n1, n2, n3, n4, n5, d1, d2, \n" + 
						  "                        d3, d4, d5, pck_ql_id_reg, pck_qr, pck_idc, pck_net, pck_pr, \n" + 
						  "                        pck_sid_m, pck_mn, pck_me, pck_mcd, pr_sid)" + 
						  "select to_timestamp('{stodate}','{dateformat}') as stodate,\n" + 
						  "            st.id_s as store_id,\n" + 
						  "            s_reg.hun as storename,\n" + 
						  "            st.ql_id_reg as qual_id,\n" + 
						  "            COALESCE(Q_REG.hun,'') as quality,\n" + 
						  "            COALESCE(st.idc,'') as matteridc,\n" + 
						  "            sum(st.net) as netto,\n" + 
						  "            ST.PR as prc_delivery_price,\n" + 
						  "            ST.IE as store_frm_status_isedit,\n" + 
						  "            ST.ichk as store_frm_status_ischeck,\n" + 
						  "            st.sid_m as matter_sid,\n" + 
						  "            m.n as mattername,\n" + 
						  "            m_reg.hun as mename,\n" + 
						  "            m.cd as mattercode,\n" + 
						  "            st.cmt as msg_note_hdr,\n" + 
						  "            ST.T1,\n" + 
						  "            ST.T2,ST.t3,ST.t4,st.t5,\n" + 
						  "            st.n1,st.n2,st.n3,st.n4,st.n5,\n" + 
						  "            st.d1,st.d2,st.d3,st.d4,st.d5,\n" + 
						  "            pck.ql_id_reg as packqual_id,\n" + 
						  "            COALESCE(pck_q_reg.hun,'') as packquality,\n" + 
						  "            COALESCE(pck.idc,'') as packidc,\n" + 
						  "            SUM(COALESCE(pck.net,0.00)) as packnetto,\n" + 
						  "            COALESCE(PCK.PR,0.00) as packprice,\n" + 
						  "            COALESCE(pck.sid_m,0) as pack_sid,\n" + 
						  "            COALESCE(pck_m.n,'') as packname,\n" + 
						  "            COALESCE(pck_me_reg.hun,'') as packme,\n" + 
						  "            COALESCE(pck_m.cd,'') as packmattercode,\n" + 
						  "            ST.PR_SID \n" + 
						  "            from (select mi.ql_id_reg,COALESCE(mi.idc,'') AS idc,mi.net,COALESCE(ssbt.nar,mi.pr) as pr,mi.sid_m,mi.id_in,mi.cmt,\n" + 
						  "                  COALESCE(mi.t1,'') as t1,CAST('' AS VARCHAR) as t2,COALESCE(mi.t3,'') as t3,CAST('' AS VARCHAR)  as t4,CAST('' AS VARCHAR)  as t5,\n" + 
						  "                  COALESCE(mi.n1,0.00) as n1,COALESCE(mi.n2,0.00) as n2,COALESCE(mi.n3,0.00) as n3,COALESCE(mi.n4,0.00) as n4,COALESCE(mi.n5,0.00) as n5,\n" + 
						  "                  mi.d1,mi.d2,mi.d3,mi.d4,mi.d5,mh.md,\n" + 
						  "                  mh.id_s,case when mh.ir=0 then mn.i else 0 end as ie,1 as ichk,pr_sid  \n" + 
						  "                  from sto_mi mi \n" + 
						  "                  join sto_mh mh on mh.id=mi.id_mh \n" + 
						  "                  join sto_mn mn on mh.id_mn=mn.id \n" + 
						  "                  left join ofi_c ofi on ofi.id_mi=mi.pr_sid\n" + 
						  "                  left join uma_ssbt ssbt on ofi.id_bi=ssbt.id \n" + 
						  "                  where mi.iv=1 and mi.ipck<>1) st\n" + 
						  "            join v_stk_matter_lst m on st.sid_m=m.sid\n" + 
						  "            join sto_s s on s.id=st.id_s\n" + 
						  "            join all_reg m_reg on m_reg.id=m.me\n" + 
						  "            join all_reg s_reg on s_reg.id=s.id_reg\n" + 
						  "            left join (select mi.*,mh.id_s from sto_mi mi join sto_mh mh on mh.id=mi.id_mh where mi.iv=1 and mi.ipck=1) pck on pck.id=st.id_in\n" + 
						  "            left join v_stk_matter_lst pck_m on pck_m.sid=pck.sid_m \n" + 
						  "            left join all_reg q_reg on q_reg.id=st.ql_id_reg\n" + 
						  "            left join all_reg pck_q_reg on pck_q_reg.id=pck.ql_id_reg\n" + 
						  "            left join all_reg pck_me_reg on pck_me_reg.id=pck_m.me\n" + 
						  "            where \n" + 
						  "             st.md<=to_timestamp('{stodate} 00:00:00','{timeformat}')\n" + 
						  "            group by st.id_s,s_reg.hun,st.ql_id_reg,Q_REG.hun,st.idc,\n" + 
						  "            ST.PR,ST.IE,ST.ichk,st.sid_m,m.n,m_reg.hun,m.cd,st.cmt,\n" + 
						  "            ST.T1,\n" + 
						  "            ST.T2,ST.t3,ST.t4,st.t5,\n" + 
						  "            st.n1,st.n2,st.n3,st.n4,st.n5,\n" + 
						  "            st.d1,st.d2,st.d3,st.d4,st.d5,\n" + 
						  "            pck.ql_id_reg,pck_q_reg.hun,\n" + 
						  "            pck.idc,PCK.PR,pck.sid_m,pck_m.n,pck_me_reg.hun,pck_m.cd,st.pr_sid\n" + 
						  "            having sum(st.net)<>0\n" + 
						  "            order by m_reg.hun,m.n",ht));
				// Commits only the current day's insert.
				c.commit();
				// One progress line per processed day, so the response shows how far the run got
				// before any failure.
				out.println(stodate+"<br>");
				// Moves ca forward and reads the new day into d. The loop continues while now is
				// not before d.
				ca.add(Calendar.DATE, 1);
				d=ca.getTime();
			}
			
			// Reached only when every day succeeded. An exception jumps straight to the catch.
			PC.closeConnection(CID);
			out.println("ok");
			
		} catch (Exception e) {
			log("repairraktarkeszlet",e);
			// Uses the writer obtained at the top, which is still null if getWriter failed.
			out.println("Hiba van!");
				return false;
		}
		return true;
	}


	/**
	 * Loads through bl_load_hcir_services2.loadanyagaz and writes its text. If the load throws,
	 * error text is appended to retval and still written, and the method returns false. If writing
	 * itself fails, only the log records it.
	 */
	private boolean loaadanyagaz(HttpServletResponse httpServletResponse, Hashtable pht, String f) {
		String retval = "";
		boolean bret=true;
		bl_load_hcir_services2 srv=new bl_load_hcir_services2();
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			try {
				Long CID=new Long(PC.createConnection());
				Connection c=PC.getConnection(CID);
				// The service receives only the connection. pht and f are not passed on.
				retval=srv.loadanyagaz(c);
				PC.closeConnection(CID);
			} catch (Exception e) {
				srv.log("belso loadlaboranyagtul error: ",e);
				// retval is still empty here when the load threw, so the response holds only this
				// error line.
				retval=retval+"BELSO HCIR ANYAG_AZ BETOLT ERROR: "+e.toString()+"\n";
				bret=false;
			}
			// Written after the inner try, so both the loaded text and the error text reach the
			// client.
			PrintWriter out = httpServletResponse.getWriter();
			out.println(retval);

		} catch (Exception e) {
			// Reached only when getWriter or getInstance throws. Nothing is written in that case.
			srv.log("loadlaboranyagtul error:",e);
			retval=retval+"HCHSZ HCIR ANYAG_AZ ERROR: "+e.toString()+"\n";
			bret=false;
		}
		return bret;
	}

	
	/**
	 * Fills ht with the initht defaults and then copies the request over them, calls
	 * bl_load_hcir_services.repairpartner and writes its lines. Returns false only when something
	 * throws.
	 */
	private boolean repairpartner(HttpServletResponse httpServletResponse, Hashtable pht, String f) {
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			Long CID=new Long(PC.createConnection());
			Connection c=PC.getConnection(CID);
			Hashtable ht=new Hashtable();
			initht(ht);
			// putAll runs after initht, so a request value overrides a default with the same key.
			// For example, lang=eng replaces the "hun" default.
			ht.putAll(pht);
			String msg = bl_load_hcir_services.repairpartner(c, ht, f);
			// A null result from the service is replaced by a fixed message, so split below always
			// has a string.
			if (msg==null){
				msg="Hiba tortent";
			}
			httpServletResponse.setContentType("text/html; charset=UTF-8");
			PC.closeConnection(CID);
			PrintWriter out = httpServletResponse.getWriter();
			// The result is re-emitted line by line, so the client receives the writer's line
			// separator instead of the service's "\n".
			String[] aStr=msg.split("\n");
			for (int i = 0; i < aStr.length; i++) {
				String sLine = aStr[i];
				out.println(sLine);
			}
			return true;
		} catch (Exception e) {
			this.log("repairpartner",e);
			return false;
		}
	}

	
	/**
	 * Same flow as repairpartner, calling bl_load_hcir_services.loadarkarton with the merged
	 * defaults and request values.
	 */
	private boolean loadarkarton(HttpServletResponse httpServletResponse, Hashtable pht, String f) {
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			Long CID=new Long(PC.createConnection());
			Connection c=PC.getConnection(CID);
			Hashtable ht=new Hashtable();
			initht(ht);
			ht.putAll(pht);
			String msg = bl_load_hcir_services.loadarkarton(c, ht, f);
			if (msg==null){
				msg="Hiba tortent";
			}
			httpServletResponse.setContentType("text/html; charset=UTF-8");
			PC.closeConnection(CID);
			PrintWriter out = httpServletResponse.getWriter();
			String[] aStr=msg.split("\n");
			for (int i = 0; i < aStr.length; i++) {
				String sLine = aStr[i];
				out.println(sLine);
			}
			return true;
		} catch (Exception e) {
			this.log("loadarkarton",e);
			return false;
		}
	}

	
	
	/**
	 * Same flow as repairpartner, calling bl_load_hcir_services.loadpartnerphone.
	 */
	private boolean loadpartnerphone(HttpServletResponse httpServletResponse, Hashtable pht, String f) {
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			Long CID=new Long(PC.createConnection());
			Connection c=PC.getConnection(CID);
			Hashtable ht=new Hashtable();
			initht(ht);
			ht.putAll(pht);
			String msg = bl_load_hcir_services.loadpartnerphone(c, ht, f);
			if (msg==null){
				msg="Hiba tortent";
			}
			httpServletResponse.setContentType("text/html; charset=UTF-8");
			PC.closeConnection(CID);
			PrintWriter out = httpServletResponse.getWriter();
			String[] aStr=msg.split("\n");
			for (int i = 0; i < aStr.length; i++) {
				String sLine = aStr[i];
				out.println(sLine);
			}
			return true;
		} catch (Exception e) {
			this.log("loadpartnerphone",e);
			return false;
		}
	}

	
	
	
	/**
	 * Passes only the initht defaults to loadanyagkisz; no request value reaches the service.
	 * Error text is appended and written as in loaadanyagaz.
	 */
	private boolean loadanyagkisz(HttpServletResponse httpServletResponse) {
		String retval = "";
		boolean bret=true;
		bl_load_hcir_services2 srv=new bl_load_hcir_services2();
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			try {
				Long CID=new Long(PC.createConnection());
				Connection c=PC.getConnection(CID);
				Hashtable ht=new Hashtable();
				initht(ht);
				
				retval=srv.loadanyagkisz(c,ht);
				PC.closeConnection(CID);
			} catch (Exception e) {
				srv.log("belso loadanyagkisz error: ",e);
				retval=retval+"BELSO loadanyagkisz BETOLT ERROR: "+e.toString()+"\n";
				bret=false;
			}
			PrintWriter out = httpServletResponse.getWriter();
			out.println(retval);

		} catch (Exception e) {
			srv.log("loadanyagkisz error:",e);
			retval=retval+"HCHSZ loadanyagkisz ERROR: "+e.toString()+"\n";
			bret=false;
		}
		return bret;
	}

	
	/**
	 * Calls loadszemelytul with the connection alone and writes either its text or the appended
	 * error line.
	 */
	private boolean loadszemelytul(HttpServletResponse httpServletResponse) {
		String retval = "";
		boolean bret=true;
		bl_load_hcir_services2 srv=new bl_load_hcir_services2();
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			try {
				Long CID=new Long(PC.createConnection());
				Connection c=PC.getConnection(CID);
				retval=srv.loadszemelytul(c);
				PC.closeConnection(CID);
			} catch (Exception e) {
				srv.log("belso loadszemelytul error: ",e);
				retval=retval+"BELSO loadszemelytul BETOLT ERROR: "+e.toString()+"\n";
				bret=false;
			}
			PrintWriter out = httpServletResponse.getWriter();
			out.println(retval);

		} catch (Exception e) {
			srv.log("loadlaboranyagtul error:",e);
			retval=retval+"HCHSZ loadszemelytul ERROR: "+e.toString()+"\n";
			bret=false;
		}
		return bret;
	}
	
	
	/**
	 * & is replaced first, so the & inside entities added later is not escaped again. For example,
	 * "<a&b>" becomes "&lt;a&amp;b&gt;".
	 */
	private static String escapeHtml(String s) {
		return s.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;").replace("'","&#39;");
	}
	
	/**
	 * Compares canonical paths, which resolves ".." and symlinks. A separator is appended to the
	 * base first, so a base of /x/tmp does not accept /x/tmpfoo/a as inside. The method throws
	 * IOException if either path cannot be resolved.
	 */
	private static boolean isInside(File base, File f) throws IOException {
		String b = base.getCanonicalPath();
		if (!b.endsWith(File.separator)) {
			b = b + File.separator;
		}
		return f.getCanonicalPath().startsWith(b);
	}
	
	/**
	 * Streams a file from letters/tmp as a PDF attachment and then deletes it. Any failure,
	 * including a docid that escapes the directory, ends with a log entry and no body.
	 */
	private void loadPdf(String sFileName, HttpServletResponse httpServletResponse) { 
	    try {
	    	// A missing init parameter makes dir null. The next line then throws, and the catch
	    	// logs it.
	    	String dir=this.getServletContext().getInitParameter("bejovoeszamladir");
	    	// The three lastIndexOf/substring pairs drop the last three path segments. For
	    	// example, /a/b/c/d/e becomes /a/b, and then /a/b/letters/tmp/. With a trailing slash,
	    	// /a/b/c/d/ also becomes /a/b. Fewer than three slashes makes substring(0,-1) throw.
	    	int index=dir.lastIndexOf("/");
			dir=dir.substring(0,index);
			index=dir.lastIndexOf("/");
			dir=dir.substring(0,index);
			index=dir.lastIndexOf("/");
			dir=dir.substring(0,index);
			dir=dir.concat("/letters/tmp/");
			File f = new File(dir+sFileName);
			log("dir="+f);
			// Rejects any docid that resolves outside the tmp directory, such as one containing
			// ../. Nothing is written and the response stays empty.
			if (!isInside(new File(dir), f)) {
				log("invalid docid: "+sFileName);
				return;
			}
	      FileInputStream fis = new FileInputStream(f);

	      // settings
	      httpServletResponse.setContentType("application/pdf");
	      
	      // The raw docid is used as the attachment file name.
	      httpServletResponse.setHeader("Content-Disposition", "attachment;filename="+sFileName);

	      // print pdf
	      PrintWriter out = httpServletResponse.getWriter();
	      // Reads exactly f.length() values, one read() per pass, and hands each to the writer as
	      // a single character.
	      long l=f.length();
	      for(long i=0;i < l;i++){
	        out.write(fis.read());
	      }
	      fis.close();
	      fis=null;
	      System.gc();
	      // The file is removed after delivery, so a repeated request for the same docid hits
	      // FileNotFoundException, which is only logged.
	      f.delete();
	      
	    } catch (Exception e) {
	      log("loadPdf error", e);
	    }
	   
	}  
	
	/**
	 * Same directory derivation and containment check as loadPdf. It sends the file as UTF-8 HTML
	 * text and then deletes it.
	 */
	private void loadHtml(String sFileName, HttpServletResponse httpServletResponse) { 
	    try {
	    	String dir=this.getServletContext().getInitParameter("bejovoeszamladir");
	    	int index=dir.lastIndexOf("/");
			dir=dir.substring(0,index);
			index=dir.lastIndexOf("/");
			dir=dir.substring(0,index);
			index=dir.lastIndexOf("/");
			dir=dir.substring(0,index);
			dir=dir.concat("/letters/tmp/");
			File f = new File(dir+sFileName);
			log("dir="+f);
			if (!isInside(new File(dir), f)) {
				log("invalid docid: "+sFileName);
				return;
			}
	      FileInputStream fis = new FileInputStream(f);
	      httpServletResponse.setContentType("text/html; charset=UTF-8");
	      PrintWriter out = httpServletResponse.getWriter();
	      // The file is decoded explicitly as UTF-8, matching the charset declared on the
	      // response.
	      BufferedReader in = new BufferedReader(new InputStreamReader(fis, "UTF8"));
          String str;
          // readLine drops each line terminator and println adds the writer's own, so line endings
          // may change but the text does not.
          while ((str = in.readLine()) != null) {
          	out.println(str);
          }
          in.close();
	      // Deleted after sending, like the PDF in tmp, so each generated page can be fetched
	      // once.
	      f.delete();
	    } catch (Exception e) {
	      log("loadHtml error", e);
	    }
	   
	}  
	
	
	/**
	 * Same derivation as loadPdf but under letters/email/. It sends no Content-Disposition header
	 * and does not delete the file, so the same docid can be fetched repeatedly.
	 */
	private void loadEmailPdf(String sFileName, HttpServletResponse httpServletResponse) { 
	    try {
	    	String dir=this.getServletContext().getInitParameter("bejovoeszamladir");
	    	int index=dir.lastIndexOf("/");
			dir=dir.substring(0,index);
			index=dir.lastIndexOf("/");
			dir=dir.substring(0,index);
			index=dir.lastIndexOf("/");
			dir=dir.substring(0,index);
			dir=dir.concat("/letters/email/");
			File f = new File(dir+sFileName);
			log("dir="+f);
			if (!isInside(new File(dir), f)) {
				log("invalid docid: "+sFileName);
				return;
			}
	      FileInputStream fis = new FileInputStream(f);

	      // settings
	      httpServletResponse.setContentType("application/pdf");

	      // print pdf
	      PrintWriter out = httpServletResponse.getWriter();
	      // Same per-value copy loop as loadPdf, bounded by the file length taken before reading.
	      long l=f.length();
	      for(long i=0;i < l;i++){
	        out.write(fis.read());
	      }
	      fis.close();
	      
	    } catch (Exception e) {
	      log("loadPdf error", e);
	    }
	   
	}  
	
	/**
	 * Takes docid from pht itself and serves from letters/gyl/. Like loadEmailPdf, it keeps the
	 * file and sends no attachment header.
	 */
	private void loadGylapPdf(HttpServletResponse httpServletResponse,Hashtable pht) { 
	    try {
	    	
	    	String sFileName=(String) pht.get("docid");
	    	
	    	String dir=this.getServletContext().getInitParameter("bejovoeszamladir");
	    	int index=dir.lastIndexOf("/");
			dir=dir.substring(0,index);
			index=dir.lastIndexOf("/");
			dir=dir.substring(0,index);
			index=dir.lastIndexOf("/");
			dir=dir.substring(0,index);
			dir=dir.concat("/letters/gyl/");
			File f = new File(dir+sFileName);
			log("dir="+f);
			if (!isInside(new File(dir), f)) {
				log("invalid docid: "+sFileName);
				return;
			}
	      FileInputStream fis = new FileInputStream(f);

	      // settings
	      httpServletResponse.setContentType("application/pdf");

	      // print pdf
	      PrintWriter out = httpServletResponse.getWriter();
	      // Copies f.length() values one at a time, as in the other PDF handlers.
	      long l=f.length();
	      for(long i=0;i < l;i++){
	        out.write(fis.read());
	      }
	      fis.close();
	      
	    } catch (Exception e) {
	      log("loadGylapPdf error", e);
	    }
	   
	}
	 
	
	/**
	 * Splits the uploaded data on "##" and passes the fields to loadszolgiszamla. It writes "0"
	 * when the service reports success and "1" when it reports failure or throws. When type or
	 * data is null, it returns false and writes nothing.
	 */
	private boolean szolexupload(String startflag,String type,String data,HttpServletResponse httpServletResponse){
		boolean retval=false;	
		bl_loadszolgi_services srv=new bl_loadszolgi_services();
		// The counter is incremented before validation, so rejected uploads still advance the
		// shared count.
		szolgicount++;
		// writefile receives data before the null check below, so it also sees null input.
		srv.writefile(data);
		try{
			if (type==null||data==null)return false;
			
			// Any negative limit makes split keep trailing empty fields without capping the count,
			// so -33 and -17 give the same array. For example, "a##b####" yields a, b, "", "".
			String[] st=data.split("##",type.compareTo("H")==0?-33:-17);
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			try {
				Long CID=new Long(PC.createConnection());
				Connection c=PC.getConnection(CID);
				// szolgicount is read after this request's increment, but other requests may have
				// changed it in between.
				retval=srv.loadszolgiszamla(c,startflag,type, st,szolgicount);
				PC.closeConnection(CID);
			} catch (Exception e) {
				srv.log("belso szolexupload error: ",e);
			}
			PrintWriter out = httpServletResponse.getWriter();
			// The service result is reduced to a single digit: "0" for true, "1" for false. The
			// caller is expected to parse that digit.
			out.println(retval?"0":"1");
			
		}catch(Exception e){
			srv.log("szolexupload error:",e);
		}
		return retval;
	}
	
	/**
	 * Identical to szolexupload except that the fields go to loadszolgiszamlatmp. It shares the
	 * same counter and the same "0"/"1" reply.
	 */
	private boolean szolex_nyitoupload(String startflag,String type,String data,HttpServletResponse httpServletResponse){
		boolean retval=false;	
		bl_loadszolgi_services srv=new bl_loadszolgi_services();
		szolgicount++;
		srv.writefile(data);
		try{
			if (type==null||data==null)return false;
			
			String[] st=data.split("##",type.compareTo("H")==0?-33:-17);
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			try {
				Long CID=new Long(PC.createConnection());
				Connection c=PC.getConnection(CID);
				retval=srv.loadszolgiszamlatmp(c,startflag,type, st,szolgicount);
				PC.closeConnection(CID);
			} catch (Exception e) {
				srv.log("belso szolex_nyitoupload error: ",e);
			}
			PrintWriter out = httpServletResponse.getWriter();
			out.println(retval?"0":"1");
			
		}catch(Exception e){
			srv.log("szolex_nyitoupload error:",e);
		}
		return retval;
	}
	
	
	/**
	 * Runs loadszamla_from_szolex and both writes and returns its text. When the service throws,
	 * the text stays empty and an empty line is written.
	 */
	private String szolextest(HttpServletResponse httpServletResponse){
		bl_loadszolgi_services srv=new bl_loadszolgi_services();
		String retval="";
		try{
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			try {
				Long CID=new Long(PC.createConnection());
				Connection c=PC.getConnection(CID);
				retval=srv.loadszamla_from_szolex(c);
				PC.closeConnection(CID);
			} catch (Exception e) {
				srv.log("belso szolexteszt error: ",e);
			}
			PrintWriter out = httpServletResponse.getWriter();
			out.println(retval);
			
		}catch(Exception e){
			srv.log("szolextest error:",e);
		}
		return retval;
	}
	
	
	/**
	 * Builds the same fixed session table as the stock rebuild and calls lezar_szamlak. It writes
	 * the service text, or appended error text when the call throws.
	 */
	private boolean szolexlezar(HttpServletResponse httpServletResponse){
		String retval = "";
		boolean bret=true;
		bl_loadszolgi_services srv=new bl_loadszolgi_services();
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			try {
				Long CID=new Long(PC.createConnection());
				Connection c=PC.getConnection(CID);
				Hashtable ht=new Hashtable();
				// Fixed session values are used because no user session is involved on this
				// password-free path.
				ht.put("session_userid","1");
				ht.put("lang","hun");
				ht.put("session_schema","public");  
				ht.put("dateformat",		"YYYY.MM.DD");	
				ht.put("timeformat",		"YYYY.MM.DD HH24:MI:SS.US");	
				ht.put("session_sessionid","123456");
				ht.put("systemdate",DateTimeUtility.getSysDate("hun"));
				ht.put("newmoddate",DateTimeUtility.getSysDate("hun"));
				retval=srv.lezar_szamlak(c,ht);
				PC.closeConnection(CID);
			} catch (Exception e) {
				srv.log("belso szolexlezar error: ",e);
				retval=retval+"LEZAR SZAMLAK ERROR: "+e.toString()+"\n";
				bret=false;
			}
			PrintWriter out = httpServletResponse.getWriter();

			out.println(retval);
		} catch (Exception e) {
			srv.log("szolexlezar error:",e);
			retval=retval+"LEZAR SZAMLAK ERROR: "+e.toString()+"\n";
			bret=false;
		}
		return bret;
	}

	/**
	 * Calls loadreceptura with only the connection and writes its text. Failures add an error line
	 * and make the method return false.
	 */
	private boolean loadreceptura(HttpServletResponse httpServletResponse) {
		String retval = "";
		boolean bret=true;
		bl_load_hcir_services srv=new bl_load_hcir_services();
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			try {
				Long CID=new Long(PC.createConnection());
				Connection c=PC.getConnection(CID);
				retval=srv.loadreceptura(c);
				PC.closeConnection(CID);
			} catch (Exception e) {
				srv.log("belso loadreceptura error: ",e);
				retval=retval+"LEZAR SZAMLAK ERROR: "+e.toString()+"\n";
				bret=false;
			}
			PrintWriter out = httpServletResponse.getWriter();

			out.println(retval);

		} catch (Exception e) {
			srv.log("loadreceptura error:",e);
			retval=retval+"RECEPTURA BETOLT ERROR: "+e.toString()+"\n";
			bret=false;
		}
		return bret;
	}

	/**
	 * Same flow, calling bl_load_hcir_services.loadhchsz.
	 */
	private boolean loadhchsz(HttpServletResponse httpServletResponse) {
		String retval = "";
		boolean bret=true;
		bl_load_hcir_services srv=new bl_load_hcir_services();
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			try {
				Long CID=new Long(PC.createConnection());
				Connection c=PC.getConnection(CID);
				retval=srv.loadhchsz(c);
				PC.closeConnection(CID);
			} catch (Exception e) {
				srv.log("belso loadhchsz error: ",e);
				retval=retval+"BELSO HCHSZ BETOLT ERROR: "+e.toString()+"\n";
				bret=false;
			}
			PrintWriter out = httpServletResponse.getWriter();

			out.println(retval);

		} catch (Exception e) {
			srv.log("loadhchsz error:",e);
			retval=retval+"HCHSZ BETOLT ERROR: "+e.toString()+"\n";
			bret=false;
		}
		return bret;
	}

	/**
	 * Reached from the "loadmrendeles" name. It logs a marker line, runs loadmegrendeles on a
	 * fresh connection and writes the result or the error line.
	 */
	private boolean loadmrendeles(HttpServletResponse httpServletResponse) {
		String retval = "";
		boolean bret=true;
		bl_load_hcir_services srv=new bl_load_hcir_services();
		try {
			log("InfoServlet: loadmrendeles***************************************************");
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			try {
				Long CID=new Long(PC.createConnection());
				Connection c=PC.getConnection(CID);
				retval=srv.loadmegrendeles(c);
				PC.closeConnection(CID);
			} catch (Exception e) {
				srv.log("belso loadhchsz error: ",e);
				retval=retval+"BELSO MEGRENDELES BETOLT ERROR: "+e.toString()+"\n";
				bret=false;
			}
			PrintWriter out = httpServletResponse.getWriter();

			out.println(retval);

		} catch (Exception e) {
			srv.log("loadmrendeles error:",e);
			retval=retval+"MEGRENDELES BETOLT ERROR: "+e.toString()+"\n";
			bret=false;
		}
		return bret;
	}

	/**
	 * Same flow, using bl_load_hcir_services2.loadlaboranyagtul.
	 */
	private boolean loadlabortul(HttpServletResponse httpServletResponse) {
		String retval = "";
		boolean bret=true;
		bl_load_hcir_services2 srv=new bl_load_hcir_services2();
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			try {
				Long CID=new Long(PC.createConnection());
				Connection c=PC.getConnection(CID);
				retval=srv.loadlaboranyagtul(c);
				PC.closeConnection(CID);
			} catch (Exception e) {
				srv.log("belso loadlaboranyagtul error: ",e);
				retval=retval+"BELSO LABORANYAGTUL BETOLT ERROR: "+e.toString()+"\n";
				bret=false;
			}
			PrintWriter out = httpServletResponse.getWriter();
			out.println(retval);

		} catch (Exception e) {
			srv.log("loadlaboranyagtul error:",e);
			retval=retval+"HCHSZ LABORANYAGTUL ERROR: "+e.toString()+"\n";
			bret=false;
		}
		return bret;
	}
	
	
	

    /**
     * A sessionid, when present, decides alone through PS.check_SID, even if u and p are also
     * sent. Otherwise the user name and the transformed password are checked by bl_login against
     * the database. Any exception, including a missing u or p, yields false.
     */
    private boolean checkpwd(Hashtable pht) {
    	try{
    		if (pht.containsKey("sessionid")){
    			String sessionid=pht.get("sessionid").toString();
        		return PS.check_SID(sessionid);
        	}
        	String u=pht.get("u").toString();
        	String p=pht.get("p").toString();
            // The password is transformed by Tools.make_sha1 before comparison, so check_u_p
            // receives the transformed value, not the plain text.
            p = Tools.make_sha1(p);
            prov_Connection PC=prov_Connection.getInstance(getServletContext());
    		Long CID=new Long(PC.createConnection());   		
    		Connection c=PC.getConnection(CID);
    		// pht is also handed to check_u_p, and the connection is closed after the answer is
    		// read.
    		boolean b=(new bl_login()).check_u_p(c,u, p, pht);
    		PC.closeConnection(CID);
        	return b;
    	}catch(Exception e){
    		log("chkpwd",e);
    		return false;
    	}
	
	}
	
    
    
    
    /**
     * Same decision order as checkpwd, but the password is read from the "s" parameter instead of
     * "p".
     */
    private boolean checkpwd_nosha1(Hashtable pht) {
    	try{
    		if (pht.containsKey("sessionid")){
    			String sessionid=pht.get("sessionid").toString();
        		return PS.check_SID(sessionid);
        	}
        	String u=pht.get("u").toString();
        	// the password is passed on as given, without hashing
        	String p=pht.get("s").toString();
            prov_Connection PC=prov_Connection.getInstance(getServletContext());
    		Long CID=new Long(PC.createConnection());   		
    		Connection c=PC.getConnection(CID);
    		boolean b=(new bl_login()).check_u_p(c,u, p, pht);
    		PC.closeConnection(CID);
        	return b;
    	}catch(Exception e){
    		log("chkpwd",e);
    		return false;
    	}
	
	}
    
    
    
    /**
     * Dispatches the names that need credentials. Several names share one handler, and that
     * handler branches on f again. An unknown name writes nothing.
     */
    private void done_functions(HttpServletResponse httpServletResponse, Hashtable pht) {
    	String f=pht.get("function").toString();
    	if ("login".equals(f)){
        	login(httpServletResponse,pht,f);
        	return;
        }
    	else if ("robexinfo".equals(f)){
        	// The result is discarded, but a missing "u" makes toString throw here. doGet's catch
        	// then logs it and gen_robexinfo is never called.
        	pht.get("u").toString();
        	gen_robexinfo(httpServletResponse,pht);
        	return;
        }else if ("robexegyenleg".equals(f)){
        	gen_robexegyenleg(httpServletResponse,pht);
        	return;
        }
    	else if ("megrforg".equals(f)){
        	gen_megrforg(httpServletResponse,pht);
        	return;
        }
    	else if ("megrforg_top10".equals(f)){
        	gen_megrforg_top10(httpServletResponse,pht);
        	return;
        }else if ("billforg".equals(f)){
        	gen_billforg(httpServletResponse,pht);
        	return;
        }
    	else if ("billforg_top10".equals(f)){
        	gen_billforg_top10(httpServletResponse,pht);
        	return;
        }
    	else if ("contr1".equals(f)){
        	// contr1 and contr2 both go to gen_controlling1, which passes f on to the report
        	// service to tell them apart.
        	gen_controlling1(httpServletResponse,pht,f);
        	return;
        }
    	else if ("contr2".equals(f)){
        	gen_controlling1(httpServletResponse,pht,f);
        	return;
        }
    	else if ("kintlevo".equals(f)){
        	// All four kintlevo/tartozas names go to gen_kintlevo, which picks the plain or top10
        	// report from funcname.
        	gen_kintlevo(httpServletResponse,pht,f);
        	return;
        }
    	else if ("kintlevo_top10".equals(f)){
        	gen_kintlevo(httpServletResponse,pht,f);
        	return;
        }else if ("tartozas".equals(f)){
        	gen_kintlevo(httpServletResponse,pht,f);
        	log ("FUNCTION1="+f);
        	return;
        }
    	else if ("tartozas_top10".equals(f)){
        	gen_kintlevo(httpServletResponse,pht,f);
        	return;
        }
    	else if ("kontrolling".equals(f)){
        	kontrolling(httpServletResponse,pht,f);
        	return;
        }else if ("kontrmut".equals(f)){
        	kontrmut(httpServletResponse,pht,f);
        	return;
        }else if ("megrengedely2".equals(f)){
        	// megrengedely2 through megrengedely6 share one handler, and the exact name is
        	// forwarded to the service.
        	megrengedely(httpServletResponse,pht,f);
        	return;
        }else if ("megrengedely3".equals(f)){
        	megrengedely(httpServletResponse,pht,f);
        	return;
        }else if ("megrengedely4".equals(f)){
        	megrengedely(httpServletResponse,pht,f);
        	return;
        }else if ("megrengedely5".equals(f)){
        	megrengedely(httpServletResponse,pht,f);
        	return;
        }else if ("megrengedely6".equals(f)){
        	megrengedely(httpServletResponse,pht,f);
        	return;
        }else if (f != null && f.startsWith("utonlevolista")){
        	megrengedely(httpServletResponse,pht,f);
        	return;
        }
    	
	}

    
    

	/**
	 * Builds the connection tables, releases the connection they opened and runs checkpwd again.
	 * The result is not used and nothing is written to the response.
	 */
	private void login(HttpServletResponse httpServletResponse, Hashtable pht, String f) {

        // getInitForConn opens a connection and stores its id under "CID" before doing anything
        // else.
        Hashtable initht=this.getInitForConn(pht);
        if (initht.get("CID")!=null){
        	try {
        		// Closes the connection by the stored id. The Connection object kept under "c" in
        		// the table is not used afterwards.
        		prov_Connection.getInstance(getServletContext()).closeConnection((Long)initht.get("CID"));
        	} catch (Exception e) {
        		log("login",e);
        	}
        }
        checkpwd(pht);
	}
	
	
	/**
	 * Unlike the other loaders, it fills ht only from the request, with no initht defaults, and
	 * calls loadagents. Failures are only logged and nothing is written.
	 */
	private void loadagents(HttpServletResponse httpServletResponse, Hashtable pht, String f) {
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			Long CID=new Long(PC.createConnection());
			Connection c=PC.getConnection(CID);
			Hashtable ht=new Hashtable();
			ht.putAll(pht);
			String msg = bl_load_hcir_services.loadagents(c, ht, f);
			if (msg==null){
				msg="Hiba tortent";
			}
			httpServletResponse.setContentType("text/html; charset=UTF-8");
			PC.closeConnection(CID);
			PrintWriter out = httpServletResponse.getWriter();
			String[] aStr=msg.split("\n");
			for (int i = 0; i < aStr.length; i++) {
				String sLine = aStr[i];
				out.println(sLine);
			}
		} catch (Exception e) {
			this.log("loadpartneremail",e);
		}
	}
	

	/**
	 * Fills ht with the initht defaults, lets request values override them, and writes the
	 * loadpartneremail result line by line.
	 */
	private void loadpartneremail(HttpServletResponse httpServletResponse, Hashtable pht, String f) {
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			Long CID=new Long(PC.createConnection());
			Connection c=PC.getConnection(CID);
			Hashtable ht=new Hashtable();
			initht(ht);
			ht.putAll(pht);
			String msg = bl_load_hcir_services.loadpartneremail(c, ht, f);
			if (msg==null){
				msg="Hiba tortent";
			}
			httpServletResponse.setContentType("text/html; charset=UTF-8");
			PC.closeConnection(CID);
			PrintWriter out = httpServletResponse.getWriter();
			String[] aStr=msg.split("\n");
			for (int i = 0; i < aStr.length; i++) {
				String sLine = aStr[i];
				out.println(sLine);
			}
		} catch (Exception e) {
			this.log("loadpartneremail",e);
		}
	}


	/**
	 * Adds fixed session values for the password-free loaders. lang is always "hun", so the
	 * chained conditionals always pick YYYY.MM.DD and YYYY.MM.DD HH24:MI:SS.US.
	 */
	private void initht(Hashtable ht) {
		String lang="hun";
		ht.put("lang",lang);
		ht.put("session_schema",		"public");
		ht.put("session_userid", 		"23");
		ht.put("session_sessionid",		"session_sessionid");			
		// systemdate is formatted for the chosen language, and the same value is stored as
		// newmoddate.
		String      systemdate          =DateTimeUtility.getSysDate(0, 0, 0,lang);
		ht.put("systemdate",			systemdate);
		ht.put("newmoddate",			systemdate);
		ht.put("dateformat",		lang.compareTo("hun")==0?"YYYY.MM.DD":lang.compareTo("eng")==0?"DD/MM/YYYY":"DD.MM.YYYY");	
		ht.put("timeformat",		lang.compareTo("hun")==0?"YYYY.MM.DD HH24:MI:SS.US":lang.compareTo("eng")==0?"DD/MM/YYYY HH24:MI:SS.US":"DD.MM.YYYY HH24:MI:SS.US");	
	}


	/**
	 * Passes the request values unchanged to one of two android_services calls, chosen by the
	 * function name, and writes the result line by line.
	 */
	private void megrengedely(HttpServletResponse httpServletResponse, Hashtable pht, String f) {
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			Long CID=new Long(PC.createConnection());
			Connection c=PC.getConnection(CID);
			Hashtable ht=new Hashtable();
			ht.putAll(pht);
			// Names that begin with utonlevolista go to utonlevolista. megrengedely2 through
			// megrengedely6 go to megrendeles_engedely with f, so the service can tell them apart.
			String msg = f.startsWith("utonlevolista") ? android_services.utonlevolista(c, ht, f) : android_services.megrendeles_engedely(c, ht, f);
			if (msg==null){
				msg="Hiba tortent";
			}
			httpServletResponse.setContentType("text/html; charset=UTF-8");
			PC.closeConnection(CID);
			PrintWriter out = httpServletResponse.getWriter();
			String[] aStr=msg.split("\n");
			for (int i = 0; i < aStr.length; i++) {
				String sLine = aStr[i];
				out.println(sLine);
			}
		} catch (Exception e) {
			this.log("megrengedely",e);
		}
	}


	/**
	 * Sends the request values to kontrolling_mutatolista and writes its lines. A null result is
	 * replaced by the fixed fallback message.
	 */
	private void kontrmut(HttpServletResponse httpServletResponse, Hashtable pht, String f) {
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			Long CID=new Long(PC.createConnection());
			Connection c=PC.getConnection(CID);
			Hashtable ht=new Hashtable();
			ht.putAll(pht);
			String msg = android_services.kontrolling_mutatolista(c, ht);
			if (msg==null){
				msg="Hiba tortent";
			}
			httpServletResponse.setContentType("text/html; charset=UTF-8");
			PC.closeConnection(CID);
			PrintWriter out = httpServletResponse.getWriter();
			String[] aStr=msg.split("\n");
			for (int i = 0; i < aStr.length; i++) {
				String sLine = aStr[i];
				out.println(sLine);
			}
		} catch (Exception e) {
			this.log("kontrmut",e);
		}
	}


	/**
	 * Builds the service table from the request, adds "type" and "mutato_id", and passes the
	 * offset as a separate int argument.
	 */
	private void kontrolling(HttpServletResponse httpServletResponse, Hashtable pht, String funcname) {
		try{
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			Long CID=new Long(PC.createConnection());
			Connection c=PC.getConnection(CID);
			Hashtable ht=new Hashtable();
			ht.putAll(pht);
			int eltolas=0;
			if (pht.get("c")!=null){
				// The c parameter is negated. For example, c=2 gives an offset of -2. A
				// non-numeric c throws NumberFormatException, which the catch only logs.
				Integer iEltolas=new Integer((String)pht.get("c")).intValue()*-1;
				eltolas = iEltolas;
			}
			String msg = null;
			ht.put("type", "mobil");
			// A missing "m" puts null into the Hashtable, which throws. The catch logs it and no
			// output is written.
			ht.put("mutato_id", (String)pht.get("m"));
			msg = android_services.kontrolling(c, ht, eltolas);
			if (msg==null){
				msg="Hiba tortent";
			}
			httpServletResponse.setContentType("text/html; charset=UTF-8");
			PC.closeConnection(CID);
			PrintWriter out = httpServletResponse.getWriter();
			String[] aStr=msg.split("\n");
			for (int i = 0; i < aStr.length; i++) {
				String sLine = aStr[i];
				out.println(sLine);
			}
		} catch (Exception e) {
			this.log("kontrolling",e);
		}
	}


	/**
	 * Resolves the language, adds fixed session and format values and the negated offset, and then
	 * picks the plain or top10 receivable report from funcname.
	 */
	private void gen_kintlevo(HttpServletResponse httpServletResponse, Hashtable pht, String funcname) {
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			Long CID=new Long(PC.createConnection());
			Connection c=PC.getConnection(CID);
			
			Hashtable ht=new Hashtable();
			ht.putAll(pht);
			String lang="hun";
	        // The lang parameter is lowercased into ht only. The local lang, which drives the date
	        // formats below, stays "hun" unless "l" changes it.
	        if (pht.get("lang")==null)
	        	ht.put("lang", lang);
	        else
	        	ht.put("lang",((String)pht.get("lang")).toLowerCase());
			// A two-letter "l" overrides lang. hu, ro, ua, de and en map to hun, rom, ukr, ger and
			// eng. Any other code leaves both values as they were.
			if (pht.get("l")!= null){
				if ( ((String) pht.get("l")).compareTo("hu")==0  ) {
					ht.put("lang", "hun");
				}
				if ( ((String) pht.get("l")).compareTo("ro")==0  ) {
					lang="rom";
					ht.put("lang", "rom");
				}
				if ( ((String) pht.get("l")).compareTo("ua")==0  ) {
					lang="ukr";
					ht.put("lang", "ukr");
				}
				if ( ((String) pht.get("l")).compareTo("de")==0  ) {
					lang="ger";
					ht.put("lang", "ger");
				}
				if ( ((String) pht.get("l")).compareTo("en")==0  ) {
					lang="eng";
					ht.put("lang", "eng");
				}
			}
			
			ht.put("session_schema",		"public");
			ht.put("session_userid", 		"23");
			ht.put("session_sessionid",		"session_sessionid");			
			String      systemdate          =DateTimeUtility.getSysDate(0, 0, 0,lang);
			ht.put("systemdate",			systemdate);
			ht.put("newmoddate",			systemdate);
			// The formats come from the local lang. With l=en the dateformat is DD/MM/YYYY, with
			// l=de it is DD.MM.YYYY, and with no l it is YYYY.MM.DD.
			ht.put("dateformat",		lang.compareTo("hun")==0?"YYYY.MM.DD":lang.compareTo("eng")==0?"DD/MM/YYYY":"DD.MM.YYYY");	
			ht.put("timeformat",		lang.compareTo("hun")==0?"YYYY.MM.DD HH24:MI:SS.US":lang.compareTo("eng")==0?"DD/MM/YYYY HH24:MI:SS.US":"DD.MM.YYYY HH24:MI:SS.US");	
			// "eltolas" is always set: the negated c when c is given, otherwise 0. For example,
			// c=3 stores -3.
			if (pht.get("c")!=null){
				Integer iEltolas=new Integer((String)pht.get("c")).intValue()*-1;
				ht.put("eltolas", iEltolas);
			}else{
				ht.put("eltolas", new Integer("0"));
			}	
			String msg=null;
			ht.put("type", "mobil");
			// kintlevo and tartozas share get_kintlevoseg, and the two top10 names share
			// get_kintlevoseg_top10. funcname is passed through so the service can tell them
			// apart.
			if (funcname.compareTo("kintlevo")==0){
				msg = jelentes_services.get_kintlevoseg(c, ht, funcname);
			}else if (funcname.compareTo("kintlevo_top10")==0){
				msg = jelentes_services.get_kintlevoseg_top10(c, ht, funcname);
			}else if (funcname.compareTo("tartozas")==0){
				msg = jelentes_services.get_kintlevoseg(c, ht, funcname);
			}else if (funcname.compareTo("tartozas_top10")==0){
				msg = jelentes_services.get_kintlevoseg_top10(c, ht, funcname);
			}
			if (msg==null){
				msg="Hiba tortent";
			}
			httpServletResponse.setContentType("text/html; charset=UTF-8");
			PC.closeConnection(CID);
			PrintWriter out = httpServletResponse.getWriter();
			String[] aStr=msg.split("\n");
			for (int i = 0; i < aStr.length; i++) {
				String sLine = aStr[i];
				out.println(sLine);
			}
		} catch (Exception e) {
			this.log("gen_billforg",e);
		}
	}

	/**
	 * Uses the same language, format and offset setup as gen_kintlevo, then asks stat_szamlak for
	 * the report named by funcname, either contr1 or contr2.
	 */
	private void gen_controlling1(HttpServletResponse httpServletResponse, Hashtable pht,String funcname) {
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			Long CID=new Long(PC.createConnection());
			Connection c=PC.getConnection(CID);
			new sh_services();
			
			Hashtable ht=new Hashtable();
			ht.putAll(pht);
			String lang="hun";
	        if (pht.get("lang")==null)
	        	ht.put("lang", lang);
	        else
	        	ht.put("lang",((String)pht.get("lang")).toLowerCase());
			if (pht.get("l")!= null){
				if ( ((String) pht.get("l")).compareTo("hu")==0  ) {
					ht.put("lang", "hun");
				}
				if ( ((String) pht.get("l")).compareTo("ro")==0  ) {
					lang="rom";
					ht.put("lang", "rom");
				}
				if ( ((String) pht.get("l")).compareTo("ua")==0  ) {
					lang="ukr";
					ht.put("lang", "ukr");
				}
				if ( ((String) pht.get("l")).compareTo("de")==0  ) {
					lang="ger";
					ht.put("lang", "ger");
				}
				if ( ((String) pht.get("l")).compareTo("en")==0  ) {
					lang="eng";
					ht.put("lang", "eng");
				}
			}
			
			ht.put("session_schema",		"public");
			ht.put("session_userid", 		"23");
			ht.put("session_sessionid",		"session_sessionid");			
			String      systemdate          =DateTimeUtility.getSysDate(0, 0, 0,lang);
			ht.put("systemdate",			systemdate);
			ht.put("newmoddate",			systemdate);
			ht.put("dateformat",		lang.compareTo("hun")==0?"YYYY.MM.DD":lang.compareTo("eng")==0?"DD/MM/YYYY":"DD.MM.YYYY");	
			ht.put("timeformat",		lang.compareTo("hun")==0?"YYYY.MM.DD HH24:MI:SS.US":lang.compareTo("eng")==0?"DD/MM/YYYY HH24:MI:SS.US":"DD.MM.YYYY HH24:MI:SS.US");	
			if (pht.get("c")!=null){
				Integer iEltolas=new Integer((String)pht.get("c")).intValue()*-1;
				ht.put("eltolas", iEltolas);
			}else{
				ht.put("eltolas", new Integer("0"));
			}	
			ht.put("type", "mobil");
			// funcname is the only thing that distinguishes the contr1 and contr2 results.
			String msg=jelentes_services.stat_szamlak(c, ht, funcname);
			if (msg==null){
				msg="Hiba tortent";
			}
			httpServletResponse.setContentType("text/html; charset=UTF-8");
			PC.closeConnection(CID);
			PrintWriter out = httpServletResponse.getWriter();
			String[] aStr=msg.split("\n");
			for (int i = 0; i < aStr.length; i++) {
				String sLine = aStr[i];
				out.println(sLine);
			}
		} catch (Exception e) {
			this.log("gen_billforg",e);
		}
	}

	
	
	/**
	 * Same setup as gen_kintlevo, ending in jelentes_services.get_billlista_top10.
	 */
	private void gen_billforg_top10(HttpServletResponse httpServletResponse, Hashtable pht) {
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			Long CID=new Long(PC.createConnection());
			Connection c=PC.getConnection(CID);
			new sh_services();
			
			Hashtable ht=new Hashtable();
			ht.putAll(pht);
			String lang="hun";
	        if (pht.get("lang")==null)
	        	ht.put("lang", lang);
	        else
	        	ht.put("lang",((String)pht.get("lang")).toLowerCase());
			if (pht.get("l")!= null){
				if ( ((String) pht.get("l")).compareTo("hu")==0  ) {
					ht.put("lang", "hun");
				}
				if ( ((String) pht.get("l")).compareTo("ro")==0  ) {
					lang="rom";
					ht.put("lang", "rom");
				}
				if ( ((String) pht.get("l")).compareTo("ua")==0  ) {
					lang="ukr";
					ht.put("lang", "ukr");
				}
				if ( ((String) pht.get("l")).compareTo("de")==0  ) {
					lang="ger";
					ht.put("lang", "ger");
				}
				if ( ((String) pht.get("l")).compareTo("en")==0  ) {
					lang="eng";
					ht.put("lang", "eng");
				}
			}
			
			ht.put("session_schema",		"public");
			ht.put("session_userid", 		"23");
			ht.put("session_sessionid",		"session_sessionid");			
			String      systemdate          =DateTimeUtility.getSysDate(0, 0, 0,lang);
			ht.put("systemdate",			systemdate);
			ht.put("newmoddate",			systemdate);
			ht.put("dateformat",		lang.compareTo("hun")==0?"YYYY.MM.DD":lang.compareTo("eng")==0?"DD/MM/YYYY":"DD.MM.YYYY");	
			ht.put("timeformat",		lang.compareTo("hun")==0?"YYYY.MM.DD HH24:MI:SS.US":lang.compareTo("eng")==0?"DD/MM/YYYY HH24:MI:SS.US":"DD.MM.YYYY HH24:MI:SS.US");	
			if (pht.get("c")!=null){
				Integer iEltolas=new Integer((String)pht.get("c")).intValue()*-1;
				ht.put("eltolas", iEltolas);
			}else{
				ht.put("eltolas", new Integer("0"));
			}	
			ht.put("type", "mobil");
			String msg = jelentes_services.get_billlista_top10(c, ht);
			if (msg==null){
				msg="Hiba tortent";
			}
			httpServletResponse.setContentType("text/html; charset=UTF-8");
			PC.closeConnection(CID);
			PrintWriter out = httpServletResponse.getWriter();
			String[] aStr=msg.split("\n");
			for (int i = 0; i < aStr.length; i++) {
				String sLine = aStr[i];
				out.println(sLine);
			}
		} catch (Exception e) {
			this.log("gen_billforg",e);
		}
	}
	
	
	/**
	 * Same setup as gen_kintlevo, ending in jelentes_services.get_billlista.
	 */
	private void gen_billforg(HttpServletResponse httpServletResponse, Hashtable pht) {
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			Long CID=new Long(PC.createConnection());
			Connection c=PC.getConnection(CID);
			new sh_services();
			
			Hashtable ht=new Hashtable();
			ht.putAll(pht);
			String lang="hun";
	        if (pht.get("lang")==null)
	        	ht.put("lang", lang);
	        else
	        	ht.put("lang",((String)pht.get("lang")).toLowerCase());
			if (pht.get("l")!= null){
				if ( ((String) pht.get("l")).compareTo("hu")==0  ) {
					ht.put("lang", "hun");
				}
				if ( ((String) pht.get("l")).compareTo("ro")==0  ) {
					lang="rom";
					ht.put("lang", "rom");
				}
				if ( ((String) pht.get("l")).compareTo("ua")==0  ) {
					lang="ukr";
					ht.put("lang", "ukr");
				}
				if ( ((String) pht.get("l")).compareTo("de")==0  ) {
					lang="ger";
					ht.put("lang", "ger");
				}
				if ( ((String) pht.get("l")).compareTo("en")==0  ) {
					lang="eng";
					ht.put("lang", "eng");
				}
			}
			
			ht.put("session_schema",		"public");
			ht.put("session_userid", 		"23");
			ht.put("session_sessionid",		"session_sessionid");			
			String      systemdate          =DateTimeUtility.getSysDate(0, 0, 0,lang);
			ht.put("systemdate",			systemdate);
			ht.put("newmoddate",			systemdate);
			ht.put("dateformat",		lang.compareTo("hun")==0?"YYYY.MM.DD":lang.compareTo("eng")==0?"DD/MM/YYYY":"DD.MM.YYYY");	
			ht.put("timeformat",		lang.compareTo("hun")==0?"YYYY.MM.DD HH24:MI:SS.US":lang.compareTo("eng")==0?"DD/MM/YYYY HH24:MI:SS.US":"DD.MM.YYYY HH24:MI:SS.US");	
			if (pht.get("c")!=null){
				Integer iEltolas=new Integer((String)pht.get("c")).intValue()*-1;
				ht.put("eltolas", iEltolas);
			}else{
				ht.put("eltolas", new Integer("0"));
			}	
			ht.put("type", "mobil");
			String msg = jelentes_services.get_billlista(c, ht);
			if (msg==null){
				msg="Hiba tortent";
			}
			httpServletResponse.setContentType("text/html; charset=UTF-8");
			PC.closeConnection(CID);
			PrintWriter out = httpServletResponse.getWriter();
			String[] aStr=msg.split("\n");
			for (int i = 0; i < aStr.length; i++) {
				String sLine = aStr[i];
				out.println(sLine);
			}
		} catch (Exception e) {
			this.log("gen_billforg",e);
		}
	}
	
	
	
	/**
	 * Same setup as gen_kintlevo, ending in jelentes_services.get_uma_forglista2.
	 */
	private void gen_megrforg(HttpServletResponse httpServletResponse, Hashtable pht) {
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			Long CID=new Long(PC.createConnection());
			Connection c=PC.getConnection(CID);
			new sh_services();
			
			Hashtable ht=new Hashtable();
			ht.putAll(pht);
			String lang="hun";
	        if (pht.get("lang")==null)
	        	ht.put("lang", lang);
	        else
	        	ht.put("lang",((String)pht.get("lang")).toLowerCase());
			if (pht.get("l")!= null){
				if ( ((String) pht.get("l")).compareTo("hu")==0  ) {
					ht.put("lang", "hun");
				}
				if ( ((String) pht.get("l")).compareTo("ro")==0  ) {
					lang="rom";
					ht.put("lang", "rom");
				}
				if ( ((String) pht.get("l")).compareTo("ua")==0  ) {
					lang="ukr";
					ht.put("lang", "ukr");
				}
				if ( ((String) pht.get("l")).compareTo("de")==0  ) {
					lang="ger";
					ht.put("lang", "ger");
				}
				if ( ((String) pht.get("l")).compareTo("en")==0  ) {
					lang="eng";
					ht.put("lang", "eng");
				}
			}
			
			ht.put("session_schema",		"public");
			ht.put("session_userid", 		"23");
			ht.put("session_sessionid",		"session_sessionid");			
			String      systemdate          =DateTimeUtility.getSysDate(0, 0, 0,lang);
			ht.put("systemdate",			systemdate);
			ht.put("newmoddate",			systemdate);
			ht.put("dateformat",		lang.compareTo("hun")==0?"YYYY.MM.DD":lang.compareTo("eng")==0?"DD/MM/YYYY":"DD.MM.YYYY");	
			ht.put("timeformat",		lang.compareTo("hun")==0?"YYYY.MM.DD HH24:MI:SS.US":lang.compareTo("eng")==0?"DD/MM/YYYY HH24:MI:SS.US":"DD.MM.YYYY HH24:MI:SS.US");	
			if (pht.get("c")!=null){
				Integer iEltolas=new Integer((String)pht.get("c")).intValue()*-1;
				ht.put("eltolas", iEltolas);
			}else{
				ht.put("eltolas", new Integer("0"));
			}	
			ht.put("type", "mobil");
			String msg = jelentes_services.get_uma_forglista2(c, ht);
			if (msg==null){
				msg="Hiba tortent";
			}
			httpServletResponse.setContentType("text/html; charset=UTF-8");
			PC.closeConnection(CID);
			PrintWriter out = httpServletResponse.getWriter();
			String[] aStr=msg.split("\n");
			for (int i = 0; i < aStr.length; i++) {
				String sLine = aStr[i];
				out.println(sLine);
			}
		} catch (Exception e) {
			this.log("gen_megrforg",e);
		}
	}
	
	
	/**
	 * Same setup as gen_kintlevo. Here the report method is called on a new jelentes_services
	 * instance, not through the class.
	 */
	private void gen_megrforg_top10(HttpServletResponse httpServletResponse, Hashtable pht) {
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			Long CID=new Long(PC.createConnection());
			Connection c=PC.getConnection(CID);
			new sh_services();
			
			Hashtable ht=new Hashtable();
			ht.putAll(pht);
			String lang="hun";
	        if (pht.get("lang")==null)
	        	ht.put("lang", lang);
	        else
	        	ht.put("lang",((String)pht.get("lang")).toLowerCase());
			if (pht.get("l")!= null){
				if ( ((String) pht.get("l")).compareTo("hu")==0  ) {
					ht.put("lang", "hun");
				}
				if ( ((String) pht.get("l")).compareTo("ro")==0  ) {
					lang="rom";
					ht.put("lang", "rom");
				}
				if ( ((String) pht.get("l")).compareTo("ua")==0  ) {
					lang="ukr";
					ht.put("lang", "ukr");
				}
				if ( ((String) pht.get("l")).compareTo("de")==0  ) {
					lang="ger";
					ht.put("lang", "ger");
				}
				if ( ((String) pht.get("l")).compareTo("en")==0  ) {
					lang="eng";
					ht.put("lang", "eng");
				}
			}
			
			ht.put("session_schema",		"public");
			ht.put("session_userid", 		"23");
			ht.put("session_sessionid",		"session_sessionid");			
			String      systemdate          =DateTimeUtility.getSysDate(0, 0, 0,lang);
			ht.put("systemdate",			systemdate);
			ht.put("newmoddate",			systemdate);
			ht.put("dateformat",		lang.compareTo("hun")==0?"YYYY.MM.DD":lang.compareTo("eng")==0?"DD/MM/YYYY":"DD.MM.YYYY");	
			ht.put("timeformat",		lang.compareTo("hun")==0?"YYYY.MM.DD HH24:MI:SS.US":lang.compareTo("eng")==0?"DD/MM/YYYY HH24:MI:SS.US":"DD.MM.YYYY HH24:MI:SS.US");	
			if (pht.get("c")!=null){
				Integer iEltolas=new Integer((String)pht.get("c")).intValue()*-1;
				ht.put("eltolas", iEltolas);
			}else{
				ht.put("eltolas", new Integer("0"));
			}	
			ht.put("type", "mobil");
			String msg = (new jelentes_services()).get_uma_forglista_top10(c, ht);
			if (msg==null){
				msg="Hiba tortent";
			}
			httpServletResponse.setContentType("text/html; charset=UTF-8");
			PC.closeConnection(CID);
			PrintWriter out = httpServletResponse.getWriter();
			String[] aStr=msg.split("\n");
			for (int i = 0; i < aStr.length; i++) {
				String sLine = aStr[i];
				out.println(sLine);
			}
		} catch (Exception e) {
			this.log("gen_megrforg",e);
		}
	}

	
	
	/**
	 * Fills the template egyenlegkozlo_vegleges.html, located through getRealPath, via sh_services
	 * and writes the result line by line.
	 */
	private void gen_robexegyenleg(HttpServletResponse httpServletResponse, Hashtable pht) {
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			Long CID=new Long(PC.createConnection());
			Connection c=PC.getConnection(CID);
			sh_services srv=new sh_services();
			
			Hashtable ht=new Hashtable();
			ht.putAll(pht);
			// The local lang is never changed in this method, so the formats below are always the
			// hun ones, whatever lang the request sends.
			String lang="hun";
	        if (pht.get("lang")==null)
	        	ht.put("lang", lang);
	        else
	        	ht.put("lang",((String)pht.get("lang")).toLowerCase());
			ht.put("session_schema",		"public");
			ht.put("dateformat",		lang.compareTo("hun")==0?"YYYY.MM.DD":"DD.MM.YYYY");	
			ht.put("timeformat",		lang.compareTo("hun")==0?"YYYY.MM.DD HH24:MI:SS.US":"DD.MM.YYYY HH24:MI:SS.US");	
			// A null result would make split throw. The catch logs it and nothing is written.
			String str=srv.get_egyenlegkozlo(c,ht,getServletContext().getRealPath("/egyenlegkozlo_vegleges.html"));
			httpServletResponse.setContentType("text/html; charset=UTF-8");
			PC.closeConnection(CID);
			PrintWriter out = httpServletResponse.getWriter();
			String[] aStr=str.split("\n");
			for (int i = 0; i < aStr.length; i++) {
				String sLine = aStr[i];
				out.println(sLine);
			}
		} catch (Exception e) {
			this.log("gen_robexegyenleg",e);
		}
	}
	
	/**
	 * Builds a fresh table that holds no request values, fixes lang to hun, and renders the
	 * customer page for user u.
	 */
	private void gen_robexinfo(HttpServletResponse httpServletResponse, Hashtable pht) {
		try {
			prov_Connection PC=prov_Connection.getInstance(getServletContext());
			Long CID=new Long(PC.createConnection());
			Connection c=PC.getConnection(CID);
			sh_services srv=new sh_services();
			
			Hashtable ht=new Hashtable();
			String lang="hun";
	        ht.put("lang", lang);
			ht.put("session_schema",		"public");
			ht.put("dateformat",		lang.compareTo("hun")==0?"YYYY.MM.DD":"DD/MM/YYYY");	
			ht.put("timeformat",		lang.compareTo("hun")==0?"YYYY.MM.DD HH24:MI:SS.US":"DD/MM/YYYY HH24:MI:SS.US");	
			String username=(String) pht.get("u");
			// The base path passed to the service is the context path plus "/". For example, a
			// context path of /app gives /app/.
			String str=srv.getCustomerHtmlStr(c,ht,getServletContext().getContextPath()+"/",username);
			httpServletResponse.setContentType("text/html; charset=UTF-8");
			PC.closeConnection(CID);
			PrintWriter out = httpServletResponse.getWriter();
			String[] aStr=str.split("\n");
			for (int i = 0; i < aStr.length; i++) {
				String sLine = aStr[i];
				out.println(sLine);
			}
		} catch (Exception e) {
			this.log("gen_robexinfo",e);
		}
	}

	
	
	/**
	 * Writes a diagnostic page with session and connection provider figures, all ServletContext
	 * attributes, PSE statistics and every request header. It uses the same thread and PSE
	 * bracketing as doGet.
	 */
	protected void olddoGet(HttpServletRequest httpServletRequest,                                 
            HttpServletResponse httpServletResponse)
			throws ServletException, IOException {
    	int num=threadin();
    	PSE.runservlet(getServletName(),num);
    	prov_Connection PC=prov_Connection.getInstance(getServletContext());
    	try{
            httpServletResponse.setContentType("text/html");
            
            PrintWriter out = httpServletResponse.getWriter();
            out.println("<html>");
            out.println("<head>");
            out.println("<title>Hello World!</title>");
            out.println("</head>");
            out.println("<body>");
            out.println("<h1>"+"Session provider status:"+"</h1>");
            out.println("keylen = "+PS.getkeyinfo()+"<br>");
            out.println("session db_number = "+PS.getSession_counter());
            out.println("<br>"+PS.getInfo());
            out.println("<h1>"+"Connection provider status:"+"</h1>");
            out.println("connection db_number = "+PC.getConnection_counter());
            out.println("connection index = "+PC.getConnection_index());
            out.println("connection url = "+PC.getUrl());
            out.println("connection maxconndb = "+PC.getMaxconndb());
            out.println("<h1>"+"ServletContext attributes:"+"</h1>");
            // Lists every context attribute with its toString value, one per line.
            for (Enumeration e = this.getServletContext().getAttributeNames(); e.hasMoreElements(); ) {
                String key = (String) e.nextElement();
                Object val = this.getServletContext().getAttribute(key);
                out.println(key + " = " + val+"<br>");
            }     
            out.println("<h1>"+"WebApp stat:"+"</h1>");
            out.println("<br>"+PSE.getInfo());
            out.println("<h1>"+"Request header:"+"</h1>");
            // Lists each header name with its first value only.
            for (Enumeration e = httpServletRequest.getHeaderNames(); e.hasMoreElements(); ) {
                String key = (String) e.nextElement();
                Object val = httpServletRequest.getHeader(key);
                out.println(key + " = " + val+"<br>");
            }                       
            out.println("</body>");
            out.println("</html>");
        }catch(IOException e){
    		log("infoservlet",e);
    	}
    	PSE.runoutservlet(getServletName(),num);
    	threadout();
    }
    
    
	   /**
	    * Opens a connection and returns a table with "CID" (the connection id), "c" (the
	    * Connection), "ht" (parameters with session, format and offset values) and "langht" (the
	    * language table or an empty one). The caller must close the connection by CID.
	    */
	   public Hashtable getInitForConn(Hashtable pht){
	    	QueryResponse qr=new QueryResponse();
	    	Hashtable retht=new Hashtable();
	    	try{
		    	prov_Connection PC=prov_Connection.getInstance(this.getServletContext());
                Long CID=new Long(PC.createConnection());  
                Connection ownconnection=PC.getConnection(CID);
                // CID is stored before any other step, so even when a later step throws, the
                // caller can still close the connection.
                retht.put("CID", CID);
                Hashtable ht=new Hashtable();
                String lang=(String) pht.get("lang");
                String language=(String) pht.get("language");
                // An explicit lang wins. Otherwise a two-letter "language" is mapped (en to eng,
                // sk to slk, and so on), and with neither parameter the default is hun. An
                // unlisted code leaves lang null, the compareTo below then throws, and the
                // returned table holds only CID.
                if (lang==null){
                  if (language!=null){
                    if (language.equals("en")) lang="eng";
                    else if (language.equals("hu")) lang="hun";
                    else if (language.equals("ro")) lang="rom";
                    else if (language.equals("ua")) lang="ukr";
                    else if (language.equals("de")) lang="ger";
                    else if (language.equals("sk")) lang="slk";
                  }else lang="hun";
                  ht.put("lang", lang);
                }
                // pht is copied after the lang entry, so a request lang keeps its own value.
                // session_schema and session_userid are set afterwards and always replace any
                // request value.
                ht.putAll(pht);
                ht.put("session_schema","public");
                ht.put("session_userid", 		"23");
                // A session id sent with the request is kept, and only a missing one gets the
                // placeholder.
                if (ht.get("session_sessionid")==null) ht.put("session_sessionid","session_sessionid");		
	 String systemdate=DateTimeUtility.getSysDate(0, 0, 0,lang);
				ht.put("systemdate",systemdate);
				ht.put("newmoddate",systemdate);
				ht.put("dateformat",lang.compareTo("hun")==0?"YYYY.MM.DD":lang.compareTo("eng")==0?"DD/MM/YYYY":"DD.MM.YYYY");
				ht.put("timeformat",lang.compareTo("hun")==0?"YYYY.MM.DD HH24:MI:SS.US":lang.compareTo("eng")==0?"DD/MM/YYYY HH24:MI:SS.US":"DD.MM.YYYY HH24:MI:SS.US");	
				
				// The offset is the negated c value, or 0 when c is absent. For example, c=1
				// stores -1.
				String strEltolas=(String)pht.get("c");
				if (strEltolas!=null){
					Integer iEltolas=new Integer(strEltolas).intValue()*-1;
					ht.put("eltolas", iEltolas);
				}else{
					ht.put("eltolas", new Integer("0"));
				}
				Hashtable langht;		
				// A null response or a null table from getlangtable gives an empty langht, so
				// callers always find a Hashtable under that key.
				qr=(new bl_login()).getlangtable(ownconnection, ht);
				if (qr!=null&&qr.getHt()!=null){
					langht=qr.getHt();
				}else langht=new Hashtable();
				retht.put("langht", langht);
				retht.put("ht", ht);
				retht.put("c", ownconnection);
	    	}catch(Exception e){}
	    	return retht;
	    }
	    
	
}
