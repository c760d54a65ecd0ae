/*
 * Post-corrects stock documents that are already recorded and copies a document into another
 * document type. A document is found by its composed number "year/series code/serial". The list
 * lookups return the document's items or head IDs. The save methods rewrite an item price, serial
 * numbers or D1 dates, or head dates, and carry the change into linked rows reached through the
 * OFI_C and OFI_OC link tables. Most methods take a Connection and a Hashtable, fill that table
 * with derived keys, and let dbl_sqltxt.decoder substitute them into {key} placeholders of the SQL
 * templates. On an exception a method logs, rolls back and returns a QueryResponse with success
 * false, status "4" and the exception message.
 */
package teltavel;

import datastore.DateTimeUtility;
import datastore.uma_revalid;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Methods are instance methods because uma_clone_doc and init keep per-call state in the fields
 * below; most other methods use only their arguments.
 */
public class uma_clone_services
{
	/**
	 * Static logger handed to uma_params by uma_clone_doc; the error paths log through the static
	 * prov_Logger.log instead.
	 */
	static prov_Logger sc;
	
	uma_utils ut		 = new uma_utils();
	uma_revalid rvd		 = new uma_revalid();

	/**
	 * Source and target head table names of the current clone, copied from the request by
	 * uma_clone_doc; init compares them to choose the SQL templates, and each clone call
	 * overwrites them.
	 */
	String doctype;
	String newdoc;
	/**
	 * Module names of the source and target document; only new_module_name is read, as the module
	 * whose parameters uma_clone_doc loads.
	 */
	String module_name;
	String new_module_name;
	/**
	 * pSequenceHead is decoded and passed to generateId for the new head ID; pSequenceDetail is
	 * put into the request table so the detail template can call NEXTVAL on it for each copied
	 * item.
	 */
	String pSequenceHead;
	String pSequenceDetail;
	/**
	 * INSERT ... SELECT templates set by init that copy one head row and all of its items; their
	 * placeholders are resolved against the request table at execution time.
	 */
	String headSql;
	String detailSql;
	/**
	 * Table names of the source (base) and target (store) head and detail; init copies them into
	 * the request table because the templates refer to them only by placeholder.
	 */
	String baseHead;
	String baseDetail ;
	String storeHead ;
	String storeDetail;
	
	/**
	 * Returns the current system time formatted for the given language code, as DateTimeUtility
	 * formats it.
	 */
	public String getsysdate(String lang) {
		return DateTimeUtility.getSysTime(lang);
	}	

