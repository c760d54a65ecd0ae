package teltavel;
import datastore.uma_bejovoszamla;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_ssb_services {
  static prov_Logger sc;
  String module_name = "UMA_SSBF";
  boolean gCommit = true;

  public QueryResponse new_uma_bejovoszamla_tetel(Connection c, Hashtable ht) {

    QueryResponse qr = new QueryResponse();
    Vector out_NewId = new Vector(); //Vector tartalmazza az uj ID-kat, majd ezt kell vissza a kulso vilagnak

    Vector needCol = new Vector();
  
    String sqlString = 
            "INSERT INTO {session_schema}.UMA_SSBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,"+
            "MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,"+
            "TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,"+
            "ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,"+
            "VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,"+
            "C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
            "VALUES (GEN_ID({session_schema}.S_UMA_SSBT),{umassbt_frm_ssbt_id_sz},{umassbt_frm_ssbt_p_csz},'{umassbt_frm_ssbt_p_kat}','{umassbt_frm_ssbt_c_egy}',{umassbt_frm_ssbt_men},{umassbt_frm_ssbt_meb},'{umassbt_frm_ssbt_mns}',{umassbt_frm_ssbt_kszn_id},{umassbt_frm_ssbt_kszdb},{umassbt_frm_ssbt_ggyn_id},{umassbt_frm_ssbt_ggydb},"+
            "{umassbt_frm_ssbt_lar},'{umassbt_frm_ssbt_bon}',{umassbt_frm_ssbt_bsz},{umassbt_frm_ssbt_bert},{umassbt_frm_ssbt_nar},{umassbt_frm_ssbt_nert},"+
            "{umassbt_frm_ssbt_afa},{umassbt_frm_ssbt_bar},'{umassbt_frm_ssbt_hnt}',to_timestamp('{newmoddate}','{timeformat}'),{session_userid},{umassbt_frm_ssbt_ak},{type_loc},'{nonpublic_note}',{netto_value_cur},"+
            "{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},{id_user_dcl},to_timestamp('{cur_loc_date}','{timeformat}' ),{netto_value_curf},"+
            "{tax_value_curf},{brutto_value_curf},{cur_loc_rate_f},{cur_loc_unit_f},to_timestamp('{cur_loc_date_f}','{timeformat}' ),{id_userdclf},'{tax_label_bill}',"+
            "'{tax_label_loc}',{tax_label_idreg},'{langidc}',{id_msz1},{netto_value_msz1},{netto_value_cur_msz1},{id_msz2},{netto_value_msz2},{netto_value_cur_msz2},"+
            "{id_msz3},{netto_value_msz3},{netto_value_cur_msz3},{value_netto_msz4},{id_msz4},{netto_value_cur_msz4},'{mattername_print}',{mnp_type},"+
            "{c1},{c2},{c3},{c5},{c4},"+
            "'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},"+
            "to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),"+
            "to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))" ;

    
    try {
        uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable) ht.get("head"));
        Hashtable in_HeadHt = inSzamla.getHt();
        storeSessionParam(ht, in_HeadHt);

        Hashtable in_pHt = new Hashtable();
        storeSessionParam(ht, in_pHt);
        in_pHt.put("umassbf_frm_ssbf_id", in_HeadHt.get("umassbf_frm_ssbf_id"));
        in_pHt.put("umassbf_frm_ssbf_md", in_HeadHt.get("umassbf_frm_ssbf_md"));

        if (inSzamla.get_umassbf_frm_ssbf_id()  ==null ||
            inSzamla.get_umassbf_frm_ssbf_md()  ==null    ) {
            throw new Exception("empty_parameter");
        }
        
        needCol.addElement("umassbt_frm_ssbt_p_csz");
      
        if (gCommit) c.setAutoCommit(false);
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid")); 

        uma_int_ofi ofi = new uma_int_ofi(sc,c,module_name,ht);
        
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
          
            long ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqlString,detailHt));
            if (ret==-1) throw new Exception("msg_dbopfailed");  
            
            out_NewId.addElement(String.valueOf(ret)); 
            detailHt.put("umassbt_frm_ssbt_id", String.valueOf(ret));
            if (!handle_pmtr_meegys(detailHt,SQLE)) throw new Exception("msg_dbopfailed");  

            detailHt.put("lang",ht.get("lang"));
            ret = ofi.new_ofi_details(ofi.createOfiCondocs(in_HeadHt,detailHt));
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");  
            }

        } 
        
        long ret = getSumData( SQLE , in_HeadHt , c);
        if (ret==-1) throw new Exception("msg_dbopfailed");  
        
        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSBF "+ 
          "SET P_ID_SZ = SUBSTRING('{umassbf_frm_ssbf_p_id_sz}',1,40), "+
          "NM = {umassbf_frm_ssbf_nm},"+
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
          "D_L = to_timestamp('{umassbf_frm_ssbf_d_l}','{timeformat}') ,"+
          " D_K = to_timestamp('{umassbf_frm_ssbf_d_k}','{dateformat}'),"+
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
          "/* , ID_SZ = null*/ "+
          ",MD = to_timestamp('{newmoddate}','{timeformat}') "+
          ",ID_U = {session_userid}"+
          ",TY_LOC={type_loc},"+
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
          "ID_UDCLF = {id_userdclf},"+
          "C1 = {c1},C2 = {c2},C3 = {c3},C5 = {c5},C4 = {c4},"+
          "T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} "+
          "WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')",in_HeadHt));        
        if (ret==-1) throw new Exception("msg_dbopfailed");  
        
        
        
        sc.log("-----------------------------------------------------COMMIT="+(gCommit?"igen":"nem"));
        if (gCommit) c.commit();
        qr.setSuccess(true);
        qr.addElement("newids",out_NewId);
        
    } catch (Exception e) {
        sc.log(" error ",e);
        qr.setJavaMsg( (e.getMessage()==null) ? e.toString() : e.getMessage() );    
        qr.setSuccess(false);
        qr.setStatus("4");
        try {c.rollback();} catch (Exception ex) {}          
    } 
    return qr;
  }

}
