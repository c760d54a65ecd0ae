/*
 * Runs server jobs the way the desktop client sends them, through WebApp.call under a fresh
 * session, and checks both the reply and the rows left in the database. Rows the jobs need are put
 * in first over JDBC with the support.Rows helpers (insert, reg, matter), and results are read
 * back with rows() and value(). Every name carries the per-instance tag, so rows from this run can
 * be told apart from older data. Private helpers build the request objects (tax, moveHead,
 * moveItem, item, prop) and a seeded incoming document with two connection rows (connectedDoc).
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static support.Rows.insert;
import static support.Rows.reg;
import static support.Rows.rows;
import static support.Rows.value;
import static teltavel.PartnerOrgAdminJobsTest.call;
import static teltavel.PartnerOrgAdminJobsTest.fail;
import static teltavel.PartnerOrgAdminJobsTest.matter;
import static teltavel.PartnerOrgAdminJobsTest.newid;
import static teltavel.PartnerOrgAdminJobsTest.ok;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import datastore.lab_measure_item;
import datastore.ofi_inconnectdocs;
import datastore.ofi_instoremovedata;
import datastore.ofi_outconnectdocs;
import datastore.ofi_outstoremovedata;
import datastore.stk_dict_data;
import datastore.stk_property;
import datastore.stk_tax;
import datastore.stm_storemove_head;
import datastore.stm_storemove_item;
import support.WebApp;

/**
 * The matter tax rates (bl_stkm_services), the partner group properties for the XML loader
 * (bl_stkgroup_servives), the product fee type of a matter (bl_prc_services), the connections of
 * incoming and outgoing documents (bl_ofi_services, bl_ofiout_services) and a lab measurement
 * (bl_lab_services), run through their function keys as the desktop client runs them.
 */
public class PartnerOrgAdminTaxDocLabJobsTest {

    /**
     * "PTD" plus nanoTime modulo 10^9, so the digit part has at most nine digits and no leading
     * zeros; some tests cut digits out of it with substring(3, 9) or substring(3).
     */
    private final String tag = "PTD" + System.nanoTime() % 1000000000L;

    /**
     * Creates two rates, reads the first one's last-change time MD, and changes it with that MD.
     * Repeating the change with the same MD is refused with msg_dbopfailed. Dropping the second
     * with stkm_dt keeps its row but with IV 0.
     */
    @Test
    public void taxRatesAreMadeChangedOnTheirLastChangeAndDropped() throws Exception {
        String sid = WebApp.session();
        String id1 = newid(call(sid, "stkm_nt", "taxdata", tax(null, null, tag + " VAT 27", "27")));
        String id2 = newid(call(sid, "stkm_nt", "taxdata", tax(null, null, tag + " VAT 5", "5")));
        String md;
        try (Connection c = WebApp.db()) {
            // Each row is its columns joined by '|' and ended by a newline. SN and FID come from
            // the fixed "S"/"F" + tag values that tax() fills in, and IV 1 marks a live row.
            assertEquals(tag + " VAT 27|S" + tag + "|1|27|1|F" + tag + "|note|1\n" + tag + " VAT 5|S" + tag + "|1|5|1|F" + tag + "|note|1\n",
                    rows(c, "SELECT N,SN,TY,TR,IPT,FID,CMT,IV FROM STK_TAX WHERE ID IN (?,?) ORDER BY ID", Long.parseLong(id1), Long.parseLong(id2)));
            // MD is cut to whole seconds here, and this string is what the change job gets back as
            // db_lastmoddate.
            md = value(c, "SELECT to_char(MD,'YYYY.MM.DD HH24:MI:SS') FROM STK_TAX WHERE ID=?", Long.parseLong(id1));
        }
        // Waits over a second so the change writes an MD that differs from the one read above even
        // at one-second precision, which is what lets the second change below count as late.
        Thread.sleep(1100);
        // A change answers with the id of the row it changed, not a new one.
        assertEquals(id1, ok(call(sid, "stkm_mt", "taxdata", tax(id1, md, tag + " VAT 18", "18"))).getHt().get("newid"));
        // the same change again on the old last change is refused
        assertEquals("msg_dbopfailed", fail(call(sid, "stkm_mt", "taxdata", tax(id1, md, tag + " VAT 19", "19"))).getJavaMsg());
        ok(call(sid, "stkm_dt", "ids", new String[] {id2}));
        try (Connection c = WebApp.db()) {
            // The dropped rate keeps its name and rate, and only IV goes to 0.
            assertEquals(tag + " VAT 18|18|1\n" + tag + " VAT 5|5|0\n",
                    rows(c, "SELECT N,TR,IV FROM STK_TAX WHERE ID IN (?,?) ORDER BY ID", Long.parseLong(id1), Long.parseLong(id2)));
        }
    }

