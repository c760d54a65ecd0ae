package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stk_services {
	static prov_Logger sc;

    /**
     * Attaches each matter group id in ht "ids" to the matter ht "sid" in one transaction; any
     * failure rolls back all inserts and deactivations and returns status "4" with the message.
     */
    public QueryResponse stk_mattachgroup (Connection c, Hashtable ht) {
        QueryResponse    qr=new QueryResponse();
    	String[]      in_ids = (String[])(String[])ht.get("ids");        // group ids
    	String         in_sid = (String)ht.get("sid");        // matter sid
        
        Hashtable   group_ht = new  Hashtable();
        Hashtable     groupid_ht = new  Hashtable();
        Hashtable   tmp_ht=new  Hashtable();          
    
        boolean iskisz=false, isgongy=false, iskiszgongy=false, isstore=false, iscost=false, isware=false, isproduct=false, isok=false;
        String id=null;
        ResultSet rs=null;
        dbl_sqlexecute SQLE=null;
        long ret;
        
        try {
           if (in_sid==null) throw new Exception("empty_parameter");
           if (in_ids==null) throw new Exception("empty_parameter");
           if (!isnumeric(in_sid)) throw new Exception("invalid_parameter");
           
           SQLE = new dbl_sqlexecute (c);
           SQLE.setSessionid((String)ht.get("session_sessionid"));
            
           String systemdate=getsysdate((String)ht.get("lang"));
           if (systemdate==null) systemdate=new String("NOW()");
           ht.put("systemdate",systemdate);
               
           /// group id <-> registry idc mapping of the special matter groups
           rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,B.IDC FROM {session_schema}.STK_MGR A "+
				"JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='kiszerelo_mattergroup' OR "+
				"IDC='gongy_mattergroup' OR IDC='kiszgongy_mattergroup' OR IDC='store_mattergroup' OR IDC='cost_mattergroup'  "+
				"OR IDC='ware_mattergroup') B ON A.ID_REG=B.ID WHERE A.IV=1" ,ht));    
            // Maps both ways between group id and registry idc; isok stays false when no special
            // group is configured, and the loop then skips all special-group handling.
            while(rs!=null && rs.next()) {
               String s1=rs.getString(1);
               String s2=rs.getString(2);
               if (s1!=null && s2!=null) {
                  group_ht.put(s1,s2);
				  groupid_ht.put(s2,s1);
                  isok=true;
               }               
            }          

            ht.put("mattersid",ht.get("sid"));        
            /// kiszerelo
            ht.put("groupidc","kiszerelo_mattergroup");      
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR "+
                "WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht)); 
        	// Each flag below records whether the matter already has an active membership in that
        	// special group; the loop updates them as groups are attached, so later ids see
        	// earlier ones.
        	if (rs!=null && rs.next()) iskisz=true;


            /// kiszerelo_gongy
            ht.put("groupidc","kiszgongy_mattergroup");      
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR "+
                "WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht)); 
        	if (rs!=null && rs.next()) iskiszgongy=true;
        
            ////  gongy
            ht.put("groupidc","gongy_mattergroup");         
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR "+
                "WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht)); 
        	if (rs!=null && rs.next()) isgongy=true;
        
            // storable
            ht.put("groupidc","store_mattergroup");      
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR "+
                "WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht)); 
        	if (rs!=null && rs.next()) isstore=true;
        
            /// costable  ---------------------------------------------------------------
            ht.put("groupidc","cost_mattergroup");      
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR "+
                "WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht)); 
        	if (rs!=null && rs.next()) iscost=true;
        
			/// product (result is not evaluated) ---------------------------------------------------------
            ht.put("groupidc","product_mattergroup");      
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR "+
                "WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht)); 

            //// ware --------------------------------------------------------
            ht.put("groupidc","ware_mattergroup");      
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR "+
                "WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht)); 
        	if (rs!=null && rs.next()) isware=true;
            // Autocommit is switched off only after the read-only lookups, so every insert and
            // deactivation in the loop and the default cost group below commit or roll back
            // together.
            c.setAutoCommit(false);        	
            for (int i=0; i<in_ids.length; i++) {
               // Per-id copies start from the current state, so only the group named by this id
               // can switch a flag on.
               boolean ismodkisz=iskisz, ismodgongy=isgongy, ismodkiszgongy=iskiszgongy, ismodstore=isstore, ismodcost=iscost, ismodware=isware;
               boolean ismodproduct=isproduct;
               id=in_ids[i];
               
               // A null id ends the loop early; the ids before it are still attached and
               // committed.
               if (id==null) break;        
               // A non-numeric id aborts the whole batch, rolling back ids already inserted in
               // this call.
               if (!isnumeric(id)) throw new Exception("invalid_parameter");
               ht.put("id",id);
               
			   if (isok) {
               String group_name=(String)group_ht.get(id);
               if (group_name!=null) {                  
                 if (group_name.compareTo("kiszerelo_mattergroup")==0)
                   ismodkisz=true;
                 else
                 if (group_name.compareTo("gongy_mattergroup")==0)
                   ismodgongy=true;
                 else
                 if (group_name.compareTo("kiszgongy_mattergroup")==0)
                   ismodkiszgongy=true;
                 else
                 if (group_name.compareTo("store_mattergroup")==0)
                   ismodstore=true;
                 else
                 if (group_name.compareTo("cost_mattergroup")==0)
                   ismodcost=true;
                 else
                 if (group_name.compareTo("product_mattergroup")==0)
                   ismodproduct=true;
                 else
                 if (group_name.compareTo("ware_mattergroup")==0)
                   ismodware=true;
               }
               
            // The combined kiszgongy group can only be attached when the matter already belongs to
            // kiszerelo or gongy.
            if (ismodkiszgongy && !iskisz && !isgongy)
               throw new Exception("msg_iskiszgonyg_matter_conflict");  
            
            // A storable matter cannot also become costable; the reverse case below is allowed and
            // replaces cost with store.
            if (isstore && ismodcost)
               throw new Exception("msg_storeable_costable_matter_conflict");  
        
            // Deactivation sets IV to 0 with user and timestamp instead of deleting, and also
            // deactivates attribute values and indexed values of that group for this matter.
            if (iscost && ismodstore) {               ///// storable replaces costable: detach cost group
               tmp_ht.putAll(ht);                     
               tmp_ht.put("entityid",ht.get("sid"));
               
               String s=(String)groupid_ht.get("cost_mattergroup");
               if (s==null) throw new Exception("msg_dbopfailed"); 
               tmp_ht.put("groupid",s);
               
               ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_I "+
					"SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_G = {groupid} AND SID_E={entityid}" , tmp_ht));    
               // The membership row must exist, so zero updated rows is a failure; the attribute
               // tables below may legitimately have no rows, so only a negative count fails there.
               if(ret<=0) throw new Exception("msg_dbopfailed");
			   
			   ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_AV "+  
                      "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  "+
                      "AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} AND (TY<3 OR TY=5))", tmp_ht));    
               if(ret<0) throw new Exception("msg_dbopfailed");
               
			   ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_A_IDV "+  
                        "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  "+
						"AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid}  AND TY IN (7,8))", tmp_ht));    
               if (ret<0) throw new Exception("msg_dbopfailed");
               iscost=false;
            }   
            
			// Attaching kiszerelo or gongy, or already having either, pulls in the kiszgongy group
			// automatically when it is not yet present.
			if (!iskiszgongy && (ismodkisz || ismodgongy || iskisz || isgongy)) {
                    if(tmp_ht!=null) tmp_ht.clear();
					tmp_ht.putAll(ht);              
					String group_id = (String)groupid_ht.get("kiszgongy_mattergroup");
			        if (group_id==null) throw new Exception("msg_dbopfailed");
					tmp_ht.put("id",group_id);
					
					// Inserts use ht "sid" directly, while deactivations read the same value
					// through "entityid".
					ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "+
																      "VALUES (GEN_ID({session_schema}.S_STK_MGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})", tmp_ht));
					if (ret==-1) throw new Exception("msg_dbopfailed");
					iskiszgongy=true;         
			   } 

               // isproduct starts false and is never read from the database, so the product check
               // above has no effect; a product membership from an earlier call is never
               // deactivated here.
               if (ismodproduct && !isproduct) {
				   if (tmp_ht!=null) tmp_ht.clear();
				   tmp_ht.putAll(ht);              
				   String group_id = (String)groupid_ht.get("product_mattergroup");
				   if (group_id==null) throw new Exception("msg_dbopfailed");
				   tmp_ht.put("id",group_id);
			
				   ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "+
																  "VALUES (GEN_ID({session_schema}.S_STK_MGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})", tmp_ht));
				   if(ret==-1) throw new Exception("msg_dbopfailed");
				   isproduct=true;
			   }
			   // Runs for any id that is not the product group once product was attached earlier
			   // in this same call, so it detaches it again.
			   if (!ismodproduct && isproduct) {
					// tmp_ht is not cleared here, so keys from an earlier branch stay in it; the
					// keys used by these statements are overwritten before use.
					tmp_ht.putAll(ht);                     
					tmp_ht.put("entityid",ht.get("sid"));
					
					String s=(String)groupid_ht.get("product_mattergroup");
					if (s==null) throw new Exception("msg_dbopfailed");
					tmp_ht.put("groupid",s);
					
					ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_I "+ 
						"SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_G = {groupid} AND SID_E={entityid}" , tmp_ht));    
					if (ret<=0) throw new Exception("msg_dbopfailed");
					
			        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_AV "+  
							 "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  "+
							 "AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} AND (TY<3 OR TY=5))", tmp_ht));    
					if (ret<0) throw new Exception("msg_dbopfailed");
							
					ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_A_IDV "+  
									"SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  "+
									"AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid}  AND TY IN (7,8))", tmp_ht));    
					if (ret<0) throw new Exception("msg_dbopfailed");
					
					isproduct=false;
			   }

                if (ismodware && !isware) {
                  if (tmp_ht!=null) tmp_ht.clear();
                  tmp_ht.putAll(ht);              
                  String group_id = (String)groupid_ht.get("ware_mattergroup");
                  if (group_id==null) throw new Exception("msg_dbopfailed");
                  tmp_ht.put("id",group_id);
                  
                  ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "+
                      "VALUES (GEN_ID({session_schema}.S_STK_MGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})", tmp_ht));
                  if(ret==-1) throw new Exception("msg_dbopfailed");
                  isware=true;
               }
               // As with product, a ware membership is detached when the current id is not the
               // ware group, so ware survives only if it is the last special-group change in the
               // batch.
               if (!ismodware && isware) {
                  tmp_ht.putAll(ht);                     
                  tmp_ht.put("entityid",ht.get("sid"));
                  
                  String s=(String)groupid_ht.get("ware_mattergroup");
                  if (s==null) throw new Exception("msg_dbopfailed");
                  tmp_ht.put("groupid",s);
                        
                  ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_I "+ 
									 "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_G = {groupid} AND SID_E={entityid}" , tmp_ht));    
                  if (ret<=0) throw new Exception("msg_dbopfailed");
                                  
                  ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_AV "+  
									 "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  "+
									 "AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} AND (TY<3 OR TY=5))", tmp_ht));    
                  if(ret<0) throw new Exception("msg_dbopfailed");
                  
               	  ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_A_IDV "+  
									"SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  "+
									"AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid}  AND TY IN (7,8))", tmp_ht));    
               	  if (ret<0) throw new Exception("msg_dbopfailed");
               	  isware=false;
               }
			}

            // The requested group itself is always inserted, including special groups that were
            // already auto-attached above, which can give duplicate memberships.
            ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "+
                                                           "VALUES (GEN_ID({session_schema}.S_STK_MGR_I),"+
                                                           "{id},{session_userid},NULL,'NOW',NULL,1,{sid})", ht));
            if (ret==-1) throw new Exception("msg_dbopfailed");
            
            if (ismodkisz) iskisz=true;
            if (ismodgongy) isgongy=true;
            if (ismodkiszgongy) iskiszgongy=true;
            if (ismodstore) isstore=true;
            if (ismodcost) iscost=true;
            if (ismodware) isware=true;
            }
            
            // A matter that ends up neither storable nor costable gets the cost group by default,
            // so every matter has one of the two after this call.
            if (!iscost && !isstore) {
               if(tmp_ht!=null) tmp_ht.clear();
               tmp_ht.putAll(ht);              
               String group_id = (String)groupid_ht.get("cost_mattergroup");
               if (group_id==null) throw new Exception("msg_dbopfailed");
               tmp_ht.put("id",group_id);
               
               ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "+
					"VALUES (GEN_ID({session_schema}.S_STK_MGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})", tmp_ht));
               if (ret==-1) throw new Exception("msg_dbopfailed");
               iscost=true;
			}
            // Nothing is saved until this single commit; autocommit is left off on the connection
            // afterwards.
            c.commit();
        
        } catch (Exception e) {
           sc.log( "stk_mattachgroup error:", e);
           try {
              // Rollback errors are swallowed so the original exception message is still returned.
              c.rollback();
           } catch(SQLException x) {          
		   }
           qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
           qr.setSuccess(false);
           qr.setStatus("4");
        } 
        return qr;
    }   
    
    ///@param c connection
    //ht keys:
        //@session_sessionid
        //@sid
        //@ids
    //@param sqltxt insert sql query
    public QueryResponse stk_entityattachgroup (Connection c, Hashtable ht, String sqltxt) {
        QueryResponse    qr=new QueryResponse();
        String[]      in_ids = (String[])(String[])ht.get("ids");        // group ids
        String         in_sid = (String)ht.get("sid");        // entity sid
        try {
         if (in_sid==null) throw new Exception("empty_parameter");
         if (in_ids==null) throw new Exception("empty_parameter");
         if (!isnumeric(in_sid)) throw new Exception("invalid_parameter");
         c.setAutoCommit(false);
         dbl_sqlexecute SQLE = new dbl_sqlexecute (c);
         SQLE.setSessionid((String)ht.get("session_sessionid"));    
         
         for (int i=0; i<in_ids.length;i++) {
            // A null id ends the batch; ids before it are still committed.
            if (in_ids[i]==null) break;
            if (!isnumeric(in_ids[i])) throw new Exception("invalid_parameter");
            ht.put("id",in_ids[i]);
            long ret=SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt, ht));
            // A failed insert does not stop the loop or roll back; the earlier ones are still
            // committed, and a later success sets success back to true, so only the last id's
            // outcome shows in the flags.
            if (ret!=-1) qr.setSuccess(true);
            else {
               qr.setMsg("msg_dbopfailed");
               qr.setSuccess(false);
            }
         }
         c.commit();
        } catch (Exception e) {
          sc.log("error",e);
          try {c.rollback();} catch(SQLException x) {
          }
          // Errors go to the Java message field here, unlike stk_mattachgroup, which uses the
          // plain message.
          qr.setJavaMsg(e.getMessage()==null ? e.toString() : e.getMessage());
          qr.setSuccess(false);
          qr.setStatus("4");
        }
        return qr;
    }   
    
    /**
     * Accepts anything Long.parseLong accepts, including a leading sign, so "-5" passes; a null or
     * out-of-range value returns false.
     */
    private static boolean isnumeric(String s) {
        try {
            Long.parseLong(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    
    ///@param c connection
    //ht keys used in the queries:
        //@session_schema
        //@session_userid
        //@sid
        //@id
    public QueryResponse stk_pdeattachgroup (Connection c, Hashtable ht) {
        // Deactivates membership, attribute values with TY below 3 and indexed values with TY 3;
        // the queries use {groupid}, so ht must carry it as well as {id}.
        return stk_entitydeattachgroup(c, ht, 
                                            "UPDATE {session_schema}.STK_PGR_I SET ID_UD = {session_userid},XD = 'NOW',IV = 0 WHERE IV = 1 AND ID = {id} AND SID_E = {sid}",
                                            "UPDATE {session_schema}.STK_PGR_AV SET ID_UD = {session_userid},XD = 'NOW',IV = 0 WHERE IV = 1 AND SID_E = {sid} AND ID_A IN (SELECT ID FROM {session_schema}.STK_PGR_A WHERE IV=1 AND ID_G = {groupid} AND TY<3)",
                                            "UPDATE {session_schema}.STK_PGR_A_IDV SET ID_UD = {session_userid},XD = 'NOW',IV = 0 WHERE IV = 1 AND SID_E = {sid} AND ID_A IN (SELECT ID FROM {session_schema}.STK_PGR_A WHERE ID_G = {groupid} AND TY=3)");
    }
        
}
