/*
 * Drives the webapp over HTTP through WebApp, posting serialized QueryRequests as the desktop
 * client does and checking the QueryResponse status, message and hashtable. Where a job writes
 * rows, the test then reads the database directly to confirm them. Login, logout and langinfo go
 * to LoginServlet, function keys go through CommServlet with a session id, and InfoServlet and
 * AdminServlet are reached by plain GET. Most tests share the one session WebApp.session() logs in
 * per run, while tests that log out use a session of their own. Texts carry System.nanoTime so
 * repeated runs against the same database find only their own rows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;

import org.junit.Test;

import support.WebApp;
import utilities.QueryRequest;
import utilities.QueryResponse;
import utilities.prov_Servlet;

/** The session jobs of the four servlets, run as the desktop client runs them. */
public class ServletJobsTest {

    @Test
    public void loginGivesSessionAndRejectsWrongPasswordAndUnknownName() throws Exception {
        // Correct credentials answer status "0" and put the new session id into the response
        // hashtable.
        QueryResponse ok = WebApp.login("admin", "admin");
        assertTrue(ok.isSuccess());
        assertEquals("0", ok.getStatus());
        assertNotNull(ok.getHt().get("sessionid"));

        // A wrong password and an unknown login name fail with different message keys, and neither
        // hands out a session id.
        QueryResponse wrong = WebApp.login("admin", "nope");
        assertFalse(wrong.isSuccess());
        assertEquals("wrong_pwd", wrong.getMsg());
        assertEquals(null, wrong.getHt().get("sessionid"));

        QueryResponse unknown = WebApp.login("nobody", "admin");
        assertFalse(unknown.isSuccess());
        assertEquals("no_loginname", unknown.getMsg());
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        // Its own session, not WebApp.session(), because logging out the shared session would
        // break every later test that uses it.
        String sid = (String) WebApp.login("admin", "admin").getHt().get("sessionid");
        assertEquals("0", WebApp.post("LoginServlet", new QueryRequest(sid, "logout", new Hashtable())).getStatus());
        // The second logout of the same sid answers "1", so the first one removed the session, and
        // CommServlet then refuses the sid.
        assertEquals("1", WebApp.post("LoginServlet", new QueryRequest(sid, "logout", new Hashtable())).getStatus());
        assertEquals("no_sid_error", WebApp.call(sid, "getmenu", new Hashtable()).getMsg());
    }

    @Test
    public void langinfoListsTheLanguages() throws Exception {
        // langinfo runs before any login, so the sid is null; the languages arrive as a non-empty
        // Vector under "icon".
        QueryResponse r = WebApp.post("LoginServlet", new QueryRequest(null, "langinfo", new Hashtable()));
        assertTrue(r.isSuccess());
        assertFalse(((java.util.Vector) r.getHt().get("icon")).isEmpty());
    }

    @Test
    public void commServletRunsAFunctionAndWritesTheStatistics() throws Exception {
        String sid = WebApp.session();
        // Counts are taken before the call, so the check holds however many rows earlier tests or
        // runs left; both statistics tables must grow.
        long before = statRows("STA_STAT"), before2 = statRows("STA_STAT2");
        QueryResponse r = WebApp.call(sid, "getmenu", new Hashtable());
        // The server's message and Java message go into the assertion text, so a failure shows the
        // reason.
        assertTrue(r.getMsg() + " " + r.getJavaMsg(), r.isSuccess());
        assertEquals("0", r.getStatus());
        assertTrue(statRows("STA_STAT") > before);
        assertTrue(statRows("STA_STAT2") > before2);
    }

    @Test
    public void commServletRejectsUnknownSessionAndUnknownFunction() throws Exception {
        // "0000" was never handed out by a login, so the call answers status "1" with
        // no_sid_error.
        QueryResponse nosid = WebApp.call("0000", "getmenu", new Hashtable());
        assertEquals("1", nosid.getStatus());
        assertEquals("no_sid_error", nosid.getMsg());

        // A valid session with an unknown key is told apart by the no_such_function message.
        QueryResponse nofn = WebApp.call(WebApp.session(), "no_such_key", new Hashtable());
        assertEquals("1", nofn.getStatus());
        assertEquals("no_such_function", nofn.getMsg());
    }