    /**
     * Makes a partner property group with two attributes of type 0, then asks stkg_gpx for the
     * "partner" properties. The reply's propht maps each property name to a stk_property carrying
     * the attribute id and its group id. The last check reads a property that is expected to be in
     * the base data with attribute id 1.
     */
    @Test
    public void partnerPropertiesAreGivenToTheXmlLoaderByName() throws Exception {
        String sid = WebApp.session();
        String g = newid(call(sid, "new_stk_pgroup", "name", tag + " xg", "note", "", "icon", "group"));
        String a1 = newid(call(sid, "new_stk_pgr_attr", "groupid", g, "name", tag + " colour", "note", "", "icon", "prop",
                "attrtype", "0", "isaddress", "0", "validfn", "", "validfnp", "", "typename", ""));
        String a2 = newid(call(sid, "new_stk_pgr_attr", "groupid", g, "name", tag + " size", "note", "", "icon", "prop",
                "attrtype", "0", "isaddress", "0", "validfn", "", "validfnp", "", "typename", ""));
        Hashtable props = (Hashtable) ok(call(sid, "stkg_gpx", "type", "partner")).getHt().get("propht");
        assertEquals(a1 + "|" + g, ((stk_property) props.get(tag + " colour")).db_id_attr + "|" + ((stk_property) props.get(tag + " colour")).db_id_group);
        assertEquals(a2, ((stk_property) props.get(tag + " size")).db_id_attr);
        assertEquals("1", ((stk_property) props.get("Adószám")).db_id_attr);
    }

    /**
     * Two fee rows share one type: "wide" under tariff prefix v and "narrow" under v+"12". A
     * matter with tariff v+"1234" matches both, and the longer prefix wins, so "narrow" comes back
     * with its limit 2.5. The code v+"99" matches only v, giving "wide". The code "7"+v matches
     * neither and gets msg_no_data.
     */
    @Test
    public void productFeeTypeOfAMatterIsTheRowOfTheLongestTariffPrefix() throws Exception {
        String sid = WebApp.session();
        // "8" plus six digits of the tag, a seven-character prefix unique to this run.
        String v = "8" + tag.substring(3, 9);
        long type, narrow, matter;
        try (Connection c = WebApp.db()) {
            // Type row with price 57; its id and name come back as tipus_id and tipus_name.
            type = insert(c, "S_PRC_TDT", "INSERT INTO PRC_TDT (ID,NM,PR,KT,IV) VALUES (?,?,57,'K1',1)", tag + " plastic");
            insert(c, "S_PRC_TDM", "INSERT INTO PRC_TDM (ID,VTSZ,NM,ID_TDT,EX,IV) VALUES (?,?,?,?,0,1)", v, tag + " wide", type);
            narrow = insert(c, "S_PRC_TDM", "INSERT INTO PRC_TDM (ID,VTSZ,NM,ID_TDT,EX,LM1,IV) VALUES (?,?,?,?,0,2.5,1)", v + "12", tag + " narrow", type);
            matter = matter(c, tag + " box");
            // The matter's tariff is stored as the value reg() returns for the code v+"1234", not
            // as the code string itself.
            WebApp.exec(c, "UPDATE STK_M SET VTSZ=? WHERE SID=?", reg(c, v + "1234"), matter);
        }
        Hashtable d = (Hashtable) ok(call(sid, "prc_tdmgt", "mattersid", "" + matter)).getHt().get("dataht");
        assertEquals(narrow + "|" + tag + " narrow|" + type + "|" + tag + " plastic|57|2.5",
                d.get("id") + "|" + d.get("name") + "|" + d.get("tipus_id") + "|" + d.get("tipus_name") + "|" + d.get("price") + "|" + d.get("limit1"));
        d = (Hashtable) ok(call(sid, "prc_tdmgt", "vtsz", v + "99")).getHt().get("dataht");
        assertEquals(tag + " wide", d.get("name"));
        assertEquals("msg_no_data", fail(call(sid, "prc_tdmgt", "vtsz", "7" + v)).getJavaMsg());
    }

