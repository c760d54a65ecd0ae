/*
 * Handles admin requests whose body carries a serialized QueryRequest. doGet copies every request
 * parameter into the servlet context and, when an objectdata parameter is present, reads the
 * request object through the shared REQUEST_CLASSES filter. For the szolex_load function it loads
 * each row of the alldata vector through bl_loadszolgi_services, then runs loadszamla_from_szolex
 * and lezar_szamlak on the same connection, and returns a summary QueryResponse through doOutput.
 * Without objectdata it writes an HTML error page.
 */
import teltavel.bl_loadszolgi_services;

import datastore.DateTimeUtility;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utilities.QueryRequest;
import utilities.QueryResponse;
import utilities.prov_Connection;
import utilities.prov_Logger;
import utilities.prov_Servlet;

/**
 * Admin funkciokat kezelo servlet.
 */
public class AdminServlet extends BaseServlet {

    static prov_Logger sc = null;

    public
    void
    init()
	throws ServletException {
	
	// super.init must run first because it sets PSE and PS, which doGet uses, and dlog reads the
	// loglevel context attribute.
	super.init();
	dlog(5,"initializing "+this.getServletName());
    }

    public
    void
    destroy() {
	super.destroy();
	dlog(5,"destroying "+this.getServletName());
    }

    protected
    void
    doPost(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	throws ServletException, IOException {
	
	doGet(httpServletRequest, httpServletResponse);
    }

    protected
    void
    doGet(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	throws ServletException, IOException {

	// The counter value from threadin is passed to both runservlet and runoutservlet so the start
	// and end records of this call match.
	int num=threadin();
	PSE.runservlet(this.getServletName(),num);
	boolean objectdata=false;
	Enumeration e = httpServletRequest.getParameterNames();
	while(e.hasMoreElements()) {
	    String key= (String)e.nextElement();
	    String val= (String)httpServletRequest.getParameter(key);
	    // Each parameter is stored in the servlet context, which every request and servlet of the
	    // application shares, so a value set here is what later dlog calls read as loglevel;
	    // sqldebug switches a static flag in prov_Servlet.
	    this.getServletContext().setAttribute(key,val);
	    if(key.equals("sqldebug")) { prov_Servlet.sqldebug = val.equals("true"); }
	    if(key.equals("objectdata")) { objectdata=true; }
	}
	if(objectdata) {
	    ObjectInputStream ois = new ObjectInputStream(httpServletRequest.getInputStream());
	    ois.setObjectInputFilter(REQUEST_CLASSES);
	    try {
		QueryRequest qr = (QueryRequest)ois.readObject();
		String functionName = qr.getFunctionName();
		prov_Connection PC = prov_Connection.getInstance(this.getServletContext() );
		Long CID = null;
		try{
		    // The id is kept as a nullable Long so the finally block can tell whether
		    // createConnection succeeded before it closes anything.
		    CID = new Long(PC.createConnection() );
		    Connection c = PC.getConnection(CID);
		    boolean retval=true;
		    int okcount=0;
		    if ("szolex_load".equals(functionName)) {
			Hashtable ht= qr.getParameters();
			Vector v=(Vector)ht.get("alldata");
			QueryResponse r = new QueryResponse();
			bl_loadszolgi_services srv=new bl_loadszolgi_services();
			String szolexteszt_retval="";
			String szolexlezar_retval="";
			int szolgicount=0;
			for(int j=0;j<v.size();j++) {
			    String [] st= (String [])v.get(j);
			    // Rows with exactly 33 fields are passed with type "H", and rows of any other
			    // length with "D".
			    String type= (st.length==33?"H":"D");
			    // Only the first row gets startflag "1": three rows are loaded with flags
			    // "1","0","0" and counts 1, 2, 3.
			    String startflag = (szolgicount==0 ?"1":"0");
			    szolgicount++;
			    retval=srv.loadszolgiszamla(c,startflag,type,st,szolgicount);
			    if(retval) {
				okcount++;
			    }
			}
			// Failures here are turned into text rather than rethrown, so lezar_szamlak still
			// runs.
			try {
			    szolexteszt_retval=srv.loadszamla_from_szolex(c);
			} catch (Exception e1) {
			    prov_Logger.log("belso szolexteszt error: " ,e1);
			    szolexteszt_retval+="SZAMLAK FELDOLGOZ ERROR: "+e1.toString()+"\n";
			}
			try {
			    ServletContext sc=prov_Connection.getInstance(null).getSc();
			    sc.log("lezar szamlak inditasa");
			    // The parameter table is replaced by fixed session values plus the current date,
			    // which lezar_szamlak receives along with the connection.
			    ht= new Hashtable();
			    ht.put("session_userid","1");
			    ht.put("lang","hun");
			    ht.put("session_schema","public");
			    ht.put("dateformat","YYYY.MM.DD");
			    ht.put("timeformat","YYYY.MM.DD HH24:MI:SS.US");
			    ht.put("session_sessionid","123456");
			    ht.put("systemdate",DateTimeUtility.getSysDate("hun"));
			    ht.put("newmoddate",DateTimeUtility.getSysDate("hun"));
			    szolexlezar_retval+=srv.lezar_szamlak(c, ht);
			    sc.log("lezar szamlak vege ret="+szolexlezar_retval);
			} catch (Exception e1) {
			    prov_Logger.log("belso szolexlezar error: " ,e1);
			    szolexlezar_retval+="LEZAR SZAMLAK ERROR: "+e1.toString()+"\n";
			}
			// With 5 rows of which 4 succeeded, the text is "OK:" + lezar result + "4 Osszes:5",
			// then "ERROR", then the szolex and lezar results.
			r.addElement("ret","OK:"+szolexlezar_retval+okcount+" Osszes:"+szolgicount+"\n"+
				     (okcount==szolgicount?"OK":"ERROR")+"\n"+szolexteszt_retval+szolexlezar_retval);
			doOutput(httpServletResponse,r);
		    }
		} catch (Exception e2) {
		    // After a logged failure this method writes nothing to the response.
		    prov_Logger.log("adminservlet objectdata error: " ,e2);
		} finally {
		    try {
			if (CID != null) { PC.closeConnection(CID); }
		    } catch (Exception e3) {
			prov_Logger.log("adminservlet close error: " ,e3);
		    }
		}
	    } catch(ClassNotFoundException e1) {
		// Only ClassNotFoundException is caught here, so other failures from reading the object,
		// including filter rejection, leave doGet as exceptions.
		dlog(1,e1.getMessage());
	    }
	} else {
	    doError(httpServletResponse);
	}
	// Pairs with the runservlet and threadin calls at the start of the request.
	PSE.runoutservlet(this.getServletName(),num);
	threadout();
    }

    /**
     * Writes a fixed HTML page whose body names the current thread.
     */
    private
    void
    doError(HttpServletResponse httpServletResponse) {
	try {
	    httpServletResponse.setContentType("text/html");

	    PrintWriter out = httpServletResponse.getWriter();

	    out.println("<html>");
	    out.println("<head>");

	    out.println("<title>Hello World!</title>");

	    out.println("</head>");
	    out.println("<body>");
	    
	    out.println("<h1>Input error!</h1>"+Thread.currentThread());
	    
	    out.println("</body>");
	    out.println("</html>");
	}
	catch(IOException e) {
	    this.log("doError",e);
	}
    }
}
