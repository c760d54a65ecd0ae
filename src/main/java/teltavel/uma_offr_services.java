/*
 * Runs the database work behind UMA_OFFR head rows and their UMA_OFFT detail rows: searching,
 * loading for a form or for printing, inserting, editing and deleting, numbering, cloning,
 * versioning, state changes, and building an outgoing invoice from a row. Each public method takes
 * a JDBC Connection and a request Hashtable, wraps the "head" entry in a uma_offr, copies the
 * session keys in with storeSessionParam, fills SQL templates through dbl_sqltxt.decoder and runs
 * them on a fresh dbl_sqlexecute. Results and outcomes go back in a QueryResponse, mostly as a
 * "dbstatus" code plus the success and status fields. Updates match a row by ID together with the
 * MD timestamp the caller last read, so a row changed in between is left alone. Store records held
 * by bl_sto_services are kept in step through the private int_sto_* helpers, and the gCommit flag
 * lets the two state methods run inside a transaction owned by new_szamla_by_pro_uma_offr.
 */
package teltavel;
import datastore.uma_offr;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;
import datastore.uma_offt;
import java.sql.SQLException;
import utilities.prov_Servlet;
import java.util.Iterator;
import java.sql.ResultSet;
import java.util.Enumeration;
import datastore.uma_kimenoszamla_tetel;

/**
 * The only instance state a call can change is gCommit; every method builds its own dbl_sqlexecute
 * on the Connection it is given, so one instance can serve calls on different connections.
 */
public class uma_offr_services {

    static prov_Logger sc;
    /**
     * Used as the table name for next/previous id stepping, as the module name for parameter
     * loading, as the registry idc handed to get_szigoru, and as the middle part of the per-year
     * sequence name built in genid_uma_offr.
     */
    String module_name = "UMA_OFFR";
    uma_utils ut = new uma_utils();
    /**
     * True by default. When false, state_uma_offr and state_uma_offr_close skip their commit and
     * every rollback that checks this flag, leaving the transaction to the caller.
     */
    boolean gCommit = true;

    public void setgCommit(boolean gCommit) {
        this.gCommit = gCommit;
    }

    public boolean getgCommit() {
        return gCommit;
    }

    /**
     * Hashtable rejects null values, so the source must hold all four session keys or put throws
     * NullPointerException, which the callers' catch blocks turn into status "4". newmoddate is
     * copied only when present, so a key the request left out is never added.
     */
    private void storeSessionParam(Hashtable source, Hashtable dest) {
        dest.put("session_userid", source.get("session_userid"));
        dest.put("session_sessionid", source.get("session_sessionid"));
        dest.put("session_schema", source.get("session_schema"));
        dest.put("lang", source.get("lang"));
        // Store the modification date if it exists
        if (source.containsKey("newmoddate"))
            dest.put("newmoddate", source.get("newmoddate"));
    }

    /**
     * Returns the UMA_OFFR rows matching the filter in ht "input" as the Vector "output". ht must
     * hold an Integer "ftype": 0 selects the ST column with its text from the 'umaoffr_st'
     * dictionary, any other value selects P_ST with text from 'umaoffr_p_st'.
     */
    public QueryResponse search_uma_offr(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String sqlWhere = null;
        String prefix;
        // Rows come back grouped by EV, then CS_ID and ID_SZ, with versions in VER order inside
        // each group.
        String postfix = " ORDER BY EV, CS_ID, ID_SZ, VER ";

        try {
            uma_offr inOffr = new uma_offr((Hashtable) ht.get("input"));
            Hashtable in_ht = inOffr.getHt();
            // A missing or non-Integer ftype throws here, before any SQL is built, and ends in the
            // catch block with status "4".
            int ftype = ((Integer)ht.get("ftype")).intValue();
            Hashtable in_fejConvTable = inOffr.getconvTable();

            // The prefix templates use {session_schema} and {lang}, so the session keys have to be
            // in in_ht before it is decoded below.
            storeSessionParam(ht, in_ht);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            Hashtable szht = new Hashtable();
            szht.putAll(in_ht);
            szht.putAll(inOffr.getHt());

            // The WHERE text is built from the uma_offr where and conversion tables over the
            // merged input values.
            sqlWhere = ut.createWhereStmt(inOffr.getwhereTable(), inOffr.getconvTable(), szht,1);

            // A null WHERE text stops the search with empty_parameter, so no query runs without
            // search criteria.
            if (sqlWhere == null) {
                throw new Exception("empty_parameter");
            }

            if (ftype==0){
                // All five tables are inner-joined, so a row only appears if it has an STK_P entry
                // with IV = 1 for its P_SID, a UMA_SZG entry for its CS_ID and a dictionary entry
                // for its ST value. Dates in this branch use the fixed 'YYYY.MM.DD' pattern
                // instead of {dateformat}.
                prefix="SELECT A.ID AS ID,A.EV AS EV,A.CS_ID AS CS_ID,A.ID_SZ AS ID_SZ,A.NMS AS NMS,A.ST AS ST,A.P_SID AS P_SID,A.P_TID AS P_TID,to_char(A.DLD,'YYYY.MM.DD') AS DLD,A.ED AS ED,A.ID_UE AS ID_UE,to_char(A.MD, 'YYYY.MM.DD') AS MD,A.ID_UM AS ID_UM, A.S_ERT AS S_ERT, A.CMT AS CMT, A.VER AS VER, B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, E2.{lang} AS ST_LKP FROM {session_schema}.UMA_OFFR A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 WHERE B.IV = 1 AND B.SID = A.P_SID AND C.ID = A.CS_ID AND E1.ID = E2.ID_DIC AND E1.IDC = \'umaoffr_st\' AND E2.IDC = CAST(A.ST AS VARCHAR)";
            } else {
                // Same joins as the ftype 0 branch, but the state text is looked up for P_ST and
                // the dates use the session {dateformat} and {timeformat}; VER is not selected
                // here.
                prefix="SELECT A.ID AS ID,A.EV AS EV,A.CS_ID AS CS_ID,A.ID_SZ AS ID_SZ,A.NMS AS NMS,A.P_ST AS P_ST,A.P_SID AS P_SID,A.P_TID AS P_TID,to_char(A.DLD,'{dateformat}') AS DLD,A.ED AS ED,A.ID_UE AS ID_UE,to_char(A.MD, '{timeformat}') AS MD,A.ID_UM AS ID_UM, A.S_ERT AS S_ERT, A.CMT AS CMT, B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, E2.{lang} AS P_ST_LKP FROM {session_schema}.UMA_OFFR A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 WHERE B.IV = 1 AND B.SID = A.P_SID AND C.ID = A.CS_ID AND E1.ID = E2.ID_DIC AND E1.IDC = \'umaoffr_p_st\' AND E2.IDC = CAST(A.P_ST AS VARCHAR)";
            }
            // Only the prefix goes through decoder; the WHERE text and the ORDER BY are appended
            // as they are, so the WHERE text must already be complete SQL.
            Vector hTables =
            SQLE.executeQuery_rows(dbl_sqltxt.decoder(prefix, in_ht) +sqlWhere + postfix, in_fejConvTable);
            qr.addElement("output", hTables);
        } catch (Exception e) {
            // Any failure, including a failed query, is logged and reported as success false with
            // status "4" and the exception message, or its toString when there is no message.
            sc.log("search_uma_offr error", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Like search_uma_offr, but for a non-zero ftype only the rows with
     * P_ST above 40 and other than 70 are loaded.
     */
    public QueryResponse search_uma_offr_close(Connection c, Hashtable ht) {
        // Follows search_uma_offr step for step; only the second SELECT differs.
        QueryResponse qr = new QueryResponse();
        String sqlWhere = null;
        String prefix;
        String postfix = " ORDER BY EV, CS_ID, ID_SZ, VER ";

        try {

            uma_offr inOffr = new uma_offr((Hashtable) ht.get("input"));
            Hashtable in_ht = inOffr.getHt();
            int ftype = ((Integer)ht.get("ftype")).intValue();
            Hashtable in_fejConvTable = inOffr.getconvTable();

            storeSessionParam(ht, in_ht);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            Hashtable szht = new Hashtable();
            szht.putAll(in_ht);
            szht.putAll(inOffr.getHt());

            // Same filter building and the same empty_parameter rule as search_uma_offr.
            sqlWhere = ut.createWhereStmt(inOffr.getwhereTable(), inOffr.getconvTable(), szht,1);

            if (sqlWhere == null) {
                throw new Exception("empty_parameter");
            }

            if (ftype==0){
                prefix="SELECT A.ID AS ID,A.EV AS EV,A.CS_ID AS CS_ID,A.ID_SZ AS ID_SZ,A.NMS AS NMS,A.ST AS ST,A.P_SID AS P_SID,A.P_TID AS P_TID,to_char(A.DLD,'YYYY.MM.DD') AS DLD,A.ED AS ED,A.ID_UE AS ID_UE,to_char(A.MD, 'YYYY.MM.DD') AS MD,A.ID_UM AS ID_UM, A.S_ERT AS S_ERT, A.CMT AS CMT, A.VER AS VER, B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, E2.{lang} AS ST_LKP FROM {session_schema}.UMA_OFFR A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 WHERE B.IV = 1 AND B.SID = A.P_SID AND C.ID = A.CS_ID AND E1.ID = E2.ID_DIC AND E1.IDC = \'umaoffr_st\' AND E2.IDC = CAST(A.ST AS VARCHAR)";
            } else {
                // The extra P_ST conditions apply only in this non-zero ftype branch; the ftype 0
                // query is identical to the one in search_uma_offr.
                prefix="SELECT A.ID AS ID,A.EV AS EV,A.CS_ID AS CS_ID,A.ID_SZ AS ID_SZ,A.NMS AS NMS,A.P_ST AS P_ST,A.P_SID AS P_SID,A.P_TID AS P_TID,to_char(A.DLD,'{dateformat}') AS DLD,A.ED AS ED,A.ID_UE AS ID_UE,to_char(A.MD, '{timeformat}') AS MD,A.ID_UM AS ID_UM, A.S_ERT AS S_ERT, A.CMT AS CMT, B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, E2.{lang} AS P_ST_LKP FROM {session_schema}.UMA_OFFR A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 WHERE B.IV = 1 AND B.SID = A.P_SID AND C.ID = A.CS_ID AND E1.ID = E2.ID_DIC AND E1.IDC = \'umaoffr_p_st\' AND E2.IDC = CAST(A.P_ST AS VARCHAR) AND A.P_ST>40 AND A.P_ST<>70";
            }
            Vector hTables =
            SQLE.executeQuery_rows(dbl_sqltxt.decoder(prefix, in_ht) +sqlWhere + postfix, in_fejConvTable);
            qr.addElement("output", hTables);
        } catch (Exception e) {
            sc.log("search_uma_offr error", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    
    /**
     * Builds a blank head for a new-entry form. It loads the module parameters, fetches the
     * numbering data for the CURRENT_YEAR parameter through get_szigoru, fills the defaults, looks
     * up display names, and returns "head" and, when the status is "0", "headlist".
     */
    public QueryResponse get_default_uma_offr(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            // Values in the request head survive only for fields not overwritten below; P_SID and
            // ID are not set here, so a P_SID sent by the caller drives the partner name lookup.
            uma_offr sz = new uma_offr((Hashtable) ht.get("head"));
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            uma_params p = new uma_params(sc, SQLE, qr);
            // loadServletParams reads the module name from ht, so it is put there before the call.
            ht.put("module_name", module_name);
            // qr is replaced by the parameter loader's response; on failure that response, with
            // its messages, goes back unchanged.
            qr = p.loadServletParams(ht);
            if (!qr.isSuccess()) {
                return qr;
            }

            // get_szigoru returns a new QueryResponse which becomes qr; the "head" and "headlist"
            // elements added later go onto it. A missing CURRENT_YEAR parameter yields "0" as the
            // year.
            qr = get_szigoru(SQLE, qr, ht, p.getParameter("CURRENT_YEAR", "0"));
            if (!qr.isSuccess()) {
                return qr;
            }

            // Numeric fields get "0" and text and date fields get "", so every placeholder in the
            // later SQL templates has a value to substitute.
            sz.set_umaoffr_frm_offr_p_tid("0");
            sz.set_umaoffr_frm_offr_s_ert("0");
            sz.set_umaoffr_frm_offr_p_ktsg("0");
            sz.set_umaoffr_frm_offr_ev(p.getParameter("CURRENT_YEAR", "0"));
            // The start state is taken from the UMA_CONST_STATE_START entry of the head's own
            // table, not from a literal.
            sz.set_umaoffr_frm_offr_st((String)sz.getHt().get("UMA_CONST_STATE_START"));
            sz.set_umaoffr_frm_offr_p_st("0");
            sz.set_umaoffr_frm_offr_cs_id("0");
            // Creator and last modifier are both set to the session user.
            sz.set_umaoffr_frm_offr_id_ue((String)ht.get("session_userid"));
            sz.set_umaoffr_frm_offr_id_um((String)ht.get("session_userid"));
            sz.set_umaoffr_frm_offr_nms("");
            sz.set_umaoffr_frm_offr_cmt("");
            sz.set_umaoffr_frm_offr_dld("");
            sz.set_umaoffr_frm_offr_p_dld("");
            sz.set_umaoffr_frm_offr_ed("");
            sz.set_umaoffr_frm_offr_md("");
            sz.set_umaoffr_frm_offr_id_sz("");
            sz.set_umaoffr_frm_offr_id_man("0");
            sz.set_umaoffr_frm_offr_id_kiv("0");
            sz.set_umaoffr_frm_offr_id_kiv_tid("0");
            sz.set_umaoffr_frm_offr_s_per("0");
            sz.set_umaoffr_frm_offr_id_store("0");
            sz.set_umaoffr_frm_offr_p_a_id("0");
            sz.set_umaoffr_frm_offr_p_sz_id("0");
            sz.set_umaoffr_frm_offr_p_t_id("0");
            // A fresh head starts at VER 1 with STO_ACT 1.
            sz.set_umaoffr_frm_offr_ver("1");
            sz.set_umaoffr_frm_offr_id_sskf("0");
            sz.set_umaoffr_frm_offr_sto_act("1");
            // Date fields
            sz.set_umaoffr_frm_offr_rd("");
            sz.set_umaoffr_frm_offr_sd("");
            sz.set_umaoffr_frm_offr_ad("");
            sz.set_umaoffr_frm_offr_rfd("");
            sz.set_umaoffr_frm_offr_wd("");
            sz.set_umaoffr_frm_offr_fd("");
            sz.set_umaoffr_frm_offr_pd("");
            // User id fields
            sz.set_umaoffr_frm_offr_id_rd("0");
            sz.set_umaoffr_frm_offr_id_sd("0");
            sz.set_umaoffr_frm_offr_id_ad("0");
            sz.set_umaoffr_frm_offr_id_rfd("0");
            sz.set_umaoffr_frm_offr_id_wd("0");
            sz.set_umaoffr_frm_offr_id_fd("0");
            sz.set_umaoffr_frm_offr_id_pd("0");

            // in_ht is taken after the defaults are set, so the lookup SQL below is decoded with
            // them.
            Hashtable in_ht = sz.getHt();
            Hashtable in_fejConvTable = sz.getconvTable();

            storeSessionParam(ht, in_ht);
            // D is a one-row driver from UMA_PAR ID 1 and every lookup LEFT JOINs on the constant
            // DM = 1, so the result is a single row whose columns are null where no active STK_P
            // or LAW_U row matches. If UMA_PAR has no ID 1 row, no row comes back at all.
            String sql =
                    "SELECT KP1.ID AS P_TID,KP1.N AS KP_SID_NM_LKP,KP2.ID AS ID_KIV_TID,KP2.FN AS ID_KIV_LKP,KP3.FN AS ID_MAN_LKP,L1.ID AS ID_UE,L2.FN AS ID_RD_LKP, L3.FN AS ID_SD_LKP, L4.FN AS ID_AD_LKP, L5.FN AS ID_RFD_LKP, L6.FN AS ID_WD_LKP, L7.FN AS ID_FD_LKP, L8.FN AS ID_PD_LKP, L9.FN AS ID_UM_LKP  FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaoffr_frm_offr_p_sid}) AS KP1 ON D.DM=KP1.DM "
                    + "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_kiv}) AS KP2 ON D.DM=KP2.DM "
                    + "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_man}) AS KP3 ON D.DM=KP3.DM "
                    + "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_ue}) AS L1 ON D.DM=L1.DM "
                    + "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_rd}) AS L2 ON D.DM=L2.DM "
                    + "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_sd}) AS L3 ON D.DM=L3.DM "
                    + "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_ad}) AS L4 ON D.DM=L4.DM "
                    + "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_rfd}) AS L5 ON D.DM=L5.DM "
                    + "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_wd}) AS L6 ON D.DM=L6.DM "
                    + "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_fd}) AS L7 ON D.DM=L7.DM "
                    + "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_pd}) AS L8 ON D.DM=L8.DM "
                    + "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_um}) AS L9 ON D.DM=L9.DM ";
            // The lookup row is decoded against in_ht and converted with the head's conversion
            // table before being merged into sz.
            Hashtable szLkp = SQLE.executeQuery_row(dbl_sqltxt.decoder(sql, in_ht), in_fejConvTable);
            sz.putAll(szLkp);
            // Turns any user or partner id left missing, empty or "0" into "0", so the head
            // carries numeric ids.
            zeroId(sz);          
            Hashtable szList = load_uma_partner_lkp_lst(c, in_ht, qr);
            
            qr.addElement("head", sz.getHt());
            // headlist is added only while the response status is still "0", so a status set by an
            // earlier step keeps the list out.
            if (qr.getStatus().compareTo("0") == 0) {
            qr.addElement("headlist", szList);
            }
        } catch (Exception e) {
            // Only the exception text is logged here, without the stack trace.
            sc.log(e.toString());
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }


    /**
     * Normalises 15 id fields: each one that is absent, null, empty or "0" is set to "0", so
     * unquoted numeric placeholders in later SQL get a number. Fields that already hold other
     * values stay as they are.
     */
    public void zeroId(uma_offr sz) {
        if (!notNull(sz.getHt(), "umaoffr_frm_offr_id_ue", true)) {
            sz.set_umaoffr_frm_offr_id_ue("0");
        }
        if (!notNull(sz.getHt(), "umaoffr_frm_offr_id_um", true)) {
            sz.set_umaoffr_frm_offr_id_um("0");
        }
        if (!notNull(sz.getHt(), "umaoffr_frm_offr_id_rd", true)) {
            sz.set_umaoffr_frm_offr_id_rd("0");
        }
        if (!notNull(sz.getHt(), "umaoffr_frm_offr_id_sd", true)) {
            sz.set_umaoffr_frm_offr_id_sd("0");
        }
        if (!notNull(sz.getHt(), "umaoffr_frm_offr_id_ad", true)) {
            sz.set_umaoffr_frm_offr_id_ad("0");
        }
        if (!notNull(sz.getHt(), "umaoffr_frm_offr_id_rfd", true)) {
            sz.set_umaoffr_frm_offr_id_rfd("0");
        }
        if (!notNull(sz.getHt(), "umaoffr_frm_offr_id_wd", true)) {
            sz.set_umaoffr_frm_offr_id_wd("0");
        }
        if (!notNull(sz.getHt(), "umaoffr_frm_offr_id_fd", true)) {
            sz.set_umaoffr_frm_offr_id_fd("0");
        }
        if (!notNull(sz.getHt(), "umaoffr_frm_offr_id_pd", true)) {
            sz.set_umaoffr_frm_offr_id_pd("0");
        }
        if (!notNull(sz.getHt(), "umaoffr_frm_offr_id_kiv_tid", true)) {
            sz.set_umaoffr_frm_offr_id_kiv_tid("0");
        }
        if (!notNull(sz.getHt(), "umaoffr_frm_offr_id_kiv", true)) {
            sz.set_umaoffr_frm_offr_id_kiv("0");
        }
        if (!notNull(sz.getHt(), "umaoffr_frm_offr_id_man", true)) {
            sz.set_umaoffr_frm_offr_id_man("0");
        }
        if (!notNull(sz.getHt(), "umaoffr_frm_offr_p_a_id", true)) {
            sz.set_umaoffr_frm_offr_p_a_id("0");
        }
        if (!notNull(sz.getHt(), "umaoffr_frm_offr_p_sz_id", true)) {
            sz.set_umaoffr_frm_offr_p_sz_id("0");
        }
        if (!notNull(sz.getHt(), "umaoffr_frm_offr_p_t_id", true)) {
            sz.set_umaoffr_frm_offr_p_t_id("0");
        }
    }

/**
 * Loads one head by umaoffr_frm_offr_id with its detail rows and lookup names, and returns "head"
 * and "details". When the request carries getnextid, the id is first moved to the next or previous
 * one.
 */
public QueryResponse load_uma_offr (Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse ();
     Hashtable in_ht = null;
     uma_offr sz;
     dbl_sqlexecute SQLE;
     String lkpSql = null; 
     Hashtable in_fejConvTable = null;
     uma_offr inOffr;
    try{
        
        inOffr = new uma_offr((Hashtable)ht.get("head"));
        in_ht = inOffr.getHt();            
        in_fejConvTable = inOffr.getconvTable();
         // Detail rows are converted with the UMA_OFFT conversion table, not the head's.
         Hashtable in_tetelConvTable = new uma_offt().getconvTable();
          
        storeSessionParam(ht, in_ht); //write in_ht some session Param
       
        // Nothing is read without an id; a missing id ends with empty_parameter.
        if(inOffr.get_umaoffr_frm_offr_id()==null) throw new Exception("empty_parameter");
        
        //on request, step to the next/previous id
       if(uma_utils.chkDataInHT(ht, "getnextid", null)) {
            // The stepping call gets its own table with just the session keys, the current id, the
            // direction and the table name, so the head values are not passed on.
            Hashtable ght = new Hashtable();
                      storeSessionParam(ht, ght);
                      ght.put("oldid", inOffr.get_umaoffr_frm_offr_id());
                      ght.put("getnextid", ht.get("getnextid"));
                      ght.put("tablename", module_name);
           uma_common ucom = new uma_common();
           // On failure the stepping response goes back as it is; on success its "newid" replaces
           // the id used for the load.
           qr = ucom.getNextPreviousId(c, ght);
           if(!qr.isSuccess()) return qr;
          inOffr.set_umaoffr_frm_offr_id((String)qr.getHt().get("newid"));
       }
        
        
        SQLE = new dbl_sqlexecute(c); SQLE.setSessionid((String)ht.get("session_sessionid"));

        // The head is joined to UMA_SZG on CS_ID with an inner join, so a head whose CS_ID has no
        // UMA_SZG row is not found. Date columns come back as text in the session date and time
        // formats.
        Hashtable head = SQLE.executeQuery_row((dbl_sqltxt.decoder(
                "SELECT"+
                 " A.ID,A.EV,CS_ID,UMA_SZG.SC AS cs_id_lkp,ID_SZ,NMS,ST,P_SID,P_TID,to_char(DLD,'{dateformat}') AS DLD,to_char(A.ED,'{timeformat}') AS ED,"+
                 "A.ID_UE, to_char(A.MD,'{timeformat}') AS MD,A.ID_UM,S_ERT,CMT,"+
                 " ID_MAN,ID_KIV,S_PER,ID_STORE,"+
                 "P_A_ID,P_SZ_ID,P_T_ID,"+
                 "ID_RD,ID_SD,ID_AD,ID_RFD,ID_WD,ID_FD,ID_PD,"+
                 " to_char(RD,'{timeformat}') AS RD , to_char(SD,'{timeformat}') AS SD ,to_char(AD,'{timeformat}') AS AD , "+
                 "to_char(RFD,'{timeformat}') AS RFD , to_char(WD,'{timeformat}') AS WD , to_char(FD,'{timeformat}') AS FD , to_char(PD,'{timeformat}') AS PD, "+
                 "ID_KIV_TID, P_ST, P_KTSG, to_char(P_DLD,'{dateformat}') AS P_DLD, VER, ID_SSKF, STO_ACT"+
                 " FROM {session_schema}.UMA_OFFR A JOIN {session_schema}.UMA_SZG ON A.CS_ID=UMA_SZG.ID"+
                 " WHERE A.ID = {umaoffr_frm_offr_id}"
                , in_ht)), in_fejConvTable);
        
       // sz gives the state checks below access to the loaded row.
       sz = new uma_offr(head);    
       
        //Lista
        if (sz.chkGetState()<sz.chkGetConstClosed())  lkpSql =
        "SELECT" +
        " O.NET AS RA_ME," +
        " M.N AS CNAME," +
        " M.ID AS AT_TID,"+
        " R1.{lang} AS ME_LKP,"+
        " T.ID AS ID, ID_SZ,AT_SID,AT_TID,P_SID,P_TID,T.ME AS ME,ERT,SZ_ERT,RA_ERT,SZ_ID,RA_ID,T.MD AS MD, T.ID_UM AS ID_UM, S_ERT, PC, KERT, T.CMT,"+
        " B.N AS KP_SID_NM_LKP"+
        " FROM"+
        " {session_schema}.UMA_OFFT T"+
        " LEFT JOIN {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID"+
        " LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID"+
        " LEFT JOIN {session_schema}.v_stk_partner_lst B ON B.SID = T.P_SID AND B.IV = 1"+
        " LEFT JOIN {session_schema}.V_OCST O ON O.UMAOFFR_ID = {umaoffr_frm_offr_id} AND O.MATTER_SID = AT_SID"+
        " WHERE"+
        " T.ID_SZ = {umaoffr_frm_offr_id} ";
        else lkpSql =
        "SELECT" +
        " O.NET AS RA_ME," +
        " M.N AS CNAME," +
        " M.ID AS AT_TID,"+
        " R1.{lang} AS ME_LKP,"+
        " T.ID AS ID, ID_SZ,AT_SID,AT_TID,P_SID,P_TID,T.ME AS ME,ERT,SZ_ERT,RA_ERT,SZ_ID,RA_ID,T.MD AS MD, T.ID_UM AS ID_UM, S_ERT, PC, KERT, T.CMT ,"+
        " B.N AS KP_SID_NM_LKP"+
        " FROM"+
        " {session_schema}.UMA_OFFT T"+
        " LEFT JOIN {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID"+
        " LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID"+
        " LEFT JOIN {session_schema}.v_stk_partner_lst B ON B.ID = T.P_TID"+
        " LEFT JOIN {session_schema}.V_OCST O ON O.UMAOFFR_ID = {umaoffr_frm_offr_id} AND O.MATTER_SID = AT_SID"+
        " WHERE"+
        " T.ID_SZ = {umaoffr_frm_offr_id} ";
        
        // The two detail templates above differ only in the partner join: before the closed state
        // the name comes from the IV = 1 partner row matched on P_SID, from the closed state on it
        // comes from the row whose ID equals P_TID. Both join V_OCST on the head id and the item's
        // AT_SID to fill RA_ME.
        Vector details = SQLE.executeQuery_rows(dbl_sqltxt.decoder(lkpSql, in_ht), in_tetelConvTable);
        
        //lookup names for the header; closed offers are read without the IV filter
        if (sz.chkGetState()<sz.chkGetConstClosed())  lkpSql = "SELECT"+
        " KP1.ID AS P_TID,KP1.N AS KP_SID_NM_LKP,KP2.ID AS ID_KIV_TID,KP2.FN AS ID_KIV_LKP,KP3.FN AS ID_MAN_LKP,L1.ID AS ID_UE,L2.FN AS ID_RD_LKP,"+
        " L3.FN AS ID_SD_LKP, L4.FN AS ID_AD_LKP, L5.FN AS ID_RFD_LKP, L6.FN AS ID_WD_LKP, L7.FN AS ID_FD_LKP, L8.FN AS ID_PD_LKP, L9.FN AS ID_UM_LKP "+
        " FROM"+
        " (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D"+
        " LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaoffr_frm_offr_p_sid}) AS KP1 ON D.DM=KP1.DM"+    
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_kiv}) AS KP2 ON D.DM=KP2.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_man}) AS KP3 ON D.DM=KP3.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_ue}) AS L1 ON D.DM=L1.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_rd}) AS L2 ON D.DM=L2.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_sd}) AS L3 ON D.DM=L3.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_ad}) AS L4 ON D.DM=L4.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_rfd}) AS L5 ON D.DM=L5.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_wd}) AS L6 ON D.DM=L6.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_fd}) AS L7 ON D.DM=L7.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_pd}) AS L8 ON D.DM=L8.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_um}) AS L9 ON D.DM=L9.DM ";
        else lkpSql = "SELECT"+
        " KP1.ID AS P_TID,KP1.N AS KP_SID_NM_LKP,KP2.ID AS ID_KIV_TID,KP2.FN AS ID_KIV_LKP,KP3.FN AS ID_MAN_LKP,L1.ID AS ID_UE,L2.FN AS ID_RD_LKP,"+
        " L3.FN AS ID_SD_LKP, L4.FN AS ID_AD_LKP, L5.FN AS ID_RFD_LKP, L6.FN AS ID_WD_LKP, L7.FN AS ID_FD_LKP, L8.FN AS ID_PD_LKP, L9.FN AS ID_UM_LKP "+
        " FROM"+
        " (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D"+
        " LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {umaoffr_frm_offr_p_tid}) AS KP1 ON D.DM=KP1.DM"+    
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_kiv}) AS KP2 ON D.DM=KP2.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_man}) AS KP3 ON D.DM=KP3.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_ue}) AS L1 ON D.DM=L1.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_rd}) AS L2 ON D.DM=L2.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_sd}) AS L3 ON D.DM=L3.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_ad}) AS L4 ON D.DM=L4.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_rfd}) AS L5 ON D.DM=L5.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_wd}) AS L6 ON D.DM=L6.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_fd}) AS L7 ON D.DM=L7.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_pd}) AS L8 ON D.DM=L8.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_um}) AS L9 ON D.DM=L9.DM ";          
        
        // The lookup is decoded against the loaded head, so the names belong to the stored ids
        // rather than the request. The closed-state variant drops the IV filters and matches the
        // partner on P_TID, so names of records that are no longer valid still resolve.
        Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,head), in_fejConvTable);
        
        // When the lookup row is not empty, its values overwrite head entries with the same key,
        // for example the P_TID, ID_KIV_TID and ID_UE found by the lookup.
        if(!lkpHead.isEmpty()) head.putAll(lkpHead);
          
       zeroId(sz);
       // The numbering data is fetched for the loaded row's year; qr is replaced by that response
       // and a failure goes back before head and details are added.
       qr = get_szigoru(SQLE, qr, ht, sz.get_umaoffr_frm_offr_ev());
       if(!qr.isSuccess()) return qr;
       
        qr.addElement("head",head);
        qr.addElement("details", details);
        
        
 }
 catch (Exception e) {
    sc.log(e.toString());
    qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
    qr.setSuccess(false);
    qr.setStatus("4"); // uzleti hiba   
 }
 return qr;
}

