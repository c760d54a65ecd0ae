package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.Rows.rows;
import static support.Rows.value;
import static support.Rows.insert;
import static support.Rows.reg;
import static support.WebApp.params;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import support.WebApp;
import utilities.QueryRequest;
import utilities.QueryResponse;

/**
 * Decanting (atfejtes) of make_services as the desktop client runs it: the store parameters set on the
 * parameter screen (law_sp), a decanting plan of a packed lot standing in the decanting area store
 * (new_make_atfejtes) and its booking (make_nchp_atf) that takes part of the lot out of its old pack and
 * puts it into new packs taken from the store of the empty packs.
 */
public class DecantingJobsTest {

    private final String tag = "DCJ" + System.nanoTime() % 1000000000L;

    private String sid, today;
    private long area, empties, used, wine, barrel, bottle, label, barrelRow, wineRow, bottleRow;

    @Test
    public void decantingBooksPartOfTheLotIntoNewPacksWithNumberedMoves() throws Exception {
        setup("'B-1'");
        String atf = plan("6", "8", "B-1");
        try (Connection c = WebApp.db()) {
            assertEquals("0|ATF/" + atf + "|" + wine + "|LOT-W|" + barrel + "|B-1|" + bottle + "|6|8", value(c,
                    "SELECT ST_ID||'|'||NR||'|'||SID_M||'|'||IDC||'|'||ORIG_PCK_SID||'|'||ORIG_PCK_IDC||'|'||NEWPCK_SID||'|'"
                    + "||trim_scale(NEW_NET)||'|'||trim_scale(NEW_PCK_DB) FROM MAKE_ATF WHERE ID=?", Long.parseLong(atf)));
        }

        ok(WebApp.call(sid, "make_nchp_atf", booking(atf, "6", "8", "0")));
        try (Connection c = WebApp.db()) {
            // three moves, numbered from the store move document sequence: the wine taken out of the barrel
            // (19), the bottles out of the empties (23), the wine taken in in the bottles (20)
            String heads = rows(c, "SELECT ID_MN,ID_S,IR,NR_C,NR FROM STO_MH WHERE IV=1 AND ID_S IN (?,?,?) ORDER BY ID", area, empties, used);
            String[] h = heads.split("\n");
            assertEquals(heads, 3, h.length);
            assertTrue(heads, h[0].startsWith("19|" + area + "|1|DA|") && h[1].startsWith("23|" + empties + "|1|DE|")
                    && h[2].startsWith("20|" + area + "|1|DA|"));
            long nr = Long.parseLong(h[0].substring(h[0].lastIndexOf('|') + 1));
            for (int i = 0; i < 3; i++) {
                String n = h[i].substring(h[i].lastIndexOf('|') + 1);
                assertTrue(n, n.matches("\\d{11}"));
                assertEquals(nr + i, Long.parseLong(n));
            }
            // the items: matter, netto, lot, pack item (the matter item hangs on the pack item of its head)
            assertEquals("19|" + barrel + "|0|B-1|1\n19|" + wine + "|-6|LOT-W|0\n"
                    + "23|" + bottle + "|-8|null|0\n"
                    + "20|" + bottle + "|8|null|1\n20|" + wine + "|6|LOT-W|0\n", rows(c,
                    "SELECT H.ID_MN,I.SID_M,trim_scale(I.NET),I.IDC,I.IPCK FROM STO_MI I JOIN STO_MH H ON H.ID=I.ID_MH"
                    + " WHERE I.IV=1 AND H.ID_S IN (?,?) ORDER BY I.ID", area, empties));
            assertEquals("0", value(c, "SELECT COUNT(*) FROM STO_MI I JOIN STO_MI P ON P.ID=I.ID_IN WHERE I.IPCK=0 AND P.ID_MH<>I.ID_MH"
                    + " AND I.ID_MH IN (SELECT ID FROM STO_MH WHERE ID_S=?)", area));
            // the stock: 4 of the lot stays in the barrel, 6 stands in the 8 new bottles with the label,
            // 12 bottles stay empty
            assertEquals(barrel + "|B-1|1|1|null\n" + wine + "|LOT-W|4|0|" + barrelRow + "\n"
                    + bottle + "|null|8|1|null\n" + wine + "|LOT-W|6|0|bottles\n" + bottle + "|null|12|0|null\n", rows(c,
                    "SELECT S.SID_M,S.IDC,trim_scale(S.NET),S.IPCK,CASE WHEN P.SID_M=? THEN 'bottles' ELSE CAST(S.ID_IN AS VARCHAR) END"
                    + " FROM STO_ST S LEFT JOIN STO_ST P ON P.ID=S.ID_IN WHERE S.IV=1 AND S.ID_S IN (?,?,?) ORDER BY S.ID_S<>?,S.ID",
                    bottle, area, empties, used, area));
            assertEquals(tag + " label", value(c, "SELECT T1 FROM STO_ST WHERE IV=1 AND ID_S=? AND SID_M=? AND ID<>?", area, wine, wineRow));
            // the plan is booked by the user
            assertEquals("2|1", value(c, "SELECT ST_ID||'|'||ID_U_ATF_KONYV FROM MAKE_ATF WHERE ID=?", Long.parseLong(atf)));
        }
    }

