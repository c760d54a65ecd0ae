package teltavel;
import datastore.uma_bejovoszallito;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slb_services
{
	
static prov_Logger sc;

String module_name = "UMA_SLBF";

boolean gCommit		= true;

public QueryResponse new_uma_bejovoszallito_tetel(Connection c,Hashtable htValues)
{
	QueryResponse qr = new QueryResponse();
	Vector out_NewId = new Vector(); //vissza adando parameterek , customer id_szamla -ok.
	String qry_insert= "";
	String qry_upd = "";
	
	Vector needCol = new Vector();

	// invoice detail line insert
	qry_insert = 
	  "INSERT INTO {session_schema}.UMA_SLBT (ID,ID_SZ,P_CSZ, "
	 +"P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY"
	 +",C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"
	 +" VALUES (GEN_ID({session_schema}.S_UMA_SLBT),{umaslbt_frm_slbt_id_sz},{umaslbt_frm_slbt_p_csz},'{umaslbt_frm_slbt_p_kat}','{umaslbt_frm_slbt_c_egy}',{umaslbt_frm_slbt_men},{umaslbt_frm_slbt_meb},'{umaslbt_frm_slbt_mns}',{umaslbt_frm_slbt_kszn_id},{umaslbt_frm_slbt_kszdb},{umaslbt_frm_slbt_ggyn_id},{umaslbt_frm_slbt_ggydb},{umaslbt_frm_slbt_lar},'{umaslbt_frm_slbt_bon}',{umaslbt_frm_slbt_bsz},{umaslbt_frm_slbt_bert},{umaslbt_frm_slbt_nar},{umaslbt_frm_slbt_nert},{umaslbt_frm_slbt_afa},{umaslbt_frm_slbt_bar},'{umaslbt_frm_slbt_hnt}',to_timestamp('{newmoddate}','{timeformat}'),{session_userid},{umaslbt_frm_slbt_ak},{type_loc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},{id_user_dcl},to_timestamp('{cur_loc_date}','{timeformat}' ),'{tax_label_bill}','{tax_label_loc}',{tax_label_idreg},'{langidc}',{id_msz1},{netto_value_msz1},{netto_value_cur_msz1},{id_msz2},{netto_value_msz2},{netto_value_cur_msz2},{id_msz3},{netto_value_msz3},{netto_value_cur_msz3},{value_netto_msz4},{id_msz4},{netto_value_cur_msz4},'{mattername_print}',{mnp_type},{c1},{c2},{c3},{c5},{c4},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";
	
	try{
		
	uma_bejovoszallito inSzamla = new uma_bejovoszallito((Hashtable)htValues.get("head"));
	Hashtable in_HeadHt = inSzamla.getHt();
	storeSessionParam(htValues,in_HeadHt);
	
	Hashtable in_pHt = new Hashtable();
 	storeSessionParam(htValues,in_pHt);

 	in_pHt.put("umaslbf_frm_slbf_id",in_HeadHt.get("umaslbf_frm_slbf_id") );
 	in_pHt.put("umaslbf_frm_slbf_md",in_HeadHt.get("umaslbf_frm_slbf_md") );
	
	if(!(inSzamla.get_umaslbf_frm_slbf_id() !=null && inSzamla.get_umaslbf_frm_slbf_md() !=null ))
	{
		throw(new Exception("empty_parameter"));
	}
	
	needCol.addElement("umaslbt_frm_slbt_p_csz");

	if(gCommit)
		c.setAutoCommit(false);
	
	long ret = 0;
	
	dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	SQLE.setSessionid((String)htValues.get("session_sessionid"));
		
	uma_int_ofi ofi = new uma_int_ofi(sc,c,module_name,htValues);

//  Invoice detail line items database update
	Hashtable detailHt;
	Vector details =(Vector)htValues.get("details");
	Iterator citer;
	
	Iterator iter = details.iterator();
	while(iter.hasNext())
	{
		detailHt = (Hashtable)iter.next();
	    citer = needCol.iterator();
		while(citer.hasNext())
		{
			if (detailHt.get(citer.next()) ==  null)
				throw(new Exception("empty_parameter"));
		}
		detailHt.putAll(in_pHt);
		
		if(detailHt.get("umaslbt_frm_slbt_ak") == null || ((String)detailHt.get("umaslbt_frm_slbt_ak")).trim().compareTo("") == 0)
		{
			double d_afa = Double.valueOf(((String)detailHt.get("umaslbt_frm_slbt_afa"))).doubleValue();
			double d_bar = Double.valueOf(((String)detailHt.get("umaslbt_frm_slbt_bar"))).doubleValue();
			
			if(d_bar == 0)
				detailHt.put("umaslbt_frm_slbt_ak","0");
			else
				detailHt.put("umaslbt_frm_slbt_ak", String.valueOf(new Double(d_afa/d_bar).intValue()));
		}
		ret = SQLE.executeInsert( dbl_sqltxt.decoder(qry_insert,detailHt));
		if(ret == -1)
			throw(new Exception("msg_dbopfailed"));
		
		out_NewId.addElement(String.valueOf(ret));
		detailHt.put("umaslbt_frm_slbt_id",String.valueOf(ret));
		// handle meegymasolas table for invoice details
		if(!handle_pmtr_meegys(detailHt,SQLE))
		{
			throw(new Exception("msg_dbopfailed"));
		}
		
		// add attached file if exist

		detailHt.put("lang",htValues.get("lang"));
		
		ret = ofi.new_ofi_details(ofi.createOfiCondocs(in_HeadHt,detailHt));
		if(ret < 0)
			throw(new Exception("msg_dbopfailed"));
		
	}

//	calculate invoice header values from invoice detail line items
	ret = getSumData(SQLE,in_HeadHt);
	if(ret == -1)
		throw(new Exception("msg_dbopfailed"));
	
//	update invoice header record
	qry_upd = "UPDATE {session_schema}.UMA_SLBF SET"
				+ " P_ID_SZ = '{umaslbf_frm_slbf_p_id_sz}',"
				+ " NM = {umaslbf_frm_slbf_nm},"
				+ "KP_SID = {umaslbf_frm_slbf_kp_sid},"
				+ "KP_TID = {umaslbf_frm_slbf_kp_tid},"
				+ "KP_A_ID = {umaslbf_frm_slbf_kp_a_id},"
				+ "KP_SZ_ID = {umaslbf_frm_slbf_kp_sz_id},"
				+ "KP_T_ID = {umaslbf_frm_slbf_kp_t_id},"
				+ "K_UI = '{umaslbf_frm_slbf_k_ui}',"
				+ "VP_SID = {umaslbf_frm_slbf_vp_sid},"
				+ "VP_TID = {umaslbf_frm_slbf_vp_tid},"
				+ "VP_A_ID = {umaslbf_frm_slbf_vp_a_id},"
				+ "VP_SZ_ID = {umaslbf_frm_slbf_vp_sz_id},"
				+ "VP_T_ID = {umaslbf_frm_slbf_vp_t_id},"
				+ "VP_F_ID = {umaslbf_frm_slbf_vp_f_id},"
				+ "V_UI = {umaslbf_frm_slbf_v_ui},"
				+ "HV = '{umaslbf_frm_slbf_hv}',"
				+ "D_L = to_timestamp('{umaslbf_frm_slbf_d_l}','{timeformat}') ,"
				+ " D_K = to_timestamp('{umaslbf_frm_slbf_d_k}','{dateformat}'),"
				+
				  "D_T = to_timestamp('{umaslbf_frm_slbf_d_t}','{dateformat}') ,"
				+ "D_F = to_timestamp('{umaslbf_frm_slbf_d_f}','{dateformat}'),"
				+ "D_P = to_timestamp('{umaslbf_frm_slbf_d_p}','{dateformat}') ,"
				+ "SIG = '{umaslbf_frm_slbf_sig}',"
				+ "HNT = '{umaslbf_frm_slbf_hnt}',"
				+ "S_NE = {umaslbf_frm_slbf_s_ne},"
				+ "S_AF = {umaslbf_frm_slbf_s_af},"
				+ "S_BR = {umaslbf_frm_slbf_s_br},"
				+ "EV = {umaslbf_frm_slbf_ev},"
				+ "CS_ID = {umaslbf_frm_slbf_cs_id},"
				+ "PZ_ID = {umaslbf_frm_slbf_pz_id},"
				+ "KIEO = {umaslbf_frm_slbf_kieo},"
				+ "KIED = to_timestamp('{umaslbf_frm_slbf_kied}','{dateformat}') , "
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
				+ "C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5}"
				+ " WHERE ID = {umaslbf_frm_slbf_id} AND MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}')";
	
	ret = SQLE.executeUpdate(dbl_sqltxt.decoder(qry_upd,in_HeadHt));
	if(ret == -1)
		throw(new Exception("msg_dbopfailed"));
	if(gCommit)
		c.commit();
	qr.setSuccess(true);
	qr.addElement("newids",out_NewId);
	
	}catch(Exception e){
		sc.log("new_uma_bejovoszallito_tetel error:",e);
		qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
		qr.setSuccess(false);
		qr.setStatus("4");
		try{c.rollback();}catch(Exception ee){} 
	}
		
	return qr;
}

public QueryResponse mod_uma_bejovoszallito_tetel(Connection c,Hashtable htValues)
{
	QueryResponse qr = new QueryResponse();
	String qry_upd = "";
	
	Vector olddetails = null;  // in case of invoice detail line items modified
	
	 Vector needCol = new Vector();
	
	qry_upd =
		"UPDATE {session_schema}.UMA_SLBT SET P_CSZ = {umaslbt_frm_slbt_p_csz},P_KAT = '{umaslbt_frm_slbt_p_kat}',C_EGY = '{umaslbt_frm_slbt_c_egy}',MEN = {umaslbt_frm_slbt_men},MEB = {umaslbt_frm_slbt_meb},MNS = '{umaslbt_frm_slbt_mns}' ,KSZN_ID = {umaslbt_frm_slbt_kszn_id},KSZDB = {umaslbt_frm_slbt_kszdb},GGYN_ID = {umaslbt_frm_slbt_ggyn_id},GGYDB = {umaslbt_frm_slbt_ggydb},LAR = {umaslbt_frm_slbt_lar},BON = '{umaslbt_frm_slbt_bon}',"
		+ "BSZ = {umaslbt_frm_slbt_bsz},BERT = {umaslbt_frm_slbt_bert},NAR = {umaslbt_frm_slbt_nar},"
		+ "NERT = {umaslbt_frm_slbt_nert},AFA = {umaslbt_frm_slbt_afa},BAR = {umaslbt_frm_slbt_bar},HNT = '{umaslbt_frm_slbt_hnt}',MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},AK = {umaslbt_frm_slbt_ak},"     
		+ "TY_LOC={type_loc},NPCMT = '{nonpublic_note}',VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',"
		+ "CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),TAXL_B = '{tax_label_bill}',TAXL_L = '{tax_label_loc}',TAXL_ID_REG = {tax_label_idreg},"
		+ "IDC_L = '{langidc}',ID_MSZ1 = {id_msz1},VALN_MSZ1 = {netto_value_msz1},VALN_CUR_MSZ1 = {netto_value_cur_msz1},ID_MSZ2 = {id_msz2},"
		+ "VALN_MSZ2 = {netto_value_msz2},VALN_CUR_MSZ2 = {netto_value_cur_msz2},ID_MSZ3 = {id_msz3},VALN_MSZ3 = {netto_value_msz3},VALN_CUR_MSZ3 = {netto_value_cur_msz3},VALN_MSZ4 = {value_netto_msz4},"
		+"ID_MSZ4 = {id_msz4},VALN_CUR_MSZ4 = {netto_value_cur_msz4},MNP = '{mattername_print}',MNP_TY = {mnp_type},C1 = {c1},C2 = {c2},C3 = {c3},C5 = {c5},C4 = {c4},"
		+"T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5},D1 = to_timestamp('{d1}','{dateformat}'),"
		+ "D2 = to_timestamp('{d2}','{dateformat}'), D3 = to_timestamp('{d3}','{dateformat}'), D4 = to_timestamp('{d4}','{dateformat}'), D5 = to_timestamp('{d5}','{dateformat}') "
		+ " WHERE ID = {umaslbt_frm_slbt_id} AND MD = to_timestamp('{umaslbt_frm_slbt_md}','{timeformat}') AND ID_SZ IN"
		+" (SELECT A.ID FROM UMA_SLBF A WHERE A.ID = {umaslbt_frm_slbt_id_sz} AND A.MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}'))";
	
	try {
		

		uma_bejovoszallito inSzamla = new uma_bejovoszallito((Hashtable)htValues.get("head"));
		
		Hashtable in_HeadHt = inSzamla.getHt();
		
		Hashtable in_pHt = new Hashtable();
		 storeSessionParam(htValues,in_pHt);
		 
		 storeSessionParam(htValues,in_HeadHt);
		 
		 in_pHt.put("umaslbf_frm_slbf_id",in_HeadHt.get("umaslbf_frm_slbf_id") );
		 in_pHt.put("umaslbf_frm_slbf_md",in_HeadHt.get("umaslbf_frm_slbf_md") );

		 if(!(inSzamla.get_umaslbf_frm_slbf_id() !=null && inSzamla.get_umaslbf_frm_slbf_md() !=null ))
			{
				throw(new Exception("empty_parameter"));
			}

		needCol.addElement("umaslbt_frm_slbt_id");
		needCol.addElement("umaslbt_frm_slbt_p_csz");

		c.setAutoCommit(false);
		
		long ret = 0;

		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		SQLE.setSessionid((String)htValues.get("session_sessionid"));
		
		Hashtable detailHt;
		Vector details =(Vector)htValues.get("details");

		if(htValues.containsKey("olddetails"))
			olddetails =(Vector)htValues.get("olddetails");
		
		if(olddetails != null)
		{
			setgCommit(false);
			Hashtable oht = new Hashtable(htValues);
			oht.put("details",oht.get("olddetails"));
			qr = drop_uma_bejovoszallito_tetel(c,oht); // old details deleted
			if(!qr.isSuccess())
			{
				c.rollback();
				return qr;
			}
			
			// rebuild details insert from htValues
			((Hashtable)htValues.get("head")).put("umaslbf_frm_slbf_md",htValues.get("newmoddate"));
			qr = new_uma_bejovoszallito_tetel(c,htValues);
		
			if(!qr.isSuccess())
			{
				c.rollback();
				return qr;
			}
		}
		else
		{
		Iterator citer = null;
		Iterator iter = details.iterator();
		while(iter.hasNext())
		{
			detailHt = (Hashtable)iter.next();
		    citer = needCol.iterator();
			while(citer.hasNext())
			{
				if (detailHt.get(citer.next()) ==  null)
					throw(new Exception("empty_parameter"));
			}

			detailHt.putAll(in_pHt);
			
			ret = SQLE.executeUpdate( dbl_sqltxt.decoder(qry_upd,detailHt));
			if(ret == -1)
				throw(new Exception("msg_dbopfailed"));

			// handle meegymasolas table for invoice details
			if(!handle_pmtr_meegys(detailHt,SQLE))
			{
				throw(new Exception("msg_dbopfailed"));
			}		
			
			
			
		}
		}

		//calculate header values, update header record
		ret = getSumData(SQLE,in_HeadHt);
		if(ret == -1)
			throw(new Exception("msg_dbopfailed"));
		
		qry_upd = "UPDATE {session_schema}.UMA_SLBF SET"
			+ " P_ID_SZ = '{umaslbf_frm_slbf_p_id_sz}',"
			+ " NM = {umaslbf_frm_slbf_nm},"
			+ "KP_SID = {umaslbf_frm_slbf_kp_sid},"
			+ "KP_TID = {umaslbf_frm_slbf_kp_tid},"
			+ "KP_A_ID = {umaslbf_frm_slbf_kp_a_id},"
			+ "KP_SZ_ID = {umaslbf_frm_slbf_kp_sz_id},"
			+ "KP_T_ID = {umaslbf_frm_slbf_kp_t_id},"
			+ "K_UI = '{umaslbf_frm_slbf_k_ui}',"
			+ "VP_SID = {umaslbf_frm_slbf_vp_sid},"
			+ "VP_TID = {umaslbf_frm_slbf_vp_tid},"
			+ "VP_A_ID = {umaslbf_frm_slbf_vp_a_id},"
			+ "VP_SZ_ID = {umaslbf_frm_slbf_vp_sz_id},"
			+ "VP_T_ID = {umaslbf_frm_slbf_vp_t_id},"
			+ "VP_F_ID = {umaslbf_frm_slbf_vp_f_id},"
			+ "V_UI = {umaslbf_frm_slbf_v_ui},"
			+ "HV = '{umaslbf_frm_slbf_hv}',"
			+ "D_L = to_timestamp('{umaslbf_frm_slbf_d_l}','{timeformat}') ,"
			+ " D_K = to_timestamp('{umaslbf_frm_slbf_d_k}','{dateformat}'),"
			+
			  "D_T = to_timestamp('{umaslbf_frm_slbf_d_t}','{dateformat}') ,"
			+ "D_F = to_timestamp('{umaslbf_frm_slbf_d_f}','{dateformat}'),"
			+ "D_P = to_timestamp('{umaslbf_frm_slbf_d_p}','{dateformat}') ,"
			+ "SIG = '{umaslbf_frm_slbf_sig}',"
			+ "HNT = '{umaslbf_frm_slbf_hnt}',"
			+ "S_NE = {umaslbf_frm_slbf_s_ne},"
			+ "S_AF = {umaslbf_frm_slbf_s_af},"
			+ "S_BR = {umaslbf_frm_slbf_s_br},"
			+ "EV = {umaslbf_frm_slbf_ev},"
			+ "CS_ID = {umaslbf_frm_slbf_cs_id},"
			+ "PZ_ID = {umaslbf_frm_slbf_pz_id},"
			+ "KIEO = {umaslbf_frm_slbf_kieo},"
			+ "KIED = to_timestamp('{umaslbf_frm_slbf_kied}','{dateformat}') , "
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
			+ "C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5}"
			+ " WHERE ID = {umaslbf_frm_slbf_id} AND MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}')";
		
		ret = SQLE.executeUpdate(dbl_sqltxt.decoder(qry_upd,in_HeadHt));
		if(ret == -1)
			throw(new Exception("msg_dbopfailed"));
		
			c.commit();
			qr.setSuccess(true);
		}catch (Exception e){
			sc.log(" error ",e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
				qr.setSuccess(false);
				qr.setStatus("4");
				try{c.rollback();}catch(Exception ee){} 
			}
		return qr;
}

}
