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


    
    
public QueryResponse measure_save(Connection c,Hashtable ht) {
	QueryResponse qr=new QueryResponse();
	String[] par={"id","warranty_id","matter_sid","log_number","note","md","store_id","id_standard","mattercode","idc","quality_id","status_id"};
	String id=(String)ht.get("id");	
	boolean isnew=false;
	boolean isnewname=false;
	try {
	    String lang=(String)ht.get("lang");
	    dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
	    Hashtable hparams = new Hashtable();	
	    if (id!=null && id.compareTo("-1")!=0 && id.compareTo("")!=0) isnew=false; else isnew=true;
	if (isnew) {
	    String id_standard=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(HSZ.ID AS VARCHAR) AS ID,"+
												 "HSZ.N AS TITLE,"+
                                                                                 "M.N AS lab_measurable_matter,"+                                                            
                                                                                 "HSZ.NR AS lab_standard_number,"+
                                                                                 "HSZ.ID_W AS lab_homestandard_warranty,"+
                                                                                 "HSZ.CMT AS msg_note_hdr,"+
                                                                                 "to_char(HSZ.MD,'{timeformat}') AS msg_lastmoddate_hdr,"+
                                                                                 "CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr "+
                                                                                 "FROM {session_schema}.LAB_HSZ HSZ JOIN {session_schema}.STK_M M ON M.SID=HSZ.SID_M AND M.IV=1 JOIN {session_schema}.LAW_U U ON U.ID=HSZ.ID_UM WHERE HSZ.IV = 1 AND HSZ.SID_M={matter_sid}",ht));
	     if (id_standard==null) throw new Exception("lab_measure_missing_localstandard");
	    ht.put("id_standard",id_standard);
	     ht.put("store_id",ht.get("storemove_frm_store_id"));
	    ht.put("idc",ht.get("gy_sid"));
	    ht.put("log_number","");
	    ht.put("note","");
	    ht.put("quality_id","NULL");
         ht.put("date",ht.get("systemdate"));
	}
		ht.put("c1",ht.get("status_id"));
		ht.put("c2","NULL");
		ht.put("d1","NULL");
		ht.put("d2","NULL");
		ht.put("t1","");
		ht.put("t2","");
	c.setAutoCommit(false);    
            if (isnew) {
		
		String warranty_id=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(HSZ.ID_W AS VARCHAR) AS id_warranty FROM {session_schema}.LAB_HSZ HSZ WHERE HSZ.IV = 1 AND HSZ.ID = {id_standard}",ht));
		if (warranty_id==null || warranty_id.compareTo("")==0) throw new Exception("msg_dbop_failed");
		ht.put("warranty_id",warranty_id);		
		
		String mattercode=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CD FROM {session_schema}.STK_M WHERE IV=1 AND SID={matter_sid}",ht));
		sc.log("mattersoce="+mattercode);
		if (mattercode==null) throw new Exception("msg_dbop_failed");
		ht.put("mattercode",mattercode);		
			 sc.log("ht="+ht);
		long ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB_MSH (ID,ID_W,ID_S,ID_HSZ,CD,SID_M,IDC,LOGNR,LD,QUAL,T1,D2,D1,C2,C1,T2,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
					    "VALUES (GEN_ID({session_schema}.S_LAB_MSH),{warranty_id},{store_id},{id_standard},'{mattercode}',{matter_sid},'{idc}','{log_number}',to_timestamp('{date}','{timeformat}' ),{quality_id},'{t1}',to_timestamp('{d2}','{timeformat}' ),to_timestamp('{d1}','{timeformat}' ),{c2},{c1},'{t2}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)",ht));
		if (ret<0) throw new Exception("msg_dbop_failed");
		qr.addElement("newid",String.valueOf(ret));
		 ht.put("id_meres_fej",String.valueOf(ret));
		
		ret=SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB_MSI (ID,ID_MSH,IDC,T,ID_PROP,F,ME,VAL,ISU,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) SELECT nextval('S_LAB_MSI'),{id_meres_fej},'{idc}',T,ID_PROP,F,PR.si_id_reg,NULL,NULL,HSZI.CMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1 FROM {session_schema}.LAB_HSZI HSZI JOIN {session_schema}.LAB_TUL PR ON PR.ID=HSZI.ID_PROP AND PR.IV=1 WHERE HSZI.ID_HSZ={id_standard} AND PR.IV=1 AND HSZI.IV=1",ht));
	    }
	    else {
		  long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_MSH SET LD = to_timestamp('{date}','{timeformat}' ),QUAL = {quality_id},T1 = '{t1}',D2 = to_timestamp('{d2}','{timeformat}' ),D1 = to_timestamp('{d1}','{timeformat}' ),C2 = {c2},C1 = {c1},T2 = '{t2}',CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}",ht));
		if (ret<0) throw new Exception("msg_dbop_failed");
		qr.addElement("newid",ht.get("id"));
	    }
	   c.commit();
	}
	catch (Exception e) { 
	    sc.log("measure_save error:",e);
	    try {
		c.rollback();
	    } catch (SQLException e1) {
		e1.printStackTrace();
	    }
	    qr.setJavaMsg(e.getMessage()==null ? e.toString():e.getMessage());
	    qr.setSuccess(false);
	    qr.setStatus("4");
	}
	return qr;
    }  
 
