/*
 * Checks the controlling and data sheet server jobs end to end: each test sends a job key and a
 * Hashtable of parameters through WebApp.call and checks both the answered tables and the rows the
 * job left in the database. The controlling tests share one session from contr(), and the data
 * sheet tests take one from WebApp.session(). Test data is told apart by tag and, for the
 * controlling tests, by a year that only one test uses. Most checks compare rows() output, each
 * row flattened to pipe-joined values, so expected numbers are written without trailing zeros.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.WebApp.with;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.a_TableCellData;
import datastore.ds_field;
import datastore.ds_form;
import support.WebApp;
import utilities.QueryResponse;

/**
 * Controlling (contr_services): a report over outgoing invoices put in with JDBC, base data and
 * headcounts saved, read back, listed and reported. Data sheet forms (bl_ds_services): a form made
 * with its data tables, read back and listed; a data sheet saved on it, read back and listed.
 */
public class ControllingDataSheetJobsTest {

    /**
     * At most nine digits after "CDS", from the nanosecond clock. JUnit builds a new instance per
     * test method, so each test names its partners, forms and registry entries differently, and
     * lookups by name such as the one in form() find one row.
     */
    private final String tag = "CDS" + System.nanoTime() % 1000000000L;

    /**
     * Cached across every test of the class once contr() has logged in, so the static value
     * outlives the instances.
     */
    private static String contrSession;

    /** The controlling jobs write without a commit of their own while the shared session keeps the
     *  auto-commit mode the last job left (the data sheet jobs turn it off): they get a session of their own. */
    private static synchronized String contr() throws Exception {
        // The check and assignment run under the class lock, so the login happens once even if
        // tests call contr() concurrently. The session id is read from the login answer's
        // hashtable.
        if (contrSession == null) contrSession = (String) WebApp.login("admin", "admin").getHt().get("sessionid");
        return contrSession;
    }

    @Test
    public void reportListShowsTheReportsOfATabInUse() throws Exception {
        Hashtable p = new Hashtable();
        p.put("type", "1");
        // This test writes nothing, so the 13 rows and the values of row 3 come from report
        // definitions already in the database.
        DefaultTableModel dtm = (DefaultTableModel) call(contr(), "contr_gmut", p).getHt().get("dtm");
        assertEquals(13, dtm.getRowCount());
        assertEquals("Eredmény", dtm.getValueAt(3, dtm.findColumn("contr_report_name")).toString());
        assertEquals("Árbevétel cikkszámcsoportonként", dtm.getValueAt(3, dtm.findColumn("contr_report_tab")));
    }

    @Test
    public void partnerReportComparesTheTopPartnersInvoicesOfTwoMonths() throws Exception {
        String big = tag + " big", small = tag + " small";
        try (Connection c = WebApp.db()) {
            // Both partners are written over a direct JDBC connection before the job runs, so the
            // report reads them from the same database.
            long p1 = partner(c, big), p2 = partner(c, small);
            invoice(c, p1, "1951-03-05", "1000", 1);
            invoice(c, p1, "1951-03-20", "500", 1);
            // State 4 marks a cancelled invoice; its 9999 must not reach the March total of the
            // big partner.
            invoice(c, p1, "1951-03-21", "9999", 4);
            invoice(c, p2, "1951-03-10", "200", 1);
            invoice(c, p1, "1951-04-02", "1800", 1);
            invoice(c, p2, "1951-04-30", "100", 1);
        }
        // Base period March 1951, current period April 1951; the column names below are the two
        // periods as year.month.
        QueryResponse r = call(contr(), "contr_grep3", periods("1951", "3", "1951", "4"));
        assertEquals("the report's name (CONTR_MUT 3)", "Árbevétel kiemelt partnerenként", r.getHt().get("title"));
        DefaultTableModel dtm = (DefaultTableModel) r.getHt().get("table");
        assertEquals("1951.03", dtm.getColumnName(1));
        assertEquals("1951.04", dtm.getColumnName(2));
        assertEquals("Változás", dtm.getColumnName(3));
        assertEquals("the cancelled invoice (state 4) is left out", 3, dtm.getRowCount());
        // Big partner: March 1000+500 = 1500 (the 9999 left out), April 1800, change 300, and
        // 300/1500 gives 20.00%.
        row(dtm, 0, big, "1500", "1800", "300", "20.00%", "növekedés");
        // Small partner: 200 in March, 100 in April, change -100, which is -50.00% of 200.
        row(dtm, 1, small, "200", "100", "-100", "-50.00%", "csökkenés");
        // Totals: 1500+200 = 1700 and 1800+100 = 1900, change 200, and 200/1700 gives 11.76% after
        // rounding.
        row(dtm, 2, "Összesen", "1700", "1900", "200", "11.76%", "növekedés");
    }