	/**
	 * Copies only the session keys that exist in source, so a missing key leaves dest without that
	 * entry; this matters because Hashtable.put throws on a null value.
	 */
	public static void storeSessionParam(Hashtable source, Hashtable dest) {
		if (source.containsKey("session_userid"))	dest.put("session_userid", source.get("session_userid"));
		if (source.containsKey("session_sessionid")) dest.put("session_sessionid", source.get("session_sessionid"));
		if (source.containsKey("lang"))	dest.put("lang", source.get("lang"));
		if (source.containsKey("dateformat")) dest.put("dateformat",source.get("dateformat"));
		if (source.containsKey("timeformat")) dest.put("timeformat",source.get("timeformat"));
		if (source.containsKey("systemdate")) dest.put("systemdate",source.get("systemdate"));
		if (source.containsKey("session_schema")) dest.put("session_schema",source.get("session_schema"));
		if (source.containsKey("newmoddate")) dest.put("newmoddate",source.get("newmoddate"));		
	}

//Szállítólevél utólagos javítás
//Áruk listájának lekérdezése
	public QueryResponse uma_getpostcorrect_indeliveryitem_fornr(Connection c, Hashtable ht) {

		// Lists the items of a delivery note whose composed number equals {number}; the columns
		// are aliased to the form field names the caller shows them under.
		QueryResponse qr 	 = new QueryResponse();
		String[] paramList = { "number" };
		try {
			//bd, ed dátumok beállítása
			ht.put("ed", ht.get("systemdate"));
			// Writes a one-year date window into the caller's table: "ed" is the system date and
			// "bd" is the date shifted back one year, formatted for the request language.
			ht.put("bd", DateTimeUtility.getCurrDateShift(-1, 'Y', (String)ht.get("lang")));

			// The number matches year, series code and serial joined by '/'; for example EV 24, SC
			// "AB" and ID_SZ 15 give "24/AB/15", and a null serial becomes 'XXX'. ICONNAME is
			// 'isedit' when another UMA_SLBT row points to this item through C1, otherwise
			// 'empty'.
			qr = bl_sto_services.sto_table(c, ht,
					"SELECT CAST(T.ID AS VARCHAR) AS ID,M.N AS TITLE,T.C_EGY AS umassbt_frm_ssbt_c_egy, CASE WHEN H.C1 IS NULL THEN 'empty' ELSE 'isedit' END AS ICONNAME,"+ 
					"M.CD AS store_frm_mattercode, T.MEN AS umassbt_frm_ssbt_men,R1.HUN AS umassbt_frm_ssbt_at_sid_megy_lkp, "+
					"T.NAR AS umassbt_frm_ssbt_nar, T.NERT AS umassbt_frm_ssbt_nert,T.AFA AS umassbt_frm_ssbt_afa, T.BAR AS umassbt_frm_ssbt_bar,"+
					"PZ.{lang} AS umassbf_frm_ssbf_pz_id, T.AK AS umassbt_frm_ssbt_ak, T.MNS AS umassbt_frm_ssbt_mns, "+
					"P2.NM AS umassbt_frm_ssbt_kszn, T.KSZDB AS umassbt_frm_ssbt_kszdb,T.LAR AS umassbt_frm_ssbt_lar, T.BON AS umassbt_frm_ssbt_bon, "+
					"T.BSZ AS umassbt_frm_ssbt_bsz, T.BERT AS umassbt_frm_ssbt_bert,"+
					"F.HV AS umassbf_frm_ssbf_hv, T.HNT AS umassbt_frm_ssbt_hnt, P.NM AS umassbt_frm_ssbt_p_cn "+
					"FROM {session_schema}.UMA_SLBT T JOIN {session_schema}.UMA_SLBF F ON F.ID = T.ID_SZ JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID "+
					"LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID "+
					"LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON P.M_SID = M.SID "+
					"LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID "+
					"LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID  "+
					"JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID  "+
					" LEFT JOIN {session_schema}.UMA_SLBT H ON T.ID=H.C1 "+
					"WHERE CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(F.ID_SZ AS VARCHAR) ,'XXX')='{number}' "+
					"ORDER BY M.N",
				"stkmatter_frm_name", paramList);
		} catch (Exception e) {
			// A failure is logged and rolled back, with any rollback error swallowed; the message
			// falls back to toString() when the exception has no message, so JavaMsg is never
			// null.
			prov_Logger.log("uma_getpostcorrect_indeliveryitem_fornr error", e);
			try {c.rollback();} catch (SQLException e1) {}
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
//Bevételezés rögzítés javítás.
//Áruk listájának lekérdezése
	public QueryResponse uma_getpostcorrect_inbillitem_fornr(Connection c, Hashtable ht) {

		// Same lookup as the delivery-note list but over bill items (UMA_SSBT under UMA_SSBF),
		// without the ICONNAME column.
		QueryResponse qr 	 = new QueryResponse();
		String[] paramList = { "number" };
		try {
			//bd, ed dátumok beállítása
			ht.put("ed", ht.get("systemdate"));
			// Sets the same "ed"/"bd" one-year window as the other item lists.
			ht.put("bd", DateTimeUtility.getCurrDateShift(-1, 'Y', (String)ht.get("lang")));

			// Items are ordered by matter name; items whose price row or matter has no valid
			// (IV=1) match still appear, with null name and code.
			qr = bl_sto_services.sto_table(c, ht,
					"SELECT CAST(T.ID AS VARCHAR) AS ID,M.N AS TITLE, T.C_EGY AS umassbt_frm_ssbt_c_egy,"+
					"M.CD AS store_frm_mattercode, T.MEN AS umassbt_frm_ssbt_men,R1.HUN AS umassbt_frm_ssbt_at_sid_megy_lkp, "+
					"T.NAR AS umassbt_frm_ssbt_nar, T.NERT AS umassbt_frm_ssbt_nert,T.AFA AS umassbt_frm_ssbt_afa, T.BAR AS umassbt_frm_ssbt_bar,"+
					"PZ.{lang} AS umassbf_frm_ssbf_pz_id, T.AK AS umassbt_frm_ssbt_ak, T.MNS AS umassbt_frm_ssbt_mns, "+
					"P2.NM AS umassbt_frm_ssbt_kszn, T.KSZDB AS umassbt_frm_ssbt_kszdb,T.LAR AS umassbt_frm_ssbt_lar, "+
					"T.BON AS umassbt_frm_ssbt_bon, T.BSZ AS umassbt_frm_ssbt_bsz, T.BERT AS umassbt_frm_ssbt_bert,"+
					"F.HV AS umassbf_frm_ssbf_hv, T.HNT AS umassbt_frm_ssbt_hnt, P.NM AS umassbt_frm_ssbt_p_cn "+
					"FROM {session_schema}.UMA_SSBT T JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID "+
					"LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID "+
					"LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON P.M_SID = M.SID "+
					"LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID "+
					"LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID  "+
					"JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID "+
					"WHERE CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(F.ID_SZ AS VARCHAR) ,'XXX')='{number}' "+
					"ORDER BY M.N",
				"stkmatter_frm_name", paramList);
		} catch (Exception e) {
			prov_Logger.log("uma_getpostcorrect_inbillitem_fornr error", e);
			try {c.rollback();} catch (SQLException e1) {}
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
//Bevételezés rögzítés javítás.
//fejadatok lekerdezesehez	
	public QueryResponse uma_getpostcorrect_inbillhead_fornr(Connection c, Hashtable ht) {
		dbl_sqlexecute SQLE;
		// Returns only the bill head ID as a string, found by the same composed-number match as
		// the item lists; an unmatched number gives an empty result rather than an error.
		QueryResponse qr 	 = new QueryResponse();
		String[] paramList = { "number" };
		try {
			SQLE = new dbl_sqlexecute(c);
			qr = bl_sto_services.sto_table(c, ht,
					"SELECT CAST(F.ID AS VARCHAR) AS ID FROM {session_schema}.UMA_SSBF F JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID "+
					"WHERE CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(F.ID_SZ AS VARCHAR) ,'XXX')='{number}'",
				"stkmatter_frm_name", paramList);
		} catch (Exception e) {
			prov_Logger.log("uma_getpostcorrect_inbillitem_fornr error", e);
			try {c.rollback();} catch (SQLException e1) {}
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
//Számla tételeinek lekérdezése
	public QueryResponse uma_getpostcorrect_billdata_fornr(Connection c, Hashtable ht) {

		// Bill item list for a number; its SQL is the same as that of
		// uma_getpostcorrect_inbillitem_fornr.
		QueryResponse qr 	 = new QueryResponse();
		String[] paramList = { "number" };
		try {
			//bd, ed dátumok beállítása
			ht.put("ed", ht.get("systemdate"));
			ht.put("bd", DateTimeUtility.getCurrDateShift(-1, 'Y', (String)ht.get("lang")));

			// The currency name comes from ALL_REG through an inner join on the head's PZ_ID, so
			// items under a head without a matching currency row are dropped.
			qr = bl_sto_services.sto_table(c, ht,
					"SELECT CAST(T.ID AS VARCHAR) AS ID,M.N AS TITLE, T.C_EGY AS umassbt_frm_ssbt_c_egy,"+
					"M.CD AS store_frm_mattercode, T.MEN AS umassbt_frm_ssbt_men,R1.HUN AS umassbt_frm_ssbt_at_sid_megy_lkp, "+
					"T.NAR AS umassbt_frm_ssbt_nar, T.NERT AS umassbt_frm_ssbt_nert,T.AFA AS umassbt_frm_ssbt_afa, T.BAR AS umassbt_frm_ssbt_bar,"+
					"PZ.{lang} AS umassbf_frm_ssbf_pz_id, T.AK AS umassbt_frm_ssbt_ak, T.MNS AS umassbt_frm_ssbt_mns, "+
					"P2.NM AS umassbt_frm_ssbt_kszn, T.KSZDB AS umassbt_frm_ssbt_kszdb,T.LAR AS umassbt_frm_ssbt_lar, "+
					"T.BON AS umassbt_frm_ssbt_bon, T.BSZ AS umassbt_frm_ssbt_bsz, T.BERT AS umassbt_frm_ssbt_bert,"+
					"F.HV AS umassbf_frm_ssbf_hv, T.HNT AS umassbt_frm_ssbt_hnt, P.NM AS umassbt_frm_ssbt_p_cn "+
					"FROM {session_schema}.UMA_SSBT T JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID "+
					"LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID "+
					"LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON P.M_SID = M.SID "+
					"LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID "+
					"LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID  "+
					"JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID "+
					"WHERE CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(F.ID_SZ AS VARCHAR) ,'XXX')='{number}' "+
					"ORDER BY M.N",
				"stkmatter_frm_name", paramList);
		} catch (Exception e) {
			prov_Logger.log("uma_getpostcorrect_inbillitem_fornr error", e);
			try {c.rollback();} catch (SQLException e1) {}
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
		
//Megrendelés tételeinek lekérdezése
	public QueryResponse uma_getpostcorrect_inorditem_fornr(Connection c, Hashtable ht) {

		// Lists order items (ORD_OIC under ORD_OHC) for an order number built from NR_Y, NR_C and
		// NR, mapping the order columns onto the same aliases the bill item lists use.
		QueryResponse qr 	 = new QueryResponse();
		String[] paramList = { "number" };
		try {
			//bd, ed dátumok beállítása
			ht.put("ed", ht.get("systemdate"));
			ht.put("bd", DateTimeUtility.getCurrDateShift(-1, 'Y', (String)ht.get("lang")));
			// The discount percent is PR_BD*100/PR_OL rounded to a whole number, or 0 when PR_OL
			// is zero or null; for example PR_OL 200 and PR_BD 30 give 15. The currency comes from
			// the order conditions (ORD_CNDO) through left joins, so it may be null.
			qr = bl_sto_services.sto_table(c, ht,
					"SELECT CAST(T.ID AS VARCHAR) AS ID,M.N AS TITLE, M.CD AS store_frm_mattercode, "+
					"T.NETO AS umassbt_frm_ssbt_men,R1.HUN AS umassbt_frm_ssbt_at_sid_megy_lkp, "+
					"T.PR AS umassbt_frm_ssbt_nar, T.VALN AS umassbt_frm_ssbt_nert,T.VALT AS umassbt_frm_ssbt_afa, T.VALB AS umassbt_frm_ssbt_bar,"+					
					"PZ.{lang} AS umassbf_frm_ssbf_pz_id, T.TAXR AS umassbt_frm_ssbt_ak, COALESCE(QL.{lang},'') AS umassbt_frm_ssbt_mns, "+
					"M2.N AS umassbt_frm_ssbt_kszn, T.NET_PCK AS umassbt_frm_ssbt_kszdb, T.PR_OL AS umassbt_frm_ssbt_lar, "+
					"ROUND(COALESCE(CASE WHEN T.PR_OL=0 OR T.PR_OL IS NULL THEN 0 ELSE T.PR_BD*100/T.PR_OL END,0),0) AS umassbt_frm_ssbt_bsz, T.PR_BD AS umassbt_frm_ssbt_bert,"+
					"T.CMT AS umassbt_frm_ssbt_hnt "+
					"FROM {session_schema}.ORD_OIC T JOIN {session_schema}.ORD_OHC F ON F.ID = T.ID_OH "+
					"LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON T.SID_M = M.SID "+
					"LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M2 ON T.SID_MPCK = M2.SID "+					
					"LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID "+
					"LEFT JOIN {session_schema}.ORD_CNDO CND ON F.ID=CND.ID_REF "+
					"LEFT JOIN {session_schema}.ALL_REG PZ ON PZ.ID=CND.ID_PCUR "+
					"LEFT JOIN  {session_schema}.ALL_REG QL ON QL.ID=T.ID_QL "+
					 "WHERE CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||COALESCE(CAST(F.NR AS VARCHAR) ,'XXX')='{number}' ORDER BY M.N",
				"stkmatter_frm_name", paramList);
		} catch (Exception e) {
			prov_Logger.log("getbilllistfornr error", e);
			try {c.rollback();} catch (SQLException e1) {}
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
//Készletmozgás rögzítés javítás.
//Áruk listájának lekérdezése
	public QueryResponse uma_getpostcorrect_instoremoveitem_fornr(Connection c, Hashtable ht) {

		// Lists the valid (IV=1) items of a stock movement by number; each item's package row,
		// reached through ID_IN, supplies the package matter name and a quantity rounded to a
		// whole number.
		QueryResponse qr 	 = new QueryResponse();
		String[] paramList = { "number" };
		try {
			//bd, ed dátumok beállítása
			ht.put("ed", ht.get("systemdate"));
			ht.put("bd", DateTimeUtility.getCurrDateShift(-1, 'Y', (String)ht.get("lang")));
			// Both the movement head and its items must be valid; the inner join on matter and
			// unit drops items without a valid matter.
			qr = bl_sto_services.sto_table(c, ht,
					"SELECT CAST(MI.ID AS VARCHAR) AS ID,M.N AS TITLE,MI.IDC AS mb_frm_gysz,M.CD AS store_frm_mattercode, "+
					"MI.NET AS umassbt_frm_ssbt_men,ME.{lang} AS umassbt_frm_ssbt_at_sid_megy_lkp, "+
					"MI.PR AS umassbt_frm_ssbt_nar, PCKM.N AS umassbt_frm_ssbt_kszn, "+
					"ROUND(PCK.NET,0) AS umassbt_frm_ssbt_kszdb "+
					"FROM {session_schema}.STO_MH MH JOIN {session_schema}.STO_MI MI ON MI.ID_MH=MH.ID "+
					"JOIN {session_schema}.STK_M AS M ON M.SID=MI.SID_M AND M.IV=1 "+
					"JOIN {session_schema}.ALL_REG ME ON ME.ID=M.ME "+
					"LEFT JOIN {session_schema}.STO_MI PCK ON MI.ID_IN=PCK.ID "+
					"LEFT JOIN {session_schema}.STK_M AS PCKM ON PCKM.SID=PCK.SID_M AND PCKM.IV=1 "+
					"WHERE CAST(MH.NR_Y AS VARCHAR)||'/'||MH.NR_C||'/'||COALESCE(CAST(MH.NR AS VARCHAR) ,'XXX')='{number}' "+
					"AND MI.IV=1 AND MH.IV=1",
				"stkmatter_frm_name", paramList);
		} catch (Exception e) {
			prov_Logger.log("uma_getpostcorrect_inbillitem_fornr error", e);
			try {c.rollback();} catch (SQLException e1) {}
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
//Készletmozgás fejadatainak lekérdezése
	public QueryResponse uma_getpostcorrect_storedata_fornr(Connection c, Hashtable ht) {

		// Reads the movement head ID, its type ID and the type's name in the request language,
		// taking only the first matching row.
		dbl_sqlexecute SQLE;
		QueryResponse qr 	 = new QueryResponse();
		String[] paramList = { "number" };
		try {
			 SQLE = new dbl_sqlexecute(c);
			 ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
				"SELECT CAST(MH.ID AS VARCHAR) AS id_mh,CAST(MH.ID_MN AS VARCHAR) AS id_mn,REG.{lang} AS idc_mn "+
				"FROM {session_schema}.STO_MH MH JOIN {session_schema}.STO_MN MN ON MN.ID=MH.ID_MN JOIN {session_schema}.ALL_REG REG ON REG.ID=MN.ID_REG "+
				"WHERE CAST(MH.NR_Y AS VARCHAR)||'/'||MH.NR_C||'/'||COALESCE(CAST(MH.NR AS VARCHAR) ,'XXX')='{number}'", ht)); 
			 // A null result set is reported as msg_no_data; a number that matches nothing still
			 // returns a successful, empty response.
			 if (rs == null) throw new Exception("msg_no_data");
			 if (rs.next()) {
				 qr.addElement("id_mh", rs.getString("id_mh")) ;
				 qr.addElement("id_mn", rs.getString("id_mn")) ;
				 qr.addElement("idc_mn", rs.getString("idc_mn")) ;
			 }
		} catch (Exception e) {
			prov_Logger.log("uma_getpostcorrect_storedata_fornr error", e);
			try {c.rollback();} catch (SQLException e1) {}
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
//Szállítólevél tétel árának utólagos javítása
public QueryResponse uma_savepostcorrect_szallbear(Connection c, Hashtable ht) {
	// Sets a new unit price on a delivery note item (UMA_SLBT), recomputes the item and head
	// totals, and carries the price into the linked stock rows, all in one transaction.
	QueryResponse qr 	 = new QueryResponse();
	long ret = -1;
	String[] par = { "id_item","price" };
	boolean isbill 	 = false;
	String id_head   = null;
	try {
		 // The price is normalised through BigDecimal and the item ID through Long, so a
		 // non-numeric value fails here; for example "1E+2" becomes "100" and " 42 " becomes "42".
		 // Both values are placed into the templates as bare numbers.
		 ht.put("price", new BigDecimal(String.valueOf(ht.get("price")).trim()).toPlainString());
		 ht.put("id_item", String.valueOf(Long.parseLong(String.valueOf(ht.get("id_item")).trim())));
		 dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		 //Számla ellenőzzés
		 ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
				"SELECT CAST(ID_BH AS VARCHAR) AS billhead_id,CAST(ID_DH AS VARCHAR) AS delivhead_id "+
				"FROM {session_schema}.OFI_C WHERE ID_DI={id_item}", ht));			 
		
		 // Only the first OFI_C link row of the item is read: column 2 gives the delivery head
		 // whose totals are recomputed, and column 1 the bill head. A null or non-numeric bill
		 // head ID counts as not invoiced, because new Integer(null) also throws
		 // NumberFormatException.
		 try {
			if (rs != null && rs.next()) {
				id_head =rs.getString(2);
				ht.put("id_head",id_head);
				if (new Integer (rs.getString(1)) > 0) isbill = true;
			}
		 } catch (SQLException e) {
			 isbill = false;
		 } catch (NumberFormatException e) {
			 isbill = false;
		 }			 
		 // Without a link row, or with a null ID_DH, there is no head to re-total, so the
		 // correction stops before any write.
		 if (id_head == null) throw new Exception ("msg_dbopfailed");
		 
		 //Kell ellenőrzés
		 if (ht.get("isbill") != null && ((String)ht.get("isbill")).compareTo("1") == 0)  isbill =false;
		 // An invoiced item is rejected unless the request carries isbill "1", which clears the
		 // flag just above.
		 if (isbill)	throw new Exception ("postcorrect_31_billexits_err");
			
		 //Lang lekérdezése
		 Hashtable parht= new Hashtable ();
		 // Fetches the localised texts for the keys in search_list and merges them into the
		 // request table; nonpublic_note is the general note and the reason text joined by a
		 // space, and it is appended to NPCMT of every head that is changed.
		 parht.put("lang", ht.get("lang"));
		 parht.put("search_list", "'postcorrect_note','postcorrect_31'");
		 Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
		 ht.putAll(langht); 
		 ht.put("nonpublic_note", ht.get("postcorrect_note")+" "+ht.get("postcorrect_31"));
		 // The currency ID stored in parameter PAR_UMASSKF_5FORINT_ROUND_CURID is read with the
		 // caller's session keys and kept as "forint" for the VAT rounding rule of the head
		 // update.
		 Hashtable paramht= new Hashtable ();
		 storeSessionParam(ht, paramht);
		 paramht.put("idc", "PAR_UMASSKF_5FORINT_ROUND_CURID");		 
		 String forint_cur=(String)(bl_law_mainservices.getparam_data( c,paramht).getHt().get("par"));        
		 ht.put("forint", forint_cur);
		 
		 //Módosítas
		 c.setAutoCommit(false);
		 // Autocommit is switched off just before the first write. Item recompute example: price
		 // 120, LAR 100, MEN 3, AK 27 gives BERT 20, BSZ 20, NERT 360, AFA 97.2 and BAR 457.2. A
		 // negative update count is the only failure; zero rows updated passes.
		 ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
				"UPDATE {session_schema}.UMA_SLBT SET NAR={price},BERT={price}-LAR, "+
				"BSZ=CASE WHEN LAR=0 THEN 0 ELSE  ({price}-LAR)*100/LAR END, NERT={price}*MEN,AFA=ROUND({price}*MEN*AK/100,2),BAR={price}*MEN+ROUND({price}*MEN*AK/100,2) "+
				"WHERE ID={id_item}", ht)); if (ret < 0) throw new Exception("msg_dbopfailed");

		 // The head totals are re-summed over all items of id_head after the item update, so they
		 // include the new price. S_AF is rounded to whole units only when the head currency
		 // equals the "forint" parameter.
		 ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
				"UPDATE {session_schema}.UMA_SLBF SET NPCMT=NPCMT||' {nonpublic_note}',S_NE=(SELECT SUM(NERT) FROM {session_schema}.UMA_SLBT WHERE ID_SZ={id_head}),"+
				"S_AF=CASE WHEN PZ_ID={forint} THEN ROUND((SELECT SUM(AFA) FROM {session_schema}.UMA_SLBT WHERE ID_SZ={id_head}),0) ELSE (SELECT SUM(AFA) FROM {session_schema}.UMA_SLBT WHERE ID_SZ={id_head}) END,S_BR="+
				"(SELECT SUM(BAR) FROM {session_schema}.UMA_SLBT WHERE ID_SZ={id_head}) "+
				"WHERE ID=(SELECT ID_SZ FROM {session_schema}.UMA_SLBT WHERE ID={id_item})", ht)); 
		 if (ret < 0) throw new Exception("msg_dbopfailed");
		 
		 // Each stock movement item linked to this delivery item is handled here; its ID is used
		 // as the PR_SID key, and non-numeric or non-positive IDs are skipped.
		 rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID_MI AS VARCHAR) FROM {session_schema}.OFI_C WHERE ID_DI={id_item} AND ID_MI IS NOT NULL", ht));
		 while (rs != null && rs.next()) {
			 String pr_sid=rs.getString(1);
			 int iprsid=-1;
			 
			 try {
				 iprsid = new Integer(pr_sid);
			 } catch (NumberFormatException e)  {iprsid= -1;}
			 
			 // The new price is written to every stock row that shares this PR_SID, in STO_MI,
			 // STO_SA, STO_ST and STO_ST_D, and each movement head containing such an item gets
			 // the note.
			 if  (iprsid>0){
				 ht.put("prsid", pr_sid);
				 ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MI SET PR={price} WHERE PR_SID={prsid}", ht));
				 if (ret < 0) throw new Exception("msg_dbopfailed");

				 ret= SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_SA SET PR={price} WHERE PR_SID={prsid}", ht));
				 if (ret < 0) throw new Exception("msg_dbopfailed");
				 
				 ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET PR={price} WHERE PR_SID={prsid}", ht));
				 if (ret < 0) throw new Exception("msg_dbopfailed");				 

				 ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_SA SET PR={price} WHERE PR_SID={prsid}", ht));
				 if (ret < 0) throw new Exception("msg_dbopfailed");				 

				 ret=SQLE.executeUpdate(dbl_sqltxt.decoder(
					   "UPDATE {session_schema}.STO_MH SET NPCMT=NPCMT||' {nonpublic_note}' WHERE ID IN (SELECT ID_MH FROM {session_schema}.STO_MI WHERE PR_SID={prsid})", ht));
				 if (ret < 0) throw new Exception("msg_dbopfailed");				 				 

				 ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST_D SET PR={price} WHERE PR_SID={prsid}", ht));
				 if (ret < 0) throw new Exception("msg_dbopfailed");				 								 
			 }
		 }
		 // Commits the item, head and stock changes together; any earlier exception rolls all of
		 // them back.
		 c.commit();
	} catch (Exception e) {
		prov_Logger.log("uma_savepostcorrect_szallbear",e);
		try { c.rollback(); } catch (Exception e1) {} 
		qr.setJavaMsg((e.getMessage()==null?e.toString():e.getMessage())); 
		qr.setSuccess(false);
		qr.setStatus("4");	
	}
	return qr;	
}

//Megrendelés tétel árának utólagos javítása
public QueryResponse uma_savepostcorrect_megrkiar(Connection c, Hashtable ht) {
	// Sets a new price on an order item (ORD_OIC), re-totals the order, and reprices the linked
	// stock-sale rows and delivery note items in one transaction. id_item is used exactly as
	// given.
	QueryResponse qr 	 = new QueryResponse();
	long ret = -1;
	String[] par = { "id_item","price" };
	boolean isbill 	 = false;
	try {
		 dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		 //Számla ellenőzzés
		 ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
				"SELECT CAST(ID_BH AS VARCHAR) FROM {session_schema}.OFI_OC WHERE ID_OI={id_item} AND ID_BI IS NOT NULL", ht));
		 // The item counts as invoiced when an OFI_OC link to a bill item has a positive bill head
		 // ID; unlike the delivery-note correction, there is no request flag that overrides this
		 // check.
		 try {
			if (rs != null && rs.next() && new Integer (rs.getString(1)) > 0) isbill = true;
		 } catch (SQLException e) {
			 isbill = false;
		 } catch (NumberFormatException e) {
			 isbill = false;
		 }			 
		 
		//Kell ellenőrzés
		 if (isbill)	throw new Exception ("postcorrect_32_billexits_err");
			
		 //Lang lekérdezése
		 Hashtable parht= new Hashtable ();
		 // Builds the note text from the postcorrect_note and postcorrect_32 texts, as the other
		 // save methods do.
		 parht.put("lang", ht.get("lang"));
		 parht.put("search_list", "'postcorrect_note','postcorrect_32'");
		 Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
		 ht.putAll(langht); 
		 ht.put("nonpublic_note", ht.get("postcorrect_note")+" "+ht.get("postcorrect_32"));
		 
		 //Módosítas
		 c.setAutoCommit(false);
		 // SQL evaluates each SET expression on the row's old values, so PR in the CASE is the
		 // previous price: with old PR 50, VALN_CUR 500 and price 60, VALN_CUR becomes 600. When
		 // the old PR is 0 the currency values are computed afresh from NETO, the new price and
		 // the rate CR. PR_OL becomes price plus PR_BD.
		 ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
				"UPDATE {session_schema}.ORD_OIC SET "+
				"PR={price},PR_OL={price}+PR_BD,VALN={price}*NETO,"+
				"VALT=ROUND({price}*NETO*TAXR/100,2),"+
				"VALB={price}*NETO+ROUND({price}*NETO*TAXR/100,2),"+
				"VALN_CUR=CASE WHEN PR<>0.00 THEN VALN_CUR*{price}/PR ELSE NETO*{price}*CR END,"+
				"VALT_CUR=CASE WHEN PR<>0.00 THEN VALT_CUR*{price}/PR ELSE ROUND({price}*NETO*TAXR*CR/100,2) END,"+
				"VALB_CUR=CASE WHEN PR<>0.00 THEN VALB_CUR*{price}/PR ELSE {price}*NETO*CR+ROUND({price}*NETO*TAXR*CR/100,2) END, "+
		        "NPCMT=NPCMT||' {nonpublic_note}' "+
				"WHERE ID={id_item}", ht)); if (ret < 0) throw new Exception("msg_dbopfailed");

		 // The order head totals are re-summed over all items of the order this item belongs to,
		 // found through the item's ID_OH.
		 ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
				"UPDATE {session_schema}.ORD_OHC SET NPCMT=NPCMT||' {nonpublic_note}',S_NE=(SELECT SUM(VALN) FROM {session_schema}.ORD_OIC WHERE ID_OH=(SELECT ID_OH FROM {session_schema}.ORD_OIC WHERE ID={id_item})),"+
				"S_AF=(SELECT SUM(VALT) FROM {session_schema}.ORD_OIC WHERE ID_OH=(SELECT ID_OH FROM {session_schema}.ORD_OIC WHERE ID={id_item})),S_BR="+
				"(SELECT SUM(VALB) FROM {session_schema}.ORD_OIC WHERE ID_OH=(SELECT ID_OH FROM {session_schema}.ORD_OIC WHERE ID={id_item})) "+
				"WHERE ID=(SELECT ID_OH FROM {session_schema}.ORD_OIC WHERE ID={id_item})", ht)); 
		 if (ret < 0) throw new Exception("msg_dbopfailed");
		 
		 //A kapcsolódó STO_SA tételek árának módosítása
		 rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID_MI AS VARCHAR) FROM {session_schema}.OFI_OC WHERE ID_OI={id_item} AND ID_MI IS NOT NULL", ht));
		 while (rs != null && rs.next()) {
			 String id_mi =rs.getString(1);
			 int iIdMi =-1;
			 try {
				 iIdMi = new Integer(id_mi);
			 } catch (NumberFormatException e)  {iIdMi= -1;}
			 if  (iIdMi>0) {
				 ht.put("id_mi", id_mi);
				 ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_SA SET SPR={price} WHERE ID_MI={id_mi}", ht));
				 if (ret < 0) throw new Exception("msg_dbopfailed");
			 }
		 }
		 
