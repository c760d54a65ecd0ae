package teltavel;

import datastore.uma_kimenoszallito;
import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import utilities.QueryResponse;
import utilities.prov_Logger;

// Update and drop handling for outgoing delivery item records and their related header totals.
public class uma_slk_services {

  static prov_Logger sc;
  String module_name = "UMA_SLKF";
  boolean gCommit = true;


  public QueryResponse mod_uma_kimenoszallito_tetel(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    Vector olddetails = null;
    Vector needCol = new Vector();
    String sqlString = 
           "UPDATE {session_schema}.UMA_SLKT SET AT_SID = {umaslkt_frm_slkt_at_sid},AT_TID = {umaslkt_frm_slkt_at_tid},C_EGY = '{umaslkt_frm_slkt_c_egy}',MEN = {umaslkt_frm_slkt_men},MEB = {umaslkt_frm_slkt_meb},MNS = '{umaslkt_frm_slkt_mns}',KSZN_ID = {umaslkt_frm_slkt_kszn_id}, KSZN_SID = {umaslkt_frm_slkt_kszn_sid},KSZDB = {umaslkt_frm_slkt_kszdb},GGYN_ID = {umaslkt_frm_slkt_ggyn_id},GGYN_SID = {umaslkt_frm_slkt_ggyn_sid},GGYDB = {umaslkt_frm_slkt_ggydb},LAR = {umaslkt_frm_slkt_lar},BON = '{umaslkt_frm_slkt_bon}',BSZ = {umaslkt_frm_slkt_bsz},BERT = {umaslkt_frm_slkt_bert},NAR = {umaslkt_frm_slkt_nar},NERT = {umaslkt_frm_slkt_nert},AFA = {umaslkt_frm_slkt_afa},BAR = {umaslkt_frm_slkt_bar},HNT = '{umaslkt_frm_slkt_hnt}',MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},AK = {umaslkt_frm_slkt_ak},TY_LOC = {type_loc},ID_MNS = {umaslkt_frm_slkt_mns_id},NPCMT = '{nonpublic_note}',VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),TAXL_B = '{tax_label_bill}',TAXL_L = '{tax_label_loc}',TAXL_ID_REG = {tax_label_idreg},IDC_L = '{langidc}',ID_MSZ1 = {id_msz1},VALN_MSZ1 = {netto_value_msz1},VALN_CUR_MSZ1 = {netto_value_cur_msz1},ID_MSZ2 = {id_msz2},VALN_MSZ2 = {netto_value_msz2},VALN_CUR_MSZ2 = {netto_value_cur_msz2},ID_MSZ3 = {id_msz3},VALN_MSZ3 = {netto_value_msz3},VALN_CUR_MSZ3 = {netto_value_cur_msz3},VALN_MSZ4 = {value_netto_msz4},ID_MSZ4 = {id_msz4},VALN_CUR_MSZ4 = {netto_value_cur_msz4},MNP = '{mattername_print}',MNP_TY = {mnp_type},C1 = {c1},C2 = {c2},C3 = {c3},C5 = {c5},C4 = {c4},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5}, D1 = to_timestamp('{d1}','{dateformat}'),D2 = to_timestamp('{d2}','{dateformat}'), D3 = to_timestamp('{d3}','{dateformat}'), D4 = to_timestamp('{d4}','{dateformat}'), D5 = to_timestamp('{d5}','{dateformat}') WHERE ID = {umaslkt_frm_slkt_id} AND MD = to_timestamp('{umaslkt_frm_slkt_md}','{timeformat}') AND (C1 NOT IN (0,1) OR ID_SZ IN (SELECT A.ID FROM UMA_SLKF A WHERE A.ID = {umaslkt_frm_slkt_id_sz} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')))";
    try {
      uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable)ht.get("head"));
      Hashtable in_HeadHt = inSzamla.getHt();
      Hashtable in_pHt = new Hashtable();                 
      storeSessionParam(ht,in_pHt);
      storeSessionParam(ht,in_HeadHt);          
      Vector v_details = (Vector)ht.get("details");
      if( v_details == null || v_details.size() == 0 )
        throw new Exception("empty_parameter details");
      in_pHt.putAll((Hashtable)v_details.get(0));
      sc.log("0. umaslkt_frm_slkt_kszn_sid=" + in_pHt.get("umaslkt_frm_slkt_kszn_sid"));
      in_pHt.put("umaslkf_frm_slkf_id" , in_HeadHt.get("umaslkf_frm_slkf_id"));
      in_pHt.put("umaslkf_frm_slkf_md" , in_HeadHt.get("umaslkf_frm_slkf_md"));
      in_pHt.put("UMA_CONST_KSZ_STATE_CLOSED",in_HeadHt.get("UMA_CONST_KSZ_STATE_CLOSED"));
            
