/*
 * Drives the transport planner's server keys end to end. Each test builds partners, stores,
 * matters and orders directly in the database over JDBC, and lets fuv_ordrl turn an order into
 * waiting transport data: FUV_DH heads with FUV_DI items. It then calls the planner keys through
 * WebApp.call with a session from WebApp.session. It checks both the answered tree models or
 * hashtables and the rows left in FUV_PM, FUV_PH, FUV_DH and FUV_DI. ok and err turn each answer
 * into a pass or a failure message, and uniq and day give each test its own names and its own day
 * of 2090.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.WebApp.exec;
import static support.WebApp.value;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.fuv_planhead;
import datastore.fuv_planmain;
import datastore.ord_order_head;
import datastore.ord_order_item;
import datastore.stk_matter_basedata;
import datastore.stk_partner_fulldata;
import support.Rows;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The transport planner of fuv_services run through CommServlet as the desktop client runs it: the
 * orders waiting for transport (right tree), the plans of a day (left tree), putting heads, items
 * and parts of items on a plan and taking them back, the stations, lock, recalculation, car and
 * drivers, and the plans of the partners who carry themselves.
 */
public class TransportPlannerJobsTest {

    /**
     * An end date later than any 2090 day that day() produces, so the waiting tree and the other
     * transport's dates cover every test's data.
     */
    private static final String END = "2099.12.31";

    // ---------------------------------------------------------------- trees, attach and detach

    @Test
    public void orderItemsArePlannedWholeAndInPartsThenTakenBack() throws Exception {
        String sid = WebApp.session();
        String u = uniq();
        // Two items of the same matter: 8 pieces (20 kg, 2 pallets) and 4 pieces (10 kg, 1
        // pallet), 30 kg in all.
        long oh = order(sid, "Tervezo " + u, "1111", "0", 8, 4);
        String day = day(u);
        long pm = plan(day, "Tura " + u);
        long dh, di1, di2;
        try (Connection c = WebApp.db()) {
            // TY_O=0 selects the customer-order head; its items are told apart by their
            // quantities, because the ids are made by the server.
            dh = Long.parseLong(value(c, "SELECT ID FROM FUV_DH WHERE ID_OH=? AND TY_O=0", oh));
            di1 = Long.parseLong(value(c, "SELECT ID FROM FUV_DI WHERE ID_DH=? AND NET=8", dh));
            di2 = Long.parseLong(value(c, "SELECT ID FROM FUV_DI WHERE ID_DH=? AND NET=4", dh));
        }
        // waiting: store > inland > region 1 > area 11 > day > the order, with its items (2.5 kg a piece)
        DefaultTableModel right = tree(ok(WebApp.call(sid, "fuv_grt", map("enddate", END))));
        // The order's node id is "1_1_" plus the order id; its item node uses "1_3_" and hangs
        // under it.
        String node = "1_1_" + oh;
        assertTrue(title(right, node).startsWith("Tervezo " + u + "__1111 Budapest Fo utca 1__(30"));
        assertTrue(rows(right, "pid", node).contains("1_3_" + oh));
        // The region node id is built from the third segment of the order node's parent id, so the
        // region depends on where the order was placed in the tree.
        String region = "0_8_" + value1(right, node, "pid").split("_")[2] + "_1";
        assertEquals("1 Budapest", title(right, region));
        DefaultTableModel items = tree(ok(WebApp.call(sid, "fuv_grtt", map("id_orderhead", "" + oh, "id_datahead", "" + dh))));
        assertEquals(2, items.getRowCount());
        // The first row is the 4-piece item: 4 × 2.5 kg = 10.00 kg.
        assertTrue(String.valueOf(items.getValueAt(0, 0)).startsWith("Terv aru (10.00 kg)"));

        // the 8 pieces onto the plan: a first station at the order's address, a planned head for them
        String st = (String) ok(WebApp.call(sid, "fuv_ritems_attach", map("id_fuvar", "" + pm, "id_datahead_right", "" + dh,
            "v_dataitems", vec("" + di1)))).getHt().get("id_allomas");
        // and 1 of the 4: split off onto the same head
        assertEquals(st, ok(WebApp.call(sid, "fuv_rsplit_attach", map("id_fuvar", "" + pm, "id_dataitem_right", "" + di2,
            "netto", "1"))).getHt().get("id_allomas"));
        // The planned head that fuv_ritems_attach split off from dh; the waiting head dh keeps the
        // 3 pieces left over.
        long left;
        try (Connection c = WebApp.db()) {
            left = Long.parseLong(value(c, "SELECT ID FROM FUV_DH WHERE ID_OH=? AND ID_PH=?", oh, Long.valueOf(st)));
            // Station 1 of the plan carries 20 + 2.5 = 22.50 kg. Its pallet count is 3: 2 pallets
            // for the 8 pieces plus one for the single piece.
            assertEquals("1|" + pm + "|22.50|3", Rows.value(c, "SELECT NR_ST,ID_PM,WGT_TO,RAKLAP FROM FUV_PH WHERE ID=?", Long.valueOf(st)));
            assertEquals("22.50|3", Rows.value(c, "SELECT W_TO,RAKLAP FROM FUV_PM WHERE ID=?", pm));
            // The planned head holds the 8-piece item (8 × 2.5 = 20.00) and the new 1-piece item
            // (2.50), ordered by quantity.
            assertEquals("1|2.50\n8.00|20.00\n", Rows.rows(c, "SELECT NET,WGT FROM FUV_DI WHERE ID_DH=? ORDER BY NET", left));
            // di2 stays waiting with 4 − 1 = 3 pieces, 3 × 2.5 = 7.50 kg and 3 / 4 = 0.75 pallets.
            assertEquals("3.00|7.50|0.75", Rows.value(c, "SELECT NET,WGT,RAKLAP FROM FUV_DI WHERE ID=?", di2));
        }
        DefaultTableModel plans = tree(ok(WebApp.call(sid, "fuv_glt", map("fuvterv_date", day))));
        // The plan title shows the 22.50 kg as 23; the title is also the assertion message, so a
        // mismatch prints it.
        assertTrue(title(plans, "0_2_" + pm), title(plans, "0_2_" + pm).startsWith("Tura " + u + " (23 "));
        // Left-tree ids: plan "0_2_" + plan id, its station "0_7_01" + station id, and the planned
        // head "0_8_" + head id under the station.
        assertEquals("0_2_" + pm, value1(plans, "0_7_01" + st, "pid"));
        assertEquals("0_7_01" + st, value1(plans, "0_8_" + left, "pid"));
        DefaultTableModel there = tree(ok(WebApp.call(sid, "fuv_gltt", map("id_orderhead", "" + oh, "id_datahead", "" + left,
            "direction", "0", "type_cond", "AND TY IN (0,1)"))));
        assertEquals(2, there.getRowCount());

        // the split item back whole (1 >= its quantity): it joins the waiting 3; then the head back
        long split;
        try (Connection c = WebApp.db()) {
            // The split-off 1-piece item is found by its quantity on the planned head.
            split = Long.parseLong(value(c, "SELECT ID FROM FUV_DI WHERE ID_DH=? AND NET=1", left));
        }
        ok(WebApp.call(sid, "fuv_bis", map("id_dataitem_left", "" + split, "netto", "1")));
        ok(WebApp.call(sid, "fuv_bh", map("id_datahead_left", "" + left)));
        try (Connection c = WebApp.db()) {
            // After both steps the item ids, quantities and weights match the ones fuv_ordrl made:
            // the split piece went back into di2, and di1 returned whole.
            assertEquals(di1 + "|8.00|20.00\n" + di2 + "|4.00|10.00\n", Rows.rows(c, "SELECT ID,NET,WGT FROM FUV_DI WHERE ID_OH=? ORDER BY ID", oh));
            // The planned head is gone and the waiting head has no station again, with the full 30
            // kg.
            assertEquals(dh + "|null|30.00\n", Rows.rows(c, "SELECT ID,ID_PH,WGT FROM FUV_DH WHERE ID_OH=?", oh));
            assertEquals("0", value(c, "SELECT COUNT(*) FROM FUV_PH WHERE ID_PM=?", pm));
            // With its only station removed, the plan's weight and pallet totals return to zero.
            assertEquals("0|0", Rows.value(c, "SELECT W_TO,RAKLAP FROM FUV_PM WHERE ID=?", pm));
        }
    }

