/*
 * Drives the store move keys through WebApp.call under a fresh session, then checks what they left
 * in the store tables over JDBC. Each test builds its own store, matter and partner with direct
 * inserts (storeAndMatter, partner), named with the per-instance tag. It then follows the client's
 * order: open a head, add, change or drop items, close the head with status 1, and compare query
 * rows written as pipe-joined lines. Keys that must succeed go through call, which asserts success
 * and hands back the answer table; keys that must fail go through error. Outgoing moves book stock
 * through out, from the key of a stock row.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.Rows.insert;
import static support.Rows.reg;
import static support.Rows.rows;
import static support.Rows.value;
import static support.WebApp.params;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

import datastore.ofi_inconnectdocs;
import datastore.ofi_matterdata;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The store move types of bl_sto_services run as the desktop client runs them: opening stock and
 * purchases bring goods in (items make stock rows booked by the open move, closing frees them),
 * the purchase keeps its price as purchase data and its incoming documents; corrections, scrap,
 * use and the return to the supplier take booked stock out; the production return keys of
 * bl_sto2_services find their item. Stores, matters and partners are put in with JDBC.
 */
public class StoreMoveTypesJobsTest {

    /**
     * The prefix plus the last nine digits of the nano clock: a reading of 1234567890123 gives
     * SMT567890123. It starts the names of the stores, matters, partners and registry rows made
     * here, so the rows of one test instance can be told apart by name.
     */
    private final String tag = "SMT" + System.nanoTime() % 1000000000L;

    /**
     * Two of three opening items survive a change and a drop; their stock rows are booked while
     * the head is open and freed when it closes.
     */
    @Test
    public void openingStockComesInWithItsMoveAndIsFreedOnClosing() throws Exception {
        String sid = WebApp.session();
        long[] sm = storeAndMatter("SMB");
        long store = sm[0], matter = sm[1];
        // Type 15 is the head type these opening stock keys get here; the answer's newid is the
        // head id as text, parsed for the queries below.
        String head = (String) call(sid, "sto_new_mh_begin", "storemove_frm_store_id", store, "multihead_frm_type_id", "15").get("newid");
        newItem(sid, "sto_new_mi_begin", head, matter, "LOT-A", "4", "3");
        String b = newItem(sid, "sto_new_mi_begin", head, matter, "LOT-B", "6", "2.5");
        String gone = newItem(sid, "sto_new_mi_begin", head, matter, "LOT-C", "1", "1");
        // Changing B must change its stock row too: the check below expects 5 at 2, not the 6 at
        // 2.5 it was made with.
        call(sid, "sto_mod_mi_begin", "multihead_frm_id", head, "multielem_frm_id", b, "multielem_frm_netto", "5", "multielem_frm_price", "2");
        // Dropping C must take its stock row with it, which the zero count of LOT-C checks.
        call(sid, "sto_drop_mi_buy", "multihead_frm_id", head, "multielem_frm_id", gone);
        // Stock rows of the valid items of this head in this store and matter, one line per lot:
        // lot, then net and price with trailing zeros cut by trim_scale, then the IE and ICHK
        // flags.
        String stock = "SELECT S.IDC,trim_scale(S.NET),trim_scale(S.PR),S.IE,S.ICHK FROM STO_ST S JOIN STO_MI I ON I.ID=S.PR_SID "
                + "WHERE I.ID_MH=? AND I.IV=1 AND S.ID_S=? AND S.SID_M=? ORDER BY S.IDC";
        try (Connection c = WebApp.db()) {
            // While the head is open each row carries IE 1, the booked state that the free sums of
            // the other tests leave out.
            assertEquals("booked while open", "LOT-A|4|3|1|1\nLOT-B|5|2|1|1\n", rows(c, stock, Long.parseLong(head), store, matter));
            assertEquals("0", value(c, "SELECT COUNT(*) FROM STO_ST WHERE IDC='LOT-C' AND SID_M=?", matter));
        }
        // Status 1 closes the head; the answer's docnumber is the number it was given.
        String nr = (String) call(sid, "sto_mod_mh_begin", "id", head, "multihead_frm_status_id", "1").get("docnumber");
        assertTrue(nr, nr.matches("\\d{11}"));
        try (Connection c = WebApp.db()) {
            // After closing, IE falls to 0 while nets, prices and ICHK stay as they were.
            assertEquals("LOT-A|4|3|0|1\nLOT-B|5|2|0|1\n", rows(c, stock, Long.parseLong(head), store, matter));
            // The closed head has IR 1, keeps the number answered above and has no STO_EST rows.
            assertEquals("1|" + nr + "|0", value(c, "SELECT IR,NR,(SELECT COUNT(*) FROM STO_EST WHERE ID_MH=H.ID) FROM STO_MH H WHERE ID=?", Long.parseLong(head)));
        }
    }

