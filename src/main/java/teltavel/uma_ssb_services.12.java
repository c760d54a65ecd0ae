package teltavel;
import datastore.uma_bejovoszamla;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_ssb_services {
	static prov_Logger sc;
	String module_name="UMA_SSBF";
	boolean gCommit = true;

	public QueryResponse mod_uma_bejovoszamla_tetel(Connection c, Hashtable ht) {
		 QueryResponse qr = new QueryResponse();
		 String sqlString = "";
		 Vector olddetails = null;
		 Vector needCol = new Vector();
		 Hashtable priceht = new Hashtable();
		 try {
			uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable)ht.get("head"));
			Hashtable in_HeadHt = inSzamla.getHt();
			Hashtable in_pHt = new Hashtable();
			storeSessionParam(ht,in_pHt);
			storeSessionParam(ht, in_HeadHt);

			in_pHt.put("umassbf_frm_ssbf_id",in_HeadHt.get("umassbf_frm_ssbf_id"));
			in_pHt.put("umassbf_frm_ssbf_md",in_HeadHt.get("umassbf_frm_ssbf_md"));

			if ((inSzamla.get_umassbf_frm_ssbf_id() == null) || (inSzamla.get_umassbf_frm_ssbf_md()==null))
				throw (new Exception("empty_parameter"));

			needCol.addElement("umassbt_frm_ssbt_id");
			needCol.addElement("umassbt_frm_ssbt_p_csz");

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			c.setAutoCommit(false);


			Vector details = (Vector)ht.get("details");
			if (ht.containsKey("olddetails")) {
				olddetails = (Vector)ht.get("olddetails");
			}
			long ret;
			ResultSet rsitem;

			if (olddetails != null) {
				// replace the old items: drop them, then insert the new ones in the same transaction
				setgCommit(false);
				Hashtable oht = new Hashtable(ht);
				oht.put("details", oht.get("olddetails"));
				qr = drop_uma_bejovoszamla_tetel(c, oht);
				if (!qr.isSuccess()) {
					c.rollback();
					return qr;
				}
				((Hashtable)ht.get("head")).put("umassbf_frm_ssbf_md", ht.get("newmoddate"));
				qr = new_uma_bejovoszamla_tetel(c, ht);
				if (!qr.isSuccess()) {
					c.rollback();
					return qr;
				}
			} else {
			Iterator iter = details.iterator();

            while(iter.hasNext()){
				Hashtable detailHt = (Hashtable)iter.next();
				Iterator citer = needCol.iterator();
				while(citer.hasNext()){
					if (detailHt.get(citer.next())==null)
						throw (new Exception("empty_parameter"));
				}

				// if OK....
				 detailHt.putAll(in_pHt);

					sqlString =  "UPDATE {session_schema}.UMA_SSBT" +
					" SET P_CSZ = {umassbt_frm_ssbt_p_csz}," +
					"P_KAT = '{umassbt_frm_ssbt_p_kat}'," +
					"C_EGY = '{umassbt_frm_ssbt_c_egy}'," +
					"MEN = {umassbt_frm_ssbt_men}," +
                    "MEB = {umassbt_frm_ssbt_meb}," +
					"MNS = '{umassbt_frm_ssbt_mns}'," +
					"KSZN_ID = {umassbt_frm_ssbt_kszn_id}, " +
					"KSZDB = {umassbt_frm_ssbt_kszdb}," +
					"GGYN_ID = {umassbt_frm_ssbt_ggyn_id}," +
					"GGYDB = {umassbt_frm_ssbt_ggydb}," +
					"LAR = {umassbt_frm_ssbt_lar}," +
					"BON = '{umassbt_frm_ssbt_bon}'," +
					"BSZ = {umassbt_frm_ssbt_bsz}," +
					"BERT = {umassbt_frm_ssbt_bert}," +
					"NAR = {umassbt_frm_ssbt_nar}," +
					"NERT = {umassbt_frm_ssbt_nert}," +
					"AFA = {umassbt_frm_ssbt_afa}," +
					"BAR = {umassbt_frm_ssbt_bar}," +
					"HNT = '{umassbt_frm_ssbt_hnt}'," +
					"MD = to_timestamp('{newmoddate}','{timeformat}') , " +
					"ID_U = {session_userid}," +
					"AK = {umassbt_frm_ssbt_ak}," +
                    "TY_LOC={type_loc}," +
					"NPCMT = '{nonpublic_note}'," +
					"VALN_CUR = {netto_value_cur}," +
					"VALT_CUR = {tax_value_cur}," +
					"VALB_CUR = {brutto_value_cur}," +
					"CB = '{cur_bill}'," +
					"CL = '{cur_local}'," +
					"CR = {cur_loc_rate}," +
					"CU = {cur_loc_unit}," +
					"ID_UDCL = {id_user_dcl}," +
					"DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"+
					"VALN_CURF = {netto_value_curf}," +
					"VALT_CURF = {tax_value_curf}," +
					"VALB_CURF = {brutto_value_curf}," +
					"CRF = {cur_loc_rate_f}," +
					"CUF = {cur_loc_unit_f}," +
					"DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' ),"+
					"ID_UDCLF = {id_userdclf},"+
                    "TAXL_B = '{tax_label_bill}'," +
                    "TAXL_L = '{tax_label_loc}'," +
                    "TAXL_ID_REG = {tax_label_idreg}," +
                    "IDC_L = '{langidc}',"+
                    "ID_MSZ1 = {id_msz1}," +
                    "VALN_MSZ1 = {netto_value_msz1}," +
                    "VALN_CUR_MSZ1 = {netto_value_cur_msz1}," +
                    "ID_MSZ2 = {id_msz2}," +
                    "VALN_MSZ2 = {netto_value_msz2}," +
                    "VALN_CUR_MSZ2 = {netto_value_cur_msz2}," +
                    "ID_MSZ3 = {id_msz3}," +
                    "VALN_MSZ3 = {netto_value_msz3}," +
                    "VALN_CUR_MSZ3 = {netto_value_cur_msz3}," +
                    "VALN_MSZ4 = {value_netto_msz4},"+
                    "ID_MSZ4 = {id_msz4}," +
                    "VALN_CUR_MSZ4 = {netto_value_cur_msz4},"+
                    "MNP = '{mattername_print}'," +
                    "MNP_TY = {mnp_type},"+
                    "C1 = {c1}," +
                    "C2 = {c2}," +
                    "C3 = {c3}," +
                    "C5 = {c5}," +
                    "C4 = {c4}," +
                    "T1 = '{t1}',"+
                    "T2 = '{t2}',"+
                    "T3 = '{t3}',"+
                    "T4 = '{t4}',"+
                    "T5 = '{t5}',"+
                    "N1 = {n1},"+
                    "N2 = {n2},"+
                    "N3 = {n3},"+
                    "N4 = {n4},"+
                    "N5 = {n5},"+
                    "D1 = to_timestamp('{d1}','{dateformat}')," +
                    "D2 = to_timestamp('{d2}','{dateformat}'), " +
                    "D3 = to_timestamp('{d3}','{dateformat}'), " +
                    "D4 = to_timestamp('{d4}','{dateformat}'), " +
                    "D5 = to_timestamp('{d5}','{dateformat}')" +
					" WHERE ID = {umassbt_frm_ssbt_id} " +
					"AND MD = to_timestamp('{umassbt_frm_ssbt_md}','{timeformat}') " +
					"AND ID_SZ IN (SELECT A.ID FROM UMA_SSBF A WHERE A.ID = {umassbt_frm_ssbt_id_sz} " +
					"AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))";

					sqlString = dbl_sqltxt.decoder(sqlString,detailHt);

					ret = SQLE.executeUpdate(sqlString);

					if (ret == -1)
					 	throw (new Exception("msg_dbopfailed"));


					// delivery items whose net price differs from the bill item
					sqlString = 
                    "SELECT CAST(OFI.ID_DI AS VARCHAR) AS ID FROM {session_schema}.UMA_SSBT SSBT "+                    
                    "JOIN {session_schema}.OFI_C OFI ON OFI.ID_BI=SSBT.ID "+
                    "JOIN {session_schema}.UMA_SLBT SLBT ON OFI.ID_DI=SLBT.ID "+
                    "WHERE SSBT.ID={umassbt_frm_ssbt_id} AND SLBT.NAR<>SSBT.NAR";
                    rsitem = SQLE.executeQuery(dbl_sqltxt.decoder(sqlString,detailHt));

                    while ((rsitem != null) && rsitem.next()) {
                      priceht.put(rsitem.getString(1),detailHt.get("umassbt_frm_ssbt_nar"));
                      sc.log("priceht="+priceht);
                    }

					if (!handle_pmtr_meegys(detailHt,SQLE)){
						throw (new Exception("msg_dbopfailed"));
					}
			 }
			}

			// insert Session paramaspeci..
			storeSessionParam(ht, in_HeadHt);
			
			 //Update operation! ==>> SUM by SSBT results
			 ret = getSumData(SQLE,in_HeadHt,c);
			 if (ret == -1)
					throw (new Exception("msg_dbopfailed"));

      // update header
      sqlString =  
      "UPDATE {session_schema}.UMA_SSBF SET "+
      "P_ID_SZ = SUBSTRING('{umassbf_frm_ssbf_p_id_sz}',1,40),"+
      " NM = {umassbf_frm_ssbf_nm},"+
      
      "KP_SID = {umassbf_frm_ssbf_kp_sid},"+
      "KP_TID = {umassbf_frm_ssbf_kp_tid},"+
      "KP_A_ID = {umassbf_frm_ssbf_kp_a_id},"+
      "KP_SZ_ID = {umassbf_frm_ssbf_kp_sz_id},"+
      "KP_T_ID = {umassbf_frm_ssbf_kp_t_id},"+
      "K_UI = '{umassbf_frm_ssbf_k_ui}',"+
      
      "VP_SID = {umassbf_frm_ssbf_vp_sid},"+
      "VP_TID = {umassbf_frm_ssbf_vp_tid},"+
      "VP_A_ID = {umassbf_frm_ssbf_vp_a_id},"+
      "VP_SZ_ID = {umassbf_frm_ssbf_vp_sz_id},"+
      "VP_T_ID = {umassbf_frm_ssbf_vp_t_id},"+
      "VP_F_ID = {umassbf_frm_ssbf_vp_f_id},"+
      "V_UI = {umassbf_frm_ssbf_v_ui},"+

      "HV = '{umassbf_frm_ssbf_hv}',"+
      "D_L = to_timestamp('{umassbf_frm_ssbf_d_l}','{timeformat}') , "+
      "D_K = to_timestamp('{umassbf_frm_ssbf_d_k}','{dateformat}'),"+
      "D_T = to_timestamp('{umassbf_frm_ssbf_d_t}','{dateformat}') ,"+
      "D_F = to_timestamp('{umassbf_frm_ssbf_d_f}','{dateformat}'),"+
      "D_P = to_timestamp('{umassbf_frm_ssbf_d_p}','{dateformat}') ,"+
      "SIG = '{umassbf_frm_ssbf_sig}',"+
      "HNT = '{umassbf_frm_ssbf_hnt}',"+
      "S_NE = {umassbf_frm_ssbf_s_ne},"+
      "S_AF = {umassbf_frm_ssbf_s_af},"+
      "S_BR = {umassbf_frm_ssbf_s_br},"+
      "EV = {umassbf_frm_ssbf_ev},"+
      "CS_ID = {umassbf_frm_ssbf_cs_id},"+
      "PZ_ID = {umassbf_frm_ssbf_pz_id},"+
      "KIEO = {umassbf_frm_ssbf_kieo},"+
      "KIED = to_timestamp('{umassbf_frm_ssbf_kied}','{dateformat}')"+
      "/* ,"+
      " ID_SZ = null"+
      "*/ "+
      ",MD = to_timestamp('{newmoddate}','{timeformat}') "+
      ",ID_U = {session_userid},"+
      "TY_LOC={type_loc},"+
      "NPCMT = '{nonpublic_note}',"+
      "VALN_CUR = {netto_value_cur},"+
      "VALT_CUR = {tax_value_cur},"+
      "VALB_CUR = {brutto_value_cur},"+
      "CB = '{cur_bill}',"+
      "CL = '{cur_local}',"+
      "CR = {cur_loc_rate},"+
      "CU = {cur_loc_unit},"+
      "ID_UDCL = {id_user_dcl},"+
      "DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"+
      "VALN_CURF = {netto_value_curf},"+
      "VALT_CURF = {tax_value_curf},"+
      "VALB_CURF = {brutto_value_curf},"+
      "CRF = {cur_loc_rate_f},"+
      "DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' ),"+
      "ID_UDCLF = {id_userdclf}," +
      "C1 = {c1}," +
      "C2 = {c2}," +
      "C3 = {c3}," +
      "C5 = {c5}," +
      "C4 = {c4}," +
      "T1 = '{t1}',"+
      "T2 = '{t2}',"+
      "T3 = '{t3}',"+
      "T4 = '{t4}',"+
      "T5 = '{t5}',"+
      "N1 = {n1},"+
      "N2 = {n2},"+
      "N3 = {n3},"+
      "N4 = {n4},"+                                      
      "N5 = {n5}"+
      " WHERE ID = {umassbf_frm_ssbf_id} " +
      "AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')";

      sqlString = dbl_sqltxt.decoder(sqlString,in_HeadHt);
      
      ret = SQLE.executeUpdate(sqlString);
      
      if (ret == -1)
         throw (new Exception("msg_dbopfailed"));
      
      c.commit();
      qr.setSuccess(true);


      // correct the prices of the related delivery items
      Enumeration en = priceht.keys();
      sc.log("priceht.keys()="+en);
      while (en.hasMoreElements()){
             String id_delivitem = (String) en.nextElement();
             ht.put("id_item", id_delivitem); 
             ht.put("price",priceht.get(id_delivitem));
             ht.put("isbill","1");
             uma_clone_services correct = new uma_clone_services();
             qr = correct.uma_savepostcorrect_szallbear(c,ht);
      }

    }catch(Exception e){
         sc.log(" error ",e);
		 qr.setJavaMsg(e.getMessage()==null ? e.toString() : e.getMessage());
		 qr.setSuccess(false);
		 qr.setStatus("4");
   		 try{ c.rollback();} catch(Exception e2){}
	}
	return qr;
  }

    
	
	public QueryResponse drop_uma_bejovoszamla_tetel(Connection c, Hashtable ht) {
		 QueryResponse qr = new QueryResponse();
		 String sqlString = "DELETE FROM {session_schema}.UMA_SSBT "+
			"WHERE ID = {umassbt_frm_ssbt_id} " +
			"AND MD = to_timestamp('{umassbt_frm_ssbt_md}','{timeformat}') " +
			"AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SSBF A WHERE A.ID = {umassbf_frm_ssbf_id} AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))";
		 Vector needCol = new Vector();
		 try {
			uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable)ht.get("head"));
			Hashtable in_HeadHt = inSzamla.getHt();
			Hashtable in_pHt = new Hashtable();
			storeSessionParam(ht,in_HeadHt);
            storeSessionParam(ht,in_pHt);

			in_pHt.put("umassbf_frm_ssbf_id",in_HeadHt.get("umassbf_frm_ssbf_id"));
			in_pHt.put("umassbf_frm_ssbf_md",in_HeadHt.get("umassbf_frm_ssbf_md"));
            in_pHt.put("newmoddate",ht.get("newmoddate"));

			if ((inSzamla.get_umassbf_frm_ssbf_id() == null) || (inSzamla.get_umassbf_frm_ssbf_md()==null))
				throw (new Exception("empty_parameter"));

			needCol.addElement("umassbt_frm_ssbt_p_csz");

			//main transaction..
			if (gCommit) {
				c.setAutoCommit(false);
			}
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

            new uma_int_ofi(sc,c,module_name,ht);
           	
			Vector details = (Vector)ht.get("details");
			Iterator iter = details.iterator();
			long ret, retofi;
			while(iter.hasNext()){
				Hashtable detailHt = (Hashtable)iter.next();
				Iterator citer = needCol.iterator();
				while(citer.hasNext()){
					if (detailHt.get(citer.next())==null)
						throw (new Exception("empty_parameter"));
				}

				// if OK....
				detailHt.putAll(in_pHt);

				ret = SQLE.executeDelete(dbl_sqltxt.decoder(sqlString,detailHt));
				if (ret == -1)
					 throw (new Exception("msg_dbopfailed"));

				sc.log("---------------------------------------------- c3="+detailHt.get("c3"));

                // relink the OFI rows to the bill item in c2/c3, or unlink them
                if (detailHt.get("c3")!=null && ((String)detailHt.get("c3")).compareTo("")!=0 && ((String)detailHt.get("c3")).compareTo("0")!=0){
                    detailHt.put("id_billhead",detailHt.get("c2"));
                    detailHt.put("id_billitem",detailHt.get("c3"));
                		retofi = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH={id_billhead},ID_BI={id_billitem},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={umassbt_frm_ssbt_id}",detailHt));
            	} else {
                    sc.log("---------------------------------------------- c1 ures");
                    retofi = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH=NULL,ID_BI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={umassbt_frm_ssbt_id}",detailHt));
                }
                if (retofi < 0)
					 throw (new Exception("msg_dbopfailed"));
			 }

			 // Update operation!

			 ret = getSumData(SQLE,in_HeadHt,c);
			 if (ret == -1)
				throw (new Exception("msg_dbopfailed"));

    // update head
   sqlString =  
   "UPDATE {session_schema}.UMA_SSBF SET "+
   "P_ID_SZ = SUBSTRING('{umassbf_frm_ssbf_p_id_sz}',1,40),"+
   " NM = {umassbf_frm_ssbf_nm},"+
   
   "KP_SID = {umassbf_frm_ssbf_kp_sid},"+
   "KP_TID = {umassbf_frm_ssbf_kp_tid},"+
   "KP_A_ID = {umassbf_frm_ssbf_kp_a_id},"+
   "KP_SZ_ID = {umassbf_frm_ssbf_kp_sz_id},"+
   "KP_T_ID = {umassbf_frm_ssbf_kp_t_id},"+
   "K_UI = '{umassbf_frm_ssbf_k_ui}',"+
   
   "VP_SID = {umassbf_frm_ssbf_vp_sid},"+
   "VP_TID = {umassbf_frm_ssbf_vp_tid},"+
   "VP_A_ID = {umassbf_frm_ssbf_vp_a_id},"+
   "VP_SZ_ID = {umassbf_frm_ssbf_vp_sz_id},"+
   "VP_T_ID = {umassbf_frm_ssbf_vp_t_id},"+
   "VP_F_ID = {umassbf_frm_ssbf_vp_f_id},"+
   "V_UI = {umassbf_frm_ssbf_v_ui},"+

   "HV = '{umassbf_frm_ssbf_hv}',"+
   "D_L = to_timestamp('{umassbf_frm_ssbf_d_l}','{timeformat}') , "+
   "D_K = to_timestamp('{umassbf_frm_ssbf_d_k}','{dateformat}'),"+
   "D_T = to_timestamp('{umassbf_frm_ssbf_d_t}','{dateformat}') ,"+
   "D_F = to_timestamp('{umassbf_frm_ssbf_d_f}','{dateformat}'),"+
   "D_P = to_timestamp('{umassbf_frm_ssbf_d_p}','{dateformat}') ,"+
   "SIG = '{umassbf_frm_ssbf_sig}',"+
   "HNT = '{umassbf_frm_ssbf_hnt}',"+
   "S_NE = {umassbf_frm_ssbf_s_ne},"+
   "S_AF = {umassbf_frm_ssbf_s_af},"+
   "S_BR = {umassbf_frm_ssbf_s_br},"+
   "EV = {umassbf_frm_ssbf_ev},"+
   "CS_ID = {umassbf_frm_ssbf_cs_id},"+
   "PZ_ID = {umassbf_frm_ssbf_pz_id},"+
   "KIEO = {umassbf_frm_ssbf_kieo},"+
   "KIED = to_timestamp('{umassbf_frm_ssbf_kied}','{dateformat}')"+
   "/* ,"+
   " ID_SZ = null"+
   "*/ "+
   ",MD = to_timestamp('{newmoddate}','{timeformat}') "+
   ",ID_U = {session_userid},"+
   "TY_LOC={type_loc},"+
   "NPCMT = '{nonpublic_note}',"+
   "VALN_CUR = {netto_value_cur},"+
   "VALT_CUR = {tax_value_cur},"+
   "VALB_CUR = {brutto_value_cur},"+
   "CB = '{cur_bill}',"+
   "CL = '{cur_local}',"+
   "CR = {cur_loc_rate},"+
   "CU = {cur_loc_unit},"+
   "ID_UDCL = {id_user_dcl}," +
   "DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"+
   "VALN_CURF = {netto_value_curf},"+
   "VALT_CURF = {tax_value_curf},"+
   "VALB_CURF = {brutto_value_curf},"+
   "CRF = {cur_loc_rate_f},"+
   "DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' ),"+
   "ID_UDCLF = {id_userdclf},"+
   "C1 = {c1},"+
   "C2 = {c2},"+
   "C3 = {c3},"+
   "C5 = {c5},"+
   "C4 = {c4},"+
   "T1 = '{t1}',"+
   "T2 = '{t2}',"+
   "T3 = '{t3}',"+
   "T4 = '{t4}',"+
   "T5 = '{t5}',"+
   "N1 = {n1},"+
   "N2 = {n2},"+
   "N3 = {n3},"+
   "N4 = {n4},"+
   "N5 = {n5}"+
                   
   " WHERE ID = {umassbf_frm_ssbf_id} " +
   "AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')";

   sqlString = dbl_sqltxt.decoder(sqlString,in_HeadHt);
               
   ret = SQLE.executeUpdate(sqlString);
   if (ret == -1)
      throw (new Exception("msg_dbopfailed"));
		 
   if (gCommit) {
      c.commit();
   }
   qr.setSuccess(true);
	}catch(Exception e){
         sc.log(" error ",e);
		 qr.setJavaMsg(e.getMessage()==null ? e.toString() : e.getMessage());
		 qr.setSuccess(false);
		 qr.setStatus("4");
		 try{ c.rollback();} catch(Exception e2){}
		}
	
  return qr;
  }    

}
