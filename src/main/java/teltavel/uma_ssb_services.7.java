package teltavel;

import datastore.uma_bejovoszamla;
import datastore.uma_bejovoszamla_tetel;
import datastore.uma_revalid;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Services for incoming invoices: loads an invoice with its header, detail
 * lines, lookup values and address tables.
 */
//---------------------------------------------------------------------------
public class uma_ssb_services extends Object {

    static prov_Logger sc;
    String module_name = "UMA_SSBF";
    uma_revalid rvd = new uma_revalid();

    	//fejlec tetelek lekerdezes
	public QueryResponse load_uma_bejovoszamla(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String lkpSql = null;
		try {
		// The caller's table must hold the header fields under "head". These are converted into
		// the invoice's own key names.
		uma_bejovoszamla inSzamla = new uma_bejovoszamla( (Hashtable) ht.get("head"));
		Hashtable in_ht = inSzamla.getHt();
		Hashtable in_fejConvTable = inSzamla.getconvTable();
		Hashtable in_tetelConvTable = new uma_bejovoszamla_tetel().getconvTable();
		// The session values are copied into the query parameters so the decoder can fill
		// {session_schema}, {lang} and the formats.
		storeSessionParam(ht, in_ht);

		// The id is required before any database work. A null id ends in the catch block with
		// "empty_parameter".
		if (inSzamla.get_umassbf_frm_ssbf_id() == null)
			throw (new Exception("empty_parameter"));
		Tools.getdefaultcurrencystr(c, ht);

		//id-alapu keresesnel id bejovoszamla eloallitasa
		if (uma_utils.chkDataInHT(ht, "getnextid", null)) {
			Hashtable ght = new Hashtable();
			storeSessionParam(ht, ght);
			ght.put("oldid", inSzamla.get_umassbf_frm_ssbf_id());
			ght.put("getnextid", ht.get("getnextid"));
			ght.put("tablename", module_name);
			uma_common ucom = new uma_common();
			qr = ucom.getNextPreviousId(c, ght);
			// A failed neighbour lookup stops the load. The QueryResponse of that call is kept,
			// and the catch block then marks it as failed.
			if (qr.isSuccess() == false)
				throw (new Exception("getnextid error"));
			inSzamla.set_umassbf_frm_ssbf_id( (String) ( (String)
				qr.getHt().get("newid")));
		}
		// the invoice id is put into the query text, so only a numeric id is accepted
		if (!String.valueOf(inSzamla.get_umassbf_frm_ssbf_id()).trim().matches("-?\\d+"))
			throw (new Exception("uma_nodata"));
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		SQLE.setSessionid( (String) ht.get("session_sessionid"));
		// The result is keyed by the converted header names, for example umassbf_frm_ssbf_id,
		// which the code below reads.
		Hashtable head = SQLE.executeQuery_row(dbl_sqltxt.decoder(
          "SELECT A.ID,A.ID_SZ,A.P_ID_SZ,A.NM,A.KP_SID,A.KP_TID,A.KP_A_ID," +
          "A.KP_SZ_ID,A.KP_T_ID,A.K_UI,A.VP_SID,A.VP_TID,A.VP_A_ID," +
          "A.VP_SZ_ID,A.VP_T_ID,A.VP_F_ID,A.V_UI,A.HV," +
          "to_char(A.D_L,'{dateformat}') AS D_L," +
          "to_char(A.D_K,'{dateformat}') AS D_K," +
          "to_char(A.D_T,'{dateformat}') AS D_T," +
          "to_char(A.D_F,'{dateformat}') AS D_F," +
          "to_char(A.D_P,'{dateformat}') AS D_P," +
          "to_char(A.MD,'{timeformat}') AS MD," +
          "A.SIG,A.ID_U,A.HNT,A.S_NE,A.S_AF,A.S_BR,A.EV,A.CS_ID,A.PZ_ID,A.KIEO," +
          "to_char(A.KIED,'{dateformat}') AS KIED," +
          "TY_LOC,NPCMT," +
          "VALN_CUR,VALT_CUR,VALB_CUR," +
          "CB,CL,CR,CU," +
          "ID_UDCL,to_char(DCL,'{dateformat}') AS DCL," +
          "VALN_CURF,VALT_CURF,VALB_CURF," +
          "CRF,to_char(DCLF,'{dateformat}') AS DCLF," +
          "IDC_L," +
          "ID_UDCLF," +
          "C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 " +   
          ",SZ.SC AS CS_ID_LKP" +
          ",B.{lang} AS PZ_ID_LKP" +
          " FROM {session_schema}.UMA_SSBF A" +
          " LEFT JOIN {session_schema}.UMA_SZG SZ" +
          " ON SZ.ID=A.CS_ID" +
          " AND A" + "." + "ID" + " = " + "{umassbf_frm_ssbf_id}" +
          " LEFT JOIN {session_schema}.ALL_REG B" + " ON B" + "." + "ID" + "=" + "A" + "." +
          "PZ_ID" +
          " AND A" + "." + "ID" + " = " + "{umassbf_frm_ssbf_id}" +
          " WHERE " + " " + "A" + "." + "ID" + " = " + "{umassbf_frm_ssbf_id}",
                                                                in_ht),
                                                            in_fejConvTable);
		// A missing row, or a row without an id, is reported as "uma_nodata" through the catch
		// block, with status "4".
		if (head == null || head.get("umassbf_frm_ssbf_id") == null)
			throw (new Exception("uma_nodata"));
                
                uma_bejovoszamla sz = new uma_bejovoszamla(head);


        String titleSql = "";
        // detail_id is optional and narrows the lines to one row id. A value that is not an
        // integer is ignored, so all lines of the invoice are returned.
        if (notNull(ht, "detail_id", true)) {
            // only a numeric id is put into the query text
            String detailId = String.valueOf(ht.get("detail_id")).trim();
            if (detailId.matches("-?\\d+")) {
                // The spaces on both sides keep the filter separate from the WHERE clause it is
                // appended to.
                titleSql = " AND T.ID = " + detailId + " ";
            }
        }
		lkpSql =
					"SELECT M.N AS CNAME, M.ID AS AT_TID,M.CD AS CODE_LKP, P.M_SID AS AT_SID, R1.{lang} " +
					"AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , " +
					"R4.{lang} AS ENV_LKP, " +
					"T.ID AS ID, ID_SZ,P_CSZ,P_KAT, " +
					"P.NM AS P_CN, P.PCSZ AS P_PCSZ, P.MEEGYS_ID AS MEEGYS_ID, " +
                    "P2.NM AS KSZN_ID_LKP, P3.NM AS GGYN_ID_LKP, " +
					"C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB" +
					",LAR,BON," +
					"BSZ,BERT,NAR,NERT,AFA,BAR," +
					"HNT,to_char(T.MD, '{timeformat}') AS MD,T.ID_U,AK "+
				",TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,to_char(DCL,'{dateformat}') AS DCL" +
				",VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,to_char(DCLF,'{dateformat}') AS DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L" +
				",ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1" +
				",ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2" +
				",ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3" +
				",VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4" +
                ",MNP,MNP_TY" +
				",C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5" +
				",to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') AS D2,to_char(D3,'{dateformat}') AS D3,to_char(D4,'{dateformat}') AS D4,to_char(D5,'{dateformat}') AS D5 " +
					"FROM " + "{session_schema}." + "UMA_SSBT T " +
					"LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID " +
					"LEFT JOIN {session_schema}.STK_M M ON P.M_SID = M.SID"+
					" AND  M.IV=1 " +
					"LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  " +
					"LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID " +
					"LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID " +
					"LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID " +
          "LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID " +
          "LEFT JOIN {session_schema}.UMA_PMTR P3 ON T.GGYN_ID = P3.ID " +
					"WHERE T.ID_SZ = {umassbf_frm_ssbf_id} " + titleSql;


		// The detail lines keep their database order, and an invoice with no lines yields an empty
		// or null vector as returned by the executor.
		Vector details = SQLE.executeQuery_rows(dbl_sqltxt.decoder(lkpSql, in_ht),
                                                in_tetelConvTable);




                // When the invoice has no ID_SZ value (null, empty or "0"), the partner TIDs are
                // looked up again from the seller and buyer SIDs and written into head. This must
                // run before the lookup query below, because that query reads
                // umassbf_frm_ssbf_kp_tid and umassbf_frm_ssbf_vp_tid from head. Only the first
                // STK_P row with IV = 1 is used. If no row is found, the stored TID stays in
                // place.
                if (sz.get_umassbf_frm_ssbf_id_sz()== null|| sz.get_umassbf_frm_ssbf_id_sz().compareTo("")==0 || sz.get_umassbf_frm_ssbf_id_sz().compareTo("0")==0){
                            Hashtable stk_ht = new Hashtable();
                            storeSessionParam(ht,stk_ht);
                            // The SID is read from head, not from in_ht, so it is the value just
                            // loaded from the database.
                            stk_ht.put("sid",head.get("umassbf_frm_ssbf_vp_sid"));
                            ResultSet rs =SQLE.executeQuery(dbl_sqltxt.decoder(
                                "SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}",
                                stk_ht));
                            if(rs!=null && rs.next() && rs.getString("id")!=null) head.put("umassbf_frm_ssbf_vp_tid",rs.getString("id"));
                            if(rs!=null) rs.close();
                            // The session values are stored again before the second query, and sid
                            // is then overwritten for the buyer side.
                            storeSessionParam(ht,stk_ht);
                            stk_ht.put("sid",head.get("umassbf_frm_ssbf_kp_sid"));
                            rs =SQLE.executeQuery(dbl_sqltxt.decoder(
                                "SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}",
                                stk_ht));
                            if(rs!=null && rs.next() && rs.getString("id")!=null) head.put("umassbf_frm_ssbf_kp_tid",rs.getString("id"));
                            if(rs!=null) rs.close();
                }

        // The driver row D comes from UMA_PAR with ID=1, and every lookup is a LEFT JOIN to it. So
        // the result is a single row even when no lookup matches, with nulls in the unmatched
        // columns. If the UMA_PAR row is absent, the result is empty and head is left as it was.
        lkpSql ="SELECT L1.ID AS V_UI,L1.FN AS V_UI_LKP,L2.FN AS ID_U_LKP," +
          "KP1.ID AS KP_TID,KP1.N AS KP_SID_NM_LKP," +
          "KT1.VAL AS KP_SID_ASZ_LKP,KT2.VAL AS KP_SID_CJSZ_LKP,KT3.VAL AS KP_SID_KASZ_LKP," +
          "KTA1.ID AS KP_A_ID,KTA1.Z AS KP_A_ID_Z_LKP,KTA1.V AS KP_A_ID_V_LKP,KTA1.U AS KP_A_ID_U_LKP,KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP," +
          "KTT1.ID AS KP_SZ_ID,KTT1.VAL AS KP_SZ_ID_VAL_LKP,KTT2.ID AS KP_T_ID,KTT2.VAL AS KP_T_ID_VAL_LKP," +
          "VP1.ID AS VP_TID,VP1.N AS VP_SID_NM_LKP," +
          "VT1.VAL AS VP_SID_ASZ_LKP,VT2.VAL AS VP_SID_CJSZ_LKP,VT3.VAL AS VP_SID_KASZ_LKP," +
          "VTA1.ID AS VP_A_ID,VTA1.Z AS VP_A_ID_Z_LKP,VTA1.V AS VP_A_ID_V_LKP,VTA1.U AS VP_A_ID_U_LKP,VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP," +
          "VTT1.ID AS VP_SZ_ID,VTT1.VAL AS VP_SZ_ID_VAL_LKP,VTT2.ID AS VP_T_ID,VTT2.VAL AS VP_T_ID_VAL_LKP " +
          "FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D " +
          "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umassbf_frm_ssbf_v_ui}) AS L1 ON D.DM=L1.DM " +
          "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umassbf_frm_ssbf_id_u}) AS L2 ON D.DM=L2.DM " +
          "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {umassbf_frm_ssbf_kp_tid}) AS KP1 ON D.DM=KP1.DM " +
          "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umassbf_frm_ssbf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM " +
          "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umassbf_frm_ssbf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM " +
          "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umassbf_frm_ssbf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM " +
          "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umassbf_frm_ssbf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM " +
          "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umassbf_frm_ssbf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM " +
          "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umassbf_frm_ssbf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM " +
          "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {umassbf_frm_ssbf_vp_tid}) AS VP1 ON D.DM=VP1.DM " +
          "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umassbf_frm_ssbf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM " +
          "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umassbf_frm_ssbf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM " +
          "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umassbf_frm_ssbf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM " +
          "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umassbf_frm_ssbf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM " +
          "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umassbf_frm_ssbf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM " +
          "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umassbf_frm_ssbf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM ";

                Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql, head),in_fejConvTable);
		// The lookup values are merged over head, so columns such as KP_TID and VP_A_ID replace
		// the header values of the same converted name.
		if ( !lkpHead.isEmpty() ) head.putAll(lkpHead);
                Hashtable szList = null;
                // This uses the same ID_SZ test as the partner re-lookup above. Invoices with an
                // ID_SZ value get the closed lookup list, and all others get the partner list
                // built from the current head.
                if (sz.get_umassbf_frm_ssbf_id_sz() !=null && sz.get_umassbf_frm_ssbf_id_sz().compareTo("")!=0
                    && sz.get_umassbf_frm_ssbf_id_sz().compareTo("0")!=0) {
                                                szList = load_close_lkp_lst( head );
                }else{
                                                szList = this.load_uma_partner_lkp_lst(c,head, qr);
                }
                zeroId(sz);
                sc.log("load ht="+ ht);
                // The invoice's CS_ID is written into the caller's table, so the restricted-form
                // query and the caller both see it after return.
                ht.put("umaszg_frm_szg_id",sz.get_umassbf_frm_ssbf_cs_id());
                qr = get_szigoru(SQLE, qr,ht,sz.get_umassbf_frm_ssbf_ev());
                // On failure the response is returned without head, details or head list.
                if(qr.isSuccess()==false) return qr;

