package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.Rows.rows;
import static support.Rows.value;
import static support.Rows.exec;
import static support.Rows.insert;
import static support.Rows.reg;
import static support.WebApp.params;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.a_TableCellData;
import datastore.ofi_outbilldata;
import datastore.ofi_outconnectdocs;
import datastore.stk_matter_basedata;
import datastore.sto_stock_fulldata;
import datastore.uma_kimenoszamla;
import datastore.uma_kimenoszamla_tetel;
import datastore.ukr_tax;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The outgoing goods flow to billing (bl_ofiout_services) and the Ukrainian tax invoice
 * (bl_ukr_services), run through CommServlet function keys as the desktop client runs them: a
 * closed store sale is listed as a document to bill, its connection rows (OFI_OC) are read, an
 * outgoing invoice (UMA_SSKF / UMA_SSKT) is connected to them and read back through the
 * connections; a tax invoice is saved, read, closed and listed.
 */
public class BillingJobsTest {

    private final String tag = "BJT" + System.nanoTime() % 1000000000L;

    // ---------------------------------------------------------------- store sale to bill

    @Test
    public void closedSaleIsListedToBillAndItsConnectionIsSplitByAnInvoiceOfPartOfIt() throws Exception {
        String sid = WebApp.session();
        long[] s = sale(sid, "BJS");
        long matter = s[1], partner = s[2], head = s[3];
        String movenr;
        try (Connection c = WebApp.db()) {
            movenr = value(c, "SELECT CAST(NR_Y AS VARCHAR)||'/'||NR_C||'/'||NR FROM STO_MH WHERE ID=?", head);
        }
        // the sale among the documents to bill of the buyer
        DefaultTableModel dtm = (DefaultTableModel) call(sid, "ofiout_getdocsm", "doctype", "1", "fromdoctype", "3;" + partner).get("dtm");
        assertEquals(1, dtm.getRowCount());
        assertEquals(head + "|" + movenr + "/sale|" + tag + " buyer", ((a_TableCellData) dtm.getValueAt(0, 0)).getId() + "|"
                + dtm.getValueAt(0, dtm.findColumn("ofiingetconnect_frm_number")) + "|" + ((a_TableCellData) dtm.getValueAt(0, 0)).getTitle());

        // its connection row, with the sale and its item
        Vector condocs = (Vector) call(sid, "ofiout_gc", "partner_sid", partner, "doctype", "1", "fromdoctype", "3",
                "fromdoc_id", head).get("v_condocs");
        assertEquals(1, condocs.size());
        ofi_outconnectdocs condoc = (ofi_outconnectdocs) condocs.get(0);
        assertEquals(String.valueOf(head), condoc.storemove.headdata.id);
        assertEquals(String.valueOf(matter), condoc.matterdata.matter_sid);
        assertAmount("4", condoc.netto);

        // an outgoing invoice for the buyer of 3 of the 4 sold
        Hashtable bill = outgoingInvoice(sid, partner, matter);
        Hashtable bhead = (Hashtable) bill.get("head");
        Hashtable bitem = (Hashtable) ((Vector) bill.get("details")).get(0);
        condoc.bill = new ofi_outbilldata();
        condoc.bill.headdata = new uma_kimenoszamla(bhead);
        condoc.bill.itemdata = new uma_kimenoszamla_tetel(bitem);
        Vector v = new Vector();
        v.add(condoc);
        call(sid, "ofiout_connects", "subfunc", "new_connects", "doctype", "1", "v_condocs", v);

        String billid = (String) bhead.get("umasskf_frm_sskf_id"), itemid = (String) bitem.get("umasskt_frm_sskt_id");
        try (Connection c = WebApp.db()) {
            // the row of the sale carries the invoice for 3 and is ready (bill and store move both there);
            // a copy of it keeps the 1 not yet invoiced
            assertEquals(condoc.connect_id + "|" + billid + "|" + itemid + "|" + movenr + "|1|3\n"
                    + "null|null|null|" + movenr + "|0|1\n", rows(c, "SELECT CASE WHEN ID=? THEN CAST(ID AS VARCHAR) END,ID_BH,ID_BI,NR_M,IR,"
                    + "trim_scale(NET) FROM OFI_OC WHERE ID_MH=? ORDER BY ID", Long.parseLong(condoc.connect_id), head));
            // issued by the own firm (SID 1) to the buyer
            assertEquals("1|1|" + partner + "|" + matter + "|3|750\n", rows(c, "SELECT F.KP_SID,P.SID,F.VP_SID,T.AT_SID,trim_scale(T.MEN),"
                    + "trim_scale(T.NERT) FROM UMA_SSKF F JOIN STK_P P ON P.ID=F.KP_TID JOIN UMA_SSKT T ON T.ID_SZ=F.ID WHERE F.ID=?",
                    Long.parseLong(billid)));
        }

        // closed with JDBC (uma_ssk_services has no close job), then read back from the invoice side:
        // the invoice and its item come through load_uma_kimenoszamla
        String nr;
        try (Connection c = WebApp.db()) {
            nr = value(c, "UPDATE UMA_SSKF SET ST=3,ID_SZ=nextval('s_uma_sskf_" + now().substring(0, 4) + "_ksz') WHERE ID=? RETURNING ID_SZ",
                    Long.parseLong(billid));
        }
        condocs = (Vector) call(sid, "ofiout_gc", "partner_sid", partner, "doctype", "2", "fromdoctype", "1",
                "fromdoc_id", billid).get("v_condocs");
        assertEquals(1, condocs.size());
        condoc = (ofi_outconnectdocs) condocs.get(0);
        assertEquals(billid, condoc.bill.getId());
        assertEquals(itemid, condoc.bill.getItemId());
        assertEquals("KSZ", condoc.bill.headdata.get_umasskf_frm_sskf_cs_id_lkp());
        assertEquals(now().substring(0, 4) + "/KSZ/" + nr, condoc.bill.getDocnumber());
    }

