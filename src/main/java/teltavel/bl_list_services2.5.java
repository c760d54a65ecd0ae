package teltavel;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services2 {

	static prov_Logger sc;

	public QueryResponse billprice_rate_customer_sample(Connection c,
			Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String sqltxt = null;
		String direction = null;
		String defcurrency = null;

		try {
			direction = (String) ht.get("direction");
			bl_sto_services blstoc = new bl_sto_services();
			defcurrency = blstoc.getdefaultcurrencystr(c, ht);
			if (defcurrency == null)
				throw (new Exception("uma_defcurrency_missing"));
			else
				ht.put("defcur", defcurrency);

			// pars: begin date;end date[;matter id]
			String in_pars = (String) ht.get("pars");
			String[] sa = in_pars.split(";");
			String level = (String) ht.get("level");
			if (level == null) {
				level = "1";
				ht.put("level", level);
			}

			try {
				// Only the first field of a semicolon-separated level is used, e.g. "13;2" gives
				// "13". An empty level string yields an empty array, and the index error falls
				// back to "1".
				String[] templevels = level.split(";");
				level = templevels[0];
			} catch (Exception e) {
				level = "1";
			}

			if (level == null)
				level = "1";

			// At least two fields, a begin and an end date, are required for every level. Levels
			// 11 and 13 also read sa[2], so a missing third field throws
			// ArrayIndexOutOfBoundsException there, which the outer catch turns into status 4.
			if (sa == null)
				throw (new Exception("empty_parameter"));
			else if (sa.length < 2)
				throw (new Exception("empty_parameter"));
			// The value is placed into the {level};{colname} prefix of each row ID that levels 1
			// and 13 produce.
			ht.put("colname", "1");

			Hashtable tvpht = new Hashtable();
			// The tree-view properties are fetched with the first level field only, keyed as
			// "menu_pricerate_custsample;" plus that level.
			storeSessionParam(ht, tvpht);

			bl_law_mainservices lawsrv = new bl_law_mainservices();

			Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht,
					"menu_pricerate_custsample;" + level);

			try {

				if (sa != null && sa.length >= 2) {

					String bd = sa[0];
					String ed = null;
					try {
						ed = sa[1];
					} catch (Exception e) {
						ed = "";
					}

					if (bd != null) {

						// The dates are stored quoted because the SQL places {bd} and {ed} inside
						// quotes within to_timestamp. A failure here is only logged, so bd and ed
						// may then be missing from ht when the query runs.
						ht.put("bd", quoteLiteral(bd));
						ht.put("ed", quoteLiteral(ed));
					} else
						throw (new Exception("empty_parameter"));

				} else
					throw (new Exception("empty_parameter"));
			} catch (Exception e) {
				sc.log("error", e);
			}

			// Level 1 groups rows per matter. A matter shows red with the qmark icon when any of
			// its rows lacks a BSZT match, since MIN(FGCOLOR) is then 0. suppl_value sums netto
			// times (delivery minus sales price), e.g. 2 units at 10 and 12 give -4.
			if (level.compareTo("1") == 0) {

				try {
					// The tags are cleared to empty strings before the level 1 query is run.
					ht.put("tag0", "");
					ht.put("tag1", "");
					ht.put("tag2", "");
					ht.put("tag3", "");
					ht.put("tag4", "");

					sqltxt="SELECT ID,CASE WHEN MIN(FGCOLOR)=0 THEN 'qmark' ELSE 'okmini' END AS ICONNAME,"+
							"CASE WHEN MIN(FGCOLOR)=0 THEN 'red' ELSE 'black' END AS FGCOLOR,TITLE,mattercode,"+
							"SUM(mb_frm_netto*prc_delivery_price-mb_frm_netto*prc_sales_price) AS suppl_value,"+
							"SUM(mb_frm_netto) AS mb_frm_netto \n" +
							"FROM \n" +
							" (SELECT '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR) AS ID,\n" +
							"CASE WHEN BSZT.ID IS NULL THEN 0 ELSE 1 END AS FGCOLOR,\n" +
							"            P.N AS prc_deliver_name,\n" +
							"            M.N AS TITLE, M.CD AS mattercode,OI.C1 AS orditemtype,\n" +
							"            ROUND(OFIO.NET,2) AS mb_frm_netto,\n" +
							"            COALESCE(BSZT.NAR,MI.PR) AS prc_delivery_price,\n" +
							"            COALESCE(BSZ_REG.{lang},'{defcur}') AS umassbf_frm_ssbf_pz_id,\n" +
							"            C.N AS umasskf_frm_sskf_vp_sid_nm_lkp,CASE WHEN AD.ID IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||' ' END ||Z||' '||V||' '||U END AS stkpartner_frm_addr0010,\n" +
							"            CASE WHEN KSZT.NAR_CUR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR_CUR,2) ELSE KSZT.NAR_CUR END  AS prc_sales_price, \n" +
							"            /*COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},''))*/OI.LCUR AS umasskf_frm_sskf_pz_id, \n" +
							"            ROUND((CASE WHEN KSZT.NAR_CUR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR_CUR,2) ELSE KSZT.NAR_CUR END)-COALESCE(BSZT.NAR,MI.PR),2) AS msg_difference,\n" +
							"            CASE WHEN COALESCE(BSZT.NAR,MI.PR) =0 THEN NULL ELSE ROUND((((CASE WHEN KSZT.NAR_CUR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR_CUR,2) ELSE KSZT.NAR_CUR END )-COALESCE(BSZT.NAR,MI.PR))/COALESCE(BSZT.NAR,MI.PR)*100),2) END AS prc_pricerate,\n" +
							"            CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR) AS  bejovoszamla_ssz,\n" +
							"            OFIO.NR_B AS kimenoszamla_ssz,OFIO.NR_M AS kiraktarjegy_ssz,\n" +
							"            to_char(A.MD,'{dateformat}') AS multielem_frm_saledate,\n" +
							"            to_char(KSZF.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, \n" +
							"            COALESCE(KSZT.NAR,OI.PR) AS uma_orig_price,\n" +
							"            COALESCE(KSZT.bcur,OI.bcur) AS orig_customer_cur\n" +
							"            FROM (SELECT * FROM {session_schema}.STO_MH \n" +
							"                  WHERE ID_MN=2 AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A \n" +
							"            JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID \n" +
							"            JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID \n" +
							"            JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 \n" +
							"            JOIN {session_schema}.OFI_C OFI ON MI.PR_SID=OFI.ID_MI \n" +
							"            JOIN {session_schema}.STK_P P ON OFI.P_SID=P.SID AND P.IV=1 \n" +
							"            JOIN {session_schema}.STK_P C ON OFIO.P_SID=C.SID AND C.IV=1 \n" +
							"            LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH \n" +
							"            LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID \n" +
							"            LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI \n" +
							"            LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID \n" +
							"            LEFT JOIN {session_schema}.v_uma_sskt KSZT ON KSZT.ID=OFIO.ID_BI \n" +
							"            LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ \n" +
							"            LEFT JOIN {session_schema}.ORD_OHC OH ON OFIO.ID_OH=OH.ID \n" +
							"            LEFT JOIN {session_schema}.v_orderitem OI ON OFIO.ID_OI=OI.ID \n" +
							"            LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH \n" +
							"            LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID \n" +
							"            LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID \n" +
							"            LEFT JOIN {session_schema}.STK_P_AD AD ON OH.ID_AC=AD.ID " +
							"            WHERE OI.C1=1) A\n" +
							"GROUP BY ID,TITLE,mattercode,orditemtype\n" +
							"ORDER BY TITLE\n" +

							 "";

				} catch (Exception e) {
					// This block only assigns a string, so this branch is reached only on an
					// unexpected runtime error. It reports through setJavaMsg rather than setMsg.
					qr = new QueryResponse();
					qr.setJavaMsg(e.getMessage());
					qr.setSuccess(false);
					qr.setStatus("4");
					return qr;
				}
				qr = bl_sto_services.sto_table(c, ht, sqltxt, "sample_matter",
						null);
			} else if (level.compareTo("11") == 0) {
				// Built-in English captions are set first, and then ht.putAll overwrites them with
				// any language entries returned for stkmatter_mfrm.
				Hashtable parht = new Hashtable();
				parht.put("lang", ht.get("lang"));
				parht.put("search_name", "stkmatter_mfrm");
				ht.put("stkmatter_mfrm_name", "Matter Name");
				ht.put("stkmatter_mfrm_me", "Unit");
				ht.put("stkmatter_mfrm_tax", "Tax Rate");
				ht.put("stkmatter_mfrm_vtsz", "Trade Id");
				ht.put("stkmatter_mfrm_code", "Article number");
				Hashtable par_langht = bl_law_mainservices
						.getlang_data(c, parht);
				ht.putAll((Hashtable) par_langht.get("langht"));

				// bd, ed and curid are blanked, so the row IDs built by level 11 carry only the
				// matter id.
				ht.put("bd", "");
				ht.put("ed", "");
				ht.put("curid", "");
				// The check must succeed before the id is placed into ht, because {mattersid}
				// appears unquoted in several WHERE clauses.
				ht.put("mattersid", numericId(sa[2]));
				String title = "msg_name_hdr";

				// Each UNION branch emits one property row, and TAG0 fixes the order 0 to 4 for
				// the fixed properties and 9 for group attributes. ORDER BY 4,2 sorts by TAG0 and
				// then TITLE. The attribute rows use the fixed ID prefix 132 instead of {level}.
				sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,"+
						"A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME " +
						" FROM {session_schema}.v_stk_matter_lst A "+
						"WHERE SID={mattersid}) "+
						"UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
						"'{stkmatter_mfrm_code}' AS TITLE,"+
						"CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME "+
						"FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) "+
						"UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
						"'{stkmatter_mfrm_me}' AS TITLE,"+
						"CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME "+
						"FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "+
						"UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
						"'{stkmatter_mfrm_tax}' AS TITLE,"+
						"CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME  " +
						"FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) "+ 
						"UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,"+
						"'{stkmatter_mfrm_vtsz}'AS TITLE,"+
						"CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME  " +
						"FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "+
						"UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,"+
						"B.ATTRNAME AS TITLE ,"+
						"CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME " +
						" FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME "+
						"      FROM {session_schema}.STK_MGR_A AA "+
						"      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 "+
						"AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "+
						"LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL "+
						"           FROM {session_schema}.STK_MGR_AV "+
						"           WHERE IV=1 AND SID_E={mattersid} "+
						"          UNION " +
						"           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "+
						"           FROM {session_schema}.STK_MGR_A_IDV AV  "+
						"          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL "+
						"          WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID ) ORDER BY 4,2"
						+"";

				if (sqltxt != null)
					qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);

			} else if (level.compareTo("13") == 0) {
				// The matter id also extends each row ID, together with A.SID_CO, so the next
				// level can parse it back from sa[2].
				ht.put("mattersid", numericId(sa[2]));
				String title = "umasskf_frm_sskf_vp_sid_nm_lkp";

				// Level 13 lists the individual sales rows of one matter. Unlike level 1, it keeps
				// rows where IPCK is neither 0 nor 1 (IPCK<>1), and its suppl_value is netto times
				// the delivery price only.
				sqltxt = "SELECT '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR)||';'|| CAST(A.SID_CO AS VARCHAR) AS ID,\n"
						+ "CASE WHEN BSZT.ID IS NULL THEN 'red' ELSE 'black' END AS FGCOLOR,\n"
						+ "CASE WHEN BSZT.ID IS NULL THEN 'qmark' ELSE 'okmini' END AS ICONNAME,\n"
						+ "C.N AS TITLE,P.N AS prc_deliver_name,ROUND(OFIO.NET,2) AS mb_frm_netto,ROUND(OFIO.NET,2)*COALESCE(BSZT.NAR,MI.PR) suppl_value,COALESCE(BSZT.NAR,MI.PR) AS prc_delivery_price,COALESCE(BSZ_REG.{lang},'{defcur}') AS umassbf_frm_ssbf_pz_id,\n"
						+ "CASE WHEN AD.ID IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||' ' END ||Z||' '||V||' '||U END AS stkpartner_frm_addr0010,\n"
						+ "CASE WHEN KSZT.NAR_CUR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR_CUR,2) ELSE KSZT.NAR_CUR END  AS prc_sales_price, \n"
						+ "/*COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},''))*/OI.LCUR AS umasskf_frm_sskf_pz_id, \n"
						+ "CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR) AS  bejovoszamla_ssz,\n"
						+ "OFIO.NR_B AS kimenoszamla_ssz,OFIO.NR_M AS kiraktarjegy_ssz,\n"
						+ "to_char(A.MD,'{dateformat}') AS multielem_frm_saledate,\n"
						+ "to_char(KSZF.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, \n"
						+ "COALESCE(KSZT.NAR,OI.PR) AS uma_orig_price,COALESCE(KSZT.bcur,OI.bcur) AS orig_customer_cur "
						+ "FROM (SELECT * FROM {session_schema}.STO_MH \n"
						+ "      WHERE ID_MN=2 AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A \n"
						+ "JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK<>1 AND SID_M={mattersid}) MI ON MI.ID_MH=A.ID \n"
						+ "JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID \n"
						+ "JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 \n"
						+ "JOIN {session_schema}.OFI_C OFI ON MI.PR_SID=OFI.ID_MI \n"
						+ "JOIN {session_schema}.STK_P P ON OFI.P_SID=P.SID AND P.IV=1 \n"
						+ "JOIN {session_schema}.STK_P C ON OFIO.P_SID=C.SID AND C.IV=1 \n"
						+ "LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH \n"
						+ "LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID \n"
						+ "LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI \n"
						+ "LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID \n"
						+ "LEFT JOIN {session_schema}.v_uma_sskt KSZT ON KSZT.ID=OFIO.ID_BI \n"
						+ "LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ \n"
						+ "LEFT JOIN {session_schema}.ORD_OHC OH ON OFIO.ID_OH=OH.ID \n"
						+ "LEFT JOIN {session_schema}.v_orderitem OI ON OFIO.ID_OI=OI.ID \n"
						+ "LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH \n"
						+ "LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID \n"
						+ "LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID \n"
						+ "LEFT JOIN {session_schema}.STK_P_AD AD ON OH.ID_AC=AD.ID \n"
						+ "WHERE OI.C1=1 \nORDER BY M.N,8,9,A.MD";

				if (sqltxt != null)
					qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);

			}

			// v_tvp is attached even when the query failed, as long as a response object exists.
			// An unknown level returns the empty initial response, with only v_tvp added.
			if (qr != null && v_tvp != null)
				qr.addElement("v_tvp", v_tvp);

		} catch (Exception e) {
			// Any failure, including a missing default currency or a null pars, ends here and
			// returns status 4. The message falls back to toString when getMessage is null.
			sc.log("billprice_rate_customer_sample error", e);
			qr = new QueryResponse();
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");

		}
		return qr;
	}

	/**
	 * Doubles every single quote so the value can sit inside a quoted SQL literal, e.g. O'Neil
	 * becomes O''Neil. Null passes through as null.
	 */
	private static String quoteLiteral(String s) {
		return s == null ? null : s.replace("'", "''");
	}

	private static String numericId(String s) {
		// Throws NumberFormatException unless s parses as a long, so only a plain integer string,
		// optionally signed, is returned unchanged and can be spliced unquoted into SQL as
		// {mattersid}. Null or empty input throws as well.
		Long.parseLong(s);
		return s;
	}

}
