package utilities;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;

/**
 * A webalkalmazas servletjeinek nyilvantartasa es a kozos beallitasok (context init parameterek).
 * Egy peldany van, az elso BaseServlet.init hozza letre.
 */
public class prov_Servlet {

    private static prov_Servlet ourInstance = null;

    /** SQL naplozas (context init parameter "sqldebug", az AdminServlet futas kozben is allitja). */
    public static boolean sqldebug = false;
    /** Az adatbazis sema neve (context init parameter "schema_name"). */
    public static String session_schema = "public";
    /** A servlet verzioja (context init parameter "version"). */
    public static String version = "";
    /** Nyelvenkenti datum- es idoformatumok, a bl_login tolti fel. */
    public static Hashtable dfht = null;
    public static Hashtable tfht = null;

    private ServletContext sc;

    /** nev -> servlet_ */
    private Hashtable servlets = new Hashtable();

    private class servlet_ {
        String name;
        long startdate = System.currentTimeMillis();
        long calls = 0;
        /** szalszam -> a keres kezdete (Long) */
        Hashtable running = new Hashtable();
    }

    /**
     * Only the first call's context is used; later contexts are ignored, unlike in
     * prov_Connection.getInstance.
     */
    public static synchronized prov_Servlet getInstance(ServletContext sc) {
        if (ourInstance == null) {
            ourInstance = new prov_Servlet(sc);
        }
        return ourInstance;
    }

    private prov_Servlet(ServletContext sc) {
        this.sc = sc;
        // Set before the null check, so without a context logging goes to standard error.
        prov_Logger.context = sc;
        if (sc == null) {
            return;
        }
        String s = sc.getInitParameter("schema_name");
        if (s != null && s.trim().length() > 0) {
            // A blank value keeps the default "public".
            session_schema = s.trim();
        }
        s = sc.getInitParameter("version");
        if (s != null) {
            // Taken as given, untrimmed; an empty value is allowed.
            version = s;
        }
        s = sc.getInitParameter("sqldebug");
        if (s != null) {
            // Only exactly "true" after trimming, case-sensitive, turns it on; any other value
            // turns it off.
            sqldebug = s.trim().equals("true");
        }
        // A loglevel attribute already on the context is kept; otherwise the init parameter is
        // used, or "1" when it is blank.
        if (sc.getAttribute("loglevel") == null) {
            s = sc.getInitParameter("loglevel");
            sc.setAttribute("loglevel", (s == null || s.trim().length() == 0) ? "1" : s.trim());
        }
    }

    public synchronized void setservlet(String name) {
        servlet_ s = new servlet_();
        s.name = name;
        // Replaces an entry of the same name, which resets its start time, call count and running
        // requests.
        servlets.put(name, s);
    }

    public synchronized void unsetservlet(String name) {
        servlets.remove(name);
    }

    public synchronized void runservlet(String name, int num) {
        servlet_ s = (servlet_) servlets.get(name);
        if (s == null) {
            // An unknown name is registered on first use, so runservlet needs no earlier
            // setservlet.
            setservlet(name);
            s = (servlet_) servlets.get(name);
        }
        s.calls++;
        // Keyed by thread number: a second request with the same number overwrites the start time
        // of the first.
        s.running.put(Integer.valueOf(num), Long.valueOf(System.currentTimeMillis()));
    }

    public synchronized void runoutservlet(String name, int num) {
        servlet_ s = (servlet_) servlets.get(name);
        if (s != null) {
            // An unknown name is ignored.
            s.running.remove(Integer.valueOf(num));
        }
    }

    /**
     * Igaz, ha a kerest nem szabad kiszolgalni: az alkalmazas le van zarva (context attributum
     * "lock" = "true", az AdminServlet ?lock=true / ?lock=false parameterrel allitja).
     * A BaseServlet.doInput a qr nelkul (null) kerdezi, a CommServlet a beolvasott keressel.
     */
    public boolean may(QueryRequest qr) {
        // Without a context the application never counts as locked.
        if (sc == null) {
            return false;
        }
        Object lock = sc.getAttribute("lock");
        // Trimmed and case-insensitive, so " TRUE " locks; a missing attribute or any other value
        // does not.
        return lock != null && lock.toString().trim().equalsIgnoreCase("true");
    }

    public String getschema_name() {
        return session_schema;
    }

    /** A nyilvantartott servletek es az eppen futo kereseik HTML tablazatban. */
    public synchronized String getInfo() {
        // Built under the lock so no running table changes while it is read.
        String str = "<table border=\"1\" cellpadding=\"2\"><tr><td>Servlet<td>Inditva<td>Keresek szama<td>Futo keresek (szal: kezdete)";
        long now = System.currentTimeMillis();
        Enumeration e = servlets.elements();
        while (e.hasMoreElements()) {
            servlet_ s = (servlet_) e.nextElement();
            str += "<tr><td>" + s.name + "<td>" + new java.util.Date(s.startdate) + "<td>" + s.calls + "<td>";
            Enumeration r = s.running.keys();
            while (r.hasMoreElements()) {
                Object num = r.nextElement();
                long start = ((Long) s.running.get(num)).longValue();
                // The figure in brackets is the age in milliseconds: a request begun 1500 ms
                // before now shows "(1500 ms)".
                str += num + ": " + new java.util.Date(start) + " (" + (now - start) + " ms)<br>";
            }
        }
        str += "</table>sqldebug=" + sqldebug + " schema=" + session_schema + " version=" + version;
        return str;
    }
}
