/*
 * Static services behind a controlling module, built on the JDBC connection each caller passes in.
 * They read and save two kinds of monthly input: one value per pair of a CONTR_MUSZ_TY and a
 * CONTR_WORK_TY type in CONTR_FOGL_DATA, and one base-figure record per year and month in
 * CONTR_ALAPA. They also turn these figures, and sales rows, into comparison tables of a base
 * period against a current period. Each SQL template carries {name} placeholders and is passed
 * together with the request Hashtable to dbl_sqltxt.decoder. Many methods therefore write values
 * such as year, month, bd, ed, label texts or partnersidlist into that same Hashtable before
 * running a template, and later calls see what earlier ones left there. Every public method
 * catches its failures and returns a QueryResponse with success false, status "4" and the
 * exception message. The PDF builder runs the report methods in sequence and writes their tables
 * into one file.
 */
package teltavel;

import datastore.DateTimeUtility;
import datastore.a_TableCellData;
import datastore.contr_report_data;
import datastore.contr_report_trans_data;
import datastore.make_searchname;
import datastore.stk_matter_basedata;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import reports.Jelentes2Pdf;
import reports.JelentesAdatok;
import reports.JelentesAdatokLista;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class contr_services {
	
	/**
	 * Logger shared by every method, used for error logging, for tracing resolved SQL and
	 * intermediate vectors, and, in the PDF builder, as the source of the init parameter from
	 * which the output directory is derived.
	 */
	static prov_Logger sc;
	
	/**
	 * Thin wrapper so callers get the current time in the language-specific format; saveworkdata
	 * stores the result under systemdate so the UPDATE and the INSERT stamp MD with the same text.
	 */
	private static String getsysdate(String lang){
		return DateTimeUtility.getSysTime(lang);
	}

	/**
	 * Copies the session keys, the language and newmoddate from one parameter table to another,
	 * and only those present in the source. A Hashtable cannot hold a null value, so a key that
	 * exists always has a non-null value to copy. An absent key is simply left out rather than
	 * being put as null, which Hashtable would reject with an exception.
	 */
	private static void storeSessionParam(Hashtable source,Hashtable dest){
		if (source.containsKey("session_userid")) dest.put("session_userid",source.get("session_userid"));
		if (source.containsKey("session_sessionid")) dest.put("session_sessionid",source.get("session_sessionid"));
		if (source.containsKey("lang")) dest.put("lang",source.get("lang"));
		if (source.containsKey("session_schema")) dest.put("session_schema",source.get("session_schema"));
		if (source.containsKey("newmoddate")) dest.put("newmoddate",source.get("newmoddate"));		
	}
	
	/**
	 * Builds the grid layout for the monthly work-data screen: every active musz type crossed with
	 * every active work type. The key is "muszId;workId", for example "3;7". The label is the two
	 * registry texts in the session language, joined by " - " and sorted by that label.
	 * saveworkdata later splits the same key format on ";", so the two must stay in step.
	 */
	public static QueryResponse getworkdatastruct(Connection c,Hashtable ht){		
		QueryResponse qr= new QueryResponse();
		try{
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			// The session id is handed to the executor before any query; every method that builds
			// a dbl_sqlexecute repeats this step.
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			Hashtable ret_ht=SQLE.executeQuery_cols(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR)||';'||CAST(B.ID AS VARCHAR) AS key,AREG.{lang}||' - '||BREG.{lang} AS label "
					+ "FROM {session_schema}.CONTR_MUSZ_TY A ,{session_schema}.ALL_REG AREG,{session_schema}.CONTR_WORK_TY B,{session_schema}.ALL_REG BREG "
					+ "WHERE A.IV=1 AND B.IV=1 AND A.ID_REG=AREG.ID AND B.ID_REG=BREG.ID ORDER BY 2",ht),new Hashtable<String, Object>());
			// The whole key-to-label table goes back to the caller under retht.
			qr.addElement("retht",ret_ht);			
		}		
		catch(Exception e){
			sc.log("getworkdatastruct error:",e);
			// getMessage can be null for some exceptions, so the class name from toString is sent
			// instead; this keeps the client from receiving an empty message.
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			// Status "4" together with success false is the failure signal used by every method in
			// this class.
			qr.setStatus("4");      
		}
		return qr;		
	}	

	/**
	 * Saves the value grid for one year and month. Each entry of the mitht table is written as an
	 * UPDATE of the active CONTR_FOGL_DATA row for that type pair and period. When no such row
	 * exists, a new one is INSERTed instead. The method stops at the first entry that fails and
	 * reports it.
	 */
	public static QueryResponse saveworkdata(Connection c,Hashtable ht){		
		QueryResponse qr= new QueryResponse();
		// The grid is read before validation; if it is absent, the required-parameter check below
		// rejects the call before mitht is dereferenced.
		Hashtable mitht =(Hashtable) ht.get("mitht");
		// currency and id_currency are only used by the INSERT branch, but they are required up
		// front, so the request fails even when every row would have been updated.
		String [] par = {"year","month","mitht","currency","id_currency"};
		try{
			if (par!=null) for (int i=0;i<par.length;i++){
				// The missing key name is appended directly to the message, so a request without
				// month yields "empty_parametermonth".
				if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
			}
			int ret;

			// One timestamp is taken per call and shared by all rows, so every value saved
			// together carries the same MD.
			ht.put("systemdate", getsysdate((String) ht.get("lang")));
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			Enumeration eKeys = mitht.keys();
			while(eKeys.hasMoreElements()){
				String sKey = (String)eKeys.nextElement();
				// Keys ending in "_si" are companion entries in the grid, not values, and are
				// passed over.
				if (sKey.endsWith("_si")) continue;
				String [] akey = sKey.split(";"); 
				// Parsing and re-printing normalises the ids: "007;12" becomes 7 and 12. A
				// non-numeric part throws NumberFormatException, and a key without ";" throws
				// ArrayIndexOutOfBoundsException; both end in the catch block.
				String sIdMuszType=String.valueOf(Long.parseLong(akey[0]));
				String sIdWorkType=String.valueOf(Long.parseLong(akey[1]));
				// The value is trimmed and rewritten without an exponent, so " 12.50 " becomes
				// "12.50" and "1E+3" becomes "1000". Anything that is not a number aborts the
				// save.
				String sValue = new BigDecimal(((String)mitht.get(sKey)).trim()).toPlainString();
				if (sIdMuszType==null || sIdWorkType==null) throw new Exception("msg_dbop_failed");
				// These three entries are overwritten on every iteration, so the templates below
				// always see the ids and value of the current key.
				ht.put("id_musztype",sIdMuszType);
				ht.put("id_worktype",sIdWorkType);
				ht.put("value",sValue);
				// The UPDATE touches only the active (IV = 1) row for this type pair and period,
				// setting the value, the modification time and the modifying user.
				ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.CONTR_FOGL_DATA "
						+ "SET VAL = {value},MD = to_timestamp('{systemdate}','{timeformat}' ),"
						+ "ID_UM = {session_userid} "
						+ "WHERE IV = 1 AND ID_MT = {id_musztype} AND ID_WT={id_worktype} AND Y={year} AND M={month}",ht));
				// A negative count is treated as a database failure, and the rest of the grid is
				// not processed.
				if (ret<0) throw new Exception("msg_dbop_failed");
				// A count of zero means the pair has no active row for this month yet. The INSERT
				// takes its id from the S_CONTR_FOGL_DATA generator, sets both creation and
				// modification times to the shared systemdate, and stores the currency code and
				// id.
				if (ret==0){
					// Itt INSERT le kell futtatni
					long lret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.CONTR_FOGL_DATA "
							+ "(ID,ID_MT,Y,ID_WT,M,VAL,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_CUR,CUR) "
							+ "VALUES (GEN_ID({session_schema}.S_CONTR_FOGL_DATA),{id_musztype},{year},{id_worktype},{month},{value},'',"
							+ "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,"
							+ "{session_userid},{session_userid},NULL,1,{id_currency},'{currency}')",ht));
					if (lret<0) throw new Exception("msg_dbop_failed");				
				}
			}
			// The constant "1" in id and md tells the client the grid was stored; no real row id
			// is returned, because a save may touch many rows.
			qr.addElement("id","1");    			
			qr.addElement("md","1");    			
		}		
		catch(Exception e){
			sc.log("saveworkdata error:",e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");      
		}
		return qr;
	}	
	
	/**
	 * Loads the stored values of one year and month as a key-to-value table, using the same
	 * "muszId;workId" keys as the grid layout. The inner join with CONTR_FOGL_DATA means only
	 * pairs that already have an active row appear. A stored NULL value comes back as the string
	 * "0".
	 */
	public static QueryResponse getworkdatamitht(Connection c,Hashtable ht){		
		QueryResponse qr= new QueryResponse();
		String [] par = {"year","month"};
		try{
			if (par!=null) for (int i=0;i<par.length;i++){
				if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
			}
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			Hashtable mitht= SQLE.executeQuery_2col(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR)||';'||CAST(B.ID AS VARCHAR) AS key,CASE WHEN C.VAL IS NULL THEN CAST(0 AS VARCHAR) "
					+ "ELSE CAST(C.VAL AS VARCHAR) END  AS value FROM {session_schema}.CONTR_MUSZ_TY A ,{session_schema}.CONTR_WORK_TY B,{session_schema}.CONTR_FOGL_DATA C "
					+ "WHERE A.IV=1 AND B.IV=1 AND C.IV=1 AND C.ID_MT=A.ID AND C.ID_WT=B.ID AND C.Y={year} AND C.M={month} ORDER BY 1",ht));
			// When the query helper returns null, the caller still gets an empty map, with id "-1"
			// and an empty md, so the screen can start from a blank grid.
			if (mitht==null) {
				qr.addElement("mitht",new Hashtable<String, Object>());
				qr.addElement("id","-1");    			
				qr.addElement("md","");    				
			}
			else {
				qr.addElement("mitht",mitht);
				// id and md are the constant "1" when data exists, matching what saveworkdata
				// returns.
				qr.addElement("id","1");    			
				qr.addElement("md","1");    				
			}
		}		
		catch(Exception e){
			sc.log("getworkdatamitht error:",e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");      
		}
		return qr;		
	}	

	/**
	 * Lists every stored work value across all periods, with the two type labels joined as the
	 * title, ordered by year, month and then title. Table building is delegated to
	 * bl_sto_services.sto_table, and its QueryResponse is returned unchanged. The catch block only
	 * runs if sto_table throws.
	 */
	public static QueryResponse getworkdatalista(Connection c,Hashtable ht){		
		QueryResponse qr= new QueryResponse();
		try{
			return bl_sto_services.sto_table(c,ht,"SELECT CAST(C.ID AS VARCHAR) AS ID,AREG.{lang}||' - '||BREG.{lang} AS TITLE,C.Y AS number_year,C.M AS msg_month,C.VAL AS msg_value,C.CUR AS order_frm_pz_id "
					+ "FROM {session_schema}.CONTR_MUSZ_TY A ,{session_schema}.ALL_REG AREG,{session_schema}.CONTR_WORK_TY B,{session_schema}.ALL_REG BREG,{session_schema}.CONTR_FOGL_DATA C "
					+ "WHERE A.IV=1 AND B.IV=1 AND C.IV=1 AND A.ID_REG=AREG.ID AND B.ID_REG=BREG.ID AND C.ID_MT=A.ID AND C.ID_WT=B.ID "
					+ "ORDER BY 3,4,2","msg_name_hdr",null);
		}		
		catch(Exception e){
			sc.log("getworkdatalista error:",e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");      
		}
		return qr;		
	}	
	
	/**
	 * Loads the base record of one year and month. The UNION puts the active CONTR_ALAPA row of
	 * that period, tagged sor 'A', ahead of the 'B' rows. The 'B' rows come from CONTR_MUT
	 * left-joined to CONTR_ALAPA on B.ID = -A.ID and always carry id "-1", with year and month
	 * copied from the request. ORDER BY sor therefore lists a stored record first. When none
	 * exists, the row starts with id "-1", the value savealapadatokelem reads as "insert a new
	 * record". Every numeric field is turned into text, with NULL shown as 0.00. md is formatted
	 * with timeformat so it can be sent back unchanged as the concurrency token of the next save.
	 */
	public static QueryResponse getalapadatokelem(Connection c,Hashtable ht){		
		QueryResponse qr= new QueryResponse();
		String [] par = {"year","month"};
		try{
			if (par!=null) for (int i=0;i<par.length;i++){
				if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
			}
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			Hashtable mitht= SQLE.executeQuery_row(dbl_sqltxt.decoder("(SELECT CAST(A.ID AS VARCHAR) AS id,CAST(CASE WHEN ARBEVETEL IS NULL THEN 0.00 ELSE ARBEVETEL END AS VARCHAR) AS arbevetel,"
						+ "CAST(CASE WHEN UZEMI_EREDMENY IS NULL THEN 0.00 ELSE UZEMI_EREDMENY END AS VARCHAR) AS uzemi_eredmeny,CAST(CASE WHEN ANYAGKTG IS NULL THEN 0.00 ELSE ANYAGKTG END AS VARCHAR) AS anyagktg,"
						+ "CAST(CASE WHEN BERKTG IS NULL THEN 0.00 ELSE BERKTG END AS VARCHAR) AS berktg,CAST(CASE WHEN ADOZOTT_EREDMENY IS NULL THEN 0.00 ELSE ADOZOTT_EREDMENY END AS VARCHAR) AS adozott_eredmeny,"
						+ "CAST(CASE WHEN ECS IS NULL THEN 0.00 ELSE ECS END AS VARCHAR) AS ecs,CAST(CASE WHEN ELABE IS NULL THEN 0.00 ELSE ELABE END AS VARCHAR) AS elabe,"
						+ "CAST(CASE WHEN KOZVSZOLG IS NULL THEN 0.00 ELSE KOZVSZOLG END AS VARCHAR) AS kozvszolg,CAST(CASE WHEN SEEAE IS NULL THEN 0.00 ELSE SEEAE END AS VARCHAR) AS seeae,"
						+ "CAST(CASE WHEN STKAV IS NULL THEN 0.00 ELSE STKAV END AS VARCHAR) AS stkav,CAST(CASE WHEN ANYAGJRAF IS NULL THEN 0.00 ELSE ANYAGJRAF END AS VARCHAR) AS anyagjraf,"
						+ "CAST(CASE WHEN FOGL_SZAM IS NULL THEN 0.00 ELSE FOGL_SZAM END AS VARCHAR) AS fogl_szam,CAST(CASE WHEN SAJAT_TOKE IS NULL THEN 0.00 ELSE SAJAT_TOKE END AS VARCHAR) AS sajat_toke,"
						+ "CAST(CASE WHEN PENZTAR IS NULL THEN 0.00 ELSE PENZTAR END AS VARCHAR) AS penztar,CAST(CASE WHEN BANKSZLAK IS NULL THEN 0.00 ELSE BANKSZLAK END AS VARCHAR) AS bankszlak,"
						+ "CAST(CASE WHEN FHSZPE IS NULL THEN 0.00 ELSE FHSZPE END AS VARCHAR) AS fhszpe,CAST(CASE WHEN FORRASOK IS NULL THEN 0.00 ELSE FORRASOK END AS VARCHAR) AS forrasok,"
						+ "CAST(CASE WHEN KOV IS NULL THEN 0.00 ELSE KOV END AS VARCHAR) AS kov,CAST(CASE WHEN KOT IS NULL THEN 0.00 ELSE KOT END AS VARCHAR) AS kot,"
						+ "CAST(CASE WHEN RLKOT IS NULL THEN 0.00 ELSE RLKOT END AS VARCHAR) AS rlkot,CAST(CASE WHEN FORGOE IS NULL THEN 0.00 ELSE FORGOE END AS VARCHAR) AS forgoe,"
						+ "CAST(CASE WHEN KESZLET IS NULL THEN 0.00 ELSE KESZLET END AS VARCHAR) AS keszlet,CUR AS currency,CAST(ID_CUR AS VARCHAR) AS id_currency,CAST(Y AS VARCHAR) AS year,CAST(M AS VARCHAR) AS month,"
						+ "CAST(N1 AS VARCHAR) AS n1,CAST(N2 AS VARCHAR) AS n2,CAST(N3 AS VARCHAR) AS n3,CAST(N4 AS VARCHAR) AS n4,CAST(N5 AS VARCHAR) AS n5,"
						+ "CAST(N6 AS VARCHAR) AS n6,CAST(N7 AS VARCHAR) AS n7,CAST(N8 AS VARCHAR) AS n8,CAST(N9 AS VARCHAR) AS n9,to_char(D1,'{dateformat}') AS d1,"
						+ "to_char(D2,'{dateformat}') AS d2,to_char(D3,'{dateformat}') AS d3,to_char(D4,'{dateformat}') AS d4,to_char(D5,'{dateformat}') AS d5,"
						+ "T1 AS t1,T2 AS t2,T3 AS t3,T4 AS t4,T5 AS t5,CMT AS note,to_char(A.MD,'{timeformat}') AS md,'A' AS sor "
						+ "FROM  {session_schema}.CONTR_ALAPA A WHERE IV = 1 AND Y={year} AND M={month}) "
						+ "UNION "
					+ "(SELECT CAST(-1 AS VARCHAR) AS id,CAST(CASE WHEN ARBEVETEL IS NULL THEN 0.00 ELSE ARBEVETEL END AS VARCHAR) AS arbevetel,"
						+ "CAST(CASE WHEN UZEMI_EREDMENY IS NULL THEN 0.00 ELSE UZEMI_EREDMENY END AS VARCHAR) AS uzemi_eredmeny,CAST(CASE WHEN ANYAGKTG IS NULL THEN 0.00 ELSE ANYAGKTG END AS VARCHAR) AS anyagktg,"
						+ "CAST(CASE WHEN BERKTG IS NULL THEN 0.00 ELSE BERKTG END AS VARCHAR) AS berktg,CAST(CASE WHEN ADOZOTT_EREDMENY IS NULL THEN 0.00 ELSE ADOZOTT_EREDMENY END AS VARCHAR) AS adozott_eredmeny,"
						+ "CAST(CASE WHEN ECS IS NULL THEN 0.00 ELSE ECS END AS VARCHAR) AS ecs,CAST(CASE WHEN ELABE IS NULL THEN 0.00 ELSE ELABE END AS VARCHAR) AS elabe,"
						+ "CAST(CASE WHEN KOZVSZOLG IS NULL THEN 0.00 ELSE KOZVSZOLG END AS VARCHAR) AS kozvszolg,CAST(CASE WHEN SEEAE IS NULL THEN 0.00 ELSE SEEAE END AS VARCHAR) AS seeae,"
						+ "CAST(CASE WHEN STKAV IS NULL THEN 0.00 ELSE STKAV END AS VARCHAR) AS stkav,CAST(CASE WHEN ANYAGJRAF IS NULL THEN 0.00 ELSE ANYAGJRAF END AS VARCHAR) AS anyagjraf,"
						+ "CAST(CASE WHEN FOGL_SZAM IS NULL THEN 0.00 ELSE FOGL_SZAM END AS VARCHAR) AS fogl_szam,CAST(CASE WHEN SAJAT_TOKE IS NULL THEN 0.00 ELSE SAJAT_TOKE END AS VARCHAR) AS sajat_toke,"
						+ "CAST(CASE WHEN PENZTAR IS NULL THEN 0.00 ELSE PENZTAR END AS VARCHAR) AS penztar,CAST(CASE WHEN BANKSZLAK IS NULL THEN 0.00 ELSE BANKSZLAK END AS VARCHAR) AS bankszlak,"
						+ "CAST(CASE WHEN FHSZPE IS NULL THEN 0.00 ELSE FHSZPE END AS VARCHAR) AS fhszpe,CAST(CASE WHEN FORRASOK IS NULL THEN 0.00 ELSE FORRASOK END AS VARCHAR) AS forrasok,"
						+ "CAST(CASE WHEN KOV IS NULL THEN 0.00 ELSE KOV END AS VARCHAR) AS kov,CAST(CASE WHEN KOT IS NULL THEN 0.00 ELSE KOT END AS VARCHAR) AS kot,"
						+ "CAST(CASE WHEN RLKOT IS NULL THEN 0.00 ELSE RLKOT END AS VARCHAR) AS rlkot,CAST(CASE WHEN FORGOE IS NULL THEN 0.00 ELSE"
						+ " FORGOE END AS VARCHAR) AS forgoe,CAST(CASE WHEN KESZLET IS NULL THEN 0.00 ELSE KESZLET END AS VARCHAR) AS keszlet,CUR AS currency,CAST(ID_CUR AS VARCHAR) AS id_currency,'{year}' AS year,'{month}' AS month,"
						+ "CAST(N1 AS VARCHAR) AS n1,CAST(N2 AS VARCHAR) AS n2,"
						+ "CAST(N3 AS VARCHAR) AS n3,CAST(N4 AS VARCHAR) AS n4,CAST(N5 AS VARCHAR) AS n5,CAST(N6 AS VARCHAR) AS n6,CAST(N7 AS VARCHAR) AS n7,CAST(N8 AS VARCHAR) AS n8,CAST(N9 AS VARCHAR) AS n9,"
						+ "to_char(D1,'{dateformat}') AS d1,to_char(D2,'{dateformat}') AS d2,to_char(D3,'{dateformat}') AS d3,to_char(D4,'{dateformat}') AS d4,to_char(D5,'{dateformat}') AS d5,'' AS t1,'' AS t2,'' AS t3,'' AS t4,'' AS t5,'' AS note,'' AS md,'B' AS sor "
						+ "FROM {session_schema}.CONTR_MUT B  LEFT JOIN {session_schema}.CONTR_ALAPA A ON B.ID=A.ID*-1) "
						+ "ORDER BY sor",ht));
			// As in getworkdatamitht, a null result gives an empty map with id "-1" and an empty
			// md, which sends the next save down the INSERT path.
			if (mitht==null)  {
				qr.addElement("mitht",new Hashtable<String, Object>());
				qr.addElement("id","-1");    			
				qr.addElement("md","");    				
			}
			else {
				qr.addElement("mitht", mitht);
				// id and md are lifted out of the row so the client can hand them back to
				// savealapadatokelem.
				qr.addElement("id",mitht.get("id"));    			
				qr.addElement("md",mitht.get("md"));    				
			}
		}		
		catch(Exception e){
			sc.log("getalapadatokelem error:",e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");      
		}
		return qr;		
	}	
	
	/**
	 * Saves the base record of one year and month and returns its id and modification time after
	 * the write. {systemdate} appears in both statements but is not put into ht here, so it must
	 * already be in the request table.
	 */
	public static QueryResponse savealapadatokelem(Connection c,Hashtable ht){		
		QueryResponse qr= new QueryResponse();
		stk_matter_basedata mb = new stk_matter_basedata();
		// md is required even for an insert, where the client sends the empty value obtained from
		// getalapadatokelem.
		String [] par = {"year","month","id","md"};
		try{

			if (par!=null) for (int i=0;i<par.length;i++){
				if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
			}
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			int ret;
			// The string "-1", as produced for a month with no stored record, selects the INSERT
			// branch; any other id selects the UPDATE branch.
			if(((String)ht.get("id")).compareTo("-1")==0) {
				// All columns are inserted from same-named request entries, the id comes from the
				// S_CONTR_ALAPA generator, and creation and modification times are both
				// systemdate.
				long lret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.CONTR_ALAPA (ID,ARBEVETEL,UZEMI_EREDMENY,ANYAGKTG,BERKTG,ADOZOTT_EREDMENY,ECS,ELABE,"
						+ "KOZVSZOLG,SEEAE,STKAV,ANYAGJRAF,FOGL_SZAM,SAJAT_TOKE,PENZTAR,BANKSZLAK,FHSZPE,FORRASOK,KOV,KOT,RLKOT,FORGOE,KESZLET,CUR,ID_CUR,Y,M,N1,N2,N3,N4,N5,N6,N7,N8,"
						+ "N9,D1,D2,D3,D4,D5,T1,T2,T3,T4,T5,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "
						+ "(GEN_ID({session_schema}.S_CONTR_ALAPA),{arbevetel},{uzemi_eredmeny},{anyagktg},{berktg},{adozott_eredmeny},{ecs},{elabe},{kozvszolg},{seeae},{stkav},{anyagjraf},{fogl_szam},{sajat_toke},{penztar},"
						+ "{bankszlak},{fhszpe},{forrasok},{kov},{kot},{rlkot},{forgoe},{keszlet},'{currency}',{id_currency},{year},{month},{n1},{n2},{n3},{n4},{n5},{n6},{n7},{n8},{n9},to_timestamp('{d1}','{timeformat}' ),"
						+ "to_timestamp('{d2}','{timeformat}' ),to_timestamp('{d3}','{timeformat}' ),to_timestamp('{d4}','{timeformat}' ),to_timestamp('{d5}','{timeformat}' ),'{t1}','{t2}','{t3}','{t4}','{t5}','{note}',"
						+ "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
				// A negative result from the insert helper is a failure; the record is not
				// re-read.
				if (lret<0) throw new Exception("msg_dbop_failed");
				// The same UNION query as in getalapadatokelem is re-run, so the response carries
				// the generated id and the stored MD, letting the next save of this screen take
				// the UPDATE branch.
				Hashtable mitht= SQLE.executeQuery_row(dbl_sqltxt.decoder("(SELECT CAST(A.ID AS VARCHAR) AS id,CAST(CASE WHEN ARBEVETEL IS NULL THEN 0.00 ELSE ARBEVETEL END AS VARCHAR) AS arbevetel,"
						+ "CAST(CASE WHEN UZEMI_EREDMENY IS NULL THEN 0.00 ELSE UZEMI_EREDMENY END AS VARCHAR) AS uzemi_eredmeny,CAST(CASE WHEN ANYAGKTG IS NULL THEN 0.00 ELSE ANYAGKTG END AS VARCHAR) AS anyagktg,"
						+ "CAST(CASE WHEN BERKTG IS NULL THEN 0.00 ELSE BERKTG END AS VARCHAR) AS berktg,CAST(CASE WHEN ADOZOTT_EREDMENY IS NULL THEN 0.00 ELSE ADOZOTT_EREDMENY END AS VARCHAR) AS adozott_eredmeny,"
						+ "CAST(CASE WHEN ECS IS NULL THEN 0.00 ELSE ECS END AS VARCHAR) AS ecs,CAST(CASE WHEN ELABE IS NULL THEN 0.00 ELSE ELABE END AS VARCHAR) AS elabe,"
						+ "CAST(CASE WHEN KOZVSZOLG IS NULL THEN 0.00 ELSE KOZVSZOLG END AS VARCHAR) AS kozvszolg,CAST(CASE WHEN SEEAE IS NULL THEN 0.00 ELSE SEEAE END AS VARCHAR) AS seeae,"
						+ "CAST(CASE WHEN STKAV IS NULL THEN 0.00 ELSE STKAV END AS VARCHAR) AS stkav,CAST(CASE WHEN ANYAGJRAF IS NULL THEN 0.00 ELSE ANYAGJRAF END AS VARCHAR) AS anyagjraf,"
						+ "CAST(CASE WHEN FOGL_SZAM IS NULL THEN 0.00 ELSE FOGL_SZAM END AS VARCHAR) AS fogl_szam,CAST(CASE WHEN SAJAT_TOKE IS NULL THEN 0.00 ELSE SAJAT_TOKE END AS VARCHAR) AS sajat_toke,"
						+ "CAST(CASE WHEN PENZTAR IS NULL THEN 0.00 ELSE PENZTAR END AS VARCHAR) AS penztar,CAST(CASE WHEN BANKSZLAK IS NULL THEN 0.00 ELSE BANKSZLAK END AS VARCHAR) AS bankszlak,"
						+ "CAST(CASE WHEN FHSZPE IS NULL THEN 0.00 ELSE FHSZPE END AS VARCHAR) AS fhszpe,CAST(CASE WHEN FORRASOK IS NULL THEN 0.00 ELSE FORRASOK END AS VARCHAR) AS forrasok,"
						+ "CAST(CASE WHEN KOV IS NULL THEN 0.00 ELSE KOV END AS VARCHAR) AS kov,CAST(CASE WHEN KOT IS NULL THEN 0.00 ELSE KOT END AS VARCHAR) AS kot,"
						+ "CAST(CASE WHEN RLKOT IS NULL THEN 0.00 ELSE RLKOT END AS VARCHAR) AS rlkot,CAST(CASE WHEN FORGOE IS NULL THEN 0.00 ELSE FORGOE END AS VARCHAR) AS forgoe,"
						+ "CAST(CASE WHEN KESZLET IS NULL THEN 0.00 ELSE KESZLET END AS VARCHAR) AS keszlet,CUR AS currency,CAST(ID_CUR AS VARCHAR) AS id_currency,CAST(Y AS VARCHAR) AS year,"
						+ "CAST(M AS VARCHAR) AS month,"
						+ "CAST(N1 AS VARCHAR) AS n1,CAST(N2 AS VARCHAR) AS n2,CAST(N3 AS VARCHAR) AS n3,CAST(N4 AS VARCHAR) AS n4,CAST(N5 AS VARCHAR) AS n5,"
						+ "CAST(N6 AS VARCHAR) AS n6,CAST(N7 AS VARCHAR) AS n7,CAST(N8 AS VARCHAR) AS n8,CAST(N9 AS VARCHAR) AS n9,to_char(D1,'{dateformat}') AS d1,"
						+ "to_char(D2,'{dateformat}') AS d2,to_char(D3,'{dateformat}') AS d3,to_char(D4,'{dateformat}') AS d4,to_char(D5,'{dateformat}') AS d5,"
						+ "T1 AS t1,T2 AS t2,T3 AS t3,T4 AS t4,T5 AS t5,CMT AS note,to_char(A.MD,'{timeformat}') AS md,'A' AS sor "
						+ "FROM  {session_schema}.CONTR_ALAPA A WHERE IV = 1 AND Y={year} AND M={month}) "
						+ "UNION "
						+ "(SELECT CAST(-1 AS VARCHAR) AS id,CAST(CASE WHEN ARBEVETEL IS NULL THEN 0.00 ELSE ARBEVETEL END AS VARCHAR) AS arbevetel,"
						+ "CAST(CASE WHEN UZEMI_EREDMENY IS NULL THEN 0.00 ELSE UZEMI_EREDMENY END AS VARCHAR) AS uzemi_eredmeny,CAST(CASE WHEN ANYAGKTG IS NULL THEN 0.00 ELSE ANYAGKTG END AS VARCHAR) AS anyagktg,"
						+ "CAST(CASE WHEN BERKTG IS NULL THEN 0.00 ELSE BERKTG END AS VARCHAR) AS berktg,CAST(CASE WHEN ADOZOTT_EREDMENY IS NULL THEN 0.00 ELSE ADOZOTT_EREDMENY END AS VARCHAR) AS adozott_eredmeny,"
						+ "CAST(CASE WHEN ECS IS NULL THEN 0.00 ELSE ECS END AS VARCHAR) AS ecs,CAST(CASE WHEN ELABE IS NULL THEN 0.00 ELSE ELABE END AS VARCHAR) AS elabe,"
						+ "CAST(CASE WHEN KOZVSZOLG IS NULL THEN 0.00 ELSE KOZVSZOLG END AS VARCHAR) AS kozvszolg,CAST(CASE WHEN SEEAE IS NULL THEN 0.00 ELSE SEEAE END AS VARCHAR) AS seeae,"
						+ "CAST(CASE WHEN STKAV IS NULL THEN 0.00 ELSE STKAV END AS VARCHAR) AS stkav,CAST(CASE WHEN ANYAGJRAF IS NULL THEN 0.00 ELSE ANYAGJRAF END AS VARCHAR) AS anyagjraf,"
						+ "CAST(CASE WHEN FOGL_SZAM IS NULL THEN 0.00 ELSE FOGL_SZAM END AS VARCHAR) AS fogl_szam,CAST(CASE WHEN SAJAT_TOKE IS NULL THEN 0.00 ELSE SAJAT_TOKE END AS VARCHAR) AS sajat_toke,"
						+ "CAST(CASE WHEN PENZTAR IS NULL THEN 0.00 ELSE PENZTAR END AS VARCHAR) AS penztar,CAST(CASE WHEN BANKSZLAK IS NULL THEN 0.00 ELSE BANKSZLAK END AS VARCHAR) AS bankszlak,"
						+ "CAST(CASE WHEN FHSZPE IS NULL THEN 0.00 ELSE FHSZPE END AS VARCHAR) AS fhszpe,CAST(CASE WHEN FORRASOK IS NULL THEN 0.00 ELSE FORRASOK END AS VARCHAR) AS forrasok,"
						+ "CAST(CASE WHEN KOV IS NULL THEN 0.00 ELSE KOV END AS VARCHAR) AS kov,CAST(CASE WHEN KOT IS NULL THEN 0.00 ELSE KOT END AS VARCHAR) AS kot,"
						+ "CAST(CASE WHEN RLKOT IS NULL THEN 0.00 ELSE RLKOT END AS VARCHAR) AS rlkot,CAST(CASE WHEN FORGOE IS NULL THEN 0.00 ELSE FORGOE END AS VARCHAR) AS forgoe,"
						+ "CAST(CASE WHEN KESZLET IS NULL THEN 0.00 ELSE KESZLET END AS VARCHAR) AS keszlet,CUR AS currency,CAST(ID_CUR AS VARCHAR) AS id_currency,'{year}' AS year,'{month}' AS month,"
						+ "CAST(N1 AS VARCHAR) AS n1,CAST(N2 AS VARCHAR) AS n2,"
						+ "CAST(N3 AS VARCHAR) AS n3,CAST(N4 AS VARCHAR) AS n4,CAST(N5 AS VARCHAR) AS n5,CAST(N6 AS VARCHAR) AS n6,CAST(N7 AS VARCHAR) AS n7,CAST(N8 AS VARCHAR) AS n8,CAST(N9 AS VARCHAR) AS n9,"
						+ "to_char(D1,'{dateformat}') AS d1,to_char(D2,'{dateformat}') AS d2,to_char(D3,'{dateformat}') AS d3,to_char(D4,'{dateformat}') AS d4,to_char(D5,'{dateformat}') AS d5,'' AS t1,'' AS t2,'' AS t3,'' AS t4,'' AS t5,'' AS note,'' AS md,'B' AS sor "
						+ "FROM {session_schema}.CONTR_MUT B  LEFT JOIN {session_schema}.CONTR_ALAPA A ON B.ID=A.ID*-1) "
						+ "ORDER BY sor",ht));
				qr.addElement("id",mitht.get("id"));    			
				qr.addElement("md",mitht.get("md"));    				
			} 
			else {
				// The UPDATE is matched on year, month and the MD text the client last read, not
				// on the id. If anyone saved the record in the meantime, MD differs and no row
				// matches. Y and M are set from the same request values they are matched on, so
				// the record cannot move to another period here.
				ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.CONTR_ALAPA "
						+ "SET ARBEVETEL = {arbevetel},UZEMI_EREDMENY = {uzemi_eredmeny},ANYAGKTG = {anyagktg},BERKTG = {berktg},ADOZOTT_EREDMENY = {adozott_eredmeny},"
						+ "ECS = {ecs},ELABE = {elabe},KOZVSZOLG = {kozvszolg},SEEAE = {seeae},STKAV = {stkav},ANYAGJRAF = {anyagjraf},"
						+ "FOGL_SZAM = {fogl_szam},SAJAT_TOKE = {sajat_toke},PENZTAR = {penztar},BANKSZLAK = {bankszlak},FHSZPE = {fhszpe},"
						+ "FORRASOK = {forrasok},KOV = {kov},KOT = {kot},RLKOT = {rlkot},FORGOE = {forgoe},KESZLET = {keszlet},CUR = '{currency}',"
						+ "ID_CUR = {id_currency},Y = {year},M = {month},N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5},N6 = {n6},N7 = {n7},N8 = {n8},N9 = {n9},"
						+ "D1 = to_timestamp('{d1}','{timeformat}' ),D2 = to_timestamp('{d2}','{timeformat}' ),D3 = to_timestamp('{d3}','{timeformat}' ),"
						+ "D4 = to_timestamp('{d4}','{timeformat}' ),D5 = to_timestamp('{d5}','{timeformat}' ),"
						+ "T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',CMT = '{note}',"
						+ "MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "
						+ "WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND Y={year} AND M={month}",ht)); 
				// Zero matched rows, usually a stale md, is reported as msg_dbop_failed, so a
				// concurrent edit is not silently overwritten.
				if (ret<1) throw new Exception("msg_dbop_failed");
				// Re-reading after the update yields the new MD; without it the client's next save
				// would carry the old token and fail.
				Hashtable mitht= SQLE.executeQuery_row(dbl_sqltxt.decoder("(SELECT CAST(A.ID AS VARCHAR) AS id,CAST(CASE WHEN ARBEVETEL IS NULL THEN 0.00 ELSE ARBEVETEL END AS VARCHAR) AS arbevetel,"
						+ "CAST(CASE WHEN UZEMI_EREDMENY IS NULL THEN 0.00 ELSE UZEMI_EREDMENY END AS VARCHAR) AS uzemi_eredmeny,CAST(CASE WHEN ANYAGKTG IS NULL THEN 0.00 ELSE ANYAGKTG END AS VARCHAR) AS anyagktg,"
						+ "CAST(CASE WHEN BERKTG IS NULL THEN 0.00 ELSE BERKTG END AS VARCHAR) AS berktg,CAST(CASE WHEN ADOZOTT_EREDMENY IS NULL THEN 0.00 ELSE ADOZOTT_EREDMENY END AS VARCHAR) AS adozott_eredmeny,"
						+ "CAST(CASE WHEN ECS IS NULL THEN 0.00 ELSE ECS END AS VARCHAR) AS ecs,CAST(CASE WHEN ELABE IS NULL THEN 0.00 ELSE ELABE END AS VARCHAR) AS elabe,"
						+ "CAST(CASE WHEN KOZVSZOLG IS NULL THEN 0.00 ELSE KOZVSZOLG END AS VARCHAR) AS kozvszolg,CAST(CASE WHEN SEEAE IS NULL THEN 0.00 ELSE SEEAE END AS VARCHAR) AS seeae,"
						+ "CAST(CASE WHEN STKAV IS NULL THEN 0.00 ELSE STKAV END AS VARCHAR) AS stkav,CAST(CASE WHEN ANYAGJRAF IS NULL THEN 0.00 ELSE ANYAGJRAF END AS VARCHAR) AS anyagjraf,"
						+ "CAST(CASE WHEN FOGL_SZAM IS NULL THEN 0.00 ELSE FOGL_SZAM END AS VARCHAR) AS fogl_szam,CAST(CASE WHEN SAJAT_TOKE IS NULL THEN 0.00 ELSE SAJAT_TOKE END AS VARCHAR) AS sajat_toke,"
						+ "CAST(CASE WHEN PENZTAR IS NULL THEN 0.00 ELSE PENZTAR END AS VARCHAR) AS penztar,CAST(CASE WHEN BANKSZLAK IS NULL THEN 0.00 ELSE BANKSZLAK END AS VARCHAR) AS bankszlak,"
						+ "CAST(CASE WHEN FHSZPE IS NULL THEN 0.00 ELSE FHSZPE END AS VARCHAR) AS fhszpe,CAST(CASE WHEN FORRASOK IS NULL THEN 0.00 ELSE FORRASOK END AS VARCHAR) AS forrasok,"
						+ "CAST(CASE WHEN KOV IS NULL THEN 0.00 ELSE KOV END AS VARCHAR) AS kov,CAST(CASE WHEN KOT IS NULL THEN 0.00 ELSE KOT END AS VARCHAR) AS kot,"
						+ "CAST(CASE WHEN RLKOT IS NULL THEN 0.00 ELSE RLKOT END AS VARCHAR) AS rlkot,CAST(CASE WHEN FORGOE IS NULL THEN 0.00 ELSE FORGOE END AS VARCHAR) AS forgoe,"
						+ "CAST(CASE WHEN KESZLET IS NULL THEN 0.00 ELSE KESZLET END AS VARCHAR) AS keszlet,CUR AS currency,CAST(ID_CUR AS VARCHAR) AS id_currency,CAST(Y AS VARCHAR) AS year,CAST(M AS VARCHAR) AS month,"
						+ "CAST(N1 AS VARCHAR) AS n1,CAST(N2 AS VARCHAR) AS n2,CAST(N3 AS VARCHAR) AS n3,CAST(N4 AS VARCHAR) AS n4,CAST(N5 AS VARCHAR) AS n5,"
						+ "CAST(N6 AS VARCHAR) AS n6,CAST(N7 AS VARCHAR) AS n7,CAST(N8 AS VARCHAR) AS n8,CAST(N9 AS VARCHAR) AS n9,to_char(D1,'{dateformat}') AS d1,"
						+ "to_char(D2,'{dateformat}') AS d2,to_char(D3,'{dateformat}') AS d3,to_char(D4,'{dateformat}') AS d4,to_char(D5,'{dateformat}') AS d5,"
						+ "T1 AS t1,T2 AS t2,T3 AS t3,T4 AS t4,T5 AS t5,CMT AS note,to_char(A.MD,'{timeformat}') AS md,'A' AS sor "
						+ "FROM  {session_schema}.CONTR_ALAPA A WHERE IV = 1 AND Y={year} AND M={month}) "
						+ "UNION "
						+ "(SELECT CAST(-1 AS VARCHAR) AS id,CAST(CASE WHEN ARBEVETEL IS NULL THEN 0.00 ELSE ARBEVETEL END AS VARCHAR) AS arbevetel,"
						+ "CAST(CASE WHEN UZEMI_EREDMENY IS NULL THEN 0.00 ELSE UZEMI_EREDMENY END AS VARCHAR) AS uzemi_eredmeny,CAST(CASE WHEN ANYAGKTG IS NULL THEN 0.00 ELSE ANYAGKTG END AS VARCHAR) AS anyagktg,"
						+ "CAST(CASE WHEN BERKTG IS NULL THEN 0.00 ELSE BERKTG END AS VARCHAR) AS berktg,CAST(CASE WHEN ADOZOTT_EREDMENY IS NULL THEN 0.00 ELSE ADOZOTT_EREDMENY END AS VARCHAR) AS adozott_eredmeny,"
						+ "CAST(CASE WHEN ECS IS NULL THEN 0.00 ELSE ECS END AS VARCHAR) AS ecs,CAST(CASE WHEN ELABE IS NULL THEN 0.00 ELSE ELABE END AS VARCHAR) AS elabe,"
						+ "CAST(CASE WHEN KOZVSZOLG IS NULL THEN 0.00 ELSE KOZVSZOLG END AS VARCHAR) AS kozvszolg,CAST(CASE WHEN SEEAE IS NULL THEN 0.00 ELSE SEEAE END AS VARCHAR) AS seeae,"
						+ "CAST(CASE WHEN STKAV IS NULL THEN 0.00 ELSE STKAV END AS VARCHAR) AS stkav,CAST(CASE WHEN ANYAGJRAF IS NULL THEN 0.00 ELSE ANYAGJRAF END AS VARCHAR) AS anyagjraf,"
						+ "CAST(CASE WHEN FOGL_SZAM IS NULL THEN 0.00 ELSE FOGL_SZAM END AS VARCHAR) AS fogl_szam,CAST(CASE WHEN SAJAT_TOKE IS NULL THEN 0.00 ELSE SAJAT_TOKE END AS VARCHAR) AS sajat_toke,"
						+ "CAST(CASE WHEN PENZTAR IS NULL THEN 0.00 ELSE PENZTAR END AS VARCHAR) AS penztar,CAST(CASE WHEN BANKSZLAK IS NULL THEN 0.00 ELSE BANKSZLAK END AS VARCHAR) AS bankszlak,"
						+ "CAST(CASE WHEN FHSZPE IS NULL THEN 0.00 ELSE FHSZPE END AS VARCHAR) AS fhszpe,CAST(CASE WHEN FORRASOK IS NULL THEN 0.00 ELSE FORRASOK END AS VARCHAR) AS forrasok,"
						+ "CAST(CASE WHEN KOV IS NULL THEN 0.00 ELSE KOV END AS VARCHAR) AS kov,CAST(CASE WHEN KOT IS NULL THEN 0.00 ELSE KOT END AS VARCHAR) AS kot,"
						+ "CAST(CASE WHEN RLKOT IS NULL THEN 0.00 ELSE RLKOT END AS VARCHAR) AS rlkot,CAST(CASE WHEN FORGOE IS NULL THEN 0.00 ELSE FORGOE END AS VARCHAR) AS forgoe,"
						+ "CAST(CASE WHEN KESZLET IS NULL THEN 0.00 ELSE KESZLET END AS VARCHAR) AS keszlet,CUR AS currency,CAST(ID_CUR AS VARCHAR) AS id_currency,'{year}' AS year,'{month}' AS month,"
						+ "CAST(N1 AS VARCHAR) AS n1,CAST(N2 AS VARCHAR) AS n2,"
						+ "CAST(N3 AS VARCHAR) AS n3,CAST(N4 AS VARCHAR) AS n4,CAST(N5 AS VARCHAR) AS n5,CAST(N6 AS VARCHAR) AS n6,CAST(N7 AS VARCHAR) AS n7,CAST(N8 AS VARCHAR) AS n8,CAST(N9 AS VARCHAR) AS n9,"
						+ "to_char(D1,'{dateformat}') AS d1,to_char(D2,'{dateformat}') AS d2,to_char(D3,'{dateformat}') AS d3,to_char(D4,'{dateformat}') AS d4,to_char(D5,'{dateformat}') AS d5,'' AS t1,'' AS t2,'' AS t3,'' AS t4,'' AS t5,'' AS note,'' AS md,'B' AS sor "
						+ "FROM {session_schema}.CONTR_MUT B  LEFT JOIN {session_schema}.CONTR_ALAPA A ON B.ID=A.ID*-1) "
						+ "ORDER BY sor",ht)); 
				// The fresh id and md go back to the client to replace its token.
				qr.addElement("id",mitht.get("id"));    			
				qr.addElement("md",mitht.get("md"));    				
			}						
		}		
		catch(Exception e){
			sc.log("savealapadatokelem error:",e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");      
		}
		return qr;		
	}	
	
	/**
	 * Lists every active base record with its key figures, using the currency code as the row
	 * title. The N1–N9, D1–D5 and T1–T5 columns sit inside an SQL block comment in the select
	 * list, so they are not returned. Table building is delegated to bl_sto_services.sto_table.
	 */
	public static QueryResponse getalapadatoklista(Connection c,Hashtable ht){		
		QueryResponse qr= new QueryResponse();
		stk_matter_basedata mb = new stk_matter_basedata();
		String [] par = {"type"};
		try{
			return bl_sto_services.sto_table(c,ht,"SELECT CAST(ID AS VARCHAR) AS ID,CUR AS TITLE,Y AS number_year,M AS msg_month,ARBEVETEL AS contr_arbevetel,"
					+ "UZEMI_EREDMENY AS contr_uzemi_eredmeny,ANYAGKTG AS contr_anyagktg,BERKTG AS contr_berktg,"
					+ "ADOZOTT_EREDMENY AS contr_adozott_eredmeny,ECS AS contr_ecs,ELABE AS contr_elabe,KOZVSZOLG AS contr_kozvszolg,"
					+ "SEEAE AS contr_seeae,STKAV AS contr_stkav,ANYAGJRAF AS contr_anyagjraf,FOGL_SZAM AS contr_fogl_szam,"
					+ "SAJAT_TOKE AS contr_sajat_toke,PENZTAR AS contr_penztar,BANKSZLAK AS contr_bankszlak,FHSZPE AS contr_fhszpe,"
					+ "FORRASOK AS contr_forrasok,KOV AS contr_kov,KOT AS contr_kot,RLKOT AS contr_rlkot,FORGOE AS contr_forgoe,"
					+ "KESZLET AS contr_keszlet/*,"
					+ "N1 AS n1,CAST(N2 AS VARCHAR) AS n2,CAST(N3 AS VARCHAR) AS n3,CAST(N4 AS VARCHAR) AS n4,CAST(N5 AS VARCHAR) AS n5,"
					+ "CAST(N6 AS VARCHAR) AS n6,CAST(N7 AS VARCHAR) AS n7,CAST(N8 AS VARCHAR) AS n8,CAST(N9 AS VARCHAR) AS n9,to_char(D1,'{timeformat}') AS d1,to_char(D2,'{timeformat}') AS d2,to_char(D3,'{timeformat}') AS d3,to_char(D4,'{timeformat}') AS d4,to_char(D5,'{timeformat}') AS d5,"
					+ "T1 AS t1,T2 AS t2,T3 AS t3,T4 AS t4,T5 AS t5*/,CMT AS note,to_char(MD,'{timeformat}') AS md "
					+ "FROM {session_schema}.CONTR_ALAPA WHERE IV = 1","order_frm_pz_id",null);
		}		
		catch(Exception e){
			sc.log("getalapadatoklista error:",e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");      
		}
		return qr;		
	}		

	/**
	 * Finds the two most recent periods that have an active base record, which the report screens
	 * can offer as default periods. Rows come newest first (Y DESC, M DESC), and the month is
	 * zero-padded to two digits, so 3 becomes "03". The first row fills year1/month1 and the
	 * second fills year2/month2.
	 */
	public static QueryResponse getalapadatokdatum(Connection c,Hashtable ht){		
		QueryResponse qr= new QueryResponse();
		int i=0;
		String y1=null,y2=null,m1=null,m2=null;
		try{
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			ResultSet rs= SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(Y AS VARCHAR) AS year,CASE WHEN M<10 THEN '0' ELSE '' END||CAST(M AS VARCHAR) AS month FROM {session_schema}.CONTR_ALAPA "
					+ "WHERE IV=1 ORDER BY Y DESC,M DESC",ht));
			// A null result set is reported as contr_missingbasedata, whereas an empty table
			// simply yields a response with none of the four entries.
			if(rs==null) throw new Exception("contr_missingbasedata");
			while (rs!=null && rs.next() ){
				// i counts rows read; the loop stops at the third row, so at most two periods are
				// kept whatever the table size.
				if (i==0) {
					y1 = rs.getString("year");
					m1 = rs.getString("month");
				}
				else if (i==1){
					y2 = rs.getString("year");
					m2 = rs.getString("month");
				}
				else break;
				i++;
			}
			// Each entry is added only if set, so with a single record only year1 and month1 are
			// present.
			if (y1!=null) qr.addElement("year1",y1);
			if (y2!=null) qr.addElement("year2",y2);
			if (m1!=null) qr.addElement("month1",m1);
			if (m2!=null) qr.addElement("month2",m2);
			return qr;
		}		
		catch(Exception e){
			sc.log("getalapadatoklista error:",e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");      
		}
		return qr;		
	}		
	
	
	/**
	 * Lists the report definitions whose tab has the requested type, with their tab, row number
	 * and type labels in the session language. A definition with ISUSED = 1 gets colour "black"
	 * and icon "okmini"; any other value gets "red" and "empty". The rows go through
	 * bl_sto_services.sto_table, ordered by tab and then definition id.
	 */
	public static QueryResponse get_mutatonevek(Connection c,Hashtable ht){		
		QueryResponse qr= new QueryResponse();
		stk_matter_basedata mb = new stk_matter_basedata();
		String [] par = {"type"};
		try{

			if (par!=null) for (int i=0;i<par.length;i++){
				// Unlike the methods above, this message does not name the missing key.
				if (ht.get(par[i])==null) throw new Exception("empty_parameter");
			}
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			DefaultTableModel dtm = null;
			return bl_sto_services.sto_table(c,ht,"SELECT MUT.ID AS ID, MUT_REG.{lang} AS TITLE,CASE WHEN MUT.ISUSED=1 THEN 'black' ELSE 'red' END AS BGCOLOR,CASE WHEN MUT.ISUSED=1 THEN 'okmini' ELSE 'empty' END AS ICONNAME,"
					+ "TAB_REG.{lang} AS contr_report_tab, CAST(MUT.NR AS VARCHAR) AS contr_report_row, TY_REG.{lang} AS contr_report_type "
					+ "FROM {session_schema}.CONTR_MUT MUT JOIN {session_schema}.CONTR_MUT_TAB TAB ON TAB.ID=MUT.TAB JOIN {session_schema}.CONTR_MUT_TY MUT_TY ON  "
					+ "MUT.TY=MUT_TY.ID JOIN {session_schema}.ALL_REG MUT_REG ON MUT.ID_REG=MUT_REG.ID JOIN {session_schema}.ALL_REG TAB_REG ON TAB.ID_REG=TAB_REG.ID JOIN "
					+ "{session_schema}. ALL_REG TY_REG ON MUT_TY.ID_REG=TY_REG.ID WHERE TAB.TY='{type}' ORDER BY TAB.ID,MUT.ID","contr_report_name",null);
		}		
		catch(Exception e){
			sc.log("get_mutatonevek error:",e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");      
		}
		return qr;		
	}		
	public static QueryResponse get_contr_reportnames1(Connection c,Hashtable ht){		
		QueryResponse qr= new QueryResponse();
		stk_matter_basedata mb = new stk_matter_basedata();
		try{
			throw new Exception("msg_under_construction");
		}		
		catch(Exception e){
			sc.log("get_contr_reportnames1 error:",e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");      
		}
		return qr;		
	}		

	/**
	 * Report 2 compares sales totals by matter class between the two periods, using
	 * get_contr_reportnames_dates so that bd and ed are the first and last day of each month. Each
	 * 'A' row groups sales lines by the upper-cased first letter of the matter code, with an empty
	 * code counted as "Y". These rows are matched to registry entries of dictionary 50 by their
	 * IDC initial and rounded to whole units. The 'ZZZZ' rows give the total per CL, with order
	 * key 99 so they sort after the class rows. Lines with status 4 or 5 or with ID_SZ = 0 are
	 * left out.
	 */
	public static QueryResponse get_contr_reportnames2(Connection c,Hashtable ht){		
		return get_contr_reportnames_dates(c,ht,
				"'umassk_sales_askd_title','msg_nomattercode','contr_change','contr_change_percent','contr_change_direction','contr_plus_sign','contr_minus_sign','multielem_frm_sumval'",
				"(SELECT 'A' AS ID , '{umassk_sales_askd_title}'||': '||COALESCE(B.IDC,'')||' '||CASE WHEN LENGTH(B.CDNAME)=1 THEN '' ELSE B.CDNAME END AS title, "
				+ "COALESCE(CAST(ROUND(SUM(A.VALN_CUR),0) AS VARCHAR),'0') AS value,COALESCE(A.CL,'') AS umasskf_frm_sskf_pz_id,COALESCE(SUM(A.VALN_CUR),0) sumval,"
				+ "COALESCE(B.O,0) FROM (SELECT {lang} AS CDNAME,UPPER(SUBSTRING(IDC,1,1)) "
				+ "AS IDC,O FROM {session_schema}.ALL_REG WHERE ID_DIC=50) B LEFT JOIN "
				+ "(SELECT AA.AT_SID,AA.VALN_CUR AS VALN_CUR,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.CL,CASE WHEN M.CD='' THEN 'Y' ELSE UPPER(SUBSTRING(M.CD,1,1)) END AS CDSTR  FROM {session_schema}.UMA_SSKT AA JOIN {session_schema}.UMA_SSKF BB ON AA.ID_SZ=BB.ID "
				+ "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=AA.AT_SID WHERE BB.ID_SZ<>0  AND BB.ST<>4 AND BB.ST<>5 AND  BB.D_T BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A ON A.CDSTR=B.IDC GROUP BY 1,2,4,6) "
				+ "UNION "
				+ "(SELECT 'ZZZZ' AS ID , '{multielem_frm_sumval}'||': '||A.CL  AS title, COALESCE(CAST(ROUND(SUM(A.VALN_CUR),0) AS VARCHAR),'0') AS value,A.CL AS umasskf_frm_sskf_pz_id,SUM(A.VALN_CUR) sumval,99 AS O FROM "
				+ "(SELECT AA.AT_SID,AA.VALN_CUR AS VALN_CUR,AA.AFA AS S_AF,AA.BAR AS S_BR, BB.PZ_ID,BB.CL FROM {session_schema}.UMA_SSKT AA JOIN {session_schema}.UMA_SSKF BB ON AA.ID_SZ=BB.ID "
				+ "WHERE BB.ID_SZ<>0  AND BB.ST<>4 AND BB.ST<>5 AND  BB.D_T BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A GROUP BY A.CL,6)  "
				+ "ORDER BY 6,1,5 desc,2","2",false,null);
	}		
	
	/**
	 * Report 3 compares turnover of the ten largest partners, all other partners together, and the
	 * grand total. The ten partners are picked once, from the base period by summed S_NE, and that
	 * same list is then used for both periods in get_contr_reportnames_dates. bd, ed and
	 * partnersidlist are written into ht before the report query runs.
	 */
	public static QueryResponse get_contr_reportnames3(Connection c,Hashtable ht){		
		QueryResponse qr= new QueryResponse();
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		SQLE.setSessionid((String) ht.get("session_sessionid"));
		ResultSet rs = null;
		// Only SQLException is caught here; a missing or non-numeric baseperiod1_year or
		// baseperiod1_month makes new Integer throw NumberFormatException out of this method.
		try{
			String lang = (String) ht.get("lang");
			String mydateformat = (String) ht.get("dateformat");
			int year=new Integer((String) ht.get("baseperiod1_year")).intValue();
			int month=new Integer((String) ht.get("baseperiod1_month")).intValue();
			String bd=DateTimeUtility.getFirstDayofMonth(year, month,lang,mydateformat );
			ht.put("bd", bd);
			String ed=DateTimeUtility.getLastDayofMonth(year, month,lang,mydateformat );
			ht.put("ed", ed);
			// A 10 legnagyobb partner mettõl-meddig lekérdezése
			rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.VP_SID AS VARCHAR) AS partnersid,SUM(CASE WHEN A.S_NE IS NULL THEN 0.00 ELSE A.S_NE END) AS sumval,COALESCE(A.CB,'') AS umasskf_frm_sskf_pz_id FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  D_T "
					+ "BETWEEN to_timestamp('{bd}','{dateformat}') AND to_timestamp('{ed}','{dateformat}')) A GROUP BY 1,3 ORDER BY 2 desc LIMIT 10",ht));
			String partnersidlist="";
			while (rs!=null && rs.next()){
				// Each partner id is appended behind a comma, so three partners build ",12,7,40"
				// before the leading comma is cut.
				partnersidlist=partnersidlist+","+rs.getString("partnersid");
				sc.log("partnersidlist="+partnersidlist);
			}
			if (rs != null) rs.close();
			// ",12,7,40" becomes "12,7,40", ready to be placed inside IN ( … ).
			if (partnersidlist.length()>0 && partnersidlist.startsWith(",")) partnersidlist = partnersidlist.substring(1,partnersidlist.length());
			// With no sales in the base period, the list becomes "0", which keeps "IN (0)" and
			// "NOT IN (0)" valid SQL.
			if (partnersidlist.length()==0) partnersidlist="0";
			ht.put("partnersidlist", partnersidlist);
		}
		catch (SQLException e) {
			sc.log("showmap error: ",e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		// 'A' rows are the listed partners, with names cut to 41 characters; 'B' is everyone not
		// in the list, titled with the contr_rep3_1 text; 'C' is the total. Rows are ordered by
		// id, then value descending.
		return get_contr_reportnames_dates(c,ht,
				"'contr_rep3_1','contr_change','contr_change_percent','contr_change_direction','contr_plus_sign','contr_minus_sign','multielem_frm_sumval'",
				"(SELECT 'A' AS ID ,SUBSTRING(B.N,1,41) AS TITLE, COALESCE(SUM(CASE WHEN A.VALN_CUR IS NULL THEN 0.00 ELSE A.VALN_CUR END),0) AS value,COALESCE(A.CL,'') AS umasskf_frm_sskf_pz_id FROM (SELECT * FROM {session_schema}.v_stk_partner_lst WHERE SID IN ({partnersidlist})) B "
				+ "LEFT JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  D_T "
				+ "BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A ON A.VP_SID=B.SID GROUP BY 1,2,A.CL) "
				+ "UNION (SELECT 'B' AS ID ,SUBSTRING('{contr_rep3_1}',1,41) AS TITLE, COALESCE(SUM(CASE WHEN AA.VALN_CUR IS NULL THEN 0.00 ELSE AA.VALN_CUR END),0) AS value,COALESCE(AA.CL,'') AS umasskf_frm_sskf_pz_id FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  D_T "
				+ "BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND VP_SID NOT IN ({partnersidlist})) AA GROUP BY 1,2,AA.CL) "
				+ "UNION (SELECT 'C' AS ID , '{multielem_frm_sumval}' AS TITLE, COALESCE(SUM(CASE WHEN AAA.VALN_CUR IS NULL THEN 0.00 ELSE AAA.VALN_CUR END),0) AS value,COALESCE(AAA.CL,'') AS umasskf_frm_sskf_pz_id FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  D_T "
				+ "BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) AAA GROUP BY 1,2,AAA.CL) "
				+ "ORDER BY 1,3 DESC,2","3",false,null);
	}		
		
	
	/**
	 * Builds a plain-text summary of report 3 for sending by e-mail: the firm name (the STK_P row
	 * with SID 1), the report title, and one "column: value" line per column of the last table
	 * row. Base and current periods are taken from DateTimeUtility's last and current year and
	 * month. The partner list is read from the PAR_CONTROLLING_KIEMELT_PARTNEREK parameter instead
	 * of being computed from sales. If the report fails, only the firm-name line is returned.
	 */
	public String get_contr_reportnames3_to_email(Connection c,Hashtable ht){	
		String sRet = "";
		DefaultTableModel dtm = null;
		String title=null;
		QueryResponse qr;
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		SQLE.setSessionid((String) ht.get("session_sessionid"));
		String firmname = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT N FROM {session_schema}.STK_P WHERE IV=1 AND SID=1",ht));
		sRet = sRet+firmname+"\n";
		// These four entries overwrite any periods already in ht, so the summary always compares
		// these two months.
		ht.put("baseperiod1_year", DateTimeUtility.getLastYear((String) ht.get("lang")));
		ht.put("baseperiod1_month", DateTimeUtility.getLastMonth((String) ht.get("lang")));
		ht.put("currentperiod1_year", DateTimeUtility.getCurYear((String) ht.get("lang")));
		ht.put("currentperiod1_month", DateTimeUtility.getCurMonth((String) ht.get("lang")));
		qr = get_contr_reportnames_dates(c,ht,
				"'contr_rep3_1','contr_change','contr_change_percent','contr_change_direction','contr_plus_sign','contr_minus_sign','multielem_frm_sumval'",
				"(SELECT 'A' AS ID ,SUBSTRING(B.N,1,41) AS TITLE, COALESCE(SUM(CASE WHEN A.VALN_CUR IS NULL THEN 0.00 ELSE A.VALN_CUR END),0) AS value,COALESCE(A.CL,'') AS umasskf_frm_sskf_pz_id FROM (SELECT * FROM {session_schema}.v_stk_partner_lst WHERE SID IN ({partnersidlist})) B "
				+ "LEFT JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  D_T "
				+ "BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A ON A.VP_SID=B.SID GROUP BY 1,2,A.CL) "
				+ "UNION (SELECT 'B' AS ID ,SUBSTRING('{contr_rep3_1}',1,41) AS TITLE, COALESCE(SUM(CASE WHEN AA.VALN_CUR IS NULL THEN 0.00 ELSE AA.VALN_CUR END),0) AS value,COALESCE(AA.CL,'') AS umasskf_frm_sskf_pz_id FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  D_T "
				+ "BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND VP_SID NOT IN ({partnersidlist})) AA GROUP BY 1,2,AA.CL) "
				+ "UNION (SELECT 'C' AS ID , '{multielem_frm_sumval}' AS TITLE, COALESCE(SUM(CASE WHEN AAA.VALN_CUR IS NULL THEN 0.00 ELSE AAA.VALN_CUR END),0) AS value,COALESCE(AAA.CL,'') AS umasskf_frm_sskf_pz_id FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0  AND ST<>4 AND ST<>5 AND  D_T "
				+ "BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) AAA GROUP BY 1,2,AAA.CL) "
				+ "ORDER BY 1,3 DESC,2","3",false,"PAR_CONTROLLING_KIEMELT_PARTNEREK");
		if (qr!=null && qr.isSuccess()){
			dtm = (DefaultTableModel) qr.getHt().get("table");
			title = (String) qr.getHt().get("title");
			sRet = sRet+title+"\n";
        	if (dtm!=null && dtm.getRowCount()>0) {
        		// Rows are base-period rows in query order followed by titles seen only in the
        		// current period. With ORDER BY 1 the last row is therefore the 'C' total, unless
        		// the current period brought a title the base period lacked.
        		int iLastRow = dtm.getRowCount()-1;
        		// Column 0 holds the row title and is skipped; each later column yields a line
        		// such as "change: 1200".
        		for (int col=1;col<dtm.getColumnCount();col++){ 
            		String sColName = dtm.getColumnName(col);
            		String sValue;
	    			// Cells of type a_TableCellData are shown by their title; anything else uses
	    			// toString, and a null cell becomes an empty string.
	    			if (dtm.getValueAt(iLastRow, col) instanceof a_TableCellData){
	    				sValue = ((a_TableCellData) dtm.getValueAt(iLastRow, col)).getTitle();
	                }
	                else sValue = java.util.Objects.toString(dtm.getValueAt(iLastRow, col), "");
            		sRet = sRet+sColName+": "+sValue+"\n";
            	}
        	}                        								
		}
		return sRet;
	}
	
	/**
	 * Core of the monthly comparison reports whose SQL filters by date range. The template runs
	 * once with bd/ed of the base month and once with those of the current month. Rows are merged
	 * by title into contr_report_data entries holding a base and a current value.
	 * contr_report_data.setChangedValues then derives the change columns, and the result is packed
	 * into a DefaultTableModel titled with the CONTR_MUT name of id_report. langnames lists the
	 * label keys the template and the headers need. param_name, when given, loads the partner list
	 * from a stored parameter.
	 */
	public static QueryResponse get_contr_reportnames_dates(Connection c,Hashtable ht,
			String langnames,String sqltxt,String id_report,boolean ispercent,String param_name){		
		QueryResponse qr= new QueryResponse();					
		Vector v_data = new Vector();
		// The four period entries are required; each must be a numeric string, since it is parsed
		// with new Integer below.
		String [] par = {"baseperiod1_year","baseperiod1_month","currentperiod1_year","currentperiod1_month"};
		try{
			if (par!=null) for (int i=0;i<par.length;i++){
				if (ht.get(par[i])==null) throw new Exception("empty_parameter");
			}
			String lang = (String) ht.get("lang");
			String mydateformat = (String) ht.get("dateformat");
			String type = (String) ht.get("type");
			// A missing type counts as "normal"; only "mobil" changes the response, by also
			// returning the label table.
			if (type==null) type="normal";
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			// msg_name_hdr is always added to the label keys the caller lists.
			langnames=langnames+",'msg_name_hdr'";
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			Hashtable parht = new Hashtable();
            parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", langnames);
            // The label texts are merged into ht, so a template can refer to them as placeholders
            // such as {contr_rep3_1}, and the column headers can read contr_change and the other
            // change labels.
            Hashtable par_langht = bl_law_mainservices.getlang_datalist(c, parht);
            ht.putAll((Hashtable) par_langht.get("langht"));
            if (param_name!=null){
            	ht.put("idc", param_name);
            	// The stored parameter value replaces any partnersidlist already in ht, so report
            	// 3 computed in get_contr_reportnames3 and the e-mail variant can use different
            	// partner lists with one template.
            	String param_val = (String) ((QueryResponse)bl_law_mainservices.getparam_data(c, ht)).getHt().get("par");
            	ht.put("partnersidlist", param_val);
            }   
            // Alap beolvasása vektorba
        	int year=new Integer((String) ht.get("baseperiod1_year")).intValue();
        	int month=new Integer((String) ht.get("baseperiod1_month")).intValue();
        	// bd and ed are the first and last day of the base month in dateformat; the templates
        	// add the time of day themselves.
        	String bd=DateTimeUtility.getFirstDayofMonth(year, month,lang,mydateformat );
        	ht.put("bd", bd);
        	String ed=DateTimeUtility.getLastDayofMonth(year, month,lang,mydateformat );
        	ht.put("ed", ed);
        	
        	String sBasePeriod = DateTimeUtility.getYearMonthPeriod(year, month,lang);
        	
        	sc.log(" error "+ dbl_sqltxt.decoder(sqltxt,ht));
        	
        	// The base run creates one entry per row, with id, title and base value; the current
        	// value stays unset for now.
        	ResultSet rs_base= SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
        	while (rs_base!=null && rs_base.next() ){
        		contr_report_data data = new contr_report_data();
        		data.db_id = rs_base.getString("id");
        		data.db_title = rs_base.getString("title");
        		try{
        			// The inner catch only covers SQLException from reading the column; a NULL
        			// value makes new BigDecimal throw NullPointerException, which ends the whole
        			// report in the outer catch. The templates use COALESCE for this reason.
        			data.db_basevalue = new BigDecimal(rs_base.getString("value"));
        		}
        		catch(SQLException e){
        			data.db_basevalue= null;
        		}
        		v_data.add(data);
        		sc.log("v_data="+v_data);
        	}
        	if (rs_base!= null) rs_base.close();
        	
        	// Aktuális beolvasása vektorba
        	year=new Integer((String) ht.get("currentperiod1_year")).intValue();
        	month=new Integer((String) ht.get("currentperiod1_month")).intValue();
        	bd=DateTimeUtility.getFirstDayofMonth(year, month,lang,mydateformat );
        	ht.put("bd", bd);
        	ed=DateTimeUtility.getLastDayofMonth(year, month,lang,mydateformat );
        	ht.put("ed", ed);
        	String sCurrentPeriod = DateTimeUtility.getYearMonthPeriod(year, month,lang);
        	sc.log(" error "+ dbl_sqltxt.decoder(sqltxt,ht));
        	ResultSet rs_current= SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
        	while (rs_current!=null && rs_current.next() ){
        		String title = rs_current.getString("title");
        		contr_report_data data = new contr_report_data();
        		// Rows are matched purely by title; the id of the current-period row is used only
        		// for a title the base period did not produce.
        		int index = data.getDataIndexFromVector(v_data, title);
        		// A title new in the current period gets an entry with only a current value,
        		// appended after all base-period entries.
        		if (index==-1) {
	        		data.db_id = rs_current.getString("id");
	        		data.db_title = title;
	        		try{
	        			data.db_currentvalue = new BigDecimal(rs_current.getString("value"));
	        		}
	            	catch(SQLException e){
	            		data.db_currentvalue= null;
	        		}
	        		v_data.add(data);
        		}
        		else{
        			data = (contr_report_data) v_data.get(index);
	        		try{
	        			data.db_currentvalue = new BigDecimal(rs_current.getString("value"));
	        		}
	            	catch(SQLException e){
	            		data.db_currentvalue= null;
	        		}
	        		// Writing the entry back is harmless, since the object taken from the vector
	        		// was changed in place.
	        		v_data.setElementAt(data, index);
	        		sc.log("v_data="+v_data);
        		}
        	}
        	if (rs_current!= null) rs_current.close();
        	// The plus and minus sign texts come from the label table loaded above and are passed
        	// for the direction column.
        	v_data = contr_report_data.setChangedValues(v_data,(String) ht.get("contr_plus_sign"),(String) ht.get("contr_minus_sign"));
        	ht.put("report_id", id_report);
        	// The report title is the registry text of the CONTR_MUT row whose id equals
        	// id_report, in the session language.
        	String sReportName = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT REG.{lang} AS N FROM {session_schema}.CONTR_MUT MUT JOIN {session_schema}.ALL_REG REG ON MUT.ID_REG=REG.ID WHERE MUT.ID={report_id}",ht));
        	Vector v_colnames = new Vector();
        	Vector v_dtmdata = new Vector();
        	int iReportFormat;
        	try{
        		// reportformat must be stored as an Integer. A missing entry gives
        		// NullPointerException on unboxing, and a String gives ClassCastException; both
        		// fall back to format 0.
        		iReportFormat = (Integer)ht.get("reportformat");
        	}
        	catch(Exception e){
        		iReportFormat = 0;
        	}
        	// Format 0 orders the change columns as amount, percent, direction, while any other
        	// format swaps the last two. getDtmRowVector receives the same format, so headers and
        	// cells stay aligned.
        	if (iReportFormat==0){
        		v_colnames.add(sReportName);
			v_colnames.add(sBasePeriod);
			v_colnames.add(sCurrentPeriod);
			v_colnames.add(ht.get("contr_change"));
			v_colnames.add(ht.get("contr_change_percent"));
			v_colnames.add(ht.get("contr_change_direction"));
        	}
        	else{
        		v_colnames.add(sReportName);
			v_colnames.add(sBasePeriod);
			v_colnames.add(sCurrentPeriod);
			v_colnames.add(ht.get("contr_change"));
			v_colnames.add(ht.get("contr_change_direction"));
			v_colnames.add(ht.get("contr_change_percent"));
        	}
        	for (int i=0;i<v_data.size();i++){
        		contr_report_data data = (contr_report_data) v_data.get(i);
        		// With ispercent the "%" suffix is passed on for the value cells of ratio reports.
        		Vector v_row = data.getDtmRowVector(ispercent?"%":null,iReportFormat);
        		sc.log(i+" sor: "+v_row);
        		v_dtmdata.add(v_row);
        	}
        	// The table and its title go back under the keys table and title, which the PDF and
        	// e-mail builders read.
        	DefaultTableModel dtm = new DefaultTableModel(v_dtmdata,v_colnames);
        	qr.addElement("table", dtm);
	        qr.addElement("title", sReportName);
	        if (type.compareTo("mobil")==0) qr.addElement("langht", par_langht.get("langht"));
		}		
		catch(Exception e){
			sc.log("get_contr_reportnames_dates error:",e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");      
		}
		return qr;		
	}		
	
	/**
	 * Report 4: material cost, wage cost and operating result each as a percentage of revenue,
	 * rounded to five decimals. A NULL or zero revenue gives 0.00 instead of a division error. For
	 * example, ANYAGKTG 250 and ARBEVETEL 1000 give 25.00000.
	 */
	public static QueryResponse get_contr_reportnames4(Connection c,Hashtable ht){		
		return get_contr_reportnames(c,ht,
				"'contr_change','contr_change_percent','contr_change_direction','contr_rep4_1','contr_rep4_2','contr_rep4_3','contr_plus_sign','contr_minus_sign'",
				"(SELECT 'A' AS ID,'{contr_rep4_1}' AS TITLE,CASE WHEN ARBEVETEL IS NULL OR ARBEVETEL=0.00 THEN 0.00 ELSE ROUND(CASE WHEN ANYAGKTG IS NULL THEN 0.00 ELSE ANYAGKTG END/ARBEVETEL*100,5) END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ "UNION "
				+ "(SELECT 'B' AS ID,'{contr_rep4_2}' AS TITLE,CASE WHEN ARBEVETEL IS NULL OR ARBEVETEL=0.00 THEN 0.00 ELSE ROUND(CASE WHEN BERKTG IS NULL THEN 0.00 ELSE BERKTG END/ARBEVETEL *100,5) END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ "UNION "
				+ "(SELECT 'C' AS ID,'{contr_rep4_3}' AS TITLE,CASE WHEN ARBEVETEL IS NULL OR ARBEVETEL=0.00 THEN 0.00 ELSE ROUND(CASE WHEN UZEMI_EREDMENY IS NULL THEN 0.00 ELSE UZEMI_EREDMENY END/ARBEVETEL*100,5) END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ "ORDER BY ID",
				"4",true);
	}		

	/**
	 * Same two-pass merge as get_contr_reportnames_dates, for templates that read the CONTR_ALAPA
	 * record of one month by {year} and {month} instead of a date range. It has no parameter
	 * lookup, so partnersidlist is left as it is.
	 */
	public static QueryResponse get_contr_reportnames(Connection c,Hashtable ht,
			String langnames,String sqltxt,String id_report,boolean ispercent){		
		QueryResponse qr= new QueryResponse();					
		Vector v_data = new Vector();
		String [] par = {"baseperiod1_year","baseperiod1_month","currentperiod1_year","currentperiod1_month"};
		try{
			if (par!=null) for (int i=0;i<par.length;i++){
				if (ht.get(par[i])==null) throw new Exception("empty_parameter");
			}
			String lang = (String) ht.get("lang");
			String mydateformat = (String) ht.get("dateformat");
			String type = (String) ht.get("type");
			if (type==null) type="normal";
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			langnames=langnames+",'msg_name_hdr'";
			Hashtable parht = new Hashtable();
            parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", langnames);
            Hashtable langht = bl_law_mainservices.getlang_datalist(c, parht);
            ht.putAll((Hashtable) langht.get("langht"));    

            // Alap beolvasása vektorba
        	int year=new Integer((String) ht.get("baseperiod1_year")).intValue();
        	int month=new Integer((String) ht.get("baseperiod1_month")).intValue();
        	// year and month are put as plain strings, so the template's Y={year} AND M={month}
        	// selects the base month's record.
        	ht.put("year",String.valueOf(year));
        	ht.put("month",String.valueOf(month));
        	// Only ed is set, and only from the base month; the CONTR_ALAPA templates used with
        	// this method do not read bd or ed.
        	String ed=DateTimeUtility.getLastDayofMonth(year, month,lang,mydateformat );
        	ht.put("ed", ed);
        	
        	String sBasePeriod = DateTimeUtility.getYearMonthPeriod(year, month,lang);
        	
        	ResultSet rs_base= SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
        	while (rs_base!=null && rs_base.next() ){
        		contr_report_data data = new contr_report_data();
        		data.db_id = rs_base.getString("id");
        		data.db_title = rs_base.getString("title");
        		try{
        			data.db_basevalue = new BigDecimal(rs_base.getString("value"));
        		}
        		catch(SQLException e){
        			data.db_basevalue= null;
        		}
        		v_data.add(data);
        		sc.log("v_data="+v_data);
        	}
        	if (rs_base!= null) rs_base.close();
        	
        	// Aktuális beolvasása vektorba
        	year=new Integer((String) ht.get("currentperiod1_year")).intValue();
        	month=new Integer((String) ht.get("currentperiod1_month")).intValue();
        	// year and month are overwritten for the second run, so after the call ht points at
        	// the current month.
        	ht.put("year",String.valueOf(year));
        	ht.put("month",String.valueOf(month));
        	String sCurrentPeriod = DateTimeUtility.getYearMonthPeriod(year, month,lang);
        	ResultSet rs_current= SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
        	while (rs_current!=null && rs_current.next() ){
        		String title = rs_current.getString("title");
        		contr_report_data data = new contr_report_data();
        		// Because a month has at most one active record per template row, each title
        		// normally appears once per period, and the current values merge onto the base
        		// entries.
        		int index = data.getDataIndexFromVector(v_data, title);
        		if (index==-1) {
	        		data.db_id = rs_current.getString("id");
	        		data.db_title = title;
	        		try{
	        			data.db_currentvalue = new BigDecimal(rs_current.getString("value"));
	        		}
	            	catch(SQLException e){
	            		data.db_currentvalue= null;
	        		}
	        		v_data.add(data);
        		}
        		else{
        			data = (contr_report_data) v_data.get(index);
	        		try{
	        			data.db_currentvalue = new BigDecimal(rs_current.getString("value"));
	        		}
	            	catch(SQLException e){
	            		data.db_currentvalue= null;
	        		}
	        		v_data.setElementAt(data, index);
	        		sc.log("v_data="+v_data);
        		}
        	}
        	if (rs_current!= null) rs_current.close();
        	v_data = contr_report_data.setChangedValues(v_data,(String) ht.get("contr_plus_sign"),(String) ht.get("contr_minus_sign"));
        	ht.put("report_id", id_report);
        	String sReportName = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT REG.{lang} AS N FROM {session_schema}.CONTR_MUT MUT JOIN {session_schema}.ALL_REG REG ON MUT.ID_REG=REG.ID WHERE MUT.ID={report_id}",ht));
        	Vector v_colnames = new Vector();
        	Vector v_dtmdata = new Vector();
        	int iReportFormat;
        	try{
        		iReportFormat = (Integer)ht.get("reportformat");
        	}
        	catch(Exception e){
        		iReportFormat = 0;
        	}
        	if (iReportFormat==0){
        		v_colnames.add(sReportName);
			v_colnames.add(sBasePeriod);
			v_colnames.add(sCurrentPeriod);
			v_colnames.add(ht.get("contr_change"));
			v_colnames.add(ht.get("contr_change_percent"));
			v_colnames.add(ht.get("contr_change_direction"));
        	}
        	else{
        		v_colnames.add(sReportName);
			v_colnames.add(sBasePeriod);
			v_colnames.add(sCurrentPeriod);
			v_colnames.add(ht.get("contr_change"));
			v_colnames.add(ht.get("contr_change_direction"));
			v_colnames.add(ht.get("contr_change_percent"));
        	}
        	for (int i=0;i<v_data.size();i++){
        		contr_report_data data = (contr_report_data) v_data.get(i);
        		Vector v_row = data.getDtmRowVector(ispercent?"%":null,iReportFormat);
        		v_dtmdata.add(v_row);
        	}
        	DefaultTableModel dtm = new DefaultTableModel(v_dtmdata,v_colnames);
        	qr.addElement("table", dtm);
	        qr.addElement("title", sReportName);
	        if (type.compareTo("mobil")==0) qr.addElement("langht", langht.get("langht"));
		}		
		catch(Exception e){
			sc.log("get_contr_reportnames error:",e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");      
		}
		return qr;		
	}			

	/**
	 * Report 5, in absolute amounts: ADOZOTT_EREDMENY + ECS, UZEMI_EREDMENY alone, and
	 * UZEMI_EREDMENY + ECS. Each NULL column counts as 0.00, so UZEMI_EREDMENY 100 with ECS NULL
	 * gives 100 in row C.
	 */
	public static QueryResponse get_contr_reportnames5(Connection c,Hashtable ht){		
		return get_contr_reportnames(c,ht,
				"'contr_change','contr_change_percent','contr_change_direction','contr_rep5_1','contr_rep5_2','contr_rep5_3','contr_plus_sign','contr_minus_sign'",
				"(SELECT 'A' AS ID,'{contr_rep5_1}' AS TITLE,CASE WHEN ADOZOTT_EREDMENY IS NULL THEN 0.00 ELSE ADOZOTT_EREDMENY END+CASE WHEN ECS IS NULL THEN 0.00 ELSE ECS END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ "UNION "
				+ "(SELECT 'B' AS ID,'{contr_rep5_2}' AS TITLE,CASE WHEN UZEMI_EREDMENY IS NULL THEN 0.00 ELSE UZEMI_EREDMENY END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ "UNION "
				+ "(SELECT 'C' AS ID,'{contr_rep5_3}' AS TITLE,CASE WHEN UZEMI_EREDMENY IS NULL THEN 0.00 ELSE UZEMI_EREDMENY END+CASE WHEN ECS IS NULL THEN 0.00 ELSE ECS END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ "ORDER BY ID",
				"5",false);
	}		
	
	/**
	 * Report 6, per-head figures rounded to whole units: revenue per FOGL_SZAM, wage cost per
	 * FOGL_SZAM, and revenue − ELABE − KOZVSZOLG + SEEAE + STKAV per FOGL_SZAM. A NULL or zero
	 * FOGL_SZAM gives 0. For example, ARBEVETEL 1200 with FOGL_SZAM 4 gives 300 in row A.
	 */
	public static QueryResponse get_contr_reportnames6(Connection c,Hashtable ht){		
		return get_contr_reportnames(c,ht,
				"'contr_change','contr_change_percent','contr_change_direction','contr_rep6_1','contr_rep6_2','contr_rep6_3','contr_plus_sign','contr_minus_sign'",
				"(SELECT 'A' AS ID,'{contr_rep6_1}' AS TITLE,CASE WHEN FOGL_SZAM IS NULL OR FOGL_SZAM=0.00 THEN 0 ELSE ROUND(CASE WHEN ARBEVETEL IS NULL THEN 0.00 ELSE ARBEVETEL END/FOGL_SZAM,0) END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ "UNION "
				+ "(SELECT 'B' AS ID,'{contr_rep6_2}' AS TITLE,CASE WHEN FOGL_SZAM IS NULL OR FOGL_SZAM=0.00 THEN 0 ELSE ROUND(CASE WHEN BERKTG IS NULL THEN 0.00 ELSE BERKTG END/FOGL_SZAM,0) END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ " UNION "
				+ "(SELECT 'C' AS ID,'{contr_rep6_3}' AS TITLE,CASE WHEN FOGL_SZAM IS NULL OR FOGL_SZAM=0.00 THEN 0 ELSE ROUND((CASE WHEN ARBEVETEL IS NULL THEN 0.00 ELSE ARBEVETEL END-CASE WHEN ELABE IS NULL THEN 0.00 ELSE ELABE END "
				+ "-CASE WHEN KOZVSZOLG IS NULL THEN 0.00 ELSE KOZVSZOLG END +CASE WHEN SEEAE IS NULL THEN 0.00 ELSE SEEAE END + CASE WHEN STKAV IS NULL THEN 0.00 ELSE STKAV END)/FOGL_SZAM,0) END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ "ORDER BY ID",
				"6",false);
	}		
	
	/**
	 * Report 7: row A is ARBEVETEL − ELABE − KOZVSZOLG + SEEAE + STKAV − ANYAGJRAF, and row B is
	 * UZEMI_EREDMENY, each NULL column counted as 0.00.
	 */
	public static QueryResponse get_contr_reportnames7(Connection c,Hashtable ht) {		
		return get_contr_reportnames(c,ht,
				"'contr_change','contr_change_percent','contr_change_direction','contr_rep7_1','contr_rep7_2','contr_plus_sign','contr_minus_sign'",
				"(SELECT 'A' AS ID,'{contr_rep7_1}' AS TITLE,CASE WHEN ARBEVETEL IS NULL THEN 0.00 ELSE ARBEVETEL END-CASE WHEN ELABE IS NULL THEN 0.00 ELSE ELABE END "
				+ "-CASE WHEN KOZVSZOLG IS NULL THEN 0.00 ELSE KOZVSZOLG END +CASE WHEN SEEAE IS NULL THEN 0.00 ELSE SEEAE END + CASE WHEN STKAV IS NULL THEN 0.00 ELSE STKAV END-CASE WHEN ANYAGJRAF IS NULL THEN 0.00 ELSE ANYAGJRAF END "
				+ "AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ "UNION "
				+ "(SELECT 'B' AS ID,'{contr_rep7_2}' AS TITLE,CASE WHEN UZEMI_EREDMENY IS NULL THEN 0.00 ELSE UZEMI_EREDMENY END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ "ORDER BY ID",
				"7",false);
	}			

	/**
	 * Report 8, percentages against RLKOT or KOT, rounded to five decimals: (FORGOE −
	 * KESZLET)/RLKOT, FORGOE/KOT, FORGOE/RLKOT and (FORGOE + KOV)/RLKOT, each ×100. A NULL or zero
	 * divisor gives 0.00. For example, FORGOE 500, KESZLET 200 and RLKOT 400 give 75.00000 in row
	 * A.
	 */
	public static QueryResponse get_contr_reportnames8(Connection c,Hashtable ht) {		
		return get_contr_reportnames(c,ht,
				"'contr_change','contr_change_percent','contr_change_direction','contr_rep8_1','contr_rep8_2','contr_rep8_3','contr_rep8_4','contr_plus_sign','contr_minus_sign'",
				"(SELECT 'A' AS ID,'{contr_rep8_1}' AS TITLE,CASE WHEN RLKOT IS NULL OR RLKOT=0.00 THEN 0.00 ELSE ROUND((CASE WHEN FORGOE IS NULL THEN 0.00 ELSE FORGOE END-CASE WHEN KESZLET IS NULL THEN 0.00 ELSE KESZLET END)/RLKOT*100,5) END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ "UNION "
				+ "(SELECT 'B' AS ID,'{contr_rep8_2}' AS TITLE,CASE WHEN KOT IS NULL OR KOT=0.00 THEN 0.00 ELSE ROUND((CASE WHEN FORGOE IS NULL THEN 0.00 ELSE FORGOE END)/KOT *100,5) END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ "UNION "
				+ "(SELECT 'C' AS ID,'{contr_rep8_3}' AS TITLE,CASE WHEN RLKOT IS NULL OR RLKOT=0.00 THEN 0.00 ELSE ROUND((CASE WHEN FORGOE IS NULL THEN 0.00 ELSE FORGOE END)/RLKOT*100,5) END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ " UNION "
				+ "(SELECT 'D' AS ID,'{contr_rep8_4}' AS TITLE,CASE WHEN RLKOT IS NULL OR RLKOT=0.00 THEN 0.00 ELSE ROUND((CASE WHEN FORGOE IS NULL THEN 0.00 ELSE FORGOE END+CASE WHEN KOV IS NULL THEN 0.00 ELSE KOV END)/RLKOT*100,5) END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ "ORDER BY ID",
				"8",true);
	}			

	/**
	 * Report 9, a single row: FORGOE − PENZTAR − BANKSZLAK − RLKOT, each NULL column counted as
	 * 0.00.
	 */
	public static QueryResponse get_contr_reportnames9(Connection c,Hashtable ht) {		
		return get_contr_reportnames(c,ht,
				"'contr_change','contr_change_percent','contr_change_direction','contr_rep9_1','contr_plus_sign','contr_minus_sign'",
				"(SELECT 'A' AS ID,'{contr_rep9_1}' AS TITLE,CASE WHEN FORGOE IS NULL THEN 0.00 ELSE FORGOE END-CASE WHEN PENZTAR IS NULL THEN 0.00 ELSE PENZTAR END-CASE WHEN BANKSZLAK IS NULL THEN 0.00 ELSE BANKSZLAK END "
				+ "-CASE WHEN RLKOT IS NULL THEN 0.00 ELSE RLKOT END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1)",
				"9",false);
	}	

	/**
	 * Report 10: KOT as a percentage of UZEMI_EREDMENY + ECS, rounded to two decimals. In SQL the
	 * sum is NULL when either operand is NULL, so one missing operand already gives 0.00. For
	 * example, KOT 50 with a sum of 200 gives 25.00.
	 */
	public static QueryResponse get_contr_reportnames10(Connection c,Hashtable ht) {		
		return get_contr_reportnames(c,ht,
				"'contr_change','contr_change_percent','contr_change_direction','contr_rep10_1','contr_plus_sign','contr_minus_sign'",
				"(SELECT 'A' AS ID,'{contr_rep10_1}' AS TITLE,CASE WHEN UZEMI_EREDMENY+ECS IS NULL OR UZEMI_EREDMENY+ECS=0 THEN 0.00 ELSE CASE WHEN KOT IS NULL THEN 0.00 "
				+ "ELSE ROUND(KOT/(UZEMI_EREDMENY+ECS)*100,2) END END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1)",
				"10",true);
	}	
	
	/**
	 * Report 11: UZEMI_EREDMENY + ECS and ADOZOTT_EREDMENY + ECS as plain sums. Unlike report 5, a
	 * single NULL operand makes the whole sum 0.00, so UZEMI_EREDMENY 100 with ECS NULL gives 0.00
	 * here.
	 */
	public static QueryResponse get_contr_reportnames11(Connection c,Hashtable ht) {		
		return get_contr_reportnames(c,ht,
				"'contr_change','contr_change_percent','contr_change_direction','contr_rep11_1','contr_rep11_2','contr_plus_sign','contr_minus_sign'",
				"(SELECT 'A' AS ID,'{contr_rep11_1}' AS TITLE,CASE WHEN UZEMI_EREDMENY+ECS IS NULL THEN 0.00 ELSE UZEMI_EREDMENY+ECS END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ "UNION "
				+ "(SELECT 'B' AS ID,'{contr_rep11_2}' AS TITLE,CASE WHEN ADOZOTT_EREDMENY+ECS IS NULL THEN 0.00 ELSE ADOZOTT_EREDMENY+ECS END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ "ORDER BY ID",
				"11",false);
	}			
	
	/**
	 * Report 12, percentages rounded to two decimals: KOT/SAJAT_TOKE, its complement 100 − that
	 * value, SAJAT_TOKE/FORRASOK and SAJAT_TOKE/KOT. With a missing divisor the complement row
	 * reads 100.00 while the others read 0.00. For example, KOT 300 and SAJAT_TOKE 1200 give 25.00
	 * and 75.00.
	 */
	public static QueryResponse get_contr_reportnames12(Connection c,Hashtable ht) {		
		return get_contr_reportnames(c,ht,
				"'contr_change','contr_change_percent','contr_change_direction','contr_rep12_1','contr_rep12_2','contr_rep12_3','contr_rep12_4','contr_plus_sign','contr_minus_sign'",
				"(SELECT 'A' AS ID,'{contr_rep12_1}' AS TITLE,CASE WHEN SAJAT_TOKE IS NULL OR SAJAT_TOKE=0 THEN 0.00 ELSE CASE WHEN KOT IS NULL THEN 0.00 "
				+ "ELSE ROUND(KOT/SAJAT_TOKE*100,2) END END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ "UNION "
				+ "(SELECT 'B' AS ID,'{contr_rep12_2}' AS TITLE,CASE WHEN SAJAT_TOKE IS NULL OR SAJAT_TOKE=0 THEN 100.00 ELSE CASE WHEN KOT IS NULL THEN 100.00 "
				+ "ELSE 100.00-ROUND(KOT/SAJAT_TOKE*100,2) END END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ "UNION "
				+ "(SELECT 'C' AS ID,'{contr_rep12_3}' AS TITLE,CASE WHEN FORRASOK IS NULL OR FORRASOK=0 THEN 0.00 ELSE CASE WHEN SAJAT_TOKE IS NULL THEN 0.00 "
				+ "ELSE ROUND(SAJAT_TOKE/FORRASOK*100,2) END END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ "UNION "
				+ "(SELECT 'D' AS ID,'{contr_rep12_4}' AS TITLE,CASE WHEN KOT IS NULL OR KOT=0 THEN 0.00 ELSE CASE WHEN SAJAT_TOKE IS NULL THEN 0.00 "
				+ "ELSE ROUND(SAJAT_TOKE/KOT*100,2) END END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "
				+ "ORDER BY ID",
				"12",true);
	}					
	
	/**
	 * Report 13: the month's stored work values summed per work type, titled in the session
	 * language. The LEFT JOIN gives types without data a 0.00 sum. All rows share id 'A', so the
	 * merge relies on the type titles being distinct.
	 */
	public static QueryResponse get_contr_reportnames13(Connection c,Hashtable ht) {		
		return get_contr_reportnames(c,ht,
				"'contr_change','contr_change_percent','contr_change_direction','contr_plus_sign','contr_minus_sign'",
				"SELECT 'A' AS ID,REG.{lang} AS TITLE,SUM(CASE WHEN C.VAL IS NULL THEN 0.00 ELSE C.VAL END) AS value,C.CUR AS umasskf_frm_sskf_pz_id "
				+ "FROM {session_schema}.CONTR_WORK_TY WT JOIN {session_schema}.ALL_REG REG ON WT.ID_REG=REG.ID LEFT JOIN (SELECT * FROM {session_schema}.CONTR_FOGL_DATA WHERE IV=1 AND Y={year} AND M={month}) C "
				+ "ON C.ID_WT=WT.ID  GROUP BY 1,2,4 ORDER BY 2",
				"13",false);
	}		

	/**
	 * Report 14: the month's work values summed per musz type, plus 'B' total rows under a fixed
	 * literal title, grouped per currency code. Titles are read from the registry's hun column
	 * whatever the session language, so the base and current runs always match on the same texts.
	 */
	public static QueryResponse get_contr_reportnames14(Connection c,Hashtable ht) {		
		return get_contr_reportnames(c,ht,
				"'contr_change','multielem_frm_sumval','contr_change_percent','contr_change_direction','contr_plus_sign','contr_minus_sign'",
				"(SELECT 'A' AS ID,REG.hun AS TITLE,SUM(CASE WHEN C.VAL IS NULL THEN 0.00 ELSE C.VAL END) AS value,C.CUR AS umasskf_frm_sskf_pz_id "
				+ "FROM {session_schema}.CONTR_MUSZ_TY MT JOIN {session_schema}.ALL_REG REG ON MT.ID_REG=REG.ID LEFT JOIN (SELECT * FROM {session_schema}.CONTR_FOGL_DATA WHERE IV=1 AND Y={year} AND M={month}) C "
				+ "ON C.ID_MT=MT.ID GROUP BY 1,2,4) "
				+ "UNION "
				+ "(SELECT 'B' AS ID,'Összesen' AS TITLE,SUM(CASE WHEN C.VAL IS NULL THEN 0.00 ELSE C.VAL END) AS value,C.CUR AS umasskf_frm_sskf_pz_id "
				+ "FROM {session_schema}.CONTR_MUSZ_TY MT JOIN {session_schema}.ALL_REG REG ON MT.ID_REG=REG.ID LEFT JOIN (SELECT * FROM {session_schema}.CONTR_FOGL_DATA WHERE IV=1 AND Y={year} AND M={month}) C "
				+ "ON C.ID_MT=MT.ID GROUP BY 1,2,4) "
				+ "ORDER BY 1,2",
				"14",false);
	}	
	
	/**
	 * Produces a copy of a table in which every cell is text, as the PDF builder receives it.
	 * a_TableCellData cells become their title, String cells are copied, and BigDecimal cells are
	 * formatted by Jelentes2Pdf.getFormatNumberCell with the arguments 0 and true. A null cell
	 * stays null, and any other object uses toString. Column names are copied in order, and the
	 * source table is not changed.
	 */
	public static DefaultTableModel getNormalStringDtm(DefaultTableModel dtm){
		DefaultTableModel dtmRet = new DefaultTableModel();
		Vector v_ColumnIdentifiers = new Vector();
		Vector v_sdata = new Vector();
		for (int i=0;i<dtm.getColumnCount();i++) v_ColumnIdentifiers.add(dtm.getColumnName(i));
		Vector v_data= dtm.getDataVector();
		for (int i=0;i<v_data.size();i++){
			Vector v_srow = new Vector();
			Vector v_row = (Vector) v_data.get(i);
			for (int j=0;j<v_row.size();j++) {
				String val="";
				if (v_row.get(j) instanceof a_TableCellData) val = ((a_TableCellData)v_row.get(j)).getTitle();
				else if (v_row.get(j) instanceof String) val = (String) v_row.get(j);
				else if (v_row.get(j) instanceof BigDecimal) val =Jelentes2Pdf.getFormatNumberCell((BigDecimal)v_row.get(j),0,true);
				else val = v_row.get(j)==null?null:v_row.get(j).toString();
				v_srow.add(val);
			}
			v_sdata.add(v_srow);
		}
		dtmRet.setDataVector(v_sdata, v_ColumnIdentifiers);
		return dtmRet;
	}
	
	/**
	 * Range variant of the comparison report: one query spans from the baseperiod2 month (put into
	 * year/month) to the currentperiod2 month (put into year2/month2, with ed as that month's last
	 * day). Each row becomes a contr_report_trans_data. The id, year and month columns go to their
	 * own fields, and every other column value, title included, is appended to its v_data in
	 * select order. The header then has the report name followed by the three change columns in
	 * the order set by reportformat.
	 */
	public static QueryResponse get_contr_reportperiod(Connection c,Hashtable ht,
			String langnames,String sqltxt,String id_report,boolean ispercent){		
		QueryResponse qr= new QueryResponse();					
		Vector v_reportdata = new Vector();
		String [] par = {"baseperiod2_year","baseperiod2_month","currentperiod2_year","currentperiod2_month"};
		try{
			if (par!=null) for (int i=0;i<par.length;i++){
				if (ht.get(par[i])==null) throw new Exception("empty_parameter");
			}
			String lang = (String) ht.get("lang");
			String mydateformat = (String) ht.get("dateformat");
			String type = (String) ht.get("type");
			if (type==null) type="normal";
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			langnames=langnames+",'msg_name_hdr'";
			
			Hashtable parht = new Hashtable();
            parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", langnames);
            Hashtable par_langht = bl_law_mainservices.getlang_datalist(c, parht);
            ht.putAll((Hashtable) par_langht.get("langht"));
        	
            	// Alaptölõl-meddig hónapok beolvasása
        	int year=new Integer((String) ht.get("baseperiod2_year")).intValue();
        	int month=new Integer((String) ht.get("baseperiod2_month")).intValue();
        	String bd=DateTimeUtility.getFirstDayofMonth(year,month,lang,mydateformat );
        	ht.put("year",String.valueOf(year));
        	ht.put("month",String.valueOf(month));
        	
        	// Aktuális tõlig-meddig hónapok beolvasása
        	year=new Integer((String) ht.get("currentperiod2_year")).intValue();
        	month=new Integer((String) ht.get("currentperiod2_month")).intValue();
        	ht.put("year2",String.valueOf(year));
        	ht.put("month2",String.valueOf(month));
        	String ed=DateTimeUtility.getLastDayofMonth(year, month,lang,mydateformat );
        	ht.put("ed", ed);
        	
        	ResultSet rs_current= SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
        	while (rs_current!=null && rs_current.next() ){
        		String title = rs_current.getString("title");
        		contr_report_trans_data data = new contr_report_trans_data();
        		// Columns are visited by JDBC index from 1 up to the count, and read by label, so
        		// the select-list order fixes the order of values in v_data.
        		int colcount = rs_current.getMetaData().getColumnCount();
        		Object o = null;
        		// JDBC column indexes start at 1
        		for (int i=1;i<=colcount;i++){
        			String colname = rs_current.getMetaData().getColumnLabel(i);
        			o=rs_current.getObject(colname);
        			// Label comparison ignores case, since drivers may return labels in upper or
        			// lower case.
        			if (colname.compareToIgnoreCase("id")==0){
	            		data.db_id = rs_current.getString("id");
	            	}
        			else if (colname.compareToIgnoreCase("year")==0){
	            		data.db_year = rs_current.getString("year");
	            	}
	            	else if (colname.compareToIgnoreCase("month")==0){
	            		data.db_month = rs_current.getString("month");
	            	}
	            	else data.v_data.add(o);
        		}
        		v_reportdata.add(data);        		
        	}
        	if (rs_current!= null) rs_current.close();
        	ht.put("report_id", id_report);
        	String sReportName = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT REG.{lang} AS N FROM {session_schema}.CONTR_MUT MUT JOIN {session_schema}.ALL_REG REG ON MUT.ID_REG=REG.ID WHERE MUT.ID={report_id}",ht));
        	Vector v_colnames = new Vector();
        	Vector v_dtmdata = new Vector();
        	int iReportFormat;
        	try{
        		iReportFormat = (Integer)ht.get("reportformat");
        	}
        	catch(Exception e){
        		iReportFormat = 0;
        	}
        	if (iReportFormat==0){
        		v_colnames.add(sReportName);//0
			v_colnames.add(ht.get("contr_change"));
			v_colnames.add(ht.get("contr_change_percent"));
			v_colnames.add(ht.get("contr_change_direction"));
        	}
        	else{
        		v_colnames.add(sReportName);//0
			v_colnames.add(ht.get("contr_change"));
			v_colnames.add(ht.get("contr_change_direction"));
			v_colnames.add(ht.get("contr_change_percent"));
        	}
        	for (int i=0;i<v_reportdata.size();i++){
        		// The row vector comes from the same getDtmRowVector call as in the two-period
        		// reports, so ispercent and reportformat work the same way.
        		contr_report_data data = (contr_report_data) v_reportdata.get(i);
        		Vector v_row = data.getDtmRowVector(ispercent?"%":null,iReportFormat);
        		v_dtmdata.add(v_row);
        	}
        	DefaultTableModel dtm = new DefaultTableModel(v_dtmdata,v_colnames);
        	qr.addElement("table", dtm);
	        qr.addElement("title", sReportName);
	        if (type.compareTo("mobil")==0) qr.addElement("langht", par_langht.get("langht"));
		}		
		catch(Exception e){
			sc.log("get_contr_reportnames error:",e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");      
		}
		return qr;		
	}		
	
	/**
	 * Builds one PDF with the tables of reports 2 through 14 for the base and current periods and
	 * returns only the generated file name. All report calls share ht, and each sets the year,
	 * month, bd, ed or partner entries it needs before use. A report that fails, or returns no
	 * table, is skipped rather than aborting the document.
	 */
	public static QueryResponse get_contr_report_pdf(Connection c,Hashtable ht){		
		QueryResponse qr= new QueryResponse();
		String firmname="MyFirm";
		String report_title = "JEL - Jelentesek";
		try{
			Vector v = new Vector();
			// reportformat is required here, although the individual reports fall back to format 0
			// when it is missing.
			String [] par = {"baseperiod1_year","baseperiod1_month","currentperiod1_year","currentperiod1_month","reportformat"};
			if (par!=null) for (int i=0;i<par.length;i++){
				if (ht.get(par[i])==null) throw new Exception("empty_parameter");
			}
			String lang = (String) ht.get("lang");
			String mydateformat = (String) ht.get("dateformat");
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));			
			// The first title line is the name of the STK_P record with SID 1.
			firmname = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT N FROM {session_schema}.STK_P WHERE IV=1 AND SID=1",ht));
			String sUserName = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT B.N AS FULLNAME,CAST(B.SID AS VARCHAR) AS SID FROM (SELECT * FROM {session_schema}.LAW_U WHERE ID='{session_userid}' AND IV = 1) A JOIN {session_schema}.STK_P B ON A.ID_P=B.SID AND B.IV=1",ht)); 			
			int year,month;
			year=new Integer((String) ht.get("baseperiod1_year")).intValue();
			month=new Integer((String) ht.get("baseperiod1_month")).intValue();
			// The two period captions are built before any report runs, because the reports
			// overwrite year and month in ht.
			String sBasePeriod = DateTimeUtility.getYearMonthPeriod(year, month,lang);
			year=new Integer((String) ht.get("currentperiod1_year")).intValue();
			month=new Integer((String) ht.get("currentperiod1_month")).intValue();
			String sCurrentPeriod = DateTimeUtility.getYearMonthPeriod(year, month,lang);
			// Szövegek
            Hashtable parht = new Hashtable();
            parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            // Only the captions of the PDF itself are loaded here; each report loads its own
            // labels.
            parht.put("search_list", "'contr_base_period','contr_current_period','contr_reporttab1','multielem_frm_sumval'");
            Hashtable par_langht = bl_law_mainservices.getlang_datalist(c, parht);
            ht.putAll((Hashtable) par_langht.get("langht"));
            		
			report_title = (String)ht.get("contr_reporttab1");
			// KOLLEKCIÓ TÖMB LÉTREHOZÁS 
			qr = get_contr_reportnames2(c,ht);
			if (qr!=null && qr.isSuccess()){
				DefaultTableModel dtm = (DefaultTableModel)qr.getHt().get("table");																						
	  		    String title = (String)qr.getHt().get("title");	
				if (dtm!=null){
					// Cells are turned into text first, so the PDF layer only has to handle
					// strings.
					JelentesAdatok pdf_elem = new JelentesAdatok(getNormalStringDtm(dtm),(title==null?"":title));	    
					v.add(pdf_elem);
				}										
			}
			//	KOLLEKCIÓ TÖMB LÉTREHOZÁS
			qr = get_contr_reportnames3(c,ht);
			if (qr!=null && qr.isSuccess()){
				DefaultTableModel dtm = (DefaultTableModel)qr.getHt().get("table");																						
		  		String title = (String)qr.getHt().get("title");	
				if (dtm!=null){
					JelentesAdatok pdf_elem = new JelentesAdatok(getNormalStringDtm(dtm),(title==null?"":title));	    
					v.add(pdf_elem);
				}										
			}
			//	KOLLEKCIÓ TÖMB LÉTREHOZÁS
			qr = get_contr_reportnames4(c,ht);
			if (qr!=null && qr.isSuccess()){
				DefaultTableModel dtm = (DefaultTableModel)qr.getHt().get("table");																						
	  		    String title = (String)qr.getHt().get("title");	
				if (dtm!=null){
					JelentesAdatok pdf_elem = new JelentesAdatok(getNormalStringDtm(dtm),(title==null?"":title));	    
					v.add(pdf_elem);
				}										
			}
			//	KOLLEKCIÓ TÖMB LÉTREHOZÁS
			qr = get_contr_reportnames5(c,ht);
			if (qr!=null && qr.isSuccess()){
				DefaultTableModel dtm = (DefaultTableModel)qr.getHt().get("table");																						
	  		    String title = (String)qr.getHt().get("title");	
				if (dtm!=null){
					JelentesAdatok pdf_elem = new JelentesAdatok(getNormalStringDtm(dtm),(title==null?"":title));	    
					v.add(pdf_elem);
				}										
			}
			//	KOLLEKCIÓ TÖMB LÉTREHOZÁS
			qr = get_contr_reportnames6(c,ht);
			if (qr!=null && qr.isSuccess()){
				DefaultTableModel dtm = (DefaultTableModel)qr.getHt().get("table");																						
	  		    String title = (String)qr.getHt().get("title");	
				if (dtm!=null){
					JelentesAdatok pdf_elem = new JelentesAdatok(getNormalStringDtm(dtm),(title==null?"":title));	    
					v.add(pdf_elem);
				}										
			}
			//	KOLLEKCIÓ TÖMB LÉTREHOZÁS
			qr = get_contr_reportnames7(c,ht);
			if (qr!=null && qr.isSuccess()){
				DefaultTableModel dtm = (DefaultTableModel)qr.getHt().get("table");																						
	  		    String title = (String)qr.getHt().get("title");	
				if (dtm!=null){
					JelentesAdatok pdf_elem = new JelentesAdatok(getNormalStringDtm(dtm),(title==null?"":title));	    
					v.add(pdf_elem);
				}										
			}
			//	KOLLEKCIÓ TÖMB LÉTREHOZÁS
			qr = get_contr_reportnames8(c,ht);
			if (qr!=null && qr.isSuccess()){
				DefaultTableModel dtm = (DefaultTableModel)qr.getHt().get("table");																						
	  		    String title = (String)qr.getHt().get("title");	
				if (dtm!=null){
					JelentesAdatok pdf_elem = new JelentesAdatok(getNormalStringDtm(dtm),(title==null?"":title));	    
					v.add(pdf_elem);
				}										
			}
			//	KOLLEKCIÓ TÖMB LÉTREHOZÁS
			qr = get_contr_reportnames9(c,ht);
			if (qr!=null && qr.isSuccess()){
				DefaultTableModel dtm = (DefaultTableModel)qr.getHt().get("table");																						
	  		    String title = (String)qr.getHt().get("title");	
				if (dtm!=null){
					JelentesAdatok pdf_elem = new JelentesAdatok(getNormalStringDtm(dtm),(title==null?"":title));	    
					v.add(pdf_elem);
				}										
			}
			//	KOLLEKCIÓ TÖMB LÉTREHOZÁS
			qr = get_contr_reportnames10(c,ht);
			if (qr!=null && qr.isSuccess()){
				DefaultTableModel dtm = (DefaultTableModel)qr.getHt().get("table");																						
	  		    String title = (String)qr.getHt().get("title");	
				if (dtm!=null){
					JelentesAdatok pdf_elem = new JelentesAdatok(getNormalStringDtm(dtm),(title==null?"":title));	    
					v.add(pdf_elem);
				}										
			}
			//	KOLLEKCIÓ TÖMB LÉTREHOZÁS
			qr = get_contr_reportnames11(c,ht);
			if (qr!=null && qr.isSuccess()){
				DefaultTableModel dtm = (DefaultTableModel)qr.getHt().get("table");																						
	  		    String title = (String)qr.getHt().get("title");	
				if (dtm!=null){
					JelentesAdatok pdf_elem = new JelentesAdatok(getNormalStringDtm(dtm),(title==null?"":title));	    
					v.add(pdf_elem);
				}										
			}
			//	KOLLEKCIÓ TÖMB LÉTREHOZÁS
			qr = get_contr_reportnames12(c,ht);
			if (qr!=null && qr.isSuccess()){
				DefaultTableModel dtm = (DefaultTableModel)qr.getHt().get("table");																						
	  		    String title = (String)qr.getHt().get("title");	
				if (dtm!=null){
					JelentesAdatok pdf_elem = new JelentesAdatok(getNormalStringDtm(dtm),(title==null?"":title));	    
					v.add(pdf_elem);
				}										
			}
			//	KOLLEKCIÓ TÖMB LÉTREHOZÁS
			qr = get_contr_reportnames13(c,ht);
			if (qr!=null && qr.isSuccess()){
				DefaultTableModel dtm = (DefaultTableModel)qr.getHt().get("table");																						
	  		    String title = (String)qr.getHt().get("title");	
				if (dtm!=null){
					JelentesAdatok pdf_elem = new JelentesAdatok(getNormalStringDtm(dtm),(title==null?"":title));	    
					v.add(pdf_elem);
				}										
			}
			//	KOLLEKCIÓ TÖMB LÉTREHOZÁS
			qr = get_contr_reportnames14(c,ht);
			if (qr!=null && qr.isSuccess()){
				DefaultTableModel dtm = (DefaultTableModel)qr.getHt().get("table");																						
	  		    String title = (String)qr.getHt().get("title");	
				if (dtm!=null){
					JelentesAdatok pdf_elem = new JelentesAdatok(getNormalStringDtm(dtm),(title==null?"":title));	    
					v.add(pdf_elem);
				}										
			}																
			
			// The PDF header has two title lines, firm name and report-group title, and two
			// subtitle lines with the base and current period captions.
			String report_titles[] = {firmname,report_title};
			String subtitles[] = {ht.get("contr_base_period")+": "+sBasePeriod,ht.get("contr_current_period")+": "+sCurrentPeriod};
			JelentesAdatokLista jal = new JelentesAdatokLista(report_titles,subtitles,v);
			// The output directory is derived from the bejovoeszamladir init parameter by cutting
			// its last three "/"-separated parts and appending "/letters/reports/". For example,
			// "/a/b/c/d/e" becomes "/a/b/letters/reports/". A path with fewer than three "/" makes
			// substring throw, and the call ends as a failure.
			String dir = sc.getInitParameter("bejovoeszamladir");
			int index = dir.lastIndexOf("/");
			dir = dir.substring(0,index);
			index = dir.lastIndexOf("/");
			dir = dir.substring(0,index);
			index = dir.lastIndexOf("/");
			dir = dir.substring(0,index);
			dir = dir.concat("/letters/reports/");
			make_searchname sn = new make_searchname(lang);
			// The name combines the system date with whitespace removed and a random UUID, for
			// example "report_<date>_<uuid>.pdf", so two PDFs made in the same moment do not
			// overwrite each other.
			String pdfname = "report_"+DateTimeUtility.getSysDate(lang).replaceAll(sn.getWhitespace(), "")+"_"+java.util.UUID.randomUUID().toString()+".pdf";
			sc.log("pdfname="+dir+pdfname);
            // A false result from makePdf is turned into msg_dbop_failed, so no file name is
            // returned for a PDF that was not written.
            if (!Jelentes2Pdf.makePdf(dir+pdfname,jal)) throw new Exception("msg_dbop_failed");
			// Only the bare file name is returned; the directory stays on the server side.
			qr.addElement("pdfname",pdfname);			
		}		
		catch(Exception e){
			sc.log("get_contr_report_into_vector error:",e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");      
		}
		return qr;		
	}
	

}
