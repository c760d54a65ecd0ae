/*
 * Runs the order and price jobs through WebApp.call with the function keys and parameter objects
 * the desktop client uses, then checks the stored rows with plain SQL over WebApp.db and reads
 * them back through the read jobs. Each test opens its own session and builds a fresh customer
 * with customer(), whose names carry the per-instance tag so its rows can be picked out. newOrder
 * makes a state-0 order that read/readResponse fetch back, and ok fails the test with the server's
 * status and messages whenever a call is not successful. Order tests need the year's VR number
 * sequence and the dictionary rows that customer() inserts.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.WebApp.exec;
import static support.WebApp.value;
import static support.WebApp.with;

import java.math.BigDecimal;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.a_TableCellData;
import datastore.ord_order_head;
import datastore.ord_order_item;
import datastore.prc_listprice;
import datastore.prc_pricerule;
import datastore.stk_dict_data;
import datastore.stk_matter_basedata;
import datastore.stk_partner_data;
import datastore.stk_partner_fulldata;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The jobs of bl_ord_services (customer order head and item, read back, modify, close, list)
 * and bl_prc_services (price list head and item, partner price rule), run through their function
 * keys with the parameters the desktop client sends; partners, matters, currencies and the
 * partner's order conditions are put in with JDBC.
 */
public class OrderPriceJobsTest {

