/*
 * End-to-end checks of partner, matter, organisation and administration function keys, with each
 * test seeding its own rows straight into the database through WebApp.db(). The tests then drive
 * the server through call(), which turns alternating name/value arguments into a parameter table
 * and sends it with a session id to WebApp.call. Each outcome is checked twice: through the
 * returned QueryResponse (its hashtable, table models and messages) and by reading the touched
 * tables directly. Changes and drops need the row's last-modified stamp, which comes from the
 * previous response or is read fresh from the database as TF-formatted text. Every name carries
 * the per-instance tag, so rows from other runs or tests can be told apart.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.Rows.insert;
import static support.Rows.reg;
import static support.Rows.rows;
import static support.Rows.value;

import java.sql.Connection;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.a_TableCellData;
import support.WebApp;
import utilities.QueryResponse;

/**
 * A partner's attribute values and dictionary items, a person's firm, partner group items and the
 * partners and matters in no group (bl_stk_services), the organisations (bl_org_services) and the
 * module and parameter lists of the administration (bl_law_mainservices), run through their
 * function keys as the desktop client runs them.
 */
public class PartnerOrgAdminJobsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own tag. The remainder
     * keeps at most nine digits: a nanoTime of 123456789012345 gives "POA789012345".
     */
    private final String tag = "POA" + System.nanoTime() % 1000000000L;
    /**
     * PostgreSQL to_char pattern (year.month.day, 24-hour time with seconds) used to render MD
     * columns as the text that is sent back as a lastmd parameter.
     */
    private static final String TF = "YYYY.MM.DD HH24:MI:SS";

    @Test
    public void partnerAttributeValuesItemsAndThePersonsFirmAreKeptOnTheValidVersion() throws Exception {
        String sid = WebApp.session();
        long firm1, firm2, person, r1, r2;
        try (Connection c = WebApp.db()) {
            // The last argument fills the PS column: 0 for the two firms, 1 for the person.
            firm1 = partner(c, tag + " firm1", 0);
            firm2 = partner(c, tag + " firm2", 0);
            person = partner(c, tag + " person", 1);
            // The ids of these rows become the values of the dictionary-item attribute 7 below.
            r1 = reg(c, tag + " r1");
            r2 = reg(c, tag + " r2");
        }
        // Attribute ids 4, 3 and 7 are not created here, so they must already exist in the
        // database.
        String mail = newid(call(sid, "new_stk_partner_attr_connect", "attrid", "4", "partnersid", "" + firm1, "attrvalue", "a@" + tag));
        String phone = newid(call(sid, "new_stk_partner_attr_connect", "attrid", "3", "partnersid", "" + firm1, "attrvalue", "+36 1", "attrnote", "desk"));
        String item = newid(call(sid, "new_stk_partner_attr_connect_items", "attrid", "7", "partnersid", "" + firm1, "attrvalue", "" + r1));
        // The value is found by attribute and partner, not by row id; the check below shows that
        // row mail now holds b@tag.
        ok(call(sid, "mod_stk_partner_attr_connect", "attrid", "4", "partnersid", "" + firm1, "attrvalue", "b@" + tag));
        ok(call(sid, "mod_stk_partner_attr_connect_items", "attrid", "7", "partnersid", "" + firm1, "attrvalue", "" + r2));
        // Drop goes by value row id. The row stays in place with IV 0, as the expected "|0" on
        // phone shows.
        ok(call(sid, "drop_stk_partner_attr_connect", "attrvalid", phone, "partnersid", "" + firm1));
        try (Connection c = WebApp.db()) {
            // the values hang on the partner's valid version (ID_E), with no address
            assertEquals(mail + "|4|" + firm1 + "|-1|b@" + tag + "|1\n" + phone + "|3|" + firm1 + "|-1|+36 1|0\n", rows(c,
                    "SELECT ID,ID_A,ID_E,ID_AD,VAL,IV FROM STK_PGR_AV WHERE SID_E=? ORDER BY ID", firm1));
            // The item row keeps its id while IDVAL moves from r1 to r2.
            assertEquals(item + "|7|" + r2 + "|1", value(c, "SELECT ID||'|'||ID_A||'|'||IDVAL||'|'||IV FROM STK_PGR_A_IDV WHERE SID_E=?", firm1));
        }
        ok(call(sid, "drop_stk_partner_attr_connect_items", "attrvalid", item, "partnersid", "" + firm1));

        // the person goes to the first firm, then to the second, then to none
        String md = (String) ok(call(sid, "new_stk_partner_entity_connect", "entityid", "" + person, "partnersid", "" + firm1)).getHt().get("md");
        try (Connection c = WebApp.db()) {
            // The zero comes from the item drop just before the connect, not from the connect
            // itself.
            assertEquals("0", value(c, "SELECT COUNT(*) FROM STK_PGR_A_IDV WHERE IV=1 AND SID_E=?", firm1));
            // Connecting stores the firm's SID as the person's SID_P.
            assertEquals("" + firm1, value(c, "SELECT SID_P FROM STK_P WHERE SID=?", person));
        }
        // Each entity-connect answer returns a new md, and that value must be passed on as
        // ent_lastmd for the next change or drop.
        md = (String) ok(call(sid, "mod_stk_partner_entity_connect", "entityid", "" + person, "partnersid", "" + firm2, "ent_lastmd", md)).getHt().get("md");
        try (Connection c = WebApp.db()) {
            assertEquals("" + firm2, value(c, "SELECT SID_P FROM STK_P WHERE SID=?", person));
        }
        ok(call(sid, "drop_stk_partner_entity_connect", "entityid", "" + person, "ent_lastmd", md));
        Hashtable data = ok(call(sid, "stk_partner_getdata", "sid", "" + person)).getHt();
        // partner() sets SID from the same sequence value as ID, so both id and strid equal
        // person.
        assertEquals(tag + " person|" + person + "|" + person, data.get("n") + "|" + data.get("id") + "|" + data.get("strid"));
        try (Connection c = WebApp.db()) {
            // The expected text "null" means the drop cleared SID_P rather than pointing it at
            // another firm.
            assertEquals("null", value(c, "SELECT SID_P FROM STK_P WHERE SID=?", person));
        }
    }

    @Test
    public void partnersAreMovedBetweenGroupsAndPutInNoGroup() throws Exception {
        String sid = WebApp.session();
        long p1, p2;
        try (Connection c = WebApp.db()) {
            p1 = partner(c, tag + " p1", 0);
            p2 = partner(c, tag + " p2", 0);
        }
        String g1 = newid(call(sid, "new_stk_pgroup", "name", tag + " g1", "note", "", "icon", "group"));
        String g2 = newid(call(sid, "new_stk_pgroup", "name", tag + " g2", "note", "", "icon", "group"));
        // attrtype 0 and isaddress 0 come back unchanged from both getdata keys below.
        String attr = newid(call(sid, "new_stk_pgr_attr", "groupid", g1, "name", tag + " colour", "note", "n", "icon", "prop",
                "attrtype", "0", "isaddress", "0", "validfn", "", "validfnp", "", "typename", ""));
        // Two function keys answer the same attribute data, and both are checked field by field.
        for (String key : new String[] {"getdata_stk_pgr_attr", "stk_pgr_attr_getdata"}) {
            Hashtable a = ok(call(sid, key, "attrid", attr)).getHt();
            assertEquals(tag + " colour|" + g1 + "|0|0|n", a.get("name") + "|" + a.get("groupid") + "|" + a.get("attrtype") + "|" + a.get("isaddress") + "|" + a.get("note"));
        }

        // One call adds every id in the entityids array to g1.
        ok(call(sid, "new_stk_pgr_items", "groupid", g1, "entityids", new String[] {"" + p1, "" + p2}));
        ok(call(sid, "new_stk_partner_attr_connect", "attrid", attr, "partnersid", "" + p1, "attrvalue", "red"));
        // The stamp is read from the live STK_PGR_I row right before the change, because the
        // server answer to new_stk_pgr_items is not used for it.
        ok(call(sid, "mod_stk_pgr_items", "groupid", g1, "newgroupid", g2, "entityid", "" + p1, "ent_lastmd", itemMd(g1, p1)));
        ok(call(sid, "drop_stk_pgr_items", "groupid", g1, "entityid", "" + p2, "ent_lastmd", itemMd(g1, p2)));
        try (Connection c = WebApp.db()) {
            // p1 moved into g2 without its value of g1's property, p2 out of g1
            assertEquals(g2 + "|" + p1 + "|1\n" + g1 + "|" + p2 + "|0\n", rows(c,
                    "SELECT ID_G,SID_E,IV FROM STK_PGR_I WHERE SID_E IN (?,?) ORDER BY SID_E", p1, p2));
            // Moving p1 out of g1 leaves its value of g1's property with IV 0.
            assertEquals("red|0", value(c, "SELECT VAL||'|'||IV FROM STK_PGR_AV WHERE SID_E=? AND ID_A=?", p1, Long.parseLong(attr)));
        }

        // The id returned here is the no-group entry id; the list below shows it in its first
        // column with the partner's name as title.
        String ng = newid(call(sid, "new_stk_pnongroup", "entityid", "" + p1));
        DefaultTableModel dtm = (DefaultTableModel) ok(call(sid, "stk_pgrgetnogrouplist")).getHt().get("dtm");
        assertEquals(tag + " p1", title(dtm, ng));
        // Changing the entry points the same id at p2, so the title under ng switches from p1 to
        // p2.
        ok(call(sid, "mod_stk_pnongroup", "nogroupid", ng, "entityid", "" + p2));
        dtm = (DefaultTableModel) ok(call(sid, "stk_pgrgetnogrouplist")).getHt().get("dtm");
        assertEquals(tag + " p2", title(dtm, ng));
        ok(call(sid, "drop_stk_pnongroup", "nogroupid", ng));
        try (Connection c = WebApp.db()) {
            // After the drop, the row still names p2 but has IV 0.
            assertEquals(p2 + "|0", value(c, "SELECT SID_E||'|'||IV FROM STK_PNGR WHERE ID=?", Long.parseLong(ng)));
        }
    }

    @Test
    public void mattersInNoGroupAreListedAndRegrouped() throws Exception {
        String sid = WebApp.session();
        long m1, m2;
        try (Connection c = WebApp.db()) {
            m1 = matter(c, tag + " m1");
            m2 = matter(c, tag + " m2");
        }
        String g = newid(call(sid, "new_stk_mgroup", "name", tag + " mg", "note", "", "icon", "group"));
        String attr = newid(call(sid, "new_stk_mgr_attr", "groupid", g, "name", tag + " size", "note", "cm", "icon", "prop",
                "attrtype", "0", "validfn", "", "validfnp", "", "typename", ""));
        Hashtable a = ok(call(sid, "getdata_stk_mgr_attr", "attrid", attr)).getHt();
        assertEquals(tag + " size|" + g + "|0|cm", a.get("name") + "|" + a.get("groupid") + "|" + a.get("attrtype") + "|" + a.get("note"));

        // Both matters go into the no-group list with one call.
        ok(call(sid, "stk_matterattachnogroup", "entityids", new String[] {"" + m1, "" + m2}));
        // The expected order is the list's own row order, filtered to this test's tag.
        assertEquals("[" + tag + " m1, " + tag + " m2]", noGroupMatters(sid).toString());
        // Regrouping m1 takes it off the no-group list and leaves m2.
        ok(call(sid, "stk_mgrregroup", "entityids", new String[] {"" + m1}));
        assertEquals("[" + tag + " m2]", noGroupMatters(sid).toString());
    }

    @Test
    public void organisationsAndTheirUsersAreMadeChangedAndDropped() throws Exception {
        String sid = WebApp.session();
        long u1, u2;
        try (Connection c = WebApp.db()) {
            // The sequence name is passed to insert, which returns the new id. N has no space
            // after the tag, and FN does.
            u1 = insert(c, "S_LAW_U", "INSERT INTO LAW_U (ID,ID_P,N,P,FN,IFORB,IV) VALUES (?,0,?,'x',?,0,1)", tag + "u1", tag + " One");
            u2 = insert(c, "S_LAW_U", "INSERT INTO LAW_U (ID,ID_P,N,P,FN,IFORB,IV) VALUES (?,0,?,'x',?,0,1)", tag + "u2", tag + " Two");
        }
        String o1 = newid(call(sid, "new_org_organization", "name", tag + " sales", "note", "", "icon", "org", "comboid", "0"));
        // comboid o1 makes o2 a child of o1; comboid 0 in the change below moves it to the top,
        // which the check later shows as ID_P 0.
        String o2 = newid(call(sid, "new_org_organization", "name", tag + " shop", "note", "", "icon", "org", "comboid", o1));
        Hashtable d = ok(call(sid, "getdata_org_organization", "groupid", o2)).getHt();
        assertEquals(tag + " shop|" + o1, d.get("name") + "|" + d.get("comboid"));
        // group_lastmd is taken from the getdata answer just above, so the change must follow that
        // read.
        ok(call(sid, "mod_org_organization", "groupid", o2, "group_lastmd", d.get("group_lastmd"), "name", tag + " shop2",
                "note", "moved", "icon", "org", "comboid", "0"));
        ok(call(sid, "new_org_organization_item", "groupid", o1, "entityids", new String[] {"" + u1, "" + u2}));
        d = ok(call(sid, "getdata_org_organization_item", "attrid", "" + u1)).getHt();
        // The item name joins the user's N and FN as "N (FN)", and a new item starts with type 0.
        assertEquals(tag + "u1 (" + tag + " One)|" + o1 + "|0", d.get("name") + "|" + d.get("orgo_frm_organization") + "|" + d.get("type"));
        ok(call(sid, "mod_org_organization_item", "attrid", "" + u1, "attr_lastmd", oiMd(u1), "type", "1", "note", "boss"));
        try (Connection c = WebApp.db()) {
            assertEquals(tag + " shop2|moved|0\n", rows(c, "SELECT N,CMT,ID_P FROM ORG_O WHERE ID=?", Long.parseLong(o2)));
            // u2 was never changed, so its CMT is still null and its TY still 0.
            assertEquals(o1 + "|" + u1 + "|1|boss\n" + o1 + "|" + u2 + "|0|null\n", rows(c,
                    "SELECT ID_O,ID_USR,TY,CMT FROM ORG_OI WHERE IV=1 AND ID_USR IN (?,?) ORDER BY ID_USR", u1, u2));
        }
        // an organisation with users is not dropped; without them it is
        QueryResponse denied = call(sid, "drop_org_organization", "groupid", o1, "group_lastmd", orgMd(o1));
        // The refusal is read with getMsg. No ok() or fail() is applied here, so only the message
        // is asserted.
        assertEquals("msg_dropdenied_orghaveitem", denied.getMsg());
        ok(call(sid, "drop_org_organization_item", "attrid", "" + u1, "attr_lastmd", oiMd(u1)));
        ok(call(sid, "drop_org_organization_item", "attrid", "" + u2, "attr_lastmd", oiMd(u2)));
        // Dropping works once both users' items are dropped, with a freshly read stamp.
        ok(call(sid, "drop_org_organization", "groupid", o1, "group_lastmd", orgMd(o1)));
        try (Connection c = WebApp.db()) {
            // Both live-item count and organisation IV in one row, e.g. "0|0" when no items remain
            // and the organisation is dropped.
            assertEquals("0|0", value(c, "SELECT (SELECT COUNT(*) FROM ORG_OI WHERE IV=1 AND ID_USR IN (?,?))||'|'||IV FROM ORG_O WHERE ID=?",
                    u1, u2, Long.parseLong(o1)));
        }
    }

    @Test
    public void adminListsTheModulesAndParametersAndChangesAParameter() throws Exception {
        String sid = WebApp.session();
        long par;
        try (Connection c = WebApp.db()) {
            // A live parameter (IP 1, IV 1) of type '0' with one value row '5' that uses the new
            // parameter id.
            par = insert(c, "S_LAW_PAR", "INSERT INTO LAW_PAR (ID,IDC_N,TY,PRI,IP,IV) VALUES (?,?,'0',99,1,1)", "PAR_" + tag);
            insert(c, "S_LAW_PAR_V", "INSERT INTO LAW_PAR_V (ID,ID_PAR,VAL,IV) VALUES (?,?,'5',1)", par);
        }
        Hashtable m = ok(call(sid, "law_modulec_list")).getHt();
        // modulec and modulecid are parallel arrays of names and codes.
        String[] names = (String[]) m.get("modulec"), codes = (String[]) m.get("modulecid");
        try (Connection c = WebApp.db()) {
            // The codes are sorted and de-duplicated through a TreeSet, so the test compares only
            // the set of codes, not their order, with the live modules ordered by IDC.
            assertEquals(value(c, "SELECT string_agg(IDC,',' ORDER BY IDC) FROM LAW_MOD WHERE IV=1 AND IP=1"),
                    String.join(",", new java.util.TreeSet<String>(Arrays.asList(codes))));
        }
        assertEquals(codes.length, names.length);

        DefaultTableModel part = (DefaultTableModel) ok(call(sid, "law_part_list")).getHt().get("part");
        // row() finds the parameter by the id of its first-column cell, so its place in the list
        // does not matter.
        int row = row(part, "" + par);
        assertEquals("PAR_" + tag + "|0|5", part.getValueAt(row, part.findColumn("code")) + "|" + part.getValueAt(row, part.findColumn("type"))
                + "|" + part.getValueAt(row, part.findColumn("val")));
        ok(call(sid, "law_parmod", "id", "" + par, "val", "7"));
        DefaultTableModel values = (DefaultTableModel) ok(call(sid, "law_parlistvaluet_list", "id", "" + par)).getHt().get("parlistvaluet");
        // After the change only the value 7 is listed; the seeded 5 no longer shows.
        assertEquals(1, values.getRowCount());
        assertEquals("7", ((a_TableCellData) values.getValueAt(0, 0)).getTitle());
        try (Connection c = WebApp.db()) {
            // The database also keeps exactly one live value row for the parameter.
            assertEquals("7\n", rows(c, "SELECT VAL FROM LAW_PAR_V WHERE IV=1 AND ID_PAR=?", par));
        }
    }

    @Test
    public void emptyOrStaleInputAnswersItsError() throws Exception {
        String sid = WebApp.session();
        long firm;
        try (Connection c = WebApp.db()) {
            firm = partner(c, tag + " e", 0);
        }
        // Missing-parameter keys are "empty_parameter" with the parameter name appended directly,
        // e.g. "empty_parameterattrvalue".
        assertEquals("empty_parameterattrvalue", fail(call(sid, "new_stk_partner_attr_connect", "attrid", "4", "partnersid", "" + firm)).getJavaMsg());
        assertEquals("empty_parameterattrvalid", fail(call(sid, "drop_stk_partner_attr_connect_items", "partnersid", "" + firm)).getJavaMsg());
        // The firm has no value of attribute 4, so changing it answers msg_data_changed.
        assertEquals("msg_data_changed", fail(call(sid, "mod_stk_partner_attr_connect", "attrid", "4", "partnersid", "" + firm, "attrvalue", "x")).getJavaMsg());
        assertEquals("empty_parameterent_lastmd", fail(call(sid, "drop_stk_partner_entity_connect", "entityid", "" + firm)).getJavaMsg());
        // No no-group entry has id -1, so the change answers msg_data_changed.
        assertEquals("msg_data_changed", fail(call(sid, "mod_stk_pnongroup", "nogroupid", "-1", "entityid", "" + firm)).getJavaMsg());
        assertEquals("empty_parameter", fail(call(sid, "stk_matterattachnogroup")).getJavaMsg());
        assertEquals("empty_parameter", fail(call(sid, "law_parlistvaluet_list")).getJavaMsg());
        assertEquals("msg_no_data", fail(call(sid, "law_parmod", "id", "-1", "val", "1")).getJavaMsg());
        // This key puts its error in getMsg rather than getJavaMsg.
        assertEquals("msg_no_data", fail(call(sid, "getdata_org_organization", "groupid", "-1")).getMsg());
        // These keys are called with no parameters at all; some messages add a space and a name,
        // as with "empty_parameter matter_sid".
        assertEquals("empty_parameter", fail(call(sid, "prc_tdmgt")).getJavaMsg());
        assertEquals("empty_parameter", fail(call(sid, "stkm_nt")).getJavaMsg());
        assertEquals("empty_parameter", fail(call(sid, "lab_msi")).getJavaMsg());
        assertEquals("empty_parameter matter_sid", fail(call(sid, "lab_mesn")).getJavaMsg());
        assertEquals("empty_parameterdoctype", fail(call(sid, "ofi_newc")).getMsg());
        // make_nchp books a pack change as make_nchp_atf does
        assertEquals("empty_parameter id", fail(call(sid, "make_nchp")).getJavaMsg());
    }

    // ---- helpers ----

    private static long partner(Connection c, String name, int person) throws Exception {
        // SID uses currval of the same sequence, so SID equals the new ID. SN is the lowercased
        // name.
        return insert(c, "S_STK_P", "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_P'),?,?,'partner',?,1,1,1)",
                name, name.toLowerCase(), person);
    }

    static long matter(Connection c, String name) throws Exception {
        // CD is "C" plus the name with spaces turned to underscores: "POA1 m1" gives "CPOA1_m1".
        return insert(c, "S_STK_M", "INSERT INTO STK_M (ID,SID,N,SN,CD,IC,IV) VALUES (?,currval('S_STK_M'),?,?,?,'matter',1)",
                name, name.toLowerCase(), "C" + name.replace(' ', '_'));
    }

    /**
     * Only the live (IV 1) row of that group and partner is read, so the stamp matches the item a
     * change or drop will act on.
     */
    private String itemMd(String group, long partner) throws Exception {
        try (Connection c = WebApp.db()) {
            return value(c, "SELECT to_char(MD,'" + TF + "') FROM STK_PGR_I WHERE IV=1 AND ID_G=? AND SID_E=?", Long.parseLong(group), partner);
        }
    }

    private static String oiMd(long user) throws Exception {
        try (Connection c = WebApp.db()) {
            return value(c, "SELECT to_char(MD,'" + TF + "') FROM ORG_OI WHERE IV=1 AND ID_USR=?", user);
        }
    }

    private static String orgMd(String org) throws Exception {
        try (Connection c = WebApp.db()) {
            return value(c, "SELECT to_char(MD,'" + TF + "') FROM ORG_O WHERE ID=?", Long.parseLong(org));
        }
    }

    /**
     * Keeps only titles that start with this test's tag and a space, in list order, so rows from
     * other runs do not affect the comparison.
     */
    private Vector<String> noGroupMatters(String sid) throws Exception {
        DefaultTableModel dtm = (DefaultTableModel) ok(call(sid, "stk_mgrgetnogrouplist")).getHt().get("dtm");
        Vector<String> v = new Vector<String>();
        for (int i = 0; i < dtm.getRowCount(); i++) {
            String t = ((a_TableCellData) dtm.getValueAt(i, 0)).getTitle();
            if (t.startsWith(tag + " ")) v.add(t);
        }
        return v;
    }

    /**
     * Scans first-column cells by id and throws AssertionError when none matches, so a missing row
     * fails the test.
     */
    static int row(DefaultTableModel dtm, String id) {
        for (int i = 0; i < dtm.getRowCount(); i++)
            if (id.equals(((a_TableCellData) dtm.getValueAt(i, 0)).getId())) return i;
        throw new AssertionError("no row " + id);
    }

    private static String title(DefaultTableModel dtm, String id) {
        return ((a_TableCellData) dtm.getValueAt(row(dtm, id), 0)).getTitle();
    }

    /**
     * Arguments are read in pairs: ("a","1","b","2") gives {a=1, b=2}. A repeated name keeps the
     * last value, an odd count fails on kv[i + 1], and a null name or value is rejected by
     * Hashtable.
     */
    static QueryResponse call(String sid, String key, Object... kv) throws Exception {
        Hashtable p = new Hashtable();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return WebApp.call(sid, key, p);
    }

    /**
     * A call counts as passed only if the success flag is set and the status is "0"; the failure
     * text carries both messages.
     */
    static QueryResponse ok(QueryResponse r) {
        assertTrue(r + " " + r.getJavaMsg() + " " + r.getMsg(), r.isSuccess());
        assertEquals(r.toString(), "0", r.getStatus());
        return r;
    }

    /**
     * Only the success flag is checked here, so callers assert the message themselves.
     */
    static QueryResponse fail(QueryResponse r) {
        assertFalse(r.toString(), r.isSuccess());
        return r;
    }

    /**
     * Requires a successful answer that also carries "newid", which is returned as text.
     */
    static String newid(QueryResponse r) {
        String id = (String) ok(r).getHt().get("newid");
        assertNotNull(r.toString(), id);
        return id;
    }
}
