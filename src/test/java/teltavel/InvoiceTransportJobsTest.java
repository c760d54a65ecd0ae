/*
 * Integration tests that drive a running web application over HTTP and then check what it wrote
 * with JDBC. Each test creates its own rows, tagged with a number from uniq(), and calls one entry
 * point: a serialized request POSTed to AdminServlet, query-string GETs to InfoServlet, or
 * function keys through WebApp.call. It then asserts both the returned text or table model and the
 * database rows. The helpers build szolex records, seed partners, addresses and system parameters,
 * find cells in returned table models, and fail any call whose response is not successful.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.WebApp.exec;
import static support.WebApp.value;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.a_TableCellData;
import support.WebApp;
import utilities.QueryRequest;
import utilities.QueryResponse;

/**
 * The jobs of bl_loadszolgi_services (szolex invoice load), uma_ssk_services (outgoing invoice),
 * bl_list_services.saleslist and fuv_services (transport data heads), each run from its entry
 * point: AdminServlet / InfoServlet for the loader, CommServlet function keys for the others.
 */
public class InvoiceTransportJobsTest {

    /**
     * Computed once when the class loads. It fills every date field of the szolex records and both
     * ends of the sales list range, and its first four characters serve as the year.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy.MM.dd").format(new Date());

    // ---------------------------------------------------------------- szolex loader

    /** A szolex invoice head: 33 fields in the order of UMA_SZOLGISZLA_FEJ. */
    private static String[] szolexHead(String nr, String journal, String partner) {
        // Field 11 ends up as the invoice's HV and field 23 as its gross total, which the loader
        // test reads back as "SZ-"+nr and 1270. The 1270 is the item's 1000 net plus 270 VAT.
        return new String[] {nr, journal, "", "12345678-2-42", "", "HU", partner, "1111", "Budapest", "Fo utca 1", "",
            "SZ-" + nr, "B-" + nr, TODAY, TODAY, TODAY, "", "HUF", TODAY, "", "1", "1", TODAY,
            "1270", "0", "0", "0", "1270", TODAY, "", "", "", ""};
    }

    /** A szolex invoice item: 17 fields in the order of UMA_SZOLGISZLA_TETEL, 2 x 500 + 27% VAT. */
    private static String[] szolexItem(String nr, String journal, String matter) {
        // Quantity 2 at unit price 500 gives the net 1000, and 27% of it gives the VAT 270. The
        // loader turns the "27%" text into the tax rate 27 that the test reads back from AK.
        return new String[] {"1", journal, nr, "CK-" + nr, "1234", matter, "2", "db", "500", "1000", "27%", "270",
            "0", "0", nr + "1", "", ""};
    }

    /**
     * The raw records go to the loader as one object, and the invoice it makes is found again by
     * its C4 column, which holds the szolex number.
     */
    @Test
    public void adminServletSzolexLoadMakesAClosedOutgoingInvoiceWithItsPartnerAndMatter() throws Exception {
        // An 8-digit number that is both the szolex number (a string in NSORSZAM) and, parsed with
        // Long.valueOf, the key in C4.
        String nr = uniq();
        firmAddress();
        // The head record is added first and its item after it, each as a String[].
        Vector all = new Vector();
        all.add(szolexHead(nr, "VV", "Szolex Vevo " + nr));
        all.add(szolexItem(nr, "VV", "Szolex munka " + nr));
        Hashtable p = new Hashtable();
        p.put("alldata", all);
        String ret = (String) postObject("AdminServlet?objectdata=1", new QueryRequest(null, "szolex_load", p)).getHt().get("ret");

        assertNotNull(ret);
        // Each substring is matched with its trailing newline or space, so a count such as 10 or
        // 12 cannot pass for 1.
        assertTrue(ret, ret.contains(" Osszes:2\nOK\n"));
        assertTrue(ret, ret.contains("Uj kimeno szamla: 1 "));
        assertTrue(ret, ret.contains("Lezart kimeno szamla: 1 "));
        try (Connection c = WebApp.db()) {
            // The raw head and item rows are kept in the szolex tables under the same number.
            assertEquals("1", value(c, "SELECT COUNT(*) FROM UMA_SZOLGISZLA_FEJ WHERE NSORSZAM=?", nr));
            assertEquals("1", value(c, "SELECT COUNT(*) FROM UMA_SZOLGISZLA_TETEL WHERE NSORSZAM=?", nr));
            // closed by lezar_szamlak: number = szolex number, state 3 (closed), gross = szolex total
            assertEquals(nr + "|3|1270|SZ-" + nr + "|Szolex Vevo " + nr, value(c,
                "SELECT F.ID_SZ||'|'||F.ST||'|'||ROUND(F.S_BR)||'|'||F.HV||'|'||P.N FROM UMA_SSKF F"
                + " JOIN STK_P P ON P.SID=F.VP_SID AND P.IV=1 WHERE F.C4=?", Long.valueOf(nr)));
            // the new matter's unit and tax rate are elements of the unit and tax dictionaries
            assertEquals("1000|270|27|Szolex munka " + nr + "|mennyisegi_egys|tax", value(c,
                "SELECT ROUND(T.NERT)||'|'||ROUND(T.AFA)||'|'||T.AK||'|'||M.N||'|'||COALESCE(DME.IDC,'?')||'|'||COALESCE(DT.IDC,'?')"
                + " FROM UMA_SSKT T JOIN UMA_SSKF F ON F.ID=T.ID_SZ JOIN STK_M M ON M.SID=T.AT_SID AND M.IV=1"
                + " LEFT JOIN ALL_REG RME ON RME.ID=M.ME LEFT JOIN ALL_DIC DME ON DME.ID=RME.ID_DIC"
                + " LEFT JOIN ALL_REG RT ON RT.ID=M.TAX LEFT JOIN ALL_DIC DT ON DT.ID=RT.ID_DIC WHERE F.C4=?", Long.valueOf(nr)));
        }
    }

