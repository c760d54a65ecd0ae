/*
 * Runs the store lookup function keys through the web application and checks what the client would
 * get back: combo vectors, data hashtables and table models. Each test first writes stores,
 * rights, matters, stock rows or offers over JDBC, closes that connection, and only then calls the
 * keys. The call helper sends each key with a new session. The ok, combo, attrib, data and dtm
 * helpers unwrap a response after asserting that it succeeded. The row and tags helpers find a
 * node in a returned tree or table, and store, matter and stock insert the rows the lookups read.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.Rows.exec;
import static support.Rows.insert;
import static support.Rows.reg;
import static support.Rows.value;
import static support.WebApp.with;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.a_TableCellData;
import datastore.law_extended_cols;
import datastore.sto_extended_col;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The lookups of the store forms and stock screens (bl_sto_services) run as the desktop client runs
 * them: the stores the user may use per move type, the defaults and lookups of the move forms, the
 * stock lists of a store, the extended (label) columns and the offer lists. Stores, rights and stock
 * rows are written straight into the tables: the keys that keep them are not part of this block.
 */
public class StoreLookupJobsTest {

    /**
     * Appended to every name the tests write, so rows left by earlier runs never match; JUnit
     * makes a new instance per test, so each test method gets its own value of up to nine digits.
     */
    private final String tag = "SLJ" + System.nanoTime() % 1000000000L;

    @Test
    public void storeListsOfAMoveTypePutTheStoresTheUserHasTheRightOfTheTypeOnFirst() throws Exception {
        long allowed, other, proj, group;
        String user;
        try (Connection c = WebApp.db()) {
            // A null project makes a store of TY 1; passing project 1 makes a TY 0 store tied to
            // project 1, which the non-project lists below must leave out.
            allowed = store(c, tag + " allowed", null);
            other = store(c, tag + " other", null);
            proj = store(c, tag + " project", 1L);
            user = value(c, "SELECT ID FROM LAW_U WHERE N='admin'");
            // Gives admin a right on the allowed store for each of the two move types, finding the
            // STO_MN row through the IDC of its register entry; the other store gets no right at
            // all.
            for (String mn : new String[]{"storebeszerzes", "storeraktarkozibev"})
                insert(c, "S_STO_SPER", "INSERT INTO STO_SPER (ID,ID_S,ID_SU,ID_MN,TY,IV) VALUES (?,?,?,"
                        + "(SELECT N.ID FROM STO_MN N JOIN ALL_REG R ON R.ID=N.ID_REG WHERE R.IDC=?),1,1)", allowed, Long.valueOf(user), mn);
            // A store group holding only the allowed store, so sto_getstoregroupuser must answer
            // exactly the users with a right on that store.
            group = insert(c, "S_STO_SGR", "INSERT INTO STO_SGR (ID,ID_REG,IV) VALUES (?,?,1)", reg(c, tag + " group"));
            insert(c, "S_STO_SGRI", "INSERT INTO STO_SGRI (ID,ID_SGR,ID_S,IV) VALUES (?,?,?,1)", group, allowed);
        }
        Vector buy = attrib(call("sto_getuserstore_buy", with()));
        // Attrib entries read "id;flag": the allowed store must appear flagged 1 and before the
        // other store flagged 0, e.g. "101;1" at index 0 and "102;0" later.
        assertTrue(buy.toString(), buy.indexOf(allowed + ";1") >= 0 && buy.indexOf(allowed + ";1") < buy.indexOf(other + ";0"));
        assertFalse(buy.contains(other + ";1"));
        assertTrue(attrib(call("sto_getuserstorecomp_out", with())).contains(allowed + ";1"));
        // The user has no right of this move type on the allowed store, so it comes back flagged
        // 0.
        assertTrue(attrib(call("sto_getuserstore_selejt", with())).contains(allowed + ";0"));
        Hashtable names = combo(call("sto_getuserstore_in", with()));
        // The name and attrib vectors run in parallel, so the index of the project store's attrib
        // picks its title, which must end with ": " and the store's name.
        String title = (String) ((Vector) names.get("name")).get(((Vector) names.get("attrib")).indexOf(proj + ";0"));
        assertTrue(title, title.endsWith(": " + tag + " project"));

        // The answer is "1" when the user has a right on the store and "0" otherwise, as the store
        // without rights shows.
        assertEquals("1", call("getstoismi", with("id", "" + allowed)).getHt().get("storemove_frm_ismovein"));
        assertEquals("0", call("getstoismi", with("id", "" + other)).getHt().get("storemove_frm_ismovein"));
        assertTrue(attrib(call("sto_getstoreuser", with("storeid", "" + allowed))).contains(user));
        // A store with no rights answers an empty attrib vector rather than an error.
        assertEquals(0, attrib(call("sto_getstoreuser", with("storeid", "" + other))).size());
        assertEquals(new Vector(java.util.Arrays.asList(user)), attrib(call("sto_getstoregroupuser", with("storegroup_id", "" + group))));

        // sto_gets must hold the project store, sto_gets_np must not, and sto_getstoreenp must
        // hold the right-less store but not the project one.
        Vector all = attrib(call("sto_gets", with())), np = attrib(call("sto_gets_np", with())), every = attrib(call("sto_getstoreenp", with()));
        assertTrue(all.contains("" + allowed) && all.contains("" + proj));
        assertTrue(np.contains("" + allowed) && !np.contains("" + proj));
        assertTrue(every.contains("" + other) && !every.contains("" + proj));
    }

