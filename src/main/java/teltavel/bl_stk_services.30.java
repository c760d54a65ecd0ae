package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stk_services
{
	static prov_Logger sc;

	public QueryResponse stk_mgrdeattachmatter(Connection c, Hashtable ht)
	{
		QueryResponse qr=new QueryResponse();
                String 	in_entityid=(String)ht.get("entityid"),
                        in_ent_lastmd=(String)ht.get("ent_lastmd");
		String in_groupid=(String)ht.get("groupid");
		Hashtable group_ht=new Hashtable(),groupid_ht=new Hashtable(),tmp_ht=new Hashtable();
		
		boolean iskisz=false,isgongy=false,iskiszgongy=false,isstore=false,iscost=false,isok=false;
		
		
		String id=null;
				
		try
		{
			if(in_groupid==null) throw new Exception ("empty_parameter");
			if(in_ent_lastmd==null) throw new Exception("empty_parameter"); 
			if(in_entityid==null) throw new Exception("empty_parameter");
                        
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			String systemdate=getsysdate((String)ht.get("lang"));
			if(systemdate==null) systemdate="NOW()";
	
			ht.put("systemdate",systemdate);
			String sqlquery=dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,B.IDC FROM {session_schema}.STK_MGR A JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='kiszerelo_mattergroup' OR IDC='gongy_mattergroup' OR IDC='kiszgongy_mattergroup' OR IDC='store_mattergroup' OR IDC='cost_mattergroup'  OR IDC='ware_mattergroup') B ON A.ID_REG=B.ID WHERE A.IV=1",ht);
			
			ResultSet rs=SQLE.executeQuery(sqlquery);
			
			while(rs!=null && rs.next())
			{
				String s1=rs.getString(1),s2=rs.getString(2);
				if(s1!=null && s2!=null) { group_ht.put(s1,s2); groupid_ht.put(s2,s1); isok=true; }
			}	
			
			ht.put("mattersid",in_entityid);
			
			ht.put("groupidc","kiszerelo_mattergroup");
			sqlquery=dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht);
			rs=SQLE.executeQuery(sqlquery);
			
			if(rs!=null && rs.next()) iskisz=true;
			
			ht.put("groupidc","kiszgongy_mattergroup");
			sqlquery=dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht);
			rs=SQLE.executeQuery(sqlquery);
			
			if(rs!=null && rs.next()) iskiszgongy=true;
			
			ht.put("groupidc","gongy_mattergroup");
			sqlquery=dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht);
			rs=SQLE.executeQuery(sqlquery);
			
			if(rs!=null && rs.next()) isgongy=true;

			ht.put("groupidc","store_mattergroup");
			sqlquery=dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht);
			rs=SQLE.executeQuery(sqlquery);
			
			if(rs!=null && rs.next()) isstore=true;

			ht.put("groupidc","cost_mattergroup");
			sqlquery=dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht);
			rs=SQLE.executeQuery(sqlquery);
			
			if(rs!=null && rs.next()) iscost=true;
			
			boolean ismodkisz=false,ismodgongy=false,ismodkiszgongy=false,ismodstore=false,ismodcost=false;
			
			long ret=-1;
			
			id=in_groupid;
			
			if(isok)
			{
				String group_name=(String)group_ht.get(id);
				
				if(group_name!=null)
				{
					if(group_name.compareTo("kiszerelo_mattergroup")==0) ismodkisz=true;
					else
					if(group_name.compareTo("gongy_mattergroup")==0) ismodgongy=true;
					else
					if(group_name.compareTo("kiszgongy_mattergroup")==0) ismodkiszgongy=true;
					else
					if(group_name.compareTo("store_mattergroup")==0) ismodstore=true;
					else
					if(group_name.compareTo("cost_mattergroup")==0) ismodcost=true;
				}
				
				if(ismodkiszgongy) throw new Exception("msg_iskiszgonygdel_matter_conflict");
				else
				if(!isstore && ismodcost) throw new Exception("msg_costabledel_matter_conflict");
				
				c.setAutoCommit(false);
				
				if(ismodstore)
				{
					if(tmp_ht!=null) tmp_ht.clear();
					tmp_ht.putAll(ht);
					String group_id=(String)groupid_ht.get("cost_mattergroup");
					if(group_id==null) throw new Exception("msg_dbopfailed");
					tmp_ht.put("id",group_id); tmp_ht.put("sid",in_entityid);
						
					sqlquery="INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) VALUES (GEN_ID({session_schema}.S_STK_MGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})";
					sqlquery=dbl_sqltxt.decoder(sqlquery,tmp_ht);
					ret=SQLE.executeInsert(sqlquery);
					if(ret==-1) throw new Exception("msg_dbopfailed");
					iscost=true;
				}
				
				if(iskiszgongy && ( (ismodkisz && !isgongy) || (ismodgongy && !iskisz) ))
				{
					tmp_ht.putAll(ht);
					tmp_ht.put("entityid",in_entityid);
					String s=(String)groupid_ht.get("kiszgongy_mattergroup");
					if(s!=null) tmp_ht.put("groupid",s); else throw new Exception("msg_dbopfailed");
					sqlquery="UPDATE {session_schema}.STK_MGR_I SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_G = {groupid} AND SID_E={entityid}";
					sqlquery=dbl_sqltxt.decoder(sqlquery,tmp_ht);
					ret=SQLE.executeUpdate(sqlquery);
					if(ret<=0) throw new Exception("msg_dbopfailed");
						String sqlquery_2="UPDATE {session_schema}.STK_MGR_AV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} AND (TY<3 OR TY=5))";
						sqlquery_2=dbl_sqltxt.decoder(sqlquery_2,tmp_ht);
						ret=SQLE.executeUpdate(sqlquery_2);
						if(ret<0) throw new Exception("msg_dbopfailed");

						sqlquery_2="UPDATE {session_schema}.STK_MGR_A_IDV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid}  AND TY IN (7,8))";
						sqlquery_2=dbl_sqltxt.decoder(sqlquery_2,tmp_ht);
						ret=SQLE.executeUpdate(sqlquery_2);
						if(ret<0) throw new Exception("msg_dbopfailed");	
						
					iskiszgongy=false;	
				}
			}
			
			sqlquery="UPDATE {session_schema}.STK_MGR_I SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND MD=to_timestamp('{ent_lastmd}','{timeformat}') AND ID_G = {groupid} AND SID_E={entityid}";
			sqlquery=dbl_sqltxt.decoder(sqlquery,ht);
			ret=SQLE.executeUpdate(sqlquery);
			if(ret<=0) throw new Exception("msg_dbopfailed");
				String sqlquery_2="UPDATE {session_schema}.STK_MGR_AV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} AND (TY<3 OR TY=5))";
				sqlquery_2=dbl_sqltxt.decoder(sqlquery_2,ht);
				ret=SQLE.executeUpdate(sqlquery_2);
				if(ret<0) throw new Exception("msg_dbopfailed");

				sqlquery_2="UPDATE {session_schema}.STK_MGR_A_IDV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid}  AND TY IN (7,8))";
				sqlquery_2=dbl_sqltxt.decoder(sqlquery_2,ht);
				ret=SQLE.executeUpdate(sqlquery_2);
				if(ret<0) throw new Exception("msg_dbopfailed");	
			
			if(ismodkisz) iskisz=false;
			if(ismodgongy) isgongy=false;
			if(ismodkiszgongy) iskiszgongy=false;
			if(ismodstore) isstore=false;
			if(ismodcost) iscost=false;
			
			c.commit();
		}
		catch(Exception e)
		{
			sc.log("stk_mgrdeattachmatter error:",e);
			try
			{
			c.rollback();
			}
			catch (SQLException se)
			{	
			}
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}	
		
		return qr;
	}

	public QueryResponse stk_mgrgetattrlist(Connection c,Hashtable ht)
	{
		Hashtable parht=new Hashtable(),langht=null;
		parht.put("lang",ht.get("lang"));
		parht.put("search_list","'stkattrib_mfrm_scalar','stkattrib_mfrm_list','stkattrib_mfrm_listenum', 'stkattrib_mfrm_enum','stkattrib_mfrm_enumvar','stkattrib_mfrm_listenumvar'");
		langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
		ht.putAll(langht);
		return stk_grgetattrlist(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.ICON AS ICONNAME,CASE WHEN A.TY=0 THEN '{stkattrib_mfrm_scalar}'  WHEN A.TY=2 THEN '{stkattrib_mfrm_list}' WHEN A.TY=5 THEN '{stkattrib_mfrm_listenum}'  WHEN A.TY=1 THEN '{stkattrib_mfrm_enum}' WHEN A.TY=7 THEN '{stkattrib_mfrm_enumvar}' WHEN A.TY=8 THEN '{stkattrib_mfrm_listenumvar}' ELSE '' END AS stkattrib_mfrm_type,A.CMT AS stkpartner_frm_note_hdr,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IP AS VARCHAR) AS TAG1 FROM {session_schema}.STK_MGR_A A,{session_schema}.ALL_REG B WHERE A.IV = 1 AND A.ID_REG=B.ID AND A.IP=1 AND A.ID_G={groupid} ORDER BY 2,1","stkpgrattr_frm_name");
	}

	public QueryResponse stk_mgrgetgroupdata(Connection c, Hashtable ht)
	{
		return stk_grgetgroupdata(c,ht,"SELECT A.ID as ID,B.{lang} AS NAME,A.CMT AS NOTE,A.ICON AS ICON FROM {session_schema}.STK_MGR A,{session_schema}.ALL_REG B WHERE A.ID_REG=B.ID AND A.IV = 1 AND A.ID = {groupid}");
	}

	public QueryResponse stk_mgrgettree(Connection c,Hashtable ht)
	{
		return stk_grgettree(c,ht,"(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.{lang} AS TITLE,'groupfolder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1 FROM {session_schema}.ALL_DIC A WHERE A.IV = 1 AND A.IDC='names_of_mattergroup') UNION (SELECT CAST('0top' AS VARCHAR) AS PID,'C'||CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.ICON AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IP AS VARCHAR) AS TAG1 FROM {session_schema}.STK_MGR A,{session_schema}.ALL_REG B WHERE A.IV = 1 AND A.ID_REG=B.ID AND A.IP<>2 AND A.IP<>0) UNION (SELECT 'C'||CAST(A.ID_G AS VARCHAR) AS PID,'E'||CAST(B.SID AS VARCHAR) AS ID,B.N AS TITLE,B.IC AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST('' AS VARCHAR) AS TAG1 FROM {session_schema}.STK_MGR_I A, {session_schema}.STK_M B WHERE A.SID_E=B.SID AND A.IV=1 AND B.IV=1 AND A.ID_G = {groupid}) ORDER BY 1,3,2");
	}
	
	public QueryResponse stk_mgrothermatterlist(Connection c, Hashtable ht)
	{	
		return stk_grotherentitylist(c, ht, "SELECT CAST(SID AS VARCHAR) AS ID,N AS TITLE,CD AS umassk_mattercode,CMT AS stkpartner_frm_note_hdr,IC AS ICONNAME,to_char(MD,'{timeformat}') AS TAG0 FROM {session_schema}.STK_M WHERE IV=1 AND SID NOT IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G={groupid}) AND ( {filter}=-1 OR ({filter}<>-1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G={filter}))) ORDER BY 2,1","stkpgr_frm_othermatter_hdr");
	}

	public QueryResponse drop_stk_mgr_attr(Connection c, Hashtable ht)
	{
	return drop_stk_group_attr(c, ht, "UPDATE {session_schema}.STK_MGR_A SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND MD=to_timestamp('{attr_lastmd}','{timeformat}') AND ID = {attrid}",
	                                         "UPDATE {session_schema}.STK_MGR_AV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_A = {attrid}",
         "UPDATE {session_schema}.STK_MGR_A_IDV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_A = {attrid}"
	                                         ,null,null,new String[]{"attrid","attr_lastmd"});
	}

	public QueryResponse mod_stk_mgr_attr(Connection c, Hashtable ht)
	{
		String idreg=getregid(c,ht,"SELECT CAST(A.ID_REG AS VARCHAR) AS idreg FROM {session_schema}.STK_MGR_A A WHERE A.IV = 1 AND A.ID = {attrid}");

		ht.put("regid",idreg);

		return mod_stk_group_attr(c,ht,"UPDATE {session_schema}.STK_MGR_A SET ID_REG = {idreg},ID_G = {groupid},V_FN='{validfn}',V_FN_P='{validfnp}',CMT = '{note}',TY = {attrtype},ICON = '{icon}',ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND MD=to_timestamp('{attr_lastmd}','{timeformat}') AND ID = {attrid}","names_of_matterattr",new String[]{"attrid","attr_lastmd","groupid","name","note","icon","attrtype"},"_matterattr");
	}
	
	public static QueryResponse new_stk_mgr_attr(Connection c, Hashtable ht)
	{
		if(ht.get("attridc")==null) ht.put("attridc",ht.get("name"));
		return new_stk_group_attr(c, ht, "INSERT INTO {session_schema}.STK_MGR_A (ID,ID_REG,ID_G,V_FN,V_FN_P,IC,CMT,IP,TY,PRI,ICON,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,TN,NN,IDN) VALUES (GEN_ID({session_schema}.S_STK_MGR_A),{idreg},{groupid},'{validfn}','{validfnp}',0,'{note}',1,{attrtype},9,'{icon}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,'{typename}',NULL,'{attridc}')","names_of_matterattr",new String[]{"groupid","name","note","icon","attrtype"},"_matterattr");
	}
	
        public QueryResponse stk_mgrgetattrdata(Connection c,Hashtable ht)
	{
		return stk_grgetattrdata(c,ht,"SELECT A.ID AS ID,B.{lang} AS NAME,A.ID_G AS ID_G,A.CMT AS CMT,A.TY AS TY,A.ICON AS ICON,A.TN AS typename,A.V_FN AS attr_validfn,A.V_FN_P AS attr_validfnp,DIC.{lang} AS dictname FROM {session_schema}.STK_MGR_A A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID JOIN {session_schema}.ALL_DIC DIC ON A.V_FN_P=DIC.IDC WHERE A.IV = 1 AND A.ID = {attrid} AND (A.V_FN_P IS NOT NULL AND A.V_FN_P<>'' AND A.V_FN_P<>'NULL') UNION SELECT A.ID AS ID,B.{lang} AS NAME,A.ID_G AS ID_G,A.CMT AS CMT,A.TY AS TY,A.ICON AS ICON,A.TN AS typename,A.V_FN AS attr_validfn,A.V_FN_P AS attr_validfnp,'' AS dictname FROM {session_schema}.STK_MGR_A A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID WHERE A.IV = 1 AND A.ID = {attrid} AND NOT (A.V_FN_P IS NOT NULL AND A.V_FN_P<>'' AND A.V_FN_P<>'NULL')","matter");
	}


}
