/*
 * Tests of the store-keeping server functions: stores, store groups, users, counterparts and
 * matter groups, shelf numbers, project stores and outgoing documents. Each test calls functions
 * by key through ok, which insists on success, or err, which insists on failure with status "4"
 * and returns the Java message. The tests check the answers against rows read over a connection
 * that each instance opens and that close() shuts after the test. Changes and drops need the row's
 * current modification time passed back as lastmd (or ent_lastmd / group_lastmd). The tests read
 * it as text in "YYYY-MM-DD HH24:MI:SS" form, and an old value makes the call answer
 * "msg_data_changed".
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.WebApp.with;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.After;
import org.junit.Test;

import datastore.a_TableCellData;
import support.Rows;
import support.WebApp;
import utilities.QueryResponse;

/**
 * Keeping the stores (bl_sto_services) as the client does it: stores, store groups, the users,
 * counterparts and matter groups of a store, shelf numbers and the project stores.
 */
public class StoreKeepJobsTest {

    /**
     * nanoTime modulo 1e9 gives a tag such as "SKJ123456789". The name filters like tag + "%" then
     * match only this test's stores.
     */
    private final String tag = "SKJ" + System.nanoTime() % 1000000000L;

    @Test
    public void keepAStoreNewListChangeDropAndBringBack() throws Exception {
        String a = newStore(tag + " A", "A1"), b = newStore(tag + " B", "B1");
        // The expected string lists name, document character, note and validity, joined by "|".
        assertEquals(tag + " A|A1|" + tag + " A note|1", store(a));
        // The list is filtered by the name pattern, and A comes back before B.
        assertEquals("[" + tag + " A, " + tag + " B]", titles(ok("sto_sl", with("name", tag + "%"))).toString());

        // lastmd must equal the store's current MD, so it is read just before the call.
        QueryResponse r = ok("mod_sto_store", with("id", a, "lastmd", md(a), "name", tag + " A2", "note", "moved", "icon", "store",
            "docchar", "A2", "address", "Main street 1"));
        assertNotNull(r.getHt().get("md"));
        assertEquals(tag + " A2|A2|moved|1", store(a));
        assertEquals("Main street 1", Rows.value(db, "SELECT AD FROM STO_S WHERE ID=" + a));

        // B's MD is read again before each of the two calls, and the list shows B gone after the
        // drop and back after ret.
        ok("drop_sto_store", with("id", b, "lastmd", md(b)));
        assertEquals("[" + tag + " A2]", titles(ok("sto_sl", with("name", tag + "%"))).toString());
        ok("ret_sto_store", with("id", b, "lastmd", md(b)));
        assertEquals("[" + tag + " A2, " + tag + " B]", titles(ok("sto_sl", with("name", tag + "%"))).toString());
    }