    @Test
    public void storesKeptByTheStoreKeysAreListedByTheirNamesAProjectStoreByItsProjectADroppedOneMarked() throws Exception {
        String user, offer, deleted;
        try (Connection c = WebApp.db()) {
            user = value(c, "SELECT ID FROM LAW_U WHERE N='admin'");
            // The offer row stands as the project that sto_newps opens a project store for, with
            // admin as its manager.
            offer = "" + insert(c, "S_UMA_OFFR", "INSERT INTO UMA_OFFR (ID,NMS,P_SID,P_TID) VALUES (?,?,1,1)", tag + " site");
            // The label of a dropped store; when this language row is missing the expected text
            // falls back to "deleted".
            deleted = value(c, "SELECT HUN FROM ALL_LN WHERE NAME='msg_deleted_title'");
        }
        String ps = (String) ok(call("sto_newps", with("projid", offer, "projmanid", user)), "newid");
        Hashtable names = combo(call("sto_getuserstore_costproj", with()));
        int i = ((Vector) names.get("attrib")).indexOf(ps + ";1");
        assertTrue(names.toString(), i >= 0 && ((String) ((Vector) names.get("name")).get(i)).endsWith(": " + tag + " site"));

        String s = (String) ok(call("new_sto_store", with("name", tag + " gone", "stkpartner_frm_note", "", "stkpartner_frm_icon", "", "docchar", "G")), "newid");
        try (Connection c = WebApp.db()) {
            // The drop job is given the store's current MD as text in this format and must answer
            // an md value.
            ok(call("drop_sto_store", with("id", s, "lastmd", value(c, "SELECT to_char(MD,'YYYY-MM-DD HH24:MI:SS') FROM STO_S WHERE ID=?", Long.parseLong(s)))), "md");
        }
        names = combo(call("sto_getstoreenp", with()));
        // A dropped store is still listed, under its name followed by " - " and the deleted label.
        assertEquals(tag + " gone - " + (deleted == null ? "deleted" : deleted), ((Vector) names.get("name")).get(((Vector) names.get("attrib")).indexOf(s)));
    }