    // ---------------------------------------------------------------- stations, lock, recalculation

    @Test
    public void stationsAreReorderedEditedRecalculatedAndLocked() throws Exception {
        String sid = WebApp.session();
        String u = uniq();
        long ohA = order(sid, "Elso " + u, "1111", "0", 8);
        // A second order at another zip, with 4 pieces (10 kg, 1 pallet), so the plan gets two
        // stations.
        long ohB = order(sid, "Masodik " + u, "2000", "0", 4);
        String day = day(u);
        long pm = plan(day, "Kor " + u);
        String stA = attachOrder(sid, pm, ohA);
        String stB = attachOrder(sid, pm, ohB);
        // The stations are reordered as B then A, so A becomes station 2. The recalculation below
        // relies on this order.
        ok(WebApp.call(sid, "fuv_sso", map("id_fuvar", "" + pm, "v_stations", vec(stB, stA))));

        // the second station is 60 km from the first; the car goes 60 km/h, loads in 10 + 5 minutes a pallet
        Hashtable st = (Hashtable) ok(WebApp.call(sid, "fuv_lph", map("id", stA))).getHt().get("dataht");
        assertEquals("2", st.get("number_station"));
        assertEquals("Elso " + u, st.get("partner"));
        st.put("path_length", "60");
        st.put("note", "kapu " + u);
        ok(WebApp.call(sid, "fuv_sph", st));
        // An older modification stamp makes the same save fail with msg_data_changed, while the
        // save just before it was accepted.
        st.put("md", "2000.01.01 00:00:00");
        assertEquals("msg_data_changed", err(WebApp.call(sid, "fuv_sph", st)));
        String car = car(sid, "TPJ-" + u, null);
        ok(WebApp.call(sid, "fuv_chc", map("id_fuvar", "" + pm, "id_car", car)));
        // Traced timings: station 1 (B, 1 pallet) arrives at 08:00 and leaves 10 + 5 = 15 minutes
        // later, at 08:15. The 60 km at 60 km/h take 60 minutes, so A arrives at 09:15 and takes
        // 10 + 2 × 5 minutes, leaving at 09:35.
        QueryResponse r = ok(WebApp.call(sid, "fuv_recalc", map("id_fuvar", "" + pm, "first_station_time", day + " 08:00:00")));
        try (Connection c = WebApp.db()) {
            assertEquals("1|08:00|08:15|10.00\n2|09:15|09:35|20.00\n", Rows.rows(c,
                "SELECT NR_ST,to_char(AT,'HH24:MI'),to_char(E_T,'HH24:MI'),WGT_TO FROM FUV_PH WHERE ID_PM=? ORDER BY NR_ST", pm));
            // The plan's return time equals the last station's end time, and its weight is the 10
            // + 20 kg of both stations.
            assertEquals("07:35|09:35|30.00", Rows.value(c, "SELECT to_char(BT,'HH24:MI'),to_char(RT,'HH24:MI'),W_TO FROM FUV_PM WHERE ID=?", pm));
            assertEquals("kapu " + u + "|60", Rows.value(c, "SELECT CMT,PL FROM FUV_PH WHERE ID=?", Long.valueOf(stA)));
        }
        assertEquals(2, ((Vector) r.getHt().get("v_station")).size());
        // fuv_cw answers "0" for this plan.
        assertEquals("0", ok(WebApp.call(sid, "fuv_cw", map("id_fuvar", "" + pm))).getHt().get("result"));

        // a locked plan keeps its stations and items until it is unlocked
        ok(WebApp.call(sid, "fuv_lock", map("id_fuvar", "" + pm)));
        assertEquals("msg_fuv_fuvar_closed", err(WebApp.call(sid, "fuv_sso", map("id_fuvar", "" + pm, "v_stations", vec(stA, stB)))));
        long left;
        try (Connection c = WebApp.db()) {
            left = Long.parseLong(value(c, "SELECT ID FROM FUV_DH WHERE ID_OH=?", ohA));
        }
        assertEquals("msg_fuv_fuvar_closed", err(WebApp.call(sid, "fuv_bh", map("id_datahead_left", "" + left))));
        DefaultTableModel served = tree(ok(WebApp.call(sid, "fuv_gfmtl", map("fuvar_id", "" + pm, "fuvdate", day))));
        // The served-plan tree node "A_" + plan id has the plan name followed by the car plate in
        // its title.
        assertTrue(value1(served, "A_" + pm, "title").startsWith("Kor " + u + " TPJ-" + u));
        ok(WebApp.call(sid, "fuv_unlock", map("id_fuvar", "" + pm)));
        ok(WebApp.call(sid, "fuv_sso", map("id_fuvar", "" + pm, "v_stations", vec(stA, stB))));
        try (Connection c = WebApp.db()) {
            // After unlocking, the reorder is accepted again, A and B are numbered 1 and 2, and C1
            // is 0.
            assertEquals("1|2|0", Rows.value(c, "SELECT (SELECT NR_ST FROM FUV_PH WHERE ID=?),(SELECT NR_ST FROM FUV_PH WHERE ID=?),C1 FROM FUV_PM WHERE ID=?",
                Long.valueOf(stA), Long.valueOf(stB), pm));
        }
    }

