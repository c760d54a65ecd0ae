package teltavel;
import datastore.uma_bejovoszamla;
import datastore.uma_bejovoszamla_tetel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;

import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

public class uma_ssb_services {
    static prov_Logger sc;

    public String getHtData(Hashtable ht, String key, boolean zero) {
        String empty = zero ? new String("0") : new String("");
        if (!ht.containsKey(key)) {
            return empty;
        }
        String data = (String) ht.get(key);
        if (data != null) {
            if (data.length() != 0) {
                return data;
            } else {
                return empty;
            }
        } else {
            return empty;
        }
    }

    public QueryResponse load_uma_bejovoszamla_print(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String lkpSql = null;
        try {
            uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            Hashtable in_fejConvTable = inSzamla.getconvTable();
            Hashtable in_tetelConvTable = new uma_bejovoszamla_tetel().getconvTable();
            Hashtable head;
            storeSessionParam(ht, in_ht);
            if (inSzamla.get_umassbf_frm_ssbf_id() == null) {
                throw new Exception("empty_parameter");
            }
            if (ht.get("lob_id") == null) {
                throw new Exception("empty_parameter");
            }
            Tools.getdefaultcurrencystr(c, ht);
            if (ht.get("iscommit") == null || ht.get("iscommit").equals("1")) {
                c.setAutoCommit(true);
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            head = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT A.ID,A.ID_SZ,A.P_ID_SZ,A.NM,A.KP_SID,A.KP_TID,A.KP_A_ID,"
                    + "A.KP_SZ_ID,A.KP_T_ID,A.K_UI,A.VP_SID,A.VP_TID,A.VP_A_ID,A.VP_SZ_ID,A.VP_T_ID,A.VP_F_ID,A.V_UI,A.HV,"
                    + "to_char(A.D_L,'{dateformat}') AS D_L,to_char(A.D_K,'{dateformat}') AS D_K,"
                    + "to_char(A.D_T,'{dateformat}') AS D_T,to_char(A.D_F,'{dateformat}') AS D_F,"
                    + "to_char(A.D_P,'{dateformat}') AS D_P,to_char(A.MD,'{timeformat}') AS MD,A.SIG,A.ID_U,A.HNT,"
                    + "A.S_NE,A.S_AF,A.S_BR,A.EV,A.CS_ID,A.PZ_ID,A.KIEO,to_char(A.KIED,'{dateformat}') AS KIED," 
                    + "TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,to_char(DCL,'{dateformat}') AS DCL,"
                    + "VALN_CURF,VALT_CURF,VALB_CURF,CRF,to_char(DCLF,'{dateformat}') AS DCLF,IDC_L,ID_UDCLF,"
                    + "C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 "
                    + ",SZ.SC AS CS_ID_LKP,B.{lang} AS PZ_ID_LKP"
                    + " FROM {session_schema}.UMA_SSBF A"
                    + " LEFT JOIN {session_schema}.UMA_SZG SZ ON SZ.ID=A.CS_ID AND A.ID = {umassbf_frm_ssbf_id}"
                    + " LEFT JOIN {session_schema}.ALL_REG B ON B.ID=A.PZ_ID AND A.ID = {umassbf_frm_ssbf_id}"
                    + " WHERE  A.ID = {umassbf_frm_ssbf_id}", in_ht), in_fejConvTable);
            
            Hashtable details = SQLE.executeQuery_cols(dbl_sqltxt.decoder("SELECT M.N AS CNAME, M.ID AS AT_TID,M.CD AS CODE_LKP,"
                    + " P.M_SID AS AT_SID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP ,"
                    + " R4.{lang} AS ENV_LKP,"
                    + " T.ID AS ID, ID_SZ,P_CSZ,P_KAT, P.NM AS P_CN, P.PCSZ AS P_PCSZ, P.MEEGYS_ID AS MEEGYS_ID,"
                    + " P2.NM AS KSZN_ID_LKP, P3.NM AS GGYN_ID_LKP,"
                    + " C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,to_char(T.MD, '{timeformat}') AS MD,T.ID_U,AK "
                    + ",TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,to_char(DCL,'{dateformat}') AS DCL,"
                    + "VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,to_char(DCLF,'{dateformat}') AS DCLF,ID_UDCLF,"
                    + "TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,"
                    + "VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,"
                    + "C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,"
                    + "to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') AS D2,to_char(D3,'{dateformat}') AS D3,"
                    + "to_char(D4,'{dateformat}') AS D4,to_char(D5,'{dateformat}') AS D5"
                    + " FROM {session_schema}.UMA_SSBT T"
                    + " LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID"
                    + " LEFT JOIN {session_schema}.STK_M M ON P.M_SID = M.SID AND  M.IV=1"
                    + " LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID "
                    + " LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID"
                    + " LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID"
                    + " LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID"
                    + " LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID"
                    + " LEFT JOIN {session_schema}.UMA_PMTR P3 ON T.GGYN_ID = P3.ID"
                    + " WHERE T.ID_SZ = {umassbf_frm_ssbf_id} ", in_ht), in_tetelConvTable);
            head.putAll(details);
            
            lkpSql = "SELECT CAST(AK AS VARCHAR)||'%' AS SUM_AK, SUM(NERT) AS SUM_NERT,"
                           + " SUM(AFA) AS SUM_AFA, SUM(BAR) AS SUM_BAR"
                           + " FROM {session_schema}.UMA_SSBT"
                           + " WHERE ID_SZ = {umassbf_frm_ssbf_id}"
                           + " GROUP BY AK ORDER BY AK";
            Hashtable sumVectors = SQLE.executeQuery_cols(dbl_sqltxt.decoder(lkpSql,head), in_tetelConvTable); 
            head.putAll(sumVectors);
            
            lkpSql = "SELECT L1.ID AS V_UI," +
            		"L1.FN AS V_UI_LKP," +
            		"L2.FN AS ID_U_LKP," +
            		"KP1.ID AS KP_TID," +
            		"KP1.N AS KP_SID_NM_LKP," +
            		"KT1.VAL AS KP_SID_ASZ_LKP," +
            		"KT2.VAL AS KP_SID_CJSZ_LKP," +
            		"KT3.VAL AS KP_SID_KASZ_LKP," +
            		"KTA1.ID AS KP_A_ID," +
            		"KTA1.Z AS KP_A_ID_Z_LKP," +
            		"KTA1.V AS KP_A_ID_V_LKP," +
            		"KTA1.U AS KP_A_ID_U_LKP," +
            		"KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP," +
            		"KTT1.ID AS KP_SZ_ID," +
            		"KTT1.VAL AS KP_SZ_ID_VAL_LKP," +
            		"KTT2.ID AS KP_T_ID," +
            		"KTT2.VAL AS KP_T_ID_VAL_LKP," +
            		
            		"VP1.ID AS VP_TID," +
            		"VP1.N AS VP_SID_NM_LKP," +
            		"VT1.VAL AS VP_SID_ASZ_LKP," +
            		"VT2.VAL AS VP_SID_CJSZ_LKP," +
            		"VT3.VAL AS VP_SID_KASZ_LKP," +
            		"VTA1.ID AS VP_A_ID," +
            		"VTA1.Z AS VP_A_ID_Z_LKP," +
            		"VTA1.V AS VP_A_ID_V_LKP," +
            		"VTA1.U AS VP_A_ID_U_LKP," +
            		"VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP," +
            		"VTT1.ID AS VP_SZ_ID," +
            		"VTT1.VAL AS VP_SZ_ID_VAL_LKP," +
            		"VTT2.ID AS VP_T_ID," +
            		"VTT2.VAL AS VP_T_ID_VAL_LKP" +
            		
            		" FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D" +
            		" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umassbf_frm_ssbf_v_ui}) AS L1 ON D.DM=L1.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umassbf_frm_ssbf_id_u}) AS L2 ON D.DM=L2.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {umassbf_frm_ssbf_kp_tid}) AS KP1 ON D.DM=KP1.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
            		+ " WHERE C.ID_E = {umassbf_frm_ssbf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
            		+ " WHERE C.ID_E = {umassbf_frm_ssbf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
            		+ " WHERE C.ID_E = {umassbf_frm_ssbf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umassbf_frm_ssbf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umassbf_frm_ssbf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umassbf_frm_ssbf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM" +
            		
            		" LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {umassbf_frm_ssbf_vp_tid}) AS VP1 ON D.DM=VP1.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
            		+ " WHERE C.ID_E = {umassbf_frm_ssbf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
            		+ " WHERE C.ID_E = {umassbf_frm_ssbf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
            		+ " WHERE C.ID_E = {umassbf_frm_ssbf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umassbf_frm_ssbf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umassbf_frm_ssbf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umassbf_frm_ssbf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM ";
            		
            Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql, head), in_fejConvTable);
            storeSessionParam(ht, head);
            getSumData(SQLE, head, c);
            if (!lkpHead.isEmpty()) {
                head.putAll(lkpHead);
            }
            qr = get_szigoru(SQLE, qr, ht, (String) head.get("umassbf_frm_ssbf_ev"));
            if (!qr.isSuccess()) {
                return qr;
            }
            Hashtable lob_data = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT MDL, IDC, CMT, LOB FROM {session_schema}.ALL_LOB WHERE ID = {lob_id} AND IV=1", ht));
            qr.addElement("lob", lob_data.get("lob"));
            qr.addElement("printdata", head);
            qr.setSuccess(true);
        }
        catch (Exception e) {
            if (prov_Servlet.sqldebug) {
                prov_Logger.log(" error ", e);
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
}
