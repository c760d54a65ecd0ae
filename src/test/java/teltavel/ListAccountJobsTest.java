/*
 * Runs the account, list, organisation and report function keys through WebApp.call with a
 * session, and checks each result twice: once through the returned table models, and once by
 * reading the tables directly. Each test builds its own rows. The field u is a per-instance stamp
 * placed in names and numbers, so rows left by other tests can be told apart by title. The helpers
 * build on each other: bill() inserts an incoming bill straight into the tables, and billWithCosts
 * books it through acc_cost_new on a fresh book number and job number from bookNumber and
 * jobNumber. list asks for one level of a drill-down list. Every response passes through ok, which
 * fails the test with the call's status and messages.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.WebApp.exec;
import static support.WebApp.value;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.a_TableCellData;
import datastore.stk_booknumber_xml;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The jobs of bl_account_services (book / job numbers, cost rows of an incoming bill), the
 * cost break list of bl_list_services2, the customer order list of bl_list_services, the
 * organisation tree of bl_org_services and the debit report of jelentes_services, run through
 * their function keys as the desktop client runs them.
 */
public class ListAccountJobsTest {

    /**
     * Eight-digit stamp: nanoTime/1000 gives microseconds, % 90000000 keeps the value below
     * 90000000, and adding 10000000 keeps it at eight digits. For example, 123456789012 µs gives
     * 56789012 + 10000000 = 66789012. JUnit makes a new instance for each test method, so each
     * test has its own value, and bill() also parses it as a number.
     */
    private final String u = String.valueOf(10000000 + System.nanoTime() / 1000 % 90000000);


    @Test
    public void bookNumberIsMadeInANewGroupAndListedUnderIt() throws Exception {
        String sid = WebApp.session();
        String[] gid = bookNumber(sid);
        String g = gid[0], id = gid[1];
        try (Connection c = WebApp.db()) {
            // a new book number: SID = ID, in the group, the group's position code and one more, type 9 (no connection)
            assertEquals(id + "|" + g + "|" + g + "|9|" + u + "1|konyv|53|BN " + u + "|true", value(c,
                "SELECT B.SID||'|'||B.SID_G||'|'||B.ID_G||'|'||B.TY||'|'||B.NR||'|'||B.CMT||'|'||R.ID_DIC||'|'||R.HUN||'|'||(B.IDC=G.IDC||'0')"
                + " FROM ACC_BN B JOIN ALL_REG R ON R.ID=B.ID_REG JOIN ACC_BNG G ON G.ID=B.ID_G WHERE B.ID=? AND B.IV=1", Long.valueOf(id)));
        }
        // The group is new, so listing under it must give exactly the one book number just made.
        DefaultTableModel dtm = dtm(WebApp.call(sid, "acc_getlistbn", pars("groupid", g)));
        assertEquals(1, dtm.getRowCount());
        a_TableCellData row = (a_TableCellData) dtm.getValueAt(0, 0);
        assertEquals(id, row.getId());
        // A book number's title is its number, a space, then its name, e.g. u+"1" followed by "BN
        // "+u.
        assertEquals(u + "1 BN " + u, row.getTitle());
        assertEquals("konyv", dtm.getValueAt(0, dtm.findColumn("msg_note_hdr")));
    }

