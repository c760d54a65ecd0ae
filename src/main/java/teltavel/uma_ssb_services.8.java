package teltavel;
import datastore.uma_bejovoszamla;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_ssb_services {
    
    static prov_Logger sc;
    
    private Hashtable load_close_lkp_lst(Hashtable head) {
        Hashtable ht = new Hashtable();

        Hashtable val_ht = new Hashtable();
        val_ht.put(head.get("umassbf_frm_ssbf_kp_a_id"),head.get("umassbf_frm_ssbf_kp_a_id_cim_lkp"));
        ht.put("KP_A_ID_CIM_LKP_LST",val_ht);

        val_ht = new Hashtable();
        val_ht.put(head.get("umassbf_frm_ssbf_kp_t_id"),head.get("umassbf_frm_ssbf_kp_t_id_val_lkp"));
        ht.put("KP_T_ID_VAL_LKP_LST",val_ht);

        val_ht = new Hashtable();
        val_ht.put(head.get("umassbf_frm_ssbf_kp_sz_id"),head.get("umassbf_frm_ssbf_kp_sz_id_val_lkp"));
        ht.put("KP_SZ_ID_VAL_LKP_LST",val_ht);

        val_ht = new Hashtable();
        val_ht.put(head.get("umassbf_frm_ssbf_vp_a_id"),head.get("umassbf_frm_ssbf_vp_a_id_cim_lkp"));
        ht.put("VP_A_ID_CIM_LKP_LST",val_ht);

        val_ht = new Hashtable();
        val_ht.put(head.get("umassbf_frm_ssbf_vp_t_id"),head.get("umassbf_frm_ssbf_vp_t_id_val_lkp"));
        ht.put("VP_T_ID_VAL_LKP_LST",val_ht);

        val_ht = new Hashtable();
        val_ht.put(head.get("umassbf_frm_ssbf_vp_sz_id"),head.get("umassbf_frm_ssbf_vp_sz_id_val_lkp"));
        ht.put("VP_SZ_ID_VAL_LKP_LST",val_ht);

        return ht;
    } // load_close_lkp_lst
    
    public QueryResponse load_uma_b_partner_lkp(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable)ht.get("head"));
            String ptype = (String)ht.get("partner");

            Hashtable in_ht = inSzamla.getHt();
            Hashtable in_fejConvTable = inSzamla.getconvTable();
            this.storeSessionParam(ht, in_ht);        

            if (inSzamla.get_umassbf_frm_ssbf_kp_sid() == null || inSzamla.get_umassbf_frm_ssbf_vp_sid() == null) {
                    throw new Exception("empty_parameter");
            }

            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            
            Hashtable head = new Hashtable();
            uma_bejovoszamla sz = new uma_bejovoszamla(head);

            sz.set_umassbf_frm_ssbf_v_ui("0");
            sz.set_umassbf_frm_ssbf_id_u("0");
            sz.set_umassbf_frm_ssbf_kp_a_id("0");
            sz.set_umassbf_frm_ssbf_kp_sz_id("0");
            sz.set_umassbf_frm_ssbf_kp_t_id("0");
            sz.set_umassbf_frm_ssbf_vp_a_id("0");
            sz.set_umassbf_frm_ssbf_vp_sz_id("0");
            sz.set_umassbf_frm_ssbf_vp_t_id("0");
    
            sz.set_umassbf_frm_ssbf_vp_sid("0");
            sz.set_umassbf_frm_ssbf_kp_sid("0");
        
            in_ht.put("umassbf_frm_ssbf_v_ui", "0");
    
            in_ht.putAll(sz.getHt());
            
            Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder
            ("SELECT "
                +"L1.ID AS V_UI,L1.FN AS V_UI_LKP,L2.FN AS ID_U_LKP,"

                +"KP1.ID AS KP_TID,KP1.N AS KP_SID_NM_LKP,KT1.VAL AS KP_SID_ASZ_LKP,"
                +"KT2.VAL AS KP_SID_CJSZ_LKP,KT3.VAL AS KP_SID_KASZ_LKP,"

                +"KTA1.ID AS KP_A_ID,KTA1.Z AS KP_A_ID_Z_LKP,KTA1.V AS KP_A_ID_V_LKP,KTA1.U AS KP_A_ID_U_LKP,"
                +"KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP,"

                +"KTT1.ID AS KP_SZ_ID,KTT1.VAL AS KP_SZ_ID_VAL_LKP,"
                +"KTT2.ID AS KP_T_ID,KTT2.VAL AS KP_T_ID_VAL_LKP,"

                +"VP1.ID AS VP_TID,VP1.N AS VP_SID_NM_LKP,VT1.VAL AS VP_SID_ASZ_LKP,"
                +"VT2.VAL AS VP_SID_CJSZ_LKP,VT3.VAL AS VP_SID_KASZ_LKP,"

                +"VTA1.ID AS VP_A_ID,VTA1.Z AS VP_A_ID_Z_LKP,VTA1.V AS VP_A_ID_V_LKP,VTA1.U AS VP_A_ID_U_LKP,"
                +"VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP,"

                +"VTT1.ID AS VP_SZ_ID,VTT1.VAL AS VP_SZ_ID_VAL_LKP,"
                +"VTT2.ID AS VP_T_ID,VTT2.VAL AS VP_T_ID_VAL_LKP"

            +" FROM "

                +"(SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D "

                +"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umassbf_frm_ssbf_v_ui}) AS L1 ON D.DM=L1.DM "
                +"LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umassbf_frm_ssbf_id_u}) AS L2 ON D.DM=L2.DM "
                
                +"LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umassbf_frm_ssbf_kp_sid}) AS KP1 ON D.DM=KP1.DM "
                +"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM "
                +"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM "
                +"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM "
                +"LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umassbf_frm_ssbf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM "
                +"LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM "
                +"LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM "
                
                +"LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umassbf_frm_ssbf_vp_sid}) AS VP1 ON D.DM=VP1.DM "
                +"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM "
                +"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM "
                +"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM "
                +"LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umassbf_frm_ssbf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM "
                +"LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM "
                +"LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM "

            ,
            in_ht), in_fejConvTable);
            if (!lkpHead.isEmpty()) {
                head.putAll(lkpHead);
            }
            
            // listak
            zeroId(sz);
            sz.set_umassbf_frm_ssbf_vp_sid(inSzamla.get_umassbf_frm_ssbf_vp_sid());
            sz.set_umassbf_frm_ssbf_kp_sid(inSzamla.get_umassbf_frm_ssbf_kp_sid());
        

             //listak
            String key = null;
            Enumeration enu = head.keys();
            while(enu.hasMoreElements()) {
                key = (String)enu.nextElement();
                if (!key.startsWith("umassbf_frm_ssbf_"+ptype)) {
                    head.remove(key); //kill
                }
            }
            Hashtable szList = load_uma_partner_lkp_lst(c, in_ht, qr);

        if (qr.getStatus().compareTo("0") == 0) {
		
            enu = szList.keys();
            while(enu.hasMoreElements()) {
                key = (String)enu.nextElement();
                if  (!key.startsWith(ptype.toUpperCase())) {
                    szList.remove(key); //kill
                }
            }
            
            // billing addresses of the customer partner
            bl_stkp_services stkpsrv = new bl_stkp_services();
            Hashtable pht = new Hashtable();
            //session_id
            this.storeSessionParam(ht, pht);
            pht.put("sid", sz.getHt().get("umassbf_frm_ssbf_kp_sid"));
            pht.put("addrtype", "ISBILL");
                        
            QueryResponse kp_qr = stkpsrv.stkp_get_address_table(c, pht);
            if (kp_qr == null || kp_qr.getStatus() != "0" || kp_qr.getHt() == null || kp_qr.getHt().get("dtm") == null) {
                DefaultTableModel dtm_kp = new DefaultTableModel();
            } else {
                DefaultTableModel dtm_kp = (DefaultTableModel)kp_qr.getHt().get("dtm");
                dtm_kp = (dtm_kp == null) ? new DefaultTableModel(): dtm_kp;
                //dtm ertek feltoltese
                szList.put("KP_A_ID_CIM_LKP_LST",dtm_kp);
            }
        
            qr.addElement("head", head);
            qr.addElement("headlist", szList);

         }

        } catch(Exception e) {
            sc.log(e.toString(),e);
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    } //load_uma_b_partner_lkp

    public QueryResponse new_uma_bejovoszamla_fej(Connection c, Hashtable ht) {
        
        QueryResponse qr = new QueryResponse();
        String out_newid = null;
        try {
            uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable)ht.get("head"));
            
            Hashtable in_ht = inSzamla.getHt();
            this.storeSessionParam(ht, in_ht);        

            if (inSzamla.get_umassbf_frm_ssbf_vp_sid() == null) {
                throw new Exception("empty_parameter");
            }
            // UMA_SSBF  ID,ID_SZ,P_ID_SZ,NM
            c.setAutoCommit(true);
            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            
            long ret = SQLE.executeInsert(dbl_sqltxt.decoder(

                    "INSERT INTO {session_schema}.UMA_SSBF " 
                     + "(ID,ID_SZ,P_ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,VALT_CURF,VALN_CURF,VALB_CURF,CRF,DCLF,ID_UDCLF,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)" 
                     + " VALUES (GEN_ID({session_schema}.S_UMA_SSBF),null,'{umassbf_frm_ssbf_p_id_sz}',{umassbf_frm_ssbf_nm},{umassbf_frm_ssbf_kp_sid},{umassbf_frm_ssbf_kp_tid}," 
                     // ID,ID_SZ,P_ID_SZ,NM,KP_SID,KP_TID,
                     + "{umassbf_frm_ssbf_kp_a_id},{umassbf_frm_ssbf_kp_sz_id},{umassbf_frm_ssbf_kp_t_id},'{umassbf_frm_ssbf_k_ui}',{umassbf_frm_ssbf_vp_sid},"
                     // KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,
                     + "{umassbf_frm_ssbf_vp_tid},{umassbf_frm_ssbf_vp_a_id},{umassbf_frm_ssbf_vp_sz_id},{umassbf_frm_ssbf_vp_t_id},{umassbf_frm_ssbf_vp_f_id},{umassbf_frm_ssbf_v_ui},"
                     // VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,
                     + "'{umassbf_frm_ssbf_hv}',to_timestamp('{umassbf_frm_ssbf_d_l}','{timeformat}'),to_timestamp('{umassbf_frm_ssbf_d_k}','{dateformat}'),to_timestamp('{umassbf_frm_ssbf_d_t}','{dateformat}'),to_timestamp('{umassbf_frm_ssbf_d_f}','{dateformat}'),to_timestamp('{umassbf_frm_ssbf_d_p}','{dateformat}'),to_timestamp('{newmoddate}','{timeformat}'),'{umassbf_frm_ssbf_sig}',{session_userid},'{umassbf_frm_ssbf_hnt}',"  
                     // HV,D_L,D_K,D_T,D_F,D_P,MD,SIG,ID_U,HNT,
                     + "{umassbf_frm_ssbf_s_ne},{umassbf_frm_ssbf_s_af}, {umassbf_frm_ssbf_s_br},{umassbf_frm_ssbf_ev},{umassbf_frm_ssbf_cs_id}, {umassbf_frm_ssbf_pz_id},{umassbf_frm_ssbf_kieo},to_timestamp('{umassbf_frm_ssbf_kied}','{dateformat}'),{type_loc}," 
                     // S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,TY_LOC,
                     + "'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl},{tax_value_curf},{netto_value_curf},{brutto_value_curf},{cur_loc_rate_f},to_timestamp('{cur_loc_date_f}','{timeformat}' ),{id_userdclf},"  
                     // NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,VALT_CURF,VALN_CURF,VALB_CURF,CRF,DCLF,ID_UDCLF,
                     + "'{langidc}',{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})"     
                     // IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5
                     
                    , 
                    in_ht));

            if (ret != -1) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }
            
            // INSERT UTAN UJ ID VISSZAADASA
            out_newid = String.valueOf(ret);
            qr.addElement("newid", out_newid);
            
        } catch(Exception e) {
            sc.log(e.toString(),e);
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

    return qr;
    
    } // return qresponse
}