    @Test
    public void defaultsAndLookupsOfTheMoveFormsComeFromTheMatterTheTypesAndTheParameters() throws Exception {
        long unit, tax, matter, pm, pack, quality;
        try (Connection c = WebApp.db()) {
            unit = reg(c, tag + " pcs");
            tax = reg(c, tag + " 27%");
            matter = matter(c, tag + " matter", unit, tax);
            pack = matter(c, tag + " crate", unit, tax);
            // Puts the crate into the matter group that the parameter PAR_MATTERGROUP_PACK names,
            // which makes sto_gmcpty answer ispack 1 for it.
            insert(c, "S_STK_MGR_I", "INSERT INTO STK_MGR_I (ID,ID_G,SID_E,IV) VALUES (?,"
                    + "(SELECT ID_PARV FROM LAW_PAR_IDV WHERE ID_PAR=(SELECT ID FROM LAW_PAR WHERE IDC_N='PAR_MATTERGROUP_PACK')),?,1)", pack);
            // Links the matter to the crate as its pack with NET 10, so the pack link list of the
            // matter holds the crate.
            insert(c, "S_STK_PACK", "INSERT INTO STK_PACK (ID,SID_M,SID_PCK,NET,IV) VALUES (?,?,?,10,1)", matter, pack);
            pm = insert(c, "S_UMA_PMTR", "INSERT INTO UMA_PMTR (ID,P_SID,M_SID,NM) VALUES (?,1,?,'x')", matter);
            // A quality entry in the matterquality dictionary, which sto_getstorequal must list.
            quality = insert(c, "S_ALL_REG", "INSERT INTO ALL_REG (ID,ID_DIC,IDC,HUN,ENG,O,IV) VALUES (?,(SELECT ID FROM ALL_DIC WHERE IDC='matterquality'),?,?,?,9,1)",
                    tag, tag + " II", tag + " II");
        }
        Hashtable mn = data(call("sto_getdefmn", with("mozgasnem", "storebeszerzes")));
        assertEquals("1", mn.get("multihead_frm_type_id"));
        assertEquals("Beszerzés", mn.get("multihead_frm_type"));
        Vector normal = attrib(call("sto_getmnn", with())), proj = attrib(call("sto_getmnp", with()));
        // Type 1 is among the normal move types and not the project ones, type 43 only among the
        // project ones, and type 5 must also be a normal type.
        assertTrue(normal.contains("1") && normal.contains("5") && !normal.contains("43"));
        assertTrue(proj.contains("43") && !proj.contains("1"));
        assertTrue(attrib(call("sto_getmnnidc", with())).contains("storebeszerzes"));
        assertTrue(attrib(call("sto_getmnidc", with())).contains("storeprojkiad"));
        // sto_getmn and sto_getmnidc must list the same number of move types.
        assertEquals(attrib(call("sto_getmn", with())).size(), attrib(call("sto_getmnidc", with())).size());

        assertEquals(tag + " pcs", data(call("sto_getmprop_fromm", with("multielem_frm_m_sid", "" + matter))).get("name"));
        assertEquals(tag + " 27%", data(call("sto_getdeftax", with("multielem_frm_m_sid", "" + matter))).get("name"));
        Hashtable frompm = data(call("sto_getmprop_frompm", with("partnermatter_id", "" + pm)));
        assertEquals("" + matter, frompm.get("matter_sid"));
        assertEquals("" + unit, frompm.get("id"));

        assertTrue(attrib(call("sto_getstorepack", with())).contains("" + pack));
        // The link list starts with a null entry and is then followed by the packs of the matter,
        // so a matter with no pack answers "[null]".
        assertEquals("[null, " + pack + "]", attrib(call("sto_getstorepack_link", with("matter_sid", "" + matter))).toString());
        assertEquals("[null]", attrib(call("sto_getstorepack_link", with("matter_sid", "" + pack))).toString());
        assertEquals("1", data(call("sto_gmcpty", with("matter_sid", "" + pack))).get("ispack"));
        assertEquals("0", data(call("sto_gmcpty", with("matter_sid", "" + matter))).get("ispack"));
        assertTrue(attrib(call("sto_getstorequal", with())).contains("" + quality));
        // The first pack quality entry is the string "null", not a null reference.
        assertEquals("null", attrib(call("sto_getstorepackq", with())).get(0));

        assertEquals("[0, 1, 2]", attrib(call("sto_getcdoctype", with())).toString());
        assertEquals("1", call("sto_getdefc", with()).getHt().get("sale_frm_certgenerate"));
        try (Connection c = WebApp.db()) {
            // The first store user listed must be admin.
            assertEquals(value(c, "SELECT ID FROM LAW_U WHERE N='admin'"), attrib(call("sto_get_su", with())).get(0));
        }
    }

