/*
 * Integration tests that run the incoming invoice, outgoing delivery note, offer and series jobs
 * through WebApp.call with a session, the way the client form sends its fields. Partners and
 * matters are first written straight into the database over JDBC. Each document test follows one
 * chain: a default head, then a new head whose newid keys the loads, then items, a reload, and a
 * close that draws the number from a yearly per-series sequence. The answers are checked, and then
 * the table rows and sequence values are checked with SQL. TODAY and YEAR are fixed once per
 * class, and uniq() marks each run's names, codes and sequence suffixes.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.WebApp.exec;
import static support.WebApp.value;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

import support.WebApp;
import utilities.QueryResponse;

/**
 * The document jobs of uma_ssb_services (incoming invoice), uma_slk_services (outgoing delivery
 * note) and uma_offr_services (offer), run through CommServlet function keys as the desktop client
 * runs them: defaults, new head, new item, load, close.
 */
public class DocumentJobsTest {

    /**
     * TODAY is in the yyyy.MM.dd form that the SQL to_char checks use, so YEAR is its first four
     * characters and matches the year part of the sequence names and document numbers.
     */
    private static final String TODAY = plusDays(0);
    private static final String YEAR = TODAY.substring(0, 4);

    // ---------------------------------------------------------------- incoming invoice

