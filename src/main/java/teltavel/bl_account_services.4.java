package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_account_services 
{
	static prov_Logger sc;
	
	/**
	 * modifies a book number: invalidates the old record and inserts the modified one
	 * @param c
	 * @param ht          - input parameters of the procedure
	 */
	public QueryResponse modbooknumber(Connection c,Hashtable ht)
	{
		QueryResponse qr=new QueryResponse();
		String[] pars={"id","groupid","name","note","number","connect_id","booknumbertype_id"};
		
		String idc_name="booknumbername";
		String regentity="booknumber";
		String out_newid="-1";
		
		String sqltxt_newbooknumber_fromold="INSERT INTO {session_schema}.ACC_BN (ID,NR,SID,ID_G,SID_G,ID_CN,IDC,ID_REG,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV)"+
		                         " SELECT  GEN_ID({session_schema}.S_ACC_BN),'{number}',SID,ID_G,SID_G,ID_CN,'{idc}',{id_reg},TY,'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1"+
		                         " FROM {session_schema}.ACC_BN WHERE ID={id}";
		
		String sqltxt_booknumber_getsamename="(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_BNG A"+
                " JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID"+
                " AND A.IV=1 AND B.{lang}='{name}')"+
                " UNION"+
                " (SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_BN A"+
                " JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID"+
                " AND A.IV=1 AND B.{lang}='{name}')";
		
		
		String sqltxt_booknumbergroup_check=  "(SELECT ID FROM {session_schema}.ACC_BNG WHERE TRIM(NR)=TRIM('{number}') AND IV=1)"+
		                           " UNION (SELECT ID FROM {session_schema}.ACC_BN WHERE TRIM(NR)=TRIM('{number}') AND IV=1)";
		
		String sqltxt_getdatabooknumbergroup="SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name FROM {session_schema}.ACC_BNG A"+
                " JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=53 AND A.IV = 1 AND A.SID = {sid}";
		
		String sqltxt_booknumbergroup_getidc_forlastitem="SELECT DISTINCT * FROM "+
		                   "("+
		                   "(SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc FROM {session_schema}.ACC_BNG WHERE SID_P = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BNG WHERE SID_P = {sid}))"+
		                   " UNION"+
		                   " (SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc FROM {session_schema}.ACC_BN WHERE SID_G = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BN WHERE SID_G = {sid}))"+
		                   ") A ORDER BY IDC DESC";
	
		String sqltxt_getdata_booknumber = "SELECT CAST(A.ID AS VARCHAR) AS id,A.NR AS number,CAST(A.SID AS VARCHAR) AS sid,CAST(A.ID_G AS VARCHAR) AS groupid,CAST(A.SID_G AS VARCHAR) AS groupsid,CAST(A.ID_CN AS VARCHAR) AS connect_id,A.IDC AS idc,CAST(A.ID_REG AS VARCHAR) AS id_reg,B.{lang} AS name,CAST(A.TY AS VARCHAR) AS booknumbertype_id,A.CMT AS note,to_char(A.MD,'{timeformat}') AS lastmod_date,C.N AS lastmoduser FROM {session_schema}.ACC_BN A"+
                " JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID"+
        		" JOIN {session_schema}.LAW_U C ON A.ID_UM=C.ID"+
                " WHERE A.IV = 1 AND A.ID = {id}";
		
		String sqltxt_booknumber_drop = "UPDATE {session_schema}.ACC_BN SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
		
		// new registry record holding the name in every language
		String regRecordSource="INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP)"+
		                " SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID,ID AS ID_DIC,'{name}' AS HUN,'{name}' AS ENG,'{name}' AS GER,'{name}' AS UKR,'{name}' AS ROM,'{name}' AS SLK,'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 AS IV,1 AS IP"+
		                " FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'";
		
		try 
		{
			if(pars != null) 
			{
				int len=pars.length; // checking empty parameters
				for(int i=0;i<len;i++)
				{
					if(ht.get(pars[i])==null) throw new Exception("empty_parameter");
				}
			}else throw new Exception("empty_parameter");				
			
		    String systemdate=getsysdate((String)ht.get("lang"));if(systemdate==null) systemdate=new String("NOW()");		
		    ht.put("systemdate",systemdate);
		    
		    c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);	
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			if(regentity==null) throw new Exception("empty_parameter");
			
			// REGISTRY subtask
			// entity:regentity,idc:idc_name,dictlang:lang,name:name
			Hashtable reght=new Hashtable();
			reght.putAll(ht);
			reght.put("entity",regentity);
			reght.put("idc",idc_name);

            Hashtable origdataht=null;
			origdataht=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdata_booknumber,ht));
			if (origdataht==null || origdataht.get("number")==null || origdataht.get("idc")==null) throw new Exception("msg_data_changed");

			if (((String)origdataht.get("connect_id")).trim().compareTo((String)ht.get("connect_id"))!=0) throw new Exception("msg_accountjnnotmod_cnid");
			if (((String)origdataht.get("booknumbertype_id")).trim().compareTo((String)ht.get("booknumbertype_id"))!=0) throw new Exception("msg_accountjnnotmod_type");
			
			
            // check if the name, the note and the number have the same value
			if (((String)origdataht.get("name")).trim().compareTo((String)ht.get("name"))==0 &&
			   ((String)origdataht.get("note")).trim().compareTo((String)ht.get("note"))==0 &&
			   ((String)origdataht.get("number")).trim().compareTo((String)ht.get("number"))==0
			) return qr; // no changes
			
			long ret=-1;

			ret=SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_booknumber_drop,ht));
			if(ret<=0)throw new Exception("msg_dbopfailed");
			
			reght.put("dictlang",ht.get("lang"));

			Hashtable res=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_booknumber_getsamename,reght));
			if (res!=null && res.get("id")!=null) throw new Exception("msg_name_exist");
			
			ret=SQLE.executeInsert(dbl_sqltxt.decoder(regRecordSource,reght));
			if(ret==-1)throw new Exception("msg_dbopfailed");

			out_newid=String.valueOf(ret);
			ht.put("id_reg",out_newid);
			
			// check that the number is not in use yet
			res=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_booknumbergroup_check,ht));
			if (res!=null && res.get("id")!=null) throw new Exception("msg_number_exist");

			// check the parent of the selected item (booknumber group, by groupid)
			Hashtable parentht=new Hashtable();
			storeSessionParam(ht,parentht);
			parentht.put("sid",ht.get("groupid"));
			
			res=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdatabooknumbergroup,parentht));
			if (res==null ||res.get("number")==null || res.get("idc")==null) throw new Exception("msg_dbopfailed");
			
			String parentid=(String)res.get("id");
			String parentsid=(String)res.get("sid");
			String parentnumber=(String)res.get("number");
			String parentidc=(String)res.get("idc");
			String number=(String)ht.get("number");
			
			ht.put("id_parent",parentid);

			// number validation
			if (!((number.trim().compareTo("")==0 && parentnumber.trim().compareTo("")==0) || number.startsWith(parentnumber))) throw new Exception("msg_accountnumberdeniedjn");

			// check the idc of the last record of the children
			String lastchildidc=null;
			parentht.put("sid_p",ht.get("groupid"));
			res=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_booknumbergroup_getidc_forlastitem,parentht));
			if (res!=null && res.get("idc")!=null) lastchildidc=(String)res.get("idc");
			
			String idc=nextidcforjobnumber(parentidc,lastchildidc);
			
			ht.put("idc",idc);
			ht.put("groupsid", parentsid);
			ht.put("groupid", parentid);
			
			ret=SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt_newbooknumber_fromold,ht));
			if(ret==-1)throw new Exception("msg_dbopfailed");

			out_newid=String.valueOf(ret);
			
			qr.addElement("newid", out_newid);
			
		    c.commit();
		}
		catch(Exception e){
			sc.log("modbooknumber error",e);
			try{c.rollback();} catch(SQLException r){} 
			qr=new QueryResponse();
			qr.setStatus("4"); // 'error occured' message
			qr.setSuccess(false);
			qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
		}
		return qr;
	}

	
	
	/**
	 * invalidates a book number
	 * @param c
	 * @param ht          - input parameters of the procedure
	 */
	public QueryResponse invalidatebooknumber(Connection c,Hashtable ht)
	{
		QueryResponse qr=new QueryResponse();
		String[] pars={"id","lastmoddate"};
		
		// UPDATE account rec TO XD	
		String sqltxt_booknumber_drop = "UPDATE {session_schema}.ACC_BN SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
		
		try 
		{
			if(pars != null) 
			{
				int len=pars.length; // checking empty parameters
				for(int i=0;i<len;i++)
				{
					if(ht.get(pars[i])==null) throw new Exception("empty_parameter");
				}
			}else throw new Exception("empty_parameter");				
			
		    String systemdate=getsysdate((String)ht.get("lang"));if(systemdate==null) systemdate=new String("NOW()");		
		    ht.put("systemdate",systemdate);
	
		    
		    int ret=-1;
		    
		    c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);	
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			ret=SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_booknumber_drop,ht));
			if(ret<=0)throw new Exception("msg_dbopfailed");
			
		    c.commit();
		}
		catch(Exception e){
			sc.log("invalidatebooknumber error",e);
			try{c.rollback();} catch(SQLException r){} 
			qr=new QueryResponse();
			qr.setStatus("4"); // 'error occured' message
			qr.setSuccess(false);
			qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
		}
		return qr;
	}
	
	/**
	 * ellenorzi hogy a jobbkattint-assal lehet-e valtoztatni
	 * @param c
	 * @param ht
	 * @return qr="isnumbermod"
	 */
	public QueryResponse getdatabooknumbergroup(Connection c,Hashtable ht)
	{
		QueryResponse qr=new QueryResponse();
		String[] pars={"groupid","group_lastmd"};
		
		String sqltxt_getdatabooknumbergroup="SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name FROM {session_schema}.ACC_BNG A"+
                " JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=53 AND A.IV = 1 AND A.SID = {sid}";
		
		// ellenorzi hogy a SID_P = sid resz-e-neki a bogyo (valid rec)
		String sqltxt_get_chlidjn   ="SELECT CAST(ID AS VARCHAR) AS id,CAST(SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_BNG WHERE IV = 1 AND SID_P = {sid}";
		// ellenrozi hogy a bogyo-hoz tartozik-e szamlaszam
		String sqltxt_get_chlidan   ="SELECT CAST(ID AS VARCHAR) AS id,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_BN WHERE IV = 1 AND SID_G = {sid}";
		
		try 
		{
			if(pars != null) 
			{
				int len=pars.length; // checking empty parameters
				for(int i=0;i<len;i++)
				{
					if(ht.get(pars[i])==null) throw new Exception("empty_parameter");
				}
			}else throw new Exception("empty_parameter");				
			
			ht.put("sid",ht.get("groupid"));
			ht.put("lastmoddate",ht.get("group_lastmd"));

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);	
			SQLE.setSessionid((String)ht.get("session_sessionid"));

		    Hashtable res=null;
			res=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdatabooknumbergroup,ht));
			if (res==null || res.get("id")==null) throw new Exception("");
			// a selectbe kerul
			qr.setHt(res);

			// the number is modifiable only if the group has no valid children
			String isnumbermod="1";
			Hashtable res2=null;

			
			res2=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_get_chlidjn,ht));
			if (res2!=null && res2.get("id")!=null) isnumbermod="0";
			
			res2=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_get_chlidan,ht));
			if (res2!=null && res2.get("id")!=null) isnumbermod="0";
		
			
			qr.addElement("isnumbermod",isnumbermod);
		}
		catch(Exception e){
			sc.log("getdatabooknumbergroup error",e);
			qr=new QueryResponse();
			qr.setStatus("4"); // 'error occured' message
			qr.setSuccess(false);
			qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
		}
		return qr;
	}
	
	/**
	 * creates a new book number group
	 * @param c
	 * @param ht          - input parameters of the procedure
	 */
	public QueryResponse newbooknumbergroup(Connection c,Hashtable ht)
	{
		QueryResponse qr=new QueryResponse();
		String[] pars={"groupid","name","note","number"};
		
		String idc_name="booknumbername";
		String regentity="booknumber";
		String out_newid="-1";
		
		String sqltxt="INSERT INTO {session_schema}.ACC_BNG (ID,SID,ID_P,SID_P,IDC,NR,ID_REG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV)"+
		              " VALUES (GEN_ID({session_schema}.S_ACC_BNG),GEN_ID({session_schema}.S_ACC_BNG),{id_parent},{sid_parent},'{idc}','{number}',{id_reg},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
		
		String sqltxt_booknumbergroup_check=  "(SELECT ID FROM {session_schema}.ACC_BNG WHERE TRIM(NR)=TRIM('{number}') AND IV=1)"+
		                           " UNION (SELECT ID FROM {session_schema}.ACC_BN WHERE TRIM(NR)=TRIM('{number}') AND IV=1)";
		
		String sqltxt_getdatabooknumbergroup="SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name FROM {session_schema}.ACC_BNG A"+
                " JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=53 AND A.IV = 1 AND A.SID = {sid}";
		
		String sqltxt_booknumbergroup_getidc_forlastitem="SELECT DISTINCT * FROM "+
                                "("+
                                "(SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc FROM {session_schema}.ACC_BNG WHERE SID_P = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BNG WHERE SID_P = {sid}))"+
                                " UNION"+
                                " (SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc FROM {session_schema}.ACC_BN WHERE SID_G = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BN WHERE SID_G = {sid}))"+
                                ") A ORDER BY IDC DESC";
		
		String sqltxt_getsamename="(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_BNG A"+
                " JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID"+
                " AND A.IV=1 AND B.{lang}='{name}')"+
                " UNION"+
                " (SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_BN A"+
                " JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID"+
                " AND A.IV=1 AND B.{lang}='{name}')";
		
		// new registry record holding the name in every language
		String regRecordSource="INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP)"+
		                " SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID,ID AS ID_DIC,'{name}' AS HUN,'{name}' AS ENG,'{name}' AS GER,'{name}' AS UKR,'{name}' AS ROM,'{name}' AS SLK,'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 AS IV,1 AS IP"+
		                " FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'";
		
		try 
		{
			if(pars != null) 
			{
				int len=pars.length; // checking empty parameters
				for(int i=0;i<len;i++)
				{
					if(ht.get(pars[i])==null) throw new Exception("empty_parameter");
				}
			}else throw new Exception("empty_parameter");				
			
		    String systemdate=getsysdate((String)ht.get("lang"));if(systemdate==null) systemdate=new String("NOW()");		
		    ht.put("systemdate",systemdate);
		    
		    c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);	
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			if(regentity==null) throw new Exception("empty_parameter");
			
			// REGISTRY subtask
			// entity:regentity,idc:idc_name,dictlang:lang,name:name
			Hashtable reght=new Hashtable();
			reght.putAll(ht);
			reght.put("entity",regentity);
			reght.put("idc",idc_name);
			reght.put("dictlang",ht.get("lang"));

			Hashtable res=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getsamename,reght));
			if (res!=null && res.get("id")!=null) throw new Exception("msg_name_exist");
			
			long ret=SQLE.executeInsert(dbl_sqltxt.decoder(regRecordSource,reght));
			if(ret==-1)throw new Exception("msg_dbopfailed");

			out_newid=String.valueOf(ret);
			ht.put("id_reg",out_newid);

			// check that the number is not in use yet
			ht.put("sid_parent",ht.get("groupid"));
			
			if (((String)ht.get("number")).length()>0)
			{
				res=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_booknumbergroup_check,ht));
				if (res!=null && res.get("id")!=null) throw new Exception("msg_number_exist");
			}
			
			// check the parent of the selected item (booknumber group, by groupid)
			Hashtable parentht=new Hashtable();
			storeSessionParam(ht,parentht);
			parentht.put("sid",ht.get("groupid"));
			
			res=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdatabooknumbergroup,parentht));
			if (res==null ||res.get("number")==null || res.get("idc")==null) throw new Exception("msg_dbopfailed");
			
			String parentid=(String)res.get("id");
			String parentnumber=(String)res.get("number");
			String parentidc=(String)res.get("idc");
			String number=(String)ht.get("number");
			ht.put("id_parent",parentid);

			// number validation
			
			if (!((number.trim().compareTo("")==0 && parentnumber.trim().compareTo("")==0) || number.startsWith(parentnumber))) throw new Exception("msg_accountnumberdeniedbn");
			
			// check the idc of the last record of the children
			String lastchildidc=null;
			parentht.put("sid_p",ht.get("groupid"));
			res=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_booknumbergroup_getidc_forlastitem,parentht));
			if (res!=null && res.get("idc")!=null) lastchildidc=(String)res.get("idc");
			
			String idc=nextidcforjobnumber(parentidc,lastchildidc);
			ht.put("idc",idc);
			
			ret=SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,ht));
			if(ret==-1)throw new Exception("msg_dbopfailed");

			out_newid=String.valueOf(ret);
			
			qr.addElement("newid", out_newid);
			
		    c.commit();
		}
		catch(Exception e){
			sc.log("newbooknumbergroup error",e);
			try{c.rollback();} catch(SQLException r){} 
			qr=new QueryResponse();
			qr.setStatus("4"); // 'error occured' message
			qr.setSuccess(false);
			qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
		}
		return qr;
	}

}
