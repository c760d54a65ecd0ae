/*
 * Reads, creates, updates, flags and deletes rows of the UMA_PMTR table through SQL templates
 * whose {key} placeholders dbl_sqltxt.decoder fills from a Hashtable, and reports results in a
 * QueryResponse with dbstatus, data and message entries. Write methods switch the passed
 * connection to manual commit and run a conflict check, the write, a duplicate check and sometimes
 * a call into bl_ofi_services, then commit or roll back the whole set together. List and
 * single-row reads share one joined SELECT whose filter is built from the whereTable and convTable
 * maps loaded at construction. Static helpers translate between uma_pmtr_data objects and the form
 * keys the instance methods expect.
 */
package teltavel;

import datastore.DateTimeUtility;
import datastore.stk_dict_data;
import datastore.stk_matter_basedata;
import datastore.uma_pmtr_data;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletContext;

import utilities.QueryResponse;
import utilities.prov_Connection;
import utilities.prov_Logger;
import utilities.prov_Servlet;

/**
 * Instance state is shared between calls: each public method points SQLE at the passed connection
 * and assigns or reuses qr, and the private helpers checkDuplicateRecords, quickGetData and
 * int_sto_mod_ofi_pmtr read those fields, so they only make sense while a public method is
 * running.
 */
public class uma_pmtr
{
 	/**
 	 * Maps column names, in lowercase and once qualified as a.id, to the umapmtr_frm_pmtr_* keys
 	 * callers use; the same map goes to createWhereStmt and to executeQuery_rows, which keeps
 	 * filter keys and result keys in step.
 	 */
 	private Hashtable convTable;
 	/**
 	 * Lists the columns offered to createWhereStmt as filters, each with a one-letter code;
 	 * checkDuplicateRecords changes the snm code for the length of one query.
 	 */
 	private Hashtable whereTable;
	/**
	 * Static, so it is shared by all instances and by the static helpers at the end of the class.
	 */
	static prov_Logger sc;
 
    /**
     * Rebuilt from the passed Connection by each public method; getdata_uma_pmtr(Hashtable) and
     * quickGetData use it as they find it, so it must already be set when they run.
     */
    dbl_sqlexecute SQLE;
    QueryResponse 		qr;
    uma_utils ut = new uma_utils();
    String module_name="UMA_PMTR";
    
/**
 * 
 * <b>Hol?:</b> konstruktor
 * <b>Mit:</b> inicializ?l?s
 * <b>Mi?rt:</b> Objektum l?trehoz?s?ra
 *
 */
  public uma_pmtr(dbl_sqlexecute pSQLE,QueryResponse pqr)
	{
        // Keeps an existing executor and response, so getdata_uma_pmtr(Hashtable) can be called
        // directly without a Connection.
        SQLE=pSQLE;
        qr=pqr;
    	iniLoad();
	  
	}

/**
 * 
 * <b>Hol?:</b> konstruktor
 * <b>Mit:</b> inicializ?l?s
 * <b>Mi?rt:</b> Objektum l?trehoz?s?ra
 */
    public uma_pmtr()
    {
    	// Leaves SQLE and qr null; such an instance has to go through a method that takes a
    	// Connection, as the static helpers do.
    	iniLoad();
    }

/**
 * 
 * <b>Hol?:</b> ini met?dus
 * <b>Mit:</b> t?bla bet?lt?se mem?ri?ba
 *
 */
  private void iniLoad()
  {
      // Both maps are created per instance, so the temporary change made by checkDuplicateRecords
      // on one instance never reaches another.
      convTable 		= new Hashtable();
      storeConvTable();
      whereTable 		= new Hashtable();
      storeWhereTable();
  }
  
/** 
 * 
 * <b>Hol?:</b> storeConvTable met?dus
 * <b>Mit:</b> hashconvtable bet?lt?se a k?vetkez? konverzi?s esetekkel: 
 * <b>Mi?rt:</b> hashconvtable bet?lt?se az outputba t?rt?n? sz?r?s miatt
 *
 */
 

  private void storeConvTable() 
  {
      // Keys on the left mirror the columns and aliases of the list SELECT in lowercase, for
      // example m_nm_lkp for M.N AS M_NM_LKP.
      convTable.put("id","umapmtr_frm_pmtr_id");
      convTable.put("p_sid","umapmtr_frm_pmtr_p_sid");
      convTable.put("m_sid","umapmtr_frm_pmtr_m_sid");
      convTable.put("nm","umapmtr_frm_pmtr_nm");
      convTable.put("snm","umapmtr_frm_pmtr_snm");
      convTable.put("ed","umapmtr_frm_pmtr_ed");
      convTable.put("id_ue","umapmtr_frm_pmtr_id_ue");
      convTable.put("md","umapmtr_frm_pmtr_md");
      convTable.put("id_um","umapmtr_frm_pmtr_id_um");
      convTable.put("dd","umapmtr_frm_pmtr_dd");
      convTable.put("id_ud","umapmtr_frm_pmtr_id_ud");
      convTable.put("ell","umapmtr_frm_pmtr_ell");
      convTable.put("ell_id","umapmtr_frm_pmtr_ell_id");
      convTable.put("ell_ed","umapmtr_frm_pmtr_ell_ed");
      convTable.put("m_nm_lkp","umapmtr_frm_pmtr_m_nm_lkp");
      convTable.put("p_nm_lkp","umapmtr_frm_pmtr_p_nm_lkp");
      convTable.put("ell_id_lkp","umapmtr_frm_pmtr_ell_id_lkp");      
      convTable.put("pcsz","umapmtr_frm_pmtr_pcsz");
      convTable.put("spcsz","umapmtr_frm_pmtr_spcsz");
      convTable.put("meegys_id","umapmtr_frm_pmtr_meegys_id");
      convTable.put("meegys_id_lkp","umapmtr_frm_pmtr_meegys_id_lkp");
      // a.id points to the same form key as id, so an incoming umapmtr_frm_pmtr_id can drive the
      // qualified A.ID filter listed in whereTable.
      convTable.put("a.id","umapmtr_frm_pmtr_id");
  }


