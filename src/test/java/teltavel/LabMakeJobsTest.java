/*
 * Drives the lab and manufacturing jobs through WebApp.call the way the desktop client does. A
 * test inserts a matter and a store with plain SQL, then creates records through the jobs: a
 * property, house standard and standard item, a measurement sheet, a recipe, a manufacturing plan
 * or a decanting plan. It checks each result in the database and in the answers of the read and
 * list jobs, as Hashtables or DefaultTableModels. Every name starts with the instance's tag, and
 * the list searches look for tag%. The file keeps its own value, exec and nextval helpers, which
 * take ready SQL strings.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.WebApp.with;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.a_TableCellData;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The jobs of bl_lab_services (a measurement sheet on the house standard of a matter: new, read,
 * modify, list) and make_services (manufacturing plan and decanting plan: new, read, list) run
 * through their function keys as the desktop client runs them.
 */
public class LabMakeJobsTest {

    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own tag. It is
     * "LMJ" followed by nanoTime modulo one billion.
     */
    private final String tag = "LMJ" + System.nanoTime() % 1000000000L;

    @Test
    public void measurementSheetIsMadeFromTheHouseStandardReadBackModifiedAndListed() throws Exception {
        String sid = WebApp.session();
        long[] ms = matterAndStore();
        String std = houseStandard(sid, ms[0]);
        // An id of -1 asks lab_mes for a new sheet on the matter, store and lot, with status 0.
        // The new id comes back under newid.
        String id = (String) ok(WebApp.call(sid, "lab_mes", with("id", "-1", "matter_sid", "" + ms[0],
                "storemove_frm_store_id", "" + ms[1], "gy_sid", tag + "-LOT", "status_id", "0"))).getHt().get("newid");
        assertNotNull(id);
        try (Connection c = WebApp.db()) {
            // the head takes the warranty of the standard and the code of the matter; a result row per limit
            assertEquals(ms[0] + "|" + ms[1] + "|" + std + "|12|C" + tag + "|" + tag + "-LOT|0|true|1|1", value(c,
                    "SELECT SID_M||'|'||ID_S||'|'||ID_HSZ||'|'||ID_W||'|'||CD||'|'||IDC||'|'||C1||'|'||(LD IS NOT NULL)||'|'||ID_U||'|'||IV"
                    + " FROM LAB_MSH WHERE ID=" + id));
            // The standard has one limit, so exactly one result row exists. It copies the limits
            // 6.5 and 7.5 and the lot, and has no value yet, which COALESCE shows as "-".
            assertEquals("1|6.5|7.5|-|" + tag + "-LOT", value(c, "SELECT COUNT(*)||'|'||MIN(F)||'|'||MIN(T)||'|'||COALESCE(MIN(VAL)::varchar,'-')"
                    + "||'|'||MIN(IDC) FROM LAB_MSI WHERE IV=1 AND ID_MSH=" + id));
        }
        // lab_gm answers the head under itemht, and lab_gmi answers the result rows as a table
        // model under dtm.
        Hashtable head = (Hashtable) ok(WebApp.call(sid, "lab_gm", with("id", id))).getHt().get("itemht");
        assertNotNull(head);
        assertEquals(id, head.get("id"));
        assertEquals("" + ms[0], head.get("matter_sid"));
        assertEquals(tag + " wine", head.get("mattername"));
        assertEquals(tag + " cellar", head.get("storename"));
        assertEquals(tag + " std", head.get("standardname"));
        assertEquals(tag + "-LOT", head.get("idc"));
        assertEquals("0", head.get("c1"));
        DefaultTableModel items = (DefaultTableModel) ok(WebApp.call(sid, "lab_gmi", with("id", id))).getHt().get("dtm");
        assertEquals(1, items.getRowCount());
        assertEquals(tag + " pH", cell(items, 0, "lab_standard_propname"));
        assertEquals("6.5", cell(items, 0, "lab_standard_from"));
        assertEquals("7.5", cell(items, 0, "lab_standard_to"));
        assertEquals("", cell(items, 0, "lab_standard_value"));
        assertEquals(tag + " u", cell(items, 0, "stkmatter_mfrm_me"));

        // modify: note and closed state, on the modification time read back
        assertEquals(id, ok(WebApp.call(sid, "lab_mes", with("id", id, "md", head.get("md"), "date", head.get("date"),
                "quality_id", "NULL", "note", "checked " + tag, "status_id", "1"))).getHt().get("newid"));
        try (Connection c = WebApp.db()) {
            // LD must equal the date sent back, in the YYYY.MM.DD HH24:MI:SS form, and ID_UM
            // records user 1 as the modifier.
            assertEquals("1|checked " + tag + "|" + head.get("date") + "|1|1", value(c,
                    "SELECT C1||'|'||CMT||'|'||to_char(LD,'YYYY.MM.DD HH24:MI:SS')||'|'||ID_UM||'|'||IV FROM LAB_MSH WHERE ID=" + id));
        }
        DefaultTableModel dtm = (DefaultTableModel) ok(WebApp.call(sid, "lab_lmst", with("name", tag + "%"))).getHt().get("dtm");
        assertNotNull("no dtm", dtm);
        assertEquals(1, dtm.getRowCount());
        // The first cell of a list row is an a_TableCellData holding the sheet's id and the
        // matter's name as title.
        assertEquals(id, ((a_TableCellData) dtm.getValueAt(0, 0)).getId());
        assertEquals(tag + " wine", ((a_TableCellData) dtm.getValueAt(0, 0)).getTitle());
        // For the closed sheet, the status column must show the HUN text of msg_modifiable1.
        assertEquals(text("msg_modifiable1"), cell(dtm, 0, "msg_status"));
        assertEquals(tag + "-LOT", cell(dtm, 0, "mb_frm_gysz"));
        assertEquals(tag + " std", cell(dtm, 0, "lab_standard_name"));
        assertEquals(tag + " cellar", cell(dtm, 0, "storemove_frm_store"));
        assertEquals("checked " + tag, cell(dtm, 0, "msg_note_hdr"));
    }

