/*
 * Imports semicolon-separated export files from the temporary directory into database tables:
 * special price rules, order heads and items, recipes, house standards with their property ranges,
 * and partner and person e-mails and phone numbers; it also rewrites stored partner names. Each
 * loader reads its file line by line and resolves partners, addresses, persons and materials
 * through bl_loadszolgi_services. It passes a Hashtable of named values to dbl_sqltxt.decoder,
 * whose SQL templates use {key} placeholders that name entries of that table. Session keys such as
 * session_schema, systemdate and timeformat must be in the table first, put there by loadBaseData
 * or by the caller. Most per-row problems are added to the returned message string instead of
 * stopping the run.
 */
package teltavel;

import datastore.DateTimeUtility;
import datastore.ord_condition;
import datastore.ord_order_head;
import datastore.ord_order_item;
import datastore.prc_pricerule;
import datastore.stk_dict_data;
import datastore.stk_matter_basedata;
import datastore.stk_partner_data;
import datastore.stk_partner_fulldata;
import datastore.stk_partner_utility;
import datastore.sto_store_basedata;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Static loaders take the caller's connection and table, while instance loaders build their own
 * table; all of them share the static logger below.
 */
public class bl_load_hcir_services
{

	/**
	 * Every method here uses it for progress and error logging; it starts out null, so it has to
	 * be assigned before any loader runs.
	 */
	static prov_Logger sc = null;

	/**
	 * Copies the seven session keys, plus newmoddate when present, so a fresh table can be handed
	 * to other services or decoder calls. Hashtable refuses null values, so source must hold every
	 * unconditional key or put throws a NullPointerException; newmoddate is checked with
	 * containsKey for that reason.
	 */
	private static void storeSessionParam(Hashtable source,Hashtable dest)
	{
		dest.put("session_userid",source.get("session_userid"));
		dest.put("session_sessionid",source.get("session_sessionid"));
		dest.put("lang",source.get("lang"));
		dest.put("session_schema",source.get("session_schema"));
		dest.put("systemdate",source.get("systemdate"));
		dest.put("dateformat",source.get("dateformat"));
		dest.put("timeformat",source.get("timeformat"));
		if (source.containsKey("newmoddate")) dest.put("newmoddate",source.get("newmoddate"));
	}
	/**
	 * Fills ht with a fixed session (language, schema, user id, session id, the current system
	 * time and matching date and time formats) and returns the same table, so callers write ht =
	 * loadBaseData(ht). Null input gives null.
	 */
	public static Hashtable loadBaseData(Hashtable ht)
	{
		if (ht == null) return null;
		String lang = "hun";
		ht.put("lang",lang);
		ht.put("session_schema","public");
		ht.put("session_userid","23");
		ht.put("session_sessionid","session_sessionid");
		// The same timestamp is stored as both systemdate and newmoddate, so rows written after
		// one call share one creation and modification stamp.
		String systemdate = datastore.DateTimeUtility.getSysTime(lang);
		ht.put("systemdate",systemdate);
		ht.put("newmoddate",systemdate);
		// lang is fixed to hun just above, so the dot-separated formats are always chosen.
		// YYYY.MM.DD is the reason the loaders below turn dashes in source dates into dots.
		ht.put("dateformat",(lang.compareToIgnoreCase("hun") == 0) ? "YYYY.MM.DD" : "DD/MM/YYYY");
		ht.put("timeformat",(lang.compareToIgnoreCase("hun") == 0) ? "YYYY.MM.DD HH24:MI:SS.US" : "DD/MM/YYYY HH24:MI:SS.US");
		return ht;
	}



	/**
	 * Loads special price rules from the price-list file, one prc_pricerule per row, saved through
	 * bl_prc_services.savespecpricerule. ht is overwritten with the fixed session by loadBaseData
	 * and then reused as the working table, so partner and material keys from earlier rows stay in
	 * it. Returns the collected row messages; a failed save stops the run and returns what was
	 * gathered so far.
	 */
	public static String loadarkarton(Connection c,Hashtable ht,String f)
	{

		sc.log("function=loadarkarton" + "******************************************************************************");
		String sRet = "";
		String sErrMsg = "";

		// Zero-based positions of the columns in each row after splitting on semicolons.
		int indexARKARTON_AZ = 0;
		int indexPARTNER_GAZD_KOD = 1;
		int indexPARTNER_AZ = 2;
		int indexJOVAHAGY_DATUM = 3;
		int indexKESZITO_NEV = 4;
		int indexKESZITO_ELO = 5;
		int indexJOVAHAGYO_SZEMELY_AZ = 6;
		int indexJOVAHAGYO_NEV = 7;
		int indexJOVAHAGYO_ELO = 8;
		int indexJOVAHAGYO_EMAIL = 9;
		int indexKDATUM = 10;
		int indexVDATUM = 11;
		int indexANYAG_CIKKAZ = 12;
		int indexANYAG_NEV = 13;
		int indexANYAG_AZ = 14;
		int indexANYAG_AR = 15;
		int indexANYAG_KTIPUS = 16;
		int indexKISZERELES_AZ = 17;
		int indexKISZERELES_CIKKAZ = 18;
		int indexKISZERELES_NEV = 19;


		// Opened under all_services.getTmpDir() by plain string concatenation, so that directory
		// string must end with a path separator.
		String megrendelesfej_filename = "arkarton0718.csv";


		bl_loadszolgi_services srv = new bl_loadszolgi_services();

		try
		{
			String lang = "hun";


			bl_prc_services prcsrv = new bl_prc_services();

			// Must come before any lookup or decoder call, because the templates below need
			// session_schema, dateformat and the other session keys.
			ht = loadBaseData(ht);

		    String sDir  = all_services.getTmpDir();

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

		    File fFej = new File(sDir+megrendelesfej_filename);
		    // A missing file throws into the catch block, which logs, rolls back and returns the
		    // message.
		    if (!fFej.exists())  throw new Exception( megrendelesfej_filename + " nem letezik");

		    FileReader frFej  = new FileReader(fFej);
		    BufferedReader brFej = new BufferedReader(frFej);

			Hashtable pht = new Hashtable();
			// pht carries only the session keys into getpartnerfulldata, kept apart from ht, which
			// gathers row data below.
			storeSessionParam(ht,pht);


			bl_stkp_services stksrv = new bl_stkp_services();
			stk_partner_utility util = new stk_partner_utility();

			stk_partner_fulldata firmdata = stksrv.getpartnerfulldata(c,pht,"1");

			String id_dic_me = "13";
		    String id_dic_afa = "16";
			String id_dic_vtsz = "15";


			String sRow = "";
	    	// direction 0 stays in ht for every service call made in the loop.
	    	ht.put("direction","0");
		    while ((sRow = brFej.readLine()) != null )
		    {
				// A negative limit keeps trailing empty fields, so a row ending in empty columns
				// still has an entry at each index up to its last semicolon. The loop after it
				// trims each field in place.
				String[] dataRow = sRow.split(";",-20);
	            for(int i=0; i<dataRow.length; i++)
	                dataRow[i] = dataRow[i].trim();

				prc_pricerule data = new prc_pricerule();
				data.db_id = null;


				data.db_id = null;
				data.db_name = "Árkarton";

				// The partner is matched by its code in the second column; an unmatched row is
				// reported and skipped, and nothing is written for it.
				Hashtable partnerht = srv.getPartnerDataForGazdkod(c,ht,dataRow[indexPARTNER_GAZD_KOD].trim());
				if (partnerht == null || partnerht == null)
				{
					sRet += "nincs ilyen partner=" + sRow + "\n";
					sc.log("nincs ilyen partner=" + sRow);
					continue;
				}
				// Merging the result into ht hands partner_sid and partner_id to the later lookups
				// and the save, which all receive ht.
				ht.putAll(partnerht);
				String partner_sid = (String) partnerht.get("partner_sid");
				String partner_id = (String) partnerht.get("partner_id");
				data.db_sid_partner = new stk_partner_data(partner_id,partner_sid,"");

				// The material is looked up by item code and name; a null result reports and skips
				// the row.
				Hashtable matterht = bl_loadszolgi_services.getMatterDataWithoutNew(c,ht,dataRow[indexANYAG_CIKKAZ].trim(),dataRow[indexANYAG_NEV].trim(),false);
				if (matterht == null)
				{
					sRet += "Nincs ilyen anyag: " + sRow + "\n";
					sc.log("Nincs ilyen anyag: " + sRow);
					continue;
				}
				ht.putAll(matterht);
				String matter_sid = (String) matterht.get("matter_sid");
				String matter_id = (String) matterht.get("matter_id");
				// The last argument is the source material id column.
				data.db_sid_matter = new stk_matter_basedata(matter_sid,matter_id,dataRow[indexANYAG_NEV].trim(),dataRow[indexANYAG_CIKKAZ].trim(),null,null,null,null,null,dataRow[indexANYAG_AZ].trim());

				data.db_id_mattergroup = null;
				data.mattergroupname = null;
				data.db_id_partnergroup = null;
				data.partnergroupname = null;

				// A packaging id of exactly "0" means no packaging and db_sid_pack stays unset;
				// any other value must resolve to a material or the whole row is skipped.
				if (dataRow[indexKISZERELES_AZ].trim().compareTo("0") != 0)
				{
					Hashtable packht = bl_loadszolgi_services.getMatterDataWithoutNew(c,ht,dataRow[indexKISZERELES_CIKKAZ].trim(),dataRow[indexKISZERELES_NEV].trim(),false);
					if (packht == null)
					{
						sRet += "Nincs ilyen kiszereles: " + sRow + "\n";
						sc.log("Nincs ilyen kiszereles: " + sRow);
						continue;
					}

		 			String pack_sid = (String) packht.get("matter_sid");
					String pack_id = (String) packht.get("matter_id");
					data.db_sid_pack = new stk_matter_basedata(pack_sid,pack_id,dataRow[indexKISZERELES_NEV].trim(),dataRow[indexKISZERELES_CIKKAZ].trim(),null,null,null,null,"0");
				}

		 		// Quality gets the string id "NULL" rather than a Java null.
		 		data.db_id_qual = new  stk_dict_data("NULL",null,"",null,null,null,null);
		 		data.db_type = "0";
				// The price is copied as text, without the comma-to-dot conversion used for order
				// items.
				data.db_price = dataRow[indexANYAG_AR].trim();

				// Every rule is stored in the currency built here, whatever the partner.
				data.db_id_currency = new stk_dict_data("32","HUF","HUF",null,null,null,null);
				data.db_begindate = null;
				data.db_validdate = null;

		 		data.db_minquantity = null;
                data.db_maxquantity = null;
				data.db_repeat_unit = null;
				data.db_repeat_interval = null;
				data.db_repeat_value = null;
				data.db_repeat_bdate = null;
				data.db_diff_type = null;
				data.db_diff_value = null;
				data.db_diff_id = null;
				data.db_diff_from = null;

				// Rules are saved as ready. Approver and approval date are set only when the
				// approver column is not the literal NULL and the person lookup under this partner
				// returns both ids.
				data.db_isready = "1";
				if (dataRow[indexJOVAHAGYO_NEV].compareTo("NULL") != 0)
				{
					Hashtable jovahagyoht = bl_loadszolgi_services.getSzemelyDataForPSid(c,ht,partner_sid,dataRow[indexJOVAHAGYO_NEV].trim(),"NULL","NULL");
					if (jovahagyoht != null && jovahagyoht.get("partner_sid") != null && jovahagyoht.get("partner_id") != null)
					{
						data.db_sid_person_appr = (String) jovahagyoht.get("partner_sid");
						// Dashes become dots so the date fits the dateformat set by loadBaseData;
						// a value shaped YYYY-MM-DD becomes YYYY.MM.DD.
						data.db_approve_date = dataRow[indexJOVAHAGY_DATUM].trim().replace("-",".");
					}
				}

				data.db_sid_person_sign = null;
				data.db_sign_date = null;

			 	data.db_note = "";
				data.db_effectdate = "";

				data.db_lastmoddate = null;
				data.db_expdate = null;

				data.db_id_usercreat = null;
		 		data.db_id_usermod = null;
				data.db_id_userdel = null;
				data.db_isvalid = null;

				data.usercreat = null;
		 		data.usermod = null;
				data.userdel = null;

				// savespecpricerule receives the rule through the rule key of ht.
				ht.put("rule",data);

				QueryResponse qr = prcsrv.savespecpricerule(c,ht);
				// A failed save returns at once with the messages so far; later rows are not read
				// and nothing is rolled back on this path.
				if (! qr.isSuccess())
				{
					sRet += ((qr.getMsg() != null) ? ("\n" + qr.getMsg()) : "") + ((qr.getJavaMsg() != null) ? ("\n" + qr.getJavaMsg()) : "");
					sc.log( ((qr.getMsg() != null) ?  ("\n" + qr.getMsg()) : "") + ((qr.getJavaMsg() != null) ? ("\n" + qr.getJavaMsg()) : ""));
					return sRet;
				}
				// newid from the response keys the follow-up updates; when it is absent, creator
				// and begin date stay as the save wrote them.
				data.db_id   = (String)qr.getHt().get("newid");
				if (data.db_id != null)
				{
					ht.put("newid",data.db_id);
					if (dataRow[indexKESZITO_NEV].compareTo("NULL") != 0)
					{
						// The creator is searched among the persons of partner sid "1", the same
						// partner fetched before the loop, not under the customer.
						Hashtable keszitoht = bl_loadszolgi_services.getSzemelyDataForPSid(c,ht,"1",dataRow[indexKESZITO_NEV].trim(),"NULL","NULL");
						if (keszitoht != null && keszitoht.get("partner_sid") != null && keszitoht.get("partner_id") != null)
						{
							String keszito_partner_sid = (String) keszitoht.get("partner_sid");
							String keszito_partner_id = (String) keszitoht.get("partner_id");

							String keszito_userid = srv.getUserIdForPSid(c,ht,keszito_partner_id,keszito_partner_sid,dataRow[indexKESZITO_NEV].trim());
							// Autocommit goes off before the two updates and the commit follows
							// them, so this row's creator and date changes are committed together.
							// An exception in between reaches the catch block, which rolls back.
							c.setAutoCommit(false);
							if (keszito_userid == null)
							{
								sRet += "Nem sikerült megvaltotztatni a keszitot: " + sRow +  "\n";
								sc.log("Nem sikerült megvaltotztatni a keszitot: " + sRow );
							}
							else
							{
								ht.put("keszito_userid",keszito_userid);
								// Sets both creator and modifier of the new PRC_RL row to the
								// creator's user id. A negative count is reported, but the date
								// update still runs.
								long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_RL SET ID_U={keszito_userid},ID_UM={keszito_userid} WHERE ID={newid}",ht));
								if (ret < 0)
								{
									sRet += "Nem sikerült megvaltotztatni a keszitot: " + sRow + "\n";
									sc.log("Nem sikerült megvaltotztatni a keszitot: " + sRow);
								}
							}
							// The begin date from the KDATUM column, with dashes turned to dots,
							// is written into both ED and MD of the new rule.
							ht.put("begindate",dataRow[indexKDATUM].trim().replace("-","."));
							long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.PRC_RL SET ED=to_timestamp('{begindate}','{dateformat}'),MD=to_timestamp('{begindate}','{dateformat}') WHERE ID={newid}",ht));
							if (ret < 0)
							{
								sRet += "Nem sikerült megvaltotztatni a kezdo datumot: " + sRow + "\n";
								sc.log("Nem sikerült megvaltotztatni a kezdo datumot: " + sRow);
							}
							c.commit();
						}
					}
				}
			}
			return sRet;

		}
		catch (Exception e)
		{
			sc.log("error" ,e);
		    try { c.rollback(); } catch (SQLException e1) { }
			// Only the getMessage branch gets a trailing newline; toString output is appended
			// without one.
			sRet += ((e.getMessage() == null) ? e.toString() : e.getMessage() + "\n");
			return sRet;
		}

	}