    @Test
    public void baseDataIsSavedChangedListedAndReportedAsRatios() throws Exception {
        String sid = contr();
        // Id "-1" with an empty modification date makes a new row; the answer carries the new id
        // and its modification date as "md".
        QueryResponse march = call(sid, "contr_saa", baseData("1952", "3", "-1", "", "1000", "250"));
        QueryResponse april = call(sid, "contr_saa", baseData("1952", "4", "-1", "", "2000", "900"));
        String marchId = (String) march.getHt().get("id"), aprilId = (String) april.getHt().get("id");
        // Passing the April id with the md the first save answered updates that row, so the same
        // id comes back and material cost becomes 300.
        assertEquals(aprilId, call(sid, "contr_saa", baseData("1952", "4", aprilId, (String) april.getHt().get("md"), "2000", "300")).getHt().get("id"));
        // UZEMI_EREDMENY is null because baseData sends the text "NULL" for every field but
        // revenue and material cost.
        assertEquals("the April row changed in place, the rest left empty",
                List.of(marchId + "|3|1000|250|null|HUF|1", aprilId + "|4|2000|300|null|HUF|1"),
                rows("SELECT ID,M,ARBEVETEL,ANYAGKTG,UZEMI_EREDMENY,CUR,ID_U FROM CONTR_ALAPA WHERE IV=1 AND Y=1952 ORDER BY M"));

        // contr_gaa finds the row by year and month and answers its field values in "mitht", keyed
        // by the lower-case field names.
        Hashtable read = call(sid, "contr_gaa", with("year", "1952", "month", "3")).getHt();
        assertEquals(marchId, read.get("id"));
        assertEquals("250", ((Hashtable) read.get("mitht")).get("anyagktg"));
        DefaultTableModel l = (DefaultTableModel) call(sid, "contr_gaal", new Hashtable()).getHt().get("dtm");
        int i = find(l, aprilId);
        // Column 0 holds an a_TableCellData whose title is the currency and whose id is the row id
        // that find() matches.
        assertEquals("HUF", ((a_TableCellData) l.getValueAt(i, 0)).getTitle());
        assertEquals("300", String.valueOf(l.getValueAt(i, l.findColumn("contr_anyagktg"))));

        // Material ratio: 250/1000 = 25% in March and 300/2000 = 15% in April, a change of -10
        // points, and -10/25 gives -40.00%.
        DefaultTableModel dtm = (DefaultTableModel) call(sid, "contr_grep4", periods("1952", "3", "1952", "4")).getHt().get("table");
        assertEquals(3, dtm.getRowCount());
        row(dtm, 0, "Anyagköltség az árbevételhez (%)", "25%", "15%", "-10%", "-40.00%", "csökkenés");
        // Wage cost was sent as NULL, so both months show 0%, and an unchanged value shows an
        // empty direction cell.
        row(dtm, 1, "Bérköltség az árbevételhez (%)", "0%", "0%", "0%", "0.00%", "");
    }

