package teltavel;

import datastore.DateTimeUtility;
import datastore.uma_bejovoszamla;
import datastore.uma_bejovoszamla_tetel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_ssb_services
{
  static prov_Logger sc;
  uma_utils ut = new uma_utils();
  
  public QueryResponse storno(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    try
    {
      String id_head = (String)ht.get("head_id");
      
      ht.put("newmoddate", ht.get("systemdate"));
      
      Hashtable parht = new Hashtable();
      parht.put("lang", ht.get("lang"));
      parht.put("search_list", "'umasskf_frm_stornonumber'");
      Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(c, parht).get("langht");
      ht.putAll(langht);
      
      c.setAutoCommit(false);
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      
      String state = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CASE WHEN ID_SZ IS NULL THEN '0' ELSE '1' END FROM {session_schema}.UMA_SSBF WHERE ID={head_id}", ht));
      if (state.compareTo("0") == 0) {
        throw new Exception("uma_storno_bill_not_closed");
      }
      int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH=NULL,ID_BI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}')  WHERE ID_BH={head_id}", ht));
      
      long lret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SSBF (ID,ID_SZ,P_ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,VALT_CURF,VALN_CURF,VALB_CURF,CRF,DCLF,ID_UDCLF,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) SELECT GEN_ID({session_schema}.S_UMA_SSBF),NULL,'',479,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV||' {umasskf_frm_stornonumber}: '||P_ID_SZ,to_timestamp('{systemdate}','{timeformat}'),NULL,D_T,D_F,D_P,to_timestamp('{systemdate}','{timeformat}'),SIG,ID_U,HNT,(-1)*S_NE,(-1)*S_AF,(-1)*S_BR,EV,CS_ID,PZ_ID,0,NULL,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,(-1)*VALT_CURF,(-1)*VALN_CURF,(-1)*VALB_CURF,CRF,DCLF,ID_UDCLF,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.UMA_SSBF WHERE ID={head_id}", ht));
      if (lret > 0L)
      {
        String new_head_id = String.valueOf(lret);
        ht.put("new_head_id", new_head_id);
        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SSBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT nextval('S_UMA_SSBT'),{new_head_id},P_CSZ, P_KAT, C_EGY,(-1)*MEN, (-1)*MEB,MNS,KSZN_ID,(-1)*KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,(-1)*NERT,(-1)*AFA,(-1)*BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SSBT WHERE ID_SZ={head_id}", ht));
        if (ret > 0)
        {
          qr.addElement("newid", new_head_id);
          c.commit();
        }
        else
        {
          throw new Exception("msg_dbopfailed");
        }
      }
      else
      {
        throw new Exception("msg_dbopfailed");
      }
    }
    catch (Exception e)
    {
      sc.log("storno error",e);
      try
      {
        c.rollback();
      }
      catch (SQLException e1) {}
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }
  
  public QueryResponse getbilllistfornr(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    try
    {
      ht.put("ed", ht.get("systemdate"));
      ht
        .put("bd", DateTimeUtility.getCurrDateShift(-1, 'Y', (String)ht.get("lang")));
      
      qr = bl_sto_services.sto_table(c, ht, "SELECT CAST(A.ID AS VARCHAR) AS ID,A.P_ID_SZ AS TITLE, CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(A.ID_SZ AS VARCHAR) ,'') AS umassbf_frm_belsosorszam, B.N AS uma_partner_name,PC.address AS umassbf_frm_ssbf_kp_a_id_cim_lkp,to_char(A.D_T,'{dateformat}') AS umassbf_frm_ssbf_d_t,CASE WHEN A.S_BR IS NULL THEN 0.00 ELSE A.S_BR END AS uma_sum_br FROM {session_schema}.UMA_SSBF A /*LEFT JOIN (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=5) FM ON A.VP_F_ID=FM.ID*/ LEFT JOIN (SELECT CASE WHEN Z IS NULL THEN '' ELSE Z||' ' END||CASE WHEN V IS NULL THEN '' ELSE V||' ' END || CASE WHEN U IS NULL THEN '' ELSE U END AS address,ID FROM {session_schema}.STK_P_AD) PC ON A.KP_A_ID=PC.ID JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID JOIN {session_schema}.UMA_SZG C ON C.ID=A.CS_ID /*JOIN {session_schema}.ALL_REG D ON D.ID = A.NM */ WHERE A.D_K >= to_timestamp('{bd} 00:00:00','{timeformat}') AND (UPPER(CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(A.ID_SZ AS VARCHAR) ,'')) LIKE UPPER('%{searchname}%') OR UPPER(A.P_ID_SZ) LIKE UPPER('%{searchname}%')) AND A.ID_SZ IS NOT NULL AND KP_SID={partner_sid} ORDER BY A.D_T", "uma_uniq_id", new String[] { "bd", "ed" });
    }
    catch (Exception e)
    {
      sc.log("getbilllistfornr error", e);
      try
      {
        c.rollback();
      }
      catch (SQLException e1) {}
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }
  
  public QueryResponse getbillitemlistfornr(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    try
    {
      ht.put("ed", ht.get("systemdate"));
      ht
        .put("bd", DateTimeUtility.getCurrDateShift(-1, 'Y', (String)ht.get("lang")));
      
      qr = bl_sto_services.sto_table(c, ht, "SELECT CAST(T.ID AS VARCHAR) AS ID,M.N AS TITLE, CASE WHEN H.C1 IS NULL THEN 'empty' ELSE 'isedit' END AS ICONNAME,M.CD AS store_frm_mattercode, T.MEN AS umassbt_frm_ssbt_men,R1.HUN AS umassbt_frm_ssbt_at_sid_megy_lkp, T.NAR AS umassbt_frm_ssbt_nar, T.NERT AS umassbt_frm_ssbt_nert,T.AFA AS umassbt_frm_ssbt_afa, T.BAR AS umassbt_frm_ssbt_bar,PZ.{lang} AS umassbf_frm_ssbf_pz_id, T.AK AS umassbt_frm_ssbt_ak, T.MNS AS umassbt_frm_ssbt_mns, P2.NM AS umassbt_frm_ssbt_kszn, T.KSZDB AS umassbt_frm_ssbt_kszdb, T.C_EGY AS umassbt_frm_ssbt_c_egy,T.LAR AS umassbt_frm_ssbt_lar, T.BON AS umassbt_frm_ssbt_bon, T.BSZ AS umassbt_frm_ssbt_bsz, T.BERT AS umassbt_frm_ssbt_bert,F.HV AS umassbf_frm_ssbf_hv, T.HNT AS umassbt_frm_ssbt_hnt, P.NM AS umassbt_frm_ssbt_p_cn FROM {session_schema}.UMA_SSBT T LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON P.M_SID = M.SID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID  JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID   LEFT JOIN {session_schema}.UMA_SSBT H ON T.ID=H.C1 WHERE F.ID={id} ORDER BY M.N", "order_frm_prodret_matter", new String[] { "id" });
    }
    catch (Exception e)
    {
      sc.log("getbilllistfornr error", e);
      try
      {
        c.rollback();
      }
      catch (SQLException e1) {}
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }
  
  public QueryResponse check_unsaved(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    try
    {
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      ht.put("begindate", DateTimeUtility.getCurrDateShift(-3, 'M', (String)ht.get("lang")));
      String retchk = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COUNT(*) AS VARCHAR) AS DB FROM {session_schema}.UMA_SSBF WHERE D_K >to_timestamp('{begindate}','{dateformat}') AND ID_SZ IS NULL AND ID<>{umassbf_frm_ssbf_id}", ht));
      qr.addElement("retchk", retchk);
    }
    catch (Exception e)
    {
      sc.log("get_defprintdoc error", e);
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }
  
  public QueryResponse save_bejovoszamla_currencydatas(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    try
    {
      c.setAutoCommit(false);
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable)ht.get("head"));
      Hashtable in_ht = inSzamla.getHt();
      
      storeSessionParam(ht, in_ht);
      if ((inSzamla.get_umassbf_frm_ssbf_id() == null) || (inSzamla.get_umassbf_frm_ssbf_ev() == null) || (inSzamla.get_umassbf_frm_ssbf_cs_id() == null) || (ht.get("newmoddate") == null) || (inSzamla.get_umassbf_frm_ssbf_md() == null)) {
        throw new Exception("empty_parameter");
      }
      Vector details = (Vector)ht.get("details");
      for (int i = 0; i < details.size(); i++)
      {
        Hashtable detailht = new Hashtable();
        uma_bejovoszamla_tetel detail = (uma_bejovoszamla_tetel)details
          .get(i);
        detailht.putAll(in_ht);
        detailht.putAll(detail.getHt());
        
        int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSBT SET MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},AK = {umassbt_frm_ssbt_ak},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ) WHERE ID = {umassbt_frm_ssbt_id} AND MD = to_timestamp('{umassbt_frm_ssbt_md}','{timeformat}') AND ID_SZ IN (SELECT A.ID FROM UMA_SSBF A WHERE A.ID = {umassbt_frm_ssbt_id_sz} AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))", detailht));
        if (ret <= 0) {
          throw new Exception("msg_dbopfailed");
        }
      }
      
      int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSBF SET MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ) WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')", in_ht));
      if (ret <= 0) {
        throw new Exception("msg_dbopfailed");
      }
      c.commit();
      qr.addElement("id", inSzamla.get_umassbf_frm_ssbf_id());
    }
    catch (Exception e)
    {
      sc.log("save_bejovoszamla_currencydatas error", e);
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      try
      {
        c.rollback();
      }
      catch (Exception e1)
      {
      }
    }
    return qr;
  }
  
  public QueryResponse search_uma_bejovoszamla_old(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    Hashtable in_fejConvTable = null;
    Hashtable in_ht = null;
    String sqlWhere = null;
    try
    {
      uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable)ht.get("input"));
      in_ht = inSzamla.getHt();
      in_fejConvTable = inSzamla.getconvTable();
      storeSessionParam(ht, in_ht);
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      
      sqlWhere = this.ut.createWhereStmt(inSzamla.getwhereTable(), inSzamla.getconvTable(), inSzamla.getHt(), 1);
      if (sqlWhere == null) {
        throw new Exception("empty_parameter");
      }
      Vector hTables = SQLE.executeQuery_rows(dbl_sqltxt.decoder("SELECT A.ID AS ID,A.ID_SZ AS ID_SZ,A.P_ID_SZ AS P_ID_SZ, A.NM AS NM, A.KP_SID AS KP_SID,to_char(A.D_L,'{dateformat}') AS D_L, to_char(A.D_K,'{dateformat}') AS D_K,A.S_BR AS S_BR ,A.EV AS EV,A.CS_ID AS CS_ID,  B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, D.{lang} AS NM_LKP FROM {session_schema}.UMA_SSBF A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_REG D WHERE B.IV = 1 AND B.SID = A.KP_SID AND C.ID = A.CS_ID AND D.ID = A.NM ", in_ht) + sqlWhere, in_fejConvTable);
      qr.addElement("output", hTables);
    }
    catch (Exception e)
    {
      sc.log(" error ", e);
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }
}
