/*
 * Runs the store move jobs end to end through the WebApp test client. Each test puts stores,
 * matters, projects, partners or orders in with JDBC, brings stock in through receipt or the
 * begin, out and in move keys, calls jobs through call, and then checks both the job answers and
 * the rows left in STO_MH, STO_MI, STO_ST and STO_TMP. Because call fails the test on any
 * unsuccessful answer, error paths go through WebApp.call directly and read getMsg. Names carry
 * tag, so lookups by name find only this run's rows.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.Rows.exec;
import static support.Rows.insert;
import static support.Rows.reg;
import static support.Rows.rows;
import static support.Rows.value;
import static support.WebApp.params;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.a_TableCellData;
import datastore.stk_matter_basedata;
import datastore.sto_stock_fulldata;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The store move jobs of bl_sto_services around a move run as the desktop client runs them:
 * confirming the stock a move brought in and the changes allowed before it, the lookups, logs
 * and search of moves, the occupation of stock for a project, goods on the way taken over into a
 * store and merged there, and the transport order of a delivery. Stock comes in by the goods-in
 * job (sto2_nost) and moves by the issue keys; stores, matters, projects, orders are put in with
 * JDBC.
 */
public class StoreMoveFlowJobsTest {

    /**
     * Suffix of at most nine digits taken from nanoTime, so that names made in one run, such as
     * "SMF123456789 wine", are unlikely to match rows left by another run on the same database.
     */
    private final String tag = "SMF" + System.nanoTime() % 1000000000L;

    /**
     * Stock rows changed before confirmation keep ICHK at 0. Confirmation sets the flag on every
     * stock row of the move, and after that the note change is refused.
     */
    @Test
    public void confirmingAMoveChecksItsStockAndEndsTheChangesBeforeIt() throws Exception {
        String sid = WebApp.session();
        long store, m1, m2;
        try (Connection c = WebApp.db()) {
            store = store(c, tag + " conf", null);
            m1 = matter(c, tag + " wine");
            m2 = matter(c, tag + " must");
        }
        // Two lots come in: L-1 with netto 4 at price 3, and L-2 with netto 6 at price 2.5.
        long head = receipt(sid, store, m1, new String[][] {{"L-1", "4", "3"}, {"L-2", "6", "2.5"}});
        String[] items;
        try (Connection c = WebApp.db()) {
            // Ordering by IDC makes items[0] the L-1 item and items[1] the L-2 item, which the
            // later row-by-row expectations rely on.
            items = rows(c, "SELECT ID FROM STO_MI WHERE ID_MH=? ORDER BY IDC", head).split("\n");
            // the goods came in unchecked (the opening stock job writes them checked)
            exec(c, "UPDATE STO_ST SET ICHK=0 WHERE PR_SID IN (SELECT ID FROM STO_MI WHERE ID_MH=?)", head);
        }
        // A count of "1" means one item was changed: the note goes onto the L-1 item, and the next
        // call moves the L-2 item to the other matter.
        assertEquals("1", call(sid, "stonoconfirm_modn", "multielem_frm_id", items[0], "multielem_frm_note", "broken seal").get("count"));
        assertEquals("1", call(sid, "stonoconfirm_newm", "multielem_frm_id", items[1], "matter_sid", m2).get("count"));
        try (Connection c = WebApp.db()) {
            // The new matter shows up on both the move item and its stock row, and ICHK is still
            // 0, so neither change confirms the stock.
            assertEquals("L-1|" + m1 + "|" + m1 + "|0\nL-2|" + m2 + "|" + m2 + "|0\n",
                    rows(c, "SELECT I.IDC,I.SID_M,S.SID_M,S.ICHK FROM STO_MI I JOIN STO_ST S ON S.PR_SID=I.ID WHERE I.ID_MH=? ORDER BY I.IDC", head));
            assertEquals("broken seal|broken seal\n", rows(c, "SELECT I.CMT,S.CMT FROM STO_MI I JOIN STO_ST S ON S.PR_SID=I.ID WHERE I.ID=?", Long.parseLong(items[0])));
            assertEquals(String.valueOf(m2), value(c, "SELECT ID_M FROM STO_MI WHERE ID=?", Long.parseLong(items[1])));
        }
        // The count of 2 is the move's two stock rows. Afterwards MIN and MAX of ICHK are both 1,
        // which means no row was left unchecked.
        assertEquals("2", call(sid, "stoconfirm", "id", head).get("count"));
        try (Connection c = WebApp.db()) {
            assertEquals("1|1\n", rows(c, "SELECT MIN(ICHK),MAX(ICHK) FROM STO_ST WHERE PR_SID IN (SELECT ID FROM STO_MI WHERE ID_MH=?)", head));
        }
        // WebApp.call is used here because call would assert success. Once the move is confirmed,
        // the note change answers msg_storemove_confirmed.
        QueryResponse r = WebApp.call(sid, "stonoconfirm_modn", params("multielem_frm_id", items[0], "multielem_frm_note", "late"));
        assertFalse(r.isSuccess());
        assertEquals("msg_storemove_confirmed", r.getMsg());
    }

