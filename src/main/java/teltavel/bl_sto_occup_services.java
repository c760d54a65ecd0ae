/*
 * Two static lookups that take a JDBC connection and a Hashtable of request parameters and answer
 * with a QueryResponse. getoccupname checks for occupid, runs a single-row query on V_PROJECT in
 * the session schema and returns the name, the type and a type message key. getoccupdata checks
 * for stockid and returns an empty vector under v_occupdatas. Both turn every exception into a
 * failed response with status "4" and log it through the shared logger.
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

public class bl_sto_occup_services {

    /**
     * Shared static logger that both methods' catch blocks use.
     */
    static prov_Logger sc;
    
    // Occupname data
    public static QueryResponse getoccupname(Connection c,Hashtable ht){
        // Repsonse container
        QueryResponse qr = new QueryResponse();
        // Required queryparameters
        String[] par = {
            "occupid",
                       };
        //
        // Values of an occupation record
        String name = null,
                type = null,
                typename = null;
        //
        //-------------------------------------------------------------
        try{
            //
            // Check emtpy parameter
            if (par!=null){
                // Each required key must be present, or the method stops with the
                // "empty_parameter" message.
                for (int i=0;i<par.length;i++){
                    if (ht.get(par[i])==null){
                        throw new Exception("empty_parameter");
                    }
                }
            }
            // SQL execute object
            c.setAutoCommit(true);
            // The executor works on the caller's connection and is tagged with the caller's
            // session id.
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            // Query parameters
            Hashtable occupht = new Hashtable();
            // Copying leaves the caller's table unchanged while the copy carries the braced keys
            // in the SQL text, such as session_schema and occupid.
            occupht.putAll(ht);
            //
            occupht.put("id",ht.get("storeid"));
            // Parsing through long makes the id numeric before it enters the SQL: " 042 " becomes
            // "42", and a non-number throws NumberFormatException.
            occupht.put("occupid",String.valueOf(Long.parseLong(ht.get("occupid").toString().trim())));
            //
            Hashtable out_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
            "SELECT CAST(ID AS VARCHAR) AS ID,NAME,CAST(TYPE AS VARCHAR) AS type FROM {session_schema}.V_PROJECT WHERE ID={occupid}",
            occupht));

            //
            if (out_ht==null)
            {
                // No matching row gives the generic "msg_dbopfailed" failure.
                throw new Exception("msg_dbopfailed");
            }
            // The lowercase keys are looked up; a missing column throws NullPointerException,
            // which has no message, so the response carries e.toString().
            name = out_ht.get("name").toString();
            type = out_ht.get("type").toString();
            // The type becomes a message key: type " 3" gives "sto_occuptypename_3".
            typename = new String("sto_occuptypename_").concat(type.trim());
            if ((name == null)||(type == null)||(typename == null))
            {

                throw new Exception("msg_dbopfailed");
            }
            // Pack elements

            qr.addElement("name",          name);
            qr.addElement("type",          type);
            qr.addElement("typename",      typename);

            //
        } catch(Exception e) {
            sc.log("getoccupname error:",e);
            // Exceptions without a message fall back to their toString text.
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } 
        return qr;
        //
    }        
    
   public static QueryResponse getoccupdata(Connection c,Hashtable ht){
        // Repsonse container
        QueryResponse qr = new QueryResponse();
        // Required queryparameters
        String[] par = {
            "stockid",
                       };
        //
        ResultSet rs = null;
        //
        //Vektors
        Vector v_occupdatas    = new Vector();
        //-------------------------------------------------------------
        try{
            //
            // Check emtpy parameter
            if (par!=null){
                for (int i=0;i<par.length;i++){
                    if (ht.get(par[i])==null){
                        throw new Exception("empty_parameter");
                    }
                }
            }
            // SQL execute object
            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            // The vector is packed as created, with no rows added.
            qr.addElement("v_occupdatas",         v_occupdatas);

            //
        } catch(Exception e) {
            // exception
            sc.log("getoccupdata error:",e);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } 
        return qr;
        //
    }        

    
}