	/**
	 * Loads order heads and then order items from two files in two separate try blocks, so the
	 * item phase still starts after a failure in the head phase. Heads are created through
	 * bl_ord_services.new_ord_orderhead with a payment and delivery condition from
	 * getOrdCondition. Items are attached to heads found by the source head id kept in C5. Source
	 * ids already present are skipped, so the same files can be loaded again. Returns the
	 * collected messages.
	 */
	public String loadmegrendeles(Connection c)
	{
		sc.log("function=loadmrendeles" + "******************************************************************************");
		String sRet = "";
		String sErrMsg = "";


		Hashtable csopkodht = new Hashtable();

		csopkodht.put("D","33");
		csopkodht.put("É","34");
		csopkodht.put("I","36");
		csopkodht.put("S","37");
		csopkodht.put("V","35");

		// Column positions in the head file.
		int indexMEGRENDELESFEJ_AZ = 0;
		int indexMEGRENDELESFEJ_KOD = 1;
		int indexMEGRENDELESFEJ_OPSZOLGI_AZ = 2;
		int indexMEGRENDELESFEJ_OPNEV = 3;
		int indexMEGRENDELESFEJ_OPADOSZAM = 4;
		int indexMEGRENDELESFEJ_UZLETK_AZ = 5;
		int indexMEGRENDELESFEJ_SZALLCIM_TIPUS = 6;
		int indexMEGRENDELESFEJ_SZALLCIM_NEV = 7;
		int indexMEGRENDELESFEJ_SZALLCIM_ORSZAG= 8;
		int indexMEGRENDELESFEJ_SZALLCIM_MEGYE = 9;
		int indexMEGRENDELESFEJ_SZALLCIM_IRSZAM = 10;
		int indexMEGRENDELESFEJ_SZALLCIM_VAROS = 11;
		int indexMEGRENDELESFEJ_SZALLCIM_UTCA = 12;
		int indexMEGRENDELESFEJ_FAX = 13;
		int indexMEGRENDELESFEJ_RDATUM = 14;
		int indexMEGRENDELESFEJ_KDATUM = 15;
		int indexMEGRENDELESFEJ_VDATUM = 16;
		int indexMEGRENDELESFEJ_VIGDATUM = 17;
		int indexMEGRENDELESFEJ_VISSZAIGAZOLTE = 18;
		int indexMEGRENDELESFEJ_KISZALLIT  = 19;
		int indexMEGRENDELESFEJ_FUVARDIJ  = 20;
		int indexMEGRENDELESFEJ_DOKUAZ  = 21;
		int indexMEGRENDELESFEJ_RADONEV   = 22;
		int indexMEGRENDELESFEJ_MEGJEGYZES = 23;

		int indexMEGRENDELESFEJ_SZEMELYNEV = 24;
		int indexMEGRENDELESFEJ_RADO = 25;
		int indexMEGRENDELESFEJ_SZAMLACIM_TIPUS = 26;
		int indexMEGRENDELESFEJ_SZAMLACIM_NEV = 27;
		int indexMEGRENDELESFEJ_SZAMLACIM_ORSZAG = 28;
		int indexMEGRENDELESFEJ_SZAMLACIM_MEGYE = 29;
		int indexMEGRENDELESFEJ_SZAMLACIM_IRSZAM = 30;
		int indexMEGRENDELESFEJ_SZAMLACIM_VAROS = 31;
		int indexMEGRENDELESFEJ_SZAMLACIM_UTCA = 32;
		int indexMEGRENDELESFEJ_SZDATUM = 33;
		int indexMEGRENDELESFEJ_ENGEDELY_AZ = 34;
		int indexMEGRENDELESFEJ_MRENDSZAM = 35;
		int indexMEGRENDELESFEJ_KISZOLG_RAKTAR = 36;
		int indexMEGRENDELESFEJ_PENZNEM = 37;
		int indexMEGRENDELESFEJ_SZAMLASZAM = 38;
		int indexMEGRENDELESFEJ_PARTNEREMAIL = 39;
		int indexMEGRENDELESFEJ_EMAILDATUM = 40;
		int indexMEGRENDELESFEJ_UZLETKOTO_AZ = 41;
		int indexMEGRENDELESFEJ_UZLETKOTONEV = 42;
		int indexMEGRENDELESFEJ_UZLETKOTO_PKOD = 43;

		// Column positions in the item file, also counted from zero.
		int indexMEGRENDELESTETEL_AZ = 0;
		int indexMEGRENDELESTETEL_FEJ_AZ = 1;
		int indexMEGRENDELESTETEL_ANYAG_CIKKSZAM = 2;
		int indexMEGRENDELESTETEL_ANYAG_NEV = 3;
		int indexMEGRENDELESTETEL_ANYAG_ME = 4;
		int indexMEGRENDELESTETEL_ANYAG_AFA = 5;
		int indexMEGRENDELESTETEL_ANYAG_VTSZ = 6;
		int indexMEGRENDELESTETEL_MENNYISEG = 7;
		int indexMEGRENDELESTETEL_VIG_MENNYISEG = 8;
		int indexMEGRENDELESTETEL_AR = 9;
		int indexMEGRENDELESTETEL_ENGEDMENY = 10;
		int indexMEGRENDELESTETEL_KISZ_CIKKSZAM = 11;
		int indexMEGRENDELESTETEL_KISZ_NEV = 12;
		int indexMEGRENDELESTETEL_KISZ_DB = 13;
		int indexMEGRENDELESTETEL_VIGKISZ_DB = 14;
		int indexMEGRENDELESTETEL_PENZNEM = 15;
		int indexMEGRENDELESTETEL_NETTOERTEK = 16;
		int indexMEGRENDELESTETEL_AFAERTEK = 17;
		int indexMEGRENDELESTETEL_BRUTTOERTEK = 18;
		int indexMEGRENDELESTETEL_ANYAG_AZ_FID = 19;
		int indexMEGRENDELESTETEL_PACK_ANYAG_AZ_FID = 20;

		String defaultTax = "30001";
		String defaultVtsz = "30002";
		String defaultMe = "20562";

		FileReader frFej  = null;
		FileReader frTetel  = null;

		BufferedReader brFej = null;
		BufferedReader brTetel  = null;



		// Both files are opened under all_services.getTmpDir() joined with no separator.
		String megrendelesfej_filename = "mrendeles1611.csv";
		String mrendtetel_filename = "mrendtetel1611.csv";

		bl_loadszolgi_services srv = new bl_loadszolgi_services();
		Hashtable ht = new Hashtable();
		// One executor on c serves both phases.
		dbl_sqlexecute SQLE   = new dbl_sqlexecute(c);


		String id_dic_me = "13";
		String id_dic_afa = "16";
		String id_dic_vtsz = "15";

		bl_stkp_services stksrv = new bl_stkp_services();
		stk_partner_utility util = new stk_partner_utility();

		bl_ord_services ordsrv = new bl_ord_services();

		String lang = "hun";

		try
		{
			// Session keys go in before any decoder call, which reads session_schema from ht.
			ht = loadBaseData(ht);

		    String sDir  = all_services.getTmpDir();

		    File fFej = new File(sDir+megrendelesfej_filename);
		    if (!fFej.exists())  throw new Exception( megrendelesfej_filename + " nem letezik");

		    File fTetel = new File(sDir+mrendtetel_filename);
		    // Both files are checked before either is opened, so a missing item file stops the
		    // head phase too.
		    if (!fTetel.exists()) throw new Exception( mrendtetel_filename + " nem letezik");

		    frFej  = new FileReader(fFej);
		    frTetel  = new FileReader(fTetel);

		    brFej = new BufferedReader(frFej);
			brTetel = new BufferedReader(frTetel);

			Hashtable pht = new Hashtable();
			storeSessionParam(ht,pht);

			// The firm's own data, fetched once for partner sid "1", fills the supplier side of
			// every order.
			stk_partner_fulldata firmdata = stksrv.getpartnerfulldata(c,pht,"1");
			String id_firm_address = "3002";
			String sid_firm_address = "1";
			String id_firm_phone = "10817";

			String kp_email = "office@firm.example";

	    	String sPrevAnyagCikkAz = "";
			int count = 0;
			String sRow = "";
			while ((sRow = brFej.readLine()) != null )
		    {
				// A negative limit keeps trailing empty fields; each field is then trimmed in
				// place.
				String[] dataRow = sRow.split(";",-44);
	            for(int i=0; i<dataRow.length; i++)
	                dataRow[i] = dataRow[i].trim();

				ord_order_head orderdata = new ord_order_head();

				orderdata.db_id =  "1";
				orderdata.db_foreign_id =  dataRow[indexMEGRENDELESFEJ_MRENDSZAM].trim();
				// The number year is the first four characters of the order date and the code is
				// the first character of KOD. The date needs at least ten characters for the
				// substring calls here and below; a shorter one throws and ends the whole head
				// phase through the catch block.
				orderdata.db_number_year = dataRow[indexMEGRENDELESFEJ_RDATUM].substring(0,4);
				orderdata.db_number_code = dataRow[indexMEGRENDELESFEJ_KOD].substring(0,1);
				orderdata.db_number_subcode = "NULL";
				orderdata.db_number = null;
				orderdata.db_number_def = "";
				ht.put("hcir_megrendeles_az",dataRow[indexMEGRENDELESFEJ_AZ]);
				// Duplicate check: a valid head (IV=1) with status other than 5 whose C5 equals
				// the source head id. COUNT is cast to text so it compares with "0"; a count of 1,
				// for example, skips the row with a message.
				String mrendcount = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COUNT(*) AS VARCHAR) FROM {session_schema}.ORD_OHC WHERE C5={hcir_megrendeles_az} AND IV=1 AND ST<>'5'",ht));
				if (mrendcount.compareTo("0") != 0)
				{
					sErrMsg += "----Ez a megrendeles mar rogzitve van " + sRow + "\n";
					continue;
				}

				// The customer is resolved from service id, tax number and name; a null result
				// skips the row.
				Hashtable szallpartnerht = bl_loadszolgi_services.getPartnerData(c,ht,dataRow[indexMEGRENDELESFEJ_OPSZOLGI_AZ].trim(),dataRow[indexMEGRENDELESFEJ_OPADOSZAM].trim(),dataRow[indexMEGRENDELESFEJ_OPNEV].trim(),true);

				if (szallpartnerht == null)
				{
					sErrMsg += "----Hibas sor:partnerhiba " + sRow + "\n";
					continue;
				}
				// Rows whose order date starts with the year literal on this line are rejected
				// before any address or person lookup.
				if (dataRow[indexMEGRENDELESFEJ_RDATUM].substring(0,4).compareTo("2015") == 0)
				{
					sErrMsg += "----Hibas sor:2015-os megrendeles " + sRow + "\n";
					continue;
				}

				String partner_sid = (String) szallpartnerht.get("partner_sid");
				String partner_id = (String) szallpartnerht.get("partner_id");

				stk_partner_fulldata custpartner = stksrv.getpartnerfulldata(c,pht,partner_sid);

				// The fax id defaults to the text NULL; an empty fax column or a failed lookup
				// both leave it so.
				String id_custfax = "NULL";
				if (dataRow[indexMEGRENDELESFEJ_FAX].trim().length() > 0)
				{
					id_custfax = bl_loadszolgi_services.getPartnerPhoneId(c,ht,partner_sid,dataRow[indexMEGRENDELESFEJ_FAX].trim());
					if (id_custfax == null)
					{
						id_custfax = "NULL";
					}
				}

				// Address type codes of length two or three are left-padded to four characters:
				// "12" becomes "0012" and "123" becomes "0123"; other lengths pass unchanged.
				String szallcimtipus = ((dataRow[indexMEGRENDELESFEJ_SZALLCIM_TIPUS].length() == 2) ? "00" : ((dataRow[indexMEGRENDELESFEJ_SZALLCIM_TIPUS].length() == 3) ? "0" : "")) + dataRow[indexMEGRENDELESFEJ_SZALLCIM_TIPUS];
				String billcimtipus =  ((dataRow[indexMEGRENDELESFEJ_SZAMLACIM_TIPUS].length() == 2) ? "00" : ((dataRow[indexMEGRENDELESFEJ_SZAMLACIM_TIPUS].length() == 3) ? "0" : "")) + dataRow[indexMEGRENDELESFEJ_SZAMLACIM_TIPUS];

				// A county field longer than two characters gives the country HU; a shorter one is
				// used as the country code itself, so "AT" stays "AT".
				String orszagkod = (dataRow[indexMEGRENDELESFEJ_SZALLCIM_MEGYE].trim().length() > 2) ? "HU" : dataRow[indexMEGRENDELESFEJ_SZALLCIM_MEGYE].trim();
				Hashtable carry_address_ht = bl_loadszolgi_services.getPartnerAddressData(c,ht,partner_sid,partner_id,orszagkod.trim(),dataRow[indexMEGRENDELESFEJ_SZALLCIM_IRSZAM].trim(),dataRow[indexMEGRENDELESFEJ_SZALLCIM_VAROS].trim(),dataRow[indexMEGRENDELESFEJ_SZALLCIM_UTCA].trim(),dataRow[indexMEGRENDELESFEJ_SZALLCIM_MEGYE].trim(),szallcimtipus.trim());
				// address_id is read directly, so the lookup has to return a table; a null one
				// throws and ends the head phase.
				String carry_address_id = (String) carry_address_ht.get("address_id");

				// Same country rule as for the delivery address, but here the length test uses the
				// untrimmed field.
				String billorszagkod = (dataRow[indexMEGRENDELESFEJ_SZAMLACIM_MEGYE].length() > 2) ? "HU" : dataRow[indexMEGRENDELESFEJ_SZAMLACIM_MEGYE];
				Hashtable bill_address_ht = bl_loadszolgi_services.getPartnerAddressData(c,ht,partner_sid,partner_id,billorszagkod.trim(),dataRow[indexMEGRENDELESFEJ_SZAMLACIM_IRSZAM].trim(),dataRow[indexMEGRENDELESFEJ_SZAMLACIM_VAROS].trim(),dataRow[indexMEGRENDELESFEJ_SZAMLACIM_UTCA].trim(),dataRow[indexMEGRENDELESFEJ_SZAMLACIM_MEGYE].trim(),billcimtipus.trim());
				String bill_address_id = (String) bill_address_ht.get("address_id");

				// The agent is resolved by personal code and name under the firm address id; when
				// nothing is found, the agent stays null on both head and condition.
				Hashtable uzletkotoht = bl_loadszolgi_services.getUzletkotoData(c,ht,dataRow[indexMEGRENDELESFEJ_UZLETKOTO_PKOD].trim(),"",dataRow[indexMEGRENDELESFEJ_UZLETKOTONEV].trim(),id_firm_address.trim(),true);
				String uzletkoto_sid = null;
				String uzletkoto_id = null;
				if (uzletkotoht != null && uzletkotoht.get("partner_sid") != null)
				{
					uzletkoto_sid = (String) uzletkotoht.get("partner_sid");
					uzletkoto_id = (String) uzletkotoht.get("partner_id");
				}

				sc.log("----kapcsolattarto=" + dataRow[indexMEGRENDELESFEJ_SZEMELYNEV] +  " " +   dataRow[indexMEGRENDELESFEJ_OPSZOLGI_AZ] + " " + carry_address_id);
				// The contact person is looked up under the customer with the delivery address;
				// the log lines around it record the inputs and the sid found.
				Hashtable conpersonht = bl_loadszolgi_services.getSzemelyData(c,ht,dataRow[indexMEGRENDELESFEJ_OPSZOLGI_AZ].trim(),"",dataRow[indexMEGRENDELESFEJ_SZEMELYNEV].trim(),carry_address_id,partner_sid);
				String conperson_sid = null;
				String conperson_id = null;
				if (conpersonht != null && conpersonht.get("partner_sid") != null)
				{
					conperson_sid = (String) conpersonht.get("partner_sid");
					conperson_id = (String) conpersonht.get("partner_id");
				}
				sc.log("----kapcsolattarto sid=" +  conperson_sid);

				String ordperson_sid = null;
				String ordperson_id = null;
				// The orderer person is looked up only when its name column is not empty;
				// otherwise both ids stay null.
				if (dataRow[indexMEGRENDELESFEJ_RADONEV].trim().length() > 0)
				{
					Hashtable ordpersonht = bl_loadszolgi_services.getSzemelyData(c,ht,dataRow[indexMEGRENDELESFEJ_OPSZOLGI_AZ].trim(),"",dataRow[indexMEGRENDELESFEJ_RADONEV].trim(),carry_address_id,partner_sid);
					if (ordpersonht != null && ordpersonht.get("partner_sid") != null)
					{
						ordperson_sid = (String) ordpersonht.get("partner_sid");
						ordperson_id = (String) ordpersonht.get("partner_id");
					}
				}

				stk_dict_data huf_cur = new stk_dict_data("32","HUF","HUF","HUF","7","Penznemkod","penznemkod");
				stk_dict_data eur_cur = new stk_dict_data("33","EUR","EUR","EUR","7","Penznemkod","penznemkod");

				// The customer fills the orderer, carrier and billing sides. The orderer side uses
				// the billing address, and the fax id is also used as the phone id on every
				// customer side.
				orderdata.db_partnero = custpartner;
				orderdata.db_id_faxo = id_custfax;
				orderdata.db_id_addresso=	bill_address_id;
				orderdata.db_id_cpo =  conperson_sid;
				orderdata.db_id_phoneo = id_custfax;
				orderdata.db_id_cpoo =  ordperson_sid;

				orderdata.db_partnerc = custpartner;
				orderdata.db_id_addressc=	carry_address_id;
				orderdata.db_id_faxc=	id_custfax;
				orderdata.db_id_cpc=		conperson_sid;
				orderdata.db_id_phonec=	id_custfax;

				orderdata.db_partnerb = custpartner;
				orderdata.db_id_addressb = bill_address_id;
				orderdata.db_id_faxb = id_custfax;
				orderdata.db_id_phoneb = id_custfax;
				orderdata.db_id_cpb =  conperson_sid;

				// The supplier side is the firm itself, with fixed address and phone ids.
				orderdata.db_partners = firmdata;
				orderdata.db_id_addresss = id_firm_address;
				orderdata.db_id_faxs=	id_firm_phone;
				orderdata.db_id_phones = id_firm_phone;
				orderdata.db_id_cps = null;

  				// The search name is derived from the customer name by Tools.getsearchname with
  				// the session language.
  				orderdata.db_search_name = Tools.getsearchname(dataRow[indexMEGRENDELESFEJ_OPNEV],false,lang);

				orderdata.db_note = dataRow[indexMEGRENDELESFEJ_KOD] + " " + dataRow[indexMEGRENDELESFEJ_MEGJEGYZES] ;
				orderdata.db_sid_agent =  uzletkoto_sid;

				// Dates keep their first ten characters and swap dashes for dots to fit
				// dateformat, so a value like YYYY-MM-DD hh:mm becomes YYYY.MM.DD.
				orderdata.db_date_order = dataRow[indexMEGRENDELESFEJ_RDATUM].substring(0,10).replace("-",".");
				orderdata.db_date_begin = dataRow[indexMEGRENDELESFEJ_KDATUM].substring(0,10).replace("-",".");

				orderdata.db_date_end = dataRow[indexMEGRENDELESFEJ_VDATUM].substring(0,10).replace("-",".");

				orderdata.db_date_carry = null ;
				// The receipt date is kept only when the column is longer than ten characters and
				// is not the literal NULL.
				orderdata.db_date_receipt = (dataRow[indexMEGRENDELESFEJ_VIGDATUM].length() > 10 && dataRow[indexMEGRENDELESFEJ_VIGDATUM].compareTo("NULL") != 0) ? dataRow[indexMEGRENDELESFEJ_VIGDATUM].substring(0,10).replace("-",".") : null;

				orderdata.db_status = "0";
				boolean isreceipt = false;

				// Head totals start at zero.
				orderdata.db_sum_netto = "0.00";
				orderdata.db_sum_tax = "0.00";
				orderdata.db_sum_brutto = "0.00";
				// Location type from the county field: empty or longer than two characters gives
				// "0", RS or UK gives "2", and any other short code gives "1"; "DE", for example,
				// gives "1".
				orderdata.db_typeloc = (dataRow[indexMEGRENDELESFEJ_SZALLCIM_MEGYE].length() == 0 || dataRow[indexMEGRENDELESFEJ_SZALLCIM_MEGYE].length() > 2) ? "0" : (dataRow[indexMEGRENDELESFEJ_SZALLCIM_MEGYE].compareTo("RS") != 0 && dataRow[indexMEGRENDELESFEJ_SZALLCIM_MEGYE].trim().compareTo("UK") != 0) ? "1" : "2";

				orderdata.db_nonpublic_note = "HCIR megrkod: " + dataRow[indexMEGRENDELESFEJ_KOD];
				orderdata.db_netto_value_cur = "0.00";
				orderdata.db_tax_value_cur = "0.00";

				orderdata.db_brutto_value_cur = "0.00";

				// The bill currency comes from the file and the local currency from the stored
				// default, with rate 0 and unit 1.
				orderdata.db_cur_bill =   dataRow[indexMEGRENDELESFEJ_PENZNEM];
				orderdata.db_cur_local =  bl_loadszolgi_services.getDefCurrency(c,ht);
				orderdata.db_cur_loc_rate =  "0";
				orderdata.db_cur_loc_unit = "1";
				orderdata.db_cur_loc_date =  null;
				orderdata.db_id_user_dcl =  null;

				orderdata.db_langidc = lang;

				orderdata.db_c1 = "0";
				orderdata.db_c2 = "0";
				orderdata.db_c3 = "0";
				orderdata.db_c4 = "0";
				// c5 keeps the source head id; the duplicate check above and the item phase find
				// the head by this value.
				orderdata.db_c5 =  dataRow[indexMEGRENDELESFEJ_AZ];
				orderdata.db_t1 = kp_email;
				orderdata.db_t2 =  dataRow[indexMEGRENDELESFEJ_PARTNEREMAIL];
				orderdata.db_t3 = "";
				orderdata.db_t4 = "";
				orderdata.db_t5 = "";
				orderdata.db_n1 = "0";
				orderdata.db_n2 = "0";
				orderdata.db_n3 = "0";
				orderdata.db_n4 = "0";
				orderdata.db_n5 = "0";

				orderdata.db_effectdate = null;
				orderdata.db_lastmoddate = null;
				orderdata.db_expdate = null;
				orderdata.db_id_usercreat = null;
				orderdata.db_id_usermod = null;
				orderdata.db_id_userdel = null;
				int db_isvalid = 0;

				orderdata.usercreat = null;
				orderdata.usermod = null;
				orderdata.userdel = null;


				// The customer's condition is built from fixed values; getOrdCondition either
				// returns the customer's stored condition or saves this one.
				ord_condition ordcond = new ord_condition();
				ordcond.db_id = null;
				ordcond.db_partner = new stk_partner_data(partner_id,partner_sid,dataRow[indexMEGRENDELESFEJ_OPNEV].trim());
				ordcond.db_ref = null;
				ordcond.db_paymode =new stk_dict_data("35","Atutalas","bank","bank","5","Fizetesi mod","fizmod");

				String penznem = dataRow[indexMEGRENDELESFEJ_PENZNEM].trim();
				// Only EUR selects the euro entry; any other value, including an empty column,
				// falls back to HUF.
				ordcond.db_paycur = (penznem.compareTo("EUR") == 0) ? eur_cur : huf_cur ;
				ordcond.db_paylimit = "30";
				ordcond.db_defaultinterest = "0";
				ordcond.db_creditlimit ="0";
				ordcond.db_creditcur = ordcond.db_paycur;
				ordcond.db_paynote = "";
				ordcond.db_boundlemode = new stk_dict_data("331","Szallitasonkent","boundlemode0","boundlemode0","37","Gogyoleg elszamolas mod","boundmode");
				ordcond.db_boundlemode_day = "0";
				ordcond.db_store = new sto_store_basedata("12","Kesztermek raktar","KR","","store",null,null,"0",id_firm_address,"","","");
				// The delivery flag is "0" when the KISZALLIT column is V and "1" otherwise.
				ordcond.db_deliver = ((dataRow[indexMEGRENDELESFEJ_KISZALLIT].trim().compareTo("V") == 0) ? "0" : "1") ;
				ordcond.db_delivery_deadline = "30";
				ordcond.db_cotvalue = "0";
				ordcond.db_cotcur = ordcond.db_cotcur;
				ordcond.db_deliverynote = "";
				// Transport cost currency and special price currency both follow the payment
				// currency.
				ordcond.db_cotcur = ordcond.db_paycur;
				ordcond.db_specpricecur = ordcond.db_paycur;

				ordcond.db_effectdate = null;
				ordcond.db_lastmoddate = null;
				ordcond.db_expdate = null;
				ordcond.db_id_usercreat = null;
				ordcond.db_id_usermod = null;
				ordcond.db_id_userdel = null;

				ordcond.db_sid_agent = uzletkoto_sid;
				ordcond.sid_agent_name = dataRow[indexMEGRENDELESFEJ_UZLETKOTONEV].trim();

				ordcond.db_c1 = "0";
				ordcond.db_c2 = "0";
				ordcond.db_c3 ="0" ;
				ordcond.db_c4 ="0" ;
				ordcond.db_c5 ="0" ;
				ordcond.db_t1 = "" ;
				ordcond.db_t2 = "" ;
				ordcond.db_t3 = "" ;
				ordcond.db_t4 = "" ;
				ordcond.db_t5 ="" ;
				ordcond.db_n1 = "0" ;
				ordcond.db_n2 ="0" ;
				ordcond.db_n3 = "0" ;
				ordcond.db_n4 = "0" ;
				ordcond.db_n5 = "0";
				sc.log("orddata=" + orderdata);
				String agent_sid_order = uzletkoto_sid;
				// Null means there was no stored condition and saving the new one failed, so the
				// head is not created.
				orderdata.ordcondition = getOrdCondition(c,ht,ordcond,"0");
				if (orderdata.ordcondition == null)
				{
					sErrMsg += "----hiba a fizszallfelt felvitelenel" + sRow + "\n";
					continue;
				}
				// new_ord_orderhead receives the head through orderdata in ht, together with id -1
				// and direction 0.
				ht.put("orderdata",orderdata);
				ht.put("direction","0");
				ht.put("id","-1");
				QueryResponse qr = ordsrv.new_ord_orderhead(c,ht);
				// A failed insert is reported and the loop moves on to the next row.
				if (! qr.isSuccess())
				{
					sErrMsg += "---hiba a megrendeles felvitelenel " + sRow + "\n";
				}
				String agent_sid = ordcond.db_sid_agent;
				if (agent_sid_order != null && agent_sid != null && agent_sid_order.compareTo(agent_sid) != 0)
				{
					// hiba
				}
			}

			// Only the head reader is closed here; the item reader stays open for the phase below.
			frFej.close();
		}
		catch (Exception e)
		{
			sc.log("loadmrendeles fej error" ,e);
			sErrMsg += ((e.getMessage() == null) ? e.toString(): e.getMessage()) + "\n";
		}