    /**
     * The same head and item, here in journal VS and sent through InfoServlet. The result is
     * checked in the incoming invoice tables UMA_SSBF and UMA_SSBT, with the number in C3.
     */
    @Test
    public void infoServletSzolexUploadTestAndCloseMakeAClosedIncomingInvoice() throws Exception {
        String nr = uniq();
        firmAddress();
        // The head goes with startflag 1 and type H, and the item follows with startflag 0 and
        // type D. Each upload answers "0" once trimmed.
        assertEquals("0", szolexGet("szolexupload", "1", "H", szolexHead(nr, "VS", "Szolex Szallito " + nr)));
        assertEquals("0", szolexGet("szolexupload", "0", "D", szolexItem(nr, "VS", "Szolex anyag " + nr)));
        // szolexteszt makes the invoice from the uploaded rows, and szolexlezar then closes it.
        // The reports are matched on substrings.
        String made = WebApp.get("InfoServlet?function=szolexteszt");
        assertTrue(made, made.contains("Uj bejovo szamla: 1 ") && made.contains("Hibas: 0"));
        String closed = WebApp.get("InfoServlet?function=szolexlezar");
        assertTrue(closed, closed.contains("bejovo szamla: 1"));

        try (Connection c = WebApp.db()) {
            // The partner's own number "SZ-"+nr lands in P_ID_SZ and the szolex number in ID_SZ.
            assertEquals(nr + "|SZ-" + nr + "|1270|Szolex Szallito " + nr, value(c,
                "SELECT F.ID_SZ||'|'||F.P_ID_SZ||'|'||ROUND(F.S_BR)||'|'||P.N FROM UMA_SSBF F"
                + " JOIN STK_P P ON P.SID=F.KP_SID AND P.IV=1 WHERE F.C3=?", Long.valueOf(nr)));
            // the item is tied to the supplier's partner-matter row (UMA_PMTR) made for it
            assertEquals("1000|Szolex anyag " + nr, value(c,
                "SELECT ROUND(T.NERT)||'|'||PM.NM FROM UMA_SSBT T JOIN UMA_SSBF F ON F.ID=T.ID_SZ"
                + " JOIN UMA_PMTR PM ON PM.ID=T.P_CSZ AND PM.P_SID=F.KP_SID WHERE F.C3=?", Long.valueOf(nr)));
        }
    }