    /**
     * The status, address, log, search and project store lookups are each checked against values
     * read straight from the tables for the same move.
     */
    @Test
    public void moveLookupsLogAndSearchReadTheMove() throws Exception {
        String sid = WebApp.session();
        long store, matter, projstore, adsid;
        try (Connection c = WebApp.db()) {
            store = store(c, tag + " look", null);
            matter = matter(c, tag + " oil");
            // The project id falls between 900000000 and 989999999 and differs per call, so this
            // project store is the one sto_getproj_store should find.
            projstore = store(c, tag + " proj", 900000000L + System.nanoTime() % 90000000L);
            adsid = insert(c, "S_STK_P_AD", "INSERT INTO STK_P_AD (ID,SID_AD,N,Z,V,U,O,IV) VALUES (?,currval('S_STK_P_AD'),'site','1111','Town','Main 1','HU',1)");
        }
        long head = receipt(sid, store, matter, new String[][] {{"L-A", "2", "1"}, {"L-B", "3", "1"}});
        String item, user, nr;
        try (Connection c = WebApp.db()) {
            // The head is tied to the site address, so the address job has zip, city and street to
            // return.
            exec(c, "UPDATE STO_MH SET SID_AD=? WHERE ID=?", adsid, head);
            item = value(c, "SELECT MAX(ID) FROM STO_MI WHERE ID_MH=?", head);
            user = value(c, "SELECT U.N FROM STO_MH H JOIN LAW_U U ON U.ID=H.ID_U WHERE H.ID=?", head);
            // The move number is built as NR_Y/NR_C/NR/NR_D, the same text the search list shows
            // as its title.
            nr = value(c, "SELECT CAST(NR_Y AS VARCHAR)||'/'||NR_C||'/'||NR||'/'||NR_D FROM STO_MH WHERE ID=?", head);
        }
        // The status ir is "1" because receipt writes a closed move.
        assertEquals("1", ((Hashtable) call(sid, "sto_getmhstat", "multihead_frm_id", head).get("dataht")).get("ir"));
        Hashtable h = call(sid, "sto_getmh_address", "id", head);
        assertEquals(tag + " look|1111|Town|Main 1", h.get("storemove_frm_store") + "|" + h.get("zip") + "|" + h.get("city") + "|" + h.get("street"));
        // Without the address, the job still answers with the store name and status but with no
        // company address key.
        h = call(sid, "sto_getmh_noaddress", "id", head);
        assertEquals(tag + " look|1", h.get("storemove_frm_store") + "|" + h.get("multihead_frm_status_id"));
        assertFalse(h.containsKey("storemove_frm_comp_address_sid"));
        Hashtable log = (Hashtable) call(sid, "sto_mhlog", "multihead_frm_id", head).get("dataht");
        assertEquals(head + "|" + user + "|1", log.get("id") + "|" + log.get("creator") + "|" + log.get("iv"));
        assertEquals(item + "|" + user, ((Hashtable) call(sid, "sto_milog", "multielem_frm_id", item).get("dataht")).get("id") + "|" + user);
        // The first ten characters of now() are taken as the date. A search from today to today
        // with the "%" name pattern, this store and status 1 should find only the receipt move.
        String today = now().substring(0, 10);
        DefaultTableModel dtm = (DefaultTableModel) call(sid, "sto_search_mh", "begindate", today, "enddate", today,
                "search_name", "%", "storemove_frm_store_id", store, "status", "1").get("dtm");
        assertEquals(1, dtm.getRowCount());
        assertEquals(head + "|" + nr + "|" + tag + " look|1", cells(dtm, 0, "id", "title", "multihead_frm_store", "multihead_frm_status_id"));
        String projid;
        try (Connection c = WebApp.db()) { projid = value(c, "SELECT ID_PRJ FROM STO_S WHERE ID=?", projstore); }
        // The job is called twice, once for the id and once for the name of the same answer.
        assertEquals(projstore + "|" + tag + " proj", ((Hashtable) call(sid, "sto_getproj_store", "projid", projid).get("dataht")).get("id") + "|"
                + ((Hashtable) call(sid, "sto_getproj_store", "projid", projid).get("dataht")).get("name"));
    }

