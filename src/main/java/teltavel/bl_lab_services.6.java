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

public class bl_lab_services {
	
    static prov_Logger sc;
    
	public QueryResponse standardprop_save(Connection c, Hashtable ht){
		QueryResponse qr = new QueryResponse();
		String[] par={"id","name","name_id","si","si_id","measurable","note","md"};
		String id=(String)ht.get("id");
		boolean isnew=false,isnewname=false,isnewsi=false;
		try{
			String lang=(String) ht.get("lang");
			String name=(String)ht.get("name");
			name=name.trim();
			ht.put("name",name);
        	dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            Hashtable retht=null;
            Hashtable dictht=new Hashtable();
            if (id==null||id.compareTo("-1")==0||id.compareTo("")==0)isnew=true;
            else isnew=false;
        	ht.put("si_id_reg",ht.get("si_id"));
        	ht.put("name_id_reg",ht.get("name_id"));
        	ht.put("c1","NULL");
        	ht.put("c2","NULL");
        	ht.put("d1","NULL");
        	ht.put("d2","NULL");
        	ht.put("t1","");
        	ht.put("t2","");

        	Hashtable parht=new Hashtable();
        	parht.put("lang", ht.get("lang"));
        	parht.put("search_list","'msg_yes_title','msg_no_title'");
        	Hashtable langht=(Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
            ht.putAll(langht);
            if (isnew){
            	retht = SQLE.executeQuery_row
            		(dbl_sqltxt.decoder("SELECT CAST(LT.ID AS VARCHAR) AS ID,REG.{lang} AS TITLE,CAST(LT.ID_REG AS VARCHAR) AS TAG0"+
		"	,to_char(LT.MD,'{timeformat}') AS TAG1,REG_SI.{lang} AS lab_standard_propsi"+
		"	,CASE WHEN LT.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_measurable"+
		"	,LT.CMT AS msg_note_hdr,to_char(LT.MD,'{timeformat}') AS msg_lastmoddate_hdr"+
		"	,CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr"+
		" from {session_schema}.LAB_TUL LT JOIN {session_schema}.ALL_REG REG on LT.ID_REG=REG.ID " +
		" LEFT join {session_schema}.ALL_REG REG_SI on LT.SI_ID_REG=REG_SI.ID" +
		" join {session_schema}.LAW_U U on U.ID=LT.ID_UM where LT.IV  = 1 AND UPPER(REG.{lang}) LIKE UPPER('{name}') ORDER BY 2", ht));
            	if (retht!=null) throw new Exception("msg_name_exist");}
            if (((String)ht.get("si_id_reg")).compareTo("")==0&&((String)ht.get("si")).compareTo("")!=0){
            	storeSessionParam(ht,dictht);
				dictht.put("lang", lang);
				dictht.put("dictlang", lang);
				dictht.put("session_userid", ht.get("session_userid"));
				dictht.put("idc", "mennyisegi_egys");
				dictht.put("name", ht.get("si"));
				dictht.put("dictname", "mennyisegi_egys");
				QueryResponse dqr = bl_dict_services.new_reg_item(c, dictht);
				if (dqr==null||dqr.getHt()==null||dqr.getHt().get("newid")==null)throw new Exception("msg_dbopfailed");
				ht.put("si_id_reg",dqr.getHt().get("newid"));
            }
            if (!isnew){
            	retht = SQLE.executeQuery_row
            		(dbl_sqltxt.decoder("SELECT CAST(LT.ID AS VARCHAR) AS id,REG.{lang} AS name,CAST(LT.ID_REG AS VARCHAR) AS name_id"+
        			"	,CAST(LT.SI_ID_REG AS VARCHAR) AS si,CAST(LT.IM AS VARCHAR) AS measurable"+
        			"	,CAST(C2 AS VARCHAR) AS c2,CAST(C1 AS VARCHAR) AS c1,to_char(D1,'{timeformat}') AS d1,CAST(IM AS VARCHAR) AS measurable"+
        			"	,to_char(D2,'{timeformat}') AS d2,T1 AS t1,T2 AS t2,LT.CMT AS note"+
        			"	,to_char(LT.MD,'{timeformat}') AS md,U.N AS moduser"+
        			" from {session_schema}.LAB_TUL LT JOIN {session_schema}.ALL_REG REG on LT.ID_REG=REG.ID "+
        			" join {session_schema}.LAW_U U on U.ID=LT.ID_UM where LT.IV  = 1 and LT.ID={id}", ht));
            	if (retht==null) throw new Exception("msg_dbop_failed");
            	if (((String)retht.get("name")).compareTo((String)ht.get("name_id_reg"))!=0){
            		isnewname=true;
            	}
            	if (((String)retht.get("si")).compareTo((String)ht.get("si_id_reg"))!=0){
            		isnewsi=true;
            	}
            	if (isnewname||isnewsi)isnew=false;
            }
            if (isnew){
            	storeSessionParam(ht,dictht);
				dictht.put("lang", lang);
				dictht.put("dictlang", lang);
				dictht.put("session_userid", ht.get("session_userid"));
				dictht.put("idc", "standardattrib");
				dictht.put("name", ht.get("name"));
				dictht.put("dictname", "Mubizonylat - Szabvanytulajdonsagok");
				QueryResponse dqr = bl_dict_services.new_reg_item(c, dictht);
				if (dqr==null||dqr.getHt()==null||dqr.getHt().get("newid")==null)throw new Exception("msg_dbopfailed");
				ht.put("name_id_reg",dqr.getHt().get("newid"));
           }

           c.setAutoCommit(false);
            if (isnew){
            	//ha uj
            		if (id.compareTo("-1")!=0){
            			//vagy ez az id volt az isnew=true miatt, vagy ha nem is volt isnew=false, ekkor is lezarjuk
            			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder
            					("UPDATE {session_schema}.LAB_TUL SET XD = to_timestamp('{systemdate}','{timeformat}' ),ID_UD = {session_userid},IV = 0 "+
            					"WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}", ht));
            			if (ret<0)throw new Exception("msg_dbop_failed");
            			id="-1";
                		ht.put("id",id);
            		}
	            	long ret=SQLE.executeInsert(dbl_sqltxt.decoder
	            				("INSERT INTO {session_schema}.LAB_TUL (ID"+
        					"	,SI_ID_REG,ID_REG,C2,C1,D1,IM,D2,T1,T2,CMT"+
        					"	,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
        					"	VALUES (GEN_ID({session_schema}.S_LAB_TUL),{si_id_reg},{name_id_reg},{c2},{c1},to_timestamp('{d1}','{timeformat}' )"+
        					"	,{measurable},to_timestamp('{d2}','{timeformat}' ),'{t1}','{t2}','{note}',to_timestamp('{systemdate}','{timeformat}') "+
        					"	,to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)", ht));
		    		if (ret<0)throw new Exception("msg_dbop_failed");
		    		qr.addElement("newid", String.valueOf(ret));
        		}
            else{
	    			//ha tul van, de a nev mas, mint korabban volt, akkor torolni kellene majd a kesobbi matter szerint isnew=false lenne, s nem torlodne az regi
	    			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder
    					("UPDATE {session_schema}.LAB_TUL SET IM = {measurable},C2 = {c2},C1 = {c1}"+
    					"	,D1 = {d1},D2 = {d2},T1 = '{t1}',T2 = '{t2}',CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} "+
    					"	WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}", ht));
	    			if (ret<0)throw new Exception("msg_dbop_failed");
	    				qr.addElement("newid", ht.get("id"));
	    		}
	    		c.commit();
		}
	    catch(Exception e){
	    	sc.log("standardprop_save error:",e);
			try {c.rollback();} catch (SQLException e1) {e1.printStackTrace();}
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
	    }
		return qr;
	}
	
	public QueryResponse localstandard_getsubstanceprop(Connection c, Hashtable ht){
		QueryResponse qr= new QueryResponse();
		String[] par={"sid_matter"};
		try{
			if (par!=null){for (int i=0;i<par.length;i++){
					if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);}}
			dbl_sqlexecute SQLE =new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			ht.put("id_standard","NULL");
        	Hashtable dataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
				"SELECT COALESCE(CAST(HSZ.C1 AS VARCHAR),'NULL') AS c1,"+
				"	TUL.si_id_reg,COALESCE(REG_SI.{lang},'') AS si"+
				"	,COALESCE(CAST(HSZI.F AS VARCHAR)||' - '||CAST(HSZI.T AS VARCHAR),'') AS tooltip, HSZ.ID FROM {session_schema}.LAB_HSZ HSZ"+
				"	JOIN {session_schema}.LAB_TUL TUL on TUL.ID=HSZ.C1 LEFT JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=HSZ.ID AND HSZI.ID_PROP=HSZ.C1"+
				"	LEFT JOIN {session_schema}.ALL_REG REG_SI on TUL.SI_ID_REG=REG_SI.ID "+
				"	WHERE HSZ.IV = 1 AND ((({id_standard} IS NULL AND HSZ.SID_M={sid_matter}) OR (HSZ.ID = {id_standard} AND {sid_matter} IS NULL)) "+
        		"AND HSZI.IV=1)"+
        		" ORDER BY HSZ.ID DESC ", ht));
			if (dataht!=null)qr.getHt().putAll(dataht);
		}
	    catch(Exception e){
	    	sc.log("localstandard_getsubstanceprop error:",e);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
	    }
		return qr;
	}
	
	public QueryResponse localstandard_save(Connection c, Hashtable ht){
		QueryResponse qr = new QueryResponse();
		String[] par={"id","name","sid_matter","number","id_varranty","note","md"};
		String id=(String)ht.get("id");
		boolean isnew=false,isnewname=false;
		try{
			String lang=(String) ht.get("lang");
			String name=(String)ht.get("name");
			name=name.trim();
			ht.put("name",name);
        	dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            Hashtable retht=null,dictht=new Hashtable();
            if (id==null||id.compareTo("-1")==0||id.compareTo("")==0)isnew=true;
            else isnew=false;
        	if (((String)ht.get("id_warranty")).compareTo("NULL")==0)throw new Exception("");
        	if (ht.get("c1")==null)ht.put("c1","NULL");
        	ht.put("c2","NULL");
        	ht.put("d1","NULL");
        	ht.put("d2","NULL");
        	ht.put("t1","");
        	ht.put("t2","");
        	Hashtable parht=new Hashtable();
        	parht.put("lang", ht.get("lang"));
        	parht.put("search_list","'msg_yes_title','msg_no_title'");
        	Hashtable langht=(Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
            ht.putAll(langht);

           	retht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(HSZ.ID AS VARCHAR) AS ID,HSZ.N AS TITLE"+
        		"	,M.N AS lab_measurable_matter,M.CD AS stkmatter_frm_code,HSZ.NR AS lab_standard_number"+
        		"	,CASE WHEN SUM(HSZI.IT)>0 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_has_timehangingprop"+
        		"	,COALESCE(REG_TUL.{lang},'') AS lab_localstandard_issubs,HSZ.ID_W AS lab_homestandard_warranty,HSZ.CMT AS msg_note_hdr"+
        		"	,to_char(HSZ.MD,'{timeformat}') AS msg_lastmoddate_hdr,CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr"+
        		" from {session_schema}.LAB_HSZ HSZ JOIN {session_schema}.v_stk_matter_lst M ON M.SID=HSZ.SID_M LEFT JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=HSZ.ID AND HSZI.IV=1 join {session_schema}.LAW_U U on U.ID=HSZ.ID_UM LEFT JOIN {session_schema}.LAB_TUL TUL ON HSZ.C1=TUL.ID "+
        		" LEFT JOIN {session_schema}.ALL_REG REG_TUL ON TUL.ID_REG=REG_TUL.ID "+
        		" where HSZ.IV  = 1 AND (UPPER(M.CD) LIKE UPPER('{name}') OR (UPPER(M.N) LIKE UPPER('{name}')))"+
        		" GROUP BY HSZ.ID,HSZ.N,M.N,HSZ.NR,HSZ.ID_W,HSZ.CMT,HSZ.MD,U.N,M.CD "+
        		" ,REG_TUL.{lang} "+
        		" ORDER BY HSZ.N,M.N", ht));
        	if (retht!=null) throw new Exception("msg_name_exist");
        	
            if (!isnew){
            		retht = SQLE.executeQuery_row
	           		(dbl_sqltxt.decoder("SELECT CAST(HSZ.ID AS VARCHAR) AS id,CAST(HSZ.SID_M AS VARCHAR) AS sid_matter"+
        			"	,M.N AS matter,M.CD AS mattercode,CAST(HSZ.ID_W AS VARCHAR) AS id_warranty,HSZ.N AS name,HSZ.NR AS number"+
            		"	,COALESCE(CAST(HSZ.C1 AS VARCHAR),'NULL') AS c1,CAST(HSZ.C2 AS VARCHAR) AS c2,CAST(HSZ.D1 AS VARCHAR) AS d1"+
            		"	,to_char(HSZ.D2,'{timeformat}') AS d2,HSZ.T1 AS t1,HSZ.T2 AS t2,HSZ.CMT AS note"+
            		"	,to_char(HSZ.MD,'{timeformat}') AS md,CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr"+
        			" from {session_schema}.LAB_HSZ HSZ JOIN {session_schema}.v_stk_matter_lst M on HSZ.SID_M=M.SID"+
        			" join {session_schema}.LAW_U U on U.ID=HSZ.ID_UM where HSZ.IV  = 1 and HSZ.ID={id}", ht));
            		if (retht==null) throw new Exception("msg_dbop_failed");
            		if (((String)retht.get("name")).compareTo((String)ht.get("name"))!=0){
            			isnewname=true;
            		}
            		if (isnewname)isnew=true;
            		else isnew=false;
            }

            c.setAutoCommit(false);
            if (isnew){
            	//ha uj sor lesz belole (akar volt, amin modositunk, de UI over elneveztuk vagy nem volt es nincs ilyennel), akkor torlom a korabbit, ha volt, s uj rekordot teszek be
            	if (id.compareTo("-1")!=0){
            			//vagy ez az id volt az isnew=true miatt, vagy ha nem is volt isnew=false, ekkor is lezarjuk
            			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder
            					("UPDATE {session_schema}.LAB_HSZ SET XD = to_timestamp('{systemdate}','{timeformat}' ),ID_UD = {session_userid},IV = 0 "+
            					"WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}", ht));
            			if (ret<0)throw new Exception("msg_dbop_failed");
            			id="-1";
                		ht.put("id",id);
            	}
            	//szures egyedisegre:
            	
        		long ret=SQLE.executeInsertUnique(dbl_sqltxt.decoder
	            				("INSERT INTO {session_schema}.LAB_HSZ (ID,N,SID_M,ID_W"+
    					"	,NR,C1,C2,D1,D2,T1,T2,CMT"+
    					"	,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
    					"	VALUES (GEN_ID({session_schema}.S_LAB_HSZ),'{name}',{sid_matter},{id_warranty}"+
    					"	,'{number}',{c1},{c2},{d1},{d2},'{t1}','{t2}','{note}'"+
    					"	,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)", ht));
        		if (ret==-2)throw new Exception("lab_haziszabvany_name_exists");
        		if (ret<0)throw new Exception("msg_dbop_failed");
        		qr.addElement("newid", String.valueOf(ret));
        		}
            else{
        			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder
    					("UPDATE {session_schema}.LAB_HSZ SET ID_W = {id_warranty},NR = '{number}'"+
    					"/*,C1 = {c1},C2 = {c2},D1 = {d1},D2 = {d2},T1 = '{t1}',T2 = '{t2}'*/"+
    					",CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} "+
    					"	WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}", ht));
        			if (ret<0)throw new Exception("msg_dbop_failed");
            		qr.addElement("newid", ht.get("id"));
            }
	    		c.commit();
		}
	    catch(Exception e){
	    	sc.log("localstandard_save error:",e);
			try {c.rollback();} catch (SQLException e1) {e1.printStackTrace();}
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
	    }
		return qr;
	}
	
	public QueryResponse localstandard_getdata(Connection c, Hashtable ht){
		QueryResponse qr= new QueryResponse();
        DefaultTableModel out_dtm=null;
		String[] par={"id"};
		Vector<String> outcolumns = new Vector<String>();
		try{
			if (par!=null){for (int i=0;i<par.length;i++){
					if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);}}
			dbl_sqlexecute SQLE =new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
        	Hashtable retht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
				"SELECT CAST(HSZ.ID AS VARCHAR) AS id,CAST(HSZ.SID_M AS VARCHAR) AS sid_matter"+
				"	,M.N AS matter,M.CD AS mattercode,CAST(HSZ.ID_W AS VARCHAR) AS id_warranty,HSZ.N AS name,HSZ.NR AS number"+
				"	,COALESCE(CAST(HSZ.C1 AS VARCHAR),'NULL') AS c1,CAST(HSZ.C2 AS VARCHAR) AS c2,CAST(HSZ.D1 AS VARCHAR) AS d1"+
				"	,to_char(HSZ.D2,'{timeformat}') AS d2,HSZ.T1 AS t1,HSZ.T2 AS t2,HSZ.CMT AS note"+
				"	,to_char(HSZ.MD,'{timeformat}') AS md,CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr"+
        			" from {session_schema}.LAB_HSZ HSZ JOIN {session_schema}.v_stk_matter_lst M on HSZ.SID_M=M.SID"+
        			" join {session_schema}.LAW_U U on U.ID=HSZ.ID_UM where HSZ.IV  = 1 and HSZ.ID={id}", ht));
            if (retht==null) throw new Exception("msg_dbop_failed");
        	qr.addElement("itemht",retht);
		}
	    catch(Exception e){
	    	sc.log("localstandard_getdata error:",e);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
	    }
		return qr;
	}
	
	public QueryResponse localstandard_drop(Connection c, Hashtable ht){
		QueryResponse qr = new QueryResponse();
		String[] par={"id","md"};
		String id=(String)ht.get("id");
		try{
        	dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            Hashtable retht=null,dictht=new Hashtable();
            c.setAutoCommit(false);
           	//hsz sztornozasa id+md alapjan
			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder
					("UPDATE {session_schema}.LAB_HSZ SET XD = to_timestamp('{systemdate}','{timeformat}' ),ID_UD = {session_userid},IV = 0 "+
					"WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}", ht));
			if (ret<0)throw new Exception("msg_dbop_failed");
    		c.commit();
		}
	    catch(Exception e){
	    	sc.log("localstandard_drop error:",e);
			try {c.rollback();} catch (SQLException e1) {e1.printStackTrace();}
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
	    }
		return qr;
	}
	
}
