/*
 * Runs two end-to-end scenarios through the web jobs, called as the client calls them, and checks
 * what the database makes on its own. The first makes a store with a new document letter, takes
 * raw material and salt in, sets up a recipe, house standards and a closed measurement, then
 * generates and closes a production and checks how its three moves are numbered. The second makes
 * a person, checks that the user form's list offers it, makes a user for it and logs in. The
 * helpers call and ok make any unsuccessful job fail the test at once.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.Rows.insert;
import static support.Rows.reg;
import static support.Rows.rows;
import static support.Rows.value;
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
 * What the given SQL expects the database to make, run as the client runs it: the number sequence
 * of a closed production's moves (S_STO_MH_year_store letter) and the SID of a person of the user form.
 */
public class SchemaSeedJobsTest {

    /**
     * The tag keeps names, the store letter and the login name apart between runs; the remainder
     * modulo 10^9 leaves at most nine digits after "SSJ".
     */
    private final String tag = "SSJ" + System.nanoTime() % 1000000000L;

    @Test
    public void productionClosesInAStoreOfANewLetter() throws Exception {
        // substring(3) drops "SSJ", so the letter is "L" plus the tag's digits (tag "SSJ123" gives
        // "L123"), a letter each run has to itself, which is why the numbering checked at the end
        // can start at 1.
        String sid = WebApp.session(), letter = "L" + tag.substring(3), today, partner, year;
        long raw, product, salt, factory;
        // The store is made by the job rather than by JDBC, and its id comes back as a String and
        // is passed on as one to every later job.
        String store = (String) call(sid, "new_sto_store", "name", tag + " plant", "stkpartner_frm_note", "", "stkpartner_frm_icon", "store",
                "docchar", letter, "partner_sid", "1").get("newid");
        try (Connection c = WebApp.db()) {
            raw = matter(c, tag + " must");
            product = matter(c, tag + " wine");
            salt = matter(c, tag + " salt");
            // Puts the raw material in matter group 1 of STK_MGR_I, the group ProductionJobsTest
            // names as the raw materials group.
            insert(c, "S_STK_MGR_I", "INSERT INTO STK_MGR_I (ID,ID_G,SID_E,IV) VALUES (?,1,?,1)", raw);
            factory = insert(c, "S_MAKE_F", "INSERT INTO MAKE_F (ID,N,ED,MD,IV) VALUES (?,?,now(),now(),1)", tag + " plant");
            // The date comes in the DF format of the 'hun' language row, the form make_gyn takes
            // as gydate; the admin user's person stands as both maker and responsible.
            today = value(c, "SELECT to_char(now(),DF) FROM ALL_L WHERE NI='hun' AND IV=1");
            partner = value(c, "SELECT CAST(ID_P AS VARCHAR) FROM LAW_U WHERE N='admin' AND IV=1");
            // The year is the database's current year; goods in is booked in it, so the moves
            // closed later fall in the same year.
            year = value(c, "SELECT to_char(now(),'YYYY')");
        }
        // 10 of the raw material in LOT-R and 5 of salt in LOT-S, both under the new letter.
        receipt(sid, store, letter, year, raw, "LOT-R", "10");
        receipt(sid, store, letter, year, salt, "LOT-S", "5");
        String recipe = (String) call(sid, "lab_nr", "sid_matter", product, "note", "", "days", "3").get("newid");
        String prop = (String) call(sid, "lab_stps", "id", "-1", "name", tag + " pH", "name_id", "", "si", tag + " u", "si_id", "",
                "measurable", "1", "note", "", "md", "").get("newid");
        // Both the raw material and the product get a house standard with pH limits 6.5 to 7.5;
        // the value 7 used below lies inside them.
        for (long m : new long[] {raw, product}) {
            String std = (String) call(sid, "lab_lsts", "id", "-1", "name", tag + " std " + m, "sid_matter", m, "number", "HSZ-" + m,
                    "id_warranty", "12", "note", "", "md", "").get("newid");
            call(sid, "lab_lstsi", "id", "-1", "id_standard", std, "id_prop", prop, "from", "6.5", "to", "7.5", "istimedep", "0", "isvar", "0",
                    "note", "", "md", "", "issubs", "0", "note2", "", "note_id", "NULL");
        }
        call(sid, "lab_srdi", "sid_matter", product, "id", "-1", "id_recipe", recipe, "sid_mattercomp", raw, "netto", "50", "id_prop", prop,
                "md", "", "value", "7", "note", "");
        call(sid, "lab_nrt", "id_recipe_head", recipe, "seq", "1", "type", "1", "duration", "0", "text_value", "", "matter_sid", raw,
                "mval", "500", "hato", "7", "temperature", "0", "check_txt", "", "c1", "0", "c2", "0", "c3", "0", "d1", "", "d2", "", "d3", "",
                "t1", "", "t2", "", "t3", "", "note", "", "md", "");
        // An open measurement (status 0) of LOT-R in the store; lab_gm then reads back its head
        // for the md and date that lab_mest needs.
        String mes = (String) call(sid, "lab_mes", "id", "-1", "matter_sid", raw, "storemove_frm_store_id", store, "gy_sid", "LOT-R",
                "status_id", "0").get("newid");
        Hashtable head = (Hashtable) call(sid, "lab_gm", "id", mes).get("itemht");
        lab_measure_item item = new lab_measure_item();
        // The one item row is read back to fill the client's item object; MD is formatted to whole
        // seconds, and the split on '|' takes the five columns in order.
        try (Connection c = WebApp.db()) {
            String[] r = value(c, "SELECT ID||'|'||ID_PROP||'|'||F||'|'||T||'|'||to_char(MD,'YYYY.MM.DD HH24:MI:SS') FROM LAB_MSI"
                    + " WHERE IV=1 AND ID_MSH=?", Long.parseLong(mes)).split("\\|");
            item.db_id = r[0];
            item.db_id_prop = r[1];
            item.db_from = r[2];
            item.db_to = r[3];
            item.db_md = r[4];
        }
        item.db_id_meres_fej = mes;
        item.db_IDC = "LOT-R";
        item.db_me = "";
        item.db_description = "";
        item.db_value = "7";
        item.db_issuitable = "1";
        // Saving with status 1 closes the measurement, the value 7 marked suitable.
        call(sid, "lab_mest", "id", mes, "md", head.get("md"), "date", head.get("date"), "quality_id", "NULL", "note", "",
                "status_id", "1", "table", new Vector(java.util.Arrays.asList(item)));
        // A plan of 8 of the product in the new store, then its production sheet generated.
        String plan = (String) call(sid, "make_gyn", "gydate", today, "uzem_id", factory, "gyarto_id", partner, "gyfelelos_id", partner,
                "recept_id", recipe, "netto", "8", "gyartoter_id", store, "matter_sid", product).get("newid");
        call(sid, "make_gylgen", "id", plan);
        // The regeneration parameters are set between generating and closing; the salt is taken
        // from the new store, 0.25 per kg of demineralized water.
        Hashtable mit = new Hashtable();
        mit.put("PAR_MAKE_REGENERATION_SALT_MATTERSID", "" + salt);
        mit.put("PAR_MAKE_REGENERATION_STOREID", store);
        mit.put("PAR_MAKE_REGENERATION_NETTO_PER_DEMINWATERKG", "0.25");
        call(sid, "law_sp", "mitht", mit);

        call(sid, "make_gylok", "id", plan);
        try (Connection c = WebApp.db()) {
            // consumption, product and regeneration salt closed and numbered 1, 2, 3 from the store's new sequence of the year
            assertEquals("A|1|" + year + "|" + letter + "|1\nT|1|" + year + "|" + letter + "|2\nS|1|" + year + "|" + letter + "|3\n", rows(c,
                    "SELECT MS.TY,H.IR,H.NR_Y,H.NR_C,H.NR FROM MAKE_MS MS JOIN STO_MH H ON H.ID=MS.ID_MH WHERE MS.IV=1 AND MS.ID_GY=? ORDER BY H.NR",
                    Long.parseLong(plan)));
        }
    }

