/*
 * Builds an order and an outgoing delivery note through the same service keys the client uses,
 * prints them, and checks the written PDFs by extracting their text with iText. Each test seeds
 * its own customer, address, matter and currency with customer(), so every name carries the
 * per-instance tag that the assertions search the PDF text for. Orders come from newOrderWithItem
 * (ord_noh, then ord_goh to reload the head, then ord_noic) and notes from newDeliveryNote. Every
 * service answer passes through ok(), which fails the test on an unsuccessful response. The mail
 * tests read sent messages back through MailJobsTest.to, and the transport-plan test installs a
 * refusing trigger that it drops again in a finally block.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.WebApp.exec;
import static support.WebApp.value;
import static support.WebApp.with;

import java.io.File;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import datastore.ord_order_head;
import datastore.ord_order_item;
import datastore.stk_matter_basedata;
import datastore.stk_partner_fulldata;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The printed documents made from an order: the customer order print (ord_locpdf,
 * bl_ord_services.load_order_print_pdf) and the supplier's order confirmation print (ord_lospdf,
 * bl_ord_services.load_order_supplier_print_pdf), run through their function keys over an order
 * made by the order jobs (ord_noh, ord_noic) as OrderPriceJobsTest makes it. Each writes an iText
 * PDF into the letters/tmp folder and answers its name. The outgoing delivery note print
 * (uma_slkfpdf, uma_slk_services.load_slkf_pdf) over a note made by the document jobs
 * (new_uma_kimenoszallito_fej, new_uma_kimenoszallito_tetel) as DocumentJobsTest makes it.
 */
public class DocumentPrintJobsTest {