    /**
     * Occupying part of a stock row splits it. Changing the occupation changes only its note, and
     * dropping it joins the part back into one row.
     */
    @Test
    public void occupationTakesStockForAProjectAndDroppingItMergesItBack() throws Exception {
        String sid = WebApp.session();
        long store, matter, prj;
        try (Connection c = WebApp.db()) {
            store = store(c, tag + " occ", null);
            matter = matter(c, tag + " salt");
            // The project row's id is the umaoffr_id the occupation jobs take.
            prj = insert(c, "S_UMA_OFFR", "INSERT INTO UMA_OFFR (ID,NMS) VALUES (?,?)", tag + " project");
        }
        receipt(sid, store, matter, new String[][] {{"L-O", "10", "2"}});
        DefaultTableModel dtm = (DefaultTableModel) call(sid, "sto_ocstocklist", "storemove_frm_store_id", store, "matter_sid", matter).get("dtm");
        assertEquals(1, dtm.getRowCount());
        String rowid = rowid(dtm, 0);
        // The row key is comma separated. The regex strips trailing zeros before a comma, so
        // "2.00," becomes "2,", leaving the matter, price 2 and lot L-O in the key.
        assertEquals("0," + matter + ",NULL,NULL,NULL,2,NULL,L-O,NULL,NULL,1", rowid.replaceAll("\\.0+(?=,)", ""));
        // "[]" is an empty message list. The call occupies 4 of the 10.
        assertEquals("[]", String.valueOf(call(sid, "sto_newocstock", "ids", new String[] {rowid}, "storemove_frm_occupnets", new String[] {"4"},
                "umaoffr_id", prj, "storemove_frm_store_id", store, "multielem_frm_onote", "for site", "storeoccup_frm_date", now().substring(0, 10)).get("v_msg")));
        try (Connection c = WebApp.db()) {
            // The split leaves 6 free with no project and writes a new row of 4 carrying the
            // project and the note. trim_scale drops trailing zeros so the text compares.
            assertEquals("6|null|null\n4|" + prj + "|for site\n", rows(c, "SELECT trim_scale(NET),ID_PRJ,OCMT FROM STO_ST WHERE SID_M=? AND IV=1 ORDER BY ID", matter));
        }
        Hashtable val = (Hashtable) call(sid, "sto_getoc", "umaoffr_id", prj, "matter_sid", matter).get("dataht");
        // trim normalizes the decimals, so for example "4.000" compares as "4".
        assertEquals("4|2", trim(val.get("store_net")) + "|" + trim(val.get("store_apr")));
        dtm = (DefaultTableModel) call(sid, "sto_storeoccup_list", "umaoffr_id", prj).get("dtm");
        assertEquals(1, dtm.getRowCount());
        assertEquals(tag + " occ|" + tag + " salt|L-O|for site", cells(dtm, 0, "multihead_frm_store", "multielem_frm_m", "multielem_frm_idc", "multielem_frm_onote"));
        dtm = (DefaultTableModel) call(sid, "sto_ocstocklist", "storemove_frm_store_id", store, "matter_sid", matter).get("dtm");
        assertEquals(2, dtm.getRowCount());
        // The list order is not relied on: the occupied row is the one whose key holds ",prj,".
        String occupied = rowid(dtm, 0).contains("," + prj + ",") ? rowid(dtm, 0) : rowid(dtm, 1);
        assertEquals("1", call(sid, "sto_modocstock", "ids", new String[] {occupied}, "umaoffr_id", prj, "storemove_frm_store_id", store,
                "multielem_frm_onote", "for hall").get("count"));
        try (Connection c = WebApp.db()) {
            assertEquals("for hall", value(c, "SELECT OCMT FROM STO_ST WHERE SID_M=? AND ID_PRJ=?", matter, prj));
        }
        // Dropping merges the 4 back into the 6, leaving a single row of 10 with no project.
        call(sid, "sto_dropocstock", "ids", new String[] {occupied}, "umaoffr_id", prj, "storemove_frm_store_id", store);
        try (Connection c = WebApp.db()) {
            assertEquals("10|null\n", rows(c, "SELECT trim_scale(NET),ID_PRJ FROM STO_ST WHERE SID_M=? AND IV=1", matter));
        }
    }