    @Test
    public void headcountRatiosOfAMonthWithNoStaffAreZero() throws Exception {
        String sid = contr();
        // Pairs of month and headcount: March with no staff, April with 5, both with wage cost
        // 400.
        String[][] months = {{"3", "0"}, {"4", "5"}};
        for (String[] m : months) {
            Hashtable p = baseData("1954", m[0], "-1", "", "1000", "250");
            p.put("fogl_szam", m[1]);
            p.put("berktg", "400");
            call(sid, "contr_saa", p);
        }
        DefaultTableModel dtm = (DefaultTableModel) call(sid, "contr_grep6", periods("1954", "3", "1954", "4")).getHt().get("table");
        assertEquals(3, dtm.getRowCount());
        // All three ratio rows of March are 0, so dividing by a headcount of zero gives a zero
        // cell instead of a failed job.
        for (int i = 0; i < 3; i++) assertEquals("no staff in March", "0", String.valueOf(dtm.getValueAt(i, 1)));
        // April wages per head: 400 / 5 = 80.
        assertEquals("wages per head in April", "80", String.valueOf(dtm.getValueAt(1, 2)));
    }

    @Test
    public void savingBaseDataWithAStaleModificationDateIsRefused() throws Exception {
        String sid = contr();
        QueryResponse made = call(sid, "contr_saa", baseData("1955", "6", "-1", "", "1000", "250"));
        // Sent through WebApp.call directly, since the local call() would fail the test on the
        // refusal this test expects. The modification date does not match the stored one.
        QueryResponse stale = WebApp.call(sid, "contr_saa", baseData("1955", "6", (String) made.getHt().get("id"), "2000.01.01 00:00:00", "1000", "999"));
        assertFalse("a save that changed nothing answered success", stale.isSuccess());
        assertEquals("msg_dbop_failed", stale.getMsg());
        // The refused save left material cost at the 250 of the first save.
        assertEquals(List.of("250"), rows("SELECT ANYAGKTG FROM CONTR_ALAPA WHERE IV=1 AND Y=1955 AND M=6"));
    }

    @Test
    public void headcountsAreSavedReadBackListedAndReportedPerWorkType() throws Exception {
        String shift = tag + " shift", work = tag + " work";
        long mt, wt;
        try (Connection c = WebApp.db()) {
            // Java evaluates arguments left to right, so mt is assigned by reg() before the second
            // mt argument is read; ID and ID_REG get the same value.
            exec(c, "INSERT INTO CONTR_MUSZ_TY (ID,ID_REG,IV) VALUES (?,?,1)", mt = reg(c, shift), mt);
            exec(c, "INSERT INTO CONTR_WORK_TY (ID,ID_REG,IV) VALUES (?,?,1)", wt = reg(c, work), wt);
        }
        // Headcount values are keyed by shift type id and work type id joined with ";".
        String sid = contr(), key = mt + ";" + wt;
        // Three saves: March 4, then April 6, then April 7, which must replace the April 6.
        for (String[] v : new String[][] {{"3", "4"}, {"4", "6"}, {"4", "7"}}) {
            call(sid, "contr_swd", with("year", "1953", "month", v[0], "mitht", with(key, v[1]), "currency", "HUF", "id_currency", "1"));
        }
        assertEquals("the second save of April changes its row", List.of("3|4|HUF|1", "4|7|HUF|1"),
                rows("SELECT M,VAL,CUR,ID_U FROM CONTR_FOGL_DATA WHERE IV=1 AND ID_MT=" + mt + " AND ID_WT=" + wt + " ORDER BY M"));
        assertEquals("7", ((Hashtable) call(sid, "contr_gwd", with("year", "1953", "month", "4")).getHt().get("mitht")).get(key));

        DefaultTableModel l = (DefaultTableModel) call(sid, "contr_gwdl", new Hashtable()).getHt().get("dtm");
        // For each month the listing row found by its CONTR_FOGL_DATA id is titled with both
        // registry names joined by " - ".
        for (String m : new String[] {"3", "4"}) assertEquals(shift + " - " + work, ((a_TableCellData) l.getValueAt(find(l,
                rows("SELECT ID FROM CONTR_FOGL_DATA WHERE IV=1 AND M=" + m + " AND ID_MT=" + mt).get(0)), 0)).getTitle());

        DefaultTableModel dtm = (DefaultTableModel) call(sid, "contr_grep13", periods("1953", "3", "1953", "4")).getHt().get("table");
        int r = 0;
        while (!work.equals(((a_TableCellData) dtm.getValueAt(r, 0)).getTitle())) r++;
        // 4 in March, 7 in April, change 3, and 3/4 gives 75.00%.
        row(dtm, r, work, "4", "7", "3", "75.00%", "növekedés");
    }