    @Test
    public void bookNumberFileIsImportedAlsoWhereARecordHasNoNote() throws Exception {
        String sid = WebApp.session();
        // a group with a note and a book number (type A: 9) in it without one
        stk_booknumber_xml g = new stk_booknumber_xml(), b = new stk_booknumber_xml();
        // The queries below read these positions back: the first argument as NR, the second as the
        // name in ALL_REG, the eighth as CMT and the last as the record kind.
        g.setValue("5", "BNG " + u, null, null, null, null, null, "csoport", "G");
        b.setValue("51", "BN " + u, null, null, null, null, null, null, "A");
        Hashtable p = pars("doclang", "hun");
        // The group record comes before the book number in the Vector; the check below expects the
        // book number to end up under this group, joined by SID_G.
        p.put("v_bn", new Vector(java.util.Arrays.asList(g, b)));
        ok(WebApp.call(sid, "acc_sbnxml", p));
        try (Connection c = WebApp.db()) {
            assertEquals("5|csoport|BNG " + u, value(c, "SELECT G.NR||'|'||G.CMT||'|'||R.HUN FROM ACC_BNG G JOIN ALL_REG R ON R.ID=G.ID_REG WHERE G.NR='5' AND G.IV=1"));
            // the book number keeps an empty note of its own, not the group's
            assertEquals("51||9|BN " + u, value(c, "SELECT B.NR||'|'||B.CMT||'|'||B.TY||'|'||R.HUN FROM ACC_BN B JOIN ALL_REG R ON R.ID=B.ID_REG"
                + " JOIN ACC_BNG G ON G.SID=B.SID_G WHERE B.NR='51' AND B.IV=1 AND G.NR='5' AND G.IV=1"));
        }
    }

    @Test
    public void jobNumberOfAPartnerIsMadeInANewGroupAndListedWithThePartner() throws Exception {
        String sid = WebApp.session();
        try (Connection c = WebApp.db()) {
            long p = partner(c, "JN Partner " + u);
            String[] gid = jobNumber(sid, String.valueOf(p), "0");
            String g = gid[0], id = gid[1];
            // ID_CN must hold the partner passed as connection, and TY the type "0" given to
            // jobNumber.
            assertEquals(id + "|" + g + "|0|" + p + "|52", value(c, "SELECT J.SID||'|'||J.SID_G||'|'||J.TY||'|'||J.ID_CN||'|'||R.ID_DIC"
                + " FROM ACC_JN J JOIN ALL_REG R ON R.ID=J.ID_REG WHERE J.ID=? AND J.IV=1", Long.valueOf(id)));
            DefaultTableModel dtm = dtm(WebApp.call(sid, "acc_getlistjn", pars("groupid", g)));
            assertEquals(1, dtm.getRowCount());
            // A job number's title is the name followed by the number in brackets, the reverse of
            // a book number's "number name".
            assertEquals("JN " + u + " (J" + u + "1)", ((a_TableCellData) dtm.getValueAt(0, 0)).getTitle());
            // The connected partner's name is shown in the account_frm_connect column.
            assertEquals("JN Partner " + u, dtm.getValueAt(0, dtm.findColumn("account_frm_connect")));
        }
    }

    @Test
    public void costOfABillIsBookedPerItemOnTheBookAndJobNumberAndShownInTheCostTree() throws Exception {
        String sid = WebApp.session();
        Bill b = billWithCosts(sid);
        try (Connection c = WebApp.db()) {
            // The bill has two items, 1000 and 500, so booking must make 2 cost rows summing to
            // 1500 in both S_NV and C_NE. NR_BHIN must be the year/BSZ/u number built by bill().
            // b.bn serves as SID_BN because a new book number's SID equals its ID.
            assertEquals("2|1500|1500|HUF|" + b.nrIn + "|" + b.partner, value(c,
                "SELECT COUNT(*)||'|'||ROUND(SUM(S_NV))||'|'||ROUND(SUM(C_NE))||'|'||MIN(CUR)||'|'||MIN(NR_BHIN)||'|'||MIN(SID_P)"
                + " FROM ACC_CST WHERE ID_BH=? AND SID_BN=? AND IV=1", b.id, Long.valueOf(b.bn)));
            // Each cost row gets a job number part, so the parts also number 2 and their JN_NV
            // sums to 1500.
            assertEquals("2|1500", value(c, "SELECT COUNT(*)||'|'||ROUND(SUM(J.JN_NV)) FROM ACC_CJN J JOIN ACC_CST A ON A.ID=J.ID_CST"
                + " WHERE A.ID_BH=? AND J.SID_JN=? AND J.IV=1", b.id, Long.valueOf(b.jn)));
        }
        // This key answers with tt_dtm and cur_dtm rather than dtm, so the dtm() helper is not
        // used here.
        QueryResponse r = ok(WebApp.call(sid, "acc_getcosttree", pars("id_billhead", String.valueOf(b.id))));
        DefaultTableModel tree = (DefaultTableModel) r.getHt().get("tt_dtm");
        assertNotNull(msg(r), tree);
        int idc = tree.findColumn("id"), pidc = tree.findColumn("pid"), tagc = tree.findColumn("tags");
        int jobRows = 0;
        for (int i = 0; i < tree.getRowCount(); i++) {
            Vector tags = (Vector) tree.getValueAt(i, tagc);
            // The root row "0top" carries the bill total, 1000 + 500 = 1500, in tag 2.
            if ("0top".equals(tree.getValueAt(i, idc))) assertAmount("1500", tags.get(2));
            // Rows whose id starts with J are job number parts. Each must hang under an A row,
            // with the book number title in tag 3 and the job number title in tag 5.
            if (String.valueOf(tree.getValueAt(i, idc)).startsWith("J")) {
                jobRows++;
                assertTrue(String.valueOf(tree.getValueAt(i, pidc)).startsWith("A"));
                assertEquals(u + "1 BN " + u, tags.get(3));
                assertEquals("JN " + u + " (J" + u + "1)", tags.get(5));
            }
        }
        // One job number row per bill item, so two.
        assertEquals(2, jobRows);
        assertEquals(2, ((DefaultTableModel) r.getHt().get("cur_dtm")).getRowCount());
    }

