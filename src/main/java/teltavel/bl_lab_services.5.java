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

	public QueryResponse stk_recipe_search(Connection c,Hashtable ht){
		if (ht.get("name2")==null) {
			ht.put("name2", "%");
			ht.put("search_name2", "%");			
		}
	    if (ht.get("nameonly")==null) {
		   ht.put("nameonly",ht.get("name"));
	    }
	    if (ht.get("search_condition_new")==null) {
		   ht.put("search_condition_new","");
	    }		
		Hashtable parht=new Hashtable();
		parht.put("lang", ht.get("lang"));
        parht.put("search_list","'msg_yes_title','msg_no_title','msg_modifiable1','msg_modifiable0','msg_day'");
		Hashtable langht=((Hashtable) bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
        ht.putAll(langht);		
		ht.put("formname", "menu_recipes_list");
		return bl_stk_services.stk_entity_search(c,ht,
				"SELECT CAST(R.ID AS VARCHAR) AS id,M.N AS TITLE,M.CD AS umassk_mattercode,"
				+ "CASE WHEN R.IM=1 THEN 'doc_yellow_recipe' ELSE 'doc_blue_recipe' END AS ICONNAME,"
				+ "CASE WHEN R.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_main,"
				+ "R.N AS lab_recipe_name,"
				+ "CASE WHEN R.ST=1 THEN '{msg_modifiable1}' ELSE '{msg_modifiable0}' END AS msg_status,"
				+ "CAST(ROUND(R.REU,0) AS VARCHAR)||'%' AS make_reusable_netto,"
				+ "CASE WHEN R.C1=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_tech_homogenic,"
				+ "T3 AS lab_recipe_tech_mintavetel,T1 AS lab_recipe_tech_code,T2 AS lab_recipe_tech_valtozatszam,"
				+ "CAST(R.C3 AS VARCHAR)||' {msg_day}' AS lab_gyartasnap, to_char(R.MD,'{timeformat}') AS msg_lastmoddate_hdr,"
				+ "U.N AS  msg_userlastmod_hdr "
				+ "FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID "
				+" JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM "
				+ "WHERE R.IV = 1 AND (UPPER(M.N) LIKE UPPER('{name}') OR M.SN LIKE '{search_name}' OR M.CD LIKE '{name}') "
				+ "ORDER BY M.N,R.IM DESC,R.N", "order_frm_prodret_matter");
	}
	
	public QueryResponse stk_recipe_list_live(Connection c,Hashtable ht){
		ht.put("status","0");
		ht.put("name", "%");
		ht.put("pars", "0001.01.01;0001.01.01");
		ht.put("search_name", "%");
		ht.put("colname","1");
		ht.put("nameonly","");
		ht.put("otherid","-1");

		if (ht.get("name2")==null) {
			ht.put("name2", "%");
			ht.put("search_name2", "%");			
		}
		
	    if (ht.get("nameonly")==null) {
		   ht.put("nameonly",ht.get("name"));
	    }
	    if (ht.get("search_condition_new")==null) {
		   ht.put("search_condition_new","");
	    }		

		
		Hashtable parht=new Hashtable();
		parht.put("lang", ht.get("lang"));
        parht.put("search_list","'msg_yes_title','msg_no_title','msg_modifiable1','msg_modifiable0','msg_day'");
		Hashtable langht=((Hashtable) bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
        ht.putAll(langht);		
		ht.put("formname", "menu_recipes_list");
		return bl_stk_services.stk_entity_search(c,ht,
				"SELECT CAST(R.ID AS VARCHAR)||';'||to_char(R.MD,'{timeformat}') AS id,M.N AS TITLE,M.CD AS umassk_mattercode,"
				+ "CASE WHEN R.IM=1 THEN 'doc_yellow_recipe' ELSE 'doc_blue_recipe' END AS ICONNAME,"
				+ "CASE WHEN R.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_main,"
				+ "R.N AS lab_recipe_name,"
				+ "CASE WHEN R.ST=1 THEN '{msg_modifiable1}' ELSE '{msg_modifiable0}' END AS msg_status,"
				+ "CAST(ROUND(R.REU,0) AS VARCHAR)||'%' AS make_reusable_netto,"
				+ "CASE WHEN R.C1=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_tech_homogenic,"
				+ "T3 AS lab_recipe_tech_mintavetel,T1 AS lab_recipe_tech_code,T2 AS lab_recipe_tech_valtozatszam,"
				+ "CAST(R.C3 AS VARCHAR)||' {msg_day}' AS lab_gyartasnap, to_char(R.MD,'{timeformat}') AS msg_lastmoddate_hdr,"
				+ "U.N AS  msg_userlastmod_hdr "
				+ "FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID "
				+ " JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM "
				+ "WHERE R.IV = 1 AND (UPPER(M.N) LIKE UPPER('{name}') OR M.SN LIKE '{search_name}' OR M.CD LIKE '{name}') "
				+ "ORDER BY M.N,R.IM DESC,R.N", "order_frm_prodret_matter");
	}
	
	public QueryResponse stk_recipe_list_archive(Connection c,Hashtable ht){
		ht.put("status","0");
		ht.put("name", "%");
		ht.put("pars", "0001.01.01;0001.01.01");
		ht.put("search_name", "%");
		ht.put("colname","1");
		ht.put("nameonly","");
		ht.put("otherid","-1");

		if (ht.get("name2")==null) {
			ht.put("name2", "%");
			ht.put("search_name2", "%");			
		}
		
	    if (ht.get("nameonly")==null) {
		   ht.put("nameonly",ht.get("name"));
	    }
	    if (ht.get("search_condition_new")==null) {
		   ht.put("search_condition_new","");
	    }		

		
		Hashtable parht=new Hashtable();
		parht.put("lang", ht.get("lang"));
        parht.put("search_list","'msg_yes_title','msg_no_title','msg_modifiable1','msg_modifiable0','msg_day'");
		Hashtable langht=((Hashtable) bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
        ht.putAll(langht);		
		ht.put("formname", "menu_recipe_list_archive");
		return bl_stk_services.stk_entity_search(c,ht,
				"SELECT CAST(R.ID AS VARCHAR)||';'||to_char(R.MD,'{timeformat}') AS id,M.N AS TITLE,M.CD AS umassk_mattercode,"
				+ "CASE WHEN R.IM=1 THEN 'doc_yellow_recipe' ELSE 'doc_blue_recipe' END AS ICONNAME,"
				+ "CASE WHEN R.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_main,"
				+ "R.N AS lab_recipe_name,"
				+ "CASE WHEN R.ST=1 THEN '{msg_modifiable1}' ELSE '{msg_modifiable0}' END AS msg_status,"
				+ "CAST(ROUND(R.REU,0) AS VARCHAR)||'%' AS make_reusable_netto,"
				+ "CASE WHEN R.C1=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_tech_homogenic,"
				+ "T3 AS lab_recipe_tech_mintavetel,T1 AS lab_recipe_tech_code,T2 AS lab_recipe_tech_valtozatszam,"
				+ "CAST(R.C3 AS VARCHAR)||' {msg_day}' AS lab_gyartasnap, to_char(R.XD,'{timeformat}') AS msg_archive_date,"
				+ "U.N AS  msg_archive_username "
				+ "FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID "
				+ " JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UD "				
				+ "WHERE R.IV = 0 AND (UPPER(M.N) LIKE UPPER('{name}') OR M.SN LIKE '{search_name}' OR M.CD LIKE '{name}') "
				+ "ORDER BY M.N,R.IM DESC,R.N", "order_frm_prodret_matter");
	}	
	
	public QueryResponse localstandard_txtsearch(Connection c, Hashtable ht) {
		Hashtable parht=new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list","'msg_yes_title','msg_no_title'");
		Hashtable langht=((Hashtable) bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
	    ht.putAll(langht);
	    // dictionary id holding the text values of standard properties
	    Hashtable paramht=new Hashtable();
	    paramht.put("lang", ht.get("lang"));
	    paramht.put("idc", "PAR_LAB_MUBIZ_PROPTXTVALUE");
	    String proptxtdic_id=(String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
		ht.put("localstandard_proptxtdic_id", proptxtdic_id);		
		return bl_sto_services.sto_table(c, ht,
				"SELECT  CAST(REG.ID AS VARCHAR) AS ID,REG.{lang} AS TITLE,"
				+ "CAST(REG.ID AS VARCHAR) AS TAG0,'' AS TAG1,to_char(REG.MD,'{timeformat}') AS tag2 FROM {session_schema}.ALL_REG REG "
				+ "WHERE REG.IV=1 AND ID_DIC={localstandard_proptxtdic_id} AND UPPER(REG.{lang}) LIKE UPPER('%{name}%') "
				+ "ORDER BY 2", "umaszg_frm_szg_dc", new String[] { "name" });
	}

	public QueryResponse standardprop_search(Connection c, Hashtable ht) {
		Hashtable parht=new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list","'msg_yes_title','msg_no_title'");
		Hashtable langht=((Hashtable) bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
	    ht.putAll(langht);

		return bl_sto_services.sto_table(c, ht,
				"SELECT CAST(LT.ID AS VARCHAR) AS ID,REG.{lang} AS TITLE,"
				+ "CAST(LT.ID_REG AS VARCHAR) AS TAG0,"
				+ "to_char(LT.MD,'{timeformat}') AS TAG1,"				
				+ "REG_SI.{lang} AS lab_standard_propsi,"
				+ "CASE WHEN LT.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_measurable,"
				+ "LT.CMT AS msg_note_hdr,"
				+ "to_char(LT.MD,'{timeformat}') AS msg_lastmoddate_hdr,"
				+ "CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr "
				+ "FROM {session_schema}.LAB_TUL LT "
				+ "JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "
				+ "LEFT JOIN {session_schema}.ALL_REG REG_SI ON LT.SI_ID_REG=REG_SI.ID "
				+ "JOIN {session_schema}.LAW_U U ON U.ID=LT.ID_UM "
				+ "WHERE LT.IV = 1 AND UPPER(REG.{lang}) LIKE UPPER('{name}') "
				+ "ORDER BY 2", "lab_standard_propname", new String[] { "name" });
	}


	public QueryResponse localstandard_newtxt(Connection c, Hashtable ht) {
		bl_stk_services STKS=new bl_stk_services();
	    // dictionary id holding the text values of standard properties
	    Hashtable paramht=new Hashtable();
	    paramht.put("lang", ht.get("lang"));
	    paramht.put("idc", "PAR_LAB_MUBIZ_PROPTXTVALUE");
	    String proptxtdic_id=(String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
	    ht.put("groupid",proptxtdic_id);
	    ht.put("note",ht.get("stkpartner_frm_name"));
	    ht.put("icon","");
	    ht.put("idc",ht.get("search_name"));
	    ht.put("name_hun",ht.get("stkpartner_frm_name"));
	    ht.put("name",ht.get("stkpartner_frm_name"));
		return bl_stk_services.new_stk_dictreg(c, ht);
	}
		
	public QueryResponse standardprop_list(Connection c, Hashtable ht) {
		Hashtable parht=new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list","'msg_yes_title','msg_no_title'");
		Hashtable langht=((Hashtable) bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
	    ht.putAll(langht);
	    ht.put("formname", "menu_lab_standard_prop_lists");
		return bl_sto_services.sto_table(c, ht,
				"SELECT CAST(LT.ID AS VARCHAR) AS id,REG.{lang} AS TITLE,"
				+ "CAST(LT.SI_ID_REG AS VARCHAR) AS TAG0,"
				+ "REG_SI.{lang} AS lab_standard_propsi,"
				+ "CASE WHEN LT.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_measurable,"
				+ "LT.CMT AS msg_note_hdr,to_char(LT.MD,'{timeformat}') AS msg_lastmoddate_hdr,"
				+ "U.N AS msg_userlastmod_hdr "
				+ "FROM {session_schema}.LAB_TUL LT "
				+ "JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "
				+ "LEFT JOIN {session_schema}.ALL_REG REG_SI ON LT.SI_ID_REG=REG_SI.ID "
				+ "JOIN {session_schema}.LAW_U U ON U.ID=LT.ID_UM "
				+ "WHERE LT.IV = 1", "lab_standard_propname", null);
	}
	
	public QueryResponse standardprop_listcombo(Connection c, Hashtable ht) {
		Hashtable parht=new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list","'msg_yes_title','msg_no_title'");
		Hashtable langht=((Hashtable) bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
	    ht.putAll(langht);		
	    return bl_sto_services.combo_list(c, ht,
	    		"(SELECT 'NULL' AS ID, ' ' AS TITLE,'A' AS ty ) UNION "
	    		+ "(SELECT CAST(LT.ID AS VARCHAR) AS id,REG.{lang} AS TITLE,'B' AS ty "
				+ "FROM {session_schema}.LAB_TUL LT "
				+ "JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "
				+ "WHERE LT.IV = 1 ) "
	    		+ "ORDER BY 3,2",null, "id");
	}

	
	
	public QueryResponse standardprop_combo(Connection c, Hashtable ht) {
		Hashtable parht=new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list","'msg_yes_title','msg_no_title'");
		Hashtable langht=((Hashtable) bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
        ht.putAll(langht);		
        return bl_sto_services.combo_list(c, ht,
				"SELECT CAST(LT.ID AS VARCHAR) AS id,REG.{lang} AS TITLE,CAST(LT.SI_ID_REG AS VARCHAR) AS TAG0,"
				+ "COALESCE(REG_SI.{lang},'')||';'||CAST(LT.IM AS VARCHAR) AS lab_standard_propsi,"
				+ "CASE WHEN LT.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_measurable,"
				+ "LT.CMT AS msg_note_hdr,to_char(LT.MD,'{timeformat}') AS msg_lastmoddate_hdr,"
				+ "U.N AS msg_userlastmod_hdr "
				+ "FROM {session_schema}.LAB_TUL LT "
				+ "JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "
				+ "LEFT JOIN {session_schema}.ALL_REG REG_SI ON LT.SI_ID_REG=REG_SI.ID "
				+ "JOIN {session_schema}.LAW_U U ON U.ID=LT.ID_UM "
				+ "WHERE LT.IV = 1 AND LT.ID NOT IN (SELECT ID_PROP FROM {session_schema}.LAB_HSZI WHERE IV=1 AND ID_HSZ={id_standard}) "
				+ " ORDER BY REG.{lang}",null,"lab_standard_propsi");

	}

	public QueryResponse get_recipecomp_combo(Connection c, Hashtable ht) {
		Hashtable parht=new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list","'msg_yes_title','msg_no_title'");
		Hashtable langht=((Hashtable) bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
        ht.putAll(langht);				
        return bl_sto_services.combo_list(c, ht,
				"SELECT CAST(SID AS VARCHAR) AS ID,N AS name,CAST(SID AS VARCHAR) AS SID FROM {session_schema}.v_stk_matter_lst "
				+ "WHERE SID IN (SELECT SID FROM {session_schema}.V_STK_MGR_RECIPECOMP) ORDER BY 2", null, "name");
	}
		
	public QueryResponse standardprop_getdata(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_dtm = null;
		String[] par = { "id" };
		Vector allparamtxt = new Vector();
		try {
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null) {
						throw new Exception("empty_parameter" + par[i]);
					}
				}
			}
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));	
			
			Hashtable retht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
					  "SELECT CAST(LT.ID AS VARCHAR) AS id,REG.{lang} AS name,"
					+ "CAST(LT.ID_REG AS VARCHAR) AS name_id,"
					+ "CAST(LT.SI_ID_REG AS VARCHAR) AS si,"
					+ "CAST(LT.IM AS VARCHAR) AS measurable,"
					+ "CAST(C2 AS VARCHAR) AS c2,CAST(C1 AS VARCHAR) AS c1,to_char(D1,'{timeformat}') AS d1,CAST(IM AS VARCHAR) AS measurable,"
					+ "to_char(D2,'{timeformat}') AS d2,T1 AS t1,T2 AS t2,LT.CMT AS note,"
					+ "to_char(LT.MD,'{timeformat}') AS md,U.N AS moduser "
					+ "FROM {session_schema}.LAB_TUL LT "
					+ "JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "
					+ " JOIN {session_schema}.LAW_U U ON U.ID=LT.ID_UM "
					+ "WHERE LT.IV = 1 AND LT.ID = {id}", ht));
			if (retht==null) {throw new Exception("msg_dbop_failed");}

			qr.addElement("itemht", retht);
		} catch (Exception e) {
			sc.log("standardprop_getdata error:", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");

		}
		return qr;
	}

	public QueryResponse standardprop_drop(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String[] par = { "id","md" };
		String id = (String) ht.get("id");
		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			Hashtable ret = new Hashtable();
			c.setAutoCommit(false);
			long s;
			s =  SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_TUL SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 "
					+ "WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}", ht));
			if (s < 0) {throw new Exception("msg_dbop_failed");}
			c.commit();
		} catch (Exception e) {
			sc.log("standardprop_drop error:", e);
			try {
				c.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
}
