package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.Rows.rows;
import static support.Rows.value;
import static support.Rows.insert;
import static support.Rows.reg;
import static support.WebApp.params;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.a_TableCellData;
import datastore.lab_measure_item;
import datastore.stk_matter_basedata;
import datastore.sto_stock_fulldata;
import support.WebApp;
import utilities.QueryResponse;

/**
 * Production runs of make_services that move stock, as the desktop client runs them: raw material
 * taken in with goods in (sto2_nost), a recipe and a production plan, the production sheet
 * generated, raw material booked onto the production's consumption move and dropped again.
 */
public class ProductionJobsTest {

    /**
     * A new instance per test method gives each test its own suffix and its own sid, store and
     * plan fields.
     */
    private final String tag = "PRJ" + System.nanoTime() % 1000000000L;

    /**
     * Set by sheet(). Every test calls sheet() before using them.
     */
    private String sid, year, recipe, plan;
    private long store, raw, product, gy;

    @Test
    public void productionSheetBooksTheRawMaterialOutAndTheProductInAndMoreRawMaterialIsBookedAndDropped() throws Exception {
        String lot = sheet();
        try (Connection c = WebApp.db()) {
            // the sheet: status 1, the batch number and the actual netto (4 must + 4 water); a consumption
            // move (28, 'A') taking 4 of the lot and an in move (32, 'T') of the product, both open
            assertTrue(lot, lot.startsWith("C" + tag + " wine"));
            assertEquals("1|8", value(c, "SELECT C1||'|'||trim_scale(NET_R) FROM MAKE_M WHERE ID=?", gy));
            assertEquals("A|28|0|" + year + "|PJ|-4|-4|LOT-R\nT|32|0|" + year + "|PJ|8|8|" + lot + "\n", rows(c,
                    "SELECT MS.TY,H.ID_MN,H.IR,H.NR_Y,H.NR_C,trim_scale(I.NET),trim_scale(I.BRU),I.IDC FROM MAKE_MS MS"
                    + " JOIN STO_MH H ON H.ID=MS.ID_MH JOIN STO_MI I ON I.ID_MH=H.ID AND I.IV=1 WHERE MS.ID_GY=? AND MS.IV=1 ORDER BY MS.TY", gy));
            // the lot is split: 6 free, 4 booked out; the product stands in the store as just made (IE 1)
            assertEquals(raw + "|LOT-R|-1|4\n" + raw + "|LOT-R|0|6\n" + product + "|" + lot + "|1|8\n", stock(c, store));
        }

        // 2 more of the free part of the lot booked onto the production's consumption move
        DefaultTableModel dtm = (DefaultTableModel) call(sid, "make_gsmd", "store_id", store, "type", "A", "recept_id", recipe).get("dtm");
        assertNotNull("no dtm", dtm);
        // The lot of the recipe's raw material is offered as two rows: the booked part and the
        // free part. Row 1 is the free one.
        assertEquals(2, dtm.getRowCount());
        String free = ((a_TableCellData) dtm.getValueAt(1, 0)).getId();
        // The cell id carries the matter and the free netto with two decimals (6.00). Only its
        // ends are checked.
        assertTrue(free, free.startsWith("0;;" + raw + ";;") && free.endsWith(";;6.00;;0"));
        // Taking 2 of the free 6 adds an item to the existing consumption move rather than a new
        // move.
        call(sid, "make_nsmd", "type", "A", "id", free, "id_gyartas", plan, "inputvalue", "2", "inputvalue2", "0",
                "store_id", store, "year", year);
        String head, item;
        try (Connection c = WebApp.db()) {
            head = value(c, "SELECT CAST(ID_MH AS VARCHAR) FROM MAKE_MS WHERE ID_GY=? AND TY='A' AND IV=1", gy);
            assertEquals("-4|LOT-R\n-2|LOT-R\n", rows(c, "SELECT trim_scale(NET),IDC FROM STO_MI WHERE ID_MH=? AND IV=1 ORDER BY ID", Long.parseLong(head)));
            item = value(c, "SELECT CAST(MAX(ID) AS VARCHAR) FROM STO_MI WHERE ID_MH=? AND IV=1", Long.parseLong(head));
            // Each consumption item books its own part of the lot (IE -1), and the free part drops
            // from 6 to 4.
            assertEquals(raw + "|LOT-R|-1|2\n" + raw + "|LOT-R|-1|4\n" + raw + "|LOT-R|0|4\n" + product + "|" + lot + "|1|8\n", stock(c, store));
            // Actual netto follows the consumption: 8 + 2 = 10.
            assertEquals("10", value(c, "SELECT trim_scale(NET_R) FROM MAKE_M WHERE ID=?", gy));
        }

        // dropped again: the item goes, its stock row is merged back into the free part
        call(sid, "make_dsmd", "type", "A", "elemid", item, "headid", head, "md", "", "id_gyartas", plan);
        try (Connection c = WebApp.db()) {
            assertEquals("0", value(c, "SELECT IV FROM STO_MI WHERE ID=?", Long.parseLong(item)));
            // After the drop the stock is exactly as right after generation: 4 booked, 6 free.
            assertEquals(raw + "|LOT-R|-1|4\n" + raw + "|LOT-R|0|6\n" + product + "|" + lot + "|1|8\n", stock(c, store));
            assertEquals("8", value(c, "SELECT trim_scale(NET_R) FROM MAKE_M WHERE ID=?", gy));
        }

        // packing material (group 6, 'kiszgongy_mattergroup') taken onto a consumption move of its own (K)
        long can;
        try (Connection c = WebApp.db()) {
            can = matter(c, tag + " can");
            // Membership of group 6 is what makes make_gsmd offer this matter under type K without
            // a recipe.
            insert(c, "S_STK_MGR_I", "INSERT INTO STK_MGR_I (ID,ID_G,SID_E,IV) VALUES (?,6,?,1)", can);
        }
        ok(receipt(sid, store, "PJ", can, new String[][] {{"LOT-C", "20", "1"}}));
        dtm = (DefaultTableModel) call(sid, "make_gsmd", "store_id", store, "type", "K").get("dtm");
        assertEquals(1, dtm.getRowCount());
        call(sid, "make_nsmd", "type", "K", "id", ((a_TableCellData) dtm.getValueAt(0, 0)).getId(), "id_gyartas", plan,
                "inputvalue", "5", "inputvalue2", "0", "store_id", store, "year", year);
        try (Connection c = WebApp.db()) {
            assertEquals("28|0|" + year + "|PJ|" + can + "|-5|LOT-C\n", rows(c, "SELECT H.ID_MN,H.IR,H.NR_Y,H.NR_C,I.SID_M,trim_scale(I.NET),I.IDC"
                    + " FROM MAKE_MS MS JOIN STO_MH H ON H.ID=MS.ID_MH JOIN STO_MI I ON I.ID_MH=H.ID AND I.IV=1 WHERE MS.ID_GY=? AND MS.TY='K' AND MS.IV=1", gy));
            // 5 booked out of the 20, 15 left free.
            assertEquals(can + "|LOT-C|-1|5\n" + can + "|LOT-C|0|15\n", rows(c,
                    "SELECT SID_M,IDC,IE,trim_scale(NET) FROM STO_ST WHERE ID_S=? AND SID_M=? AND IV=1 ORDER BY IE", store, can));
        }
    }

