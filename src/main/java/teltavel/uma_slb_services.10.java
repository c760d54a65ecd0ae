package teltavel;

import datastore.DateTimeUtility;
import datastore.ofi_inconnectdocs;
import datastore.uma_bejovoszallito;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slb_services {

	static prov_Logger sc=null;
	
	//objektum neve
	String module_name = "UMA_SLBF";		
  		
	/**
	 * new_uma_bejovoszallito_condocs metódus
	 * Bejövő számla összes sorainak, fejadatainak mentése Commit-tal
	 * @return QueryResponse osztály, sikertelenség esetén hibaüzenettel
	 */
	public QueryResponse new_uma_bejovoszallito_condocs(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		long ret=0;
		Vector out_NewId = new Vector();
		Vector needCol = new Vector();
		
		String sqlString = "INSERT INTO {session_schema}.UMA_SLBT " +
				"(ID," +
				"ID_SZ," +
				"P_CSZ," +
				" P_KAT," +//3
				" C_EGY," +
				"MEN," +
				"MEB," +
				"MNS," +
				"KSZN_ID," +//8
				"KSZDB," +
				"GGYN_ID," +
				"GGYDB," +
				"LAR," +
				"BON," +//13
				"BSZ," +
				"BERT," +
				"NAR," +
				"NERT," +
				"AFA," +//18
				"BAR," +
				"HNT," +
				"MD," +
				"ID_U," +//22
				"AK," +
				"TY_LOC," +
				"NPCMT," +
				"VALN_CUR," +//26
				"VALT_CUR," +
				"VALB_CUR," +
				"CB," +
				"CL," +//30
				"CR," +
				"CU," +
				"ID_UDCL," +
				"DCL," +//34
				"TAXL_B," +
				"TAXL_L," +
				"TAXL_ID_REG," +
				"IDC_L," +
				"ID_MSZ1," +//39
				"VALN_MSZ1," +
				"VALN_CUR_MSZ1," +
				"ID_MSZ2," +
				"VALN_MSZ2," +//43
				"VALN_CUR_MSZ2," +
				"ID_MSZ3," +
				"VALN_MSZ3," +
				"VALN_CUR_MSZ3," +//47
				"VALN_MSZ4," +
				"ID_MSZ4," +
				"VALN_CUR_MSZ4," +
				"MNP," +//51
				"MNP_TY," +
				"C1," +
				"C2," +
				"C3," +
				"C5," +
				"C4," +
				"T1," +
				"T2," +
				"T3," +
				"T4," +
				"T5," +
				"N1," +
				"N2," +
				"N3," +
				"N4," +
				"N5," +
				"D1," +
				"D2," +
				"D3," +
				"D4," +
				"D5" +
				") VALUES (" + 
				"GEN_ID({session_schema}.S_UMA_SLBT)," +//1
				"{umaslbt_frm_slbt_id_sz}," +
				"{umaslbt_frm_slbt_p_csz}," +
				"'{umaslbt_frm_slbt_p_kat}'," +
				"'{umaslbt_frm_slbt_c_egy}'," +//5
				"{umaslbt_frm_slbt_men}," +
				"{umaslbt_frm_slbt_meb}," +
				"'{umaslbt_frm_slbt_mns}'," +
				"{umaslbt_frm_slbt_kszn_id}," +//9
				"{umaslbt_frm_slbt_kszdb}," +
				"{umaslbt_frm_slbt_ggyn_id}," +
				"{umaslbt_frm_slbt_ggydb}," +
				"{umaslbt_frm_slbt_lar}," +
				"'{umaslbt_frm_slbt_bon}'," +//14
				"{umaslbt_frm_slbt_bsz}," +
				"{umaslbt_frm_slbt_bert}," +
				"{umaslbt_frm_slbt_nar}," +
				"{umaslbt_frm_slbt_nert}," +//18
				"{umaslbt_frm_slbt_afa}," +
				"{umaslbt_frm_slbt_bar}," +
				"'{umaslbt_frm_slbt_hnt}'," +
				"to_timestamp('{newmoddate}','{timeformat}')," +//22				
				"{session_userid}," +
				"{umaslbt_frm_slbt_ak}," +
				"{type_loc}," +
				"'{nonpublic_note}'," +//26
				"{netto_value_cur}," +
				"{tax_value_cur}," +
				"{brutto_value_cur}," +
				"'{cur_bill}'," +//30
				"'{cur_local}'," +
				"{cur_loc_rate}," +
				"{cur_loc_unit}," +
				"{id_user_dcl}," +//34
				"to_timestamp('{cur_loc_date}','{timeformat}' )," +
				"'{tax_label_bill}'," +
				"'{tax_label_loc}'," +
				"{tax_label_idreg}," +//38
				"'{langidc}'," +
				"{id_msz1}," +
				"{netto_value_msz1}," +//41
				"{netto_value_cur_msz1}," +
				"{id_msz2}," +
				"{netto_value_msz2}," +
				"{netto_value_cur_msz2}," +//45
				"{id_msz3}," +
				"{netto_value_msz3}," +
				"{netto_value_cur_msz3}," +
				"{value_netto_msz4}," +
				"{id_msz4}," +//50
				"{netto_value_cur_msz4}," +
				"'{mattername_print}'," +
				"{mnp_type}," +//53
				"{c1}," +
				"{c2}," +
				"{c3}," +
				"{c5}," +//57
				"{c4}," +
				"'{t1}'," +
				"'{t2}'," +
				"'{t3}'," +
				"'{t4}'," +
				"'{t5}'," +
				"{n1}," +
				"{n2}," +
				"{n3}," +
				"{n4}," +
				"{n5}," +
				"to_timestamp('{d1}','{dateformat}')," +
				"to_timestamp('{d2}','{dateformat}')," +
				"to_timestamp('{d3}','{dateformat}')," +
				"to_timestamp('{d4}','{dateformat}')," +
				"to_timestamp('{d5}','{dateformat}')" +
				")";				
			
			uma_bejovoszallito inSzamla;
			try {
				inSzamla = new uma_bejovoszallito((Hashtable)ht.get("head"));
				Vector condocs = (Vector)ht.get("v_condocs");
				
				//head
				Hashtable in_HeadHt=inSzamla.getHt();
				storeSessionParam(ht,in_HeadHt);
				
				Hashtable in_pHt=new Hashtable();
				storeSessionParam(ht,in_pHt);

				//new moddate
				in_pHt.put("newmoddate",DateTimeUtility.getSysTime((String)ht.get("lang")));
				in_HeadHt.put("newmoddate",in_pHt.get("newmoddate"));

				//szamla id - ahova kötodnek a sorok
				in_pHt.put("umaslbt_frm_slbt_id_sz", in_HeadHt.get("umaslbf_frm_slbf_id"));
				//szamla md - hogy tudjuk, ugyanarra a szamlara megy-e
				in_pHt.put("umaslbf_frm_slbf_md", in_HeadHt.get("umaslbf_frm_slbf_md"));
				if( (inSzamla.get_umaslbf_frm_slbf_id()==null) || 
						(inSzamla.get_umaslbf_frm_slbf_md()==null) ) { throw new Exception("empty_parameter");}
								
				//kotelezoen kitoltendo
				needCol.addElement("umaslbt_frm_slbt_p_csz");
				
				c.setAutoCommit(false);

				dbl_sqlexecute SQLE =new dbl_sqlexecute(c);
				SQLE.setSessionid((String)ht.get("session_sessionid"));
				
				//head záro, módositás időpont allitás
				ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLBF SET P_ID_SZ = '{umaslbf_frm_slbf_p_id_sz}', NM = {umaslbf_frm_slbf_nm},KP_SID = {umaslbf_frm_slbf_kp_sid},KP_TID = {umaslbf_frm_slbf_kp_tid},KP_A_ID = {umaslbf_frm_slbf_kp_a_id},KP_SZ_ID = {umaslbf_frm_slbf_kp_sz_id},KP_T_ID = {umaslbf_frm_slbf_kp_t_id},K_UI = '{umaslbf_frm_slbf_k_ui}',VP_SID = {umaslbf_frm_slbf_vp_sid},VP_TID = {umaslbf_frm_slbf_vp_tid},VP_A_ID = {umaslbf_frm_slbf_vp_a_id},VP_SZ_ID = {umaslbf_frm_slbf_vp_sz_id},VP_T_ID = {umaslbf_frm_slbf_vp_t_id},VP_F_ID = {umaslbf_frm_slbf_vp_f_id},V_UI = {umaslbf_frm_slbf_v_ui},HV = '{umaslbf_frm_slbf_hv}',D_L = to_timestamp('{umaslbf_frm_slbf_d_l}','{timeformat}') , D_K = to_timestamp('{umaslbf_frm_slbf_d_k}','{dateformat}'),D_T = to_timestamp('{umaslbf_frm_slbf_d_t}','{dateformat}') ,D_F = to_timestamp('{umaslbf_frm_slbf_d_f}','{dateformat}'),D_P = to_timestamp('{umaslbf_frm_slbf_d_p}','{dateformat}') ,SIG = '{umaslbf_frm_slbf_sig}',HNT = '{umaslbf_frm_slbf_hnt}',S_NE = {umaslbf_frm_slbf_s_ne},S_AF = {umaslbf_frm_slbf_s_af},S_BR = {umaslbf_frm_slbf_s_br},EV = {umaslbf_frm_slbf_ev},CS_ID = {umaslbf_frm_slbf_cs_id},PZ_ID = {umaslbf_frm_slbf_pz_id},KIEO = {umaslbf_frm_slbf_kieo},KIED = to_timestamp('{umaslbf_frm_slbf_kied}','{dateformat}') , ID_SZ = null ,MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE ID = {umaslbf_frm_slbf_id} AND MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}')",in_HeadHt));
				if(ret==-1) throw new Exception("msg_dbopfailed");
				in_HeadHt.put("lastmoddate",in_pHt.get("newmoddate"));			
				
				//integráció
				uma_int_ofi ofi=new uma_int_ofi(sc,c,module_name,ht);
				
				Iterator iter =condocs.iterator();
				int i=0;
				while (iter.hasNext()) {
					try{
						ofi_inconnectdocs condocsItem =(ofi_inconnectdocs)iter.next();
						
						//ne legyen nullos valtozó
						Hashtable detailHt=condocsItem.delivery.itemdata.getHt();
						if(detailHt.get("umaslbt_frm_slbt_p_kat")==null ) detailHt.put("umaslbt_frm_slbt_p_kat","");
						if(detailHt.get("umaslbt_frm_slbt_kszn_id")==null ) detailHt.put("umaslbt_frm_slbt_kszn_id","0");
						if(detailHt.get("umaslbt_frm_slbt_ggyn_id")==null ) detailHt.put("umaslbt_frm_slbt_ggyn_id","0");
						if(detailHt.get("cur_loc_date")==null ) detailHt.put("cur_loc_date",DateTimeUtility.getSysDate((String)ht.get("lang")));
						if(detailHt.get("type_loc")==null ) detailHt.put("type_loc","0");						
						
						//kotelezoen kitoltendo parameterek	
						Iterator citer =needCol.iterator();
						while (citer.hasNext()) {
							if(detailHt.get(citer.next())==null) throw new Exception("empty_parameter");
						}

						//insertparams
						detailHt.putAll(in_pHt);
						
						ret=SQLE.executeInsert(dbl_sqltxt.decoder(sqlString,detailHt));
						if(ret==-1) throw new Exception("msg_dbopfailed");
						out_NewId.addElement(String.valueOf(ret));
						detailHt.put("umaslbt_frm_slbt_id",String.valueOf(ret));
						condocsItem.delivery.itemdata.set_umaslbt_frm_slbt_id(String.valueOf(ret));
						
						condocsItem.delivery.headdata=new uma_bejovoszallito(in_HeadHt);						
						ret=ofi.new_ofi_details(condocsItem);
						if(ret<0) throw new Exception("msg_dbopfailed");
						
						//integráció					
						c.commit();
					}catch (Exception e){
						sc.log(" error ", e);
						throw e;
					}
				}
				//summ
				ret=getSumData(SQLE,in_HeadHt);
				if(ret==-1) throw new Exception("msg_dbopfailed");
				
				//head záro, módositás idopont allitás
				ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLBF SET P_ID_SZ = '{umaslbf_frm_slbf_p_id_sz}', NM = {umaslbf_frm_slbf_nm},KP_SID = {umaslbf_frm_slbf_kp_sid},KP_TID = {umaslbf_frm_slbf_kp_tid},KP_A_ID = {umaslbf_frm_slbf_kp_a_id},KP_SZ_ID = {umaslbf_frm_slbf_kp_sz_id},KP_T_ID = {umaslbf_frm_slbf_kp_t_id},K_UI = '{umaslbf_frm_slbf_k_ui}',VP_SID = {umaslbf_frm_slbf_vp_sid},VP_TID = {umaslbf_frm_slbf_vp_tid},VP_A_ID = {umaslbf_frm_slbf_vp_a_id},VP_SZ_ID = {umaslbf_frm_slbf_vp_sz_id},VP_T_ID = {umaslbf_frm_slbf_vp_t_id},VP_F_ID = {umaslbf_frm_slbf_vp_f_id},V_UI = {umaslbf_frm_slbf_v_ui},HV = '{umaslbf_frm_slbf_hv}',D_L = to_timestamp('{umaslbf_frm_slbf_d_l}','{timeformat}') , D_K = to_timestamp('{umaslbf_frm_slbf_d_k}','{dateformat}'),D_T = to_timestamp('{umaslbf_frm_slbf_d_t}','{dateformat}') ,D_F = to_timestamp('{umaslbf_frm_slbf_d_f}','{dateformat}'),D_P = to_timestamp('{umaslbf_frm_slbf_d_p}','{dateformat}') ,SIG = '{umaslbf_frm_slbf_sig}',HNT = '{umaslbf_frm_slbf_hnt}',S_NE = {umaslbf_frm_slbf_s_ne},S_AF = {umaslbf_frm_slbf_s_af},S_BR = {umaslbf_frm_slbf_s_br},EV = {umaslbf_frm_slbf_ev},CS_ID = {umaslbf_frm_slbf_cs_id},PZ_ID = {umaslbf_frm_slbf_pz_id},KIEO = {umaslbf_frm_slbf_kieo},KIED = to_timestamp('{umaslbf_frm_slbf_kied}','{dateformat}') , ID_SZ = null ,MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE ID = {umaslbf_frm_slbf_id} AND MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}')",in_HeadHt));
				if(ret==-1) throw new Exception("msg_dbopfailed");

				c.commit();
			  	qr.setSuccess(true);		    
			    qr.addElement("newids",out_NewId);
			} catch (Exception e) {
				sc.log(" error ", e);
				qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());				
				qr.setSuccess(false);
				qr.setStatus("4");				
				try{c.rollback();}catch(Exception e1){}				
			}
			
			return qr;
	}	
	
}
