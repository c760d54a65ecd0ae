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

    static prov_Logger sc;

    // session keys needed by the decoder, copied into a fresh parameter table
    private static Hashtable sessionCopy(Hashtable ht) {
        Hashtable p = new Hashtable();
        String[] keys = {"session_userid", "session_sessionid", "lang", "session_schema", "systemdate",
                         "dateformat", "timeformat", "listtimeformat", "newmoddate"};
        for (int i = 0; i < keys.length; i++) {
            if (ht.get(keys[i]) != null) p.put(keys[i], ht.get(keys[i]));
        }
        return p;
    }

    // iscommit: Boolean.FALSE or "0" means the caller commits
    private static boolean isCommit(Hashtable ht) {
        Object o = ht.get("iscommit");
        if (o instanceof Boolean) return ((Boolean) o).booleanValue();
        if (o instanceof String) return ((String) o).compareTo("0") != 0;
        return true;
    }

    private static void commit(Connection c) throws SQLException {
        if (!c.getAutoCommit()) c.commit();
    }

    private static void rollback(Connection c) {
        try {
            if (!c.getAutoCommit()) c.rollback();
        } catch (SQLException e) {
        }
    }

    private static void fail(QueryResponse qr, String where, Exception e) {
        sc.log(where + " error: ", e);
        qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");
    }

    private static String schema(Hashtable ht) {
        String s = (String) ht.get("session_schema");
        return (s == null || s.trim().length() == 0) ? "" : s.trim() + ".";
    }

    private static BigDecimal toBD(Object o) {
        try {
            return new BigDecimal(String.valueOf(o).trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    // request values + session keys + the named language labels (a missing label stays its own name)
    private static Hashtable withLabels(Connection c, Hashtable ht, String[] labels) {
        Hashtable par = new Hashtable(ht);
        if (labels == null || labels.length == 0) return par;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < labels.length; i++) sb.append(i == 0 ? "'" : ",'").append(labels[i]).append("'");
        Hashtable parht = sessionCopy(ht);
        parht.put("search_list", sb.toString());
        Hashtable l = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
        for (int i = 0; i < labels.length; i++) par.put(labels[i], l != null && l.get(labels[i]) != null ? l.get(labels[i]) : labels[i]);
        return par;
    }

    // ===================== DATA HEAD (FUV_DH) =====================

    // FUV_DH values of an order head
    private static Hashtable datahead_params(ord_order_head orderhead, String direction) {
        Hashtable par = orderhead.getFuvHt();
        par.put("id_orderhead", orderhead.db_id);
        par.put("direction", direction);
        par.put("id_planhead", "NULL");
        par.put("weight", "0");
        par.put("weight_pack", "0");
        par.put("raklap", "0");
        par.put("isnew", "1");
        par.put("isready", "0");
        if (par.get("who_delivery") == null) par.put("who_delivery", fuv_datahead.WHO_DELIVER_WE);
        par.put("id_store", orderhead.ordcondition != null && orderhead.ordcondition.db_store != null
                            && orderhead.ordcondition.db_store.db_id != null ? orderhead.ordcondition.db_store.db_id : "NULL");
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
            long ret = SQLE.executeInsert(dbl_sqltxt.decoder(direction.trim().compareTo(fuv_datahead.ORDER_DIRECTION_SUPPLIER) == 0
                                                             ? dbl_sqltxt_fuv.FUV_NEW_DATA_HEAD_SUPPL : dbl_sqltxt_fuv.FUV_NEW_DATA_HEAD_CUST, par));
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
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(direction.trim().compareTo(fuv_datahead.ORDER_DIRECTION_SUPPLIER) == 0
                                                            ? dbl_sqltxt_fuv.FUV_MOD_DATA_HEAD_SUPPL : dbl_sqltxt_fuv.FUV_MOD_DATA_HEAD_CUST, par));
            if (ret < 0) throw new Exception("msg_dbopfailed");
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
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("id") == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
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
        Hashtable p = sessionCopy(ht);
        p.put("sid_matter", sid_matter == null ? "NULL" : sid_matter);
        BigDecimal unitwgt = bl_stm_services.getmatterweight(c, p);
        if (unitwgt == null) {
            // matter without stored weight: kg matters weigh their quantity
            p.put("idc", "PAR_MATTER_ME_KG");
            String kg = (String) bl_law_mainservices.getparam_data(c, p).getHt().get("par");
            unitwgt = (kg != null && me_id != null && kg.trim().compareTo(me_id.trim()) == 0) ? BigDecimal.ONE : BigDecimal.ZERO;
        }
        BigDecimal perpallet = bl_stm_services.getmatterraklap(c, p);
        p.put("sid_matter", sid_pack == null ? "NULL" : sid_pack);
        BigDecimal packwgt = bl_stm_services.getmatterweight(c, p);

        BigDecimal[] ret = new BigDecimal[3];
        ret[0] = netto.multiply(unitwgt).setScale(2, BigDecimal.ROUND_HALF_UP);
        ret[1] = packwgt == null ? BigDecimal.ZERO : netto_pack.multiply(packwgt).setScale(2, BigDecimal.ROUND_HALF_UP);
        ret[2] = (perpallet == null || perpallet.signum() <= 0) ? BigDecimal.ZERO : netto.divide(perpallet, 2, BigDecimal.ROUND_HALF_UP);
        return ret;
    }

    // FUV_DI record of an order item
    private static fuv_dataitem dataitem_from_orderitem(Connection c, Hashtable ht, ord_order_item item, String direction) {
        Hashtable oh = item.getHt();
        fuv_dataitem di = new fuv_dataitem();
        String type = (String) oh.get("item_type");
        // TF: 0 oda (to the partner), 1 vissza; return goods go the other way
        boolean back = ord_order_item.ORD_ITEM_TYPE_VISSZARU.equals(type) || ord_order_item.ORD_ITEM_TYPE_VISSZAGONGY.equals(type);
        if (fuv_datahead.ORDER_DIRECTION_SUPPLIER.equals(direction)) back = !back;
        di.db_to_from = back ? "1" : "0";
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
        di.db_netto_pack = "NULL".equals(oh.get("netto_pack")) ? "0" : (String) oh.get("netto_pack");
        String me_id = item.db_matter == null ? null : item.db_matter.mennyisegiegys_id;
        di.db_id_mennyisegiegys = me_id == null || me_id.trim().length() == 0 ? "NULL" : me_id;
        di.db_name_me = item.db_matter == null ? "" : item.db_matter.mennyisegiegys;
        di.db_item_type = type;
        BigDecimal[] w = calcweights(c, ht, di.db_sid_matter, me_id, di.db_sid_pack, toBD(di.db_netto_order), toBD(di.db_netto_pack));
        di.db_weight = w[0].toString();
        di.db_orig_weight = di.db_weight;
        di.db_weight_pck = w[1].toString();
        di.db_raklap = w[2].toString();
        di.db_c1 = type;
        di.db_c2 = (String) oh.get("id_pmatter");
        di.db_c3 = (String) oh.get("c3");
        di.db_c4 = "0";
        di.db_c5 = direction;
        di.db_n5 = (String) oh.get("price");
        di.db_t1 = (String) oh.get("t1");
        di.db_t2 = (String) oh.get("t2");
        di.db_t3 = (String) oh.get("t3");
        di.db_t4 = item.db_matter == null ? "" : item.db_matter.vtsz;
        di.db_t5 = item.db_matter == null ? "" : item.db_matter.cikksz;
        di.db_nonpublic_note = (String) oh.get("nonpublic_note");
        di.db_note = (String) oh.get("note");
        return di;
    }

    private static void recalc_heads(dbl_sqlexecute SQLE, Hashtable par, String orderhead_id, String direction) throws Exception {
        par.put("orderhead_list", orderhead_id);
        par.put("ord_direction", direction);
        if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_RECALCULATE_DATAHEAD_WGT, par)) < 0
            || SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_RECALCULATE_DATAHEAD_WGT_PCK, par)) < 0
            || SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_RECALCULATE_DATAHEAD_RAKLAP, par)) < 0)
            throw new Exception("msg_dbopfailed");
    }

    /** Uj fuvar adattetel a rendeles tetelebol a rendeles meg nem tervezett adatfejebe. ht: orderitem, direction. */
    public QueryResponse new_fuv_data_item(Connection c, Hashtable ht) {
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
            par.put("id_orderhead", item.db_id_head);
            par.put("direction", direction);
            String dhid = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_RIGHT_DH_ID_FOR_ORDERHEAD, par));
            if (dhid == null) throw new Exception("msg_fuv_nodatahead");

            fuv_dataitem di = dataitem_from_orderitem(c, ht, item, direction);
            di.db_id_fuvdatahead = dhid;
            par.putAll(di.getHt());
            long ret = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_NEW_DATAITEM, par));
            if (ret < 0) throw new Exception("msg_dbopfailed");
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
            String sumnetto = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_DATAITEM_SUMNETTO_FORIDOI, par));
            if (sumnetto == null) return new_fuv_data_item(c, ht);

            fuv_dataitem di = dataitem_from_orderitem(c, ht, item, direction);
            Hashtable diht = di.getHt();
            diht.remove("id");
            par.putAll(diht);
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_MOD_DATAITEM_ID_OH, par)) < 0) throw new Exception("msg_dbopfailed");

            String sumpack = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_DATAITEM_SUMPACKNETTO_FORIDOI, par));
            BigDecimal diff = toBD(di.db_netto_order).subtract(toBD(sumnetto));
            BigDecimal packdiff = toBD(di.db_netto_pack).subtract(toBD(sumpack));
            if (diff.signum() != 0 || packdiff.signum() != 0) {
                String target = null;
                PreparedStatement ps = c.prepareStatement("SELECT CAST(DI.ID AS VARCHAR) FROM " + schema(ht) + "FUV_DI DI JOIN " + schema(ht)
                    + "FUV_DH DH ON DH.ID=DI.ID_DH WHERE DI.C5=? AND DI.ID_OI=? AND DI.ID_OH=? AND DH.ID_PH IS NULL ORDER BY DI.NET DESC");
                ps.setInt(1, Integer.parseInt(direction));
                ps.setLong(2, Long.parseLong(item.db_id.trim()));
                ps.setLong(3, Long.parseLong(item.db_id_head.trim()));
                ResultSet rs = ps.executeQuery();
                if (rs.next()) target = rs.getString(1);
                rs.close();
                ps.close();
                if (target == null) {
                    Vector v = SQLE.executeQuery_rows(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_DATAITEM_FORIDOI_PLANNED, par));
                    if (v != null && v.size() > 0) target = (String) ((Hashtable) v.lastElement()).get("id_dataitem");
                }
                if (target == null) throw new Exception("msg_fuv_nodataitem");
                BigDecimal[] w = calcweights(c, ht, di.db_sid_matter, item.db_matter == null ? null : item.db_matter.mennyisegiegys_id,
                                             di.db_sid_pack, diff, packdiff);
                par.put("id_dataitem", target);
                par.put("netto", diff.toString());
                par.put("pack_netto", packdiff.toString());
                par.put("weight", w[0].toString());
                par.put("pack_weight", w[1].toString());
                par.put("raklap", w[2].toString());
                if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_MOD_DATAITEM_NETTO_PLUS, par)) <= 0)
                    throw new Exception("msg_dbopfailed");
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
        QueryResponse qr = new QueryResponse();
        boolean iscommit = isCommit(ht);
        try {
            String[] par_a = {"id_orderitem", "id_orderhead", "direction"};
            Hashtable par = sessionCopy(ht);
            for (int i = 0; i < par_a.length; i++) {
                if (ht.get(par_a[i]) == null) throw new Exception("empty_parameter " + par_a[i]);
                par.put(par_a[i], ((String) ht.get(par_a[i])).trim());
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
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
            if (SQLE.executeDelete(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_DROP_DATAITEM_FORIDOH, par)) < 0
                || SQLE.executeDelete(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_DROP_DATAHEAD_FORIDOH, par)) < 0
                || SQLE.executeDelete(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_DELETE_PLANHEAD_FORORDERSTORNO, par)) < 0)
                throw new Exception("msg_dbopfailed");

            Hashtable oht = sessionCopy(ht);
            oht.put("id", orderhead_id.trim());
            oht.put("direction", direction);
            oht.put("mode", ht.get("mode") == null ? "normal" : ht.get("mode"));
            QueryResponse hqr = new bl_ord_services().getdata_ord_order_quick(c, oht);
            if (hqr.getStatus().compareTo("0") != 0) throw new Exception(hqr.getMsg() == null ? "msg_orderdata_not_found" : hqr.getMsg());
            ord_order_head orderhead = (ord_order_head) hqr.getHt().get("orderdata");
            if (orderhead == null) throw new Exception("msg_orderdata_not_found");

            Hashtable fht = sessionCopy(ht);
            fht.put("orderdata", orderhead);
            fht.put("direction", direction);
            fht.put("id", orderhead.db_id);
            fht.put("iscommit", Boolean.FALSE);
            QueryResponse fqr = new_fuv_data_head(c, fht);
            if (!fqr.isSuccess()) throw new Exception(fqr.getMsg());

            String[] lists = {"v_orderitems", "v_tryitems", "v_returnitems"};
            for (int l = 0; l < lists.length; l++) {
                Vector v = (Vector) hqr.getHt().get(lists[l]);
                for (int i = 0; v != null && i < v.size(); i++) {
                    ord_order_item item = (ord_order_item) v.get(i);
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
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ordht.get("session_sessionid"));
            Hashtable par = sessionCopy(ordht);
            String country = null;
            String id_addressc = (String) ordht.get("id_addressc");
            if (id_addressc != null && id_addressc.trim().matches("\\d+")) {
                par.put("id_addressc", id_addressc.trim());
                country = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt_fuv.GET_ADDRESS_COUNTRY, par));
            }
            if (country == null || country.trim().length() == 0) country = (String) ordht.get("country_addressc");
            if (country == null || country.trim().length() == 0) return null;
            par.put("country_addressc", country.trim());
            Object typeloc = SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_GET_COUNTRY_DELIVERYCODE, par));
            return typeloc == null ? null : typeloc.toString();
        } catch (Exception e) {
            sc.log("gettypeloc_fromcarryaddress error: ", e);
            return null;
        }
    }

    /** A raktari mozgas tetelhez tartozo fuvar kapcsolatok (FUV_CON) torlese. ht: id_mi. */
    public static QueryResponse fuv_connect_delete_formi(Connection c, Hashtable ht) {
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

    // ===================== VEHICLES (FUV_C) =====================

    /** Egy jarmu adatai (id=-1 vagy hianyzo id eseten ures jarmu). ht: id. Kimenet: dataht. */
    public QueryResponse getcardata(Connection c, Hashtable ht) {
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
        QueryResponse qr = new QueryResponse();
        try {
            Vector v_ids = (Vector) ht.get("v_ids");
            if (v_ids == null) throw new Exception("empty_parameter");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable par = sessionCopy(ht);
            for (int i = 0; i < v_ids.size(); i++) {
                par.put("id_datahead", String.valueOf(Long.parseLong(String.valueOf(v_ids.get(i)).trim())));
                if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_SET_DATAHEAD_READ, par)) < 0
                    || SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt_fuv.FUV_SET_DATAITEMS_READ, par)) < 0)
                    throw new Exception("msg_dbopfailed");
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

}
