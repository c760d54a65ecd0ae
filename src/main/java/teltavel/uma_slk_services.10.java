package teltavel;

import datastore.uma_kimenoszallito;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slk_services {
	static prov_Logger sc;
	String module_name = "UMA_SLKF";
	boolean gCommit = true;

	/*****************************************************************************************
	 ******
	 ******	FEJ FUNKCIOK						FEJ FUNKCIOK						FEJ FUNKCIOK
	 ******
	 ***************************************************************************************/

	
	public QueryResponse mod_uma_kimenoszallito_fej(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable) ht.get("head"));
			Hashtable in_ht = inSzamla.getHt();
			storeSessionParam(ht, in_ht);
			if (inSzamla.get_umaslkf_frm_slkf_id() == null || inSzamla.get_umaslkf_frm_slkf_vp_sid().compareTo("0") == 0
					|| inSzamla.get_umaslkf_frm_slkf_md() == null) {
				throw new Exception("empty_parameter");
			}
			if (inSzamla.chkClosed()) {
				throw new Exception("uma_szmla_closed");
			}
			if (this.gCommit) {
				c.setAutoCommit(false);
			}
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			long ret = getSumData(SQLE,in_ht);
			if (ret == -1L)
				throw new Exception("msg_dbopfailed");
			
			if (in_ht.get("c1") == null || ((String) in_ht.get("c1")).compareTo("") == 0)		in_ht.put("c1", "NULL");
			
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
					"UPDATE {session_schema}.UMA_SLKF SET NM = {umaslkf_frm_slkf_nm},"
					+ "KP_SID = {umaslkf_frm_slkf_kp_sid},"	
					+ "KP_TID = {umaslkf_frm_slkf_kp_tid},"	
					+ "KP_A_ID = {umaslkf_frm_slkf_kp_a_id},"	
					+ "KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id},"	
					+"KP_T_ID = {umaslkf_frm_slkf_kp_t_id},"	
					+"K_UI = {umaslkf_frm_slkf_k_ui},"	
					+"VP_SID = {umaslkf_frm_slkf_vp_sid},"	
					+"VP_TID = {umaslkf_frm_slkf_vp_tid},"	
					+"VP_A_ID = {umaslkf_frm_slkf_vp_a_id},"	
					+"VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id},"	
					+"VP_T_ID = {umaslkf_frm_slkf_vp_t_id},"	
					+"VP_F_ID = {umaslkf_frm_slkf_vp_f_id},"	
					+"V_UI = '{umaslkf_frm_slkf_v_ui}',"	
					+"HV = '{umaslkf_frm_slkf_hv}',"	
					+"D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , "	
					+"D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),"	
					+"D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,"	
					+"D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),"	
					+"D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ,"	
					+"ST = {umaslkf_frm_slkf_st},"	
					+"SIG = {umaslkf_frm_slkf_sig},"	
					+"HNT = '{umaslkf_frm_slkf_hnt}',"	
					+"S_NE = {umaslkf_frm_slkf_s_ne},"	
					+"S_AF = {umaslkf_frm_slkf_s_af},"	
					+"S_BR = {umaslkf_frm_slkf_s_br},"
					+"EV = {umaslkf_frm_slkf_ev},"
					+"CS_ID = {umaslkf_frm_slkf_cs_id},"
					+"PZ_ID = {umaslkf_frm_slkf_pz_id},"
					+"PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') ,"
					+"PR_ID_U = {umaslkf_frm_slkf_pr_id_u},"
					+"PR_P = {umaslkf_frm_slkf_pr_p},"
					+"KIEO = {umaslkf_frm_slkf_kieo},"
					+"KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') ,"
					+" ID_SZ = null "+
					",MD = to_timestamp('{newmoddate}','{timeformat}') ," +
					"ID_U = {session_userid}," +
					"NPCMT = '{nonpublic_note}',"+

					"TY_LOC = {type_loc},"+
					"VALN_CUR = {netto_value_cur},"+
					"VALT_CUR = {tax_value_cur},"+
					"VALB_CUR = {brutto_value_cur},"+
					"CB = '{cur_bill}',"+
					"CL = '{cur_local}',"+
					"CR = {cur_loc_rate},"+
					"CU = {cur_loc_unit},"+
					"DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"+
					"ID_UDCL = {id_user_dcl},"+
					"IDC_L = '{langidc}',"+
					"C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5}"+
					" WHERE ID = {umaslkf_frm_slkf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')",
					in_ht));
			in_ht.put("number",inSzamla.getDocnumber());
			int ret2=SQLE.executeUpdate(dbl_sqltxt.decoder(
					"UPDATE {session_schema}.OFI_OC SET NR_D = '{number}',ST_D = '{umaslkf_frm_slkf_st}' WHERE ID_DH={umaslkf_frm_slkf_id}"
					, 
					in_ht));
			if (ret2 <0 ) throw new Exception("msg_dbopfailed");
			if (ret > 0) {
				if (this.gCommit) c.commit();
				qr.setSuccess(true);
				qr.addElement("nert", inSzamla.get_umaslkf_frm_slkf_s_ne());
				qr.addElement("afa", inSzamla.get_umaslkf_frm_slkf_s_af());
				qr.addElement("bar", inSzamla.get_umaslkf_frm_slkf_s_br());
			} else {
				if (this.gCommit) c.rollback();
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
			}
		} catch (Exception e) {
			sc.log(e.toString(), e);
			if (this.gCommit){
				try {c.rollback();} catch (SQLException e1) {e1.printStackTrace();}
			}
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	
	public QueryResponse drop_uma_kimenoszallito_fej(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable) ht.get("head"));
			Hashtable in_ht = inSzamla.getHt();
			storeSessionParam(ht, in_ht);
			if (inSzamla.get_umaslkf_frm_slkf_id() == null || inSzamla.get_umaslkf_frm_slkf_md() == null) {
				throw new Exception("empty_parameter");
			}
			if (inSzamla.chkClosed()) {
				throw new Exception("uma_szmla_closed");
			}
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			// Delete tetel
			int ret = SQLE.executeDelete(dbl_sqltxt.decoder(
					"DELETE FROM {session_schema}.UMA_SLKT "
							+ "WHERE ID_SZ = {umaslkf_frm_slkf_id} AND "
							+ "ID_SZ IN (" + "SELECT A.ID FROM {session_schema}.UMA_SLKF A "
							+ "WHERE A.ID = {umaslkf_frm_slkf_id} AND " + "A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND "
							+ "A.MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}'))", in_ht));
			if (ret < 0) {
				c.rollback();
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				return qr;
			}

			// Delete fej
			ret = SQLE.executeDelete(dbl_sqltxt.decoder("DELETE FROM {session_schema}.UMA_SLKF WHERE "
					+ "ID = {umaslkf_frm_slkf_id} AND " + "ST < {UMA_CONST_KSZ_STATE_CLOSED} AND "
					+ "MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}') AND "
					+ "ID NOT IN (" + "SELECT A.ID_SZ FROM {session_schema}.UMA_SLKT A "
					+ "WHERE A.ID_SZ = {umaslkf_frm_slkf_id})", in_ht));
			if (ret < 1) {
				c.rollback();
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				return qr;
			}
			// Fuvarterv torles
			ht.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");
			String isfuv = (String)((bl_law_mainservices.getparam_data(c, ht)).getHt().get("par"));
			if(isfuv.compareTo("1")==0){
				String sqltxt = "";
				try{
				sqltxt = dbl_sqltxt.decoder("update {session_schema}.fuv_con set c2=NULL ,t2='',C3=NULL\n"+
						 "where c2={umaslkf_frm_slkf_id}", in_ht);
				ret = SQLE.executeUpdate(sqltxt);
				if (ret < 0) throw new Exception ("Nem sikerült átadni a FUV_CON-ba a szállítólevél tételt");
				}catch(Exception e){
					sc.log(" error ", e);
					String emailSubject ="Hiba: Szallitolevel tetel atadas fuvartervbe (FUV_CON)";
					String emailText = (e.getMessage() == null ? e.toString() : e.getMessage()+" \n"+sqltxt+"\nht="+ht);
					bl_law_mainservices.sendemail( c,  ht, "PAR_FUVATADERROR_EMAIL", emailSubject, emailText);
				}
			}				
				
			// Int Delete
			uma_int_ofiout ofi = new uma_int_ofiout(sc,c,this.module_name,ht);
			ret = ofi.drop_ofi_head(inSzamla.get_umaslkf_frm_slkf_id());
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
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try {
				c.rollback();
			} catch (Exception e1){}
		}
		return qr;
	}
		
	
	
	
	public QueryResponse checked_uma_kimenoszallito_fej(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable) ht.get("head"));
			Hashtable in_ht = inSzamla.getHt();
			storeSessionParam(ht, in_ht);
			if (inSzamla.get_umaslkf_frm_slkf_id() == null || inSzamla.get_umaslkf_frm_slkf_md() == null) {
				throw new Exception("empty_parameter");
			}
			if (inSzamla.chkClosed()) {
				throw new Exception("uma_szmla_closed");
			}
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			if (in_ht.get("c1") == null || ((String) in_ht.get("c1")).compareTo("") == 0)		in_ht.put("c1", "NULL");
			
			int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
					"UPDATE {session_schema}.UMA_SLKF SET ST = {UMA_CONST_KSZ_STATE_CHECKED}, "
							+ "MD = to_timestamp('{newmoddate}','{timeformat}') ," +
							"ID_U = {session_userid} " + 
							"WHERE " + "ID = {umaslkf_frm_slkf_id} AND " + "ST < {UMA_CONST_KSZ_STATE_CLOSED} AND "
							+ "MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}') ",
					in_ht));
			if (ret > 0) {
				qr.setSuccess(true);
			} else {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
			}
		} catch (Exception e) {
			sc.log(" error ", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	
	
}
