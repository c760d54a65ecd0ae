/*
 * Serves the UMA_SLBF head rows and their UMA_SLBT item rows. It covers search and load with
 * lookup texts and partner lists, insert, update, delete, numbering, reversal and print data, plus
 * several price and MEN corrections that also move the items' OFI_C links. The request methods
 * take a Connection and a Hashtable, copy the session keys into the table that fills the braced
 * placeholders of their SQL, and report through a QueryResponse. A thrown Exception's message
 * becomes the error key there, with success false and usually status "4". Most writes run with
 * auto-commit off, roll back in the catch and match the stored MD of the row they change, and
 * every full head rewrite first recomputes the totals from the items with getSumData. The gCommit
 * flag lets the item insert and delete methods join a transaction opened by a caller such as
 * mod_uma_bejovoszallito_tetel.
 */
package teltavel;

import datastore.DateTimeUtility;
import datastore.uma_revalid;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import dblayer.dbl_sqltxt2;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;
import java.math.BigDecimal;
import java.sql.ResultSet;
import datastore.uma_bejovoszallito;
import datastore.uma_bejovoszallito_tetel;
import java.util.Vector;
import javax.swing.table.DefaultTableModel;
import java.util.Enumeration;
import tools.Tools;
import datastore.ofi_inconnectdocs;
import java.util.Iterator;

/**
 * Instances hold only module_name, the gCommit flag and two helper objects. The field sc is
 * static, so every instance shares it.
 */
public class uma_slb_services {

	static prov_Logger sc;
	/**
	 * module_name is used in four places: as the table name given to getNextPreviousId in
	 * load_uma_bejovoszallito, as umaszg_frm_szg_reg_idc in get_szigoru, as the module passed to
	 * uma_int_ofi and put into ht before the servlet parameters are loaded, and as part of the
	 * sequence name in genid_uma_bejovoszallito_fej. For EV 7 and series code AB, that sequence
	 * name is S_UMA_SLBF_7_AB.
	 */
	String module_name = "UMA_SLBF";
	uma_utils ut = new uma_utils();
	uma_revalid rvd = new uma_revalid();
	
	/**
	 * When true, new_uma_bejovoszallito_tetel and drop_uma_bejovoszallito_tetel switch auto-commit
	 * off and commit on their own. When false they do neither, so their statements become part of
	 * the transaction of a caller such as mod_uma_bejovoszallito_tetel, which sets it to false
	 * before calling both.
	 */
	boolean gCommit = true;
	public void setgCommit (boolean b) {
		this.gCommit = b;
	}
	public boolean getgCommit () {
		return gCommit ;
	}
	
	/**
	 * Copies the session keys that most query tables need from the request into dest. Hashtable
	 * rejects null values, so session_userid, session_sessionid, lang and session_schema must all
	 * be present in source, along with newmoddate or systemdate. Otherwise the put throws
	 * NullPointerException, which each caller's catch reports as a failure. A newmoddate already
	 * in source wins over systemdate.
	 */
	private void storeSessionParam (Hashtable source, Hashtable dest) {
		dest.put("session_userid", source.get("session_userid"));
	    dest.put("session_sessionid", source.get("session_sessionid"));
	    dest.put("lang", source.get("lang"));
	    dest.put("session_schema", source.get("session_schema"));
	    dest.put("newmoddate", source.containsKey("newmoddate") ? source.get("newmoddate") : source.get("systemdate"));
	}

	/**
	 * Builds the next serial for the prefix idc from the highest two-character suffix already used
	 * after that prefix in UMA_SLBT.C_EGY, plus one, and returns it under sn. idc is required: a
	 * missing value ends in empty_parameter before any query runs.
	 */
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
		
			// SUBSTRING starts right after the prefix. For idc AB and existing C_EGY values AB03
			// and AB07, the suffixes are 03 and 07, and MAX, which compares them as text, returns
			// 07. With no matching row MAX yields NULL.
			String count = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT MAX(COALESCE(SUBSTRING(C_EGY,LENGTH('{idc}')+1,2) ,'0')) FROM {session_schema}.UMA_SLBT WHERE C_EGY LIKE '{idc}%'", ht));
			int icount;
			// Integer.valueOf throws NumberFormatException for a NULL result as well as for any
			// non-integer text. In that case the counter starts from 0, so the first serial for a
			// new prefix ends in 01.
			try {
				icount = Integer.valueOf(count);
			} catch (NumberFormatException e) {
				icount = 0;
			}
			
			// two-digit counter suffix, zero-padded below 10
			String nextcount = ++icount >= 10 ? String.valueOf(icount) : ("0" + String.valueOf(icount));
			
			// Continuing the example, 07 becomes 8 and is padded to 08, giving AB08. A counter of
			// 9 becomes 10 and is used without padding, giving AB10.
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
	
	/**
	 * Counts other heads with the same EV and KP_SID that already carry the P_ID_SZ kulsosorszam,
	 * and returns the count as text under ret. The head whose ID equals id is left out, and so is
	 * any head whose P_ID_SZ is '-'. A value used once by another head gives "1"; checking a head
	 * against its own value gives "0". All four keys are required, and a null one ends in
	 * empty_parameter.
	 */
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
		
