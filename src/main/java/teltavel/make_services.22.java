package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Methods that load and save manufacturing data, and that build the combo
 * lists for manufacturing persons, units, storage groups and recipes.
 */
public class make_services {

	static prov_Logger sc;
    
    public QueryResponse gyartas_getdata(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			String id = (String) ht.get("id");
			if(id == null) throw new Exception("empty_parameter");
                
			//nyelvi dolgok beszurasa
			Hashtable parht = new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_list", "'msg_yes_title','msg_no_title',"
				+ "'msg_modifiable1','msg_modifiable0','make_gyartas_status0',"
				+ "'make_gyartas_status1','make_gyartas_status2','make_gyartas_status3',"
				+ "'make_gyartas_status4','make_gyartas_status5','fuv_time_minute','msg_second'");
			Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
			ht.putAll(langht);
                
			String sql = "SELECT CAST(A.ID AS VARCHAR) AS id,"
                        + "CAST(A.M_SID AS VARCHAR) AS matter_sid,"
                        + "CAST(M.ID AS VARCHAR) AS matter_id,"
                        + "M.N AS mattername,"
                        + "M.CD AS mattercode,"
                        + "REG_ME.{lang} AS me,"
                        + "to_char(D,'{dateformat}') AS gydate,"
                        + "CAST(A.c1 AS VARCHAR) AS status_id,"
                        + "CASE WHEN A.c1='0' THEN '{make_gyartas_status0}' "
                        + "WHEN A.C1='1' THEN '{make_gyartas_status1}' "
                        + "WHEN A.C1='2' THEN '{make_gyartas_status2}' "
                        + "WHEN A.C1='3' THEN '{make_gyartas_status3}' "
                        + "WHEN A.C1='4' THEN '{make_gyartas_status4}' "
                        + "ELSE '{make_gyartas_status5}' END AS status,"
                        + "CAST(ID_F AS VARCHAR) AS uzem_id,"
                        + "F.N AS uzem,"
                        + "CAST(W_ID AS VARCHAR) AS gyarto_id,"
                        + "COALESCE(PGY.N,'') AS gyarto,"
                        + "CAST(RW_ID AS VARCHAR) AS gyfelelos_id,"
				+ "COALESCE(PF.N,'') AS gyfelelos,"
				+ "CAST(R_ID AS VARCHAR) AS recept_id,R.N AS make_gyartas_recipe,"
				+ "CAST(NET AS VARCHAR) AS netto,"
				+ "COALESCE(A.SN,'') AS gyartasiszam,"
				+ "COALESCE(CAST(NET_R AS VARCHAR),'0.00') AS tenyleges_netto,"
				+ "COALESCE(to_char(BD,'{timeformat}'),'') AS begindate,"
				+ "COALESCE(to_char(SD,'{timeformat}'),'') AS enddate,"
				+ "CAST(A.C1 AS VARCHAR) AS c1,CAST(A.C2 AS VARCHAR) AS c2,COALESCE(CAST(A.C3 AS VARCHAR),'0') AS c3,"
				+ "COALESCE(A.T1,'') AS t1,A.T2 AS t2,"
				+ "A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,"
				+ "COALESCE(U.N,'') AS lastmoduser "
				+ "FROM {session_schema}.MAKE_M A "
				+ "JOIN {session_schema}.v_stk_matter_lst M ON A.M_SID=M.SID "
				+ "LEFT JOIN {session_schema}.MAKE_F F ON F.ID=A.ID_F "
				+ "LEFT JOIN {session_schema}.v_stk_partner_lst PGY ON PGY.SID=A.W_ID "
				+ "LEFT JOIN {session_schema}.v_stk_partner_lst PF ON PF.SID=A.RW_ID "
				+ "LEFT JOIN {session_schema}.LAB_R R ON A.R_ID=R.ID "
				+ "LEFT JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID "
				+ "LEFT JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME "
				+ "WHERE A.IV = 1 AND A.ID = {id}";
			Hashtable dataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sql, ht));
			if(dataht == null) throw new Exception("msg_dbop_failed");
                
			//hatmennyisegek az egyes tetelekhez
			String reusable = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SUM((-1)*NET),0) AS VARCHAR) "
				+ "FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id} AND TY='M' AND IV=1)", ht));
			if(reusable == null) reusable = "0";
			dataht.put("reusable", reusable);
                
			//eredeti adatok visszaadasa
			dataht.put("status_id",dataht.get("c1"));
			dataht.put("gyartoter_id",dataht.get("c2"));
			dataht.put("deminwater_netto",dataht.get("c3"));
			dataht.put("gylap_pdf",dataht.get("t1"));//PDF
			//hashtable osszeallitasa
			qr.addElement("dataht",dataht);
			ht.put("id", id);
		} catch (Exception e) {
			sc.log("error", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	public QueryResponse get_gyartoszemelyek_combo(Connection c, Hashtable ht) {
		String in_sql_dolgozok = "SELECT DISTINCT  CAST(A.SID AS VARCHAR) AS ID,A.N AS NAME,CAST(A.SID AS VARCHAR) AS SID "
			+"FROM (SELECT * FROM STK_P WHERE IV=1) A "
			+"JOIN STK_PGR_I PGRI ON PGRI.IV=1 AND PGRI.SID_E=A.SID "
			+"JOIN STK_PGR PGR ON PGR.ID=PGRI.ID_G "
			+"JOIN LAW_PAR_IDV PARIDV ON PARIDV.ID_PARV=PGR.ID "
			+"JOIN LAW_PAR PAR ON PAR.ID=PARIDV.ID_PAR "
			+"WHERE PAR.IDC_N='PAR_PARTNERGROUP_GYARTOSZEMELYEK' ORDER BY 2";
		return bl_sto_services.combo_list(c, ht, in_sql_dolgozok, null, "sid");
	}
	
	public QueryResponse get_gyartofelelosszemelyek_combo(Connection c, Hashtable ht) {
		String in_sql_feldolgozoszemelyek = "SELECT DISTINCT  CAST(A.SID AS VARCHAR) AS ID,A.N AS NAME,CAST(A.SID AS VARCHAR) AS SID "
			+"FROM (SELECT * FROM STK_P WHERE IV=1) A "
			+"JOIN STK_PGR_I PGRI ON PGRI.IV=1 AND PGRI.SID_E=A.SID "
			+"JOIN STK_PGR PGR ON PGR.ID=PGRI.ID_G "
			+"JOIN LAW_PAR_IDV PARIDV ON PARIDV.ID_PARV=PGR.ID "
			+"JOIN LAW_PAR PAR ON PAR.ID=PARIDV.ID_PAR "
			+"WHERE PAR.IDC_N='PAR_PARTNERGROUP_GYARTASFELELOS_SZEMELYEK' ORDER BY 2";
		return bl_sto_services.combo_list(c, ht, in_sql_feldolgozoszemelyek, null, "sid");
	}
	
	public QueryResponse get_gyartouzemek_combo(Connection c, Hashtable ht) {
		String in_sql_uzemek = "SELECT CAST(ID AS VARCHAR) AS id,N AS name,"
			+ "CAST(ID AS VARCHAR) AS sid "
			+ "FROM {session_schema}.MAKE_F "
			+ "WHERE IV = 1";
		return bl_sto_services.combo_list(c, ht, in_sql_uzemek, null, "sid");
	}
	
	public QueryResponse get_gyartoter_combo(Connection c, Hashtable ht) {
		//gyartotergroup
		Hashtable paramht = new Hashtable();
		paramht.put("lang", ht.get("lang"));
		paramht.put("idc", "PAR_STOREGROUP_GYARTOTER");
		QueryResponse qr = bl_law_mainservices.getparam_data(c, paramht);
		String gyartotergroup_id = (String) qr.getHt().get("par");
		ht.put("gyartotergroup_id",gyartotergroup_id);
        
		String sql = "SELECT CAST(S.ID AS VARCHAR) AS id,REG.{lang} AS name,CAST(S.ID AS VARCHAR) AS sid "
			+ "FROM {session_schema}.STO_S S JOIN {session_schema}.ALL_REG REG ON S.ID_REG=REG.ID "
			+ "WHERE S.IV = 1 "
			+ "AND S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={gyartotergroup_id})";
		return bl_sto_services.combo_list(c, ht, sql, null, "sid");
	}
	
	/*
	 * a gyartoter rakterako konfiguracioja
	 */
	public QueryResponse get_gyartoter_connectstoregroup(Connection c, Hashtable ht) {
		//gyartotergroup
		Hashtable paramht = new Hashtable();
		paramht.put("lang", ht.get("lang"));
		paramht.put("idc", "PAR_STOREGROUP_GYARTOTER");
		QueryResponse qr = bl_law_mainservices.getparam_data(c, paramht);
		String gyartotergroup_id = (String) qr.getHt().get("par");
		ht.put("gyartotergroup_id",gyartotergroup_id);
        
		String sql = "(SELECT '-1' AS ID, ' ' AS name, 'A' AS type) UNION (SELECT CAST(SGR.ID AS VARCHAR) AS ID,REG.{lang} AS name,'B' AS type "
			+ "FROM {session_schema}.STO_SGR SGR JOIN {session_schema}.ALL_REG REG ON SGR.ID_REG=REG.ID "
			+ "WHERE SGR.IV=1 AND SGR.ID<>{gyartotergroup_id}) ORDER BY type,name";
		return bl_sto_services.combo_list(c, ht, sql, null, "id");
	}
	
	/**
	 * Visszaadja, hogy milyen reszrakterak tartoznak az adott gyartoterhez, melyek a maradekok.
	 *
	 */
	public QueryResponse getdata_gyartoter_connectstoregroup(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String in_id = (String) ht.get("id_gyter");//a gyartoter id-ja
		try {
			if(in_id == null) throw new Exception("empty_parameter");
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			String sql = "SELECT CAST(GYTC.ID AS VARCHAR) AS id,"
				+ "CAST(GYTC.ID_GYT AS VARCHAR) AS id_gyter,"
				+ "CAST(GYTC.ID_SGR_A AS VARCHAR) AS id_alapa,"
				+ "CAST(GYTC.ID_SGR_K AS VARCHAR) AS id_ktermek,"
				+ "COALESCE(CAST(GYTC.ID_SGR_M AS VARCHAR),'-1') AS id_maradeka,"
				+ "COALESCE(GYTC.CMT,'') AS note,"
				+ "to_char(GYTC.MD,'{timeformat}') AS md,"
				+ "COALESCE(CAST(GYTC.NET AS VARCHAR),'0') AS netto,"
				+ "COALESCE(CAST(GYTC.C1 AS VARCHAR),'NULL') AS C1,"
				+ "COALESCE(CAST(GYTC.C2 AS VARCHAR),'NULL') AS C2,"
				+ "COALESCE(GYTC.T1,'') AS T1,"
				+ "COALESCE(GYTC.T2,'') AS T2"
				+ " FROM {session_schema}.MAKE_GYTC GYTC "
				+ "WHERE GYTC.IV = 1 AND GYTC.ID_GYT = {id_gyter}";
			Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sql, ht));
			if(res != null) qr.addElement("dataht", res);
			else {
				res = new Hashtable();
				res.put("id_alapa", "-1");
				res.put("id_ktermek", "-1");
				res.put("id", "-1");
				qr.addElement("dataht", res);
			}
		} catch (Exception e) {
			sc.log("getdata_gyartoter_connectstoregroup error:", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	/**
	 * Elmenti a gyartoterhez tartozo rakterait.
	 * Tartalmaz egy "id" parametert (ha ez -1, akkor insert, egyebkent update)
	 *
	 */
	public QueryResponse save_gyartoter_connectstoregroup(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();		
		String[] par = {"id_gyter", "id", "id_alapa", "id_ktermek", "note", "netto"};
		try {
			if(par != null) for(int i = 0; i < par.length; i++)
				if(ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
			//a maradek raktarcsoport mindig -1
			ht.put("id_maradeka", "-1");
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			String in_id = (String) ht.get("id");
			long ret;
			String sql;
			if(in_id.equals("-1")) {//insert
				sql = "INSERT INTO {session_schema}.MAKE_GYTC (ID,ID_GYT,ID_SGR_A,ID_SGR_K,ID_SGR_M,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,NET,C1,C2,T1,T2) VALUES "
					+ "(GEN_ID({session_schema}.S_MAKE_GYTC),{id_gyter},{id_alapa},{id_ktermek},{id_maradeka},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{netto},{c1},{c2},'{t1}','{t2}')";
				ret = SQLE.executeInsert(dbl_sqltxt.decoder(sql, ht));
				in_id = String.valueOf(ret);
			} else {//update
				sql = "UPDATE {session_schema}.MAKE_GYTC SET ID_SGR_A = {id_alapa},ID_SGR_K = {id_ktermek},ID_SGR_M = {id_maradeka},"
					+ "CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid},"
					+ "NET={netto},C1={c1},C2={c2},T1='{t1}',T2='{t2}' "
					+ "WHERE IV = 1 AND ID_GYT = {id_gyter}";
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql, ht));
			}
			if(ret < 0) throw new Exception("msg_dbopfailed");
			qr.addElement("id", in_id);
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	public QueryResponse get_recipe_combo(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			if(ht.get("matter_sid") == null) throw new Exception("empty_parameter");			
			String sql = "SELECT CAST(ID AS VARCHAR) AS ID,N AS NAME,CAST(ID AS VARCHAR) AS SID FROM {session_schema}.LAB_R WHERE IV=1 AND SID_M={matter_sid} AND ST=1 ORDER BY 2";
			return bl_sto_services.combo_list(c, ht, sql, null, "sid");
		}
		catch(Exception e) {
			sc.log("error", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			return qr;
		}
	}
	
    public QueryResponse get_gyartas_combo(Connection c, Hashtable ht) {
        QueryResponse qr = null;
        Hashtable gysz_ht = null,gyfsz_ht = null,gyu_ht = null,gyt_ht = null,recipe_ht = null;

	qr = get_gyartoszemelyek_combo(c, ht);
	if(qr.isSuccess()) {
		gysz_ht = (Hashtable) qr.getHt().get("comboht");
		if(gysz_ht == null) {
			gysz_ht = new Hashtable();
			gysz_ht.put("name", new Vector());
			gysz_ht.put("attrib", new Vector());
			gysz_ht.put("sid", new Vector());
		}
	}
	qr = get_gyartofelelosszemelyek_combo(c, ht);
	if(qr.isSuccess()) {
		gyfsz_ht = (Hashtable) qr.getHt().get("comboht");
		if(gyfsz_ht == null) {
			gyfsz_ht = new Hashtable();
			gyfsz_ht.put("name", new Vector());
			gyfsz_ht.put("attrib", new Vector());
			gyfsz_ht.put("sid", new Vector());
		}
	}
	qr = get_gyartouzemek_combo(c, ht);
	if(qr.isSuccess()) {
		gyu_ht = (Hashtable) qr.getHt().get("comboht");
		if(gyu_ht == null) {
			gyu_ht = new Hashtable();
			gyu_ht.put("name", new Vector());
			gyu_ht.put("attrib", new Vector());
			gyu_ht.put("sid", new Vector());
		}
	}
	qr = get_gyartoter_combo(c, ht);
	if(qr.isSuccess()) {
		gyt_ht = (Hashtable) qr.getHt().get("comboht");
		if(gyt_ht == null) {
			gyt_ht = new Hashtable();
			gyt_ht.put("name", new Vector());
			gyt_ht.put("attrib", new Vector());
			gyt_ht.put("sid", new Vector());
		}
	}
	qr = get_recipe_combo(c, ht);
	if(qr.isSuccess()) {
		recipe_ht = (Hashtable) qr.getHt().get("comboht");
		if(recipe_ht == null) {
			recipe_ht = new Hashtable();
			recipe_ht.put("name", new Vector());
			recipe_ht.put("attrib", new Vector());
			recipe_ht.put("sid", new Vector());
		}
	}
        
        try {
            qr = new QueryResponse();
			qr.addElement("gyszemely_ht", gysz_ht);
			qr.addElement("gyfszemely_ht", gyfsz_ht);
			qr.addElement("gyuzem_ht", gyu_ht);
			qr.addElement("gyartoter_ht", gyt_ht);
			qr.addElement("recept_ht", recipe_ht);
        } catch (Exception e) {
            sc.log("error",e);
        }
        return qr;
    }
   
}