    @Test
    public void theNoteOfAnInvoiceIsSavedAgainWithTheDateItsSaveAnswered() throws Exception {
        String sid = WebApp.session();
        long partner;
        try (Connection c = WebApp.db()) {
            partner = insert(c, "S_STK_P", "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_P'),?,?,'partner',0,1,1,1)",
                    tag + " buyer", tag + " buyer");
        }
        long id = Long.parseLong(invoiceHead(sid, partner));
        String md;
        try (Connection c = WebApp.db()) {
            // read an hour ago
            md = value(c, "UPDATE UMA_SSKF F SET MD=F.MD-interval '1 hour' FROM ALL_L L WHERE L.NI='hun' AND L.IV=1 AND F.ID=?"
                    + " RETURNING to_char(F.MD,L.TF)", id);
        }
        String newmd = (String) call(sid, "ofiout_sdn", "id", id, "type", "1", "note", "first", "lastmoddate", md).get("newmoddate");
        call(sid, "ofiout_sdn", "id", id, "type", "1", "note", "second", "lastmoddate", newmd);
        try (Connection c = WebApp.db()) {
            assertEquals("second", value(c, "SELECT NPCMT FROM UMA_SSKF WHERE ID=?", id));
        }
    }

    // ---------------------------------------------------------------- Ukrainian tax invoice