    @Test
    public void keepStoreGroupsAndTheirStores() throws Exception {
        String a = newStore(tag + " GA", "GA"), b = newStore(tag + " GB", "GB");
        // The call's "newid" is the new group's id, as a string.
        String g = (String) ok("new_sto_group", with("name", tag + " group", "note", "n", "icon", "sgr")).getHt().get("newid");
        Hashtable at = with("groupid", g);
        // The stores to attach go in as a String[] under "entityids", not as a single value.
        at.put("entityids", new String[] {a, b});
        ok("sto_grattachstore", at);
        DefaultTableModel tree = dtm(ok("sto_grgettree", with("groupid", g)));
        // Tree rows read as parent>id:title. The group node is "C" plus the group id, and each
        // store under it is "E" plus the store id.
        assertTrue(rowsOf(tree).contains("C" + g + ">E" + a + ":" + tag + " GA"));
        assertTrue(rowsOf(tree).contains("C" + g + ">E" + b + ":" + tag + " GB"));
        // Stores already in the group are left out of its other-store list. With group -1 and the
        // group as filter, both stores are listed.
        assertFalse(titles(ok("sto_grotherstorelist", with("groupid", g))).contains(tag + " GA"));
        assertTrue(titles(ok("sto_grotherstorelist", with("groupid", "-1", "filter", g))).containsAll(java.util.Arrays.asList(tag + " GA", tag + " GB")));

        // Detaching needs the MD of that one attachment row, not the group's MD.
        String entmd = Rows.value(db, "SELECT to_char(MD,'YYYY-MM-DD HH24:MI:SS') FROM STO_SGRI WHERE ID_SGR=" + g + " AND ID_S=" + a);
        ok("sto_grdeattachstore", with("groupid", g, "entityid", a, "ent_lastmd", entmd));
        assertEquals(b, Rows.rows(db, "SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR=" + g).trim());

        String gmd = Rows.value(db, "SELECT to_char(MD,'YYYY-MM-DD HH24:MI:SS') FROM STO_SGR WHERE ID=" + g);
        ok("mod_sto_group", with("groupid", g, "group_lastmd", gmd, "name", tag + " group2", "note", "n2", "icon", "sgr"));
        Hashtable data = ok("sto_getgroupdata", with("groupid", g)).getHt();
        assertEquals(tag + " group2|n2", data.get("name") + "|" + data.get("note"));
        gmd = Rows.value(db, "SELECT to_char(MD,'YYYY-MM-DD HH24:MI:SS') FROM STO_SGR WHERE ID=" + g);
        ok("drop_sto_group", with("groupid", g, "group_lastmd", gmd));
        // The group must be invalid (IV 0), and the count covers every attachment row whatever its
        // IV, so 0 means they were removed, not just switched off.
        assertEquals("0|0", Rows.value(db, "SELECT (SELECT IV FROM STO_SGR WHERE ID=" + g + "),(SELECT COUNT(*) FROM STO_SGRI WHERE ID_SGR=" + g + ")"));
    }

    @Test
    public void giveAStoreUsersCounterpartsAndMatterGroupsAndTakeThemBack() throws Exception {
        String s = newStore(tag + " U", "U1"), other = newStore(tag + " U other", "U2");
        // The first call checks that kinds 2, 4 and 5 are offered. The user is then attached under
        // kind 4.
        assertTrue(ids(ok("sto_store_getmn", new Hashtable())).containsAll(java.util.Arrays.asList("2", "4", "5")));
        Hashtable nu = with("storeid", s, "conn1", "4");
        nu.put("entityids", new String[] {"1"});
        ok("sto_newstoreuser", nu);
        assertEquals("[admin]", titles(ok("sto_storeuserlist", with("storeid", s))).toString());
        // A user attached under kind 4 drops out of the kind-4 "other" list but still shows under
        // kind 5, so attachment is per kind.
        assertFalse(titles(ok("sto_storeotheruserlist", with("storeid", s, "conn1", "4"))).contains("admin"));
        assertTrue(titles(ok("sto_storeotheruserlist", with("storeid", s, "conn1", "5"))).contains("admin"));
        // The attachment is dropped by the id its list row carries, not by the user id.
        ok("sto_dropstoreuser", with("storeid", s, "entityid", ids(ok("sto_storeuserlist", with("storeid", s))).get(0)));
        assertEquals("[]", titles(ok("sto_storeuserlist", with("storeid", s))).toString());
        // sto_addu gives the user every valid STO_MN row of TY_C 0 or 1. The count it returns, and
        // the STO_SPER rows it writes, must match that set.
        String normal = "SELECT string_agg(CAST(ID AS VARCHAR),',' ORDER BY ID) FROM STO_MN WHERE IV=1 AND TY_C IN (0,1)";
        assertEquals(Rows.value(db, normal).split(",").length + "", ok("sto_addu", with("storeid", s, "userid", "1")).getHt().get("count"));
        assertEquals(Rows.value(db, normal), Rows.value(db, "SELECT string_agg(CAST(ID_MN AS VARCHAR),',' ORDER BY ID_MN) FROM STO_SPER WHERE IV=1 AND ID_S=" + s));

        Vector kinds = (Vector) ((Hashtable) ok("sto_store_getconnect", new Hashtable()).getHt().get("comboht")).get("attrib");
        // The counterpart kinds combo offers exactly 0 to 3, in that order.
        assertEquals("[0, 1, 2, 3]", kinds.toString());
        // sorrend2 is required here. The error test below shows the other-list call failing
        // without it.
        Hashtable nc = with("storeid", s, "conn1", "4", "sorrend2", "1");
        nc.put("entityids", new String[] {other});
        ok("sto_newstoreconnect", nc);
        assertEquals("[" + tag + " U other]", titles(ok("sto_storeconnectlist", with("storeid", s))).toString());
        assertFalse(titles(ok("sto_storeotherconnectlist", with("storeid", s, "conn1", "4", "sorrend2", "1"))).contains(tag + " U other"));
        ok("sto_dropstoreconnect", with("storeid", s, "entityid", ids(ok("sto_storeconnectlist", with("storeid", s))).get(0)));
        assertEquals("[]", titles(ok("sto_storeconnectlist", with("storeid", s))).toString());

        long reg = Rows.reg(db, tag + " mgr");
        // Rows.insert takes the id from the sequence and fills the "?" marks in order, starting
        // with that id.
        long mgr = Rows.insert(db, "S_STK_MGR", "INSERT INTO STK_MGR (ID,ID_REG,IP,ICON,CMT,IV) VALUES (?,?,1,'mgr','',1)", reg);
        Hashtable types = (Hashtable) ok("sto_store_getstocktype", new Hashtable()).getHt().get("comboht");
        String type = (String) ((Vector) types.get("attrib")).get(0);
        // The stock-type combo has as many entries as there are valid registry rows coded
        // storeablematter or stockablematter. The first one is used as the kind.
        assertEquals(Rows.value(db, "SELECT COUNT(*) FROM ALL_REG WHERE IV=1 AND IDC IN ('storeablematter','stockablematter')"), "" + ((Vector) types.get("attrib")).size());
        Hashtable nm = with("storeid", s, "conn1", type);
        nm.put("entityids", new String[] {"" + mgr});
        ok("sto_newstorematterg", nm);
        assertEquals("[" + tag + " mgr]", titles(ok("sto_storematterglist", with("storeid", s))).toString());
        assertFalse(titles(ok("sto_storeothermatterglist", with("storeid", s, "conn1", type))).contains(tag + " mgr"));
        ok("sto_dropstorematterg", with("storeid", s, "entityid", ids(ok("sto_storematterglist", with("storeid", s))).get(0)));
        assertEquals("[]", titles(ok("sto_storematterglist", with("storeid", s))).toString());
    }

