/*
 * Drives the server jobs for incoming delivery notes and incoming invoices the way the desktop
 * client does. Each test opens a session with WebApp.session and inserts a partner and a matter
 * straight into the database. It then registers their partner-matter link with the new_uma_pmtr
 * job and sends heads and items through WebApp.call as Hashtable payloads shaped like the client's
 * forms. Each result is checked twice: in the job's answer, and by reading the tables back over a
 * separate JDBC connection. Names and numbers carry uniq(), so they differ from run to run. The
 * helpers ok, with, vector and load handle the repeated work of asserting success and building
 * payloads.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.WebApp.exec;
import static support.WebApp.value;

import java.math.BigDecimal;
import java.sql.Connection;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

import support.WebApp;
import utilities.QueryResponse;

/**
 * The incoming delivery note jobs of uma_slb_services (defaults, new head, new item, load, close)
 * and the modify / drop jobs of the incoming invoice heads and items (uma_ssb_services), run
 * through CommServlet function keys as the desktop client runs them.
 */
public class IncomingDeliveryJobsTest {

    /**
     * Pattern yyyy.MM.dd, so its first four characters are the year. That year picks the per-year
     * sequence s_uma_slbf_<year>_bsl, and the whole string stamps the ed and md fields of the
     * partner-matter link.
     */
    private static final String TODAY = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
    private static final String YEAR = TODAY.substring(0, 4);

    // ---------------------------------------------------------------- incoming delivery note

    @Test
    public void incomingDeliveryNoteIsMadeFromTheDefaultsGetsAnItemAndIsClosedWithTheNextNumberOfItsSeries() throws Exception {
        String sid = WebApp.session();
        String u = uniq();
        long kp, m;
        try (Connection c = WebApp.db()) {
            kp = partner(c, "Beszallito " + u);
            m = matter(c, "Alapanyag " + u);
        }
        String pmtr = pmtr(sid, kp, m, "Alapanyag " + u, u);

        // The defaults job is given only the supplier's sid. It answers with a filled head that
        // also carries the supplier's lookup name, and that head becomes the base of the new note.
        Hashtable head = new Hashtable();
        head.put("umaslbf_frm_slbf_kp_sid", String.valueOf(kp));
        head = (Hashtable) ok(WebApp.call(sid, "get_default_uma_bejovoszallito", with("head", head))).getHt().get("head");
        assertEquals("Beszallito " + u, head.get("umaslbf_frm_slbf_kp_sid_nm_lkp"));
        // the own firm receives, in the year and the series of the module parameters
        assertEquals("1", head.get("umaslbf_frm_slbf_vp_sid"));
        assertEquals(YEAR, head.get("umaslbf_frm_slbf_ev"));
        assertEquals("4", head.get("umaslbf_frm_slbf_cs_id"));

        // The supplier's own number is added after the defaults and before the head is saved. The
        // new head job answers with the note's id under newid.
        head.put("umaslbf_frm_slbf_p_id_sz", "SL-" + u);
        String id = (String) ok(WebApp.call(sid, "new_uma_bejovoszallito_fej", with("head", head))).getHt().get("newid");
        Hashtable h = (Hashtable) load(sid, "load_uma_bejovoszallito", "umaslbf_frm_slbf_id", id).get("head");
        assertEquals("SL-" + u, h.get("umaslbf_frm_slbf_p_id_sz"));

        // The item job takes the head as the load job returned it plus a Vector of details. Its
        // answer lists one new id per detail, so one detail gives a list of size 1.
        Hashtable p = with("head", h);
        p.put("details", vector(slbItem(id, pmtr)));
        assertEquals(1, ((Vector) ok(WebApp.call(sid, "new_uma_bejovoszallito_tetel", p)).getHt().get("newids")).size());

        Hashtable loaded = load(sid, "load_uma_bejovoszallito", "umaslbf_frm_slbf_id", id);
        h = (Hashtable) loaded.get("head");
        Vector details = (Vector) loaded.get("details");
        assertEquals(1, details.size());
        assertEquals("Alapanyag " + u, ((Hashtable) details.get(0)).get("umaslbt_frm_slbt_at_sid_nm_lkp"));
        // The head total after one item is 2 x 500 = 1000 net plus 270 tax = 1270 gross. It is
        // compared numerically, so an answer of 1270.00 also passes.
        assertAmount("1270", h.get("umaslbf_frm_slbf_s_br"));

        // The closing job receives the head and the details as last loaded. It answers with the
        // number it gave the note, and that same number must now show as the head's ID_SZ and as
        // the last value of the year's sequence.
        p = with("head", h);
        p.put("details", details);
        String nr = (String) ok(WebApp.call(sid, "genid_uma_bejovoszallito_fej", p)).getHt().get("new_id");
        assertEquals(nr, ((Hashtable) load(sid, "load_uma_bejovoszallito", "umaslbf_frm_slbf_id", id).get("head")).get("umaslbf_frm_slbf_id_sz"));
        try (Connection c = WebApp.db()) {
            assertEquals(nr, value(c, "SELECT last_value FROM s_uma_slbf_" + YEAR + "_bsl"));
            // Each column is joined with '|' so one assertEquals checks the whole head row. ROUND
            // drops the decimals the amounts are stored with.
            assertEquals(nr + "|SL-" + u + "|" + kp + "|1|4|1000|270|1270", value(c,
                "SELECT ID_SZ||'|'||P_ID_SZ||'|'||KP_SID||'|'||VP_SID||'|'||CS_ID||'|'||ROUND(S_NE)||'|'||ROUND(S_AF)||'|'||ROUND(S_BR)"
                + " FROM UMA_SLBF WHERE ID=?", Long.valueOf(id)));
            // The one item row must hold quantity 2, price 500, net 1000, tax 270, gross 1270 and
            // rate 27, matching what slbItem sent.
            assertEquals(pmtr + "|2|500|1000|270|1270|27", value(c,
                "SELECT P_CSZ||'|'||ROUND(MEN)||'|'||ROUND(NAR)||'|'||ROUND(NERT)||'|'||ROUND(AFA)||'|'||ROUND(BAR)||'|'||ROUND(AK)"
                + " FROM UMA_SLBT WHERE ID_SZ=?", Long.valueOf(id)));
        }
    }

