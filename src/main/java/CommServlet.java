/*
 * Dispatches client requests to business methods chosen by function name. init loads a table from
 * LayerParams that maps each function name to a class name and a method name. doPost parses the
 * request and checks the session and the run permission. done then adds session values to the
 * parameter table and invokes the mapped method by reflection with the session's database
 * connection. The resulting QueryResponse is written back, the session is marked out and usage
 * statistics are recorded, with threadin/threadout and PSE.runservlet/runoutservlet bracketing
 * each request.
 */
import teltavel.CM;
import teltavel.LayerParams;
import teltavel.bl_login;

import datastore.DateTimeUtility;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utilities.QueryRequest;
import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;
import utilities.prov_Session;

/**
 * Kliens/server kommunikaciot megvalosito servlet.
 */
public class CommServlet extends BaseServlet {
    
    /**
     * Maps function names to CM entries whose classname and methodname fields select the handler;
     * done reads it on every request.
     */
    Hashtable switchParams;
    private ServletContext sc;

    public void init() throws ServletException {
	super.init();

	this.sc=getServletContext();
	dlog(5,"initializing "+this.getServletName());
	switchParams=new Hashtable();
	// Must run before any request is served, since done looks up each function name in this table.
	loadSwitchParams();
    }

    public void destroy() {
	dlog(5,"destroying "+this.getServletName());
	super.destroy();
    }