			// The CAST makes the database return the count as text, which the String cast on the
			// result needs, since executeQuery_value's result is taken as a String.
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
	
/**
 * Lists the heads of partner partner_sid that already have an ID_SZ and whose D_K is not earlier
 * than bd. searchname is matched against the display number EV/SC/ID_SZ or against P_ID_SZ. The
 * SQL goes to bl_sto_services.sto_table, and that call's response is what the caller gets.
 */
public QueryResponse getbilllistfornr (Connection c, Hashtable ht)  {
QueryResponse qr = new QueryResponse();

try {
	
// bd and ed are written into the request table itself, so the query text and sto_table can both
// see them, and the caller's table still holds them afterwards. ed is a copy of systemdate and
// appears only in the key list given to sto_table.
ht.put("ed", ht.get("systemdate"));
ht.put("bd", DateTimeUtility.getCurrDateShift(-1, 'Y', (String) ht.get("lang")));

	// The derived table PC adds each address part only when it is not NULL, and puts a space after
	// Z and V, so Z 'A', V NULL and U 'B' give 'A B'. Matching ignores case because both sides go
	// through UPPER, and a NULL S_BR is reported as 0.00. The inner joins to STK_P and UMA_SZG
	// leave out heads without those rows.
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

/**
 * Lists the items of head id. ICONNAME becomes isedit when another UMA_SLBT row holds this item's
 * ID in C1, which is where correct_price and correct_priceandnetto record the item they replaced;
 * otherwise it is empty. Because the join to ALL_REG on the head's PZ_ID is inner, a head without
 * that registry row lists no items.
 */
public QueryResponse getbillitemlistfornr (Connection c, Hashtable ht)  {
QueryResponse qr = new QueryResponse();

try {
	
	// Only STK_M rows with IV=1 are joined. An item whose matter has no such row still appears,
	// with NULL name and code, and ORDER BY M.N places it by the database's rule for NULL values.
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

/**
 * Replaces one item by a price-corrected one on the correction head id_correct_head. A full
 * negative copy cancels the item, a positive copy restates it at right_price, the item's OFI_C
 * links move to the new copy, and the correction head's totals are recalculated. After the commit,
 * uma_savepostcorrect_szallbear runs with the new item as id_item and right_price as price, and
 * its response is returned.
 */
public QueryResponse correct_price(Connection c, Hashtable ht) {
	
	QueryResponse qr = new QueryResponse();
	Hashtable ht2save = new Hashtable();
	try {
		c.setAutoCommit(false);
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		String id_item = (String) ht.get("id_item");
		// tetel_id holds the original item id, because id_item itself is replaced by the new
		// item's id after the commit.
		ht.put("tetel_id", id_item);
		// The checks run before the first INSERT, so a non-numeric value fails without touching
		// the database. A key that is missing from ht is not rejected here.
		requireNumeric(ht, "id_item");
		requireNumeric(ht, "id_correct_head");
		requireNumeric(ht, "id_head");
		requireNumeric(ht, "right_price");
		// newmoddate is forced to systemdate, so the MD stamped on the moved OFI_C rows is the
		// request time, whatever newmoddate the caller sent.
		ht.put("newmoddate", ht.get("systemdate"));
		
		// uma_slbt beillesztése: kivonandó sor
		int ret = SQLE.executeUpdate(dbl_sqltxt.decoder ("INSERT INTO {session_schema}.UMA_SLBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"+
		       " SELECT nextval('S_UMA_SLBT'),{id_correct_head},P_CSZ, P_KAT, C_EGY,(-1)*MEN, (-1)*MEB,MNS,KSZN_ID,(-1)*KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,(-1)*NERT,(-1)*AFA,(-1)*BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5"+
	     " FROM {session_schema}.UMA_SLBT WHERE ID={id_item}", ht));   
		// The negative copy must insert at least one row. Zero means id_item matched no item, and
		// the method stops with msg_dbopfailed before anything else is written.
		if (ret <= 0) throw new Exception ("msg_dbopfailed");
		
		// uma_slbt beillesztése: pótló sor
		long lret = SQLE.executeInsert(dbl_sqltxt.decoder ("INSERT INTO {session_schema}.UMA_SLBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"+
				       " SELECT GEN_ID({session_schema}.S_UMA_SLBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,MEN, MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,CASE WHEN BERT IS NOT NULL AND BERT<>0 THEN LAR ELSE {right_price} END,BON,CASE WHEN BSZ IS NOT NULL AND BSZ<>0 THEN ROUND(({right_price}-LAR)*100/LAR,2) ELSE 0 END,CASE WHEN BERT IS NOT NULL AND BERT<>0 THEN ROUND({right_price}-LAR,2) ELSE 0 END,{right_price},ROUND({right_price}*MEN,2),ROUND({right_price}*MEN*AK/100,2),ROUND({right_price}*MEN,2)+ROUND({right_price}*MEN*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,ROUND(VALN_CUR*{right_price}/NAR,2),ROUND(VALT_CUR*{right_price}/NAR,2),ROUND(VALB_CUR*{right_price}/NAR,2),CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,{id_item},{id_head},C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5"+
			         " FROM {session_schema}.UMA_SLBT WHERE ID={id_item}", ht));
		// In the positive copy above, LAR stays when BERT is nonzero and otherwise becomes
		// right_price; BERT becomes right_price-LAR, and BSZ becomes that difference as a percent
		// of LAR. With LAR 100, right_price 120, MEN 5 and AK 27, this gives BERT 20, BSZ 20.00,
		// NERT 600, AFA 162 and BAR 762. The VAL*_CUR columns are scaled by right_price/NAR, and
		// C1 and C2 take the source item and head.
		if (lret <= 0) throw new Exception ("msg_dbopfailed");
		// executeInsert's positive return is used as the new item's ID for the OFI_C move and the
		// follow-up call; zero or less has already stopped the method.
		ht.put("id_item_new", String.valueOf(lret));
		String id_item_new = String.valueOf(lret);
		 
		// OFI_C update
		ret =  SQLE.executeUpdate(dbl_sqltxt.decoder ("UPDATE {session_schema}.OFI_C SET ID_DH={id_correct_head},ID_DI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item}", ht));
		// Every OFI_C row linked to the old item moves to the new item and the correction head.
		// Only a negative count is treated as failure, so an item with no OFI_C links goes
		// through.
		if (ret < 0) throw new Exception ("msg_dbopfailed");

		// uma_slbf update
		Hashtable sumht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne, CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af,CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br  FROM  {session_schema}.UMA_SLBT WHERE ID_SZ = {id_correct_head}", ht));
		if (sumht == null) throw new Exception ("msg_dbopfailed");
		ht.putAll(sumht);
		ret = SQLE.executeUpdate(dbl_sqltxt.decoder ("UPDATE {session_schema}.UMA_SLBF SET S_NE = {umassbf_frm_ssbf_s_ne},S_AF = {umassbf_frm_ssbf_s_af},S_BR = {umassbf_frm_ssbf_s_br},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID = {id_correct_head}", ht)) ;
		// The correction head must exist. Zero updated rows throws, and the copies and the moved
		// links are rolled back with it.
		if (ret <= 0) throw new Exception ("msg_dbopfailed");
		
		
		// The commit comes before the follow-up call. If uma_savepostcorrect_szallbear reports a
		// failure, the copies, the moved links and the new totals stay in the database.
		c.commit();
		ht.put("id_item", id_item_new);
		ht.put("price", ht.get("right_price"));
		uma_clone_services correct = new uma_clone_services();
		// The follow-up's response replaces qr, so a successful result here means the follow-up
		// succeeded. An exception thrown from it still reaches the catch below.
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

  // Splits netto_part off an item onto the correction head at right_price, moves the matching
  // OFI_C quantities to the new item and refreshes the correction head totals.
  public QueryResponse correct_priceandnetto(Connection c,Hashtable ht){
    int ret;
    long lret;
    QueryResponse qr=new QueryResponse();
    try{
      //0aa. először commit opciót kikapcsoljuk
      c.setAutoCommit(false);
      dbl_sqlexecute SQLE=new dbl_sqlexecute(c);

      // actual item id
      String id_item=(String)ht.get("id_item");
      // id_tetel keeps the original item id, because id_item is overwritten with the new item's id
      // just before the follow-up call.
      ht.put("id_tetel",id_item);
      // newmoddate carries the request's systemdate for the MD stamps on moved OFI_C rows.
      ht.put("newmoddate",ht.get("systemdate"));

      // numeric values substituted into the statements below
      requireNumeric(ht,"id_item");
      requireNumeric(ht,"id_correct_head");
      requireNumeric(ht,"id_head");
      requireNumeric(ht,"netto_part");
      requireNumeric(ht,"right_price");

      // A meglévő tételhez létrehozunk egy új, negatív mennyiségű tételt a javító fejben
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT nextval('S_UMA_SLBT'),{id_correct_head},P_CSZ, P_KAT, C_EGY,(-1)*{netto_part}, ROUND((-1)*MEB*{netto_part}/MEN,2),MNS,KSZN_ID,ROUND((-1)*KSZDB*{netto_part}/MEN,0),GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,ROUND((-1)*{netto_part}*NAR,2),ROUND((-1)*{netto_part}*NAR*AK/100,2),ROUND((-1)*{netto_part}*NAR,2)+ROUND((-1)*{netto_part}*NAR*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,ROUND((-1)*VALN_CUR*{netto_part}/MEN,2),ROUND((-1)*VALT_CUR*{netto_part}/MEN,2),ROUND((-1)*VALB_CUR*{netto_part}/MEN,2),CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SLBT WHERE ID={id_item}",ht));
      // This is a negative copy of the original item on the correction head. MEB, KSZDB and the
      // VAL*_CUR columns are scaled by netto_part/MEN. For example, MEN 10, MEB 20 and netto_part
      // 4 give MEN -4 and MEB -8.
      if (ret<=0){
        throw new Exception("msg_dbopfailed");
      }
      // This is a positive item for netto_part at right_price. NERT = right_price*netto_part, AFA
      // = NERT*AK/100, and BAR is their sum. For example, 100*4 gives 400, AK 27 gives 108, and
      // BAR is 508. C1 and C2 record the source item and head.
      lret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID({session_schema}.S_UMA_SLBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,{netto_part}, ROUND(MEB*{netto_part}/MEN,2),MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,CASE WHEN BERT IS NOT NULL AND BERT<>0 THEN LAR ELSE {right_price} END,BON,CASE WHEN BSZ IS NOT NULL AND BSZ<>0 THEN ROUND(({right_price}-LAR)*100/LAR,0) ELSE 0 END,CASE WHEN BERT IS NOT NULL AND BERT<>0 THEN {right_price}-LAR ELSE 0 END,{right_price},ROUND({right_price}*{netto_part},2),ROUND({right_price}*{netto_part}*AK/100,2),ROUND({right_price}*{netto_part},2)+ROUND({right_price}*{netto_part}*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,ROUND(VALN_CUR*{right_price}/NAR*{netto_part}/MEN,2),ROUND(VALT_CUR*{right_price}/NAR*{netto_part}/MEN,2),ROUND(VALB_CUR*{right_price}/NAR*{netto_part}/MEN,2),CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,{id_item},{id_head},C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SLBT WHERE ID={id_item}",ht));
      //1. átírom az árat az előírtra és a bruttó részhez képest frissítem az árakat
      if (lret<=0){
        throw new Exception("msg_dbopfailed");
      }
      // The new item's id is needed to redirect OFI_C rows and, after commit, becomes id_item for
      // the follow-up call.
      ht.put("id_item_new",String.valueOf(lret));
      String id_item_new = String.valueOf(lret);

      // OFI_C
      // keresem azt az OFI_C-t, aminek a NET-je legalább akkora, mint a mennyiség, és ezt a mennyiséget csökkentem, új sort adok, amivel a mennyiségemet adom ennek
      // ha nincs ilyen, akkor a legnagyobb NET-tel kezdve átírom az OFI_C sorokat az új tételre, az utolsót csökkentem és új sort adok hozzá.

      BigDecimal bdPartNetto = new BigDecimal((String)ht.get("netto_part"));
      BigDecimal bdRemain = new BigDecimal((String)ht.get("netto_part"));
      // MEN is read from the original item; the two inserts above add rows and leave it unchanged.
      // A NULL MEN reaches new BigDecimal as null and throws, which rolls both inserts back.
      String orignetto=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(MEN AS VARCHAR) AS netto FROM {session_schema}.UMA_SLBT WHERE ID={id_item}",ht));
      BigDecimal bdOrigNetto = new BigDecimal(orignetto);

      ResultSet q;

      // Both sides are compared by absolute value, so the sign of netto_part does not matter. For
      // example, netto_part 5 against MEN 3 is rejected, and so is -5 against 3.
      if (bdPartNetto.abs().compareTo(bdOrigNetto.abs()) > 0) {
        throw new Exception("umassbf_correct_2_3_3_ltnetto");
      }

        // This looks for the OFI_C row with the smallest NET that can still absorb the whole part.
        // Ascending order means only the first row returned is used, in the else branch below.
        q= SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE NET>={netto_part} AND ID_DI={id_item} ORDER BY NET",ht));
        // q.next() in this test both checks for a row and moves onto it. The else branch below
        // therefore reads the first, smallest fitting row without calling next() again.
        if (q==null || !q.next()){
        // ha nem adott vissza semmit, akkor a legnagyobb NET-tel kezdve osztjuk szét a mennyiséget
          q= SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE ID_DI={id_item} ORDER BY NET DESC",ht));
          if (q==null){
            throw new Exception("msg_dbopfailed");
          }
          // Rows are taken largest NET first. Each row that is smaller than what remains moves
          // whole to the new item. The first row that can cover the rest is split, and the loop
          // stops. For example, with a part of 10 and rows 6, 4 and 3, the 6 moves (leaving 4),
          // then the 4 is reduced by 4 and a new row of 4 is added; the 3 is left alone.
          while (q!=null && q.next()) {
            String id_ofi = q.getString("id");
            String netto = q.getString("netto");
            BigDecimal bdOfiNetto = new BigDecimal(netto);
            sc.log("-----------------------------------id_ofi="+id_ofi+" netto="+netto);
            // id_ofi is written into ht before each statement because the SQL text is rebuilt from
            // ht for every row the loop handles.
            ht.put("id_ofi", id_ofi);
            if (bdRemain.compareTo(bdOfiNetto)>0) {
              sc.log("----------------------------------nagyobb a remain = "+bdRemain);
              ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH={id_correct_head},ID_DI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item} AND ID={id_ofi}", ht));
              if (ret <= 0) {
                throw new Exception("msg_dbopfailed");
              }
              bdRemain=bdRemain.subtract(bdOfiNetto);

            } else {
              sc.log("----------------------------------kisebb a remain = "+bdRemain);
              // netto_part is overwritten here with the remainder so that the two statements below
              // subtract and insert only what is left. The caller's ht keeps this changed value.
              ht.put("netto_part", bdRemain.toString());
            //csökkentem az OFI_C-t
              ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET NET=NET-{netto_part},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item} AND ID={id_ofi}", ht));
              // Only a negative count counts as failure, so an update that matched no row still
              // goes on to the insert.
              if (ret < 0){
                throw new Exception("msg_dbopfailed");
              }
            // beillesztek egy új sort az új tételhez
              ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO public.ofi_c (id,p_sid,pm_sid,m_sid,net,id_oh,id_oi,ID_DH,ID_DI,id_bh,id_bi,id_mh,id_mi,id_fh,id_fi,ed,b_ty,ism,md,ir,iv,ty,ty_i,nr_o,st_o) SELECT nextval('S_OFI_C'),p_sid,pm_sid,m_sid,{netto_part},id_oh,id_oi,{id_correct_head},{id_item_new},id_bh,id_bi,id_mh,id_mi,id_fh,id_fi,ed,b_ty,ism,to_timestamp('{systemdate}','{timeformat}'),ir,iv,ty,ty_i,nr_o,st_o FROM {session_schema}.OFI_C WHERE ID= {id_ofi} AND ID_DI={id_item}", ht));
              if (ret < 0){
                throw new Exception("msg_dbopfailed");
              }
              break;
            }
          }
        } else {
          // q is on the smallest OFI_C row of the item whose NET is at least netto_part. Larger
          // rows of the same item are not touched in this branch.
          String id_ofi = q.getString("id");
          String netto = q.getString("netto");
          ht.put("id_ofi", id_ofi);
          BigDecimal bdOfiNetto = new BigDecimal(netto);
          // On an exact match the whole row is reassigned to the new item, instead of being
          // reduced to NET 0 and copied.
          if (bdRemain.compareTo(bdOfiNetto)==0) {
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH={id_correct_head},ID_DI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item} AND ID={id_ofi}", ht));
            if (ret <= 0) {
              throw new Exception("msg_dbopfailed");
            }
          } else {
            //csökkentem az OFI_C-t
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET NET=NET-{netto_part},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item} AND ID={id_ofi}", ht));
            // Here the chosen row is larger than the part. Its NET goes down by netto_part, for
            // example from 7 to 3 for a part of 4, and the insert below adds a row of 4 linked to
            // the new item.
            if (ret < 0){
              throw new Exception("msg_dbopfailed");
            }
            // beillesztek egy új sort az új tételhez
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO public.ofi_c (id,p_sid,pm_sid,m_sid,net,id_oh,id_oi,ID_DH,ID_DI,id_bh,id_bi,id_mh,id_mi,id_fh,id_fi,ed,b_ty,ism,md,ir,iv,ty,ty_i,nr_o,st_o) SELECT nextval('S_OFI_C'),p_sid,pm_sid,m_sid,{netto_part},id_oh,id_oi,{id_correct_head},{id_item_new},id_bh,id_bi,id_mh,id_mi,id_fh,id_fi,ed,b_ty,ism,to_timestamp('{systemdate}','{timeformat}'),ir,iv,ty,ty_i,nr_o,st_o FROM {session_schema}.OFI_C WHERE ID= {id_ofi} AND ID_DI={id_item}", ht));
            // The inserted row copies every other column of the reduced row, but takes the
            // correction head as ID_DH, the new item as ID_DI, netto_part as NET and systemdate as
            // MD.
            if (ret < 0){
              throw new Exception("msg_dbopfailed");
            }
          }
        }

      // 2. Az sz fejben szerkeszteni kell az S_NE (nettó összesenet), S_AF (áfa összesen), S_BR (bruttó összesen) mezőt
      Hashtable sumht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne, CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af,CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br  FROM  {session_schema}.UMA_SLBT WHERE ID_SZ = {id_correct_head}",ht));
      if (sumht==null){
        throw new Exception("msg_dbopfailed");
      }
      // The summed values are merged into ht only so the UPDATE below can substitute them by name.
      ht.putAll(sumht);
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLBF SET S_NE = {umassbf_frm_ssbf_s_ne},S_AF = {umassbf_frm_ssbf_s_af},S_BR = {umassbf_frm_ssbf_s_br},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID = {id_correct_head}",ht));
      if (ret<=0){
        throw new Exception("msg_dbopfailed");
      }

      // The commit happens before the clone service runs, so a failure inside
      // uma_savepostcorrect_szallbear cannot undo the split done here. The rollback in the catch
      // only affects work not yet committed.
      c.commit();
      // The follow-up service receives the new item as id_item and right_price as price, not the
      // original values.
      ht.put("id_item",id_item_new);
      ht.put("price",ht.get("right_price"));
      uma_clone_services correct=new uma_clone_services();

      qr=correct.uma_savepostcorrect_szallbear(c,ht);

    }catch(Exception e){
      sc.log("correct_priceandnetto error",e);
      // A failing rollback is ignored so that the original error message is the one reported.
      try {c.rollback();}catch(SQLException e2){}
      qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }

  /**
   * The value is substituted into SQL text. Parsing it as BigDecimal throws NumberFormatException
   * for anything non-numeric, which aborts the call before any statement runs. A missing (null)
   * key passes unchecked.
   */
  private static void requireNumeric(Hashtable ht,String key){
    Object v=ht.get(key);
    if (v!=null){
      // The value is trimmed only for this test; the entry in ht is left exactly as sent.
      new BigDecimal(v.toString().trim());
    }
  }

    /**
     * Copies the item row into the correction head with the changed netto quantity,
     * releases or reduces the linked OFI_C rows and recalculates the head totals,
     * all inside one transaction.
     */
    public QueryResponse correct_netto_egysoros(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            // These parse checks run before any row is read or written, so a non-integer id ends
            // the call with NumberFormatException and nothing is changed.
            requireInteger(ht, "id_item");
            requireInteger(ht, "id_head");
            requireInteger(ht, "id_correct_head");

            //valtozas beolvasasa, ellenorzese
            BigDecimal bdChangeNetto = new BigDecimal(String.valueOf(ht.get("change_netto")).trim());
            // toPlainString writes the value back without an exponent, so an input of 1E+1 reaches
            // the SQL as 10.
            ht.put("change_netto", bdChangeNetto.toPlainString());
            if (bdChangeNetto.compareTo(new BigDecimal("0")) == 0) {
                throw new Exception("umassbf_correct_2_3_1_notzero");
            }
            // The zero check runs on the unrounded value, so an input such as -0.001 passes it and
            // is rounded here to 0.00; the sign check below then rejects it as not a decrease.
            bdChangeNetto = bdChangeNetto.setScale(2, BigDecimal.ROUND_HALF_UP);
            // remaining amount to take off the OFI_C rows, as a positive value
            BigDecimal bdRemain = new BigDecimal(bdChangeNetto.negate().toString());
            // Only a decrease is allowed. A positive value has already been written back into ht
            // by this point, but the exception rolls the whole transaction back.
            if (bdChangeNetto.compareTo(new BigDecimal("0")) >= 0) {// only a decrease is allowed
                throw new Exception("umaslbf_correct_2_3_1_gtzero");
            }
            // netto_part holds the decrease as a positive number so that the OFI_C queries can
            // compare it with NET and subtract it from NET directly.
            ht.put("netto_part", bdChangeNetto.multiply(new BigDecimal("-1")).toString());

            //copy item row
            ht.put("id_tetel", ht.get("id_item"));
            ht.put("newmoddate", ht.get("systemdate"));
            // The copy goes to the correction head with MEN set to the negative change. Amounts
            // are recomputed from NAR and AK, and the quantities are scaled by change/MEN. C3 and
            // C4 keep the origin head and item ids.
            long lret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_UMA_SLBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,{change_netto}, MEB/MEN*{change_netto},MNS,KSZN_ID,ROUND(KSZDB/MEN*{change_netto},0),GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,ROUND({change_netto}*NAR,2),ROUND({change_netto}*NAR*AK/100,2),ROUND({change_netto}*NAR,2)+ROUND({change_netto}*NAR*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR/MEN*{change_netto},VALT_CUR/MEN*{change_netto},VALB_CUR/MEN*{change_netto},CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,{id_head},{id_item},C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SLBT WHERE ID={id_item}", ht));
            // A worked copy: NAR 50, AK 27 and change_netto -4 give NERT -200, AFA -54 and BAR
            // -254 on the correction head. executeInsert's positive return is taken as the new
            // item's id.
            if (lret > 0) {
                ht.put("id_item_new", String.valueOf(lret));
            } else {
                throw new Exception("msg_dbopfailed");
            }

            // a single OFI_C row large enough to cover the decrease
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE NET>={netto_part} AND ID_DI={id_item} ORDER BY NET", ht));
            // netto_part is positive and is compared with NET. Because of ORDER BY NET, the first
            // row returned is the smallest one that can absorb the whole decrease, so larger rows
            // stay untouched. A decrease of 5 against rows of 3, 6 and 9 picks the 6.
            if (rs != null && rs.next()) {
                String id_ofi = rs.getString("id");
                String netto = rs.getString("netto");
                ht.put("id_ofi", id_ofi);
                BigDecimal bdOfiNetto = new BigDecimal(netto);
                // An exact match unlinks the row entirely instead of leaving it with NET 0.
                if (bdRemain.compareTo(bdOfiNetto) == 0) { //egyenlo
                    // Unlinking clears both ID_DH and ID_DI and matches on the row ID alone. It
                    // must update at least one row to count as success.
                    int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH=NULL,ID_DI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}')  WHERE ID={id_ofi}", ht));
                    if (ret > 0) {
                        //ok
                    } else {
                        throw new Exception("msg_dbopfailed");
                    }
                } else {
                    //kisebb
                    int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET NET=NET-{netto_part},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item} AND ID={id_ofi}", ht));
                    // Zero updated rows is accepted here, unlike the unlink branch, which requires
                    // at least one.
                    if (ret >= 0) {
                        //ok
                    } else {
                        throw new Exception("msg_dbopfailed");
                    }
                }
            } else { //tobb darab talan
                // No single row is large enough, so the rows are consumed from the largest down.
                // If all of them together are smaller than the decrease, the loop simply ends with
                // bdRemain left over, and no error is raised.
                rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE ID_DI={id_item} ORDER BY NET DESC", ht));
                if (rs != null) {
                    while (rs != null && rs.next()) {
                        String id_ofi = rs.getString("id");
                        String netto = rs.getString("netto");
                        BigDecimal bdOfiNetto = new BigDecimal(netto);
                        sc.log("-----------------------------------id_ofi=" + id_ofi + " netto=" + netto);
                        ht.put("id_ofi", id_ofi);
                        // A row smaller than the remainder is released whole, and its NET is taken
                        // off the remainder before the next row is read.
                        if (bdRemain.compareTo(bdOfiNetto) > 0) {//nagyobb a remain mint ofi-ben
                            sc.log("----------------------------------nagyobb a remain = " + bdRemain);
                            // As in the exact-match case, the row is unlinked by ID alone, and its
                            // NET is left as it was.
                            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH=NULL,ID_DI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}')  WHERE ID={id_ofi}", ht));
                            if (ret > 0) {
                                //ok
                            } else {
                                throw new Exception("msg_dbopfailed");
                            }
                            bdRemain = bdRemain.subtract(bdOfiNetto);
                            continue;
                        } else {
                            sc.log("----------------------------------kisebb a remain = " + bdRemain);
                            // netto_part is overwritten with the leftover, so the last row is
                            // reduced only by what remains of the decrease.
                            ht.put("netto_part", bdRemain.toString());
                            // With the remainder now in netto_part, a decrease of 10 against rows
                            // 6 and 4 (read in descending order) first unlinks the 6. With 4 left,
                            // it then lowers the 4 to NET 0, and that row stays linked to the
                            // item.
                            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET NET=NET-{netto_part},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item} AND ID={id_ofi}", ht));
                            if (ret >= 0) {
                                //ok
                            } else {
                                throw new Exception("msg_dbopfailed");
                            }
                            break;
                        }
                    }
                }
            }

            //get fejlec netto,afa,bar stats
            Hashtable sumht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne, CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af,CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br  FROM  {session_schema}.UMA_SLBT WHERE ID_SZ = {id_correct_head}", ht));
            if (sumht == null) {
                throw new Exception("msg_dbopfailed");
            }
            // The sums include the negative copy made above as well as any items already on the
            // correction head.
            ht.putAll(sumht);

            //update fejlec
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLBF SET S_NE = {umassbf_frm_ssbf_s_ne},S_AF = {umassbf_frm_ssbf_s_af},S_BR = {umassbf_frm_ssbf_s_br},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID = {id_correct_head}", ht));
            // The correction head must exist; if it is missing, the whole correction is rolled
            // back.
            if (ret <= 0) {
                throw new Exception("msg_dbopfailed");
            }

            // Nothing is committed until the head totals are written, so a failure at any step
            // leaves no partial copy or OFI_C change behind.
            c.commit();
        } catch (Exception e) {
            sc.log("correct_netto_egysoros error", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            // Some exceptions carry no message, so the exception text is returned instead.
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");

        }
        return qr;
    }

    /**
     * Long.parseLong accepts no spaces, decimals or exponents, so " 5", "5.0" and "5E0" are all
     * rejected.
     */
    private static void requireInteger(Hashtable ht, String key) {
        // This is used only for its NumberFormatException. A missing key becomes "null", which
        // also fails, and the ids are checked before they are placed into the SQL text.
        Long.parseLong(String.valueOf(ht.get(key)));
    }

	 /**
	  * Egy tétel nettójának helyesbítése a hozzá tartozó ofi rekordok átállításával.
	  */
	 public QueryResponse correct_netto_tobbsoros(Connection c,Hashtable ht) {
		 // Rewrites an item's MEN through the correction head. A full negative copy cancels the
		 // item, a second copy carries the new MEN, and the item's OFI_C rows are unlinked,
		 // reduced or moved to match. For an original MEN of 100 and a right_netto of 70, the head
		 // gains rows with MEN -100 and +70, and 70 worth of OFI_C rows ends up linked to the new
		 // copy.
		 QueryResponse qr = new QueryResponse();
		 try {
			 c.setAutoCommit(false);
			 dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			 // Each id is parsed as a long and re-rendered before being substituted into SQL text,
			 // so a value that is not an integer, or is null, throws NumberFormatException and the
			 // whole correction rolls back.
			 ht.put("id_item", idValue(ht.get("id_item")));
			 ht.put("id_head", idValue(ht.get("id_head")));
			 ht.put("id_correct_head", idValue(ht.get("id_correct_head")));
			 //előre beállítom az original record id-ját
			 ht.put("id_tetel", ht.get("id_item"));
			 ht.put("newmoddate", ht.get("systemdate"));
			 int ret = 0;
			 //correction record insert
			 ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT nextval('S_UMA_SLBT'),{id_correct_head},P_CSZ, P_KAT, C_EGY,(-1)*MEN, (-1)*MEB,MNS,KSZN_ID,(-1)*KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,(-1)*NERT,(-1)*AFA,(-1)*BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SLBT WHERE ID={id_item}",ht));
			 // The first insert cancels the whole item: every quantity, amount and VAL*_CUR column
			 // is negated, so MEN 100 becomes -100. It must add a row, or the method stops.
			 if(ret <= 0) {
				throw new Exception("msg_dbopfailed");
			 }
			 // MEN is read after the negative copy; the copy leaves the original row unchanged, so
			 // this is still the item's current MEN.
			 String orignetto = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(MEN AS VARCHAR) AS netto FROM {session_schema}.UMA_SLBT WHERE ID={id_item}",ht));
			 // MEN is read back as text and parsed as BigDecimal, so a NULL MEN or a missing
			 // right_netto fails here and everything rolls back.
			 BigDecimal bdOrigNetto = new BigDecimal(orignetto);
			 BigDecimal bdRightNetto = new BigDecimal((String)ht.get("right_netto"));
			 // The difference is right_netto minus the current MEN. A right_netto of 70 against
			 // 100 gives -30, a decrease; 120 gives +20, an increase.
			 BigDecimal bdChangeNetto = bdRightNetto.subtract(bdOrigNetto);
			 sc.log("bdChangeNetto="+bdChangeNetto);
			 // A zero difference is rejected before rounding. A change smaller than 0.005
			 // therefore passes this check and is then rounded to 0.00.
			 if(bdChangeNetto.compareTo(new BigDecimal("0")) == 0) {
				 throw new Exception("umassbf_correct_2_3_1_notzero");
			 }
			 // Rounding is to two decimals, half up. Example: -12.345 becomes -12.35. bdRemain
			 // starts from the negation of this rounded value, so a decrease gives a positive remainder.
			 bdChangeNetto = bdChangeNetto.setScale(2, BigDecimal.ROUND_HALF_UP); 
			 BigDecimal bdRemain = new BigDecimal(bdChangeNetto.negate().toString());
			 //netto növekedés esetén
			 if(bdChangeNetto.compareTo(new BigDecimal("0")) != -1) {
				 //a correction recordba mindig az eredeti nettót írom ha ez növekedés!!!!!
				 ht.put("change_netto", bdOrigNetto.toString());
				 // On an increase the new item carries the original net, not the difference.
				 // Dependent columns are scaled by change_netto/MEN, so a source row with MEN = 0
				 // fails the division and the statement errors.
				 long lret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_UMA_SLBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,{change_netto}, MEB/MEN*{change_netto},MNS,KSZN_ID,ROUND(KSZDB/MEN*{change_netto},0),GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,ROUND({change_netto}*NAR,2),ROUND({change_netto}*NAR*AK/100,2),ROUND({change_netto}*NAR,2)+ROUND({change_netto}*NAR*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR/MEN*{change_netto},VALT_CUR/MEN*{change_netto},VALB_CUR/MEN*{change_netto},CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,{id_head},{id_item},C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SLBT WHERE ID={id_item}",ht));
				 // On this path change_netto equals MEN, so MEB/MEN*change_netto gives back MEB,
				 // and the same holds for KSZDB and the VAL*_CUR values. These cancel the negative
				 // copy, while NERT, AFA and BAR are recomputed from NAR and AK.
				 if(lret <= 0) {
					throw new Exception("msg_dbopfailed");
				 }
				 ht.put("id_item_new", String.valueOf(lret));
				 //bele mindent!!!!!!!!!!!!!!
			 	 ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH={id_correct_head},ID_DI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item}",ht));
			 	 // Unlike the decrease path, at least one OFI_C row must be linked to the item and
			 	 // move to the new copy. An item without links rolls back here.
			 	 if(ret <= 0) {
					throw new Exception("msg_dbopfailed");
				 }
				 Hashtable sumht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne, CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af,CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br  FROM  {session_schema}.UMA_SLBT WHERE ID_SZ = {id_correct_head}",ht));
				 if(sumht == null) {
					throw new Exception("msg_dbopfailed");
				 }
				 ht.putAll(sumht);
				 ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLBF SET S_NE = {umassbf_frm_ssbf_s_ne},S_AF = {umassbf_frm_ssbf_s_af},S_BR = {umassbf_frm_ssbf_s_br},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID = {id_correct_head}",ht));
				 if(ret <= 0) {
					throw new Exception("msg_dbopfailed");
				 }
				 // On the increase path the work is committed here and then an exception is thrown
				 // on purpose. The catch still rolls back, which has nothing left to undo, and the
				 // caller gets success=false with the "gtzero" message even though the data was
				 // saved.
				 c.commit();
				 // After the commit, the connection is put back into manual-commit mode before the
				 // exception is thrown.
				 c.setAutoCommit(false);
				 throw new Exception("umaslbf_correct_2_3_1_2_gtzero");
			 }
			 //netto csökkenés esetén
			 ht.put("change_netto", bdRightNetto.toString());
			 // On a decrease, the new copy carries right_netto itself rather than the difference,
			 // so going from 100 to 70 gives it MEN 70. The text of right_netto goes into the SQL
			 // without the rounding applied to bdChangeNetto.
			 long lret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_UMA_SLBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,{change_netto}, MEB/MEN*{change_netto},MNS,KSZN_ID,ROUND(KSZDB/MEN*{change_netto},0),GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,ROUND({change_netto}*NAR,2),ROUND({change_netto}*NAR*AK/100,2),ROUND({change_netto}*NAR,2)+ROUND({change_netto}*NAR*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR/MEN*{change_netto},VALT_CUR/MEN*{change_netto},VALB_CUR/MEN*{change_netto},CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,{id_head},{id_item},C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SLBT WHERE ID={id_item}",ht));
			 if(lret <= 0) {
				throw new Exception("msg_dbopfailed");
			 }
			 ht.put("id_item_new", String.valueOf(lret));
			 ht.put("netto_part",bdChangeNetto.multiply(new BigDecimal("-1")).toString());
			 // netto_part is the positive size of the decrease. Example: original 100.00, right
			 // 70.00 gives change -30.00, so netto_part is 30.00. The query finds the smallest ofi
			 // record that can absorb it alone.
			 ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE NET>={netto_part} AND ID_DI={id_item} ORDER BY NET",ht));
			 //ha van olyan ofi pointer rekord amire nem lesz ráállítva a correction de nettóval megegyező érték, akkor arra a correctionre mutat majd
			 if(rs != null && rs.next()) {
				 	// With rows of 60 and 40 and a decrease of 30, the query above returns the 40
				 	// first, since it is the smallest row that can take the whole 30.
				 	String id_ofi = rs.getString("id");
				 	String netto = rs.getString("netto");
				 	ht.put("id_ofi", id_ofi);
					BigDecimal bdOfiNetto = new BigDecimal(netto);
					//elsőként az igazándat próbálom keresni
					if(bdRemain.compareTo(bdOfiNetto) == 0) {
						// On an exact match the row is unlinked, and the next statement moves
						// every other row of the item to the new copy. Zero moved rows is accepted
						// there, because the unlinked row may have been the item's only one.
						ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH=NULL,ID_DI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}')  WHERE ID={id_ofi}",ht));
						if(ret <= 0) {
							throw new Exception("msg_dbopfailed");
						}
						ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH={id_correct_head},ID_DI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item}",ht));
					 	if(ret < 0) {
							throw new Exception("msg_dbopfailed");
						 }
					}else {
						// Only the one chosen record has its NET reduced. Here ret < 0 is the
						// failure test, so a zero-row update is accepted.
						ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET NET=NET-{netto_part},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item} AND ID={id_ofi}",ht));
					 	// Continuing the example, the 40 becomes 10 and keeps its link. The
					 	// statement below then moves both the 60 and the 10 to the new copy, so 70
					 	// ends up linked to it.
					 	if(ret < 0) {
							throw new Exception("msg_dbopfailed");
						}
						// Afterwards every ofi record still pointing at the old item is moved onto
						// the new correction item. A record detached by the update above has ID_DI
						// NULL and is not moved.
						ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH={id_correct_head},ID_DI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item}",ht));
					 	if(ret <= 0) {
							throw new Exception("msg_dbopfailed");
						 }
					}
			 }else {
					//ha nem volt meg, a tétel ofi rekordjain csökkenő nettó szerint megyek végig
					 rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE ID_DI={id_item} ORDER BY NET DESC",ht));
					// This branch runs only when no single row is large enough, so every row is
					// smaller than the decrease, and the loop always starts by unlinking the
					// largest.
					if(rs != null) {
						while(rs != null && rs.next()) {
						 	String id_ofi = rs.getString("id");
						 	String netto = rs.getString("netto");
							BigDecimal bdOfiNetto = new BigDecimal(netto);
							sc.log("-----------------------------------id_ofi="+id_ofi+" netto="+netto);
							ht.put("id_ofi", id_ofi);
							// Detached records are subtracted from bdRemain one by one. Example:
							// remain 50 with records 30 and 40 in descending order: 50 > 40, so
							// the 40 record is detached and remain becomes 10. Then 10 <= 30, so
							// the 30 record is reduced by 10 and moved.
							if(bdRemain.compareTo(bdOfiNetto) > 0) {
								sc.log("----------------------------------nagyobb a remain = "+bdRemain);
								//ha nagyobb a remain mint a record netto értéke
								ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH=NULL,ID_DI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}')  WHERE ID={id_ofi}",ht));
								if(ret <= 0) {
									throw new Exception("msg_dbopfailed");
								}
								bdRemain = bdRemain.subtract(bdOfiNetto);
							}else {
								sc.log("----------------------------------kisebb a remain = "+bdRemain);
								//ha kisebb vagy egyenlő a remain
								ht.put("netto_part", bdRemain.toString());
								ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET NET=NET-{netto_part},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item} AND ID={id_ofi}",ht));
								if(ret < 0) {
									throw new Exception("msg_dbopfailed");
								}
								// After the split row is reduced, every row still linked to the
								// original item, the reduced one included, moves to the new copy
								// and the correction head. At least one row must move.
								ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH={id_correct_head},ID_DI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item}",ht));
							 	if(ret <= 0) {
									throw new Exception("msg_dbopfailed");
								 }
								 // If every record is detached, the loop ends without any
								 // repointing and no ofi record references id_item_new.
								 break;
							}
						}
					}
			 }
			 // The header totals are recomputed from all items under the correction head, so the
			 // negated copy, the new item and any earlier items all count. COALESCE yields 0 for
			 // an empty head.
			 Hashtable sumht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne, CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af,CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br  FROM  {session_schema}.UMA_SLBT WHERE ID_SZ = {id_correct_head}",ht));
			 if(sumht == null) {
				throw new Exception("msg_dbopfailed");
			 }
			 ht.putAll(sumht);
			 ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLBF SET S_NE = {umassbf_frm_ssbf_s_ne},S_AF = {umassbf_frm_ssbf_s_af},S_BR = {umassbf_frm_ssbf_s_br},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID = {id_correct_head}",ht));
			 if(ret <= 0) {
				throw new Exception("msg_dbopfailed");
			 }
			 // The commit comes only after the head totals are written, so a failure at any
			 // earlier step leaves the item, its copies and its OFI_C rows as they were.
			 c.commit();
		 }catch(Exception e) {
		 	 sc.log("correct_netto_tobbsoros error",e);
			 // Rollback errors are ignored so that the original message is the one reported.
			 // Status "4" marks failure for the caller.
			 try {
				 c.rollback();
			 }catch(SQLException sqle) {
			 }
			 qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			 qr.setSuccess(false);
			 qr.setStatus("4");
		 }
		return qr;
	 }

	 /**
	  * Surrounding whitespace is trimmed, and the value must fit a long. For example, " 0042 "
	  * becomes "42".
	  */
	 private static String idValue(Object value) {
		 // A negative id such as -3 passes the parse. A value outside the long range throws
		 // NumberFormatException, as any other non-integer does.
		 return String.valueOf(Long.parseLong(String.valueOf(value).trim()));
	 }
	// FUNCIÓK----------------------------------------------------------

	/*
	 * Szállítói beszállítói számla stornó
	 */
	public QueryResponse storno(java.sql.Connection c, Hashtable ht){
		// Reverses a head that has an ID_SZ, in one transaction. The head's OFI_C links are
		// cleared, a new head with negated totals and no ID_SZ is inserted, and every item is
		// copied onto it negated. The new head's id is returned under newid.
		QueryResponse qr = new QueryResponse();
		try{
			String id_head = (String)ht.get("head_id");
			// The head id is parsed as a long and written back, so only a plain number reaches the
			// SQL. A missing head_id becomes an empty string, fails the parse and goes to the
			// catch.
			id_head = String.valueOf(Long.parseLong(id_head == null ? "" : id_head.trim()));
			ht.put("head_id", id_head);
			ht.put("newmoddate", ht.get("systemdate"));
			Hashtable parht = new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_list", "'umasskf_frm_stornonumber'");
			// The label text for umasskf_frm_stornonumber is fetched and merged into ht, so the
			// new head's HV can use it in front of the original P_ID_SZ. If the call returns no
			// langht table, putAll throws and nothing is written.
			Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
			ht.putAll(langht);
			// Auto-commit goes off only after the label lookup, so that read is not part of the
			// reversal's transaction.
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			//ha nem zárt számláról van szó, akkor hibaüzenetet adunk
			String state = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
					"SELECT CASE WHEN ID_SZ IS NULL THEN '0' ELSE '1' END FROM {session_schema}.UMA_SLBF WHERE ID={head_id}", ht));
			// The CASE yields '1' when the head has an ID_SZ and '0' when it has none; only '1'
			// lets the reversal go on.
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
			// The new head gets a fresh id, ID_SZ NULL and an empty P_ID_SZ. HV becomes the old
			// HV, the label and the old P_ID_SZ; D_L and MD become systemdate and D_K is NULL.
			// S_NE, S_AF and S_BR are negated, so an S_BR of 1270 becomes -1270.
			if(lret<=0)throw new Exception("msg_dbopfailed");
			String new_head_id = String.valueOf(lret);
			// new_head_id is put into ht because the item copy below links each negated item to
			// the new head through {new_head_id}.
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
			// Each item of the old head is copied with its quantities, amounts and VAL*_CUR values
			// negated and linked to the new head. At least one row is required, so a head without
			// items cannot be reversed.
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
		// Searches heads by the fields of the input table, optionally narrowed by item fields in
		// searchdetail, and returns the matching rows, converted with the head's conv table, under
		// output. This is a read, so the catch does not roll back.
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
			// A null WHERE fragment for the head fields stops the search with empty_parameter
			// before any query runs.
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
					// The item filter becomes a sub-select on UMA_SLBT, so a head matches when at
					// least one of its items meets every item condition. The fragment is decoded
					// here with the detail table, because it is appended only after the outer text
					// has been decoded with in_ht.
					sqlWherePlus = " A.ID IN (SELECT ID_SZ FROM {session_schema}.{tablename} T WHERE 1=1 "+sqlWherePlus+")";
					sqlWherePlus = dbl_sqltxt.decoder(sqlWherePlus, in_ht_detail);
				}
			}
			// The joins to STK_P (IV = 1, SID equal to KP_SID), UMA_SZG and ALL_REG are inner, so
			// a head missing any of those rows is left out of the result.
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

	/**
	 * Lists, through bl_sto_services.sto_table, heads with items linked to OFI_C rows that have no
	 * ID_BH, have IV = 1, and have a TY of five characters whose second is 1. DISTINCT gives one
	 * row per such head, item and matter combination.
	 */
	public QueryResponse slb_bill_missing(Connection c, Hashtable ht){
		QueryResponse qr = new QueryResponse();
		try{
			// ID joins the head id and its MD as 'id;timestamp'. FGCOLOR is red when the item's
			// MEN is over 1000. ORDER BY 2 sorts on FGCOLOR, so green rows come before red ones.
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

  //----------------------------------------- DEFAULT UMA_BEJOVO LEKERDEZESE ---------------------------------------------------------------
  public QueryResponse get_default_uma_bejovoszallito(Connection c, Hashtable ht)
  {
    // Builds the head shown for a new entry. The servlet parameters and the EV series are loaded
    // first; then the fields get defaults, and partner lookups, the payment date and the address
    // lists are added. The head is returned under head and its lists under headlist.
    QueryResponse qr=new QueryResponse();

    try
    {
      uma_bejovoszallito sz=new uma_bejovoszallito((Hashtable)ht.get("head"));
      dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      uma_params p=new uma_params(sc,SQLE,qr);
      ht.put("module_name", module_name);
      // loadServletParams and get_szigoru each replace qr. A failure from either is returned at
      // once, without a head.
      qr=p.loadServletParams(ht); if(!qr.isSuccess()) return qr;

      //Ev szigoru meghatarozasa
      qr=get_szigoru(SQLE,qr,ht,p.getParameter("UMA_PAR_CURRENT_YEAR","0")); if(!qr.isSuccess()) return qr;

      //Defaultertekek
      sz.set_umaslbf_frm_slbf_p_id_sz("");
      sz.set_umaslbf_frm_slbf_vp_sid(p.getParameter("UMA_PAR_DEF_SLBF_VP_SID","0"));
      sz.set_umaslbf_frm_slbf_vp_tid("0");
      sz.set_umaslbf_frm_slbf_ev(p.getParameter("UMA_PAR_CURRENT_YEAR","0"));
      sz.set_umaslbf_frm_slbf_k_ui("");
      sz.set_umaslbf_frm_slbf_sig("");
      sz.set_umaslbf_frm_slbf_id_u("0");
      sz.set_umaslbf_frm_slbf_vp_a_id(p.getParameter("UMA_PAR_DEF_SLBF_VP_A_ID","0"));
      sz.set_umaslbf_frm_slbf_vp_sz_id(p.getParameter("UMA_PAR_DEF_SLBF_VP_SZ_ID","0"));
      sz.set_umaslbf_frm_slbf_vp_t_id(p.getParameter("UMA_PAR_DEF_SLBF_VP_T_ID","0"));
      sz.set_umaslbf_frm_slbf_kp_a_id("0");
      sz.set_umaslbf_frm_slbf_kp_sz_id("0");
      sz.set_umaslbf_frm_slbf_kp_t_id("0");
      sz.set_umaslbf_frm_slbf_d_l(DateTimeUtility.getSysDate((String)ht.get("lang")));
      sz.set_umaslbf_frm_slbf_d_k(DateTimeUtility.getSysDate((String)ht.get("lang")));
      sz.set_umaslbf_frm_slbf_d_t(DateTimeUtility.getSysDate(0,0,p.getParameterInt("UMA_PAR_DEF_SLBF_TELJ_DATE","0"),(String)ht.get("lang")));

      /*partnerfizhat lekerdezes*/
      ht.put("direction","1");
      // The partner sid comes from the head table sent with the request, since none of the
      // defaults set above touches kp_sid.
      ht.put("partnersid",sz.get_umaslbf_frm_slbf_kp_sid());
      QueryResponse qr_cond=bl_ord_services.get_ordcondition_paymentdate(c,ht);

      sc.log("-----payment lekerdezes="+qr_cond.getHt());

      // The payment shift starts from the UMA_PAR_DEF_SLBF_FIZ_DATE parameter. It is replaced only
      // when the partner condition call succeeds and its paymentdate parses as an integer;
      // Integer.parseInt throws NumberFormatException for both a null and a non-numeric value, so
      // the parameter is kept in those cases.
      int ipaymentdate=p.getParameterInt("UMA_PAR_DEF_SLBF_FIZ_DATE","0");

      if(qr_cond.isSuccess())
      {
        try
        {
          String paymentdate=(String)qr_cond.getHt().get("paymentdate");
          sc.log("-----1. payment lekerdezes="+paymentdate);

          ipaymentdate=Integer.parseInt(paymentdate);

          sc.log("-----2. payment lekerdezes="+ipaymentdate);
        }
        catch(NumberFormatException e)
        {
          sc.log("error Nem sikerult meghatarozni a fizetesi hataridot");
        }
      }

      sz.set_umaslbf_frm_slbf_d_f(DateTimeUtility.getSysDate(0,0,ipaymentdate,(String)ht.get("lang")));

      sc.log("3 -----payment lekerdezes="+sz.get_umaslbf_frm_slbf_d_f());

      sz.set_umaslbf_frm_slbf_d_p("");
      sz.set_umaslbf_frm_slbf_s_ne("0");
      sz.set_umaslbf_frm_slbf_s_af("0");
      sz.set_umaslbf_frm_slbf_s_br("0");
      sz.set_umaslbf_frm_slbf_kieo("0");
      sz.set_umaslbf_frm_slbf_cs_id(p.getParameter("UMA_PAR_DEF_CS_ID","0"));
      sz.set_umaslbf_frm_slbf_pz_id(p.getParameter("UMA_PAR_DEF_PZ_ID","0"));
      sz.set_umaslbf_frm_slbf_nm(p.getParameter("UMA_PAR_DEF_NM","0"));
      sz.set_umaslbf_frm_slbf_vp_f_id("0");
      sz.set_umaslbf_frm_slbf_v_ui((String)ht.get("session_userid")); //default bejelentkezett user
      sz.set_umaslbf_frm_slbf_hv("");
      sz.set_umaslbf_frm_slbf_hnt("");
      sz.set_umaslbf_frm_slbf_kied("");
      sz.set_type_loc("0");
      sz.set_nonpublic_note("");
      sz.set_netto_value_cur("0");
      sz.set_tax_value_cur("0");
      sz.set_brutto_value_cur("0");
      sz.set_cur_bill("");
      sz.set_cur_local("");
      sz.set_cur_loc_rate("0");
      sz.set_cur_loc_unit("0");
      sz.set_cur_loc_date("0");
      sz.set_id_user_dcl("0");
      sz.set_langidc("");

      sz.set_c1("0");
      sz.set_c2("0");
      sz.set_c3("0");
      sz.set_c4("0");
      sz.set_c5("0");
      sz.set_t1("");
      sz.set_t2("");
      sz.set_t3("");
      sz.set_t4("");
      sz.set_t5("");
      sz.set_n1("0");
      sz.set_n2("0");
      sz.set_n3("0");
      sz.set_n4("0");
      sz.set_n5("0");

      Hashtable in_ht=sz.getHt();
      Hashtable in_fejConvTable=sz.getconvTable();
      // The session keys are added to the head table itself, because the lookup below is decoded
      // with that table.
      storeSessionParam(ht,in_ht);

      // sz.putAll copies the lookup columns over the defaults, so V_UI, KP_TID and VP_TID found
      // here replace the zeros set above. A partner or address that is not found leaves NULL
      // columns rather than dropping the row.
      Hashtable szLkp=SQLE.executeQuery_row(dbl_sqltxt.decoder(
      "SELECT L1.ID AS V_UI,L1.FN AS V_UI_LKP,"+
      "L2.FN AS ID_U_LKP,"+
      "KP1.ID AS KP_TID,KP1.N AS KP_SID_NM_LKP,"+
      "KT1.VAL AS KP_SID_ASZ_LKP,"+
      "KT2.VAL AS KP_SID_CJSZ_LKP,"+
      "KT3.VAL AS KP_SID_KASZ_LKP,"+
      "KTA1.ID AS KP_A_ID,KTA1.Z AS KP_A_ID_Z_LKP,"+
      "KTA1.V AS KP_A_ID_V_LKP,KTA1.U AS KP_A_ID_U_LKP,"+
      "KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP,"+
      "KTT1.ID AS KP_SZ_ID,KTT1.VAL AS KP_SZ_ID_VAL_LKP,"+
      "KTT2.ID AS KP_T_ID,KTT2.VAL AS KP_T_ID_VAL_LKP,"+
      "VP1.ID AS VP_TID,VP1.N AS VP_SID_NM_LKP,"+
      "VT1.VAL AS VP_SID_ASZ_LKP,"+
      "VT2.VAL AS VP_SID_CJSZ_LKP,"+
      "VT3.VAL AS VP_SID_KASZ_LKP,"+
      "VTA1.ID AS VP_A_ID,VTA1.Z AS VP_A_ID_Z_LKP,"+
      "VTA1.V AS VP_A_ID_V_LKP,VTA1.U AS VP_A_ID_U_LKP,"+
      "VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP,"+
      "VTT1.ID AS VP_SZ_ID,VTT1.VAL AS VP_SZ_ID_VAL_LKP,"+
      "VTT2.ID AS VP_T_ID,VTT2.VAL AS VP_T_ID_VAL_LKP "+
      "FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D "+
      "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaslbf_frm_slbf_v_ui}) AS L1 ON D.DM=L1.DM "+
      "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslbf_frm_slbf_id_u}) AS L2 ON D.DM=L2.DM "+
      "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.v_stk_partner_lst WHERE SID = {umaslbf_frm_slbf_kp_sid}) AS KP1 ON D.DM=KP1.DM "+
      "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM "+
      "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM "+
      "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM "+
      "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umaslbf_frm_slbf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM "+
      "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM "+
      "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM "+
      "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.v_stk_partner_lst WHERE SID = {umaslbf_frm_slbf_vp_sid}) AS VP1 ON D.DM=VP1.DM "+
      "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM "+
      "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM "+
      "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM "+
      "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umaslbf_frm_slbf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM "+
      "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM "+
      "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV  WHERE ID = {umaslbf_frm_slbf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM "
      ,in_ht),  in_fejConvTable); sz.putAll(szLkp);

      // ZERO ERTEKEK javitasa
      zeroId(sz);

      //Listak beolvasasa
      Hashtable szList=load_uma_partner_lkp_lst(c,in_ht,qr);

      // The lists above were read with in_ht, so they belong to the request's kp_sid and the
      // default vp_sid. The address tables fetched next replace the two address lists in them only
      // when those calls succeed.
      bl_stkp_services stkpsrv = new bl_stkp_services();
      Hashtable pht=new Hashtable();
      storeSessionParam(ht,pht);

      pht.put("sid", sz.getHt().get("umaslbf_frm_slbf_kp_sid"));
      pht.put("addrtype", "ISCARRY");
      QueryResponse kp_qr=stkpsrv.stkp_get_address_table(c, pht);
      DefaultTableModel dtm_kp;
      if(  (kp_qr!=null)
         &&(kp_qr.getStatus()=="0")
         &&(kp_qr.getHt()!=null)
         &&(kp_qr.getHt().get("dtm")!=null) )
      {
         dtm_kp=(DefaultTableModel)kp_qr.getHt().get("dtm");
         dtm_kp=dtm_kp==null?new DefaultTableModel():dtm_kp;
         szList.put("KP_A_ID_CIM_LKP_LST",dtm_kp);
      }
      else
      {
         dtm_kp=new DefaultTableModel();
      }

      // pht is reused, so the second call keeps the session keys and ISCARRY and differs only in
      // sid.
      pht.put("sid", sz.getHt().get("umaslbf_frm_slbf_vp_sid"));
      QueryResponse vp_qr=stkpsrv.stkp_get_address_table(c, pht);
      DefaultTableModel dtm_vp;
      if(  (vp_qr!=null)
          &&(vp_qr.getStatus()=="0")
          &&(vp_qr.getHt()!=null)
          &&(vp_qr.getHt().get("dtm")!=null) )
      {
         dtm_vp=(DefaultTableModel)vp_qr.getHt().get("dtm");
         dtm_vp=dtm_vp==null?new DefaultTableModel():dtm_vp;
         szList.put("VP_A_ID_CIM_LKP_LST",dtm_vp);
      }
      else
      {
         dtm_vp=new DefaultTableModel();
      }

      sz.set_umaslbf_frm_slbf_vp_sid_nm_lkp(rvd.getLawFirmName(sz.get_umaslbf_frm_slbf_vp_sid_nm_lkp()));

      qr.addElement("head",sz.getHt());

      // headlist is added only while qr's status is "0". A status set by the list loading above
      // drops the lists but still returns head.
      if(qr.getStatus().compareTo("0")==0)
      {
        qr.addElement("headlist",szList);
      }

    }
    catch(Exception e)
    {
      sc.log(" error ",e);
      qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }

    return qr;

  }

  /**
   * Only empty strings are replaced with "0". If a getter returns null, the equals call throws
   * NullPointerException, which each caller's catch reports as a failure.
   */
  public void zeroId(uma_bejovoszallito sz)
  {
    //uma_bejovo.UMASLBF_FRM_SLBF_K_UI,
    if(sz.get_umaslbf_frm_slbf_v_ui().equals("")) sz.set_umaslbf_frm_slbf_k_ui("0");
    //uma_bejovo.UMASLBF_FRM_SLBF_ID_U,
    if(sz.get_umaslbf_frm_slbf_id_u().equals("")) sz.set_umaslbf_frm_slbf_id_u("0");
    //uma_bejovo.UMASLBF_FRM_SLBF_KP_A_ID,
    if(sz.get_umaslbf_frm_slbf_kp_a_id().equals("")) sz.set_umaslbf_frm_slbf_kp_a_id("0");
    //uma_bejovo.UMASLBF_FRM_SLBF_KP_SZ_ID,
    if(sz.get_umaslbf_frm_slbf_kp_sz_id().equals("")) sz.set_umaslbf_frm_slbf_kp_sz_id("0");
    //uma_bejovo.UMASLBF_FRM_SLBF_KP_T_ID,
    if(sz.get_umaslbf_frm_slbf_kp_t_id().equals("")) sz.set_umaslbf_frm_slbf_kp_t_id("0");
    //uma_bejovo.UMASLBF_FRM_SLBF_VP_SID,
    if(sz.get_umaslbf_frm_slbf_vp_sid().equals("")) sz.set_umaslbf_frm_slbf_vp_sid("0");
    //uma_bejovo.UMASLBF_FRM_SLBF_VP_A_ID,
    if(sz.get_umaslbf_frm_slbf_vp_a_id().equals("")) sz.set_umaslbf_frm_slbf_vp_a_id("0");
    //uma_bejovo.UMASLBF_FRM_SLBF_VP_SZ_ID,
    if(sz.get_umaslbf_frm_slbf_vp_sz_id().equals("")) sz.set_umaslbf_frm_slbf_vp_sz_id("0");
    //uma_bejovo.UMASLBF_FRM_SLBF_VP_T_ID,
    if(sz.get_umaslbf_frm_slbf_vp_t_id().equals("")) sz.set_umaslbf_frm_slbf_vp_t_id("0");
  }

  //----------------------------------------- EGY UMA_BEJOVO LEKERDEZESE ----------------------------------------------------------------------------------------
  public QueryResponse load_uma_one_detail(Connection c, Hashtable ht)
  {
    // Loads one head restricted to a single item by putting head_id into a head table and passing
    // all other request keys to load_uma_bejovoszallito. Both keys are required here, but a
    // detail_id of "0" or "" passes this check; notNull then leaves the item filter off, so all
    // items come back.
    QueryResponse qr = new QueryResponse();
    try
    {
      if((ht.get("head_id")==null) || (ht.get("detail_id")==null))
      {
        throw new Exception("empty_parameter");
      }

      Hashtable input=new Hashtable();
      Hashtable head=new Hashtable();
      head.put("umaslbf_frm_slbf_id",ht.get("head_id"));

      // The copy keeps the caller's ht from being changed, while detail_id and the session keys
      // still reach the loader through it.
      input.putAll(ht);
      input.put("head",head);

      return load_uma_bejovoszallito(c,input);
    }
    catch(Exception e)
    {
      sc.log("load_uma_one_detail error: ",e);
      qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }

    return qr;
  }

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
         // The item conv table comes from an empty item instance, which is used only for its
         // column mapping in the item query.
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
         // The item query uses LEFT JOINs to matter, registry and packaging rows, so an item
         // missing any of them still comes back with NULL lookups. TAX_LKP drops the last
         // character of the registry text, and rows come in T.ID order.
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


         // Heads with an ID_SZ get one-entry lists from load_close_lkp_lst, built from the
         // looked-up head. All other heads get the partners' full lists from the database.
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

         // Non-public notes are read with type "2" and the head id, and are added under v_npnote
         // only when the call returns a Vector.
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
    
    
    /**
     * Returns the lookup fields and lists of one partner side, chosen by partner (kp or vp), for a
     * head being edited. The lookup runs on the request's head values; then every head key and
     * list name not belonging to that side is removed.
     */
    public QueryResponse load_uma_b_partner_lkp(Connection c,Hashtable ht) {
        String out_status = "0";
        QueryResponse qr = new QueryResponse();
       
        try {
          uma_bejovoszallito inSzamla =new uma_bejovoszallito((Hashtable) ht.get("head"));  
          String ptype = (String) ht.get("partner"); // kp or vp
          Hashtable in_ht = inSzamla.getHt();
          Hashtable in_fejConvTable = inSzamla.getconvTable();
          storeSessionParam(ht, in_ht);
          // Both sids must be present, because the lookup query below uses both placeholders
          // whichever side is asked for.
          if (inSzamla.get_umaslbf_frm_slbf_kp_sid()==null || inSzamla.get_umaslbf_frm_slbf_vp_sid()==null )
              throw new Exception("empty_parameter");
           // Auto-commit is switched on, so each statement of this read commits by itself and no
           // rollback is attempted in the catch.
           c.setAutoCommit(true);
           dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
           SQLE.setSessionid((String)ht.get("session_sessionid"));
           
           Hashtable head = new Hashtable();
           uma_bejovoszallito sz = new uma_bejovoszallito(head);
           // mezõk inicializálása
           
            sz.set_umaslbf_frm_slbf_v_ui("0");
            sz.set_umaslbf_frm_slbf_id_u("0");
            sz.set_umaslbf_frm_slbf_kp_a_id("0");
            sz.set_umaslbf_frm_slbf_kp_sz_id("0");
            sz.set_umaslbf_frm_slbf_kp_t_id("0");
            sz.set_umaslbf_frm_slbf_vp_a_id("0");
            sz.set_umaslbf_frm_slbf_vp_sz_id("0");
            sz.set_umaslbf_frm_slbf_vp_t_id("0");
            sz.set_umaslbf_frm_slbf_vp_sid("0");
            sz.set_umaslbf_frm_slbf_kp_sid("0");
            // v_ui is forced to "0" in the request's head table before the lookup. The other
            // placeholders keep the values sent with the request.
            in_ht.put("umaslbf_frm_slbf_v_ui", "0");
           Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(
                                             "SELECT L1.ID AS V_UI,L1.FN AS V_UI_LKP,L2.FN AS ID_U_LKP," +
                                                "KP1.ID AS KP_TID,KP1.N AS KP_SID_NM_LKP," +
                                                "KT1.VAL AS KP_SID_ASZ_LKP,KT2.VAL AS KP_SID_CJSZ_LKP,KT3.VAL AS KP_SID_KASZ_LKP," +
                                                "KTA1.ID AS KP_A_ID,KTA1.Z AS KP_A_ID_Z_LKP,KTA1.V AS KP_A_ID_V_LKP,KTA1.U AS KP_A_ID_U_LKP,KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP," +
                                                "KTT1.ID AS KP_SZ_ID,KTT1.VAL AS KP_SZ_ID_VAL_LKP," +
                                                "KTT2.ID AS KP_T_ID,KTT2.VAL AS KP_T_ID_VAL_LKP," +
                                                "VP1.ID AS VP_TID,VP1.N AS VP_SID_NM_LKP," +
                                                "VT1.VAL AS VP_SID_ASZ_LKP,VT2.VAL AS VP_SID_CJSZ_LKP,VT3.VAL AS VP_SID_KASZ_LKP," +
                                                "VTA1.ID AS VP_A_ID,VTA1.Z AS VP_A_ID_Z_LKP,VTA1.V AS VP_A_ID_V_LKP,VTA1.U AS VP_A_ID_U_LKP,VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP," +
                                                "VTT1.ID AS VP_SZ_ID,VTT1.VAL AS VP_SZ_ID_VAL_LKP," +
                                                "VTT2.ID AS VP_T_ID,VTT2.VAL AS VP_T_ID_VAL_LKP " +
                                             "FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D " +
                                             "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umaslbf_frm_slbf_v_ui}) AS L1 ON D.DM=L1.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslbf_frm_slbf_id_u}) AS L2 ON D.DM=L2.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.v_stk_partner_lst WHERE SID = {umaslbf_frm_slbf_kp_sid}) AS KP1 ON D.DM=KP1.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umaslbf_frm_slbf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.v_stk_partner_lst WHERE SID = {umaslbf_frm_slbf_vp_sid}) AS VP1 ON D.DM=VP1.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umaslbf_frm_slbf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslbf_frm_slbf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM " +
                                             "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV  WHERE ID = {umaslbf_frm_slbf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM "
                                                        ,in_ht),in_fejConvTable);
           
           if (! lkpHead.isEmpty()) {
               head.putAll(lkpHead);
           }
           
           // reset ids, then restore the partner sids
           zeroId(sz);
           sz.set_umaslbf_frm_slbf_vp_sid(inSzamla.get_umaslbf_frm_slbf_vp_sid());
           sz.set_umaslbf_frm_slbf_kp_sid(inSzamla.get_umaslbf_frm_slbf_kp_sid());
           
           // keep only the keys of the requested partner
        
            String key = null;
        
            // Only keys that start with umaslbf_frm_slbf_ followed by ptype survive. For kp,
            // umaslbf_frm_slbf_kp_sid and the kp lookup texts stay, while all vp keys and v_ui are
            // removed.
            Enumeration enu = head.keys();
            while (enu.hasMoreElements()) {
                key = (String) enu.nextElement();
                if (!key.startsWith("umaslbf_frm_slbf_" + ptype)) {//kp or vp
                    head.remove(key);
                }
            }
            

            // The lists are read with the request's head table and then cut to names starting with
            // the upper-cased ptype, such as KP_A_ID_CIM_LKP_LST for kp. Head and lists are
            // returned only while qr's status is still "0".
            Hashtable szList = load_uma_partner_lkp_lst(c, in_ht, qr);
            if (qr.getStatus().compareTo("0") == 0) {
                enu = szList.keys();
                while (enu.hasMoreElements()) {
                    key = (String) enu.nextElement();
                    if (!key.startsWith(ptype.toUpperCase())) {//KP or VP
                        szList.remove(key);
                    }
                }

                qr.addElement("head", head);
                qr.addElement("headlist", szList);
            }

        } catch (Exception e) {
            sc.log(e.toString(),e);
            out_status = "4";
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus(out_status);
        }
        return qr;
    }
    
    /**
     * Inserts a new head from the request's head table with auto-commit on and returns its id
     * under newid. ID_SZ starts as NULL, MD comes from newmoddate and ID_U from the session user.
     * D_L is parsed with timeformat, the other dates with dateformat.
     */
    public  QueryResponse new_uma_bejovoszallito_fej(Connection c,Hashtable ht)  {

       
        String out_status = "0";
        QueryResponse qr = new QueryResponse();
        String out_newid = null;
        dbl_sqlexecute SQLE;
        long ret = 0;

        try {
          uma_bejovoszallito inSzamla =new uma_bejovoszallito((Hashtable) ht.get("head"));  
          Hashtable in_ht = inSzamla.getHt();
          storeSessionParam(ht, in_ht);
          if (inSzamla.get_umaslbf_frm_slbf_vp_sid()==null)
              throw new Exception("empty_parameter");
           c.setAutoCommit(true);
           SQLE = new dbl_sqlexecute(c);
           SQLE.setSessionid((String)ht.get("session_sessionid"));
           
        // Save head data with Unique ID
           ret = SQLE.executeInsertUnique(dbl_sqltxt.decoder(
                                        "INSERT INTO {session_schema}.UMA_SLBF " +
                                         "(ID,ID_SZ,P_ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,"+
                                         "NPCMT,TY_LOC,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) VALUES "+
                                         "(GEN_ID({session_schema}.S_UMA_SLBF),null,'{umaslbf_frm_slbf_p_id_sz}',{umaslbf_frm_slbf_nm},{umaslbf_frm_slbf_kp_sid},{umaslbf_frm_slbf_kp_tid},{umaslbf_frm_slbf_kp_a_id}," +
                                         "{umaslbf_frm_slbf_kp_sz_id},{umaslbf_frm_slbf_kp_t_id},'{umaslbf_frm_slbf_k_ui}',{umaslbf_frm_slbf_vp_sid},{umaslbf_frm_slbf_vp_tid},"+
                                         "{umaslbf_frm_slbf_vp_a_id},{umaslbf_frm_slbf_vp_sz_id},{umaslbf_frm_slbf_vp_t_id},{umaslbf_frm_slbf_vp_f_id}," +
                                         "{umaslbf_frm_slbf_v_ui},'{umaslbf_frm_slbf_hv}',to_timestamp('{umaslbf_frm_slbf_d_l}','{timeformat}'),to_timestamp('{umaslbf_frm_slbf_d_k}','{dateformat}')," +
                                         "to_timestamp('{umaslbf_frm_slbf_d_t}','{dateformat}'),to_timestamp('{umaslbf_frm_slbf_d_f}','{dateformat}'),to_timestamp('{umaslbf_frm_slbf_d_p}','{dateformat}')," +
                                          "to_timestamp('{newmoddate}','{timeformat}'),'{umaslbf_frm_slbf_sig}'," +
                                         "{session_userid},'{umaslbf_frm_slbf_hnt}',{umaslbf_frm_slbf_s_ne},{umaslbf_frm_slbf_s_af}, {umaslbf_frm_slbf_s_br}," +
                                         "{umaslbf_frm_slbf_ev},{umaslbf_frm_slbf_cs_id},{umaslbf_frm_slbf_pz_id},{umaslbf_frm_slbf_kieo}," +
                                         "to_timestamp('{umaslbf_frm_slbf_kied}','{dateformat}'),'{nonpublic_note}',{type_loc},"+
                                         "{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl},'{langidc}',"+
                                         "{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})" 
                                        ,in_ht));   
                    
           // check
           if (ret > 0) {
               qr.setSuccess(true);
               out_newid = String.valueOf(ret);
               qr.addElement("newid", out_newid);
               
           } else {
            // executeInsertUnique's -2 is reported as msg_already_delivexists; any other return of
            // zero or less is reported as msg_dbopfailed.
            if (ret==-2)
                throw new Exception("msg_already_delivexists");
            else
                throw new Exception("msg_dbopfailed");
               
           }
           
         } catch (Exception e) {
            sc.log("new_uma_bejovoszallito_fej",e);
             // The catch starts a fresh response and puts the error text in with setMsg, whereas
             // most methods here use setJavaMsg on the existing response.
             qr = new QueryResponse();
            qr.setMsg( e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            out_status = "4";
            qr.setStatus(out_status);
            sc.log("new_uma_bejovoszallito_fej qr.Msg="+qr.getMsg()+", ht="+qr.getHt());
           }

        return qr;
   }
    
    public QueryResponse mod_uma_bejovoszallito_fej(Connection c,Hashtable ht) {
        String out_status = "0";
        long ret = 0;
        QueryResponse qr = new QueryResponse();
        
        try {
          uma_bejovoszallito inSzamla = new uma_bejovoszallito((Hashtable) ht.get("head")); 
          Hashtable in_ht = inSzamla.getHt();
          storeSessionParam(ht, in_ht); // session param
          // A vp_sid of "0" counts as missing. A null vp_sid makes compareTo throw, which also
          // ends as a failure with status 4.
          if (inSzamla.get_umaslbf_frm_slbf_id()==null || inSzamla.get_umaslbf_frm_slbf_vp_sid().compareTo("0")==0 || 
              inSzamla.get_umaslbf_frm_slbf_md()==null)
                throw new Exception("empty_parameter");
           c.setAutoCommit(true);
           dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
           SQLE.setSessionid((String)ht.get("session_sessionid"));
           
           
                      //calculate sums
                      ret = getSumData(SQLE, in_ht);   
                      // getSumData writes the recomputed S_NE, S_AF and S_BR into in_ht, which the
                      // UPDATE below reads; -1 covers any failure there.
                      if (ret==-1) 
                          throw new Exception("msg_dbopfailed");
                       
                      
                      // update head data
                      ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                                        "UPDATE {session_schema}.UMA_SLBF SET P_ID_SZ = '{umaslbf_frm_slbf_p_id_sz}', NM = {umaslbf_frm_slbf_nm},KP_SID = {umaslbf_frm_slbf_kp_sid},KP_TID = {umaslbf_frm_slbf_kp_tid},KP_A_ID = {umaslbf_frm_slbf_kp_a_id},"+
                                        "KP_SZ_ID = {umaslbf_frm_slbf_kp_sz_id},KP_T_ID = {umaslbf_frm_slbf_kp_t_id},K_UI = '{umaslbf_frm_slbf_k_ui}',VP_SID = {umaslbf_frm_slbf_vp_sid},VP_TID = {umaslbf_frm_slbf_vp_tid},"+
                                        "VP_A_ID = {umaslbf_frm_slbf_vp_a_id},VP_SZ_ID = {umaslbf_frm_slbf_vp_sz_id},VP_T_ID = {umaslbf_frm_slbf_vp_t_id},VP_F_ID = {umaslbf_frm_slbf_vp_f_id},V_UI = {umaslbf_frm_slbf_v_ui},"+
                                        "HV = '{umaslbf_frm_slbf_hv}',D_L = to_timestamp('{umaslbf_frm_slbf_d_l}','{timeformat}') , D_K = to_timestamp('{umaslbf_frm_slbf_d_k}','{dateformat}'),D_T = to_timestamp('{umaslbf_frm_slbf_d_t}','{dateformat}') "+
                                        ",D_F = to_timestamp('{umaslbf_frm_slbf_d_f}','{dateformat}'),D_P = to_timestamp('{umaslbf_frm_slbf_d_p}','{dateformat}') ,SIG = '{umaslbf_frm_slbf_sig}',"+
                                        "HNT = '{umaslbf_frm_slbf_hnt}',S_NE = {umaslbf_frm_slbf_s_ne},S_AF = {umaslbf_frm_slbf_s_af},S_BR = {umaslbf_frm_slbf_s_br},EV = {umaslbf_frm_slbf_ev},"+
                                        "CS_ID = {umaslbf_frm_slbf_cs_id},PZ_ID = {umaslbf_frm_slbf_pz_id},KIEO = {umaslbf_frm_slbf_kieo},KIED = to_timestamp('{umaslbf_frm_slbf_kied}','{dateformat}') , "+
                                        "ID_SZ = null ,MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},"+
                                        "NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},"+
                                        "CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' )"+
                                        ",ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},"+
                                        "C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5}"+
                                        " WHERE ID = {umaslbf_frm_slbf_id} AND MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}')"
                                        ,in_ht));
                   //check
                   if (ret > 0) {
                       // Zero updated rows, for example when the row's MD no longer equals the md
                       // sent or the row is gone, gives msg_dbopfailed with success false but no
                       // status 4.
                       qr.setSuccess(true);
                       qr.addElement("nert", inSzamla.get_umaslbf_frm_slbf_s_ne());
                       qr.addElement("afa", inSzamla.get_umaslbf_frm_slbf_s_af());
                       qr.addElement("bar", inSzamla.get_umaslbf_frm_slbf_s_br());
                       
                   } else {
                        qr.setMsg("msg_dbopfailed");
                        qr.setSuccess(false);
                   }

      
         }
        catch (Exception ex) {
            sc.log("error",ex);
            qr.setJavaMsg(ex.getMessage() == null ? ex.toString() : ex.getMessage());
            qr.setSuccess(false);
            out_status = "4";
            qr.setStatus(out_status);            
        }
       
        return qr;
        
    }//mod
    


    /**
     * Deletes a head and its items in one transaction, guarded by the head's MD, and then calls
     * drop_ofi_head for the head's id. Each failing step rolls back and returns msg_dbopfailed.
     */
    public QueryResponse drop_uma_bejovoszallito_fej(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            uma_bejovoszallito inSzamla = new uma_bejovoszallito((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht,in_ht);
            if (inSzamla.get_umaslbf_frm_slbf_id() == null || inSzamla.get_umaslbf_frm_slbf_md() == null) {
                throw (new Exception("empty_parameter"));
            }
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // Items are deleted only while the head still has the given MD. With a different MD
            // nothing is deleted here, the head delete below then finds no row, and the method
            // rolls back.
            int ret = SQLE.executeDelete(dbl_sqltxt.decoder("DELETE FROM {session_schema}.UMA_SLBT WHERE ID_SZ = " +
                    "{umaslbf_frm_slbf_id} AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SLBF A WHERE A.ID = " +
                    "{umaslbf_frm_slbf_id} AND A.MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}'))",
                    in_ht));
            if (ret < 0) {
                c.rollback();
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                return qr;
            }
            ret = SQLE.executeDelete(dbl_sqltxt.decoder("DELETE FROM {session_schema}.UMA_SLBF WHERE ID = {umaslbf_frm_slbf_id} AND " +
                    "MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}') AND ID_SZ NOT IN (SELECT A.ID_SZ FROM " +
                    "{session_schema}.UMA_SLBT A WHERE A.ID_SZ = {umaslbf_frm_slbf_id})",
                    in_ht));
            // At least one head row must be deleted; zero rows rolls back the item delete as well.
            if (ret < 1) {
                c.rollback();
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                return qr;
            }
            uma_int_ofi ofi = new uma_int_ofi(sc, c, module_name, ht);
            ret = ofi.drop_ofi_head(inSzamla.get_umaslbf_frm_slbf_id());
            if (ret < 0) {
                c.rollback();
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                return qr;
            }
            qr.setSuccess(true);
            c.commit();
        } catch (Exception e) {
            sc.log(" error ", e);
            qr.setJavaMsg(e.getMessage() == null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            try {
                c.rollback();
            } catch (Exception e2) {
            }
        }
        return qr;
    }

    /**
     * Assigns the head its ID_SZ from a sequence built from EV and the series, and returns the
     * number under new_id. It first returns without changes when items fail either of the two link
     * checks below.
     */
    public QueryResponse genid_uma_bejovoszallito_fej(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String pSequence = null;
        long ret=-1L;
        try {
            uma_bejovoszallito inSzamla = new uma_bejovoszallito((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht,in_ht);
            if (inSzamla.get_umaslbf_frm_slbf_id() == null ||
                inSzamla.get_umaslbf_frm_slbf_ev() == null ||
                inSzamla.get_umaslbf_frm_slbf_cs_id() == null ||
                in_ht.get("newmoddate") == null ||
                inSzamla.get_umaslbf_frm_slbf_md() == null) {
                throw (new Exception("empty_parameter"));
            }
            // A head that already has an ID_SZ that is not empty and not "0" is refused with
            // msg_already_genid.
            if (inSzamla.get_umaslbf_frm_slbf_id_sz() != null &&
                inSzamla.get_umaslbf_frm_slbf_id_sz().compareTo("") != 0 &&
                inSzamla.get_umaslbf_frm_slbf_id_sz().compareTo("0") != 0) {
                throw (new Exception("msg_already_genid"));
            }

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // Lists, by UMA_PMTR name with a count, the head's items that have a KSZN_ID but whose
            // UMA_PMTR row for P_CSZ or for KSZN_ID has no M_SID. Any such row returns the names
            // under msg_notconnected together with msg_success, and no number is assigned.
            Vector v_notconnected = SQLE.executeQuery_col(dbl_sqltxt.decoder("select pm.nm as pmtr_matter_name,count(pm.nm) \n" +
                            "from {session_schema}.uma_slbt t \n" +
                            "LEFT join {session_schema}.uma_pmtr pckpm on pckpm.id=t.kszn_id \n" +
                            "LEFT join {session_schema}.uma_pmtr pm on pm.id=t.p_csz \n" +
                            "WHERE (pckpm.m_sid is null or pm.m_sid is null) and (kszn_id<>0 and kszn_id is not null)\n" +
                            "AND t.id_sz={umaslbf_frm_slbf_id} group by 1 order by 1",
                    in_ht));
            String msg_notconnected = null;
            if (v_notconnected!=null&&v_notconnected.size() > 0) {
                msg_notconnected = Tools.vectorkeystoTxt(v_notconnected, false, false);
                qr.addElement("msg_notconnected", msg_notconnected);
                qr.addElement("msg_success", "msg_success");
                return qr;
            }
            // The second check lists items without a KSZN_ID whose matter has a non-zero SID_PCK
            // in STK_PACK, and returns them under msg_notinpack in the same way.
            Vector v_notinpack = SQLE.executeQuery_col(dbl_sqltxt.decoder("select pm.nm as pmtr_matter_name,count(pm.nm)\n" +
                            "from {session_schema}.uma_slbt t \n" +
                            "join {session_schema}.uma_pmtr pm on pm.id=t.p_csz \n" +
                            "join {session_schema}.STK_PACK CON ON CON.SID_M=pm.m_sid\n" +
                            "WHERE (kszn_id=0 or kszn_id is null) AND (con.sid_pck is not null AND con.sid_pck<>0)\n" +
                            "AND t.id_sz={umaslbf_frm_slbf_id}\n" +
                            "group by 1 order by 1",
                    in_ht));
            sc.log("v_notinpack="+v_notinpack);
            String msg_notinpack = null;
            if (v_notinpack!=null && v_notinpack.size() > 0) {
                msg_notinpack = Tools.vectorkeystoTxt(v_notinpack, false, false);
                qr.addElement("msg_notinpack", msg_notinpack);
                qr.addElement("msg_success", "msg_success");
                return qr;
            }

            // Auto-commit goes off only after both checks, so their early returns leave the
            // connection's commit mode as it was.
            c.setAutoCommit(false);
            ht.put("umaszg_frm_szg_id",inSzamla.get_umaslbf_frm_slbf_cs_id());
            qr=get_szigoru(SQLE,qr,ht,inSzamla.get_umaslbf_frm_slbf_ev());
            if(!qr.isSuccess()){
                return qr;
            }
            // The sequence name joins S_, module_name, EV and the series code szgsc returned by
            // get_szigoru, for example S_UMA_SLBF_7_AB for EV 7 and code AB. A -1 from generateId
            // stops with no_gen_id.
            pSequence = "S_" + module_name + "_" + inSzamla.get_umaslbf_frm_slbf_ev() + "_"+qr.getHt().get("szgsc");
            ret = SQLE.generateId(pSequence);
            if (ret == -1L) {
                throw (new Exception("no_gen_id"));
            }
            in_ht.put("umaslbf_frm_slbf_id_sz", String.valueOf(ret));
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLBF SET ID_SZ = {umaslbf_frm_slbf_id_sz}, " +
                    "MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} WHERE ID = {umaslbf_frm_slbf_id} AND " +
                    "MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}')",in_ht));
            // The UPDATE also requires the stored MD to match, so a head changed since it was read
            // gets no number and the transaction rolls back.
            if (ret <= 0) {
                throw (new Exception("msg_dbopfailed"));
            }
            c.commit();
            qr.addElement("new_id", inSzamla.get_umaslbf_frm_slbf_id_sz());
            qr.setSuccess(true);
        } catch (Exception e) {
            sc.log(" error ", e);
            qr.setJavaMsg(e.getMessage() == null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            try {
                c.rollback();
            } catch (Exception e2) {
            }
        }
        return qr;
    }


    /**
     * Fills the lookup fields of an item for the UMA_PMTR row p_csz. Defaults are set first, then
     * overwritten from a query that starts from UMA_PMTR, so an unknown p_csz returns no row and
     * ends in msg_dbopfailed.
     */
    public QueryResponse load_uma_partner_matter_lkp(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            uma_bejovoszallito_tetel inDetail = new uma_bejovoszallito_tetel();
            inDetail.set_umaslbt_frm_slbt_p_csz((String) ht.get("p_csz"));
            Hashtable in_ht = inDetail.getHt();
            Hashtable in_fejConvTable = inDetail.getconvTable();
            storeSessionParam(ht,in_ht);
            if (inDetail.get_umaslbt_frm_slbt_p_csz() == null) {
                throw (new Exception("empty_parameter"));
            }

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Hashtable outp = new Hashtable();
            uma_bejovoszallito_tetel sz = new uma_bejovoszallito_tetel(outp);
            sz.set_umaslbt_frm_slbt_p_csz(inDetail.get_umaslbt_frm_slbt_p_csz());
            sz.set_umaslbt_frm_slbt_p_cn("");
            sz.set_umaslbt_frm_slbt_at_sid("0");
            sz.set_umaslbt_frm_slbt_at_sid_nm_lkp("");
            sz.set_umaslbt_frm_slbt_at_sid_vtsz_lkp("");
            sz.set_umaslbt_frm_slbt_at_sid_env_lkp("");
            sz.set_umaslbt_frm_slbt_at_sid_megy_lkp("");
            sz.set_umaslbt_frm_slbt_ak_lkp("");
            sz.set_umaslbt_frm_slbt_meegys_id("0");
            // STK_M is joined only for IV = 1 rows. A UMA_PMTR row without an active matter still
            // returns its own P_CN, P_PCSZ and MEEGYS_ID, with NULL matter lookups.
            Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT M.N AS CNAME, M.ID AS AT_TID," +
                            "M.CD AS CODE_LKP, " +
                            "P.M_SID AS AT_SID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, " +
                            "SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, " +
                            "P.NM AS P_CN, P.PCSZ AS P_PCSZ, " +
                            "P.MEEGYS_ID AS MEEGYS_ID " +
                            " FROM {session_schema}.UMA_PMTR P LEFT JOIN {session_schema}.STK_M M ON M.SID = P.M_SID AND " +
                            " M.IV=1 LEFT JOIN " +
                            "{session_schema}.ALL_REG R1 ON M.ME = R1.ID  " +
                            "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID " +
                            "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID " +
                            "LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID " +
                            "WHERE P.ID = {umaslbt_frm_slbt_p_csz} ",
                    in_ht), in_fejConvTable);
            if (!lkpHead.isEmpty()) {
                sz.putAll(lkpHead);
                qr.addElement("lkp", sz.getHt());
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }
        } catch (Exception e) {
            sc.log(e.toString(), e);
            qr.setJavaMsg(e.getMessage() == null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }		
  		
	/**
	 * new_uma_bejovoszallito_condocs metódus
	 * Bejövő számla összes sorainak, fejadatainak mentése Commit-tal
	 * @return QueryResponse osztály, sikertelenség esetén hibaüzenettel
	 */
	public QueryResponse new_uma_bejovoszallito_condocs(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		long ret=0;
		Vector out_NewId = new Vector();
		Vector needCol = new Vector();
		
		// This is the same column and value list as the item INSERT in
		// new_uma_bejovoszallito_tetel. Each condoc's item table fills it after the head id, head
		// md and session keys have been merged in.
		String sqlString = "INSERT INTO {session_schema}.UMA_SLBT " +
				"(ID," +
				"ID_SZ," +
				"P_CSZ," +
				" P_KAT," +//3
				" C_EGY," +
				"MEN," +
				"MEB," +
				"MNS," +
				"KSZN_ID," +//8
				"KSZDB," +
				"GGYN_ID," +
				"GGYDB," +
				"LAR," +
				"BON," +//13
				"BSZ," +
				"BERT," +
				"NAR," +
				"NERT," +
				"AFA," +//18
				"BAR," +
				"HNT," +
				"MD," +
				"ID_U," +//22
				"AK," +
				"TY_LOC," +
				"NPCMT," +
				"VALN_CUR," +//26
				"VALT_CUR," +
				"VALB_CUR," +
				"CB," +
				"CL," +//30
				"CR," +
				"CU," +
				"ID_UDCL," +
				"DCL," +//34
				"TAXL_B," +
				"TAXL_L," +
				"TAXL_ID_REG," +
				"IDC_L," +
				"ID_MSZ1," +//39
				"VALN_MSZ1," +
				"VALN_CUR_MSZ1," +
				"ID_MSZ2," +
				"VALN_MSZ2," +//43
				"VALN_CUR_MSZ2," +
				"ID_MSZ3," +
				"VALN_MSZ3," +
				"VALN_CUR_MSZ3," +//47
				"VALN_MSZ4," +
				"ID_MSZ4," +
				"VALN_CUR_MSZ4," +
				"MNP," +//51
				"MNP_TY," +
				"C1," +
				"C2," +
				"C3," +
				"C5," +
				"C4," +
				"T1," +
				"T2," +
				"T3," +
				"T4," +
				"T5," +
				"N1," +
				"N2," +
				"N3," +
				"N4," +
				"N5," +
				"D1," +
				"D2," +
				"D3," +
				"D4," +
				"D5" +
				") VALUES (" + 
				"GEN_ID({session_schema}.S_UMA_SLBT)," +//1
				"{umaslbt_frm_slbt_id_sz}," +
				"{umaslbt_frm_slbt_p_csz}," +
				"'{umaslbt_frm_slbt_p_kat}'," +
				"'{umaslbt_frm_slbt_c_egy}'," +//5
				"{umaslbt_frm_slbt_men}," +
				"{umaslbt_frm_slbt_meb}," +
				"'{umaslbt_frm_slbt_mns}'," +
				"{umaslbt_frm_slbt_kszn_id}," +//9
				"{umaslbt_frm_slbt_kszdb}," +
				"{umaslbt_frm_slbt_ggyn_id}," +
				"{umaslbt_frm_slbt_ggydb}," +
				"{umaslbt_frm_slbt_lar}," +
				"'{umaslbt_frm_slbt_bon}'," +//14
				"{umaslbt_frm_slbt_bsz}," +
				"{umaslbt_frm_slbt_bert}," +
				"{umaslbt_frm_slbt_nar}," +
				"{umaslbt_frm_slbt_nert}," +//18
				"{umaslbt_frm_slbt_afa}," +
				"{umaslbt_frm_slbt_bar}," +
				"'{umaslbt_frm_slbt_hnt}'," +
				"to_timestamp('{newmoddate}','{timeformat}')," +//22				
				"{session_userid}," +
				"{umaslbt_frm_slbt_ak}," +
				"{type_loc}," +
				"'{nonpublic_note}'," +//26
				"{netto_value_cur}," +
				"{tax_value_cur}," +
				"{brutto_value_cur}," +
				"'{cur_bill}'," +//30
				"'{cur_local}'," +
				"{cur_loc_rate}," +
				"{cur_loc_unit}," +
				"{id_user_dcl}," +//34
				"to_timestamp('{cur_loc_date}','{timeformat}' )," +
				"'{tax_label_bill}'," +
				"'{tax_label_loc}'," +
				"{tax_label_idreg}," +//38
				"'{langidc}'," +
				"{id_msz1}," +
				"{netto_value_msz1}," +//41
				"{netto_value_cur_msz1}," +
				"{id_msz2}," +
				"{netto_value_msz2}," +
				"{netto_value_cur_msz2}," +//45
				"{id_msz3}," +
				"{netto_value_msz3}," +
				"{netto_value_cur_msz3}," +
				"{value_netto_msz4}," +
				"{id_msz4}," +//50
				"{netto_value_cur_msz4}," +
				"'{mattername_print}'," +
				"{mnp_type}," +//53
				"{c1}," +
				"{c2}," +
				"{c3}," +
				"{c5}," +//57
				"{c4}," +
				"'{t1}'," +
				"'{t2}'," +
				"'{t3}'," +
				"'{t4}'," +
				"'{t5}'," +
				"{n1}," +
				"{n2}," +
				"{n3}," +
				"{n4}," +
				"{n5}," +
				"to_timestamp('{d1}','{dateformat}')," +
				"to_timestamp('{d2}','{dateformat}')," +
				"to_timestamp('{d3}','{dateformat}')," +
				"to_timestamp('{d4}','{dateformat}')," +
				"to_timestamp('{d5}','{dateformat}')" +
				")";				
			
			uma_bejovoszallito inSzamla;
			try {
				inSzamla = new uma_bejovoszallito((Hashtable)ht.get("head"));
				Vector condocs = (Vector)ht.get("v_condocs");
				
				//head
				Hashtable in_HeadHt=inSzamla.getHt();
				storeSessionParam(ht,in_HeadHt);
				
				Hashtable in_pHt=new Hashtable();
				storeSessionParam(ht,in_pHt);

				//new moddate
				in_pHt.put("newmoddate",DateTimeUtility.getSysTime((String)ht.get("lang")));
				// The time from getSysTime, set just above, becomes newmoddate for both the items
				// and the head and replaces the value storeSessionParam copied.
				in_HeadHt.put("newmoddate",in_pHt.get("newmoddate"));

				//szamla id - ahova kötodnek a sorok
				in_pHt.put("umaslbt_frm_slbt_id_sz", in_HeadHt.get("umaslbf_frm_slbf_id"));
				//szamla md - hogy tudjuk, ugyanarra a szamlara megy-e
				in_pHt.put("umaslbf_frm_slbf_md", in_HeadHt.get("umaslbf_frm_slbf_md"));
				if( (inSzamla.get_umaslbf_frm_slbf_id()==null) || 
						(inSzamla.get_umaslbf_frm_slbf_md()==null) ) { throw new Exception("empty_parameter");}
								
				//kotelezoen kitoltendo
				needCol.addElement("umaslbt_frm_slbt_p_csz");
				
				c.setAutoCommit(false);

				dbl_sqlexecute SQLE =new dbl_sqlexecute(c);
				SQLE.setSessionid((String)ht.get("session_sessionid"));
				
				//head záro, módositás időpont allitás
				ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLBF SET P_ID_SZ = '{umaslbf_frm_slbf_p_id_sz}', NM = {umaslbf_frm_slbf_nm},KP_SID = {umaslbf_frm_slbf_kp_sid},KP_TID = {umaslbf_frm_slbf_kp_tid},KP_A_ID = {umaslbf_frm_slbf_kp_a_id},KP_SZ_ID = {umaslbf_frm_slbf_kp_sz_id},KP_T_ID = {umaslbf_frm_slbf_kp_t_id},K_UI = '{umaslbf_frm_slbf_k_ui}',VP_SID = {umaslbf_frm_slbf_vp_sid},VP_TID = {umaslbf_frm_slbf_vp_tid},VP_A_ID = {umaslbf_frm_slbf_vp_a_id},VP_SZ_ID = {umaslbf_frm_slbf_vp_sz_id},VP_T_ID = {umaslbf_frm_slbf_vp_t_id},VP_F_ID = {umaslbf_frm_slbf_vp_f_id},V_UI = {umaslbf_frm_slbf_v_ui},HV = '{umaslbf_frm_slbf_hv}',D_L = to_timestamp('{umaslbf_frm_slbf_d_l}','{timeformat}') , D_K = to_timestamp('{umaslbf_frm_slbf_d_k}','{dateformat}'),D_T = to_timestamp('{umaslbf_frm_slbf_d_t}','{dateformat}') ,D_F = to_timestamp('{umaslbf_frm_slbf_d_f}','{dateformat}'),D_P = to_timestamp('{umaslbf_frm_slbf_d_p}','{dateformat}') ,SIG = '{umaslbf_frm_slbf_sig}',HNT = '{umaslbf_frm_slbf_hnt}',S_NE = {umaslbf_frm_slbf_s_ne},S_AF = {umaslbf_frm_slbf_s_af},S_BR = {umaslbf_frm_slbf_s_br},EV = {umaslbf_frm_slbf_ev},CS_ID = {umaslbf_frm_slbf_cs_id},PZ_ID = {umaslbf_frm_slbf_pz_id},KIEO = {umaslbf_frm_slbf_kieo},KIED = to_timestamp('{umaslbf_frm_slbf_kied}','{dateformat}') , ID_SZ = null ,MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE ID = {umaslbf_frm_slbf_id} AND MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}')",in_HeadHt));
				// The head UPDATE is matched on the md sent with the request and stamps MD with
				// newmoddate. Only -1 counts as failure here.
				if(ret==-1) throw new Exception("msg_dbopfailed");
				in_HeadHt.put("lastmoddate",in_pHt.get("newmoddate"));			
				
				//integráció
				uma_int_ofi ofi=new uma_int_ofi(sc,c,module_name,ht);
				
				// v_condocs must be present: a missing key makes iterator() throw, and the catch
				// rolls back the head update above.
				Iterator iter =condocs.iterator();
				int i=0;
				while (iter.hasNext()) {
					try{
						ofi_inconnectdocs condocsItem =(ofi_inconnectdocs)iter.next();
						
						//ne legyen nullos valtozó
						Hashtable detailHt=condocsItem.delivery.itemdata.getHt();
						// Missing item values get defaults before the required-field check: empty
						// P_KAT, zero KSZN_ID, GGYN_ID and TY_LOC, and getSysDate for
						// cur_loc_date. Those placeholders therefore always have text.
						if(detailHt.get("umaslbt_frm_slbt_p_kat")==null ) detailHt.put("umaslbt_frm_slbt_p_kat","");
						if(detailHt.get("umaslbt_frm_slbt_kszn_id")==null ) detailHt.put("umaslbt_frm_slbt_kszn_id","0");
						if(detailHt.get("umaslbt_frm_slbt_ggyn_id")==null ) detailHt.put("umaslbt_frm_slbt_ggyn_id","0");
						if(detailHt.get("cur_loc_date")==null ) detailHt.put("cur_loc_date",DateTimeUtility.getSysDate((String)ht.get("lang")));
						if(detailHt.get("type_loc")==null ) detailHt.put("type_loc","0");						
						
						//kotelezoen kitoltendo parameterek	
						Iterator citer =needCol.iterator();
						while (citer.hasNext()) {
							if(detailHt.get(citer.next())==null) throw new Exception("empty_parameter");
						}

						//insertparams
						detailHt.putAll(in_pHt);
						
						// The putAll above gives every item the same session keys, head id, head
						// md and newmoddate, overwriting any item entries with those names.
						ret=SQLE.executeInsert(dbl_sqltxt.decoder(sqlString,detailHt));
						if(ret==-1) throw new Exception("msg_dbopfailed");
						// newids lists the new item ids in the order of v_condocs.
						out_NewId.addElement(String.valueOf(ret));
						detailHt.put("umaslbt_frm_slbt_id",String.valueOf(ret));
						condocsItem.delivery.itemdata.set_umaslbt_frm_slbt_id(String.valueOf(ret));
						
						// Each condoc gets a head object built from in_HeadHt before
						// new_ofi_details runs, so the OFI step sees the head values sent with
						// this request.
						condocsItem.delivery.headdata=new uma_bejovoszallito(in_HeadHt);						
						ret=ofi.new_ofi_details(condocsItem);
						if(ret<0) throw new Exception("msg_dbopfailed");
						
						//integráció					
					}catch (Exception e){
						sc.log(" error ", e);
						// The inner catch only logs and rethrows, so the first failing item ends
						// the loop and the outer catch rolls back every item inserted so far.
						throw e;
					}
				}
				//summ
				ret=getSumData(SQLE,in_HeadHt);
				if(ret==-1) throw new Exception("msg_dbopfailed");
				
				//head záro, módositás idopont allitás
				ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLBF SET P_ID_SZ = '{umaslbf_frm_slbf_p_id_sz}', NM = {umaslbf_frm_slbf_nm},KP_SID = {umaslbf_frm_slbf_kp_sid},KP_TID = {umaslbf_frm_slbf_kp_tid},KP_A_ID = {umaslbf_frm_slbf_kp_a_id},KP_SZ_ID = {umaslbf_frm_slbf_kp_sz_id},KP_T_ID = {umaslbf_frm_slbf_kp_t_id},K_UI = '{umaslbf_frm_slbf_k_ui}',VP_SID = {umaslbf_frm_slbf_vp_sid},VP_TID = {umaslbf_frm_slbf_vp_tid},VP_A_ID = {umaslbf_frm_slbf_vp_a_id},VP_SZ_ID = {umaslbf_frm_slbf_vp_sz_id},VP_T_ID = {umaslbf_frm_slbf_vp_t_id},VP_F_ID = {umaslbf_frm_slbf_vp_f_id},V_UI = {umaslbf_frm_slbf_v_ui},HV = '{umaslbf_frm_slbf_hv}',D_L = to_timestamp('{umaslbf_frm_slbf_d_l}','{timeformat}') , D_K = to_timestamp('{umaslbf_frm_slbf_d_k}','{dateformat}'),D_T = to_timestamp('{umaslbf_frm_slbf_d_t}','{dateformat}') ,D_F = to_timestamp('{umaslbf_frm_slbf_d_f}','{dateformat}'),D_P = to_timestamp('{umaslbf_frm_slbf_d_p}','{dateformat}') ,SIG = '{umaslbf_frm_slbf_sig}',HNT = '{umaslbf_frm_slbf_hnt}',S_NE = {umaslbf_frm_slbf_s_ne},S_AF = {umaslbf_frm_slbf_s_af},S_BR = {umaslbf_frm_slbf_s_br},EV = {umaslbf_frm_slbf_ev},CS_ID = {umaslbf_frm_slbf_cs_id},PZ_ID = {umaslbf_frm_slbf_pz_id},KIEO = {umaslbf_frm_slbf_kieo},KIED = to_timestamp('{umaslbf_frm_slbf_kied}','{dateformat}') , ID_SZ = null ,MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE ID = {umaslbf_frm_slbf_id} AND MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}')",in_HeadHt));
				if(ret==-1) throw new Exception("msg_dbopfailed");

				c.commit();
			  	qr.setSuccess(true);		    
			    qr.addElement("newids",out_NewId);
			} catch (Exception e) {
				sc.log(" error ", e);
				qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());				
				qr.setSuccess(false);
				qr.setStatus("4");				
				try{c.rollback();}catch(Exception e1){}				
			}
			
			return qr;
	}

