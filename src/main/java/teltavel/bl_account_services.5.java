package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_account_services
{
	static prov_Logger sc;
	
	public QueryResponse modbooknumbergroup(Connection c, Hashtable ht)
	{
		final String pars[] = new String[] { "groupid","name","note","number" };
		final String idc_name = "booknumbername";
		final String regentity = "booknumber";
		
		QueryResponse qr = new QueryResponse();
		String out_newid = "-1";
		String sqltxt_newbooknumbergroup = "INSERT INTO {session_schema}.ACC_BNG (ID,SID_P,ID_P,SID,IDC,NR,ID_REG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) SELECT GEN_ID({session_schema}.S_ACC_BNG),SID_P,ID_P,SID,'{idc}','{number}',{id_reg},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 FROM {session_schema}.ACC_BNG WHERE SID={sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BNG WHERE SID={sid})";
		String sqltxt_booknumbergroup_check = "(SELECT ID FROM {session_schema}.ACC_BNG WHERE TRIM(NR)=TRIM('{number}') AND IV=1)"+
											  " UNION (SELECT ID FROM {session_schema}.ACC_BN WHERE TRIM(NR)=TRIM('{number}') AND IV=1)";
		
		String sqltxt_getdata_booknumbergroup = "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,"+
												"CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,"+
												"CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name "+
												"FROM {session_schema}.ACC_BNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=53"+
												" AND A.IV = 1 AND A.SID = {sid}";
		
		String sqltxt_getsamename_booknumbergroup = "(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_BNG A JOIN {session_schema}.ALL_REG B"+
													" ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}')"+
													" UNION (SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_BN A JOIN {session_schema}.ALL_REG B"+
													" ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}')"; //UNION az xBN ellenõrzéssel együtt
		
		String sqltxt_booknumbergroup_updatepartnersid = "UPDATE {session_schema}.ACC_BNG SET ID_P={newid}, MD = to_timestamp('{systemdate}','{timeformat}'),"+ 
		"ID_UM = {session_userid} "+
		"WHERE IV = 1 AND SID_P = {sid}";
		
		String sqltxt_asqltxt_booknumber_updategroupsid = "UPDATE {session_schema}.ACC_BN SET ID_G={newid}, MD = to_timestamp('{systemdate}','{timeformat}'),"+
		"ID_UM = {session_userid} "+
		"WHERE IV = 1 AND SID_G = {sid}";
  		String sqltxt4  = "SELECT DISTINCT * FROM ((SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc FROM {session_schema}.ACC_BNG WHERE SID_P = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BNG WHERE SID_P = {sid})) "+ //xBN UNION
   		"UNION (SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc FROM {session_schema}.ACC_BN WHERE SID_G = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BN WHERE SID_G = {sid}))) A ORDER BY IDC DESC";
		
		try
		{
			if(pars == null) throw new Exception("empty_parameter");
			for(int i=0,len=pars.length; i<len; i++)
				if(ht.get(pars[i]) == null) throw new Exception("empty_parameter");
			ht.put("sid",ht.get("groupid"));
			ht.put("lastmoddate",ht.get("group_lastmd"));
			String systemdate  = getsysdate((String)ht.get("lang"));
			if(systemdate == null) systemdate = new String("NOW()");
			ht.put("systemdate",systemdate);
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			if(regentity == null) throw new Exception("empty_parameter");
			
			Hashtable origdataht = SQLE.executeQuery_row( dbl_sqltxt.decoder(sqltxt_getdata_booknumbergroup,ht) );
			if(!(origdataht != null && origdataht.get("number") != null && origdataht.get("idc") != null)) 
				throw new Exception("msg_dbopfailed");
			if(	 (((String)origdataht.get("name")).trim().compareTo( (String)ht.get("name")	 ) != 0) ||
				 (((String)origdataht.get("note")).trim().compareTo( (String)ht.get("note")	 ) != 0) ||
				 (((String)origdataht.get("number")).trim().compareTo( (String)ht.get("number")) != 0) )
			{}else return qr; //Nem volt módostás ellõzõleg sem
			
			/*Ha volt módostás rögtön XD-elnk az aktuálit*/
			long ret = SQLE.executeUpdate( dbl_sqltxt.decoder("UPDATE {session_schema}.ACC_BNG SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND SID = {sid}",ht) );
			if(ret <= 0 ) throw new Exception("msg_dbopfailed");
			
			Hashtable reght = new Hashtable();
			reght.putAll(ht);
			reght.put("entity",regentity);
			reght.put("idc",idc_name);
			reght.put("dictlang",ht.get("lang"));
	
			//Név foglaltság ellenõrzése csak névre lezárva
			Hashtable res = SQLE.executeQuery_row( dbl_sqltxt.decoder(sqltxt_getsamename_booknumbergroup,reght) );
			if(res != null && res.get("id") != null) throw new Exception("msg_name_exist");
			ret = SQLE.executeInsert( dbl_sqltxt.decoder("INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP) SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID,ID AS ID_DIC,'{name}' AS HUN,'{name}' AS ENG,'{name}' AS GER,'{name}' AS UKR,'{name}' AS ROM,'{name}' AS SLK,'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 AS IV,1 AS IP FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'", reght) );
			if(ret == -1 ) throw new Exception("msg_dbopfailed");
			out_newid = String.valueOf(ret);
			ht.put("id_reg", out_newid);

			//Megtiltás ha azonos számú már rögzítve van
			res = SQLE.executeQuery_row( dbl_sqltxt.decoder(sqltxt_booknumbergroup_check,ht) );
			if(res != null && res.get("id") != null) throw new Exception("msg_number_exist");
			
			Hashtable parentht = new Hashtable();
			storeSessionParam(ht,parentht);
			parentht.put("sid",origdataht.get("sid_parent") );
			res = SQLE.executeQuery_row( dbl_sqltxt.decoder(sqltxt_getdata_booknumbergroup,parentht) );					
			if(res == null || res.get("number") == null || res.get("idc") == null) 
				throw new Exception("msg_dbopfailed");
			String parentsid =(String)res.get("sid");
			String parentnumber =(String)res.get("number");
			String parentidc =(String)res.get("idc");
			
			String number = (String)ht.get("number");
			if(!((number.trim().compareTo("") == 0  && parentnumber.trim().compareTo("") == 0)	|| number.startsWith(parentnumber)))
			{
				throw new Exception("msg_accountnumberdeniedbn");
			}
			
			//utolsó idc a cél fán belül
			String lastchildidc = null;
			parentht.put("sid_p", ht.get("groupid") );
			res = SQLE.executeQuery_row( dbl_sqltxt.decoder(sqltxt4,parentht) );
			if(res != null && res.get("idc") != null)
			{
				lastchildidc = (String)res.get("idc");
			}
			String idc = 	nextidcforjobnumber(parentidc,lastchildidc);
			ht.put("idc", idc );
			ret = SQLE.executeInsert( dbl_sqltxt.decoder(sqltxt_newbooknumbergroup, ht) );
			if(ret == -1 ) throw new Exception("msg_dbopfailed");
			
			out_newid = String.valueOf(ret);
			ht.put("newid", out_newid);
			qr.addElement("newid", out_newid); 
			
  			ret = SQLE.executeUpdate( dbl_sqltxt.decoder(sqltxt_booknumbergroup_updatepartnersid,ht) );
  			if(ret < 0) throw new Exception("msg_dbopfailed");
  			
  			ret = SQLE.executeUpdate( dbl_sqltxt.decoder(sqltxt_asqltxt_booknumber_updategroupsid,ht) );
  			if(ret < 0) throw new Exception("msg_dbopfailed");
			
  			c.commit();
		}
		catch(Exception e)
		{ 
			sc.log("modbooknumbergroup error",e);
			try {c.rollback();}catch(SQLException e1){}
			qr = new QueryResponse();
			qr.setStatus("4");
			qr.setSuccess(false);
			qr.setMsg( e.getMessage() == null ? e.toString() : e.getMessage());
		}
		
		return qr;
	}
	
	public QueryResponse invalidatebooknumbergroup(Connection c, Hashtable ht)
	{
		final String pars[] = new String[] { "groupid","group_lastmd" };
		
		QueryResponse qr = new QueryResponse();
		
		String sqltxt   = "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID_P AS VARCHAR) AS sid_parent,"+
		"CAST(ID_P AS VARCHAR) AS id_parent,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,"+
		"CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_BNG WHERE IV = 1 AND SID_P = {sid}";
		String sqltxt3   = "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,"+
		"CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_BN WHERE IV = 1 AND SID_G = {sid}";
 		
		try
		{
			if(pars == null) throw new Exception("empty_parameter");
			for(int i=0; i<pars.length; i++)
			if(ht.get(pars[i]) == null) throw new Exception("empty_parameter");

			String systemdate = getsysdate((String)ht.get("lang"));
			if(systemdate == null) systemdate = new String("NOW()");
			ht.put("systemdate",systemdate);
			ht.put("sid",ht.get("groupid"));
			ht.put("lastmoddate",ht.get("group_lastmd"));
			
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			Hashtable res = SQLE.executeQuery_row( dbl_sqltxt.decoder(sqltxt,ht) );
			if(res != null && res.get("id") != null) throw new Exception("msg_accountbnhaveg");
			res = SQLE.executeQuery_row( dbl_sqltxt.decoder(sqltxt3,ht) );					
			if(res != null && res.get("id") != null) throw new Exception("msg_accountbnhavebn");
			
			int ret = SQLE.executeUpdate( dbl_sqltxt.decoder("UPDATE {session_schema}.ACC_BNG SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND SID = {sid}",ht) );
			if(ret <= 0) throw new Exception("msg_dbopfailed");
			
			c.commit();
		}
		catch(Exception e)
		{ 
			sc.log("invalidatebooknumbergroup error",e);
			try {c.rollback();}catch(SQLException e1){}
			qr = new QueryResponse();
			qr.setStatus("4");
			qr.setSuccess(false);
			qr.setMsg( e.getMessage() == null ? e.toString() : e.getMessage());
		}
		return qr;
	}

	public QueryResponse gettreebooknumbergroup(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		String par[] = new String[] {};
		String sqltxt = "SELECT PID,ID,NR||' '||B.{lang}  AS TITLE,ICON_NAME,TAG0,TAG1 FROM ((SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.NR,A.ID_REG AS ID_REG,'folder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,'' AS TAG2 "+
		   "FROM {session_schema}.ACC_BNG A WHERE A.IV = 1 AND A.ID=0) "+ 		 
		   "UNION (SELECT CASE WHEN A.SID_P=0 THEN CAST('0top' AS VARCHAR) ELSE 'C'||CAST(A.SID_P AS VARCHAR)  END AS PID,'C'||CAST(A.SID AS VARCHAR) AS ID,A.NR,A.ID_REG AS ID_REG,'folder' AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IDC AS VARCHAR) AS TAG1,A.NR AS TAG2 "+ 
		   "FROM {session_schema}.ACC_BNG A  WHERE A.IV = 1 AND  ID>0)) A JOIN (SELECT {lang}, ID AS ID_R FROM {session_schema}.ALL_REG) B ON A.ID_REG=B.ID_R  ORDER BY 1,3,2";
		try
		{
			qr = bl_account_services.gettree(c,ht,sqltxt); 
			
		}
		catch(Exception e)
		{ 
			sc.log("gettreebooknumbergroup error",e);
			qr = new QueryResponse();
			qr.setStatus("4");
			qr.setSuccess(false);
			qr.setMsg( e.getMessage() == null ? e.toString() : e.getMessage());
		}
		return qr;
	}
	
	public QueryResponse gettreebooknumber(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		String par[] = new String[] {};
		Vector cn = new Vector();
		Vector cc = new Vector();
		Vector cw = new Vector();
		String sqltxt = "SELECT PID,ID,NR||' '||B.{lang}  AS TITLE,ICON_NAME,TAG0,TAG1,TAG2 FROM ((SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.NR,A.ID_REG AS ID_REG,'folder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,'' AS TAG2 "+
						"FROM {session_schema}.ACC_BNG A WHERE A.IV = 1 AND A.ID=0) "+ 		 
						"UNION (SELECT CASE WHEN A.SID_P=0 THEN CAST('0top' AS VARCHAR) ELSE 'C'||CAST(A.SID_P AS VARCHAR)  END AS PID,'C'||CAST(A.SID AS VARCHAR) AS ID,A.NR,A.ID_REG AS ID_REG,'folder' AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IDC AS VARCHAR) AS TAG1,A.NR AS TAG2 "+
						"FROM {session_schema}.ACC_BNG A  WHERE A.IV = 1 AND  ID>0) "+
				        "UNION (SELECT 'C'||CAST(ID_G AS VARCHAR) AS PID,'S'||CAST(ID AS VARCHAR) AS ID,NR ,ID_REG,CASE WHEN TY=0 THEN 'bank'  WHEN TY=1 THEN 'boss'  WHEN TY=2 THEN 'carry'  WHEN TY=3 THEN 'bank' ELSE 'prop' END AS ICON_NAME,to_char(MD,'{timeformat}') AS TAG0,IDC AS TAG1,NR AS TAG2 FROM {session_schema}.ACC_BN WHERE IV=1 AND ID_G IS NOT NULL)) A "+
						"JOIN (SELECT {lang}, ID AS ID_R FROM {session_schema}.ALL_REG) B ON A.ID_REG=B.ID_R  ORDER BY 1,3,2"; 
		
		try
		{
			qr = bl_account_services.gettree(c,ht,sqltxt); 
			cn.addElement("msg_name_hdr");
			cc.addElement(java.lang.String.class);
			cw.addElement(new Integer(600));
			qr.addElement("cn",cn); // oszlopcímeket
			qr.addElement("cc",cc); // osztály szerint formázza meg
			qr.addElement("cw",cw); // column width
		}
		catch(Exception e)
		{ 
			sc.log("gettreebooknumber error",e);
			qr = new QueryResponse();
			qr.setStatus("4");
			qr.setSuccess(false);
			qr.setMsg( e.getMessage() == null ? e.toString() : e.getMessage());
		}
		return qr;
	}
	
}