    /**
     * Unlike the plans made by plan(), a plan from fuv_new_fuvar gets its timing from the day it
     * was made with, so fuv_recalc needs no first station time.
     */
    @Test
    public void aNamedPlanIsTimedFromItsFirstStationTime() throws Exception {
        String sid = WebApp.session();
        String u = uniq();
        long oh = order(sid, "Nevesitett " + u, "1111", "0", 4);
        String day = day(u), store;
        try (Connection c = WebApp.db()) {
            // The store comes from the order's ORD_CNDO row and is passed to fuv_new_fuvar.
            store = value(c, "SELECT ID_S FROM ORD_CNDO WHERE ID_REF=?", oh);
        }
        // the plan as the named freight key makes it (its first station time is the day), a station, a car
        String pm = (String) ok(WebApp.call(sid, "fuv_new_fuvar", map("fuvterv_date", day, "name", "Nap " + u, "id_store", store))).getHt().get("newid");
        String st = attachOrder(sid, Long.parseLong(pm), oh);
        ok(WebApp.call(sid, "fuv_chc", map("id_fuvar", pm, "id_car", car(sid, "TPN-" + u, null))));
        ok(WebApp.call(sid, "fuv_recalc", map("id_fuvar", pm)));
        try (Connection c = WebApp.db()) {
            // The single station arrives at midnight of the day and takes 10 + 5 × 1 pallet = 15
            // minutes, leaving at 00:15.
            assertEquals(day + " 00:00|00:15", Rows.value(c, "SELECT to_char(AT,'YYYY.MM.DD HH24:MI'),to_char(E_T,'HH24:MI') FROM FUV_PH WHERE ID=?", Long.valueOf(st)));
            // The begin time 23:45 falls on the day before, and the return time equals the
            // station's end time.
            assertEquals("23:45|00:15", Rows.value(c, "SELECT to_char(BT,'HH24:MI'),to_char(RT,'HH24:MI') FROM FUV_PM WHERE ID=?", Long.valueOf(pm)));
        }
    }

    // ---------------------------------------------------------------- car and drivers