    @Test
    public void formIsMadeWithItsDataTablesReadBackAndListed() throws Exception {
        String sid = WebApp.session(), form = tag + "_form";
        long id = form(sid, form);
        // The data tables are named by the form id. The information_schema checks use lower case
        // because PostgreSQL folds unquoted names.
        String t = "DS_TABLE" + id, lt = t.toLowerCase();
        // ABR is the abbreviation form() set from the upper-cased name.
        assertEquals(List.of(t + "|" + form.toUpperCase() + "|" + tag + " category|1"),
                rows("SELECT F.TN,F.ABR,C.N,F.ID_U FROM DS_F F JOIN DS_CAT C ON C.ID=F.ID_CAT WHERE F.IV=1 AND F.ID=" + id));
        // Fields of reg1 go to the main table and fld_qty of the dynamic reg2 to its _CH1 table;
        // columns are numbered COL_1 to COL_4 in field order across both tables.
        assertEquals("each field in the table of its region",
                List.of("fld_name|" + t + "|COL_1", "fld_amount|" + t + "|COL_2", "fld_day|" + t + "|COL_3", "fld_qty|" + t + "_CH1|COL_4"),
                rows("SELECT N,TN,CN FROM DS_FLD WHERE IV=1 AND ID_FRM=" + id + " ORDER BY ID"));
        assertEquals(List.of(t + "_CH1|reg2"), rows("SELECT TN,FID_REGIO FROM DS_FCH WHERE IV=1 AND ID_FRM=" + id));
        assertEquals(List.of("fld_name"), rows("SELECT N_FLD FROM DS_MF WHERE IV=1 AND ID_FRM=" + id));
        // Field types map to column types (normal to character varying, number to numeric, date to
        // timestamp, integer to bigint), and each data table has a _log table with the same
        // columns.
        assertEquals(List.of(lt + "|col_1|character varying", lt + "|col_2|numeric", lt + "|col_3|timestamp without time zone",
                lt + "_ch1|col_4|bigint", lt + "_ch1_log|col_4|bigint", lt + "_log|col_1|character varying", lt + "_log|col_2|numeric",
                lt + "_log|col_3|timestamp without time zone"),
                rows("SELECT table_name,column_name,data_type FROM information_schema.columns WHERE column_name LIKE 'col%'"
                        + " AND table_name LIKE '" + lt + "%' ORDER BY table_name,ordinal_position"));
        // One sequence per data table; the _log tables get none.
        assertEquals(List.of("s_" + lt, "s_" + lt + "_ch1"),
                rows("SELECT sequence_name FROM information_schema.sequences WHERE sequence_name LIKE 's_" + lt + "%' ORDER BY 1"));

        QueryResponse read = call(sid, "get_ds_form", with("id", String.valueOf(id)));
        assertEquals("<html>guide</html>", read.getHt().get("guide_html"));
        Hashtable bev = (Hashtable) read.getHt().get("bev_ht");
        assertEquals(2, ((DefaultTableModel) bev.get("dtm")).getRowCount());
        // The attribute map was sent under the Long key 1 with a String array; it is read back
        // under the String key "1" with the list joined by commas.
        assertEquals("a,b", ((Hashtable) ((Hashtable) bev.get("ht")).get("1")).get("list"));
        assertEquals("Sheet " + tag, ((Hashtable) bev.get("labelht")).get(form));

        DefaultTableModel dtm = (DefaultTableModel) call(sid, "get_ds_formlist", new Hashtable()).getHt().get("dtm");
        int i = find(dtm, String.valueOf(id));
        assertEquals("Sheet " + tag, ((a_TableCellData) dtm.getValueAt(i, 0)).getTitle());
        assertEquals(tag + " category", dtm.getValueAt(i, dtm.findColumn("cat_frm_cat_title")));
    }