    @Test
    public void houseStandardItemOfATextPropertyTakesANewTextValue() throws Exception {
        String sid = WebApp.session();
        long[] ms = matterAndStore();
        // measurable 0 makes a text property, with a new unit named by text.
        String prop = (String) ok(WebApp.call(sid, "lab_stps", with("id", "-1", "name", tag + " colour", "name_id", "",
                "si", tag + " u", "si_id", "", "measurable", "0", "note", "", "md", ""))).getHt().get("newid");
        String std = (String) ok(WebApp.call(sid, "lab_lsts", with("id", "-1", "name", tag + " std", "sid_matter", "" + ms[0],
                "number", "HSZ-" + tag, "id_warranty", "12", "note", "", "md", ""))).getHt().get("newid");
        // a text value the standard values do not hold yet (note_id -1)
        String item = (String) ok(WebApp.call(sid, "lab_lstsi", with("id", "-1", "id_standard", std, "id_prop", prop, "from", "", "to", "",
                "istimedep", "0", "isvar", "0", "note", tag + " clear", "md", "", "issubs", "0", "note2", "", "note_id", "-1")))
                .getHt().get("newid");
        try (Connection c = WebApp.db()) {
            // the value becomes an element of the standard values' dictionary, coded by its id; the item names it
            assertEquals(std + "|" + prop + "|" + tag + " clear|standardvalues|true|1", value(c,
                    "SELECT I.ID_HSZ||'|'||I.ID_PROP||'|'||R.HUN||'|'||D.IDC||'|'||(R.IDC='standardvalues_'||R.ID)||'|'||I.IV"
                    + " FROM LAB_HSZI I JOIN ALL_REG R ON R.ID=I.C1 JOIN ALL_DIC D ON D.ID=R.ID_DIC WHERE I.ID=" + item));
        }
    }

