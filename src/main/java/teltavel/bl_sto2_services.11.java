package teltavel;
import datastore.sto_store_basedata;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_sto2_services {

	static prov_Logger sc;

	public QueryResponse get_otherdata(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String[] par = { "type", "umassk_headid" };
		Vector v = new Vector();
		try {
			String iddoc = "1";
			Hashtable paramht = new Hashtable();
			paramht.put("lang", ht.get("lang"));
			paramht.put("idc", "PAR_UMASSKF_DEFPRINTDOC");
			iddoc = (String) bl_law_mainservices.getparam_data(c, paramht)
					.getHt().get("par");
			ht.put("iddoc", iddoc);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null) {
						throw new Exception("empty_parameter" + par[i]);
					}
				}
			}
			ResultSet rs = SQLE
					.executeQuery(dbl_sqltxt
							.decoder("(SELECT CASE WHEN B.{lang} IS NULL THEN B.HUN ELSE B.{lang} END AS name, A.VAL AS val,B.NR AS nr , B.B_ID,A.ID AS A_ID FROM (SELECT AA.*,BB.IDC,BB.TY,BB.NR,BB.ID_D,BB.TN,BB.ID AS B_ID FROM {session_schema}.UMA_OD BB JOIN {session_schema}.ALL_LN AA ON AA.NAME=BB.IDC WHERE  BB.TY=4 AND BB.ID_D={iddoc} AND BB.TN='{type}') B LEFT JOIN (SELECT * FROM {session_schema}.STO_MH_ODI WHERE ID_BH={umassk_headid} AND IV=1) A ON A.ID_OD=B.B_ID WHERE B.IV=1) UNION (SELECT CASE WHEN B.{lang} IS NULL THEN B.HUN ELSE B.{lang} END AS name, A.VAL AS val,B.NR AS nr,B.B_ID,A.ID AS A_ID FROM (SELECT AA.*,BB.IDC,BB.TY,BB.NR,BB.ID_D,BB.TN,BB.ID AS B_ID FROM {session_schema}.UMA_DFN BB JOIN {session_schema}.ALL_LN AA ON AA.NAME=BB.IDC WHERE  BB.TY=4 AND BB.ID_D={iddoc} AND BB.TN='{type}') B LEFT JOIN (SELECT * FROM {session_schema}.STO_MH_ODI WHERE ID_BH={umassk_headid} AND IV=1) A ON A.ID_OD=B.B_ID WHERE B.IV=1)ORDER BY 3",
									ht));

			while (rs != null && rs.next()) {
				String name = rs.getString("name");
				String val = rs.getString("val");
				String id = rs.getString("b_id");
				String a_id = rs.getString("a_id");
				id = id == null ? "-1" : id;
				a_id = a_id == null ? "-1" : a_id;
				val = val == null ? "" : val;
				Vector v_data = new Vector();
				v_data.addElement(name);
				v_data.addElement(val);
				v_data.addElement(id + ";" + a_id);
				v.addElement(v_data);
			}

			if (rs != null) {
				rs.close();
			}
			qr.addElement("v_data", v);
		} catch (Exception e) {
			sc.log(" error ", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	public QueryResponse save_otherdata(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String[] par = { "v_newdata", "v_moddata", "umassk_headid" };
		Vector v = new Vector();
		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null) {
						throw new Exception("empty_parameter" + par[i]);
					}
				}
			}
			Vector v_newdata = (Vector) ht.get("v_newdata");
			Vector v_moddata = (Vector) ht.get("v_moddata");

			if (v_newdata != null && v_newdata.size() > 0) {
				for (int i = 0; i < v_newdata.size(); i++) {
					ht.put("id_otherdata", ((Vector) v_newdata.get(i)).get(0));
					ht.put("value", ((Vector) v_newdata.get(i)).get(1));
					long iret = SQLE
							.executeInsert(dbl_sqltxt
									.decoder("INSERT INTO {session_schema}.STO_MH_ODI (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_BH,ID_OD,VAL) VALUES (GEN_ID({session_schema}.S_STO_MH_ODI),'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{umassk_headid},{id_otherdata},'{value}')",
											ht));
					if (iret == -1) {
						throw new Exception("msg_dbopfailed");
					}
				}
			}
			if (v_moddata != null && v_moddata.size() > 0) {
				for (int i = 0; i < v_moddata.size(); i++) {
					ht.put("id_otherdata", ((Vector) v_moddata.get(i)).get(0));
					ht.put("value", ((Vector) v_moddata.get(i)).get(1));
					ht.put("id", ((Vector) v_moddata.get(i)).get(2));
					int ret = SQLE
							.executeUpdate(dbl_sqltxt
									.decoder("UPDATE {session_schema}.STO_MH_ODI SET MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid},ID_BH = {umassk_headid},ID_OD = {id_otherdata},VAL = '{value}' WHERE IV = 1 AND ID = {id}",
											ht));
					if (ret <= 0) {
						throw new Exception("msg_dbopfailed");
					}
				}
			}
			qr.addElement("v_data", v);
		} catch (Exception e) {
			sc.log(" error ", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	public static QueryResponse getstoredata(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String[] par = { "storeid" };
		ResultSet rs = null;

		try {
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null) {
						throw new Exception("empty_parameter");
					}
				}
			}
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			Hashtable storeht = new Hashtable();
			storeht.putAll(ht);
			storeht.put("id", ht.get("storeid"));

			String docquery = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS NAME, A.CMT AS NOTE,A.IC AS ICON, to_char(A.MD,'{timeformat}') AS MD,NR_C AS docchar,CAST(ID_PRJ AS VARCHAR) AS PROJID,CAST(TY AS VARCHAR) AS TY,AD AS address,M AS county,O AS country,CAST(A.SID_AD AS VARCHAR) AS sid_ad,CAST(A.SID_P AS VARCHAR) AS partner_sid,CAST(NTY AS VARCHAR) AS normal_type,P.N AS partner_name FROM {session_schema}.V_STORE A JOIN {session_schema}.STK_P P ON P.SID=A.SID_P AND P.IV=1 WHERE A.IV=1 AND A.ID={id}";
			Hashtable out_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
					docquery, storeht));
			if (out_ht == null) {
				throw new Exception("msg_no_data");
			}
			sto_store_basedata storedata = new sto_store_basedata();
			storedata.db_id = (String) out_ht.get("id");
			if (storedata.db_id == null) {
				throw new Exception("msg_no_data");
			}
			storedata.db_name = (String) out_ht.get("name");
			storedata.db_char = (String) out_ht.get("docchar");
			storedata.db_icon = (String) out_ht.get("icon");
			storedata.db_note = (String) out_ht.get("note");
			storedata.db_type = (String) out_ht.get("ty");
			storedata.db_id_proj = (String) out_ht.get("projid");
			storedata.address = (String) out_ht.get("address");
			storedata.county = (String) out_ht.get("county");
			storedata.country = (String) out_ht.get("country");
			storedata.db_lastmoddate = (String) out_ht.get("md");
			qr.addElement("storedata", storedata);
		} catch (Exception e) {
			sc.log("getstoredata error:", e);
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

}
