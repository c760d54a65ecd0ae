/*
 * Integration tests that seed rows straight into the database over JDBC, call a server function by
 * its key through WebApp.call, and check the QueryResponse payload ("dtm", "comboht", "dataht",
 * "id", "docnumber") and then the rows the call wrote. Each test first seeds its rows, then makes
 * the call, then reads back. The private helpers build rows in a fixed order: reg must come before
 * store or matter, because both insert the new ALL_REG id. Names carry the per-instance tag, so
 * the assertions can pick out their own rows among whatever else the tables hold.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.a_TableCellData;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The jobs of bl_sto_services (table, combo, tree, getdata, document number, store move) run
 * through function keys of other classes as the desktop client runs them.
 */
public class StoreJobsTest {

    /**
     * The value is nanoTime modulo 1e9, so at most nine digits, for example "SJT123456789". JUnit
     * 4 builds a new instance for each test method, so each test gets its own tag.
     */
    private final String tag = "SJT" + System.nanoTime() % 1000000000L;

    @Test
    public void tableListsTheStockRowsWhoseExpiryIsDueByTheEndDate() throws Exception {
        // This test seeds three lots of one matter: one expired yesterday, one due in 30 days, and
        // one with no expiry. Only the first may come back when the date range is today..today.
        long matterSid;
        String store = tag + " store";
        String[] f = formats();
        try (Connection c = WebApp.db()) {
            long storeId = store(c, store, "SJT");
            matterSid = matter(c, tag + " matter");
            stock(c, storeId, matterSid, "L1", "7", "now() - interval '1 day'");
            stock(c, storeId, matterSid, "L2", "8", "now() + interval '30 days'");
            stock(c, storeId, matterSid, "L3", "9", "NULL");
        }
        Hashtable p = new Hashtable();
        // Both dates are today in the session's date format, because the server parses them with
        // that format.
        p.put("pars", f[2] + ";" + f[2]);
        p.put("colname", "0");
        QueryResponse r = WebApp.call(WebApp.session(), "lst_ssd", p);
        assertTrue(r.toString(), r.isSuccess());
        DefaultTableModel dtm = (DefaultTableModel) r.getHt().get("dtm");
        assertNotNull("no dtm in " + r, dtm);
        assertEquals("store_frm_name", dtm.getColumnName(0));
        // The table may hold stock of other matters, so rows are matched by this test's matter
        // name.
        List<Integer> mine = new ArrayList<>();
        for (int i = 0; i < dtm.getRowCount(); i++)
            if ((tag + " matter").equals(cell(dtm, i, "store_frm_matter"))) mine.add(i);
        assertEquals("only the row due by the end date", 1, mine.size());
        int row = mine.get(0);
        a_TableCellData first = (a_TableCellData) dtm.getValueAt(row, 0);
        assertEquals(store, first.getTitle());
        // The row id is the literal "1;0#" followed by both range dates and the matter sid, for
        // example "1;0#<today>;<today>;4711".
        assertEquals("1;0#" + f[2] + ";" + f[2] + ";" + matterSid, first.getId());
        // compareTo ignores scale, so "7" and "7.000" count as equal where equals would not.
        assertEquals(0, new BigDecimal("7").compareTo(new BigDecimal(cell(dtm, row, "store_frm_netto"))));
        // f[3] is yesterday in the date format, which is the day the L1 row's D1 was set to.
        assertEquals(f[3], cell(dtm, row, "store_d1"));
    }

    @Test
    public void comboListsTheStoreGroupsWithTheirNames() throws Exception {
        long groupId;
        try (Connection c = WebApp.db()) {
            // The id is taken from the sequence first so it can be written into the row and later
            // looked up in the combo.
            groupId = nextval(c, "S_STO_SGR");
            exec(c, "INSERT INTO STO_SGR (ID,ID_REG,IV) VALUES (" + groupId + "," + reg(c, tag + " group") + ",1)");
        }
        QueryResponse r = WebApp.call(WebApp.session(), "sto_minst_gg", new Hashtable());
        assertTrue(r.toString(), r.isSuccess());
        Hashtable combo = (Hashtable) r.getHt().get("comboht");
        assertNotNull("no comboht in " + r, combo);
        Vector ids = (Vector) combo.get("attrib");
        Vector names = (Vector) combo.get("name");
        // The combo is two parallel vectors: position i of "attrib" is the id and position i of
        // "name" is its label.
        assertEquals(ids.size(), names.size());
        // The ids come back as strings, so the long must be turned into a string for indexOf to
        // match.
        int i = ids.indexOf(String.valueOf(groupId));
        assertTrue(ids.toString(), i >= 0);
        assertEquals(tag + " group", names.get(i));
    }