    /**
     * PDFs are looked up here by the name a print answers under pdfname, so the server must write
     * into this same folder.
     */
    private static final String TMP = "/tmp/teltavel/letters/tmp/";
    /**
     * The head is saved with this number year and code VR, so the printed order number is expected
     * as YEAR/VR/NR.
     */
    private static final String YEAR = new SimpleDateFormat("yyyy").format(new Date());
    /**
     * Computed once when the class loads, so every order head in a run carries the same order,
     * begin and end timestamp.
     */
    private static final String NOW = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date());

    /**
     * JUnit makes a new instance for each test method, so each test gets its own tag. For example,
     * a nanoTime of 5123456789012 gives 456789012 and the tag DPJ456789012, which names the
     * partner and matter that the PDF text is searched for.
     */
    private final String tag = "DPJ" + System.nanoTime() % 1000000000L;

    @Test
    public void orderPrintsWriteAPdfWithTheOrderItsPartnerAndItsItem() throws Exception {
        String sid = WebApp.session();
        long[] p = customer();
        String id = newOrderWithItem(sid, p);
        String nr;
        try (Connection c = WebApp.db()) {
            // NR is the stored running number, read straight from ORD_OHC because the order job
            // answers only the id.
            nr = value(c, "SELECT NR FROM ORD_OHC WHERE ID=?", Long.valueOf(id));
        }
        // Both prints take the same parameters and must show the same three facts: the partner
        // name, the matter name and the order number.
        for (String key : new String[] {"ord_locpdf", "ord_lospdf"}) {
            String name = (String) ok(WebApp.call(sid, key, with("id", id, "direction", "0", "doclang", "hun"))).getHt().get("pdfname");
            File pdf = new File(TMP + name);
            // A zero-length file counts as not written, so a print that creates the file but fails
            // to fill it is still caught.
            assertTrue(key + ": " + pdf + " not written", pdf.isFile() && pdf.length() > 0);
            String text = text(pdf);
            assertTrue(key + ": no partner in " + text, text.contains(tag + " partner"));
            assertTrue(key + ": no matter in " + text, text.contains(tag + " wine"));
            assertTrue(key + ": no order number in " + text, text.contains(YEAR + "/VR/" + nr));
        }
    }

    @Test
    public void orderPdfGoesByMailToEveryRecipientAndIsNotedOnTheOrder() throws Exception {
        // Set up before the send job runs, as in the other test here that reads mail back.
        WebApp.mail();
        String sid = WebApp.session();
        String id = newOrderWithItem(sid, customer());
        // ord_locpdfemail writes the PDF to attach and answers its file name, which the send job
        // then takes as pdfname.
        String name = (String) ok(WebApp.call(sid, "ord_locpdfemail", with("id", id, "direction", "0", "doclang", "hun"))).getHt().get("pdfname");
        // Two recipients in one comma-separated string; each must get exactly one message.
        String to = tag + "a@example.test," + tag + "b@example.test";
        Hashtable p = with("id", id, "direction", "0", "pdfname", name, "email", to, "firmemail", "office@example.test");
        // The send job answers the note it added to the order, which must mention the recipient
        // string and end the stored NPCMT.
        String note = (String) ok(WebApp.call(sid, "ord_locpdfemailsend", p)).getHt().get("nonpublic_note");
        for (String who : to.split(",")) {
            java.util.List<javax.mail.internet.MimeMessage> got = MailJobsTest.to(who);
            assertEquals(who, 1, got.size());
            javax.mail.Multipart mp = (javax.mail.Multipart) got.get(0).getContent();
            // Body part 1, the second part, is the attachment, named as the PDF that was written.
            assertEquals(name, mp.getBodyPart(1).getFileName());
            assertTrue(note.contains(to));
        }
        try (Connection c = WebApp.db()) {
            // Compared after trim(), so leading or trailing whitespace in the answered note does
            // not matter.
            assertTrue(value(c, "SELECT NPCMT FROM ORD_OHC WHERE ID=?", Long.valueOf(id)).endsWith(note.trim()));
        }
        // a file name with a path is refused before anything is sent
        p.put("pdfname", "../" + name);
        // A fresh address, so the count below shows that nothing went out for the refused call.
        p.put("email", tag + "c@example.test");
        QueryResponse r = WebApp.call(sid, "ord_locpdfemailsend", p);
        // The refusal comes back as this message key, and no mail reaches the new address.
        assertEquals("msg_sendemail_error", r.getMsg());
        assertEquals(0, MailJobsTest.to(tag + "c@example.test").size());
    }

    @Test
    public void deliveryNotePrintWritesAPdfWithTheNoteItsPartnerAndItsItem() throws Exception {
        String sid = WebApp.session();
        String id = newDeliveryNote(sid, customer());
        // ispricesinprint is 1, so prices are printed, which the gross-sum check below relies on.
        String name = (String) ok(WebApp.call(sid, "uma_slkfpdf", with("id", id, "ispricesinprint", "1"))).getHt().get("pdfname");
        File pdf = new File(TMP + name);
        assertTrue(pdf + " not written", pdf.isFile() && pdf.length() > 0);
        String text = text(pdf);
        assertTrue("no partner in " + text, text.contains(tag + " partner"));
        assertTrue("no matter in " + text, text.contains(tag + " wine"));
        // The item is 2 x 500 net plus 27% tax: 1000 + 270 = 1270 gross. Both spellings are
        // accepted because the sum may be printed with a space as thousands separator.
        assertTrue("no gross sum in " + text, text.contains("1 270") || text.contains("1270"));
    }

    @Test
    public void deliveryNotePrintThatCannotReachTheTransportPlanMailsTheTransportDesk() throws Exception {
        WebApp.mail();
        String sid = WebApp.session();
        String id = newDeliveryNote(sid, customer());
        // PAR_FUVATADERROR_EMAIL gets both addresses joined with ';', and each must get one
        // message.
        String a = tag + "a@example.test", b = tag + "b@example.test";
        try (Connection c = WebApp.db()) {
            support.Rows.param(c, "PAR_FUVATADERROR_EMAIL", a + ";" + b);
            // Turns on the transport plan step, so the print tries to update FUV_CON.
            support.Rows.param(c, "PAR_FUVAR_ISTRANSPORTPLAN", "1");
            // the transport plan refuses the change, as a broken or locked plan does
            exec(c, "CREATE FUNCTION dpj_refuse() RETURNS trigger AS $$ BEGIN RAISE EXCEPTION 'plan locked'; END $$ LANGUAGE plpgsql");
            // A statement-level BEFORE UPDATE trigger fires on any UPDATE of FUV_CON, even one
            // that touches no row, so the step fails whatever the data.
            exec(c, "CREATE TRIGGER dpj_refuse BEFORE UPDATE ON FUV_CON FOR EACH STATEMENT EXECUTE FUNCTION dpj_refuse()");
        }
        try {
            // The print itself must still answer success; only the mail shows the refused step.
            ok(WebApp.call(sid, "uma_slkfpdf", with("id", id, "ispricesinprint", "1")));
        } finally {
            // Runs even when the print fails, so later tests that update FUV_CON or read the plan
            // parameter are not left with the trigger or the switch on.
            try (Connection c = WebApp.db()) {
                exec(c, "DROP TRIGGER dpj_refuse ON FUV_CON");
                exec(c, "DROP FUNCTION dpj_refuse()");
                support.Rows.param(c, "PAR_FUVAR_ISTRANSPORTPLAN", "0");
            }
        }
        for (String who : new String[] {a, b}) {
            java.util.List<javax.mail.internet.MimeMessage> got = MailJobsTest.to(who);
            assertEquals(who, 1, got.size());
            // The subject is compared exactly, and the body must name the note id as c2=<id>.
            assertEquals("Hiba: Szallitolevel nyomtatas atadas fuvartervbe (FUV_CON)", got.get(0).getSubject());
            assertTrue((String) got.get(0).getContent(), ((String) got.get(0).getContent()).contains("c2=" + id));
        }
    }

    // ---------------------------------------------------------------- helpers

    /** An outgoing delivery note with one item, made by the document jobs as DocumentJobsTest makes it. */
    private String newDeliveryNote(String sid, long[] p) throws Exception {
        Hashtable head = new Hashtable();
        // Only the partner sid is sent; get_default_uma_kimenoszallito answers a filled head that
        // replaces this one.
        head.put("umaslkf_frm_slkf_vp_sid", String.valueOf(p[0]));
        QueryResponse def = ok(WebApp.call(sid, "get_default_uma_kimenoszallito", with("head", head)));
        head = (Hashtable) def.getHt().get("head");
        // The series is picked by its code KSL from the series the default answer lists.
        head.put("umaslkf_frm_slkf_cs_id", series(def, "KSL"));
        String id = (String) ok(WebApp.call(sid, "new_uma_kimenoszallito_fej", with("head", head))).getHt().get("newid");
        Hashtable d = new Hashtable();
        d.put("umaslkt_frm_slkt_id_sz", id);
        // Both at_sid and at_tid carry the matter id made by customer().
        d.put("umaslkt_frm_slkt_at_sid", String.valueOf(p[2]));
        d.put("umaslkt_frm_slkt_at_tid", String.valueOf(p[2]));
        // item() puts its defaults first and these keys after them, so a key in both takes the
        // value given here.
        item(d, "umaslkt_frm_slkt_", new String[][] {{"mns_id", "0"}, {"kszn_sid", "0"}, {"ggyn_sid", "0"}});
        Vector details = new Vector();
        details.add(d);
        // The item job gets the head as load_uma_kimenoszallito answers it for the new id, not the
        // head that was sent to create it.
        Hashtable loaded = ok(WebApp.call(sid, "load_uma_kimenoszallito", with("head", with("umaslkf_frm_slkf_id", id)))).getHt();
        ok(WebApp.call(sid, "new_uma_kimenoszallito_tetel", with("head", loaded.get("head"), "details", details)));
        return id;
    }

    private static String text(File pdf) throws Exception {
        PdfReader r = new PdfReader(pdf.getPath());
        StringBuilder sb = new StringBuilder();
        // iText numbers pages from 1. A newline follows each page's text so that words at page
        // ends do not run together.
        for (int i = 1; i <= r.getNumberOfPages(); i++) sb.append(PdfTextExtractor.getTextFromPage(r, i)).append('\n');
        r.close();
        return sb.toString();
    }

    /** A customer order (state 0) with one item of 4 x 250, made by ord_noh and ord_noic. */
    private String newOrderWithItem(String sid, long[] p) throws Exception {
        ord_order_head h = new ord_order_head();
        h.db_number_year = YEAR;
        h.db_number_code = "VR";
        h.db_status = "0";
        h.db_note = tag;
        // db_partnero, db_partnerc and db_partnerb are the customer, and db_partners is partner 1.
        h.db_partnero = partner(p[0]);
        h.db_partnerc = partner(p[0]);
        h.db_partnerb = partner(p[0]);
        h.db_partners = partner(1);
        // All three address ids point at the customer's one address.
        h.db_id_addresso = h.db_id_addressc = h.db_id_addressb = String.valueOf(p[1]);
        h.db_date_order = h.db_date_begin = h.db_date_end = NOW;
        h.db_sid_agent = "2";
        String id = (String) ok(WebApp.call(sid, "ord_noh", with("orderdata", h, "direction", "0"))).getHt().get("newid");
        // The order is read back with ord_goh, and that head goes to ord_noic, so the item is
        // added against the head as stored.
        ord_order_head head = (ord_order_head) ok(WebApp.call(sid, "ord_goh", with("direction", "0", "id", id, "mode", "normal")))
            .getHt().get("orderdata");
        ord_order_item item = new ord_order_item();
        item.db_matter = new stk_matter_basedata();
        item.db_matter.matter_sid = item.db_matter.matter_id = String.valueOf(p[2]);
        // 4 x 250 = 1000 net, 27% tax gives 270 and 1270 gross. The values are sent already worked
        // out.
        item.db_netto_order = "4";
        item.db_price = "250";
        item.db_value_netto = "1000";
        item.db_value_tax = "270";
        item.db_value_brutto = "1270";
        item.db_tax_rate = "27";
        item.db_status = item.db_c1 = "0";
        Vector items = new Vector();
        items.add(item);
        ok(WebApp.call(sid, "ord_noic", with("orderdata", head, "direction", "0", "v_orderitems", items)));
        return id;
    }

    /** The id of the series with this code among the series of the year a default answer lists. */
    private static Object series(QueryResponse def, String code) {
        // szgdata holds parallel vectors: the code at index i in value belongs to the id at index
        // i in id.
        Hashtable s = (Hashtable) def.getHt().get("szgdata");
        int i = ((Vector) s.get("value")).indexOf(code);
        // Fails the test when the code is absent, instead of indexing the id vector with -1.
        assertTrue(code + " not in " + s, i >= 0);
        return ((Vector) s.get("id")).get(i);
    }

    /** The fields of a document item as the item form sends them: 2 x 500 net, 27% tax. */
    private static void item(Hashtable d, String prefix, String[][] own) {
        // Prefixed defaults for 2 x 500: 1000 net (nert), 27% of it 270 (afa), 1270 gross (bar),
        // with rate 27 (ak).
        String[][] v = {{"c_egy", "db"}, {"men", "2"}, {"meb", "2"}, {"mns", ""}, {"kszn_id", "0"}, {"kszdb", "0"}, {"ggyn_id", "0"},
            {"ggydb", "0"}, {"lar", "500"}, {"bon", ""}, {"bsz", "0"}, {"bert", "0"}, {"nar", "500"}, {"nert", "1000"},
            {"afa", "270"}, {"bar", "1270"}, {"hnt", ""}, {"ak", "27"}};
        for (String[] kv : v) d.put(prefix + kv[0], kv[1]);
        for (String[] kv : own) d.put(prefix + kv[0], kv[1]);
        // These keys go in without the prefix.
        String[][] w = {{"type_loc", "0"}, {"nonpublic_note", ""}, {"netto_value_cur", "0"}, {"tax_value_cur", "0"},
            {"brutto_value_cur", "0"}, {"cur_bill", ""}, {"cur_local", ""}, {"cur_loc_rate", "0"}, {"cur_loc_unit", "0"},
            {"id_user_dcl", "0"}, {"cur_loc_date", ""}, {"netto_value_curf", "0"}, {"tax_value_curf", "0"},
            {"brutto_value_curf", "0"}, {"cur_loc_rate_f", "0"}, {"cur_loc_unit_f", "0"}, {"cur_loc_date_f", ""},
            {"id_userdclf", "0"}, {"langidc", ""}, {"tax_label_bill", "27%"}, {"tax_label_loc", "27%"},
            {"tax_label_idreg", "0"}, {"mattername_print", ""}, {"mnp_type", "0"}, {"value_netto_msz4", "0"}};
        for (String[] kv : w) d.put(kv[0], kv[1]);
        // c, t, n and d are set for 1 to 5, id_msz and netto_value_cur_msz for 1 to 4, and
        // netto_value_msz for 1 to 3.
        for (int i = 1; i <= 5; i++) {
            d.put("c" + i, "0");
            d.put("t" + i, "");
            d.put("n" + i, "0");
            d.put("d" + i, "");
            if (i > 4) continue;
            d.put("id_msz" + i, "0");
            d.put("netto_value_cur_msz" + i, "0");
            if (i < 4) d.put("netto_value_msz" + i, "0");
        }
    }

    private static stk_partner_fulldata partner(long sid) {
        stk_partner_fulldata p = new stk_partner_fulldata();
        // The name sent here lacks the tag, so the print's partner check passes only with the name
        // stored in STK_P.
        p.db_sid = p.db_id = String.valueOf(sid);
        p.db_name = "partner " + sid;
        return p;
    }

    /** Customer with one address, a matter, a currency and its order conditions (no job makes
     *  these): {partner sid, address id, matter sid, currency id}. */
    private long[] customer() throws Exception {
        try (Connection c = WebApp.db()) {
            // ID and SID of the partner are both this one sequence value.
            long p = Long.parseLong(value(c, "SELECT nextval('S_STK_P')"));
            long ad = Long.parseLong(value(c, "SELECT nextval('S_STK_P_AD')"));
            // N starts with the tag, and SN is its lower-case form.
            exec(c, "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,?,?,?,'partner',0,1,1,1)", p, p, tag + " partner", tag.toLowerCase() + " partner");
            exec(c, "INSERT INTO STK_P_AD (ID,ID_P,SID_E,SID_AD,ID_O,N,Z,V,U,M,O,S,TY,IV) VALUES (?,?,?,?,-1,'','1111','Budapest','Fo utca 1','','HU','','1111',1)",
                ad, p, p, ad);
            long vtsz = Long.parseLong(value(c, "SELECT nextval('S_ALL_REG')"));
            // A register row that the matter points at through VTSZ, with its code made unique by
            // the tag.
            exec(c, "INSERT INTO ALL_REG (ID,ID_DIC,IDC,HUN,ENG,O,IP,IV) VALUES (?,15,?,'22042138','22042138',0,1,1)", vtsz, "V" + tag);
            long m = Long.parseLong(value(c, "SELECT nextval('S_STK_M')"));
            exec(c, "INSERT INTO STK_M (ID,SID,N,SN,CD,IC,VTSZ,ID_U,ID_UM,IV) VALUES (?,?,?,?,?,'matter',?,1,1,1)", m, m, tag + " wine", tag.toLowerCase() + " wine", "C" + tag, vtsz);
            long cur = Long.parseLong(value(c, "SELECT nextval('S_ALL_REG')"));
            // A second register row, with code HUF, used as the currency in the order conditions.
            exec(c, "INSERT INTO ALL_REG (ID,ID_DIC,IDC,HUN,ENG,O,IP,IV) VALUES (?,7,?,'HUF','HUF',0,1,1)", cur, "C" + tag);
            // ORD_CND ties the partner to that currency, with PLT 30.
            exec(c, "INSERT INTO ORD_CND (ID,SID_P,ID_PCUR,PLT,DM,ID_U,ID_UM,IV) VALUES (nextval('S_ORD_CND'),?,?,30,0,1,1,1)", p, cur);
            return new long[] {p, ad, m, cur};
        }
    }


    private static QueryResponse ok(QueryResponse r) {
        // Status, message and Java message go into the failure text, so a refused job shows its
        // reason.
        assertTrue(r.getStatus() + " " + r.getMsg() + " " + r.getJavaMsg(), r.isSuccess());
        return r;
    }

}
