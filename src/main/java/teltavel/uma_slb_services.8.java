package teltavel;
import datastore.uma_bejovoszallito;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slb_services {
static prov_Logger sc;
    
    
    public QueryResponse load_uma_b_partner_lkp(Connection c,Hashtable ht) {
        String out_status = "0";
        QueryResponse qr = new QueryResponse();
       
        try {
          uma_bejovoszallito inSzamla =new uma_bejovoszallito((Hashtable) ht.get("head"));  
          String ptype = (String) ht.get("partner"); // kp or vp
          Hashtable in_ht = inSzamla.getHt();
          Hashtable in_fejConvTable = inSzamla.getconvTable();
          storeSessionParam(ht, in_ht);
          if (inSzamla.get_umaslbf_frm_slbf_kp_sid()==null || inSzamla.get_umaslbf_frm_slbf_vp_sid()==null )
              throw new Exception("empty_parameter");
           c.setAutoCommit(true);
           dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
           SQLE.setSessionid((String)ht.get("session_sessionid"));
           
           Hashtable head = new Hashtable();
           uma_bejovoszallito sz = new uma_bejovoszallito(head);
           // mezõk inicializálása
           
            sz.set_umaslbf_frm_slbf_v_ui("0");
            sz.set_umaslbf_frm_slbf_id_u("0");
            sz.set_umaslbf_frm_slbf_kp_a_id("0");
            sz.set_umaslbf_frm_slbf_kp_sz_id("0");
            sz.set_umaslbf_frm_slbf_kp_t_id("0");
            sz.set_umaslbf_frm_slbf_vp_a_id("0");
            sz.set_umaslbf_frm_slbf_vp_sz_id("0");
            sz.set_umaslbf_frm_slbf_vp_t_id("0");
            sz.set_umaslbf_frm_slbf_vp_sid("0");
            sz.set_umaslbf_frm_slbf_kp_sid("0");
            in_ht.put("umaslbf_frm_slbf_v_ui", "0");
           Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(
                                             "SELECT L1.ID AS V_UI,L1.FN AS V_UI_LKP,L2.FN AS ID_U_LKP," +
                                                "KP1.ID AS KP_TID,KP1.N AS KP_SID_NM_LKP," +
                                                "KT1.VAL AS KP_SID_ASZ_LKP,KT2.VAL AS KP_SID_CJSZ_LKP,KT3.VAL AS KP_SID_KASZ_LKP," +
                                                "KTA1.ID AS KP_A_ID,KTA1.Z AS KP_A_ID_Z_LKP,KTA1.V AS KP_A_ID_V_LKP,KTA1.U AS KP_A_ID_U_LKP,KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP," +
                                                "KTT1.ID AS KP_SZ_ID,KTT1.VAL AS KP_SZ_ID_VAL_LKP," +
                                                "KTT2.ID AS KP_T_ID,KTT2.VAL AS KP_T_ID_VAL_LKP," +
                                                "VP1.ID AS VP_TID,VP1.N AS VP_SID_NM_LKP," +
                                                "VT1.VAL AS VP_SID_ASZ_LKP,VT2.VAL AS VP_SID_CJSZ_LKP,VT3.VAL AS VP_SID_KASZ_LKP," +
                                                "VTA1.ID AS VP_A_ID,VTA1.Z AS VP_A_ID_Z_LKP,VTA1.V AS VP_A_ID_V_LKP,VTA1.U AS VP_A_ID_U_LKP,VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP," +
                                                "VTT1.ID AS VP_SZ_ID,VTT1.VAL AS VP_SZ_ID_VAL_LKP," +
                                                "VTT2.ID AS VP_T_ID,VTT2.VAL AS VP_T_ID_VAL_LKP " +
                                             "FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D " +
                                             "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaslbf_frm_slbf_v_ui}) AS L1 ON D.DM=L1.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslbf_frm_slbf_id_u}) AS L2 ON D.DM=L2.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.v_stk_partner_lst WHERE SID = {umaslbf_frm_slbf_kp_sid}) AS KP1 ON D.DM=KP1.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umaslbf_frm_slbf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.v_stk_partner_lst WHERE SID = {umaslbf_frm_slbf_vp_sid}) AS VP1 ON D.DM=VP1.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umaslbf_frm_slbf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV  WHERE ID = {umaslbf_frm_slbf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM "
                                                        ,in_ht),in_fejConvTable);
           
           if (! lkpHead.isEmpty()) {
               head.putAll(lkpHead);
           }
           
           // reset ids, then restore the partner sids
           zeroId(sz);
           sz.set_umaslbf_frm_slbf_vp_sid(inSzamla.get_umaslbf_frm_slbf_vp_sid());
           sz.set_umaslbf_frm_slbf_kp_sid(inSzamla.get_umaslbf_frm_slbf_kp_sid());
           
           // keep only the keys of the requested partner
        
            String key = null;
        
            Enumeration enu = head.keys();
            while (enu.hasMoreElements()) {
                key = (String) enu.nextElement();
                if (!key.startsWith("umaslbf_frm_slbf_" + ptype)) {//kp or vp
                    head.remove(key);
                }
            }
            

            Hashtable szList = load_uma_partner_lkp_lst(c, in_ht, qr);
            if (qr.getStatus().compareTo("0") == 0) {
                enu = szList.keys();
                while (enu.hasMoreElements()) {
                    key = (String) enu.nextElement();
                    if (!key.startsWith(ptype.toUpperCase())) {//KP or VP
                        szList.remove(key);
                    }
                }

                qr.addElement("head", head);
                qr.addElement("headlist", szList);
            }

        } catch (Exception e) {
            sc.log(e.toString(),e);
            out_status = "4";
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus(out_status);
        }
        return qr;
    }
    
    public  QueryResponse new_uma_bejovoszallito_fej(Connection c,Hashtable ht)  {

       
        String out_status = "0";
        QueryResponse qr = new QueryResponse();
        String out_newid = null;
        dbl_sqlexecute SQLE;
        long ret = 0;

        try {
          uma_bejovoszallito inSzamla =new uma_bejovoszallito((Hashtable) ht.get("head"));  
          Hashtable in_ht = inSzamla.getHt();
          storeSessionParam(ht, in_ht);
          if (inSzamla.get_umaslbf_frm_slbf_vp_sid()==null)
              throw new Exception("empty_parameter");
           c.setAutoCommit(true);
           SQLE = new dbl_sqlexecute(c);
           SQLE.setSessionid((String)ht.get("session_sessionid"));
           
        // Save head data with Unique ID
           ret = SQLE.executeInsertUnique(dbl_sqltxt.decoder(
                                        "INSERT INTO {session_schema}.UMA_SLBF " +
                                         "(ID,ID_SZ,P_ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,"+
                                         "NPCMT,TY_LOC,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) VALUES "+
                                         "(GEN_ID({session_schema}.S_UMA_SLBF),null,'{umaslbf_frm_slbf_p_id_sz}',{umaslbf_frm_slbf_nm},{umaslbf_frm_slbf_kp_sid},{umaslbf_frm_slbf_kp_tid},{umaslbf_frm_slbf_kp_a_id}," +
                                         "{umaslbf_frm_slbf_kp_sz_id},{umaslbf_frm_slbf_kp_t_id},'{umaslbf_frm_slbf_k_ui}',{umaslbf_frm_slbf_vp_sid},{umaslbf_frm_slbf_vp_tid},"+
                                         "{umaslbf_frm_slbf_vp_a_id},{umaslbf_frm_slbf_vp_sz_id},{umaslbf_frm_slbf_vp_t_id},{umaslbf_frm_slbf_vp_f_id}," +
                                         "{umaslbf_frm_slbf_v_ui},'{umaslbf_frm_slbf_hv}',to_timestamp('{umaslbf_frm_slbf_d_l}','{timeformat}'),to_timestamp('{umaslbf_frm_slbf_d_k}','{dateformat}')," +
                                         "to_timestamp('{umaslbf_frm_slbf_d_t}','{dateformat}'),to_timestamp('{umaslbf_frm_slbf_d_f}','{dateformat}'),to_timestamp('{umaslbf_frm_slbf_d_p}','{dateformat}')," +
                                          "to_timestamp('{newmoddate}','{timeformat}'),'{umaslbf_frm_slbf_sig}'," +
                                         "{session_userid},'{umaslbf_frm_slbf_hnt}',{umaslbf_frm_slbf_s_ne},{umaslbf_frm_slbf_s_af}, {umaslbf_frm_slbf_s_br}," +
                                         "{umaslbf_frm_slbf_ev},{umaslbf_frm_slbf_cs_id},{umaslbf_frm_slbf_pz_id},{umaslbf_frm_slbf_kieo}," +
                                         "to_timestamp('{umaslbf_frm_slbf_kied}','{dateformat}'),'{nonpublic_note}',{type_loc},"+
                                         "{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl},'{langidc}',"+
                                         "{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})" 
                                        ,in_ht));   
                    
           // check
           if (ret > 0) {
               qr.setSuccess(true);
               out_newid = String.valueOf(ret);
               qr.addElement("newid", out_newid);
               
           } else {
            if (ret==-2)
                throw new Exception("msg_already_delivexists");
            else
                throw new Exception("msg_dbopfailed");
               
           }
           
         } catch (Exception e) {
            sc.log("new_uma_bejovoszallito_fej",e);
             qr = new QueryResponse();
            qr.setMsg( e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            out_status = "4";
            qr.setStatus(out_status);
            sc.log("new_uma_bejovoszallito_fej qr.Msg="+qr.getMsg()+", ht="+qr.getHt());
           }

        return qr;
   }
    
    public QueryResponse mod_uma_bejovoszallito_fej(Connection c,Hashtable ht) {
        String out_status = "0";
        long ret = 0;
        QueryResponse qr = new QueryResponse();
        
        try {
          uma_bejovoszallito inSzamla = new uma_bejovoszallito((Hashtable) ht.get("head")); 
          Hashtable in_ht = inSzamla.getHt();
          storeSessionParam(ht, in_ht); // session param
          if (inSzamla.get_umaslbf_frm_slbf_id()==null || inSzamla.get_umaslbf_frm_slbf_vp_sid().compareTo("0")==0 || 
              inSzamla.get_umaslbf_frm_slbf_md()==null)
                throw new Exception("empty_parameter");
           c.setAutoCommit(true);
           dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
           SQLE.setSessionid((String)ht.get("session_sessionid"));
           
           
                      //calculate sums
                      ret = getSumData(SQLE, in_ht);   
                      if (ret==-1) 
                          throw new Exception("msg_dbopfailed");
                       
                      
                      // update head data
                      ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                                        "UPDATE {session_schema}.UMA_SLBF SET P_ID_SZ = '{umaslbf_frm_slbf_p_id_sz}', NM = {umaslbf_frm_slbf_nm},KP_SID = {umaslbf_frm_slbf_kp_sid},KP_TID = {umaslbf_frm_slbf_kp_tid},KP_A_ID = {umaslbf_frm_slbf_kp_a_id},"+
                                        "KP_SZ_ID = {umaslbf_frm_slbf_kp_sz_id},KP_T_ID = {umaslbf_frm_slbf_kp_t_id},K_UI = '{umaslbf_frm_slbf_k_ui}',VP_SID = {umaslbf_frm_slbf_vp_sid},VP_TID = {umaslbf_frm_slbf_vp_tid},"+
                                        "VP_A_ID = {umaslbf_frm_slbf_vp_a_id},VP_SZ_ID = {umaslbf_frm_slbf_vp_sz_id},VP_T_ID = {umaslbf_frm_slbf_vp_t_id},VP_F_ID = {umaslbf_frm_slbf_vp_f_id},V_UI = {umaslbf_frm_slbf_v_ui},"+
                                        "HV = '{umaslbf_frm_slbf_hv}',D_L = to_timestamp('{umaslbf_frm_slbf_d_l}','{timeformat}') , D_K = to_timestamp('{umaslbf_frm_slbf_d_k}','{dateformat}'),D_T = to_timestamp('{umaslbf_frm_slbf_d_t}','{dateformat}') "+
                                        ",D_F = to_timestamp('{umaslbf_frm_slbf_d_f}','{dateformat}'),D_P = to_timestamp('{umaslbf_frm_slbf_d_p}','{dateformat}') ,SIG = '{umaslbf_frm_slbf_sig}',"+
                                        "HNT = '{umaslbf_frm_slbf_hnt}',S_NE = {umaslbf_frm_slbf_s_ne},S_AF = {umaslbf_frm_slbf_s_af},S_BR = {umaslbf_frm_slbf_s_br},EV = {umaslbf_frm_slbf_ev},"+
                                        "CS_ID = {umaslbf_frm_slbf_cs_id},PZ_ID = {umaslbf_frm_slbf_pz_id},KIEO = {umaslbf_frm_slbf_kieo},KIED = to_timestamp('{umaslbf_frm_slbf_kied}','{dateformat}') , "+
                                        "ID_SZ = null ,MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},"+
                                        "NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},"+
                                        "CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' )"+
                                        ",ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},"+
                                        "C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5}"+
                                        " WHERE ID = {umaslbf_frm_slbf_id} AND MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}')"
                                        ,in_ht));
                   //check
                   if (ret > 0) {
                       qr.setSuccess(true);
                       qr.addElement("nert", inSzamla.get_umaslbf_frm_slbf_s_ne());
                       qr.addElement("afa", inSzamla.get_umaslbf_frm_slbf_s_af());
                       qr.addElement("bar", inSzamla.get_umaslbf_frm_slbf_s_br());
                       
                   } else {
                        qr.setMsg("msg_dbopfailed");
                        qr.setSuccess(false);
                   }

      
         }
        catch (Exception ex) {
            sc.log("error",ex);
            qr.setJavaMsg(ex.getMessage() == null ? ex.toString() : ex.getMessage());
            qr.setSuccess(false);
            out_status = "4";
            qr.setStatus(out_status);            
        }
       
        return qr;
        
    }//mod
    
}
