/*
 * Drives the supplier direction of the order jobs ("direction" 1) through WebApp.call as the
 * desktop client sends them, and checks ORD_OHS, ORD_OIS, ORD2_CNDO and OFI_C over JDBC. Each test
 * sets up its own supplier with supplier(), opens an order with newOrder, and for later steps
 * re-reads the head with read(), because ord_noic and ord_shs take the current head object as
 * orderdata. The steps used run in this order: new head (state 0), items, close to state 1,
 * receipt with ord_csr_o to state 2. The local ok() makes every job call fail the test unless the
 * reply reports success.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.WebApp.exec;
import static support.WebApp.value;
import static support.WebApp.with;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.a_TableCellData;
import datastore.ofi_inconnectdocs;
import datastore.ord_order_head;
import datastore.ord_order_item;
import datastore.stk_matter_basedata;
import datastore.stk_partner_fulldata;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The supplier direction ("direction" 1: ORD_OHS / ORD_OIS, conditions ORD2_CND copied to
 * ORD2_CNDO) of bl_ord_services: new head, new item, close, list, and the receipt of the goods
 * of the order (ord_csr_o), run through their function keys as the desktop client sends them.
 * The supplier, its address, a matter, a currency and the supplier's conditions are put in with
 * JDBC; the customer order path is in OrderPriceJobsTest.
 */
public class SupplierOrderJobsTest {

