package teltavel;
import datastore.stk_user;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

public class bl_stk_services {
	
	static prov_Logger sc;
	
	public static QueryResponse drop_stk_mgr_attr_idvalue(Connection c, Hashtable ht) {return newmoddrop_stk_gr_attr_value_id_value(c, ht, 2, "INSERT INTO STK_M (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX,FID) SELECT GEN_ID({session_schema}.S_STK_M) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1,SID,SN,CD,ME,ENV,VTSZ,TAX,FID FROM {session_schema}.STK_M WHERE SID={mattersid} AND IV=0 AND id={matterid}", "UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={mattersid} AND IV=1 AND md=to_timestamp('{mattermd}','{timeformat}') AND id={matterid}", null, null, null, "INSERT INTO {session_schema}.STK_MGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_O) SELECT nextval('{session_schema}.S_STK_MGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O FROM {session_schema}.STK_MGR_AV WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}", "UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}","INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_O) SELECT nextval('{session_schema}.S_STK_MGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O FROM {session_schema}.STK_MGR_A_IDV WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}","UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}", null,"UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM='{session_userid}',ID_UD='{session_userid}',IV=0 WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid} AND ID={attrvalid}", new String[] { "attrvalid", "attrid", "matterid","mattersid","mattermd" }); }
	