/**
 * Gathers what a print needs: the head row, lookup names read without the IV filter, the numbering
 * data for the row's year, and the ALL_LOB row named by ht "lob_id". Returns them as "printdata"
 * and "lob".
 */
public QueryResponse load_uma_offr_print (Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse ();
     Hashtable in_ht = null;
     dbl_sqlexecute SQLE;
     String lkpSql = null; 
     Hashtable in_fejConvTable = null;
     uma_offr inOffr;
    try{
        
        inOffr = new uma_offr((Hashtable)ht.get("head"));
        in_ht = inOffr.getHt();            
        in_fejConvTable = inOffr.getconvTable();
          
        storeSessionParam(ht, in_ht); //write in_ht some session Param
       
        if(inOffr.get_umaoffr_frm_offr_id()==null) throw new Exception("empty_parameter");
        // lob_id is read straight from the request table, not from the head.
        if(ht.get("lob_id")==null) throw new Exception("empty_parameter");
        
        SQLE = new dbl_sqlexecute(c); SQLE.setSessionid((String)ht.get("session_sessionid"));

        // Same head query as load_uma_offr, with the same inner join to UMA_SZG.
        Hashtable head = SQLE.executeQuery_row((dbl_sqltxt.decoder(
                "SELECT"+
                 " A.ID,A.EV,CS_ID,UMA_SZG.SC AS cs_id_lkp,ID_SZ,NMS,ST,P_SID,P_TID,to_char(DLD,'{dateformat}') AS DLD,to_char(A.ED,'{timeformat}') AS ED,"+
                 "A.ID_UE, to_char(A.MD,'{timeformat}') AS MD,A.ID_UM,S_ERT,CMT,"+
                 " ID_MAN,ID_KIV,S_PER,ID_STORE,"+
                 "P_A_ID,P_SZ_ID,P_T_ID,"+
                 "ID_RD,ID_SD,ID_AD,ID_RFD,ID_WD,ID_FD,ID_PD,"+
                 " to_char(RD,'{timeformat}') AS RD , to_char(SD,'{timeformat}') AS SD ,to_char(AD,'{timeformat}') AS AD , "+
                 "to_char(RFD,'{timeformat}') AS RFD , to_char(WD,'{timeformat}') AS WD , to_char(FD,'{timeformat}') AS FD , to_char(PD,'{timeformat}') AS PD, "+
                 "ID_KIV_TID, P_ST, P_KTSG, to_char(P_DLD,'{dateformat}') AS P_DLD, VER, ID_SSKF, STO_ACT"+
                 " FROM {session_schema}.UMA_OFFR A JOIN {session_schema}.UMA_SZG ON A.CS_ID=UMA_SZG.ID"+
                 " WHERE A.ID = {umaoffr_frm_offr_id}"
                , in_ht)), in_fejConvTable);
        
        Hashtable details = new Hashtable();
        
       head.putAll(details);
          
       // Partner and user names are matched by id without IV filters, as in the closed-state
       // branch of load_uma_offr, so the print shows names even for records no longer valid.
       lkpSql = "SELECT"+
        " KP1.ID AS P_TID,KP1.N AS KP_SID_NM_LKP,KP2.ID AS ID_KIV_TID,KP2.FN AS ID_KIV_LKP,KP3.FN AS ID_MAN_LKP,L1.ID AS ID_UE,L2.FN AS ID_RD_LKP,"+
        " L3.FN AS ID_SD_LKP, L4.FN AS ID_AD_LKP, L5.FN AS ID_RFD_LKP, L6.FN AS ID_WD_LKP, L7.FN AS ID_FD_LKP, L8.FN AS ID_PD_LKP, L9.FN AS ID_UM_LKP "+
        " FROM"+
        " (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D"+
        " LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {umaoffr_frm_offr_p_tid}) AS KP1 ON D.DM=KP1.DM"+    
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_kiv}) AS KP2 ON D.DM=KP2.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_man}) AS KP3 ON D.DM=KP3.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_ue}) AS L1 ON D.DM=L1.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_rd}) AS L2 ON D.DM=L2.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_sd}) AS L3 ON D.DM=L3.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_ad}) AS L4 ON D.DM=L4.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_rfd}) AS L5 ON D.DM=L5.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_wd}) AS L6 ON D.DM=L6.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_fd}) AS L7 ON D.DM=L7.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_pd}) AS L8 ON D.DM=L8.DM"+
        " LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaoffr_frm_offr_id_um}) AS L9 ON D.DM=L9.DM ";
       
       Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,head), in_fejConvTable);
       // Lookup values overwrite same-named head entries only when the lookup returned something.
       if(!lkpHead.isEmpty()) head.putAll(lkpHead);       
        
       // The year comes from the loaded head, not from the request.
       qr = get_szigoru(SQLE, qr, ht, (String)head.get("umaoffr_frm_offr_ev"));
       if(!qr.isSuccess()) return qr;
       
       // Decoded against the request table, which supplies both {lob_id} and {session_schema};
       // only an ALL_LOB row with IV = 1 is read.
       Hashtable lob_data = SQLE.executeQuery_row(
               dbl_sqltxt.decoder("SELECT MDL, IDC, CMT, LOB FROM {session_schema}.ALL_LOB WHERE ID = {lob_id} AND IV=1", ht));
       qr.addElement("lob", lob_data.get("lob"));
       qr.addElement("printdata", head);
   // Success is set explicitly because qr at this point is the response returned by get_szigoru.
   qr.setSuccess(true);
        
 }
 catch (Exception e) {
    sc.log(e.toString());
    qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
    qr.setSuccess(false);
    qr.setStatus("4"); // uzleti hiba   
 }
 return qr;
}


	/**
	 * Looks up partner and user display names for the P_SID in the request head and returns them
	 * as a new "head". A missing P_SID ends with empty_parameter.
	 */
	public QueryResponse load_uma_o_partner_lkp(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			uma_offr inOffr = new uma_offr((Hashtable) ht.get("head"));
			Hashtable in_ht = inOffr.getHt();
			Hashtable in_fejConvTable = inOffr.getconvTable();

			storeSessionParam(ht, in_ht);

			if (inOffr.get_umaoffr_frm_offr_p_sid() == null) {
				throw new Exception("empty_parameter");
			}

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			// The result table starts empty with P_TID and P_SID preset to "0", so they have a
			// value even when the lookup finds no partner.
			Hashtable head = new Hashtable<String, Object>();
			uma_offr sz = new uma_offr(head);
			sz.set_umaoffr_frm_offr_p_tid("0");
			sz.set_umaoffr_frm_offr_p_sid("0");

			StringBuffer sql_buf = new StringBuffer();
			sql_buf.append("SELECT " + 
					"KP1.ID AS P_TID," + 
					"KP1.N AS KP_SID_NM_LKP," + 
					
					"KP2.ID AS ID_KIV_TID," + 
					"KP2.FN AS ID_KIV_LKP," + 
					"KP3.FN AS ID_MAN_LKP," + 
			
					"L1.ID AS ID_UE," + 
					"L2.FN AS ID_RD_LKP," + 
					" L3.FN AS ID_SD_LKP," + 
					" L4.FN AS ID_AD_LKP," + 
					" L5.FN AS ID_RFD_LKP," + 
					" L6.FN AS ID_WD_LKP," + 
					" L7.FN AS ID_FD_LKP," + 
					" L8.FN AS ID_PD_LKP," + 
					" L9.FN AS ID_UM_LKP " + 
			" FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D" + 
			" LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaoffr_frm_offr_p_sid}) AS KP1 ON D.DM=KP1.DM" + 
			
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_kiv}) AS KP2 ON D.DM=KP2.DM" + 
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_man}) AS KP3 ON D.DM=KP3.DM" + 
			
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_ue}) AS L1 ON D.DM=L1.DM" + 
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_rd}) AS L2 ON D.DM=L2.DM" + 
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_sd}) AS L3 ON D.DM=L3.DM" + 
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_ad}) AS L4 ON D.DM=L4.DM" + 
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_rfd}) AS L5 ON D.DM=L5.DM" + 
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_wd}) AS L6 ON D.DM=L6.DM" + 
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_fd}) AS L7 ON D.DM=L7.DM" + 
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_pd}) AS L8 ON D.DM=L8.DM" + 
			" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaoffr_frm_offr_id_um}) AS L9 ON D.DM=L9.DM " );


			// Decoded against the request head, so the ids in the placeholders are the ones the
			// caller sent.
			Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(sql_buf.toString(), in_ht), in_fejConvTable);

			// Lookup values are merged only when the row is not empty.
			if (!lkpHead.isEmpty()) {
				head.putAll(lkpHead);
			}

			zeroId(sz);

			sz.set_umaoffr_frm_offr_p_sid(inOffr.get_umaoffr_frm_offr_p_sid());

			qr.addElement("head", head);
		} catch (Exception e) {
			sc.log(e.toString(), e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	/**
	 * Inserts a new UMA_OFFR row from the request head and returns its id as "newid". "dbstatus"
	 * is "1" on commit, "0" when the NMS value is already used (rolled back), and stays "-1" when
	 * the insert fails.
	 */
	public QueryResponse new_uma_offr(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String out_newid = null;
		try {
			uma_offr inOffr = new uma_offr((Hashtable) ht.get("head"));
			Hashtable in_ht = inOffr.getHt();

			storeSessionParam(ht, in_ht);
			// Without a newmoddate in the request, the request's systemdate is used; if both are
			// missing, put throws NullPointerException and the call ends with status "4".
			if (in_ht.get("newmoddate") == null) in_ht.put("newmoddate", ht.get("systemdate"));

			// P_SID and NMS are the only head fields that must be present.
			if (inOffr.get_umaoffr_frm_offr_p_sid() == null || inOffr.get_umaoffr_frm_offr_nms() == null) {
				throw new Exception("empty_parameter");
			}

			// Auto-commit is turned off so the insert and the name check form one transaction that
			// can be rolled back.
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			qr.addElement("dbstatus", "-1");
		
			StringBuffer sql_buf1 = new StringBuffer();

			sql_buf1.append("INSERT INTO {session_schema}.UMA_OFFR (ID,EV,CS_ID,ID_SZ,NMS,ST,P_SID,P_TID,DLD,ED,ID_UE,MD,ID_UM,S_ERT,CMT ,ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID,RD,ID_RD,SD,ID_SD,AD,ID_AD,RFD,ID_RFD,WD,ID_WD,FD,ID_FD,PD,ID_PD,");
			sql_buf1.append(" ID_KIV_TID, P_ST, P_KTSG, P_DLD, VER, ID_SSKF, STO_ACT ");
			// ID comes from GEN_ID on S_UMA_OFFR and ID_SZ starts as null; text fields are quoted
			// and date fields go through to_timestamp with the session formats. ED and MD both get
			// newmoddate.
			sql_buf1.append(") VALUES (GEN_ID({session_schema}.S_UMA_OFFR),{umaoffr_frm_offr_ev},{umaoffr_frm_offr_cs_id},null,'{umaoffr_frm_offr_nms}',{umaoffr_frm_offr_st},{umaoffr_frm_offr_p_sid},{umaoffr_frm_offr_p_tid},to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),to_timestamp('{newmoddate}','{timeformat}'),{umaoffr_frm_offr_id_ue},to_timestamp('{newmoddate}','{timeformat}'),{umaoffr_frm_offr_id_um},{umaoffr_frm_offr_s_ert},'{umaoffr_frm_offr_cmt}'"
					+ ",{umaoffr_frm_offr_id_man},{umaoffr_frm_offr_id_kiv},{umaoffr_frm_offr_s_per},{umaoffr_frm_offr_id_store},{umaoffr_frm_offr_p_a_id},{umaoffr_frm_offr_p_sz_id},{umaoffr_frm_offr_p_t_id},to_timestamp('{umaoffr_frm_offr_rd}','{timeformat}'),{umaoffr_frm_offr_id_rd},to_timestamp('{umaoffr_frm_offr_sd}','{timeformat}'),{umaoffr_frm_offr_id_sd},to_timestamp('{umaoffr_frm_offr_ad}','{timeformat}'),{umaoffr_frm_offr_id_ad},to_timestamp('{umaoffr_frm_offr_rfd}','{timeformat}'),{umaoffr_frm_offr_id_rfd},to_timestamp('{umaoffr_frm_offr_wd}','{timeformat}'),{umaoffr_frm_offr_id_wd},to_timestamp('{umaoffr_frm_offr_fd}','{timeformat}'),{umaoffr_frm_offr_id_fd},to_timestamp('{umaoffr_frm_offr_pd}','{timeformat}'),{umaoffr_frm_offr_id_pd},"
					+ "{umaoffr_frm_offr_id_kiv_tid},{umaoffr_frm_offr_p_st},{umaoffr_frm_offr_p_ktsg},to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), {umaoffr_frm_offr_ver}, {umaoffr_frm_offr_id_sskf}, {umaoffr_frm_offr_sto_act} )");

			// executeInsert returns the new key, or -1 on failure.
			long ret = SQLE.executeInsert(dbl_sqltxt.decoder(sql_buf1.toString(), in_ht));

			// A failed insert is rolled back and reported through msg_dbopfailed with success
			// still true, so callers must read the message and dbstatus.
			if (ret == -1) {
				c.rollback();
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(true);
				return qr;
			}

			qr.setSuccess(true);

			// The new id is put into in_ht as well, so the NMS check runs with the inserted row's
			// values.
			out_newid = String.valueOf(ret);
			in_ht.put("umaoffr_frm_offr_id", out_newid);
			qr.addElement("newid", out_newid);

			// The check runs inside the open transaction, so the new row is counted. If an
			// existing row already has NMS "A" and the new one is also "A", two rows come back and
			// the insert is rolled back.
			boolean isDup = isDuplicateRecords(SQLE, "SELECT 1 FROM {session_schema}.UMA_OFFR WHERE NMS = '{umaoffr_frm_offr_nms}'", in_ht);

			if (isDup) {
				c.rollback();
				qr.addElement("dbstatus", "0");
				qr.setSuccess(true);
				return qr;
			}

			// Commit happens only after the name passed the check.
			c.commit();

			qr.addElement("dbstatus", "1");
		} catch (Exception e) {
			sc.log(e.toString(), e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			// A failed rollback is ignored; the response already carries the original error.
			try {
				c.rollback();
			} catch (SQLException e1) {
			}
		}
		return qr;
	}
	
	/**
	 * Updates an existing head from the request. It recomputes S_ERT from the detail rows, writes
	 * every column guarded by the old MD, checks NMS is unique, and updates the project store
	 * users when P_ST is not "0". "dbstatus" is "1" on commit, "-1" or "0" on a rollback, and
	 * "-10" when the store update fails.
	 */
	public QueryResponse mod_uma_offr(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		int ret = -1;
		try {
			uma_offr inOffr = new uma_offr((Hashtable) ht.get("head"));
			Hashtable in_ht = inOffr.getHt();

			storeSessionParam(ht, in_ht);

			// P_SID must be present and not "0"; a null P_SID throws NullPointerException on
			// compareTo, which also ends in the catch with status "4".
			if (inOffr.get_umaoffr_frm_offr_id() == null || inOffr.get_umaoffr_frm_offr_nms() == null
					|| inOffr.get_umaoffr_frm_offr_p_sid().compareTo("0") == 0 || inOffr.get_umaoffr_frm_offr_md() == null) {
				throw new Exception("empty_parameter");
			}

			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			qr.addElement("dbstatus", "-1");

			// getSumData writes umaoffr_frm_offr_s_ert into in_ht, so the UPDATE stores the summed
			// item value rather than the value the client sent.
			ret = getSumData(SQLE, in_ht);
			if (ret == -1) {
				c.rollback();
				qr.addElement("dbstatus", "-1");
				qr.setSuccess(true);
				return qr;
			}

			StringBuffer sql_buf = new StringBuffer();

			// The WHERE clause matches ID and the MD the caller read; if another write changed MD
			// meanwhile, no row matches.
			sql_buf.append("UPDATE {session_schema}.UMA_OFFR SET ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid},P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}'  "
					+ ",ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store},P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id},RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad},RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd},PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd},"
					+ "ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} "
					+ ",P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} "
					+ "WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ");


			ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql_buf.toString(), in_ht));

			// Zero updated rows means the id is gone or the row was modified since it was read;
			// the change is rolled back with dbstatus "-1" and success true.
			if (ret <= 0) {
				c.rollback();
				qr.addElement("dbstatus", "-1");
				qr.setSuccess(true);
				return qr;
			}

			qr.setSuccess(true);
			// The edited row counts once, so more than one row with this NMS means another row
			// already uses the name.
			boolean isDup = isDuplicateRecords(SQLE, "SELECT 1 FROM {session_schema}.UMA_OFFR WHERE NMS = '{umaoffr_frm_offr_nms}'", in_ht);

			if (isDup) {
				c.rollback();
				qr.addElement("dbstatus", "0");
				qr.setSuccess(true);
				return qr;
			}
			
			// With P_ST "0" the store is not touched and ret keeps the positive row count from the
			// update; a null P_ST throws and ends in the catch.
			if (inOffr.get_umaoffr_frm_offr_p_st().compareTo("0") != 0) {
				// Passes the head id and the ID_MAN and ID_KIV values on as projid, projmanid and
				// munkavezid to bl_sto_services.mod_projstore_user.
				ret = int_sto_mod_prostore(c, in_ht);
			}
			if (ret < 0) {
				c.rollback();
				qr.addElement("dbstatus", "-10");
				qr.setSuccess(true);
				return qr;
			}

			c.commit();

			qr.addElement("dbstatus", "1");
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try {
				c.rollback();
			} catch (SQLException e1) {
			}
		}
		return qr;
	}
	
	/**
	 * Deletes a head with all its detail rows and store occupations in one transaction. A head
	 * whose request state equals the closed constant is refused with uma_szmla_closed.
	 */
	public QueryResponse drop_uma_offr(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			uma_offr inOffr = new uma_offr((Hashtable) ht.get("head"));
			Hashtable in_ht = inOffr.getHt();

			storeSessionParam(ht, in_ht);

			if (inOffr.get_umaoffr_frm_offr_id() == null || inOffr.get_umaoffr_frm_offr_md() == null) {
				throw new Exception("empty_parameter");
			}

			// The state comes from the request head values, not from the database.
			if (inOffr.chkGetState() == inOffr.chkGetConstClosed()) {
				throw new Exception("uma_szmla_closed");
			}

			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			StringBuffer sql_buf0 = new StringBuffer();
			// The sub-select ties the item delete to the head's MD, so a request with an outdated
			// MD deletes no items.
			sql_buf0.append("DELETE FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaoffr_frm_offr_id} AND "
					+ "" + "ID_SZ IN " + "(SELECT A.ID FROM {session_schema}.UMA_OFFR A "
					+ "WHERE A.ID = {umaoffr_frm_offr_id} AND A.MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}'))");

			// Zero deleted items still counts as success at this step, so a head without items can
			// be dropped.
			int ret = SQLE.executeDelete(dbl_sqltxt.decoder(sql_buf0.toString(), in_ht));

			if (ret >= 0) {
				// Clears every store occupation of the head; the helper returns 1 on success and
				// -1 on any failure.
				ret = int_sto_del_storeoccup(SQLE, in_ht, "DELETEALL");
			}

			if (ret >= 0) {
				StringBuffer sql_buf1 = new StringBuffer();
				// The head is deleted only if its MD still matches and no UMA_OFFT row refers to
				// it any more.
				sql_buf1.append("DELETE FROM {session_schema}.UMA_OFFR WHERE MD=to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') "
						+ "AND ID = {umaoffr_frm_offr_id} AND ID NOT IN " + "(SELECT A.ID_SZ FROM {session_schema}.UMA_OFFT A WHERE A.ID_SZ = {umaoffr_frm_offr_id})");

				ret = SQLE.executeDelete(dbl_sqltxt.decoder(sql_buf1.toString(), in_ht));
			}

			// Only a deleted head row leads to a commit. With an outdated MD both deletes match
			// nothing, ret ends at 0, and the call rolls back with msg_dbopfailed and success
			// false.
			if (ret > 0) {
				c.commit();
				qr.setSuccess(true);
			} else {
				c.rollback();
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
			}
		} catch (Exception e) {
			sc.log(e.toString());
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try {
				c.rollback();
			} catch (Exception e1) {
			}
		}
		return qr;
	}

  /**
   * Gives a head its ID_SZ number from a sequence kept per year and numbering series, guarded by
   * MD. "new_id" in the response carries the number.
   */
  public QueryResponse genid_uma_offr(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    String pSequence = null;
    long ret = -1;
    String SQLStr = null;
    dbl_sqlexecute SQLE;
    Hashtable in_ht;
    
    try {
        uma_offr inSzamla = new uma_offr( (Hashtable)ht.get("head"));
        in_ht = inSzamla.getHt();
        
        storeSessionParam(ht, in_ht);
        
        
        // newmoddate is checked in the request table itself; storeSessionParam has already copied
        // it into in_ht when present.
        if (inSzamla.get_umaoffr_frm_offr_id() == null ||
            inSzamla.get_umaoffr_frm_offr_ev() == null ||
            inSzamla.get_umaoffr_frm_offr_cs_id() == null ||
            ht.get("newmoddate") == null ||
            inSzamla.get_umaoffr_frm_offr_md() == null                        
        )
        {        
            throw new Exception( "empty_parameter" );
        }
        
        // A head that already has an ID_SZ other than empty or "0" is refused with
        // msg_already_genid.
        if (inSzamla.get_umaoffr_frm_offr_id_sz() != null && inSzamla.get_umaoffr_frm_offr_id_sz().compareTo("") !=0 && inSzamla.get_umaoffr_frm_offr_id_sz().compareTo("0") !=0)
        {
            throw new Exception( "msg_already_genid" );            
        }
        
        c.setAutoCommit(false);
        SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid"));
        
        // The series id goes into ht, which get_szigoru passes on to the numbering lookup.
        ht.put("umaszg_frm_szg_id", inSzamla.get_umaoffr_frm_offr_cs_id());
        qr = this.get_szigoru(SQLE,qr,ht, inSzamla.get_umaoffr_frm_offr_ev());
        if (!qr.isSuccess()) return qr;
        
        // For EV 5 and a series whose szgsc is Q, the sequence name is S_UMA_OFFR_5_Q; szgsc comes
        // from the response returned by get_szigoru.
        pSequence = "S_"+module_name+"_"+inSzamla.get_umaoffr_frm_offr_ev() +"_"+ qr.getHt().get("szgsc");         
        // generateId returns -1 when no number can be drawn, which is reported as no_gen_id.
        ret = SQLE.generateId(pSequence);
        
        if (ret == -1) throw new Exception("no_gen_id");
   
        in_ht.put("umaoffr_frm_offr_id_sz", String.valueOf(ret) );        

        // Besides ID_SZ, MD is moved to newmoddate and ID_UM to the session user; the old MD
        // guards the update.
        SQLStr = "UPDATE {session_schema}.UMA_OFFR SET ID_SZ = {umaoffr_frm_offr_id_sz}, "+
                 "MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_UM = {session_userid} "+
                 "WHERE ID = {umaoffr_frm_offr_id} AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}')";
        
        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(SQLStr,in_ht));

        // Zero updated rows, for example an outdated MD, throws msg_dbopfailed and the catch rolls
        // back, so the drawn number is not stored.
        if (ret <= 0)
            throw new Exception("msg_dbopfailed");
                
        c.commit();
        qr.addElement("new_id", inSzamla.get_umaoffr_frm_offr_id_sz());
        qr.setSuccess(true);        
                
    } catch (Exception e) {
        sc.log("genid_uma_offr error", e);
        qr.setJavaMsg((e.getMessage() == null)? e.toString() : e.getMessage()); // set to error msg
        qr.setSuccess(false);
        qr.setStatus("4");
        try{ c.rollback(); } catch( Exception e2){}
    }        
    return qr;
  }  
      
  /**
   * Copies a head and its detail rows under a new ID with a new NMS, commits, then returns the
   * copy as loaded by load_uma_offr with "dbstatus" "1". A name clash gives "0" and any failure
   * "-1", both rolled back.
   */
  public QueryResponse clone_uma_offr(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    String pSequence = "{session_schema}.S_UMA_OFFR";
    // No column list is given, so the values must follow the table's column order. EV, CS_ID,
    // P_SID, P_TID, DLD, S_ERT and CMT are copied; ID_SZ becomes null, the third value after ID_SZ
    // is the literal 10, ED and MD get newmoddate, both user columns get the session user, and the
    // remaining columns take fixed 0, 1 or null literals.
    String headSql = "INSERT INTO {session_schema}.UMA_OFFR SELECT "+
            " {umaoffr_frm_offr_new_id},EV,CS_ID,null,'{umaoffr_frm_offr_nms}',10,P_SID,P_TID,DLD,to_timestamp('{newmoddate}','{timeformat}'),{session_userid},to_timestamp('{newmoddate}','{timeformat}'),{session_userid},S_ERT, CMT,"+
            " 0, 0, 0, 0,0,0,0, null,0,null,0,null,0,null,0,null,0,null,0,null,0,0,0,null,0,1,0,1"+            
            " FROM {session_schema}.UMA_OFFR WHERE ID = {umaoffr_frm_offr_id}";
    
    // Detail rows get new ids from S_UMA_OFFT, point to the new head, and take newmoddate and the
    // session user as MD and ID_UM; item values are copied unchanged.
    String detailSql = "INSERT INTO {session_schema}.UMA_OFFT SELECT "+
            " NEXTVAL('{session_schema}.S_UMA_OFFT'),{umaoffr_frm_offr_new_id},AT_SID,AT_TID,P_SID,P_TID,ME,ERT,to_timestamp('{newmoddate}','{timeformat}'),{session_userid},SZ_ERT,RA_ERT,SZ_ID,RA_ID,S_ERT, PC, KERT, CMT "+
            " FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaoffr_frm_offr_id} ";
    
    String ucSql = "SELECT 1 FROM {session_schema}.UMA_OFFR WHERE NMS = '{umaoffr_frm_offr_nms}'";

    String idName = "umaoffr_frm_offr_id";
    String newidName = "umaoffr_frm_offr_new_id";    
    
    long ret = -1;
    dbl_sqlexecute SQLE;
    Hashtable in_ht, reHt;
    

    try {
        uma_offr inSzamla = new uma_offr( (Hashtable)ht.get("head"));

        in_ht = inSzamla.getHt();
        storeSessionParam(ht, in_ht);
        
        if (inSzamla.get_umaoffr_frm_offr_id() == null ||
            inSzamla.get_umaoffr_frm_offr_ev() == null ||
            inSzamla.get_umaoffr_frm_offr_cs_id() == null ||
            inSzamla.get_umaoffr_frm_offr_nms() == null ||
            ht.get("newmoddate") == null ||
            inSzamla.get_umaoffr_frm_offr_md() == null                        
        )
        {        
            throw new Exception( "empty_parameter" );
        }
        
        c.setAutoCommit(false);
        SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid"));
        
        // The sequence name is decoded against the request table; -1 means no id could be drawn.
        ret = SQLE.generateId(dbl_sqltxt.decoder(pSequence,ht));
        if (ret == -1) throw new Exception("msg_dbopfailed");
        in_ht.put(newidName, String.valueOf(ret) );        

        // Zero inserted rows means the source id does not exist.
        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(headSql,in_ht));
        if (ret <= 0) throw new Exception("msg_dbopfailed");    
        
        // The copy is already inserted, so a request that keeps the original NMS finds two rows
        // and is rolled back with dbstatus "0".
        if (isDuplicateRecords(SQLE,ucSql, in_ht))
        {
            c.rollback();
            qr.addElement("dbstatus", "0");
            qr.setSuccess(true);
            return qr;
        }        
    
        // Only a negative result fails; a head without items copies zero detail rows and still
        // commits.
        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(detailSql,in_ht));
        if (ret < 0) throw new Exception("msg_dbopfailed");
                
        c.commit();  
        // After the commit the id key points at the copy, so load_uma_offr below reads the new
        // row.
        in_ht.put(idName, in_ht.get(newidName));        
        
        // reHt gets the updated head plus the session keys taken from it, which is the request
        // shape load_uma_offr expects.
        reHt = new Hashtable();
        reHt.put("head",in_ht);
        storeSessionParam(in_ht, reHt);        
        
        // qr is replaced by the load response; dbstatus "1" is added on top of it.
        qr = load_uma_offr(c,reHt);
        qr.addElement("dbstatus", "1");        
                
    } catch (Exception e) {
        sc.log(e.toString());
        // Adding the element is guarded on its own so a failure there does not stop the rest of
        // the error reporting.
        try{qr.addElement("dbstatus", "-1");} catch(Exception e2){e2.printStackTrace();}
        qr.setJavaMsg((e.getMessage() == null)? e.toString() : e.getMessage()); // set to error msg
        qr.setSuccess(false);
        qr.setStatus("4");
        try{ c.rollback(); } catch( Exception e2){}
    }    
    return qr;
  }  

  // Looks up the offer with the same year, series and number, optionally narrowed by function.
  private Hashtable search_arajanlat(dbl_sqlexecute SQLE, Hashtable in_ht, String function)
  {
        // Reads the row that shares EV, CS_ID and ID_SZ with in_ht, narrowed by function, and
        // returns it as a converted head table. Callers treat a null result as no match.
        Hashtable ansht;
        
        String sql = "SELECT ID,EV,CS_ID,ID_SZ,NMS,ST,P_SID,P_TID,to_char(DLD,'{dateformat}') AS DLD,to_char(ED,'{timeformat}') AS ED,ID_UE, "+
                "to_char(MD,'{timeformat}') AS MD,ID_UM,S_ERT,CMT, ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID,ID_RD,ID_SD,ID_AD,ID_RFD,ID_WD,ID_FD,ID_PD, "+
                "to_char(RD,'{timeformat}') AS RD , to_char(SD,'{timeformat}') AS SD ,to_char(AD,'{timeformat}') AS AD , to_char(RFD,'{timeformat}') AS RFD , "+
                "to_char(WD,'{timeformat}') AS WD , to_char(FD,'{timeformat}') AS FD , to_char(PD,'{timeformat}') AS PD, ID_KIV_TID, P_ST, P_KTSG, "+
                "to_char(P_DLD,'{dateformat}') AS P_DLD, VER, ID_SSKF, STO_ACT FROM {session_schema}.UMA_OFFR"+
                " WHERE EV = {umaoffr_frm_offr_ev} AND CS_ID = {umaoffr_frm_offr_cs_id} AND ID_SZ = {umaoffr_frm_offr_id_sz}";
                

        String sqlwhere = "";                    
            
        Hashtable params = new Hashtable();
        // Used only for its conversion table, so the returned keys have the same names as a loaded
        // head.
        uma_offr conv = new uma_offr();
        
        
        // params is a separate table holding the same entries, so decoding does not touch in_ht.
        params.putAll(in_ht);
        
        // "ACTIVE_PROJECT" keeps only rows with P_ST above 0, "ACTIVE_ARAJANLAT" only rows with
        // STO_ACT 1; any other function value adds no condition.
        if (function.compareTo("ACTIVE_PROJECT") == 0)
        {
            sqlwhere = " AND P_ST > 0 ";
        }
        else if (function.compareTo("ACTIVE_ARAJANLAT") == 0)
        {
            sqlwhere = " AND STO_ACT = 1 ";
        }
        
        // The extra condition is appended after decoding, after the base WHERE clause.
        ansht = SQLE.executeQuery_row(
                dbl_sqltxt.decoder(sql,params) + sqlwhere,
                conv.getconvTable());                        
        
        return ansht;
  }  
        
  /**
   * Starts a new version of a head within its EV, CS_ID and ID_SZ group. The current data is
   * archived as a copy under a new ID with STO_ACT 0, while the original ID is rewritten as the
   * new active version with VER raised by one. "dbstatus" is "1" on commit, "-2" when a row of the
   * group already has P_ST above 0, "0" on a name clash and "-1" on failure.
   */
  public QueryResponse clone_new_version_uma_offr(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    String pSequence = "{session_schema}.S_UMA_OFFR";
    // The trailing literal 0 stores the archived copy with STO_ACT 0.
    String headSql = "INSERT INTO {session_schema}.UMA_OFFR SELECT "+
            " {umaoffr_frm_offr_new_id},EV,CS_ID,ID_SZ,NMS,ST,P_SID,P_TID,DLD,ED,ID_UE,MD,ID_UM,S_ERT, CMT,"+
            " ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID,RD,ID_RD,SD,ID_SD,AD,ID_AD,RFD,ID_RFD,WD,ID_WD,FD,ID_FD,PD,ID_PD,"+
            " ID_KIV_TID, P_ST, P_DLD, P_KTSG,  VER, ID_SSKF, 0"+            
            " FROM {session_schema}.UMA_OFFR WHERE ID = {umaoffr_frm_offr_id}";
    
    String detailSql = "INSERT INTO {session_schema}.UMA_OFFT SELECT "+
            " NEXTVAL('{session_schema}.S_UMA_OFFT'),{umaoffr_frm_offr_new_id},AT_SID,AT_TID,P_SID,P_TID,ME,ERT,to_timestamp('{newmoddate}','{timeformat}'),{session_userid},SZ_ERT,RA_ERT,SZ_ID,RA_ID,S_ERT, PC, KERT, CMT "+
            " FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaoffr_frm_offr_id} ";
    
    String ucSql = "SELECT 1 FROM {session_schema}.UMA_OFFR WHERE NMS = '{umaoffr_frm_offr_nms}'";
    
    // Full-row rewrite guarded by ID and the old MD; it is used both to deactivate the active
    // version and to turn the original row into the new version.
    String updateSql = "UPDATE {session_schema}.UMA_OFFR SET "+
            "ID = {umaoffr_frm_offr_id},"+
            "EV = {umaoffr_frm_offr_ev},"+
            "CS_ID = {umaoffr_frm_offr_cs_id},"+
            "NMS = '{umaoffr_frm_offr_nms}',"+
            "ST = {umaoffr_frm_offr_st},"+
            "P_SID = {umaoffr_frm_offr_p_sid},"+
            "P_TID = {umaoffr_frm_offr_p_tid}, "+
            "DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),"+
            "ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),"+
            "ID_UE = {umaoffr_frm_offr_id_ue}, "+
            "MD = to_timestamp('{newmoddate}','{timeformat}'),"+
            "ID_UM = {umaoffr_frm_offr_id_um}, "+
            "S_ERT = {umaoffr_frm_offr_s_ert}, "+
            "CMT = '{umaoffr_frm_offr_cmt}'  "+
            ",ID_MAN = {umaoffr_frm_offr_id_man},"+
            "ID_KIV = {umaoffr_frm_offr_id_kiv},"+
            "S_PER = {umaoffr_frm_offr_s_per},"+
            "ID_STORE = {umaoffr_frm_offr_id_store},"+
            "P_A_ID = {umaoffr_frm_offr_p_a_id},"+
            "P_SZ_ID = {umaoffr_frm_offr_p_sz_id},"+
            "P_T_ID = {umaoffr_frm_offr_p_t_id},"+
            "RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),"+
            "ID_RD = {umaoffr_frm_offr_id_rd},"+
            "SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),"+
            "ID_SD = {umaoffr_frm_offr_id_sd},"+
            "AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),"+
            "ID_AD = {umaoffr_frm_offr_id_ad},"+
            "RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),"+
            "ID_RFD = {umaoffr_frm_offr_id_rfd},"+
            "WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),"+
            "ID_WD = {umaoffr_frm_offr_id_wd},"+
            "FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),"+
            "ID_FD = {umaoffr_frm_offr_id_fd},"+
            "PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),"+
            "ID_PD = {umaoffr_frm_offr_id_pd},"+
            "ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, "+
            "P_ST = {umaoffr_frm_offr_p_st}, "+
            "P_KTSG = {umaoffr_frm_offr_p_ktsg} ,"+
            "P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), "+
            "VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} "+            
            "WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ";

    
    String newidName = "umaoffr_frm_offr_new_id";    
    String lastVersion="";
    
    long ret = -1;
    dbl_sqlexecute SQLE;
    Hashtable in_ht, reHt, ansht;
    boolean active;

    try {
        uma_offr inSzamla = new uma_offr( (Hashtable)ht.get("head"));
        in_ht = inSzamla.getHt();
        storeSessionParam(ht, in_ht);
        
        // STO_ACT must be present: a null value throws on compareTo before the other checks run.
        active = (inSzamla.get_umaoffr_frm_offr_sto_act().compareTo("1") == 0);
        
        if (inSzamla.get_umaoffr_frm_offr_id() == null ||
            inSzamla.get_umaoffr_frm_offr_ev() == null ||
            inSzamla.get_umaoffr_frm_offr_cs_id() == null ||            
            inSzamla.get_umaoffr_frm_offr_nms() == null ||
            ht.get("newmoddate") == null ||
            inSzamla.get_umaoffr_frm_offr_md() == null                        
        )
        {        
            throw new Exception( "empty_parameter" );
        }
        
        c.setAutoCommit(false);
        SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid"));
        
        // A row of the group with P_ST above 0 blocks versioning; the call returns dbstatus "-2"
        // with success true.
        ansht = search_arajanlat(SQLE, in_ht, "ACTIVE_PROJECT");
        
        if (ansht != null)
        {
            c.rollback();
            qr.addElement("dbstatus", "-2");
            qr.setSuccess(true);
            return qr;
        }
        else
        {
            // When the requested row is not the active one, the currently active version is
            // switched off first and its VER is the base for the new number.
            if (!active)
            {
                // deactivate the currently active version before creating the new one
                ansht = search_arajanlat(SQLE, in_ht, "ACTIVE_ARAJANLAT");
                
                // If no active version exists, ansht is null and the get throws, ending in the
                // catch with dbstatus "-1".
                lastVersion = (String)ansht.get("umaoffr_frm_offr_ver");
                
                String activeid = (String)ansht.get("umaoffr_frm_offr_id");
                Hashtable pht = new Hashtable();
                pht.put("umaoffr_frm_offr_id",activeid);
                // Besides the active id, pht gets the session keys and newmoddate from in_ht,
                // which the store helper needs.
                storeSessionParam(in_ht, pht);
                
                // The store helper returns 1 or -1, so any failure stops the versioning.
                ret = this.int_sto_del_storeoccup(SQLE, pht, "DELETEALL");
                        
                if (ret <= 0)
                    throw new Exception("msg_dbopfailed");
                
                // The active row's own loaded values are written back with STO_ACT 0, guarded by
                // its own MD.
                ansht.put("newmoddate",in_ht.get("newmoddate"));
                ansht.put("lang",in_ht.get("lang"));
                ansht.put("umaoffr_frm_offr_sto_act","0");
                
                ret = SQLE.executeUpdate(dbl_sqltxt.decoder(updateSql,ansht));
                
                // Only a negative result fails here; zero rows does not stop the versioning.
                if (ret < 0) throw new Exception("msg_dbopfailed");    
            }
            else
            {
                // When the requested row is the active one, its own VER is the base.
                lastVersion = inSzamla.get_umaoffr_frm_offr_ver();
            }
                
            // The new id is kept under umaoffr_frm_offr_new_id while umaoffr_frm_offr_id still
            // names the original row.
            ret = SQLE.generateId(dbl_sqltxt.decoder(pSequence,ht));
            if (ret == -1) throw new Exception("msg_dbopfailed");
            in_ht.put(newidName, String.valueOf(ret) );        

            // Copies the original row's current values to the new id as the archived version.
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(headSql,in_ht));
            if (ret <= 0) throw new Exception("msg_dbopfailed");    
        
            // Detail rows are copied to the archive id; zero rows is accepted.
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(detailSql,in_ht));
            if (ret < 0) throw new Exception("msg_dbopfailed");
        
            inSzamla.set_umaoffr_frm_offr_sto_act("1");
            // VER is the base plus one, for example "3" becomes "4"; a base that is not an integer
            // throws NumberFormatException and the call fails with dbstatus "-1".
            inSzamla.set_umaoffr_frm_offr_ver(String.valueOf(Integer.parseInt(lastVersion) + 1));
            // The new version restarts at the start state with the request date as ED and the
            // session user as creator.
            inSzamla.set_umaoffr_frm_offr_st(String.valueOf(inSzamla.chkGetConstStart()));
            inSzamla.set_umaoffr_frm_offr_ed((String)ht.get("newmoddate"));
            inSzamla.set_umaoffr_frm_offr_id_ue((String)ht.get("session_userid"));
            
            inSzamla.set_umaoffr_frm_offr_sto_act("1");                     
            inSzamla.set_umaoffr_frm_offr_rd("");
            inSzamla.set_umaoffr_frm_offr_sd("");
            inSzamla.set_umaoffr_frm_offr_ad("");
            inSzamla.set_umaoffr_frm_offr_rfd("");
            inSzamla.set_umaoffr_frm_offr_wd("");
            inSzamla.set_umaoffr_frm_offr_fd("");
            inSzamla.set_umaoffr_frm_offr_pd("");
            inSzamla.set_umaoffr_frm_offr_rd("");
            inSzamla.set_umaoffr_frm_offr_id_sd("0");
            inSzamla.set_umaoffr_frm_offr_id_ad("0");
            inSzamla.set_umaoffr_frm_offr_id_rfd("0");
            inSzamla.set_umaoffr_frm_offr_id_wd("0");
            inSzamla.set_umaoffr_frm_offr_id_fd("0");
            inSzamla.set_umaoffr_frm_offr_id_pd("0");
            
            // The new version takes its name from umaoffr_frm_offr_nms_new; the request must carry
            // it, because a null value makes put throw.
            in_ht.put("umaoffr_frm_offr_nms", in_ht.get("umaoffr_frm_offr_nms_new"));           
            
            // in_ht still holds the original id and old MD, so this rewrites the original row as
            // the new active version.
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(updateSql,in_ht));
            if (ret < 0) throw new Exception("msg_dbopfailed");    
            
            // The name check runs after the rewrite, inside the transaction, so a clash rolls back
            // the copy and the rewrite together.
            if (isDuplicateRecords(SQLE,ucSql, in_ht))
            {
                c.rollback();
                qr.addElement("dbstatus", "0");
                qr.setSuccess(true);
                return qr;
            }
        
            c.commit();         
            
            reHt = new Hashtable();
            reHt.put("head",in_ht);
            storeSessionParam(in_ht, reHt);
        
            // The reload uses the original id, which now carries the new version.
            qr = load_uma_offr(c,reHt);
            qr.addElement("dbstatus", "1");             
        }
    } 
    catch (Exception e) {
        sc.log(e.toString());
        try{qr.addElement("dbstatus", "-1");} catch(Exception e2){e2.printStackTrace();}
        qr.setJavaMsg((e.getMessage() == null)? e.toString() : e.getMessage()); // set to error msg
        qr.setSuccess(false);
        qr.setStatus("4");
        try{ c.rollback(); } catch( Exception e2){}
    }    
    return qr;
  }

    /**
     * Moves a head through its state steps, chosen by ht "act". Send, refuse, ready and accept
     * change ST; working, payed and final change P_ST. Each step stamps its own date and user
     * column and is allowed only from one or two given states. Refusing an active row frees its
     * store occupations; accepting opens a project store. The new state is returned under the key
     * of the column that changed.
     */
    public QueryResponse state_uma_offr(Connection c, Hashtable ht) {

    QueryResponse qr = new QueryResponse();
    int ftype = 0;
    try {
      uma_offr inOffr = new uma_offr((Hashtable) ht.get("head"));

      Hashtable in_ht = inOffr.getHt();

      storeSessionParam(ht, in_ht);

    // STO_ACT must be present in the head; a null value throws before the checks.
    boolean active = (inOffr.get_umaoffr_frm_offr_sto_act().compareTo("1") == 0);
    boolean change = false;
    int ret = 0;

    if (inOffr.get_umaoffr_frm_offr_id() == null || inOffr.get_umaoffr_frm_offr_nms() == null ||
        inOffr.get_umaoffr_frm_offr_p_sid().compareTo("0") == 0 ||
        inOffr.get_umaoffr_frm_offr_md() == null)
      throw new Exception("empty_parameter");
    // The act key must be present and non-empty, or the call fails with empty_parameter.
    if (!notNull(ht, "act", false)) {
        throw new Exception("empty_parameter");
    }

    // act is the command name sent by the form; newactdate is the date stamped into the step's
    // date column.
    String act = (String) ht.get("act");
    String newactdate = (String) ht.get("newactdate");
    // Both the current ST and P_ST are read from the request head values, not from the database.
    int oldst = inOffr.chkGetState();
    int oldprost = inOffr.chkGetProState();
    int newst = 0;
    String datefield = new String("");
    String datefielduser = new String("");
    String sql;

    // ftype 1 means the step writes P_ST instead of ST.
    if (act.compareTo("umaoffr_frm_cmd_working_btn") == 0 ||
        act.compareTo("umaoffr_frm_cmd_payed_btn") == 0 ||
        act.compareTo("umaoffr_frm_cmd_final_btn") == 0)
    ftype = 1;

    // Send is allowed only from the ready state and stamps SD and ID_SD.
    if (act.compareTo("umaoffr_frm_cmd_send_btn") == 0) {
      newst = inOffr.chkGetConstSend();
      datefield = "SD";
      datefielduser = "ID_SD";
      if (oldst == inOffr.chkGetConstReady())
        change = true;
    }
    else if (act.compareTo("umaoffr_frm_cmd_refuse_btn") == 0) {
      // Refuse is allowed only from the sent state and stamps RFD and ID_RFD.
      newst = inOffr.chkGetConstFailed();
      datefield = "RFD";
      datefielduser = "ID_RFD";
      if (oldst == inOffr.chkGetConstSend())
        change = true;
    }
    else if (act.compareTo("umaoffr_frm_cmd_ready_btn") == 0) {
      // Ready is allowed only from the start state and stamps RD and ID_RD.
      newst = inOffr.chkGetConstReady();
      datefield = "RD";
      datefielduser = "ID_RD";
      if (oldst == inOffr.chkGetConstStart())
        change = true;
    }
    else if (act.compareTo("umaoffr_frm_cmd_accept_btn") == 0) {
      // Accept moves ST to the closed constant, only from the sent state, and stamps AD and ID_AD.
      newst = inOffr.chkGetConstClosed();
      datefield = "AD";
      datefielduser = "ID_AD";
      if (oldst == inOffr.chkGetConstSend())
        change = true;
    }
    else if (act.compareTo("umaoffr_frm_cmd_working_btn") == 0) {
      // Working changes P_ST, only from the project start state, and stamps WD and ID_WD.
      newst = inOffr.chkGetConstWorking();
      datefield = "WD";
      datefielduser = "ID_WD";
      if (oldprost == inOffr.chkGetConstProStart())
        change = true;
    }
    else if (act.compareTo("umaoffr_frm_cmd_payed_btn") == 0) {
        // The close note is appended to the comment after a space; a missing or empty comment
        // counts as "".
        String cmt = "";
        if (uma_utils.chkDataInHT(in_ht, "umaoffr_frm_offr_cmt", null)) {
            cmt = (String) in_ht.get("umaoffr_frm_offr_cmt");
        }
        in_ht.put("umaoffr_frm_offr_cmt", cmt + " " +
                  (String) in_ht.get("umaoffr_frm_offr_close_note"));
      // Payed is allowed from working or from project start, so the working step can be skipped.
      newst = inOffr.chkGetConstPayed();
      datefield = "PD";
      datefielduser = "ID_PD";
      if (oldprost == inOffr.chkGetConstWorking())
        change = true;
      if (oldprost == inOffr.chkGetConstProStart())
        change = true;
    }
    else if (act.compareTo("umaoffr_frm_cmd_final_btn") == 0) {
      in_ht.put("umaoffr_frm_offr_cmt", (String) in_ht.get("umaoffr_frm_offr_cmt") + " " +
                (String) in_ht.get("umaoffr_frm_offr_close_note"));
      // Final is allowed only from the payed state.
      newst = inOffr.chkGetConstFinal();
      datefield = "FD";
      datefielduser = "ID_FD";
      if (oldprost == inOffr.chkGetConstPayed())
        change = true;
    }

    // The template writes the step's date and user columns through the {datefield} and
    // {datefielduser} placeholders, so the column names are filled in at decode time.
    if (ftype == 0) {
      sql = "UPDATE {session_schema}.UMA_OFFR SET ST = {umaoffr_frm_offr_st}, MD = to_timestamp('{newmoddate}','{timeformat}'), {datefield} = to_timestamp('{newactdate}','{timeformat}'), {datefielduser} = {session_userid} ,ID_UM = {umaoffr_frm_offr_id_um} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}')";
      in_ht.put("umaoffr_frm_offr_st", String.valueOf(newst));
    } else {
      sql = "UPDATE {session_schema}.UMA_OFFR SET P_ST = {umaoffr_frm_offr_p_st}, MD = to_timestamp('{newmoddate}','{timeformat}'), {datefield} = to_timestamp('{newactdate}','{timeformat}'), {datefielduser} = {session_userid} ,ID_UM = {umaoffr_frm_offr_id_um} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}')";
      in_ht.put("umaoffr_frm_offr_p_st", String.valueOf(newst));
    }

    // An act that matched none of the commands leaves newst at 0 and is reported as
    // empty_parameter.
    if (newst == 0)
      throw new Exception("empty_parameter");

    // A command sent from a state it is not allowed from is refused with msg_cannot_continue
    // before any write.
    if (!change)
      throw new Exception("msg_cannot_continue");

    // The column names and the action date go into in_ht so the template can be decoded.
    in_ht.put("datefield", datefield);
    in_ht.put("datefielduser", datefielduser);
    in_ht.put("newactdate", newactdate);

    // Auto-commit is off even when gCommit is false, so an enclosing caller's transaction stays
    // open.
    c.setAutoCommit(false);

    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
    SQLE.setSessionid((String)ht.get("session_sessionid"));
    // The update is guarded by the old MD; zero rows means the head was changed in between.
    ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql, in_ht));

    // After the first update the row's MD is newmoddate, so the follow-up rewrites must match on
    // it.
    in_ht.put("umaoffr_frm_offr_md" , in_ht.get("newmoddate") );

    // A refused row that was active gives up its store occupations; ret then holds the helper's 1
    // or -1.
    if (ret > 0 && newst == inOffr.chkGetConstFailed() && active) {
      ret = int_sto_del_storeoccup(SQLE, in_ht, "DELETEALL");
      if (ret > 0) {
          // With STO_ACT 0 the whole row is rewritten, matched on the new MD set above.
          in_ht.put("umaoffr_frm_offr_sto_act", "0");
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.UMA_OFFR SET ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid},P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}' " +
              " ,ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store},P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id},RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad},RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd},PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd},ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} ,P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ",
              in_ht));
      }
    }

    // Accepting needs the group of EV, CS_ID and ID_SZ to have no row with P_ST above 0; otherwise
    // dbstatus "-2" comes back with success true.
    if (ret > 0 && newst == inOffr.chkGetConstClosed()) {
        Hashtable ansht = search_arajanlat(SQLE, in_ht, "ACTIVE_PROJECT");
        if (ansht != null) {
            if (gCommit)
                c.rollback();
            qr.addElement("dbstatus", "-2");
            qr.setSuccess(true);
            return qr;
        }

        // If this row is not the active version, the group's active version must exist; it loses
        // its store occupations and is rewritten with STO_ACT 0.
        if (!active) {
            ansht = search_arajanlat(SQLE, in_ht, "ACTIVE_ARAJANLAT");
            if (ansht == null) {
                if (gCommit)
                    c.rollback();
                qr.addElement("dbstatus", "-2");
                qr.setSuccess(true);
                return qr;
            } else {
                String activeid = (String) ansht.get("umaoffr_frm_offr_id");
                Hashtable pht = new Hashtable();
                pht.put("umaoffr_frm_offr_id", activeid);
                pht.put("newmoddate", in_ht.get("newmoddate"));
                pht.put("session_userid" ,in_ht.get("session_userid") );
                // pht carries only the id, newmoddate and session user the store helper reads; any
                // failure throws msg_dbopfailed.
                ret=int_sto_del_storeoccup(SQLE, pht, "DELETEALL");
                if (ret<=0)
                    throw new Exception ("msg_dbopfailed");

                ansht.put("newmoddate",in_ht.get("newmoddate"));
                ansht.put("lang",in_ht.get("lang"));
                ansht.put("umaoffr_frm_offr_sto_act", "0");

                // The active version is rewritten from its own loaded values, guarded by its own
                // MD.
                ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                    "UPDATE {session_schema}.UMA_OFFR SET ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid},P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}' " +
                    " ,ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store},P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id},RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad},RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd},PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd},ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} ,P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ",
                    ansht));

                if (ret<0)
                    throw new Exception("msg_dbopfailed");
            }

        }

        // Opens the project store for this row; a negative result is rolled back with dbstatus
        // "-10" when gCommit allows.
        int ret_sto = int_sto_new_prostore(c, in_ht);
        if (ret_sto < 0) {
            if (gCommit)
                c.rollback();
            qr.addElement("dbstatus", "-10");
            qr.setSuccess(true);
            return qr;
        }
        // The new store id, STO_ACT 1, P_ST set to the project start state and AD and MD set to
        // newmoddate are written in one full-row rewrite.
        in_ht.put("umaoffr_frm_offr_id_store", String.valueOf(ret_sto));
        in_ht.put("umaoffr_frm_offr_md" , ht.get("newmoddate"));
        in_ht.put("umaoffr_frm_offr_ad", ht.get("newmoddate"));
        in_ht.put("umaoffr_frm_offr_sto_act", "1");
        in_ht.put("umaoffr_frm_offr_p_st", String.valueOf(inOffr.chkGetConstProStart()));
        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
            "UPDATE {session_schema}.UMA_OFFR SET ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid},P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}' " +
            " ,ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store},P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id},RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad},RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd},PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd},ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} ,P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ",
            in_ht));
    }

    // Zero or negative from the last write rolls back when gCommit allows and throws
    // msg_dbopfailed.
    if (ret <= 0) {
        if (gCommit)
            c.rollback();
        throw new Exception("msg_dbopfailed");
    }
    if (gCommit) {
        c.commit();
    }
    // Callers read the new state under the key of the column that changed, as
    // new_szamla_by_pro_uma_offr does with umaoffr_frm_offr_p_st.
    if (ftype == 0)
      qr.addElement("umaoffr_frm_offr_st", String.valueOf(newst));
    else
      qr.addElement("umaoffr_frm_offr_p_st", String.valueOf(newst));
    qr.setSuccess(true);
  } catch (Exception e) {
    // Errors are logged through the static prov_Logger.log call here.
    prov_Logger.log("state_uma_offr error", e);
    qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
    qr.setSuccess(false);
    qr.setStatus("4");
    // With gCommit false the catch does not roll back; the caller decides.
    try {
      if (gCommit)
        c.rollback();
    } catch (Exception ee) {
    }
  }
  return qr;
}

  // Changes the state of an offer (send, refuse, ready, accept, working, payed, final)
  // and maintains the store records that belong to it.
  public QueryResponse state_uma_offr_close(Connection c,Hashtable ht) {

    // Works like state_uma_offr, with the same commands and the same allowed states, but the
    // follow-up steps run only after the first update changed a row, and reaching the final state
    // also closes the project store.
    QueryResponse qr = new QueryResponse();
    int oldst = 0, newst = 0, oldprost = 0, ftype = 0, ret = 0;
    Hashtable in_ht = null, ansht = null;
    boolean active = false;
    String datefield = new String(""), datefielduser = new String(""), act = null, newactdate = null;

    try {
      uma_offr inOffr = new uma_offr((Hashtable)ht.get("head"));
      in_ht = inOffr.getHt();
      storeSessionParam(ht, in_ht);
      
      // STO_ACT must be present in the head; a null value throws on compareTo.
      active = (inOffr.get_umaoffr_frm_offr_sto_act()).compareTo("1") == 0;
      
      // A null P_SID also throws, so both cases end in the catch with status "4".
      if (inOffr.get_umaoffr_frm_offr_id() == null || inOffr.get_umaoffr_frm_offr_nms() == null ||
    	  (inOffr.get_umaoffr_frm_offr_p_sid()).compareTo("0") == 0 || inOffr.get_umaoffr_frm_offr_md() == null ) throw new Exception("empty_parameter");

      if (!notNull(ht, "act", false)) throw new Exception("empty_parameter");
      act = (String) ht.get("act");
      newactdate = (String) ht.get("newactdate");

      // The current states are taken from the request head, not from the database.
      oldst = inOffr.chkGetState();
      oldprost = inOffr.chkGetProState();
      newst = 0;
      boolean change = false;

      //0=ST column, 1=P_ST column
      if (act.compareTo("umaoffr_frm_cmd_working_btn") == 0 || act.compareTo("umaoffr_frm_cmd_payed_btn") == 0 
    		  || act.compareTo("umaoffr_frm_cmd_final_btn") == 0) ftype = 1;

      if (act.compareTo("umaoffr_frm_cmd_send_btn") == 0) {
        newst = inOffr.chkGetConstSend();
        datefield = "SD";
        datefielduser = "ID_SD";
        if (oldst == inOffr.chkGetConstReady()) change = true;
      } else if (act.compareTo("umaoffr_frm_cmd_refuse_btn") == 0) {
    	newst = inOffr.chkGetConstFailed();
        datefield = "RFD";
        datefielduser = "ID_RFD";
        if (oldst == inOffr.chkGetConstSend()) change = true;
      } else if (act.compareTo("umaoffr_frm_cmd_ready_btn") == 0) {
    	newst = inOffr.chkGetConstReady();
        datefield = "RD";
        datefielduser = "ID_RD";
        if (oldst == inOffr.chkGetConstStart()) change = true;
      } else if (act.compareTo("umaoffr_frm_cmd_accept_btn") == 0) {
    	newst = inOffr.chkGetConstClosed();
        datefield = "AD";
        datefielduser = "ID_AD";
        if (oldst == inOffr.chkGetConstSend()) change = true;
      } else if (act.compareTo("umaoffr_frm_cmd_working_btn") == 0) {
    	newst = inOffr.chkGetConstWorking();
        datefield = "WD";
        datefielduser = "ID_WD";
        if (oldprost == inOffr.chkGetConstProStart()) change = true;
      } else if (act.compareTo("umaoffr_frm_cmd_payed_btn") == 0) {
    	  
        	String cmt = "";
        	if(uma_utils.chkDataInHT(in_ht, "umaoffr_frm_offr_cmt", null)) {
    			cmt = (String)in_ht.get("umaoffr_frm_offr_cmt");
    		}
    		in_ht.put("umaoffr_frm_offr_cmt", cmt+ " " + (String)in_ht.get("umaoffr_frm_offr_close_note"));
            newst = inOffr.chkGetConstPayed();
            datefield = "PD";
            datefielduser = "ID_PD";
            if (oldprost == inOffr.chkGetConstWorking()) change = true;
            if (oldprost == inOffr.chkGetConstProStart()) change = true;
      } else if (act.compareTo("umaoffr_frm_cmd_final_btn") == 0) {
    		in_ht.put("umaoffr_frm_offr_cmt", (String)in_ht.get("umaoffr_frm_offr_cmt") + " " + (String)in_ht.get("umaoffr_frm_offr_close_note"));
            newst = inOffr.chkGetConstFinal();
            datefield = "FD";
            datefielduser = "ID_FD";
            if (oldprost == inOffr.chkGetConstPayed()) change = true;
      }
      
      String sql = "";
      
      // The SET clause starts with the column chosen by ftype; newst is stored under that column's
      // key before the rest of the statement is appended.
      if (ftype == 0) {
    	  sql = "UPDATE {session_schema}.UMA_OFFR SET ST = {umaoffr_frm_offr_st}";
    	  in_ht.put("umaoffr_frm_offr_st", String.valueOf(newst));
      } else {
    	  sql = "UPDATE {session_schema}.UMA_OFFR SET P_ST = {umaoffr_frm_offr_p_st}";
    	  in_ht.put("umaoffr_frm_offr_p_st", String.valueOf(newst));
      }
      // An unknown act leaves newst at 0 and ends with empty_parameter.
      if (newst == 0) throw new Exception("empty_parameter");
      
      // The date and user column names are filled from the {datefield} and {datefielduser}
      // placeholders; the row is matched on ID and the old MD.
      sql += ", MD = to_timestamp('{newmoddate}','{timeformat}'), {datefield} = to_timestamp('{newactdate}','{timeformat}'), {datefielduser} = {session_userid} " +
          ",ID_UM = {umaoffr_frm_offr_id_um} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}')";

      in_ht.put("datefield",datefield);
      in_ht.put("datefielduser",datefielduser);
      in_ht.put("newactdate",newactdate);

      // Auto-commit is turned off regardless of gCommit.
      c.setAutoCommit(false);
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String) ht.get("session_sessionid"));
      ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql,in_ht));
      in_ht.put("umaoffr_frm_offr_md",in_ht.get("newmoddate")); //<<<-- it has the new mod date!
      
      // Refusal and acceptance follow-ups run only when the state update changed a row.
      if (ret > 0) {
    	  // A refused row that was active frees its store occupations; if that fails, ret stays -1
    	  // and the check after the block rolls back.
    	  if (newst == inOffr.chkGetConstFailed() && active) {
    		  ret = int_sto_del_storeoccup(SQLE, in_ht, "DELETEALL");
    		  if (ret > 0) {
    			  // STO_ACT 0 is written with a full-row rewrite matched on the new MD.
    			  in_ht.put("umaoffr_frm_offr_sto_act", "0");
    			  String usql = "UPDATE {session_schema}.UMA_OFFR SET ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid},P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}' "+
    	" ,ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store},P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id},RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad},RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd},PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd},ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} ,P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ";

    			  ret = SQLE.executeUpdate(dbl_sqltxt.decoder(usql,in_ht));
    		  }
    	  }
    	  // Acceptance needs no row of the same EV, CS_ID and ID_SZ with P_ST above 0; otherwise
    	  // dbstatus "-2" with success true.
    	  if (newst == inOffr.chkGetConstClosed()) {
    		  ansht = search_arajanlat(SQLE, in_ht, "ACTIVE_PROJECT");
    		  if (ansht != null) {
    			  if (gCommit) c.rollback();
    			  qr.addElement("dbstatus", "-2");
    		      qr.setSuccess(true);
    		      return qr;
    		  }
    		  // If this row is not the active version, the active one must exist and is
    		  // deactivated first, as in state_uma_offr.
    		  if (!active) {
    			  //Feladott arajanlat - start
    			  ansht = search_arajanlat(SQLE, in_ht, "ACTIVE_ARAJANLAT");
        		  if (ansht == null) {
        			  if (gCommit) c.rollback();
        			  qr.addElement("dbstatus", "-2");
        		      qr.setSuccess(true);
        		      return qr;
        		  }
        		  String activeid = (String)ansht.get("umaoffr_frm_offr_id");
        		  Hashtable pht = new Hashtable();
        		  pht.put("umaoffr_frm_offr_id", activeid);
    			  pht.put("newmoddate", in_ht.get("newmoddate"));
    			  pht.put("session_userid", in_ht.get("session_userid"));
    			  // A failure of the store helper throws msg_dbopfailed, which the catch turns
    			  // into status "4".
    			  ret = int_sto_del_storeoccup(SQLE, pht, "DELETEALL");
    			  if (ret <= 0) throw new Exception("msg_dbopfailed");
    			  ansht.put("newmoddate", in_ht.get("newmoddate"));
    			  ansht.put("lang", in_ht.get("lang"));
    			  ansht.put("umaoffr_frm_offr_sto_act", "0");
    			  String usql = "UPDATE {session_schema}.UMA_OFFR SET ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid},P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}' "+
    	    	" ,ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store},P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id},RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad},RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd},PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd},ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} ,P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ";
    			  ret = SQLE.executeUpdate(dbl_sqltxt.decoder(usql,ansht));
    			  if (ret < 0) throw new Exception("msg_dbopfailed");
    			  // feladott arajanlat - end
    		  }
    		  //Store allocation - start
    		  int ret_sto = int_sto_new_prostore(c, in_ht);
			  // A failed store opening rolls back when gCommit allows and reports dbstatus "-10".
			  if (ret_sto < 0) {
				  if (gCommit) c.rollback();
				  qr.addElement("dbstatus", "-10");
		    	  qr.setSuccess(true);
			      return qr;
			  }
			  // The new store id, STO_ACT 1, project start P_ST and AD and MD of newmoddate are
			  // written in one full-row rewrite.
			  in_ht.put("umaoffr_frm_offr_id_store", String.valueOf(ret_sto));
			  in_ht.put("umaoffr_frm_offr_md",ht.get("newmoddate"));
			  in_ht.put("umaoffr_frm_offr_ad",ht.get("newmoddate"));
			  in_ht.put("umaoffr_frm_offr_sto_act", "1");
			  in_ht.put("umaoffr_frm_offr_p_st", String.valueOf(inOffr.chkGetConstProStart()));
			  //Store allocation - end
			  String usql = "UPDATE {session_schema}.UMA_OFFR SET ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid},P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}' "+
        " ,ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store},P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id},RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad},RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd},PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd},ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} ,P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ";
			  
			  ret = SQLE.executeUpdate(dbl_sqltxt.decoder(usql,in_ht));
    	  }
      } 
      // A last write that changed nothing rolls back when gCommit allows and throws
      // msg_dbopfailed.
      if (ret <= 0) {
    	  if (gCommit) c.rollback();
          throw new Exception("msg_dbopfailed");
      }

      if (ftype == 0) {
    	  qr.addElement("umaoffr_frm_offr_st", String.valueOf(newst));
      } else {
    	  qr.addElement("umaoffr_frm_offr_p_st", String.valueOf(newst));
      }

      qr.setSuccess(true);

      // Reaching the final state closes the project store: the V_PROJECT NAME of this id goes in
      // as the sskf number, with an empty close note.
      if (newst == inOffr.chkGetConstFinal()) {
      if (prov_Servlet.sqldebug) sc.log("==== func: 17");
      // pstoheadht is a separate table holding the same entries, so the keys added for the store
      // call do not land in in_ht.
      Hashtable pstoheadht = new Hashtable();
      pstoheadht.putAll(in_ht);
      String nr = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT NAME FROM {session_schema}.V_PROJECT WHERE ID = {umaoffr_frm_offr_id} ",pstoheadht));
      if (ret < 0) {
        c.rollback();
        qr.addElement("dbstatus", "-17.0");
        qr.setSuccess(true);
        return qr;
      }
      pstoheadht.put("umaoffr_frm_offr_sskf_nr", nr);
      pstoheadht.put("umaoffr_frm_offr_close_note", "");
      // The rollbacks in this block run even when gCommit is false.
      ret = int_sto_close_prostore(c, pstoheadht);
      if (ret < 0) {
        c.rollback();
        qr.addElement("dbstatus", "-17");
        qr.setSuccess(true);
        return qr;
      }
      }
      // Commits only when this call owns the transaction.
      if (gCommit) c.commit();

    } catch (Exception e) {
      sc.log("state_uma_offr error",e);
      qr.setJavaMsg( (e.getMessage() == null)?e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      try {
	if (gCommit) c.rollback();
      }
      catch (Exception ex) {
      }
      // The catch block returns the error response directly.
      return qr;
    }
    return qr;
  }

    /**
     * Removes store occupations through bl_sto_services and returns 1 when its answer has "ret"
     * true, otherwise -1. "DELETEALL" frees everything of the head in umaoffr_frm_offr_id;
     * "DELETE" frees one matter of one head, using the detail keys. Any other function gives -1.
     */
    private int int_sto_del_storeoccup(dbl_sqlexecute SQLE, Hashtable in_ht, String function) {
        bl_sto_services stosrv = new bl_sto_services();
        Hashtable ht = new Hashtable();
        Hashtable ansht = null;

        try {
            if (function.compareTo("DELETEALL") == 0) {
                // newmoddate becomes systemdate for the store service; a null value makes put
                // throw, which the catch turns into -1.
                ht.put("systemdate", in_ht.get("newmoddate"));
                ht.put("umaoffr_id", in_ht.get("umaoffr_frm_offr_id"));
                // The caller's whole table is merged after the specific keys, so a same-named key
                // in in_ht replaces them.
                ht.putAll(in_ht);
                ansht = stosrv.sub_drop_storeoccupall(SQLE, ht);
            } else if (function.compareTo("DELETE") == 0) {
                // The head id comes from umaofft_frm_offt_id_sz and the matter from
                // umaofft_frm_offt_at_sid, so in_ht here is a detail row.
                ht.put("systemdate", in_ht.get("newmoddate"));
                ht.put("umaoffr_id", in_ht.get("umaofft_frm_offt_id_sz"));
                ht.put("matter_sid", in_ht.get("umaofft_frm_offt_at_sid"));
                ht.putAll(in_ht);
                ansht = stosrv.sub_drop_storeoccup_matter(SQLE, ht);
            } else {
                return -1;
            }
        } catch (Exception e) {
            sc.log(in_ht.get("umaoffr_frm_offr_id").toString());
            sc.log(e.toString());

            return -1;
        }

        // This line is outside the try, so a service answer without "ret" throws to the caller
        // instead of returning -1.
        return ((Boolean)ansht.get("ret")).booleanValue() ? 1 : -1;
    }

    /**
     * Opens a project store for the head through bl_sto_services.new_projstore and returns the
     * store id it reports, or -1. Exceptions, including null values rejected by put, reach the
     * caller.
     */
    private int int_sto_new_prostore(Connection c, Hashtable in_ht) {
        bl_sto_services stosrv = new bl_sto_services();
        Hashtable pht = new Hashtable();
        Hashtable ansht = null;

        pht.putAll(in_ht);
        // The head's id, NMS, ID_MAN and ID_KIV become projid, note, projmanid and munkavezid for
        // the store service.
        pht.put("projid", in_ht.get("umaoffr_frm_offr_id"));
        pht.put("note", in_ht.get("umaoffr_frm_offr_nms"));
        pht.put("projmanid", in_ht.get("umaoffr_frm_offr_id_man"));
        pht.put("munkavezid", in_ht.get("umaoffr_frm_offr_id_kiv"));
        ansht = stosrv.new_projstore(c, pht);

        if (((Boolean)ansht.get("ret")).booleanValue()) {
            // newstoreid must be an integer string; anything else throws NumberFormatException to
            // the caller.
            return Integer.parseInt((String)ansht.get("newstoreid"));
        } else {
            return -1;
        }
    }

    /**
     * Passes the head's manager and ID_KIV users on to bl_sto_services.mod_projstore_user; returns
     * 1 when its "ret" is true, else -1.
     */
    private int int_sto_mod_prostore(Connection c, Hashtable in_ht) {
        bl_sto_services stosrv = new bl_sto_services();
        Hashtable pht = new Hashtable();
        Hashtable ansht = null;

        pht.putAll(in_ht);
        pht.put("projid", in_ht.get("umaoffr_frm_offr_id"));
        pht.put("projmanid", in_ht.get("umaoffr_frm_offr_id_man"));
        pht.put("munkavezid", in_ht.get("umaoffr_frm_offr_id_kiv"));
        ansht = stosrv.mod_projstore_user(c, pht);

        if (((Boolean)ansht.get("ret")).booleanValue()) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Closes the head's project store through bl_sto_services.projstore_close and returns 1 or -1.
     * The caller must supply umaoffr_frm_offr_sskf_nr and umaoffr_frm_offr_close_note, because
     * null values make put throw.
     */
    private int int_sto_close_prostore(Connection c, Hashtable in_ht) {
        bl_sto_services stosrv = new bl_sto_services();
        Hashtable pht = new Hashtable();
        Hashtable ansht = null;

        pht.putAll(in_ht);

        // Head id, partner SID and ID, invoice id, its number and the close note are renamed to
        // the keys the store service reads.
        pht.put("projid", in_ht.get("umaoffr_frm_offr_id"));
        pht.put("partnersid", in_ht.get("umaoffr_frm_offr_p_sid"));
        pht.put("partnerid", in_ht.get("umaoffr_frm_offr_p_tid"));
        pht.put("umaskfid", in_ht.get("umaoffr_frm_offr_id_sskf"));
        pht.put("umasknr", in_ht.get("umaoffr_frm_offr_sskf_nr"));
        pht.put("umaskfnote", in_ht.get("umaoffr_frm_offr_close_note"));

        ansht = stosrv.projstore_close(c, pht);

        if (((Boolean)ansht.get("ret")).booleanValue()) {
            return 1;
        } else {
            return -1;
        }
    }

    public QueryResponse print_uma_offr_fej(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        int ret = 0;

        try {
            uma_offr inOffr = new uma_offr((Hashtable)ht.get("head"));  
            Hashtable in_ht = inOffr.getHt();
            this.storeSessionParam(ht, in_ht);
        
            // Only the id is checked; no statement is run through SQLE in this method.
            if (inOffr.get_umaoffr_frm_offr_id() == null )
            {
               throw new Exception("empty_parameter");
            }               

            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            if (ret > 0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }
        } catch (Exception e) {
            sc.log(e.toString());

            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    /**
     * Inserts one UMA_OFFT row for each table in ht "details", then checks that no ID_SZ and
     * AT_SID pair now occurs twice and rewrites the head with a new MD. Commits with dbstatus "1"
     * and the new ids as "newids", or rolls back with "0" on a duplicate.
     */
    public QueryResponse new_uma_offt(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        Vector out_NewId = new Vector();

        Vector needCol = new Vector();
        // ID comes from GEN_ID on S_UMA_OFFT; MD is newmoddate and ID_UM the session user for
        // every row.
        String sqlString = "INSERT INTO {session_schema}.UMA_OFFT (ID,ID_SZ,AT_SID,AT_TID,P_SID," + 
            "P_TID,ME,ERT,SZ_ERT,RA_ERT,MD,ID_UM,SZ_ID,RA_ID, S_ERT, PC, KERT, CMT) VALUES (GEN_ID({session_schema}.S_UMA_OFFT)," + 
            "{umaofft_frm_offt_id_sz},{umaofft_frm_offt_at_sid},{umaofft_frm_offt_at_tid},{umaofft_frm_offt_p_sid},{umaofft_frm_offt_p_tid}," + 
            "{umaofft_frm_offt_me},{umaofft_frm_offt_ert}, {umaofft_frm_offt_sz_ert}, {umaofft_frm_offt_ra_ert},  to_timestamp('{newmoddate}','{timeformat}')," + 
            " {session_userid}, {umaofft_frm_offt_sz_id}, {umaofft_frm_offt_ra_id}, {umaofft_frm_offt_s_ert}, " + 
            "{umaofft_frm_offt_pc}, {umaofft_frm_offt_kert} , '{umaofft_frm_offt_cmt}' )";

        try {
            uma_offr inOffr = new uma_offr((Hashtable)ht.get("head"));  
            Hashtable in_HeadHt = inOffr.getHt();
            this.storeSessionParam(ht, in_HeadHt);

            // in_pHt holds only the session keys plus the head id and MD; detailsSQL merges it
            // into every detail row, replacing same-named detail keys.
            Hashtable in_pHt = new Hashtable();            
            this.storeSessionParam(ht, in_pHt);

            qr.addElement("dbstatus", "-1");

            //head parameters added to the param Hashtable
            in_pHt.put("umaoffr_frm_offr_id", in_HeadHt.get("umaoffr_frm_offr_id"));
            in_pHt.put("umaoffr_frm_offr_md", in_HeadHt.get("umaoffr_frm_offr_md"));
            this.log("ht", ht);
            this.log("in_phHt", in_pHt);
            this.log("in_HeadHt", in_HeadHt);
            
            if (inOffr.get_umaoffr_frm_offr_id() == null || inOffr.get_umaoffr_frm_offr_md() == null)
            {
               throw new Exception("empty_parameter");
            }

            // Every detail row must carry umaofft_frm_offt_at_sid, or detailsSQL throws
            // empty_parameter before any insert runs.
            needCol.addElement("umaofft_frm_offt_at_sid");

            //disable autocommit
            c.setAutoCommit(false);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            Vector details = (Vector)ht.get("details");

            //one SQL string for each detail row
            Vector sqlStrings = detailsSQL(details, in_pHt, sqlString, needCol);
            // Statements run in the order of ht "details", so "newids" lines up with it.
            Iterator iter = sqlStrings.iterator();
            long ret;

            //loop around sqlStrings vector and execute sql
            while (iter.hasNext()) {
                // A -1 result throws msg_dbopfailed and the catch rolls back every insert made so
                // far.
                ret = SQLE.executeInsert((String)iter.next());

                //add new ids to vector for client response
                if (ret == -1) {
                    throw new Exception("msg_dbopfailed");
                } else {
                    out_NewId.addElement(String.valueOf(ret));
                }
            }                   

            //any detail row with an already existing ID_SZ / AT_SID pair rolls back the whole insert
            boolean duplicate = false;
            // detailsSQL has already merged the session keys into each detail row, so the rows can
            // be decoded here. Adding AT_SID 5 to a head that already has it gives two rows and
            // rolls everything back.
            iter = details.iterator();
            while (iter.hasNext()) {
                if (isDuplicateRecords(SQLE, "SELECT 1 FROM {session_schema}.UMA_OFFT " + 
                        "WHERE ID_SZ = {umaofft_frm_offt_id_sz} AND AT_SID = {umaofft_frm_offt_at_sid}", (Hashtable)iter.next())) {
                    duplicate = true;
                    break;
                }
            }

            if (!duplicate) {
                // The full head rewrite moves MD to newmoddate, guarded by the MD the caller read;
                // only -1 counts as failure.
                ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_OFFR SET ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid},P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}'  ,ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store},P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id},RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad},RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd},PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd},ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} ,P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ",in_HeadHt));
                if (ret == -1) {
                    throw new Exception("msg_dbopfailed");
                }

                c.commit();
                qr.addElement("dbstatus", "1");
                qr.setSuccess(true);
                qr.addElement("newids", out_NewId);
            } else {
                c.rollback();
                qr.addElement("dbstatus", "0");
                qr.setSuccess(true);
            }
        } catch (Exception e) {
            sc.log(e.toString());

            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");

            try {
                c.rollback();
            } catch (Exception excpt) {
            }
        }

        return qr;
    }

    /**
     * Updates each UMA_OFFT row in ht "details", guarded by that row's own MD, then rewrites the
     * head with a new MD and commits. Any -1 result throws and rolls back.
     */
    public QueryResponse mod_uma_offt(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        Vector needCol = new Vector();
        // Each detail row is matched on its ID and its own umaofft_frm_offt_md, and ID_UM is set
        // to the session user.
        String sqlString = "UPDATE {session_schema}.UMA_OFFT SET ID = {umaofft_frm_offt_id},ID_SZ = {umaofft_frm_offt_id_sz},AT_SID" + 
            " = {umaofft_frm_offt_at_sid},AT_TID = {umaofft_frm_offt_at_tid},P_SID = {umaofft_frm_offt_p_sid},P_TID = " + 
            "{umaofft_frm_offt_p_tid},ME = {umaofft_frm_offt_me},ERT = {umaofft_frm_offt_ert}, SZ_ERT = {umaofft_frm_offt_sz_ert}, RA_ERT" + 
            " = {umaofft_frm_offt_ra_ert}, MD = to_timestamp('{newmoddate}','{timeformat}'),SZ_ID = {umaofft_frm_offt_sz_id},RA_ID = " + 
            "{umaofft_frm_offt_ra_id}, S_ERT = {umaofft_frm_offt_s_ert} , ID_UM = {session_userid} , PC = {umaofft_frm_offt_pc}, KERT = {umaofft_frm_offt_kert}, CMT = '{umaofft_frm_offt_cmt}'" + 
            " WHERE ID = {umaofft_frm_offt_id}" + 
            "  AND MD = to_timestamp('{umaofft_frm_offt_md}','{timeformat}')";

        try {
            uma_offr inOffr = new uma_offr((Hashtable)ht.get("head"));  
            Hashtable in_HeadHt = inOffr.getHt();
            //head parameters go into the param Hashtable
            Hashtable in_pHt = new Hashtable();            
            // Both the parameter table and the head get the session keys; the head needs them for
            // its own rewrite below.
            this.storeSessionParam(ht, in_pHt);
            this.storeSessionParam(ht, in_HeadHt);

            in_pHt.put("umaoffr_frm_offr_id", in_HeadHt.get("umaoffr_frm_offr_id"));
            in_pHt.put("umaoffr_frm_offr_md", in_HeadHt.get("umaoffr_frm_offr_md"));

            if (inOffr.get_umaoffr_frm_offr_id() == null || inOffr.get_umaoffr_frm_offr_md() == null)
            {
               throw new Exception("empty_parameter");
            }

            // Every detail row must have both an id and an AT_SID.
            needCol.addElement("umaofft_frm_offt_id");
            needCol.addElement("umaofft_frm_offt_at_sid");

            //disable autocommit
            c.setAutoCommit(false);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            Vector details = (Vector)ht.get("details");

            //one SQL string for each detail row
            Vector sqlStrings = detailsSQL(details, in_pHt, sqlString, needCol);
            Iterator iter = sqlStrings.iterator();
            long ret;

            //loop around sqlStrings and execute sql
            while (iter.hasNext()) {
                // Only -1 counts as failure, so a row matching nothing, for example because of an
                // outdated MD, does not stop the loop.
                ret = SQLE.executeUpdate((String)iter.next());

                if (ret == -1) {
                    throw new Exception("msg_dbopfailed");
                }
            }                     

            // The head is rewritten with MD = newmoddate, guarded by the MD the caller read.
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_OFFR SET ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid},P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}'  ,ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store},P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id},RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad},RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd},PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd},ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} ,P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ",in_HeadHt));
            if (ret == -1) {
                throw new Exception("msg_dbopfailed");
            }

            c.commit();
            qr.setSuccess(true);
        } catch (Exception e) {
            sc.log(e.toString());

            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");

            try {
                c.rollback();
            } catch (Exception excpt) {
            }
        }

        return qr;
    }

	// DELETE FROM OFFER
	public QueryResponse drop_uma_offt(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();

		Vector needCol = new Vector();
		// Each row is deleted by its ID together with its own MD.
		String sqlString = "DELETE FROM {session_schema}.UMA_OFFT " + "WHERE MD=to_timestamp('"
				+ "{umaofft_frm_offt_md}','{timeformat}') AND ID = {umaofft_frm_offt_id}";

		try {
			// inicializalás a paraméterobjektum inicializálásával
			uma_offr inOffr = new uma_offr((Hashtable) ht.get("head"));
			Hashtable in_HeadHt = inOffr.getHt();

			// passing global parameters to offr and offt parameter hashtables
			Hashtable in_pHt = new Hashtable();

			storeSessionParam(ht, in_HeadHt);
			storeSessionParam(ht, in_pHt);
			in_pHt.put("umaoffr_frm_offr_id", in_HeadHt.get("umaoffr_frm_offr_id"));
			in_pHt.put("umaoffr_frm_offr_md", in_HeadHt.get("umaoffr_frm_offr_md"));
			// newmoddate is merged into every detail row; the store helper reads it as systemdate,
			// and a missing value makes put throw.
			in_pHt.put("newmoddate", ht.get("newmoddate"));

			// kötelezõ mezõellenõrzés///////////////////////////////////////////////
			if ((inOffr.get_umaoffr_frm_offr_id() == null) || (inOffr.get_umaoffr_frm_offr_md() == null)) {
				throw new Exception("empty_parameter");
			}

			// részletsorokban kötelezõ mezõ
			needCol.addElement("umaofft_frm_offt_id");
			// végig adatbáziselérési szakasz
			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			Vector details = (Vector) ht.get("details");
			// Every detail row must carry umaofft_frm_offt_id.
			Vector sqlStrings = detailsSQL(details, in_pHt, sqlString, needCol);

			Iterator iter = sqlStrings.iterator();
			while (iter.hasNext()) {
				// Only -1 counts as failure; a row that matched nothing is skipped.
				long ret = SQLE.executeDelete((String) iter.next());
				if (ret == -1)
					throw new Exception("msg_dbopfailed");

			}

			// The head rewrite moves MD to newmoddate, guarded by the MD the caller read.
			long ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
					"UPDATE {session_schema}.UMA_OFFR SET " + "ID = {umaoffr_frm_offr_id}," + "EV = {umaoffr_frm_offr_ev},"
							+ "CS_ID = {umaoffr_frm_offr_cs_id}," + "NMS = '{umaoffr_frm_offr_nms}'," + "ST = {umaoffr_frm_offr_st}," + "P_SID = {umaoffr_frm_offr_p_sid},"
							+ "P_TID = {umaoffr_frm_offr_p_tid}, " + "DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}')," + "ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),"
							+ "ID_UE = {umaoffr_frm_offr_id_ue}," + " " + "MD = to_timestamp('{newmoddate}','{timeformat}'),"
							+"ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}," + " " +"CMT = '{umaoffr_frm_offr_cmt}'  "
							+ ",ID_MAN = {umaoffr_frm_offr_id_man},"
							+ "ID_KIV = {umaoffr_frm_offr_id_kiv},"
							+ "S_PER = {umaoffr_frm_offr_s_per},"
							+ "ID_STORE = {umaoffr_frm_offr_id_store},"
							+ "P_A_ID = {umaoffr_frm_offr_p_a_id},"
							+ "P_SZ_ID = {umaoffr_frm_offr_p_sz_id},"
							+ "P_T_ID = {umaoffr_frm_offr_p_t_id},"
							+ "RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),"
							+ "ID_RD = {umaoffr_frm_offr_id_rd},"
							+ "SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),"
							+ "ID_SD = {umaoffr_frm_offr_id_sd},"
							+ "AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),"
							+ "ID_AD = {umaoffr_frm_offr_id_ad},"
							+ "RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),"
							+ "ID_RFD = {umaoffr_frm_offr_id_rfd},"
							+ "WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),"
							+ "ID_WD = {umaoffr_frm_offr_id_wd},"
							+ "FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),"
							+ "ID_FD = {umaoffr_frm_offr_id_fd},"
							+ "PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),"
							+ "ID_PD = {umaoffr_frm_offr_id_pd},"
							+ "ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid},"
							+ " P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} ,P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} "
							+ "WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ",
					in_HeadHt));
			if (ret == -1)
				throw new Exception("msg_dbopfailed");

			// DEV KÜLSÕ SEGÉDTÁBLA ATLÁS TÖRLÉS
			if (ret >= 0) {

				// Each deleted row's store occupation is freed in "DELETE" mode, using the row's
				// ID_SZ and AT_SID; any failure throws and the catch rolls back the deletes too.
				for (int i = 0; i < details.size(); i++) {
					Hashtable detail = (Hashtable) details.elementAt(i);
					ret = int_sto_del_storeoccup(SQLE, detail, "DELETE");
					if (ret < 0)
						throw new Exception("msg_dbopfailed");

				}
			}

			// Deletes, head rewrite and store changes are committed together.
			c.commit();

			// válaszobjektum igaz értékkel
			qr.setSuccess(true);

		} catch (Exception e) {

			sc.log(e.toString());
			qr.setJavaMsg((e.getMessage() == null) ? e.toString() : (e
					.getMessage()));

			qr.setSuccess(false);
			qr.setStatus("4");

			try {
				c.rollback();
			} catch (Exception ex) {
			}
		}
		return qr;
	}

	// details
	private Vector detailsSQL(Vector details, Hashtable headHt,
			String sqlString, Vector needCol) throws Exception {
		// For each detail table, checks the required keys, merges headHt into it and decodes
		// sqlString with the result, keeping the order of details. The merge changes the caller's
		// detail tables and head keys win over same-named detail keys. The first row missing a
		// required key throws empty_parameter before any SQL runs; an empty vector gives an empty
		// result.
		Vector sqlStrings = new Vector();
		Iterator iter = details.iterator();
		while (iter.hasNext()) {
			Hashtable detailHt = (Hashtable) iter.next();

			Iterator citer = needCol.iterator();
			while (citer.hasNext()) {
				if (detailHt.get(citer.next()) == null)
					throw new Exception("empty_parameter");
			}
			detailHt.putAll(headHt);
			sqlStrings.addElement(dbl_sqltxt.decoder(sqlString, detailHt));
		}

		return sqlStrings;
	}

	public Hashtable load_uma_partner_lkp_lst(Connection c, Hashtable ht,
			QueryResponse qr) {
		Hashtable ansht = new Hashtable();
		Hashtable dicht = null;
		ResultSet rs = null;
		String vName = null;
		String oldvName = null;

		try {
			// The shared Connection is switched to auto-commit here, and it stays that way after
			// the call.
			c.setAutoCommit(true);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			if (rs != null) {
				try {
					while (rs.next()) {
						vName = String.valueOf((rs.getObject("NAME") == null) ? "" : rs.getObject("NAME"));
						String vId = String.valueOf((rs.getObject("ID") == null) ? "" : rs.getObject("ID"));
						String vValue = String.valueOf((rs.getObject("VALUE") == null) ? "" : rs.getObject("VALUE"));
						if (!vName.equals(oldvName)) {
							if (dicht != null) {
								ansht.put(oldvName, dicht);
							}
							dicht = new Hashtable();
							oldvName = vName;
						}
						dicht.put(vId, vValue);
					}
					if(vName!=null) ansht.put(vName, dicht);

				} catch (Exception e) {
					try {
						sc.log(e.toString());
						qr.setJavaMsg((e.getMessage() == null) ? e.toString(): (e.getMessage()));
						qr.setSuccess(false);
						qr.setStatus("4");
						rs.close();
					} catch (Exception ex) {
					}
				}
			}
		} catch (Exception e) {
			sc.log(e.toString()); // JAVA hibaüzenet
			qr.setJavaMsg((e.getMessage() == null) ? e.toString() : (e
					.getMessage()));

			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return ansht;
	}

	// szigoru listát szed
	private QueryResponse get_szigoru(dbl_sqlexecute SQLE, QueryResponse qr,
			Hashtable ht, String ev) {
		// Puts the registry idc, the "datafield" format and the year into the caller's ht, then
		// returns the response of uma_szg.getdata_uma_szigoru, which replaces the caller's qr.
		// genid_uma_offr reads "szgsc" from it.
		uma_szg szg = new uma_szg(SQLE, qr);
		ht.put("umaszg_frm_szg_reg_idc", module_name);
		ht.put("umaszg_frm_format", "datafield");
		ht.put("umaszg_frm_szg_ev", ev);

		qr = szg.getdata_uma_szigoru(ht);

		return qr;
	}

	// ----------- log segédfuggvény ---------------------------

	public void log(String cat, Object msg) {

		if (msg instanceof Hashtable) {
			Hashtable ht = (Hashtable) msg;
			Enumeration enu = ht.keys();
			while (enu.hasMoreElements()) {
				enu.nextElement();
			}
		}
	}

	// belsõ nullellenõrzõ függvény
	public boolean notNull(Hashtable ht, String key, boolean chkZero) {

		// ha nem létezik a parameter, return false
		if (!ht.containsKey(key)) {
			// Returns false when the key is absent, the value is "" or, with chkZero, the value is
			// "0". For "0" it gives false with chkZero true and true with chkZero false. The value
			// must be a String, or the cast throws ClassCastException.
			return false;
		}

		String data = (String) ht.get(key);

		// üres karakterlánc ellenõrzés
		if (data == null || data.compareTo("") == 0) {
			return false;
		}

		// 0 ellenõrzés
		if (chkZero) {
			if (data.compareTo("0") == 0)
				return false;
			else
				return true;
		}
		// else normál esetben true return
		else
			return true;

	}

	/**
	 * Returns true when the query finds more than one row. Callers run it after writing inside the
	 * same transaction, so their own row is one of those counted and a second row means a clash.
	 */
	private boolean isDuplicateRecords(dbl_sqlexecute SQLE, String SQLStr,
			Hashtable ht) throws Exception {
		Vector res = SQLE.executeQuery_rows(dbl_sqltxt.decoder(SQLStr, ht));

		if (res.size() > 1)
			return true;
		else
			return false;
	}

	
	/**
	 * Creates an outgoing invoice from an offer, writes its interface records, sets the offer to paid
	 * and, when the offer is not closed finally, copies it with its remaining items.
	 * @param c connection
	 * @param ht request parameters
	 * @return QueryResponse
	 */	
	public QueryResponse new_szamla_by_pro_uma_offr(Connection c, java.util.Hashtable ht){
		// One transaction covers the invoice head and items, the interface records, the payed
		// state change, the optional copy and the store closing. Each failing step rolls back and
		// returns its own dbstatus from "-1" to "-17" with success true; exceptions give "-1" with
		// success false.
		QueryResponse qr=new QueryResponse();
		uma_ssk_services sskf= new uma_ssk_services();
		sskf.setgCommit(false);
		// Both gCommit flags are turned off so state_uma_offr, called later, leaves commit and
		// rollback to this method; nothing here sets this instance's flag back to true.
		setgCommit(false);
		try{
			// "final" and "detailed" must be Boolean values; a missing one throws
			// NullPointerException on unboxing and ends in the catch.
			boolean ff=(Boolean)ht.get("final");
			boolean df=(Boolean)ht.get("detailed");
			String id_prj = (String) ht.get("umaoffr_frm_offr_id");
			String newNms = (String) ht.get("umaoffr_frm_offr_nms");
			String closeNote = (String) ht.get("umaoffr_frm_offr_close_note");
			if(id_prj==null) throw new Exception("empty_parameter");
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			String projgroupid = null;
			String normalgroupid = null;
			String custpgroupid = null;
			String supplpgroupid = null;
			String typeregid = null;
			String storeablemgroupid = null;
			String stocktyperegid = null;
			String stockablemgroupid = null;
            
            Hashtable inpardef_ht = new Hashtable();
            storeSessionParam(ht,inpardef_ht);
                inpardef_ht.put("idc", "PAR_PROJECT_STOREGROUP");
            // The parameter value is the LAW_PAR_V value or the LAW_PAR_IDV id cast to text, for
            // the parameter with IDC_N = idc. Each lookup must give a value, or the method stops
            // with the message named in the check.
            Hashtable pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
            if(pardef_ht==null) throw new Exception("msg_missing_par_storegroup");
            projgroupid = (String) pardef_ht.get("val");
            if(projgroupid==null) throw new Exception("msg_missing_par_storegroup");
                inpardef_ht.put("idc", "PAR_NORMAL_STOREGROUP");
            pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
            if(pardef_ht==null) throw new Exception("msg_missing_par_storegroup");
            normalgroupid = (String) pardef_ht.get("val");
            if(normalgroupid==null) throw new Exception("msg_missing_par_storegroup");
                inpardef_ht.put("idc", "PAR_CUSTOMER_PGROUP");
            pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
            if(pardef_ht==null) throw new Exception("msg_missing_par_custgroup");
            custpgroupid = (String) pardef_ht.get("val");
            if(custpgroupid==null) throw new Exception("msg_missing_par_custgroup");
                inpardef_ht.put("idc", "PAR_SUPPLIER_PGROUP");
            pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
            if(pardef_ht==null) throw new Exception("msg_missing_par_supplgroup");
            supplpgroupid = (String) pardef_ht.get("val");
            if(supplpgroupid==null) throw new Exception("msg_missing_par_supplgroup");
			Hashtable pht=new Hashtable();
			storeSessionParam(ht,pht);
				pht.put("idc","storeablematter");
			// Reads the registry row with IDC storeablematter, ordered by its title in the session
			// language; the first row's id is used.
			pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE FROM {session_schema}.ALL_REG A WHERE IV=1 AND IDC='{idc}' ORDER BY 2",pht));
			if(pardef_ht==null) throw new Exception("msg_missing_par_storeablematter");
			typeregid = (String) pardef_ht.get("id");
			if(typeregid==null) throw new Exception("msg_missing_par_storeablematter");
				
				inpardef_ht.put("idc", "PAR_STOREABLEMATTER");
			pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
			if(pardef_ht==null) throw new Exception("msg_missing_par_storeablematter");
			storeablemgroupid = (String) pardef_ht.get("val");
			if(storeablemgroupid==null) throw new Exception("msg_missing_par_storeablematter");

			pht.put("idc","stockablematter");
			pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE FROM {session_schema}.ALL_REG A WHERE IV=1 AND IDC='{idc}' ORDER BY 2",pht));
			if(pardef_ht==null) throw new Exception("msg_missing_par_accountablematter");
			stocktyperegid = (String) pardef_ht.get("id");
			if(stocktyperegid==null) throw new Exception("msg_missing_par_accountablematter");
				
				inpardef_ht.put("idc", "PAR_ACCOUNTABLEMATTER");
			pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
			if(pardef_ht==null) throw new Exception("msg_missing_par_accountablematter");
			stockablemgroupid = (String) pardef_ht.get("val");
			if(stockablemgroupid==null) throw new Exception("msg_missing_par_accountablematter");
				
			// Auto-commit is turned off only after the parameter reads, so everything from here on
			// is one transaction.
			c.setAutoCommit(false);
			if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 1");
			
			uma_offr inOffr = new uma_offr();
			inOffr.set_umaoffr_frm_offr_id(id_prj);
			Hashtable in_ht= inOffr.getHt();
			Hashtable in_fejConvTable = inOffr.getconvTable();
			storeSessionParam(ht,in_ht);
			
			// Same head query as load_uma_offr, run for the id given as umaoffr_frm_offr_id in the
			// request.
			Hashtable proHead=SQLE.executeQuery_row(dbl_sqltxt.decoder(
"SELECT A.ID,A.EV,CS_ID,UMA_SZG.SC AS cs_id_lkp,ID_SZ,NMS,ST,P_SID,P_TID,to_char(DLD,'{dateformat}') AS DLD,to_char(A.ED,'{timeformat}') AS ED,A.ID_UE, to_char(A.MD,'{timeformat}') AS MD,A.ID_UM,S_ERT,CMT, ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID,ID_RD,ID_SD,ID_AD,ID_RFD,ID_WD,ID_FD,ID_PD, to_char(RD,'{timeformat}') AS RD , to_char(SD,'{timeformat}') AS SD ,to_char(AD,'{timeformat}') AS AD , to_char(RFD,'{timeformat}') AS RFD , to_char(WD,'{timeformat}') AS WD , to_char(FD,'{timeformat}') AS FD , to_char(PD,'{timeformat}') AS PD, ID_KIV_TID, P_ST, P_KTSG, to_char(P_DLD,'{dateformat}') AS P_DLD, VER, ID_SSKF, STO_ACT FROM {session_schema}.UMA_OFFR A JOIN {session_schema}.UMA_SZG ON A.CS_ID=UMA_SZG.ID WHERE A.ID = {umaoffr_frm_offr_id}"
,in_ht),in_fejConvTable);
			if(proHead==null){
				c.rollback();
				qr.addElement("dbstatus","-1");
				qr.setSuccess(true);
				return qr;
			}
			
			uma_offr offr = new uma_offr(proHead);
			Hashtable in_ht_head= offr.getHt();
			// The loaded head is also stored under in_ht "head" and gets the session keys for its
			// own later decoding.
			in_ht.put("head" , in_ht_head);
			storeSessionParam(ht,in_ht_head);
			// The P_ST before payment is kept for the copy made when the run is not final.
			int oriState = offr.chkGetProState();
			
			////////////
			//Kimenő sz fejléc összerakás
			////////////
			if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 2");
			Hashtable inPar = new Hashtable();
			// The invoice head starts from the row's P_SID as the vp partner, its document number
			// as hv and a CS_ID of "0".
			inPar.put("umasskf_frm_sskf_vp_sid", offr.get_umaoffr_frm_offr_p_sid());
			inPar.put("umasskf_frm_sskf_hv", offr.get_umaoffr_frm_offr_docnumber());
			inPar.put("umasskf_frm_sskf_cs_id","0");
			Hashtable insert_ht= new Hashtable();
			storeSessionParam(ht,insert_ht);
			insert_ht.put("head",inPar);
			// The request's "head" is replaced with these seed values, because
			// get_default_uma_kimenoszamla reads its head from ht.
			ht.put("head",inPar);
			QueryResponse ansSubQuery = sskf.get_default_uma_kimenoszamla(c,ht);
			if(!ansSubQuery.isSuccess()){
				c.rollback();
				qr.addElement("dbstatus","-2");
				qr.setSuccess(true);
				return qr;
			}
			((Hashtable)insert_ht.get("head")).putAll((Hashtable)ansSubQuery.getHt().get("head"));
			Hashtable headlist=(Hashtable)ansSubQuery.getHt().get("headlist");
			prov_Logger.log("head="+insert_ht.get("head"));
			// Without a kp address, the partner with SID 1 is searched. Addresses with ISBILL 1
			// come first, then by ZIP (column 5) and address name (column 4), and the first row's
			// id is used.
			if(((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_kp_a_id")==null || ((String)((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_kp_a_id")).compareTo("0")==0){ // missing or 0 address: take the first billing address of partner 1
					Hashtable parht=new Hashtable();
					storeSessionParam(ht,parht);
					parht.put("sid","1");parht.put("addrtype", "ISBILL");
				Hashtable rowht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(SID_AD AS VARCHAR) AS TAG0,CAST(ID_P AS VARCHAR) AS IDPARTNER,N AS ADDRNAME,Z AS ZIP,V AS CITY,U AS STREET,O AS COUNTRY,M AS COUNTY,S AS STATE,CMT AS NOTE,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD, CASE WHEN TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,CASE WHEN TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,CASE WHEN TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,CASE WHEN TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,CAST(SID_E AS VARCHAR) AS SIDPARTNER FROM {session_schema}.STK_P_AD WHERE IV = 1 AND SID_E = {sid} ORDER BY {addrtype} DESC,5,4",parht));
				prov_Logger.log("kp_a_id"+(rowht==null?null:rowht.get("id")));
				if(rowht!=null && rowht.get("id")!=null) ((Hashtable)insert_ht.get("head")).put("umasskf_frm_sskf_kp_a_id",rowht.get("id"));
			}
			// Without a kp_sz_id, the first key yielded by the lookup list is used; a Hashtable
			// does not define which key that is.
			if((((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_kp_sz_id")==null ||((String)((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_kp_sz_id")).compareTo("0")==0) && headlist.get("KP_SZ_ID_VAL_LKP_LST")!=null &&((Hashtable)headlist.get("KP_SZ_ID_VAL_LKP_LST")).keys()!=null && ((Hashtable)headlist.get("KP_SZ_ID_VAL_LKP_LST")).keys().hasMoreElements() ){
				prov_Logger.log("KP_SZ_ID_VAL_LKP_LST"+headlist.get("KP_SZ_ID_VAL_LKP_LST"));
				((Hashtable)insert_ht.get("head")) .put("umasskf_frm_sskf_kp_sz_id",((Hashtable)headlist.get("KP_SZ_ID_VAL_LKP_LST")).keys().nextElement());
			}
			if((((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_kp_t_id")==null ||((String)((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_kp_t_id")).compareTo("0")==0) && headlist.get("KP_T_ID_VAL_LKP_LST")!=null &&((Hashtable)headlist.get("KP_T_ID_VAL_LKP_LST")).keys()!=null && ((Hashtable)headlist.get("KP_T_ID_VAL_LKP_LST")).keys().hasMoreElements() ){
				((Hashtable)insert_ht.get("head")) .put("umasskf_frm_sskf_kp_t_id",((Hashtable)headlist.get("KP_T_ID_VAL_LKP_LST")).keys().nextElement());
			}
			// Without a vp address, the same billing-first search runs for the invoice's vp_sid,
			// which came from the row's P_SID.
			if(((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_vp_a_id")==null || ((String)((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_vp_a_id")).compareTo("0")==0){
					Hashtable parht=new Hashtable();
					storeSessionParam(ht,parht);
					parht.put("sid",((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_vp_sid"));parht.put("addrtype", "ISBILL");
				Hashtable rowht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(SID_AD AS VARCHAR) AS TAG0,CAST(ID_P AS VARCHAR) AS IDPARTNER,N AS ADDRNAME,Z AS ZIP,V AS CITY,U AS STREET,O AS COUNTRY,M AS COUNTY,S AS STATE,CMT AS NOTE,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD, CASE WHEN TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,CASE WHEN TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,CASE WHEN TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,CASE WHEN TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,CAST(SID_E AS VARCHAR) AS SIDPARTNER FROM {session_schema}.STK_P_AD WHERE IV = 1 AND SID_E = {sid} ORDER BY {addrtype} DESC,5,4",parht));
				prov_Logger.log("VP_a_id"+(rowht==null?null:rowht.get("id")));
				if(rowht!=null && rowht.get("id")!=null) ((Hashtable)insert_ht.get("head")).put("umasskf_frm_sskf_vp_a_id",rowht.get("id"));
			}
			if((((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_vp_sz_id")==null ||((String)((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_vp_sz_id")).compareTo("0")==0) && headlist.get("VP_SZ_ID_VAL_LKP_LST")!=null &&((Hashtable)headlist.get("VP_SZ_ID_VAL_LKP_LST")).keys()!=null && ((Hashtable)headlist.get("VP_SZ_ID_VAL_LKP_LST")).keys().hasMoreElements() ){
				prov_Logger.log("VP_SZ_ID_VAL_LKP_LST"+headlist.get("VP_SZ_ID_VAL_LKP_LST"));
				((Hashtable)insert_ht.get("head")) .put("umasskf_frm_sskf_vp_sz_id",((Hashtable)headlist.get("VP_SZ_ID_VAL_LKP_LST")).keys().nextElement());
			}
			if((((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_vp_t_id")==null ||((String)((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_vp_t_id")).compareTo("0")==0) && headlist.get("VP_T_ID_VAL_LKP_LST")!=null &&((Hashtable)headlist.get("VP_T_ID_VAL_LKP_LST")).keys()!=null && ((Hashtable)headlist.get("VP_T_ID_VAL_LKP_LST")).keys().hasMoreElements() ){
				((Hashtable)insert_ht.get("head")) .put("umasskf_frm_sskf_vp_t_id",((Hashtable)headlist.get("VP_T_ID_VAL_LKP_LST")).keys().nextElement());
			}
			if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 3");
			// Inserts the invoice head; its new id connects the items, the head update and the
			// row's ID_SSKF.
			ansSubQuery=sskf.new_uma_kimenoszamla_fej(c,insert_ht);
			if(!ansSubQuery.isSuccess()){
				c.rollback();
				qr.addElement("dbstatus","-3");
				qr.setSuccess(true);
				return qr;
			}
			String id_nSz = (String)ansSubQuery.getHt().get("newid");
			
			////////////
			//Kimenő sz detail összerakás
			////////////
			Hashtable head_ins_ht = (Hashtable)insert_ht.get("head");
			// The item table carries the project id as id_sz, the invoice head values, and the
			// invoice id as id_sz_new for the item INSERT.
			uma_kimenoszamla_tetel insskf = new  uma_kimenoszamla_tetel();
			insskf.set_umasskt_frm_sskt_id_sz(id_prj);
			Hashtable in_dht= insskf.getHt();
			in_dht.putAll(head_ins_ht);
			Hashtable in_dtetelConvTable = insskf.getconvTable();
			in_dht.put("umasskt_frm_sskt_id_sz_new", id_nSz);
			storeSessionParam(ht,in_dht);
			storeSessionParam(ht,in_dtetelConvTable);
			// net, tax and gross totals of the project's items
            if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 4");
                // Net is the sum of MEN*(LAR + LAR*PC/100), tax is net/100 times the rate read
                // from R3.{lang} without its last character, and gross is their sum. MEN 2, LAR
                // 100, PC 10 and rate 25 give net 220, tax 55 and gross 275. The M.IV = 1
                // condition drops rows without a valid STK_M entry.
                Hashtable dsum = SQLE.executeQuery_row(dbl_sqltxt.decoder(
					"SELECT COALESCE(SUM(V.MEN * (V.LAR + V.LAR * P.PC /100)),'0') AS NERT, COALESCE(SUM(V.MEN * (V.LAR + V.LAR * P.PC/100)/100*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99')),'0') AS AFA , COALESCE(SUM(V.MEN * (V.LAR + V.LAR * P.PC /100) + (V.MEN * (V.LAR + V.LAR * P.PC/100))/100*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99')),'0') AS BAR"+
					" FROM {session_schema}.V_PRJ_BL V"+
					" LEFT JOIN {session_schema}.UMA_OFFT P ON V.ID_PROJ = P.ID_SZ AND V.AT_SID = P.AT_SID"+
					" LEFT JOIN {session_schema}.STK_M M ON M.SID = V.AT_SID"+
					" LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID"+
					" WHERE V.ID_PROJ = {umasskt_frm_sskt_id_sz} AND M.IV=1"
                        ,in_dht)
                            ,in_dtetelConvTable);
				// A missing sum row rolls back with dbstatus "-4".
				if(dsum==null){
					c.rollback();
					qr.addElement("dbstatus","-4");
					qr.setSuccess(true);
					return qr;
				}

			
			// Detailed mode writes one UMA_SSKT row per V_PRJ_BL row, priced the same way as the
			// sums, and stores the three sums on the invoice head.
			if(df){
				if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 5");
				//Mindegyik elemet egyedileg megy.
			    int ret=SQLE.executeUpdate(dbl_sqltxt.decoder(
"INSERT INTO {session_schema}.UMA_SSKT (ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,ID_MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)"+
" SELECT NEXTVAL('{session_schema}.S_UMA_SSKT'), {umasskt_frm_sskt_id_sz_new} AS ID_SZ, V.AT_SID AS AT_SID, V.AT_TID AS  AT_TID, COALESCE(V.C_EGY,'') AS C_EGY, COALESCE(V.MEN, '0') AS MEN, COALESCE(V.MEB,0) AS MEB, '' AS MNS,COALESCE(V.MNS_ID,0),COALESCE(V.KSZN_ID,'0') AS KSZN_ID, COALESCE(V.KSZDB,0) AS KSZDB, COALESCE(V.GGYN_ID,'0') AS GGYN_ID, COALESCE(V.GGYDB,0) AS GGYDB, COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) / 100 AS LAR, 0 AS BON, 0 AS BSZ, 0 AS BERT, COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) / 100 AS NAR, COALESCE(V.MEN, '0') * (COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) /100) AS NERT, (COALESCE(V.MEN, '0') * (COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) /100))/100*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99') AS AFA, (COALESCE(V.MEN, '0') * (COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0)/100)) + (COALESCE(V.MEN, '0') * (COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) /100))/100*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99') AS BAR, '' AS HNT, to_timestamp('{newmoddate}','{timeformat}') AS MD, {session_userid} AS ID_U, to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99') AS AK, COALESCE(V.KSZ_SID,0) AS KSZN_SID, COALESCE(V.GGYN_SID,0) AS GGYN_SID, {umasskf_frm_typeloc},'',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},{id_user_dcl},to_timestamp('{cur_loc_date}','{timeformat}' ), {netto_value_curf},{tax_value_curf},{brutto_value_curf},{cur_loc_rate_f},0,to_timestamp('{cur_loc_date_f}','{timeformat}' ),0,0,0,0,'{langidc}', 0,0,0,0,0,0,0,0,0,0,0,0,0,0,{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5}"+
" FROM {session_schema}.V_PRJ_BL V"+
" LEFT JOIN {session_schema}.UMA_OFFT P ON V.ID_PROJ = P.ID_SZ AND V.AT_SID = P.AT_SID"+
" LEFT JOIN {session_schema}.STK_M M ON M.SID = V.AT_SID"+
" LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID"+
" WHERE V.ID_PROJ = {umasskt_frm_sskt_id_sz} AND M.IV=1"
                        ,in_dht));

                if(ret==-1){
					c.rollback();
					qr.addElement("dbstatus","-5");
					qr.setSuccess(true);
					return qr;

				}
				// The sum keys carry the item conversion names because dsum was converted with the
				// UMA_SSKT conversion table.
				head_ins_ht .put("umasskf_frm_sskf_s_ne",dsum.get("umasskt_frm_sskt_nert"));
				head_ins_ht .put("umasskf_frm_sskf_s_af",dsum.get("umasskt_frm_sskt_afa"));
				head_ins_ht .put("umasskf_frm_sskf_s_br",dsum.get("umasskt_frm_sskt_bar"));
			}else{
				// Summary mode writes no items and appends the sums to hv instead: hv "X" with
				// 220, 55 and 275 becomes "X (220.0/55.0/275.0)".
				head_ins_ht.put("umasskf_frm_sskf_hv", (String)head_ins_ht.get("umasskf_frm_sskf_hv")+" ("+Float.valueOf((String)dsum.get("umasskt_frm_sskt_nert")).toString()+"/"+Float.valueOf((String)dsum.get("umasskt_frm_sskt_afa")).toString()+"/"+Float.valueOf((String)dsum.get("umasskt_frm_sskt_bar")).toString()+")");
			}
			
			//Fejléc kiegészítése
			if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 6");
			// The invoice head is rewritten with its new id and MD = newmoddate; failure gives
			// dbstatus "-6".
			head_ins_ht .put("umasskf_frm_sskf_md",head_ins_ht.get("newmoddate"));	
			head_ins_ht .put("umasskf_frm_sskf_id",id_nSz);	
			 ansSubQuery=sskf.mod_uma_kimenoszamla_fej(c,insert_ht);
			if(!ansSubQuery.isSuccess()){
				c.rollback();
				qr.addElement("dbstatus","-6");
				qr.setSuccess(true);
				return qr;
			}
			//////////////////
			//  INTERFACE
			//
			uma_int_ofiout ofi = new uma_int_ofiout(sc,c,"UMA_SSKF",ht);
			Hashtable in_pHt = new Hashtable();
			storeSessionParam(ht,in_pHt);
			in_pHt.put("head",head_ins_ht);
			// The invoice is reloaded so the interface records use its stored head and items; a
			// failure, a status other than "0" or no items returns a fresh response with dbstatus
			// "kipontozo".
			qr = sskf.load_uma_kimenoszamla(c,in_pHt);
			if(!qr.isSuccess() || ((qr.getStatus().compareTo("0")!=0) ||(qr.getHt().get("details")==null))){
				qr = new QueryResponse();
				c.rollback();
				qr.addElement("dbstatus","kipontozo");

				return qr;
			}
			Vector details =(Vector)qr.getHt().get("details");
			Hashtable in_HeadHt=(Hashtable)qr.getHt().get("head");
			in_pHt.put("umasskf_frm_sskf_id",in_HeadHt.get("umasskf_frm_sskf_id"));
			in_pHt.put("umasskf_frm_sskf_md",in_HeadHt.get("umasskf_frm_sskf_md"));
			in_pHt.put("umasskf_frm_typeloc",in_HeadHt.get("umasskf_frm_typeloc"));
			Vector needCol = new Vector();
			needCol.addElement("umasskt_frm_sskt_at_sid");
			Vector colRet= new Vector();
			Iterator iter = details.iterator();
			Iterator citer ;
			String ofitype="01101";
			String ofiitemtype="0";
			 Hashtable detailHt ;
			 while (iter.hasNext()){
				detailHt=(Hashtable)iter.next();
				// empty ggyn sid becomes NULL, empty ggydb becomes 0
				if(detailHt.get("umasskt_frm_sskt_ggyn_sid")==null || ((String)detailHt.get("umasskt_frm_sskt_ggyn_sid")).trim().compareTo("")==0) detailHt.put("umasskt_frm_sskt_ggyn_sid","NULL");
				// An empty ggydb becomes "0" and an empty ggyn_sid the text NULL, so their
				// unquoted placeholders stay valid SQL.
				if(detailHt.get("umasskt_frm_sskt_ggydb")==null || ((String)detailHt.get("umasskt_frm_sskt_ggydb")).trim().compareTo("")==0) detailHt.put("umasskt_frm_sskt_ggydb","0");
				citer = needCol.iterator();
				while (citer.hasNext()){
					// Every invoice item must carry an AT_SID.
					if(detailHt.get(citer.next())==null)  throw new  Exception("empty_parameter");
				}
				  
				// The invoice id, MD and typeloc plus the session keys and lang are merged into
				// each item before its interface record is built.
				detailHt.putAll(in_pHt);
				detailHt.put("lang",ht.get("lang"));
				// Each item becomes one interface record of the fixed type "01101" and item type
				// "0"; a negative result throws and rolls back.
				int ret=ofi.new_ofi_details(ofi.createOfiCondocs(in_HeadHt,detailHt),ofitype,ofiitemtype);
							if(ret<0){
								throw new  Exception("msg_dbopfailed");
							}
 			}
							
			//Projekt állapot váltás
			if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 7");
			// The row is moved to payed through state_uma_offr with the request's close note.
			// Because gCommit is false, that call neither commits nor rolls back; its failure
			// gives dbstatus "-7".
			in_ht_head.put("umaoffr_frm_offr_close_note", closeNote);
			Hashtable state_ht = new Hashtable();
			state_ht.put("head", in_ht_head);
			state_ht.put("act", "umaoffr_frm_cmd_payed_btn");
			state_ht.put("newactdate", ht.get("newmoddate"));
			storeSessionParam(ht,state_ht);
			ansSubQuery=state_uma_offr(c,state_ht);
			if(!ansSubQuery.isSuccess()){
				c.rollback();
				qr.addElement("dbstatus","-7");
				qr.setSuccess(true);
				return qr;
			}
			String newState = (String) ansSubQuery.getHt().get("umaoffr_frm_offr_p_st");
			
			
			// store the invoice id and the pay date on the offer
			if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 8");
			// The invoice id and the payment date are written onto the row with a full rewrite
			// guarded by the MD held in in_ht_head; only -1 gives dbstatus "-8".
			in_ht_head.put("umaoffr_frm_offr_id_sskf",id_nSz);
			in_ht_head.put("umaoffr_frm_offr_pd", ht.get("newmoddate"));
			int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_OFFR SET ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid},P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}'  ,ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store},P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id},RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad},RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd},PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd},ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} ,P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ",in_ht_head));
			if(ret==-1){
				c.rollback();
				qr.addElement("dbstatus","-8");
				qr.setSuccess(true);
				return qr;
			}
			// A copy taken before the non-final branch changes in_ht_head, so the store closing
			// below still uses the original id.
			Hashtable pstoheadht = new Hashtable();
			pstoheadht.putAll(in_ht_head);
			
			// not final: copy the offer with its remaining quantities under a new id
			if(!ff){
				if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 10");
				// When the run is not final, a copy of the row is made under a new id from
				// S_UMA_OFFR.
				long lret = SQLE.generateId(dbl_sqltxt.decoder("{session_schema}.S_UMA_OFFR", ht));
				if(lret<0){
					c.rollback();
					qr.addElement("dbstatus","-10");
					qr.setSuccess(true);
					return qr;
				}
				in_ht_head.put("umaoffr_frm_offr_new_id", String.valueOf(lret));
				
				if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 11");			
				// The copy starts with the original's values and STO_ACT 0; zero inserted rows
				// gives "-11".
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_OFFR SELECT  {umaoffr_frm_offr_new_id},EV,CS_ID,ID_SZ,NMS,ST,P_SID,P_TID,DLD,ED,ID_UE,MD,ID_UM,S_ERT, CMT, ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID,RD,ID_RD,SD,ID_SD,AD,ID_AD,RFD,ID_RFD,WD,ID_WD,FD,ID_FD,PD,ID_PD, ID_KIV_TID, P_ST, P_DLD, P_KTSG,  VER, ID_SSKF, 0 FROM {session_schema}.UMA_OFFR WHERE ID = {umaoffr_frm_offr_id}",in_ht_head));
				if(ret<=0){
					c.rollback();
					qr.addElement("dbstatus","-11");
					qr.setSuccess(true);
					return qr;
				}

				// the copy gets the new name, the original state and an active store flag
				if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 12");
				// The copy is rewritten with the new name, STO_ACT 1, the P_ST from before
				// payment, no payment date, and ED, MD and creator from this run. Its WHERE
				// matches because the copied MD is the newmoddate written by the payed-state
				// rewrite.
				in_ht_head.put("umaoffr_frm_offr_id", String.valueOf(lret));
				in_ht_head.put("umaoffr_frm_offr_sto_act", "1");
				in_ht_head.put("umaoffr_frm_offr_nms", newNms);
				in_ht_head.put("umaoffr_frm_offr_p_st",String.valueOf(oriState));
				in_ht_head.put("umaoffr_frm_offr_pd", "");
				in_ht_head.put("umaoffr_frm_offr_id_pd","0");
				in_ht_head.put("umaoffr_frm_offr_ed", ht.get("newmoddate"));
				in_ht_head.put("umaoffr_frm_offr_md", ht.get("newmoddate"));
				in_ht_head.put("umaoffr_frm_offr_id_ue", ht.get("session_userid"));
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_OFFR SET ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid},P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}'  ,ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store},P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id},RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad},RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd},PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd},ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} ,P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ",in_ht_head));
				if(ret<1){
					c.rollback();
					qr.addElement("dbstatus","-12");
					qr.setSuccess(true);
					return qr;
				}
				
				
				// the new name must be unique
				if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 13");
				// The new name must not clash; the copy is already in the table and counts once.
				if(isDuplicateRecords(SQLE,"SELECT 1 FROM {session_schema}.UMA_OFFR WHERE NMS = '{umaoffr_frm_offr_nms}'",in_ht_head )){
					c.rollback();
					qr.addElement("dbstatus","-13");
					qr.setSuccess(true);
					return qr;
				}
				if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 14");
				//Tételkörbe duplifikálni -eredet id-vel-
				in_ht_head.put("umaoffr_frm_offr_id", id_prj);
				// Only the quantity not yet billed in V_PRJ_BL is copied: ME 10 with 4 billed
				// copies ME 6 and S_ERT 6*KERT, while an item with ME 4 and 4 billed is not
				// copied. The source is the original id, put back just before.
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_OFFT SELECT NEXTVAL('{session_schema}.S_UMA_OFFT'),{umaoffr_frm_offr_new_id},A.AT_SID,AT_TID,P_SID,P_TID, (A.ME-COALESCE(B.MEN,0)) AS ME,ERT,to_timestamp('{newmoddate}','{timeformat}'),{session_userid},SZ_ERT,RA_ERT,SZ_ID,RA_ID, ((A.ME-COALESCE(B.MEN,0)) * KERT) AS S_ERT, PC, KERT, A.CMT  FROM {session_schema}.UMA_OFFT A LEFT JOIN (SELECT AT_SID, SUM(MEN) AS MEN FROM {session_schema}.V_PRJ_BL WHERE ID_PROJ = {umaoffr_frm_offr_id} GROUP BY AT_SID) B ON A.AT_SID = B.AT_SID WHERE A.ID_SZ = {umaoffr_frm_offr_id} AND A.ME > COALESCE(B.MEN,0)",in_ht_head));
						if(ret<0){
							c.rollback();
							qr.addElement("dbstatus","-14");
							qr.setSuccess(true);
							return qr;
						}
				// total value and store of the copy, with the new id
				if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 15");
				in_ht_head.put("umaoffr_frm_offr_id",  String.valueOf(lret));
				// S_ERT of the copy becomes the sum of its copied items; with no items the SUM is
				// NULL.
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_OFFR SET S_ERT = (SELECT SUM(S_ERT) AS S_ERT FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaoffr_frm_offr_id}) WHERE ID = {umaoffr_frm_offr_id}",in_ht_head));
				if(ret<0){
					c.rollback();
					qr.addElement("dbstatus","-15");
					qr.setSuccess(true);
					return qr;
				}
				if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 16");		
				// The copy gets its own project store; failure gives "-16".
				ret = int_sto_new_prostore(c,in_ht_head);
					if(ret<0){
						c.rollback();
						qr.addElement("dbstatus","-16");
						qr.setSuccess(true);
						return qr;
					}		
			}
			
			
			//Készletmozgás a lezárásra az eredeti id-val
			if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 17");
			// The store of the original row is closed with its V_PROJECT name as the number and
			// the request's close note.
			String nr =  (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT NAME FROM {session_schema}.V_PROJECT WHERE ID = {umaoffr_frm_offr_id} ", pstoheadht));
			if(ret<0){
					c.rollback();
					qr.addElement("dbstatus","-17.0");
					qr.setSuccess(true);
					return qr;
				}
			pstoheadht.put("umaoffr_frm_offr_sskf_nr", nr);
			pstoheadht.put("umaoffr_frm_offr_close_note", closeNote);
			ret = int_sto_close_prostore(c,pstoheadht);

					if(ret<0){
						c.rollback();
						qr.addElement("dbstatus","-17");
						qr.setSuccess(true);
						return qr;
					}		
					
			// The single commit for every step above; the response carries the invoice id and the
			// P_ST reported by the state change.
			c.commit();
			Hashtable out = new Hashtable();
			out.put("umasskf_frm_sskf_id",String.valueOf(id_nSz));
			out.put("umaoffr_frm_offr_p_st",newState);
			qr.addElement("dbstatus","1");
			qr.addElement("head",out);
		}catch(Exception e){
			prov_Logger.log(e.toString(),e);
			// The rollback is attempted twice; failures of either attempt are swallowed.
			try{c.rollback();qr.addElement("dbstatus","-1");;
			}catch(Exception e1){e1.printStackTrace();}
			qr.setJavaMsg((e.getMessage()==null?e.toString():e.getMessage()));
			qr.setSuccess(false);
			qr.setStatus("4");
			try{c.rollback();}catch(SQLException sql){}
		}
		return qr;
	}	
	
	
	// Sums the item values of the offer into umaoffr_frm_offr_s_ert.
	public int getSumData(dbl_sqlexecute SQLE, Hashtable in_HeadHt){
		Hashtable ansht;
			try{
				// Rounds the summed S_ERT of the head's UMA_OFFT rows, so items of 10.4 and 20.3
				// give 31.
				String sqlString = "SELECT ROUND(SUM(S_ERT)) AS S_ERT FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaoffr_frm_offr_id}"; 
				ansht=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqlString,in_HeadHt));
				// A missing result row returns -1 without touching in_ht.
				if(ansht==null){
					return -1;
				}
				// A NULL sum, for example from a head without items, becomes the text "null"
				// through String.valueOf and is passed to ut.defValue along with "null" and "0".
				// Returns 0 after storing the value, or -1 on any exception.
				in_HeadHt.put("umaoffr_frm_offr_s_ert",ut.defValue(String.valueOf(ansht.get("s_ert")),"null","0"));
				return 0;
			}catch(Exception e){
				return -1;
			}
		}}