    @Test
    public void formWithoutDynamicRegionsIsDropped() throws Exception {
        String sid = WebApp.session(), form = tag + "_plain";
        // The non-dynamic form puts fld_qty in no table of its own, so no DS_FCH row is made.
        long id = form(sid, form, false);
        assertEquals(List.of(), rows("SELECT TN FROM DS_FCH WHERE ID_FRM=" + id));
        // After ds_dft the form row, its fields and both the data table and its _log table are
        // gone.
        call(sid, "ds_dft", with("id", String.valueOf(id)));
        assertEquals(List.of(), rows("SELECT ID FROM DS_F WHERE ID=" + id));
        assertEquals(List.of(), rows("SELECT N FROM DS_FLD WHERE ID_FRM=" + id));
        assertEquals(List.of(), rows("SELECT table_name FROM information_schema.tables WHERE table_name IN ('ds_table" + id + "','ds_table" + id + "_log')"));
    }

    @Test
    public void dataSheetIsSavedReadBackAndListed() throws Exception {
        String sid = WebApp.session(), form = tag + "_sheet";
        long id = form(sid, form);
        // Two rows of the dynamic region, each a map of field name to value.
        Vector dyn = new Vector(List.of(with("fld_qty", "3"), with("fld_qty", "4")));
        // The values are grouped by region: "main" for the plain fields and the region id for the
        // dynamic rows. Dates go in as year.month.day with dots.
        Hashtable values = with("main", with("fld_name", "first's name", "fld_amount", "12.5", "fld_day", "1954.05.06"), "reg2", dyn);
        QueryResponse saved = call(sid, "ds_savenewdsdata",
                with("id_form", String.valueOf(id), "values_ht", values, "note", "saved", "ready", "0", "org_id", "0"));
        String dsid = (String) saved.getHt().get("newid"), dssn = (String) saved.getHt().get("dssn");
        // The serial number is the form abbreviation, four digits and /1 for the first sheet of
        // this form.
        assertTrue(dssn, dssn.matches(form.toUpperCase() + "/\\d{4}/1"));
        // The apostrophe in the name is stored as sent; the amount is cast to float so it compares
        // as 12.5.
        assertEquals(List.of(dssn + "|first's name|12.5|1954-05-06|0|0|1|1|saved"),
                rows("SELECT SN,COL_1,CAST(COL_2 AS float),to_char(COL_3,'YYYY-MM-DD'),ID_DEP,ST,LOGNUMBER,ID_U,CMT FROM DS_TABLE" + id + " WHERE ID=" + dsid));
        // DYN numbers the dynamic rows 1 and 2 in the order of the Vector.
        assertEquals(List.of("1|3", "2|4"), rows("SELECT DYN,COL_4 FROM DS_TABLE" + id + "_CH1 WHERE ID_M=" + dsid + " ORDER BY DYN"));
        assertEquals(List.of(dssn + "|0|1"), rows("SELECT DSSN,ID_ORG,LN FROM DS_DSH WHERE IV=1 AND ID_DS=" + dsid + " AND ID_FRM=" + id));

        QueryResponse read = call(sid, "ds_getdsdata", with("id_form", String.valueOf(id), "dsid", dsid));
        assertEquals(dssn, read.getHt().get("dssn"));
        Hashtable back = (Hashtable) read.getHt().get("values_ht"), main = (Hashtable) back.get("main");
        assertEquals("first's name", main.get("fld_name"));
        // Compared by value, since the read-back amount may carry a different scale, such as
        // 12.50.
        assertEquals(0, new BigDecimal("12.5").compareTo(new BigDecimal((String) main.get("fld_amount"))));
        assertEquals("1954.05.06", main.get("fld_day"));
        // Vector equality is element by element in order, so the rows must come back as equal maps
        // in the order sent.
        assertEquals(dyn, back.get("reg2"));

        DefaultTableModel dtm = (DefaultTableModel) call(sid, "ds_getedlist", new Hashtable()).getHt().get("dtm");
        int i = -1;
        // Keeps the last row with the serial number; the assertion below only needs one.
        for (int k = 0; k < dtm.getRowCount(); k++) if (dssn.equals(dtm.getValueAt(k, dtm.findColumn("dsform_frm_serialnumber")))) i = k;
        assertTrue("data sheet not listed", i >= 0);
        assertEquals(dsid, ((a_TableCellData) dtm.getValueAt(i, 0)).getId());
        assertEquals("Sheet " + tag, dtm.getValueAt(i, dtm.findColumn("dsform_frm_formname")));
        // Column i1 shows the value of the field marked as main field (fld_name).
        assertEquals("the main field", "first's name", dtm.getValueAt(i, dtm.findColumn("i1")));
        assertEquals("Szervezet", dtm.getValueAt(i, dtm.findColumn("orgo_frm_name")));
    }