    /**
     * Only the staging tables are checked here; no invoice is looked for after an opening upload.
     */
    @Test
    public void infoServletSzolexOpeningUploadFillsTheTmpTables() throws Exception {
        String nr = uniq();
        assertEquals("0", szolexGet("szolexnyitoupload", "1", "H", szolexHead(nr, "VV", "Szolex Nyito " + nr)));
        assertEquals("0", szolexGet("szolexnyitoupload", "0", "D", szolexItem(nr, "VV", "Szolex nyito " + nr)));
        try (Connection c = WebApp.db()) {
            assertEquals("Szolex Nyito " + nr, value(c, "SELECT NEVE FROM UMA_SZOLGISZLA_FEJ_TMP WHERE NSORSZAM=?", nr));
            assertEquals("Szolex nyito " + nr, value(c, "SELECT MEGNEVEZES FROM UMA_SZOLGISZLA_TETEL_TMP WHERE NSORSZAM=?", nr));
        }
    }

    // ---------------------------------------------------------------- outgoing invoice and sales list

    @Test
    public void outgoingInvoiceIsMadeFromTheDefaultsAndLoadedBack() throws Exception {
        String sid = WebApp.session();
        String vp;
        try (Connection c = WebApp.db()) {
            vp = String.valueOf(partner(c, "Szamla Vevo " + uniq()));
        }
        Hashtable head = new Hashtable();
        head.put("umasskf_frm_sskf_vp_sid", vp);
        // The default head is built around the given buyer, in state 1 and the current year.
        head = (Hashtable) ok(WebApp.call(sid, "get_default_uma_kimenoszamla", with("head", head))).getHt().get("head");
        assertEquals(vp, head.get("umasskf_frm_sskf_vp_sid"));
        assertEquals("1", head.get("umasskf_frm_sskf_st"));
        assertEquals(TODAY.substring(0, 4), head.get("umasskf_frm_sskf_ev"));

        // sent as the client sends it: CommServlet adds no "newmoddate", the job must make it
        String id = (String) ok(WebApp.call(sid, "new_uma_kimenoszamla_fej", with("head", head))).getHt().get("newid");
        Hashtable key = new Hashtable();
        key.put("umasskf_frm_sskf_id", id);
        // Loading is by id alone. The details come back empty because no item was inserted.
        QueryResponse load = ok(WebApp.call(sid, "load_uma_kimenoszamla", with("head", key)));
        Hashtable loaded = (Hashtable) load.getHt().get("head");
        assertEquals(vp, loaded.get("umasskf_frm_sskf_vp_sid"));
        assertEquals(head.get("umasskf_frm_sskf_cs_id"), loaded.get("umasskf_frm_sskf_cs_id"));
        assertEquals(0, ((Vector) load.getHt().get("details")).size());
    }

    @Test
    public void salesListGoesFromCurrencyToPartnerToNumberedInvoiceToItsItems() throws Exception {
        // The list drills down one level at a time, and each level appends one more key to pars.
        // Level 1 is split by the currency register row pz and titled by its IDC "T"+u. Level 12
        // is split by partner name, level 121 by invoice number "year/KSZ/77", and level 1211 by
        // item "Lista aru ( LA1 )".
        String sid = WebApp.session();
        String u = uniq();
        String name = "Lista Vevo " + u;
        long vp, f, m, pz;
        try (Connection c = WebApp.db()) {
            vp = partner(c, name);
            m = Long.parseLong(value(c, "SELECT nextval('S_STK_M')"));
            // The matter's code LA1 reappears in brackets in the title of the item level.
            exec(c, "INSERT INTO STK_M (ID,SID,N,SN,CD,IC,IV) VALUES (?,?,'Lista aru','lista aru','LA1','matter',1)", m, m);
            pz = Long.parseLong(value(c, "SELECT nextval('S_ALL_REG')"));
            // A register row in dictionary 7 with a unique IDC. The invoice points to it through
            // PZ_ID, and the first level titles its row with that IDC.
            exec(c, "INSERT INTO ALL_REG (ID,ID_DIC,IDC,HUN,ENG,IV) VALUES (?,7,?,'Teszt','Test',1)", pz, "T" + u);
            f = Long.parseLong(value(c, "SELECT nextval('S_UMA_SSKF')"));
            // a closed (ST 3) outgoing invoice of today, number 77 in the seeded series KSZ, with one item
            exec(c, "INSERT INTO UMA_SSKF (ID,EV,CS_ID,ID_SZ,ST,KP_SID,VP_SID,PZ_ID,D_K,D_T,D_F,S_NE,S_AF,S_BR,HV)"
                + " SELECT ?,?,MIN(ID),77,3,1,?,?,now(),now(),now(),1000,270,1270,'lista' FROM UMA_SZG WHERE SC='KSZ'", f, Integer.valueOf(TODAY.substring(0, 4)), vp, pz);
            // One item: 2 x 500 = 1000 net, 270 VAT, 1270 gross at rate 27, which match the head's
            // totals.
            exec(c, "INSERT INTO UMA_SSKT (ID,ID_SZ,AT_SID,AT_TID,MEN,NAR,NERT,AFA,BAR,AK) VALUES (nextval('S_UMA_SSKT'),?,?,?,2,500,1000,270,1270,27)", f, m, m);
        }
        String range = TODAY + ";" + TODAY;
        // Each level's amount is compared by value, so a cell holding 1270.00 matches "1270".
        assertAmount("1270", cell(salesList(sid, "1", range), "T" + u, "umasskf_frm_sskf_s_br"));
        assertAmount("1000", cell(salesList(sid, "12", range + ";" + pz), name, "umasskf_frm_sskf_s_ne"));
        assertEquals("lista", cell(salesList(sid, "121", range + ";" + pz + ";" + vp), TODAY.substring(0, 4) + "/KSZ/77", "umasskf_frm_sskf_hv"));
        assertAmount("270", cell(salesList(sid, "1211", range + ";" + pz + ";" + vp + ";" + f), "Lista aru ( LA1 )", "umasskt_frm_sskt_afa"));
    }