    @Test
    public void incomingDeliveryNoteItemSentWithoutItsTaxRateGetsTheRateOfItsTaxAndNet() throws Exception {
        String sid = WebApp.session();
        String u = uniq();
        long kp, m;
        try (Connection c = WebApp.db()) {
            kp = partner(c, "Beszallito " + u);
            m = matter(c, "Alapanyag " + u);
        }
        String pmtr = pmtr(sid, kp, m, "Alapanyag " + u, u);
        String id = slbHead(sid, kp, "SL-" + u);

        // the item form leaves the rate empty: 1000 net, 270 tax, 1270 gross is a 27% line
        Hashtable d = slbItem(id, pmtr);
        d.put("umaslbt_frm_slbt_ak", "");
        Hashtable p = with("head", load(sid, "load_uma_bejovoszallito", "umaslbf_frm_slbf_id", id).get("head"));
        p.put("details", vector(d));
        ok(WebApp.call(sid, "new_uma_bejovoszallito_tetel", p));
        try (Connection c = WebApp.db()) {
            // The expected rate of 27 follows from the sent amounts: 270 tax over 1000 net is 27%.
            // The stored amounts stay as sent.
            assertEquals("27|1000|270|1270", value(c,
                "SELECT ROUND(AK)||'|'||ROUND(NERT)||'|'||ROUND(AFA)||'|'||ROUND(BAR) FROM UMA_SLBT WHERE ID_SZ=?", Long.valueOf(id)));
        }
    }