    /**
     * Sends two connection documents, one for each matter, with ofi_newc (incoming) and again with
     * ofiout_newc (outgoing). Both carry the same store-move head id. The same rows are then
     * expected in OFI_C and OFI_OC.
     */
    @Test
    public void storeMoveItemsAreConnectedOnIncomingAndOutgoingDocuments() throws Exception {
        String sid = WebApp.session();
        // The head id also seeds the item ids as head*10 + netto. For example, head 500 gives
        // items 5003 and 5004, so the two items never share an id.
        long p, m1, m2, head = System.nanoTime() % 1000000000000L;
        try (Connection c = WebApp.db()) {
            p = insert(c, "S_STK_P", "INSERT INTO STK_P (ID,SID,N,PS,IV) VALUES (?,currval('S_STK_P'),?,0,1)", tag + " p");
            m1 = matter(c, tag + " m1");
            m2 = matter(c, tag + " m2");
        }
        Vector in = new Vector(), out = new Vector();
        // Each pair is {matter, netto}; netto also picks the item id.
        for (long[] it : new long[][] {{m1, 3}, {m2, 4}}) {
            ofi_inconnectdocs d = new ofi_inconnectdocs();
            d.storemove = new ofi_instoremovedata();
            d.storemove.headdata = moveHead(head, p);
            d.storemove.itemdata = moveItem(head * 10 + it[1], it[0], it[1]);
            in.add(d);
            ofi_outconnectdocs o = new ofi_outconnectdocs();
            o.storemove = new ofi_outstoremovedata();
            o.storemove.headdata = moveHead(head, p);
            o.storemove.itemdata = moveItem(head * 10 + it[1], it[0], it[1]);
            out.add(o);
        }
        ok(call(sid, "ofi_newc", "doctype", "3", "v_condocs", in));
        ok(call(sid, "ofiout_newc", "doctype", "3", "v_condocs", out));
        try (Connection c = WebApp.db()) {
            // trim_scale drops trailing decimal zeros from NET, so a stored 3.000 reads as 3. B_TY
            // 3 matches doctype 3 sent above.
            String want = p + "|" + m1 + "|3|" + (head * 10 + 3) + "|3|0|1\n" + p + "|" + m2 + "|4|" + (head * 10 + 4) + "|3|0|1\n";
            assertEquals(want, rows(c, "SELECT P_SID,M_SID,trim_scale(NET),ID_MI,B_TY,IR,IV FROM OFI_C WHERE ID_MH=? ORDER BY ID_MI", head));
            assertEquals(want, rows(c, "SELECT P_SID,M_SID,trim_scale(NET),ID_MI,B_TY,IR,IV FROM OFI_OC WHERE ID_MH=? ORDER BY ID_MI", head));
        }
    }