		try
		{

		    // tetel

	    	String sRow = "";
		    String sPrevReceptAz = "";
		    int count = 0;
			// The head phase's table is replaced so its row keys do not reach the item lookups;
			// loadBaseData also takes a fresh systemdate.
			ht = null;
			ht = new Hashtable();

			ht = loadBaseData(ht);

		    while ((sRow = brTetel.readLine()) != null )
		    {
				sc.log("tetel adatok " + (count++)+ sRow);
				// Item rows are not trimmed as a whole; fields are trimmed one by one where used,
				// and the ids placed in ht are used as read.
				String[] dataRow = sRow.split(";",-7);

	            sc.log("sRow=" + sRow + " db=" + dataRow.length);

				ht.put("hcir_megrendeles_az",dataRow[indexMEGRENDELESTETEL_FEJ_AZ]);
				ht.put("hcir_megrendtetel_az",dataRow[indexMEGRENDELESTETEL_AZ]);
				// Item duplicate check on ORD_OIC C5, which holds the same source item id stored
				// in orditem.db_c5 below.
				String mrendtetelcount = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COUNT(*) AS VARCHAR) FROM {session_schema}.ORD_OIC WHERE C5={hcir_megrendtetel_az} AND IV=1",ht));
				if (mrendtetelcount.compareTo("0") != 0)
				{
					sErrMsg += "----Tetel mar rogzitve van " + sRow + "\n";
					continue;
				}
				ht.put("hcir_megrendeles_az",dataRow[indexMEGRENDELESTETEL_FEJ_AZ]);
				// The head must already be loaded, found with the same filter as in the head
				// phase; otherwise the item is reported and skipped.
				String mrendcount = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COUNT(*) AS VARCHAR) FROM {session_schema}.ORD_OHC WHERE C5={hcir_megrendeles_az} AND IV=1 AND ST<>'5'",ht));
				if (mrendcount.compareTo("0") == 0)
				{
					sErrMsg += "----Nincs fej rogzitve " + sRow + "\n";
					continue;
				}

