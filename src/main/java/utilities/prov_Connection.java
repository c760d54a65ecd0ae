/*
 * Keeps one shared registry of open JDBC connections under Long ids, so callers hold an id rather
 * than a Connection. getInstance builds the single instance from servlet context init parameters,
 * or from Java system properties when no context is given, and rereads them once a context arrives
 * later. createConnection opens a connection and hands out the next id, getConnection looks it up,
 * and closeConnection removes and closes it. These keep an open count that enforces the maxconndb
 * limit, and end closes every stored connection.
 */
package utilities;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;

/**
 * JDBC kapcsolatok kezelese azonosito (Long) szerint. Egy peldany van.
 * Beallitasok a context init parameterekbol (context nelkul a Java system property-kbol):
 * db_driver, db_url, db_user, db_password, maxconndb (0 vagy hianyzo: nincs korlat).
 */
public class prov_Connection {

    private static prov_Connection ourInstance = null;

    private ServletContext sc;
    private Hashtable connections = new Hashtable();
    /** nyitott kapcsolatok szama */
    private long connection_counter = 0;
    /** az utoljara kiadott azonosito */
    private long connection_index = 0;

    private String driver;
    private String url;
    private String user;
    private String password;
    private int maxconndb;

    public static synchronized prov_Connection getInstance(ServletContext sc) {
        if (ourInstance == null) {
            ourInstance = new prov_Connection(sc);
        } else if (ourInstance.sc == null && sc != null) {
            ourInstance.sc = sc;
            ourInstance.readSettings();
        }
        return ourInstance;
    }

    private prov_Connection(ServletContext sc) {
        this.sc = sc;
        readSettings();
    }

    private String setting(String name, String def) {
        // Blank values count as missing: a value of spaces yields def, so a blank db_user gives a
        // null user.
        String s = (sc != null) ? sc.getInitParameter(name) : System.getProperty(name);
        return (s == null || s.trim().length() == 0) ? def : s.trim();
    }

    private void readSettings() {
        driver = setting("db_driver", "org.postgresql.Driver");
        url = setting("db_url", "jdbc:postgresql://localhost:5432/teltavel");
        user = setting("db_user", null);
        password = setting("db_password", null);
        try {
            // A non-number such as "abc" falls back to 0, which means no limit.
            maxconndb = Integer.parseInt(setting("maxconndb", "0"));
        } catch (NumberFormatException e) {
            maxconndb = 0;
        }
        try {
            // Loading the class registers the driver with DriverManager. A failure is only logged,
            // and createConnection then fails and returns -1.
            Class.forName(driver);
        } catch (Exception e) {
            prov_Logger.log("prov_Connection: JDBC driver not found: " + driver, e);
        }
    }

    /**
     * Uj kapcsolatot nyit es eltarolja egy uj azonosito alatt; hibanal -1 (ahhoz nincs kapcsolat).
     */
    public synchronized long createConnection() {
        try {
            // With maxconndb 50 and 50 open, the 51st call throws here, is logged and returns -1
            // without touching either counter.
            if (maxconndb > 0 && connection_counter >= maxconndb) {
                throw new Exception("too many connections: " + connection_counter + " (maxconndb=" + maxconndb + ")");
            }
            Connection c = DriverManager.getConnection(url, user, password);
            // Ids only grow and are never reused, and the index rises only after the connection
            // has opened.
            connection_index++;
            connections.put(Long.valueOf(connection_index), c);
            connection_counter++;
            return connection_index;
        } catch (Exception e) {
            prov_Logger.log("prov_Connection.createConnection error url=" + url, e);
            return -1;
        }
    }

    public synchronized Connection getConnection(Long id) {
        if (id == null) {
            return null;
        }
        return (Connection) connections.get(id);
    }

    public synchronized void closeConnection(Long id) {
        if (id == null) {
            return;
        }
        Connection c = (Connection) connections.remove(id);
        if (c == null) {
            return;
        }
        // The count drops only for an id that was stored, so a double close or an unknown id
        // leaves it unchanged.
        connection_counter--;
        try {
            c.close();
        } catch (Exception e) {
            prov_Logger.log("prov_Connection.closeConnection error id=" + id, e);
        }
    }

    /** Minden kapcsolatot lezar. */
    public synchronized void end() {
        Enumeration e = connections.keys();
        while (e.hasMoreElements()) {
            // Each key goes through closeConnection, so the open count falls with every removal.
            closeConnection((Long) e.nextElement());
        }
    }

    public ServletContext getSc() {
        return sc;
    }

    public long getConnection_counter() {
        return connection_counter;
    }

    public long getConnection_index() {
        return connection_index;
    }

    public String getUrl() {
        return url;
    }

    public int getMaxconndb() {
        return maxconndb;
    }
}