    @Test
    public void carAndDriversOfAPlanAreChangedAndShownOnTheLorryPanel() throws Exception {
        String sid = WebApp.session();
        String u = uniq();
        long oh = order(sid, "Lorry " + u, "6720", "0", 4);
        long driver;
        try (Connection c = WebApp.db()) {
            // The driver is a partner made directly in the database; its id is used as the
            // driver's sid.
            driver = partner(c, "Sofor " + u, "1111");
        }
        long pm = plan(day(u), "Panel " + u);
        String st = attachOrder(sid, pm, oh);
        String car = car(sid, "TPL-" + u, "" + driver);
        // fuv_chc answers the plan data with driver 1 taken from the car's first driver.
        Hashtable d1 = (Hashtable) ok(WebApp.call(sid, "fuv_chc", map("id_fuvar", "" + pm, "id_car", car))).getHt().get("dataht");
        assertEquals(driver + "|Sofor " + u, d1.get("driver_sid") + "|" + d1.get("driver"));
        // Driver slot 2 gets the same partner under a name given in the call, and that name is
        // answered back.
        Hashtable d2 = (Hashtable) ok(WebApp.call(sid, "fuv_chd", map("id_fuvar", "" + pm, "driver_no", "2", "id_driver", "" + driver,
            "driver", "Masodik " + u))).getHt().get("dataht");
        assertEquals(driver + "|Masodik " + u, d2.get("driver_sid") + "|" + d2.get("driver"));
        // An id_driver of -1 clears driver 1: in the row below, SID_P1 is null and N_P1 is empty.
        ok(WebApp.call(sid, "fuv_chd", map("id_fuvar", "" + pm, "driver_no", "1", "id_driver", "-1")));
        try (Connection c = WebApp.db()) {
            // The station's PT_F and PT_V hold the car's fixed and per-pallet packing times, 10
            // and 5.
            assertEquals(car + "|null||" + driver + "|Masodik " + u + "|10|5", Rows.value(c,
                "SELECT PM.ID_C,PM.SID_P1,PM.N_P1,PM.SID_P2,PM.N_P2,PH.PT_F,PH.PT_V FROM FUV_PM PM JOIN FUV_PH PH ON PH.ID_PM=PM.ID WHERE PM.ID=?", pm));
        }
        // fuv_glp answers a filled fuv_planmain: the car, the stations as fuv_planhead objects,
        // and each station's order heads.
        fuv_planmain panel = (fuv_planmain) ok(WebApp.call(sid, "fuv_glp", map("id_fuvar", "" + pm))).getHt().get("data");
        assertEquals("Panel " + u, panel.db_name);
        assertEquals("TPL-" + u, panel.car.db_plate_number);
        assertEquals(1, panel.v_partner_station.size());
        fuv_planhead ph = panel.v_partner_station.get(0);
        assertEquals(st + "|Lorry " + u + "|6720", ph.db_id + "|" + ph.db_partner_name + "|" + ph.db_zip);
        assertEquals("" + oh, ph.v_fuv_orderhead.get(0).db_id_orderhead);
        // Only driver slots 1 and 2 are accepted; slot 3 is answered as if driver_no were missing.
        assertEquals("empty_parameter driver_no", err(WebApp.call(sid, "fuv_chd", map("id_fuvar", "" + pm, "driver_no", "3"))));
    }

    // ---------------------------------------------------------------- the customer collects

    @Test
    public void anOrderTheCustomerCollectsGoesOnTheDaysPlanOfTheCustomer() throws Exception {
        String sid = WebApp.session();
        String u = uniq();
        // Delivery mode "1" makes fuv_ordrl mark the head with DEL=1, the customer-collects case.
        long oh = order(sid, "Vevo " + u, "4025", "1", 8);
        long dh;
        try (Connection c = WebApp.db()) {
            dh = Long.parseLong(value(c, "SELECT ID FROM FUV_DH WHERE ID_OH=? AND DEL=1", oh));
        }
        String day = day(u);
        Hashtable p = map("id_datahead_right", "" + dh, "fuvterv_date", day);
        // The same input fails on the supplier key and succeeds on the customer key; the supplier
        // test checks the reverse.
        assertEquals("msg_fuv_wrongdelivery", err(WebApp.call(sid, "fuv_szh_attach", p)));
        Hashtable r = ok(WebApp.call(sid, "fuv_vje_attach", p)).getHt();
        String pm = (String) r.get("id_fuvar");
        try (Connection c = WebApp.db()) {
            // The customer plan is of type 1, named after the partner, on the given day, and
            // weighs 8 × 2.5 = 20.00 kg.
            assertEquals("1|Vevo " + u + "|" + day + "|20.00", Rows.value(c,
                "SELECT TY,N,to_char(F_D,'YYYY.MM.DD'),W_TO FROM FUV_PM WHERE ID=?", Long.valueOf(pm)));
            assertEquals(r.get("id_allomas"), value(c, "SELECT ID_PH FROM FUV_DH WHERE ID=?", dh));
        }
        DefaultTableModel plans = tree(ok(WebApp.call(sid, "fuv_glt", map("fuvterv_date", day))));
        // Customer plans hang under node "2_0" as "2_1__" + plan id. Their stations are "2_1_0_01"
        // + station id.
        assertEquals("2_0", value1(plans, "2_1__" + pm, "pid"));
        assertEquals("2_1__" + pm, value1(plans, "2_1_0_01" + r.get("id_allomas"), "pid"));
        DefaultTableModel special = tree(ok(WebApp.call(sid, "fuv_gstt", map("id_orderhead", "" + oh, "id_datahead", "" + dh))));
        assertEquals(1, special.getRowCount());
        // the store of the order: in the store combo, and the default store when it is asked for
        Hashtable combo = (Hashtable) ok(WebApp.call(sid, "fuv_gfsd", new Hashtable())).getHt().get("combo");
        String store;
        try (Connection c = WebApp.db()) {
            store = value(c, "SELECT ID_S FROM FUV_DH WHERE ID=?", dh);
        }
        assertTrue(((Vector) combo.get("attrib")).contains(store));
        Hashtable def = (Hashtable) ok(WebApp.call(sid, "fuv_gdef", map("id_store", store))).getHt().get("dataht");
        // The default store data is answered with the name and zip that order() gave the store.
        assertEquals("Raktar Vevo " + u + "|4025", def.get("store_name") + "|" + def.get("zip_store"));
        // the planned head's items for the split dialog
        Vector v = (Vector) ok(WebApp.call(sid, "fuv_dil", map("id_datahead", "" + dh))).getHt().get("v_dataitems");
        // "suly" holds the quantity, 8.00, and "weight" holds the kilograms, 20.00.
        assertEquals("8.00|20.00", ((Hashtable) v.get(0)).get("suly") + "|" + ((Hashtable) v.get(0)).get("weight"));
        // on the plan already: not again; back, and the emptied plan of the customer goes
        assertEquals("msg_fuv_alreadyplanned", err(WebApp.call(sid, "fuv_ritems_attach", map("id_fuvar", pm, "id_datahead_right", "" + dh))));
        // Taking back the only head of a customer plan also deletes the plan itself.
        ok(WebApp.call(sid, "fuv_bh", map("id_datahead_left", "" + dh)));
        try (Connection c = WebApp.db()) {
            assertEquals("0", value(c, "SELECT COUNT(*) FROM FUV_PM WHERE ID=?", Long.valueOf(pm)));
        }
    }