    @Test
    public void incomingInvoiceIsMadeFromTheDefaultsGetsAnItemAndIsClosedWithTheNextNumberOfItsSeries() throws Exception {
        // The session id keys every call of the test, so each test opens its own.
        String sid = WebApp.session();
        String u = uniq();
        long kp, m;
        try (Connection c = WebApp.db()) {
            // The partner and matter are committed in their own connection before any job reads
            // them, because the jobs run against the database separately.
            kp = partner(c, "Szallito " + u);
            m = matter(c, "Anyag " + u);
        }
        // the supplier's name of the matter, as the partner-matter form makes it
        String pmtr = pmtr(sid, kp, m, u);

        Hashtable head = new Hashtable();
        head.put("umassbf_frm_ssbf_kp_sid", String.valueOf(kp));
        // The default job takes only the supplier's id and sends back a filled head: the
        // supplier's name lookup, VP_SID 1, the current year and a due date 15 days out. That head
        // is then sent on as is.
        head = (Hashtable) ok(WebApp.call(sid, "get_default_uma_bejovoszamla", with("head", head))).getHt().get("head");
        assertEquals("Szallito " + u, head.get("umassbf_frm_ssbf_kp_sid_nm_lkp"));
        assertEquals("1", head.get("umassbf_frm_ssbf_vp_sid"));
        assertEquals(YEAR, head.get("umassbf_frm_ssbf_ev"));
        // due in the 15 days of a supplier without a payment condition
        assertEquals(plusDays(15), head.get("umassbf_frm_ssbf_d_f"));

        head.put("umassbf_frm_ssbf_p_id_sz", "SZ-" + u);
        // Only newid comes back, so the head is loaded again to see the stored supplier number and
        // the series code the defaults chose.
        String id = (String) ok(WebApp.call(sid, "new_uma_bejovoszamla_fej", with("head", head))).getHt().get("newid");
        Hashtable h = (Hashtable) load(sid, "load_uma_bejovoszamla", "umassbf_frm_ssbf_id", id).get("head");
        assertEquals("SZ-" + u, h.get("umassbf_frm_ssbf_p_id_sz"));
        assertEquals("BSZ", h.get("umassbf_frm_ssbf_cs_id_lkp"));

        // The item call carries the head as loaded plus a one-element details vector, and it
        // answers one new id for each detail.
        Hashtable p = with("head", h);
        p.put("details", vector(ssbItem(id, pmtr)));
        assertEquals(1, ((Vector) ok(WebApp.call(sid, "new_uma_bejovoszamla_tetel", p)).getHt().get("newids")).size());

        Hashtable loaded = load(sid, "load_uma_bejovoszamla", "umassbf_frm_ssbf_id", id);
        h = (Hashtable) loaded.get("head");
        Vector details = (Vector) loaded.get("details");
        assertEquals(1, details.size());
        assertEquals("Anyag " + u, ((Hashtable) details.get(0)).get("umassbt_frm_ssbt_at_sid_nm_lkp"));
        // The head's gross is the item's sum: 2 x 500 = 1000 net, 27% of 1000 = 270 tax, 1000 +
        // 270 = 1270.
        assertAmount("1270", h.get("umassbf_frm_ssbf_s_br"));

        p = with("head", h);
        p.put("details", details);
        // The closing job gets the full loaded head and details, and it answers the number it
        // gave. The number must then show up in the reloaded head and as the last value of that
        // year's BSZ sequence.
        String nr = (String) ok(WebApp.call(sid, "genid_uma_bejovoszamla_fej", p)).getHt().get("new_id");
        assertEquals(nr, ((Hashtable) load(sid, "load_uma_bejovoszamla", "umassbf_frm_ssbf_id", id).get("head")).get("umassbf_frm_ssbf_id_sz"));
        try (Connection c = WebApp.db()) {
            assertEquals(nr, value(c, "SELECT last_value FROM s_uma_ssbf_" + YEAR + "_bsz"));
            // The fields are joined with '|' into one string so one assert checks the whole head.
            // ROUND drops the decimal scale so 1000.00 compares as 1000.
            assertEquals(nr + "|" + kp + "|1|1000|270|1270|" + plusDays(15), value(c,
                "SELECT ID_SZ||'|'||KP_SID||'|'||VP_SID||'|'||ROUND(S_NE)||'|'||ROUND(S_AF)||'|'||ROUND(S_BR)||'|'||to_char(D_F,'YYYY.MM.DD')"
                + " FROM UMA_SSBF WHERE ID=?", Long.valueOf(id)));
            // P_CSZ holds the partner-matter id made by pmtr, not the matter id itself.
            assertEquals(pmtr + "|2|500|1000|270|1270|27", value(c,
                "SELECT P_CSZ||'|'||ROUND(MEN)||'|'||ROUND(NAR)||'|'||ROUND(NERT)||'|'||ROUND(AFA)||'|'||ROUND(BAR)||'|'||ROUND(AK)"
                + " FROM UMA_SSBT WHERE ID_SZ=?", Long.valueOf(id)));
        }
        // closing writes the e-invoice of the supplier's folder
        Path xml = Paths.get("/tmp/teltavel/data/eszamla/bejovo", String.valueOf(kp), "eszamla__" + YEAR + "_BSZ_" + nr + ".xml");
        // readAllBytes throws if closing wrote no file at this path, so the file's existence is
        // checked too.
        String text = new String(Files.readAllBytes(xml), StandardCharsets.UTF_8);
        // The file text is the failure message, so a mismatch shows what was written.
        assertTrue(text, text.contains("<sorszam>" + YEAR + "/BSZ/" + nr + "</sorszam>") && text.contains("<nev>Szallito " + u + "</nev>"));
    }