  private void storeWhereTable()
  {           
	  whereTable.put("a.id","N");   // qualified: the joined LAW_U and ALL_REG have an ID too
      // Only columns listed here are offered to createWhereStmt; the code letters are passed on
      // unchanged.
      whereTable.put("p_sid","N");
      whereTable.put("m_sid","N");
      whereTable.put("snm","L");  
      whereTable.put("spcsz","L");  
  }

    /**
     * Returns true only when the key exists and its value is a non-empty String other than
     * nullValue. For example, with nullValue "0" a stored "0" yields false; with a null nullValue
     * that last comparison is skipped.
     */
    private boolean chkDataInHT(Hashtable Ht, String javaname, String nullValue)
	{
	 	if(!Ht.containsKey(javaname))
            return false;
        if(((String)Ht.get(javaname)) == null)
            return false;
        if(((String)Ht.get(javaname)).length() == 0)
            return false;
        if(nullValue != null)
            if(((String)Ht.get(javaname)).compareTo(nullValue) == 0)
			{
                return false;
	        }

        return true;
    }

  /**
   * <b>Hol?:</b> Getdata_uma_pmtr met?dus
   * <b>Mit:</b> "uma_pmtr"-b?l kinyert vektor?rt?k
   * <b>Mi?rt:</b> UMA partnermatt?hoz adatok lek?r?s?hez
   * Nagy hash-el h?v
   */
    public QueryResponse getdata_uma_pmtr(Connection c,Hashtable ht)
    {
        // A fresh response per call; the Hashtable overload writes into this same field, so
        // whatever it builds is what this method returns.
        qr = new QueryResponse();
        
        try
              {
            // The executor is bound to the caller's connection and session id before the overload
            // runs, because the overload uses SQLE as it finds it.
            SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
			qr=getdata_uma_pmtr(ht);

        }
    	catch (Exception e)
            {
    		// Errors from creating the executor end here with status 4 and the exception message,
    		// or its toString when the message is null.
    		sc.log("getdata_uma_pmtr error:",e);
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");    
            }
        return qr; 
     }

    /**
     * <b>Mi?rt:</b> UMA partnermatt?hoz adatok lek?r?s?hez
     * Nagy hash-el h?v
     */
    public QueryResponse getdata_uma_pmtr(Hashtable ht)
    {
        // in_id decides the shape of the result: null gives the whole list, otherwise a single
        // row.
        String in_id="";    
        String in_p_sid,in_m_sid, in_nm, in_pcsz;
       
        Vector res=null;
     	in_id=(String) ht.get("umapmtr_frm_pmtr_id");
     	in_p_sid=(String) ht.get("umapmtr_frm_pmtr_p_sid");
     	in_m_sid=(String) ht.get("umapmtr_frm_pmtr_m_sid");
     	in_nm=(String) ht.get("umapmtr_frm_pmtr_nm");
     	in_pcsz=(String) ht.get("umapmtr_frm_pmtr_pcsz");
     	String pwhere="";

	 try
        {           
	 	 // With none of these five form keys present, the list is limited to rows with M_SID 0 or
	 	 // ELL 0, so an unfiltered call does not return every row.
	 	 if(in_id==null && in_p_sid==null && in_m_sid==null && in_nm==null && in_pcsz==null){
	 	 	pwhere=" AND ( A.M_SID = 0 OR A.ELL = 0 ) ";
	 	 }

	 	 String WhereStmt=ut.createWhereStmt(whereTable,convTable,ht,1);	 	 
		 // The extra condition and the ORDER BY are appended after the generated filter, so
		 // createWhereStmt's output has to fit after WHERE 1 = 1 with no ordering of its own.
		 WhereStmt = WhereStmt + pwhere + " ORDER BY P_NM_LKP, A.NM ";
		 // The LEFT JOINs add display names: L1.FN from LAW_U rows with IV = 1 matched on ELL_ID,
		 // M.N and P.N from STK_M and STK_P rows with IV = 1 matched by SID, and the ALL_REG
		 // column named by {lang} for MEEGYS_ID. Rows whose lookups miss are kept, with null
		 // names.
		 res=SQLE.executeQuery_rows(dbl_sqltxt.decoder(
				"SELECT A.ID,A.P_SID,A.M_SID,A.NM,A.SNM, A.PCSZ, A.SPCSZ, A.MEEGYS_ID, A.ED," 
				+ "A.ID_UE,to_char(A.MD,'{timeformat}') AS MD,A.ID_UM, M.N AS M_NM_LKP, P.N AS P_NM_LKP, "
				+ "A.ELL, A.ELL_ID, to_char(A.ELL_ED,'{timeformat}') AS ELL_ED , L1.FN AS ELL_ID_LKP, R1.{lang} AS MEEGYS_ID_LKP "
				+ "FROM {session_schema}.UMA_PMTR A LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1) L1 ON A.ELL_ID=L1.ID LEFT JOIN "
				+ "(SELECT 1 AS DM, SID, N FROM {session_schema}.STK_M WHERE IV = 1) M ON A.M_SID = M.SID LEFT JOIN "
				+ "(SELECT 1 AS DM, SID, N FROM {session_schema}.STK_P WHERE IV = 1) P ON A.P_SID = P.SID LEFT JOIN {session_schema}.ALL_REG R1 ON A.MEEGYS_ID = R1.ID  WHERE 1 = 1 "+ WhereStmt
			,ht),convTable);
		 qr.setSuccess(true);       
		 // A list goes under data_v. With an id, the first row goes under data_h; an id that
		 // matches nothing makes firstElement throw NoSuchElementException, which the catch
		 // reports as status 4.
		 if(in_id==null){
		 	qr.addElement("data_v",res);
		 }
		 else{
		 	qr.addElement("data_h",res.firstElement());
		 }           
        }
	    catch (Exception e)
	        {
	    		sc.log("getdata_uma_pmtr error",e);
                qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
                qr.setSuccess(false);
                qr.setStatus("4");
	        }	        
    	return qr; 
    }

    /**
     * <b>Mi?rt:</b> UMA partnermatt?hoz j? adatrekord l?trehoz?s?hoz
     * @param c
     * @param ht
     * @return QueryResponse
     */

