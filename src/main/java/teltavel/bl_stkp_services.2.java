package teltavel;
import datastore.fuv_fuvarelem;
import datastore.stk_partner_data;
import datastore.stk_partner_fulldata;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stkp_services {

	static prov_Logger sc;

	public static String getpartnerpropvalueformsid(Connection c, Hashtable ht, String sid, String attrid) {
		String val = "";

		Hashtable pht = new Hashtable();
		pht.putAll(ht);

		pht.put("attr_id", attrid);
		pht.put("propid", attrid);
		pht.put("partner_sid", sid);

		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		SQLE.setSessionid((String) ht.get("session_sessionid"));

		val = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT VAL,CMT FROM {session_schema}.v_stk_pattrv WHERE SID_E={partner_sid} AND ID_A={propid} AND IV=1", pht));

		val = val == null ? "" : val;

		return val;
	}

	public static String getpartnerpropvalueformuserid(Connection c, Hashtable ht, String id, String attrid) {
		String val = "";

		Hashtable pht = new Hashtable();
		pht.putAll(ht);

		pht.put("attr_id", attrid);
		pht.put("user_id", id);

		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		SQLE.setSessionid((String) ht.get("session_sessionid"));

		val = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT VAL,CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={attr_id} AND SID_E IN (SELECT ID_P FROM {session_schema}.LAW_U WHERE ID={user_id})", pht));

		val = val == null ? "" : val;

		return val;
	}

	public QueryResponse get_fuvar2(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		String prev_id = "";
		Vector<fuv_fuvarelem> v = new Vector<fuv_fuvarelem>();
		Vector elek = new Vector();
		try
		{
			ResultSet rs = SQLE
					.executeQuery("SELECT \"DATUM\"||';'||CAST(\"KOCSI\" AS VARCHAR)||';'||CAST(\"SORSZ\" AS VARCHAR) AS ID,CASE WHEN \"IRSZ\"<2000 THEN '1' ELSE SUBSTRING(CAST(\"IRSZ\" AS VARCHAR),1,2) END AS IRSZ2,B.VAROS FROM FUVAR A,FUVAR_IRSZ2 B WHERE (SUBSTRING(CAST(\"IRSZ\" AS VARCHAR),1,2)=CAST(B.IRSZ2 AS VARCHAR) AND \"IRSZ\"<10000)  ORDER BY 1,2,3");
			while ((rs != null) && (rs.next()))
			{
				String id = rs.getString(1);
				String irszam = rs.getString(2);
				String varos = rs.getString(3);
				fuv_fuvarelem elem = new fuv_fuvarelem(id, irszam, varos);
				v.add(elem);
			}
			rs.close();
			qr.addElement("v_elemek", v);
		}
		catch (Exception e)
		{
			sc.log("error:", e);
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
		}
		return qr;
	}

	public QueryResponse get_fuvar(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		String prev_id = "";
		Vector<fuv_fuvarelem> v = new Vector<fuv_fuvarelem>();
		Vector elek = new Vector();
		try
		{
			ResultSet rs = SQLE.executeQuery("SELECT \"DATUM\"||';'||CAST(\"KOCSI\" AS VARCHAR)||';'||CAST(\"SORSZ\" AS VARCHAR) AS ID,CAST(\"IRSZ\" AS VARCHAR),\"VAROS\" FROM FUVAR ORDER BY 1,2,3");
			while ((rs != null) && (rs.next()))
			{
				String id = rs.getString(1);
				String irszam = rs.getString(2);
				String varos = rs.getString(3);
				fuv_fuvarelem elem = new fuv_fuvarelem(id, irszam, varos);
				v.add(elem);
			}
			rs.close();
			qr.addElement("v_elemek", v);
		}
		catch (Exception e)
		{
			sc.log("error:", e);
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
		}
		return qr;
	}

	public QueryResponse get_addressmaps(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		try
		{
			String dir=null;
			dir = all_services.getTmpDir();


			String sFileName="map_"+System.nanoTime()+".html";
			File f=new File(dir+sFileName) ;
			String sHtmlText="<!DOCTYPE html>\n<html>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n" +
					"<head>\n<script\nsrc=\"http://maps.googleapis.com/maps/api/js?key=&sensor=false\">\n" +
					"</script>\n\n<script>\nfunction initialize()\n{\nvar mapProp = {\n  center:new google.maps.LatLng(47.0517,19.6419),\n  " +
					"zoom:8,\n  mapTypeId:google.maps.MapTypeId.ROADMAP\n  };\nvar map=new google.maps.Map(document.getElementById(\"googleMap\""+
					"),mapProp);\n\nvar hc=new google.maps.LatLng(47.9806409,21.5928661);\n\n" +
					"var newIcon = MapIconMaker.createMarkerIcon({width: 20, height: 34, primaryColor: \"#0000FF\", cornercolor:\"#0000FF\"});\n" +
					"var marker=new google.maps.Marker({\n  position:hc,\n icon: newIcon,  });\n\nmarker.setMap(map);\n\nvar infowindow = new google.maps.InfoWindow({\n" +
					"  content:\"HC\"\n  });\n\ninfowindow.open(map,marker);\n\nvar hc2=new google.maps.LatLng(47.9806409,21.7928661);\n" +
					"marker=new google.maps.Marker({\n  position:hc2,\n  });\n\nmarker.setMap(map);\n\nvar infowindow2 = new google.maps.InfoWindow({\n" +
					"  content:\"Pazonyi \ufffdrv\ufffdzt\ufffdr\ufffd t\ufffdk\ufffdrf\ufffdr\ufffdg\ufffdp Kft.\"\n  });\n\ninfowindow2.open(map,marker);\n\n\n}\n\ngoogle.maps.event.addDomListener(window, 'load', initialize);\n" +
					"</script>\n</head>\n\n<body>\n<div id=\"googleMap\" style=\"width:1200px;height:850px;\"></div>\n\n</body>\n</html>";
			FileOutputStream fOut=new FileOutputStream(f) ;
			fOut.write(sHtmlText.getBytes("UTF-8"));
			fOut.close();
			qr.addElement("htmlname",sFileName);

		}
		catch (Exception e)
		{
			sc.log("get_addressmaps error: ", e);
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}



	public stk_partner_data getpartnerbasedata(Connection c, Hashtable ht, String sid) {
		//partnerbasedata
		ht.put("sid",sid);
		QueryResponse pqr = stkp_getpartnerbasedata(c,ht);	
		if (pqr!=null && pqr.getHt()!=null && pqr.getHt().get("partnerdata")!=null) {			
			return (stk_partner_data) pqr.getHt().get("partnerdata"); 
		} else {
			return new stk_partner_data(); 
		}

	}
	
	public stk_partner_fulldata getpartnerfulldata(Connection c, Hashtable ht, String sid) {
		//partnerfulldata
		ht.put("sid",sid);
		QueryResponse pqr = stkp_getpartnerfulldata(c,ht);	
		if (pqr!=null && pqr.getHt()!=null && pqr.getHt().get("partnerdata")!=null) {			
			return (stk_partner_fulldata) pqr.getHt().get("partnerdata"); 
		} else {
			return new stk_partner_fulldata(); 
		}

	}
	
	public QueryResponse stkp_getpartnerbasedata(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		Hashtable out_ht = null;
		stk_partner_data out_pdata = new stk_partner_data();
		String[] par= new String[]{"sid"};
		
		try {
			if (par!=null) { for (int i=0;i<par.length;i++) { if (ht.get(par[i])==null) {throw new Exception("empty_parameter");}}}
			
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			
			String old_sid=(String) ht.get("sid");
			
			if (ht.get("sid").toString().compareTo("-1")==0) {
				if (ht.get("fid")==null) {throw new Exception("empty_parameter");}
				// idegen kulcs alapján
				out_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,CAST(SID AS VARCHAR) AS SID,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(SID_P AS VARCHAR) AS SID_P,CAST(ID_PAD AS VARCHAR) AS ID_PAD,CD AS stkpartner_frm_fid,fid AS stkpartner_frm_foreignkey FROM {session_schema}.STK_P WHERE IV = 1 AND CD = '{fid}'", ht));
				if (out_ht==null) {
					sc.log(" error :"+dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,CAST(SID AS VARCHAR) AS SID,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(SID_P AS VARCHAR) AS SID_P,CAST(ID_PAD AS VARCHAR) AS ID_PAD,CD AS stkpartner_frm_fid,fid AS stkpartner_frm_foreignkey FROM {session_schema}.STK_P WHERE IV = 1 AND CD = '{fid}'", ht));
				}
				
			} else {
				// sid alapján
				out_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N,A.CMT ,A.IC,CAST(A.SID AS VARCHAR) AS SID,to_char(A.ED,'{timeformat}') AS ED,to_char(A.MD,'{timeformat}') AS MD,to_char(A.XD,'{timeformat}') AS XD,CAST(A.ID_U AS VARCHAR) AS ID_U,CAST(A.ID_UM AS VARCHAR) AS ID_UM,CAST(A.ID_UD AS VARCHAR) AS ID_UD,CASE WHEN A.PS IS NULL THEN '0' WHEN A.PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(A.SID_P AS VARCHAR) AS SID_P,B.N As name_p,CAST(A.ID_PAD AS VARCHAR) AS ID_PAD,A.CD AS stkpartner_frm_fid,A.fid AS stkpartner_frm_foreignkey FROM {session_schema}.STK_P A LEFT OUTER JOIN {session_schema}.STK_P B ON A.SID_P=B.SID AND B.IV=1 WHERE A.IV = 1 AND A.SID = {sid} ", ht));
				if (out_ht==null) {
					sc.log(" error :"+dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N,A.CMT ,A.IC,CAST(A.SID AS VARCHAR) AS SID,to_char(A.ED,'{timeformat}') AS ED,to_char(A.MD,'{timeformat}') AS MD,to_char(A.XD,'{timeformat}') AS XD,CAST(A.ID_U AS VARCHAR) AS ID_U,CAST(A.ID_UM AS VARCHAR) AS ID_UM,CAST(A.ID_UD AS VARCHAR) AS ID_UD,CASE WHEN A.PS IS NULL THEN '0' WHEN A.PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(A.SID_P AS VARCHAR) AS SID_P,B.N As name_p,CAST(A.ID_PAD AS VARCHAR) AS ID_PAD,A.CD AS stkpartner_frm_fid,A.fid AS stkpartner_frm_foreignkey FROM {session_schema}.STK_P A LEFT OUTER JOIN {session_schema}.STK_P B ON A.SID_P=B.SID AND B.IV=1 WHERE A.IV = 1 AND A.SID = {sid} ", ht));
				}

			}
			if (out_ht==null) {throw new Exception("msg_dbopfailed");}

			// ret adatok betöltése
			out_pdata.db_id=(String) out_ht.get("id");
			out_pdata.db_sid=(String) out_ht.get("sid");
			out_pdata.db_name=(String) out_ht.get("n");
			out_pdata.db_note= (String) out_ht.get("cmt");
			out_pdata.db_iconname=(String) out_ht.get("ic");
			out_pdata.db_isperson=Integer.parseInt((String) out_ht.get("isperson"));
			out_pdata.db_sid_partner=(String) out_ht.get("sid_p");
			out_pdata.db_name_partner=(String) out_ht.get("name_p");
			out_pdata.db_id_partneraddress=(String) out_ht.get("id_pad");
			out_pdata.db_effectdate=(String) out_ht.get("ed");
			out_pdata.db_lastmoddate=(String) out_ht.get("md");

			String s = (String) out_ht.get("xd");
			out_pdata.db_expdate=(s.compareTo("")==0) ? null: s;
			out_pdata.db_id_usercreat=(String) out_ht.get("id_u");
			out_pdata.db_id_usermod=(String) out_ht.get("id_um");

			s = (String) out_ht.get("id_ud");
			out_pdata.db_id_userdel=(s.compareTo("")==0) ? null: s;
			
			s = (String) out_ht.get("stkpartner_frm_fid");
			out_pdata.db_code=(s.compareTo("")==0) ? null: s;
		
			s = (String) out_ht.get("stkpartner_frm_foreignkey");
			out_pdata.db_fid=(s.compareTo("")==0) ? null: s;
			
			
			qr.addElement("partnerdata", out_pdata);
		} catch (Exception e) { 
			sc.log("stkp_getpartnerbasedata error: ", e);
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false); qr.setStatus("4");
		}
		return qr;
	}
	
	public QueryResponse stkp_getpartnerbasedatafromId(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		Hashtable out_ht = null;
		stk_partner_data out_pdata = new stk_partner_data();
		String[] par= new String[]{"sid","id"};
		
		try {
			if (par!=null) { for (int i=0;i<par.length;i++) { if (ht.get(par[i])==null) {throw new Exception("empty_parameter");}}}
			
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			
			String old_sid=(String) ht.get("sid");

			String old_id=(String) ht.get("id");
			
			if (  ((ht.get("sid").toString().compareTo("-1")==0) && (ht.get("id").toString().compareTo("-1")==0) )) {
				if (ht.get("fid")==null) {throw new Exception("empty_parameter");}
				// idegen kulcs alapján
				out_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,CAST(SID AS VARCHAR) AS SID,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(SID_P AS VARCHAR) AS SID_P,CAST(ID_PAD AS VARCHAR) AS ID_PAD,CD AS stkpartner_frm_fid,fid AS stkpartner_frm_foreignkey FROM {session_schema}.STK_P WHERE IV = 1 AND CD = '{fid}'", ht));
				
			} else {
				// id és sid alapján
				out_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,CAST(SID AS VARCHAR) AS SID,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(SID_P AS VARCHAR) AS SID_P,CAST(ID_PAD AS VARCHAR) AS ID_PAD,CD AS stkpartner_frm_fid,fid AS stkpartner_frm_foreignkey FROM {session_schema}.STK_P WHERE ID = {id} AND SID = {sid}", ht));
			}
			if (out_ht==null) {throw new Exception("msg_dbopfailed");}

			// ret adatok betöltése
			out_pdata.db_id=(String) out_ht.get("id");
			out_pdata.db_sid=(String) out_ht.get("sid");
			out_pdata.db_name=(String) out_ht.get("n");
			out_pdata.db_note= (String) out_ht.get("cmt");
			out_pdata.db_iconname=(String) out_ht.get("ic");
			out_pdata.db_isperson=Integer.parseInt((String) out_ht.get("isperson"));
			out_pdata.db_sid_partner=(String) out_ht.get("sid_p");
			out_pdata.db_id_partneraddress=(String) out_ht.get("id_pad");
			out_pdata.db_effectdate=(String) out_ht.get("ed");
			out_pdata.db_lastmoddate=(String) out_ht.get("md");

			String s = (String) out_ht.get("xd");
			out_pdata.db_expdate=(s.compareTo("")==0) ? null: s;
			out_pdata.db_id_usercreat=(String) out_ht.get("id_u");
			out_pdata.db_id_usermod=(String) out_ht.get("id_um");
			bl_stk_services stksrv =new bl_stk_services();
			ht.put("user_id",out_pdata.db_id_usermod);
			out_pdata.userdata=stksrv.loaduserdata(c,ht);
			
			s = (String) out_ht.get("id_ud");
			out_pdata.db_id_userdel=(s.compareTo("")==0) ? null: s;
			
			
			
			qr.addElement("partnerdata", out_pdata);
		} catch (Exception e) { 
			sc.log("stkp_getpartnerbasedata error: ", e);
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false); qr.setStatus("4");
		}
		return qr;
	}
	



}