    @Test
    public void purchaseKeepsItsPriceAndDocumentsAndDropsWithItsStock() throws Exception {
        String sid = WebApp.session();
        long[] sm = storeAndMatter("SMP");
        long store = sm[0], matter = sm[1], partner = partner();
        // Type 1 is the purchase head; the partner id goes in both as company id and as SID,
        // because partner() makes the two equal.
        Hashtable h = call(sid, "sto_new_mh_buy", "storemove_frm_store_id", store, "multihead_frm_type_id", "1",
                "storemove_frm_comp_id", partner, "storemove_frm_comp_sid", partner);
        String head = (String) h.get("newid");
        String item = newItem(sid, "sto_new_mi_buy", head, matter, "LOT-P", "8", "4.5");
        try (Connection c = WebApp.db()) {
            // a purchase property (IC 1, TY 3) of the item's purchase
            long attr = insert(c, "S_STK_MGR_A", "INSERT INTO STK_MGR_A (ID,ID_REG,TY,IC,IDN,IV) VALUES (?,?,3,1,?,1)", reg(c, tag + " origin"), "78");
            // The property value 'farm' is bound to the item through PR_SID, the item id; the
            // property's IDN 78 is what names it in the item data below.
            support.Rows.exec(c, "INSERT INTO STO_PR_ATTR (ID,PR_SID,ATTR_ID,VAL,ID_U,IV) VALUES (nextval('S_STO_PR_ATTR'),?,?,'farm',1,1)", Long.parseLong(item), attr);
        }
        // dataht is the item form's data; the property shows up in it under stk_purchaseprop_ plus
        // its IDN.
        Hashtable data = (Hashtable) call(sid, "sto_getmi_buy", "multihead_frm_id", head, "multielem_frm_id", item).get("dataht");
        // trim makes the amounts comparable whatever scale the key gives them, so 8.000 reads as 8
        // and 4.50 as 4.5.
        assertEquals("LOT-P|8|4.5|farm", data.get("multielem_frm_idc") + "|" + trim(data.get("multielem_frm_netto")) + "|"
                + trim(data.get("multielem_frm_price")) + "|" + data.get("stk_purchaseprop_78"));
        ofi_inconnectdocs doc = new ofi_inconnectdocs();
        doc.netto = "2";
        // A purchase item made together with its incoming document: the matter comes as a
        // parameter, and the single document carries only its netto of 2.
        String docitem = (String) call(sid, "sto_new_mi_buydoc", "multihead_frm_id", head, "multielem_frm_m_sid", matter,
                "multielem_frm_netto", "2", "multielem_frm_price", "4", "v_condocs", new Vector(java.util.List.of(doc))).get("newid");
        try (Connection c = WebApp.db()) {
            // The document's OFI_C row is tied to the head and records the partner, the document's
            // net and the new item.
            assertEquals(partner + "|2|" + docitem, value(c, "SELECT P_SID,trim_scale(NET),ID_MI FROM OFI_C WHERE ID_MH=?", Long.parseLong(head)));
        }
        // Drops the whole head through the document variant of the drop key.
        call(sid, "sto_drop_mh_buydoc", "id", head);
        try (Connection c = WebApp.db()) {
            // After the drop the head is no longer valid, no stock row of the matter is left and
            // the head has no document rows; the purchase property of the first item is no longer
            // valid either.
            assertEquals("0|0|0", value(c, "SELECT (SELECT COUNT(*) FROM STO_MH WHERE ID=? AND IV=1),(SELECT COUNT(*) FROM STO_ST WHERE SID_M=?),"
                    + "(SELECT COUNT(*) FROM OFI_C WHERE ID_MH=?)", Long.parseLong(head), matter, Long.parseLong(head)));
            assertEquals("0", value(c, "SELECT COUNT(*) FROM STO_PR_ATTR WHERE PR_SID=? AND IV=1", Long.parseLong(item)));
        }
        // the same at once from two documents, closed
        Vector docs = new Vector();
        // Each document here names its matter in its own matterdata, since the auto key gets no
        // matter parameter.
        for (String n : new String[] {"3", "7"}) {
            ofi_inconnectdocs d = new ofi_inconnectdocs();
            d.netto = n;
            d.matterdata = new ofi_matterdata();
            d.matterdata.matter_sid = String.valueOf(matter);
            docs.add(d);
        }
        // One call makes the head and an item per document; prices pair with the documents by
        // position (3 at 5, 7 at 6), and status 1 closes the head at once.
        Hashtable auto = call(sid, "sto_new_mhi_auto_buydoc", "storemove_frm_store_id", store, "multihead_frm_type_id", "1",
                "storemove_frm_comp_id", partner, "storemove_frm_comp_sid", partner, "v_condocs", docs,
                "prices", new String[] {"5", "6"}, "multihead_frm_status_id", "1");
        long autohead = Long.parseLong((String) auto.get("newid"));
        try (Connection c = WebApp.db()) {
            // Ordered by net so that the 3 comes first; IE 0 on both rows shows they are already
            // free.
            assertEquals("3|5|0\n7|6|0\n", rows(c, "SELECT trim_scale(S.NET),trim_scale(S.PR),S.IE FROM STO_ST S JOIN STO_MI I ON I.ID=S.PR_SID "
                    + "WHERE I.ID_MH=? ORDER BY S.NET", autohead));
            // The head is closed (IR 1) with one document row for each of the two documents.
            assertEquals("1|2", value(c, "SELECT IR,(SELECT COUNT(*) FROM OFI_C WHERE ID_MH=H.ID) FROM STO_MH H WHERE ID=?", autohead));
        }
    }

