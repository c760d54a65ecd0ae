package teltavel;

import datastore.DateTimeUtility;
import datastore.prc_pricerule;
import datastore.stk_dict_data;
import datastore.stk_matter_basedata;
import datastore.stk_partner_data;
import datastore.uma_pmtr_data;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_prc_services {

	static prov_Logger sc;

	//load special price rules of a partner
	public QueryResponse getspecpricerule(Connection sqlCnn,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String[] par = {"partnersid","type"};
		Hashtable dictht  = new Hashtable();
		String sqltxt = null;
		java.util.Vector v_items = new java.util.Vector();
		new bl_stkp_services();
		try {
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null) {
						throw new Exception("empty_parameter");
					}
				}
			}
			String direction = (String) ht.get("direction");
			if (direction==null) {
				direction = "0";
			}
			if (direction.compareTo("0")==0 ) {
				ht.put("group_id", "2");
				ht.put("table_name", "PRC_RL");
				ht.put("view_name", "v_specpricerule");
			}else{
				ht.put("group_id", "9");
				ht.put("table_name", "PRC_RL_D");
				ht.put("view_name", "v_specpricerule_supplier");
			}
			String lang = (String)ht.get("lang");
			String systemdate = datastore.DateTimeUtility.getSysTime((String)ht.get("lang"));
			if (systemdate==null) systemdate = new String("NOW()");
			ht.put("systemdate",systemdate);
			bl_stkp_services pservices = new bl_stkp_services();
			dbl_sqlexecute SQLE = new dbl_sqlexecute(sqlCnn);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			ht.put("idc","PAR_LISTPRICEDECFRACT");
			String rounddigit = (String)bl_law_mainservices.getparam_data(sqlCnn,ht).getHt().get("par");
			ht.put("rounddigit",rounddigit );

			stk_partner_data cust_data = null;
			
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
				"SELECT CAST(A.ID AS VARCHAR) AS id,"
				+ "A.CMT AS note,"
				+ "CAST(A.ID_U AS VARCHAR) AS id_u,"
				+ "CAST(A.ID_UM AS VARCHAR) AS id_um,"
				+ "to_char(A.ED,'{timeformat}') AS ed,"
				+ "to_char(A.MD,'{timeformat}') AS md,"
				+ "A.NM AS name,"
				+ "CAST(A.SID_M AS VARCHAR) AS sid_matter,"
				+ "CAST(A.ID_MG AS VARCHAR) AS id_mattergroup,"
				+ "CAST(A.SID_P AS VARCHAR) AS sid_partner,"
				+ "CAST(A.ID_PG AS VARCHAR) AS id_partnergroup,"
				+ "CAST(A.SID_PCK AS VARCHAR) AS sid_pack,"
				+ "CAST(A.ID_QL_REG AS VARCHAR) AS id_qual,"
				+ "CAST(A.TY AS VARCHAR) AS type,"
				+ "CAST(CAST(ROUND(A.PR,{rounddigit}) AS DECIMAL(18,{rounddigit})) AS VARCHAR) AS price,"
				+ "to_char(A.BD,'{timeformat}') AS begindate,"
				+ "to_char(A.VD,'{timeformat}') AS validdate,"
				+ "to_char(A.XD,'{timeformat}') AS expdate,"
				+ "CAST(A.MIQNT AS VARCHAR) AS minquantity,"
				+ "CAST(A.MAQNT AS VARCHAR) AS maxquantity,"
				+ "CAST(A.REP_UN AS VARCHAR) AS repeat_unit,"
				+ "CAST(A.REP_INT AS VARCHAR) AS repeat_interval,"
				+ "CAST(A.REP_VAL AS VARCHAR) AS repeat_value,"
				+ "CAST(A.DIFF_TY AS VARCHAR) AS diff_type,"
				+ "CAST(A.DIFF_VAL AS VARCHAR) AS diff_value,"
				+ "CAST(A.DIFF_FROM AS VARCHAR) AS diff_from,"
				+ "CAST(A.IAPPR AS VARCHAR) AS isready,"
				+ "CAST(A.SID_P_APPR AS VARCHAR) AS sid_person_appr,"
				+ "to_char(A.AD,'{dateformat}') AS approve_date,"
				+ "CAST(A.SID_P_SIG AS VARCHAR) AS sid_person_sign,"
				+ "to_char(A.SD,'{timeformat}') AS sign_date,"
				+ "to_char(A.REP_BD,'{timeformat}') AS repeat_bdate,"
				+ "CAST(A.ID_CUR AS VARCHAR) AS id_currency,"
				+ "CAST(A.DIFF_ID AS VARCHAR) AS diff_id,"
				+ "CAST(CUR_REG.ID AS VARCHAR) AS cur_id_reg,"
				+ "CUR_REG.{lang} AS cur_name,"
				+ "CUR_REG.IDC AS cur_idc,"
				+ "CAST(CUR_REG.ID_DIC AS VARCHAR) AS cur_id_dict,"
				+ "CUR_DIC.{lang} AS cur_dictname,"
				+ "CUR_DIC.IDC AS cur_dictidc,"
				+ "CAST(QUAL_REG.ID AS VARCHAR) AS qual_id_reg,"
				+ "QUAL_REG.{lang} AS qual_name,"
				+ "QUAL_REG.IDC AS qual_idc,"
				+ "CAST(QUAL_REG.ID_DIC AS VARCHAR) AS qual_id_dict,"
				+ "QUAL_DIC.{lang} AS qual_dictname,"
				+ "QUAL_DIC.IDC AS qual_dictidc,"
				+ "CAST(M.SID AS VARCHAR) AS matter_sid,"
				+ "CAST(M.ID AS VARCHAR) AS matter_id,"
				+ "CAST(M.ME AS VARCHAR) AS matter_meid,"
				+ "CAST(M.VTSZ AS VARCHAR) AS matter_vtszid,"
				+ "M.N AS matter_name,"
				+ "M.CD AS matter_code,"
				+ "ME_REG.{lang} AS matter_me,"
				+ "VTSZ_REG.{lang} AS matter_vtsz,"
				+ "CAST(PCK.SID AS VARCHAR) AS pack_sid,"
				+ "CAST(PCK.ID AS VARCHAR) AS pack_id,"
				+ "CAST(PCK.ME AS VARCHAR) AS pack_meid,"
				+ "CAST(PCK.VTSZ AS VARCHAR) AS pack_vtszid,"
				+ "PCK.N AS pack_name,"
				+ "PCK.CD AS pack_code,"
				+ "PCK_ME_REG.{lang} AS pack_me,"
				+ "PCK_VTSZ_REG.{lang} AS pack_vtsz,"
				+ "COALESCE(UC.FN,'') AS usercreate_name,"
				+ "COALESCE(UM.FN,'') AS userlastmod_name,"
				+ "APPR.N AS person_appr, "
				+ "COALESCE(PMTR.NM,'') AS pmattername,"
				+ "COALESCE(PMTR.PCSZ,'') AS pmattercikksz,"
				+ "COALESCE(CAST(PMTR.ID AS VARCHAR),'0') AS pmatterid\n"
				+ "FROM {session_schema}.{table_name} A \n"
				+ "JOIN {session_schema}.ALL_REG CUR_REG ON CUR_REG.ID=A.ID_CUR \n"
				+ "JOIN {session_schema}.ALL_DIC CUR_DIC ON CUR_DIC.ID=CUR_REG.ID_DIC \n"
				+ "JOIN {session_schema}.STK_M M ON M.SID=A.SID_M AND M.IV=1 \n"
				+ "LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME \n"
				+ "LEFT JOIN {session_schema}.ALL_REG VTSZ_REG ON VTSZ_REG.ID=M.VTSZ \n"
				+ "LEFT JOIN {session_schema}.STK_M PCK ON PCK.SID=A.SID_PCK AND PCK.IV=1 \n"
				+ "LEFT JOIN {session_schema}.ALL_REG PCK_ME_REG ON PCK_ME_REG.ID=PCK.ME \n"
				+ "LEFT JOIN {session_schema}.ALL_REG PCK_VTSZ_REG ON PCK_VTSZ_REG.ID=PCK.VTSZ \n"
				+ "LEFT JOIN {session_schema}.ALL_REG QUAL_REG ON QUAL_REG.ID=A.ID_QL_REG \n"
				+ "LEFT JOIN {session_schema}.ALL_DIC QUAL_DIC ON QUAL_DIC.ID=QUAL_REG.ID_DIC \n"
				+ "LEFT JOIN {session_schema}.LAW_U UC ON UC.ID=A.ID_U \n"
				+ "LEFT JOIN {session_schema}.LAW_U UM ON UM.ID=A.ID_UM \n"
				+ "LEFT JOIN {session_schema}.STK_P APPR ON APPR.SID=A.SID_P_APPR AND APPR.IV=1 \n"
				+ "LEFT JOIN {session_schema}.UMA_PMTR PMTR ON PMTR.M_SID=A.SID_M AND PMTR.P_SID={partnersid}\n"
				+ "WHERE /*IV = 1 AND*/ A.SID_P = {partnersid}"
				+ " AND A.ED <=to_timestamp('{systemdate}','{timeformat}') AND (A.XD > to_timestamp('{systemdate}','{timeformat}') OR A.XD IS NULL)"
				+ " AND A.TY=0 AND A.SID_M IN (SELECT SID FROM {session_schema}.STK_M WHERE IV=1) ORDER BY A.NM"
				,ht));
			while(rs!=null && rs.next()) {
				prc_pricerule rule = new prc_pricerule();
				rule.db_id = rs.getString("id");
				rule.db_approve_date = rs.getString("approve_date");
				rule.db_sid_person_appr = rs.getString("sid_person_appr");
				rule.db_person_appr = rs.getString("person_appr");
				rule.db_begindate = rs.getString("begindate");
				rule.db_effectdate = rs.getString("ed");
				storeSessionParam(ht,dictht);
				String s = rs.getString("id_currency");
				if (s!=null) {
					rule.db_id_currency = new stk_dict_data(rs.getString("cur_id_reg"),
						rs.getString("cur_name"),
						rs.getString("cur_name"),
						rs.getString("cur_idc"),
						rs.getString("cur_id_dict"),
						rs.getString("cur_dictname"),
						rs.getString("cur_dictidc"));
				}

				s = rs.getString("id_qual");
				if (s!=null) {
					rule.db_id_qual = new stk_dict_data(rs.getString("qual_id_reg"),
						rs.getString("qual_name"),
						rs.getString("qual_name"),
						rs.getString("qual_idc"),
						rs.getString("qual_id_dict"),
						rs.getString("qual_dictname"),
						rs.getString("qual_dictidc"));
				}
				rule.db_id_usercreat = rs.getString("id_u");
				rule.db_id_usermod = rs.getString("id_um");
				rule.db_isready = "1";
				rule.db_isvalid = "1";
				rule.db_lastmoddate = rs.getString("md");
				rule.db_expdate = rs.getString("expdate");
				rule.db_expdate = rule.db_expdate == null ? "" : rule.db_expdate;
				rule.db_name = rs.getString("name");
				rule.db_note = rs.getString("note");
				rule.db_price = rs.getString("price");

				s = rs.getString("sid_matter");
				if (s!=null) {
					rule.db_sid_matter = new stk_matter_basedata(rs.getString("matter_sid"),
						rs.getString("matter_id"),
						rs.getString("matter_name"),
						rs.getString("matter_code"),
						rs.getString("matter_me"),
						rs.getString("matter_meid"),
						rs.getString("matter_vtsz"),
						rs.getString("matter_vtszid"),
						null);
				}

				s = rs.getString("sid_pack");
				if (s!=null) {
					rule.db_sid_pack = new stk_matter_basedata(rs.getString("pack_sid"),
						rs.getString("pack_id"),
						rs.getString("pack_name"),
						rs.getString("pack_code"),
						rs.getString("pack_me"),
						rs.getString("pack_meid"),
						rs.getString("pack_vtsz"),
						rs.getString("pack_vtszid"),
						null);
				}
				if(rs.getString("pmatterid")!=null && !"0".equals(rs.getString("pmatterid")) )
				{
					rule.pmatter = new uma_pmtr_data();
					rule.pmatter.db_id=rs.getString("pmatterid");
					rule.pmatter.partnermattername=rs.getString("pmattername");
					rule.pmatter.partnermcsz=rs.getString("pmattercikksz");
					rule.pmatter.matter_sid=rs.getString("sid_matter");
				}
				s = rs.getString("sid_partner");

				sc.log("rule.note="+rule.db_note);
				sc.log("1. cust_data="+cust_data);
				//the partner data is loaded once and reused for the following rows
				if (s!=null) {
					if (cust_data==null || cust_data.db_name.equals("")) {
						cust_data = pservices.getpartnerbasedata(sqlCnn,dictht, s);
					}
					rule.db_sid_partner = cust_data;
				}
				sc.log("2. cust_data="+cust_data);
				sc.log("2. rule.db_sid_partner="+rule.db_sid_partner);

				rule.db_type = rs.getString("type");
				rule.db_validdate = rs.getString("validdate");

				rule.usercreat = rs.getString("usercreate_name");
				rule.usermod = rs.getString("userlastmod_name");

				v_items.addElement(rule);
				Collections.sort(v_items);
			}
			if (rs!=null) {
				rs.close();
			}
			qr.addElement("v_items",v_items);
		}
		catch(Exception e) {
			sc.log("getspecpricerule error:", e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	//special price rule első ár lekérése
	public QueryResponse getpricespecpricerule(Connection sqlCnn,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String[] par = {"sid_partner","sid_matter","id_qual","sid_pack"};
		Hashtable dictht  = new Hashtable();
		String sqltxt = null;
		java.util.Vector v_items = new java.util.Vector();
		new bl_stkp_services();
		try {
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null) {
						throw new Exception("empty_parameter");
					}
				}
			}
			String lang = (String)ht.get("lang");
			String systemdate = datastore.DateTimeUtility.getSysTime((String)ht.get("lang"));
			if (systemdate==null) systemdate = new String("NOW()");
			ht.put("systemdate",systemdate);
			bl_stkp_services pservices = new bl_stkp_services();
			dbl_sqlexecute SQLE = new dbl_sqlexecute(sqlCnn);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			String direction = (String) ht.get("direction");
			if (direction==null) {
				direction = "0";
			}
			if (direction.compareTo("0")==0 ) {
				ht.put("group_id", "2");
				ht.put("table_name", "PRC_RL");
				ht.put("view_name", "v_specpricerule");
			}else{
				ht.put("group_id", "9");
				ht.put("table_name", "PRC_RL_D");
				ht.put("view_name", "v_specpricerule_supplier");
			}
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
				"SELECT DISTINCT * FROM ("
				+ "(SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS effectdate,to_char(XD,'{timeformat}') AS expdate,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,CAST(ROUND(PR,2) AS VARCHAR) AS price,CAST(ID_CUR AS VARCHAR) AS id_currency, 0 AS o FROM {session_schema}.{view_name} "
				+ "WHERE TY=0 AND ID_CUR={id_cur} AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND (({id_qual} IS NULL AND ID_QL_REG IS NULL) OR ({id_qual} IS NOT NULL AND ID_QL_REG={id_qual})) AND (({sid_pack} IS NULL AND SID_PCK IS NULL) OR ({sid_pack} IS NOT NULL AND SID_PCK={sid_pack})))"
				+ " UNION "
				+ "(SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS effectdate,to_char(XD,'{timeformat}') AS expdate,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,CAST(ROUND(PR,2) AS VARCHAR) AS price,CAST(ID_CUR AS VARCHAR) AS id_currency ,1 AS o FROM {session_schema}.{view_name} "
				+ "WHERE TY=0 AND ID_CUR={id_cur} AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND ID_QL_REG IS NULL AND (({sid_pack} IS NULL AND SID_PCK IS NULL) OR ({sid_pack} IS NOT NULL AND SID_PCK={sid_pack})))"
				+ " UNION "
				+ "(SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS effectdate,to_char(XD,'{timeformat}') AS expdate,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,CAST(ROUND(PR,2) AS VARCHAR) AS price,CAST(ID_CUR AS VARCHAR) AS id_currency, 2 AS o FROM {session_schema}.{view_name} "
				+ "WHERE TY=0 AND ID_CUR={id_cur} AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND (({id_qual} IS NULL AND ID_QL_REG IS NULL) OR ({id_qual} IS NOT NULL AND ID_QL_REG={id_qual})) AND SID_PCK IS NULL)"
				+ " UNION "
				+ "(SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS effectdate,to_char(XD,'{timeformat}') AS expdate,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,CAST(ROUND(PR,2) AS VARCHAR) AS price,CAST(ID_CUR AS VARCHAR) AS id_currency, 2 AS o FROM {session_schema}.{view_name} "
				+ "WHERE TY=0 AND ID_CUR={id_cur} AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND ID_QL_REG IS NULL AND SID_PCK IS NULL)) A ORDER BY 11,9"
			,ht));
			while(rs!=null && rs.next()) {
				prc_pricerule rule = new prc_pricerule();
				rule.db_id = rs.getString("id");
				storeSessionParam(ht,dictht);
				String s = rs.getString("id_currency");
				if (s!=null) {
					rule.db_id_currency = bl_dict_services.getdictdataclass(sqlCnn,
						dictht,
						lang,
						s);
				}
				s = rs.getString("id_qual");
				if (s!=null) {
					rule.db_id_qual = bl_dict_services.getdictdataclass(sqlCnn,
						dictht,
						lang,
						s);
				}
				rule.db_id_usercreat = rs.getString("id_u");
				rule.db_id_usermod = rs.getString("id_um");
				rule.db_isready = "1";
				rule.db_isvalid = "1";
				rule.db_lastmoddate = rs.getString("md");
				rule.db_note = rs.getString("note");
				rule.db_price = rs.getString("price");
				s = (String)ht.get("sid_matter");
				if (s!=null) {
					rule.db_sid_matter = bl_stkm_services.getmatterdata(s, sqlCnn,dictht);
				}
				s = (String) ht.get("sid_pack");
				if (s!=null) {
					rule.db_sid_pack = bl_stkm_services.getmatterdata(s, sqlCnn,dictht);
				}
				s = (String) ht.get("sid_partner");
				if (s!=null) {
					rule.db_sid_partner = pservices.getpartnerbasedata(sqlCnn,dictht, s);
				}
				rule.db_type = rs.getString("type");
				rule.usercreat = bl_law_mainservices.getusername(rule.db_id_usercreat, sqlCnn,dictht);
				rule.usermod = bl_law_mainservices.getusername(rule.db_id_usermod, sqlCnn,dictht);
				rule.db_effectdate = rs.getString("effectdate");
				rule.db_expdate = rs.getString("expdate");
				rule.db_expdate = rule.db_expdate == null ? "" : rule.db_expdate;
				v_items.addElement(rule);
			}
			if (rs!=null) {
				rs.close();
			}
			qr.addElement("v_items",v_items);
		}
		catch(Exception e) {
			sc.log("getpricespecpricerule error:", e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	//friss beszállitói árazás lekérése, ha nincs ilyen, akkor 0 (nem törzsadat alapján, maximum)
	public QueryResponse getmaxsupplier_pricerule(Connection sqlCnn,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String[] par = {"matter_sid"};
		Hashtable dictht  = new Hashtable();
		new bl_stkp_services();
		try {
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null) {
						throw new Exception("empty_parameter");
					}
				}
			}
			String lang = (String)ht.get("lang");
			String systemdate = datastore.DateTimeUtility.getSysTime((String)ht.get("lang"));
			if (systemdate==null) systemdate = new String("NOW()");
			ht.put("systemdate",systemdate);
			bl_stkp_services pservices = new bl_stkp_services();
			dbl_sqlexecute SQLE = new dbl_sqlexecute(sqlCnn);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
				"SELECT CAST(ROUND(MAX(PR),2) AS VARCHAR) AS price "
				+ "FROM {session_schema}.PRC_RL_D "
				+ "WHERE IV=1 AND SID_M={matter_sid} AND "
				+ "(ID_CUR IS NULL OR ID_CUR={idcur}) AND "
				+ "({idqual} IS NULL OR ID_QL_REG={idqual}) AND ({sidpack} IS NULL OR SID_PCK={sidpack}) AND "
				+ "(XD IS NULL OR XD >=to_timestamp('{systemdate} 23:59:59.99999','{timeformat}'))"
			,ht));

			String price;
			if (rs!=null && rs.next()) {
				price = rs.getString("price");
			}else{
				price = "0";
			}
			if (rs!=null) {
				rs.close();
			}
			//ha nincs ár, akkor 0
			if(price==null) price="0";
			qr.addElement("price",price);
		}
		catch(Exception e) {
			sc.log("getminsupplier_pricerule error:", e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
}