    @Test
    public void incomingDeliveryNoteItemCorrectedDownToNothingReleasesItsConnection() throws Exception {
        String sid = WebApp.session();
        String u = uniq();
        String[] note = slbNoteWithItem(sid, u);
        // note[0] is the supplier's sid, so the correction head belongs to the same supplier as
        // the original note.
        String id = note[1], item = note[2], correction = slbHead(sid, Long.parseLong(note[0]), "SLH-" + u);
        String ofi;
        try (Connection c = WebApp.db()) {
            // OFI_C finds the connection row of the item through ID_DI, and its id is kept to read
            // it back after the correction.
            ofi = value(c, "SELECT ID FROM OFI_C WHERE ID_DI=?", Long.valueOf(item));
        }

        // the 2 received are corrected to 0: the item's connection of 2 is released whole
        Hashtable p = with("id_item", item);
        p.put("id_head", id);
        p.put("id_correct_head", correction);
        p.put("right_netto", "0");
        ok(WebApp.call(sid, "uma_slb_c_nv2", p));
        try (Connection c = WebApp.db()) {
            // The expected "2||" means NET stays 2 while ID_DH and ID_DI become null. COALESCE
            // turns each null into an empty string between the separators.
            assertEquals("2||", value(c,
                "SELECT ROUND(NET)||'|'||COALESCE(CAST(ID_DH AS VARCHAR),'')||'|'||COALESCE(CAST(ID_DI AS VARCHAR),'') FROM OFI_C WHERE ID=?",
                Long.valueOf(ofi)));
            // The correction note must end up with two item rows, one of quantity -2 and one of 0.
            // They are listed in ascending MEN order.
            assertEquals("-2|0", value(c,
                "SELECT STRING_AGG(CAST(ROUND(MEN) AS VARCHAR),'|' ORDER BY MEN) FROM UMA_SLBT WHERE ID_SZ=?", Long.valueOf(correction)));
        }
    }

    @Test
    public void incomingDeliveryNoteItemPriceCorrectedAfterwardsKeepsItsMarginInPercent() throws Exception {
        String sid = WebApp.session();
        String item = slbNoteWithItem(sid, uniq())[2];

        // the list price of 500 is corrected to 600: 20% over the list price
        Hashtable p = with("id_item", item);
        p.put("price", "600");
        ok(WebApp.call(sid, "uma_spc_31", p));
        try (Connection c = WebApp.db()) {
            // Working the numbers for 2 items at list price 500: the new price is NAR 600 and BERT
            // is 600 - 500 = 100. BSZ is 100 / 500 = 20.00 percent, and net is 2 x 600 = 1200,
            // while LAR stays 500.
            assertEquals("500|600|100|20.00|1200", value(c,
                "SELECT ROUND(LAR)||'|'||ROUND(NAR)||'|'||ROUND(BERT)||'|'||ROUND(BSZ,2)||'|'||ROUND(NERT) FROM UMA_SLBT WHERE ID=?", Long.valueOf(item)));
        }
    }

    @Test
    public void theNoteOfAnIncomingDeliveryNoteIsSavedAgainWithTheDateItsSaveAnswered() throws Exception {
        String sid = WebApp.session();
        String u = uniq(), id, md;
        long kp;
        try (Connection c = WebApp.db()) {
            kp = partner(c, "Beszallito " + u);
        }
        id = slbHead(sid, kp, "SL-" + u);
        try (Connection c = WebApp.db()) {
            // read an hour ago
            md = value(c, "UPDATE UMA_SLBF F SET MD=F.MD-interval '1 hour' FROM ALL_L L WHERE L.NI='hun' AND L.IV=1 AND F.ID=?"
                + " RETURNING to_char(F.MD,L.TF)", Long.valueOf(id));
        }
        Hashtable p = with("id", id);
        p.put("type", "2");
        p.put("note", "first");
        p.put("lastmoddate", md);
        // The answer's newmoddate replaces lastmoddate in the same payload, so the second save
        // sends the date the first save answered. Because ok asserts success, the test fails
        // unless both saves are accepted.
        p.put("lastmoddate", ok(WebApp.call(sid, "ofiin_sdn", p)).getHt().get("newmoddate"));
        p.put("note", "second");
        ok(WebApp.call(sid, "ofiin_sdn", p));
        try (Connection c = WebApp.db()) {
            assertEquals("second", value(c, "SELECT NPCMT FROM UMA_SLBF WHERE ID=?", Long.valueOf(id)));
        }
    }