    /**
     * connectedDoc makes a bill with two connected items. Listing the bill's connections (doctype
     * 2 from document type 1) returns only the first connection, the one whose item has a partner
     * matter.
     */
    @Test
    public void incomingBillItemWithoutPartnerMatterIsLeftOutOfTheConnectionListing() throws Exception {
        String sid = WebApp.session();
        long[] b = connectedDoc("UMA_SSBF", "UMA_SSBT", "ID_BH", "ID_BI");
        // the item with a partner matter is listed, the one without it is left out
        Vector got = (Vector) ok(call(sid, "ofi_getconnects", "partner_sid", "" + b[0], "doctype", "2", "fromdoctype", "1",
                "fromdoc_id", "" + b[1])).getHt().get("v_condocs");
        assertEquals(1, got.size());
        assertEquals("" + b[2], ((ofi_inconnectdocs) got.get(0)).connect_id);
    }

    /**
     * Same as the bill case on the delivery-note tables, listed as doctype 3 from document type 2.
     */
    @Test
    public void incomingDeliveryItemWithoutPartnerMatterIsLeftOutOfTheConnectionListing() throws Exception {
        String sid = WebApp.session();
        long[] d = connectedDoc("UMA_SLBF", "UMA_SLBT", "ID_DH", "ID_DI");
        Vector got = (Vector) ok(call(sid, "ofi_getconnects", "partner_sid", "" + d[0], "doctype", "3", "fromdoctype", "2",
                "fromdoc_id", "" + d[1])).getHt().get("v_condocs");
        assertEquals(1, got.size());
        assertEquals("" + d[2], ((ofi_inconnectdocs) got.get(0)).connect_id);
    }

    /**
     * Points the bill's first connection at store-move head and item ids freshly drawn from their
     * sequences, so no store move row carries them. The listing still returns that connection with
     * its bill filled in and storemove null.
     */
    @Test
    public void billConnectionWhoseStoreMoveIsGoneIsListedWithTheBill() throws Exception {
        String sid = WebApp.session();
        long[] b = connectedDoc("UMA_SSBF", "UMA_SSBT", "ID_BH", "ID_BI");
        try (Connection c = WebApp.db()) {
            // the store move the bill item went in with is no longer there
            WebApp.exec(c, "UPDATE OFI_C SET ID_MH=nextval('S_STO_MH'),ID_MI=nextval('S_STO_MI') WHERE ID=?", b[2]);
        }
        Vector got = (Vector) ok(call(sid, "ofi_getconnects", "partner_sid", "" + b[0], "doctype", "2", "fromdoctype", "1",
                "fromdoc_id", "" + b[1])).getHt().get("v_condocs");
        assertEquals(1, got.size());
        ofi_inconnectdocs d = (ofi_inconnectdocs) got.get(0);
        assertEquals(b[2] + "|true|null", d.connect_id + "|" + (d.bill != null) + "|" + d.storemove);
    }

    /**
     * Lists a delivery note's connections as a table model with isconnect 0. The document column
     * is found by its header key, and its first row must hold the HUN text of the delivery-note
     * label in ALL_LN.
     */
    @Test
    public void aRowOfADeliveryNoteIsNamedADeliveryNoteInTheDocumentColumnOfTheConnectionTable() throws Exception {
        String sid = WebApp.session();
        long[] d = connectedDoc("UMA_SLBF", "UMA_SLBT", "ID_DH", "ID_DI");
        DefaultTableModel dtm = (DefaultTableModel) ok(call(sid, "ofi_dtm_l", "partner_sid", "" + d[0], "doctype", "3",
                "fromdoctype", "2", "fromdoc_id", "" + d[1], "isconnect", "0")).getHt().get("dtm");
        try (Connection c = WebApp.db()) {
            assertEquals(value(c, "SELECT HUN FROM ALL_LN WHERE NAME='ofigetconnect_frm_doctype2'"),
                    dtm.getValueAt(0, dtm.findColumn("ofiingetconnect_frm_document")));
        }
    }