    @Test
    public void stockListsOfAStoreSumItsRowsByMatterAndPack() throws Exception {
        long s, m1, m2, crate, packRow, r1;
        try (Connection c = WebApp.db()) {
            long unit = reg(c, tag + " kg");
            s = store(c, tag + " stock", null);
            m1 = matter(c, tag + " flour", unit, unit);
            m2 = matter(c, tag + " sugar", unit, unit);
            crate = matter(c, tag + " box", unit, unit);
            // Puts m1 into matter group 2, the one sto_getstockm is expected to list from.
            insert(c, "S_STK_MGR_I", "INSERT INTO STK_MGR_I (ID,ID_G,SID_E,IV) VALUES (?,2,?,1)", m1);
            // A crate stock row of net 3 at price 2 with IPCK 1; r1 below names it as ID_IN, so r1
            // sits in that pack.
            packRow = stock(c, s, crate, 3, 2, 1, null);
            r1 = stock(c, s, m1, 10, 5, 0, packRow);
            stock(c, s, m1, 4, 5, 0, null);
            stock(c, s, m2, 7, 2, 0, null);
            // Clearing ICHK on the sugar row makes it the only row sto_nonchklist answers.
            exec(c, "UPDATE STO_ST SET ICHK=0 WHERE ID_S=? AND SID_M=?", s, m2);
            // A sold row of 5 sugar, so the closed list shows sugar and never flour.
            insert(c, "S_STO_ST", "INSERT INTO STO_SA (ID,ID_S,SID_M,IDC,NET,BRU,PR,IPCK,IV) VALUES (?,?,?,'LOT',5,5,2,0,1)", s, m2);
        }
        Hashtable store = with("storemove_frm_store_id", "" + s);
        for (String key : new String[]{"sto_stocklist", "sto_ocstocktreelist"}) {
            DefaultTableModel tree = dtm(call(key, store));
            // Tag 3 sums the flour rows, 10 + 4 = 14, and tag 5 is their value, 10 × 5 + 4 × 5 =
            // 70.00; both list keys must agree.
            assertEquals("14", tags(tree, "A" + m1).get(3));
            assertEquals("70.00", tags(tree, "A" + m1).get(5));
            assertEquals("7", tags(tree, "A" + m2).get(3));
            // The top node "0top" carries the text "store" in column 3.
            assertEquals("store", tree.getValueAt(row(tree, "0top"), 3));
        }
        DefaultTableModel sold = dtm(call("sto_closedstocklist", store));
        assertEquals("5", tags(sold, "A" + m2).get(3));
        assertEquals(-1, row(sold, "A" + m1));

        DefaultTableModel full = dtm(call("sto_stockflist", store));
        // Four stock rows are written, but the full list must answer three rows.
        assertEquals(3, full.getRowCount());
        DefaultTableModel nonchecked = dtm(call("sto_nonchklist", store));
        assertEquals(1, nonchecked.getRowCount());
        assertEquals(tag + " sugar", ((a_TableCellData) nonchecked.getValueAt(0, 0)).getTitle());

        DefaultTableModel korr = dtm(call("sto_negkorrlist", with("storemove_frm_store_id", "" + s, "matter_sid", "" + m1)));
        Vector ids = new Vector();
        for (int i = 0; i < korr.getRowCount(); i++) ids.add(korr.getValueAt(i, 0));
        // The negative correction list for flour must hold three rows, among them r1 and the crate
        // row that r1 sits in.
        assertTrue(ids.toString(), ids.contains("" + r1) && ids.contains("" + packRow) && ids.size() == 3);

        DefaultTableModel packs = dtm(call("sto_getstockg", store));
        // Only the crate row has IPCK 1, so it is the single row of the pack list.
        assertEquals(1, packs.getRowCount());
        assertEquals(tag + " box", ((a_TableCellData) packs.getValueAt(0, 0)).getTitle());
        DefaultTableModel inGroup = dtm(call("sto_getstockm", store));
        assertEquals(1, inGroup.getRowCount());
        // Only m1 is in group 2, so the group list has one row whose first tag is m1's SID.
        assertEquals("" + m1, ((a_TableCellData) inGroup.getValueAt(0, 0)).getTags()[0]);
    }

