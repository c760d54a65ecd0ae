package teltavel;

import datastore.DateTimeUtility;
import datastore.ord_condition;
import datastore.stk_partner_data;
import datastore.uma_kimenoszallito;
import datastore.uma_revalid;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slk_services
{
	static prov_Logger sc;
	String module_name = "UMA_SLKF";
	uma_revalid rvd = new uma_revalid();
	
	public QueryResponse get_default_uma_kimenoszallito(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		try
		{
			String doclang = (String) ht.get("lang");
			uma_kimenoszallito sz = new uma_kimenoszallito((Hashtable) ht.get("head"));

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			
			uma_params p = new uma_params(sc, SQLE, qr);
			ht.put("module_name", module_name);
			qr = p.loadServletParams(ht);
			if (!qr.isSuccess()) return qr;

			qr = get_szigoru(SQLE, qr, ht, p.getParameter("UMA_PAR_CURRENT_YEAR", "0"));
			if (!qr.isSuccess()) return qr;
						
			sz.set_umaslkf_frm_slkf_kp_sid(p.getParameter("UMA_PAR_DEF_SLKF_KP_SID", "0"));
			sz.set_umaslkf_frm_slkf_kp_tid("0");
			sz.set_umaslkf_frm_slkf_ev(p.getParameter("UMA_PAR_CURRENT_YEAR", "0"));
			sz.set_umaslkf_frm_slkf_k_ui((String) ht.get("session_userid"));
			sz.set_umaslkf_frm_slkf_sig((String) ht.get("session_userid"));
			sz.set_umaslkf_frm_slkf_id_u("0");														
			sz.set_umaslkf_frm_slkf_pr_id_u("0");
			sz.set_umaslkf_frm_slkf_kp_a_id(p.getParameter("UMA_PAR_DEF_SLKF_KP_A_ID", "0"));
			sz.set_umaslkf_frm_slkf_kp_sz_id(p.getParameter("UMA_PAR_DEF_SLKF_KP_SZ_ID", "0"));
			sz.set_umaslkf_frm_slkf_kp_t_id(p.getParameter("UMA_PAR_DEF_SLKF_KP_T_ID", "0"));
			sz.set_umaslkf_frm_slkf_vp_a_id("0");
			sz.set_umaslkf_frm_slkf_vp_sz_id("0");
			sz.set_umaslkf_frm_slkf_vp_t_id("0");
			sz.set_umaslkf_frm_slkf_d_l(DateTimeUtility.getSysDate((String) ht.get("lang")));
			sz.set_umaslkf_frm_slkf_d_k(DateTimeUtility.getSysDate((String) ht.get("lang")));

			ord_condition condition = null;
			bl_ord_services ordsrv = new bl_ord_services();
			Hashtable ordht = new Hashtable();
			storeSessionParam(ht,ordht);
			ordht.put("id", sz.get_umaslkf_frm_slkf_vp_sid());
			ordht.put("condtype", "0");
			ordht.put("direction", "0");
			stk_partner_data pdata = new stk_partner_data();
			pdata.db_sid=(String)ordht.get("id");
			ordht.put("partnerdata",pdata);
			QueryResponse cond_qr =  ordsrv.getdata_ord_conditiondef(c, ordht);
			if (cond_qr != null && cond_qr.getStatus().compareTo("0") == 0 && cond_qr.getHt() != null && cond_qr.getHt().get("conddata") != null)
				condition = (ord_condition) cond_qr.getHt().get("conddata");
			
			if (condition == null)
				condition = new ord_condition();
			
			sz.set_umaslkf_frm_slkf_d_t(DateTimeUtility.getSysDate(0, 0, 0, (String) ht.get("lang")));
			int paylimit;
			try {
				paylimit = new Integer(condition.db_paylimit).intValue();
			} catch (NumberFormatException e) {
				paylimit = -1;
			} 
			sz.set_umaslkf_frm_slkf_d_f(DateTimeUtility.getSysDate(0, 0, paylimit == -1 ? p.getParameterInt("UMA_PAR_DEF_SLKF_FIZ_DATE", "0") : paylimit, (String) ht.get("lang")));
			sz.set_umaslkf_frm_slkf_d_p("");
			sz.set_umaslkf_frm_slkf_st(String.valueOf(sz.chkGetConstStart()));
			sz.set_umaslkf_frm_slkf_s_ne("0");
			sz.set_umaslkf_frm_slkf_s_af("0");
			sz.set_umaslkf_frm_slkf_s_br("0");
			sz.set_umaslkf_frm_slkf_pr_p("0");
			sz.set_umaslkf_frm_slkf_kieo("0"); 
			
			// get default currency
			bl_sto_services stosrv = new bl_sto_services();
			QueryResponse qr_defcur = stosrv.getdefaultcurrency(c, ht);
			Hashtable defcur_ht = (Hashtable) qr_defcur.getHt().get("dataht");
			String defcur = (String) defcur_ht.get("par_default_currency");
			String defcurid = (String) defcur_ht.get("par_default_currencyid");
			// add default currency to document
			sz.set_cur_bill(defcur);
			sz.set_cur_local(defcur);
			sz.set_cur_loc_unit("1");
			sz.set_umaslkf_frm_slkf_pz_id(defcurid); 
			sz.set_umaslkf_frm_slkf_pz_id_lkp(defcur);
			
			sz.set_langidc(doclang);
		    sz.set_umaslkf_frm_slkf_nm(p.getParameter("UMA_PAR_DEF_NM", "0"));
		    sz.set_umaslkf_frm_slkf_vp_f_id(condition.db_paymode != null && condition.db_paymode.id_reg != null ? condition.db_paymode.id_reg
					: "0");
			
			sz.set_umaslkf_frm_slkf_v_ui("");
			if (!notNull(sz.getHt(), "umaslkf_frm_slkf_hv", false)) sz.set_umaslkf_frm_slkf_hv("");
	    	sz.set_umaslkf_frm_slkf_hnt(""); 
			sz.set_umaslkf_frm_slkf_pr_d("");
			sz.set_umaslkf_frm_slkf_kied("");
			
			sz.set_type_loc("0");
			
			sz.set_nonpublic_note("");
			sz.set_netto_value_cur("0");
			sz.set_tax_value_cur("0");
			sz.set_brutto_value_cur("0");
			sz.set_cur_bill("");
			sz.set_cur_local("");
			sz.set_cur_loc_rate("0");
			sz.set_cur_loc_unit("0");
			sz.set_cur_loc_date("0");
			sz.set_id_user_dcl("0");
			sz.set_langidc("");
			sz.set_c1(condition.db_sid_agent == null ? "NULL" : condition.db_sid_agent);
			sz.set_agent_name_c1(condition.sid_agent_name == null ? "" : condition.sid_agent_name);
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
			
			Hashtable in_ht = (Hashtable) sz.getHt();
			Hashtable in_fejConvTable = sz.getconvTable();
			storeSessionParam(ht, in_ht);
			
			// lookup of user, partner, address and register values for the head
			String sql = dbl_sqltxt.decoder("SELECT L1.ID AS K_UI,L1.FN AS K_UI_LKP,L2.FN AS ID_U_LKP,L3.FN AS PR_ID_U_LKP,L4.ID AS SIG,L4.FN AS SIG_LKP,KP1.ID AS KP_TID,KP1.N AS KP_SID_NM_LKP,KT1.VAL AS KP_SID_ASZ_LKP,KT2.VAL AS KP_SID_CJSZ_LKP,KT3.VAL AS KP_SID_KASZ_LKP,KTA1.ID AS KP_A_ID,KTA1.Z AS KP_A_ID_Z_LKP,KTA1.V AS KP_A_ID_V_LKP,KTA1.U AS KP_A_ID_U_LKP,KTA1.O AS KP_A_ID_O_LKP,KTA1.M AS KP_A_ID_M_LKP,KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP,KTT1.ID AS KP_SZ_ID,KTT1.VAL AS KP_SZ_ID_VAL_LKP,KTT2.ID AS KP_T_ID,KTT2.VAL AS KP_T_ID_VAL_LKP,VP1.ID AS VP_TID,VP1.N AS VP_SID_NM_LKP,VT1.VAL AS VP_SID_ASZ_LKP,VT2.VAL AS VP_SID_CJSZ_LKP,VT3.VAL AS VP_SID_KASZ_LKP,VTA1.ID AS VP_A_ID,VTA1.Z AS VP_A_ID_Z_LKP,VTA1.V AS VP_A_ID_V_LKP,VTA1.U AS VP_A_ID_U_LKP,VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP,VTT1.ID AS VP_SZ_ID,VTT1.VAL AS VP_SZ_ID_VAL_LKP,VTT2.ID AS VP_T_ID,VTT2.VAL AS VP_T_ID_VAL_LKP FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaslkf_frm_slkf_k_ui}) AS L1 ON D.DM=L1.DM LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_id_u}) AS L2 ON D.DM=L2.DM LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_pr_id_u}) AS L3 ON D.DM=L3.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaslkf_frm_slkf_sig}) AS L4 ON D.DM=L4.DM LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaslkf_frm_slkf_kp_sid}) AS KP1 ON D.DM=KP1.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaslkf_frm_slkf_vp_sid}) AS VP1 ON D.DM=VP1.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM ", in_ht);
			Hashtable szLkp = SQLE.executeQuery_row(sql, in_fejConvTable);
			sz.putAll(szLkp);
			zeroId(sz);

			Hashtable szList = load_uma_partner_lkp_lst(c, in_ht, qr);
			
			bl_stkp_services stkpsrv = new bl_stkp_services();
			Hashtable pht = new Hashtable();
			storeSessionParam(ht,pht);
			pht.put("sid",((Hashtable) ht.get("head")).get("umaslkf_frm_slkf_kp_sid"));
			pht.put("addrtype", "ISCARRY");
			QueryResponse kp_qr = stkpsrv.stkp_get_address_table(c, pht);
			if (kp_qr!= null && "0".equals(kp_qr.getStatus()) && kp_qr.getHt() != null && kp_qr.getHt().get("dtm") != null) {
				DefaultTableModel dtm_kp = (DefaultTableModel) kp_qr.getHt().get("dtm");
				dtm_kp = dtm_kp == null ? new DefaultTableModel() : dtm_kp;
				szList.put("KP_A_ID_CIM_LKP_LST", dtm_kp);
			} else {
				new DefaultTableModel();
			}
			
			pht.put("sid",((Hashtable) ht.get("head")).get("umaslkf_frm_slkf_vp_sid"));
			QueryResponse vp_qr = stkpsrv.stkp_get_address_table(c, pht);
			if (vp_qr!= null && "0".equals(vp_qr.getStatus()) && vp_qr.getHt() != null && vp_qr.getHt().get("dtm") != null) {
				DefaultTableModel dtm_vp = (DefaultTableModel) vp_qr.getHt().get("dtm");
				dtm_vp = dtm_vp == null ? new DefaultTableModel() : dtm_vp;
				szList.put("VP_A_ID_CIM_LKP_LST", dtm_vp);
			} else {
				new DefaultTableModel();
			}
			
			sz.set_umaslkf_frm_slkf_kp_sid_nm_lkp(rvd.getLawFirmName(sz.get_umaslkf_frm_slkf_kp_sid_nm_lkp()));
			
			qr.addElement("head", sz.getHt());
			if (qr.getStatus().compareTo("0") == 0)
				qr.addElement("headlist", szList);
		}
		catch(Exception e)
		{
			prov_Logger.log(" error ", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	public void zeroId(uma_kimenoszallito sz)
	{
		if (sz.get_umaslkf_frm_slkf_k_ui().equals("")) sz.set_umaslkf_frm_slkf_k_ui("0");
		if (sz.get_umaslkf_frm_slkf_id_u().equals("")) sz.set_umaslkf_frm_slkf_id_u("0");		
		if (sz.get_umaslkf_frm_slkf_pr_id_u().equals("")) sz.set_umaslkf_frm_slkf_pr_id_u("0");
		
		//Kp
		if (sz.get_umaslkf_frm_slkf_sig().equals("")) sz.set_umaslkf_frm_slkf_sig("0");
		if (sz.get_umaslkf_frm_slkf_kp_a_id().equals("")) sz.set_umaslkf_frm_slkf_kp_a_id("0");
		if (sz.get_umaslkf_frm_slkf_kp_sz_id().equals("")) sz.set_umaslkf_frm_slkf_kp_sz_id("0");
		if (sz.get_umaslkf_frm_slkf_kp_t_id().equals("")) sz.set_umaslkf_frm_slkf_kp_t_id("0");
		
		//Vp
		if (sz.get_umaslkf_frm_slkf_vp_sid().equals("")) sz.set_umaslkf_frm_slkf_vp_sid("0");
		if (sz.get_umaslkf_frm_slkf_vp_a_id().equals("")) sz.set_umaslkf_frm_slkf_vp_a_id("0");
		if (sz.get_umaslkf_frm_slkf_vp_sz_id().equals("")) sz.set_umaslkf_frm_slkf_vp_sz_id("0");
		if (sz.get_umaslkf_frm_slkf_vp_t_id().equals("")) sz.set_umaslkf_frm_slkf_vp_t_id("0");
	}
	
	public QueryResponse load_uma_one_detail(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		try
		{
			if (ht.get("head_id") == null || ht.get("detail_id") == null) 
				throw new Exception("empty_parameter");

			Hashtable input = new Hashtable();
			Hashtable head = new Hashtable();
			head.put("umaslkf_frm_slkf_id", ht.get("head_id"));
			input.putAll(ht);
			input.put("head", head);
			
			return load_uma_kimenoszallito(c, input);
		}
		catch(Exception e)
		{
			prov_Logger.log("load_uma_one_detail error: ", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			return qr;
		}
	}
	
}