    /**
     * Every outgoing move type takes from the same opening stock, and the total and free sums
     * follow each booking, drop and close.
     */
    @Test
    public void correctionScrapUseAndReturnToSupplierTakeBookedStockOut() throws Exception {
        String sid = WebApp.session();
        long[] sm = storeAndMatter("SMO");
        long store = sm[0], matter = sm[1];
        String begin = (String) call(sid, "sto_new_mh_begin", "storemove_frm_store_id", store, "multihead_frm_type_id", "15").get("newid");
        newItem(sid, "sto_new_mi_begin", begin, matter, "LOT-N", "10", "3");
        // Ten of LOT-N at 3 as closed opening stock, the stock every outgoing move below takes
        // from.
        call(sid, "sto_mod_mh_begin", "id", begin, "multihead_frm_status_id", "1");
        // The stock row key the outgoing keys read, carrying this matter and LOT-N; out passes it
        // as ids, with one net per call.
        String[] ids = {"0," + matter + ",NULL,NULL,NULL,3,NULL,LOT-N,NULL,NULL"};
        // Total net and free net (IE 0) of the matter in the store, as total|free.
        String sum = "SELECT trim_scale(SUM(NET))||'|'||trim_scale(SUM(CASE WHEN IE=0 THEN NET ELSE 0 END)) FROM STO_ST WHERE ID_S=? AND SID_M=?";

        // head() opens the type 6 head that the correction, scrap and use keys get here.
        String korr = head(sid, "sto_new_mh_negkorr", store);
        // Two go out on the correction; they stay booked until the head closes.
        String korritem = out(sid, "sto_new_mi_negkorr", korr, ids, "2");
        call(sid, "sto_mod_mi_negkorr", "multihead_frm_id", korr, "multielem_frm_id", korritem, "multielem_frm_note", "counted less");
        call(sid, "sto_mod_mh_negkorr", "id", korr, "multihead_frm_status_id", "1");

        String scrap = head(sid, "sto_new_mh_selejt", store);
        // The 3 booked by this scrap item are freed again by the drop.
        call(sid, "sto_drop_mi_selejt", "multihead_frm_id", scrap, "multielem_frm_id", out(sid, "sto_new_mi_selejt", scrap, ids, "3"));
        out(sid, "sto_new_mi_selejt", scrap, ids, "1");
        try (Connection c = WebApp.db()) {
            // 10 less the closed correction's 2 leaves 8 in total; the open scrap item of 1 is
            // booked, so 7 are free, and the dropped 3 count as free again.
            assertEquals("booked, not gone", "8|7", value(c, sum, store, matter));
        }
        // Dropping the scrap head frees its 1 again, which the final sums depend on.
        call(sid, "sto_drop_mh_selejt", "id", scrap);

        String use = head(sid, "sto_new_mh_felhaszn", store);
        String useitem = out(sid, "sto_new_mi_felhaszn", use, ids, "1");
        call(sid, "sto_mod_mi_felhaszn", "multihead_frm_id", use, "multielem_frm_id", useitem, "multielem_frm_note", "used");
        call(sid, "sto_mod_mh_felhaszn", "id", use, "multihead_frm_status_id", "1");

        long partner = partner();
        // The return to the supplier is type 7 and takes the partner as a purchase does.
        String back = (String) call(sid, "sto_new_mh_prodrettos", "storemove_frm_store_id", store, "multihead_frm_type_id", "7",
                "storemove_frm_comp_id", partner, "storemove_frm_comp_sid", partner).get("newid");
        out(sid, "sto_new_mi_prodrettos", back, ids, "5");
        call(sid, "sto_mod_mh_prodrettos", "id", back, "multihead_frm_status_id", "1");
        try (Connection c = WebApp.db()) {
            // 10 − 2 correction − 1 use − 5 return leaves 2, all free since every remaining move
            // is closed.
            assertEquals("2|2", value(c, sum, store, matter));
            // One line per head in head id order: outgoing items hold negative nets; the
            // correction and the use show their changed notes, the return an empty one.
            assertEquals("-2|counted less\n-1|used\n-5|\n", rows(c, "SELECT trim_scale(SUM(NET)),MAX(CMT) FROM STO_MI WHERE IV=1 AND ID_MH IN (?,?,?) GROUP BY ID_MH ORDER BY ID_MH",
                    Long.parseLong(korr), Long.parseLong(use), Long.parseLong(back)));
            // The dropped scrap head has IV 0; the three others are closed with IR 1.
            assertEquals("0|1|1|1", value(c, "SELECT (SELECT IV FROM STO_MH WHERE ID=?),(SELECT IR FROM STO_MH WHERE ID=?),"
                    + "(SELECT IR FROM STO_MH WHERE ID=?),(SELECT IR FROM STO_MH WHERE ID=?)",
                    Long.parseLong(scrap), Long.parseLong(korr), Long.parseLong(use), Long.parseLong(back)));
        }
    }