    private static DefaultTableModel salesList(String sid, String level, String pars) throws Exception {
        Hashtable p = new Hashtable();
        // Every level is sent with ";1" appended.
        p.put("level", level + ";1");
        p.put("pars", pars);
        return (DefaultTableModel) ok(WebApp.call(sid, "lst_umassksl", p)).getHt().get("dtm");
    }

    /** The value in this column of the row whose first cell has this title. */
    private static Object cell(DefaultTableModel dtm, String title, String column) {
        // Rows are scanned in order and the first matching title wins. The first cell of every row
        // scanned must be an a_TableCellData, or the cast fails.
        for (int i = 0; i < dtm.getRowCount(); i++) {
            if (title.equals(((a_TableCellData) dtm.getValueAt(i, 0)).getTitle())) return dtm.getValueAt(i, dtm.findColumn(column));
        }
        throw new AssertionError("no row " + title);
    }

    private static void assertAmount(String expected, Object actual) {
        // compareTo ignores scale, so "1270" and "1270.00" compare as 0, whereas BigDecimal.equals
        // would tell them apart. A null actual fails with a NullPointerException.
        assertEquals(expected + " <> " + actual, 0, new BigDecimal(expected).compareTo(new BigDecimal(actual.toString())));
    }

    // ---------------------------------------------------------------- transport

