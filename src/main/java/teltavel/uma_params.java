/*
 * Loads a module's rows from the UMA_PAR table into an in-memory name-to-value map, and writes
 * form values back to that table. Reads go through loadParams, which runs three queries through
 * the shared dbl_sqlexecute and merges each result into hTable in turn, so a later query's value
 * replaces an earlier one for the same name. The servlet and applet entry points differ only in
 * the LOC filter they pass. save_params updates or inserts one row per form field inside a single
 * transaction, and two helpers fetch single values for fixed modules.
 */
package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_params{
  /**
   * Holds the rows from the most recent query in loadParams; it is used only between that query
   * and createHTable.
   */
  Vector hVector;
  /**
   * Maps parameter name to value and is filled by createHTable. Entries accumulate across loads
   * because nothing here clears the map, and setHt replaces the whole map.
   */
  private Hashtable hTable;
	/**
	 * Maps the short UMA_PAR column names to umapar_frm_par_* keys. It is passed to
	 * executeQuery_rows with every load query, and createHTable reads the _nm and _vl keys from
	 * the resulting rows.
	 */
	private Hashtable convTable;
	prov_Logger sc;
	dbl_sqlexecute SQLE;
  QueryResponse qr;
  String module_name = "UMA_PMTR";
	
	public uma_params(prov_Logger psc, dbl_sqlexecute pSQLE, QueryResponse pqr)
	{
		this.sc = psc;
		this.SQLE = pSQLE;
    this.qr = pqr;
    iniLoad();
	}

	/**
	 * Leaves sc, SQLE and qr null. get_applet_params assigns SQLE and qr before loading, while
	 * loadServletParams needs them from the other constructor.
	 */
	public uma_params()
	{
    iniLoad();
	}

	void iniLoad()
	{
		hTable = new Hashtable();
		convTable = new Hashtable();
		storeConvTable();
	}
	
	private void storeConvTable()
	{
		convTable.put("id","umapar_frm_par_id");
		convTable.put("sm","umapar_frm_par_sm");
		convTable.put("nm","umapar_frm_par_nm");
		convTable.put("vl","umapar_frm_par_vl");
		convTable.put("dc","umapar_frm_par_dc");
		convTable.put("loc","umapar_frm_par_loc");
		convTable.put("im","umapar_frm_par_im");
		convTable.put("iv","umapar_frm_par_iv");
		convTable.put("md","umapar_frm_par_md");
		convTable.put("id_um","umapar_frm_par_id_um");
		convTable.put("ed","umapar_frm_par_ed");
		convTable.put("id_ue","umapar_frm_par_id_ue");

		// dd and id_ud are aliases that land on the same keys as ed and id_ue.
		convTable.put("dd","umapar_frm_par_ed");
		convTable.put("id_ud","umapar_frm_par_id_ue");
	}
	
	public String getParameter(String parameterName,String defaultValue)
	{
		String value = "";
		// A missing name and a stored empty string both fall through to defaultValue; for example,
		// a stored value of "" returns the default.
		if (hTable.containsKey(parameterName)) value = (String)hTable.get(parameterName);
		return value.length()==0?defaultValue:value;
	}

	public int getParameterInt(String parameterName,String defaultValue)
	{
		// Parses whatever getParameter yields, so a non-numeric stored value or default raises
		// NumberFormatException.
		return Integer.parseInt(getParameter(parameterName,defaultValue));
	}

	public QueryResponse loadServletParams(Hashtable ht)
	{
    // The loc text is spliced directly after LOC in each query, here giving LOC >=1.
    return loadParams(ht,">=1");
	}
	
	public QueryResponse get_applet_params(Connection c,Hashtable ht)
	{
    qr = new QueryResponse();
    try{
    	c.setAutoCommit(true);
      SQLE = new dbl_sqlexecute(c);
      // SQLE is rebuilt on the caller's connection for each call, with the session id taken from
      // the request map.
      SQLE.setSessionid((String)ht.get("session_sessionid"));

      qr = loadParams(ht,">=2");
      if (qr.isSuccess()) {
        // On success the whole hTable map is attached under pht.
        qr.addElement("pht",hTable);
      } else {
        return qr;
      }
    }
    catch (Exception e)
    {
			sc.log(" error ",e);
      qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
      qr.setSuccess(false);
      return qr;
    }

    return qr;
	}	
	
	public QueryResponse loadParams(Hashtable ht,String loc)
	{
		Hashtable inpht = new Hashtable();
		try
		{
			String sm = (String)ht.get("module_name");
			inpht.putAll(ht);
			// The module name is escaped because it is substituted between quotes in SM = '{...}'.
			inpht.put("umapar_frm_par_sm",escapeLiteral(sm));
			inpht.put("umapar_frm_par_loc",loc);
			if (sm == null) throw new Exception("empty_parameter");
			
			// First pass: takes every active row of the module except names ending in P_SZ_ID or
			// P_T_ID, with values as stored.
			hVector = SQLE.executeQuery_rows(
      dbl_sqltxt.decoder(
							 "SELECT ID,SM,NM,VL,DC,LOC,IV,IM,ED,ID_UE,MD,ID_UM " +
							 "FROM {session_schema}.UMA_PAR WHERE IV = 1 " +  
							 "AND LOC {umapar_frm_par_loc} AND SM = '{umapar_frm_par_sm}' " +
							 "AND NOT(NM LIKE '%P_SZ_ID' OR NM LIKE '%P_T_ID')", inpht),convTable
    				);
			createHTable(hVector);

      // adott AD-hoz a rajta lévő AD verzió kiolvasása
			hVector = SQLE.executeQuery_rows(
      dbl_sqltxt.decoder(
							 "SELECT A.ID,A.SM,A.NM," +
               "CASE WHEN ADNEW.ID IS NOT NULL THEN CAST(ADNEW.ID AS VARCHAR) ELSE A.VL END," +
               "A.DC,A.LOC,A.IV,A.IM,A.ED,A.ID_UE,A.MD,A.ID_UM " +
							 "FROM {session_schema}.UMA_PAR A JOIN {session_schema}.STK_P_AD AD ON CAST(A.VL AS BIGINT)=AD.ID LEFT JOIN {session_schema}.STK_P_AD ADNEW " +
                      "ON ADNEW.SID_AD=AD.SID_AD AND ADNEW.IV=1 " +
               "WHERE A.IV = 1 " +
							 "AND A.LOC {umapar_frm_par_loc} AND A.SM = '{umapar_frm_par_sm}' AND NM LIKE '%P_A_ID'", inpht),convTable
    				);
			// Names ending in P_A_ID also came through the first pass. This merge replaces their
			// value with the ID of an active STK_P_AD row that shares the referenced row's SID_AD,
			// or with VL when no such row joins. Rows whose VL matches no STK_P_AD ID drop out of
			// the inner join and keep their first-pass value.
			createHTable(hVector);

      // adott AV-hez a rajta lévő AV verzió kiolvasása
			hVector = SQLE.executeQuery_rows(
      dbl_sqltxt.decoder(
							 "SELECT A.ID,A.SM,A.NM," +
               "CASE WHEN AVNEW.ID IS NOT NULL THEN CAST(AVNEW.ID AS VARCHAR) ELSE A.VL END," +
               "A.DC,A.LOC,A.IV,A.IM,A.ED,A.ID_UE,A.MD,A.ID_UM " +
							 "FROM {session_schema}.UMA_PAR A JOIN {session_schema}.STK_PGR_AV AV ON CAST(A.VL AS BIGINT)=AV.ID LEFT JOIN  {session_schema}.STK_PGR_AV AVNEW " +
                      "ON AVNEW.VAL LIKE AV.VAL||'%' AND AVNEW.IV=1 AND AVNEW.ID_A IN (2,3) " +
               "WHERE A.IV = 1 " +
							 "AND A.LOC {umapar_frm_par_loc} AND A.SM = '{umapar_frm_par_sm}' AND (NM LIKE '%P_SZ_ID' OR NM LIKE '%P_T_ID')", inpht),convTable
    				);
			// This third pass alone supplies the P_SZ_ID and P_T_ID names that the first pass
			// excluded. The value becomes the ID of an active STK_PGR_AV row with ID_A 2 or 3
			// whose VAL starts with the referenced row's VAL, otherwise VL. When several rows
			// match, the last one returned wins in hTable.
			createHTable(hVector);
			sc.log("uma_par ht=" + hTable);
	  	return qr;
		}
    catch (Exception e)
    {
			sc.log(" error ",e);
      qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
      qr.setSuccess(false);
      return qr;
    }
	}
	
  //Generál számla paraméter kiolvasása
	public String getparamvalue_forgenbill(Hashtable ht,String nm,String defaultvalue)
	{
		Hashtable inpht=new Hashtable();
    // The default survives when no row matches or when any step throws; errors are only logged.
    String value = defaultvalue;
		try
		{
			String sm = (String)ht.get("module_name");
			inpht.putAll(ht);
			// The module is fixed to UMA_SSKF whatever module_name ht holds, and LOC<=2 limits the
			// rows searched.
			inpht.put("umapar_frm_par_sm","UMA_SSKF");
			inpht.put("umapar_frm_par_nm",escapeLiteral(nm));
			Object found=SQLE.executeQuery_value(
      dbl_sqltxt.decoder(
							 "SELECT VL FROM {session_schema}.UMA_PAR WHERE IV = 1 " +  
               "AND NM ='{umapar_frm_par_nm}' "+
               "AND SM = '{umapar_frm_par_sm}' "+
               "AND LOC<=2",
               inpht));
      if (found!=null) {value=found.toString();}
		}
    catch (Exception e)
    {
			sc.log("getparamvalue_forgenbill error:",e);
    }
    return value;
	}
	
  //Generál szállítójegy paraméter kiolvasása
	public String getparamvalue_forgendeliv(Hashtable ht,String nm,String defaultvalue)
	{
		Hashtable inpht=new Hashtable();
    String value = defaultvalue;
		try
		{
			String sm = (String)ht.get("module_name");
			inpht.putAll(ht);
			// Same lookup as getparamvalue_forgenbill, but against module UMA_SLKF.
			inpht.put("umapar_frm_par_sm","UMA_SLKF");
			inpht.put("umapar_frm_par_nm",escapeLiteral(nm));
			Object found=SQLE.executeQuery_value(
      dbl_sqltxt.decoder(
							 "SELECT VL FROM {session_schema}.UMA_PAR WHERE IV = 1 " +  
               "AND NM ='{umapar_frm_par_nm}' "+
               "AND SM = '{umapar_frm_par_sm}' "+
               "AND LOC<=2",
               inpht));
      if (found!=null) {value=found.toString();}
		}
    catch (Exception e)
    {
			sc.log("getparamvalue_forgenbill error:",e);
    }
    return value;
	}
	
	public QueryResponse save_params(Connection c ,Hashtable ht)
	{
    qr = new QueryResponse();
		// MD and ID_UM record who made the change. Rows are matched by name and module among
		// active rows only.
		String sqlStringUpdate = 
    "UPDATE {session_schema}.UMA_PAR SET  VL = '{umapar_frm_par_vl}', " +
    		"MD = 'NOW' ,ID_UM = {session_userid} " +
    		"WHERE NM = '{umapar_frm_par_nm}' AND IV = 1 "+
    		"AND SM = '{umapar_frm_par_sm}'";
		
		// New rows take the next S_UMA_PAR value as ID, plus the fixed dc, loc and im values set
		// below.
		String sqlStringInsert = 
    "INSERT INTO {session_schema}.UMA_PAR (ID,SM,NM,VL,DC,LOC,IV,IM,ED,ID_UE,MD,ID_UM) VALUES " +
     "(GEN_ID({session_schema}.S_UMA_PAR),'{umapar_frm_par_sm}','{umapar_frm_par_nm}','{umapar_frm_par_vl}',"+
     "'{umapar_frm_par_dc}', '{umapar_frm_par_loc}', 1 ,{umapar_frm_par_im},'NOW',"+
     "{session_userid},'NOW',{session_userid})";
                   
    String sm = null;
    String key = null;
		try
		{
			Hashtable detailHt = new Hashtable();
      Hashtable fp = (Hashtable)ht.get("FormParams");
			sm = (String)fp.get("module_name");
			if (sm == null) throw new Exception("empty_parameter");
      // Autocommit is off so that all field writes commit or roll back together.
      c.setAutoCommit(false);
      SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));

			detailHt.putAll(ht);
			detailHt.put("umapar_frm_par_sm",escapeLiteral(sm));
			detailHt.put("umapar_frm_par_dc","");
			detailHt.put("umapar_frm_par_loc","1");
			detailHt.put("umapar_frm_par_im","0");

      // Removes module_name from the caller's FormParams so it is not saved as a parameter. Every
      // remaining key becomes one row.
      fp.remove("module_name");

      Enumeration enu = fp.keys();
      while (enu.hasMoreElements()) {
        key=(String)enu.nextElement();

        detailHt.put("umapar_frm_par_nm",escapeLiteral(key));
        Object val = fp.get(key);
        // Only String values are escaped; other objects are substituted as they are.
        detailHt.put("umapar_frm_par_vl",val instanceof String ? escapeLiteral((String)val) : val);

        // The update runs first. A count of 0 means no active row exists yet, so an insert
        // follows; a negative result from either call aborts the loop with msg_dbopfailed.
        int ret=SQLE.executeUpdate(dbl_sqltxt.decoder(sqlStringUpdate,detailHt));

        if (ret == 0) {   //Nem volt korábbi elem.
          long lret=SQLE.executeInsert(dbl_sqltxt.decoder(sqlStringInsert,detailHt));
          if (lret<0) {throw new Exception("msg_dbopfailed");}
        }else{
         if (ret < 0) {throw new Exception("msg_dbopfailed");}
        }
      }
      c.commit();
    }
    catch (Exception e)
    {
			sc.log(" error ",e);
      qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
      qr.setSuccess(false);
      try {
        // Any failure undoes the writes made so far in this call. A rollback error is ignored so
        // that qr still reports the first error.
        c.rollback();
      } catch (Exception e1) {}
      return qr;
		}
    return qr;
  }
	
	// escape backslashes and quotes the same way as uma_utils.withoutSpecChars
	private String escapeLiteral(String in)
	{
		if (in == null) return null;
		// The regex replacement turns each backslash into four and puts a backslash before each
		// quote. For example, a'b becomes a\'b and a\b becomes a\\\\b.
		String outstr = in.replaceAll("\\\\","\\\\\\\\\\\\\\\\");
		return outstr.replaceAll("'","\\\\'");
	}

	private void createHTable(Vector hv)
	{
		for (int i=0;i<hv.size();i++)
		{
			Hashtable row = (Hashtable)hv.elementAt(i);
			// Later rows overwrite earlier ones with the same name. Hashtable rejects null, so a
			// row lacking a name or value throws, and loadParams reports that as a failure.
			hTable.put(row.get("umapar_frm_par_nm"),row.get("umapar_frm_par_vl"));
		}
	}
	
	public Hashtable getHt() {
		return hTable;
	}
	
	public void setHt(Hashtable ht) {
		// Replaces the map that getParameter reads and later loads add to.
		this.hTable = ht;
	}
	
	public void setParameter(String parameterName,String Value) {
		hTable.put(parameterName,Value);
	}
}
