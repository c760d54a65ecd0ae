package teltavel;

import datastore.uma_bejovoszamla_tetel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

public class uma_ssb_services {
  static prov_Logger sc;

  uma_utils ut = new uma_utils();

  // ----------------------------------
  // FINDONE
  // ----------------------------------
  public QueryResponse load_uma_ssbf_ssbt(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
        uma_bejovoszamla_tetel inSzamla = new uma_bejovoszamla_tetel((Hashtable)ht.get("head"));
            // copy session params into the parameter table
        Hashtable in_ht = inSzamla.getHt();
        Hashtable in_fejConvTable = inSzamla.getconvTable();
            storeSessionParam(ht,in_ht);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            Hashtable hTables = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT F.ID AS FID, F.KP_SID AS KP_SID,"
                     + " F.KP_TID AS KP_TID, KP.N AS KP_SID_NM_LKP,"
              + " to_char(F.D_K,'{dateformat}') AS D_K,"
                     + " M.N AS CNAME,"
                       + " M.ID AS AT_TID, P.M_SID AS AT_SID,"
                       + " R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP,"
              + " T.ID AS ID, T.ID_SZ AS ID_SZ"
              + " ,P_CSZ,P_KAT, P.NM AS P_CN, P.PCSZ AS P_PCSZ, C_EGY,MEN,MEB,MNS"
              + ",KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,T.HNT AS HNT"
              + ",to_char(T.MD,'{timeformat}') AS MD"
                     + ",T.ID_U,AK FROM {session_schema}.UMA_SSBT T"
              + " LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ"
              + " LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID AND P.M_SID <> 0"
              + " LEFT JOIN {session_schema}.STK_M M ON P.M_SID = M.SID AND  M.IV=1"
              + " LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID"
              + " LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1"
              + " WHERE  "
              + " T.ID = {umassbt_frm_ssbt_id}" ,in_ht), in_fejConvTable);
            qr.addElement("head", hTables);
        } catch (Exception e) {
          sc.log(" error ", e);
        qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");
    }
    return(qr);
  }
  // ----------------------------------
  // SEARCH
  // ----------------------------------
  public QueryResponse search_uma_ssbf_ssbt(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
    String sqlWhere = null;
    try {
      uma_bejovoszamla_tetel inSzamla = new uma_bejovoszamla_tetel((Hashtable)ht.get("input"));
            // copy session params into the parameter table
      Hashtable in_ht = inSzamla.getHt();
      Hashtable in_fejConvTable = inSzamla.getconvTable();
            storeSessionParam(ht,in_ht);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            sqlWhere = ut.createWhereStmt(inSzamla.getwhereTable(), inSzamla.getconvTable(), inSzamla.getHt(), 0);
            if (sqlWhere == null) throw new Exception("empty_parameter");
      Vector hTables = SQLE.executeQuery_rows(dbl_sqltxt.decoder("SELECT F.ID AS FID, F.KP_SID AS KP_SID,"
                     + " F.KP_TID AS KP_TID, KP.N AS KP_SID_NM_LKP,"
              + " to_char(F.D_K,'{dateformat}') AS D_K,"
                     + " M.N AS CNAME,"
                       + " M.ID AS AT_TID, P.M_SID AS AT_SID,"
                       + " R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP,"
              + " T.ID AS ID, T.ID_SZ AS ID_SZ"
              + " ,P_CSZ,P_KAT, P.NM AS P_CN, P.PCSZ AS P_PCSZ, C_EGY,MEN,MEB,MNS"
              + ",KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,T.HNT AS HNT"
              + ",to_char(T.MD,'{timeformat}') AS MD"
                     + ",T.ID_U,AK FROM {session_schema}.UMA_SSBT T"
              + " LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ"
              + " LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID AND P.M_SID <> 0"
              + " LEFT JOIN {session_schema}.STK_M M ON P.M_SID = M.SID AND  M.IV=1"
              + " LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID"
              + " LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1"
              + " WHERE "
              + sqlWhere ,in_ht), in_fejConvTable);

            qr.addElement("output", hTables);
        } catch (Exception e) {
          sc.log(" error ", e);
        qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");
    }
    return(qr);
  }
 // ----------------------------------
    // SEARCH DINAMIKUS TABLAZAT
    // ----------------------------------
    public QueryResponse bejovoszamlatetel_lista(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            // TABLE VIEW adatstruktura lekérdezése
            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht,tvpht);
            bl_law_mainservices lawsrv = new bl_law_mainservices();
            Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_bejovoszamla_tetel_list;");

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            Hashtable inputht = (Hashtable)ht.get("input");
            storeSessionParam(ht,inputht);
            if (((String)inputht.get("umassbt_frm_ssbt_nar_start")).length() == 0) inputht.put("umassbt_frm_ssbt_nar_start", "-1");
            if (((String)inputht.get("umassbt_frm_ssbt_nar_end")).length() == 0) inputht.put("umassbt_frm_ssbt_nar_end", "-1");
            qr = bl_sto_services.sto_table(c,inputht,"SELECT CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CAST(F.ID_SZ AS VARCHAR) AS TITLE,"
              + " KP.N AS umassbf_frm_ssbf_kp_sid_nm_lkp, to_char(F.D_K,'{dateformat}') AS umassbf_frm_ssbf_d_k, F.P_ID_SZ AS umassbf_frm_ssbf_id_sz,F.HV AS umassbf_frm_ssbf_hv,"
              + " P.NM AS umassbt_frm_ssbt_p_cn, P.PCSZ AS umapmtr_frm_pmtr_pcsz, T.HNT AS umassbt_frm_ssbt_hnt,"
              + " M.N AS umassbt_frm_ssbt_at_sid_nm_lkp, R1.{lang} AS umassbt_frm_ssbt_at_sid_megy_lkp, R2.{lang} AS umassbt_frm_ssbt_at_sid_vtsz_lkp, R4.{lang} AS umassbt_frm_ssbt_at_sid_env_lkp,"
              + " C_EGY AS umassbt_frm_ssbt_c_egy,"
              + " MEN AS umassbt_frm_ssbt_men, MEB AS umassbt_frm_ssbt_meb, MNS AS umassbt_frm_ssbt_mns,"
              + " P2.NM AS umassbt_frm_ssbt_kszn, KSZDB AS umassbt_frm_ssbt_kszdb, P3.NM AS umassbt_frm_ssbt_ggyn, GGYDB AS umassbt_frm_ssbt_ggydb,"
              + " LAR AS umassbt_frm_ssbt_lar, BON AS umassbt_frm_ssbt_bon,"
              + " BSZ AS umassbt_frm_ssbt_bsz, BERT AS umassbt_frm_ssbt_bert, NAR AS umassbt_frm_ssbt_nar, NERT AS umassbt_frm_ssbt_nert,"
              + " AFA AS umassbt_frm_ssbt_afa, BAR AS umassbt_frm_ssbt_bar"
              + ", AK AS umassbt_frm_ssbt_ak FROM {session_schema}.UMA_SSBT T"
              + " LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ"
              + " LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID/* AND P.M_SID <> 0*/"
              + " LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON P.M_SID = M.SID"
              + " LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID"
              + " LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1"
              + " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"
              + " LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID"
              + " LEFT JOIN {session_schema}.UMA_PMTR P3 ON T.GGYN_ID = P3.ID"
              + " WHERE  F.D_T >= to_timestamp('{umassbf_frm_ssbf_d_k_start}','{dateformat}') "
              + " AND  F.D_T <= to_timestamp('{umassbf_frm_ssbf_d_k_end}','{dateformat}') "
              + " AND  UPPER(T.HNT) LIKE UPPER('%{umassbt_frm_ssbt_hnt}%')"
              + " AND  (P.SPCSZ IS NULL OR UPPER(P.SPCSZ) LIKE UPPER('%{umapmtr_frm_pmtr_pcsz}%'))"
              + " AND  UPPER(P.SNM) LIKE UPPER('%{umassbt_frm_ssbt_p_cn}%')"
              + " AND ({umassbt_frm_ssbt_nar_start} =-1 OR t.nar >= {umassbt_frm_ssbt_nar_start}) "
              + " AND ({umassbt_frm_ssbt_nar_end}=-1 OR t.nar <= {umassbt_frm_ssbt_nar_end}) "
                       + " ORDER BY F.EV,C.SC,F.ID_SZ","umassbf_frm_belsosorszam",null);

            if (qr != null && v_tvp != null) qr.addElement("v_tvp",v_tvp);
        } catch (Exception e) {
            sc.log("error",e);
            qr = new QueryResponse();
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return (qr);
    }

  // ----------------------------------
  // SEARCH DINAMIKUS TABLAZAT
  // ----------------------------------
  public QueryResponse search_uma_ssbf_ssbt_dtm(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
    String sqlWhere = null;
    String order = " ORDER BY 1 ";
    if(prov_Servlet.sqldebug) sc.log("----------------------");
    if(prov_Servlet.sqldebug) sc.log(ht.toString());
    if(prov_Servlet.sqldebug) sc.log("----------------------");
        try {
      // TABLE VIEW adatstruktura lekérdezése
      Hashtable tvpht = new Hashtable();
      storeSessionParam(ht,tvpht);
      bl_law_mainservices lawsrv = new bl_law_mainservices();
      Vector v_tvp = null;
      if (ht.get("formname") != null) v_tvp = lawsrv.getdata_tv_props(c, tvpht, ht.get("formname") + ";1");

      uma_bejovoszamla_tetel inSzamla = new uma_bejovoszamla_tetel((Hashtable)ht.get("input"));
            // copy session params into the parameter table
      Hashtable in_ht = inSzamla.getHt();
      Hashtable in_fejConvTable = inSzamla.getconvTable();
            storeSessionParam(ht,in_ht);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            sqlWhere = ut.createWhereStmt(inSzamla.getwhereTable(), inSzamla.getconvTable(), inSzamla.getHt(), 0);
      if (sqlWhere == null) throw new Exception("empty_parameter");
      if(prov_Servlet.sqldebug) sc.log("----------------------");
      if(prov_Servlet.sqldebug) sc.log(sqlWhere);
      if(prov_Servlet.sqldebug) sc.log("----------------------");
      DefaultTableModel dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CAST(F.ID_SZ AS VARCHAR) AS TITLE,"
              + " KP.N AS umassbf_frm_ssbf_kp_sid_nm_lkp, to_char(F.D_K,'{dateformat}') AS umassbf_frm_ssbf_d_k, F.HV AS umassbf_frm_ssbf_hv,"
              + " P.NM AS umassbt_frm_ssbt_p_cn, P.PCSZ AS umapmtr_frm_pmtr_pcsz, T.HNT AS umassbt_frm_ssbt_hnt,"
              + " M.N AS umassbt_frm_ssbt_at_sid_nm_lkp, R1.{lang} AS umassbt_frm_ssbt_at_sid_megy_lkp, R2.{lang} AS umassbt_frm_ssbt_at_sid_vtsz_lkp, R4.{lang} AS umassbt_frm_ssbt_at_sid_env_lkp,"
              + " C_EGY AS umassbt_frm_ssbt_c_egy,"
              + " MEN AS umassbt_frm_ssbt_men, MEB AS umassbt_frm_ssbt_meb, MNS AS umassbt_frm_ssbt_mns,"
              + " P2.NM AS umassbt_frm_ssbt_kszn, KSZDB AS umassbt_frm_ssbt_kszdb, P3.NM AS umassbt_frm_ssbt_ggyn, GGYDB AS umassbt_frm_ssbt_ggydb,"
              + " LAR AS umassbt_frm_ssbt_lar, BON AS umassbt_frm_ssbt_bon,"
              + " BSZ AS umassbt_frm_ssbt_bsz, BERT AS umassbt_frm_ssbt_bert, NAR AS umassbt_frm_ssbt_nar, NERT AS umassbt_frm_ssbt_nert,"
              + " AFA AS umassbt_frm_ssbt_afa, BAR AS umassbt_frm_ssbt_bar"
              + ", AK AS umassbt_frm_ssbt_ak FROM {session_schema}.UMA_SSBT T"
              + " LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ"
              + " LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID/* AND P.M_SID <> 0*/"
              + " LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON P.M_SID = M.SID"
              + " LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID"
              + " LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1"
              + " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"
              + " LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID"
              + " LEFT JOIN {session_schema}.UMA_PMTR P3 ON T.GGYN_ID = P3.ID"
              + " WHERE "
                    + sqlWhere + order, (Hashtable)ht.get("input")),"uma_uniq_id");
            qr.addElement("dtm", dtm);
      if (v_tvp != null) qr.addElement("v_tvp",v_tvp);
        } catch (Exception e) {
          sc.log(" error ", e);
        qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");
    }
    return(qr);
  }