    @Test
    public void incomingDeliveryNoteItemWithoutDiscountCorrectedToTheRightPriceTakesItAsItsListPrice() throws Exception {
        String sid = WebApp.session();
        String u = uniq();
        String[] note = slbNoteWithItem(sid, u);
        String id = note[1], item = note[2], correction = slbHead(sid, Long.parseLong(note[0]), "SLH-" + u);

        // 2 x 500 without discount, corrected to 600 on the second note: no discount there either
        Hashtable p = with("id_item", item);
        p.put("id_head", id);
        p.put("id_correct_head", correction);
        p.put("right_price", "600");
        ok(WebApp.call(sid, "uma_slb_c_p", p));
        try (Connection c = WebApp.db()) {
            // MEN>0 selects the correction note's row with a positive quantity. On it, a note with
            // no discount gets 600 as list price, zero discount, price 600 and net 2 x 600 = 1200.
            assertEquals("600|0|0|600|1200", value(c,
                "SELECT ROUND(LAR)||'|'||ROUND(BSZ)||'|'||ROUND(BERT)||'|'||ROUND(NAR)||'|'||ROUND(NERT) FROM UMA_SLBT WHERE ID_SZ=? AND MEN>0",
                Long.valueOf(correction)));
        }
    }

    /** A new incoming delivery note of a new supplier with one item (slbItem): the supplier's sid, the note's id and the item's id. */
    private static String[] slbNoteWithItem(String sid, String u) throws Exception {
        long kp, m;
        try (Connection c = WebApp.db()) {
            kp = partner(c, "Beszallito " + u);
            m = matter(c, "Alapanyag " + u);
        }
        String pmtr = pmtr(sid, kp, m, "Alapanyag " + u, u);
        String id = slbHead(sid, kp, "SL-" + u);
        Hashtable p = with("head", load(sid, "load_uma_bejovoszallito", "umaslbf_frm_slbf_id", id).get("head"));
        p.put("details", vector(slbItem(id, pmtr)));
        // Only one detail is sent, so the first entry of newids is the new item's id.
        return new String[] {String.valueOf(kp), id, (String) ((Vector) ok(WebApp.call(sid, "new_uma_bejovoszallito_tetel", p)).getHt().get("newids")).get(0)};
    }

    /** A new incoming delivery note head of the supplier from the defaults, with the supplier's number: its id. */
    private static String slbHead(String sid, long kp, String number) throws Exception {
        // Follows the same two steps as the first test: the defaults job, then the new head job.
        Hashtable head = new Hashtable();
        head.put("umaslbf_frm_slbf_kp_sid", String.valueOf(kp));
        head = (Hashtable) ok(WebApp.call(sid, "get_default_uma_bejovoszallito", with("head", head))).getHt().get("head");
        head.put("umaslbf_frm_slbf_p_id_sz", number);
        return (String) ok(WebApp.call(sid, "new_uma_bejovoszallito_fej", with("head", head))).getHt().get("newid");
    }

    /** An incoming delivery note item as the item form sends it: 2 x 500 net, 27% tax. */
    private static Hashtable slbItem(String head, String pmtr) {
        Hashtable d = new Hashtable();
        d.put("umaslbt_frm_slbt_id_sz", head);
        d.put("umaslbt_frm_slbt_p_csz", pmtr);
        // The item sets its note, its partner-matter link and the unit check flag itself. item()
        // then adds the quantities, amounts and currency fields.
        d.put("umaslbt_frm_slbt_meegys_id_chk", "1");
        item(d, "umaslbt_frm_slbt_", new String[][] {{"p_kat", ""}});
        return d;
    }

    // ---------------------------------------------------------------- incoming invoice: modify, drop

