package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class make_services {

    static prov_Logger sc;

    public QueryResponse atfejtes_aftercheck(Connection c, Hashtable ht) {

        QueryResponse qr = new QueryResponse();

        String[] par = {"editable", "matter_sid", "pack_sid", "qual_id", "price", "pack_price", "matter_idc", "pack_idc", "pack_qual_id", "ischeck", "ids", "storemove_frm_outnets", "storemove_frm_outpacknets"};
        String id = null;
        Hashtable langht = null;

        try {
            //paraméter ellenőrzése
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter" + par[i]);
                    }
                }
            }

            String lang = (String) ht.get("lang");
            DateTimeUtility.getSysDate(lang);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

            Hashtable paramht = new Hashtable();
            storeSessionParam(ht, paramht);
            paramht.put("idc", "PAR_STO_KISZERELOTER_STOREID");
            String kiszereloterraktar_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("kiszereloter_store_id", kiszereloterraktar_id);

            //a kiszerelőtér raktár érintett készletrekordjainak ellenőrzöttre állítása
            Vector v_id = SQLE.executeQuery_col(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS stockid FROM "
                    + "(SELECT * FROM {session_schema}.STO_ST WHERE IPCK=0 AND IV=1 AND ID_S={kiszereloter_store_id} AND SID_M={matter_sid} AND IE={editable} AND ICHK={ischeck} AND ({qual_id} IS NULL OR QL_ID_REG={qual_id}) AND ({price} IS NULL OR PR={price}) AND (UPPER('{matter_idc}')='NULL' OR IDC='{matter_idc}')) A "
                    + "LEFT JOIN "
                    + "(SELECT * FROM {session_schema}.STO_ST WHERE IV=1 AND IPCK=1 AND ID_S={kiszereloter_store_id} AND ({pack_qual_id} IS NULL OR QL_ID_REG={pack_qual_id}) AND ({pack_price} IS NULL OR PR={pack_price}) AND (UPPER('{pack_idc}')='NULL' OR IDC='{pack_idc}')) PCK ON PCK.ID=A.ID_IN ORDER BY A.ID", ht));
            for (int i = 0; i < v_id.size(); i++) {
                ht.put("id", v_id.get(i));
                c.setAutoCommit(false);
                long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET ICHK=1,MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},OCMT='{systemdate}' WHERE IV=1 AND ID={id}", ht));
                if (ret < 0L) {
                    throw new Exception("msg_dbopfailed");
                }
                c.commit();
            }

            //utána beküldi a kiszereltanyagot minden azonosítóval stornó stor move-vá
            String matter_id = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS matterid FROM {session_schema}.STK_M WHERE IV=1 AND SID={matter_sid}", ht));
            bl_sto_services stosrv = new bl_sto_services();
            String newheadid = null;
            String newheadmd = null;

            if (ht.get("dest_store_id") == null) {
                return qr;
            }
            if (((String) ht.get("kiszereloter_store_id")).compareTo((String) ht.get("dest_store_id")) == 0) {
                return qr;
            }

            sc.log("------------------------ bele megy");
            //új storemove összeállítás
            ht = getStoremoveHeadHt(c, ht, kiszereloterraktar_id, stosrv);

            qr = stosrv.new_storemove_out(c, ht);
            if (qr.isSuccess() == false) {
                return qr;
            }
            newheadid = (String) qr.getHt().get("newid");
            newheadmd = (String) qr.getHt().get("md");

            //új storemoveitem összeállítás
            ht.put("id", newheadid);
            ht.put("multihead_frm_id", newheadid);
            getStoremoveItemHt(ht, kiszereloterraktar_id, matter_id, newheadmd);

            qr = stosrv.new_storemoveitem_out(c, ht);
            if (qr.isSuccess() == false) {
                return qr;
            }
            //új storemove rögzítése
            ht = getStoremoveHeadHt(c, ht, kiszereloterraktar_id, stosrv);
            ht.put("multihead_frm_status_id", "1");
            ht.put("multihead_frm_status_sid", "1");
            ht.put("multihead_frm_date", newheadmd);
            ht.put("multihead_frm_id", newheadid);
            ht.put("id", newheadid);

            qr = stosrv.mod_storemove_out(c, ht);
            if (qr.isSuccess()) {
                return qr;
            }

        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    private void getStoremoveItemHt(Hashtable ht, String kiszereloterraktar_id, String matter_id, String newheadmd) {
        ht.put("multielem_frm_isusedup", "0");
        ht.put("storemove_frm_store_sid", kiszereloterraktar_id);
        ht.put("storemove_frm_store_id", kiszereloterraktar_id);
        ht.put("multielem_frm_note", "");
        ht.put("sid", "-1");
        ht.put("id", "-1");
        ht.put("name", "");
        ht.put("matter_id", matter_id);
        ht.put("multihead_frm_date", newheadmd);
        ht.put("last_listdate", "2016.06.29 10:50:46");
    }

    private Hashtable getStoremoveHeadHt(Connection c, Hashtable ht, String kiszereloterraktar_id, bl_sto_services stosrv) {
        ht.put("storemove_frm_store_sid", ht.get("store_id"));
        ht.put("storemove_frm_store_id", ht.get("store_id"));
        ht.put("storemove_frm_comp_id", ht.get("dest_store_id"));
        ht.put("storemove_frm_comp_sid", ht.get("dest_store_id"));
        ht.put("storemove_frm_ismovein", "0");
        ht.put("multihead_frm_number", "");
        ht.put("storemove_frm_note", "");
        ht.put("multihead_frm_type_id", "4"); //storno
        ht.put("multihead_frm_type_sid", "4");
        ht.put("multihead_frm_status_id", "0");
        ht.put("multihead_frm_status_sid", "0");
        ht.put("storemove_frm_user_id", ht.get("session_userid"));
        ht.put("storemove_frm_user_sid", ht.get("session_userid"));
        ht.put("multihead_frm_status_id", "0");
        ht.put("multihead_frm_status_sid", "0");
        ht.put("storemove_frm_userway_sid", ht.get("session_userid"));
        ht.put("storemove_frm_userway_id", ht.get("session_userid"));
        ht.put("multihead_frm_nr_year", DateTimeUtility.getCurYear((String) ht.get("lang")));
        ht.put("multihead_frm_char", bl_sto_services.getstorechar(c, ht, kiszereloterraktar_id));
        ht.put("multihead_frm_date", ht.get("systemdate"));
        ht.put("multihead_frm_numberdef", "");

        ht.put("search_name", ht.get("multihead_frm_nr_year") + "/" + ht.get("multihead_frm_char") + "//");
        return ht;
    }

    public QueryResponse atfejtes_check(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String id = null;
        String pack_kiurult_darab = null;
        String orig_pack_idc = null;
        Hashtable langht = null;
        ResultSet rs = null;
        try {
            id = (String) ht.get("id");
            pack_kiurult_darab = (String) ht.get("pack_kiurult_darab");
            pack_kiurult_darab = pack_kiurult_darab == null ? "0" : pack_kiurult_darab;
            orig_pack_idc = (String) ht.get("orig_pack_idc");

            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'msg_dbopfailed','make_atf_check_err_orig','make_atf_check_err_orig_gt_stock','make_atf_check_err_orig_pack_gt_stock','make_atf_check_err_orig'");
            langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");

            qr = atfejtes_getdata(c, ht);
            if (!qr.isSuccess() || qr.getHt() == null) {
                throw new Exception("msg_dbopfailed");
            }
            Hashtable atfdataht = qr.getHt();
            String lang = (String) ht.get("lang");
            DateTimeUtility.getSysDate(lang);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            Hashtable paramht = new Hashtable();
            storeSessionParam(ht, paramht);
            paramht.put("idc", "PAR_STO_KISZERELOTER_STOREID");
            String kiszereloterraktar_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("kiszereloter_store_id", kiszereloterraktar_id);

            paramht.put("idc", "PAR_STO_KISZERELOANYAGOK_STOREID");
            String ureskiszereloanyagokraktar_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("atf_store_id", kiszereloterraktar_id);
            if (orig_pack_idc == null) {
                orig_pack_idc = ((String) atfdataht.get("orig_pack_idc")).trim();
            }
            String sqltxt = "";

            if (orig_pack_idc != null && orig_pack_idc.compareTo("") != 0) {

                sqltxt = dbl_sqltxt.decoder("SELECT COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto,COALESCE(CAST(SUM(PCK.NET) AS VARCHAR),'0') AS packnetto  from STO_ST ST JOIN STO_ST PCK ON PCK.ID=ST.ID_IN WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 AND (ST.SID_M,PCK.SID_M,ST.IDC,PCK.IDC) IN (SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC,ATF.ORIG_PCK_IDC FROM MAKE_ATF ATF WHERE ID={id}) AND ST.ID_S={atf_store_id} ORDER BY 1 DESC", ht);
                sc.log("atfejtes_check error ORIG van kisz azon sqltxt=" + sqltxt);
                rs = SQLE.executeQuery(sqltxt);
            } else {
                sqltxt = dbl_sqltxt.decoder("SELECT COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto,COALESCE(CAST(SUM(PCK.NET) AS VARCHAR),'0') AS packnetto  from STO_ST ST JOIN STO_ST PCK ON PCK.ID=ST.ID_IN WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 AND (ST.SID_M,PCK.SID_M,ST.IDC) IN (SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC FROM MAKE_ATF ATF WHERE ID={id}) AND ST.ID_S={atf_store_id} ORDER BY 1 DESC", ht);
                sc.log("atfejtes_check error ORIG nincs kisz azon sqltxt=" + sqltxt);
                rs = SQLE.executeQuery(sqltxt);
            }
            if (rs == null) {
                throw new Exception("make_atf_check_err_orig");
            }

            BigDecimal bdStockNetto = null;
            BigDecimal bdStockPackNetto = null;
            BigDecimal bdAftNetto = new BigDecimal((String) atfdataht.get("new_netto"));
            BigDecimal bdAftPackNetto = new BigDecimal(pack_kiurult_darab);

            if (rs.next() == false) {
                throw new Exception("make_atf_check_err_orig");
            }
            bdStockNetto = new BigDecimal(rs.getString("netto"));
            bdStockPackNetto = new BigDecimal(rs.getString("packnetto"));
            sc.log(" error bdStockNetto=" + bdStockNetto + " bdAftNetto=" + bdAftNetto);
            if (bdStockNetto.compareTo(bdAftNetto) < 0) {
                throw new Exception("make_atf_check_err_orig_gt_stock");
            }
            if (bdStockPackNetto.compareTo(bdAftPackNetto) < 0) {
                throw new Exception("make_atf_check_err_orig_pack_gt_stock");
            }
            if (rs != null) {
                rs.close();
            }

            ht.put("atf_store_id", ureskiszereloanyagokraktar_id);
            String new_pack_sid = (String) atfdataht.get("newpack_sid");
            if (new_pack_sid != null && !(new_pack_sid.compareTo("") == 0) && !(new_pack_sid.compareToIgnoreCase("NULL") == 0)) {
                ht.put("new_pack_sid", new_pack_sid);
                sqltxt = dbl_sqltxt.decoder("SELECT COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto,'0' AS packnetto  from STO_ST ST WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 AND ST.SID_M={new_pack_sid} AND ST.ID_S={atf_store_id} ORDER BY 1 DESC", ht);
                sc.log("atfejtes_check error NEW PACK sqltxt=" + sqltxt);
                rs = SQLE.executeQuery(sqltxt);
            }
            if (rs == null) {
                throw new Exception("make_atf_check_err_new_pack");
            }

            BigDecimal bdStockNetto2 = null;
            bdAftNetto = new BigDecimal((String) atfdataht.get("new_pack_darab"));
            if (rs.next() == false) {
                throw new Exception("make_atf_check_err_new_pack");
            }
            bdStockNetto2 = new BigDecimal(rs.getString("netto"));
            sc.log("uj packnetto raktaron=" + bdStockNetto2 + " uj pack bdAftNetto=" + bdAftNetto);
            if (bdStockNetto2.compareTo(bdAftNetto) < 0) {
                throw new Exception("make_atfejtes_newpacknetto_gt_newstockpacknetto");
            }
            if (rs != null) {
                rs.close();
            }

            qr = new QueryResponse();
            qr.addElement("msg", "");
        } catch (Exception e) {
            sc.log("error", e);
            qr = new QueryResponse();
            String sErrCode = (e.getMessage() == null ? e.toString() : e.getMessage());
            String sErrMsg = (langht != null && langht.get(sErrCode) != null ? (String) langht.get(sErrCode) : sErrCode);
            try {
                qr.addElement("msg", sErrCode);
            } catch (Exception e2) {
                sc.log("error", e2);
                qr.setJavaMsg(e2.getMessage() != null ? e2.getMessage() : e2.toString());
                qr.setSuccess(false);
                qr.setStatus("4");
            }
        }

        return qr;
    }

}
