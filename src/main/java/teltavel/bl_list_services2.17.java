package teltavel;

import dblayer.dbl_sqlexecute;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services2 {

	static prov_Logger sc;

	/**
	 * Builds one drill-down table for the store-value-in-bills view. The "pars" entry holds the
	 * path as semicolon-separated values (begin date, end date, currency id, partner sid, address
	 * sid, bill id, ...), and "level" selects which query runs. Each query writes the next level
	 * and path into its ID column as "level;colname#bd;ed;...;rowid", so clicking a row feeds the
	 * next call.
	 */
	public QueryResponse store_inbilllist(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			String in_pars = (String) ht.get("pars");
			// A null "pars" entry throws a NullPointerException here, which the outer catch
			// reports as status "4".
			String[] sa = in_pars.split(";");
			String level = (String) ht.get("level");
			// A missing level defaults to the top view, and the default is written back so later
			// placeholder substitution sees it too.
			if (level == null) {
				level = "1";
				ht.put("level", level);
			}
			try {
				// Only the first segment counts, so "11;2" is treated as "11".
				level = level.split(";")[0];
			} catch (Exception e) {
				level = "1";
			}
			if (level == null)
				level = "1";
			if (sa == null)
				throw new Exception("empty_parameter");
			// At least a begin and an end date are required, so fewer than two path parts is
			// rejected for every level.
			if (sa.length < 2)
				throw new Exception("empty_parameter");
			Hashtable paramht = new Hashtable();
			storeSessionParam(ht, paramht);
			// The currency lookup reads PAR_DEFAULT_CURRENCY through its own parameter table. A
			// null result is replaced by a marker string so the placeholder is never left unset.
			paramht.put("idc", "PAR_DEFAULT_CURRENCY");
			bl_sto_services bl_stos = new bl_sto_services();
			String defcur = bl_stos.getdefaultcurrencystr(c, ht);
			ht.put("default_currency", (defcur == null) ? "non def cur" : defcur);
			Hashtable tvpht = new Hashtable();
			storeSessionParam(ht, tvpht);
			bl_law_mainservices lawsrv = new bl_law_mainservices();
			// The table view properties are keyed by method name plus level, so each drill-down
			// level can carry its own column layout.
			Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "uma_store_inbilllist" + ";" + level);
			dbl_sqlexecute sql_reader = new dbl_sqlexecute(c);
			Hashtable langparht = new Hashtable();
			storeSessionParam(ht, langparht);
			// The quoted, comma-separated list is spliced into a SQL IN clause, so every key must
			// stay single-quoted. "ordernr_missing" from this lookup is used again at level
			// 111112.
			langparht.put("search_list", "'ordernr_missing','uma_me_item','umasskf_frm_sskf_pr_id_u_lkp','address_not_applied'");
			Hashtable langht = (Hashtable) ((Hashtable) bl_law_mainservices.getlang_datalist(c, langparht)).get("langht");
			sc.log("langht=" + langht);
			// The translated labels are merged into ht because sto_table fills "{...}"
			// placeholders from ht.
			ht.putAll(langht);
			if (level.compareTo("1") == 0) { // store value per currency in the period
				try {
					if (sa == null)
						throw new Exception("empty_parameter");
					if (sa.length < 2)
						throw new Exception("empty_parameter");
					// Level 1 groups by currency register entry, and its rows carry only bd and ed
					// in the path.
					String bd = sa[0];
					String ed = "";
					try {
						ed = sa[1]; 
					} catch (Exception e) {
					}
					if (bd == null)
						throw new Exception("empty_parameter");
					// Both dates are quoted before being put into to_timestamp literals. bd must
					// be non-null, while ed falls back to "".
					ht.put("bd", sqlText(bd));
					ht.put("ed", sqlText(ed));
					// The tag placeholders are cleared so the query template does not pick up
					// values left in ht by an earlier request.
					ht.put("tag0", "");
					ht.put("tag1", "");
					ht.put("tag2", "");
					ht.put("tag3", "");
					ht.put("tag4", "");
				}
				catch (Exception e) {
					// A parameter error here returns a message through setJavaMsg, while the outer
					// catch uses setMsg. Both set status "4".
					qr = new QueryResponse();
					qr.setJavaMsg(e.getMessage());
					qr.setSuccess(false);
					qr.setStatus("4");
					return qr;
				}
				qr = bl_sto_services.sto_table(c, ht, 
						"SELECT "
								+ "'{level};{colname}#{bd};{ed};'||CAST(PZ.ID AS VARCHAR) AS ID,"
								+ "PZ.{lang}  AS TITLE,"
								+ "PZ.{lang} AS TAG0,"
								+ "'' AS TAG1,"
								+ "'' AS TAG2,"
								+ "'' AS TAG3,"
								+ "'' AS TAG4,"
								+ "SUM(ROUND(CASE WHEN F.PR IS NULL THEN 0 ELSE F.PR END "
										+ "*O.NET,2)) AS value_netto_in_store "
										+ "FROM "
										+ "(SELECT ID,ID_MI,ID_BH,ID_BI,ID_OI,ID_MH,NET,M_SID,TY_I,NR_O,NR_B,NR_M FROM {session_schema}.OFI_OC "
										+ "WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI  IS NOT NULL  AND ID_MI IS NOT NULL)) O "
										+ "JOIN {session_schema}.UMA_SSKF SZ ON O.ID_BH=SZ.ID "
										+ "JOIN {session_schema}.STO_MH MH ON O.ID_MH=MH.ID "
										+ "JOIN {session_schema}.ALL_REG PZ ON PZ.ID=SZ.PZ_ID "
										+ "LEFT JOIN "
										+ "(SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI  "
										+ "WHERE "
										+ "SZ.C2=1 "
										+ "AND MH.MD BETWEEN to_timestamp('{bd} 00:00:00',"
										+ "'{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') "
										+ "GROUP BY PZ.ID,PZ.{lang} "
										+ "ORDER BY 2",
										"umasskf_frm_sskf_pz_id", null);
			} else if (level.compareTo("11") == 0) { // store value per partner within a currency
				// The path indexes below are fixed by the level: level 11 needs sa[2]. A shorter
				// path throws ArrayIndexOutOfBoundsException, which the outer catch reports.
				String bd = sqlText(sa[0]);
				String ed = sqlText(sa[1]);
				String curid = sqlId(sa[2]);
				ht.put("bd", bd);
				ht.put("ed", ed);
				ht.put("curid", curid);
				// colname "2" is written into the row ID so the next level gets it back in the
				// same position.
				ht.put("colname", "2");
				qr = bl_sto_services.sto_table(c, ht, 
						"SELECT "
								+ "'{level};{colname}#{bd};{ed};{curid};'||CAST(P.SID AS VARCHAR) AS ID,"
								+ "P.N  AS TITLE,"
								+ "'{tag0}' AS TAG0,"
								+ "P.N AS TAG1,"
								+ "'' AS TAG2,'' AS TAG3,'' AS TAG4,"
								+ "SUM(ROUND(CASE WHEN F.PR IS NULL THEN 0 "
								+ "ELSE F.PR END *O.NET,2)) AS value_netto_in_store,"
								+ "'{tag0}' AS umasskf_frm_sskf_pz_id FROM "
								+ "(SELECT ID,ID_MI,ID_BH,ID_BI,ID_OI,ID_MH,NET,M_SID,TY_I,NR_O,NR_B,NR_M "
								+ "FROM {session_schema}.OFI_OC "
								+ "WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI  IS NOT NULL  AND ID_MI IS NOT NULL)) O "
								+ "JOIN {session_schema}.UMA_SSKF SZ ON O.ID_BH=SZ.ID "
								+ "JOIN {session_schema}.STO_MH MH ON O.ID_MH=MH.ID "
								+ "JOIN {session_schema}.STK_P P ON P.SID=SZ.VP_SID AND P.IV=1 "
								+ "LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI  "
								+ "WHERE "
								+ "SZ.C2=1 AND  "
								+ "MH.MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') "
								+ "AND SZ.PZ_ID={curid}  "
								+ "GROUP BY P.N,P.SID "
								+ "ORDER BY 2",
								"stkpartnertable_frm_name", null);
			} else if (level.compareTo("110") == 0) { // partner data sheet
				// The data sheet is keyed only by partnersid = sa[3]. bd, ed and curid are blanked
				// so the row IDs keep the "{level}#{bd};{ed};{curid};{partnersid}" shape with
				// empty slots.
				ht.put("curid", "");
				ht.put("partnersid", sqlId(sa[3]));
				ht.put("bd", "");
				ht.put("ed", "");
				Hashtable parht = new Hashtable();
				parht.put("lang", ht.get("lang"));
				parht.put("search_name", "stkpartner_frm");
				// These English labels are defaults only, because the putAll of the translated
				// labels below overwrites any key that has a translation. The 4-digit suffix is
				// the address TY flag pattern matched in the CASE below, in the order head office,
				// invoice, carriage, correspondence.
				ht.put("stkpartner_frm_name", "Partner Name");
				ht.put("stkpartner_frm_addr0000", "Address");
				ht.put("stkpartner_frm_addr1111", "Address of Head office, Invoice, Carriage, Correspondence");
				ht.put("stkpartner_frm_addr1000", "Address of Head office");
				ht.put("stkpartner_frm_addr1100", "Address of Head office, Invoice");
				ht.put("stkpartner_frm_addr1010", "Address of Head office, Carriage");
				ht.put("stkpartner_frm_addr1001", "Address of Head office, Correspondence");
				ht.put("stkpartner_frm_addr1110", "Address of Head office, Invoice, Carriage");
				ht.put("stkpartner_frm_addr1011", "Address of Head office, Carriage, Correspondence");
				ht.put("stkpartner_frm_addr1101", "Address of Head office, Invoice, Correspondence");
				ht.put("stkpartner_frm_addr0100", "Address of Invoice");
				ht.put("stkpartner_frm_addr0110", "Address of Invoice, Carriage");
				ht.put("stkpartner_frm_addr0101", "Address of Invoice, Correspondence");
				ht.put("stkpartner_frm_addr0111", "Address of Invoice, Carriage, Correspondence");
				ht.put("stkpartner_frm_addr0010", "Address of Carriage");
				ht.put("stkpartner_frm_addr0011", "Address of Carriage, Correspondence");
				ht.put("stkpartner_frm_addr0001", "Address of Correspondence");
				// Translations are looked up by the form prefix "stkpartner_frm" and must be
				// merged before the query uses the placeholders.
				Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
				ht.putAll((Hashtable) par_langht.get("langht"));

				String title = "msg_name_hdr";
				String sqltxt = 
						"/*partner neve*/"
								+"(SELECT "
								+"'{level}#{bd};{ed};{curid};{partnersid}' AS ID,"
								+"'{stkpartner_frm_name}' AS TITLE,"
								+"A.N AS msg_value_hdr,"
								+"A.CMT AS msg_note_hdr,"
								+"'0' AS TAG0,"
								+"A.IC AS ICONNAME,"
								+"'0' AS TAG1 "
								+" FROM {session_schema}.v_stk_partner_lst A WHERE SID={partnersid}) UNION "
								+"/*cimek*/"
								+"(SELECT "
								+"'{level}#{bd};{ed};{curid};{partnersid}' AS ID,"
								+"CASE "
								+" WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}'"
								+" WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}'"
								+" WHEN B.TY ='01000' THEN '{stkpartner_frm_addr0100}' "
								+"          WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}'"
								+" WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}'"
								+" WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}'"
								+" WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}'"
								+" WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}'"
								+" WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}'"
								+" WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}'"
								+" WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}'"
								+" WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}'"
								+" WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}' "
								+" WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'"
								+"WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}'"
								+ " ELSE  '{stkpartner_frm_addr0000}' "
								+" END AS TITLE,"
								+"CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,"
								+"'' AS msg_note_hdr,"
								+"'1' AS TAG0,"
								+"'param' AS ICONNAME,"
								+"'2' AS TAG2"
								+" FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid}) UNION "
								+"/*nem peldany skalar*/"
								+"(SELECT "
								+"'{level}#{bd};{ed};{curid};{partnersid}' AS ID,"
								+"B.ATTRNAME AS TITLE ,"
								+"(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END)"
								+" || (CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||"
								+"((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END"
								+" ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)"
								+"||')' END) AS msg_value_hdr,"
								+"ATTR_CMT AS msg_note_hdr,"
								+"'8' AS TAG0,"
								+"B.ICON AS ICONNAME,"
								+"CAST(B.PRI AS VARCHAR) AS TAG2 "
								+" FROM "
								+"(SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM "
								+"{session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 "
								+"AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B "
								+"LEFT JOIN "
								+"(SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV "
								+"WHERE IV=1 AND SID_E={partnersid}) C "
								+"ON B.ATTR_ID=C.ATTR_ID  "
								+"LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID) UNION "
								+"/*dolgozok tulajdonsagai*/"
								+"(SELECT "
								+"'{level}#{bd};{ed};{curid};{partnersid}' AS ID,"
								+"B.ATTRNAME AS TITLE ,"
								+"CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,"
								+"ATTR_CMT AS msg_note_hdr,"
								+"'8' AS TAG0,"
								+"B.ICON AS ICONNAME,"
								+"CAST(B.PRI AS VARCHAR) AS TAG2 "
								+" FROM "
								+"(SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM  {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 "
								+"AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B "
								+"LEFT JOIN "
								+"(SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV "
								+"WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))"
								+" C ON B.ATTR_ID=C.ATTR_ID,"
								+"(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP "
								+"WHERE CP.SID=C.SID_E) UNION "
								+"/*dolgozok*/"
								+"(SELECT"
								+" '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"
								+"'{stkpartner_frm_conperson}' AS TITLE,"
								+"A.N AS msg_value_hdr,"
								+"A.CMT AS msg_note_hdr,"
								+"'9' AS TAG0,"
								+"A.IC AS ICONNAME,"
								+"'9' AS TAG1 "
								+" FROM {session_schema}.v_stk_partner_lst A WHERE SID_P={partnersid}) UNION "
								+"/*partner csoportok*/"
								+"(SELECT"
								+" '{level}#{bd};{ed};{curid};{partnersid}' AS ID,"
								+"'{stkpartner_frm_pgroup_hdr}' AS TITLE,"
								+"B.{lang} AS msg_value_hdr,"
								+"A.CMT AS msg_note_hdr,"
								+"'9' AS TAG0,"
								+"'folder' AS ICONNAME,"
								+"'91' AS TAG1 "
								+" FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 "
								+"JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2) "
								+" ORDER BY 4,6,2";
				// The branches use UNION and order by column positions 4,6,2. Every part must keep
				// the same column count and order for the union and the ORDER BY to line up.
				if (sqltxt != null) {
					qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);
				}
			} else if (level.compareTo("111110") == 0 || level.compareTo("1111120") == 0) { // matter data sheet
				Hashtable parht = new Hashtable();
				parht.put("lang", ht.get("lang"));
				parht.put("search_name", "stkmatter_mfrm");
				ht.put("stkmatter_mfrm_name", "Matter Name");
				ht.put("stkmatter_mfrm_me", "Unit");
				ht.put("stkmatter_mfrm_tax", "Tax Rate");
				ht.put("stkmatter_mfrm_vtsz", "Trade Id");
				ht.put("stkmatter_mfrm_code", "Article number");
				Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
				ht.putAll((Hashtable) par_langht.get("langht"));

				ht.put("bd", "");
				ht.put("ed", "");
				ht.put("curid", "");
				
				if(level.compareTo("111110") == 0) {
					ht.put("mattersid", sqlId(sa[6]));
				} else {
					ht.put("mattersid", sqlId(sa[7]));
				}

				String title = "msg_name_hdr";
				String sqltxt = "(SELECT "
						+ "'{level}#{bd};{ed};{curid};{mattersid}' "
						+ "AS ID,'{stkmatter_mfrm_name}' AS TITLE,"
						+ "A.N AS msg_value_hdr,"
						+ "'0' AS TAG0,"
						+ "A.IC AS ICONNAME  "
						+ "FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}"
						+")"
						+ " UNION "
						+"("
						+ "SELECT "
						+ "'{level}#{bd};{ed};{curid};{mattersid}' "
						+ "AS ID,'{stkmatter_mfrm_code}' AS TITLE,"
						+ "CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,"
						+ "'1' AS TAG0,"
						+ "'param' AS ICONNAME "
						+ "FROM {session_schema}.v_stk_matter_lst A "
						+" WHERE A.SID={mattersid}"
						+")"
						+ " UNION "
						+"("
						+ "SELECT "
						+ "'{level}#{bd};{ed};{curid};{mattersid}' "
						+ "AS ID,'{stkmatter_mfrm_me}' AS TITLE,"
						+ "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"
						+ "'2' AS TAG0,"
						+ "'param' AS ICONNAME "
						+ "FROM {session_schema}.v_stk_matter_lst A  "
						+ "JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}"
						+")"
						+ " UNION "
						+"("
						+ "SELECT "
						+ "'{level}#{bd};{ed};{curid};{mattersid}' "
						+ "AS ID,'{stkmatter_mfrm_tax}' AS TITLE,"
						+ "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"
						+ "'3' AS TAG0,"
						+ "'param' AS ICONNAME  "
						+ "FROM {session_schema}.v_stk_matter_lst A "
						+ "JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}"
						+")"
						+ " UNION "
						+"("
						+ "SELECT "
						+ "'{level}#{bd};{ed};{curid};{mattersid}' "
						+ "AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,"
						+ "CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"
						+ "'4' AS TAG0,"
						+ "'prop' AS ICONNAME  "
						+ "FROM {session_schema}.v_stk_matter_lst A  "
						+ "JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}"
						+")"
						+ " UNION "
						+"("
						+ "SELECT "
						+ "'132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,"
						+ "CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,"
						+ "'9' AS TAG0,"
						+ "B.ICON AS ICONNAME  "
						+ "FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME       "
						+ "FROM {session_schema}.STK_MGR_A AA       "
						+ "JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "
						+ "LEFT JOIN ("
						+ "SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL            "
						+ "FROM {session_schema}.STK_MGR_AV            "
						+ "WHERE IV=1 AND SID_E={mattersid}           "
						+ "UNION            "
						+ "SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL            "
						+ "FROM {session_schema}.STK_MGR_A_IDV AV           "
						+ "JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL           "
						+ "WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID "
						+")"
						+ " ORDER BY 4,2";
				// Every UNION part yields five columns, and ORDER BY 4,2 sorts on TAG0 and then
				// TITLE. The attribute part hardcodes level "132" in its ID rather than using
				// {level}.
				if (sqltxt != null) {
					qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);
				}
			} else if (level.compareTo("111") == 0) { // store value per partner address
				// Level 111 splits the currency and partner totals by partner address. The path
				// needs at least four parts.
				String bd = sqlText(sa[0]);
				String ed = sqlText(sa[1]);
				String curid = sqlId(sa[2]);
				String partnersid = sqlId(sa[3]);				
				ht.put("bd", bd);
				ht.put("ed", ed);
				ht.put("curid", curid);
				ht.put("partnersid", partnersid);
				ht.put("colname", "2");
				
				qr = bl_sto_services.sto_table(c, ht, "SELECT "
						+ "'{level};{colname}#{bd};{ed};{curid};{partnersid};'||CAST(AD.SID_AD AS VARCHAR) AS ID,"
						+ "AD.title  AS TITLE,"
						+ "'{tag0}' AS TAG0,"
						+ "'{tag1}' AS TAG1,"
						+ "AD.title AS TAG2,"
						+ "'' AS TAG3,'' AS TAG4,"
						+ "SUM(ROUND(CASE WHEN F.PR IS NULL THEN 0 "
						+ "ELSE F.PR END *O.NET,2)) AS value_netto_in_store,"
						+ "'{tag0}' AS umasskf_frm_sskf_pz_id FROM "
						+ "(SELECT ID,ID_MI,ID_BH,ID_BI,ID_OI,ID_MH,NET,M_SID,TY_I,NR_O,NR_B,NR_M "
						+ "FROM {session_schema}.OFI_OC "
						+ "WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI  IS NOT NULL  "
						+ "AND ID_MI IS NOT NULL)) O "
						+ "JOIN {session_schema}.UMA_SSKF SZ ON O.ID_BH=SZ.ID "
						+ "JOIN {session_schema}.STO_MH MH ON O.ID_MH=MH.ID "
						+ "JOIN (SELECT ((((CASE WHEN C.n ='' OR C.n IS NULL THEN '' ELSE C.n || ' ' END "
						+ "|| CASE WHEN C.z = '' THEN '' ELSE C.z || ' ' END) || C.v) || ' ') || C.u) AS title,"
						+ "ID,SID_AD FROM  {session_schema}.STK_P_AD C) AD ON AD.ID=SZ.VP_A_ID "
						+ "LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI  "
						+ "WHERE SZ.C2=1 "
						+ "AND MH.MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') "
						+ "AND SZ.PZ_ID={curid} AND SZ.VP_SID={partnersid}  "
						+ "GROUP BY AD.title,AD.SID_AD "
						+ "ORDER BY 2"
						,"storemove_frm_comp_address", null);
			} else if (level.compareTo("1111") == 0) { // bills of the partner address
				String bd = sqlText(sa[0]);
				String ed = sqlText(sa[1]);
				String curid = sqlId(sa[2]);
				String partnersid = sqlId(sa[3]);
				String addresssid = sqlId(sa[4]);
				ht.put("bd", bd);
				ht.put("ed", ed);
				ht.put("curid", curid);
				ht.put("partnersid", partnersid);
				ht.put("addresssid", addresssid);
				ht.put("colname", "2");
				
				// The bill title is year/series/number, and the number is zero-padded by adding
				// 1000000 and dropping the first character. For example, ID_SZ 42 gives 1000042,
				// and SUBSTR(...,2,6) gives "000042". A null ID_SZ becomes -1000000, so the sum is
				// 0 and the substring is empty.
				qr = bl_sto_services.sto_table(c, ht, "SELECT "
						+ "'{level};{colname}#{bd};{ed};{curid};{partnersid};{addresssid};'||CAST(O.ID_BH AS VARCHAR) AS ID, "
						+ "CAST(SZ.EV AS VARCHAR)||'/'||C.SC||'/'||SUBSTR(CAST((COALESCE(SZ.ID_SZ, -1000000) + 1000000)"
						+ " AS VARCHAR),2, 6) AS TITLE,"
						+ "'{tag0}' AS TAG0,"
						+ "'{tag1}' AS TAG1,"
						+ "'{tag2}' AS TAG2,"
						+ "CAST(SZ.EV AS VARCHAR)||'/'||C.SC||'/'||SUBSTR(CAST((COALESCE(SZ.ID_SZ, -1000000) + 1000000) "
						+ " AS VARCHAR),2, 6) AS TAG3,"
						+ "'' AS TAG4,"
						+ "ST.{lang} AS umasskf_frm_sskf_st,"
						+ "SZ.S_NE AS value_netto_in_bill,"
						+ "SUM(ROUND(CASE WHEN F.PR IS NULL THEN 0 "
						+ "ELSE F.PR END*O.NET,2))  AS value_netto_in_store,"
						+ "'{tag0}' AS umasskf_frm_sskf_pz_id,"
						+ "to_char(SZ.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t "
						+ "FROM "
						+ "(SELECT ID,ID_MI,ID_BH,ID_BI,ID_OI,ID_MH,NET,M_SID,TY_I,NR_O,NR_B,NR_M "
						+ "FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND "
						+ "(ID_BI IS NOT NULL AND ID_MI IS NOT NULL)) O "
						+ "JOIN {session_schema}.UMA_SSKF SZ ON O.ID_BH=SZ.ID "
						+ "JOIN {session_schema}.UMA_SZG C ON C.ID = SZ.CS_ID "
						+ "JOIN {session_schema}.ALL_REG ST ON ST.ID_DIC=10 AND CAST(ST.IDC AS SMALLINT)=SZ.ST "
						+ "JOIN {session_schema}.STO_MH MH ON O.ID_MH=MH.ID JOIN "
						+ "{session_schema}.STK_P_AD AD ON AD.ID=SZ.VP_A_ID "
						+ "LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI  "
						+ "WHERE SZ.C2=1 "
						+ "AND MH.MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') "
						+ "AND SZ.PZ_ID={curid} AND SZ.VP_SID={partnersid} AND AD.SID_AD={addresssid} "
						+ "GROUP BY SZ.ID,ID_BH,SZ.S_NE,SZ.EV,SZ.ID_SZ,SZ.D_T,C.SC,ST.{lang} " 
						+ "ORDER BY 2"
						,"umassbf_frm_ssbf_p_id_sz", null);
			} else if (level.compareTo("11111") == 0) { // items of the bill
				// Level 11111 lists the items of bill sa[5] (szamlaid). The date filter is not
				// applied here, because the bill id alone restricts the rows.
				String bd = sqlText(sa[0]);
				String ed = sqlText(sa[1]);
				String curid = sqlId(sa[2]);
				String partnersid = sqlId(sa[3]);
				String addresssid = sqlId(sa[4]);
				String szamlaid = sqlId(sa[5]);
				ht.put("bd", bd);
				ht.put("ed", ed);
				ht.put("curid", curid);
				ht.put("partnersid", partnersid);
				ht.put("addresssid", addresssid);
				ht.put("szamlaid", szamlaid);
				ht.put("colname", "2");
				
				qr = bl_sto_services.sto_table(c, ht, 
						"SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};{addresssid};{szamlaid};'||CAST(SZT.AT_SID AS VARCHAR)||';'||CAST(SZT.ID AS VARCHAR)||';' AS ID, "
						+ "M.N AS TITLE,"
						+ "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"
						+ "'{tag0}' AS TAG0,"
						+ "'{tag1}' AS TAG1,"
						+ "'{tag2}' AS TAG2,"
						+ "'{tag3}' AS TAG3,'{tag4}' AS TAG4,"
						+ "M.N AS TAG5,"
						+ "SZT.MEN AS umasskt_frm_sskt_men,"
						+ "Q.{lang} AS stkmatter_mfrm_me,"
						+ "SZT.NERT AS value_netto_in_bill,"
						+ "SUM(ROUND(CASE WHEN F.PR IS NULL THEN 0 "
						+ "ELSE F.PR END *O.NET,2)) AS value_netto_in_store,"
						+ "'{tag0}' AS umasskf_frm_sskf_pz_id "
						+ "FROM (SELECT ID,ID_MI,ID_BH,ID_BI,ID_OI,NET,M_SID,TY_I,NR_O,NR_M "
						+ "FROM {session_schema}.OFI_OC "
						+ "WHERE IV=1 AND TY LIKE '11_1%' "
						+ "AND (ID_BH ={szamlaid} AND ID_MI IS NOT NULL)) O "
						+ "JOIN {session_schema}.UMA_SSKF SZ ON O.ID_BH=SZ.ID "
						+ "JOIN public.UMA_SSKT SZT ON O.ID_BI=SZT.ID "
						+ "LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "
						+ "JOIN {session_schema}.STK_M M ON M.SID=SZT.AT_SID AND M.IV=1 "
						+ "LEFT JOIN public.ALL_REG Q ON Q.ID=M.ME "
						+ "GROUP BY SZT.ID,SZT.MEN,SZT.NERT,M.N,O.TY_I,Q.{lang},SZT.AT_SID "
						+ "ORDER BY 2"
						,"stkmatter_frm_name", null);
			} else if (level.compareTo("111111") == 0) { // subventions of the bill item
				// Levels 111111 and 111112 read the item id from sa[7], one position past the
				// sa[6] slot, which holds the item's material sid from the level 11111 row ID.
				String bd = sqlText(sa[0]);
				String ed = sqlText(sa[1]);
				String curid = sqlId(sa[2]);
				String partnersid = sqlId(sa[3]);
				String addresssid = sqlId(sa[4]);
				String szamlaid = sqlId(sa[5]);
				String szamlatetelid = sqlId(sa[7]);
				
				ht.put("bd", bd);
				ht.put("ed", ed);
				ht.put("curid", curid);
				ht.put("partnersid", partnersid);
				ht.put("addresssid", addresssid);
				ht.put("szamlaid", szamlaid);
				ht.put("szamlatetelid", szamlatetelid);
				ht.put("colname", "2");
				
				qr = bl_sto_services.sto_table(c, ht, 
						"SELECT "
								+ "CAST(A.ID AS VARCHAR) AS id,"
								+ "JOGCIMKOD AS TITLE,"
								+ "JOGCIM_MEGNEV AS uma_subvention_codename,"
								+ "CAST(SZORZO AS VARCHAR) AS uma_subvention_multiplicator,"
								+ "TAMOGATAS_MEGNEV AS uma_subvention_name,"
								+ "CAST(DB AS VARCHAR) AS uma_subvention_animalscount,"
								+ "DB_ME AS uma_subvention_unit,"
								+ "CAST(TAMOGATAS_MENNY AS VARCHAR) AS uma_subvention_netto,"
								+ "TAMOGATAS_ME AS uma_subvention_unit,"
								+ "CAST(TAMOGATAS_EGYS_AR AS VARCHAR) AS uma_subvention_price,"
								+ "CAST(ERTEK AS VARCHAR) AS uma_subvention_value,"
								+ "A.CMT AS note,"
								+ "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr "
								+ "FROM {session_schema}.UMA_SUB_I A "
								+ "WHERE A.IV = 1 AND A.ID_SSKT= {szamlatetelid}",
								"uma_subvention_code", null);
			} else if (level.compareTo("111112") == 0) { // store movements of the bill item
				String bd = sqlText(sa[0]);
				String ed = sqlText(sa[1]);
				String curid = sqlId(sa[2]);
				String partnersid = sqlId(sa[3]);
				String addresssid = sqlId(sa[4]);
				String szamlaid = sqlId(sa[5]);				
				String szamlatetelid = sqlId(sa[7]);
				
				ht.put("bd", bd);
				ht.put("ed", ed);
				ht.put("curid", curid);
				ht.put("partnersid", partnersid);
				ht.put("addresssid", addresssid);
				ht.put("szamlaid", szamlaid);
				ht.put("szamlatetelid", szamlatetelid);
				ht.put("colname", "2");
				// This is taken from the earlier translated list so the query can show a label for
				// movements that have no order header.
				ht.put("ordernr_missing", langht.get("ordernr_missing"));
				qr = bl_sto_services.sto_table(c, ht, 
						"SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};{addresssid};{szamlaid};{szamlatetelid};'||CAST(O.M_SID AS VARCHAR)||';' AS ID, "
						+ "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"
						+ "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"
						+ "'{tag0}' AS TAG0,"
						+ "'{tag1}' AS TAG1,"
						+ "'{tag2}' AS TAG2,"
						+ "'{tag3}' AS TAG3,"
						+ "'{tag4}' AS TAG4,"
						+ "O.NET AS multielem_frm_netto,"
						+ "Q.{lang} AS stkmatter_mfrm_me,"
						+ "MI.IDC AS multielem_frm_idc,"
						+ "ROUND(MI.PR,2) AS prc_delivery_price,"
						+ "ROUND(MI.PR*O.NET,2) AS uma_elabe,"
						+ "CASE WHEN F.PR IS NULL THEN 0 ELSE ROUND(F.PR,2) END AS orditem_frm_nar,"
						+ "CASE WHEN F.PR IS NULL THEN 0 "
						+ "ELSE ROUND(F.PR*O.NET,2) END AS orderitem_value_netto,"
						+ "'{tag0}' "
						+ "AS umasskf_frm_sskf_pz_id,"
						+ "KISZ_M.N AS multielem_frm_pack,"
						+ "ROUND(KISZ.NET/MI.NET*O.NET,2) AS orditem_frm_kszdb,"
						+ "CASE WHEN MI.D2 IS NULL THEN '' ELSE to_char(MI.D2,'{dateformat}') END AS store_d1 ,"
						+ "CASE WHEN O.ID_OH IS NULL THEN '{ordernr_missing}' ELSE O.NR_O END AS ordc_frm_connectstr,"
						+ "O.NR_M AS storesale_connectdocnr,"
						+ "to_char(MI.MD,'{dateformat}') AS uma_deliverydate_to_partner "
						+ "FROM "
						+ "(SELECT ID,ID_MI,ID_BH,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M "
						+ "FROM {session_schema}.OFI_OC "
						+ "WHERE IV=1 AND TY LIKE '11_1%' "
						+ "AND (ID_BI ={szamlatetelid} AND ID_MI IS NOT NULL)) O "
						+ "JOIN {session_schema}.UMA_SSKF SZ ON O.ID_BH=SZ.ID "
						+ "LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "
						+ "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI AND MI.IV=1 "
						+ "LEFT JOIN {session_schema}.STO_MI KISZ ON MI.ID_IN=KISZ.ID "
						+ "JOIN {session_schema}.STK_M M ON M.SID=O.M_SID AND M.IV=1 "
						+ "LEFT JOIN {session_schema}.STK_M KISZ_M ON KISZ_M.SID=KISZ.SID_M AND KISZ_M.IV=1 "
						+ "LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME "
						+ "ORDER BY 2",
						"stkmatter_frm_name", null);

			}
			// View properties are attached only when a response exists. A level that matches no
			// branch returns the empty QueryResponse created at the start, with v_tvp attached.
			if (qr != null && v_tvp != null) {
				qr.addElement("v_tvp", v_tvp);
			}
		} catch (Exception e) {
			sc.log("store_inbilllist error", e);
			qr = new QueryResponse();
			// Some exceptions carry no message, so the class name from toString() is sent instead
			// of null.
			qr.setMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			return qr;
		}

		return qr;
	}

	/**
	 * Guards every identifier that is pasted unquoted into SQL: only an optional minus sign
	 * followed by digits passes, after trimming. The pattern uses "\d*", so an empty or all-blank
	 * string also passes and comes back as "", leaving the placeholder empty in the query. Any
	 * other text throws "invalid_parameter", which the outer catch turns into a status "4"
	 * response.
	 */
	private static String sqlId(String s) throws Exception {
		if (s == null || !s.trim().matches("-?\\d*"))
			throw new Exception("invalid_parameter");
		return s.trim();
	}

	/**
	 * Escapes text that is pasted between single quotes in SQL by doubling each quote, so
	 * "O'Brien" becomes "O''Brien". A null input stays null.
	 */
	private static String sqlText(String s) {
		return (s == null) ? null : s.replace("'", "''");
	}

}
