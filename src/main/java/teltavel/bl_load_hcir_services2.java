/*
 * Imports semicolon-separated text files from the temporary directory into database tables over
 * one JDBC Connection, with one public load method per file; each returns collected report text
 * and sets no other state. Each loader first fills a Hashtable with session keys (schema, user id,
 * language, system date, date and time formats) through loadBaseData. For every row it then looks
 * up the entity through the helper services, merges their result maps into that same table, and
 * runs SQL templates whose {name} placeholders refer to keys of the table. The private
 * set...porpval methods write attribute values: they look up or create a registry entry when
 * needed, then insert or update one attribute row per entity and attribute id. The table is shared
 * and changed by every step, so a key left by one row or helper stays visible to later ones unless
 * it is overwritten.
 */
package teltavel;

import datastore.DateTimeUtility;
import datastore.stk_partner_utility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.prov_Logger;

/**
 * Holds no instance fields, so each load method works only from its Connection, its local
 * Hashtable and the shared static logger.
 */
public class bl_load_hcir_services2 {
    /**
     * Shared static logger that every method, and the log wrapper, writes to.
     */
    static prov_Logger sc;

    /*
     * storeSessionParam
     * Muveletek: session parameterek bemasolasa parameter Hashtable-ba
     * 
     * Pelda hivas:
     * 
     * storeSessionParam(ht_session, ht_param);
     */
    private void storeSessionParam(Hashtable ht_session, Hashtable ht_param) {
	ht_param.put("session_userid", ht_session.get("session_userid"));
	ht_param.put("session_sessionid", ht_session.get("session_sessionid"));
	ht_param.put("lang", ht_session.get("lang"));
	ht_param.put("session_schema", ht_session.get("session_schema"));
	ht_param.put("systemdate", ht_session.get("systemdate"));
	ht_param.put("dateformat", ht_session.get("dateformat"));
	ht_param.put("timeformat", ht_session.get("timeformat"));
	if (ht_session.containsKey("newmoddate"))
	    ht_param.put("newmoddate", ht_session.get("newmoddate"));
    }// storeSessionParam

    /*
     * loadBaseData
     * Muveletek: alap session parameterek betoltese
     * 
     * Pelda hivas:
     * ht = loadBaseData(ht);
     */
    public Hashtable loadBaseData(Hashtable xmlReq) {
	if (xmlReq == null)
	    return null;

	// The language is fixed to "hun", so both ternaries below always pick their first branch:
	// dateformat becomes "YYYY.MM.DD" and timeformat "YYYY.MM.DD HH24:MI:SS.US".
	String lang = "hun";
	xmlReq.put("lang", lang);
	xmlReq.put("session_schema", "public");
	xmlReq.put("session_userid", "23");
	xmlReq.put("session_sessionid", "session_sessionid");

	// The templates pass {systemdate} to to_timestamp together with {timeformat}, so this string
	// has to match that layout.
	String systemdate = DateTimeUtility.getSysTime(lang);
	xmlReq.put("systemdate", systemdate);
	xmlReq.put("newmoddate", systemdate);
	xmlReq.put("dateformat", lang
		.compareToIgnoreCase("hun") == 0 ? "YYYY.MM.DD"
			: "DD/MM/YYYY");
	xmlReq
		.put(
			"timeformat",
			lang
	        .compareToIgnoreCase("hun") == 0 ? "YYYY.MM.DD HH24:MI:SS.US"
	                : "DD/MM/YYYY HH24:MI:SS.US");

	return xmlReq;
    }// loadBaseData

    /**
     * Thin delegate so other code can log an exception through this class's logger.
     */
    public void log(String m, Exception e) {
	sc.log(m, e);
    }// log

