package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

   public class bl_ofiout_services
   {
       static prov_Logger sc;

      
       /**
        * Reads "type" and "id" from ht and stores the note rows under "v_npnote". On failure the
        * response is marked unsuccessful with status "4" and the exception message, or its
        * toString when the message is null.
        */
       public QueryResponse get_connecteddocs_fordetail(Connection c,Hashtable ht)
       {

           QueryResponse qr=new QueryResponse();
           try{

			   String type = (String)ht.get("type");
			   String id = (String)ht.get("id");

				// getNonPublicNoteForItem also writes the normalised "id" and "id_item" back into
				// ht, so the caller's table is changed after this call.
				bl_ofiout_services ofisrv = new bl_ofiout_services();

				Vector v_npnote = ofisrv.getNonPublicNoteForItem(c, ht, type, id);

				if (v_npnote != null) {
					qr.addElement("v_npnote", v_npnote);
				} 
				  
           } 
		   catch(Exception e) {
               sc.log(" error ",e);
               qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
               qr.setSuccess(false);
               qr.setStatus("4");
           }
           return qr;
       }



	/**
	 * Returns the title, type code and note of the documents linked to the given item. The type
	 * parameter selects which OFI_OC or OFI_C column the id is matched against. A null type, or
	 * any error during the query, is logged and gives an empty vector, never null; an unknown type
	 * leaves sqltxt null.
	 */
	public Vector getNonPublicNoteForItem(Connection c, Hashtable ht, String type, String id) {
		Vector v = new Vector();

		String sqltxt = null;
		try {

			sc.log("type");
			sc.log(type == null ? "null" : type);

			String id_mn = (String) ht.get("id_mn");

			// {id} and {id_item} are filled in by dbl_sqltxt.decoder from ht
			if (type.compareTo("0") == 0) {

				sqltxt = "(SELECT DISTINCT F.ID AS ID,"+
										   "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
										   "CAST('1' AS VARCHAR) AS TYPE,"+
										   "F.NPCMT AS NOTE "+
								"FROM {session_schema}.UMA_SSKF F "+
								"JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
								"WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_OI={id})) "+
							 "UNION "+
							 "(SELECT DISTINCT F.ID AS ID,"+
										   "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
										   "CAST('2' AS VARCHAR) AS TYPE,"+
										   "F.NPCMT AS NOTE "+
								"FROM {session_schema}.UMA_SLKF F "+
								"JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
								"WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_OI={id})) "+
							 "UNION "+
							 "(SELECT DISTINCT F.ID AS ID,"+
										   "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
										   "CAST('3' AS VARCHAR) AS TYPE,"+
										   "F.NPCMT AS NOTE "+
								"FROM {session_schema}.STO_MH F "+
								"WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_OI={id}))";
			}
			else if (type.compareTo("1") == 0) {
				sqltxt = "(SELECT DISTINCT F.ID AS ID,"+
										   "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
										   "CAST('2' AS VARCHAR) AS TYPE,"+
										   "F.NPCMT AS NOTE "+
								"FROM {session_schema}.UMA_SLKF F "+
								"JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
								"WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_BI={id})) "+
							 "UNION "+
							 "(SELECT DISTINCT F.ID AS ID,"+
										   "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
										   "CAST('3' AS VARCHAR) AS TYPE,"+
										   "F.NPCMT AS NOTE "+
								"FROM {session_schema}.STO_MH F "+
								"WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_BI={id})) "+
							 "UNION "+
							 "(SELECT DISTINCT F.ID AS ID,"+
										   "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
										   "CAST('0' AS VARCHAR) AS TYPE,"+
										   "F.NPCMT AS NOTE "+
								"FROM {session_schema}.ORD_OHC F "+
								"WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_BI={id}))";
			}
			else if (type.compareTo("2") == 0) {
				sqltxt = "(SELECT DISTINCT F.ID AS ID,"+
										   "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
										   "CAST('1' AS VARCHAR) AS TYPE,"+
										   "F.NPCMT AS NOTE "+
								"FROM {session_schema}.UMA_SSKF F "+
								"JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
								"WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_DI={id})) "+
							 "UNION "+
							 "(SELECT DISTINCT F.ID AS ID,"+
										   "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
										   "CAST('3' AS VARCHAR) AS TYPE,"+
										   "F.NPCMT AS NOTE "+
								"FROM {session_schema}.STO_MH F "+
								"WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_DI={id})) "+
							 "UNION "+
							 "(SELECT DISTINCT F.ID AS ID,"+
										   "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
										   "CAST('0' AS VARCHAR) AS TYPE,"+
										   "F.NPCMT AS NOTE "+
								"FROM {session_schema}.ORD_OHC F "+
								"WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_DI={id}))";
			}
			else if(type.compareTo("3") == 0) { // item
				// id_mn must be non-null for type "3", otherwise compareTo throws and the method
				// returns an empty vector; "1" selects the UMA_SSBF/UMA_SLBF/ORD_OHS tables joined
				// through OFI_C, any other value the OFI_OC variant.
				if (id_mn.compareTo("1") == 0) {
				    sqltxt = "(SELECT DISTINCT F.ID AS ID,"+
							               "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
							               "CAST('1' AS VARCHAR) AS TYPE,"+
							               "F.NPCMT AS NOTE "+
				            "FROM {session_schema}.UMA_SSBF F "+
				            "JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
				            "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_C WHERE ID_MI={id_item})) "+
				         "UNION "+
				         "(SELECT DISTINCT F.ID AS ID,"+
				               "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
				               "CAST('2' AS VARCHAR) AS TYPE,"+
				               "F.NPCMT AS NOTE "+
				            "FROM {session_schema}.UMA_SLBF F "+
				            "JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
							"WHERE F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_C WHERE ID_MI={id_item})) "+
			         	 "UNION "+
				         "(SELECT DISTINCT F.ID AS ID,"+
							       "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
						           "CAST('0' AS VARCHAR) AS TYPE,"+
						           "F.NPCMT AS NOTE "+
						    "FROM {session_schema}.ORD_OHS F "+
						    "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_C WHERE ID_MI={id_item}))";
				
				}
				else {
				    sqltxt = "(SELECT DISTINCT F.ID AS ID,"+
				                   "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
				                   "CAST('1' AS VARCHAR) AS TYPE,"+
				                   "F.NPCMT AS NOTE "+
				                "FROM {session_schema}.UMA_SSKF F "+
				                "JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
				                "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_MI={id_item})) "+
				             "UNION "+
				             "(SELECT DISTINCT F.ID AS ID,"+
				                   "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
				                   "CAST('2' AS VARCHAR) AS TYPE,"+
				                   "F.NPCMT AS NOTE "+
				                "FROM {session_schema}.UMA_SLKF F "+
				                "JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
				                "WHERE  F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_MI={id_item})) "+
				             "UNION "+
				             "(SELECT DISTINCT F.ID AS ID,"+
				                   "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
				                   "CAST('0' AS VARCHAR) AS TYPE,"+
				                   "F.NPCMT AS NOTE "+
				                "FROM {session_schema}.ORD_OHC F "+
				                "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_MI={id_item}))";
				}
			}
			

			// Replaces the raw id with its parsed long form before the SQL text is built, so only
			// digits reach the {id} placeholder; " 42 " becomes "42", and a non-numeric or
			// out-of-range value throws NumberFormatException, which ends up in the catch and
			// yields an empty result.
			ht.put("id", numericId(id));

			// {id_item} is only rewritten when present; the type "3" queries depend on it, and the
			// other branches ignore it.
			Object id_item = ht.get("id_item");
			if (id_item != null) {
				ht.put("id_item", numericId(id_item.toString()));
			}

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

			SQLE.setSessionid((String) ht.get("session_sessionid"));
			// The session id has to be set before the query runs; the decoder fills
			// {session_schema}, {id} and {id_item} from ht, so ht must already hold the numeric
			// forms written above.
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt, ht));

			// A null result set is turned into an exception so the loop is skipped and the caller
			// still gets an empty vector.
			if (rs == null)throw new Exception("1");

			while (rs.next()) {
				Vector v_row = new Vector();

				// Each row holds exactly three elements in this order: title, type code, note;
				// callers index by position.
				v_row.addElement(rs.getString("title"));
				v_row.addElement(rs.getString("type"));
				v_row.addElement(rs.getString("note"));

				v.addElement(v_row);
			}

			rs.close();

		}
		catch (Exception e) {
			// Errors are logged and swallowed here, so failures cannot be told apart from "no
			// linked documents".
			sc.log("getNonPublicNote error", e);
		}

		return v;
	}

	/**
	 * Null passes through unchanged; leading zeros are dropped, so "007" becomes "7".
	 */
	private static String numericId(String value) {
		return value == null ? null : Long.toString(Long.parseLong(value.trim()));
	}
       
}