    @Test
    public void closedProductionSheetNumbersItsMovesAndTheProductIsFreeStock() throws Exception {
        String lot = sheet();
        long salt;
        try (Connection c = WebApp.db()) {
            salt = matter(c, tag + " salt");
        }
        ok(receipt(sid, store, "PJ", salt, new String[][] {{"LOT-S", "5", "2"}}));
        // the regeneration salt: its matter and store, 0.25 per kg of demineralized water (parameter screen)
        Hashtable mit = new Hashtable();
        // Water is 8 - 4 = 4 kg, so the salt taken is 4 * 0.25 = 1 of the 5 received.
        mit.put("PAR_MAKE_REGENERATION_SALT_MATTERSID", "" + salt);
        mit.put("PAR_MAKE_REGENERATION_STOREID", "" + store);
        mit.put("PAR_MAKE_REGENERATION_NETTO_PER_DEMINWATERKG", "0.25");
        call(sid, "law_sp", "mitht", mit);

        call(sid, "make_gylok", "id", plan);
        try (Connection c = WebApp.db()) {
            // C1 2 marks the sheet closed. The sheet was status 1 when generated, and a cancelled
            // one is 5.
            assertEquals("2", value(c, "SELECT C1 FROM MAKE_M WHERE ID=?", gy));
            // the moves closed and numbered from the store's sequence of the year: consumption, product,
            // regeneration salt (1 of salt for the 4 kg of water)
            String first = value(c, "SELECT MIN(H.NR) FROM MAKE_MS MS JOIN STO_MH H ON H.ID=MS.ID_MH WHERE MS.ID_GY=?", gy);
            // The numbers are consecutive in the order consumption, product, salt: n, n+1, n+2.
            long n = Long.parseLong(first);
            assertEquals("A|28|1|" + year + "|PJ|" + n + "|" + raw + "|-4|LOT-R\n"
                    + "T|32|1|" + year + "|PJ|" + (n + 1) + "|" + product + "|8|" + lot + "\n"
                    + "S|28|1|" + year + "|PJ|" + (n + 2) + "|" + salt + "|1|LOT-S\n", rows(c,
                    "SELECT MS.TY,H.ID_MN,H.IR,H.NR_Y,H.NR_C,H.NR,I.SID_M,trim_scale(I.NET),I.IDC FROM MAKE_MS MS JOIN STO_MH H ON H.ID=MS.ID_MH"
                    + " JOIN STO_MI I ON I.ID_MH=H.ID AND I.IV=1 WHERE MS.ID_GY=? AND MS.IV=1 ORDER BY H.NR", gy));
            // the booked part of the lot is gone, the product is free stock, the salt is reduced
            assertEquals(raw + "|LOT-R|0|6\n" + product + "|" + lot + "|0|8\n" + salt + "|LOT-S|0|4\n", stock(c, store));
        }
    }

