/*
 * Tests the partner and matter master-data jobs through their function keys, then checks the
 * stored rows with direct SQL through value(). A change never edits a row in place. It inserts a
 * new row with IV=1 under the same SID and closes the old one with IV=0 and XD set. Each change
 * also sends the last modification date (md) of the version it starts from; a stale md is refused.
 * The helpers newPartner, address and matter build the hashtables the forms send. ok requires
 * success with status "0". The tag keeps each run's names and codes apart.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.a_TableCellData;
import datastore.stk_address;
import datastore.stk_partner_fulldata;
import datastore.stk_property;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The master data jobs of bl_stk_services / bl_stkp_services: a partner with its address and a
 * matter are made, read back, modified (a new version, the old one kept with IV=0) and listed,
 * each through its function key as the desktop client calls it.
 */
public class PartnerMatterJobsTest {

    /**
     * The tag is always twelve characters long. For example, a remainder of 42 gives
     * "PMJ000000042", so substring(3,11) can always take eight digits.
     */
    private final String tag = String.format("PMJ%09d", System.nanoTime() % 1000000000L);

    @Test
    public void partnerIsMadeWithAnAddressReadBackAndModifiedKeepingItsHistory() throws Exception {
        String sid = WebApp.session();
        String name = tag + " Kft";
        // The eight digits after "PMJ" plus "-2-42" form the tax number. With the tag above this
        // gives "00000004-2-42".
        String tax = tag.substring(3, 11) + "-2-42";

        // new_stk_partner: a firm (no person, no firm of its own) with its tax number
        QueryResponse r = newPartner(sid, name, tax);
        String psid = (String) r.getHt().get("newid");
        String md = (String) r.getHt().get("newmd");
        // In a fresh partner, ID, SID and CD all equal the new id. SN is the lowercased name, PS
        // is 0 and IV is 1.
        assertEquals(psid + "|" + psid + "|" + name + "|" + name.toLowerCase() + "|0|1|" + psid,
                value("SELECT ID||'|'||SID||'|'||N||'|'||SN||'|'||PS||'|'||IV||'|'||CD FROM STK_P WHERE SID=" + psid));
        // The new partner is placed in group 1, the default.
        assertEquals("in the default group", "1", value("SELECT string_agg(CAST(ID_G AS VARCHAR), ',') FROM STK_PGR_I WHERE IV=1 AND SID_E=" + psid));
        // The tax number is stored as attribute 1 on the first version, with ID_AD -1.
        assertEquals(tax + "|" + psid + "|-1", value("SELECT VAL||'|'||ID_E||'|'||ID_AD FROM STK_PGR_AV WHERE IV=1 AND ID_A=1 AND SID_E=" + psid));

        // new_stk_partner_address, twice: each makes a new partner version carrying the addresses
        // and the tax number; the second one takes over the head office mark of the first
        String first = address(sid, psid, psid, md, "Telep", "1000");
        // Each address made a new partner version, so the current id has to be read again before
        // the next call.
        String pid = value("SELECT ID FROM STK_P WHERE IV=1 AND SID=" + psid);
        // The md is read back in the 'YYYY.MM.DD HH24:MI:SS' form that the jobs send and take.
        String addrId = address(sid, pid, psid, value("SELECT to_char(MD,'YYYY.MM.DD HH24:MI:SS') FROM STK_P WHERE ID=" + pid),
                "Központ", "1100");
        String oldPid = pid;
        pid = value("SELECT ID FROM STK_P WHERE IV=1 AND SID=" + psid);
        // After two addresses, the creation version and the first-address version are both closed
        // with IV 0, in ID order.
        assertEquals("two old versions", psid + "|0," + oldPid + "|0",
                value("SELECT string_agg(ID||'|'||IV, ',' ORDER BY ID) FROM STK_P WHERE XD IS NOT NULL AND SID=" + psid));
        // The new address row belongs to the current version. Its SID_AD equals its own id, ID_O
        // is -1, it has type 1100, and it holds the fixed fields sent by address().
        assertEquals(pid + "|" + psid + "|" + addrId + "|-1|1100|1111|Budapest|Fő utca 1|1",
                value("SELECT ID_P||'|'||SID_E||'|'||SID_AD||'|'||ID_O||'|'||TY||'|'||Z||'|'||V||'|'||U||'|'||IV FROM STK_P_AD WHERE ID=" + addrId));
        // The first address was copied into the new version with its SID_AD kept, and its type was
        // reset to 0000.
        assertEquals("the first address copied, no longer the head office", first + "|0000",
                value("SELECT SID_AD||'|'||TY FROM STK_P_AD WHERE IV=1 AND ID_P=" + pid + " AND ID<>" + addrId));
        // The tax attribute follows the partner to its current version id.
        assertEquals(tax + "|" + pid, value("SELECT VAL||'|'||ID_E FROM STK_PGR_AV WHERE IV=1 AND ID_A=1 AND SID_E=" + psid));

        // stkp_getpf: the full data sheet of the partner with its address
        Hashtable p = new Hashtable();
        p.put("sid", psid);
        r = ok(WebApp.call(sid, "stkp_getpf", p));
        stk_partner_fulldata full = (stk_partner_fulldata) r.getHt().get("partnerdata");
        assertNotNull(r.toString(), full);
        assertEquals(pid, full.db_id);
        assertEquals(name, full.db_name);
        // The Központ address, the one of type 1100, comes first in the sheet, with both its
        // company and billing flags set to "1".
        assertEquals(2, full.addresses.size());
        stk_address a = (stk_address) full.addresses.get(0);
        assertEquals("Központ", a.db_addrname);
        assertEquals("1", a.db_iscomp);
        assertEquals("1", a.db_isbill);
        String taxShown = null;
        // The tax number is looked up among the base properties by attribute id "1". If more than
        // one matches, the last one is kept.
        for (Object o : full.baseproperties)
            if ("1".equals(((stk_property) o).db_id_attr)) taxShown = ((stk_property) o).db_value;
        assertEquals(tax, taxShown);
        // The sheet's last modification date becomes the partnermd of the change, so the change
        // passes the check for a stale md.
        md = full.db_lastmoddate;

        // mod_stk_partner: a new version with the new name, the address goes along
        p = new Hashtable();
        p.put("partnerid", pid);
        p.put("partnersid", psid);
        p.put("partnermd", md);
        p.put("stkpartner_frm_name", name + " Zrt");
        p.put("stkpartner_frm_note", "renamed");
        p.put("stkpartner_frm_icon", "partner");
        p.put("search_name", (name + " zrt").toLowerCase());
        p.put("isperson", "0");
        // The form sends the text "NULL" for references left empty.
        p.put("firmsid", "NULL");
        p.put("firmaddressid", "NULL");
        p.put("code", "NULL");
        p.put("fid", "NULL");
        r = ok(WebApp.call(sid, "mod_stk_partner", p));
        String newPid = (String) r.getHt().get("newid");
        assertEquals("the old version kept", name + "|0", value("SELECT N||'|'||IV FROM STK_P WHERE XD IS NOT NULL AND ID=" + pid));
        assertEquals(newPid + "|" + name + " Zrt|renamed", value("SELECT ID||'|'||N||'|'||CMT FROM STK_P WHERE IV=1 AND SID=" + psid));
        // The head office address moves to the new version. ID_O now points to the row it was
        // copied from, and SID_AD stays the same.
        assertEquals(addrId + "|" + addrId + "|1100", value("SELECT ID_O||'|'||SID_AD||'|'||TY FROM STK_P_AD WHERE IV=1 AND TY='1100' AND ID_P=" + newPid));
        // There are four versions: the creation, one for each address, and the rename.
        assertEquals("4 versions", "4", value("SELECT COUNT(*) FROM STK_P WHERE SID=" + psid));
        assertEquals(tax + "|" + newPid, value("SELECT VAL||'|'||ID_E FROM STK_PGR_AV WHERE IV=1 AND ID_A=1 AND SID_E=" + psid));

        // getdata_stk_partner: the valid version
        p = new Hashtable();
        p.put("sid", psid);
        // getdata_stk_partner takes the SID and answers the valid version, the one with IV=1.
        r = ok(WebApp.call(sid, "getdata_stk_partner", p));
        assertEquals(name + " Zrt", r.getHt().get("stkpartner_frm_name"));
        assertEquals(newPid, r.getHt().get("stkpartner_frm_id"));
    }

