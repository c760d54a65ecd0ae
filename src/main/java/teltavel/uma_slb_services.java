package teltavel;

import datastore.DateTimeUtility;
import datastore.uma_revalid;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slb_services {

	static prov_Logger sc;
	String module_name = "UMA_SLBF";
	uma_utils ut = new uma_utils();
	uma_revalid rvd = new uma_revalid();
	
	boolean gCommit = true;
	public void setgCommit (boolean b) {
		this.gCommit = b;
	}
	public boolean getgCommit () {
		return gCommit ;
	}
	
	private void storeSessionParam (Hashtable source, Hashtable dest) {
		dest.put("session_userid", source.get("session_userid"));
	    dest.put("session_sessionid", source.get("session_sessionid"));
	    dest.put("lang", source.get("lang"));
	    dest.put("session_schema", source.get("session_schema"));
	    if (source.containsKey("newmoddate"))
	    	dest.put("newmoddate", source.get("newmoddate"));			
	}

	public QueryResponse getnextserialnumber(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String par[] = {"idc"};

		try {
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null)
						throw new Exception("empty_parameter");
				}
			}
			
			String idc = (String) ht.get("idc");
			String nextserial = idc;
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		
			String count = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT MAX(COALESCE(SUBSTRING(C_EGY,LENGTH('{idc}')+1,2) ,'0')) FROM {session_schema}.UMA_SLBT WHERE C_EGY LIKE '{idc}%'", ht));
			int icount;
			try {
				icount = Integer.valueOf(count);
			} catch (NumberFormatException e) {
				icount = 0;
			}
			
			// two-digit counter suffix, zero-padded below 10
			String nextcount = ++icount >= 10 ? String.valueOf(icount) : ("0" + String.valueOf(icount));
			
			nextserial = nextserial +  nextcount;			
			
			qr.addElement("sn", nextserial);;			

		} catch (Exception e) {
			sc.log(" error", e);
			try {
				c.rollback();
			} catch (SQLException e1) {
			}
			qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e
					.getMessage());

			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	public QueryResponse check_kulsosorszam(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String par[] = {"partnersid", "kulsosorszam","ev", "id"};

		try {
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null)
						throw new Exception("empty_parameter");
				}
			}
			
			
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		
			String count = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COUNT(ID) AS VARCHAR) AS c FROM {session_schema}.UMA_SLBF WHERE EV={ev} AND KP_SID={partnersid} AND P_ID_SZ='{kulsosorszam}' AND ID<>{id} AND P_ID_SZ<>'-'", ht));
			
			qr.addElement("ret", count);

		} catch (Exception e) {
			sc.log(" error", e);
			try {
				c.rollback();
			} catch (SQLException e1) {
			}
			qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e
					.getMessage());

			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
public QueryResponse getbilllistfornr (Connection c, Hashtable ht)  {
QueryResponse qr = new QueryResponse();

try {
	
ht.put("ed", ht.get("systemdate"));
ht.put("bd", DateTimeUtility.getCurrDateShift(-1, 'Y', (String) ht.get("lang")));

	String sql ="SELECT CAST(A.ID AS VARCHAR) AS ID,A.P_ID_SZ AS TITLE, CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(A.ID_SZ AS VARCHAR) ,'') AS umassbf_frm_belsosorszam, B.N AS uma_partner_name,PC.address AS umassbf_frm_ssbf_kp_a_id_cim_lkp,to_char(A.D_T,'{dateformat}') AS umassbf_frm_ssbf_d_t,CASE WHEN A.S_BR IS NULL THEN 0.00 ELSE A.S_BR END AS uma_sum_br FROM {session_schema}.UMA_SLBF A LEFT JOIN (SELECT CASE WHEN Z IS NULL THEN '' ELSE Z||' ' END||CASE WHEN V IS NULL THEN '' ELSE V||' ' END || CASE WHEN U IS NULL THEN '' ELSE U END AS address,ID FROM {session_schema}.STK_P_AD) PC ON A.KP_A_ID=PC.ID JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID JOIN {session_schema}.UMA_SZG C ON C.ID=A.CS_ID  WHERE A.D_K >= to_timestamp('{bd} 00:00:00','{timeformat}') AND (UPPER(CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(A.ID_SZ AS VARCHAR) ,'')) LIKE UPPER('%{searchname}%') OR UPPER(A.P_ID_SZ) LIKE UPPER('%{searchname}%')) AND A.ID_SZ IS NOT NULL AND KP_SID={partner_sid} ORDER BY A.D_T";
	qr = bl_sto_services.sto_table(c, ht, sql,  "uma_uniq_id",  new String[]{"bd", "ed"});
} catch (Exception e) {
	sc.log("getbilllistfornr error", e);
	try {
		c.rollback();
	} catch (SQLException e1) {
	}
	qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e
			.getMessage());

	qr.setSuccess(false);
	qr.setStatus("4");
}
return qr;
}