    @Test
    public void personOfTheUserFormIsOfferedAndItsUserLogsIn() throws Exception {
        String admin = WebApp.session();
        String person = (String) call(admin, "law_newpersonname", "lawuser_frm_fullname", tag + " person").get("newperson");
        DefaultTableModel dtm = (DefaultTableModel) call(admin, "law_userpnamec_list").get("dtm");
        boolean offered = false;
        // Scans the ids in column 0; |= keeps the flag set once any row matches.
        for (int i = 0; i < dtm.getRowCount(); i++) offered |= person.equals(((a_TableCellData) dtm.getValueAt(i, 0)).getId());
        assertTrue("person not offered", offered);
        // The user is made for the new person with login name tag and password "pw"; the login
        // then checks that the user's full name is the person's name.
        call(admin, "law_newuser", "lawuser_frm_loginname", tag, "lawuser_frm_pwd", "pw", "lawuser_frm_pwdconfirm", "pw",
                "lawuser_frm_personname_id", person, "lawuser_frm_personname", tag + " person", "lawuser_frm_note", "", "lawuser_frm_forbidden", "0");
        QueryResponse login = WebApp.login(tag, "pw");
        assertEquals(login.toString(), tag + " person", login.getHt().get("fullname"));
    }

    // ---- jobs the tests rest on ----

    /** Goods in of a lot as an opening stock move (sto2_nost). */
    private static void receipt(String sid, String store, String docchar, String year, long matter, String lot, String netto) throws Exception {
        // One detail row: matter SID and id both the matter's id, netto and brutto the same, price
        // 2.
        sto_stock_fulldata row = new sto_stock_fulldata();
        row.matter = new stk_matter_basedata();
        row.matter.matter_sid = row.matter.matter_id = String.valueOf(matter);
        row.db_serialnumber = lot;
        row.db_netto = row.db_brutto = netto;
        row.db_price = "2";
        String now;
        // lastmoddate is the database's current time in the TF format of the 'hun' row.
        try (Connection c = WebApp.db()) { now = value(c, "SELECT to_char(now(),TF) FROM ALL_L WHERE NI='hun' AND IV=1"); }
        ok(WebApp.call(sid, "sto2_nost", params("storeid", store, "lastmoddate", now, "details", new Vector(java.util.Arrays.asList(row)),
                "year", year, "storechar", docchar, "currency", "HUF")));
    }

    private static Hashtable call(String sid, String key, Object... kv) throws Exception {
        // params builds the job's parameters from alternating keys and values.
        return ok(WebApp.call(sid, key, params(kv))).getHt();
    }

    private static QueryResponse ok(QueryResponse r) {
        assertTrue(r + " " + r.getJavaMsg(), r.isSuccess());
        return r;
    }

    private static long matter(Connection c, String name) throws Exception {
        // SID is filled from currval of S_STK_M, so it matches the ID when insert draws that ID
        // from the same sequence; SN is the lower-cased name, CD "C" plus the name, the unit
        // registered as "l".
        return insert(c, "S_STK_M", "INSERT INTO STK_M (ID,SID,N,SN,CD,ME,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_M'),?,?,?,?,1,1,1)",
                name, name.toLowerCase(), "C" + name, reg(c, "l"));
    }
}
