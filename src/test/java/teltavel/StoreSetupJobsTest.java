/*
 * Checks two store keys of bl_sto2_services against rows written straight into the database with
 * literal SQL: the receipt store list built from STO_SPER rights, and the full store data with its
 * stock rows, including the refusal for an unknown store. The helpers at the end draw ids from
 * sequences with nextval and insert registry and store rows with them; value reads the first
 * column of the first row as a long.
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

import org.junit.Test;

import support.WebApp;
import utilities.QueryResponse;

/**
 * Store setup jobs of bl_sto2_services run as the desktop client runs them: the store list of the
 * receipt from another store (store users, STO_SPER) and the full data of a store with its stock
 * rows of a matter. The shelf number, store limit, store group attach and store user keys of
 * LayerParams have no method (no_such_function) and are not run here.
 */
public class StoreSetupJobsTest {

    /**
     * Prefix plus the last nine digits of the nano clock, starting the names made here.
     */
    private final String tag = "SSJ" + System.nanoTime() % 1000000000L;

    @Test
    public void receiptStoreListPutsTheStoresTheUserMayReceiveIntoFirst() throws Exception {
        long allowed, other;
        try (Connection c = WebApp.db()) {
            // Two stores, of which only the first gets a right below.
            allowed = store(c, tag + " allowed", "NULL");
            other = store(c, tag + " other", "NULL");
            // The STO_MN row found through its registry code, the function the right is granted
            // for.
            long mn = value(c, "SELECT N.ID FROM STO_MN N JOIN ALL_REG R ON R.ID=N.ID_REG WHERE R.IDC='storeraktarkozibev' AND N.IV=1");
            long user = value(c, "SELECT ID FROM LAW_U WHERE N='admin'");
            // A TY 1 right of the admin user on the first store only.
            exec(c, "INSERT INTO STO_SPER (ID,ID_S,ID_SU,ID_MN,TY,IV) VALUES (nextval('S_STO_SPER')," + allowed + "," + user + "," + mn + ",1,1)");
        }
        QueryResponse r = WebApp.call(WebApp.session(), "sto2_guse_in", new Hashtable());
        assertTrue(r.toString(), r.isSuccess());
        Hashtable combo = (Hashtable) r.getHt().get("comboht");
        assertNotNull("no comboht in " + r, combo);
        Vector ids = (Vector) combo.get("attrib");
        Vector names = (Vector) combo.get("name");
        // attrib entries have the form id;flag: the allowed store must appear with 1 and the other
        // with 0, and indexOf gives −1 when an entry is missing, which the checks below catch.
        int a = ids.indexOf(allowed + ";1"), o = ids.indexOf(other + ";0");
        assertTrue(ids.toString(), a >= 0);
        assertTrue(ids.toString(), o >= 0);
        assertFalse(ids.contains(allowed + ";0"));
        assertTrue("permitted stores come first", a < o);
        assertEquals(tag + " allowed", names.get(a));
    }

    @Test
    public void fullStoreDataGivesTheStoreAndTheStockRowsOfTheMatter() throws Exception {
        long storeId, matterSid, row;
        try (Connection c = WebApp.db()) {
            // An owner partner whose SID is its ID, then a store pointing at it through SID_P.
            long partner = nextval(c, "S_STK_P");
            exec(c, "INSERT INTO STK_P (ID,SID,N,IV) VALUES (" + partner + "," + partner + ",'" + tag + " owner',1)");
            storeId = store(c, tag + " store", "" + partner);
            matterSid = nextval(c, "S_STK_M");
            exec(c, "INSERT INTO STK_M (ID,SID,N,SN,ME,IV) VALUES (" + matterSid + "," + matterSid + ",'" + tag + " matter','" + tag
                    + " matter'," + reg(c, "kg") + ",1)");
            // One stock row of lot LOT1 with net 12 and T2 A-01, with its own id as PR_SID.
            row = nextval(c, "S_STO_ST");
            exec(c, "INSERT INTO STO_ST (ID,ID_S,SID_M,IDC,NET,BRU,TY_IN,PR,PR_SID,IE,ICHK,IPCK,T2,ED,MD,IV) VALUES (" + row + "," + storeId + ","
                    + matterSid + ",'LOT1',12,13,0,5," + row + ",0,0,0,'A-01',now(),now(),1)");
        }
        Hashtable p = new Hashtable();
        p.put("storeid", "" + storeId);
        p.put("mattersid", "" + matterSid);
        // packsid is sent as the text NULL.
        p.put("packsid", "NULL");
        QueryResponse r = WebApp.call(WebApp.session(), "sto2_gfsv", p);
        assertTrue(r.toString(), r.isSuccess());
        Vector rows = (Vector) r.getHt().get("v_stockdatas");
        assertNotNull("no v_stockdatas in " + r, rows);
        assertEquals(1, rows.size());
        datastore.sto_stock_fulldata s = (datastore.sto_stock_fulldata) rows.get(0);
        assertEquals("" + row, s.db_id);
        assertEquals("LOT1", s.db_serialnumber);
        // compareTo compares by value, so 12.000 from the key still equals 12.
        assertEquals(0, new java.math.BigDecimal("12").compareTo(new java.math.BigDecimal(s.db_netto)));
        assertEquals("A-01", s.db_t2);
        assertEquals(tag + " store", s.store.db_name);
        // store() writes SSJ as the NR_C of every store.
        assertEquals("SSJ", s.store.db_char);
        assertEquals("" + matterSid, s.matter.matter_sid);
    }

    @Test
    public void fullStoreDataOfAnUnknownStoreFails() throws Exception {
        Hashtable p = new Hashtable();
        p.put("storeid", "-1");
        p.put("mattersid", "NULL");
        QueryResponse r = WebApp.call(WebApp.session(), "sto2_gfsv", p);
        assertFalse(r.isSuccess());
        assertEquals("msg_storedata_not_found", r.getMsg());
    }

    // ---- data ----

    private static long nextval(Connection c, String seq) throws Exception {
        return value(c, "SELECT nextval('" + seq + "')");
    }

    private static long value(Connection c, String sql) throws Exception {
        try (ResultSet rs = c.createStatement().executeQuery(sql)) {
            // Asserts that a row exists and answers its first column as a long.
            assertTrue("no row: " + sql, rs.next());
            return rs.getLong(1);
        }
    }

    private static void exec(Connection c, String sql) throws Exception {
        try (Statement st = c.createStatement()) {
            st.executeUpdate(sql);
        }
    }

    private static long reg(Connection c, String name) throws Exception {
        // A registry row with the same text as its code and in both languages.
        long id = nextval(c, "S_ALL_REG");
        exec(c, "INSERT INTO ALL_REG (ID,IDC,HUN,ENG,IV) VALUES (" + id + ",'" + name + "','" + name + "','" + name + "',1)");
        return id;
    }

    private static long store(Connection c, String name, String partnerSid) throws Exception {
        long id = nextval(c, "S_STO_S");
        // A TY 0 store with NR_C SSJ; partnerSid goes into the SQL as given, so NULL leaves the
        // owner empty.
        exec(c, "INSERT INTO STO_S (ID,ID_REG,NR_C,TY,SID_P,ED,MD,IV) VALUES (" + id + "," + reg(c, name) + ",'SSJ',0," + partnerSid
                + ",now(),now(),1)");
        return id;
    }
}
