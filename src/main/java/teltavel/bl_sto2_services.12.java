package teltavel;

import datastore.DateTimeUtility;
import datastore.stm_storemove_item;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_sto2_services {
      
    static prov_Logger sc;
    
    
//------------------------------------------------------------------------------
public QueryResponse storno_storemovein(Connection c,Hashtable ht){
	QueryResponse qr = new QueryResponse();
	String[] par = new String[]{"id","lastmoddate"};
	new Vector();
		String storeid=null;
	    String defchk=null;
	    String systemdate=null;
	
	try{
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid"));
        
        if(par!=null){for(int i =0;i<par.length;i++)if(ht.get(par[i])==null)throw new Exception("empty_parameter"+par[i]);}
        //setting systime
        systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
        ht.put("systemdate", systemdate);
                
		// Parsing strips whitespace and leading zeros, for example " 007 " becomes "7". A
		// non-numeric id fails here with NumberFormatException.
		String id_mh = String.valueOf(Long.parseLong(((String)ht.get("id")).trim()));
		// Single quotes are doubled because the value is placed inside a quoted SQL literal.
		String lastmoddate = ((String)ht.get("lastmoddate")).replace("'", "''");
		ht.put("id", id_mh);
		ht.put("lastmoddate", lastmoddate);
		
                //default matter check parameter must be set to 0 or 1
		Hashtable<String,String> inpardef_ht = new Hashtable();
		storeSessionParam(ht,inpardef_ht);
		inpardef_ht.put("idc", "PAR_DEFAULT_MATTERCHECKVAL");
		Hashtable pardef_ht= SQLE.executeQuery_row(dbl_sqltxt.decoder(
						  "SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION "+
						  "SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
		if(pardef_ht == null ) throw new Exception("msg_missing_par_defmattercheck");
		defchk =(String)pardef_ht.get("val");
		if(defchk==null) throw new Exception("msg_missing_par_defmattercheck");
		// After trimming, the parameter must be exactly "0" or "1". Any other value counts as
		// missing.
		if(defchk.trim().compareTo("0")!=0 && defchk.trim().compareTo("1")!=0)	throw new Exception("msg_missing_par_defmattercheck");		                
				
		ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
			 "SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_K,ID_UW,IIN FROM {session_schema}.STO_MH WHERE ID={id}",ht));
		if(rs == null) throw new Exception ("msg_dbopfailed");
		
		// If no header row matches, no error is raised here and the id_store key is not set.
		if(rs != null && rs.next()){
			
			storeid = rs.getString("id_s");

			 ht.put("id_store",storeid);

			if(storeid == null){
				throw new Exception ("msg_dbopfailed");
			}
			//ha volt stornozva mar!
			if(rs.getString("ir").compareTo("0") == 0)throw new Exception ("msg_deniedstorno");

		}				
		rs.close();

		//TETELSZINTU ELLENORZES!!!		
		ht.put("ispack","0");
		rs = SQLE.executeQuery(dbl_sqltxt.decoder(
			"SELECT ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,"+
			"ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,"+
			"T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "+
			"FROM {session_schema}.STO_MI WHERE ID_MH={id} AND IPCK={ispack} AND IV=1",ht));
		if(rs == null) throw new Exception ("msg_dbopfailed");
		if(rs.next()){
		        	String id_mi = rs.getObject("id").toString();
		        	BigDecimal bdNettoMi = new BigDecimal(rs.getObject("net").toString());
		        	ht.put("id_mi",id_mi);
		                Object net_st = SQLE.executeQuery_value(dbl_sqltxt.decoder(""+
		                	"SELECT SUM(NET) AS net FROM {session_schema}.STO_ST "+
		                	"WHERE PR_SID={id_mi} AND ID_S={id_store} AND IV=1"
		                ,ht));
																		sc.log("-----------------------net_st="+net_st);
		                BigDecimal bdNettoSt = new BigDecimal(net_st.toString());
		                bdNettoMi = bdNettoMi.setScale(2,BigDecimal.ROUND_HALF_UP);
		                bdNettoSt = bdNettoSt.setScale(2,BigDecimal.ROUND_HALF_UP);
																		sc.log("-----------------------bdNettoMi="+bdNettoMi);
																		sc.log("-----------------------bdNettoSt="+bdNettoSt);
		                // Both sides are rounded to 2 decimals first, so 10.005 on the item and
		                // 10.01 in stock count as equal. Only the first non-pack item returned is
		                // compared.
		                if(bdNettoMi.compareTo(bdNettoSt)!=0)
		                	throw new Exception ("sto_instorno_err_net");
		                
		}				
		rs.close();
	                
		ht.put("ispack","1");
		rs = SQLE.executeQuery(dbl_sqltxt.decoder(
			"SELECT ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,"+
			"ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,"+
			"T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "+
			"FROM {session_schema}.STO_MI WHERE ID_MH={id} AND IPCK={ispack} AND IV=1",ht));

		// create negated copies of the pack items
		long iret ;
		Hashtable<String, String> inht = new Hashtable();
		Hashtable moveht = new  Hashtable();
		
		// From here on the inserts, deletes and updates are one unit that ends in the commit below
		// or the rollback in the catch. The reads and checks above run before it.
		c.setAutoCommit(false);  
		while(rs != null && rs.next()){
			
			stm_storemove_item packitem = new stm_storemove_item();
			Hashtable itemht = packitem.getHtfromResultSet(rs);            
			String storemove_packtetel_id = rs.getString("id");
			
					          itemht = new Hashtable();
					          storeSessionParam(ht,itemht);
					          //server id
					          itemht.put("id",ht.get("id"));
					          itemht.put("itemid",storemove_packtetel_id);
					          
					          
					  long lret = SQLE.executeInsert(dbl_sqltxt.decoder(
					  "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,"+
					  "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
					  "SELECT GEN_ID({session_schema}.S_STO_MI),ID_MH,ID_M,QL_ID_REG,-1*NET,IDC,ID_IN,PR_SID,CMT,-1*BRU,"+
					  "{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,IPCK,TY_IN,PR,"+
					  "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_MI A WHERE ID_MH={id} AND IPCK=1 "+
					  " AND ID={itemid} AND IV=1",itemht));		        
					  if(lret == -1) throw new Exception("msg_dbop_failed");
			
					String new_packtetel_id = String.valueOf(lret);
					
					// old pack item id -> new pack item id
					moveht.put(storemove_packtetel_id, new_packtetel_id);
			 
		}
	  rs.close(); 	        
	        
		// With this entry, a lookup by the text "NULL" resolves to the SQL literal NULL rather
		// than to Java null.
		moveht.put("NULL","NULL");
		
							ht.put("ispack","0");
							rs = SQLE.executeQuery(dbl_sqltxt.decoder(
							"SELECT ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,"+
							"ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,"+
							"T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "+
							"FROM {session_schema}.STO_MI WHERE ID_MH={id} AND IPCK={ispack} AND IV=1",ht));
							while(rs != null && rs.next()){
							////pack id_in - id must be translated!!!!!
								String storemove_packtetel_id = rs.getString("id_in");
								String storemove_tetel_id =	rs.getString("id");
								String keszlet_packtetel_id = null ;
								if(storemove_packtetel_id==null){
									keszlet_packtetel_id ="NULL";
								}else{
									keszlet_packtetel_id = (String)inht.get(storemove_packtetel_id);	
									if(keszlet_packtetel_id == null) keszlet_packtetel_id ="NULL";
								}

	              				 // delete the stock allocations of the move item
	              				stm_storemove_item packitem = new stm_storemove_item();
	              				Hashtable itemht = packitem.getHtfromResultSet(rs);
					          	storeSessionParam(ht,itemht);
					          	itemht.put("id_mi",storemove_tetel_id);      				 	          		      			 		          	
					         	// Order matters: this subselect reads the item's STO_ST rows
					         	// through PR_SID, so the rows they point to via ID_IN must go
					         	// before the next statement deletes those allocation rows.
					         	long iret2 = SQLE.executeUpdate(dbl_sqltxt.decoder(
					      		"DELETE FROM {session_schema}.STO_ST WHERE ID IN (SELECT ID_IN FROM {session_schema}.STO_ST WHERE PR_SID={id_mi})",itemht));		      	
					          	if(iret2 < 0) throw new Exception("msg_dbopfailed");
					          	long lret2 = SQLE.executeUpdate(dbl_sqltxt.decoder(
									"DELETE FROM {session_schema}.STO_ST WHERE PR_SID={id_mi}",itemht, false));									
					  			if(lret2 < 0) throw new Exception("msg_dbop_failed_stock");
              

					          itemht = new Hashtable();
					          storeSessionParam(ht,itemht);
					          //server id
					          itemht.put("id",ht.get("id"));
					          // The new non-pack item points to the negated copy of its pack,
					          // taken from moveht. If the item has no pack, or the pack has no
					          // copy, the literal NULL goes into the SQL text.
					          itemht.put("idin",storemove_packtetel_id!=null&& moveht.get(storemove_packtetel_id)!=null?moveht.get(storemove_packtetel_id):"NULL");
					          itemht.put("itemid",storemove_tetel_id);
					          
					          
					  long lret = SQLE.executeInsert(dbl_sqltxt.decoder(
					  "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,"+
					  "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
					  "SELECT GEN_ID({session_schema}.S_STO_MI),ID_MH,ID_M,QL_ID_REG,-1*NET,IDC,{idin},PR_SID,CMT,-1*BRU,"+
					  "{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,IPCK,TY_IN,PR,"+
					  "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_MI A WHERE ID_MH={id} AND IPCK=0 "+
					  " AND ID={itemid} AND IV=1",itemht));		        
					  if(lret == -1) throw new Exception("msg_dbop_failed_stock");

							}

						rs.close();							

	    
		 
					                	
		ht.put("id",id_mh);
		ht.put("lastmoddate",lastmoddate);
		ht.put("status","3");
		iret = SQLE.executeUpdate(dbl_sqltxt.decoder(
			"UPDATE {session_schema}.STO_MH SET IR={status},MD = to_timestamp('{systemdate}','{timeformat}' )"+
			",ID_UM = {session_userid} WHERE ID={id} AND MD=to_timestamp('{lastmoddate}','{timeformat}')",ht));
		// Optimistic lock: the header is updated only if MD still equals the lastmoddate the
		// caller read. Zero rows means the move changed since then or the id does not exist, and
		// everything done so far is rolled back.
		if(iret <= 0) throw new Exception("msg_dbopfailed");

                // *** torlesuk a connect tablabol ***
                ht.put("doctype", "3");
                ht.put("headname", "ID_MH");
		ht.put("itemname", "ID_MI");
		ht.put("head_id", ht.get("id"));
		// doctype 3 nulls only the ID_MH and ID_MI links. The other link columns keep their
		// values.
		int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
    		"UPDATE {session_schema}.OFI_C SET IR=0,"    		
    		+"ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,"
    		+"ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,"
    		+"ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,"
    		+"ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,"
    		+"ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,"
    		+"ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,"
			+"ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,"
    		+"ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,"
    		+"ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,"
    		+"ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END,"    		
         	+" MD=to_timestamp('{systemdate}','{timeformat}')"    		
    		+" WHERE {headname}={head_id}",ht));
		if(ret < 0) throw new Exception("msg_dropconnect_failed");
    	// Removes connection rows that lost their last head link, including rows left by the
    	// update above.
    	ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.OFI_C WHERE ID_OH IS NULL AND ID_BH IS NULL"+
        " AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL",ht));
		if(ret < 0) throw new Exception("msg_dropconnect_failed");

		c.commit();
		
		  

        
	}catch(Exception e){
        sc.log("storno_storemovein error",e);	    
		// A failed rollback is ignored, so the original error message is the one returned.
		try{c.rollback();}catch(SQLException se){}
		  qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
		  qr.setSuccess(false);
                  qr.setStatus("4");
	}
     return qr;

}

}