    @Test
    public void incomingInvoiceOfASeriesWhoseCodeWasChangedIsClosedWithTheFirstNumberOfTheSeries() throws Exception {
        String sid = WebApp.session();
        String u = uniq();
        long kp, m;
        String type;
        try (Connection c = WebApp.db()) {
            kp = partner(c, "Szallito " + u);
            m = matter(c, "Anyag " + u);
            // The series type is the registry entry UMA_SSBF within the UMA_CS_ID dictionary,
            // which is the type a series form offers for incoming invoices.
            type = value(c, "SELECT G.ID FROM ALL_REG G JOIN ALL_DIC D ON D.ID=G.ID_DIC AND D.IDC='UMA_CS_ID' WHERE G.IDC='UMA_SSBF'");
        }
        // the series screen: a new series of incoming invoices, then its code changed
        ok(WebApp.call(sid, "uma_szgsd", WebApp.params("id", "", "year", YEAR, "code", "T" + u, "type_id", type, "desc", "Proba " + u)));
        String series;
        try (Connection c = WebApp.db()) {
            // An empty id on uma_szgsd made the series, so its id is found by its code among the
            // valid rows.
            series = value(c, "SELECT ID FROM UMA_SZG WHERE SC=? AND IV=1", "T" + u);
        }
        // The same job with the series id given changes that series' code from T to U.
        ok(WebApp.call(sid, "uma_szgsd", WebApp.params("id", series, "year", YEAR, "code", "U" + u, "type_id", type, "desc", "Proba " + u)));

        String pmtr = pmtr(sid, kp, m, u);
        Hashtable head = new Hashtable();
        head.put("umassbf_frm_ssbf_kp_sid", String.valueOf(kp));
        head = (Hashtable) ok(WebApp.call(sid, "get_default_uma_bejovoszamla", with("head", head))).getHt().get("head");
        // The new series replaces the one the defaults picked.
        head.put("umassbf_frm_ssbf_cs_id", series);
        head.put("umassbf_frm_ssbf_p_id_sz", "SZ-" + u);
        String id = (String) ok(WebApp.call(sid, "new_uma_bejovoszamla_fej", with("head", head))).getHt().get("newid");
        Hashtable p = with("head", load(sid, "load_uma_bejovoszamla", "umassbf_frm_ssbf_id", id).get("head"));
        p.put("details", vector(ssbItem(id, pmtr)));
        ok(WebApp.call(sid, "new_uma_bejovoszamla_tetel", p));
        Hashtable loaded = load(sid, "load_uma_bejovoszamla", "umassbf_frm_ssbf_id", id);
        p = with("head", loaded.get("head"));
        p.put("details", loaded.get("details"));
        // The answer is 1 because numbering comes from a sequence named after the new code, which
        // has not been used before.
        assertEquals("1", ok(WebApp.call(sid, "genid_uma_bejovoszamla_fej", p)).getHt().get("new_id"));
        try (Connection c = WebApp.db()) {
            assertEquals("1|" + series, value(c, "SELECT ID_SZ||'|'||CS_ID FROM UMA_SSBF WHERE ID=?", Long.valueOf(id)));
            // The sequence suffix is the changed code in lower case, and u is all digits, so it is
            // "u" + u.
            assertEquals("1", value(c, "SELECT last_value FROM s_uma_ssbf_" + YEAR + "_u" + u));
        }
    }

    @Test
    public void seriesIsMadeOnTheSeriesFormWithItsSequence() throws Exception {
        String sid = WebApp.session();
        String u = uniq();
        String type;
        try (Connection c = WebApp.db()) {
            type = value(c, "SELECT G.ID FROM ALL_REG G JOIN ALL_DIC D ON D.ID=G.ID_DIC AND D.IDC='UMA_CS_ID' WHERE G.IDC='UMA_SSBF'");
        }
        Hashtable s = new Hashtable();
        // Each short key becomes a form field under the umaszg_frm_szg_ prefix. MD carries a time
        // so that the stored timestamp can be checked to the second.
        String[][] v = {{"ev", YEAR}, {"sc", "S" + u}, {"dc", "Sorozat " + u}, {"md", TODAY + " 10:11:12"}, {"id_reg", type},
            {"reg_idc", "UMA_SSBF"}};
        for (String[] kv : v) s.put("umaszg_frm_szg_" + kv[0], kv[1]);
        String id = (String) ok(WebApp.call(sid, "new_uma_szigoru", s)).getHt().get("newid");
        try (Connection c = WebApp.db()) {
            assertEquals("S" + u + "|" + TODAY + " 10:11:12", value(c,
                "SELECT SC||'|'||to_char(MD,'YYYY.MM.DD HH24:MI:SS') FROM UMA_SZG WHERE ID=?", Long.valueOf(id)));
            // A new PostgreSQL sequence reports its start value 1 as last_value even before any
            // nextval, so this proves the sequence exists under the lower-cased code.
            assertEquals("1", value(c, "SELECT last_value FROM s_uma_ssbf_" + YEAR + "_s" + u));
        }
    }