    /**
     * This is the same split and drop as the previous test, but the stock comes from a type 15
     * begin move closed by sto_mod_mh_begin instead of the goods-in job.
     */
    @Test
    public void openingStockSplitByAnOccupationMergesBackWhenItIsDropped() throws Exception {
        String sid = WebApp.session();
        long store, matter, prj;
        try (Connection c = WebApp.db()) {
            store = store(c, tag + " ocb", null);
            matter = matter(c, tag + " corn");
            prj = insert(c, "S_UMA_OFFR", "INSERT INTO UMA_OFFR (ID,NMS) VALUES (?,?)", tag + " field");
        }
        // The job returns the new head id as a String in newid.
        String head = (String) call(sid, "sto_new_mh_begin", "storemove_frm_store_id", store, "multihead_frm_type_id", "15").get("newid");
        call(sid, "sto_new_mi_begin", "multihead_frm_id", head, "multielem_frm_m_sid", matter, "multielem_frm_idc", "L-B", "multielem_frm_netto", "10",
                "multielem_frm_price", "2");
        call(sid, "sto_mod_mh_begin", "id", head, "multihead_frm_status_id", "1");
        String row = rowid((DefaultTableModel) call(sid, "sto_ocstocklist", "storemove_frm_store_id", store, "matter_sid", matter).get("dtm"), 0);
        call(sid, "sto_newocstock", "ids", new String[] {row}, "storemove_frm_occupnets", new String[] {"4"}, "umaoffr_id", prj,
                "storemove_frm_store_id", store, "storeoccup_frm_date", now().substring(0, 10));
        DefaultTableModel dtm = (DefaultTableModel) call(sid, "sto_ocstocklist", "storemove_frm_store_id", store, "matter_sid", matter).get("dtm");
        String occupied = rowid(dtm, 0).contains("," + prj + ",") ? rowid(dtm, 0) : rowid(dtm, 1);
        call(sid, "sto_dropocstock", "ids", new String[] {occupied}, "umaoffr_id", prj, "storemove_frm_store_id", store);
        try (Connection c = WebApp.db()) {
            assertEquals("10|null\n", rows(c, "SELECT trim_scale(NET),ID_PRJ FROM STO_ST WHERE SID_M=? AND IV=1", matter));
        }
    }

