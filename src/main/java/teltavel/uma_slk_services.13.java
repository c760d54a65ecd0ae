package teltavel;

import datastore.DateTimeUtility;
import datastore.ofi_outconnectdocs;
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
	public QueryResponse new_uma_kimenoszallito_condocs( Connection c, Hashtable ht )
	{
		QueryResponse qr = new QueryResponse();
		Vector out_NewId = new Vector();
		Vector needCol = new Vector<>();
		
		String sqlString = "INSERT INTO {session_schema}.UMA_SLKT (ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,ID_MNS,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_UMA_SLKT),{umaslkt_frm_slkt_id_sz},{umaslkt_frm_slkt_at_sid},{umaslkt_frm_slkt_at_tid},'{umaslkt_frm_slkt_c_egy}',{umaslkt_frm_slkt_men},{umaslkt_frm_slkt_meb},'{umaslkt_frm_slkt_mns}',{umaslkt_frm_slkt_kszn_id},{umaslkt_frm_slkt_kszdb},{umaslkt_frm_slkt_ggyn_id},{umaslkt_frm_slkt_ggydb},{umaslkt_frm_slkt_lar},'{umaslkt_frm_slkt_bon}',{umaslkt_frm_slkt_bsz},{umaslkt_frm_slkt_bert},{umaslkt_frm_slkt_nar},{umaslkt_frm_slkt_nert},{umaslkt_frm_slkt_afa},{umaslkt_frm_slkt_bar},'{umaslkt_frm_slkt_hnt}',to_timestamp('{newmoddate}','{timeformat}'),{session_userid},{umaslkt_frm_slkt_ak},{umaslkt_frm_slkt_kszn_sid},{umaslkt_frm_slkt_ggyn_sid},{type_loc},{umaslkt_frm_slkt_mns_id},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},{id_user_dcl},to_timestamp('{cur_loc_date}','{timeformat}' ),'{tax_label_bill}','{tax_label_loc}',{tax_label_idreg},'{langidc}',{id_msz1},{netto_value_msz1},{netto_value_cur_msz1},{id_msz2},{netto_value_msz2},{netto_value_cur_msz2},{id_msz3},{netto_value_msz3},{netto_value_cur_msz3},{value_netto_msz4},{id_msz4},{netto_value_cur_msz4},'{mattername_print}',{mnp_type},{c1},{c2},{c3},{c5},{c4},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";
		try {
			String ofitype="11111";
			String ofiitemtype="0";
			
			uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable)ht.get("head"));
			Vector condocs = (Vector)ht.get("v_condocs");

			Hashtable in_HeadHt = inSzamla.getHt();
			
			storeSessionParam( ht, in_HeadHt );
			Hashtable in_pHt = new Hashtable<>();
			storeSessionParam(ht, in_pHt);
			in_pHt.put("newmoddate",DateTimeUtility.getSysTime((String)ht.get("lang")));
			in_HeadHt.put("newmoddate", in_pHt.get("newmoddate"));
			in_pHt.put("umaslkt_frm_slkt_id_sz",in_HeadHt.get("umaslkf_frm_slkf_id"));
			in_pHt.put("umaslkf_frm_slkf_md",in_HeadHt.get("umaslkf_frm_slkf_md"));
			
			if (inSzamla.get_umaslkf_frm_slkf_id() == null ||
					inSzamla.get_umaslkf_frm_slkf_md() == null)
				throw new Exception("empty_parameter");
			needCol.addElement("umaslkt_frm_slkt_at_sid");
			uma_int_ofiout ofi = null;

			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			ofi = new uma_int_ofiout(sc, c, module_name, ht);

			Iterator iter = condocs.iterator();
			
			while (iter.hasNext()) 
			{
				try {
					ofi_outconnectdocs condocsItem = (ofi_outconnectdocs)iter.next();
					//type_loc != 0 esetén nincs áfa, a bruttó a nettó lesz
					if ( inSzamla.get_type_loc().compareTo("0") != 0 )
					{
						condocsItem.delivery.itemdata.set_umaslkt_frm_slkt_ak("0");
						condocsItem.delivery.itemdata.set_umaslkt_frm_slkt_afa("0.00");
						condocsItem.delivery.itemdata.set_umaslkt_frm_slkt_bar(condocsItem.delivery.itemdata.get_umaslkt_frm_slkt_nert());
					}
					Hashtable detailHt = condocsItem.delivery.itemdata.getHt();

					if ( detailHt.get("umaslkt_frm_slkt_kszn_id") == null ) detailHt.put("umaslkt_frm_slkt_kszn_id", "0");
					if ( detailHt.get("umaslkt_frm_slkt_ggyn_id") == null ) detailHt.put("umaslkt_frm_slkt_ggyn_id", "0");
					Iterator citer = needCol.iterator();
					while(citer.hasNext()) {
						if (detailHt.get((String)citer.next())==null) throw new Exception("empty_parameter");
					}
					if( condocsItem.storemove != null  && 
						condocsItem.storemove.itemdata != null && 
						condocsItem.storemove.itemdata.id !=null )
					{
						String delivnote = "";
						String lang_search=new String("'store_d1','store_d2','store_d3','store_d4','store_d5','store_t1','store_t2','store_t3','store_t4','store_t5','store_n1','store_n2','store_n3','store_n4','store_n5','multielem_frm_packidc2'");
						ht.put("search_list", lang_search);
						Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(c, ht).get("langht");
						bl_sto_services stosrv = new bl_sto_services();
						
						//kivalasztott adatok megjelenítése
						if (	condocsItem.storemove.itemdata.db_id_in != null 
								&&
								condocsItem.storemove.itemdata.db_id_in.db_serialnumber != null 
								&&
								condocsItem.storemove.itemdata.db_id_in.db_serialnumber.trim().length() > 0
							) 
						{
							delivnote = (langht.get("multielem_frm_packidc2")==null?"Tartályszám":(String)langht.get("multielem_frm_packidc2")) + 
									": " + condocsItem.storemove.itemdata.db_id_in.db_serialnumber;
						}
						
						Hashtable htExtendedCols = stosrv.get_extendedcolsHt(c, ht);
						
						for (int i = 1; htExtendedCols != null && i <= 5; i++)
						{
							String sColName = (String)htExtendedCols.get("T"+i);
							if ( sColName != null ) 
							{
								switch ( i )
								{
									case 1: delivnote+= 
											condocsItem.storemove.itemdata.db_t1 == null 
											||  condocsItem.storemove.itemdata.db_t1.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_t"+i) + ": " + condocsItem.storemove.itemdata.db_t1;
											break;
									case 2: 
											//ha a T2 a polcszám, nem adjuk át
											if ( ((String)langht.get("store_t2")).compareToIgnoreCase("Polcszám") != 0 )
											{
												delivnote+= 
													condocsItem.storemove.itemdata.db_t2 == null 
													||  condocsItem.storemove.itemdata.db_t2.equals("") 
													? 
													"" 
													:
													" " + langht.get("store_t"+i) + ": " + condocsItem.storemove.itemdata.db_t2;
											}
											break;
									case 3: delivnote+= 
											condocsItem.storemove.itemdata.db_t3 == null 
											||  condocsItem.storemove.itemdata.db_t3.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_t"+i) + ": " + condocsItem.storemove.itemdata.db_t3;
											break;
									case 4: delivnote+= 
											condocsItem.storemove.itemdata.db_t4 == null 
											||  condocsItem.storemove.itemdata.db_t4.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_t"+i) + ": " + condocsItem.storemove.itemdata.db_t4;
											break;
									case 5: delivnote+= 
											condocsItem.storemove.itemdata.db_t5 == null 
											||  condocsItem.storemove.itemdata.db_t5.equals("")
											? 
											"" 
											:
											" " + langht.get("store_t"+i) + ": " + condocsItem.storemove.itemdata.db_t5;
											break;
								}
							}
						}
						for (int i = 1; htExtendedCols != null && i <= 5; i++)
						{
							String sColName = (String)htExtendedCols.get("N"+i);
							if ( sColName != null ) 
							{
								switch ( i )
								{
									case 1: delivnote+= 
											condocsItem.storemove.itemdata.db_n1 == null 
											||  condocsItem.storemove.itemdata.db_n1.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_n"+i) + ": " + condocsItem.storemove.itemdata.db_n1;
											break;
									case 2: delivnote+= 
											condocsItem.storemove.itemdata.db_n2 == null 
											||  condocsItem.storemove.itemdata.db_n2.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_n"+i) + ": " + condocsItem.storemove.itemdata.db_n2;
											break;
									case 3: delivnote+= 
											condocsItem.storemove.itemdata.db_n3 == null 
											||  condocsItem.storemove.itemdata.db_n3.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_n"+i) + ": " + condocsItem.storemove.itemdata.db_n3;
											break;
									case 4: delivnote+= 
											condocsItem.storemove.itemdata.db_n4 == null 
											||  condocsItem.storemove.itemdata.db_n4.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_n"+i) + ": " + condocsItem.storemove.itemdata.db_n4;
											break;
									case 5: delivnote+= 
											condocsItem.storemove.itemdata.db_n5 == null 
											||  condocsItem.storemove.itemdata.db_n5.equals("")
											? 
											"" 
											:
											" " + langht.get("store_n"+i) + ": " + condocsItem.storemove.itemdata.db_n5;
											break;
								}
							}
						}
						for (int i = 1; htExtendedCols != null && i <= 5; i++)
						{
							String sColName = (String)htExtendedCols.get("D"+i);
							if ( sColName != null ) 
							{
								switch ( i )
								{
									case 1: delivnote+= 
											condocsItem.storemove.itemdata.db_d1 == null 
											||  condocsItem.storemove.itemdata.db_d1.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_d1") + ": " + condocsItem.storemove.itemdata.db_d1;
											break;
									case 2: delivnote+= 
											condocsItem.storemove.itemdata.db_d2 == null 
											||  condocsItem.storemove.itemdata.db_d2.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_d2") + ": " + condocsItem.storemove.itemdata.db_d2;
											break;
									case 3: delivnote+= 
											condocsItem.storemove.itemdata.db_d3 == null 
											||  condocsItem.storemove.itemdata.db_d3.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_d3") + ": " + condocsItem.storemove.itemdata.db_d3;
											break;
									case 4: delivnote+= 
											condocsItem.storemove.itemdata.db_d4 == null 
											||  condocsItem.storemove.itemdata.db_d4.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_d4") + ": " + condocsItem.storemove.itemdata.db_d4;
											break;
									case 5: delivnote+= 
											condocsItem.storemove.itemdata.db_d5 == null 
											||  condocsItem.storemove.itemdata.db_d5.equals("")
											? 
											"" 
											:
											" " + langht.get("store_d5") + ": " + condocsItem.storemove.itemdata.db_d5;
											break;
								}
							}
						}
						if ( delivnote.trim().length() > 0 )
							condocsItem.delivery.itemdata.set_umaslkt_frm_slkt_hnt(delivnote);
					}
					detailHt.putAll(in_pHt);
					String new_delivitemid="0";
					long ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqlString, detailHt));
					if (ret == -1) throw new Exception("msg_dbopfailed");
					new_delivitemid = String.valueOf(ret);
					out_NewId.addElement(new_delivitemid);
					detailHt.put("umaslkt_frm_slkt_id",new_delivitemid);

					condocsItem.delivery.headdata = new uma_kimenoszallito(in_HeadHt);
					//ofi
					ret = ofi.new_ofi_details(condocsItem, ofitype, ofiitemtype);
					if (ret<0) throw new Exception("msg_dbopfailed");
					ht.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");
					String isfuv = (String)bl_law_mainservices.getparam_data(c, ht).getHt().get("par");
					if (isfuv.compareTo("1") == 0)
					{
						String sqltxt = "";
						try {
							ht.put("delivery_itemid", new_delivitemid);
							ht.put("delivery_id", condocsItem.delivery.headdata.get_umaslkf_frm_slkf_id());
							ht.put("delivery_nr", condocsItem.delivery.headdata.get_umaslkf_frm_slkf_ev()+
									"/" + condocsItem.delivery.headdata.get_umaslkf_frm_slkf_cs_id_lkp() + "/" + (condocsItem.delivery.headdata.get_umaslkf_frm_slkf_id_sz()==null?"":condocsItem.delivery.headdata.get_umaslkf_frm_slkf_id_sz()));
							sqltxt = dbl_sqltxt.decoder(
								"update {session_schema}.fuv_con set c2={delivery_id} ,t2='{delivery_nr}'\n" +
								"where id_mi in (select id_mi from {session_schema}.ofi_oc where id_di={delivery_itemid})"
									,ht
								);
							ret = SQLE.executeUpdate(sqltxt);
							if (ret<0) throw new Exception("Nem sikerült átadni a FUV_CON-ba a szállítólevél tételt");
						}catch (Exception e) 
						{
							sc.log(" error ", e);
							String emailSubject = "Hiba: Szallitolevel tetel atadas fuvartervbe (FUV_CON)";
							String emailText = ( e.getMessage() == null ? e.toString() : e.getMessage() + " \n" + sqltxt + "\nht=" + ht);
							// email küldése
							bl_law_mainservices.sendemail( c, ht, "PAR_FUVATADERROR_EMAIL", emailSubject, emailText );
							
						}
					}
				} catch (Exception e) {
					sc.log(" error ", e);
					throw e;
				}
			}
			long ret = getSumData( SQLE, in_HeadHt );			
			if (ret==-1) throw new Exception("msg_dbopfailed");
			
			if ( in_HeadHt.get( "c1" ) == null || ((String)in_HeadHt.get( "c1" )).compareTo("") == 0 )
			{
				in_HeadHt.put( "c1" , "NULL" );
			}
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKF SET NM = {umaslkf_frm_slkf_nm},KP_SID = {umaslkf_frm_slkf_kp_sid},KP_TID = {umaslkf_frm_slkf_kp_tid},KP_A_ID = {umaslkf_frm_slkf_kp_a_id},KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id},KP_T_ID = {umaslkf_frm_slkf_kp_t_id},K_UI = {umaslkf_frm_slkf_k_ui},VP_SID = {umaslkf_frm_slkf_vp_sid},VP_TID = {umaslkf_frm_slkf_vp_tid},VP_A_ID = {umaslkf_frm_slkf_vp_a_id},VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id},VP_T_ID = {umaslkf_frm_slkf_vp_t_id},VP_F_ID = {umaslkf_frm_slkf_vp_f_id},V_UI = '{umaslkf_frm_slkf_v_ui}',HV = '{umaslkf_frm_slkf_hv}',D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ,ST = {umaslkf_frm_slkf_st},SIG = {umaslkf_frm_slkf_sig},HNT = '{umaslkf_frm_slkf_hnt}',S_NE = {umaslkf_frm_slkf_s_ne},S_AF = {umaslkf_frm_slkf_s_af},S_BR = {umaslkf_frm_slkf_s_br},EV = {umaslkf_frm_slkf_ev},CS_ID = {umaslkf_frm_slkf_cs_id},PZ_ID = {umaslkf_frm_slkf_pz_id},PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') ,PR_ID_U = {umaslkf_frm_slkf_pr_id_u},PR_P = {umaslkf_frm_slkf_pr_p},KIEO = {umaslkf_frm_slkf_kieo},KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') , ID_SZ = null ,MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE ID = {umaslkf_frm_slkf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')",in_HeadHt));
			if (ret==-1) throw new Exception("msg_dbopfailed");
			c.commit();
			qr.setSuccess(true);
			
			qr.addElement("newids", out_NewId);
		} catch (Exception e) {
			sc.log(" error ", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try {
				c.rollback();
			} catch (Exception ii) {
			}
		}
		return qr;
	}

}