    @Test
    public void decantingTheWholeLotOfAnUnmarkedPackTakesTheEmptyPackToTheUsedPacks() throws Exception {
        // no pack id on the plan: the booking goes through the lot's stock rows one by one (multi path),
        // with the bottle's capacity (1.5 of wine a bottle) from the matter's pack data
        setup("''");
        ok(WebApp.call(sid, "stkm_npck", params("id_main", wine, "id_sub", bottle)));
        ok(WebApp.call(sid, "stkm_mpck", params("id_main", wine, "id_sub", bottle, "m", "1.5", "b", "")));
        String atf = plan("10", "8", "");
        Hashtable p = booking(atf, "10", "8", "1");
        p.put("orig_pack_idc", "");
        ok(WebApp.call(sid, "make_nchp_atf", p));
        try (Connection c = WebApp.db()) {
            assertEquals("19|" + area + "|1|DA\n22|" + used + "|1|DU\n23|" + empties + "|1|DE\n20|" + area + "|1|DA\n",
                    rows(c, "SELECT ID_MN,ID_S,IR,NR_C FROM STO_MH WHERE IV=1 AND ID_S IN (?,?,?) ORDER BY ID", area, empties, used));
            assertEquals("19|" + barrel + "|-1|1\n19|" + wine + "|-10|0\n22|" + barrel + "|1|0\n"
                    + "23|" + bottle + "|-8|0\n20|" + bottle + "|8|1\n20|" + wine + "|10|0\n", rows(c,
                    "SELECT H.ID_MN,I.SID_M,trim_scale(I.NET),I.IPCK FROM STO_MI I JOIN STO_MH H ON H.ID=I.ID_MH"
                    + " WHERE I.IV=1 AND H.ID_S IN (?,?,?) ORDER BY I.ID", area, empties, used));
            // the lot and its barrel are gone from the area: the wine stands in the bottles, the barrel
            // among the used packs, 12 bottles stay empty
            assertEquals(area + "|" + bottle + "|8|1\n" + area + "|" + wine + "|10|0\n" + empties + "|" + bottle + "|12|0\n"
                    + used + "|" + barrel + "|1|0\n", rows(c, "SELECT ID_S,SID_M,trim_scale(NET),IPCK FROM STO_ST WHERE IV=1"
                    + " AND ID_S IN (?,?,?) ORDER BY ID_S,ID", area, empties, used));
            assertEquals("2", value(c, "SELECT ST_ID FROM MAKE_ATF WHERE ID=?", Long.parseLong(atf)));
        }
    }

    @Test
    public void decantingMoreThanTheLotIsRefusedAndWritesNothing() throws Exception {
        setup("'B-1'");
        String atf = plan("12", "8", "B-1");
        QueryResponse r = WebApp.call(sid, "make_nchp_atf", booking(atf, "12", "8", "0"));
        assertTrue(r.toString(), !r.isSuccess());
        assertEquals("make_atf_check_err_orig_gt_stock", r.getJavaMsg());
        try (Connection c = WebApp.db()) {
            assertEquals("0", value(c, "SELECT COUNT(*) FROM STO_MH WHERE ID_S IN (?,?,?)", area, empties, used));
            assertEquals("10|20", value(c, "SELECT trim_scale(A.NET)||'|'||trim_scale(B.NET) FROM STO_ST A,STO_ST B WHERE A.ID=? AND B.ID=?",
                    wineRow, bottleRow));
            assertEquals("0", value(c, "SELECT ST_ID FROM MAKE_ATF WHERE ID=?", Long.parseLong(atf)));
        }
    }