    /** The supplier's name of the matter ("Anyag" and the run's mark) saved on the partner-matter form: its id. */
    private static String pmtr(String sid, long kp, long m, String u) throws Exception {
        // The fields of the partner-matter form, under the umapmtr_frm_pmtr_ prefix. Names and
        // codes are marked with u, and both dates are today at midnight.
        Hashtable pm = new Hashtable();
        String[][] pv = {{"p_sid", String.valueOf(kp)}, {"m_sid", String.valueOf(m)}, {"nm", "Anyag " + u}, {"snm", "anyag " + u},
            {"pcsz", "P" + u}, {"spcsz", "p" + u}, {"meegys_id", "0"}, {"ed", TODAY + " 00:00:00"}, {"md", TODAY + " 00:00:00"}};
        for (String[] kv : pv) pm.put("umapmtr_frm_pmtr_" + kv[0], kv[1]);
        return (String) ok(WebApp.call(sid, "new_uma_pmtr", pm)).getHt().get("newid");
    }

    /** An incoming invoice item as the item form sends it: 2 x 500 net, 27% tax. */
    private static Hashtable ssbItem(String head, String pmtr) {
        Hashtable d = new Hashtable();
        // id_sz ties the item to its head, and p_csz names the partner-matter row instead of a
        // matter.
        d.put("umassbt_frm_ssbt_id_sz", head);
        d.put("umassbt_frm_ssbt_p_csz", pmtr);
        d.put("umassbt_frm_ssbt_meegys_id_chk", "1");
        // p_kat is the one field of its own, and it goes in after the common amounts.
        item(d, "umassbt_frm_ssbt_", new String[][] {{"p_kat", ""}});
        return d;
    }

    // ---------------------------------------------------------------- outgoing delivery note