    @Test
    public void treeHangsTheDecantingPlanUnderItsDay() throws Exception {
        long atfId;
        try (Connection c = WebApp.db()) {
            // These label names must exist in ALL_LN for the tree to be built. Each is inserted
            // only if no row with that NAME exists, so repeated runs add no duplicates.
            for (String n : new String[] {"make_no_fuvinfo", "make_atf_gyartterv_title", "make_atf_atfterv_title",
                    "make_atf_szallinfo", "fuv_rakodaskezdete"})
                exec(c, "INSERT INTO ALL_LN (ID,NAME,HUN,ENG,IV) SELECT nextval('S_ALL_LN'),'" + n + "','" + n + "','" + n
                        + "',1 WHERE NOT EXISTS (SELECT 1 FROM ALL_LN WHERE NAME='" + n + "')");
            atfId = nextval(c, "S_MAKE_ATF");
            // PRI 7 is what the assertions below expect as "ATF_007_" in the node id and as "7. "
            // at the start of the title.
            exec(c, "INSERT INTO MAKE_ATF (ID,D_ATF,PRI,NR,MN,IDC,NEW_NET,ST_ID,MD,ED,IV) VALUES (" + atfId
                    + ",date_trunc('day',now()),7,'" + tag + "','decant me','LOT-A',12.5,0,now(),now(),1)");
        }
        QueryResponse r = WebApp.call(WebApp.session(), "getdata_make_atfejtes_tree", new Hashtable());
        assertTrue(r.toString(), r.isSuccess());
        DefaultTableModel dtm = (DefaultTableModel) r.getHt().get("dtm");
        assertNotNull("no dtm in " + r, dtm);
        int idc = dtm.findColumn("id"), pidc = dtm.findColumn("pid");
        int row = -1;
        for (int i = 0; i < dtm.getRowCount(); i++)
            if (String.valueOf(dtm.getValueAt(i, idc)).startsWith("ATF_007_" + atfId + "_")) row = i;
        assertTrue("decanting plan not in the tree", row >= 0);
        assertEquals("7. " + tag + " decant me", dtm.getValueAt(row, dtm.findColumn("title")));
        Vector tags = (Vector) dtm.getValueAt(row, dtm.findColumn("tags"));
        // The assertions treat the node's tags as eight entries, with the lot (IDC) at index 1 and
        // the new net (NEW_NET) at index 5.
        assertEquals(8, tags.size());
        assertEquals("LOT-A", tags.get(1));
        assertEquals("12.5", tags.get(5));
        Object parent = dtm.getValueAt(row, pidc);
        // The plan's parent must be an "A_" node, and the loop below checks that a row with that
        // id really is in the same model.
        assertTrue(String.valueOf(parent), String.valueOf(parent).startsWith("A_"));
        boolean found = false;
        for (int i = 0; i < dtm.getRowCount(); i++) found |= parent.equals(dtm.getValueAt(i, idc));
        assertTrue("no day node " + parent, found);
    }

    @Test
    public void getdataAnswersTheRowAsDataht() throws Exception {
        long id;
        try (Connection c = WebApp.db()) {
            id = nextval(c, "S_UKR_TH");
            // A tax row with status 2 and a gross sum of 123.45. Its fields must come back under
            // the dataht keys checked below.
            exec(c, "INSERT INTO UKR_TH (ID,NR,PN,ST,S_BR,D_K,ED,MD,IV) VALUES (" + id + ",'" + tag + "','Partner Kft',2,123.45,now(),now(),now(),1)");
        }
        Hashtable p = new Hashtable();
        p.put("id", String.valueOf(id));
        QueryResponse r = WebApp.call(WebApp.session(), "ukr_taxg", p);
        assertTrue(r.toString(), r.isSuccess());
        Hashtable data = (Hashtable) r.getHt().get("dataht");
        assertNotNull("no dataht in " + r, data);
        assertEquals(String.valueOf(id), data.get("id"));
        assertEquals(tag, data.get("docnumber"));
        assertEquals("2", data.get("status_id"));
        assertEquals("Partner Kft", data.get("umasskf_frm_sskf_vp_sid_nm_lkp"));
        assertEquals("123.45", data.get("summa_brutto"));
    }