    @Test
    public void keepShelfNumbersAndMoveStockBetweenThem() throws Exception {
        String s = newStore(tag + " S", "S1");
        // X is created as the main shelf, so it becomes the store's default. Y is a plain shelf.
        String x = (String) ok("sto_shln_n", with("name", tag + "-X", "store_id", s, "ismain", "1", "note", "first")).getHt().get("newid");
        String y = (String) ok("sto_shln_n", with("name", tag + "-Y", "store_id", s, "c1", "7")).getHt().get("newid");
        // The default shelf's id and name must be X's.
        assertEquals(x + "|" + tag + "-X", ok("sto_shln_cdef", with("storeid", s)).getHt().get("defid") + "|" + ok("sto_shln_cdef", with("storeid", s)).getHt().get("defname"));
        assertEquals("[" + tag + "-X, " + tag + "-Y]", combo(ok("sto_shln_c", with("storeid", s))).toString());
        assertTrue(titles(ok("sto_shln_l", new Hashtable())).containsAll(java.util.Arrays.asList(tag + "-X", tag + "-Y")));
        // In the shelf tree the store node is "A_" plus the store id, and the shelf is "B_" plus
        // the store id and shelf id.
        assertTrue(rowsOf(dtm(ok("sto_shln_t", new Hashtable()))).contains("A_" + s + ">B_" + s + "_" + x + ":" + tag + "-X"));

        // After Y is made the default it reads back as ismain 1, and the combo then lists it
        // before X.
        ok("sto_shln_sdef", with("id", y));
        ok("sto_shln_m", with("id", y, "name", tag + "-Y2", "store_id", s, "note", "second"));
        Hashtable d = (Hashtable) ok("sto_shln_gd", with("id", y)).getHt().get("dataht");
        assertEquals(tag + "-Y2|1|second", d.get("name") + "|" + d.get("ismain") + "|" + d.get("note"));
        assertEquals("[" + tag + "-Y2, " + tag + "-X]", combo(ok("sto_shln_c", with("storeid", s))).toString());
        // After sto_shln_a on X the combo lists only Y2, and it still does after sto_shln_da and
        // sto_shln_d.
        ok("sto_shln_a", with("id", x));
        assertEquals("[" + tag + "-Y2]", combo(ok("sto_shln_c", with("storeid", s))).toString());
        ok("sto_shln_da", with("id", x));
        ok("sto_shln_d", with("id", x));
        assertEquals("[" + tag + "-Y2]", combo(ok("sto_shln_c", with("storeid", s))).toString());

        // currval gives SID the same value nextval just gave ID.
        long m = Rows.insert(db, "S_STK_M", "INSERT INTO STK_M (ID,SID,N,SN,ME,IV) VALUES (?,currval('S_STK_M'),?,?,?,1)", tag + " m", tag + " m", Rows.reg(db, tag + "kg"));
        // Both lots sit on shelf Y2 (T2), with MD truncated to whole seconds and set a minute in
        // the past.
        for (String lot : new String[] {"L1", "L2"})
            Rows.exec(db, "INSERT INTO STO_ST (ID,ID_S,SID_M,IDC,NET,BRU,TY_IN,PR,IE,ICHK,IPCK,T2,ED,MD,IV) VALUES (nextval('S_STO_ST')," + s + "," + m
                + ",?,5,5,0,1,0,0,0,?,now(),date_trunc('second',now()) - interval '1 minute',1)", lot, tag + "-Y2");
        // Listing by the old shelf number must return exactly the two lots seeded above.
        DefaultTableModel t = dtm(ok("sto_gsfsh", with("store_id", s, "old_shelfnumber", tag + "-Y2")));
        assertEquals(2, t.getRowCount());
        Hashtable mv = with("new_shelfnumber", tag + "-Z");
        mv.put("ids", new String[] {((a_TableCellData) t.getValueAt(0, 0)).getId(), ((a_TableCellData) t.getValueAt(1, 0)).getId()});
        assertEquals("2", ok("sto_mscsh", mv).getHt().get("count"));
        assertEquals(tag + "-Z", Rows.rows(db, "SELECT DISTINCT T2 FROM STO_ST WHERE ID_S=" + s).trim());
        // Sending the same listed ids a second time fails with "msg_data_changed" once the rows
        // have been moved.
        assertEquals("msg_data_changed", err("sto_mscsh", mv));
    }