    /**
     * A return of sold goods is booked, dropped, made again and closed, with the stock and the
     * sale's returned amount checked at each step.
     */
    @Test
    public void soldGoodsComeBackOnAProductReturnThatCanBeDroppedAgain() throws Exception {
        String sid = WebApp.session();
        long[] sm = storeAndMatter("SMR");
        long store = sm[0], matter = sm[1], partner = partner();
        // sell leaves 6 of 10 in the store after a closed sale of 4.
        String[] sold = sell(sid, store, matter, partner);
        String sale = sold[0], saleitem = sold[1];
        // Type 8 is the product return head.
        String ret = (String) call(sid, "sto_new_mh_prodret", "storemove_frm_store_id", store, "multihead_frm_type_id", "8",
                "storemove_frm_comp_id", partner, "storemove_frm_comp_sid", partner).get("newid");
        String sum = "SELECT trim_scale(SUM(NET))||'|'||trim_scale(SUM(CASE WHEN IE=0 THEN NET ELSE 0 END)) FROM STO_ST WHERE ID_S=? AND SID_M=?";
        // A return item of 2 taken from the sale item; its newid is the STO_RET row's id, which
        // sto2_mdpr drops below.
        String back = (String) call(sid, "sto_spri", "id_item", saleitem, "id_correct_head", ret, "netto", "2", "id_sale", sale,
                "netto_ret", "2", "brutto_ret", "2").get("newid");
        try (Connection c = WebApp.db()) {
            // 6 + 2 = 8 in the store, but the returned 2 stay booked while the head is open, so 6
            // are free; the sale item records 2 as returned.
            assertEquals("booked by the return", "8|6", value(c, sum, store, matter));
            assertEquals("2", value(c, "SELECT trim_scale(NETR) FROM STO_SA WHERE ID_MI=?", Long.parseLong(saleitem)));
        }
        // Dropping the return row undoes the booking and the returned amount.
        call(sid, "sto2_mdpr", "id", back);
        try (Connection c = WebApp.db()) {
            // Both sums back at 6|6; the sale item's returned net is 0 again and the STO_RET row
            // is no longer valid.
            assertEquals("6|6", value(c, sum, store, matter));
            assertEquals("0|0", value(c, "SELECT (SELECT trim_scale(NETR) FROM STO_SA WHERE ID_MI=?),(SELECT IV FROM STO_RET WHERE ID=?)",
                    Long.parseLong(saleitem), Long.parseLong(back)));
        }
        // The same key with only netto, without the return amounts, is enough to return 1.
        call(sid, "sto_spri", "id_item", saleitem, "id_correct_head", ret, "netto", "1");
        call(sid, "sto_mod_mh_prodret", "id", ret, "multihead_frm_status_id", "1");
        try (Connection c = WebApp.db()) {
            // Closing frees the returned 1: 6 + 1 = 7, all of it free.
            assertEquals("7|7", value(c, sum, store, matter));
        }
    }

