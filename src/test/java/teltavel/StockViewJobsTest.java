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

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.stk_matter_basedata;
import datastore.stm_purchasedata;
import datastore.sto_stock_fulldata;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The stock rows of a store with their purchase data and occupation (bl_sto_purchase_services,
 * bl_sto_occup_services through the full stock lists of bl_sto2_services) and the stock list by
 * date (sto_stocktl) that reads V_STOCK_TODAY / V_STOCK_TIMED. The stock is made by the goods-in
 * job (sto2_nost); stores and matters are put in with JDBC, and so are the purchase attribute and
 * the project a row is occupied for (no job of the program writes them on goods in).
 */
public class StockViewJobsTest {

    /**
     * The suffix has at most nine digits. The tests leave their rows in the database, so names
     * from repeated runs must still differ.
     */
    private final String tag = "SVJ" + System.nanoTime() % 1000000000L;

    @Test
    public void fullStockRowsCarryTheirPurchaseDataAndOccupation() throws Exception {
        String sid = WebApp.session();
        long store, matter, attr, project;
        try (Connection c = WebApp.db()) {
            store = store(c, tag + " full", "SVF");
            matter = matter(c, tag + " wine");
        }
        // Two lots of one matter: LOT-P, 4 at price 3, and LOT-O, 6 at price 2.
        ok(receipt(sid, store, "SVF", matter, new String[][] {{"LOT-P", "4", "3"}, {"LOT-O", "6", "2"}}));
        String prsid, occupied;
        try (Connection c = WebApp.db()) {
            prsid = value(c, "SELECT PR_SID FROM STO_ST WHERE ID_S=? AND IDC='LOT-P' AND IV=1", store);
            occupied = value(c, "SELECT ID FROM STO_ST WHERE ID_S=? AND IDC='LOT-O' AND IV=1", store);
            // a purchase property (IC 1, TY 3) of the lot's purchase
            attr = insert(c, "S_STK_MGR_A", "INSERT INTO STK_MGR_A (ID,ID_REG,TY,IC,IDN,IV) VALUES (?,?,3,1,?,1)", reg(c, tag + " supplier"), "77");
            exec(c, "INSERT INTO STO_PR_ATTR (ID,PR_SID,ATTR_ID,VAL,ID_U,IV) VALUES (nextval('S_STO_PR_ATTR'),?,?,?,1,1)",
                    Long.parseLong(prsid), attr, tag + " farm");
            // the other lot occupied for a project (offer, V_PROJECT TYPE 0)
            project = insert(c, "S_UMA_OFFR", "INSERT INTO UMA_OFFR (ID,NMS) VALUES (?,?)", tag + " project");
            // Setting ID_UO makes the occupation carry a user, which the expected row shows as
            // "true".
            exec(c, "UPDATE STO_ST SET ID_PRJ=?,ID_UO=1,OD=now(),OCMT='held' WHERE ID=?", project, Long.parseLong(occupied));
        }
        // Both full-stock keys have to give the same rows.
        for (String key : new String[] {"sto2_gstf", "sto2_gfsv"}) {
            Vector stock = (Vector) call(sid, key, "storeid", store, "mattersid", matter, "packsid", "NULL").get("v_stockdatas");
            // A sorted set makes the check independent of row order, so LOT-O always comes before
            // LOT-P.
            java.util.TreeSet<String> got = new java.util.TreeSet<>();
            for (Object o : stock) {
                StringBuilder line = new StringBuilder();
                sto_stock_fulldata r = (sto_stock_fulldata) o;
                line.append(r.db_serialnumber).append('|');
                for (Object p : r.db_beszinfok) {
                    stm_purchasedata d = (stm_purchasedata) p;
                    line.append(d.db_prsid).append(',').append(d.key).append(',').append(d.value).append(';');
                }
                if (r.occup != null)
                    line.append('|').append(r.occup.db_id).append(',').append(r.occup.name).append(',').append(r.occup.typename)
                       .append(',').append(r.occup.db_note).append(',').append(r.occup.useroccup != null);
                got.add(line.toString());
            }
            String occupprsid;
            try (Connection c = WebApp.db()) { occupprsid = value(c, "SELECT PR_SID FROM STO_ST WHERE ID=?", Long.parseLong(occupied)); }
            // each row: the empty first entry, then the purchase properties; the occupied row with its project
            assertEquals(key, "[LOT-O|" + occupprsid + ",0,;|" + project + "," + tag + " project,sto_occuptypename_0,held,true, "
                    + "LOT-P|" + prsid + ",0,;" + prsid + ",stk_purchaseprop_77," + tag + " farm;]", got.toString());
        }
    }