    @Test
    public void goodsOnTheWayAreListedTakenOverAndMergedInTheOtherStore() throws Exception {
        String sid = WebApp.session();
        long from, to, matter;
        try (Connection c = WebApp.db()) {
            from = store(c, tag + " from", null);
            to = store(c, tag + " to", null);
            matter = matter(c, tag + " beer");
        }
        receipt(sid, from, matter, new String[][] {{"L-W", "10", "3"}});
        // an issue to the other store that has to take the goods in: two parts of the lot go on the way
        String out = (String) call(sid, "sto_new_mh_out", "storemove_frm_store_id", from, "multihead_frm_type_id", "4",
                "storemove_frm_comp_id", to, "storemove_frm_comp_sid", to).get("newid");
        // Two issue items, of 3 and 2, are taken from the same lot. The key is written by hand in
        // the shape of the stock list key, with price 3 and lot L-W but without its last field.
        for (String net : new String[] {"3", "2"})
            call(sid, "sto_new_mi_out", "multihead_frm_id", out, "ids", new String[] {"0," + matter + ",NULL,NULL,NULL,3,NULL,L-W,NULL,NULL"},
                    "storemove_frm_outnets", new String[] {net}, "storemove_frm_outpacknets", new String[] {"0"});
        // Closing with storemove_frm_ismovein set to 1 puts the items on the way to the other
        // store. The later checks find them in STO_TMP until they are taken over.
        call(sid, "sto_mod_mh_out", "id", out, "multihead_frm_status_id", "1", "storemove_frm_ismovein", "1");

        // The list covers every store, so only rows whose from and to names carry this run's tag
        // are counted. There is one per issued item.
        DefaultTableModel dtm = (DefaultTableModel) call(sid, "sto_gettmplist").get("dtm");
        int mine = 0;
        for (int i = 0; i < dtm.getRowCount(); i++)
            if ((tag + " to").equals(cells(dtm, i, "storemove_frm_to")) && (tag + " from").equals(cells(dtm, i, "storemove_frm_from"))) mine++;
        assertEquals(2, mine);
        // The per-matter list sums the two parts: 3 + 2 = 5.
        dtm = (DefaultTableModel) call(sid, "sto_gettmpmatter", "multihead_frm_id", "0", "storemove_frm_store_id", to, "storemove_frm_comp_id", from).get("dtm");
        assertEquals(1, dtm.getRowCount());
        // The regex turns a netto such as "5.00" into "5".
        assertEquals(tag + " beer|5", cells(dtm, 0, "multielem_frm_m", "multielem_frm_netto").replaceAll("\\.0+$", ""));
        dtm = (DefaultTableModel) call(sid, "sto_gettmpilist", "matter_sid", matter, "multihead_frm_id", "0", "storemove_frm_store_id", to,
                "storemove_frm_comp_id", from).get("dtm");
        assertEquals(2, dtm.getRowCount());
        dtm = (DefaultTableModel) call(sid, "sto_gettmpilistnom", "store_id", to).get("dtm");
        assertEquals(2, dtm.getRowCount());
        // The part of 3 is picked as first by its netto, and the other row becomes second,
        // whatever order the list uses.
        String first = String.valueOf(cells(dtm, 0, "multielem_frm_netto")).startsWith("3") ? rowid(dtm, 0) : rowid(dtm, 1);
        String second = first.equals(rowid(dtm, 0)) ? rowid(dtm, 1) : rowid(dtm, 0);
        // Only row 0 is checked for its source, since both parts left the same store.
        assertEquals(tag + " from", cells(dtm, 0, "storemove_frm_from"));

        // one row taken over at once
        Hashtable took = call(sid, "sto_smatv", "id", first);
        // The document number of the move made at once is expected to be eleven digits.
        assertTrue(String.valueOf(took.get("docnumber")).matches("\\d{11}"));
        // the other onto a take-in move of its own, listed there, then the move closed
        Hashtable in = call(sid, "sto_new_mh_in", "storemove_frm_store_id", to, "multihead_frm_type_id", "5", "storemove_frm_comp_id", from,
                "storemove_frm_comp_sid", from);
        String inhead = (String) in.get("newid");
        // The key is cut after its last comma, keeping the comma: "a,b,c" gives "a,b,". Each key
        // gets its type and message at the same index, and the date is the new head's md.
        call(sid, "sto_modtmpstatus", "multihead_frm_id", inhead, "multihead_frm_date", in.get("md"), "ids", new String[] {second.substring(0, second.lastIndexOf(',') + 1)},
                "types", new String[] {"1"}, "msgs", new String[] {""});
        dtm = (DefaultTableModel) call(sid, "sto_gettmp", "id", inhead).get("dtm");
        assertEquals(1, dtm.getRowCount());
        assertEquals("L-W|2", cells(dtm, 0, "storemove_frm_elem_idc", "storemove_frm_elem_net").replaceAll("\\.0+$", ""));
        // Closing the take-in move writes the stock of its listed row into the target store.
        call(sid, "sto_mod_mh_in", "id", inhead, "multihead_frm_status_id", "1");
        String stockid;
        try (Connection c = WebApp.db()) {
            // Both heads in the target store, the one from sto_smatv and the take-in move, point
            // back to the source store with ID_MN 5 and IR 1. The stock holds the parts 3 and 2,
            // and nothing of the issue remains on the way.
            assertEquals(took.get("newid") + "|" + from + "|5|1\n" + inhead + "|" + from + "|5|1\n",
                    rows(c, "SELECT ID,ID_CO,ID_MN,IR FROM STO_MH WHERE ID_S=? ORDER BY ID", to));
            assertEquals("3\n2\n", rows(c, "SELECT trim_scale(NET) FROM STO_ST WHERE ID_S=? AND IV=1 ORDER BY NET DESC", to));
            assertEquals("0", value(c, "SELECT COUNT(*) FROM STO_TMP WHERE ID_MH=?", Long.parseLong(out)));
            // The lowest stock id is the row the merge is expected to keep.
            stockid = value(c, "SELECT MIN(ID) FROM STO_ST WHERE ID_S=? AND IV=1", to);
        }
        // Summing merges the two rows into stockid: 3 + 2 = 5, and it is left as the only row.
        call(sid, "sto_stocksum", "stockid", stockid);
        try (Connection c = WebApp.db()) {
            // A single row with the kept id and a netto of 5 shows the merge left no second row.
            assertEquals(stockid + "|5\n", rows(c, "SELECT ID,trim_scale(NET) FROM STO_ST WHERE ID_S=? AND IV=1", to));
        }
    }

