package teltavel;

import datastore.uma_bejovoszallito;
import datastore.uma_bejovoszallito_tetel;
import datastore.uma_revalid;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slb_services {
   static prov_Logger sc;
   String module_name = "UMA_SLBF";
   uma_revalid rvd = new uma_revalid();

   // Loads an incoming supplier invoice header and its lines, fills in the lookup
   // values and address lists, and returns them in the response.
   public QueryResponse load_uma_bejovoszallito(Connection c, Hashtable ht) {
      QueryResponse qr = new QueryResponse();
      String lkpSql = null;
      try
      {
         uma_bejovoszallito inSzamla = new uma_bejovoszallito((Hashtable) ht.get("head"));
         Hashtable in_ht = inSzamla.getHt();
         Hashtable in_fejConvTable = inSzamla.getconvTable();
         Hashtable in_tetelConvTable = new uma_bejovoszallito_tetel().getconvTable();

         storeSessionParam(ht, in_ht);

         if (inSzamla.get_umaslbf_frm_slbf_id() == null) {
            throw new Exception("empty_parameter");
         }
         // only a numeric id goes into the statement
         inSzamla.set_umaslbf_frm_slbf_id(String.valueOf(Long.parseLong(inSzamla.get_umaslbf_frm_slbf_id().trim())));

         // get next id
         if (uma_utils.chkDataInHT(ht, "getnextid", null)) {
            Hashtable ght = new Hashtable();

            storeSessionParam(ht, ght);
            ght.put("oldid", inSzamla.get_umaslbf_frm_slbf_id());
            ght.put("getnextid", ht.get("getnextid"));
            ght.put("tablename", module_name);

            uma_common ucom = new uma_common();
            qr = ucom.getNextPreviousId(c, ght);
            if (!qr.isSuccess()) {
               return qr;
            }
            inSzamla.set_umaslbf_frm_slbf_id((String) qr.getHt().get("newid"));
         }

         dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
         SQLE.setSessionid((String) ht.get("session_sessionid"));

         // fejlec
         Hashtable head = SQLE.executeQuery_row(
            dbl_sqltxt.decoder(
            "SELECT A.ID,A.ID_SZ,A.P_ID_SZ,A.NM,A.KP_SID,A.KP_TID,A.KP_A_ID,A.KP_SZ_ID,A.KP_T_ID,A.K_UI,A.VP_SID,A.VP_TID,A.VP_A_ID,A.VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,to_char(D_L,'{dateformat}') AS D_L,to_char(D_K,'{dateformat}') AS D_K,to_char(D_T,'{dateformat}') AS D_T,to_char(D_F,'{dateformat}') AS D_F,to_char(D_P,'{dateformat}') AS D_P,to_char(A.MD,'{timeformat}') AS MD,SIG,A.ID_U,A.HNT,A.S_NE,A.S_AF,A.S_BR,A.EV,A.CS_ID,A.PZ_ID,KIEO,to_char(KIED,'{dateformat}') AS KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,to_char(DCL,'{dateformat}') AS DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,SZ.SC AS CS_ID_LKP,B.{lang} AS PZ_ID_LKP FROM {session_schema}.UMA_SLBF A LEFT JOIN {session_schema}.UMA_SZG SZ ON SZ.ID=A.CS_ID AND A.ID = {umaslbf_frm_slbf_id} LEFT JOIN {session_schema}.ALL_REG B ON B.ID=A.PZ_ID AND A.ID = {umaslbf_frm_slbf_id}  WHERE A.ID = {umaslbf_frm_slbf_id}", in_ht),
            in_fejConvTable);
         // A missing row or a row without an id both end in "uma_nodata".
         if ( (head == null) || (head.get("umaslbf_frm_slbf_id") == null)) {
            throw new Exception("uma_nodata");
         }

         uma_bejovoszallito sz = new uma_bejovoszallito(head);

         // tetelek
         String titleSql = "";
         // Restricts the lines to a single line when a detail id is given; the numeric parse keeps
         // the fragment a plain number.
         if (notNull(ht, "detail_id", true)) {
            // only a numeric id goes into the statement
            titleSql = " AND T.ID = " + Long.parseLong(String.valueOf(ht.get("detail_id")).trim()) + " ";
         }
         lkpSql =
"SELECT M.N AS CNAME, M.ID AS AT_TID,M.CD AS CODE_LKP, P.M_SID AS AT_SID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP,\n" +
" T.ID AS ID, ID_SZ,P_CSZ,P_KAT, P.NM AS P_CN, P.PCSZ AS P_PCSZ, P.MEEGYS_ID AS MEEGYS_ID, P2.NM AS KSZN_ID_LKP, P2.NM AS GGYN_ID_LKP, P.ID AS PMTR_ID,P2.M_SID AS pack_sid,PCK.ID AS pack_id,PCK.N AS packname,\n" +
" C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,to_char(T.MD,'{timeformat}') AS MD,T.ID_U,AK, TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,\n" +
"to_char(DCL,'{dateformat}') AS DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,\n" +
"VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') AS D2,to_char(D3,'{dateformat}') AS D3,\n" +
"to_char(D4,'{dateformat}') AS D4,to_char(D5,'{dateformat}') AS D5 \n" +
"FROM {session_schema}.UMA_SLBT T \n" +
"LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID \n" +
"LEFT JOIN {session_schema}.v_stk_matter_lst M ON P.M_SID = M.SID \n" +
"LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  \n" +
"LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID \n" +
"LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID \n" +
"LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID \n" +
"LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID \n" +
"LEFT JOIN {session_schema}.v_stk_matter_lst PCK ON P2.M_SID = PCK.SID \n" +
"WHERE T.ID_SZ = {umaslbf_frm_slbf_id} " + titleSql + " ORDER BY T.ID";
         Vector details = SQLE.executeQuery_rows(
            dbl_sqltxt.decoder(lkpSql, in_ht),
            in_tetelConvTable);


         // no original invoice: take the current partner ids
         if ( (sz.get_umaslbf_frm_slbf_id_sz() == null) ||
              (sz.get_umaslbf_frm_slbf_id_sz().compareTo("") == 0) ||
              (sz.get_umaslbf_frm_slbf_id_sz().compareTo("0") == 0)) {

            Hashtable stk_ht = new Hashtable();
            storeSessionParam(ht, stk_ht);
            stk_ht.put("sid", head.get("umaslbf_frm_slbf_vp_sid"));

            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}", stk_ht));
            if (rs != null) {
               // Only the first matching partner row is used; when the query finds none, vp_tid
               // keeps the value read from the invoice header.
               if (rs.next()) {
                  if (rs.getString("id") != null) {
                     head.put("umaslbf_frm_slbf_vp_tid", rs.getString("id"));
                  }
               }
            }
            if (rs != null) {
               rs.close();
            }

            // Re-copies the session parameters into the same table before "sid" is replaced, so
            // both partner queries run with the same schema and formats.
            storeSessionParam(ht, stk_ht);
            stk_ht.put("sid", head.get("umaslbf_frm_slbf_kp_sid"));

            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}", stk_ht));
            if (rs != null) {
               // Only the first matching partner row is used; when the query finds none, kp_tid
               // keeps the value read from the invoice header.
               if (rs.next()) {
                  if (rs.getString("id") != null) {
                     head.put("umaslbf_frm_slbf_kp_tid", rs.getString("id"));
                  }
               }
            }
            if (rs != null) {
               rs.close();
            }
         }

         // Every sub-select yields a constant DM of 1 and is left joined to the one-row base on
         // UMA_PAR ID 1, so the lookup returns one row even when a partner, address or attribute
         // is missing; the missing parts come back as null columns.
         lkpSql =
"SELECT L1.ID AS V_UI,L1.FN AS V_UI_LKP,L2.FN AS ID_U_LKP,KP1.ID AS KP_TID,KP1.N AS KP_SID_NM_LKP,KT1.VAL AS KP_SID_ASZ_LKP,KT2.VAL AS KP_SID_CJSZ_LKP,KT3.VAL AS KP_SID_KASZ_LKP,KTA1.ID AS KP_A_ID,KTA1.Z AS KP_A_ID_Z_LKP,KTA1.V AS KP_A_ID_V_LKP,KTA1.U AS KP_A_ID_U_LKP,KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP,KTT1.ID AS KP_SZ_ID,KTT1.VAL AS KP_SZ_ID_VAL_LKP,KTT2.ID AS KP_T_ID,KTT2.VAL AS KP_T_ID_VAL_LKP,VP1.ID AS VP_TID,VP1.N AS VP_SID_NM_LKP,VT1.VAL AS VP_SID_ASZ_LKP,VT2.VAL AS VP_SID_CJSZ_LKP,VT3.VAL AS VP_SID_KASZ_LKP,VTA1.ID AS VP_A_ID,VTA1.Z AS VP_A_ID_Z_LKP,VTA1.V AS VP_A_ID_V_LKP,VTA1.U AS VP_A_ID_U_LKP,VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP,VTT1.ID AS VP_SZ_ID,VTT1.VAL AS VP_SZ_ID_VAL_LKP,VTT2.ID AS VP_T_ID,VTT2.VAL AS VP_T_ID_VAL_LKP FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaslbf_frm_slbf_v_ui}) AS L1 ON D.DM=L1.DM LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslbf_frm_slbf_id_u}) AS L2 ON D.DM=L2.DM LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.v_stk_partner_lst WHERE SID = {umaslbf_frm_slbf_kp_sid}) AS KP1 ON D.DM=KP1.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umaslbf_frm_slbf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.v_stk_partner_lst WHERE SID = {umaslbf_frm_slbf_vp_sid}) AS VP1 ON D.DM=VP1.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umaslbf_frm_slbf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV  WHERE ID = {umaslbf_frm_slbf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM ";
         // Runs against the header row itself, so every placeholder here must be a header key;
         // this is why the partner ids from the step above have to be written into head first.
         Hashtable lkpHead = SQLE.executeQuery_row(
            dbl_sqltxt.decoder(lkpSql, head), in_fejConvTable);

         // Lookup columns overwrite same-named header keys, for example kp_tid and vp_tid, so the
         // partner ids resolved here win over the stored ones.
         if (!lkpHead.isEmpty()) {
            head.putAll(lkpHead);
         }


         Hashtable szList = null;
         // read lists (close or separate)
         if ( (sz.get_umaslbf_frm_slbf_id_sz() != null) &&
             (sz.get_umaslbf_frm_slbf_id_sz().compareTo("") != 0)&&
             (sz.get_umaslbf_frm_slbf_id_sz().compareTo("0") != 0)) {

            // "head" = all needed data
            szList = load_close_lkp_lst(head);
         } else {
            szList = load_uma_partner_lkp_lst(c, head, qr);
         }


         // zero id
         zeroId(sz);

         // The response object is replaced here, so any status set by the partner list loading
         // above is overwritten by this result.
         qr = get_szigoru(SQLE, qr, ht, sz.get_umaslbf_frm_slbf_ev());
         if (!qr.isSuccess()) {
            return qr;
         }



         // ha helyesbítő, akkor az összes P_ID cím lekérés
         bl_stkp_services stkpsrv = new bl_stkp_services();
         QueryResponse kp_qr;
         Hashtable pht = new Hashtable();
         storeSessionParam(ht, pht);
         // szállító cím a sid -- ISCARRY
         pht.put("sid", head.get("umaslbf_frm_slbf_kp_sid"));
         pht.put("addrtype", "ISCARRY");
         // Unlike the check above, this tests for the text "NULL" rather than "0", and it casts
         // the value directly, so a missing id_sz key ends in the catch block.
         if ( ( ( (String) sz.getHt().get("umaslbf_frm_slbf_id_sz")).compareTo("") != 0) &&
                 ( ( (String) sz.getHt().get("umaslbf_frm_slbf_id_sz")).
                   compareToIgnoreCase("NULL") != 0)) {
            kp_qr = stkpsrv.stkp_get_address_table_and_id(c, pht,
                    (String) sz.getHt().get("umaslbf_frm_slbf_kp_a_id"));
         } else {
            kp_qr = stkpsrv.stkp_get_address_table(c, pht);
         }
         // The status is compared with == here, which is true only when the same String instance
         // is returned, unlike the compareTo check near the end.
         if ( (kp_qr != null) && (kp_qr.getStatus() == "0") &&
             (kp_qr.getHt() != null) && (kp_qr.getHt().get("dtm") != null)) {
            DefaultTableModel dtm_kp = (DefaultTableModel) kp_qr.getHt().get("dtm");
            dtm_kp = (dtm_kp == null) ? new DefaultTableModel() : dtm_kp;

            // Replaces the single-entry address list from load_close_lkp_lst with the full address
            // table when the call succeeded; otherwise the earlier list stays.
            szList.put("KP_A_ID_CIM_LKP_LST", dtm_kp);
         } else {
            DefaultTableModel dtm_kp = new DefaultTableModel();
         }

         // az értékesítő cím a sid
         QueryResponse vp_qr;
         // Reuses pht with its session values and "ISCARRY" address type; only the partner sid
         // changes.
         pht.put("sid", head.get("umaslbf_frm_slbf_vp_sid"));

         if ( ( ( (String) sz.getHt().get("umaslbf_frm_slbf_id_sz")).compareTo("") != 0) &&
             ( ( (String) sz.getHt().get("umaslbf_frm_slbf_id_sz")).compareToIgnoreCase("NULL") != 0)) {
            vp_qr = stkpsrv.stkp_get_address_table_and_id(c, pht,
                    (String) sz.getHt().get("umaslbf_frm_slbf_vp_a_id"));
         } else {
            vp_qr = stkpsrv.stkp_get_address_table(c, pht);
         }
         if ( (vp_qr != null) && (vp_qr.getStatus() == "0") &&
             (vp_qr.getHt() != null) && (vp_qr.getHt().get("dtm") != null)) {
            DefaultTableModel dtm_vp = (DefaultTableModel) vp_qr.getHt().get("dtm");
            dtm_vp = (dtm_vp == null) ? new DefaultTableModel() : dtm_vp;

            szList.put("VP_A_ID_CIM_LKP_LST", dtm_vp);
         } else {
            DefaultTableModel dtm_vp = new DefaultTableModel();
         }

         head.put("umaslbf_frm_slbf_vp_sid_nm_lkp", rvd.getLawFirmName( (String)head.get("umaslbf_frm_slbf_vp_sid_nm_lkp")));


         // non public notes
         bl_ofi_services ofisrv = new bl_ofi_services();

         Vector v = ofisrv.getNonPublicNote(c, ht, "2",
                                            (String) head.get("umaslbf_frm_slbf_id"));
         if (v != null) {
            qr.addElement("v_npnote", v);
         }

         qr.addElement("head", head);
         qr.addElement("details", details);
         // The lists are attached only when the overall status is "0"; header and lines are
         // returned either way.
         if (qr.getStatus().compareTo("0") == 0) {
            qr.addElement("headlist", szList);
         }

      }
      catch (Exception e) {
         sc.log(" error ", e);
         sc.log("load_uma_bejovoszallito error: ", e);
         qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
         qr.setSuccess(false);
         qr.setStatus("4");
      }

      return qr;
   } // end load


   /**
    * Builds one-entry lists, keyed by the stored id and holding its lookup text, for a header that
    * refers to an earlier invoice, so only the saved choices are offered. A Hashtable rejects null
    * keys and values, so a missing id or lookup text throws a NullPointerException.
    */
   private Hashtable load_close_lkp_lst(Hashtable head) {
      Hashtable ht = new Hashtable();

      Hashtable val_ht = new Hashtable();
      val_ht.put(head.get("umaslbf_frm_slbf_kp_a_id"),
                 head.get("umaslbf_frm_slbf_kp_a_id_cim_lkp"));
      ht.put("KP_A_ID_CIM_LKP_LST", val_ht);

      val_ht = new Hashtable();
      val_ht.put(head.get("umaslbf_frm_slbf_kp_t_id"),
                 head.get("umaslbf_frm_slbf_kp_t_id_val_lkp"));
      ht.put("KP_T_ID_VAL_LKP_LST", val_ht);

      val_ht = new Hashtable();
      val_ht.put(head.get("umaslbf_frm_slbf_kp_sz_id"),
                 head.get("umaslbf_frm_slbf_kp_sz_id_val_lkp"));
      ht.put("KP_SZ_ID_VAL_LKP_LST", val_ht);

      val_ht = new Hashtable();
      val_ht.put(head.get("umaslbf_frm_slbf_vp_a_id"),
                 head.get("umaslbf_frm_slbf_vp_a_id_cim_lkp"));
      ht.put("VP_A_ID_CIM_LKP_LST", val_ht);

      val_ht = new Hashtable();
      val_ht.put(head.get("umaslbf_frm_slbf_vp_t_id"),
                 head.get("umaslbf_frm_slbf_vp_t_id_val_lkp"));
      ht.put("VP_T_ID_VAL_LKP_LST", val_ht);

      val_ht = new Hashtable();
      val_ht.put(head.get("umaslbf_frm_slbf_vp_sz_id"),
                 head.get("umaslbf_frm_slbf_vp_sz_id_val_lkp"));
      ht.put("VP_SZ_ID_VAL_LKP_LST", val_ht);

      return ht;

   }



} // end class