    @Test
    public void stockListOfTodayReadsTheStockView() throws Exception {
        String sid = WebApp.session();
        long store, matter;
        try (Connection c = WebApp.db()) {
            store = store(c, tag + " today", "SVT");
            matter = matter(c, tag + " beer");
        }
        // L-A comes twice at the same price with different netto. Each goods-in item is its own
        // purchase, so the view keeps two rows.
        ok(receipt(sid, store, "SVT", matter, new String[][] {{"L-A", "4", "3"}, {"L-A", "6", "3"}, {"L-B", "5", "2"}}));
        // The first ten characters of the TF-formatted now are taken as the date.
        String today = now().substring(0, 10);
        try (Connection c = WebApp.db()) {
            // one row per lot, price and purchase (each goods-in item is a purchase of its own)
            assertEquals("L-A|4|3\nL-A|6|3\nL-B|5|2\n", rows(c, "SELECT MATTERIDC,trim_scale(NETTO),trim_scale(PRC_DELIVERY_PRICE) FROM V_STOCK_TODAY "
                    + "WHERE STORE_ID=? ORDER BY 1,2", store));
        }
        // per matter (status 1), then every row (status 3)
        // per matter: the sum, the average price and the value
        DefaultTableModel dtm = (DefaultTableModel) call(sid, "sto_stocktl", "pars", today + ";" + today, "colname", store, "status", "1").get("dtm");
        assertEquals(1, dtm.getRowCount());
        assertEquals(tag + " beer|15|l|2.67|40.00|HUF", cells(dtm, 0, "mattername", "netto", "mename", "umaofft_frm_offt_ra_ert", "order_frm_s_ne", "currency"));
        // every row with its value and the store
        dtm = (DefaultTableModel) call(sid, "sto_stocktl", "pars", today + ";" + today, "colname", store, "status", "3").get("dtm");
        assertEquals(3, dtm.getRowCount());
        StringBuilder got = new StringBuilder();
        for (int r = 0; r < 3; r++)
            got.append(cells(dtm, r, "matteridc", "netto", "prc_delivery_price", "order_frm_s_ne", "store_frm_status_isedit", "storename")).append('\n');
        // Each row's value is netto times price: 12.00, 18.00 and 10.00.
        assertEquals("L-A|4|3|12.00|0|" + tag + " today\nL-A|6|3|18.00|0|" + tag + " today\nL-B|5|2|10.00|0|" + tag + " today\n", got.toString());
    }

    @Test
    public void stockListOfAPastDayReadsTheSnapshotTakenAfterThatDay() throws Exception {
        long store, matter;
        String day;
        try (Connection c = WebApp.db()) {
            store = store(c, tag + " past", "SVP");
            matter = matter(c, tag + " cider");
            // The day asked for is 20 days back, in the YYYY.MM.DD form that pars takes.
            day = value(c, "SELECT to_char(now() - interval '20 days','YYYY.MM.DD')");
            // the snapshots that the first logins of the next two days took (stocktimednew)
            for (String[] snap : new String[][] {{"19", "7"}, {"18", "9"}})
                exec(c, "INSERT INTO STO_ST_D (DB,ID_S,SN,IDC,NET,PR,IE,ICHK,SID_M,MN,ME) VALUES (date_trunc('day',now()) - CAST(? AS interval),?,?,'L',?,2,0,0,?,?,'l')",
                        snap[0] + " days", store, tag + " past", new java.math.BigDecimal(snap[1]), matter, tag + " cider");
        }
        DefaultTableModel dtm = (DefaultTableModel) call(WebApp.session(), "sto_stocktl", "pars", day + ";" + day, "colname", store, "status", "1").get("dtm");
        assertEquals(1, dtm.getRowCount());
        assertEquals("the stock at the end of " + day, tag + " cider|7", cells(dtm, 0, "mattername", "netto"));
    }

    /** The cells of a list row joined by '|', amounts without trailing zeros of the scale. */
    private static String cells(DefaultTableModel dtm, int row, String... cols) {
        StringBuilder b = new StringBuilder();
        // The separator goes only between cells, never before the first.
        for (String col : cols) b.append(b.length() > 0 ? "|" : "").append(dtm.getValueAt(row, dtm.findColumn(col)));
        return b.toString();
    }

    // ---- jobs ----

    /** Goods in as an opening stock move: one detail per {lot, netto, price}. */
    private QueryResponse receipt(String sid, long store, String docchar, long matter, String[][] rows) throws Exception {
        Vector details = new Vector();
        for (String[] r : rows) {
            sto_stock_fulldata row = new sto_stock_fulldata();
            row.matter = new stk_matter_basedata();
            // The matter SID and id are the same number here.
            row.matter.matter_sid = row.matter.matter_id = String.valueOf(matter);
            row.db_serialnumber = r[0];
            // Netto and brutto are equal, so nothing is lost on the way in.
            row.db_netto = row.db_brutto = r[1];
            row.db_price = r[2];
            details.add(row);
        }
        // The year is the first four characters of the TF-formatted now.
        return WebApp.call(sid, "sto2_nost", params("storeid", store, "lastmoddate", now(), "details", details,
                "year", now().substring(0, 4), "storechar", docchar, "currency", "HUF"));
    }

    // ---- data ----


    private static Hashtable call(String sid, String key, Object... kv) throws Exception {
        return ok(WebApp.call(sid, key, params(kv))).getHt();
    }

    private static QueryResponse ok(QueryResponse r) {
        assertTrue(r.toString(), r.isSuccess());
        return r;
    }

    private static String now() throws Exception {
        // TF comes from the 'hun' language row, so the time has the form the session expects.
        try (Connection c = WebApp.db()) { return value(c, "SELECT to_char(now(),TF) FROM ALL_L WHERE NI='hun' AND IV=1"); }
    }

    /** A normal store (TY 1) of the own firm (partner SID 1). */
    private static long store(Connection c, String name, String docchar) throws Exception {
        // ID_REG points to a fresh registry entry carrying the store name.
        return insert(c, "S_STO_S", "INSERT INTO STO_S (ID,ID_REG,NR_C,TY,SID_P,ID_U,ID_UM,IV) VALUES (?,?,?,1,1,1,1,1)", reg(c, name), docchar);
    }

    private static long matter(Connection c, String name) throws Exception {
        // currval('S_STK_M') is the value that sequence last gave this session. Each matter gets a
        // fresh "l" unit entry.
        return insert(c, "S_STK_M", "INSERT INTO STK_M (ID,SID,N,SN,ME,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_M'),?,?,?,1,1,1)",
                name, name.toLowerCase(), reg(c, "l"));
    }
}