    /**
     * Two bare closed heads are set up. head is linked through OFI_OC to an order with a contact,
     * a phone and a carrier chain, while own is linked to an order with no carrier.
     */
    @Test
    public void transportOrderOfADeliveryNamesTheCarrierAndTheContact() throws Exception {
        String sid = WebApp.session();
        long head, own;
        try (Connection c = WebApp.db()) {
            head = insert(c, "S_STO_MH", "INSERT INTO STO_MH (ID,ID_S,TY_C,ID_MN,IR,IV) VALUES (?,1,0,2,1,1)");
            own = insert(c, "S_STO_MH", "INSERT INTO STO_MH (ID,ID_S,TY_C,ID_MN,IR,IV) VALUES (?,1,0,2,1,1)");
            long carrier = partner(c, tag + " carrier"), contact = partner(c, tag + " contact");
            long phone = insert(c, "S_STK_PGR_AV", "INSERT INTO STK_PGR_AV (ID,VAL,IV) VALUES (?,'+36 1 234',1)");
            long order = insert(c, "S_ORD_OHC", "INSERT INTO ORD_OHC (ID,ID_CPC,ID_PHC) VALUES (?,?,?)", contact, phone);
            long order2 = insert(c, "S_ORD_OHC", "INSERT INTO ORD_OHC (ID) VALUES (?)");
            // One ORD_CNDO row is written per order: DM 1 for order and DM 0 for order2.
            exec(c, "INSERT INTO ORD_CNDO (ID,ID_REF,DM) VALUES (nextval('S_ORD_CNDO'),?,1),(nextval('S_ORD_CNDO'),?,0)", order, order2);
            // The carrier chain runs FUV_PM (partner SID_P1) to FUV_PH to FUV_DH, which points at
            // the order. The expected answer names the carrier through it.
            long pm = insert(c, "S_FUV_PM", "INSERT INTO FUV_PM (ID,SID_P1,IV) VALUES (?,?,1)", carrier);
            long ph = insert(c, "S_FUV_PH", "INSERT INTO FUV_PH (ID,ID_PM,IV) VALUES (?,?,1)", pm);
            exec(c, "INSERT INTO FUV_DH (ID,ID_PH,ID_OH,TY_O,IV) VALUES (nextval('S_FUV_DH'),?,?,0,1)", ph, order);
            exec(c, "INSERT INTO OFI_OC (ID,ID_MH,ID_OH) VALUES (nextval('S_OFI_OC'),?,?),(nextval('S_OFI_OC'),?,?)", head, order, own, order2);
        }
        Hashtable d = (Hashtable) call(sid, "sto_autsm_szallut_megr", "multihead_frm_id", head).get("dataht");
        assertEquals(tag + " carrier|" + tag + " contact|+36 1 234", d.get("fuvarozo") + "|" + d.get("order_vp_ui") + "|" + d.get("order_vp_phone"));
        d = (Hashtable) call(sid, "sto_autsm_szallut_megr", "multihead_frm_id", own).get("dataht");
        // The expectation ends in "||", so the job must return empty strings rather than nulls for
        // contact and phone, because concatenating a null would give "null".
        assertEquals("Saját fuvar||", d.get("fuvarozo") + "|" + d.get("order_vp_ui") + "|" + d.get("order_vp_phone"));
    }

