package teltavel;
import datastore.uma_kimenoszallito;
import datastore.uma_kimenoszallito_tetel;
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

public class uma_slk_services
{

    static prov_Logger sc;
    String module_name = "UMA_SLKF";
    uma_revalid rvd = new uma_revalid();

    public QueryResponse load_uma_kimenoszallito(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String lkpSql = null;
        try {

            uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            Hashtable in_fejConvTable = inSzamla.getconvTable();
            Hashtable in_tetelConvTable = (new uma_kimenoszallito_tetel()).getconvTable();
            storeSessionParam(ht, in_ht);
            if (inSzamla.get_umaslkf_frm_slkf_id() == null) throw new Exception("empty_parameter");
            //		 check previous or next DokId if param exists
            if (uma_utils.chkDataInHT(ht, "getnextid", null)) {

                Hashtable ght = new Hashtable();
                storeSessionParam(ht, ght);
                ght.put("oldid", inSzamla.get_umaslkf_frm_slkf_id());
                ght.put("getnextid", ht.get("getnextid"));
                ght.put("tablename", module_name);
                uma_common ucom = new uma_common();
                qr = ucom.getNextPreviousId(c, ght);
                if (!qr.isSuccess()) return qr;
                inSzamla.set_umaslkf_frm_slkf_id((String) qr.getHt().get("newid"));


            }

            dbl_sqlexecute SQLE = null;
            SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // fejadatok vissza
            lkpSql = "SELECT A.ID,ID_SZ,NM,CASE WHEN REG.{lang} IS NULL THEN '' ELSE REG.{lang} END AS NM_LKP," +
                    "KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV," +
                    "to_char(D_L,'{dateformat}') AS D_L,to_char(D_K,'{dateformat}') AS D_K,to_char(D_T,'{dateformat}') AS D_T,to_char(D_F,'{dateformat}') AS D_F,to_char(D_P,'{dateformat}') AS D_P," +
                    "to_char(A.MD,'{timeformat}') AS MD,ST,SIG,A.ID_U,HNT,S_NE,S_AF,S_BR,A.EV,CS_ID,PZ_ID,to_char(PR_D,'{timeformat}') AS PR_D," +
                    "PR_ID_U,PR_P,KIEO,to_char(KIED,'{dateformat}') AS KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,to_char(DCL,'{dateformat}') AS DCL,ID_UDCL," +
                    "IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5," +
                    "CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN ID_SZ IS NULL THEN '' ELSE CAST(ID_SZ AS VARCHAR) END AS umaslkf_frm_fullid " +
                    "FROM (SELECT * FROM {session_schema}.UMA_SLKF WHERE ID = {umaslkf_frm_slkf_id}) A " +
                    "JOIN {session_schema}.UMA_SZG C ON A.CS_ID=C.ID " +
                    " LEFT JOIN {session_schema}.ALL_REG REG ON A.NM=REG.ID" ;

            Hashtable head = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,in_ht),in_fejConvTable);

            uma_kimenoszallito sz = null;
            if(head==null || head.get("umaslkf_frm_slkf_id")==null) throw new Exception("uma_nodata");
            try {
                sz = new uma_kimenoszallito(head);
            } catch (Exception e) {
                throw new Exception("uma_no_nextdocument");
            }

            String titleSql = "";
            if (notNull(ht, "detail_id", true)) {
                // only a numeric row id is put into the SQL text
                titleSql = " AND T.ID = " + Long.parseLong(String.valueOf(ht.get("detail_id")).trim()) + " ";
            }

