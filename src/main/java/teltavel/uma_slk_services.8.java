package teltavel;
import datastore.uma_kimenoszallito;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slk_services {
    static prov_Logger sc = null;

    public QueryResponse print_uma_kimenoszallito_fej(Connection c,
            Hashtable ht) {

        QueryResponse qr = new QueryResponse();

        try {
            //1. get in parameters
            @SuppressWarnings("unchecked")
            uma_kimenoszallito inSzamla = new uma_kimenoszallito(
                    (Hashtable<String, Object>) ht.get("parht"));
            Hashtable<String, Object> in_ht = inSzamla.getHt();
            storeSessionParam(ht, in_ht);

            //2. check in parameters
            if (inSzamla.get_umaslkf_frm_slkf_id() == null
                    || inSzamla.get_umaslkf_frm_slkf_pr_p() == null)
                throw new Exception("empty_parameter");

            //3. execute sql command
            int ret = 0;
            //3.1 update print date, print user and print counter
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                            "UPDATE {session_schema}.UMA_SLKF SET PR_D = to_timestamp('{newmoddate}','{timeformat}'),PR_ID_U = {session_userid},PR_P = PR_P + 1 "+
                                    "WHERE ID = {umaslkf_frm_slkf_id} AND ST >= {UMA_CONST_KSZ_STATE_CLOSED} ", in_ht));

            //4. check results
            if (ret > 0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

            //5. return results
            qr.addElement("user_id", ht.get("session_userid"));

        } catch (Exception e) {
            sc.log(" error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /*
     * loads the lookup data of the partner type given in "partner"
     * and the matching partner lookup lists
     */
    public QueryResponse load_uma_k_partner_lkp_old(Connection c, Hashtable ht) {

        QueryResponse qr = new QueryResponse();

        try {
            //1. get in parameters

            uma_kimenoszallito inSzamla = new uma_kimenoszallito(
                    (Hashtable<String, Object>) ht.get("head"));
            String ptype = (String)ht.get("partner");
            Hashtable<String, Object> in_ht = inSzamla.getHt();
            Hashtable<String, Object> in_fejConvTable = inSzamla.getconvTable();
            storeSessionParam(ht, in_ht);

            //2. check in parameters
            if (inSzamla.get_umaslkf_frm_slkf_kp_sid() == null || inSzamla.get_umaslkf_frm_slkf_vp_sid() == null)
                throw new Exception("empty_parameter");

            //3. execute sql
            //3.1 execute load command
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            Hashtable<String,Object> head = new Hashtable<>();
            uma_kimenoszallito sz = new uma_kimenoszallito(head);
            //umaslkf_frm_slkf
            sz.set_umaslkf_frm_slkf_k_ui("0");
            sz.set_umaslkf_frm_slkf_id_u("0");
            sz.set_umaslkf_frm_slkf_pr_id_u("0");
            sz.set_umaslkf_frm_slkf_sig("0");
            sz.set_umaslkf_frm_slkf_kp_a_id("0");
            sz.set_umaslkf_frm_slkf_kp_sz_id("0");
            sz.set_umaslkf_frm_slkf_kp_t_id("0");
            sz.set_umaslkf_frm_slkf_vp_a_id("0");
            sz.set_umaslkf_frm_slkf_vp_sz_id("0");
            sz.set_umaslkf_frm_slkf_vp_t_id("0");
            sz.set_umaslkf_frm_slkf_vp_sid("0");
            sz.set_umaslkf_frm_slkf_kp_sid("0");

            Hashtable<String, Object> lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(
                            "SELECT L1.ID AS K_UI,L1.FN AS K_UI_LKP,L2.FN AS ID_U_LKP,"+
                                    "L3.FN AS PR_ID_U_LKP,L4.ID AS SIG,L4.FN AS SIG_LKP,KP1.ID AS KP_TID,KP1.N AS KP_SID_NM_LKP,"+
                                    "KT1.VAL AS KP_SID_ASZ_LKP,KT2.VAL AS KP_SID_CJSZ_LKP,KT3.VAL AS KP_SID_KASZ_LKP,"+
                                    "KTA1.ID AS KP_A_ID,KTA1.Z AS KP_A_ID_Z_LKP,KTA1.V AS KP_A_ID_V_LKP,"+
                                    "KTA1.U AS KP_A_ID_U_LKP,KTA1.O AS KP_A_ID_O_LKP,KTA1.M AS KP_A_ID_M_LKP,"+
                                    "KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP,"+
                                    "KTT1.ID AS KP_SZ_ID,KTT1.VAL AS KP_SZ_ID_VAL_LKP,"+
                                    "KTT2.ID AS KP_T_ID,KTT2.VAL AS KP_T_ID_VAL_LKP,"+
                                    "VP1.ID AS VP_TID,VP1.N AS VP_SID_NM_LKP,"+
                                    "VT1.VAL AS VP_SID_ASZ_LKP,VT2.VAL AS VP_SID_CJSZ_LKP,VT3.VAL AS VP_SID_KASZ_LKP,"+
                                    "VTA1.ID AS VP_A_ID,VTA1.Z AS VP_A_ID_Z_LKP,VTA1.V AS VP_A_ID_V_LKP,VTA1.U AS VP_A_ID_U_LKP,"+
                                    "VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP,"+
                                    "VTT1.ID AS VP_SZ_ID,VTT1.VAL AS VP_SZ_ID_VAL_LKP,"+
                                    "VTT2.ID AS VP_T_ID,VTT2.VAL AS VP_T_ID_VAL_LKP "+
                                    "FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D "+
                                    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaslkf_frm_slkf_k_ui}) AS L1 "+
                                    "ON D.DM=L1.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_id_u}) AS L2 "+
                                    "ON D.DM=L2.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_pr_id_u}) AS L3 "+
                                    "ON D.DM=L3.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaslkf_frm_slkf_sig}) AS L4 "+
                                    "ON D.DM=L4.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaslkf_frm_slkf_kp_sid}) AS KP1 "+
                                    "ON D.DM=KP1.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 "+
                                    "ON D.DM=KT1.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 "+
                                    "ON D.DM=KT2.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 "+
                                    "ON D.DM=KT3.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_a_id}) AS KTA1 "+
                                    "ON D.DM=KTA1.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_sz_id}) AS KTT1 "+
                                    "ON D.DM=KTT1.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_t_id}) AS KTT2 "+
                                    "ON D.DM=KTT2.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaslkf_frm_slkf_vp_sid}) AS VP1 "+
                                    "ON D.DM=VP1.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 "+
                                    "ON D.DM=VT1.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 "+
                                    "ON D.DM=VT2.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 "+
                                    "ON D.DM=VT3.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_a_id}) AS VTA1 "+
                                    "ON D.DM=VTA1.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_sz_id}) AS VTT1 "+
                                    "ON D.DM=VTT1.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_t_id}) AS VTT2 "+
                                    "ON D.DM=VTT2.DM "
                    , in_ht), in_fejConvTable);
            if(!lkpHead.isEmpty())
                head.putAll(lkpHead);
            /*
             * zeroId
             * Nullázzuk az ID mezőt!
             */
            zeroId(sz);
            sz.set_umaslkf_frm_slkf_vp_sid(inSzamla.get_umaslkf_frm_slkf_vp_sid());
            sz.set_umaslkf_frm_slkf_kp_sid(inSzamla.get_umaslkf_frm_slkf_kp_sid());

            // keep only the head fields of the requested partner type
            String key = null;
            Enumeration enu = head.keys();
            while(enu.hasMoreElements()){
                key = (String)enu.nextElement();
                if(!key.startsWith("umaslkf_frm_slkf_"+ptype)){
                    head.remove(key);
                }
            }

            /*
             * load_uma_partner_lkp_lst
             * partner lookup lists for the in parameters
             */

            Hashtable<String,Object> szList = load_uma_partner_lkp_lst(c,in_ht,qr);

            if(qr.getStatus().compareTo("0") == 0) {
                enu = szList.keys();
                while(enu.hasMoreElements()){
                    key = (String)enu.nextElement();
                    if(!key.startsWith(ptype.toUpperCase())){
                        szList.remove(key);
                    }
                }
                qr.addElement("head",head);
                qr.addElement("headlist", szList);
            }
        }
        catch (Exception e) {
            sc.log(e.toString(), e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

}