    // ----------------------------------------------------------------------------------------------------------------
    public String loadlaboranyagtul(Connection conn) {
	String sRet = "";

	// Columns 0 to 2 of each data row identify the matter. Columns index_MINTUL up to but not
	// including index_MAXTUL, which are 3 to 17, may hold attribute values.
	final int indexHCIR_ANYAGNEV = 0;
	final int indexHCIR_ANYAG_AZ = 1;
	final int indexHCIR_CIKK_AZ = 2;

	final int index_MINTUL = 3;
	final int index_MAXTUL = 18;

	// Positions inside a header cell split on "=", for example "A=16=5=name" gives the parts "A",
	// "16", "5", "name".
	final int indexMatterProp_id = 1; 
	final int indexReg_id = 2; 
	final int indexColname = 3;
	
	final String prefixMatter = "A";

	// Passed in this order (defaultMe, defaultVtsz, defaultTax) to getMatterData for every data
	// row.
	final String defaultTax = "30001";
	final String defaultVtsz = "30002";
	final String defaultMe = "20562";

	final String sGroupKesztermek = "6";
	
	final String sGroupAlapanyag = "9";
	final String sGroupRecepturas = "18";
	final String sGroupKomponens = "19";
	
	final String sGroupHaziszabvany = "20";
	final String sGroupLaboros = "21";
	final String sGroupRaktarozhato = "2";
	final String sHatoanyagTulPropId = "16";

	final String laboranyagtul_filename = "laboranyagtul.csv";
	bl_loadszolgi_services servicessrv = new bl_loadszolgi_services();
	bl_load_hcir_services hcirsrv = new bl_load_hcir_services();
	Hashtable ht = new Hashtable();

	try {
	    // kov belepesi pont
	    ht = loadBaseData(ht);

	    // The file name is appended directly, so the directory string must end with a path
	    // separator.
	    String sDir = all_services.getTmpDir();
	    new dbl_sqlexecute(conn);

	    // A missing file raises an exception that the catch below turns into the returned message.
	    File fFej = new File(sDir + laboranyagtul_filename);
	    if (!fFej.exists())
		throw new Exception(laboranyagtul_filename + " nem letezik");

	    FileReader frFej = new FileReader(fFej);
	    BufferedReader brFej = new BufferedReader(frFej);

	    String sRow;
	    String sPrevAnyagCikkAz="";
	    int count = 0;
	    // With auto-commit off, every row of the file belongs to the single commit after the loop.
	    conn.setAutoCommit(false);
	    int iRow = 0;
	    // Maps a column index (an autoboxed Integer) to its split header parts. It is filled from
	    // row 0 and read for every later row.
	    Hashtable mattercol_ht = new Hashtable();
	    while ((sRow = brFej.readLine()) != null) {
		// Any negative limit splits without a cap and keeps trailing empty fields, so -18 acts
		// like -1. A row with fewer than 18 fields makes dataRow[i] throw, which aborts and rolls
		// back the whole file.
		String[] dataRow = sRow.split(";", -1 * index_MAXTUL);

		// Row 0 is the header: only cells with at least four "=" parts whose first part is exactly
		// "A" are recorded.
		if (iRow == 0) {
		    // vegig kell neznunk a hashtabla feluletet
		    for (int i = index_MINTUL; i < index_MAXTUL; i++) {
			String colheader = dataRow[i];
			
			sc.log("colheader="+colheader);
			
			String[] colheader_a = colheader.split("=");
			
			System.out.println("colheader_a.length="+colheader_a.length);
			for(int j=0;j<colheader_a.length;j++)
			    System.out.print(colheader_a[j]);
			    
			// A cell such as "A=16=5" has three parts and is skipped. "B=16=5=x" has four parts
			// but is not recorded because its prefix is not "A".
			if (colheader_a.length > indexColname){
			    sc.log("colheader_a[0]="+colheader_a[0]+" prefixMatter="+prefixMatter);
			    if(colheader_a[0].compareTo(prefixMatter)==0)
				mattercol_ht.put(i, colheader_a);
			    // colheader_a[0]: A,B,D....
			    // colheader_a[1]: prop_id
			    // colheader_a[2]: reg_id fix
			    // colheader_a[3]: colname
			}//if
		    }//for
		    sc.log("mattercol_ht="+mattercol_ht);
		} else {
		    // TODO: matter
		    Hashtable matterht = servicessrv.getMatterData(conn, ht,
			    dataRow[indexHCIR_CIKK_AZ], // cikk_az
			    dataRow[indexHCIR_ANYAGNEV], // name
			    defaultMe, defaultVtsz, defaultTax, false,
			    false); // istran
		    ht.putAll(matterht);
		    String matter_sid = (String) matterht.get("matter_sid");
		    String matter_id = (String) matterht.get("matter_id");
		    sc.log("iRow="+iRow);
		    for (int i = index_MINTUL; i < index_MAXTUL; i++) {
			String colvalue = dataRow[i];
			
			// Only the literal text "null", in any letter case, counts as empty here. An empty
			// field is still passed on as a value.
			if (colvalue.compareToIgnoreCase("null") != 0) {
			    // Vegigzongorazzuk a hashtabla A-n kezdodo feluleteit
			    sc.log("colvalue nem NULL!! col="+i+"");
			    // get(i) autoboxes i, and Integer keys compare by value, so this finds the entry
			    // stored for the same column in the header row. A null result means that column
			    // was not an "A" column.
			    String[] colheader_a = (String[]) mattercol_ht.get(i); 
			    if(colheader_a!=null)
				sc.log("colheader_a[1]="+colheader_a[1]);
			    else
				sc.log("colheader_a[1]=null");
			    if ( colheader_a != null && colheader_a[0].compareTo(prefixMatter)==0){
                                String prop_id = colheader_a[indexMatterProp_id];
                                String dic_idc = colheader_a[indexColname];
				dic_idc = dic_idc.trim();
				sc.log("prop_id="+prop_id+" dic_idc="+dic_idc);
                                // Writes the value as a registry-backed attribute. Any failure,
                                // whether a thrown exception or a null result, aborts the file and
                                // rolls back all rows.
                                String idval = setidmatterporpval(conn, ht, sGroupLaboros, matter_id, matter_sid, colvalue, prop_id, dic_idc);
                                sc.log("idval="+idval);
                                if (idval == null)
                                    throw new Exception("msg_dbopfailed");
			    }//if
			}//if
		    }//for
		    // Counts consecutive rows with the same cikk_az: the sequence X, X, Y gives 1, 2, 1.
		    count = (dataRow[indexHCIR_CIKK_AZ]
			    .compareTo(sPrevAnyagCikkAz) == 0 ? count + 1 : 1);
		    sPrevAnyagCikkAz = dataRow[indexHCIR_CIKK_AZ]; 
		}//else

		iRow++;
	    }//while
	    frFej.close();
	    conn.commit();
	} catch (Exception e) {
	    sc.log("error", e);
	    // A failure of the rollback itself is ignored, so the original message is still returned.
	    try {
		conn.rollback();
	    } catch (SQLException ex) {
	    }
	    sRet = (e.getMessage() == null ? e.toString() : e.getMessage());
	}//catch exc
	return sRet;
    }//loadlaboranyagtul