    @Test
    public void costOfABillBookedAgainReplacesItsJobNumberParts() throws Exception {
        String sid = WebApp.session();
        Bill b = billWithCosts(sid);
        // The same parameters are sent again, now marked as a modification.
        b.cost.put("ismod", Boolean.TRUE);
        ok(WebApp.call(sid, "acc_cost_new", b.cost));
        try (Connection c = WebApp.db()) {
            // Re-booking replaces rows instead of adding to them: the counts stay at 2 and 1500
            // rather than 4 and 3000.
            assertEquals("2|1500", value(c, "SELECT COUNT(*)||'|'||ROUND(SUM(C_NE)) FROM ACC_CST WHERE ID_BH=? AND IV=1", b.id));
            // the job number parts of the cost rows booked before go with them
            assertEquals("2|1500", value(c, "SELECT COUNT(*)||'|'||ROUND(SUM(J.JN_NV)) FROM ACC_CJN J JOIN ACC_CST A ON A.ID=J.ID_CST"
                + " WHERE A.ID_BH=? AND J.IV=1", b.id));
        }
    }

    @Test
    public void costBreakListGoesFromTheBookNumberToThePartnerAndToTheMattersOfACodeClass() throws Exception {
        String sid = WebApp.session();
        Bill b = billWithCosts(sid);
        // A one-day window, from today to today, in the DF format read by bill().
        String range = b.day + ";" + b.day;
        DefaultTableModel top = list(sid, "lst_cbl", "1;1", range);
        int row = row(top, u + "1 BN " + u);
        String id = ((a_TableCellData) top.getValueAt(row, 0)).getId();
        // A row id is "level#path". Here the path is the range, the currency and the book number,
        // and the next level is asked for with that path.
        assertTrue(id, id.startsWith("1;") && id.endsWith("#" + range + ";HUF;" + b.bn));
        assertAmount("1500", top.getValueAt(row, top.findColumn("umassbf_accountbn")));

        // The partner level takes the book number row's path, and its row ids add the partner's id
        // to that path.
        DefaultTableModel partners = list(sid, "lst_cbl", "12;1", range + ";HUF;" + b.bn);
        row = row(partners, "Cost Partner " + u);
        id = ((a_TableCellData) partners.getValueAt(row, 0)).getId();
        assertTrue(id, id.startsWith("12;") && id.endsWith("#" + range + ";HUF;" + b.bn + ";" + b.partner));
        assertAmount("1500", partners.getValueAt(row, partners.findColumn("umassbf_accountbn")));

        // by matter code class (first character of the matter code), then the matters of the class
        DefaultTableModel classes = list(sid, "lst_cbl", "1D;1", range + ";HUF;" + b.bn);
        assertEquals(1, classes.getRowCount());
        id = ((a_TableCellData) classes.getValueAt(0, 0)).getId();
        assertTrue(id, id.endsWith("#" + range + ";HUF;" + b.bn + ";C"));
        assertAmount("1500", classes.getValueAt(0, classes.findColumn("umassbf_accountbn")));
        try (Connection c = WebApp.db()) {
            // the matter version (AT_TID) the level reads is written by no job (reported)
            exec(c, "UPDATE ACC_CST SET AT_TID=SID_M WHERE ID_BH=?", b.id);
        }
        // The matters level takes everything after '#' in the class row's id, i.e. range;HUF;bn;C.
        DefaultTableModel matters = list(sid, "lst_cbl", "1D3;1", id.substring(id.indexOf('#') + 1));
        assertAmount("1500", matters.getValueAt(row(matters, "Cost matter " + u), matters.findColumn("umasskf_frm_sskf_s_ne")));
    }