    @Test
    public void ukrainianTaxInvoiceIsSavedReadBackClosedAndListed() throws Exception {
        String sid = WebApp.session();
        long partner;
        try (Connection c = WebApp.db()) {
            partner = insert(c, "S_STK_P", "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_P'),?,?,'partner',0,1,1,1)",
                    tag + " pokupets", tag + " pokupets");
        }
        // the form of the tax invoice: head fields, the number of goods rows (poda_39), the sum row
        // (poda_39_I: its 7th..11th cells the net at 20%, at 0%, export, exempt and the gross) and
        // the goods and footer rows, each a row of cells whose first cell is a code and a title
        ukr_tax t = new ukr_tax();
        Hashtable h = t.getHt();
        h.put("umasskf_frm_sskf_d_k", now().substring(0, 10));
        h.put("umasskf_frm_sskf_vp_sid", String.valueOf(partner));
        h.put("umasskf_frm_sskf_vp_sid_nm_lkp", tag + " pokupets");
        h.put("umassk_deliverynumber_ukr", "N-" + tag);
        // the issuer's name: a head field ukr_tax does not seed (it seeds umasskf_frm_sskf_vp_f_id_lkp twice)
        h.put("umasskf_frm_sskf_k_ui_lkp", "admin");
        h.put("note", "test");
        h.put("poda_39", "1");
        h.put("poda_39_I", row("I", "Razom", "", "", "", "", "", "1000.00", "X", "X", "X", "1200.00"));
        h.put("poda_39_0", row("1", tag + " vino", "l", "4", "250", "1000.00"));
        for (String k : new String[] {"poda_40", "poda_41", "poda_43", "poda_44", "poda_45", "poda_46", "poda_47"}) h.put(k, row(k, k, "0"));
        String id = (String) call(sid, "ukr_taxs", "l", t).get("newid");

        try (Connection c = WebApp.db()) {
            assertEquals(partner + "|0|1000|0|0|0|1200|" + tag + " pokupets|NULL|1\n", rows(c,
                    "SELECT P_SID,ST,trim_scale(S_NE20),trim_scale(S_NE0),trim_scale(S_NEEX),trim_scale(S_NEM),trim_scale(S_BR),PN,"
                    + "COALESCE(CAST(ID_BH AS VARCHAR),'NULL'),IV FROM UKR_TH WHERE ID=?", Long.parseLong(id)));
            // the count, 9 rows of cells and the 15 head fields
            assertEquals("25", value(c, "SELECT COUNT(*) FROM UKR_TI WHERE ID_TH=? AND IV=1", Long.parseLong(id)));
        }

        Hashtable got = ((ukr_tax) call(sid, "ukr_taxg", "id", id).get("ukrtax")).getHt();
        assertEquals(id + "|" + tag + " pokupets|" + partner + "|1000|1200|1|N-" + tag, got.get("id") + "|"
                + got.get("umasskf_frm_sskf_vp_sid_nm_lkp") + "|" + got.get("umasskf_frm_sskf_vp_sid") + "|"
                + new BigDecimal((String) got.get("summa_netto_20")).stripTrailingZeros().toPlainString() + "|"
                + new BigDecimal((String) got.get("summa_brutto")).stripTrailingZeros().toPlainString() + "|"
                + got.get("poda_39") + "|" + got.get("umassk_deliverynumber_ukr"));
        Vector goods = (Vector) got.get("poda_39_0");
        assertEquals(tag + " vino", ((a_TableCellData) goods.get(0)).getTitle());
        assertEquals("[l, 4, 250, 1000.00]", goods.subList(1, goods.size()).toString());
        assertEquals("1200.00", ((Vector) got.get("poda_39_I")).get(10));
        assertEquals("poda_47", ((a_TableCellData) ((Vector) got.get("poda_47")).get(0)).getTitle());

        // closed with the next number of the month of its date (the form's date field, a date), then in
        // the list of the day's tax invoices
        ukr_tax closing = new ukr_tax();
        closing.getHt().putAll(got);
        closing.getHt().put("umasskf_frm_sskf_d_k", now().substring(0, 10));
        String nr = (String) call(sid, "ukr_taxc", "l", closing).get("newid");
        try (Connection c = WebApp.db()) {
            assertEquals(nr + "|1\n", rows(c, "SELECT NR,ST FROM UKR_TH WHERE ID=?", Long.parseLong(id)));
            assertEquals(nr, value(c, "SELECT last_value FROM s_ukr_th_" + now().substring(0, 7).replace(".", "")));
        }
        String day = now().substring(0, 10);
        DefaultTableModel list = (DefaultTableModel) call(sid, "ukr_gthlst", "begindate", day + " 00:00:00", "enddate", day + " 23:59:59",
                "status", "-1").get("dtm");
        int row = -1;
        for (int i = 0; i < list.getRowCount(); i++) if (id.equals(((a_TableCellData) list.getValueAt(i, 0)).getId())) row = i;
        assertTrue("tax invoice " + id + " not listed", row >= 0);
        assertEquals(nr + "|" + tag + " pokupets|Lezárt", ((a_TableCellData) list.getValueAt(row, 0)).getTitle() + "|"
                + list.getValueAt(row, list.findColumn("umasskf_frm_sskf_vp_sid_nm_lkp")) + "|" + list.getValueAt(row, list.findColumn("msg_status")));
    }