    @Test
    public void orderTreeCountsTheStockOfAMatterOrderedInTwoPacksOnce() throws Exception {
        // the wine is a finished product in a finished-product store, ordered in barrels and in bottles
        setup("'B-1'");
        try (Connection c = WebApp.db()) {
            insert(c, "S_STK_MGR_I", "INSERT INTO STK_MGR_I (ID,ID_G,SID_E,IV) VALUES (?,?,?,1)", parId(c, "PAR_STK_MATTERGROUP_KESZTERMEK"), wine);
            insert(c, "S_STO_SGRI", "INSERT INTO STO_SGRI (ID,ID_SGR,ID_S,IV) VALUES (?,?,?,1)", parId(c, "PAR_STOREGROUP_KESZTERMEKRAKTARAK"), area);
            long dh = insert(c, "S_FUV_DH", "INSERT INTO FUV_DH (ID,TY_O,SID_P,PN,IV) VALUES (?,0,1,?,1)", tag + " buyer");
            for (long pack : new long[] {barrel, bottle})
                insert(c, "S_FUV_DI", "INSERT INTO FUV_DI (ID,ID_DH,TY,SID_M,MN,NET,NME,SID_PCK,IV) VALUES (?,?,0,?,?,3,'l',?,1)",
                        dh, wine, tag + " wine", pack);
        }
        DefaultTableModel dtm = (DefaultTableModel) ok(WebApp.call(sid, "make_atf_k", WebApp.with("w", 600))).getHt().get("dtm");
        int id = dtm.findColumn("id"), tags = dtm.findColumn("tags");
        String stock = null;
        for (int i = 0; i < dtm.getRowCount(); i++)
            if (("1_1_1_3#" + wine).equals(dtm.getValueAt(i, id))) stock = (String) ((Vector) dtm.getValueAt(i, tags)).get(3);
        assertEquals("10", stock);
    }

    @Test
    public void orderTreeHangsThePartnerRowsUnderTheirTransportDateInAnEnglishSession() throws Exception {
        // a bottle order of the wine planned on a transport: the partner row hangs under its date row
        setup("'B-1'");
        try (Connection c = WebApp.db()) {
            insert(c, "S_STK_MGR_I", "INSERT INTO STK_MGR_I (ID,ID_G,SID_E,IV) VALUES (?,?,?,1)", parId(c, "PAR_STK_MATTERGROUP_KESZTERMEK"), wine);
            long pm = insert(c, "S_FUV_PM", "INSERT INTO FUV_PM (ID,F_D,IV) VALUES (?,date_trunc('day',now()),1)");
            long ph = insert(c, "S_FUV_PH", "INSERT INTO FUV_PH (ID,ID_PM,NR_ST,IV) VALUES (?,?,1,1)", pm);
            long dh = insert(c, "S_FUV_DH", "INSERT INTO FUV_DH (ID,TY_O,SID_P,PN,ID_PH,IV) VALUES (?,0,1,?,?,1)", tag + " buyer", ph);
            insert(c, "S_FUV_DI", "INSERT INTO FUV_DI (ID,ID_DH,TY,SID_M,MN,NET,NME,SID_PCK,IV) VALUES (?,?,0,?,?,3,'l',?,1)",
                    dh, wine, tag + " wine", bottle);
        }
        String eng = (String) ok(WebApp.post("LoginServlet", new QueryRequest(null, "login",
                WebApp.with("loginfrm_usr_input", "admin", "loginfrm_pwd_input", "admin", "langicon", "eng")))).getHt().get("sessionid");
        try {
            DefaultTableModel dtm = (DefaultTableModel) ok(WebApp.call(eng, "make_atf_k", WebApp.with("w", 600))).getHt().get("dtm");
            int id = dtm.findColumn("id"), pid = dtm.findColumn("pid"), title = dtm.findColumn("title");
            String date = null, partner = null;
            for (int i = 0; i < dtm.getRowCount(); i++) {
                if (((String) dtm.getValueAt(i, id)).startsWith("1_1_1_1#" + wine + ";")) date = (String) dtm.getValueAt(i, id);
                if ((tag + " buyer").equals(dtm.getValueAt(i, title))) partner = (String) dtm.getValueAt(i, pid);
            }
            assertTrue(date, date != null && date.matches(".*;\\d\\d/\\d\\d/\\d{4};"));
            assertEquals(date, partner);
        } finally {
            WebApp.post("LoginServlet", new QueryRequest(eng, "logout", new Hashtable()));
        }
    }

    // ---- jobs the tests rest on ----

