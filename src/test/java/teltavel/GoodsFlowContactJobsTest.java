package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.Rows.rows;
import static support.Rows.value;
import static support.Rows.exec;
import static support.Rows.insert;
import static support.Rows.reg;
import static support.WebApp.params;

import java.sql.Connection;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.a_TableCellData;
import datastore.ofi_outbilldata;
import datastore.ofi_outconnectdocs;
import datastore.stk_conperson;
import datastore.stk_matter_basedata;
import datastore.stk_partner_fulldata;
import datastore.stk_property;
import datastore.sto_stock_fulldata;
import datastore.uma_kimenoszamla;
import datastore.uma_kimenoszamla_tetel;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The connection table of the outgoing goods flow (ofiout_dtm_l, bl_ofiout_services.ofi_dtm_list),
 * the merging of an order item's open connection rows when it is served from store (sto_autsm)
 * and the contact persons of a partner (bl_stkp_services save_partner_conperson and the partner
 * data sheet that lists them), run through CommServlet function keys as the desktop client runs them.
 */
public class GoodsFlowContactJobsTest {

    private final String tag = "GFC" + System.nanoTime() % 1000000000L;

    // ---------------------------------------------------------------- goods flow connection table

    @Test
    public void invoicedSaleIsListedInTheConnectionTableOfTheDeliveryWithTheColumnsOfTheHead() throws Exception {
        String sid = WebApp.session();
        String[] inv = invoicedSale(sid);
        String partner = inv[0], billid = inv[1], nr = inv[2], year = now().substring(0, 4);

        // the invoice's rows still to deliver, as the table of the delivery note's connection dialog
        // (isconnect 0: the matters outside the store matter group; without isconnect the job stops
        // on a null put into a table it builds and never uses)
        DefaultTableModel dtm = (DefaultTableModel) call(sid, "ofiout_dtm_l", "partner_sid", partner, "doctype", "2",
                "fromdoctype", "1", "fromdoc_id", billid, "isconnect", "0").get("dtm");
        assertEquals(25, dtm.getColumnCount());
        assertEquals(1, dtm.getRowCount());
        assertEquals(tag + " wine", ((a_TableCellData) dtm.getValueAt(0, 0)).getTitle());
        StringBuilder b = new StringBuilder();
        for (String col : new String[] {"umaslkt_frm_slkt_men", "umaslkt_frm_slkt_nert", "umaslkt_frm_slkt_c_egy",
                "storemove_frm_elem_packnet", "umaslkt_frm_slkt_ggyn", "ofiingetconnect_frm_gongydb",
                "ofiingetconnect_frm_number", "ofiingetconnect_frm_msg"})
            b.append(dtm.getValueAt(0, dtm.findColumn(col))).append('|');
        // 3 invoiced, net value 750, lot LOT-G; no packing and no returnable packing on the item;
        // the closed invoice's number; no row message
        assertEquals("3.0|750.00|LOT-G|0.00||0.00|" + year + "/KSZ/" + nr + "||", b.toString());
    }

    @Test
    public void aRowOfAnInvoiceIsNamedAnInvoiceInTheConnectionTable() throws Exception {
        String sid = WebApp.session();
        String[] inv = invoicedSale(sid);
        DefaultTableModel dtm = (DefaultTableModel) call(sid, "ofiout_dtm_l", "partner_sid", inv[0], "doctype", "2",
                "fromdoctype", "1", "fromdoc_id", inv[1], "isconnect", "0").get("dtm");
        try (Connection c = WebApp.db()) {
            assertEquals(value(c, "SELECT HUN FROM ALL_LN WHERE NAME='ofigetconnect_frm_doctype1'"),
                    dtm.getValueAt(0, dtm.findColumn("ofiingetconnect_frm_document")));
        }
    }

    @Test
    public void aPartnerWithNoConnectionsGetsAnEmptyConnectionTable() throws Exception {
        DefaultTableModel dtm = (DefaultTableModel) call(WebApp.session(), "ofiout_dtm_l", "partner_sid", firm(),
                "doctype", "2", "isconnect", "0").get("dtm");
        assertEquals(25, dtm.getColumnCount());
        assertEquals(0, dtm.getRowCount());
    }