    @Test
    public void errorReportIsStored() throws Exception {
        // error_report expects "errorlist" holding an "info" table and a "data" table that maps
        // each error text to its count.
        Hashtable info = new Hashtable();
        info.put("where", "ServletJobsTest");
        Hashtable errors = new Hashtable();
        errors.put("info", info);
        Hashtable data = new Hashtable();
        String text = "client error " + System.nanoTime();
        data.put(text, Integer.valueOf(3));
        errors.put("data", data);
        Hashtable p = new Hashtable();
        p.put("errorlist", errors);
        QueryResponse r = WebApp.call(WebApp.session(), "error_report", p);
        assertTrue(r.getMsg() + " " + r.getJavaMsg(), r.isSuccess());
        // The count 3 lands in NR, and the info entries are written into CMT as "key = value".
        try (Connection c = WebApp.db(); ResultSet rs = c.createStatement().executeQuery(
                "SELECT NR, CMT FROM STA_ERR WHERE TXT='" + text + "'")) {
            assertTrue(rs.next());
            assertEquals(3, rs.getInt(1));
            assertTrue(rs.getString(2).contains("where = ServletJobsTest"));
        }
    }

    @Test
    public void aJobAfterATransactionOfTheSameSessionIsCommittedAtOnce() throws Exception {
        // Its own login, since the test logs this session out at the end.
        String sid = (String) WebApp.login("admin", "admin").getHt().get("sessionid");
        Hashtable p = new Hashtable();
        p.put("name", "role " + System.nanoTime());
        p.put("note", "");
        // A writing job runs first, so error_report comes after a transaction of the same session.
        assertTrue(WebApp.call(sid, "law_newrole", p).isSuccess());
        String text = "after a transaction " + System.nanoTime();
        Hashtable data = new Hashtable();
        data.put(text, Integer.valueOf(1));
        Hashtable errors = new Hashtable();
        errors.put("info", new Hashtable());
        errors.put("data", data);
        p = new Hashtable();
        p.put("errorlist", errors);
        assertTrue(WebApp.call(sid, "error_report", p).isSuccess());
        // A separate connection sees the row only once the servlet has committed it; counting
        // again after logout shows the session's end does not undo it.
        String sql = "SELECT COUNT(*) FROM STA_ERR WHERE TXT='" + text + "'";
        try (Connection c = WebApp.db()) {
            assertEquals("seen by others at once", "1", WebApp.value(c, sql));
            WebApp.post("LoginServlet", new QueryRequest(sid, "logout", new Hashtable()));
            assertEquals("kept after logout", "1", WebApp.value(c, sql));
        }
    }

    @Test
    public void infoServletShowsStatusAndEchoes() throws Exception {
        // Makes sure a session exists before the status page is read and checked for its fixed
        // heading text.
        WebApp.session();
        String page = WebApp.get("InfoServlet");
        assertTrue(page, page.contains("Bejelentkezett felhasznalok"));
        // echo answers the s parameter; trim drops any line ending the servlet adds.
        assertEquals("hello", WebApp.get("InfoServlet?function=echo&s=hello").trim());
    }

    @Test
    public void adminServletSetsSqlDebug() throws Exception {
        // The static flag can be read here because WebApp runs the webapp in this JVM with
        // parent-first class loading; the test ends with the flag false.
        WebApp.get("AdminServlet?sqldebug=true");
        assertTrue(prov_Servlet.sqldebug);
        WebApp.get("AdminServlet?sqldebug=false");
        assertFalse(prov_Servlet.sqldebug);
    }

    /**
     * Counts the whole table on a fresh connection; the name is concatenated into the SQL, so only
     * fixed table names are passed.
     */
    private static long statRows(String table) throws Exception {
        try (Connection c = WebApp.db(); ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM " + table)) {
            rs.next();
            return rs.getLong(1);
        }
    }
}