    @Test
    public void partnerSearchAndListShowTheValidVersionWithItsAddress() throws Exception {
        String sid = WebApp.session();
        String name = tag + " Bt";
        QueryResponse r = newPartner(sid, name, "");
        String psid = (String) r.getHt().get("newid");
        // The partner still has only its first version, so psid also serves as the partner id.
        address(sid, psid, psid, (String) r.getHt().get("newmd"), "", "1000");
        Hashtable p = new Hashtable();
        // Both patterns end in "%" and begin with the tag, so they can only match this run's
        // partner. Even so, the address made a second version of it.
        p.put("name", tag + "%");
        p.put("search_name", tag.toLowerCase() + "%");
        r = ok(WebApp.call(sid, "stk_partner_search", p));
        DefaultTableModel dtm = (DefaultTableModel) r.getHt().get("dtm");
        assertNotNull(r.toString(), dtm);
        assertEquals("the valid version only", 1, dtm.getRowCount());
        assertEquals(name, ((a_TableCellData) dtm.getValueAt(0, 0)).getTitle());

        p = new Hashtable();
        // Two dates separated by ";" and no level give the top level of the partner list.
        p.put("pars", "2000.01.01;2000.01.01");
        r = ok(WebApp.call(sid, "stk_pl", p));
        dtm = (DefaultTableModel) r.getHt().get("dtm");
        assertNotNull(r.toString(), dtm);
        int row = -1, found = 0;
        for (int i = 0; i < dtm.getRowCount(); i++)
            if (name.equals(((a_TableCellData) dtm.getValueAt(i, 0)).getTitle())) { row = i; found++; }
        assertEquals("once in the list", 1, found);
        // The address header joins zip, city and street and ends with a space.
        assertEquals("1111 Budapest Fő utca 1 ", String.valueOf(dtm.getValueAt(row, dtm.findColumn("stkpartner_frm_address_hdr"))));

        // the partner's details, the next level of the list
        p = new Hashtable();
        // The partner's SID as a third field, together with level 122, asks for the detail rows of
        // that partner.
        p.put("pars", "2000.01.01;2000.01.01;" + psid);
        p.put("level", "122");
        r = ok(WebApp.call(sid, "stk_pl", p));
        dtm = (DefaultTableModel) r.getHt().get("dtm");
        assertNotNull(r.toString(), dtm);
        Vector<String> rows = new Vector<>();
        for (int i = 0; i < dtm.getRowCount(); i++)
            rows.add(((a_TableCellData) dtm.getValueAt(i, 0)).getTitle() + "=" + dtm.getValueAt(i, dtm.findColumn("msg_value_hdr")));
        assertTrue(rows.toString(), rows.contains("Székhely címe=1111 Budapest Fő utca 1 "));
        // One of the detail rows must show the partner's name as its value.
        assertTrue(rows.toString(), rows.stream().anyMatch(x -> x.endsWith("=" + name)));
    }

