/*
 * Keeps transport-planning records in step with orders and runs the planner's jobs on them. An
 * order head becomes an unplanned data head (FUV_DH) and each order item becomes a data item
 * (FUV_DI). The planner's attach and detach steps move these, in whole or in part, between
 * unplanned heads and planned heads on the stations (FUV_PH) of a plan (FUV_PM), then recount
 * weights and pallets from items up to heads, stations and the plan. Every public method takes a
 * Connection and a request Hashtable with session keys, and answers a QueryResponse with named
 * elements, or status "4" and the exception text through fail. Order-side writes commit only when
 * iscommit allows, so callers can chain them in one transaction; planner jobs switch auto-commit
 * off, commit at the end, roll back on error and switch auto-commit back on in finally. Vehicles,
 * maps and road distances, store-to-store transports, the freight instruction PDF and EKAER
 * reports use the same pattern.
 */
package teltavel;

import datastore.fuv_datahead;
import datastore.fuv_dataitem;
import datastore.ord_order_head;
import datastore.ord_order_item;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import dblayer.dbl_sqltxt_fuv;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Fuvarszervezes (transport planning): data heads (FUV_DH) and data items (FUV_DI) kept in step
 * with the orders, vehicles (FUV_C), store move connections (FUV_CON) and the lists of the planner.
 */
public class fuv_services {

    /**
     * Logger shared by every method of the class; fail and gettypeloc_fromcarryaddress write their
     * exceptions to it.
     */
    static prov_Logger sc;

    // session keys needed by the decoder, copied into a fresh parameter table
    private static Hashtable sessionCopy(Hashtable ht) {
        // A fresh table, so that keys a caller puts into its parameters never leak back into the
        // request table it was given.
        Hashtable p = new Hashtable();
        String[] keys = {"session_userid", "session_sessionid", "lang", "session_schema", "systemdate",
                         "dateformat", "timeformat", "listtimeformat", "newmoddate"};
        // Absent keys are skipped rather than copied, because Hashtable.put throws
        // NullPointerException on a null value.
        for (int i = 0; i < keys.length; i++) {
            if (ht.get(keys[i]) != null) p.put(keys[i], ht.get(keys[i]));
        }
        return p;
    }

    // iscommit: Boolean.FALSE or "0" means the caller commits
    private static boolean isCommit(Hashtable ht) {
        // A Boolean is taken as it is; a String means "caller commits" only when it is exactly "0"
        // (so "1", "" or " 0" all commit); a missing key or any other type commits.
        Object o = ht.get("iscommit");
        if (o instanceof Boolean) return ((Boolean) o).booleanValue();
        if (o instanceof String) return ((String) o).compareTo("0") != 0;
        return true;
    }

    /**
     * With auto-commit on, each statement is already committed and JDBC's commit would throw, so
     * commit is called only inside a manual transaction.
     */
    private static void commit(Connection c) throws SQLException {
        if (!c.getAutoCommit()) c.commit();
    }

    /**
     * The SQLException of the rollback is dropped so that the caller still reports the error that
     * made it roll back.
     */
    private static void rollback(Connection c) {
        try {
            if (!c.getAutoCommit()) c.rollback();
        } catch (SQLException e) {
        }
    }

    /**
     * Failure answer: getMessage is null for exceptions such as NullPointerException, so toString
     * gives at least the class name; the same text goes into both message fields and status "4"
     * marks the failure.
     */
    private static void fail(QueryResponse qr, String where, Exception e) {
        sc.log(where + " error: ", e);
        qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");
    }

    /**
     * Prefix for table names in hand-built SQL: a session schema of " tv " gives "tv.", a missing
     * or blank one gives "" so the connection's default schema is used.
     */
    private static String schema(Hashtable ht) {
        String s = (String) ht.get("session_schema");
        return (s == null || s.trim().length() == 0) ? "" : s.trim() + ".";
    }

