/*
 * Common base for the program's servlets. init registers the servlet with the shared prov_Servlet
 * instance and fetches the prov_Session instance, and destroy unregisters it, so subclasses must
 * call super.init before using PSE or PS. The class also provides filtered reading of QueryRequest
 * objects, serialized QueryResponse output, level-gated logging and a synchronized count of
 * requests in progress.
 */
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utilities.QueryRequest;
import utilities.QueryResponse;
import utilities.prov_Servlet;
import utilities.prov_Session;

/**
 * Ez az osztaly leszarmazotta a HttpServlet-nek, es az osszes tova keszitendo
 * sevlet-nek is az ose lesz.
 * Itt tortenik minden servlet-re kozos resz inicializalasa.
 *
 */
public
abstract
class
BaseServlet
    extends HttpServlet {

    /** The classes a client's request may hold: the JDK's data and table types and this program's own. */
    protected static final ObjectInputFilter REQUEST_CLASSES = ObjectInputFilter.Config.createFilter(
	"java.lang.*;java.util.*;java.math.*;java.sql.*;java.text.*;java.awt.Color;java.awt.color.*;javax.swing.**;utilities.*;datastore.**;xml.*;!*");

    protected prov_Servlet PSE;
    protected prov_Session PS;
    /**
     * Only threadin and threadout change this, under the instance lock.
     */
    protected int threadnum=0;

    public
    void
    init()
	throws ServletException {

	PSE=prov_Servlet.getInstance(this.getServletContext());
	PSE.setservlet(this.getServletName());
	this.PS=prov_Session.getInstance(this.getServletContext());
    }

    public
    void
    destroy() {

	PSE.unsetservlet(this.getServletName());

    }

    protected
    void
    doPost(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	throws ServletException, IOException {}

    protected
    void
    dlog(int n, String msg) {
    	// The loglevel context attribute must hold an integer string, or parseInt throws. With
    	// "3", dlog(1,…) and dlog(3,…) log and dlog(5,…) does not.
    	int loglevel=Integer.parseInt((String)getServletContext().getAttribute("loglevel") );
    	if(loglevel>=n) {
	    this.log(msg);
	}
    }

    protected
    QueryRequest
    doInput(HttpServletRequest req)
	throws Exception {

	// Returns null without reading the body when PSE.may(null) is true.
	if(PSE.may(null)) { return null; }
	ObjectInputStream ois = new ObjectInputStream(req.getInputStream());
	ois.setObjectInputFilter(REQUEST_CLASSES);
	return (QueryRequest)ois.readObject();
    }

    protected 
    void 
    doOutput(HttpServletResponse res, QueryResponse r) {
	try {
	    // The stream is closed after writing, and any failure is only logged.
	    ObjectOutputStream oos = new ObjectOutputStream(res.getOutputStream());
	    oos.writeObject(r);
	    oos.flush();
	    oos.close();
	}catch(Exception e) {
	    this.log("output hiba",e);
	}
    }

    protected
    void
    err(String errstr, Throwable e) {
	this.log(errstr,e);
    }

    /**
     * Returns the count after incrementing: the first concurrent caller gets 1 and the second gets
     * 2.
     */
    protected
    synchronized
    int
    threadin() { return ++threadnum; }

    protected
    synchronized
    void
    threadout() {  threadnum--; }

}