    @Test
    public void cancelledProductionSheetDropsItsMovesAndFreesTheRawMaterial() throws Exception {
        sheet();
        call(sid, "make_gylstorno", "id", plan);
        try (Connection c = WebApp.db()) {
            // Cancelling sets status 5 and actual netto 0, and removes the sheet's move links
            // entirely.
            assertEquals("5|0", value(c, "SELECT C1||'|'||trim_scale(NET_R) FROM MAKE_M WHERE ID=?", gy));
            assertEquals("0", value(c, "SELECT COUNT(*) FROM MAKE_MS WHERE ID_GY=?", gy));
            // the consumption is dropped and its part of the lot is free again (the head drop does not
            // merge it back into the rest, as dropping an item does); the product made is gone
            assertEquals(raw + "|LOT-R|0|4\n" + raw + "|LOT-R|0|6\n", stock(c, store));
            assertEquals("0", value(c, "SELECT COUNT(*) FROM STO_MH WHERE IV=1 AND ID_S=? AND ID_MN IN (28,32)", store));
        }
    }

    /** The valid stock rows of the store: matter, lot, state, netto. */
    private static String stock(Connection c, long store) throws Exception {
        // The sort by state lists booked (-1) before free (0) before just made (1). Within a state
        // it sorts by netto, so the output order is fixed.
        return rows(c, "SELECT SID_M,IDC,IE,trim_scale(NET) FROM STO_ST WHERE ID_S=? AND IV=1 ORDER BY SID_M,IE,NET", store);
    }

    // ---- jobs the tests rest on ----

