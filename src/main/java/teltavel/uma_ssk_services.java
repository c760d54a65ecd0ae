/*
 * Service layer for the UMA_SSKF head rows and UMA_SSKT item rows of a bill: every public method
 * takes a JDBC Connection and a Hashtable of request values (session keys plus "head", "details",
 * "v_ids" and similar) and returns a QueryResponse. Older statements are dbl_sqltxt templates
 * filled by dbl_sqltxt.decoder and run through dbl_sqlexecute; newer ones go through prep, update
 * and row with JDBC parameters. The gCommit flag decides whether a method owns its transaction or
 * joins the caller's, and generateBill clears it while it reuses the head methods. Item writes end
 * in updateHeadSum, closing and correction saving draw a number from a per-year, per-series
 * sequence, and billPrintData feeds the PDF, the NAV XML and the e-szamla export.
 */
package teltavel;

import datastore.DateTimeUtility;
import datastore.ObjectUtil.DeviceWriter;
import datastore.ObjectUtil.ObjectBrowser;
import datastore.ObjectUtil.XMLWriter;
import datastore.eszamla.Afarovattipus;
import datastore.eszamla.Cimtipus;
import datastore.eszamla.Eladotipus;
import datastore.eszamla.Fejlectipus;
import datastore.eszamla.ObjectFactory;
import datastore.eszamla.Osszesites;
import datastore.eszamla.Szamlainfotipus;
import datastore.eszamla.Szamlatipus;
import datastore.eszamla.Tetelek;
import datastore.eszamla.Teteltipus;
import datastore.eszamla.Vegosszegtipus;
import datastore.eszamla.Vevotipus;
import datastore.ord_condition;
import datastore.stk_partner_data;
import datastore.uma_kimenoszamla;
import datastore.uma_kimenoszamla_tetel;
import datastore.uma_revalid;
import datastore.uma_subvention;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import dblayer.dbl_sqltxt2;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

/*
 * UMA_SSKF (kimeno szamla fej) / UMA_SSKT (kimeno szamla tetel) services.
 */
public class uma_ssk_services {

    /**
     * Static logger shared by every catch block in this class; it is also handed to uma_params and
     * uma_int_ofiout, so those helpers log through the same instance.
     */
    static prov_Logger sc;
    /**
     * Used in four roles: the module name for loading servlet parameters, the registration idc for
     * the series lookup, the prefix of the numbering sequence name ("S_" + module_name + "_" +
     * year + "_" + code), and the module passed to uma_int_ofiout. Changing it changes which
     * sequences close and correction saving draw from.
     */
    String module_name = "UMA_SSKF";
    /**
     * Only used by search_uma_kimenoszamla to build WHERE fragments from the data objects' where
     * and conversion tables.
     */
    uma_utils ut = new uma_utils();
    /**
     * Used to pass the kp name lookup through getLawFirmName before it is returned, in the
     * default, load and partner lookup paths.
     */
    uma_revalid rvd = new uma_revalid();

    /**
     * When true, each writing method turns autocommit off, commits on success, rolls back on an
     * exception and, where it has a finally block, turns autocommit back on. When false, the
     * caller owns the transaction and these methods only run statements. generateBill sets it
     * false for the duration of its own transaction and restores the saved value afterwards.
     */
    boolean gCommit = true;

    /**
     * Set false before calling several write methods inside one outer transaction; set true again
     * afterwards, since the field is per instance and stays as last set.
     */
    public void setgCommit(boolean b) {
        this.gCommit = b;
    }

    public boolean getgCommit() {
        return this.gCommit;
    }

    // only the session keys the caller has are copied; newmoddate, which CommServlet does not
    // send, is the systemdate of the call (as in the sibling uma_* classes)
    private void storeSessionParam(Hashtable in, Hashtable out) {
        // Only these eight keys travel from the request to the inner tables; a key missing or null
        // in the request leaves any value already in out untouched.
        String[] keys = {"session_userid", "session_sessionid", "lang", "session_schema", "systemdate",
                         "dateformat", "timeformat", "newmoddate"};
        for (int i = 0; i < keys.length; i++) {
            if (in.get(keys[i]) != null) out.put(keys[i], in.get(keys[i]));
        }
        if (out.get("newmoddate") == null && out.get("systemdate") != null) out.put("newmoddate", out.get("systemdate"));
    }

    /**
     * Fills ht in place with the module's registration idc, the "datafield" format and the given
     * year, then lets uma_szg answer for it. Callers read the series code "szgsc" from the
     * returned response; seriesCode also passes the bill's cs_id in ht so only that series is
     * read.
     */
    private QueryResponse get_szigoru(dbl_sqlexecute SQLE, QueryResponse qr, Hashtable ht, String ev) {
        uma_szg szg = new uma_szg(SQLE, qr);
        ht.put("umaszg_frm_szg_reg_idc", module_name);
        ht.put("umaszg_frm_format", "datafield");
        ht.put("umaszg_frm_szg_ev", ev);
        qr = szg.getdata_uma_szigoru(ht);
        return qr;
    }

    // KP: sajat (kiallito) partner, VP: vevo partner
    public QueryResponse get_default_uma_kimenoszamla(Connection c, Hashtable ht) {
        // Builds an unsaved head with defaults: the caller's head is wrapped, only vp_sid and hv
        // survive if already given, and every other field is overwritten from parameters, the
        // buyer's condition or fixed zeros and empty strings. The lookup query then adds display
        // values for the chosen ids, and the lists and address tables go back as "headlist".
        QueryResponse qr = new QueryResponse();
        try {
            // The caller's "head" is the starting table, so any key the setters below do not touch
            // (for example lookup keys a client sent) is still in the returned head.
            uma_kimenoszamla sz = new uma_kimenoszamla((Hashtable) ht.get("head"));

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            uma_params p = new uma_params(sc, SQLE, qr);
            ht.put("module_name", module_name);
            // The parameters must load before any p.getParameter call below; on failure the
            // response from uma_params is returned as it is.
            qr = p.loadServletParams(ht);
            if (!qr.isSuccess()) return qr;

            // The current-year parameter picks the series for this module; the response of
            // get_szigoru becomes qr, so later addElement calls add to it and its series data goes
            // back with the head.
            qr = get_szigoru(SQLE, qr, ht, p.getParameter("UMA_PAR_CURRENT_YEAR", "0"));
            if (!qr.isSuccess()) return qr;

            String lang = (String) ht.get("lang");
            // A missing buyer becomes "0", which is also the partner id the condition lookup below
            // asks for.
            if (sz.get_umasskf_frm_sskf_vp_sid() == null) sz.set_umasskf_frm_sskf_vp_sid("0");
            sz.set_umasskf_frm_sskf_kp_sid(p.getParameter("UMA_PAR_DEF_SSKF_KP_SID", "0"));
            sz.set_umasskf_frm_sskf_kp_tid("0");
            sz.set_umasskf_frm_sskf_ev(p.getParameter("UMA_PAR_CURRENT_YEAR", "0"));
            sz.set_umasskf_frm_sskf_k_ui((String) ht.get("session_userid"));
            sz.set_umasskf_frm_sskf_sig((String) ht.get("session_userid"));
            sz.set_umasskf_frm_sskf_id_u("0");
            sz.set_umasskf_frm_sskf_pr_id_u("0");
            sz.set_umasskf_frm_sskf_kp_a_id(p.getParameter("UMA_PAR_DEF_SSKF_KP_A_ID", "0"));
            sz.set_umasskf_frm_sskf_kp_sz_id(p.getParameter("UMA_PAR_DEF_SSKF_KP_SZ_ID", "0"));
            sz.set_umasskf_frm_sskf_kp_t_id(p.getParameter("UMA_PAR_DEF_SSKF_KP_T_ID", "0"));
            sz.set_umasskf_frm_sskf_vp_tid("0");
            sz.set_umasskf_frm_sskf_vp_a_id("0");
            sz.set_umasskf_frm_sskf_vp_sz_id("0");
            sz.set_umasskf_frm_sskf_vp_t_id("0");
            // Listing and issue dates are the system date in the session language; the third date
            // is the system date shifted by the UMA_PAR_DEF_SSKF_TELJ_DATE parameter through the
            // third offset argument of getSysDate.
            sz.set_umasskf_frm_sskf_d_l(DateTimeUtility.getSysDate(lang));
            sz.set_umasskf_frm_sskf_d_k(DateTimeUtility.getSysDate(lang));
            sz.set_umasskf_frm_sskf_d_t(DateTimeUtility.getSysDate(0, 0, p.getParameterInt("UMA_PAR_DEF_SSKF_TELJ_DATE", "0"), lang));

            // fizetesi hatarido es fizetesi mod a vevo partner feltetelebol
            ord_condition condition = null;
            // The buyer's order condition (condtype "0", direction "0") supplies the payment
            // limit, the payment mode and c1; the call gets its own table with only session keys,
            // the partner id and a stk_partner_data holding that id.
            bl_ord_services ordsrv = new bl_ord_services();
            Hashtable ordht = new Hashtable();
            storeSessionParam(ht, ordht);
            ordht.put("id", sz.get_umasskf_frm_sskf_vp_sid());
            ordht.put("condtype", "0");
            ordht.put("direction", "0");
            stk_partner_data pdata = new stk_partner_data();
            pdata.db_sid = (String) ordht.get("id");
            ordht.put("partnerdata", pdata);
            QueryResponse cond_qr = ordsrv.getdata_ord_conditiondef(c, ordht);
            // The condition is used only when the call answered status "0" and returned
            // "conddata"; otherwise an empty ord_condition stands in, so every db_ field read
            // below is null.
            if (cond_qr != null && "0".equals(cond_qr.getStatus()) && cond_qr.getHt().get("conddata") != null)
                condition = (ord_condition) cond_qr.getHt().get("conddata");
            if (condition == null) condition = new ord_condition();
            int paylimit;
            // A payment limit of "8" gives 8; a null or non-numeric limit throws
            // NumberFormatException (Integer.parseInt(null) does too) and falls back to
            // UMA_PAR_DEF_SSKF_FIZ_DATE, default 0.
            try {
                paylimit = Integer.parseInt(condition.db_paylimit);
            } catch (NumberFormatException e) {
                paylimit = p.getParameterInt("UMA_PAR_DEF_SSKF_FIZ_DATE", "0");
            }
            sz.set_umasskf_frm_sskf_d_f(DateTimeUtility.getSysDate(0, 0, paylimit, lang));
            // The payment mode is the condition's registry id when both the mode and its id_reg
            // are present, otherwise "0".
            sz.set_umasskf_frm_sskf_vp_f_id(condition.db_paymode != null && condition.db_paymode.id_reg != null ? condition.db_paymode.id_reg : "0");

            sz.set_umasskf_frm_sskf_d_p("");
            // A new head starts in the data object's start state, the same constant later written
            // as ST by the storno and correction inserts.
            sz.set_umasskf_frm_sskf_st(String.valueOf(sz.chkGetConstStart()));
            sz.set_umasskf_frm_sskf_s_ne("0");
            sz.set_umasskf_frm_sskf_s_af("0");
            sz.set_umasskf_frm_sskf_s_br("0");
            sz.set_umasskf_frm_sskf_pr_p("0");
            sz.set_umasskf_frm_sskf_pr_d("");
            sz.set_umasskf_frm_sskf_kieo("0");
            sz.set_umasskf_frm_sskf_kied("");
            sz.set_umasskf_frm_sskf_cs_id(p.getParameter("UMA_PAR_DEF_CS_ID", "0"));
            sz.set_umasskf_frm_sskf_pz_id(p.getParameter("UMA_PAR_DEF_PZ_ID", "0"));
            sz.set_umasskf_frm_sskf_nm(p.getParameter("UMA_PAR_DEF_NM", "0"));
            sz.set_umasskf_frm_sskf_v_ui("");
            if (sz.get_umasskf_frm_sskf_hv() == null) sz.set_umasskf_frm_sskf_hv("");
            sz.set_umasskf_frm_sskf_hnt("");

            sz.set_umasskf_frm_type_loc("0");
            sz.set_nonpublic_note("");
            sz.set_netto_value_cur("0");
            sz.set_tax_value_cur("0");
            sz.set_brutto_value_cur("0");
            sz.set_cur_bill("");
            sz.set_cur_local("");
            sz.set_cur_loc_rate("0");
            sz.set_cur_loc_unit("0");
            sz.set_cur_loc_date("");
            sz.set_id_user_dcl("0");
            sz.set_netto_value_curf("0");
            sz.set_tax_value_curf("0");
            sz.set_brutto_value_curf("0");
            sz.set_cur_loc_rate_f("0");
            sz.set_cur_loc_unit_f("0");
            sz.set_cur_loc_date_f("");
            sz.set_id_userdclf("0");
            sz.set_langidc("");
            // No agent gives the literal string "NULL", the same placeholder
            // mod_uma_kimenoszamla_fej and close_uma_kimenoszamla_fej put into an empty c1 before
            // decoding their templates.
            sz.set_c1(condition.db_sid_agent == null ? "NULL" : condition.db_sid_agent);
            sz.set_c2("0");
            sz.set_c3("0");
            sz.set_c4("0");
            sz.set_c5("0");
            sz.set_t1("");
            sz.set_t2("");
            sz.set_t3("");
            sz.set_t4("");
            sz.set_t5("");
            sz.set_n1("0");
            sz.set_n2("0");
            sz.set_n3("0");
            sz.set_n4("0");
            sz.set_n5("0");
            sz.set_d1("");
            sz.set_d2("");
            sz.set_d3("");
            sz.set_d4("");
            sz.set_d5("");

            // Session keys are added so the decoder can fill session placeholders such as the
            // schema in the lookup template.
            Hashtable in_ht = sz.getHt();
            storeSessionParam(ht, in_ht);

            // Display values for the ids chosen above (seller, buyer, their selected rows) are
            // read with the open-bill lookup template and merged over the defaults; no row leaves
            // the defaults alone.
            Hashtable szLkp = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_LOAD_KIMENOSZAMLA_FEJ_OPEN_LKP, in_ht), sz.getconvTable());
            if (szLkp != null) sz.putAll(szLkp);
            // Runs after the merge so any id the lookup brought back empty is "0" again.
            zeroId(sz);

            // An error here marks qr with status "4" without throwing, which the status check
            // before "headlist" relies on.
            Hashtable szList = load_uma_partner_lkp_lst(c, in_ht, qr);
            addAddressTables(c, ht, in_ht, szList);