    /**
     * A partner with no documents and no fromdoc_id still gets a table model, with zero rows.
     */
    @Test
    public void partnerWithoutConnectionsGetsAnEmptyConnectionTable() throws Exception {
        String sid = WebApp.session();
        long p;
        try (Connection c = WebApp.db()) {
            p = insert(c, "S_STK_P", "INSERT INTO STK_P (ID,SID,N,PS,IV) VALUES (?,currval('S_STK_P'),?,0,1)", tag + " none");
        }
        DefaultTableModel dtm = (DefaultTableModel) ok(call(sid, "ofi_dtm_l", "partner_sid", "" + p, "doctype", "3",
                "fromdoctype", "2", "isconnect", "0")).getHt().get("dtm");
        assertEquals(0, dtm.getRowCount());
    }

    /**
     * Sets both items of the delivery note to 10 units in 4 packs. The first connection's net is
     * 5, so its share of packs is 5 / 10 * 4 = 2, returned as the string "2".
     */
    @Test
    public void connectionOfHalfADeliveryItemCarriesHalfItsPacks() throws Exception {
        String sid = WebApp.session();
        long[] d = connectedDoc("UMA_SLBF", "UMA_SLBT", "ID_DH", "ID_DI");
        try (Connection c = WebApp.db()) {
            // 10 received in 4 packs, 5 of them in the connection
            WebApp.exec(c, "UPDATE UMA_SLBT SET MEN=10,KSZDB=4 WHERE ID_SZ=?", d[1]);
        }
        Vector got = (Vector) ok(call(sid, "ofi_getconnects", "partner_sid", "" + d[0], "doctype", "1", "fromdoctype", "2",
                "fromdoc_id", "" + d[1])).getHt().get("v_condocs");
        assertEquals("2", ((ofi_inconnectdocs) got.get(0)).packnetto);
    }

    /**
     * Makes two lab properties and a standard for the matter with warranty 12, plus a standard
     * item for pH from 6.5 to 7.5. Opening a measurement with lab_mesn fills the head from the
     * standard and adds one item from the standard's item. A new item is then added for sugar and
     * the pH item is given its result. A second result on the same MD is refused with
     * msg_data_changed.
     */
    @Test
    public void measurementIsMadeFromTheStandardAndItsItemsSaved() throws Exception {
        String sid = WebApp.session();
        long m, s;
        // Lot code "L-" plus the tag's digits; it is sent as idc and comes back on the head and on
        // every item.
        String lot = "L-" + tag.substring(3);
        try (Connection c = WebApp.db()) {
            m = matter(c, tag + " wine");
            s = insert(c, "S_STO_S", "INSERT INTO STO_S (ID,ID_REG,NR_C,TY,IV) VALUES (?,?,'PTD',0,1)", reg(c, tag + " cellar"));
        }
        String ph = prop(sid, tag + " pH"), sugar = prop(sid, tag + " sugar");
        // Id "-1" with an empty md asks for a new standard, as in the other create calls here.
        String std = newid(call(sid, "lab_lsts", "id", "-1", "name", tag + " std", "sid_matter", "" + m,
                "number", "HSZ-" + tag, "id_warranty", "12", "note", "", "md", ""));
        ok(call(sid, "lab_lstsi", "id", "-1", "id_standard", std, "id_prop", ph, "from", "6.5", "to", "7.5",
                "istimedep", "0", "isvar", "0", "note", "", "md", "", "issubs", "0", "note2", "", "note_id", "NULL"));

        String head = newid(call(sid, "lab_mesn", "matter_sid", "" + m, "store_id", "" + s, "idc", lot, "note", "first"));
        String item, md;
        try (Connection c = WebApp.db()) {
            // The head gets the standard's id and its warranty 12 without them being sent, and C1
            // starts at 0.
            assertEquals(m + "|" + s + "|" + std + "|12|C" + tag + "_wine|" + lot + "|0|first|1",
                    value(c, "SELECT SID_M||'|'||ID_S||'|'||ID_HSZ||'|'||ID_W||'|'||CD||'|'||IDC||'|'||C1||'|'||CMT||'|'||IV FROM LAB_MSH WHERE ID=?", Long.parseLong(head)));
            // The one live item that opening the measurement copied from the standard's item.
            item = value(c, "SELECT ID FROM LAB_MSI WHERE IV=1 AND ID_MSH=?", Long.parseLong(head));
            md = value(c, "SELECT to_char(MD,'YYYY.MM.DD HH24:MI:SS') FROM LAB_MSI WHERE ID=?", Long.parseLong(item));
        }
        // a new item for another property, then the result of the standard's item
        Thread.sleep(1100);
        String extra = newid(call(sid, "lab_msi", "item", item("-1", head, lot, sugar, "1", "2", "1.5", "extra", "")));
        // From and to are sent empty, and the stored row still shows 6.5 and 7.5 from the standard
        // item.
        assertEquals(item, ok(call(sid, "lab_msi", "item", item(item, head, lot, ph, "", "", "7.0", "ok", md))).getHt().get("newid"));
        // The refused change leaves the value at 7.0, as the listing below shows.
        assertEquals("msg_data_changed", fail(call(sid, "lab_msi", "item", item(item, head, lot, ph, "", "", "7.1", "late", md))).getJavaMsg());
        try (Connection c = WebApp.db()) {
            // ISU is 1 on both rows because item() always sends db_issuitable "1".
            assertEquals(item + "|" + ph + "|6.5|7.5|7.0|1|ok|" + lot + "\n" + extra + "|" + sugar + "|1|2|1.5|1|extra|" + lot + "\n",
                    rows(c, "SELECT ID,ID_PROP,F,T,VAL,ISU,CMT,IDC FROM LAB_MSI WHERE IV=1 AND ID_MSH=? ORDER BY ID", Long.parseLong(head)));
        }
    }

