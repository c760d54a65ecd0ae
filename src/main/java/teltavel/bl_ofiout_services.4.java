package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ofiout_services {
	static prov_Logger sc;
	public Vector getNonPublicNote(Connection c, Hashtable ht, String type, String id) {
		Vector v = new Vector();
		String sqltxt = null;
		try {
			// Each branch selects the notes of the records linked to the given one through OFI_OC,
			// keyed by the column that matches its own type, and leaves its own type out. The TYPE
			// codes '0' to '3' are the same codes save_nonpublicnote accepts.
			if( type.compareTo("0") == 0 ) {
				sqltxt = "("+
					 "SELECT DISTINCT F.ID AS ID,"+
					  "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
					  "CAST('1' AS VARCHAR) AS TYPE,"+
					  "F.NPCMT AS NOTE "+
					  "FROM {session_schema}.UMA_SSKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
					  "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_OH=?)"+
					") UNION ("+
					"SELECT DISTINCT F.ID AS ID,"+
					  "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
					  "CAST('2' AS VARCHAR) AS TYPE,"+
					  "F.NPCMT AS NOTE "+
					  "FROM {session_schema}.UMA_SLKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
					  "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_OH=?)"+
					") UNION ("+
					"SELECT DISTINCT F.ID AS ID,"+
					  "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
					  "CAST('3' AS VARCHAR) AS TYPE,"+
					  "F.NPCMT AS NOTE "+ 
					  "FROM {session_schema}.STO_MH F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_OH=?)"+
					")";
			 } else if( type.compareTo("1") == 0 ) {
				 sqltxt = "("+
						 "SELECT DISTINCT F.ID AS ID,"+
						  "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
						  "CAST('2' AS VARCHAR) AS TYPE,"+
						  "F.NPCMT AS NOTE "+
						  "FROM {session_schema}.UMA_SLKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
						  "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_BH=?)"+
						") UNION ("+
						"SELECT DISTINCT F.ID AS ID,"+
						  "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
						  "CAST('3' AS VARCHAR) AS TYPE,"+
						  "F.NPCMT AS NOTE "+ 
						  "FROM {session_schema}.STO_MH F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_BH=?)"+
						") UNION ("+
						"SELECT DISTINCT F.ID AS ID,"+
						  "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
						  "CAST('0' AS VARCHAR) AS TYPE,"+
						  "F.NPCMT AS NOTE "+ 
						  "FROM {session_schema}.ORD_OHC F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_BH=?)"+
						")";

			 } else if( type.compareTo("2") == 0 ) {
				 sqltxt = "("+
						 "SELECT DISTINCT F.ID AS ID,"+
						  "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
						  "CAST('1' AS VARCHAR) AS TYPE,"+
						  "F.NPCMT AS NOTE "+
						  "FROM {session_schema}.UMA_SSKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
						  "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_DH=?)"+
						") UNION ("+
						"SELECT DISTINCT F.ID AS ID,"+
						  "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
						  "CAST('3' AS VARCHAR) AS TYPE,"+
						  "F.NPCMT AS NOTE "+ 
						  "FROM {session_schema}.STO_MH F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_DH=?)"+
						") UNION ("+
						"SELECT DISTINCT F.ID AS ID,"+
						  "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
						  "CAST('0' AS VARCHAR) AS TYPE,"+
						  "F.NPCMT AS NOTE "+ 
						  "FROM {session_schema}.ORD_OHC F WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_DH=?)"+
						")";

			 } else if( type.compareTo("3") == 0 ) {
				 sqltxt = "("+             
						 "SELECT DISTINCT F.ID AS ID,"+
						  "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
						  "CAST('1' AS VARCHAR) AS TYPE,"+
						  "F.NPCMT AS NOTE "+
						  "FROM {session_schema}.UMA_SSKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
						  "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_MH=?)"+
						") UNION ("+
						"SELECT DISTINCT F.ID AS ID,"+
						  "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
						  "CAST('2' AS VARCHAR) AS TYPE,"+
						  "F.NPCMT AS NOTE "+
						  "FROM {session_schema}.UMA_SLKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
						  "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_MH=?)"+
						") UNION ("+
						"SELECT DISTINCT F.ID AS ID,"+
						  "CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
						  "CAST('0' AS VARCHAR) AS TYPE,"+
						  "F.NPCMT AS NOTE "+ 
						  "FROM {session_schema}.ORD_OHC F WHERE ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_MH=?)"+
						") UNION ("+
						"SELECT DISTINCT F.ID AS ID,"+
						  "COALESCE(F.FID,'') AS TITLE,"+
						  "CAST('01' AS VARCHAR) AS TYPE,"+
						  "'' AS NOTE "+ 
						  "FROM {session_schema}.ORD_OHC F WHERE ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_MH=?)"+
						")";

			 }
			ht.put("id",id);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			String decoded = dbl_sqltxt.decoder(sqltxt,ht);
			PreparedStatement ps = c.prepareStatement(decoded);
			// A non-numeric or empty id throws here; the catch logs it and the method returns an
			// empty vector instead of failing.
			BigDecimal idValue = new BigDecimal(id.trim());
			// Every placeholder receives the same id value, so the count of '?' in the decoded
			// text decides how many are bound. A literal '?' added anywhere in the SQL would be
			// counted and bound as well.
			int count = countParameters(decoded);
			for(int i = 1; i <= count; i++)
				ps.setBigDecimal(i, idValue);
			ResultSet rs = ps.executeQuery();
			// The thrown message is only logged; the caller still receives the vector as it
			// stands.
			if(rs == null)
				throw new Exception("1");
			while(rs.next()) {
				Vector v_row = new Vector();
				v_row.addElement(rs.getString("title"));
				v_row.addElement(rs.getString("type"));
				v_row.addElement(rs.getString("note"));
				v.addElement(v_row);
			}
			rs.close();
			ps.close();
		} catch (Exception e) {
			sc.log("getNonPublicNote error",e);
		}
		return v;
	}

	/**
	 * Counts every '?' character without regard to quoting. For example, "a=? OR b=?" gives 2.
	 */
	private static int countParameters(String sql) {
		int count = 0;
		for(int i = 0; i < sql.length(); i++)
			if(sql.charAt(i) == '?')
				count++;
		return count;
	}
	
	public QueryResponse save_nonpublicnote(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			String id = (String)ht.get("id");
			String note = (String)ht.get("note");
			String type = (String)ht.get("type");
			String md = (String)ht.get("lastmoddate");
			String sqltxt = null;
			// An empty note is allowed so that a note can be cleared; only id and type must be
			// non-blank.
			if( ( id == null )||( note == null )||( type == null )||
				( id.trim().compareTo("") == 0 )||( type.trim().compareTo("") == 0 ) )
				throw new Exception("empty_parameter");
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			// The new modification date is prepared before the update. It is sent back as
			// newmoddate so the client can use it as lastmoddate on its next save.
			String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
			if(systemdate == null)
				systemdate = "NOW";
			ht.put("systemdate",systemdate);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			// MD must equal the lastmoddate the client holds, so a row changed since it was read
			// matches nothing. The same happens for ORD_OHC and STO_MH rows whose IV is not 1.
			if( type.compareTo("0") == 0 )
				sqltxt = "UPDATE {session_schema}.ORD_OHC SET NPCMT=? WHERE ID=? AND IV=1 AND MD = to_timestamp(?,'{timeformat}')";
			else if( type.compareTo("1") == 0 )
                sqltxt = "UPDATE {session_schema}.UMA_SSKF SET NPCMT=? WHERE ID=? AND MD = to_timestamp(?,'{timeformat}')";
            else if( type.compareTo("2") == 0 )
                sqltxt = "UPDATE {session_schema}.UMA_SLKF SET NPCMT=? WHERE ID=? AND MD = to_timestamp(?,'{timeformat}')";
            else if( type.compareTo("3") == 0 )
                sqltxt = "UPDATE {session_schema}.STO_MH SET NPCMT=? WHERE ID=? AND IV=1 AND MD = to_timestamp(?,'{timeformat}')";
			// An unknown type leaves sqltxt null; the resulting failure is reported through the
			// catch.
			PreparedStatement ps = c.prepareStatement(dbl_sqltxt.decoder(sqltxt,ht));
			ps.setString(1, note);
			ps.setBigDecimal(2, new BigDecimal(id.trim()));
			ps.setString(3, md);
			int ret = ps.executeUpdate();
			ps.close();
            // Zero rows updated covers a missing id, a stale lastmoddate and an IV mismatch alike.
            // All are reported as msg_dbopfailed.
            if(ret <= 0)
                throw new Exception("msg_dbopfailed");
            qr.addElement("newmoddate",systemdate);
		} catch (Exception e) {
			sc.log("save_nonpublicnote error",e);
			// The exception message becomes the client message, so "empty_parameter" and
			// "msg_dbopfailed" reach the caller as they are.
			qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
		}
		return qr;
	}
}
