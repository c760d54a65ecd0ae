/*
 * Drives the store move jobs as the client does and checks both their answers and the rows they
 * write. Stock always comes from the goods-in job: receipt turns {lot, netto, price} triples into
 * sto_stock_fulldata details for sto2_nost. Sale and issue then read that stock, open a head, book
 * items and close the head in that order, each step using the id or md the step before it
 * answered. The call helper asserts success and returns the answer's hashtable. Stores, matters,
 * partners and groups are written over JDBC under names carrying the per-test tag.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.Rows.rows;
import static support.Rows.value;
import static support.Rows.exec;
import static support.Rows.insert;
import static support.Rows.reg;
import static support.WebApp.params;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.a_TableCellData;
import datastore.stk_matter_basedata;
import datastore.sto_stock_basedata;
import datastore.sto_stock_fulldata;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The store jobs of bl_sto2_services and bl_stm_services run as the desktop client runs them:
 * goods in (opening stock), the stock list of a store, a sale out of that stock with the lists
 * and the print of the closed sale, an issue to another store and the minimum stock list of a
 * store group. Stores, matters, partners, groups and store permissions are put in with JDBC; the
 * stock is made by the goods-in job.
 */
public class StoreModuleJobsTest {

    /**
     * Up to nine digits appended to every name, so rows of earlier runs in the same database never
     * match.
     */
    private final String tag = "SMJ" + System.nanoTime() % 1000000000L;

    @Test
    public void goodsInWritesAClosedMoveWithItsItemsAndStockRows() throws Exception {
        long[] sm = storeAndMatter(" in", "SMI", " wine");
        long store = sm[0], matter = sm[1];
        String[][] in = {{"LOT-1", "4", "3"}, {"LOT-2", "6", "2.5"}};
        // newids holds one stock row id per detail, in the order given, which the expected rows
        // line up against.
        Vector newids = (Vector) ok(receipt(WebApp.session(), store, "SMI", matter, in)).getHt().get("newids");
        try (Connection c = WebApp.db()) {
            // Finds the receipt head of this store and document character with the move type and
            // flag values the goods-in job is expected to write.
            String head = value(c, "SELECT ID FROM STO_MH WHERE ID_S=? AND ID_MN=15 AND IR=1 AND TY_C=3 AND NR_C='SMI' AND IV=1", store);
            assertNotNull("closed opening stock move", head);
            // each item is a stock row of the store, the item being its purchase (PR_SID)
            assertEquals("LOT-1|4|3|" + newids.get(0) + "|" + store + "|4|3|0|1|0\n"
                    + "LOT-2|6|2.5|" + newids.get(1) + "|" + store + "|6|2.5|0|1|0\n",
                    rows(c, "SELECT I.IDC,trim_scale(I.NET),trim_scale(I.PR),S.ID,S.ID_S,trim_scale(S.NET),trim_scale(S.PR),S.IE,S.ICHK,S.IPCK "
                            + "FROM STO_MI I JOIN STO_ST S ON S.PR_SID=I.ID WHERE I.ID_MH=? AND I.SID_M=? AND I.ID_M=? AND I.IV=1 ORDER BY I.IDC",
                            Long.parseLong(head), matter, matter));
        }
    }

    @Test
    public void stockListSumsTheRowsOfALotInTheStore() throws Exception {
        String sid = WebApp.session();
        long[] sm = storeAndMatter(" list", "SML", " beer");
        long store = sm[0], matter = sm[1];
        // Two details share the lot L-A at the same price, so the list must show one L-A row of 4
        // + 6 = 10.
        ok(receipt(sid, store, "SML", matter, new String[][] {{"L-A", "4", "3"}, {"L-A", "6", "3"}, {"L-B", "5", "2"}}));
        StringBuilder got = new StringBuilder();
        for (Object o : (Vector) call(sid, "sto2_gst", "storeid", store, "mattersid", matter).get("v_stockdatas")) {
            sto_stock_basedata r = (sto_stock_basedata) o;
            // stripTrailingZeros alone turns 10 into 1E+1; toPlainString gives back "10", so
            // amounts compare as written.
            got.append(r.db_serialnumber).append('|').append(new BigDecimal(r.db_netto).stripTrailingZeros().toPlainString()).append('|')
               .append(r.store.db_name).append('|').append(r.matter.mattername).append('|').append(r.db_isedit).append('\n');
        }
        assertEquals("L-A|10|" + tag + " list|" + tag + " beer|0\nL-B|5|" + tag + " list|" + tag + " beer|0\n", got.toString());
    }