    @Test
    public void documentNumbersAreMadeFromTheSequenceAndAdvance() throws Exception {
        long storeId;
        try (Connection c = WebApp.db()) {
            storeId = store(c, tag + " open", "SJO");
        }
        String sid = WebApp.session();
        String[] f = formats();
        // Each call books an opening document for the empty store, with no detail lines, so two
        // heads are expected for it.
        for (int i = 0; i < 2; i++) {
            Hashtable p = new Hashtable();
            p.put("storeid", String.valueOf(storeId));
            p.put("lastmoddate", f[1]);
            p.put("details", new Vector());
            p.put("year", f[4]);
            p.put("storechar", "SJO");
            QueryResponse r = WebApp.call(sid, "sto2_nost", p);
            assertTrue(r.toString(), r.isSuccess());
        }
        List<String> nrs = new ArrayList<>();
        try (Connection c = WebApp.db(); ResultSet rs = c.createStatement().executeQuery(
                "SELECT NR,SN,IR FROM STO_MH WHERE ID_S=" + storeId + " ORDER BY ID")) {
            while (rs.next()) {
                nrs.add(rs.getString(1));
                // SN is built as year, lowercased store character, number and the literal
                // "openingstock", for example "2024/sjo/00000000012/openingstock".
                assertEquals(f[4] + "/sjo/" + rs.getString(1) + "/openingstock", rs.getString(2));
                assertEquals(1, rs.getInt(3));
            }
        }
        assertEquals(2, nrs.size());
        // Each number is eleven digits, and the second is larger than the first, so the sequence
        // moved on between the calls.
        for (String nr : nrs) assertTrue(nr, nr.matches("\\d{11}"));
        assertTrue(nrs.toString(), Long.parseLong(nrs.get(1)) > Long.parseLong(nrs.get(0)));
    }

