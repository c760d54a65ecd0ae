package teltavel;
import datastore.uma_bejovoszamla;
import datastore.uma_bejovoszamla_tetel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_ssb_services {

    static prov_Logger sc;
    String module_name = "UMA_SSBF";


    /**
     * modositja az UMA_SSBF fejlec tablat
     */
    @SuppressWarnings( "unchecked" )
    public QueryResponse mod_uma_bejovoszamla_fej(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        long ret = -1;

        try {
            uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht, in_ht);

            if (inSzamla.get_umassbf_frm_ssbf_id() == null || inSzamla.get_umassbf_frm_ssbf_vp_sid().compareTo("0") == 0 ||
                inSzamla.get_umassbf_frm_ssbf_md() == null) {
                throw new Exception("empty_parameter");
            }
            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            Hashtable in_ht2 = new Hashtable();
            in_ht2.putAll(in_ht);
            ret = this.getSumData(SQLE, in_ht2, c);
            if(ret==-1){
                throw new Exception("msg_dbopfailed");
            }

            if (in_ht.get("umassbf_frm_ssbf_kp_t_id") == null ||((String)in_ht.get("umassbf_frm_ssbf_kp_t_id")).compareTo("0") == 0) {
                in_ht.put("umassbf_frm_ssbf_kp_t_id","0");
            }

            if (in_ht.get("umassbf_frm_ssbf_kp_sz_id") == null || ((String)in_ht.get("umassbf_frm_ssbf_kp_sz_id")).compareTo("0") == 0) {
                in_ht.put("umassbf_frm_ssbf_kp_sz_id","0");
            }

            String strDefCurrency = Tools.getdefaultcurrencystr(c, ht);
            if (in_ht.get("c2").toString().compareTo("0") == 0) {
                BigDecimal bdSumCalc = new BigDecimal(in_ht2.get("umassbf_frm_ssbf_s_br").toString());
              BigDecimal bdSum = new BigDecimal(in_ht.get("umassbf_frm_ssbf_s_br").toString());
              BigDecimal bdDiff = ((bdSumCalc.subtract(bdSum)).abs()).setScale(2,bdSum.ROUND_HALF_UP);
              BigDecimal bdMaxDiff = new BigDecimal((strDefCurrency.equals("HUF"))?"10":"1");
              if (bdDiff.compareTo(bdMaxDiff)>0) {
                throw new Exception("uma_billrounding_error");
              }
            } else { // kulonben a szamolt osszegek kerulnek be
              in_ht.put("umassbf_frm_ssbf_s_br", in_ht2.get("umassbf_frm_ssbf_s_br"));
              in_ht.put("umassbf_frm_ssbf_s_ne", in_ht2.get("umassbf_frm_ssbf_s_ne"));
              in_ht.put("umassbf_frm_ssbf_s_af", in_ht2.get("umassbf_frm_ssbf_s_af"));
            }

          ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.UMA_SSBF SET P_ID_SZ = SUBSTRING('{umassbf_frm_ssbf_p_id_sz}',1,40), NM = {umassbf_frm_ssbf_nm},"+
              "KP_SID = {umassbf_frm_ssbf_kp_sid},KP_TID = {umassbf_frm_ssbf_kp_tid},KP_A_ID = {umassbf_frm_ssbf_kp_a_id},KP_SZ_ID = {umassbf_frm_ssbf_kp_sz_id},KP_T_ID = {umassbf_frm_ssbf_kp_t_id},K_UI = '{umassbf_frm_ssbf_k_ui}',"+
              "VP_SID = {umassbf_frm_ssbf_vp_sid},VP_TID = {umassbf_frm_ssbf_vp_tid},VP_A_ID = {umassbf_frm_ssbf_vp_a_id},VP_SZ_ID = {umassbf_frm_ssbf_vp_sz_id},VP_T_ID = {umassbf_frm_ssbf_vp_t_id},VP_F_ID = {umassbf_frm_ssbf_vp_f_id},V_UI = {umassbf_frm_ssbf_v_ui},HV = '{umassbf_frm_ssbf_hv}',"+
              "D_L = to_timestamp('{umassbf_frm_ssbf_d_l}','{timeformat}') , D_K = to_timestamp('{umassbf_frm_ssbf_d_k}','{dateformat}'),D_T = to_timestamp('{umassbf_frm_ssbf_d_t}','{dateformat}') ,D_F = to_timestamp('{umassbf_frm_ssbf_d_f}','{dateformat}'),D_P = to_timestamp('{umassbf_frm_ssbf_d_p}','{dateformat}') ,"+
              "SIG = '{umassbf_frm_ssbf_sig}',HNT = '{umassbf_frm_ssbf_hnt}',S_NE = {umassbf_frm_ssbf_s_ne},S_AF = {umassbf_frm_ssbf_s_af},S_BR = {umassbf_frm_ssbf_s_br},EV = {umassbf_frm_ssbf_ev},CS_ID = {umassbf_frm_ssbf_cs_id},PZ_ID = {umassbf_frm_ssbf_pz_id},"+
              "KIEO = {umassbf_frm_ssbf_kieo},KIED = to_timestamp('{umassbf_frm_ssbf_kied}','{dateformat}')/* , ID_SZ = null*/ ,MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},TY_LOC={type_loc},NPCMT = '{nonpublic_note}',"+
              "VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"+
              "VALN_CURF = {netto_value_curf},VALT_CURF = {tax_value_curf},VALB_CURF = {brutto_value_curf},CRF = {cur_loc_rate_f},DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' ),"+
              "ID_UDCLF = {id_userdclf},C1 = {c1},C2 = {c2},C3 = {c3},C5 = {c5},C4 = {c4},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')", in_ht));
            if (ret > 0) {
                qr.setSuccess(true);
                qr.addElement("nert",in_ht.get("umassbf_frm_ssbf_s_ne"));
                qr.addElement("afa",in_ht.get("umassbf_frm_ssbf_s_af"));
                qr.addElement("bar",in_ht.get("umassbf_frm_ssbf_s_br"));
            }
            else {
              qr.setMsg("msg_dbopfailed");
              qr.setSuccess(false);
            }
          }
          catch (Exception e) {
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
          }

          return qr;
        }

    /**
     * torli a bejovo szamlat fejlecet
     */
    public QueryResponse drop_uma_bejovoszamla_fej(Connection c, Hashtable ht) {
      QueryResponse qr = new QueryResponse();
      int ret = -1;
        try {
          uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable) ht.get("head"));
          Hashtable in_ht = inSzamla.getHt();

          storeSessionParam(ht, in_ht);

          if (inSzamla.get_umassbf_frm_ssbf_id() == null ||
          inSzamla.get_umassbf_frm_ssbf_md() == null) {
            throw new Exception("empty_parameter");
          }
          //tranzakcio elindul
          c.setAutoCommit(false);

          dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
          SQLE.setSessionid((String)ht.get("session_sessionid"));

          ret = SQLE.executeDelete(dbl_sqltxt.decoder("DELETE FROM {session_schema}.UMA_SSBT WHERE ID_SZ = {umassbf_frm_ssbf_id} AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SSBF A WHERE A.ID = {umassbf_frm_ssbf_id} AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))", in_ht));
          if (ret < 0){
            c.rollback();
            qr.setMsg("msg_dbopfailed");
            qr.setSuccess(false);
            return qr;
          }

          ret = SQLE.executeDelete(dbl_sqltxt.decoder("DELETE FROM {session_schema}.UMA_SSBF WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}') AND ID_SZ NOT IN (SELECT A.ID_SZ FROM {session_schema}.UMA_SSBT A WHERE A.ID_SZ = {umassbf_frm_ssbf_id})", in_ht));
          if (ret < 1){
            c.rollback();
            qr.setMsg("msg_dbopfailed");
            qr.setSuccess(false);
            return qr;
          }

          uma_int_ofi ofi = new uma_int_ofi(sc, c, this.module_name, ht);
          ret = ofi.drop_ofi_head(inSzamla.get_umassbf_frm_ssbf_id());
          if(ret<0){
            c.rollback();
            qr.setMsg("msg_dbopfailed");
            qr.setSuccess(false);
            return qr;
          }
          qr.setSuccess(true);
          c.commit();

        }
        catch(Exception e){
          sc.log(" error ",e);
          qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
          qr.setSuccess(false);
          qr.setStatus("4");
          try {
            c.rollback();
          } catch (Exception ex1) {}
        }
        return qr;
    }

    /**
     * generalja az azonositot
     */
    @SuppressWarnings( "unchecked" )
    public QueryResponse genid_uma_bejovoszamla_fej(Connection c, Hashtable ht) {
      QueryResponse qr = new QueryResponse();
      String pSequence = null;
      long ret = -1;
        try {
          uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable) ht.get("head"));
          Hashtable in_ht = inSzamla.getHt();

          storeSessionParam(ht, in_ht);

          if (inSzamla.get_umassbf_frm_ssbf_id() == null ||
              inSzamla.get_umassbf_frm_ssbf_ev() == null ||
              inSzamla.get_umassbf_frm_ssbf_cs_id() == null ||
              ht.get("newmoddate") == null ||
              inSzamla.get_umassbf_frm_ssbf_md() == null ) {
                throw new Exception("empty_parameter");
          }

          if (inSzamla.get_umassbf_frm_ssbf_id_sz() != null && inSzamla.get_umassbf_frm_ssbf_id_sz().compareTo("") != 0 && inSzamla.get_umassbf_frm_ssbf_id_sz().compareTo("0") != 0) {
                throw new Exception("msg_already_genid");
          }

          dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
          String details_count = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COUNT(*) AS VARCHAR) AS C FROM {session_schema}.UMA_SSBT WHERE ID_SZ={umassbf_frm_ssbf_id}",in_ht));
          if(Integer.valueOf(details_count).intValue()==0){
            throw new Exception("msg_no_details");
          }

          c.setAutoCommit(false);
          SQLE.setSessionid((String) ht.get("session_sessionid"));
          Vector details = (Vector)ht.get("details");
          for(int i=0;i<details.size();i++){
            Hashtable detailht = new Hashtable();
            Object oDetail = details.get(i);
            uma_bejovoszamla_tetel detail = null;
            if(oDetail instanceof Hashtable)
                detail = new uma_bejovoszamla_tetel((Hashtable)oDetail);
            else if(oDetail instanceof uma_bejovoszamla_tetel)
                detail = (uma_bejovoszamla_tetel) oDetail;

            detailht.putAll(in_ht);
            detailht.putAll(detail.getHt());

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSBT SET MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},"+
            "AK = {umassbt_frm_ssbt_ak},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},"+
            "ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ) WHERE ID = {umassbt_frm_ssbt_id} "+
            "AND MD = to_timestamp('{umassbt_frm_ssbt_md}','{timeformat}') "+
            "AND ID_SZ IN (SELECT A.ID FROM UMA_SSBF A WHERE A.ID = {umassbt_frm_ssbt_id_sz} AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))", detailht));
            if (ret <= 0){
                throw new Exception("msg_dbopfailed");
            }
          }
          sc.log("szamla id="+inSzamla.get_umassbf_frm_ssbf_id());

          ht.put("umaszg_frm_szg_id",inSzamla.get_umassbf_frm_ssbf_cs_id());

          qr=get_szigoru(SQLE, qr, ht, inSzamla.get_umassbf_frm_ssbf_ev());
          if(!qr.isSuccess())
            return qr;

          //generalja az id_sz-t
          pSequence = "S_"+this.module_name+"_"+inSzamla.get_umassbf_frm_ssbf_ev()+"_"+qr.getHt().get("szgsc");
          ret = SQLE.generateId(pSequence);
          if ( ret == -1) {
            throw new Exception("no_gen_id");
          }
          in_ht.put("umassbf_frm_ssbf_id_sz",String.valueOf(ret));

          ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSBF SET ID_SZ = {umassbf_frm_ssbf_id_sz}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} WHERE "+
              "ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')", in_ht));
          if (ret <= 0) {
              throw new Exception("msg_dbopfailed");
          }

          qr.addElement("new_id",inSzamla.get_umassbf_frm_ssbf_id_sz());

          Hashtable paramht = new Hashtable();
          paramht.put("idc","PAR_UMASSKF_CASHPAYMODE");
          String cashpaymodeid = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
          if (inSzamla.get_umassbf_frm_ssbf_vp_f_id().equals(cashpaymodeid)) {
            // keszpenzes fizetesnel a kifizetett osszeg a brutto osszeg
            inSzamla.set_umassbf_frm_ssbf_kieo(inSzamla.get_umassbf_frm_ssbf_s_br());
            inSzamla.set_umassbf_frm_ssbf_kied(inSzamla.get_umassbf_frm_ssbf_d_k());
            in_ht.putAll(inSzamla.getHt());

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "UPDATE {session_schema}.UMA_SSBF SET KIEO = {umassbf_frm_ssbf_kieo}, KIED = to_timestamp('{umassbf_frm_ssbf_kied}','{dateformat}') WHERE "+
                  "ID = {umassbf_frm_ssbf_id}", in_ht));
            if (ret <= 0) {
              throw new Exception("msg_dbopfailed");
            }
          }

          //ESZLA interface eSZAMLA rekordot hozza letre!
          QueryResponse xmlqr=this.uma_create_eszamla(c,ht);
          if(xmlqr==null || xmlqr.getStatus().compareTo("0")!=0) {
            throw new Exception(xmlqr.getMsg());
          }

          c.commit();
        }
        catch(Exception e){
          sc.log("genid_uma_bejovoszamla_fej error",e);
          qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
          qr.setSuccess(false);
          qr.setStatus("4");
          try {
            sc.log("rollback");
            c.rollback();
          } catch (Exception ex1) {
          }
        }
        return qr;
    }
    /**
     * betolti a partner cikkszamhoz tartozo lookup adatokat
     */
    @SuppressWarnings( "unchecked" )
    public QueryResponse load_uma_partner_matter_lkp(Connection c, Hashtable ht) {
      QueryResponse qr = new QueryResponse();

        try {
          uma_bejovoszamla_tetel inDetail = new uma_bejovoszamla_tetel();
          inDetail.set_umassbt_frm_ssbt_p_csz((String)ht.get("p_csz"));
          Hashtable in_ht = inDetail.getHt();
          Hashtable in_fejConvTable = inDetail.getconvTable();

          storeSessionParam(ht, in_ht);

          if (inDetail.get_umassbt_frm_ssbt_p_csz() == null) {
            throw new Exception("empty_parameter");
          }

          dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
          SQLE.setSessionid((String) ht.get("session_sessionid"));

          Hashtable outp = new Hashtable();
          uma_bejovoszamla_tetel sz = new uma_bejovoszamla_tetel(outp);
          sz.set_umassbt_frm_ssbt_p_csz(inDetail.get_umassbt_frm_ssbt_p_csz());
          sz.set_umassbt_frm_ssbt_p_cn("");
          sz.set_umassbt_frm_ssbt_at_sid("0");
          sz.set_umassbt_frm_ssbt_at_sid_nm_lkp("");
          sz.set_umassbt_frm_ssbt_at_sid_vtsz_lkp("");
          sz.set_umassbt_frm_ssbt_at_sid_env_lkp("");
          sz.set_umassbt_frm_ssbt_at_sid_megy_lkp("");
          sz.set_umassbt_frm_ssbt_ak_lkp("");
          sz.set_umassbt_frm_ssbt_meegys_id("0");

          Hashtable lkpHead = SQLE.executeQuery_row(
              dbl_sqltxt.decoder("SELECT M.N AS CNAME, M.ID AS AT_TID,M.CD AS CODE_LKP,P.M_SID AS AT_SID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, "+
                  "P.NM AS P_CN, P.PCSZ AS P_PCSZ, P.MEEGYS_ID AS MEEGYS_ID FROM {session_schema}.UMA_PMTR P "+
                  "LEFT JOIN {session_schema}.STK_M M ON M.SID = P.M_SID AND  M.IV=1 "+
                  "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID "+
                  " LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "+
                  "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID "+
                  "WHERE P.ID = {umassbt_frm_ssbt_p_csz} "
                  , in_ht),
              in_fejConvTable);

          if (!lkpHead.isEmpty()) {
            sz.putAll(lkpHead);
            qr.addElement("lkp", sz.getHt());
            qr.setSuccess(true);
          } else {
            qr.setMsg("msg_dbopfailed");
            qr.setSuccess(false);
          }

        }
        catch (Exception e) {
          sc.log("load_uma_partner_matter_lkp",e);
          qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
          qr.setSuccess(false);
          qr.setStatus("4");
        }


        return qr;
    }

}
