package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.WebApp.with;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

import datastore.stk_matter_basedata;
import datastore.sto_stock_fulldata;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The mobile (android) jobs of android_services. The order permission (credit limit) screens run
 * through InfoServlet (function megrengedely2..5 with the user's name and password) as the phone
 * does, and so do the goods-on-the-way list and the store receipt (utonlevolista*), on goods on
 * the way made by a store issue the other store has to take in. Partners, contacts, orders, invoices, stores and
 * matters are put in with JDBC.
 */
public class MobileJobsTest {

    /**
     * The tag also names the mobile user and is its password; it keeps partners, stores and
     * matters apart between runs.
     */
    private final String tag = "MJT" + System.nanoTime() % 1000000000L;

    // ---------------------------------------------------------------- order permission (credit limit)

    @Test
    public void orderOverTheCreditLimitIsListedWithItsDetailsAndTheOutstandingInvoices() throws Exception {
        long[] o = orderOverLimit();
        long partner = o[0], order = o[1];
        // This is the order number as the phone shows it: year/NR_C/NR, with NR set to the tag in
        // orderOverLimit.
        String nr = "2024/VR/" + tag;

        String list = info("megrengedely2", null);
        assertTrue(list, list.startsWith("id;"));
        // Fields: order id; partner; number; gross 500; currency; end date; outstanding 800 (900 -
        // 100); credit limit 1000.
        assertTrue(list, list.contains("\n" + order + ";" + tag + " partner;" + nr + ";500;EUR;2024.06.01;800;1000\n"));

        String[] details = info("megrengedely3", order).split("\n");
        StringBuilder values = new StringBuilder();
        // Each detail line is "label;value"; only the part after the first ';' is kept, so labels
        // can change without breaking the test.
        for (String line : details) values.append(line.substring(line.indexOf(';') + 1)).append('|');
        assertEquals(tag + " partner|" + nr + "|500|EUR|2024.06.01|800|1000|", values.toString());

        // only the invoice still to pay (900 - 100), not the one paid in full nor the cancelled one
        String[] outstanding = info("megrengedely5", order).split("\n");
        // A heading line, then one invoice.
        assertEquals(2, outstanding.length);
        assertEquals("Kintlévőség", outstanding[0]);
        // The invoice number is year/series/ID_SZ, where the series is "M" + partner % 1000; for
        // example, partner 12345 gives 2024/M345/7.
        assertTrue(outstanding[1], outstanding[1].matches("2024/M" + partner % 1000 + "/7: +800\\.00 EUR \\(2024\\.05\\.10\\)"));
    }

    @Test
    public void phoneListShowsTheContactsOfTheOrderingPartner() throws Exception {
        long[] o = orderOverLimit();
        try (Connection c = WebApp.db()) {
            long ad = nextval(c, "S_STK_P_AD");
            exec(c, "INSERT INTO STK_P_AD (ID,ID_P,SID_E,SID_AD,ID_O,N,Z,V,U,M,O,S,TY,IV) VALUES (?,?,?,?,-1,'Telep','1111','Budapest','Fo utca 1','','HU','','1111',1)",
                ad, o[0], o[0], ad);
            long person = nextval(c, "S_STK_P");
            exec(c, "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,SID_P,ID_PAD,IV) VALUES (?,?,?,?,'person',0,?,?,1)",
                person, person, tag + " Kovacs", tag.toLowerCase() + " kovacs", o[0], ad);
            exec(c, "INSERT INTO STK_PGR_AV (ID,ID_A,SID_E,ID_E,VAL,IV) VALUES (nextval('S_STK_PGR_AV'),3,?,?,'+36 1 234 5678',1)", person, person);
            long job = reg(c, 0, tag + " buyer");
            exec(c, "INSERT INTO STK_PGR_A_IDV (ID,ID_A,SID_E,ID_E,IDVAL,IV) VALUES (nextval('S_STK_PGR_A_IDV'),53,?,?,?,1)", person, person, job);
        }
        String[] lines = info("megrengedely4", o[1]).split("\n");
        // A heading line, then the one contact.
        assertEquals(2, lines.length);
        // The column titles are the Hungarian texts of ALL_LN, so the test does not repeat them.
        assertEquals("Munkatárs;" + value("SELECT HUN FROM ALL_LN WHERE NAME='stk_phone'") + ";"
            + value("SELECT HUN FROM ALL_LN WHERE NAME='stk_beosztas'") + ";" + value("SELECT HUN FROM ALL_LN WHERE NAME='id_addresso'"), lines[0]);
        // The address is its parts joined by spaces, and the expected text ends with a space.
        assertEquals(tag + " Kovacs;+36 1 234 5678;" + tag + " buyer;Telep 1111 Budapest Fo utca 1 ", lines[1]);
    }

    // ---------------------------------------------------------------- goods on the way, store receipt

    @Test
    public void storeReceiptTakesTheGoodsOnTheWayIntoTheStockOfTheirStore() throws Exception {
        String sid = WebApp.session();
        long from, to, matter;
        try (Connection c = WebApp.db()) {
            from = store(c, tag + " from", "MJF");
            to = store(c, tag + " to", "MJT");
            matter = nextval(c, "S_STK_M");
            exec(c, "INSERT INTO STK_M (ID,SID,N,SN,ME,IV) VALUES (?,?,?,?,?,1)", matter, matter, tag + " wine", tag.toLowerCase() + " wine", reg(c, 0, "l"));
        }
        // 10 in the sending store, 3 of it issued to the other store, which has to take them in
        sto_stock_fulldata in = new sto_stock_fulldata();
        in.matter = new stk_matter_basedata();
        in.matter.matter_sid = in.matter.matter_id = String.valueOf(matter);
        in.db_serialnumber = "LOT-W";
        // Ten units of the lot at price 5 go into the sending store.
        in.db_netto = in.db_brutto = "10";
        in.db_price = "5";
        Vector details = new Vector();
        details.add(in);
        // Now in the TF format of the Hungarian row of ALL_L; its first four characters are used
        // as the year, so the format has to start with the year.
        String now = value("SELECT to_char(now(),TF) FROM ALL_L WHERE NI='hun' AND IV=1");
        ok(WebApp.call(sid, "sto2_nost", with("storeid", "" + from, "lastmoddate", now, "details", details, "year", now.substring(0, 4), "storechar", "MJF", "currency", "HUF")));
        String issue = (String) ok(WebApp.call(sid, "sto_new_mh_out", with("storemove_frm_store_id", "" + from, "multihead_frm_type_id", "4",
            "storemove_frm_comp_id", "" + to, "storemove_frm_comp_sid", "" + to))).getHt().get("newid");
        // This item names the same matter and the same lot, LOT-W, as the stock put in above; 3 of
        // the 10 go out.
        ok(WebApp.call(sid, "sto_new_mi_out", with("multihead_frm_id", issue, "ids", new String[] {"0," + matter + ",NULL,NULL,NULL,5,NULL,LOT-W,NULL,NULL"},
            "storemove_frm_outnets", new String[] {"3"}, "storemove_frm_outpacknets", new String[] {"0"})));
        // The goods on the way are only expected after this step, when the issue is set to state 1
        // and marked to be taken in.
        ok(WebApp.call(sid, "sto_mod_mh_out", with("id", issue, "multihead_frm_status_id", "1", "storemove_frm_ismovein", "1")));
        String tmp = value("SELECT ID FROM STO_TMP WHERE IV=1 AND ID_MH=" + issue);
        assertNotNull("no goods on the way", tmp);

        {
            // the phone lists the goods on the way, then takes them in onto the shelf it scanned
            String list = info("utonlevolista", null);
            // The row starts at its id after a newline; fields are separated by ";;".
            String row = list.substring(list.indexOf("\n" + tmp + ";;") + 1);
            // The split uses -1 so the trailing empty field (reserved by nobody) is kept.
            String[] f = row.substring(0, row.indexOf('\n')).split(";;", -1);
            // id, store, shelf (none yet), matter, store, reserved (nobody); the two stores are
            // the receiving one (STO_TMP.ID_S) and the sender (SID_CO), labelled from / to
            assertEquals(tmp + "|" + tag + " to||" + tag + " wine|" + tag + " from|", String.join("|", f));
            // The id goes into the URL as it is, so the scanned shelf code is passed as a barkod
            // parameter after it.
            assertEquals("OK", info("utonlevolistaelemtarol", Long.valueOf(tmp) + "&barkod=POLC-" + tag).trim());
        }
        String head = value("SELECT ID FROM STO_MH WHERE ID_S=" + to + " AND IV=1");
        assertNotNull("no take-in move", head);
        // The take-in head: receiving store, the sender as ID_CO and SID_CO, then TY_C 1, ID_MN 5
        // and IR 1.
        assertEquals(to + "|" + from + "|" + from + "|1|5|1", value("SELECT ID_S||'|'||ID_CO||'|'||SID_CO||'|'||TY_C||'|'||ID_MN||'|'||IR FROM STO_MH WHERE ID=" + head));
        assertTrue(value("SELECT NR FROM STO_MH WHERE ID=" + head).matches("\\d{11}"));
        assertEquals(matter + "|" + matter + "|LOT-W|3", value("SELECT SID_M||'|'||ID_M||'|'||IDC||'|'||trim_scale(NET) FROM STO_MI WHERE IV=1 AND ID_MH=" + head));
        // the stock row keeps the id of the goods on the way, with the shelf; the sender keeps the rest
        assertEquals(from + "|7|0|\n" + to + "|3|0|POLC-" + tag + "\n", rows("SELECT ID_S,trim_scale(NET),IE,COALESCE(T2,'') FROM STO_ST WHERE IV=1 AND SID_M=" + matter + " ORDER BY ID"));
        // The stock row reuses the id of the goods on the way, which now belong to the receiving
        // store.
        assertEquals(to, Long.parseLong(value("SELECT ID_S FROM STO_ST WHERE ID=" + tmp)));
        // Once taken in, the row of goods on the way is gone.
        assertEquals("0", value("SELECT COUNT(*) FROM STO_TMP WHERE ID=" + tmp));
    }

    // ---------------------------------------------------------------- helpers

    /** A request of the phone to InfoServlet, signed with the name and password of a mobile user
     *  (InfoServlet compares the SHA-1 of the password with the stored one). */
    private String info(String function, Object id) throws Exception {
        // The mobile user is made only once per test instance; its password is the tag, stored as
        // the SHA-1 from make_sha1.
        String user = tag.toLowerCase() + "m";
        try (Connection c = WebApp.db()) {
            if (value("SELECT ID FROM LAW_U WHERE N='" + user + "'") == null)
                exec(c, "INSERT INTO LAW_U (ID,ID_P,N,P,FN,IFORB,CMT,IV) VALUES (nextval('S_LAW_U'),2,?,?,'Mobil',0,'mobil',1)", user, tools.Tools.make_sha1(tag));
        }
        // Carriage returns are dropped, so callers can split on "\n" alone.
        return WebApp.get("InfoServlet?function=" + function + "&u=" + user + "&p=" + tag + (id == null ? "" : "&id=" + id)).replace("\r", "");
    }

    /** A customer with a credit limit of 1000 EUR, an outstanding invoice of 800, a paid one, a
     *  cancelled one and a closed order of 500 (together over the limit): {partner sid, order id}. */
    private long[] orderOverLimit() throws Exception {
        try (Connection c = WebApp.db()) {
            long p = nextval(c, "S_STK_P");
            exec(c, "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,IV) VALUES (?,?,?,?,'partner',0,1)", p, p, tag + " partner", tag.toLowerCase() + " partner");
            long cur = reg(c, 7, "EUR");
            exec(c, "INSERT INTO ORD_CND (ID,SID_P,ID_PCUR,CLT,ID_CLTCUR,IV) VALUES (nextval('S_ORD_CND'),?,?,1000,?,1)", p, cur, cur);
            long szg = nextval(c, "S_UMA_SZG");
            // The invoice series code is "M" + partner % 1000, the same part that megrengedely5 is
            // expected to show.
            exec(c, "INSERT INTO UMA_SZG (ID,EV,SC,IV) VALUES (?,2024,?,1)", szg, "M" + p % 1000);
            // Invoice 7: 900 with 100 paid leaves 800 outstanding. Invoice 8 (200 with 200 paid)
            // leaves nothing.
            exec(c, "INSERT INTO UMA_SSKF (ID,EV,CS_ID,ID_SZ,ST,VP_SID,HV,D_F,S_BR,KIEO,PZ_ID) VALUES (nextval('S_UMA_SSKF'),2024,?,7,3,?,'','2024-05-10',900,100,?)", szg, p, cur);
            exec(c, "INSERT INTO UMA_SSKF (ID,EV,CS_ID,ID_SZ,ST,VP_SID,HV,D_F,S_BR,KIEO,PZ_ID) VALUES (nextval('S_UMA_SSKF'),2024,?,8,3,?,'','2024-05-11',200,200,?)", szg, p, cur);
            // a cancelled (storno, ST 4) invoice is not to be paid
            exec(c, "INSERT INTO UMA_SSKF (ID,EV,CS_ID,ID_SZ,ST,VP_SID,HV,D_F,S_BR,KIEO,PZ_ID) VALUES (nextval('S_UMA_SSKF'),2024,?,9,4,?,'','2024-05-12',300,0,?)", szg, p, cur);
            long oh = nextval(c, "S_ORD_OHC");
            // Order state '1' with gross 500 (394 + 106 tax); 800 outstanding + 500 = 1300 is over
            // the limit of 1000.
            exec(c, "INSERT INTO ORD_OHC (ID,NR_Y,NR_C,NR,SID_PO,ID_PO,DOR,DB,DE,ST,S_NE,S_AF,S_BR,IV) VALUES (?,2024,'VR',?,?,?,now(),now(),'2024-06-01','1',394,106,500,1)",
                oh, tag, p, p);
            return new long[] {p, oh};
        }
    }

    private static long store(Connection c, String name, String docchar) throws Exception {
        long id = nextval(c, "S_STO_S");
        exec(c, "INSERT INTO STO_S (ID,ID_REG,NR_C,TY,ED,MD,IV) VALUES (?,?,?,0,now(),now(),1)", id, reg(c, 0, name), docchar);
        return id;
    }

    private static long reg(Connection c, long dic, String name) throws Exception {
        long id = nextval(c, "S_ALL_REG");
        // IDC is the name plus the new id, so two entries with the same name never share a code.
        exec(c, "INSERT INTO ALL_REG (ID,ID_DIC,IDC,HUN,ENG,O,IP,IV) VALUES (?,?,?,?,?,0,1,1)", id, dic, name + id, name, name);
        return id;
    }

    private static long nextval(Connection c, String seq) throws Exception {
        try (ResultSet rs = c.createStatement().executeQuery("SELECT nextval('" + seq + "')")) {
            rs.next();
            return rs.getLong(1);
        }
    }

    private static void exec(Connection c, String sql, Object... args) throws Exception {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            ps.executeUpdate();
        }
    }

    private static String value(String sql) throws Exception {
        try (Connection c = WebApp.db(); ResultSet rs = c.createStatement().executeQuery(sql)) {
            // Null when the query returns no row; callers test this to make a row only once.
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /** The rows of the query, columns joined by '|', each row ended by a newline. */
    private static String rows(String sql) throws Exception {
        StringBuilder b = new StringBuilder();
        try (Connection c = WebApp.db(); ResultSet rs = c.createStatement().executeQuery(sql)) {
            // A newline is added after every row, including the last.
            for (int n = rs.getMetaData().getColumnCount(); rs.next(); b.append('\n'))
                for (int i = 1; i <= n; i++) b.append(i > 1 ? "|" : "").append(rs.getString(i));
        }
        return b.toString();
    }


    private static QueryResponse ok(QueryResponse r) {
        assertTrue(r.getStatus() + " " + r.getMsg() + " " + r.getJavaMsg(), r.isSuccess());
        return r;
    }
}