    @Test
    public void outgoingDeliveryNoteIsMadeWithAnItemAndClosedWithTheNextNumberOfItsSeries() throws Exception {
        String sid = WebApp.session();
        String u = uniq();
        long vp, m;
        try (Connection c = WebApp.db()) {
            vp = partner(c, "Vevo " + u);
            m = matter(c, "Aru " + u);
        }
        Hashtable head = new Hashtable();
        head.put("umaslkf_frm_slkf_vp_sid", String.valueOf(vp));
        // The full answer is kept because series() reads the szgdata list from it, beside the
        // head.
        QueryResponse def = ok(WebApp.call(sid, "get_default_uma_kimenoszallito", with("head", head)));
        head = (Hashtable) def.getHt().get("head");
        assertEquals("1", head.get("umaslkf_frm_slkf_kp_sid"));
        assertEquals("Vevo " + u, head.get("umaslkf_frm_slkf_vp_sid_nm_lkp"));
        assertEquals("1", head.get("umaslkf_frm_slkf_st"));
        // the series is picked on the form from the series of the year the answer lists
        head.put("umaslkf_frm_slkf_cs_id", series(def, "KSL"));
        // The note is made with the KSL series id taken from the default answer.
        String id = (String) ok(WebApp.call(sid, "new_uma_kimenoszallito_fej", with("head", head))).getHt().get("newid");

        Hashtable p = with("head", load(sid, "load_uma_kimenoszallito", "umaslkf_frm_slkf_id", id).get("head"));
        p.put("details", vector(slkItem(id, m)));
        assertEquals(1, ((Vector) ok(WebApp.call(sid, "new_uma_kimenoszallito_tetel", p)).getHt().get("newids")).size());

        Hashtable loaded = load(sid, "load_uma_kimenoszallito", "umaslkf_frm_slkf_id", id);
        Hashtable h = (Hashtable) loaded.get("head");
        Vector details = (Vector) loaded.get("details");
        assertEquals(1, details.size());
        assertEquals("Aru " + u, ((Hashtable) details.get(0)).get("umaslkt_frm_slkt_at_sid_nm_lkp"));
        assertAmount("1270", h.get("umaslkf_frm_slkf_s_br"));

        p = with("head", h);
        p.put("details", details);
        // Here closing is close_uma_kimenoszallito_fej rather than a genid job, and it also
        // answers the given number as new_id.
        String nr = (String) ok(WebApp.call(sid, "close_uma_kimenoszallito_fej", p)).getHt().get("new_id");
        // loaded again as a closed note: its number and its item
        loaded = load(sid, "load_uma_kimenoszallito", "umaslkf_frm_slkf_id", id);
        // fullid is built as year/series code/number, for example YEAR + "/KSL/" + nr.
        assertEquals(YEAR + "/KSL/" + nr, ((Hashtable) loaded.get("head")).get("umaslkf_frm_fullid"));
        assertEquals(1, ((Vector) loaded.get("details")).size());
        try (Connection c = WebApp.db()) {
            assertEquals(nr, value(c, "SELECT last_value FROM s_uma_slkf_" + YEAR + "_ksl"));
            // ST reads 3 after closing, where the default head had 1.
            assertEquals(nr + "|3|1|" + vp + "|1000|270|1270", value(c,
                "SELECT ID_SZ||'|'||ST||'|'||KP_SID||'|'||VP_SID||'|'||ROUND(S_NE)||'|'||ROUND(S_AF)||'|'||ROUND(S_BR) FROM UMA_SLKF WHERE ID=?",
                Long.valueOf(id)));
            // AT_SID is the matter id set by slkItem, and the amounts are 2 pieces at 1000 net.
            assertEquals(m + "|2|1000", value(c, "SELECT AT_SID||'|'||ROUND(MEN)||'|'||ROUND(NERT) FROM UMA_SLKT WHERE ID_SZ=?", Long.valueOf(id)));
        }
    }

    /** An outgoing delivery note item as the item form sends it: 2 x 500 net, 27% tax. */
    private static Hashtable slkItem(String head, long matter) {
        Hashtable d = new Hashtable();
        d.put("umaslkt_frm_slkt_id_sz", head);
        // Both the at_sid and the at_tid field get the same matter id.
        d.put("umaslkt_frm_slkt_at_sid", String.valueOf(matter));
        d.put("umaslkt_frm_slkt_at_tid", String.valueOf(matter));
        // These are the note item's own fields, all zero, written after the common ones.
        item(d, "umaslkt_frm_slkt_", new String[][] {{"mns_id", "0"}, {"kszn_sid", "0"}, {"ggyn_sid", "0"}});
        return d;
    }

    // ---------------------------------------------------------------- offer