    /**
     * A return made from the form path can be changed once; a change with a stale connection date
     * is refused and leaves every earlier value in place.
     */
    @Test
    public void aProductReturnOfADeliveryIsChangedAsAWholeOrNotAtAll() throws Exception {
        String sid = WebApp.session();
        long[] sm = storeAndMatter("SMD");
        long store = sm[0], matter = sm[1], partner = partner();
        String[] sold = sell(sid, store, matter, partner);
        // the delivery note of the 4 sold, read back as the return form reads it
        Hashtable def = call(sid, "get_default_uma_kimenoszallito", "head", params("umaslkf_frm_slkf_vp_sid", partner));
        // The default head the delivery note form starts from for this partner, with its document
        // series in szgdata.
        Hashtable dh = (Hashtable) def.get("head"), series = (Hashtable) def.get("szgdata");
        // The series id sits at the same position in szgdata's id vector as KSL does in its value
        // vector.
        dh.put("umaslkf_frm_slkf_cs_id", ((Vector) series.get("id")).get(((Vector) series.get("value")).indexOf("KSL")));
        // key holds the new note's id under the name the load key wants.
        Hashtable key = params("umaslkf_frm_slkf_id", call(sid, "new_uma_kimenoszallito_fej", "head", dh).get("newid"));
        Hashtable item = params("umaslkt_frm_slkt_id_sz", key.get("umaslkf_frm_slkf_id"), "umaslkt_frm_slkt_at_sid", matter, "umaslkt_frm_slkt_at_tid", matter);
        // Splitting with limit −1 keeps empty values, so a pair such as mns= puts an empty string
        // rather than failing on a missing second part.
        for (String kv : ("c_egy=db men=4 meb=4 mns= kszn_id=0 kszdb=0 ggyn_id=0 ggydb=0 lar=7 bon= bsz=0 bert=0 nar=7 nert=28 afa=0 bar=28 hnt= ak=0 "
                + "mns_id=0 kszn_sid=0 ggyn_sid=0").split(" ")) item.put("umaslkt_frm_slkt_" + kv.split("=", -1)[0], kv.split("=", -1)[1]);
        // Further item fields without the slkt prefix, in the same key=value form.
        String other = "type_loc=0 nonpublic_note= netto_value_cur=0 tax_value_cur=0 brutto_value_cur=0 cur_bill= cur_local= cur_loc_rate=0 cur_loc_unit=0 "
                + "id_user_dcl=0 cur_loc_date= netto_value_curf=0 tax_value_curf=0 brutto_value_curf=0 cur_loc_rate_f=0 cur_loc_unit_f=0 cur_loc_date_f= "
                + "id_userdclf=0 langidc= tax_label_bill=0% tax_label_loc=0% tax_label_idreg=0 mattername_print= mnp_type=0 value_netto_msz4=0";
        // Numbered fields for i = 1 to 5: c, t, n and d each time; for i up to 4 also the id_msz,
        // netto_value_cur_msz and netto_value_msz fields, so i = 5 adds only c5, t5, n5 and d5.
        for (int i = 1; i <= 5; i++) other += " c" + i + "=0 t" + i + "= n" + i + "=0 d" + i + "=" + (i > 4 ? "" : " id_msz" + i + "=0 netto_value_cur_msz" + i + "=0 netto_value_msz" + i + "=0");
        for (String kv : other.split(" ")) item.put(kv.split("=", -1)[0], kv.split("=", -1)[1]);
        // The item is saved under the head as just loaded; the note is then loaded again with its
        // details for returned.
        call(sid, "new_uma_kimenoszallito_tetel", "head", call(sid, "load_uma_kimenoszallito", "head", key).get("head"), "details", new Vector(java.util.List.of(item)));
        Hashtable note = call(sid, "load_uma_kimenoszallito", "head", key);
        String ret = (String) call(sid, "sto_new_mh_prodret", "storemove_frm_store_id", store, "multihead_frm_type_id", "8",
                "storemove_frm_comp_id", partner, "storemove_frm_comp_sid", partner).get("newid");
        // total|free as before, then the sale item's returned net and the count of valid STO_RET
        // rows of this return head.
        String sum = "SELECT trim_scale(SUM(NET))||'|'||trim_scale(SUM(CASE WHEN IE=0 THEN NET ELSE 0 END))||'|'||(SELECT trim_scale(NETR) FROM STO_SA WHERE ID_MI=?)"
                + "||'|'||(SELECT COUNT(*) FROM STO_RET WHERE ID_MHR=? AND IV=1) FROM STO_ST WHERE ID_S=? AND SID_M=?";
        // Returning 2 through the form path: 6 + 2 = 8 in stock, 6 free, 2 returned and one
        // STO_RET row.
        String back = (String) call(sid, "sto_new_mi_prodret", returned(ret, store, matter, partner, sold, note, "2", null)).get("newid");
        try (Connection c = WebApp.db()) {
            assertEquals("8|6|2|1", value(c, sum, Long.parseLong(sold[1]), Long.parseLong(ret), store, matter));
        }
        Hashtable mod = returned(ret, store, matter, partner, sold, note, "3", null);
        mod.put("id", back);
        // Changing the return to 3 answers a new id, which the next change must use.
        back = (String) call(sid, "sto2_mpr", mod).get("newid");
        // A last-change date far older than the connection row's own, sent as that row's
        // lastmoddate.
        mod = returned(ret, store, matter, partner, sold, note, "1", "2001.01.01 00:00:00");
        mod.put("id", back);
        QueryResponse r = WebApp.call(sid, "sto2_mpr", mod);
        // The stale connection date makes the change fail with this message.
        assertEquals("false|msg_connectdata_not_found", r.isSuccess() + "|" + r.getMsg());
        try (Connection c = WebApp.db()) {
            // 6 + 3 = 9 in stock, still 6 free, 3 returned and a single valid STO_RET row.
            assertEquals("the change failed, the return of 3 stays", "9|6|3|1", value(c, sum, Long.parseLong(sold[1]), Long.parseLong(ret), store, matter));
        }
    }