    public QueryResponse new_uma_pmtr(Connection c,Hashtable ht)
    {
    	// checkDuplicateRecords later returns this same object, so the entries added here survive
    	// that call.
    	qr = new QueryResponse();
	 	String in_p_sid, in_m_sid, in_nm;
       	String out_newid=null;
    	in_p_sid=(String) ht.get("umapmtr_frm_pmtr_p_sid");
    	in_m_sid=(String) ht.get("umapmtr_frm_pmtr_m_sid");
    	in_nm=(String) ht.get("umapmtr_frm_pmtr_nm");
    	
  	try 
        {
        // P_SID and NM are required. A missing M_SID is stored as 0, the value that
        // getdata_uma_pmtr's default list and eng_uma_pmtr both single out.
        if(in_p_sid==null || in_nm==null) throw new Exception("empty_parameter");
        if(in_m_sid==null) ht.put("umapmtr_frm_pmtr_m_sid","0");
        // Manual commit makes the count check, the insert and the duplicate check one unit, which
        // each exit after this point either commits or rolls back.
        c.setAutoCommit(false);
		SQLE=new dbl_sqlexecute(c);
		// Counts existing rows with the same M_SID and P_SID. Any match aborts with
		// uma_pmtr_connect_error, including a second row with M_SID 0 for the same P_SID.
		String count = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(
				"SELECT CAST(COUNT(ID) AS VARCHAR) AS pmattercount FROM {session_schema}.UMA_PMTR"
				+ " WHERE M_SID={umapmtr_frm_pmtr_m_sid} AND P_SID={umapmtr_frm_pmtr_p_sid}"
			,ht));
		if( !count.equals("0") )
		{
			throw new Exception("uma_pmtr_connect_error");				
		}    
		// dbstatus 1 is recorded before the insert; the failure branches add 0 or -1 after it.
		qr.addElement("dbstatus","1");
		// New rows start with ELL 0 and null ELL_ID and ELL_ED. ED and MD are the caller's strings
		// parsed with {timeformat}, and both ID_UE and ID_UM are the session user. MEEGYS_ID is
		// unquoted, so the caller has to supply a number or the word NULL.
		long ret=SQLE.executeInsert(dbl_sqltxt.decoder(
			 "INSERT INTO {session_schema}.UMA_PMTR (ID,P_SID,M_SID,NM,ED,ID_UE,MD,ID_UM,ELL,ELL_ID,ELL_ED,SNM,PCSZ,SPCSZ,MEEGYS_ID)"
			 + " VALUES (GEN_ID({session_schema}.S_UMA_PMTR),{umapmtr_frm_pmtr_p_sid},{umapmtr_frm_pmtr_m_sid},'{umapmtr_frm_pmtr_nm}',"
			 + "to_timestamp('{umapmtr_frm_pmtr_ed}','{timeformat}'),{session_userid},to_timestamp('{umapmtr_frm_pmtr_md}','{timeformat}'),{session_userid},0,null,null,"
			 + "'{umapmtr_frm_pmtr_snm}','{umapmtr_frm_pmtr_pcsz}','{umapmtr_frm_pmtr_spcsz}', {umapmtr_frm_pmtr_meegys_id})"
		,ht));
		// A -1 from executeInsert is handled as a reported failure: success stays true with
		// msg_dbopfailed and dbstatus 0, and the insert is rolled back.
		if(ret==-1){
	        qr.addElement("dbstatus","0");	  
			qr.setMsg("msg_dbopfailed");
		    qr.setSuccess(true);
			c.rollback();
			return qr;
		}
	    qr.setSuccess(true);
	    // The value executeInsert returns is reported as the new record's id.
	    out_newid = String.valueOf(ret);
	    qr.addElement("newid",out_newid);
		// Requires exactly one row matching this record's filter values other than M_SID and ID;
		// any other count rolls back the insert and reports dbstatus 0 with success true.
		qr=checkDuplicateRecords(ht);
        if (!qr.isSuccess()) 
        {
            c.rollback();
            qr.addElement("dbstatus","0");
            qr.setSuccess(true);
            return qr;
        }
		qr.addElement("newid",out_newid);
		c.commit();
        }
    	catch (Exception e) 
            {
    		// Logged only in SQL debug mode; the caller sees status 4 and the message, for example
    		// uma_pmtr_connect_error from the count check.
    		if( prov_Servlet.sqldebug )sc.log("new_uma_pmtr error:",e);
            // The rollback is guarded because the failure may come before manual commit was
            // switched on, when JDBC rejects a rollback.
            try {
            	qr.addElement("dbstatus","-1");	            	
            	c.rollback();
            	} 
            catch (Exception e1) {}
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
    	}
        return qr; 

     }

    /**
     * <b>Mi?rt:</b> UMA partnermatt?hoz meg l?v? adatrekord m?dos?t?s?hoz
     * @param c
     * @param ht
     */
     
    public QueryResponse mod_uma_pmtr(Connection c,Hashtable ht)
   	{
    	// A separate response per call; the duplicate check below returns this same object.
    	qr = new QueryResponse();
        String in_id, in_p_sid, in_m_sid, in_nm,  in_md,in_nmd;
        
        in_id=(String) ht.get("umapmtr_frm_pmtr_id");
        in_p_sid=(String) ht.get("umapmtr_frm_pmtr_p_sid");
        in_m_sid=(String) ht.get("umapmtr_frm_pmtr_m_sid");
        in_nm=(String) ht.get("umapmtr_frm_pmtr_nm");
        in_md=(String) ht.get("umapmtr_frm_pmtr_md");
        in_nmd=(String) ht.get("newmoddate");

	   try
       {
           // The old MD in umapmtr_frm_pmtr_md and the new timestamp in newmoddate are both
           // required: the first guards the update and the second becomes the stored MD.
           if(in_id==null || in_p_sid==null || in_md==null || in_nmd==null || in_nm==null 
           		|| in_m_sid==null ) throw new Exception("empty_parameter");
	       c.setAutoCommit(false);
		   SQLE=new dbl_sqlexecute(c);
		   SQLE.setSessionid((String) ht.get("session_sessionid"));
		// Same conflict check as on insert, but ID<> leaves out the row being edited, so saving a
		// record without changing it does not conflict with itself.
		String count = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(
				"SELECT CAST(COUNT(ID) AS VARCHAR) AS pmattercount FROM {session_schema}.UMA_PMTR"
				+" WHERE M_SID={umapmtr_frm_pmtr_m_sid} AND P_SID={umapmtr_frm_pmtr_p_sid} AND ID<>{umapmtr_frm_pmtr_id}"
			,ht));

		if( !count.equals("0") )
		{
			throw new Exception("uma_pmtr_connect_error");				
		}    
		// Compares ME of the STK_M row for the incoming M_SID with the row's stored MEEGYS_ID. The
		// CASE yields 0 only when both are non-null and differ, because a comparison with NULL
		// falls through to ELSE 1.
		String me_egyezik = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(
				"SELECT CASE WHEN M.ME<>PMTR.MEEGYS_ID THEN '0' ELSE '1' END AS me_egyezik FROM {session_schema}.UMA_PMTR PMTR"
				+" JOIN {session_schema}.STK_M M ON M.IV=1 AND M.SID={umapmtr_frm_pmtr_m_sid} AND PMTR.ID={umapmtr_frm_pmtr_id}"
			,ht));

		// A mismatch returns before any write has been made, with success false and dbstatus -1.
		if( "0".equals(me_egyezik) )
		{
				qr.addElement("dbstatus","-1");
				qr.setSuccess(false);
		        qr.setMsg("stk_umapmtrnew_matter_meerror");
		        return qr;
		}
       
       qr.addElement("dbstatus","1");
   	   // Optimistic locking: the row is updated only while its MD still equals the value the
   	   // caller read, and MD moves to newmoddate. A second save with the same old MD therefore
   	   // updates nothing.
   	   int ret=SQLE.executeUpdate(dbl_sqltxt.decoder(
   			   	"UPDATE {session_schema}.UMA_PMTR SET P_SID = {umapmtr_frm_pmtr_p_sid},"
   			   	+ "M_SID = {umapmtr_frm_pmtr_m_sid},NM = '{umapmtr_frm_pmtr_nm}',SNM = '{umapmtr_frm_pmtr_snm}',"
   			   	+ "PCSZ = '{umapmtr_frm_pmtr_pcsz}',SPCSZ = '{umapmtr_frm_pmtr_spcsz}', MEEGYS_ID = {umapmtr_frm_pmtr_meegys_id},"
   			   	+" MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {session_userid}"
   			   	+ " WHERE MD=to_timestamp('{umapmtr_frm_pmtr_md}','{timeformat}') AND ID = {umapmtr_frm_pmtr_id}"
   			,ht));
       // Zero rows means the record was changed or deleted since it was read, or the id is
       // unknown. This is reported as dbstatus -1 with success true after a rollback.
       if( ret <=0)
       {
    	   	   qr.addElement("dbstatus","-1");
               qr.setSuccess(true);
               c.rollback();
               return qr;
       }
       else    
       {
           qr.setSuccess(true);
           // Same duplicate rule as on insert; the updated row must be the only one matching its
           // search values.
           qr=checkDuplicateRecords(ht);
           if (!qr.isSuccess()) 
           {
               c.rollback();
               qr.addElement("dbstatus","0");
               qr.setSuccess(true);
               return qr;
           }
           // Only records whose ELL is 1 are passed to bl_ofi_services. The form has to send
           // umapmtr_frm_pmtr_ell, because a null here throws and ends in the catch with a
           // rollback.
           if (((String) ht.get("umapmtr_frm_pmtr_ell")).compareTo("1")==0)
           {
	        	// int_sto_mod_ofi_pmtr returns 1 or -1, so ret<=0 here means the service reported
	        	// failure, and the update is rolled back with dbstatus -2.
	        	ret=this.int_sto_mod_ofi_pmtr(c,ht);
	           	if(ret<=0 ){
	           		qr.addElement("dbstatus","-2");
	           		qr.setMsg("msg_dbopfailed");
	           		qr.setSuccess(true);
	           		c.rollback();
	           		return qr;
	           	}
           		qr.setSuccess(true);
	       }
           c.commit();
           }
        }
        catch (Exception e)
            {
            try {
        	qr.addElement("dbstatus","-1");
        	c.rollback();
        	} 
        	catch (Exception e1) {}
        	if( prov_Servlet.sqldebug )sc.log(" error ",e);
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            }        
        return qr; 
      }
    	
   	/**
   	 * Sets ELL to 1 on a list of ids, passes each listed row to bl_ofi_services, then returns the
   	 * list reloaded from searchdata, all in one transaction.
   	 */
   	public QueryResponse eng_uma_pmtr(Connection c,Hashtable ht)
    {
    	qr = new QueryResponse();
	   
        String idlist,in_nmd;
       	Hashtable searchtable;
       	
       	
        idlist=(String) ht.get("idlist");
        // searchdata holds the list filters to rerun at the end, and merging ht into it gives that
        // query the request's other keys, such as lang and the session_* entries. This runs before
        // the try, so a missing searchdata throws to the caller instead of producing status 4.
        searchtable=(Hashtable) ht.get("searchdata");
        searchtable.putAll((Hashtable)ht);
        in_nmd=(String) ht.get("newmoddate");
       


  	try {
        
        if(idlist==null || searchtable==null || in_nmd==null) throw new Exception("empty_parameter");
        // Only a comma-separated list of whole numbers passes, for example "12, 7,30". Anything
        // else, including an empty string, is rejected before it is pasted into IN (...).
        if(!idlist.matches("\\s*\\d+\\s*(,\\s*\\d+\\s*)*")) throw new Exception("empty_parameter");
        c.setAutoCommit(false);
		SQLE=new dbl_sqlexecute(c);
		SQLE.setSessionid((String) ht.get("session_sessionid"));
           
		qr.addElement("dbstatus","1");
	    // Only rows still at ELL 0 and with a non-zero M_SID are flagged. If none of the ids
	    // qualify, ret is 0 and the call rolls back with dbstatus -1.
	    int ret=SQLE.executeUpdate(dbl_sqltxt.decoder(
	    		"UPDATE {session_schema}.UMA_PMTR SET ELL = 1, ELL_ED = to_timestamp('{newmoddate}','{timeformat}'), ELL_ID = {session_userid}"
	    		+ " WHERE ID IN ({idlist}) AND ELL = 0 AND M_SID <> 0"
	    	,ht));
	    if( ret <=0 ){
	       qr.addElement("dbstatus","-1");
           qr.setSuccess(true);
           c.rollback();
	       return qr;
	     }
	    else{
	    	qr.setSuccess(true);
	    	
	    	// The list is wrapped only after the update, because the update template supplies its
	    	// own parentheses while the SELECT below uses IN {idlist}. For 12,7 the value becomes
	    	// (12,7).
	    	idlist="(".concat(idlist);
            idlist=idlist.concat(")");
	    
            ht.put("idlist",idlist);
            
	    	// Reads back every listed id, whether flagged now or earlier, casting numbers to
	    	// VARCHAR so they match the String keys that int_sto_mod_ofi_pmtr copies.
	    	ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
	    			"SELECT CAST(ID AS VARCHAR) AS umapmtr_frm_pmtr_id, NM AS umapmtr_frm_pmtr_nm,"
	    			+ "CAST(P_SID AS VARCHAR) AS umapmtr_frm_pmtr_p_sid,CAST(M_SID AS VARCHAR) AS umapmtr_frm_pmtr_m_sid"
	    			+ " FROM {session_schema}.UMA_PMTR WHERE ID IN {idlist}"
	    		,ht));

	    	if (rs==null)  throw new Exception("msg_no_data");
	    	Hashtable detail;
	    	while (rs.next()) 
	    	{
	    		// Each row gets its own map holding only the four record keys plus lang and
	    		// session_userid, so the service sees one record at a time.
	    		detail = new Hashtable();
	    		detail.put("umapmtr_frm_pmtr_id",rs.getString("umapmtr_frm_pmtr_id"));
	    		detail.put("umapmtr_frm_pmtr_nm",rs.getString("umapmtr_frm_pmtr_nm") );
	    		detail.put("umapmtr_frm_pmtr_p_sid",rs.getString("umapmtr_frm_pmtr_p_sid") );
	    		detail.put("umapmtr_frm_pmtr_m_sid",rs.getString("umapmtr_frm_pmtr_m_sid") );
	    		detail.put("lang",ht.get("lang"));
	    		detail.put("session_userid",ht.get("session_userid"));
	    		ret=this.int_sto_mod_ofi_pmtr(c,detail);
	    		// Only a negative result counts as failure here. The dbstatus names the failing
	    		// id, for example -2 (12), and every flag set above is rolled back.
	    		if(ret<0 ){
	           		qr.addElement("dbstatus", "-2 (" + (String) detail.get("umapmtr_frm_pmtr_id") + ")");	           		
	           		qr.setMsg("msg_dbopfailed");
	           		qr.setSuccess(true);
	           		c.rollback();
	           		return qr;
	           	}	    		
	    	} 
	    	// getdata_uma_pmtr(Hashtable) writes into this same response field, so the dbstatus 1
	    	// added above stays next to data_v. The flags are committed only once the reload
	    	// succeeds.
	    	qr = getdata_uma_pmtr( searchtable );
            if( qr.isSuccess()  ){
                qr.setSuccess(true);
                c.commit();
            }
            else {
                qr.addElement("dbstatus", "-1");
                qr.setSuccess(true);
                c.rollback();
 	            return qr;
            }
    	    
	    }
        } 
 	    catch (Exception e) 
            {
 	    	try {
            	qr.addElement("dbstatus","-1");
            	c.rollback();
            	} 
            catch (Exception e1) {}
	    	// Unlike the insert and update paths, this error is logged without the sqldebug check.
	    	sc.log("eng_uma_pmtr error",e);
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            }
        return qr; 
      }
    
    /**
     * <b>Mit:</b> A UMA?s partnermatt?hoz tartoz? adatrekord t?rl?se a matter alapj?n
     * @param c
     * @param ht
     * @return QueryResponse
     */
    public QueryResponse drop_uma_pmtr_for_msid(Connection c,Hashtable ht)
    {
    	// Uses a local response, unlike the other methods; when no row matches, it is returned
    	// with no entries added.
    	QueryResponse qr = new QueryResponse();
 	    try
        {
 		    SQLE= new dbl_sqlexecute(c);
 		   // Only the first UMA_PMTR row with this M_SID is handled. Its id and formatted MD are
 		   // copied into ht so that drop_uma_pmtr's MD check matches the value just read.
 		   ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
   				"SELECT A.ID,A.P_SID,A.M_SID,A.NM,A.SNM, A.PCSZ, A.SPCSZ, A.MEEGYS_ID,"
   				+ " A.ED,A.ID_UE,to_char(A.MD,'{timeformat}') AS MD,A.ID_UM"
   				+ " FROM {session_schema}.UMA_PMTR A"
   				+" WHERE M_SID={mattersid}"
   			,ht));   			
   		if(rs==null) return qr;

	   	if(rs.next()){
	 	   ht.put("umapmtr_frm_pmtr_id",rs.getString("id"));
	 	   ht.put("umapmtr_frm_pmtr_md",rs.getString("md"));
	 	   // The result set is closed before the delete runs on the same connection.
	 	   rs.close();
	 	   return this.drop_uma_pmtr(c,ht);
	 	}
	 	return qr;
        
   } 	
 	 catch (Exception e)
        {
        sc.log("drop_uma_pmtr_for_msid",e);
        qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");
        }        
    return qr; 
   }    	
    
      
      public QueryResponse drop_uma_pmtr(Connection c,Hashtable ht)
      {
    	qr = new QueryResponse();     
        String in_id, in_md;
      	
      	in_id=(String) ht.get("umapmtr_frm_pmtr_id");
      	in_md=(String) ht.get("umapmtr_frm_pmtr_md");
    
		try
        {
		if (in_id==null || in_md==null) throw new Exception("empty_parameter");
		  c.setAutoCommit(false);
	      // success starts false and is set true only by the branches below.
	      qr.addElement("dbstatus","1");
	      qr.setSuccess(false);
		  
	      
		  SQLE=new dbl_sqlexecute(c);
		  SQLE.setSessionid((String) ht.get("session_sessionid"));

		  // Deletes only while MD still matches and the id is not referenced as P_CSZ in UMA_SSBT
		  // or UMA_SLBT. If any condition fails, nothing is deleted.
		  int ret=SQLE.executeUpdate(dbl_sqltxt.decoder(
				  "DELETE FROM {session_schema}.UMA_PMTR WHERE MD=to_timestamp('{umapmtr_frm_pmtr_md}','{timeformat}')"
				  + " AND ID = {umapmtr_frm_pmtr_id}"
				  + " AND ID NOT IN (SELECT A.P_CSZ FROM {session_schema}.UMA_SSBT A WHERE A.P_CSZ = {umapmtr_frm_pmtr_id})"
				  + " AND ID NOT IN (SELECT A.P_CSZ FROM {session_schema}.UMA_SLBT A WHERE A.P_CSZ = {umapmtr_frm_pmtr_id}) "
			,ht));
		
	      if( ret <= 0)
	       {
	       	 // Zero rows is reported as dbstatus 0 with success true; this covers both a stale MD
	       	 // and a referenced record. Nothing was written, so no rollback is issued.
	       	 if(ret==0){
	       	 	qr.setSuccess(true);
	         	qr.addElement("dbstatus","0");
	           	return qr;
	       	 }
	       	 else{
	       	 	qr.addElement("dbstatus","-1");
	      		qr.setMsg("msg_dbopfailed");
	              qr.setSuccess(true);
	              c.rollback();
	              return qr;
	       	 }
	       }
	      else    
	       {
	    	  qr.setSuccess(true);
              c.commit();
	       }
        }
        catch (Exception e)
            {
        	sc.log("drop_uma_pmtr",e);
            try {
        	qr.addElement("dbstatus","-1");
        	c.rollback();
        	} 
        	catch (Exception e1) {}
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            }        
        return qr; 
        }
      
      /**
       * Copies the request without M_SID and ID, so the filter built from the remaining keys also
       * counts the record itself and rows under other M_SID values.
       */
      private QueryResponse checkDuplicateRecords(Hashtable ht) throws Exception
      {
        Hashtable wh = new Hashtable();
        wh.putAll(ht);
        wh.remove("umapmtr_frm_pmtr_m_sid");
        wh.remove("umapmtr_frm_pmtr_id");
        // snm uses code S for this one query and is put back to L afterwards, so later list
        // queries on this instance see the usual code.
        whereTable.put("snm","S");  
        qr=quickGetData(wh);          
        whereTable.put("snm","L");     
        return qr;
      }
      
      /**
       * Runs the same joined SELECT as getdata_uma_pmtr on the current SQLE and only sets success
       * on the shared qr field: true for exactly one row, false otherwise. For example, the new
       * record plus one older row with the same search values gives two rows and fails.
       */
      private QueryResponse quickGetData(Hashtable ht) throws Exception {
     	 String WhereStmt=ut.createWhereStmt(whereTable,convTable,ht,1);
		 Vector res=SQLE.executeQuery_rows(dbl_sqltxt.decoder(
				 "SELECT A.ID,A.P_SID,A.M_SID,A.NM,A.SNM, A.PCSZ, A.SPCSZ, A.MEEGYS_ID, A.ED," 
				 + "A.ID_UE,to_char(A.MD,'{timeformat}') AS MD,A.ID_UM, M.N AS M_NM_LKP, P.N AS P_NM_LKP, "
				 + "A.ELL, A.ELL_ID, to_char(A.ELL_ED,'{timeformat}') AS ELL_ED , L1.FN AS ELL_ID_LKP, R1.{lang} AS MEEGYS_ID_LKP "
				 + "FROM {session_schema}.UMA_PMTR A LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1) L1 ON A.ELL_ID=L1.ID LEFT JOIN "
				 + "(SELECT 1 AS DM, SID, N FROM {session_schema}.STK_M WHERE IV = 1) M ON A.M_SID = M.SID LEFT JOIN "
				 + "(SELECT 1 AS DM, SID, N FROM {session_schema}.STK_P WHERE IV = 1) P ON A.P_SID = P.SID LEFT JOIN {session_schema}.ALL_REG R1 ON A.MEEGYS_ID = R1.ID  WHERE 1 = 1 "+WhereStmt
		 ,ht),convTable);
		 
	        if ( res.size()!=1 ) qr.setSuccess(false);
	        else                 qr.setSuccess(true);
	        return qr;
    }
      /**
       * Copies the request and adds the record's id, name, P_SID and M_SID under the keys
       * partnermatter_sid, nm, partner_sid and matter_sid, then calls modconnect_for_pm with the
       * caller's connection. A true ret in the answer gives 1, anything else gives -1.
       */
      private int int_sto_mod_ofi_pmtr(Connection c,Hashtable in_ht){ 
  	  	bl_ofi_services ofisrv=new bl_ofi_services();
  	  	Hashtable pht=new Hashtable();
  	  	Hashtable ansht=null;
  	  	
  	  	pht.putAll(in_ht);
	  	pht.put("partnermatter_sid",in_ht.get("umapmtr_frm_pmtr_id"));
		pht.put("nm",in_ht.get("umapmtr_frm_pmtr_nm"));
		pht.put("partner_sid",in_ht.get("umapmtr_frm_pmtr_p_sid"));
	  	pht.put("matter_sid",in_ht.get("umapmtr_frm_pmtr_m_sid"));
	  	
	  	ansht=ofisrv.modconnect_for_pm(c,pht);  	
	  	
        // Both log lines run only in SQL debug mode.
        if( prov_Servlet.sqldebug )sc.log( "uma->modconnect_for_pm:"+(Boolean)ansht.get("ret") );
        if( prov_Servlet.sqldebug )sc.log( "uma->modconnect_for_pm:"+(String)ansht.get("msg") );
        if( ((Boolean)ansht.get("ret")).booleanValue() ){
        	return 1;
        }	                    
        return -1;
       }
      
      
      /**
       * Turns the uma_pmtr_data stored under pmtrdata into the form keys new_uma_pmtr expects and
       * inserts it using a fresh instance. Only a missing pmtrdata or a missing partner sid is
       * rejected here.
       */
      public static QueryResponse newclassdata_umapmtr(Connection c, Hashtable ht){
    	  uma_pmtr uma_pmtr_srv=new uma_pmtr();
    	  
    	  try
          {
    	  	if(ht.get("pmtrdata")==null)
            	throw (new Exception( "empty_parameter" ));
           	uma_pmtr_data pmdata=(uma_pmtr_data)ht.get("pmtrdata");
           	
           	if(pmdata.partner==null || pmdata.partner.db_sid==null)
            	throw (new Exception( "empty_parameter" ));
          	
           	ht.put("umapmtr_frm_pmtr_nm",pmdata.partnermattername==null?"":pmdata.partnermattername);
           	ht.put("umapmtr_frm_pmtr_p_sid",pmdata.partner.db_sid);
           	// A missing matter is stored as M_SID 0, as in new_uma_pmtr.
           	ht.put("umapmtr_frm_pmtr_m_sid",pmdata.matter_sid==null?"0":pmdata.matter_sid);
           	ht.put("umapmtr_frm_pmtr_nm",pmdata.partnermattername==null?"":pmdata.partnermattername);
           	
        	// ED and MD both get the same system time string; if getSysTime returns null, the
        	// literal NOW is passed to to_timestamp instead.
        	String systemtime = DateTimeUtility.getSysTime((String) ht.get("lang"));
        	if (systemtime == null) systemtime = "NOW";
           	ht.put("umapmtr_frm_pmtr_md",systemtime);
           	ht.put("umapmtr_frm_pmtr_ed",systemtime);
           	ht.put("umapmtr_frm_pmtr_snm",pmdata.searchname==null?"":pmdata.searchname);
           	// Without a unit id the literal NULL is used, which the insert template places
           	// unquoted, so the column becomes an SQL NULL.
           	ht.put("umapmtr_frm_pmtr_meegys_id",
           		pmdata.mennyisegiegys!=null && pmdata.mennyisegiegys.id_reg!=null?pmdata.mennyisegiegys.id_reg:"NULL");
           	// pcsz and spcsz are both taken from partnermcsz.
           	ht.put("umapmtr_frm_pmtr_pcsz",pmdata.partnermcsz==null?"":pmdata.partnermcsz);
           	ht.put("umapmtr_frm_pmtr_spcsz",pmdata.partnermcsz==null?"":pmdata.partnermcsz);
          	
          } 
 	 	  catch (Exception e)
             {sc.log("newclassdata_umapmtr error",e);
             QueryResponse qr=new QueryResponse();
             qr.setMsg("empty_parameter");
             qr.setSuccess(false);qr.setStatus("4");
             return qr;
             }
    	  
    	  return uma_pmtr_srv.new_uma_pmtr(c,ht);
    	  
      }      
      
      
      /**
       * Finds a row whose NM equals name, ignoring case, under P_SID otherid, and loads it through
       * getclassdata_umapmtr. The ID column comes first in the select list and is the value the
       * code treats as the result.
       */
      public static QueryResponse getclassdata_umapmtrfromname(Connection c,Hashtable ht){
    	  QueryResponse qr=new QueryResponse();
    	  String id="-1";
    	  
    	  try
          {
    	  	if(ht.get("name")==null || ht.get("otherid")==null)
            	throw (new Exception( "empty_parameter" ));

           	dbl_sqlexecute SQLE;
            SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            id=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
					"SELECT CAST(A.ID AS VARCHAR) AS ID,A.NM AS TITLE,'partnermatter' AS ICONNAME,A.PCSZ AS stksearch_pmatter_catnumber,"
					+ "A.MEEGYS AS umapmtr_frm_pmtr_meegys_id_lkp,B.N AS stkmatter_frm_name,CAST(A.M_SID AS VARCHAR) AS TAG0,"
					+ "CAST(B.ID AS VARCHAR) AS TAG1,CAST(MEEGYS_ID AS VARCHAR)  AS TAG2 "
					+ "FROM (SELECT C.*, D.{lang} AS MEEGYS FROM {session_schema}.UMA_PMTR C LEFT JOIN {session_schema}.ALL_REG D ON C.MEEGYS_ID=D.ID"
					+ " WHERE (UPPER(C.NM) = UPPER('{name}')) AND C.P_SID={otherid}) A LEFT JOIN (SELECT ID,SID,N FROM {session_schema}.STK_M WHERE IV=1) B ON A.M_SID = B.SID"
					+ " WHERE A.P_SID={otherid}  ORDER BY 2"
				,ht));
            // No match returns an empty response without an error.
            if(id==null) return qr;
            ht.put("id",id);
            ht.put("partnersid",ht.get("otherid"));
            // name is still in ht, so getclassdata_umapmtr takes one of its name branches rather
            // than the id branch.
            return getclassdata_umapmtr(c,ht);
          } 
 	 	  catch (Exception e)
              {sc.log("getclassdata_umapmtrfromname error:",e);
        	qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);qr.setStatus("4");
            }
    	  
    	  return qr;      	  
    	  
      }
      
      /**
       * Builds a uma_pmtr_data for one row, choosing the lookup in this order: name with a
       * non-blank csz matches NM or PCSZ; name alone matches NM; partnersid with mattersid matches
       * M_SID; otherwise ID. Every branch also requires P_SID to equal partnersid.
       */
      public static QueryResponse getclassdata_umapmtr(Connection c,Hashtable ht){
    	  dbl_sqlexecute SQLE;
    	  QueryResponse qr=new QueryResponse();
    	  Hashtable info_ht;
    	  
    	  stk_matter_basedata matterdata=new stk_matter_basedata();
    	  uma_pmtr_data pmtrdata=new uma_pmtr_data();
    	  // This ServletContext shadows the static logger, so the log call in the catch goes to
    	  // the servlet context.
    	  ServletContext sc = prov_Connection.getInstance(null).getSc();
    	  
 	 	  try
          {
   	  	  	if(ht.get("id")==null && ht.get("mattersid")==null )
            	throw (new Exception( "empty_parameter" ));
   	  	  	SQLE=new dbl_sqlexecute(c);
   	  	  	SQLE.setSessionid((String) ht.get("session_sessionid"));
           	// matterht carries only lang, id, mattersid, partnersid and later me. It feeds the
           	// M_SID and ID lookups and the unit lookup, while the name branches read ht directly.
           	Hashtable matterht=new Hashtable();
			
			info_ht=null;
			matterht.put("lang",ht.get("lang"));
           	if(ht.get("id")!=null)matterht.put("id",ht.get("id")); 
           	if(ht.get("mattersid")!=null)matterht.put("mattersid",ht.get("mattersid"));    	
           	matterht.put("partnersid",ht.get("partnersid"));


           	if(info_ht!=null) info_ht.clear();
           	if(ht.get("name")!=null && ht.get("csz")!=null && ((String)ht.get("csz")).trim().compareTo("")!=0){
           		info_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder(
   						"SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.P_SID AS VARCHAR) AS partnersid,CAST(A.M_SID AS VARCHAR) AS mattersid,"
   						+ "A.NM AS name,A.SNM AS search_name, A.PCSZ AS partnermatter_code, A.SPCSZ AS search_pcsz,"
   						+ " CAST(A.MEEGYS_ID AS VARCHAR) AS id_mennyisegiegys,"
   						+ " to_char(A.ED,'{timeformat}') AS ed,CAST(A.ID_UE AS VARCHAR) AS ID_UE,"
   						+ "to_char(A.MD,'{timeformat}') AS md,CAST(A.ID_UM AS VARCHAR) AS userlastmod"
   						+ " FROM {session_schema}.UMA_PMTR A WHERE (UPPER(NM) = UPPER('{name}') OR UPPER(PCSZ) = UPPER('{csz}'))"
   						+ "  AND P_SID={partnersid}"
   				    	,ht));
           	}
           	else if(ht.get("name")!=null && (ht.get("csz")==null || ((String)ht.get("csz")).trim().compareTo("")==0)){
           		info_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder(
   						"SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.P_SID AS VARCHAR) AS partnersid,CAST(A.M_SID AS VARCHAR) AS mattersid,"
   					   	+"A.NM AS name,A.SNM AS search_name, A.PCSZ AS partnermatter_code, A.SPCSZ AS search_pcsz, "
   					   	+ "CAST(A.MEEGYS_ID AS VARCHAR) AS id_mennyisegiegys, to_char(A.ED,'{timeformat}') AS ed,CAST(A.ID_UE AS VARCHAR) AS ID_UE,"
   					   	+ "to_char(A.MD,'{timeformat}') AS md,CAST(A.ID_UM AS VARCHAR) AS userlastmod"
   					   	+ " FROM {session_schema}.UMA_PMTR A WHERE UPPER(NM) = UPPER('{name}') AND P_SID={partnersid}"
   					,ht));           		
           	}           		
           	else if(ht.get("partnersid")!=null && ht.get("mattersid")!=null ){
           		info_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder(
   						"SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.P_SID AS VARCHAR) AS partnersid,CAST(A.M_SID AS VARCHAR) AS mattersid,"
   						+"A.NM AS name,A.SNM AS search_name, A.PCSZ AS partnermatter_code, A.SPCSZ AS search_pcsz, "
   						+ "CAST(A.MEEGYS_ID AS VARCHAR) AS id_mennyisegiegys, to_char(A.ED,'{timeformat}') AS ed,CAST(A.ID_UE AS VARCHAR) AS ID_UE,"
   						+ "to_char(A.MD,'{timeformat}') AS md,CAST(A.ID_UM AS VARCHAR) AS userlastmod"
   						+ " FROM {session_schema}.UMA_PMTR A WHERE M_SID = {mattersid} AND P_SID={partnersid}"
   					,matterht));
            }              
           	else{
           		info_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder(
   						"SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.P_SID AS VARCHAR) AS partnersid,CAST(A.M_SID AS VARCHAR) AS mattersid,"
   						+"A.NM AS name,A.SNM AS search_name, A.PCSZ AS partnermatter_code, A.SPCSZ AS search_pcsz,"
   						+ " CAST(A.MEEGYS_ID AS VARCHAR) AS id_mennyisegiegys, to_char(A.ED,'{timeformat}') AS ed,CAST(A.ID_UE AS VARCHAR) AS ID_UE,"
   						+ "to_char(A.MD,'{timeformat}') AS md,CAST(A.ID_UM AS VARCHAR) AS userlastmod"
   						+ " FROM {session_schema}.UMA_PMTR A WHERE ID = {id} AND P_SID={partnersid}"
   						,matterht));
            }
         
            // No row in any branch ends with uma_pmtr_data_missing, which the catch reports
            // without logging.
            if(info_ht==null) 
            	throw (new Exception( "uma_pmtr_data_missing" ));  

            matterdata.matter_sid=(String)info_ht.get("mattersid");
            pmtrdata.db_id=(String)info_ht.get("id");
            
            // The matter object holds only matter_sid from the row; ispack is set to null below.
            pmtrdata.matter=matterdata;
            pmtrdata.matter_sid=matterdata.matter_sid;
            String mennyisegiegys_id=(String)info_ht.get("id_mennyisegiegys");
            pmtrdata.partnermcsz=(String)info_ht.get("partnermatter_code");
            pmtrdata.partnermattername=(String)info_ht.get("name");
            pmtrdata.searchname=(String)info_ht.get("search_name");
            
            if(info_ht!=null) info_ht.clear();
            // When the row has a unit id, its name is read from the ALL_REG column named by
            // {lang}. A unit id with no ALL_REG row fails with msg_matterdata_not_found.
            if(mennyisegiegys_id!=null && mennyisegiegys_id.compareTo("")!=0){
            	matterht.put("me",mennyisegiegys_id);
            	info_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT B.{lang} AS ME FROM {session_schema}.ALL_REG B WHERE B.ID={me}",matterht));
	           	if(info_ht==null) throw (new Exception( "msg_matterdata_not_found" ));
	            pmtrdata.mennyisegiegys=new stk_dict_data();
	            pmtrdata.mennyisegiegys.dictidc="mennyisegiegys";
	            pmtrdata.mennyisegiegys.id_reg=mennyisegiegys_id;
	            pmtrdata.mennyisegiegys.name =(String)info_ht.get("me");
            }
            else pmtrdata.mennyisegiegys=null;
            
            matterdata.ispack=null;           
            // The object is returned under pmtrdata, the same key newclassdata_umapmtr reads from
            // its input.
            qr.addElement("pmtrdata", pmtrdata);
    	}
          catch (Exception e)
          {
              if(!"uma_pmtr_data_missing".equals(e.getMessage())) sc.log("getclassdata_umapmtr error:",e);
              qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
              qr.setSuccess(false);
              qr.setStatus("4");
              }
   	  
   	  return qr;
   	  
   	  }
      
}