				// Fetches the head's local id and number, which select the order for
				// getdata_ord_order_quick.
				Hashtable ordheadht = (Hashtable)SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,NR AS number FROM {session_schema}.ORD_OHC WHERE C5={hcir_megrendeles_az} AND IV=1 AND ST<>'5'",ht));
				String mrendelesfej_az = (String) ordheadht.get("id");
				String ordnumber = (String) ordheadht.get("number");

				ht.put("direction","0");
				ht.put("id",mrendelesfej_az);
				ht.put("mode","normal");
				ht.put("number_subcode","-1");
				ht.put("number",ordnumber);
				// The full head is reloaded so each item can copy its local-currency and location
				// fields.
				QueryResponse qr_ord = ordsrv.getdata_ord_order_quick(c,ht);
				if (qr_ord.isSuccess() && qr_ord.getHt() != null && qr_ord.getHt().get("orderdata") != null)
				{
					ord_order_head orderdata = (ord_order_head) qr_ord.getHt().get("orderdata");
					// Dictionary ids for unit, tax and vtsz; the tax rate gets a percent sign
					// first, so "27" is looked up as "27%". Packaging uses a separate "db" unit
					// and a fixed vtsz id.
					String me_id = bl_loadszolgi_services.getDictElemId(c,ht,dataRow[indexMEGRENDELESTETEL_ANYAG_ME],"mennyisegi_egys",id_dic_me);
					String medb_id = bl_loadszolgi_services.getDictElemId(c,ht,"db","mennyisegi_egys",id_dic_me);
					String tax_id = bl_loadszolgi_services.getDictElemId(c,ht,dataRow[indexMEGRENDELESTETEL_ANYAG_AFA] + "%","tax",id_dic_afa);
					String vtsz_id = bl_loadszolgi_services.getDictElemId(c,ht,dataRow[indexMEGRENDELESTETEL_ANYAG_VTSZ],"vtsz",id_dic_vtsz);
					String vtszpack_id = bl_loadszolgi_services.getDictElemId(c,ht,"7134","vtsz",id_dic_vtsz);


					// anaygatetel
					Hashtable matterht = bl_loadszolgi_services.getMatterDataFid(c,ht,dataRow[indexMEGRENDELESTETEL_ANYAG_CIKKSZAM].trim(),dataRow[indexMEGRENDELESTETEL_ANYAG_NEV].trim(),me_id,vtsz_id,tax_id,false,true,dataRow[indexMEGRENDELESTETEL_ANYAG_AZ_FID].trim());
					// A missing sid or id, or a sid of "-1", counts as failure and skips the item.
					if (matterht == null  || matterht.get("matter_sid") == null || matterht.get("matter_id") == null || matterht.get("matter_sid").toString().compareTo("-1") == 0)
					{
						sErrMsg += "----Nem sikerult az anyagadatot levalogatni " + sRow + "\n";
						sc.log("---Nem sikerult az anyagadatot levalogatni");
						continue;
					}
					stk_matter_basedata matterdata = new stk_matter_basedata((String)matterht.get("matter_sid"),(String)matterht.get("matter_id"),dataRow[indexMEGRENDELESTETEL_ANYAG_NEV].trim(),dataRow[indexMEGRENDELESTETEL_ANYAG_CIKKSZAM].trim(),dataRow[indexMEGRENDELESTETEL_ANYAG_ME].trim(),me_id,dataRow[indexMEGRENDELESTETEL_ANYAG_VTSZ].trim(),vtsz_id,null);
					sc.log("*************************************************" + " matterdata=" + matterdata);

					stk_matter_basedata packdata = null;


					// Packaging is optional: only a KISZ_NEV other than the literal NULL triggers
					// the lookup, and a failed lookup skips the whole item.
					if (dataRow[indexMEGRENDELESTETEL_KISZ_NEV].compareTo("NULL") != 0)
					{
						Hashtable packmatterht = bl_loadszolgi_services.getMatterDataFid(c,ht,dataRow[indexMEGRENDELESTETEL_KISZ_CIKKSZAM].trim(),dataRow[indexMEGRENDELESTETEL_KISZ_NEV].trim(),medb_id,vtszpack_id,tax_id,true,true,dataRow[indexMEGRENDELESTETEL_PACK_ANYAG_AZ_FID].trim());
						if (packmatterht == null  || packmatterht.get("matter_sid") == null || packmatterht.get("matter_id") == null || packmatterht.get("matter_sid").toString().compareTo("-1") == 0)
						{
							sErrMsg += "----Nem sikerult az kiszerelesadatot levalogatni " + sRow + "\n";
							sc.log("---Nem sikerult az kiszerelesadatot levalogatni");
							continue;
						}
						packdata = new stk_matter_basedata((String)packmatterht.get("matter_sid"),(String)packmatterht.get("matter_id"),dataRow[indexMEGRENDELESTETEL_KISZ_NEV].trim(),dataRow[indexMEGRENDELESTETEL_KISZ_CIKKSZAM].trim(),"db",medb_id,"7134",vtszpack_id,null);
					}

					sc.log("loadmrendtetel 1--------");


					// new_ord_orderitem takes a vector; each source row sends exactly one item.
					Vector v_orderitems = new Vector();
					ord_order_item orditem = new ord_order_item();

					orditem.db_id = "-1";
					// Links the item to the head loaded above.
					orditem.db_id_head = orderdata.db_id;

					orditem.db_matter  = matterdata;
					orditem.db_partnermatter = null;
					// The quantity is taken as is; the money fields below have their decimal comma
					// turned into a dot.
					orditem.db_netto_order = dataRow[indexMEGRENDELESTETEL_MENNYISEG].trim();
					orditem.db_netto_receipt = null;

					orditem.db_note = "";

					orditem.db_pack = packdata;
					orditem.db_netto_pack = dataRow[indexMEGRENDELESTETEL_KISZ_DB].trim();
					orditem.db_quality = null;
					orditem.db_price = dataRow[indexMEGRENDELESTETEL_AR].trim().replace(",",".");
					// The discount is stored negated, so "5,5" becomes "-5.5".
					orditem.db_discount_rate = "-" + dataRow[indexMEGRENDELESTETEL_ENGEDMENY].trim().replace(",",".");
					orditem.db_discount_value = "0";

					orditem.db_value_netto = dataRow[indexMEGRENDELESTETEL_NETTOERTEK].trim().replace(",",".");
					orditem.db_value_tax = dataRow[indexMEGRENDELESTETEL_AFAERTEK].trim().replace(",",".");
					orditem.db_tax_rate = dataRow[indexMEGRENDELESTETEL_ANYAG_AFA].trim().replace(",",".");
					orditem.db_value_brutto = dataRow[indexMEGRENDELESTETEL_BRUTTOERTEK].trim().replace(",",".");

					orditem.db_status = "0";
					// The original list price and the price before discount both repeat the item
					// price.
					orditem.db_price_origlist = dataRow[indexMEGRENDELESTETEL_AR].trim().replace(",",".");

					orditem.db_price_beforediscount = dataRow[indexMEGRENDELESTETEL_AR].trim().replace(",",".");

					// Location type and local-currency fields are copied from the head, so item
					// and head agree.
					orditem.db_typeloc = orderdata.db_typeloc;
					orditem.db_cur_bill =   dataRow[indexMEGRENDELESTETEL_PENZNEM].trim();
					orditem.db_cur_local = orderdata.db_cur_local;
					orditem.db_cur_loc_unit = (String) orderdata.db_cur_loc_unit;
					orditem.db_cur_loc_rate = (String) orderdata.db_cur_loc_rate;
					orditem.db_cur_loc_date = (String) orderdata.db_cur_loc_date;
					orditem.db_id_user_dcl = null;

					orditem.db_netto_value_cur = "0";
					orditem.db_tax_value_cur = "0";
					orditem.db_brutto_value_cur = "0";

					orditem.db_tax_label = "0";
					orditem.db_tax_label_loc = "0";
					orditem.db_tax_label_idreg= "0";
					orditem.db_nonpublic_note = "";


					orditem.db_langidc = lang;
					orditem.db_c1 = "0";
					orditem.db_c2 = "0";
					orditem.db_c3 = "0";
					orditem.db_c4 ="0";
					// c5 holds the source item id checked by the duplicate test above.
					orditem.db_c5 =dataRow[indexMEGRENDELESTETEL_AZ];
					orditem.db_t1 = "";
					orditem.db_t2 =	"";
					orditem.db_t3 =	"";
					orditem.db_t4 = "";
					orditem.db_t5 = "";
					orditem.db_n1 = "0";
					orditem.db_n2 = "0";
					orditem.db_n3 = "0";
					orditem.db_n4 = "0";
					orditem.db_n5 = "0";
					orditem.db_effectdate  = null;
					orditem.db_lastmoddate = null;
					orditem.db_expdate   = null;
					orditem.db_id_usercreat = null;
					orditem.db_id_usermod   = null;
					orditem.db_id_userdel   = null;
					orditem.db_isvalid = 1;

					v_orderitems.add(orditem);


				sc.log("loadmrendtetel 2--------");
					ht.put("direction","0");
					ht.put("orderdata",orderdata);
					ht.put("v_orderitems",v_orderitems);

					sc.log("loadmrendtetel 3--------");

					// A failed insert is logged with the service message and the row is skipped.
					QueryResponse qr = ordsrv.new_ord_orderitem(c,ht);
					if (! qr.isSuccess())
					{
						sc.log("new_ord_orderitem error " + qr.getMsg());
						sErrMsg += "----Nem sikerult az megrendelestetelt rogziteni " + sRow + "\n";
						sc.log("----Nem sikerult az megrendelestetelt rogziteni " + sRow);
						continue;
					}
					sc.log("loadmrendtetel 4--------");

				}
				else
				{
					// Reached when the quick read fails or returns no orderdata.
					sErrMsg += "----Nem sikerult a fejadatokat levalogatni " + sRow + "\n";
					continue;
				}
			}

			frTetel.close();
		}
		catch (Exception e)
		{
			sc.log("loadmrendeles tetel error" ,e);
			sErrMsg += ((e.getMessage() == null) ? e.toString() : e.getMessage()) + "\n";
		}

		// Messages from both phases, including an exception text from either phase.
		return sErrMsg;
	}

	/**
	 * Returns the partner's stored condition when getdata_ord_conditiondef finds one; otherwise
	 * saves ordcond through new_ord_conditiondef and returns it with its new id and modification
	 * date, or null when that save fails. direction, condtype, conddata, id and partnerdata stay
	 * in the caller's ht, where later calls in the same loop see them. When a stored condition is
	 * found, none of the passed ordcond fields, its agent included, appear in the result.
	 */
	public ord_condition getOrdCondition(Connection c,Hashtable ht,ord_condition ordcond,String direction)
	{
		ht.put("direction",direction);
		ht.put("condtype","0");
		ht.put("conddata",ordcond);
		// The condition is keyed by the partner's sid, not its id.
		ht.put("id",ordcond.db_partner.db_sid);
		ht.put("partnerdata",ordcond.db_partner);


		QueryResponse qr = null;
	 	bl_ord_services ordsrv = new bl_ord_services();

		qr = ordsrv.getdata_ord_conditiondef(c,ht);
		String agent_sid_order =  ordcond.db_sid_agent;

		// A successful read with no conddata also falls through to creation.
		if (qr.isSuccess() && qr.getHt().get("conddata") != null)
		{
			ordcond = (ord_condition) qr.getHt().get("conddata");
		}
		else
		{
			qr = ordsrv.new_ord_conditiondef(c,ht);
			if (! qr.isSuccess())
			{
				return null;
			}
			// newid and md from the insert response complete the passed object so it matches the
			// stored row.
			ordcond.db_id = (String) qr.getHt().get("newid");
			ordcond.db_lastmoddate = (String) qr.getHt().get("md");
		}
		return ordcond;
	}

	/**
	 * Loads recipe heads into LAB_R and recipe lines into LAB_RI and LAB_RT inside one transaction
	 * committed at the end, so a failed insert or a missing file undoes every row. Heads keep the
	 * source recipe id in C2, which the line phase uses to find its head. A line whose component
	 * is the recipe's own material updates the head's REU value instead. Returns an empty string
	 * on success or the exception message.
	 */
	public String loadreceptura(Connection c)
	{
	    String sRet = "";

		// Column positions in the head file and in the line file.
		int indexHCIR_RECEPTFEJ_RECEPT_AZ = 0;
		int indexHCIR_RECEPTFEJ_RECEPT_NEV = 1;
		int indexHCIR_RECEPTFEJ_ANYAG_AZ = 2;
		int indexHCIR_RECEPTFEJ_DATUM = 3;
		int indexHCIR_RECEPTFEJ_ALAPE = 4;
		int indexHCIR_RECEPTFEJ_CIKK_AZ = 5;
		int indexHCIR_RECEPTFEJ_ANYAG_NEV = 6;

		int indexHCIR_RECEPTTETEL_AZ = 0;
		int indexHCIR_RECEPTTETEL_RECEPTFEJ_AZ = 1;
		int indexHCIR_RECEPTTETEL_OSSZETEVO_ANYAG_AZ = 2;
		int indexHCIR_RECEPTTETEL_NETTO = 3;
		int indexHCIR_RECEPTTETEL_HATOANYAGSZAZALEK = 4;
		int indexHCIR_RECEPTTETEL_OSSZETEVO_CIKK_AZ = 5;
		int indexHCIR_RECEPTTETEL_OSSZETEVO_ANYAG_NEV = 6;

		String defaultTax = "30001";
		String defaultVtsz = "30002";
		String defaultMe = "20562";

		// Group ids given to head materials and component materials through addMatterGroups.
		String sGroupKesztermek = "6";
		String sGroupAlapanyag = "9";

		String sGroupRecepturas = "18";
		String sGroupKomponens = "19";
		String sGroupHaziszabvany ="20";
		String sGroupLaboros = "21";
		String sGroupRaktarozhato = "2";

		// Property id written into LAB_RI when a line carries a percentage.
		String sHatoanyagTulPropId = "16";

		String receptfej_filename = "receptfej.csv";
		String recepttetel_filename = "recepttetel.csv";


		bl_loadszolgi_services srv = new bl_loadszolgi_services();
		Hashtable ht = new Hashtable();

		try
		{
			ht = loadBaseData(ht);

		    String sDir  = all_services.getTmpDir();

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

		    File fFej = new File(sDir+receptfej_filename);
		    if (!fFej.exists())  throw new Exception( receptfej_filename + " nem letezik");

		    File fTetel = new File(sDir+recepttetel_filename);
		    if (!fTetel.exists())  throw new Exception( recepttetel_filename + " nem letezik");


		    FileReader frFej  = new FileReader(fFej);
		    FileReader frTetel  = new FileReader(fTetel);

		    BufferedReader brFej = new BufferedReader(frFej);
			BufferedReader brTetel  = new BufferedReader(frTetel);


	    	String sPrevAnyagCikkAz = "";
			int count = 0;
			String sRow = "";
			// Autocommit stays off for the whole load; the single commit comes after both phases.
			c.setAutoCommit(false);
		    while ((sRow = brFej.readLine()) != null )
		    {
				// Fields are not trimmed in this loader, so values are used exactly as they appear
				// in the file.
				String[] dataRow = sRow.split(";",-7);

				// Head material lookup with default unit, vtsz and tax ids; its keys are merged
				// into ht. A null result makes putAll throw, which rolls back the whole load.
				Hashtable matterht = bl_loadszolgi_services.getMatterData(c,ht,dataRow[indexHCIR_RECEPTFEJ_CIKK_AZ],dataRow[indexHCIR_RECEPTFEJ_ANYAG_NEV],defaultMe,defaultVtsz,defaultTax,false,false);
				ht.putAll(matterht);
				String matter_sid = (String) matterht.get("matter_sid");


				// Sequence per material: consecutive rows with the same item code count up, and a
				// change restarts at 1. Rows A, A, B give 1, 2, 1, while A, B, A give 1, 1, 1,
				// because only the previous row is compared.
				count = (dataRow[indexHCIR_RECEPTFEJ_CIKK_AZ].compareTo(sPrevAnyagCikkAz) == 0) ? (count + 1) : 1;
				sPrevAnyagCikkAz = dataRow[indexHCIR_RECEPTFEJ_CIKK_AZ];

				ht.put("status","0");
				ht.put("sid_matter",matter_sid);
				ht.put("matter_sid",matter_sid);
				ht.put("sid_recipe","0");
				ht.put("ismain",(dataRow[indexHCIR_RECEPTFEJ_ALAPE].compareTo("I") == 0) ? "1" : "0");
				ht.put("name",dataRow[indexHCIR_RECEPTFEJ_RECEPT_NEV]);
				ht.put("water","0");
				ht.put("reusable","0");
				ht.put("sorszam",String.valueOf(count));
				ht.put("c1","0");
				// c2 stores the source recipe id, the link used by the line phase.
				ht.put("c2",dataRow[indexHCIR_RECEPTFEJ_RECEPT_AZ]);
				ht.put("c3","0");
				ht.put("d1","NULL");
				ht.put("d2","NULL");
				ht.put("d3","NULL");
				ht.put("t1","M-0019");
				ht.put("t2","1");
				ht.put("t3","Átlagminta");
				ht.put("note","");

				long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB_R (ID,ST,SID_M,SID,IM,N,W,REU,O,C1,C3,C2,D1,D2,D3,T1,T2,T3,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
												"(GEN_ID({session_schema}.S_LAB_R),{status},{sid_matter},{sid_recipe},{ismain},'{name}',{water},{reusable},{sorszam},{c1},{c3},{c2},{d1},{d2},{d3},'{t1}','{t2}','{t3}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));

				// A negative result aborts; the catch block rolls back and returns the text.
				if (ret < 0)
				{
					throw new Exception("msg_dbop_failed");
				}

				// csoport bitek beallitasa

				addMatterGroups(c,ht,matter_sid,sGroupKesztermek);
				// Group membership for the head material, one group per call. Existing memberships
				// are left alone, and failures only make addMatterGroups return false, so they
				// never stop the load.
				addMatterGroups(c,ht,matter_sid,sGroupRecepturas);
				addMatterGroups(c,ht,matter_sid,sGroupHaziszabvany);
				addMatterGroups(c,ht,matter_sid,sGroupLaboros);
				addMatterGroups(c,ht,matter_sid,sGroupRaktarozhato);


			}
			frFej.close();

	    	sRow = "";
		    String sPrevReceptAz = "";
		    count = 0;
			// A fresh table for the line phase, refilled with the session keys and a new
			// systemdate.
			ht = null;
			ht = new Hashtable();
			ht = loadBaseData(ht);

		    while ((sRow = brTetel.readLine()) != null )
		    {

				String[] dataRow = sRow.split(";",-7);

	            sc.log("sRow=" + sRow + " db=" + dataRow.length);

				String hcir_receptfej_az = dataRow[indexHCIR_RECEPTTETEL_RECEPTFEJ_AZ];

				ht.put("id",hcir_receptfej_az);
				// Finds the stored head whose C2 equals the source head id; the line is skipped
				// silently when none exists.
				Hashtable receptfejht = (Hashtable)SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(R.ID AS VARCHAR) AS id,CAST(R.ST AS VARCHAR) AS status,M.N AS mattername,M.CD AS mattercode,CAST(R.SID_M AS VARCHAR) AS sid_matter,CAST(R.SID AS VARCHAR) AS sid_recipe," +
									"CAST(R.IM AS VARCHAR) AS ismain,R.N AS name,CAST(R.W AS VARCHAR) AS water,CAST(R.REU AS VARCHAR) AS reusable,CAST(R.O AS VARCHAR) AS sorszam,CAST(C3 AS VARCHAR) AS c3,CAST(C2 AS VARCHAR) AS c2,CAST(C1 AS VARCHAR) AS c1,"+
									"REG.{lang} AS homogenic,"+
								    "to_char(D1,'{timeformat}') AS d1,to_char(D2,'{timeformat}') AS d2,to_char(D3,'{timeformat}') AS d3,T1 AS t1,T2 AS t2,T3 AS t3,R.CMT AS note,to_char(R.MD,'{timeformat}') AS md,U.N AS moduser " +
									"FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID  JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM LEFT JOIN {session_schema}.ALL_REG REG ON REG.ID=R.C1 "+
                                    "WHERE R.IV = 1 AND R.C2 = {id}",ht));
				if (receptfejht == null)
				{
					continue;
				}
				String recept_mattersid = (String)receptfejht.get("sid_matter");
				String methis_recept_id = (String)receptfejht.get("id");

				// The line sequence restarts at 1 whenever the head id differs from the previous
				// row's.
				count = (hcir_receptfej_az.compareTo(sPrevReceptAz) == 0) ? (count + 1) : 1;
				sPrevReceptAz = hcir_receptfej_az;

				// Component lookup with the same defaults as the head lookup, but with the last
				// flag true.
				Hashtable matterht = bl_loadszolgi_services.getMatterData(c,ht,dataRow[indexHCIR_RECEPTTETEL_OSSZETEVO_CIKK_AZ],dataRow[indexHCIR_RECEPTTETEL_OSSZETEVO_ANYAG_NEV],defaultMe,defaultVtsz,defaultTax,false,true);

				String osszetevo_matter_sid = (String) matterht.get("matter_sid");
				sc.log("recept_mattersid=" + recept_mattersid + " osszetevo_matter_sid=" + osszetevo_matter_sid);
				// When the component is the recipe's own material, the line becomes an REU update
				// on the head and no LAB_RI or LAB_RT row is written.
				if (recept_mattersid.compareTo(osszetevo_matter_sid) == 0)
				{
					// ha a recept maga az alapanyag
					String netto = dataRow[indexHCIR_RECEPTTETEL_NETTO];
		            sc.log("------- azonos --- netto=" + netto);
					// A zero amount is replaced by 15 before it is written.
					if (netto.compareTo("0") == 0) {
						netto = "15";
					}

		            sc.log("------- mod netto=" + netto);

					// The fetched head row lacks the session keys, so they are copied in for the
					// template. The template also uses the fetched md, so the update only hits the
					// row while MD still equals that value.
					storeSessionParam(ht,receptfejht);
					receptfejht.put("reusable",netto);
					long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_R SET REU = {reusable},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}",receptfejht));
					// Only a negative result throws; zero rows, when the MD check fails to match,
					// pass silently.
					if (ret < 0)
					{

						throw new Exception("msg_dbop_failed");
					}
					continue;
				}

				// csoport bitek beallitasa

				addMatterGroups(c,ht,osszetevo_matter_sid,sGroupAlapanyag);
				// Group membership for the component material, one group per call, with the same
				// skip and error rules as for heads.
				addMatterGroups(c,ht,osszetevo_matter_sid,sGroupKomponens);
				addMatterGroups(c,ht,osszetevo_matter_sid,sGroupHaziszabvany);
				addMatterGroups(c,ht,osszetevo_matter_sid,sGroupLaboros);
				addMatterGroups(c,ht,osszetevo_matter_sid,sGroupRaktarozhato);

				boolean isHatoa = false;

				// Any value other than the exact string 100, even 100.0, sets isHatoa.
				if (dataRow[indexHCIR_RECEPTTETEL_HATOANYAGSZAZALEK].compareTo("100") != 0)
				{
					isHatoa = true;
				}
				ht.put("id_recipe",methis_recept_id);
				ht.put("sid_mattercomp",osszetevo_matter_sid);
				ht.put("netto",dataRow[indexHCIR_RECEPTTETEL_NETTO]);
				// With isHatoa, the property id and the percentage go into LAB_RI; otherwise the
				// property is NULL and the value 0.
				ht.put("id_prop",(isHatoa) ? sHatoanyagTulPropId : "NULL");
				ht.put("value",(isHatoa) ? dataRow[indexHCIR_RECEPTTETEL_HATOANYAGSZAZALEK] : "0");
				ht.put("note","");

				long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB_RI (ID,ID_R,SID_MC,NET,ID_P,ANET,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
												"(GEN_ID({session_schema}.S_LAB_RI),{id_recipe},{sid_mattercomp},{netto},{id_prop},{value},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));

				if (ret < 0)
				{
					throw new Exception("msg_dbop_failed");
				}

				ht.put("id_recipe_head",methis_recept_id);
				// seq is stored as an Integer, while the other values are strings.
				ht.put("seq",count);
				ht.put("type","1");
				ht.put("duration","60");
				ht.put("text_value","?");
				ht.put("matter_sid",osszetevo_matter_sid);
				ht.put("mval",dataRow[indexHCIR_RECEPTTETEL_NETTO]);
				ht.put("hato",(isHatoa) ? dataRow[indexHCIR_RECEPTTETEL_HATOANYAGSZAZALEK] : "0");
				ht.put("temperature","NULL");
				ht.put("check_txt","");
				ht.put("c1","NULL");
				ht.put("c2","NULL");
				ht.put("c3","NULL");
				ht.put("d1","NULL");
				ht.put("d2","NULL");
				ht.put("d3","NULL");
				ht.put("t1","");
				ht.put("t2","");
				ht.put("t3","");

				// Step row for the same line, repeating component, amount and percentage, with its
				// sequence taken from count.
				ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB_RT (ID,ID_R,SEQ,TY,DUR,TXT_VAL,SID_MC,MVAL,HATOA,TEMP,CHK_TXT,C1,C2,C3,D1,D2,D3,T1,T2,T3,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
												"(GEN_ID({session_schema}.S_LAB_RT),{id_recipe_head},{seq},{type},{duration},'{text_value}',{matter_sid},{mval},{hato},{temperature},'{check_txt}',{c1},{c2},{c3},"+
												"to_timestamp('{d1}','{timeformat}' ),to_timestamp('{d2}','{timeformat}' ),to_timestamp('{d3}','{timeformat}' ),'{t1}','{t2}','{t3}','{note}',"+
												"to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)",ht));

				if (ret < 0)
				{
					throw new Exception("msg_dbop_failed");
				}

		    }
			frTetel.close();
			// Reached only when both files load without exception; this commit covers every insert
			// and update above.
			c.commit();
		}
		catch (Exception e)
		{
			sc.log("error" ,e);
		    try { c.rollback(); } catch (SQLException e1) { }
			sRet = (e.getMessage() == null) ? e.toString() : e.getMessage();
		}

		return sRet;

	}

	/**
	 * Rebuilds house standards: deletes all LAB_HSZ and LAB_HSZI rows, inserts one LAB_HSZ per
	 * head row and one LAB_HSZI per item row, then writes a property id into C1 of the head for
	 * time-dependent or variable items. Heads keep the source id in C2, which the item phase uses
	 * to find them. Source property ids are mapped to local ids through LAB_TUL, and an unknown
	 * property aborts the item phase. Returns an empty string or the exception message.
	 */
	public String loadhchsz(Connection c)
	{
		sc.log("----------------------------------- LOADHCHSZ");

	    String sRet = "";

		int indexHCIR_HCHSZFEJ_AZ = 0;
		int indexHCIR_HCHSZFEJ_HSZNEV = 1;
		int indexHCIR_HCHSZFEJ_SZAVIDO_TXT = 2;
		int indexHCIR_HCHSZFEJ_SZAVIDO = 3;
		int indexHCIR_HCHSZFEJ_ANYAG_AZ = 4;
		int indexHCIR_HCHSZFEJ_SZAM = 5;
		int indexHCIR_HCHSZFEJ_CIKK_AZ = 6;
		int indexHCIR_HCHSZFEJ_ANYAG_NEV = 7;

		int indexHCIR_HCHSZTETEL_AZ = 0;
		int indexHCIR_HCHSZTETEL_FEJ_AZ = 1;
		int indexHCIR_HCHSZTETEL_TUL_AZ = 2;
		int indexHCIR_HCHSZTETEL_MIN = 3;
		int indexHCIR_HCHSZTETEL_MAX = 4;
		int indexHCIR_HCHSZTETEL_LEIRAS = 5;
		int indexHCIR_HCHSZTETEL_IDOFUGGO = 6;
		int indexHCIR_HCHSZTETEL_IDOFUGGO2 = 7;
		int indexHCIR_HCHSZTETEL_TULNEV = 8;

		// Defaults passed to the head material lookup.
		String defaultTax = "30273";
		String defaultVtsz = "40251";
		String defaultMe = "20562";

		String sGroupKesztermek = "6";
		String sGroupAlapanyag = "9";

		String sGroupRecepturas = "18";
		String sGroupKomponens = "19";
		String sGroupHaziszabvany ="20";
		String sGroupLaboros = "21";
		String sGroupRaktarozhato = "2";

		String sHatoanyagTulPropId = "16";
		// Local property ids that make an item variable.
		String hatoanyagtul_aktivklor_gl = "6";
		String hatoanyagtul_aktivklor_sz = "8";
		String hatoanyagtul_osszperoxid = "9";
		String hatoanyagtul_perecetsav = "10";
		String hatoanyagtul_tartalmimeghat = "23";
		String hatoanyag_tartalom = "16";

		String hchszfej_filename = "labor_hchsz.csv";
		String hchsztetel_filename = "labor_hchsztetel.csv";


		bl_loadszolgi_services srv = new bl_loadszolgi_services();
		Hashtable ht = new Hashtable();
		try
		{
			ht = loadBaseData(ht);

		    String sDir  = all_services.getTmpDir();

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

		    File fFej = new File(sDir+hchszfej_filename);
		    if (!fFej.exists())  throw new Exception( hchszfej_filename + " nem letezik");

		    File fTetel = new File(sDir+hchsztetel_filename);
		    if (!fTetel.exists())  throw new Exception( hchsztetel_filename + " nem letezik");


		    FileReader frFej  = new FileReader(fFej);
		    FileReader frTetel  = new FileReader(fTetel);

		    BufferedReader brFej = new BufferedReader(frFej);
			BufferedReader brTetel  = new BufferedReader(frTetel);


	    	String sPrevAnyagCikkAz = "";
			int count = 0;
			String sRow = "";

			// Both tables are emptied before loading, so a run replaces all standards instead of
			// adding to them; a negative count aborts.
			long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.LAB_HSZ",ht));
			if (ret < 0) throw new Exception("NEM SIKERULT TOROLNI A FEJ ADATOKAT");
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.LAB_HSZI",ht));
			if (ret < 0) throw new Exception("NEM SIKERULT TOROLNI A TETEL ADATOKAT");

		    while ((sRow = brFej.readLine()) != null )
		    {
				String[] dataRow = sRow.split(";",-7);

				Hashtable matterht = bl_loadszolgi_services.getMatterData(c,ht,dataRow[indexHCIR_HCHSZFEJ_CIKK_AZ],dataRow[indexHCIR_HCHSZFEJ_ANYAG_NEV],defaultMe,defaultVtsz,defaultTax,false,false);
				ht.putAll(matterht);
				String matter_sid = (String) matterht.get("matter_sid");


				count = (dataRow[indexHCIR_HCHSZFEJ_CIKK_AZ].compareTo(sPrevAnyagCikkAz) == 0) ? (count + 1) : 1;
				sPrevAnyagCikkAz = dataRow[indexHCIR_HCHSZFEJ_CIKK_AZ];

				// The name joins item code and standard name with an underscore, so code X1 and
				// name N give X1_N.
				ht.put("name",dataRow[indexHCIR_HCHSZFEJ_CIKK_AZ] + "_" + dataRow[indexHCIR_HCHSZFEJ_HSZNEV]);
				ht.put("sid_matter",matter_sid);
				ht.put("matter_sid",matter_sid);
				ht.put("id_warranty",dataRow[indexHCIR_HCHSZFEJ_SZAVIDO]);
				ht.put("number",dataRow[indexHCIR_HCHSZFEJ_CIKK_AZ]);

				ht.put("c1","NULL");
				ht.put("c2",dataRow[indexHCIR_HCHSZFEJ_AZ]);
				ht.put("d1","NULL");
				ht.put("d2","NULL");
				ht.put("d3","NULL");
				ht.put("t1",dataRow[indexHCIR_HCHSZFEJ_CIKK_AZ]);
				ht.put("t2","");
				ht.put("note","");

				// A negative result skips this head and its group assignments without aborting the
				// load.
				ret = SQLE.executeInsertUnique(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB_HSZ (ID,N,SID_M,ID_W,NR,C1,C2,D1,D2,T1,T2,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
												"(GEN_ID({session_schema}.S_LAB_HSZ),'{name}',{sid_matter},{id_warranty},'{number}',{c1},{c2},{d1},{d2},'{t1}','{t2}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)",ht));

				sc.log("----------------------------------- NEW HEAD=" +ret);

				if (ret < 0)
				{
					continue;
				}
				// A standard's material is put into three groups.
				addMatterGroups(c,ht,matter_sid,sGroupHaziszabvany);
				addMatterGroups(c,ht,matter_sid,sGroupLaboros);
				addMatterGroups(c,ht,matter_sid,sGroupRaktarozhato);

			}
			frFej.close();

			// The local property table is read once. It is looked up below by the source property
			// id from each item row and must yield the local LAB_TUL id.
			Hashtable tulid_ht = SQLE.executeQuery_ht(dbl_sqltxt.decoder("SELECT CAST(LT.ID AS VARCHAR) AS id,REG.{lang} AS name,CAST(LT.ID_REG AS VARCHAR) AS name_id,CAST(LT.SI_ID_REG AS VARCHAR) AS si,CAST(LT.IM AS VARCHAR) AS measurable,CAST(C2 AS VARCHAR) AS c2,CAST(C1 AS VARCHAR) AS c1,"+
											"to_char(D1,'{timeformat}') AS d1,CAST(IM AS VARCHAR) AS measurable," +
											"to_char(D2,'{timeformat}') AS d2,T1 AS t1,T2 AS t2,LT.CMT AS note," +
											"to_char(LT.MD,'{timeformat}') AS md,U.N AS moduser FROM {session_schema}.LAB_TUL LT JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "+
											" JOIN {session_schema}.LAW_U U ON U.ID=LT.ID_UM WHERE LT.IV = 1",ht),"c1","id");

	    	sRow = "";
		    String sPrevFejAz = "";
		    count = 0;
			ht = null;
			ht = new Hashtable();

			ht = loadBaseData(ht);

		    while ((sRow = brTetel.readLine()) != null )
		    {

				String[] dataRow = sRow.split(";",-7);

	            sc.log("sRow=" + sRow + " db=" + dataRow.length);

				String hcir_fej_az = dataRow[indexHCIR_HCHSZTETEL_FEJ_AZ];

				ht.put("hchsz_az",hcir_fej_az);
				// The head is found by C2 equal to the source head id, and a missing head skips
				// the item silently. An empty C1 comes back as the text NULL so it can be placed
				// in a template.
				Hashtable fejht = (Hashtable)SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(HSZ.ID AS VARCHAR) AS id,CAST(HSZ.SID_M AS VARCHAR) AS sid_matter,M.N AS matter,M.CD AS mattercode,CAST(HSZ.ID_W AS VARCHAR) AS id_warranty,HSZ.N AS name,"+
									"HSZ.NR AS number,COALESCE(CAST(HSZ.C1 AS VARCHAR),'NULL') AS c1,CAST(HSZ.C2 AS VARCHAR) AS c2,"+
									"CAST(HSZ.D1 AS VARCHAR) AS d1,to_char(HSZ.D2,'{timeformat}') AS d2,"+
									"HSZ.T1 AS t1,HSZ.T2 AS t2,HSZ.CMT AS note,"+
								    "to_char(HSZ.MD,'{timeformat}') AS md,CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr "+
									"FROM {session_schema}.LAB_HSZ HSZ JOIN {session_schema}.v_stk_matter_lst M ON HSZ.SID_M=M.SID JOIN {session_schema}.LAW_U U ON U.ID=HSZ.ID_UM " +
                                    "WHERE HSZ.C2 = {hchsz_az}",ht));

				if (fejht == null)
				{
					continue;
				}
				String fejmattersid = (String)fejht.get("sid_matter");
				String fejmattername = (String)fejht.get("matter");
				String methis_fej_id = (String)fejht.get("id");
				count = (hcir_fej_az.compareTo(sPrevFejAz) == 0) ? (count + 1) : 1;
				sPrevFejAz = hcir_fej_az;

				boolean isTimeDep = false;
				boolean isVar = false;


				// Time dependence is set only by an exact I.
				if (dataRow[indexHCIR_HCHSZTETEL_IDOFUGGO].compareTo("I") == 0)
				{
					isTimeDep = true;
				}
				String sHCIRTulId = dataRow[indexHCIR_HCHSZTETEL_TUL_AZ];
				String sMethisTulId = (String)tulid_ht.get(sHCIRTulId);
				// An unmapped property throws, ending the item phase through the catch block,
				// which rolls back.
				if (sMethisTulId == null)
				{
					throw new Exception("hianyzik a tulajdonsag id tul_az=" + sHCIRTulId);
				}

				// An item is variable when its local id is one of the six ids declared at the top
				// of the method.
				if (sMethisTulId.compareTo(hatoanyagtul_tartalmimeghat) == 0 ||
					sMethisTulId.compareTo(hatoanyagtul_aktivklor_gl) == 0 ||
					sMethisTulId.compareTo(hatoanyagtul_aktivklor_sz) == 0 ||
				    sMethisTulId.compareTo(hatoanyagtul_perecetsav) == 0 ||
					sMethisTulId.compareTo(hatoanyagtul_osszperoxid) == 0 ||
					sMethisTulId.compareTo(hatoanyag_tartalom) == 0)
				{
					isVar = true;
				}

				ht.put("id_standard",methis_fej_id);
				ht.put("id_prop",sMethisTulId);
				ht.put("from",dataRow[indexHCIR_HCHSZTETEL_MIN]);
				ht.put("to",dataRow[indexHCIR_HCHSZTETEL_MAX]);
				ht.put("istimedep",(isTimeDep) ? "1" : "0");
				ht.put("isvar",(isVar) ? "1" : "0");
				ht.put("note",dataRow[indexHCIR_HCHSZTETEL_LEIRAS]);

				// from, to and note come straight from the file, with no trimming or decimal
				// conversion.
				ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB_HSZI (ID,ID_HSZ,ID_PROP,F,T,IT,VAR,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,C1,C2,C3,T1,T2,T3) VALUES "+
												"(GEN_ID({session_schema}.S_LAB_HSZI),{id_standard},{id_prop},{from},{to},{istimedep},{isvar},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1,{c1},{c2},{c3},'{t1}','{t2}','{t3}')",ht));

				if (ret < 0)
				{
					throw new Exception("msg_dbop_failed");
				}

				// Plain items stop here; only time-dependent or variable ones update the head.
				if (! isTimeDep && ! isVar) continue;
				// Head fields, including md for the MD check, are merged into ht, and c1 is then
				// overwritten with the property id. The head's C1 therefore ends up holding the
				// last such property among its items.
				ht.putAll(fejht);
				ht.put("c1",sMethisTulId);
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_HSZ SET C1 = {c1}, MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}",ht));
				if (ret < 0)
				{
					throw new Exception("haziszabvany hatoatul beallitas error id=" + methis_fej_id + " hatoatulid=" + sMethisTulId);
				}
				// Copies the new modification time into fejht.
				fejht.put("md",(String)ht.get("systemdate"));

		    }
			frTetel.close();
		}
		catch (Exception e)
		{
			sc.log("error" ,e);
		    try { c.rollback(); } catch (SQLException e1) { }
			sRet = (e.getMessage() == null) ? e.toString() : e.getMessage();
		}
		return sRet;
	}


	/**
	 * Adds the matter to group groupid with an INSERT ... SELECT that copies a row only when a
	 * valid STK_M row has that sid and no valid STK_MGR_I row already links it to the group, so
	 * repeated calls add nothing. matter_sid and group_id are left in ht. Returns true whenever no
	 * exception occurs, whatever the affected row count, and false after logging an exception.
	 */
	public boolean addMatterGroups(Connection c,Hashtable ht,String matter_sid,String groupid)
	{
		try
		{
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

			ht.put("matter_sid",matter_sid);
			ht.put("group_id",groupid);
			long l =SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.stk_mgr_i(id,id_g,id_um,id_ud,md,xd,iv,sid_e) " +
											"SELECT nextval('S_STK_MGR_I'),{group_id},{session_userid},{session_userid},to_timestamp('{systemdate}','{dateformat}'),NULL,1, M.SID "+
                       						"FROM {session_schema}.STK_M M WHERE IV=1 AND SID={matter_sid} AND SID NOT IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={matter_sid} AND ID_G={group_id})",ht));
			return true;
		}
		catch (Exception e)
		{
			sc.log("error:",e);
			return false;
		}
	}


	/**
	 * Passes message and exception on to the class's shared logger.
	 */
	public void log (String msg,Exception e)
	{
		sc.log(msg,e);
	}

	/**
	 * Attaches e-mail addresses from the e-mail file to partners or to their persons. Rows of type
	 * P get the address on the partner itself; other rows need an address type, find the partner's
	 * address and the named person under the partner, and attach the e-mail to that person. ht
	 * comes from the caller and must already hold the session keys, since loadBaseData is not
	 * called; partner keys are merged into it row by row. Returns the collected messages.
	 */
	public static String loadpartneremail(Connection c,Hashtable ht,String f)
	{
	    String sRet = "";

		int indexHCIR_GAZDKOD_AZ = 0;
		int indexHCIR_PARTNER_AZ = 1;
		int indexHCIR_PARTNER_NEV = 2;
		int indexHCIR_PSZEMELY_AZ = 3;
		int indexHCIR_NEV = 4;
		int indexHCIR_TIPUS = 5;
		int indexHCIR_EMAILCIM = 6;
		int indexHCIR_SZEMELY_CIMTIPUS = 7;
		int indexHCIR_SZEMELY_CIMIRSZAM = 8;
		int indexHCIR_SZEMELY_CIMVAROS = 9;
		int indexHCIR_SZEMELY_CIMUTCA = 10;
		int indexHCIR_SZEMELY_CIMMEGYE = 11;
		int indexHCIR_SZEMELY_CIMORSZAGKOD = 12;

		String filename = "email.csv";
		// Attribute id under which e-mails are stored.
		String attrid_email = "4";


		bl_loadszolgi_services srv = new bl_loadszolgi_services();
		try
		{


		    String sDir  = all_services.getTmpDir();

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

		    File fFej = new File(sDir+filename);
		    if (!fFej.exists())  throw new Exception( filename + " nem letezik");
		    FileReader frFej  = new FileReader(fFej);
		    BufferedReader brFej = new BufferedReader(frFej);

	    	int count = 0;
			String sRow = "";

		    while ((sRow = brFej.readLine()) != null )
		    {
				String[] dataRow = sRow.split(";",-7);

				// The partner is resolved by the code in the first column; unmatched rows are
				// reported and skipped.
				Hashtable partnerht = srv.getPartnerDataForGazdkod(c,ht,dataRow[indexHCIR_GAZDKOD_AZ].trim());
				if (partnerht == null || partnerht == null)
				{
					sRet += "nincs ilyen partner=" + sRow + "\n";
					sc.log("nincs ilyen partner=" + sRow);
					continue;
				}

				ht.putAll(partnerht);
				String partner_sid = (String) partnerht.get("partner_sid");
				String partner_id = (String) partnerht.get("partner_id");

				String partner_type = dataRow[indexHCIR_TIPUS].trim();
				// Type P rows end here whether or not the attribute was stored; a returned id of
				// "NULL" marks failure.
				if (partner_type.compareTo("P") == 0)
				{
					String attrvalid = bl_loadszolgi_services.getPartnerAttrValId(c,ht,partner_sid,partner_id,dataRow[indexHCIR_EMAILCIM].trim(),attrid_email);
					if (attrvalid.compareTo("NULL") == 0)
					{
						sRet += "nem sikerult az emailcimet rogziteni a partnerhez=" + sRow + "\n";
						sc.log("nem sikerult az emailcimet rogziteni a partnerhez=" + sRow);
					}
					continue;
				}

				String cimtipus = dataRow[indexHCIR_SZEMELY_CIMTIPUS].trim();
				String address_id = "NULL";
				String address_sid = "NULL";
				// Non-partner rows without an address type are skipped with no message.
				if (cimtipus.compareTo("NULL") == 0)
				{
					continue;
				}
				// The first character of the address type is dropped before the LIKE lookup, so
				// "X12" is searched as "12".
				cimtipus = cimtipus.substring(1);

				Hashtable addressht = bl_loadszolgi_services.getPartnerAddressDataLike(c,ht,partner_sid,partner_id,dataRow[indexHCIR_SZEMELY_CIMORSZAGKOD].trim(),dataRow[indexHCIR_SZEMELY_CIMIRSZAM].trim(),dataRow[indexHCIR_SZEMELY_CIMVAROS].trim(),dataRow[indexHCIR_SZEMELY_CIMUTCA].trim(),dataRow[indexHCIR_SZEMELY_CIMMEGYE].trim(),cimtipus);
				// A missing address is reported, but the row goes on with both address ids left as
				// the text NULL.
				if (addressht != null && addressht.get("address_id") != null)
				{
					address_sid = (String) addressht.get("address_sid");
					address_id = (String)addressht.get("address_id");
				}
				else
				{
					sRet += "nem sikerult a partnercimet rogziteni a partnerhez=" + sRow + "\n";
					sc.log( "nem sikerult a partnercimet rogziteni a partnerhez=" + sRow);
				}

				Hashtable personht = bl_loadszolgi_services.getSzemelyDataForPSid(c,ht,partner_sid,dataRow[indexHCIR_NEV].trim(),address_id,address_sid);
				// Any missing or "NULL" id in the person result skips the row.
				if (personht == null || personht.get("partner_sid") == null || ((String)personht.get("partner_sid")).compareTo("NULL") == 0 || personht.get("partner_id") == null || ((String)personht.get("partner_id")).compareTo("NULL") == 0)
				{
					sRet += "nem sikerult a szemely azonositot lekerdezni vagy ujkent felvinni " + sRow + "\n";
					sc.log("nem sikerult a szemely azonositot lekerdezni vagy ujkent felvinni " + sRow);
					continue;
				}

				String szemely_sid = (String) personht.get("partner_sid");
				String szemely_id = (String) personht.get("partner_id");

				String attrvalid = bl_loadszolgi_services.getPartnerAttrValId(c,ht,szemely_sid,szemely_id,dataRow[indexHCIR_EMAILCIM].trim(),attrid_email);
				if (attrvalid.compareTo("NULL") == 0)
				{
					sRet += "nem sikerult az emailcimet rogziteni a szemelyhez=" + sRow + "\n";
					sc.log("nem sikerult az emailcimet rogziteni a szemelyhez=" + sRow);
					continue;
				}
		    }
			frFej.close();

		}
		catch (Exception e)
		{
			sc.log("error" ,e);
		    try { c.rollback(); } catch (SQLException e1) { }
			sRet += ((e.getMessage() == null) ? e.toString() : e.getMessage() + "\n");
		}

		return sRet;

	}


	/**
	 * Attaches formatted phone numbers from the phone file to partners or persons, in the same
	 * order of steps as loadpartneremail but with the phone attribute and the address id passed to
	 * storage. The address lookup is optional here: an address type of NULL keeps the ids as the
	 * text NULL and the row still goes on. ht must already hold the session keys. Returns the
	 * collected messages.
	 */
	public static String loadpartnerphone(Connection c,Hashtable ht,String f)
	{
		String sRet = "";

		int indexHCIR_GAZDKOD_AZ = 0;
		int indexHCIR_PARTNER_AZ = 1;
		int indexHCIR_PARTNER_NEV = 2;
		int indexHCIR_PSZEMELY_AZ = 3;
		int indexHCIR_NEV = 4;
		int indexHCIR_TIPUS = 5;
		int indexHCIR_TELSZAM = 6;
		int indexHCIR_CIMTIPUS = 7;
		int indexHCIR_CIMIRSZAM = 8;
		int indexHCIR_CIMVAROS = 9;
		int indexHCIR_CIMUTCA = 10;
		int indexHCIR_CIMMEGYE = 11;
		int indexHCIR_CIMORSZAGKOD = 12;
		int indexHCIR_TELKORZET = 13;
		int indexHCIR_TELMELLEK = 14;
		int indexHCIR_TELTIPUS = 15;



		String filename = "telszamok.csv";
		String attrid_telszam = "3";

		bl_loadszolgi_services srv = new bl_loadszolgi_services();
		// Declared outside the try block so the catch block can log the row being processed.
		String sRow = "";
		try
		{

		    String sDir  = all_services.getTmpDir();

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

		    File fFej = new File(sDir+filename);
		    if (!fFej.exists())  throw new Exception( filename + " nem letezik");
		    FileReader frFej  = new FileReader(fFej);
		    BufferedReader brFej = new BufferedReader(frFej);

	    	int count = 0;


		    while ((sRow = brFej.readLine()) != null )
		    {
				String[] dataRow = sRow.split(";",-7);

				Hashtable partnerht = srv.getPartnerDataForGazdkod(c,ht,dataRow[indexHCIR_GAZDKOD_AZ].trim());
				if (partnerht == null || partnerht == null)
				{
					sRet += "nincs ilyen partner=" + sRow + "\n";
					sc.log("nincs ilyen partner=" + sRow);
					continue;
				}

				ht.putAll(partnerht);
				String partner_sid = (String) partnerht.get("partner_sid");
				String partner_id = (String) partnerht.get("partner_id");

				String partner_type = dataRow[indexHCIR_TIPUS].trim();

				String cimtipus = dataRow[indexHCIR_CIMTIPUS].trim();
				String address_id = "NULL";
				String address_sid = "NULL";

				// The address type, when present, loses its first character before the LIKE
				// lookup.
				if (cimtipus.compareTo("NULL") != 0)
				{
					cimtipus = cimtipus.substring(1);

					Hashtable addressht = bl_loadszolgi_services.getPartnerAddressDataLike(c,ht,partner_sid,partner_id,dataRow[indexHCIR_CIMORSZAGKOD].trim(),dataRow[indexHCIR_CIMIRSZAM].trim(),dataRow[indexHCIR_CIMVAROS].trim(),dataRow[indexHCIR_CIMUTCA].trim(),dataRow[indexHCIR_CIMMEGYE].trim(),cimtipus);
					if (addressht != null && addressht.get("address_id") != null)
					{
						address_sid = (String) addressht.get("address_sid");
						address_id = (String)addressht.get("address_id");
					}
					else
					{
						sRet += "nem sikerult a partnercimet rogziteni a partnerhez=" + sRow + "\n";
						sc.log( "nem sikerult a partnercimet rogziteni a partnerhez=" + sRow);
					}
				}
				String teltipus = dataRow[indexHCIR_TELTIPUS].trim();
				String korzet = dataRow[indexHCIR_TELKORZET].trim();
				String number = dataRow[indexHCIR_TELSZAM].trim();
				String mellek = dataRow[indexHCIR_TELMELLEK].trim();

				// The stored number is built from flags, area code, number and extension. Type
				// 0101, area |1, number 2345678 and extension 12 give F/M: (1) 2345678#12.
				String phonenumber = "";
				// Only a four-character type string sets flags. Positions 1 to 3 each add F, T or
				// M when they hold 1, joined with slashes; position 0 is not read.
				if (teltipus.length() == 4)
				{
					if ( teltipus.substring(1,2).compareTo("1") == 0)
						phonenumber += (((phonenumber.length() > 0) ? "/" : "") + "F");
					if ( teltipus.substring(2,3).compareTo("1") == 0)
						phonenumber += (((phonenumber.length() > 0) ? "/" : "") + "T");
					if ( teltipus.substring(3,4).compareTo("1") == 0)
						phonenumber += (((phonenumber.length() > 0) ? "/" : "") + "M");
					phonenumber += ": ";
				}
				// An area field of exactly | means no area code. Any other value loses its first
				// character and goes in parentheses, so the field needs at least one character.
				if (korzet.compareTo("|") != 0)
				{
					phonenumber += "(" + korzet.substring(1) + ") ";
				}
				// Numbers shorter than five characters are rejected, after the address lookup has
				// already run.
				if (number.length() < 5)
				{
					sRet += "telefonszam tul rovid=" + sRow + "\n";
					sc.log("telefonszam tul rovid=" + sRow);
					continue;
				}
				phonenumber += number;
				if (mellek.length() > 0)
				{
					phonenumber += "#" + mellek;
				}

				// Type P rows store the number on the partner with the address id and end there.
				if (partner_type.compareTo("P") == 0)
				{
					String attrvalid = bl_loadszolgi_services.getPartnerAttrValIdForAddress(c,ht,partner_sid,partner_id,phonenumber,attrid_telszam,address_id);
					if (attrvalid.compareTo("NULL") == 0)
					{
						sRet += "nem sikerult a telszámot rogziteni a partnerhez=" + sRow + "\n";
						sc.log("nem sikerult a telszámot rogziteni a partnerhez=" + sRow);
					}
					continue;
				}

				Hashtable personht = bl_loadszolgi_services.getSzemelyDataForPSid(c,ht,partner_sid,dataRow[indexHCIR_NEV].trim(),address_id,address_sid);
				if (personht == null || personht.get("partner_sid") == null || ((String)personht.get("partner_sid")).compareTo("NULL") == 0 || personht.get("partner_id") == null || ((String)personht.get("partner_id")).compareTo("NULL") == 0)
				{
					sRet += "nem sikerult a szemely azonositot lekerdezni vagy ujkent felvinni " + sRow + "\n";
					sc.log("nem sikerult a szemely azonositot lekerdezni vagy ujkent felvinni " + sRow);
					continue;
				}

				String szemely_sid = (String) personht.get("partner_sid");
				String szemely_id = (String) personht.get("partner_id");

				// For person rows, the same number and address id are stored on the person.
				String attrvalid = bl_loadszolgi_services.getPartnerAttrValIdForAddress(c,ht,szemely_sid,szemely_id,phonenumber,attrid_telszam,address_id);
				if (attrvalid.compareTo("NULL") == 0)
				{
					sRet += "nem sikerult az telefonszámot rogziteni a szemelyhez=" + sRow + "\n";
					sc.log("nem sikerult az telefonszámot rogziteni a szemelyhez=" + sRow);
					continue;
				}
		    }
			frFej.close();

		}
		catch (Exception e)
		{
			sc.log("error " + sRow ,e);
		    try { c.rollback(); } catch (SQLException e1) { }
			sRet += ((e.getMessage() == null) ? e.toString() : e.getMessage() + "\n");
		}

		return sRet;

	}


	/**
	 * Runs the same steps as loadpartnerphone, on the same file name and phone attribute id:
	 * partner by code, optional address, formatted number, then storage on the partner or the
	 * person. ht must already hold the session keys. Returns the collected messages.
	 */
	public static String loadagents(Connection c,Hashtable ht,String f)
	{
		String sRet = "";

		int indexHCIR_GAZDKOD_AZ = 0;
		int indexHCIR_PARTNER_AZ = 1;
		int indexHCIR_PARTNER_NEV = 2;
		int indexHCIR_PSZEMELY_AZ = 3;
		int indexHCIR_NEV = 4;
		int indexHCIR_TIPUS = 5;
		int indexHCIR_TELSZAM = 6;
		int indexHCIR_CIMTIPUS = 7;
		int indexHCIR_CIMIRSZAM = 8;
		int indexHCIR_CIMVAROS = 9;
		int indexHCIR_CIMUTCA = 10;
		int indexHCIR_CIMMEGYE = 11;
		int indexHCIR_CIMORSZAGKOD = 12;
		int indexHCIR_TELKORZET = 13;
		int indexHCIR_TELMELLEK = 14;
		int indexHCIR_TELTIPUS = 15;



		String filename = "telszamok.csv";
		String attrid_telszam = "3";

		bl_loadszolgi_services srv = new bl_loadszolgi_services();
		String sRow = "";
		try
		{

		    String sDir  = all_services.getTmpDir();

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

		    File fFej = new File(sDir+filename);
		    if (!fFej.exists())  throw new Exception( filename + " nem letezik");
		    FileReader frFej  = new FileReader(fFej);
		    BufferedReader brFej = new BufferedReader(frFej);

	    	int count = 0;


		    while ((sRow = brFej.readLine()) != null )
		    {
				// A negative limit keeps trailing empty fields, so every column index exists when
				// the row has all its semicolons.
				String[] dataRow = sRow.split(";",-7);

				Hashtable partnerht = srv.getPartnerDataForGazdkod(c,ht,dataRow[indexHCIR_GAZDKOD_AZ].trim());
				if (partnerht == null || partnerht == null)
				{
					sRet += "nincs ilyen partner=" + sRow + "\n";
					sc.log("nincs ilyen partner=" + sRow);
					continue;
				}

				ht.putAll(partnerht);
				String partner_sid = (String) partnerht.get("partner_sid");
				String partner_id = (String) partnerht.get("partner_id");

				String partner_type = dataRow[indexHCIR_TIPUS].trim();

				String cimtipus = dataRow[indexHCIR_CIMTIPUS].trim();
				String address_id = "NULL";
				String address_sid = "NULL";

				if (cimtipus.compareTo("NULL") != 0)
				{
					// The same first-character strip as in loadpartnerphone.
					cimtipus = cimtipus.substring(1);

					Hashtable addressht = bl_loadszolgi_services.getPartnerAddressDataLike(c,ht,partner_sid,partner_id,dataRow[indexHCIR_CIMORSZAGKOD].trim(),dataRow[indexHCIR_CIMIRSZAM].trim(),dataRow[indexHCIR_CIMVAROS].trim(),dataRow[indexHCIR_CIMUTCA].trim(),dataRow[indexHCIR_CIMMEGYE].trim(),cimtipus);
					if (addressht != null && addressht.get("address_id") != null)
					{
						address_sid = (String) addressht.get("address_sid");
						address_id = (String)addressht.get("address_id");
					}
					else
					{
						sRet += "nem sikerult a partnercimet rogziteni a partnerhez=" + sRow + "\n";
						sc.log( "nem sikerult a partnercimet rogziteni a partnerhez=" + sRow);
					}
				}
				String teltipus = dataRow[indexHCIR_TELTIPUS].trim();
				String korzet = dataRow[indexHCIR_TELKORZET].trim();
				String number = dataRow[indexHCIR_TELSZAM].trim();
				String mellek = dataRow[indexHCIR_TELMELLEK].trim();

				// The same formatting rules as in loadpartnerphone; type 0110, area | and number
				// 1234567 give F/T: 1234567.
				String phonenumber = "";
				if (teltipus.length() == 4)
				{
					if ( teltipus.substring(1,2).compareTo("1") == 0)
						phonenumber += (((phonenumber.length() > 0) ? "/" : "") + "F");
					if ( teltipus.substring(2,3).compareTo("1") == 0)
						phonenumber += (((phonenumber.length() > 0) ? "/" : "") + "T");
					if ( teltipus.substring(3,4).compareTo("1") == 0)
						phonenumber += (((phonenumber.length() > 0) ? "/" : "") + "M");
					phonenumber += ": ";
				}
				if (korzet.compareTo("|") != 0)
				{
					phonenumber += "(" + korzet.substring(1) + ") ";
				}
				// Numbers shorter than five characters are reported and skipped.
				if (number.length() < 5)
				{
					sRet += "telefonszam tul rovid=" + sRow + "\n";
					sc.log("telefonszam tul rovid=" + sRow);
					continue;
				}
				phonenumber += number;
				if (mellek.length() > 0)
				{
					phonenumber += "#" + mellek;
				}

				// Type P rows store the number on the partner and end there.
				if (partner_type.compareTo("P") == 0)
				{
					String attrvalid = bl_loadszolgi_services.getPartnerAttrValIdForAddress(c,ht,partner_sid,partner_id,phonenumber,attrid_telszam,address_id);
					if (attrvalid.compareTo("NULL") == 0)
					{
						sRet += "nem sikerult a telszámot rogziteni a partnerhez=" + sRow + "\n";
						sc.log("nem sikerult a telszámot rogziteni a partnerhez=" + sRow);
					}
					continue;
				}

				Hashtable personht = bl_loadszolgi_services.getSzemelyDataForPSid(c,ht,partner_sid,dataRow[indexHCIR_NEV].trim(),address_id,address_sid);
				if (personht == null || personht.get("partner_sid") == null || ((String)personht.get("partner_sid")).compareTo("NULL") == 0 || personht.get("partner_id") == null || ((String)personht.get("partner_id")).compareTo("NULL") == 0)
				{
					sRet += "nem sikerult a szemely azonositot lekerdezni vagy ujkent felvinni " + sRow + "\n";
					sc.log("nem sikerult a szemely azonositot lekerdezni vagy ujkent felvinni " + sRow);
					continue;
				}

				String szemely_sid = (String) personht.get("partner_sid");
				String szemely_id = (String) personht.get("partner_id");

				String attrvalid = bl_loadszolgi_services.getPartnerAttrValIdForAddress(c,ht,szemely_sid,szemely_id,phonenumber,attrid_telszam,address_id);
				if (attrvalid.compareTo("NULL") == 0)
				{
					sRet += "nem sikerult az telefonszámot rogziteni a szemelyhez=" + sRow + "\n";
					sc.log("nem sikerult az telefonszámot rogziteni a szemelyhez=" + sRow);
					continue;
				}
		    }
			frFej.close();

		}
		catch (Exception e)
		{
			sc.log("error " + sRow ,e);
		    try { c.rollback(); } catch (SQLException e1) { }
			sRet += ((e.getMessage() == null) ? e.toString() : e.getMessage() + "\n");
		}

		return sRet;

	}

	/**
	 * Rewrites name and search name of every valid STK_P row. The name gets two fixed character
	 * replacements; the search name is the lower-cased name with each company-form token from the
	 * PAR_PARTNERSEARCH_EXCEPT parameter removed, then passed through Tools.getsearchname. Each
	 * row is updated and committed on its own, so after an exception the rows already committed
	 * remain. Returns OK after the last row and null after an exception.
	 */
	public static String repairpartner(Connection c,Hashtable ht,String f)
	{

		try
		{
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

			// A null ResultSet is treated as failure.
			ResultSet rs =  SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(P.SID AS VARCHAR) AS SID,P.N AS name from {session_schema}.STK_P P WHERE P.IV=1",ht));
			if (rs == null)
			{
				throw new Exception("dbop_failed");
			}

			while (rs.next())
			{
				String sid = rs.getString("sid");
				String name = rs.getString("name");
				// The name is trimmed and two fixed replacements are applied; this name is also
				// written back.
				name = name.trim().replace("õ","ő");

				name = name.replace("Ä\u0091","&");
				String searchname = name.trim().toLowerCase();

				Hashtable paramht = new Hashtable();
				storeSessionParam(ht,paramht);
				paramht.put("idc","PAR_PARTNERSEARCH_EXCEPT");
				// The parameter is read again for each partner; its value is a semicolon-separated
				// list, matched after lower-casing both sides.
				String cegformak = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				cegformak = cegformak.trim().toLowerCase();
				String[] cegformak_a = cegformak.split(";");

				for (int i=0; i<cegformak_a.length; i++)
				{
					// This is plain substring removal, so a token also disappears from inside
					// longer words.
					searchname = searchname.replace(cegformak_a[i],"");
				}
				searchname = Tools.getsearchname(searchname,false,"hun");
				ht.put("searchname",searchname);
				ht.put("name",name);
				ht.put("sid",sid);

				// Turning autocommit off and committing right after makes each partner update its
				// own transaction.
				c.setAutoCommit(false);
				long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE STK_P SET SN='{searchname}',N='{name}' WHERE IV=1 AND SID={sid}",ht));
				c.commit();
			}
			return "OK";

		}
		catch (Exception e)
		{
			sc.log("error",e);
		}
		// Reached only through the catch block.
		return null;
	}


}