    /**
     * Each refusal comes back with status 4 and its own message key.
     */
    @Test
    public void emptyStaleOrClosedMovesAnswerTheirErrors() throws Exception {
        String sid = WebApp.session();
        long[] sm = storeAndMatter("SME");
        String head = (String) call(sid, "sto_new_mh_begin", "storemove_frm_store_id", sm[0], "multihead_frm_type_id", "15").get("newid");
        // Without netto the item key refuses with empty_parameter.
        error("empty_parameter", sid, "sto_new_mi_begin", "multihead_frm_id", head, "multielem_frm_m_sid", sm[1]);
        String item = newItem(sid, "sto_new_mi_begin", head, sm[1], "LOT-E", "1", "1");
        // A head date of yesterday no longer matches the head's own, so the change is refused as
        // stale.
        error("msg_data_changed", sid, "sto_mod_mi_begin", "multihead_frm_id", head, "multielem_frm_id", item,
                "multielem_frm_netto", "2", "multihead_frm_date", yesterday());
        call(sid, "sto_mod_mh_begin", "id", head, "multihead_frm_status_id", "1");
        // Once closed, the head takes no new items, and keys of other move types (buy, sale) also
        // refuse to drop or change it.
        error("newitem_denied_ready", sid, "sto_new_mi_begin", "multihead_frm_id", head, "multielem_frm_m_sid", sm[1], "multielem_frm_netto", "1");
        error("drop_denied_is_ready", sid, "sto_drop_mh_buy", "id", head);
        error("mod_denied_is_ready", sid, "sto_mod_mi_sale", "multihead_frm_id", head, "multielem_frm_id", item, "multielem_frm_note", "x");
        try (Connection c = WebApp.db()) {
            // The item's stock row is valid with the net of 1 it was made with, since the refused
            // change to 2 left no trace, and it is free after the close.
            assertEquals("1|1|0", value(c, "SELECT S.IV,trim_scale(S.NET),S.IE FROM STO_ST S WHERE S.PR_SID=? AND S.ID_S=?", Long.parseLong(item), sm[0]));
        }
        // The production return keys: first no id at all, then an id that has no row.
        error("empty_parameterid", sid, "sto2_mdpr");
        error("msg_no_data", sid, "sto2_mpr", "id", "-1");
    }

    // ---- jobs ----

    /** A new item of an incoming move: lot, netto, price. Answers its id. */
    private static String newItem(String sid, String key, String head, long matter, String lot, String net, String price) throws Exception {
        // Sends brutto equal to netto and fixes the price currency to HUF; answers the new item's
        // id.
        return (String) call(sid, key, "multihead_frm_id", head, "multielem_frm_m_sid", matter, "multielem_frm_idc", lot,
                "multielem_frm_netto", net, "multielem_frm_brutto", net, "multielem_frm_price", price, "multielem_frm_price_si", "HUF").get("newid");
    }

    /**
     * Opens an outgoing head of type 6 in the store with the given key and answers its id.
     */
    private static String head(String sid, String key, long store) throws Exception {
        return (String) call(sid, key, "storemove_frm_store_id", store, "multihead_frm_type_id", "6").get("newid");
    }

