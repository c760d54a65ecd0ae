/*
 * Drives the invoice, store, certificate and controlling keys with the parameters the client
 * sends, and checks that the list and print keys find what was just made. Partners and matters are
 * inserted straight into the database with the per-instance tag in their names. Everything else
 * goes through call(), which builds the parameter table from key and value pairs and fails on an
 * unsuccessful answer. The invoice is created from a default head, then loaded and closed, and its
 * number is looked for in the cash list and the document list for today's date as today() formats
 * it on the server.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.Rows.insert;
import static support.Rows.reg;
import static support.Rows.value;
import static support.WebApp.params;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.a_TableCellData;
import datastore.lab_certhead;
import datastore.lab_certificate;
import support.WebApp;
import utilities.QueryResponse;

/**
 * Seed rows that the given code reads by fixed id or that no key writes,
 * run from the keys as the client runs them: a cash invoice in the cash list and in the document
 * list, a purchase in the supplier search; the certificate print data and the report by work type.
 */
public class FixedIdSeedJobsTest {

    /**
     * A new instance per test method gives each test its own tag, so the searches by name find
     * only this test's rows.
     */
    private final String tag = "FIS" + System.nanoTime() % 1000000000L;

    @Test
    public void cashInvoiceAndPurchaseAreListedByTheFixedIdsOfTheirLists() throws Exception {
        String sid = WebApp.session();
        long buyer, matter, cash, huf;
        try (Connection c = WebApp.db()) {
            // SID takes currval of the same sequence, so it repeats the value the sequence has
            // just given.
            buyer = insert(c, "S_STK_P", "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,IV) VALUES (?,currval('S_STK_P'),?,?,'partner',0,1)", tag, tag);
            // The matter's unit (ME) is a register row made for this tag.
            matter = insert(c, "S_STK_M", "INSERT INTO STK_M (ID,SID,N,SN,CD,ME,IV) VALUES (?,currval('S_STK_M'),?,?,?,?,1)", tag, tag, tag, reg(c, tag + " pc"));
            // The payment method and the currency are existing rows, found by their codes.
            cash = Long.parseLong(value(c, "SELECT ID FROM ALL_REG WHERE ID_DIC=5 AND IDC='keszpenz'"));
            huf = Long.parseLong(value(c, "SELECT ID FROM ALL_REG WHERE IDC='HUF'"));
        }
        // a cash invoice, closed
        Hashtable head = params("umasskf_frm_sskf_vp_sid", buyer);
        // The default answer fills the head from the buyer sid; only the payment method is set
        // after it.
        head = (Hashtable) call(sid, "get_default_uma_kimenoszamla", "head", head).get("head");
        head.put("umasskf_frm_sskf_vp_f_id", String.valueOf(cash));
        String id = (String) call(sid, "new_uma_kimenoszamla_fej", "head", head).get("newid");
        Hashtable bill = load(sid, id);
        // Closing takes the head and details as the load answers them, and it answers the invoice
        // number.
        String nr = (String) call(sid, "close_uma_kimenoszamla_fej", "head", bill.get("head"), "details", bill.get("details")).get("number");
        String today = today();
        // Both dates are today, so the cash list covers only today's documents.
        assertTrue(nr, titles(call(sid, "uma_ssk_kpl", "bd", today, "ed", today).get("dtm")).contains(nr));
        // the document list: the invoice with its kind and state
        DefaultTableModel l = (DefaultTableModel) call(sid, "uma_lists_get", "doctype", "UMA_SSKF", "ltype", "1", "cur_id", huf,
                "uma_partner_sid", buyer).get("dtm");
        // The titles, kind and state are joined into one string, so a single mismatch message
        // shows all three.
        assertEquals("[" + nr + "]|Számla|Lezárt", titles(l) + "|" + l.getValueAt(0, l.findColumn("uma_doc_subname")) + "|"
                + l.getValueAt(0, l.findColumn("uma_doc_state")));

        // a purchase of the type the purchase form takes (by its code): found by the supplier search
        String mn = (String) ((Hashtable) call(sid, "sto_getdefmn", "mozgasnem", "storebeszerzes").get("dataht")).get("multihead_frm_type_id");
        String store = (String) call(sid, "new_sto_store", "name", tag, "stkpartner_frm_note", "", "stkpartner_frm_icon", "store", "docchar", "FIS").get("newid");
        String mh = (String) call(sid, "sto_new_mh_buy", "storemove_frm_store_id", store, "multihead_frm_type_id", mn,
                "storemove_frm_comp_id", buyer, "storemove_frm_comp_sid", buyer).get("newid");
        // A quantity of 3 at a price of 4 HUF, on lot LOT-F.
        call(sid, "sto_new_mi_buy", "multihead_frm_id", mh, "multielem_frm_m_sid", matter, "multielem_frm_idc", "LOT-F",
                "multielem_frm_netto", "3", "multielem_frm_brutto", "3", "multielem_frm_price", "4", "multielem_frm_price_si", "HUF");
        DefaultTableModel s = (DefaultTableModel) call(sid, "sto2_ssupl", "bd", today, "ed", today, "partnername", tag).get("dtm");
        // The search by the tag as partner name over today must find exactly this purchase.
        assertEquals(1, s.getRowCount());
    }

