/*
 * Brings invoices from an external billing export into the application's own invoice tables. Each
 * exported row arrives as a String[] and is stored in staging tables. loadszamla_from_szolex then
 * reads those rows and creates outgoing (VV) or incoming (VS) invoices with their items, or only
 * updates the paid amount of invoices already created. lezar_szamlak gives the loaded invoices
 * their numbers and statuses. Most of the class is static find-or-create helpers for matters,
 * partners, addresses, persons, agents, partner attributes and dictionary elements. These pass a
 * copied parameter Hashtable to dbl_sqltxt.decoder, signal failure through a null, "NULL" or "-1"
 * return, and log through the shared static logger.
 */
package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import dblayer.dbl_sqltxt2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Betoltes kulso rendszerbol (szolgi/szolex szamlazo, HCIR): a kulso rendszer sorait (String[])
 * atmeneti tablakba tolti (UMA_SZOLGISZLA_FEJ/TETEL), onnan kimeno (UMA_SSKF/UMA_SSKT) es bejovo
 * (UMA_SSBF/UMA_SSBT) szamlakat keszit, lezarja oket; es a betoltok kozos keresoi: partner, cim,
 * szemely, uzletkoto, anyag, szotarelem, partner tulajdonsag.
 */
public class bl_loadszolgi_services
{
	/**
	 * The shared logger that every catch block and failure message in this class writes to.
	 */
	static prov_Logger sc;

	// szotarak (ALL_DIC.ID) es partner tulajdonsagok (STK_PGR_A.ID), ahogy a HCIR betoltok is hasznaljak
	private static final String ID_DIC_ME = "13";
	/**
	 * Dictionary ids (ALL_DIC.ID) that getDictElemId receives as the target dictionary when it
	 * creates a new element.
	 */
	private static final String ID_DIC_AFA = "16";
	private static final String ID_DIC_VTSZ = "15";
	private static final String ID_DIC_FIZMOD = "5";
	private static final String ID_DIC_PENZNEM = "7";
	/**
	 * Partner attribute id used when a bank account number is looked up or created for an invoice
	 * partner.
	 */
	private static final String ATTRID_BANKSZAMLA = "2";

	/**
	 * Number of fields copied from a header ("H") row; item rows use TETEL_MEZOK. The String[]
	 * must be at least this long, or the copy loop throws and the row is logged and rejected.
	 */
	private static final int FEJ_MEZOK = 33;
	private static final int TETEL_MEZOK = 17;

	public bl_loadszolgi_services()
	{
	}

	// ------------------------------------------------------------------------------------------
	// szolex feltoltes az atmeneti tablakba
	// ------------------------------------------------------------------------------------------

	/**
	 * Egy szolex sor (fej: "H", 33 mezo; tetel: "D", 17 mezo) az UMA_SZOLGISZLA_FEJ/TETEL tablaba.
	 * startflag "1": az elso sor elott a tablak uritese.
	 */
	public boolean loadszolgiszamla(Connection c,String startflag,String type,String[] st,int count)
	{
		// Writes into the main staging tables. The _TMP variant below differs only in the four SQL
		// texts it passes.
		return loadszolgisor(c,startflag,type,st,count,
				dbl_sqltxt2.UMA_DROP_SZOLGISZLAFEJ,dbl_sqltxt2.UMA_DROP_SZOLGISZLATETEL,
				dbl_sqltxt2.UMA_NEW_SZOLGISZLAFEJ,dbl_sqltxt2.UMA_NEW_SZOLGISZLATETEL);
	}

	/**
	 * Mint a loadszolgiszamla, de a nyito (_TMP) tablakba.
	 */
	public boolean loadszolgiszamlatmp(Connection c,String startflag,String type,String[] st,int count)
	{
		return loadszolgisor(c,startflag,type,st,count,
				dbl_sqltxt2.UMA_DROP_SZOLGISZLAFEJ_TMP,dbl_sqltxt2.UMA_DROP_SZOLGISZLATETEL_TMP,
				dbl_sqltxt2.UMA_NEW_SZOLGISZLAFEJ_TMP,dbl_sqltxt2.UMA_NEW_SZOLGISZLATETEL_TMP);
	}

