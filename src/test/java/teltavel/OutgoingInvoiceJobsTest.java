/*
 * Outgoing invoices are driven through `WebApp.call` with one session per test method, each
 * checking both the answers and the rows in the tables. The helpers build the common path: a buyer
 * and matters are inserted by JDBC under a per-instance tag, and a head is made from the defaults,
 * created and loaded again. Items go in as `item()` hashtables, and `close()` closes the loaded
 * head together with its details. Every job sent through `call()` must succeed. Refusals are sent
 * through `WebApp.call` directly and checked by their java message key. Sums are read straight
 * from `UMA_SSKF` by `sums()`.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.Rows.insert;
import static support.Rows.reg;
import static support.Rows.rows;
import static support.Rows.value;
import static support.WebApp.params;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import datastore.ofi_outbilldata;
import datastore.ofi_outconnectdocs;
import datastore.stk_matter_basedata;
import datastore.uma_kimenoszamla_tetel;
import datastore.sto_stock_fulldata;
import datastore.uma_subvention;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The outgoing invoice (uma_ssk_services, UMA_SSKF / UMA_SSKT) run through CommServlet as the
 * desktop client runs it: items put in, changed and dropped, the invoice closed with its number from
 * the document series, printed, cancelled (storno) and corrected; bills made from delivery notes and
 * store sales, the NAV export and the e-invoice, subventions, lookups, other data; and the
 * corrections of incoming invoices and delivery notes (uma_ssb_services, uma_slb_services).
 */
public class OutgoingInvoiceJobsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own tag. It has at
     * most nine digits from `nanoTime`, which keeps the names, series numbers and lookups of one
     * test apart from earlier rows in the same database.
     */
    private final String tag = "OIJ" + System.nanoTime() % 1000000000L;

    // ---------------------------------------------------------------- jobs

    @Test
    public void itemsAreKeptAndTheInvoiceIsClosedWithTheNextNumberOfItsSeries() throws Exception {
        // A fresh session per test, so every call below runs as the same logged-in user.
        String sid = WebApp.session();
        long[] pm = partnerAndMatters();
        // `newInvoice` answers the head as loaded, so it already carries the id and the other
        // fields the item jobs expect.
        Hashtable head = newInvoice(sid, pm[0]);
        String id = (String) head.get("umasskf_frm_sskf_id");

        // two items: 3 x 100 at 27 % and 2 x 50 at 5 %
        Hashtable r = call(sid, "new_uma_kimenoszamla_tetel", "head", head, "details", vec(item(pm[1], "3", "100", "27"), item(pm[2], "2", "50", "5")));
        // One new id is answered per sent detail, in the order they were sent.
        assertEquals(2, ((Vector) r.get("newids")).size());
        // Worked: apples 3 x 100 = 300 net with 81 tax; pears 2 x 50 = 100 net with 5 tax. That
        // gives 400 net, 86 tax and 486 gross.
        assertEquals("400|86|486", sums(id));
        // each item has its connection row (OFI_OC) to the invoice
        try (Connection c = WebApp.db()) {
            // Each item needs its own connection row pointing at this head (`ID_BH`).
            assertEquals("2", value(c, "SELECT COUNT(*) FROM OFI_OC WHERE ID_BH=?", Long.parseLong(id)));
        }

        // the first changed to 4 x 100, the second dropped
        Vector details = (Vector) load(sid, id).get("details");
        // The loaded details keep their `umasskt_frm_sskt_id` and `md` keys, which `item()` does
        // not carry.
        Hashtable first = (Hashtable) details.get(0), second = (Hashtable) details.get(1);
        // `putAll` overwrites only the keys `item()` makes, so the loaded id and modification date
        // survive and the change is not treated as stale.
        first.putAll(item(pm[1], "4", "100", "27"));
        // The head is loaded again because adding items changed the stored head (its sums), so the
        // copy from `newInvoice` is out of date.
        head = (Hashtable) load(sid, id).get("head");
        call(sid, "mod_uma_kimenoszamla_tetel", "head", head, "details", vec(first));
        call(sid, "drop_uma_kimenoszamla_tetel", "head", head, "details", vec(second));
        // Worked: 4 x 100 = 400 net and 27 % of it is 108. The pear line is gone, so the gross is
        // 508.
        assertEquals("400|108|508", sums(id));
        try (Connection c = WebApp.db()) {
            // Only the apple connection is left, and its `NET` follows the new quantity of 4.
            assertEquals("1|4", value(c, "SELECT COUNT(*)||'|'||trim_scale(MAX(NET)) FROM OFI_OC WHERE ID_BH=?", Long.parseLong(id)));
        }

        // closed: the next number of the KSZ series of the year, on the head and the connection
        String nr = close(sid, id);
        Hashtable closed = (Hashtable) load(sid, id).get("head");
        // Status 3 is what a closed head shows here.
        assertEquals("3", closed.get("umasskf_frm_sskf_st"));
        // The number answered by the close is rebuilt from the year, the series char KSZ and the
        // serial stored in `ID_SZ`.
        assertEquals(nr, closed.get("umasskf_frm_sskf_ev") + "/KSZ/" + closed.get("umasskf_frm_sskf_id_sz"));
        try (Connection c = WebApp.db()) {
            // The close also copies the number and the status to the connection row (`NR_B`,
            // `ST_B`).
            assertEquals(nr + "|3", value(c, "SELECT NR_B||'|'||ST_B FROM OFI_OC WHERE ID_BH=?", Long.parseLong(id)));
        }
        // a closed invoice keeps its items
        QueryResponse denied = WebApp.call(sid, "new_uma_kimenoszamla_tetel", params("head", closed, "details", vec(item(pm[2], "1", "1", "5"))));
        // The closed head is sent as loaded; the item job refuses it with `uma_szmla_closed` and
        // adds nothing.
        assertEquals("uma_szmla_closed", denied.getJavaMsg());
    }

    @Test
    public void stornoMakesTheNegatedCounterInvoiceAndDropsTheConnections() throws Exception {
        String sid = WebApp.session();
        long[] pm = partnerAndMatters();
        String[] bill0 = closedInvoice(sid, pm);
        String id = bill0[0], nr = bill0[1];

        Hashtable closed = (Hashtable) load(sid, id).get("head");
        // Storno answers the id of a new counter invoice; the cancelled one keeps its own id.
        String newid = (String) call(sid, "storno_uma_kimenoszamla_fej", "head", closed).get("newid");
        // Status 4 marks the cancelled original.
        assertEquals("4", ((Hashtable) load(sid, id).get("head")).get("umasskf_frm_sskf_st"));
        // The counter invoice is the exact negation of the original: 400|86|486 becomes
        // -400|-86|-486.
        assertEquals("-400|-86|-486", sums(newid));
        try (Connection c = WebApp.db()) {
            // The counter invoice is still open (`ST` 1), names the original number after ": " in
            // `HV`, and has the quantities -3 and -2 in item id order.
            assertEquals("1|" + nr + "|-3|-2", value(c, "SELECT F.ST||'|'||split_part(F.HV,': ',2)||'|'||string_agg(trim_scale(T.MEN)::text,'|' ORDER BY T.ID)"
                    + " FROM UMA_SSKF F JOIN UMA_SSKT T ON T.ID_SZ=F.ID WHERE F.ID=? GROUP BY F.ST,F.HV", Long.parseLong(newid)));
            // The original loses all its connection rows, so its delivered goods could be billed
            // again.
            assertEquals("0", value(c, "SELECT COUNT(*) FROM OFI_OC WHERE ID_BH=?", Long.parseLong(id)));
        }
        // the counter invoice gets its own number when closed
        String nr2 = close(sid, newid);
        // Only the serial after the last '/' is compared, as a number. The counter invoice closed
        // later must get a larger serial in the same series.
        assertTrue(nr + " < " + nr2, Long.parseLong(nr2.substring(nr2.lastIndexOf('/') + 1)) > Long.parseLong(nr.substring(nr.lastIndexOf('/') + 1)));
        // an open invoice cannot be cancelled
        Hashtable open = (Hashtable) load(sid, newInvoice(sid, pm[0]).get("umasskf_frm_sskf_id").toString()).get("head");
        // The refusal keys on status: an open head gives `uma_szmla_not_closed` and no counter
        // invoice.
        assertEquals("uma_szmla_not_closed", WebApp.call(sid, "storno_uma_kimenoszamla_fej", params("head", open)).getJavaMsg());
    }

    @Test
    public void aClosedInvoiceIsPrintedToAPdfAndItsPrintNumberCounted() throws Exception {
        String sid = WebApp.session();
        long[] pm = partnerAndMatters();
        String[] bill0 = closedInvoice(sid, pm);
        String id = bill0[0], nr = bill0[1];

        // The job answers only a file name; the file is looked for under the fixed letters folder
        // below.
        String name = (String) call(sid, "uma_sskfpdf", "id", id).get("pdfname");
        File pdf = new File("/tmp/teltavel/letters/tmp/" + name);
        assertTrue(pdf + " not written", pdf.isFile() && pdf.length() > 0);
        // iText reads the text of page one, and the reader is closed before the checks.
        PdfReader r = new PdfReader(pdf.getPath());
        String text = PdfTextExtractor.getTextFromPage(r, 1);
        r.close();
        // `num2text_hu(486)` gives the gross in words as the datastore helper writes it, so the
        // check needs no fixed text.
        for (String s : new String[] {nr, tag + " buyer", tag + " apple", tag + " pear", "486", datastore.textutil.num2text_hu(486)}) assertTrue(s + " not in " + text, text.contains(s));

        // printed twice: the print number counts, the user and time are kept
        Hashtable p = new Hashtable();
        // `pr_p` is the print count the client believes is stored; with 0 sent, the job answers 1.
        p.put("umasskf_frm_sskf_id", id);
        p.put("umasskf_frm_sskf_pr_p", "0");
        assertEquals("1", call(sid, "print_uma_kimenoszamla_fej", "parht", p).get("pr_p"));
        // The second print sends the count it got back, 1, and the stored count becomes 2.
        p.put("umasskf_frm_sskf_pr_p", "1");
        call(sid, "print_uma_kimenoszamla_fej", "parht", p);
        try (Connection c = WebApp.db()) {
            // The stored user id of the session is expected to be 1, and a print date is set.
            assertEquals("2|1|true", value(c, "SELECT PR_P||'|'||PR_ID_U||'|'||(PR_D IS NOT NULL) FROM UMA_SSKF WHERE ID=?", Long.parseLong(id)));
        }
        p.put("umasskf_frm_sskf_pr_p", "0");
        // The print count is sent again as 0 through `uma_sskf_sprp` before `uma_getpd` is asked;
        // `iddoc` is then expected to be 1.
        call(sid, "uma_sskf_sprp", "parht", p);
        assertEquals("1", call(sid, "uma_getpd").get("iddoc"));
        // the print data answers the items column by column and the sums by tax rate
        Hashtable data = (Hashtable) call(sid, "load_uma_kimenoszamla_print", "head", p).get("printdata");
        // Item columns come back as lists in item order: apple first, then pear.
        assertEquals("[" + tag + " apple, " + tag + " pear]", String.valueOf(data.get("umasskt_frm_sskt_at_sid_nm_lkp")));
        // The tax rates are listed 5 % then 27 %, which is not the order of the items above.
        assertEquals("[5%, 27%]", String.valueOf(data.get("umasskt_frm_sskt_ak_lkp_ve")));
        // The print data hands back the `pr_p` value that was sent in `p`.
        assertEquals("0", data.get("umasskf_frm_sskf_pr_p"));
    }

    @Test
    public void aBillIsMadeFromTheItemsOfAClosedDeliveryNoteAndConnectedToThem() throws Exception {
        String sid = WebApp.session();
        long[] pm = partnerAndMatters();
        // The helper answers a closed KSL note with the same two items as `closedInvoice`, so the
        // bill must reach the same sums.
        String dn = deliveryNote(sid, pm);
        Vector ids = new Vector();
        ids.add(dn);
        // `uma_ssk_gb` takes a vector of delivery note ids and answers the id of one new bill.
        String id = (String) call(sid, "uma_ssk_gb", "v_ids", ids).get("newid");
        assertEquals("400|86|486", sums(id));
        try (Connection c = WebApp.db()) {
            // The items are copied with their quantities and unit prices, in item order, and
            // joined to the matter for its name.
            assertEquals(tag + " apple|3|100\n" + tag + " pear|2|50\n", rows(c, "SELECT M.N,trim_scale(T.MEN),trim_scale(T.NAR) FROM UMA_SSKT T"
                    + " JOIN STK_M M ON M.ID=T.AT_TID WHERE T.ID_SZ=? ORDER BY T.ID", Long.parseLong(id)));
            // Both connection rows of the note now point at the bill head, and each has its bill
            // item id.
            assertEquals("2|2", value(c, "SELECT COUNT(*)||'|'||COUNT(ID_BI) FROM OFI_OC WHERE ID_DH=? AND ID_BH=?", Long.parseLong(dn), Long.parseLong(id)));
            // The buyer of the bill (`VP_SID`) is taken from the note.
            assertEquals(String.valueOf(pm[0]), value(c, "SELECT VP_SID FROM UMA_SSKF WHERE ID=?", Long.parseLong(id)));
        }
        // the bill lists the delivery note among its connected ones
        DefaultTableModel dtm = (DefaultTableModel) call(sid, "uma_gcd_lst", "umasskf_frm_sskf_id", id).get("dtm");
        // Exactly one connected document is listed: the note.
        assertEquals(1, dtm.getRowCount());
        // Its first column carries the note number, recognised by its KSL series char.
        assertTrue(String.valueOf(dtm.getValueAt(0, 0)), String.valueOf(dtm.getValueAt(0, 0)).contains("/KSL/"));
        // the delivery note is billed: nothing is left to bill
        assertEquals("msg_no_details", WebApp.call(sid, "uma_ssk_gb", params("v_ids", ids)).getJavaMsg());
    }

    @Test
    public void aBillIsMadeFromAClosedStoreSaleAtItsOrderPrices() throws Exception {
        String sid = WebApp.session();
        long[] s = sale(sid);
        long head = s[3];
        Vector ids = new Vector();
        // The first `;`-separated field is the sale head id that the job reads.
        ids.add(head + ";x;y;0");
        // Worked: 4 x 7 = 28 net, 27 % of it 7.56 tax, and 35.56 gross comes out as 36.
        String id = (String) call(sid, "uma_storemove_gb", "v_ids", ids).get("newid");
        // 4 sold at the order price 7 at 27 %, the gross of a forint invoice in whole forints
        assertEquals("28|7.56|36", sums(id));
        try (Connection c = WebApp.db()) {
            // Exactly one connection row of the sale points at the bill and has its bill item id.
            assertEquals("1", value(c, "SELECT COUNT(*) FROM OFI_OC WHERE ID_MH=? AND ID_BH=? AND ID_BI IS NOT NULL", head, Long.parseLong(id)));
        }
        // closing the bill writes its number on the store sale
        String nr = close(sid, id);
        try (Connection c = WebApp.db()) {
            // The sale rows are found through the item ids (`ID_MI`) of the sale's connection
            // rows. Each gets the bill number and bill head id.
            assertEquals(nr + "|" + id, value(c, "SELECT NR_UMA_SK||'|'||ID_UMA_SKF FROM STO_SA WHERE ID_MI IN (SELECT ID_MI FROM OFI_OC WHERE ID_MH=?)", head));
        }
    }

    @Test
    public void closedInvoicesAreExportedForTheTaxAuthorityAndAsAnEInvoice() throws Exception {
        String sid = WebApp.session();
        long[] pm = partnerAndMatters();
        String[] bill0 = closedInvoice(sid, pm);
        String id = bill0[0], nr = bill0[1];
        // The serial part of the number, used below as the first and last of the export range.
        String no = nr.substring(nr.lastIndexOf('/') + 1);

        // the NAV data export of the numbers from this one to this one: one invoice, its items and sums
        Hashtable r = call(sid, "uma_nav", "year", nr.substring(0, 4), "type", "1", "bizkod", ((Hashtable) load(sid, id).get("head")).get("umasskf_frm_sskf_cs_id"), "start", no, "stop", no);
        // A range of a single serial in the KSZ series gives one invoice.
        assertEquals("1", r.get("count"));
        // The export file is written under the fixed nav folder with the name the job answers, and
        // is read as UTF-8.
        String xml = new String(Files.readAllBytes(Paths.get("/tmp/teltavel/data/nav", (String) r.get("filename"))), "UTF-8");
        // 81.00 is the 27 % tax of the 300 of apples, while 86 adds the 5 of pears. The gross 486
        // is matched only as a prefix, so its decimals are left open.
        for (String s : new String[] {"<export_szla_db>1</export_szla_db>", "<kezdo_szla_szam>" + no + "</kezdo_szla_szam>", "<szlasorszam>" + nr + "</szlasorszam>",
                "<nev>" + tag + " buyer</nev>", "<termeknev>" + tag + " apple</termeknev>", "<adokulcs>5</adokulcs>", "<adoertek>81.00</adoertek>", "<afaertekossz>86", "<penznem>HUF</penznem>", "<bruttoarossz>486"})
            assertTrue(s + " not in " + xml, xml.contains(s));

        // the e-invoice in the folder of the buyer
        Hashtable key = new Hashtable();
        key.put("umasskf_frm_sskf_id", id);
        // Only the id is sent; the job reads the rest of the invoice itself.
        String name = (String) call(sid, "uma_create_eszamla", "head", key).get("filename");
        // E-invoice files are written under the kimeno folder, in a subfolder per buyer.
        String e = new String(Files.readAllBytes(Paths.get("/tmp/teltavel/data/eszamla/kimeno", name)), "UTF-8");
        // The file name starts with the buyer id as folder and ends with the invoice number,
        // slashes turned into underscores, plus `.xml`.
        assertTrue(name, name.startsWith(pm[0] + "/eszamla_") && name.endsWith(nr.replace('/', '_') + ".xml"));
        for (String s : new String[] {tag + " buyer", tag + " pear", nr}) assertTrue(s + " not in " + e, e.contains(s));
        // an open invoice is no e-invoice, an empty range no export
        assertEquals("uma_szmla_not_closed", WebApp.call(sid, "uma_create_eszamla",
                params("head", newInvoice(sid, pm[0]))).getJavaMsg());
        // A year with no invoices gives `msg_no_data` and no file.
        assertEquals("msg_no_data", WebApp.call(sid, "uma_nav", params("year", "1999", "type", "0", "start", "1999.01.01", "stop", "1999.12.31")).getJavaMsg());
    }

    @Test
    public void theEInvoiceOfABuyerWithAnAmpersandInItsNameIsReadAsXml() throws Exception {
        String sid = WebApp.session();
        long[] pm = partnerAndMatters();
        try (Connection c = WebApp.db()) {
            // The buyer is renamed in place by JDBC, so the invoice made below carries a name with
            // '&'.
            support.WebApp.exec(c, "UPDATE STK_P SET N=?,SN=? WHERE ID=?", tag + " Kovacs & Sons", tag + " kovacs & sons", pm[0]);
        }
        // The closed invoice reads the renamed buyer.
        String id = closedInvoice(sid, pm)[0];
        Hashtable key = new Hashtable();
        key.put("umasskf_frm_sskf_id", id);
        String name = (String) call(sid, "uma_create_eszamla", "head", key).get("filename");
        // the file parses as XML and gives the buyer's name back as it is
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("/tmp/teltavel/data/eszamla/kimeno", name));
        // Parsing would fail on a bare '&'. The root text holds the decoded name, so the ampersand
        // must have been written escaped.
        String text = doc.getDocumentElement().getTextContent();
        assertTrue(text, text.contains(tag + " Kovacs & Sons"));
    }

    @Test
    public void theItemAndPartnerLookupsSeriesCombosAndCurrencyValuesOfAnInvoice() throws Exception {
        String sid = WebApp.session();
        long[] pm = partnerAndMatters();
        Hashtable head = newInvoice(sid, pm[0]);
        String id = (String) head.get("umasskf_frm_sskf_id");
        // The matter lookup answers the matter name and the name of its unit (the "pc" entry made
        // in `partnerAndMatters`).
        Hashtable lkp = (Hashtable) call(sid, "load_uma_matter_lkp", "sid", String.valueOf(pm[1])).get("lkp");
        assertEquals(tag + " apple|" + tag + " pc", lkp.get("umasskt_frm_sskt_at_sid_nm_lkp") + "|" + lkp.get("umasskt_frm_sskt_at_sid_megy_lkp"));
        // With `partner` "vp" only the buyer lookup is filled in.
        Hashtable vp = (Hashtable) call(sid, "load_uma_k_partner_lkp", "head", head, "partner", "vp").get("head");
        assertEquals(tag + " buyer", vp.get("umasskf_frm_sskf_vp_sid_nm_lkp"));
        // The other partner key (`kp`) stays out of the answer.
        assertFalse(vp.containsKey("umasskf_frm_sskf_kp_sid_nm_lkp"));

        // One item is needed before the head can be closed and numbered.
        call(sid, "new_uma_kimenoszamla_tetel", "head", head, "details", vec(item(pm[1], "3", "100", "27")));
        String nr = close(sid, id);
        String year = nr.substring(0, 4);
        // The series combo of the year must contain the KSZ series just used.
        Hashtable combo = (Hashtable) call(sid, "uma_ssk_gcbcombo", "year", year).get("comboht");
        assertTrue(String.valueOf(combo.get("name")), ((Vector) combo.get("name")).contains("KSZ"));
        Hashtable max = (Hashtable) call(sid, "uma_gbmc", "year", year).get("maxht");
        // The highest serial per series id (`cs_id`) must be at least the one just closed.
        assertTrue(max + " < " + nr, Long.parseLong((String) max.get(head.get("umasskf_frm_sskf_cs_id"))) >= Long.parseLong(nr.substring(nr.lastIndexOf('/') + 1)));

        // the currency values of an open invoice and its item: 400 EUR a unit at 380 HUF
        Hashtable open = newInvoice(sid, pm[0]);
        // 1 x 10 at 27 % gives 10 net and 2.70 tax in HUF.
        call(sid, "new_uma_kimenoszamla_tetel", "head", open, "details", vec(item(pm[1], "1", "10", "27")));
        Hashtable bill = load(sid, (String) open.get("umasskf_frm_sskf_id"));
        Hashtable h = (Hashtable) bill.get("head"), it = (Hashtable) ((Vector) bill.get("details")).get(0);
        // The same values go on head and item. Worked: 10 x 380 = 3800 net, 27 % of it is 1026,
        // gross 4826.
        for (Hashtable x : new Hashtable[] {h, it}) {
            x.put("cur_bill", "EUR");
            x.put("cur_local", "HUF");
            x.put("cur_loc_rate", "380");
            x.put("cur_loc_unit", "1");
            x.put("netto_value_cur", "3800");
            x.put("tax_value_cur", "1026");
            x.put("brutto_value_cur", "4826");
        }
        // One job saves the currency values of the head and of the given items together.
        call(sid, "uma_sskf_scurlv", "head", h, "details", vec(it));
        try (Connection c = WebApp.db()) {
            // `UNION ALL` gives the head row first, then the single item row; both must hold the
            // same currency values.
            assertEquals("EUR|HUF|380|4826\nEUR|HUF|380|4826\n", rows(c, "SELECT CB,CL,trim_scale(CR),trim_scale(VALB_CUR) FROM UMA_SSKF WHERE ID=?"
                    + " UNION ALL SELECT CB,CL,trim_scale(CR),trim_scale(VALB_CUR) FROM UMA_SSKT WHERE ID_SZ=?",
                    Long.parseLong((String) open.get("umasskf_frm_sskf_id")), Long.parseLong((String) open.get("umasskf_frm_sskf_id"))));
        }
    }

    @Test
    public void aCorrectingInvoiceTakesBackAnItemAndGetsItsOwnNumber() throws Exception {
        String sid = WebApp.session();
        long[] pm = partnerAndMatters();
        String[] bill0 = closedInvoice(sid, pm);
        String id = bill0[0], nr = bill0[1];
        Hashtable bill = load(sid, id);
        Vector ids = new Vector();
        // The first loaded detail is the apple line, the only id sent to the correction.
        ids.add(((Hashtable) ((Vector) bill.get("details")).get(0)).get("umasskt_frm_sskt_id"));

        // the apples taken back, then 2 of them billed again on the correcting invoice
        String cid = (String) call(sid, "uma_ckszf", "head", bill.get("head"), "v_ids", ids).get("new_umasskf_frm_sskf_id");
        // Worked: the 3 apples taken back are -300 net and -81 tax, together -381. The pears are
        // left alone.
        assertEquals("-300|-81|-381", sums(cid));
        Hashtable ch = (Hashtable) load(sid, cid).get("head");
        // The correcting head names the corrected number, followed by a space, in `HV`.
        assertTrue(String.valueOf(ch.get("umasskf_frm_sskf_hv")), String.valueOf(ch.get("umasskf_frm_sskf_hv")).startsWith(nr + " "));
        // A positive line of 2 apples at 100 is added to the correcting invoice.
        call(sid, "new_uma_kimenoszamla_tetel", "head", ch, "details", vec(item(pm[1], "2", "100", "27")));
        // Worked: -300 + 200 = -100 net, -81 + 54 = -27 tax, -127 gross.
        assertEquals("-100|-27|-127", sums(cid));
        // `uma_sckszf` closes the correcting invoice and answers its number.
        String cnr = (String) call(sid, "uma_sckszf", "head", load(sid, cid).get("head")).get("number");
        try (Connection c = WebApp.db()) {
            // After correction the original has status 6 and the closed correcting one status 5.
            // The correcting number is in the same year/KSZ/serial form.
            assertEquals("6|5|" + cnr, value(c, "SELECT O.ST||'|'||N.ST||'|'||N.EV||'/KSZ/'||N.ID_SZ FROM UMA_SSKF O, UMA_SSKF N WHERE O.ID=? AND N.ID=?",
                    Long.parseLong(id), Long.parseLong(cid)));
            // the apple connection is free to bill again, the pear one stays with the invoice
            assertEquals("1", value(c, "SELECT COUNT(*) FROM OFI_OC WHERE ID_BH=?", Long.parseLong(id)));
        }
        // The correcting invoice does not reuse the original number.
        assertTrue(!nr.equals(cnr));
        // only a closed invoice is corrected
        assertEquals("msg_cannot_continue", WebApp.call(sid, "uma_ckszf", params("head", load(sid, cid).get("head"), "v_ids", ids)).getJavaMsg());
    }

    @Test
    public void aSubventionIsClaimedOnAnInvoiceItemAndLinkedToTheSoldGoods() throws Exception {
        String sid = WebApp.session();
        long[] s = sale(sid);
        try (Connection c = WebApp.db()) {
            // The title code starts with the tag, so the name search below finds only this row.
            // Multiplier 0.25 and unit price 80 give the worked value.
            support.WebApp.exec(c, "INSERT INTO UMA_SUB_P (ID,JOGCIMKOD,JOGCIM_MEGNEV,JOGCIM_ME,SZORZO,TAMOGATAS_MEGNEV,TAMOGATAS_ME,TAMOGATAS_EGYS_AR,TY,IV)"
                    + " VALUES (nextval('S_UMA_SUB_P'),?,'school milk','pupil',0.25,'milk','l',80,0,1)", tag + "-SM");
        }
        // The invoice goes to the buyer of the sale made by `sale()`.
        Hashtable head = newInvoice(sid, s[2]);
        String id = (String) head.get("umasskf_frm_sskf_id");
        // One wine item: 4 x 7 at 27 %.
        Vector newids = (Vector) call(sid, "new_uma_kimenoszamla_tetel", "head", head, "details", vec(item(s[1], "4", "7", "27"))).get("newids");
        String itemid = (String) newids.get(0);

        // the title chosen from the list of titles, claimed for 40 pupils on the item
        Hashtable p = call(sid, "uma_getsubpar", "name", tag + "%", "id_szamla_fej", id);
        // Only the single title of this test matches.
        assertEquals(1, ((DefaultTableModel) p.get("dtm")).getRowCount());
        uma_subvention sub = (uma_subvention) ((Vector) p.get("v_subvention")).get(0);
        // The multiplier comes back with four decimals, as stored.
        assertEquals("school milk|0.2500|milk|80", sub.db_allatnev + "|" + sub.db_szorzo + "|" + sub.db_megnevezes + "|" + sub.db_netto_egysegar);
        // The subvention is tied to the item and the buyer.
        sub.db_id_szamla_tetel = itemid;
        sub.db_sid_partner = String.valueOf(s[2]);
        // Worked: 40 pupils x 0.25 = 10 units, and 10 x 80 = 800.
        sub.db_darab = "40";
        sub.db_mennyiseg = "10";
        sub.db_ertek = "800";
        // First save with the value 800.
        call(sid, "uma_s_subi", "subvention", sub);
        // Saved again with id "0" and value 720. The checks below expect one subvention on the
        // head, with the 720.
        sub.db_id = "0";
        sub.db_ertek = "720";
        call(sid, "uma_s_subi", "subvention", sub);
        Hashtable got = (Hashtable) call(sid, "get_uma_sub_i", "id_szamla_tetel", itemid).get("dataht");
        // `trim` drops the scale of the stored numbers, so 40 and 720 compare as plain text.
        assertEquals(tag + "-SM|40|720", got.get("jogcimkod") + "|" + trim(got.get("darab")) + "|" + trim(got.get("ertek")));
        // Asked by head id, the list holds a single row.
        assertEquals(1, ((Vector) call(sid, "get_uma_sub_i", "id_szamla_fej", id).get("v_data")).size());

        // the sold wine linked to the item: listed with its order value, then unlinked
        Vector ofi = new Vector();
        try (Connection c = WebApp.db()) {
            // The sale has one connection row; its id is what gets linked to the item.
            ofi.add(value(c, "SELECT ID FROM OFI_OC WHERE ID_MH=?", s[3]));
        }
        // Links the sold goods to the subvention item.
        call(sid, "uma_sub_cc", "id_szamla_fej", id, "id_szamla_tetel", itemid, "v_ids", ofi);
        Hashtable ci = call(sid, "get_uma_sub_ci", "id_szamla_tetel", itemid);
        assertEquals(1, ((DefaultTableModel) ci.get("dtm")).getRowCount());
        // 28 is the order value of the linked goods: 4 x 7.
        assertEquals("28", trim(ci.get("sum")));
        call(sid, "uma_sub_dc", "id_szamla_tetel", itemid, "v_ids", ofi);
        // After unlinking, no goods are listed for the item.
        assertEquals(0, ((DefaultTableModel) call(sid, "get_uma_sub_ci", "id_szamla_tetel", itemid).get("dtm")).getRowCount());
        // Unlinking rows that are no longer linked is refused as `stale_data`.
        assertEquals("stale_data", WebApp.call(sid, "uma_sub_dc", params("id_szamla_tetel", itemid, "v_ids", ofi)).getJavaMsg());
    }


    @Test
    public void incomingDeliveryNoteIsPrintedAndClosedIncomingDocumentsGetACorrectingHead() throws Exception {
        String sid = WebApp.session();
        long[] pm = partnerAndMatters();
        // the supplier's name of the apple (partner-matter form)
        String pcsz = (String) call(sid, "new_uma_pmtr", "umapmtr_frm_pmtr_p_sid", pm[0], "umapmtr_frm_pmtr_m_sid", pm[1], "umapmtr_frm_pmtr_nm",
                tag + " apple in", "umapmtr_frm_pmtr_snm", tag, "umapmtr_frm_pmtr_pcsz", "P" + tag, "umapmtr_frm_pmtr_spcsz", "p" + tag,
                "umapmtr_frm_pmtr_meegys_id", "0", "umapmtr_frm_pmtr_ed", now(), "umapmtr_frm_pmtr_md", now()).get("newid");

        // an incoming delivery note of 3 x 100 at 27 % and 2 x 50 at 5 %: its print data
        String[] doc = {"bejovoszallito", "umaslbf_frm_slbf_", "umaslbt_frm_slbt_"};
        // Same two lines as the outgoing invoices, under the delivery note prefixes.
        String dn = incoming(sid, pm[0], pcsz, doc);
        Hashtable data = (Hashtable) call(sid, "load_uma_bejovoszallito_print", "head", key("umaslbf_frm_slbf_id", dn)).get("printdata");
        // Nets are grouped by tax rate, in rising rate order: 100 at 5 % and 300 at 27 %.
        assertEquals("[5%, 27%]|[100, 300]", data.get("umaslbt_frm_slbt_ak_lkp_ve") + "|" + trimAll((Vector) data.get("umaslbt_frm_slbt_nert_ve")));
        // Quantities stay one entry per item.
        assertEquals(2, ((Vector) data.get("umaslbt_frm_slbt_men")).size());
        // An open note cannot be corrected.
        assertEquals("uma_correct_bill_not_closed", WebApp.call(sid, "uma_slbf_correct", params("head_id", dn)).getJavaMsg());

        // closed, then corrected: the correcting head takes back the sums and names the supplier's number
        Hashtable loaded = call(sid, "load_uma_bejovoszallito", "head", key("umaslbf_frm_slbf_id", dn));
        // `genid` is run on the head and items exactly as loaded; after it the correction is
        // accepted.
        call(sid, "genid_uma_bejovoszallito_fej", "head", loaded.get("head"), "details", loaded.get("details"));
        // The correction answers the id of a new correcting head.
        String cdn = (String) call(sid, "uma_slbf_correct", "head_id", dn).get("newid");
        // and the same for an incoming invoice
        String[] inv = {"bejovoszamla", "umassbf_frm_ssbf_", "umassbt_frm_ssbt_"};
        // The incoming invoice path repeats the note steps under the `bejovoszamla` names and
        // prefixes.
        String bi = incoming(sid, pm[0], pcsz, inv);
        loaded = call(sid, "load_uma_bejovoszamla", "head", key("umassbf_frm_ssbf_id", bi));
        call(sid, "genid_uma_bejovoszamla_fej", "head", loaded.get("head"), "details", loaded.get("details"));
        String cbi = (String) call(sid, "uma_ssbf_correct", "head_id", bi).get("newid");
        try (Connection c = WebApp.db()) {
            // Both correcting heads have no serial yet and negate the 400 net and 86 tax. `HV`
            // names the supplier's own number set at creation.
            for (String[] t : new String[][] {{"UMA_SLBF", cdn}, {"UMA_SSBF", cbi}})
                assertEquals("|-400|-86|Helyesbített bizonylat száma: " + tag + "-IN", value(c, "SELECT COALESCE(CAST(ID_SZ AS VARCHAR),'')||'|'"
                        + "||trim_scale(S_NE)||'|'||trim_scale(S_AF)||'|'||trim(HV) FROM " + t[0] + " WHERE ID=?", Long.parseLong(t[1])));
        }
    }

    @Test
    public void itemsAreTakenFromTheConnectedDocumentsOfTheBuyer() throws Exception {
        String sid = WebApp.session();
        long[] s = sale(sid);
        // The connectable documents of the buyer are asked for with the sale head as the source.
        Vector condocs = (Vector) call(sid, "ofiout_gc", "partner_sid", String.valueOf(s[2]), "doctype", "1", "fromdoctype", "3",
                "fromdoc_id", String.valueOf(s[3])).get("v_condocs");
        // The first (here only) connectable document is the sale's connection.
        ofi_outconnectdocs cd = (ofi_outconnectdocs) condocs.get(0);
        Hashtable head = newInvoice(sid, s[2]);
        String id = (String) head.get("umasskf_frm_sskf_id");
        // 3 of the 4 sold billed at 7
        cd.bill = new ofi_outbilldata();
        // The bill item is built from the same key/value hashtable the item screen would send.
        cd.bill.itemdata = new uma_kimenoszamla_tetel(item(s[1], "3", "7", "27"));
        call(sid, "new_uma_kimenoszamla_condocs", "head", head, "v_condocs", vec(cd));
        // Worked: 3 x 7 = 21 net, 27 % of it 5.67, and 26.67 gross comes out as 27.
        assertEquals("21|5.67|27", sums(id));
        try (Connection c = WebApp.db()) {
            // The sale connection is split in id order: 3 go to this invoice and the unbilled 1
            // keeps no bill head.
            assertEquals("3|" + id + "\n1|null\n", rows(c, "SELECT trim_scale(NET),ID_BH FROM OFI_OC WHERE ID_MH=? ORDER BY ID", s[3]));
        }
    }

    @Test
    public void theOtherDataLinesAndTheKindOfAnInvoiceAreChanged() throws Exception {
        String sid = WebApp.session();
        long[] pm = partnerAndMatters();
        String id = (String) newInvoice(sid, pm[0]).get("umasskf_frm_sskf_id");
        String line;
        try (Connection c = WebApp.db()) {
            // A label row whose name the other-data line refers to through its `IDC`.
            support.WebApp.exec(c, "INSERT INTO ALL_LN (ID,NAME,MODUL,HUN,ENG,IV) VALUES (nextval('S_ALL_LN'),?,'UMA',?,?,1)", tag + "_contract", "Szerződés", "Contract");
            // The line id is `MAX(ID)+1` with no sequence, and the `RETURNING` clause hands it
            // back through `value`.
            line = value(c, "INSERT INTO UMA_OD (ID,ID_D,TN,TY,NR,IDC,IV) SELECT COALESCE(MAX(ID),0)+1,1,?,4,1,?,1 FROM UMA_OD RETURNING ID", tag, tag + "_contract");
        }
        Vector data = (Vector) call(sid, "uma_get_od", "type", tag, "umassk_headid", id).get("v_data");
        // Before any value is saved, the row holds the label, an empty value and the line id
        // followed by ";-1".
        assertEquals("[[Szerződés, , " + line + ";-1]]", data.toString());
        // New values go as [line id, value] pairs.
        call(sid, "uma_s_od", "umassk_headid", id, "v_newdata", vec(vec(line, "K-1")), "v_moddata", new Vector());
        // The third field is now "line;row id", and the row id after ';' is needed for a change.
        String row = (String) ((Vector) ((Vector) call(sid, "uma_get_od", "type", tag, "umassk_headid", id).get("v_data")).get(0)).get(2);
        // A change sends [line id, new value, row id].
        call(sid, "uma_s_od", "umassk_headid", id, "v_newdata", new Vector(), "v_moddata", vec(vec(line, "K-2", row.split(";")[1])));
        assertEquals("[[Szerződés, K-2, " + row + "]]", call(sid, "uma_get_od", "type", tag, "umassk_headid", id).get("v_data").toString());
        // the kind of the invoice changed (inland -> within the EU) with the md the list gave
        Hashtable tl = call(sid, "umassk_gettl", "umassk_headid", id);
        // `type_loc` 0 is shown first in the list, which the client gets as the three localisation
        // names.
        assertEquals("0|[Belföldi, EU-n belüli, EU-n kívüli]", tl.get("type_loc") + "|" + tl.get("v_typeloc"));
        // The `lastmoddate` from `umassk_gettl` is sent back so the change is not treated as
        // stale.
        call(sid, "umassk_stl", "umassk_headid", id, "type_loc", "1", "lastmoddate", tl.get("lastmoddate"));
        assertEquals("1", call(sid, "umassk_gettl", "umassk_headid", id).get("type_loc"));
        // The type combo offers the attributes 0, 1 and 2.
        assertEquals("[0, 1, 2]", ((Hashtable) call(sid, "umassk_gettc").get("comboht")).get("attrib").toString());
        // A missing `v_moddata` is refused, and the key name is appended to `empty_parameter`.
        assertEquals("empty_parameterv_moddata", WebApp.call(sid, "uma_s_od", params("umassk_headid", id, "v_newdata", new Vector())).getJavaMsg());
    }

    @Test
    public void theHeadIsChangedAsItWasLoaded() throws Exception {
        // The head is sent back as loaded, with only `HV` changed.
        String sid = WebApp.session();
        Hashtable head = newInvoice(sid, partnerAndMatters()[0]);
        head.put("umasskf_frm_sskf_hv", tag + " ref");
        call(sid, "mod_uma_kimenoszamla_fej", "head", head);
        try (Connection c = WebApp.db()) {
            // The `HV` change is stored and `C1` stays null.
            assertEquals(tag + " ref|true", value(c, "SELECT HV||'|'||(C1 IS NULL) FROM UMA_SSKF WHERE ID=?", Long.parseLong((String) head.get("umasskf_frm_sskf_id"))));
        }
    }

    @Test
    public void anItemIsChangedAsItWasLoadedAndKeepsItsDates() throws Exception {
        // One item of 1 x 10 at 27 % on a new head.
        String sid = WebApp.session();
        long[] pm = partnerAndMatters();
        Hashtable head = newInvoice(sid, pm[0]), it = item(pm[1], "1", "10", "27");
        String id = (String) head.get("umasskf_frm_sskf_id");
        // `d1` is set before the insert so the change below can be checked to keep it.
        it.put("d1", "2024.03.05");
        call(sid, "new_uma_kimenoszamla_tetel", "head", head, "details", vec(it));
        Hashtable bill = load(sid, id), loaded = (Hashtable) ((Vector) bill.get("details")).get(0);
        // Only the quantity of the loaded item is changed, so `d1` travels back as it was loaded.
        loaded.put("umasskt_frm_sskt_men", "2");
        call(sid, "mod_uma_kimenoszamla_tetel", "head", bill.get("head"), "details", vec(loaded));
        try (Connection c = WebApp.db()) {
            // Quantity 2 and the `d1` set at insert are both stored.
            assertEquals("2|2024.03.05", value(c, "SELECT trim_scale(MEN)||'|'||to_char(D1,'YYYY.MM.DD') FROM UMA_SSKT WHERE ID_SZ=?", Long.parseLong(id)));
        }
    }

    // ---------------------------------------------------------------- rules and errors

    @Test
    public void itemJobsNeedTheHeadAndItsItemsAndAStaleItemIsNotChanged() throws Exception {
        String sid = WebApp.session();
        long[] pm = partnerAndMatters();
        Hashtable head = newInvoice(sid, pm[0]);
        String id = (String) head.get("umasskf_frm_sskf_id");
        // Items are needed: without `details` the job answers `empty_parameter`.
        assertEquals("empty_parameter", WebApp.call(sid, "new_uma_kimenoszamla_tetel", params("head", head)).getJavaMsg());
        Hashtable noid = new Hashtable();
        // A head with no id cannot be closed.
        assertEquals("empty_parameter", WebApp.call(sid, "close_uma_kimenoszamla_fej", params("head", noid)).getJavaMsg());
        call(sid, "new_uma_kimenoszamla_tetel", "head", head, "details", vec(item(pm[1], "1", "10", "27")));
        Hashtable it = (Hashtable) ((Vector) load(sid, id).get("details")).get(0);
        // The loaded id is kept while the values change to 2 x 10.
        it.putAll(item(pm[1], "2", "10", "27"));
        // An old modification date makes the item look changed by someone else.
        it.put("umasskt_frm_sskt_md", "2001.01.01 00:00:00");
        // The change is refused as `stale_data`.
        assertEquals("stale_data", WebApp.call(sid, "mod_uma_kimenoszamla_tetel", params("head", load(sid, id).get("head"), "details", vec(it))).getJavaMsg());
        // Worked: the stored item is still 1 x 10, with 2.70 tax and 12.70 gross, shown as 13.
        assertEquals("10|2.7|13", sums(id));
    }

    // ---------------------------------------------------------------- helpers

    /** A buyer and two matters of this test (by JDBC, as the partner and matter screens are another part). */
    private long[] partnerAndMatters() throws Exception {
        try (Connection c = WebApp.db()) {
            // `SID` takes `currval` of the same sequence in this connection, so it equals the id
            // just drawn. `SN` is not lowercased here.
            long p = insert(c, "S_STK_P", "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_P'),?,?,'partner',0,1,1,1)",
                    tag + " buyer", tag + " buyer");
            // The unit entry of both matters.
            long me = reg(c, tag + " pc");
            long m1 = insert(c, "S_STK_M", "INSERT INTO STK_M (ID,SID,N,SN,ME,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_M'),?,?,?,1,1,1)", tag + " apple", tag + " apple", me);
            long m2 = insert(c, "S_STK_M", "INSERT INTO STK_M (ID,SID,N,SN,ME,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_M'),?,?,?,1,1,1)", tag + " pear", tag + " pear", me);
            // Answered in the order buyer, apple, pear, which is how the tests index it.
            return new long[] {p, m1, m2};
        }
    }

    /** A closed invoice of the buyer of 3 x 100 of the first matter at 27 % and 2 x 50 of the second at 5 %: answers id and number. */
    private String[] closedInvoice(String sid, long[] pm) throws Exception {
        Hashtable head = newInvoice(sid, pm[0]);
        String id = (String) head.get("umasskf_frm_sskf_id");
        // The items must be added before the close, or the head would be closed empty.
        call(sid, "new_uma_kimenoszamla_tetel", "head", head, "details", vec(item(pm[1], "3", "100", "27"), item(pm[2], "2", "50", "5")));
        // The id comes first and the number second.
        return new String[] {id, close(sid, id)};
    }

    /** A new invoice head from the defaults for the buyer; answers the loaded head. */
    private Hashtable newInvoice(String sid, long partner) throws Exception {
        // Only the buyer is set; the default job fills in the rest of a new head.
        Hashtable head = new Hashtable();
        head.put("umasskf_frm_sskf_vp_sid", String.valueOf(partner));
        head = (Hashtable) call(sid, "get_default_uma_kimenoszamla", "head", head).get("head");
        // `new_uma_kimenoszamla_fej` answers only the id, so the head is loaded again.
        String id = (String) call(sid, "new_uma_kimenoszamla_fej", "head", head).get("newid");
        return (Hashtable) load(sid, id).get("head");
    }

    /**
     * Answers the whole response, with `head` and `details`, keyed by head id.
     */
    private Hashtable load(String sid, String id) throws Exception {
        Hashtable key = new Hashtable();
        key.put("umasskf_frm_sskf_id", id);
        return call(sid, "load_uma_kimenoszamla", "head", key);
    }

    /** Closes the invoice as loaded; answers its number. */
    private String close(String sid, String id) throws Exception {
        Hashtable bill = load(sid, id);
        // The loaded head and its items go together; the number comes back under `number`.
        return (String) call(sid, "close_uma_kimenoszamla_fej", "head", bill.get("head"), "details", bill.get("details")).get("number");
    }

    /** An item of the matter as the item screen sends it: quantity x unit price at the tax rate. */
    private static Hashtable item(long matter, String men, String nar, String ak) {
        // Worked for 3 x 100 at 27: n = 300.
        java.math.BigDecimal n = new java.math.BigDecimal(men).multiply(new java.math.BigDecimal(nar));
        // `movePointLeft(2)` divides by 100, so 300 x 27 = 8100 gives a tax of 81.00.
        java.math.BigDecimal a = n.multiply(new java.math.BigDecimal(ak)).movePointLeft(2);
        Hashtable h = new Hashtable();
        String p = "umasskt_frm_sskt_";
        // Pairs of field name and value, all under the item prefix; the gross `bar` is n + a.
        Object[] kv = {"at_sid", matter, "at_tid", matter, "c_egy", "", "men", men, "meb", men, "mns", "", "mns_id", 0, "kszn_id", 0, "kszdb", 0,
            "ggyn_id", 0, "ggydb", 0, "lar", nar, "bon", "", "bsz", 0, "bert", 0, "nar", nar, "nert", n, "afa", a, "bar", n.add(a), "hnt", "",
            "ak", ak, "kszn_sid", 0, "ggyn_sid", 0};
        // Every value is stored as its string, so the tax of 3 x 100 at 27 goes as "81.00".
        for (int i = 0; i < kv.length; i += 2) h.put(p + kv[i], String.valueOf(kv[i + 1]));
        // Keys outside the item prefix: currency values in HUF at rate 1, and the user fields.
        Object[] other = {"nonpublic_note", "", "netto_value_cur", n, "tax_value_cur", a, "brutto_value_cur", n.add(a), "cur_bill", "HUF", "cur_local", "HUF",
            "cur_loc_rate", 1, "cur_loc_unit", 1, "id_user_dcl", 0, "cur_loc_date", "", "netto_value_curf", 0, "tax_value_curf", 0, "brutto_value_curf", 0,
            "cur_loc_rate_f", 0, "cur_loc_unit_f", 0, "cur_loc_date_f", "", "id_userdclf", 0, "tax_label_bill", "", "tax_label_loc", "", "tax_label_idreg", 0,
            "langidc", "", "id_msz1", 0, "netto_value_msz1", 0, "netto_value_cur_msz1", 0, "id_msz2", 0, "netto_value_msz2", 0, "netto_value_cur_msz2", 0,
            "id_msz3", 0, "netto_value_msz3", 0, "netto_value_cur_msz3", 0, "id_msz4", 0, "value_netto_msz4", 0, "netto_value_cur_msz4", 0,
            "mattername_print", "", "mnp_type", 0, "c1", 0, "c2", 0, "c3", 0, "c4", 0, "c5", 0, "t1", "", "t2", "", "t3", "", "t4", "", "t5", "",
            "n1", 0, "n2", 0, "n3", 0, "n4", 0, "n5", 0, "d1", "", "d2", "", "d3", "", "d4", "", "d5", ""};
        // Again every value is a string.
        for (int i = 0; i < other.length; i += 2) h.put(other[i], String.valueOf(other[i + 1]));
        return h;
    }

    /** A closed delivery note (KSL) to the buyer of this test: 3 x 100 of the first matter at 27 %, 2 x 50 of the second at 5 %; answers its id. */
    private String deliveryNote(String sid, long[] pm) throws Exception {
        Hashtable head = new Hashtable();
        head.put("umaslkf_frm_slkf_vp_sid", String.valueOf(pm[0]));
        Hashtable def = call(sid, "get_default_uma_kimenoszallito", "head", head);
        head = (Hashtable) def.get("head");
        Hashtable szg = (Hashtable) def.get("szgdata");
        // Series names and ids are parallel vectors; the id at the index of KSL is chosen. A
        // missing KSL would make `indexOf` -1 and throw.
        head.put("umaslkf_frm_slkf_cs_id", ((Vector) szg.get("id")).get(((Vector) szg.get("value")).indexOf("KSL")));
        String id = (String) call(sid, "new_uma_kimenoszallito_fej", "head", head).get("newid");
        Hashtable key = new Hashtable();
        key.put("umaslkf_frm_slkf_id", id);
        // The invoice item keys are renamed to delivery note item keys.
        Vector details = vec(slk(item(pm[1], "3", "100", "27")), slk(item(pm[2], "2", "50", "5")));
        // Every note item has to carry its head id.
        for (Object d : details) ((Hashtable) d).put("umaslkt_frm_slkt_id_sz", id);
        // The head is loaded fresh for the item job.
        call(sid, "new_uma_kimenoszallito_tetel", "head", call(sid, "load_uma_kimenoszallito", "head", key).get("head"), "details", details);
        // Loaded again after the items, so the close sees the current head and its details.
        Hashtable note = call(sid, "load_uma_kimenoszallito", "head", key);
        call(sid, "close_uma_kimenoszallito_fej", "head", note.get("head"), "details", note.get("details"));
        return id;
    }

    private static Hashtable slk(Hashtable item) {
        Hashtable h = new Hashtable();
        // Copies every key with the invoice prefix replaced by the note prefix; other keys stay as
        // they are.
        for (Object k : item.keySet()) h.put(String.valueOf(k).replace("umasskt_frm_sskt_", "umaslkt_frm_slkt_"), item.get(k));
        // Added on every converted item.
        h.put("type_loc", "0");
        return h;
    }

    /**
     * 4 of a lot of 10 sold to a buyer and the sale closed (as BillingJobsTest makes it); its connection row is then
     * given an order item at 7 with 27 % tax (by JDBC: orders are another part). Answers store, matter, partner, sale head.
     */
    private long[] sale(String sid) throws Exception {
        long store, matter, partner;
        try (Connection c = WebApp.db()) {
            // Store type 1 with series char OIS, used again when the stock is put in.
            store = insert(c, "S_STO_S", "INSERT INTO STO_S (ID,ID_REG,NR_C,TY,SID_P,ID_U,ID_UM,IV) VALUES (?,?,?,1,1,1,1,1)", reg(c, tag + " OIS"), "OIS");
            matter = insert(c, "S_STK_M", "INSERT INTO STK_M (ID,SID,N,SN,ME,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_M'),?,?,?,1,1,1)",
                    tag + " wine", tag + " wine", reg(c, tag + " l"));
            partner = insert(c, "S_STK_P", "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_P'),?,?,'partner',0,1,1,1)",
                    tag + " buyer", tag + " buyer");
        }
        // Taken once, so the date and the year sent with the stock agree.
        String now = now();
        // A lot of 10 at the stock price 3.
        sto_stock_fulldata row = new sto_stock_fulldata();
        row.matter = new stk_matter_basedata();
        row.matter.matter_sid = row.matter.matter_id = String.valueOf(matter);
        row.db_serialnumber = "LOT-B";
        row.db_netto = row.db_brutto = "10";
        row.db_price = "3";
        Vector details = new Vector();
        details.add(row);
        // The year is the first four characters of the formatted now.
        call(sid, "sto2_nost", "storeid", String.valueOf(store), "lastmoddate", now, "details", details,
                "year", now.substring(0, 4), "storechar", "OIS", "currency", "HUF");
        // The stock rows of the matter in the store, which are handed to the sale job.
        Vector stock = (Vector) call(sid, "sto2_gstf", "storeid", String.valueOf(store), "mattersid", String.valueOf(matter), "isedit", "0").get("v_stockdatas");
        ((sto_stock_fulldata) stock.get(0)).inputdata = new String[] {"4", "4", null, null, "7", "HUF"};
        // A sale head (type 2) to the partner; its `md` is needed to add items.
        Hashtable h = call(sid, "sto_new_mh_sale", "storemove_frm_store_id", String.valueOf(store), "multihead_frm_type_id", "2",
                "storemove_frm_comp_id", String.valueOf(partner), "storemove_frm_comp_sid", String.valueOf(partner));
        String head = (String) h.get("newid");
        // Adds the stock row as the sale item, with 4 given in its input data.
        call(sid, "sto_new_mi_sale", "v_stocks", stock, "multihead_frm_id", head, "multihead_frm_date", h.get("md"));
        // Status 1 closes the sale, with its number taken from the sale definition.
        call(sid, "sto_mod_mh_sale", "id", head, "multihead_frm_status_id", "1", "multihead_frm_numberdef", "sale");
        try (Connection c = WebApp.db()) {
            // An order item at price 7 with 27 % tax.
            long oi = insert(c, "S_ORD_OIC", "INSERT INTO ORD_OIC (ID,PR,DSCR,DSCV,TAXR,TY_LOC,NPCMT) VALUES (?,7,0,0,27,0,'')");
            // Linking every connection row of the sale to it makes the later bills use 7 instead
            // of the stock price 3.
            support.WebApp.exec(c, "UPDATE OFI_OC SET ID_OI=? WHERE ID_MH=?", oi, Long.parseLong(head));
        }
        // Answered in the order store, matter, partner, sale head, which is how the callers index
        // it.
        return new long[] {store, matter, partner, Long.parseLong(head)};
    }

    private static String now() throws Exception {
        // The time is formatted with the `TF` pattern of the hun row, the form the store jobs take
        // as `lastmoddate`.
        try (Connection c = WebApp.db()) { return value(c, "SELECT to_char(now(),TF) FROM ALL_L WHERE NI='hun' AND IV=1"); }
    }

    private static String trim(Object n) {
        // The stored scale is dropped, so "80.0000" and "720.00" become "80" and "720".
        return new java.math.BigDecimal(String.valueOf(n)).stripTrailingZeros().toPlainString();
    }

    /** An incoming delivery note or invoice (doc: the name in its keys, head and item prefixes) of the supplier with two items. */
    private String incoming(String sid, long supplier, String pcsz, String[] doc) throws Exception {
        Hashtable head = new Hashtable();
        // The supplier goes in the `kp` field of the incoming head.
        head.put(doc[1] + "kp_sid", String.valueOf(supplier));
        head = (Hashtable) call(sid, "get_default_uma_" + doc[0], "head", head).get("head");
        // The supplier's own document number, which the correcting heads later name in `HV`.
        head.put(doc[1] + "p_id_sz", tag + "-IN");
        String id = (String) call(sid, "new_uma_" + doc[0] + "_fej", "head", head).get("newid");
        Vector details = new Vector();
        // The items use matter 0 and take their naming from `pcsz` below.
        for (Hashtable it : new Hashtable[] {item(0, "3", "100", "27"), item(0, "2", "50", "5")}) {
            Hashtable d = new Hashtable();
            // The item prefix is swapped for the document's own.
            for (Object k : it.keySet()) d.put(String.valueOf(k).replace("umasskt_frm_sskt_", doc[2]), it.get(k));
            d.put(doc[2] + "id_sz", id);
            // The supplier's item number made by the partner-matter form.
            d.put(doc[2] + "p_csz", pcsz);
            d.put(doc[2] + "p_kat", "");
            d.put(doc[2] + "meegys_id_chk", "1");
            d.put("type_loc", "0");
            details.add(d);
        }
        // The head is loaded again before the items are added.
        call(sid, "new_uma_" + doc[0] + "_tetel", "head", call(sid, "load_uma_" + doc[0], "head", key(doc[1] + "id", id)).get("head"), "details", details);
        return id;
    }

    private static Hashtable key(String k, String v) {
        Hashtable h = new Hashtable();
        h.put(k, v);
        // A one-entry hashtable, used as the key sent to load jobs.
        return h;
    }

    private static String trimAll(Vector v) {
        Vector r = new Vector();
        for (Object o : v) r.add(trim(o));
        // The trimmed values are joined in `Vector.toString` form: "[a, b]".
        return r.toString();
    }

    private static Vector vec(Object... o) {
        // A new mutable vector built from the arguments.
        return new Vector(java.util.Arrays.asList(o));
    }

    /** Net|tax|gross of the invoice head. */
    private static String sums(String id) throws Exception {
        try (Connection c = WebApp.db()) {
            // Read straight from the head row; `trim_scale` drops the trailing zeros.
            return value(c, "SELECT trim_scale(S_NE)||'|'||trim_scale(S_AF)||'|'||trim_scale(S_BR) FROM UMA_SSKF WHERE ID=?", Long.parseLong(id));
        }
    }


    private static Hashtable call(String sid, String key, Object... kv) throws Exception {
        QueryResponse r = WebApp.call(sid, key, params(kv));
        // A failing job stops the test, with its status and both messages in the text.
        assertTrue(key + ": " + r.getStatus() + " " + r.getMsg() + " " + r.getJavaMsg(), r.isSuccess());
        // The answer hashtable of a successful job.
        return r.getHt();
    }
}