    @Test
    public void saleTakesPartOfTheStockAndClosingKeepsItAsSold() throws Exception {
        long[] s = sale(WebApp.session(), "SMS");
        long store = s[0], matter = s[1], partner = s[2], head = s[3];
        try (Connection c = WebApp.db()) {
            // The document number is the year, the document character and NR, e.g. year/SMS/
            // followed by eleven digits.
            String nr = value(c, "SELECT NR FROM STO_MH WHERE ID=?", head), docnumber = now().substring(0, 4) + "/SMS/" + nr;
            assertTrue(nr, nr.matches("\\d{11}"));
            // The closed head's SN is the lower-cased document number ending in "/sale", the
            // numberdef given when closing.
            assertEquals(store + "|" + partner + "|" + partner + "|0|2|1|" + docnumber.toLowerCase() + "/sale\n",
                    rows(c, "SELECT ID_S,ID_CO,SID_CO,TY_C,ID_MN,IR,SN FROM STO_MH WHERE ID=?", head));
            // one item of -4, kept as sold with the sale price and the buyer, connected to the buyer with the document number
            assertEquals("LOT-S|-4|3|" + store + "|4|7|HUF|" + partner + "|" + docnumber + "|4|" + docnumber + "\n",
                    rows(c, "SELECT MI.IDC,trim_scale(MI.NET),trim_scale(MI.PR),SA.ID_S,trim_scale(SA.NET),trim_scale(SA.SPR),SA.CUR_SA,SA.SID_P,"
                            + "SA.NR_STOMH,trim_scale(O.NET),O.NR_M FROM STO_MI MI LEFT JOIN STO_SA SA ON SA.ID_MI=MI.ID AND SA.ID_MH=MI.ID_MH "
                            + "LEFT JOIN OFI_OC O ON O.ID_MI=MI.ID AND O.ID_MH=MI.ID_MH AND O.P_SID=SA.SID_P WHERE MI.ID_MH=? AND MI.IV=1", head));
            // Of the 10 received, 4 are sold, so one row of 6 stays with IE 0.
            assertEquals("the rest stays free", "6|0\n", rows(c, "SELECT trim_scale(NET),IE FROM STO_ST WHERE SID_M=? AND IV=1", matter));
            assertEquals("0", value(c, "SELECT COUNT(*) FROM STO_EST WHERE ID_MH=?", head));
        }
    }

    @Test
    public void closedSaleIsInTheMoveListsAndItsPrint() throws Exception {
        String sid = WebApp.session();
        long[] s = sale(sid, "SMP");
        long partner = s[2], head = s[3];
        String docnumber;
        // Builds the document number from the head's own NR_Y, NR_C and NR columns.
        try (Connection c = WebApp.db()) { docnumber = value(c, "SELECT CAST(NR_Y AS VARCHAR)||'/'||NR_C||'/'||NR FROM STO_MH WHERE ID=?", head); }
        // An empty search name with the partner's SID must find just this sale.
        DefaultTableModel dtm = (DefaultTableModel) call(sid, "sto_getsaledoc", "search_name", "", "partner_sid", partner).get("dtm");
        assertEquals(1, dtm.getRowCount());
        assertEquals(head + "|" + docnumber + "/sale|" + tag + " buyer|1", cells(dtm, 0, "id", "title", "storemove_frm_comp", "multihead_frm_status_id"));

        // The first ten characters of the session's date and time format, used as both the first
        // and the last day.
        String today = now().substring(0, 10);
        dtm = (DefaultTableModel) call(sid, "sto_getsm_fgb", "bd", today, "ed", today, "status", "1").get("dtm");
        int row = -1;
        // Keeps the last row whose first column equals the document number.
        for (int i = 0; i < dtm.getRowCount(); i++)
            if (docnumber.equals(String.valueOf(dtm.getValueAt(i, 0)))) row = i;
        assertTrue("sale not in the list to bill", row >= 0);
        assertEquals(tag + " SMP|" + tag + " buyer|sale", cells(dtm, row, "storemove_frm_store", "msg_partnername_hdr", "multihead_frm_numberdef"));

        Hashtable data = (Hashtable) call(sid, "sto_print_move", "id", head, "mnidc", "ertekesites").get("printdata");
        // the type, the state, the buyer as the one the goods go to, the value of the goods out at stock price
        assertEquals("Értékesítés|msg_ready_btn|" + tag + " buyer|storemove_frm_to|12.00", data.get("stostore_frm_mn_hdr_value") + "|"
                + data.get("multihead_frm_status_value") + "|" + data.get("stostore_frm_comp_value") + "|"
                + data.get("stostore_frm_comp_title_value") + "|" + data.get("stostore_frm_headsum_value"));
        assertEquals(tag + " wine", ((Vector) data.get("multielem_frm_m_value")).get(0));
        // Compared as numbers, so "4.000" passes as 4.
        assertAmount("4", (String) ((Vector) data.get("multielem_frm_netto_value")).get(0));
        assertAmount("7", (String) ((Vector) data.get("multielem_frm_price_value")).get(0));
    }

