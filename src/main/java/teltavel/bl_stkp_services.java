package teltavel;

import datastore.DateTimeUtility;
import datastore.partnermatter_cust;
import datastore.stk_partner_utility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stkp_services {
	static prov_Logger sc;
	static stk_partner_utility putil=new stk_partner_utility();
	
	private String getsysdate(String lang)
	{
		return DateTimeUtility.getSysTime(lang);
	}
	
	private static void storeSessionParam(Hashtable htin,Hashtable option_ht)
	{
		if (htin.containsKey("session_userid")) option_ht.put("session_userid",htin.get("session_userid"));
		if (htin.containsKey("session_sessionid")) option_ht.put("session_sessionid",htin.get("session_sessionid"));
		if (htin.containsKey("lang")) option_ht.put("lang",htin.get("lang"));
		if (htin.containsKey("session_schema")) option_ht.put("session_schema",htin.get("session_schema"));
		if (htin.containsKey("newmoddate")) option_ht.put("newmoddate",htin.get("newmoddate"));
		if (htin.containsKey("systemdate")) option_ht.put("systemdate",htin.get("systemdate"));
		if (htin.containsKey("dateformat")) option_ht.put("dateformat",htin.get("dateformat"));
		if (htin.containsKey("timeformat")) option_ht.put("timeformat",htin.get("timeformat"));		
	}
	
	
	/*----------------------- partner matter customer combo  ------------------------------*/
	public static QueryResponse get_custpartners(Connection c,Hashtable htin)
	{
		QueryResponse qr=new QueryResponse();
		try
		{
			//nyelvi
			Hashtable parht=new Hashtable();
			parht.put("lang",htin.get("lang"));
			parht.put("search_list","'msg_osszes'");
			Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
			qr=bl_law_mainservices.combo_list(c,htin,"SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,CAST(A.SID AS VARCHAR) AS SID FROM {session_schema}.STK_P A WHERE A.IV=1"+
				     " AND A.SID IN (SELECT SID_E FROM {session_schema}.STK_PGRI WHERE IV=1 AND ID_G=2)"+			     
				      " ORDER BY 2",new String[]{},"sid");
			if (qr.isSuccess())
			{
		    	Hashtable comboht=(Hashtable)qr.getHt().get("comboht");
			}
		} 
		catch (Exception e)
		{
			sc.log("get_custpartners error",e);
			qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	} 
	/*------------------------END customer combo-----------------------*/	

	/*------------------------ partnermatter notes customer -----------------------*/
	public QueryResponse partnermatter_cust_delete(Connection c, Hashtable htin)
	{
		QueryResponse qr=new QueryResponse();
		String[] par={
		"id","md"};
		try
		{	
			datastore.partnermatter_cust rd;
			Hashtable<String,String> ht=htin;
			if (htin.get("data")==null) throw new Exception("empty_parameter data");
			rd=(datastore.partnermatter_cust)htin.get("data");
			ht.putAll(rd.getHt());
			if (par!=null)
			{
				for (int i=0;i<par.length;i++)
					if (ht.get(par[i])==null) throw new Exception("empty_parameter "+par[i]);
			}
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STK_PMTRC WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}",ht));
			if (ret<0) throw new Exception("msg_dbop_failed");
		} catch (Exception e)
		{
			sc.log("error:",e);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		} 
		return qr;
	}
	public QueryResponse partnermatter_cust_archive(Connection c, Hashtable htin)
	{
		QueryResponse qr=new QueryResponse();
		String[] par={
		"id","md"};
		try
		{	
			Hashtable<String,String> ht=htin;
			if (par!=null)
			{
				for (int i=0;i<par.length;i++)
					if (ht.get(par[i])==null) throw new Exception("empty_parameter "+par[i]);
			}
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_PMTRC SET XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}",ht));
			if (ret<0) throw new Exception("msg_dbop_failed");
		} catch (Exception e)
		{
			sc.log("error:",e);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		} 
		return qr;
	}	
	public QueryResponse partnermatter_cust_archived_reset(Connection c, Hashtable htin)
	{
		QueryResponse qr=new QueryResponse();
		try
		{	
			Hashtable<String,String> ht=htin;
			if (ht.get("id")==null) throw new Exception("empty_parameter id");
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_PMTRC SET XD=NULL,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = NULL, ID_UM= {session_userid},IV = 1 WHERE IV = 0 AND ID = {id}",ht));
			if (ret<0) throw new Exception("msg_dbop_failed");
		} catch (Exception e)
		{
			sc.log("error:",e);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		} 
		return qr;
	}	
	public QueryResponse partnermatter_cust_new(Connection c, Hashtable htin)
	{
		QueryResponse qr=new QueryResponse();
		String[] par={
		"partner_sid","matter_sid","pack_sid","partnermatter_name","partnermatter_code","note","c1","c2","c3","t1","t2","t3","d1","n1"};
		try
		{	
			datastore.partnermatter_cust rd;
			Hashtable<String,String> ht=htin;
			if (htin.get("data")==null) throw new Exception("empty_parameter data");
			rd=(datastore.partnermatter_cust)htin.get("data");
			ht.putAll(rd.getHt());
			if (par!=null)
			{
				for (int i=0;i<par.length;i++)
					if (ht.get(par[i])==null) throw new Exception("empty_parameter "+par[i]);
			}
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			//dupl ellenőrzés
			String count=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COUNT(ID) AS VARCHAR) AS c FROM {session_schema}.STK_PMTRC WHERE P_SID={partner_sid} AND M_SID={matter_sid} AND (({pack_sid} IS NULL AND PCK_SID IS NULL) OR PCK_SID={pack_sid})",ht));			
			if (!count.equals("0")) throw new Exception("stk_partnermattercust_duplerror");			
			c.setAutoCommit(false);
			//insert
			long ret=SQLE.executeInsert(
					dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_PMTRC(ID,P_SID,M_SID,PCK_SID,PMN,PMCD,CMT,C1,C2,C3,T1,T2,T3,D1,N1,ID_U,ID_UM,ID_UD,ED,MD,XD,IV)"+							
							" VALUES (GEN_ID({session_schema}.S_STK_PMTRC),{partner_sid},{matter_sid},{pack_sid},'{partnermatter_name}','{partnermatter_code}','{note}',{c1},{c2},{c3},'{t1}','{t2}','{t3}',to_timestamp('{d1}','{dateformat}'),{n1},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)",ht)
					);
			if (ret<0) throw new Exception("msg_dbop_failed");
			c.commit();
			qr.addElement("md",ht.get("systemdate"));
			qr.addElement("newid",String.valueOf(ret));			
		} catch (Exception e)
		{
			sc.log("error:",e);
			try {c.rollback();} catch (SQLException e1) {e1.printStackTrace();}
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		} 
		return qr;
	}
	public QueryResponse partnermatter_cust_mod(Connection c, Hashtable htin)
	{
		QueryResponse qr=new QueryResponse();
		String[] par={
		"id","partner_sid","matter_sid","pack_sid","partnermatter_name","partnermatter_code","note","c1","c2","c3","t1","t2","t3","d1","n1","md"};
		try
		{	
			datastore.partnermatter_cust rd;
			Hashtable<String,String> ht=htin;
			if (htin.get("data")==null) throw new Exception("empty_parameter data");
			rd=(datastore.partnermatter_cust)htin.get("data");
			ht.putAll(rd.getHt());
			if (par!=null)
			{
				for (int i=0;i<par.length;i++)
					if (ht.get(par[i])==null) throw new Exception("empty_parameter "+par[i]);
			}
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			c.setAutoCommit(false);
			
			long ret=SQLE.executeUpdate(
					dbl_sqltxt.decoder("UPDATE {session_schema}.STK_PMTRC SET P_SID={partner_sid} "+
										",M_SID={matter_sid} "+
										",PCK_SID={pack_sid} "+
										",PMN='{partnermatter_name}' "+
										 ",PMCD='{partnermatter_code}' "+
										 ",CMT='{note}' "+
										 ",C1={c1} "+
										 ",C2={c2} "+
										 ",C3={c3} "+
										 ",T1='{t1}' "+
										 ",T2='{t2}' "+
										 ",T3='{t3}' "+
										 ",D1=to_timestamp('{d1}','{dateformat}') "+
										 ",N1={n1} "+										 
										 ",ID_UM={session_userid} "+
										 ",MD=to_timestamp('{systemdate}','{timeformat}') "+
										 ",IV=1 "+										 
										" WHERE IV = 1 AND MD = to_timestamp('{md}','{timeformat}') AND ID = {id}",ht)
					);
			if (ret<0) throw new Exception("msg_dbop_failed");
			c.commit();
			qr.addElement("md",ht.get("systemdate"));			
		} catch (Exception e)
		{
			sc.log("error:",e);
			try {c.rollback();} catch (SQLException e1) {e1.printStackTrace();}
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		} 
		return qr;
	}	
	public QueryResponse partnermatter_cust_getdata(Connection c, Hashtable htin)
	{
		QueryResponse qr=new QueryResponse();		
		try
		{
			datastore.partnermatter_cust d=null;
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			String id=(String)htin.get("id");
			if (id==null) throw new Exception("empty_parameter");
				
		    Hashtable dataht=SQLE.executeQuery_row(
		    		dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id "+
		    							",CAST(A.P_SID AS VARCHAR) AS partner_sid "+
		    							",CAST(A.M_SID AS VARCHAR) AS matter_sid "+
		    							",CAST(A.PCK_SID AS VARCHAR) AS pack_sid "+
		    							",A.PMN AS partnermatter_name "+ 
		    							",A.PMCD AS partnermatter_code "+
		    							",A.CMT AS note "+
		    							",CAST(A.C1 AS VARCHAR) AS c1 "+
		    							",CAST(A.C2 AS VARCHAR) AS c2 "+
		    							",CAST(A.C3 AS VARCHAR) AS c3 "+
		    							",A.T1 AS t1 "+
		    							",A.T2 AS t2 "+
		    							",A.T3 AS t3 "+
		    							",to_char(A.D1,'{timeformat}') AS d1 "+
		    							",CAST(A.N1 AS VARCHAR) AS n1 " +		  									  
		    							",to_char(A.MD,'{timeformat}') AS md "+ 
		    							", U.N AS user_lastmod"+
		    							" FROM {session_schema}.STK_PMTRC A"+ 
		    							" JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM"+
		    							" WHERE A.IV = 1 AND A.ID = {id}"
		    							,htin));
		    	if (dataht==null) throw new Exception("msg_dbop_failed");
			d=new datastore.partnermatter_cust();
			d.fromHt(dataht);	
			qr.addElement("dataht",dataht);
			qr.addElement("data",d); 
		} catch (Exception e)
		{
			sc.log("error",e);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	public QueryResponse partnermatter_cust_list(Connection c, Hashtable htin)
	{
		try
		{
			return bl_sto_services.sto_table(
					c
					,htin
					,dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id "+
										",CAST(A.P_SID AS VARCHAR) AS TAG0 "+
										",CAST(A.M_SID AS VARCHAR) AS TAG1 "+
										",CAST(A.PCK_SID AS VARCHAR) AS TAG2"+
										",to_char(A.MD,'{timeformat}') AS TAG3"+
										",P.N AS title"+
										",M.N AS mattername"+
										",M.CD as mattercode"+
			     						", PCK.N AS packname"+
										",A.PMN AS orderitem_id_pmatter "+ 
										",A.PMCD AS orderitem_pmatter_code "+
										",A.CMT AS msg_note_hdr "+
										",to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr "+ 
										", U.N AS msg_userlastmod_hdr"+
			     						" FROM {session_schema}.STK_PMTRC A"+ 
			     						" JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM"+
			     						" JOIN {session_schema}.v_stk_partner_lst P ON P.SID=A.P_SID"+
			     						" JOIN {session_schema}.v_stk_matter_lst M ON M.SID=A.M_SID"+
			     						" LEFT JOIN {session_schema}.v_stk_matter_lst PCK ON PCK.SID=A.PCK_SID"+
			     						" WHERE A.IV = 1",htin)
			     	,"msg_customer_name"
			     	,new String[]{});
		} 
		catch (Exception e)
		{
			sc.log("error",e);
			QueryResponse qr=new QueryResponse();
			qr.setStatus("4");
			qr.setSuccess(false);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			return qr;
		}		
	}	
	public QueryResponse partnermatter_cust_tv(Connection c, Hashtable htin)
	{
		try
		{
			return bl_sto_services.sto_table(
					c
					,htin
					,dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id "+
			     						",CAST(A.P_SID AS VARCHAR) AS TAG0 "+
			     						",CAST(A.M_SID AS VARCHAR) AS TAG1 "+
			     						",CAST(A.PCK_SID AS VARCHAR) AS TAG2"+
			     						",to_char(A.MD,'{timeformat}') AS TAG3"+
			     						",M.N AS title"+
			     						",M.CD as mattercode"+
			     						", PCK.N AS packname"+
			     						",A.PMN AS orderitem_id_pmatter "+ 
			     						",A.PMCD AS orderitem_pmatter_code "+
			     						",A.CMT AS msg_note_hdr "+
			     						",to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr "+ 
			     						", U.N AS msg_userlastmod_hdr"+
			     						" FROM {session_schema}.STK_PMTRC A"+ 
			     						" JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM"+
			     						" JOIN {session_schema}.v_stk_partner_lst P ON P.SID=A.P_SID"+
			     						" JOIN {session_schema}.v_stk_matter_lst M ON M.SID=A.M_SID"+
			     						" LEFT JOIN {session_schema}.v_stk_matter_lst PCK ON PCK.SID=A.PCK_SID"+
			     						" WHERE A.IV = 1 AND P_SID={partner_sid}",htin)
			     	,"mattername"
			     	,new String[]{});
		} 
		catch (Exception e)
		{
			sc.log("error",e);
			QueryResponse qr=new QueryResponse();
			qr.setStatus("4");
			qr.setSuccess(false);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			return qr;
		}		
	}
	/*-------------------- END partnermatter notes -----------------------*/	

	public static QueryResponse getpartnerfromname(Connection c, Hashtable htin)
	{
		QueryResponse qr=new QueryResponse();
		try
		{		
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
    		Hashtable out_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT "+
    				",IC,CAST(SID AS VARCHAR) AS SID,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,"+
                  "CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(SID_P AS VARCHAR) AS SID_P,CAST(ID_PAD AS VARCHAR) AS ID_PAD,"+
                  "CD AS stkpartner_frm_fid,fid AS stkpartner_frm_foreignkey FROM {session_schema}.STK_P WHERE N = '{name}' AND IV=1",htin));
    	    if (out_ht==null) throw new Exception ("partner_missing");
    	    qr.addElement("sid",out_ht.get("sid"));
		}
		catch (Exception e)
		{
			sc.log("getpartnerfromname error",e);
			qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	public static String getpartnerpropvalueformid(Connection c, Hashtable session_ht,String id,String attrid)
	{
		String val="";
		Hashtable pht=new Hashtable();
		pht.putAll(session_ht);				
		pht.put("attr_id",attrid);
		pht.put("partner_id",id);		
		dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
		SQLE.setSessionid((String)session_ht.get("session_sessionid"));		
		val=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT VAL,CMT FROM {session_schema}.STK_PGR_AV WHERE ID_E={partner_id} AND ID_A={attr_id}",pht));
		val=(val==null)?"":val;
		return  val;
	} 	
	public static String[] getpartnerpropvaluenoteformid(Connection c, Hashtable session_ht,String id,String attrid)
	{
		String val="";
		String note="";
		Hashtable pht=new Hashtable();
		pht.putAll(session_ht);				
		pht.put("attr_id",attrid);
		pht.put("partner_id",id);		
		dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
		SQLE.setSessionid((String)session_ht.get("session_sessionid"));		
		try {
			ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT VAL,CMT FROM {session_schema}.STK_PGR_AV WHERE ID_E={partner_id} AND ID_A={attr_id}",pht));
				if (rs!=null&&rs.next())
				{
					val=rs.getString(1);
					note=rs.getString(2);
				}				
		} catch (SQLException e) {
			val="";note="";
		}
		val=(val==null)?"":val;
		note=(note==null)?"":note;
		return  new String[]{val,note};
	}
	public static String[] getpartnerpropvaluenoteformsid(Connection c, Hashtable session_ht,String sid,String attrid)
	{
		String val="";
		String note="";
		Hashtable pht=new Hashtable();
		pht.putAll(session_ht);				
		pht.put("attr_id",attrid);
		pht.put("propid",attrid);
		pht.put("partner_sid",sid);		
		dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
		SQLE.setSessionid((String)session_ht.get("session_sessionid"));		
		try {
			ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT VAL,CMT FROM {session_schema}.v_stk_pattrv WHERE SID_E={partner_sid} "+
			"AND ID_A={propid} AND IV=1",pht));
				if (rs!=null&&rs.next())
				{
					val=rs.getString(1);
					note=rs.getString(2);
				}				
		} catch (SQLException e) {
			val="";note="";
		}
		val=(val==null)?"":val;
		note=(note==null)?"":note;
		return  new String[]{val,note};
	}
	public static String[] getpartnerpropvaluenoteformpropid(Connection c, Hashtable session_ht,String sid,String propid)
	{
		String val="";
		String note="";
		Hashtable pht=new Hashtable();
		pht.putAll(session_ht);				
		pht.put("attr_id",propid);
		pht.put("propid",propid);
		pht.put("partner_sid",sid);		
		dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
		SQLE.setSessionid((String)session_ht.get("session_sessionid"));		
		try {
			ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT VAL,CMT FROM {session_schema}.STK_PGR_AV WHERE SID_E={partner_sid} "+
			"AND ID={propid}",pht));
				if (rs!=null&&rs.next())
				{
					val=rs.getString(1);
					note=rs.getString(2);
				}				
		} catch (SQLException e) {
			val="";note="";
		}
		val=(val==null)?"":val;
		note=(note==null)?"":note;
		return  new String[]{val,note};
	}	
}
