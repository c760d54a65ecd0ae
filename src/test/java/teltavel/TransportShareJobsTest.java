/*
 * Integration tests that drive server jobs through WebApp.call with a session id, the way a client
 * sends them, and check each result twice: once in the returned QueryResponse (its Hashtable,
 * Vector or DefaultTableModel) and once with SQL on a connection from WebApp.db(). Where no job
 * writes the rows a check needs, the test inserts them with SQL first, using helpers such as
 * partner and lawParam. The transport plan test relies on order: direct order rows, then
 * fuv_ordrl, then a car, then hand-written plan rows, then the reads. uniq() puts a per-run suffix
 * on plates and names so each test can find its own rows among the others in the tables.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.WebApp.exec;
import static support.WebApp.value;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.a_TableCellData;
import datastore.sh_sharebook_data;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The jobs of fuv_services for vehicles and for reading a transport plan back, and of sh_services
 * for launching the shares, buying one and listing the share book, run through CommServlet as the
 * desktop client runs them.
 */
public class TransportShareJobsTest {

    /**
     * Fixed once when the class loads, so every test uses the same day; the yyyy.MM.dd pattern
     * matches the 'YYYY.MM.DD' used by to_timestamp and the fuvdate strings the jobs return.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy.MM.dd").format(new Date());

    // ---------------------------------------------------------------- vehicles

    @Test
    public void vehicleIsMadeFromTheEmptyFormChangedListedAndDropped() throws Exception {
        String sid = WebApp.session();
        String plate = "TSJ-" + uniq();
        String id = newCar(sid, plate);
        try (Connection c = WebApp.db()) {
            // The columns are joined with '|' so that one value() call compares them all; ROUND
            // turns the stored capacity into the text 3500 without decimals.
            assertEquals("Kocsi " + plate + "|0|3500|truck|1", value(c,
                "SELECT N||'|'||TY||'|'||ROUND(CAP)||'|'||IC||'|'||ID_UM FROM FUV_C WHERE ID=? AND PLN=? AND IV=1", Long.valueOf(id), plate));
        }

        // fuv_gcd returns the stored fields as strings under dataht, so the capacity comes back as
        // "3500", not as a number.
        Hashtable loaded = (Hashtable) ok(WebApp.call(sid, "fuv_gcd", map("id", id))).getHt().get("dataht");
        assertEquals(plate, loaded.get("plate_number"));
        assertEquals("3500", loaded.get("capacity"));
        // The loaded fields, id included, are sent back to fuv_cm with only the name and capacity
        // changed.
        Hashtable mod = new Hashtable(loaded);
        mod.put("name", "Atnevezett " + plate);
        mod.put("capacity", "7500");
        ok(WebApp.call(sid, "fuv_cm", mod));
        try (Connection c = WebApp.db()) {
            assertEquals("Atnevezett " + plate + "|7500", value(c, "SELECT N||'|'||ROUND(CAP) FROM FUV_C WHERE ID=?", Long.valueOf(id)));
        }

        // titleRow matches the plate against the title of the first-column cell, so the list must
        // show the plate there.
        DefaultTableModel list = (DefaultTableModel) ok(WebApp.call(sid, "fuv_cgt", new Hashtable())).getHt().get("dtm");
        int row = titleRow(list, plate);
        assertTrue("car " + plate + " not listed", row >= 0);
        assertEquals("Atnevezett " + plate, list.getValueAt(row, list.findColumn("fuv_carname")));
        // The type column shows the text "Saját" for a car made from the empty form.
        assertEquals("Saját", list.getValueAt(row, list.findColumn("fuv_car_type")));

        // The car list filtered by id_car holds exactly the one row of this car.
        DefaultTableModel data = (DefaultTableModel) ok(WebApp.call(sid, "fuv_gcl", map("id_car", id))).getHt().get("dtm");
        assertEquals(1, data.getRowCount());
        assertEquals(plate, data.getValueAt(0, data.findColumn("fuv_car_platenumber")));

        // After fuv_cd, only the list is checked: titleRow must no longer find the plate.
        ok(WebApp.call(sid, "fuv_cd", map("id", id)));
        list = (DefaultTableModel) ok(WebApp.call(sid, "fuv_cgt", new Hashtable())).getHt().get("dtm");
        assertEquals(-1, titleRow(list, plate));
    }

    /**
     * A new car as the client sends it: the empty form's fields filled in. The empty form (fuv_gcd
     * id -1) has no iconname and leaves the trailer numbers blank; FUV_NEW_CAR needs all of them.
     */
    private static String newCar(String sid, String plate) throws Exception {
        // The form map is copied so that the fields set below go into a fresh Hashtable that is
        // then sent to fuv_cn.
        Hashtable car = new Hashtable((Hashtable) ok(WebApp.call(sid, "fuv_gcd", map("id", "-1"))).getHt().get("dataht"));
        // An id of "-1" in the returned form marks it as a new, unsaved car.
        assertEquals("-1", car.get("id"));
        car.put("name", "Kocsi " + plate);
        car.put("plate_number", plate);
        car.put("iconname", "truck");
        car.put("capacity", "3500");
        for (String k : new String[] {"trailer_capacity", "trailer_weight", "trailer_width", "trailer_length", "trailer_height"}) car.put(k, "0");
        // fuv_cn answers the new key as a String under newid; callers turn it into a Long or use
        // it as a map value.
        String id = (String) ok(WebApp.call(sid, "fuv_cn", car)).getHt().get("newid");
        assertNotNull(id);
        return id;
    }