    @Test
    public void offerIsMadeFromTheDefaultsAndLoadedBack() throws Exception {
        String sid = WebApp.session();
        String u = uniq();
        long p;
        try (Connection c = WebApp.db()) {
            p = partner(c, "Ajanlatkero " + u);
        }
        // The default job gets a head holding only the partner id under p_sid, and it answers the
        // same id in p_tid with status 10.
        QueryResponse def = ok(WebApp.call(sid, "get_default_uma_offr", with("head", with("umaoffr_frm_offr_p_sid", String.valueOf(p)))));
        Hashtable head = (Hashtable) def.getHt().get("head");
        assertEquals(String.valueOf(p), head.get("umaoffr_frm_offr_p_tid"));
        assertEquals("10", head.get("umaoffr_frm_offr_st"));
        head.put("umaoffr_frm_offr_cs_id", series(def, "AJ"));
        head.put("umaoffr_frm_offr_nms", "Ajanlat " + u);
        QueryResponse made = ok(WebApp.call(sid, "new_uma_offr", with("head", head)));
        // dbstatus "1" is checked besides the success flag, since new_uma_offr reports it.
        assertEquals("1", made.getHt().get("dbstatus"));
        String id = (String) made.getHt().get("newid");

        QueryResponse load = ok(WebApp.call(sid, "load_uma_offr", with("head", with("umaoffr_frm_offr_id", id))));
        Hashtable h = (Hashtable) load.getHt().get("head");
        assertEquals("Ajanlat " + u, h.get("umaoffr_frm_offr_nms"));
        assertEquals("AJ", h.get("umaoffr_frm_offr_cs_id_lkp"));
        assertEquals("Ajanlatkero " + u, h.get("umaoffr_frm_offr_kp_sid_nm_lkp"));
        // An offer made with no items loads with an empty details vector.
        assertEquals(0, ((Vector) load.getHt().get("details")).size());
        try (Connection c = WebApp.db()) {
            // EV, ST, the two partner ids, VER 1 and today's MD are all stored by the job.
            assertEquals(YEAR + "|10|" + p + "|" + p + "|1|" + TODAY, value(c,
                "SELECT EV||'|'||ST||'|'||P_SID||'|'||P_TID||'|'||VER||'|'||to_char(MD,'YYYY.MM.DD') FROM UMA_OFFR WHERE ID=?", Long.valueOf(id)));
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The answer of a load job for the head with this id. */
    private static Hashtable load(String sid, String function, String key, String id) throws Exception {
        // The id is wrapped twice, first as the head's only field and then as the "head"
        // parameter, and the whole answer map is returned so callers can read both head and
        // details.
        return ok(WebApp.call(sid, function, with("head", with(key, id)))).getHt();
    }

    /** The id of the series with this code among the series of the year a default answer lists. */
    private static Object series(QueryResponse def, String code) {
        // szgdata holds two parallel vectors, value with the series codes and id with their ids.
        // The code's index in one picks the id at the same index in the other.
        Hashtable s = (Hashtable) def.getHt().get("szgdata");
        int i = ((Vector) s.get("value")).indexOf(code);
        // A missing code fails with the whole szgdata map in the message, not with an index error.
        assertTrue(code + " not in " + s, i >= 0);
        return ((Vector) s.get("id")).get(i);
    }

    /** The fields of a document item: its own (2 x 500 net, 27% tax, under the prefix) and the common ones. */
    private static void item(Hashtable d, String prefix, String[][] own) {
        // The common amounts are consistent: nert 1000 = men 2 x nar 500, afa 270 = 27% of 1000,
        // and bar 1270 = 1000 + 270.
        String[][] v = {{"c_egy", "db"}, {"men", "2"}, {"meb", "2"}, {"mns", ""}, {"kszn_id", "0"}, {"kszdb", "0"}, {"ggyn_id", "0"},
            {"ggydb", "0"}, {"lar", "500"}, {"bon", ""}, {"bsz", "0"}, {"bert", "0"}, {"nar", "500"}, {"nert", "1000"},
            {"afa", "270"}, {"bar", "1270"}, {"hnt", ""}, {"ak", "27"}};
        for (String[] kv : v) d.put(prefix + kv[0], kv[1]);
        // The item's own fields go in after the common ones, so an own key with the same name
        // wins.
        for (String[] kv : own) d.put(prefix + kv[0], kv[1]);
        String[][] w = {{"type_loc", "0"}, {"nonpublic_note", ""}, {"netto_value_cur", "0"}, {"tax_value_cur", "0"},
            {"brutto_value_cur", "0"}, {"cur_bill", ""}, {"cur_local", ""}, {"cur_loc_rate", "0"}, {"cur_loc_unit", "0"},
            {"id_user_dcl", "0"}, {"cur_loc_date", ""}, {"netto_value_curf", "0"}, {"tax_value_curf", "0"},
            {"brutto_value_curf", "0"}, {"cur_loc_rate_f", "0"}, {"cur_loc_unit_f", "0"}, {"cur_loc_date_f", ""},
            {"id_userdclf", "0"}, {"langidc", ""}, {"tax_label_bill", "27%"}, {"tax_label_loc", "27%"},
            {"tax_label_idreg", "0"}, {"mattername_print", ""}, {"mnp_type", "0"}, {"value_netto_msz4", "0"}};
        // These fields have no prefix, and all are zero, empty or the 27% tax label.
        for (String[] kv : w) d.put(kv[0], kv[1]);
        // c, t, n and d get indexes 1 to 5, id_msz and netto_value_cur_msz get 1 to 4, and
        // netto_value_msz gets 1 to 3. At i = 5 the continue skips the rest, and at i = 4 only
        // netto_value_msz is left out.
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
        // Both ids come from their sequences first, so the partner's ID and SID can be the same
        // value and the address can point at them.
        long id = nextval(c, "S_STK_P");
        long ad = nextval(c, "S_STK_P_AD");
        // SN is the name in lower case, PS 0 and IV 1, and IC is 'partner'.
        exec(c, "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,?,?,?,'partner',0,1,1,1)", id, id, name, name.toLowerCase());
        exec(c, "INSERT INTO STK_P_AD (ID,ID_P,SID_E,SID_AD,ID_O,N,Z,V,U,M,O,S,TY,IV) VALUES (?,?,?,?,-1,'','1111','Budapest','Fo utca 1','','HU','','1111',1)",
            ad, id, id, ad);
        return id;
    }

    private static long matter(Connection c, String name) throws Exception {
        long m = nextval(c, "S_STK_M");
        // The matter's ID and SID share one sequence value, and its code is "M" followed by that
        // value.
        exec(c, "INSERT INTO STK_M (ID,SID,N,SN,CD,IC,ID_U,ID_UM,IV) VALUES (?,?,?,?,?,'matter',1,1,1)", m, m, name, name.toLowerCase(), "M" + m);
        return m;
    }

    private static String plusDays(int days) {
        // The date is taken from the local clock, in the yyyy.MM.dd form the jobs answer.
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
    }

    private static void assertAmount(String expected, Object actual) {
        // compareTo ignores scale, so "1270" equals an answer such as "1270.00". A null answer
        // becomes "null" and fails in BigDecimal's parse.
        assertEquals(expected + " <> " + actual, 0, new BigDecimal(expected).compareTo(new BigDecimal(String.valueOf(actual))));
    }

    private static Vector vector(Object o) {
        // A new Vector of one element, as the item jobs expect their details.
        return new Vector(java.util.Collections.singletonList(o));
    }

    private static long nextval(Connection c, String seq) throws Exception {
        // value answers a string, so the PostgreSQL nextval result is parsed to a long.
        return Long.parseLong(value(c, "SELECT nextval('" + seq + "')"));
    }

    private static Hashtable with(String key, Object value) {
        // A fresh one-entry Hashtable, nested by the calls to build "head" parameters.
        Hashtable p = new Hashtable();
        p.put(key, value);
        return p;
    }

    private static QueryResponse ok(QueryResponse r) {
        // On an error answer the failure message joins its status, message and Java message.
        assertTrue(r.getStatus() + " " + r.getMsg() + " " + r.getJavaMsg(), r.isSuccess());
        return r;
    }

    private static String uniq() {
        // Microseconds modulo 90000000 plus 10000000 always give eight digits. For example,
        // 123456789012 microseconds leaves 66789012 after the modulo, and adding 10000000 gives
        // 76789012.
        return String.valueOf(10000000 + System.nanoTime() / 1000 % 90000000);
    }

}