    @Test
    public void orderListGoesFromTheCurrencyToTheCountyToItsMatters() throws Exception {
        String sid = WebApp.session();
        String day, huf;
        try (Connection c = WebApp.db()) {
            // The date is formatted by the DF pattern of the hun row of ALL_L, the same way bill()
            // forms b.day.
            day = value(c, "SELECT to_char(now(),DF) FROM ALL_L WHERE NI='hun' AND IV=1");
            // The lowest ALL_REG id coded HUF in the penznemkod dictionary. It is the currency the
            // order is tied to, and it is the id expected in the top row's path.
            huf = value(c, "SELECT MIN(R.ID) FROM ALL_REG R JOIN ALL_DIC D ON D.ID=R.ID_DIC WHERE D.IDC='penznemkod' AND R.IDC='HUF'");
            long p = partner(c, "Order Partner " + u);
            // The county name goes in the M field of the partner's address row; the county level
            // below lists the order under that name.
            exec(c, "UPDATE STK_P_AD SET M=? WHERE SID_E=?", "County " + u, p);
            long ad = Long.parseLong(value(c, "SELECT ID FROM STK_P_AD WHERE SID_E=?", p));
            long m = matter(c, "Order matter " + u);
            long oh = Long.parseLong(value(c, "SELECT nextval('S_ORD_OHC')"));
            // an order in status 2 of today, 3 x 100 + 27% VAT, in HUF by its condition row
            exec(c, "INSERT INTO ORD_OHC (ID,NR_Y,NR_C,NR,SID_PO,ID_PO,ID_AO,DOR,DB,DE,ST,S_NE,S_AF,S_BR,IV)"
                + " VALUES (?,2024,'R',?,?,?,?,now(),now(),now(),'2',300,81,381,1)", oh, u, p, p, ad);
            exec(c, "INSERT INTO ORD_CNDO (ID,ID_REF,ID_PCUR,IV) VALUES (nextval('S_ORD_CNDO'),?,?,1)", oh, Long.valueOf(huf));
            exec(c, "INSERT INTO ORD_OIC (ID,ID_OH,SID_M,ID_M,NETO,PR,VALN,VALT,VALB,TAXR,ST,IV) VALUES (nextval('S_ORD_OIC'),?,?,?,3,100,300,81,381,27,'2',1)",
                oh, m, m);
        }
        String range = day + ";" + day;
        // The third part of the level, 2, matches the order's status '2'.
        DefaultTableModel top = list(sid, "lst_orderinl", "1;1;2", range);
        int row = row(top, "HUF");
        assertEquals("1;1;2#" + range + ";" + huf, ((a_TableCellData) top.getValueAt(row, 0)).getId());

        // Each level adds the id or name of the row opened to the path: here the currency id, then
        // the county name for the matters.
        DefaultTableModel counties = list(sid, "lst_orderinl", "1C;1;2", range + ";" + huf);
        row = row(counties, "County " + u);
        assertAmount("381", counties.getValueAt(row, counties.findColumn("order_frm_s_br")));

        DefaultTableModel matters = list(sid, "lst_orderinl", "1C3;1;2", range + ";" + huf + ";County " + u);
        row = row(matters, "Order matter " + u);
        assertAmount("3", matters.getValueAt(row, matters.findColumn("orditem_frm_men")));
        assertAmount("300", matters.getValueAt(row, matters.findColumn("order_frm_s_ne")));
    }