    /** Books net of the stock rows of ids onto an outgoing move; answers the item made. */
    private static String out(String sid, String key, String head, String[] ids, String net) throws Exception {
        // One net for the single stock row key, with a pack net of 0.
        Hashtable r = call(sid, key, "multihead_frm_id", head, "ids", ids, "storemove_frm_outnets", new String[] {net},
                "storemove_frm_outpacknets", new String[] {"0"});
        // An empty message vector means the key booked without warnings.
        assertEquals("[]", String.valueOf(r.get("v_msg")));
        return (String) r.get("newid");
    }

    /** 10 in as opening stock of the store, 4 of it sold to the partner on a closed sale; answers the sale head and item. */
    private static String[] sell(String sid, long store, long matter, long partner) throws Exception {
        // Opening stock of 10 at 3, closed, so that the sale can take from it.
        String begin = (String) call(sid, "sto_new_mh_begin", "storemove_frm_store_id", store, "multihead_frm_type_id", "15").get("newid");
        newItem(sid, "sto_new_mi_begin", begin, matter, "LOT-R", "10", "3");
        call(sid, "sto_mod_mh_begin", "id", begin, "multihead_frm_status_id", "1");
        // The stock rows of the matter as the sale form gets them; the store is new, so the first
        // row is the LOT-R row.
        Vector stock = (Vector) call(sid, "sto2_gstf", "storeid", store, "mattersid", matter, "isedit", "0").get("v_stockdatas");
        ((datastore.sto_stock_fulldata) stock.get(0)).inputdata = new String[] {"4", "4", null, null, "7", "HUF"};
        // Sale head of type 2; its answer's md is sent back as the head date when the item is
        // added.
        Hashtable h = call(sid, "sto_new_mh_sale", "storemove_frm_store_id", store, "multihead_frm_type_id", "2",
                "storemove_frm_comp_id", partner, "storemove_frm_comp_sid", partner);
        String sale = (String) h.get("newid");
        call(sid, "sto_new_mi_sale", "v_stocks", stock, "multihead_frm_id", sale, "multihead_frm_date", h.get("md"));
        // Closes the sale with the sale number definition.
        call(sid, "sto_mod_mh_sale", "id", sale, "multihead_frm_status_id", "1", "multihead_frm_numberdef", "sale");
        try (Connection c = WebApp.db()) {
            // The sale's only valid item.
            return new String[] {sale, value(c, "SELECT ID FROM STO_MI WHERE ID_MH=? AND IV=1", Long.parseLong(sale))};
        }
    }

    /**
     * The return form's data of net taken back on the return head ret from the sold item and the
     * delivery note (note: head, details): the delivery item's free connection row (with its own
     * last change, or the one given) and what the STO_RET row records.
     */
    private static Hashtable returned(String ret, long store, long matter, long partner, String[] sold, Hashtable note, String net, String lastmod) throws Exception {
        // The connected document carries the delivery head and its first item, both rebuilt from
        // the loaded note.
        datastore.ofi_outconnectdocs doc = new datastore.ofi_outconnectdocs();
        doc.delivery = new datastore.ofi_outdeliverydata(false);
        doc.delivery.headdata = new datastore.uma_kimenoszallito((Hashtable) note.get("head"));
        doc.delivery.itemdata = new datastore.uma_kimenoszallito_tetel((Hashtable) ((Vector) note.get("details")).get(0));
        // The return form's fixed parameters: stores, matter, partner, the sold head and item and
        // the delivery ids, with netto_ret and brutto_ret both set to net.
        Hashtable p = params("multihead_frm_id", ret, "condoc", doc, "id_store_ret", store, "id_matter", matter, "sid_matter", matter,
                "sid_partner", partner, "id_partner", partner, "id_head", sold[0], "id_item", sold[1], "id_store", store, "netto_ret", net, "brutto_ret", net,
                "partnername", "p", "mattername", "m", "id_delivhead", doc.delivery.getId(), "id_delivitem", doc.delivery.getItemId());
        try (Connection c = WebApp.db()) {
            // The newest connection row of the delivery item that no move item has taken yet gives
            // its id and its last-change time, in the form's date format.
            String[] row = value(c, "SELECT ID||'|'||to_char(MD,'YYYY.MM.DD HH24:MI:SS') FROM OFI_OC WHERE ID=(SELECT MAX(ID) FROM OFI_OC WHERE ID_DI=? AND ID_MI IS NULL)",
                    Long.parseLong(doc.delivery.getItemId())).split("\\|");
            doc.connect_id = row[0];
            // A given lastmod replaces the row's own time; this is how the stale case is built.
            doc.lastmoddate = lastmod != null ? lastmod : row[1];
            // The return head's current date, sent as the head date.
            p.put("multihead_frm_date", value(c, "SELECT to_char(MD,'YYYY.MM.DD HH24:MI:SS') FROM STO_MH WHERE ID=?", Long.parseLong(ret)));
            // The sale row of the sold item and its PR_SID come from STO_SA.
            p.put("id_sale", value(c, "SELECT ID FROM STO_SA WHERE ID_MI=?", Long.parseLong(sold[1])));
            p.put("pr_sid", value(c, "SELECT PR_SID FROM STO_SA WHERE ID_MI=?", Long.parseLong(sold[1])));
            // Today from the database clock, used as both the sale date and the return date.
            p.put("date_sale", value(c, "SELECT to_char(now(),'YYYY.MM.DD')"));
            p.put("date_ret", p.get("date_sale"));
        }
        // The remaining form fields; NULL is passed as that text, and empty values survive through
        // split with limit −1.
        for (String kv : ("pack_pr_sid=NULL id_pack=NULL sid_pack=NULL id_pack_qual_ret=NULL serialnumber_pack= netto_pack_ret=0 id_quality_ret=NULL "
                + "serialnumber=R price_store_ret=3 price_sale=7 currency_sale=HUF id_sale_pack=NULL id_billhead=NULL id_billitem=NULL id_delivhead_ret=NULL "
                + "id_delivitem_ret=NULL id_billhead_ret=NULL id_billitem_ret=NULL id_quality=NULL id_packqual=NULL netto=4 brutto=4 netto_pack=0 unit=l "
                + "price_store=3 currency_store=HUF currency_store_ret=HUF number_head= number_head_ret= number_deliv= number_deliv_ret= number_bill= "
                + "number_bill_ret= packname= quality= quality_ret= pack_qual= pack_qual_ret= note= d1=NULL d2=NULL d3=NULL d4=NULL d5=NULL").split(" "))
            p.put(kv.split("=", -1)[0], kv.split("=", -1)[1]);
        return p;
    }