    @Test
    public void matterIsMadeReadBackModifiedAndListed() throws Exception {
        String sid = WebApp.session();
        String name = tag + " bor";
        long unit;
        try (Connection c = WebApp.db()) {
            // The unit is inserted straight into ALL_REG under dictionary 13, with an id taken
            // from the S_ALL_REG sequence. Its shown name is the tag plus " l".
            unit = nextval(c, "S_ALL_REG");
            exec(c, "INSERT INTO ALL_REG (ID,ID_DIC,IDC,HUN,ENG,IV) VALUES (" + unit + ",13,'" + tag + "l','" + tag + " l','" + tag + " l',1)");
        }
        Hashtable p = matter(name, "first", tag + "-1", String.valueOf(unit));
        p.put("isstoreable", "1");
        // isstoreable and istermek together put the matter into the store group and the product
        // group, as the next assertion checks.
        p.put("istermek", "1");
        QueryResponse r = ok(WebApp.call(sid, "new_stk_matter", p));
        String msid = (String) r.getHt().get("newid");
        assertNotNull(r.toString(), msid);
        assertEquals(msid + "|" + name + "|" + tag + "-1|" + unit + "|1",
                value("SELECT SID||'|'||N||'|'||CD||'|'||ME||'|'||IV FROM STK_M WHERE ID=" + msid));
        assertEquals("product_mattergroup,store_mattergroup", value("SELECT string_agg(R.IDC, ',' ORDER BY R.IDC) FROM STK_MGR_I I"
                + " JOIN STK_MGR G ON G.ID=I.ID_G JOIN ALL_REG R ON R.ID=G.ID_REG WHERE I.IV=1 AND I.SID_E=" + msid));

        p = new Hashtable();
        p.put("sid", msid);
        r = ok(WebApp.call(sid, "getdata_stk_matter", p));
        assertEquals(name, r.getHt().get("name"));
        assertEquals(tag + "-1", r.getHt().get("code"));
        assertEquals(tag + " l", r.getHt().get("me"));
        assertEquals(String.valueOf(unit), r.getHt().get("meid"));
        // The md from getdata becomes mattermd, so the change is accepted.
        String md = (String) r.getHt().get("md");

        p = matter(name + " rose", "second", tag + "-2", String.valueOf(unit));
        p.put("matterid", msid);
        p.put("mattersid", msid);
        p.put("mattermd", md);
        p.put("isstoreable", "1");
        r = ok(WebApp.call(sid, "mod_stk_matter", p));
        String newId = (String) r.getHt().get("newid");
        // The original row is closed, and the new version keeps the original SID.
        assertEquals("0", value("SELECT IV FROM STK_M WHERE ID=" + msid));
        assertEquals(newId + "|" + msid + "|" + name + " rose|" + tag + "-2|second",
                value("SELECT ID||'|'||SID||'|'||N||'|'||CD||'|'||CMT FROM STK_M WHERE IV=1 AND SID=" + msid));
        // The change was sent without istermek, so only the store group remains.
        assertEquals("the product group is left", "store_mattergroup", value("SELECT string_agg(R.IDC, ',') FROM STK_MGR_I I"
                + " JOIN STK_MGR G ON G.ID=I.ID_G JOIN ALL_REG R ON R.ID=G.ID_REG WHERE I.IV=1 AND I.SID_E=" + msid));

        p = new Hashtable();
        p.put("pars", "2000.01.01;2000.01.01");
        r = ok(WebApp.call(sid, "stk_ml", p));
        DefaultTableModel dtm = (DefaultTableModel) r.getHt().get("dtm");
        assertNotNull(r.toString(), dtm);
        int row = -1;
        for (int i = 0; i < dtm.getRowCount(); i++)
            if ((name + " rose").equals(((a_TableCellData) dtm.getValueAt(i, 0)).getTitle())) row = i;
        assertTrue("matter not in the list", row >= 0);
        assertEquals(tag + "-2", String.valueOf(dtm.getValueAt(row, dtm.findColumn("stkmatter_mfrm_code"))));
        assertEquals(tag + " l", String.valueOf(dtm.getValueAt(row, dtm.findColumn("stkmatter_mfrm_me"))));
    }