    @Test
    public void storeMoveOutTakesPartOfAStockRowToTheOtherStore() throws Exception {
        long from, to, matterSid, stockId;
        try (Connection c = WebApp.db()) {
            from = store(c, tag + " decanting", "SJK");
            to = store(c, tag + " target", "SJC");
            matterSid = matter(c, tag + " wine");
            // The source store holds one row of 10 of lot LOT-M. The move below takes 4 of it,
            // which should leave 6.
            stockId = stock(c, from, matterSid, "LOT-M", "10", "NULL");
            // the decanting area store is a parameter (PAR_STO_KISZERELOTER_STOREID)
            Long par = null;
            try (ResultSet rs = c.createStatement().executeQuery("SELECT ID FROM LAW_PAR WHERE IV=1 AND IDC_N='PAR_STO_KISZERELOTER_STOREID'")) {
                if (rs.next()) par = rs.getLong(1);
            }
            // The parameter row is created only when it does not exist yet, so an existing one is
            // reused.
            if (par == null) {
                par = nextval(c, "S_LAW_PAR");
                exec(c, "INSERT INTO LAW_PAR (ID,IDC_N,TY,IV) VALUES (" + par + ",'PAR_STO_KISZERELOTER_STOREID','ID',1)");
            }
            // Earlier values are switched off first, so the row inserted next is the only valid
            // value and points at this test's source store.
            exec(c, "UPDATE LAW_PAR_V SET IV=0 WHERE ID_PAR=" + par);
            exec(c, "UPDATE LAW_PAR_IDV SET IV=0 WHERE ID_PAR=" + par);
            exec(c, "INSERT INTO LAW_PAR_IDV (ID,ID_PAR,ID_PARV,IV) VALUES (nextval('S_LAW_PAR_IDV')," + par + "," + from + ",1)");
        }
        Hashtable p = new Hashtable();
        p.put("editable", "0");
        p.put("ischeck", "0");
        p.put("matter_sid", String.valueOf(matterSid));
        p.put("matter_idc", "LOT-M");
        p.put("price", "5");
        for (String k : new String[] {"pack_sid", "qual_id", "pack_price", "pack_idc", "pack_qual_id"}) p.put(k, "NULL");
        // One comma-separated item line with the matter sid at position 1, the price 5 at position
        // 5 and the lot at position 7. The three arrays after it line up by index with this one.
        p.put("ids", new String[] {"0," + matterSid + ",NULL,NULL,NULL,5,NULL,LOT-M,NULL,NULL"});
        p.put("storemove_frm_outnets", new String[] {"4"});
        p.put("storemove_frm_outpacknets", new String[] {"0"});
        p.put("store_id", String.valueOf(from));
        p.put("dest_store_id", String.valueOf(to));
        QueryResponse r = WebApp.call(WebApp.session(), "make_atf_achk", p);
        assertTrue(r.toString(), r.isSuccess());
        String head = (String) r.getHt().get("id");
        String docnumber = (String) r.getHt().get("docnumber");
        assertNotNull(r.toString(), head);
        assertTrue(docnumber, docnumber.matches("\\d{11}"));
        try (Connection c = WebApp.db(); Statement st = c.createStatement()) {
            // The head must run from the source to the target store with TY_C 1 and ID_MN 4, be
            // closed (IR 1), and carry the returned number and the source store's character.
            ResultSet rs = st.executeQuery("SELECT ID_S,ID_CO,TY_C,ID_MN,IR,NR,NR_C FROM STO_MH WHERE ID=" + head);
            assertTrue(rs.next());
            assertEquals(from, rs.getLong(1));
            assertEquals(to, rs.getLong(2));
            assertEquals(1, rs.getInt(3));
            assertEquals(4, rs.getInt(4));
            assertEquals("closed", 1, rs.getInt(5));
            assertEquals(docnumber, rs.getString(6));
            assertEquals("SJK", rs.getString(7));
            rs = st.executeQuery("SELECT SID_M,NET,IDC,PR FROM STO_MI WHERE IV=1 AND ID_MH=" + head);
            assertTrue(rs.next());
            assertEquals(matterSid, rs.getLong(1));
            // The item is booked with a negative net, -4, because it leaves the source store.
            assertEquals(0, new BigDecimal("-4").compareTo(rs.getBigDecimal(2)));
            assertEquals("LOT-M", rs.getString(3));
            assertEquals(0, new BigDecimal("5").compareTo(rs.getBigDecimal(4)));
            assertFalse("one item", rs.next());
            // Ordered by id, the seeded row comes first and keeps 6. A second row with 4 now sits
            // in the target store.
            rs = st.executeQuery("SELECT ID,ID_S,NET,IE FROM STO_ST WHERE IV=1 AND SID_M=" + matterSid + " ORDER BY ID");
            assertTrue(rs.next());
            assertEquals("the rest stays", stockId, rs.getLong(1));
            assertEquals(from, rs.getLong(2));
            assertEquals(0, new BigDecimal("6").compareTo(rs.getBigDecimal(3)));
            assertEquals(0, rs.getInt(4));
            assertTrue(rs.next());
            assertEquals("the part moved", to, rs.getLong(2));
            assertEquals(0, new BigDecimal("4").compareTo(rs.getBigDecimal(3)));
            assertEquals(0, rs.getInt(4));
            assertFalse(rs.next());
            rs = st.executeQuery("SELECT COUNT(*) FROM STO_EST WHERE ID_MH=" + head);
            rs.next();
            // Closing the document must leave no STO_EST rows for this head.
            assertEquals("bookings dropped on closing", 0, rs.getInt(1));
        }
    }

