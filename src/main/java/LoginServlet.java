/*
 * Handles the session lifecycle requests: login starts a session, logout stops one and langinfo
 * returns language information, each delegated to PS. doPost parses the request and answers
 * unreadable or null input with an HTML error page. Otherwise it sends the response built by done.
 * Every path through doPost, including the early error returns, is bracketed by threadin/threadout
 * and PSE.runservlet/runoutservlet.
 */
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utilities.QueryRequest;
import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Ez a servlet a kliens inicializalasat megvalosito parameterek osszegyujtese utan keszit egy
 * session-t.
 */
public class LoginServlet extends BaseServlet {


    static prov_Logger sc = null;

    public void init() throws ServletException {
	super.init();
	dlog(5,"initializing name="+this.getServletName());
    }

    public void destroy() {
	super.destroy();
	dlog(5,"destroying name="+this.getServletName());
	// PS.end runs when this servlet is destroyed, after the base class has done its own cleanup.
	PS.end();
    }

    protected void doGet(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	throws ServletException, IOException {
	dlog(6,"called doGet -> doPost");
	doPost(httpServletRequest, httpServletResponse);
    }

    protected void doPost(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	throws ServletException, IOException {

	QueryResponse r = null;
	QueryRequest qr=null;
	int num=threadin();
	dlog(6,"called LoginServlet doPost");
	prov_Logger.log("called LoginServlet doPost");
	PSE.runservlet(this.getServletName(),num);
	try {
	    try {
		qr = this.doInput(httpServletRequest);
	    } catch (Exception e) {

		prov_Logger.log("error",e);
		this.doError(httpServletResponse);
		PSE.runoutservlet(this.getServletName(),num);
		threadout();
		return;
	    }
	    // A null request gets the same HTML error page as input that fails to parse.
	    if(qr==null) {
		prov_Logger.log("error qr=null");
		this.doError(httpServletResponse);
		PSE.runoutservlet(this.getServletName(),num);
		threadout();
		return;
	    }

	    r=this.done(qr);

	} catch(Exception ex) {
	    prov_Logger.log("doGet",ex);

	    if(r==null) {
		r = new QueryResponse();
	    }
	    // Status 3 marks an exception raised outside done, which catches its own errors.
	    r.setStatus("3");
	}

	this.doOutput(httpServletResponse,r);
	PSE.runoutservlet(this.getServletName(),num);
	threadout();
    }

    private
    void
    doError(HttpServletResponse httpServletResponse) {
	try {
	    this.log("doError");

	    httpServletResponse.setContentType("text/html");



	    PrintWriter out = httpServletResponse.getWriter();



	    out.println("<html>");
	    out.println("<head>");

	    out.println("<title>Hello World!</title>");

	    out.println("</head>");
	    out.println("<body>");
	    
	    out.println("<h1>Input error!</h1>");
	    
	    out.println("</body>");
	    out.println("</html>");
	}
	 catch(IOException e) { this.err("doError",e); }
    }

    private
    QueryResponse
    done(QueryRequest qr) {

	QueryResponse r = null;
	String funcname=null;
	try {

	    funcname = qr.getFunctionName();

	    if (funcname == null)
		throw new Exception("no_funcname");

	    dlog(6,"funcname="+funcname);

	    // Function names are matched case-insensitively, so LOGIN and login both start a session.
	    if(funcname.equalsIgnoreCase("login")) { 
		// The current session counter is added to the login parameters before startsession
		// receives them.
		qr.getParameters().put("sessioncounter",String.valueOf(PS.getSession_counter()));
		r = PS.startsession(qr.getParameters()); 
	    }
	    else if(funcname.equalsIgnoreCase("logout")) { 
		r = PS.stopsession(qr.getSessionId()); 
	    }
	    else if (funcname.equalsIgnoreCase("langinfo")) {
		r = PS.langinfo();
	    }
	    else {
		r = new QueryResponse();
		// Unknown function names get status 4 with the no_such_function message.
		r.setStatus("4");
		r.setMsg("no_such_function");
	    }
	} catch(Exception e) {
	    this.err("done error",e);
	    // A missing function name or any exception from PS gives status 0 with the exception's
	    // message, for example no_funcname.
	    r = new QueryResponse();
	    r.setMsg(e.getMessage());
	    r.setStatus("0");
	}
	return r;
    }
}