    @Test
    public void matterModifiedByAnotherUserMeanwhileIsRefusedAndLeftAlone() throws Exception {
        String sid = WebApp.session();
        String name = tag + " must";
        Hashtable p = matter(name, "", tag + "-3", "NULL");
        p.put("isstoreable", "1");
        String msid = (String) ok(WebApp.call(sid, "new_stk_matter", p)).getHt().get("newid");

        p = matter(name + " changed", "", tag + "-3", "NULL");
        p.put("matterid", msid);
        p.put("mattersid", msid);
        // This md cannot match the stored one, so the change must be refused with
        // msg_data_changed.
        p.put("mattermd", "2000.01.01 00:00:00");
        QueryResponse r = WebApp.call(sid, "mod_stk_matter", p);
        assertFalse(r.toString(), r.isSuccess());
        assertEquals("msg_data_changed", r.getMsg());
        // The matter still has a single row, with its old name and IV 1.
        assertEquals(name + "|1", value("SELECT N||'|'||IV FROM STK_M WHERE SID=" + msid));
        // The one valid group row is the store group that isstoreable gave the matter.
        assertEquals("its groups untouched", "1", value("SELECT COUNT(*) FROM STK_MGR_I WHERE IV=1 AND SID_E=" + msid));
    }

    @Test
    public void partnerMatterIsReadBackByItsId() throws Exception {
        String sid = WebApp.session();
        String psid = (String) newPartner(sid, tag + " Pm", "").getHt().get("newid");
        Hashtable p = new Hashtable();
        // Each key gets the umapmtr_frm_pmtr_ prefix in the loop below. m_sid 0 and meegys_id
        // "NULL" leave the matter and the unit unset.
        String[][] pv = {{"p_sid", psid}, {"m_sid", "0"}, {"nm", tag + " pm"}, {"snm", tag.toLowerCase()}, {"pcsz", "P" + tag},
            {"spcsz", "p" + tag}, {"meegys_id", "NULL"}, {"ed", "2026.01.02 10:00:00"}, {"md", "2026.01.02 10:00:00"}};
        for (String[] kv : pv) p.put("umapmtr_frm_pmtr_" + kv[0], kv[1]);
        String id = (String) ok(WebApp.call(sid, "new_uma_pmtr", p)).getHt().get("newid");
        p = new Hashtable();
        p.put("umapmtr_frm_pmtr_id", id);
        Hashtable row = (Hashtable) ok(WebApp.call(sid, "getdata_uma_pmtr", p)).getHt().get("data_h");
        assertNotNull(row);
        // p_nm_lkp brings back the partner's name, looked up from p_sid.
        assertEquals(id + "|" + psid + "|" + tag + " pm|P" + tag + "|" + tag + " Pm", row.get("umapmtr_frm_pmtr_id") + "|" + row.get("umapmtr_frm_pmtr_p_sid")
                + "|" + row.get("umapmtr_frm_pmtr_nm") + "|" + row.get("umapmtr_frm_pmtr_pcsz") + "|" + row.get("umapmtr_frm_pmtr_p_nm_lkp"));
    }