            if (sz.get_umasskf_frm_sskf_kp_sid_nm_lkp() != null)
                sz.set_umasskf_frm_sskf_kp_sid_nm_lkp(rvd.getLawFirmName(sz.get_umasskf_frm_sskf_kp_sid_nm_lkp()));
            qr.addElement("head", sz.getHt());
            // The lists are added only while the status is still "0"; if the list load failed, the
            // head is returned without them.
            if (qr.getStatus().compareTo("0") == 0) qr.addElement("headlist", szList);
        } catch (Exception e) {
            sc.log("get_default_uma_kimenoszamla error ", e);
            // Error handling shared by every method here: the exception's message, or its toString
            // when the message is null, becomes the Java message, and the response is marked
            // unsuccessful with status "4".
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // Replaces empty id fields with "0"
    public void zeroId(uma_kimenoszamla sz) {
        // Thirteen keys are checked; kp_sid is not among them, so a missing kp_sid stays null,
        // while a missing vp_sid becomes "0".
        String[] keys = {"umasskf_frm_sskf_k_ui", "umasskf_frm_sskf_id_u", "umasskf_frm_sskf_pr_id_u", "umasskf_frm_sskf_sig",
                         "umasskf_frm_sskf_kp_tid", "umasskf_frm_sskf_kp_a_id", "umasskf_frm_sskf_kp_sz_id", "umasskf_frm_sskf_kp_t_id",
                         "umasskf_frm_sskf_vp_sid", "umasskf_frm_sskf_vp_tid", "umasskf_frm_sskf_vp_a_id", "umasskf_frm_sskf_vp_sz_id",
                         "umasskf_frm_sskf_vp_t_id"};
        Hashtable h = sz.getHt();
        for (int i = 0; i < keys.length; i++) {
            if (h.get(keys[i]) == null || "".equals(h.get(keys[i]))) h.put(keys[i], "0");
        }
    }

    // KP/VP cim, telefon, bankszamla listak: nev -> (id -> ertek)
    public Hashtable load_uma_partner_lkp_lst(Connection c, Hashtable ht, QueryResponse qr) {
        // Each result row (NAME, ID, VALUE) lands in a nested table keyed first by NAME, then by
        // ID; null columns become "". With rows (KP_A_ID_CIM_LKP_LST, 5, v1) and
        // (KP_A_ID_CIM_LKP_LST, 7, v2) the answer is {KP_A_ID_CIM_LKP_LST: {5: v1, 7: v2}}; a
        // repeated NAME and ID pair keeps the last VALUE.
        Hashtable ansht = new Hashtable();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_LOAD_KIMENOSZAMLA_FEJ_LKP_LST, ht));
            if (rs != null) {
                while (rs.next()) {
                    String name = String.valueOf(rs.getObject("NAME") == null ? "" : rs.getObject("NAME"));
                    String id = String.valueOf(rs.getObject("ID") == null ? "" : rs.getObject("ID"));
                    String value = String.valueOf(rs.getObject("VALUE") == null ? "" : rs.getObject("VALUE"));
                    Hashtable dicht = (Hashtable) ansht.get(name);
                    if (dicht == null) {
                        dicht = new Hashtable();
                        ansht.put(name, dicht);
                    }
                    dicht.put(id, value);
                }
                rs.close();
            }
        } catch (Exception e) {
            sc.log("load_uma_partner_lkp_lst error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return ansht;
    }

    /**
     * For a closed bill the lists hold only the stored selection: each of the six lists gets at
     * most one entry, mapping the head's chosen id to its stored lookup text. With kp_a_id "12"
     * and a kp_a_id_cim_lkp value v, KP_A_ID_CIM_LKP_LST becomes {12: v}; a missing id or value
     * gives an empty list, but the key is always present.
     */
    private Hashtable load_close_lkp_lst(Hashtable head) {
        Hashtable ht = new Hashtable();
        String[][] lst = {{"KP_A_ID_CIM_LKP_LST", "kp_a_id", "kp_a_id_cim_lkp"}, {"KP_T_ID_VAL_LKP_LST", "kp_t_id", "kp_t_id_val_lkp"},
                          {"KP_SZ_ID_VAL_LKP_LST", "kp_sz_id", "kp_sz_id_val_lkp"}, {"VP_A_ID_CIM_LKP_LST", "vp_a_id", "vp_a_id_cim_lkp"},
                          {"VP_T_ID_VAL_LKP_LST", "vp_t_id", "vp_t_id_val_lkp"}, {"VP_SZ_ID_VAL_LKP_LST", "vp_sz_id", "vp_sz_id_val_lkp"}};
        for (int i = 0; i < lst.length; i++) {
            Hashtable val_ht = new Hashtable();
            Object id = head.get("umasskf_frm_sskf_" + lst[i][1]);
            Object val = head.get("umasskf_frm_sskf_" + lst[i][2]);
            // Hashtable rejects null keys and values, so a pair is stored only when both are
            // present.
            if (id != null && val != null) val_ht.put(id, val);
            ht.put(lst[i][0], val_ht);
        }
        return ht;
    }

    // szamlazasi cimek tablai a KP es VP partnerhez
    private void addAddressTables(Connection c, Hashtable ht, Hashtable head, Hashtable szList) {
        // For each side whose sid is present in head, the partner's ISBILL address table is
        // fetched and, when that call answers status "0" with a "dtm", it replaces the id-to-value
        // list stored under that side's address list key. After this call those two keys hold
        // DefaultTableModel values instead of Hashtables. A failing call leaves the earlier list
        // in place and reports nothing.
        bl_stkp_services stkpsrv = new bl_stkp_services();
        String[][] side = {{"umasskf_frm_sskf_kp_sid", "KP_A_ID_CIM_LKP_LST"}, {"umasskf_frm_sskf_vp_sid", "VP_A_ID_CIM_LKP_LST"}};
        for (int i = 0; i < side.length; i++) {
            if (head.get(side[i][0]) == null) continue;
            Hashtable pht = new Hashtable();
            storeSessionParam(ht, pht);
            pht.put("sid", head.get(side[i][0]));
            pht.put("addrtype", "ISBILL");
            QueryResponse aqr = stkpsrv.stkp_get_address_table(c, pht);
            if (aqr != null && "0".equals(aqr.getStatus()) && aqr.getHt().get("dtm") != null)
                szList.put(side[i][1], (DefaultTableModel) aqr.getHt().get("dtm"));
        }
    }

    /**
     * Inserts a new head from the caller's "head" and answers with the generated id as "newid";
     * vp_sid is required, and a missing typeloc defaults to "0".
     */
    public QueryResponse new_uma_kimenoszamla_fej(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            uma_kimenoszamla inSzamla = new uma_kimenoszamla((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht, in_ht);

            if (inSzamla.get_umasskf_frm_sskf_vp_sid() == null) throw new Exception("empty_parameter");
            if (in_ht.get("umasskf_frm_typeloc") == null) in_ht.put("umasskf_frm_typeloc", "0");

            if (gCommit) c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // executeInsert answers the new row's id, or a negative value when the statement
            // failed.
            long ret = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_NEW_KIMENOSZAMLA_FEJ, in_ht));
            if (ret < 0) throw new Exception("msg_dbopfailed");

            if (gCommit) c.commit();
            qr.addElement("newid", String.valueOf(ret));
        } catch (Exception e) {
            sc.log("new_uma_kimenoszamla_fej error ", e);
            if (gCommit) {
                // A failing rollback is ignored so that the original exception's message is the
                // one reported.
                try { c.rollback(); } catch (SQLException e1) {}
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // a fej osszegei a tetelek osszegebol (ha van tetel); 5 Ft-os kerekites keszpenzes forint szamlanal
    private void getSumData(Connection c, dbl_sqlexecute SQLE, Hashtable in_ht) throws Exception {
        // The two parameters are read through getparam_data; a missing or non-integer value
        // becomes "0", so the template always receives a number: " 12 " gives "12", "abc" gives
        // "0". szamlaid carries the head id into the sum query.
        Hashtable paramht = new Hashtable();
        paramht.put("lang", in_ht.get("lang"));
        paramht.put("idc", "PAR_UMASSKF_5FORINT_ROUND_CURID");
        String forint = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
        paramht.put("idc", "PAR_UMASSKF_CASHPAYMODE");
        String cash = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
        in_ht.put("forint_curid", forint == null || !forint.trim().matches("-?\\d+") ? "0" : forint.trim());
        in_ht.put("cash_paymode", cash == null || !cash.trim().matches("-?\\d+") ? "0" : cash.trim());
        in_ht.put("szamlaid", in_ht.get("umasskf_frm_sskf_id"));
        Hashtable sum = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_GET_KIMENOSZAMLAITEM_SUM, in_ht));
        // No sum row at all is a failure; a row whose s_ne is "" leaves the head's own sum fields
        // as they were, which updateHeadSum has set to "0" beforehand.
        if (sum == null) throw new Exception("msg_dbopfailed");
        if (!"".equals(sum.get("umasskf_frm_sskf_s_ne"))) in_ht.putAll(sum);
    }

    /**
     * Saves an open head: id, md and a non-zero vp_sid are required, and a closed head is refused.
     * The sums are recomputed from the items before the update, so the stored sums follow the
     * items rather than what the client sent; the response returns them as "nert", "afa" and
     * "bar".
     */
    public QueryResponse mod_uma_kimenoszamla_fej(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            uma_kimenoszamla inSzamla = new uma_kimenoszamla((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht, in_ht);
            if (inSzamla.get_umasskf_frm_sskf_id() == null || inSzamla.get_umasskf_frm_sskf_md() == null
                || inSzamla.get_umasskf_frm_sskf_vp_sid() == null || "0".equals(inSzamla.get_umasskf_frm_sskf_vp_sid()))
                throw new Exception("empty_parameter");
            if (inSzamla.chkClosed()) throw new Exception("uma_szmla_closed");

            if (gCommit) c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            getSumData(c, SQLE, in_ht);
            if (in_ht.get("c1") == null || "".equals(in_ht.get("c1"))) in_ht.put("c1", "NULL");

            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_MOD_KIMENOSZAMLA_FEJ, in_ht));
            // Zero or fewer updated rows is reported as msg_dbopfailed.
            if (ret <= 0) throw new Exception("msg_dbopfailed");

            if (gCommit) c.commit();
            qr.addElement("nert", in_ht.get("umasskf_frm_sskf_s_ne"));
            qr.addElement("afa", in_ht.get("umasskf_frm_sskf_s_af"));
            qr.addElement("bar", in_ht.get("umasskf_frm_sskf_s_br"));
        } catch (Exception e) {
            sc.log("mod_uma_kimenoszamla_fej error ", e);
            if (gCommit) {
                try { c.rollback(); } catch (SQLException e1) {}
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Loads one bill with one item: head_id becomes the head's id and detail_id travels in the
     * copied request table, where load_uma_kimenoszamla uses it to limit the item query.
     */
    public QueryResponse load_uma_one_detail(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("head_id") == null || ht.get("detail_id") == null) throw new Exception("empty_parameter");
            Hashtable input = new Hashtable();
            Hashtable head = new Hashtable();
            head.put("umasskf_frm_sskf_id", ht.get("head_id"));
            input.putAll(ht);
            input.put("head", head);
            return load_uma_kimenoszamla(c, input);
        } catch (Exception e) {
            sc.log("load_uma_one_detail error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // fej + tetelek (detail_id-vel csak az az egy tetel)
    public QueryResponse load_uma_kimenoszamla(Connection c, Hashtable ht) {
        // Loads a head, its items (all, or the one named by detail_id), the lookup values and
        // lists matching the head's state, the series data and the non-public notes. A closed head
        // takes its item and lookup data from the closed templates and its lists from the stored
        // values; an open head gets live lookups and full lists.
        QueryResponse qr = new QueryResponse();
        try {
            uma_kimenoszamla inSzamla = new uma_kimenoszamla((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            Hashtable in_fejConvTable = inSzamla.getconvTable();
            Hashtable in_tetelConvTable = new uma_kimenoszamla_tetel().getconvTable();
            storeSessionParam(ht, in_ht);

            if (inSzamla.get_umasskf_frm_sskf_id() == null) throw new Exception("empty_parameter");
            // A non-integer id such as "12a" is answered as uma_nodata instead of reaching the
            // SQL.
            if (!String.valueOf(inSzamla.get_umasskf_frm_sskf_id()).trim().matches("-?\\d+")) throw new Exception("uma_nodata");

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // This head template comes from dbl_sqltxt, not dbl_sqltxt2 like the others; no row,
            // or a row without the id, is uma_nodata.
            Hashtable head = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt.UMA_LOAD_KIMENOSZAMLA_FEJ, in_ht), in_fejConvTable);
            if (head == null || head.get("umasskf_frm_sskf_id") == null) throw new Exception("uma_nodata");
            // The series code column "sc" is exposed under the cs_id lookup key the client reads.
            if (head.get("sc") != null) head.put("umasskf_frm_sskf_cs_id_lkp", head.get("sc"));
            uma_kimenoszamla sz = new uma_kimenoszamla(head);
            storeSessionParam(ht, head);
            boolean closed = sz.chkClosed();

            String detailSql = "";
            // detail_id is appended as SQL text, so it is used only when it is an integer: "42"
            // gives " AND T.ID = 42", while "x" or a missing value loads every item.
            if (ht.get("detail_id") != null && String.valueOf(ht.get("detail_id")).trim().matches("-?\\d+"))
                detailSql = " AND T.ID = " + String.valueOf(ht.get("detail_id")).trim();
            Vector details = SQLE.executeQuery_rows(dbl_sqltxt.decoder(
                (closed ? dbl_sqltxt2.UMA_LOAD_KIMENOSZAMLA_TETEL_CLOSED : dbl_sqltxt2.UMA_LOAD_KIMENOSZAMLA_TETEL_OPEN)
                + detailSql + " ORDER BY T.ID", head), in_tetelConvTable);
            if (details == null) throw new Exception("msg_dbopfailed");
            // the item change writes D1-D5: every item answers them, as the delivery note load does
            String df = (String) head.get("dateformat");
            // Items are indexed by their id string so the dated columns read below can be matched
            // back; the lookup uses the CAST(ID AS VARCHAR) text, so an item id stored in another
            // string form would not match and would keep its own d1 to d5.
            Hashtable byId = new Hashtable();
            for (Object o : details) byId.put(((Hashtable) o).get("umasskt_frm_sskt_id"), o);
            // The session dateformat is bound once for each of the five to_char calls; the head id
            // is converted with num, so the statement reads every item of the head regardless of
            // detail_id.
            try (PreparedStatement ps = prep(c, ht, "SELECT CAST(ID AS VARCHAR),to_char(D1,?),to_char(D2,?),to_char(D3,?),to_char(D4,?),to_char(D5,?)"
                    + " FROM {session_schema}.UMA_SSKT WHERE ID_SZ=?", df, df, df, df, df, num(head.get("umasskf_frm_sskf_id")));
                 ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    Hashtable d = (Hashtable) byId.get(rs.getString(1));
                    // A null date becomes "" so every matched item has all five keys d1 to d5.
                    if (d != null) for (int k = 1; k <= 5; k++) d.put("d" + k, rs.getString(k + 1) == null ? "" : rs.getString(k + 1));
                }
            }

            Hashtable lkpHead;
            Hashtable szList;
            // A closed head gets its lookup texts from the closed template and single-entry lists
            // from load_close_lkp_lst; an open head gets the open template, the full lists and the
            // address tables.
            if (closed) {
                lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_LOAD_KIMENOSZAMLA_FEJ_CLOSE_LKP, head), in_fejConvTable);
                if (lkpHead != null) head.putAll(lkpHead);
                szList = load_close_lkp_lst(head);
            } else {
                lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_LOAD_KIMENOSZAMLA_FEJ_OPEN_LKP, head), in_fejConvTable);
                if (lkpHead != null) head.putAll(lkpHead);
                szList = load_uma_partner_lkp_lst(c, head, qr);
                addAddressTables(c, ht, head, szList);
            }
            zeroId(sz);

            // The series data is read for the head's own cs_id and year; on failure that response
            // is returned at once, on success it replaces qr, so the later elements are added to
            // it.
            Hashtable szght = new Hashtable();
            storeSessionParam(ht, szght);
            szght.put("umaszg_frm_szg_id", sz.get_umasskf_frm_sskf_cs_id());
            QueryResponse szqr = get_szigoru(SQLE, qr, szght, sz.get_umasskf_frm_sskf_ev());
            if (!szqr.isSuccess()) return szqr;
            qr = szqr;

            if (head.get("umasskf_frm_sskf_kp_sid_nm_lkp") != null)
                head.put("umasskf_frm_sskf_kp_sid_nm_lkp", rvd.getLawFirmName((String) head.get("umasskf_frm_sskf_kp_sid_nm_lkp")));

            bl_ofiout_services ofisrv = new bl_ofiout_services();
            // Document type "1" and the head id select the non-public notes; a null answer adds
            // nothing.
            Vector v = ofisrv.getNonPublicNote(c, ht, "1", (String) head.get("umasskf_frm_sskf_id"));
            if (v != null) qr.addElement("v_npnote", v);

            qr.addElement("head", head);
            qr.addElement("details", details);
            // As in the default path, "headlist" is added only while the status is still "0".
            if (qr.getStatus().compareTo("0") == 0) qr.addElement("headlist", szList);
        } catch (Exception e) {
            sc.log("load_uma_kimenoszamla error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // tetelek es fej torlese (csak lezaratlan szamla), a kapcsolatok torlesevel
    public QueryResponse drop_uma_kimenoszamla_fej(Connection c, Hashtable ht) {
        // Deletes an open head in one transaction: first all its items (zero items is allowed,
        // only a negative count fails), then the head (at least one row must go), then its OFI
        // links. Any failure rolls back all three when gCommit is set.
        QueryResponse qr = new QueryResponse();
        try {
            uma_kimenoszamla inSzamla = new uma_kimenoszamla((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht, in_ht);
            if (inSzamla.get_umasskf_frm_sskf_id() == null || inSzamla.get_umasskf_frm_sskf_md() == null) throw new Exception("empty_parameter");
            if (inSzamla.chkClosed()) throw new Exception("uma_szmla_closed");
            if (gCommit) c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            int ret = SQLE.executeDelete(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_DROP_KIMENOSZAMLA_ALL_TETEL, in_ht));
            if (ret < 0) throw new Exception("msg_dbopfailed");
            ret = SQLE.executeDelete(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_DROP_KIMENOSZAMLA_FEJ, in_ht));
            if (ret < 1) throw new Exception("msg_dbopfailed");

            uma_int_ofiout ofi = new uma_int_ofiout(sc, c, module_name, ht);
            if (ofi.drop_ofi_head(inSzamla.get_umasskf_frm_sskf_id()) < 0) throw new Exception("msg_dbopfailed");

            if (gCommit) c.commit();
        } catch (Exception e) {
            sc.log("drop_uma_kimenoszamla_fej error ", e);
            if (gCommit) {
                try { c.rollback(); } catch (SQLException e1) {}
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // keszre jelentes
    public QueryResponse checked_uma_kimenoszamla_fej(Connection c, Hashtable ht) {
        // Runs the checked template on an open head without touching autocommit; it commits only
        // when gCommit is set and the connection is already outside autocommit, and its catch
        // block does not roll back.
        QueryResponse qr = new QueryResponse();
        try {
            uma_kimenoszamla inSzamla = new uma_kimenoszamla((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht, in_ht);
            if (inSzamla.get_umasskf_frm_sskf_id() == null || inSzamla.get_umasskf_frm_sskf_md() == null) throw new Exception("empty_parameter");
            if (inSzamla.chkClosed()) throw new Exception("uma_szmla_closed");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_CHECKED_KIMENOSZAMLA_FEJ, in_ht));
            if (ret <= 0) throw new Exception("msg_dbopfailed");
            if (gCommit && !c.getAutoCommit()) c.commit();
        } catch (Exception e) {
            sc.log("checked_uma_kimenoszamla_fej error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // lezaratlan (ST=1) szamlak szama az utolso 3 honapban, az adott szamlan kivul
    public QueryResponse check_unsaved(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            // begindate, three months before today in the session language, is written into the
            // caller's own table and decoded into the count query; the single value comes back as
            // "retchk".
            ht.put("begindate", DateTimeUtility.getCurrDateShift(-3, 'M', (String) ht.get("lang")));
            String retchk = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_KIMENOSZAMLA_CHECKUNSAVED, ht));
            qr.addElement("retchk", retchk);
        } catch (Exception e) {
            sc.log("check_unsaved error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // TY_LOC beallitasa, ha a fej nem modosult 'lastmoddate' ota
    public QueryResponse uma_save_kimenoszamla_typeloc(Connection c, Hashtable ht) {
        // All three keys are required; the missing one's name is appended to the message, so a
        // missing type_loc reads "empty_parametertype_loc". A zero-row update is not an error: the
        // response then simply lacks "ret", and callers must test for it.
        QueryResponse qr = new QueryResponse();
        String[] par = {"umassk_headid", "type_loc", "lastmoddate"};
        try {
            for (int i = 0; i < par.length; i++) {
                if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            long ret = SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.UMA_MOD_KIMENOSZAMLA_TYPELOC, ht));
            if (ret > 0) qr.addElement("ret", "1");
        } catch (Exception e) {
            sc.log("uma_save_kimenoszamla_typeloc error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // fejek keresese az 'input' mezoi szerint, 'searchdetail'-lel tetel feltetelekkel is
    public QueryResponse search_uma_kimenoszamla(Connection c, Hashtable ht) {
        // Builds the head search WHERE from the "input" fields through uma_utils; a null WHERE
        // means no usable criteria and is refused. With "searchdetail" present, item criteria are
        // wrapped into an ID IN subquery over UMA_SSKT and ANDed on.
        QueryResponse qr = new QueryResponse();
        try {
            uma_kimenoszamla inSzamla = new uma_kimenoszamla((Hashtable) ht.get("input"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht, in_ht);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            String sqlWhere = ut.createWhereStmt(inSzamla.getwhereTable(), inSzamla.getconvTable(), in_ht, 1);
            if (sqlWhere == null) throw new Exception("empty_parameter");
            String sqlWherePlus = null;
            if (ht.containsKey("searchdetail")) {
                uma_kimenoszamla_tetel inTetel = new uma_kimenoszamla_tetel((Hashtable) ht.get("searchdetail"));
                Hashtable in_ht_detail = inTetel.getHt();
                storeSessionParam(ht, in_ht_detail);
                sqlWherePlus = ut.createWhereStmt(inTetel.getwhereTable(), inTetel.getconvTable(), in_ht_detail, 1);
                // The item fragment is decoded on its own with the item table, while the head
                // WHERE is decoded together with the search template and in_ht; the item clause is
                // appended only after that decoding.
                if (sqlWherePlus != null)
                    sqlWherePlus = dbl_sqltxt.decoder(" A.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_SSKT T WHERE 1=1 " + sqlWherePlus + ")", in_ht_detail);
            }
            Vector hTables = SQLE.executeQuery_rows(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_SEARCH_KIMENOSZAMLA_FEJ + sqlWhere, in_ht)
                + (sqlWherePlus == null ? "" : " AND " + sqlWherePlus), inSzamla.getconvTable());
            qr.addElement("output", hTables);
        } catch (Exception e) {
            sc.log("search_uma_kimenoszamla error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // ------------------------------------------------------------ uj SQL: ertekek JDBC parameterkent,
    // a sablonbol csak a sema (es a nyelv oszlopa) jon a decoderrel
    private PreparedStatement prep(Connection c, Hashtable ht, String sql, Object... args) throws SQLException {
        // Only session_schema and lang are offered to the decoder, so values always go in as JDBC
        // parameters, bound by position from 1 with setObject. Every caller closes the statement,
        // either in try-with-resources or through update and row.
        Hashtable idht = new Hashtable();
        if (ht.get("session_schema") != null) idht.put("session_schema", ht.get("session_schema"));
        if (ht.get("lang") != null) idht.put("lang", ht.get("lang"));
        PreparedStatement ps = c.prepareStatement(dbl_sqltxt.decoder(sql, idht));
        for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
        return ps;
    }

    /**
     * Answers the affected row count and closes the statement before returning.
     */
    private int update(Connection c, Hashtable ht, String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = prep(c, ht, sql, args)) {
            return ps.executeUpdate();
        }
    }

    // az elso sor oszlopai kisbetus nevvel (null helyett ""), sor nelkul null
    private Hashtable row(Connection c, Hashtable ht, String sql, Object... args) throws SQLException {
        // Column labels are lowercased, so "AS NR" is read back as "nr"; only the first row is
        // used.
        try (PreparedStatement ps = prep(c, ht, sql, args); ResultSet rs = ps.executeQuery()) {
            if (!rs.next()) return null;
            Hashtable r = new Hashtable();
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
                r.put(rs.getMetaData().getColumnLabel(i).toLowerCase(), rs.getObject(i) == null ? "" : String.valueOf(rs.getObject(i)));
            return r;
        }
    }

    /**
     * Null or "" gives null; otherwise the trimmed text must be a whole number: " 15 " gives 15,
     * while "12;x" throws NumberFormatException, which is why ids and subConnect cut at ';' first.
     */
    private static Long num(Object o) {
        return o == null || "".equals(o) ? null : Long.valueOf(String.valueOf(o).trim());
    }

    // ------------------------------------------------------------ tetelek (uj, modositas, torles)

    private Hashtable detailHt(Object o) {
        // Accepts an item data object or a plain Hashtable; anything else becomes an empty table,
        // which then fails the callers' required-key checks.
        if (o instanceof uma_kimenoszamla_tetel) return ((uma_kimenoszamla_tetel) o).getHt();
        return o instanceof Hashtable ? (Hashtable) o : new Hashtable();
    }

    // a fej osszegei a tetelekbol (tetel nelkul 0), a fej MD-je nem valtozik
    private void updateHeadSum(Connection c, dbl_sqlexecute SQLE, Hashtable in_ht) throws Exception {
        // The zeros matter because getSumData keeps the existing values when there are no items,
        // so a bill whose last item was removed is saved with zero sums.
        in_ht.put("umasskf_frm_sskf_s_ne", "0");
        in_ht.put("umasskf_frm_sskf_s_af", "0");
        in_ht.put("umasskf_frm_sskf_s_br", "0");
        getSumData(c, SQLE, in_ht);
        int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_MOD_KIMENOSZAMLA_FEJ_SUM, in_ht));
        if (ret <= 0) throw new Exception("msg_dbopfailed");
    }

    // egy tetel felvitele a szamlara (in_ht: a fej); az uj id a tetelbe (umasskt_frm_sskt_id) es az out_NewId-be kerul
    private void insertItem(dbl_sqlexecute SQLE, Hashtable ht, Hashtable in_ht, Hashtable detailHt, Vector out_NewId) throws Exception {
        // The item is tied to the head id and takes the head's typeloc before the insert template
        // is decoded.
        detailHt.put("umasskt_frm_sskt_id_sz", in_ht.get("umasskf_frm_sskf_id"));
        detailHt.put("umasskf_frm_typeloc", in_ht.get("umasskf_frm_typeloc"));
        storeSessionParam(ht, detailHt);
        long ret = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_NEW_KIMENOSZAMLA_TETEL, detailHt));
        if (ret < 0) throw new Exception("msg_dbopfailed");
        out_NewId.addElement(String.valueOf(ret));
        // The new id is written back into the item table because the OFI link step that follows
        // reads the item from it.
        detailHt.put("umasskt_frm_sskt_id", String.valueOf(ret));
    }

    // tetelek felvitele a 'details' vektorbol, tetelenkent OFI kapcsolattal; valasz: newids, osszegek
    public QueryResponse new_uma_kimenoszamla_tetel(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            uma_kimenoszamla inSzamla = new uma_kimenoszamla((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht, in_ht);
            if (inSzamla.get_umasskf_frm_sskf_id() == null || inSzamla.get_umasskf_frm_sskf_md() == null || ht.get("details") == null)
                throw new Exception("empty_parameter");
            if (inSzamla.chkClosed()) throw new Exception("uma_szmla_closed");
            if (in_ht.get("umasskf_frm_typeloc") == null) in_ht.put("umasskf_frm_typeloc", "0");

            if (gCommit) c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // One OFI helper serves all items; each item is inserted and linked before the next,
            // and the head sums are recomputed once at the end, so any failing item rolls back the
            // whole batch when gCommit is set.
            uma_int_ofiout ofi = new uma_int_ofiout(sc, c, module_name, ht);

            Vector out_NewId = new Vector();
            Iterator iter = ((Vector) ht.get("details")).iterator();
            while (iter.hasNext()) {
                Hashtable detailHt = detailHt(iter.next());
                // at_sid is required on every item; the first item without it aborts the batch.
                if (detailHt.get("umasskt_frm_sskt_at_sid") == null) throw new Exception("empty_parameter");
                insertItem(SQLE, ht, in_ht, detailHt, out_NewId);
                if (ofi.new_ofi_details(ofi.createOfiCondocs(in_ht, detailHt), null, null) < 0) throw new Exception("msg_dbopfailed");
            }
            updateHeadSum(c, SQLE, in_ht);

            if (gCommit) c.commit();
            qr.addElement("newids", out_NewId);
            qr.addElement("nert", in_ht.get("umasskf_frm_sskf_s_ne"));
            qr.addElement("afa", in_ht.get("umasskf_frm_sskf_s_af"));
            qr.addElement("bar", in_ht.get("umasskf_frm_sskf_s_br"));
        } catch (Exception e) {
            sc.log("new_uma_kimenoszamla_tetel error ", e);
            if (gCommit) {
                try { c.rollback(); } catch (SQLException e1) {}
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } finally {
            if (gCommit) {
                try { c.setAutoCommit(true); } catch (SQLException e1) {}
            }
        }
        return qr;
    }

    // tetelek modositasa (id + md), az OFI kapcsolat mennyisege a tetellel
    public QueryResponse mod_uma_kimenoszamla_tetel(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            uma_kimenoszamla inSzamla = new uma_kimenoszamla((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht, in_ht);
            if (inSzamla.get_umasskf_frm_sskf_id() == null || inSzamla.get_umasskf_frm_sskf_md() == null || ht.get("details") == null)
                throw new Exception("empty_parameter");
            if (inSzamla.chkClosed()) throw new Exception("uma_szmla_closed");

            if (gCommit) c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            Iterator iter = ((Vector) ht.get("details")).iterator();
            while (iter.hasNext()) {
                Hashtable detailHt = detailHt(iter.next());
                // Each item needs its id, its md and at_sid; the head id and head md are copied
                // into the item table so the update template can check both.
                if (detailHt.get("umasskt_frm_sskt_id") == null || detailHt.get("umasskt_frm_sskt_md") == null
                    || detailHt.get("umasskt_frm_sskt_at_sid") == null) throw new Exception("empty_parameter");
                detailHt.put("umasskt_frm_sskt_id_sz", in_ht.get("umasskf_frm_sskf_id"));
                detailHt.put("umasskf_frm_sskf_md", in_ht.get("umasskf_frm_sskf_md"));
                storeSessionParam(ht, detailHt);
                int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_MOD_KIMENOSZAMLA_TETEL, detailHt));
                // A negative count is a failed statement; zero rows is reported separately as
                // stale_data, so the client can tell a changed row from an error.
                if (ret < 0) throw new Exception("msg_dbopfailed");
                if (ret == 0) throw new Exception("stale_data");
                // The quantity of the item's own link row is set to the item's quantity; only the
                // row with no ID_MI, ID_DI or ID_OI is touched, and finding none is not an error.
                // The CAST is there because the quantity is bound as a string.
                update(c, ht, "UPDATE {session_schema}.OFI_OC SET NET=CAST(? AS NUMERIC) WHERE ID_BI=? AND ID_MI IS NULL AND ID_DI IS NULL AND ID_OI IS NULL",
                    detailHt.get("umasskt_frm_sskt_men"), num(detailHt.get("umasskt_frm_sskt_id")));
            }
            updateHeadSum(c, SQLE, in_ht);

            if (gCommit) c.commit();
            qr.addElement("nert", in_ht.get("umasskf_frm_sskf_s_ne"));
            qr.addElement("afa", in_ht.get("umasskf_frm_sskf_s_af"));
            qr.addElement("bar", in_ht.get("umasskf_frm_sskf_s_br"));
        } catch (Exception e) {
            sc.log("mod_uma_kimenoszamla_tetel error ", e);
            if (gCommit) {
                try { c.rollback(); } catch (SQLException e1) {}
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } finally {
            if (gCommit) {
                try { c.setAutoCommit(true); } catch (SQLException e1) {}
            }
        }
        return qr;
    }

    // tetelek torlese (id + md) es OFI kapcsolataik torlese
    public QueryResponse drop_uma_kimenoszamla_tetel(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            uma_kimenoszamla inSzamla = new uma_kimenoszamla((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht, in_ht);
            if (inSzamla.get_umasskf_frm_sskf_id() == null || inSzamla.get_umasskf_frm_sskf_md() == null || ht.get("details") == null)
                throw new Exception("empty_parameter");
            if (inSzamla.chkClosed()) throw new Exception("uma_szmla_closed");

            if (gCommit) c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            uma_int_ofiout ofi = new uma_int_ofiout(sc, c, module_name, ht);

            Iterator iter = ((Vector) ht.get("details")).iterator();
            while (iter.hasNext()) {
                Hashtable detailHt = detailHt(iter.next());
                if (detailHt.get("umasskt_frm_sskt_id") == null || detailHt.get("umasskt_frm_sskt_md") == null)
                    throw new Exception("empty_parameter");
                // The delete template gets the head id, the head md and the closed-state constant
                // through the item table.
                detailHt.put("umasskf_frm_sskf_id", in_ht.get("umasskf_frm_sskf_id"));
                detailHt.put("umasskf_frm_sskf_md", in_ht.get("umasskf_frm_sskf_md"));
                detailHt.put("UMA_CONST_KSZ_STATE_CLOSED", in_ht.get("UMA_CONST_KSZ_STATE_CLOSED"));
                storeSessionParam(ht, detailHt);
                int ret = SQLE.executeDelete(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_DROP_KIMENOSZAMLA_TETEL, detailHt));
                if (ret < 0) throw new Exception("msg_dbopfailed");
                // As in the item update, zero deleted rows means stale_data, not a failed
                // statement.
                if (ret == 0) throw new Exception("stale_data");
                // The item's OFI links are dropped right after the item, inside the same
                // transaction.
                if (ofi.drop_ofi_details(inSzamla.get_umasskf_frm_sskf_id(), (String) detailHt.get("umasskt_frm_sskt_id")) < 0)
                    throw new Exception("msg_dbopfailed");
            }
            updateHeadSum(c, SQLE, in_ht);

            if (gCommit) c.commit();
            qr.addElement("nert", in_ht.get("umasskf_frm_sskf_s_ne"));
            qr.addElement("afa", in_ht.get("umasskf_frm_sskf_s_af"));
            qr.addElement("bar", in_ht.get("umasskf_frm_sskf_s_br"));
        } catch (Exception e) {
            sc.log("drop_uma_kimenoszamla_tetel error ", e);
            if (gCommit) {
                try { c.rollback(); } catch (SQLException e1) {}
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } finally {
            if (gCommit) {
                try { c.setAutoCommit(true); } catch (SQLException e1) {}
            }
        }
        return qr;
    }

    // ------------------------------------------------------------ lezaras, storno

    // a szamla bizonylattombjenek (cs_id) kodja az ev szerint (get_szigoru), a lezaras es a helyesbites sorszamahoz
    private Object seriesCode(dbl_sqlexecute SQLE, Hashtable ht, uma_kimenoszamla sz) throws Exception {
        // The series response is requested with a fresh QueryResponse; on failure its Java
        // message, or msg_dbopfailed when it has none, is thrown. The answer is the "szgsc" value
        // of that response.
        Hashtable szght = new Hashtable();
        storeSessionParam(ht, szght);
        szght.put("umaszg_frm_szg_id", sz.get_umasskf_frm_sskf_cs_id());
        QueryResponse szqr = get_szigoru(SQLE, new QueryResponse(), szght, sz.get_umasskf_frm_sskf_ev());
        if (!szqr.isSuccess()) throw new Exception(szqr.getJavaMsg() == null ? "msg_dbopfailed" : szqr.getJavaMsg());
        return szqr.getHt().get("szgsc");
    }

    // lezaras: fej mentese, sorszam a szigoru szamadasu bizonylattomb sorozatabol (S_UMA_SSKF_<ev>_<kod>),
    // a kapcsolt raktari eladasok es OFI kapcsolatok a szamla szamaval; valasz: new_id (sorszam)
    public QueryResponse close_uma_kimenoszamla_fej(Connection c, Hashtable ht) {
        // Closing runs as one transaction in this order: the date check, the optional item
        // updates, the sum recomputation and head save, the series code, the next number, the
        // close update, the linked sale updates and finally the OFI links, which receive the full
        // number and the closed state.
        QueryResponse qr = new QueryResponse();
        try {
            uma_kimenoszamla inSzamla = new uma_kimenoszamla((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht, in_ht);
            if (inSzamla.get_umasskf_frm_sskf_id() == null || inSzamla.get_umasskf_frm_sskf_ev() == null
                || inSzamla.get_umasskf_frm_sskf_cs_id() == null || inSzamla.get_umasskf_frm_sskf_md() == null)
                throw new Exception("empty_parameter");
            if (inSzamla.chkClosed()) throw new Exception("uma_szmla_closed");

            if (gCommit) c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // a kelt nem lehet korabbi a tomb utolso lezart szamlajanal
            in_ht.put("actdate", inSzamla.get_umasskf_frm_sskf_d_k());
            // The query answers "1" when the issue date is earlier than the allowed date for the
            // series; any other answer lets closing go on.
            if ("1".equals(SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_GET_MAX_SZAMLA_DATE, in_ht))))
                throw new Exception("uma_szmla_date_earlier");

            // "details" is optional; each given item needs id and at_sid, and each update must
            // touch at least one row.
            if (ht.get("details") != null) {
                Iterator iter = ((Vector) ht.get("details")).iterator();
                while (iter.hasNext()) {
                    Hashtable detailHt = detailHt(iter.next());
                    if (detailHt.get("umasskt_frm_sskt_id") == null || detailHt.get("umasskt_frm_sskt_at_sid") == null)
                        throw new Exception("empty_parameter");
                    detailHt.put("umasskt_frm_sskt_id_sz", in_ht.get("umasskf_frm_sskf_id"));
                    detailHt.put("umasskf_frm_sskf_md", in_ht.get("umasskf_frm_sskf_md"));
                    detailHt.put("UMA_CONST_KSZ_STATE_CLOSED", in_ht.get("UMA_CONST_KSZ_STATE_CLOSED"));
                    storeSessionParam(ht, detailHt);
                    if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_MOD_KIMENOSZAMLA_TETEL_IDS, detailHt)) <= 0)
                        throw new Exception("msg_dbopfailed");
                }
            }

            // Sums come from the items before the head is saved; an empty c1 becomes the "NULL"
            // placeholder, as in mod_uma_kimenoszamla_fej.
            getSumData(c, SQLE, in_ht);
            if (in_ht.get("c1") == null || "".equals(in_ht.get("c1"))) in_ht.put("c1", "NULL");
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_MOD_KIMENOSZAMLA_FEJ, in_ht)) <= 0) throw new Exception("msg_dbopfailed");
            // The statements decoded after this line see newmoddate as the head's md.
            in_ht.put("umasskf_frm_sskf_md", in_ht.get("newmoddate"));

            Object code = seriesCode(SQLE, ht, inSzamla);
            in_ht.put("umasskf_frm_sskf_cs_id_lkp", code);

            // With year E and series code C the sequence is "S_UMA_SSKF_E_C"; if it returns 17,
            // the bill number is "E/C/17" and id_sz is "17". A result of -1 means no number could
            // be generated.
            long nr = SQLE.generateId("S_" + module_name + "_" + inSzamla.get_umasskf_frm_sskf_ev() + "_" + code);
            if (nr == -1) throw new Exception("no_gen_id");
            String number = inSzamla.get_umasskf_frm_sskf_ev() + "/" + code + "/" + nr;
            in_ht.put("umasskf_frm_sskf_id_sz", String.valueOf(nr));
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_CLOSE_KIMENOSZAMLA_FEJ, in_ht)) <= 0) throw new Exception("msg_dbopfailed");

            // The three sale updates fail only on a negative count; zero rows is fine for a bill
            // without linked sales.
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.UMA_SSKF_MOD_STO_SALE, in_ht)) < 0
                || SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.UMA_SSKT_MOD_STO_SALE, in_ht)) < 0
                || SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.UMA_SSKT_MOD_STO_SALE_SPR, in_ht)) < 0)
                throw new Exception("msg_dbopfailed");
            update(c, ht, "UPDATE {session_schema}.OFI_OC SET NR_B=?, ST_B=? WHERE ID_BH=?",
                number, in_ht.get("UMA_CONST_KSZ_STATE_CLOSED"), num(inSzamla.get_umasskf_frm_sskf_id()));

            if (gCommit) c.commit();
            // The response carries both the bare sequence value and the full "year/code/number"
            // text.
            qr.addElement("new_id", String.valueOf(nr));
            qr.addElement("number", number);
        } catch (Exception e) {
            sc.log("close_uma_kimenoszamla_fej error ", e);
            if (gCommit) {
                try { c.rollback(); } catch (SQLException e1) {}
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } finally {
            if (gCommit) {
                try { c.setAutoCommit(true); } catch (SQLException e1) {}
            }
        }
        return qr;
    }

    // a szamla (id) tetelei (items: csak ezek, null: mind) negalva az uj szamlara (newid), id szerinti sorrendben,
    // a storno es a helyesbites szamara; valasz: a felvitt tetelek szama
    private int copyItemsNegated(Connection c, Hashtable ht, Long newid, Long id, java.sql.Array items, String now, String tf, Long user)
        throws SQLException {
        String sql = "INSERT INTO {session_schema}.UMA_SSKT (ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,ID_MNS,KSZN_ID,KSZDB,"
            + "GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,"
            + "ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,MNP,MNP_TY,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)"
            + " SELECT nextval('{session_schema}.S_UMA_SSKT'),?,AT_SID,AT_TID,C_EGY,-MEN,-MEB,MNS,ID_MNS,KSZN_ID,-KSZDB,"
            + "GGYN_ID,-GGYDB,LAR,BON,BSZ,BERT,NAR,-NERT,-AFA,-BAR,HNT,to_timestamp(?,?),?,AK,"
            + "KSZN_SID,GGYN_SID,TY_LOC,NPCMT,-VALN_CUR,-VALT_CUR,-VALB_CUR,CB,CL,CR,CU,"
            + "ID_UDCL,DCL,-VALN_CURF,-VALT_CURF,-VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,MNP,MNP_TY,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5"
            + " FROM (SELECT * FROM {session_schema}.UMA_SSKT WHERE ID_SZ=?" + (items == null ? "" : " AND ID=ANY(?)") + " ORDER BY ID) T";
        // The parameter list must match the placeholders: newid, now, timeformat, user, source id,
        // and the id array only when the ANY(?) clause was added.
        return items == null ? update(c, ht, sql, newid, now, tf, user, id) : update(c, ht, sql, newid, now, tf, user, id, items);
    }

    // storno (mint a kimeno szallitonal): lezart szamla ellenszamlaja (negalt fej es tetelek, nyitott,
    // lezarassal kap sorszamot), az eredeti ST = storno, a kapcsolatai (OFI) torolve; valasz: newid
    public QueryResponse storno_uma_kimenoszamla_fej(Connection c, Hashtable ht) {
        // Reverses a closed bill: the original gets the storno state, and a new open head with
        // negated sums and items is inserted, with no number until it is closed itself. Sales lose
        // their link to the original and the original's OFI links are removed, all in one
        // transaction.
        QueryResponse qr = new QueryResponse();
        try {
            uma_kimenoszamla inSzamla = new uma_kimenoszamla((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht, in_ht);
            if (inSzamla.get_umasskf_frm_sskf_id() == null || inSzamla.get_umasskf_frm_sskf_md() == null) throw new Exception("empty_parameter");
            // Only a head exactly in the closed state qualifies; any other state, including one
            // already stornoed, is refused.
            if (inSzamla.chkGetState() != inSzamla.chkGetConstClosed()) throw new Exception("uma_szmla_not_closed");

            // The storno label comes from the dictionary in the session language; when it is
            // missing, "" is used so the HV text still builds.
            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'umasskf_frm_stornonumber'");
            Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
            if (langht != null) in_ht.putAll(langht);
            if (in_ht.get("umasskf_frm_stornonumber") == null) in_ht.put("umasskf_frm_stornonumber", "");

            if (gCommit) c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            Long id = num(inSzamla.get_umasskf_frm_sskf_id());
            // The original's full number is read as "year/series code/number" (for example
            // "E/C/17") for the new head's HV; no row means uma_nodata.
            Hashtable old = row(c, ht, "SELECT CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CAST(A.ID_SZ AS VARCHAR) AS NR FROM {session_schema}.UMA_SSKF A"
                + " JOIN {session_schema}.UMA_SZG C ON A.CS_ID=C.ID WHERE A.ID=?", id);
            if (old == null) throw new Exception("uma_nodata");

            // No updated row is reported as stale_data.
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_STORNO_KIMENOSZAMLA_FEJ, in_ht)) <= 0) throw new Exception("stale_data");

            // The new id is taken straight from the S_UMA_SSKF sequence so the INSERT ... SELECT
            // below can use it and the items can point to it.
            Long newid = num(row(c, ht, "SELECT nextval('{session_schema}.S_UMA_SSKF') AS ID").get("id"));
            String now = (String) in_ht.get("newmoddate"), tf = (String) in_ht.get("timeformat");
            Long user = num(ht.get("session_userid"));
            // The copy keeps partners and settings but gets ID_SZ NULL, HV "<label>: E/C/17", D_K
            // as the start of the current day, MD now, ST the start state, the user as ID_U,
            // negated sums and currency values, and cleared print fields (PR_D NULL, PR_ID_U, PR_P
            // and KIEO 0, KIED NULL). Exactly one row must be inserted.
            if (update(c, ht, "INSERT INTO {session_schema}.UMA_SSKF (ID,ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,"
                + "VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,ST,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,"
                + "PR_D,PR_ID_U,PR_P,KIEO,KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,VALT_CURF,VALN_CURF,VALB_CURF,CRF,DCLF,ID_UDCLF,IDC_L,"
                + "C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) SELECT ?,NULL,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,"
                + "VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,?,D_L,date_trunc('day',to_timestamp(?,?)),D_T,D_F,D_P,"
                + "to_timestamp(?,?),CAST(? AS INTEGER),SIG,?,HNT,(-1)*S_NE,(-1)*S_AF,(-1)*S_BR,EV,CS_ID,PZ_ID,"
                + "NULL,0,0,0,NULL,TY_LOC,NPCMT,(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,"
                + "(-1)*VALT_CURF,(-1)*VALN_CURF,(-1)*VALB_CURF,CRF,DCLF,ID_UDCLF,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5"
                + " FROM {session_schema}.UMA_SSKF WHERE ID=?",
                newid, in_ht.get("umasskf_frm_stornonumber") + ": " + old.get("nr"), now, tf, now, tf,
                in_ht.get("UMA_CONST_KSZ_STATE_START"), user, id) != 1) throw new Exception("msg_dbopfailed");

            // All items are copied, so the count is not compared; a bill without items simply
            // gives zero.
            copyItemsNegated(c, ht, newid, id, null, now, tf, user);

            // a kapcsolt eladasok szamla nelkul, a kapcsolatok torolve
            update(c, ht, "UPDATE {session_schema}.STO_SA SET ID_UMA_SKF=NULL,ID_UMA_SKT=NULL,NR_UMA_SK=NULL,MD=to_timestamp(?,?),ID_UM=?"
                + " WHERE ID_UMA_SKF=?", now, tf, user, id);
            uma_int_ofiout ofi = new uma_int_ofiout(sc, c, module_name, ht);
            if (ofi.drop_ofi_head(inSzamla.get_umasskf_frm_sskf_id()) < 0) throw new Exception("msg_dbopfailed");

            if (gCommit) c.commit();
            qr.addElement("newid", String.valueOf(newid));
        } catch (Exception e) {
            sc.log("storno_uma_kimenoszamla_fej error ", e);
            if (gCommit) {
                try { c.rollback(); } catch (SQLException e1) {}
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } finally {
            if (gCommit) {
                try { c.setAutoCommit(true); } catch (SQLException e1) {}
            }
        }
        return qr;
    }

    // ------------------------------------------------------------ nyomtatas

    // nyomtatas: PR_D, PR_ID_U, a nyomtatasszam (PR_P) eggyel no; 'parht': umasskf_frm_sskf_id, umasskf_frm_sskf_pr_p
    public QueryResponse print_uma_kimenoszamla_fej(Connection c, Hashtable ht) {
        return printNumber(c, ht, true);
    }

    // a nyomtatasszam (PR_P) beallitasa a megadott ertekre; 'parht': umasskf_frm_sskf_id, umasskf_frm_sskf_pr_p
    public QueryResponse save_printnumber_uma_kimenoszamla_fej(Connection c, Hashtable ht) {
        return printNumber(c, ht, false);
    }

    // UMA_PRINT_KIMENOSZAMLA_FEJ a megadott nyomtatasszammal, nyomtatasnal (print) eggyel tobbel; nyomtatasnal
    // valasz: user_id, pr_p
    private QueryResponse printNumber(Connection c, Hashtable ht, boolean print) {
        QueryResponse qr = new QueryResponse();
        try {
            uma_kimenoszamla inSzamla = new uma_kimenoszamla((Hashtable) ht.get("parht"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht, in_ht);
            if (inSzamla.get_umasskf_frm_sskf_id() == null || inSzamla.get_umasskf_frm_sskf_pr_p() == null) throw new Exception("empty_parameter");
            // Printing raises the stored count by one, so "2" is saved and returned as "3"; a
            // non-integer pr_p throws and is reported with status "4". Saving stores pr_p as
            // given.
            if (print) in_ht.put("umasskf_frm_sskf_pr_p", String.valueOf(Integer.parseInt(inSzamla.get_umasskf_frm_sskf_pr_p().trim()) + 1));
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_PRINT_KIMENOSZAMLA_FEJ, in_ht)) <= 0) throw new Exception("msg_dbopfailed");
            if (print) {
                // Only printing answers with the user and the new count.
                qr.addElement("user_id", ht.get("session_userid"));
                qr.addElement("pr_p", in_ht.get("umasskf_frm_sskf_pr_p"));
            }
        } catch (Exception e) {
            sc.log((print ? "print_uma_kimenoszamla_fej" : "save_printnumber_uma_kimenoszamla_fej") + " error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // a szamla alapertelmezett nyomtatasi dokumentuma (UMA_OD.ID_D): PAR_UMASSKF_DEFPRINTDOC, ha nincs: 1
    private String defPrintDoc(Connection c, Hashtable ht) {
        String iddoc = bl_law_mainservices.getparam_value(c, (String) ht.get("lang"), "PAR_UMASSKF_DEFPRINTDOC");
        return iddoc == null || iddoc.trim().length() == 0 ? "1" : iddoc.trim();
    }

    public QueryResponse get_defprintdoc(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            // Answers the default document id as "iddoc", "1" when the parameter is missing or
            // blank.
            qr.addElement("iddoc", defPrintDoc(c, ht));
        } catch (Exception e) {
            sc.log("get_defprintdoc error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // nyomtatasi adatok ('head': umasskf_frm_sskf_id): a fej a cimekkel, a tetelek oszloponkent (Vector),
    // az afakulcsonkenti osszegek (_ve), a kapcsolt rendelesek es szallitolevelek; valasz: printdata
    public QueryResponse load_uma_kimenoszamla_print(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("head") == null || ((Hashtable) ht.get("head")).get("umasskf_frm_sskf_id") == null) throw new Exception("empty_parameter");
            // A copy without detail_id is loaded so the print always covers every item; the
            // caller's table is left as it is.
            Hashtable lht = new Hashtable(ht);
            lht.remove("detail_id");
            QueryResponse lqr = load_uma_kimenoszamla(c, lht);
            if (!lqr.isSuccess()) return lqr;
            // The head is copied so the print keys added below do not change the table held by the
            // load response.
            Hashtable head = new Hashtable((Hashtable) lqr.getHt().get("head"));
            storeSessionParam(ht, head);
            Hashtable tconv = new uma_kimenoszamla_tetel().getconvTable();
            uma_kimenoszamla sz = new uma_kimenoszamla(head);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The closed-bill lookup template is used for open and closed heads alike, so the
            // print shows the stored lookup texts.
            Hashtable lkp = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_LOAD_KIMENOSZAMLA_FEJ_CLOSE_LKP, head), sz.getconvTable());
            if (lkp != null) head.putAll(lkp);

            String nameToBill = bl_law_mainservices.getparam_value(c, (String) ht.get("lang"), "PAR_MATTERPROP_NAMETOBILL");
            // A missing or blank parameter becomes "-1".
            head.put("name_to_bill_id", nameToBill == null || nameToBill.trim().length() == 0 ? "-1" : nameToBill.trim());
            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'stk_partnermattercust_inpdf'");
            Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
            head.put("stk_partnermattercust_inpdf", langht == null || langht.get("stk_partnermattercust_inpdf") == null ? "" : langht.get("stk_partnermattercust_inpdf"));

            // executeQuery_cols answers column name to Vector, so each item column, each VAT-rate
            // sum column and each order column becomes one list merged into the head; any null
            // answer fails the whole print load.
            Hashtable items = SQLE.executeQuery_cols(dbl_sqltxt.decoder(sz.chkClosed() ? dbl_sqltxt2.UMA_LOAD_KIMENOSZAMLA_PRINT_TETEL_CLOSED
                : dbl_sqltxt2.UMA_LOAD_KIMENOSZAMLA_PRINT_TETEL_OPEN, head), tconv);
            Hashtable sums = SQLE.executeQuery_cols(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_LOAD_KIMENOSZAMLA_TETEL_SUM, head), tconv);
            Hashtable orders = SQLE.executeQuery_cols(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_KIMENOSZAMLA_GETORDERDOC, head), new Hashtable());
            Hashtable delivs = SQLE.executeQuery_cols(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_KIMENOSZAMLA_GETDELIV, head), new Hashtable());
            if (items == null || sums == null || orders == null || delivs == null) throw new Exception("msg_dbopfailed");
            head.putAll(items);
            head.putAll(sums);
            head.putAll(orders);
            // Only the "title" column of the delivery note query is kept, as "v_delivnumber".
            head.put("v_delivnumber", delivs.get("title"));

            qr.addElement("printdata", head);
            // The series code comes from the load response's "szgsc", "" when there is none.
            qr.addElement("szgdata", lqr.getHt().get("szgsc") == null ? "" : lqr.getHt().get("szgsc"));
        } catch (Exception e) {
            sc.log("load_uma_kimenoszamla_print error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * A quoted, comma-separated key list passed as "search_list" to the dictionary lookup; it must
     * stay in that form, and any key read from langht in billPrintData must be listed here to be
     * found.
     */
    private static final String PDF_LANG_LIST = "'msg_planned','umasskf_frm_sskf_pr_page_lbl','umasskf_frm_sskf_kp_lbl','umasskf_frm_sskf_kp_sid_asz_lkp',"
        + "'umasskf_frm_sskf_kp_sid_cjsz_lkp','umasskf_frm_sskf_kp_sid_kasz_lkp','umasskf_frm_sskf_kp_sz_id_val_lkp','umasskf_frm_iban','umasskf_frm_sskf_cap_lkp',"
        + "'umasskf_frm_sskf_vp_lbl','umasskf_frm_sskf_vp_sid_asz_lkp','umasskf_frm_sskf_vp_sid_cjsz_lkp','umasskf_frm_sskf_vp_sid_kasz_lkp',"
        + "'umasskf_frm_sskf_vp_sz_id_val_lkp','umasskf_frm_sskf_szs_lkp','umasskf_frm_sskf_vp_f_id','umasskf_frm_sskf_pz_id','umasskf_frm_sskf_d_k',"
        + "'umasskf_frm_sskf_d_t','umasskf_frm_sskf_d_f','umasskf_frm_otherdata','umasskt_frm_sskt_ssz_lkp','umasskt_frm_sskt_at_sid_vtsz_lkp',"
        + "'umasskt_frm_sskt_at_sid_nm_lkp','umasskt_frm_sskt_c_egy','stkmatter_frm_code','umasskt_frm_sskt_at_sid_megy_lkp','mb_frm_netto',"
        + "'umasskt_frm_sskt_nar','umasskt_frm_sskt_nert','umasskt_frm_sskt_bar','umasskt_frm_sskt_afa','umasskt_frm_sskt_ak','msg_collapsetable_sumtitle_hdr',"
        + "'umasskf_torvhiv','umasskf_frm_cmd_storno_btn','uma_print_original','uma_print_copy','umasskf_frm_sskf_hv','uma_sub_mvh_reg_nr',"
        + "'stkpartner_frm_addr0010','msg_sumletter','ord_orderhead_fid','ordc_frm_connectstr','uma_bill_convertrate','orderitem_tax_value_cur',"
        + "'orderitem_netto_value_cur','orderitem_brutto_value_cur','partnerprop_csopadoszam','ofigetconnect_frm_doctype2'";

    // a nyomtatas adatai (load_uma_kimenoszamla_print + szotar ertekek, partner tulajdonsagok, sorszam, peldany,
    // egyeb adatok, osszeg szoval) a PDF, a NAV export es az e-szamla szamara: {dataht, langht, margok (int[])}
    private Object[] billPrintData(Connection c, Hashtable ht) throws Exception {
            // All print data first comes from load_uma_kimenoszamla_print; its failure is rethrown
            // with its own message, or msg_dbopfailed when it has none.
            QueryResponse qr = load_uma_kimenoszamla_print(c, ht);
            if (!qr.isSuccess()) throw new Exception(qr.getJavaMsg() == null ? "msg_dbopfailed" : qr.getJavaMsg());
            Hashtable dataht = (Hashtable) qr.getHt().get("printdata");
            String lang = (String) ht.get("lang");
            Hashtable parht = new Hashtable();
            parht.put("lang", lang);
            parht.put("search_list", PDF_LANG_LIST);
            Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
            if (langht == null) langht = new Hashtable();

            // Margins default to {10, 10, 100, 100}; PAR_PDF_MARGINS overrides them by position,
            // split at ';'. "15;15" gives {15, 15, 100, 100}, "a;20" gives {10, 20, 100, 100}, and
            // entries past the fourth are ignored.
            int[] margin = {10, 10, 100, 100};
            String margins = bl_law_mainservices.getparam_value(c, lang, "PAR_PDF_MARGINS");
            String[] ma = margins == null ? new String[0] : margins.split(";");
            for (int i = 0; i < margin.length && i < ma.length; i++) {
                try { margin[i] = Integer.parseInt(ma[i].trim()); } catch (NumberFormatException e) {}
            }

            // szotar ertekek (nev, fizetesi mod, penznem) es a partnerek tulajdonsagai
            String[][] reg = {{"umasskf_frm_sskf_nm", "umasskf_frm_sskf_nm_lkp"}, {"umasskf_frm_sskf_vp_f_id", "umasskf_frm_sskf_vp_f_id_lkp"},
                              {"umasskf_frm_sskf_pz_id", "umasskf_frm_sskf_pz_id_lkp"}};
            // Each registry id is resolved to its name in the session language column of ALL_REG;
            // an empty id or a missing row gives "". A non-numeric id throws from num and fails
            // the whole call.
            for (int i = 0; i < reg.length; i++) {
                Hashtable r = num(dataht.get(reg[i][0])) == null ? null
                    : row(c, ht, "SELECT {lang} AS N FROM {session_schema}.ALL_REG WHERE ID=?", num(dataht.get(reg[i][0])));
                dataht.put(reg[i][1], r == null ? "" : r.get("n"));
            }
            // tulajdonsagonkent (parameter) a kiallito (kp) es a vevo (vp) erteke (null: nem kell)
            String[] side = {"kp", "vp"};
            String[][] prop = {{"PAR_PARTNER_IBANPROP", "umasskf_frm_kp_iban", "umasskf_frm_vp_iban"},
                               {"PAR_PARTNER_CAPPROP", "umasskf_frm_sskf_kp_cap_lkp", "umasskf_frm_sskf_vp_cap_lkp"},
                               {"PAR_PARTNER_MVHREGNRPROP", null, "mvh_reg_nr"},
                               {"PAR_STK_PARTNERPROP_CSOPADOSZAM", "partnerprop_csopadoszam_kp", "partnerprop_csopadoszam_vp"}};
            // A property id that is missing or not numeric becomes null, and every value for that
            // property is then "". Otherwise each side's value is the first VAL, by ID, for that
            // property and the side's tid; a null target key (MVH for kp) skips that side.
            for (int i = 0; i < prop.length; i++) {
                Long propid = null;
                try { propid = num(bl_law_mainservices.getparam_value(c, lang, prop[i][0])); } catch (NumberFormatException e) {}
                for (int j = 0; j < side.length; j++) {
                    if (prop[i][j + 1] == null) continue;
                    Hashtable r = propid == null ? null : row(c, ht, "SELECT VAL FROM {session_schema}.STK_PGR_AV WHERE ID_A=? AND ID_E=? ORDER BY ID",
                        propid, num(dataht.get("umasskf_frm_sskf_" + side[j] + "_tid")));
                    dataht.put(prop[i][j + 1], r == null ? "" : r.get("val"));
                }
            }
            // These text keys are added as "" when absent so the report and export code can read
            // them without null checks.
            String[] text = {"kp_sid_asz_lkp", "vp_sid_asz_lkp", "vp_sid_kasz_lkp", "kp_sid_nm_lkp", "vp_sid_nm_lkp", "kp_a_id_z_lkp", "kp_a_id_v_lkp",
                             "kp_a_id_u_lkp", "vp_a_id_z_lkp", "vp_a_id_v_lkp", "vp_a_id_u_lkp"};
            for (int i = 0; i < text.length; i++)
                if (dataht.get("umasskf_frm_sskf_" + text[i]) == null) dataht.put("umasskf_frm_sskf_" + text[i], "");
            dataht.put("umasskf_frm_kp_banksz", dataht.get("umasskf_frm_sskf_kp_sz_id_val_lkp") == null ? "" : dataht.get("umasskf_frm_sskf_kp_sz_id_val_lkp"));
            dataht.put("umasskf_frm_kp_bankszname", "");
            dataht.put("umasskf_frm_kp_ibankname", "");
            // typeloc comes from "type_loc", "0" when missing or "".
            dataht.put("umasskf_frm_typeloc", dataht.get("type_loc") == null || "".equals(dataht.get("type_loc")) ? "0" : dataht.get("type_loc"));
            String defcur = bl_sto_services.getdefaultcurrencystr(c, ht);
            // When no default currency string is found, the bill's own currency lookup text stands
            // in.
            dataht.put("default_currency", defcur == null ? dataht.get("umasskf_frm_sskf_pz_id_lkp") : defcur);
            dataht.put("umasskf_frm_sskf_cs_id_lkp", qr.getHt().get("szgdata"));
            Vector rates = (Vector) dataht.get("umasskt_frm_sskt_ak_lkp_ve");
            // The single-rate field is filled only when the VAT-rate sums hold exactly one rate;
            // with two or more rates it is "".
            dataht.put("umasskf_frm_afak", rates != null && rates.size() == 1 ? rates.get(0) : "");
            String[] money = {"netto_value_cur", "tax_value_cur", "brutto_value_cur", "cur_loc_rate", "cur_loc_unit"};
            for (int i = 0; i < money.length; i++)
                if (dataht.get(money[i]) == null || "".equals(dataht.get(money[i]))) dataht.put(money[i], "0");

            // sorszam, peldany, megjegyzes, egyeb adatok
            uma_kimenoszamla sz = new uma_kimenoszamla(dataht);
            // The full number "year/series/number" is set only when the state is at least the
            // closed constant; open bills get "".
            dataht.put("umasskf_frm_sskf_fullid", sz.chkGetState() >= sz.chkGetConstClosed()
                ? dataht.get("umasskf_frm_sskf_ev") + "/" + qr.getHt().get("szgdata") + "/" + dataht.get("umasskf_frm_sskf_id_sz") : "");
            // A stornoed bill's copy label starts with the storno button text and " - ".
            String peldany = sz.chkGetState() == sz.chkGetConstStrono() ? langht.get("umasskf_frm_cmd_storno_btn") + " - " : "";
            String prp = dataht.get("umasskf_frm_sskf_pr_p") == null ? "0" : String.valueOf(dataht.get("umasskf_frm_sskf_pr_p"));
            // A print count of "0" gives the original label; "2" gives the copy label followed by
            // ": 2".
            dataht.put("umasskf_frm_sskf_pr_p_lkp", peldany + ("0".equals(prp) ? langht.get("uma_print_original") : langht.get("uma_print_copy") + ": " + prp));
            dataht.put("note_ve", tools.Tools.getLineVector((String) dataht.get("umasskf_frm_sskf_hnt")));
            // The other-data lines: HV with its label, the order numbers and the delivery note
            // numbers, each list joined with two spaces; empty parts add no line.
            Vector other = new Vector();
            String hv = (String) dataht.get("umasskf_frm_sskf_hv");
            if (hv != null && hv.length() > 0) other.add(langht.get("umasskf_frm_sskf_hv") + ": " + hv);
            Vector orders = (Vector) dataht.get("v_ordernumber");
            if (orders != null && orders.size() > 0) other.add(langht.get("ordc_frm_connectstr") + ": " + String.join("  ", orders));
            Vector delivs = (Vector) dataht.get("v_delivnumber");
            if (delivs != null && delivs.size() > 0) other.add(langht.get("ofigetconnect_frm_doctype2") + ": " + String.join("  ", delivs));
            dataht.put("otherdata", other);
            dataht.put("otherdata2", new Vector());
            // The item count is taken from the item name column; running numbers 1 to n are
            // generated, and one shared Vector of n empty strings fills all three danger keys.
            Vector items = (Vector) dataht.get("umasskt_frm_sskt_at_sid_nm_lkp");
            int n = items == null ? 0 : items.size();
            Vector ssz = new Vector(), empty = new Vector();
            for (int i = 0; i < n; i++) {
                ssz.add(String.valueOf(i + 1));
                empty.add("");
            }
            dataht.put("umasskf_frm_sskf_szs_lkp", ssz);
            dataht.put("danger_un_ve", empty);
            dataht.put("danger_name_ve", empty);
            dataht.put("danger_pack_ve", empty);

            // a brutto osszeg szoval (egesz resz)
            int whole = 0;
            // The gross sum's whole part comes from BigDecimal.intValue, which drops the fraction:
            // "1234.56" gives 1234, "-10.5" gives -10. An unreadable sum gives 0, and a language
            // other than hun, eng or ger gives "".
            try { whole = new java.math.BigDecimal(String.valueOf(dataht.get("umasskf_frm_sskf_s_br"))).intValue(); } catch (Exception e) {}
            String sumletter = "";
            if ("hun".equalsIgnoreCase(lang)) sumletter = datastore.textutil.num2text_hu(whole);
            else if ("eng".equalsIgnoreCase(lang)) sumletter = datastore.textutil.num2text_en(whole);
            else if ("ger".equalsIgnoreCase(lang)) sumletter = datastore.textutil.num2text_de(whole);
            dataht.put("umasskf_frm_sumletter", sumletter);

            // Callers index the result: 0 is the data table, 1 the dictionary table, 2 the four
            // margins.
            return new Object[] {dataht, langht, margin};
    }

    // a szamla PDF-je (Bizonylat_bill) az ideiglenes konyvtarba (vagy 'dirforpdf'-be); 'id' vagy 'head'; valasz: pdfname
    public QueryResponse load_sskf_pdf(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            // Without a "head", an "id" is turned into one and stored into the caller's own table.
            if (ht.get("head") == null) {
                if (ht.get("id") == null) throw new Exception("empty_parameter id");
                Hashtable head = new Hashtable();
                head.put("umasskf_frm_sskf_id", ht.get("id"));
                ht.put("head", head);
            }
            Object[] pd = billPrintData(c, ht);
            Hashtable dataht = (Hashtable) pd[0], langht = (Hashtable) pd[1];
            int[] margin = (int[]) pd[2];
            reports.Bizonylat_bill bill = new reports.Bizonylat_bill(langht, dataht, margin[0], margin[1], margin[2], margin[3]);
            // The directory and file name are joined without a separator, so both "dirforpdf" and
            // the temp directory must end with one.
            String dir = ht.get("dirforpdf") != null ? (String) ht.get("dirforpdf") : all_services.getTmpDir();
            String name = "billout_" + System.nanoTime() + ".pdf";
            File f = new File(dir + name);
            if (!bill.makeFile(f)) throw new Exception("msg_makepdf_error");
            // lapszamok, majd az eredeti es a masolatok (PAR_SSKF_PRINT_NR peldany) egy fajlban, mint a szallitolevelnel
            String name2 = "billout_" + System.nanoTime() + ".pdf";
            // The page-numbered file is written under a second name; a non-zero answer is an
            // error, and the unnumbered file is deleted only after success.
            if (tools.PdfTools.putLapszam(dir + name, (String) langht.get("umasskf_frm_sskf_pr_page_lbl"), margin[0], margin[1], margin[2], margin[3], 13, dir + name2) != 0)
                throw new Exception("msg_makepdf_lapszam_error");
            f.delete();
            int db = 1;
            // Any failure reading PAR_SSKF_PRINT_NR, including a missing value, gives 1 copy, and
            // values below 1 still give one. "3" gives the labels original, "copy (1)" and "copy
            // (2)".
            try { db = Integer.parseInt(bl_law_mainservices.getparam_value(c, (String) ht.get("lang"), "PAR_SSKF_PRINT_NR").trim()); } catch (Exception e) { db = 1; }
            String[] copies = new String[Math.max(db, 1)];
            copies[0] = (String) langht.get("uma_print_original");
            for (int i = 1; i < copies.length; i++) copies[i] = langht.get("uma_print_copy") + " (" + i + ")";
            String name3 = "billoutallcopy_" + System.nanoTime() + ".pdf";
            // The answer of makeallcopy is not checked; the page-numbered file is then deleted and
            // only the combined file's name is returned.
            tools.PdfTools.makeallcopy(dir, name2, copies, margin[0], margin[1], margin[2], margin[3], 13, dir + name3);
            new File(dir + name2).delete();
            qr = new QueryResponse();
            qr.addElement("pdfname", name3);
        } catch (Exception e) {
            sc.log("load_sskf_pdf error ", e);
            qr = new QueryResponse();
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // ------------------------------------------------------------ szamla generalasa szallitolevelekbol / raktari eladasokbol

    // uj nyitott szamlafej a vevo alapertelmezeseivel (get_default_uma_kimenoszamla); valasz a fej id-vel es md-vel
    private Hashtable newGeneratedHead(Connection c, Hashtable ht, Object vp_sid, String hv) throws Exception {
        // The default head for the buyer is built, its HV replaced by the given text, and then
        // inserted; under cleared gCommit both calls join the caller's transaction. The returned
        // head carries the new id and, as md, the newmoddate that storeSessionParam put into it.
        Hashtable dht = new Hashtable();
        storeSessionParam(ht, dht);
        Hashtable head = new Hashtable();
        head.put("umasskf_frm_sskf_vp_sid", String.valueOf(vp_sid));
        dht.put("head", head);
        QueryResponse dqr = get_default_uma_kimenoszamla(c, dht);
        if (!dqr.isSuccess()) throw new Exception(dqr.getJavaMsg());
        head = (Hashtable) dqr.getHt().get("head");
        head.put("umasskf_frm_sskf_hv", hv);
        dht.put("head", head);
        QueryResponse nqr = new_uma_kimenoszamla_fej(c, dht);
        if (!nqr.isSuccess()) throw new Exception(nqr.getJavaMsg());
        head.put("umasskf_frm_sskf_id", nqr.getHt().get("newid"));
        head.put("umasskf_frm_sskf_md", head.get("newmoddate"));
        return head;
    }

    private Vector ids(Hashtable ht) throws Exception {
        // Entries may be "id;md;..." strings, and only the text before the first ';' is used:
        // "15;x;y" gives 15. An absent or empty list is refused.
        Vector v = (Vector) ht.get("v_ids");
        if (v == null || v.size() == 0) throw new Exception("empty_parameter v_ids");
        Vector ids = new Vector();
        for (int i = 0; i < v.size(); i++) ids.add(num(String.valueOf(v.get(i)).split(";")[0]));
        return ids;
    }

    // szamla a lezart kimeno szallitolevelek ('v_ids': UMA_SLKF id-k, egy vevo) meg nem szamlazott teteleibol
    // (UMA_GEN_BILLITEM_FROM_DELIV), a kapcsolatok (OFI_OC) a szamla teteleivel (MOD_OFIOUT_BILL); valasz: newid
    public QueryResponse generate_bill(Connection c, Hashtable ht) {
        return generateBill(c, ht, false);
    }

    // szamla a lezart raktari eladasok ('v_ids': STO_MH id-k, a szamlazhato eladasok listajanak
    // 'id;md;sorszam;rendeles' azonositoi, egy vevo) rendelesbol jott, meg nem szamlazott teteleibol
    // (UMA_GEN_BILLITEM_FROM_STORESALE, a rendelesi arakkal), a kapcsolatok a szamla teteleivel; valasz: newid
    public QueryResponse generate_bill_fromstoresale(Connection c, Hashtable ht) {
        return generateBill(c, ht, true);
    }

    // generate_bill es generate_bill_fromstoresale egy tranzakcioban: a forrasbizonylatok (lezartak, egy vevoe)
    // szamai a fej HV-jebe, a meg nem szamlazott teteleik a szamlara, a fej osszegei a tetelekbol
    private QueryResponse generateBill(Connection c, Hashtable ht, boolean fromStoreSale) {
        QueryResponse qr = new QueryResponse();
        // The caller's gCommit is saved, and gCommit is cleared so newGeneratedHead's nested
        // default and insert calls neither commit nor roll back; the finally block restores it.
        boolean commit = gCommit;
        try {
            Vector ids = ids(ht);
            if (commit) c.setAutoCommit(false);
            gCommit = false;
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            Object partner = null;
            Vector numbers = new Vector(), docs = new Vector();
            // Each source is checked before anything is written: a sale must exist with IV=1 and
            // IR "1", a delivery note must have ST of at least 3. All sources must share one
            // partner: sources with partners 5, 5 and 7 fail at the third with
            // uma_billgenerr_partner.
            for (int i = 0; i < ids.size(); i++) {
                Hashtable d;
                if (fromStoreSale) {
                    d = row(c, ht, "SELECT CAST(SID_CO AS VARCHAR) AS PARTNER, CAST(IR AS VARCHAR) AS IR,"
                        + " CAST(NR_Y AS VARCHAR)||'/'||NR_C||'/'||NR AS NR FROM {session_schema}.STO_MH WHERE ID=? AND IV=1", ids.get(i));
                    if (d == null) throw new Exception("uma_storesale_missing");
                    if (!"1".equals(d.get("ir"))) throw new Exception("sto_storemove_status_not_closed");
                } else {
                    d = row(c, ht, "SELECT CAST(A.VP_SID AS VARCHAR) AS PARTNER, CAST(A.ST AS VARCHAR) AS ST, COALESCE(A.CB,'') AS CB,"
                        + " CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(A.ID_SZ AS VARCHAR),'') AS NR"
                        + " FROM {session_schema}.UMA_SLKF A JOIN {session_schema}.UMA_SZG C ON A.CS_ID=C.ID WHERE A.ID=?", ids.get(i));
                    if (d == null) throw new Exception("uma_nodata");
                    if (Integer.parseInt(d.get("st").toString()) < 3) throw new Exception("uma_szmla_not_closed");
                }
                if (partner != null && !partner.equals(d.get("partner"))) throw new Exception("uma_billgenerr_partner");
                partner = d.get("partner");
                numbers.add(d.get("nr"));
                docs.add(d);
            }
            // The head's HV lists the source numbers joined with ", ", in the order of v_ids.
            Hashtable head = newGeneratedHead(c, ht, partner, String.join(", ", numbers));

            Hashtable gen = new Hashtable();
            storeSessionParam(ht, gen);
            gen.put("szamlaid", head.get("umasskf_frm_sskf_id"));
            String defcur = bl_sto_services.getdefaultcurrencystr(c, ht);
            gen.put("uma_defcur", defcur == null ? "" : defcur);
            int n = 0;
            // Sale items are billed in the default currency; extended_concat is the extended
            // column expression followed by " MI.CMT", or "''||" followed by " MI.CMT" when there
            // are no extended columns.
            if (fromStoreSale) {
                gen.put("cur_bill", gen.get("uma_defcur"));
                String cols = bl_sto_services.get_extendedcols_concat(c, ht, "MI");
                gen.put("extended_concat", (cols == null || cols.trim().length() == 0 ? "''||" : cols) + " MI.CMT");
                for (int i = 0; i < ids.size(); i++) {
                    gen.put("head_id", String.valueOf(ids.get(i)));
                    Vector items = SQLE.executeQuery_rows(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_GET_STORESALEITEMID, gen));
                    if (items == null) throw new Exception("msg_dbopfailed");
                    for (int j = 0; j < items.size(); j++) {
                        Hashtable it = (Hashtable) items.get(j);
                        // csak a rendelesbol jott tetelnek van ara (ORD_OIC)
                        if ("".equals(row(c, ht, "SELECT COALESCE(CAST(ID_OI AS VARCHAR),'') AS ID_OI FROM {session_schema}.OFI_OC WHERE ID=?",
                            num(it.get("connect_id"))).get("id_oi"))) continue;
                        // Each billed sale item records its new bill item id in "szamlatetelid" so
                        // the link update points the OFI row at it.
                        gen.put("itemid", it.get("id"));
                        gen.put("connect_id", it.get("connect_id"));
                        long itemid = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_GEN_BILLITEM_FROM_STORESALE, gen, false));
                        if (itemid < 0) throw new Exception("msg_dbopfailed");
                        gen.put("szamlatetelid", String.valueOf(itemid));
                        if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt2.MOD_OFIOUT_BILL_FORSTOREMOVE, gen)) < 0) throw new Exception("msg_dbopfailed");
                        n++;
                    }
                }
            } else {
                // Each delivery note passes its own currency as slk_cur; only its items whose link
                // from that note has no bill item yet are billed, in id order.
                for (int i = 0; i < ids.size(); i++) {
                    gen.put("umaslkf_frm_slkf_id", String.valueOf(ids.get(i)));
                    gen.put("slk_cur", ((Hashtable) docs.get(i)).get("cb"));
                    try (PreparedStatement ps = prep(c, ht, "SELECT T.ID FROM {session_schema}.UMA_SLKT T WHERE T.ID_SZ=?"
                            + " AND T.ID IN (SELECT ID_DI FROM {session_schema}.OFI_OC WHERE ID_DH=? AND ID_BI IS NULL) ORDER BY T.ID", ids.get(i), ids.get(i));
                         ResultSet rs = ps.executeQuery()) {
                        while (rs.next()) {
                            gen.put("delivitemid", rs.getString(1));
                            long itemid = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_GEN_BILLITEM_FROM_DELIV, gen));
                            if (itemid < 0) throw new Exception("msg_dbopfailed");
                            gen.put("szamlatetelid", String.valueOf(itemid));
                            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt2.MOD_OFIOUT_BILL, gen)) < 0) throw new Exception("msg_dbopfailed");
                            n++;
                        }
                    }
                }
            }
            // When nothing was billable, the whole transaction, including the new head, is rolled
            // back as msg_no_details, provided this call owns the transaction.
            if (n == 0) throw new Exception("msg_no_details");
            updateHeadSum(c, SQLE, head);

            if (commit) c.commit();
            qr.addElement("newid", head.get("umasskf_frm_sskf_id"));
        } catch (Exception e) {
            sc.log((fromStoreSale ? "generate_bill_fromstoresale" : "generate_bill") + " error ", e);
            if (commit) {
                try { c.rollback(); } catch (SQLException e1) {}
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } finally {
            gCommit = commit;
            if (commit) {
                try { c.setAutoCommit(true); } catch (SQLException e1) {}
            }
        }
        return qr;
    }

    // ------------------------------------------------------------ NAV adatexport, e-szamla

    // NAV adatszolgaltatas XML (tools.NAVcheck) a lezart szamlakrol: 'year', 'type' ("0" kelt szerint 'start'-'stop'
    // datumok kozott, "1" a 'bizkod' tomb 'start'-'stop' sorszamai kozott); a fajl a 'navexportdir' beallitas
    // (web.xml) konyvtaraba kerul; valasz: filename, count
    public QueryResponse getnavell(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"year", "type", "start", "stop"};
        try {
            // The four keys must be present and non-empty; the failing key's name is appended to
            // the message.
            for (int i = 0; i < par.length; i++) {
                if (ht.get(par[i]) == null || "".equals(ht.get(par[i]))) throw new Exception("empty_parameter" + par[i]);
            }
            // Type "0" selects by date; any other value selects by series number and then needs
            // "bizkod".
            boolean bydate = "0".equals(ht.get("type"));
            if (!bydate && ht.get("bizkod") == null) throw new Exception("empty_parameterbizkod");
            String dir = prov_Logger.getInitParameter("navexportdir");
            if (dir == null) throw new Exception("msg_nav_dir_missing");

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // A copy of the request is decoded, so the caller's table is not changed; bizkod_id is
            // the series id or "0".
            Hashtable in_ht = new Hashtable(ht);
            in_ht.put("bizkod_id", String.valueOf(ht.get("bizkod") == null ? "0" : ht.get("bizkod")));
            if (!bydate) in_ht.put("bizkod", in_ht.get("bizkod_id"));
            Vector bills = SQLE.executeQuery_rows(dbl_sqltxt.decoder(bydate ? dbl_sqltxt2.UMA_KIMENOSZAMLA_GETNAVSZLA_DATUM
                : dbl_sqltxt2.UMA_KIMENOSZAMLA_GETNAVSZLA_SORSZAM, in_ht));
            if (bills == null) throw new Exception("msg_dbopfailed");
            if (bills.size() == 0) throw new Exception("msg_no_data");

            // The header block records the export date, the bill count, and the date and number
            // ranges.
            Hashtable check = new Hashtable();
            check.put("export_datuma", DateTimeUtility.getSysDate((String) ht.get("lang")));
            check.put("export_szla_db", String.valueOf(bills.size()));
            if (bydate) {
                check.put("kezdo_ido", ht.get("start"));
                check.put("zaro_ido", ht.get("stop"));
                // For a date export with a series, the smallest and largest numbers are queried;
                // without one, the first and last rows' numbers are used, in the query's order.
                if (ht.get("bizkod") != null) {
                    Hashtable mm = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_KIMENOSZAMLA_GETNAVSZLA_MINMAXSORSZAM_FORDATUM, in_ht));
                    check.put("kezdo_szla_szam", mm == null ? "" : mm.get("minnr"));
                    check.put("zaro_szla_szam", mm == null ? "" : mm.get("maxnr"));
                } else {
                    check.put("kezdo_szla_szam", ((Hashtable) bills.firstElement()).get("nr"));
                    check.put("zaro_szla_szam", ((Hashtable) bills.lastElement()).get("nr"));
                }
            } else {
                // For a number export, the date range is queried and the number range is the
                // requested start and stop.
                Hashtable mm = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_KIMENOSZAMLA_GETNAVSZLA_MINMAXDATUM_FORSORSZAM, in_ht));
                check.put("kezdo_ido", mm == null ? "" : mm.get("mindate"));
                check.put("zaro_ido", mm == null ? "" : mm.get("maxdate"));
                check.put("kezdo_szla_szam", ht.get("start"));
                check.put("zaro_szla_szam", ht.get("stop"));
            }

            // The XML is header, one block per bill from a full billPrintData load, then footer,
            // so each bill costs a complete print-data load.
            StringBuilder xml = new StringBuilder(tools.NAVcheck.make_fej_xml_string(check));
            for (int i = 0; i < bills.size(); i++) {
                Hashtable bht = new Hashtable();
                storeSessionParam(ht, bht);
                Hashtable head = new Hashtable();
                head.put("umasskf_frm_sskf_id", ((Hashtable) bills.get(i)).get("id"));
                bht.put("head", head);
                xml.append(tools.NAVcheck.make_one_xml_string((Hashtable) billPrintData(c, bht)[0]));
            }
            xml.append(tools.NAVcheck.make_veg_xml_string(check));

            new File(dir).mkdirs();
            // File names combine the year and System.nanoTime, so repeated exports of the same
            // year do not overwrite each other; the text is written as UTF-8.
            String name = "nav_" + ht.get("year") + "_" + System.nanoTime() + ".xml";
            try (java.io.Writer w = new java.io.OutputStreamWriter(new java.io.FileOutputStream(new File(dir, name)), "utf-8")) {
                w.write(xml.toString());
            }
            qr.addElement("filename", name);
            qr.addElement("count", String.valueOf(bills.size()));
        } catch (Exception e) {
            sc.log("getnavell error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // e-szamla XML (datastore.eszamla) egy lezart szamlarol ('head': umasskf_frm_sskf_id) a 'kimenoeszamladir'
    // beallitas konyvtaraban, a vevo alkonyvtaraban (eszamla_<elado adoszama>_<sorszam>.xml); valasz: filename
    public QueryResponse uma_create_szamla(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("head") == null || ((Hashtable) ht.get("head")).get("umasskf_frm_sskf_id") == null) throw new Exception("empty_parameter");
            Hashtable d = (Hashtable) billPrintData(c, ht)[0];
            // The full print data is loaded first, and the bill must be in state 3 or higher, the
            // same literal generateBill uses for delivery notes.
            if (new uma_kimenoszamla(d).chkGetState() < 3) throw new Exception("uma_szmla_not_closed");
            String dir = prov_Logger.getInitParameter("kimenoeszamladir");
            if (dir == null) throw new Exception("msg_eszamla_dir_missing");

            // The e-szamla tree is built from the datastore.eszamla ObjectFactory: header with
            // seller, buyer and bill info, then items, then totals with per-rate rows, all from
            // print data keys.
            ObjectFactory ofa = new ObjectFactory();
            Szamlatipus sz = ofa.createSzamlatipus();
            Fejlectipus fejlec = ofa.createFejlectipus();
            sz.setFejlec(fejlec);
            Eladotipus elado = ofa.createEladotipus();
            fejlec.setElado(elado);
            elado.setEladoid(gd(d, "umasskf_frm_sskf_kp_sid", false));
            elado.setNev(gd(d, "umasskf_frm_sskf_kp_sid_nm_lkp", false));
            elado.setAdoszam(gd(d, "umasskf_frm_sskf_kp_sid_asz_lkp", false));
            elado.setCim(cim(ofa, d, "kp"));
            Vevotipus vevo = ofa.createVevotipus();
            fejlec.setVevo(vevo);
            vevo.setVevoid(gd(d, "umasskf_frm_sskf_vp_sid", false));
            vevo.setNev(gd(d, "umasskf_frm_sskf_vp_sid_nm_lkp", false));
            vevo.setAdoszam(gd(d, "umasskf_frm_sskf_vp_sid_asz_lkp", false));
            vevo.setKozadoszam(gd(d, "umasskf_frm_sskf_vp_sid_kasz_lkp", false));
            vevo.setCim(cim(ofa, d, "vp"));
            Szamlainfotipus info = ofa.createSzamlainfotipus();
            fejlec.setSzamlainfo(info);
            info.setSorszam(gd(d, "umasskf_frm_sskf_fullid", false));
            info.setSzamlatipusa(gd(d, "umasskf_frm_sskf_nm_lkp", false));
            info.setFizmod(gd(d, "umasskf_frm_sskf_vp_f_id_lkp", false));
            info.setPenznem(gd(d, "umasskf_frm_sskf_pz_id_lkp", false));
            info.setKialldatum(gd(d, "umasskf_frm_sskf_d_k", false));
            info.setTeljdatum(gd(d, "umasskf_frm_sskf_d_t", false));
            info.setFizhatarido(gd(d, "umasskf_frm_sskf_d_f", false));

            Tetelek tetelek = ofa.createTetelek();
            sz.setTetelek(tetelek);
            // One item element per name in the item column, numbered from 1; number fields are
            // parsed from the column strings, so an unreadable value fails the export.
            Vector names = (Vector) d.get("umasskt_frm_sskt_at_sid_nm_lkp");
            for (int i = 0; i < names.size(); i++) {
                Teteltipus t = ofa.createTeteltipus();
                t.setId(i + 1);
                t.setTermekid(gv(d, "umasskt_frm_sskt_at_sid", i));
                t.setTermeknev(gv(d, "umasskt_frm_sskt_at_sid_nm_lkp", i));
                t.setBesorszam(gv(d, "umasskt_frm_sskt_at_sid_vtsz_lkp", i));
                t.setAfaertek(Float.parseFloat(gv(d, "umasskt_frm_sskt_afa", i)));
                t.setAfakulcs(Integer.parseInt(gv(d, "umasskt_frm_sskt_ak", i)));
                t.setBruttoar(Float.parseFloat(gv(d, "umasskt_frm_sskt_bar", i)));
                t.setMenny(Float.valueOf(gv(d, "umasskt_frm_sskt_men", i)));
                t.setMennyegys(gv(d, "umasskt_frm_sskt_at_sid_megy_lkp", i));
                t.setNettoar(Float.parseFloat(gv(d, "umasskt_frm_sskt_nert", i)));
                float nar = Float.parseFloat(gv(d, "umasskt_frm_sskt_nar", i));
                t.setNettoegysegar(Float.valueOf(nar));
                // The gross unit price is computed, not read: a net unit price of 1000 at rate 27
                // gives 1000 + 1000*27/100 = 1270.
                t.setBruttoegysegar(Float.valueOf(nar + nar * Float.parseFloat(gv(d, "umasskt_frm_sskt_ak", i)) / 100));
                tetelek.getTetel().add(t);
            }
            Osszesites ossz = ofa.createOsszesites();
            sz.setOsszesites(ossz);
            Vegosszegtipus veg = ofa.createVegosszegtipus();
            ossz.setVegosszeg(veg);
            // Totals default to "0" when missing, so Float.valueOf always gets a number.
            veg.setNettoarossz(Float.valueOf(gd(d, "umasskf_frm_sskf_s_ne", true)));
            veg.setAfaertekossz(Float.valueOf(gd(d, "umasskf_frm_sskf_s_af", true)));
            veg.setBruttoarossz(Float.valueOf(gd(d, "umasskf_frm_sskf_s_br", true)));
            Vector rates = (Vector) d.get("umasskt_frm_sskt_ak_lkp_ve");
            for (int i = 0; i < rates.size(); i++) {
                Afarovattipus r = ofa.createAfarovattipus();
                r.setId(i + 1);
                String rate = gv(d, "umasskt_frm_sskt_ak_lkp_ve", i);
                // A rate text ending in "%" is trimmed first: "27%" gives 27, "27" stays 27.
                r.setAfakulcs(Integer.parseInt(rate.endsWith("%") ? rate.substring(0, rate.length() - 1) : rate));
                r.setNettoar(Float.parseFloat(gv(d, "umasskt_frm_sskt_nert_ve", i)));
                r.setAfaertek(Float.parseFloat(gv(d, "umasskt_frm_sskt_afa_ve", i)));
                r.setBruttoar(Float.parseFloat(gv(d, "umasskt_frm_sskt_bar_ve", i)));
                ossz.getAfarovat().add(r);
            }

            // Each buyer gets its own subdirectory named after its sid; the file is
            // "eszamla_<seller tax number>_<number with '/' as '_'>.xml", so "E/C/17" becomes
            // "E_C_17".
            File path = new File(dir, gd(d, "umasskf_frm_sskf_vp_sid", false));
            path.mkdirs();
            String name = "eszamla_" + elado.getAdoszam() + "_" + info.getSorszam().replace('/', '_') + ".xml";
            ObjectBrowser obbr = new ObjectBrowser(sz, sz.getRootName());
            DeviceWriter dwr = new DeviceWriter(new File(path, name).getPath(), "UTF-8");
            obbr.WalkAround(new XMLWriter(dwr, sz.getXMLHead()));
            qr.addElement("filename", gd(d, "umasskf_frm_sskf_vp_sid", false) + "/" + name);
        } catch (Exception e) {
            sc.log("uma_create_szamla error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    private Cimtipus cim(ObjectFactory ofa, Hashtable d, String side) {
        // The postcode defaults to "0", the other address parts to "".
        Cimtipus cim = ofa.createCimtipus();
        cim.setIrszam(gd(d, "umasskf_frm_sskf_" + side + "_a_id_z_lkp", true));
        cim.setTelepules(gd(d, "umasskf_frm_sskf_" + side + "_a_id_v_lkp", false));
        cim.setKozternev(gd(d, "umasskf_frm_sskf_" + side + "_a_id_u_lkp", false));
        return cim;
    }

    /**
     * Null and "" are treated alike: zero picks "0", otherwise "".
     */
    private static String gd(Hashtable ht, String key, boolean zero) {
        Object o = ht.get(key);
        return o == null || "".equals(o) ? (zero ? "0" : "") : String.valueOf(o);
    }

    /**
     * The element is turned into a string with String.valueOf, so a null element becomes "null"; a
     * missing column or a short vector throws.
     */
    private static String gv(Hashtable ht, String key, int i) {
        return String.valueOf(((Vector) ht.get(key)).elementAt(i));
    }

    // ------------------------------------------------------------ lookupok, combok, kapcsolt szallitolevelek, devizaertekek

    // cikk lookup egy tetelhez ('sid': a cikk SID-je): nev, mennyisegi egyseg, VTSZ, afakulcs; valasz: lkp
    public QueryResponse load_uma_matter_lkp(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("sid") == null) throw new Exception("empty_parameter");
            uma_kimenoszamla_tetel t = new uma_kimenoszamla_tetel();
            Hashtable in_ht = t.getHt();
            storeSessionParam(ht, in_ht);
            // The sid is normalised through num, so " 7" is sent as "7" and a non-number throws.
            t.set_umasskt_frm_sskt_at_sid(String.valueOf(num(ht.get("sid"))));
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable lkp = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_LOAD_KIMENOSZAMLA_TETEL_LKP, in_ht), t.getconvTable());
            if (lkp == null || lkp.isEmpty()) throw new Exception("msg_no_data");
            Hashtable out = new Hashtable();
            // The answer starts with every lookup key set to "" so the keys exist even when the
            // query lacks a column; the query's values then overwrite them.
            uma_kimenoszamla_tetel sz = new uma_kimenoszamla_tetel(out);
            sz.set_umasskt_frm_sskt_at_sid(t.get_umasskt_frm_sskt_at_sid());
            sz.set_umasskt_frm_sskt_at_sid_nm_lkp("");
            sz.set_umasskt_frm_sskt_at_sid_vtsz_lkp("");
            sz.set_umasskt_frm_sskt_at_sid_env_lkp("");
            sz.set_umasskt_frm_sskt_at_sid_megy_lkp("");
            sz.set_umasskt_frm_sskt_ak_lkp("");
            sz.putAll(lkp);
            qr.addElement("lkp", out);
        } catch (Exception e) {
            sc.log("load_uma_matter_lkp error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // a kiallito (partner=kp) vagy a vevo (partner=vp) lookup adatai ('head': kp_sid, vp_sid, a valasztott
    // cim/szamlaszam/telefon id-k): valasz: head (csak az adott oldal mezoi), headlist (az oldal listai, szamlazasi cimek)
    public QueryResponse load_uma_k_partner_lkp(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            uma_kimenoszamla inSzamla = new uma_kimenoszamla((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht, in_ht);
            // "partner" picks the side ("kp" or "vp"); both sids are required even though only one
            // side is answered.
            String ptype = (String) ht.get("partner");
            if (ptype == null || inSzamla.get_umasskf_frm_sskf_kp_sid() == null || inSzamla.get_umasskf_frm_sskf_vp_sid() == null)
                throw new Exception("empty_parameter");
            zeroId(inSzamla);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable lkp = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_LOAD_KIMENOSZAMLA_FEJ_OPEN_LKP, in_ht), inSzamla.getconvTable());
            Hashtable head = new Hashtable();
            if (lkp != null) {
                for (java.util.Enumeration en = lkp.keys(); en.hasMoreElements();) {
                    String key = (String) en.nextElement();
                    // Only head keys starting with "umasskf_frm_sskf_" plus the side are returned,
                    // so a "vp" request gives only vp lookup fields.
                    if (key.startsWith("umasskf_frm_sskf_" + ptype)) head.put(key, lkp.get(key));
                }
            }
            if (head.get("umasskf_frm_sskf_kp_sid_nm_lkp") != null)
                head.put("umasskf_frm_sskf_kp_sid_nm_lkp", rvd.getLawFirmName((String) head.get("umasskf_frm_sskf_kp_sid_nm_lkp")));
            Hashtable szList = load_uma_partner_lkp_lst(c, in_ht, qr);
            if (!qr.isSuccess()) return qr;
            addAddressTables(c, ht, in_ht, szList);
            // Lists are kept only when their key starts with the side in upper case: "vp" keeps
            // the VP_ lists and that side's address table.
            for (java.util.Enumeration en = szList.keys(); en.hasMoreElements();) {
                String key = (String) en.nextElement();
                if (!key.startsWith(ptype.toUpperCase())) szList.remove(key);
            }
            qr.addElement("head", head);
            qr.addElement("headlist", szList);
        } catch (Exception e) {
            sc.log("load_uma_k_partner_lkp error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // a kimeno szamla bizonylattombjei ('year'): comboht (id -> kod, elol ures sor)
    public QueryResponse get_code_bill_combo(Connection c, Hashtable ht) {
        String[] par = {"year"};
        return bl_law_mainservices.combo_list(c, ht, dbl_sqltxt2.UMA_GET_CODE_BILL, par, null);
    }

    // a bizonylattombok ('year') es a legnagyobb lezart sorszamuk (a NAV exporthoz): comboht, maxht (id -> sorszam)
    public QueryResponse getbizkodandmax_combo(Connection c, Hashtable ht) {
        // The series combo comes first; then the largest number per series for that year is added
        // as "maxht", series id to number, counting only numbered heads. The year must parse as an
        // integer.
        QueryResponse qr = get_code_bill_combo(c, ht);
        if (!qr.isSuccess()) return qr;
        try {
            Hashtable max = new Hashtable();
            try (PreparedStatement ps = prep(c, ht, "SELECT CAST(CS_ID AS VARCHAR), CAST(MAX(ID_SZ) AS VARCHAR) FROM {session_schema}.UMA_SSKF"
                    + " WHERE EV=? AND ID_SZ IS NOT NULL GROUP BY CS_ID", Integer.valueOf(String.valueOf(ht.get("year")).trim()));
                 ResultSet rs = ps.executeQuery()) {
                while (rs.next()) max.put(rs.getString(1), rs.getString(2));
            }
            qr.addElement("maxht", max);
        } catch (Exception e) {
            sc.log("getbizkodandmax_combo error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // a szamlahoz kapcsolt szallitolevelek ('umasskf_frm_sskf_id'): dtm (sorszam, netto, afa, brutto)
    public QueryResponse get_connectdeliv(Connection c, Hashtable ht) {
        String[] par = {"umasskf_frm_sskf_id"};
        // The table comes from the dbl_sqltxt template with the connected-documents label key as
        // its header and the head id as its only required key.
        return bl_sto_services.sto_table(c, ht, dbl_sqltxt.UMA_KIMENOSZAMLA_GETDELIV, "ofigetconnect_frm_doctype2", par);
    }

    // a fej es a tetelek devizaertekei ('head' + 'details': cur_bill, cur_local, cur_loc_rate, cur_loc_unit,
    // cur_loc_date, netto/tax/brutto_value_cur), md ellenorzessel; valasz: id
    public QueryResponse save_uma_kimenoszamla_curlocvalues(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            uma_kimenoszamla inSzamla = new uma_kimenoszamla((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht, in_ht);
            if (inSzamla.get_umasskf_frm_sskf_id() == null || inSzamla.get_umasskf_frm_sskf_md() == null || ht.get("details") == null)
                throw new Exception("empty_parameter");
            // One timestamp, one format and one user are used for every row, so the head and its
            // items end with the same MD.
            String now = (String) in_ht.get("newmoddate"), tf = (String) in_ht.get("timeformat");
            Long user = num(ht.get("session_userid")), id = num(inSzamla.get_umasskf_frm_sskf_id());
            if (gCommit) c.setAutoCommit(false);
            // The shared SET fragment has 13 placeholders, filled by curArgs in the same order; an
            // empty cur_loc_date becomes NULL through NULLIF.
            String cur = "VALN_CUR=CAST(? AS NUMERIC),VALT_CUR=CAST(? AS NUMERIC),VALB_CUR=CAST(? AS NUMERIC),CB=?,CL=?,CR=CAST(? AS NUMERIC),"
                + "CU=CAST(? AS NUMERIC),DCL=to_timestamp(NULLIF(?,''),?),ID_UDCL=?,MD=to_timestamp(?,?),ID_U=?";
            Vector details = (Vector) ht.get("details");
            // Each item must match its id, the head id and its md and update exactly one row; any
            // mismatch stops with stale_data before the head is touched.
            for (int i = 0; i < details.size(); i++) {
                Hashtable d = detailHt(details.get(i));
                if (update(c, ht, "UPDATE {session_schema}.UMA_SSKT SET " + cur + " WHERE ID=? AND ID_SZ=? AND MD=to_timestamp(?,?)",
                    curArgs(d, now, tf, user, num(d.get("umasskt_frm_sskt_id")), id, d.get("umasskt_frm_sskt_md"), tf)) != 1)
                    throw new Exception("stale_data");
            }
            if (update(c, ht, "UPDATE {session_schema}.UMA_SSKF SET " + cur + " WHERE ID=? AND MD=to_timestamp(?,?)",
                curArgs(in_ht, now, tf, user, id, inSzamla.get_umasskf_frm_sskf_md(), tf)) != 1) throw new Exception("stale_data");
            if (gCommit) c.commit();
            qr.addElement("id", inSzamla.get_umasskf_frm_sskf_id());
        } catch (Exception e) {
            sc.log("save_uma_kimenoszamla_curlocvalues error ", e);
            if (gCommit) {
                try { c.rollback(); } catch (SQLException e1) {}
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } finally {
            if (gCommit) {
                try { c.setAutoCommit(true); } catch (SQLException e1) {}
            }
        }
        return qr;
    }

    private static Object[] curArgs(Hashtable d, String now, String tf, Long user, Object... where) {
        // Builds the 13 SET values followed by the WHERE values: the seven amount and currency
        // fields (missing cur_bill and cur_local become "", missing amounts "0"), the date and its
        // format, the user for ID_UDCL, now and its format for MD, and the user for ID_U. With
        // where (item id, head id, md, format) these land in positions 13 to 16.
        String[] k = {"netto_value_cur", "tax_value_cur", "brutto_value_cur", "cur_bill", "cur_local", "cur_loc_rate", "cur_loc_unit"};
        Object[] a = new Object[k.length + 6 + where.length];
        for (int i = 0; i < k.length; i++) a[i] = d.get(k[i]) == null ? (i == 3 || i == 4 ? "" : "0") : String.valueOf(d.get(k[i]));
        a[7] = d.get("cur_loc_date") == null ? "" : String.valueOf(d.get("cur_loc_date"));
        a[8] = tf;
        a[9] = user;
        a[10] = now;
        a[11] = tf;
        a[12] = user;
        System.arraycopy(where, 0, a, 13, where.length);
        return a;
    }

    // ------------------------------------------------------------ helyesbites

    // helyesbito szamla egy lezart szamlahoz ('head' + 'v_ids': a helyesbitendo tetelek): az eredeti ST = helyesbitett
    // (UMA_CORRECT_KIMENOSZAMLA_FEJ), az uj nyitott fej (NM: PAR_BILL_CORRECTTYPE_ID, ha van; HV: az eredeti szama)
    // a kivalasztott tetelek negalt masolataval; a tetelek kapcsolatai (OFI) ujra szamlazhatok; valasz: new_umasskf_frm_sskf_id
    public QueryResponse correct_uma_kimenoszamla_fej(Connection c, Hashtable ht) {
        // Starts a correction of a closed bill: the original is marked, and a new open head with
        // zero sums receives negated copies of the chosen items, whose OFI links become free for
        // billing again. Everything runs in one transaction.
        QueryResponse qr = new QueryResponse();
        try {
            uma_kimenoszamla inSzamla = new uma_kimenoszamla((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht, in_ht);
            Vector v_ids = (Vector) ht.get("v_ids");
            if (inSzamla.get_umasskf_frm_sskf_id() == null || inSzamla.get_umasskf_frm_sskf_md() == null || v_ids == null || v_ids.size() == 0)
                throw new Exception("empty_parameter");
            // As with storno, only the exact closed state qualifies.
            if (inSzamla.chkGetState() != inSzamla.chkGetConstClosed()) throw new Exception("msg_cannot_continue");

            if (gCommit) c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The mark on the original must update a row; otherwise msg_data_changed.
            if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_CORRECT_KIMENOSZAMLA_FEJ, in_ht)) <= 0) throw new Exception("msg_data_changed");

            Long id = num(inSzamla.get_umasskf_frm_sskf_id());
            // The original number and its D_T date in the session dateformat make up the new
            // head's HV.
            Hashtable old = row(c, ht, "SELECT CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CAST(A.ID_SZ AS VARCHAR) AS NR, to_char(A.D_T,?) AS D_T"
                + " FROM {session_schema}.UMA_SSKF A JOIN {session_schema}.UMA_SZG C ON A.CS_ID=C.ID WHERE A.ID=?", in_ht.get("dateformat"), id);
            String label = bl_dict_services.getlangname(c, ht, "umaslkf_frm_correctref");
            // A non-blank PAR_BILL_CORRECTTYPE_ID becomes the new NM; otherwise COALESCE keeps the
            // original's NM.
            String nm = bl_law_mainservices.getparam_value(c, (String) ht.get("lang"), "PAR_BILL_CORRECTTYPE_ID");
            Long newid = num(row(c, ht, "SELECT nextval('{session_schema}.S_UMA_SSKF') AS ID").get("id"));
            String now = (String) in_ht.get("newmoddate"), tf = (String) in_ht.get("timeformat");
            Long user = num(ht.get("session_userid"));
            // The new head gets ID_SZ NULL, HV "<number> <label> <date>", D_L and D_K from now, MD
            // now, the start state, the user, and zero sums and currency values. Exactly one row
            // must be inserted.
            if (update(c, ht, "INSERT INTO {session_schema}.UMA_SSKF (ID,ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,"
                + "VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,ST,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,"
                + "PR_D,PR_ID_U,PR_P,KIEO,KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,VALT_CURF,VALN_CURF,VALB_CURF,CRF,DCLF,ID_UDCLF,IDC_L,"
                + "C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) SELECT ?,NULL,COALESCE(CAST(? AS BIGINT),NM),KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,"
                + "VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,?,to_timestamp(?,?),date_trunc('day',to_timestamp(?,?)),D_T,D_F,D_P,"
                + "to_timestamp(?,?),CAST(? AS INTEGER),SIG,?,HNT,0,0,0,EV,CS_ID,PZ_ID,NULL,0,0,0,NULL,TY_LOC,NPCMT,0,0,0,CB,CL,CR,CU,DCL,ID_UDCL,"
                + "0,0,0,CRF,DCLF,ID_UDCLF,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.UMA_SSKF WHERE ID=?",
                newid, nm == null || nm.trim().length() == 0 ? null : nm.trim(), old.get("nr") + " " + (label == null ? "" : label) + " " + old.get("d_t"),
                now, tf, now, tf, now, tf, in_ht.get("UMA_CONST_KSZ_STATE_START"), user, id) != 1) throw new Exception("msg_dbopfailed");

            // The ids become a bigint array; the copy must insert one item per requested id, so an
            // id that is not on the original bill stops the correction.
            Long[] items = new Long[v_ids.size()];
            for (int i = 0; i < items.length; i++) items[i] = num(v_ids.get(i));
            java.sql.Array idarr = c.createArrayOf("bigint", items);
            if (copyItemsNegated(c, ht, newid, id, idarr, now, tf, user) != items.length) throw new Exception("msg_dbopfailed");

            // A copy of the head table, pointing at the new id and md, lets updateHeadSum
            // recompute the new head without changing in_ht.
            Hashtable nh = new Hashtable(in_ht);
            nh.put("umasskf_frm_sskf_id", String.valueOf(newid));
            nh.put("umasskf_frm_sskf_md", now);
            updateHeadSum(c, SQLE, nh);

            // a helyesbitett tetelek kapcsolatai ujra szamlazhatok, az eredeti kapcsolatok allapota
            update(c, ht, "UPDATE {session_schema}.OFI_OC SET ID_BH=NULL,ID_BI=NULL,NR_B='',ST_B='' WHERE ID_BH=? AND ID_BI=ANY(?)", id, idarr);
            update(c, ht, "UPDATE {session_schema}.OFI_OC SET ST_B=? WHERE ID_BH=?", in_ht.get("UMA_CONST_KSZ_STATE_CORRECT"), id);

            if (gCommit) c.commit();
            qr.addElement("new_umasskf_frm_sskf_id", String.valueOf(newid));
        } catch (Exception e) {
            sc.log("correct_uma_kimenoszamla_fej error ", e);
            if (gCommit) {
                try { c.rollback(); } catch (SQLException e1) {}
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } finally {
            if (gCommit) {
                try { c.setAutoCommit(true); } catch (SQLException e1) {}
            }
        }
        return qr;
    }

    // a helyesbito szamla mentese ('head'): sorszam a tomb sorozatabol, ST = helyesbito (UMA_CONST_KSZ_STATE_REPAIR),
    // a kapcsolatok a szamla szamaval; valasz: new_umasskf_frm_sskf_id, number
    public QueryResponse correct_uma_kimenoszamla_fej_save(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            uma_kimenoszamla inSzamla = new uma_kimenoszamla((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht, in_ht);
            if (inSzamla.get_umasskf_frm_sskf_id() == null || inSzamla.get_umasskf_frm_sskf_md() == null
                || inSzamla.get_umasskf_frm_sskf_ev() == null || inSzamla.get_umasskf_frm_sskf_cs_id() == null)
                throw new Exception("empty_parameter");
            if (inSzamla.chkClosed()) throw new Exception("uma_szmla_closed");

            if (gCommit) c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The number is drawn from the same series sequence as closing, so correction bills
            // share the numbering of that series and year.
            Object code = seriesCode(SQLE, ht, inSzamla);
            long nr = SQLE.generateId("S_" + module_name + "_" + inSzamla.get_umasskf_frm_sskf_ev() + "_" + code);
            if (nr == -1) throw new Exception("no_gen_id");
            String number = inSzamla.get_umasskf_frm_sskf_ev() + "/" + code + "/" + nr;
            Long id = num(inSzamla.get_umasskf_frm_sskf_id());
            // The head gets its number and the repair state only if it is still below the closed
            // state and its MD matches; anything but exactly one row is stale_data.
            if (update(c, ht, "UPDATE {session_schema}.UMA_SSKF SET ID_SZ=?, ST=CAST(? AS INTEGER), MD=to_timestamp(?,?), ID_U=?"
                + " WHERE ID=? AND ST<CAST(? AS INTEGER) AND MD=to_timestamp(?,?)", nr, in_ht.get("UMA_CONST_KSZ_STATE_REPAIR"), in_ht.get("newmoddate"),
                in_ht.get("timeformat"), num(ht.get("session_userid")), id, in_ht.get("UMA_CONST_KSZ_STATE_CLOSED"), inSzamla.get_umasskf_frm_sskf_md(),
                in_ht.get("timeformat")) != 1) throw new Exception("stale_data");
            // The head's OFI links receive the full number and the repair state.
            update(c, ht, "UPDATE {session_schema}.OFI_OC SET NR_B=?, ST_B=? WHERE ID_BH=?", number, in_ht.get("UMA_CONST_KSZ_STATE_REPAIR"), id);

            if (gCommit) c.commit();
            qr.addElement("new_umasskf_frm_sskf_id", inSzamla.get_umasskf_frm_sskf_id());
            qr.addElement("number", number);
        } catch (Exception e) {
            sc.log("correct_uma_kimenoszamla_fej_save error ", e);
            if (gCommit) {
                try { c.rollback(); } catch (SQLException e1) {}
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } finally {
            if (gCommit) {
                try { c.setAutoCommit(true); } catch (SQLException e1) {}
            }
        }
        return qr;
    }

    // ------------------------------------------------------------ tamogatasok (UMA_SUB_P, UMA_SUB_I)

    // a tamogatasi jogcimek ('name': LIKE minta, ures: mind; 'id_szamla_fej': a szamla): dtm (jogcimkod, adatok) es
    // v_subvention (datastore.uma_subvention soronkent, a szamlahoz, uj tetelkent)
    public QueryResponse get_subvention_params(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            Hashtable in_ht = new Hashtable();
            storeSessionParam(ht, in_ht);
            String name = ht.get("name") == null ? "" : String.valueOf(ht.get("name"));
            // An empty name becomes "%", so every entry matches.
            in_ht.put("name", name.length() == 0 ? "%" : name);
            in_ht.put("fieldsep", ";");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            String sql = dbl_sqltxt.decoder(dbl_sqltxt2.UMA_GETDATA_SUBVENTION_PARAMETERS_LIST, in_ht);
            // The same decoded SQL runs twice: once as a table view titled with the code key, once
            // as rows for the subvention objects.
            DefaultTableModel dtm = SQLE.executeQuery_tableview(sql, "uma_subvention_code");
            Vector rows = SQLE.executeQuery_rows(sql);
            if (dtm == null || rows == null) throw new Exception("msg_dbopfailed");
            Vector v = new Vector();
            // The head id is normalised through num; without one, the literal "NULL" is passed on.
            String head = ht.get("id_szamla_fej") == null ? "NULL" : String.valueOf(num(ht.get("id_szamla_fej")));
            for (int i = 0; i < rows.size(); i++) {
                Hashtable r = (Hashtable) rows.get(i);
                // Each row's title and tag0 are parsed with ';' as separator into a new item for
                // the head; rows that yield null are skipped.
                uma_subvention sub = new uma_subvention().getDataFormSid(null, (String) r.get("title"), (String) r.get("tag0"), ";", head);
                if (sub != null) v.add(sub);
            }
            qr.addElement("dtm", dtm);
            qr.addElement("v_subvention", v);
        } catch (Exception e) {
            sc.log("get_subvention_params error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // tamogatasi tetel mentese ('subvention': datastore.uma_subvention): uj (id -1) vagy a szamlatetele szerinti modositas
    public QueryResponse save_subvention_item(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (!(ht.get("subvention") instanceof uma_subvention)) throw new Exception("empty_parameter");
            uma_subvention sub = (uma_subvention) ht.get("subvention");
            // The head id, the code and the multiplier are required; the text fields default to ""
            // and the unit price to "0".
            if (sub.db_id_szamla_fej == null || sub.db_jogcimkod == null || sub.db_szorzo == null) throw new Exception("empty_parameter");
            Hashtable in_ht = sub.getHt();
            String[] text = {"jogcim_megnev", "tamogatas_megnev", "darab_menny_egys", "tamogatas_me"};
            for (int i = 0; i < text.length; i++) if (in_ht.get(text[i]) == null) in_ht.put(text[i], "");
            if (in_ht.get("tamogatas_egys_ar") == null) in_ht.put("tamogatas_egys_ar", "0");
            storeSessionParam(ht, in_ht);
            // md is this call's newmoddate.
            in_ht.put("md", in_ht.get("newmoddate"));
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // Id "-1" inserts and returns the new id; any other id updates, and needs a real item
            // id, not the "NULL" placeholder.
            if ("-1".equals(in_ht.get("id"))) {
                long id = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_NEW_SUBVENTION_ITEM, in_ht));
                if (id < 0) throw new Exception("msg_dbopfailed");
                qr.addElement("newid", String.valueOf(id));
            } else {
                if ("NULL".equals(in_ht.get("id_szamla_tetel"))) throw new Exception("empty_parameter");
                if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_MOD_SUBVENTION_ITEM, in_ht)) <= 0) throw new Exception("msg_dbopfailed");
                qr.addElement("newid", in_ht.get("id"));
            }
        } catch (Exception e) {
            sc.log("save_subvention_item error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // tamogatasi tetelek: 'id_szamla_tetel' szerint az az egy (dataht), kulonben a szamla ('id_szamla_fej') osszes (v_data)
    public QueryResponse get_subvention_item(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            Hashtable in_ht = new Hashtable();
            storeSessionParam(ht, in_ht);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            if (ht.get("id_szamla_tetel") != null) {
                // A given item id selects that one row as "dataht"; otherwise the head id is
                // required and all rows come back as "v_data".
                in_ht.put("id_szamla_tetel", String.valueOf(num(ht.get("id_szamla_tetel"))));
                Hashtable r = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_GETDATA_SUBVENTION_ITEM_FOR_SSKT, in_ht));
                if (r == null) throw new Exception("msg_dbopfailed");
                qr.addElement("dataht", r);
            } else {
                if (ht.get("id_szamla_fej") == null) throw new Exception("empty_parameter");
                in_ht.put("id_szamla_fej", String.valueOf(num(ht.get("id_szamla_fej"))));
                Vector v = SQLE.executeQuery_rows(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_GETDATA_SUBVENTION_ITEM, in_ht));
                if (v == null) throw new Exception("msg_dbopfailed");
                qr.addElement("v_data", v);
            }
        } catch (Exception e) {
            sc.log("get_subvention_item error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // a szamlatetelhez ('id_szamla_tetel') kapcsolt raktari eladas tetelek (OFI_OC): dtm es sum (netto ertek)
    public QueryResponse get_subvention_connected_items(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("id_szamla_tetel") == null) throw new Exception("empty_parameter");
            Hashtable in_ht = new Hashtable();
            storeSessionParam(ht, in_ht);
            in_ht.put("id_szamla_tetel", String.valueOf(num(ht.get("id_szamla_tetel"))));
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            DefaultTableModel dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_SUB_GET_CONNECTED_OFI_ITEM_LIST, in_ht), "stkmatter_frm_name");
            // A null sum is returned as "0"; only a missing table fails the call.
            Object sum = SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_SUB_GET_CONNECTED_OFI_ITEM_SUM, in_ht));
            if (dtm == null) throw new Exception("msg_dbopfailed");
            qr.addElement("dtm", dtm);
            qr.addElement("sum", sum == null ? "0" : String.valueOf(sum));
        } catch (Exception e) {
            sc.log("get_subvention_connected_items error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // raktari eladas tetelek kapcsolatai ('v_ids': OFI_OC id-k, meg nem szamlazottak) a szamlatetelhez
    // ('id_szamla_fej', 'id_szamla_tetel'); valasz: count
    public QueryResponse new_sub_connect(Connection c, Hashtable ht) {
        return subConnect(c, ht, true);
    }

    // a kapcsolatok ('v_ids': OFI_OC id-k) bontasa a szamlatetelrol ('id_szamla_tetel'); valasz: count
    public QueryResponse drop_sub_connect(Connection c, Hashtable ht) {
        return subConnect(c, ht, false);
    }

    private QueryResponse subConnect(Connection c, Hashtable ht, boolean connect) {
        // Links or unlinks OFI rows to a bill item in one statement. Ids may be "id;..." strings
        // and are cut at ';'. Linking touches only rows still without a bill item and with an
        // ID_MI; unlinking only rows on that item. The count must equal the number of ids: with 3
        // ids of which one is already billed, 2 rows change and the call rolls back as stale_data
        // when gCommit is set.
        QueryResponse qr = new QueryResponse();
        try {
            Vector v_ids = (Vector) ht.get("v_ids");
            if (v_ids == null || v_ids.size() == 0 || ht.get("id_szamla_tetel") == null || (connect && ht.get("id_szamla_fej") == null))
                throw new Exception("empty_parameter");
            Long[] ids = new Long[v_ids.size()];
            for (int i = 0; i < ids.length; i++) ids[i] = num(String.valueOf(v_ids.get(i)).split(";")[0]);
            java.sql.Array arr = c.createArrayOf("bigint", ids);
            if (gCommit) c.setAutoCommit(false);
            int n = connect
                ? update(c, ht, "UPDATE {session_schema}.OFI_OC SET ID_BH=?,ID_BI=?,MD=now() WHERE ID=ANY(?) AND ID_BI IS NULL AND ID_MI IS NOT NULL",
                    num(ht.get("id_szamla_fej")), num(ht.get("id_szamla_tetel")), arr)
                : update(c, ht, "UPDATE {session_schema}.OFI_OC SET ID_BH=NULL,ID_BI=NULL,NR_B='',ST_B='',MD=now() WHERE ID=ANY(?) AND ID_BI=?",
                    arr, num(ht.get("id_szamla_tetel")));
            if (n != ids.length) throw new Exception("stale_data");
            if (gCommit) c.commit();
            qr.addElement("count", String.valueOf(n));
        } catch (Exception e) {
            sc.log("sub_connect error ", e);
            if (gCommit) {
                try { c.rollback(); } catch (SQLException e1) {}
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } finally {
            if (gCommit) {
                try { c.setAutoCommit(true); } catch (SQLException e1) {}
            }
        }
        return qr;
    }

    // ------------------------------------------------------------ tetelek kapcsolt bizonylatokbol

    // tetelek a kapcsolt bizonylatokbol ('head' + 'v_condocs': ofi_outconnectdocs, a bill.itemdata a tetel): a tetel
    // felvitele, a kapcsolat (OFI_OC) a szamla tetelere (a maradek kulon sorban marad); nem belfoldi (type_loc) szamlan
    // afa nelkul; valasz: newids
    public QueryResponse new_uma_kimenoszamla_condocs(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            uma_kimenoszamla inSzamla = new uma_kimenoszamla((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht, in_ht);
            Vector condocs = (Vector) ht.get("v_condocs");
            if (inSzamla.get_umasskf_frm_sskf_id() == null || inSzamla.get_umasskf_frm_sskf_md() == null || condocs == null)
                throw new Exception("empty_parameter");
            if (inSzamla.chkClosed()) throw new Exception("uma_szmla_closed");
            // A missing typeloc is taken from the head's "type_loc", or "0".
            if (in_ht.get("umasskf_frm_typeloc") == null) in_ht.put("umasskf_frm_typeloc", in_ht.get("type_loc") == null ? "0" : in_ht.get("type_loc"));
            // Any typeloc other than "0" bills without tax: the rate is "0", the tax "0.00", and
            // gross equals net, so a net of 100 gives a gross of 100.
            boolean notax = !"0".equals(String.valueOf(in_ht.get("umasskf_frm_typeloc")));

            if (gCommit) c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            uma_int_ofiout ofi = new uma_int_ofiout(sc, c, module_name, ht);
            Vector out_NewId = new Vector();
            for (int i = 0; i < condocs.size(); i++) {
                datastore.ofi_outconnectdocs cd = (datastore.ofi_outconnectdocs) condocs.get(i);
                if (cd.bill == null || cd.bill.itemdata == null) throw new Exception("empty_parameter");
                uma_kimenoszamla_tetel item = cd.bill.itemdata;
                if (notax) {
                    item.set_umasskt_frm_sskt_ak("0");
                    item.set_umasskt_frm_sskt_afa("0.00");
                    item.set_umasskt_frm_sskt_bar(item.get_umasskt_frm_sskt_nert());
                }
                Hashtable detailHt = item.getHt();
                if (detailHt.get("umasskt_frm_sskt_at_sid") == null) throw new Exception("empty_parameter");
                // Missing kszn_id and ggyn_id default to "0" before the insert.
                if (detailHt.get("umasskt_frm_sskt_kszn_id") == null) detailHt.put("umasskt_frm_sskt_kszn_id", "0");
                if (detailHt.get("umasskt_frm_sskt_ggyn_id") == null) detailHt.put("umasskt_frm_sskt_ggyn_id", "0");
                insertItem(SQLE, ht, in_ht, detailHt, out_NewId);
                // The head is attached after the insert, so the link step sees both the head and
                // the item with its new id.
                cd.bill.headdata = new uma_kimenoszamla(in_ht);
                if (ofi.new_ofi_details(cd, null, null) < 0) throw new Exception("msg_dbopfailed");
            }
            updateHeadSum(c, SQLE, in_ht);

            if (gCommit) c.commit();
            qr.addElement("newids", out_NewId);
        } catch (Exception e) {
            sc.log("new_uma_kimenoszamla_condocs error ", e);
            if (gCommit) {
                try { c.rollback(); } catch (SQLException e1) {}
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } finally {
            if (gCommit) {
                try { c.setAutoCommit(true); } catch (SQLException e1) {}
            }
        }
        return qr;
    }

    // ------------------------------------------------------------ egyeb adatok (UMA_OD / UMA_DFN sorok, ertekuk UMA_SSKF_ODI)

    // az egyeb adat sorok ('type': UMA_OD.TN, 'umassk_headid': a szamla) a PAR_UMASSKF_DEFPRINTDOC dokumentumhoz, a szamla
    // ertekeivel; valasz: v_data (soronkent: nev, ertek, "sor id;ertek id" (-1: nincs))
    public QueryResponse uma_get_otherdata(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"type", "umassk_headid"};
        try {
            for (int i = 0; i < par.length; i++) {
                if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
            }
            // The other-data rows belong to the default print document; both it and the head id
            // must be numeric.
            Long doc = num(defPrintDoc(c, ht)), head = num(ht.get("umassk_headid"));
            String type = String.valueOf(ht.get("type"));
            // One template is filled with UMA_OD and then UMA_DFN and the two halves are combined
            // with UNION, so each half binds head, document and type, six parameters in all. Only
            // active type-4 rows of this document and TN match; values come from the head's active
            // UMA_SSKF_ODI rows, and the order is the third column, the row number.
            String part = "SELECT COALESCE(AA.{lang},AA.HUN) AS name, A.VAL AS val, BB.NR AS nr, BB.ID AS b_id, A.ID AS a_id"
                + " FROM {session_schema}.%s BB JOIN {session_schema}.ALL_LN AA ON AA.NAME=BB.IDC"
                + " LEFT JOIN {session_schema}.UMA_SSKF_ODI A ON A.ID_OD=BB.ID AND A.ID_BH=? AND A.IV=1"
                + " WHERE BB.TY=4 AND BB.ID_D=? AND BB.TN=? AND BB.IV=1";
            Vector v = new Vector();
            try (PreparedStatement ps = prep(c, ht, "(" + String.format(part, "UMA_OD") + ") UNION (" + String.format(part, "UMA_DFN") + ") ORDER BY 3",
                    head, doc, type, head, doc, type);
                 ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    Vector row = new Vector();
                    row.addElement(rs.getString("name"));
                    row.addElement(rs.getString("val") == null ? "" : rs.getString("val"));
                    // The third cell is "row id;value id", with -1 for a missing side: row 8
                    // without a stored value gives "8;-1".
                    row.addElement((rs.getString("b_id") == null ? "-1" : rs.getString("b_id")) + ";" + (rs.getString("a_id") == null ? "-1" : rs.getString("a_id")));
                    v.addElement(row);
                }
            }
            qr.addElement("v_data", v);
        } catch (Exception e) {
            sc.log("uma_get_otherdata error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    // az egyeb adatok mentese: 'v_newdata' (soronkent: sor id, ertek) uj ertekek, 'v_moddata' (sor id, ertek, ertek id)
    // modositasok a szamlahoz ('umassk_headid')
    public QueryResponse uma_save_otherdata(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"v_newdata", "v_moddata", "umassk_headid"};
        try {
            for (int i = 0; i < par.length; i++) {
                if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
            }
            // All three keys must be present, even when a list is empty; new values and changes
            // run in one transaction.
            Long head = num(ht.get("umassk_headid")), user = num(ht.get("session_userid"));
            if (gCommit) c.setAutoCommit(false);
            Vector v_newdata = (Vector) ht.get("v_newdata");
            for (int i = 0; i < v_newdata.size(); i++) {
                // Each new value row is [row id, value] and must insert exactly one record.
                Vector r = (Vector) v_newdata.get(i);
                if (update(c, ht, "INSERT INTO {session_schema}.UMA_SSKF_ODI (ID,CMT,ED,MD,ID_U,ID_UM,IV,ID_BH,ID_OD,VAL)"
                    + " VALUES (nextval('{session_schema}.S_UMA_SSKF_ODI'),'',now(),now(),?,?,1,?,?,?)",
                    user, user, head, num(r.get(0)), String.valueOf(r.get(1))) != 1) throw new Exception("msg_dbopfailed");
            }
            Vector v_moddata = (Vector) ht.get("v_moddata");
            for (int i = 0; i < v_moddata.size(); i++) {
                // Each change row is [row id, value, value id]; an update that touches no active
                // row fails the whole save.
                Vector r = (Vector) v_moddata.get(i);
                if (update(c, ht, "UPDATE {session_schema}.UMA_SSKF_ODI SET MD=now(),ID_UM=?,ID_BH=?,ID_OD=?,VAL=? WHERE IV=1 AND ID=?",
                    user, head, num(r.get(0)), String.valueOf(r.get(1)), num(r.get(2))) <= 0) throw new Exception("msg_dbopfailed");
            }
            if (gCommit) c.commit();
            // On success an empty "v_data" is returned.
            qr.addElement("v_data", new Vector());
        } catch (Exception e) {
            sc.log("uma_save_otherdata error ", e);
            if (gCommit) {
                try { c.rollback(); } catch (SQLException e1) {}
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } finally {
            if (gCommit) {
                try { c.setAutoCommit(true); } catch (SQLException e1) {}
            }
        }
        return qr;
    }

    // ------------------------------------------------------------ a szamla fajtaja (TY_LOC: 0 belfoldi, 1 EU-n beluli, 2 EU-n kivuli)

    private static final String TYPELOC_SQL = "SELECT CAST(V.TY AS VARCHAR) AS ID, COALESCE(L.{lang},L.HUN,CAST(V.TY AS VARCHAR)) AS name"
        + " FROM (VALUES (0),(1),(2)) AS V(TY) LEFT JOIN {session_schema}.ALL_LN L ON L.NAME='umasskf_typeloc'||CAST(V.TY AS VARCHAR) ORDER BY V.TY";

    // a fajtak comboja: comboht (0, 1, 2 -> nev)
    public QueryResponse uma_get_kimenoszamla_typeloccombo(Connection c, Hashtable ht) {
        return bl_law_mainservices.combo_list(c, ht, TYPELOC_SQL, null, null);
    }

    // a szamla ('umassk_headid') fajtaja es md-je a fajta modositasahoz (umassk_stl): type_loc, lastmoddate,
    // v_typeloc (a fajtak nevei sorrendben)
    public QueryResponse uma_get_kimenoszamla_typeloclist(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("umassk_headid") == null) throw new Exception("empty_parameterumassk_headid");
            // A null TY_LOC counts as 0; MD is formatted with the session timeformat so it can be
            // sent back as "lastmoddate" to uma_save_kimenoszamla_typeloc.
            Hashtable r = row(c, ht, "SELECT CAST(COALESCE(TY_LOC,0) AS VARCHAR) AS TY_LOC, to_char(MD,?) AS MD FROM {session_schema}.UMA_SSKF WHERE ID=?",
                ht.get("timeformat"), num(ht.get("umassk_headid")));
            if (r == null) throw new Exception("msg_no_data");
            Vector names = new Vector();
            // The names come in value order 0, 1, 2, so a name's index equals its value.
            try (PreparedStatement ps = prep(c, ht, TYPELOC_SQL); ResultSet rs = ps.executeQuery()) {
                while (rs.next()) names.add(rs.getString(2));
            }
            qr.addElement("type_loc", r.get("ty_loc"));
            qr.addElement("lastmoddate", r.get("md"));
            qr.addElement("v_typeloc", names);
        } catch (Exception e) {
            sc.log("uma_get_kimenoszamla_typeloclist error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
}