    @Test
    public void servingAnOrderItemMergesItsOpenRowsButNotTheOneOfAFinancialItem() throws Exception {
        String sid = WebApp.session();
        long[] s = sale(sid);
        long oh, oi;
        String store, dh, di;
        try (Connection c = WebApp.db()) {
            store = value(c, "SELECT ID_S FROM STO_MH WHERE ID=?", s[2]);
            oh = Long.parseLong(value(c, "SELECT nextval('S_ORD_OHC')"));
            oi = Long.parseLong(value(c, "SELECT nextval('S_ORD_OIC')"));
            exec(c, "INSERT INTO ORD_CNDO (ID,SID_P,ID_REF,ID_PCUR,IV) VALUES (nextval('S_ORD_CNDO'),?,?,?,1)", s[1], oh, reg(c, "HUF"));
            dh = String.valueOf(insert(c, "S_FUV_DH", "INSERT INTO FUV_DH (ID,ID_OH,TY_O,ID_UM,IV) VALUES (?,?,0,1,1)", oh));
            di = String.valueOf(insert(c, "S_FUV_DI", "INSERT INTO FUV_DI (ID,ID_DH,ID_OH,ID_OI,SID_M,NET,ID_UM,IV) VALUES (?,?,?,?,?,2,1,1)",
                    Long.parseLong(dh), oh, oi, s[0]));
            // a transport item of 2 of the sale's matter for an order item with open rows of 5 and 3,
            // between them one of 2 tied to a financial item
            for (long[] r : new long[][] {{5, 0}, {2, 1}, {3, 0}})
                exec(c, "INSERT INTO OFI_OC (ID,P_SID,M_SID,NET,ID_OH,ID_OI,ID_FI,IV) VALUES (nextval('S_OFI_OC'),?,?,?,?,?,?,1)",
                        s[1], s[0], r[0], oh, oi, r[1] == 0 ? null : Long.valueOf(r[1]));
        }
        Vector ids = new Vector();
        ids.add("D_0_1_" + s[1] + "_" + dh + "_" + oh + "_" + di + "_" + oi + "_" + s[0] + "_0_-1_0");
        call(sid, "sto_autsm", "storeid", store, "v_ids", ids);
        try (Connection c = WebApp.db()) {
            // the open rows are one of 8; the financial item's row keeps its 2
            assertEquals("2|1\n8|null\n", rows(c, "SELECT NET,ID_FI FROM OFI_OC WHERE ID_OI=? ORDER BY ID", oi));
        }
    }

    // ---------------------------------------------------------------- contact persons of a partner

    @Test
    public void contactPersonIsSavedAsAPersonOfTheFirmAndListedOnItsDataSheet() throws Exception {
        String sid = WebApp.session();
        long firm = firm();
        stk_property mail = new stk_property();
        mail.db_value = "kovacs@" + tag + ".hu";
        stk_conperson p = newConPerson(sid, firm, tag + " Kovacs", tag + " kovacs", "sales", mail);

        String person;
        try (Connection c = WebApp.db()) {
            // one valid person row of the firm, in the group of the partners' contact persons
            assertEquals(p.db_name + "|" + p.db_searchname + "|sales|1|" + firm + "|-1\n", rows(c,
                    "SELECT N,SN,CMT,PS,SID_P,ID_PAD FROM STK_P WHERE IV=1 AND SID_P=? AND PS=1", firm));
            person = value(c, "SELECT SID FROM STK_P WHERE IV=1 AND SID_P=? AND PS=1", firm);
            assertEquals("1", value(c, "SELECT COUNT(*) FROM STK_PGR_I WHERE IV=1 AND SID_E=? AND ID_G="
                    + "(SELECT ID_PARV FROM LAW_PAR_IDV WHERE IV=1 AND ID_PAR=(SELECT ID FROM LAW_PAR WHERE IDC_N='PAR_PARTNER_EMPLOYEE_GROUP'))",
                    Long.parseLong(person)));
            // its e-mail on the valid version of the person
            assertEquals(mail.db_value + "\n", rows(c, "SELECT V.VAL FROM STK_PGR_AV V JOIN STK_P P ON P.ID=V.ID_E AND P.IV=1 "
                    + "WHERE V.IV=1 AND V.SID_E=?", Long.parseLong(person)));
        }

        // the firm's data sheet lists the person with the e-mail
        stk_partner_fulldata data = (stk_partner_fulldata) call(sid, "stkp_getpf", "sid", firm).get("partnerdata");
        assertEquals(1, data.conpersons.size());
        stk_conperson got = (stk_conperson) data.conpersons.get(0);
        assertEquals(person + "|" + p.db_name + "|" + firm + "|" + mail.db_value, got.db_sid + "|" + got.db_name + "|"
                + got.db_sid_partner + "|" + ((stk_property) got.emails.get(0)).db_value);

        // renamed from the data sheet: a new valid version of the same person, the old one invalidated
        got.db_name = tag + " Kovacs Anna";
        Vector mods = new Vector();
        mods.add(got);
        call(sid, "stkp_scp", "newconpersons", new Vector(), "modconpersons", mods);
        try (Connection c = WebApp.db()) {
            assertEquals(got.db_name + "|" + firm + "\n", rows(c,
                    "SELECT N,SID_P FROM STK_P WHERE SID=? AND PS=1 AND IV=1", Long.parseLong(person)));
            assertEquals(mail.db_value + "\n", rows(c, "SELECT V.VAL FROM STK_PGR_AV V JOIN STK_P P ON P.ID=V.ID_E AND P.IV=1 "
                    + "WHERE V.IV=1 AND V.SID_E=?", Long.parseLong(person)));
        }
    }

