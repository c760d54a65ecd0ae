package teltavel;
import datastore.lab_certhead;
import datastore.lab_certificate;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_lab_services
{

	/**
	 * prov_Logger instance
	 */
	static prov_Logger	sc;


	/**
	 * Get the certificate head linked to a store move
	 * 
	 * @param c c
	 * @param ht ht
	 * @return QueryResponse
	 */

	public QueryResponse getdata_salecertificate(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		String out_id_certhead = null;
		String in_id_mh = (String) ht.get("id_mh");
		try
		{
			if (in_id_mh == null) throw new Exception("empty_parameter");

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(ID_MH AS VARCHAR) AS id_mh,CAST(ID_CH AS VARCHAR) AS id_certhead FROM {session_schema}.STO_SAC WHERE IV = 1 AND ID_MH = {id_mh} AND ID_CH IN (SELECT ID FROM {session_schema}.LAB2_CH WHERE IV=1)", ht));

			if (res != null)
			{
				out_id_certhead = res.get("id_certhead").toString();
				qr.addElement("id_certhead", out_id_certhead);
			}
		}
		catch (Exception e)
		{
			sc.log("getdata_salecertificate error:", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}


	/**
	 * Get LOB print data for a Certificat
	 * 
	 * @param c c
	 * @param ht ht
	 * @return QueryResponse
	 */

	public QueryResponse print_certdatain(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		String lobstr = "";
		String[] par = new String[] { "id", "certlang" };
		String certlang = null;
		String id = null;
		Vector v_itemids = new Vector();
		Vector v_names = new Vector();
		boolean isitem = false;
		try
		{
			if (par != null)
			{
				for (int i = 0; i < par.length; i++)
				{
					if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
				}
			}
			id = (String) ht.get("id");

			certlang = bl_dict_services.getlangcol(c, ht, (String) ht.get("certlang"));
			ht.put("lang", certlang);
			ht.put("certlang", certlang);
			sc.log("certlang=" + certlang);

			isitem = ht.get("itemid") != null;
			String systemdate = getsysdate(certlang);

			if (systemdate == null) systemdate = new String("NOW()");

			ht.put("systemdate", systemdate);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			ht.put("lob_id", "4");
			Hashtable lob_data = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT MDL, IDC, CMT, LOB FROM {session_schema}.ALL_LOB WHERE ID = {lob_id} AND IV=1", ht));
			lobstr = (String) lob_data.get("lob");

			if (lobstr != null) lobstr = lobstr.replaceAll("LOGO1", "empty");

			String min_title = "min";
			String max_title = "max";

			Hashtable parht = new Hashtable();
			parht.put("lang", certlang.toUpperCase());
			parht.put("search_name", "mb_frm_attrminmax");

			Hashtable langht = bl_law_mainservices.getlang_data(c, parht);

			if (langht.get("langht") != null)
			{
				langht = (Hashtable) langht.get("langht");
				if (langht.get("mb_frm_attrminmax_min") != null)
				{
					min_title = (String) langht.get("mb_frm_attrminmax_min");
				}
				if (langht.get("mb_frm_attrminmax_max") != null)
				{
					max_title = (String) langht.get("mb_frm_attrminmax_max");
				}
			}

			if (!isitem)
			{
				String wherecond = " AND ID_CH = {id}";

				ResultSet rsi = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(ID_PM AS VARCHAR) AS id_partnermatter,CSZ_PM AS cikkszam_partnermatter,CAST(SID_M AS VARCHAR) AS sid_matter,CAST(SID_PACK AS VARCHAR) AS sid_packmatter,CAST(ID_PACKPM AS VARCHAR) AS id_pack_partnermatter,N_PACK AS name_pack_pm,QUAL AS quality,QLCD AS quality_code,CAST(NET AS VARCHAR) AS netto,SI AS me,WP AS warranty_period,N_PM AS name_partnermatter,CAST(ID_CH AS VARCHAR) AS id_certificate_head,CAST(QL_ID_REG AS VARCHAR) AS qual_id_reg,CAST(SI_ID_REG AS VARCHAR) AS me_id_reg,CAST(WP_ID_REG AS VARCHAR) AS warranty_id_reg FROM {session_schema}.LAB_CI WHERE IV = 1 " + wherecond, ht));

				if (rsi == null) throw new Exception("msg_dbop_failed");

				while (rsi.next())
				{
					v_itemids.addElement(rsi.getString("id"));
					String name = rsi.getString("name_partnermatter");

					v_names.addElement(name == null ? "" : name);
				}
			}
			else
			{
				v_itemids.addElement(ht.get("itemid"));
			}

			// we should loop here
			Vector v_printdata = new Vector();

			for (int i = 0; i < v_itemids.size(); i++)
			{
				ht.put("itemid", v_itemids.get(i));
				ht.put("isdetails", "1");

				QueryResponse cqr = getcertdata(c, ht);

				if (cqr == null || cqr.getHt() == null || cqr.getHt().get("v_certs") == null) throw new Exception("msg_dbopfailed");

				Vector v_certs = (Vector) cqr.getHt().get("v_certs");

				if (v_certs.size() <= 0) throw new Exception("msg_dbopfailed");

				lab_certhead certhead = (lab_certhead) cqr.getHt().get("certhead");
				lab_certificate certdata = (lab_certificate) v_certs.get(0);

				Hashtable printdata = new Hashtable();
				printdata.putAll(certhead.getPrintHtIn());
				printdata.putAll(certdata.getPrintHtIn());
				if (certdata.items != null) printdata.putAll(certdata.getPrintVectorHt(min_title, max_title));

				v_printdata.addElement(printdata);
			}
			parht = new Hashtable();
			parht.put("lang", certlang.toUpperCase());
			parht.put("search_name", "mb_frm");

			langht = bl_law_mainservices.getlang_data(c, parht);

			if (langht == null || langht.get("langht") == null) throw new Exception("msg_missing_langelem");

			qr.addElement("lobstr", lobstr);
			if (isitem)
			{
				qr.addElement("printdata", v_printdata.get(0));
			}
			else
			{
				qr.addElement("printdata", v_printdata);
				qr.addElement("namesvector", v_names);
			}
			Hashtable certlanght = (Hashtable) langht.get("langht");
			certlanght.put("mb_page", certlanght.get("mb_frm_title"));
			qr.addElement("langht", certlanght);
			qr.addElement("langchange", new String[] {  });
		}
		catch (Exception e)
		{
			sc.log("print_certdatain error :", e);
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}


	/**
	 * Get LOB print data for a out Certificat
	 * 
	 * @param c c
	 * @param ht ht
	 * @return QueryResponse
	 */

	public QueryResponse print_certdataout(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		String lobstr = "";
		String[] par = new String[] { "id", "certlang" };
		String certlang = null;
		String id = null;
		Vector v_itemids = new Vector();
		Vector v_names = new Vector();
		boolean isitem = false;
		try
		{
			if (par != null)
			{
				for (int i = 0; i < par.length; i++)
				{
					if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
				}
			}
			id = (String) ht.get("id");

			certlang = bl_dict_services.getlangcol(c, ht, (String) ht.get("certlang"));
			ht.put("certlang", certlang);

			isitem = ht.get("itemid") != null;
			String systemdate = getsysdate((String) ht.get("lang"));

			if (systemdate == null) systemdate = new String("NOW()");

			ht.put("systemdate", systemdate);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			ht.put("lob_id", "4");
			Hashtable lob_data = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT MDL, IDC, CMT, LOB FROM {session_schema}.ALL_LOB WHERE ID = {lob_id} AND IV=1", ht));
			lobstr = (String) lob_data.get("lob");
			if (lobstr != null) lobstr = lobstr.replaceAll("LOGO1", "firmlogo");

			String min_title = "min";
			String max_title = "max";

			Hashtable parht = new Hashtable();
			parht.put("lang", certlang.toUpperCase());
			parht.put("search_name", "mb_frm_attrminmax");

			Hashtable langht = bl_law_mainservices.getlang_data(c, parht);

			if (langht.get("langht") != null)
			{
				langht = (Hashtable) langht.get("langht");
				if (langht.get("mb_frm_attrminmax_min") != null)
				{
					min_title = (String) langht.get("mb_frm_attrminmax_min");
				}
				if (langht.get("mb_frm_attrminmax_max") != null)
				{
					max_title = (String) langht.get("mb_frm_attrminmax_max");
				}
			}

			if (!isitem)
			{
				String wherecond = " AND ID_CH = {id}";

				ResultSet rsi = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(ID_PM AS VARCHAR) AS id_partnermatter,CSZ_PM AS cikkszam_partnermatter,CAST(SID_M AS VARCHAR) AS sid_matter,CAST(SID_PACK AS VARCHAR) AS sid_packmatter,CAST(ID_PACKPM AS VARCHAR) AS id_pack_partnermatter,N_PACK AS name_pack_pm,QUAL AS quality,QLCD AS quality_code,CAST(ROUND(NET,2) AS VARCHAR) AS netto,SI AS me,WP AS warranty_period,N_PM AS name_partnermatter,CAST(ID_CH AS VARCHAR) AS id_certificate_head,CAST(QL_ID_REG AS VARCHAR) AS qual_id_reg,CAST(SI_ID_REG AS VARCHAR) AS me_id_reg,CAST(WP_ID_REG AS VARCHAR) AS warranty_id_reg FROM {session_schema}.LAB2_CI WHERE IV = 1 " + wherecond, ht));

				if (rsi == null) throw new Exception("msg_dbop_failed");

				while (rsi.next())
				{
					v_itemids.addElement(rsi.getString("id"));
					String name = rsi.getString("name_partnermatter");

					v_names.addElement(name == null ? "" : name);
				}
			}
			else
			{
				v_itemids.addElement(ht.get("itemid"));
			}

			// we should loop here
			Vector v_printdata = new Vector();

			for (int i = 0; i < v_itemids.size(); i++)
			{
				ht.put("itemid", v_itemids.get(i));
				ht.put("isdetails", "1");
				ht.put("isoutcert", "1");
				QueryResponse cqr = getcertdata(c, ht);

				if (cqr == null || cqr.getHt() == null || cqr.getHt().get("v_certs") == null) throw new Exception("msg_dbopfailed");

				Vector v_certs = (Vector) cqr.getHt().get("v_certs");

				if (v_certs.size() <= 0) throw new Exception("msg_dbopfailed");

				lab_certhead certhead = (lab_certhead) cqr.getHt().get("certhead");
				lab_certificate certdata = (lab_certificate) v_certs.get(0);

				Hashtable printdata = new Hashtable();
				printdata.putAll(certhead.getPrintHtIn());
				printdata.putAll(certdata.getPrintHtIn());
				if (certdata.items != null) printdata.putAll(certdata.getPrintVectorHt(min_title, max_title));

				v_printdata.addElement(printdata);
			}
			parht = new Hashtable();
			parht.put("lang", certlang.toUpperCase());
			parht.put("search_name", "mb_frm");

			langht = bl_law_mainservices.getlang_data(c, parht);

			if (langht == null || langht.get("langht") == null) throw new Exception("msg_missing_langelem");

			qr.addElement("lobstr", lobstr);
			if (isitem)
			{
				qr.addElement("printdata", v_printdata.get(0));
			}
			else
			{
				qr.addElement("printdata", v_printdata);
				qr.addElement("namesvector", v_names);
			}
			Hashtable certlanght = (Hashtable) langht.get("langht");
			certlanght.put("mb_page", certlanght.get("mb_frm_title"));
			qr.addElement("langht", certlanght);
			qr.addElement("langchange", new String[] {  });
		}
		catch (Exception e)
		{
			sc.log("print_certdatain error :", e);
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}


	/**
	 * Get data of Certificat
	 * 
	 * @param c c
	 * @param ht ht
	 * @return QueryResponse
	 */

	public QueryResponse getcertdatadtm(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_dtm = null;
		String[] par = new String[] { "id", "certlang", "isdetails" };
		try
		{
			if (par != null)
			{
				for (int i = 0; i < par.length; i++)
				{
					if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
				}
			}

			qr = getcertdata(c, ht);

			if (qr == null || qr.getHt() == null || qr.getHt().get("v_certs") == null) throw new Exception("msg_dbopfailed");
			Vector v_certs = (Vector) qr.getHt().get("v_certs");
			Vector v_header = lab_certificate.getDtmHeaderIn();
			Vector v_rows = new Vector();

			for (int i = 0; i < v_certs.size(); i++)
			{
				lab_certificate cert = (lab_certificate) v_certs.get(i);
				Vector v_row = cert.getDtmRowIn((String) ht.get("certlang"));
				v_rows.addElement(v_row);
			}
			DefaultTableModel dtm = new DefaultTableModel(v_rows, v_header);

			qr.addElement("dtm", dtm);
		}
		catch (Exception e)
		{
			sc.log("getcertdatadtm error:", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}


	/**
	 * Get data of Certificat Header
	 * 
	 * @param c c
	 * @param ht ht
	 * @return QueryResponse
	 */

	public QueryResponse getcertheaddtm(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_dtm = null;
		String[] par = new String[] { "bd", "ed", "certlang" };
		try
		{
			if (par != null)
			{
				for (int i = 0; i < par.length; i++)
				{
					if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
				}
			}

			String certlang = (String) ht.get("certlang");
			qr = getcertheads(c, ht);

			if (qr == null || qr.getHt() == null || qr.getHt().get("v_certs") == null) throw new Exception("msg_dbopfailed");
			Vector v_certs = (Vector) qr.getHt().get("v_certs");
			Vector v_header = lab_certhead.getDtmHeader();
			Vector v_rows = new Vector();

			for (int i = 0; i < v_certs.size(); i++)
			{
				lab_certhead certhead = (lab_certhead) v_certs.get(i);
				Vector v_row = certhead.getDtmRow(certlang == null ? "" : certlang);
				v_rows.addElement(v_row);
			}
			DefaultTableModel dtm = new DefaultTableModel(v_rows, v_header);

			qr.addElement("dtm", dtm);
		}
		catch (Exception e)
		{
			sc.log("getcertheads error:", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}


	/**
	 * Get data of Certificat Header
	 * 
	 * @param c c
	 * @param ht ht
	 * @return QueryResponse
	 */

	public QueryResponse getcertheads(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_dtm = null;
		String[] par = new String[] { "bd", "ed" };

		Vector v_certs = new Vector();

		try
		{
			if (par != null)
			{
				for (int i = 0; i < par.length; i++)
				{
					if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
				}
			}
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			String wherecond = " AND MD BETWEEN to_timestamp('{bd}','{timeformat}') AND to_timestamp('{ed}','{timeformat}')";
			ResultSet rsh;
			boolean isoutcert = ht.get("isoutcert") == null ? false : ((String) ht.get("isoutcert")).compareTo("1") == 0;
			if (isoutcert) rsh = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(SID_P_C AS VARCHAR) AS sid_partnerc,N_P_C AS name_partnerc,P_AD_C AS address_partnerc,CNR AS certdoc_number,REF AS ref,DN AS deliverynumber,CAST(SID_P_S AS VARCHAR) AS sid_partners,N_P_S AS name_partners,P_AD_S AS address_partners,FID_P_S AS fid_partners,to_char(GD,'{timeformat}') AS generate_date,LN AS langname,CAST(ID_DH AS VARCHAR) AS id_deliv,CAST(ID_MH AS VARCHAR) AS id_storemove,CAST(ID_SA AS VARCHAR) AS id_sale FROM {session_schema}.LAB2_CH WHERE IV = 1" + wherecond, ht));
			else rsh = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(SID_P_C AS VARCHAR) AS sid_partnerc,N_P_C AS name_partnerc,P_AD_C AS address_partnerc,CNR AS certdoc_number,REF AS ref,DN AS deliverynumber,CAST(SID_P_S AS VARCHAR) AS sid_partners,N_P_S AS name_partners,P_AD_S AS address_partners,FID_P_S AS fid_partners,to_char(GD,'{timeformat}') AS generate_date,LN AS langname FROM {session_schema}.LAB_CH WHERE IV = 1" + wherecond, ht));

			if (rsh == null) throw new Exception("msg_dbop_failed");

			while (rsh.next())
			{
				lab_certhead certificate_head = new lab_certhead();

				certificate_head.db_id = rsh.getString("id");
				certificate_head.db_name_partnerc = rsh.getString("name_partnerc");
				certificate_head.db_fid_partners = rsh.getString("fid_partners");
				certificate_head.db_sid_partnerc = rsh.getString("sid_partnerc");
				certificate_head.db_address_partnerc = rsh.getString("address_partnerc");
				certificate_head.db_certdoc_number = rsh.getString("certdoc_number");
				certificate_head.db_ref = rsh.getString("ref");
				certificate_head.db_deliverynumber = rsh.getString("deliverynumber");
				certificate_head.db_sid_partners = rsh.getString("sid_partners");
				certificate_head.db_name_partners = rsh.getString("name_partners");
				certificate_head.db_address_partners = rsh.getString("address_partners");
				certificate_head.db_generate_date = rsh.getString("generate_date");
				certificate_head.db_note = rsh.getString("note");
				certificate_head.db_lastmoddate = rsh.getString("md");
				certificate_head.db_id_usermod = rsh.getString("msg_userlastmod_hdr");
				certificate_head.db_langname = rsh.getString("langname");
				certificate_head.db_usermod = bl_law_mainservices.getusername(certificate_head.db_id_usermod != null && certificate_head.db_id_usermod.trim().compareTo("") != 0 ? certificate_head.db_id_usermod : "-1", c, ht);
				v_certs.addElement(certificate_head);
			}
			rsh.close();
			qr.addElement("v_certs", v_certs);
		}
		catch (Exception e)
		{
			sc.log("getcertheads error:", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
}