    /**
     * 10 of a raw material lot taken into the plant store (sto2_nost) and measured; a recipe of the
     * product taking 50 % of it, with house standards of both matters; the production plan of 8 and
     * its production sheet generated (make_gylgen). Answers the product's batch number.
     */
    private String sheet() throws Exception {
        // Also sets the fields the tests use afterwards.
        sid = WebApp.session();
        long factory;
        String today, partner;
        try (Connection c = WebApp.db()) {
            store = store(c, tag + " plant store", "PJ");
            raw = matter(c, tag + " must");
            product = matter(c, tag + " wine");
            // the raw material stands in the raw materials group (STK_MGR 1, 'alapa_mattergroup')
            insert(c, "S_STK_MGR_I", "INSERT INTO STK_MGR_I (ID,ID_G,SID_E,IV) VALUES (?,1,?,1)", raw);
            factory = insert(c, "S_MAKE_F", "INSERT INTO MAKE_F (ID,N,ED,MD,IV) VALUES (?,?,now(),now(),1)", tag + " plant");
            // The date goes in the format of the 'hun' row's DF, as the client sends it.
            today = value(c, "SELECT to_char(now(),DF) FROM ALL_L WHERE NI='hun' AND IV=1");
            partner = value(c, "SELECT CAST(ID_P AS VARCHAR) FROM LAW_U WHERE N='admin' AND IV=1");
            year = value(c, "SELECT to_char(now(),'YYYY')");
        }
        // 10 of LOT-R at price 3 form the lot the recipe consumes.
        ok(receipt(sid, store, "PJ", raw, new String[][] {{"LOT-R", "10", "3"}}));
        recipe = (String) call(sid, "lab_nr", "sid_matter", product, "note", "", "days", "3").get("newid");
        String prop = (String) call(sid, "lab_stps", "id", "-1", "name", tag + " pH", "name_id", "", "si", tag + " u", "si_id", "",
                "measurable", "1", "note", "", "md", "").get("newid");
        houseStandard(sid, raw, prop);
        houseStandard(sid, product, prop);
        call(sid, "lab_srdi", "sid_matter", product, "id", "-1", "id_recipe", recipe, "sid_mattercomp", raw, "netto", "50", "id_prop", prop,
                "md", "", "value", "7", "note", "");
        // the technology step that takes the raw material: MVAL 500 = 50 % of the batch
        call(sid, "lab_nrt", "id_recipe_head", recipe, "seq", "1", "type", "1", "duration", "0", "text_value", "", "matter_sid", raw,
                "mval", "500", "hato", "7", "temperature", "0", "check_txt", "", "c1", "0", "c2", "0", "c3", "0", "d1", "", "d2", "", "d3", "",
                "t1", "", "t2", "", "t3", "", "note", "", "md", "");
        // The lot is measured within the limits (7 in 6.5 - 7.5) before the plan is made.
        measured(sid, raw, store, "LOT-R", "7");
        // A plan of 8 at 50 % takes 4 of the raw material, as the sheet's consumption move shows.
        plan = (String) call(sid, "make_gyn", "gydate", today, "uzem_id", factory, "gyarto_id", partner,
                "gyfelelos_id", partner, "recept_id", recipe, "netto", "8", "gyartoter_id", store, "matter_sid", product).get("newid");
        call(sid, "make_gylgen", "id", plan);
        // The sheet's rows in MAKE_M and MAKE_MS are keyed by the plan id.
        gy = Long.parseLong(plan);
        try (Connection c = WebApp.db()) {
            return value(c, "SELECT SN FROM MAKE_M WHERE ID=?", gy);
        }
    }