    // ---- data ----


    private static Hashtable call(String sid, String key, Object... kv) throws Exception {
        // Turns the key/value pairs into a parameter table and calls the other overload.
        return call(sid, key, params(kv));
    }

    private static Hashtable call(String sid, String key, Hashtable p) throws Exception {
        // Asserts success, naming the key and the whole response in the failure message, and
        // answers the response's table.
        QueryResponse r = WebApp.call(sid, key, p);
        assertTrue(key + ": " + r, r.isSuccess());
        return r.getHt();
    }

    private static void error(String msg, String sid, String key, Object... kv) throws Exception {
        // Asserts a refusal with status 4 and the given java message.
        QueryResponse r = WebApp.call(sid, key, params(kv));
        assertFalse(key + ": " + r, r.isSuccess());
        assertEquals(key, "4", r.getStatus());
        assertEquals(key, msg, r.getJavaMsg());
    }

    private static String trim(Object amount) {
        // BigDecimal drops trailing zeros and toPlainString keeps exponents out: 4.500 gives 4.5,
        // and 10.00 gives 10 rather than 1E+1.
        return new java.math.BigDecimal(String.valueOf(amount)).stripTrailingZeros().toPlainString();
    }

    /** Yesterday as the session's time format gives it. */
    private static String yesterday() throws Exception {
        try (Connection c = WebApp.db()) {
            // TF of the valid hun row of ALL_L is the format string to_char applies to now minus
            // one day.
            return value(c, "SELECT to_char(now()-interval '1 day',TF) FROM ALL_L WHERE NI='hun' AND IV=1");
        }
    }

    private long partner() throws Exception {
        try (Connection c = WebApp.db()) {
            // A partner whose SID is its own ID, through currval of the sequence just drawn;
            // answers that id.
            return insert(c, "S_STK_P", "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,IV) VALUES (?,currval('S_STK_P'),?,?,'partner',0,1)", tag + " supplier", tag);
        }
    }

    /** A normal store (TY 1) with the document letter and a matter of this test. */
    private long[] storeAndMatter(String docchar) throws Exception {
        try (Connection c = WebApp.db()) {
            // NR_C takes the document letter; the matter's SID equals its ID, its short name is
            // the lowercased tag and its unit a new registry row l.
            long store = insert(c, "S_STO_S", "INSERT INTO STO_S (ID,ID_REG,NR_C,TY,SID_P,IV) VALUES (?,?,?,1,1,1)", reg(c, tag + " " + docchar), docchar);
            long matter = insert(c, "S_STK_M", "INSERT INTO STK_M (ID,SID,N,SN,ME,IV) VALUES (?,currval('S_STK_M'),?,?,?,1)",
                    tag + " " + docchar, tag.toLowerCase(), reg(c, "l"));
            return new long[] {store, matter};
        }
    }
}