    @Test
    public void incomingInvoiceHeadIsModifiedItsItemDroppedAndThenTheHeadDropped() throws Exception {
        String sid = WebApp.session();
        String u = uniq();
        long kp, m;
        try (Connection c = WebApp.db()) {
            kp = partner(c, "Szamlazo " + u);
            m = matter(c, "Cikk " + u);
        }
        String pmtr = pmtr(sid, kp, m, "Cikk " + u, u);
        String id = ssbHead(sid, kp, "SZ-" + u);
        Hashtable p = with("head", load(sid, "load_uma_bejovoszamla", "umassbf_frm_ssbf_id", id).get("head"));
        p.put("details", vector(ssbItem(id, pmtr)));
        ok(WebApp.call(sid, "new_uma_bejovoszamla_tetel", p));

        // the head form saved with another supplier's number and note
        Hashtable h = (Hashtable) load(sid, "load_uma_bejovoszamla", "umassbf_frm_ssbf_id", id).get("head");
        h.put("umassbf_frm_ssbf_p_id_sz", "SZM-" + u);
        h.put("umassbf_frm_ssbf_hnt", "Megjegyzes " + u);
        // The modify answer carries the head's gross under bar, and that value must still be the
        // item's 1270 after the edit.
        QueryResponse mod = ok(WebApp.call(sid, "mod_uma_bejovoszamla_fej", with("head", h)));
        assertAmount("1270", mod.getHt().get("bar"));
        try (Connection c = WebApp.db()) {
            assertEquals("SZM-" + u + "|Megjegyzes " + u + "|1270", value(c,
                "SELECT P_ID_SZ||'|'||HNT||'|'||ROUND(S_BR) FROM UMA_SSBF WHERE ID=?", Long.valueOf(id)));
        }

        // the item dropped: the head sums go to 0
        Hashtable loaded = load(sid, "load_uma_bejovoszamla", "umassbf_frm_ssbf_id", id);
        // The drop job receives the head and every loaded detail. Afterwards no item row is left
        // and the head's gross is back to 0.
        p = with("head", loaded.get("head"));
        p.put("details", loaded.get("details"));
        ok(WebApp.call(sid, "drop_uma_bejovoszamla_tetel", p));
        try (Connection c = WebApp.db()) {
            assertEquals("0", value(c, "SELECT COUNT(*) FROM UMA_SSBT WHERE ID_SZ=?", Long.valueOf(id)));
            assertEquals("0", value(c, "SELECT ROUND(S_BR) FROM UMA_SSBF WHERE ID=?", Long.valueOf(id)));
        }

        // the head dropped
        Hashtable h2 = (Hashtable) load(sid, "load_uma_bejovoszamla", "umassbf_frm_ssbf_id", id).get("head");
        ok(WebApp.call(sid, "drop_uma_bejovoszamla_fej", with("head", h2)));
        try (Connection c = WebApp.db()) {
            assertEquals("0", value(c, "SELECT COUNT(*) FROM UMA_SSBF WHERE ID=?", Long.valueOf(id)));
        }
    }

    @Test
    public void incomingInvoiceItemWithoutDiscountCorrectedToTheRightPriceTakesItAsItsListPrice() throws Exception {
        String sid = WebApp.session();
        String u = uniq();
        long kp, m;
        try (Connection c = WebApp.db()) {
            kp = partner(c, "Szamlazo " + u);
            m = matter(c, "Cikk " + u);
        }
        String pmtr = pmtr(sid, kp, m, "Cikk " + u, u);
        // Two heads of the same supplier: the item goes on the first, and the second serves as the
        // correction invoice.
        String[] ids = {ssbHead(sid, kp, "SZ0-" + u), ssbHead(sid, kp, "SZ1-" + u)};
        Hashtable p = with("head", load(sid, "load_uma_bejovoszamla", "umassbf_frm_ssbf_id", ids[0]).get("head"));
        p.put("details", vector(ssbItem(ids[0], pmtr)));
        String item = (String) ((Vector) ok(WebApp.call(sid, "new_uma_bejovoszamla_tetel", p)).getHt().get("newids")).get(0);

        // 2 x 500 without discount, corrected to 600 on the second invoice: no discount there either
        p = with("id_item", item);
        p.put("id_head", ids[0]);
        p.put("id_correct_head", ids[1]);
        p.put("right_price", "600");
        ok(WebApp.call(sid, "uma_ssb_c_p", p));
        try (Connection c = WebApp.db()) {
            // The same expectation as the delivery note case, checked on UMA_SSBT: list price 600,
            // no discount, price 600, net 1200 on the correction's positive row.
            assertEquals("600|0|0|600|1200", value(c,
                "SELECT ROUND(LAR)||'|'||ROUND(BSZ)||'|'||ROUND(BERT)||'|'||ROUND(NAR)||'|'||ROUND(NERT) FROM UMA_SSBT WHERE ID_SZ=? AND MEN>0",
                Long.valueOf(ids[1])));
        }
    }