    @Test
    public void aSupplierOrderTheSupplierBringsGoesOnTheDaysPlanOfTheSupplier() throws Exception {
        String sid = WebApp.session();
        String u = uniq();
        long p, m, store, ad;
        try (Connection c = WebApp.db()) {
            p = partner(c, "Szallito " + u, "7621");
            ad = Long.parseLong(value(c, "SELECT ID FROM STK_P_AD WHERE SID_E=?", p));
            // A store of the supplier, at the supplier's own address.
            store = Rows.insert(c, "S_STO_S", "INSERT INTO STO_S (ID,ID_REG,IC,SID_AD,SID_P,IV) VALUES (?,?,'store',?,?,1)", Rows.reg(c, "Raktar " + u), ad, p);
            m = Rows.insert(c, "S_STK_M", "INSERT INTO STK_M (ID,SID,N,SN,IC,VTSZ,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_M'),'Szolo','szolo','matter',?,1,1,1)",
                Rows.reg(c, "V" + u));
            // Each piece weighs 2.5 kg; no pallet count is set for this matter.
            exec(c, "INSERT INTO STK_M_WGT (ID,SID_M,WGT,IV) VALUES (nextval('S_STK_M_WGT'),?,2.5,1)", m);
            // the supplier's conditions: he carries (DM 1) to the store
            exec(c, "INSERT INTO ORD2_CND (ID,SID_P,ID_PCUR,PLT,DM,ID_S,ID_U,ID_UM,IV) SELECT nextval('S_ORD2_CND'),?,MIN(ID),15,1,?,1,1,1 FROM ALL_REG WHERE ID_DIC=7 AND IDC='HUF'", p, store);
        }
        // the supplier order and its two items through the order keys, its transport data by fuv_ordrl
        ord_order_head h = new ord_order_head();
        h.db_number_year = String.valueOf(java.time.Year.now());
        h.db_number_code = "SR";
        h.db_status = "0";
        h.db_sid_agent = "2";
        // Partner 1 fills the orderer, customer and billing roles, and the new partner is the
        // supplier.
        h.db_partnero = h.db_partnerc = h.db_partnerb = fulldata(1);
        h.db_partners = fulldata(p);
        h.db_id_addresso = h.db_id_addressc = h.db_id_addressb = h.db_id_addresss = String.valueOf(ad);
        h.db_date_order = h.db_date_begin = h.db_date_end = h.db_number_year + ".01.01 00:00:00";
        // Direction "1" selects supplier orders for ord_noh, ord_goh, ord_noic and fuv_ordrl
        // alike.
        String oh = (String) ok(WebApp.call(sid, "ord_noh", map("orderdata", h, "direction", "1"))).getHt().get("newid");
        for (String q : new String[] {"6", "4"}) {
            ord_order_item item = new ord_order_item();
            item.db_matter = new stk_matter_basedata();
            item.db_matter.matter_sid = item.db_matter.matter_id = String.valueOf(m);
            item.db_netto_order = q;
            item.db_status = item.db_c1 = "0";
            // Each item is added against a head read fresh by ord_goh in the same loop pass.
            Object head = ok(WebApp.call(sid, "ord_goh", map("id", oh, "direction", "1", "mode", "normal"))).getHt().get("orderdata");
            ok(WebApp.call(sid, "ord_noic", map("orderdata", head, "direction", "1", "v_orderitems", vec(item))));
        }
        ok(WebApp.call(sid, "fuv_ordrl", map("orderhead_id", oh, "direction", "1", "mode", "normal")));
        String dh;
        try (Connection c = WebApp.db()) {
            // TY_O=1 selects the supplier-order head, and DEL=1 marks that the supplier brings the
            // goods himself.
            dh = value(c, "SELECT ID FROM FUV_DH WHERE ID_OH=? AND TY_O=1 AND DEL=1", Long.valueOf(oh));
        }
        String day = day(u);
        Hashtable in = map("id_datahead_right", dh, "fuvterv_date", day);
        assertEquals("msg_fuv_wrongdelivery", err(WebApp.call(sid, "fuv_vje_attach", in)));
        Hashtable r = ok(WebApp.call(sid, "fuv_szh_attach", in)).getHt();
        try (Connection c = WebApp.db()) {
            // The supplier plan is of type 2 and named after the supplier.
            assertEquals("2|Szallito " + u + "|" + day, Rows.value(c, "SELECT TY,N,to_char(F_D,'YYYY.MM.DD') FROM FUV_PM WHERE ID=?", Long.valueOf((String) r.get("id_fuvar"))));
            // The weight of 6 + 4 pieces × 2.5 = 25.00 kg is kept in WGT_FROM.
            assertEquals(r.get("id_allomas") + "|25.00", Rows.value(c, "SELECT DH.ID_PH,PH.WGT_FROM FROM FUV_DH DH JOIN FUV_PH PH ON PH.ID=DH.ID_PH WHERE DH.ID=?", Long.valueOf(dh)));
        }
    }