    @Test
    public void standardPropertyRenamedIsKeptUnderItsNewName() throws Exception {
        String sid = WebApp.session();
        // A measurable property whose name and unit are both given as new text, with empty ids.
        String prop = (String) ok(WebApp.call(sid, "lab_stps", with("id", "-1", "name", tag + " acid", "name_id", "",
                "si", tag + " g/l", "si_id", "", "measurable", "1", "note", "", "md", ""))).getHt().get("newid");
        Hashtable data = (Hashtable) ok(WebApp.call(sid, "lab_gstp", with("id", prop))).getHt().get("itemht");
        assertEquals(tag + " acid", data.get("name"));
        Thread.sleep(1100);
        // The rename sends back the name_id, si and md that lab_gstp read, and gets back the id of
        // the row that now holds the property.
        String id = (String) ok(WebApp.call(sid, "lab_stps", with("id", prop, "name", tag + " total acid", "name_id", data.get("name_id"),
                "si", tag + " g/l", "si_id", data.get("si"), "measurable", "1", "note", "", "md", data.get("md")))).getHt().get("newid");
        // the renamed property is a new row under the new name and the same unit; the old row is closed
        Hashtable renamed = (Hashtable) ok(WebApp.call(sid, "lab_gstp", with("id", id))).getHt().get("itemht");
        assertEquals(tag + " total acid|" + data.get("si"), renamed.get("name") + "|" + renamed.get("si"));
        try (Connection c = WebApp.db()) {
            assertEquals("0", value(c, "SELECT IV FROM LAB_TUL WHERE ID=" + prop));
        }
    }

    @Test
    public void manufacturingPlanIsMadeReadBackAndListed() throws Exception {
        String sid = WebApp.session();
        long[] ms = matterAndStore();
        String today, partner;
        long factory;
        try (Connection c = WebApp.db()) {
            today = today(c);
            // The admin user's partner serves as both the maker and the responsible person of the
            // plan.
            partner = value(c, "SELECT CAST(ID_P AS VARCHAR) FROM LAW_U WHERE N='admin' AND IV=1");
            // no job makes factories
            factory = nextval(c, "S_MAKE_F");
            exec(c, "INSERT INTO MAKE_F (ID,N,ED,MD,IV) VALUES (" + factory + ",'" + tag + " plant',now(),now(),1)");
        }
        // Creates a recipe for the matter with days 3; its new id goes into the plan.
        String recipe = (String) ok(WebApp.call(sid, "lab_nr", with("sid_matter", "" + ms[0], "note", "", "days", "3")))
                .getHt().get("newid");
        String id = (String) ok(WebApp.call(sid, "make_gyn", with("gydate", today, "uzem_id", "" + factory,
                "gyarto_id", partner, "gyfelelos_id", partner, "recept_id", recipe, "netto", "250.5",
                "gyartoter_id", "" + ms[1], "matter_sid", "" + ms[0]))).getHt().get("newid");
        try (Connection c = WebApp.db()) {
            // planned (C1 0) in the production area (C2), no actual netto yet
            assertEquals(ms[0] + "|" + factory + "|" + partner + "|" + partner + "|" + recipe + "|250.5|0|0|" + ms[1] + "|" + today + "|1|1",
                    value(c, "SELECT M_SID||'|'||ID_F||'|'||W_ID||'|'||RW_ID||'|'||R_ID||'|'||NET||'|'||NET_R||'|'||C1||'|'||C2"
                    + "||'|'||to_char(D,'YYYY.MM.DD')||'|'||ID_U||'|'||IV FROM MAKE_M WHERE ID=" + id));
        }
        Hashtable data = (Hashtable) ok(WebApp.call(sid, "make_gygd", with("id", id))).getHt().get("dataht");
        assertNotNull(data);
        assertEquals(id, data.get("id"));
        assertEquals(tag + " wine", data.get("mattername"));
        assertEquals(today, data.get("gydate"));
        assertEquals(tag + " plant", data.get("uzem"));
        assertEquals(recipe, data.get("recept_id"));
        assertEquals("250.5", data.get("netto"));
        assertEquals("0", data.get("status_id"));
        assertEquals("" + ms[1], data.get("gyartoter_id"));
        assertEquals(text("make_gyartas_status0"), data.get("status"));
        String end;
        try (Connection c = WebApp.db()) {
            // The end time is set directly in the table, then formatted with the TF of the ALL_L
            // row with CN 'HUN'. The list's make_endtime column is compared against that text.
            exec(c, "UPDATE MAKE_M SET SD=now() WHERE ID=" + id);
            end = value(c, "SELECT to_char(SD,(SELECT TF FROM ALL_L WHERE CN='HUN')) FROM MAKE_M WHERE ID=" + id);
        }
        DefaultTableModel dtm = (DefaultTableModel) ok(WebApp.call(sid, "make_gy_search",
                with("name", tag + "%", "search_name", tag.toLowerCase() + "%"))).getHt().get("dtm");
        assertNotNull("no dtm", dtm);
        // The row is found by id, so its position in the list does not matter.
        int row = row(dtm, id);
        assertEquals(tag + " wine", ((a_TableCellData) dtm.getValueAt(row, 0)).getTitle());
        assertEquals(text("make_gyartas_status0"), cell(dtm, row, "msg_status"));
        assertEquals(today, cell(dtm, row, "make_manufacturing_date"));
        assertEquals("250.5", cell(dtm, row, "make_sarzsnagysag"));
        assertEquals(tag + " plant", cell(dtm, row, "make_factory"));
        assertEquals(end, cell(dtm, row, "make_endtime"));
    }

