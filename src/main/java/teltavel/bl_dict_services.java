/*
 * Serves the dictionary and translation screens. It reads dictionary entries (ALL_REG) and their
 * dictionaries (ALL_DIC), lists and updates per-language text in several tables chosen by an
 * "entity" key, loads language settings from ALL_L, and creates new entries. Each method takes a
 * JDBC Connection and a Hashtable of request and session values, builds an SQL template with {key}
 * placeholders, resolves it through dbl_sqltxt.decoder against that table or a copy, and runs it
 * through dbl_sqlexecute. Most failures end in a catch block that marks the returned QueryResponse
 * as failed and stores a message instead of throwing. getdictdata is the shared lookup behind
 * getmattertax, getdictdatavalue and the getdictdataclass variants.
 */
package teltavel;

import datastore.DateTimeUtility;
import datastore.lang_data;
import datastore.stk_dict_data;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

public class bl_dict_services  {

/**
 * Static logger shared by every instance and by the static methods, used for error logging and
 * some debug output.
 */
static prov_Logger sc=null;

	private String getsysdate(String lang){
		return DateTimeUtility.getSysTime(lang);
	}


	/**
	 * Copies only the listed session and format keys into dest and skips absent ones;
	 * request-specific keys such as name, id or regid are left for the caller to add explicitly. A
	 * Hashtable cannot hold null values, so a key that is present always carries a value.
	 */
	private static void storeSessionParam(Hashtable source, Hashtable dest) {

    	if (source.containsKey("session_userid"))
    		dest.put("session_userid", source.get("session_userid"));

    	if (source.containsKey("session_sessionid"))
    		dest.put("session_sessionid", source.get("session_sessionid"));

    	if (source.containsKey("lang"))
    		dest.put("lang", source.get("lang"));

    	if (source.containsKey("timeformat"))
    		dest.put("timeformat", source.get("timeformat"));

    	if (source.containsKey("dateformat"))
    		dest.put("dateformat", source.get("dateformat"));

    	if (source.containsKey("session_schema"))
    		dest.put("session_schema", source.get("session_schema"));

    	if (source.containsKey("newmoddate"))
    		dest.put("newmoddate", source.get("newmoddate"));
	}


	
	/**
	 * Builds the combo list of active entries in the active dictionary whose IDC equals the "idc"
	 * parameter, with "idc" handed to combo_list as its parameter list.
	 */
	public QueryResponse getdictolist(Connection c, Hashtable ht) {
		bl_sto_services sservice = new bl_sto_services();
		// ID is the entry's order value O cast to text, not its row id, which comes back as TAG0.
		// ORDER BY 1 sorts that text, so an order value of 10 comes before 2.
		String sqltxt = "SELECT CAST(A.O AS VARCHAR) AS ID,A.{lang} AS TITLE,A.ID AS TAG0 FROM {session_schema}.ALL_REG A WHERE IV=1 AND ID_DIC IN";			
		sqltxt += " (SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1 AND IDC='{idc}')";
		sqltxt += " ORDER BY 1";
		
		String[] par = new String[]{"idc"};

		return sservice.combo_list(c, ht, sqltxt,par,null);
	}