    /**
     * Each job called with an empty Hashtable answers "empty_parameter" followed by the name of
     * the missing key.
     */
    @Test
    public void missingInputAndAnOpenMoveAnswerTheirErrors() throws Exception {
        String sid = WebApp.session();
        String[][] cases = {{"sto_getmhstat", "empty_parametermultihead_frm_id"}, {"sto_smatv", "empty_parameterid"},
            {"sto_gettmpilistnom", "empty_parameterstore_id"}, {"sto_stocksum", "empty_parameterstockid"}};
        for (String[] k : cases) {
            QueryResponse r = WebApp.call(sid, k[0], new Hashtable());
            assertFalse(k[0], r.isSuccess());
            assertEquals(k[0], k[1], r.getMsg());
        }
        // Empty ids and nets still fail first on the missing umaoffr_id.
        QueryResponse r = WebApp.call(sid, "sto_newocstock", params("ids", new String[0], "storemove_frm_occupnets", new String[0]));
        assertEquals("empty_parameterumaoffr_id", r.getMsg());
        // A key that matches no row on the way answers msg_no_data.
        r = WebApp.call(sid, "sto_smatv", params("id", "0,NULL,0"));
        assertEquals("no row on the way, no take-in made", "msg_no_data", r.getMsg());
        long store;
        try (Connection c = WebApp.db()) { store = store(c, tag + " open", null); }
        // The move is created but its status is never set, so it stays open and confirming it
        // answers msg_storemove_not_ready.
        String head = (String) call(sid, "sto_new_mh_felhaszn", "storemove_frm_store_id", store, "multihead_frm_type_id", "4").get("newid");
        r = WebApp.call(sid, "stoconfirm", params("id", head));
        assertFalse(r.isSuccess());
        assertEquals("msg_storemove_not_ready", r.getMsg());
    }

    // ---- helpers ----

    /** Goods in as a closed opening stock move, one row per {lot, netto, price}; answers the move head. */
    private long receipt(String sid, long store, long matter, String[][] in) throws Exception {
        // Each {lot, netto, price} becomes one detail row. matter_sid and matter_id share the
        // matter id, and brutto is set equal to netto.
        Vector details = new Vector();
        for (String[] r : in) {
            sto_stock_fulldata row = new sto_stock_fulldata();
            row.matter = new stk_matter_basedata();
            row.matter.matter_sid = row.matter.matter_id = String.valueOf(matter);
            row.db_serialnumber = r[0];
            row.db_netto = row.db_brutto = r[1];
            row.db_price = r[2];
            details.add(row);
        }
        // lastmoddate is the formatted now(), and year is its first four characters.
        call(sid, "sto2_nost", "storeid", store, "lastmoddate", now(), "details", details, "year", now().substring(0, 4),
                "storechar", "SMF", "currency", "HUF");
        // Each test uses a fresh store, so the highest head id of that store is the move the
        // goods-in job just wrote.
        try (Connection c = WebApp.db()) { return Long.parseLong(value(c, "SELECT MAX(ID) FROM STO_MH WHERE ID_S=?", store)); }
    }


