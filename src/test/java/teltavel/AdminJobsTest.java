/*
 * Runs the user, role, right, parameter and dictionary jobs through CommServlet with the shared
 * admin session, then reads the tables directly to check what the jobs wrote. The new user then
 * logs in through LoginServlet to show that its rights shape its menu. Rows that the jobs need but
 * no tested job makes (a person in the users' group, parameter definitions) are inserted over
 * JDBC. Login names, role names and parameter and dictionary codes all carry the tag field, so
 * repeated runs against the same database do not collide.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.a_TableCellData;
import datastore.stk_dict_data;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The administration jobs of bl_law_mainservices (users, roles and rights, parameters) and
 * bl_dict_services (dictionary elements), run through their function keys as the desktop client
 * runs them; the new user logs in through LoginServlet.
 */
public class AdminJobsTest {

    /**
     * JUnit 4 builds a new instance for each test, so each test gets its own tag; the modulo keeps
     * nine digits, e.g. nanoTime 123456789012345 gives "AJT789012345".
     */
    private final String tag = "AJT" + System.nanoTime() % 1000000000L;

    @Test
    public void newUserWithARoleLogsInAndGetsTheMenuOfItsRights() throws Exception {
        String admin = WebApp.session();
        // The person's SID, which person() also uses as its ID, is what the person list and the
        // user form carry.
        long personSid = person(tag + " person");

        // the person list of the user form offers the person of the users' group without a user
        QueryResponse persons = WebApp.call(admin, "law_userpnamec_list", new Hashtable());
        assertTrue(persons.toString(), persons.isSuccess());
        assertTrue("person not offered", rowOf((DefaultTableModel) persons.getHt().get("dtm"), String.valueOf(personSid)) >= 0);

        Hashtable p = new Hashtable();
        p.put("name", tag + " role");
        p.put("note", "partners only");
        // The new role's id comes back as text under "newid", and later jobs take it as given.
        QueryResponse role = WebApp.call(admin, "law_newrole", p);
        assertTrue(role.toString(), role.isSuccess());
        String roleId = (String) role.getHt().get("newid");
        p = new Hashtable();
        p.put("id", roleId);
        p.put("ids", new String[] {"4"}); // LAW_M 4: the partner list
        // Rights and roles are attached by passing their ids as a String array under "ids" with
        // the owner's id under "id".
        assertTrue(WebApp.call(admin, "law_roleattachrights", p).isSuccess());

        String userId = newUser(admin, personSid, tag, "pw1");
        p = new Hashtable();
        p.put("id", userId);
        p.put("ids", new String[] {roleId});
        assertTrue(WebApp.call(admin, "law_userattachrole", p).isSuccess());

        // ID_P links the person, P holds the password as sent, FN is the name sent as
        // lawuser_frm_personname, CMT the note, IFORB 0 not forbidden and IV 1 valid.
        assertEquals(personSid + "|pw1|" + tag + " person|new|0|1",
            value("SELECT ID_P||'|'||P||'|'||FN||'|'||CMT||'|'||IFORB||'|'||IV FROM LAW_U WHERE ID=" + userId));
        // string_agg ordered by IP makes the compared text independent of the order the role links
        // were written.
        assertEquals("the attached role and the role of every user", "1,20", value(
            "SELECT string_agg(CAST(R.IP AS VARCHAR),',' ORDER BY R.IP) FROM LAW_UR U JOIN LAW_R R ON R.ID=U.ID_R WHERE U.IV=1 AND U.ID_U=" + userId));
        // The role holds exactly the one right attached above.
        assertEquals("4", value("SELECT string_agg(CAST(ID_M AS VARCHAR),',') FROM LAW_RI WHERE IV=1 AND ID_R=" + roleId));

        QueryResponse users = WebApp.call(admin, "law_usert_list", new Hashtable());
        assertTrue(users.toString(), users.isSuccess());
        // rowOf matches the id of the first column's cell, not the row's shown text.
        assertTrue("user not listed", rowOf((DefaultTableModel) users.getHt().get("dtm"), userId) >= 0);

        QueryResponse login = WebApp.login(tag, "pw1");
        assertTrue(login.toString(), login.isSuccess());
        String sid = (String) login.getHt().get("sessionid");
        assertNotNull(login.toString(), sid);
        // fullname in the login answer is the person's name.
        assertEquals(tag + " person", login.getHt().get("fullname"));
        QueryResponse menu = WebApp.call(sid, "getmenu", new Hashtable());
        assertTrue(menu.toString(), menu.isSuccess());
        // The attached partner-list right must yield its menu line, while a right not attached to
        // the role must leave its function key out.
        String items = Arrays.toString((String[]) menu.getHt().get("menuarray"));
        assertTrue(items, items.contains("stk,stk_partnerhtml_list,"));
        assertFalse(items, items.contains("law_dikefnlist"));
        // the call statistics (bl_sta_services) name the new user
        assertEquals("1|1|EUR", value("SELECT (SELECT COUNT(*) FROM STA_STAT WHERE FN='getmenu' AND NU='" + tag + "' AND ID_U=" + userId
            + ")||'|'||COUNT(*)||'|'||MAX(CUR) FROM STA_STAT2 WHERE FN='getmenu' AND NU='" + tag + "' AND ID_U=" + userId));
    }

