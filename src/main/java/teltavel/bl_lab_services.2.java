package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_lab_services {

	static prov_Logger sc;

	public QueryResponse new_lab_recipe_tech(Connection c, Hashtable ht) {

		QueryResponse qr = new QueryResponse();
		String out_newid = null;

		String in_c1 = (String) ht.get("c1");
		String in_c2 = (String) ht.get("c2");
		String in_c3 = (String) ht.get("c3");
		String in_check_txt = (String) ht.get("check_txt");
		String in_d1 = (String) ht.get("d1");
		String in_d2 = (String) ht.get("d2");
		String in_d3 = (String) ht.get("d3");
		String in_duration = (String) ht.get("duration");
		String in_hato = (String) ht.get("hato");
		String in_id_recipe_head = (String) ht.get("id_recipe_head");
		String in_matter_sid = (String) ht.get("matter_sid");
		String in_md = (String) ht.get("md");
		String in_mval = (String) ht.get("mval");
		String in_seq = (String) ht.get("seq");

		String in_t1 = (String) ht.get("t1");
		String in_t2 = (String) ht.get("t2");
		String in_t3 = (String) ht.get("t3");
		String in_temperature = (String) ht.get("temperature");
		String in_text_value = (String) ht.get("text_value");
		String in_type = (String) ht.get("type");
		String in_note = (String) ht.get("note");

		try {
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			if (in_mval.compareToIgnoreCase("null") == 0) {
				ht.put("mval", "" + 0);
			}	
			String insert_sql = "INSERT INTO {session_schema}.LAB_RT (ID,ID_R,SEQ,TY,DUR,TXT_VAL,SID_MC,MVAL,HATOA,TEMP,CHK_TXT,C1,C2,C3,D1,D2,D3,T1,T2,T3,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES " + "(GEN_ID({session_schema}.S_LAB_RT),{id_recipe_head},{seq},{type},{duration},'{text_value}',{matter_sid},{mval},{hato},{temperature},'{check_txt}',{c1},{c2},{c3}," + "to_timestamp('{d1}','{timeformat}' ),to_timestamp('{d2}','{timeformat}' )," + "to_timestamp('{d3}','{timeformat}' ),'{t1}','{t2}','{t3}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)";
			insert_sql = dbl_sqltxt.decoder(insert_sql, ht);
			long ret = SQLE.executeInsert(insert_sql);
			if (ret == -1) {
				throw new Exception("msg_dbopfailed");
			}
			qr.setSuccess(true);
			out_newid = String.valueOf(ret);
			ht.put("sid_mattercomp", in_matter_sid);
			ht.put("id_recipe", in_id_recipe_head);

			QueryResponse qr_chk = recipe_check_matter(c, ht);
			if (!qr_chk.isSuccess()) {
				return qr_chk;
			} else {
				if (((Boolean) qr_chk.getHt().get("iserror")).booleanValue()) {
					String msg = (String) qr_chk.getHt().get("msg");
					throw new Exception(msg);
				}
			}

			qr.addElement("newid", out_newid);
			c.commit();
		} catch (Exception e) {
			sc.log(" error ", e);
			try {
				c.rollback();
			} catch (SQLException e1) {
			}
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	public QueryResponse recipedata_getitemtable2(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		DefaultTableModel dtm = null;
		String[] par = {"id"};
		String sum = null;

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

			Hashtable parht = new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_list", "'msg_tech_typelist1','msg_tech_typelist2','msg_tech_typelist3'");
			Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(c, parht).get("langht");
			ht.putAll(langht);

			String vsql1 = "SELECT CAST(RT.ID AS VARCHAR) AS ID, RT.SEQ AS TITLE,COALESCE(M.N,'') AS order_frm_prodret_matter,RT.MVAL AS lab_tech_netto,"
				+ "CASE WHEN RT.TY=0 THEN '{msg_tech_typelist1}' WHEN RT.TY=1 THEN '{msg_tech_typelist2}'  WHEN RT.TY=2 THEN '{msg_tech_typelist3}' ELSE '' END AS lab_tech_type, "
				+ "CAST(RT.DUR AS VARCHAR) AS lab_tech_time, RT.TXT_VAL AS msg_tech_descrip FROM {session_schema}.LAB_RT RT LEFT JOIN {session_schema}.v_stk_matter_lst M ON RT.SID_MC=M.SID WHERE RT.IV = 1 AND RT.ID_R = {id} ORDER BY SEQ";
			vsql1 = dbl_sqltxt.decoder(vsql1, ht);
			dtm = SQLE.executeQuery_tableview(vsql1, "lab_tech_order");
			vsql1 = dbl_sqltxt.decoder("SELECT COALESCE(CAST(ROUND(SUM(RT.MVAL),2) AS VARCHAR),'0') AS lab_tech_netto FROM {session_schema}.LAB_RT RT WHERE RT.IV = 1 AND RT.ID_R = {id}", ht);
			sum = (String) SQLE.executeQuery_value(vsql1);
			qr.addElement("dtm", dtm);
			qr.addElement("sum", (sum == null) ? "0" : sum);
		} catch (Exception e) {
			sc.log("recipedata_getitemtable2 error:", e);
			qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	public QueryResponse getlabprops(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String sqltxt = null;


		try {
			if (ht.get("sid") == null) {
				throw new Exception("empty_parameter");
			}

			Hashtable paramht = new Hashtable();
			storeSessionParam(ht, paramht);//session_ paraméterek
			paramht.put("lang", ht.get("lang"));
			paramht.put("idc", "PAR_MATTERGROUP_LABORANYAGTUL");
			String laborpropgroup_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
			if (laborpropgroup_id == null) {
				laborpropgroup_id = "21";
			}
			ht.put("laborpropgroup_id", laborpropgroup_id);

			Hashtable parht = new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_name", "stkmatter_mfrm");
			ht.put("stkmatter_mfrm_name", "Matter Name");
			ht.put("stkmatter_mfrm_me", "Unit");
			ht.put("stkmatter_mfrm_tax", "Tax Rate");
			ht.put("stkmatter_mfrm_vtsz", "Trade Id");
			ht.put("stkmatter_mfrm_code", "Article number");
			Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);

			ht.putAll((Hashtable) par_langht.get("langht"));
			ht.put("mattersid",ht.get("sid"));

			String title = "msg_name_hdr";
					sqltxt = 	"(SELECT '{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) UNION "
					+ "(SELECT '{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) UNION "
					+ "(SELECT  '{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) UNION "
					+"(SELECT  B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME  FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.ID_G "
					+ "FROM {session_schema}.STK_MGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "
					+ "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL FROM {session_schema}.v_stk_mattrv_lst WHERE IV=1 AND SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID WHERE B.ID_G={laborpropgroup_id}) ORDER BY 4,2";

			if (sqltxt != null) {
				qr = bl_stk_services.get_table(c, ht, sqltxt, title, null, true);
			}
		} catch (Exception e) {
			sc.log("getlabprops error:", e);
			qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	public QueryResponse recipe_tree(Connection c, Hashtable ht) {

		QueryResponse qr = new QueryResponse();

		String[] par = {"matter_sid"};
		String mode = (String) ht.get("mode");
		if (mode == null) {
			mode = "normal";
		}
		try {
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null) {
						throw new Exception("empty_parameter" + par[i]);
					}
				}
			}
			Vector v_colname = new Vector();
			Vector v_colclass = new Vector();
			Vector v_colwidth = new Vector();
			v_colname.add("lab_recipe_tree");
			v_colname.add("lab_recipe_netto");
			v_colname.add("lab_tech_hato");
			v_colname.add("order_frm_prodret_me");
			v_colname.add("lab_recipe_prop_name");
			v_colclass.add(String.class);
			v_colclass.add(Double.class);
			v_colclass.add(Double.class);
			v_colclass.add(String.class);
			v_colclass.add(String.class);
			v_colwidth.add(new Integer("300"));
			v_colwidth.add(new Integer("200"));
			v_colwidth.add(new Integer("200"));
			v_colwidth.add(new Integer("200"));
			v_colwidth.add(new Integer("200"));

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			DefaultTableModel dtm = null;
			Hashtable matter_ht = new Hashtable();
			String vsql = 
				/*felsőszint 0*/"(SELECT '0' AS PID,'0_'||CAST(R.SID_M AS VARCHAR) AS ID,'matter' AS ICON_NAME,M.N||' # '||M.CD AS TITLE,'' AS TAG0,CAST(NULL AS NUMERIC) AS TAG1,CAST(NULL AS NUMERIC) AS TAG2,'' AS TAG3,'' AS TAG4/*,'' AS TAG5*/ "+
				 			  "FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON M.SID=R.SID_M WHERE R.SID_M={matter_sid} AND  R.IV = 1)  /*receptura*/ UNION "+
				/*receptura szint 1*/"(SELECT '0_'||CAST(R.SID_M AS VARCHAR)  AS PID,'A_'||CASE WHEN R.IM=1 THEN '0_' ELSE '1_' END||CAST(R.O AS VARCHAR)||'_'||CAST(R.ID AS VARCHAR) AS ID,"+
				"CASE WHEN IM=1 THEN 'doc_yellow_recipe' ELSE 'doc_blue_recipe' END AS ICON_NAME,R.N AS TITLE,'' AS TAG0,COALESCE(SUM(RI.NET),0.0) AS TAG1,CAST(NULL AS NUMERIC) AS TAG2,'' AS TAG3,'' AS TAG4/*,'' AS TAG5*/ "+
				"FROM   {session_schema}.LAB_R R LEFT JOIN {session_schema}.LAB_RI RI ON RI.ID_R=R.ID WHERE R.SID_M={matter_sid} AND  R.IV = 1 AND (RI.IV IS NULL OR RI.IV=1) {mode_condition} GROUP BY R.SID_M,R.ID) /*receptura tetelek*/ UNION "+
				"(SELECT 'A_'||CASE WHEN R.IM=1 THEN '0_' ELSE '1_' END||CAST(R.O AS VARCHAR)||'_'||CAST(R.ID AS VARCHAR) AS PID,'J_'||CAST(RI.ID AS VARCHAR) AS ID,'hordo'  AS ICON_NAME,M.N AS TITLE,'' AS TAG0,RI.NET AS TAG1,RI.ANET AS TAG2,COALESCE(PME_REG.{lang},'') AS TAG3,COALESCE(P_REG.{lang},'') AS TAG4/*,'' AS TAG5*/ "+
				"FROM {session_schema}.LAB_RI RI JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC JOIN {session_schema}.LAB_R R ON RI.ID_R=R.ID  "+
				"LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P  LEFT JOIN {session_schema}.ALL_REG P_REG ON P_REG.ID=P.ID_REG LEFT JOIN {session_schema}.ALL_REG PME_REG ON PME_REG.ID=P.SI_ID_REG "+
				"WHERE RI.IV = 1 AND R.SID_M={matter_sid} AND  R.IV = 1 {mode_condition}) ORDER BY 1,2,TAG0 DESC"; 
			
			if(mode.equals("closed")){
				ht.put("mode_condition", " AND R.ST=1");	
			}else{		
				ht.put("mode_condition", " ");			
			}
			vsql = dbl_sqltxt.decoder(vsql, ht);
			dtm = SQLE.executeQuery_treeview(vsql);
			if (dtm == null) {
				throw new Exception("msg_dbop_failed");
			}else{
				if (mode.equals("closed") && dtm.getRowCount()==1){
					throw new Exception("make_closed_recipe_missing");	
				}else{
					if (dtm.getRowCount()==1){
						throw new Exception("make_recipe_missing");	
					}
				}
			}
			
			qr.addElement("dtm", dtm);
			qr.addElement("cn", v_colname);
			qr.addElement("cc", v_colclass);
			qr.addElement("cw", v_colwidth);
		} catch (Exception e) {
			sc.log("recipe_tree error:", e);
			qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	public QueryResponse get_recipecomp_tree(Connection c, Hashtable ht) {

		QueryResponse qr = new QueryResponse();

		String[] par = {"id", "md"};
		String id = (String) ht.get("id");

		try {
			Vector v_colname = new Vector();
			Vector v_colclass = new Vector();
			Vector v_colwidth = new Vector();
			v_colname.add("lab_recipe_tree");
			v_colname.add("lab_recipe_netto");
			v_colname.add("lab_tech_hato");
			v_colname.add("order_frm_prodret_me");
			v_colname.add("lab_recipe_prop_name");
			v_colclass.add(String.class);
			v_colclass.add(Double.class);
			v_colclass.add(Double.class);
			v_colclass.add(String.class);
			v_colclass.add(String.class);
			v_colwidth.add(new Integer("300"));
			v_colwidth.add(new Integer("200"));
			v_colwidth.add(new Integer("200"));
			v_colwidth.add(new Integer("200"));
			v_colwidth.add(new Integer("200"));

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			DefaultTableModel dtm = null;
			Hashtable matter_ht = new Hashtable();
			String vsql = 
				/*felsőszint 0*/"(SELECT '0' AS PID,'0top'  AS ID,'empty' AS ICON_NAME,'' AS TITLE,'' AS TAG0,CAST(NULL AS NUMERIC) AS TAG1,CAST(NULL AS NUMERIC) AS TAG2,'' AS TAG3,'' AS TAG4 ) UNION "+
				"(SELECT '0top' AS PID,'0_'||CAST(M.SID AS VARCHAR) AS ID,'matter' AS ICON_NAME,M.N||' # '||M.CD AS TITLE,'' AS TAG0,CAST(NULL AS NUMERIC) AS TAG1,CAST(NULL AS NUMERIC) AS TAG2,'' AS TAG3,'' AS TAG4/*,'' AS TAG5*/ FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON M.SID=R.SID_M WHERE R.IV=1 AND R.ID IN (SELECT ID_R FROM {session_schema}.LAB_RI WHERE IV=1 AND SID_MC={sid})) /*receptura*/ UNION "+				
				"(SELECT '0_'||CAST(R.SID_M AS VARCHAR)  AS PID,'A_'||CAST(R.SID_M AS VARCHAR)||'_'||CASE WHEN R.IM=1 THEN '0_' ELSE '1_' END||CAST(R.O AS VARCHAR)||'_'||CAST(R.ID AS VARCHAR) AS ID,"+
				"CASE WHEN IM=1 THEN 'doc_yellow_recipe' ELSE 'doc_blue_recipe' END AS ICON_NAME,R.N AS TITLE,'' AS TAG0,COALESCE(SUM(RI.NET),0.0) AS TAG1,CAST(NULL AS NUMERIC) AS TAG2,'' AS TAG3,'' AS TAG4/*,'' AS TAG5*/ "+
				"FROM {session_schema}.LAB_R R JOIN {session_schema}.LAB_RI RI ON RI.ID_R=R.ID JOIN {session_schema}.v_stk_matter_lst M ON M.SID=R.SID_M WHERE R.IV = 1 AND RI.IV=1 AND R.ID IN (SELECT ID_R FROM {session_schema}.LAB_RI WHERE IV=1 AND SID_MC={sid}) GROUP BY R.SID_M,R.N,R.IM,R.O,R.ID) /*receptura tetelek*/ UNION "+
				"(SELECT 'A_'||CAST(R.SID_M AS VARCHAR)||'_'||CASE WHEN R.IM=1 THEN '0_' ELSE '1_' END||CAST(R.O AS VARCHAR)||'_'||CAST(R.ID AS VARCHAR) AS PID,'J_'||CAST(RI.ID AS VARCHAR) AS ID,'hordo'  AS ICON_NAME,M.N AS TITLE,'' AS TAG0,RI.NET AS TAG1,RI.ANET AS TAG2,COALESCE(PME_REG.{lang},'') AS TAG3,COALESCE(P_REG.{lang},'') AS TAG4/*,'' AS TAG5*/ "+
				"FROM {session_schema}.LAB_RI RI JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC JOIN {session_schema}.LAB_R R ON RI.ID_R=R.ID  "+
				"LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P  LEFT JOIN {session_schema}.ALL_REG P_REG ON P_REG.ID=P.ID_REG LEFT JOIN {session_schema}.ALL_REG PME_REG ON PME_REG.ID=P.SI_ID_REG "+
				"WHERE R.IV = 1 AND RI.IV=1 AND R.ID IN (SELECT ID_R FROM {session_schema}.LAB_RI WHERE IV=1 AND SID_MC={sid})) ORDER BY 1,2,TAG0 DESC"; 			
			
			vsql = dbl_sqltxt.decoder(vsql, ht);
			dtm = SQLE.executeQuery_treeview(vsql);
			if (dtm == null) {
				throw new Exception("msg_dbop_failed");
			}			
			qr.addElement("dtm", dtm);
			qr.addElement("cn", v_colname);
			qr.addElement("cc", v_colclass);
			qr.addElement("cw", v_colwidth);
		} catch (Exception e) {
			sc.log("get_recipecomp_tree error:", e);
			qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	private String getRomanNumeral(String strSzam) {
		String strRomanSzam = "";
		int iSzam = new Integer(strSzam).intValue();
		strRomanSzam = Tools.getRomanNumeral(iSzam);
		return strRomanSzam;
	}

}
