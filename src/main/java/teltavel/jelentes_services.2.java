package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import reports.Jelentes2Pdf;
import utilities.prov_Logger;

public class jelentes_services {
	
	static prov_Logger sc;
	public String defcur="HUF";

	/**
	 * Builds a plain-text summary for one month: the delivered quantity, the ordered quantity and
	 * the planned quantity, each split by currency and unit, followed by the total value per
	 * currency. Any exception is logged and the method returns null instead of a partial text.
	 */
	public static String get_uma_forglista2(Connection c,Hashtable ht) {
		String firmname="MyFirm";
		String report_title="";
		String sRet="";
		String mydateformat=null;
		boolean isMobile=true;
		try {
			Vector log=new Vector();
			Vector err=new Vector();
			Vector usermsg=new Vector();
			Vector errfields=new Vector();
			Vector order=new Vector();
			Vector js=new Vector();

			String[] par={"type"};
			if (par!=null) {
				for (int i=0;i<par.length;i++) {
					// "type" is the only required key. If it is absent the method fails before any
					// query runs.
					if (ht.get(par[i])==null) throw new Exception("empty_parameter");
				}
			}

			String lang=(String)ht.get("lang");
			if (lang==null) {lang="HUN";ht.put("lang",lang);};
			ht.put("langicon",lang.toLowerCase());

			String type=(String)ht.get("type");
			if (type!=null)
				if (type.compareTo("mobil")!=0) {

				}
			if (ht.get("session_schema")==null) {ht.put("session_schema","public");}
			// Runs after the lang and session_schema defaults are set, so the defaults go through
			// the same check as values the caller supplies.
			checkIdentifier(ht,"lang");
			checkIdentifier(ht,"session_schema");
			// "eltolas" must be present as an Integer. A null or a value of another type throws,
			// and the method then returns null.
			int iEltolas=((Integer)ht.get("eltolas")).intValue();

			String bd = DateTimeUtility.getMonthFirstDay(lang,iEltolas);
			String ed = DateTimeUtility.getMonthLastDay(lang,iEltolas);
			// A first day equal to the last day is treated as an unusable period, and the current
			// month is used instead.
			if (bd.compareTo(ed)==0) {
				bd = DateTimeUtility.getCurMonthFirstDay(lang);
				ed = DateTimeUtility.getCurMonthLastDay(lang);
			}
			String sBasePeriod=bd+" - "+ed;
			ht.put("bd",bd); ht.put("ed",ed);

			mydateformat=(String)ht.get("dateformat");

			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			// The language row supplies {timeformat}, which every later to_timestamp call uses, so
			// it must be loaded before the report queries.
			ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID,JDF,DD,DF,TF,NL FROM {session_schema}.ALL_L WHERE NI='{langicon}' AND IV=1", ht));
			if (rs!=null)
				if (rs.next()) {
					ht.put("timeformat",rs.getString("tf"));
					ht.put("dateformat",rs.getString("df"));
					ht.put("javadateformat",rs.getString("jdf"));
					ht.put("datedelimiter",rs.getString("dd"));
				}
			rs.close();

			firmname=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT N FROM {session_schema}.STK_P WHERE IV=1 AND SID=1", ht));

			Hashtable parht=new Hashtable();
			parht=new Hashtable();
			parht.put("lang",ht.get("lang"));
			parht.put("search_list", " 'uma_trade_lbl','stostore_frm_headsum','uma_delivery_sum','uma_sumnet_abbr','uma_avg_price_abbr','uma_order_sum','uma_order_planned'");
			Hashtable par_langht=bl_law_mainservices.getlang_datalist(c, parht);
			ht.putAll((Hashtable)par_langht.get("langht"));

		    report_title=report_title+(String)ht.get("uma_trade_lbl")+"\n";
		    report_title=report_title+sBasePeriod+"\n\n";
			String olist_title=(String)ht.get("uma_delivery_sum");
		    report_title=report_title+olist_title+":\n";

			String om_title=(String)ht.get("uma_sumnet_abbr");
			String atlar_title=(String)ht.get("uma_avg_price_abbr");
			
			int count=0;
			String netto="0",cur="",unit="",atlar="";
			// Returns one row per currency and unit pair (GROUP BY 3,4). atlar is a
			// quantity-weighted average price. For example, 10 units at 100 and 30 units at 200
			// give (1000+6000)/40 = 175. The contract price (KSZT.NAR) is used unless it is null
			// or KSZF.C2=1, in which case the order price is used.
			rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ROUND(SUM(OFIO.NET),2) AS net,ROUND(SUM(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN OI.PR ELSE KSZT.NAR END*OFIO.NET)/SUM(OFIO.NET) ,2) AS atlar,COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS cur,ME.{lang} AS mennyegys FROM "+
			"(SELECT * FROM public.STO_MH WHERE ID_MN=2 AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A "+
			"JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID "+
			"JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID "+
			"JOIN {session_schema}.v_stk_matter_lst M ON MI.SID_M=M.SID "+
			"JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "+
			"LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI "+
			"LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ  "+
			"LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID "+
			"LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "+
			"LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID "+
			"LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+
			"WHERE KSZT.NAR IS NOT NULL OR OI.PR IS NOT NULL GROUP BY 3,4 ORDER BY 4 DESC,3", ht));
			// When there is no result set, one zero line is written and count becomes 1, so the
			// zero line at the count check below is not added a second time.
			if (rs==null) {
				count++;
				netto="0";atlar="";cur=""; 			unit=""; 
			    report_title=report_title+om_title+": "+netto+"\n";
			} else {
				while (rs.next()) {
					count++;
					netto=rs.getString("net");
					try {
						// Rounds half up to a whole number, so "12.50" becomes "13". A null or
						// non-numeric value becomes "0" rather than aborting the report.
						netto=new BigDecimal(netto).setScale(0,BigDecimal.ROUND_HALF_UP).toString();
					} catch (Exception e) {
						netto="0";}
					atlar=rs.getString("atlar");
					try {
						atlar=new BigDecimal(atlar).setScale(0,BigDecimal.ROUND_HALF_UP).toString();
					} catch (Exception e) {
						atlar="0";}
					cur=rs.getString("cur");
					unit=rs.getString("mennyegys");
					// Pads or cuts the unit to exactly 7 characters, so "kg" becomes "kg" followed
					// by five spaces, and a 10-character unit keeps only its first 7.
					unit=unit+"       ";unit=unit.substring(0,7);
				    report_title=report_title+om_title+": "+netto+" "+unit+" "+atlar_title+": "+atlar+" "+cur+"/"+unit+"\n";
				}
			}
			// Ensures each section shows at least one line even when the query returned no rows.
			if (count==0) {
			    report_title=report_title+om_title+": 0\n";
			}