    @Test
    public void userChangesItsPasswordAndTheAdminForbidsIt() throws Exception {
        String admin = WebApp.session();
        String login = tag + "u";
        String userId = newUser(admin, person(tag + " worker"), login, "old");
        String sid = (String) WebApp.login(login, "old").getHt().get("sessionid");
        assertNotNull(sid);

        Hashtable p = new Hashtable();
        p.put("oldpwd", "old");
        p.put("newpwd", "new1");
        p.put("confirmpwd", "new1");
        // The user changes its own password under its own session, giving the old one and the new
        // one twice.
        QueryResponse r = WebApp.call(sid, "law_changepwd", p);
        assertTrue(r.toString(), r.isSuccess());
        assertEquals("msg_changepwd_success", r.getHt().get("msg"));
        assertEquals("new1", value("SELECT P FROM LAW_U WHERE ID=" + userId));
        // The old password now fails with wrong_pwd while the new one gets a session.
        assertEquals("wrong_pwd", WebApp.login(login, "old").getMsg());
        assertNotNull(WebApp.login(login, "new1").getHt().get("sessionid"));

        p = new Hashtable();
        p.put("id", userId);
        p.put("lawuser_frm_pwd", "new2");
        p.put("lawuser_frm_pwdconfirm", "new2");
        // The admin's reset needs no old password, only the two new fields of the user form.
        r = WebApp.call(admin, "law_moduserpwd", p);
        assertTrue(r.toString(), r.isSuccess());
        assertEquals("new2", value("SELECT P FROM LAW_U WHERE ID=" + userId));

        p = new Hashtable();
        p.put("id", userId);
        p.put("lawuser_frm_forbidden", "1");
        p.put("lawuser_frm_note", "left");
        r = WebApp.call(admin, "law_moduser", p);
        assertTrue(r.toString(), r.isSuccess());
        assertEquals("1|left", value("SELECT IFORB||'|'||CMT FROM LAW_U WHERE ID=" + userId));
        p = new Hashtable();
        p.put("id", userId);
        // law_getuser_data answers the same form field names, so the form reloads what law_moduser
        // saved.
        r = WebApp.call(admin, "law_getuser_data", p);
        assertEquals("1", r.getHt().get("lawuser_frm_forbidden"));
        assertEquals("left", r.getHt().get("lawuser_frm_note"));
        // A forbidden user gets no_loginname even with the right password, the same message as an
        // unknown name.
        assertEquals("no_loginname", WebApp.login(login, "new2").getMsg());
    }