      if(inSzamla.get_umaslkf_frm_slkf_id()==null ||
      inSzamla.get_umaslkf_frm_slkf_md()==null)
         throw new Exception("empty_parameter");   
          
      needCol.addElement("umaslkt_frm_slkt_id");
      needCol.addElement("umaslkt_frm_slkt_at_sid");
      c.setAutoCommit(false);   

      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
        
      if(ht.containsKey("olddetails"))
        olddetails = (Vector)ht.get("olddetails");

      if(olddetails!=null) {
        // teteleket toroljuk, majd hozzaadjuk a modositottakat
        setgCommit(false);
        Hashtable oht = new Hashtable(ht);
        oht.put("details",oht.get("olddetails"));

        qr = drop_uma_kimenoszallito_tetel(c,oht);
        if(!qr.isSuccess()) {
          c.rollback();
          return qr;
        }
        
        ((Hashtable)ht.get("head")).put("umaslkf_frm_slkf_md" , ht.get("newmoddate"));

        qr = new_uma_kimenoszallito_tetel(c,ht);
        if(!qr.isSuccess()) {
          c.rollback();
          return qr;
        }
        
      } else {
        Vector details = (Vector)ht.get("details");
        Hashtable detailHt = (Hashtable)details.get(0);                  
        if(((String)detailHt.get("c1")).compareTo("2")==0 ) {            
            java.sql.ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT COUNT(*) AS micount FROM {session_schema}.OFI_OC WHERE ID_DI={umaslkt_frm_slkt_id} AND ID_MI IS NOT NULL",detailHt));
            if (rs == null || (rs.next() && rs.getString(1) == null) || (Double.valueOf(rs.getString(1))).doubleValue() > 0){
                throw new Exception("msg_mod_denied_stored");
            }
        } 

        sc.log("1. umaslkt_frm_slkt_kszn_sid=" + in_pHt.get("umaslkt_frm_slkt_kszn_sid"));
        if(in_pHt.get("umaslkt_frm_slkt_kszn_sid") == null)
          in_pHt.put("umaslkt_frm_slkt_kszn_sid","0");
          
        sc.log("2. umaslkt_frm_slkt_kszn_sid=" + in_pHt.get("umaslkt_frm_slkt_kszn_sid"));
          
        Vector sqlStrings = detailsSQL(details,in_pHt,sqlString,needCol);

        Iterator iter = sqlStrings.iterator();
        while ( iter.hasNext() ) {
            long ret = SQLE.executeUpdate((String)iter.next());
            if(ret==-1)
              throw new Exception("msg_dbopfailed");
        }
      }
      long ret=getSumData(SQLE, in_HeadHt);
      if(ret==-1)
        throw new Exception("msg_dbopfailed");
        