		 //A kapcsolódó szállítólevél tételek és fejek átárazása
		 rs =SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID_DI AS VARCHAR) AS ID_DI,CAST(ID_DH AS VARCHAR) AS ID_DH FROM {session_schema}.OFI_OC WHERE ID_OI={id_item} AND ID_DI IS NOT NULL", ht));
		 // Each linked delivery note item (UMA_SLKT) gets the price as both LAR and NAR, with VAT
		 // computed here without rounding, and then its head (UMA_SLKF) is re-totalled. A head
		 // with several linked items is re-summed once per item.
		 while (rs != null && rs.next())  {
			 String id_di =rs.getString(1);			 
			 String id_dh =rs.getString(2);
			 int iIdDi =-1;
			 try {
				 iIdDi = new Integer(id_di);
			 } catch (NumberFormatException e)  {iIdDi= -1;}
			 if  (iIdDi>0) {
				 ht.put("id_di", id_di);
				 ht.put("id_dh", id_dh);
				 ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
						"UPDATE {session_schema}.UMA_SLKT SET LAR={price},NAR={price},NERT={price}*MEN,AFA={price}*MEN*AK/100,BAR={price}*MEN+{price}*MEN*AK/100 WHERE ID={id_di}", ht)); 
				 if (ret < 0) throw new Exception("msg_dbopfailed");
				 ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
							"UPDATE {session_schema}.UMA_SLKF SET S_NE=(SELECT SUM(NERT) FROM {session_schema}.UMA_SLKT WHERE ID_SZ={id_dh}),S_AF=(SELECT SUM(AFA) FROM "+
							"{session_schema}.UMA_SLKT WHERE ID_SZ={id_dh}),S_BR=(SELECT SUM(BAR) FROM {session_schema}.UMA_SLKT WHERE ID_SZ={id_dh}) WHERE ID={id_dh}", ht)); 
				 if (ret < 0) throw new Exception("msg_dbopfailed"); 
			 }
		 }
		 // Commits the whole repricing only after all linked rows have been updated.
		 c.commit();
	} catch (Exception e) {
		prov_Logger.log("uma_savepostcorrect_megrkiar",e);
		try { c.rollback(); } catch (Exception e1) {} 
		qr.setJavaMsg((e.getMessage()==null?e.toString():e.getMessage())); 
		qr.setSuccess(false);
		qr.setStatus("4");	
	}
	return qr;	
}