            if (sz.chkGetState() < sz.chkGetConstClosed()) {

                lkpSql = "SELECT M.N AS CNAME, M.CD AS CD, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, " +
                        "SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, " +
                        "T.ID AS ID, ID_SZ,AT_SID,C_EGY,MEN,MEB,MNS,KSZN_SID,KSZDB,GGYN_SID,GGYDB,LAR,BON,BSZ,BERT,NAR," +
                        "NERT,AFA,BAR,HNT,to_char(T.MD,'{timeformat}') AS MD,T.ID_U,AK, " +
                        "M2.N AS KSZN_ID_LKP, COALESCE(M2.ID,0) AS KSZN_ID, " +
                        "M3.N AS GGYN_ID_LKP, COALESCE(M3.ID,0) AS GGYN_ID ," +
                        "TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL," +
                        "to_char(DCL,'{dateformat}') AS DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L," +
                        "ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2," +
                        "ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4," +
                        "MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5," +
                        "to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') AS D2," +
                        "to_char(D3,'{dateformat}') AS D3,to_char(D4,'{dateformat}') AS D4," +
                        "to_char(D5,'{dateformat}') AS D5 " +
                        " FROM {session_schema}.UMA_SLKT T " +
                        "LEFT JOIN {session_schema}.STK_M M2 ON T.KSZN_SID = M2.SID AND M2.IV=1 " +
                        "LEFT JOIN {session_schema}.STK_M M3 ON T.GGYN_SID = M3.SID AND M3.IV=1, " +
                        "{session_schema}.STK_M M  " +
                        "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  " +
                        "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID " +
                        "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID " +
                        "LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID  " +
                        "WHERE T.AT_SID = M.SID AND T.ID_SZ = {umaslkf_frm_slkf_id} AND M.IV=1" + titleSql +
                        "ORDER BY T.ID";

            }
            else {
                lkpSql = "SELECT M.N AS CNAME, M.CD AS CD, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, " +
                        "SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, " +
                        "T.ID AS ID, " +
                        "ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,KSZN_SID,KSZDB,GGYN_SID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT," +
                        "to_char(T.MD,'{timeformat}') AS MD,T.ID_U,AK, " +
                        "M2.N AS KSZN_ID_LKP, KSZN_ID, " +
                        "M3.N AS GGYN_ID_LKP, GGYN_ID ," +
                        "TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL," +
                        "to_char(DCL,'{dateformat}') AS DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L," +
                        "ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2," +
                        "ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4," +
                        "MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5," +
                        "to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') AS D2," +
                        "to_char(D3,'{dateformat}') AS D3,to_char(D4,'{dateformat}') AS D4," +
                        "to_char(D5,'{dateformat}') AS D5 " + " FROM {session_schema}.UMA_SLKT T " +
                        "LEFT JOIN {session_schema}.STK_M M2 ON T.KSZN_ID = M2.ID " +
                        "LEFT JOIN {session_schema}.STK_M M3 ON T.GGYN_ID = M3.ID , " +
                        "{session_schema}.STK_M M "
                        + "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  " +
                        "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID " +
                        "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID " +
                        "LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID  " +
                        "WHERE T.AT_TID = M.ID AND T.ID_SZ = {umaslkf_frm_slkf_id}" +
                        titleSql +
                        "ORDER BY T.ID";
            }
            Vector details = SQLE.executeQuery_rows(dbl_sqltxt.decoder(lkpSql,in_ht),in_tetelConvTable);
            if (sz.chkGetState() < sz.chkGetConstClosed()) {
                // ÁRUt küld / Parnter 2 kell - partner keresés SQL
                Hashtable stk_ht = new Hashtable();
                storeSessionParam(ht, stk_ht);
                stk_ht.put("sid", head.get("umaslkf_frm_slkf_vp_sid"));
                ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID," +
                        "CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}",stk_ht));
                if (rs != null && rs.next() && rs.getString("id") != null) {
                    head.put("umaslkf_frm_slkf_vp_tid", rs.getString("id"));
                }
                if (rs != null) {
                    rs.close();
                }

                // SZÁMLA KÜLDŐ / PAYER 2 KELL - PARTNER KERESÉS SQL
                storeSessionParam(ht, stk_ht);
                stk_ht.put("sid", head.get("umaslkf_frm_slkf_kp_sid"));
                rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID," +
                        "CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}",stk_ht));
                if (rs != null && rs.next() && rs.getString("id") != null) {
                    head.put("umaslkf_frm_slkf_kp_tid", rs.getString("id"));
                }
                if (rs != null) {
                    rs.close();
                }

            }
            lkpSql = "SELECT "+
                    "L1.FN AS K_UI_LKP,"+
                    "L2.FN AS ID_U_LKP,"+
                    "L3.FN AS PR_ID_U_LKP,"+
                    "L4.FN AS SIG_LKP,"+

                    "KP1.N AS KP_SID_NM_LKP,"+
                    "KT1.VAL AS KP_SID_ASZ_LKP,"+
                    "KT2.VAL AS KP_SID_CJSZ_LKP,"+
                    "KT3.VAL AS KP_SID_KASZ_LKP,"+

                    "KTA1.Z AS KP_A_ID_Z_LKP,"+
                    "KTA1.V AS KP_A_ID_V_LKP,"+
                    "KTA1.U AS KP_A_ID_U_LKP,"+
                    "KTA1.O AS KP_A_ID_O_LKP,"+
                    "KTA1.M AS KP_A_ID_M_LKP,"+
                    "KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP,"+

                    "KTT1.VAL AS KP_SZ_ID_VAL_LKP,"+
                    "KTT2.VAL AS KP_T_ID_VAL_LKP,"+

                    "VP1.N AS VP_SID_NM_LKP,"+
                    "VT1.VAL AS VP_SID_ASZ_LKP,"+
                    "VT2.VAL AS VP_SID_CJSZ_LKP,"+
                    "VT3.VAL AS VP_SID_KASZ_LKP,"+

                    "VTA1.Z AS VP_A_ID_Z_LKP,"+
                    "VTA1.V AS VP_A_ID_V_LKP,"+
                    "VTA1.U AS VP_A_ID_U_LKP,"+
                    "VTA1.M AS VP_A_ID_M_LKP,"+
                    "VTA1.O AS VP_A_ID_O_LKP,"+
                    "VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP," +

                    "VTT1.VAL AS VP_SZ_ID_VAL_LKP,"+
                    "VTT2.VAL AS VP_T_ID_VAL_LKP"+
                    " FROM"+
                    " (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) D"+

                    " LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_k_ui}) L1 ON D.DM=L1.DM "+

                    " LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_id_u}) L2 ON D.DM=L2.DM"+
                    " LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_pr_id_u}) L3 ON D.DM=L3.DM"+
                    " LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_sig}) L4 ON D.DM=L4.DM"+

                    " LEFT JOIN (SELECT 1 AS DM, N FROM {session_schema}.STK_P WHERE ID = {umaslkf_frm_slkf_kp_tid}) KP1 ON D.DM=KP1.DM"+
                    " LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"+
                    " WHERE C.ID_E = {umaslkf_frm_slkf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') KT1 ON D.DM=KT1.DM"+
                    " LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"+
                    " WHERE C.ID_E = {umaslkf_frm_slkf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') KT2 ON D.DM=KT2.DM"+
                    " LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"+
                    " WHERE C.ID_E = {umaslkf_frm_slkf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') KT3 ON D.DM=KT3.DM"+

                    " LEFT JOIN (SELECT 1 AS DM, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE ID = {umaslkf_frm_slkf_kp_a_id}) KTA1 ON D.DM=KTA1.DM"+

                    " LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_kp_sz_id}) KTT1 ON D.DM=KTT1.DM"+
                    " LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_kp_t_id}) KTT2 ON D.DM=KTT2.DM"+

                    " LEFT JOIN (SELECT 1 AS DM, N FROM {session_schema}.STK_P WHERE ID = {umaslkf_frm_slkf_vp_tid}) VP1 ON D.DM=VP1.DM"+
                    " LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"+
                    " WHERE C.ID_E = {umaslkf_frm_slkf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') VT1 ON D.DM=VT1.DM"+
                    " LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"+
                    " WHERE C.ID_E = {umaslkf_frm_slkf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') VT2 ON D.DM=VT2.DM"+
                    " LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"+
                    " WHERE C.ID_E = {umaslkf_frm_slkf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') VT3 ON D.DM=VT3.DM"+

                    " LEFT JOIN (SELECT 1 AS DM, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE ID = {umaslkf_frm_slkf_vp_a_id}) VTA1 ON D.DM=VTA1.DM"+

                    " LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_vp_sz_id}) VTT1 ON D.DM=VTT1.DM"+
                    " LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_vp_t_id}) VTT2 ON D.DM=VTT2.DM";

            Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,head),in_fejConvTable);
            if(!lkpHead.isEmpty()) head.putAll(lkpHead);

            Hashtable szList = null;
            if (sz.get_umaslkf_frm_slkf_id_sz()!=null && sz.get_umaslkf_frm_slkf_id_sz().compareTo("")!=0 && sz.get_umaslkf_frm_slkf_id_sz().compareTo("0")!=0) {
                szList = load_close_lkp_lst(head);
            } else {
                szList = load_uma_partner_lkp_lst(c,head,qr);
            }
            zeroId(sz);


            qr = get_szigoru(SQLE,qr, ht,sz.get_umaslkf_frm_slkf_ev());
            if(!qr.isSuccess()) return qr;

            //Címek listájának összeállítása
            bl_stkp_services stkpsrv = new bl_stkp_services();
            Hashtable pht = new Hashtable();
            storeSessionParam(ht, pht);
            pht.put("sid", head.get("umaslkf_frm_slkf_kp_sid"));
            pht.put("addrtype", "ISCARRY");
            sc.log("---------------- id_sz="+sz.getHt().get("umaslkf_frm_slkf_id_sz")+" kp_a_id="+(String) sz.getHt().get("umaslkf_frm_slkf_vp_a_id"));
            QueryResponse kp_qr;
            if(((String) sz.getHt().get("umaslkf_frm_slkf_id_sz")).compareTo("")!=0 && ((String) sz.getHt().get("umaslkf_frm_slkf_id_sz")).compareToIgnoreCase("NULL")!=0) {
                kp_qr = stkpsrv.stkp_get_address_table_and_id(c, pht, (String)sz.getHt().get("umaslkf_frm_slkf_kp_a_id"));
            }else {
                kp_qr = stkpsrv.stkp_get_address_table(c, pht);
            }
            DefaultTableModel dtm_kp;
            if(kp_qr!=null && kp_qr.getStatus()=="0" && kp_qr.getHt()!=null && kp_qr.getHt().get("dtm")!=null) {
                dtm_kp = (DefaultTableModel)kp_qr.getHt().get("dtm");
                dtm_kp = (dtm_kp==null ? new DefaultTableModel() : dtm_kp);
                szList.put("KP_A_ID_CIM_LKP_LST", dtm_kp);
            } else {
                dtm_kp = new DefaultTableModel();
            }

            pht.put("sid", head.get("umaslkf_frm_slkf_vp_sid"));
            QueryResponse vp_qr;
            if(((String) sz.getHt().get("umaslkf_frm_slkf_id_sz")).compareTo("")!=0  && ((String) sz.getHt().get("umaslkf_frm_slkf_id_sz")).compareToIgnoreCase("NULL")!=0) {
                vp_qr = stkpsrv.stkp_get_address_table_and_id(c, pht, (String)sz.getHt().get("umaslkf_frm_slkf_vp_a_id"));
            }else {
                vp_qr = stkpsrv.stkp_get_address_table(c, pht);
            }
            DefaultTableModel dtm_vp;
            if(vp_qr!=null && vp_qr.getStatus()=="0" && vp_qr.getHt()!=null && vp_qr.getHt().get("dtm")!=null) {
                dtm_vp = (DefaultTableModel)vp_qr.getHt().get("dtm");
                dtm_vp = (dtm_vp==null ? new DefaultTableModel() : dtm_vp);
                szList.put("VP_A_ID_CIM_LKP_LST", dtm_vp);
            } else {
                dtm_vp = new DefaultTableModel();
            }
            head.put("umaslkf_frm_slkf_kp_sid_nm_lkp", rvd.getLawFirmName((String)head.get("umaslkf_frm_slkf_kp_sid_nm_lkp")));
            // nem publikus mez?
            bl_ofiout_services ofisrv = new bl_ofiout_services();
            Vector v = ofisrv.getNonPublicNote(c, ht, "2", (String) head.get("umaslkf_frm_slkf_id"));
            if(v!=null) {
                qr.addElement("v_npnote", v);
            }

            //umaslkf_frm_slkf_pz_id leíró nevét hozzáfűzzük a head táblához
            String umaslkf_frm_slkf_pz_id_lkp = bl_dict_services.getdictdataclass(c,ht,(String) ht.get("lang"),(String) head.get("umaslkf_frm_slkf_pz_id")).name;
            head.put("umaslkf_frm_slkf_pz_id_lkp", umaslkf_frm_slkf_pz_id_lkp!=null ? umaslkf_frm_slkf_pz_id_lkp : "");
            Hashtable paramht = new Hashtable();
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_STK_MATTERPROP_SZALLKAT");
            String idprop_dangerszallkat = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            Hashtable parht = new Hashtable();
            parht.put("lang",ht.get("lang"));
            parht.put("search_list","'msg_yes_title','msg_no_title','msg_adr','msg_adr_sum','msg_adr_szorzo'");
            Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c,parht).get("langht");
            ht.putAll(langht);
            ht.put("danger_propid",idprop_dangerszallkat);
            ht.put("umaslkf_frm_slkf_id",(String) in_ht.get("umaslkf_frm_slkf_id") );
            ht.put("msg_adr_sum",langht.get("msg_adr_sum")==null ? "ADR szumma" : langht.get("msg_adr_sum") );
            String adrsum = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SUM(CASE WHEN "+
                            "SUBSTRING(REG.{lang},1,1)='1' THEN 50 WHEN "+
                            "SUBSTRING(REG.{lang},1,1)='2' THEN 3 WHEN "+
                            "SUBSTRING(REG.{lang},1,1)='3' THEN 1 ELSE 0 END*(T.MEN)),0) AS VARCHAR) AS dangerpackadr_ve "+
                            " FROM {session_schema}.UMA_SLKT T "+
                            "JOIN {session_schema}.STK_M M ON T.AT_SID = M.SID AND M.IV=1 "+
                            "JOIN {session_schema}.STK_MGR_A_IDV AV ON M.SID = AV.SID_E AND AV.ID_A = {danger_propid} AND AV.IV=1 "+
                            "JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL "+
                            "LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME"+
                            "\nWHERE T.AT_SID = M.SID AND M.IV=1 AND T.ID_SZ = {umaslkf_frm_slkf_id} \n"
                    ,ht) );
            head.put("adrsum",adrsum==null ? "0" : adrsum );


            qr.addElement("head",head);
            qr.addElement("details",details);
            if (qr.getStatus().compareTo("0")==0) qr.addElement("headlist",szList);
        } catch(Exception e) {
            sc.log("load_uma_kimenoszallito error:",e);
            qr.setJavaMsg(e.getMessage()==null ? e.toString() : e.getMessage() );
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
}
