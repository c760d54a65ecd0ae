package teltavel;
import datastore.uma_offr;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_offr_services {

    static prov_Logger sc;
    String module_name = "UMA_OFFR";
    uma_utils ut = new uma_utils();
    boolean gCommit = true;

    public void setgCommit(boolean gCommit) {
        this.gCommit = gCommit;
    }

    public boolean getgCommit() {
        return gCommit;
    }

    private void storeSessionParam(Hashtable source, Hashtable dest) {
        dest.put("session_userid", source.get("session_userid"));
        dest.put("session_sessionid", source.get("session_sessionid"));
        dest.put("session_schema", source.get("session_schema"));
        dest.put("lang", source.get("lang"));
        // Store the modification date if it exists
        if (source.containsKey("newmoddate"))
            dest.put("newmoddate", source.get("newmoddate"));
    }

    public QueryResponse search_uma_offr(Connection c, Hashtable ht) {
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

            sqlWhere = ut.createWhereStmt(inOffr.getwhereTable(), inOffr.getconvTable(), szht,1);

            if (sqlWhere == null) {
                throw new Exception("empty_parameter");
            }

            if (ftype==0){
                prefix="SELECT A.ID AS ID,A.EV AS EV,A.CS_ID AS CS_ID,A.ID_SZ AS ID_SZ,A.NMS AS NMS,A.ST AS ST,A.P_SID AS P_SID,A.P_TID AS P_TID,to_char(A.DLD,'YYYY.MM.DD') AS DLD,A.ED AS ED,A.ID_UE AS ID_UE,to_char(A.MD, 'YYYY.MM.DD') AS MD,A.ID_UM AS ID_UM, A.S_ERT AS S_ERT, A.CMT AS CMT, A.VER AS VER, B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, E2.hun AS ST_LKP FROM public.UMA_OFFR A, public.STK_P B, public.UMA_SZG C, public.ALL_DIC E1, public.ALL_REG E2 WHERE B.IV = 1 AND B.SID = A.P_SID AND C.ID = A.CS_ID AND E1.ID = E2.ID_DIC AND E1.IDC = \'umaoffr_st\' AND E2.IDC = CAST(A.ST AS VARCHAR)";
            } else {
                prefix="SELECT A.ID AS ID,A.EV AS EV,A.CS_ID AS CS_ID,A.ID_SZ AS ID_SZ,A.NMS AS NMS,A.P_ST AS P_ST,A.P_SID AS P_SID,A.P_TID AS P_TID,to_char(A.DLD,'{dateformat}') AS DLD,A.ED AS ED,A.ID_UE AS ID_UE,to_char(A.MD, '{timeformat}') AS MD,A.ID_UM AS ID_UM, A.S_ERT AS S_ERT, A.CMT AS CMT, B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, E2.{lang} AS P_ST_LKP FROM {session_schema}.UMA_OFFR A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 WHERE B.IV = 1 AND B.SID = A.P_SID AND C.ID = A.CS_ID AND E1.ID = E2.ID_DIC AND E1.IDC = \'umaoffr_p_st\' AND E2.IDC = CAST(A.P_ST AS VARCHAR)";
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
     * Like search_uma_offr, but for a non-zero ftype only the rows with
     * P_ST above 40 and other than 70 are loaded.
     */
    public QueryResponse search_uma_offr_close(Connection c, Hashtable ht) {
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

            sqlWhere = ut.createWhereStmt(inOffr.getwhereTable(), inOffr.getconvTable(), szht,1);

            if (sqlWhere == null) {
                throw new Exception("empty_parameter");
            }

            if (ftype==0){
                prefix="SELECT A.ID AS ID,A.EV AS EV,A.CS_ID AS CS_ID,A.ID_SZ AS ID_SZ,A.NMS AS NMS,A.ST AS ST,A.P_SID AS P_SID,A.P_TID AS P_TID,to_char(A.DLD,'YYYY.MM.DD') AS DLD,A.ED AS ED,A.ID_UE AS ID_UE,to_char(A.MD, 'YYYY.MM.DD') AS MD,A.ID_UM AS ID_UM, A.S_ERT AS S_ERT, A.CMT AS CMT, A.VER AS VER, B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, E2.hun AS ST_LKP FROM public.UMA_OFFR A, public.STK_P B, public.UMA_SZG C, public.ALL_DIC E1, public.ALL_REG E2 WHERE B.IV = 1 AND B.SID = A.P_SID AND C.ID = A.CS_ID AND E1.ID = E2.ID_DIC AND E1.IDC = \'umaoffr_st\' AND E2.IDC = CAST(A.ST AS VARCHAR)";
            } else {
                prefix="SELECT A.ID AS ID,A.EV AS EV,A.CS_ID AS CS_ID,A.ID_SZ AS ID_SZ,A.NMS AS NMS,A.P_ST AS P_ST,A.P_SID AS P_SID,A.P_TID AS P_TID,to_char(A.DLD,'{dateformat}') AS DLD,A.ED AS ED,A.ID_UE AS ID_UE,A.MD AS MD,A.ID_UM AS ID_UM, A.S_ERT AS S_ERT, A.CMT AS CMT, B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, E2.{lang} AS P_ST_LKP FROM {session_schema}.UMA_OFFR A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 WHERE B.IV = 1 AND B.SID = A.P_SID AND C.ID = A.CS_ID AND E1.ID = E2.ID_DIC AND E1.IDC = \'umaoffr_p_st\' AND E2.IDC = CAST(A.P_ST AS VARCHAR) AND A.P_ST>40 AND A.P_ST<>70";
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
    
    public QueryResponse get_default_uma_offr(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            uma_offr sz = new uma_offr((Hashtable) ht.get("head"));
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            uma_params p = new uma_params(sc, SQLE, qr);
            ht.put("module_name", module_name);
            qr = p.loadServletParams(ht);
            if (!qr.isSuccess()) {
                return qr;
            }

            qr = get_szigoru(SQLE, qr, ht, p.getParameter("CURRENT_YEAR", "0"));
            if (!qr.isSuccess()) {
                return qr;
            }

            sz.set_umaoffr_frm_offr_p_tid("0");
            sz.set_umaoffr_frm_offr_s_ert("0");
            sz.set_umaoffr_frm_offr_p_ktsg("0");
            sz.set_umaoffr_frm_offr_ev(p.getParameter("CURRENT_YEAR", "0"));
            sz.set_umaoffr_frm_offr_st((String)sz.getHt().get("UMA_CONST_STATE_START"));
            sz.set_umaoffr_frm_offr_p_st("0");
            sz.set_umaoffr_frm_offr_cs_id("0");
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

            Hashtable in_ht = sz.getHt();
            Hashtable in_fejConvTable = sz.getconvTable();

            storeSessionParam(ht, in_ht);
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
            Hashtable szLkp = SQLE.executeQuery_row(dbl_sqltxt.decoder(sql, in_ht), in_fejConvTable);
            sz.putAll(szLkp);
            zeroId(sz);          
            Hashtable szList = load_uma_partner_lkp_lst(c, in_ht, qr);
            
            qr.addElement("head", sz.getHt());
            if (qr.getStatus().compareTo("0") == 0) {
            qr.addElement("headlist", szList);
            }
        } catch (Exception e) {
            sc.log(e.toString());
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }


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
        if (!notNull(sz.getHt(), "umaoffr_frm_offr_id_kiv_id", true)) {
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
}
