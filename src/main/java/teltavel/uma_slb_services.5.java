package teltavel;
import datastore.uma_bejovoszallito;
import datastore.uma_bejovoszallito_tetel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slb_services {
	static prov_Logger sc;
	uma_utils ut = new uma_utils();
	// FUNCIÓK----------------------------------------------------------

	/*
	 * Szállítói beszállítói számla stornó
	 */
	public QueryResponse storno(java.sql.Connection c, Hashtable ht){
		QueryResponse qr = new QueryResponse();
		try{
			String id_head = (String)ht.get("head_id");
			id_head = String.valueOf(Long.parseLong(id_head == null ? "" : id_head.trim()));
			ht.put("head_id", id_head);
			ht.put("newmoddate", ht.get("systemdate"));
			Hashtable parht = new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_list", "'umasskf_frm_stornonumber'");
			Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
			ht.putAll(langht);
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			//ha nem zárt számláról van szó, akkor hibaüzenetet adunk
			String state = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
					"SELECT CASE WHEN ID_SZ IS NULL THEN '0' ELSE '1' END FROM {session_schema}.UMA_SLBF WHERE ID={head_id}", ht));
			if(state.compareTo("0")==0)throw new Exception("uma_storno_bill_not_closed");
			//számla tétel hozzárendelések törlése
			int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
					"UPDATE {session_schema}.OFI_C SET ID_DH=NULL,ID_DI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}') "+
					" WHERE ID_DH={head_id}",ht)
					);
			//stornó fejléc beszúrása
			long lret = SQLE.executeInsert(dbl_sqltxt.decoder(
				"INSERT INTO {session_schema}.UMA_SLBF "+
				"(ID,ID_SZ,P_ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,"+
					"HV,D_L,D_K,D_T,D_F,D_P,MD,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,TY_LOC,NPCMT,VALN_CUR,"+
					"VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,"+
					"C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) "+
			"SELECT "+
			"GEN_ID({session_schema}.S_UMA_SLBF),NULL,'',NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,"+
			"VP_T_ID,VP_F_ID,V_UI,HV||' {umasskf_frm_stornonumber}: '||P_ID_SZ,to_timestamp('{systemdate}','{timeformat}'),"+
			"NULL,D_T,D_F,D_P,to_timestamp('{systemdate}','{timeformat}'),SIG,ID_U,HNT,(-1)*S_NE,(-1)*S_AF,(-1)*S_BR,EV,CS_ID,PZ_ID,"+
			"KIEO,KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,C1,C2,C3,C4,C5,"+
			"T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 "+
			"FROM {session_schema}.UMA_SLBF WHERE ID={head_id}"
				,ht));
			if(lret<=0)throw new Exception("msg_dbopfailed");
			String new_head_id = String.valueOf(lret);
			ht.put("new_head_id", new_head_id);
			// tételek beszúrása
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
					"INSERT INTO {session_schema}.UMA_SLBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,"+
						"LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,"+
						"TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,"+
						"VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,"+
						"D2,D3,D4,D5) "+
						"SELECT nextval('S_UMA_SLBT'),{new_head_id},P_CSZ, P_KAT, C_EGY,(-1)*MEN, "+
						"(-1)*MEB,MNS,KSZN_ID,(-1)*KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,(-1)*NERT,(-1)*AFA,(-1)*BAR,HNT,MD,"+
						"ID_U,AK,TY_LOC,NPCMT,(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,"+
						"TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,"+
						"VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "+
						"FROM {session_schema}.UMA_SLBT WHERE ID_SZ={head_id}",ht)
						);
			if(ret<=0)throw new Exception("msg_dbopfailed");
			//visszatérés a keletkezett beszóábs id-jával
			qr.addElement("newid", new_head_id);
			//commit
			c.commit();
		}catch(Exception e){
			sc.log("storno error",e);
			//rollback
			try{
				c.rollback();
			}catch(SQLException e1){}
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/*
	 *  Beszállítói számák keresése
	 */
	public QueryResponse search_uma_bejovoszallito(Connection c, Hashtable ht){
		QueryResponse qr = new QueryResponse();
		String sqlWhere = null;
		String sqlWherePlus = null;
		try{
			uma_bejovoszallito inSzamla = new uma_bejovoszallito((Hashtable)ht.get("input"));
			Hashtable in_ht = inSzamla.getHt();
			Hashtable in_fejConvTable = inSzamla.getconvTable();
			storeSessionParam(ht,in_ht);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			sqlWhere = ut.createWhereStmt(inSzamla.getwhereTable(), inSzamla.getconvTable(), inSzamla.getHt(), 1);
			if(sqlWhere==null)throw new Exception("empty_parameter");
			//tétel szintű keresési feltételek vizsgálata
			if(ht.containsKey("searchdetail")){
				//exist, és nem üres szűrés, ekkor fejléc id-ket keresünk, melyek erre a szűrésre teljesülnek
				uma_bejovoszallito_tetel inSzamlaTetel = new uma_bejovoszallito_tetel((Hashtable)ht.get("searchdetail"));
				Hashtable in_ht_detail = inSzamlaTetel.getHt();
				storeSessionParam(ht,in_ht_detail);
				in_ht_detail.put("tablename", "UMA_SLBT");
				sqlWherePlus = ut.createWhereStmt(inSzamlaTetel.getwhereTable(), inSzamlaTetel.getconvTable(), in_ht_detail, 1);
				if(sqlWherePlus!=null){
					sqlWherePlus = " A.ID IN (SELECT ID_SZ FROM {session_schema}.{tablename} T WHERE 1=1 "+sqlWherePlus+")";
					sqlWherePlus = dbl_sqltxt.decoder(sqlWherePlus, in_ht_detail);
				}
			}
			Vector hTables= SQLE.executeQuery_rows(dbl_sqltxt.decoder(
					"SELECT A.ID AS ID,A.ID_SZ AS ID_SZ,A.P_ID_SZ AS P_ID_SZ, "+
					"A.NM AS NM, A.KP_SID AS KP_SID,to_char(A.D_L,'{dateformat}') AS D_L,"+
					" to_char(A.D_K,'{dateformat}') AS D_K,A.S_BR AS S_BR ,A.EV AS EV,A.CS_ID AS CS_ID, "+
					" B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, D.{lang} AS NM_LKP "+
					"FROM {session_schema}.UMA_SLBF A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, "+
					"{session_schema}.ALL_REG D "+
					"WHERE B.IV = 1 AND B.SID = A.KP_SID AND C.ID = A.CS_ID AND D.ID = A.NM "+sqlWhere, in_ht)+
					(sqlWherePlus==null?"":" AND "+sqlWherePlus), in_fejConvTable);
			qr.addElement("output", hTables);
		}catch(Exception e){
			sc.log(" error ",e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	public QueryResponse slb_bill_missing(Connection c, Hashtable ht){
		QueryResponse qr = new QueryResponse();
		try{
			return bl_sto_services.sto_table(c, ht,
					"SELECT DISTINCT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'YYYY.MM.DD HH24:MI:SS.US') AS ID,CASE WHEN D.MEN >1000 THEN "+
						"'red' ELSE 'green' END AS FGCOLOR,CASE WHEN A.EV IS NULL THEN '' ELSE CAST(A.EV AS VARCHAR) END||'/'||"+
						"CASE WHEN C.SC IS NULL THEN '' ELSE C.SC END "+
						"||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE,A.P_ID_SZ AS umaslbf_frm_slbf_p_id_sz,"+
						"B.N AS uma_partner_name, to_char(A.D_T,'YYYY.MM.DD') AS umaslkf_frm_slkf_d_t "+
										",M.N AS stkmatter_frm_name,D.MEN AS umaslkt_frm_slkt_men,ME.{lang} AS stkmatter_mfrm_me,D.NAR AS umaslkt_frm_slkt_nar,"+
										"PZ.{lang} AS umaslkf_frm_slkf_pz_id,A.HV AS umaslkf_frm_slkf_hv,"+
										"to_char(A.D_L,'YYYY.MM.DD') AS uma_date_create,A.NPCMT AS nonpublicnote_doc "+
					"FROM {session_schema}.UMA_SLBF A JOIN (SELECT ID,ID_SZ AS ID_DH,MEN,NAR FROM {session_schema}.UMA_SLBT) D ON A.ID=D.ID_DH " +
					" JOIN {session_schema}.STK_P B ON B.ID = A.KP_TID "+
					"JOIN {session_schema}.UMA_SZG C ON C.ID=A.CS_ID "+
					"JOIN (SELECT DISTINCT M_SID,ID_DH,ID_DI FROM {session_schema}.OFI_C WHERE ID_BH IS NULL AND TY LIKE '_1___' AND IV=1) OFI "+
					"ON OFI.ID_DH=A.ID AND D.ID=OFI.ID_DI "+
					"JOIN {session_schema}.v_stk_matter_lst M ON M.SID=OFI.M_SID "+
					"JOIN {session_schema}.ALL_REG PZ ON PZ.ID=A.PZ_ID "+
					"LEFT JOIN {session_schema}.ALL_REG ME ON ME.ID=M.ME "+
					"ORDER BY 2","umassbf_frm_belsosorszam", null);
		}catch(Exception e){
			sc.log(" error ",e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			return qr;
		}
	}
}