    @Test
    public void anOtherTransportsItemsAreListedAndPlannedEachAsItself() throws Exception {
        String sid = WebApp.session();
        String u = uniq();
        long[] s = new long[2];
        try (Connection c = WebApp.db()) {
            for (int i = 0; i < 2; i++) {
                long p = partner(c, "Telep" + i + " " + u, "1111");
                // Each store stands at its partner's address, looked up by the partner's sid.
                s[i] = Rows.insert(c, "S_STO_S", "INSERT INTO STO_S (ID,ID_REG,IC,SID_AD,SID_P,IV) VALUES (?,?,'store',(SELECT SID_AD FROM STK_P_AD WHERE SID_E=?),?,1)",
                    Rows.reg(c, "Telep" + i + " " + u), p, p);
            }
        }
        // Free items with no matter or order behind them, given by name, quantity, unit, weight
        // and pallets.
        Vector items = vec(map("matter_name", "csavar", "netto", "5", "name_me", "kg", "weight", "5", "raklap", "1"),
                           map("matter_name", "anya", "netto", "3", "name_me", "kg", "weight", "3", "raklap", "0"));
        Hashtable r = ok(WebApp.call(sid, "fuv_new_etc", map("from_store", "" + s[0], "to_store", "" + s[1], "begindate", END, "enddate", END,
            "v_items", items))).getHt();
        // the tree node of the loading head: its ID_OH (minus the unloading head) and its id
        DefaultTableModel t = tree(ok(WebApp.call(sid, "fuv_gstt", map("id_orderhead", "-" + r.get("connect_id"), "id_datahead", r.get("newid")))));
        assertEquals(2, t.getRowCount());
        // The tree lists the items in name order, anya before csavar, each titled with its
        // quantity and unit.
        assertEquals("anya (3 kg) |csavar (5 kg) ", t.getValueAt(0, 0) + "|" + t.getValueAt(1, 0));
        // its items (none has an order item) go on a plan one by one: each stays itself
        long pm = plan(day(u), "Egyeb " + u);
        for (int i = 0; i < 2; i++)
            ok(WebApp.call(sid, "fuv_ritems_attach", map("id_fuvar", "" + pm, "id_datahead_right", r.get("newid"), "v_dataitems", vec(((Vector) t.getValueAt(i, 2)).get(0)))));
        try (Connection c = WebApp.db()) {
            // Both items arrive on the plan under their own names and quantities, with none merged
            // or renamed.
            assertEquals("anya|3\ncsavar|5\n", Rows.rows(c, "SELECT DI.MN,DI.NET FROM FUV_DI DI JOIN FUV_DH DH ON DH.ID=DI.ID_DH JOIN FUV_PH PH ON PH.ID=DH.ID_PH WHERE PH.ID_PM=? ORDER BY 1", pm));
        }
    }

    @Test
    public void aCompletedOrdersStornoTakesItsTransportDataToTheStornoCopy() throws Exception {
        String sid = WebApp.session();
        String u = uniq();
        long oh = order(sid, "Storno " + u, "1111", "0", 8, 4);
        try (Connection c = WebApp.db()) {
            // The order is marked completed (ST '2') directly in the database, so that ord_shs can
            // be asked for the storno status 4.
            exec(c, "UPDATE ORD_OHC SET ST='2',DR=now() WHERE ID=?", oh);
        }
        Object od = ok(WebApp.call(sid, "ord_goh", map("id", "" + oh, "direction", "0", "mode", "normal"))).getHt().get("orderdata");
        Hashtable r = ok(WebApp.call(sid, "ord_shs", map("orderdata", od, "direction", "0", "newstat", "4"))).getHt();
        // The message of the answer is used as the assertion message, so a refusal shows its
        // reason.
        assertEquals(r.get("msg") + "", "1", r.get("ret"));
        try (Connection c = WebApp.db()) {
            // The storno copy is found by NR equal to the original order's id and status '4'.
            String ref = value(c, "SELECT ID FROM ORD_OHC WHERE NR=? AND ST='4'", "" + oh);
            // Both data items, and the order items they point to, now belong to the storno copy.
            assertEquals(ref + "|" + ref + "\n" + ref + "|" + ref + "\n", Rows.rows(c,
                "SELECT DI.ID_OH,(SELECT ID_OH FROM ORD_OIC WHERE ID=DI.ID_OI) FROM FUV_DI DI JOIN FUV_DH DH ON DH.ID=DI.ID_DH WHERE DH.ID_OH=?", Long.valueOf(ref)));
        }
    }

    @Test
    public void plannerJobsAnswerTheirErrorsForMissingOrUnknownInput() throws Exception {
        String sid = WebApp.session();
        // Each key names the first missing input after "empty_parameter". Unknown ids answer
        // msg_nodata, or msg_fuv_nodataitem for fuv_bi.
        assertEquals("empty_parameter fuvterv_date", err(WebApp.call(sid, "fuv_glt", new Hashtable())));
        assertEquals("empty_parameter enddate", err(WebApp.call(sid, "fuv_grt", new Hashtable())));
        assertEquals("empty_parameter id_fuvar", err(WebApp.call(sid, "fuv_ritems_attach", map("id_datahead_right", "1"))));
        assertEquals("empty_parameter netto", err(WebApp.call(sid, "fuv_bis", map("id_dataitem_left", "1"))));
        assertEquals("msg_nodata", err(WebApp.call(sid, "fuv_lock", map("id_fuvar", "-7"))));
        assertEquals("msg_nodata", err(WebApp.call(sid, "fuv_lph", map("id", "-7"))));
        assertEquals("msg_fuv_nodataitem", err(WebApp.call(sid, "fuv_bi", map("id_dataitem_left", "-7"))));
    }

    // ---------------------------------------------------------------- helpers