/**
 * Inserts each item in details for the head given in head, updates its UMA_PMTR MEEGYS_ID and adds
 * its OFI record, then recomputes the head totals and rewrites the head guarded by its md. The new
 * item ids are returned under newids.
 */
public QueryResponse new_uma_bejovoszallito_tetel(Connection c,Hashtable htValues)
{
	QueryResponse qr = new QueryResponse();
	Vector out_NewId = new Vector(); //vissza adando parameterek , customer id_szamla -ok.
	String qry_insert= "";
	String qry_upd = "";
	
	Vector needCol = new Vector();

	// invoice detail line insert
	qry_insert = 
	  "INSERT INTO {session_schema}.UMA_SLBT (ID,ID_SZ,P_CSZ, "
	 +"P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY"
	 +",C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"
	 +" VALUES (GEN_ID({session_schema}.S_UMA_SLBT),{umaslbt_frm_slbt_id_sz},{umaslbt_frm_slbt_p_csz},'{umaslbt_frm_slbt_p_kat}','{umaslbt_frm_slbt_c_egy}',{umaslbt_frm_slbt_men},{umaslbt_frm_slbt_meb},'{umaslbt_frm_slbt_mns}',{umaslbt_frm_slbt_kszn_id},{umaslbt_frm_slbt_kszdb},{umaslbt_frm_slbt_ggyn_id},{umaslbt_frm_slbt_ggydb},{umaslbt_frm_slbt_lar},'{umaslbt_frm_slbt_bon}',{umaslbt_frm_slbt_bsz},{umaslbt_frm_slbt_bert},{umaslbt_frm_slbt_nar},{umaslbt_frm_slbt_nert},{umaslbt_frm_slbt_afa},{umaslbt_frm_slbt_bar},'{umaslbt_frm_slbt_hnt}',to_timestamp('{newmoddate}','{timeformat}'),{session_userid},{umaslbt_frm_slbt_ak},{type_loc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},{id_user_dcl},to_timestamp('{cur_loc_date}','{timeformat}' ),'{tax_label_bill}','{tax_label_loc}',{tax_label_idreg},'{langidc}',{id_msz1},{netto_value_msz1},{netto_value_cur_msz1},{id_msz2},{netto_value_msz2},{netto_value_cur_msz2},{id_msz3},{netto_value_msz3},{netto_value_cur_msz3},{value_netto_msz4},{id_msz4},{netto_value_cur_msz4},'{mattername_print}',{mnp_type},{c1},{c2},{c3},{c5},{c4},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";
	
	try{
		
	uma_bejovoszallito inSzamla = new uma_bejovoszallito((Hashtable)htValues.get("head"));
	Hashtable in_HeadHt = inSzamla.getHt();
	storeSessionParam(htValues,in_HeadHt);
	
	Hashtable in_pHt = new Hashtable();
 	storeSessionParam(htValues,in_pHt);

 	// in_pHt carries the session keys plus the head's id and md, and is merged into every item
 	// table before its INSERT.
 	in_pHt.put("umaslbf_frm_slbf_id",in_HeadHt.get("umaslbf_frm_slbf_id") );
 	in_pHt.put("umaslbf_frm_slbf_md",in_HeadHt.get("umaslbf_frm_slbf_md") );
	
	if(!(inSzamla.get_umaslbf_frm_slbf_id() !=null && inSzamla.get_umaslbf_frm_slbf_md() !=null ))
	{
		throw(new Exception("empty_parameter"));
	}
	
	needCol.addElement("umaslbt_frm_slbt_p_csz");

	if(gCommit)
		c.setAutoCommit(false);
	
	long ret = 0;
	
	dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	SQLE.setSessionid((String)htValues.get("session_sessionid"));
		
	uma_int_ofi ofi = new uma_int_ofi(sc,c,module_name,htValues);

//  Invoice detail line items database update
	Hashtable detailHt;
	Vector details =(Vector)htValues.get("details");
	Iterator citer;
	
	// details must be present; a missing key makes iterator() throw, and the catch reports status
	// 4 and rolls back.
	Iterator iter = details.iterator();
	while(iter.hasNext())
	{
		detailHt = (Hashtable)iter.next();
	    citer = needCol.iterator();
		while(citer.hasNext())
		{
			if (detailHt.get(citer.next()) ==  null)
				throw(new Exception("empty_parameter"));
		}
		detailHt.putAll(in_pHt);
		
		// A blank AK is derived as AFA*100/(BAR-AFA), rounded to a whole number, so AFA 27 and BAR
		// 127 give 27. BAR 0, or BAR equal to AFA, gives 0 in place of the division. A missing AFA
		// or BAR makes Double.valueOf throw.
		if(detailHt.get("umaslbt_frm_slbt_ak") == null || ((String)detailHt.get("umaslbt_frm_slbt_ak")).trim().compareTo("") == 0)
		{
			double d_afa = Double.valueOf(((String)detailHt.get("umaslbt_frm_slbt_afa"))).doubleValue();
			double d_bar = Double.valueOf(((String)detailHt.get("umaslbt_frm_slbt_bar"))).doubleValue();
			
			if(d_bar == 0 || d_bar == d_afa)
				detailHt.put("umaslbt_frm_slbt_ak","0");
			else
				detailHt.put("umaslbt_frm_slbt_ak", String.valueOf(Math.round(d_afa * 100 / (d_bar - d_afa))));
		}
		ret = SQLE.executeInsert( dbl_sqltxt.decoder(qry_insert,detailHt));
		if(ret == -1)
			throw(new Exception("msg_dbopfailed"));
		
		// newids lists the new ids in the order of details.
		out_NewId.addElement(String.valueOf(ret));
		// The new id is stored in the item table, so the OFI record built below from that table
		// receives it.
		detailHt.put("umaslbt_frm_slbt_id",String.valueOf(ret));
		// handle meegymasolas table for invoice details
		if(!handle_pmtr_meegys(detailHt,SQLE))
		{
			throw(new Exception("msg_dbopfailed"));
		}
		
		// add attached file if exist

		detailHt.put("lang",htValues.get("lang"));
		
		// createOfiCondocs builds the OFI record from the head and this item, and a negative
		// result from new_ofi_details stops the whole insert.
		ret = ofi.new_ofi_details(ofi.createOfiCondocs(in_HeadHt,detailHt));
		if(ret < 0)
			throw(new Exception("msg_dbopfailed"));
		
	}

//	calculate invoice header values from invoice detail line items
	ret = getSumData(SQLE,in_HeadHt);
	if(ret == -1)
		throw(new Exception("msg_dbopfailed"));
	
//	update invoice header record
	qry_upd = "UPDATE {session_schema}.UMA_SLBF SET"
				+ " P_ID_SZ = '{umaslbf_frm_slbf_p_id_sz}',"
				+ " NM = {umaslbf_frm_slbf_nm},"
				+ "KP_SID = {umaslbf_frm_slbf_kp_sid},"
				+ "KP_TID = {umaslbf_frm_slbf_kp_tid},"
				+ "KP_A_ID = {umaslbf_frm_slbf_kp_a_id},"
				+ "KP_SZ_ID = {umaslbf_frm_slbf_kp_sz_id},"
				+ "KP_T_ID = {umaslbf_frm_slbf_kp_t_id},"
				+ "K_UI = '{umaslbf_frm_slbf_k_ui}',"
				+ "VP_SID = {umaslbf_frm_slbf_vp_sid},"
				+ "VP_TID = {umaslbf_frm_slbf_vp_tid},"
				+ "VP_A_ID = {umaslbf_frm_slbf_vp_a_id},"
				+ "VP_SZ_ID = {umaslbf_frm_slbf_vp_sz_id},"
				+ "VP_T_ID = {umaslbf_frm_slbf_vp_t_id},"
				+ "VP_F_ID = {umaslbf_frm_slbf_vp_f_id},"
				+ "V_UI = {umaslbf_frm_slbf_v_ui},"
				+ "HV = '{umaslbf_frm_slbf_hv}',"
				+ "D_L = to_timestamp('{umaslbf_frm_slbf_d_l}','{timeformat}') ,"
				+ " D_K = to_timestamp('{umaslbf_frm_slbf_d_k}','{dateformat}'),"
				+
				  "D_T = to_timestamp('{umaslbf_frm_slbf_d_t}','{dateformat}') ,"
				+ "D_F = to_timestamp('{umaslbf_frm_slbf_d_f}','{dateformat}'),"
				+ "D_P = to_timestamp('{umaslbf_frm_slbf_d_p}','{dateformat}') ,"
				+ "SIG = '{umaslbf_frm_slbf_sig}',"
				+ "HNT = '{umaslbf_frm_slbf_hnt}',"
				+ "S_NE = {umaslbf_frm_slbf_s_ne},"
				+ "S_AF = {umaslbf_frm_slbf_s_af},"
				+ "S_BR = {umaslbf_frm_slbf_s_br},"
				+ "EV = {umaslbf_frm_slbf_ev},"
				+ "CS_ID = {umaslbf_frm_slbf_cs_id},"
				+ "PZ_ID = {umaslbf_frm_slbf_pz_id},"
				+ "KIEO = {umaslbf_frm_slbf_kieo},"
				+ "KIED = to_timestamp('{umaslbf_frm_slbf_kied}','{dateformat}') , "
				+ "ID_SZ = null ,"
				+ "MD = to_timestamp('{newmoddate}','{timeformat}') ,"
				+ "ID_U = {session_userid},"
				+ "NPCMT = '{nonpublic_note}',"
				+ "TY_LOC = {type_loc},"
				+ "VALN_CUR = {netto_value_cur},"
				+ "VALT_CUR = {tax_value_cur},"
				+ "VALB_CUR = {brutto_value_cur},"
				+ "CB = '{cur_bill}',"
				+ "CL = '{cur_local}',"
				+ "CR = {cur_loc_rate},"
				+ "CU = {cur_loc_unit},"
				+ "DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"
				+ "ID_UDCL = {id_user_dcl},"
				+ "IDC_L = '{langidc}',"
				+ "C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5}"
				+ " WHERE ID = {umaslbf_frm_slbf_id} AND MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}')";
	
	// The head UPDATE writes the totals that getSumData placed in in_HeadHt, clears ID_SZ and
	// stamps MD with newmoddate. It matches only while the head still has the md sent, and only -1
	// counts as failure.
	ret = SQLE.executeUpdate(dbl_sqltxt.decoder(qry_upd,in_HeadHt));
	if(ret == -1)
		throw(new Exception("msg_dbopfailed"));
	if(gCommit)
		c.commit();
	qr.setSuccess(true);
	qr.addElement("newids",out_NewId);
	
	}catch(Exception e){
		sc.log("new_uma_bejovoszallito_tetel error:",e);
		qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
		qr.setSuccess(false);
		qr.setStatus("4");
		// This rollback runs whatever gCommit is set to, so with gCommit false it also undoes
		// uncommitted work the caller did on the same connection.
		try{c.rollback();}catch(Exception ee){} 
	}
		
	return qr;
}

