package teltavel;
import datastore.ds_field;
import datastore.ds_form;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

//
// bl_ds services
//
public class bl_ds_services {
	static prov_Logger sc;
	
	// -------------------------------------------------------------------------------------------
	// form
	// -------------------------------------------------------------------------------------------
    //
    // new_ds_form
    //
	public QueryResponse new_ds_form(Connection c, Hashtable ht){
		QueryResponse qr = new QueryResponse();
		String out_newid = null; 
		String in_id_category = (String)ht.get("id_cat");
		Vector v_mainfields = (Vector)ht.get("mainfields");
		
		String[] par={"fn_bev","fn_guide","bev_xml","guide_html","id_cat","note","bev_ht","labelht","mainfields","datafields","expressions","form","formlang"};
		sc.log("new_ds_form -------------------------------------------------------------------------------------------------------------------------");
		for(Enumeration keys=ht.keys() ; keys.hasMoreElements();){
   		 String key=(String)keys.nextElement();
   		sc.log("ht("+key+")="+ht.get(key));
   	  }
		sc.log(" -------------------------------------------------------------------------------------------------------------------------");
		try{
			if(par!=null){for(int i=0;i<par.length;i++){
				if(ht.get(par[i])==null){
				  throw new Exception("empty_parameter"+par[i]);
				}
			}}
			
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			String formnote = (String)ht.get("note");
			
			// get system date
			String systemdate = getsysdate((String)ht.get("lang"));
			if(systemdate==null){ 
				systemdate = new String("NOW()"); 
			}
			ht.put("systemdate",systemdate);
			
			Vector mfv=(Vector)ht.get("mainfields");
			
			// DS_T xml
   		ht.put("content",ht.get("bev_xml"));
   		ht.put("type","xml");
   		ht.put("note",ht.get("fn_bev"));
   		long ret_textxml = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_T (ID,CONT,TYPE,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
   				"(GEN_ID({session_schema}.S_DS_T),'{content}','{type}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
   		if(ret_textxml == -1){
   			throw new Exception("msg_error_put_bev");
   		}
   		// DS_T html
   		ht.put("content",ht.get("guide_html"));
   		ht.put("type","html");
   		ht.put("note",ht.get("fn_guide"));
   		long ret_textguide = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_T (ID,CONT,TYPE,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
   				"(GEN_ID({session_schema}.S_DS_T),'{content}','{type}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
   		if(ret_textguide == -1){
   			throw new Exception("msg_error_put_guide");
   		}
   		
   		// (form)
   		// -------------------------------------------------------------------------------------------
   		ds_form form=(ds_form)ht.get("form");
   		ht.putAll(form.getHt());
   		// check name
   		ResultSet res  = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.DS_F WHERE IV = 1 AND N = '{name}'",ht));
			if(res!=null){ 
				if (res.next()){ throw new Exception("msg_already_exists;form->name");}
			}
			// check abbreviation
			res  = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.DS_F WHERE IV = 1 AND ABR = '{abbreviation}'",ht));
			if(res!=null){ 
				if (res.next()){ throw new Exception("msg_already_exists;ds_abbreviation");}
			}
			
			ht.put("id_text_xmlcalc",String.valueOf(ret_textxml));
			ht.put("id_text_userguide",String.valueOf(ret_textguide));
			ht.put("note",formnote);
			long ret = SQLE.throw_executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_F (ID,FID_XML,N,ID_CAT,VR,ID_T_XC,ID_T_UG,NSN,ABR,TN,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
   				"(GEN_ID({session_schema}.S_DS_F),'{fid_xml}','{name}',{id_category},'{version}',{id_text_xmlcalc},{id_text_userguide},{next_serialnumber},'{abbreviation}','"+
   				"DS_TABLE"+"'"+"||'GEN_ID({session_schema}.S_DS_F)','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
   		if(ret == -1){
   			throw new Exception("msg_error_put_form");
   		}
   		if(ret == -2){
   			throw new Exception("msg_error_put_form");
   		}
   		
   		out_newid=String.valueOf(ret);
   		
			String tablename = "DS_TABLE"+out_newid;
			
			// ds_model
			// -------------------------------------------------------------------------------------------
			ht.put("id_form",out_newid);
   		Hashtable bevht = (Hashtable)ht.get("bev_ht");
   		DefaultTableModel d = (DefaultTableModel)bevht.get("dtm");
   		Hashtable htst = (Hashtable)bevht.get("ht");
   		
   		Hashtable ht_tmp = new Hashtable();
   		storeSessionParam(ht,ht_tmp);
			ht_tmp.put("id_form",out_newid);
 			ht_tmp.put("note","NULL");
   		for(int i=0; i< d.getRowCount(); i++){
   			ht_tmp.put("id_parent",String.valueOf(d.getValueAt(i,0)));
   			ht_tmp.put("id_elem",String.valueOf(d.getValueAt(i,1)));
   			ht_tmp.put("node_type",String.valueOf(d.getValueAt(i,2)));
   			sc.log("ht_tmp="+ht_tmp);
   			ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_MODEL (ID,ID_FORM,ID_PARENT,ID_ELEM,TYPE,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
       		"(GEN_ID({session_schema}.S_DS_MODEL),{id_form},{id_parent},{id_elem},'{node_type}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht_tmp));
   		  if(ret == -1){ throw new Exception("msg_error_put_form"); }
   		}
   		
   		// ds_model_attrib
			// -------------------------------------------------------------------------------------------
   		ht_tmp = new Hashtable();
   		storeSessionParam(ht,ht_tmp);
			ht_tmp.put("id_form",out_newid);
 			ht_tmp.put("note","NULL");
 			Enumeration enu=htst.keys();
 			while(enu.hasMoreElements()){
 				Long l = (Long)enu.nextElement();
 				Hashtable ht2 = (Hashtable)htst.get(l);
 				Enumeration enu2=ht2.keys();
 				while(enu2.hasMoreElements()){
 					String s = (String)enu2.nextElement();
 					Object val = ht2.get(s);
 					if(val instanceof String){ ht_tmp.put("value",val); }
 					else if(val instanceof String[]){
 						// array values are stored comma separated
 						String strval = "";
 						for(int k=0;k<(((String[])val)).length;k++){
 							strval+=(k!=0?",":"")+((String[])val)[k];
 						}
 						ht_tmp.put("value",strval);
 					}
 					ht_tmp.put("name",s);
 					ht_tmp.put("id_elem",l.toString());
 					ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_MODEL_ATTRIBS (ID,ID_FORM,ID_ELEM,NAME,VAL,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
       		"(GEN_ID({session_schema}.S_DS_MODEL_ATTRIBS),{id_form},{id_elem},'{name}','{value}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht_tmp));
 					if(ret == -1){ throw new Exception("msg_error_put_form"); }
 				}
 			}
   		
   		// ds_ln
   		// -------------------------------------------------------------------------------------------
   		ht_tmp = new Hashtable();
   		storeSessionParam(ht,ht_tmp);
			ht_tmp.put("id_form",out_newid);
			ht_tmp.put("note","");
			String formlang = (String)ht.get("formlang");
			formlang=formlang.toLowerCase();
			Hashtable lht=(Hashtable)ht.get("labelht");
			enu=lht.keys();
         while(enu.hasMoreElements()){
         	String s=(String)enu.nextElement();
         	String val=(String)lht.get(s);
         	ht_tmp.put("name",s);
         	ht_tmp.put("hun","HU - "+val);
         	ht_tmp.put("eng","GB - "+val);
         	ht_tmp.put("ger","D - "+val);
         	ht_tmp.put("ukr","UA - "+val);
         	ht_tmp.put("rom","RO - "+val);
         	ht_tmp.put("slk","SK - "+val);
         	ht_tmp.put(formlang,val);
         	ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_LN (ID,ID_FRM,NAME,HUN,ENG,GER,UKR,ROM,SLK,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
              "(GEN_ID({session_schema}.S_DS_LN),{id_form},'{name}','{hun}','{eng}','{ger}','{ukr}','{rom}','{slk}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht_tmp));
         }
         
         // datafields
         // -------------------------------------------------------------------------------------------
         Hashtable fieldht = new Hashtable();
         Vector v_datafield=(Vector)ht.get("datafields");
         Hashtable tables_ht = new Hashtable(); // ds_fields for a db table
         for(int i=0;i<v_datafield.size();i++){
        	 ds_field field=(ds_field)v_datafield.get(i);
        	 String t;
        	 
        	 if(form.dynregions_ht.get(field.db_fid_regio_xml)!=null){
        		 t=tablename+"_CH"+form.dynregions_ht.get(field.db_fid_regio_xml);
        	 }else{
        		 t=tablename;
        	 }
        	// if table not in tables_ht
        	Vector v_tablefield;
        	if(tables_ht.get(t)==null){
        		v_tablefield=new Vector();
        	}else{
        		v_tablefield=(Vector)tables_ht.get(t);
        	}
        	field.db_colname="COL_"+String.valueOf(i+1);
        	v_tablefield.add(field);
        	tables_ht.put(t,v_tablefield);
        	 
        	 ht.putAll(field.getHt());
      		 ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_FLD (ID,ID_FRM,N_FRM,MFX,DV,N,FID_REGIO,FID_PAGE,TN,CN,TY,CMBV,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
               "(GEN_ID({session_schema}.S_DS_FLD),{id_form},'{name_form}',{mainfield_index},'{defaultval}','{name}','{fid_regio_xml}','{fid_page_xml}','{tablename}','{colname}','" +
               "{type}','{comboval}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
      		 if(ret == -1){ throw new Exception("msg_error_put_field"); }
      		 fieldht.put(field.db_name,String.valueOf(ret));
         }
         
         if(tables_ht.get(tablename)==null){
        	 Vector v_tablefield=new Vector();
        	 tables_ht.put(tablename,v_tablefield);
         }
         
       //expressions
       // -------------------------------------------------------------------------------------------
         DefaultTableModel dtm = (DefaultTableModel)ht.get("expressions");
         
         ht_tmp = new Hashtable();
   		   storeSessionParam(ht,ht_tmp);
			   ht_tmp.put("id_form",out_newid);
 			   ht_tmp.put("note","NULL");
 			  
   		 sc.log("dtm rowcount="+dtm.getRowCount());
 			 for(int i=0;i<dtm.getRowCount();i++){
 				 ht_tmp.put("id_field",fieldht.get(dtm.getValueAt(i,0)));
 				 ht_tmp.put("fid",dtm.getValueAt(i,0));
 				 ht_tmp.put("exp",dtm.getValueAt(i,1));
 				 ht_tmp.put("calc_type",dtm.getValueAt(i,2));
 				 ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_CALC (ID,ID_FORM,ID_FLD,FID,EXP,TYPE,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
              "(GEN_ID({session_schema}.S_DS_CALC),{id_form},{id_field},'{fid}','{exp}','{calc_type}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht_tmp));
         }      
         // db tables
         // -------------------------------------------------------------------------------------------
         Enumeration tableskeys = tables_ht.keys();
         while(tableskeys.hasMoreElements()){ 
        	String tablenamekey=(String)tableskeys.nextElement(); 
        	Vector v_fields=(Vector)tables_ht.get(tablenamekey);
        	if(v_fields.size()>0){
        		ht.put("tablename",tablenamekey);
        		ht.put("fid_page","");
        		ht.put("fid_regio",((ds_field)v_fields.get(0)).db_fid_regio_xml);
        		ht.put("id_form",out_newid);
        		// ds_fch if dynamic
        		if(tablenamekey.indexOf("CH")>0){
        			ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_FCH (ID,ID_FRM,TN,FID_PAGE,FID_REGIO,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
	     				 "(GEN_ID({session_schema}.S_DS_FCH),{id_form},'{tablename}','{fid_page}','{fid_regio}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
	     		    if(ret == -1){ throw new Exception("msg_error_put_field"); }
        		}
        	}
        	 String sql="CREATE TABLE "+ht.get("session_schema")+"."+tablenamekey;
           sql+=" (ID BIGINT NOT NULL,";
           if(tablenamekey.indexOf("CH")>0){
           	sql+="ID_M BIGINT NOT NULL,DYN BIGINT NOT NULL,";
           }
           else{
           	sql+="SN VARCHAR(255) NOT NULL,ID_DEP BIGINT NULL,ST SMALLINT NOT NULL,LU BIGINT NULL,LT TIMESTAMP NULL,";
           }
           sql+="LOGNUMBER BIGINT NOT NULL";
            
           for(int k=0;k<v_fields.size();k++){
           	ds_field field=(ds_field)v_fields.get(k);
           	field.set_dbtypes();
           	String[] type_a=((String)field.getDbtypes().get(field.db_type)).split(";");
           	if(type_a.length==1){
           		sql+=","+field.db_colname+" "+type_a[0]+" NULL";
           	}else if(type_a.length==2){
           		sql+=","+field.db_colname+"   "+type_a[0]+" NULL";
           		sql+=","+field.db_colname+"_EX "+type_a[1]+" NULL";
           	}
           }
           sql+=",CMT VARCHAR(1000) NULL,ED TIMESTAMP NOT NULL,MD TIMESTAMP NOT NULL,XD TIMESTAMP NULL,"+
     			   "ID_U BIGINT NOT NULL,ID_UM BIGINT NOT NULL,ID_UD BIGINT NULL,"+
     		       "IV SMALLINT NOT NULL)";
           ret = SQLE.executeUpdate(sql);
           if(ret<0){ throw new Exception("msg_error_put_field"); }
           sql=sql.replaceAll(tablenamekey,tablenamekey+"_LOG");
           ret = SQLE.executeUpdate(sql);
           if(ret<0){ throw new Exception("msg_error_put_field"); }
              
           // sequence
           sql="CREATE SEQUENCE "+ht.get("session_schema")+"."+"S_"+tablenamekey+" START 1";
           ret = SQLE.executeUpdate(sql);
           if(ret<0){ throw new Exception("msg_error_put_field"); }
           // primary key
           sql="ALTER TABLE "+ht.get("session_schema")+"."+tablenamekey+" ADD CONSTRAINT PK_"+tablenamekey+" PRIMARY KEY (ID);";
           ret = SQLE.executeUpdate(sql);
           if(ret<0){ throw new Exception("msg_error_put_field"); }
           sql=sql.replaceAll(tablenamekey,tablenamekey+"_LOG");
           ret = SQLE.executeUpdate(sql);
           if(ret<0){ throw new Exception("msg_error_put_field"); }
           if(tablenamekey.indexOf("CH")<0){
              sql="CREATE INDEX "+tablenamekey+"_NDX"+" ON "+tablenamekey+" USING btree (SN)";
              ret = SQLE.executeUpdate(sql);
              if(ret<0){ throw new Exception("msg_error_put_field"); }
              sql=sql.replaceAll(tablenamekey,tablenamekey+"_LOG");
              ret = SQLE.executeUpdate(sql);
              if(ret<0){ throw new Exception("msg_error_put_field"); }
           }  
         }
         
        // ds_mf
         // -------------------------------------------------------------------------------------------
        for(int i=0; i< v_mainfields.size(); i++){
      	 String field_name=(String)v_mainfields.get(i);
      	 if(field_name!=null){
      		if(field_name.trim().compareTo("")!=0){
      			ht.put("field_name",field_name);
      			ht.put("note","");
      			ResultSet mfrs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.DS_FLD WHERE n='{field_name}' AND ID_FRM={id_form} AND TN LIKE '%_CH%'",ht));
      			if(mfrs!=null){
      				if(mfrs.next()){
      			     	 throw new Exception("ds_mainfieldindyreg");
      				}
      			}
      			 ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_MF (ID,ID_FRM,N_FLD,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
      					 "(GEN_ID({session_schema}.S_DS_MF),{id_form},'{field_name}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
      		 }
      	 }
        }
       
       c.commit();	
      }catch(Exception e){
    	
 		 sc.log("new_ds_form error:",e);
 		 try{ c.rollback();  }catch(SQLException e1){}
 		 if(e.getMessage() != null && e.getMessage().compareTo("msg_already_exists;form->name") == 0){
  			qr.setMsg("msg_already_exists");
  			qr.setJavaMsg("FORM NAME "+ht.get("name"));
  		}else if(e.getMessage() != null && e.getMessage().compareTo("ds_mainfieldindyreg") == 0){
  			qr.setMsg(e.getMessage());
  			qr.setJavaMsg((String)ht.get("field_name"));
  		}else{
  			qr.setMsg("msg_dbopfailed");
	  		qr.setJavaMsg((e.getMessage() == null)?e.toString():e.getMessage());
  		}
  		
 		qr.setSuccess(false);
 		qr.setStatus("4");
       }
       return qr;
	}
	
	
	// ---------------------------------------------------------------------
	// getfclosable
	// ---------------------------------------------------------------------
	public QueryResponse getfclosable(Connection c,Hashtable ht){
		QueryResponse qr = new QueryResponse();
		try{
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
    	SQLE.setSessionid((String)ht.get("session_sessionid"));
			
    	Object ret = SQLE.executeQuery_value(
    	dbl_sqltxt.decoder("SELECT DISTINCT C FROM {session_schema}.DS_DSRF WHERE ID_DSR IN (SELECT ID FROM {session_schema}.v_dsudsr WHERE ID_USR={session_userid})"+
    			" AND ID_FRM = {id_form}",ht));
    	
    	qr.addElement("fclosable",(ret==null?"0":String.valueOf(ret)));
		}catch(Exception e){
			qr.setJavaMsg((e.getMessage() == null)?e.toString():e.getMessage());
  		qr.setSuccess(false);
 		  qr.setStatus("4");
		}
		return qr;
	}
	
	
	//
  // getuserorg
  //
  public QueryResponse getuserorg(Connection c,Hashtable ht){
  	QueryResponse qr = new QueryResponse();
  	    try{
  	    	ht.put("attrid",ht.get("session_userid"));
    	      String org_id = bl_org_services.getuserorg(c,ht);
    	      qr.addElement("org_id",org_id);
  	    	}catch(Exception e){
  	    		sc.log("error:", e);
  		}
  		return qr;
  	}
	
	//
	// getorgcombo
	//
	public QueryResponse getorgcombo(Connection c,Hashtable ht){
	   	QueryResponse qr = null;
	   	qr=bl_org_services.combo_list(c,ht,"SELECT CAST(ID AS VARCHAR) AS id,N AS name,IC AS icon,CAST(IP AS VARCHAR) AS ispublic,"+
					 "CMT AS note,CAST(ID_P AS VARCHAR) AS parentid,to_char(MD,'{timeformat}') AS group_lastmd FROM {session_schema}.ORG_O WHERE IV = 1 ORDER BY IP,2",null);
        try{
      	if(qr != null){
     			ht.put("attrid",ht.get("session_userid"));
      	   qr.addElement("comboid",bl_org_services.getuserorg(c,ht));
      	}
        }catch(Exception e){
        	qr.setMsg((e.getMessage() == null)?e.toString():e.getMessage());
     		qr.setStatus("4");
      	qr.setSuccess(false);
        }
		return qr;
	}
	
}