    /**
     * The decanting area, empty pack and used pack stores set as parameters (law_sp); 10 of a wine lot in
     * a barrel (pack id barrelIdc) in the decanting area store, 20 empty bottles in the store of the empty packs.
     */
    private void setup(String barrelIdc) throws Exception {
        sid = WebApp.session();
        try (Connection c = WebApp.db()) {
            area = store(c, tag + " decanting area", "DA");
            empties = store(c, tag + " empty packs", "DE");
            used = store(c, tag + " used packs", "DU");
            wine = matter(c, tag + " wine");
            barrel = matter(c, tag + " barrel");
            bottle = matter(c, tag + " bottle");
            label = reg(c, tag + " label");
            barrelRow = stock(c, area, barrel, barrelIdc, "1", 1, null);
            wineRow = stock(c, area, wine, "'LOT-W'", "10", 0, barrelRow);
            bottleRow = stock(c, empties, bottle, "NULL", "20", 0, null);
            today = value(c, "SELECT to_char(now(),DF) FROM ALL_L WHERE NI='hun' AND IV=1");
        }
        Hashtable mit = new Hashtable();
        mit.put("PAR_STO_KISZERELOTER_STOREID", "" + area);
        mit.put("PAR_STO_KISZERELOANYAGOK_STOREID", "" + empties);
        mit.put("PAR_STO_HASZNALTGONGOLEGEK_STOREID", "" + used);
        ok(WebApp.call(sid, "law_sp", params("mitht", mit)));
    }

    /** The decanting plan (new_make_atfejtes) of netto of the lot into count bottles; answers its id. */
    private String plan(String netto, String count, String packIdc) throws Exception {
        return (String) ok(WebApp.call(sid, "new_make_atfejtes", params("atfejtes_date", today, "orig_netto", "10", "orig_pack", "barrel",
                "orig_pack_idc", packIdc, "orig_pack_sid", barrel, "matter", tag + " wine", "matter_sid", wine, "newpack_sid", bottle,
                "new_cimke_id", label, "new_netto", netto, "new_pack", "bottle", "new_pack_darab", count, "sarzsszam", "LOT-W",
                "store", tag + " decanting area", "store_id", area, "orig_pack_netto", "1"))).getHt().get("newid");
    }

    /** The booking of the plan as the decanting screen sends it. */
    private Hashtable booking(String atf, String netto, String count, String emptied) {
        return params("id", atf, "atfejtes_date", today, "orig_netto", "10", "orig_pack", "barrel", "orig_pack_idc", "B-1",
                "orig_pack_sid", barrel, "matter", tag + " wine", "matter_sid", wine, "newpack_sid", bottle, "new_cimke_id", label,
                "new_netto", netto, "new_pack", "bottle", "new_pack_darab", count, "sarzsszam", "LOT-W", "store_id", area,
                "new_cimke", tag + " label", "id_user_atfejto", "NULL", "user_atfejto", "", "id_user_atfkonyvel", "NULL",
                "user_atfkonyvelo", "", "new_packidc", "", "orig_pack_netto", "1", "note", "", "empty_pack_netto", emptied);
    }

    // ---- data ----


    /** The id value of an id parameter (LAW_PAR_IDV). */
    private static long parId(Connection c, String idc) throws Exception {
        return Long.parseLong(value(c, "SELECT PV.ID_PARV FROM LAW_PAR_IDV PV JOIN LAW_PAR P ON P.ID=PV.ID_PAR WHERE PV.IV=1 AND P.IV=1 AND P.IDC_N=?", idc));
    }

    private static QueryResponse ok(QueryResponse r) {
        assertTrue(r + " " + r.getJavaMsg(), r.isSuccess());
        return r;
    }

    /** A normal store (TY 1) of the own firm (partner SID 1). */
    private static long store(Connection c, String name, String docchar) throws Exception {
        return insert(c, "S_STO_S", "INSERT INTO STO_S (ID,ID_REG,NR_C,TY,SID_P,ID_U,ID_UM,IV) VALUES (?,?,?,1,1,1,1,1)", reg(c, name), docchar);
    }

    private static long matter(Connection c, String name) throws Exception {
        return insert(c, "S_STK_M", "INSERT INTO STK_M (ID,SID,N,SN,CD,ME,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_M'),?,?,?,?,1,1,1)",
                name, name.toLowerCase(), "C" + name, reg(c, "l"));
    }

    /** A free, checked-in stock row (price 5); a pack row when pack is 1, in the pack row idIn when given. */
    private static long stock(Connection c, long store, long matter, String idc, String net, int pack, Long idIn) throws Exception {
        return insert(c, "S_STO_ST", "INSERT INTO STO_ST (ID,ID_S,SID_M,IDC,NET,BRU,ID_IN,TY_IN,PR,IE,ICHK,IPCK,ED,MD,IV,ID_U,ID_UM)"
                + " VALUES (?,?,?," + idc + "," + net + "," + net + ",?,0,5,0,1,?,now(),now(),1,1,1)", store, matter, idIn, pack);
    }
}