    @Test
    public void decantingPlanIsMadeReadBackAndListed() throws Exception {
        String sid = WebApp.session();
        long[] ms = matterAndStore();
        String today;
        try (Connection c = WebApp.db()) {
            today = today(c);
        }
        // The pack and label sids go as the text NULL. The original 1000 in one IBC is decanted
        // into 40 cans, 200 net in all.
        String id = (String) ok(WebApp.call(sid, "new_make_atfejtes", with("atfejtes_date", today, "matter", tag + " wine",
                "matter_sid", "" + ms[0], "sarzsszam", tag + "-LOT", "store", tag + " cellar", "store_id", "" + ms[1],
                "orig_pack", "IBC", "orig_pack_sid", "NULL", "orig_pack_idc", "IBC-1", "orig_netto", "1000", "orig_pack_netto", "1",
                "new_pack", "5 l can", "newpack_sid", "NULL", "new_cimke_id", "NULL", "new_netto", "200", "new_pack_darab", "40")))
                .getHt().get("newid");
        try (Connection c = WebApp.db()) {
            // numbered ATF/<id>, planned (ST_ID 0), first or later in the day's priority
            assertEquals(ms[0] + "|" + ms[1] + "|" + tag + " cellar|ATF/" + id + "|" + tag + "-LOT|1000|200|40|0|" + today + "|1|true|1",
                    value(c, "SELECT SID_M||'|'||ID_S||'|'||SN||'|'||NR||'|'||IDC||'|'||ORIG_NET||'|'||NEW_NET||'|'||NEW_PCK_DB||'|'||ST_ID"
                    + "||'|'||to_char(D_ATF,'YYYY.MM.DD')||'|'||ID_U||'|'||(PRI>=1)||'|'||IV FROM MAKE_ATF WHERE ID=" + id));
        }
        // This job answers its fields straight in the answer table, not nested under a key.
        Hashtable data = ok(WebApp.call(sid, "getdata_make_atfejtes", with("id", id))).getHt();
        assertEquals(id, data.get("id"));
        assertEquals("ATF/" + id, data.get("number"));
        assertEquals("" + ms[0], data.get("matter_sid"));
        assertEquals("C" + tag, data.get("cikkszam"));
        assertEquals(tag + "-LOT", data.get("sarzsszam"));
        assertEquals(today, data.get("atfejtes_date"));
        assertEquals("200", data.get("new_netto"));
        assertEquals("0", data.get("status_id"));
        // the list names the state of each plan (texts of the states 0, 1 and 2)
        DefaultTableModel dtm = (DefaultTableModel) ok(WebApp.call(sid, "make_search_atfejtes", with("name", tag + "%")))
                .getHt().get("dtm");
        assertNotNull("no dtm", dtm);
        int row = row(dtm, id);
        // A list row's title is the store name, a dot and a space, then the matter name.
        assertEquals(tag + " cellar. " + tag + " wine", ((a_TableCellData) dtm.getValueAt(row, 0)).getTitle());
        // A planned decanting (status 0) must show the HUN text of msg_modifiable0.
        assertEquals(text("msg_modifiable0"), cell(dtm, row, "msg_status"));
        assertEquals(tag + "-LOT", cell(dtm, row, "make_azonossagiszam"));
        assertEquals("200", cell(dtm, row, "make_atfejtes_newnetto"));
    }

    // ---- jobs the tests rest on ----

