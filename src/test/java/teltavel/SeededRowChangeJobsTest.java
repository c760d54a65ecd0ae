/*
 * Changes the seeded partner group 3 through mod_stk_pgroup: reads its data, takes its MD from the
 * group tree, writes the name and icon back with a new note, and reads the note again to check the
 * change held. Each job call opens a session of its own.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.WebApp.with;

import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import support.WebApp;
import utilities.QueryResponse;

/** A seeded row is changed through its key with the MD (whole seconds) that its read answered. */
public class SeededRowChangeJobsTest {

    @Test
    public void seededPartnerGroupIsChangedWithTheMdOfTheTree() throws Exception {
        Hashtable g = ok("stk_pgrgetgroupdata", with("groupid", "3")).getHt();
        DefaultTableModel tree = (DefaultTableModel) ok("stk_pgrgettree", with("groupid", "3")).getHt().get("dtm");
        String md = null;
        // The row whose column 1 is "C3" holds in column 4 a Vector whose first element is the MD;
        // if no row matches, md stays null.
        for (int i = 0; i < tree.getRowCount(); i++) if ("C3".equals(String.valueOf(tree.getValueAt(i, 1)))) md = (String) ((java.util.Vector) tree.getValueAt(i, 4)).get(0);
        ok("mod_stk_pgroup", with("groupid", "3", "group_lastmd", md, "name", g.get("name"), "note", "changed", "icon", g.get("icon")));
        assertEquals("changed", ok("stk_pgrgetgroupdata", with("groupid", "3")).getHt().get("note"));
    }

    private static QueryResponse ok(String key, Hashtable params) throws Exception {
        QueryResponse r = WebApp.call(WebApp.session(), key, params);
        assertTrue(key + ": " + r.getJavaMsg() + " " + r, r.isSuccess());
        return r;
    }
}