    /**
     * Computed once when the class loads, so every test shares one year and timestamp. YEAR also
     * names the per-year SR number sequence.
     */
    private static final String YEAR = new SimpleDateFormat("yyyy").format(new Date());
    private static final String NOW = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date());
    /**
     * The "yyyy.MM.dd" part of NOW, used as both ends of the list's date range.
     */
    private static final String TODAY = NOW.substring(0, 10);

    private final String tag = "SOJ" + System.nanoTime() % 1000000000L;

    /**
     * Predicts the order number before creating it. After a nextval, is_called is true and the
     * next number is last_value + 1 (e.g. 41 gives 42); on a sequence not yet used, nextval
     * returns last_value itself. This holds only if nothing else draws from the sequence between
     * the read and ord_noh.
     */
    @Test
    public void newSupplierOrderTakesTheSrNumberAndCopiesTheSupplierConditions() throws Exception {
        String sid = WebApp.session();
        long[] p = supplier();
        long next;
        try (Connection c = WebApp.db()) {
            next = Long.parseLong(value(c, "SELECT last_value + CASE WHEN is_called THEN 1 ELSE 0 END FROM s_ord_ohs_" + YEAR + "_sr"));
        }
        String id = newOrder(sid, p);
        try (Connection c = WebApp.db()) {
            assertEquals(YEAR + "|SR|" + next + "|0|1|" + p[0] + "|" + p[1] + "|" + tag, value(c,
                "SELECT NR_Y||'|'||NR_C||'|'||NR||'|'||ST||'|'||SID_PO||'|'||SID_PS||'|'||ID_AC||'|'||CMT FROM ORD_OHS WHERE ID=? AND IV=1", Long.valueOf(id)));
            // The supplier's currency and its 15 from ORD2_CND are copied into the order's
            // conditions. SID_A 2 is the agent newOrder sends.
            assertEquals(p[0] + "|" + p[3] + "|15|2", value(c, "SELECT SID_P||'|'||ID_PCUR||'|'||PLT||'|'||SID_A FROM ORD2_CNDO WHERE ID_REF=? AND IV=1", Long.valueOf(id)));
        }
        ord_order_head head = read(sid, id);
        assertEquals(id, head.db_id);
        assertEquals(String.valueOf(p[0]), head.db_partners.db_sid);
        assertNotNull("no order condition", head.ordcondition);
    }

    /**
     * One item of 6 at 150 is net 900, plus 27% tax 243, giving gross 1143. The head sums equal
     * that single item. ROUND lets the numeric columns compare as whole numbers.
     */
    @Test
    public void itemIsAddedToTheSupplierOrderAndSummedIntoTheHead() throws Exception {
        String sid = WebApp.session();
        long[] p = supplier();
        String id = newOrder(sid, p);
        String item = addItem(sid, id, p);
        try (Connection c = WebApp.db()) {
            assertEquals(p[2] + "|6|150|900|1143", value(c,
                "SELECT SID_M||'|'||ROUND(NETO)||'|'||ROUND(PR)||'|'||ROUND(VALN)||'|'||ROUND(VALB) FROM ORD_OIS WHERE ID=? AND ID_OH=? AND IV=1",
                Long.valueOf(item), Long.valueOf(id)));
            assertEquals("900|243|1143", value(c, "SELECT ROUND(S_NE)||'|'||ROUND(S_AF)||'|'||ROUND(S_BR) FROM ORD_OHS WHERE ID=?", Long.valueOf(id)));
        }
        Vector v = (Vector) readResponse(sid, id).getHt().get("v_orderitems");
        assertEquals(1, v.size());
        assertEquals(item, ((ord_order_item) v.get(0)).db_id);
    }

    /**
     * Setting the state to 1 with ord_shs must answer ret "1", and the reply's msg serves as the
     * failure text. The order is then looked up in today's state-1 list with the pattern
     * YEAR/SR/%. All rows are scanned because other orders can match too.
     */
    @Test
    public void closedSupplierOrderIsOpenAndListedUnderItsNumber() throws Exception {
        String sid = WebApp.session();
        long[] p = supplier();
        String id = newOrder(sid, p);
        QueryResponse r = ok(WebApp.call(sid, "ord_shs", with("orderdata", read(sid, id), "direction", "1", "newstat", "1")));
        assertEquals(r.getHt().get("msg") + "", "1", r.getHt().get("ret"));
        String nr;
        try (Connection c = WebApp.db()) {
            assertEquals("1", value(c, "SELECT ST FROM ORD_OHS WHERE ID=? AND IV=1", Long.valueOf(id)));
            nr = value(c, "SELECT NR FROM ORD_OHS WHERE ID=?", Long.valueOf(id));
        }
        DefaultTableModel dtm = (DefaultTableModel) ok(WebApp.call(sid, "ord_seoh", with("direction", "1", "begindate", TODAY, "enddate", TODAY, "status", "1", "search_name", YEAR + "/SR/%"))).getHt().get("dtm");
        assertNotNull(dtm);
        int row = -1;
        for (int i = 0; i < dtm.getRowCount(); i++)
            if (id.equals(((a_TableCellData) dtm.getValueAt(i, 0)).getId())) row = i;
        assertTrue("order " + id + " not listed", row >= 0);
        // The first cell is an a_TableCellData whose id is the order id and whose title is
        // year/SR/number followed by a slash.
        assertEquals(YEAR + "/SR/" + nr + "/", ((a_TableCellData) dtm.getValueAt(row, 0)).getTitle());
    }

    /**
     * Receiving a closed order sets it to state 2 and makes the received quantity NETR equal the
     * ordered 6. It also writes an OFI_C row linking partner, matter, net 6 and the order head to
     * the item.
     */
    @Test
    public void receiptOfTheSupplierOrderFulfilsItAndLinksItsItems() throws Exception {
        String sid = WebApp.session();
        long[] p = supplier();
        String id = newOrder(sid, p);
        String item = addItem(sid, id, p);
        ok(WebApp.call(sid, "ord_shs", with("orderdata", read(sid, id), "direction", "1", "newstat", "1")));
        QueryResponse r = ok(WebApp.call(sid, "ord_csr_o", with("orderid", id, "direction", "1", "date", NOW)));
        try (Connection c = WebApp.db()) {
            assertEquals("2", value(c, "SELECT ST FROM ORD_OHS WHERE ID=? AND IV=1", Long.valueOf(id)));
            assertEquals("6|6", value(c, "SELECT ROUND(NETO)||'|'||ROUND(NETR) FROM ORD_OIS WHERE ID=? AND IV=1", Long.valueOf(item)));
            assertEquals(p[0] + "|" + p[2] + "|6|" + id, value(c,
                "SELECT P_SID||'|'||M_SID||'|'||ROUND(NET)||'|'||ID_OH FROM OFI_C WHERE ID_OI=? AND IV=1", Long.valueOf(item)));
        }
    }

    /**
     * After receipt, one of two items is dropped by setting IV 0 directly. Listing the order's
     * connections (from document type 0) returns only the kept item.
     */
    @Test
    public void connectionOfADroppedOrderItemIsLeftOutOfTheConnectionListing() throws Exception {
        String sid = WebApp.session();
        long[] p = supplier();
        String id = newOrder(sid, p);
        String kept = addItem(sid, id, p), dropped = addItem(sid, id, p);
        ok(WebApp.call(sid, "ord_shs", with("orderdata", read(sid, id), "direction", "1", "newstat", "1")));
        ok(WebApp.call(sid, "ord_csr_o", with("orderid", id, "direction", "1", "date", NOW)));
        try (Connection c = WebApp.db()) {
            exec(c, "UPDATE ORD_OIS SET IV=0 WHERE ID=?", Long.valueOf(dropped));
        }
        // the received order's connections for the bill: the dropped item's row is left out
        Vector v = (Vector) ok(WebApp.call(sid, "ofi_getconnects", with("partner_sid", String.valueOf(p[0]), "doctype", "1",
            "fromdoctype", "0", "fromdoc_id", id))).getHt().get("v_condocs");
        assertEquals(1, v.size());
        assertEquals(kept, ((ofi_inconnectdocs) v.get(0)).order.itemdata.db_id);
    }

    // ---------------------------------------------------------------- helpers

    /** A new supplier order (state 0): the own firm (SID 1) orders from the supplier. */
    private String newOrder(String sid, long[] p) throws Exception {
        ord_order_head h = new ord_order_head();
        h.db_number_year = YEAR;
        h.db_number_code = "SR";
        h.db_status = "0";
        h.db_note = tag;
        h.db_partnero = partner(1);
        h.db_partnerc = partner(1);
        h.db_partnerb = partner(1);
        h.db_partners = partner(p[0]);
        h.db_id_addresso = h.db_id_addressc = h.db_id_addressb = h.db_id_addresss = String.valueOf(p[1]);
        h.db_date_order = h.db_date_begin = h.db_date_end = NOW;
        h.db_sid_agent = "2";
        return (String) ok(WebApp.call(sid, "ord_noh", with("orderdata", h, "direction", "1"))).getHt().get("newid");
    }

    /**
     * Totals are sent already worked out: 6 * 150 = 900 net, 27% of 900 = 243, 900 + 243 = 1143
     * gross. The head passed is re-read so it is current, and the reply must list exactly one new
     * id.
     */
    private String addItem(String sid, String id, long[] p) throws Exception {
        ord_order_item item = new ord_order_item();
        item.db_matter = new stk_matter_basedata();
        item.db_matter.matter_sid = String.valueOf(p[2]);
        item.db_matter.matter_id = String.valueOf(p[2]);
        item.db_netto_order = "6";
        item.db_price = "150";
        item.db_value_netto = "900";
        item.db_value_tax = "243";
        item.db_value_brutto = "1143";
        item.db_tax_rate = "27";
        item.db_status = item.db_c1 = "0";
        Vector items = new Vector();
        items.add(item);
        Vector ids = (Vector) ok(WebApp.call(sid, "ord_noic", with("orderdata", read(sid, id), "direction", "1", "v_orderitems", items))).getHt().get("newids");
        assertEquals(1, ids.size());
        return (String) ids.get(0);
    }

    /**
     * Sid and id get the same value; the name is only a label.
     */
    private static stk_partner_fulldata partner(long sid) {
        stk_partner_fulldata p = new stk_partner_fulldata();
        p.db_sid = p.db_id = String.valueOf(sid);
        p.db_name = "partner " + sid;
        return p;
    }

    private static QueryResponse readResponse(String sid, String id) throws Exception {
        return ok(WebApp.call(sid, "ord_goh", with("direction", "1", "id", id, "mode", "normal")));
    }

    /**
     * The head object that later jobs take back as orderdata.
     */
    private static ord_order_head read(String sid, String id) throws Exception {
        return (ord_order_head) readResponse(sid, id).getHt().get("orderdata");
    }

    /** Supplier with one address, a matter, a currency and the supplier's conditions (ORD2_CND):
     *  {partner sid, address id, matter sid, currency id}. */
    private long[] supplier() throws Exception {
        // Ids are drawn with nextval first so the same value can fill both ID and SID of the
        // partner and the matter.
        try (Connection c = WebApp.db()) {
            long p = Long.parseLong(value(c, "SELECT nextval('S_STK_P')"));
            long ad = Long.parseLong(value(c, "SELECT nextval('S_STK_P_AD')"));
            exec(c, "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,?,?,?,'partner',0,1,1,1)", p, p, tag + " supplier", tag.toLowerCase() + " supplier");
            exec(c, "INSERT INTO STK_P_AD (ID,ID_P,SID_E,SID_AD,ID_O,N,Z,V,U,M,O,S,TY,IV) VALUES (?,?,?,?,-1,'','6000','Kecskemet','Fo ter 2','','HU','','6000',1)",
                ad, p, p, ad);
            long vtsz = Long.parseLong(value(c, "SELECT nextval('S_ALL_REG')"));
            // A register entry in dictionary 15 holding the matter's tariff code; the matter's
            // VTSZ points at its id.
            exec(c, "INSERT INTO ALL_REG (ID,ID_DIC,IDC,HUN,ENG,O,IP,IV) VALUES (?,15,?,'22042138','22042138',0,1,1)", vtsz, "V" + tag);
            long m = Long.parseLong(value(c, "SELECT nextval('S_STK_M')"));
            exec(c, "INSERT INTO STK_M (ID,SID,N,SN,CD,IC,VTSZ,ID_U,ID_UM,IV) VALUES (?,?,?,?,?,'matter',?,1,1,1)", m, m, tag + " grape", tag.toLowerCase() + " grape", "C" + tag, vtsz);
            long cur = Long.parseLong(value(c, "SELECT nextval('S_ALL_REG')"));
            exec(c, "INSERT INTO ALL_REG (ID,ID_DIC,IDC,HUN,ENG,O,IP,IV) VALUES (?,7,?,'EUR','EUR',0,1,1)", cur, "C" + tag);
            // The supplier's conditions: the currency entry from dictionary 7 and PLT 15, which
            // newOrder's order copies into ORD2_CNDO.
            exec(c, "INSERT INTO ORD2_CND (ID,SID_P,ID_PCUR,PLT,DM,ID_U,ID_UM,IV) VALUES (nextval('S_ORD2_CND'),?,?,15,0,1,1,1)", p, cur);
            return new long[] {p, ad, m, cur};
        }
    }


    /**
     * The failure message joins status, message and Java message, so a refused job shows why it
     * failed.
     */
    private static QueryResponse ok(QueryResponse r) {
        assertTrue(r.getStatus() + " " + r.getMsg() + " " + r.getJavaMsg(), r.isSuccess());
        return r;
    }

}