    /** A new incoming invoice head of the supplier from the defaults, with the supplier's number: its id. */
    private static String ssbHead(String sid, long kp, String number) throws Exception {
        // The same as slbHead, but with the invoice form's field prefix and the invoice jobs.
        Hashtable head = new Hashtable();
        head.put("umassbf_frm_ssbf_kp_sid", String.valueOf(kp));
        head = (Hashtable) ok(WebApp.call(sid, "get_default_uma_bejovoszamla", with("head", head))).getHt().get("head");
        head.put("umassbf_frm_ssbf_p_id_sz", number);
        return (String) ok(WebApp.call(sid, "new_uma_bejovoszamla_fej", with("head", head))).getHt().get("newid");
    }

    /** An incoming invoice item as the item form sends it: 2 x 500 net, 27% tax. */
    private static Hashtable ssbItem(String head, String pmtr) {
        Hashtable d = new Hashtable();
        d.put("umassbt_frm_ssbt_id_sz", head);
        d.put("umassbt_frm_ssbt_p_csz", pmtr);
        // Builds the same payload as slbItem, under the umassbt_frm_ssbt_ prefix.
        d.put("umassbt_frm_ssbt_meegys_id_chk", "1");
        item(d, "umassbt_frm_ssbt_", new String[][] {{"p_kat", ""}});
        return d;
    }

    // ---------------------------------------------------------------- helpers

    /** The supplier's name of the matter, as the partner-matter form makes it. */
    private static String pmtr(String sid, long kp, long m, String name, String u) throws Exception {
        Hashtable pm = new Hashtable();
        // The short name is the lowercased name, the partner code is "P"+u and its short form is
        // "p"+u. Both ed and md are midnight of TODAY in yyyy.MM.dd HH:mm:ss form.
        String[][] pv = {{"p_sid", String.valueOf(kp)}, {"m_sid", String.valueOf(m)}, {"nm", name}, {"snm", name.toLowerCase()},
            {"pcsz", "P" + u}, {"spcsz", "p" + u}, {"meegys_id", "0"}, {"ed", TODAY + " 00:00:00"}, {"md", TODAY + " 00:00:00"}};
        for (String[] kv : pv) pm.put("umapmtr_frm_pmtr_" + kv[0], kv[1]);
        // Every field goes under the umapmtr_frm_pmtr_ prefix. The returned newid is the link's
        // id, which the items send as their p_csz.
        return (String) ok(WebApp.call(sid, "new_uma_pmtr", pm)).getHt().get("newid");
    }

    /** The answer of a load job for the head with this id. */
    private static Hashtable load(String sid, String function, String key, String id) throws Exception {
        // Sends {head: {key: id}} and returns the whole answer table. Callers take its head and,
        // where needed, its details.
        return ok(WebApp.call(sid, function, with("head", with(key, id)))).getHt();
    }