    @Test
    public void theOccupationTreeGivesAStockRowWithoutAPriceItsOwnLeaf() throws Exception {
        long s, m;
        try (Connection c = WebApp.db()) {
            long unit = reg(c, tag + " kg");
            s = store(c, tag + " unpriced", null);
            m = matter(c, tag + " salt", unit, unit);
            long r = stock(c, s, m, 6, 1, 0, null);
            // Dropping the price is the case under test: the row must still get a leaf of its own.
            exec(c, "UPDATE STO_ST SET PR=NULL WHERE ID=?", r);
        }
        DefaultTableModel tree = dtm(call("sto_ocstocktreelist", with("storemove_frm_store_id", "" + s)));
        // Key of the unpriced row's leaf; it must carry the whole net 6 and name the matter node
        // "A" + m in its first column.
        String leaf = "B0," + m + ",NULL,NULL,,0,NULL,LOT,NULL,NULL,1";
        assertEquals("6", tags(tree, leaf).get(3));
        assertEquals("A" + m, tree.getValueAt(row(tree, leaf), 0));
    }

    @Test
    public void labelColumnsAreTheExtendedColumnsInUseAndTheStockListsCarryThem() throws Exception {
        long s, m;
        String label;
        try (Connection c = WebApp.db()) {
            // Clears the two column names first so a run that failed before its cleanup does not
            // leave extra columns that break the counts below.
            exec(c, "DELETE FROM LAW_EXTC WHERE N IN ('store_t1','store_n2')");
            // store_t1 has type '0' and is editable; store_n2 has type '8' and is not editable;
            // both are visible.
            exec(c, "INSERT INTO LAW_EXTC (ID,N,TY,VIS,EDT,ID_UM,IV) VALUES (nextval('S_LAW_EXTC'),'store_t1','0',1,1,1,1),"
                    + "(nextval('S_LAW_EXTC'),'store_n2','8',1,0,1,1)");
            // May be null, in which case the label lookup must answer the column name itself.
            label = value(c, "SELECT HUN FROM ALL_LN WHERE NAME='store_n2'");
            s = store(c, tag + " labels", null);
            m = matter(c, tag + " salt", reg(c, tag + " u"), reg(c, tag + " t"));
            // Fills both extended columns on the one stock row, so the list can show T1 as L-7.
            exec(c, "UPDATE STO_ST SET T1='L-7', N2=3 WHERE ID=?", stock(c, s, m, 2, 1, 0, null));
        }
        try {
            Vector cols = (Vector) call("sto_getexc", with("prefix", "A")).getHt().get("extcols");
            assertEquals(2, cols.size());
            // The key is the given prefix, a dot and the column's upper-cased suffix, e.g. "A" and
            // store_t1 give "A.T1"; type '8' maps to BigDecimal.
            assertEquals("A.T1", ((sto_extended_col) cols.get(0)).getKey());
            assertEquals(java.math.BigDecimal.class, ((sto_extended_col) cols.get(1)).getType());
            Hashtable labels = (Hashtable) call("sto_getexclbl", with()).getHt().get("langht");
            assertEquals(2, labels.size());
            assertEquals(label == null ? "store_n2" : label, labels.get("store_n2"));
            Vector settings = (Vector) call("sto_getexclass", with()).getHt().get("extcols");
            // The settings list must put store_n2 first, with its type read as the number 8.
            assertEquals("store_n2", ((law_extended_cols) settings.get(0)).db_name);
            assertEquals(8, ((law_extended_cols) settings.get(0)).db_type);

            DefaultTableModel tree = dtm(call("sto_stocklist", with("storemove_frm_store_id", "" + s)));
            int leaf = -1;
            // Keeps the last row whose first column is the matter node.
            for (int i = 0; i < tree.getRowCount(); i++) if (("A" + m).equals(tree.getValueAt(i, 0))) leaf = i;
            assertTrue(leaf >= 0);
            // The list gains a column named after the extended column, holding the row's T1 value.
            assertEquals("L-7", tree.getValueAt(leaf, tree.findColumn("store_t1")));
        } finally {
            // Removes the columns even when an assertion failed, so other tests and later runs see
            // no extra label columns.
            try (Connection c = WebApp.db()) {
                exec(c, "DELETE FROM LAW_EXTC WHERE N IN ('store_t1','store_n2')");
            }
        }
    }

