package teltavel;

import datastore.DateTimeUtility;
import datastore.uma_bejovoszallito;
import datastore.uma_revalid;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slb_services
{
  String module_name="UMA_SLBF";

  static prov_Logger sc;

  uma_revalid rvd=new uma_revalid();

  //----------------------------------------- DEFAULT UMA_BEJOVO LEKERDEZESE ---------------------------------------------------------------
  public QueryResponse get_default_uma_bejovoszallito(Connection c, Hashtable ht)
  {
    QueryResponse qr=new QueryResponse();

    try
    {
      uma_bejovoszallito sz=new uma_bejovoszallito((Hashtable)ht.get("head"));
      dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      uma_params p=new uma_params(sc,SQLE,qr);
      ht.put("module_name", module_name);
      qr=p.loadServletParams(ht); if(!qr.isSuccess()) return qr;

      //Ev szigoru meghatarozasa
      qr=get_szigoru(SQLE,qr,ht,p.getParameter("UMA_PAR_CURRENT_YEAR","0")); if(!qr.isSuccess()) return qr;

      //Defaultertekek
      sz.set_umaslbf_frm_slbf_p_id_sz("");
      sz.set_umaslbf_frm_slbf_vp_sid(p.getParameter("UMA_PAR_DEF_SLBF_VP_SID","0"));
      sz.set_umaslbf_frm_slbf_vp_tid("0");
      sz.set_umaslbf_frm_slbf_ev(p.getParameter("UMA_PAR_CURRENT_YEAR","0"));
      sz.set_umaslbf_frm_slbf_k_ui("");
      sz.set_umaslbf_frm_slbf_sig("");
      sz.set_umaslbf_frm_slbf_id_u("0");
      sz.set_umaslbf_frm_slbf_vp_a_id(p.getParameter("UMA_PAR_DEF_SLBF_VP_A_ID","0"));
      sz.set_umaslbf_frm_slbf_vp_sz_id(p.getParameter("UMA_PAR_DEF_SLBF_VP_SZ_ID","0"));
      sz.set_umaslbf_frm_slbf_vp_t_id(p.getParameter("UMA_PAR_DEF_SLBF_VP_T_ID","0"));
      sz.set_umaslbf_frm_slbf_kp_a_id("0");
      sz.set_umaslbf_frm_slbf_kp_sz_id("0");
      sz.set_umaslbf_frm_slbf_kp_t_id("0");
      sz.set_umaslbf_frm_slbf_d_l(DateTimeUtility.getSysDate((String)ht.get("lang")));
      sz.set_umaslbf_frm_slbf_d_k(DateTimeUtility.getSysDate((String)ht.get("lang")));
      sz.set_umaslbf_frm_slbf_d_t(DateTimeUtility.getSysDate(0,0,p.getParameterInt("UMA_PAR_DEF_SLBF_TELJ_DATE","0"),(String)ht.get("lang")));

      /*partnerfizhat lekerdezes*/
      ht.put("direction","1");
      ht.put("partnersid",sz.get_umaslbf_frm_slbf_kp_sid());
      QueryResponse qr_cond=bl_ord_services.get_ordcondition_paymentdate(c,ht);

      sc.log("-----payment lekerdezes="+qr_cond.getHt());

      int ipaymentdate=p.getParameterInt("UMA_PAR_DEF_SLBF_FIZ_DATE","0");

      if(qr_cond.isSuccess())
      {
        try
        {
          String paymentdate=(String)qr_cond.getHt().get("paymentdate");
          sc.log("-----1. payment lekerdezes="+paymentdate);

          ipaymentdate=Integer.parseInt(paymentdate);

          sc.log("-----2. payment lekerdezes="+ipaymentdate);
        }
        catch(NumberFormatException e)
        {
          sc.log("error Nem sikerult meghatarozni a fizetesi hataridot");
        }
      }

      sz.set_umaslbf_frm_slbf_d_f(DateTimeUtility.getSysDate(0,0,ipaymentdate,(String)ht.get("lang")));

      sc.log("3 -----payment lekerdezes="+sz.get_umaslbf_frm_slbf_d_f());

      sz.set_umaslbf_frm_slbf_d_p("");
      sz.set_umaslbf_frm_slbf_s_ne("0");
      sz.set_umaslbf_frm_slbf_s_af("0");
      sz.set_umaslbf_frm_slbf_s_br("0");
      sz.set_umaslbf_frm_slbf_kieo("0");
      sz.set_umaslbf_frm_slbf_cs_id(p.getParameter("UMA_PAR_DEF_CS_ID","0"));
      sz.set_umaslbf_frm_slbf_pz_id(p.getParameter("UMA_PAR_DEF_PZ_ID","0"));
      sz.set_umaslbf_frm_slbf_nm(p.getParameter("UMA_PAR_DEF_NM","0"));
      sz.set_umaslbf_frm_slbf_vp_f_id("0");
      sz.set_umaslbf_frm_slbf_v_ui((String)ht.get("session_userid")); //default bejelentkezett user
      sz.set_umaslbf_frm_slbf_hv("");
      sz.set_umaslbf_frm_slbf_hnt("");
      sz.set_umaslbf_frm_slbf_kied("");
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

      sz.set_c1("0");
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

      Hashtable in_ht=sz.getHt();
      Hashtable in_fejConvTable=sz.getconvTable();
      storeSessionParam(ht,in_ht);

      Hashtable szLkp=SQLE.executeQuery_row(dbl_sqltxt.decoder(
      "SELECT L1.ID AS V_UI,L1.FN AS V_UI_LKP,"+
      "L2.FN AS ID_U_LKP,"+
      "KP1.ID AS KP_TID,KP1.N AS KP_SID_NM_LKP,"+
      "KT1.VAL AS KP_SID_ASZ_LKP,"+
      "KT2.VAL AS KP_SID_CJSZ_LKP,"+
      "KT3.VAL AS KP_SID_KASZ_LKP,"+
      "KTA1.ID AS KP_A_ID,KTA1.Z AS KP_A_ID_Z_LKP,"+
      "KTA1.V AS KP_A_ID_V_LKP,KTA1.U AS KP_A_ID_U_LKP,"+
      "KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP,"+
      "KTT1.ID AS KP_SZ_ID,KTT1.VAL AS KP_SZ_ID_VAL_LKP,"+
      "KTT2.ID AS KP_T_ID,KTT2.VAL AS KP_T_ID_VAL_LKP,"+
      "VP1.ID AS VP_TID,VP1.N AS VP_SID_NM_LKP,"+
      "VT1.VAL AS VP_SID_ASZ_LKP,"+
      "VT2.VAL AS VP_SID_CJSZ_LKP,"+
      "VT3.VAL AS VP_SID_KASZ_LKP,"+
      "VTA1.ID AS VP_A_ID,VTA1.Z AS VP_A_ID_Z_LKP,"+
      "VTA1.V AS VP_A_ID_V_LKP,VTA1.U AS VP_A_ID_U_LKP,"+
      "VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP,"+
      "VTT1.ID AS VP_SZ_ID,VTT1.VAL AS VP_SZ_ID_VAL_LKP,"+
      "VTT2.ID AS VP_T_ID,VTT2.VAL AS VP_T_ID_VAL_LKP "+
      "FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D "+
      "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaslbf_frm_slbf_v_ui}) AS L1 ON D.DM=L1.DM "+
      "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslbf_frm_slbf_id_u}) AS L2 ON D.DM=L2.DM "+
      "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.v_stk_partner_lst WHERE SID = {umaslbf_frm_slbf_kp_sid}) AS KP1 ON D.DM=KP1.DM "+
      "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM "+
      "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM "+
      "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM "+
      "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umaslbf_frm_slbf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM "+
      "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM "+
      "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM "+
      "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.v_stk_partner_lst WHERE SID = {umaslbf_frm_slbf_vp_sid}) AS VP1 ON D.DM=VP1.DM "+
      "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM "+
      "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM "+
      "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM "+
      "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umaslbf_frm_slbf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM "+
      "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM "+
      "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV  WHERE ID = {umaslbf_frm_slbf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM "
      ,in_ht),  in_fejConvTable); sz.putAll(szLkp);

      // ZERO ERTEKEK javitasa
      zeroId(sz);

      //Listak beolvasasa
      Hashtable szList=load_uma_partner_lkp_lst(c,in_ht,qr);

      bl_stkp_services stkpsrv = new bl_stkp_services();
      Hashtable pht=new Hashtable();
      storeSessionParam(ht,pht);

      pht.put("sid", sz.getHt().get("umaslbf_frm_slbf_kp_sid"));
      pht.put("addrtype", "ISCARRY");
      QueryResponse kp_qr=stkpsrv.stkp_get_address_table(c, pht);
      DefaultTableModel dtm_kp;
      if(  (kp_qr!=null)
         &&(kp_qr.getStatus()=="0")
         &&(kp_qr.getHt()!=null)
         &&(kp_qr.getHt().get("dtm")!=null) )
      {
         dtm_kp=(DefaultTableModel)kp_qr.getHt().get("dtm");
         dtm_kp=dtm_kp==null?new DefaultTableModel():dtm_kp;
         szList.put("KP_A_ID_CIM_LKP_LST",dtm_kp);
      }
      else
      {
         dtm_kp=new DefaultTableModel();
      }

      pht.put("sid", sz.getHt().get("umaslbf_frm_slbf_vp_sid"));
      QueryResponse vp_qr=stkpsrv.stkp_get_address_table(c, pht);
      DefaultTableModel dtm_vp;
      if(  (vp_qr!=null)
          &&(vp_qr.getStatus()=="0")
          &&(vp_qr.getHt()!=null)
          &&(vp_qr.getHt().get("dtm")!=null) )
      {
         dtm_vp=(DefaultTableModel)vp_qr.getHt().get("dtm");
         dtm_vp=dtm_vp==null?new DefaultTableModel():dtm_vp;
         szList.put("VP_A_ID_CIM_LKP_LST",dtm_vp);
      }
      else
      {
         dtm_vp=new DefaultTableModel();
      }

      sz.set_umaslbf_frm_slbf_vp_sid_nm_lkp(rvd.getLawFirmName(sz.get_umaslbf_frm_slbf_vp_sid_nm_lkp()));

      qr.addElement("head",sz.getHt());

      if(qr.getStatus().compareTo("0")==0)
      {
        qr.addElement("headlist",szList);
      }

    }
    catch(Exception e)
    {
      sc.log(" error ",e);
      qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }

    return qr;

  }

  public void zeroId(uma_bejovoszallito sz)
  {
    //uma_bejovo.UMASLBF_FRM_SLBF_K_UI,
    if(sz.get_umaslbf_frm_slbf_v_ui().equals("")) sz.set_umaslbf_frm_slbf_k_ui("0");
    //uma_bejovo.UMASLBF_FRM_SLBF_ID_U,
    if(sz.get_umaslbf_frm_slbf_id_u().equals("")) sz.set_umaslbf_frm_slbf_id_u("0");
    //uma_bejovo.UMASLBF_FRM_SLBF_KP_A_ID,
    if(sz.get_umaslbf_frm_slbf_kp_a_id().equals("")) sz.set_umaslbf_frm_slbf_kp_a_id("0");
    //uma_bejovo.UMASLBF_FRM_SLBF_KP_SZ_ID,
    if(sz.get_umaslbf_frm_slbf_kp_sz_id().equals("")) sz.set_umaslbf_frm_slbf_kp_sz_id("0");
    //uma_bejovo.UMASLBF_FRM_SLBF_KP_T_ID,
    if(sz.get_umaslbf_frm_slbf_kp_t_id().equals("")) sz.set_umaslbf_frm_slbf_kp_t_id("0");
    //uma_bejovo.UMASLBF_FRM_SLBF_VP_SID,
    if(sz.get_umaslbf_frm_slbf_vp_sid().equals("")) sz.set_umaslbf_frm_slbf_vp_sid("0");
    //uma_bejovo.UMASLBF_FRM_SLBF_VP_A_ID,
    if(sz.get_umaslbf_frm_slbf_vp_a_id().equals("")) sz.set_umaslbf_frm_slbf_vp_a_id("0");
    //uma_bejovo.UMASLBF_FRM_SLBF_VP_SZ_ID,
    if(sz.get_umaslbf_frm_slbf_vp_sz_id().equals("")) sz.set_umaslbf_frm_slbf_vp_sz_id("0");
    //uma_bejovo.UMASLBF_FRM_SLBF_VP_T_ID,
    if(sz.get_umaslbf_frm_slbf_vp_t_id().equals("")) sz.set_umaslbf_frm_slbf_vp_t_id("0");
  }

  //----------------------------------------- EGY UMA_BEJOVO LEKERDEZESE ----------------------------------------------------------------------------------------
  public QueryResponse load_uma_one_detail(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    try
    {
      if((ht.get("head_id")==null) || (ht.get("detail_id")==null))
      {
        throw new Exception("empty_parameter");
      }

      Hashtable input=new Hashtable();
      Hashtable head=new Hashtable();
      head.put("umaslbf_frm_slbf_id",ht.get("head_id"));

      input.putAll(ht);
      input.put("head",head);

      return load_uma_bejovoszallito(c,input);
    }
    catch(Exception e)
    {
      sc.log("load_uma_one_detail error: ",e);
      qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }

    return qr;
  }

}