	/**
	 * Looks up the matter whose SID is the request's "matter_sid", takes its TAX column as a
	 * dictionary entry id, and returns the getdictdata response for that entry.
	 */
	public QueryResponse getmattertax(Connection c,Hashtable ht){
		QueryResponse qr = new QueryResponse();
		String sIdTax=null;
		stk_dict_data data = new stk_dict_data();

		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	  		
	        String sqltxt="SELECT CAST(A.ID AS VARCHAR) AS ID,A.N,A.CMT,A.IC,A.CD,A.ME,A.ENV,A.VTSZ, A.TAX,"+
					      "to_char(A.MD,'{timeformat}') AS MD,A.SID,CAST(A.ID AS VARCHAR) AS STRID,CAST(A.SID AS VARCHAR) AS STRSID," +
					      "CAST(A.FID AS VARCHAR) AS fid,CAST(ID_UM AS VARCHAR) AS lastmoduser_id " +
					      "FROM {session_schema}.v_stk_matter_lst A WHERE A.SID ={sid}";
	    	
	        // The template uses {sid}, so matter_sid is copied under that key; this writes into
	        // the caller's table.
	        ht.put("sid",ht.get("matter_sid"));
	    	Hashtable htMatter = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt, ht));
	    	sIdTax = (htMatter.get("tax")==null)?null:htMatter.get("tax").toString();
	    	// A matter without a TAX value fails with "uma_matter_missing_tax", which becomes the
	    	// response message through the catch below.
	    	if(sIdTax==null){
				throw (new Exception("uma_matter_missing_tax"));
	    	}
	    	// "idreg" is the key getdictdata requires; it is also left in the caller's table.
	    	ht.put("idreg",sIdTax);
	    	// getdictdata's response replaces qr, so its success flag, message and "dictdata"
	    	// element pass through unchanged.
	    	qr = this.getdictdata(c, ht);
		}
		catch (Exception e) {
			// The message is the exception's own message, or its toString when that is null, so a
			// failed response always carries some text.
			sc.log("getmattertax error",e);
			qr.setSuccess(false);
			qr.setMsg(((e.getMessage()==null)?e.toString():e.getMessage()));
		}
    	return qr;
	}


	/**
	 * Builds the category combo for the translator screen, picking one query per "entity" value.
	 * It works on a copy so that adding the caption key leaves the caller's table untouched.
	 * "entity" must be present: a null value makes compareTo throw, and this method has no try
	 * block.
	 */
	public static QueryResponse gettranslatorcatlist(Connection c, Hashtable ht) {	

		String sqltxt=null;
		String type=null;
		String catname=null;

		Hashtable dictht = new Hashtable();
		dictht.putAll(ht);

		type = (String)ht.get("entity");	

		// Fetches the translated caption stored in ALL_LN under "stkdict_frm_categories" and puts
		// it under the same key, where the "dict" template shows it as a first pseudo-row.
		catname = getlangname(c,dictht,"stkdict_frm_categories");
		
		dictht.put("stkdict_frm_categories",catname);
		
		if (type.compareTo("lang")==0){
			// Lists the ALL_LN module names other than PRJ, titled in the session language column
			// and falling back to HUN when that column is null.
			sqltxt="SELECT NAME AS ID,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END AS TITLE FROM {session_schema}.ALL_LN WHERE NAME IN (SELECT DISTINCT MODUL FROM {session_schema}.ALL_LN WHERE MODUL<>'PRJ') ORDER BY 2";
		} else if (type.compareTo("dict")==0){
			// A synthetic row with ID -1 and the caption carries O=1, and the active dictionaries
			// carry O=2, so ORDER BY 3,2 keeps the pseudo-row on top and sorts the rest by title.
			// Its leading '-' is what gettranslatorvalues and savetranslatorvalues test to address
			// ALL_DIC itself.
			sqltxt ="(SELECT CAST('-1' AS VARCHAR) AS ID, CAST('{stkdict_frm_categories}' AS VARCHAR) AS TITLE, 1 AS O) UNION ";
			sqltxt+="(SELECT CAST(ID AS VARCHAR) AS ID,{lang} AS TITLE,2 AS O FROM {session_schema}.ALL_DIC WHERE IV=1) ORDER BY 3,2";
		} else if (type.compareTo("dikefn")==0){
			sqltxt ="SELECT NAME AS ID,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END AS TITLE FROM {session_schema}.ALL_LN WHERE NAME IN (SELECT DISTINCT MOD FROM {session_schema}.DIKE_FN) ORDER BY 2";
		} else if (type.compareTo("helpfile")==0){
			sqltxt ="SELECT NAME AS ID,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END AS TITLE FROM {session_schema}.ALL_LN WHERE NAME IN (SELECT DISTINCT FN FROM {session_schema}.HLP_H) ORDER BY 2";
		} else if (type.compareTo("jasdoc")==0){
			sqltxt ="SELECT NAME AS ID,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END AS TITLE FROM {session_schema}.ALL_LN WHERE NAME IN (SELECT DISTINCT DN FROM {session_schema}.JAS_D) ORDER BY 2";	    	
		} else if (type.compareTo("datasheet")==0){
			// Joins each form in DS_F to the DS_LN row whose NAME equals the form's N, which gives
			// the form's own translated title; only forms that have DS_LN rows are listed.
			sqltxt ="SELECT CAST(A.ID AS VARCHAR) AS ID,CASE WHEN B.{lang} IS NULL THEN HUN ELSE B.{lang} END AS TITLE";
			sqltxt+=" FROM {session_schema}.DS_F A";
			sqltxt+=" JOIN {session_schema}.DS_LN B";
			sqltxt+=" ON A.N=B.NAME AND B.ID_FRM=A.ID";
			sqltxt+=" WHERE A.ID IN (SELECT DISTINCT ID_FRM FROM {session_schema}.DS_LN)";
			sqltxt+=" ORDER BY 2";	    	
		}

		// Both trailing arguments are null here, whereas getreglist passes "o" as the last one.
		return bl_law_mainservices.combo_list(c, dictht,sqltxt,null,null);
	}



	/**
	 * Lists the translatable rows of the table chosen by "entity" for the category in "id". Each
	 * row becomes an stk_dict_data with id_reg, hun, name (the translation) and note, and the
	 * Vector is returned under "v_values".
	 */
	public static QueryResponse gettranslatorvalues(Connection c, Hashtable ht) {	

		String sqltxt=null;
		String type=null;
		String id=null;
		String catname=null;

		Hashtable dictht = new Hashtable();
		dictht.putAll(ht);

		type = (String)ht.get("entity");	
		id = (String)ht.get("id");

		Vector v = new Vector();

		QueryResponse qr = new QueryResponse();

		try {

			catname = getlangname(c,dictht,"stkdict_frm_categories");
			dictht.put("stkdict_frm_categories",catname);			

			// Both keys are required, and this check runs before type is first used in compareTo,
			// so a missing entity yields "empty_parameter" rather than a NullPointerException.
			if ((ht.get("id")==null)||(ht.get("entity")==null)) {
				throw new Exception("empty_parameter");
			}
			if (type.compareTo("lang")==0){
				sqltxt="SELECT CAST(ID AS VARCHAR) AS ID,HUN AS HUN, ";
				sqltxt+="CASE WHEN {lang} IS NULL THEN '' ELSE {lang} END AS TITLE,";
				sqltxt+="CMT AS note FROM {session_schema}.ALL_LN WHERE MODUL='{id}' ORDER BY 2";
			}
			else if (type.compareTo("dict")==0){
				// a leading '-' selects the dictionaries themselves instead of their entries
				if ((id!=null)&&(id.startsWith("-"))) {
					id=id.substring(1,id.length()-1);
					// This branch ignores the category and lists all active dictionaries, so their
					// own names can be translated.
					sqltxt="SELECT CAST(ID AS VARCHAR) AS ID,HUN, {lang} AS TITLE,";
					sqltxt+="CMT AS note FROM {session_schema}.ALL_DIC WHERE IV=1  ORDER BY 2";
				} else {
					// Lists the active entries of dictionary {id}. For dictionaries 1, 2, 11, 12,
					// 17 and 18, only entries referenced by an active row of the matching STK_ or
					// STO_ table qualify, and 17 also drops entries whose HUN starts with PS; any
					// other dictionary lists all of its active entries. Example: id=11 keeps only
					// entries whose ID appears as ID_REG in an active STK_MGR row.
					sqltxt="SELECT CAST(ID AS VARCHAR) AS ID,HUN, ";
					sqltxt+="{lang} AS TITLE,'' AS note FROM {session_schema}.ALL_REG WHERE ";
					sqltxt+="IV=1 AND ID_DIC"+
					"={id} AND (({id}=1 AND ID IN (SELECT ID_REG FROM {session_schema}.STK_PGR WHERE IV=1"+
					")) OR " +
					"({id}=2 AND ID IN (SELECT ID_REG FROM {session_schema}.STK_PGR_A WHERE IV=1"+
					")) OR " +

					"({id}=11 AND ID IN (SELECT ID_REG FROM {session_schema}.STK_MGR WHERE IV=1"+
					")) OR " +
					"({id}=12 AND ID IN (SELECT ID_REG FROM {session_schema}.STK_MGR_A WHERE IV=1"+
					")) OR " +

					"({id}=17 AND HUN NOT LIKE 'PS%' AND  ID IN (SELECT ID_REG FROM {session_schema}.STO_S WHERE IV=1"+
					")) OR " +
					"({id}=18 AND ID IN (SELECT ID_REG FROM {session_schema}.STO_SGR  WHERE IV=1"+
					")) OR " +
					"(ID_DIC <> 1 AND ID_DIC<>2 AND ID_DIC<>11 AND ID_DIC<>12 AND ID_DIC<>17 AND ID_DIC<>18))"+
					" ORDER BY 2";
				}
			}
			else if (type.compareTo("dikefn")==0){
				// Each remaining entity reads its own table filtered by its category column (MOD,
				// IDC_H, DN, ID_FRM) and turns a null translation into '' so TITLE is never null.
				sqltxt="SELECT CAST(ID AS VARCHAR) AS ID,HUN AS HUN, "+
						"CASE WHEN {lang} IS NULL THEN '' ELSE {lang} END AS TITLE,"+
						"CMT AS note FROM {session_schema}.DIKE_FN WHERE MOD='{id}' ORDER BY 2";
			}
			else if (type.compareTo("helpfile")==0){
				sqltxt="SELECT CAST(ID AS VARCHAR) AS ID,HUN AS HUN, " + 
						"CASE WHEN {lang} IS NULL THEN '' ELSE {lang} END AS TITLE,"+
						"CMT AS note FROM {session_schema}.HLP_I WHERE IDC_H='{id}' ORDER BY 2";
			}
			else if (type.compareTo("jasdoc")==0){
				sqltxt="SELECT CAST(ID AS VARCHAR) AS ID,HUN AS HUN, " + 
						"CASE WHEN {lang} IS NULL THEN '' ELSE {lang} END AS TITLE,"+
						"CMT AS note FROM {session_schema}.JAS_D WHERE DN='{id}' ORDER BY 2";
			}
			else if (type.compareTo("datasheet")==0){
				sqltxt="SELECT CAST(ID AS VARCHAR) AS ID,HUN AS HUN, " + 
						"CASE WHEN {lang} IS NULL THEN '' ELSE {lang} END AS TITLE,"+
						"CASE WHEN CMT IS NULL THEN '' ELSE CMT END AS note FROM {session_schema}.DS_LN WHERE ID_FRM='{id}' ORDER BY 2";
			}

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			// The template is resolved against ht, so {id} is the request's id as it arrived.
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt, ht));
			// A null ResultSet is reported as "msg_dbop_failed".
			if (rs==null) {
				throw new Exception("msg_dbop_failed");	
			} 

			// The getString positions 1 to 4 rely on every SELECT above returning ID, HUN, TITLE
			// and note in that order.
			while (rs.next()) {
				stk_dict_data data = new stk_dict_data();
				data.id_reg=rs.getString(1);
				data.hun=rs.getString(2);
				data.name=rs.getString(3);
				data.note=rs.getString(4);
				v.addElement(data);
			}

			qr.addElement("v_values", v);

        } catch (Exception e) {
			sc.log("error",e);
			qr.setSuccess(false);
			qr.setMsg(((e.getMessage()==null)?e.toString():e.getMessage()));
        }  
		return qr;
	}



	/**
	 * Searches translatable rows whose HUN text contains "name", case-insensitively through ILIKE.
	 * Example: name "abc" matches both "xABCy" and "abc". Only the lang and dikefn entities are
	 * searchable; any other entity fails with "msg_under_construction".
	 */
	public static QueryResponse getsearchtranslatorvalues(Connection c, Hashtable ht) {	

		String sqltxt=null;
		String type=null;
		String name=null;

		Hashtable dictht = new Hashtable();
		dictht.putAll(ht);

		type = (String)ht.get("entity");	
		name = (String)ht.get("name");

		Vector v = new Vector();

		QueryResponse qr = new QueryResponse();

		try {

			// Checked before the first compareTo, so a missing entity gives "empty_parameter"
			// rather than a NullPointerException.
			if ((ht.get("name")==null)||(ht.get("entity")==null)) {
				throw new Exception("empty_parameter");
			}


			if (type.compareTo("lang")==0){
				sqltxt="SELECT CAST(ID AS VARCHAR) AS ID,HUN AS HUN, ";
				sqltxt+="CASE WHEN {lang} IS NULL THEN '' ELSE {lang} END AS TITLE,";
				sqltxt+="CMT AS note FROM {session_schema}.ALL_LN WHERE HUN ILIKE '%{name}%' ORDER BY 2";
			}

			else if (type.compareTo("dikefn")==0){
				sqltxt="SELECT CAST(ID AS VARCHAR) AS ID,HUN AS HUN, "+
						"CASE WHEN {lang} IS NULL THEN '' ELSE {lang} END AS TITLE,"+
						"CMT AS note FROM {session_schema}.DIKE_FN WHERE HUN ILIKE '%{name}%' ORDER BY 2";
			}

			else {
				throw new Exception("msg_under_construction");
			}

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt, ht));
			if (rs==null) {
				throw new Exception("msg_dbop_failed");	
			} 

			// Rows are packed exactly as in gettranslatorvalues, so a client reading "v_values"
			// handles both results the same way.
			while (rs.next()) {
				stk_dict_data data = new stk_dict_data();
				data.id_reg=rs.getString(1);
				data.hun=rs.getString(2);
				data.name=rs.getString(3);
				data.note=rs.getString(4);
				v.addElement(data);
			}

			qr.addElement("v_values", v);
			sc.log("v_values="+v);

        } catch (Exception e) {
			sc.log("error",e);
			qr.setSuccess(false);
			qr.setMsg(((e.getMessage()==null)?e.toString():e.getMessage()));
        }  
		return qr;
	}





	/**
	 * Saves translations: "mitht" maps each row id to its new text for the session language, and
	 * each pair becomes one UPDATE on the table chosen by "entity". Updates that matched no row
	 * are counted in "msg_count" instead of failing the call.
	 */
	public static QueryResponse savetranslatorvalues(Connection c, Hashtable ht) {	

		QueryResponse qr = new QueryResponse();
		String sqltxt=null;
		String type=null;
		String id=null;
		Vector v = new Vector();
		Hashtable dictht = new Hashtable();

		try {

			// All three keys are required before anything is read or run.
			if ((ht.get("id")==null)||(ht.get("entity")==null)||(ht.get("mitht")==null)) {
				throw new Exception("empty_parameter");	
			}

			type = (String)ht.get("entity");	
			id = (String)ht.get("id");
			Hashtable valht = (Hashtable)ht.get("mitht");
		    Enumeration keys = valht.keys();	  		
    		String systemdate= DateTimeUtility.getSysTime((String)ht.get("lang"));

			// The template is resolved against dictht, which holds only the session keys,
			// systemdate, and the per-entry regid, name and id, so other request keys cannot reach
			// it.
			storeSessionParam(ht, dictht);
    		dictht.put("systemdate", systemdate);

			if (type.compareTo("lang")==0){
				// For lang, dikefn, helpfile, jasdoc and datasheet, blank or whitespace-only text
				// sets the column to NULL.
				sqltxt="UPDATE {session_schema}.ALL_LN SET {lang} = CASE WHEN LENGTH(TRIM('{name}'))=0 THEN NULL ELSE '{name}' END WHERE ID={regid}";			 
			} 
			else if (type.compareTo("dict")==0){
				// Same convention as gettranslatorvalues: an id starting with '-' targets the
				// dictionaries in ALL_DIC rather than their entries.
				if ((id!=null)&&(id.startsWith("-"))) {
					id=id.substring(1,id.length()-1);
					// For dictionaries and their entries, blank text falls back to the HUN value,
					// so these columns never become empty.
					sqltxt="UPDATE {session_schema}.ALL_DIC SET {lang} = CASE WHEN LENGTH(TRIM('{name}'))=0 THEN HUN ELSE '{name}' END ";			 
					// Dictionary and entry updates also stamp MD with systemdate parsed by the
					// session timeformat, and ID_UM with the session user; the lang and dikefn
					// updates stamp nothing.
					sqltxt+=" , MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} WHERE ID={regid}";			 			
				} else {
					sqltxt="UPDATE {session_schema}.ALL_REG SET {lang} = CASE WHEN LENGTH(TRIM('{name}'))=0 THEN HUN ELSE '{name}' END ";			 
					sqltxt+=" , MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} WHERE ID={regid}";			 			
				}
			}
			else if (type.compareTo("dikefn")==0){
				sqltxt="UPDATE {session_schema}.DIKE_FN SET {lang} = CASE WHEN LENGTH(TRIM('{name}'))=0 THEN NULL ELSE '{name}' END WHERE ID={regid}";			 
			} 
			else if (type.compareTo("helpfile")==0){
				sqltxt="UPDATE {session_schema}.HLP_I SET {lang} = CASE WHEN LENGTH(TRIM('{name}'))=0 THEN NULL ELSE '{name}' END";	
				// Help items stamp the per-language column TD_{lang} instead of MD, and only rows
				// of category {id} are touched.
				sqltxt+=",TD_{lang}=to_timestamp('{systemdate}','{timeformat}') WHERE ID={regid} AND IDC_H='{id}'";			 			
			} 
			else if (type.compareTo("jasdoc")==0){
				sqltxt="UPDATE {session_schema}.JAS_D SET {lang} = CASE WHEN LENGTH(TRIM('{name}'))=0 THEN NULL ELSE '{name}' END";			 
				sqltxt+=",MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} WHERE ID={regid} AND DN='{id}'";			 			
			} 
			else if (type.compareTo("datasheet")==0){
				sqltxt="UPDATE {session_schema}.DS_LN SET {lang} = CASE WHEN LENGTH(TRIM('{name}'))=0 THEN NULL ELSE '{name}' END";			 
				sqltxt+=",MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} WHERE ID={regid} AND ID_FRM='{id}'";			 			
			}

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			int msg_count=0;
		    // Hashtable enumeration order is unspecified, so entries are saved in no fixed order;
		    // each UPDATE stands alone and this method does not change auto-commit.
		    while(keys.hasMoreElements()){
	    		String key = (String)keys.nextElement();
	    		String val = (String)valht.get(key);
	    		
	    		// Only regid and name change from one entry to the next.
	    		dictht.put("regid",key);
	    		dictht.put("name",val);
	    		dictht.put("id",(ht.get("id")==null)?"-1":ht.get("id"));

	    		int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, dictht));
				// A result of zero or less means the id matched no row of this category; it is
				// counted so the remaining entries are still saved. Example: five entries, one of
				// them with an id that no longer exists, gives msg_count "1".
				if (ret<=0){
					msg_count++;
				}
	    	}
			qr.addElement("msg_count", String.valueOf(msg_count));

        } catch (Exception e) {
			sc.log("error",e);
			qr.setSuccess(false);
			qr.setMsg(((e.getMessage()==null)?e.toString():e.getMessage()));
        }  
		return qr;
	}




	/**
	 * Returns the CN column name of the active ALL_L row matching idc_langnames, or "" when there
	 * is no row or anything fails. It writes "colname" and "idc_langnames" into the caller's
	 * table.
	 */
	public static String getlangcol(Connection c, Hashtable ht,String idc_langnames) {


		try {
			idc_langnames=idc_langnames.toLowerCase();
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);		

			// Example: "Lang_hu" is lowercased to "lang_hu" and matched against IDCN, while "eng"
			// is uppercased to "ENG" and matched against CN.
			if (idc_langnames.startsWith("lang_")){
				ht.put("colname","IDCN");
			} else {
				idc_langnames=idc_langnames.toUpperCase();
				ht.put("colname","CN");
			}
			ht.put("idc_langnames",idc_langnames);
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID FROM {session_schema}.ALL_L WHERE {colname}='"+"{idc_langnames}"+"' AND IV=1",ht));	
			if (!rs.next()) {
				return "";
			}
			return rs.getString(1);
		} catch (Exception e) {
			return "";
		}
	}


	/**
	 * Finds the active ALL_L row whose NI equals {langicon} and returns its ID as "langid"; no
	 * match leaves the response without a langid element. Errors are not logged here, and their
	 * message is e.toString().
	 */
	public QueryResponse getlangcolid(Connection c,Hashtable ht){
		QueryResponse qr = new QueryResponse();
		String langid=null;
		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);		        		        		        		
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CN AS COLNAME,CAST(ID AS VARCHAR) AS ID,JDF,DD,DF,TF,NL FROM {session_schema}.ALL_L WHERE NI='{langicon}' AND IV=1",ht));
			
			if (rs==null) {						
				throw (new Exception("msg_dbop_failed"));			    
			} 		
			if (rs.next()){
				langid=rs.getString(2);
				qr.addElement("langid", langid);
			}

		} catch (Exception e) {			
			qr.setSuccess(false);
			qr.setMsg(e.toString());
		}
		
		
		return qr;
	}


	/**
	 * Loads every active language, ordered by ID, into a Hashtable keyed by its NI icon name. Each
	 * value is a lang_data holding the language's formats, delimiter and ISO codes, and the table
	 * is returned as "langdataht".
	 */
	public static QueryResponse getlangdata(Connection c,Hashtable ht){
		QueryResponse qr = new QueryResponse();
		if (prov_Servlet.sqldebug) {
			sc.log("stk_getlangdata ht: "+ht);
		}
		Hashtable langdataht = new Hashtable();
		// The list is empty, so the check below requires no parameter.
		String[] par = new String[]{};

		try {

			
			
			if (par!=null) {
				for (int i=0;i<par.length;i++) {
					if (ht.get(par[i])==null) {
						throw(new Exception("empty_parameter"));
					}
				}
			}		

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));		        			  	

			Hashtable dictht = new Hashtable();

			// Only the session keys are needed here, chiefly session_schema.
			storeSessionParam(ht, dictht);

		   	ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID,NL AS LANGNAME,NI AS ICONNAME,"+
		   			"CN AS COLNAME,TF,DF,JDF,DD,IDCN,L_ISO3166,C_ISO639 FROM {session_schema}.ALL_L "+
		   			"WHERE IV=1 ORDER BY ID",dictht));
			   	
			if (rs == null) {						
				throw (new Exception("msg_langdata_not_found"));	
			}
    		
			while (rs.next()) {
		    	lang_data langdata=new lang_data();
		    	langdata.db_id=rs.getString("id");
		    	langdata.db_idc_langnames=rs.getString("idcn");
			    langdata.db_iconname=rs.getString("iconname");
			    langdata.db_name=rs.getString("langname");
			    // A null language name is stored as "".
			    langdata.db_name=(langdata.db_name==null)?"":langdata.db_name;
			    langdata.db_timeformat=rs.getString("tf");
			    langdata.db_dateformat=rs.getString("df");
			    langdata.db_javadateformat=rs.getString("jdf");
			    langdata.db_delimiter=rs.getString("dd");
				langdata.db_lang_ISO3166=rs.getString("l_iso3166");
				langdata.db_country_ISO639=rs.getString("c_iso639");
				
			    // Rows sharing an NI value overwrite each other, so the one with the higher ID
			    // wins; a null NI makes put throw and fails the whole load.
			    langdataht.put(langdata.db_iconname, langdata);
			}
		
		    qr.addElement("langdataht", langdataht);

		} catch (Exception e) {
			sc.log("getdictdata error:",e);
			qr.setMsg(((e.getMessage()==null)?e.toString():e.getMessage()));					 
			qr.setSuccess(false);
			// Status "4" marks the failure, as in getdictdata and new_reg_item.
			qr.setStatus("4");
		}
		
			
		return qr;
	}





	/**
	 * Returns the session-language text of the ALL_LN row named langname, falling back to HUN; a
	 * missing row, a null text or any error gives "". A copy is used so that "search_name" is not
	 * added to the caller's table.
	 */
	public static String getlangname(Connection c, Hashtable ht,String langname) {


		try {

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			Hashtable dictht = new Hashtable();
			dictht.putAll(ht);
			
			dictht.put("search_name",langname);

			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT name,"+
									 "CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END AS TITLE"+
									 " FROM {session_schema}.ALL_LN"+
									 " WHERE name='"+"{search_name}"+"' ORDER BY 2",dictht));	
			// With several matching rows, ORDER BY 2 picks the title that sorts first.
			if (!rs.next()) {
				return "";
			}
			if (rs.getString(2)==null) {
				return "";
			}

			return rs.getString(2);
		} catch (Exception e) {
			return "";
		}
	}

	
	/**
	 * Returns "" unless each link is non-null: the response table, its "dictdata" element, that
	 * element's own table, and that table's entry for the lowercased language. When all are
	 * present, it returns that table's "name" value.
	 */
	public static String getdictdatavalue(Connection c, Hashtable ht) {

		QueryResponse dqr=null;
		dqr = getdictdata(c, ht);
		
		String lang=(String)ht.get("lang");
		// "lang" must be present, since a null value makes toLowerCase throw outside any try
		// block.
		lang = lang.toLowerCase();
 	   
		if ( (dqr!=null)&&(dqr.getHt()!=null)&&(dqr.getHt().get("dictdata")!=null)&&(((stk_dict_data)dqr.getHt().get("dictdata")).getHt()!=null)&& (((stk_dict_data)dqr.getHt().get("dictdata")).getHt().get(lang)!=null)
			){
			return (String)((stk_dict_data)dqr.getHt().get("dictdata")).getHt().get("name");

		}
		
		return "";		
	}

	/**
	 * Never returns null: a failed lookup yields a new empty stk_dict_data, so callers can only
	 * tell failure from its empty fields.
	 */
	public static stk_dict_data getdictdataclass(Connection c, Hashtable ht) {

		stk_dict_data d=null;
		QueryResponse dqr=null;
		dqr = getdictdata(c, ht);

		if ( (dqr!=null)&&(dqr.getHt()!=null)&&(dqr.getHt().get("dictdata")!=null)){
			d=(stk_dict_data)(dqr.getHt().get("dictdata"));
		} else {
			d = new stk_dict_data();
		}

		return d;		
	}



	/**
	 * Writes lang (default HUN) and idreg (default -1) into the caller's table and then delegates;
	 * -1 still passes getdictdata's required-key check.
	 */
	public static stk_dict_data getdictdataclass(Connection c, Hashtable ht, String lang, String idreg) {

		ht.put("lang",(lang==null)?"HUN":lang);
		ht.put("idreg",(idreg==null)?"-1":idreg);
		
		return getdictdataclass(c, ht);		
	}

	/**
	 * Loads the entry with the highest ALL_REG ID for the given IDC. A null ResultSet, a
	 * SQLException or no row gives a new empty stk_dict_data. It writes lang and idreg into the
	 * caller's table.
	 */
	public static stk_dict_data getdictdataclassfromidc(Connection c, Hashtable ht, String lang, String idc) {

		ht.put("lang",(lang==null)?"HUN":lang);
		
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid"));
        
		String systemdate= DateTimeUtility.getSysTime((String)ht.get("lang"));
		Hashtable dht = new Hashtable();
		dht.putAll(ht);
		
		dht.put("idc",idc);

		String idreg = null;				
		
		try {
			// MAX over no matching rows still returns one row holding NULL, so idreg becomes "-1"
			// further down rather than taking the no-row path.
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT MAX(ID) FROM {session_schema}.ALL_REG"+
					" WHERE IDC='{idc}'",dht));
			
			if (rs==null) {
				return new stk_dict_data();
			} 
			
			if (rs.next()) {
				idreg=rs.getString(1);
				// Closed before the nested getdictdataclass call opens its own query.
				rs.close();
				
				ht.put("idreg",(idreg==null)?"-1":idreg);
				
				return getdictdataclass(c, ht);		
		    }

		} catch (SQLException e) {
			return new stk_dict_data();
		}
		
		return new stk_dict_data();		
	}



	/**
	 * Central entry lookup: it reads one ALL_REG row joined to its ALL_DIC row, takes names from
	 * the session-language column, and returns them as an stk_dict_data under "dictdata". "idreg"
	 * is required.
	 */
	public static QueryResponse getdictdata(Connection c,Hashtable ht){
		QueryResponse qr = new QueryResponse();
		String method="getdictdata";
		stk_dict_data dictdata = new stk_dict_data();
		String[] par = new String[]{"idreg"};

		try {			
			if (par!=null) {
				for (int i=0;i<par.length;i++) {
					if (ht.get(par[i])==null) {
						throw(new Exception("empty_parameter"));
					}
				}
			}		

	        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	        SQLE.setSessionid((String)ht.get("session_sessionid"));

			Hashtable dictht = new Hashtable();
			Hashtable info_ht = null;

			storeSessionParam(ht, dictht);
			// A Hashtable rejects null values, so a missing "lang" makes this put throw, and the
			// call fails through the catch.
			dictht.put("lang", ht.get("lang"));

			// A blank, whitespace-only or "?" idreg is mapped to attrid -1. Example: " ? " trims
			// to "?" and becomes -1.
			if ((ht.get("idreg")==null) || (ht.get("idreg").toString().trim().compareTo("")==0) || (ht.get("idreg").toString().trim().compareTo("?")==0) ) {
				dictht.put("attrid","-1");
			} else {
				dictht.put("attrid",ht.get("idreg"));
			}

			if (info_ht!=null) {
				info_ht.clear();
			}

			// The IV filters sit inside an SQL comment, so inactive entries and dictionaries are
			// returned as well.
			info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.ID_DIC AS VARCHAR) AS groupid,"+
						"A.{lang} AS name,CAST(A.IP AS VARCHAR) AS ispublic,to_char(A.MD,'{timeformat}') AS attr_lastmd,"+
						"A.IDC AS idc,CAST(A.O AS VARCHAR) AS order,B.{lang} AS dictname,B.IDC AS dictidc "+
						"FROM {session_schema}.ALL_REG A "+
						"JOIN {session_schema}.ALL_DIC B ON A.ID_DIC=B.ID WHERE /*A.IV = 1 AND B.IV=1 AND*/ A.ID = {attrid}",dictht));					
			// A null row is the expected "not found" outcome and gets its own message.
			if (info_ht==null) {
				throw(new Exception("msg_dictdata_not_found"));				
			}

			dictdata.id_reg=(String)info_ht.get("id");
			dictdata.name=(String)info_ht.get("name");
			dictdata.idc=(String)info_ht.get("idc");
			dictdata.id_dict=(String)info_ht.get("groupid");
			// String.valueOf turns a null dictname into the text "null", while the other fields
			// stay null.
			dictdata.dictname=String.valueOf(info_ht.get("dictname"));
			dictdata.dictidc=(String)info_ht.get("dictidc");


		    qr.addElement("dictdata", dictdata);

		} catch (Exception e) {
			// "msg_dictdata_not_found" is an expected result and is not logged; other errors are.
			if (!(e.getMessage().compareTo("msg_dictdata_not_found")==0)) {
				sc.log(method+" error:",e);
			}
			qr.setMsg(((e.getMessage()==null)?e.toString():e.getMessage()));					 
			qr.setSuccess(false);
			qr.setStatus("4");
		}
			
		return qr;
	}




	// out_ht: langht maps each entry's IDC to its name, plus msg and ret
	public static Hashtable getdict_dataht(Connection c,String in_search_name,String lang){

		// Builds a fresh parameter table rather than taking one from the caller. out_ht always
		// carries "msg" and "ret" (a Boolean), and carries "langht" only on success.
		Hashtable out_ht = new Hashtable();
		Hashtable ht = new Hashtable();
		Hashtable langht = null;


		String msg="";
		boolean bret=true;


		try {

			if (in_search_name==null) {
				throw(new Exception("empty_parameter"));
			}

	        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

	        SQLE.setSessionid((String)ht.get("session_sessionid"));

			ht.put("idc",in_search_name);
			// A null lang makes this put throw, which ends with ret false and the exception's
			// toString as msg.
			ht.put("lang",lang);

			Hashtable combo_ht = null;

			String sqltxt = "SELECT A.IDC AS ID,A.{lang} AS TITLE,CAST(A.O AS VARCHAR) AS o "+
					"FROM {session_schema}.ALL_REG A "+
					"WHERE IV=1 AND ID_DIC IN " +
					"(SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1 AND IDC='{idc}') "+
					"ORDER BY 3,2";
			

			// The result's "attrib" and "name" vectors are read below as parallel lists.
			combo_ht = SQLE.executeQuery_combobox(dbl_sqltxt.decoder(sqltxt, ht),"o");
			
			langht = new Hashtable();
			if (combo_ht==null){
				throw (new Exception("msg_missing_langelem"));
			}
		
			Vector v_id = null;
			Vector v_name = null;
			v_id = (Vector)combo_ht.get("attrib");
			v_name = (Vector)combo_ht.get("name");

			// Element i of attrib is paired with element i of name. A duplicated IDC keeps the
			// later title in ORDER BY 3,2 order, and a null title makes put throw, failing the
			// whole call.
			for (int i = 0;i<v_id.size();i++){
				langht.put(v_id.elementAt(i),(v_name.elementAt(i)));
			}
		 	out_ht.put("langht", langht);

		} catch (Exception e) {
			msg=((e.getMessage()==null)?e.toString():e.getMessage());			
			bret=false;
		}
		
		out_ht.put("msg",msg);
		out_ht.put("ret",bret);
				
		return out_ht;
	}

	
	
	/**
	 * Like getdictolist, but ID is the entry's row id, rows are sorted by order value and then
	 * title, and "o" is passed to bl_law_mainservices.combo_list.
	 */
	public QueryResponse getreglist(Connection c, Hashtable ht) {
		
		String sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,"+
				"CAST(A.O AS VARCHAR) AS o FROM {session_schema}.ALL_REG A WHERE IV=1 AND "+
				"ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1"+
				" AND IDC='{idc}') ORDER BY 3,2";
				
		String[] par = new String[]{"idc"};

		return bl_law_mainservices.combo_list(c, ht,sqltxt,par,"o");
	}



	/**
	 * Adds an entry to the dictionary with IDC "idc", creating that dictionary first when it does
	 * not exist, all within one transaction. "newid" is the id of an existing active entry with
	 * the same name, or else the value returned by the insert.
	 */
	public static QueryResponse new_reg_item(Connection c,Hashtable ht){
		QueryResponse qr = new QueryResponse();
		String out_newid=null;
		String in_name=null;
		String in_idc=null;
		
		String[] par = new String[]{"idc","name","dictname"
};
		boolean isexist=false;
		
		try {
			if (par!=null) {
				for (int i=0;i<par.length;i++) {
					if (ht.get(par[i])==null) {
						throw(new Exception("empty_parameter"));
					}
				}
			}		

			// "dictlang" names the language column that the new name is compared against, and
			// defaults to the session language.
			if (ht.get("dictlang")==null) {
				ht.put("dictlang",ht.get("lang"));
			}
			
			in_name=((String)ht.get("name")).trim();
			in_idc=(String)ht.get("idc");

			if (in_name==null) {
				throw(new Exception("empty_parameter"));
			}


			if (in_idc==null) {
				throw(new Exception("empty_parameter"));
			}

			ht.put("name",in_name);
			ht.put("idc",in_idc);			


	    	// Auto-commit is switched off here and not switched back, so the caller's connection
	    	// stays in manual-commit mode after the call.
	    	c.setAutoCommit(false);

	        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	        SQLE.setSessionid((String)ht.get("session_sessionid"));


			String systemdate= DateTimeUtility.getSysTime((String)ht.get("lang"));
			if (systemdate==null) {
				systemdate = new String("NOW()");
			}
	    	ht.put("systemdate", systemdate);

	    	ResultSet rs =null;
						
			rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT MAX(ID) FROM {session_schema}.ALL_DIC"+
						" WHERE IDC='{idc}'",ht));			
			// MAX(ID) always yields one row, so the non-null value is what shows that the
			// dictionary exists.
			if ( (rs!=null)&&(rs.next())&&(rs.getString(1)!=null) ) {

				if (rs!=null) {
					rs.close();
				}
				// Looks for an active entry of this dictionary whose {dictlang} column equals the
				// name, ignoring case; the lowest ID wins. Example: name "Box" matches an existing
				// "BOX", so nothing is inserted and newid is that row's id.
				rs =SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,"+
						"A.{lang} AS TITLE FROM {session_schema}.ALL_REG A "+
						"WHERE IV=1 AND "+
						"UPPER({dictlang})=UPPER('{name}') AND ID_DIC IN "+
						"(SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1 AND IDC='{idc}') "+
						"ORDER BY ID",ht));				
				
				if ( (rs!=null)&&(rs.next()) ) {
					isexist = true;
					out_newid = rs.getString("id"); 
				}

			} else {
				// the dictionary does not exist yet, create it first
				Hashtable dictht = new Hashtable();
	    		storeSessionParam(ht, dictht);
		    	dictht.put("lang",(String)ht.get("lang"));
		    	dictht.put("dictlang",(String)ht.get("dictlang"));
	    		dictht.put("systemdate", systemdate);
		    	dictht.put("session_userid", ht.get("session_userid"));
				dictht.put("note","");
				// In the new dictionary, HUN, ENG and GER take dictname through the name_ keys,
				// and UKR, ROM and SLK take it through {name}.
				dictht.put("name",ht.get("dictname"));
				dictht.put("idc",ht.get("idc"));
				dictht.put("name_hun",ht.get("dictname"));
				dictht.put("name_eng",ht.get("dictname"));
				dictht.put("name_ger",ht.get("dictname"));
				
				// The new ID comes from sequence S_ALL_DIC; the row is active (IV=1) with IP and
				// IA set to 1, and both ED and MD set to systemdate.
				long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.ALL_DIC "+
										"(ID,HUN,ENG,GER,CMT,IP,"+
										"IA,ED,MD,"+
										"ID_U,ID_UM,IV,"+
										"XD,ID_UD,IDC,UKR,ROM,SLK) VALUES ("+
										"GEN_ID({session_schema}.S_ALL_DIC),'{name_hun}','{name_eng}','{name_ger}','{note}',"+
										"1,1,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
										"{session_userid},{session_userid},1,"+
										"NULL,NULL,'{idc}','{name}','{name}','{name}')"
							,dictht));						
	    		// A negative result throws, which rolls back the transaction in the catch.
	    		if (ret<0) {
	    			throw(new Exception("msg_dbopfailed"));
	    		}

			}

			if (rs!=null) {
				rs.close();
			}

			if (!isexist) {					
				Hashtable dictht = new Hashtable();
	    		storeSessionParam(ht, dictht);
	    		dictht.put("lang",(String)ht.get("lang"));
				long ret;

				// && binds tighter than ||, so the condition holds when any one of rom, eng, ger,
				// ukr or slk is non-blank; hun is not tested.
				if ((ht.get("rom")!=null)&&(((String)ht.get("rom")).trim().length()!=0)||
					(ht.get("eng")!=null)&&(((String)ht.get("eng")).trim().length()!=0)||
					(ht.get("ger")!=null)&&(((String)ht.get("ger")).trim().length()!=0)||
					(ht.get("ukr")!=null)&&(((String)ht.get("ukr")).trim().length()!=0)||
					(ht.get("slk")!=null)&&(((String)ht.get("slk")).trim().length()!=0)) {
						// getlangvalues fills every blank language key with the name, and ht now
						// refers to that same, modified table.
						ht = getlangvalues(ht,(String)ht.get("name"));
		    			dictht.putAll(ht);
						dictht.put("systemdate", systemdate);
						dictht.put("session_userid", ht.get("session_userid"));
						dictht.put("note","");
						dictht.put("idc",ht.get("idc"));
						dictht.put("name",ht.get("name"));
						dictht.put("name_hun",ht.get("name"));
						dictht.put("name_eng",ht.get("name"));
						dictht.put("name_ger",ht.get("name"));
					
						// INSERT ... SELECT takes ID_DIC from each ALL_DIC row with this IDC, so
						// one entry is inserted per matching dictionary row.
						ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.ALL_REG (ID,"+
								"ID_DIC,HUN,UKR,ROM,"+
								"SLK,ENG,GER,IDC,ED,"+										
								"MD,ID_U,ID_UM,"+
								"IV,IP) "+
								"SELECT GEN_ID({session_schema}.S_ALL_REG),A.ID,'{hun}','{ukr}','{rom}','{slk}','{eng}','{ger}','{idc}_"+
								"GEN_ID({session_schema}.S_ALL_REG)',"+
								"to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1,"+
								"1"+
								" FROM {session_schema}.ALL_DIC A WHERE IDC"+
								"='{idc}'",dictht));						
				} else {
					// With no per-language text given, every language column receives the same
					// name.
					ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.ALL_REG (ID,"+
							"ID_DIC,HUN,UKR,ROM,"+
							"SLK,ENG,GER,IDC,ED,"+										
							"MD,ID_U,ID_UM,"+
							"IV,IP) "+
							"SELECT GEN_ID({session_schema}.S_ALL_REG),A.ID,'{name}','{name}','{name}','{name}','{name}','{name}','{idc}_"+
							"GEN_ID({session_schema}.S_ALL_REG)',"+
							"to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1,"+
							"1"+
							" FROM {session_schema}.ALL_DIC A WHERE IDC"+
							"='{idc}'",ht));	
				}

				// A -1 result marks the response failed without throwing, so the commit below
				// still runs.
				if (ret!=-1) {
					qr.setSuccess(true);	    
				} else {
					qr.setMsg("msg_dbopfailed");	
					qr.setSuccess(false);
				}			

				// newid is the insert's return value converted to text.
				out_newid = String.valueOf(ret);
			} 
			
			c.commit();

			sc.log("new_reg_item newid="+out_newid);
						
			qr.addElement("newid", out_newid);

		} catch (Exception e) {
			try {
				// The rollback's own failure is ignored, so the original error is the one
				// reported.
				c.rollback();
			} catch (SQLException e1) {
			}

			sc.log("new_reg_item error: ",e);
			// Unlike the other methods, this one reports the error through setJavaMsg rather than
			// setMsg.
			qr.setJavaMsg(e.getMessage());					 
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}
	

	// fills every missing or blank language column with defname
	private static Hashtable getlangvalues(Hashtable ht, String defname) {
		String hun=null;
		String rom=null;
		String eng=null;
		String ger=null;
		String ukr=null;
		String slk=null;
		
		hun=(String)ht.get("hun");
		rom=(String)ht.get("rom");
		eng=(String)ht.get("eng");
		ger=(String)ht.get("ger");
		ukr=(String)ht.get("ukr");
		slk=(String)ht.get("slk");
		
		if ( (hun!=null)&&(!hun.trim().equals(""))) {
			ht.put("hun",hun);
		} else {
			ht.put("hun",defname);
		}	

		if ( (rom!=null)&&(!rom.trim().equals(""))) {
			ht.put("rom",rom);
		} else {
			ht.put("rom",defname);
		}

		if ( (eng!=null)&&(!eng.trim().equals(""))) {
			ht.put("eng",eng);
		} else {
			ht.put("eng",defname);
		}	

		
		if ( (ger!=null)&&(!ger.trim().equals(""))) {
			ht.put("ger",ger);
		} else {
			ht.put("ger",defname);
		}
		
		if ( (ukr!=null)&&(!ukr.trim().equals(""))) {
			ht.put("ukr",ukr);
		} else {
			ht.put("ukr",defname);
		}
		
		if ( (slk!=null)&&(!slk.trim().equals(""))) {
			ht.put("slk",slk);
		} else {
			ht.put("slk",defname);
		}
		
		return ht;
	}



	/**
	 * Resolves any caller-supplied template against ht and returns the single value from
	 * executeQuery_value. There is no try block, so runtime exceptions reach the caller, and ht
	 * must not be null.
	 */
	public static Object getvalue(Connection c, String sqltxt,Hashtable ht) {
		Object o ;
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

        SQLE.setSessionid((String)ht.get("session_sessionid"));


        o = SQLE.executeQuery_value(dbl_sqltxt.decoder(sqltxt ,ht));


        return o;
    }

}