    // ---- helpers ----

    /**
     * An incoming bill or delivery note (head and item tables given) of a new partner with two
     * items of 5, the first of a partner matter, the second of none, each in a connection row
     * (OFI_C, columns of the document given): {partner, head, connection of the first item}.
     */
    private long[] connectedDoc(String head, String item, String colHead, String colItem) throws Exception {
        // The document's head and item tables and its columns in OFI_C come from the caller, so
        // one body serves both bills and delivery notes.
        try (Connection c = WebApp.db()) {
            // SID takes currval of the sequence the new id was drawn from on this connection, so
            // SID equals ID.
            long p = insert(c, "S_STK_P", "INSERT INTO STK_P (ID,SID,N,PS,IV) VALUES (?,currval('S_STK_P'),?,0,1)", tag + " supplier");
            long m = matter(c, tag + " grape");
            long pm = insert(c, "S_UMA_PMTR", "INSERT INTO UMA_PMTR (ID,P_SID,M_SID,NM,SNM) VALUES (?,?,?,?,?)", p, m, tag + " pm", tag + " pm");
            // INSERT ... SELECT with MIN and no GROUP BY yields exactly one row, so exactly one
            // head is written. PZ_ID is the lowest id of the currency register row HUF, and CS_ID
            // is the lowest matching series id or NULL when none has code "SZ-"+tag. ID_SZ repeats
            // the new id via currval.
            long h = insert(c, "S_" + head, "INSERT INTO " + head + " (ID,EV,CS_ID,ID_SZ,P_ID_SZ,KP_SID,KP_TID,VP_SID,VP_TID,V_UI,ID_U,KP_A_ID,KP_SZ_ID,KP_T_ID,VP_A_ID,VP_SZ_ID,VP_T_ID,D_T,S_NE,PZ_ID)"
                    + " SELECT ?,EXTRACT(YEAR FROM now()),(SELECT MIN(S.ID) FROM UMA_SZG S JOIN ALL_REG G ON G.ID=S.ID_REG WHERE G.IDC=? AND S.IV=1"
                    + " AND S.EV=EXTRACT(YEAR FROM now())),currval('S_" + head + "'),?,?,?,1,1,'1',1,-1,-1,-1,-1,-1,-1,now(),10,MIN(R.ID)"
                    + " FROM ALL_REG R JOIN ALL_DIC D ON D.ID=R.ID_DIC WHERE D.IDC='penznemkod' AND R.IDC='HUF'", head, "SZ-" + tag, p, p);
            long first = 0;
            // The first item gets the partner matter and the second gets null in P_CSZ.
            for (Long ofpm : new Long[] {pm, null}) {
                long i = insert(c, "S_" + item, "INSERT INTO " + item + " (ID,ID_SZ,P_CSZ,MEN,MEB,LAR,NAR,NERT,BERT,AFA,BAR,AK,KSZDB,GGYDB) VALUES (?,?,?,5,5,1,1,5,0,0,5,0,0,0)", h, ofpm);
                // Each connection has net 5, the whole item, and points at its head and item
                // through the caller's column names.
                long con = insert(c, "S_OFI_C", "INSERT INTO OFI_C (ID,P_SID,PM_SID,NET,TY,TY_I,B_TY,IR,IV," + colHead + "," + colItem
                        + ") VALUES (?,?,?,5,'11111',0,1,0,1,?,?)", p, ofpm, h, i);
                // Only the first item's connection id is returned, the one the listings are
                // expected to keep.
                if (first == 0) first = con;
            }
            return new long[] {p, h, first};
        }
    }