    @Test
    public void contactPersonWithoutAnEmailListIsRenamed() throws Exception {
        String sid = WebApp.session();
        long firm = firm();
        newConPerson(sid, firm, tag + " Nagy", tag + " nagy", "");

        // renamed as a person with no e-mail list (emails left null)
        stk_partner_fulldata data = (stk_partner_fulldata) call(sid, "stkp_getpf", "sid", firm).get("partnerdata");
        stk_conperson got = (stk_conperson) data.conpersons.get(0);
        stk_conperson mod = new stk_conperson();
        mod.db_id = got.db_id;
        mod.db_sid = got.db_sid;
        mod.db_lastmoddate = got.db_lastmoddate;
        mod.db_name = tag + " Nagy Eva";
        mod.db_searchname = got.db_searchname;
        mod.db_note = got.db_note;
        mod.db_iconname = got.db_iconname;
        mod.db_sid_partner = got.db_sid_partner;
        mod.db_id_address = got.db_id_address;
        Vector mods = new Vector();
        mods.add(mod);
        call(sid, "stkp_scp", "newconpersons", new Vector(), "modconpersons", mods);
        try (Connection c = WebApp.db()) {
            assertEquals(mod.db_name + "|" + firm + "\n", rows(c,
                    "SELECT N,SID_P FROM STK_P WHERE SID=? AND PS=1 AND IV=1", Long.parseLong(got.db_sid)));
        }
    }

    // ---------------------------------------------------------------- jobs

    /** A partner firm put in with JDBC. */
    private long firm() throws Exception {
        try (Connection c = WebApp.db()) {
            return insert(c, "S_STK_P", "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_P'),?,?,'partner',0,1,1,1)",
                    tag + " firm", tag + " firm");
        }
    }

    /** A new contact person of the firm saved from its data sheet (stkp_scp), with the e-mails given. */
    private static stk_conperson newConPerson(String sid, long firm, String name, String searchname, String note, stk_property... emails) throws Exception {
        stk_conperson p = new stk_conperson();
        p.db_name = name;
        p.db_searchname = searchname;
        p.db_note = note;
        p.db_iconname = "person";
        p.db_sid_partner = String.valueOf(firm);
        p.db_id_address = "-1";
        p.emails = new Vector(Arrays.asList(emails));
        Vector news = new Vector();
        news.add(p);
        call(sid, "stkp_scp", "newconpersons", news, "modconpersons", new Vector());
        return p;
    }

    /** An outgoing invoice for the buyer from the defaults with one item (3 x 250, lot LOT-G); answers the loaded invoice. */
    private Hashtable outgoingInvoice(String sid, long partner, long matter) throws Exception {
        Hashtable head = new Hashtable();
        head.put("umasskf_frm_sskf_vp_sid", String.valueOf(partner));
        head = (Hashtable) call(sid, "get_default_uma_kimenoszamla", "head", head).get("head");
        String id = (String) call(sid, "new_uma_kimenoszamla_fej", "head", head).get("newid");
        try (Connection c = WebApp.db()) {
            exec(c, "INSERT INTO UMA_SSKT (ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,KSZDB,GGYDB,LAR,BSZ,BERT,NAR,NERT,AFA,BAR,AK)"
                    + " VALUES (nextval('S_UMA_SSKT'),?,?,?,'LOT-G',3,3,0,0,250,0,0,250,750,202.5,952.5,27)",
                    Long.parseLong(id), matter, matter);
        }
        Hashtable key = new Hashtable();
        key.put("umasskf_frm_sskf_id", id);
        return call(sid, "load_uma_kimenoszamla", "head", key);
    }