      if(in_HeadHt.get("c1")==null || ((String)in_HeadHt.get("c1")).compareTo("")==0)
        in_HeadHt.put("c1","NULL");

      ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKF SET NM = {umaslkf_frm_slkf_nm},KP_SID = {umaslkf_frm_slkf_kp_sid},KP_TID = {umaslkf_frm_slkf_kp_tid},KP_A_ID = {umaslkf_frm_slkf_kp_a_id},KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id},KP_T_ID = {umaslkf_frm_slkf_kp_t_id},K_UI = {umaslkf_frm_slkf_k_ui},VP_SID = {umaslkf_frm_slkf_vp_sid},VP_TID = {umaslkf_frm_slkf_vp_tid},VP_A_ID = {umaslkf_frm_slkf_vp_a_id},VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id},VP_T_ID = {umaslkf_frm_slkf_vp_t_id},VP_F_ID = {umaslkf_frm_slkf_vp_f_id},V_UI = '{umaslkf_frm_slkf_v_ui}',HV = '{umaslkf_frm_slkf_hv}',D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ,ST = {umaslkf_frm_slkf_st},SIG = {umaslkf_frm_slkf_sig},HNT = '{umaslkf_frm_slkf_hnt}',S_NE = {umaslkf_frm_slkf_s_ne},S_AF = {umaslkf_frm_slkf_s_af},S_BR = {umaslkf_frm_slkf_s_br},EV = {umaslkf_frm_slkf_ev},CS_ID = {umaslkf_frm_slkf_cs_id},PZ_ID = {umaslkf_frm_slkf_pz_id},PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') ,PR_ID_U = {umaslkf_frm_slkf_pr_id_u},PR_P = {umaslkf_frm_slkf_pr_p},KIEO = {umaslkf_frm_slkf_kieo},KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') ,MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE ID = {umaslkf_frm_slkf_id} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')",in_HeadHt));
      
      if(ret==-1)
        throw new Exception("msg_dbopfailed");
      c.commit();
      qr.setSuccess(true);
      
    } catch(Exception e) {
      sc.log(" error ",e);
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      try { c.rollback(); }
      catch(Exception e2) {}
    }
    return qr;
  }


  public QueryResponse drop_uma_kimenoszallito_tetel(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    Vector needCol = new Vector();
    String sqlString = 
           "DELETE FROM {session_schema}.UMA_SLKT WHERE ID = {umaslkt_frm_slkt_id} AND MD = to_timestamp('{umaslkt_frm_slkt_md}','{timeformat}') AND (C1 NOT IN (0,1) OR ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SLKF A WHERE A.ID = {umaslkf_frm_slkf_id} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')))";

    try {
      uma_kimenoszallito inSzamla = new uma_kimenoszallito( (Hashtable)ht.get("head") );
      Hashtable in_HeadHt = inSzamla.getHt();
      Hashtable in_pHt = new Hashtable();
           
      storeSessionParam(ht,in_HeadHt);
      storeSessionParam(ht,in_pHt);
      in_pHt.put("umaslkf_frm_slkf_id" , in_HeadHt.get("umaslkf_frm_slkf_id"));
      in_pHt.put("umaslkf_frm_slkf_md" , in_HeadHt.get("umaslkf_frm_slkf_md"));
      in_pHt.put("UMA_CONST_KSZ_STATE_CLOSED",in_HeadHt.get("UMA_CONST_KSZ_STATE_CLOSED"));
      in_pHt.put("newmoddate" , ht.get("newmoddate") );
      
      if(inSzamla.get_umaslkf_frm_slkf_id()==null ||
         inSzamla.get_umaslkf_frm_slkf_md()==null
      )
        throw new Exception("empty_parameter");
              
      needCol.addElement("umaslkt_frm_slkt_id");
            
      if(gCommit) 
        c.setAutoCommit(false);
      dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      
    // removes the related OFI records of each dropped item
    uma_int_ofiout ofi=new uma_int_ofiout( sc, c, module_name, ht );

      //1. teteltorles
      Vector details = (Vector)ht.get("details");

      Iterator iter = details.iterator();
      while (iter.hasNext()) {
        Hashtable detailHt = (Hashtable)iter.next();                
        Iterator citer = needCol.iterator();
        
        while(citer.hasNext()) {
          String needId = (String)citer.next();
          if(detailHt.get(needId)==null)
            throw new Exception("empty_parameter");
        }     
       
        sc.log("detailHt="+detailHt);
        if(((String)detailHt.get("c1")).compareTo("2")==0 ) {            
          java.sql.ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT COUNT(*) AS micount FROM {session_schema}.OFI_OC WHERE ID_DI={umaslkt_frm_slkt_id} AND ID_MI IS NOT NULL",detailHt));
          if (rs == null || (rs.next() && rs.getString(1) == null) || (Double.valueOf(rs.getString(1))).doubleValue() > 0 )
          throw new Exception("msg_drop_denied_stored");
        } 
        detailHt.putAll(in_pHt);
        long ret = SQLE.executeDelete(dbl_sqltxt.decoder(sqlString,detailHt));
        if(ret==-1)
         throw new Exception("msg_dbopfailed");
        long retofi=ofi.drop_ofi_details(inSzamla.get_umaslkf_frm_slkf_id(), (String)detailHt.get("umaslkt_frm_slkt_id") );   
        if(retofi<0)
          throw new Exception("msg_dbopfailed");
          
        // Fuvarterv modul atadas
        ht.put("idc" , "PAR_FUVAR_ISTRANSPORTPLAN");                      
        String isfuv=(String)bl_law_mainservices.getparam_data(c, ht).getHt().get("par");
        if(isfuv.compareTo("1")==0) {
            String sqltxt="";                
            try {              
              ht.put("delivery_itemid",(String)detailHt.get("umaslkt_frm_slkt_id") );
              sqltxt=dbl_sqltxt.decoder("update {session_schema}.fuv_con set c2=NULL ,t2='',C3=NULL\n"+
                                        "where id_mi in (select id_mi from {session_schema}.ofi_oc where id_di={delivery_itemid})",ht);         
              ret=SQLE.executeUpdate(sqltxt);
              if(ret<0) 
                throw new Exception("Nem sikerült átadni a FUV_CON-ba a szállítólevél tételt");
            } catch(Exception e) {  
               sc.log(" error ",e);
               String emailSubject = "Hiba: Szallitolevel tetel atadas fuvartervbe (FUV_CON)";
               String emailText    = (e.getMessage() == null ? e.toString() : (e.getMessage() +" \n"+sqltxt+"\nht="+ht));
               bl_law_mainservices.sendemail( c, ht, "PAR_FUVATADERROR_EMAIL", emailSubject, emailText);
            }                    
        }    
      }

      long ret=getSumData(SQLE, in_HeadHt);
      if(ret==-1)
        throw new Exception("msg_dbopfailed");

      if(in_HeadHt.get("c1")==null ||
      ((String)in_HeadHt.get("c1")).compareTo("")==0)
         in_HeadHt.put("c1","NULL");
                
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKF SET NM = {umaslkf_frm_slkf_nm},KP_SID = {umaslkf_frm_slkf_kp_sid},KP_TID = {umaslkf_frm_slkf_kp_tid},KP_A_ID = {umaslkf_frm_slkf_kp_a_id},KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id},KP_T_ID = {umaslkf_frm_slkf_kp_t_id},K_UI = {umaslkf_frm_slkf_k_ui},VP_SID = {umaslkf_frm_slkf_vp_sid},VP_TID = {umaslkf_frm_slkf_vp_tid},VP_A_ID = {umaslkf_frm_slkf_vp_a_id},VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id},VP_T_ID = {umaslkf_frm_slkf_vp_t_id},VP_F_ID = {umaslkf_frm_slkf_vp_f_id},V_UI = '{umaslkf_frm_slkf_v_ui}',HV = '{umaslkf_frm_slkf_hv}',D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ,ST = {umaslkf_frm_slkf_st},SIG = {umaslkf_frm_slkf_sig},HNT = '{umaslkf_frm_slkf_hnt}',S_NE = {umaslkf_frm_slkf_s_ne},S_AF = {umaslkf_frm_slkf_s_af},S_BR = {umaslkf_frm_slkf_s_br},EV = {umaslkf_frm_slkf_ev},CS_ID = {umaslkf_frm_slkf_cs_id},PZ_ID = {umaslkf_frm_slkf_pz_id},PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') ,PR_ID_U = {umaslkf_frm_slkf_pr_id_u},PR_P = {umaslkf_frm_slkf_pr_p},KIEO = {umaslkf_frm_slkf_kieo},KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') ,MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE ID = {umaslkf_frm_slkf_id} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')",in_HeadHt));

      if(ret==-1)
        throw new Exception("msg_dbopfailed");
      if(gCommit)
         c.commit();
      qr.setSuccess(true);
    }
    catch(Exception e) {
       sc.log(" error ",e);
       qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
       qr.setSuccess(false);
       qr.setStatus("4");
       try { c.rollback(); }
       catch(Exception e2) {}
    }
    return qr;
  }

}
