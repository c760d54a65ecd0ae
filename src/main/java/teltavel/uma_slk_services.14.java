package teltavel;

import datastore.DateTimeUtility;
import datastore.uma_kimenoszallito;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slk_services {
	static prov_Logger sc;
	String module_name = "UMA_SLKF";

	boolean gCommit = true;

	public QueryResponse new_uma_kimenoszallito_tetel(Connection c, Hashtable ht) {

		QueryResponse qr = new QueryResponse();
		String sqlString = "INSERT INTO {session_schema}."
				+ "UMA_SLKT "
				+ "(ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,"
				+ "GGYN_ID,GGYDB,LAR,BON,BSZ,"
				+ "BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,ID_MNS,NPCMT,VALN_CUR,VALT_CUR,"
				+ "VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,"
				+ "ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,"
				+ "C1,C2,C3,C5,C4,"

				+ "T1,T2,T3,T4,T5,"
				+ "N1,N2,N3,N4,N5,"
				+ "D1,D2,D3,D4,D5) " + "VALUES "
				+ "(GEN_ID({session_schema}.S_UMA_SLKT)," // slkt
				+ "{umaslkt_frm_slkt_id_sz}," // slkt
				+ "{umaslkt_frm_slkt_at_sid}," // slkt
				+ "{umaslkt_frm_slkt_at_tid}," // slkt
				+ "'{umaslkt_frm_slkt_c_egy}'," // slkt
				+ "{umaslkt_frm_slkt_men}," // slkt
				+ "{umaslkt_frm_slkt_meb}," // slkt
				+ "'{umaslkt_frm_slkt_mns}'," // slkt
				+ "{umaslkt_frm_slkt_kszn_id}," // slkt
				+ "{umaslkt_frm_slkt_kszdb}," // slkt
				+ "{umaslkt_frm_slkt_ggyn_id}," // slkt
				+ "{umaslkt_frm_slkt_ggydb}," // slkt
				+ "{umaslkt_frm_slkt_lar}," // slkt
				+ "'{umaslkt_frm_slkt_bon}'," // slkt
				+ "{umaslkt_frm_slkt_bsz}," // slkt
				+ "{umaslkt_frm_slkt_bert}," // slkt
				+ "{umaslkt_frm_slkt_nar}," // slkt
				+ "{umaslkt_frm_slkt_nert}," // slkt
				+ "{umaslkt_frm_slkt_afa}," // slkt
				+ "{umaslkt_frm_slkt_bar}," // slkt
				+ "'{umaslkt_frm_slkt_hnt}'," // slkt
				+ "to_timestamp('{newmoddate}','{timeformat}')," // slkt
				+ "{session_userid}," // slkt
				+ "{umaslkt_frm_slkt_ak}," // slkt
				+ "{umaslkt_frm_slkt_kszn_sid}," // slkt
				+ "{umaslkt_frm_slkt_ggyn_sid},"
				+ "{type_loc}," // slkt
				+ "{umaslkt_frm_slkt_mns_id}," // slkt

				+ "'{nonpublic_note}'," // newtetel

				+ "{netto_value_cur}," // newtetel
				+ "{tax_value_cur}," // newtetel
				+ "{brutto_value_cur},"
				+ "'{cur_bill}',"
				+ "'{cur_local}',"
				+ "{cur_loc_rate},"
				+ "{cur_loc_unit}," // newtetel
				+ "{id_user_dcl}," // newtetel
				+ "to_timestamp('{cur_loc_date}','{timeformat}' )," // newtetel
				+ "'{tax_label_bill}'," // newtetel
				+ "'{tax_label_loc}'," // newtetel
				+ "{tax_label_idreg}," // newtetel
				+ "'{langidc}'," // newtetel
				+ "{id_msz1}," // newtetel
				+ "{netto_value_msz1}," // newtetel
				+ "{netto_value_cur_msz1}," // newtetel
				+ "{id_msz2}," // newtetel
				+ "{netto_value_msz2}," // newtetel
				+ "{netto_value_cur_msz2}," // newtetel
				+ "{id_msz3}," // newtetel
				+ "{netto_value_msz3}," // newtetel
				+ "{netto_value_cur_msz3}," // newtetel
				+ "{value_netto_msz4}," // newtetel
				+ "{id_msz4}," // newtetel
				+ "{netto_value_cur_msz4}," // newtetel
				+ "'{mattername_print}'," // newtetel
				+ "{mnp_type}," // newtetel

				+ "{c1}," // newtetel
				+ "{c2}," // newtetel
				+ "{c3}," // newtetel
				+ "{c5}," // newtetel
				+ "{c4}," // newtetel
				+ "'{t1}'," // newtetel
				+ "'{t2}'," // newtetel
				+ "'{t3}'," // newtetel
				+ "'{t4}'," // newtetel

				+ "'{t5}'," // newtetel
				+ "{n1}," // newtetel
				+ "{n2}," // newtetel
				+ "{n3}," // newtetel
				+ "{n4}," // newtetel
				+ "{n5}," // newtetel

				+ "to_timestamp('{d1}','{dateformat}'),"
				+ "to_timestamp('{d2}','{dateformat}'),"
				+ "to_timestamp('{d3}','{dateformat}'),"
				+ "to_timestamp('{d4}','{dateformat}'),"
				+ "to_timestamp('{d5}','{dateformat}'))";

		try {

			String ofitype = "11111";
			String ofiitemtype = "0";

			uma_kimenoszallito inSzamla = new uma_kimenoszallito(
					(Hashtable) ht.get("head"));
			Hashtable in_HeadHt = inSzamla.getHt();

			storeSessionParam(ht, in_HeadHt);

			Hashtable in_pHt = new Hashtable();
			storeSessionParam(ht, in_pHt);

			in_pHt.put("umaslkf_frm_slkf_id", in_HeadHt
					.get("umaslkf_frm_slkf_id"));
			in_pHt.put("umaslkf_frm_slkf_md", in_HeadHt
					.get("umaslkf_frm_slkf_md"));

			if (inSzamla.get_umaslkf_frm_slkf_id() == null
					|| inSzamla.get_umaslkf_frm_slkf_md() == null) {
				throw new Exception("empty_parameter");
			}

			Vector needCol = new Vector();
			needCol.addElement("umaslkt_frm_slkt_at_sid");

			if (gCommit) {
				c.setAutoCommit(false);
			}

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			long ret = -1;

			Vector out_NewId = new Vector();
			uma_int_ofiout ofi = new uma_int_ofiout(sc, c, module_name, ht);

			Vector details = (Vector) ht.get("details");
			Iterator iter = details.iterator();

			while (iter.hasNext()) {
				Hashtable detailHt = (Hashtable) iter.next();

				Iterator citer = needCol.iterator();
				while (citer.hasNext()) {
					if (detailHt.get(citer.next()) == null) {
						throw new Exception("empty_parameter");
					}
				}

				detailHt.putAll(in_pHt);

				ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqlString,
						detailHt));
				if (ret == -1) {
					throw new Exception("msg_dbopfailed");
				}

				out_NewId.addElement(String.valueOf(ret));
				detailHt.put("umaslkt_frm_slkt_id", String.valueOf(ret));
				
				//OFI docsok letrehozasa
				detailHt.put("lang",ht.get("lang"));				
				ret = ofi.new_ofi_details(ofi.createOfiCondocs(in_HeadHt, detailHt), ofitype, ofiitemtype);
				if (ret < 0){
					throw new Exception("msg_dbopfailed");
				}
			}

			ret = getSumData(SQLE, in_HeadHt);
			if (ret == -1) {
				throw new Exception("msg_dbopfailed");
			}
						
			if(in_HeadHt.get("c1")==null || ((String) in_HeadHt.get("c1")).compareTo("")==0){
				in_HeadHt.put("c1","NULL");
			}
			
			String upd = "UPDATE {session_schema}."
					+ "UMA_SLKF "
					+ "SET NM = {umaslkf_frm_slkf_nm},"
					+ "KP_SID = {umaslkf_frm_slkf_kp_sid}," // slkf
					+ "KP_TID = {umaslkf_frm_slkf_kp_tid}," // slkf
					+ "KP_A_ID = {umaslkf_frm_slkf_kp_a_id}," // slkf
					+ "KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id}," //  slkf
					+ "KP_T_ID = {umaslkf_frm_slkf_kp_t_id}," // slkf
					+ "K_UI = {umaslkf_frm_slkf_k_ui}," // slkf
					+ "VP_SID = {umaslkf_frm_slkf_vp_sid}," // slkf
					+ "VP_TID = {umaslkf_frm_slkf_vp_tid}," // slkf
					+ "VP_A_ID = {umaslkf_frm_slkf_vp_a_id}," // slkf
					+ "VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id}," //  slkf
					+ "VP_T_ID = {umaslkf_frm_slkf_vp_t_id}," //  slkf
					+ "VP_F_ID = {umaslkf_frm_slkf_vp_f_id}," //  slkf
					+ "V_UI = '{umaslkf_frm_slkf_v_ui}'," //  slkf
					+ "HV = '{umaslkf_frm_slkf_hv}'," //  slkf
					+ "D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),"
					+ "D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,"
					+ "D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),"
					+ "D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ," // slkf
					+ "ST = {umaslkf_frm_slkf_st}," //  slkf
					+ "SIG = {umaslkf_frm_slkf_sig}," //  slkf
					+ "HNT = '{umaslkf_frm_slkf_hnt}'," //  slkf
					+ "S_NE = {umaslkf_frm_slkf_s_ne}," //  slkf
					+ "S_AF = {umaslkf_frm_slkf_s_af}," //  slkf
					+ "S_BR = {umaslkf_frm_slkf_s_br}," //  slkf
					+ "EV = {umaslkf_frm_slkf_ev}," //  slkf
					+ "CS_ID = {umaslkf_frm_slkf_cs_id}," // slkf
					+ "PZ_ID = {umaslkf_frm_slkf_pz_id}," //  slkf
					+ "PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') ," //  slkf
					+ "PR_ID_U = {umaslkf_frm_slkf_pr_id_u}," //  slkf
					+ "PR_P = {umaslkf_frm_slkf_pr_p}," //  slkf
					+ "KIEO = {umaslkf_frm_slkf_kieo}," //  slkf
					+ "KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') , " // slkf
					+ "ID_SZ ="
					+ " null"
					+ " ,MD = to_timestamp('{newmoddate}','{timeformat}') ," //slkf
					+ "ID_U = {session_userid}," // slkf
					+ "NPCMT = '{nonpublic_note}'," // slkf
					+ "TY_LOC = {type_loc}," // slkf
					+ "VALN_CUR = {netto_value_cur}," // slkf
					+ "VALT_CUR = {tax_value_cur}," // slkf

					+ "VALB_CUR = {brutto_value_cur},"
					+ "CB = '{cur_bill}',"
					+ "CL = '{cur_local}',"
					+ "CR = {cur_loc_rate},"
					+ "CU = {cur_loc_unit},"
					+ "DCL = to_timestamp('{cur_loc_date}','{timeformat}' )," // slkf
					+ "ID_UDCL = {id_user_dcl}," // slkf
					+ "IDC_L = '{langidc}',"// slkf

					+ "C1 = {c1},"// slkf
					+ "C2 = {c2},"// slkf
					+ "C3 = {c3},"// slkf
					+ "C4 = {c4},"// slkf
					+ "C5 = {c5},"// slkf
					+ "T1 = '{t1}',"// slkf
					+ "T2 = '{t2}',"// slkf
					+ "T3 = '{t3}',"// slkf
					+ "T4 = '{t4}',"// slkf
					+ "T5 = '{t5}',"// slkf
					+ "N1 = {n1},"// slkf
					+ "N2 = {n2},"// slkf
					+ "N3 = {n3},"// slkf
					+ "N4 = {n4},"// slkf
					+ "N5 = {n5}"// slkf
					+ " WHERE ID = {umaslkf_frm_slkf_id}"
					+ " AND "
					+ "ST < {UMA_CONST_KSZ_STATE_CLOSED}"
					+ " AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')";

			ret = SQLE.executeUpdate(dbl_sqltxt.decoder(upd, in_HeadHt));
			if (ret == -1) {
				throw new Exception("msg_dbopfailed");
			}

			if (gCommit) {
				c.commit();
			}
			
			qr.setSuccess(true);
			qr.addElement("newids", out_NewId);

		} catch (Exception e) {
			sc.log(" error ", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e
					.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try {
				c.rollback();
			} catch (Exception e1) {

			}
		}

		return qr;
	}

	public QueryResponse new_uma_kimenoszallito_tetelr(Connection c, Hashtable ht) {

		QueryResponse qr = new QueryResponse();
		String sqlString = "INSERT INTO {session_schema}."
				+ "UMA_SLKT "
				+ "(ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,"
				+ "GGYN_ID,GGYDB,LAR,BON,BSZ,"
				+ "BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,ID_MNS,NPCMT,VALN_CUR,VALT_CUR,"
				+ "VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,"
				+ "ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,"
				+ "C1,C2,C3,C5,C4,"

				+ "T1,T2,T3,T4,T5,"
				+ "N1,N2,N3,N4,N5,"
				+ "D1,D2,D3,D4,D5) " + "VALUES "
				+ "(GEN_ID({session_schema}.S_UMA_SLKT)," // slkt
				+ "{umaslkt_frm_slkt_id_sz}," // slkt
				+ "{umaslkt_frm_slkt_at_sid}," // slkt
				+ "{umaslkt_frm_slkt_at_tid}," // slkt
				+ "'{umaslkt_frm_slkt_c_egy}'," // slkt
				+ "{umaslkt_frm_slkt_men}," // slkt
				+ "{umaslkt_frm_slkt_meb}," // slkt
				+ "'{umaslkt_frm_slkt_mns}'," // slkt
				+ "{umaslkt_frm_slkt_kszn_id}," // slkt
				+ "{umaslkt_frm_slkt_kszdb}," // slkt
				+ "{umaslkt_frm_slkt_ggyn_id}," // slkt
				+ "{umaslkt_frm_slkt_ggydb}," // slkt
				+ "{umaslkt_frm_slkt_lar}," // slkt
				+ "'{umaslkt_frm_slkt_bon}'," // slkt
				+ "{umaslkt_frm_slkt_bsz}," // slkt
				+ "{umaslkt_frm_slkt_bert}," // slkt
				+ "{umaslkt_frm_slkt_nar}," // slkt
				+ "{umaslkt_frm_slkt_nert}," // slkt
				+ "{umaslkt_frm_slkt_afa}," // slkt
				+ "{umaslkt_frm_slkt_bar}," // slkt
				+ "'{umaslkt_frm_slkt_hnt}'," // slkt
				+ "to_timestamp('{newmoddate}','{timeformat}')," // slkt
				+ "{session_userid}," // slkt
				+ "{umaslkt_frm_slkt_ak}," // slkt
				+ "{umaslkt_frm_slkt_kszn_sid}," // slkt
				+ "{umaslkt_frm_slkt_ggyn_sid},"
				+ "{type_loc}," // slkt
				+ "{umaslkt_frm_slkt_mns_id}," // slkt

				+ "'{nonpublic_note}'," // newtetel

				+ "{netto_value_cur}," // newtetel
				+ "{tax_value_cur}," // newtetel
				+ "{brutto_value_cur},"
				+ "'{cur_bill}',"
				+ "'{cur_local}',"
				+ "{cur_loc_rate},"
				+ "{cur_loc_unit}," // newtetel
				+ "{id_user_dcl}," // newtetel
				+ "to_timestamp('{cur_loc_date}','{timeformat}' )," // newtetel
				+ "'{tax_label_bill}'," // newtetel
				+ "'{tax_label_loc}'," // newtetel
				+ "{tax_label_idreg}," // newtetel
				+ "'{langidc}'," // newtetel
				+ "{id_msz1}," // newtetel
				+ "{netto_value_msz1}," // newtetel
				+ "{netto_value_cur_msz1}," // newtetel
				+ "{id_msz2}," // newtetel
				+ "{netto_value_msz2}," // newtetel
				+ "{netto_value_cur_msz2}," // newtetel
				+ "{id_msz3}," // newtetel
				+ "{netto_value_msz3}," // newtetel
				+ "{netto_value_cur_msz3}," // newtetel
				+ "{value_netto_msz4}," // newtetel
				+ "{id_msz4}," // newtetel
				+ "{netto_value_cur_msz4}," // newtetel
				+ "'{mattername_print}'," // newtetel
				+ "{mnp_type}," // newtetel

				+ "{c1}," // newtetel
				+ "{c2}," // newtetel
				+ "{c3}," // newtetel
				+ "{c5}," // newtetel
				+ "{c4}," // newtetel
				+ "'{t1}'," // newtetel
				+ "'{t2}'," // newtetel
				+ "'{t3}'," // newtetel
				+ "'{t4}'," // newtetel

				+ "'{t5}'," // newtetel
				+ "{n1}," // newtetel
				+ "{n2}," // newtetel
				+ "{n3}," // newtetel
				+ "{n4}," // newtetel
				+ "{n5}," // newtetel

				+ "to_timestamp('{d1}','{dateformat}'),"
				+ "to_timestamp('{d2}','{dateformat}'),"
				+ "to_timestamp('{d3}','{dateformat}'),"
				+ "to_timestamp('{d4}','{dateformat}'),"
				+ "to_timestamp('{d5}','{dateformat}'))";

		try {

			String ofitype = "01110";
			String ofiitemtype = "2";

			uma_kimenoszallito inSzamla = new uma_kimenoszallito(
					(Hashtable) ht.get("head"));
			Hashtable in_HeadHt = inSzamla.getHt();

			storeSessionParam(ht, in_HeadHt);

			Hashtable in_pHt = new Hashtable();
			storeSessionParam(ht, in_pHt);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			in_pHt.put("umaslkf_frm_slkf_id", in_HeadHt
					.get("umaslkf_frm_slkf_id"));
			in_pHt.put("umaslkf_frm_slkf_md",DateTimeUtility.getSysTime((String)ht.get("lang")));

			if (inSzamla.get_umaslkf_frm_slkf_id() == null
					|| inSzamla.get_umaslkf_frm_slkf_md() == null) {
				throw new Exception("empty_parameter");
			}

			Vector needCol = new Vector();
			needCol.addElement("umaslkt_frm_slkt_at_sid");

			c.setAutoCommit(false);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			long ret = -1;

			Vector out_NewId = new Vector();
			uma_int_ofiout ofi = new uma_int_ofiout(sc, c, module_name, ht);

			Vector details = (Vector) ht.get("details");
			Iterator iter = details.iterator();

			while (iter.hasNext()) {
				Hashtable detailHt = (Hashtable) iter.next();

				Iterator citer = needCol.iterator();
				while (citer.hasNext()) {
					if (detailHt.get(citer.next()) == null) {
						throw new Exception("empty_parameter");
					}
				}

				detailHt.putAll(in_pHt);
				//SET MINUSZ ERTEKEK!!!
				detailHt.put("umaslkt_frm_slkt_men","-"+(String)detailHt.get("umaslkt_frm_slkt_men"));
				detailHt.put("umaslkt_frm_slkt_meb","-"+(String)detailHt.get("umaslkt_frm_slkt_meb"));
				detailHt.put("umaslkt_frm_slkt_kszdb","-"+(String)detailHt.get("umaslkt_frm_slkt_kszdb"));
				detailHt.put("umaslkt_frm_slkt_nert","-"+(String)detailHt.get("umaslkt_frm_slkt_nert"));
				detailHt.put("umaslkt_frm_slkt_afa","-"+(String)detailHt.get("umaslkt_frm_slkt_afa"));
				detailHt.put("umaslkt_frm_slkt_bar","-"+(String)detailHt.get("umaslkt_frm_slkt_bar"));
				detailHt.put("c1",ofiitemtype);
				
				ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqlString,
						detailHt));
				if (ret == -1) {
					throw new Exception("msg_dbopfailed");
				}

				out_NewId.addElement(String.valueOf(ret));
				detailHt.put("umaslkt_frm_slkt_id", String.valueOf(ret));
				
				//OFI docsok letrehozasa
				detailHt.put("lang",ht.get("lang"));				
				
				
				ret = ofi.new_ofi_details(ofi.createOfiCondocs(in_HeadHt, detailHt), ofitype, ofiitemtype);
				if (ret < 0){
					throw new Exception("msg_dbopfailed");
				}
			}

			ret = getSumData(SQLE, in_HeadHt);
			if (ret == -1) {
				throw new Exception("msg_dbopfailed");
			}
						
			if(in_HeadHt.get("c1")==null || ((String) in_HeadHt.get("c1")).compareTo("")==0){
				in_HeadHt.put("c1","NULL");
			}
			
			String upd = "UPDATE {session_schema}."
					+ "UMA_SLKF "
					+ "SET NM = {umaslkf_frm_slkf_nm},"
					+ "KP_SID = {umaslkf_frm_slkf_kp_sid}," // slkf
					+ "KP_TID = {umaslkf_frm_slkf_kp_tid}," // slkf
					+ "KP_A_ID = {umaslkf_frm_slkf_kp_a_id}," // slkf
					+ "KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id}," //  slkf
					+ "KP_T_ID = {umaslkf_frm_slkf_kp_t_id}," // slkf
					+ "K_UI = {umaslkf_frm_slkf_k_ui}," // slkf
					+ "VP_SID = {umaslkf_frm_slkf_vp_sid}," // slkf
					+ "VP_TID = {umaslkf_frm_slkf_vp_tid}," // slkf
					+ "VP_A_ID = {umaslkf_frm_slkf_vp_a_id}," // slkf
					+ "VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id}," //  slkf
					+ "VP_T_ID = {umaslkf_frm_slkf_vp_t_id}," //  slkf
					+ "VP_F_ID = {umaslkf_frm_slkf_vp_f_id}," //  slkf
					+ "V_UI = '{umaslkf_frm_slkf_v_ui}'," //  slkf
					+ "HV = '{umaslkf_frm_slkf_hv}'," //  slkf
					+ "D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),"
					+ "D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,"
					+ "D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),"
					+ "D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ," // slkf
					+ "ST = {umaslkf_frm_slkf_st}," //  slkf
					+ "SIG = {umaslkf_frm_slkf_sig}," //  slkf
					+ "HNT = '{umaslkf_frm_slkf_hnt}'," //  slkf
					+ "S_NE = {umaslkf_frm_slkf_s_ne}," //  slkf
					+ "S_AF = {umaslkf_frm_slkf_s_af}," //  slkf
					+ "S_BR = {umaslkf_frm_slkf_s_br}," //  slkf
					+ "EV = {umaslkf_frm_slkf_ev}," //  slkf
					+ "CS_ID = {umaslkf_frm_slkf_cs_id}," // slkf
					+ "PZ_ID = {umaslkf_frm_slkf_pz_id}," //  slkf
					+ "PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') ," //  slkf
					+ "PR_ID_U = {umaslkf_frm_slkf_pr_id_u}," //  slkf
					+ "PR_P = {umaslkf_frm_slkf_pr_p}," //  slkf
					+ "KIEO = {umaslkf_frm_slkf_kieo}," //  slkf
					+ "KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') , " // slkf
					+ "ID_SZ ="
					+ " null"
					+ " ,MD = to_timestamp('{newmoddate}','{timeformat}') ," //slkf
					+ "ID_U = {session_userid}," // slkf
					+ "NPCMT = '{nonpublic_note}'," // slkf
					+ "TY_LOC = {type_loc}," // slkf
					+ "VALN_CUR = {netto_value_cur}," // slkf
					+ "VALT_CUR = {tax_value_cur}," // slkf

					+ "VALB_CUR = {brutto_value_cur},"
					+ "CB = '{cur_bill}',"
					+ "CL = '{cur_local}',"
					+ "CR = {cur_loc_rate},"
					+ "CU = {cur_loc_unit},"
					+ "DCL = to_timestamp('{cur_loc_date}','{timeformat}' )," // slkf
					+ "ID_UDCL = {id_user_dcl}," // slkf
					+ "IDC_L = '{langidc}',"// slkf

					+ "C1 = {c1},"// slkf
					+ "C2 = {c2},"// slkf
					+ "C3 = {c3},"// slkf
					+ "C4 = {c4},"// slkf
					+ "C5 = {c5},"// slkf
					+ "T1 = '{t1}',"// slkf
					+ "T2 = '{t2}',"// slkf
					+ "T3 = '{t3}',"// slkf
					+ "T4 = '{t4}',"// slkf
					+ "T5 = '{t5}',"// slkf
					+ "N1 = {n1},"// slkf
					+ "N2 = {n2},"// slkf
					+ "N3 = {n3},"// slkf
					+ "N4 = {n4},"// slkf
					+ "N5 = {n5}"// slkf
					+ " WHERE ID = {umaslkf_frm_slkf_id}"
					+ " AND "
					+ "ST < {UMA_CONST_KSZ_STATE_CLOSED}"
					+ " AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')";

			ret = SQLE.executeUpdate(dbl_sqltxt.decoder(upd, in_HeadHt));
			if (ret == -1) {
				throw new Exception("msg_dbopfailed");
			}

			c.commit();
            
			qr.setSuccess(true);
			qr.addElement("newids", out_NewId);

		} catch (Exception e) {
			sc.log(" error ", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e
					.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try {
				c.rollback();
			} catch (Exception e1) {

			}
		}

		return qr;
	}

}