    /** Puts the whole unplanned head of an order on the plan; answers the station. */
    private static String attachOrder(String sid, long pm, long oh) throws Exception {
        try (Connection c = WebApp.db()) {
            // Only the head with no station yet is chosen, so the call works before the order is
            // planned.
            String dh = value(c, "SELECT ID FROM FUV_DH WHERE ID_OH=? AND ID_PH IS NULL", oh);
            // The answer's id_allomas is the station the head was attached to, or the new station
            // made for it.
            return (String) ok(WebApp.call(sid, "fuv_ritems_attach", map("id_fuvar", "" + pm, "id_datahead_right", dh))).getHt().get("id_allomas");
        }
    }

    /**
     * A customer order of a new partner (zip, Budapest) served from a new store, items of a matter of
     * 2.5 kg a piece and 4 pieces a pallet, dm the ORD_CNDO delivery mode; its transport data (FUV_DH
     * and FUV_DI) made by the order job's key fuv_ordrl.
     */
    private static long order(String sid, String name, String zip, String dm, int... qty) throws Exception {
        long oh;
        try (Connection c = WebApp.db()) {
            String[] pars = {"PAR_PARTNER_DEFGROUP", "PAR_PARTNER_BILLGROUP", "PAR_PARTNER_PHONEPROP", "PAR_PARTNER_FAXPROP",
                "PAR_PARTNER_EMAILPROP", "PAR_PARTNER_TITULUS_PROP", "PAR_PARTNERPERSON_TITULUS_PROP"};
            // Each partner parameter gets a value, 900 onward, but only when the parameter does
            // not exist yet.
            for (int i = 0; i < pars.length; i++) lawParam(c, pars[i], String.valueOf(900 + i));
            long p = partner(c, name, zip);
            long ad = Long.parseLong(value(c, "SELECT ID FROM STK_P_AD WHERE SID_E=?", p));
            long store = Rows.insert(c, "S_STO_S", "INSERT INTO STO_S (ID,ID_REG,IC,SID_AD,SID_P,IV) VALUES (?,?,'store',?,?,1)", Rows.reg(c, "Raktar " + name), ad, p);
            // SID is set from the same sequence value as ID, so the matter's sid equals its id.
            long m = Rows.insert(c, "S_STK_M", "INSERT INTO STK_M (ID,SID,N,SN,IC,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_M'),'Terv aru','terv aru','matter',1,1,1)");
            exec(c, "INSERT INTO STK_M_WGT (ID,SID_M,WGT,IV) VALUES (nextval('S_STK_M_WGT'),?,2.5,1)", m);
            exec(c, "INSERT INTO STK_M_RAKLAPDB (ID,SID_M,RAKLAPDB,IV) VALUES (nextval('S_STK_M_RAKLAPDB'),?,4,1)", m);
            // Year 2090 and code 'F'; NR takes the head's own id through currval. The storno test
            // finds the copy by this value.
            oh = Rows.insert(c, "S_ORD_OHC", "INSERT INTO ORD_OHC (ID,NR_Y,NR_C,NR,SID_PO,ID_PO,ID_AO,SID_PC,ID_PC,ID_AC,SID_PB,ID_PB,ID_AB,SID_PS,ID_PS,ID_AS,"
                + "DOR,DB,DE,ST,ID_U,ID_UM,IV) VALUES (?,2090,'F',currval('S_ORD_OHC'),?,?,?,?,?,?,?,?,?,?,?,?,now(),now(),now(),'0',1,1,1)",
                p, p, ad, p, p, ad, p, p, ad, p, p, ad);
            // The delivery mode string is parsed to an integer here, so a non-numeric dm throws
            // NumberFormatException.
            exec(c, "INSERT INTO ORD_CNDO (ID,SID_P,ID_REF,ID_S,DM,IV) VALUES (nextval('S_ORD_CNDO'),?,?,?,?,1)", p, oh, store, Integer.valueOf(dm));
            for (int q : qty)
                exec(c, "INSERT INTO ORD_OIC (ID,ID_OH,SID_M,ID_M,NETO,NETR,PR,ST,C1,IV) VALUES (nextval('S_ORD_OIC'),?,?,?,?,0,100,'0',0,1)", oh, m, m, q);
        }
        // fuv_ordrl reads the order just written and makes its FUV_DH heads and FUV_DI items.
        ok(WebApp.call(sid, "fuv_ordrl", map("orderhead_id", "" + oh, "direction", "0", "mode", "normal")));
        return oh;
    }

    /** A plan of the day (no key of this part makes one: fuv_new_fuvar belongs to the named freights). */
    private static long plan(String day, String name) throws Exception {
        try (Connection c = WebApp.db()) {
            // Type 0, unlocked (C1 0), dated at midnight of the day; the smallest LAW_U id fills
            // both user fields.
            return Rows.insert(c, "S_FUV_PM", "INSERT INTO FUV_PM (ID,TY,F_D,N,C1,ID_U,ID_UM,IV) VALUES (?,0,to_timestamp(?,'YYYY.MM.DD'),?,0,"
                + "(SELECT MIN(ID) FROM LAW_U),(SELECT MIN(ID) FROM LAW_U),1)", day, name);
        }
    }