    @Test
    public void dataSheetNotLockedIsSavedAgainInPlace() throws Exception {
        String sid = WebApp.session(), form = tag + "_resave";
        long id = form(sid, form);
        Hashtable values = with("main", with("fld_name", "first", "fld_amount", "1", "fld_day", "1954.05.06"), "reg2", new Vector(List.of(with("fld_qty", "3"))));
        QueryResponse saved = call(sid, "ds_savenewdsdata",
                with("id_form", String.valueOf(id), "values_ht", values, "note", "saved", "ready", "0", "org_id", "0"));
        String dsid = (String) saved.getHt().get("newid"), dssn = (String) saved.getHt().get("dssn");
        // A freshly saved sheet has no LU value; the resave below is expected to work on it in
        // place.
        assertEquals(List.of("null"), rows("SELECT LU FROM DS_TABLE" + id + " WHERE ID=" + dsid));

        values = with("main", with("fld_name", "second", "fld_amount", "2", "fld_day", "1954.05.07"), "reg2", new Vector(List.of(with("fld_qty", "4"))));
        call(sid, "ds_savedsdata", with("dsid", dsid, "dssn", dssn, "id_form", String.valueOf(id), "values_ht", values, "note", "changed",
                "ready", "0", "org_id", "0"));
        // The row keeps its serial number while name and note change and LOGNUMBER goes from 1 to
        // 2.
        assertEquals(List.of(dssn + "|second|changed|2"), rows("SELECT SN,COL_1,CMT,LOGNUMBER FROM DS_TABLE" + id + " WHERE SN='" + dssn + "'"));
        // The resave replaced the dynamic row 3 with 4 instead of adding a second row.
        assertEquals(List.of("1|4"), rows("SELECT DYN,COL_4 FROM DS_TABLE" + id + "_CH1"));
    }

    /** Makes a category and on it a form as the form designer sends it; answers the form id. */
    private long form(String sid, String name) throws Exception {
        // The plain overload always builds the form with reg2 as a dynamic region.
        return form(sid, name, true);
    }