    @Test
    public void transportReloadWritesTheOrdersDataHeadThatThePlannerListsUnreadUntilMarkedRead() throws Exception {
        String sid = WebApp.session();
        String name = "Fuvar Vevo " + uniq();
        long oh;
        long m;
        try (Connection c = WebApp.db()) {
            // the partner parameters the order reader (bl_stkp_services.stkp_getpartnerfulldata) needs
            String[] pars = {"PAR_PARTNER_DEFGROUP", "PAR_PARTNER_BILLGROUP", "PAR_PARTNER_PHONEPROP", "PAR_PARTNER_FAXPROP",
                "PAR_PARTNER_EMAILPROP", "PAR_PARTNER_TITULUS_PROP", "PAR_PARTNERPERSON_TITULUS_PROP"};
            // Seeds the values 900 to 906 in list order. A parameter that already exists keeps its
            // value, because lawParam skips it.
            for (int i = 0; i < pars.length; i++) lawParam(c, pars[i], String.valueOf(900 + i));
            long p = partner(c, name);
            // partner() gives the partner exactly one address, so this lookup returns that row.
            long ad = Long.parseLong(value(c, "SELECT ID FROM STK_P_AD WHERE SID_E=?", p));
            m = Long.parseLong(value(c, "SELECT nextval('S_STK_M')"));
            exec(c, "INSERT INTO STK_M (ID,SID,N,SN,IC,ID_U,ID_UM,IV) VALUES (?,?,'Fuvar aru','fuvar aru','matter',1,1,1)", m, m);
            oh = Long.parseLong(value(c, "SELECT nextval('S_ORD_OHC')"));
            // a customer order being edited (ST '0'), our test partner in all four roles
            exec(c, "INSERT INTO ORD_OHC (ID,NR_Y,NR_C,NR,SID_PO,ID_PO,ID_AO,SID_PC,ID_PC,ID_AC,SID_PB,ID_PB,ID_AB,SID_PS,ID_PS,ID_AS,"
                + "DOR,DB,DE,ST,ID_U,ID_UM,IV) VALUES (?,?,'F',?,?,?,?,?,?,?,?,?,?,?,?,?,now(),now(),now(),'0',1,1,1)",
                oh, Integer.valueOf(TODAY.substring(0, 4)), String.valueOf(oh), p, p, ad, p, p, ad, p, p, ad, p, p, ad);
            // One order item of 5 of the matter at price 100, in state '0'.
            exec(c, "INSERT INTO ORD_OIC (ID,ID_OH,SID_M,ID_M,NETO,NETR,PR,ST,C1,IV) VALUES (nextval('S_ORD_OIC'),?,?,?,5,0,100,'0',0,1)", oh, m, m);
        }
        Hashtable p = new Hashtable();
        p.put("orderhead_id", String.valueOf(oh));
        p.put("direction", "0");
        p.put("mode", "normal");
        // Reloads the order into transport data with direction 0 in normal mode. This must run
        // before the data head can be looked up.
        ok(WebApp.call(sid, "fuv_ordrl", p));

        String dh;
        try (Connection c = WebApp.db()) {
            // N=1 on a fresh head is what marks it unread. After fuv_sur the same column reads 0
            // on both the head and its items.
            dh = value(c, "SELECT ID FROM FUV_DH WHERE ID_OH=? AND TY_O=0 AND ID_PH IS NULL AND N=1 AND IV=1", oh);
            assertNotNull("no data head for order " + oh, dh);
            assertEquals(name, value(c, "SELECT PN FROM FUV_DH WHERE ID=?", Long.valueOf(dh)));
            // The item carries the order item's matter and quantity, 5 rounded, and its own unread
            // flag 1.
            assertEquals(m + "|5|1", value(c, "SELECT SID_M||'|'||ROUND(NET)||'|'||N FROM FUV_DI WHERE ID_DH=? AND ID_OH=?", Long.valueOf(dh), oh));
        }
        // A far end date keeps today's fresh head inside the listed period.
        DefaultTableModel unread = (DefaultTableModel) ok(WebApp.call(sid, "fuv_gur", with("enddate", "2999.12.31"))).getHt().get("dtm");
        // Tag 1 of each row's first cell holds the data head id.
        assertTrue("order " + oh + " not listed as unread", tagRow(unread, 1, dh) >= 0);

        Vector ids = new Vector();
        ids.add(dh);
        ok(WebApp.call(sid, "fuv_sur", with("v_ids", ids)));
        try (Connection c = WebApp.db()) {
            // The join yields a single row because the head has exactly one item.
            assertEquals("0|0", value(c, "SELECT H.N||'|'||I.N FROM FUV_DH H JOIN FUV_DI I ON I.ID_DH=H.ID WHERE H.ID=?", Long.valueOf(dh)));
        }
        unread = (DefaultTableModel) ok(WebApp.call(sid, "fuv_gur", with("enddate", "2999.12.31"))).getHt().get("dtm");
        assertEquals(-1, tagRow(unread, 1, dh));
    }