	private boolean loadszolgisor(Connection c,String startflag,String type,String[] st,int count,
			String dropfej,String droptetel,String newfej,String newtetel)
	{
		try
		{
			// Only session_schema is set before the clear statements, so they are decoded with
			// just the schema.
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			Hashtable ht = new Hashtable();
			ht.put("session_schema","public");
			// Only the first row of an upload should carry "1". A later "1" would wipe the header
			// and item rows already loaded.
			if ("1".equals(startflag))
			{
				if (SQLE.executeUpdate(dbl_sqltxt.decoder(dropfej,ht)) < 0) throw new Exception("szolgi fej torles hiba");
				if (SQLE.executeUpdate(dbl_sqltxt.decoder(droptetel,ht)) < 0) throw new Exception("szolgi tetel torles hiba");
			}
			// Any type other than "H" is treated as an item row.
			boolean isfej = "H".equals(type);
			int db = isfej ? FEJ_MEZOK : TETEL_MEZOK;
			String prefix = isfej ? "fej" : "tetel";
			for (int i = 0; i < db; i++)
			{
				// Fields are put in as fej0..fej32 or tetel0..tetel16, trimmed, with null stored
				// as "". The insert SQL reads them by these positional keys.
				ht.put(prefix + i,(st[i] == null) ? "" : st[i].trim());
			}
			int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(isfej ? newfej : newtetel,ht));
			// An insert that affects no row counts as a failure, just like an exception. The
			// caller only gets false.
			if (ret < 1)
			{
				sc.log("szolgi sor betoltes hiba count=" + count + " type=" + type);
				return false;
			}
			return true;
		}
		catch (Exception e)
		{
			sc.log("loadszolgiszamla error count=" + count,e);
			return false;
		}
	}

	// ------------------------------------------------------------------------------------------
	// szamlak keszitese az atmeneti tablakbol
	// ------------------------------------------------------------------------------------------

	private static Hashtable getSessionHt()
	{
		// The session values are fixed because this batch runs without a user session: user "1",
		// Hungarian language, and the date and timestamp formats that the invoice SQL and
		// modKiegyenlites use. systemdate and newmoddate are both taken from the current time when
		// the map is built.
		Hashtable ht = new Hashtable();
		String lang = "hun";
		ht.put("session_userid","1");
		ht.put("lang",lang);
		ht.put("session_schema","public");
		ht.put("dateformat","YYYY.MM.DD");
		ht.put("timeformat","YYYY.MM.DD HH24:MI:SS.US");
		ht.put("session_sessionid","123456");
		ht.put("systemdate",DateTimeUtility.getSysTime(lang));
		ht.put("newmoddate",DateTimeUtility.getSysTime(lang));
		return ht;
	}

	/**
	 * Az UMA_SZOLGISZLA_FEJ/TETEL soraibol kimeno (naplojel VV) es bejovo (VS) szamlakat keszit.
	 * A mar betoltott szamlaknak (C4/C3 = nsorszam) csak a kiegyenlitett osszeget frissiti.
	 * Visszaad: szoveges jelentes.
	 */
	public String loadszamla_from_szolex(Connection c)
	{
		StringBuffer sRet = new StringBuffer();
		Hashtable ht = getSessionHt();
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		int newk = 0, newb = 0, modcnt = 0, errcnt = 0, skipcnt = 0;
		try
		{
			// The first report line gives the raw staging row counts, before any filtering.
			sRet.append("SZOLGI FEJ: " + SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_COUNT_SZOLGISZLA_FEJ,ht))
					+ " TETEL: " + SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_COUNT_SZOLGISZLA_TETEL,ht)) + "\n");

			Vector fejek = SQLE.executeQuery_rows(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_GET_SZOLGISZLA_FEJ,ht));
			Vector tetelek = SQLE.executeQuery_rows(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_GET_SZOLGISZLA_TETEL,ht));
			if (fejek == null || tetelek == null) throw new Exception("szolgi tablak olvasasa sikertelen");

			// The items are grouped by nsorszam, which links them to their header, so each header
			// finds its items without another query. An item with no nsorszam goes into the ""
			// group.
			Hashtable tetelht = new Hashtable();
			for (int i = 0; i < tetelek.size(); i++)
			{
				Hashtable row = (Hashtable) tetelek.get(i);
				String nsorszam = str(row,"nsorszam");
				Vector v = (Vector) tetelht.get(nsorszam);
				if (v == null)
				{
					v = new Vector();
					tetelht.put(nsorszam,v);
				}
				v.add(row);
			}

			// The base data is loaded once for the whole run. It sits outside the per-invoice try,
			// so a missing own-company row ends the whole load in the outer catch.
			Hashtable basedata = getBaseData(c,ht);

			for (int i = 0; i < fejek.size(); i++)
			{
				Hashtable fej = (Hashtable) fejek.get(i);
				String nsorszam = str(fej,"nsorszam");
				String naplojel = str(fej,"naplojel");
				// Only journal codes VV (outgoing) and VS (incoming) are processed. Any other code
				// is counted as skipped.
				boolean iskimeno = "VV".equals(naplojel);
				if (!iskimeno && !"VS".equals(naplojel))
				{
					skipcnt++;
					sRet.append("Nem szamla naplo (" + naplojel + "): " + nsorszam + "\n");
					continue;
				}
				try
				{
					Hashtable pht = new Hashtable(ht);
					pht.put("nsorszam",nsorszam);
					String id = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(iskimeno ? dbl_sqltxt2.UMA_KIMENOSZAMLA_FROMSZOLGI_ID : dbl_sqltxt2.UMA_BEJOVOSZAMLA_FROMSZOLGI_ID,pht));
					// An invoice already created from this nsorszam is never created again. Only
					// its paid amount is compared and updated. This runs in auto-commit mode, so
					// the update commits at once.
					if (id != null)
					{
						if (modKiegyenlites(c,ht,fej,iskimeno)) modcnt++;
						continue;
					}
					String tdb = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_SZOLGISZLA_TETELEKSZAMA,pht));
					Vector items = (Vector) tetelht.get(nsorszam);
					// The staging count and the grouped items must both show items. A header
					// without items is skipped, not created empty.
					if (tdb == null || "0".equals(tdb) || items == null)
					{
						skipcnt++;
						sRet.append("Nincs tetele a szamlanak: " + nsorszam + " " + str(fej,"szamlasorszam") + "\n");
						continue;
					}
					// Each new invoice, header and all items, is one transaction. A failure in any
					// item rolls back the whole invoice, and the loop goes on with the next
					// header.
					c.setAutoCommit(false);
					newSzamla(c,ht,basedata,fej,items,iskimeno);
					c.commit();
					c.setAutoCommit(true);
					if (iskimeno) newk++; else newb++;
				}
				catch (Exception e)
				{
					errcnt++;
					sc.log("szolgi szamla hiba nsorszam=" + nsorszam,e);
					// Rollback and the auto-commit reset are each tried separately, so a failed
					// rollback does not stop the connection from going back to auto-commit.
					try { c.rollback(); } catch (SQLException e1) { }
					try { c.setAutoCommit(true); } catch (SQLException e1) { }
					sRet.append("HIBA " + naplojel + " " + nsorszam + " " + str(fej,"szamlasorszam") + ": "
							+ ((e.getMessage() == null) ? e.toString() : e.getMessage()) + "\n");
				}
			}
		}
		catch (Exception e)
		{
			sc.log("loadszamla_from_szolex error",e);
			sRet.append("SZAMLAK FELDOLGOZ ERROR: " + ((e.getMessage() == null) ? e.toString() : e.getMessage()) + "\n");
		}
		finally
		{
			// Auto-commit is always restored, even when the run stops early in the outer catch, so
			// the caller gets the connection back in its default mode.
			try { c.setAutoCommit(true); } catch (SQLException e1) { }
		}
		sRet.append("Uj kimeno szamla: " + newk + " Uj bejovo szamla: " + newb + " Kiegyenlites modositas: " + modcnt
				+ " Kihagyva: " + skipcnt + " Hibas: " + errcnt + "\n");
		return sRet.toString();
	}

	/**
	 * Alapadatok a szamlakhoz: sajat ceg (STK_GETFIRMDATAS), alapertelmezett penznem,
	 * UMA_PAR parameterek (UMA_SSKF es UMA_SSBF modul).
	 */
	private static Hashtable getBaseData(Connection c,Hashtable ht) throws Exception
	{
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		Hashtable base = new Hashtable();
		// The own company's partner and address ids are needed for every invoice. They also serve
		// as the default address in both parameter sets below.
		Hashtable firm = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt.STK_GETFIRMDATAS,new Hashtable(ht)));
		if (firm == null) throw new Exception("nincs sajat ceg adat (STK_P SID=1)");
		base.put("firm_id",str(firm,"partner_id"));
		base.put("firm_address_id",str(firm,"address_id"));
		String defcur = getDefCurrency(c,ht);
		base.put("defcur",(defcur == null) ? "" : defcur);

		uma_params pk = new uma_params(sc,SQLE,new QueryResponse());
		// The same parameter map is reused: module_name is set to UMA_SSKF for the outgoing set,
		// then overwritten with UMA_SSBF for the incoming set. Keys starting with k_ are for
		// outgoing invoices and keys starting with b_ are for incoming ones.
		Hashtable mht = new Hashtable(ht);
		mht.put("module_name","UMA_SSKF");
		pk.loadServletParams(mht);
		base.put("k_nm",pk.getParameter("UMA_PAR_DEF_NM","0"));
		base.put("k_cs_id",pk.getParameter("UMA_PAR_DEF_CS_ID","0"));
		base.put("k_kp_sid",pk.getParameter("UMA_PAR_DEF_SSKF_KP_SID","1"));
		base.put("k_kp_a_id",pk.getParameter("UMA_PAR_DEF_SSKF_KP_A_ID",str(firm,"address_id")));
		base.put("k_kp_sz_id",pk.getParameter("UMA_PAR_DEF_SSKF_KP_SZ_ID","0"));
		base.put("k_kp_t_id",pk.getParameter("UMA_PAR_DEF_SSKF_KP_T_ID","0"));

		uma_params pb = new uma_params(sc,SQLE,new QueryResponse());
		mht.put("module_name","UMA_SSBF");
		pb.loadServletParams(mht);
		base.put("b_nm",pb.getParameter("UMA_PAR_DEF_NM","0"));
		base.put("b_cs_id",pb.getParameter("UMA_PAR_DEF_CS_ID","0"));
		base.put("b_vp_sid",pb.getParameter("UMA_PAR_DEF_SSBF_VP_SID","1"));
		base.put("b_vp_a_id",pb.getParameter("UMA_PAR_DEF_SSBF_VP_A_ID",str(firm,"address_id")));
		base.put("b_vp_sz_id",pb.getParameter("UMA_PAR_DEF_SSBF_VP_SZ_ID","0"));
		base.put("b_vp_t_id",pb.getParameter("UMA_PAR_DEF_SSBF_VP_T_ID","0"));
		return base;
	}

	/**
	 * Egy szolgi szamla (fej + tetelek) felvitele UMA_SSKF/UMA_SSKT (kimeno) vagy UMA_SSBF/UMA_SSBT
	 * (bejovo) tablaba. A tranzakciot a hivo kezeli.
	 */
	private static void newSzamla(Connection c,Hashtable ht,Hashtable base,Hashtable fej,Vector items,boolean iskimeno) throws Exception
	{
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		String nsorszam = str(fej,"nsorszam");
		String partnernev = str(fej,"neve");

		// The partner is found by its external code or name, or created (isnew=true). A null
		// result throws, so the invoice's transaction is rolled back.
		Hashtable partnerht = getPartnerData(c,ht,str(fej,"partnerkod"),str(fej,"adoszam"),partnernev,true);
		if (partnerht == null) throw new Exception("partner hiba: " + str(fej,"partnerkod") + " " + partnernev);
		String partner_sid = (String) partnerht.get("partner_sid");
		String partner_id = (String) partnerht.get("partner_id");

		String orszag = str(fej,"orszagkod");
		// The address is matched on city and full street and created under the partner if missing.
		// The country, postcode and type "0100" are used only when an address is created.
		Hashtable addressht = getPartnerAddressData(c,ht,partner_sid,partner_id,orszag,str(fej,"irszam"),str(fej,"helysegnev"),str(fej,"utca"),"","0100");
		if (addressht == null) throw new Exception("partner cim hiba: " + partnernev);
		String address_id = (String) addressht.get("address_id");

		String bankszamla_id = "0";
		if (str(fej,"bankszamlaszam").length() > 0)
		{
			// The bank account is stored as a partner attribute value, and its id goes into the
			// invoice. A "NULL" result from the helper becomes "0".
			bankszamla_id = getPartnerAttrValId(c,ht,partner_sid,partner_id,str(fej,"bankszamlaszam"),ATTRID_BANKSZAMLA);
			if ("NULL".equals(bankszamla_id)) bankszamla_id = "0";
		}
		String penznem = str(fej,"penznem");
		// The currency and payment method become dictionary ids only when the export gives them,
		// otherwise "0". A value that is given but not yet known is created in its dictionary.
		String pz_id = (penznem.length() > 0) ? getDictElemId(c,ht,penznem,"penznemkod",ID_DIC_PENZNEM) : "0";
		String fizmod_id = (str(fej,"fizmod").length() > 0) ? getDictElemId(c,ht,str(fej,"fizmod"),"fizmod",ID_DIC_FIZMOD) : "0";

		String d_k = dat(str(fej,"szamladatum"));
		// The invoice date is required. Its first four characters, after dat() normalizes it,
		// become the year field ev.
		if (d_k.length() < 4) throw new Exception("hianyzo szamladatum");
		String ev = d_k.substring(0,4);
		String kifiz = num(str(fej,"kifizosszeg"));
		// An empty or HU country code marks the invoice as domestic ("0"); any other code gives
		// "1".
		String typeloc = (orszag.length() == 0 || "HU".equalsIgnoreCase(orszag)) ? "0" : "1";
		String storno = "";
		// The note records either the invoice this one cancels or its own cancellation number, in
		// that order of preference.
		if (str(fej,"stornozott_szamla").length() > 0) storno = "Stornozott szamla: " + str(fej,"stornozott_szamla");
		else if (str(fej,"storno_sorszam").length() > 0) storno = "Storno sorszam: " + str(fej,"storno_sorszam");

		// tetelek osszegei
		BigDecimal sne = new BigDecimal(0), saf = new BigDecimal(0), sdevne = new BigDecimal(0), sdevaf = new BigDecimal(0);
		// The totals come from the items, not from the header. For example, items with adoalap 100
		// and 50 and afa 27 and 13.5 give s_ne 150, s_af 40.5 and, further down, s_br 190.5. An
		// unparsable number throws from num() and fails the invoice.
		for (int i = 0; i < items.size(); i++)
		{
			Hashtable t = (Hashtable) items.get(i);
			sne = sne.add(new BigDecimal(num(str(t,"adoalap"))));
			saf = saf.add(new BigDecimal(num(str(t,"afa"))));
			sdevne = sdevne.add(new BigDecimal(num(str(t,"devadoalap"))));
			sdevaf = sdevaf.add(new BigDecimal(num(str(t,"devafa"))));
		}

		String px = iskimeno ? "umasskf_frm_sskf_" : "umassbf_frm_ssbf_";
		Hashtable h = new Hashtable(ht);
		h.put(px + "nm",(String) base.get(iskimeno ? "k_nm" : "b_nm"));
		h.put(px + "cs_id",(String) base.get(iskimeno ? "k_cs_id" : "b_cs_id"));
		// For an outgoing invoice the own company is the issuer (kp_ fields) and the partner is
		// the buyer (vp_ fields). The incoming branch swaps the two sides. The external nsorszam
		// goes into c4 for outgoing and c3 for incoming, and the duplicate checks above look it up
		// there.
		if (iskimeno)
		{
			h.put(px + "kp_sid",(String) base.get("k_kp_sid"));
			h.put(px + "kp_tid",(String) base.get("firm_id"));
			h.put(px + "kp_a_id",(String) base.get("k_kp_a_id"));
			h.put(px + "kp_sz_id",(String) base.get("k_kp_sz_id"));
			h.put(px + "kp_t_id",(String) base.get("k_kp_t_id"));
			h.put(px + "k_ui",(String) ht.get("session_userid"));
			h.put(px + "vp_sid",partner_sid);
			h.put(px + "vp_tid",partner_id);
			h.put(px + "vp_a_id",address_id);
			h.put(px + "vp_sz_id",bankszamla_id);
			h.put(px + "vp_t_id","0");
			h.put(px + "v_ui","");
			h.put(px + "hv",str(fej,"szamlasorszam"));
			h.put(px + "sig","0");
			h.put(px + "pr_d","");
			h.put(px + "pr_id_u","0");
			h.put(px + "pr_p","0");
			h.put("umasskf_frm_typeloc",typeloc);
			h.put("UMA_CONST_KSZ_STATE_START",datastore.uma_kimenoszallito.UMA_CONST_KSZ_STATE_START);
			h.put("c3","0");
			h.put("c4",nsorszam);
		}
		else
		{
			h.put(px + "p_id_sz",str(fej,"szamlasorszam"));
			h.put(px + "kp_sid",partner_sid);
			h.put(px + "kp_tid",partner_id);
			h.put(px + "kp_a_id",address_id);
			h.put(px + "kp_sz_id",bankszamla_id);
			h.put(px + "kp_t_id","0");
			h.put(px + "k_ui","");
			h.put(px + "vp_sid",(String) base.get("b_vp_sid"));
			h.put(px + "vp_tid",(String) base.get("firm_id"));
			h.put(px + "vp_a_id",(String) base.get("b_vp_a_id"));
			h.put(px + "vp_sz_id",(String) base.get("b_vp_sz_id"));
			h.put(px + "vp_t_id",(String) base.get("b_vp_t_id"));
			h.put(px + "v_ui",(String) ht.get("session_userid"));
			h.put(px + "hv","");
			h.put(px + "sig","");
			h.put("type_loc",typeloc);
			h.put("c3",nsorszam);
			h.put("c4","0");
		}
		h.put(px + "vp_f_id",fizmod_id);
		String d_l = dat(str(fej,"rogzdatum"));
		// If the export has no recording date, the batch's systemdate is used.
		h.put(px + "d_l",(d_l.length() > 0) ? d_l : (String) ht.get("systemdate"));
		h.put(px + "d_k",d_k);
		h.put(px + "d_t",dat(str(fej,"teljdatum")));
		h.put(px + "d_f",dat(str(fej,"fizhatarido")));
		h.put(px + "d_p","");
		h.put(px + "hnt","");
		h.put(px + "s_ne",sne.toPlainString());
		h.put(px + "s_af",saf.toPlainString());
		h.put(px + "s_br",sne.add(saf).toPlainString());
		h.put(px + "ev",ev);
		h.put(px + "pz_id",pz_id);
		h.put(px + "kieo",kifiz);
		// The settlement date is today only when a non-zero paid amount is exported. Otherwise it
		// is left empty.
		h.put(px + "kied",(new BigDecimal(kifiz).signum() != 0) ? DateTimeUtility.getSysDate((String) ht.get("lang")) : "");
		h.put("nonpublic_note","Szolgi nsorszam: " + nsorszam + " belso bizonylatszam: " + str(fej,"belsobizszam"));
		h.put("netto_value_cur",sdevne.toPlainString());
		h.put("tax_value_cur",sdevaf.toPlainString());
		h.put("brutto_value_cur",num(str(fej,"devszamlaosszeg")));
		h.put("cur_bill",penznem);
		h.put("cur_local",(String) base.get("defcur"));
		h.put("cur_loc_rate",num(str(fej,"arfolyam")));
		h.put("cur_loc_unit","1");
		h.put("cur_loc_date",dat(str(fej,"arf_ert_datum")));
		h.put("id_user_dcl",(String) ht.get("session_userid"));
		h.put("tax_value_curf","0");
		h.put("netto_value_curf","0");
		h.put("brutto_value_curf","0");
		h.put("cur_loc_rate_f","0");
		h.put("cur_loc_date_f","");
		h.put("id_userdclf","0");
		h.put("langidc",(String) ht.get("lang"));
		h.put("c1","NULL");
		h.put("c2","0");
		h.put("c5","0");
		h.put("t1",str(fej,"belsobizszam"));
		h.put("t2",storno);
		h.put("t3",str(fej,"szla_tipus"));
		h.put("t4",str(fej,"tipus"));
		h.put("t5",str(fej,"szla_statusz"));
		h.put("n1",num(str(fej,"szamlaosszeg")));
		h.put("n2","0");
		h.put("n3","0");
		h.put("n4","0");
		h.put("n5","0");
		h.put("d1","");
		h.put("d2","");
		h.put("d3","");
		h.put("d4","");
		h.put("d5","");

		String sql = dbl_sqltxt.decoder(iskimeno ? dbl_sqltxt2.UMA_NEW_KIMENOSZAMLA_FEJ : dbl_sqltxt.UMA_NEW_BEJOVOSZAMLA_FEJ,h);
		if (sql == null) throw new Exception("szamla fej parameter hiba");
		// The generated header id ties the items to the header. A negative result means the insert
		// failed.
		long headid = SQLE.executeInsert(sql);
		if (headid < 0) throw new Exception("szamla fej felvitel hiba");

		for (int i = 0; i < items.size(); i++)
		{
			newSzamlaTetel(c,ht,h,(Hashtable) items.get(i),String.valueOf(headid),partner_sid,iskimeno);
		}
	}

	private static void newSzamlaTetel(Connection c,Hashtable ht,Hashtable head,Hashtable t,String headid,String partner_sid,boolean iskimeno) throws Exception
	{
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		String tetelsorszam = str(t,"tetelsorszam");
		// The item map starts as a copy of the header's map, so the item SQL can also use header
		// keys such as the session values and dates.
		Hashtable h = new Hashtable(head);
		h.put("tetelsorszam",tetelsorszam);
		String db = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(iskimeno ? dbl_sqltxt2.UMA_KIMENOSZAMLA_FROMSZOLGI_COUNTITEMS : dbl_sqltxt2.UMA_BEJOVOSZAMLA_FROMSZOLGI_COUNTITEMS,h));
		// An item whose tetelsorszam already exists on an invoice from this export is skipped.
		// This keeps a rerun from duplicating items.
		if (db != null && !"0".equals(db)) return;

		String cikkszam = str(t,"cikkszam");
		String megnevezes = str(t,"megnevezes");
		String afakulcs = str(t,"afakulcs").replace("%","").trim();
		String ak = "0";
		// The VAT rate is parsed after removing "%" and turning a comma into a dot, then cut to an
		// integer. So "27%" gives 27 and "5,5" gives 5; an empty or non-numeric rate gives "0".
		try
		{
			ak = String.valueOf(new BigDecimal(afakulcs.replace(",",".")).intValue());
		}
		catch (NumberFormatException e)
		{
			ak = "0";
		}
		String me_id = getDictElemId(c,ht,str(t,"mertekegyseg"),"mennyisegi_egys",ID_DIC_ME);
		String vtsz_id = getDictElemId(c,ht,str(t,"kshszam"),"vtsz",ID_DIC_VTSZ);
		// The VAT dictionary element is looked up by the cleaned rate with "%" added back, such as
		// "27%".
		String tax_id = getDictElemId(c,ht,afakulcs + "%","tax",ID_DIC_AFA);
		// istran=true makes the matter lookup or insert part of this invoice's transaction. A "-1"
		// sid throws, so the whole invoice is rolled back.
		Hashtable matterht = getMatterData(c,ht,cikkszam,megnevezes,me_id,vtsz_id,tax_id,false,true);
		String matter_sid = (String) matterht.get("matter_sid");
		if ("-1".equals(matter_sid)) throw new Exception("anyag hiba: " + cikkszam + " " + megnevezes);

		String men = num(str(t,"mennyiseg"));
		String ar = num(str(t,"egysegar"));
		String nert = num(str(t,"adoalap"));
		String afa = num(str(t,"afa"));
		String devne = num(str(t,"devadoalap"));
		String devaf = num(str(t,"devafa"));
		String px = iskimeno ? "umasskt_frm_sskt_" : "umassbt_frm_ssbt_";

		h.put(px + "id_sz",headid);
		h.put(px + "c_egy",cikkszam);
		h.put(px + "men",men);
		h.put(px + "meb",men);
		h.put(px + "mns","");
		h.put(px + "kszn_id","0");
		h.put(px + "kszdb","0");
		h.put(px + "ggyn_id","0");
		h.put(px + "ggydb","0");
		h.put(px + "lar",ar);
		h.put(px + "bon","0");
		h.put(px + "bsz","0");
		h.put(px + "bert","0");
		h.put(px + "nar",ar);
		h.put(px + "nert",nert);
		h.put(px + "afa",afa);
		// The gross item value is net plus VAT, worked out with BigDecimal so no rounding happens.
		h.put(px + "bar",new BigDecimal(nert).add(new BigDecimal(afa)).toPlainString());
		h.put(px + "hnt",str(t,"megjegyzes"));
		h.put(px + "ak",ak);
		if (iskimeno)
		{
			h.put(px + "at_sid",matter_sid);
			h.put(px + "at_tid",(String) matterht.get("matter_id"));
			h.put(px + "mns_id","0");
			h.put(px + "kszn_sid","0");
			h.put(px + "ggyn_sid","0");
		}
		else
		{
			// bejovo tetel: a szallito partner-anyag osszerendelese (UMA_PMTR)
			h.put("mattersid",matter_sid);
			h.put("partnersid",partner_sid);
			// For incoming items, the supplier's partner-matter link is looked up and created if
			// missing. Its id becomes the supplier item reference p_csz.
			String pmtr_id = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt.STK_GETPARTNERMATTERDATAS,h));
			if (pmtr_id == null)
			{
				h.put("megnevezes",megnevezes);
				h.put("cikkszam",cikkszam);
				h.put("me_id",me_id);
				long ret = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.UMA_NEW_PARTNERMATTER,h));
				if (ret < 0) throw new Exception("partner anyag felvitel hiba: " + megnevezes);
				pmtr_id = String.valueOf(ret);
			}
			h.put(px + "p_csz",pmtr_id);
			h.put(px + "p_kat",cikkszam);
		}
		h.put("nonpublic_note","");
		h.put("netto_value_cur",devne);
		h.put("tax_value_cur",devaf);
		h.put("brutto_value_cur",new BigDecimal(devne).add(new BigDecimal(devaf)).toPlainString());
		h.put("cur_loc_unit_f","0");
		h.put("tax_label_bill","");
		h.put("tax_label_loc","");
		h.put("tax_label_idreg","0");
		h.put("id_msz1","0");
		h.put("netto_value_msz1","0");
		h.put("netto_value_cur_msz1","0");
		h.put("id_msz2","0");
		h.put("netto_value_msz2","0");
		h.put("netto_value_cur_msz2","0");
		h.put("id_msz3","0");
		h.put("netto_value_msz3","0");
		h.put("netto_value_cur_msz3","0");
		h.put("value_netto_msz4","0");
		h.put("id_msz4","0");
		h.put("netto_value_cur_msz4","0");
		h.put("mattername_print",megnevezes);
		h.put("mnp_type","0");
		h.put("c1","0");
		h.put("c2","0");
		h.put("c3","0");
		// c4 holds the external item number, which the duplicate check at the start of this method
		// counts.
		h.put("c4",tetelsorszam);
		h.put("c5","0");
		h.put("t1",str(t,"sorszam"));
		h.put("t2",str(t,"strn_sorszam"));
		h.put("t3","");
		h.put("t4","");
		h.put("t5","");
		h.put("n1","0");

		String sql = dbl_sqltxt.decoder(iskimeno ? dbl_sqltxt2.UMA_NEW_KIMENOSZAMLA_TETEL : dbl_sqltxt2.UMA_NEW_BEJOVOSZAMLA_TETEL,h);
		if (sql == null) throw new Exception("szamla tetel parameter hiba");
		if (SQLE.executeInsert(sql) < 0) throw new Exception("szamla tetel felvitel hiba: " + tetelsorszam);
	}

	/**
	 * Mar betoltott szamla: ha a szolgi kifizetett osszeg mas, a KIEO/KIED frissitese.
	 */
	private static boolean modKiegyenlites(Connection c,Hashtable ht,Hashtable fej,boolean iskimeno) throws Exception
	{
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		Hashtable pht = new Hashtable(ht);
		pht.put("nsorszam",str(fej,"nsorszam"));
		Hashtable row = SQLE.executeQuery_row(dbl_sqltxt.decoder(iskimeno ? dbl_sqltxt2.UMA_KIMENOSZAMLA_FROMSZOLGINSORSZAM : dbl_sqltxt2.UMA_BEJOVOSZAMLA_FROMSZOLGINSORSZAM,pht));
		if (row == null) return false;
		// BigDecimal.compareTo ignores scale, so an exported 100 and a stored 100.00 count as
		// equal and no update is made.
		BigDecimal kifiz = new BigDecimal(num(str(fej,"kifizosszeg")));
		BigDecimal kieo = new BigDecimal(num(str(row,"kieo")));
		if (kifiz.compareTo(kieo) == 0) return false;

		String schema = (String) ht.get("session_schema");
		// The table name is built from the session schema. The values are bound as parameters,
		// with the date format strings passed alongside for to_timestamp.
		PreparedStatement ps = c.prepareStatement("UPDATE " + schema + "." + (iskimeno ? "UMA_SSKF" : "UMA_SSBF")
				+ " SET KIEO=?,KIED=to_timestamp(?,?),MD=to_timestamp(?,?) WHERE ID=?");
		try
		{
			ps.setBigDecimal(1,kifiz);
			ps.setString(2,DateTimeUtility.getSysDate((String) ht.get("lang")));
			ps.setString(3,(String) ht.get("dateformat"));
			ps.setString(4,(String) ht.get("newmoddate"));
			ps.setString(5,(String) ht.get("timeformat"));
			// A non-numeric id throws NumberFormatException. The exception goes up to the caller's
			// per-invoice catch and is counted as an error.
			ps.setLong(6,Long.parseLong(str(row,"id")));
			return ps.executeUpdate() > 0;
		}
		finally
		{
			// The statement is closed on every path, including when executeUpdate throws.
			ps.close();
		}
	}

	/**
	 * A betoltott, meg sorszam nelkuli kimeno es bejovo szamlak lezarasa: brutto = szolgi
	 * szamlaosszeg (N1), sorszam = szolgi nsorszam, kimeno szamla allapota lezart, majd a storno
	 * allapotok beallitasa. Visszaad: szoveges jelentes.
	 */
	public String lezar_szamlak(Connection c,Hashtable ht)
	{
		StringBuffer sRet = new StringBuffer();
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		int kdb = 0, bdb = 0;
		// Used as a set of the years that had outgoing invoices closed in this run, for the
		// last-number report at the end.
		Hashtable years = new Hashtable();
		try
		{
			// The gross amounts are set from the exported total before numbering. A failure is
			// only reported, and closing goes on.
			if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_KIMENOSZAMLA_SETBRUTTOVAL_FROMSZOLGI,ht)) < 0) sRet.append("Kimeno brutto beallitas hiba\n");
			if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_BEJOVOSZAMLA_SETBRUTTOVAL_FROMSZOLGI,ht)) < 0) sRet.append("Bejovo brutto beallitas hiba\n");

			Vector v = SQLE.executeQuery_rows(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_GETKIMENOSZAMLAFEJ_SZOLGI,ht));
			for (int i = 0; v != null && i < v.size(); i++)
			{
				Hashtable row = (Hashtable) v.get(i);
				Hashtable pht = new Hashtable(ht);
				pht.put("umasskf_frm_sskf_id",str(row,"id"));
				pht.put("umasskf_frm_sskf_id_sz",str(row,"nsorszam"));
				String db = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_KIMENOSZAMLA_GETDETAILCOUNT,pht));
				// Invoices without items are left open and reported, not numbered.
				if (db == null || "0".equals(db))
				{
					sRet.append("Tetel nelkuli kimeno szamla nem zarhato: nsorszam=" + str(row,"nsorszam") + "\n");
					continue;
				}
				// The close data is read before numbering and is used only to record the invoice
				// year. A null row still lets the invoice be numbered.
				Hashtable data = SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_KIMENOSZAMLA_GETDATA_FORCLOSE,pht));
				// The numbering update must affect at least one row to count. Otherwise the
				// invoice is reported and left as it was.
				if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_KIMENOSZAMLA_SORSZAM_FROMSZOLGI,pht)) < 1)
				{
					sRet.append("Kimeno szamla lezaras hiba: nsorszam=" + str(row,"nsorszam") + "\n");
					continue;
				}
				if (data != null) years.put(str(data,"ev"),"1");
				kdb++;
			}

			v = SQLE.executeQuery_rows(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_GETBEJOVOSZAMLAFEJ_SZOLGI,ht));
			for (int i = 0; v != null && i < v.size(); i++)
			{
				Hashtable row = (Hashtable) v.get(i);
				Hashtable pht = new Hashtable(ht);
				pht.put("umassbf_frm_ssbf_id",str(row,"id"));
				pht.put("umassbf_frm_ssbf_id_sz",str(row,"nsorszam"));
				String db = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_BEJOVOSZAMLA_GETDETAILCOUNT,pht));
				if (db == null || "0".equals(db))
				{
					sRet.append("Tetel nelkuli bejovo szamla nem zarhato: nsorszam=" + str(row,"nsorszam") + "\n");
					continue;
				}
				// Incoming invoices follow the same checks, but their years are not collected.
				if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_BEJOVOSZAMLA_SORSZAM_FROMSZOLGI,pht)) < 1)
				{
					sRet.append("Bejovo szamla lezaras hiba: nsorszam=" + str(row,"nsorszam") + "\n");
					continue;
				}
				bdb++;
			}

			// The cancellation and cancelled statuses are set only after all numbering, on the
			// same connection without an explicit transaction.
			if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_KIMENOSZAMLA_SET_STORNOSTATUS,ht)) < 0) sRet.append("Storno allapot hiba\n");
			if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_KIMENOSZAMLA_SET_STORNOZOTTSTATUS,ht)) < 0) sRet.append("Stornozott allapot hiba\n");

			sRet.append("Lezart kimeno szamla: " + kdb + " bejovo szamla: " + bdb + "\n");
			java.util.Enumeration en = years.keys();
			while (en.hasMoreElements())
			{
				Hashtable pht = new Hashtable(ht);
				pht.put("year",(String) en.nextElement());
				// For each collected year, one report line is added per series (sc) with its
				// highest number.
				Vector mv = SQLE.executeQuery_rows(dbl_sqltxt.decoder(dbl_sqltxt2.UMA_KIMENOSZAMLA_GET_BIZKODMAXNR,pht));
				for (int i = 0; mv != null && i < mv.size(); i++)
				{
					Hashtable m = (Hashtable) mv.get(i);
					sRet.append(pht.get("year") + "/" + str(m,"sc") + " utolso sorszam: " + str(m,"id_sz") + "\n");
				}
			}
		}
		catch (Exception e)
		{
			sc.log("lezar_szamlak error",e);
			sRet.append("LEZAR SZAMLAK ERROR: " + ((e.getMessage() == null) ? e.toString() : e.getMessage()) + "\n");
		}
		return sRet.toString();
	}

	// ------------------------------------------------------------------------------------------
	// HCIR betoltok es egyeb funkciok: a megvalosito osztalyokhoz tovabbitva
	// ------------------------------------------------------------------------------------------

	public String loadanyagaz(Connection c)
	{
		// Each of these calls makes a new instance of the implementing service and returns its
		// report or result unchanged.
		return new bl_load_hcir_services2().loadanyagaz(c);
	}

	public String loadanyagkisz(Connection c,Hashtable ht)
	{
		return new bl_load_hcir_services2().loadanyagkisz(c,ht);
	}

	public String loadszemelytul(Connection c)
	{
		return new bl_load_hcir_services2().loadszemelytul(c);
	}

	public String loadlaboranyagtul(Connection c)
	{
		return new bl_load_hcir_services2().loadlaboranyagtul(c);
	}

	public String loadreceptura(Connection c)
	{
		return new bl_load_hcir_services().loadreceptura(c);
	}

	public String loadhchsz(Connection c)
	{
		return new bl_load_hcir_services().loadhchsz(c);
	}

	public String loadmegrendeles(Connection c)
	{
		return new bl_load_hcir_services().loadmegrendeles(c);
	}

	public String get_egyenlegkozlo(Connection c,Hashtable ht,String sFileName)
	{
		return new sh_services().get_egyenlegkozlo(c,ht,sFileName);
	}

	public String getCustomerHtmlStr(Connection c,Hashtable ht,String sInitPath,String username) throws Exception
	{
		return new sh_services().getCustomerHtmlStr(c,ht,sInitPath,username);
	}

	// ------------------------------------------------------------------------------------------
	// anyag
	// ------------------------------------------------------------------------------------------

	/**
	 * Anyag keresese cikkszam vagy nev alapjan (ha ht-ban van "fid", a kulso azonositora is);
	 * nem veszi fel. Visszaad: matter_sid, matter_id vagy null. istran: a hivo tranzakciojaban fut
	 * (kereses eseten nincs hatasa).
	 */
	public static Hashtable getMatterDataWithoutNew(Connection c,Hashtable ht,String cikkszam,String megnevezes,boolean istran)
	{
		try
		{
			// A missing or empty "fid" turns into null, so the search ignores the external id.
			String fid = (String) ht.get("fid");
			return findMatter(c,ht,cikkszam,megnevezes,(fid == null || fid.length() == 0) ? null : fid);
		}
		catch (Exception e)
		{
			sc.log("getMatterDataWithoutNew error",e);
			return null;
		}
	}

	/**
	 * Anyag keresese cikkszam vagy nev alapjan, ha nincs: felvitel (me, vtsz, afa, ht "fid" kulso
	 * azonosito); kiszereles (ispack) a PAR_MATTERGROUP_PACK csoportba kerul. istran=false: sajat
	 * tranzakcioban veglegesit. Visszaad: matter_sid, matter_id ("-1" hiba eseten).
	 */
	public static Hashtable getMatterData(Connection c,Hashtable ht,String cikkszam,String megnevezes,String me_id,String vtsz_id,String tax_id,boolean ispack,boolean istran)
	{
		String fid = (String) ht.get("fid");
		// Here the external id from ht is never used in the search (usefid=false) but is stored on
		// a newly created matter.
		return getMatter(c,ht,cikkszam,megnevezes,me_id,vtsz_id,tax_id,ispack,istran,(fid == null) ? "" : fid,false);
	}

	/**
	 * Mint a getMatterData, de a keresesben es a felvitelben a megadott kulso azonositot (fid) is
	 * hasznalja.
	 */
	public static Hashtable getMatterDataFid(Connection c,Hashtable ht,String cikkszam,String megnevezes,String me_id,String vtsz_id,String tax_id,boolean ispack,boolean istran,String fid)
	{
		// The search also includes the given fid, but only when it is not empty.
		return getMatter(c,ht,cikkszam,megnevezes,me_id,vtsz_id,tax_id,ispack,istran,(fid == null) ? "" : fid,true);
	}

	private static Hashtable findMatter(Connection c,Hashtable ht,String cikkszam,String megnevezes,String fid) throws Exception
	{
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		Hashtable pht = new Hashtable(ht);
		pht.put("cikkszam",(cikkszam == null) ? "" : cikkszam.trim());
		pht.put("megnevezes",(megnevezes == null) ? "" : megnevezes.trim());
		// A blank article number switches to the name-based queries. So there are four SQL
		// variants: with or without article number, and with or without fid.
		boolean nocikk = cikkszam == null || cikkszam.trim().length() == 0;
		String sql;
		if (fid != null)
		{
			pht.put("fid",fid);
			sql = nocikk ? dbl_sqltxt.STK_GETMATTERDATAS_NOCIKKSZ_FID : dbl_sqltxt.STK_GETMATTERDATAS_CIKKSZFID;
		}
		else
		{
			sql = nocikk ? dbl_sqltxt.STK_GETMATTERDATAS_NOCIKKSZ : dbl_sqltxt.STK_GETMATTERDATAS_CIKKSZ;
		}
		Hashtable row = SQLE.executeQuery_row(dbl_sqltxt.decoder(sql,pht));
		// Returns null when no row is found or its sid is empty. The callers treat both as "not
		// found".
		if (row == null || str(row,"sid").length() == 0) return null;
		Hashtable ret = new Hashtable();
		ret.put("matter_sid",str(row,"sid"));
		ret.put("matter_id",str(row,"id"));
		return ret;
	}

	private static Hashtable getMatter(Connection c,Hashtable ht,String cikkszam,String megnevezes,String me_id,String vtsz_id,String tax_id,boolean ispack,boolean istran,String fid,boolean usefid)
	{
		Hashtable ret = new Hashtable();
		// The "-1" values are preset, so any failure below returns them without a separate error
		// path.
		ret.put("matter_sid","-1");
		ret.put("matter_id","-1");
		boolean autocommit = true;
		try
		{
			// The current auto-commit mode is saved first, so an own transaction can restore it
			// afterwards.
			autocommit = c.getAutoCommit();
			Hashtable found = findMatter(c,ht,cikkszam,megnevezes,usefid && fid.length() > 0 ? fid : null);
			// A matter that already exists is returned at once, and the transaction state is left
			// untouched.
			if (found != null) return found;

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			String lang = (String) ht.get("lang");
			String nev = (megnevezes == null) ? "" : megnevezes.trim();
			String cikk = (cikkszam == null) ? "" : cikkszam.trim();
			Hashtable pht = new Hashtable(ht);
			pht.put("megnevezes",dbl_sqltxt.transform(nev));
			// The article number goes into the SQL as a quoted literal or as the bare word NULL.
			// For example, "A1" becomes 'A1' and "" becomes NULL. The text values are passed
			// through transform first.
			pht.put("cikkszam",(cikk.length() == 0) ? "NULL" : "'" + dbl_sqltxt.transform(cikk) + "'");
			pht.put("searchname",dbl_sqltxt.transform(Tools.getsearchname(nev,false,lang)));
			pht.put("me_id",nvl(me_id));
			pht.put("vtsz_id",nvl(vtsz_id));
			pht.put("tax_id",nvl(tax_id));
			pht.put("fid",dbl_sqltxt.transform(fid));
			// With istran=false this method opens, commits or rolls back its own transaction. With
			// istran=true it leaves all of that to the caller, as newSzamlaTetel needs.
			if (!istran) c.setAutoCommit(false);
			long newid = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.STK_NEW_MATTERDATAS,pht,false));
			if (newid < 0) throw new Exception("anyag felvitel hiba: " + cikk + " " + nev);
			if (ispack)
			{
				// Packaging matters are also put into the group named by PAR_MATTERGROUP_PACK, but
				// only when that parameter is set.
				String packgroup = bl_law_mainservices.getparam_value(c,lang,"PAR_MATTERGROUP_PACK");
				if (packgroup != null && packgroup.length() > 0)
				{
					pht.put("group_id",packgroup);
					pht.put("matter_sid",String.valueOf(newid));
					if (SQLE.executeUpdate(dbl_sqltxt.decoder(dbl_sqltxt.STK_NEW_MATTERGROUPITEM_EXISTS,pht)) < 0) throw new Exception("anyag csoport hiba: " + nev);
				}
			}
			if (!istran)
			{
				c.commit();
				c.setAutoCommit(autocommit);
			}
			ret.put("matter_sid",String.valueOf(newid));
			// The matter id returned is the same as the new sid.
			ret.put("matter_id",String.valueOf(newid));
		}
		catch (Exception e)
		{
			sc.log("getMatterData error",e);
			if (!istran)
			{
				try { c.rollback(); c.setAutoCommit(autocommit); } catch (SQLException e1) { }
			}
		}
		return ret;
	}

	// ------------------------------------------------------------------------------------------
	// partner, cim, szemely
	// ------------------------------------------------------------------------------------------

	/**
	 * Partner a kulso (gazdalkodasi) kod alapjan (STK_P.FID vagy CD). Visszaad: partner_sid,
	 * partner_id vagy null.
	 */
	public static Hashtable getPartnerDataForGazdkod(Connection c,Hashtable ht,String gazdkod)
	{
		try
		{
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			Hashtable pht = new Hashtable(ht);
			pht.put("fid",(gazdkod == null) ? "" : gazdkod.trim());
			// Returns null for no match and also for any error.
			return partnerRow(SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt.STK_GET_PARTNERSID_FROMFID,pht)));
		}
		catch (Exception e)
		{
			sc.log("getPartnerDataForGazdkod error",e);
			return null;
		}
	}

	/**
	 * Partner a kulso kod, majd a nev alapjan; ha nincs es isnew: felvitel (kod, nev, adoszam
	 * tulajdonsag, alapertelmezett partnercsoport). Visszaad: partner_sid, partner_id vagy null.
	 */
	public static Hashtable getPartnerData(Connection c,Hashtable ht,String partnerkod,String adoszam,String partnernev,boolean isnew)
	{
		try
		{
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			String kod = (partnerkod == null) ? "" : partnerkod.trim();
			String nev = (partnernev == null) ? "" : partnernev.trim();
			Hashtable pht = new Hashtable(ht);
			pht.put("partnerkod",kod);
			pht.put("partnernev",nev);
			Hashtable ret = null;
			// The external code is tried first and the name second. Each query runs only when its
			// value is not empty.
			if (kod.length() > 0) ret = partnerRow(SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt.STK_GETPARTNERDATAS,pht)));
			if (ret == null && nev.length() > 0) ret = partnerRow(SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt.STK_GETPARTNERDATAS_FORNAME,pht)));
			// A match is returned as is. No partner is created when isnew is false or the name is
			// blank, and null is returned then.
			if (ret != null || !isnew || nev.length() == 0) return ret;

			pht.put("partnernev",dbl_sqltxt.transform(nev));
			pht.put("search_name",dbl_sqltxt.transform(Tools.getsearchname(nev,false,(String) ht.get("lang"))));
			pht.put("partnerkod",(kod.length() == 0) ? "NULL" : "'" + dbl_sqltxt.transform(kod) + "'");
			long newid = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.STK_NEW_PARTNERDATA,pht,false));
			if (newid < 0) return null;
			String sid = String.valueOf(newid);
			// A new partner joins the default partner group. When PAR_PARTNER_TAXPROP is set, a
			// tax number is also stored as that attribute.
			addPartnerGroup(c,ht,sid,"PAR_PARTNER_DEFGROUP");
			if (adoszam != null && adoszam.trim().length() > 0)
			{
				String taxprop = bl_law_mainservices.getparam_value(c,(String) ht.get("lang"),"PAR_PARTNER_TAXPROP");
				if (taxprop != null && taxprop.length() > 0) getPartnerAttrValId(c,ht,sid,sid,adoszam.trim(),taxprop);
			}
			ret = new Hashtable();
			ret.put("partner_sid",sid);
			// The partner id returned is the same as the new sid.
			ret.put("partner_id",sid);
			return ret;
		}
		catch (Exception e)
		{
			sc.log("getPartnerData error",e);
			return null;
		}
	}

	/**
	 * Uzletkoto: a sajat ceg dolgozoja nev alapjan; ha nincs es isnew: felvitel a munkaltato
	 * cimevel; az uzletkoto csoportba (PAR_PARTNER_AGENT_GROUP) kerul. Visszaad: partner_sid,
	 * partner_id vagy null.
	 */
	public static Hashtable getUzletkotoData(Connection c,Hashtable ht,String partnerkod,String adoszam,String partnernev,String munkaltatocim_id,boolean isnew)
	{
		try
		{
			String nev = (partnernev == null) ? "" : partnernev.trim();
			// A blank name returns null before any query runs.
			if (nev.length() == 0) return null;
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			String lang = (String) ht.get("lang");
			String searchname = Tools.getsearchname(nev,false,lang);
			Hashtable pht = new Hashtable(ht);
			pht.put("partnernev",nev);
			pht.put("search_name",searchname);
			Hashtable ret = partnerRow(SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt.STK_GETFIRMEMPDATAS,pht)));
			if (ret == null)
			{
				if (!isnew) return null;
				String kod = (partnerkod == null) ? "" : partnerkod.trim();
				pht.put("partnernev",dbl_sqltxt.transform(nev));
				pht.put("search_name",dbl_sqltxt.transform(searchname));
				// A new agent is stored as a person employed by partner sid "1", with the given
				// employer address or NULL.
				pht.put("person","1");
				pht.put("munkaltatocim_id",nvl(munkaltatocim_id));
				pht.put("munkaltato_sid","1");
				pht.put("partnerkod",(kod.length() == 0) ? "NULL" : "'" + dbl_sqltxt.transform(kod) + "'");
				long newid = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.STK_NEW_PARTNERDATA_UZLETKOTO,pht,false));
				if (newid < 0) return null;
				ret = new Hashtable();
				ret.put("partner_sid",String.valueOf(newid));
				ret.put("partner_id",String.valueOf(newid));
				if (adoszam != null && adoszam.trim().length() > 0)
				{
					String taxprop = bl_law_mainservices.getparam_value(c,lang,"PAR_PARTNER_TAXPROP");
					if (taxprop != null && taxprop.length() > 0) getPartnerAttrValId(c,ht,String.valueOf(newid),String.valueOf(newid),adoszam.trim(),taxprop);
				}
			}
			// The agent group is added for found and new agents alike. addPartnerGroup skips
			// partners already in the group, so calling it again is harmless.
			addPartnerGroup(c,ht,(String) ret.get("partner_sid"),"PAR_PARTNER_AGENT_GROUP");
			return ret;
		}
		catch (Exception e)
		{
			sc.log("getUzletkotoData error",e);
			return null;
		}
	}

	/**
	 * Kapcsolattarto szemely a kulso partnerkodu partnernel nev alapjan; ha nincs: felvitel a
	 * partner (partner_sid) dolgozojakent az adott cimmel. Visszaad: partner_sid, partner_id vagy null.
	 */
	public static Hashtable getSzemelyData(Connection c,Hashtable ht,String partnerkod,String adoszam,String szemelynev,String address_id,String partner_sid)
	{
		try
		{
			String nev = (szemelynev == null) ? "" : szemelynev.trim();
			if (nev.length() == 0) return null;
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			Hashtable pht = new Hashtable(ht);
			pht.put("partnernev",nev);
			pht.put("search_name",Tools.getsearchname(nev,false,(String) ht.get("lang")));
			pht.put("partnerkod",(partnerkod == null) ? "" : partnerkod.trim());
			// The contact person is searched among the employees of the partner with the given
			// external code, by name and search name.
			Hashtable ret = partnerRow(SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt.STK_GETPARTNEREMPDATAS,pht)));
			if (ret != null) return ret;
			// A missing person is created under partner_sid, not under the partner code used in
			// the search. newSzemely returns null when partner_sid is empty.
			ret = newSzemely(c,ht,nev,address_id,partner_sid);
			if (ret != null && adoszam != null && adoszam.trim().length() > 0)
			{
				String taxprop = bl_law_mainservices.getparam_value(c,(String) ht.get("lang"),"PAR_PARTNER_TAXPROP");
				if (taxprop != null && taxprop.length() > 0) getPartnerAttrValId(c,ht,(String) ret.get("partner_sid"),(String) ret.get("partner_id"),adoszam.trim(),taxprop);
			}
			return ret;
		}
		catch (Exception e)
		{
			sc.log("getSzemelyData error",e);
			return null;
		}
	}

	/**
	 * Szemely a partner (partner_sid) dolgozoi kozott nev alapjan; ha nincs: felvitel a cimmel
	 * (address_id, lehet "NULL"). Visszaad: partner_sid, partner_id vagy null.
	 */
	public static Hashtable getSzemelyDataForPSid(Connection c,Hashtable ht,String partner_sid,String szemelynev,String address_id,String address_sid)
	{
		try
		{
			String nev = (szemelynev == null) ? "" : szemelynev.trim();
			// Both a name and a partner sid are required, otherwise null is returned.
			if (nev.length() == 0 || partner_sid == null) return null;
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			Hashtable pht = new Hashtable(ht);
			pht.put("szemelynev",nev);
			pht.put("search_name",Tools.getsearchname(nev,false,(String) ht.get("lang")));
			pht.put("partner_sid",partner_sid);
			Hashtable ret = partnerRow(SQLE.executeQuery_row(dbl_sqltxt.decoder(dbl_sqltxt.STK_GETPARTNEREMPDATAS_FOREMPSID,pht)));
			if (ret != null) return ret;
			return newSzemely(c,ht,nev,address_id,partner_sid);
		}
		catch (Exception e)
		{
			sc.log("getSzemelyDataForPSid error",e);
			return null;
		}
	}

	private static Hashtable newSzemely(Connection c,Hashtable ht,String nev,String address_id,String partner_sid) throws Exception
	{
		// A missing, empty or "NULL" partner sid gives null, so a person is never created without
		// an employer.
		if (partner_sid == null || partner_sid.length() == 0 || "NULL".equals(partner_sid)) return null;
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		Hashtable pht = new Hashtable(ht);
		pht.put("szemelynev",nev);
		pht.put("picture","person");
		pht.put("search_name",Tools.getsearchname(nev,false,(String) ht.get("lang")));
		pht.put("address_id",nvl(address_id));
		pht.put("partner_sid",partner_sid);
		long newid = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.STK_NEW_PARTNERDATA_PARTNERDOLGOZO,pht));
		if (newid < 0) return null;
		// People under partner sid "1" join the own-company employee group; everyone else joins
		// the partner employee group.
		addPartnerGroup(c,ht,String.valueOf(newid),"1".equals(partner_sid) ? "PAR_FIRM_EMPLOYEE_GROUP" : "PAR_PARTNER_EMPLOYEE_GROUP");
		Hashtable ret = new Hashtable();
		ret.put("partner_sid",String.valueOf(newid));
		ret.put("partner_id",String.valueOf(newid));
		return ret;
	}

	/**
	 * A partner a parameterben (LAW_PAR idc) megadott csoportba kerul, ha meg nincs benne.
	 */
	private static void addPartnerGroup(Connection c,Hashtable ht,String partner_sid,String paridc)
	{
		String group_id = bl_law_mainservices.getparam_value(c,(String) ht.get("lang"),paridc);
		// An unset group parameter means no group is assigned.
		if (group_id == null || group_id.length() == 0) return;
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		Hashtable pht = new Hashtable(ht);
		pht.put("group_id",group_id);
		pht.put("partner_sid",partner_sid);
		// An existing membership returns early. Insert failures are only logged and are not passed
		// to the caller.
		if (SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt.STK_ISIN_PARTNERGROUP,pht)) != null) return;
		if (SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.STK_NEW_PARTNERGROUPITEM,pht)) < 0)
		{
			sc.log("partner csoport hiba sid=" + partner_sid + " " + paridc);
		}
	}

	/**
	 * Partner cime varos es utca alapjan; ha nincs: felvitel (tipus: STK_P_AD.TY, pl. "0100").
	 * Visszaad: address_id, address_sid vagy null.
	 */
	public static Hashtable getPartnerAddressData(Connection c,Hashtable ht,String partner_sid,String partner_id,String orszag,String irszam,String varos,String utca,String megye,String tipus)
	{
		return getAddress(c,ht,partner_sid,partner_id,orszag,irszam,varos,utca,megye,tipus,false);
	}

	/**
	 * Mint a getPartnerAddressData, de az utcat csak az elso harom betuje alapjan hasonlitja.
	 */
	public static Hashtable getPartnerAddressDataLike(Connection c,Hashtable ht,String partner_sid,String partner_id,String orszag,String irszam,String varos,String utca,String megye,String tipus)
	{
		return getAddress(c,ht,partner_sid,partner_id,orszag,irszam,varos,utca,megye,tipus,true);
	}

	private static Hashtable getAddress(Connection c,Hashtable ht,String partner_sid,String partner_id,String orszag,String irszam,String varos,String utca,String megye,String tipus,boolean islike)
	{
		try
		{
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			String u = (utca == null) ? "" : utca.trim();
			Hashtable pht = new Hashtable(ht);
			pht.put("partnersid",partner_sid);
			pht.put("partnerid",partner_id);
			pht.put("varos",(varos == null) ? "" : varos.trim());
			pht.put("utca",u);
			// utca3 is the first three characters of the street, or the whole street if it is
			// shorter, so "Kossuth" gives "Kos". Only the like query uses it.
			pht.put("utca3",(u.length() > 3) ? u.substring(0,3) : u);
			Hashtable row = SQLE.executeQuery_row(dbl_sqltxt.decoder(islike ? dbl_sqltxt.STK_GETPARTNERADDRESSDATAS_FORADDR3 : dbl_sqltxt.STK_GETPARTNERADDRESSDATAS_FORADDR,pht));
			if (row != null && str(row,"address_id").length() > 0)
			{
				Hashtable ret = new Hashtable();
				ret.put("address_id",str(row,"address_id"));
				ret.put("address_sid",str(row,"address_sid"));
				return ret;
			}
			// County, postcode, country and type are needed only for creating an address, so they
			// are added after the search fails.
			pht.put("megye",(megye == null) ? "" : megye.trim());
			pht.put("irszam",(irszam == null) ? "" : irszam.trim());
			pht.put("orszag",(orszag == null) ? "" : orszag.trim());
			pht.put("tipus",(tipus == null) ? "" : tipus.trim());
			long newid = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.STK_NEW_PARTNERADDRESSDATA,pht));
			if (newid < 0) return null;
			Hashtable ret = new Hashtable();
			ret.put("address_id",String.valueOf(newid));
			// The address sid returned is the same as the new id.
			ret.put("address_sid",String.valueOf(newid));
			return ret;
		}
		catch (Exception e)
		{
			sc.log("getPartnerAddressData error",e);
			return null;
		}
	}

	// ------------------------------------------------------------------------------------------
	// partner tulajdonsagok
	// ------------------------------------------------------------------------------------------

	/**
	 * Partner tulajdonsag erteke (STK_PGR_AV) az ertek alapjan; ha nincs: felvitel. Visszaad:
	 * az ertek azonositoja vagy "NULL".
	 */
	public static String getPartnerAttrValId(Connection c,Hashtable ht,String partner_sid,String partner_id,String value,String attrid)
	{
		return getAttrVal(c,ht,partner_sid,partner_id,value,attrid,null);
	}

	/**
	 * Mint a getPartnerAttrValId, a felvitt ertek a cimhez (address_id) kotve.
	 */
	public static String getPartnerAttrValIdForAddress(Connection c,Hashtable ht,String partner_sid,String partner_id,String value,String attrid,String address_id)
	{
		return getAttrVal(c,ht,partner_sid,partner_id,value,attrid,nvl(address_id));
	}

	private static String getAttrVal(Connection c,Hashtable ht,String partner_sid,String partner_id,String value,String attrid,String address_id)
	{
		try
		{
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			Hashtable pht = new Hashtable(ht);
			pht.put("partnersid",partner_sid);
			pht.put("partnerid",partner_id);
			pht.put("attrvalue",(value == null) ? "" : value.trim());
			pht.put("attrid",attrid);
			String id = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt.STK_GET_PARTNERATTRVAL,pht));
			// An existing value with the same text under this attribute is reused, so the same
			// bank account or phone number is stored only once per partner.
			if (id != null) return id;
			long newid;
			// A null address_id selects the insert without an address. The address variant
			// receives nvl(address_id), so a blank address there is bound as "NULL", not skipped.
			if (address_id == null)
			{
				newid = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.STK_NEW_PARTNERATTRVAL,pht));
			}
			else
			{
				pht.put("address_id",address_id);
				newid = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.STK_NEW_PARTNERATTRVAL_FORADDR,pht));
			}
			// Failure is given as the string "NULL", never as null. Callers compare the result to
			// "NULL".
			return (newid < 0) ? "NULL" : String.valueOf(newid);
		}
		catch (Exception e)
		{
			sc.log("getPartnerAttrValId error",e);
			return "NULL";
		}
	}

	/**
	 * A partner telefonszam tulajdonsaganak (PAR_PARTNER_PHONEPROP) azonositoja, szukseg eseten
	 * felvitellel. Visszaad: azonosito vagy null.
	 */
	public static String getPartnerPhoneId(Connection c,Hashtable ht,String partner_sid,String phonenumber)
	{
		try
		{
			String attrid = bl_law_mainservices.getparam_value(c,(String) ht.get("lang"),"PAR_PARTNER_PHONEPROP");
			// Without the PAR_PARTNER_PHONEPROP parameter no phone attribute is made, and null is
			// returned.
			if (attrid == null || attrid.length() == 0) return null;
			Hashtable pht = new Hashtable(ht);
			pht.put("partner_sid",partner_sid);
			String partner_id = (String) new dbl_sqlexecute(c).executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt.GET_PARTNERID_FROMSID,pht));
			if (partner_id == null) return null;
			String id = getPartnerAttrValId(c,ht,partner_sid,partner_id,phonenumber,attrid);
			// The helper's "NULL" string is turned into a real null for this method's callers.
			return "NULL".equals(id) ? null : id;
		}
		catch (Exception e)
		{
			sc.log("getPartnerPhoneId error",e);
			return null;
		}
	}

	// ------------------------------------------------------------------------------------------
	// szotar, penznem, felhasznalo
	// ------------------------------------------------------------------------------------------

	/**
	 * Szotarelem (ALL_REG) azonositoja a szotar (idc) es a nyelvi ertek alapjan; ha nincs: felvitel
	 * az id_dic szotarba. Visszaad: azonosito vagy "NULL".
	 */
	public static String getDictElemId(Connection c,Hashtable ht,String value,String idc,String id_dic)
	{
		try
		{
			// A null value is searched and, if needed, created as "". The value text also becomes
			// the new element's name.
			String v = (value == null) ? "" : value.trim();
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			Hashtable pht = new Hashtable(ht);
			pht.put("value",v);
			pht.put("idc",idc);
			String id = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt.STK_GET_REGID_FROMVALDICTIDC,pht));
			if (id != null) return id;
			pht.put("id_dic",id_dic);
			pht.put("name",v);
			long newid = SQLE.executeInsert(dbl_sqltxt.decoder(dbl_sqltxt.STK_NEW_DICTREG,pht));
			return (newid < 0) ? "NULL" : String.valueOf(newid);
		}
		catch (Exception e)
		{
			sc.log("getDictElemId error",e);
			return "NULL";
		}
	}

	public static String getDefCurrency(Connection c,Hashtable ht)
	{
		return Tools.getdefaultcurrencystr(c,ht);
	}

	/**
	 * A szemelyhez (partner_sid) tartozo felhasznalo azonositoja (LAW_U.ID_P) vagy null.
	 */
	public String getUserIdForPSid(Connection c,Hashtable ht,String partner_id,String partner_sid,String name)
	{
		try
		{
			Hashtable pht = new Hashtable(ht);
			pht.put("partner_sid",partner_sid);
			// Returns null both when no user is linked to the person and on error. Only the first
			// case writes the "nincs felhasznalo" line.
			String id = (String) new dbl_sqlexecute(c).executeQuery_value(dbl_sqltxt.decoder(dbl_sqltxt.LAW_GET_USERID_FROMPSID,pht));
			if (id == null) sc.log("nincs felhasznalo: " + name + " sid=" + partner_sid);
			return id;
		}
		catch (Exception e)
		{
			sc.log("getUserIdForPSid error",e);
			return null;
		}
	}

	// ------------------------------------------------------------------------------------------
	// naplo, fajl
	// ------------------------------------------------------------------------------------------

	public void log(String msg,Exception e)
	{
		sc.log(msg,e);
	}

	/**
	 * A feltoltott szolex sor hozzafuzese a temp konyvtar szolex.txt fajljahoz.
	 */
	public void writefile(String data)
	{
		Writer out = null;
		try
		{
			File f = new File(all_services.getTmpDir() + "szolex.txt");
			// Opens in append mode with UTF-8 encoding, so each call adds one line to the end of
			// the file. Errors are logged, not thrown.
			out = new OutputStreamWriter(new FileOutputStream(f,true),"UTF-8");
			out.write((data == null ? "" : data) + "\n");
		}
		catch (Exception e)
		{
			sc.log("writefile error",e);
		}
		finally
		{
			try { if (out != null) out.close(); } catch (Exception e) { }
		}
	}

	// ------------------------------------------------------------------------------------------
	// segedfuggvenyek
	// ------------------------------------------------------------------------------------------

	private static Hashtable partnerRow(Hashtable row)
	{
		// Turns a query row into the partner_sid/partner_id pair. A missing row or an empty sid
		// becomes null.
		if (row == null || str(row,"partner_sid").length() == 0) return null;
		Hashtable ret = new Hashtable();
		ret.put("partner_sid",str(row,"partner_sid"));
		ret.put("partner_id",str(row,"partner_id"));
		return ret;
	}

	/** Sor erteke szovegkent; null es "NULL" helyett "". */
	private static String str(Hashtable row,String key)
	{
		Object o = row.get(key);
		if (o == null) return "";
		String s = o.toString().trim();
		// The text "NULL" in any case is treated as empty, like a missing key, so callers only
		// need to test for "".
		return "NULL".equalsIgnoreCase(s) ? "" : s;
	}

	/** Szam a szolgi formatumbol (tizedesvesszo, szokozok); ures: "0". */
	private static String num(String s)
	{
		// Commas become dots and spaces are removed, so "1 234,50" becomes "1234.50". Any text
		// that is still not numeric makes BigDecimal throw NumberFormatException.
		String v = (s == null) ? "" : s.replace(",",".").replace(" ","").trim();
		if (v.length() == 0) return "0";
		return new BigDecimal(v).toPlainString();
	}

	/** Datum YYYY.MM.DD alakra (a szolgi - vagy / elvalasztoval is kuldheti); ures: "". */
	private static String dat(String s)
	{
		String v = (s == null) ? "" : s.trim().replace('-','.').replace('/','.');
		// Values longer than 10 characters are cut to 10, which drops any time part after a date.
		return (v.length() > 10) ? v.substring(0,10) : v;
	}

	private static String nvl(String s)
	{
		// A blank value becomes the SQL literal NULL. Other values are trimmed and inserted
		// unquoted.
		return (s == null || s.trim().length() == 0) ? "NULL" : s.trim();
	}
}