    @Test
    public void ukrainianTaxInvoiceWithARowLeftEmptyIsReadBackWhole() throws Exception {
        String sid = WebApp.session();
        ukr_tax t = new ukr_tax();
        Hashtable h = t.getHt();
        h.put("umasskf_frm_sskf_d_k", now().substring(0, 10));
        h.put("umasskf_frm_sskf_vp_sid_nm_lkp", tag + " pokupets");
        h.put("umassk_deliverynumber_ukr", "E-" + tag);
        h.put("umasskf_frm_sskf_k_ui_lkp", "admin");
        h.put("poda_39", "1");
        h.put("poda_39_I", row("I", "Razom", "", "", "", "", "", "1000.00", "X", "X", "X", "1200.00"));
        h.put("poda_39_0", row("1", tag + " vino", "l", "4", "250", "1000.00"));
        // poda_40 stays the empty row the form starts with
        for (String k : new String[] {"poda_41", "poda_43", "poda_44", "poda_45", "poda_46", "poda_47"}) h.put(k, row(k, k, "0"));
        String id = (String) call(sid, "ukr_taxs", "l", t).get("newid");

        Hashtable got = ((ukr_tax) call(sid, "ukr_taxg", "id", id).get("ukrtax")).getHt();
        assertEquals(0, ((Vector) got.get("poda_40")).size());
        assertEquals(tag + " vino", ((a_TableCellData) ((Vector) got.get("poda_39_0")).get(0)).getTitle());
        assertEquals("poda_47", ((a_TableCellData) ((Vector) got.get("poda_47")).get(0)).getTitle());
        assertEquals("E-" + tag, got.get("umassk_deliverynumber_ukr"));
    }

    /** A row of the tax invoice form: a code and title cell, then the values. */
    private static Vector row(String code, String title, String... values) {
        Vector v = new Vector();
        v.add(new a_TableCellData(code, title, "empty"));
        for (String s : values) v.add(s);
        return v;
    }

    // ---------------------------------------------------------------- jobs

    /**
     * An outgoing invoice head from the defaults for the buyer and its one item (3 x 250), put in with
     * JDBC as uma_ssk_services has no new_uma_kimenoszamla_tetel; answers the loaded invoice.
     */
    private Hashtable outgoingInvoice(String sid, long partner, long matter) throws Exception {
        String id = invoiceHead(sid, partner);
        try (Connection c = WebApp.db()) {
            exec(c, "INSERT INTO UMA_SSKT (ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,KSZDB,GGYDB,LAR,BSZ,BERT,NAR,NERT,AFA,BAR,AK)"
                    + " VALUES (nextval('S_UMA_SSKT'),?,?,?,'LOT-B',3,3,0,0,250,0,0,250,750,202.5,952.5,27)",
                    Long.parseLong(id), matter, matter);
        }
        Hashtable key = new Hashtable();
        key.put("umasskf_frm_sskf_id", id);
        Hashtable bill = call(sid, "load_uma_kimenoszamla", "head", key);
        assertEquals(1, ((Vector) bill.get("details")).size());
        return bill;
    }