    // ----------------------------------------------------------------------------------------------------------------
    public String loadanyagkisz(Connection conn, Hashtable ht) {
	String sRet = "";
	int col = 0;
	// anyagcikkszam;anyagnev;anyag_az;kisz_az;kiszcikkszam;kisznev;KG;L;lastmoddate;barkod

	final int indexHCIR_ANYAGCIKKSZAM = col++; // anyagcikkszam;
	final int indexHCIR_ANYAGNEV = col++; // anyagnev;
	final int indexHCIR_ANYAG_AZ = col++; // anyag_az;
	final int indexHCIR_KISZ_AZ = col++; // kisz_az;
	final int indexHCIR_KISZCIKKSZAM = col++; // kiszcikkszam;
	final int indexHCIR_KISZNEV = col++; // kisznev;
	final int indexHCIR_KG = col++; // KG;
	final int indexHCIR_L = col++; // L;
	final int indexHCIR_LASTMODDATE = col++; // lastmoddate;
	final int indexHCIR_BARKOD = col++; // barkod"

	bl_loadszolgi_services servicessrv = new bl_loadszolgi_services();
	try {
	    String filename = "anyagkisz0720.csv";
	    String lang = "hun";

	    bl_prc_services bl_prcsrv = new bl_prc_services();
	    ht = loadBaseData(ht);
	    String sDir = all_services.getTmpDir();
	    dbl_sqlexecute SQLE = new dbl_sqlexecute(conn);

	    File fFej = new File(sDir + filename);
	    if (!fFej.exists())
		throw new Exception(filename + " nem letezik");

	    FileReader frFej = new FileReader(fFej);
	    BufferedReader brFej = new BufferedReader(frFej);

	    String sRow;
	    Hashtable pht = new Hashtable();
	    // pht gets a copy of the session keys just set by loadBaseData, which guarantees the seven
	    // keys storeSessionParam requires.
	    storeSessionParam(ht, pht);

	    // Muveletek: gazdalkodasi azonositok kiolvasasa
	    bl_stkp_services stksrv = new bl_stkp_services();
	    new stk_partner_utility();
	    stksrv.getpartnerfulldata(conn, pht, "1");

	    String id_dic_me = "13";
	    String id_dic_afa = "16";
	    String id_dic_vtsz = "15";
	    ht.put("direction", "0");

	    // Every line, including a first line, is treated as data. Each field is trimmed before
	    // use.
	    while ((sRow = brFej.readLine()) != null) {
		String[] dataRow = sRow.split(";", -20);
		for (int i = 0; i < dataRow.length; i++)
		    dataRow[i] = dataRow[i].trim();
		// Alapanyag

		ht.put("fid", dataRow[indexHCIR_ANYAG_AZ].trim());
		Hashtable matterht = servicessrv.getMatterDataWithoutNew(conn,
			ht, dataRow[indexHCIR_ANYAGCIKKSZAM].trim(),
			dataRow[indexHCIR_ANYAGNEV].trim(), false);

		// A matter that is not already recorded is reported and skipped. This lookup does not
		// create one.
		if (matterht == null) {
		    // A cikk_azonositoja meg nincs rogzitve matter
		    // rekordban
		    sRet += "Nincs ilyen anyag: " + sRow + "\n";
		    sc.log("Nincs ilyen anyag: " + sRow);
		    continue;
		}// ha nincs

		ht.putAll(matterht);
		String matter_sid = (String) matterht.get("matter_sid");
		String matter_id = (String) matterht.get("matter_id");
		ht.put("matter_sid", matter_sid);
		// Kisz

		if (dataRow[indexHCIR_KISZ_AZ].trim().compareTo("0") != 0) {
		    ht.put("fid", dataRow[indexHCIR_KISZ_AZ].trim());

		    String taxid = "30001";
		    String kiszmeid = "46";
		    String kiszvtsz_id = "30003";

		    // The pack matter is looked up with its own fixed unit, vtsz and tax ids. The true
		    // flags are passed only here, not for the base matter.
		    Hashtable packht = servicessrv.getMatterData(conn, ht, dataRow[indexHCIR_KISZCIKKSZAM].trim(), dataRow[indexHCIR_KISZNEV].trim(), kiszmeid, kiszvtsz_id, taxid, true, true);
		    if (packht == null) {
			// A cikk_azonositoja meg nincs rogzitve matter
			// rekordban
			sRet += "Nincs ilyen kiszereles: " + sRow + "\n";
			sc.log("Nincs ilyen kiszereles: " + sRow);
			continue;
		    }// ha nincs

		    String pack_sid = (String) packht.get("matter_sid");
		    String pack_id = (String) packht.get("matter_id");
		    ht.put("pack_sid", pack_sid);
		} else {
		    sc.log("Nincs kiszereles: " + sRow);
		    continue;
		}
		// osszerelntes
		Hashtable packht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(NET AS VARCHAR) AS netto FROM {session_schema}.STK_PACK WHERE SID_M={matter_sid} AND SID_PCK={pack_sid}",ht));
		
		if(packht!=null && packht.get("netto")!=null){
		    sRet += "Van már ilyen osszerendeles: " + sRow + "\n";
		    sc.log("Van már ilyen osszerendeles: " + sRow);
		    continue;
		}
		    
		String netto = dataRow[indexHCIR_KG].trim();
		// Dashes become dots so that a value shaped "YYYY-MM-DD HH:MI:SS.fff" becomes "YYYY.MM.DD
		// HH:MI:SS.fff". substring(0, 19) then keeps "YYYY.MM.DD HH:MI:SS", which the timeformat
		// can read. A value shorter than 19 characters throws and ends the loop.
		String lastmoddate = dataRow[indexHCIR_LASTMODDATE].trim().replace("-",
			".");
		String barkod = dataRow[indexHCIR_BARKOD].trim().replace("-", ".");

		ht.put("lastmoddate", lastmoddate.substring(0, 19));
		ht.put("netto", netto);
		// The text "NULL" in any case becomes an empty barcode, because the value is written
		// inside quotes into CMT.
		ht.put("barkod", (barkod.compareToIgnoreCase("NULL") == 0 ? "" : barkod));
		// Each row is its own transaction, so rows committed before a later exception stay in the
		// database.
		conn.setAutoCommit(false);
		long ret = SQLE.executeInsert(dbl_sqltxt
	                .decoder("INSERT INTO {session_schema}.STK_PACK (ID,SID_M,SID_PCK,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,NET) "
	                        + "VALUES (GEN_ID({session_schema}.S_STK_PACK),{matter_sid},{pack_sid},'{barkod}',to_timestamp('{lastmoddate}','{timeformat}'),"
	                        + "to_timestamp('{lastmoddate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{netto})", ht));

		// A failed insert is reported, but the loop continues and still commits.
		if (ret < 0) {
		    sRet += "Nem sikerült lementeni az osszrendelest : " + sRow + "\n";
		    sc.log("Nem sikerült lementeni az osszrendelest: " + sRow);
		}
		conn.commit();
	    }//while
	    } catch (Exception e) {
		    String strErr = (e.getMessage() == null ? e.toString() : e.getMessage());
		    sc.log("hiba " + strErr);
		    sRet += strErr;
	    }
	    return sRet;
    }// loadanyagkisz

