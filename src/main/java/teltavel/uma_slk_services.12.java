package teltavel;
import datastore.uma_kimenoszallito;
import datastore.uma_kimenoszallito_tetel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slk_services {

	static prov_Logger sc;
	String module_name = "UMA_SLKF";


	/** Kimeno szallitolevel storno
	 * 
	 * 
	 * @param c
	 *            jdbc conn
	 * @param ht
	 *            params Hashtable
	 */
	public QueryResponse storno_uma_kimenoszallito_fej(Connection c, Hashtable ht) {
	
		QueryResponse qr = new QueryResponse();

		uma_kimenoszallito inSzamla;
		Hashtable in_ht;
		
		
		try {

			inSzamla  = new uma_kimenoszallito ((Hashtable)ht.get("head"));
			
			in_ht = inSzamla.getHt();
			storeSessionParam(ht, in_ht);			
			
			
			if (inSzamla.get_umaslkf_frm_slkf_id() == null || inSzamla.get_umaslkf_frm_slkf_md() == null){
				throw new Exception("empty_parameter");
			}
			
			
			// language part
			Hashtable parht = new Hashtable();			
			parht.put("lang", ht.get("lang"));
			parht.put("search_list", "'umaslkf_frm_storno_nr','umaslkf_frm_storno_st'");
			Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
			in_ht.putAll(langht);
			
			// ellenorzesek

			if (inSzamla.chkGetState() != inSzamla.chkGetConstClosed()) {
				throw new Exception("uma_szmla_closed");
			}

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);			
			ResultSet rs;
			
			// vannak-e konnektalt bizonylatok

			rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.OFI_OC WHERE ID_DH={umaslkf_frm_slkf_id} AND (ID_BH IS NOT NULL)", in_ht));
	
			if (rs != null){
				if (rs.next()) {
					rs.close();
					throw new Exception("msg_delivstornoconnect");
				}
			}
			
			if (rs != null)
				rs.close();
			
			c.setAutoCommit(false);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			if (in_ht.get("c1") == null || ((String) in_ht.get("c1")).compareTo("") == 0)
				in_ht.put("c1", "NULL");
			
			
			/// fejkarbantartas
			long lret;
			int  ret;
			
			
			lret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLKF (ID,ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,ST,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,PR_D,PR_ID_U,PR_P,KIEO,KIED,NPCMT,TY_LOC,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)"+"" 
					+" SELECT GEN_ID({session_schema}.S_UMA_SLKF),NULL,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV||' {umaslkf_frm_storno_nr}: '||CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CAST(ID_SZ AS VARCHAR),D_L,to_timestamp('{systemdate}','{dateformat}'),D_T,D_F,D_P,to_timestamp('{systemdate}','{dateformat}'),1,SIG,{session_userid},HNT,(-1)*S_NE,(-1)*S_AF,(-1)*S_BR,A.EV,CS_ID,PZ_ID,PR_D,PR_ID_U,PR_P,KIEO,KIED,NPCMT,TY_LOC,(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5"+""
					+" FROM {session_schema}.UMA_SLKF A JOIN {session_schema}.UMA_SZG C ON A.CS_ID=C.ID "
					+" WHERE A.ID={umaslkf_frm_slkf_id} AND ST = {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')",in_ht));
			
		
			if (lret < 0L)
				throw new Exception("msg_dbopfailed");
			
				
			in_ht.put("new_head_id", String.valueOf(lret));
			
			/// tetel rogzites
		
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLKT (ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,ID_MNS,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)"+""
						+" SELECT nextval('S_UMA_SLKT'),{new_head_id},AT_SID,AT_TID,C_EGY,(-1)*MEN,(-1)*MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,(-1)*NERT,(-1)*AFA,(-1)*BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,ID_MNS,NPCMT,(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5"+""
						+" FROM {session_schema}.UMA_SLKT WHERE ID_SZ={umaslkf_frm_slkf_id}",in_ht));
			    
			if (ret < 0)
				throw new Exception("msg_dbopfailed");
			
			
					
			/// fejallapot frissitese
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKF SET ST = {UMA_CONST_KSZ_STATE_STORNO}, HNT='{umaslkf_frm_slkf_hnt} {umaslkf_frm_storno_st} ({systemdate})', MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} WHERE ID = {umaslkf_frm_slkf_id} AND ST = {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}') ",in_ht));
			
			if (ret < 0)
				throw new Exception("msg_dbopfailed");
			
			
			// bizonylat fejenek frissitese
			
			
			
			in_ht.put("number",inSzamla.getDocnumber());			
			int ret2 = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET NR_D = '{number}',ST_D = '{umaslkf_frm_slkf_st}' WHERE ID_DH={umaslkf_frm_slkf_id}",in_ht));
			
			if (ret2 < 0)
				throw new Exception("msg_dbopfailed");
			
			
			/// Tetelek átadása FUVARTERV-be 	
			ht.put("idc", "PAR_FUVAR_ISTRANSPORTPLAN");			
			String isfuv = (String) bl_law_mainservices.getparam_data(c, ht).getHt().get("par");
			if (isfuv.compareTo("1") == 0) {
				String sqltxt = "";
				try {
					
					
						sqltxt = dbl_sqltxt.decoder("update {session_schema}.fuv_con set c2=NULL ,t2='',C3=NULL\n" +
							"where c2={umaslkf_frm_slkf_id}", in_ht);
					ret = SQLE.executeUpdate(sqltxt);
					if (ret < 0) {
						throw new Exception("Nem sikerült átadni a FUV_CON-ba a szállítólevél tételt");
					}
				} catch (Exception e) {
					sc.log(" error ", e);
					String emailSubject = "Hiba: Szallitolevel tetel atadas fuvartervbe (FUV_CON)";
					String emailText = (e.getMessage() == null) ? (e.toString())
							: (e.getMessage()+" \n"+sqltxt+"\nht="+ht);
					bl_law_mainservices.sendemail(c, ht, "PAR_FUVATADERROR_EMAIL", emailSubject, emailText);
				}
			}

			uma_int_ofiout ofi = new uma_int_ofiout(sc, c, module_name, ht);			
			ret = ofi.drop_ofi_head(inSzamla.get_umaslkf_frm_slkf_id());
			if (ret < 0) {
				c.rollback();
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				return qr;
			}			
			c.commit();
		} catch (Exception e) {
			sc.log("storno_uma_kimenoszallito_fej error:", e);
			try {
			c.rollback();
			} catch (SQLException e1) {} 
		
			qr.setJavaMsg((e.getMessage() == null) ? (e.toString()) : (e.getMessage()));
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;

	}

	
	/** Szallitoleveles tétel lookup adatok betoltese
	 * 
	 * 
	 * @param c
	 *            jdbc conn
	 * @param ht
	 *            params Hashtable
	 */
	public QueryResponse load_uma_matter_lkp(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();

		uma_kimenoszallito_tetel inDetail;


		Hashtable in_ht, in_fejConvTable;
		
		try {
			
			inDetail = new uma_kimenoszallito_tetel();
			inDetail.set_umaslkt_frm_slkt_at_sid((String) ht.get("sid"));			
			in_ht = inDetail.getHt();
			in_fejConvTable = inDetail.getconvTable();
			storeSessionParam(ht, in_ht);

			if (inDetail.get_umaslkt_frm_slkt_at_sid() == null) {
				throw new Exception("empty_parameter");
			}

			
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			
			Hashtable lkpHead,outp = new Hashtable();
			uma_kimenoszallito_tetel sz = new uma_kimenoszallito_tetel(outp);
			sz.set_umaslkt_frm_slkt_at_sid(inDetail.get_umaslkt_frm_slkt_at_sid());
			sz.set_umaslkt_frm_slkt_at_sid_nm_lkp("");
			sz.set_umaslkt_frm_slkt_at_sid_vtsz_lkp("");
			sz.set_umaslkt_frm_slkt_at_sid_env_lkp("");
			sz.set_umaslkt_frm_slkt_at_sid_megy_lkp("");
			sz.set_umaslkt_frm_slkt_ak_lkp("");
		
			
			// cikk lookup adatok betoltese

			lkpHead = SQLE
					.executeQuery_row(dbl_sqltxt.decoder(
							"SELECT M.N AS CNAME, M.ID AS AT_TID, R1.{lang} AS ME_LKP, "
							+ "R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP "
							+ ", R4.{lang} AS ENV_LKP FROM {session_schema}.STK_M M "
							+ "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  "
							+ "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "
							+ "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "
							+ "LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID "
							+ "WHERE M.SID = {umaslkt_frm_slkt_at_sid} AND  M.IV=1",
							in_ht),in_fejConvTable);	
			

			
			if (!lkpHead.isEmpty()) {
				sz.putAll(lkpHead);
				qr.addElement("lkp", sz.getHt());
				qr.setSuccess(true);
			}
			else {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
			}			
			
		} catch (Exception e) {
			sc.log(" error ", e);
			qr.setJavaMsg((e.getMessage() == null) ? (e.toString()) : (e.getMessage()));
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}

	

}
