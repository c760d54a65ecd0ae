package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_account_services {
	
	static prov_Logger sc = null;
	

	//=================================================================== NEW JOBNUMBER ============================================
	public QueryResponse newjobnumber(Connection conn,Hashtable session_params){
		QueryResponse qr = new QueryResponse();
		

		// input parameters list
		String[] pars = {"groupid", "name", "note", "number", "connect_id", "jobnumbertype_id"};
		String idc_name = "jobnumbername";
		String regentity = "jobnumber";

		// output parameters
		String out_newid = "-1";

		// SQL texts
		String sqltxt_newjobnumber = "INSERT INTO {session_schema}.ACC_JN (ID,NR,SID,ID_G,SID_G,ID_CN,IDC,ID_REG,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_ACC_JN),'{number}',GEN_ID({session_schema}.S_ACC_JN),{groupid},{groupsid},{connect_id},'{idc}',{id_reg},{jobnumbertype_id},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)" ;
		String sqltxt_jobnumber_getsamename = "(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_JNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}') UNION (SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_JN A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}')";
		String sqltxt_jobnumbergroup_check = "(SELECT ID FROM {session_schema}.ACC_JNG WHERE TRIM(NR)=TRIM('{number}') AND IV=1) UNION (SELECT ID FROM {session_schema}.ACC_JN WHERE TRIM(NR)=TRIM('{number}') AND IV=1)";
		String sqltxt_getdatajobnumbergroup = "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name FROM {session_schema}.ACC_JNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=52 AND A.IV = 1 AND A.SID = {sid}";
		String sqltxt_jobnumbergroup_getidc_forlastitem = "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_JN WHERE SID_G = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_JN WHERE SID_G = {sid})";
		try {
			if(pars == null) throw new Exception("empty_parameter");
			int len = pars.length;
			for(int i=0;i<len;i++){
				if(session_params.get(pars[i])==null) throw new Exception("empty_parameter");	
			}	
			String systemdate = bl_account_services.getsysdate((String)session_params.get("lang"));
			if(systemdate == null) systemdate = new String("NOW()");
			session_params.put("systemdate", systemdate);
			conn.setAutoCommit(false);
			dbl_sqlexecute SQLE  = new dbl_sqlexecute(conn);
			SQLE.setSessionid((String) session_params.get("session_sessionid"));
			if(regentity == null) throw new Exception("empty_parameter");
			{
				Hashtable reght = new Hashtable();
				
				// create next tuple in a registration table.
				reght.putAll(session_params);
				reght.put("entity", regentity);
				reght.put("idc", idc_name);
				reght.put("dictlang",session_params.get("lang"));
				//jobnumber name already exist ?
				Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_jobnumber_getsamename,reght));
				if((res != null) && (res.get("id")!=null)){
					throw new Exception("msg_name_exist");
				}
				long ret = SQLE.executeInsert(dbl_sqltxt.decoder(
						"INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP) SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID,ID AS ID_DIC,'{name}' AS HUN,'{name}' AS ENG,'{name}' AS GER,'{name}' AS UKR,'{name}' AS ROM,'{name}' AS SLK,'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 AS IV,1 AS IP FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'"
						,reght
				));
				if(ret==-1){
					throw new Exception("msg_dbopfailed");
				}		
				out_newid = String.valueOf(ret);
				session_params.put("id_reg", out_newid);
			}
			//number given ?
			if(((String)session_params.get("number")).trim().length()>0){
				Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_jobnumbergroup_check,session_params));
				if((res != null) && (res.get("id")!=null)){
					throw new Exception("msg_number_exist");
				}	
			}
			
			//beolvassuk a parent jobnumber group adatait
			Hashtable parentht = new Hashtable();
			storeSessionParam(session_params, parentht);
			parentht.put("sid", session_params.get("groupid"));
			Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdatajobnumbergroup, parentht));
			if((res == null) || (res.get("number") == null) || (res.get("idc") == null)){
				throw new Exception("msg_dbopfailed");
			}
			String parentid = (String)res.get("id");
			String parentsid = (String)res.get("sid"); 
			String parentnumber = (String)res.get("number");	
			String parentidc = (String)res.get("idc");
			//jobnumber must start with the group number
			String number = (String)session_params.get("number");	
			session_params.put("id_parent", parentid);
			
			if(((number.trim().compareTo("") != 0) || (parentnumber.trim().compareTo("") != 0)) && !number.startsWith(parentnumber)){
				throw new Exception("msg_accountnumberdeniedjn");
			}
			
            //getlast child idc
			String lastchildidc = null;
			parentht.put("sid_p", session_params.get("groupid"));
			res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_jobnumbergroup_getidc_forlastitem, parentht));
			if((res != null) && (res.get("idc")!=null)){
				lastchildidc = (String)res.get("idc");
			}
			String idc = nextidcforjobnumber(parentidc,lastchildidc);//jobnumber idc
			session_params.put("idc", idc);
			session_params.put("groupsid", parentsid);
			session_params.put("groupid", parentid);
			//create record
			long ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt_newjobnumber,session_params));
			if(ret==-1){
				throw new Exception("msg_dbopfailed");
			}
			out_newid = String.valueOf(ret);
			qr.addElement("newid", out_newid);
			conn.commit();
		} catch (Exception ro) {
			sc.log("newjobnumber error",ro);		
			try { conn.rollback();	} catch (SQLException e) {	}
			qr = new QueryResponse();
			qr.setStatus("4"); // java error
			qr.setSuccess(false);
			qr.setMsg((ro.getMessage() == null) ? ro.toString() :ro.getMessage());
		} 
		return qr;
	}
	
	
	//=================================================================== MODIFY JOBNUMBER ============================================
	public QueryResponse modjobnumber(Connection conn,Hashtable session_params){
		QueryResponse qr = new QueryResponse();
		

		// input parameters list
		String[] pars = {"id", "groupid", "name", "note", "number", "connect_id", "jobnumbertype_id"};
		String idc_name = "jobnumbername";
		String regentity = "jobnumber";

		// output parameters
		String out_newid = "-1";

		// SQL texts
		String sqltxt_newjobnumber_fromold = "INSERT INTO {session_schema}.ACC_JN (ID,NR,SID,ID_G,SID_G,ID_CN,IDC,ID_REG,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) SELECT "+
		                                     " GEN_ID({session_schema}.S_ACC_JN),'{number}',SID,ID_G,SID_G,ID_CN,'{idc}',{id_reg},TY,'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 FROM {session_schema}.ACC_JN WHERE ID={id}" ;
		String sqltxt_jobnumber_getsamename = "(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_JNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}') UNION (SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_JN A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}')";
		String sqltxt_jobnumbergroup_check = "(SELECT ID FROM {session_schema}.ACC_JNG WHERE TRIM(NR)=TRIM('{number}') AND IV=1) UNION (SELECT ID FROM {session_schema}.ACC_JN WHERE TRIM(NR)=TRIM('{number}') AND IV=1)";
		String sqltxt_getdatajobnumbergroup = "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name FROM {session_schema}.ACC_JNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=52 AND A.IV = 1 AND A.SID = {sid}";
		String sqltxt_jobnumbergroup_getidc_forlastitem = "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_JN WHERE SID_G = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_JN WHERE SID_G = {sid})";
		String sqltxt_getdata_jobnumber = "SELECT CAST(A.ID AS VARCHAR) AS id,A.NR AS number,CAST(A.SID AS VARCHAR) AS sid,CAST(A.ID_G AS VARCHAR) AS groupid,CAST(A.SID_G AS VARCHAR) AS groupsid,CAST(A.ID_CN AS VARCHAR) AS connect_id,A.IDC AS idc,CAST(A.ID_REG AS VARCHAR) AS id_reg,B.{lang} AS name,CAST(A.TY AS VARCHAR) AS jobnumbertype_id,A.CMT AS note,to_char(A.MD,'{timeformat}') AS lastmod_date,C.N AS lastmoduser FROM {session_schema}.ACC_JN A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID JOIN {session_schema}.LAW_U C ON A.ID_UM=C.ID WHERE A.IV = 1 AND A.ID = {id}";
		String sqltxt_jobnumber_drop = "UPDATE {session_schema}.ACC_JN SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
		try {
			if(pars == null) throw new Exception("empty_parameter");
			int len = pars.length;
			for(int i=0;i<len;i++){
				if(session_params.get(pars[i])==null) throw new Exception("empty_parameter");	
			}	
			if(((String)session_params.get("connect_id")).trim().compareTo("")==0) session_params.put("connect_id", "NULL");
			String systemdate = bl_account_services.getsysdate((String)session_params.get("lang"));
			if(systemdate == null) systemdate = new String("NOW()");
			session_params.put("systemdate", systemdate);
			conn.setAutoCommit(false);
			dbl_sqlexecute SQLE  = new dbl_sqlexecute(conn);
			SQLE.setSessionid((String) session_params.get("session_sessionid"));
			if(regentity == null) throw new Exception("empty_parameter");
			
			//get data 
			Hashtable reght = new Hashtable();
			reght.putAll(session_params);
			reght.put("entity", regentity);
			reght.put("idc", idc_name);
			Hashtable origdataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdata_jobnumber,session_params));
			
			// not exist or changed
			if((origdataht == null) || (origdataht.get("number") == null) || (origdataht.get("idc")==null)) throw new Exception("msg_data_changed");
			// cn id changed
			if(((String)origdataht.get("connect_id")).trim().compareTo((String)session_params.get("connect_id"))!=0) throw new Exception("msg_accountjnnotmod_cnid");
			// type changed
			if(((String)origdataht.get("jobnumbertype_id")).trim().compareTo((String)session_params.get("jobnumbertype_id"))!=0) throw new Exception("msg_accountjnnotmod_type");
			
			//=======================================================================nothing changed??
			
			if(((String)origdataht.get("name")).trim().compareTo((String)session_params.get("name"))==0 &&
			   ((String)origdataht.get("note")).trim().compareTo((String)session_params.get("note"))==0 &&
			   ((String)origdataht.get("number")).trim().compareTo((String)session_params.get("number"))==0
			     ) return qr;
			
			//=======================================================================
			
			//drop element 
			long ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_jobnumber_drop, session_params));
			if(ret <= 0) throw new Exception("msg_dbopfailed");// elementet nem sikerult droppolni
			
			
			//redo new 
			
			
			
			{
				//create next tuple in a registration table.
				
				
				reght.put("dictlang",session_params.get("lang"));
				//jobnumber name already exist ?
				Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_jobnumber_getsamename,reght));
				if((res != null) && (res.get("id")!=null)){
					throw new Exception("msg_name_exist");
				}
				ret = SQLE.executeInsert(dbl_sqltxt.decoder(
						"INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP) SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID,ID AS ID_DIC,'{name}' AS HUN,'{name}' AS ENG,'{name}' AS GER,'{name}' AS UKR,'{name}' AS ROM,'{name}' AS SLK,'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 AS IV,1 AS IP FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'"
						,reght
				));
				if(ret==-1){
					throw new Exception("msg_dbopfailed");
				}		
				out_newid = String.valueOf(ret);
				session_params.put("id_reg", out_newid);
			}
			//number already exist ?
			
				Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_jobnumbergroup_check,session_params));
				if((res != null) && (res.get("id")!=null)){
					throw new Exception("msg_number_exist");
				}	
			
			
			//beolvassuk a parent jobnumber group adatait
			Hashtable parentht = new Hashtable();
			storeSessionParam(session_params, parentht);
			parentht.put("sid", session_params.get("groupid"));
			res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdatajobnumbergroup, parentht));
			if((res == null) || (res.get("number") == null) || (res.get("idc") == null)){
				throw new Exception("msg_dbopfailed");
			}
			String parentid = (String)res.get("id");
			String parentsid = (String)res.get("sid"); 
			String parentnumber = (String)res.get("number");	
			String parentidc = (String)res.get("idc");
			//jobnumber must start with the group number
			String number = (String)session_params.get("number");	
			session_params.put("id_parent", parentid);
			
			if(((number.trim().compareTo("") != 0) || (parentnumber.trim().compareTo("") != 0)) && !number.startsWith(parentnumber)){
				throw new Exception("msg_accountnumberdeniedjn");
			}
			
            //getlast child idc
			String lastchildidc = null;
			parentht.put("sid_p", session_params.get("groupid"));
			res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_jobnumbergroup_getidc_forlastitem, parentht));
			if((res != null) && (res.get("idc")!=null)){
				lastchildidc = (String)res.get("idc");
			}
			String idc = nextidcforjobnumber(parentidc,lastchildidc);//jobnumber idc
			session_params.put("idc", idc);
			session_params.put("groupsid", parentsid);
			session_params.put("groupid", parentid);
			
			//create the new item
			ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt_newjobnumber_fromold,session_params));
			if(ret==-1){
				throw new Exception("msg_dbopfailed");
			}
			out_newid = String.valueOf(ret);
			qr.addElement("newid", out_newid);
			conn.commit();
		} catch (Exception ro) {
			sc.log("modjobnumber error",ro);		
			try { conn.rollback();	} catch (SQLException e) {	}
			qr = new QueryResponse();
			qr.setStatus("4"); // java error
			qr.setSuccess(false);
			qr.setMsg((ro.getMessage() == null) ? ro.toString() :ro.getMessage());
		} 
		return (qr);
	}

	//=================================================================== INVALIDATE JOBNUMBER ============================================
	
	public QueryResponse invalidatejobnumber(Connection conn,Hashtable session_params){
		QueryResponse qr = new QueryResponse();
		

		// input parameters list
		String[] pars = {"id", "lastmoddate"};
		// SQL texts
		String sqltxt_jobnumber_drop = "UPDATE {session_schema}.ACC_JN SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
		try {
			if(pars == null) throw new Exception("empty_parameter");
			for(int i=0;i<pars.length;i++){
				if(session_params.get(pars[i])==null) throw new Exception("empty_parameter");	
			}	
			String systemdate = bl_account_services.getsysdate((String)session_params.get("lang"));
			if(systemdate == null) systemdate = new String("NOW()");
			session_params.put("systemdate", systemdate);
			conn.setAutoCommit(false);
			dbl_sqlexecute SQLE  = new dbl_sqlexecute(conn);
			SQLE.setSessionid((String) session_params.get("session_sessionid"));
			
			//drop element 
			int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_jobnumber_drop, session_params));
			if(ret <= 0) throw new Exception("msg_dbopfailed");// elementet nem sikerult droppolni
			
			conn.commit();
		} catch (Exception ro) {
			sc.log("invalidatejobnumber error",ro);		
			try { conn.rollback();	} catch (SQLException e) {	}
			qr = new QueryResponse();
			qr.setStatus("4"); // java error
			qr.setSuccess(false);
			qr.setMsg((ro.getMessage() == null) ? ro.toString() :ro.getMessage());
		} 
		return (qr);
	}
	
	// static functions =>


	// get langlist 
	public static Hashtable getlanglist(Connection conn,Hashtable session_params,String idc){
		
		Hashtable langht = new Hashtable();
		Hashtable out_ht = new Hashtable();
		storeSessionParam(session_params,langht);
		langht.put("lang", session_params.get("lang"));
		langht.put("session_sessionid", session_params.get("session_sessionid"));
		langht.put("search_name", idc);
		
		try{
			dbl_sqlexecute SQLE  = new dbl_sqlexecute(conn);
			SQLE.setSessionid((String) session_params.get("session_sessionid"));
			Hashtable combo_ht = SQLE.executeQuery_combobox(dbl_sqltxt.decoder("SELECT name,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END AS TITLE FROM {session_schema}.ALL_LN WHERE name LIKE '%{search_name}%' ORDER BY 1",langht),null);
			if(combo_ht==null) throw new Exception("msg_dbopfailed");
			// get out vectors
			Vector v_id = (Vector)combo_ht.get("attrib");
			Vector v_name = (Vector)combo_ht.get("name");
			// package list
			for(int i = 0;i < v_id.size();i++){ out_ht.put( v_id.elementAt(i),  v_name.elementAt(i)); }
		}catch(Exception e){
			//return empty table 
		}
		
		return out_ht;
	}
	
	public static QueryResponse gettree(Connection conn,Hashtable session_params,String sqltxt){
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_dtm = null;
		try {
			dbl_sqlexecute SQLE  = new dbl_sqlexecute(conn);
			SQLE.setSessionid((String) session_params.get("session_sessionid"));
			out_dtm = SQLE.executeQuery_treeview(dbl_sqltxt.decoder(sqltxt,session_params));
			qr.addElement("dtm", out_dtm);
		} catch (Exception ro) {
			qr.setJavaMsg(ro.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	public static QueryResponse gettable(Connection conn,Hashtable session_params,String sqltxt,String title_header){
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_dtm = null;
		String in_groupid = (String)session_params.get("groupid"); 
		try {
			if(in_groupid == null) throw new Exception("empty_parameter");
			dbl_sqlexecute SQLE  = new dbl_sqlexecute(conn);
			SQLE.setSessionid((String) session_params.get("session_sessionid"));
			out_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,session_params), title_header);
			qr.addElement("dtm", out_dtm);
		} catch (Exception ro) {
			qr.setJavaMsg(ro.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
}