    @Test
    public void missingParameterOrRowAnswersFailure() throws Exception {
        String sid = WebApp.session();
        // With no parameters the call must answer status "4" with the Java message naming the
        // missing mattersid, and carry no table.
        QueryResponse table = WebApp.call(sid, "stk_mwl", new Hashtable());
        assertFalse(table.isSuccess());
        assertEquals("4", table.getStatus());
        assertEquals("empty_parametermattersid", table.getJavaMsg());
        assertEquals(null, table.getHt().get("dtm"));

        Hashtable p = new Hashtable();
        // No row has id -1, so the call fails with "msg_no_data". That text comes through getMsg,
        // not getJavaMsg.
        p.put("id", "-1");
        QueryResponse data = WebApp.call(sid, "ukr_taxg", p);
        assertFalse(data.isSuccess());
        assertEquals("4", data.getStatus());
        assertEquals("msg_no_data", data.getMsg());
        assertEquals(null, data.getHt().get("dataht"));
    }

    // ---- data ----

    /** Language column, now as time, today as date, yesterday as date, this year (session formats). */
    private static String[] formats() throws Exception {
        // The values are formatted in the database with the TF and DF patterns of the hun row, so
        // they use the same clock and patterns the server formats with.
        try (Connection c = WebApp.db(); ResultSet rs = c.createStatement().executeQuery(
                "SELECT CN,to_char(now(),TF),to_char(now(),DF),to_char(now()-interval '1 day',DF),to_char(now(),'YYYY') FROM ALL_L WHERE NI='hun' AND IV=1")) {
            assertTrue("no language hun in ALL_L", rs.next());
            return new String[] {rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5)};
        }
    }

    /**
     * Reads one value from the named sequence, which uses it up even if the insert that follows
     * fails.
     */
    private static long nextval(Connection c, String seq) throws Exception {
        try (ResultSet rs = c.createStatement().executeQuery("SELECT nextval('" + seq + "')")) {
            rs.next();
            return rs.getLong(1);
        }
    }

    private static void exec(Connection c, String sql) throws Exception {
        try (Statement st = c.createStatement()) {
            st.executeUpdate(sql);
        }
    }

    /**
     * The same name is written as the code and as both language texts, so lookups in either
     * language return it.
     */
    private static long reg(Connection c, String name) throws Exception {
        long id = nextval(c, "S_ALL_REG");
        exec(c, "INSERT INTO ALL_REG (ID,IDC,HUN,ENG,IV) VALUES (" + id + ",'" + name + "','" + name + "','" + name + "',1)");
        return id;
    }

    /**
     * docchar goes into NR_C, the store character that the document numbers above are built from.
     */
    private static long store(Connection c, String name, String docchar) throws Exception {
        long id = nextval(c, "S_STO_S");
        exec(c, "INSERT INTO STO_S (ID,ID_REG,NR_C,TY,ED,MD,IV) VALUES (" + id + "," + reg(c, name) + ",'" + docchar + "',0,now(),now(),1)");
        return id;
    }

    /**
     * SID is set equal to ID. SN is the lowercased name. Each call makes a fresh registry entry
     * named "l" for the unit ME.
     */
    private static long matter(Connection c, String name) throws Exception {
        long id = nextval(c, "S_STK_M");
        exec(c, "INSERT INTO STK_M (ID,SID,N,SN,ME,IV) VALUES (" + id + "," + id + ",'" + name + "','" + name.toLowerCase()
                + "'," + reg(c, "l") + ",1)");
        return id;
    }

    /**
     * net fills both NET and BRU. d1 is pasted into the SQL as it stands, so callers pass an SQL
     * expression or NULL, not a quoted value.
     */
    private static long stock(Connection c, long store, long matterSid, String idc, String net, String d1) throws Exception {
        long id = nextval(c, "S_STO_ST");
        exec(c, "INSERT INTO STO_ST (ID,ID_S,SID_M,IDC,NET,BRU,TY_IN,PR,IE,ICHK,IPCK,D1,ED,MD,IV) VALUES (" + id + "," + store + ","
                + matterSid + ",'" + idc + "'," + net + "," + net + ",0,5,0,0,0," + d1 + ",now(),now(),1)");
        return id;
    }

    /**
     * If the column name is unknown, findColumn returns -1 and getValueAt then throws. A null cell
     * comes back as null, not "null".
     */
    private static String cell(DefaultTableModel dtm, int row, String col) {
        Object o = dtm.getValueAt(row, dtm.findColumn(col));
        return o == null ? null : o.toString();
    }
}
