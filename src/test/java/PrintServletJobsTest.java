import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static support.WebApp.exec;
import static support.WebApp.value;
import static support.WebApp.with;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.regex.Pattern;

import org.junit.Test;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import datastore.prc_listprice;
import datastore.stk_dict_data;
import datastore.stk_matter_basedata;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The print jobs of bl_jasper (the balance statement the client downloads as a PDF made with iText,
 * the price list filled into the JasperReports layout kept in JAS_RT), the GET functions of
 * InfoServlet (files of the letters folders, the HCIR matter code load, the daily stock rebuild, the
 * report pages of a logged-in client) and the lock setting of AdminServlet. Partners, invoices,
 * stores and matters are put in with JDBC.
 */
public class PrintServletJobsTest {

    /** The letters folder: the grandparent's grandparent of bejovoeszamladir in web.xml. */
    private static final String LETTERS = "/tmp/teltavel/letters/";
    /**
     * YEAR is its first four characters; the print's date range runs from 1 January of it to
     * today.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
    private static final String YEAR = TODAY.substring(0, 4);

    /**
     * Names, codes and currencies of every test carry this tag, so rows of earlier runs do not
     * match the assertions.
     */
    private final String tag = "PSJ" + System.nanoTime() % 1000000000L;

    // ---------------------------------------------------------------- print jobs

    @Test
    public void balanceStatementPrintWritesAPdfTheClientDownloadsOnce() throws Exception {
        long[] d = invoices();
        String name = (String) ok(WebApp.call(WebApp.session(), "jas_sskfszlaegy", with("partnersid", String.valueOf(d[0]), "currency", "C" + tag,
            "currency_id", String.valueOf(d[1]), "bd", YEAR + ".01.01", "ed", TODAY, "doclang", "hun"))).getHt().get("pdfname");
        assertNotNull(name);
        File f = new File(LETTERS + "tmp/" + name);
        // Read before the download, which removes the file.
        byte[] written = Files.readAllBytes(f.toPath());

        HttpURLConnection con = open("InfoServlet?function=getPdf&docid=" + name);
        assertTrue(con.getContentType(), con.getContentType().startsWith("application/pdf"));
        byte[] pdf = read(con);
        // The download must be byte for byte the file that was written.
        assertArrayEquals(written, pdf);
        assertFalse("the downloaded PDF is not removed", f.exists());
        String text = PdfTextExtractor.getTextFromPage(new PdfReader(pdf), 1);
        assertTrue(text, text.contains(tag + " vevo"));
        // the overdue invoice and the one not yet due, each with what is still to pay
        assertTrue(text, text.matches("(?s).*" + YEAR + "/" + sc() + "/1 .* 7 000 000\\s.*"));
        assertTrue(text, text.matches("(?s).*" + YEAR + "/" + sc() + "/2 .* 500 000\\s.*"));
    }

    @Test
    public void balanceStatementShowsTheInstalmentDateOfEachInvoice() throws Exception {
        long[] d = invoices();
        String overdue, notdue;
        try (Connection c = WebApp.db()) {
            // a part of each invoice paid: of the overdue one five days ago, of the one not yet due yesterday
            exec(c, "UPDATE UMA_SSKF SET KIEO=1000000,KIED=current_date-5 WHERE VP_SID=? AND ID_SZ=1", d[0]);
            exec(c, "UPDATE UMA_SSKF SET KIEO=100000,KIED=current_date-1 WHERE VP_SID=? AND ID_SZ=2", d[0]);
            overdue = value(c, "SELECT to_char(current_date-5,'YYYY.MM.DD')");
            notdue = value(c, "SELECT to_char(current_date-1,'YYYY.MM.DD')");
        }
        String name = (String) ok(WebApp.call(WebApp.session(), "jas_sskfszlaegy", with("partnersid", String.valueOf(d[0]), "currency", "C" + tag,
            "currency_id", String.valueOf(d[1]), "bd", YEAR + ".01.01", "ed", TODAY, "doclang", "hun"))).getHt().get("pdfname");
        File f = new File(LETTERS + "tmp/" + name);
        PdfReader r = new PdfReader(f.getPath());
        String text = PdfTextExtractor.getTextFromPage(r, 1);
        r.close();
        // Read straight from disk rather than downloaded, so the test removes the file itself.
        f.delete();
        // the invoice not yet due shows the date of its own instalment, not that of the overdue one
        assertTrue(text, Pattern.compile("(?m)^" + YEAR + "/" + sc() + "/2 .* 100 000 " + notdue + " 400 000$").matcher(text).find());
        // \d+ is the column between the payment date and the remaining sum.
        assertTrue(text, Pattern.compile("(?m)^" + YEAR + "/" + sc() + "/1 .* 1 000 000 " + overdue + " \\d+ 6 000 000$").matcher(text).find());
    }