    /** The fields of a document item: its own (2 x 500 net, 27% tax, under the prefix) and the common ones. */
    private static void item(Hashtable d, String prefix, String[][] own) {
        // The common values: 2 x 500 with no discount gives net 1000, tax 270 at 27% and gross
        // 1270.
        String[][] v = {{"c_egy", "db"}, {"men", "2"}, {"meb", "2"}, {"mns", ""}, {"kszn_id", "0"}, {"kszdb", "0"}, {"ggyn_id", "0"},
            {"ggydb", "0"}, {"lar", "500"}, {"bon", ""}, {"bsz", "0"}, {"bert", "0"}, {"nar", "500"}, {"nert", "1000"},
            {"afa", "270"}, {"bar", "1270"}, {"hnt", ""}, {"ak", "27"}};
        for (String[] kv : v) d.put(prefix + kv[0], kv[1]);
        // The own pairs are put after the common ones, so an own key that repeats a common one
        // overrides it.
        for (String[] kv : own) d.put(prefix + kv[0], kv[1]);
        // These currency, tax label and print fields carry no prefix and are sent as zeros or
        // empty strings.
        String[][] w = {{"type_loc", "0"}, {"nonpublic_note", ""}, {"netto_value_cur", "0"}, {"tax_value_cur", "0"},
            {"brutto_value_cur", "0"}, {"cur_bill", ""}, {"cur_local", ""}, {"cur_loc_rate", "0"}, {"cur_loc_unit", "0"},
            {"id_user_dcl", "0"}, {"cur_loc_date", ""}, {"netto_value_curf", "0"}, {"tax_value_curf", "0"},
            {"brutto_value_curf", "0"}, {"cur_loc_rate_f", "0"}, {"cur_loc_unit_f", "0"}, {"cur_loc_date_f", ""},
            {"id_userdclf", "0"}, {"langidc", ""}, {"tax_label_bill", "27%"}, {"tax_label_loc", "27%"},
            {"tax_label_idreg", "0"}, {"mattername_print", ""}, {"mnp_type", "0"}, {"value_netto_msz4", "0"}};
        for (String[] kv : w) d.put(kv[0], kv[1]);
        // For i = 1 to 5 it adds c, t, n and d. For i = 1 to 4 it also adds id_msz and
        // netto_value_cur_msz, and for i = 1 to 3 netto_value_msz. For example, i = 5 adds only
        // c5, t5, n5 and d5, and i = 4 adds no netto_value_msz4.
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

    /** A partner with one address, as the partner form leaves it. */
    private static long partner(Connection c, String name) throws Exception {
        // One sequence value serves as both ID and SID of the partner, and the address takes its
        // own value from S_STK_P_AD.
        long id = nextval(c, "S_STK_P");
        long ad = nextval(c, "S_STK_P_AD");
        exec(c, "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,?,?,?,'partner',0,1,1,1)", id, id, name, name.toLowerCase());
        // The address row points to the partner by ID_P and SID_E, and to itself by SID_AD.
        exec(c, "INSERT INTO STK_P_AD (ID,ID_P,SID_E,SID_AD,ID_O,N,Z,V,U,M,O,S,TY,IV) VALUES (?,?,?,?,-1,'','1111','Budapest','Fo utca 1','','HU','','1111',1)",
            ad, id, id, ad);
        return id;
    }

    private static long matter(Connection c, String name) throws Exception {
        // The matter's ID and SID are the same sequence value, and its code is "M" followed by
        // that value.
        long m = nextval(c, "S_STK_M");
        exec(c, "INSERT INTO STK_M (ID,SID,N,SN,CD,IC,ID_U,ID_UM,IV) VALUES (?,?,?,?,?,'matter',1,1,1)", m, m, name, name.toLowerCase(), "M" + m);
        return m;
    }

    private static void assertAmount(String expected, Object actual) {
        // compareTo ignores scale, so "1270" equals "1270.00". A null actual becomes the text
        // "null", which the BigDecimal constructor rejects with NumberFormatException.
        assertEquals(expected + " <> " + actual, 0, new BigDecimal(expected).compareTo(new BigDecimal(String.valueOf(actual))));
    }

    private static Vector vector(Object o) {
        return new Vector(java.util.Collections.singletonList(o));
    }

    private static long nextval(Connection c, String seq) throws Exception {
        // Reads PostgreSQL's nextval of the named sequence through value and parses it as a long.
        return Long.parseLong(value(c, "SELECT nextval('" + seq + "')"));
    }

    private static Hashtable with(String key, Object value) {
        Hashtable p = new Hashtable();
        p.put(key, value);
        return p;
    }

    private static QueryResponse ok(QueryResponse r) {
        // On failure, the assertion message carries the answer's status, its message and its Java
        // message.
        assertTrue(r.getStatus() + " " + r.getMsg() + " " + r.getJavaMsg(), r.isSuccess());
        return r;
    }

    private static String uniq() {
        // For a non-negative nanoTime this is eight digits, from 10000000 to 99999999. For
        // example, 123456789012 microseconds % 90000000 = 66789012, plus 10000000 gives 76789012.
        return String.valueOf(10000000 + System.nanoTime() / 1000 % 90000000);
    }

}