    /** The same form, its field fld_qty in a dynamic region (a table of its own) or not. */
    private long form(String sid, String name, boolean dynamic) throws Exception {
        // A fresh category per form; its id comes back as "newid" and becomes the form's category.
        String catId = (String) call(sid, "new_ds_category", with("name", tag + " category", "note", "")).getHt().get("newid");
        ds_form f = new ds_form();
        f.db_fid_xml = "frm1";
        f.db_name = name;
        f.db_id_category = catId;
        // Version and next serial number both start at "1".
        f.db_version = f.db_next_serialnumber = "1";
        f.db_abbreviation = name.toUpperCase();
        // Only the regions named in dynregions_ht get a table of their own.
        f.dynregions_ht = dynamic ? with("reg2", "1") : new Hashtable();
        // Only fld_name has main field index "1"; the other fields pass "0".
        Vector fields = new Vector(List.of(field(name, "fld_name", "reg1", "normal", "1"), field(name, "fld_amount", "reg1", "number", "0"),
                field(name, "fld_day", "reg1", "date", "0"), field(name, "fld_qty", "reg2", "integer", "0")));
        // The element tree: element 1 is a page under root 0, element 2 a region under element 1.
        DefaultTableModel model = new DefaultTableModel(new Object[][] {{"0", "1", "page"}, {"1", "2", "regio"}}, new Object[] {"id_parent", "id_elem", "type"});
        Hashtable attribs = new Hashtable();
        attribs.put(Long.valueOf(1), with("id", "page1", "list", new String[] {"a", "b"}));
        // The expressions model is empty, with only its three column names.
        call(sid, "new_ds_form", with("fn_bev", "form.xml", "fn_guide", "guide.html", "bev_xml", "<form id='frm1'/>",
                "guide_html", "<html>guide</html>", "id_cat", catId, "note", "form note", "bev_ht", with("dtm", model, "ht", attribs),
                "labelht", with(name, "Sheet " + tag, "fld_name", "Name", "fld_qty", "Quantity"), "mainfields", new Vector(List.of("fld_name")),
                "datafields", fields, "expressions", new DefaultTableModel(new Object[] {"fid", "exp", "calc_type"}, 0), "form", f, "formlang", "HUN"));
        // The form id is not read from the answer but looked up by name, which tag keeps unique;
        // exactly one row must match.
        List<String> ids = rows("SELECT ID FROM DS_F WHERE IV=1 AND N='" + name + "'");
        assertEquals(1, ids.size());
        return Long.parseLong(ids.get(0));
    }

    private static ds_field field(String form, String name, String regio, String type, String mainIndex) {
        ds_field f = new ds_field();
        f.db_name = name;
        f.db_name_form = form;
        f.db_fid_regio_xml = regio;
        f.db_fid_page_xml = "page1";
        f.db_type = type;
        f.db_mainfield_index = mainIndex;
        // Left empty: the DS_FLD assertions show the table and column names are filled in when the
        // form is saved.
        f.db_tablename = f.db_colname = f.db_defaultval = "";
        return f;
    }

    /** The base data form as the client sends it: revenue and material cost, the rest left empty. */
    private static Hashtable baseData(String y, String m, String id, String md, String revenue, String material) {
        // Id "-1" and an empty md ask for a new row, as in the first save of each month.
        Hashtable p = with("year", y, "month", m, "id", id, "md", md, "arbevetel", revenue, "anyagktg", material, "currency", "HUF", "id_currency", "1");
        // Numeric fields sent as the text "NULL" end up as SQL NULL, as the null UZEMI_EREDMENY in
        // the base data test shows.
        for (String k : new String[] {"uzemi_eredmeny", "berktg", "adozott_eredmeny", "ecs", "elabe", "kozvszolg", "seeae", "stkav",
                "anyagjraf", "fogl_szam", "sajat_toke", "penztar", "bankszlak", "fhszpe", "forrasok", "kov", "kot", "rlkot", "forgoe",
                "keszlet", "n1", "n2", "n3", "n4", "n5", "n6", "n7", "n8", "n9"})
            p.put(k, "NULL");
        // Text fields and the note are sent as empty strings instead of "NULL".
        for (String k : new String[] {"d1", "d2", "d3", "d4", "d5", "t1", "t2", "t3", "t4", "t5", "note"}) p.put(k, "");
        return p;
    }

    private static Hashtable periods(String by, String bm, String cy, String cm) {
        return with("baseperiod1_year", by, "baseperiod1_month", bm, "currentperiod1_year", cy, "currentperiod1_month", cm);
    }

    /** A report row: its title, then the base, current, change, change % and direction cells. */
    private static void row(DefaultTableModel dtm, int i, String title, String... v) {
        // Column 0 holds an a_TableCellData whose title names the row.
        assertEquals(title, ((a_TableCellData) dtm.getValueAt(i, 0)).getTitle());
        // Each expected value is compared with String.valueOf of the cell, so a null cell would
        // have to be written as "null".
        for (int k = 0; k < v.length; k++) assertEquals(title + " col " + (k + 1), v[k], String.valueOf(dtm.getValueAt(i, k + 1)));
    }