    /**
     * Fails with the key and the whole response when the job does not succeed. Otherwise it
     * returns the answer table.
     */
    private static Hashtable call(String sid, String key, Object... kv) throws Exception {
        QueryResponse r = WebApp.call(sid, key, params(kv));
        assertTrue(key + ": " + r, r.isSuccess());
        return r.getHt();
    }

    /**
     * Joins the named cells of one row with "|". a_TableCellData cells give their title, and a
     * null cell appends "null".
     */
    private static String cells(DefaultTableModel dtm, int row, String... cols) {
        StringBuilder b = new StringBuilder();
        for (String col : cols) {
            int k = dtm.findColumn(col);
            // findColumn returns -1 for an unknown column, so a missing column fails the test here
            // instead of in getValueAt.
            assertTrue("no column " + col, k >= 0);
            Object o = dtm.getValueAt(row, k);
            b.append(b.length() > 0 ? "|" : "").append(o instanceof a_TableCellData ? ((a_TableCellData) o).getTitle() : o);
        }
        return b.toString();
    }

    /** The id of a list row: its _rowid / id column, or the id of its first cell. */
    private static String rowid(DefaultTableModel dtm, int row) {
        // _rowid is tried before id, so a list holding both answers its _rowid.
        for (String col : new String[] {"_rowid", "id"})
            if (dtm.findColumn(col) >= 0) return String.valueOf(dtm.getValueAt(row, dtm.findColumn(col)));
        Object o = dtm.getValueAt(row, 0);
        assertNotNull(o);
        return o instanceof a_TableCellData ? ((a_TableCellData) o).getId() : String.valueOf(o);
    }

    /**
     * Normalizes a number's text: "4.000" gives "4", and toPlainString keeps 10 as "10" rather
     * than "1E+1".
     */
    private static String trim(Object n) {
        return new java.math.BigDecimal(String.valueOf(n)).stripTrailingZeros().toPlainString();
    }

    private static String now() throws Exception {
        // The database's current time is formatted with the TF pattern of the 'hun' row of ALL_L.
        // Callers cut it to ten characters for a date and four for a year.
        try (Connection c = WebApp.db()) { return value(c, "SELECT to_char(now(),TF) FROM ALL_L WHERE NI='hun' AND IV=1"); }
    }

    /** A normal store (TY 1) of the own firm; with a project id a project store (TY 0) of it. */
    private static long store(Connection c, String name, Long project) throws Exception {
        // reg(c, name) supplies ID_REG. TY is 1 without a project and 0 with one, and NR_C is
        // 'SMF'.
        return insert(c, "S_STO_S", "INSERT INTO STO_S (ID,ID_REG,NR_C,TY,ID_PRJ,SID_P,ID_U,ID_UM,IV) VALUES (?,?,'SMF',?,?,1,1,1,1)",
                reg(c, name), project == null ? 1 : 0, project);
    }

    private static long matter(Connection c, String name) throws Exception {
        // SID is filled from currval of the same sequence, and SN is the name in lower case.
        return insert(c, "S_STK_M", "INSERT INTO STK_M (ID,SID,N,SN,ME,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_M'),?,?,?,1,1,1)",
                name, name.toLowerCase(), reg(c, "l"));
    }

    private static long partner(Connection c, String name) throws Exception {
        // Built like matter: SID from currval of the same sequence, SN the lower-cased name, with
        // IC 'partner' and PS 0.
        return insert(c, "S_STK_P", "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_P'),?,?,'partner',0,1,1,1)",
                name, name.toLowerCase());
    }
}