    // ---------------------------------------------------------------- transport plan

    @Test
    public void orderItemPlannedOnACarAndDayIsReadBackFromTheOrderTheTransportAndTheItem() throws Exception {
        String sid = WebApp.session();
        String u = uniq();
        String name = "Terv Vevo " + u;
        long p, ad, oh, m;
        try (Connection c = WebApp.db()) {
            // Seven partner parameters are made present before partner() runs, with values 900 to
            // 906 in this order (PAR_PARTNER_DEFGROUP gets 900, PAR_PARTNERPERSON_TITULUS_PROP
            // gets 906). lawParam leaves any existing values unchanged.
            String[] pars = {"PAR_PARTNER_DEFGROUP", "PAR_PARTNER_BILLGROUP", "PAR_PARTNER_PHONEPROP", "PAR_PARTNER_FAXPROP",
                "PAR_PARTNER_EMAILPROP", "PAR_PARTNER_TITULUS_PROP", "PAR_PARTNERPERSON_TITULUS_PROP"};
            for (int i = 0; i < pars.length; i++) lawParam(c, pars[i], String.valueOf(900 + i));
            p = partner(c, name);
            // partner() sets SID_E of its single address to the partner id, so this lookup finds
            // exactly that address.
            ad = Long.parseLong(value(c, "SELECT ID FROM STK_P_AD WHERE SID_E=?", p));
            m = Long.parseLong(value(c, "SELECT nextval('S_STK_M')"));
            exec(c, "INSERT INTO STK_M (ID,SID,N,SN,IC,ID_U,ID_UM,IV) VALUES (?,?,'Terv aru','terv aru','matter',1,1,1)", m, m);
            oh = Long.parseLong(value(c, "SELECT nextval('S_ORD_OHC')"));
            // The order year is the first four characters of TODAY, and NR is the order id as
            // text. The partner and its address fill the four role triples, so there are 15
            // parameters: oh, year, number, then four times (p, p, ad).
            exec(c, "INSERT INTO ORD_OHC (ID,NR_Y,NR_C,NR,SID_PO,ID_PO,ID_AO,SID_PC,ID_PC,ID_AC,SID_PB,ID_PB,ID_AB,SID_PS,ID_PS,ID_AS,"
                + "DOR,DB,DE,ST,ID_U,ID_UM,IV) VALUES (?,?,'F',?,?,?,?,?,?,?,?,?,?,?,?,?,now(),now(),now(),'0',1,1,1)",
                oh, Integer.valueOf(TODAY.substring(0, 4)), String.valueOf(oh), p, p, ad, p, p, ad, p, p, ad, p, p, ad);
            // One item of material m with NETO 8; this 8 is the quantity that later opens the item
            // and lot titles, as in "Terv aru (8".
            exec(c, "INSERT INTO ORD_OIC (ID,ID_OH,SID_M,ID_M,NETO,NETR,PR,ST,C1,IV) VALUES (nextval('S_ORD_OIC'),?,?,?,8,0,100,'0',0,1)", oh, m, m);
        }
        // the order's transport data (FUV_DH / FUV_DI) as the order job leaves it
        Hashtable rl = map("orderhead_id", String.valueOf(oh), "direction", "0", "mode", "normal");
        // Direction "0" here is the TY_O=0 used below to find the data head.
        ok(WebApp.call(sid, "fuv_ordrl", rl));
        String plate = "TSP-" + u;
        String car = newCar(sid, plate);

        long pm, ph, dh, di, mi, oi;
        try (Connection c = WebApp.db()) {
            // Only one data item is expected under this head, because the order has one item.
            dh = Long.parseLong(value(c, "SELECT ID FROM FUV_DH WHERE ID_OH=? AND TY_O=0 AND IV=1", oh));
            di = Long.parseLong(value(c, "SELECT ID FROM FUV_DI WHERE ID_DH=?", dh));
            oi = Long.parseLong(value(c, "SELECT ID FROM ORD_OIC WHERE ID_OH=?", oh));
            // putting the data head on a closed transport of our own (car, day) as its first station:
            // no key of fuv_services can do it (the planner's methods are not in the class), so the
            // rows the planner writes are put in here
            pm = Long.parseLong(value(c, "SELECT nextval('S_FUV_PM')"));
            // NR_F 1 becomes the "_1_" segment in the tree node ids checked below, and ID_C ties
            // the transport to the car made above.
            exec(c, "INSERT INTO FUV_PM (ID,TY,F_D,N,NR_F,ID_C,C1,ID_U,ID_UM,IV) VALUES (?,0,to_timestamp(?,'YYYY.MM.DD'),?,1,?,1,1,1,1)",
                pm, TODAY, "Tura " + u, Long.valueOf(car));
            ph = Long.parseLong(value(c, "SELECT nextval('S_FUV_PH')"));
            // Station 1 takes its partner, address and place fields and its weight from the data
            // head, with WGT_TO set to the head's WGT and WGT_FROM set to 0.
            exec(c, "INSERT INTO FUV_PH (ID,ID_PM,NR_ST,SID_P,PN,SID_AD,Z,V,U,WGT_TO,WGT_FROM,ID_U,ID_UM,IV)"
                + " SELECT ?,?,1,SID_P,PN,SID_AD,Z,V,U,WGT,0,1,1,1 FROM FUV_DH WHERE ID=?", ph, pm, dh);
            // ID_PH is the link from the data head to its station row.
            exec(c, "UPDATE FUV_DH SET ID_PH=? WHERE ID=?", ph, dh);
            // the lot given out from store for the order item (store move item tied to it)
            mi = Long.parseLong(value(c, "SELECT nextval('S_STO_MI')"));
            // The store move item has no move head (ID_MH -1) and NET -8, matching the 8 given
            // out; its IDC "LOT-"+u is the lot title that appears in the tree.
            exec(c, "INSERT INTO STO_MI (ID,ID_MH,ID_M,SID_M,IDC,NET,T2,IV) VALUES (?,-1,?,?,?,-8,'P-7',1)", mi, m, m, "LOT-" + u);
            // One OFI_OC row is written for each item of the order (here one) and points to the
            // move item mi.
            exec(c, "INSERT INTO OFI_OC (ID,ID_OH,ID_OI,ID_MI,M_SID,NET,IV) SELECT nextval('S_OFI_OC'),ID_OH,ID,?,SID_M,NETO,1 FROM ORD_OIC WHERE ID_OH=?", mi, oh);
        }

        Hashtable chk = map("orderhead_id", String.valueOf(oh), "direction", "0");
        // fuv_dochk returns the planned data items of the order as a Vector of Hashtables under
        // v_planned.
        Vector planned = (Vector) ok(WebApp.call(sid, "fuv_dochk", chk)).getHt().get("v_planned");
        assertEquals(1, planned.size());
        Hashtable item = (Hashtable) planned.get(0);
        assertEquals(String.valueOf(di), item.get("id_dataitem"));
        assertEquals(String.valueOf(pm), item.get("id_planmain"));
        assertEquals("Tura " + u, item.get("fuvname"));
        assertEquals(TODAY, item.get("fuvdate"));
        assertEquals("Terv aru", item.get("mattername"));

        DefaultTableModel stations = (DefaultTableModel) ok(WebApp.call(sid, "fuv_sl", map("id_fuvar", String.valueOf(pm)))).getHt().get("dtm");
        assertEquals(1, stations.getRowCount());
        // Column 0 holds an a_TableCellData whose id is the station row id.
        a_TableCellData st = (a_TableCellData) stations.getValueAt(0, 0);
        assertEquals(String.valueOf(ph), st.getId());
        // The address reads postal code, city and street from partner(), followed by the partner
        // name in parentheses.
        assertEquals("1111 Budapest Fo utca 1 (" + name + ")", stations.getValueAt(0, stations.findColumn("stkpartner_frm_addr0010")));

        Hashtable detail = (Hashtable) ok(WebApp.call(sid, "fuv_gid", map("id_dataitem", String.valueOf(di)))).getHt().get("dataht");
        assertEquals("Terv aru", detail.get("store_frm_matter"));
        assertEquals("Termék", detail.get("stostore_frm_type_hdr"));

        // the delivery instruction tree of the day: transport (car, day) > station > item > lot
        Hashtable day = map("fuvar_id", String.valueOf(pm), "fuvdate", TODAY, "onlynonprint", "0");
        DefaultTableModel tree = (DefaultTableModel) ok(WebApp.call(sid, "sto_autsm_szallut", day)).getHt().get("dtm");
        // The ids are built from row keys joined by '_'. For example, with pm 5 and p 7 the top
        // node is "A_5_1_7", where 1 is NR_F, and its parent is "0_top".
        String top = "A_" + pm + "_1_" + p;
        assertEquals("Tura " + u + " " + plate + " " + TODAY, treeTitle(tree, top, "0_top"));
        String station = "B_" + pm + "_1_" + p + "_" + dh;
        assertTrue(treeTitle(tree, station, top), treeTitle(tree, station, top).startsWith(name + " ("));
        // The item node extends the station id with the order head, data item, order item and
        // material ids, then 0 and the address id.
        String itemNode = "D_" + pm + "_1_" + p + "_" + dh + "_" + oh + "_" + di + "_" + oi + "_" + m + "_0_" + ad;
        // The first 11 characters are "Terv aru (8" (8 for the name, 2 for " (" and 1 for the
        // quantity), so only the start of the title is compared.
        assertEquals("Terv aru (8", treeTitle(tree, itemNode, station).substring(0, 11));
        // substring(2) drops "D_", so the lot id is the item id with an "E_" prefix, followed by
        // "_0_" and the move item id.
        String lot = "E_" + itemNode.substring(2) + "_0_" + mi;
        assertTrue(treeTitle(tree, lot, itemNode), treeTitle(tree, lot, itemNode).startsWith("LOT-" + u + " (8"));
    }