    protected
    void
    doGet(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	throws ServletException, IOException {

	doPost(httpServletRequest, httpServletResponse);
    }

    /**
     * Synchronized, so requests through this servlet instance run one at a time.
     */
    protected
    synchronized
    void
    doPost(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	throws ServletException, IOException {

	QueryResponse r = null;
	QueryRequest qr=null;
	// The number from threadin is passed to both runservlet and runoutservlet so that this
	// request's entry and exit can be matched; the early return below calls both before leaving.
	int num=threadin();
	try{
	    PSE.runservlet(this.getServletName(),num);
	    dlog(6,"called CommServlet doPost");
	}catch(Exception e0) {
	    this.log("doPost err: ",e0);
	}
	try {
	    try {
		qr = this.doInput(httpServletRequest);
		// a null keres itt hibat dob, es a hibaagba kerul
		if(!(qr.getSessionId()==null)) { }
	    } catch (Exception e) {
		this.log("DoPost error",e);
		this.doError(httpServletResponse);
		PSE.runoutservlet(this.getServletName(),num);
		threadout();
		return;
	    }

	    // A non-null string from checkSID is the rejection message; it becomes a status 1 reply
	    // and the function is not run.
	    String s=PS.checkSID(qr.getSessionId(),qr.getFunctionName());
	    if(s != null) {
		r = new QueryResponse();
		r.setStatus("1");
		r.setMsg(s);
	    } else if(!PSE.may(qr)) {
		r = this.mayrun(qr);
		// Stores the request's Host header in a static field of prov_Logger.
		prov_Logger.h = httpServletRequest.getHeader("host");
		if(r.isSuccess()) {
		    r=this.done(qr);
		}
	    }
	} catch(Exception ex) {
	    this.err("doGet",ex);
	    if(r==null) {
		r = new QueryResponse();

	    }
	    // Status 3 marks an unexpected exception; an existing response keeps its other fields.
	    r.setStatus("3");
	}
	// When a session id is present, the session is marked out and doStat2 records the call
	// together with the query time read from the session.
	if(!(qr.getSessionId()==null)) {
	    PS.sessionout(qr.getSessionId());
	    long qtime=  PS.getsessionqtime(qr.getSessionId());
	    bl_login As= new bl_login();
	    As.doStat2(PS.getConnection(qr.getSessionId()), qr.getFunctionName(), PS.getuseridstr(qr.getSessionId()),qr.getSessionId(),PS.getlang(qr.getSessionId()),qtime);
	}

	this.doOutput(httpServletResponse,r);
	// Expired sessions are purged after each reply is written.
	PS.killexpiredsessions();
	PSE.runoutservlet(this.getServletName(),num);
	threadout();
    }

    private
    void
    doError(HttpServletResponse httpServletResponse) 
    {

	try {
	    this.log("doError");

	    httpServletResponse.setContentType("text/html");



	    PrintWriter out = httpServletResponse.getWriter();



	    out.println("<html><head><title>Error report!</title></head><body><h1>Input error!</h1></body></html>");
	}
	 catch(IOException e) { this.err("doError",e); }
    }

    private
    QueryResponse
    done(QueryRequest qr) {
	
	QueryResponse r = null;
	Hashtable paramsTable = null;
	String functionName=null;
	try {
	    
	    functionName = qr.getFunctionName();
	    if (functionName == null) { throw new Exception("no_funcname_error"); }

	    bl_login As= new bl_login();
	    As.doStat(PS.getConnection(qr.getSessionId()), functionName, PS.getuseridstr(qr.getSessionId()),qr.getSessionId(),PS.getlang(qr.getSessionId()));
	    
	    // Session values are added under fixed keys such as session_userid, lang and timeformat,
	    // so every handler receives them alongside the client's parameters; Hashtable.put replaces
	    // any client value stored under the same key.
	    paramsTable = qr.getParameters();	    
	    if (paramsTable == null) { throw new Exception("no_paramstable_error"); }

	    paramsTable.put("session_userid",prov_Session.getInstance(null).getuseridstr(qr.getSessionId()));
	    paramsTable.put("session_sessionid",qr.getSessionId());
	    paramsTable.put("session_schema",PSE.getschema_name());
	    paramsTable.put("lang",prov_Session.getInstance(null).getlang(qr.getSessionId()));
	    String timeformat=null;
	    timeformat=prov_Session.getInstance(null).gettimeformat(qr.getSessionId());
	    paramsTable.put("timeformat",timeformat);
	    // listtimeformat keeps the first 18 characters of the session time format; a shorter
	    // format throws, and the catch below turns that into the no_such_function reply.
	    paramsTable.put("listtimeformat",timeformat.substring(0,18));
	    paramsTable.put("dateformat",prov_Session.getInstance(null).getdateformat(qr.getSessionId()));
	    paramsTable.put("javadateformat",prov_Session.getInstance(null).getjavadateformat(qr.getSessionId()));
	    paramsTable.put("datedelimiter",prov_Session.getInstance(null).getdatedelimiter(qr.getSessionId()));
	    paramsTable.put("langtitle",prov_Session.getInstance(null).getlangtitle(qr.getSessionId()));
	    paramsTable.put("sessioncounter",String.valueOf(PS.getSession_counter()));
	    
	    
	    String systemdate = DateTimeUtility.getSysTime((String)paramsTable.get("lang"));
	    
	    // When DateTimeUtility returns no time, handlers receive the literal NOW.
	    if ( systemdate == null) {
	    	systemdate = new String("NOW");
	    }
	    
	    paramsTable.put("systemdate", systemdate);

	    if(prov_Servlet.sqldebug) {
		this.log("CommServlet functionName: "+functionName);
	    }

	    // An unmapped function name gives a null CM, so the next line throws and the catch answers
	    // no_such_function.
	    CM cm = (CM)switchParams.get(functionName);
	    Class groupClass = Class.forName(cm.classname);
	    Constructor groupClassConstructor = groupClass.getConstructor(null);

	    Class[] methodParams = new Class[] 
	    {Class.forName("java.sql.Connection"),Class.forName("java.util.Hashtable")};
	    Method method = groupClass.getMethod(cm.methodname, methodParams);

	    // A new handler instance is built through its public no-argument constructor on every
	    // call; the target method must take (Connection, Hashtable) and return a QueryResponse.
	    r = (QueryResponse)method.invoke(groupClassConstructor.newInstance(null),PS.getConnection(qr.getSessionId()), paramsTable);

	    if(prov_Servlet.sqldebug) {
		if(r==null) { this.log("CommServlet status: qr is null");}
		else		this.log("CommServlet status"+r.getStatus());
	    }
	} catch(Exception e) {

	    this.log("CommServlet error: functionname="+functionName,e);
	    // Any failure while preparing or invoking, including an exception thrown inside the
	    // handler and wrapped by Method.invoke, yields success false, status 1 and
	    // no_such_function.
	    r = new QueryResponse();
	    r.setSuccess(false);
	    r.setStatus("1");
	    r.setMsg("no_such_function");
	}
	return r;
    }

    private
    QueryResponse
    mayrun(QueryRequest qr) {

	// Asks bl_login.doRuncheck whether the session's user may run the requested function; doPost
	// goes on to done only when the returned response reports success.
	String userid = prov_Session.getInstance(null).getuseridstr(qr.getSessionId());
	bl_login As= new bl_login();

	return As.doRuncheck(PS.getConnection(qr.getSessionId()), userid, qr.getFunctionName());

    }

    /**
     * Beolvassa a classok es metodusok neveit.
     */
    private void loadSwitchParams() {
    	// Replaces the table with the one built by LayerParams.
    	switchParams=new LayerParams().getSwitchParams();
    }
}