    // ---- helpers ----

    private static QueryResponse newPartner(String sid, String name, String tax) throws Exception {
        // A firm partner with a fixed note and icon. The search name is the name in lower case.
        Hashtable p = new Hashtable();
        p.put("stkpartner_frm_name", name);
        p.put("stkpartner_frm_note", "new partner");
        p.put("stkpartner_frm_icon", "partner");
        p.put("search_name", name.toLowerCase());
        p.put("isperson", "0");
        p.put("firmsid", "NULL");
        p.put("firmaddressid", "NULL");
        p.put("taxnumber", tax);
        QueryResponse r = ok(WebApp.call(sid, "new_stk_partner", p));
        // Callers read newid, and also newmd for the first address call.
        assertNotNull(r.toString(), r.getHt().get("newid"));
        return r;
    }

    /** new_stk_partner_address as the address form sends it; answers the new address id. */
    private static String address(String sid, String pid, String psid, String md, String name, String type) throws Exception {
        // Zip, city and street are fixed, so the assertions above can expect "1111 Budapest Fő
        // utca 1".
        Hashtable p = new Hashtable();
        p.put("partnerid", pid);
        p.put("partnersid", psid);
        p.put("partnermd", md);
        p.put("stkadress_frm_name", name);
        p.put("stkadress_frm_zip", "1111");
        p.put("stkadress_frm_varos", "Budapest");
        p.put("stkadress_frm_utca", "Fő utca 1");
        p.put("stkadress_frm_orszag", "Magyarország");
        p.put("stkadress_frm_megye", "Pest");
        p.put("stkadress_frm_state", "");
        p.put("stkadress_frm_type", type);
        p.put("stkadress_frm_note", "");
        String id = (String) ok(WebApp.call(sid, "new_stk_partner_address", p)).getHt().get("newid");
        assertNotNull(id);
        return id;
    }