    /** The title of the tree node with this id, checking its parent. */
    private static String treeTitle(DefaultTableModel tree, String id, String parent) {
        // The loop scans rows in order and stops at the first match, checking that node's pid
        // before returning its title.
        for (int i = 0; i < tree.getRowCount(); i++) {
            if (id.equals(tree.getValueAt(i, tree.findColumn("id")))) {
                assertEquals(parent, tree.getValueAt(i, tree.findColumn("pid")));
                return String.valueOf(tree.getValueAt(i, tree.findColumn("title")));
            }
        }
        // An id that is absent fails the test, instead of returning null.
        throw new AssertionError("no node " + id);
    }

    // ---------------------------------------------------------------- share book

    @Test
    public void sharesAreLaunchedOneIsBoughtByAHolderAndTheBookListsIt() throws Exception {
        String sid = WebApp.session();
        // the share types with the signs the launch gives them
        Vector types = (Vector) ok(WebApp.call(sid, "sh_gst", new Hashtable())).getHt().get("attrib");
        // Exactly two share types, A and E, are expected.
        assertTrue(types.toString(), types.size() == 2 && types.contains("A") && types.contains("E"));

        // A launch of 3 shares with 2 founder and 1 preference shares; the query below expects E1,
        // A1 and A2.
        Hashtable launch = map("founders_number", Integer.valueOf(2), "preference_number", Integer.valueOf(1),
            "sum_number", Integer.valueOf(3), "launch_date", "2020.01.02", "year", "2020", "month", "1", "sid_signature", "1");
        ok(WebApp.call(sid, "sh_l", launch));
        String first;
        try (Connection c = WebApp.db()) {
            assertEquals("3", value(c, "SELECT COUNT(*) FROM SH_S WHERE IV=1"));
            // The shares are sorted by SNR as text: "n/3", two spaces, then the type letter and
            // its running number.
            assertEquals("1/3  E1|2/3  A1|3/3  A2", value(c, "SELECT string_agg(SNR,'|' ORDER BY SNR) FROM SH_SB WHERE IV=1"));
            // the zero dividend of the launch day: a later change must come after it
            assertEquals("2020.01.02|0", value(c, "SELECT to_char(D_DIV,'YYYY.MM.DD')||'|'||ROUND(SUMVAL) FROM SH_DIV WHERE IV=1"));
            // first is the row id of share A1 before it is sold; that row is expected to become IV
            // 0 after the purchase.
            first = value(c, "SELECT ID FROM SH_SB WHERE SNR='2/3  A1' AND IV=1");
        }
        // Empty filter strings list all three shares.
        DefaultTableModel book = sharebook(sid, "");
        assertEquals(3, book.getRowCount());

        // a holder buys share A1: the row is loaded, the buyer filled in and the purchase saved
        long holder;
        String name = "Reszvenyes " + uniq();
        try (Connection c = WebApp.db()) {
            holder = partner(c, name);
        }
        sh_sharebook_data row = (sh_sharebook_data) ok(WebApp.call(sid, "sh_gsbd", map("id", first))).getHt().get("sharebook_data");
        assertEquals("2/3  A1", row.share_number);
        // The loaded row's type, numbers and share number are sent back unchanged, the new holder
        // is given as both shareholder and proxy, and old_sid_shareholder carries the previous
        // holder from the loaded row.
        Hashtable buy = map("id", row.id, "share_type", row.share_type, "number", row.number,
            "share_number", row.share_number, "sid_shareholder", String.valueOf(holder), "name_shareholder", name,
            "address_shareholder", "1111 Budapest Fo utca 1", "sid_proxy", String.valueOf(holder), "name_proxy", name,
            "address_proxy", "1111 Budapest Fo utca 1", "share_value", "10000", "change_share_value", "0",
            "date_change", "2020.02.03", "sid_signature", "1", "price", "12000", "sid_agent", "1", "transfer_value", "0",
            "old_sid_shareholder", row.sid_shareholder, "old_sid_proxy", "NULL");
        ok(WebApp.call(sid, "sh_ssbp", buy));

        try (Connection c = WebApp.db()) {
            // The purchase sets the old row to IV 0 and adds a new row with the same SNR and IV 1.
            assertEquals("0", value(c, "SELECT IV FROM SH_SB WHERE ID=?", Long.valueOf(first)));
            String bought = value(c, "SELECT ID FROM SH_SB WHERE SNR='2/3  A1' AND IV=1");
            // The price 12000 is expected only in the comment "Ár: 12000", while VAL holds the
            // share value 10000; RNR 2 and SN 1 come from the loaded row.
            assertEquals(holder + "|" + name + "|10000|2|A|1|Ár: 12000", value(c,
                "SELECT SID_SH||'|'||N_SH||'|'||ROUND(VAL)||'|'||RNR||'|'||TY||'|'||SN||'|'||CMT FROM SH_SB WHERE ID=?", Long.valueOf(bought)));
            // One SH_BI entry for the buyer records the value change of 10000 with the comment
            // "Vásárlás".
            assertEquals("10000|Vásárlás", value(c, "SELECT ROUND(SH_VAL_CH)||'|'||CMT FROM SH_BI WHERE ID_SB=? AND SID_SH=?",
                Long.valueOf(bought), holder));
        }
        book = sharebook(sid, name);
        assertEquals(1, book.getRowCount());
        // The title combines the share number and RNR: "2/3  A1 / 2".
        assertEquals("2/3  A1 / 2", ((a_TableCellData) book.getValueAt(0, 0)).getTitle());
        assertEquals(name, book.getValueAt(0, book.findColumn("sh_sharebook_name_shareholder")));
    }