    /** A measurable property (with a new unit), a house standard of the matter and its limits 6.5 - 7.5. */
    private String houseStandard(String sid, long matterSid) throws Exception {
        // A measurable property with a new unit; the returned id is used for the standard's single
        // item.
        String prop = (String) ok(WebApp.call(sid, "lab_stps", with("id", "-1", "name", tag + " pH", "name_id", "",
                "si", tag + " u", "si_id", "", "measurable", "1", "note", "", "md", ""))).getHt().get("newid");
        String std = (String) ok(WebApp.call(sid, "lab_lsts", with("id", "-1", "name", tag + " std", "sid_matter", "" + matterSid,
                "number", "HSZ-" + tag, "id_warranty", "12", "note", "", "md", ""))).getHt().get("newid");
        // Unlike the text property case, the item carries numeric limits and note_id NULL, so it
        // holds a range rather than a text value.
        ok(WebApp.call(sid, "lab_lstsi", with("id", "-1", "id_standard", std, "id_prop", prop, "from", "6.5", "to", "7.5",
                "istimedep", "0", "isvar", "0", "note", "", "md", "", "issubs", "0", "note2", "", "note_id", "NULL")));
        return std;
    }

    // ---- data ----

    /** A matter (with code and unit) and a store, as the store helpers make them. */
    private long[] matterAndStore() throws Exception {
        try (Connection c = WebApp.db()) {
            long m = nextval(c, "S_STK_M");
            // The matter's unit ME is a new register entry named "l", and its code is "C" plus the
            // tag.
            exec(c, "INSERT INTO STK_M (ID,SID,N,SN,CD,ME,ED,MD,IV) VALUES (" + m + "," + m + ",'" + tag + " wine','"
                    + tag.toLowerCase() + " wine','C" + tag + "'," + reg(c, "l") + ",now(),now(),1)");
            long s = nextval(c, "S_STO_S");
            // The store's name is the ALL_REG entry "<tag> cellar" that ID_REG points to. The
            // method returns {matter sid, store id}.
            exec(c, "INSERT INTO STO_S (ID,ID_REG,NR_C,TY,ED,MD,IV) VALUES (" + s + "," + reg(c, tag + " cellar") + ",'LMJ',0,now(),now(),1)");
            return new long[] {m, s};
        }
    }


    private static QueryResponse ok(QueryResponse r) {
        // The assertion message uses the answer's own string form together with its Java message.
        assertTrue(r + " " + r.getJavaMsg(), r.isSuccess());
        return r;
    }

    /** The row of the list whose first cell has the id. */
    private static int row(DefaultTableModel dtm, String id) {
        for (int i = 0; i < dtm.getRowCount(); i++)
            if (id.equals(((a_TableCellData) dtm.getValueAt(i, 0)).getId())) return i;
        // Fails the test with an AssertionError when no row's first cell has the id.
        throw new AssertionError("row " + id + " not listed");
    }

    private static String cell(DefaultTableModel dtm, int row, String col) {
        // The column is looked up by name with findColumn. A null cell gives null; any other cell
        // gives its toString.
        Object o = dtm.getValueAt(row, dtm.findColumn(col));
        return o == null ? null : o.toString();
    }

    private static String text(String name) throws Exception {
        try (Connection c = WebApp.db()) {
            // Reads the HUN column of the named ALL_LN text, which the status cells are compared
            // against.
            return value(c, "SELECT HUN FROM ALL_LN WHERE NAME='" + name + "'");
        }
    }

    /** Today in the date format of the session language. */
    private static String today(Connection c) throws Exception {
        // Formats now() with the DF of the language row with NI 'hun', the same form the plan jobs
        // take and answer.
        return value(c, "SELECT to_char(now(),DF) FROM ALL_L WHERE NI='hun' AND IV=1");
    }

    private static String value(Connection c, String sql) throws Exception {
        try (ResultSet rs = c.createStatement().executeQuery(sql)) {
            // Returns the first column of the first row, and fails with the SQL as its message
            // when there is no row.
            assertTrue(sql, rs.next());
            return rs.getString(1);
        }
    }

    private static long nextval(Connection c, String seq) throws Exception {
        return Long.parseLong(value(c, "SELECT nextval('" + seq + "')"));
    }

    private static void exec(Connection c, String sql) throws Exception {
        try (Statement st = c.createStatement()) {
            st.executeUpdate(sql);
        }
    }

    private static long reg(Connection c, String name) throws Exception {
        long id = nextval(c, "S_ALL_REG");
        // The same name is written to IDC, HUN and ENG. The new id is returned for use as a unit
        // or name reference.
        exec(c, "INSERT INTO ALL_REG (ID,IDC,HUN,ENG,IV) VALUES (" + id + ",'" + name + "','" + name + "','" + name + "',1)");
        return id;
    }
}