    @Test
    public void offerListsGiveTheOffersAndTheirMatters() throws Exception {
        long partner, o1, o2, m;
        try (Connection c = WebApp.db()) {
            // currval of S_STK_P in the same statement gives the partner's SID equal to its new
            // ID, so it can stand in P_SID and P_TID.
            partner = insert(c, "S_STK_P", "INSERT INTO STK_P (ID,SID,N,IV) VALUES (?,currval('S_STK_P'),?,1)", tag + " buyer");
            o1 = insert(c, "S_UMA_OFFR", "INSERT INTO UMA_OFFR (ID,NMS,P_SID,P_TID,RD,P_KTSG) VALUES (?,?,?,?,'2026-03-04',12.5)",
                    tag + " offer A", partner, partner);
            o2 = insert(c, "S_UMA_OFFR", "INSERT INTO UMA_OFFR (ID,NMS,P_SID,P_TID) VALUES (?,?,?,?)", tag + " offer B", partner, partner);
            m = matter(c, tag + " oil", reg(c, tag + " l"), reg(c, tag + " v"));
            // Two items of the same matter, 5 and 3, which the matter list must merge into one row
            // of 8.
            insert(c, "S_UMA_OFFT", "INSERT INTO UMA_OFFT (ID,ID_SZ,AT_SID,ME) VALUES (?,?,?,5)", o1, m);
            insert(c, "S_UMA_OFFT", "INSERT INTO UMA_OFFT (ID,ID_SZ,AT_SID,ME) VALUES (?,?,?,3)", o1, m);
        }
        DefaultTableModel all = dtm(call("sto_umaoffr_list", with()));
        assertTrue(row(all, "" + o1) >= 0 && row(all, "" + o2) >= 0);
        DefaultTableModel mine = dtm(call("sto_umaoffrpartner_list", with("partner_sid", "" + partner)));
        assertEquals(2, mine.getRowCount());
        assertEquals(tag + " offer A", ((a_TableCellData) mine.getValueAt(row(mine, "" + o1), 0)).getTitle());
        // The P_KTSG of 12.5 written above comes back as text in this column.
        assertEquals("12.5", mine.getValueAt(row(mine, "" + o1), mine.findColumn("umaoffr_frm_offr_p_ktsg")));
        DefaultTableModel matters = dtm(call("sto_umaoffrmatter_list", with("offr_id", "" + o1)));
        assertEquals(1, matters.getRowCount());
        assertEquals("8", matters.getValueAt(0, matters.findColumn("list_frm_pro_me")));
    }

    @Test
    public void aMissingStoreMatterOrTypeAnswersItsOwnError() throws Exception {
        // A missing parameter answers "empty_parameter" followed by the parameter's name.
        assertEquals("empty_parameterstoreid", error(call("sto_getstoreuser", with())));
        assertEquals("empty_parameterid", error(call("getstoismi", with())));
        assertEquals("empty_parameterstoremove_frm_store_id", error(call("sto_stocklist", with())));
        assertEquals("empty_parameterstoremove_frm_store_id", error(call("sto_nonchklist", with())));
        assertEquals("empty_parametermatter_sid", error(call("sto_negkorrlist", with("storemove_frm_store_id", "1"))));
        assertEquals("empty_parametermatter_sid", error(call("sto_gmcpty", with())));
        // The tag matches no move type and -1 no partner matter, so both answer msg_no_data
        // instead of an empty result.
        assertEquals("msg_no_data", error(call("sto_getdefmn", with("mozgasnem", tag))));
        assertEquals("msg_no_data", error(call("sto_getmprop_frompm", with("partnermatter_id", "-1"))));
    }