public QueryResponse measure_drop(Connection c,Hashtable ht) {
	QueryResponse qr=new QueryResponse();
	String[] par={"id","md"};
	String id=(String)ht.get("id");	
	try {
	    dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
	    Hashtable hparams = new Hashtable();	
	    c.setAutoCommit(false);
	  long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_MSH SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}",ht));
	   if (ret<0) throw new Exception("msg_dbop_failed");
	   ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_MSI SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_MSH = {id}",ht));
	     if (ret<0) throw new Exception("msg_dbop_failed");
	    c.commit();
	}
	catch (Exception e) { 
	    sc.log("measure_drop error:",e);
	    try {
		c.rollback();
	    } catch (SQLException e1) {
		e1.printStackTrace();
	    }
	    qr.setJavaMsg(e.getMessage()==null ? e.toString():e.getMessage());
	    qr.setSuccess(false);
	    qr.setStatus("4");
	}
	return qr;
    }     
    
public QueryResponse measure_releasestorecombo(Connection c,Hashtable ht) {
	QueryResponse qr=new QueryResponse();
	String in_type=  (String)ht.get("type");
	String in_storeid=  (String)ht.get("store_id"); 
	try {
		if (in_type==null || in_storeid==null || in_type.equals("") || in_storeid.equals("-1")) throw new Exception("empty_parameter");	
		if (in_type.equals("0")) {
	    qr=bl_sto_services.combo_list(c,ht,"SELECT CAST(S.ID AS VARCHAR),"+
													"REG.{lang} AS name,"+														
													"CASE WHEN S.ID={store_id} THEN 0 ELSE 1 END AS NR "+
													"from {session_schema}.STO_S S "+
													"JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG "+
													"WHERE S.IV=1 "+
													"AND (S.ID={store_id} OR S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR IN (SELECT ID_CO FROM {session_schema}.STO_LIM WHERE ID_S={store_id} AND ID_MN=4 AND IV=1))) "+
													"AND S.ID NOT IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_STOREGROUP_KARANTENS'))) "+
													"ORDER BY 3",null,"id");
		}
		else {	
			if (in_type.equals("1")) {
	    qr=bl_sto_services.combo_list(c,ht,"SELECT CAST(S.ID AS VARCHAR),"+
													"REG.{lang} AS name,"+														
													"CASE WHEN S.ID={store_id} THEN 0 ELSE 1 END AS NR "+
													"from {session_schema}.STO_S S "+
													"JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG "+
													"WHERE S.IV=1 "+ 
													"AND (S.ID={store_id} OR S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR IN (SELECT ID_CO FROM {session_schema}.STO_LIM WHERE ID_S={store_id} AND ID_MN=4 AND IV=1))) "+
													"AND S.ID NOT IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_STOREGROUP_KARANTENS'))) "+
													"ORDER BY 3",null,"id");
			}
			else {
				if (in_type.equals("2")) {
		qr=bl_sto_services.combo_list(c,ht,"SELECT CAST(S.ID AS VARCHAR),"+
													"REG.{lang} AS name,"+														
													"CASE WHEN S.ID={store_id} THEN 0 ELSE 1 END AS NR "+
													"from {session_schema}.STO_S S "+
													"JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG "+
													"WHERE S.IV=1 "+
													"AND (S.ID={store_id} OR S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR IN (SELECT ID_CO FROM {session_schema}.STO_LIM WHERE ID_S={store_id} AND ID_MN=4 AND IV=1))) "+
													"AND S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_STOREGROUP_KARANTENS'))) "+
													"ORDER BY 3",null,"id");
				}
			}
		}
	}
        catch (Exception e) {
	sc.log("error",e);
	qr.setJavaMsg(e.getMessage()==null ? e.toString():e.getMessage());
	qr.setSuccess(false);
	qr.setStatus("4");
	}
	return qr;
    }	
    
    public QueryResponse measureitem_gettable(Connection c,Hashtable ht) {
	QueryResponse qr=new QueryResponse();
	DefaultTableModel out_dtm=null;
	String[] par={"id"};
	Vector array_defitem = new Vector();	
	try {
	    if (par!=null) {
		for (int i=0;i<par.length;i++) {
		    if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
		}
	    }
	    dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
	    SQLE.setSessionid((String)ht.get("session_sessionid"));
	  DefaultTableModel dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT PROP.{lang} AS lab_standard_propname,COALESCE(CAST(MSI.F AS VARCHAR),'') AS lab_standard_from,COALESCE(CAST(MSI.T AS VARCHAR),'') AS lab_standard_to,"+
										  "COALESCE(CAST(MSI.VAL AS VARCHAR),'') AS  lab_standard_value,ME.{lang} AS stkmatter_mfrm_me,"+
										  "COALESCE(CAST(ISU AS VARCHAR),'0') AS lab_standard_isapp,"+
										  "MSI.CMT AS umaszg_frm_szg_dc,"+
										  "COALESCE(CAST(MSI.ID AS VARCHAR),'-1') AS id,"+
										  "CAST(PR.ID AS VARCHAR) AS TAG0,"+
                                                                                                  "COALESCE(CAST(ME.ID AS VARCHAR),'NULL') AS TAG1,"+
                                                                                                  "COALESCE(to_char(MSI.MD,'{timeformat}'),'') AS TAG2,"+
                                                                                                  "CAST(PR.IM AS VARCHAR) AS TAG3 "+
                                                                                                  "FROM {session_schema}.LAB_MSH MSH "+
                                                                                                  "JOIN {session_schema}.LAB_MSI MSI ON MSI.ID_MSH=MSH.ID AND MSI.ID_MSH={id} "+
                                                                                                  "LEFT JOIN {session_schema}.LAB_TUL PR ON PR.ID=MSI.ID_PROP "+
												  "LEFT JOIN {session_schema}.ALL_REG PROP ON PROP.ID=PR.ID_REG "+
												  "LEFT JOIN {session_schema}.ALL_REG ME ON ME.ID=MSI.ME "+
                                                                                                  "WHERE MSI.IV=1 ORDER BY PR.ID",ht));     

	    if (dtm==null) throw new Exception("msg_dbop_failed");
	    qr.addElement("dtm",dtm);
	}
	catch (Exception e) {
	    sc.log("localstandard_getdata error:",e);
	    qr.setJavaMsg(e.getMessage()==null ? e.toString():e.getMessage());
	    qr.setSuccess(false);
	    qr.setStatus("4");
	}
	return qr;
    }
    
    
        public QueryResponse measure_next(Connection c,Hashtable ht) {
	QueryResponse qr=new QueryResponse();
	String[] par={"id","direction"};
	try {
	    if (par!=null) {
		for (int i=0;i<par.length;i++) {
		    if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
		}
	    }
	    dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
	    SQLE.setSessionid((String)ht.get("session_sessionid"));
        String id=(String)ht.get("id");
        String direction=(String)ht.get("direction");//"-1": previous record, otherwise next record
        String sqltxt;
        if (id.compareTo("-1")==0) { //no current record yet
            if (direction.compareTo("-1")==0) {
                sqltxt="SELECT CAST(MIN(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_MSH WHERE IV=1";                
            }
            else {
                sqltxt="SELECT CAST(MAX(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_MSH WHERE IV=1";                
            }             
        }
        else {    
            if (direction.compareTo("-1")==0) {
                sqltxt="SELECT CAST(MAX(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_MSH WHERE IV=1 AND ID<{id}";                
            }
            else {//next record
                sqltxt="SELECT CAST(MIN(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_MSH WHERE IV=1 AND ID>{id}";                
            }   
        }
	    String newid=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder(sqltxt,ht));
        if (newid==null ||  newid.compareTo("")==0) throw new Exception("msg_no_data");
        qr.addElement("newid",newid);        
	}
	catch (Exception e) {
	    sc.log("measure_next error:",e);
	    qr.setJavaMsg(e.getMessage()==null ? e.toString():e.getMessage());
	    qr.setSuccess(false);
	    qr.setStatus("4");
	}
	return qr;
    }    