    @Test
    public void keepOutsideProjectStores() throws Exception {
        // A project id near 900000000 that changes with each run. prj2 is a different id made by
        // appending "1".
        String prj = "" + (900000000L + System.nanoTime() % 100000000L), prj2 = prj + "1";
        String s = (String) ok("sto_newps", with("projid", prj, "note", tag, "projmanid", "1", "munkavezid", "1")).getHt().get("newid");
        // A project store is written with its project id and TY 0.
        assertEquals(prj + "|0", Rows.value(db, "SELECT ID_PRJ,TY FROM STO_S WHERE IV=1 AND ID=" + s));
        Hashtable found = (Hashtable) ok("sto_getproj_store", with("projid", prj)).getHt().get("dataht");
        assertEquals(s + "|" + tag, found.get("id") + "|" + found.get("name"));
        String projmn = "SELECT COUNT(*) FROM STO_MN WHERE IV=1 AND TY_C IN (2,3)";
        // The project manager (user 1) gets one STO_SPER row for each valid STO_MN row of TY_C 2
        // or 3, and the project-store list offers the same number.
        assertEquals(Rows.value(db, projmn), Rows.value(db, "SELECT COUNT(*) FROM STO_SPER WHERE IV=1 AND ID_SU=1 AND ID_S=" + s));
        assertEquals(Rows.value(db, projmn), "" + ids(ok("sto_projstore_getmn", new Hashtable())).size());
        ok("sto_modpsu", with("projid", prj, "projmanid", "1", "munkavezid", "1"));

        long m = Rows.insert(db, "S_STK_M", "INSERT INTO STK_M (ID,SID,N,SN,ME,IV) VALUES (?,currval('S_STK_M'),?,?,?,1)", tag + " pm", tag + " pm", Rows.reg(db, tag + "pc"));
        Rows.exec(db, "INSERT INTO STO_ST (ID,ID_S,SID_M,IDC,NET,BRU,TY_IN,PR,IE,ICHK,IPCK,ED,MD,IV) VALUES (nextval('S_STO_ST')," + s + "," + m
            + ",'P1',4,4,0,2,0,0,0,now(),now(),1)");
        DefaultTableModel t = dtm(ok("sto_pslist", with("projid", prj)));
        assertEquals(1, t.getRowCount());
        assertEquals(tag + " pm", ((a_TableCellData) t.getValueAt(0, 0)).getTitle());

        // Closing must invalidate the store, delete its stock rows, and write one STO_SA row
        // carrying the given number.
        ok("sto_closestore", with("storeid", s, "partnersid", "1", "umasknr", tag));
        assertEquals("0|0|1", Rows.value(db, "SELECT (SELECT IV FROM STO_S WHERE ID=" + s + "),(SELECT COUNT(*) FROM STO_ST WHERE ID_S=" + s
            + "),(SELECT COUNT(*) FROM STO_SA WHERE ID_S=" + s + " AND NR_UMA_SK='" + tag + "')"));
        String s2 = (String) ok("sto_newps", with("projid", prj2, "projmanid", "1", "munkavezid", "1")).getHt().get("newid");
        ok("sto_kulso_projstore_close", with("projid", prj2));
        assertEquals("0", Rows.value(db, "SELECT IV FROM STO_S WHERE ID=" + s2));
        // Once a store is closed, closing it again by project or by store id answers
        // "msg_no_data".
        assertEquals("msg_no_data", err("sto_kulso_projstore_close", with("projid", prj2)));
        assertEquals("msg_no_data", err("sto_closestore", with("storeid", s2)));
    }