    private static DefaultTableModel sharebook(String sid, String holder) throws Exception {
        // Only the holder name filters the list; the other filters are sent as empty strings.
        Hashtable p = map("share_number", "", "name_shareholder", holder, "name_proxy", "", "share_type", "");
        return (DefaultTableModel) ok(WebApp.call(sid, "sh_sbtv", p)).getHt().get("dtm");
    }

    // ---------------------------------------------------------------- helpers

    private static int titleRow(DefaultTableModel dtm, String title) {
        // The first column must hold a_TableCellData; the first row with a matching title wins,
        // and -1 means none.
        for (int i = 0; i < dtm.getRowCount(); i++) {
            if (title.equals(((a_TableCellData) dtm.getValueAt(i, 0)).getTitle())) return i;
        }
        return -1;
    }

    /** A partner with one address, as the partner form leaves it. */
    private static long partner(Connection c, String name) throws Exception {
        // Both keys come from sequences, and the partner's SID is set equal to its ID.
        long id = Long.parseLong(value(c, "SELECT nextval('S_STK_P')"));
        long ad = Long.parseLong(value(c, "SELECT nextval('S_STK_P_AD')"));
        exec(c, "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,?,?,?,'partner',0,1,1,1)", id, id, name, name.toLowerCase());
        // SID_E is the partner id and SID_AD the address id; the postal code, city and street here
        // are the ones the station address check expects.
        exec(c, "INSERT INTO STK_P_AD (ID,ID_P,SID_E,SID_AD,ID_O,N,Z,V,U,M,O,S,TY,IV) VALUES (?,?,?,?,-1,'','1111','Budapest','Fo utca 1','','HU','','1111',1)",
            ad, id, id, ad);
        return id;
    }

