package support;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

import utilities.QueryRequest;
import utilities.QueryResponse;

/**
 * Test helper: starts the webapp as the host does (src/main/webapp with its web.xml, on a free
 * loopback port, once per test run) against the database made by db/setup.sh, and talks to the
 * servlets as the desktop client does.
 */
public final class WebApp {

    /** The database the tests use: TELTAVEL_DB, or the one web.xml names (bash db/setup.sh NAME makes another). */
    private static final String DB = System.getenv().getOrDefault("TELTAVEL_DB", "teltavel");

    static {
        // the webapp logs through Jetty's log to stderr, also when a test library brings SLF4J
        System.setProperty("org.eclipse.jetty.util.log.class", "org.eclipse.jetty.util.log.StdErrLog");
    }

    private static Server server;
    private static int mailPort;

    /** The loopback port the webapp sends mail to. */
    public static synchronized int mailPort() throws Exception {
        // Port 0 lets the system pick a free port. The socket is closed before GreenMail binds, so
        // the port is only likely to stay free. It must be known before base() writes it into the
        // override descriptor.
        if (mailPort == 0) try (java.net.ServerSocket s = new java.net.ServerSocket(0)) { mailPort = s.getLocalPort(); }
        return mailPort;
    }

    private static com.icegreen.greenmail.util.GreenMail mail;

    /** An SMTP server (GreenMail) on mailPort(), started once per run: the mail the webapp sends arrives there. */
    public static synchronized com.icegreen.greenmail.util.GreenMail mail() throws Exception {
        // GreenMail is bound to loopback on the port the webapp was given.
        if (mail == null) {
            mail = new com.icegreen.greenmail.util.GreenMail(new com.icegreen.greenmail.util.ServerSetup(mailPort(), "127.0.0.1", "smtp"));
            mail.start();
        }
        return mail;
    }

    private static String base;

    private WebApp() { }

    public static synchronized String base() throws Exception {
        if (server == null) {
            // Port 0 again. The real port can be read only after start().
            server = new Server(new InetSocketAddress("127.0.0.1", 0));
            WebAppContext ctx = new WebAppContext();
            ctx.setContextPath("/");
            ctx.setResourceBase("src/main/webapp");
            ctx.setDescriptor("src/main/webapp/WEB-INF/web.xml");
            // With parent loader priority the webapp loads its classes from the test class path.
            // Statics such as prov_Servlet.sqldebug are then shared with the tests.
            ctx.setParentLoaderPriority(true);
            // settings that tests change: the database, and the mail server (a free loopback port
            // that a test's own SMTP server listens on)
            java.io.File o = java.io.File.createTempFile("override-web", ".xml");
            o.deleteOnExit();
            // A context-param of the same name in the override descriptor replaces the one in
            // web.xml. Only the database URL and the mail host and port are replaced.
            java.nio.file.Files.writeString(o.toPath(), "<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"3.1\">"
                    + "<context-param><param-name>db_url</param-name><param-value>jdbc:postgresql://localhost:5432/" + DB
                    + "</param-value></context-param><context-param><param-name>mail_smtp_host</param-name><param-value>127.0.0.1"
                    + "</param-value></context-param><context-param><param-name>mail_smtp_port</param-name><param-value>" + mailPort()
                    + "</param-value></context-param></web-app>");
            ctx.setOverrideDescriptor(o.getPath());
            server.setHandler(ctx);
            server.start();
            // The server has a single connector, the one made from the address above.
            base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        }
        return base;
    }

    /** Posts a serialized QueryRequest to a servlet and reads the serialized QueryResponse. */
    public static QueryResponse post(String servlet, QueryRequest rq) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(base() + "/" + servlet).openConnection();
        con.setDoOutput(true);
        con.setRequestMethod("POST");
        // Closing the streams flushes the whole serialized request before the response is read.
        try (OutputStream os = con.getOutputStream(); ObjectOutputStream oos = new ObjectOutputStream(os)) {
            oos.writeObject(rq);
        }
        try (InputStream is = con.getInputStream(); ObjectInputStream ois = new ObjectInputStream(is)) {
            return (QueryResponse) ois.readObject();
        }
    }

    /**
     * The page is read as UTF-8 text. An error status makes getInputStream throw, which fails the
     * test.
     */
    public static String get(String pathAndQuery) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(base() + "/" + pathAndQuery).openConnection();
        try (InputStream is = con.getInputStream()) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            is.transferTo(bo);
            return bo.toString(StandardCharsets.UTF_8);
        }
    }

    public static QueryResponse login(String user, String password) throws Exception {
        Hashtable p = new Hashtable();
        p.put("loginfrm_usr_input", user);
        p.put("loginfrm_pwd_input", password);
        // Every login asks for langicon "hun".
        p.put("langicon", "hun");
        return post("LoginServlet", new QueryRequest(null, "login", p));
    }

    private static String session;

    /**
     * The session of the seeded user, logged in once per run: every session holds one of the
     * maxconndb pooled connections until it ends.
     */
    public static synchronized String session() throws Exception {
        // A failed login leaves session null, so the next call tries again.
        if (session == null) session = (String) login("admin", "admin").getHt().get("sessionid");
        return session;
    }

    /** A request's parameters from key, value pairs, the values as given. */
    public static Hashtable with(Object... kv) {
        Hashtable h = new Hashtable();
        // The pairs must come in even numbers. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) h.put(kv[i], kv[i + 1]);
        return h;
    }

    /** A request's parameters from key, value pairs, numbers as the client's text. */
    public static Hashtable params(Object... kv) {
        Hashtable p = new Hashtable();
        // The client sends numbers as text, so Long 3 goes as "3". Other values pass as they are.
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1] instanceof Number ? String.valueOf(kv[i + 1]) : kv[i + 1]);
        return p;
    }

    /** Runs a function key of LayerParams through CommServlet. */
    public static QueryResponse call(String sid, String function, Hashtable params) throws Exception {
        return post("CommServlet", new QueryRequest(sid, function, params));
    }

    /** A direct connection to the same database, for checking what a job wrote. */
    public static Connection db() throws Exception {
        // The user and password are those of the role the tests expect in the database.
        return DriverManager.getConnection("jdbc:postgresql://localhost:5432/" + DB, "teltavel", "teltavel");
    }

    /** Runs a statement with its ? parameters on a connection of db(). */
    public static void exec(Connection c, String sql, Object... args) throws Exception {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            ps.executeUpdate();
        }
    }

    /** The first column of the first row a query answers, null when it answers none. */
    public static String value(Connection c, String sql, Object... args) throws Exception {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            try (ResultSet rs = ps.executeQuery()) {
                // Only the first column of the first row is read. Any further rows are ignored.
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}
