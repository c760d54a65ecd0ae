/*
 * Loads active dictionary entries into per-dictionary lookup tables, and finds the record id next
 * to a given one in a table. Both methods fill SQL templates with values from the caller's
 * parameter Hashtable and run them through a dbl_sqlexecute bound to the given connection and
 * session id. Each public method replaces the qr field with a new QueryResponse and returns that,
 * so the response passed to the constructor is not what callers get back. Failures are logged
 * through the static logger and reported with success false.
 */
package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_common {
	/**
	 * Static, so every constructor call that receives a logger replaces it for all instances; the
	 * no-argument constructor leaves it as it was.
	 */
	static prov_Logger sc;
	dbl_sqlexecute SQLE;
	QueryResponse qr;
	String module_name = "UMA_COMMON";
   	public uma_common(prov_Logger psc,dbl_sqlexecute pSQLE,QueryResponse pqr) {
		sc = psc;
		SQLE=pSQLE;
		qr = pqr;
		iniLoad();
   }
	public uma_common(){
		iniLoad();
	}
	private void iniLoad() {
	}
	/**
	 * Builds a table keyed by dictionary code, stored in qr under "dict". Each value is a
	 * Hashtable with three parallel Vectors under "id", "value" and "idc", where index i in each
	 * Vector describes the same register row. The template's {lang} and {session_schema}
	 * placeholders are filled from ht by dbl_sqltxt.decoder.
	 */
	public QueryResponse load_uma_dict_data(Connection c,Hashtable ht) {
		qr = new QueryResponse();
        Hashtable ansht = new Hashtable();
        String dicidc = null;
        // Holds the dictionary code of the group being filled; a row whose code differs from it
        // opens a new group.
        String olddicidc = new String("");
        Hashtable dicht = null;
        Vector stid = null;
        Vector stvalue = null;
        Vector stidc = null;
        try {
        	SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

	        
            //beolvassuk az adatokat adattá az olvasás alapján.
            ResultSet rs = SQLE.executeQuery(
				dbl_sqltxt.decoder(
					"SELECT A.IDC AS DICIDC, B.{lang} AS DESC, B.ID AS ID, B.IDC AS REGIDC"+
					" FROM {session_schema}.ALL_DIC A, {session_schema}.ALL_REG B"+
					" WHERE A.ID = B.ID_DIC AND A.IV=1 AND B.IV=1 ORDER BY 1,2,4",ht
				)
			);
            // A null result set is reported as msg_dbopfailed with status "4".
            if (rs != null) {
                try {
		        	while(rs.next()) {
						// Null columns become empty strings, so every stored entry is a String.
						dicidc 	= String.valueOf(rs.getObject("DICIDC")==null?"":rs.getObject("DICIDC"));
						String desc		= String.valueOf(rs.getObject("DESC")==null?"":rs.getObject("DESC"));
						String id 		= String.valueOf(rs.getObject("ID")==null?"":rs.getObject("ID"));
						String regidc 	= String.valueOf(rs.getObject("REGIDC")==null?"":rs.getObject("REGIDC"));
						
						// Grouping relies on ORDER BY 1 keeping each dictionary's rows together. A
						// code that reappeared later would start a fresh table that replaces the
						// earlier one in ansht. A finished group is stored under its code only
						// when the next code begins.
						if (!dicidc.equals(olddicidc)) {
							if (dicht != null) ansht.put(olddicidc,dicht);
							dicht = new Hashtable();
							olddicidc = dicidc;
							stid = new Vector();
							stvalue = new Vector();
							stidc = new Vector();
							dicht.put("id",stid);
							dicht.put("value",stvalue);
							dicht.put("idc",stidc);
						}	
						// The branches only decide which column goes into each Vector. The cs_id
						// dictionaries store the row ID as id and REGIDC as both value and idc.
						// The status dictionaries store REGIDC as id and the description as value.
						// Other dictionaries fall through to the last branch, which stores ID,
						// description and REGIDC.
						if (dicidc.equals("umasskf_cs_id")) {
							stid.addElement(id);
							stvalue.addElement(regidc);
							stidc.addElement(regidc);	
						} else 
						if (dicidc.equals("umasskf_st")) {
							stid.addElement(regidc);
							stvalue.addElement(desc);
							stidc.addElement(regidc);	
						} else 
						if (dicidc.equals("umaslkf_st")) {
							stid.addElement(regidc);
							stvalue.addElement(desc);
							stidc.addElement(regidc);	
						} else 
						if (dicidc.equals("umaoffr_cs_id")) {
							stid.addElement(id);
							stvalue.addElement(regidc);
							stidc.addElement(regidc);	
						} else 
						if (dicidc.equals("umaoffr_st")) {
							stid.addElement(regidc);
							stvalue.addElement(desc);
							stidc.addElement(regidc);	
						} else 
						if (dicidc.equals("umaoffr_p_st")) {
							stid.addElement(regidc);
							stvalue.addElement(desc);
							stidc.addElement(regidc);	
						} else 
						if (dicidc.equals("penznemkod")) {
							stid.addElement(id);
							stvalue.addElement(regidc);
							stidc.addElement(desc);
							Hashtable tmp = new Hashtable();
							Vector a = new Vector();
							Vector b = new Vector();
							tmp.put("id",a);
							tmp.put("value",b);
							tmp.put("idc",b);
							a.addElement("1");
							b.addElement(desc);
							ansht.put(regidc,tmp);
							
						} else {
							stid.addElement(id);
							stvalue.addElement(desc);
							stidc.addElement(regidc);	
						}
				
		        	} 	
					// Stores the last group, which the loop never flushes. With no rows, dicidc
					// stays null, so "dict" is an empty table and the call still succeeds.
					if (dicidc != null) ansht.put(dicidc,dicht);
				 	qr.addElement("dict",ansht);
					qr.setSuccess(true);
				} 
				catch (Exception e) { 
					// Errors raised while logging or closing are swallowed; this path leaves the
					// status unset.
					try {
						sc.log("load_uma_dict_data error:",e);
						qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
						qr.setSuccess(false);
						rs.close();
					} catch (Exception e1) {};
				}
            } else {
            	qr.setMsg("msg_dbopfailed");
            	qr.setSuccess(false);
            	qr.setStatus("4");
            }
        } catch (Exception e) {
			// Reached when creating the executor or running the query throws; status "4" marks the
			// failure.
			sc.log("load_uma_dict_data error:",e);
        	qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        	qr.setSuccess(false);
        	qr.setStatus("4");     
		} 

		return qr;
	}
	
	/**
	 * Puts into qr under "newid" the id next to oldid in tablename, or oldid itself when there is
	 * none. getnextid "previous" selects the largest id below oldid, and any other value selects
	 * the smallest id above it. An oldid of "0" jumps to an end instead: "next" gives MAX(id) over
	 * ids above 0, and anything else gives MIN(id). Example: oldid 0 with getnextid next builds
	 * SELECT MAX(id) FROM schema.table WHERE ID > 0.
	 */
	public QueryResponse getNextPreviousId(Connection c,Hashtable ht) {
		qr = new QueryResponse();
        String id = null;
		String grp = "MIN",rel=">";
        try {
			// All three keys must pass uma_utils.chkDataInHT, otherwise the call fails with the
			// message empty_parameter.
			if (uma_utils.chkDataInHT(ht,"oldid",null)==false || uma_utils.chkDataInHT(ht,"tablename",null)==false || uma_utils.chkDataInHT(ht,"getnextid",null)==false) throw new Exception("empty_parameter");
			if (((String)ht.get("getnextid")).compareTo("previous")==0) {
				grp = "MAX";
				rel = "<";
			}
			if (((String)ht.get("oldid")).compareTo("0")==0) {
				rel = ">";
				if (((String)ht.get("getnextid")).compareTo("next")==0) {
					grp = "MAX";
				} else {
					grp = "MIN";
				}
			} 
			
			// Writes grp, rel and a default empty wherecond into the caller's ht, so these keys
			// stay there after the call. A given wherecond is appended as text after the id
			// condition.
			ht.put("grp",grp);
			ht.put("rel",rel);
			if (ht.get("wherecond")==null) ht.put("wherecond","");
        	SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

            id = String.valueOf(SQLE.executeQuery_value( dbl_sqltxt.decoder("SELECT {grp}(id)"+
				" FROM {session_schema}.{tablename}"+
				" WHERE ID {rel} {oldid} {wherecond}",ht,false)));
			// MIN or MAX over no matching rows yields SQL NULL, which arrives as empty or as the
			// text "null". In that case the old id is returned, so the caller stays on the same
			// record.
			if (id==null || id.length()==0 || id.toUpperCase().compareTo("NULL")==0) {
				qr.addElement("newid",ht.get("oldid")); // nem azonostjuk, visszaadjuk
			} else qr.addElement("newid",id); 
			qr.setSuccess(true);

        } 
        catch (Exception e) { 
			sc.log(" error ",e);
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
}