    /** The lot measured on the house standard of its matter and the measurement closed with the value. */
    private void measured(String sid, long matter, long store, String lot, String value) throws Exception {
        // Status 0 opens the measurement. The call makes one item from the matter's standard.
        String id = (String) call(sid, "lab_mes", "id", "-1", "matter_sid", matter, "storemove_frm_store_id", store, "gy_sid", lot,
                "status_id", "0").get("newid");
        // lab_mest needs the head's md and date as lab_gm answers them.
        Hashtable head = (Hashtable) call(sid, "lab_gm", "id", id).get("itemht");
        // the item row as the client holds it (lab_gmi)
        lab_measure_item item = new lab_measure_item();
        try (Connection c = WebApp.db()) {
            // Fields are split on '|', so none of them may contain one. The query must find
            // exactly one valid item.
            String[] r = value(c, "SELECT ID||'|'||ID_PROP||'|'||F||'|'||T||'|'||to_char(MD,'YYYY.MM.DD HH24:MI:SS') FROM LAB_MSI"
                    + " WHERE IV=1 AND ID_MSH=?", Long.parseLong(id)).split("\\|");
            item.db_id = r[0];
            item.db_id_prop = r[1];
            item.db_from = r[2];
            item.db_to = r[3];
            item.db_md = r[4];
        }
        item.db_id_meres_fej = id;
        item.db_IDC = lot;
        item.db_me = "";
        item.db_value = value;
        item.db_issuitable = "1";
        item.db_description = "";
        // Status 1 closes the measurement with the item's value.
        call(sid, "lab_mest", "id", id, "md", head.get("md"), "date", head.get("date"), "quality_id", "NULL", "note", "",
                "status_id", "1", "table", new Vector(java.util.Arrays.asList(item)));
    }

    /** A house standard of the matter with the limits 6.5 - 7.5 of the property. */
    private void houseStandard(String sid, long matterSid, String prop) throws Exception {
        String std = (String) call(sid, "lab_lsts", "id", "-1", "name", tag + " std " + matterSid, "sid_matter", matterSid, "number", "HSZ-" + tag + matterSid,
                "id_warranty", "12", "note", "", "md", "").get("newid");
        call(sid, "lab_lstsi", "id", "-1", "id_standard", std, "id_prop", prop, "from", "6.5", "to", "7.5", "istimedep", "0", "isvar", "0",
                "note", "", "md", "", "issubs", "0", "note2", "", "note_id", "NULL");
    }

    /** Goods in as an opening stock move: one detail per {lot, netto, price}. */
    private QueryResponse receipt(String sid, long store, String docchar, long matter, String[][] rows) throws Exception {
        Vector details = new Vector();
        for (String[] r : rows) {
            sto_stock_fulldata row = new sto_stock_fulldata();
            row.matter = new stk_matter_basedata();
            row.matter.matter_sid = row.matter.matter_id = String.valueOf(matter);
            row.db_serialnumber = r[0];
            // Brutto is taken equal to netto.
            row.db_netto = row.db_brutto = r[1];
            row.db_price = r[2];
            details.add(row);
        }
        // The year is the first four characters of now(), so the TF format must start with a
        // four-digit year.
        return WebApp.call(sid, "sto2_nost", params("storeid", store, "lastmoddate", now(), "details", details,
                "year", now().substring(0, 4), "storechar", docchar, "currency", "HUF"));
    }

    // ---- data ----


    private static Hashtable call(String sid, String key, Object... kv) throws Exception {
        // Fails the test on any unsuccessful answer and gives back only the answer's table.
        return ok(WebApp.call(sid, key, params(kv))).getHt();
    }

    private static QueryResponse ok(QueryResponse r) {
        assertTrue(r + " " + r.getJavaMsg(), r.isSuccess());
        return r;
    }

    private static String now() throws Exception {
        // The current time in the 'hun' row's TF format, the form the services take as a last
        // change.
        try (Connection c = WebApp.db()) { return value(c, "SELECT to_char(now(),TF) FROM ALL_L WHERE NI='hun' AND IV=1"); }
    }

    /** A normal store (TY 1) of the own firm (partner SID 1). */
    private static long store(Connection c, String name, String docchar) throws Exception {
        return insert(c, "S_STO_S", "INSERT INTO STO_S (ID,ID_REG,NR_C,TY,SID_P,ID_U,ID_UM,IV) VALUES (?,?,?,1,1,1,1,1)", reg(c, name), docchar);
    }

    private static long matter(Connection c, String name) throws Exception {
        // currval makes SID equal to the new ID. The short name is the lower-case name and the
        // code is "C" plus the name.
        return insert(c, "S_STK_M", "INSERT INTO STK_M (ID,SID,N,SN,CD,ME,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_M'),?,?,?,?,1,1,1)",
                name, name.toLowerCase(), "C" + name, reg(c, "l"));
    }
}