    @Test
    public void anIssueToAnotherStoreListsThatStoreAsItsCounterpart() throws Exception {
        String a = newStore(tag + " OA", "OA"), b = newStore(tag + " OB", "OB");
        // A kind-4 issue from store A, with store B as its counterpart.
        String head = (String) ok("sto_new_mh_out", with("storemove_frm_store_id", a, "multihead_frm_type_id", "4", "storemove_frm_comp_id", b,
            "storemove_frm_comp_sid", b)).getHt().get("newid");
        String today = Rows.value(db, "SELECT to_char(now(),'YYYY.MM.DD')");
        // The search takes today's date in "YYYY.MM.DD" form for both ends and "%" as the name
        // pattern.
        DefaultTableModel t = dtm(ok("sto_search_mh_out", with("begindate", today, "enddate", today, "search_name", "%")));
        int row = 0;
        while (!head.equals(t.getValueAt(row, 0))) row++;
        assertEquals(tag + " OB", t.getValueAt(row, t.findColumn("storemove_frm_comp")));
    }

    @Test
    public void checkedMistakesAnswerTheirOwnErrors() throws Exception {
        String a = newStore(tag + " E", "E1");
        // A missing name is reported by key, and an existing name is refused as "msg_name_exist".
        assertEquals("empty_parametername", err("new_sto_store", with("stkpartner_frm_note", "", "stkpartner_frm_icon", "", "docchar", "E")));
        assertEquals("msg_name_exist", err("new_sto_store", with("name", tag + " E", "stkpartner_frm_note", "", "stkpartner_frm_icon", "", "docchar", "E")));
        // An old lastmd makes both drop and change fail, and the next assertion shows the store
        // left as it was.
        assertEquals("msg_data_changed", err("drop_sto_store", with("id", a, "lastmd", "2001-01-01 00:00:00")));
        assertEquals("msg_data_changed", err("mod_sto_store", with("id", a, "lastmd", "2001-01-01 00:00:00", "name", tag + " E2", "note", "",
            "icon", "", "docchar", "E")));
        assertEquals(tag + " E|E1|" + tag + " E note|1", store(a));
        // Each required parameter that is missing comes back as "empty_parameter" followed by its
        // name.
        assertEquals("empty_parametersorrend2", err("sto_storeotherconnectlist", with("storeid", a, "conn1", "4")));
        assertEquals("empty_parameterentityids", err("sto_newstoreuser", with("storeid", a, "conn1", "4")));
        assertEquals("empty_parameterstore_id", err("sto_shln_n", with("name", tag)));
        assertEquals("empty_parameterprojid", err("sto_newps", new Hashtable()));
    }

