package teltavel;
import datastore.uma_kimenoszallito;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

public class uma_slk_services {
    static prov_Logger sc;
    boolean gCommit = true;

    public QueryResponse load_uma_k_partner_lkp(Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();
            try {
                Hashtable head = new Hashtable();
                uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable)ht.get("head"));

                String ptype = (String)ht.get("partner");

                Hashtable in_ht = inSzamla.getHt();
                Hashtable in_fejConvTable = inSzamla.getconvTable();

                storeSessionParam(ht, in_ht);
                    
                if (inSzamla.get_umaslkf_frm_slkf_kp_sid() == null || inSzamla.get_umaslkf_frm_slkf_vp_sid() == null) throw new Exception("empty_parameter");

                dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                SQLE.setSessionid((String)ht.get("session_sessionid"));

                uma_kimenoszallito sz = new uma_kimenoszallito(head);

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


                if (in_ht.get("umaslkf_frm_slkf_kp_a_id")==null || in_ht.get("umaslkf_frm_slkf_kp_a_id").toString().trim().length()==0){
                    Object o = SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(KP_A_ID AS VARCHAR) AS umaslkf_frm_slkf_kp_a_id FROM {session_schema}.UMA_SLKF WHERE ID={umaslkf_frm_slkf_id}",in_ht));
                    if (o!=null){
                        in_ht.put("umaslkf_frm_slkf_kp_a_id",o);
                    }
                    else {
                        in_ht.put("umaslkf_frm_slkf_kp_a_id","0");
                    }
                }

                Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(
                    "SELECT "
                        +"L1.ID AS K_UI"           // icon
                        +",L1.FN AS K_UI_LKP"
                        +",L2.FN AS ID_U_LKP"      // felhasznalo
                        +",L3.FN AS PR_ID_U_LKP"   // projekt vezetok
                        +",L4.ID AS SIG"           // icon
                        +",L4.FN AS SIG_LKP"
                        +",KP1.ID AS KP_TID"       // partner azonosito tipusa - TC (person, vat number vs.)
                        +",KP1.N AS KP_SID_NM_LKP"  // partner neve
                        +",KT1.VAL AS KP_SID_ASZ_LKP" // ASZ
                        +",KT2.VAL AS KP_SID_CJSZ_LKP" // CJSZ
                        +",KT3.VAL AS KP_SID_KASZ_LKP" // KASZ
                        +",KTA1.ID AS KP_A_ID"       // AD
                        +",KTA1.Z AS KP_A_ID_Z_LKP"       // ORSZAG
                        +",KTA1.V AS KP_A_ID_V_LKP"       // VAROS
                        +",KTA1.U AS KP_A_ID_U_LKP"       // UTCA
                        +",KTA1.O AS KP_A_ID_O_LKP"       // OSZT
                        +",KTA1.M AS KP_A_ID_M_LKP"       // MEGJ
                        +",KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP" //Cím
                        +",KTT1.ID AS KP_SZ_ID"       // szamlaszam tipusok
                        +",KTT1.VAL AS KP_SZ_ID_VAL_LKP"
                        +",KTT2.ID AS KP_T_ID"
                        +",KTT2.VAL AS KP_T_ID_VAL_LKP"
                        +",VP1.ID AS VP_TID"       // partner azonosito tipusa - TC (person, vat number vs.)
                        +",VP1.N AS VP_SID_NM_LKP"  // partner neve
                        +",VT1.VAL AS VP_SID_ASZ_LKP" // ASZ
                        +",VT2.VAL AS VP_SID_CJSZ_LKP" // CJSZ
                        +",VT3.VAL AS VP_SID_KASZ_LKP" // KASZ
                        +",VTA1.ID AS VP_A_ID"       // AD
                        +",VTA1.Z AS VP_A_ID_Z_LKP"       // ORSZAG
                        +",VTA1.V AS VP_A_ID_V_LKP"       // VAROS
                        +",VTA1.U AS VP_A_ID_U_LKP"       // UTCA
                        +",VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP" //Cím
                        +",VTT1.ID AS VP_SZ_ID"       // szamlaszam tipusok
                        +",VTT1.VAL AS VP_SZ_ID_VAL_LKP"
                        +",VTT2.ID AS VP_T_ID"
                        +",VTT2.VAL AS VP_T_ID_VAL_LKP"
                    +" FROM "
                        +"(SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D"
                   +" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaslkf_frm_slkf_k_ui}) AS L1 ON D.DM=L1.DM"                
                   +" LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_id_u}) AS L2 ON D.DM=L2.DM"
                   +" LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_pr_id_u}) AS L3 ON D.DM=L3.DM"
                   +" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaslkf_frm_slkf_sig}) AS L4 ON D.DM=L4.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaslkf_frm_slkf_kp_sid}) AS KP1 ON D.DM=KP1.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaslkf_frm_slkf_vp_sid}) AS VP1 ON D.DM=VP1.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM " 
                    ,in_ht), in_fejConvTable);

                if (!lkpHead.isEmpty()) head.putAll(lkpHead);

                zeroId(sz);
                sz.set_umaslkf_frm_slkf_vp_sid(inSzamla.get_umaslkf_frm_slkf_vp_sid());
                sz.set_umaslkf_frm_slkf_kp_sid(inSzamla.get_umaslkf_frm_slkf_kp_sid());

                String key = null;
				
                for (Enumeration enu = head.keys(); enu.hasMoreElements();){
                    key = (String)enu.nextElement();
                    if (!key.startsWith("umaslkf_frm_slkf_" + ptype)) {
                        head.remove(key);
                    }
                }

                Hashtable szList = load_uma_partner_lkp_lst(c, in_ht, qr);

                if (qr.getStatus().compareTo("0")==0) { 

                    for (Enumeration enu = szList.keys(); enu.hasMoreElements();){
                        key = (String)enu.nextElement();
                        if (!key.startsWith(ptype.toUpperCase())) {
                            szList.remove(key);
                        } 
                    } 
					
					// KP_A_ID_CIM_LKP_LST - a STKP modulbol
					
					bl_stkp_services stkpsrv = new bl_stkp_services();
					Hashtable pht = new Hashtable();
					storeSessionParam(ht,pht);
					pht.put("sid",inSzamla.get_umaslkf_frm_slkf_kp_sid());
					pht.put("addrtype","ISBILL");

					QueryResponse kp_qr = stkpsrv.stkp_get_address_table(c,pht);

                    if (kp_qr!= null && kp_qr.getStatus()=="0" && kp_qr.getHt() != null && kp_qr.getHt().get("dtm")!=null) {
						
						DefaultTableModel dtm_kp = (DefaultTableModel)kp_qr.getHt().get("dtm");
					    dtm_kp = (dtm_kp==null?new DefaultTableModel():dtm_kp);
						
						szList.put("KP_A_ID_CIM_LKP_LST",dtm_kp);
					}
					else {
						DefaultTableModel dtm_kp = new DefaultTableModel();
					}
					
					// Vevo oldalan
					
					pht.put("sid",inSzamla.get_umaslkf_frm_slkf_vp_sid());
					
					QueryResponse vp_qr = stkpsrv.stkp_get_address_table(c,pht);

                    if (vp_qr!= null && vp_qr.getStatus()=="0" && vp_qr.getHt() != null && vp_qr.getHt().get("dtm")!=null) {
						
						DefaultTableModel dtm_vp = (DefaultTableModel)vp_qr.getHt().get("dtm");
					    dtm_vp = (dtm_vp==null?new DefaultTableModel():dtm_vp);
						
						szList.put("VP_A_ID_CIM_LKP_LST",dtm_vp);
					}
					else {
						DefaultTableModel dtm_vp = new DefaultTableModel();
					}
					
                    qr.addElement("head",head);
                    qr.addElement("headlist",szList);
                }

            } catch (Exception e) {
				if(prov_Servlet.sqldebug) {
					sc.log(e.toString(),e);
				}
                qr.setJavaMsg(e.getMessage()==null ? e.toString() : e.getMessage());
                qr.setSuccess(false);
                qr.setStatus("4");
            }
        return qr;
    }

    public QueryResponse new_uma_kimenoszallito_fej(Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();
			String out_newid = null;
        try {
				String doclang = (String)ht.get("lang");
				
                uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable)ht.get("head"));
                Hashtable in_ht = inSzamla.getHt();

                storeSessionParam(ht, in_ht);
				
				if (inSzamla.get_umaslkf_frm_slkf_vp_sid() == null) throw new Exception("empty_parameter");

                if(gCommit) c.setAutoCommit(false);

                dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                SQLE.setSessionid((String)ht.get("session_sessionid"));

					long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLKF "
                        +"(ID,ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID"
                        +",V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,ST,SIG,ID_U,HNT"
                        +",S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,PR_D,PR_ID_U,PR_P"
                        +",KIEO,KIED,NPCMT,TY_LOC,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR"
                        +",CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5"
                        +",T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)"
                    +" VALUES"        
                        +" (GEN_ID({session_schema}.S_UMA_SLKF),null,{umaslkf_frm_slkf_nm}"   // ID_SZ,NM
                        +",{umaslkf_frm_slkf_kp_sid}"         // KP_SID    
                        +",{umaslkf_frm_slkf_kp_tid}"         // KP_TID    
                        +",{umaslkf_frm_slkf_kp_a_id}"        // KP_A_ID
                        +",{umaslkf_frm_slkf_kp_sz_id}"       // KP_SZ_ID
                        +",{umaslkf_frm_slkf_kp_t_id}"        // KP_T_ID
                        +",{umaslkf_frm_slkf_k_ui}"           // K_UI    
                        +",{umaslkf_frm_slkf_vp_sid}"         // VP_SID    
                        +",{umaslkf_frm_slkf_vp_tid}"         // VP_TID    
                        +",{umaslkf_frm_slkf_vp_a_id}"        // VP_A_ID
                        +",{umaslkf_frm_slkf_vp_sz_id}"       // VP_SZ_ID
                        +",{umaslkf_frm_slkf_vp_t_id}"        // VP_T_ID
                        +",{umaslkf_frm_slkf_vp_f_id}"        // VP_F_ID
                        +",'{umaslkf_frm_slkf_v_ui}'"         // V_UI
                        +",'{umaslkf_frm_slkf_hv}'"           // HV
                        +",to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}')"         // D_L
                        +",to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}')"         // D_K
                        +",to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}')"         // D_T
                        +",to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}')"         // D_F
                        +",to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}')"         // D_P
                        +",to_timestamp('{newmoddate}','{timeformat}')"           // MD
                        +",{UMA_CONST_KSZ_STATE_START}"       // ST
                        +",{umaslkf_frm_slkf_sig}"            // SIG
                        +",{session_userid}"                  // ID_U
                        +",'{umaslkf_frm_slkf_hnt}'"          // HNT
                        +",{umaslkf_frm_slkf_s_ne}"           // S_NE
                        +",{umaslkf_frm_slkf_s_af}"           // S_AF
                        +", {umaslkf_frm_slkf_s_br}"          // S_BR
                        +",{umaslkf_frm_slkf_ev}"             // EV
                        +",{umaslkf_frm_slkf_cs_id}"          // CS_ID
                        +", {umaslkf_frm_slkf_pz_id}"         // PZ_ID
                        +",to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}')"           // PR_D
                        +", {umaslkf_frm_slkf_pr_id_u}"       // PR_ID_U
                        +",{umaslkf_frm_slkf_pr_p}"           // PR_P
                        +",{umaslkf_frm_slkf_kieo}"           // KIEO
                        +",to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}')"         // KIED
                        +",'{nonpublic_note}'"                // NPCMT
                        +",{type_loc}"                        // TY_LOC
                        +",{netto_value_cur}"                // r VALN_CUR
                        +",{tax_value_cur}"                  // r VALT_CUR
                        +",{brutto_value_cur}"                // r VALB_CUR
                        +",'{cur_bill}'"                      //  c CB
                        +",'{cur_local}'"                    // c CL
                        +",{cur_loc_rate}"                   // r CR
                        +",{cur_loc_unit}"                   // i CU
                        +",to_timestamp('{cur_loc_date}','{timeformat}' )"                  // d DCL
                        +",{id_user_dcl}"                     // u  ID_UDCL
                        +",'{langidc}'"                 // c  LANG!!! IDC_L
                        +",{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})",in_ht));

                    if (ret < 0) throw new java.lang.Exception("msg_dbopfailed");

					in_ht.put("umaslkf_frm_slkf_id",String.valueOf(ret));
					in_ht.put("lang",doclang);
					in_ht.put("name_c4","");
					in_ht.put("name_c5","");
					in_ht.put("tx1","");
					in_ht.put("tx2","");
					in_ht.put("tx3","");
					in_ht.put("tx4","");
					in_ht.put("tx5","");
					
					// character functionoknal kotelezo, ha NULL stringet adunk at
					
					if(in_ht.get("vp_name_szamla_c2")==null) in_ht.put("vp_name_szamla_c2","");
					if(in_ht.get("vp_address_szamla_c3")==null) in_ht.put("vp_address_szamla_c3","");
					if(in_ht.get("vp_address_szamla_m_c3")==null) in_ht.put("vp_address_szamla_m_c3","");
					if(in_ht.get("vp_address_szamla_o_c3")==null) in_ht.put("vp_address_szamla_o_c3","");
					if(in_ht.get("vp_address_szamla_u_c3")==null) in_ht.put("vp_address_szamla_u_c3","");
					if(in_ht.get("vp_address_szamla_v_c3")==null) in_ht.put("vp_address_szamla_v_c3","");
					if(in_ht.get("vp_address_szamla_z_c3")==null) in_ht.put("vp_address_szamla_z_c3","");
					
					// Id_SZ nullra allitasa
					in_ht.put("umaslkf_frm_slkf_id_sz" ,"NULL");
					
				if (gCommit) c.commit();

					out_newid = String.valueOf(ret);
					
					qr.addElement("newid",out_newid);

            } catch (Exception e) {
				sc.log(e.toString(),e);
				if (gCommit) {
					try {
						c.rollback();
					} catch (SQLException e1) {
						e1.printStackTrace();
					}
				}
                qr.setJavaMsg(e.getMessage()==null ? e.toString() : e.getMessage());
                qr.setSuccess(false);
                qr.setStatus("4");
            }
            return qr;
       
    }

}
