package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ds_services {
	static prov_Logger sc;

	public QueryResponse findcontent(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String par[] = { "fieldids", "values", "id_form" };
		DefaultTableModel out_dtm = null;
		String maintablename = null; // DS_F tablaneve
		Hashtable values_ht = new Hashtable(); // mezonev -> keresett ertek
		Vector v_fieldids = null;
		Vector v_values = null;
		Vector v_regions = new Vector();

		String sql = null; // lekerdezes
		boolean isonlymainfield = false; // csak a fomezok listaja

		String fieldsql = "";

		String field_sql = "";

		Hashtable header_ht = null; // cn -> felirat
		Hashtable combocol_ht = new Hashtable();
		
		String begindate = (String) ht.get("begindate");
		String enddate = (String) ht.get("enddate");

		String datewherecond = "";

		Hashtable sqlfield_ht = new Hashtable();

		Hashtable l_ht = new Hashtable();
		storeSessionParam(ht,l_ht);
		l_ht.put("search_name","msg_%_hdr");
		l_ht = bl_law_mainservices.getlang_data(c,l_ht);
		if (l_ht != null && l_ht.get("langht") != null) {
			ht.put("msg_modified_hdr",((Hashtable)l_ht.get("langht")).get("msg_modified_hdr"));
			ht.put("msg_closed_hdr",((Hashtable)l_ht.get("langht")).get("msg_closed_hdr"));
		} else {
			ht.put("msg_modified_hdr","M\ufffddos\ufffdthat\ufffd?");
			ht.put("msg_closed_hdr","Lez\ufffdrt?");
		}
		ht.put("attrid",ht.get("session_userid"));
		String org = bl_org_services.getuserorg(c,ht);
		if (org == null)
			org = "-1";
		ht.put("id_dep",org);
		if (begindate != null && enddate != null
			&& begindate.trim().length() > 0 && enddate.trim().length() > 0)
			datewherecond = " AND ED BETWEEN to_timestamp('"+begindate.replace("'", "''")+" 00:00:00" +
		"','"+ht.get("timeformat")+"') AND to_timestamp('"
			+enddate.replace("'", "''")+" 23:59:59','"+ht.get("timeformat")+"') ";
		else 	if (begindate != null 
			&& begindate.trim().length() > 0 && (enddate == null || enddate.trim().length() == 0))
			datewherecond = " AND ED>=to_timestamp('"+begindate.replace("'", "''")+" 00:00:00','"+ht.get("timeformat")+"')"; 
		else 	if (enddate != null 
			&& enddate.trim().length() > 0 && (begindate == null || begindate.trim().length() == 0))
			datewherecond = " AND ED<=to_timestamp('"+enddate.replace("'", "''")+" 23:59:59','"+ht.get("timeformat")+"') "; 
		if (ht.get("isonlymainfield") != null && (boolean)ht.get("isonlymainfield")== true)
			isonlymainfield = true;

		try {
			if (par != null)
				for (int i = 0; i < par.length; i++)
					if (ht.get(par[i]) == null)
						throw new Exception("empty_parameter" + par[i]);

			/////////////////////////////////////////////////////////////////////////////
			////////////////////////////// primer lekerdezes ////////////////////////////
			/////////////////////////////////////////////////////////////////////////////
			qr = getdslanght(c, ht);
			if (!qr.isSuccess()) {
				return qr;
			} else {
				Hashtable labelht = (Hashtable) qr.getHt().get("labelht");
				v_fieldids = (Vector) ht.get("fieldids"); // field->id->roviditett kod
				v_values = (Vector) ht.get("values"); // szolgaltatott ertekek
				for (int i = 0; i < v_fieldids.size(); i++) {
					String fieldname = (String) v_fieldids.get(i);
					String value = (String) v_values.get(i);
					if (fieldname != null)
						fieldname = fieldname.trim();
					if (value != null)
						value = value.trim();
					if (fieldname != null && value != null
						&& fieldname.length() != 0 && value.length() != 0)
						values_ht.put(fieldname, value.replace("'", "''"));
				}
				dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
				// lekerdezi a formot
				ResultSet rs=null, reg_rs=null;

				rs =
					SQLE.executeQuery(
						dbl_sqltxt.decoder(
							"SELECT CAST(A.ID AS VARCHAR) AS id,A.FID_XML AS fid_xml,A.N AS name,CAST(A.ID_CAT AS VARCHAR) AS id_category,A.VR AS version,CAST(A.ID_T_XC AS VARCHAR) AS id_text_xmlcalc,CAST(A.ID_T_UG AS VARCHAR) AS id_text_userguide,CAST(A.NSN AS VARCHAR) AS next_serialnumber,A.ABR AS abbreviation,A.TN AS tablename,A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,B.{lang} AS formtitle FROM {session_schema}.DS_F A JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND B.ID_FRM=A.ID WHERE A.IV = 1 AND A.ID = {id_form}",
							ht));
				if (rs == null)
					throw new Exception("msg_dbop_failed");
				if (rs.next()) {
					maintablename = rs.getString("tablename");
				}

				// lekerdezi a regiokhoz tartozo tablaneveket es regio fideket
				reg_rs =
					SQLE.executeQuery(
						dbl_sqltxt.decoder(
							"SELECT CAST(ID AS VARCHAR) AS id,TN AS tablename,FID_PAGE AS fid_page,FID_REGIO AS fid_regio,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.DS_FCH WHERE IV = 1 AND ID_frm = {id_form}",
							ht));
				if (reg_rs == null)
					throw new Exception("msg_dbop_failed");
				while (reg_rs.next()) {
					String[] regions_a = new String[2];
					regions_a[0] = reg_rs.getString("fid_regio");
					regions_a[1] = reg_rs.getString("tablename");
					v_regions.add(regions_a);
				}
				reg_rs.close();

				/////////////////////////////////////////////////////////////////////////////////
				/////////////////////////////////// FOTABLA KERESESHEZ///////////////////////////
				/////////////////////////////////////////////////////////////////////////////////
				Hashtable tmp_ht = new Hashtable();
				String tablename = maintablename;
				storeSessionParam(ht,tmp_ht);
				tmp_ht.put("tablename", maintablename);
				tmp_ht.put("id_form", ht.get("id_form"));
				Vector v_maintablefields = new Vector();
				// mezok: szuksegesek a kereseshez
				field_sql =
					"SELECT CAST(ID AS VARCHAR) AS id,CAST(MFX AS VARCHAR) AS mainfield_index,DV AS defaultval,N_FRM AS name_form,N AS name,FID_REGIO AS fid_regio_xml,FID_PAGE AS fid_page_xml,TN AS tablename,CN AS colname,TY AS type,CMBV AS comboval,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.DS_FLD WHERE IV = 1 AND ID_FRM = {id_form} AND tn = '{tablename}' ORDER BY TN,ID";

				rs = SQLE.executeQuery(dbl_sqltxt.decoder(field_sql, tmp_ht));
				if (rs == null)
					throw new Exception("msg_dbop_failed");
				sql = "SELECT CAST(ID AS VARCHAR) AS ID FROM " + ht.get("session_schema") + "." + tablename;
				int i = 0;
				header_ht = new Hashtable();
				int j = 0;
				while (rs.next()) {
					if (j == 0)
						sql += " WHERE ";
					String type = rs.getString("type");
					String colname = rs.getString("colname").toLowerCase();
					String fieldname = rs.getString("name");
					v_maintablefields.add(new String[] { fieldname, colname, type });

					sc.log("i="+i+" sql="+sql);

					if (!isonlymainfield) {
						if (type.compareTo("combo") == 0)
							combocol_ht.put(colname.toLowerCase(), colname.toLowerCase());
						header_ht.put(colname, labelht.get(fieldname));
						if (type.compareTo("normal") == 0 || type.compareTo("multitext") == 0) {
							fieldsql += "," + colname + " AS " + colname;
						} else if (type.compareTo("integer") == 0 || type.compareTo("number") == 0) {
							fieldsql += ", CAST(" + colname + " AS VARCHAR) AS " + colname;
						} else if (type.compareTo("date") == 0) {
							fieldsql +=
								", to_char("
									+ colname
									+ ",'"
									+ ht.get("dateformat")
									+ "') AS "
									+ colname;
						} else {
							fieldsql += "," + colname + " AS " + colname;
						}
						sqlfield_ht.put(colname.toLowerCase(), fieldname);
					}

					if (values_ht.get(fieldname) != null) {
						String value = (String) values_ht.get(fieldname);
						// ertek alakja: muvelet#ertek vagy tol#ig
						String[] value_a = value.split("#");
						if (type.compareTo("normal") == 0
							|| type.compareTo("multitext") == 0
							|| type.compareTo("combo") == 0
							|| type.compareTo("logical") == 0) {
							if (value_a.length == 2
								&& value_a[0] != null
								&& value_a[1] != null) {
								if (value_a[0].compareToIgnoreCase("etext") == 0) {
									sql += (i > 0 ? " AND " : " ")
										+ "LOWER("
										+ colname
										+ ") LIKE '%"
										+ value_a[1].toLowerCase()
										+ "'";
								} else if (value_a[0].compareToIgnoreCase("btext")==0) {
									sql += (i > 0 ? " AND " : " ")
										+ "LOWER("
										+ colname
										+ ") LIKE '"
										+ value_a[1].toLowerCase()
										+ "%'";
								} else if (value_a[0].compareToIgnoreCase("ctext") == 0) {
									sql += (i > 0 ? " AND " : " ")
										+ "LOWER("
										+ colname
										+ ") LIKE '%"
										+ value_a[1].toLowerCase()
										+ "%'";
								} else 
								{
										sql += (i > 0 ? " AND " : " ") + "LOWER(" + colname + ")='"+value_a[1].toLowerCase()+"'";
								}
							} else if (value_a.length < 2)
								sql += (i > 0 ? " AND " : " ")
									+ "LOWER("
									+ colname
									+ ") LIKE '%"
									+ value.toLowerCase()
									+ "%'";
							i++;
						} else if (type.compareTo("integer") == 0 || type.compareTo("number") == 0) {
							if (value_a.length == 2
								&& value_a[0] != null
								&& value_a[1] != null
								&& (value_a[0].trim().equals("<")
									|| value_a[0].trim().equals(">")
									|| value_a[0].trim().equals("="))) {
								sql += (i > 0 ? " AND " : " ")
									+ colname
									+ value_a[0]
									+ numericvalue(value_a[1]);
							} else if (value_a.length < 2)
								sql += (i > 0 ? " AND " : " ")
									+ colname
									+ "="
									+ numericvalue(value);
							i++;
						} else if (type.compareTo("date") == 0) {
							if (value_a.length == 2
								&& value_a[0] != null
								&& value_a[1] != null
								&& value_a[0].trim().length() > 0
								&& value_a[1].trim().length() > 0) {
								sql += (i > 0 ? " AND " : " ")
									+ colname
									+ " BETWEEN to_timestamp('"
									+ value_a[0]
									+ " 00:00:00','"
									+ ht.get("timeformat")
									+ "') AND to_timestamp('"
									+ value_a[1]
									+ " 23:59:59','"
									+ ht.get("timeformat")
									+ "') ";
							} else if (value_a.length == 2
								&& value_a[0] != null
								&& value_a[1] != null
								&& value_a[0].trim().length() == 0
								&& value_a[1].trim().length() > 0) {
								sql += (i > 0 ? " AND " : " ")
									+ colname
									+ " <= to_timestamp('"
									+ value_a[1]
									+ " 23:59:59','"
									+ ht.get("timeformat")
									+ "') ";
							} else if (value_a.length == 2
								&& value_a[0] != null
								&& value_a[1] != null
								&& value_a[0].trim().length() > 0
								&& value_a[1].trim().length() == 0) {
								sql += (i > 0 ? " AND " : " ")
									+ colname
									+ " >= to_timestamp('"
									+ value_a[0]
									+ " 00:00:00','"
									+ ht.get("timeformat")
									+ "') ";
							} else if (value_a.length < 2)
								sql += (i > 0 ? " AND " : " ")
									+ colname
									+ " = to_timestamp('"
									+ value
									+ "','"
									+ ht.get("dateformat")
									+ "') ";
							i++;
						} else if (type.compareTo("image") == 0 || type.compareTo("file") == 0) {
							sql += (i > 0 ? " AND " : " ")
							+ " LOWER("
							+ colname
							+ ") LIKE '%"
							+ value.trim()
							+ "%' ";
							i++;
						} else {
							if (value_a.length == 2
								&& value_a[0] != null
								&& value_a[1] != null) {
								if (value_a[0].compareToIgnoreCase("etext") == 0) {
									sql += (i > 0 ? " AND " : " ")
										+ "LOWER("
										+ colname
										+ ") LIKE '%"
										+ value_a[1].toLowerCase()
										+ "'";
								} else if (value_a[0].compareToIgnoreCase("btext") == 0) {
									sql += (i > 0 ? " AND " : " ")
										+ "LOWER("
										+ colname
										+ ") LIKE '"
										+ value_a[1].toLowerCase()
										+ "%'";
								} else if (value_a[0].compareToIgnoreCase("ctext") == 0) {
									sql += (i > 0 ? " AND " : " ")
										+ "LOWER("
										+ colname
										+ ") LIKE '%"
										+ value_a[1].toLowerCase()
										+ "%'";
								} else if (value_a[0].compareToIgnoreCase("text") == 0) {
									sql += (i > 0 ? " AND " : " ")
										+ "LOWER("
										+ colname
										+ ")='"
										+ value_a[1].toLowerCase()
										+ "'";
								} else if (value_a[0].compareToIgnoreCase("sid") == 0) {
									sql += (i > 0 ? " AND " : " ")
										+ colname
										+ "_sid ="
										+ numericvalue(value_a[1]);
								}
							} else if (value_a.length < 2)
								sql += (i > 0 ? " AND " : " ")
									+ "LOWER("
									+ colname
									+ ") LIKE '%"
									+ value.toLowerCase()
									+ "%'";
							i++;
						}
					}
					j++;
				}
				rs.close();
				if (sql.endsWith(" WHERE ")) {
					sql = sql.substring(0, sql.length() - 7);
				}
				Vector v_logid_list = SQLE.executeQuery_col(sql);
				if (v_logid_list == null || v_logid_list.size() == 0) {
					qr.addElement("dsid_dtm", new DefaultTableModel());
					return qr;
				}
				String wherecond = " (";
				for (int j_ = 0; j_ < v_logid_list.size(); j_++)
					wherecond += ((j_ > 0) ? "," : "") + v_logid_list.get(j_);
				wherecond += ")";
				
				////////////////////////////////////////////////////////////////////////
				///////////////////////////////// REGIOTABLAK KERESESHEZ///////////////////////////
				////////////////////////////////////////////////////////////////////////
				for (int k = 0; k < v_regions.size(); k++) {
					tmp_ht = new Hashtable();
					tablename = ((String[])(String[])v_regions.get(k))[1];
					String regioname = ((String[])(String[])v_regions.get(k))[0];
					storeSessionParam(ht, tmp_ht);
					tmp_ht.put("tablename", tablename);
					tmp_ht.put("id_form", ht.get("id_form"));
					Vector v_fields = new Vector();
					sql =
						"SELECT CAST(ID_M AS VARCHAR) AS ID FROM "
							+ ht.get("session_schema")
							+ "."
							+ tablename
							+ " WHERE ID IS NOT NULL ";
					// mezok: sajat tablabol
					rs =
						SQLE.executeQuery(
							dbl_sqltxt.decoder(
								"SELECT CAST(ID AS VARCHAR) AS id,CAST(MFX AS VARCHAR) AS mainfield_index,DV AS defaultval,N_FRM AS name_form,N AS name,FID_REGIO AS fid_regio_xml,FID_PAGE AS fid_page_xml,TN AS tablename,CN AS colname,TY AS type,CMBV AS comboval,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.DS_FLD WHERE IV = 1 AND ID_FRM = {id_form} AND tn = '{tablename}' ORDER BY TN,ID",
								tmp_ht));
					if (rs == null)
						throw new Exception("msg_dbop_failed");
					i = 0;
					int j_ = 0;
					while (rs.next()) {
						String type = rs.getString("type");
						String colname = rs.getString("colname").toLowerCase();
						String fieldname = rs.getString("name");
						String sqlcol = "";
						v_fields.add(new String[] { fieldname, colname, type });

						if (values_ht.get(fieldname) != null) {
							String value = (String) values_ht.get(fieldname);
							String[] value_a = value.split("#");
							if (type.compareTo("normal") == 0
								|| type.compareTo("multitext") == 0
								|| type.compareTo("combo") == 0
								|| type.compareTo("logical") == 0) {
								if (value_a.length == 2
									&& value_a[0] != null
									&& value_a[1] != null) {
									if (value_a[0].compareToIgnoreCase("etext")
										== 0) {
										sql += (i > 0 ? " AND " : " ")
											+ "LOWER("
											+ colname
											+ ") LIKE '%"
											+ value_a[1].toLowerCase()
											+ "'";
									} else if (
										value_a[0].compareToIgnoreCase("btext")
											== 0) {
										sql += (i > 0 ? " AND " : " ")
											+ "LOWER("
											+ colname
											+ ") LIKE '"
											+ value_a[1].toLowerCase()
											+ "%'";
									} else if (
										value_a[0].compareToIgnoreCase("ctext")
											== 0) {
										sql += (i > 0 ? " AND " : " ")
											+ "LOWER("
											+ colname
											+ ") LIKE '%"
											+ value_a[1].toLowerCase()
											+ "%'";
									} else {
										sql += (i > 0 ? " AND " : " ")
											+ "LOWER("
											+ colname
											+ ")='"
											+ value_a[1].toLowerCase()
											+ "'";
									}

								} else if (value_a.length < 2)
									sql += (i > 0 ? " AND " : " ")
										+ "LOWER("
										+ colname
										+ ") LIKE '%"
										+ value.toLowerCase()
										+ "%'";
								i++;
							} else if (
								type.compareTo("integer") == 0
									|| type.compareTo("number") == 0) {
								if (value_a.length == 2
									&& value_a[0] != null
									&& value_a[1] != null
									&& (value_a[0].trim().equals("<")
										|| value_a[0].trim().equals(">")
										|| value_a[0].trim().equals("="))) {
									sql += (i > 0 ? " AND " : " ")
										+ colname
										+ value_a[0]
										+ numericvalue(value_a[1]);
								} else if (value_a.length < 2)
									sql += (i > 0 ? " AND " : " ")
										+ colname
										+ "="
										+ numericvalue(value);
								i++;
							} else if (type.compareTo("date") == 0) {
								if (value_a.length == 2
									&& value_a[0] != null
									&& value_a[1] != null
									&& value_a[0].trim().length() > 0
									&& value_a[1].trim().length() > 0) {
									sql += (i > 0 ? " AND " : " ")
										+ colname
										+ " BETWEEN to_timestamp('"
										+ value_a[0]
										+ " 00:00:00','"
										+ ht.get("timeformat")
										+ "') AND to_timestamp('"
										+ value_a[1]
										+ " 23:59:59','"
										+ ht.get("timeformat")
										+ "') ";
								} else if (
									value_a.length == 2
										&& value_a[0] != null
										&& value_a[1] != null
										&& value_a[0].trim().length() == 0
										&& value_a[1].trim().length() > 0) {
									sql += (i > 0 ? " AND " : " ")
										+ colname
										+ " <= to_timestamp('"
										+ value_a[1]
										+ " 23:59:59','"
										+ ht.get("timeformat")
										+ "') ";
								} else if (
									value_a.length == 2
										&& value_a[0] != null
										&& value_a[1] != null
										&& value_a[0].trim().length() > 0
										&& value_a[1].trim().length() == 0) {
									sql += (i > 0 ? " AND " : " ")
										+ colname
										+ " >= to_timestamp('"
										+ value_a[0]
										+ " 00:00:00','"
										+ ht.get("timeformat")
										+ "') ";
								} else if (value_a.length < 2)
									sql += (i > 0 ? " AND " : " ")
										+ colname
										+ " = to_timestamp('"
										+ value
										+ "','"
										+ ht.get("dateformat")
										+ "') ";
								i++;
							} else if (type.compareTo("image") == 0 || type.compareTo("file") == 0) {
								sql += (i > 0 ? " AND " : " ")
								+ " LOWER("
								+ colname
								+ ") LIKE '%"
								+ value.trim()
								+ "%' ";
								i++;
							} else {
								if (value_a.length == 2
									&& value_a[0] != null
									&& value_a[1] != null) {
									if (value_a[0].compareToIgnoreCase("etext") == 0) {
										sql += (i > 0 ? " AND " : " ")
											+ "LOWER("
											+ colname
											+ ") LIKE '%"
											+ value_a[1].toLowerCase()
											+ "'";
									} else if (value_a[0].compareToIgnoreCase("btext") == 0) {
										sql += (i > 0 ? " AND " : " ")
											+ "LOWER("
											+ colname
											+ ") LIKE '"
											+ value_a[1].toLowerCase()
											+ "%'";
									} else if (value_a[0].compareToIgnoreCase("ctext") == 0) {
										sql += (i > 0 ? " AND " : " ")
											+ "LOWER("
											+ colname
											+ ") LIKE '%"
											+ value_a[1].toLowerCase()
											+ "%'";
									} else if (value_a[0].compareToIgnoreCase("text") == 0) {
										sql += (i > 0 ? " AND " : " ")
											+ "LOWER("
											+ colname
											+ ")='"
											+ value_a[1].toLowerCase()
											+ "'";
									} else if (value_a[0].compareToIgnoreCase("sid") == 0) {
										sql += (i > 0 ? " AND " : " ")
											+ colname
											+ "_sid ="
											+ numericvalue(value_a[1]);
									}
								} else if (value_a.length < 2)
									sql += (i > 0 ? " AND " : " ")
										+ "LOWER("
										+ colname
										+ ") LIKE '%"
										+ value.toLowerCase()
										+ "%'";
								i++;
							}
						}
						j_++;

					}
					rs.close();
					sql += " AND ID_M IN " + wherecond + datewherecond;

					v_logid_list = SQLE.executeQuery_col(sql);
					if (v_logid_list == null || v_logid_list.size() == 0) {
						qr.addElement("dsid_dtm", new DefaultTableModel());
						return qr;
					}
					wherecond = " (";
					for (int j2 = 0; j2 < v_logid_list.size(); j2++)
						wherecond += ((j2 > 0) ? "," : "") + v_logid_list.get(j2);
					wherecond += ")";
				}

				// ha CSAK fomezoket keres
				if (isonlymainfield) {
					header_ht = new Hashtable();
					fieldsql = "";
					rs =
						SQLE.executeQuery(
							dbl_sqltxt.decoder(
								"SELECT A.CN,B.ID,A.N,A.TY,LN.{lang} AS title,A.MFX AS mf_order FROM {session_schema}.DS_FLD A JOIN {session_schema}.DS_MF B ON A.N=B.N_FLD AND B.ID_FRM ={id_form} AND A.ID_FRM={id_form} AND A.IV=1 AND B.IV=1  JOIN {session_schema}.DS_LN AS LN ON A.N=LN.NAME  AND LN.ID_FRM={id_form} ORDER BY mf_order",
								ht));
					if (rs == null)
						throw new Exception("msg_dbop_failed");
					while (rs.next()) {
						String colname = rs.getString(1);
						String fieldname = rs.getString(3);
						String type = rs.getString(4);
						String fieldtitle = rs.getString(5);
						header_ht.put(colname.toLowerCase(), fieldtitle);
						
						if (type.compareTo("combo") == 0)
							combocol_ht.put(colname.toLowerCase(), colname.toLowerCase());
						if (type.compareTo("normal") == 0 || type.compareTo("multitext") == 0) {
							fieldsql += "," + colname + " AS " + colname;
						} else if (type.compareTo("integer") == 0 || type.compareTo("number") == 0) {
							fieldsql += ", CAST(" + colname + " AS VARCHAR) AS " + colname;
						} else if (type.compareTo("date") == 0) {
							fieldsql +=
								", to_char("
									+ colname
									+ ",'"
									+ ht.get("dateformat")
									+ "') AS "
									+ colname;
						} else {
							fieldsql += "," + colname + " AS " + colname;
						}
						sqlfield_ht.put(colname.toLowerCase(), fieldname);
					}
				}

				// vegleges lekerdezes
				sql =
					"SELECT CAST(A.ID AS VARCHAR) AS ID,A.SN AS TITLE,to_char(A.ED,'"
						+ ht.get("dateformat")
						+ "') AS uma_date_create,U.N AS orditem_frm_id_u,O.N AS orgo_frm_name,CASE WHEN A.ST=0 THEN '"+ht.get("msg_modified_hdr")+"' ELSE '"+ht.get("msg_closed_hdr")+"' END AS msg_status"
						+ fieldsql
						+ ",A.CMT AS msg_note_hdr,'"
						+ ht.get("id_form")
						+ "' AS TAG0"
						+ " FROM "
						+ ht.get("session_schema")
						+ "."
						+ maintablename
						+ " A JOIN "+ht.get("session_schema")+".LAW_U U ON U.ID=A.ID_U JOIN "+ht.get("session_schema")+".ORG_O O ON O.ID=A.ID_DEP"
						+ " WHERE (A.ID_U="
						+ ht.get("session_userid")
						+ " OR ID_DEP="
						+ ht.get("id_dep")
						+ ")"
						+ " AND A.ID IN "
						+ wherecond
						+ " ORDER BY TITLE";
				sc.log("---------------------------------------------------------------------------------------------------------------------DTM");
				
				sc.log("utolso lekerdezes sql="+sql);

				out_dtm = SQLE.executeQuery_tableview(sql,"dsform_frm_serialnumber");
				out_dtm = changecombovalue(out_dtm,labelht,combocol_ht);
				out_dtm = changeheader(out_dtm, header_ht);
				qr.addElement("dsid_dtm", out_dtm);
				return qr;
			}
		} catch (Exception e) {
			sc.log("error", e);
			qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	private static String numericvalue(String s) {
		String v = s.trim();
		new BigDecimal(v);
		return v;
	}

}