//Áruvételezés sorozatszámainak (vagy isstore_d1 esetén D1 dátumának) kézi javítása
public QueryResponse uma_savepostcorrect_aruserial(Connection c, Hashtable ht) {
	// Rewrites the serial number (C_EGY or IDC), or in D1 mode the D1 date, on every document row
	// linked to one item through OFI_C, and notes the change on each affected head.
	QueryResponse qr 	 = new QueryResponse();
	long ret = 0;
	try {
		 String doctype = (String)ht.get("doctype");
		 dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		 // isstore_d1 "1" switches every update below from the serial columns to the D1 date; the
		 // new value comes from {gysz} in both modes.
		 boolean isStore_d1 = ht.get("isstore_d1") != null && ((String)ht.get("isstore_d1")).compareTo("1") == 0;

		 //doctype szerinti táblák
		 if (doctype.compareTo("1") == 0) {
			 // doctype "1" means a bill item, "2" a delivery note item, and any other value a
			 // stock movement item; oficolname is the OFI_C column that must equal id_item.
			 ht.put("tablename", "UMA_SSBT");
			 ht.put("oficolname", "ID_BI");
			 ht.put("gyszcolname", "C_EGY");
		 } else if (doctype.compareTo("2") == 0) {
			 ht.put("tablename", "UMA_SLBT");
			 ht.put("oficolname", "ID_DI");
			 ht.put("gyszcolname", "C_EGY");
		 } else {
			 ht.put("tablename", "STO_MI");
			 ht.put("oficolname", "ID_MI");
			 ht.put("gyszcolname", "IDC");
			 // For a stock movement item, id_item is replaced by the item's PR_SID, and the link
			 // lookup below matches ID_MI against that value; an item without a PR_SID stops with
			 // msg_no_data.
			 String prsid = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(
					"SELECT CAST(PR_SID AS VARCHAR) AS prsid FROM {session_schema}.STO_MI WHERE ID={id_item}", ht));
			 if (prsid == null) throw new Exception ("msg_no_data");
			 ht.put("id_item", prsid);
		 }

		 //Lang lekérdezése
		 Hashtable parht= new Hashtable ();
		 // The reason text appended to the heads is postcorrect_4 in D1 mode and postcorrect_2
		 // otherwise.
		 parht.put("lang", ht.get("lang"));
		 parht.put("search_list", "'postcorrect_note','postcorrect_2'");
		 Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
		 ht.putAll(langht); 
		 ht.put("nonpublic_note", ht.get("postcorrect_note")+" "+(isStore_d1 ? ht.get("postcorrect_4") : ht.get("postcorrect_2")));

		 // Every link row is processed, and one row can update its delivery side, its bill side
		 // and its stock side; null or empty link IDs skip that side.
		 ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
				"SELECT CAST(ID_BI AS VARCHAR) AS id_bi, CAST(ID_DI AS VARCHAR) AS id_di, CAST(ID_MI AS VARCHAR) AS id_mi FROM {session_schema}.OFI_C WHERE {oficolname}={id_item}", ht));
		 if (rs == null) throw new Exception ("msg_no_data");
		 while (rs.next()) {
			 String id_mi = rs.getString("id_mi");
			 String id_bi = rs.getString("id_bi");
			 String id_di = rs.getString("id_di");
			 c.setAutoCommit(false);

			 //szállítólevél tétel
			 if (id_di != null && id_di.compareTo("") != 0) {
				 // In D1 mode the document item's T1 text column stores the value and the date
				 // format joined by ';', while the stock tables below parse the value into a
				 // timestamp with that format.
				 ht.put("id_di", id_di);
				 ret = SQLE.executeUpdate(dbl_sqltxt.decoder(isStore_d1
						 ? "UPDATE {session_schema}.UMA_SLBT SET T1='{gysz};{dateformat}' WHERE ID={id_di}"
						 : "UPDATE {session_schema}.UMA_SLBT SET C_EGY='{gysz}' WHERE ID={id_di}", ht));
				 if (ret < 0) throw new Exception("msg_dbopfailed");
				 ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
						 "UPDATE {session_schema}.UMA_SLBF SET NPCMT=NPCMT||' {nonpublic_note}' WHERE ID=(SELECT ID_SZ FROM {session_schema}.UMA_SLBT WHERE ID={id_di})", ht));
				 if (ret < 0) throw new Exception("msg_dbopfailed");
			 }

			 //számla tétel
			 if (id_bi != null && id_bi.compareTo("") != 0) {
				 // Bill item update, the same as the delivery side but on UMA_SSBT and UMA_SSBF.
				 ht.put("id_bi", id_bi);
				 ret = SQLE.executeUpdate(dbl_sqltxt.decoder(isStore_d1
						 ? "UPDATE {session_schema}.UMA_SSBT SET T1='{gysz};{dateformat}' WHERE ID={id_bi}"
						 : "UPDATE {session_schema}.UMA_SSBT SET C_EGY='{gysz}' WHERE ID={id_bi}", ht));
				 if (ret < 0) throw new Exception("msg_dbopfailed");
				 ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
						 "UPDATE {session_schema}.UMA_SSBF SET NPCMT=NPCMT||' {nonpublic_note}' WHERE ID=(SELECT ID_SZ FROM {session_schema}.UMA_SSBT WHERE ID={id_bi})", ht));
				 if (ret < 0) throw new Exception("msg_dbopfailed");
			 }

			 //készlet tételek
			 if (id_mi != null && id_mi.compareTo("") != 0) {
				 // The link's ID_MI is used as the PR_SID key, so every stock row derived from the
				 // same receipt is changed in STO_MI, STO_SA and STO_ST, and the movement heads
				 // get the note.
				 ht.put("prsid", id_mi);
				 ret = SQLE.executeUpdate(dbl_sqltxt.decoder(isStore_d1
						 ? "UPDATE {session_schema}.STO_MI SET D1=to_timestamp('{gysz}','{dateformat}') WHERE PR_SID={prsid}"
						 : "UPDATE {session_schema}.STO_MI SET IDC='{gysz}' WHERE PR_SID={prsid}", ht));
				 if (ret < 0) throw new Exception("msg_dbopfailed");

				 ret = SQLE.executeUpdate(dbl_sqltxt.decoder(isStore_d1
						 ? "UPDATE {session_schema}.STO_SA SET D1=to_timestamp('{gysz}','{dateformat}') WHERE PR_SID={prsid}"
						 : "UPDATE {session_schema}.STO_SA SET IDC='{gysz}' WHERE PR_SID={prsid}", ht));
				 if (ret < 0) throw new Exception("msg_dbopfailed");

				 ret = SQLE.executeUpdate(dbl_sqltxt.decoder(isStore_d1
						 ? "UPDATE {session_schema}.STO_ST SET D1=to_timestamp('{gysz}','{dateformat}') WHERE PR_SID={prsid}"
						 : "UPDATE {session_schema}.STO_ST SET IDC='{gysz}' WHERE PR_SID={prsid}", ht));
				 if (ret < 0) throw new Exception("msg_dbopfailed");

				 ret = SQLE.executeUpdate(dbl_sqltxt.decoder(isStore_d1
						 ? "UPDATE {session_schema}.STO_SA SET D1=to_timestamp('{gysz}','{dateformat}') WHERE PR_SID={prsid}"
						 : "UPDATE {session_schema}.STO_SA SET IDC='{gysz}' WHERE PR_SID={prsid}", ht));
				 if (ret < 0) throw new Exception("msg_dbopfailed");

				 ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
						 "UPDATE {session_schema}.STO_MH SET NPCMT=NPCMT||' {nonpublic_note}' WHERE ID IN (SELECT ID_MH FROM {session_schema}.STO_MI WHERE PR_SID={prsid})", ht));
				 if (ret < 0) throw new Exception("msg_dbopfailed");
			 }
		 }
		 // A single commit covers all link rows, so a failure on any row undoes the changes of the
		 // earlier ones.
		 c.commit();
	} catch (Exception e) {
		prov_Logger.log("uma_savepostcorrect_aruserial",e);
		try { c.rollback(); } catch (Exception e1) {} 
		qr.setJavaMsg((e.getMessage()==null?e.toString():e.getMessage())); 
		qr.setSuccess(false);
		qr.setStatus("4");
	}
	return qr;	
}