public Hashtable load_uma_partner_lkp_lst(Connection c, Hashtable ht, QueryResponse qr) {
  Hashtable ansht = new Hashtable();
  Hashtable dicht = null;
    String vName = null;
    String oldvName = null;
    String vId = null;
  String vValue = null;
  try {
   dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
   SQLE.setSessionid((String)ht.get("session_sessionid"));
   // get the list
   ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(""
   + "SELECT 'KP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umassbf_frm_ssbf_kp_sid} AND IV = 1"
   + " UNION (SELECT 'KP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber')"
   + " UNION (SELECT 'KP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber')"
   + " UNION (SELECT 'VP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umassbf_frm_ssbf_vp_sid} AND IV = 1)"
   + " UNION (SELECT 'VP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber')"
   + " UNION (SELECT 'VP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber') ORDER BY 1",ht));
       if(rs!=null) {
          try {
         // itt teszi bele a ht-kat
        while (rs.next()) {
             vName = String.valueOf(rs.getObject("NAME")==null?"":rs.getObject("NAME"));
             vId = String.valueOf(rs.getObject("ID")==null?"":rs.getObject("ID"));
             vValue = String.valueOf(rs.getObject("VALUE")==null?"":rs.getObject("VALUE"));

          if(!vName.equals(oldvName)) {
                if(dicht != null) ansht.put(oldvName, dicht);
           dicht = new Hashtable();
           oldvName = vName;
               }
           dicht.put(vId, vValue);
        }
        if(vName!=null) ansht.put(vName, dicht);
        }catch(Exception e) {
    try {
      sc.log(" error ", e);
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      rs.close();
    }catch (Exception e2) {}
        }
       }
  }catch(Exception e) {
    sc.log(" error ", e);
    qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
    qr.setSuccess(false);
    qr.setStatus("4");
  }
  return ansht;
}


}
