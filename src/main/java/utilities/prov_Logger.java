package utilities;

import javax.servlet.ServletContext;

/**
 * Naplozas a servlet context naplojaba; context nelkul a standard hibakimenetre.
 * A context-et a prov_Servlet.getInstance adja at.
 */
public class prov_Logger {

    /**
     * Set by the prov_Servlet constructor, also to null; while it is null everything goes to
     * standard error.
     */
    static ServletContext context;

    /** A klienst kiszolgalo host neve, a CommServlet allitja be. */
    public static String h;

    public static void log(String msg) {
	if (context != null) { context.log(msg); } else { System.err.println(msg); }
    }

    public static void log(String msg, Throwable t) {
	if (context != null) { context.log(msg, t); }
	else { System.err.println(msg); if (t != null) { t.printStackTrace(); } }
    }

    public static String getInitParameter(String name) {
	return context == null ? null : context.getInitParameter(name);
    }
}