//doctype szerinti tétel lista lekérdezés
public QueryResponse uma_getpostcorrect_aruserialtetel(Connection c, Hashtable ht) {
	// Chooses the item list by doctype with the same codes as uma_savepostcorrect_aruserial: "1"
	// bill items, "2" delivery note items, anything else stock movement items. A missing doctype
	// throws and is returned as a failure.
	QueryResponse qr 	 = new QueryResponse();
	try {
		 String doctype = (String)ht.get("doctype");
		 if (doctype.compareTo("1") == 0) {
			 qr = uma_getpostcorrect_inbillitem_fornr(c, ht);
		 } else if (doctype.compareTo("2") == 0) {
			 qr = uma_getpostcorrect_indeliveryitem_fornr(c, ht);
		 } else {
			 qr = uma_getpostcorrect_instoremoveitem_fornr(c, ht);
		 }
	} catch (Exception e) {
		prov_Logger.log("uma_getpostcorrect_storedata_fornr error", e);
		try {c.rollback();} catch (SQLException e1) {}
		qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
		qr.setSuccess(false);
		qr.setStatus("4");
	}
	return qr;
}

//nem támogatott javítás, mindig hibával tér vissza
public QueryResponse uma_savepostcorrect_termekserial(Connection c, Hashtable ht) {
	// Commits an empty transaction and then throws, so the caller always receives success false
	// with the message key postcorrect_221.
	QueryResponse qr 	 = new QueryResponse();
	long ret = 0;

	try {
		c.setAutoCommit(false);
		 dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		 c.commit();
		 throw new Exception ("postcorrect_221"); 
	} catch (Exception e) {
		prov_Logger.log("uma_savepostcorrect_termekserial",e);
		try { c.rollback(); } catch (Exception e1) {} 
		qr.setJavaMsg((e.getMessage()==null?e.toString():e.getMessage())); 
		qr.setSuccess(false);
		qr.setStatus("4");
	}
	
	return qr;	
}