			String order_sum_title=(String)ht.get("uma_order_sum");
			    report_title=report_title+"\n"+order_sum_title+"\n";
				count=0;
				// Counts only order items that have no movement link (OFI.ID_MI IS NULL), in
				// statuses 1, 2, 6 and 7. Delivered quantities are therefore not counted here a
				// second time.
				rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ROUND(SUM(OFI.NET),2) AS net,ROUND(SUM(OI.PR*OFI.NET)/SUM(OFI.NET) ,2) AS atlar,COALESCE(O_REG.{lang},'') AS cur,ME.{lang} AS mennyegys FROM "+
				"(SELECT * FROM public.ORD_OHC WHERE IV=1 AND ST IN ('1','2','6','7') AND ((DOR >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (DOR <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) OH "+
				"JOIN {session_schema}.ORD_OIC OI ON OH.ID=OI.ID_OH "+
				"JOIN {session_schema}.v_stk_matter_lst M ON OI.SID_M=M.SID "+
				"JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "+
				"JOIN {session_schema}.OFI_OC OFI ON OFI.ID_OI=OI.ID "+
				"LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH AND CNDO.IV=1 "+
				"LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+
				"WHERE OFI.ID_MI IS NULL AND OFI.IV=1 AND OH.IV=1 AND OI.IV=1 GROUP BY 3,4 ORDER BY 4 DESC,3", ht));
				if (rs==null) {
					count++;
					netto="0";atlar="";cur=""; 			unit=""; 
				    report_title=report_title+om_title+": "+netto+"\n";
				} else {
					while (rs.next()) {
						count++;
						netto=rs.getString("net");
						try {
							netto=new BigDecimal(netto).setScale(0,BigDecimal.ROUND_HALF_UP).toString();
						} catch (Exception e) {
							netto="0";}
						atlar=rs.getString("atlar");
						try {
							atlar=new BigDecimal(atlar).setScale(0,BigDecimal.ROUND_HALF_UP).toString();
						} catch (Exception e) {
							atlar="0";}
						cur=rs.getString("cur");
						unit=rs.getString("mennyegys");
						unit=unit+"       ";unit=unit.substring(0,7);
					    report_title=report_title+om_title+": "+netto+" "+unit+" "+atlar_title+": "+atlar+" "+cur+"/"+unit+"\n";
					}
				}
				if (count==0) {
				    report_title=report_title+om_title+": 0\n";
				}

			String order_planned_title=(String)ht.get("uma_order_planned");
			    report_title=report_title+"\n"+order_planned_title+"\n";
				count=0;
				// Planned orders are those with status 0. Quantity comes from OI.NETO, not from
				// OFI_OC.
				rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ROUND(SUM(OI.NETO),2) AS net,ROUND(SUM(OI.PR*OI.NETO)/SUM(OI.NETO) ,2) AS atlar,COALESCE(O_REG.{lang},'') AS cur,ME.{lang} AS mennyegys FROM "+
				"(SELECT * FROM public.ORD_OHC WHERE IV=1 AND ST='0' AND ((DOR >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (DOR <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) OH "+
				"JOIN {session_schema}.ORD_OIC OI ON OH.ID=OI.ID_OH "+
				"JOIN {session_schema}.STK_M M ON OI.SID_M=M.SID AND M.IV=1 "+
				"JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "+
				"LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "+
				"LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+
				"GROUP BY 3,4 ORDER BY 4 DESC,3", ht));
				if (rs==null) {
					count++;
					netto="0";atlar="";cur=""; 			unit=""; 
				    report_title=report_title+om_title+": "+netto+"\n";
				} else {
					while (rs.next()) {
						count++;
						netto=rs.getString("net");
						try {
							netto=new BigDecimal(netto).setScale(0,BigDecimal.ROUND_HALF_UP).toString();
						} catch (Exception e) {
							netto="0";}
						atlar=rs.getString("atlar");
						try {
							atlar=new BigDecimal(atlar).setScale(0,BigDecimal.ROUND_HALF_UP).toString();
						} catch (Exception e) {
							atlar="0";}
						cur=rs.getString("cur");
						unit=rs.getString("mennyegys");
						unit=unit+"       ";unit=unit.substring(0,7);
					    report_title=report_title+om_title+": "+netto+" "+unit+" "+atlar_title+": "+atlar+" "+cur+"/"+unit+"\n";
					}
				}
				if (count==0) {
				    report_title=report_title+om_title+": 0\n";
				}


			String order_sumval_title=(String)ht.get("stostore_frm_headsum");
			    report_title=report_title+"\n"+order_sumval_title+"\n";
				count=0;
				// The three section totals are merged by currency. Each branch sums the value per
				// currency, and the outer query adds the branches together.
				rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ROUND(SUM(value),2) AS value,cur FROM ("+
				"SELECT SUM(CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN OI.PR ELSE KSZT.NAR END*OFIO.NET) AS value,COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS cur FROM "+
				"(SELECT * FROM public.STO_MH WHERE ID_MN=2 AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A "+
				"JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID "+
				"JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID "+
				"JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 "+
				"JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "+
				"LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI "+
				"LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ  "+
				"LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID "+
				"LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "+
				"LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID "+
				"LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+
				"WHERE KSZT.NAR IS NOT NULL OR OI.PR IS NOT NULL GROUP BY 2"+

				" UNION "+
				"SELECT SUM(OI.PR*OFI.NET) AS value,COALESCE(O_REG.{lang},'') AS cur FROM "+
				"(SELECT * FROM public.ORD_OHC WHERE IV=1 AND ST IN ('1','2','6','7') AND ((DOR >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (DOR <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) OH "+
				"JOIN {session_schema}.ORD_OIC OI ON OH.ID=OI.ID_OH "+
				"JOIN {session_schema}.v_stk_matter_lst M ON OI.SID_M=M.SID "+
				"JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "+
				"JOIN {session_schema}.OFI_OC OFI ON OFI.ID_OI=OI.ID "+
				"LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH AND CNDO.IV=1 "+
				"LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+
				"WHERE OFI.ID_MI IS NULL AND OFI.IV=1 AND OH.IV=1 AND OI.IV=1 GROUP BY 2"+
				
				" UNION "+
				"SELECT SUM(OI.PR*OI.NETO) AS value,COALESCE(O_REG.{lang},'') AS cur FROM "+
				"(SELECT * FROM public.ORD_OHC WHERE IV=1 AND ST='0' AND ((DOR >= to_timestamp('{bd} 00:00:00','{timeformat}') ) AND (DOR <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) OH "+
				"JOIN {session_schema}.ORD_OIC OI ON OH.ID=OI.ID_OH "+
				"JOIN {session_schema}.STK_M M ON OI.SID_M=M.SID AND M.IV=1 "+
				"JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID "+
				"LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH "+
				"LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "+
				"GROUP BY 2"+
				") A GROUP BY cur ORDER BY CUR", ht));
				if (rs==null) {
					count++;
					String val="0";
					cur="";
				    report_title=report_title+val+" "+cur+"\n";
				} else {
					while (rs.next()) {
						count++;
						String val=rs.getString("value");
						// Unlike the sections above, a null or non-numeric value here is not
						// caught locally, so it aborts the whole report.
						val=Jelentes2Pdf.getFormatNumberCell(new BigDecimal(val), 0, false);
						cur=rs.getString("cur");
					    report_title=report_title+val+" "+cur+" ";
					}
				}
				if (count==0) {
				    report_title=report_title+"0";
				}

			sc.log("report_title="+report_title);
		
		} catch (Exception e) {sc.log("get_uma_forglista2 error:",e);return null;}
		sRet=report_title;
		return sRet;
	}




	/**
	 * Rejects values that would be pasted into SQL text as identifiers by dbl_sqltxt.decoder, such
	 * as {lang} for a column name and {session_schema} for a schema. A value must start with a
	 * letter or underscore, for example "HUN" or "public". A missing key is allowed, so the caller
	 * must run this after any default has been filled in.
	 */
	private static void checkIdentifier(Hashtable ht,String key) throws Exception {
		Object v=ht.get(key);
		if (v!=null && !String.valueOf(v).matches("[A-Za-z_][A-Za-z0-9_$]*")) throw new Exception("invalid_parameter");
	}

	/**
	 * Builds a semicolon-separated list of net invoice value per month over a period derived from
	 * "eltolas". Any exception is logged and the method returns an empty string.
	 */
	public static String stat_megrendeles(Connection c,Hashtable ht) {
		String firmname="MyFirm";
		String report_title="";
		String sRet="";
		String mydateformat=null;
		String pname="";
		boolean isMobile=true;
		int count=0;

		try {

			mydateformat=(String)ht.get("dateformat");

			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			// Runs before the defaults below are filled in, so a missing lang or session_schema
			// passes this check.
			checkIdentifier(ht,"lang");
			checkIdentifier(ht,"session_schema");
			String defcur=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT {lang} AS par_default_currency,CAST(ID AS VARCHAR) AS par_default_currencyid FROM {session_schema}.ALL_REG WHERE ID IN (SELECT ID_PARV AS PAR_DEFAULT_CURRENCY FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='PAR_DEFAULT_CURRENCY'))", ht));
			// Falls back to "HUF" when no default currency parameter is configured.
			if (defcur==null) defcur="HUF";

			String[] par={"type"};
			if (par!=null) {
				for (int i=0;i<par.length;i++) {
					if (ht.get(par[i])==null) throw new Exception("empty_parameter");
				}
			}

			String lang=(String)ht.get("lang");
			if (lang==null) {lang="HUN";ht.put("lang",lang);};
			ht.put("langicon",lang.toLowerCase());

			String type=(String)ht.get("type");
			if (type!=null) 
				if (type.compareTo("mobil")!=0) {

				}
			if (ht.get("session_schema")==null) {ht.put("session_schema","public");}
			
			// Negated before use. With eltolas=0, the first day is taken with offset -10 and the
			// last day with offset -1.
			int iEltolas=((Integer)ht.get("eltolas")).intValue()*(-1);
			
			// Example with eltolas=2: iEltolas is -2, so the first-day offset is (-2+1)*-10 = 10
			// and the last-day offset is 20-1 = 19.
			String bd = DateTimeUtility.getMonthFirstDay(lang,(iEltolas+1)*-10);
			String ed = DateTimeUtility.getMonthLastDay(lang,(iEltolas*-10)-1);
			// An empty period falls back to the previous month.
			if (bd.compareTo(ed)==0) {
				bd = DateTimeUtility.getBeforeMonthFirstDay(lang);
				ed = DateTimeUtility.getBeforeMonthLastDay(lang);
			}
			String sBasePeriod=bd+" - "+ed;
			ht.put("bd",bd); ht.put("ed",ed);

			ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID,JDF,DD,DF,TF,NL FROM {session_schema}.ALL_L WHERE NI='{langicon}' AND IV=1", ht));
			if (rs!=null) 
				if (rs.next()) {
					ht.put("timeformat",rs.getString("tf"));
					ht.put("dateformat",rs.getString("df"));
					ht.put("javadateformat",rs.getString("jdf"));
					ht.put("datedelimiter",rs.getString("dd"));
				}
			rs.close();

			Hashtable parht=new Hashtable();
			parht=new Hashtable();
			parht.put("lang",ht.get("lang"));
			parht.put("search_list", " 'uma_trade_lbl','menu_kimenoszamla','msg_month','stostore_frm_headsum','menu_controlling','orderitem_value_netto','uma_avg_price_abbr','uma_order_sum','uma_order_planned','uma_timeperiod_mon'");
			Hashtable par_langht=bl_law_mainservices.getlang_datalist(c, parht);
			ht.putAll((Hashtable)par_langht.get("langht"));
			
			report_title=report_title+(String)ht.get("menu_kimenoszamla")+" "+ht.get("uma_timeperiod_mon")+"\n";
			report_title=report_title+sBasePeriod+ht.get("menu_controlling")+"\n";
			
			String order_sumval_title=(String)ht.get("orderitem_value_netto");
			String pname_title=(String)ht.get("msg_month");
		    report_title=report_title+pname_title+";"+order_sumval_title+"\n";
		    
		    // TITLE has the form YYYY/MM. The '00' pattern of to_char adds a leading sign space,
		    // which TRIM removes. Rows where the invoice and local currencies differ use VALN_CUR;
		    // all other rows use S_NE.
		    rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(extract(YEAR FROM B.D_T) AS VARCHAR)||'/'||CAST(TRIM(to_char(extract(MONTH FROM D_T),'00'))  AS VARCHAR)  AS TITLE, ROUND(SUM(CASE WHEN B.CB<>B.CL AND B.CL IS NOT NULL AND B.CL<>'' THEN B.VALN_CUR ELSE B.S_NE END),0) AS value FROM {session_schema}.UMA_SSKF B WHERE B.ID_SZ<>0  AND  B.D_T BETWEEN to_timestamp('{bd}','{timeformat}') AND to_timestamp('{ed}','{timeformat}') GROUP BY 1 ORDER BY 1", ht));
	
			// at most 10 rows are listed
			while (rs!=null && rs.next() && count<10) {
				pname=rs.getString("title");
				String val=rs.getString("value");
				// Titles longer than 21 characters are cut to their first 20. A title of exactly
				// 21 characters is kept whole.
				report_title=report_title+
						(pname.length()>21?pname.substring(0,20):pname)+
						";"+new BigDecimal(val).setScale(0,BigDecimal.ROUND_HALF_UP).toString()+"\n";
				count++;
			}
		    
			sc.log("report_title="+report_title);
			
		} catch (Exception e) {sc.log("stat_szamlak error:",e);report_title+=""+pname+count+"sornal";sc.log(report_title);return "";}

		sRet=report_title;
		return sRet;
	}
	
}
