package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ds_services {

	static prov_Logger sc;

	public QueryResponse getnotifycount(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		int count = -1;

		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			ht.put("attrid", ht.get("session_userid"));
			String orgid=bl_org_services.getuserorg(c,ht);
			ht.put("id_dep", orgid);
			ht.put("id_department", orgid);
			
			ResultSet rs_dep = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT COUNT(*) FROM {session_schema}.DS_ND WHERE ID_DEP = {id_department} AND IV=1 AND D_LN>D_LQ",ht));
			if( rs_dep!=null && rs_dep.next() ){
			   Object o3 = rs_dep.getObject(1);
			   try {
					count = new Integer(o3.toString()).intValue();
			   } catch (NumberFormatException e) {
					count = 0;
			   }
			} else count = 0;

			qr.addElement("count", String.valueOf(count));
		} catch (Exception e) {
			prov_Logger sc = bl_ds_services.sc;
			prov_Logger.log("getnotifycount error", e);
			qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	public QueryResponse notifyrepeat(Connection c, Hashtable ht) {
	    QueryResponse qr = new QueryResponse();
	    int count = 0;
	
	    try {
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		ht.put("level", "hasnotify");
	
		ResultSet rs_dep = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,L AS level,HV AS hv,O AS order,W AS width,P2 AS p2,P3 AS p3,P4 AS p4,P5 AS p5,P1 AS p1,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.LAW_TVP WHERE IV = 1 AND ID_U ={session_userid} AND L='{level}'",ht));
		while( rs_dep!=null && rs_dep.next() ){
		   Object o1 = rs_dep.getObject("order");
		   try {
			count = new Integer(o1.toString()).intValue();
		   } catch (NumberFormatException e) {
			count = 0;
		   }
		}
	
		qr.addElement("count", String.valueOf(count));
	    } catch (Exception e) {
	    	prov_Logger sc = bl_ds_services.sc;
		prov_Logger.log("notifyrepeat error", e);
		qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
		qr.setSuccess(false);
		qr.setStatus("4");
	    }
	    return qr;
	}

	public QueryResponse setnotifyrepeat(Connection c, Hashtable ht) {
	    QueryResponse qr = new QueryResponse();
		String[] par = { "note","userid","order" };
	    int count = 0;
	
	    try {
		if( par!=null ) for(int i=0; i<par.length; i++) {
			if( (ht.get(par[i]))==null ) throw new Exception("empty_parameter"+par[i]);
		}

		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		ht.put("level", "hasnotify");
		SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.LAW_TVP WHERE IV = 1 AND ID_U = {session_userid} AND L='{level}'",ht));
	
    	ResultSet rs_dep = SQLE.executeQuery(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAW_TVP (ID,L,HV,O,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_LAW_TVP),'{level}','{hv}','{order}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{userid},{session_userid},NULL,1)",ht));


		while( rs_dep!=null && rs_dep.next() ){
		   Object o1 = rs_dep.getObject("o");
		   try {
			count = new Integer(o1.toString()).intValue();
		   } catch (NumberFormatException e) {
			count = 0;
		   }
		}
	
		qr.addElement("count", String.valueOf(count));
	    } catch (Exception e) {
	    	prov_Logger sc = bl_ds_services.sc;
		prov_Logger.log("notifyrepeat error", e);
		qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
		qr.setSuccess(false);
		qr.setStatus("4");
	    }
	    return qr;
	}
	
	public QueryResponse getnotify_list(Connection c, Hashtable ht) {
	    QueryResponse qr = new QueryResponse();
	    String sql="";
	
	    try {
			String systemdate=getsysdate((String)ht.get("lang"));
			if(systemdate==null) systemdate=new String("NOW()");
			ht.put("systemdate", systemdate);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			ht.put("attrid", ht.get("session_userid"));
			String orgid=bl_org_services.getuserorg(c,ht);
			ht.put("id_dep", orgid);
			ht.put("id_department", orgid);

	// непрочитанные уведомления отдела
			sql =
				     "SELECT N.ID_DS AS ID"
				    + ", CASE WHEN N.TY=1 THEN 'mod16' ELSE 'comment' END AS ICONNAME"
				    + ",CAST(F.ID AS VARCHAR) AS TAG0"
				    + ",CAST(N.ID AS VARCHAR) AS TAG1"
				    + ","+ht.get("lang")+" AS TITLE"
				    + " ,N.SN AS notify_frm_serialnumber"
				    + ", N.CMT AS notify_frm_note"
				    + ", to_char(N.ED,'"+ht.get("timeformat")+"') AS notify_frm_date"
				    + ",O.N AS notify_frm_sender "
				    + "FROM (SELECT * FROM "+ht.get("session_schema")+".DS_N WHERE S=0 AND ID_DEP = "+ht.get("id_dep")+") AS N "
				    + "JOIN "+ht.get("session_schema")+".ORG_O AS O ON O.ID = N.ID_DEP_S "
				    + "JOIN "+ht.get("session_schema")+".DS_F AS F ON F.ID = N.ID_FRM "
				    + "JOIN "+ht.get("session_schema")+".DS_LN LN ON LN.NAME=F.N ORDER BY N.ED DESC";
			qr = get_table(c, ht, sql, "notify_frm_formname", new String[] {"id_dep"});
			if(qr.isSuccess()){
				Hashtable tvpht=new Hashtable();
				storeSessionParam(ht,tvpht);
				bl_law_mainservices lawsrv =new bl_law_mainservices();
				Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "dsnotify;1");
				if(v_tvp!=null)qr.addElement("v_tvp", v_tvp);
			}
			ht.put("date_lastquery", systemdate);// дата обновления списка уведомлений
			ht.put("note", "");
	// вставляем дату обновления списка уведомлений
			ResultSet rs_dep = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.DS_ND WHERE ID_DEP = {id_department} AND IV=1",ht));
			if( rs_dep!=null && rs_dep.next() ){
				int dep_ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.DS_ND SET D_LQ = to_timestamp('{date_lastquery}','{timeformat}' ),MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID_DEP = {id_department}",ht));
				if(dep_ret < 0) throw new Exception("msg_cannot_insert_notyfy");
			}else{
				long dep_ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_ND (ID,ID_DEP,D_LQ,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_DS_ND),{id_department},to_timestamp('{date_lastquery}','{timeformat}' ),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
				if(dep_ret < 0) throw new Exception("msg_cannot_insert_notyfy");
			}
	    } catch (Exception e) {
	    	prov_Logger sc = bl_ds_services.sc;
	    	prov_Logger.log("getnotify_list error", e);
	    	qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
	    	qr.setSuccess(false);
	    	qr.setStatus("4");
	    }
	    return qr;
	}

	public QueryResponse setrnotify(Connection c, Hashtable ht) {
	    QueryResponse qr = new QueryResponse();
	    String sql="";
	
	    try {
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	// отмечаем уведомление как прочитанное
		int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.DS_N SET S=1 WHERE ID = {id}",ht));
		if(ret < 0) throw new Exception("msg_dbop_failed");
	    } catch (Exception e) {
	    	prov_Logger sc = bl_ds_services.sc;
	    	prov_Logger.log("ds_setrnotify error", e);
	    	qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
	    	qr.setSuccess(false);
	    	qr.setStatus("4");
	    }
	    return qr;
	}

	public QueryResponse sendnotify(Connection c, Hashtable ht){
	    String sql="";
	    QueryResponse qr=new QueryResponse();
	    String[] par={"dsid","id_department","id_department_from", "flag", "note" ,"id_form","dssn"};	
	    String maintablename = null;
	
	    try{
			if(par!=null) for(int i=0; i<par.length; i++){
				if( (ht.get(par[i]))==null ) throw new Exception("empty_parameter"+par[i]);
			}
			ht.put("id_datasheet", ht.get("dsid"));
          // начинаем транзакцию
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
	// получаем имя основной таблицы формы
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,A.FID_XML AS fid_xml,A.N AS name,CAST(A.ID_CAT AS VARCHAR) AS id_category,A.VR AS version,CAST(A.ID_T_XC AS VARCHAR) AS id_text_xmlcalc,CAST(A.ID_T_UG AS VARCHAR) AS id_text_userguide,CAST(A.NSN AS VARCHAR) AS next_serialnumber,A.ABR AS abbreviation,A.TN AS tablename,A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,B.{lang} AS formtitle FROM {session_schema}.DS_F A JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND B.ID_FRM=A.ID WHERE A.IV = 1 AND A.ID = {id_form}",ht));
			if(rs==null)throw new Exception("msg_dbop_failed");
			if (rs.next())
		    	 maintablename = rs.getString("tablename");
			String systemdate=getsysdate((String)ht.get("lang"));
			if(systemdate==null) systemdate=new String("NOW()");
			ht.put("systemdate", systemdate);
		// проставляем ID_DEP в основной таблице
			sql="UPDATE "+ht.get("session_schema")+"."+maintablename+" SET ID_DEP="+ht.get("id_department")+",ID_UM="+ht.get("session_userid")+", MD=to_timestamp('"+systemdate+"','"+ht.get("dateformat")+"') WHERE ID="+ht.get("id_datasheet");
			int ret2=SQLE.executeUpdate(sql);
			if(ret2==-1)throw new Exception("msg_cannot_unlock_this_datasheet");
			ht.put("id_datasheet", ht.get("dsid"));
			ht.put("maintablename", maintablename);
			ret2=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{maintablename} SET LU = NULL, LT = NULL WHERE ID={dsid}",ht));// разблокируем документ
			if(ret2==-1)throw new Exception("msg_cannot_unlock_this_datasheet");
			// вытаскиваем номер лога из таблицы документа
			sql="SELECT CAST(LOGNUMBER AS VARCHAR) AS LN FROM "+ht.get("session_schema")+"."+maintablename+" WHERE ID="+ht.get("id_datasheet");
			Object val=SQLE.executeQuery_value(sql);
			if(val==null||val.toString().trim().length()==0)throw new Exception("msg_dbop_failed");
			ht.put("lognumber", val.toString());
			ht.put("id_organisation_current", ht.get("id_department"));
			ht.put("id_organisation_from", ht.get("id_department_from"));
			long lret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_DSH (ID,ID_DS,LN,ID_ORG,ID_ORG_FROM,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_FRM,DSSN) VALUES (GEN_ID({session_schema}.S_DS_DSH),{id_datasheet},{lognumber},{id_organisation_current},{id_organisation_from},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_form},'{dssn}')",ht));
			if(lret<0)throw new Exception("msg_dbop_failed");
			// добавляем уведомление о перемещении
			if(((String)ht.get("id_organisation_current")).compareTo((String)ht.get("id_organisation_from"))!=0){
			 ht.put("type", "1");// 1 - оповещение о перемещении, 0 - просто рассылка
			 long newid = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_N (ID,ID_FRM,ID_DS,ID_DEP,ID_DEP_S,F,S,SN,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,TY) VALUES (GEN_ID({session_schema}.S_DS_N),{id_form},{id_datasheet},{id_department},{id_department_from},{flag},0,'{dssn}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{type})",ht));
			 if ( newid == -1) throw new Exception("msg_cannot_insert_notyfy");
			 ht.put("date_lastnew", systemdate);// дата обновления списка уведомлений
			 ResultSet rs_dep = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.DS_ND WHERE ID_DEP = {id_department} AND IV=1",ht));
			 if ( rs_dep!=null && rs_dep.next() ) { // вставляем дату обновления списка уведомлений
				int dep_ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.DS_ND SET D_LN = to_timestamp('{date_lastnew}','{timeformat}' ),MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID_DEP = {id_department}",ht));
				if(dep_ret < 0) throw new Exception("msg_cannot_insert_notyfy");
			 }else {
				long dep_ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_ND (ID,ID_DEP,D_LN,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_DS_ND),{id_department},to_timestamp('{date_lastnew}','{timeformat}' ),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
				rs_dep.close();
				if(dep_ret < 0) throw new Exception("msg_cannot_insert_notyfy");
			 }
			}
			String[] v=(String[])(String[])ht.get("id_department_a");
			ht.put("id_datasheet", ht.get("dsid"));
			ht.put("type", "0");// 1 - оповещение о перемещении, 0 - просто рассылка
			for( int j=0;j<v.length;j++){// для всех отделов проводим рассылку
				ht.put("id_department", v[j]);
				long newid = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_N (ID,ID_FRM,ID_DS,ID_DEP,ID_DEP_S,F,S,SN,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,TY) VALUES (GEN_ID({session_schema}.S_DS_N),{id_form},{id_datasheet},{id_department},{id_department_from},{flag},0,'{dssn}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{type})",ht));
				if ( newid == -1) throw new Exception("msg_cannot_insert_notyfy");
				ht.put("date_lastnew", systemdate);// дата обновления списка уведомлений
				ResultSet rs_dep = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.DS_ND WHERE ID_DEP = {id_department} AND IV=1",ht));
				if ( rs_dep!=null && rs_dep.next() ) { // вставляем дату обновления списка уведомлений
				       int dep_ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.DS_ND SET D_LN = to_timestamp('{date_lastnew}','{timeformat}' ),MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID_DEP = {id_department}",ht));
					if(dep_ret < 0) throw new Exception("msg_cannot_insert_notyfy");
				}else {
					long dep_ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_ND (ID,ID_DEP,D_LN,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_DS_ND),{id_department},to_timestamp('{date_lastnew}','{timeformat}' ),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
					rs_dep.close();
					if(dep_ret < 0) throw new Exception("msg_cannot_insert_notyfy");
				}
			}
			c.commit();
	    }catch(Exception e){
			try {
		    	c.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			prov_Logger sc = bl_ds_services.sc;
			prov_Logger.log("sendnotify error", e);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage() );
			qr.setSuccess(false);
			qr.setStatus("4");
	    }
	    return qr;
	}
}