//Készletmozgás bizonylat dátumának utólagos javítása (STO_MH->MD)
public QueryResponse uma_savepostcorrect_raktarjegydatum(Connection c, Hashtable ht) {
	// Sets a new date (MD) on a stock movement head found by number, after checking that the new
	// date is not earlier than the receipts its items draw from.
	QueryResponse qr 	 = new QueryResponse();
	long ret = -1;
	String[] par = { "type","datetype","date","number" };
	String id=null;
	
	try {
		 dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

		//Lang lekérdezése
		 Hashtable parht= new Hashtable ();
		 // Note text for this correction is built from postcorrect_note and postcorrect_11.
		 parht.put("lang", ht.get("lang"));
		 parht.put("search_list", "'postcorrect_note','postcorrect_11'");
		 Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
		 ht.putAll(langht); 
		 ht.put("nonpublic_note", ht.get("postcorrect_note")+" "+ht.get("postcorrect_11"));	 
		 c.setAutoCommit(false);

		 // Parses the requested date with the request's date format and stores it, reformatted by
		 // DateTimeUtility, under date1.
		 Date date1 = DateTimeUtility.stringToDate((String)ht.get("date"), (String)ht.get("dateformat"), (String)ht.get("lang"));
		 String  sDate1 = DateTimeUtility.getDate(date1, 'd', false, 0, 0, 1, (String)ht.get("lang"));
		 ht.put("date1", sDate1);
		 
		 //id begyüjtése
		 ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
			"SELECT CAST(MH.ID AS VARCHAR) AS id_mh,CAST(MH.ID_MN AS VARCHAR) AS id_mn,REG.{lang} AS idc_mn "+
			"FROM {session_schema}.STO_MH MH JOIN {session_schema}.STO_MN MN ON MN.ID=MH.ID_MN JOIN {session_schema}.ALL_REG REG ON REG.ID=MN.ID_REG "+
			"WHERE CAST(MH.NR_Y AS VARCHAR)||'/'||MH.NR_C||'/'||COALESCE(CAST(MH.NR AS VARCHAR) ,'XXX')='{number}'", ht)); 
		 // Takes the head and type IDs from the first matching head; with no match, id_mh keeps
		 // whatever the request already held.
		 if (rs == null) throw new Exception ("msg_no_data");
		 if (rs.next()) {
			 ht.put("id_mh", rs.getString("id_mh")); ht.put("id_mn", rs.getString("id_mn"));
		 }
		 rs.close();
		 
		 //dateError
		 rs=SQLE.executeQuery(dbl_sqltxt.decoder(
			"SELECT MI.ID FROM {session_schema}.STO_MI MI JOIN {session_schema}.STO_MI BEMI ON MI.PR_SID=BEMI.ID WHERE MI.ID_MH={id_mh} AND MI.IV=1 AND BEMI.IV=1 AND "+
			"BEMI.MD>to_timestamp('{date} 00:00:00','{timeformat}') AND MI.ID<>BEMI.ID",ht));
		 // Fails when any valid item of this movement takes stock from another valid item (PR_SID)
		 // whose MD is later than midnight of the new date; the check assumes timeformat parses
		 // the date followed by " 00:00:00".
		 if (rs != null && rs.next()) throw new Exception ("postcorrect_storemove_dateerr");
		 rs.close();

		 //ujra id lekérdezés
		 id =(String) SQLE.executeQuery_value(dbl_sqltxt.decoder(
				 "SELECT CAST(MH.ID AS VARCHAR) AS id_mh,CAST(MH.ID_MN AS VARCHAR) AS id_mn,REG.{lang} AS idc_mn "+
					"FROM {session_schema}.STO_MH MH JOIN {session_schema}.STO_MN MN ON MN.ID=MH.ID_MN JOIN {session_schema}.ALL_REG REG ON REG.ID=MN.ID_REG "+
					"WHERE CAST(MH.NR_Y AS VARCHAR)||'/'||MH.NR_C||'/'||COALESCE(CAST(MH.NR AS VARCHAR) ,'XXX')='{number}'", ht));
		 // The head ID is read again by number, and an unmatched number stops here before any
		 // write.
		 if (id == null || id.compareTo("") ==0) throw new Exception ("msg_no_data");
		 ht.put("id_mh", id);

		 // Writes the new date with dateformat and appends the note; a negative update count is
		 // the only failure signal.
		 ret=SQLE.executeUpdate(dbl_sqltxt.decoder(
			 "UPDATE {session_schema}.STO_MH SET MD=to_timestamp('{date}','{dateformat}'), NPCMT=NPCMT||' {nonpublic_note}' WHERE ID={id_mh}",ht));
		 if (ret < 0) throw new Exception("msg_dbopfailed");

		 c.commit();
	} catch (Exception e) {
		prov_Logger.log("uma_savepostcorrect_raktarjegydatum",e);
		try { c.rollback(); } catch (Exception e1) {} 
		qr.setJavaMsg((e.getMessage()==null?e.toString():e.getMessage())); 
		qr.setSuccess(false);
		qr.setStatus("4");
	}
	
	return qr;	
}

