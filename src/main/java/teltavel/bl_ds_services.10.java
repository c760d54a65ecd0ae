package teltavel;
import datastore.ds_imagetype;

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
	// VARIABLES
	static prov_Logger sc = null;

	public QueryResponse savedsdata(Connection conn, Hashtable cs_ht) {
		//******************************************
		//* SAVE DATASHEET DATA
		//******************************************

		QueryResponse queryResponse = new QueryResponse();
		String[] par = {"dsid","dssn","id_form","values_ht","note","ready","org_id"};
		
		Hashtable values_ht = (Hashtable)cs_ht.get("values_ht");
		String sql1;
		String sql2;
		String snseqname = null;
		String tableseqname = null;
		String maintablename = null;
		String abbreviation = null;
		long maintable_id = -1;
		long dyn_id = -1;
		String out_sn = "";
		boolean islog = false;
		try {
			if (par != null) {
				for (int i=0; i<par.length; i++) {
					if (cs_ht.get(par[i]) == null) {
						throw new Exception("empty_parameter" + par[i]);
					}
				}
			}
		
			// get systemdate
			String systemdate = getsysdate((String)cs_ht.get("lang"));
			if(systemdate==null) systemdate = new String("NOW()");
			cs_ht.put("systemdate",systemdate);
		
			conn.setAutoCommit(false);
			
			// init database methods
			dbl_sqlexecute SQLE = new dbl_sqlexecute(conn);
			// verify is logged
			cs_ht.put("idclist","'PAR_DS_ISLOGGED'");
			ResultSet logrs = SQLE.executeQuery(dbl_sqltxt.decoder(""+
				"SELECT A.VAL AS VAL,B.IDC "+
				"FROM {session_schema}.LAW_PAR_V A "+
				" JOIN (SELECT ID,IDC_N AS IDC FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N IN ({idclist})) B "+
				" ON A.ID_PAR=B.ID AND A.IV=1 "+
				"UNION "+
				"SELECT CAST(A.ID_PARV AS VARCHAR) AS VAL,B.IDC "+
				"FROM {session_schema}.LAW_PAR_IDV A "+
				" JOIN (SELECT ID,IDC_N AS IDC FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N IN ({idclist})) B "+
				" ON A.ID_PAR=B.ID AND A.IV=1"
			, cs_ht,false));
			if (logrs != null && logrs.next()) {
				if (logrs.getString("val").compareTo("1")==0){
					islog = true;
				}
			}
		
			// define variables
			Vector valuesrow_v = new Vector();
			String prev_tablename = "";
			sql1 = "";
			sql2 = "";
			String timeformat = (String)cs_ht.get("timeformat");
			String dateformat = (String)cs_ht.get("dateformat");
			String session_userid = (String)cs_ht.get("session_userid");
			String note = (String) cs_ht.get("note");
			if(note==null) note = "";
			// get datasheet info
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
				"SELECT "+
					"CAST(A.ID AS VARCHAR) AS id,"+
					"A.FID_XML AS fid_xml,"+
					"A.N AS name,"+
					"CAST(A.ID_CAT AS VARCHAR) AS id_category,"+
					"A.VR AS version,"+
					"CAST(A.ID_T_XC AS VARCHAR) AS id_text_xmlcalc,"+
					"CAST(A.ID_T_UG AS VARCHAR) AS id_text_userguide,"+
					"CAST(A.NSN AS VARCHAR) AS next_serialnumber,"+
					"A.ABR AS abbreviation,"+
					"A.TN AS tablename,"+
					"A.CMT AS note,"+
					"to_char(A.MD,'{timeformat}') AS md,"+
					"B.{lang} AS formtitle "+
				"FROM {session_schema}.DS_F A "+
					"JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND B.ID_FRM=A.ID "+
				"WHERE A.IV = 1 AND A.ID = {id_form}"
			,cs_ht));
		
			if (rs==null) throw new Exception("msg_dbop_failed");
			if (rs.next()) {
				maintablename = rs.getString("tablename");
				abbreviation = rs.getString("abbreviation");
			}
		
			// check if datasheet is locked and get lognumber
			String lockuser = "";
			String lognumber = "";
			cs_ht.put("tablename",maintablename);
			ResultSet lockrs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.LU AS VARCHAR) AS LU,CAST(A.LOGNUMBER AS VARCHAR) AS LOGNUMBER,U.N AS msg_usercreate_hdr,O.N AS orgo_frm_name,to_char(A.ED,'{timeformat}') AS uma_date_create FROM {session_schema}.{tablename} A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_U LEFT JOIN {session_schema}.ORG_O O ON O.ID=ID_DEP WHERE A.SN='{dssn}'",cs_ht));
			if (lockrs==null) throw new Exception("msg_dbop_failed");
			if (lockrs.next()) {
				lockuser = lockrs.getString("lu");
				lognumber = lockrs.getString("lognumber");
			}
			if (lockuser != null && lockuser.compareTo(cs_ht.get("session_userid").toString())!=0) {
				throw new Exception("msg_lock_this_datasheet");
			}
			lognumber = String.valueOf(new Integer(lognumber).intValue() + 1);

		
			// delete main and addictional table rows
			// get addictional table region
			cs_ht.put("maintablename",maintablename);
			ResultSet reg_rs = SQLE.executeQuery(dbl_sqltxt.decoder(
				"SELECT "+
					"CAST(ID AS VARCHAR) AS id,"+
					"TN AS tablename,"+ 
					"FID_PAGE AS fid_page,"+ 
					"FID_REGIO AS fid_regio,"+ 
					"CMT AS note,"+ 
					"to_char(MD,'{timeformat}') AS md "+ 
				"FROM {session_schema}.DS_FCH "+ 
				"WHERE IV = 1 AND ID_frm = {id_form}"
			,cs_ht));
			if (reg_rs==null) throw new Exception("msg_dbop_failed");
			// delete
			while (reg_rs!=null && reg_rs.next()) {
				String tablename = reg_rs.getString("tablename");
				cs_ht.put("tablename",tablename);
				SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.{tablename} WHERE ID_M IN (SELECT ID FROM {session_schema}.{maintablename} WHERE SN='{dssn}')",cs_ht));
				
			}
			// delete main row
			int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.{maintablename} WHERE SN='{dssn}' AND LU={session_userid}",cs_ht));

		
			// Create and execute SQL instriction
			Hashtable main_ht = (Hashtable)values_ht.get("main");
			Hashtable tmp_ht = new Hashtable();
			String tablename = maintablename;
			storeSessionParam(cs_ht,tmp_ht);
			tmp_ht.put("tablename",maintablename);
			tmp_ht.put("id_form",cs_ht.get("id_form"));
			
			rs = SQLE.executeQuery(dbl_sqltxt.decoder(
				"SELECT "+
					"CAST(ID AS VARCHAR) AS id,"+
					"CAST(MFX AS VARCHAR) AS mainfield_index,"+
					"DV AS defaultval,"+
					"N_FRM AS name_form,"+
					"N AS name,"+
					"FID_REGIO AS fid_regio_xml,"+
					"FID_PAGE AS fid_page_xml,"+
					"TN AS tablename,"+
					"CN AS colname,"+
					"TY AS type,"+
					"CMBV AS comboval,"+
					"CMT AS note,"+
					"to_char(MD,'{timeformat}') AS md "+
				"FROM {session_schema}.DS_FLD "+ 
				"WHERE IV = 1 AND ID_FRM = {id_form} AND tn = '{tablename}' "+
				"ORDER BY TN,ID"
			,tmp_ht));
			if (rs==null) throw new Exception("msg_dbop_failed");

			// get new id
			tableseqname = cs_ht.get("session_schema") + "." + "S_" + tablename;
			long newid = -1;
			try {
				newid = SQLE.generateId(tableseqname);
			} catch(Exception e) {
				throw new Exception("msg_dbop_failed");
			}catch(Error e) {
				throw new Exception("msg_dbop_failed");
			}
			if(newid==-1) throw new Exception("msg_dbop_failed");

			// insert datasheet
			out_sn = (String)cs_ht.get("dssn");
			sql1 = "INSERT INTO " + cs_ht.get("session_schema") + "." + tablename + "(ID,SN,LOGNUMBER";
			sql2 = " VALUES(" + String.valueOf(newid) + ",'" + sqlstring(out_sn) + "'," + lognumber;
			while(rs.next()) {
		
				// define fields
				String colname = rs.getString("colname");
				String type = (String)rs.getString("type");
				String fieldname = rs.getString("name"); // USE NAME INSTEAD OF ID
				String fid_regio_xml = rs.getString("fid_regio_xml");
				String val = null;
				ds_imagetype val_image = null;
				String[] val_a = null;
				String col = "";
		
				// set fields
				Object o6 = main_ht.get(fieldname);
				if(o6 instanceof String){
					val=o6.toString();
				}
				else if(o6 instanceof String[]) {
					val_a = (String[])(String[])o6;
				}
				else if(o6 instanceof ds_imagetype) {
					val_image = (ds_imagetype)o6;
				}
		
				// check field type
				if(type.compareTo("normal")==0   || type.compareTo("multitext")==0  || type.compareTo("combo")==0  || type.compareTo("logical")==0) {
					// string value
					if(val==null) val="";
					val = "'" + sqlstring(val) + "'";
					col = colname;
				}
				else if(type.compareTo("integer")==0  || type.compareTo("number")==0) {
					// number value
					if(val==null || val.trim().compareTo("")==0) val = "0";
					else val = sqlnumber(val);
					col = colname;
				}
				else if(type.compareTo("date")==0) {
					if(val != null && val.trim().compareTo("") != 0) {
						val = "to_timestamp('" + sqlstring(val) + "','" + cs_ht.get("dateformat") + "')";
					}
					else {
						val = "NULL";
					}
					col = colname;
				}
				else if(type.compareTo("image")!=0 && type.compareTo("file")!=0) {
					// other types: string[] value
					if(val_a==null || val_a[1]==null || val_a[1].trim().compareTo("")==0 || val_a[0]==null || val_a[0].trim().compareTo("")==0) {
						val = "'',-1";
					}
					else {
						val = "'" + sqlstring(val_a[1]) + "'," + sqlnumber(val_a[0]); // name,id ex
					}
					col = colname+","+colname+"_ex";
				}
				else {
					// image/file: ds_imagetype value
					if(val_image==null || val_image.filename==null || val_image.filename.trim().compareTo("")==0 || val_image.content==null) {
						val = "'',-1";
					}
					else {
						// insert image content
						Hashtable blob_ht = new Hashtable();
						storeSessionParam(cs_ht,blob_ht);
						blob_ht.put("note","");
						blob_ht.put("blob",all_services.getByteaString(val_image.content));
						// P_SD=blob
						long blob_id = SQLE.executeInsert(dbl_sqltxt.decoder(
							"INSERT INTO {session_schema}.P_SD (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_LOG,ID_FLD,CON,DYN) "+
							"VALUES (GEN_ID({session_schema}.S_P_SD),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,-1      ,-1        ,E'{blob}'::bytea  ,0)"
						,blob_ht));
						if(blob_id < 0) throw new Exception("msg_dbop_failed");
						val = "'" + sqlstring(val_image.filename) + "'," + String.valueOf(blob_id);
					}
					col = colname+","+colname+"_ex";
				}
				// concat sql values
				sql1 = sql1 + "," + col;
				sql2 = sql2 + "," + val;
			}
			rs.close();
			// complete main data and other field
			sql1 = sql1 + ",CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_DEP,ST,LU,LT) ";
			sql2 = sql2 + ",'"+sqlstring(note)+"',to_timestamp('" + systemdate + "','" + timeformat + "'),to_timestamp('" + systemdate + "','" + timeformat + "'),NULL," + session_userid + "," + session_userid + ",NULL,1," + cs_ht.get("org_id") + "," + cs_ht.get("ready") + "," + (cs_ht.get("staylock")==null?"NULL,NULL":cs_ht.get("session_userid")+",to_timestamp('" + systemdate + "','" + timeformat + "')") + ")";

			// perform insert of the main table
			ret = SQLE.executeUpdate(sql1 + sql2);
			if(ret < 0) throw new Exception("msg_dbop_failed");
			// save main table id
			maintable_id = newid;
			// insert log
			if(islog) {
				sql1 = sql1.replace(maintablename,maintablename+"_LOG");
				ret = SQLE.executeUpdate(sql1 + sql2);
				if(ret < 0) throw new Exception("msg_dbop_failed");
			}
		
			// insert addictional table rows
			// get addictional table region
			reg_rs = SQLE.executeQuery(dbl_sqltxt.decoder(
				"SELECT "+
					"CAST(ID AS VARCHAR) AS id,"+ 
					"TN AS tablename,"+ 
					"FID_PAGE AS fid_page,"+ 
					"FID_REGIO AS fid_regio,"+ 
					"CMT AS note,"+ 
					"to_char(MD,'{timeformat}') AS md "+ 
				"FROM {session_schema}.DS_FCH "+ 
				"WHERE IV = 1 AND ID_frm = {id_form}"
			,cs_ht));
		
			if (reg_rs==null) throw new Exception("msg_dbop_failed");
		
			while(reg_rs!=null && reg_rs.next()) {
				// save chiled table values
				String regionname = reg_rs.getString("fid_regio");
				tablename = reg_rs.getString("tablename");
				Vector v_chieldtablerows = (Vector)values_ht.get(regionname);
				// init chield table loop
				Hashtable childvalues_ht = null;
				for(int k=0; k<v_chieldtablerows.size(); k++) {
					long childnewid = -1;
					// get child values
					childvalues_ht = (Hashtable)v_chieldtablerows.get(k);
			
					// Get fields
					tmp_ht = new Hashtable();
					storeSessionParam(cs_ht,tmp_ht);
					tmp_ht.put("tablename",tablename);
					tmp_ht.put("id_form",cs_ht.get("id_form"));
					rs = SQLE.executeQuery(dbl_sqltxt.decoder(
						"SELECT "+ 
							"CAST(ID AS VARCHAR) AS id,"+ 
							"CAST(MFX AS VARCHAR) AS mainfield_index,"+
							"DV AS defaultval,"+
							"N_FRM AS name_form,"+
							"N AS name,"+
							"FID_REGIO AS fid_regio_xml,"+
							"FID_PAGE AS fid_page_xml,"+
							"TN AS tablename,"+
							"CN AS colname,"+ 
							"TY AS type,"+
							"CMBV AS comboval,"+
							"CMT AS note,"+
							"to_char(MD,'{timeformat}') AS md "+
						"FROM {session_schema}.DS_FLD "+ 
						"WHERE IV = 1 AND ID_FRM = {id_form} AND tn = '{tablename}' "+
						"ORDER BY TN,ID"
					,tmp_ht));
					if (rs==null) throw new Exception("msg_dbop_failed");

					// get chield new id
					tableseqname = cs_ht.get("session_schema") + "." + "S_" + tablename;
					try {
						childnewid = SQLE.generateId(tableseqname);
					}catch(Exception e) {
						throw new Exception("msg_dbop_failed");
					}catch(Error e) {
						throw new Exception("msg_dbop_failed");
					}
					if(childnewid==-1) throw new Exception("msg_dbop_failed");
			
					// set insert
					sql1 = "INSERT INTO " + cs_ht.get("session_schema") + "." + tablename + "(ID,LOGNUMBER";
					sql2 = " VALUES(" + String.valueOf(childnewid) + "," + lognumber;
					while(rs.next()) {
						// define fields
						String colname = rs.getString("colname");
						String type = (String)rs.getString("type");
						String fieldname = rs.getString("name"); // USE NAME INSTEAD OF ID
						String fid_regio_xml = rs.getString("fid_regio_xml");
						String val = null;
						ds_imagetype val_image = null;
						String[] val_a = null;
						String col = "";
			
						// set fields
						Object o8 = childvalues_ht.get(fieldname);
						if(o8 instanceof String){
							val=o8.toString();
						}
						else if(o8 instanceof String[]) {
							val_a = (String[])(String[])o8;
						}
						else if(o8 instanceof ds_imagetype) {
							val_image = (ds_imagetype)o8;
						}
			
						// check field type
						if(type.compareTo("normal")==0   || type.compareTo("multitext")==0  || type.compareTo("combo")==0  || type.compareTo("logical")==0) {
							if(val==null) val="";
							val = "'" + sqlstring(val) + "'";
							col = colname;
						}
						// integer/number
						else if(type.compareTo("integer")==0  || type.compareTo("number")==0) {
							if(val==null || val.trim().compareTo("")==0) val = "0";
							else val = sqlnumber(val);
							col = colname;
						}
						// date
						else if(type.compareTo("date")==0) {
							if(val != null && val.trim().compareTo("") != 0) {
								val = "to_timestamp('" + sqlstring(val) + "','" + cs_ht.get("dateformat") + "')";
							}
							else {
								val = "NULL";
							}
							col = colname;
						}
						// other types: string[] value
						else if(type.compareTo("image")!=0 && type.compareTo("file")!=0) {
							if(val_a==null || val_a[1]==null || val_a[1].trim().compareTo("")==0 || val_a[0]==null || val_a[0].trim().compareTo("")==0) {
								val = "'',-1";
							}
							else {
								val = "'" + sqlstring(val_a[1]) + "'," + sqlnumber(val_a[0]); // name,id ex
							}
							col = colname+","+colname+"_ex";
						}
						// image/file: ds_imagetype value
						else {
							if(val_image==null || val_image.filename==null || val_image.filename.trim().compareTo("")==0 || val_image.content==null) {
								val = "'',-1";
							}
							else {
								// insert image content
								Hashtable blob_ht = new Hashtable();
								storeSessionParam(cs_ht,blob_ht);
								blob_ht.put("note","");
								blob_ht.put("blob",all_services.getByteaString(val_image.content));
								// P_SD=blob
								long blob_id = SQLE.executeInsert(dbl_sqltxt.decoder(
									"INSERT INTO {session_schema}.P_SD (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_LOG,ID_FLD,CON,DYN) "+
									"VALUES (GEN_ID({session_schema}.S_P_SD),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,-1      ,-1        ,E'{blob}'::bytea  ,0)"
								,blob_ht));
								if(blob_id < 0) throw new Exception("msg_dbop_failed");
								val = "'" + sqlstring(val_image.filename) + "'," + String.valueOf(blob_id);
							}
							col = colname+","+colname+"_ex";
						}
						// concat sql values
						sql1 = sql1 + "," + col;
						sql2 = sql2 + "," + val;
					}
					rs.close();
					// complete child data and other field
					sql1 = sql1 + ",CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_M,DYN) ";
					sql2 = sql2 + ",'"+sqlstring(note)+"',to_timestamp('" + systemdate + "','" + timeformat + "'),to_timestamp('" + systemdate + "','" + timeformat + "'),NULL," + session_userid + "," + session_userid + ",NULL,1," + String.valueOf(maintable_id) + "," + String.valueOf(k+1) + ")";

					// perform insert
					ret = SQLE.executeUpdate(sql1 + sql2);
					if(ret < 0) throw new Exception("msg_dbop_failed");
					if(islog) {
						sql1 = sql1.replace(tablename,tablename+"_LOG");
						ret = SQLE.executeUpdate(sql1 + sql2);
						if(ret < 0) throw new Exception("msg_dbop_failed");
					}
				}
			}
			reg_rs.close();
			
			// store dsid inside DSH
			cs_ht.put("dsid",String.valueOf(newid));
			cs_ht.put("dssn",out_sn);
			cs_ht.put("lognumber",lognumber);
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.DS_DSH SET ID_DS = {dsid},LN = {lognumber},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND DSSN = '{dssn}'",cs_ht));
			if(ret<0) throw new Exception("msg_dbop_failed");
		
			conn.commit();
			queryResponse.addElement("newid",String.valueOf(newid));
			queryResponse.addElement("dssn",out_sn);
		} catch(Exception e) {
			prov_Logger.log("get_ds_form error:",e);
			try { conn.rollback();}catch(SQLException e1) {}
			queryResponse.setJavaMsg(e.getMessage());
			queryResponse.setSuccess(false);
			queryResponse.setStatus("4");
		}
		 
		return queryResponse;
	}

	private static String sqlstring(String s) {
		return s.replace("'", "''");
	}

	private static String sqlnumber(String s) throws Exception {
		String t = s.trim();
		new java.math.BigDecimal(t);
		return t;
	}





}