    @Test
    public void parametersAreSavedReadAndListed() throws Exception {
        // The text parameter (TY '0') keeps its value in LAW_PAR_V; the id parameter (TY '1',
        // table STK_PGR, column ID) keeps an id in LAW_PAR_IDV, as the checks below read them.
        String text = tag + "_TEXT", id = tag + "_ID";
        try (Connection c = WebApp.db()) {
            exec(c, "INSERT INTO LAW_PAR (ID,IDC_N,TY,PRI,IP,IV) VALUES (nextval('S_LAW_PAR'),'" + text + "','0',99,1,1)");
            exec(c, "INSERT INTO LAW_PAR (ID,IDC_N,TY,TN,CN,PRI,IP,IV) VALUES (nextval('S_LAW_PAR'),'" + id + "','1','STK_PGR','ID',99,1,1)");
        }
        String admin = WebApp.session();
        // Saving twice, first "first" with id 1 and then "second" with id 3, shows that a second
        // save replaces the value instead of adding one.
        for (String[] v : new String[][] {{"first", "1"}, {"second", "3"}}) {
            Hashtable mit = new Hashtable();
            mit.put(text, v[0]);
            // For the id parameter the key holds the shown name and the key plus "_id" holds the
            // id that is stored.
            mit.put(id, "group name shown");
            mit.put(id + "_id", v[1]);
            Hashtable p = new Hashtable();
            p.put("mitht", mit);
            QueryResponse r = WebApp.call(admin, "law_sp", p);
            assertTrue(r.toString(), r.isSuccess());
            // A null msg means the save answered no warning.
            assertNull(r.toString(), r.getHt().get("msg"));
        }
        assertEquals("one valid value, updated", "1|second",
            value("SELECT COUNT(*)||'|'||MAX(VAL) FROM LAW_PAR_V WHERE IV=1 AND ID_PAR=(SELECT ID FROM LAW_PAR WHERE IDC_N='" + text + "')"));
        // One valid id row remains, holding 3 from the second save.
        assertEquals("1|3",
            value("SELECT COUNT(*)||'|'||MAX(ID_PARV) FROM LAW_PAR_IDV WHERE IV=1 AND ID_PAR=(SELECT ID FROM LAW_PAR WHERE IDC_N='" + id + "')"));

        Hashtable p = new Hashtable();
        p.put("idc", id);
        QueryResponse r = WebApp.call(admin, "law_getpd", p);
        assertTrue(r.toString(), r.isSuccess());
        // law_getpd answers the stored id of one parameter, looked up by code, under "par".
        assertEquals("3", String.valueOf(r.getHt().get("par")));

        r = WebApp.call(admin, "law_getpars", new Hashtable());
        assertTrue(r.toString(), r.isSuccess());
        DefaultTableModel dtm = (DefaultTableModel) r.getHt().get("dtm");
        int row = -1;
        for (int i = 0; i < dtm.getRowCount(); i++)
            if (text.equals(((a_TableCellData) dtm.getValueAt(i, 0)).getTitle())) row = i;
        assertTrue("parameter not listed", row >= 0);
        assertEquals("second", dtm.getValueAt(row, dtm.findColumn("val")));
        assertEquals(text, dtm.getValueAt(row, dtm.findColumn("code")));
    }

    @Test
    public void dictionaryElementIsCreatedWithItsNewDictionaryListedAndRenamed() throws Exception {
        String admin = WebApp.session();
        String dict = tag.toLowerCase() + "_dict";
        Hashtable p = new Hashtable();
        p.put("idc", dict);
        p.put("dictname", tag + " colours");
        // The spaces around the name are trimmed: every language column below holds "Red".
        p.put("name", " Red ");
        // An unknown dictionary code makes stk_newreg create the dictionary too, with dictname in
        // all six language columns.
        QueryResponse r = WebApp.call(admin, "stk_newreg", p);
        assertTrue(r.toString(), r.isSuccess());
        String regId = (String) r.getHt().get("newid");
        String dictId;
        try (Connection c = WebApp.db(); Statement st = c.createStatement()) {
            ResultSet rs = st.executeQuery("SELECT ID,HUN,ENG,GER,ROM,UKR,SLK,IA,IV FROM ALL_DIC WHERE IDC='" + dict + "'");
            assertTrue("no dictionary made", rs.next());
            dictId = rs.getString(1);
            for (int i = 2; i <= 7; i++) assertEquals(tag + " colours", rs.getString(i));
            assertEquals(1, rs.getInt(8));
            assertFalse(rs.next());
            rs = st.executeQuery("SELECT ID_DIC,IDC,HUN,ENG,SLK,IP,IV,ID_U FROM ALL_REG WHERE ID=" + regId);
            assertTrue(rs.next());
            assertEquals(dictId, rs.getString(1));
            // The element code is the dictionary code, "_" and the new id, e.g.
            // "ajt789012345_dict_57" for id 57.
            assertEquals(dict + "_" + regId, rs.getString(2));
            assertEquals("Red", rs.getString(3));
            assertEquals("Red", rs.getString(4));
            assertEquals("Red", rs.getString(5));
            assertEquals(1, rs.getInt(6));
            assertEquals(1, rs.getInt(7));
            assertEquals(1, rs.getInt(8));
        }
        // the same name again answers the element there is
        r = WebApp.call(admin, "stk_newreg", p);
        assertEquals(regId, r.getHt().get("newid"));

        p = new Hashtable();
        p.put("idc", dict);
        // dict_grl answers a dictionary's elements as parallel lists under comboht: ids in attrib,
        // names in name.
        r = WebApp.call(admin, "dict_grl", p);
        assertTrue(r.toString(), r.isSuccess());
        Hashtable combo = (Hashtable) r.getHt().get("comboht");
        assertEquals(Arrays.asList(regId), combo.get("attrib"));
        assertEquals(Arrays.asList("Red"), combo.get("name"));

        Hashtable mit = new Hashtable();
        mit.put(regId, "Crimson");
        p = new Hashtable();
        p.put("entity", "dict");
        p.put("id", dictId);
        p.put("mitht", mit);
        // mitht maps each element id to its new text for the dictionary entity.
        r = WebApp.call(admin, "stk_stransv", p);
        assertTrue(r.toString(), r.isSuccess());
        assertEquals("0", r.getHt().get("msg_count"));
        // Only HUN changes, the language WebApp.login sends as langicon, and ENG keeps "Red";
        // ID_UM records the changing user.
        assertEquals("Crimson|Red|1", value("SELECT HUN||'|'||ENG||'|'||ID_UM FROM ALL_REG WHERE ID=" + regId));

        p = new Hashtable();
        p.put("entity", "dict");
        p.put("id", dictId);
        // Reading the translations back answers stk_dict_data objects holding the element id and
        // the current name.
        r = WebApp.call(admin, "stk_gtransv", p);
        assertTrue(r.toString(), r.isSuccess());
        Vector v = (Vector) r.getHt().get("v_values");
        assertEquals(1, v.size());
        stk_dict_data d = (stk_dict_data) v.get(0);
        assertEquals(regId, d.id_reg);
        assertEquals("Crimson", d.name);
    }


