package teltavel;

import datastore.uma_bejovoszallito;
import datastore.uma_bejovoszallito_tetel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slb_services{

    static prov_Logger sc;
    String module_name = "UMA_SLBF";

    public QueryResponse drop_uma_bejovoszallito_fej(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            uma_bejovoszallito inSzamla = new uma_bejovoszallito((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht,in_ht);
            if (inSzamla.get_umaslbf_frm_slbf_id() == null || inSzamla.get_umaslbf_frm_slbf_md() == null) {
                throw (new Exception("empty_parameter"));
            }
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            int ret = SQLE.executeDelete(dbl_sqltxt.decoder("DELETE FROM {session_schema}.UMA_SLBT WHERE ID_SZ = " +
                    "{umaslbf_frm_slbf_id} AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SLBF A WHERE A.ID = " +
                    "{umaslbf_frm_slbf_id} AND A.MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}'))",
                    in_ht));
            if (ret < 0) {
                c.rollback();
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                return qr;
            }
            ret = SQLE.executeDelete(dbl_sqltxt.decoder("DELETE FROM {session_schema}.UMA_SLBF WHERE ID = {umaslbf_frm_slbf_id} AND " +
                    "MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}') AND ID_SZ NOT IN (SELECT A.ID_SZ FROM " +
                    "{session_schema}.UMA_SLBT A WHERE A.ID_SZ = {umaslbf_frm_slbf_id})",
                    in_ht));
            if (ret < 1) {
                c.rollback();
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                return qr;
            }
            uma_int_ofi ofi = new uma_int_ofi(sc, c, module_name, ht);
            ret = ofi.drop_ofi_head(inSzamla.get_umaslbf_frm_slbf_id());
            if (ret < 0) {
                c.rollback();
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                return qr;
            }
            qr.setSuccess(true);
            c.commit();
        } catch (Exception e) {
            sc.log(" error ", e);
            qr.setJavaMsg(e.getMessage() == null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            try {
                c.rollback();
            } catch (Exception e2) {
            }
        }
        return qr;
    }

    public QueryResponse genid_uma_bejovoszallito_fej(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String pSequence = null;
        long ret=-1L;
        try {
            uma_bejovoszallito inSzamla = new uma_bejovoszallito((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht,in_ht);
            if (inSzamla.get_umaslbf_frm_slbf_id() == null ||
                inSzamla.get_umaslbf_frm_slbf_ev() == null ||
                inSzamla.get_umaslbf_frm_slbf_cs_id() == null ||
                ht.get("newmoddate") == null ||
                inSzamla.get_umaslbf_frm_slbf_md() == null) {
                throw (new Exception("empty_parameter"));
            }
            if (inSzamla.get_umaslbf_frm_slbf_id_sz() != null &&
                inSzamla.get_umaslbf_frm_slbf_id_sz().compareTo("") != 0 &&
                inSzamla.get_umaslbf_frm_slbf_id_sz().compareTo("0") != 0) {
                throw (new Exception("msg_already_genid"));
            }

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Vector v_notconnected = SQLE.executeQuery_col(dbl_sqltxt.decoder("select pm.nm as pmtr_matter_name,count(pm.nm) \n" +
                            "from {session_schema}.uma_slbt t \n" +
                            "LEFT join {session_schema}.uma_pmtr pckpm on pckpm.id=t.kszn_id \n" +
                            "LEFT join {session_schema}.uma_pmtr pm on pm.id=t.p_csz \n" +
                            "WHERE (pckpm.m_sid is null or pm.m_sid is null) and (kszn_id<>0 and kszn_id is not null)\n" +
                            "AND t.id_sz={umaslbf_frm_slbf_id} group by 1 order by 1",
                    in_ht));
            String msg_notconnected = null;
            if (v_notconnected!=null&&v_notconnected.size() > 0) {
                msg_notconnected = Tools.vectorkeystoTxt(v_notconnected, false, false);
                qr.addElement("msg_notconnected", msg_notconnected);
                qr.addElement("msg_success", "msg_success");
                return qr;
            }
            Vector v_notinpack = SQLE.executeQuery_col(dbl_sqltxt.decoder("select pm.nm as pmtr_matter_name,count(pm.nm)\n" +
                            "from {session_schema}.uma_slbt t \n" +
                            "join {session_schema}.uma_pmtr pm on pm.id=t.p_csz \n" +
                            "join {session_schema}.STK_PACK CON ON CON.SID_M=pm.m_sid\n" +
                            "WHERE (kszn_id=0 or kszn_id is null) AND (con.sid_pck is not null AND con.sid_pck<>0)\n" +
                            "AND t.id_sz={umaslbf_frm_slbf_id}\n" +
                            "group by 1 order by 1",
                    in_ht));
            sc.log("v_notinpack="+v_notinpack);
            String msg_notinpack = null;
            if (v_notinpack!=null && v_notinpack.size() > 0) {
                msg_notinpack = Tools.vectorkeystoTxt(v_notinpack, false, false);
                qr.addElement("msg_notinpack", msg_notinpack);
                qr.addElement("msg_success", "msg_success");
                return qr;
            }

            c.setAutoCommit(false);
            ht.put("umaszg_frm_szg_id",inSzamla.get_umaslbf_frm_slbf_cs_id());
            qr=get_szigoru(SQLE,qr,ht,inSzamla.get_umaslbf_frm_slbf_ev());
            if(!qr.isSuccess()){
                return qr;
            }
            pSequence = "S_" + module_name + "_" + inSzamla.get_umaslbf_frm_slbf_ev() + "_"+qr.getHt().get("szgsc");
            ret = SQLE.generateId(pSequence);
            if (ret == -1L) {
                throw (new Exception("no_gen_id"));
            }
            in_ht.put("umaslbf_frm_slbf_id_sz", String.valueOf(ret));
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLBF SET ID_SZ = {umaslbf_frm_slbf_id_sz}, " +
                    "MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} WHERE ID = {umaslbf_frm_slbf_id} AND " +
                    "MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}')",in_ht));
            if (ret <= 0) {
                throw (new Exception("msg_dbopfailed"));
            }
            c.commit();
            qr.addElement("new_id", inSzamla.get_umaslbf_frm_slbf_id_sz());
            qr.setSuccess(true);
        } catch (Exception e) {
            sc.log(" error ", e);
            qr.setJavaMsg(e.getMessage() == null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            try {
                c.rollback();
            } catch (Exception e2) {
            }
        }
        return qr;
    }


    public QueryResponse load_uma_partner_matter_lkp(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            uma_bejovoszallito_tetel inDetail = new uma_bejovoszallito_tetel();
            inDetail.set_umaslbt_frm_slbt_p_csz((String) ht.get("p_csz"));
            Hashtable in_ht = inDetail.getHt();
            Hashtable in_fejConvTable = inDetail.getconvTable();
            storeSessionParam(ht,in_ht);
            if (inDetail.get_umaslbt_frm_slbt_p_csz() == null) {
                throw (new Exception("empty_parameter"));
            }

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable outp = new Hashtable();
            uma_bejovoszallito_tetel sz = new uma_bejovoszallito_tetel(outp);
            sz.set_umaslbt_frm_slbt_p_csz(inDetail.get_umaslbt_frm_slbt_p_csz());
            sz.set_umaslbt_frm_slbt_p_cn("");
            sz.set_umaslbt_frm_slbt_at_sid("0");
            sz.set_umaslbt_frm_slbt_at_sid_nm_lkp("");
            sz.set_umaslbt_frm_slbt_at_sid_vtsz_lkp("");
            sz.set_umaslbt_frm_slbt_at_sid_env_lkp("");
            sz.set_umaslbt_frm_slbt_at_sid_megy_lkp("");
            sz.set_umaslbt_frm_slbt_ak_lkp("");
            sz.set_umaslbt_frm_slbt_meegys_id("0");
            Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT M.N AS CNAME, M.ID AS AT_TID," +
                            "M.CD AS CODE_LKP, " +
                            "P.M_SID AS AT_SID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, " +
                            "SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, " +
                            "P.NM AS P_CN, P.PCSZ AS P_PCSZ, " +
                            "P.MEEGYS_ID AS MEEGYS_ID " +
                            " FROM {session_schema}.UMA_PMTR P LEFT JOIN {session_schema}.STK_M M ON M.SID = P.M_SID AND " +
                            " M.IV=1 LEFT JOIN " +
                            "{session_schema}.ALL_REG R1 ON M.ME = R1.ID  " +
                            "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID " +
                            "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID " +
                            "LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID " +
                            "WHERE P.ID = {umaslbt_frm_slbt_p_csz} ",
                    in_ht), in_fejConvTable);
            if (!lkpHead.isEmpty()) {
                sz.putAll(lkpHead);
                qr.addElement("lkp", sz.getHt());
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }
        } catch (Exception e) {
            sc.log(e.toString(), e);
            qr.setJavaMsg(e.getMessage() == null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

}
