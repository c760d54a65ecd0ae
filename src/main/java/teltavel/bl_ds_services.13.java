package teltavel;
import datastore.stk_propent;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ds_services {

	static prov_Logger sc;

	public QueryResponse set_propvalues(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String par[] = { "entitytype", "v_newpropents", "v_modpropents",
				"attrid", "groupid" };
		int msg_count = 0;
		String entitytype = null;
		String sqltxt = "";
		Hashtable errht = new Hashtable();

		try {
			if (par != null) {
				for (int i = 0; i < par.length; i++)
					if (ht.get(par[i]) == null)
						throw new Exception("empty_parameter");
			}

			Vector v_newpropents = (Vector) ht.get("v_newpropents");
			Vector v_modpropents = (Vector) ht.get("v_modpropents");
			entitytype = ht.get("entitytype").toString();
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			ResultSet rsgroup = null;

			// get system date/time from database
			String systemdate = getsysdate((String) ht.get("lang"));
			if (systemdate == null)
				systemdate = new String("NOW()");
			ht.put("systemdate", systemdate);

			for (int i = 0; i < v_newpropents.size(); i++) {
				c.setAutoCommit(false);
				stk_propent propent = (stk_propent) v_newpropents.get(i);				
				if (propent.prop.db_id.compareTo("-1") == 0) {
					try
					{
	                    long ret;
	                    if (entitytype.compareTo("dsnotify") == 0) {
	                        ht.put("level", ht.get("attrid"));
	                        ht.put("hv", ht.get("attrid"));
	                        Integer iVal = new Integer(0);
	            			try
	            			{
	            				iVal = new Integer(propent.prop.db_value);
	            				if(iVal.intValue() < 0)
	            					iVal = new Integer(0);
	            			}
		            		catch(Exception e1)
		            		{
		            			iVal = new Integer(0);
		            		}	
	                        ht.put("order", iVal.toString());
	                        ht.put("width", "");
	                        ht.put("p1", "");
	                        ht.put("p2", "");
	                        ht.put("p3", "");
	                        ht.put("p4", "");
	                        ht.put("p5", "");
	                        ht.put("userid", propent.ent.db_id);                        
	                        ht.put("note", propent.ent.db_name + " ds_notify_setup");
	                        
	                        sqltxt = 
	                        	"INSERT INTO {session_schema}.LAW_TVP (ID,L,HV,O,W,P2,P3,P4,P5,P1,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_LAW_TVP),'{level}','{hv}','{order}','{width}','{p2}','{p3}','{p4}','{p5}','{p1}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{userid},{session_userid},NULL,1)";
						ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt, ht, false));
						if (ret <= 0)
							throw new Exception("msg_dbop_failed");
						qr.addElement("newid", String.valueOf(ret));
						qr.addElement("lastmoddate", systemdate);						
	                    }
	                    else if (entitytype.compareTo("dsmainfield") == 0) {
	                        Integer iVal = new Integer(1);            			
	            			try
	            			{
	            				iVal = new Integer(propent.prop.db_value);
	            			}
		            		catch(Exception e1)
		            		{
		            			// an empty value is skipped without commit
		            			if(propent.prop.db_value.trim().length() == 0)
		            				continue;
		            			else
		            				throw new Exception("msgincorrecttype");
		            		}	
		            		
            				if(iVal.intValue() <= 0)
            					throw new Exception("ds_msggt0_or_null");
		        		
            				ht.put("mainfield_index", iVal.toString());
	                        ht.put("id_field", propent.ent.db_id);
	                        ht.put("id_form", ht.get("attrid"));
	                        sc.log( ("---------------------------------------------"+propent.ent.db_name+"prop.db_value="+propent.prop.db_value+" iVal="+iVal));

	                        sqltxt = "UPDATE {session_schema}.DS_FLD SET MFX={mainfield_index},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid}  WHERE IV=1 AND ID_FRM={id_form} AND ID={id_field}";
	                        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht, false));
	                        if (ret <= 0)
	                            throw new Exception("msg_dbop_failed");
	                        ht.put("field_name", propent.ent.db_note);
	                        ht.put("note", propent.ent.db_name);
	                        rsgroup = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.DS_FLD WHERE n='{field_name}' AND ID_FRM={id_form} AND TN LIKE '%_CH%'", ht));

							if (rsgroup != null && rsgroup.next())
								throw new Exception("ds_mainfieldindyreg");
	                        sqltxt = "INSERT INTO {session_schema}.DS_MF (ID,ID_FRM,N_FLD,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_DS_MF),{id_form},'{field_name}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
							ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt, ht, false));
							if (ret <= 0)
									throw new Exception("msg_dbop_failed");
							qr.addElement("newid", String.valueOf(ret));
							qr.addElement("lastmoddate", systemdate);						
	                    }
	                    c.commit();
	                }
	                catch (Exception e)
	                {
	                    sc.log("set_propvalues error", e);
	                    c.rollback();
	                    if(entitytype.compareTo("dsnotify")==0)
	                    	errht.put(e.getMessage() == null? e.toString() : e.getMessage(), ht.get("note"));
	                    else if(entitytype.compareTo("dsmainfield")==0)
	                    {
	                    	if(e.getMessage()!=null && e.getMessage().compareTo("ds_mainfieldindyreg")==0)
	                    		errht.put("ds_mainfieldindyreg", ht.get("field_name"));
	                    	else
	                    		errht.put(e.getMessage() == null? e.toString() : e.getMessage(), ht.get("field_name"));
	                    }
	                    msg_count++;
	                }
				}	   
			}
			
			for (int i = 0; i < v_modpropents.size(); i++) {				
				stk_propent propent = (stk_propent) v_modpropents.get(i);				
				if(propent.prop.db_id.compareTo("-1") != 0) {
					try
					{
						long ret;
						c.setAutoCommit(false);						
						if(entitytype.compareTo("dsnotify")==0)
	                    {
							ht.put("level", ht.get("attrid"));
	                        ht.put("hv", ht.get("attrid"));
	                        Integer iVal = new Integer(0);
	            			try
	            			{
	            				iVal = new Integer(propent.prop.db_value);
	            				if(iVal.intValue() < 0)
	            					iVal = new Integer(0);
	            			}
		            		catch(Exception e1)
		            		{
		            			iVal = new Integer(0);
		            		}	
	            			
	                        ht.put("order", iVal.toString());
	                        ht.put("width", "");
	                        ht.put("p1", "");
	                        ht.put("p2", "");
	                        ht.put("p3", "");
	                        ht.put("p4", "");
	                        ht.put("p5", "");
	                        ht.put("userid", propent.ent.db_id);
	                        ht.put("note", propent.ent.db_name + " ds_notify_setup");
	                        ht.put("id_notify", propent.prop.db_id);
	                        ht.put("iv", "1");
	                        sqltxt = "UPDATE {session_schema}.LAW_TVP SET O='{order}', IV={iv} WHERE ID_U={userid} AND ID={id_notify}";
	                        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht, false));
	                        if (ret <= 0)
	                            throw new Exception("msg_dbop_failed");
	                        
							qr.addElement("newid", String.valueOf(ret));
							qr.addElement("lastmoddate", systemdate);						
	                    }
	                    else if (entitytype.compareTo("dsmainfield") == 0) {
	                        // an empty or zero value removes the main field
	                        if (propent.prop.db_value.trim().compareTo("") != 0 && propent.prop.db_value.trim().compareTo("0") != 0) {                            
	                        	Integer iVal = new Integer(1);            			
		            			try
		            			{
		            				iVal = new Integer(propent.prop.db_value);
		            			}
			            		catch(Exception e1)
			            		{
			            			if(propent.prop.db_value.trim().length() == 0)
			            				continue;
			            			else
			            				throw new Exception("msgincorrecttype");
			            		}	
			            		
	            				if(iVal.intValue() <= 0)
	            					throw new Exception("ds_msggt0_or_null");
			        		
	            				ht.put("mainfield_index", iVal.toString());		                        
	                            ht.put("id_field", propent.ent.db_id);
	                            ht.put("id_form", ht.get("attrid"));	                            
	    						
								rsgroup = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.DS_FLD WHERE ID={id_field} AND ID_FRM={id_form} AND TN LIKE '%_CH%' AND IV=1", ht));
								if (rsgroup != null && rsgroup.next())
								{																	
									rsgroup.close();
									throw new Exception("ds_mainfieldindyreg");
								}
	    						
	    						sqltxt = "UPDATE {session_schema}.DS_FLD SET MFX={mainfield_index},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid}  WHERE IV=1 AND ID_FRM={id_form} AND ID={id_field}";	                                
	                            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht, false));
	                            if (ret <= 0)
	                                throw new Exception("msg_dbop_failed");
	                            qr.addElement("newid", propent.prop.db_value);
								qr.addElement("lastmoddate", systemdate);						
	                        }
	                        else {
	                            ht.put("id_form", ht.get("attrid"));
	                            ht.put("id_field", propent.ent.db_id);
	                            ht.put("table_name", "DS_MF");
	                            sqltxt = "DELETE FROM {session_schema}.DS_MF WHERE ID_FRM={id_form} AND N_FLD IN (SELECT N FROM {session_schema}.DS_FLD WHERE ID={id_field})";
	                            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht, false));
	                            if (ret < 0)
	                                throw new Exception("msg_dbop_failed");

	                            ht.put("mainfield_index", "0");
	                            sqltxt = "UPDATE {session_schema}.DS_FLD SET MFX={mainfield_index},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid}  WHERE IV=1 AND ID_FRM={id_form} AND ID={id_field}";
	                            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht, false));
	                            if (ret < 0)
	                                throw new Exception("msg_dbop_failed");
	                            qr.addElement("newid", propent.prop.db_value);
								qr.addElement("lastmoddate", systemdate);						
	                        }
					}
					c.commit();
                }
                catch (Exception e)
                {
                    sc.log("set_propvalues error", e);
                    c.rollback();
                    if(entitytype.compareTo("dsnotify")==0)
                    	errht.put(e.getMessage() == null? e.toString() : e.getMessage(), ht.get("note"));
                    
                    else if(entitytype.compareTo("dsmainfield")==0)
                    {
                    	if(e.getMessage()!=null && e.getMessage().compareTo("ds_mainfieldindyreg")==0)
                    		errht.put("ds_mainfieldindyreg", "");
                    	else
                    		errht.put(e.getMessage() == null? e.toString() : e.getMessage(), "");
                    	
                    }
                    msg_count++;
                }
				}	   
			}
			qr.addElement("msg_count", String.valueOf(msg_count));
			qr.addElement("errht", errht);
		} catch (Exception e) {
			sc.log("set_propvalues error", e);
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setStatus("4");
			qr.setSuccess(false);
		}

		return qr;

	}

	public QueryResponse drop_propvalues(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String par[] = { "entitytype", "v_propents", "attrid",
				"groupid" };
		int msg_count = 0;
		String entitytype = null;
		String sqltxt = "";
		int ret = 0;
		long lret = 0l;

		try {
			if (par != null) {
				for (int i = 0; i < par.length; i++)
					if (ht.get(par[i]) == null)
						throw new Exception("empty_parameter" + par[i]);
			}

			Vector v_propents = (Vector) ht.get("v_propents");
			entitytype = ht.get("entitytype").toString();

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

			// get system date/time from database
			String systemdate = getsysdate((String) ht.get("lang"));
			if (systemdate == null)
				systemdate = new String("NOW()");
			ht.put("systemdate", systemdate);

			for (int i = 0; i < v_propents.size(); i++) {
				stk_propent propent = (stk_propent) v_propents.get(i);
				if (propent.prop.db_id.compareTo("-1") != 0) {
					try
					{
						c.setAutoCommit(false); 
						
						if(entitytype.compareTo("dsnotify")==0)
	                    {
							ht.put("level", ht.get("attrid"));
	                        ht.put("hv", ht.get("attrid"));
	                        ht.put("order", "0");
	                        ht.put("width", "");
	                        ht.put("p1", "");
	                        ht.put("p2", "");
	                        ht.put("p3", "");
	                        ht.put("p4", "");
	                        ht.put("p5", "");
	                        ht.put("userid", propent.ent.db_id);
	                        ht.put("note", propent.ent.db_name + " ds_notify_setup");
	                        ht.put("id_notify", propent.prop.db_id);
	                        ht.put("iv", "1");
	                        sqltxt = "UPDATE {session_schema}.LAW_TVP SET O='{order}', IV={iv} WHERE ID_U={userid} AND ID={id_notify}";
	                        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht, false));
	                        if (ret <= 0)
	                            throw new Exception("msg_dbop_failed");

							qr.addElement("newid", String.valueOf(ret));
							qr.addElement("lastmoddate", systemdate);
						
	                    }
	                    else if (entitytype.compareTo("dsmainfield") == 0) {
	                        ht.put("mainfield_index", "0");
	                        ht.put("id_field", propent.ent.db_id);
	                        ht.put("id_form", ht.get("attrid"));	                        
	                        sqltxt = "UPDATE {session_schema}.DS_FLD SET MFX={mainfield_index},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid}  WHERE IV=1 AND ID_FRM={id_form} AND ID={id_field}";
	                        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht, false));
	                        if (ret <= 0)
	                            throw new Exception("msg_dbop_failed");
	                        ht.put("id", propent.prop.db_id);
	                        sqltxt = "UPDATE {session_schema}.DS_MF SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_FRM={id_form} AND ID = {id}";
	                        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht, false));
	                        if (ret <= 0)
	                            throw new Exception("msg_dbop_failed");
							qr.addElement("newid", propent.prop.db_value);
							qr.addElement("lastmoddate", systemdate);
	                    }
						c.commit();
		            }
	                catch (Exception e)
	                {
	                    c.rollback();
	                    msg_count++;
	                }
				}
			}
			qr.addElement("msg_count", String.valueOf(msg_count));
		} catch (Exception e) {
			sc.log("drop_propvalues error", e);
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setStatus("4");
			qr.setSuccess(false);
		}
		return qr;
	}
	
}
