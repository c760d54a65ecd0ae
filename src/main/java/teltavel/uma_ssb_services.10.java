package teltavel;

import datastore.DateTimeUtility;
import datastore.ofi_inconnectdocs;
import datastore.uma_bejovoszamla;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_ssb_services {

	static prov_Logger sc;
	String module_name="UMA_SSBF";

	/**
	 * Beszállító bejövő számla tételeinek rögzítése.
	 * @param c
	 * @param ht "head" key: fejadatok, "v_condocs" key: kapcsolt bizonylatok (ofi_inconnectdocs)
	 * @return QueryResponse
	 */
	public QueryResponse new_uma_bejovoszamla_condocs(Connection c, Hashtable ht) {
		QueryResponse qr= new QueryResponse();
		String sqlString="INSERT INTO " +
    "{session_schema}.UMA_SSBT " +
    "(ID,ID_SZ,P_CSZ, P_KAT, C_EGY," +
    "MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ," +
    "BERT,NAR,NERT,AFA,BAR,HNT," +
    "MD,ID_U,AK,TY_LOC,NPCMT," +
    "VALN_CUR,VALT_CUR,VALB_CUR,CB,CL," +
    "CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF," +
    "TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2," +
    "VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3," +
    "VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY," +
    "C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5," +
    "D1,D2,D3,D4,D5) " +
    "VALUES (GEN_ID({session_schema}.S_UMA_SSBT)," +
    "{umassbt_frm_ssbt_id_sz},{umassbt_frm_ssbt_p_csz},'{umassbt_frm_ssbt_p_kat}','{umassbt_frm_ssbt_c_egy}',{umassbt_frm_ssbt_men},{umassbt_frm_ssbt_meb},'{umassbt_frm_ssbt_mns}'," +
    "{umassbt_frm_ssbt_kszn_id},{umassbt_frm_ssbt_kszdb},{umassbt_frm_ssbt_ggyn_id},{umassbt_frm_ssbt_ggydb},{umassbt_frm_ssbt_lar},'{umassbt_frm_ssbt_bon}',{umassbt_frm_ssbt_bsz},{umassbt_frm_ssbt_bert}," +
    "{umassbt_frm_ssbt_nar},{umassbt_frm_ssbt_nert},{umassbt_frm_ssbt_afa},{umassbt_frm_ssbt_bar},'{umassbt_frm_ssbt_hnt}',to_timestamp('{newmoddate}','{timeformat}')," +
    "{session_userid},{umassbt_frm_ssbt_ak},{type_loc},'{nonpublic_note}'," +
    "{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}'," +
    "{cur_loc_rate},{cur_loc_unit},{id_user_dcl},to_timestamp('{cur_loc_date}','{timeformat}' )," +
    "{netto_value_curf},{tax_value_curf},{brutto_value_curf},{cur_loc_rate_f},{cur_loc_unit_f},to_timestamp('{cur_loc_date_f}','{timeformat}' ),{id_userdclf}," +
    "'{tax_label_bill}','{tax_label_loc}',{tax_label_idreg},'{langidc}',{id_msz1},{netto_value_msz1},{netto_value_cur_msz1},{id_msz2}," +
    "{netto_value_msz2},{netto_value_cur_msz2},{id_msz3},{netto_value_msz3},{netto_value_cur_msz3},{value_netto_msz4},{id_msz4}," +
    "{netto_value_cur_msz4},'{mattername_print}',{mnp_type}," +
    "{c1},{c2},{c3},{c5},{c4},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5}," +
    "to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}')" +
    ")";
    
		Vector out_NewId=new Vector();
    Vector needCol= new Vector();
    Hashtable priceht = new Hashtable();
		try {
      uma_bejovoszamla inSzamla= new uma_bejovoszamla((Hashtable) ht.get("head"));
      Vector condocs= (Vector) ht.get("v_condocs");
      long ret=-1;
      Hashtable detailht;

      Hashtable in_HeadHt= inSzamla.getHt();
      storeSessionParam(ht, in_HeadHt);
      
      Hashtable in_pHt = new Hashtable();
      
      ofi_inconnectdocs condocsItem;
	    storeSessionParam(ht, in_pHt);

      in_pHt.put("newmoddate", DateTimeUtility.getSysTime((String) ht.get("lang")));
      in_HeadHt.put("newmoddate", in_pHt.get("newmoddate"));
      in_pHt.put("umassbt_frm_ssbt_id_sz",in_HeadHt.get("umassbf_frm_ssbf_id"));
      in_pHt.put("umassbf_frm_ssbf_md",in_HeadHt.get("umassbf_frm_ssbf_md"));
      if (inSzamla.get_umassbf_frm_ssbf_id()==null ||
          inSzamla.get_umassbf_frm_ssbf_md()==null)
        throw new Exception("empty_parameter");

      needCol.addElement("umassbt_frm_ssbt_p_csz");
      c.setAutoCommit(false);
      dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
      SQLE.setSessionid((String) ht.get("session_sessionid"));
      uma_int_ofi ofi = new uma_int_ofi(sc, c, module_name, ht);
      Iterator iter=condocs.iterator();
      Iterator citer;
      while (iter.hasNext()) {
        try {
          condocsItem= (ofi_inconnectdocs) iter.next();
          sc.log("------------------ condocsItem.bill.itemdata="+condocsItem.bill.itemdata);

          detailht=condocsItem.bill.itemdata.getHt();
          if (detailht.get("umassbt_frm_ssbt_p_kat")==null)
            detailht.put("umassbt_frm_ssbt_p_kat","");
          if (detailht.get("umassbt_frm_ssbt_kszn_id")==null)
            detailht.put("umassbt_frm_ssbt_kszn_id","0");
          if (detailht.get("umassbt_frm_ssbt_ggyn_id")==null)
            detailht.put("umassbt_frm_ssbt_ggyn_id","0");
          if (detailht.get("umassbt_frm_ssbt_ak")==null || (((String) detailht.get("umassbt_frm_ssbt_ak")).trim()).compareTo("")==0) {
            double d_afa=Double.valueOf((String) detailht.get("umassbt_frm_ssbt_afa"));
            double d_bar=Double.valueOf((String) detailht.get("umassbt_frm_ssbt_bar"));
            if(d_bar==0.0)
              detailht.put("umassbt_frm_ssbt_ak","0");
            else {
              detailht.put("umassbt_frm_ssbt_ak",String.valueOf((new Double(d_afa/d_bar)).intValue()));
            }
          }

          bl_sto_services.get_extended_cols(c, ht, null, false, false);

          // eltérő számla- és szállítólevél-ár esetén utólagos árkorrekció kell
          if(condocsItem.delivery!=null){
						BigDecimal bdDeliveryPrice= new BigDecimal(condocsItem.delivery.getNettoPrice());
						bdDeliveryPrice=bdDeliveryPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
						BigDecimal bdBillPrice= new BigDecimal(condocsItem.bill.getNettoPrice());
						bdBillPrice=bdBillPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
						if(bdBillPrice.compareTo(bdDeliveryPrice)!=0){
							priceht.put(condocsItem.delivery.itemdata.get_umaslbt_frm_slbt_id(), condocsItem.bill.itemdata.get_umassbt_frm_ssbt_nar());
						}
					}
          citer=needCol.iterator();
          while(citer.hasNext()) {
            if(detailht.get(citer.next())==null)
              throw new Exception("empty_parameter");
          }
          detailht.putAll(in_pHt);
          sc.log("detailht="+detailht);
          ret=SQLE.executeInsert(dbl_sqltxt.decoder(sqlString,detailht));
          if (ret != -1) {
            out_NewId.addElement(String.valueOf(ret));
  
            detailht.put("umassbt_frm_ssbt_id",String.valueOf(ret));
            condocsItem.bill.headdata=new uma_bejovoszamla(in_HeadHt);
            ret=ofi.new_ofi_details(condocsItem);
            if (ret < 0)
              throw new Exception("msg_dbopfailed");

            c.commit();
          } else {
            throw new Exception("msg_dbopfailed");
          }
        } catch(Exception e) {
          sc.log(" error ",e);
          throw e;
        }
      }
      ret=getSumData(SQLE,in_HeadHt,c);
      if (ret==-1)
        throw new Exception("msg_dbopfailed");
      String query="UPDATE {session_schema}.UMA_SSBF " +
          "SET P_ID_SZ = SUBSTRING('{umassbf_frm_ssbf_p_id_sz}',1,40), " +
          "NM = {umassbf_frm_ssbf_nm}," +
          "KP_SID = {umassbf_frm_ssbf_kp_sid}," +
          "KP_TID = {umassbf_frm_ssbf_kp_tid}," +
          "KP_A_ID = {umassbf_frm_ssbf_kp_a_id}," +
          "KP_SZ_ID = {umassbf_frm_ssbf_kp_sz_id}," +
          "KP_T_ID = {umassbf_frm_ssbf_kp_t_id},"+
          "K_UI = '{umassbf_frm_ssbf_k_ui}'," +
          "VP_SID = {umassbf_frm_ssbf_vp_sid}," +
          "VP_TID = {umassbf_frm_ssbf_vp_tid}," +
          "VP_A_ID = {umassbf_frm_ssbf_vp_a_id}," +
          "VP_SZ_ID = {umassbf_frm_ssbf_vp_sz_id}," +
          "VP_T_ID = {umassbf_frm_ssbf_vp_t_id}," +
          "VP_F_ID = {umassbf_frm_ssbf_vp_f_id}," +
          "V_UI = {umassbf_frm_ssbf_v_ui}," +
          "HV = '{umassbf_frm_ssbf_hv}',"+
          "D_L = to_timestamp('{umassbf_frm_ssbf_d_l}','{timeformat}') , " +
          "D_K = to_timestamp('{umassbf_frm_ssbf_d_k}','{dateformat}')," +
          "D_T = to_timestamp('{umassbf_frm_ssbf_d_t}','{dateformat}') ," +
          "D_F = to_timestamp('{umassbf_frm_ssbf_d_f}','{dateformat}')," +
          "D_P = to_timestamp('{umassbf_frm_ssbf_d_p}','{dateformat}') ," +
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
          "/* , ID_SZ = null*/ " +
          ",MD = to_timestamp('{newmoddate}','{timeformat}') ," +
          "ID_U = {session_userid},"+
          "TY_LOC={type_loc},NPCMT = '{nonpublic_note}',VALN_CUR = {netto_value_cur}," +
          "VALT_CUR = {tax_value_cur}," +
          "VALB_CUR = {brutto_value_cur}," +
          "CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit}," +
          "ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"+
          "VALN_CURF = {netto_value_curf}," +
          "VALT_CURF = {tax_value_curf}," +
          "VALB_CURF = {brutto_value_curf}," +
          "CRF = {cur_loc_rate_f},DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' ),ID_UDCLF = {id_userdclf}," +
          "C1 = {c1},C2 = {c2},C3 = {c3},C5 = {c5},C4 = {c4}," +
          "T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}'," +
          "N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} " +
          "WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')";
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder(query,in_HeadHt));
      if (ret == -1)
        throw new Exception("msg_dbopfailed");

      c.commit();

      qr.setSuccess(true);
      qr.addElement("newids",out_NewId);
      Enumeration en= priceht.keys();
			while(en.hasMoreElements()){
				String id_delivitem= (String) en.nextElement();
				ht.put("id_item", id_delivitem);
				ht.put("price", priceht.get(id_delivitem));
				ht.put("isbill", "1");

				uma_clone_services correct= new uma_clone_services();
				qr= correct.uma_savepostcorrect_szallbear(c,ht);
			}
    }
    catch(Exception e) {
      sc.log(" error ",e);
      qr.setJavaMsg(e.getMessage()==null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      try {c.rollback();}catch(Exception e1) {}
    }
		return qr;
  }

  private String ttodateboxval(String t1,String lang) { //t1: 10 karakteres dátum, elválasztó, majd idő
    int year=DateTimeUtility.getDateYear(t1.substring(0,10),lang,t1.substring(11));
    int month=DateTimeUtility.getDateMonth(t1.substring(0,10),lang,t1.substring(11));
    int day=DateTimeUtility.getDateDay(t1.substring(0,10),lang,t1.substring(11));
    String s=DateTimeUtility.dateToString(DateTimeUtility.getDate(year,month,day),lang);
    return s;
  }

}