//Számla dátumainak utólagos javítása --> UMA_SSBF, UMA_SSKF
public QueryResponse uma_savepostcorrect_szlafizdatum(Connection c, Hashtable ht) {
	
	// Changes one date of a supplier bill (type B, UMA_SSBF) or customer bill (type K, UMA_SSKF)
	// found by number: datetype "1" sets D_F, "2" sets D_K and "3" sets D_T.
	QueryResponse qr 	 = new QueryResponse();
	long ret = -1;
	String[] par = { "type","date","number","datetype" };
	String id=null;
	
	try {
		 dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		 
		 //param ellenőrzés
		 for (int i=0; i<par.length; i++) {
			 if(par[i] == null ) throw new Exception("empty_parameter " + par[i]);
		 }
		 //Lang lekérdezése
		 Hashtable parht= new Hashtable ();
		 // Note text for this correction is built from postcorrect_note and postcorrect_12.
		 parht.put("lang", ht.get("lang"));
		 parht.put("search_list", "'postcorrect_note','postcorrect_12'");
		 Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
		 ht.putAll(langht); 
		 ht.put("nonpublic_note", ht.get("postcorrect_note")+" "+ht.get("postcorrect_12"));
		 c.setAutoCommit(false);

		 String doctype = (String)ht.get("type");
		 String datetype = (String)ht.get("datetype");		 

		 //id begyüjtése és dátum mento
		 if (doctype.compareToIgnoreCase("B") ==0 ) {
			 // An unmatched number stops with msg_no_data before any write.
			 id =(String) SQLE.executeQuery_value(dbl_sqltxt.decoder(
				"SELECT CAST(F.ID AS VARCHAR) AS ID FROM {session_schema}.UMA_SSBF F JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID "+
				"WHERE CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(F.ID_SZ AS VARCHAR) ,'XXX')='{number}'", ht));
			 if (id == null || id.compareTo("") ==0) throw new Exception ("msg_no_data");
			 ht.put("id_bill", id);
			 //Date datatypes
			 if (datetype.compareTo("1") ==0 )  {   //datatype =F
				 // Any other datetype value matches no branch, so nothing is updated and the empty
				 // transaction is still committed; the same happens for a type other than B or K.
				 ret= SQLE.executeUpdate(dbl_sqltxt.decoder(
						 "UPDATE {session_schema}.UMA_SSBF SET D_F=to_timestamp('{date}','{dateformat}'), NPCMT=NPCMT||' {nonpublic_note}' WHERE ID={id_bill}",ht));
			 	if (ret < 0) throw new Exception("msg_dbopfailed");
			 } else if  (datetype.compareTo("2") ==0 )  {   //datatype =K
				 ret= SQLE.executeUpdate(dbl_sqltxt.decoder(
						 "UPDATE {session_schema}.UMA_SSBF SET D_K=to_timestamp('{date}','{dateformat}'), NPCMT=NPCMT||' {nonpublic_note}' WHERE ID={id_bill}",ht));
			 	if (ret < 0) throw new Exception("msg_dbopfailed");
			 } else if  (datetype.compareTo("3") ==0 )  {   //datatype =T
				 ret= SQLE.executeUpdate(dbl_sqltxt.decoder(
						 "UPDATE {session_schema}.UMA_SSBF SET D_T=to_timestamp('{date}','{dateformat}'), NPCMT=NPCMT||' {nonpublic_note}' WHERE ID={id_bill}",ht));
			 	if (ret < 0) throw new Exception("msg_dbopfailed");
			 }
		 } else if (doctype.compareToIgnoreCase("K") ==0 ) {
			 id =(String) SQLE.executeQuery_value(dbl_sqltxt.decoder(
				"SELECT CAST(F.ID AS VARCHAR) AS ID FROM {session_schema}.UMA_SSKF F JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID "+
				"WHERE CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(F.ID_SZ AS VARCHAR) ,'XXX')='{number}'", ht));
			 if (id == null || id.compareTo("") ==0) throw new Exception ("msg_no_data");
			 ht.put("id_bill", id);
			 //nyomtatott számla nem javítható
			 String printdate=(String) SQLE.executeQuery_value(dbl_sqltxt.decoder(
					"SELECT to_char(D_P,'YYYY.MM.DD') AS printdate FROM {session_schema}.UMA_SSKF WHERE ID={id_bill}",ht));
				// A bill of type K that has a print date (D_P not null) can no longer be corrected
				// and is rejected before the date update.
				if (printdate != null) throw new Exception("uma_postcorrect_error_print");
				
			 // Same datetype-to-column mapping as for type B, applied to UMA_SSKF.
			 if (datetype.compareTo("1") ==0 )  {   //datatype =F
				 ret= SQLE.executeUpdate(dbl_sqltxt.decoder(
						 "UPDATE {session_schema}.UMA_SSKF SET D_F=to_timestamp('{date}','{dateformat}'), NPCMT=NPCMT||' {nonpublic_note}' WHERE ID={id_bill}",ht));
			 	if (ret < 0) throw new Exception("msg_dbopfailed");
			 } else if  (datetype.compareTo("2") ==0 )  {   //datatype =K
				 ret= SQLE.executeUpdate(dbl_sqltxt.decoder(
						 "UPDATE {session_schema}.UMA_SSKF SET D_K=to_timestamp('{date}','{dateformat}'), NPCMT=NPCMT||' {nonpublic_note}' WHERE ID={id_bill}",ht));
			 	if (ret < 0) throw new Exception("msg_dbopfailed");
			 } else if  (datetype.compareTo("3") ==0 )  {   //datatype =T			 
				 ret= SQLE.executeUpdate(dbl_sqltxt.decoder(
						 "UPDATE {session_schema}.UMA_SSKF SET D_T=to_timestamp('{date}','{dateformat}'), NPCMT=NPCMT||' {nonpublic_note}' WHERE ID={id_bill}",ht));
			 	if (ret < 0) throw new Exception("msg_dbopfailed");
			 }
		 }
		 c.commit();		 
	} catch (Exception e) {
		prov_Logger.log("uma_savepostcorrect_szlafizdatum",e);
		try { c.rollback(); } catch (Exception e1) {} 
		qr.setJavaMsg((e.getMessage()==null?e.toString():e.getMessage())); 
		qr.setSuccess(false);
		qr.setStatus("4");
	}
	
	return qr;	
}