    /**
     * Null id and md make a new rate. A change passes the row id and the MD string read from
     * STK_TAX.
     */
    private stk_tax tax(String id, String md, String name, String rate) {
        stk_tax t = new stk_tax();
        t.db_id = id;
        t.db_lastmoddate = md;
        t.db_id_reg = new stk_dict_data();
        t.db_id_reg.name = name;
        t.db_short_name = new stk_dict_data();
        t.db_short_name.name = "S" + tag;
        t.db_type = "1";
        t.db_tax_rate = rate;
        t.db_is_ptax_rate = "1";
        t.db_fid = "F" + tag;
        t.db_note = "note";
        return t;
    }

    /**
     * The partner number fills both the company id and sid of the store-move head.
     */
    private static stm_storemove_head moveHead(long id, long partner) {
        stm_storemove_head h = new stm_storemove_head();
        h.id = "" + id;
        h.db_id_comp = "" + partner;
        h.db_sid_comp = "" + partner;
        return h;
    }

    /**
     * The item is keyed by the given id and carries the matter as both id and sid, with netto as
     * its quantity.
     */
    private static stm_storemove_item moveItem(long id, long matter, long netto) {
        stm_storemove_item i = new stm_storemove_item();
        i.id = "" + id;
        i.db_id_matter = "" + matter;
        i.db_sid_matter = "" + matter;
        i.db_netto = "" + netto;
        return i;
    }

    /**
     * Creates a measurable lab property with unit "u" and returns its new id.
     */
    private static String prop(String sid, String name) throws Exception {
        return newid(call(sid, "lab_stps", "id", "-1", "name", name, "name_id", "", "si", "u", "si_id", "", "measurable", "1",
                "note", "", "md", ""));
    }

    /**
     * Id "-1" with md "" asks for a new item. An existing item needs its id and the MD string last
     * read from LAB_MSI.
     */
    private static lab_measure_item item(String id, String head, String idc, String prop, String from, String to, String val,
            String note, String md) {
        lab_measure_item i = new lab_measure_item();
        i.db_id = id;
        i.db_id_meres_fej = head;
        i.db_IDC = idc;
        i.db_id_prop = prop;
        i.db_from = from;
        i.db_to = to;
        i.db_me = "";
        i.db_value = val;
        i.db_issuitable = "1";
        i.db_description = note;
        i.db_md = md;
        return i;
    }
}