    /**
     * The sale's connection row, an invoice of 3 of the 4 connected to it and closed with JDBC;
     * answers partner, invoice id and the invoice's number.
     */
    private String[] invoicedSale(String sid) throws Exception {
        long[] s = sale(sid);
        long matter = s[0], partner = s[1], head = s[2];
        Vector condocs = (Vector) call(sid, "ofiout_gc", "partner_sid", partner, "doctype", "1", "fromdoctype", "3",
                "fromdoc_id", head).get("v_condocs");
        ofi_outconnectdocs condoc = (ofi_outconnectdocs) condocs.get(0);
        Hashtable bill = outgoingInvoice(sid, partner, matter);
        Hashtable bhead = (Hashtable) bill.get("head");
        condoc.bill = new ofi_outbilldata();
        condoc.bill.headdata = new uma_kimenoszamla(bhead);
        condoc.bill.itemdata = new uma_kimenoszamla_tetel((Hashtable) ((Vector) bill.get("details")).get(0));
        Vector v = new Vector();
        v.add(condoc);
        call(sid, "ofiout_connects", "subfunc", "new_connects", "doctype", "1", "v_condocs", v);
        String billid = (String) bhead.get("umasskf_frm_sskf_id"), nr;
        try (Connection c = WebApp.db()) {
            nr = value(c, "UPDATE UMA_SSKF SET ST=3,ID_SZ=nextval('s_uma_sskf_" + now().substring(0, 4) + "_ksz') WHERE ID=? RETURNING ID_SZ",
                    Long.parseLong(billid));
        }
        return new String[] {String.valueOf(partner), billid, nr};
    }

    /** 4 of a lot of 10 sold to a new partner and the sale closed; answers matter, partner, sale head. */
    private long[] sale(String sid) throws Exception {
        long store, matter, partner;
        try (Connection c = WebApp.db()) {
            store = insert(c, "S_STO_S", "INSERT INTO STO_S (ID,ID_REG,NR_C,TY,SID_P,ID_U,ID_UM,IV) VALUES (?,?,'GFC',1,1,1,1,1)",
                    reg(c, tag + " store"));
            matter = insert(c, "S_STK_M", "INSERT INTO STK_M (ID,SID,N,SN,ME,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_M'),?,?,?,1,1,1)",
                    tag + " wine", tag + " wine", reg(c, "l"));
            partner = insert(c, "S_STK_P", "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_P'),?,?,'partner',0,1,1,1)",
                    tag + " buyer", tag + " buyer");
        }
        sto_stock_fulldata row = new sto_stock_fulldata();
        row.matter = new stk_matter_basedata();
        row.matter.matter_sid = row.matter.matter_id = String.valueOf(matter);
        row.db_serialnumber = "LOT-G";
        row.db_netto = row.db_brutto = "10";
        row.db_price = "3";
        Vector details = new Vector();
        details.add(row);
        call(sid, "sto2_nost", "storeid", store, "lastmoddate", now(), "details", details,
                "year", now().substring(0, 4), "storechar", "GFC", "currency", "HUF");
        Vector stock = (Vector) call(sid, "sto2_gstf", "storeid", store, "mattersid", matter, "isedit", "0").get("v_stockdatas");
        ((sto_stock_fulldata) stock.get(0)).inputdata = new String[] {"4", "4", null, null, "7", "HUF"};
        Hashtable h = call(sid, "sto_new_mh_sale", "storemove_frm_store_id", store, "multihead_frm_type_id", "2",
                "storemove_frm_comp_id", partner, "storemove_frm_comp_sid", partner);
        String head = (String) h.get("newid");
        call(sid, "sto_new_mi_sale", "v_stocks", stock, "multihead_frm_id", head, "multihead_frm_date", h.get("md"));
        call(sid, "sto_mod_mh_sale", "id", head, "multihead_frm_status_id", "1", "multihead_frm_numberdef", "sale");
        return new long[] {matter, partner, Long.parseLong(head)};
    }

    // ---------------------------------------------------------------- helpers


    /** Runs a function key; answers the answer's data, failing on an error answer. */
    private static Hashtable call(String sid, String key, Object... kv) throws Exception {
        QueryResponse r = WebApp.call(sid, key, params(kv));
        assertTrue(key + ": " + r.getStatus() + " " + r.getMsg() + " " + r.getJavaMsg(), r.isSuccess());
        return r.getHt();
    }

    private static String now() throws Exception {
        try (Connection c = WebApp.db()) { return value(c, "SELECT to_char(now(),TF) FROM ALL_L WHERE NI='hun' AND IV=1"); }
    }

}