    @Test
    public void printOfAMoveShowsALineValueOfTenMillionInFull() throws Exception {
        String sid = WebApp.session();
        long[] sm = storeAndMatter(" big", "SMB", " gold");
        long store = sm[0], matter = sm[1];
        ok(receipt(sid, store, "SMB", matter, new String[][] {{"LOT-B", "4", "2500000"}}));
        String head;
        // The one head of the new store with move type 15 is this receipt.
        try (Connection c = WebApp.db()) { head = value(c, "SELECT ID FROM STO_MH WHERE ID_S=? AND ID_MN=15 AND IV=1", store); }
        Hashtable data = (Hashtable) call(sid, "sto_print_move", "id", head, "mnidc", "storenyitokeszlet").get("printdata");
        // the line value 4 x 2 500 000, not a cut exponent form ("1.0E")
        assertEquals("10000000", ((Vector) data.get("multielem_frm_sumval_value")).get(0));
    }

    @Test
    public void issueToAnotherStoreMovesThePartThere() throws Exception {
        String sid = WebApp.session();
        long from, to, matter;
        try (Connection c = WebApp.db()) {
            from = store(c, tag + " from", "SMF");
            to = store(c, tag + " to", "SMT");
            matter = matter(c, tag + " oil");
            // the user may issue from the first store to other stores
            exec(c, "INSERT INTO STO_SPER (ID,ID_S,ID_SU,ID_MN,TY,IV) VALUES (nextval('S_STO_SPER'),?,1,4,0,1)", from);
        }
        ok(receipt(sid, from, "SMF", matter, new String[][] {{"LOT-T", "10", "3"}}));
        // The store the user may issue from is flagged 1; the target store, with no right, is
        // flagged 0.
        Vector ids = (Vector) ((Hashtable) call(sid, "sto2_guse_out").get("comboht")).get("attrib");
        assertTrue(ids.toString(), ids.contains(from + ";1"));
        assertTrue(ids.toString(), ids.contains(to + ";0"));

        // Opens an issue head of type 4 whose counterpart id and SID are both the target store.
        String head = (String) call(sid, "sto_new_mh_out", "storemove_frm_store_id", from, "multihead_frm_type_id", "4",
                "storemove_frm_comp_id", to, "storemove_frm_comp_sid", to).get("newid");
        // the stock to take: IE,matter,pack,quality,occupation,price,pack price,lot,pack lot,pack quality
        assertEquals("[]", String.valueOf(call(sid, "sto_new_mi_out", "multihead_frm_id", head,
                "ids", new String[] {"0," + matter + ",NULL,NULL,NULL,3,NULL,LOT-T,NULL,NULL"},
                "storemove_frm_outnets", new String[] {"2"}, "storemove_frm_outpacknets", new String[] {"0"}).get("v_msg")));
        // Closing with status 1 and ismovein 0 books the item, so the target store gets its own
        // stock row.
        call(sid, "sto_mod_mh_out", "id", head, "multihead_frm_status_id", "1", "storemove_frm_ismovein", "0");
        try (Connection c = WebApp.db()) {
            assertEquals(from + "|" + to + "|1|4|1\n", rows(c, "SELECT ID_S,ID_CO,TY_C,ID_MN,IR FROM STO_MH WHERE ID=?", Long.parseLong(head)));
            assertEquals("LOT-T|-2\n", rows(c, "SELECT IDC,trim_scale(NET) FROM STO_MI WHERE ID_MH=? AND SID_M=? AND IV=1", Long.parseLong(head), matter));
            // 10 - 2 = 8 stays in the first store; 2 arrive in the second, both rows free.
            assertEquals(from + "|8|0\n" + to + "|2|0\n", rows(c, "SELECT ID_S,trim_scale(NET),IE FROM STO_ST WHERE SID_M=? AND IV=1 ORDER BY ID", matter));
        }
    }