    // ----------------------------------------------------------------------------------------------------------------
    public String loadszemelytul(Connection conn) {
	String sRet = "";

	final int indexHCIR_PARTNER_GAZDKOD = 0; 
	final int indexHCIR_PARTNER_NAME = 1;
	final int indexHCIR_PERSON_NAME = 2;

	// Address fields are at columns 7 to 12. Columns 3 to 6 are handled through v_propdata.
	final int indexHCIR_ZIP = 7;

	final int indexHCIR_CITY = 8;
	final int indexHCIR_STREET = 9;
	final int indexHCIR_COUNTY = 10;
 
	final int indexHCIR_COUNTYCODE = 11;
	final int indexHCIR_ADDRESS_TYPE = 12;



	final int index_MINTUL = 3;
	final int index_MAXTUL = 7;

	final int indexVectorCol=0;
	final int indexVectorPropId=1;
	final int indexVectorPropType=2;
	final int indexVectorDictIdc=3;
	
	// vQuest_HashtableTul
	Vector v_propdata = new Vector(); 
	Vector v_row = new Vector();
	v_row.add(3);
	v_row.add("54");
	v_row.add("VAL");
	v_row.add("");
	v_propdata.add(v_row);
	v_row = new Vector();
	v_row.add(4);
	v_row.add("53");
	v_row.add("IDVAL");
	v_row.add("beosztas");
	v_propdata.add(v_row);
	v_row = new Vector();
	v_row.add(5);
	v_row.add("55");
	v_row.add("VAL");
	v_row.add("");
	v_propdata.add(v_row);
	v_row = new Vector();
	v_row.add(6);
	v_row.add("56");
	v_row.add("IDVAL");
	v_row.add("yesornoquestion");
	v_propdata.add(v_row);       
	
	String sGroupPartnerDolgozok = "8";

	
	final String szemelytul_filename = "hcir_szemelyek.csv";
	bl_loadszolgi_services srv = new bl_loadszolgi_services();
	bl_load_hcir_services hcirsrv = new bl_load_hcir_services();
	Hashtable ht = new Hashtable();
	// loadBaseData at the next step sets every key written here again, so its values are the ones
	// used.
	initht(ht);

	try {
	    // kov belepesi pont
	    ht = loadBaseData(ht);

	    String sDir = all_services.getTmpDir();
	    new dbl_sqlexecute(conn);

	    File fFej = new File(sDir + szemelytul_filename);
	    if (!fFej.exists())
		throw new Exception(szemelytul_filename + " nem letezik");

	    FileReader frFej = new FileReader(fFej);
	    BufferedReader brFej = new BufferedReader(frFej);

	    String sRow;
	    int count = 0;
	    int iRow = 0;
	    Hashtable partnercol_ht = new Hashtable();
	    while ((sRow = brFej.readLine()) != null) {
		// A data row with fewer than 13 fields throws when a later column is read, which ends the
		// whole load.
		String[] dataRow = sRow.split(";", -1 * index_MAXTUL);
		for(int i=0;i<dataRow.length;i++)		    
		    sc.log("dataRow["+i+"]="+dataRow[i]);

		// The header row is skipped. Later rows never reach this branch even when a continue skips
		// iRow++, because iRow is only compared with 0.
		if (iRow == 0) {// fejlec kihagyasa
		} else {
		    // A partner that is not found, or an address lookup that returns null, silently skips
		    // the row.
		    Hashtable partnerht = srv.getPartnerDataForGazdkod(conn, ht,
			    dataRow[indexHCIR_PARTNER_GAZDKOD].trim()); // gazdkod
		    if (partnerht == null)
			continue;
		    ht.putAll(partnerht);
		    String partner_sid = (String) partnerht.get("partner_sid");
		    String partner_id = (String)partnerht.get("partner_id");

		    conn.setAutoCommit(false);
		    // The address type is padded and cut to four characters: "12" gives "1200" and "12345"
		    // gives "1234". A type of one character or empty ends up shorter than four characters,
		    // so substring throws and the load stops. ZIP and county are passed untrimmed.
		    Hashtable addressht = srv
	            .getPartnerAddressDataLike(conn, ht, partner_sid, partner_id,
			    dataRow[indexHCIR_COUNTYCODE].trim(), dataRow[indexHCIR_ZIP],
			    dataRow[indexHCIR_CITY].trim(), dataRow[indexHCIR_STREET].trim(),
			    dataRow[indexHCIR_COUNTY],
			    (dataRow[indexHCIR_ADDRESS_TYPE].trim()+"00").substring(0,4)); // szekhely
		                                                        // címa  adott zip
		                                                        // szerinti szallitasi
		                                                        // cim
		    if (addressht == null)
			continue;

		    String address_sid = (String)addressht.get("address_sid");
		    String address_id = (String) addressht.get("address_id");
		    // Missing ids become the text "NULL" so that the unquoted {addressid} placeholder
		    // turns into an SQL NULL.
		    if(address_id==null)
			address_id = "NULL";
		    if(address_sid==null)
			address_sid = "NULL";
		    conn.commit();
		    
		    sc.log("address_id="+address_id);
		    
		    // szemely
		    conn.setAutoCommit(false);
		    // A null result here makes the following get throw NullPointerException, which ends
		    // the load.
		    Hashtable szemelyht = srv.getSzemelyDataForPSid(conn, ht, partner_sid, dataRow[indexHCIR_PERSON_NAME].trim(), 
			    address_id,
			    address_sid);
		    
		    String szemely_partner_sid = (String) szemelyht.get("partner_sid");
		    String szemely_partner_id = (String) szemelyht.get("partner_id");
		    // SET kategoria, kategoria, gazdalkodas attributumok SET-else
		    // a szemelyV rekordokra
		    conn.commit();
		    
		    sc.log("iRow="+iRow);
		    sc.log("v_propdata="+v_propdata);
		    for (int i = 0; i < v_propdata.size(); i++){
			int colindex = (Integer)((Vector)v_propdata.get(i)).get(indexVectorCol);
			String colvalue = dataRow[colindex].trim();
			sc.log("colindex="+colindex);
			
			// Unlike the matter loader, both an empty field and "NULL" in any case are skipped
			// here.
			if (colvalue.compareToIgnoreCase("NULL") != 0 && colvalue.compareTo("")!=0) {
			    sc
			    .log("colvalue nem NULL!! col="+i+"");
                            String prop_id = (String)((Vector)v_propdata.get(i)).get(indexVectorPropId);
                            String dic_idc = (String)((Vector)v_propdata.get(i)).get(indexVectorDictIdc);
			    dic_idc = dic_idc.trim();
			    String proptype = (String)((Vector)v_propdata.get(i)).get(indexVectorPropType);
			    
			    sc.log("prop_id="+prop_id+" dic_idc="+dic_idc);
			    conn.setAutoCommit(false);
			    String idval = null;
			    // "IDVAL" columns go through a registry dictionary. Every other type is stored as
			    // a plain quoted value.
			    if(proptype.compareTo("IDVAL")==0)
				idval = setidpartnerporpval(conn, ht, sGroupPartnerDolgozok, 
		                     szemely_partner_id, szemely_partner_sid, 
		                     colvalue, prop_id, dic_idc, address_id);
			    else
				idval = setpartnerporpval(conn, ht, sGroupPartnerDolgozok,
			                                   szemely_partner_id, szemely_partner_sid,
			                                    colvalue, prop_id, address_id);
		                                          
			    conn.commit();
			    
			    sc.log("idval="+idval);
                            if (idval == null)
                                throw new Exception("msg_dbopfailed");
			}//if
			else
			    sc
		            .log("colvalue ures!! col="+i+"");
		    }//for
		}//else
		iRow++;
	    }//while
	    frFej.close();
	} catch (Exception e) {
	    sc.log("error", e);
	    try {
		conn.rollback();
	    } catch (SQLException ex) {
	    }
	    sRet = (e.getMessage() == null ? e.toString() : e.getMessage());
	}//catch exc
	return sRet;
    }//loadszemelytul	    