    // ---- data ----

    /** Runs the user form's job: a new user of the person with the login name and password. */
    private static String newUser(String sid, long personSid, String login, String pwd) throws Exception {
        Hashtable p = new Hashtable();
        p.put("lawuser_frm_loginname", login);
        p.put("lawuser_frm_pwd", pwd);
        p.put("lawuser_frm_pwdconfirm", pwd);
        p.put("lawuser_frm_personname_id", String.valueOf(personSid));
        // The person name is read from STK_P, so the form sends the name the client would show for
        // that SID.
        p.put("lawuser_frm_personname", value("SELECT N FROM STK_P WHERE IV=1 AND SID=" + personSid));
        p.put("lawuser_frm_note", "new");
        p.put("lawuser_frm_forbidden", "0");
        QueryResponse r = WebApp.call(sid, "law_newuser", p);
        assertTrue(r.toString(), r.isSuccess());
        String id = (String) r.getHt().get("newid");
        assertNotNull(r.toString(), id);
        return id;
    }

    /**
     * A firm person in the users' group (PAR_LAW_UPERSON), as the partner form's contact person job
     * leaves it.
     */
    private static long person(String name) throws Exception {
        // ID and SID take the same sequence value; the insert-select adds one group row per valid
        // PAR_LAW_UPERSON value, and exec demands exactly one row, so the parameter must have one
        // valid value.
        try (Connection c = WebApp.db()) {
            long sid = nextval(c, "S_STK_P");
            exec(c, "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,SID_P,IV) VALUES (" + sid + "," + sid + ",'" + name + "','" + name.toLowerCase()
                    + "','person',1,1,1)");
            exec(c, "INSERT INTO STK_PGR_I (ID,ID_G,SID_E,IV) SELECT nextval('S_STK_PGR_I'),ID_PARV," + sid
                    + ",1 FROM LAW_PAR_IDV WHERE IV=1 AND ID_PAR=(SELECT ID FROM LAW_PAR WHERE IV=1 AND IDC_N='PAR_LAW_UPERSON')");
            return sid;
        }
    }

    /**
     * First row whose first-column cell id matches, or -1; a null model fails the assertion at
     * once.
     */
    private static int rowOf(DefaultTableModel dtm, String id) {
        assertNotNull(dtm);
        for (int i = 0; i < dtm.getRowCount(); i++)
            if (id.equals(((a_TableCellData) dtm.getValueAt(i, 0)).getId())) return i;
        return -1;
    }

    /**
     * The first column of the first row on a fresh connection; the assertion fails the test when
     * no row comes back.
     */
    private static String value(String sql) throws Exception {
        try (Connection c = WebApp.db(); ResultSet rs = c.createStatement().executeQuery(sql)) {
            assertTrue(sql, rs.next());
            return rs.getString(1);
        }
    }

    private static long nextval(Connection c, String seq) throws Exception {
        try (ResultSet rs = c.createStatement().executeQuery("SELECT nextval('" + seq + "')")) {
            rs.next();
            return rs.getLong(1);
        }
    }

    /**
     * Every statement passed here must change exactly one row, otherwise the test fails with the
     * SQL as its message.
     */
    private static void exec(Connection c, String sql) throws Exception {
        try (Statement st = c.createStatement()) {
            assertEquals(sql, 1, st.executeUpdate(sql));
        }
    }
}
