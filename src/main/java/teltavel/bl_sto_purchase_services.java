/*
 * Loads the purchase attributes of one purchase line (prsid) and returns them as stm_purchasedata
 * objects in a Vector under v_purchasedatas. The vector always starts with a default entry whose
 * ids are "0", whose value is empty and whose date is "NULL". After that come the attribute rows
 * from STO_PR_ATTR, joined to the STK_MGR_A definitions. Any exception becomes a failed response
 * with status "4".
 */
package teltavel;

import datastore.stm_purchasedata;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

public class bl_sto_purchase_services {

    static prov_Logger sc;
    
    public static QueryResponse getpurchasedata(Connection c,Hashtable ht){
        // Repsonse container
        QueryResponse qr = new QueryResponse();
        // Required queryparameters
        String[] par = {
             "prsid",
        };
        // The cursor is declared outside the try block so the loop can close it and clear it.
        ResultSet rs = null;
        
        //Vektors
        Vector v_purchasedatas    = new Vector();
        stm_purchasedata purchasedata = null;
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
            // Query parameters
            Hashtable storeht = new Hashtable();
            //
            storeht.putAll(ht);
            storeht.put("id",ht.get("storeid"));
            // The normalised prsid is what the SQL receives: " 07" becomes "7". A non-numeric
            // value throws NumberFormatException before any query runs.
            storeht.put("prsid",String.valueOf(Long.parseLong(ht.get("prsid").toString().trim())));
                        
            sc.log("elotte prsid="+ht.get("prsid"));
                // Default (empty) entry first
                purchasedata = new stm_purchasedata();
                //
                purchasedata.db_id              ="0";
                // The default entry keeps prsid exactly as the caller sent it, untrimmed, unlike
                // the value used in the query.
                purchasedata.db_prsid           =(String)ht.get("prsid");
                purchasedata.db_id_storemove    ="0";
                purchasedata.key                ="0";
                purchasedata.value              ="";
                purchasedata.db_id_usercreat    ="0";
                purchasedata.db_lastmoddate     = "NULL";
                // Add purchasedata to Vector
                v_purchasedatas.addElement(purchasedata);


                sc.log("pack v_purchasedatas="+v_purchasedatas);
                // Ürítés
                purchasedata = null;
                // Tárolási paraméterek kinyerése (SQL lekérdezés)
                //
                rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT CAST(A.ID AS VARCHAR) AS prattrid,CAST(A.ID_MI AS VARCHAR) AS storemoveid,'stk_purchaseprop_'||B.IDN AS key,A.VAL AS value,to_char(A.MD,'{timeformat}') AS lastmoddate,CAST(ID_U AS VARCHAR) AS userid FROM (SELECT A.ID,A.ATTR_ID,VAL,ID_MI,MD,ID_U FROM {session_schema}.STO_PR_ATTR A WHERE A.IV=1 AND A.PR_SID={prsid}) A JOIN (SELECT IDN,ID FROM {session_schema}.STK_MGR_A WHERE IV=1 AND IC=1 AND (TY=3 OR TY=4)) B ON A.ATTR_ID=B.ID ORDER BY 2",
                storeht));
                // Ha nincs nxt, üres Vector
                if (rs == null)
                {
                    // A null cursor still yields a successful response that holds only the default
                    // entry.
                    qr.addElement("v_purchasedatas",  v_purchasedatas);
                    // Vissza a függvénytől
                    return qr;
                }
                // Ciklus, amíg van adat
                while (rs.next()){
                    purchasedata = new stm_purchasedata();
                    // Rekord mezőneveinek(field) kinyerése
                    // A lany ciklusban eleve esnek ki azok, amelyeknek nem kotheto az ID-ja
                    purchasedata.db_id              = rs.getString   ( "prattrid"         ); //ID
                    //
                    if (purchasedata.db_id==null){
                        // Rows without an attribute id are dropped rather than packed with null
                        // fields.
                        continue;
                    }
                    // Every row is tagged with the caller's raw prsid, the same as the default
                    // entry.
                    purchasedata.db_prsid           =(String)ht.get("prsid");
                    purchasedata.db_id_storemove    = rs.getString   ( "storemoveid"      );
                    purchasedata.key                = rs.getString   ( "key"              );
                    purchasedata.value              = rs.getString   ( "value"            );
                    purchasedata.db_id_usercreat    = rs.getString   ( "userid"           );
                    purchasedata.db_lastmoddate     = rs.getString   ( "lastmoddate"      );
                    // Add purchasedata to Vector
                    v_purchasedatas.addElement(purchasedata);
                }
                // Kurzor lezarasa
                rs.close();
                // Clearing the reference after close marks the cursor as finished.
                rs = null;
                //
                if (prov_Servlet.sqldebug) sc.log("v_purchasedatas="+v_purchasedatas);

            //
            // Pack elements
            qr.addElement("v_purchasedatas",         v_purchasedatas);

            //
        } catch(Exception e) {
            // exception
            sc.log("getstoredata error:",e);
            // The caught exception's message, or its toString when there is none, becomes the
            // response message.
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } 
        return qr;
        //
    }            
    
}