/**
 * Updates items in one of two ways. With olddetails present, the old items are deleted and details
 * are inserted anew; otherwise each item row is updated in place. The head totals and the head row
 * are then rewritten in the same transaction, which commits once.
 */
public QueryResponse mod_uma_bejovoszallito_tetel(Connection c,Hashtable htValues)
{
	QueryResponse qr = new QueryResponse();
	String qry_upd = "";
	
	Vector olddetails = null;  // in case of invoice detail line items modified
	
	 Vector needCol = new Vector();
	
	// The item UPDATE matches only when the item's MD equals umaslbt_frm_slbt_md and its head
	// still has the head md, so an item or head changed since it was read updates nothing.
	qry_upd =
		"UPDATE {session_schema}.UMA_SLBT SET P_CSZ = {umaslbt_frm_slbt_p_csz},P_KAT = '{umaslbt_frm_slbt_p_kat}',C_EGY = '{umaslbt_frm_slbt_c_egy}',MEN = {umaslbt_frm_slbt_men},MEB = {umaslbt_frm_slbt_meb},MNS = '{umaslbt_frm_slbt_mns}' ,KSZN_ID = {umaslbt_frm_slbt_kszn_id},KSZDB = {umaslbt_frm_slbt_kszdb},GGYN_ID = {umaslbt_frm_slbt_ggyn_id},GGYDB = {umaslbt_frm_slbt_ggydb},LAR = {umaslbt_frm_slbt_lar},BON = '{umaslbt_frm_slbt_bon}',"
		+ "BSZ = {umaslbt_frm_slbt_bsz},BERT = {umaslbt_frm_slbt_bert},NAR = {umaslbt_frm_slbt_nar},"
		+ "NERT = {umaslbt_frm_slbt_nert},AFA = {umaslbt_frm_slbt_afa},BAR = {umaslbt_frm_slbt_bar},HNT = '{umaslbt_frm_slbt_hnt}',MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},AK = {umaslbt_frm_slbt_ak},"     
		+ "TY_LOC={type_loc},NPCMT = '{nonpublic_note}',VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',"
		+ "CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),TAXL_B = '{tax_label_bill}',TAXL_L = '{tax_label_loc}',TAXL_ID_REG = {tax_label_idreg},"
		+ "IDC_L = '{langidc}',ID_MSZ1 = {id_msz1},VALN_MSZ1 = {netto_value_msz1},VALN_CUR_MSZ1 = {netto_value_cur_msz1},ID_MSZ2 = {id_msz2},"
		+ "VALN_MSZ2 = {netto_value_msz2},VALN_CUR_MSZ2 = {netto_value_cur_msz2},ID_MSZ3 = {id_msz3},VALN_MSZ3 = {netto_value_msz3},VALN_CUR_MSZ3 = {netto_value_cur_msz3},VALN_MSZ4 = {value_netto_msz4},"
		+"ID_MSZ4 = {id_msz4},VALN_CUR_MSZ4 = {netto_value_cur_msz4},MNP = '{mattername_print}',MNP_TY = {mnp_type},C1 = {c1},C2 = {c2},C3 = {c3},C5 = {c5},C4 = {c4},"
		+"T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5},D1 = to_timestamp('{d1}','{dateformat}'),"
		+ "D2 = to_timestamp('{d2}','{dateformat}'), D3 = to_timestamp('{d3}','{dateformat}'), D4 = to_timestamp('{d4}','{dateformat}'), D5 = to_timestamp('{d5}','{dateformat}') "
		+ " WHERE ID = {umaslbt_frm_slbt_id} AND MD = to_timestamp('{umaslbt_frm_slbt_md}','{timeformat}') AND ID_SZ IN"
		+" (SELECT A.ID FROM {session_schema}.UMA_SLBF A WHERE A.ID = {umaslbt_frm_slbt_id_sz} AND A.MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}'))";
	
	try {
		

		uma_bejovoszallito inSzamla = new uma_bejovoszallito((Hashtable)htValues.get("head"));
		
		Hashtable in_HeadHt = inSzamla.getHt();
		
		Hashtable in_pHt = new Hashtable();
		 storeSessionParam(htValues,in_pHt);
		 
		 storeSessionParam(htValues,in_HeadHt);
		 
		 in_pHt.put("umaslbf_frm_slbf_id",in_HeadHt.get("umaslbf_frm_slbf_id") );
		 in_pHt.put("umaslbf_frm_slbf_md",in_HeadHt.get("umaslbf_frm_slbf_md") );

		 if(!(inSzamla.get_umaslbf_frm_slbf_id() !=null && inSzamla.get_umaslbf_frm_slbf_md() !=null ))
			{
				throw(new Exception("empty_parameter"));
			}

		needCol.addElement("umaslbt_frm_slbt_id");
		needCol.addElement("umaslbt_frm_slbt_p_csz");

		c.setAutoCommit(false);
		
		long ret = 0;

		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		SQLE.setSessionid((String)htValues.get("session_sessionid"));
		
		Hashtable detailHt;
		Vector details =(Vector)htValues.get("details");

		if(htValues.containsKey("olddetails"))
			olddetails =(Vector)htValues.get("olddetails");
		
		if(olddetails != null)
		{
			// With gCommit false, the nested delete and insert run inside this method's
			// transaction and skip their own commits.
			setgCommit(false);
			// oht is a shallow copy with details replaced by olddetails, so the delete works on
			// the old items while htValues keeps the new ones.
			Hashtable oht = new Hashtable(htValues);
			oht.put("details",oht.get("olddetails"));
			qr = drop_uma_bejovoszallito_tetel(c,oht); // old details deleted
			if(!qr.isSuccess())
			{
				c.rollback();
				return qr;
			}
			
			// rebuild details insert from htValues
			((Hashtable)htValues.get("head")).put("umaslbf_frm_slbf_md",htValues.get("newmoddate"));
			// drop_uma_bejovoszallito_tetel rewrote the head with MD equal to newmoddate, so the
			// head md was moved to that value just above. The insert's head UPDATE needs the new
			// md to match.
			qr = new_uma_bejovoszallito_tetel(c,htValues);
		
			if(!qr.isSuccess())
			{
				c.rollback();
				return qr;
			}
		}
		else
		{
		Iterator citer = null;
		Iterator iter = details.iterator();
		while(iter.hasNext())
		{
			detailHt = (Hashtable)iter.next();
		    citer = needCol.iterator();
			while(citer.hasNext())
			{
				if (detailHt.get(citer.next()) ==  null)
					throw(new Exception("empty_parameter"));
			}

			detailHt.putAll(in_pHt);
			
			ret = SQLE.executeUpdate( dbl_sqltxt.decoder(qry_upd,detailHt));
			if(ret == -1)
				throw(new Exception("msg_dbopfailed"));

			// handle meegymasolas table for invoice details
			if(!handle_pmtr_meegys(detailHt,SQLE))
			{
				throw(new Exception("msg_dbopfailed"));
			}		
			
			
			
		}
		}

		//calculate header values, update header record
		ret = getSumData(SQLE,in_HeadHt);
		if(ret == -1)
			throw(new Exception("msg_dbopfailed"));
		
		qry_upd = "UPDATE {session_schema}.UMA_SLBF SET"
			+ " P_ID_SZ = '{umaslbf_frm_slbf_p_id_sz}',"
			+ " NM = {umaslbf_frm_slbf_nm},"
			+ "KP_SID = {umaslbf_frm_slbf_kp_sid},"
			+ "KP_TID = {umaslbf_frm_slbf_kp_tid},"
			+ "KP_A_ID = {umaslbf_frm_slbf_kp_a_id},"
			+ "KP_SZ_ID = {umaslbf_frm_slbf_kp_sz_id},"
			+ "KP_T_ID = {umaslbf_frm_slbf_kp_t_id},"
			+ "K_UI = '{umaslbf_frm_slbf_k_ui}',"
			+ "VP_SID = {umaslbf_frm_slbf_vp_sid},"
			+ "VP_TID = {umaslbf_frm_slbf_vp_tid},"
			+ "VP_A_ID = {umaslbf_frm_slbf_vp_a_id},"
			+ "VP_SZ_ID = {umaslbf_frm_slbf_vp_sz_id},"
			+ "VP_T_ID = {umaslbf_frm_slbf_vp_t_id},"
			+ "VP_F_ID = {umaslbf_frm_slbf_vp_f_id},"
			+ "V_UI = {umaslbf_frm_slbf_v_ui},"
			+ "HV = '{umaslbf_frm_slbf_hv}',"
			+ "D_L = to_timestamp('{umaslbf_frm_slbf_d_l}','{timeformat}') ,"
			+ " D_K = to_timestamp('{umaslbf_frm_slbf_d_k}','{dateformat}'),"
			+
			  "D_T = to_timestamp('{umaslbf_frm_slbf_d_t}','{dateformat}') ,"
			+ "D_F = to_timestamp('{umaslbf_frm_slbf_d_f}','{dateformat}'),"
			+ "D_P = to_timestamp('{umaslbf_frm_slbf_d_p}','{dateformat}') ,"
			+ "SIG = '{umaslbf_frm_slbf_sig}',"
			+ "HNT = '{umaslbf_frm_slbf_hnt}',"
			+ "S_NE = {umaslbf_frm_slbf_s_ne},"
			+ "S_AF = {umaslbf_frm_slbf_s_af},"
			+ "S_BR = {umaslbf_frm_slbf_s_br},"
			+ "EV = {umaslbf_frm_slbf_ev},"
			+ "CS_ID = {umaslbf_frm_slbf_cs_id},"
			+ "PZ_ID = {umaslbf_frm_slbf_pz_id},"
			+ "KIEO = {umaslbf_frm_slbf_kieo},"
			+ "KIED = to_timestamp('{umaslbf_frm_slbf_kied}','{dateformat}') , "
			+ "ID_SZ = null ,"
			+ "MD = to_timestamp('{newmoddate}','{timeformat}') ,"
			+ "ID_U = {session_userid},"
			+ "NPCMT = '{nonpublic_note}',"
			+ "TY_LOC = {type_loc},"
			+ "VALN_CUR = {netto_value_cur},"
			+ "VALT_CUR = {tax_value_cur},"
			+ "VALB_CUR = {brutto_value_cur},"
			+ "CB = '{cur_bill}',"
			+ "CL = '{cur_local}',"
			+ "CR = {cur_loc_rate},"
			+ "CU = {cur_loc_unit},"
			+ "DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"
			+ "ID_UDCL = {id_user_dcl},"
			+ "IDC_L = '{langidc}',"
			+ "C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5}"
			+ " WHERE ID = {umaslbf_frm_slbf_id} AND MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}')";
		
		ret = SQLE.executeUpdate(dbl_sqltxt.decoder(qry_upd,in_HeadHt));
		if(ret == -1)
			throw(new Exception("msg_dbopfailed"));
		
			c.commit();
			qr.setSuccess(true);
		}catch (Exception e){
			sc.log(" error ",e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
				qr.setSuccess(false);
				qr.setStatus("4");
				try{c.rollback();}catch(Exception ee){} 
			}
		return qr;
}

	/**
	 * Deletes the items listed in details, each guarded by its own MD and the head's md. Each
	 * item's OFI_C links are handed back to an origin item or cleared, and the head is then
	 * rewritten with recomputed totals.
	 */
	public QueryResponse drop_uma_bejovoszallito_tetel(Connection c,Hashtable ht) {
		QueryResponse qr=new QueryResponse();
		Vector needCol=new Vector();
		String sqlString="DELETE FROM {session_schema}.UMA_SLBT WHERE ID = {umaslbt_frm_slbt_id} AND MD = to_timestamp('{umaslbt_frm_slbt_md}','{timeformat}') AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SLBF A WHERE A.ID = {umaslbf_frm_slbf_id} AND A.MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}'))";
		try {
			uma_bejovoszallito inSzamla = new uma_bejovoszallito((Hashtable)ht.get("head"));
			Hashtable in_HeadHt=inSzamla.getHt();
			Hashtable in_pHt=new Hashtable();
			storeSessionParam(ht, in_HeadHt);
			storeSessionParam(ht, in_pHt);
			in_pHt.put("umaslbf_frm_slbf_id",in_HeadHt.get("umaslbf_frm_slbf_id"));
			in_pHt.put("umaslbf_frm_slbf_md",in_HeadHt.get("umaslbf_frm_slbf_md"));
			// newmoddate is taken straight from ht and goes into every item table for the MD stamp
			// on the re-pointed OFI_C rows. A missing newmoddate makes this put throw.
			in_pHt.put("newmoddate",ht.get("newmoddate"));
			if(inSzamla.get_umaslbf_frm_slbf_id()==null || inSzamla.get_umaslbf_frm_slbf_md()==null)
				throw new Exception("empty_parameter");

			// a tételekben kötelező mezők
			needCol.addElement("umaslbt_frm_slbt_p_csz");

			if(gCommit) c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			new uma_int_ofi(sc, c, module_name, ht);

			Vector details=(Vector)ht.get("details");
			Iterator iter=details.iterator();
			while(iter.hasNext()) {
				Hashtable detailHt=(Hashtable)iter.next();
				Iterator citer=needCol.iterator();
				while(citer.hasNext()) {
					if(detailHt.get(citer.next())==null)
						throw new Exception("empty_parameter");
				}
				detailHt.putAll(in_pHt);
				long ret=SQLE.executeDelete(dbl_sqltxt.decoder(sqlString,detailHt));
				if(ret==-1) throw new Exception("msg_dbopfailed");

				sc.log("---------------------------------------------- c3=" + detailHt.get("c3"));
				long retofi;
				// ha van c3, a bejegyzés a c2/c3 tételhez kerül, különben a kapcsolat törlődik
				if(detailHt.get("c3")!=null && ((String)detailHt.get("c3")).compareTo("")!=0
						&& ((String)detailHt.get("c3")).compareTo("0")!=0) {
					// Rows written by correct_netto_egysoros and correct_netto_tobbsoros hold the
					// origin head in C2 and the origin item in C3. Deleting such an item therefore
					// moves its OFI_C links back to the item it came from. An empty, zero or
					// missing c3 clears the links instead.
					detailHt.put("id_billhead",detailHt.get("c2"));
					detailHt.put("id_billitem",detailHt.get("c3"));
					retofi=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH={id_billhead},ID_DI={id_billitem},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={umaslbt_frm_slbt_id}",detailHt));
				}
				else {
					sc.log("---------------------------------------------- c1 ures");
					retofi=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH=NULL,ID_DI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={umaslbt_frm_slbt_id}",detailHt));
				}
				// Only a negative count fails, so an item without OFI_C links is deleted normally.
				if(retofi<0) throw new Exception("msg_dbopfailed");
			}

			// getSumData runs after all the deletes, so the totals come only from the items that
			// remain.
			long ret=getSumData(SQLE,in_HeadHt);
			if(ret==-1) throw new Exception("msg_dbopfailed");

			ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLBF SET P_ID_SZ = '{umaslbf_frm_slbf_p_id_sz}', NM = {umaslbf_frm_slbf_nm},KP_SID = {umaslbf_frm_slbf_kp_sid},KP_TID = {umaslbf_frm_slbf_kp_tid},KP_A_ID = {umaslbf_frm_slbf_kp_a_id},KP_SZ_ID = {umaslbf_frm_slbf_kp_sz_id},KP_T_ID = {umaslbf_frm_slbf_kp_t_id},K_UI = '{umaslbf_frm_slbf_k_ui}',VP_SID = {umaslbf_frm_slbf_vp_sid},VP_TID = {umaslbf_frm_slbf_vp_tid},VP_A_ID = {umaslbf_frm_slbf_vp_a_id},VP_SZ_ID = {umaslbf_frm_slbf_vp_sz_id},VP_T_ID = {umaslbf_frm_slbf_vp_t_id},VP_F_ID = {umaslbf_frm_slbf_vp_f_id},V_UI = {umaslbf_frm_slbf_v_ui},HV = '{umaslbf_frm_slbf_hv}',D_L = to_timestamp('{umaslbf_frm_slbf_d_l}','{timeformat}') , D_K = to_timestamp('{umaslbf_frm_slbf_d_k}','{dateformat}'),D_T = to_timestamp('{umaslbf_frm_slbf_d_t}','{dateformat}') ,D_F = to_timestamp('{umaslbf_frm_slbf_d_f}','{dateformat}'),D_P = to_timestamp('{umaslbf_frm_slbf_d_p}','{dateformat}') ,SIG = '{umaslbf_frm_slbf_sig}',HNT = '{umaslbf_frm_slbf_hnt}',S_NE = {umaslbf_frm_slbf_s_ne},S_AF = {umaslbf_frm_slbf_s_af},S_BR = {umaslbf_frm_slbf_s_br},EV = {umaslbf_frm_slbf_ev},CS_ID = {umaslbf_frm_slbf_cs_id},PZ_ID = {umaslbf_frm_slbf_pz_id},KIEO = {umaslbf_frm_slbf_kieo},KIED = to_timestamp('{umaslbf_frm_slbf_kied}','{dateformat}') , ID_SZ = null ,MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE ID = {umaslbf_frm_slbf_id} AND MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}')",in_HeadHt));
			if(ret==-1) throw new Exception("msg_dbopfailed");

			if(gCommit) c.commit();
			qr.setSuccess(true);
		} catch (Exception e) {
			sc.log(" error " , e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try {
				c.rollback();
			} catch (Exception e1) {
			}
		}
		return qr;
	}

	public QueryResponse load_uma_slbf_slbt(Connection c,Hashtable ht) {
		QueryResponse qr=new QueryResponse();
		try {
			uma_bejovoszallito_tetel inSzamla = new uma_bejovoszallito_tetel((Hashtable)ht.get("head"));
			Hashtable in_ht=inSzamla.getHt();
			inSzamla.getconvTable();
			storeSessionParam((Hashtable) ht, in_ht);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
		} catch (Exception e) {
			sc.log(" error " , e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	public QueryResponse search_uma_slbf_slbt(Connection c,Hashtable ht) {
        QueryResponse qr=new QueryResponse();
		String sqlWhere=null;
		int iVersion=0;
		Hashtable in_ht;
		try {
			uma_bejovoszallito_tetel inSzamla = new uma_bejovoszallito_tetel((Hashtable)ht.get("input"));
			in_ht=inSzamla.getHt();
			inSzamla.getconvTable();

			// paraméterek szét kopizása a session rekordból
			storeSessionParam((Hashtable) ht, in_ht);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			if((sqlWhere =ut.createWhereStmt(inSzamla.getwhereTable(),inSzamla.getconvTable(),inSzamla.getHt(),iVersion))==null)
				throw new Exception("empty_parameter");

		} catch (Exception e) {
			sc.log(" error " , e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Reads the address, phonenumber and banknumber lists of both partners with one UNION query
	 * and groups them into a table per list name, each mapping an id to its text. Errors set
	 * status 4 on the caller's qr, and the tables built so far are still returned.
	 */
	public Hashtable load_uma_partner_lkp_lst(Connection c, Hashtable ht,QueryResponse qr) {
		ResultSet rs;
		Hashtable ansht=new Hashtable();
		Hashtable dicht=null;
		String vName=null;
		String oldvName=null;
		String vId=null;
		String vValue=null;

		try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
			// UNION also drops duplicate rows, and ORDER BY 1 sorts by list name, which the
			// grouping loop below relies on.
			rs = SQLE.executeQuery(dbl_sqltxt.decoder(
"SELECT 'KP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umaslbf_frm_slbf_kp_sid} AND IV = 1 UNION "+
"(SELECT 'KP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber') UNION "+
"(SELECT 'KP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber') UNION "+
"(SELECT 'VP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umaslbf_frm_slbf_vp_sid} AND IV = 1) UNION "+
"(SELECT 'VP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber') UNION "+
"(SELECT 'VP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber') ORDER BY 1"
			,ht));
			if( rs != null) {
				try {
					// a sorok NAME szerint rendezve jönnek, minden NAME-hez egy id->érték tábla
					while(rs.next()) {
						vName   = String.valueOf(rs.getObject("NAME")  == null ? "": rs.getObject("NAME") );
						vId     = String.valueOf(rs.getObject("ID")    == null ? "": rs.getObject("ID")   );
						vValue  = String.valueOf(rs.getObject("VALUE") == null ? "": rs.getObject("VALUE"));
						// A new table starts whenever the name changes, and the finished one is
						// stored under the previous name. Rows (KP_A_ID_CIM_LKP_LST, 5, x),
						// (KP_A_ID_CIM_LKP_LST, 6, y) and (KP_SZ_ID_VAL_LKP_LST, 9, z) give {5=x,
						// 6=y} and {9=z}. NULL names, ids and values become empty strings.
						if( !vName.equals( oldvName ) ) {
							if( dicht != null )
								ansht.put(oldvName, dicht);
							dicht = new Hashtable();
							oldvName=vName;
						}
						dicht.put(vId, vValue);
					}
				// The last group is stored after the loop. An empty result leaves vName null and
				// returns an empty table.
				if(vName!=null)
				ansht.put(vName, dicht);

				}catch (Exception e) {
					try {
						sc.log(" error " , e );
						qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
						qr.setSuccess(false);
						qr.setStatus("4");
						rs.close();
					} catch (Exception ee) {
					}
				}
			}
		} catch (Exception e) {
			sc.log(" error " , e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

	return ansht;
	}

	/**
	 * Reads three parameters into in_HeadHt, then sums the NERT, AFA and BAR of the head's items
	 * into umaslbf_frm_slbf_s_ne, _s_af and _s_br. Returns 0 on success and -1 on any exception,
	 * without logging.
	 */
	public long getSumData(dbl_sqlexecute SQLE, Hashtable in_HeadHt) {
		Hashtable ansht = null;
		Hashtable paramht = new Hashtable();
        try{
			paramht.put("lang", in_HeadHt.get("lang"));

			paramht.put("idc","PAR_UMASSKF_BRUTTOVAL_ROUND");
			ansht = SQLE.executeQuery_row( dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') " +
					"UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",paramht));
			String sRoundDigit="2";
			// The value is kept only if it parses as an integer; otherwise the default 2 is put
			// back, so "x" becomes "2".
			if (ansht.get("val")!=null) {
				sRoundDigit=ansht.get("val").toString();
				try {
					int iRoundDigit=new Integer(sRoundDigit).intValue();
				}
				catch (NumberFormatException e) {
					int iRoundDigit=2;
					sRoundDigit=String.valueOf(iRoundDigit);
				}
			}
			in_HeadHt.put("round_digit",sRoundDigit);

			// forint_curid is compared with the head's PZ_ID, and cash_paymode with VP_F_ID, in
			// the sum query below. Both default to "0" when the parameter is missing or not an
			// integer.
			paramht.put("idc","PAR_UMASSKF_5FORINT_ROUND_CURID");
			ansht = SQLE.executeQuery_row( dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') " +
					"UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",paramht));
			String sForintCurid="0";
			if (ansht.get("val")!=null) {
				sForintCurid=ansht.get("val").toString();
				try {
					int iForintCurid=new Integer(sForintCurid).intValue();
				}
				catch (NumberFormatException e) {
					int iForintCurid=0;
					sForintCurid=String.valueOf(iForintCurid);
				}
			}
			in_HeadHt.put("forint_curid",sForintCurid);

			paramht.put("idc","PAR_UMASSKF_CASHPAYMODE");
			ansht = SQLE.executeQuery_row( dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') " +
					"UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",paramht));
			String sCashPaymode="0";
			if (ansht.get("val")!=null) {
				sCashPaymode=ansht.get("val").toString();
				try {
					int iCashPaymode=new Integer(sCashPaymode).intValue();
				}
				catch (NumberFormatException e) {
					int iCashPaymode=0;
					sCashPaymode=String.valueOf(iCashPaymode);
				}
			}
			in_HeadHt.put("cash_paymode",sCashPaymode);

			// forintban készpénzes fizetésnél 5-re kerekít
			String sqlString = "SELECT SUM(NERT) AS S_NE, SUM(AFA) AS S_AF, " +
				"CASE WHEN {umaslbf_frm_slbf_pz_id}={forint_curid} AND {umaslbf_frm_slbf_vp_f_id}={cash_paymode} THEN " +
				" CASE WHEN MOD(SUM(BAR),5)>2.5 THEN SUM(BAR)+(5-MOD(SUM(BAR),5)) ELSE SUM(BAR)-(MOD(SUM(BAR),5)) END " +
				"WHEN {umaslbf_frm_slbf_pz_id}={forint_curid} THEN ROUND(SUM(BAR),0) ELSE ROUND(SUM(BAR),2) END AS S_BR " +
				"FROM {session_schema}.UMA_SLBT WHERE ID_SZ = {umaslbf_frm_slbf_id}";

 			// When PZ_ID equals forint_curid and VP_F_ID equals cash_paymode, the gross total is
 			// rounded to a multiple of 5, upward only when the remainder is over 2.5: 1233 gives
 			// 1235, while 1232 and 1232.5 give 1230. With only the PZ_ID match it is rounded to
 			// whole units, otherwise to two decimals. S_NE and S_AF are not rounded.
 			ansht = SQLE.executeQuery_row( dbl_sqltxt.decoder(sqlString,in_HeadHt) );
			if(ansht==null) return -1;
			else{
				// A head with no items sums to NULL. String.valueOf turns that into the text null,
				// which is passed to defValue together with "null" and "0".
				in_HeadHt.put("umaslbf_frm_slbf_s_ne",uma_utils.defValue(String.valueOf(ansht.get("s_ne")),"null","0") );
				in_HeadHt.put("umaslbf_frm_slbf_s_af",uma_utils.defValue(String.valueOf(ansht.get("s_af")),"null","0") );
				in_HeadHt.put("umaslbf_frm_slbf_s_br",uma_utils.defValue(String.valueOf(ansht.get("s_br")),"null","0") );
			}
			return 0;
		}
		catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Puts module_name, the format datafield and ev into the caller's ht, which keeps them
	 * afterwards, and returns the uma_szg response in place of qr. genid_uma_bejovoszallito_fej
	 * reads szgsc from that response.
	 */
	private QueryResponse get_szigoru(dbl_sqlexecute SQLE,QueryResponse qr,Hashtable ht,String ev){
		uma_szg szg = new uma_szg(SQLE, qr);

		ht.put("umaszg_frm_szg_reg_idc",module_name);
		ht.put("umaszg_frm_format", "datafield");

		ht.put("umaszg_frm_szg_ev", ev);

		qr = szg.getdata_uma_szigoru( ht);
		return qr;
	}

	// Hashtable esetén a kulcs:érték párokat, különben a cat:msg sort naplózza.
	public void log(String cat, Object msg){
		// For a Hashtable, cat is not logged, and every key must be a String or the cast throws
		// ClassCastException.
		if (msg instanceof Hashtable) {
			for (Enumeration enu = ((Hashtable) msg).keys(); enu.hasMoreElements(); ) {
				Object key = enu.nextElement();
				sc.log((String) key + ":" + ((Hashtable) msg).get(key).toString());
			}
		}
		else sc.log(cat + ":" + msg);
	}

	/**
	 * A missing key, null and "" count as empty; with chkZero, "0" and "0.0" also count after
	 * trimming, while "0.00" and " " pass. A value that is not a String makes the cast throw.
	 */
	public static boolean notNull(Hashtable ht, String key, boolean chkZero) {
		if(!ht.containsKey(key)) return false;
		String data = (String)ht.get(key);
		if(data==null || data.compareTo("")==0 || data.trim()==null ) return false;
		if (chkZero) {
			if(data.trim().compareTo("0")==0 || data.trim().compareTo("0.0")==0) return false;
		}
		return true;
	}

	/**
	 * When the item's meegys_id_chk is "1", nothing is written. Otherwise the item's meegys_id is
	 * stored on the UMA_PMTR row p_csz together with MD and ID_UM, and false is returned when no
	 * row was updated. A null meegys_id_chk makes compareTo throw.
	 */
	private boolean handle_pmtr_meegys(Hashtable detailHt,dbl_sqlexecute SQLE) {
		uma_bejovoszallito_tetel detail = new uma_bejovoszallito_tetel(detailHt);

		if(detail.get_umaslbt_frm_slbt_meegys_id_chk().compareTo("1")==0) return true;
		else {
			Hashtable pmtrHt = new Hashtable();
			pmtrHt.put("umapmtr_frm_pmtr_meegys_id",detail.get_umaslbt_frm_slbt_meegys_id());
			pmtrHt.put("umapmtr_frm_pmtr_id",detail.get_umaslbt_frm_slbt_p_csz());

			pmtrHt.put("newmoddate",detailHt.get("newmoddate"));
			pmtrHt.put("session_userid",detailHt.get("session_userid"));
			pmtrHt.put("timeformat",detailHt.get("timeformat"));

			int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_PMTR SET MEEGYS_ID = {umapmtr_frm_pmtr_meegys_id}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {session_userid} "+
													"WHERE ID = {umapmtr_frm_pmtr_id}",pmtrHt));
			if(ret>0) return true;
			else return false;

		}
	}
    // bejovo szallitolevel helyesbitese ('head_id': lezart fej): a helyesbito fej (UMA_SLBF) az eredeti negalt osszegeivel,
    // HV-ben az eredeti kulso sorszamaval; tetelei a tetelenkenti helyesbitesekkel kerulnek ra (id_correct_head);
    // valasz: newid
    public QueryResponse correct(Connection c, Hashtable ht) {
        return uma_ssb_services.correct_head(c, ht, dbl_sqltxt2.UMA_GET_BEJOVOSZALLITO_STATE, dbl_sqltxt2.UMA_BEJOVOSZALLITO_CORRECT_FEJ_NEW);
    }

    // a bejovo szallitolevel nyomtatasi adatai ('head': umaslbf_frm_slbf_id; 'lob_id', alapbol 1): a betoltott fej a
    // lookupokkal, a tetelek mezoi oszloponkent (Vector), az afakulcsonkenti osszegek (_ve); valasz: printdata, lob
    public QueryResponse load_uma_bejovoszallito_print(Connection c, Hashtable ht) {
        // The head key with umaslbf_frm_slbf_id is required; without it the method fails with
        // empty_parameter before any load.
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("head") == null || ((Hashtable) ht.get("head")).get("umaslbf_frm_slbf_id") == null) throw new Exception("empty_parameter");
            // Removing getnextid from the copy makes the load return exactly the requested head
            // rather than one chosen by getNextPreviousId, and leaves the caller's table
            // unchanged.
            Hashtable lht = new Hashtable(ht);
            lht.remove("getnextid");
            QueryResponse lqr = load_uma_bejovoszallito(c, lht);
            if (!lqr.isSuccess()) return lqr;
            Hashtable head = new Hashtable((Hashtable) lqr.getHt().get("head"));
            Vector details = (Vector) lqr.getHt().get("details");
            Hashtable cols = new Hashtable();
            // Item tables are turned into one Vector per key, with index i for item i. A key first
            // seen at item i gets i empty strings in front, and the second loop pads keys the item
            // lacked. Items {a=1} and {a=2, b=3} give a [1, 2] and b ["", 3].
            for (int i = 0; details != null && i < details.size(); i++) {
                Hashtable d = (Hashtable) details.get(i);
                for (Enumeration en = d.keys(); en.hasMoreElements();) {
                    Object k = en.nextElement();
                    Vector v = (Vector) cols.get(k);
                    if (v == null) {
                        v = new Vector();
                        for (int j = 0; j < i; j++) v.add("");
                        cols.put(k, v);
                    }
                    v.add(d.get(k) == null ? "" : String.valueOf(d.get(k)));
                }
                for (Enumeration en = cols.keys(); en.hasMoreElements();) {
                    Vector v = (Vector) cols.get(en.nextElement());
                    if (v.size() <= i) v.add("");
                }
            }
            // The column Vectors are merged over the head, so an item key with the same name as a
            // head key replaces it.
            head.putAll(cols);

            // The four _ve Vectors run in parallel, one entry per AK group sorted by AK. AK 5 and
            // 27 give 5% and 27% with their NERT, AFA and BAR sums at the same index.
            String[] sum = {"umaslbt_frm_slbt_ak_lkp_ve", "umaslbt_frm_slbt_nert_ve", "umaslbt_frm_slbt_afa_ve", "umaslbt_frm_slbt_bar_ve"};
            for (int i = 0; i < sum.length; i++) head.put(sum[i], new Vector());
            Hashtable idht = new Hashtable();
            if (ht.get("session_schema") != null) idht.put("session_schema", ht.get("session_schema"));
            try (java.sql.PreparedStatement ps = c.prepareStatement(dbl_sqltxt.decoder("SELECT CAST(AK AS VARCHAR)||'%', CAST(SUM(NERT) AS VARCHAR),"
                    + " CAST(SUM(AFA) AS VARCHAR), CAST(SUM(BAR) AS VARCHAR) FROM {session_schema}.UMA_SLBT WHERE ID_SZ=? GROUP BY AK ORDER BY AK", idht))) {
                // The head id is bound as a parameter, so only the schema name is placed into the
                // SQL text, through idht.
                ps.setLong(1, Long.parseLong(String.valueOf(head.get("umaslbf_frm_slbf_id")).trim()));
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) for (int i = 0; i < sum.length; i++) ((Vector) head.get(sum[i])).add(rs.getString(i + 1));
                }
                Object lob = null;
                try (java.sql.PreparedStatement lps = c.prepareStatement(dbl_sqltxt.decoder("SELECT LOB FROM {session_schema}.ALL_LOB WHERE ID=? AND IV=1", idht))) {
                    // lob_id defaults to 1. A missing or inactive ALL_LOB row returns lob as an
                    // empty string.
                    lps.setLong(1, Long.parseLong(String.valueOf(ht.get("lob_id") == null ? "1" : ht.get("lob_id")).trim()));
                    try (ResultSet rs = lps.executeQuery()) {
                        if (rs.next()) lob = rs.getString(1);
                    }
                }
                qr.addElement("lob", lob == null ? "" : lob);
            }
            qr.addElement("printdata", head);
            if (lqr.getHt().get("szgsc") != null) qr.addElement("szgsc", lqr.getHt().get("szgsc"));
        } catch (Exception e) {
            sc.log("load_uma_bejovoszallito_print error", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
}