    /** A system parameter (LAW_PAR with its LAW_PAR_V value), unless it is there. */
    private static void lawParam(Connection c, String idc, String val) throws Exception {
        // An existing active parameter returns early, so its value is never overwritten.
        if (value(c, "SELECT ID FROM LAW_PAR WHERE IDC_N=? AND IV=1", idc) != null) return;
        // The key is MAX(ID)+1 (1 on an empty table), computed in the same statement as the insert
        // instead of from a sequence.
        exec(c, "INSERT INTO LAW_PAR (ID,IDC_N,TY,PRI,IP,CMT,IV) SELECT COALESCE(MAX(ID),0)+1,?,'0',0,1,'',1 FROM LAW_PAR", idc);
        // The value row finds its parameter by IDC_N, so it depends on the insert just above.
        exec(c, "INSERT INTO LAW_PAR_V (ID,ID_PAR,VAL,IV) SELECT (SELECT COALESCE(MAX(ID),0)+1 FROM LAW_PAR_V),ID,?,1 FROM LAW_PAR WHERE IDC_N=?", val, idc);
    }

    private static Hashtable map(Object... kv) {
        Hashtable p = new Hashtable();
        // Arguments are read as key, value pairs; an odd count fails at kv[i + 1] with an index
        // error.
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    private static QueryResponse ok(QueryResponse r) {
        // A failed job fails the test with its status, message and Java message in the assertion
        // text.
        assertTrue(r.getStatus() + " " + r.getMsg() + " " + r.getJavaMsg(), r.isSuccess());
        return r;
    }

    private static String uniq() {
        // Microseconds mod 90000000 plus 10000000 give an eight-digit number for a non-negative
        // nanoTime; for example, 123456789 µs gives 33456789 + 10000000 = 43456789.
        return String.valueOf(10000000 + System.nanoTime() / 1000 % 90000000);
    }

}