    // ----------------------------------------------------------------------------------------------------------------
    private void initht(Hashtable ht) {
	String lang = "hun";
	ht.put("lang", lang);
	ht.put("session_schema", "public");
	ht.put("session_userid", "23");
	ht.put("session_sessionid", "session_sessionid");
	String systemdate = DateTimeUtility.getSysDate(0, 0, 0, lang);
	ht.put("systemdate", systemdate);
	ht.put("newmoddate", systemdate);
	ht.put("dateformat", lang.compareTo("hun") == 0 ? "YYYY.MM.DD"
		: (lang.compareTo("eng") == 0 ? "DD/MM/YYYY" : "DD.MM.YYYY"));
	ht.put("timeformat", lang.compareTo("hun") == 0 ? "YYYY.MM.DD HH24:MI:SS.US" : (lang.compareTo("eng") == 0 ? "DD/MM/YYYY HH24:MI:SS.US" : "DD.MM.YYYY HH24:MI:SS.US"));
    }//initht

    // ----------------------------------------------------------------------------------------------------------------
    private String setidmatterporpval(Connection conn, Hashtable ht,
	    String group_id, String matter_id, String matter_sid,
	    String colvalue, String prop_id, String dic_idc) throws Exception {
	dbl_sqlexecute SQLE = new dbl_sqlexecute(conn);
	ht.put("value", colvalue);
	ht.put("idc", dic_idc);
	String reg_id = (String) SQLE
	        .executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(REG.ID AS VARCHAR) AS ID FROM {session_schema}.ALL_REG REG "
	                + "WHERE REG.{lang}='{value}' AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='{idc}' AND IV=1)", ht));
	// With no matching entry, the active dictionary must exist. Otherwise the value cannot be
	// registered and the method throws.
	if (reg_id == null) {
	    String dic_id = (String) SQLE
		    .executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.ALL_DIC WHERE IDC='{idc}' AND IV=1",ht));
	    if (dic_id == null)
		throw new Exception("msg_dbopfailed");

	    ht.put("id_dic", dic_id);
	    ht.put("name", colvalue);
	    ht.put("idc", dic_idc);
	    long ret = SQLE
	            .executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP) VALUES" +
	                    "(GEN_ID({session_schema}.S_ALL_REG),{id_dic},'{name}','{name}','{name}','{name}','{name}','{name}',"
	                    + "'GEN_ID({session_schema}.S_ALL_REG)_{idc}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"
	                    + "{session_userid},{session_userid},1,1)", ht));
	    if (ret < 0)
		throw new Exception("msg_dbopfailed");
	    // The value returned by the insert becomes the registry id used for the attribute row.
	    reg_id = String.valueOf(ret);
	}//if

	ht.put("attrvalue", reg_id);
	ht.put("attrid", prop_id);
	ht.put("newentityid", matter_id);
	ht.put("attrnote", "");
	ht.put("mattersid", matter_sid);
	// The lookup is keyed by SID_E and ID_A. Whether a row is found decides between the insert and
	// the update below.
	String id_val = (String) SQLE
	        .executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(IDVAL AS VARCHAR) AS ID FROM {session_schema}.STK_MGR_A_IDV WHERE IV=1 AND SID_E={mattersid} AND ID_A={attrid}",ht));
	if (id_val == null) {
	    // Elem insert SET-eleshez
	    long ret = SQLE
		    .executeInsert(dbl_sqltxt
	                .decoder("INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_O) VALUES " +
	                		"(GEN_ID({session_schema}.S_STK_MGR_A_IDV),{attrvalue},{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL," +
	                		"to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid},-1)", ht));
	    if (ret < 0)
		throw new Exception("msg_dbopfailed");
	} else {
	    // Elem update   
	    long ret = SQLE
		    .executeUpdate(dbl_sqltxt
	                .decoder("UPDATE {session_schema}.STK_MGR_A_IDV SET IDVAL = {attrvalue},CMT = '{attrnote}',ID_UM = {session_userid}," +
	                		"MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} AND ID_A={attrid}", ht));
	    if (ret < 0)
		throw new Exception("msg_dbopfailed");
	}//else ret<0
	return reg_id;
    }//setidmatterporpval

    // ----------------------------------------------------------------------------------------------------------------
    private String setidpartnerporpval(Connection conn, Hashtable ht,
                String group_id, String partner_id, String partner_sid,
	        String colvalue, String prop_id, String dic_idc, String address_id) throws Exception {
	sc.log("FUNC: setidpartnerporpval("+group_id+","+partner_id+","+partner_sid+","+colvalue+","+prop_id+","+dic_idc);
	dbl_sqlexecute SQLE = new dbl_sqlexecute(conn);
	ht.put("value", colvalue);
	ht.put("idc", dic_idc);
	String reg_id = (String) SQLE
	        .executeQuery_value(dbl_sqltxt
	                .decoder("SELECT CAST(REG.ID AS VARCHAR) AS ID FROM {session_schema}.ALL_REG REG WHERE REG.{lang}='{value}' "
	                        + "AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='{idc}' AND IV=1)", ht));
	if (reg_id == null) {
	    String dic_id = (String) SQLE
		    .executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.ALL_DIC WHERE IDC='{idc}' AND IV=1",ht));
	    if (dic_id == null)
		throw new Exception("msg_dbopfailed");

	    ht.put("id_dic", dic_id);
	    ht.put("name", colvalue);
	    ht.put("idc", dic_idc);

	    long ret = SQLE
		    .executeInsert(dbl_sqltxt
	                .decoder("INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM," +
	                		"IV,IP) VALUES(GEN_ID({session_schema}.S_ALL_REG),{id_dic},'{name}','{name}','{name}','{name}'," +
	                		"'{name}','{name}','GEN_ID" +
	                		"({session_schema}.S_ALL_REG)_{idc}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}')," +
	                		"{session_userid},{session_userid},1,1)", ht));
	    if (ret < 0)
		throw new Exception("msg_dbopfailed");
	    reg_id = String.valueOf(ret);
	}//if reg_id==null

	ht.put("attrvalue", reg_id);
	ht.put("attrid", prop_id);
	ht.put("newentityid", partner_id);
	ht.put("attrnote", "");
	ht.put("partnersid", partner_sid);
	// address_id may be the text "NULL", which the unquoted placeholder turns into an SQL NULL.
	ht.put("addressid", address_id);

	String id_val = (String) SQLE
	        .executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(IDVAL AS VARCHAR) AS ID FROM {session_schema}.STK_PGR_A_IDV WHERE IV=1 AND SID_E={partnersid} AND ID_A={attrid}",ht));
	if (id_val == null) {
	    // Elem insert SET-eleshez
	    long ret = SQLE
		    .executeInsert(dbl_sqltxt
			    .decoder("INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD," +
			    		"XD,IV,SID_E,ID_AD,ID_O) VALUES (GEN_ID({session_schema}.S_STK_PGR_A_IDV),{attrvalue},{attrid},{newentityid},'{attrnote}',{session_userid}," +
			    		"{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}')," +
			    		"NULL,1,{partnersid},{addressid},-1)", ht));
	    if (ret < 0)
		throw new Exception("msg_dbopfailed");
	} else {
	    // Elem update
	    long ret = SQLE
		    .executeUpdate(dbl_sqltxt
			    .decoder("UPDATE {session_schema}.STK_PGR_A_IDV SET IDVAL = {attrvalue},CMT = '{attrnote}',ID_UM = {session_userid}," +
			    		"MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_A={attrid}", ht));
	    if (ret < 0)
		throw new Exception("msg_dbopfailed");
	}// else ret<0
	return reg_id;
    }// setidpartnerporpval

    // ----------------------------------------------------------------------------------------------------------------
    private String setpartnerporpval(Connection conn, Hashtable ht,
                String group_id, String partner_id, String partner_sid,
	        String colvalue, String prop_id, String address_id) throws Exception {
	sc.log("FUNC: setidpartnerporpval("+group_id+","+partner_id+","+partner_sid+","+colvalue+","+prop_id);
	dbl_sqlexecute SQLE = new dbl_sqlexecute(conn);
	ht.put("attrvalue", colvalue);
	ht.put("attrid", prop_id);
	ht.put("newentityid", partner_id);
	ht.put("attrnote", "");
	ht.put("partnersid", partner_sid);
	ht.put("addressid", address_id);

	String id_val = (String) SQLE
	        .executeQuery_value(dbl_sqltxt
	                .decoder("SELECT VAL AS ID FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid} AND ID_A={attrid}", ht));
	if (id_val == null) {
	    // Elem insert SET-eleshez
	    long ret = SQLE.executeInsert(dbl_sqltxt
		    .decoder("INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV," +
		    		"SID_E,ID_AD,ID_O) VALUES (GEN_ID({session_schema}.S_STK_PGR_AV),'{attrvalue}',{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid}," +
		    		"NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)", ht));
	    if (ret < 0)
		throw new Exception("msg_dbopfailed");
	    id_val = String.valueOf(ret);
	} else {
	    // Elem update
	    long ret = SQLE
		    .executeUpdate(dbl_sqltxt
			    .decoder("UPDATE {session_schema}.STK_PGR_AV SET VAL = '{attrvalue}',CMT = '{attrnote}',ID_UM = {session_userid}," +
			    		"MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_A={attrid}", ht));
	    if (ret < 0)
		throw new Exception("msg_dbopfailed");
	}//else ret<0

	return id_val;
    }//setpartnerporpval

    //---------------------------------------------------------------------------------------------------------------
    public String loadanyagaz(Connection conn) {
	String sRet = "";

	int col = 0;
	final int indexHCIR_ANYAG_AZ = col++; // anyag_az;
	final int indexHCIR_ANYAGCIKKSZAM = col++; // anyagcikkszam;
	final int indexHCIR_ANYAGNEV = col++; // anyagnev;
	final int indexHCIR_ISKESZTERMEK = col++; // iskesztermek;
	final int indexHCIR_ME = col++; // megys;
	final int indexHCIR_VTSZ = col++; // vtsz

	bl_loadszolgi_services servicessrv = new bl_loadszolgi_services();
	try {
	    Hashtable ht = new Hashtable();
	    String filename = "anyagazonositok_hcir.csv";
	    String lang = "hun";

	    bl_prc_services bl_prcsrv = new bl_prc_services();
	    ht = loadBaseData(ht);
	    String sDir = all_services.getTmpDir();

	    dbl_sqlexecute SQLE = new dbl_sqlexecute(conn);

	    File fFej = new File(sDir + filename);
	    if (!fFej.exists())
		throw new Exception(filename + " nem letezik");

	    FileReader frFej = new FileReader(fFej);
	    BufferedReader brFej = new BufferedReader(frFej);

	    String sRow;
	    Hashtable pht = new Hashtable();
	    storeSessionParam(ht, pht);

	    // Muveletek: gazdalkodasi azonositok kiolvasasa
	    bl_stkp_services stksrv = new bl_stkp_services();
	    new stk_partner_utility();
	    stksrv.getpartnerfulldata(conn, pht, "1");

	    String id_dic_me = "13";
	    String id_dic_afa = "16";
	    String id_dic_vtsz = "15";
	    ht.put("direction", "0");
	    int count = 0;
	    while ((sRow = brFej.readLine()) != null) {

		// Alapanyag
		String[] dataRow = sRow.split(";", -20);
		for (int i = 0; i < dataRow.length; i++)
		    dataRow[i] = dataRow[i].trim();

		ht.put("fid", dataRow[indexHCIR_ANYAG_AZ].trim());

		Hashtable matterht = servicessrv.getMatterDataWithoutNew(conn, ht, dataRow[indexHCIR_ANYAGCIKKSZAM].trim(), dataRow[indexHCIR_ANYAGNEV].trim(), false);
		String matter_sid; 
		// An unknown matter does not skip the row. It is stored with matter_sid "-1".
		if (matterht == null){
		    // A cikk_azonositoja meg nincs rogzitve matter rekordban
		    matter_sid = "-1";
		}//ha nincs
		else{
		    matter_sid = (String)matterht.get("matter_sid");
		}

		String mennyisegiegyseg = dataRow[indexHCIR_ME];
		// Dots and spaces are removed, so "12.34 56" becomes "123456" before the dictionary
		// lookup.
		String vtsz = dataRow[indexHCIR_VTSZ].replace(".", "").replace(" ", "");

		String me_id = servicessrv.getDictElemId(conn, ht, mennyisegiegyseg, "mennyisegi_egys", id_dic_me);
		String vtsz_id = servicessrv.getDictElemId(conn, ht, vtsz, "vtsz", id_dic_vtsz);
		// The tax is always looked up as "27%", whatever the row contains.
		String tax_id = servicessrv.getDictElemId(conn, ht, "27%", "tax",id_dic_afa);
		// osszerelntes

		ht.put("matter_sid", matter_sid);
		ht.put("mattername", dataRow[indexHCIR_ANYAGNEV]);
		ht.put("anyag_az", dataRow[indexHCIR_ANYAG_AZ]);
		ht.put("hcir_cikk_az", dataRow[indexHCIR_ANYAGCIKKSZAM]);
		ht.put("me", me_id);
		ht.put("vtsz", vtsz_id);
		ht.put("tax", tax_id);
		// Only an exact uppercase "I" gives "1". Any other value, including "i", gives "0".
		ht.put("iskesztermek", ("I".equals(dataRow[indexHCIR_ISKESZTERMEK]) ? "1" : "0"));

		// count numbers every row that reaches the insert, including a first line, and labels
		// failure reports.
		count++;

		conn.setAutoCommit(false);
		long ret = SQLE
	                .executeInsert(dbl_sqltxt
	                        .decoder("INSERT INTO {session_schema}.STK_M_HCIR(ID,SID_M,ANYAG_AZ,HCIR_CIKK_AZ,N,ME,VTSZ,TAX,MIGYART) "
	                                + "VALUES (GEN_ID({session_schema}.S_STK_M_HCIR),{matter_sid},{anyag_az},'{hcir_cikk_az}','{mattername}',{me},{vtsz},{tax},{iskesztermek})", ht));

		if (ret < 0) {
		    sRet += count + ": Nem sikerült lementeni az osszrendelest : " + sRow + "\n";
		    sc.log(count + ": Nem sikerült lementeni az osszrendelest: " + sRow);
		}
		conn.commit();
	    }//while
	} catch (Exception e) {
	    String strErr = (e.getMessage() == null ? e.toString() : e.getMessage());
	    sc.log("hiba " + strErr);
	    sRet += strErr;
	}
	return sRet;
    }// loadanyagaz
}//class