    /** A car from the empty form (fuv_gcd id -1): 60 km/h, packing 10 minutes + 5 a pallet, driver 1 given. */
    private static String car(String sid, String plate, String driver) throws Exception {
        // A copy of the empty form's data, so the defaults the form sends are kept under the
        // values set here.
        Hashtable car = new Hashtable((Hashtable) ok(WebApp.call(sid, "fuv_gcd", map("id", "-1"))).getHt().get("dataht"));
        car.put("name", "Kocsi " + plate);
        car.put("plate_number", plate);
        car.put("iconname", "truck");
        car.put("capacity", "3500");
        car.put("raklap", "10");
        car.put("average_speed", "60");
        car.put("packing_time_fix", "10");
        car.put("packing_time_var", "5");
        // The per-pallet time is set under both keys, "packing_time_var" and
        // "packing_time_variable".
        car.put("packing_time_variable", "5");
        if (driver != null) car.put("sid_partner1_sid", driver);
        // The trailer fields are set to "0" rather than left out.
        for (String k : new String[] {"trailer_capacity", "trailer_weight", "trailer_width", "trailer_length", "trailer_height"}) car.put(k, "0");
        return (String) ok(WebApp.call(sid, "fuv_cn", car)).getHt().get("newid");
    }

    /**
     * Makes a partner with SID equal to ID and one address in Budapest at the given zip. The
     * address's SID_AD equals its own ID.
     */
    private static long partner(Connection c, String name, String zip) throws Exception {
        long id = Long.parseLong(value(c, "SELECT nextval('S_STK_P')"));
        long ad = Long.parseLong(value(c, "SELECT nextval('S_STK_P_AD')"));
        exec(c, "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,?,?,?,'partner',0,1,1,1)", id, id, name, name.toLowerCase());
        exec(c, "INSERT INTO STK_P_AD (ID,ID_P,SID_E,SID_AD,ID_O,N,Z,V,U,M,O,S,TY,IV) VALUES (?,?,?,?,-1,'',?,'Budapest','Fo utca 1','','HU','',?,1)",
            ad, id, id, ad, zip, zip);
        return id;
    }

    /**
     * A partner stub holding only sid, id and a name, enough for the order head's partner fields.
     */
    private static stk_partner_fulldata fulldata(long sid) {
        stk_partner_fulldata p = new stk_partner_fulldata();
        p.db_sid = p.db_id = String.valueOf(sid);
        p.db_name = "partner " + sid;
        return p;
    }

    /**
     * Leaves an existing live parameter as it is. Otherwise both new ids are the table's maximum
     * plus one, or 1 for an empty table.
     */
    private static void lawParam(Connection c, String idc, String val) throws Exception {
        if (value(c, "SELECT ID FROM LAW_PAR WHERE IDC_N=? AND IV=1", idc) != null) return;
        exec(c, "INSERT INTO LAW_PAR (ID,IDC_N,TY,PRI,IP,CMT,IV) SELECT COALESCE(MAX(ID),0)+1,?,'0',0,1,'',1 FROM LAW_PAR", idc);
        exec(c, "INSERT INTO LAW_PAR_V (ID,ID_PAR,VAL,IV) SELECT (SELECT COALESCE(MAX(ID),0)+1 FROM LAW_PAR_V),ID,?,1 FROM LAW_PAR WHERE IDC_N=?", val, idc);
    }

    /**
     * Tree answers carry their rows as a DefaultTableModel under "dtm".
     */
    private static DefaultTableModel tree(QueryResponse r) {
        return (DefaultTableModel) r.getHt().get("dtm");
    }

    /** A column of the tree row with this id. */
    private static String value1(DefaultTableModel t, String id, String col) {
        // Cells are compared by equals, so the id must be given exactly as the tree holds it.
        for (int i = 0; i < t.getRowCount(); i++)
            if (id.equals(t.getValueAt(i, t.findColumn("id")))) return String.valueOf(t.getValueAt(i, t.findColumn(col)));
        // A missing node fails the test with its id instead of answering null.
        throw new AssertionError("no node " + id);
    }

    private static String title(DefaultTableModel t, String id) {
        return value1(t, id, "title");
    }

    /** The ids of the rows whose column col is val. */
    private static Vector rows(DefaultTableModel t, String col, String val) {
        // Matches with equals, so only cells equal to val are kept. The ids come back in row
        // order.
        Vector v = new Vector();
        for (int i = 0; i < t.getRowCount(); i++)
            if (val.equals(t.getValueAt(i, t.findColumn(col)))) v.add(t.getValueAt(i, t.findColumn("id")));
        return v;
    }

    /**
     * Arguments alternate key, value. An odd count throws ArrayIndexOutOfBoundsException, and a
     * null value throws NullPointerException, since Hashtable refuses nulls.
     */
    private static Hashtable map(Object... kv) {
        Hashtable p = new Hashtable();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    private static Vector vec(Object... o) {
        Vector v = new Vector();
        for (Object x : o) v.add(x);
        return v;
    }

    private static QueryResponse ok(QueryResponse r) {
        // On failure, the message shows the status, the message and the Java message of the
        // answer.
        assertTrue(r.getStatus() + " " + r.getMsg() + " " + r.getJavaMsg(), r.isSuccess());
        return r;
    }

    /**
     * Fails unless the answer is a failure with a message, and returns that message for
     * comparison.
     */
    private static String err(QueryResponse r) {
        assertFalse("no error", r.isSuccess());
        assertNotNull(r.getMsg());
        return r.getMsg();
    }

    private static String uniq() {
        // Microseconds modulo 90,000,000 plus 10,000,000 give an eight-digit number. For example,
        // 123456789 µs becomes 33456789 + 10000000 = 43456789.
        return String.valueOf(10000000 + System.nanoTime() / 1000 % 90000000);
    }

    /** A day of 2090 of its own for each test, so the trees of a day hold only its plans. */
    private static String day(String u) {
        long n = Long.parseLong(u);
        // Month 1 + n % 12 and day 1 + (n / 12) % 28, so every result is a valid date. For
        // example, n = 43456789 gives remainder 1 and 3621399 % 28 = 19, so 2090.02.20.
        return String.format("2090.%02d.%02d", 1 + n % 12, 1 + n / 12 % 28);
    }
}