//Szállítólevél dátumainak utólagos javítása --> UMA_SLBF, UMA_SLKF
public QueryResponse uma_savepostcorrect_szalldatum(Connection c, Hashtable ht) {
	// Changes one date of a delivery note head, type B in UMA_SLBF or type K in UMA_SLKF, found by
	// its composed number.
	QueryResponse qr 	 = new QueryResponse();
	long ret = -1;
	String[] par = { "type","datetype","date","number" };
	String id=null;
	
	try {
		 dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

		//Lang lekérdezése
		 Hashtable parht= new Hashtable ();
		 // Note text for this correction is built from postcorrect_note and postcorrect_14.
		 parht.put("lang", ht.get("lang"));
		 parht.put("search_list", "'postcorrect_note','postcorrect_14'");
		 Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
		 ht.putAll(langht); 
		 ht.put("nonpublic_note", ht.get("postcorrect_note")+" "+ht.get("postcorrect_14"));
		 c.setAutoCommit(false);

		 
		 String doctype = (String)ht.get("type");
		 String datetype = (String)ht.get("datetype");
		 // The mapping differs from the bill-date correction: "1" selects D_T, "2" selects D_K,
		 // and any other value selects D_F; for example datetype "3" updates D_F.
		 ht.put("datecol", (datetype.compareTo("1") ==0)?"D_T":((datetype.compareTo("2") ==0)?"D_K":"D_F"));

		 //id begyüjtése és dátum mento
		 if (doctype.compareToIgnoreCase("B") ==0 ) {
			 // An unmatched number stops with msg_no_data; the column name enters the UPDATE
			 // through the {datecol} placeholder.
			 id =(String) SQLE.executeQuery_value(dbl_sqltxt.decoder(
				"SELECT CAST(F.ID AS VARCHAR) AS ID FROM {session_schema}.UMA_SLBF F JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID "+
				"WHERE CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(F.ID_SZ AS VARCHAR) ,'XXX')='{number}'", ht));
			 if (id == null || id.compareTo("") ==0) throw new Exception ("msg_no_data");
			 ht.put("id_szallevel", id);
			 ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
					 "UPDATE {session_schema}.UMA_SLBF SET {datecol}=to_timestamp('{date}','{dateformat}'), NPCMT=NPCMT||' {nonpublic_note}' WHERE ID={id_szallevel}",ht));
		 } else if (doctype.compareToIgnoreCase("K") ==0 ) {
			 // Same lookup and update on the customer-side tables UMA_SLKF.
			 id =(String) SQLE.executeQuery_value(dbl_sqltxt.decoder(
				"SELECT CAST(F.ID AS VARCHAR) AS ID FROM {session_schema}.UMA_SLKF F JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID "+
				"WHERE CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(F.ID_SZ AS VARCHAR) ,'XXX')='{number}'", ht));
			 if (id == null || id.compareTo("") ==0) throw new Exception ("msg_no_data");
			 ht.put("id_szallevel", id);
			 ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
					 "UPDATE {session_schema}.UMA_SLKF SET {datecol}=to_timestamp('{date}','{dateformat}'), NPCMT=NPCMT||' {nonpublic_note}' WHERE ID={id_szallevel}",ht));
			if (ret < 0) throw new Exception("msg_dbopfailed");
		 }
		 c.commit();  
	} catch (Exception e) {
		prov_Logger.log("uma_savepostcorrect_szalldatum", e);
		try { c.rollback(); } catch (Exception e1) {} 
		qr.setJavaMsg((e.getMessage()==null?e.toString():e.getMessage())); 
		qr.setSuccess(false);
		qr.setStatus("4");
	}
	
	return qr;	
}

//Bizonylat másolása új bizonylattípusba (fej és tételek)
public QueryResponse uma_clone_doc(Connection c, Hashtable in_ht) {
	// Copies a head and all its items into the target document type under a new head ID and
	// returns that ID.
	QueryResponse qr = new QueryResponse();
	Hashtable pht = new Hashtable();
	long ret = -1;
	try {
		if (!in_ht.containsKey("doctype")) throw new Exception("empty_parameter");
		if (!in_ht.containsKey("newdoc")) throw new Exception("empty_parameter");
		if (!in_ht.containsKey("oldheadid")) throw new Exception("empty_parameter");		

		// These keys are checked for presence only; init then takes its templates from the stored
		// doctype and newdoc, and it configures only the UMA_SSKF to UMA_SLKF pair.
		doctype=(String) in_ht.get("doctype");
		newdoc =(String) in_ht.get("newdoc") ;
		init(in_ht);		

		c.setAutoCommit(false);
				
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		// The session ID is passed to the executor before any ID generation or insert runs.
		SQLE.setSessionid((String) in_ht.get("session_sessionid"));
		 
		// Loads the parameters of the target module; if loading fails, the loader's response is
		// returned unchanged.
		uma_params p = new uma_params(sc,SQLE,qr);

		pht.put("module_name",new_module_name);
		qr=p.loadServletParams(pht);
		if (!qr.isSuccess()) {
			return qr;
		}
		// Year, series (cs_id) and nm come from the target module's parameters, with "0" passed as
		// the fallback argument; the new head gets status "1". All are placeholders in headSql.
		in_ht.put("year", p.getParameter("UMA_PAR_CURRENT_YEAR","0"));
		in_ht.put("cs_id", p.getParameter("UMA_PAR_DEF_CS_ID","0"));
		in_ht.put("nm", p.getParameter("UMA_PAR_DEF_NM","0"));
		in_ht.put("status","1");

		// head
		ret = SQLE.generateId(dbl_sqltxt.decoder(pSequenceHead, in_ht));
		// generateId reports failure as -1; on success the ID is stored as newheadid for both
		// inserts.
		if (ret == -1)
			throw new Exception("msg_dbopfailed");
		
		in_ht.put("newheadid",String.valueOf(ret));
		ret = SQLE.executeUpdate(dbl_sqltxt.decoder(headSql, in_ht));
		// The head insert must copy at least one row, so an oldheadid that matches no source head
		// fails here. The detail insert below may copy zero items, because only a negative count
		// is treated as failure.
		if (ret <= 0)
			throw new Exception("msg_dbopfailed");
		
		// detail
		ret = SQLE.executeUpdate(dbl_sqltxt.decoder(detailSql, in_ht));
		if (ret < 0)
			throw new Exception("msg_dbopfailed");

		// Commits the head and its items together; newheadid and dbstatus "0" are added only after
		// the commit succeeds.
		c.commit();

		qr.addElement("newheadid",in_ht.get("newheadid"));
		qr.addElement("dbstatus", "0");
		qr.setSuccess(true);
		
	} catch (Exception e) {
		// On failure the response gets dbstatus "-1" along with the message, and the rollback
		// comes last, with its own errors ignored.
		prov_Logger.log(" error ",e);
            try {
               qr.addElement("dbstatus","-1");
            } catch (Exception e1) {
            	e1.printStackTrace();
            } 
         qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
		qr.setSuccess(false);
		qr.setStatus("4");
		  try {
			c.rollback();
		} catch (Exception e4) {
		}     	
	}
	return(qr);
}

/**
 * Fills the fields for a supplier bill to delivery note copy and publishes the table names into
 * ht, which must happen before the templates are decoded. The head template keeps the source
 * columns but replaces ID, year, series, nm, status and user, puts a literal 0 in the third
 * column, and stamps three timestamps with newmoddate.
 */
private void  init(Hashtable ht) {

	// szállítói számla -> szállítólevél
	if (doctype.compareTo("UMA_SSKF") ==0 && newdoc.compareTo("UMA_SLKF") ==0) {
		// The head sequence name carries its own {session_schema} prefix because it is decoded on
		// its own; the detail template adds the prefix around {pSequenceDetail}.
		this.pSequenceHead="{session_schema}.S_UMA_SLKF";
		this.pSequenceDetail="S_UMA_SLKT";
		this.baseHead="UMA_SSKF";   	
		this.baseDetail = "UMA_SSKT";
		this.storeHead = "UMA_SLKF"; 	 
		this.storeDetail = "UMA_SLKT";
		this.module_name="UMA_SSKF";
		this.new_module_name="UMA_SLKF";
		
		// fej insert
		this.headSql  = "INSERT INTO {session_schema}.{storeHead} "+
"SELECT {newheadid},{year},0,{cs_id},{nm},KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,"+
	"VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI, HV,"+
	"to_timestamp('{newmoddate}','{timeformat}'),to_timestamp('{newmoddate}','{timeformat}'),D_T,D_F,D_P,to_timestamp('{newmoddate}','{timeformat}'),{status},SIG,{session_userid}, "+
	"HNT,S_NE,S_AF,S_BR, PZ_ID,PR_D,PR_ID_U,PR_P,KIEO,KIED "+
	"FROM {session_schema}.{baseHead} WHERE ID = {oldheadid}";

// tétel insert
	this.detailSql ="INSERT INTO {session_schema}.{storeDetail} "+
"SELECT NEXTVAL('{session_schema}.{pSequenceDetail}'),{newheadid}, "+
		"AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,"+
		"GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT, "+
		"to_timestamp('{newmoddate}','{timeformat}'),{session_userid},AK,KSZN_SID,GGYN_SID "+
	"FROM {session_schema}.{baseDetail} WHERE ID_SZ = {oldheadid} ";

		// pSequenceHead is not added, because it is decoded directly rather than through a
		// template placeholder.
		ht.put("pSequenceDetail",this.pSequenceDetail);
		ht.put("baseHead",this.baseHead);
		ht.put("baseDetail",this.baseDetail);
		ht.put("storeHead",this.storeHead);
		ht.put("storeDetail",this.storeDetail);
	}
	
}
}