    /**
     * Computed once when the class loads; it names the year's order number sequence and is
     * expected in NR_Y and in document numbers like YEAR/VR/n/.
     */
    private static final String YEAR = new SimpleDateFormat("yyyy").format(new Date());
    private static final String NOW = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date());
    /**
     * The first ten characters of NOW, the day part in yyyy.MM.dd form, used as both ends of the
     * list and info tree date ranges.
     */
    private static final String TODAY = NOW.substring(0, 10);

    /**
     * JUnit makes a new instance for each test method, so every test gets its own tag of "OPJ"
     * plus up to nine digits of nanoTime, used in names, comments and codes.
     */
    private final String tag = "OPJ" + System.nanoTime() % 1000000000L;

    @Test
    public void newOrderHeadTakesItsNumberFromTheYearSequenceAndCopiesThePartnerConditions() throws Exception {
        String sid = WebApp.session();
        long[] p = customer();
        long next;
        try (Connection c = WebApp.db()) {
            // The number the sequence will hand out next: last_value itself if it was never
            // called, otherwise last_value + 1 (41 after a call gives 42). The new order must get
            // exactly this NR.
            next = Long.parseLong(value(c, "SELECT last_value + CASE WHEN is_called THEN 1 ELSE 0 END FROM s_ord_ohc_" + YEAR + "_vr"));
        }
        String id = newOrder(sid, p);
        try (Connection c = WebApp.db()) {
            // Expected head: year, code VR, the predicted number, state 0, ordering partner, its
            // address, SID_PS 1 from partner(1) as supplier, and the tag as comment.
            assertEquals(YEAR + "|VR|" + next + "|0|" + p[0] + "|" + p[1] + "|1|" + tag,
                value(c, "SELECT NR_Y||'|'||NR_C||'|'||NR||'|'||ST||'|'||SID_PO||'|'||ID_AC||'|'||SID_PS||'|'||CMT FROM ORD_OHC WHERE ID=? AND IV=1", Long.valueOf(id)));
            // The order's own condition row must copy the partner's ORD_CND row: partner, payment
            // currency and the 30 inserted by customer().
            assertEquals(p[0] + "|" + p[3] + "|30", value(c, "SELECT SID_P||'|'||ID_PCUR||'|'||PLT FROM ORD_CNDO WHERE ID_REF=? AND IV=1", Long.valueOf(id)));
        }
    }

    @Test
    public void itemIsAddedToTheReadBackOrderAndSummedIntoTheHead() throws Exception {
        String sid = WebApp.session();
        long[] p = customer();
        String id = newOrder(sid, p);
        // The head is taken from the ord_goh read job, so the item job below gets the object
        // exactly as the client would hold it.
        ord_order_head head = read(sid, id);
        assertEquals(id, head.db_id);
        assertEquals(String.valueOf(p[0]), head.db_partnero.db_sid);
        assertEquals("VR", head.db_number_code);
        assertNotNull("no order condition", head.ordcondition);

        // The values are consistent: 4 × 250 = 1000 net, 27% of that is 270 tax, giving 1270
        // gross.
        ord_order_item item = new ord_order_item();
        item.db_matter = new stk_matter_basedata();
        item.db_matter.matter_sid = String.valueOf(p[2]);
        item.db_matter.matter_id = String.valueOf(p[2]);
        item.db_netto_order = "4";
        item.db_price = "250";
        item.db_value_netto = "1000";
        item.db_value_tax = "270";
        item.db_value_brutto = "1270";
        item.db_tax_rate = "27";
        item.db_status = item.db_c1 = "0";
        Vector items = new Vector();
        items.add(item);
        // ord_noic answers with a Vector of the ids it gave the new items, one per sent item.
        Vector ids = (Vector) ok(WebApp.call(sid, "ord_noic", with("orderdata", head, "direction", "0", "v_orderitems", items))).getHt().get("newids");
        assertEquals(1, ids.size());

        try (Connection c = WebApp.db()) {
            // ROUND makes the check independent of the numeric scale the columns store.
            assertEquals(p[2] + "|4|250|1000|1270", value(c,
                "SELECT SID_M||'|'||ROUND(NETO)||'|'||ROUND(PR)||'|'||ROUND(VALN)||'|'||ROUND(VALB) FROM ORD_OIC WHERE ID=? AND ID_OH=? AND IV=1",
                Long.valueOf((String) ids.get(0)), Long.valueOf(id)));
            // With one item, the head sums for net, tax and gross must equal that item's 1000, 270
            // and 1270.
            assertEquals("1000|270|1270", value(c, "SELECT ROUND(S_NE)||'|'||ROUND(S_AF)||'|'||ROUND(S_BR) FROM ORD_OHC WHERE ID=?", Long.valueOf(id)));
        }
        Vector v = (Vector) readResponse(sid, id).getHt().get("v_orderitems");
        assertEquals(1, v.size());
        assertEquals(ids.get(0), ((ord_order_item) v.get(0)).db_id);
        // The read job returns quantities formatted with two decimals, so "4" comes back as
        // "4.00".
        assertEquals("4.00", ((ord_order_item) v.get(0)).db_netto_order);
    }

    @Test
    public void modifiedHeadIsWrittenBack() throws Exception {
        String sid = WebApp.session();
        long[] p = customer();
        String id = newOrder(sid, p);
        ord_order_head head = read(sid, id);
        head.db_note = tag + " changed";
        head.db_foreign_id = "F-" + tag;
        head.db_date_end = "2031.01.15";
        // ord_moh answers with the order's id as newid, meaning the head is changed in place
        // rather than copied to a new id.
        assertEquals(id, ok(WebApp.call(sid, "ord_moh", with("orderdata", head, "direction", "0"))).getHt().get("newid"));
        try (Connection c = WebApp.db()) {
            // The end date goes in as yyyy.MM.dd and is compared through to_char, so the check
            // does not depend on the database's date output format. State and ordering partner
            // must stay unchanged.
            assertEquals(tag + " changed|F-" + tag + "|0|2031-01-15|" + p[0], value(c,
                "SELECT CMT||'|'||FID||'|'||ST||'|'||to_char(DE,'YYYY-MM-DD')||'|'||SID_PO FROM ORD_OHC WHERE ID=? AND IV=1", Long.valueOf(id)));
        }
    }

    @Test
    public void headIsModifiedWhenThePartnerConditionsHaveNoPaymentCurrency() throws Exception {
        String sid = WebApp.session();
        long[] p = customer();
        try (Connection c = WebApp.db()) {
            // Cleared before the order is made, so the condition copied onto the order also lacks
            // a payment currency; the modify call must still succeed.
            exec(c, "UPDATE ORD_CND SET ID_PCUR=NULL WHERE SID_P=?", p[0]);
        }
        String id = newOrder(sid, p);
        ord_order_head head = read(sid, id);
        head.db_note = tag + " changed";
        ok(WebApp.call(sid, "ord_moh", with("orderdata", head, "direction", "0")));
        try (Connection c = WebApp.db()) {
            assertEquals(tag + " changed", value(c, "SELECT CMT FROM ORD_OHC WHERE ID=? AND IV=1", Long.valueOf(id)));
        }
    }

    @Test
    public void closingOpensThePlannedOrderUnderItsNumber() throws Exception {
        String sid = WebApp.session();
        long[] p = customer();
        String id = newOrder(sid, p);
        // ord_shs with newstat 1 moves the order out of state 0; ret is "1" on success and msg is
        // shown if it is not.
        QueryResponse r = ok(WebApp.call(sid, "ord_shs", with("orderdata", read(sid, id), "direction", "0", "newstat", "1")));
        assertEquals(r.getHt().get("msg") + "", "1", r.getHt().get("ret"));
        try (Connection c = WebApp.db()) {
            // After the state change the order keeps its year and VR code, now in state 1.
            assertEquals("1|" + YEAR + "/VR/", value(c, "SELECT ST||'|'||NR_Y||'/'||NR_C||'/' FROM ORD_OHC WHERE ID=? AND IV=1", Long.valueOf(id)));
        }
        ord_order_head back = read(sid, id);
        assertEquals("1", back.db_status);
        // The document number read back has the form year/VR/digits/ with a trailing slash.
        assertTrue(back.getDocnumber(), back.getDocnumber().matches(YEAR + "/VR/\\d+/"));
    }

    @Test
    public void orderListShowsThePlannedOrderWithItsNumberPartnerAndAddress() throws Exception {
        String sid = WebApp.session();
        long[] p = customer();
        String id = newOrder(sid, p);
        String nr;
        try (Connection c = WebApp.db()) {
            nr = value(c, "SELECT NR FROM ORD_OHC WHERE ID=?", Long.valueOf(id));
        }
        // Lists state-0 orders made today; search_name is a pattern where % matches any number, so
        // every VR order of the year qualifies.
        DefaultTableModel dtm = (DefaultTableModel) ok(WebApp.call(sid, "ord_seoh", with("direction", "0", "begindate", TODAY, "enddate", TODAY, "status", "0", "search_name", YEAR + "/VR/%"))).getHt().get("dtm");
        assertNotNull(dtm);
        int row = -1;
        // Column 0 holds an a_TableCellData whose id is the order id and whose title is the
        // document number; the row is found by id because other orders may be listed too.
        for (int i = 0; i < dtm.getRowCount(); i++)
            if (id.equals(((a_TableCellData) dtm.getValueAt(i, 0)).getId())) row = i;
        assertTrue("order " + id + " not listed", row >= 0);
        assertEquals(YEAR + "/VR/" + nr + "/", ((a_TableCellData) dtm.getValueAt(row, 0)).getTitle());
        // The partner name comes from the stored partner row, not from the "partner N" name
        // newOrder sent.
        assertEquals(tag + " partner", dtm.getValueAt(row, dtm.findColumn("orderfrm_orderpartner")));
        // The address column joins the town and street inserted in customer().
        assertEquals("Budapest Fo utca 1", dtm.getValueAt(row, dtm.findColumn("stkpartner_frm_addr0010")));
        // The state column shows the label for state 0.
        assertEquals("Tervezett", dtm.getValueAt(row, dtm.findColumn("msg_status")));
    }

    @Test
    public void orderInfoTreeListsTheOrdersOfTheChosenStatesUnderTheirDay() throws Exception {
        String sid = WebApp.session();
        String id = newOrder(sid, customer());
        // the states as the client sends them: numbers, unquoted
        Hashtable p = with("bd", TODAY, "ed", TODAY, "direction", "0", "dtype_id", "0", "statuslista", "0,1");
        // Info tree rows are keyed in column 1 by the day and the order id joined with an
        // underscore.
        assertTrue(infoTreeIds(sid, p).contains(TODAY + "_" + id));
        p.put("statuslista", "2");
        // Asking only for state 2 must leave out the state-0 order.
        assertFalse(infoTreeIds(sid, p).contains(TODAY + "_" + id));
    }

    /**
     * Collects column 1 of every row of the ord_infotree answer, the keys checked by the test
     * above.
     */
    private static java.util.List<Object> infoTreeIds(String sid, Hashtable p) throws Exception {
        DefaultTableModel dtm = (DefaultTableModel) ok(WebApp.call(sid, "ord_infotree", p)).getHt().get("dtm");
        assertNotNull(dtm);
        java.util.List<Object> ids = new java.util.ArrayList<>();
        for (int i = 0; i < dtm.getRowCount(); i++) ids.add(dtm.getValueAt(i, 1));
        return ids;
    }

    @Test
    public void priceListHeadAndItemAreMadeAndReadBack() throws Exception {
        String sid = WebApp.session();
        long[] p = customer();
        // prc_nlp makes the list head in the customer's currency and returns its new id.
        String head = (String) ok(WebApp.call(sid, "prc_nlp", with("name", tag + " list", "id_currency", String.valueOf(p[3])))).getHt().get("newid");
        Hashtable h = ok(WebApp.call(sid, "prc_glph", with("id", head))).getHt();
        assertEquals(tag + " list", h.get("name"));
        assertEquals(String.valueOf(p[3]), h.get("id_currency"));
        // A new list head is not marked ready.
        assertEquals("0", h.get("isready"));

        prc_listprice lp = listPrice(head, p[2], p[3]);
        // The item save is sent with the head's lastmoddate exactly as prc_glph returned it.
        String item = (String) ok(WebApp.call(sid, "prc_slp", with("listprice", lp, "lastmoddate", h.get("lastmoddate")))).getHt().get("newid");
        try (Connection c = WebApp.db()) {
            // Expected item row: the head, the matter, price 310 between 300 and 350, the
            // currency, IR 0 from db_isready, and the list name repeated on the item.
            assertEquals(head + "|" + p[2] + "|310|300|350|" + p[3] + "|0|" + tag + " list", value(c,
                "SELECT ID_LPH||'|'||SID_M||'|'||ROUND(PR)||'|'||ROUND(MIN_PR)||'|'||ROUND(MAX_PR)||'|'||ID_CUR||'|'||IR||'|'||NM FROM PRC_LP WHERE ID=? AND IV=1", Long.valueOf(item)));
        }
        Vector v = (Vector) ok(WebApp.call(sid, "prc_glp", with("id", head))).getHt().get("v_items");
        assertEquals(1, v.size());
        prc_listprice back = (prc_listprice) v.get(0);
        assertEquals(item, back.db_id);
        assertEquals(tag + " wine", back.db_sid_matter.mattername);
        // compareTo ignores scale, so 310 matches however many decimals the job returns.
        assertEquals(0, new BigDecimal("310").compareTo(new BigDecimal(back.db_list_price)));
    }

    @Test
    public void matterGroupAddedToAPriceListGivesNoSecondPriceToAMatterAlreadyOnIt() throws Exception {
        String sid = WebApp.session();
        long[] p = customer();
        long other, group;
        try (Connection c = WebApp.db()) {
            // A second matter and a group holding it and the customer's matter; since customer()
            // drew the wine's sid earlier from the same sequence, the wine sorts first at the
            // check below.
            other = Long.parseLong(value(c, "SELECT nextval('S_STK_M')"));
            exec(c, "INSERT INTO STK_M (ID,SID,N,SN,IC,ID_U,ID_UM,IV) VALUES (?,?,?,?,'matter',1,1,1)", other, other, tag + " beer", tag.toLowerCase() + " beer");
            group = Long.parseLong(value(c, "SELECT nextval('S_STK_MGR')"));
            exec(c, "INSERT INTO STK_MGR_I (ID,ID_G,SID_E,IV) VALUES (nextval('S_STK_MGR_I'),?,?,1)", group, p[2]);
            exec(c, "INSERT INTO STK_MGR_I (ID,ID_G,SID_E,IV) VALUES (nextval('S_STK_MGR_I'),?,?,1)", group, other);
        }
        String head = (String) ok(WebApp.call(sid, "prc_nlp", with("name", tag + " list", "id_currency", String.valueOf(p[3])))).getHt().get("newid");
        prc_listprice lp = listPrice(head, p[2], p[3]);
        Object md = ok(WebApp.call(sid, "prc_glph", with("id", head))).getHt().get("lastmoddate");
        ok(WebApp.call(sid, "prc_slp", with("listprice", lp, "lastmoddate", md)));

        // the group's wine keeps its one price, the beer gets a row of its own
        md = ok(WebApp.call(sid, "prc_glph", with("id", head))).getHt().get("lastmoddate");
        // prc_agpl adds every matter of the group to the list head.
        ok(WebApp.call(sid, "prc_agpl", with("id", head, "groupid", String.valueOf(group), "lastmoddate", md)));
        try (Connection c = WebApp.db()) {
            // string_agg ordered by SID_M gives one entry per item row: the wine keeps its single
            // 310 price and the beer comes in at 0.
            assertEquals(p[2] + ":310," + other + ":0", value(c,
                "SELECT string_agg(SID_M||':'||ROUND(PR),',' ORDER BY SID_M) FROM PRC_LP WHERE ID_LPH=? AND IV=1", Long.valueOf(head)));
        }
    }

    /** The matter's price on the list as the list screen sends it: 310, between 300 and 350, in the currency. */
    private prc_listprice listPrice(String head, long matter, long currency) {
        // Only the fields the list screen fills are set; prc_slp returns the id of the row it
        // writes.
        prc_listprice lp = new prc_listprice();
        lp.db_id_head = head;
        lp.db_name = tag + " list";
        lp.db_sid_matter = new stk_matter_basedata();
        lp.db_sid_matter.matter_sid = String.valueOf(matter);
        lp.db_id_currency = new stk_dict_data();
        lp.db_id_currency.id_reg = String.valueOf(currency);
        lp.db_isready = "0";
        lp.db_min_price = "300";
        lp.db_max_price = "350";
        lp.db_list_price = "310";
        return lp;
    }

    @Test
    public void priceRuleOfThePartnerIsSavedAndListed() throws Exception {
        String sid = WebApp.session();
        long[] p = customer();
        prc_pricerule rule = new prc_pricerule();
        rule.db_name = tag + " rule";
        rule.db_sid_matter = new stk_matter_basedata();
        rule.db_sid_matter.matter_sid = String.valueOf(p[2]);
        rule.db_sid_partner = new stk_partner_data();
        rule.db_sid_partner.db_sid = String.valueOf(p[0]);
        rule.db_sid_partner.db_name = tag + " partner";
        rule.db_id_currency = new stk_dict_data();
        rule.db_id_currency.id_reg = String.valueOf(p[3]);
        rule.db_type = "0";
        rule.db_price = "275.5";
        rule.db_isready = "1";
        // prc_sprl saves the rule as a new row and answers with ret "1" and its newid.
        QueryResponse r = ok(WebApp.call(sid, "prc_sprl", with("rule", rule, "direction", "0")));
        assertEquals("1", r.getHt().get("ret"));
        String id = (String) r.getHt().get("newid");
        try (Connection c = WebApp.db()) {
            // The price 275.5 reads back through ROUND(PR,2) as 275.50, with the partner, matter,
            // currency and type 0 as sent.
            assertEquals(p[0] + "|" + p[2] + "|275.50|" + p[3] + "|0", value(c,
                "SELECT SID_P||'|'||SID_M||'|'||ROUND(PR,2)||'|'||ID_CUR||'|'||TY FROM PRC_RL WHERE ID=? AND IV=1 AND XD IS NULL", Long.valueOf(id)));
        }
        // The customer is fresh, so listing its type-0 rules must yield exactly the one rule saved
        // above.
        Vector v = (Vector) ok(WebApp.call(sid, "prc_gspr", with("partnersid", String.valueOf(p[0]), "type", "0", "direction", "0"))).getHt().get("v_items");
        assertEquals(1, v.size());
        prc_pricerule back = (prc_pricerule) v.get(0);
        assertEquals(id, back.db_id);
        assertEquals("275.50", back.db_price);
        assertEquals(tag + " wine", back.db_sid_matter.mattername);
    }

    // ---------------------------------------------------------------- helpers

    /** A new customer order (state 0) of the partner, as the order form sends it. */
    private String newOrder(String sid, long[] p) throws Exception {
        ord_order_head h = new ord_order_head();
        h.db_number_year = YEAR;
        h.db_number_code = "VR";
        h.db_status = "0";
        h.db_note = tag;
        // the customer orders, takes the goods and pays; the own firm (SID 1) supplies
        h.db_partnero = partner(p[0]);
        h.db_partnerc = partner(p[0]);
        h.db_partnerb = partner(p[0]);
        h.db_partners = partner(1);
        // The ordering, receiving and paying roles all use the customer's single address.
        h.db_id_addresso = h.db_id_addressc = h.db_id_addressb = String.valueOf(p[1]);
        // All dates are NOW, which puts the order inside the TODAY range the list and info tree
        // tests search.
        h.db_date_order = h.db_date_begin = h.db_date_end = NOW;
        h.db_sid_agent = "2";
        // ord_noh returns the new head's id as a String, used as the key by every later call.
        return (String) ok(WebApp.call(sid, "ord_noh", with("orderdata", h, "direction", "0"))).getHt().get("newid");
    }

    /**
     * Fills only the sid, id and a display name; the jobs look up the rest of the partner
     * themselves.
     */
    private static stk_partner_fulldata partner(long sid) {
        stk_partner_fulldata p = new stk_partner_fulldata();
        p.db_sid = p.db_id = String.valueOf(sid);
        p.db_name = "partner " + sid;
        return p;
    }

    private static QueryResponse readResponse(String sid, String id) throws Exception {
        // mode normal with direction 0 is the read of one customer order; the response also
        // carries its items in v_orderitems.
        return ok(WebApp.call(sid, "ord_goh", with("direction", "0", "id", id, "mode", "normal")));
    }

    private static ord_order_head read(String sid, String id) throws Exception {
        return (ord_order_head) readResponse(sid, id).getHt().get("orderdata");
    }

    /** Customer with one address, a matter, a currency and the customer's conditions (ORD_CND):
     *  {partner sid, address id, matter sid, currency id}. */
    private long[] customer() throws Exception {
        try (Connection c = WebApp.db()) {
            // IDs come from the table sequences, and each row's SID is set equal to its ID.
            long p = Long.parseLong(value(c, "SELECT nextval('S_STK_P')"));
            long ad = Long.parseLong(value(c, "SELECT nextval('S_STK_P_AD')"));
            exec(c, "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,?,?,?,'partner',0,1,1,1)", p, p, tag + " partner", tag.toLowerCase() + " partner");
            // One address row whose town and street are what the order list later shows.
            exec(c, "INSERT INTO STK_P_AD (ID,ID_P,SID_E,SID_AD,ID_O,N,Z,V,U,M,O,S,TY,IV) VALUES (?,?,?,?,-1,'','1111','Budapest','Fo utca 1','','HU','','1111',1)",
                ad, p, p, ad);
            // the item takes the customs tariff number (VTSZ, an element of ALL_DIC 15) of its matter
            long vtsz = Long.parseLong(value(c, "SELECT nextval('S_ALL_REG')"));
            exec(c, "INSERT INTO ALL_REG (ID,ID_DIC,IDC,HUN,ENG,O,IP,IV) VALUES (?,15,?,'22042138','22042138',0,1,1)", vtsz, "V" + tag);
            long m = Long.parseLong(value(c, "SELECT nextval('S_STK_M')"));
            // The matter links to the tariff row through VTSZ and carries a code unique to this
            // test.
            exec(c, "INSERT INTO STK_M (ID,SID,N,SN,CD,IC,VTSZ,ID_U,ID_UM,IV) VALUES (?,?,?,?,?,'matter',?,1,1,1)", m, m, tag + " wine", tag.toLowerCase() + " wine", "C" + tag, vtsz);
            long cur = Long.parseLong(value(c, "SELECT nextval('S_ALL_REG')"));
            exec(c, "INSERT INTO ALL_REG (ID,ID_DIC,IDC,HUN,ENG,O,IP,IV) VALUES (?,7,?,'HUF','HUF',0,1,1)", cur, "C" + tag);
            // The partner's order conditions: payment currency and the PLT of 30 that a new order
            // must copy.
            exec(c, "INSERT INTO ORD_CND (ID,SID_P,ID_PCUR,PLT,DM,ID_U,ID_UM,IV) VALUES (nextval('S_ORD_CND'),?,?,30,0,1,1,1)", p, cur);
            return new long[] {p, ad, m, cur};
        }
    }


    /**
     * Fails with the server's status, message and Java message so a failing job shows its own
     * error; otherwise hands the response back for chaining.
     */
    private static QueryResponse ok(QueryResponse r) {
        assertTrue(r.getStatus() + " " + r.getMsg() + " " + r.getJavaMsg(), r.isSuccess());
        return r;
    }

}