    @Test
    public void priceListPrintFillsTheStoredLayoutAndKeepsItCompiled() throws Exception {
        String sid = WebApp.session();
        long m, cur;
        try (Connection c = WebApp.db()) {
            cur = reg(c, 7, "C" + tag);
            m = nextval(c, "S_STK_M");
            exec(c, "INSERT INTO STK_M (ID,SID,N,SN,CD,IC,ME,ID_U,ID_UM,IV) VALUES (?,?,?,?,?,'matter',?,1,1,1)",
                m, m, tag + " bor", tag.toLowerCase() + " bor", "C" + tag, reg(c, 13, "l"));
        }
        String head = (String) ok(WebApp.call(sid, "prc_nlp", with("name", tag + " lista", "id_currency", String.valueOf(cur)))).getHt().get("newid");
        prc_listprice lp = new prc_listprice();
        lp.db_id_head = head;
        lp.db_name = tag + " lista";
        lp.db_sid_matter = new stk_matter_basedata();
        lp.db_sid_matter.matter_sid = String.valueOf(m);
        lp.db_id_currency = new stk_dict_data();
        lp.db_id_currency.id_reg = String.valueOf(cur);
        lp.db_isready = "0";
        // Minimum, maximum and list price are all 310.
        lp.db_min_price = lp.db_max_price = lp.db_list_price = "310";
        String lastmod = (String) ok(WebApp.call(sid, "prc_glph", with("id", head))).getHt().get("lastmoddate");
        ok(WebApp.call(sid, "prc_slp", with("listprice", lp, "lastmoddate", lastmod)));

        // the first print compiles the layout and stores it; the second one fills the stored one
        for (int i = 0; i < 2; i++) {
            Hashtable h = ok(WebApp.call(sid, "jas_mplp", with("id", head))).getHt();
            assertEquals(Integer.valueOf(1), h.get("db"));
            byte[] png = (byte[]) h.get("page0");
            // A PNG starts with one non-ASCII byte, then the letters "PNG".
            assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));
            try (Connection c = WebApp.db()) {
                // a serialized JasperReport (0xACED), not the escaped text of it
                assertEquals("1|aced", value(c, "SELECT C||'|'||encode(substring(J from 1 for 2),'hex') FROM JAS_RT WHERE N='2oszloposarlista' AND IV=1"));
            }
        }
    }

    // ---------------------------------------------------------------- InfoServlet

    @Test
    public void infoServletHandsOutTheFilesOfTheLettersFolders() throws Exception {
        byte[] bin = new byte[256];
        // Every byte value 0..255, so any conversion of the bytes on the way breaks the
        // comparison.
        for (int i = 0; i < bin.length; i++) bin[i] = (byte) i;
        // The accented letters check that the page is read back as UTF-8.
        File html = put("tmp/" + tag + ".html", ("<p>árvíztűrő " + tag + "</p>\n").getBytes(StandardCharsets.UTF_8));
        assertEquals("<p>árvíztűrő " + tag + "</p>", WebApp.get("InfoServlet?function=getHtml&docid=" + tag + ".html").trim());
        // getHtml removes the page once it is served.
        assertFalse("the read page is not removed", html.exists());

        File mail = put("email/" + tag + ".pdf", bin);
        assertArrayEquals(bin, read(open("InfoServlet?function=loadEmailPdf&docid=" + tag + ".pdf")));
        File sheet = put("gyl/" + tag + ".pdf", bin);
        assertArrayEquals(bin, read(open("InfoServlet?function=gylap&docid=" + tag + ".pdf")));
        // the mailed documents and the production sheets stay for later downloads
        assertTrue(mail.delete() && sheet.delete());
    }

    @Test
    public void hcirMatterCodesAreLoadedFromTheirFile() throws Exception {
        long m, code = System.nanoTime() % 1000000000L;
        try (Connection c = WebApp.db()) {
            m = nextval(c, "S_STK_M");
            exec(c, "INSERT INTO STK_M (ID,SID,N,SN,CD,IC,ID_U,ID_UM,IV) VALUES (?,?,?,?,?,'matter',1,1,1)",
                m, m, tag + " anyag", tag.toLowerCase() + " anyag", "H" + tag);
        }
        // Fields: load code; matter code; name; "I"; unit; customs number.
        File csv = put("tmp/anyagazonositok_hcir.csv", (code + ";H" + tag + ";" + tag + " anyag;I;kg;3824 90\n").getBytes(StandardCharsets.UTF_8));
        try {
            assertEquals("", WebApp.get("InfoServlet?function=loadanyagaz").trim());
        } finally {
            // A fixed file name, so it is removed even when the load fails.
            csv.delete();
        }
        try (Connection c = WebApp.db()) {
            // "I" is stored as 1, "3824 90" loses its space and becomes 382490, and the unit and
            // customs number come back through ALL_REG.
            assertEquals(m + "|H" + tag + "|" + tag + " anyag|1|kg|382490", value(c,
                "SELECT H.SID_M||'|'||H.HCIR_CIKK_AZ||'|'||H.N||'|'||H.MIGYART||'|'||ME.HUN||'|'||V.HUN FROM STK_M_HCIR H"
                + " JOIN ALL_REG ME ON ME.ID=H.ME JOIN ALL_REG V ON V.ID=H.VTSZ WHERE H.ANYAG_AZ=?", code));
        }
    }

    @Test
    public void dailyStockOfTheRepairDaysIsRebuiltOnceForEachDay() throws Exception {
        long s;
        try (Connection c = WebApp.db()) {
            long q = reg(c, 0, tag + " quality");
            s = nextval(c, "S_STO_S");
            exec(c, "INSERT INTO STO_S (ID,ID_REG,TY,IV) VALUES (?,?,0,1)", s, reg(c, 0, tag + " store"));
            long mn = Long.parseLong(value(c, "SELECT COALESCE(MAX(ID),0)+1 FROM STO_MN"));
            exec(c, "INSERT INTO STO_MN (ID,ID_REG,I,IV) VALUES (?,?,0,1)", mn, q);
            long mh = nextval(c, "S_STO_MH");
            exec(c, "INSERT INTO STO_MH (ID,ID_S,ID_MN,IR,MD,IV) VALUES (?,?,?,1,'2017-03-01',1)", mh, s, mn);
            long m = nextval(c, "S_STK_M"), pm = nextval(c, "S_STK_M");
            long me = reg(c, 13, "kg");
            exec(c, "INSERT INTO STK_M (ID,SID,N,SN,ME,IV) VALUES (?,?,?,?,?,1),(?,?,?,?,?,1)",
                m, m, tag + " liszt", tag + " liszt", me, pm, pm, tag + " zsak", tag + " zsak", me);
            // 5 kg of flour in a bag of the same quality
            long pack = nextval(c, "S_STO_MI");
            exec(c, "INSERT INTO STO_MI (ID,ID_MH,SID_M,QL_ID_REG,NET,PR,IPCK,IV) VALUES (?,?,?,?,1,0,1,1)", pack, mh, pm, q);
            // ID_IN links the flour to the bag row, which fills the PCK_ columns checked below.
            exec(c, "INSERT INTO STO_MI (ID,ID_MH,SID_M,QL_ID_REG,NET,PR,IPCK,ID_IN,IV) VALUES (nextval('S_STO_MI'),?,?,?,5,10,0,?,1)", mh, m, q, pack);
        }
        String page = WebApp.get("InfoServlet?function=repairraktarkeszlet&sessionid=" + WebApp.session());
        // The rebuild always starts from this day, whatever the stored movements are.
        assertTrue(page, page.startsWith("2017.01.16<br>"));
        // the last day, 2017.04.20, is left out when the clock ticks between the two Calendar reads
        assertTrue(page, page.trim().matches("(?s).*2017\\.04\\.19<br>\\s*(2017\\.04\\.20<br>\\s*)?ok"));
        try (Connection c = WebApp.db()) {
            // 1 March .. 19 April: one row a day, the flour with its bag
            assertEquals("50|2017-03-01|2017-04-19|5|1|" + tag + " liszt|" + tag + " zsak|" + tag + " quality", value(c,
                "SELECT COUNT(*)||'|'||MIN(DB)::date||'|'||MAX(DB)::date||'|'||trim_scale(MAX(NET))||'|'||trim_scale(MAX(PCK_NET))"
                + "||'|'||MAX(MN)||'|'||MAX(PCK_MN)||'|'||MAX(PCK_QR) FROM STO_ST_D WHERE ID_S=? AND DB<'2017-04-20'", s));
        }
    }

    @Test
    public void dailyStockIsNotRebuiltForARequestWithoutASession() throws Exception {
        long s;
        try (Connection c = WebApp.db()) {
            s = nextval(c, "S_STO_S");
            exec(c, "INSERT INTO STO_S (ID,ID_REG,TY,IV) VALUES (?,?,0,1)", s, reg(c, 0, tag + " store"));
            long mn = Long.parseLong(value(c, "SELECT COALESCE(MAX(ID),0)+1 FROM STO_MN"));
            exec(c, "INSERT INTO STO_MN (ID,ID_REG,I,IV) VALUES (?,?,0,1)", mn, reg(c, 0, tag + " move"));
            long mh = nextval(c, "S_STO_MH");
            exec(c, "INSERT INTO STO_MH (ID,ID_S,ID_MN,IR,MD,IV) VALUES (?,?,?,1,'2017-03-01',1)", mh, s, mn);
            long m = nextval(c, "S_STK_M");
            exec(c, "INSERT INTO STK_M (ID,SID,N,SN,ME,IV) VALUES (?,?,?,?,?,1)", m, m, tag + " liszt", tag + " liszt", reg(c, 13, "kg"));
            exec(c, "INSERT INTO STO_MI (ID,ID_MH,SID_M,NET,PR,IPCK,IV) VALUES (nextval('S_STO_MI'),?,?,5,10,0,1)", mh, m);
        }
        // neither a session nor a user's name and password
        String page = WebApp.get("InfoServlet?function=repairraktarkeszlet");
        // Both the page and the row count are checked, so a rebuild without output also fails.
        assertFalse(page, page.contains("2017.01.16"));
        try (Connection c = WebApp.db()) {
            assertEquals("0", value(c, "SELECT COUNT(*) FROM STO_ST_D WHERE ID_S=?", s));
        }
    }

    @Test
    public void reportPagesOfALoggedInClientShowThePartnersInvoicesAndDebts() throws Exception {
        long[] d = invoices();
        String cur = "C" + tag, p = tag + " vevo";
        String sid = WebApp.session();
        shows(sid, "megrforg", "^Kereskedelem\n" + YEAR);
        shows(sid, "megrforg_top10", " TOP 10\n");
        shows(sid, "contr1", "^Rendelések kiszolgálása havi bontásban\n");
        // this month's outgoing invoices, together and by partner, and by month from this month on
        shows(sid, "billforg", "\n" + cur + " Összesen;7 500 000\n");
        shows(sid, "billforg_top10", "\n" + p + ";7 500 000 " + cur + "\n");
        // This month as yyyy/MM: the date's dots become slashes.
        shows(sid, "contr2&c=-1", "\n" + TODAY.substring(0, 7).replace('.', '/') + ";");
        // what the partner owes (due 30 days ago) and what is owed to it (due 10 days ago)
        shows(sid, "kintlevo", "\nKintlévőség összesen " + cur + ";7 000 000 " + cur + "\n");
        shows(sid, "kintlevo_top10", "\n" + p + "\n[0-9.]+ " + YEAR + "/" + sc() + "/1 +7 000 000 " + cur + " \\(30\\)\n");
        shows(sid, "tartozas", "\nTartozás összesen " + cur + ";6 000 000 " + cur + "\n");
        shows(sid, "tartozas_top10", "\n" + p + "\n[0-9.]+ SZ-" + tag + " +6 000 000 " + cur + " \\(10\\)\n");

        // the share page of a user whose partner holds no shares
        try (Connection c = WebApp.db()) {
            // The password is stored as the SHA-1 of "pw" plus the tag.
            exec(c, "INSERT INTO LAW_U (ID,ID_P,N,P,FN,IFORB,CMT,IV) VALUES (nextval('S_LAW_U'),?,?,?,'Mobil',0,'',1)",
                d[0], tag.toLowerCase(), tools.Tools.make_sha1("pw" + tag));
        }
        shows(sid, "robexinfo&u=" + tag.toLowerCase(), "A partnernek nincs részvénye");
        // without a session: the user's name and password (stored as its SHA-1)
        assertEquals("", WebApp.get("InfoServlet?function=login&u=" + tag.toLowerCase() + "&p=pw" + tag).trim());
        assertTrue(WebApp.get("InfoServlet?function=login&u=" + tag.toLowerCase() + "&p=pw").contains("Ervenytelen keres"));
    }

    @Test
    public void infoServletLoginsGiveTheirConnectionsBack() throws Exception {
        String sid = WebApp.session();
        // more logins than the pool holds (maxconndb 50 in web.xml); then a report page still
        // finds a connection
        for (int i = 0; i < 60; i++) {
            assertEquals("login " + i, "", WebApp.get("InfoServlet?function=login&sessionid=" + sid).trim());
        }
        shows(sid, "megrforg", "^Kereskedelem\n");
    }

    // ---------------------------------------------------------------- AdminServlet

    @Test
    public void adminServletLockStopsTheServletsUntilUnlocked() throws Exception {
        String sid = WebApp.session();
        try {
            // The lock call itself answers with the error page.
            assertTrue(WebApp.get("AdminServlet?lock=true").contains("Input error!"));
            try {
                WebApp.call(sid, "getmenu", new Hashtable());
                fail("a locked server ran a function");
            } catch (IOException expected) {
                // the client gets the error page instead of an answer
            }
        } finally {
            // In finally, since the lock is a context attribute shared by every test on the
            // server.
            WebApp.get("AdminServlet?lock=false");
        }
        ok(WebApp.call(sid, "getmenu", new Hashtable()));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * A customer with an address; in a currency of its own, an outgoing invoice of 7 000 000 issued
     * today and due 30 days ago, one of 500 000 due in 10 days (both with one item) and an incoming
     * invoice of 6 000 000 due 10 days ago: {partner sid, currency id}.
     */
    private long[] invoices() throws Exception {
        try (Connection c = WebApp.db()) {
            long p = nextval(c, "S_STK_P"), ad = nextval(c, "S_STK_P_AD");
            exec(c, "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,?,?,?,'partner',0,1,1,1)", p, p, tag + " vevo", tag.toLowerCase() + " vevo");
            exec(c, "INSERT INTO STK_P_AD (ID,ID_P,SID_E,SID_AD,ID_O,N,Z,V,U,M,O,S,TY,IV) VALUES (?,?,?,?,-1,'','1111','Budapest','Fo utca 1','','HU','','1111',1)", ad, p, p, ad);
            long cur = reg(c, 7, "C" + tag), m = nextval(c, "S_STK_M"), szg = nextval(c, "S_UMA_SZG");
            // reg() stores name plus id in IDC, so it is set back to the plain code.
            exec(c, "UPDATE ALL_REG SET IDC=HUN WHERE ID=?", cur); // the pages show a currency by its code
            exec(c, "INSERT INTO STK_M (ID,SID,N,SN,ME,IV) VALUES (?,?,?,?,?,1)", m, m, tag + " aru", tag + " aru", reg(c, 13, "db"));
            exec(c, "INSERT INTO UMA_SZG (ID,EV,SC,IV) VALUES (?,?,?,1)", szg, Integer.valueOf(YEAR), sc());
            // Each row is {invoice number, sum, days from today to due}: -30 is due 30 days ago.
            for (int[] o : new int[][] {{1, 7000000, -30}, {2, 500000, 10}}) {
                long f = nextval(c, "S_UMA_SSKF");
                exec(c, "INSERT INTO UMA_SSKF (ID,EV,CS_ID,ID_SZ,ST,VP_SID,HV,D_K,D_T,D_F,S_NE,S_BR,VALN_CUR,KIEO,PZ_ID,CB,CL)"
                    + " SELECT ?,?,?,?,3,?,'',current_date,current_date,current_date+?,?,?,?,0,ID,HUN,HUN FROM ALL_REG WHERE ID=?",
                    f, Integer.valueOf(YEAR), szg, o[0], p, o[2], o[1], o[1], o[1], cur);
                exec(c, "INSERT INTO UMA_SSKT (ID,ID_SZ,AT_SID,NAR,MEN,NERT,AFA,BAR,VALN_CUR) VALUES (nextval('S_UMA_SSKT'),?,?,?,1,?,0,?,?)", f, m, o[1], o[1], o[1], o[1]);
            }
            exec(c, "INSERT INTO UMA_SSBF (ID,EV,CS_ID,ID_SZ,P_ID_SZ,KP_SID,D_T,D_F,S_NE,S_BR,KIEO,PZ_ID)"
                + " VALUES (nextval('S_UMA_SSBF'),?,?,1,?,?,current_date-20,current_date-10,6000000,6000000,0,?)", Integer.valueOf(YEAR), szg, "SZ-" + tag, p, cur);
            return new long[] {p, cur};
        }
    }

    /** The invoice series of the test (short: the print has a narrow column for the number). */
    private String sc() {
        // The last four characters of the tag: "PSJ123456789" gives "S6789".
        return "S" + tag.substring(tag.length() - 4);
    }

    /** A report page of InfoServlet for a client with a session, checked against a pattern. */
    private static void shows(String sid, String function, String pattern) throws Exception {
        // Carriage returns are dropped so the patterns match line ends with \n alone.
        String page = WebApp.get("InfoServlet?function=" + function + "&sessionid=" + sid).replace("\r", "");
        // The patterns are compiled without MULTILINE, so ^ matches only at the start of the page.
        assertTrue(function + ":\n" + page, Pattern.compile(pattern).matcher(page).find());
    }

    private static File put(String name, byte[] content) throws Exception {
        File f = new File(LETTERS + name);
        // Creates the folders, so the test also runs against an empty letters folder.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content);
        return f;
    }

    private static HttpURLConnection open(String pathAndQuery) throws Exception {
        return (HttpURLConnection) new URL(WebApp.base() + "/" + pathAndQuery).openConnection();
    }

    private static byte[] read(HttpURLConnection con) throws Exception {
        try (InputStream is = con.getInputStream()) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            is.transferTo(bo);
            return bo.toByteArray();
        }
    }

    private static QueryResponse ok(QueryResponse r) {
        assertTrue(r.getStatus() + " " + r.getMsg() + " " + r.getJavaMsg(), r.isSuccess());
        return r;
    }


    private static long reg(Connection c, long dic, String name) throws Exception {
        long id = nextval(c, "S_ALL_REG");
        // IDC is the name plus the id, so it stays distinct when the same name is registered
        // twice.
        exec(c, "INSERT INTO ALL_REG (ID,ID_DIC,IDC,HUN,ENG,O,IP,IV) VALUES (?,?,?,?,?,0,1,1)", id, dic, name + id, name, name);
        return id;
    }

    private static long nextval(Connection c, String seq) throws Exception {
        return Long.parseLong(value(c, "SELECT nextval('" + seq + "')"));
    }

}