public QueryResponse getbillitemlistfornr (Connection c, Hashtable ht)  {
QueryResponse qr = new QueryResponse();

try {
	
	String sql ="SELECT CAST(T.ID AS VARCHAR) AS ID,M.N AS TITLE, CASE WHEN H.C1 IS NULL THEN 'empty' ELSE 'isedit' END AS ICONNAME,M.CD AS store_frm_mattercode, T.MEN AS umassbt_frm_ssbt_men,R1.HUN AS umassbt_frm_ssbt_at_sid_megy_lkp, T.NAR AS umassbt_frm_ssbt_nar, T.NERT AS umassbt_frm_ssbt_nert,T.AFA AS umassbt_frm_ssbt_afa, T.BAR AS umassbt_frm_ssbt_bar,PZ.{lang} AS umassbf_frm_ssbf_pz_id, T.AK AS umassbt_frm_ssbt_ak, T.MNS AS umassbt_frm_ssbt_mns, P2.NM AS umassbt_frm_ssbt_kszn, T.KSZDB AS umassbt_frm_ssbt_kszdb, T.C_EGY AS umassbt_frm_ssbt_c_egy,T.LAR AS umassbt_frm_ssbt_lar, T.BON AS umassbt_frm_ssbt_bon, T.BSZ AS umassbt_frm_ssbt_bsz, T.BERT AS umassbt_frm_ssbt_bert,F.HV AS umassbf_frm_ssbf_hv, T.HNT AS umassbt_frm_ssbt_hnt, P.NM AS umassbt_frm_ssbt_p_cn FROM {session_schema}.UMA_SLBT T LEFT JOIN {session_schema}.UMA_SLBF F ON F.ID = T.ID_SZ LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON P.M_SID = M.SID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID  JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID   LEFT JOIN {session_schema}.UMA_SLBT H ON T.ID=H.C1 WHERE F.ID={id} ORDER BY M.N";
	qr = bl_sto_services.sto_table(c, ht, sql,  "order_frm_prodret_matter",  new String[]{"id"});
} catch (Exception e) {
	sc.log("getbilllistfornr error", e);
	try {
		c.rollback();
	} catch (SQLException e1) {
	}
	qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e
			.getMessage());

	qr.setSuccess(false);
	qr.setStatus("4");
}
return qr;
}

public QueryResponse correct_price(Connection c, Hashtable ht) {
	
	QueryResponse qr = new QueryResponse();
	Hashtable ht2save = new Hashtable();
	try {
		c.setAutoCommit(false);
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		String id_item = (String) ht.get("id_item");
		ht.put("tetel_id", id_item);
		ht.put("newmoddate", ht.get("systemdate"));
		
		// uma_slbt beillesztése: kivonandó sor
		int ret = SQLE.executeUpdate(dbl_sqltxt.decoder ("INSERT INTO {session_schema}.UMA_SLBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"+
		       " SELECT nextval('S_UMA_SLBT'),{id_correct_head},P_CSZ, P_KAT, C_EGY,(-1)*MEN, (-1)*MEB,MNS,KSZN_ID,(-1)*KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,(-1)*NERT,(-1)*AFA,(-1)*BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5"+
	     " FROM {session_schema}.UMA_SLBT WHERE ID={id_item}", ht));   
		if (ret <= 0) throw new Exception ("msg_dbopfailed");
		
		// uma_slbt beillesztése: pótló sor
		long lret = SQLE.executeInsert(dbl_sqltxt.decoder ("INSERT INTO {session_schema}.UMA_SLBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"+
				       " SELECT GEN_ID({session_schema}.S_UMA_SLBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,MEN, MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,CASE WHEN BERT IS NOT NULL OR BERT<>0 THEN LAR ELSE {right_price} END,BON,CASE WHEN BSZ IS NOT NULL OR BSZ<>0 THEN ROUND(({right_price}-LAR)*100/LAR,2) ELSE 0 END,CASE WHEN BERT IS NOT NULL OR BERT<>0 THEN ROUND({right_price}-LAR,2) ELSE 0 END,{right_price},ROUND({right_price}*MEN,2),ROUND({right_price}*MEN*AK/100,2),ROUND({right_price}*MEN,2)+ROUND({right_price}*MEN*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,ROUND(VALN_CUR*{right_price}/NAR,2),ROUND(VALT_CUR*{right_price}/NAR,2),ROUND(VALB_CUR*{right_price}/NAR,2),CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,{id_item},{id_head},C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5"+
			         " FROM {session_schema}.UMA_SLBT WHERE ID={id_item}", ht));
		if (lret <= 0) throw new Exception ("msg_dbopfailed");
		ht.put("id_item_new", String.valueOf(lret));
		String id_item_new = String.valueOf(lret);
		 
		// OFI_C update
		ret =  SQLE.executeUpdate(dbl_sqltxt.decoder ("UPDATE {session_schema}.OFI_C SET ID_DH={id_correct_head},ID_DI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item}", ht));
		if (ret < 0) throw new Exception ("msg_dbopfailed");

		// uma_slbf update
		Hashtable sumht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne, CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af,CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br  FROM  {session_schema}.UMA_SLBT WHERE ID_SZ = {id_correct_head}", ht));
		if (sumht == null) throw new Exception ("msg_dbopfailed");
		ht.putAll(sumht);
		ret = SQLE.executeUpdate(dbl_sqltxt.decoder ("UPDATE {session_schema}.UMA_SLBF SET S_NE = {umassbf_frm_ssbf_s_ne},S_AF = {umassbf_frm_ssbf_s_af},S_BR = {umassbf_frm_ssbf_s_br},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID = {id_correct_head}", ht)) ;
		if (ret <= 0) throw new Exception ("msg_dbopfailed");
		
		
		c.commit();
		ht.put("id_item", id_item_new);
		ht.put("price", ht.get("right_price"));
		uma_clone_services correct = new uma_clone_services();
		qr = correct.uma_savepostcorrect_szallbear(c, ht);
				
	} catch (Exception e) {
		sc.log("correct_price error", e);
		try {
			c.rollback();
		} catch (SQLException e1) {
		}
		qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e
				.getMessage());
						
		qr.setSuccess(false);
		qr.setStatus("4");
	}
	
	return qr;
}
}