    /** The only row whose first cell has the id. */
    private static int find(DefaultTableModel dtm, String id) {
        int row = -1;
        for (int i = 0; i < dtm.getRowCount(); i++)
            if (id.equals(((a_TableCellData) dtm.getValueAt(i, 0)).getId())) {
                assertEquals("listed once: " + id, -1, row);
                row = i;
            }
        assertTrue("not listed: " + id, row >= 0);
        return row;
    }

    /** Runs the job through CommServlet as the client does and checks that it succeeded. */
    private static QueryResponse call(String sid, String key, Hashtable p) throws Exception {
        QueryResponse r = WebApp.call(sid, key, p);
        // The assertion message carries the job key and the response text.
        assertTrue(key + ": " + r, r.isSuccess());
        return r;
    }


    // ---- data ----

    /** The rows of the query, the values of a row joined by |. */
    private static List<String> rows(String sql) throws Exception {
        List<String> out = new ArrayList<>();
        // Each call opens its own connection, so it sees whatever the jobs have made visible.
        try (Connection c = WebApp.db(); ResultSet rs = c.createStatement().executeQuery(sql)) {
            while (rs.next()) {
                StringBuilder b = new StringBuilder();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    Object o = rs.getObject(i);
                    // StringBuilder.append writes a null value as "null". BigDecimal is stripped
                    // and printed plain, so 1000.00 gives "1000" rather than "1E+3", and 12.50
                    // gives "12.5".
                    b.append(i > 1 ? "|" : "").append(o instanceof BigDecimal ? ((BigDecimal) o).stripTrailingZeros().toPlainString() : o);
                }
                out.add(b.toString());
            }
        }
        return out;
    }

    private static void exec(Connection c, String sql, Object... args) throws Exception {
        try (PreparedStatement st = c.prepareStatement(sql)) {
            // JDBC parameters are numbered from 1, so args[i] binds to parameter i+1.
            for (int i = 0; i < args.length; i++) st.setObject(i + 1, args[i]);
            st.executeUpdate();
        }
    }

    private static long nextval(Connection c, String seq) throws Exception {
        // The sequence name is put into the SQL text, and one call draws one value.
        try (ResultSet rs = c.createStatement().executeQuery("SELECT nextval('" + seq + "')")) {
            rs.next();
            return rs.getLong(1);
        }
    }

    private static long reg(Connection c, String name) throws Exception {
        // The registry entry has the name as its code and as both language texts, so a title shows
        // the name in either language.
        long id = nextval(c, "S_ALL_REG");
        exec(c, "INSERT INTO ALL_REG (ID,IDC,HUN,ENG,IV) VALUES (?,?,?,?,1)", id, name, name, name);
        return id;
    }

    private static long partner(Connection c, String name) throws Exception {
        long id = nextval(c, "S_STK_P");
        // The partner's SID is its own id, and SN is the lower-cased name.
        exec(c, "INSERT INTO STK_P (ID,SID,N,SN,IV) VALUES (?,?,?,?,1)", id, id, name, name.toLowerCase());
        return id;
    }

    /** An outgoing invoice head of the partner: its day, net value in HUF and state (4 cancelled). */
    private static void invoice(Connection c, long partner, String day, String net, int state) throws Exception {
        // The net value goes into both S_NE and VALN_CUR in HUF. The day text is cast to a
        // timestamp, and the id comes from S_UMA_SSKF inside the statement.
        exec(c, "INSERT INTO UMA_SSKF (ID,ID_SZ,ST,VP_SID,D_T,S_NE,VALN_CUR,CL,CB) VALUES (nextval('S_UMA_SSKF'),1,?,?,CAST(? AS timestamp),?,?,'HUF','HUF')",
                state, partner, day, new BigDecimal(net), new BigDecimal(net));
    }
}
