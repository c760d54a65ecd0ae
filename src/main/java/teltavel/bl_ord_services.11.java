package teltavel;

import datastore.DateTimeUtility;
import datastore.ord_condition;
import datastore.ord_order_head;
import datastore.ord_order_item;
import datastore.stk_matter_basedata;
import datastore.stk_partner_fulldata;
import datastore.stk_partner_utility;
import datastore.uma_pmtr_data;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ord_services {
	static prov_Logger sc;

/**
 * Rendelés fejlécének és tételeinek lekérése.
 * @param c Adatbázis-kapcsolat.
 * @param ht {@link Hashtable} Az input paramétereket tartalmazza. <br>
 * 
 *           Kötelező paraméterek: <br>
 *                <ul>
 *                  <li>direction=irány</li>
 *                  <li>id=ID</li> 
 *                  <li>mode=mód</li> 
 *                 </ul>
 * @return {@link QueryResponse} válaszobjektum.
 */
public QueryResponse getdata_ord_order_quick(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String par[] = {"direction", "id", "mode"};
		String in_direction = null;
		String in_headid = null;
		String in_number = null;
		String in_subcode=null;
		String in_mode = null;
		String headtablename = null;
		String itemtablename = null;
		Vector v_orderitems = new Vector();
		Vector v_tryitems = new Vector();
		Vector v_returnitems = new Vector();
		boolean isofi = false;
		bl_stkp_services stksrv = new bl_stkp_services();
		try {
			//Ha kell a paraméterek megléte ellenőrzése
			if (par != null)
				for (int i = 0; i < par.length; i++)
					if (ht.get(par[i]) == null)
						throw new Exception("empty_parameter");
			in_direction = ((String) ht.get("direction")).trim();
			// The id must be numeric because it is inserted unquoted into SQL as {headid}; a
			// non-numeric id fails here and the catch block reports it with status 4.
			in_headid = numericParam(((String) ht.get("id")).trim());
			in_mode = (String) ht.get("mode");
			ht.put("headid", in_headid);
			in_subcode = (String) ( ht.get("number_subcode")==null ? "" : (String)ht.get("number_subcode"));
			in_subcode=in_subcode.trim();
			in_number = (String) ( ht.get("number")==null ? "" : (String)ht.get("number"));
			in_number=in_number.trim();
			isofi = ( (ht.get("isofi")==null ? false :  ((String) ht.get("isofi")).compareTo("1") == 0));
			// Direction "0" uses the ORD_OHC/ORD_OIC tables and "1" uses ORD_OHS/ORD_OIS. Any
			// other value leaves both table names null, and the SQL built from them cannot run.
			if (in_direction.compareTo("0") == 0) {
				headtablename = "ORD_OHC";
				itemtablename = "ORD_OIC";
			}
			if (in_direction.compareTo("1") == 0) {
				headtablename = "ORD_OHS";
				itemtablename = "ORD_OIS";
			}
			ht.put("headtablename",headtablename);
			ht.put("itemtablename",itemtablename);

			//Rendszeridő
			String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
			// If no formatted system time is available, the database's NOW() expression is used
			// instead.
			if (systemdate == null) systemdate = new String("NOW()");
			ht.put("systemdate", systemdate);

			//ID meghatározása
			String id_in = "-1";
			
			if (uma_utils.chkDataInHT(ht,"getnextid",null) ) {
				Hashtable invalues = new Hashtable();
				storeSessionParam(ht,invalues);
				// A "-1" oldid is passed on as "0". A missing oldid throws a NullPointerException,
				// which ends in the generic error response.
				invalues.put("oldid", ((String) ht.get("oldid")).compareTo("-1") == 0 ? "0" : ht.get("oldid"));
				invalues.put("tablename", headtablename);
				if ( ((String) ht.get("getnextid")).endsWith("elem") ) {
				  // Strips the four-character "elem" suffix, so "nextelem" becomes "next" and
				  // "prevelem" becomes "prev". Only "next" is tested by name; any other remainder
				  // takes the "previous" branch.
				  invalues.put("getnextid", ((String) ht.get("getnextid")).substring(0, ((String) ht.get("getnextid")).length() - 4));
					// The return value is not kept. The call only makes a non-numeric subcode
					// throw before the subcode is concatenated into the NR_SC comparison below; an
					// empty subcode skips the check.
					if (in_subcode.length() > 0) numericParam(in_subcode);
					if ( ((String)invalues.get("getnextid")).compareTo("next")==0)
						invalues.put("wherecond", " NR='"+in_number.replace("'", "''")+"' AND (CAST(NR_SC AS BIGINT)"+(in_subcode.compareTo("-1")==0 ? ">0" : ">"+in_subcode)+")");
					else 
						invalues.put("wherecond", " NR='"+in_number.replace("'", "''")+"' AND (CAST(NR_SC AS BIGINT)"+(in_subcode.compareTo("-1")==0 ? ">0" : "<"+in_subcode)+" OR NR_SC IS NULL)");
					// A subcode of -1 or 1 is passed on as the SQL literal NULL rather than as a
					// number.
					invalues.put("number_subcode", in_subcode.compareTo("-1")==0 || in_subcode.compareTo("1")==0 ? "NULL" : in_subcode );
					qr = getNextPreviousElem(c,invalues);
				}
				else {
					invalues.put("getnextid", ht.get("getnextid"));
					invalues.put("wherecond", " AND IV=1");
					uma_common ucom = new uma_common();
					qr = ucom.getNextPreviousId(c,invalues);
				}
				if ( !qr.isSuccess() ) return qr;
				// From here on every {headid} in the SQL refers to the neighbouring record, not to
				// the id the caller passed in.
				ht.put("headid", qr.getHt().get("newid"));
			}

			Hashtable tvpht=new Hashtable();
			storeSessionParam(ht,tvpht);
			bl_law_mainservices lawsrv= new bl_law_mainservices();
			Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"orderitem;1");
			Vector v_try_tvp=lawsrv.getdata_tv_props(c,tvpht,"ordertryitem;1");
			Vector v_return_tvp=lawsrv.getdata_tv_props(c,tvpht,"orderreturnitem;1");
			Vector v_preturn_tvp=lawsrv.getdata_tv_props(c,tvpht,"orderpackreturnitem;1");

			//Select fejléc végrehajtás
			ResultSet res = null;
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);			
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			String status= (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT ST AS STATUS FROM {session_schema}.{headtablename} WHERE ID = {headid}",ht));
			// Partner references are only re-pointed while the order is being edited (status "0")
			// and is opened in "normal" mode. Printed or finalised orders keep the partner rows
			// they were saved with.
			if (in_mode.compareTo("normal") == 0 && status != null && status.equals("0")) { //Szerkesztenek
				// Yields '1' only when all four partner ids (PS, PO, PC, PB) still point at valid
				// (IV=1) STK_P rows. UNION removes duplicate (p, id) pairs, but the
				// 'PS'/'PO'/'PC'/'PB' tags keep shared partners apart, so any count below 4 means
				// at least one reference is stale.
				String issame=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CASE COUNT(ID) WHEN 4 THEN '1' ELSE '0' END AS val " + " FROM ((SELECT 'PS' as p, ID as id FROM {session_schema}.STK_P WHERE IV=1 AND ID=(SELECT ID_PS FROM {session_schema}.{headtablename} WHERE ID={headid})) UNION "
							+ "(SELECT 'PO' as p, ID as id FROM {session_schema}.STK_P WHERE IV=1 AND ID=(SELECT ID_PO FROM {session_schema}.{headtablename} WHERE ID={headid})) UNION "
							+ "(SELECT 'PC' as p, ID as id FROM {session_schema}.STK_P WHERE IV=1 AND ID=(SELECT ID_PC FROM {session_schema}.{headtablename} WHERE ID={headid})) UNION "
							+ "(SELECT 'PB' as p, ID as id FROM {session_schema}.STK_P WHERE IV=1 AND ID=(SELECT ID_PB FROM {session_schema}.{headtablename} WHERE ID={headid}))) A",ht));
				if (issame.compareTo("0")==0) { //Több vagy egy hibás
					// Each partner id is re-resolved to the currently valid STK_P row with the
					// same SID. Contact-person ids are mapped through their SID in the same way.
					// The ST='0' guard repeats the status condition at the database level.
					SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{headtablename} SET "
									+ "ID_PS=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID={session_schema}.{headtablename}.SID_PS) "
									+ ",ID_PO=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID={session_schema}.{headtablename}.SID_PO)"
									+ ",ID_PC=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID={session_schema}.{headtablename}.SID_PC)"
									+ ",ID_PB=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID={session_schema}.{headtablename}.SID_PB)"
									+",ID_CPS=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID=(SELECT SID FROM {session_schema}.STK_P WHERE ID={session_schema}.{headtablename}.ID_CPS))"
									+",ID_CPO=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID=(SELECT SID FROM {session_schema}.STK_P WHERE ID={session_schema}.{headtablename}.ID_CPO))"
									+",ID_CPC=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID=(SELECT SID FROM {session_schema}.STK_P WHERE ID={session_schema}.{headtablename}.ID_CPC))"
									+",ID_CPB=(SELECT ID FROM {session_schema}.STK_P WHERE IV=1 AND SID=(SELECT SID FROM {session_schema}.STK_P WHERE ID={session_schema}.{headtablename}.ID_CPB))"
									+" WHERE IV = 1 AND ID = {headid} AND ST='0'", ht));
					// This must run after the previous update, because the address lookups use the
					// refreshed SID_P* columns. Phone (ID_A=3) and fax (ID_A=31) references are
					// moved to the highest valid id with the same value. Addresses are matched by
					// their composed "n z v u " name text. A null reference stays null.
					SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{headtablename} SET "
									+ "ID_PHS=CASE WHEN ID_PHS IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=3 /*AND (SID_E={session_schema}.{headtablename}.SID_PS OR ID_E={session_schema}.{headtablename}.ID_CPS)*/ AND VAL=(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_PHS)) END"
									+", ID_FXS=CASE WHEN ID_FXS IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=31 /*AND (SID_E={session_schema}.{headtablename}.SID_PS OR ID_E={session_schema}.{headtablename}.ID_CPS)*/ AND VAL=(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_FXS)) END"
									+",ID_AS=CASE WHEN ID_AS IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.v_stk_addr WHERE SID_E={session_schema}.{headtablename}.SID_PS AND name IN (SELECT ((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text ELSE stk_p_ad.n::text || ' '::text END "
									+"||CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text ELSE stk_p_ad.z::text || ' '::text END) || stk_p_ad.v::text) || ' '::text) || stk_p_ad.u::text) || ' '::text AS name FROM {session_schema}.STK_P_AD "
									+"WHERE  ID={session_schema}.{headtablename}.ID_AS)) END"
									+",ID_PHO=CASE WHEN ID_PHO IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=3 /*AND  (SID_E={session_schema}.{headtablename}.SID_PO OR ID_E={session_schema}.{headtablename}.ID_CPO)*/ AND VAL=(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_PHO)) END"
									+", ID_FXO=CASE WHEN ID_FXO IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=31 /*AND  (SID_E={session_schema}.{headtablename}.SID_PO OR ID_E={session_schema}.{headtablename}.ID_CPO)*/ AND VAL=(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_FXO)) END"
									+",ID_AO=CASE WHEN ID_AO IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.v_stk_addr WHERE SID_E={session_schema}.{headtablename}.SID_PO AND name IN (SELECT ((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text ELSE stk_p_ad.n::text || ' '::text END "
									+"||CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text ELSE stk_p_ad.z::text || ' '::text END) || stk_p_ad.v::text) || ' '::text) || stk_p_ad.u::text) || ' '::text AS name FROM {session_schema}.STK_P_AD "
									+"WHERE  ID={session_schema}.{headtablename}.ID_AO)) END"
									+",ID_PHC=CASE WHEN ID_PHC IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=3 /*AND  (SID_E={session_schema}.{headtablename}.SID_PC OR ID_E={session_schema}.{headtablename}.ID_CPC)*/ AND VAL=(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_PHC)) END"
									+", ID_FXC=CASE WHEN ID_FXC IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=31 /*AND  (SID_E={session_schema}.{headtablename}.SID_PC OR ID_E={session_schema}.{headtablename}.ID_CPC)*/ AND VAL=(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_FXC)) END"
									+",ID_AC=CASE WHEN ID_AC IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.v_stk_addr WHERE SID_E={session_schema}.{headtablename}.SID_PC AND name IN (SELECT ((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text ELSE stk_p_ad.n::text || ' '::text END "
									+"||CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text ELSE stk_p_ad.z::text || ' '::text END) || stk_p_ad.v::text) || ' '::text) || stk_p_ad.u::text) || ' '::text AS name FROM {session_schema}.STK_P_AD "
									+"WHERE  ID={session_schema}.{headtablename}.ID_AC)) END"
									+",ID_PHB=CASE WHEN ID_PHB IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=3 /*AND (SID_E={session_schema}.{headtablename}.SID_PB OR ID_E={session_schema}.{headtablename}.ID_CPB)*/ AND VAL=(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_PHB)) END"
 									+", ID_FXB=CASE WHEN ID_FXB IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A=31 /*AND (SID_E={session_schema}.{headtablename}.SID_PB OR ID_E={session_schema}.{headtablename}.ID_CPB)*/ AND VAL=(SELECT MAX(VAL) FROM {session_schema}.STK_PGR_AV WHERE ID={session_schema}.{headtablename}.ID_FXB)) END"
	  								+",ID_AB=CASE WHEN ID_AB IS NULL THEN NULL ELSE (SELECT MAX(ID) FROM {session_schema}.v_stk_addr WHERE SID_E={session_schema}.{headtablename}.SID_PB AND name IN (SELECT ((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text ELSE stk_p_ad.n::text || ' '::text END "
  									+"||CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text ELSE stk_p_ad.z::text || ' '::text END) || stk_p_ad.v::text) || ' '::text) || stk_p_ad.u::text) || ' '::text AS name FROM {session_schema}.STK_P_AD "
 									+"WHERE  ID={session_schema}.{headtablename}.ID_AB)) END WHERE IV = 1 AND ID = {headid} AND ST='0'", ht));
				}
			}

			res = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS ed,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_U AS VARCHAR) AS usercreatid," 
					+ "FID AS foreign_id,CAST(NR_Y AS VARCHAR) AS number_year,NR_C AS number_code,NR AS number,NR_D AS number_def,CAST(SID_PO AS VARCHAR) AS sid_partnero,CAST(ID_PO AS VARCHAR) AS id_partnero,CAST(ID_FXO AS VARCHAR) AS id_faxo,CAST(ID_CPO AS VARCHAR) AS id_cpo,"
					+ "CAST(ID_PHO AS VARCHAR) AS id_phoneo,CAST(ID_CPOO AS VARCHAR) AS id_cpoo,CAST(SID_PC AS VARCHAR) AS sid_partnerc,CAST(ID_PC AS VARCHAR) AS id_partnerc,CAST(ID_AO AS VARCHAR) AS id_addresso,CAST(ID_AC AS VARCHAR) AS id_addressc,CAST(ID_FXC AS VARCHAR) AS id_faxc,"
					+ "CAST(ID_CPC AS VARCHAR) AS id_cpc,CAST(ID_PHC AS VARCHAR) AS id_phonec,CAST(SID_PB AS VARCHAR) AS sid_partnerb,CAST(ID_PB AS VARCHAR) AS id_partnerb,CAST(ID_AB AS VARCHAR) AS id_addressb,CAST(ID_FXB AS VARCHAR) AS id_faxb,CAST(ID_CPB AS VARCHAR) AS id_cpb,"
					+ "CAST(ID_PHB AS VARCHAR) AS id_phoneb,CAST(ID_AG AS VARCHAR) AS sid_agent,"
					+"to_char(DOR,'{dateformat}') AS date_order,to_char(DB,'{dateformat}') AS date_begin,to_char(DE,'{dateformat}') AS date_end,"
					+ "to_char(DC,'{dateformat}') AS date_carry,to_char(DR,'{dateformat}') AS date_receipt,"
					+ "ST AS status,CAST(SID_PS AS VARCHAR) AS sid_partners,CAST(ID_PS AS VARCHAR) AS id_partners,CAST(ID_AS AS VARCHAR) AS id_addresss,CAST(ID_FXS AS VARCHAR) AS id_faxs,CAST(ID_CPS AS VARCHAR) AS id_cps,"
					+ "CAST(ID_PHS AS VARCHAR) AS id_phones,"
					+"NR_SC,COALESCE(S_NE::DECIMAL(18,2),0) AS S_NE,COALESCE(S_AF::DECIMAL(18,2),0) AS S_AF,COALESCE(S_BR::DECIMAL(18,2),0) AS S_BR,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 "
					+ "FROM {session_schema}.{headtablename} WHERE ID = {headid}",ht));
			// No matching head row is treated as an error. The SQL is logged with its placeholders
			// already filled in, and msg_missingshowdata is raised.
			if (res == null || !res.next() ) {
				sc.log("ht="+ht);
				sc.log("sql="+dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS ed,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_U AS VARCHAR) AS usercreatid," 
					+ "FID AS foreign_id,CAST(NR_Y AS VARCHAR) AS number_year,NR_C AS number_code,NR AS number,NR_D AS number_def,CAST(SID_PO AS VARCHAR) AS sid_partnero,CAST(ID_PO AS VARCHAR) AS id_partnero,CAST(ID_FXO AS VARCHAR) AS id_faxo,CAST(ID_CPO AS VARCHAR) AS id_cpo,"
					+ "CAST(ID_PHO AS VARCHAR) AS id_phoneo,CAST(ID_CPOO AS VARCHAR) AS id_cpoo,CAST(SID_PC AS VARCHAR) AS sid_partnerc,CAST(ID_PC AS VARCHAR) AS id_partnerc,CAST(ID_AO AS VARCHAR) AS id_addresso,CAST(ID_AC AS VARCHAR) AS id_addressc,CAST(ID_FXC AS VARCHAR) AS id_faxc,"
					+ "CAST(ID_CPC AS VARCHAR) AS id_cpc,CAST(ID_PHC AS VARCHAR) AS id_phonec,CAST(SID_PB AS VARCHAR) AS sid_partnerb,CAST(ID_PB AS VARCHAR) AS id_partnerb,CAST(ID_AB AS VARCHAR) AS id_addressb,CAST(ID_FXB AS VARCHAR) AS id_faxb,CAST(ID_CPB AS VARCHAR) AS id_cpb,"
					+ "CAST(ID_PHB AS VARCHAR) AS id_phoneb,CAST(ID_AG AS VARCHAR) AS sid_agent,"
					+"to_char(DOR,'{dateformat}') AS date_order,to_char(DB,'{dateformat}') AS date_begin,to_char(DE,'{dateformat}') AS date_end,"
					+ "to_char(DC,'{dateformat}') AS date_carry,to_char(DR,'{dateformat}') AS date_receipt,"
					+ "ST AS status,CAST(SID_PS AS VARCHAR) AS sid_partners,CAST(ID_PS AS VARCHAR) AS id_partners,CAST(ID_AS AS VARCHAR) AS id_addresss,CAST(ID_FXS AS VARCHAR) AS id_faxs,CAST(ID_CPS AS VARCHAR) AS id_cps,"
					+ "CAST(ID_PHS AS VARCHAR) AS id_phones,"
					+"NR_SC,COALESCE(S_NE::DECIMAL(18,2),0) AS S_NE,COALESCE(S_AF::DECIMAL(18,2),0) AS S_AF,COALESCE(S_BR::DECIMAL(18,2),0) AS S_BR,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 "
					+ "FROM {session_schema}.{headtablename} WHERE ID = {headid}",ht));
				throw new Exception("msg_missingshowdata");
			}
  		ord_order_head orderdata = new ord_order_head();
  		orderdata.db_id = res.getString("id");
  		orderdata.db_foreign_id = res.getString("foreign_id");
  		orderdata.db_status = res.getString("status");

  		//szabad mezők beolvasása
  		orderdata.db_t1 = res.getString("t1");
  		orderdata.db_t2 = res.getString("t2");
  		
  		String sid_partnerb = res.getString("sid_partnerb");
  		String sid_partnerc = res.getString("sid_partnerc");
  		String sid_partnero = res.getString("sid_partnero");
  		String sid_partners = res.getString("sid_partners");
  		String id_partnerb = res.getString("id_partnerb");
  		String id_partnerc = res.getString("id_partnerc");
  		String id_partnero = res.getString("id_partnero");
  		String id_partners = res.getString("id_partners");
  		orderdata.db_id_addresso = res.getString("id_addresso");
  		orderdata.db_id_addressc = res.getString("id_addressc");
  		orderdata.db_id_addressb = res.getString("id_addressb");
  		orderdata.db_id_addresss = res.getString("id_addresss");
  		orderdata.db_id_cpo = res.getString("id_cpo");
  		orderdata.db_id_cpc = res.getString("id_cpc");
  		orderdata.db_id_cpb = res.getString("id_cpb");
  		orderdata.db_id_cps = res.getString("id_cps");
  		orderdata.db_id_cpoo = res.getString("id_cpoo");
  		orderdata.db_id_faxo = res.getString("id_faxo");
  		orderdata.db_id_faxc = res.getString("id_faxc");
  		orderdata.db_id_faxb = res.getString("id_faxb");
  		orderdata.db_id_faxs = res.getString("id_faxs");
  		orderdata.db_id_phoneo = res.getString("id_phoneo");
  		orderdata.db_id_phonec = res.getString("id_phonec");
  		orderdata.db_id_phoneb = res.getString("id_phoneb");
  		orderdata.db_id_phones = res.getString("id_phones");
  		orderdata.db_number_year = res.getString("number_year");
  		orderdata.db_number_code = res.getString("number_code");
  		orderdata.db_number = res.getString("number");
  		orderdata.db_number_def = res.getString("number_def");
  		orderdata.db_note = res.getString("note");
  		orderdata.db_effectdate = res.getString("ed");
  		orderdata.db_lastmoddate = res.getString("md");
  		orderdata.db_id_usermod = res.getString("lastmoduserid");
  		orderdata.db_sid_agent = res.getString("sid_agent");
  		orderdata.db_date_order = res.getString("date_order");
  		orderdata.db_date_begin = res.getString("date_begin");
  		orderdata.db_date_end = res.getString("date_end");
  		orderdata.db_date_carry = res.getString("date_carry");
  		orderdata.db_date_receipt = res.getString("date_receipt");
  		orderdata.db_id_usercreat = res.getString("usercreatid");
  		orderdata.db_id_usermod = res.getString("lastmoduserid");
  		orderdata.usercreat = bl_law_mainservices.getusername(orderdata.db_id_usercreat, c, ht);
  		orderdata.usermod = bl_law_mainservices.getusername(orderdata.db_id_usermod, c, ht);
  		orderdata.db_sum_netto = res.getString("s_ne");
  		orderdata.db_sum_tax = res.getString("s_af");
  		orderdata.db_sum_brutto = res.getString("s_br");
  		orderdata.db_typeloc = res.getString("ty_loc");
  		orderdata.db_number_subcode = res.getString("nr_sc");
  		orderdata.db_nonpublic_note = res.getString("npcmt");
  		orderdata.db_netto_value_cur = res.getString("valn_cur");
  		orderdata.db_tax_value_cur = res.getString("valt_cur");
  		orderdata.db_brutto_value_cur = res.getString("valb_cur");
  		orderdata.db_cur_bill = res.getString("cb");
  		orderdata.db_cur_local = res.getString("cl");
  		orderdata.db_cur_loc_rate = res.getString("cr");
  		orderdata.db_cur_loc_unit= res.getString("cu");
  		orderdata.db_cur_loc_date= res.getString("dcl");
  		orderdata.db_id_user_dcl= res.getString("id_udcl");
  		orderdata.db_langidc= res.getString("idc_l");
  		orderdata.db_c1 = res.getString("c1");
  		orderdata.db_c2 = res.getString("c2");
  		orderdata.db_c3 = res.getString("c3");
  		orderdata.db_c4 = res.getString("c4");
  		orderdata.db_c5 = res.getString("c5");
  		orderdata.db_t3 = res.getString("t3");
  		orderdata.db_t4 = res.getString("t4");
  		orderdata.db_t5 = res.getString("t5");
  		orderdata.db_n1 = res.getString("n1");
  		orderdata.db_n2 = res.getString("n2");
  		orderdata.db_n3 = res.getString("n3");
  		orderdata.db_n4 = res.getString("n4");
  		orderdata.db_n5 = res.getString("n5");
  		res.close();

  		//az egyfejlécre mutató 4 partner adatainak beolvasására példány készítése, és adatok felvitele belé
  	  QueryResponse pqr=null;
  	  // The "o" partner is loaded only when its SID is present, unlike the "c" and "b" partners
  	  // below, which are always requested. If it is absent, db_partnero stays null, and the
  	  // address and phone lookups that dereference it would then throw.
  	  if (sid_partnero != null && sid_partnero.compareTo("") != 0) {
  	  	ht.put("sid", sid_partnero);
  	  	ht.put("id", id_partnero);
  	  	// A status other than "0" builds partner data from the snapshot stored on the order
  	  	// instead of from the live partner tables.
  	  	if (orderdata.db_status.compareTo("0")==0) pqr = stksrv.stkp_getpartnerfulldata(c,ht); //nem az orderdatából tölt
  	  	else pqr = stksrv.stkp_getpartnerfulldatafrom_orderdata(c,ht,orderdata,"o");
  	  	if (pqr == null || pqr.getHt()==null || pqr.getHt().get("partnerdata") == null) throw new Exception("msg_dbopfailed");

  	  	orderdata.db_partnero = ((stk_partner_fulldata)pqr.getHt().get("partnerdata"));
  	  }
  	  //Megrendelő bekérése megvan
  	  ht.put("sid", sid_partnerc);
  	  ht.put("id", id_partnerc);

  	  sc.log("carry address id ="+orderdata.db_id_addressc);
  	  if (orderdata.db_status.compareTo("0") == 0) pqr = stksrv.stkp_getpartnerfulldata(c, ht);
  	  else pqr = stksrv.stkp_getpartnerfulldatafrom_orderdata(c, ht, orderdata, "c");
  	  if (pqr == null || pqr.getHt() == null || pqr.getHt().get("partnerdata") == null) throw new Exception("msg_dbopfailed");
  	  orderdata.db_partnerc = ((stk_partner_fulldata)pqr.getHt().get("partnerdata"));
  	  sc.log("orderdata.db_partnerc="+orderdata.db_partnerc);
  	  
  	  ht.put("sid", sid_partnerb);
  	  ht.put("id", id_partnerb);
   	  if (orderdata.db_status.compareTo("0")==0) pqr = stksrv.stkp_getpartnerfulldata(c,ht);
   	  else pqr = stksrv.stkp_getpartnerfulldatafrom_orderdata(c,ht,orderdata,"b");
  	  if (pqr == null || pqr.getHt()==null || pqr.getHt().get("partnerdata") == null) throw new Exception("msg_dbopfailed");
  	  orderdata.db_partnerb = ((stk_partner_fulldata)pqr.getHt().get("partnerdata"));

  	  if (sid_partners != null && sid_partners.compareTo("") != 0)  {
    	  ht.put("sid", sid_partners);
    	  ht.put("id", id_partners);
    		if (orderdata.db_status.compareTo("0")==0) pqr = stksrv.stkp_getpartnerfulldata(c,ht);
    		else pqr = stksrv.stkp_getpartnerfulldatafrom_orderdata(c,ht,orderdata,"s");
    	  if (pqr == null || pqr.getHt()==null || pqr.getHt().get("partnerdata") == null) throw new Exception("msg_dbopfailed");
    	  orderdata.db_partners = ((stk_partner_fulldata)pqr.getHt().get("partnerdata"));
  		}

  		Hashtable parht=new Hashtable();
  		parht.put("lang",ht.get("lang"));
  		//címek object létrehozás, a partnerADiban lévő adatok bentlététől függően 
  		stk_partner_utility putil = new stk_partner_utility();
  		orderdata.addresso = putil.getAddress(orderdata.db_id_addresso, orderdata.db_partnero.addresses);
  		sc.log("addressc lekerese");
  		orderdata.addressc = putil.getAddress(orderdata.db_id_addressc, orderdata.db_partnerc.addresses);
  		sc.log("addressc="+orderdata.addressc);
  		orderdata.addressb = putil.getAddress(orderdata.db_id_addressb, orderdata.db_partnerb.addresses);
    		// This dereferences db_partners even when the "s" partner block above was skipped.
    		orderdata.addresss = putil.getAddress(orderdata.db_id_addresss, orderdata.db_partners.addresses);
        orderdata.phoneo=putil.getPhoneObject(orderdata.db_id_phoneo,orderdata.db_partnero.phones);
    		orderdata.phonec=putil.getPhoneObject(orderdata.db_id_phonec,orderdata.db_partnerc.phones);
    		orderdata.phoneb=putil.getPhoneObject(orderdata.db_id_phoneb,orderdata.db_partnerb.phones);
    		orderdata.phones=putil.getPhoneObject(orderdata.db_id_phones,orderdata.db_partners.phones);
    		orderdata.faxo=putil.getPhoneObject(orderdata.db_id_faxo,orderdata.db_partnero.phones);
    		orderdata.faxc=putil.getPhoneObject(orderdata.db_id_faxc,orderdata.db_partnerc.phones);
    		orderdata.faxb=putil.getPhoneObject(orderdata.db_id_faxb,orderdata.db_partnerb.phones);
    		orderdata.faxs=putil.getPhoneObject(orderdata.db_id_faxs,orderdata.db_partners.phones);
    		orderdata.tax_partnero=stk_partner_utility.getPropObjectformAttridc("taxnumber",orderdata.db_partnero.baseproperties);
    		orderdata.tax_partnerc=stk_partner_utility.getPropObjectformAttridc("taxnumber",orderdata.db_partnerc.baseproperties);
    		orderdata.tax_partnerb=stk_partner_utility.getPropObjectformAttridc("taxnumber",orderdata.db_partnerb.baseproperties);
    		orderdata.tax_partners=stk_partner_utility.getPropObjectformAttridc("taxnumber",orderdata.db_partners.baseproperties);
    		orderdata.cpo=putil.getConPersonObject(orderdata.db_id_cpo,orderdata.db_partnero.conpersons);
    		orderdata.cpoo=putil.getConPersonObject(orderdata.db_id_cpoo,orderdata.db_partnero.conpersons);
    		orderdata.cpc=putil.getConPersonObject(orderdata.db_id_cpc,orderdata.db_partnerc.conpersons);
    		orderdata.cpb=putil.getConPersonObject(orderdata.db_id_cpb,orderdata.db_partnerb.conpersons);
    		orderdata.cps=putil.getConPersonObject(orderdata.db_id_cps,orderdata.db_partners.conpersons);
    
    		// When isofi is true, item loading is skipped entirely and the three item lists are
    		// returned empty.
    		if(!isofi) {
  		//tételek listájának előállítása
  			if (ht.get("itemid")==null)
  				ht.put("itemwherecond","");
  			else
  				ht.put("itemwherecond","AND ID="+numericParam(String.valueOf(ht.get("itemid")).trim()));
  			ht.put("status",(orderdata.db_status!=null && orderdata.db_status.trim().compareTo("")!=0 ? orderdata.db_status : ""));
  			// Both status lists together cover '0' to '8', so the status condition filters out
  			// only a head whose status is empty or outside that range. Items come back in ID
  			// order.
  			res = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_OH AS VARCHAR) AS id_head,CAST(SID_M AS VARCHAR) AS sid_matter,CAST(ID_M AS VARCHAR) AS id_matter,CAST(ID_PMTR AS VARCHAR) AS id_pmatter,CAST(PMTR_CD AS VARCHAR) AS pmatter_code,CAST(SID_MPCK AS VARCHAR) AS sid_pack,CAST(NET_PCK AS VARCHAR) AS netto_pack,CAST(NETO::DECIMAL(18,2) AS VARCHAR) AS netto_order,CAST(NETR::DECIMAL(18,2) AS VARCHAR) AS netto_receipt,CAST(PR::DECIMAL(18,2) AS VARCHAR) AS price,CAST(DSCR AS VARCHAR) AS discount_rate," +
  					"CAST(DSCV AS VARCHAR) AS discount_value,CAST(VALN::DECIMAL(18,2) AS VARCHAR) AS value_netto,CAST(VALT::DECIMAL(18,2) AS VARCHAR) AS value_tax,CAST(TAXR AS VARCHAR) AS tax_rate,CAST(VALB::DECIMAL(18,2) AS VARCHAR) AS value_brutto," +
  					"ST AS status,CAST(ID_QL AS VARCHAR) AS id_quality,CAST(PR_OL AS VARCHAR) AS price_origlist,CAST(PR_BD AS VARCHAR) AS price_beforediscount,TAXL_L,TAXL_B,TAXL_ID_REG," +
  					"TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') AS D2,to_char(D3,'{dateformat}') AS D3,to_char(D4,'{dateformat}') AS D4,to_char(D5,'{dateformat}') AS D5" +
  					" FROM {session_schema}.{itemtablename} OI WHERE ID_OH = {headid} AND (('{status}' IN ('3','4','5','6','7','8')) OR ('{status}' IN ('0','1','2'))) AND IV=1 {itemwherecond} ORDER BY OI.ID",ht));
  			if (res==null) throw new Exception("msg_dbopfailed");
 				v_orderitems = new Vector();
  			while (res.next()) {
  				ord_order_item itemdata = new ord_order_item();
  				itemdata.db_id = res.getString("id");
  				itemdata.db_id_head = res.getString("id_head");
  				itemdata.db_netto_order = res.getString("netto_order");
  				itemdata.db_netto_receipt = res.getString("netto_receipt");
  				String s = res.getString("sid_matter");
  				String s2 = res.getString("id_matter");
  				if (s != null && s.compareTo("") != 0 &&  s2 != null &&  s2.compareTo("") != 0) {
    				ht.put("mattersid", s);
    				ht.put("matterid", s2);
    				QueryResponse mqr= null;
    		  	  // Matter data comes from the live record (by SID) while the order is being
    		  	  // edited, and by the stored ID otherwise.
    		  	  if (orderdata.db_status.compareTo("0")==0) mqr=bl_stkm_services.getmatterdata(c,ht);
    		  	  else mqr=bl_stkm_services.getmatterdatafromid(c,ht);
    		  	  if (mqr.getStatus().compareTo("0")!=0) 
    		  	  	throw new Exception("msg_matterdata_not_found");
    		  	  if (mqr.getHt().get("matterdata") == null) throw new Exception("msg_matterdata_not_found");
   		  	  	itemdata.db_matter = (stk_matter_basedata)mqr.getHt().get("matterdata");
  				}
  				s = res.getString("id_pmatter");
  				if (s != null && s.compareTo("") != 0) {
  					ht.put("id", s);
  					sc.log("---error----- id_pmatter="+s);
  					// The partner SID "1" is treated specially: the "o" partner's SID is used in
  					// its place. The same rule applies to packaging below.
  					ht.put("partnersid",orderdata.db_partners.db_sid.equals("1") ? orderdata.db_partnero.db_sid : orderdata.db_partners.db_sid);
  					QueryResponse mqr= uma_pmtr.getclassdata_umapmtr(c,ht);
  					if (mqr.getStatus().compareTo("0")!=0) 
  						throw new Exception("msg_matterdata_not_found");
  					if (mqr.getHt().get("pmtrdata") == null) throw new Exception("msg_dbopfailed");
   		  	  	uma_pmtr_data pmtrdata = ((uma_pmtr_data)mqr.getHt().get("pmtrdata"));
   		  	  	itemdata.db_partnermatter = pmtrdata;
  				}
  				s = res.getString("id_quality");
  				if (s != null && s.compareTo("") != 0) {
  					ht.put("qualid", s);
  					itemdata.db_quality = bl_quality_services.getquality_data(c,ht);
  				}
  				s = res.getString("sid_pack");
  				// The literal text "null" and "0" also count as "no packaging".
  				if (s != null && s.compareTo("")!=0 && s.compareToIgnoreCase("null")!=0 && s.compareTo("0")!=0) {
    				ht.put("mattersid", s); //mp lekérése
    				QueryResponse mqr= bl_stkm_services.getmatterdata(c,ht);
      	  	if (mqr.getStatus().compareTo("0")!=0) 
      	  		throw new Exception("msg_matterdata_not_found");
      	  	if (mqr.getHt().get("matterdata") == null) throw new Exception("msg_matterdata_not_found");
    	  	itemdata.db_pack = (stk_matter_basedata)mqr.getHt().get("matterdata");
    	  	//csomagolási egység partneri mátrixa (kell hozzá a partnerSID)
    	  	Hashtable packparht=new Hashtable();
    	  	storeSessionParam(ht,packparht);
    	  	packparht.put("partnersid", orderdata.db_partners.db_sid.equals("1") ? orderdata.db_partnero.db_sid : orderdata.db_partners.db_sid );
    	  	packparht.put("mattersid", itemdata.db_pack.matter_sid);
    	  	// The packaging partner matrix is read without checking its status; a missing result
    	  	// yields a null pmatter.
    	  	uma_pmtr_data pmatter=(uma_pmtr_data)uma_pmtr.getclassdata_umapmtr(c,packparht).getHt().get("pmtrdata");
    	  	itemdata.db_pack_partnermatter=pmatter;
  		  	sc.log("-----pack_partnermatter packparht="+packparht+" "+pmatter);
    		  sc.log("itemdata.db_pack_partnermatter valami hiba volt");
  				}
   		   	itemdata.db_netto_pack = (res.getString("netto_pack"));
  		  	itemdata.db_price = (res.getString("price"));
  		  	itemdata.db_price_origlist = (res.getString("price_origlist"));
  	  	  itemdata.db_discount_rate = (res.getString("discount_rate"));
  	  	  itemdata.db_discount_value = (res.getString("discount_value"));
  	  	  itemdata.db_tax_rate = (res.getString("tax_rate"));
  	  	  itemdata.db_value_netto = (res.getString("value_netto"));
  	  	  itemdata.db_value_tax = (res.getString("value_tax"));
  	  	  itemdata.db_value_brutto = (res.getString("value_brutto"));
  	  	  itemdata.db_note = (res.getString("note"));
   	  	  itemdata.db_lastmoddate = res.getString("md");
  	  	  itemdata.db_id_usermod = res.getString("lastmoduserid");
  	  	  itemdata.db_tax_label = res.getString("taxl_b");
  	  	  itemdata.db_tax_label_loc = res.getString("taxl_l");
  	  	  itemdata.db_tax_label_idreg = res.getString("taxl_id_reg");

   		  	itemdata.db_typeloc = res.getString("ty_loc");
   		  	itemdata.db_nonpublic_note = res.getString("npcmt");
   		  	itemdata.db_netto_value_cur = res.getString("valn_cur");
  		  	itemdata.db_tax_value_cur = res.getString("valt_cur");
    		  itemdata.db_brutto_value_cur = res.getString("valb_cur");
    		  itemdata.db_cur_bill = res.getString("cb");
    		  itemdata.db_cur_local = res.getString("cl");
    		  itemdata.db_cur_loc_rate = res.getString("cr");
    		  itemdata.db_cur_loc_unit= res.getString("cu");
    		  itemdata.db_cur_loc_date= res.getString("dcl");
    		  itemdata.db_id_user_dcl= res.getString("id_udcl");
    		  itemdata.db_langidc= res.getString("idc_l");
    		  itemdata.db_c1 = res.getString("c1");
    		  itemdata.db_c2 = res.getString("c2");
    		  itemdata.db_c3 = res.getString("c3");
    		  itemdata.db_c4 = res.getString("c4");
    		  itemdata.db_c5 = res.getString("c5");
    		  itemdata.db_t1 = res.getString("t1");
    		  itemdata.db_t2 = res.getString("t2");
    		  itemdata.db_t3 = res.getString("t3");
    		  itemdata.db_t4 = res.getString("t4");
    		  itemdata.db_t5 = res.getString("t5");
    		  itemdata.db_n1 = res.getString("n1");
    		  itemdata.db_n2 = res.getString("n2");
    		  itemdata.db_n3 = res.getString("n3");
    		  itemdata.db_n4 = res.getString("n4");
    		  itemdata.db_n5 = res.getString("n5");
    		  itemdata.db_d1 = res.getString("d1");
    		  itemdata.db_d2 = res.getString("d2");
    		  itemdata.db_d3 = res.getString("d3");
    		  itemdata.db_d4 = res.getString("d4");
    		  itemdata.db_d5 = res.getString("d5");

    	  	//foglalás infók inicializálása
    		  Vector v_occupitems=new Vector();
    	  	Hashtable oht=new Hashtable();
    	  	storeSessionParam(ht,oht);
    	  	oht.put("umaoffr_id",itemdata.db_id_head);
    	  	oht.put("projitemid",itemdata.db_id);
    	  	// db_matter is set only when the item has a matter, so an item without one throws
    	  	// here.
    	  	oht.put("matter_sid",itemdata.db_matter.matter_sid);
          // Stock rows for this item are summed per IDC. store_apr is the net-weighted average
          // price, for example 2 units at 10 plus 3 at 20 gives 80/5 = 16. A group whose NET sums
          // to zero would divide by zero.
          ResultSet rso=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT A.IDC AS IDC,CAST(SUM(A.NET) AS VARCHAR) AS store_net,CAST(SUM(A.VAL)/SUM(A.NET) AS VARCHAR) AS store_apr FROM (SELECT NET,PR*NET AS VAL,IDC FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ={umaoffr_id} AND SID_M={matter_sid} AND ID_PRJI={projitemid}) A GROUP BY 1",oht));
          while (rso!=null && rso.next()) {
          	Vector v_row=new Vector();
          	v_row.addElement(rso.getString("idc")==null ? "":rso.getString("idc"));
          	v_row.addElement(rso.getString("store_net")==null ? "":rso.getString("store_net"));
          	v_row.addElement(rso.getString("store_apr")==null ? "":rso.getString("store_apr"));
         		v_occupitems.addElement(v_row);
          }
        	itemdata.v_occups=v_occupitems;

    	  	// c1 sorts each item into a list: null or "0" means order items, "1" try items, and
    	  	// "2" return items. Type "3" and any other value are dropped.
    	  	if (itemdata.db_c1==null || itemdata.db_c1.compareTo("0")==0) v_orderitems.addElement(itemdata);      	
    	  	else if (itemdata.db_c1.compareTo("1")==0) v_tryitems.addElement(itemdata);
    	  	else if (itemdata.db_c1.compareTo("2")==0) v_returnitems.addElement(itemdata);
    	  	else if (itemdata.db_c1.compareTo("3")==0) { //a 3-as típusú tételek egyik listába sem kerülnek
    	  	}
  			}
    		res.close();
    		}
    	  //Feltételek lekérése all
    	  ht.put("id",orderdata.db_id);
    	  ht.put("condtype","1");
    	  ht.put("partnerdata",orderdata.db_partnero.getPartnerdata());
    	  QueryResponse qr_cond=getdata_ord_conditiondef(c,ht);
    	  // Missing conditions are not an error; ordcondition simply stays unset.
    	  if (qr_cond!=null && qr_cond.getStatus().compareTo("0")==0 && qr_cond.getHt().get("conddata")!=null) {
    		  orderdata.ordcondition = (ord_condition)qr_cond.getHt().get("conddata");
    	  }    	  
    	  
    	  //Internes megjegyzés lekérése
  	  	if(ht.get("direction")!=null && ((String) ht.get("direction") ).compareTo("1") == 0) { //bejövő
  	  		bl_ofi_services ofisrv = new bl_ofi_services();
  	  		Vector v = ofisrv.getNonPublicNote(c,ht,"0",(String)ht.get("id"));
  	  		// Failure to attach the note is ignored, so it never fails the whole request.
  	  		try {if (v!=null) qr.addElement("v_npnote",v); } catch (Exception ignoredd) {}
  	  	}	else if(ht.get("direction")!=null && ((String) ht.get("direction") ).compareTo("0")==0) { //kimenő
  	  		bl_ofiout_services ofisrv = new bl_ofiout_services();
  	  		Vector v = ofisrv.getNonPublicNote(c,ht,"0",(String)ht.get("id"));
  	  		try {if (v!=null) qr.addElement("v_npnote",v); } catch (Exception ignoredd) {}
  	  	}
  	  	
 	  	if (in_mode.compareTo("print")==0) {
 	  		// Only the regular order items are sorted, and only for print mode; the try and return
 	  		// lists keep their ID order.
 	  		Collections.sort(v_orderitems); //Sorrendiség miatt
 	  	}
 	  	sc.log("------------------orderdata="+orderdata);
  	  qr.addElement("orderdata",orderdata);
  	  qr.addElement("v_orderitems",v_orderitems);
  	  qr.addElement("v_tryitems",v_tryitems);
  	  qr.addElement("v_returnitems",v_returnitems);
  	  
  	  if (v_tvp!=null) qr.addElement("v_tvp",v_tvp);
  	  if (v_try_tvp!=null) qr.addElement("v_try_tvp",v_try_tvp);
  	  if (v_return_tvp!=null) qr.addElement("v_return_tvp",v_return_tvp);
  	  if (v_preturn_tvp!=null) qr.addElement("v_preturn_tvp",v_preturn_tvp);
		}
		catch (Exception e) {
			sc.log("getdata_ord_order error: ", e);
			qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Throws NumberFormatException unless the whole string parses as a long, and returns it
	 * unchanged. That lets the value be spliced into SQL text as a bare number; "12a", "" and
	 * values past the long range are rejected.
	 */
	private static String numericParam(String value) {
		Long.parseLong(value);
		return value;
	}

}