	// Closes the current version of an entity, inserts a new version and runs the optional
	// address / attribute statements against it, all in one transaction.
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static QueryResponse newmoddrop_stk_gr_attr_value_id_value(Connection c, Hashtable ht, int type,String txt_entity_save,String txt_entity_drop,String txt_address_save,String txt_address_drop, String txt_personaddress_mod, String txt_attrval_save,String txt_attrval_drop,String txt_attridval_save,String txt_attridval_drop,String txt_address_newid, String sqltxt,String[] par) {
		QueryResponse qr=new QueryResponse();
		String out_newid=null;
		String in_addressid="-1";
		try {
			if (prov_Servlet.sqldebug)sc.log("newmoddrop_stk_gr_attr_value_id_value ht"+ht);
			for (int i = 0; i < par.length; i++) {
	            if (((String) ht.get(par[i])) == null) {
	                throw new Exception("empty_parameter" + par[i]);
	            }
	        }
			if (ht.get("addressid")!=null) in_addressid=(String) ht.get("addressid");
			
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			java.lang.String systemdate=getsysdate((String) ht.get("lang"));
			if (systemdate==null)systemdate=new String("NOW()");
			ht.put("systemdate",systemdate );	
			if (txt_entity_drop!=null) {
				int iret= SQLE.executeUpdate(	dbl_sqltxt.decoder(txt_entity_drop, ht));
				if (iret<=0){
					sc.log("Servlet error -5" );
					qr.setMsg("msg_data_changed");
	    			qr.setSuccess(false);			
	    			c.rollback();	    			
	    			return qr;
				}
				qr.setSuccess(true);
			}
			
			
			long ret= SQLE.executeInsert(	dbl_sqltxt.decoder(txt_entity_save, ht));			
			if (ret==-1){
				sc.log("Servlet error 6" );
				qr.setMsg("msg_data_changed");
    			qr.setSuccess(false);			
    			c.rollback();	    			
    			return qr;
			}
			qr.setSuccess(true);
			out_newid=String.valueOf(ret);
			if (out_newid!=null){ 
				ht.put("newentityid", out_newid );				
				qr.addElement("newid",out_newid);
				qr.addElement("newmd",systemdate);
				
				
				
				if (type==2 && sqltxt!=null) {
					int iret= SQLE.executeUpdate(	dbl_sqltxt.decoder(sqltxt, ht));
					if (iret<0){
						sc.log("Servlet error -4" );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					qr.setSuccess(true);
				}
				
				
				if (txt_address_save!=null) {
					int iret= SQLE.executeUpdate(	dbl_sqltxt.decoder(txt_address_save, ht));
					if (iret<0){
						sc.log("Servlet error -3" );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					qr.setSuccess(true);
				}
				
				if (txt_address_drop!=null) {
					int iret= SQLE.executeUpdate(	dbl_sqltxt.decoder(txt_address_drop, ht));
					if (iret<0){
						sc.log("Servlet error -2" );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					qr.setSuccess(true);
				}
				if (txt_personaddress_mod!=null) {
					int iret= SQLE.executeUpdate(	dbl_sqltxt.decoder(txt_personaddress_mod, ht));
					if (iret<0){
						sc.log("Servlet error -2" );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					qr.setSuccess(true);
				}
				
				if (txt_attrval_save!=null) {
					int iret= SQLE.executeUpdate(	dbl_sqltxt.decoder(txt_attrval_save, ht));
					if (iret<0){
						sc.log("Servlet error -1" );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					qr.setSuccess(true);
				}
				if (txt_attrval_drop!=null) {
					int iret= SQLE.executeUpdate(	dbl_sqltxt.decoder(txt_attrval_drop, ht));
					if (iret<0){
						sc.log("Servlet error 0" );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					qr.setSuccess(true);
				}
				if (txt_attridval_save!=null) {
					int iret= SQLE.executeUpdate(	dbl_sqltxt.decoder(txt_attridval_save, ht));
					if (iret<0){
						sc.log("Servlet error 1" );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					qr.setSuccess(true);
				}
				if (txt_attridval_drop!=null) {
					int iret= SQLE.executeUpdate(	dbl_sqltxt.decoder(txt_attridval_drop, ht));
					if (iret<0){
						sc.log("Servlet error 2" );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					qr.setSuccess(true);
				}
				
				
				if (txt_address_newid!=null && in_addressid.compareTo("-1")!=0){
					Hashtable res=SQLE.executeQuery_row(dbl_sqltxt.decoder(txt_address_newid, ht));
					if (res==null) {
						sc.log("Servlet error 3." );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					
        			if (res.get("id")==null){
    					sc.log("Servlet error 3" );
    					qr.setMsg("msg_dbopfailed");
    	    			qr.setSuccess(false);			
    	    			c.rollback();	    			
    	    			return qr;
        			}
					
					ht.put("addressid", res.get("id").toString());
				}
				
				
				if (type==0 && sqltxt!=null) {	
					ret= SQLE.executeInsert(	dbl_sqltxt.decoder(sqltxt, ht));
					if (ret==-1){
						sc.log("Servlet error 4\n"+sqltxt + " ht="+ht );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					qr.setSuccess(true);
					out_newid=String.valueOf(ret);						
				}
				if (type==1 && sqltxt!=null) {
					int iret= SQLE.executeUpdate(	dbl_sqltxt.decoder(sqltxt, ht));
					if (iret<0){
						sc.log("Servlet error 5" );
						qr.setMsg("msg_dbopfailed");
		    			qr.setSuccess(false);			
		    			c.rollback();	    			
		    			return qr;
					}
					qr.setSuccess(true);
				}
				
				
			}
			c.commit();			
			qr.addElement("newid",out_newid);
			qr.addElement("lastmoddate",systemdate);			
		}catch(Exception e){
			sc.log("Servlet error", e);			
	    	qr.setJavaMsg(e.getMessage());
	    	qr.setSuccess(false);
	    	qr.setStatus("4");
	    	try{c.rollback();}catch(SQLException e1){;}    	
	    }
	    return qr;
	}
	
	public stk_user loaduserdata(Connection c, Hashtable ht) {
		@SuppressWarnings("unused")
		Vector<?> workdata=new Vector<Object>();
		stk_user userdata=new stk_user();
		try{
			if ((String) ht.get("user_id")==null) return null ;
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);			
			Hashtable userdataht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT u.n as username,u.cmt as note,CAST(u.iforb AS VARCHAR) as isforbidden,p.n as personname from law_u u join stk_p p on p.sid=u.id_p and p.iv=1 WHERE U.ID={user_id}",ht));
			if (userdataht.get("username")==null){
				ht.put("user_id",ht.get("session_userid"));
				userdataht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT u.n as username,u.cmt as note,CAST(u.iforb AS VARCHAR) as isforbidden,p.n as personname from law_u u join stk_p p on p.sid=u.id_p and p.iv=1 WHERE U.ID={user_id}",ht));
			}
			userdata.id_user=(String) ht.get("user_id");
			userdata.note = (String) userdataht.get("note");
			userdata.username = (String) userdataht.get("username");
			userdata.personname=(String) userdataht.get("personname");
			userdata.isforbidden = (String) userdataht.get("isforbidden")!=null && ((String) userdataht.get("isforbidden")).equals("1");
			if (userdata.username==null) {				
			}
			ht.put("username",userdata.username==null?"%":userdata.username);
			//GetFunctionListForUser
			
			
			 Hashtable funcht=new Hashtable();
			 ResultSet rs= SQLE.executeQuery(dbl_sqltxt.decoder("SELECT fn as funcname FROM sta_stat  WHERE nu LIKE '{username}'",ht));
			 int db;
			 while(rs!=null && rs.next()){
				 String funcname=rs.getString("funcname");				 
				 if (funcname==null) continue;
				 if (funcht.get(funcname)==null) funcht.put(funcname, new Integer(1));
				 else{
					 db =(Integer) funcht.get(funcname);
					 db++;
					 funcht.put(funcname, db);
				 }
			 }
			 funcht.keys();
			
		}catch(Exception e){
			sc.log("Servlet error", e);
			return null;
		}
		return userdata;
	}
	
	public QueryResponse partner_archive_list(Connection c, Hashtable ht) {
		ht.put("isarchive", (boolean) true);
		return stk_partner_list_live(c, ht);
	}
}