    @Test
    public void newUnitHangsInTheOrganisationTreeUnderTheRoot() throws Exception {
        String sid = WebApp.session();
        // comboid "0" places the new unit at the root.
        String id = newid(WebApp.call(sid, "org_new_org", pars("comboid", "0", "name", "Unit " + u, "note", "egyseg", "icon", "folder")));
        try (Connection c = WebApp.db()) {
            assertEquals("0|Unit " + u + "|1|egyseg|1", value(c, "SELECT ID_P||'|'||N||'|'||IP||'|'||CMT||'|'||IV FROM ORG_O WHERE ID=?", Long.valueOf(id)));
        }
        DefaultTableModel tree = dtm(WebApp.call(sid, "org_gettree", pars("groupid", "0")));
        int idc = tree.findColumn("id"), row = -1;
        // Unit rows have ids of "C" plus the unit id; row stays -1 when none matches.
        for (int i = 0; i < tree.getRowCount(); i++) if (("C" + id).equals(tree.getValueAt(i, idc))) row = i;
        assertTrue("unit not in the tree", row >= 0);
        assertEquals("0top", tree.getValueAt(row, tree.findColumn("pid")));
        assertEquals("Unit " + u, tree.getValueAt(row, tree.findColumn("title")));
    }

    @Test
    public void debitReportWritesThePdfOfTheOverdueBills() throws Exception {
        String sid = WebApp.session();
        // The bill's due date is ten days back and it is unpaid, so it lands in the report.
        bill();
        // Two seconds before the call, so the check below accepts only a file written around this
        // run, not one left from earlier.
        long start = System.currentTimeMillis() - 2000;
        QueryResponse r = ok(WebApp.call(sid, "jel_gdebitreport", pars("type", "mobil")));
        String name = (String) r.getHt().get("pdfname");
        assertNotNull(msg(r), name);
        // The report is looked up by the returned name in the fixed reports folder.
        File pdf = new File("/tmp/teltavel/letters/reports/" + name);
        assertTrue(pdf + " not written", pdf.length() > 0 && pdf.lastModified() >= start);
    }

    @Test
    public void debitReportsOfOneDayAreWrittenToFilesOfTheirOwn() throws Exception {
        String sid = WebApp.session();
        bill();
        // Both calls run on the same day; the second must get a new name, and the first file must
        // still have content.
        String first = (String) ok(WebApp.call(sid, "jel_gdebitreport", pars("type", "mobil"))).getHt().get("pdfname");
        String second = (String) ok(WebApp.call(sid, "jel_gdebitreport", pars("type", "mobil"))).getHt().get("pdfname");
        assertNotEquals("the second report overwrote the first", first, second);
        assertTrue(new File("/tmp/teltavel/letters/reports/" + first).length() > 0);
    }

    /**
     * id and partner are set by bill(). bn, jn and cost are set only by billWithCosts, and stay
     * null for a bare bill.
     */
    private static final class Bill {
        long id, partner;
        String bn, jn, day, nrIn;
        Hashtable cost;
    }