                //kiszallito cimek beállítása
                bl_stkp_services stkpsrv = new bl_stkp_services();
                Hashtable pht = new Hashtable();
                storeSessionParam(ht,pht);
                pht.put("sid",head.get("umassbf_frm_ssbf_kp_sid"));
                pht.put("addrtype","ISBILL");
                QueryResponse kp_qr;
                // This test differs from the one above. Here only "" and "NULL" count as missing,
                // so an ID_SZ of "0" still asks for the address table together with the stored
                // address id.
                if (((String)sz.getHt().get("umassbf_frm_ssbf_id_sz")).compareTo("") !=0 
                    && ((String)sz.getHt().get("umassbf_frm_ssbf_id_sz")).compareToIgnoreCase("NULL") !=0){
                    kp_qr = stkpsrv.stkp_get_address_table_and_id(c,pht,(String) sz.getHt().get("umassbf_frm_ssbf_kp_a_id"));
                }else{
                    kp_qr = stkpsrv.stkp_get_address_table(c,pht);
                }
                // The buyer address table is added to the head list only when the call reports
                // status "0" and returns a "dtm" entry. Otherwise the list has no
                // KP_A_ID_CIM_LKP_LST key.
                if(kp_qr!=null && kp_qr.getStatus()=="0" && kp_qr.getHt()!=null && kp_qr.getHt().get("dtm")!=null){
                            DefaultTableModel dtm_kp = (DefaultTableModel)kp_qr.getHt().get("dtm");
                            if(dtm_kp==null) dtm_kp = new DefaultTableModel();
                            szList.put("KP_A_ID_CIM_LKP_LST",dtm_kp);
                }else{
                            DefaultTableModel dtm_kp = new DefaultTableModel();
                }
                //szallito cimek beállítása
                pht.put("sid",head.get("umassbf_frm_ssbf_vp_sid"));
                QueryResponse vp_qr;
                // The seller address list reuses pht, with only sid replaced, so the ISBILL
                // address type and the session values stay the same as for the buyer.
                if (((String)sz.getHt().get("umassbf_frm_ssbf_id_sz")).compareTo("") !=0 
                    && ((String)sz.getHt().get("umassbf_frm_ssbf_id_sz")).compareToIgnoreCase("NULL") !=0){
                    vp_qr = stkpsrv.stkp_get_address_table_and_id(c,pht,(String) sz.getHt().get("umassbf_frm_ssbf_vp_a_id"));
                }else{
                    vp_qr = stkpsrv.stkp_get_address_table(c,pht);
                }
                // The same rule applies to the seller address table: without status "0" and a
                // "dtm" entry, VP_A_ID_CIM_LKP_LST is not added.
                if(vp_qr!=null && vp_qr.getStatus()=="0" && vp_qr.getHt()!=null && vp_qr.getHt().get("dtm")!=null){
                            DefaultTableModel dtm_vp = (DefaultTableModel)vp_qr.getHt().get("dtm");
                            if(dtm_vp==null) dtm_vp = new DefaultTableModel();
                            szList.put("VP_A_ID_CIM_LKP_LST",dtm_vp);
                }else{
                            DefaultTableModel dtm_vp = new DefaultTableModel();
                }

                // The seller name shown comes from getLawFirmName, not the raw STK_P name.
                head.put("umassbf_frm_ssbf_vp_sid_nm_lkp",rvd.getLawFirmName((String) head.get("umassbf_frm_ssbf_vp_sid_nm_lkp")));
                bl_ofi_services ofisrv = new bl_ofi_services();
                // Non-public notes are attached only when the call returns a vector.
                Vector v = ofisrv.getNonPublicNote( c,  ht, "1", (String) head.get("umassbf_frm_ssbf_id"));
                if(v!=null) qr.addElement("v_npnote",v);
		qr.addElement("head", head);
		qr.addElement("details", details);
                // The head list is attached only while the status is still "0". Head and details
                // are attached regardless.
                if(qr.getStatus().compareTo("0")==0) {
                    qr.addElement("headlist", szList);
                }
		} catch (Exception e) {
			// Every failure, including the "uma_nodata" and "empty_parameter" checks, is reported
			// as status "4". The message falls back to toString when the exception has none.
			if (qr == null) qr = new QueryResponse();
			sc.log(" error " , e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4"); //error
		}
		return qr;
	}

}
