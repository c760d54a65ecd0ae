/*
 * Turns requests from a mobile client into plain-text replies built from database queries. Each
 * public entry point fills the caller's Hashtable with fixed session values (language HUN, schema
 * public, date and time formats), then picks a private helper by a function name. The helpers run
 * SQL through dbl_sqlexecute, whose {placeholders} are filled from that same Hashtable, so the
 * table serves as input, as shared scratch state and as a carrier of derived keys such as
 * partner_sid. Report helpers return semicolon-separated text. The STO_TMP helpers return "OK\n"
 * or an "ERROR;;...\n" line after checking who holds the row in its id_uo column.
 */
package teltavel;

import datastore.DateTimeUtility;
import datastore.a_TableCellData;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class android_services
{
	/**
	 * Static logger shared by every method for debug output and caught exceptions.
	 */
	static prov_Logger sc;
	public String defcur = "HUF";

	/**
	 * Thin wrapper that returns the current date formatted for the given language by
	 * DateTimeUtility.
	 */
	private static String getsysdate(String lang)
	{
		return DateTimeUtility.getSysDate(lang);
	}
	
	/**
	 * Thin wrapper that returns the current time formatted for the given language by
	 * DateTimeUtility.
	 */
	private static String getsysTime(String lang)
	{
		return DateTimeUtility.getSysTime(lang);
	}
	
	// copies the session parameters present in ht_data into ht_custom
	private static void storeSessionParam(Hashtable ht_data, Hashtable ht_custom)
	{
		// Only keys present in ht_data are copied, so ht_custom keeps whatever it already holds
		// for any key that is absent.
		if(ht_data.containsKey("session_userid"))	ht_custom.put("session_userid"	,ht_data.get("session_userid"));
		if(ht_data.containsKey("session_sessionid"))ht_custom.put("session_sessionid",ht_data.get("session_sessionid"));
		if(ht_data.containsKey("lang"))				ht_custom.put("lang"	       	,ht_data.get("lang"));
		if(ht_data.containsKey("session_schema"))	ht_custom.put("session_schema",ht_data.get("session_schema"));
		if(ht_data.containsKey("dateformat"))		ht_custom.put("dateformat",ht_data.get("dateformat"));
		if(ht_data.containsKey("timeformat"))		ht_custom.put("timeformat",ht_data.get("timeformat"));
	}

	// an absent value is accepted; a present one has to be an integer
	private static boolean isNumericParam(Object value)
	{
		// Because null passes, a caller that needs the value must test for its presence
		// separately. For example, " 42 " passes after trim, while "4a", "" and numbers beyond the
		// long range fail because parseLong throws.
		if(value==null) return true;
		try
		{
			Long.parseLong(value.toString().trim());
			return true;
		}
		catch(NumberFormatException e)
		{
			return false;
		}
	}
	
	/**
	 * Builds a text report for the indicator named by ht's mutato_id, comparing two year/month
	 * periods that are both shifted by eltolas months. Returns null when the periods are missing,
	 * the report call fails or any exception occurs, so null covers both the empty case and the
	 * error case.
	 */
	public static String kontrolling(Connection c,Hashtable ht,int eltolas)
	{
		QueryResponse	qr=null;
		String sRetMsg = "";
		try
		{
			// Session values are fixed here instead of being read from the request, so every
			// report runs in HUN, in schema public and as user 23.
			String lang="HUN";
			ht.put("lang",lang);
			ht.put("session_schema","public");
			ht.put("session_userid","23");
			ht.put("session_sessionid","session_sessionid");
			String	systemdate	= DateTimeUtility.getSysDate(0,0,0,lang);
			ht.put("systemdate",	systemdate);
			ht.put("newmoddate",	systemdate);
			// With lang fixed to "HUN", the first branch always applies, giving YYYY.MM.DD and
			// YYYY.MM.DD HH24:MI:SS.US.
			ht.put("dateformat",	(lang.compareToIgnoreCase("hun")==0?"YYYY.MM.DD"				: lang.compareToIgnoreCase("eng")==0? "DD/MM/YYYY"				: "DD.MM.YYYY"));
			ht.put("timeformat",	(lang.compareToIgnoreCase("hun")==0?"YYYY.MM.DD HH24:MI:SS.US": lang.compareToIgnoreCase("eng")==0? "DD/MM/YYYY HH24:MI:SS.US": "DD.MM.YYYY HH24:MI:SS.US"));
			// mutato_id must be present. A null value makes compareTo throw, and the catch below
			// turns that into a null result.
			String	mutato_id	= (String)ht.get("mutato_id");
			//1. ellenorzes: mutato_id =2 vagy 3
			String s_year1=null,s_year2=null,s_month1=null,s_month2=null;
			// Indicators 2 and 3 use the month before the current one as period 1 and the month
			// before that as period 2. For example, current month 5 gives month1=4 and month2=3.
			if(mutato_id.compareTo("2")==0 || mutato_id.compareTo("3")==0)
			{
				s_year1=DateTimeUtility.getCurYear(lang);
				s_month1=DateTimeUtility.getCurMonth(lang);
				int[] ym=DateTimeUtility.YearMonthShift(Integer.valueOf(s_year1), Integer.valueOf(s_month1), -1);
				s_year1=String.valueOf(ym[0]);
				s_month1=String.valueOf(ym[1]);

				ym=DateTimeUtility.YearMonthShift(Integer.valueOf(s_year1), Integer.valueOf(s_month1), -1);
				s_year2=String.valueOf(ym[0]);
				s_month2=String.valueOf(ym[1]);
			}
			else
			{
				// Other indicators take both periods from contr_services. If that call fails, the
				// four values stay null and the check below returns null.
				qr = contr_services.getalapadatokdatum(c, ht);
				if(qr.isSuccess())
				{
				  s_year1 = (String)qr.getHt().get("year1");
				  s_year2 = (String)qr.getHt().get("year2");
				  s_month1 = (String)qr.getHt().get("month1");
				  s_month2 = (String)qr.getHt().get("month2");
				}
			}
			if(s_year1==null || s_year2==null || s_month1==null || s_month2==null)
				return null;
			
			// Both periods move by the same offset. For example, eltolas=-1 with month1=4 and
			// month2=3 gives 3 and 2.
			int[] ret1=DateTimeUtility.YearMonthShift(Integer.valueOf(s_year1), Integer.valueOf(s_month1), eltolas);
			int[] ret2=DateTimeUtility.YearMonthShift(Integer.valueOf(s_year2), Integer.valueOf(s_month2), eltolas);
			// Period 2 becomes the base period and period 1 the current period. The report method
			// invoked below reads these keys from ht.
			ht.put("baseperiod1_year",String.valueOf(ret2[0]));
			ht.put("baseperiod1_month",String.valueOf(ret2[1]));

			ht.put("currentperiod1_year",String.valueOf(ret1[0]));
			ht.put("currentperiod1_month",String.valueOf(ret1[1]));
			// Months below 10 get a leading zero. For example, base (Y,3) and current (Y,4) give
			// "Y.03 - Y.04".
			String date_title=String.valueOf(ret2[0])+"."+(ret2[1]<10?"0"+String.valueOf(ret2[1]):String.valueOf(ret2[1]))+" - "+String.valueOf(ret1[0])+"."+(ret1[1]<10?"0"+String.valueOf(ret1[1]):String.valueOf(ret1[1]));
			ht.put("type","mobil");

			DefaultTableModel	dtm = null;
			String title=null;
			Hashtable langht=null;
			String col0_hdr="";
			// The report method is chosen by name at run time. mutato_id "2" calls
			// get_contr_reportnames2(Connection, Hashtable) on a new contr_services instance built
			// with its no-argument constructor. An unknown id throws NoSuchMethodException, which
			// the catch turns into null.
			Class groupClass = Class.forName("teltavel.contr_services");
			Constructor groupClassConstructor = groupClass.getConstructor(new Class<?>[]{});
			Class<?>[] methodParams  = new Class[] { Class.forName("java.sql.Connection"), Class.forName("java.util.Hashtable") };
			Method run = groupClass.getMethod("get_contr_reportnames"+mutato_id, methodParams);
			qr=(QueryResponse)run.invoke(groupClassConstructor.newInstance(new Object[]{}),new Object[]{c,ht});
			if(!qr.isSuccess()) return null;
			dtm=(DefaultTableModel)qr.getHt().get("table");
			title=(String)qr.getHt().get("title");
			langht=(Hashtable)qr.getHt().get("langht");
			// A null langht makes the next line throw, and the outer catch then returns null.
			sc.log("langht="+langht);
			col0_hdr=(String)langht.get("msg_name_hdr");
			col0_hdr=(col0_hdr==null?"":col0_hdr);
			if (dtm==null || title==null) return null; 

			bl_stk_services.get_firmname(c,ht);
			// The output is one title line carrying the period range, then a header line, then one
			// line per table row. Every field is followed by ';'.
			sRetMsg+=title+" ("+date_title+")\n";
			for(int j=0;j<dtm.getColumnCount();j++)
			{
				String colname=dtm.getColumnName(j);
				// Column 0's header is replaced by the msg_name_hdr label from langht, or by an
				// empty string when that label is missing.
				sRetMsg+=((j==0?col0_hdr:colname)+";");
			}
			sRetMsg+="\n";
			for(int i=0;i<dtm.getRowCount();i++)
			{
				for(int j=0;j<dtm.getColumnCount();j++)
				{
					// A null cell becomes an empty field. An a_TableCellData cell is shown by its
					// getTitle text, and any other value by toString.
					Object cellValue=dtm.getValueAt(i, j);
					if(cellValue==null)
						sRetMsg+=";";
					else if(cellValue instanceof a_TableCellData)
						sRetMsg+=((a_TableCellData)cellValue).getTitle()+";";
					else
						sRetMsg+=cellValue.toString()+";";
				}
				sRetMsg+="\n";
			}
			sc.log(sRetMsg);
		}
		catch(Exception e)
		{
			// Any exception, including reflection and number-parsing failures, is logged and
			// reported to the caller only as null.
			sc.log("error",e);
			return null;
		}

		return sRetMsg;
	}
	
	/**
	 * Lists the indicators in use (ISUSED=1) as "title;id;" lines ordered by id. After an error
	 * the text gathered so far is returned, which is "" if nothing was read.
	 */
	public static String kontrolling_mutatolista(Connection c,Hashtable ht)
	{
		String sMut = "";
		try
		{
			String lang="HUN";
			ht.put("lang",lang);
			ht.put("session_schema","public");
			ht.put("session_userid","23");
			ht.put("session_sessionid","session_sessionid");
			String	systemdate	= DateTimeUtility.getSysDate(0,0,0,lang);
			ht.put("systemdate",	systemdate);
			ht.put("newmoddate",	systemdate);
			ht.put("dateformat",	(lang.compareToIgnoreCase("hun")==0?"YYYY.MM.DD"				: lang.compareToIgnoreCase("eng")==0? "DD/MM/YYYY"				: "DD.MM.YYYY"));
			ht.put("timeformat",	(lang.compareToIgnoreCase("hun")==0?"YYYY.MM.DD HH24:MI:SS.US": lang.compareToIgnoreCase("eng")==0? "DD/MM/YYYY HH24:MI:SS.US": "DD.MM.YYYY HH24:MI:SS.US"));

			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			// {lang} and {session_schema} are filled from ht, so the title comes from the ALL_REG
			// column matching the language value.
			ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT MUT.ID AS ID, MUT_REG.{lang} AS TITLE FROM {session_schema}.CONTR_MUT MUT JOIN {session_schema}.ALL_REG MUT_REG ON MUT.ID_REG=MUT_REG.ID   WHERE MUT.ISUSED=1 ORDER BY MUT.ID",ht));
			while(rs!=null && rs.next())
			{
				sMut+= rs.getString(2) + ";" +rs.getString(1)+";\n";
			}
			// The ResultSet is closed only on the normal path, because an exception jumps straight
			// to the catch.
			if(rs!=null) rs.close();
		}
		catch(Exception e)
		{
			sc.log("kontrolling_mutatolista error:",e);
		}
		return sMut;
	}
	
	/**
	 * Fills the session values and dispatches on func. An unrecognised func, or any exception,
	 * which is logged, leaves the result null.
	 */
	public static String megrendeles_engedely(Connection c,Hashtable ht,String func)
	{
		String sMut = null;
		try
		{
			String lang="HUN";
			ht.put("lang",lang);
			ht.put("session_schema","public");
			// A session_userid2 value, when supplied, replaces session_userid for the helpers.
			if(ht.get("session_userid2")!=null) ht.put("session_userid",ht.get("session_userid2"));
			// id is placed unquoted into WHERE ID={id} clauses, so a present value must be an
			// integer. An absent id passes this check.
			if(!isNumericParam(ht.get("id"))) throw new Exception("Hibas parameter: id");
			String	systemdate	= DateTimeUtility.getSysDate(0,0,0,lang);
			ht.put("systemdate",	systemdate);
			ht.put("newmoddate",	systemdate);
			ht.put("dateformat",	(lang.compareToIgnoreCase("hun")==0?"YYYY.MM.DD"				: lang.compareToIgnoreCase("eng")==0? "DD/MM/YYYY"				: "DD.MM.YYYY"));
			ht.put("timeformat",	(lang.compareToIgnoreCase("hun")==0?"YYYY.MM.DD HH24:MI:SS.US": lang.compareToIgnoreCase("eng")==0? "DD/MM/YYYY HH24:MI:SS.US": "DD.MM.YYYY HH24:MI:SS.US"));

			// func is matched exactly and case-sensitively against the five names below.
			if(func.compareTo("megrengedely2")==0)
				sMut=megrendeles_engedely_lista(c, ht);
			else if(func.compareTo("megrengedely3")==0)
				sMut=megrendeles_engedely_reszletek(c, ht);
			else if(func.compareTo("megrengedely4")==0)
				sMut=megrendeles_engedely_telszamok(c, ht);
			else if(func.compareTo("megrengedely5")==0)
				sMut=megrendeles_engedely_kintlevoseg(c, ht);
			else if(func.compareTo("megrengedely6")==0)
				sMut=megrendeles_engedely_ok(c, ht);

		}
		catch(Exception e)
		{
			sc.log("kontrolling_mutatolista error:",e);
		}
		return sMut;
	}
	
	/**
	 * Returns null, so megrengedely6 yields the same result as an unknown func.
	 */
	private static String megrendeles_engedely_ok(Connection c,Hashtable ht)
	{
		return null;
	}
	/**
	 * Returns a label line followed by one line per outstanding item of the partner tied to order
	 * id. Only SQLException is caught here. Any other exception, such as a null langht, reaches
	 * the dispatcher, which returns null.
	 */
	private static String megrendeles_engedely_kintlevoseg(Connection c,Hashtable ht)
	{
		String sRet="";
		try
		{
			Hashtable parht=new Hashtable();
			parht.put("lang",ht.get("lang"));
			// The quoted keys select which captions getlang_datalist loads into langht.
			parht.put("search_list","'umasskf_outstand_need','stk_phone','stk_beosztas','id_addresso','msg_dateend','ordc_frm_creditlimit','order_frm_szs_lkp'");
			Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");

			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			sRet=(String)langht.get("umasskf_outstand_need")+"\n";
			// The partner is looked up from the order header, and its SID is stored in ht so that
			// {partner_sid} can be filled in the next query.
			String partner_sid=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(SID_PO AS VARCHAR) FROM {session_schema}.ORD_OHC WHERE ID={id}",ht));
			ht.put("partner_sid",partner_sid);
			// Each line reads "hv: amount currency (date)". The amount is formatted with group
			// separators and two decimals, and then LPAD pads it to 15 characters or cuts it to
			// that width. A null DIFF shows as 0.00.
			ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("select hv ||': '|| LPAD(to_char(COALESCE(DIFF,0) ,'FM999,999,999,990D00'),15,' ')||' '||VALUTA ||' ('||to_char(D_F,'YYYY.MM.DD')||')' from v_kintlevoseg_reszletes where sid_p={partner_sid} ORDER BY D_F,HV",ht));
			while(rs!=null && rs.next())
			{
				sRet+=rs.getString(1)+"\n";
			}
		}
		catch (SQLException e)
		{
			sc.log("error",e);
		}
		return sRet;
	}

	/**
	 * Lists the partner's people and contacts, meaning persons whose SID is the partner or whose
	 * SID_P points to it. Any exception is not caught here and reaches the dispatcher, which
	 * returns null.
	 */
	private static String megrendeles_engedely_telszamok(Connection c,Hashtable ht)
	{
		String sRet="";
			Hashtable parht=new Hashtable();
			parht.put("lang",ht.get("lang"));
			parht.put("search_list","'stkparner_frm_employee','stk_phone','stk_beosztas','id_addresso','msg_dateend','ordc_frm_creditlimit','order_frm_szs_lkp'");
			Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");

			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			String partner_sid=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(SID_PO AS VARCHAR) FROM {session_schema}.ORD_OHC WHERE ID={id}",ht));
			ht.put("partner_sid",partner_sid);
			// The inner join on attribute 3 keeps only persons with an active value for it. The
			// left joins keep persons who have no attribute 53 value or no address.
			DefaultTableModel dtm=SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT P.N AS TITLE, PH.VAL AS stk_phone,JB_REG.{lang} AS stk_beosztas,AD.NAME AS id_addresso FROM {session_schema}.STK_P P JOIN {session_schema}.STK_PGR_AV PH ON PH.SID_E=P.SID AND PH.IV=1 AND PH.ID_A=3  LEFT JOIN {session_schema}.STK_PGR_A_IDV JB  ON   JB.SID_E=P.SID AND JB.IV=1  AND  JB.ID_A=53 LEFT JOIN {session_schema}.ALL_REG JB_REG ON JB_REG.ID=JB.IDVAL LEFT JOIN {session_schema}.v_stk_addr AD ON AD.ID=P.ID_PAD WHERE P.IV=1 AND (P.SID={partner_sid} OR P.SID_P={partner_sid}) ORDER BY AD.NAME,P.N",ht),"stkparner_frm_employee");
			String sMsg = Tools.plainTextfromDtm(dtm, ";", langht, false);
		return sMsg;
	}
	/**
	 * Returns the details of the single v_forbid_order row with the given id, with captions taken
	 * from langht.
	 */
	private static String megrendeles_engedely_reszletek(Connection c,Hashtable ht)
	{
		String sRet="";
		Hashtable parht=new Hashtable();
			parht.put("lang",ht.get("lang"));
			parht.put("search_list","'orderitem_value_brutto','packret_custsig_hdr','uma_ssk_outstand_sum','order_frm_pz_id','msg_dateend','ordc_frm_creditlimit','order_frm_szs_lkp'");
			Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");

			bl_stk_services.get_firmname(c,ht);
			// The order of labels sets the order of the output fields. Each entry is a column
			// alias of the query below and a key in search_list. ID is not among them.
			String[] labels={"packret_custsig_hdr","order_frm_szs_lkp","orderitem_value_brutto","order_frm_pz_id","msg_dateend","uma_ssk_outstand_sum","ordc_frm_creditlimit"};
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			Hashtable dataht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(FO.ID AS VARCHAR) AS ID,P.N AS packret_custsig_hdr,FO.OH_NR AS order_frm_szs_lkp,CAST(FO.ORDER_VAL AS VARCHAR) AS orderitem_value_brutto,FO.ORDER_VALUTA AS order_frm_pz_id,to_char(FO.DE,'YYYY.MM.DD') AS msg_dateend,CAST(FO.DIFF AS VARCHAR) AS uma_ssk_outstand_sum,CAST(FO.CREDITLIMIT AS VARCHAR) AS ordc_frm_creditlimit FROM v_forbid_order FO JOIN v_stk_partner_lst P ON P.SID=FO.SID_P WHERE FO.ID={id}",ht));
			String sMsg=Tools.plainTextfromHashtable(dataht, ";", langht, labels);
		return sMsg;
	}
	/**
	 * Returns every v_forbid_order row, oldest end date first, as delimited text with captions
	 * from langht.
	 */
	private static String megrendeles_engedely_lista(Connection c,Hashtable ht)
	{
		String sRet="";
		Hashtable parht=new Hashtable();
			parht.put("lang",ht.get("lang"));
			parht.put("search_list","'orderitem_value_brutto','packret_custsig_hdr','uma_ssk_outstand_sum','order_frm_pz_id','msg_dateend','ordc_frm_creditlimit','order_frm_szs_lkp'");
			Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");

			bl_stk_services.get_firmname(c,ht);
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			DefaultTableModel dtm=SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT CAST(FO.ID AS VARCHAR) AS ID,P.N AS TITLE,FO.OH_NR AS order_frm_szs_lkp,CAST(FO.ORDER_VAL AS VARCHAR) AS orderitem_value_brutto,FO.ORDER_VALUTA AS order_frm_pz_id,to_char(FO.DE,'YYYY.MM.DD') AS msg_dateend,CAST(FO.DIFF AS VARCHAR) AS uma_ssk_outstand_sum,CAST(FO.CREDITLIMIT AS VARCHAR) AS ordc_frm_creditlimit FROM v_forbid_order FO JOIN V_stk_partner_lst P ON P.SID=FO.SID_P ORDER BY FO.DE",ht),"packret_custsig_hdr");
			String sMsg=Tools.plainTextfromDtm(dtm, ";", langht, true);
		return sMsg;
	}

	/**
	 * Identifies the caller from the username in "u", stores the user id in session_userid and
	 * uses "p" as the session id, then dispatches on func. An unknown func returns null.
	 */
	public static String utonlevolista(Connection c,Hashtable ht,String func)
	{
		String sMut = null;
		try
		{
			String lang="HUN";
			ht.put("lang",lang);
			ht.put("session_schema","public");
			String username=(String)ht.get("u");
			String userid=bl_login.getuserid(c,ht, username);
			// An unknown username stops the request here, and the catch below turns the message
			// into an error reply.
			if(userid==null) throw new Exception("Nem beazonositott felhasznalo");
			ht.put("session_userid",userid);
			ht.put("session_sessionid",ht.get("p"));
			sc.log("-------session_userid"+ht.get("session_userid"));
			String userfullname=bl_login.getuserpartnername(c, ht, username);
			if(userid==null) throw new Exception("Nem beazonositott felhasznalo");
			ht.put("session_userfullname",userfullname);
			sc.log("-------session_userfullname"+ht.get("session_userfullname"));
			// id must be numeric when present because the helpers place it unquoted in their SQL.
			if(!isNumericParam(ht.get("id"))) throw new Exception("Hibas parameter: id");
			// Unlike the other entry points, systemdate here holds the current time, not only the
			// date.
			String	systemdate	= DateTimeUtility.getSysTime(lang);
			ht.put("systemdate",	systemdate);
			ht.put("newmoddate",	systemdate);
			ht.put("dateformat",	(lang.compareToIgnoreCase("hun")==0?"YYYY.MM.DD"				: lang.compareToIgnoreCase("eng")==0? "DD/MM/YYYY"				: "DD.MM.YYYY"));
			ht.put("timeformat",	(lang.compareToIgnoreCase("hun")==0?"YYYY.MM.DD HH24:MI:SS.US": lang.compareToIgnoreCase("eng")==0? "DD/MM/YYYY HH24:MI:SS.US": "DD.MM.YYYY HH24:MI:SS.US"));
			if(func.compareTo("utonlevolista")==0)
				sMut=utonlevo_lista(c, ht);
			else if (func.compareTo("utonlevolistaelem")==0)
				sMut=utonlevo_listaelem_reszletek(c, ht);
			else if (func.compareTo("utonlevolistaelemtarol")==0)
				sMut=utonlevo_listaelem_mentes(c, ht);
			else if (func.compareTo("utonlevolistaelemmegfog")==0)
				sMut=utonlevo_listaelem_megfog(c, ht);
			else if (func.compareTo("utonlevolistaelemelenged")==0)
				sMut=utonlevo_listaelem_elenged(c, ht);
		}
		catch(Exception e)
		{
			sc.log("utonlevolista error:",e);
			// The exception text is appended to any partial result. With nothing built yet, the
			// reply is just "ERROR: " followed by the message.
			sMut=(sMut==null?"":sMut)+"ERROR: "+(e.getMessage()!=null?e.getMessage():e.toString());
		}
		return sMut;
	}
	
	/**
	 * Releases the STO_TMP row by clearing id_uo, but only when the session user holds it. An
	 * unheld row also returns "OK\n", through the last return.
	 */
	private static String utonlevo_listaelem_elenged(Connection c, Hashtable ht)
	{
		// parameter check
		if(ht.get("id")==null) return ("ERROR;;Hianyzo parameter: id\n");

		Hashtable parht=new Hashtable();
		parht.put("lang",ht.get("lang"));
		parht.put("search_list","'sto_store_tmp_error'");
		Hashtable langht=((Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
		dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
		SQLE.setSessionid((String)ht.get("session_sessionid"));
		// id_uo is cast to text so it can be compared as a string with session_userid, for example
		// "23".equals("23").
		ResultSet resultSet=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(id_uo AS VARCHAR) as id_uo from {session_schema}.STO_TMP WHERE ID={id}",ht));
		try
		{
			if(resultSet==null || !resultSet.next())
				return "ERROR;;Az anyagot mar valaki athelyezte\n";
			String str=resultSet.getString(1);
			if(str!=null && str.equals(ht.get("session_userid")))
			{
				// Auto-commit is switched off so that the update is committed explicitly after the
				// result count is checked.
				c.setAutoCommit(false);
				// Repeating the id_uo condition in the WHERE clause stops the update from clearing
				// a hold that another user set after the SELECT.
				int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_TMP SET id_uo = null WHERE ID={id} AND id_uo={session_userid}",ht));
				if(ret<0)
					return ("ERROR;;Sikertelen az elengedes\n");
				c.commit();
				return ("OK\n");
				
			}
			else if(str!=null)
				return ("ERROR;;Az anyagot mas fogta meg \n");
		}
		catch (SQLException e)
		{
			return ("ERROR;;Sikertelen\n");
		}
		return "OK\n";
		
	}

		/**
		 * Claims the STO_TMP row for the session user. An unheld row gets id_uo set, a row the
		 * user already holds returns "OK\n" without an update, and a row held by someone else
		 * returns an error.
		 */
		private static String utonlevo_listaelem_megfog(Connection c, Hashtable ht)
	{
		// parameter check
		if(ht.get("id")==null) return ("ERROR;;Hianyzo parameter: id\n");

		Hashtable parht=new Hashtable();
		parht.put("lang",ht.get("lang"));
		parht.put("search_list","'sto_store_tmp_error'");
		Hashtable langht=((Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
		dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
		SQLE.setSessionid((String)ht.get("session_sessionid"));
		ResultSet resultSet=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(id_uo AS VARCHAR) as id_uo from {session_schema}.STO_TMP WHERE ID={id}",ht));
		try
		{
			if(resultSet==null || !resultSet.next())
				return "ERROR;;Az anyagot mar valaki athelyezte\n";
			String str=resultSet.getString(1);
			if(str==null)
			{
				c.setAutoCommit(false);
				// The "id_uo is null" condition stops the update from overwriting a claim made by
				// another user between the SELECT and this UPDATE.
				int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_TMP SET id_uo = {session_userid} WHERE ID={id} AND id_uo is null",ht));
				if(ret<0)
					return ("ERROR;;Sikertelen a megfogas\n");
				c.commit();
				return ("OK\n");
				
			}
			else if(!str.equals(ht.get("session_userid")))
				return ("ERROR;;Az anyagot mas fogta meg \n");
			else
				return "OK\n";
			
		}
		catch (SQLException e)
		{
			return ("ERROR;;Sikertelen\n");
		}
		
	}
	
	/**
	 * Stores a barcode for the row. It needs a present id and a barkod that is not blank, so " "
	 * is rejected. Saving goes ahead when the row is unheld or held by the session user.
	 */
	private static String utonlevo_listaelem_mentes(Connection c, Hashtable ht)
	{
		// parameter check
		if(ht.get("id")==null) return ("ERROR;;Hianyzo parameter: id\n");
		if(ht.get("barkod")==null) return ("ERROR;;Hianyzo parameter: barkod\n");
		if(ht.get("barkod").toString().trim().length()==0) return ("ERROR;;Parameter ures: barkod\n");

		Hashtable parht=new Hashtable();
		parht.put("lang",ht.get("lang"));
		parht.put("search_list","'sto_store_tmp_error'");
		Hashtable langht=((Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
		dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
		SQLE.setSessionid((String)ht.get("session_sessionid"));
		ResultSet resultSet=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(id_uo AS VARCHAR) as id_uo from {session_schema}.STO_TMP WHERE ID={id}",ht));
		try
		{
			if(resultSet==null || !resultSet.next())
				return "ERROR;;Az anyagot mar valaki athelyezte\n";
			String str=resultSet.getString(1);
			if(str==null)// meg nem foglalta senki-> menjen a mentesre
			{
				return mentes(ht,langht,SQLE,c);
			}
			else if(!str.equals(ht.get("session_userid")))
				return ("ERROR;;Az anyagot mas fogta meg \n");
			else// ha o foglalta akkor menjen a mentesre
				return mentes(ht,langht,SQLE,c);
			
		}
		catch (SQLException e)
		{
			return ("ERROR;;Sikertelen\n");
		}
		
	}

	/**
	 * Books the STO_TMP row into stock in four steps: it creates a store move with status 0, marks
	 * the row's status, writes the barcode into T2, then updates the move to status 1. Any failure
	 * rolls back and returns the exception text, which is already an "ERROR;;...\n" line.
	 */
	private static String mentes(Hashtable ht, Hashtable langht, dbl_sqlexecute SQLE, Connection c)
	{
		QueryResponse qr=null;
		String id=(String)ht.get("id");
		String barcode=(String)ht.get("barkod");
		int ret1=0;
		Hashtable tmp;
		try
		{
			// Only rows with IV=1 and IPCK=0 qualify. A missing ID_IN becomes the text 'NULL', and
			// the aliases are read back below in lower case, such as source_store_id.
			tmp=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT COALESCE(CAST(TMP.ID_IN AS VARCHAR),'NULL') AS ID_IN, CAST(TMP.SID_CO AS VARCHAR) AS DEST_STORE_ID, CAST(TMP.ID_S AS VARCHAR) AS SOURCE_STORE_ID, TO_CHAR(TMP.MD,'{timeformat}') AS LASTMODDATE, STORE.NR_C AS DOC_CHAR FROM {session_schema}.STO_TMP TMP JOIN {session_schema}.STO_S STORE ON STORE.ID=TMP.SID_CO  WHERE TMP.IV=1 AND TMP.IPCK=0 AND TMP.ID={id}",ht));

			if(tmp==null)
				throw new Exception("ERROR;;"+langht.get("sto_store_tmp_error")+"\n");

			// The fields describe the new move from the row's source store to its destination
			// store, with the session user in every user field.
			ht.put("storemove_frm_store_sid"		,tmp.get("source_store_id"));
			ht.put("storemove_frm_store_id"			,tmp.get("source_store_id"));
			ht.put("storemove_frm_comp_id"			,tmp.get("dest_store_id"));
			ht.put("storemove_frm_comp_sid"			,tmp.get("dest_store_id"));
			ht.put("storemove_frm_user_id"			,ht.get("session_userid"));
			ht.put("multihead_frm_number"			,"");
			ht.put("storemove_frm_note"				,"");
			ht.put("multihead_frm_type_id"			,"5");
			ht.put("multihead_frm_status_id"		,"0");
			ht.put("storemove_frm_user_sid"			,ht.get("session_userid"));
			ht.put("multihead_frm_status_sid"		,"0");
			ht.put("storemove_frm_userway_sid"		,ht.get("session_userid"));
			ht.put("storemove_frm_userway_id"		,ht.get("session_userid"));
			ht.put("multihead_frm_nr_year"			,DateTimeUtility.getCurYear((String)ht.get("lang")));
			ht.put("multihead_frm_char"				,tmp.get("doc_char"));
			ht.put("multihead_frm_date"				,ht.get("systemdate"));
			ht.put("multihead_frm_numberdef"		,"");
			// The search name joins the year and the document character. For example, year Y with
			// character "A" gives "Y/A//".
			ht.put("search_name"					,ht.get("multihead_frm_nr_year")+"/"+ht.get("multihead_frm_char")+"//");

			bl_sto_services stosrv=new bl_sto_services();
			qr=stosrv.new_storemove_in(c, ht);
			
			if(!qr.isSuccess()) throw new Exception("ERROR;;"+langht.get("sto_store_tmp_error")+"\n");
			// The id and date of the new move feed the status update and the final
			// mod_storemove_in call.
			String newId=(String)qr.getHt().get("newid");
			String md=(String)qr.getHt().get("md");
			ht.put("multihead_frm_id"				,newId);
			// ids holds one entry of the form "id,id_in,". For example, row 17 with container 5
			// gives "17,5,", and a row without a container gives "17,NULL,".
			ht.put("ids"							,new String[]{id+","+tmp.get("id_in")+","});
			ht.put("last_listdate"					,ht.get("systemdate"));
			ht.put("multihead_frm_date"				,md);
			ht.put("types"							,new String[]{"1"});
			ht.put("msgs"							,new String[]{"Bevételezés alatt"});
			qr=stosrv.mod_tmpstatus(c, ht);
			if(!qr.isSuccess()) throw new Exception("ERROR;;"+langht.get("sto_store_tmp_error")+"\n");
			
			// Puts back the id and barcode captured on entry, undoing any change the service calls
			// made to those keys.
			ht.put("id"								,id);
			ht.put("barkod"							,barcode);
			// With auto-commit off from here on, the rollback in the catch can undo the barcode
			// write.
			c.setAutoCommit(false);
			PreparedStatement ps=c.prepareStatement("UPDATE STO_TMP SET T2=? WHERE ID=?");
			try
			{
				ps.setString(1, barcode);
				// The id is bound as a long, so a non-numeric id throws here. The catch then
				// returns that exception's message.
				ps.setLong(2, Long.parseLong(id.trim()));
				ret1=ps.executeUpdate();
			}
			finally
			{
				// The finally block closes the statement even when executeUpdate throws.
				ps.close();
			}
			if(ret1<0) throw new Exception("ERROR;;"+langht.get("sto_store_tmp_error")+"\n");
			
			
			// qr now holds the mod_tmpstatus response, and its date becomes the move date for the
			// final update.
			String multihead_frm_date			= (String)qr.getHt().get("multihead_frm_date");
			ht.put("storemove_frm_store_sid"		,tmp.get("source_store_id"));
			ht.put("storemove_frm_store_id"			,tmp.get("source_store_id"));
			ht.put("storemove_frm_comp_id"			,tmp.get("dest_store_id"));
			ht.put("storemove_frm_comp_sid"			,tmp.get("dest_store_id"));
			ht.put("storemove_frm_user_id"			,ht.get("session_userid"));
			ht.put("multihead_frm_number"			,"");
			ht.put("storemove_frm_note"				,"");
			ht.put("multihead_frm_type_id"			,"5");
			// The same fields are sent again, but with status 1 and with id set to newId, so
			// mod_storemove_in edits the move created above.
			ht.put("multihead_frm_status_id"		,"1");
			ht.put("storemove_frm_user_sid"			,ht.get("session_userid"));
			ht.put("multihead_frm_status_sid"		,"1");
			ht.put("id"								,newId);
			ht.put("storemove_frm_userway_sid"		,ht.get("session_userid"));
			ht.put("storemove_frm_userway_id"		,ht.get("session_userid"));
			ht.put("multihead_frm_nr_year"			,DateTimeUtility.getCurYear((String)ht.get("lang")));
			ht.put("multihead_frm_char"				,tmp.get("doc_char"));
			ht.put("multihead_frm_date"				,multihead_frm_date);
			ht.put("multihead_frm_numberdef"		,"");
			ht.put("search_name"					,ht.get("multihead_frm_nr_year")+"/"+ht.get("multihead_frm_char")+"//");

			qr=stosrv.mod_storemove_in(c, ht);
			if(!qr.isSuccess()) throw new Exception("ERROR;;"+langht.get("sto_store_tmp_error")+"\n");
		}
		catch(Exception e)
		{
			try
			{
				c.rollback();
			}
			catch (SQLException e1)
			{
				return ("ERROR;;Sikertelen\n");
			}
			// A null message falls back to the generic error line. Otherwise the prepared
			// "ERROR;;...\n" text is returned as it is.
			return ((e.getMessage()==null)?"ERROR;;Sikertelen\n":e.getMessage());
		}
		return "OK\n";
	}

	/**
	 * Returns the details of one STO_TMP row with a ";;" field separator. The left joins through
	 * ID_IN add an optional package, and its fields become empty strings when there is none.
	 */
	private static String utonlevo_listaelem_reszletek(Connection c, Hashtable ht)
	{
		String sRet="";
		Hashtable parht=new Hashtable();
			parht.put("lang",ht.get("lang"));
			parht.put("search_list","'storemove_frm_from','sto_store_tarhely','lab_measurable_matter','storemove_frm_to','sto_store_sarzs','umassk_netto','packname','sto_store_packazon','sto_store_packdb'");
			Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
			bl_stk_services.get_firmname(c,ht);
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			// NET is rounded to a whole number and followed by the unit name. For example, 12.6
			// shows as "13" and then the unit.
			DefaultTableModel dtm=SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT CAST(TMP.ID AS VARCHAR) AS ID,SF_REG.{lang} AS TITLE,TMP.T2 AS sto_store_tarhely,ST_REG.{lang} AS storemove_frm_to,M.N AS lab_measurable_matter,TMP.IDC AS sto_store_sarzs,CAST(ROUND(TMP.NET,0) AS VARCHAR)||' '||REG_ME.{lang} AS umassk_netto,COALESCE(M_PCK.N,'') AS packname,COALESCE(TMP_PCK.IDC,'') AS sto_store_packazon,COALESCE(CAST(ROUND(TMP_PCK.NET,0) AS VARCHAR),'') AS sto_store_packdb FROM {session_schema}.STO_TMP TMP JOIN {session_schema}.STK_M M ON M.SID=TMP.SID_M JOIN STO_S SF ON SF.ID=TMP.ID_S JOIN {session_schema}.ALL_REG SF_REG ON SF_REG.ID=SF.ID_REG  JOIN STO_S ST ON ST.ID=TMP.SID_CO JOIN {session_schema}.ALL_REG ST_REG ON ST_REG.ID=ST.ID_REG JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME LEFT JOIN {session_schema}.STO_TMP TMP_PCK ON TMP_PCK.ID=TMP.ID_IN LEFT JOIN {session_schema}.STK_M M_PCK ON M_PCK.SID=TMP_PCK.SID_M AND M_PCK.IV=1 WHERE TMP.IV=1 AND M.IV=1 AND TMP.IPCK=0 AND TMP.ID={id}",ht),"storemove_frm_from");
			String sMsg=Tools.plainTextfromDtm(dtm, ";;", langht, true);
		return sMsg;
	}
	/**
	 * Lists every eligible STO_TMP row, ordered by source store name, T2 and material name. The
	 * reserved column is '' for an unheld row, '1' for a row held by the session user and '0' for
	 * a row held by anyone else.
	 */
	private static String utonlevo_lista(Connection c,Hashtable ht)
	{
		String sRet="";
		Hashtable parht=new Hashtable();
			parht.put("lang",ht.get("lang"));
			parht.put("search_list","'storemove_frm_from','sto_store_tarhely','lab_measurable_matter','storemove_frm_to','msg_dateend','ordc_frm_creditlimit','order_frm_szs_lkp'");
			Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
			
			bl_stk_services.get_firmname(c,ht);
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			DefaultTableModel dtm=SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT CAST(TMP.ID AS VARCHAR) AS ID,SF_REG.{lang} AS TITLE,TMP.T2 AS sto_store_tarhely,M.N AS lab_measurable_matter,ST_REG.{lang} AS storemove_frm_to, CASE WHEN id_uo is null THEN '' WHEN id_uo = {session_userid} THEN '1' ELSE '0' END AS reserved FROM {session_schema}.STO_TMP TMP JOIN {session_schema}.STK_M M ON M.SID=TMP.SID_M JOIN STO_S SF ON SF.ID=TMP.ID_S JOIN {session_schema}.ALL_REG SF_REG ON SF_REG.ID=SF.ID_REG  JOIN STO_S ST ON ST.ID=TMP.SID_CO JOIN {session_schema}.ALL_REG ST_REG ON ST_REG.ID=ST.ID_REG WHERE TMP.IV=1 AND M.IV=1 AND TMP.IPCK=0 ORDER BY SF_REG.{lang},TMP.T2,M.N",ht),"storemove_frm_from");
			String sMsg=Tools.plainTextfromDtm(dtm, ";;", langht, true);
			
		return sMsg;
	}

}