    @Test
    public void certificatePrintDataAndTheReportByWorkTypeReadTheSeededRows() throws Exception {
        String sid = WebApp.session();
        lab_certhead h = new lab_certhead();
        h.db_sid_partners = h.db_sid_partnerc = "1";
        h.db_name_partners = h.db_name_partnerc = h.db_certdoc_number = h.db_deliverynumber = tag;
        h.db_generate_date = "2026.01.02 10:00:00.000000";
        h.db_langname = "hun";
        String cert = (String) call(sid, "lab_nch", "certhead", h).get("newid");
        lab_certificate d = new lab_certificate();
        // The item points at the new head, and the head carries its own id before lab_nci is
        // called.
        d.db_id_certificate_head = h.db_id = cert;
        d.db_name_partnermatter = tag + " wine";
        d.db_netto = "10";
        // With empty attribute and item vectors, the item carries only its name and db_netto.
        d.attributes = new Vector<>();
        d.items = new Vector<>();
        call(sid, "lab_nci", "certhead", h, "certdata", d);
        Hashtable pr = call(sid, "lab_gpcd", "id", cert, "certlang", "hun");
        // The print data must name exactly this one matter and give an empty lobstr.
        assertEquals("[" + tag + " wine]|", pr.get("namesvector") + "|" + pr.get("lobstr"));
        Vector names = titles(call(sid, "contr_grep13", "baseperiod1_year", "1960", "baseperiod1_month", "1",
                "currentperiod1_year", "1960", "currentperiod1_month", "2").get("table"));
        // Only inclusion is checked, so other rows in the report do not affect the test.
        assertTrue(names.toString(), names.containsAll(java.util.List.of("Adminisztráció", "Raktár és szállítás", "Termelés")));
    }

    /** The titles of a list's rows (its first cells). */
    private static Vector titles(Object dtm) {
        DefaultTableModel m = (DefaultTableModel) dtm;
        Vector v = new Vector();
        // Each first cell is an a_TableCellData, and its title is the text that row shows.
        for (int i = 0; i < m.getRowCount(); i++) v.add(((a_TableCellData) m.getValueAt(i, 0)).getTitle());
        return v;
    }

    private static Hashtable load(String sid, String id) throws Exception {
        return call(sid, "load_uma_kimenoszamla", "head", params("umasskf_frm_sskf_id", id));
    }

    private static String today() throws Exception {
        // The date is formatted on the server with the DF pattern of the hun language row, so it
        // matches that language's date form.
        try (Connection c = WebApp.db()) { return value(c, "SELECT to_char(now(),DF) FROM ALL_L WHERE NI='hun'"); }
    }

    private static Hashtable call(String sid, String key, Object... kv) throws Exception {
        // params turns the alternating keys and values into the request table.
        QueryResponse r = WebApp.call(sid, key, params(kv));
        assertTrue(key + ": " + r.getJavaMsg() + " " + r.getMsg(), r.isSuccess());
        return r.getHt();
    }
}