    /**
     * Lenient number: null becomes the text "null" and fails to parse, as do "NULL" and "", so all
     * of them answer zero; "12.50 " answers 12.50.
     */
    private static BigDecimal toBD(Object o) {
        try {
            return new BigDecimal(String.valueOf(o).trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    // request values + session keys + the named language labels (a missing label stays its own name)
    private static Hashtable withLabels(Connection c, Hashtable ht, String[] labels) {
        // Starts from a copy of every request value, so the caller's keys (dates, ids) reach the
        // SQL text alongside the labels.
        Hashtable par = new Hashtable(ht);
        if (labels == null || labels.length == 0) return par;
        // Builds the quoted list the label lookup expects: {"a","b"} becomes 'a','b'.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < labels.length; i++) sb.append(i == 0 ? "'" : ",'").append(labels[i]).append("'");
        // The lookup gets only the session keys plus search_list, not the request's other values.
        Hashtable parht = sessionCopy(ht);
        parht.put("search_list", sb.toString());
        Hashtable l = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
        // Each label goes into par under its own name; when the language table has no text for it,
        // the name itself is put, so the SQL text still gets a value.
        for (int i = 0; i < labels.length; i++) par.put(labels[i], l != null && l.get(labels[i]) != null ? l.get(labels[i]) : labels[i]);
        return par;
    }

    // ===================== DATA HEAD (FUV_DH) =====================

    // FUV_DH values of an order head
    private static Hashtable datahead_params(ord_order_head orderhead, String direction) {
        // The table getFuvHt answers is filled in place and returned, so order values such as
        // address and partner stay while the planning fields below are reset.
        Hashtable par = orderhead.getFuvHt();
        par.put("id_orderhead", orderhead.db_id);
        par.put("direction", direction);
        // A new or changed head is put on no station; weights and pallets start at zero and are
        // recounted from the items by the item writes.
        par.put("id_planhead", "NULL");
        par.put("weight", "0");
        par.put("weight_pack", "0");
        par.put("raklap", "0");
        par.put("isnew", "1");
        par.put("isready", "0");
        // The order's own delivery choice is kept; only when it gives none is the head delivered
        // by the own firm.
        if (par.get("who_delivery") == null) par.put("who_delivery", fuv_datahead.WHO_DELIVER_WE);
        // The store comes from the order condition; a missing condition, store or store id at any
        // link gives the SQL literal NULL.
        par.put("id_store", orderhead.ordcondition != null && orderhead.ordcondition.db_store != null
                            && orderhead.ordcondition.db_store.db_id != null ? orderhead.ordcondition.db_store.db_id : "NULL");
        // Free fields are cleared: c6 to c10 and d1 to d5 as SQL NULL, t6 to t9 as empty text.
        for (int i = 6; i <= 10; i++) par.put("c" + i, "NULL");
        for (int i = 1; i <= 5; i++) par.put("d" + i, "NULL");
        for (int i = 6; i <= 9; i++) par.put("t" + i, "");
        // t10: penznem (fuv_datahead.getCurrency)
        par.put("t10", orderhead.ordcondition != null && orderhead.ordcondition.db_paycur != null
                       && orderhead.ordcondition.db_paycur.name != null ? orderhead.ordcondition.db_paycur.name : "");
        return par;
    }

    /** Uj fuvar adatfej a rendeles fejebol. ht: orderdata (ord_order_head), direction. Kimenet: newid. */
    public QueryResponse new_fuv_data_head(Connection c, Hashtable ht) {
        // Creates the unplanned head of an order in one direction, with the values of
        // datahead_params plus the session keys.
        QueryResponse qr = new QueryResponse();
        // Read before the try so the catch knows whether this call owns the rollback.
        boolean iscommit = isCommit(ht);
        try {
            ord_order_head orderhead = (ord_order_head) ht.get("orderdata");
            String direction = (String) ht.get("direction");
            // Missing order or direction stops the call before any statement runs.
            if (orderhead == null || direction == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            Hashtable par = datahead_params(orderhead, direction.trim());
            par.putAll(sessionCopy(ht));
            // A supplier direction picks the supplier insert text; any other direction, trimmed,
            // picks the customer one.
            long ret = SQLE.executeInsert(dbl_sqltxt.decoder(direction.trim().compareTo(fuv_datahead.ORDER_DIRECTION_SUPPLIER) == 0
                                                             ? dbl_sqltxt_fuv.FUV_NEW_DATA_HEAD_SUPPL : dbl_sqltxt_fuv.FUV_NEW_DATA_HEAD_CUST, par));
            // executeInsert answers the new row id; a negative value is taken as failure.
            if (ret < 0) throw new Exception("msg_dbopfailed");
            if (iscommit) commit(c);
            qr.addElement("newid", String.valueOf(ret));
        } catch (Exception e) {
            if (iscommit) rollback(c);
            fail(qr, "new_fuv_data_head", e);
        }
        return qr;
    }

    /** A rendeles fej modositasa a fuvar adatfejben; ha meg nincs adatfej, letrehozza. ht: orderdata, direction. */
    public QueryResponse mod_fuv_data_head(Connection c, Hashtable ht) {
        // Updates the order's unplanned head, or creates it when the update finds no row.
        QueryResponse qr = new QueryResponse();
        boolean iscommit = isCommit(ht);
        try {
            ord_order_head orderhead = (ord_order_head) ht.get("orderdata");
            String direction = (String) ht.get("direction");
            if (orderhead == null || direction == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            Hashtable par = datahead_params(orderhead, direction.trim());
            par.putAll(sessionCopy(ht));
            // Same parameters and the same direction rule as new_fuv_data_head, but through the
            // update texts.
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(direction.trim().compareTo(fuv_datahead.ORDER_DIRECTION_SUPPLIER) == 0
                                                            ? dbl_sqltxt_fuv.FUV_MOD_DATA_HEAD_SUPPL : dbl_sqltxt_fuv.FUV_MOD_DATA_HEAD_CUST, par));
            if (ret < 0) throw new Exception("msg_dbopfailed");
            // Zero rows means the order has no head yet; new_fuv_data_head gets the same ht, so it
            // reads the same iscommit and does its own commit or rollback, and its response (with
            // newid) is answered instead.
            if (ret == 0) return new_fuv_data_head(c, ht);
            if (iscommit) commit(c);
        } catch (Exception e) {
            if (iscommit) rollback(c);
            fail(qr, "mod_fuv_data_head", e);
        }
        return qr;
    }

    /** Egy fuvar adatfej. ht: id. Kimenet: data (fuv_datahead), ha van ilyen. */
    public QueryResponse fuv_datahead_getdata(Connection c, Hashtable ht) {
        // Read-only: no commit handling, and a missing row gives a successful response without a
        // data element.
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("id") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // Only the session keys and the id reach the query, so no other request value can fill
            // the text.
            Hashtable par = sessionCopy(ht);
            par.put("id", ht.get("id"));
            Hashtable row = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_DATAHEAD_GETDATA, par));
            if (row != null) {
                fuv_datahead data = new fuv_datahead();
                data.fromHt(row);
                qr.addElement("data", data);
            }
        } catch (Exception e) {
            fail(qr, "fuv_datahead_getdata", e);
        }
        return qr;
    }

    // ===================== DATA ITEM (FUV_DI) =====================

    // weight (kg), pack weight (kg) and pallets of a quantity of a matter
    private static BigDecimal[] calcweights(Connection c, Hashtable ht, String sid_matter, String me_id, String sid_pack,
                                            BigDecimal netto, BigDecimal netto_pack) {
        // Weight lookup order: the matter's stored unit weight, else 1 kg per unit when the item's
        // unit is the kg unit named by PAR_MATTER_ME_KG, else 0. Example: netto 120 at 0.5 kg
        // gives 60.00; 10 packs at 1.25 kg give 12.50; 48 per pallet gives 120/48 = 2.50 pallets.
        Hashtable p = sessionCopy(ht);
        // The literal NULL keeps the matter key filled when the item has no matter.
        p.put("sid_matter", sid_matter == null ? "NULL" : sid_matter);
        BigDecimal unitwgt = bl_stm_services.getmatterweight(c, p);
        if (unitwgt == null) {
            // matter without stored weight: kg matters weigh their quantity
            p.put("idc", "PAR_MATTER_ME_KG");
            // The parameter value comes back under the key "par" of the answer's table.
            String kg = (String) bl_law_mainservices.getparam_data(c, p).getHt().get("par");
            // Units are compared trimmed, so " 3" and "3" match; a missing parameter or unit gives
            // zero weight.
            unitwgt = (kg != null && me_id != null && kg.trim().compareTo(me_id.trim()) == 0) ? BigDecimal.ONE : BigDecimal.ZERO;
        }
        BigDecimal perpallet = bl_stm_services.getmatterraklap(c, p);
        // The same table is reused for the pack, so sid_matter now names the pack and the weight
        // lookup answers the pack's weight.
        p.put("sid_matter", sid_pack == null ? "NULL" : sid_pack);
        BigDecimal packwgt = bl_stm_services.getmatterweight(c, p);

        BigDecimal[] ret = new BigDecimal[3];
        // Both weights keep two decimals, rounded half up (0.125 gives 0.13).
        ret[0] = netto.multiply(unitwgt).setScale(2, BigDecimal.ROUND_HALF_UP);
        ret[1] = packwgt == null ? BigDecimal.ZERO : netto_pack.multiply(packwgt).setScale(2, BigDecimal.ROUND_HALF_UP);
        // A missing, zero or negative per-pallet quantity gives zero pallets instead of a division
        // by zero.
        ret[2] = (perpallet == null || perpallet.signum() <= 0) ? BigDecimal.ZERO : netto.divide(perpallet, 2, BigDecimal.ROUND_HALF_UP);
        return ret;
    }

    // FUV_DI record of an order item
    private static fuv_dataitem dataitem_from_orderitem(Connection c, Hashtable ht, ord_order_item item, String direction) {
        // Builds a new data item from the values of the order item; nothing is written here, the
        // callers insert or update it.
        Hashtable oh = item.getHt();
        fuv_dataitem di = new fuv_dataitem();
        String type = (String) oh.get("item_type");
        // TF: 0 oda (to the partner), 1 vissza; return goods go the other way
        boolean back = ord_order_item.ORD_ITEM_TYPE_VISSZARU.equals(type) || ord_order_item.ORD_ITEM_TYPE_VISSZAGONGY.equals(type);
        if (fuv_datahead.ORDER_DIRECTION_SUPPLIER.equals(direction)) back = !back;
        di.db_to_from = back ? "1" : "0";
        // A fresh item is unread and not ready until the planner marks it.
        di.db_isnew = "1";
        di.db_isready = "0";
        di.db_id_orderhead = item.db_id_head;
        di.db_id_orderitem = item.db_id;
        di.db_sid_matter = (String) oh.get("sid_matter");
        di.db_matter = (String) oh.get("matter");
        di.db_matter_iconname = (String) oh.get("matter_iconname");
        di.db_bill_matter_name = (String) oh.get("bill_matter_name");
        di.db_pack_iconname = (String) oh.get("pack_iconname");
        di.db_netto_order = (String) oh.get("netto_order");
        di.db_sid_pack = (String) oh.get("sid_pack");
        di.db_pack = (String) oh.get("pack");
        // The order's NULL pack quantity is stored as "0", so later sums and toBD see zero instead
        // of text.
        di.db_netto_pack = "NULL".equals(oh.get("netto_pack")) ? "0" : (String) oh.get("netto_pack");
        String me_id = item.db_matter == null ? null : item.db_matter.mennyisegiegys_id;
        // An absent or blank unit is stored as SQL NULL.
        di.db_id_mennyisegiegys = me_id == null || me_id.trim().length() == 0 ? "NULL" : me_id;
        di.db_name_me = item.db_matter == null ? "" : item.db_matter.mennyisegiegys;
        di.db_item_type = type;
        // Weights come from the ordered quantity; db_orig_weight keeps the same starting weight
        // beside db_weight.
        BigDecimal[] w = calcweights(c, ht, di.db_sid_matter, me_id, di.db_sid_pack, toBD(di.db_netto_order), toBD(di.db_netto_pack));
        di.db_weight = w[0].toString();
        di.db_orig_weight = di.db_weight;
        di.db_weight_pck = w[1].toString();
        di.db_raklap = w[2].toString();
        // c5 holds the direction; mod_fuv_data_item's own query selects an order item's parts by
        // DI.C5, so this field has to carry it.
        di.db_c1 = type;
        di.db_c2 = (String) oh.get("id_pmatter");
        di.db_c3 = (String) oh.get("c3");
        di.db_c4 = "0";
        di.db_c5 = direction;
        // n5 carries the order price; the EKAER item query multiplies it by the item's netto for
        // the goods value.
        di.db_n5 = (String) oh.get("price");
        di.db_t1 = (String) oh.get("t1");
        di.db_t2 = (String) oh.get("t2");
        di.db_t3 = (String) oh.get("t3");
        // t4 is the matter's VTSZ, which the EKAER queries read back from DI.T4.
        di.db_t4 = item.db_matter == null ? "" : item.db_matter.vtsz;
        di.db_t5 = item.db_matter == null ? "" : item.db_matter.cikksz;
        di.db_nonpublic_note = (String) oh.get("nonpublic_note");
        di.db_note = (String) oh.get("note");
        return di;
    }

    /**
     * Recounts the weight, pack weight and pallet totals of the order's data heads in one
     * direction; par gains orderhead_list and ord_direction, which later statements on the same
     * par also see.
     */
    private static void recalc_heads(dbl_sqlexecute SQLE, Hashtable par, String orderhead_id, String direction) throws Exception {
        par.put("orderhead_list", orderhead_id);
        par.put("ord_direction", direction);
        // The three updates run in this order and stop at the first negative count; zero rows is
        // accepted, for example when the order has no heads left.
        if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_RECALCULATE_DATAHEAD_WGT, par)) < 0
            || SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_RECALCULATE_DATAHEAD_WGT_PCK, par)) < 0
            || SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_RECALCULATE_DATAHEAD_RAKLAP, par)) < 0)
            throw new Exception("msg_dbopfailed");
    }

    /** Uj fuvar adattetel a rendeles tetelebol a rendeles meg nem tervezett adatfejebe. ht: orderitem, direction. */
    public QueryResponse new_fuv_data_item(Connection c, Hashtable ht) {
        // Adds one order item to the order's unplanned head in the given direction and recounts
        // that head.
        QueryResponse qr = new QueryResponse();
        boolean iscommit = isCommit(ht);
        try {
            ord_order_item item = (ord_order_item) ht.get("orderitem");
            String direction = (String) ht.get("direction");
            if (item == null || direction == null) throw new Exception("empty_parameter");
            // The trimmed direction is used everywhere below, including c5 of the new item.
            direction = direction.trim();
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            Hashtable par = sessionCopy(ht);
            par.put("id_orderhead", item.db_id_head);
            par.put("direction", direction);
            // The unplanned head must already exist (new_fuv_data_head first); when it doesn't, no
            // item is written.
            String dhid = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_RIGHT_DH_ID_FOR_ORDERHEAD, par));
            if (dhid == null) throw new Exception("msg_fuv_nodatahead");

            fuv_dataitem di = dataitem_from_orderitem(c, ht, item, direction);
            di.db_id_fuvdatahead = dhid;
            // The item's fields are put after the session keys and override any key of the same
            // name.
            par.putAll(di.getHt());
            long ret = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_NEW_DATAITEM, par));
            if (ret < 0) throw new Exception("msg_dbopfailed");
            // The head's weight and pallets are recounted in the same transaction, so a failure
            // here also undoes the insert when this call commits.
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_DATAHEAD_RECALC_WGT_RAKLAP, par)) < 0)
                throw new Exception("msg_dbopfailed");
            if (iscommit) commit(c);
            qr.addElement("newid", String.valueOf(ret));
        } catch (Exception e) {
            if (iscommit) rollback(c);
            fail(qr, "new_fuv_data_item", e);
        }
        return qr;
    }

    /**
     * Rendeles tetel modositasa a fuvartervben: nevek, megjegyzesek minden reszen; a mennyiseg
     * kulonbseg a meg nem tervezett reszre (ha nincs, a legnagyobb tervezett reszre) kerul.
     * Ha a tetel meg nincs a fuvartervben, felveszi. ht: orderitem, direction, iscommit.
     */
    public QueryResponse mod_fuv_data_item(Connection c, Hashtable ht) {
        // Keeps an order item's parts in line with a changed order item; an item not yet in the
        // plan is created through new_fuv_data_item with the same ht.
        QueryResponse qr = new QueryResponse();
        boolean iscommit = isCommit(ht);
        try {
            ord_order_item item = (ord_order_item) ht.get("orderitem");
            String direction = (String) ht.get("direction");
            if (item == null || direction == null) throw new Exception("empty_parameter");
            direction = direction.trim();
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            Hashtable par = sessionCopy(ht);
            par.put("id_orderitem", item.db_id);
            par.put("id_orderhead", item.db_id_head);
            par.put("direction", direction);
            // Total netto of all parts of the order item in this direction, planned and unplanned;
            // null means it has no part yet.
            String sumnetto = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_DATAITEM_SUMNETTO_FORIDOI, par));
            if (sumnetto == null) return new_fuv_data_item(c, ht);

            fuv_dataitem di = dataitem_from_orderitem(c, ht, item, direction);
            Hashtable diht = di.getHt();
            // The new item object has no row id; dropping its key keeps par limited to the order
            // item and head ids put above.
            diht.remove("id");
            par.putAll(diht);
            // Names, notes and other text go to every part in one update, before the quantity
            // difference is placed.
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_MOD_DATAITEM_ID_OH, par)) < 0) throw new Exception("msg_dbopfailed");

            String sumpack = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_DATAITEM_SUMPACKNETTO_FORIDOI, par));
            // Difference of the order and its parts: order now 100 with parts 60 + 30 gives +10;
            // order now 80 gives -10, which is taken from one part.
            BigDecimal diff = toBD(di.db_netto_order).subtract(toBD(sumnetto));
            BigDecimal packdiff = toBD(di.db_netto_pack).subtract(toBD(sumpack));
            // Only a changed quantity or pack quantity needs a target part; text-only changes end
            // here.
            if (diff.signum() != 0 || packdiff.signum() != 0) {
                String target = null;
                // The unplanned part of this order item (head without station), largest netto
                // first, gets the difference.
                PreparedStatement ps = c.prepareStatement("SELECT CAST(DI.ID AS VARCHAR) FROM " + schema(ht) + "FUV_DI DI JOIN " + schema(ht)
                    + "FUV_DH DH ON DH.ID=DI.ID_DH WHERE DI.C5=? AND DI.ID_OI=? AND DI.ID_OH=? AND DH.ID_PH IS NULL ORDER BY DI.NET DESC");
                // The direction is bound as a number; a non-numeric value throws and is reported
                // through fail.
                ps.setInt(1, Integer.parseInt(direction));
                ps.setLong(2, Long.parseLong(item.db_id.trim()));
                ps.setLong(3, Long.parseLong(item.db_id_head.trim()));
                ResultSet rs = ps.executeQuery();
                if (rs.next()) target = rs.getString(1);
                rs.close();
                ps.close();
                if (target == null) {
                    // No unplanned part: the last row of the planned parts' query takes the
                    // difference.
                    Vector v = SQLE.executeQuery_rows(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_DATAITEM_FORIDOI_PLANNED, par));
                    if (v != null && v.size() > 0) target = (String) ((Hashtable) v.lastElement()).get("id_dataitem");
                }
                if (target == null) throw new Exception("msg_fuv_nodataitem");
                // Weights and pallets of the difference itself, so a negative difference gives
                // negative amounts: -10 units at 0.5 kg give -5.00.
                BigDecimal[] w = calcweights(c, ht, di.db_sid_matter, item.db_matter == null ? null : item.db_matter.mennyisegiegys_id,
                                             di.db_sid_pack, diff, packdiff);
                par.put("id_dataitem", target);
                par.put("netto", diff.toString());
                par.put("pack_netto", packdiff.toString());
                par.put("weight", w[0].toString());
                par.put("pack_weight", w[1].toString());
                par.put("raklap", w[2].toString());
                // The amounts are added to the target part; zero rows fails as well, since the
                // target was just found.
                if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_MOD_DATAITEM_NETTO_PLUS, par)) <= 0)
                    throw new Exception("msg_dbopfailed");
                // Head totals recounted after the quantities changed.
                recalc_heads(SQLE, par, item.db_id_head, direction);
            }
            if (iscommit) commit(c);
        } catch (Exception e) {
            if (iscommit) rollback(c);
            fail(qr, "mod_fuv_data_item", e);
        }
        return qr;
    }

    /** Rendeles tetel minden fuvar adattetelenek torlese. ht: id_orderitem, id_orderhead, direction, iscommit. */
    public QueryResponse drop_fuv_data_item(Connection c, Hashtable ht) {
        // Drops every part of an order item in one direction, planned or not, and recounts the
        // order's heads.
        QueryResponse qr = new QueryResponse();
        boolean iscommit = isCommit(ht);
        try {
            // Each key must be present; its value is trimmed and a missing one reports its own
            // name, as "empty_parameter direction".
            String[] par_a = {"id_orderitem", "id_orderhead", "direction"};
            Hashtable par = sessionCopy(ht);
            for (int i = 0; i < par_a.length; i++) {
                if (ht.get(par_a[i]) == null) throw new Exception("empty_parameter " + par_a[i]);
                par.put(par_a[i], ((String) ht.get(par_a[i])).trim());
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // Zero deleted rows is accepted: an order item without parts simply has nothing to
            // drop.
            if (SQLE.executeDelete(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_DROP_DATAITEM_FORIDOI, par)) < 0) throw new Exception("msg_dbopfailed");
            recalc_heads(SQLE, par, (String) par.get("id_orderhead"), (String) par.get("direction"));
            if (iscommit) commit(c);
        } catch (Exception e) {
            if (iscommit) rollback(c);
            fail(qr, "drop_fuv_data_item", e);
        }
        return qr;
    }

    /** Egy fuvar adattetel. ht: id. Kimenet: data (fuv_dataitem), ha van ilyen. */
    public QueryResponse fuv_dataitem_getdata(Connection c, Hashtable ht) {
        // Read-only lookup by id; a missing row gives success without a data element.
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("id") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            par.put("id", ht.get("id"));
            Hashtable row = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_DATAITEM_GETDATA, par));
            if (row != null) {
                fuv_dataitem data = new fuv_dataitem();
                data.fromHt(row);
                qr.addElement("data", data);
            }
        } catch (Exception e) {
            fail(qr, "fuv_dataitem_getdata", e);
        }
        return qr;
    }

    // ===================== ORDER RELOAD =====================

    /**
     * A rendeles fuvar adatainak ujratoltese (pl. a szallitasi mod valtozasakor): a regi adatfejek,
     * adattetelek es az igy kiurult allomasok torlese, majd a fej es a tetelek ujra felvetele.
     * ht: orderhead_id, direction, mode.
     */
    public QueryResponse fuvdata_order_reload(Connection c, Hashtable ht) {
        // Rebuilds an order's transport data from scratch in one transaction.
        QueryResponse qr = new QueryResponse();
        boolean iscommit = isCommit(ht);
        try {
            String orderhead_id = (String) ht.get("orderhead_id");
            String direction = (String) ht.get("direction");
            if (orderhead_id == null || direction == null) throw new Exception("empty_parameter");
            direction = direction.trim();
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            Hashtable par = sessionCopy(ht);
            par.put("id_orderhead", orderhead_id.trim());
            par.put("direction", direction);
            // Items first, then heads, then the stations left empty by them; the three deletes
            // stop at the first negative count.
            if (SQLE.executeDelete(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_DROP_DATAITEM_FORIDOH, par)) < 0
                || SQLE.executeDelete(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_DROP_DATAHEAD_FORIDOH, par)) < 0
                || SQLE.executeDelete(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_DELETE_PLANHEAD_FORORDERSTORNO, par)) < 0)
                throw new Exception("msg_dbopfailed");

            Hashtable oht = sessionCopy(ht);
            oht.put("id", orderhead_id.trim());
            oht.put("direction", direction);
            // The order is loaded in "normal" mode unless the request names another.
            oht.put("mode", ht.get("mode") == null ? "normal" : ht.get("mode"));
            QueryResponse hqr = new bl_ord_services().getdata_ord_order_quick(c, oht);
            // Status "0" is success; any other status stops the reload with the loader's message,
            // or msg_orderdata_not_found when it gives none.
            if (hqr.getStatus().compareTo("0") != 0) throw new Exception(hqr.getMsg() == null ? "msg_orderdata_not_found" : hqr.getMsg());
            ord_order_head orderhead = (ord_order_head) hqr.getHt().get("orderdata");
            if (orderhead == null) throw new Exception("msg_orderdata_not_found");

            Hashtable fht = sessionCopy(ht);
            fht.put("orderdata", orderhead);
            fht.put("direction", direction);
            fht.put("id", orderhead.db_id);
            // The nested calls must neither commit nor roll back, so the deletes above and all the
            // new rows stand or fall together under this call.
            fht.put("iscommit", Boolean.FALSE);
            QueryResponse fqr = new_fuv_data_head(c, fht);
            if (!fqr.isSuccess()) throw new Exception(fqr.getMsg());

            // Ordered items, trial items and return items all become data items; a list the loader
            // didn't answer is skipped.
            String[] lists = {"v_orderitems", "v_tryitems", "v_returnitems"};
            for (int l = 0; l < lists.length; l++) {
                Vector v = (Vector) hqr.getHt().get(lists[l]);
                for (int i = 0; v != null && i < v.size(); i++) {
                    ord_order_item item = (ord_order_item) v.get(i);
                    // new_fuv_data_item finds the head through the item's head id, so it is set
                    // from the order that was just loaded.
                    item.db_id_head = orderhead.db_id;
                    fht.put("orderitem", item);
                    fqr = new_fuv_data_item(c, fht);
                    if (!fqr.isSuccess()) throw new Exception(fqr.getMsg());
                }
            }
            if (iscommit) commit(c);
        } catch (Exception e) {
            if (iscommit) rollback(c);
            fail(qr, "fuvdata_order_reload", e);
        }
        return qr;
    }

    /** A rendeles mar fuvarba tervezett tetelei (ujratoltes/torles elotti ellenorzeshez). ht: orderhead_id, direction. Kimenet: v_planned. */
    public QueryResponse fuvdata_order_check_beforedrop(Connection c, Hashtable ht) {
        // Read-only; a null answer means the query failed, an empty vector means nothing of the
        // order is planned yet.
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("orderhead_id") == null || ht.get("direction") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            par.put("id_orderhead", ((String) ht.get("orderhead_id")).trim());
            par.put("direction", ((String) ht.get("direction")).trim());
            Vector v = SQLE.executeQuery_rows(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_DATAITEM_FORIDOH_PLANNED, par));
            if (v == null) throw new Exception("msg_dbopfailed");
            qr.addElement("v_planned", v);
        } catch (Exception e) {
            fail(qr, "fuvdata_order_check_beforedrop", e);
        }
        return qr;
    }

    /** Szallitasi mod (TY_LOC) a rendeles szallitasi cimenek orszagabol; null, ha nem allapithato meg. */
    public static String gettypeloc_fromcarryaddress(Connection c, Hashtable ordht) {
        // Never throws: any failure is logged and answers null, just like an address with no known
        // country.
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ordht.get("session_sessionid"));
            Hashtable par = sessionCopy(ordht);
            String country = null;
            String id_addressc = (String) ordht.get("id_addressc");
            // The address id is used only when it is all digits; otherwise the order's country
            // text is the only source.
            if (id_addressc != null && id_addressc.trim().matches("\\d+")) {
                par.put("id_addressc", id_addressc.trim());
                country = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt_fuv.GET_ADDRESS_COUNTRY, par));
            }
            // A blank country from the address falls back to the country given with the order.
            if (country == null || country.trim().length() == 0) country = (String) ordht.get("country_addressc");
            if (country == null || country.trim().length() == 0) return null;
            par.put("country_addressc", country.trim());
            // The delivery code is answered as text, whatever type the query gives.
            Object typeloc = SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_COUNTRY_DELIVERYCODE, par));
            return typeloc == null ? null : typeloc.toString();
        } catch (Exception e) {
            sc.log("gettypeloc_fromcarryaddress error: ", e);
            return null;
        }
    }

    /** A raktari mozgas tetelhez tartozo fuvar kapcsolatok (FUV_CON) torlese. ht: id_mi. */
    public static QueryResponse fuv_connect_delete_formi(Connection c, Hashtable ht) {
        // Unlike the order-side writes it always commits (when auto-commit is off) and always
        // rolls back on error; there is no iscommit.
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("id_mi") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            par.put("id_mi", ht.get("id_mi"));
            if (SQLE.executeDelete(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_CONNECT_DELETE_FORSTOREMOVEITEM, par)) < 0)
                throw new Exception("msg_dbopfailed");
            commit(c);
        } catch (Exception e) {
            rollback(c);
            fail(qr, "fuv_connect_delete_formi", e);
        }
        return qr;
    }

    // ---- planner trees, attach and detach, plan heads, lock, lorry panel, car and driver ----

    // ===================== PLANNER: shared steps =====================

    // the end of a job's transaction (begun with setAutoCommit(false)): auto-commit back on, in its finally
    private static void jobTxEnd(Connection c) {
        // Runs in each planner job's finally; the SQLException is dropped so it can't hide the
        // job's result or its error.
        try {
            c.setAutoCommit(true);
        } catch (SQLException e) {
        }
    }

    /**
     * Answers null when the query gives no value, else the value as text, whatever its type.
     */
    private static String pl_value(dbl_sqlexecute SQLE, String sqltxt, Hashtable par) {
        Object o = SQLE.executeQuery_value(dbl_sqltxt.decoder(sqltxt, par));
        return o == null ? null : o.toString();
    }

    /**
     * Only a negative count fails; zero rows is accepted, so writes that must hit a row call
     * executeUpdate themselves and test for <= 0.
     */
    private static void pl_update(dbl_sqlexecute SQLE, String sqltxt, Hashtable par) throws Exception {
        if (SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, par)) < 0) throw new Exception("msg_dbopfailed");
    }

    // the id parameter key of ht as a number (empty_parameter KEY when it is missing)
    private static String pl_id(Hashtable ht, String key) throws Exception {
        Object o = ht.get(key);
        if (o == null || String.valueOf(o).trim().length() == 0) throw new Exception("empty_parameter " + key);
        return String.valueOf(Long.parseLong(String.valueOf(o).trim()));
    }

    /**
     * Empty means null, blank, or the SQL literal NULL, which this class itself puts for absent
     * ids.
     */
    private static boolean pl_empty(Object o) {
        return o == null || String.valueOf(o).trim().length() == 0 || "NULL".equals(String.valueOf(o).trim());
    }

    // ids of the rows a query with long parameters answers
    private static Vector idList(Connection c, String sql, long... args) throws SQLException {
        Vector v = new Vector();
        PreparedStatement ps = c.prepareStatement(sql);
        try {
            for (int i = 0; i < args.length; i++) ps.setLong(i + 1, args[i]);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) v.add(rs.getString(1));
            rs.close();
        } finally {
            ps.close();
        }
        return v;
    }

    private static Vector station_ids(Connection c, Hashtable ht, String id_fuvar) throws SQLException {
        // Valid stations (IV=1) of a plan in station number order, ties by id; recalc_plan,
        // station_rows and the lorry panel all walk this order.
        return idList(c, "SELECT CAST(ID AS VARCHAR) FROM " + schema(ht) + "FUV_PH WHERE ID_PM=? AND IV=1 ORDER BY NR_ST,ID", Long.parseLong(id_fuvar));
    }

    /**
     * Valid data heads on one station, by id.
     */
    private static Vector head_ids(Connection c, Hashtable ht, String id_station) throws SQLException {
        return idList(c, "SELECT CAST(ID AS VARCHAR) FROM " + schema(ht) + "FUV_DH WHERE ID_PH=? AND IV=1 ORDER BY ID", Long.parseLong(id_station));
    }

    /**
     * Valid data items of one data head, by id.
     */
    private static Vector item_ids(Connection c, Hashtable ht, String id_datahead) throws SQLException {
        return idList(c, "SELECT CAST(ID AS VARCHAR) FROM " + schema(ht) + "FUV_DI WHERE ID_DH=? AND IV=1 ORDER BY ID", Long.parseLong(id_datahead));
    }

    // a plan can be changed while its status is 0 (datastore.fuv_planmain.FUV_FUVAR_MODIFY)
    private static void check_open(dbl_sqlexecute SQLE, Hashtable par, String id_fuvar) throws Exception {
        // Every planner write calls this first: a plan that isn't found gives msg_nodata, and any
        // status other than FUV_FUVAR_MODIFY, such as a locked plan, gives msg_fuv_fuvar_closed.
        par.put("fuvar_id", id_fuvar);
        String status = pl_value(SQLE, dbl_sqltxt_fuv.FUV_GET_FUVAR_PLAINMAIN_STATUS, par);
        if (status == null) throw new Exception("msg_nodata");
        if (status.trim().compareTo(datastore.fuv_planmain.FUV_FUVAR_MODIFY) != 0) throw new Exception("msg_fuv_fuvar_closed");
    }

    private static Hashtable datahead_row(dbl_sqlexecute SQLE, Hashtable par, String id_datahead) throws Exception {
        // Puts the head id into the shared par under "id", so later statements on that par see
        // this id.
        par.put("id", id_datahead);
        Hashtable row = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_DATAHEAD_GETDATA, par));
        if (row == null) throw new Exception("msg_nodata");
        return row;
    }

    private static Hashtable dataitem_row(dbl_sqlexecute SQLE, Hashtable par, String id_dataitem) throws Exception {
        // Puts the item id into the shared par, which move_item and later texts read as
        // id_dataitem.
        par.put("id_dataitem", id_dataitem);
        Hashtable row = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_DATAITEM_DETAIL_FOR_SPLITTING, par));
        if (row == null) throw new Exception("msg_fuv_nodataitem");
        return row;
    }

    // weights and pallets of the stations from their data heads, then of the plan from its stations
    private static void recalc_plan(Connection c, dbl_sqlexecute SQLE, Hashtable ht, Hashtable par, String id_fuvar) throws Exception {
        // Station totals come first because the plan totals are summed from the stations.
        Vector st = station_ids(c, ht, id_fuvar);
        for (int i = 0; i < st.size(); i++) {
            par.put("id_station", st.get(i));
            // Per station: weight delivered, weight picked up, pallets and pallets loaded, each
            // from the station's data heads.
            pl_update(SQLE, dbl_sqltxt_fuv.FUV_RECALCULATE_PLANHEAD_WGT_TO, par);
            pl_update(SQLE, dbl_sqltxt_fuv.FUV_RECALCULATE_PLANHEAD_WGT_FROM, par);
            pl_update(SQLE, dbl_sqltxt_fuv.FUV_RECALCULATE_PLANHEAD_RAKLAP, par);
            pl_update(SQLE, dbl_sqltxt_fuv.FUV_RECALCULATE_PLANHEAD_RAKLAP_FEL, par);
        }
        par.put("id_fuvar", id_fuvar);
        pl_update(SQLE, dbl_sqltxt_fuv.FUV_RECALCULATE_PLANMAIN_WGT_TO, par);
        pl_update(SQLE, dbl_sqltxt_fuv.FUV_RECALCULATE_PLANMAIN_RAKLAP, par);
    }

    // the plan's station at the address of the data head; a new last station when it has none
    private static String station_for(dbl_sqlexecute SQLE, Hashtable par, String id_fuvar, Hashtable dh) throws Exception {
        // The station is matched by the head's address; a head without address looks for the SQL
        // literal NULL.
        par.put("id_fuvar", id_fuvar);
        par.put("sid_address", pl_empty(dh.get("sid_address")) ? "NULL" : dh.get("sid_address"));
        String st = pl_value(SQLE, dbl_sqltxt_fuv.FUV_GET_ALLOMAS_FOR_ORDERHEAD, par);
        if (st != null) return st;
        String max = pl_value(SQLE, dbl_sqltxt_fuv.FUV_GET_MAX_ALLOMAS_FOR_ORDERHEAD, par);
        // The new station is numbered after the highest: a highest of "3" gives 4, and a plan
        // without stations gives 1.
        par.put("number_station", String.valueOf(Integer.parseInt(max == null ? "0" : max) + 1));
        st = pl_value(SQLE, dbl_sqltxt_fuv.FUV_PLANHEADID_NEXTVAL, par);
        String date = pl_value(SQLE, dbl_sqltxt_fuv.FUV_GETDATA_PLANMAIN_DATE, par);
        // Without a sequence value or the plan's date no station can be made.
        if (st == null || date == null) throw new Exception("msg_nodata");
        par.put("new_ph_id", st);
        par.put("fuvarterv_date", date);
        par.put("id_dh_right", dh.get("id"));
        // The station takes its values from the data head; zero rows fails because a station is
        // needed.
        if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_NEW_PLANHEAD_FROM_DH, par)) <= 0) throw new Exception("msg_dbopfailed");
        return st;
    }

    /**
     * Moves a data item (or netto of it) from an unplanned head onto a planned one (toleft) or back
     * (!toleft). An item of the same order item already on the target head takes the quantity.
     * item: the item's dataitem_row, read by the caller.
     */
    private static void move_item(dbl_sqlexecute SQLE, Hashtable par, boolean toleft, String id_item, Hashtable item, String id_tohead,
                                  BigDecimal netto) throws Exception {
        // Parameters are named by side: moving to the left (planned) puts id_dataitem_right and
        // id_datahead_left, moving back puts id_dataitem_left and id_datahead_right.
        String from = toleft ? "right" : "left", to = toleft ? "left" : "right";
        par.put("id_dataitem_" + from, id_item);
        par.put("id_datahead_" + to, id_tohead);
        // an other transport's items have no order item (ID_OI -1): none of them takes another's quantity
        par.put("id_orderitem", pl_empty(item.get("id_orderitem")) || "-1".equals(String.valueOf(item.get("id_orderitem")).trim()) ? "NULL" : item.get("id_orderitem"));
        // The lookup texts use ord_direction, copied from the direction the caller put into par.
        par.put("ord_direction", par.get("direction"));
        String target = null;
        // Rows of (head id, item id) for the same order item on the target side; the last row on
        // the target head is kept.
        ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(toleft ? dbl_sqltxt_fuv.FUV_GET_ORDERHEADITEM_IN_LEFT
                                                            : dbl_sqltxt_fuv.FUV_GET_ORDERHEADITEM_IN_RIGHT, par));
        if (rs == null) throw new Exception("msg_dbopfailed");
        while (rs.next()) if (id_tohead.equals(rs.getString(1))) target = rs.getString(2);
        rs.close();

        // net is the item's whole quantity (column suly); a netto at or above it moves the whole
        // item.
        BigDecimal net = toBD(item.get("suly"));
        boolean part = netto != null && netto.compareTo(net) < 0;
        // Zero or negative amounts are refused before anything is written.
        if (netto != null && netto.signum() <= 0) throw new Exception("msg_fuv_wrongnetto");
        // Share of the item that moves: netto 50 of 200 gives 0.25, so weight 40 gives 10.00,
        // pallets 8 give 2.00 and the pack count is scaled the same way.
        BigDecimal ratio = part ? netto.divide(net, 10, BigDecimal.ROUND_HALF_UP) : BigDecimal.ONE;
        // Each row: key for the add and subtract texts, key for the split insert, and the column
        // of the item row the value is read from.
        String[][] q = {{"net", "netto", "suly"}, {"db_pck", "db_pck", "kisz"}, {"wgt", "weight", "weight"},
                        {"wgt_pck", "weight_pck", "weight_pck"}, {"raklap", "raklap", "raklap"}};
        for (int i = 0; i < q.length; i++) {
            // Netto itself is put unscaled on a partial move; every other amount, and netto on a
            // whole move, is the item's value times the share, two decimals.
            String v = (i == 0 && part ? netto : toBD(item.get(q[i][2])).multiply(ratio).setScale(2, BigDecimal.ROUND_HALF_UP)).toString();
            par.put(q[i][0], v);
            par.put(q[i][1], v);
        }
        // Three outcomes: a matching item on the target takes the amounts; a partial move without
        // match inserts a split copy; a whole move without match just re-points the item to the
        // target head.
        if (target != null) {
            par.put("id_dataitem_" + to, target);
            pl_update(SQLE, toleft ? dbl_sqltxt_fuv.FUV_ADD_LEFT_DATAITEM : dbl_sqltxt_fuv.FUV_ADD_RIGHT_DATAITEM, par);
        } else if (part) {
            if (SQLE.executeInsert(dbl_sqltxt.decoder(toleft ? dbl_sqltxt_fuv.FUV_NEW_DATAITEM_TOLEFT_SPLIT_FROMRIGHT
                                                      : dbl_sqltxt_fuv.FUV_NEW_DATAITEM_TORIGHT_SPLIT_FROMLEFT, par)) < 0)
                throw new Exception("msg_dbopfailed");
        } else {
            pl_update(SQLE, toleft ? dbl_sqltxt_fuv.FUV_MOD_DATAITEM_ID_DH : dbl_sqltxt_fuv.FUV_CHANGE_LEFTHEADID_IN_DATAITEM_ITEMID, par);
            // A re-pointed item has left its old head whole, so there is nothing to subtract or
            // delete.
            return;
        }
        // The source keeps the rest after a partial move, or is deleted once its whole quantity
        // was added elsewhere.
        if (part) pl_update(SQLE, toleft ? dbl_sqltxt_fuv.FUV_SUBSTRACT_RIGHT_DATAITEM : dbl_sqltxt_fuv.FUV_SUBSTRACT_LEFT_DATAITEM, par);
        else pl_update(SQLE, toleft ? dbl_sqltxt_fuv.FUV_DELETE_RIGHT_DATAITEM : dbl_sqltxt_fuv.FUV_DELETE_LEFT_DATAITEM, par);
    }

    /**
     * Puts the items (all when v_items is empty; netto of the one item when netto is given) of an
     * unplanned data head onto the plan, at the station of the head's address. Answers the station.
     */
    private static String attach(Connection c, dbl_sqlexecute SQLE, Hashtable ht, Hashtable par, String id_fuvar,
                                 String id_dh_right, Vector v_items, BigDecimal netto) throws Exception {
        // The plan must be open and the head still unplanned before anything is written.
        check_open(SQLE, par, id_fuvar);
        Hashtable dh = datahead_row(SQLE, par, id_dh_right);
        if (!pl_empty(dh.get("id_planhead"))) throw new Exception("msg_fuv_alreadyplanned");
        par.put("id_datahead", id_dh_right);
        // Direction and item count are read before items move, since the whole-head test compares
        // against this count.
        String direction = pl_value(SQLE, dbl_sqltxt_fuv.FUV_GETDIRECTION_FROMDATAHEAD, par);
        String count = pl_value(SQLE, dbl_sqltxt_fuv.FUV_GET_DATAITEM_COUNT, par);
        // station_for may insert a new station, which belongs to this job's transaction.
        String station = station_for(SQLE, par, id_fuvar, dh);
        par.put("id_allomas", station);
        par.put("id_orderhead", dh.get("id_orderhead"));
        par.put("direction", direction);
        par.put("id_datahead_right", id_dh_right);
        // A planned head of the same order already at this station, if any.
        String left = pl_value(SQLE, dbl_sqltxt_fuv.FUV_GET_ORDERHEAD_IN_LEFT, par);
        // With no list the head's own items are moved, all of them.
        Vector items = v_items == null || v_items.isEmpty() ? item_ids(c, ht, id_dh_right) : v_items;
        // Whole-head case: no planned head of the order at the station, no netto, and the list
        // covers every item (3 ids against count "3"); then only the head's station is set.
        if (left == null && netto == null && String.valueOf(items.size()).equals(count)) {
            // the whole head goes onto the station
            pl_update(SQLE, dbl_sqltxt_fuv.FUV_SETALLOMAS_IN_DATAHEAD_RIGHT, par);
        } else {
            if (left == null) {
                // A planned copy of the head is made for the items when the order has none at this
                // station.
                left = pl_value(SQLE, dbl_sqltxt_fuv.FUV_DATAHEADID_NEXTVAL, par);
                par.put("new_dh_id", left);
                if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_NEW_DATAHEAD_FROM_RIGHT_DH, par)) <= 0)
                    throw new Exception("msg_dbopfailed");
            }
            for (int i = 0; i < items.size(); i++) {
                // Client ids are normalised so " 12" and "12" name the same item.
                String id = String.valueOf(Long.parseLong(String.valueOf(items.get(i)).trim()));
                Hashtable item = dataitem_row(SQLE, par, id);
                // Each listed item must belong to the given head; a foreign id stops the whole
                // job.
                if (!id_dh_right.equals(item.get("id_fuvdatahead"))) throw new Exception("msg_fuv_nodataitem");
                move_item(SQLE, par, true, id, item, left, netto);
            }
            // The unplanned head goes once every item has left it.
            pl_update(SQLE, dbl_sqltxt_fuv.FUV_DELETE_RIGHT_DATAHEAD_WHEN_EMPTY, par);
        }
        // Order heads first, then the plan, so station totals read updated heads.
        recalc_heads(SQLE, par, (String) dh.get("id_orderhead"), direction);
        recalc_plan(c, SQLE, ht, par, id_fuvar);
        return station;
    }

    /**
     * Takes the items (all when id_item is null; netto of it when netto is given) of a planned data
     * head back to the order's unplanned head (made when it has none), then drops the emptied head,
     * station and special plan and recalculates the plan.
     */
    private static void detach(Connection c, dbl_sqlexecute SQLE, Hashtable ht, Hashtable par, String id_dh_left,
                               String id_item, BigDecimal netto) throws Exception {
        // The plan is found through the planned head; a head on no plan can't be detached.
        par.put("id_datahead_left", id_dh_left);
        Hashtable pm = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GETDATA_PLANMAIN_FOR_DATAHEAD, par));
        if (pm == null) throw new Exception("msg_fuv_notplanned");
        String id_fuvar = (String) pm.get("id_fuvar");
        check_open(SQLE, par, id_fuvar);
        Hashtable dh = datahead_row(SQLE, par, id_dh_left);
        par.put("id_orderhead", dh.get("id_orderhead"));
        par.put("direction", dh.get("direction"));
        String right = pl_value(SQLE, dbl_sqltxt_fuv.FUV_GET_RIGHT_DH_ID_FOR_ORDERHEAD, par);
        // Whole head and no unplanned head of the order: the head just loses its station and keeps
        // its items.
        if (right == null && id_item == null) {
            pl_update(SQLE, dbl_sqltxt_fuv.FUV_SETALLOMAS_NULL_IN_DATAHEAD_LEFT, par);
        } else {
            if (right == null) {
                // Otherwise an unplanned head is made from the planned one when the order has
                // none.
                right = pl_value(SQLE, dbl_sqltxt_fuv.FUV_DATAHEADID_NEXTVAL, par);
                par.put("new_dh_id", right);
                if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_NEW_DATAHEAD_FROM_LEFT_DH, par)) <= 0)
                    throw new Exception("msg_dbopfailed");
            }
            Vector items = new Vector();
            // A null item id moves every item of the head; else only the one item, with netto when
            // given.
            if (id_item == null) items = item_ids(c, ht, id_dh_left);
            else items.add(id_item);
            for (int i = 0; i < items.size(); i++) move_item(SQLE, par, false, (String) items.get(i), dataitem_row(SQLE, par, (String) items.get(i)), right, netto);
            // The planned head goes once it has no items left.
            pl_update(SQLE, dbl_sqltxt_fuv.FUV_DELETE_LEFT_DATAHEAD_WHEN_EMPTY, par);
        }
        // The station found with the plan is dropped when empty, before the totals are recounted.
        par.put("id_allomas", pm.get("id_station"));
        pl_update(SQLE, dbl_sqltxt_fuv.FUV_DELETE_PLANHEAD_EMPTY, par);
        recalc_heads(SQLE, par, (String) dh.get("id_orderhead"), (String) dh.get("direction"));
        recalc_plan(c, SQLE, ht, par, id_fuvar);
        par.put("id_fuvar", id_fuvar);
        // The plan itself is dropped when it has nothing left.
        pl_update(SQLE, dbl_sqltxt_fuv.FUV_DELETE_LEFT_PLANMAIN_WHEN_EMPTY, par);
    }

    // ===================== PLANNER: trees =====================

    private static final String[] LEFTTREE_LABELS = {"customer_deliver", "fuv_driver1", "fuv_driver2", "fuv_fuvar", "fuv_me_kg",
        "fuv_net_hdr", "fuv_no_appl", "fuv_no_car", "fuv_no_store", "fuv_oda", "fuv_odaszall", "fuv_onnan", "fuv_onnanszall",
        "fuv_raklap_si", "fuv_rakodaskezdete", "load_details", "supplier_deliver"};

    /**
     * Label names the right tree's SQL text reads from par, filled by withLabels.
     */
    private static final String[] RIGHTTREE_LABELS = {"abroad", "customer_deliver", "delivery_tasks", "inland", "load_details",
        "order_delivery_tasks", "supplier_and_costumer_orders", "supplier_deliver", "supplier_order_in_process"};

    /** A nap fuvarjai (bal fa): fuvar > jarmu, raktar, rakodas kezdete, allomasok > adatfejek > oda/vissza. ht: fuvterv_date. Kimenet: dtm. */
    public QueryResponse getlefttree(Connection c, Hashtable ht) {
        // Read-only; withLabels passes every request value, so fuvterv_date reaches the tree text.
        QueryResponse qr = new QueryResponse();
        try {
            if (pl_empty(ht.get("fuvterv_date"))) throw new Exception("empty_parameter fuvterv_date");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            DefaultTableModel dtm = SQLE.executeQuery_treeview(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_LEFT_TREE, withLabels(c, ht, LEFTTREE_LABELS)));
            if (dtm == null) throw new Exception("msg_dbop_failed");
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            fail(qr, "getlefttree", e);
        }
        return qr;
    }

    /** A meg nem tervezett szallitasi feladatok (jobb fa) enddate-ig: raktar > belfold (regio, varos, nap), kulfold, vevo/szallito hozza. Kimenet: dtm. */
    public QueryResponse getrighttree(Connection c, Hashtable ht) {
        // Read-only; enddate reaches the tree text through the copy withLabels makes.
        QueryResponse qr = new QueryResponse();
        try {
            if (pl_empty(ht.get("enddate"))) throw new Exception("empty_parameter enddate");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            DefaultTableModel dtm = SQLE.executeQuery_treeview(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_RIGHT_TREE, withLabels(c, ht, RIGHTTREE_LABELS)));
            if (dtm == null) throw new Exception("msg_dbop_failed");
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            fail(qr, "getrighttree", e);
        }
        return qr;
    }

    // the data items of a head under a tree node (title, icon_name, tags: item, order item, order head, address, direction, head, partner, partner name)
    private QueryResponse treeitems(Connection c, Hashtable ht, String where, String direction, String type_cond) {
        QueryResponse qr = new QueryResponse();
        try {
            // The kg label is the only language text the item tree needs.
            Hashtable par = withLabels(c, ht, new String[] {"fuv_me_kg"});
            // an other transport's head has ID_OH -(its pair) but its items ID_OH -1 (FUV_NEW_DATAITEM_OTHER_FROM / _TO)
            par.put("id_orderhead", pl_id(ht, "id_orderhead").startsWith("-") ? "-1" : pl_id(ht, "id_orderhead"));
            par.put("id_datahead", pl_id(ht, "id_datahead"));
            par.put("direction", direction);
            par.put("type_cond", type_cond);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            DefaultTableModel dtm = SQLE.executeQuery_treeview(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_RIGHT_TREE_ITEM, par));
            if (dtm == null) throw new Exception("msg_dbop_failed");
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            fail(qr, where, e);
        }
        return qr;
    }

    /**
     * A bal fa (fuvar) egy adatfejenek oda (tag2 'AND TY IN (0,1)') vagy vissza ('AND TY IN (2,3)') tetelei.
     * ht: id_orderhead, id_datahead, direction, type_cond (a csomopont tag2-je; ures: minden tetel). Kimenet: dtm.
     */
    public QueryResponse getlefttreeitem(Connection c, Hashtable ht) {
        // Only a single digit 0 to 2 passes as direction; anything else, empty included, shows
        // both "0,1".
        String direction = ht.get("direction") == null ? "" : String.valueOf(ht.get("direction")).trim();
        if (!direction.matches("[0-2]")) direction = "0,1";
        String cond = (String) ht.get("type_cond");
        // Only a condition of exactly the shape "AND TY IN (d,d)" with digits 0 to 3 is put into
        // the SQL text; any other becomes empty, showing every item.
        if (cond == null || !(cond.trim().matches("AND TY IN \\([0-3],[0-3]\\)"))) cond = "";
        return treeitems(c, ht, "getlefttreeitem", direction, cond);
    }

    /** A jobb fa egy rendelesenek (adatfejenek) tetelei. ht: id_orderhead, id_datahead. Kimenet: dtm. */
    public QueryResponse getrighttreeitem(Connection c, Hashtable ht) {
        // Right-tree items: both directions, no type condition.
        return treeitems(c, ht, "getrighttreeitem", "0,1", "");
    }

    /** Egyeb szallitas (TY_O 2) es a vevo/szallito hozza fejek tetelei. ht: id_orderhead, id_datahead. Kimenet: dtm. */
    public QueryResponse getspecialtreeitem(Connection c, Hashtable ht) {
        // Special items: directions 0, 1 and 2, which include the other transports' heads.
        return treeitems(c, ht, "getspecialtreeitem", "0,1,2", "");
    }

    // ===================== PLANNER: attach and detach =====================

    /**
     * Meg nem tervezett adatfej (vagy egyes tetelei) fuvarba: az adatfej cimenek allomasara (ha nincs, uj utolso allomas).
     * ht: id_fuvar, id_datahead_right, v_dataitems (adattetel id-k; ures vagy hianyzo: az egesz fej). Kimenet: id_allomas.
     */
    public QueryResponse rightitemsattach(Connection c, Hashtable ht) {
        // Both ids are checked before auto-commit is switched off, so bad input fails without
        // starting a transaction.
        QueryResponse qr = new QueryResponse();
        try {
            String id_fuvar = pl_id(ht, "id_fuvar");
            String id_dh = pl_id(ht, "id_datahead_right");
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // v_dataitems may be absent or empty, and then attach moves the whole head.
            String station = attach(c, SQLE, ht, sessionCopy(ht), id_fuvar, id_dh, (Vector) ht.get("v_dataitems"), null);
            c.commit();
            qr.addElement("id_allomas", station);
        } catch (Exception e) {
            rollback(c);
            fail(qr, "rightitemsattach", e);
        } finally {
            jobTxEnd(c);
        }
        return qr;
    }

    /** Meg nem tervezett adattetel netto mennyisegu resze fuvarba (a maradek tervezetlen marad). ht: id_fuvar, id_dataitem_right, netto. Kimenet: id_allomas. */
    public QueryResponse rightitemsplitattach(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            String id_fuvar = pl_id(ht, "id_fuvar");
            // Splits one unplanned item: netto goes onto the plan and the rest stays unplanned.
            String id_di = pl_id(ht, "id_dataitem_right");
            if (pl_empty(ht.get("netto"))) throw new Exception("empty_parameter netto");
            // Unparsable netto throws NumberFormatException before the transaction starts.
            BigDecimal netto = new BigDecimal(String.valueOf(ht.get("netto")).trim());
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            Vector v = new Vector();
            v.add(id_di);
            // The head to attach is the item's own head, read before attach.
            String station = attach(c, SQLE, ht, par, id_fuvar, (String) dataitem_row(SQLE, par, id_di).get("id_fuvdatahead"), v, netto);
            c.commit();
            qr.addElement("id_allomas", station);
        } catch (Exception e) {
            rollback(c);
            fail(qr, "rightitemsplitattach", e);
        } finally {
            jobTxEnd(c);
        }
        return qr;
    }

    /** Tervezett adatfej ki a fuvarbol (vissza a rendeles tervezetlen fejebe). ht: id_datahead_left. */
    public QueryResponse lefttreeheaddetach(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            // Takes a whole planned head back; detach gets no item and no netto.
            String id_dh = pl_id(ht, "id_datahead_left");
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            detach(c, SQLE, ht, sessionCopy(ht), id_dh, null, null);
            c.commit();
        } catch (Exception e) {
            rollback(c);
            fail(qr, "lefttreeheaddetach", e);
        } finally {
            jobTxEnd(c);
        }
        return qr;
    }

    // one planned item (netto of it when netto is given) back
    private QueryResponse itemdetach(Connection c, Hashtable ht, String where, boolean split) {
        QueryResponse qr = new QueryResponse();
        try {
            // The item id is checked first; netto is required only for a split.
            String id_di = pl_id(ht, "id_dataitem_left");
            BigDecimal netto = null;
            if (split) {
                if (pl_empty(ht.get("netto"))) throw new Exception("empty_parameter netto");
                netto = new BigDecimal(String.valueOf(ht.get("netto")).trim());
            }
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            // detach works on the item's own planned head.
            detach(c, SQLE, ht, par, (String) dataitem_row(SQLE, par, id_di).get("id_fuvdatahead"), id_di, netto);
            c.commit();
        } catch (Exception e) {
            rollback(c);
            fail(qr, where, e);
        } finally {
            jobTxEnd(c);
        }
        return qr;
    }

    /** Tervezett adattetel ki a fuvarbol. ht: id_dataitem_left. */
    public QueryResponse lefttreeitemdetach(Connection c, Hashtable ht) {
        // Takes the whole planned item back.
        return itemdetach(c, ht, "lefttreeitemdetach", false);
    }

    /** Tervezett adattetel netto mennyisegu resze ki a fuvarbol. ht: id_dataitem_left, netto. */
    public QueryResponse lefttreeitemsplitdetach(Connection c, Hashtable ht) {
        // Takes netto of a planned item back; netto must be above zero, and one at or above the
        // item's quantity moves it whole.
        return itemdetach(c, ht, "lefttreeitemsplitdetach", true);
    }

    // the head onto the day's plan of its partner of this type (1 the customer collects, 2 the supplier brings), made when missing
    private QueryResponse special_attach(Connection c, Hashtable ht, String where, String delivery) {
        QueryResponse qr = new QueryResponse();
        try {
            // Head id and plan date are checked before the transaction starts.
            String id_dh = pl_id(ht, "id_datahead_right");
            if (pl_empty(ht.get("fuvterv_date"))) throw new Exception("empty_parameter fuvterv_date");
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            par.put("id_datahead", id_dh);
            // The head's DEL value decides who carries the goods.
            String del = pl_value(SQLE, dbl_sqltxt_fuv.FUV_GET_DATAHEAD_DELIVERY, par);
            if (del == null) throw new Exception("msg_nodata");
            Hashtable dh = datahead_row(SQLE, par, id_dh);
            // an order's head has DEL 1 whenever the partner carries (ord_order_head.getFuvHt): the customer of a
            // customer order (TY_O 0) collects, the supplier of a supplier order (TY_O 1) brings
            boolean vevo = delivery.equals(fuv_datahead.WHO_DELIVER_CUSTOMER);
            // Refused when the own firm delivers, or when the head's direction doesn't fit the
            // partner: customer pickup needs a customer-order head, supplier delivery a
            // supplier-order head.
            if (del.trim().equals(fuv_datahead.WHO_DELIVER_WE) || !String.valueOf(dh.get("direction")).trim()
                .equals(vevo ? fuv_datahead.ORDER_DIRECTION_CUSTOMER : fuv_datahead.ORDER_DIRECTION_SUPPLIER)) throw new Exception("msg_fuv_wrongdelivery");
            par.put("fuvterv_date", ((String) ht.get("fuvterv_date")).trim());
            par.put("partner_sid", pl_empty(dh.get("sid_partner")) ? "NULL" : dh.get("sid_partner"));
            // The day's plan for this partner and kind of delivery, if it already exists.
            String id_fuvar = pl_value(SQLE, vevo ? dbl_sqltxt_fuv.FUV_GET_FUVARID_FOR_PARTNERSID_FORVEVOSZALLIT
                                               : dbl_sqltxt_fuv.FUV_GET_FUVARID_FOR_PARTNERSID_FORSZALLITOSZALLIT, par);
            // No plan yet: one is created, named after the partner, with the head's store and that
            // store's address when known.
            if (id_fuvar == null) {
                par.put("name", dh.get("partner_name") == null ? "" : dh.get("partner_name"));
                par.put("id_store", "NULL");
                par.put("sid_address_store", "NULL");
                par.put("gps_szelesseg_store", "");
                par.put("gps_hosszusag_store", "");
                if (!pl_empty(dh.get("id_store"))) {
                    par.put("id_store", dh.get("id_store"));
                    Hashtable store = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_STORE_DATA, par));
                    if (store != null && !pl_empty(store.get("sid_address_store"))) par.put("sid_address_store", store.get("sid_address_store"));
                }
                long ret = SQLE.executeInsert(dbl_sqltxt.decoder(vevo ? dbl_sqltxt_fuv.FUV_NEW_PLANMAIN_VEVO : dbl_sqltxt_fuv.FUV_NEW_PLANMAIN_SZALLITO, par));
                if (ret < 0) throw new Exception("msg_dbopfailed");
                // executeInsert answered the new plan's id.
                id_fuvar = String.valueOf(ret);
            }
            // The head goes onto that plan through the same attach path as the planner's own
            // plans.
            String station = attach(c, SQLE, ht, par, id_fuvar, id_dh, null, null);
            c.commit();
            qr.addElement("id_fuvar", id_fuvar);
            qr.addElement("id_allomas", station);
        } catch (Exception e) {
            rollback(c);
            fail(qr, where, e);
        } finally {
            jobTxEnd(c);
        }
        return qr;
    }

    /** Szallito hozza (beszallitoi rendeles, DEL 1) adatfej a nap szallitoi fuvarjara (TY 2). ht: id_datahead_right, fuvterv_date. Kimenet: id_fuvar, id_allomas. */
    public QueryResponse szallitohozza_attach(Connection c, Hashtable ht) {
        return special_attach(c, ht, "szallitohozza_attach", fuv_datahead.WHO_DELIVER_SUPPLIER);
    }

    /** Vevo jon erte (vevoi rendeles, DEL 1) adatfej a nap vevoi fuvarjara (TY 1). ht: id_datahead_right, fuvterv_date. Kimenet: id_fuvar, id_allomas. */
    public QueryResponse vevojonerte_attach(Connection c, Hashtable ht) {
        return special_attach(c, ht, "vevojonerte_attach", fuv_datahead.WHO_DELIVER_CUSTOMER);
    }

    // ===================== PLANNER: lock, plan heads, recalculation, station order =====================

    private QueryResponse setstatus(Connection c, Hashtable ht, String where, String status) {
        // Lock and unlock share this; zero rows means no plan with that id.
        QueryResponse qr = new QueryResponse();
        try {
            Hashtable par = sessionCopy(ht);
            par.put("fuvar_id", pl_id(ht, "id_fuvar"));
            par.put("status", status);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_MOD_FUVAR_PLANMAIN_STATUS, par));
            if (ret < 0) throw new Exception("msg_dbopfailed");
            if (ret == 0) throw new Exception("msg_nodata");
            // Commits only when auto-commit is off; with it on the update has already taken
            // effect.
            commit(c);
        } catch (Exception e) {
            rollback(c);
            fail(qr, where, e);
        }
        return qr;
    }

    /** Fuvar lezarasa (C1 1): utana nem modosithato. ht: id_fuvar. */
    public QueryResponse fuvarlock(Connection c, Hashtable ht) {
        return setstatus(c, ht, "fuvarlock", datastore.fuv_planmain.FUV_FUVAR_CLOSED);
    }

    /** Fuvar lezarasanak feloldasa (C1 0). ht: id_fuvar. */
    public QueryResponse fuvarunlock(Connection c, Hashtable ht) {
        return setstatus(c, ht, "fuvarunlock", datastore.fuv_planmain.FUV_FUVAR_MODIFY);
    }

    /** Egy allomas adatai az allomas ablakhoz. ht: id. Kimenet: dataht. */
    public QueryResponse load_planhead(Connection c, Hashtable ht) {
        // Read-only; a missing station gives msg_nodata.
        QueryResponse qr = new QueryResponse();
        try {
            String id = pl_id(ht, "id");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            qr.addElement("dataht", planhead_row(SQLE, sessionCopy(ht), id));
        } catch (Exception e) {
            fail(qr, "load_planhead", e);
        }
        return qr;
    }

    /**
     * Allomas mentese, ha md ota nem valtozott (load_planhead kulcsai: begin_time, ut_time, piheno_time,
     * end_time, other_time, path_length, gps_szelesseg, gps_hosszusag, note). ht: id, md. Kimenet: md.
     */
    public QueryResponse save_planhead(Connection c, Hashtable ht) {
        // Saves a station only while its plan is open and its row is unchanged since the md the
        // client read.
        QueryResponse qr = new QueryResponse();
        try {
            String id = pl_id(ht, "id");
            if (pl_empty(ht.get("md"))) throw new Exception("empty_parameter md");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            // The plan is found from the station's own row, so a station of a locked plan can't be
            // saved.
            check_open(SQLE, par, (String) planhead_row(SQLE, par, id).get("id_planmain"));
            // A copy of the whole request goes to the update, so every field the form sent fills
            // the text, with the normalised id.
            Hashtable mod = new Hashtable(ht);
            mod.put("id", id);
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_MOD_PLANHEAD, mod));
            if (ret < 0) throw new Exception("msg_dbopfailed");
            // Zero rows means the row's stamp no longer matches md: someone else saved first.
            if (ret == 0) throw new Exception("msg_data_changed");
            commit(c);
            // The session's systemdate is handed back as the new md.
            qr.addElement("md", ht.get("systemdate"));
        } catch (Exception e) {
            rollback(c);
            fail(qr, "save_planhead", e);
        }
        return qr;
    }

    private static Vector station_rows(Connection c, dbl_sqlexecute SQLE, Hashtable ht, Hashtable par, String id_fuvar) throws Exception {
        // Each station's full row in station order, the form times_calc and the weight check take.
        Vector st = station_ids(c, ht, id_fuvar);
        Vector v = new Vector();
        for (int i = 0; i < st.size(); i++) v.add(planhead_row(SQLE, par, (String) st.get(i)));
        return v;
    }

    private static Hashtable planhead_row(dbl_sqlexecute SQLE, Hashtable par, String id_station) throws Exception {
        // Puts the station id into par under "id".
        par.put("id", id_station);
        Hashtable row = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GETDATA_PLANHEAD, par));
        if (row == null) throw new Exception("msg_nodata");
        return row;
    }

    private static Hashtable car_row(dbl_sqlexecute SQLE, Hashtable par, String id_car) throws Exception {
        par.put("id", id_car);
        Hashtable car = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GETDATA_CAR, par));
        if (car == null) throw new Exception("msg_nodata");
        return car;
    }

    /**
     * The plan's row, with car, times and store.
     */
    private static Hashtable planmain_row(dbl_sqlexecute SQLE, Hashtable par, String id_fuvar) throws Exception {
        par.put("id", id_fuvar);
        Hashtable pm = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GETDATA_PLANMAIN, par));
        if (pm == null) throw new Exception("msg_nodata");
        return pm;
    }

    /**
     * A fuvar allomasainak es a fuvarnak a sulya, raklapja ujraszamolva; jarmuvel es az elso allomas
     * idejevel (first_station_time, ha meg van adva, elobb elmenti) az allomasok es a fuvar idopontjai
     * is (fuvtools.times_calc). ht: id_fuvar, first_station_time. Kimenet: v_station, begin_time, return_time.
     */
    public QueryResponse recalcweighttime(Connection c, Hashtable ht) {
        // Recounts a plan's weights and pallets and, when possible, its times, in one transaction.
        QueryResponse qr = new QueryResponse();
        try {
            String id_fuvar = pl_id(ht, "id_fuvar");
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            check_open(SQLE, par, id_fuvar);
            par.put("id_fuvar", id_fuvar);
            // A given first station time is saved on the plan and as the first station's arrival
            // before anything is recounted.
            if (!pl_empty(ht.get("first_station_time"))) {
                par.put("first_station_time", ((String) ht.get("first_station_time")).trim());
                pl_update(SQLE, dbl_sqltxt_fuv.FUV_MOD_PLANMAIN_FIRSTDATE, par);
                pl_update(SQLE, dbl_sqltxt_fuv.FUV_MOD_PLANHEAD_ARRIVETIME, par);
            }
            recalc_plan(c, SQLE, ht, par, id_fuvar);
            Hashtable pm = planmain_row(SQLE, par, id_fuvar);
            Vector v = station_rows(c, SQLE, ht, par, id_fuvar);
            // Times need a car, a first station time and at least one station; otherwise only
            // weights and pallets change.
            if (!pl_empty(pm.get("id_car")) && !pl_empty(pm.get("first_station_time")) && v.size() > 0) {
                Hashtable etc = new Hashtable();
                etc.put("dateformat", ht.get("dateformat"));
                etc.put("lang", ht.get("lang"));
                // the first station is reached at the plan's first station time (a station put on the plan has no arrival yet)
                ((Hashtable) v.get(0)).put("arrive_time", pm.get("first_station_time"));
                // The station rows and pm are read back after this call, so times_calc writes the
                // times into them.
                new tools.fuvtools().times_calc(v, car_row(SQLE, par, (String) pm.get("id_car")), pm, etc);
                for (int i = 0; i < v.size(); i++) {
                    // Each station row is copied with the session keys for the update; zero rows
                    // means it was changed meanwhile.
                    Hashtable st = new Hashtable((Hashtable) v.get(i));
                    st.putAll(sessionCopy(ht));
                    if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_MOD_PLANHEAD, st)) <= 0) throw new Exception("msg_data_changed");
                    // The arrival time is written by its own statement, parsed with the session's
                    // time format.
                    PreparedStatement ps = c.prepareStatement("UPDATE " + schema(ht) + "FUV_PH SET AT=to_timestamp(?,?) WHERE ID=?");
                    ps.setString(1, (String) st.get("arrive_time"));
                    ps.setString(2, (String) ht.get("timeformat"));
                    ps.setLong(3, Long.parseLong((String) st.get("id")));
                    ps.executeUpdate();
                    ps.close();
                }
                // The plan's begin and return times, parsed with the same format.
                PreparedStatement ps = c.prepareStatement("UPDATE " + schema(ht) + "FUV_PM SET BT=to_timestamp(?,?),RT=to_timestamp(?,?) WHERE ID=?");
                ps.setString(1, (String) pm.get("begin_time"));
                ps.setString(2, (String) ht.get("timeformat"));
                ps.setString(3, (String) pm.get("return_time"));
                ps.setString(4, (String) ht.get("timeformat"));
                ps.setLong(5, Long.parseLong(id_fuvar));
                ps.executeUpdate();
                ps.close();
                qr.addElement("begin_time", pm.get("begin_time"));
                qr.addElement("return_time", pm.get("return_time"));
            }
            c.commit();
            qr.addElement("v_station", v);
        } catch (Exception e) {
            rollback(c);
            fail(qr, "recalcweighttime", e);
        } finally {
            jobTxEnd(c);
        }
        return qr;
    }

    /** Az allomasok uj sorrendje. ht: id_fuvar, v_stations (allomas id-k az uj sorrendben). */
    public QueryResponse savestationorder(Connection c, Hashtable ht) {
        // Numbers stations 1..n in list order: [12, 7, 9] gives 12 number 1, 7 number 2, 9 number
        // 3; stations left out of the list keep their old numbers.
        QueryResponse qr = new QueryResponse();
        try {
            String id_fuvar = pl_id(ht, "id_fuvar");
            Vector v = (Vector) ht.get("v_stations");
            if (v == null || v.isEmpty()) throw new Exception("empty_parameter v_stations");
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            check_open(SQLE, par, id_fuvar);
            Vector st = station_ids(c, ht, id_fuvar);
            for (int i = 0; i < v.size(); i++) {
                String id = String.valueOf(Long.parseLong(String.valueOf(v.get(i)).trim()));
                // Ids are normalised and must belong to this plan; one foreign id undoes the whole
                // order.
                if (!st.contains(id)) throw new Exception("msg_fuv_nostation");
                par.put("id", id);
                par.put("station", String.valueOf(i + 1));
                if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_MOD_PLANHEAD_STATION, par)) <= 0) throw new Exception("msg_dbopfailed");
            }
            c.commit();
        } catch (Exception e) {
            rollback(c);
            fail(qr, "savestationorder", e);
        } finally {
            jobTxEnd(c);
        }
        return qr;
    }

    /** Raklap es suly ellenorzes a jarmu teherbirasa es raklaphelyei szerint (fuvtools.check_raklap_and_weight). ht: id_fuvar. Kimenet: result (0 rendben). */
    public QueryResponse checkweightraklap(Connection c, Hashtable ht) {
        // Read-only check of the plan's stations against its car.
        QueryResponse qr = new QueryResponse();
        try {
            String id_fuvar = pl_id(ht, "id_fuvar");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            Hashtable pm = planmain_row(SQLE, par, id_fuvar);
            // A plan without a car can't be checked.
            if (pl_empty(pm.get("id_car"))) throw new Exception("fuv_no_car");
            // The check reads is_trailer, while the plan row gives is_trailer_id.
            pm.put("is_trailer", pm.get("is_trailer_id"));
            int ret = new tools.fuvtools().check_raklap_and_weight(station_rows(c, SQLE, ht, par, id_fuvar),
                                                                   car_row(SQLE, par, (String) pm.get("id_car")), pm);
            qr.addElement("result", String.valueOf(ret));
        } catch (Exception e) {
            fail(qr, "checkweightraklap", e);
        }
        return qr;
    }

    // ===================== PLANNER: lorry panel, car and driver =====================

    /** A fuvar a jarmu panelhez: data (datastore.fuv_planmain az allomasokkal, azok adatfejeivel, a jarmuvel es a raktar nevevel). ht: id_fuvar. */
    public QueryResponse getlorrypanel(Connection c, Hashtable ht) {
        // Builds the panel's object tree: plan, then its stations in order, then the data heads of
        // each.
        QueryResponse qr = new QueryResponse();
        try {
            String id_fuvar = pl_id(ht, "id_fuvar");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            par.put("id", id_fuvar);
            Hashtable row = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_PLANMAIN_GETDATA, par));
            if (row == null) throw new Exception("msg_nodata");
            datastore.fuv_planmain data = new datastore.fuv_planmain();
            data.fromHt(row);
            data.v_partner_station = new Vector();
            Vector st = station_ids(c, ht, id_fuvar);
            for (int i = 0; i < st.size(); i++) {
                par.put("id", st.get(i));
                datastore.fuv_planhead ph = new datastore.fuv_planhead();
                ph.fromHt(SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_PLANHEAD_GETDATA, par)));
                ph.v_fuv_orderhead = new Vector();
                Vector dhs = head_ids(c, ht, (String) st.get(i));
                for (int j = 0; j < dhs.size(); j++) {
                    fuv_datahead dh = new fuv_datahead();
                    dh.fromHt(datahead_row(SQLE, par, (String) dhs.get(j)));
                    ph.v_fuv_orderhead.add(dh);
                }
                data.v_partner_station.add(ph);
            }
            // The car is filled only when the plan has one and its row is found.
            if (!pl_empty(data.db_id_car)) {
                par.put("id", data.db_id_car);
                Hashtable car = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_CAR_GETDATA, par));
                if (car != null) {
                    data.car = new datastore.fuv_car();
                    data.car.fromHt(car);
                }
            }
            par.put("id_fuvar", id_fuvar);
            Hashtable store = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_STOREDATA_FROM_PLANMAIN, par));
            // The store name stays unset when the plan has no store row.
            if (store != null) data.storename = (String) store.get("store_name");
            qr.addElement("data", data);
        } catch (Exception e) {
            fail(qr, "getlorrypanel", e);
        }
        return qr;
    }

    /** Jarmu csere a fuvarban: az elso sofor es az allomasok rakodasi idei a jarmuebol. ht: id_fuvar, id_car. Kimenet: dataht (az uj elso sofor). */
    public QueryResponse change_car_by_fuvar(Connection c, Hashtable ht) {
        // Changes the car, its first driver and the stations' packing times together in one
        // transaction.
        QueryResponse qr = new QueryResponse();
        try {
            String id_fuvar = pl_id(ht, "id_fuvar");
            String id_car = pl_id(ht, "id_car");
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            check_open(SQLE, par, id_fuvar);
            Hashtable car = car_row(SQLE, par, id_car);
            par.put("id_fuvar", id_fuvar);
            par.put("id_car", id_car);
            // In the car row sid_partner1_sid holds the driver's id and sid_partner1 the driver's
            // name.
            par.put("sid_partner1", car.get("sid_partner1_sid"));
            par.put("name_partner1", car.get("sid_partner1"));
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_MOD_PLANMAIN_CAR, par)) <= 0) throw new Exception("msg_dbopfailed");
            par.put("packing_time_fix", car.get("packing_time_fix"));
            par.put("packing_time_var", car.get("packing_time_var"));
            Vector st = station_ids(c, ht, id_fuvar);
            // Every station gets the new car's fixed and variable packing times.
            for (int i = 0; i < st.size(); i++) {
                par.put("id_allomas", st.get(i));
                pl_update(SQLE, dbl_sqltxt_fuv.FUV_MOD_PLANHEAD_PACKINGTIMES, par);
            }
            // The new first driver is read inside the transaction, before the commit.
            Hashtable dataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GETDRIVER1, par));
            c.commit();
            qr.addElement("dataht", dataht);
        } catch (Exception e) {
            rollback(c);
            fail(qr, "change_car_by_fuvar", e);
        } finally {
            jobTxEnd(c);
        }
        return qr;
    }

    /** Sofor csere. ht: id_fuvar, driver_no (1 vagy 2), id_driver (partner sid; ures vagy -1: nincs), driver (nev). Kimenet: dataht (driver_sid, driver). */
    public QueryResponse changedriver(Connection c, Hashtable ht) {
        // Changes driver 1 or 2 of an open plan.
        QueryResponse qr = new QueryResponse();
        try {
            String id_fuvar = pl_id(ht, "id_fuvar");
            String no = ht.get("driver_no") == null ? "" : ((String) ht.get("driver_no")).trim();
            // Only "1" or "2" name a driver slot.
            if (!no.equals("1") && !no.equals("2")) throw new Exception("empty_parameter driver_no");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            check_open(SQLE, par, id_fuvar);
            par.put("id", id_fuvar);
            par.put("id_fuvar", id_fuvar);
            // An empty id or "-1" clears the slot: the id becomes SQL NULL and the name empty.
            String id_driver = pl_empty(ht.get("id_driver")) || "-1".equals(((String) ht.get("id_driver")).trim()) ? "NULL" : pl_id(ht, "id_driver");
            par.put("id_driver", id_driver);
            par.put("driver", id_driver.equals("NULL") || ht.get("driver") == null ? "" : ht.get("driver"));
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(no.equals("1") ? dbl_sqltxt_fuv.FUV_CHANGE_DRIVER1 : dbl_sqltxt_fuv.FUV_CHANGE_DRIVER2, par));
            // Zero rows fails, since the plan was just found open.
            if (ret <= 0) throw new Exception("msg_dbopfailed");
            commit(c);
            // The slot's driver is read back after the commit.
            qr.addElement("dataht", SQLE.executeQuery_row(dbl_sqltxt.decoder(no.equals("1") ? dbl_sqltxt_fuv.FUV_GETDRIVER1 : dbl_sqltxt_fuv.FUV_GETDRIVER2, par)));
        } catch (Exception e) {
            rollback(c);
            fail(qr, "changedriver", e);
        }
        return qr;
    }

    // ===================== PLANNER: lists =====================

    /** Egy adatfej tetelei a megosztas ablakhoz (FUV_GET_DATAITEM_DETAIL_FOR_SPLITTING sorok). ht: id_datahead. Kimenet: v_dataitems. */
    public QueryResponse get_dataitemlist(Connection c, Hashtable ht) {
        // Read-only list of a head's items, each in the splitting window's row form, by id.
        QueryResponse qr = new QueryResponse();
        try {
            String id_dh = pl_id(ht, "id_datahead");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            Vector items = item_ids(c, ht, id_dh);
            Vector v = new Vector();
            for (int i = 0; i < items.size(); i++) v.add(dataitem_row(SQLE, par, (String) items.get(i)));
            qr.addElement("v_dataitems", v);
        } catch (Exception e) {
            fail(qr, "get_dataitemlist", e);
        }
        return qr;
    }

    /** Az uj fuvar alapertelmezett raktara: id_store, ha meg van adva, kulonben az elso kiszolgalo raktar. Kimenet: dataht (ha van). */
    public QueryResponse get_defaultstore(Connection c, Hashtable ht) {
        // Read-only; a given store id is normalised, else the first serving store is taken.
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            String id = pl_empty(ht.get("id_store")) ? null : pl_id(ht, "id_store");
            if (id == null) id = pl_value(SQLE, dbl_sqltxt_fuv.FUV_KISZOLG_STORE_COMBO, par);
            // No store at all gives a successful answer without dataht.
            if (id != null) {
                par.put("id_store", id);
                qr.addElement("dataht", SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_STORE_DATA, par)));
            }
        } catch (Exception e) {
            fail(qr, "get_defaultstore", e);
        }
        return qr;
    }

    /** Raktarak cimmel a fuvar indulo raktarahoz. Kimenet: combo. */
    public QueryResponse getfuvarstorecombo(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The request itself fills the combo text.
            Hashtable combo = SQLE.executeQuery_combobox(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_STORE_COMBO, ht), null);
            if (combo == null) throw new Exception("msg_dbop_failed");
            qr.addElement("combo", combo);
        } catch (Exception e) {
            fail(qr, "getfuvarstorecombo", e);
        }
        return qr;
    }

    /**
     * Labels put into the serving tree's text under their own names.
     */
    private static final String[] MEGRKISZOLG_LABELS = {"fuv_allomas", "fuv_fuvarlevel", "fuv_me_db", "make_atf_storemove_nr",
        "msg_ordstat0", "msg_ordstat1", "msg_ordstat2", "msg_ordstat3", "msg_ordstat4", "msg_ordstat5", "msg_ordstat6",
        "ordc_frm_store", "sto_shelfnumber", "storemove_buy_fromdoc_delivery", "storemove_buy_fromdoc_order", "storename"};

    /**
     * A lezart fuvarok faja a rendelesek kiszolgalasahoz: fuvar > allomas > rendeles > tetel > kiadott tetelek.
     * ht: fuvdate, fuvar_id (-1 vagy hianyzo: minden fuvar). Kimenet: dtm (pid, id, title, icon_name, fgcolor, tag0).
     */
    public QueryResponse get_megrkiszolgfuvartree_load(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (pl_empty(ht.get("fuvdate"))) throw new Exception("empty_parameter fuvdate");
            Hashtable par = withLabels(c, ht, MEGRKISZOLG_LABELS);
            // A missing fuvar_id gives "-1", the value for every transport; a given one is
            // normalised.
            par.put("fuvar_id", pl_empty(ht.get("fuvar_id")) ? "-1" : pl_id(ht, "fuvar_id"));
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            DefaultTableModel dtm = SQLE.executeQuery_dtm(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_MEGRKISZOLG_TREE, par));
            if (dtm == null) throw new Exception("msg_dbop_failed");
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            fail(qr, "get_megrkiszolgfuvartree_load", e);
        }
        return qr;
    }

    // ===================== VEHICLES (FUV_C) =====================

    /** Egy jarmu adatai (id=-1 vagy hianyzo id eseten ures jarmu). ht: id. Kimenet: dataht. */
    public QueryResponse getcardata(Connection c, Hashtable ht) {
        // Read-only; an absent id or "-1" answers the empty template row that a new car's form
        // starts from.
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            String id = (String) ht.get("id");
            boolean empty = id == null || id.trim().compareTo("-1") == 0;
            Hashtable dataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(empty ? dbl_sqltxt_fuv.FUV_GETDATA_CAR_EMPTY : dbl_sqltxt_fuv.FUV_GETDATA_CAR, ht));
            if (dataht == null) throw new Exception("msg_nodata");
            qr.addElement("dataht", dataht);
        } catch (Exception e) {
            fail(qr, "getcardata", e);
        }
        return qr;
    }

    /** Uj jarmu a ht mezoibol (a getcardata kulcsai). Kimenet: newid. */
    public QueryResponse new_fuv_car(Connection c, Hashtable ht) {
        // Inserts the car straight from the request's values and hands back the new id and md.
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            long ret = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_NEW_CAR, ht));
            if (ret < 0) throw new Exception("msg_dbopfailed");
            commit(c);
            qr.addElement("newid", String.valueOf(ret));
            qr.addElement("md", ht.get("systemdate"));
        } catch (Exception e) {
            rollback(c);
            fail(qr, "new_fuv_car", e);
        }
        return qr;
    }

    /** Jarmu modositasa, ha md ota nem valtozott. ht: id, md es a jarmu mezoi. Kimenet: md. */
    public QueryResponse mod_fuv_car(Connection c, Hashtable ht) {
        // Optimistic update: zero rows means the car changed since md was read.
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_MOD_CAR, ht));
            if (ret < 0) throw new Exception("msg_dbopfailed");
            if (ret == 0) throw new Exception("msg_data_changed");
            commit(c);
            qr.addElement("md", ht.get("systemdate"));
        } catch (Exception e) {
            rollback(c);
            fail(qr, "mod_fuv_car", e);
        }
        return qr;
    }

    /** Jarmu ervenytelenitese. ht: id. */
    public QueryResponse drop_fuv_car(Connection c, Hashtable ht) {
        // Invalidates the car by an update; zero rows fails.
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("id") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_DROP_CAR, ht));
            if (ret <= 0) throw new Exception("msg_dbopfailed");
            commit(c);
        } catch (Exception e) {
            rollback(c);
            fail(qr, "drop_fuv_car", e);
        }
        return qr;
    }

    /** Ervenyes jarmuvek tablazata. Kimenet: dtm. */
    public QueryResponse gettable_fuv_car(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The yes and no labels fill the table's yes/no columns.
            Hashtable par = withLabels(c, ht, new String[] {"msg_yes", "msg_no"});
            DefaultTableModel dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GETTABLE_CAR, par), "fuv_car_platenumber");
            if (dtm == null) throw new Exception("msg_dbop_failed");
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            fail(qr, "gettable_fuv_car", e);
        }
        return qr;
    }

    /** Egy jarmu adatai megjelenitesre (cimkezett oszlopok). ht: id_car. Kimenet: dtm. */
    public QueryResponse get_cardatalist(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("id_car") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The unit and yes/no labels of the car's data list.
            Hashtable par = withLabels(c, ht, new String[] {"fuv_me_kg", "msg_yes", "msg_no", "fuv_me_cm", "fuv_me_kmh", "fuv_time_minute"});
            DefaultTableModel dtm = SQLE.executeQuery_dtm(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_CARDATA_LIST, par));
            if (dtm == null) throw new Exception("msg_dbop_failed");
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            fail(qr, "get_cardatalist", e);
        }
        return qr;
    }

    /** Soforok listaja (az ures elemmel). Kimenet: dtm. */
    public QueryResponse driverlist(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The drivers' table comes from the request's own values.
            DefaultTableModel dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GETDRIVERS, ht), "fuv_driver");
            if (dtm == null) throw new Exception("msg_dbop_failed");
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            fail(qr, "driverlist", e);
        }
        return qr;
    }

    /** A partner kapcsolattartoi. ht: partner_sid. Kimenet: combo (attrib=sid, name=nev). */
    public QueryResponse geconnectpersons(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("partner_sid") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The contacts' combo from the request's own values.
            Hashtable combo = SQLE.executeQuery_combobox(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_CONNECT_PERSONS, ht), null);
            if (combo == null) throw new Exception("msg_dbop_failed");
            qr.addElement("combo", combo);
        } catch (Exception e) {
            fail(qr, "geconnectpersons", e);
        }
        return qr;
    }

    // ===================== LISTS =====================

    /** A fuvar allomasai sorrendben. ht: id_fuvar. Kimenet: dtm. */
    public QueryResponse getstationlist(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("id_fuvar") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The station label numbers the list's rows.
            Hashtable par = withLabels(c, ht, new String[] {"fuv_allomas"});
            DefaultTableModel dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_STATION_LIST, par), "fuv_allomas");
            if (dtm == null) throw new Exception("msg_dbop_failed");
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            fail(qr, "getstationlist", e);
        }
        return qr;
    }

    /** Egy fuvar adattetel reszletei megjelenitesre. ht: id_dataitem. Kimenet: dataht. */
    public QueryResponse get_dataitem_detail(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("id_dataitem") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // Direction and unit labels of the detail view.
            Hashtable par = withLabels(c, ht, new String[] {"fuv_oda", "fuv_vissza", "msg_me_darab"});
            Hashtable dataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_DATAITEMDETAIL_LIST, par));
            if (dataht == null) throw new Exception("msg_nodata");
            qr.addElement("dataht", dataht);
        } catch (Exception e) {
            fail(qr, "get_dataitem_detail", e);
        }
        return qr;
    }

    /** Kiszolgalo raktarak (PAR_STOREGROUP_KISZOLGALORAKTAR). Kimenet: combo. */
    public QueryResponse get_kiszolgraktarcombo(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The serving stores' combo from the request's own values.
            Hashtable combo = SQLE.executeQuery_combobox(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_KISZOLG_STORE_COMBO, ht), null);
            if (combo == null) throw new Exception("msg_dbop_failed");
            qr.addElement("combo", combo);
        } catch (Exception e) {
            fail(qr, "get_kiszolgraktarcombo", e);
        }
        return qr;
    }

    /** Meg nem olvasott (uj/valtozott), allomashoz nem rendelt rendelesek enddate-ig. Kimenet: dtm. */
    public QueryResponse getunreadableorders(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("enddate") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // Read-only; enddate fills the text from the request itself.
            DefaultTableModel dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_UNREADABLE_ORDERS, ht), "stkpartner_frm_address_hdr");
            if (dtm == null) throw new Exception("msg_dbop_failed");
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            fail(qr, "getunreadableorders", e);
        }
        return qr;
    }

    /** Adatfejek es teteleik olvasottra allitasa. ht: v_ids (adatfej id-k). */
    public QueryResponse saveunreadableorders(Connection c, Hashtable ht) {
        // Marks heads and their items as read, all in one commit.
        QueryResponse qr = new QueryResponse();
        try {
            Vector v_ids = (Vector) ht.get("v_ids");
            if (v_ids == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            for (int i = 0; i < v_ids.size(); i++) {
                // Each id is normalised; one bad id stops the call and the rollback undoes the
                // earlier ones when auto-commit is off.
                par.put("id_datahead", String.valueOf(Long.parseLong(String.valueOf(v_ids.get(i)).trim())));
                pl_update(SQLE, dbl_sqltxt_fuv.FUV_SET_DATAHEAD_READ, par);
                pl_update(SQLE, dbl_sqltxt_fuv.FUV_SET_DATAITEMS_READ, par);
            }
            commit(c);
        } catch (Exception e) {
            rollback(c);
            fail(qr, "saveunreadableorders", e);
        }
        return qr;
    }

    /** A bejelentkezett felhasznalo EKAER azonositoi. Kimenet: dataht (ha van). */
    public QueryResponse fuv_ekaer_user_getdata(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            qr.addElement("dataht", SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_EKAER_USER_GETDATA, ht)));
        } catch (Exception e) {
            fail(qr, "fuv_ekaer_user_getdata", e);
        }
        return qr;
    }

    /** Az allomas cimenek szallitasi adatai (FUV_PADD). ht: id_allomas. Kimenet: dataht (ha van). */
    public QueryResponse getaddressdetails(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("id_allomas") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            qr.addElement("dataht", SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GETDATA_PARTNER_ADDRESS_DATA, ht)));
        } catch (Exception e) {
            fail(qr, "getaddressdetails", e);
        }
        return qr;
    }

    // ---- maps, addresses, EKAER, freight instruction, named freights, other heads, freight details ----

    private static String str(Object o) {
        // Null-tolerant trimmed text: null gives "".
        return o == null ? "" : o.toString().trim();
    }

    // an empty numeric field of a form goes into the SQL as NULL
    private static void nullIfEmpty(Hashtable par, String[] keys) {
        // Blank fields become the SQL literal NULL: an empty max_auto_length goes in as NULL, not
        // as ''.
        for (int i = 0; i < keys.length; i++) if (str(par.get(keys[i])).length() == 0) par.put(keys[i], "NULL");
    }

    // lat,lng of a point: its stored GPS (szelesseg, hosszusag), else the maps service's geocode of
    // its address; null when there is neither
    private static String[] mapPoint(String lat, String lng, String country, String zip, String city, String street) {
        // Stored coordinates win only when both are present; one alone is ignored.
        if (lat.length() > 0 && lng.length() > 0) return new String[] {lat, lng};
        // A geocode needs at least a city.
        if (city.length() == 0) return null;
        String[] g = gapi.gApi.getGeocode(country, zip, city, street);
        // The geocode counts only with both coordinates.
        return g == null || g[0] == null || g[1] == null ? null : g;
    }

    // GPS of an address into the stations at it (FUV_PH) and into its transport data (FUV_PADD,
    // a row made for the address's partner when it has none)
    private static void mapSaveGps(dbl_sqlexecute SQLE, Hashtable ht, String sid_address, String[] p) throws Exception {
        Hashtable par = sessionCopy(ht);
        // The same address under both key names, since the statements below name it differently.
        par.put("sid_address", sid_address);
        par.put("sid_ad", sid_address);
        par.put("gps_szelesseg", p[0]);
        par.put("gps_hosszusag", p[1]);
        par.put("id_fuvar", "NULL"); // named only in the text's comment, the decoder still wants it
        // The stations at this address get the coordinates first.
        pl_update(SQLE, dbl_sqltxt_fuv.FUV_MOD_PLANHEAD_GPS, par);
        // The address's transport data row is updated when it exists.
        if (SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GETGPS_FROMPARTNERADDRESS_DATA, par)) != null) {
            pl_update(SQLE, dbl_sqltxt_fuv.FUV_MOD_PARTNERADDRESS_DATA_GPS, par);
            return;
        }
        Hashtable ad = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GETDATA_PARTNERADDRESS, par));
        // A new row belongs to the address's partner, SQL NULL when none is found.
        par.put("sid_partner", ad == null || str(ad.get("sid_partner")).length() == 0 ? "NULL" : str(ad.get("sid_partner")));
        if (SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_NEW_PARTNERADDRESS_DATA_GPS, par)) < 0) throw new Exception("msg_dbopfailed");
    }

    // point of a station (a FUV_PLANHEAD_GETDATA row); a geocoded one is kept for its address
    private static String[] stationPoint(dbl_sqlexecute SQLE, Hashtable ht, Hashtable st) throws Exception {
        // The station row's own coordinates, else a geocode of its address.
        String[] p = mapPoint(str(st.get("gps_szelesseg")), str(st.get("gps_hosszusag")), str(st.get("country")), str(st.get("zip")),
                              str(st.get("varos")), str(st.get("utca")));
        // Neither coordinates nor a usable address stops the distance.
        if (p == null) throw new Exception("msg_fuv_nogps");
        // A geocoded point is saved, so the next time the station's stored coordinates are used.
        if (str(st.get("gps_szelesseg")).length() == 0 || str(st.get("gps_hosszusag")).length() == 0) mapSaveGps(SQLE, ht, str(st.get("sid_address")), p);
        return p;
    }

    // point of the store a transport starts from: the GPS kept with the transport or the store's
    // address, else the geocode of that address (kept for it)
    private static String[] storePoint(dbl_sqlexecute SQLE, Hashtable ht, String id_fuvar) throws Exception {
        // The start of a plan: its store's coordinates, then those kept with the store's address,
        // then a geocode.
        Hashtable par = sessionCopy(ht);
        par.put("id_fuvar", id_fuvar);
        Hashtable s = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_STOREDATA_FROM_PLANMAIN, par));
        if (s == null) throw new Exception("msg_fuv_nostore");
        par.put("sid_ad", str(s.get("sid_address")));
        Hashtable g = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GETGPS_FROMPARTNERADDRESS_DATA, par));
        String lat = str(s.get("gps_szelesseg")), lng = str(s.get("gps_hosszusag"));
        // Only when the plan's store row lacks a coordinate are the address data's used.
        if ((lat.length() == 0 || lng.length() == 0) && g != null) {
            lat = str(g.get("gps_sz"));
            lng = str(g.get("gps_h"));
        }
        String[] p = mapPoint(lat, lng, str(s.get("country_store")), str(s.get("zip_store")), str(s.get("city_store")), str(s.get("street_store")));
        if (p == null) throw new Exception("msg_fuv_nogps");
        // A point not stored before is saved for the store's address.
        if (lat.length() == 0 || lng.length() == 0) mapSaveGps(SQLE, ht, str(s.get("sid_address")), p);
        return p;
    }

    // road distance of two points in whole km by the maps service
    private static int distanceKm(String[] from, String[] to) throws Exception {
        // The maps service answers metres; a negative answer means no route.
        int m = gapi.gApi.getDistance(from[0], from[1], to[0], to[1]);
        if (m < 0) throw new Exception("msg_fuv_nopathlength");
        // Metres round to whole km: 12499 gives 12, 12500 gives 13.
        return Math.round(m / 1000f);
    }

    // path length (km) of a station from the station before it (from the store for the first),
    // written into the station (PL)
    private static int stationPathLength(Connection c, dbl_sqlexecute SQLE, Hashtable ht, String id_allomas) throws Exception {
        // Distance to a station from the one numbered just before it, saved on the station.
        Hashtable par = sessionCopy(ht);
        par.put("id", id_allomas);
        Hashtable st = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_PLANHEAD_GETDATA, par));
        if (st == null) throw new Exception("msg_nodata");
        // The station's own point, geocoded and saved when missing.
        String[] to = stationPoint(SQLE, ht, st);
        // the station numbered just before it (FUV_GETPREV_STATION_PLANHEAD answers the highest id before it, which is
        // another station once the order has been changed)
        Vector pv = idList(c, "SELECT CAST(ID AS VARCHAR) FROM " + schema(ht) + "FUV_PH WHERE ID_PM=? AND NR_ST<? AND IV=1 ORDER BY NR_ST DESC LIMIT 1",
                           Long.parseLong(str(st.get("id_planmain"))), Long.parseLong(str(st.get("number_station"))));
        // No station before it means the first station, measured from the store.
        String prev = pv.isEmpty() ? "" : (String) pv.get(0);
        String[] from;
        if (prev.length() > 0) {
            par.put("id", prev);
            from = stationPoint(SQLE, ht, SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_PLANHEAD_GETDATA, par)));
        } else {
            from = storePoint(SQLE, ht, str(st.get("id_planmain")));
        }
        // from and to may both have been geocoded and saved in this transaction.
        int km = distanceKm(from, to);
        par.put("path_length", String.valueOf(km));
        par.put("id_allomas", id_allomas);
        // Zero rows fails: the station was just read.
        if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_MOD_PLANHEAD_PATHLENGTH, par)) <= 0) throw new Exception("msg_dbopfailed");
        return km;
    }

    /** Egy allomas uthossza (km) az elozo allomastol (az elsoe a raktartol). ht: id_allomas. Kimenet: path_length. */
    public QueryResponse getpathlength(Connection c, Hashtable ht) {
        // Auto-commit is off because geocoded points and the path length are saved together.
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("id_allomas") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            c.setAutoCommit(false);
            int km = stationPathLength(c, SQLE, ht, str(ht.get("id_allomas")));
            c.commit();
            qr.addElement("path_length", String.valueOf(km));
        } catch (Exception e) {
            rollback(c);
            fail(qr, "getpathlength", e);
        } finally {
            jobTxEnd(c);
        }
        return qr;
    }

    /**
     * A fuvar minden allomasanak uthossza sorban, es a visszaut (az utolso allomastol a raktarig,
     * FUV_PM.RP). ht: id_fuvar. Kimenet: path_length_total (km, a visszauttal), return_path.
     */
    public QueryResponse getpathlengthtotal(Connection c, Hashtable ht) {
        // Recounts every station's distance and the way back to the store, saving each.
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("id_fuvar") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            c.setAutoCommit(false);
            // Stations in the list's order, the same list getstationlist shows.
            Vector v = SQLE.executeQuery_rows(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_STATION_LIST, withLabels(c, ht, new String[] {"fuv_allomas"})));
            if (v == null) throw new Exception("msg_dbopfailed");
            int total = 0, back = 0;
            Hashtable par = sessionCopy(ht);
            // Each station is measured from its predecessor and saved: 10 + 25 + 7 gives 42.
            for (int i = 0; i < v.size(); i++) total += stationPathLength(c, SQLE, ht, str(((Hashtable) v.get(i)).get("id")));
            // The way back runs from the list's last station to the store; a plan without stations
            // has 0 for both.
            if (v.size() > 0) {
                par.put("id", str(((Hashtable) v.get(v.size() - 1)).get("id")));
                back = distanceKm(stationPoint(SQLE, ht, SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_PLANHEAD_GETDATA, par))),
                                  storePoint(SQLE, ht, str(ht.get("id_fuvar"))));
            }
            // The way back is saved on the plan; with 42 out and 30 back, the answer is total 72
            // and return_path 30.
            par.put("return_path", String.valueOf(back));
            par.put("id_fuvar", str(ht.get("id_fuvar")));
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_MOD_PLANMAIN_RETURNPATH, par)) <= 0) throw new Exception("msg_dbopfailed");
            c.commit();
            qr.addElement("path_length_total", String.valueOf(total + back));
            qr.addElement("return_path", String.valueOf(back));
        } catch (Exception e) {
            rollback(c);
            fail(qr, "getpathlengthtotal", e);
        } finally {
            jobTxEnd(c);
        }
        return qr;
    }

    /**
     * Makes a JavaScript single-quoted literal: backslashes first, so escapes added later aren't
     * doubled; quotes escaped; '<' as \x3c so text can't close the script element; newlines as
     * spaces. O'Neil gives 'O\'Neil'.
     */
    private static String js(String s) {
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c").replace("\n", " ") + "'";
    }

    // map page (the maps JavaScript API in the client's browser) with a marker for each point
    // {lat, lng, label, icon} and, for a route, the line through them; written into the tmp
    // folder, its name is answered
    private static String writeMap(Vector points, boolean route) throws Exception {
        // Each point is {lat, lng, label, icon}; the page is built in memory and written once.
        StringBuffer sb = new StringBuffer();
        sb.append("<!DOCTYPE html>\n<html>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n<head>\n")
          .append("<script src=\"https://maps.googleapis.com/maps/api/js?key=&sensor=false\"></script>\n<script>\nfunction initialize()\n{\n")
          .append("var points=[");
        for (int i = 0; i < points.size(); i++) {
            String[] p = (String[]) points.get(i);
            // Coordinates go through Double.parseDouble, so only numbers reach the script and bad
            // text throws; the icon text is reduced to red, blue or green, red first.
            sb.append(i == 0 ? "" : ",").append("\n  [").append(Double.parseDouble(p[0])).append(",").append(Double.parseDouble(p[1])).append(",")
              .append(js(p[2])).append(",").append(js(p[3].indexOf("red") >= 0 ? "red" : p[3].indexOf("blue") >= 0 ? "blue" : "green")).append("]");
        }
        // The script puts a marker with a click window for each point, fits the map to them all
        // and, for a route, draws a line in point order.
        sb.append("];\nvar bounds=new google.maps.LatLngBounds();\nvar map=new google.maps.Map(document.getElementById(\"googleMap\"),{mapTypeId:google.maps.MapTypeId.ROADMAP});\n")
          .append("var path=[];\nfor (var i=0;i<points.length;i++) {\n  var ll=new google.maps.LatLng(points[i][0],points[i][1]);\n  bounds.extend(ll);\n  path.push(ll);\n")
          .append("  var marker=new google.maps.Marker({position:ll,map:map,title:points[i][2],icon:'https://maps.google.com/mapfiles/ms/icons/'+points[i][3]+'-dot.png'});\n")
          .append("  (function(m,t){var w=new google.maps.InfoWindow({content:t});google.maps.event.addListener(m,'click',function(){w.open(map,m);});})(marker,points[i][2]);\n}\n")
          .append(route ? "new google.maps.Polyline({path:path,map:map,strokeColor:'#0000FF'});\n" : "")
          .append("map.fitBounds(bounds);\n}\ngoogle.maps.event.addDomListener(window,'load',initialize);\n</script>\n</head>\n<body>\n")
          .append("<div id=\"googleMap\" style=\"width:1200px;height:850px;\"></div>\n</body>\n</html>");
        // nanoTime keeps names of pages written close together apart; the name, not the path, is
        // answered.
        String name = "map_" + System.nanoTime() + ".html";
        java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(all_services.getTmpDir() + name));
        try {
            // UTF-8 as the page's meta tag declares; the stream is closed in finally even when
            // writing fails.
            out.write(sb.toString().getBytes("UTF-8"));
        } finally {
            out.close();
        }
        return name;
    }

    // the map points of rows with gps_sz, gps_h, o, v, u, nr_st, pn, icon (geocoded when without GPS)
    private static void mapRows(Vector rows, Vector points) {
        // A null rows vector adds nothing; rows with no point are skipped without error.
        for (int i = 0; rows != null && i < rows.size(); i++) {
            Hashtable r = (Hashtable) rows.get(i);
            String[] p = mapPoint(str(r.get("gps_sz")), str(r.get("gps_h")), str(r.get("o")), "", str(r.get("v")), str(r.get("u")));
            if (p == null) continue;
            String nr = str(r.get("nr_st"));
            // A numbered station is labelled like "2. Partner, City Street".
            points.add(new String[] {p[0], p[1], (nr.length() > 0 ? nr + ". " : "") + str(r.get("pn")) + ", " + str(r.get("v")) + " " + str(r.get("u")), str(r.get("icon"))});
        }
    }

    /** A fuvar terkepe: a raktar es az allomasok sorrendben, az utvonallal. ht: id_fuvar. Kimenet: htmlname (a tmp mappaban). */
    public QueryResponse showmap(Connection c, Hashtable ht) {
        // The store's point first (green), then the stations, with a route line through them.
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("id_fuvar") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Vector points = new Vector();
            Hashtable par = sessionCopy(ht);
            par.put("id_fuvar", str(ht.get("id_fuvar")));
            Hashtable s = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_STOREDATA_FROM_PLANMAIN, par));
            if (s != null) {
                // Geocoded points here are only shown, not saved.
                String[] p = mapPoint(str(s.get("gps_szelesseg")), str(s.get("gps_hosszusag")), str(s.get("country_store")), str(s.get("zip_store")),
                                      str(s.get("city_store")), str(s.get("street_store")));
                if (p != null) points.add(new String[] {p[0], p[1], str(s.get("store_name")), "green"});
            }
            mapRows(SQLE.executeQuery_rows(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_ALLOMASOK_FOR_MAP, par)), points);
            // A page with no point at all isn't written.
            if (points.size() == 0) throw new Exception("msg_fuv_nogps");
            qr.addElement("htmlname", writeMap(points, true));
        } catch (Exception e) {
            fail(qr, "showmap", e);
        }
        return qr;
    }

    /** Egy cim meg nem tervezett fuvar adatfejeinek terkepe. ht: sid_address. Kimenet: htmlname. */
    public QueryResponse showmapregio(Connection c, Hashtable ht) {
        // The unplanned heads at one address, shown as markers without a route line.
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("sid_address") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            // The address id is normalised; non-numeric text throws.
            par.put("sid_address", String.valueOf(Long.parseLong(str(ht.get("sid_address")))));
            Vector points = new Vector();
            mapRows(SQLE.executeQuery_rows(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_ADDRESSDATAS_FOR_MAP_FROM_SID_ADDRESS, par)), points);
            if (points.size() == 0) throw new Exception("msg_fuv_nogps");
            qr.addElement("htmlname", writeMap(points, false));
        } catch (Exception e) {
            fail(qr, "showmapregio", e);
        }
        return qr;
    }

    // ===================== ADDRESS DATA (FUV_PADD) =====================

    private static QueryResponse addressDataList(Connection c, Hashtable ht, String sid_address, String id_datahead, String where) {
        // Shared by both address views; the cm label goes in for the dimension fields.
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = withLabels(c, sessionCopy(ht), new String[] {"fuv_me_cm"});
            par.put("sid_address", sid_address);
            par.put("id_datahead", id_datahead);
            DefaultTableModel dtm = SQLE.executeQuery_dtm(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_ADDRESSDATA_LIST, par));
            if (dtm == null) throw new Exception("msg_dbop_failed");
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            fail(qr, where, e);
        }
        return qr;
    }

    /** Egy fuvar adatfej cimenek szallitasi adatai megjelenitesre. ht: id_datahead, sid_address. Kimenet: dtm. */
    public QueryResponse get_addressdata_fordh(Connection c, Hashtable ht) {
        // The failure answer is built here because the ids are parsed outside any try.
        if (ht.get("id_datahead") == null || ht.get("sid_address") == null) {
            QueryResponse qr = new QueryResponse();
            fail(qr, "get_addressdata_fordh", new Exception("empty_parameter"));
            return qr;
        }
        // Both ids are normalised before the query.
        return addressDataList(c, ht, String.valueOf(Long.parseLong(str(ht.get("sid_address")))),
                               String.valueOf(Long.parseLong(str(ht.get("id_datahead")))), "get_addressdata_fordh");
    }

    /** Egy allomas cimenek szallitasi adatai megjelenitesre (az allomas elso adatfejevel). ht: id_allomas. Kimenet: dtm. */
    public QueryResponse get_addressdata_forstation(Connection c, Hashtable ht) {
        // The station's address and its lowest data head id, or SQL NULL when it has none.
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("id_allomas") == null) throw new Exception("empty_parameter");
            String sid_address = null, id_datahead = "NULL";
            PreparedStatement ps = c.prepareStatement("SELECT CAST(PH.SID_AD AS VARCHAR),CAST(MIN(DH.ID) AS VARCHAR) FROM " + schema(ht) + "FUV_PH PH "
                                                      + "LEFT JOIN " + schema(ht) + "FUV_DH DH ON DH.ID_PH=PH.ID AND DH.IV=1 WHERE PH.ID=? AND PH.IV=1 GROUP BY PH.SID_AD");
            try {
                ps.setLong(1, Long.parseLong(str(ht.get("id_allomas"))));
                ResultSet rs = ps.executeQuery();
                if (rs.next()) {
                    sid_address = rs.getString(1);
                    if (rs.getString(2) != null) id_datahead = rs.getString(2);
                }
                rs.close();
            } finally {
                ps.close();
            }
            // No valid station means no data.
            if (sid_address == null) throw new Exception("msg_nodata");
            return addressDataList(c, ht, sid_address, id_datahead, "get_addressdata_forstation");
        } catch (Exception e) {
            fail(qr, "get_addressdata_forstation", e);
        }
        return qr;
    }

    /**
     * Egy cim szallitasi adatainak mentese (FUV_PADD, a getaddressdetails kulcsaival): uj, ha nincs
     * id, kulonben modositas, ha md ota nem valtozott. Ures GPS-t a cimbol geokodol; a GPS a cim
     * allomasaira is atmegy. ht: sid_address, sid_partner, id, md es a mezok. Kimenet: md, gps_szelesseg,
     * gps_hosszusag (es newid).
     */
    public QueryResponse saveaddressdetail(Connection c, Hashtable ht) {
        // Saves an address's transport data, geocoding blank coordinates and passing them to the
        // stations at that address.
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("sid_address") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // A copy of the request, so the normalised and blanked values don't change the
            // caller's table.
            Hashtable par = new Hashtable(ht);
            String sid_address = String.valueOf(Long.parseLong(str(ht.get("sid_address"))));
            par.put("sid_address", sid_address);
            par.put("sid_ad", sid_address);
            String[] fields = {"gps_hosszusag", "gps_szelesseg", "hid", "udvar", "lejto", "kapu", "suly", "other_limit", "aruatv_begin_time", "aruatv_end_time", "note"};
            // Text fields are trimmed and blanks stay empty text.
            for (int i = 0; i < fields.length; i++) par.put(fields[i], str(ht.get(fields[i])));
            // Blank numbers and ids become SQL NULL.
            nullIfEmpty(par, new String[] {"max_auto_length", "max_auto_width", "max_auto_height", "sid_connect_person", "sid_partner"});
            c.setAutoCommit(false);
            // Blank coordinates are geocoded from the address; when that fails they stay blank.
            if (str(par.get("gps_szelesseg")).length() == 0 || str(par.get("gps_hosszusag")).length() == 0) {
                Hashtable ad = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GETDATA_PARTNERADDRESS, par));
                String[] p = ad == null ? null : mapPoint("", "", str(ad.get("country")), str(ad.get("zip")), str(ad.get("varos")), str(ad.get("utca")));
                if (p != null) {
                    par.put("gps_szelesseg", p[0]);
                    par.put("gps_hosszusag", p[1]);
                }
            }
            String id = str(ht.get("id"));
            // No id or "-1" means a new row; otherwise the update must match md.
            if (id.length() == 0 || id.compareTo("-1") == 0) {
                long ret = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_NEW_PARTNER_ADDRESS_DATA, par));
                if (ret < 0) throw new Exception("msg_dbopfailed");
                qr.addElement("newid", String.valueOf(ret));
            } else {
                // The update names the contact person under its own key.
                par.put("connect_person_id", par.get("sid_connect_person"));
                int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_MOD_PARTNER_ADDRESS_DATA, par));
                if (ret < 0) throw new Exception("msg_dbopfailed");
                if (ret == 0) throw new Exception("msg_data_changed");
            }
            par.put("id_fuvar", "NULL"); // named only in the GPS text's comment
            // Stations at the address get the coordinates only when there are some.
            if (str(par.get("gps_szelesseg")).length() > 0) pl_update(SQLE, dbl_sqltxt_fuv.FUV_MOD_PLANHEAD_GPS, par);
            c.commit();
            // The answer hands back the coordinates, which may be geocoded ones.
            qr.addElement("md", ht.get("systemdate"));
            qr.addElement("gps_szelesseg", par.get("gps_szelesseg"));
            qr.addElement("gps_hosszusag", par.get("gps_hosszusag"));
        } catch (Exception e) {
            rollback(c);
            fail(qr, "saveaddressdetail", e);
        } finally {
            jobTxEnd(c);
        }
        return qr;
    }

    // ===================== NAMED TRANSPORTS (FUV_PM) =====================

    /**
     * Uj nevesitett (tervezett) fuvar egy napra, a kiindulo raktarral es annak GPS-evel (ha nincs,
     * a raktar cimebol geokodolva). ht: fuvterv_date, name, id_store. Kimenet: newid.
     */
    public QueryResponse new_nevesitettfuvar(Connection c, Hashtable ht) {
        // Creates a named plan for a day from its start store, in one transaction.
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("fuvterv_date") == null || ht.get("name") == null || ht.get("id_store") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            par.put("fuvterv_date", str(ht.get("fuvterv_date")));
            par.put("name", str(ht.get("name")));
            // The store id is normalised; non-numeric text throws.
            par.put("id_store", String.valueOf(Long.parseLong(str(ht.get("id_store")))));
            c.setAutoCommit(false);
            Hashtable s = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_STORE_DATA, par));
            if (s == null) throw new Exception("msg_fuv_nostore");
            String sid_ad = str(s.get("sid_address_store"));
            par.put("sid_address_store", sid_ad);
            par.put("sid_ad", sid_ad);
            // Coordinates kept for the store's address, if any.
            Hashtable g = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GETGPS_FROMPARTNERADDRESS_DATA, par));
            String lat = g == null ? "" : str(g.get("gps_sz")), lng = g == null ? "" : str(g.get("gps_h"));
            String[] p = mapPoint(lat, lng, str(s.get("country_store")), str(s.get("zip_store")), str(s.get("city_store")), str(s.get("street_store")));
            // A geocoded point is saved for the store's address.
            if (p != null && (lat.length() == 0 || lng.length() == 0)) mapSaveGps(SQLE, ht, sid_ad, p);
            // With no point the plan is still made, with blank store coordinates.
            par.put("gps_szelesseg_store", p == null ? "" : p[0]);
            par.put("gps_hosszusag_store", p == null ? "" : p[1]);
            long ret = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_NEW_PLANMAIN, par));
            if (ret < 0) throw new Exception("msg_dbopfailed");
            c.commit();
            qr.addElement("newid", String.valueOf(ret));
        } catch (Exception e) {
            rollback(c);
            fail(qr, "new_nevesitettfuvar", e);
        } finally {
            jobTxEnd(c);
        }
        return qr;
    }

    /** A fuvar nevenek es megjegyzesenek modositasa. ht: id, name, note. Kimenet: md. */
    public QueryResponse mod_nevesitettfuvarname(Connection c, Hashtable ht) {
        // Name and note only; no md check, and zero rows fails.
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("id") == null || ht.get("name") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            par.put("id", String.valueOf(Long.parseLong(str(ht.get("id")))));
            par.put("name", str(ht.get("name")));
            par.put("note", str(ht.get("note")));
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_MOD_PLANMAIN_NAME, par)) <= 0) throw new Exception("msg_dbopfailed");
            commit(c);
            qr.addElement("md", ht.get("systemdate"));
        } catch (Exception e) {
            rollback(c);
            fail(qr, "mod_nevesitettfuvarname", e);
        }
        return qr;
    }

    /** A fuvdate napig lezart, tervezett tetelu fuvarok (az "osszes fuvar" elemmel). ht: fuvdate. Kimenet: combo. */
    public QueryResponse get_fuvarnamecombo(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("fuvdate") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The every-transport label fills the combo's first entry.
            Hashtable combo = SQLE.executeQuery_combobox(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_FUVNAMEFORDATE_COMBO,
                                                                            withLabels(c, ht, new String[] {"fuv_everytransport"})), null);
            if (combo == null) throw new Exception("msg_dbop_failed");
            qr.addElement("combo", combo);
        } catch (Exception e) {
            fail(qr, "get_fuvarnamecombo", e);
        }
        return qr;
    }

    // ===================== OTHER TRANSPORTS (FUV_DH TY_O=2) =====================

    private static final String[] OTHER_ITEM_NUMBERS = {"netto", "darab_pack", "weight_pck", "weight", "raklap"};

    // a pair of other heads, one at each store: the FROM head (address of from_store, ID_S to_store,
    // its items TF 0) and the TO head (address of to_store, ID_S from_store, items TF 1), each
    // pointing at the other by ID_OH = -(its id); the same items on both. Answers {from id, to id}.
    private static long[] otherCreate(dbl_sqlexecute SQLE, Hashtable ht) throws Exception {
        // The dates and both stores are required; a missing v_items gives heads without items.
        if (ht.get("from_store") == null || ht.get("to_store") == null || ht.get("begindate") == null || ht.get("enddate") == null)
            throw new Exception("empty_parameter");
        Vector items = ht.get("v_items") instanceof Vector ? (Vector) ht.get("v_items") : new Vector();
        Hashtable par = sessionCopy(ht);
        par.put("from_store", String.valueOf(Long.parseLong(str(ht.get("from_store")))));
        par.put("to_store", String.valueOf(Long.parseLong(str(ht.get("to_store")))));
        // The same stores under the second pair of key names other texts use.
        par.put("store_from", par.get("from_store"));
        par.put("store_to", par.get("to_store"));
        par.put("begindate", str(ht.get("begindate")));
        par.put("enddate", str(ht.get("enddate")));
        par.put("note", str(ht.get("note")));
        par.put("default_country", str(ht.get("default_country")));
        BigDecimal[] sum = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        // Item totals: weights 10 and 15.5 give 25.5 when the head's own thing_weight is blank.
        for (int i = 0; i < items.size(); i++) {
            Hashtable it = (Hashtable) items.get(i);
            sum[0] = sum[0].add(toBD(it.get("weight")));
            sum[1] = sum[1].add(toBD(it.get("weight_pck")));
            sum[2] = sum[2].add(toBD(it.get("raklap")));
        }
        String[] heads = {"thing_weight", "pack_weight", "thing_raklap"};
        for (int i = 0; i < heads.length; i++)
            par.put(heads[i], str(ht.get(heads[i])).length() == 0 ? sum[i].toString() : toBD(ht.get(heads[i])).toString());
        Hashtable from = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GETDATA_ADDRESS_FOR_STORE_FROM, par));
        Hashtable to = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GETDATA_ADDRESS_FOR_STORE_TO, par));
        if (from == null || to == null) throw new Exception("msg_fuv_nostore");
        // Each store row carries its own sid_address; dropping it keeps one store's address from
        // replacing the other's under the same key.
        from.remove("sid_address");
        to.remove("sid_address");
        par.putAll(from);
        par.putAll(to);
        // FROM goes in first, so TO can be inserted pointing at it.
        long fromId = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_NEW_DATA_HEAD_OTHER_FROM, par));
        if (fromId < 0) throw new Exception("msg_dbopfailed");
        par.put("connect_id", String.valueOf(fromId));
        long toId = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_NEW_DATA_HEAD_OTHER_TO, par));
        if (toId < 0) throw new Exception("msg_dbopfailed");
        // FROM is then updated to point at TO; each needs the other's id.
        par.put("connect2_id", String.valueOf(toId));
        if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_MOD_DATAHEAD_OTHER_FROM_CONNECTID, par)) <= 0) throw new Exception("msg_dbopfailed");
        for (int i = 0; i < items.size(); i++) {
            Hashtable it = (Hashtable) items.get(i);
            // Each item gets its own copy of par, so its fields don't stay for the next item.
            Hashtable ip = new Hashtable(par);
            ip.put("matter_name", str(it.get("matter_name")));
            ip.put("pack_name", str(it.get("pack_name")));
            ip.put("name_me", str(it.get("name_me")));
            for (int j = 0; j < OTHER_ITEM_NUMBERS.length; j++) ip.put(OTHER_ITEM_NUMBERS[j], toBD(it.get(OTHER_ITEM_NUMBERS[j])).toString());
            ip.put("datahead_id", String.valueOf(fromId));
            // Each item goes in twice, once on each head, with the same amounts.
            if (SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_NEW_DATAITEM_OTHER_FROM, ip)) < 0) throw new Exception("msg_dbopfailed");
            ip.put("datahead_id", String.valueOf(toId));
            if (SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_NEW_DATAITEM_OTHER_TO, ip)) < 0) throw new Exception("msg_dbopfailed");
        }
        return new long[] {fromId, toId};
    }

    // drops an other head, the head it points at and the items of both
    private static void otherDrop(dbl_sqlexecute SQLE, Hashtable ht, String id) throws Exception {
        // Drops both heads of a pair, items first, head after.
        Hashtable par = sessionCopy(ht);
        par.put("id_datahead", id);
        par.put("irany", "from");
        par.put("irany_ford", "to");
        Hashtable h = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GETDATA_OTHER_DATAHEAD, par));
        if (h == null) throw new Exception("msg_nodata");
        // The head itself and the head it points at.
        String[] ids = {id, str(h.get("id_connect"))};
        for (int i = 0; i < ids.length; i++) {
            par.put("id", ids[i]);
            // Zero rows is accepted; only a negative count fails.
            if (SQLE.executeDelete(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_DROP_DATAITEMS_OTHER, par)) < 0
                || SQLE.executeDelete(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_DROP_DATAHEAD_OTHER, par)) < 0)
                throw new Exception("msg_dbopfailed");
        }
    }

    // an other transport's job in one transaction: the pair of head ht.id dropped (drop) and a new
    // pair made from ht (create), answering its ids
    private static QueryResponse otherJob(Connection c, Hashtable ht, String where, boolean drop, boolean create) {
        // A change is a drop and a create in one transaction, so a failed create brings the old
        // pair back.
        QueryResponse qr = new QueryResponse();
        try {
            if (drop && ht.get("id") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            c.setAutoCommit(false);
            if (drop) otherDrop(SQLE, ht, String.valueOf(Long.parseLong(str(ht.get("id")))));
            // ids is read only when create ran.
            long[] ids = create ? otherCreate(SQLE, ht) : null;
            c.commit();
            if (create) {
                // The new pair's ids; a change answers the new ids, not the old one.
                qr.addElement("newid", String.valueOf(ids[0]));
                qr.addElement("connect_id", String.valueOf(ids[1]));
            }
        } catch (Exception e) {
            rollback(c);
            fail(qr, where, e);
        } finally {
            jobTxEnd(c);
        }
        return qr;
    }

    /**
     * Egyeb (raktarak kozti) fuvar: adatfej-par a ket raktar cimevel es a tetelek mindkettoben.
     * ht: from_store, to_store, begindate, enddate, note, thing_weight, pack_weight, thing_raklap
     * (uresen a tetelek osszege), v_items (matter_name, netto, name_me, pack_name, darab_pack,
     * weight, weight_pck, raklap). Kimenet: newid (a felrakodo fej), connect_id (a lerakodo fej).
     */
    public QueryResponse new_other_headanditems(Connection c, Hashtable ht) {
        return otherJob(c, ht, "new_other_headanditems", false, true);
    }

    /** Egyeb fuvar modositasa: a regi fej-par helyett uj a ht adataibol. ht: id es a new_other_headanditems kulcsai. Kimenet: newid, connect_id. */
    public QueryResponse mod_other_headanditems(Connection c, Hashtable ht) {
        return otherJob(c, ht, "mod_other_headanditems", true, true);
    }

    /** Egyeb fuvar torlese (mindket feje a tetelekkel). ht: id. */
    public QueryResponse drop_other_headanditems(Connection c, Hashtable ht) {
        return otherJob(c, ht, "drop_other_headanditems", true, false);
    }

    /**
     * Egyeb fuvar egyik feje (from_store, to_store, a fej cime, sulyok, datumok, megjegyzes) es
     * tetelei. ht: id_datahead. Kimenet: dataht, v_items.
     */
    public QueryResponse get_other_headanditems(Connection c, Hashtable ht) {
        // Read-only; shows one head of a pair with its items.
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("id_datahead") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            par.put("id_datahead", String.valueOf(Long.parseLong(str(ht.get("id_datahead")))));
            Vector items = SQLE.executeQuery_rows(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GETDATA_OTHER_DATAITEMS, par));
            if (items == null) throw new Exception("msg_dbop_failed");
            // the TO head's items go back (TF 1): its address is the to_ side and its store the from_ one
            boolean to = items.size() > 0 && "1".equals(str(((Hashtable) items.get(0)).get("direction")));
            par.put("irany", to ? "to" : "from");
            par.put("irany_ford", to ? "from" : "to");
            Hashtable main = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GETDATA_OTHER_DATAHEAD, par));
            if (main == null) throw new Exception("msg_nodata");
            par.put("id_connect", str(main.get("id_connect")));
            // the paired head's store is the store of this head's side
            Hashtable dataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GETDATA_OTHER_DATAHEAD_CONNECT, par));
            // No paired row still answers the head's own row.
            if (dataht == null) dataht = new Hashtable();
            dataht.putAll(main);
            qr.addElement("dataht", dataht);
            qr.addElement("v_items", items);
        } catch (Exception e) {
            fail(qr, "get_other_headanditems", e);
        }
        return qr;
    }

    // ===================== TRANSPORT DETAILS AND MESSAGES =====================

    /** Egy fuvar adatai (FUV_PM). ht: id. Kimenet: dataht. */
    public QueryResponse getfuvardetails(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("id") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The id is normalised before the lookup.
            qr.addElement("dataht", planmain_row(SQLE, sessionCopy(ht), String.valueOf(Long.parseLong(str(ht.get("id"))))));
        } catch (Exception e) {
            fail(qr, "getfuvardetails", e);
        }
        return qr;
    }

    /**
     * A fuvar adatainak mentese (a getfuvardetails kulcsaival); az elso allomas erkezese az elso
     * allomas ideje. ht: id, name, number_fuvar, first_station_time, return_path, store_id,
     * address_store_id, gps_szelesseg, gps_hosszusag, is_trailer_id, note. Kimenet: md.
     */
    public QueryResponse savefuvardetail(Connection c, Hashtable ht) {
        // Saves the plan's fields and sets the first station's arrival from first_station_time in
        // one transaction.
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("id") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            String[] keys = {"name", "number_fuvar", "first_station_time", "return_path", "store_id", "address_store_id", "gps_szelesseg",
                             "gps_hosszusag", "is_trailer_id", "note"};
            // Every field is trimmed text; blank numbers then become SQL NULL.
            for (int i = 0; i < keys.length; i++) par.put(keys[i], str(ht.get(keys[i])));
            nullIfEmpty(par, new String[] {"number_fuvar", "return_path", "store_id", "address_store_id", "is_trailer_id"});
            par.put("id", String.valueOf(Long.parseLong(str(ht.get("id")))));
            // The arrival text reads the plan as id_fuvar.
            par.put("id_fuvar", par.get("id"));
            c.setAutoCommit(false);
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_MOD_PLANMAIN, par)) <= 0) throw new Exception("msg_dbopfailed");
            pl_update(SQLE, dbl_sqltxt_fuv.FUV_MOD_PLANHEAD_ARRIVETIME, par);
            c.commit();
            qr.addElement("md", ht.get("systemdate"));
        } catch (Exception e) {
            rollback(c);
            fail(qr, "savefuvardetail", e);
        } finally {
            jobTxEnd(c);
        }
        return qr;
    }

    // the id a parameter (PAR_...) holds, NULL when it holds none
    private static String paramId(Connection c, Hashtable ht, String idc) {
        // The parameter value is normalised as a number; non-numeric text throws.
        String p = bl_law_mainservices.getparam_value(c, (String) ht.get("lang"), idc);
        return p == null || p.trim().length() == 0 ? "NULL" : String.valueOf(Long.parseLong(p.trim()));
    }

    // the message to the carrier of an address: its partner property values of goods receiving
    // (PAR_PARTNER_ARUATVETELPROP, after the opening hours label) and, for customers, of the
    // carrier's message (PAR_PARTNER_FUVUZENETPROP), one a line
    private static QueryResponse carrierMessage(Connection c, Hashtable ht, String sqltxt, String label, String where) {
        // The message is one value per line, in the query's order.
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("address_sid") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The opening-hours label leads the goods receiving values.
            Hashtable par = withLabels(c, sessionCopy(ht), new String[] {label});
            par.put("address_sid", String.valueOf(Long.parseLong(str(ht.get("address_sid")))));
            par.put("aruatvetelpropid", paramId(c, ht, "PAR_PARTNER_ARUATVETELPROP"));
            par.put("fuvuzenetpropid", paramId(c, ht, "PAR_PARTNER_FUVUZENETPROP"));
            Vector v = SQLE.executeQuery_col(dbl_sqltxt.decoder(sqltxt, par));
            if (v == null) throw new Exception("msg_dbop_failed");
            StringBuffer sb = new StringBuffer();
            // Lines are joined with newlines, without a trailing one.
            for (int i = 0; i < v.size(); i++) sb.append(i == 0 ? "" : "\n").append(str(v.get(i)));
            qr.addElement("fuvarosmsg", sb.toString());
        } catch (Exception e) {
            fail(qr, where, e);
        }
        return qr;
    }

    /** A fuvarosnak szolo uzenet egy vevoi cimhez (aruatvetel es fuvaros uzenet). ht: address_sid. Kimenet: fuvarosmsg. */
    public QueryResponse getfuvarosmsg(Connection c, Hashtable ht) {
        return carrierMessage(c, ht, dbl_sqltxt_fuv.FUV_GETFUVAROSUZENET, "stk_openinghours", "getfuvarosmsg");
    }

    /** A fuvarosnak szolo uzenet egy beszallitoi cimhez (csak az aruatvetel). ht: address_sid. Kimenet: fuvarosmsg. */
    public QueryResponse getfuvarosmsg_supplier(Connection c, Hashtable ht) {
        return carrierMessage(c, ht, dbl_sqltxt_fuv.FUV_GETFUVAROSUZENET_SUPPLIER, "order_suppl_openinghours", "getfuvarosmsg_supplier");
    }

    // ===================== FREIGHT INSTRUCTION =====================

    /**
     * Fuvarutasitas PDF: a fuvar (jarmu, sofor, rakodas kezdete), allomasai sorrendben, a felvett
     * tetelek es a fuvarosnak szolo uzenetek, a FUV_FUVUTASITAS_TREE fajanak sorrendjeben,
     * szintenkent behuzva. ht: fuvar_id. Kimenet: pdfname (a tmp mappaban).
     */
    public QueryResponse fuvarutasitas_pdf(Connection c, Hashtable ht) {
        // Builds the PDF from the tree rows' order, indented by their level.
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("fuvar_id") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            String[] labels = {"fuv_no_car", "fuv_rakodaskezdete", "fuv_allomas", "fuv_lerako", "fuv_felvevo", "fuv_me_db", "fuv_fuvarosmsg", "fuv_fuvarutasitas", "msg_printed"};
            Hashtable par = withLabels(c, sessionCopy(ht), labels);
            par.put("fuvar_id", String.valueOf(Long.parseLong(str(ht.get("fuvar_id")))));
            Vector rows = SQLE.executeQuery_rows(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_FUVUTASITAS_TREE, par));
            if (rows == null) throw new Exception("msg_dbop_failed");
            // A plan with no rows gives no PDF.
            if (rows.size() == 0) throw new Exception("msg_nodata");
            DefaultTableModel dtm = new DefaultTableModel();
            dtm.addColumn(str(par.get("fuv_fuvarutasitas")));
            datastore.FontAttr[] fattribs = new datastore.FontAttr[rows.size()];
            for (int i = 0; i < rows.size(); i++) {
                String id = str(((Hashtable) rows.get(i)).get("id"));
                // The id's prefix gives the level: "0_2" is 0, "0_3" is 1, any other 2.
                int level = id.startsWith("0_2") ? 0 : id.startsWith("0_3") ? 1 : 2;
                // Three spaces a level: level 2 gets six.
                dtm.addRow(new Object[] {"      ".substring(0, 3 * level) + str(((Hashtable) rows.get(i)).get("title"))});
                // Level 2 rows are plain 9 point, the upper levels bold 10 point.
                fattribs[i] = new datastore.FontAttr(level == 2 ? 9 : 10, level == 2 ? java.awt.Font.PLAIN : java.awt.Font.BOLD);
            }
            Hashtable pdf = new Hashtable();
            pdf.put("dtm", dtm);
            pdf.put("titles", new String[] {str(par.get("fuv_fuvarutasitas")),
                                            str(par.get("msg_printed")) + ": " + datastore.DateTimeUtility.getSysTime((String) ht.get("lang")).substring(0, 16)});
            pdf.put("widths", new int[] {520});
            pdf.put("haligns", new int[] {0});
            pdf.put("fattribs", fattribs);
            String name = "fuvarutasitas_" + System.nanoTime() + ".pdf";
            pdf.put("filename", all_services.getTmpDir() + name);
            // A null answer from makePdf means no file was made.
            if (tools.PdfTools.makePdf(pdf) == null) throw new Exception("msg_makepdf_error");
            qr.addElement("pdfname", name);
        } catch (Exception e) {
            fail(qr, "fuvarutasitas_pdf", e);
        }
        return qr;
    }

    // ===================== EKAER =====================

    private static QueryResponse ekaerList(Connection c, Hashtable ht, String sqltxt, String firstcol, String[] labels, String where) {
        // labels may be null, and then par is just the session copy.
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = withLabels(c, sessionCopy(ht), labels);
            // The first matter group parameter as an id, or SQL NULL.
            par.put("firstmattergroup_id", paramId(c, ht, "PAR_EKAER_FIRSTMATTERGROUP"));
            DefaultTableModel dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt, par), firstcol);
            if (dtm == null) throw new Exception("msg_dbop_failed");
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            fail(qr, where, e);
        }
        return qr;
    }

    /** Az EKAER kockazatos termekkorei (FUV_EKAER: VTSZ elotag, limitek). Kimenet: dtm. */
    public QueryResponse get_ekaer_riskmatterlist(Connection c, Hashtable ht) {
        return ekaerList(c, ht, dbl_sqltxt_fuv.FUV_EKAER_LIST, "fuv_ekaer_riskmatter", null, "get_ekaer_riskmatterlist");
    }

    /** A termekek, amelyek VTSZ-e egy kockazatos termekkorbe esik, kiemelt termek jelzessel. Kimenet: dtm. */
    public QueryResponse get_ekaer_myriskmatterlist(Connection c, Hashtable ht) {
        return ekaerList(c, ht, dbl_sqltxt_fuv.FUV_EKAER_GET_MYRISKMATTERLIST, "fuv_ekaer_riskmatter", new String[] {"msg_yes_title", "msg_no_title"},
                         "get_ekaer_myriskmatterlist");
    }

    /** A hianyzo vagy tul rovid VTSZ-u termekek. Kimenet: dtm. */
    public QueryResponse get_ekaer_missingvtszlist(Connection c, Hashtable ht) {
        return ekaerList(c, ht, dbl_sqltxt_fuv.FUV_EKAER_GET_MISSINGVTSZLIST, "store_frm_matter", null, "get_ekaer_missingvtszlist");
    }

    /** A kiemelt termekcsoport (PAR_EKAER_FIRSTMATTERGROUP) termekei. Kimenet: dtm. */
    public QueryResponse get_ekaer_firstmatterlist(Connection c, Hashtable ht) {
        return ekaerList(c, ht, dbl_sqltxt_fuv.FUV_EKAER_GET_FIRSTMATTERLIST, "store_frm_matter", null, "get_ekaer_firstmatterlist");
    }

    /**
     * Az EKAER bejelentes (fuvar es partner) rendelesei: rendelesszam, partner, brutto suly es a
     * tetelekre kapott EKAER szamok. (A katalogus FUV_EKAER_GET_BEJELENTES_ORDERLIST szovege ures.)
     * ht: fuvar_id, partner_sid. Kimenet: dtm.
     */
    public QueryResponse get_ekaer_bejelentesorderlist(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("fuvar_id") == null || ht.get("partner_sid") == null) throw new Exception("empty_parameter");
            String s = schema(ht);
            // Per data head on the partner's stations: order number, partner name, gross weight
            // (item weight plus pack weight, two decimals) and the distinct EKAER numbers joined
            // by commas; return items (TY 2 and 3) are left out.
            PreparedStatement ps = c.prepareStatement("SELECT DH.NR_O,DH.PN,CAST(ROUND(SUM(COALESCE(DI.WGT,0)+COALESCE(DI.WGT_PCK,0)),2) AS VARCHAR),"
                + "COALESCE(string_agg(DISTINCT T.TCN,','),'') FROM " + s + "FUV_PH PH JOIN " + s + "FUV_DH DH ON DH.ID_PH=PH.ID AND DH.IV=1 "
                + "JOIN " + s + "FUV_DI DI ON DI.ID_DH=DH.ID AND DI.IV=1 AND DI.TY NOT IN (2,3) "
                + "LEFT JOIN " + s + "FUV_EKAER_XML_TCN T ON T.ID_PM=PH.ID_PM AND T.ID_OH=DI.ID_OH AND T.ID_OI=DI.ID_OI AND T.IV=1 "
                + "WHERE PH.ID_PM=? AND PH.SID_P=? AND PH.IV=1 GROUP BY DH.ID,DH.NR_O,DH.PN ORDER BY DH.NR_O,DH.ID");
            // Column names are label keys.
            DefaultTableModel dtm = new DefaultTableModel(new Object[] {"ofigetconnect_frm_doctype0", "stkpartnertable_frm_name", "fuv_sumnet", "fuv_ekaer_number"}, 0);
            try {
                ps.setLong(1, Long.parseLong(str(ht.get("fuvar_id"))));
                ps.setLong(2, Long.parseLong(str(ht.get("partner_sid"))));
                ResultSet rs = ps.executeQuery();
                while (rs.next()) dtm.addRow(new Object[] {str(rs.getString(1)), str(rs.getString(2)), str(rs.getString(3)), str(rs.getString(4))});
                rs.close();
            } finally {
                ps.close();
            }
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            fail(qr, "get_ekaer_bejelentesorderlist", e);
        }
        return qr;
    }

    /** A nap fuvarjainak EKAER fája: fuvar-partner fejek, tetelek es VTSZ osszegek. ht: fuvdate. Kimenet: dtm. */
    public QueryResponse ekaer_gettree(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("fuvdate") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = withLabels(c, sessionCopy(ht), new String[] {"fuv_fuvar", "fuv_ekaer_number", "ordfrm_items", "store_frm_mattervtsz"});
            par.put("fuvdate", str(ht.get("fuvdate")));
            DefaultTableModel dtm = SQLE.executeQuery_treeview(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GETTREE_EKAER, par));
            if (dtm == null) throw new Exception("msg_dbop_failed");
            qr.addElement("dtm", dtm);
        } catch (Exception e) {
            fail(qr, "ekaer_gettree", e);
        }
        return qr;
    }

    // name, tax number (8 digits of the PAR_PARTNER_TAXPROP value) and company address (else any
    // address) of a partner: {name, taxnumber, stk_address}
    private static Object[] ekaerPartner(Connection c, Hashtable ht, String sid) throws Exception {
        // Name, tax property value and one address of a partner.
        String s = schema(ht), lang = str(ht.get("lang")).toLowerCase();
        // The language must be three lowercase letters, since it is put into the SQL as a column
        // name; anything else gives "hun".
        if (!lang.matches("[a-z]{3}")) lang = "hun";
        String taxprop = bl_law_mainservices.getparam_value(c, (String) ht.get("lang"), "PAR_PARTNER_TAXPROP");
        // Company addresses (type starting with 1) first, then lowest id; one row at most.
        PreparedStatement ps = c.prepareStatement("SELECT P.N,(SELECT MAX(V.VAL) FROM " + s + "STK_PGR_AV V WHERE V.IV=1 AND V.SID_E=P.SID AND V.ID_A=?),"
            + "AD.Z,AD.V,AD.U,AD.O,COALESCE(SUBSTRING(CC.IDC,9),AD.O) FROM " + s + "STK_P P LEFT JOIN " + s + "STK_P_AD AD ON AD.SID_E=P.SID AND AD.IV=1 "
            + "LEFT JOIN " + s + "ALL_REG CC ON CC.ID_DIC=86 AND CC." + lang + "=AD.O WHERE P.SID=? AND P.IV=1 ORDER BY (AD.TY LIKE '1%') DESC,AD.ID LIMIT 1");
        try {
            // No tax property gives -1, which matches no property.
            ps.setLong(1, taxprop == null || taxprop.trim().length() == 0 ? -1 : Long.parseLong(taxprop.trim()));
            ps.setLong(2, Long.parseLong(sid));
            ResultSet rs = ps.executeQuery();
            // An unknown partner gives msg_nodata.
            if (!rs.next()) throw new Exception("msg_nodata");
            datastore.stk_address ad = new datastore.stk_address();
            ad.db_zip = rs.getString(3);
            ad.db_city = rs.getString(4);
            ad.db_street = rs.getString(5);
            ad.db_country = rs.getString(6);
            ad.db_country_code = rs.getString(7);
            Object[] ret = {rs.getString(1), rs.getString(2), ad};
            rs.close();
            return ret;
        } finally {
            ps.close();
        }
    }

    // the EKAER data of one partner's stations on a transport: the transport, its car and store,
    // the own firm (SID 1), the partner, and the stations with their data heads and goods items
    private static datastore.fuv_ekaer_partner ekaerData(Connection c, dbl_sqlexecute SQLE, Hashtable ht, String fuvar_id, String partner_sid) throws Exception {
        // Gathers the report's data for one partner on one plan; car and store are required.
        Hashtable par = sessionCopy(ht);
        par.put("id", fuvar_id);
        Hashtable pm = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_PLANMAIN_GETDATA, par));
        if (pm == null) throw new Exception("msg_nodata");
        datastore.fuv_planmain fuvar = new datastore.fuv_planmain();
        fuvar.fromHt(pm);
        if (str(fuvar.db_id_car).length() == 0) throw new Exception("msg_fuv_nocar");
        par.put("id", fuvar.db_id_car);
        Hashtable carht = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_CAR_GETDATA, par));
        if (carht == null) throw new Exception("msg_fuv_nocar");
        fuvar.car = new datastore.fuv_car();
        fuvar.car.fromHt(carht);
        par.put("id_store", str(fuvar.db_store_id).length() == 0 ? "-1" : fuvar.db_store_id);
        Hashtable st = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_STORE_DATA, par));
        if (st == null) throw new Exception("msg_fuv_nostore");
        fuvar.storename = str(st.get("store_name"));
        fuvar.storeaddress = new datastore.stk_address();
        fuvar.storeaddress.db_zip = str(st.get("zip_store"));
        fuvar.storeaddress.db_city = str(st.get("city_store"));
        fuvar.storeaddress.db_street = str(st.get("street_store"));
        // The store's country name serves as its country code as well.
        fuvar.storeaddress.db_country = fuvar.storeaddress.db_country_code = str(st.get("country_store"));

        datastore.fuv_ekaer_partner ep = new datastore.fuv_ekaer_partner();
        ep.loadBaseDataFromFuvar(fuvar);
        // SID 1 is the own firm.
        Object[] firm = ekaerPartner(c, ht, "1");
        ep.firm_name = (String) firm[0];
        ep.firm_taxnumber = (String) firm[1];
        ep.firm_company_address = (datastore.stk_address) firm[2];
        Object[] partner = ekaerPartner(c, ht, partner_sid);
        ep.partner_sid = partner_sid;
        ep.partnername = (String) partner[0];
        ep.partner_taxnumber = (String) partner[1];
        ep.partner_company_address = (datastore.stk_address) partner[2];

        String s = schema(ht);
        ep.v_partner_station = new Vector();
        // Only this partner's stations, in station order.
        Vector stations = idList(c, "SELECT CAST(ID AS VARCHAR) FROM " + s + "FUV_PH WHERE ID_PM=? AND SID_P=? AND IV=1 ORDER BY NR_ST,ID",
                                 Long.parseLong(fuvar_id), Long.parseLong(partner_sid));
        for (int i = 0; i < stations.size(); i++) {
            par.put("id", stations.get(i));
            Hashtable sh = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_PLANHEAD_GETDATA, par));
            datastore.fuv_planhead station = new datastore.fuv_planhead();
            station.fromHt(sh);
            // A station without a country code uses its country name.
            if (str(station.db_country_code).length() == 0) station.db_country_code = station.db_country;
            station.v_fuv_orderhead = new Vector();
            Vector heads = head_ids(c, ht, station.db_id);
            for (int j = 0; j < heads.size(); j++) {
                par.put("id", heads.get(j));
                fuv_datahead dh = new fuv_datahead();
                dh.fromHt(SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_DATAHEAD_GETDATA, par)));
                dh.v_fuv_orderitem = new Vector();
                // goods items (no returns): VTSZ, name, gross weight, value, UN number
                PreparedStatement ps = c.prepareStatement("SELECT DI.T4,DI.MN,CAST(COALESCE(DI.WGT,0)+COALESCE(DI.WGT_PCK,0) AS VARCHAR),"
                    + "CAST(ROUND(COALESCE(DI.NET,0)*COALESCE(DI.N5,0),0) AS VARCHAR),UN.UNSZAM4,CAST(DI.ID AS VARCHAR) FROM " + s + "FUV_DI DI "
                    + "LEFT JOIN " + s + "V_STK_MATTER_UNSZAMOK UN ON UN.SID_M=DI.SID_M WHERE DI.ID_DH=? AND DI.IV=1 AND DI.TY NOT IN (2,3) ORDER BY DI.ID");
                try {
                    ps.setLong(1, Long.parseLong((String) heads.get(j)));
                    ResultSet rs = ps.executeQuery();
                    while (rs.next()) {
                        fuv_dataitem di = new fuv_dataitem();
                        di.db_t4 = rs.getString(1);
                        di.db_matter = rs.getString(2);
                        di.brutto = rs.getString(3);
                        di.value = rs.getString(4);
                        di.unnumber4 = rs.getString(5);
                        di.db_id = rs.getString(6);
                        dh.v_fuv_orderitem.add(di);
                    }
                    rs.close();
                } finally {
                    ps.close();
                }
                station.v_fuv_orderhead.add(dh);
            }
            // Stations without heads are left out of the report.
            if (station.v_fuv_orderhead.size() > 0) ep.v_partner_station.add(station);
        }
        // A partner with no stations on the plan can't be reported.
        if (ep.v_partner_station.size() == 0) throw new Exception("msg_nodata");
        return ep;
    }

    // the report of a transport's partner: the manageTradeCards request (one create operation per
    // station) signed with the user's EKAER login (FUV_EKAER_U: user name, password, T1 signing
    // key) and the own firm's tax number; kept in FUV_EKAER_XML. Answers {xml row id, xml}.
    private static String[] ekaerGenerate(Connection c, dbl_sqlexecute SQLE, Hashtable ht, String fuvar_id, String partner_sid) throws Exception {
        // Builds the request and saves it; the caller owns the transaction.
        datastore.fuv_ekaer_partner ep = ekaerData(c, SQLE, ht, fuvar_id, partner_sid);
        Hashtable user = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_EKAER_USER_GETDATA, sessionCopy(ht)));
        if (user == null) throw new Exception("msg_ekaer_nouser");
        tools.EKAERtools et = new tools.EKAERtools(ep);
        Hashtable main = new Hashtable();
        // A unique request id: "TV", plan id, partner sid, and the last 8 digits of the current
        // milliseconds.
        main.put("requestId", "TV" + fuvar_id + "_" + partner_sid + "_" + System.currentTimeMillis() % 100000000L);
        main.put("user", str(user.get("ekaer_username")));
        main.put("password", str(user.get("jelmondat")));
        // A tax number that can't be read gives an empty VAT field.
        String vat = tools.Tools.getTaxNumber(ep.firm_taxnumber);
        main.put("vatnumber", vat == null ? "" : vat);
        main.put("sigkey", str(user.get("t1")));
        et.setMainData(main);
        String xml = et.getXML();

        Hashtable par = sessionCopy(ht);
        datastore.fuv_ekaer_xml x = new datastore.fuv_ekaer_xml();
        x.db_fuvar_id = fuvar_id;
        x.db_partner_sid = partner_sid;
        x.db_fuvar_date = ep.db_fuvar_date;
        x.db_rendszam = ep.car.db_plate_number;
        x.db_xmltext = xml;
        // A new or rebuilt request has no response yet.
        x.db_xmltxt_response = "";
        x.db_d1 = "";
        par.putAll(x.getHt());
        Hashtable old = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_EKAER_XML_GETDATA_FORFUVAR, par));
        String id;
        // One row per plan and partner: inserted the first time, updated after, keeping its
        // xslt_name and note.
        if (old == null) {
            long ret = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_EKAER_XML_NEW, par));
            if (ret < 0) throw new Exception("msg_dbopfailed");
            id = String.valueOf(ret);
        } else {
            par.put("xslt_name", str(old.get("xslt_name")));
            par.put("note", str(old.get("note")));
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_EKAER_XML_MOD_XMLRESP, par)) <= 0) throw new Exception("msg_dbopfailed");
            id = str(old.get("id"));
        }
        return new String[] {id, xml};
    }

    /** EKAER bejelentes keszitese egy fuvar egy partnerenek (FUV_EKAER_XML). ht: fuvar_id, partner_sid. Kimenet: id, xmltext. */
    public QueryResponse ekaer_generation(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("fuvar_id") == null || ht.get("partner_sid") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            c.setAutoCommit(false);
            String[] r = ekaerGenerate(c, SQLE, ht, String.valueOf(Long.parseLong(str(ht.get("fuvar_id")))),
                                       String.valueOf(Long.parseLong(str(ht.get("partner_sid")))));
            c.commit();
            qr.addElement("id", r[0]);
            qr.addElement("xmltext", r[1]);
        } catch (Exception e) {
            rollback(c);
            fail(qr, "ekaer_generation", e);
        } finally {
            jobTxEnd(c);
        }
        return qr;
    }

    /**
     * A fuvar partnerenek EKAER bejelentese (ha meg nincs, elkeszul) elkuldese az EKAER
     * szervernek; a valasz es a kapott EKAER szamok (FUV_EKAER_XML.NR, es tetelenkent
     * FUV_EKAER_XML_TCN) mentese. Hibas muveletnel a valasz sorai hibakent jonnek vissza (a sikeres
     * muveletek szamai megmaradnak). ht: fuvar_id, partner_sid. Kimenet: retcode, v_tcn ("cim;tcn").
     */
    public QueryResponse fuv_ekaer_xmlsend(Connection c, Hashtable ht) {
        // Sends a partner's report and saves the answer and the EKAER numbers.
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("fuvar_id") == null || ht.get("partner_sid") == null) throw new Exception("empty_parameter");
            String fuvar_id = String.valueOf(Long.parseLong(str(ht.get("fuvar_id"))));
            String partner_sid = String.valueOf(Long.parseLong(str(ht.get("partner_sid"))));
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            par.put("id", fuvar_id);
            Hashtable pm = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_PLANMAIN_GETDATA, par));
            if (pm == null) throw new Exception("msg_nodata");
            par.put("fuvar_id", fuvar_id);
            par.put("partner_sid", partner_sid);
            par.put("fuvar_date", str(pm.get("fuvar_date")));
            c.setAutoCommit(false);
            Hashtable x = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_EKAER_XML_GETDATA_FORFUVAR, par));
            // A stored request is reused; an empty one is built first.
            String xml = x == null || str(x.get("xmltext")).length() == 0 ? ekaerGenerate(c, SQLE, ht, fuvar_id, partner_sid)[1] : str(x.get("xmltext"));
            // Committed before the network call, so a built request stays saved even when sending
            // fails.
            c.commit();

            // Sent to the live EKAER address.
            String resp = tools.EKAERtools.getEkaerRequest(tools.EKAERtools.elesekaerurl, xml);
            if (resp == null || resp.trim().length() == 0) throw new Exception("msg_ekaer_noanswer");
            org.w3c.dom.Document dom = tools.EKAERtools.getDOM(resp);
            if (dom == null) throw new Exception("msg_ekaer_noanswer");
            datastore.fuv_ekaer_xml_answer answer = new datastore.fuv_ekaer_xml_answer(tools.EKAERtools.getResponse(dom));
            // The error code when there is one, else the function and reason codes.
            String retcode = answer.getErrCode() == null ? str(answer.funcCode) + " " + str(answer.reasonCode) : answer.getErrCode();
            par.put("xmltext", xml);
            par.put("xmltxt_response", resp);
            par.put("xslt_name", x == null ? "" : str(x.get("xslt_name")));
            par.put("note", retcode);
            // The request, the response and the code are saved on the plan's report row.
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_EKAER_XML_MOD_XMLRESP, par)) <= 0) throw new Exception("msg_dbopfailed");
            Vector v_tcn = answer.getTCNs();
            String s = schema(ht);
            for (int i = 0; v_tcn != null && i < v_tcn.size(); i++) {
                // Each number comes as "address;tcn".
                String[] ot = ((String) v_tcn.get(i)).split(";");
                par.put("ekaer_number", ot[1]);
                if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_EKAER_XML_MOD_XML_TCN, par)) <= 0) throw new Exception("msg_dbopfailed");
                // the items of the station the card was made for (its order number is the station's address)
                PreparedStatement ps = c.prepareStatement("SELECT CAST(DI.ID_OH AS VARCHAR),CAST(DI.ID_OI AS VARCHAR),CAST(DH.TY_O AS VARCHAR) FROM "
                    + s + "FUV_PH PH JOIN " + s + "FUV_DH DH ON DH.ID_PH=PH.ID AND DH.IV=1 JOIN " + s + "FUV_DI DI ON DI.ID_DH=DH.ID AND DI.IV=1 "
                    + "AND DI.TY NOT IN (2,3) WHERE PH.ID_PM=? AND PH.SID_P=? AND PH.SID_AD=? AND PH.IV=1 ORDER BY DI.ID");
                try {
                    ps.setLong(1, Long.parseLong(fuvar_id));
                    ps.setLong(2, Long.parseLong(partner_sid));
                    // The address part is matched as a station address; non-numeric text gives 0.
                    ps.setLong(3, ot[0].matches("-?\\d+") ? Long.parseLong(ot[0]) : 0);
                    ResultSet rs = ps.executeQuery();
                    while (rs.next()) {
                        datastore.fuv_ekaer_xml_tcn t = new datastore.fuv_ekaer_xml_tcn();
                        t.db_orderhead_id = rs.getString(1);
                        t.db_orderitem_id = rs.getString(2);
                        t.db_order_type = rs.getString(3);
                        t.db_fuvar_id = fuvar_id;
                        t.db_fuvar_date = str(pm.get("fuvar_date"));
                        t.db_tcn = ot[1];
                        t.db_d1 = "";
                        Hashtable tp = sessionCopy(ht);
                        tp.putAll(t.getHt());
                        // Each goods item of the matched stations gets a row with the number.
                        if (SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_EKAER_XML_TCN_NEW, tp)) < 0) throw new Exception("msg_dbopfailed");
                    }
                    rs.close();
                } finally {
                    ps.close();
                }
            }
            // Saved even when EKAER refused part of the report.
            c.commit();
            qr.addElement("retcode", retcode);
            qr.addElement("v_tcn", v_tcn == null ? new Vector() : v_tcn);
            // A refusal still answers retcode and the numbers, but marks the response as failed.
            if (answer.isErrCode() || !"OK".equals(answer.funcCode)) {
                qr.setMsg(retcode);
                qr.setSuccess(false);
                qr.setStatus("4");
            }
        } catch (Exception e) {
            rollback(c);
            fail(qr, "fuv_ekaer_xmlsend", e);
        } finally {
            jobTxEnd(c);
        }
        return qr;
    }


}