    // ---- helpers ----

    private final Connection db = connect();

    /**
     * Closes the connection this instance opened when it was built.
     */
    @After
    public void close() throws Exception {
        db.close();
    }

    /**
     * A field initializer in a class with only the default constructor may not throw a checked
     * exception, so the failure is rethrown unchecked.
     */
    private static Connection connect() {
        try {
            return WebApp.db();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Every store gets the note "<name> note" and the icon "store". That is why store() expects
     * that note.
     */
    private String newStore(String name, String docchar) throws Exception {
        return (String) ok("new_sto_store", with("name", name, "stkpartner_frm_note", name + " note", "stkpartner_frm_icon", "store", "docchar", docchar))
            .getHt().get("newid");
    }

    /** Name, document character, note and validity of a store. */
    private String store(String id) throws Exception {
        return Rows.value(db, "SELECT R.HUN,S.NR_C,S.CMT,S.IV FROM STO_S S JOIN ALL_REG R ON R.ID=S.ID_REG AND R.ID_DIC=17 WHERE S.ID=" + id);
    }

    /**
     * Second precision in this exact text form is what the lastmd parameters are given.
     */
    private String md(String id) throws Exception {
        return Rows.value(db, "SELECT to_char(MD,'YYYY-MM-DD HH24:MI:SS') FROM STO_S WHERE ID=" + id);
    }


    /**
     * The failure message includes the Java message, so a failed call shows its error key.
     */
    private static QueryResponse ok(String key, Hashtable params) throws Exception {
        QueryResponse r = WebApp.call(WebApp.session(), key, params);
        assertTrue(key + ": " + r.getJavaMsg() + " " + r, r.isSuccess());
        return r;
    }

    /**
     * Any expected failure must come with status "4". The Java message is returned for the caller
     * to compare.
     */
    private static String err(String key, Hashtable params) throws Exception {
        QueryResponse r = WebApp.call(WebApp.session(), key, params);
        assertFalse(key + " should fail", r.isSuccess());
        assertEquals("4", r.getStatus());
        return r.getJavaMsg();
    }

    /**
     * Fails the test when the answer carries no table under "dtm".
     */
    private static DefaultTableModel dtm(QueryResponse r) {
        DefaultTableModel t = (DefaultTableModel) r.getHt().get("dtm");
        assertNotNull("no dtm in " + r, t);
        return t;
    }

    /**
     * Only the "name" vector of the combo is returned, in the order the server sent it.
     */
    private static Vector combo(QueryResponse r) {
        return (Vector) ((Hashtable) r.getHt().get("comboht")).get("name");
    }

    /**
     * Collects the title of the cell in column 0 of each row, in row order.
     */
    private static Vector titles(QueryResponse r) {
        Vector v = new Vector();
        DefaultTableModel t = dtm(r);
        for (int i = 0; i < t.getRowCount(); i++) v.add(((a_TableCellData) t.getValueAt(i, 0)).getTitle());
        return v;
    }

    /**
     * Collects the id of the cell in column 0 of each row, which the drop calls take as their
     * entity id.
     */
    private static Vector<String> ids(QueryResponse r) {
        Vector<String> v = new Vector<String>();
        DefaultTableModel t = dtm(r);
        for (int i = 0; i < t.getRowCount(); i++) v.add(((a_TableCellData) t.getValueAt(i, 0)).getId());
        return v;
    }

    /** Rows of a tree as "pid>id:title". */
    private static Vector rowsOf(DefaultTableModel t) {
        // Columns 0, 1 and 2 are read as parent, id and title, so the parts join into strings that
        // contains can match.
        Vector v = new Vector();
        for (int i = 0; i < t.getRowCount(); i++) v.add(t.getValueAt(i, 0) + ">" + t.getValueAt(i, 1) + ":" + t.getValueAt(i, 2));
        return v;
    }
}