    /**
     * Returns the first row whose first cell's tag at that index equals the value, or -1 when none
     * does.
     */
    private static int tagRow(DefaultTableModel dtm, int tag, String value) {
        for (int i = 0; i < dtm.getRowCount(); i++) {
            if (value.equals(((a_TableCellData) dtm.getValueAt(i, 0)).getTag(tag))) return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    private static String szolexGet(String function, String startflag, String type, String[] fields) throws Exception {
        // The fields are joined with "##" and URL-encoded as UTF-8. The answer is trimmed so that
        // a trailing line break does not spoil a comparison with "0".
        return WebApp.get("InfoServlet?function=" + function + "&startflag=" + startflag + "&type=" + type
            + "&data=" + URLEncoder.encode(String.join("##", fields), "UTF-8")).trim();
    }

    /** The own firm (STK_P SID 1) needs an address to issue invoices; the seed has none. */
    private static void firmAddress() throws Exception {
        try (Connection c = WebApp.db()) {
            // Inserts only when the firm has no valid address, so repeated runs do not add more.
            // currval makes the new row's SID_AD equal to its own ID.
            if (value(c, "SELECT ID FROM STK_P_AD WHERE SID_E=1 AND IV=1") == null) {
                exec(c, "INSERT INTO STK_P_AD (ID,ID_P,SID_E,SID_AD,ID_O,N,Z,V,U,M,O,S,TY,IV)"
                    + " SELECT nextval('S_STK_P_AD'),1,1,currval('S_STK_P_AD'),-1,'','1000','Budapest','Ceg utca 1','','HU','','1111',1");
            }
        }
    }

    /** Posts a serialized request as the loader client does (binary body, no form content type). */
    private static QueryResponse postObject(String servlet, QueryRequest rq) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(WebApp.base() + "/" + servlet).openConnection();
        con.setDoOutput(true);
        con.setRequestMethod("POST");
        // The ObjectOutputStream is closed, which flushes the serialized request, before the
        // response stream is opened.
        con.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream os = con.getOutputStream(); ObjectOutputStream oos = new ObjectOutputStream(os)) {
            oos.writeObject(rq);
        }
        // The ObjectInputStream constructor reads the stream header, so it waits for the servlet's
        // answer. The answer must be a serialized QueryResponse.
        try (InputStream is = con.getInputStream(); ObjectInputStream ois = new ObjectInputStream(is)) {
            return (QueryResponse) ois.readObject();
        }
    }

    /** A partner with one address, as the partner form leaves it. */
    private static long partner(Connection c, String name) throws Exception {
        // Both ids are drawn from their sequences first, so the partner's SID can equal its ID and
        // the address can point to both.
        long id = Long.parseLong(value(c, "SELECT nextval('S_STK_P')"));
        long ad = Long.parseLong(value(c, "SELECT nextval('S_STK_P_AD')"));
        // The search name is the name in lower case. The address row uses its own id as SID_AD,
        // and the partner's id as both ID_P and SID_E.
        exec(c, "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,?,?,?,'partner',0,1,1,1)", id, id, name, name.toLowerCase());
        exec(c, "INSERT INTO STK_P_AD (ID,ID_P,SID_E,SID_AD,ID_O,N,Z,V,U,M,O,S,TY,IV) VALUES (?,?,?,?,-1,'','1111','Budapest','Fo utca 1','','HU','','1111',1)",
            ad, id, id, ad);
        return id;
    }

    /** A system parameter (LAW_PAR with its LAW_PAR_V value), unless it is there. */
    private static void lawParam(Connection c, String idc, String val) throws Exception {
        // A valid row with this IDC_N counts as present, and its existing value is left as it is.
        if (value(c, "SELECT ID FROM LAW_PAR WHERE IDC_N=? AND IV=1", idc) != null) return;
        // Ids are MAX(ID)+1 of each table, so an empty table gets 1. The value row finds its
        // parent through IDC_N, so it must be inserted after the LAW_PAR row.
        exec(c, "INSERT INTO LAW_PAR (ID,IDC_N,TY,PRI,IP,CMT,IV) SELECT COALESCE(MAX(ID),0)+1,?,'0',0,1,'',1 FROM LAW_PAR", idc);
        exec(c, "INSERT INTO LAW_PAR_V (ID,ID_PAR,VAL,IV) SELECT (SELECT COALESCE(MAX(ID),0)+1 FROM LAW_PAR_V),ID,?,1 FROM LAW_PAR WHERE IDC_N=?", val, idc);
    }

    /**
     * A parameter table holding a single entry, for jobs that read just one key.
     */
    private static Hashtable with(String key, Object value) {
        Hashtable p = new Hashtable();
        p.put(key, value);
        return p;
    }

    /**
     * Fails with the status, message and Java message of the response, and passes a successful
     * response through for chaining.
     */
    private static QueryResponse ok(QueryResponse r) {
        assertTrue(msg(r), r.isSuccess());
        return r;
    }

    private static String msg(QueryResponse r) {
        return r.getStatus() + " " + r.getMsg() + " " + r.getJavaMsg();
    }

    private static String uniq() {
        // Microseconds modulo 90,000,000 plus 10,000,000 always give 8 digits, for example a
        // remainder of 1234567 gives 11234567. This keeps the result usable as a Long key and as a
        // name suffix.
        return String.valueOf(10000000 + System.nanoTime() / 1000 % 90000000);
    }

}