    @Test
    public void matterOfAnArticleNumberGroupTakesTheGroupsNextCode() throws Exception {
        String sid = WebApp.session();
        try (Connection c = WebApp.db()) {
            // Switches on code groups for articles. The finally block below switches them off
            // again.
            support.Rows.param(c, "PAR_STK_MATTERCODEGROUP_USAGE", "1");
        }
        try {
            String[] codes = new String[2];
            for (int i = 0; i < 2; i++) {
                Hashtable p = matter(tag + " grouped " + i, "", "", "NULL");
                // Without cikkszam, the code has to come from the group given in cikkszamcsop.
                p.remove("cikkszam");
                p.put("cikkszamcsop", "K");
                String msid = (String) ok(WebApp.call(sid, "new_stk_matter", p)).getHt().get("newid");
                codes[i] = value("SELECT CD FROM STK_M WHERE ID=" + msid);
            }
            // A group code is "K" followed by five digits. The next matter made gets the following
            // number.
            assertTrue(codes[0], codes[0].matches("K\\d{5}"));
            assertEquals("the next index of the group", Integer.parseInt(codes[0].substring(1)) + 1, Integer.parseInt(codes[1].substring(1)));
            // a group character the program does not know
            Hashtable p = matter(tag + " grouped x", "", "", "NULL");
            p.put("cikkszamcsop", "Q");
            QueryResponse r = WebApp.call(sid, "new_stk_matter", p);
            // An unknown group character gives status 4 with the message "empty_parameter
            // cikkszamcsop", and no matter row is written.
            assertEquals("4|empty_parameter cikkszamcsop", r.getStatus() + "|" + r.getMsg());
            assertEquals(0, Integer.parseInt(value("SELECT COUNT(*) FROM STK_M WHERE N='" + tag + " grouped x'")));
        } finally {
            try (Connection c = WebApp.db()) {
                // The parameter is reset even when an assertion above fails, so other tests make
                // matters with their own codes.
                support.Rows.param(c, "PAR_STK_MATTERCODEGROUP_USAGE", "0");
            }
        }
    }

    /**
     * Builds the matter form fields. unit is either a unit id as a string or the text "NULL".
     * Callers add isstoreable and the other flags themselves.
     */
    private Hashtable matter(String name, String note, String code, String unit) {
        Hashtable p = new Hashtable();
        p.put("stkpartner_frm_name", name);
        p.put("stkpartner_frm_note", note);
        p.put("stkpartner_frm_icon", "matter");
        p.put("search_name", name.toLowerCase());
        p.put("cikkszam", code);
        p.put("mennyisegi_egys", unit);
        p.put("kornyezetv", "NULL");
        p.put("vtsz", "NULL");
        p.put("tax", "NULL");
        return p;
    }

    /**
     * Requires both success and status "0", and prints the whole response when either check fails.
     */
    private static QueryResponse ok(QueryResponse r) {
        assertTrue(r.toString(), r.isSuccess());
        assertEquals(r.toString(), "0", r.getStatus());
        return r;
    }

    /**
     * Each query opens its own connection. It must return exactly one row, and the first column of
     * that row is answered as a string.
     */
    private static String value(String sql) throws Exception {
        try (Connection c = WebApp.db(); ResultSet rs = c.createStatement().executeQuery(sql)) {
            assertTrue("no row: " + sql, rs.next());
            String v = rs.getString(1);
            assertFalse("more rows: " + sql, rs.next());
            return v;
        }
    }

    private static long nextval(Connection c, String seq) throws Exception {
        // Takes the next value of the named sequence with PostgreSQL's nextval.
        try (ResultSet rs = c.createStatement().executeQuery("SELECT nextval('" + seq + "')")) {
            rs.next();
            return rs.getLong(1);
        }
    }

    private static void exec(Connection c, String sql) throws Exception {
        // Runs one update statement and closes it afterwards; the caller owns the connection.
        try (Statement st = c.createStatement()) {
            st.executeUpdate(sql);
        }
    }
}
