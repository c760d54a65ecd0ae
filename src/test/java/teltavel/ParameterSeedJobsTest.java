/*
 * Integration tests that call server jobs through WebApp.call, as the desktop client does, and
 * check that the jobs which read parameters answer on a fresh database. The first test chains the
 * calls: a unit, then a matter, a partner, a store and two store documents, each step feeding ids
 * from earlier responses into the next call. The second test walks the parameter list and checks
 * each set value against the list the parameter screen offers for it. Every call goes through ok,
 * which fails the test unless the response reports success.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.WebApp.with;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.a_TableCellData;
import support.Rows;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The parameters the code reads (LAW_PAR, seeded by db/88_seed_general.sql) and the lists of the
 * parameter screen (the V_<TN>_<CN> views of db/97_views_rest.sql), as the client runs the jobs.
 */
public class ParameterSeedJobsTest {

    /**
     * nanoTime modulo 10^9 gives up to nine digits, for example "PSJ123456789". Names carry this
     * tag, so lists that already hold rows from earlier runs still show this run's rows by name.
     */
    private final String tag = "PSJ" + System.nanoTime() % 1000000000L;

    @Test
    public void jobsThatReadTheParametersAnswerOnAFreshDatabase() throws Exception {
        String unit;
        try (Connection c = WebApp.db()) {
            // The value Rows.reg answers is turned into a string and sent below as the matter's
            // unit (mennyisegi_egys).
            unit = String.valueOf(Rows.reg(c, tag + " l"));
        }
        ok("new_stk_matter", with("stkpartner_frm_name", tag + " m", "stkpartner_frm_note", "", "stkpartner_frm_icon", "matter",
            "search_name", tag + " m", "cikkszam", tag, "mennyisegi_egys", unit, "kornyezetv", "NULL", "vtsz", "NULL", "tax", "NULL",
            "isstoreable", "1"));
        // The new matter must show in the stk_getwgtl list, matched by the title of column 0.
        assertTrue(titles(ok("stk_getwgtl", new Hashtable())).contains(tag + " m"));

        String partner = (String) ok("new_stk_partner", with("stkpartner_frm_name", tag + " p", "stkpartner_frm_note", "",
            "stkpartner_frm_icon", "partner", "search_name", tag + " p", "isperson", "0", "firmsid", "NULL", "firmaddressid", "NULL",
            "taxnumber", "")).getHt().get("newid");
        // The "val" that sh_gag answers is taken as the group to attach the new partner to; sh_gag
        // is then called again and must list the partner by name.
        Hashtable at = with("groupid", ok("sh_gag", new Hashtable()).getHt().get("val"));
        at.put("entityids", new String[] {partner});
        ok("stk_pgrattachpartner", at);
        assertTrue(((Vector) ok("sh_gag", new Hashtable()).getHt().get("name")).contains(tag + " p"));
        // On a fresh database sh_gcp answers a cost percent of "0".
        assertEquals("0", ok("sh_gcp", new Hashtable()).getHt().get("costpercent"));
        assertTrue(((Vector) ok("sh_gdty", new Hashtable()).getHt().get("name")).size() > 1);
        ok("sh_gmcpgr", new Hashtable());
        assertNotNull(ok("make_gplt", with("fuvdate", "2026.01.01")).getHt().get("dtm_today"));

        String store = (String) ok("new_sto_store", with("name", tag + " s", "stkpartner_frm_note", "", "stkpartner_frm_icon", "store",
            "docchar", "PS")).getHt().get("newid");
        // The partner's newid is sent as both comp id and comp sid, because a new partner's first
        // version has the same id and sid.
        Object sale = ok("sto_new_mh_sale", with("storemove_frm_store_id", store, "multihead_frm_type_id", "2",
            "storemove_frm_comp_id", partner, "storemove_frm_comp_sid", partner)).getHt().get("newid");
        Hashtable print = (Hashtable) ok("sto2_gsdp", with("multihead_frm_id", sale)).getHt().get("printdata");
        // The sale is expected to be document 1 of the freshly made store, printed with the
        // partner's name.
        assertEquals("1|" + tag + " p", print.get("iddoc") + "|" + print.get("compname"));
        // the opening stock under the id the code writes (sto2_nost: 15) has its move type too
        Object begin = ok("sto_new_mh_begin", with("storemove_frm_store_id", store, "multihead_frm_type_id", "15")).getHt().get("newid");
        assertNotNull(ok("sto2_gsdp", with("multihead_frm_id", begin)).getHt().get("printdata"));
    }

    @Test
    public void parameterScreenListsTheRowsAParameterCanName() throws Exception {
        // Column 0 of each row holds an a_TableCellData whose tags describe the parameter.
        DefaultTableModel pars = (DefaultTableModel) ok("law_getpars", new Hashtable()).getHt().get("dtm");
        int checked = 0;
        for (int i = 0; i < pars.getRowCount(); i++) {
            a_TableCellData cell = (a_TableCellData) pars.getValueAt(i, 0);
            Object val = pars.getValueAt(i, pars.findColumn("val"));
            // Rows are checked only when tag 1 is "1" and the value is set. Null, empty and "0"
            // count as unset.
            if (!"1".equals(cell.getTag(1)) || val == null || "".equals(val) || "0".equals(val)) continue;
            // Tag 3 is the idc that law_par_gc takes to build that parameter's combo.
            Hashtable combo = (Hashtable) ok("law_par_gc", with("idc", cell.getTag(3))).getHt().get("comboht");
            assertTrue(pars.getValueAt(i, pars.findColumn("code")) + " " + val, ((Vector) combo.get("attrib")).contains(val));
            checked++;
        }
        // More than ten checked rows are required, so a list that is empty or mostly skipped
        // fails.
        assertTrue(checked > 10);
        Hashtable groups = (Hashtable) ok("law_par_gc", with("idc", "STK_PGR_ID")).getHt().get("comboht");
        // The combo for STK_PGR_ID must offer the seeded group "Alapadatok".
        assertTrue(groups.toString(), ((Vector) groups.get("name")).contains("Alapadatok"));
    }

    /**
     * Each call runs under WebApp.session(). Unlike the helper in the partner tests, only
     * isSuccess is checked, not the status.
     */
    private static QueryResponse ok(String key, Hashtable params) throws Exception {
        QueryResponse r = WebApp.call(WebApp.session(), key, params);
        assertTrue(key + ": " + r.getJavaMsg() + " " + r, r.isSuccess());
        return r;
    }

    /**
     * Collects the title of each row's column 0 cell, in row order.
     */
    private static Vector titles(QueryResponse r) {
        Vector v = new Vector();
        DefaultTableModel t = (DefaultTableModel) r.getHt().get("dtm");
        for (int i = 0; i < t.getRowCount(); i++) v.add(((a_TableCellData) t.getValueAt(i, 0)).getTitle());
        return v;
    }
}