    /** An overdue unpaid incoming bill of today with two items (1000 + 500 net) of one partner matter. */
    private Bill bill() throws Exception {
        Bill b = new Bill();
        String year;
        try (Connection c = WebApp.db()) {
            b.day = value(c, "SELECT to_char(now(),DF) FROM ALL_L WHERE NI='hun' AND IV=1");
            year = value(c, "SELECT to_char(now(),'YYYY')");
            b.partner = partner(c, "Cost Partner " + u);
            long m = matter(c, "Cost matter " + u);
            // Links the partner to the matter; the bill items point at this row through P_CSZ.
            long pm = Long.parseLong(value(c, "SELECT nextval('S_UMA_PMTR')"));
            exec(c, "INSERT INTO UMA_PMTR (ID,P_SID,M_SID,NM,SNM) VALUES (?,?,?,?,?)", pm, b.partner, m, "Cost item " + u, "cost item " + u);
            b.id = Long.parseLong(value(c, "SELECT nextval('S_UMA_SSBF')"));
            // The currency id comes from the joined lookup. D_F ten days back makes the bill
            // overdue. Net 1500 plus 27% VAT 405 gives 1905 gross. ID_SZ is the stamp u as a
            // number and P_ID_SZ is "SZ-"+u, both of which billWithCosts sends again.
            exec(c, "INSERT INTO UMA_SSBF (ID,EV,CS_ID,ID_SZ,P_ID_SZ,KP_SID,D_K,D_T,D_F,S_NE,S_AF,S_BR,KIEO,PZ_ID,HV)"
                + " SELECT ?,?,2,?,?,?,now(),now(),now()-interval '10 days',1500,405,1905,0,MIN(R.ID),'cost' FROM ALL_REG R"
                + " JOIN ALL_DIC D ON D.ID=R.ID_DIC WHERE D.IDC='penznemkod' AND R.IDC='HUF'", b.id, Integer.valueOf(year), Long.valueOf(u), "SZ-" + u, b.partner);
            // Two items of quantity 1 with net values 1000 and 500 at a rate of 27, which adds up
            // to the head's 1500 net.
            for (String net : new String[] {"1000", "500"})
                exec(c, "INSERT INTO UMA_SSBT (ID,ID_SZ,P_CSZ,MEN,NAR,NERT,AFA,BAR,AK,VALN_CUR) VALUES (nextval('S_UMA_SSBT'),?,?,1,?,?,0,0,27,0)",
                    b.id, pm, new BigDecimal(net), new BigDecimal(net));
        }
        // Built from the same parts billWithCosts sends (year, betujel "BSZ", id_sz u); the booked
        // cost rows are checked for this number.
        b.nrIn = year + "/BSZ/" + u;
        return b;
    }

    /** The bill booked whole on a new book number and job number by cost_newforbillhead. */
    private Bill billWithCosts(String sid) throws Exception {
        Bill b = bill();
        // The year is the first four characters of nrIn.
        String year = b.nrIn.substring(0, 4);
        b.bn = bookNumber(sid)[1];
        // The job number has the connection "NULL" and type 9, unlike the partner-connected one in
        // the job number test.
        b.jn = jobNumber(sid, "NULL", "9")[1];
        // The id and sid of the book and job numbers are passed as the same value, since a newly
        // made one has SID equal to ID.
        Hashtable p = pars("bn_id", b.bn, "bn_sid", b.bn, "jn_id", b.jn, "jn_sid", b.jn, "umassbf_frm_ssbf_id", String.valueOf(b.id),
            "umassbf_frm_ssbf_kp_sid", String.valueOf(b.partner), "umassbf_frm_ssbf_d_t", b.day, "umassbf_frm_ssbf_d_k", b.day,
            "defcurrency", "HUF", "umassbf_frm_ssbf_p_id_sz", "SZ-" + u, "umassbf_frm_ssbf_ev", year, "umassbf_frm_ssbf_cs_id", "2",
            "umassbf_frm_ssbf_id_sz", u, "betujel", "BSZ", "billcurrency", "HUF", "note", "");
        p.put("ismod", Boolean.FALSE);
        ok(WebApp.call(sid, "acc_cost_new", p));
        // The parameters are kept so a test can send the same booking again.
        b.cost = p;
        return b;
    }

    /** A book number (type 9) in a new top level group: the group's and its ID (= SID). */
    private String[] bookNumber(String sid) throws Exception {
        // A top-level group numbered u under groupid 0. The book number inside it is numbered
        // u+"1".
        String g = newid(WebApp.call(sid, "acc_new_bng", pars("groupid", "0", "name", "BNG " + u, "note", "", "number", u)));
        return new String[] {g, newid(WebApp.call(sid, "acc_new_bn", pars("groupid", g, "name", "BN " + u, "note", "konyv",
            "number", u + "1", "connect_id", "", "booknumbertype_id", "")))};
    }