public QueryResponse measure_getdata(Connection c,Hashtable ht) {
	QueryResponse qr=new QueryResponse();
	DefaultTableModel out_dtm=null;
	String[] par={"id"};
	Vector array_defitem = new Vector();	
	try {
	    if (par!=null) {
		for (int i=0;i<par.length;i++) {
		    if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
		}
	    }
	    dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
	    SQLE.setSessionid((String)ht.get("session_sessionid"));
	 
        Hashtable retht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(MSH.ID AS VARCHAR) AS id,CAST(ID_S AS VARCHAR) AS store_id,S_REG.{lang} AS storename,CAST(MSH.ID_W AS VARCHAR) AS warranty_id,CAST(MSH.ID_W AS VARCHAR) AS warranty,CAST(MSH.ID_HSZ AS VARCHAR) AS id_standard,HSZ.N AS standardname,MSH.CD AS mattercode,CAST(MSH.SID_M AS VARCHAR) AS matter_sid,M.N AS mattername,MSH.IDC AS idc,MSH.LOGNR AS log_number,to_char(MSH.LD,'{timeformat}') AS date,CAST(MSH.QUAL AS VARCHAR) AS quality_id,to_char(MSH.D2,'{timeformat}') AS d2,to_char(MSH.D1,'{timeformat}') AS d1,CAST(MSH.C2 AS VARCHAR) AS c2,CAST(MSH.C1 AS VARCHAR) AS c1,MSH.T2 AS t2,MSH.T1 AS t1,MSH.CMT AS note,to_char(MSH.MD,'{timeformat}') AS md,CAST(MSH.ID_UM AS VARCHAR) AS lastmod_userid,U.N AS mdu,S.NR_C AS storechar "+
				  "FROM {session_schema}.LAB_MSH MSH "+
				  "JOIN {session_schema}.STO_S S ON S.ID=MSH.ID_S "+
				  "JOIN {session_schema}.ALL_REG S_REG ON S_REG.ID=S.ID_REG "+
				  "JOIN {session_schema}.STK_M M ON  M.SID=MSH.SID_M AND M.IV=1 "+
				  "JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=MSH.ID_HSZ "+
				"JOIN {session_schema}.LAW_U U ON U.ID=MSH.ID_UM "+
				"WHERE MSH.IV = 1 AND MSH.ID = {id}",ht));     
	    
	    if (retht==null) throw new Exception("msg_dbop_failed");
	    qr.addElement("itemht",retht);
	}
	catch (Exception e) {
	    sc.log("measure_getdata error:",e);
	    qr.setJavaMsg(e.getMessage()==null ? e.toString():e.getMessage());
	    qr.setSuccess(false);
	    qr.setStatus("4");
	}
	return qr;
    }    
    
       public QueryResponse localstandard_list_formeasurement(Connection c,Hashtable ht) {
	return bl_sto_services.sto_table(c,ht,"SELECT CAST(HSZ.ID AS VARCHAR) AS ID,HSZ.N AS TITLE,M.N AS lab_measurable_matter,HSZ.NR AS lab_standard_number,HSZ.ID_W AS lab_homestandard_warranty,HSZ.CMT AS msg_note_hdr,to_char(HSZ.MD,'{timeformat}') AS msg_lastmoddate_hdr,CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr FROM {session_schema}.LAB_HSZ HSZ JOIN {session_schema}.STK_M M ON M.SID=HSZ.SID_M AND M.IV=1  JOIN {session_schema}.LAW_U U ON U.ID=HSZ.ID_UM WHERE HSZ.IV = 1 AND HSZ.SID_M={matter_sid}","lab_standard_name",new String[]{"matter_sid"});
	
    }    
    
    
}
