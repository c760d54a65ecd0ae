package teltavel;

import datastore.ord_condition;
import datastore.stk_partner_data;
import datastore.uma_kimenoszallito;
import datastore.uma_kimenoszallito_tetel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slk_services {

    public QueryResponse close_uma_kimenoszallito_fej(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        long ret = -1;
        String pSequence = null;
        try {
            uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable) ht.get("head"));
            String actdate;

            //a vevo partner kondiciojabol jon az ugynok (c1)
            ord_condition condition = null;
            bl_ord_services ordsrv = new bl_ord_services();
            Hashtable ordht = new Hashtable();
            this.storeSessionParam(ht, ordht);
            ordht.put("id", inSzamla.get_umaslkf_frm_slkf_vp_sid());
            ordht.put("condtype", "0");
            ordht.put("direction", "0");
            stk_partner_data pdata = new stk_partner_data();
            pdata.db_sid = (String) ordht.get("id");
            ordht.put("partnerdata", pdata);
            QueryResponse cond_qr = ordsrv.getdata_ord_conditiondef(c, ordht);
            if (cond_qr != null && cond_qr.getStatus().compareTo("0") == 0 && cond_qr.getHt() != null
                    && cond_qr.getHt().get("conddata") != null) {
                condition = (ord_condition) cond_qr.getHt().get("conddata");
            }
            if (condition != null) {
                inSzamla.set_c1(condition.db_sid_agent != null && condition.db_sid_agent.compareTo("") != 0
                        ? condition.db_sid_agent : "NULL");
            }

            Hashtable in_ht = inSzamla.getHt();
            this.storeSessionParam(ht, in_ht);

          //kezdodhet a lekerdezesek osszerakasa
            //itt validalnak a dolgok
            if (inSzamla.get_umaslkf_frm_slkf_id() == null || inSzamla.get_umaslkf_frm_slkf_ev() == null
                    || inSzamla.get_umaslkf_frm_slkf_cs_id() == null || inSzamla.get_umaslkf_frm_slkf_md() == null) {
                throw new Exception("empty_parameter");
            }

            if (inSzamla.chkClosed()) {
                throw new Exception("uma_szmla_closed");
            }

            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            actdate = new String(inSzamla.get_umaslkf_frm_slkf_d_k());
            in_ht.put("actdate", actdate);

            String sSQL = ""
                    + "UPDATE {session_schema}.UMA_SLKT "
                    + "SET AT_SID = {umaslkt_frm_slkt_at_sid}, "
                    + "AT_TID = {umaslkt_frm_slkt_at_tid},"
                    + "KSZN_ID = {umaslkt_frm_slkt_kszn_id}, "
                    + "GGYN_ID = {umaslkt_frm_slkt_ggyn_id}, "
                    + "MD = to_timestamp('{newmoddate}','{timeformat}') , "
                    + "ID_U = {session_userid} "
                    + "WHERE ID = {umaslkt_frm_slkt_id} AND MD = to_timestamp('{umaslkt_frm_slkt_md}','{timeformat}') "
                    + "AND ID_SZ IN (SELECT A.ID FROM UMA_SLKF A WHERE A.ID = {umaslkt_frm_slkt_id_sz} "
                    + "AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}'))";

            Iterator iter = ((Vector) ht.get("details")).iterator();
            while (iter.hasNext()) {
                Hashtable uma_slkt_ht;
                Object o5 = iter.next();

                if (o5 instanceof uma_kimenoszallito_tetel) {
                    uma_slkt_ht = ((uma_kimenoszallito_tetel) o5).getHt();
                } else if (o5 instanceof Hashtable) {
                    uma_slkt_ht = (Hashtable) o5;
                } else {
                    uma_slkt_ht = new Hashtable();

                }

                if (gd(uma_slkt_ht, "umaslkt_frm_slkt_id", false).length() == 0
                        || gd(uma_slkt_ht, "umaslkt_frm_slkt_at_sid", false).length() == 0) {
                    throw new Exception("empty_parameter");
                }
                uma_slkt_ht.put("umaslkf_frm_slkf_id", in_ht.get("umaslkf_frm_slkf_id"));
                uma_slkt_ht.put("umaslkf_frm_slkf_md", in_ht.get("umaslkf_frm_slkf_md"));
                uma_slkt_ht.put("UMA_CONST_KSZ_STATE_CLOSED", in_ht.get("UMA_CONST_KSZ_STATE_CLOSED"));

                this.storeSessionParam(in_ht, uma_slkt_ht);

                ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sSQL, uma_slkt_ht));
                if (ret <= 0) {
                    throw new Exception("msg_dbopfailed");
                }
            }

            if ((in_ht.get("c1") != null) && (!((String) in_ht.get("c1")).equals(""))) {
                //ok
            } else {
                in_ht.put("c1", "NULL");
            }

            sSQL = ""
                    + "UPDATE {session_schema}.UMA_SLKF "
                    + "SET NM = {umaslkf_frm_slkf_nm},"
                    + "KP_SID = {umaslkf_frm_slkf_kp_sid},"
                    + "KP_TID = {umaslkf_frm_slkf_kp_tid},"
                    + "KP_A_ID = {umaslkf_frm_slkf_kp_a_id},"
                    + "KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id},"
                    + "KP_T_ID = {umaslkf_frm_slkf_kp_t_id},"
                    + "K_UI = {umaslkf_frm_slkf_k_ui},"
                    + "VP_SID = {umaslkf_frm_slkf_vp_sid},"
                    + "VP_TID = {umaslkf_frm_slkf_vp_tid},"
                    + "VP_A_ID = {umaslkf_frm_slkf_vp_a_id},"
                    + "VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id},"
                    + "VP_T_ID = {umaslkf_frm_slkf_vp_t_id},"
                    + "VP_F_ID = {umaslkf_frm_slkf_vp_f_id},"
                    + "V_UI = '{umaslkf_frm_slkf_v_ui}',"
                    + "HV = '{umaslkf_frm_slkf_hv}',"
                    + "D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , "
                    + "D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),"
                    + "D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,"
                    + "D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),"
                    + "D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ,"
                    + "ST = {umaslkf_frm_slkf_st},"
                    + "SIG = {umaslkf_frm_slkf_sig},"
                    + "HNT = '{umaslkf_frm_slkf_hnt}',"
                    + "S_NE = {umaslkf_frm_slkf_s_ne},"
                    + "S_AF = {umaslkf_frm_slkf_s_af},"
                    + "S_BR = {umaslkf_frm_slkf_s_br},"
                    + "EV = {umaslkf_frm_slkf_ev},"
                    + "CS_ID = {umaslkf_frm_slkf_cs_id},"
                    + "PZ_ID = {umaslkf_frm_slkf_pz_id},"
                    + "PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') ,"
                    + "PR_ID_U = {umaslkf_frm_slkf_pr_id_u},"
                    + "PR_P = {umaslkf_frm_slkf_pr_p},"
                    + "KIEO = {umaslkf_frm_slkf_kieo},"
                    + "KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') , "
                    + "ID_SZ = null ,"
                    + "MD = to_timestamp('{newmoddate}','{timeformat}') ,"
                    + "ID_U = {session_userid},"
                    + "NPCMT = '{nonpublic_note}',"
                    + "TY_LOC = {type_loc},"
                    + "VALN_CUR = {netto_value_cur},"
                    + "VALT_CUR = {tax_value_cur},"
                    + "VALB_CUR = {brutto_value_cur},"
                    + "CB = '{cur_bill}',"
                    + "CL = '{cur_local}',"
                    + "CR = {cur_loc_rate},"
                    + "CU = {cur_loc_unit},"
                    + "DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"
                    + "ID_UDCL = {id_user_dcl},"
                    + "IDC_L = '{langidc}',"
                    + "C1 = {c1},"
                    + "C2 = {c2},"
                    + "C3 = {c3},"
                    + "C4 = {c4},"
                    + "C5 = {c5},"
                    + "T1 = '{t1}',"
                    + "T2 = '{t2}',"
                    + "T3 = '{t3}',"
                    + "T4 = '{t4}',"
                    + "T5 = '{t5}',"
                    + "N1 = {n1},"
                    + "N2 = {n2},"
                    + "N3 = {n3},"
                    + "N4 = {n4},"
                    + "N5 = {n5} "
                    + "WHERE ID = {umaslkf_frm_slkf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} "
                    + "AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')";
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sSQL, in_ht));
            if (ret <= 0) {
                throw new Exception("msg_dbopfailed");
            }

            in_ht.put("umaslkf_frm_slkf_md", in_ht.get("newmoddate"));
            //szigoru azonosito

            ht.put("umaszg_frm_szg_id", inSzamla.get_umaslkf_frm_slkf_cs_id());
            qr = get_szigoru(SQLE, qr, ht, inSzamla.get_umaslkf_frm_slkf_ev());

            if (!qr.isSuccess()) {
                return qr;
            }

            in_ht.put("umaslkf_frm_slkf_cs_id_lkp", qr.getHt().get("szgsc"));

            pSequence = "S_" + this.module_name + "_" + inSzamla.get_umaslkf_frm_slkf_ev() + "_" + qr.getHt().get("szgsc");
            //get seq  generation result
            ret = SQLE.generateId(pSequence);
            if (ret == -1) {
                throw new Exception("no_gen_id");
            }
            //generated sequene number is in ret
            in_ht.put("umaslkf_frm_slkf_id_sz", String.valueOf(ret));

            sSQL = ""
                    + "UPDATE {session_schema}.UMA_SLKF "
                    + "SET ID_SZ = {umaslkf_frm_slkf_id_sz}, "
                    + "ST = {UMA_CONST_KSZ_STATE_CLOSED}, "
                    + "MD = to_timestamp('{newmoddate}','{timeformat}') ,"
                    + "ID_U = {session_userid} "
                    + "WHERE ID = {umaslkf_frm_slkf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} "
                    + "AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')";
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sSQL, in_ht));
            if (ret <= 0) {
                throw new Exception("msg_dbopfailed");
            }

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(""
                    + "UPDATE {session_schema}.STO_SA SET MD=to_timestamp('{newmoddate}','{timeformat}'),"
                    + "ID_UM={session_userid},ID_UMA_SLKF={umaslkf_frm_slkf_id}, "
                    + "NR_UMA_SLK='{umaslkf_frm_slkf_ev}/{umaslkf_frm_slkf_cs_id_lkp}/{umaslkf_frm_slkf_id_sz}' "
                    + "WHERE ID_MI IN (SELECT ID_MI FROM {session_schema}.OFI_OC WHERE ID_DH={umaslkf_frm_slkf_id})", in_ht));

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_SA SET ID_UMA_SLKT=(SELECT MAX(ID_DI) "
                    + "FROM {session_schema}.OFI_OC WHERE ID_DH={umaslkf_frm_slkf_id} "
                    + "AND ID_MI={session_schema}.STO_SA.ID_MI AND NET={session_schema}.STO_SA.NET ) WHERE ID_UMA_SLKF={umaslkf_frm_slkf_id}", in_ht));

            in_ht.put("id", inSzamla.get_umaslkf_frm_slkf_id());
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE OFI_OC SET "
                    + "NR_D=(SELECT "
                    + "CAST(UMA_SLKF.EV AS VARCHAR)||'/'||UMA_SZG.SC||'/'||CAST(UMA_SLKF.ID_SZ AS VARCHAR) "
                    + "FROM UMA_SLKF JOIN UMA_SZG ON UMA_SLKF.CS_ID=UMA_SZG.ID WHERE UMA_SLKF.ID=OFI_OC.ID_DH),"
                    + "ST_D=(SELECT CAST(ST AS VARCHAR) FROM UMA_SLKF WHERE ID=OFI_OC.ID_DH) "
                    + "WHERE ID_DH={id}", in_ht));
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");
            }

            c.commit();
            qr.addElement("new_id", inSzamla.get_umaslkf_frm_slkf_id_sz());
            qr.setSuccess(true);

        } catch (Exception e) {
            prov_Logger.log(" error ", e);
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
    static prov_Logger sc;
    String module_name = "UMA_SLKF";
}