    // ---- helpers ----

    private static QueryResponse call(String key, Hashtable params) throws Exception {
        // Takes a new session from WebApp for each call.
        return WebApp.call(WebApp.session(), key, params);
    }


    private static Object ok(QueryResponse r, String name) {
        // Fails on an error answer and on a missing value, so the callers below can cast the value
        // at once.
        assertTrue(r.toString(), r.isSuccess());
        assertNotNull("no " + name + " in " + r, r.getHt().get(name));
        return r.getHt().get(name);
    }

    private static Hashtable combo(QueryResponse r) { return (Hashtable) ok(r, "comboht"); }
    /**
     * The attrib vector of the combo, whose entries the tests compare as "id" or "id;flag"
     * strings.
     */
    private static Vector attrib(QueryResponse r) { return (Vector) combo(r).get("attrib"); }
    private static Hashtable data(QueryResponse r) { return (Hashtable) ok(r, "dataht"); }
    private static DefaultTableModel dtm(QueryResponse r) { return (DefaultTableModel) ok(r, "dtm"); }

    private static String error(QueryResponse r) {
        // Fails when the answer is a success; returns the message key the service set.
        assertFalse(r.toString(), r.isSuccess());
        return r.getJavaMsg();
    }

    /** Row of a tree (id in column 1) or of a table (cell data in column 0) with the id. */
    private static int row(DefaultTableModel m, String id) {
        for (int i = 0; i < m.getRowCount(); i++) {
            Object first = m.getValueAt(i, 0);
            // A first cell of a_TableCellData marks a table, matched by the cell's id; otherwise
            // the row is a tree node, matched by column 1.
            if (first instanceof a_TableCellData ? id.equals(((a_TableCellData) first).getId()) : id.equals(m.getValueAt(i, 1))) return i;
        }
        // -1 when no row matches, which the tests use to check that a row is absent.
        return -1;
    }

    private static Vector tags(DefaultTableModel tree, String id) {
        int r = row(tree, id);
        assertTrue(id + " not in the tree", r >= 0);
        // Asserts first that the node exists, so a missing node fails with its id rather than with
        // an index error.
        return (Vector) tree.getValueAt(r, tree.findColumn("tags"));
    }

    private static long store(Connection c, String name, Long project) throws Exception {
        // TY is 1 without a project and 0 with one; ED and MD take the database's now().
        long id = insert(c, "S_STO_S", "INSERT INTO STO_S (ID,ID_REG,NR_C,TY,ID_PRJ,ED,MD,IV) VALUES (?,?,'SLJ',?,?,now(),now(),1)",
                reg(c, name), project == null ? 1 : 0, project);
        // Sets ID_O to the store's own ID once the ID is known.
        exec(c, "UPDATE STO_S SET ID_O=ID WHERE ID=?", id);
        return id;
    }

    private static long matter(Connection c, String name, long unit, long tax) throws Exception {
        // currval('S_STK_M') takes the latest value the session drew from the sequence that insert
        // is given, so SID equals the new ID; N and SN both take the name.
        return insert(c, "S_STK_M", "INSERT INTO STK_M (ID,SID,N,SN,ME,TAX,IC,IV) VALUES (?,currval('S_STK_M'),?,?,?,?,'matter',1)", name, name, unit, tax);
    }

    private static long stock(Connection c, long store, long matter, int net, int price, int pack, Long in) throws Exception {
        // BRU equals NET; PR_SID is the row's own ID; IE is 0 and ICHK 1; a non-null in makes the
        // row part of that pack row.
        return insert(c, "S_STO_ST", "INSERT INTO STO_ST (ID,ID_S,SID_M,IDC,NET,BRU,TY_IN,PR,PR_SID,IE,ICHK,IPCK,ID_IN,ED,MD,IV) "
                + "VALUES (?,?,?,'LOT',?,?,0,?,currval('S_STO_ST'),0,1,?,?,now(),now(),1)", store, matter, net, net, price, pack, in);
    }
}