    @Test
    public void minimumStockListSetsTheStockOfTheStoreGroupAgainstTheMinimum() throws Exception {
        String sid = WebApp.session();
        long[] sm = storeAndMatter(" min", "SMM", " salt");
        long store = sm[0], matter = sm[1], group;
        try (Connection c = WebApp.db()) {
            // a store group with the store, which keeps a matter group with the matter
            group = insert(c, "S_STO_SGR", "INSERT INTO STO_SGR (ID,ID_REG,IV) VALUES (?,?,1)", reg(c, tag + " group"));
            exec(c, "INSERT INTO STO_SGRI (ID,ID_SGR,ID_S,IV) VALUES (nextval('S_STO_SGRI'),?,?,1)", group, store);
            long mgr = insert(c, "S_STK_MGR", "INSERT INTO STK_MGR (ID,ID_REG,IP,IV) VALUES (?,?,1,1)", reg(c, tag + " matters"));
            exec(c, "INSERT INTO STK_MGR_I (ID,ID_G,SID_E,IV) VALUES (nextval('S_STK_MGR_I'),?,?,1)", mgr, matter);
            exec(c, "INSERT INTO STO_SM (ID,ID_S,ID_MGR,TY,IV) VALUES (nextval('S_STO_SM'),?,?,0,1)", store, mgr);
        }
        // Stock of 3, set below against a minimum of 5.
        ok(receipt(sid, store, "SMM", matter, new String[][] {{"L-M", "3", "1"}}));
        DefaultTableModel dtm = (DefaultTableModel) call(sid, "sto_minst_dtm", "groupid", group).get("dtm");
        assertEquals(1, dtm.getRowCount());
        String rowid = String.valueOf(dtm.getValueAt(0, 0));
        // The row id is semicolon-separated: NULL fields, the matter SID and its name.
        assertEquals("NULL;" + matter + ";NULL;NULL;" + tag + " salt", rowid);
        // Each element pairs a row id with the new minimum, here 5 for the one matter.
        call(sid, "sto_minst_sd", "groupid", group, "v", new Vector(java.util.Arrays.asList(new Object[] {new String[] {rowid, "5"}})));
        try (Connection c = WebApp.db()) {
            assertEquals("5", value(c, "SELECT trim_scale(NET) FROM STK_MINST WHERE SGR_ID=? AND M_SID=? AND PCK_SID IS NULL AND IV=1", group, matter));
        }
        dtm = (DefaultTableModel) call(sid, "sto_minst_l", "colname", group).get("dtm");
        assertNotNull("no list", dtm);
        assertEquals(1, dtm.getRowCount());
        // The difference is stock minus minimum, 3 - 5 = -2.00.
        assertEquals(tag + " salt|5.00|3.00|-2.00", cells(dtm, 0, "mattername", "minstock", "matterstock", "msg_difference"));
    }

    // ---- jobs ----

    /** Goods in as an opening stock move: one detail per {lot, netto, price}. */
    private QueryResponse receipt(String sid, long store, String docchar, long matter, String[][] rows) throws Exception {
        Vector details = new Vector();
        for (String[] r : rows) {
            sto_stock_fulldata row = new sto_stock_fulldata();
            row.matter = new stk_matter_basedata();
            // The detail carries the matter as both its SID and its ID; netto and brutto are
            // equal.
            row.matter.matter_sid = row.matter.matter_id = String.valueOf(matter);
            row.db_serialnumber = r[0];
            row.db_netto = row.db_brutto = r[1];
            row.db_price = r[2];
            details.add(row);
        }
        // lastmoddate is the current time as text, and year is its first four characters, so both
        // follow the format now() answers.
        return WebApp.call(sid, "sto2_nost", params("storeid", store, "lastmoddate", now(), "details", details,
                "year", now().substring(0, 4), "storechar", docchar, "currency", "HUF"));
    }

