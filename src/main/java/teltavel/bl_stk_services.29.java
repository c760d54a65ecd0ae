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

	public QueryResponse mod_stk_dict(Connection c, Hashtable ht) {
		if (ht.get("name_hun") == null) ht.put("name_hun", ht.get("name"));
		if (ht.get("name_eng") == null) ht.put("name_eng", ht.get("name"));
		if (ht.get("name_ukr") == null) ht.put("name_ukr", ht.get("name"));
		if (ht.get("name_ger") == null) ht.put("name_ger", ht.get("name"));
    
		return update_row(c, ht, "UPDATE {session_schema}.ALL_DIC SET {lang}='{name}', CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 /*AND MD=to_timestamp('{group_lastmd}','{timeformat}')*/ AND ID = {groupid}",null,new String[]{"name","idc","groupid","group_lastmd","note"});
	}

	public QueryResponse drop_stk_dict(Connection c, Hashtable ht) {
		return update_row(c, ht, "UPDATE {session_schema}.ALL_DIC SET IV = 0,XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') AND ID = {groupid}","UPDATE {session_schema}.ALL_REG SET IV = 0,XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid} WHERE IV = 1 AND ID_DIC = {groupid}",new String[]{"groupid","group_lastmd"});
	}

	public QueryResponse mod_stk_dictreg(Connection c, Hashtable ht) {
		if (ht.get("name_hun") == null) ht.put("name_hun", ht.get("name"));
		if (ht.get("name_eng") == null) ht.put("name_eng", ht.get("name"));
		if (ht.get("name_ukr") == null) ht.put("name_ukr", ht.get("name"));
		if (ht.get("name_ger") == null) ht.put("name_ger", ht.get("name"));
    
		return update_row(c, ht, "UPDATE {session_schema}.ALL_REG SET ID_DIC = {groupid},{lang} = '{name}', MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 /*AND MD=to_timestamp('{attr_lastmd}','{timeformat}')*/ AND ID = {attrid}",null,new String[]{"attrid","attr_lastmd","groupid","name","idc"});
	}

	public QueryResponse drop_stk_dictreg(Connection c, Hashtable ht) {
		return update_row(c, ht, "UPDATE {session_schema}.ALL_REG SET IV = 0 ,XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid} WHERE IV = 1 /*AND MD=to_timestamp('{attr_lastmd}','{timeformat}')*/ AND ID = {attrid}",null,new String[]{"attrid","attr_lastmd"});
	}

	public QueryResponse update_row(Connection c, Hashtable ht, String sqltxt,String sqltxt2,String[] pars) {
		QueryResponse qr = new QueryResponse();
		String out_newid = null;
		try {
			if (pars ==  null) throw new Exception("empty_parameter");
			int len = pars.length;
			for (int i=0;i<len;i++) if (ht.get(pars[i]) == null) throw new Exception("empty_parameter");

			String systemdate = getsysdate((String)ht.get("lang"));
			if (systemdate == null) systemdate = new String("NOW()");
			ht.put("systemdate", systemdate);

			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			long ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht));
			if (ret <= 0) throw new Exception("msg_dbopfailed");

			if (sqltxt2 != null) {
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt2, ht));
				if (ret <0) throw new Exception("msg_dbopfailed");
			}
			c.commit();
		} catch(Exception e) {
			sc.log("update_row error:",e);
			qr.setMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try {
				c.rollback();
			} catch(Exception ze) {}    
		}
		return qr;
	}

	public QueryResponse stk_getdictdata(Connection c, Hashtable ht) {
		return getdata_list(c, ht , "SELECT CAST(ID AS VARCHAR) AS id,{lang} AS name, HUN AS name_hun,ENG AS name_eng,GER AS name_ger,UKR AS name_ukr,ROM AS name_rom,CMT AS note,to_char(MD,'{timeformat}') AS group_lastmd FROM {session_schema}.ALL_DIC WHERE IV = 1 AND ID = {groupid}",new String[]{"groupid"}, 1);
	}

	public QueryResponse stk_getregdata(Connection c, Hashtable ht) {
		return getdata_list(c, ht, "SELECT CAST(ID AS VARCHAR) AS id,CAST(ID_DIC AS VARCHAR) AS groupid,{lang} AS name,HUN AS name_hun,ENG AS name_eng,GER AS name_ger,UKR AS name_ukr,CAST(IP AS VARCHAR) AS ispublic,to_char(MD,'{timeformat}') AS attr_lastmd,IDC AS idc,CAST(O AS VARCHAR) AS order FROM {session_schema}.ALL_REG WHERE IV = 1 AND ID = {attrid}",new String[]{"attrid"}, 1);
	}
    
	public QueryResponse drop_stk_mgroup(Connection c, Hashtable ht) {
		return drop_stk_group_attr(c, ht,
		                           "UPDATE {session_schema}.STK_MGR SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'), IV = 0 WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') AND ID = {groupid}",
		                           "UPDATE {session_schema}.STK_MGR_I SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'), IV = 0 WHERE IV = 1 AND ID = {groupid}",
		                           "UPDATE {session_schema}.STK_MGR_A SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_G = {groupid}",
		                           "UPDATE {session_schema}.STK_MGR_AV SET ID_UD = {session_userid},XD = 'NOW',IV = 0 WHERE IV = 1 AND SID_E = {sid} AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid}  AND (TY<3 OR TY IN (5,7,8)))",
		                           "UPDATE {session_schema}.STK_MGR_A_IDV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid}  AND TY IN (7,8))",
		                           new String[]{"groupid","group_lastmd"} );
	}
    
	public QueryResponse mod_stk_mgroup(Connection c, Hashtable ht) {
		ht.put("regid",getregid(c,ht,"SELECT CAST(A.ID_REG AS VARCHAR) AS idreg FROM {session_schema}.STK_MGR A WHERE A.IV = 1 AND A.ID = {groupid}"));
		return mod_stk_group_attr(c, ht, "UPDATE {session_schema}.STK_MGR SET ID_REG = {idreg},IP = 1,CMT = '{note}',ICON = '{icon}',ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') AND ID = {groupid}","names_of_mattergroup",new String[]{"groupid","group_lastmd","name","note","icon"},"_mattergroup");
	}

	public QueryResponse new_stk_mgroup(Connection c, Hashtable ht) {
		return new_stk_group_attr(c, ht, "INSERT INTO {session_schema}.STK_MGR (ID,ID_REG,IP,CMT,ICON,ID_U,ID_UM,ID_UD,ED,MD,XD,IV) VALUES (GEN_ID({session_schema}.S_STK_MGR),{idreg},1,'{note}','{icon}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1)","names_of_mattergroup",new String[]{"name","note","icon"},"_mattergroup");
	}

	public QueryResponse stk_mgrattachmatter(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String[] in_ids = (String[])ht.get("entityids");
		String in_gid   = (String)ht.get("groupid");
		Hashtable group_ht = new Hashtable();
		Hashtable groupid_ht = new Hashtable();
		Hashtable tmp_ht = new Hashtable();
		boolean isok = false;
		String eid = null;
		try  {
			if (in_gid == null) throw new Exception("empty_parameter");
			if (in_ids == null) throw new Exception("empty_parameter");
      
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			String systemdate = getsysdate((String)ht.get("lang"));
			if (systemdate == null) systemdate = new String("NOW()");
			ht.put("systemdate", systemdate);
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,B.IDC FROM {session_schema}.STK_MGR A JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='kiszerelo_mattergroup' OR IDC='gongy_mattergroup' OR IDC='kiszgongy_mattergroup' OR IDC='store_mattergroup' OR IDC='cost_mattergroup'  OR IDC='ware_mattergroup') B ON A.ID_REG=B.ID WHERE A.IV=1",ht));
			while(rs != null && rs.next())  {
				String s1 = rs.getString(1);
				String s2 = rs.getString(2);
				if (s1 != null && s2 != null) {
					group_ht.put(s1,s2); //ID to IDC
					groupid_ht.put(s2,s1); //IDC -> ID
					isok = true;
				}
			}
      
			c.setAutoCommit(false);
			for (int i=0;i<in_ids.length;i++) {
				boolean iskisz = false;
				boolean isgongy = false;
				boolean iskiszgongy = false;
				boolean isstore = false;
				boolean iscost = false;
				boolean ismodkisz = false;
				boolean ismodgongy = false;
				boolean ismodkiszgongy = false;
				boolean ismodstore = false;
				boolean ismodcost = false;

				eid = in_ids[i];
				if (eid == null) break;
				ht.put("entityid", eid);
				ht.put("mattersid", ht.get("entityid"));
				ht.put("groupidc","kiszerelo_mattergroup");
				rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht));
				if (rs != null && rs.next()) iskisz = true;
				ht.put("groupidc","kiszgongy_mattergroup");
				rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht));
				if (rs != null && rs.next()) iskiszgongy = true;
				ht.put("groupidc","gongy_mattergroup");
				rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht));
				if (rs != null && rs.next()) isgongy = true;
				ht.put("groupidc","store_mattergroup");
				rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht));
				if (rs != null && rs.next()) isstore = true;
				ht.put("groupidc","cost_mattergroup");
				rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",ht));
				if (rs != null && rs.next()) iscost = true;
				if (isok) {
					String group_name = (String)group_ht.get((String)in_gid);
					if (group_name != null) {
						if (group_name.compareTo("kiszerelo_mattergroup") == 0)
							ismodkisz = true;
						else if (group_name.compareTo("gongy_mattergroup") == 0)
							ismodgongy = true;
						else if (group_name.compareTo("kiszgongy_mattergroup") == 0)
							ismodkiszgongy = true;
						else if (group_name.compareTo("store_mattergroup") == 0)
							ismodstore = true;
						else if (group_name.compareTo("cost_mattergroup") == 0)
							ismodcost = true;
					}
					if (ismodkiszgongy && (!iskisz && !isgongy)) throw new Exception("msg_iskiszgonyg_matter_conflict");
					else if (isstore && ismodcost) throw new Exception("msg_storeable_costable_matter_conflict");
					else if (iscost && ismodstore) {
						tmp_ht.putAll(ht);
						tmp_ht.put("entityid", eid);
						String s = (String)groupid_ht.get("cost_mattergroup");
						if (s == null) throw new Exception("msg_dbopfailed");
						tmp_ht.put("groupid", s);
						long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_I SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_G = {groupid} AND SID_E={entityid}",tmp_ht));
						if (ret <= 0) throw new Exception("msg_dbopfailed");
						ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_AV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} AND (TY<3 OR TY=5))",tmp_ht));
						if (ret <0) throw new Exception("msg_dbopfailed");
						ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_A_IDV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND SID_E={entityid}  AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid}  AND TY IN (7,8))",tmp_ht));
						if (ret <0) throw new Exception("msg_dbopfailed");
						iscost = false;
					}
                    
					if (!iskiszgongy && (ismodkisz || ismodgongy || iskisz || isgongy)) {
						if (tmp_ht !=null) tmp_ht.clear();
						tmp_ht.putAll(ht);
						String group_id=(String)groupid_ht.get("kiszgongy_mattergroup");
						if (group_id == null) throw new Exception("msg_dbopfailed");
						tmp_ht.put("sid", eid);
						tmp_ht.put("id", group_id);
						long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) VALUES (GEN_ID({session_schema}.S_STK_MGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})",tmp_ht));
						if (ret  == -1) throw new Exception("msg_dbopfailed");
						iskiszgongy = true;
					}
					if (!iscost && !isstore && !ismodstore) {
						if (tmp_ht !=null) tmp_ht.clear();
						tmp_ht.putAll(ht);
						String group_id=(String)groupid_ht.get("cost_mattergroup");
						if (group_id == null) throw new Exception("msg_dbopfailed");
						tmp_ht.put("sid", eid);
						tmp_ht.put("id", group_id);
						long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) VALUES (GEN_ID({session_schema}.S_STK_MGR_I),{id},{session_userid},NULL,'NOW',NULL,1,{sid})",tmp_ht));
						if (ret  == -1) throw new Exception("msg_dbopfailed");
						iscost = true;
					}             
				}
				long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) VALUES (GEN_ID({session_schema}.S_STK_MGR_I),{groupid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{entityid})",ht));
				if (ret  == -1) throw new Exception("msg_dbopfailed");
			}
			c.commit();
		} catch(Exception e) {
			sc.log("stk_mgrattachmatter error:",e);
			try {
				c.rollback();
			} catch(SQLException ze) {}
			qr.setMsg(e.getMessage() == null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
}