    /** A job number of the type and connection in a new top level group: the group's and its ID (= SID). */
    private String[] jobNumber(String sid, String connect, String type) throws Exception {
        // Group and job numbers carry a "J" prefix, so their numbers differ from the book numbers
        // made from the same stamp.
        String g = newid(WebApp.call(sid, "acc_new_jng", pars("groupid", "0", "name", "JNG " + u, "note", "", "number", "J" + u)));
        return new String[] {g, newid(WebApp.call(sid, "acc_new_jn", pars("groupid", g, "name", "JN " + u, "note", "",
            "number", "J" + u + "1", "connect_id", connect, "jobnumbertype_id", type)))};
    }

    private static String newid(QueryResponse r) {
        // ok runs first, so a failed call reports its status and messages instead of a
        // NullPointerException on the missing newid.
        return ok(r).getHt().get("newid").toString();
    }

    private static long partner(Connection c, String name) throws Exception {
        long id = Long.parseLong(value(c, "SELECT nextval('S_STK_P')"));
        // ID and SID get the same sequence value; SN is the lowercased name.
        exec(c, "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,?,?,?,'partner',0,1,1,1)", id, id, name, name.toLowerCase());
        // Each partner gets one address row; the order test then rewrites its M field.
        exec(c, "INSERT INTO STK_P_AD (ID,ID_P,SID_E,SID_AD,ID_O,N,Z,V,U,M,O,S,TY,IV) VALUES (nextval('S_STK_P_AD'),?,?,currval('S_STK_P_AD'),-1,'','1111','Budapest','Fo utca 1','','HU','','1111',1)",
            id, id);
        return id;
    }

    private static long matter(Connection c, String name) throws Exception {
        long m = Long.parseLong(value(c, "SELECT nextval('S_STK_M')"));
        // Codes are "C" plus the matter id, so every matter made here falls in the class "C" of
        // the cost break list.
        exec(c, "INSERT INTO STK_M (ID,SID,N,SN,CD,IC,IV) VALUES (?,?,?,?,?,'matter',1)", m, m, name, name.toLowerCase(), "C" + m);
        return m;
    }

    /** A list level as the client asks for it: level;colname[;status], the ids of the path, the tags of the row opened. */
    private static DefaultTableModel list(String sid, String key, String level, String pars) throws Exception {
        // Fixed placeholder tags t0 to t2 stand for the tags of the row opened.
        return dtm(WebApp.call(sid, key, pars("level", level, "pars", pars, "tag0", "t0", "tag1", "t1", "tag2", "t2")));
    }

    private static int row(DefaultTableModel dtm, String title) {
        // Returns the first row whose cell 0 has the title, and fails the test instead of
        // returning -1 when none matches.
        for (int i = 0; i < dtm.getRowCount(); i++) if (title.equals(((a_TableCellData) dtm.getValueAt(i, 0)).getTitle())) return i;
        throw new AssertionError("no row " + title);
    }

    private static DefaultTableModel dtm(QueryResponse r) {
        DefaultTableModel dtm = (DefaultTableModel) ok(r).getHt().get("dtm");
        assertNotNull("no dtm in " + msg(r), dtm);
        return dtm;
    }

    /**
     * The arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException,
     * and Hashtable throws on a null value. The table is raw, so callers can also put Boolean or
     * Vector values.
     */
    private static Hashtable pars(String... kv) {
        Hashtable p = new Hashtable();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    private static QueryResponse ok(QueryResponse r) {
        assertTrue(msg(r), r.isSuccess());
        return r;
    }

    private static String msg(QueryResponse r) {
        return r.getStatus() + " " + r.getMsg() + " " + r.getJavaMsg();
    }

    private static void assertAmount(String expected, Object actual) {
        // compareTo ignores scale, so "1500" equals a returned 1500.00, while equals would not.
        assertEquals(expected + " <> " + actual, 0, new BigDecimal(expected).compareTo(new BigDecimal(actual.toString())));
    }

}