    /**
     * 10 of a lot in, then 4 of it sold to a partner at 7 HUF: the client reads the store's full
     * stock rows, opens a sale, books the rows with the quantity to sell and closes the sale.
     * Answers store, matter, partner, sale head.
     */
    private long[] sale(String sid, String docchar) throws Exception {
        long store, matter, partner;
        try (Connection c = WebApp.db()) {
            store = store(c, tag + " " + docchar, docchar);
            matter = matter(c, tag + " wine");
            partner = partner(c, tag + " buyer");
        }
        ok(receipt(sid, store, docchar, matter, new String[][] {{"LOT-S", "10", "3"}}));
        // Reads the full stock rows with isedit 0; the single row must hold the whole 10.
        Vector stock = (Vector) call(sid, "sto2_gstf", "storeid", store, "mattersid", matter, "isedit", "0").get("v_stockdatas");
        assertEquals(1, stock.size());
        assertAmount("10", ((sto_stock_fulldata) stock.get(0)).db_netto);
        // to take out: netto, brutto, pack netto, -, sale price, its currency
        ((sto_stock_fulldata) stock.get(0)).inputdata = new String[] {"4", "4", null, null, "7", "HUF"};

        Hashtable h = call(sid, "sto_new_mh_sale", "storemove_frm_store_id", store, "multihead_frm_type_id", "2",
                "storemove_frm_comp_id", partner, "storemove_frm_comp_sid", partner);
        String head = (String) h.get("newid");
        // Books the rows against the new head, passing the md the head job answered as the move
        // date.
        Hashtable item = call(sid, "sto_new_mi_sale", "v_stocks", stock, "multihead_frm_id", head, "multihead_frm_date", h.get("md"));
        assertEquals("[]", String.valueOf(item.get("v_msg")));
        // Both the stored net and the item net must equal the 4 asked for.
        assertAmount("4", (String) ((Hashtable) item.get("dataht")).get("store_net"));
        assertAmount("4", (String) item.get("netto"));
        // Closing with numberdef "sale" gives the head the SN suffix the tests check.
        call(sid, "sto_mod_mh_sale", "id", head, "multihead_frm_status_id", "1", "multihead_frm_numberdef", "sale");
        return new long[] {store, matter, partner, Long.parseLong(head)};
    }

    // ---- data ----


    /** Runs a function key with the given parameters; answers the answer's data, failing on an error answer. */
    private static Hashtable call(String sid, String key, Object... kv) throws Exception {
        return ok(WebApp.call(sid, key, params(kv))).getHt();
    }

    /** The cells of a list row joined by '|' (a cell holding a_TableCellData by its title). */
    private static String cells(DefaultTableModel dtm, int row, String... cols) {
        StringBuilder b = new StringBuilder();
        for (String col : cols) {
            Object o = dtm.getValueAt(row, dtm.findColumn(col));
            // The separator goes only before the second and later cells.
            b.append(b.length() > 0 ? "|" : "").append(o instanceof a_TableCellData ? ((a_TableCellData) o).getTitle() : o);
        }
        return b.toString();
    }

    private static QueryResponse ok(QueryResponse r) {
        assertTrue(r.toString(), r.isSuccess());
        return r;
    }

    private static void assertAmount(String expected, String actual) {
        assertNotNull(actual);
        // compareTo ignores scale, so "12.00" equals "12"; the actual value is the failure
        // message.
        assertEquals(actual, 0, new BigDecimal(expected).compareTo(new BigDecimal(actual)));
    }

    /** Now as the session's date and time format gives it. */
    private static String now() throws Exception {
        // Uses the TF format of the active hun row of ALL_L, so the text matches what the jobs
        // parse.
        try (Connection c = WebApp.db()) { return value(c, "SELECT to_char(now(),TF) FROM ALL_L WHERE NI='hun' AND IV=1"); }
    }

    /** A store and a matter of this test (names after the tag). */
    private long[] storeAndMatter(String store, String docchar, String matter) throws Exception {
        try (Connection c = WebApp.db()) {
            return new long[] {store(c, tag + store, docchar), matter(c, tag + matter)};
        }
    }

    /** A normal store (TY 1) of the own firm (partner SID 1). */
    private static long store(Connection c, String name, String docchar) throws Exception {
        return insert(c, "S_STO_S", "INSERT INTO STO_S (ID,ID_REG,NR_C,TY,SID_P,ID_U,ID_UM,IV) VALUES (?,?,?,1,1,1,1,1)", reg(c, name), docchar);
    }

    private static long matter(Connection c, String name) throws Exception {
        // SN is the lower-cased name, and the unit comes from reg(c, "l").
        return insert(c, "S_STK_M", "INSERT INTO STK_M (ID,SID,N,SN,ME,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_M'),?,?,?,1,1,1)",
                name, name.toLowerCase(), reg(c, "l"));
    }

    private static long partner(Connection c, String name) throws Exception {
        // The partner's SID equals its ID through currval, the same way as for matters.
        return insert(c, "S_STK_P", "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_P'),?,?,'partner',0,1,1,1)",
                name, name.toLowerCase());
    }
}