    /** An outgoing invoice head from the defaults for the buyer; answers its id. */
    private String invoiceHead(String sid, long partner) throws Exception {
        Hashtable head = new Hashtable();
        head.put("umasskf_frm_sskf_vp_sid", String.valueOf(partner));
        head = (Hashtable) call(sid, "get_default_uma_kimenoszamla", "head", head).get("head");
        return (String) call(sid, "new_uma_kimenoszamla_fej", "head", head).get("newid");
    }

    /** 4 of a lot of 10 (in as an opening stock move) sold to a partner at 7 HUF and the sale closed; answers store, matter, partner, sale head. */
    private long[] sale(String sid, String docchar) throws Exception {
        long store, matter, partner;
        try (Connection c = WebApp.db()) {
            store = insert(c, "S_STO_S", "INSERT INTO STO_S (ID,ID_REG,NR_C,TY,SID_P,ID_U,ID_UM,IV) VALUES (?,?,?,1,1,1,1,1)",
                    reg(c, tag + " " + docchar), docchar);
            matter = insert(c, "S_STK_M", "INSERT INTO STK_M (ID,SID,N,SN,ME,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_M'),?,?,?,1,1,1)",
                    tag + " wine", tag + " wine", reg(c, "l"));
            partner = insert(c, "S_STK_P", "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_P'),?,?,'partner',0,1,1,1)",
                    tag + " buyer", tag + " buyer");
        }
        sto_stock_fulldata row = new sto_stock_fulldata();
        row.matter = new stk_matter_basedata();
        row.matter.matter_sid = row.matter.matter_id = String.valueOf(matter);
        row.db_serialnumber = "LOT-B";
        row.db_netto = row.db_brutto = "10";
        row.db_price = "3";
        Vector details = new Vector();
        details.add(row);
        call(sid, "sto2_nost", "storeid", store, "lastmoddate", now(), "details", details,
                "year", now().substring(0, 4), "storechar", docchar, "currency", "HUF");
        Vector stock = (Vector) call(sid, "sto2_gstf", "storeid", store, "mattersid", matter, "isedit", "0").get("v_stockdatas");
        ((sto_stock_fulldata) stock.get(0)).inputdata = new String[] {"4", "4", null, null, "7", "HUF"};
        Hashtable h = call(sid, "sto_new_mh_sale", "storemove_frm_store_id", store, "multihead_frm_type_id", "2",
                "storemove_frm_comp_id", partner, "storemove_frm_comp_sid", partner);
        String head = (String) h.get("newid");
        call(sid, "sto_new_mi_sale", "v_stocks", stock, "multihead_frm_id", head, "multihead_frm_date", h.get("md"));
        call(sid, "sto_mod_mh_sale", "id", head, "multihead_frm_status_id", "1", "multihead_frm_numberdef", "sale");
        return new long[] {store, matter, partner, Long.parseLong(head)};
    }

    // ---------------------------------------------------------------- helpers


    /** Runs a function key; answers the answer's data, failing on an error answer. */
    private static Hashtable call(String sid, String key, Object... kv) throws Exception {
        QueryResponse r = WebApp.call(sid, key, params(kv));
        assertTrue(key + ": " + r.getStatus() + " " + r.getMsg() + " " + r.getJavaMsg(), r.isSuccess());
        return r.getHt();
    }

    private static void assertAmount(String expected, Object actual) {
        assertNotNull(actual);
        assertEquals(expected + " <> " + actual, 0, new BigDecimal(expected).compareTo(new BigDecimal(actual.toString())));
    }

    /** Now as the session's date and time format gives it. */
    private static String now() throws Exception {
        try (Connection c = WebApp.db()) { return value(c, "SELECT to_char(now(),TF) FROM ALL_L WHERE NI='hun' AND IV=1"); }
    }

}
